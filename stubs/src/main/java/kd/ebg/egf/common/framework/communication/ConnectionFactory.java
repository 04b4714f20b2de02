// Stand-in for the platform's class: posts a request to the bank's front address and returns the answer.
package kd.ebg.egf.common.framework.communication;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.model.bank.login.BankLoginConfig;
import kd.ebg.receipt.common.framework.frame.EBGLogger;

public class ConnectionFactory {
    private static EBGLogger logger = EBGLogger.getInstance().getLogger(ConnectionFactory.class);

    private final EBContext context;
    private final Map<String, String> headers = new LinkedHashMap<>();

    public ConnectionFactory(EBContext context) {
        this.context = context;
    }

    public void setHttpHeader(String name, String value) {
        headers.put(name, value);
    }

    public String send(String request) {
        String address = context.getExchangeProtocol().toLowerCase() + "://" + config("ip") + ":" + config("port")
                + config("exchangeUri");
        logger.info("请求 {}：{}", address, request);
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(address).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setConnectTimeout(context.getTimeOut() * 1000);
            conn.setReadTimeout(context.getTimeOut() * 1000);
            headers.forEach(conn::setRequestProperty);
            try (OutputStream out = conn.getOutputStream()) {
                out.write(request.getBytes(context.getCharsetName()));
            }
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw EBExceiptionUtil.serviceException("HTTP " + conn.getResponseCode() + "：" + address);
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = conn.getInputStream()) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    body.write(buf, 0, n);
                }
            }
            String response = new String(body.toByteArray(), context.getCharsetName());
            if (!context.isRemoveWriteResponseLog()) {
                logger.info("响应：{}", response);
            }
            return response;
        } catch (IOException e) {
            throw EBExceiptionUtil.serviceException("与银行通讯失败：" + address + "，" + e);
        }
    }

    private String config(String key) {
        for (BankLoginConfig config : context.getBankLoginConfigs()) {
            if (key.equals(config.getKey())) {
                return config.getValue();
            }
        }
        return "";
    }
}

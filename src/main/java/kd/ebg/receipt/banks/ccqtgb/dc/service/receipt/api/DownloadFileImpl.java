/*
 * Requests one electronic receipt from the bank by account, date and transaction serial number,
 * and writes the returned Base64 content to a file. downloadReceiptFile builds a request that
 * carries the serial number in requestStr and runs doBiz on a new instance; pack and parse both
 * read the account, date and serial number back from that request. pack switches response logging
 * off and parse switches it back on, so the file body of this exchange stays out of the standard
 * response log.
 */
package kd.ebg.receipt.banks.ccqtgb.dc.service.receipt.api;

import java.io.File;
import java.time.LocalDate;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.framework.communication.ConnectionFactory;
import kd.ebg.egf.common.utils.LocalDateUtil;
import kd.ebg.egf.common.utils.string.StringUtils;
import kd.ebg.receipt.banks.ccqtgb.dc.service.helper.BankCode;
import kd.ebg.receipt.banks.ccqtgb.dc.service.helper.DC_RequestPacker;
import kd.ebg.receipt.banks.ccqtgb.dc.service.helper.DC_ResponseParser;
import kd.ebg.receipt.business.receipt.atom.AbstractBankReceiptImpl;
import kd.ebg.receipt.business.receipt.atom.IBankReceipt;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptRequest;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptResponseEB;
import kd.ebg.receipt.common.framework.frame.EBGLogger;
import kd.ebg.receipt.common.utils.FileCommonUtils;

public class DownloadFileImpl extends AbstractBankReceiptImpl implements IBankReceipt {
    private static EBGLogger logger = EBGLogger.getInstance().getLogger(DownloadFileImpl.class);




    public String pack(BankReceiptRequest bankReceiptRequest) {
        String accNo = bankReceiptRequest.getAccNo();
        LocalDate transDate = bankReceiptRequest.getTransDate();
        String transNo = bankReceiptRequest.getRequestStr();
        // Paired with the reset at the start of parse, so that only this exchange's response is
        // kept out of the standard log.
        EBContext.getContext().setRemoveWriteResponseLog(true);
        return DC_RequestPacker.receiptDownloadMessage(accNo, transDate, transNo);
    }

    public BankReceiptResponseEB parse(BankReceiptRequest bankReceiptRequest, String rspStr) {
        EBContext.getContext().setRemoveWriteResponseLog(false);
        String accNo = bankReceiptRequest.getAccNo();
        LocalDate transDate = bankReceiptRequest.getTransDate();
        String transNo = bankReceiptRequest.getRequestStr();
        // The raw reply is logged only when it is non-empty and shorter than 1000 characters,
        // which keeps long Base64 bodies out of the log while short replies still appear.
        if (StringUtils.isNotEmpty(rspStr) && rspStr.length() < 1000) {
            logger.info("B2EElectronicReceiptDownload\u63a5\u53e3-\u8d26\u53f7\uff1a{}-\u65e5\u671f\uff1a{}-\u6d41\u6c34\u53f7\uff1a{}-\u54cd\u5e94\u6570\u636e:{}", accNo, LocalDateUtil.formatDate(transDate), transNo, rspStr);
        }
        // Whatever the parser returns becomes the response data, which downloadReceiptFile casts
        // to String.
        return BankReceiptResponseEB.success(DC_ResponseParser.parserReceiptMessage(rspStr));
    }

    public String getDeveloper() {
        return "DEV";
    }

    public String getBizCode() {
        return BankCode.RECEIPT_DOWNLOAD_CODE;
    }

    public String getBizDesc() {
        return ResManager.loadKDString("\u7535\u5b50\u56de\u5355\u4e0b\u8f7d","DownloadFileImpl_0","ebg-receipt-banks-ccqtgb-dc",new Object[0]);
    }

    @Override
    public void configFactory(ConnectionFactory connectionFactory) {
        // Sets the XML content type with UTF-8 before the base configuration is applied.
        connectionFactory.setHttpHeader("content-type", "text/xml; charset=UTF-8");
        super.configFactory(connectionFactory);
    }

    /**
     * 下载回单文件
     *
     * @param bakFilePath 回单文件存储目录
     * @param fileName 回单文件名
     * @param transNo 流水号
     * @param accNo 帐号
     * @param transDate 交易日期
     * @return 文件是否生成成功
     */
    public static boolean downloadReceiptFile(String bakFilePath,String fileName, String transNo, String accNo, LocalDate transDate) {
        //拼接请求参数
        BankReceiptRequest bankReceiptRequest = BankReceiptRequest.builder()
                .accNo(accNo)
                .transDate(transDate)
                .requestStr(transNo)
                .build();
        // A new instance is created for each call, so no instance state is shared between
        // downloads.
        DownloadFileImpl downloadFile = new DownloadFileImpl();
        BankReceiptResponseEB receiptResponseEB = downloadFile.doBiz(bankReceiptRequest);
        //返回值为base64
        String base64Str = (String) receiptResponseEB.getData();
        //拼接回单文件存储路径
        StringBuilder fullFilePath = new StringBuilder();
        // The full path is the backup directory, then the platform separator, then the file name.
        fullFilePath.append(bakFilePath).append(File.separator).append(fileName);
        //生成回单文件
        return FileCommonUtils.base64ToFile(base64Str,fullFilePath.toString());
    }
}

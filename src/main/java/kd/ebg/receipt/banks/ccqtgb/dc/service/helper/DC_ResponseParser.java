/*
 * Reads the bank's XML responses. parserCommonHead takes the outer return code and message from
 * the Head, and DetailImpl compares that code with BankCode.SUCCESS_CODE before it calls a body
 * parser. The body parsers read the first Map of the first List under Body and check its inner
 * ReturnCode. They then either build DetailInfo records for one account or return the receipt's
 * Base64 text. Failures are raised as service exceptions with localized messages.
 */
package kd.ebg.receipt.banks.ccqtgb.dc.service.helper;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.framework.bank.info.BankResponse;
import kd.ebg.egf.common.model.bank.BankAcnt;
import kd.ebg.egf.common.utils.string.StringUtils;
import kd.ebg.egf.common.utils.xml.JDomUtils;
import kd.ebg.receipt.business.detail.bank.BankDetailRequest;
import kd.ebg.receipt.common.framework.frame.EBGLogger;
import kd.ebg.receipt.common.framework.utils.ParserUtils;
import kd.ebg.receipt.common.model.DetailInfo;

import org.jdom2.Element;

public class DC_ResponseParser {
    private static EBGLogger logger = EBGLogger.getInstance().getLogger(DC_ResponseParser.class);

    /**
     * 解析公共报文头
     *
     * @param xmlDoc 返回xml
     * @return 报文头解析结果
     */
    public static BankResponse parserCommonHead(String xmlDoc) {

        BankResponse response = new BankResponse();

        // The charset name comes from the current EBContext, so that context must be set before
        // any of these parsers run.
        String encoding = EBContext.getContext().getCharsetName();
        Element root = JDomUtils.string2Root(xmlDoc, encoding);

        // Looks for Head first and falls back to a lowercase head.
        Element headEle = root.getChild("Head");

        if (headEle == null) {
            headEle = root.getChild("head");
        }

        // 报文验证
        List<Element> childs = headEle.getChildren();
        // A head with fewer than two child elements is rejected before any code is read; for
        // example, one holding only IBSReturnCode fails here.
        if (childs.size() < 2) {
            throw EBExceiptionUtil.serviceException(ResManager.loadKDString("head信息返回异常。", "DC_ResponseParser_0",
                    "ebg-receipt-banks-ccqtgb-dc", new Object[0]));
        }

        // Code and message are trimmed, and a missing element yields null.
        response.setResponseCode(headEle.getChildTextTrim("IBSReturnCode"));
        response.setResponseMessage(headEle.getChildTextTrim("IBSReturnMsg"));

        logger.info("===parserCommonHead：" + headEle.getChildTextTrim("IBSReturnCode"));
        return response;
    }

    /**
     * 明细解析xml
     *
     * @param rqst   请求对象
     * @param rspStr 返回xml
     * @return 流水明细列表
     */
    public static List<DetailInfo> parserDetailsMessage(BankDetailRequest rqst, String rspStr) {

        // doc节点
        String encoding = EBContext.getContext().getCharsetName();
        Element root = JDomUtils.string2Root(rspStr, encoding);

        // Body节点
        Element bodyEle = root.getChild("Body");
        List<Element> resList = bodyEle.getChildren("List");

        // Only the first List's Map is read. It holds the inner status, the queried account and a
        // nested List of transactions.
        Element map = resList.get(0).getChild("Map");

        // 校验返回内层状态码
        String returnCode = map.getChildText("ReturnCode");

        // 查询账号，每次查询一个
        String accNo = map.getChildText("AcNo");
        BankAcnt paramBankAcnt = rqst.getAcnt();
        // The inner code is compared case-insensitively, and a null ReturnCode also fails this
        // check.
        if (!BankCode.SUCCESS_CODE.equalsIgnoreCase(returnCode)) {
            String errorMsg = String.format(
                    ResManager.loadKDString("查询交易明细异常，银行返回非正常的内层状态码：%s。", "DC_ResponseParser_7",
                            "ebg-receipt-banks-ccqtgb-dc", new Object[0]), returnCode);
            logger.error(errorMsg);
            throw EBExceiptionUtil.serviceException(errorMsg);
        }

        // 虽然只要查询一个账号的明细，但是还是校验是否跟参数里账户一致
        if (!paramBankAcnt.getAccNo().equalsIgnoreCase(accNo)) {
            logger.error("查询交易明细异常，返回的账号跟上送的账号不一致，上送账号{}，响应账号{}", new Object[]{
                    paramBankAcnt.getAccNo(), accNo
            });
            throw EBExceiptionUtil
                    .serviceException(ResManager.loadKDString("查询交易明细异常，返回的账号跟上送的账号不一致。", "DC_ResponseParser_2",
                            "ebg-receipt-banks-ccqtgb-dc", new Object[0]));
        }

        // 存放流水明细
        List<DetailInfo> infos = new ArrayList<DetailInfo>(16);

        // 获取List的子节点Map，是流水明细信息，可以为多条
        Element list = map.getChild("List");
        // A missing nested List means there are no transactions, and the result is an empty list
        // rather than an error.
        if (list == null) {// 没有流水明细
            return infos;
        }
        List<Element> detailList = list.getChildren("Map");
        if (!detailList.isEmpty()) {

            // 遍历流水列表
            for (Element detail : detailList) {

                String PartnerAcct = detail.getChildText("PartnerAcct"); //对方账号
                String PartnerAcName = detail.getChildText("PartnerAcName"); //对方账户名
                String DCFlag = detail.getChildText("DCFlag"); //借贷标志
                String Amount = detail.getChildText("Amount"); //交易金额
                String TransDate = detail.getChildText("TransDate"); // 交易日期
                String TransTime = detail.getChildText("TransTime"); // 交易时间

                String Remark = detail.getChildText("Remark"); // 摘要
                String TrsJnlNo = detail.getChildText("TrsJnlNo"); // 银行流水号

                DetailInfo info = new DetailInfo();

                // Account name, number and bank name come from the request's account, not from the
                // response, so every record carries the caller's values.
                info.setAccName(paramBankAcnt.getAccName());// 账号名称
                info.setAccNo(paramBankAcnt.getAccNo());// 账号
                info.setBankName(paramBankAcnt.getBankName());// 银行名称

                info.setOppAccNo(PartnerAcct);// 对方账号
                info.setOppAccName(PartnerAcName);// 对方账户名

                //  金额解析
                if (!StringUtils.isEmpty(Amount)) {

                    // The amount is trimmed before parsing, and a non-numeric value makes
                    // BigDecimal throw NumberFormatException.
                    BigDecimal amout = new BigDecimal(Amount.trim());

                    // D fills the debit side and C the credit side, matched case-insensitively,
                    // and the other side is set to zero. Any other flag, including a missing one,
                    // aborts the whole parse, so no partial list is returned.
                    if ("D".equalsIgnoreCase(DCFlag)) {// 借
                        info.setDebitAmount(amout);// 交易金额
                        info.setCreditAmount(ParserUtils.ZERO);
                    } else if ("C".equalsIgnoreCase(DCFlag)) { // 贷
                        info.setDebitAmount(ParserUtils.ZERO);
                        info.setCreditAmount(amout);// 交易金额
                    } else {
                        // 未知的借贷标志
                        throw EBExceiptionUtil.serviceException(String
                                .format(ResManager.loadKDString("返回了未知的借贷标志DCFlag=%s。", "DC_ResponseParser_8",
                                        "ebg-receipt-banks-ccqtgb-dc", new Object[0]), DCFlag));
                    }

                    // 交易日期和交易时间
                    info.setTransDate(LocalDate.parse(TransDate, DateTimeFormatter.ofPattern("yyyy-MM-dd")));
                    // TransTime must be exactly six digits in HHmmss form, because it is appended
                    // directly to the yyyy-MM-dd date and parsed as one string.
                    info.setTransTime(
                            LocalDateTime.parse(TransDate + TransTime, DateTimeFormatter.ofPattern("yyyy-MM-ddHHmmss")));

                    // TrsJnlNo is kept as the bank's detail sequence ID.
                    info.setPayBankDetailSeqID(TrsJnlNo);// 交易流水号

                    // The raw amount string and the flag are also stored unparsed in the reserved
                    // fields.
                    info.setReversed1(Amount);// 交易金额
                    info.setReversed2(DCFlag);// 借贷标志

                    infos.add(info);
                } else {// 金额为空
                    // An empty or missing amount aborts the parse instead of skipping the record.
                    throw EBExceiptionUtil
                            .serviceException(ResManager.loadKDString("交易金额为空", "DC_ResponseParser_3",
                                    "ebg-receipt-banks-ccqtgb-dc", new Object[0]));
                }
            }

        }

        return infos;
    }


    /**
     * Returns the Base64 receipt text from the first Map once the inner code matches. The text is
     * not decoded here, and a missing Base64Str yields null.
     */
    public static String parserReceiptMessage(String rspStr) {

        // doc节点
        String encoding = EBContext.getContext().getCharsetName();
        Element root = JDomUtils.string2Root(rspStr, encoding);

        // Body节点
        Element bodyEle = root.getChild("Body");
        List<Element> resList = bodyEle.getChildren("List");

        Element map = resList.get(0).getChild("Map");

        // 校验返回内层状态码
        String returnCode = map.getChildText("ReturnCode");  // 交易结果
        String returnMsg = map.getChildText("ReturnMsg");  // 交易结果描述
        String base64Str = map.getChildText("Base64Str");  // 电子回单Base64编码信息

        // A null ReturnCode fails this check as well. The logged message carries only the code,
        // while the thrown one also includes the bank's ReturnMsg.
        if (!BankCode.SUCCESS_CODE.equalsIgnoreCase(returnCode)) {
            String errorMsg = String.format(
                    ResManager.loadKDString("查询回单异常，银行返回非正常的内层状态码：%s。", "DC_ResponseParser_9",
                            "ebg-receipt-banks-ccqtgb-dc", new Object[0]), returnCode);
            logger.error(errorMsg);
            throw EBExceiptionUtil.serviceException(String.format(
                    ResManager.loadKDString("B2EElectronicReceiptDownload接口调用失败，银行接口响应码：%1$s 接口响应描述: %2$s。", "DC_ResponseParser_10",
                            "ebg-receipt-banks-ccqtgb-dc", new Object[0]), returnCode, returnMsg));
        }

        return base64Str;
    }

}

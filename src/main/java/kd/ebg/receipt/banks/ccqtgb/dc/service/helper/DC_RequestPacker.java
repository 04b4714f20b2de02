/*
 * Builds the request XML for the bank's interface. Each message has a Message root that holds a
 * Head from createCommonHead and a Body, which wraps a List and then a Map carrying the business
 * fields. The tree is serialized with the charset of the current request context. Detail queries
 * send no journal number, while each receipt download gets a freshly generated one.
 */
package kd.ebg.receipt.banks.ccqtgb.dc.service.helper;

import java.time.LocalDate;
import java.util.Date;

import kd.ebg.egf.common.framework.frame.Sequence;
import kd.ebg.egf.common.model.bank.BankAcnt;
import kd.ebg.egf.common.utils.LocalDateUtil;
import kd.ebg.egf.common.utils.datetime.DateTimeUtils;
import kd.ebg.egf.common.utils.xml.JDomUtils;
import kd.ebg.receipt.common.framework.context.RequestContextUtils;
import kd.ebg.receipt.common.framework.frame.EBGLogger;

import org.jdom2.Element;

public class DC_RequestPacker {
    private static EBGLogger logger = EBGLogger.getInstance().getLogger(DC_RequestPacker.class);

    /**
     * The Head carries the interface code and the current time formatted as yyyy-MM-dd HH:mm:ss.
     * It includes ERPJnlNo only when the serial number is neither null nor empty.
     */
    public static Element createCommonHead(String transCode, String serialNumber) {
        Element element = new Element("Head");
        JDomUtils.addChild(element, "TrsCode", transCode);// 交易代码
        JDomUtils.addChild(element, "ERPTrsTimestamp", DateTimeUtils.format(new Date(), "yyyy-MM-dd HH:mm:ss"));
        // ERPTrsTimestamp   交易时间戳

        // 有流水号时才上送
        if ((null != serialNumber) && (!serialNumber.isEmpty())) {
            JDomUtils.addChild(element, "ERPJnlNo", serialNumber);
        }

        return element;
    }

    /**
     * 创建查询明细报文
     *
     * @param bankAcnt  账号
     * @param startDate 开始日期
     * @param endDate   结束日期
     * @return 明细查询报文
     */
    public static String getDetailsMessage(BankAcnt bankAcnt, LocalDate startDate, LocalDate endDate) {
        // JDOM keeps children in the order they are added, so the Head comes before the Body and
        // the Map fields appear in the order below.
        Element message = new Element("Message");// message
        // Passing null leaves ERPJnlNo out of detail queries.
        Element head = createCommonHead(BankCode.DETAIL_CODE, null);
        Element body = new Element("Body");
        Element list = new Element("List");
        Element map = new Element("Map");

        JDomUtils.addChild(message, head);
        JDomUtils.addChild(message, body);

        // 帐号
        JDomUtils.addChild(map, "AcNo", bankAcnt.getAccNo());

        // 币种
        JDomUtils.addChild(map, "Currency", bankAcnt.getCurrency());

        // 起始日期 BeginDate
        JDomUtils.addChild(map, "BeginDate", LocalDateUtil.formatDate(startDate, "yyyy-MM-dd"));

        // 结束日期 EndDate
        JDomUtils.addChild(map, "EndDate", LocalDateUtil.formatDate(endDate, "yyyy-MM-dd"));

        JDomUtils.addChild(list, map);
        JDomUtils.addChild(body, list);

        // Serialized with the charset of the current request context rather than a fixed one.
        return JDomUtils.root2String(message, RequestContextUtils.getCharset());
    }

    /**
     * Builds the electronic receipt download request for one transaction, identified by account
     * number, transaction date and the bank's journal number.
     */
    public static String receiptDownloadMessage(String accNo, LocalDate transDate, String transSN) {

        Element message = new Element("Message");// message
        // Unlike detail queries, every download sends a newly generated ERPJnlNo.
        Element head = createCommonHead(BankCode.RECEIPT_DOWNLOAD_CODE, Sequence.gen18Sequence());
        Element body = new Element("Body");
        Element list = new Element("List");
        Element map = new Element("Map");

        JDomUtils.addChild(message, head);
        JDomUtils.addChild(message, body);

        // 账号
        JDomUtils.addChild(map, "AcctNo", accNo);
        // 交易日期 TransDate
        JDomUtils.addChild(map, "TransDate", LocalDateUtil.formatDate(transDate, "yyyy-MM-dd"));
        //银行版交易流水号 TransSN
        JDomUtils.addChild(map, "TransSN", transSN);

        JDomUtils.addChild(list, map);
        JDomUtils.addChild(body, list);

        return JDomUtils.root2String(message, RequestContextUtils.getCharset());
    }

}

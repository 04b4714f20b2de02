/*
 * Queries the transaction details of one account through the bank's detail interface. pack builds
 * the request XML with DC_RequestPacker. parse first checks the outer head code and then lets
 * DC_ResponseParser turn the body into DetailInfo records. queryTransDetail is a static shortcut
 * that builds a one-day request from an account number and runs it through the inherited detail
 * entry point.
 */
package kd.ebg.receipt.banks.ccqtgb.dc.service.detail;

import java.time.LocalDate;
import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.framework.bank.info.BankHeader;
import kd.ebg.egf.common.framework.bank.info.BankResponse;
import kd.ebg.egf.common.framework.communication.ConnectionFactory;
import kd.ebg.egf.common.model.bank.BankAcnt;
import kd.ebg.receipt.banks.ccqtgb.dc.service.helper.BankCode;
import kd.ebg.receipt.banks.ccqtgb.dc.service.helper.DC_RequestPacker;
import kd.ebg.receipt.banks.ccqtgb.dc.service.helper.DC_ResponseParser;
import kd.ebg.receipt.business.detail.atomic.AbstractDetailImpl;
import kd.ebg.receipt.business.detail.atomic.IDetail;
import kd.ebg.receipt.business.detail.atomic.IHisDetail;
import kd.ebg.receipt.business.detail.bank.BankDetailRequest;
import kd.ebg.receipt.business.detail.bank.EBBankDetailResponse;
import kd.ebg.receipt.common.framework.frame.EBGLogger;
import kd.ebg.receipt.common.model.DetailInfo;

/**
 * 查询交易明细
 *
 */
public class DetailImpl extends AbstractDetailImpl implements IDetail, IHisDetail {

    /**
     * Instance logger; the shown methods of this class do not write to it.
     */
    private EBGLogger logger = EBGLogger.getInstance().getLogger(DetailImpl.class);


    @Override
    public void configFactory(ConnectionFactory factory) {
        // Requests are marked as UTF-8 XML, which matches the charset set in the metadata, and the
        // parent then applies its own settings to the same factory.
        factory.setHttpHeader("content-type", "text/xml; charset=UTF-8");
        super.configFactory(factory);
    }

    @Override
    public String getDeveloper() {
        return "ht";
    }

    @Override
    public String getBizCode() {
        return BankCode.DETAIL_CODE;
    }

    @Override
    public String getBizDesc() {
        return ResManager.loadKDString("查询交易明细", "DetailImpl_0",
                "ebg-receipt-banks-ccqtgb-dc", new Object[0]);
    }

    /**
     * 请求
     */
    @Override
    public String pack(BankDetailRequest rqst) {
        // Only the account and the start and end dates are taken from the request; the XML is
        // assembled by DC_RequestPacker.
        return DC_RequestPacker.getDetailsMessage(rqst.getAcnt(), rqst.getStartDate(),
                rqst.getEndDate());
    }

    @Override
    public EBBankDetailResponse parse(BankDetailRequest rqst, String rspStr) {

        // 解析公共报文头
        BankResponse response = DC_ResponseParser.parserCommonHead(rspStr);

        // 校验返回外层状态码
        if (!BankCode.SUCCESS_CODE.equals(response.getResponseCode())) {
            // A non-success outer code stops the parse here, so the body of a failed call is never
            // read. A missing IBSReturnCode gives null, which also fails this comparison.
            throw EBExceiptionUtil
                    .serviceException(String.format(ResManager.loadKDString("查询交易明细异常，银行返回非正常的外层状态码：%s。",
                            "DetailImpl_2",
                            "ebg-receipt-banks-ccqtgb-dc", new Object[0]),
                            response.getResponseCode()));
        }

        // 解析明细报文
        List<DetailInfo> detailInfos = DC_ResponseParser.parserDetailsMessage(rqst, rspStr);

        // 封装明细结果集返回
        return new EBBankDetailResponse(detailInfos);
    }

    /**
     * 根据账号和日期 实时查询指定账户的明细 返回流水列表
     *
     * @param accNo     账号
     * @param transDate 交易日期
     * @return 流水列表
     */
    public static List<DetailInfo> queryTransDetail(String accNo, LocalDate transDate) {

        // The request is built by hand. Only the account number is set on the account, so any
        // other account fields that the packer or parser read keep the defaults of a new BankAcnt.
        IDetail detail = new DetailImpl();
        BankDetailRequest request = new BankDetailRequest();
        BankHeader header = new BankHeader();
        BankAcnt acnt = new BankAcnt();

        acnt.setAccNo(accNo); // 账号

        header.setAcnt(acnt);

        request.setHeader(header);

        // Start and end are the same day, so the query covers exactly transDate.
        request.setStartDate(transDate); // 查询起始日期
        request.setEndDate(transDate); // 查询结束日期

        // detail(...) is the inherited entry point. Service exceptions raised by parse, such as a
        // bad status code or an account mismatch, are not caught here and reach the caller.
        EBBankDetailResponse ebBankDetailResponse = detail.detail(request);

        return ebBankDetailResponse.getDetails();
    }
}

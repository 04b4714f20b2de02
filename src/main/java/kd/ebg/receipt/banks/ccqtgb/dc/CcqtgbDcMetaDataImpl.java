/*
 * Registers the CCQTGB_DC bank version with the receipt framework. It sets the transport settings,
 * display names and search keywords, the extra front-end and login configuration fields, the
 * service classes that handle receipts, and the property config. Each method is an override of the
 * template, and the class holds no state beyond its two static config keys. No sequence-ID
 * creators are supplied, and the achieve-way option is turned off.
 */
package kd.ebg.receipt.banks.ccqtgb.dc;

import com.google.common.collect.Lists;

import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.framework.bank.api.IBankBatchSeqIDCreator;
import kd.ebg.egf.common.framework.bank.api.IBankDetailSeqIDCreator;
import kd.ebg.egf.common.framework.bank.api.IBankService;
import kd.ebg.egf.common.framework.conf.BankLoginConfigUtil;
import kd.ebg.egf.common.model.bank.login.BankLoginConfig;
import kd.ebg.receipt.banks.ccqtgb.dc.service.receipt.BankReceiptDownloadImpl;
import kd.ebg.receipt.banks.ccqtgb.dc.service.receipt.BankReceiptFetchListImpl;
import kd.ebg.receipt.business.receipt.query.FileReceiptImpl;
import kd.ebg.receipt.common.framework.bank.meta.BankMetaDataCollector;
import kd.ebg.receipt.common.framework.bank.meta.template.FBEMetaDataTemplate;
import kd.ebg.receipt.common.framework.properties.BankPropertyConfig;

public class CcqtgbDcMetaDataImpl extends FBEMetaDataTemplate implements BankMetaDataCollector {
    /**
     * Config key that getBankLoginExtraConfig uses for the customer-number login field.
     */
    public static final String CUST_NO = "cust_no";// 客户号

    /**
     * Config key that getBankLoginExtraConfig uses for the operator login field.
     */
    public static final String OPNO = "op_no";// 操作员

    @Override
    public void baseConfigInit() {

        setExchangeProtocol("HTTP");

        //如果超时时间跟默认超时时间不符，可以在这里设置超时时间，以秒为单位，此处设置超时时间为3秒
        setTimeOut(3);

        setCharSet("UTF-8");

    }

    @Override
    public void metaDataInit() {
        setBankName(ResManager.loadKDString("重庆三峡银行", "CcqtgbDcMetaDataImpl_0",
                "ebg-receipt-banks-ccqtgb-dc", new Object[0]));//银行名称、企业银企对接中点击选择按钮显示，务必输出参数
        setBankVersionID("CCQTGB_DC");//版本ID：银企对接系统需要唯一区分，务必输出参数
        setBankShortName("CCQTGB");
        setBankVersionName(ResManager.loadKDString("重庆三峡银行直联版", "CcqtgbDcMetaDataImpl_1",
                "ebg-receipt-banks-ccqtgb-dc", new Object[0]));//版本名称，务必输出参数
        setDescription(ResManager.loadKDString("重庆三峡银行直联版", "CcqtgbDcMetaDataImpl_1",
                "ebg-receipt-banks-ccqtgb-dc", new Object[0]));
        setKeyNames(Lists.newArrayList(ResManager.loadKDString("重庆三峡银行", "CcqtgbDcMetaDataImpl_0",
                "ebg-receipt-banks-ccqtgb-dc", new Object[0]), ResManager.loadKDString("三峡银行", "CcqtgbDcMetaDataImpl_2",
                "ebg-receipt-banks-ccqtgb-dc", new Object[0])));
        //设置关键字，支持中英文，目前是用在前置机的选择银行届面，可以用关键字搜索到该银行

    }


    @Override
    public List<BankLoginConfig> getBankFrontConfig() {
        // The inherited front-end fields are copied into a new Guava list, so the insert below
        // changes only the returned copy and not the parent's list.
        List<BankLoginConfig> list = super.getBankFrontConfig();
        List<BankLoginConfig> result = Lists.newArrayList(list);
        // The URI field defaults to the bank's fixed path, and its hint text tells the user that
        // the value is fixed.
        BankLoginConfig bankLoginConfig = BankLoginConfigUtil.getBankLoginConfig("exchangeUri",
                ResManager.loadKDString("URI路径", "CcqtgbDcMetaDataImpl_3",
                        "ebg-receipt-banks-ccqtgb-dc", new Object[0]),
                ResManager.loadKDString("固定为/cqtgb-ebank/e2b/e2bBase.do。",
                        "CcqtgbDcMetaDataImpl_4",
                        "ebg-receipt-banks-ccqtgb-dc", new Object[0]),
                "/cqtgb-ebank/e2b/e2bBase.do", false, false);
        // Inserting at index 2 places the URI field after the first two inherited fields. If the
        // parent returns fewer than two fields, List.add throws IndexOutOfBoundsException.
        result.add(2, bankLoginConfig);
        return result;
    }

    @Override
    public List<BankLoginConfig> getBankLoginExtraConfig() {
        // Both extra login fields, customer number and operator, start with empty default and hint
        // values and with both boolean flags set to false.
        return Lists.newArrayList(
                BankLoginConfigUtil.getBankLoginConfig(CUST_NO, ResManager.loadKDString("客户号", "CcqtgbDcMetaDataImpl_5",
                        "ebg-receipt-banks-ccqtgb-dc", new Object[0]), "", "", false, false),
                BankLoginConfigUtil.getBankLoginConfig(OPNO, ResManager.loadKDString("操作员", "CcqtgbDcMetaDataImpl_6",
                        "ebg-receipt-banks-ccqtgb-dc", new Object[0]), "", "", false, false)
        );
    }

    @Override
    public List<Class<? extends IBankService>> getBizImplClasses() {
        // Only the receipt file service and this bank's receipt list and download implementations
        // are registered; DetailImpl is not part of this list.
        return Lists.newArrayList(
                FileReceiptImpl.class,// 回单业务，固定
                BankReceiptFetchListImpl.class,
                BankReceiptDownloadImpl.class);
    }

    @Override
    public boolean showAchieveWay() {
        return false;
    }

    @Override
    public List<Class<? extends IBankBatchSeqIDCreator>> getBatchSeqIDClasses() {
        // No batch sequence-ID creators are supplied, so this list is empty.
        return Lists.newArrayList();
    }

    @Override
    public List<Class<? extends IBankDetailSeqIDCreator>> getDetailSeqIDClasses() {
        // No detail sequence-ID creators are supplied either.
        return Lists.newArrayList();
    }

    @Override
    public BankPropertyConfig getPropertyConfig() {
        // Each call returns a new BankBusinessConfig, which reports the same version ID that
        // metaDataInit sets.
        return new BankBusinessConfig();
    }
}

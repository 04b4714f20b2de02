/*
 * Holds the string constants shared by the packer, the parser and DetailImpl: the success code,
 * the two interface codes, the version ID and a separator.
 */
package kd.ebg.receipt.banks.ccqtgb.dc.service.helper;

/**
 * 定义银行的接口代码，通过该类获取接口代码
 *
 */
public class BankCode {
    public static String SUCCESS_CODE = "000000";//调用接口成功后返回的代码

    public static String DETAIL_CODE = "B2EWlmqActTrsQry";//查询交易明细接口代码

    public static String RECEIPT_DOWNLOAD_CODE = "B2EElectronicReceiptDownload";// 电子回单下载

    public static String BANK_VERSION = "CCQTGB_DC";//银行版本ID
    public static String FILE_SPLIT = "_"; // 分隔符
}

/*
 * Reads back the fields of a receipt file name of the form built in BankReceiptFetchListImpl. Each
 * value is taken by its position, and getFileSplit gives the base parser the separator used when
 * the name was built.
 */
package kd.ebg.receipt.banks.ccqtgb.dc.service.receipt;

import java.time.LocalDate;

import kd.ebg.egf.common.utils.LocalDateUtil;
import kd.ebg.receipt.banks.ccqtgb.dc.service.helper.BankCode;
import kd.ebg.receipt.common.framework.receipt.parse.impl.AbstractFileParser;

/**
 * 重庆三峡银行直联版回单文件名解析器
 * 文件名依次为：帐号、交易日期、流水号、交易金额、借贷标志、对方账号，以 FILE_SPLIT 分隔
 */
public class CcqtgbDcFileParser extends AbstractFileParser {

    public String getAccNo() {
        return getParsedString(0);
    }

    public LocalDate getDate() {
        // Index 1 holds the date as LocalDateUtil.formatDate wrote it, so parserDate must accept
        // that same format.
        return LocalDateUtil.parserDate(getParsedString(1));
    }

    public String getReceiptNo() {
        return getParsedString(2);//流水号
    }

    public String getAmount() {
        return getParsedString(3);
    }

    public String getCdFlag() {
        return getParsedString(4);
    }

    public String getOppAccNo() {
        return getParsedString(5);
    }

    public String getFileSplit() {
        return BankCode.FILE_SPLIT;
    }

    public String getBankVersion() {
        return BankCode.BANK_VERSION;
    }
}

// Stand-in for the platform's interface: a transaction detail query.
package kd.ebg.receipt.business.detail.atomic;

import kd.ebg.egf.common.framework.bank.api.IBankService;
import kd.ebg.receipt.business.detail.bank.BankDetailRequest;
import kd.ebg.receipt.business.detail.bank.EBBankDetailResponse;

public interface IDetail extends IBankService {
    EBBankDetailResponse detail(BankDetailRequest rqst);

    String pack(BankDetailRequest rqst);

    EBBankDetailResponse parse(BankDetailRequest rqst, String rspStr);
}

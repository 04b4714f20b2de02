// Stand-in for the platform's class: runs a detail query over the bank connection.
package kd.ebg.receipt.business.detail.atomic;

import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.framework.communication.ConnectionFactory;
import kd.ebg.receipt.business.detail.bank.BankDetailRequest;
import kd.ebg.receipt.business.detail.bank.EBBankDetailResponse;

public abstract class AbstractDetailImpl implements IDetail {

    public void configFactory(ConnectionFactory factory) {
    }

    @Override
    public EBBankDetailResponse detail(BankDetailRequest rqst) {
        ConnectionFactory factory = new ConnectionFactory(EBContext.getContext());
        configFactory(factory);
        return parse(rqst, factory.send(pack(rqst)));
    }
}

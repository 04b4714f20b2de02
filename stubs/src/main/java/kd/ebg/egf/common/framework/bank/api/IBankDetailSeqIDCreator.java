// Stand-in for the platform's interface: creates detail serials.
package kd.ebg.egf.common.framework.bank.api;

public interface IBankDetailSeqIDCreator {
}

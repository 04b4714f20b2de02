// Stand-in for the platform's interface: creates batch serials.
package kd.ebg.egf.common.framework.bank.api;

public interface IBankBatchSeqIDCreator {
}

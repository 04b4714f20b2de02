// Stand-in for the platform's interface: marks a detail query of past days.
package kd.ebg.receipt.business.detail.atomic;

public interface IHisDetail {
}

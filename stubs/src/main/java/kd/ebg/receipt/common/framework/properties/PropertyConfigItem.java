// Stand-in for the platform's class: one business property of a bank (only used as a type here).
package kd.ebg.receipt.common.framework.properties;

public class PropertyConfigItem {
}

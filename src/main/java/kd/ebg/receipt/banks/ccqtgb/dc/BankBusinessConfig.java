/*
 * Declares the property configuration tied to the CCQTGB_DC bank version.
 */
package kd.ebg.receipt.banks.ccqtgb.dc;

import java.util.List;

import kd.ebg.receipt.common.framework.properties.BankPropertyConfig;
import kd.ebg.receipt.common.framework.properties.PropertyConfigItem;

public class BankBusinessConfig extends BankPropertyConfig {

    @Override
    public String getBankVersionID() {
        return "CCQTGB_DC";
    }

    @Override
    public List<PropertyConfigItem> getAllPropertyConfigItems() {
        // The full item list is the bank's additional items from the base class; no items of its
        // own are added.
        return getBankAddtionalPropertyConfigItems();
    }
}

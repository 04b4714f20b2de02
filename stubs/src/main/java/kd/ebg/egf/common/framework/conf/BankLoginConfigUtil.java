// Stand-in for the platform's class: makes a bank setting.
package kd.ebg.egf.common.framework.conf;

import kd.ebg.egf.common.model.bank.login.BankLoginConfig;

public class BankLoginConfigUtil {

    public static BankLoginConfig getBankLoginConfig(String key, String name, String description,
            String defaultValue, boolean required, boolean encrypted) {
        return new BankLoginConfig(key, name, description, defaultValue, required, encrypted);
    }
}

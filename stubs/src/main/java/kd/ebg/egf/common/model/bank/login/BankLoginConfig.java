// Stand-in for the platform's class: one connection or login setting of a bank.
package kd.ebg.egf.common.model.bank.login;

public class BankLoginConfig {
    private final String key;
    private final String name;
    private final String description;
    private String value;
    private final boolean required;
    private final boolean encrypted;

    public BankLoginConfig(String key, String name, String description, String value, boolean required,
            boolean encrypted) {
        this.key = key;
        this.name = name;
        this.description = description;
        this.value = value;
        this.required = required;
        this.encrypted = encrypted;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}

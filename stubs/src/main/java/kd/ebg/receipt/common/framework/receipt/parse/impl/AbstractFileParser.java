// Stand-in for the platform's class: splits a receipt file name into its parts.
package kd.ebg.receipt.common.framework.receipt.parse.impl;

import java.util.regex.Pattern;

public abstract class AbstractFileParser {
    private String[] parts = new String[0];

    public abstract String getFileSplit();

    public abstract String getBankVersion();

    public void parse(String fileName) {
        int dot = fileName.lastIndexOf('.');
        String name = dot < 0 ? fileName : fileName.substring(0, dot);
        parts = name.split(Pattern.quote(getFileSplit()), -1);
    }

    public String getParsedString(int index) {
        return parts[index];
    }
}

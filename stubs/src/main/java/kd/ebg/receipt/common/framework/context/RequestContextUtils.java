// Stand-in for the platform's class: reads the current call's settings.
package kd.ebg.receipt.common.framework.context;

import kd.ebg.egf.common.context.EBContext;

public class RequestContextUtils {

    public static String getCharset() {
        return EBContext.getContext().getCharsetName();
    }
}

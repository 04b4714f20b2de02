// Stand-in for the platform's class: parsing constants.
package kd.ebg.receipt.common.framework.utils;

import java.math.BigDecimal;

public class ParserUtils {
    public static final BigDecimal ZERO = BigDecimal.ZERO;
}

// Stand-in for the platform's class: makes serial numbers.
package kd.ebg.egf.common.framework.frame;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.atomic.AtomicLong;

public class Sequence {
    private static final AtomicLong COUNTER = new AtomicLong();

    // 12 位时间 + 6 位计数
    public static String gen18Sequence() {
        return new SimpleDateFormat("yyMMddHHmmss").format(new Date())
                + String.format("%06d", COUNTER.incrementAndGet() % 1000000);
    }
}

// Stand-in for the platform's class: where receipt files are stored.
package kd.ebg.receipt.common.framework.receipt.util;

import java.io.File;

public class FileStorageUtil {

    // <root>/bak/<bankVersion>/<accNo>/<date>，root 取系统属性 ebg.receipt.root，否则为系统临时目录
    public static String getFileBakPathByAccNoAndDate(String bankVersion, String accNo, String date) {
        String root = System.getProperty("ebg.receipt.root", System.getProperty("java.io.tmpdir"));
        File dir = new File(root, "bak" + File.separator + bankVersion + File.separator + accNo + File.separator + date);
        dir.mkdirs();
        return dir.getPath();
    }
}

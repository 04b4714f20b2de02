// Stand-in for the platform's class: file helpers.
package kd.ebg.receipt.common.utils;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;

public class FileCommonUtils {

    public static boolean base64ToFile(String base64, String path) {
        try {
            Files.write(Paths.get(path), Base64.getMimeDecoder().decode(base64));
            return true;
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }
}

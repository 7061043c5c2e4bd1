package app.sdk.util;

import android.os.Build;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/** Directory and ABI helpers of the core installers. */
public class CoreUtils {
    /** The device's first ABI, e.g. "arm64-v8a". */
    public static String getArch() {
        String[] abis = Build.SUPPORTED_ABIS;
        return abis != null && abis.length > 0 ? abis[0] : "arm64-v8a";
    }

    public static void mkdirs(String dir) {
        new File(dir).mkdirs();
    }

    public static void deleteDir(String dir) {
        delete(new File(dir));
    }

    private static void delete(File f) {
        File[] children = f.listFiles();
        if (children != null) for (File c : children) delete(c);
        f.delete();
    }

    /** false when from is missing or the copy fails. */
    public static boolean copyFile(String from, String to) {
        try {
            File t = new File(to);
            t.getParentFile().mkdirs();
            Files.copy(new File(from).toPath(), t.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}

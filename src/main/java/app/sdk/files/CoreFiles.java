package app.sdk.files;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/** File helpers of the core installers. */
public class CoreFiles {
    /** Unpacks the zip into dir; false on any error or an entry leaving dir. */
    public static boolean unzip(String zipPath, String dir) {
        File root = new File(dir);
        try (ZipFile zip = new ZipFile(zipPath)) {
            for (ZipEntry e : java.util.Collections.list(zip.entries())) {
                File f = new File(root, e.getName());
                if (!f.getCanonicalPath().startsWith(root.getCanonicalPath())) return false;
                if (e.isDirectory()) {
                    f.mkdirs();
                    continue;
                }
                f.getParentFile().mkdirs();
                try (InputStream in = zip.getInputStream(e); FileOutputStream out = new FileOutputStream(f)) {
                    in.transferTo(out);
                }
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** 0 when the file is missing. */
    public static long fileSize(File file) {
        return file.isFile() ? file.length() : 0;
    }
}

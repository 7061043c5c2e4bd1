/*
 * Base RxJava observer for downloads, plus file helpers used around it. onNext and onError forward
 * to the abstract onDownLoadSuccess and onDownLoadFail, and saveFile reports progress through
 * onProgress while writing a response body. copeFile moves a file by copying and deleting the
 * source. UnZipFolder checks an archive's MD5 against an expected value before extracting it, and
 * getFileMD5 computes that hash.
 */
package com.solvimex.bilinxing.ani;

import io.reactivex.observers.DefaultObserver;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import okhttp3.ResponseBody;

/**
 * Title:       FileDownLoadObserver
 * <p>
 * Description: 监听文件下载
 * </p>
 */
public abstract class FileDownLoadObserver<T> extends DefaultObserver<T> {

    public abstract void onDownLoadSuccess(T t);

    public abstract void onDownLoadFail(Throwable e);

    public abstract void onProgress(int progress, long total);

    @Override
    public void onComplete() {
    }

    @Override
    public void onNext(T value) {
        onDownLoadSuccess(value);
    }

    @Override
    public void onError(Throwable e) {
        onDownLoadFail(e);
    }

    /**
     * Streams the body into destFileDir/destFileName in 2048-byte chunks, creating the directory
     * when needed, and reports a percentage after each chunk; with total 4096, the first 2048
     * bytes give 2048*100/4096 = 50. An unknown length (contentLength -1) keeps progress at 0.
     * Read and write errors propagate, while errors on closing are only printed.
     */
    public File saveFile(ResponseBody body, String destFileDir, String destFileName) throws IOException {
        InputStream is = null;
        byte[] buf = new byte[2048];
        int len = 0;
        FileOutputStream fos = null;
        try {
            is = body.byteStream();
            final long total = body.contentLength();
            long sum = 0;
            File dir = new File(destFileDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(dir, destFileName);
            fos = new FileOutputStream(file);
            while ((len = is.read(buf)) != -1) {
                sum += len;
                fos.write(buf, 0, len);
                final long finalSum = sum;
                int progress = total > 0 ? (int) (finalSum * 100 / total) : 0;
                onProgress(progress, total);
            }
            fos.flush();
            return file;

        } finally {
            try {
                if (is != null)
                    is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (fos != null)
                    fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }


    /**
     * Copies the file to destFileDir/destFileName, then deletes the source. On any IO failure the
     * partial target is deleted and null is returned, leaving the source in place.
     */
    public File copeFile(File file, String destFileDir, String destFileName) {
        File out = new File(destFileDir, destFileName);
        if (!out.getParentFile().exists())
            out.getParentFile().mkdirs();

        try (FileInputStream in = new FileInputStream(file);
             FileOutputStream fos = new FileOutputStream(out)) {
            byte[] buf = new byte[1024];
            int len;
            while ((len = in.read(buf)) != -1) {
                fos.write(buf, 0, len);
            }
            in.close();
            fos.close();
            file.delete();
            return out;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        out.delete();
        return null;
    }


    /**
     * Extracts only when fpath_old equals the archive's MD5; a mismatch, or a path that is not a
     * file (hash null), returns null before anything is written. Returns the last extracted file
     * whose name ends in json, or null if there is none, and deletes the archive after a full
     * pass.
     */
    public File UnZipFolder(String zipFileString,String outPathString,String fpath_old) throws Exception {
        File fpath = null;
        if(!fpath_old.equals(getFileMD5(new File(zipFileString)))){
            return null;
        }
        ZipInputStream inZip = new ZipInputStream(new FileInputStream(zipFileString));
        try {
        ZipEntry zipEntry;
        String szName = "";
        // entries resolving outside the output directory are skipped
        String outCanonical = new File(outPathString).getCanonicalPath() + File.separator;

        while ((zipEntry = inZip.getNextEntry()) != null) {
            szName = zipEntry.getName();

            if (zipEntry.isDirectory()) {
                //获取部件的文件夹名
                szName = szName.substring(0, szName.length() - 1);
                File folder = new File(outPathString + File.separator + szName);
                if (!folder.getCanonicalPath().startsWith(outCanonical))
                    continue;
                folder.mkdirs();
            } else {
                // png entries are stored with an extra ".s" suffix
                if(szName.endsWith(".png"))
                {
                    szName = szName+".s";
                }
                File file = new File(outPathString + File.separator + szName);
                if (!file.getCanonicalPath().startsWith(outCanonical))
                    continue;
                if (!file.exists()) {
                    file.getParentFile().mkdirs();
                    file.createNewFile();
                }
                // 获取文件的输出流
                FileOutputStream out = new FileOutputStream(file);
                try {
                int len;
                byte[] buffer = new byte[1024];
                // 读取（字节）字节到缓冲区
                while ((len = inZip.read(buffer)) != -1) {
                    // 从缓冲区（0）位置写入（字节）字节
                    out.write(buffer, 0, len);
                    out.flush();
                }
                } finally {
                    out.close();
                }
                if(szName.endsWith("json"))
                fpath = file;
            }
        }
        } finally {
            inZip.close();
        }
        new File(zipFileString).delete();
        return fpath;
    }

    /**
     * Reads the file in 1024-byte blocks into an MD5 digest and turns it into lowercase hex
     * through BigInteger with sign 1, so the digest counts as non-negative. A path that is not a
     * file returns null.
     */
    public static String getFileMD5(File file) throws NoSuchAlgorithmException, IOException {
        if (!file.isFile()) {
            return null;
        }
        MessageDigest digest = null;
        FileInputStream in = null;
        byte buffer[] = new byte[1024];
        int len;
        digest = MessageDigest.getInstance("MD5");
        in = new FileInputStream(file);
        while ((len = in.read(buffer, 0, 1024)) != -1) {
            digest.update(buffer, 0, len);
        }
        in.close();
        BigInteger bigInt = new BigInteger(1, digest.digest());
        String md5 = bigInt.toString(16);
        // toString(16) drops leading zero digits; a shorter result gets them back to make the
        // usual 32.
        while (md5.length() < 32) {
            md5 = "0" + md5;
        }
        return md5;
    }
}

package com.solvimex.bilinxing.helper.pictureselector;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import java.io.File;

/**
 * Paths and checks the picture picker settings use.
 */
public class PictureSelectUtil {

    public static boolean checkedAndroid_Q() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    /** The app's own folder for camera shots. */
    public static String getSandboxCameraOutputPath(Context context) {
        return dir(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), context, "Camera");
    }

    /** The app's own folder for recordings. */
    public static String getSandboxAudioOutputPath(Context context) {
        return dir(context.getExternalFilesDir(Environment.DIRECTORY_MUSIC), context, "Sound");
    }

    private static String dir(File base, Context context, String name) {
        File dir = new File(base != null ? base : context.getCacheDir(), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
    }

    /** Types that are not cropped: gifs and animated webp. */
    public static String[] getNotSupportCrop() {
        return new String[]{"image/gif", "image/webp"};
    }
}

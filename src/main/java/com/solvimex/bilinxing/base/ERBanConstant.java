package com.solvimex.bilinxing.base;

import com.solvimex.bilinxing.ErBanApp;

/**
 * Local file folders (under the app's external files directory) and the last known location.
 */
public class ERBanConstant {

    public static final String SD_PATH = ErBanApp.instance.getExternalFilesDir(null) + "/";
    /** 表情 */
    public static final String IMAGER_PATH_BIAOQ = SD_PATH + "biaoq";
    /** 礼物动画 */
    public static final String IMAGER_PATH_HOT = SD_PATH + "hot";
    public static final String IMAGER_PATH_HOT_PEARL = SD_PATH + "hot_pearl";
    /** 座驾 */
    public static final String IMAGER_PATH_ZUOJIA = SD_PATH + "zuojia";
    public static final String IMAGER_PATH_YUBEI = SD_PATH + "yubei";
    /** 录音 */
    public static final String IMAGER_PATH_LUYING = SD_PATH + "luying";
    public static final String IMAGER_PATH_OTHER = SD_PATH + "other/";
    public static final String PATH_VIDEO = SD_PATH + "video";

    public static String city = "";
    public static String province = "";
    public static String country = "";
    public static double lat;
    public static double lon;

    /** [0] == 0: the home pager opens at page [1] */
    public static int[] homePages = new int[2];
}

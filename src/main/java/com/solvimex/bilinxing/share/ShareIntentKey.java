/*
 * String keys and values used to hand share data from ShareManager to BBFacebookActivity, plus the
 * platform names given to InstallUtils.isInstallApp.
 */
package com.solvimex.bilinxing.share;

public class ShareIntentKey {

    public static final String action = "action";
    public static final String title = "title";
    public static final String description = "description";
    /**
     * Its value is "1" for a link share and "2" for a picture share.
     */
    public static final String facebooksharetype = "facebooksharetype";
    public static final String imageURL = "image_url";
    public static final String slogan = "slogan";
    public static final String webpageURL = "webpage_url";
    public static final String shareType = "share_type";

    public static final String PLATFORM_FACEBOOK = "facebook";
    public static final String PLATFORM_LINE = "line";
}

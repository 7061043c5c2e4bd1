/* Stand-in for PictureSelector (io.github.lucksiege:pictureselector needs androidx): a plain gallery/camera picker
   stand-in that shows no UI and returns what a test put there; only the members this project calls. */
package com.luck.picture.lib.config;

public final class PictureConfig {
    public static final int CHOOSE_REQUEST = 188;
    public static final int REQUEST_CAMERA = 909;
    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";

    private PictureConfig() {}
}

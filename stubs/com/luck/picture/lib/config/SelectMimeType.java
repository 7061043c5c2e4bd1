/* Stand-in for PictureSelector (io.github.lucksiege:pictureselector needs androidx): a plain gallery/camera picker
   stand-in that shows no UI and returns what a test put there; only the members this project calls. */
package com.luck.picture.lib.config;

public final class SelectMimeType {

    private SelectMimeType() {}

    public static int ofAll() {
        return 0;
    }

    public static int ofImage() {
        return 1;
    }

    public static int ofVideo() {
        return 2;
    }

    public static int ofAudio() {
        return 3;
    }
}

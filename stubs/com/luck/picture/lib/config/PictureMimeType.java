/* Stand-in for PictureSelector (io.github.lucksiege:pictureselector needs androidx): a plain gallery/camera picker
   stand-in that shows no UI and returns what a test put there; only the members this project calls. */
package com.luck.picture.lib.config;

public final class PictureMimeType {

    private PictureMimeType() {}

    /** SelectMimeType of a mime type: video 2, audio 3, else image 1. */
    public static int getMimeType(String mimeType) {
        if (isHasVideo(mimeType)) return SelectMimeType.ofVideo();
        if (mimeType != null && mimeType.startsWith("audio")) return SelectMimeType.ofAudio();
        return SelectMimeType.ofImage();
    }

    public static boolean isHasImage(String mimeType) {
        return mimeType != null && mimeType.startsWith("image");
    }

    public static boolean isHasVideo(String mimeType) {
        return mimeType != null && mimeType.startsWith("video");
    }
}

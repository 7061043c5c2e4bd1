/* Stand-in for PictureSelector (io.github.lucksiege:pictureselector needs androidx): a plain gallery/camera picker
   stand-in that shows no UI and returns what a test put there; only the members this project calls. */
package com.luck.picture.lib.utils;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;

import com.luck.picture.lib.entity.MediaExtraInfo;

public final class MediaUtils {

    private MediaUtils() {}

    /** Width and height read from the image file's header. */
    public static MediaExtraInfo getImageSize(Context context, String path) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, o);
        MediaExtraInfo info = new MediaExtraInfo();
        info.setWidth(Math.max(o.outWidth, 0));
        info.setHeight(Math.max(o.outHeight, 0));
        return info;
    }

    /** Width and height from the video's metadata (0 when unreadable). */
    public static MediaExtraInfo getVideoSize(Context context, String path) {
        MediaExtraInfo info = new MediaExtraInfo();
        try (MediaMetadataRetriever r = new MediaMetadataRetriever()) {
            r.setDataSource(path);
            String w = r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String h = r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            info.setWidth(w == null ? 0 : Integer.parseInt(w));
            info.setHeight(h == null ? 0 : Integer.parseInt(h));
        } catch (Exception ignored) {
        }
        return info;
    }
}

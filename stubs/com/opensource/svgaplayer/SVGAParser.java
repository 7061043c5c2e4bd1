/* Stand-in for the SVGA player (com.opensource.svgaplayer, not on Maven Central): a plain renderer stand-in that
   draws nothing and reports an animation's start and end to the callbacks set; only the members this project calls. */
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/** "Decodes" an animation: the asset must exist; each result is a one-second animation. */
public class SVGAParser {
    private static SVGAParser sShared;
    public static final Companion Companion = new Companion();
    private Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public SVGAParser(Context context) {
        mContext = context == null ? null : context.getApplicationContext();
    }

    /** The Kotlin companion object, as Java callers see it. */
    public static final class Companion {
        public SVGAParser shareParser() {
            if (sShared == null) sShared = new SVGAParser(null);
            return sShared;
        }
    }

    public void init(Context context) {
        mContext = context.getApplicationContext();
    }

    public void decodeFromAssets(String name, ParseCompletion callback) {
        if (mContext == null) return; // before init(context) nothing is parsed and nothing reported
        try (InputStream in = mContext.getAssets().open(name)) {
            complete(callback);
        } catch (IOException e) {
            mHandler.post(callback::onError);
        }
    }

    public void decodeFromPath(String path, ParseCompletion callback) {
        if (new java.io.File(path).isFile()) complete(callback);
        else mHandler.post(callback::onError);
    }

    public void decodeFromURL(URL url, ParseCompletion callback) {
        complete(callback);
    }

    private void complete(ParseCompletion callback) {
        SVGAVideoEntity entity = new SVGAVideoEntity(25, 25);
        mHandler.post(() -> callback.onComplete(entity));
    }

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }
}

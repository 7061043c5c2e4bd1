/* Stand-in for the SVGA player (com.opensource.svgaplayer, not on Maven Central): a plain renderer stand-in that
   draws nothing and reports an animation's start and end to the callbacks set; only the members this project calls. */
package com.opensource.svgaplayer;

import android.graphics.Bitmap;
import android.text.TextPaint;

import java.util.HashMap;
import java.util.Map;

/** Images and texts that replace the animation's named layers. */
public class SVGADynamicEntity {
    final Map<String, Object> mImages = new HashMap<>();
    final Map<String, String> mTexts = new HashMap<>();

    public void setDynamicImage(Bitmap bitmap, String forKey) {
        mImages.put(forKey, bitmap);
    }

    public void setDynamicImage(String url, String forKey) {
        mImages.put(forKey, url);
    }

    public void setDynamicText(String text, TextPaint textPaint, String forKey) {
        mTexts.put(forKey, text);
    }
}

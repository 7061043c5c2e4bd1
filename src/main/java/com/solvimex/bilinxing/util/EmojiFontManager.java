/*
 * Holds one shared Typeface and applies it to TextViews. initDeault loads a font file from assets
 * and replaces the shared instance, and setFontsTYpeFace then applies that font to a view through
 * get(). If get() runs before initDeault, it creates an instance with no font, and views stay
 * unchanged until initDeault replaces it.
 */
package com.solvimex.bilinxing.util;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.widget.TextView;

public class EmojiFontManager {

    private Typeface mFont;
    /**
     * Static, so any constructor call with a non-null font sets it for every instance; nothing
     * resets it.
     */
    private static boolean mIsFontSet;
    private static EmojiFontManager sInstance;

    public EmojiFontManager (Typeface font) {
        mFont = font;
        if (font != null) {
            mIsFontSet = true;
        }
    }

    public EmojiFontManager () {
    }

    public static EmojiFontManager get ()
    {
        if (sInstance == null)
        {
            synchronized (EmojiFontManager.class)
            {
                if (sInstance == null)
                {
                    sInstance = new EmojiFontManager();
                }
            }
        }

        return sInstance;
    }

    public Typeface getmFont () {
        return mFont;
    }

    /**
     * 将自定义font应用到程序
     *
     * @param am
     */
    public static void initDeault(AssetManager am, String ttfFileName)
    {
        // Each call builds a new instance from the asset, replacing the one get() returns.
        Typeface typeface = Typeface.createFromAsset(am, ttfFileName);

        try {
            sInstance = new EmojiFontManager(typeface);
        } catch (RuntimeException ignored) {
        }
    }

    public boolean ismIsFontSet () {
        return mIsFontSet;
    }


    /**
     * set default style to TextView
     * @param view
     */
    public static void setFontsTYpeFace(TextView view)
    {
        EmojiFontManager fontManager= EmojiFontManager.get();
        // The flag check leaves the view's current typeface untouched when no font was loaded.
        if(fontManager.ismIsFontSet())
        {
            view.setTypeface(fontManager.getmFont());
        }
    }
}

/*
 * Keeps everything ImagePlugin does and only overrides the icon and the title shown in the
 * conversation extension panel, both read from app resources through the caller's context.
 */
package com.solvimex.bilinxing.im.plugin;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.solvimex.bilinxing.R;

import io.rong.imkit.conversation.extension.component.plugin.ImagePlugin;

public class CarmerImagePlugin extends ImagePlugin {


    public CarmerImagePlugin() {


    }
    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context,R.drawable.rc_ext_plugin_carmer_selector);
    }



    @Override
    public String obtainTitle(Context context) {
        return context.getString(R.string.pais);
    }
}

/* Stand-in for RongCloud IMKit's ImagePlugin (not available here): the "send a picture" button. There is
   no gallery here, so a click only logs. */
package io.rong.imkit.conversation.extension.component.plugin;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.Log;

import androidx.fragment.app.Fragment;

import io.rong.imkit.conversation.extension.RongExtension;

public class ImagePlugin implements IPluginModule {
    @Override
    public Drawable obtainDrawable(Context context) {
        return null;
    }

    @Override
    public String obtainTitle(Context context) {
        return "ImagePlugin";
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension, int index) {
        Log.i("ImagePlugin", "no gallery here: nothing picked");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}

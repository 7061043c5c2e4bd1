/*
 * Extension panel plugin that opens SendPrivateRedPacketActivity for one user. The user id lives
 * in the static user_id field, which setUser_id writes. At tap time, onClick copies it into the
 * launch Bundle under the key "user_id".
 */
package com.solvimex.bilinxing.im.plugin;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.business.message.SendPrivateRedPacketActivity;

import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;

public class RedPlugin implements IPluginModule {
/**
 * Because this field is static, calling setUser_id on any instance changes what every RedPlugin
 * sends.
 */
public static String user_id;
public static boolean isFriend;


    public RedPlugin(  ) {

    }
    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context,R.drawable.rc_ext_plugin_red);
    }



    @Override
    public String obtainTitle(Context context) {
        return context.getString(R.string.red_send);
    }

    @Override
    public void onClick(Fragment fragment, RongExtension rongExtension, int i) {
                Bundle bundle=new Bundle();
                bundle.putString("user_id",user_id);
                LauncherActivity.startActivity(fragment.getContext(), SendPrivateRedPacketActivity.class,bundle);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }public String getUser_id() {
        return user_id;
    }

    /**
     * Writes the shared static field and returns this so the call can be chained after
     * construction, for example new RedPlugin().setUser_id(id).
     */
    public RedPlugin setUser_id(String a_user_id) {
        user_id = a_user_id;
        return this;
    }

}

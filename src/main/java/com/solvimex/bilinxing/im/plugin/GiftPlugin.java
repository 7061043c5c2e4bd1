/*
 * Adds a plugin to the Rong conversation extension panel that opens a GiftAllDialog for one user
 * when tapped. The target is not passed in per call. Instead, onClick builds a UserBean from the
 * static us_id, so that field must hold the intended user id before the tap.
 */
package com.solvimex.bilinxing.im.plugin;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.widget.GiftAllDialog;

import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;

import java.util.ArrayList;

public class GiftPlugin  implements IPluginModule {
    /**
     * Every GiftPlugin instance shares this field, and it is read only when onClick runs, so the
     * last value written wins.
     */
    public static String us_id;


    public GiftPlugin(  ) {

    }
    @Override
    public Drawable obtainDrawable(Context context) {
        return context.getResources().getDrawable(R.drawable.rc_ext_plugin_gift_selector);
    }



    @Override
    public String obtainTitle(Context context) {
        return context.getString(R.string.im_lw);
    }

    @Override
    public void onClick(Fragment fragment, RongExtension rongExtension, int i) {
                UserBean userBean=new UserBean();
                userBean.setUser_id(us_id);
                GiftAllDialog giftAllDialog=new GiftAllDialog(new ArrayList<>(),userBean,null);
                giftAllDialog.show(fragment.getFragmentManager());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}

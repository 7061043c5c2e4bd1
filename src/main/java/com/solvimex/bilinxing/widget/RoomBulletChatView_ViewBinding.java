/*
 * ButterKnife binding for RoomBulletChatView. It resolves the root layout, head image and content
 * text as required views, then nulls them on unbind.
 */
package com.solvimex.bilinxing.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class RoomBulletChatView_ViewBinding implements Unbinder {
    private RoomBulletChatView target;

    public RoomBulletChatView_ViewBinding(RoomBulletChatView target) {
        // The view is its own source, so the ids are looked up among its inflated children.
        this(target, target);
    }

    public RoomBulletChatView_ViewBinding(RoomBulletChatView target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if an id is missing or the view has the wrong type. The
        // field name in the string is used in that failure message.
        target.rlBulletChatRoot = Utils.findRequiredViewAsType(source, R.id.rlBulletChatRoot, "field 'rlBulletChatRoot'", RelativeLayout.class);
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", ImageView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    }

    @Override
    public void unbind() {
        RoomBulletChatView target = this.target;
        // Guards against unbinding twice. target is cleared before the fields are nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlBulletChatRoot = null;
        target.ivHead = null;
        target.tvContent = null;
    }
}

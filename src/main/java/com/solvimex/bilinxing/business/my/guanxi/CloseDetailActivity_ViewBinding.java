/*
 * Wires CloseDetailActivity's view fields and click handlers from a root view and undoes that in
 * unbind. The one-argument constructor uses the activity window's decor view as that root. Every
 * lookup is required, so a missing id or a view of the wrong type fails during construction with a
 * message that names the field. Three views route clicks to onViewClicked, and references to them
 * are kept so unbind can detach the listeners.
 */
package com.solvimex.bilinxing.business.my.guanxi;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;
import com.opensource.svgaplayer.SVGAImageView;
import com.shehuan.niv.NiceImageView;

public class CloseDetailActivity_ViewBinding implements Unbinder {
    private CloseDetailActivity target;

    /**
     * These three views are held only so that unbind can remove their click listeners.
     */
    private View propDegreeTvView;
    private View confirmBtView;
    private View useView;

    public CloseDetailActivity_ViewBinding(CloseDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CloseDetailActivity_ViewBinding(final CloseDetailActivity target, View source) {
        this.target = target;

        View view;
        target.svgaImageView = Utils.findRequiredViewAsType(source, R.id.svgaImageView, "field 'svgaImageView'", SVGAImageView.class);
        target.myHeadIv = Utils.findRequiredViewAsType(source, R.id.iv_head_mine, "field 'myHeadIv'", NiceImageView.class);
        target.tvNameMine = Utils.findRequiredViewAsType(source, R.id.tvNameMine, "field 'tvNameMine'", TextView.class);
        target.friendHeadIv = Utils.findRequiredViewAsType(source, R.id.iv_head_friend, "field 'friendHeadIv'", NiceImageView.class);
        target.tvNameFriend = Utils.findRequiredViewAsType(source, R.id.tvNameFriend, "field 'tvNameFriend'", TextView.class);
        target.chatPb = Utils.findRequiredViewAsType(source, R.id.pb_chat, "field 'chatPb'", ProgressBar.class);
        target.giftPb = Utils.findRequiredViewAsType(source, R.id.pb_gift, "field 'giftPb'", ProgressBar.class);
        target.propPb = Utils.findRequiredViewAsType(source, R.id.pb_prop, "field 'propPb'", ProgressBar.class);
        target.chatDegreeTv = Utils.findRequiredViewAsType(source, R.id.tv_chat_degree, "field 'chatDegreeTv'", TextView.class);
        target.giftDegreeTv = Utils.findRequiredViewAsType(source, R.id.tv_gift_degree, "field 'giftDegreeTv'", TextView.class);
        // propDegreeTv is both a field and a click target, so the view is found once, cast for the
        // field and then reused for the listener.
        view = Utils.findRequiredView(source, R.id.tv_prop_degree, "field 'propDegreeTv' and method 'onViewClicked'");
        target.propDegreeTv = Utils.castView(view, R.id.tv_prop_degree, "field 'propDegreeTv'", TextView.class);
        propDegreeTvView = view;
        // ButterKnife's debouncing listener filters out rapid repeat clicks before calling the
        // activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'confirmBt' and method 'onViewClicked'");
        target.confirmBt = Utils.castView(view, R.id.bt_confirm, "field 'confirmBt'", TextView.class);
        confirmBtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.intiTv = Utils.findRequiredViewAsType(source, R.id.textView1, "field 'intiTv'", TextView.class);
        target.closeTv = Utils.findRequiredViewAsType(source, R.id.tv_close_v, "field 'closeTv'", TextView.class);
        // tv_use has a click handler but no field, so only the view reference is stored.
        view = Utils.findRequiredView(source, R.id.tv_use, "method 'onViewClicked'");
        useView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Clearing target first makes a second unbind throw IllegalStateException. Nulling the
        // fields means late callbacks, such as the animation decode in the activity, see null
        // instead of views from a destroyed layout.
        CloseDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.svgaImageView = null;
        target.myHeadIv = null;
        target.tvNameMine = null;
        target.friendHeadIv = null;
        target.tvNameFriend = null;
        target.chatPb = null;
        target.giftPb = null;
        target.propPb = null;
        target.chatDegreeTv = null;
        target.giftDegreeTv = null;
        target.propDegreeTv = null;
        target.confirmBt = null;
        target.intiTv = null;
        target.closeTv = null;

        propDegreeTvView.setOnClickListener(null);
        propDegreeTvView = null;
        confirmBtView.setOnClickListener(null);
        confirmBtView = null;
        useView.setOnClickListener(null);
        useView = null;
    }
}

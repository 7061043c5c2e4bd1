/*
 * Connects WishDetailDialog's fields to the views of its layout and routes taps on iv_photo and
 * iv_confirm to its onViewClicked. The constructor looks up each required view, failing if one is
 * absent, and keeps the two clickable views. unbind later clears the listeners on those two views
 * and nulls every bound field, so the dialog no longer holds any view.
 */
package com.solvimex.bilinxing.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class WishDetailDialog_ViewBinding implements Unbinder {
    private WishDetailDialog target;

    /**
     * Held only so unbind can detach the iv_photo listener; view7f0904d7 does the same for
     * iv_confirm.
     */
    private View view7f09058b;
    private View view7f0904d7;

    public WishDetailDialog_ViewBinding(WishDetailDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_photo, "field 'photoIv' and method 'onViewClicked'");
        target.photoIv = Utils.castView(view, R.id.iv_photo, "field 'photoIv'", ImageView.class);
        view7f09058b = view;
        // DebouncingOnClickListener ignores taps that arrive before it re-enables itself on the
        // main thread, so a rapid double tap runs onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.sexIv = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'sexIv'", ImageView.class);
        target.giftIv = Utils.findRequiredViewAsType(source, R.id.iv_gift, "field 'giftIv'", ImageView.class);
        target.numTv = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'numTv'", TextView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTv'", TextView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
        target.contentTv = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'contentTv'", TextView.class);
        target.tagIv = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'tagIv'", ImageView.class);
        target.cityTv = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'cityTv'", TextView.class);
        // iv_confirm has no field, only a click binding, so it is looked up as a plain View.
        view = Utils.findRequiredView(source, R.id.iv_confirm, "method 'onViewClicked'");
        view7f0904d7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        WishDetailDialog target = this.target;
        // A second unbind call throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.photoIv = null;
        target.sexIv = null;
        target.giftIv = null;
        target.numTv = null;
        target.nameTv = null;
        target.titleTv = null;
        target.contentTv = null;
        target.tagIv = null;
        target.cityTv = null;

        view7f09058b.setOnClickListener(null);
        view7f09058b = null;
        view7f0904d7.setOnClickListener(null);
        view7f0904d7 = null;
    }
}

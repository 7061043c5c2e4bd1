/*
 * ButterKnife binding for SharePicDialog: the constructor finds rvContent by id in source and
 * assigns it, and findRequiredViewAsType throws if the view is missing or of another type. unbind
 * clears the field and drops the target, so a second unbind throws.
 */
package com.solvimex.bilinxing.widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class SharePicDialog_ViewBinding implements Unbinder {
    private SharePicDialog target;

    public SharePicDialog_ViewBinding(SharePicDialog target, View source) {
        this.target = target;

        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rvContent, "field 'rvContent'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SharePicDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvContent = null;
    }
}

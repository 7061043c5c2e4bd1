/*
 * Looks up the four text views of a BaisTitleDialog inside a given root view, stores them in its
 * fields, and clears them again on unbind. A missing id or a view of the wrong type makes the
 * lookup throw with a message naming the field.
 */
package com.solvimex.bilinxing.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class BaisTitleDialog_ViewBinding implements Unbinder {
    private BaisTitleDialog target;

    public BaisTitleDialog_ViewBinding(BaisTitleDialog target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
        target.tvZ = Utils.findRequiredViewAsType(source, R.id.tv_z, "field 'tvZ'", TextView.class);
        target.tvY = Utils.findRequiredViewAsType(source, R.id.tv_y, "field 'tvY'", TextView.class);
    }

    @Override
    public void unbind() {
        BaisTitleDialog target = this.target;
        // A second unbind call fails here, because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.content = null;
        target.tvZ = null;
        target.tvY = null;
    }
}

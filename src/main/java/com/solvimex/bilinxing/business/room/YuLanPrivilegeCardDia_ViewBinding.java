/*
 * Binds the privilege card dialog's views: it stores the background image and animated cover view
 * into the target's fields and routes taps on the text view to the target's onViewClicked().
 * unbind() reverses both steps.
 */
package com.solvimex.bilinxing.business.room;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;
import com.opensource.svgaplayer.SVGAImageView;

public class YuLanPrivilegeCardDia_ViewBinding implements Unbinder {
    private YuLanPrivilegeCardDia target;

    private View view7f090d27;

    public YuLanPrivilegeCardDia_ViewBinding(YuLanPrivilegeCardDia target, View source) {
        this.target = target;

        View view;
        target.ivBg = Utils.findRequiredViewAsType(source, R.id.ivBg, "field 'ivBg'", ImageView.class);
        target.ivCoverSVGA = Utils.findRequiredViewAsType(source, R.id.ivCoverSVGA, "field 'ivCoverSVGA'", SVGAImageView.class);
        // findRequiredView throws if the layout has no such id. The view is kept in a field so
        // that unbind() can detach the listener later.
        view = Utils.findRequiredView(source, R.id.tvText, "method 'onViewClicked'");
        view7f090d27 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        YuLanPrivilegeCardDia target = this.target;
        // Bindings can be cleared only once; a second call fails here before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBg = null;
        target.ivCoverSVGA = null;

        view7f090d27.setOnClickListener(null);
        view7f090d27 = null;
    }
}

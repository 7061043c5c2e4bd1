/*
 * Wires BaisZPan's child views into its fields and its five clickable controls to onViewClicked,
 * and undoes both on unbind. Each lookup throws if the id is absent or the view has another type,
 * with a message naming the field and method. The click views are kept in their own fields so that
 * unbind can detach their listeners later.
 */
package com.solvimex.bilinxing.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.dzpz.view.DzpView;

public class BaisZPan_ViewBinding implements Unbinder {
    private BaisZPan target;

    private View tvYzddClickView;
    private View tvZpzjClickView;
    private View ivSxClickView;
    private View ivSqClickView;
    private View ivGoClickView;

    /**
     * Used for a view that is its own root, such as BaisZPan, which inflates its layout into
     * itself, so lookups start from the target.
     */
    public BaisZPan_ViewBinding(BaisZPan target) {
        this(target, target);
    }

    public BaisZPan_ViewBinding(final BaisZPan target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_yzdd, "field 'tvYzdd' and method 'onViewClicked'");
        target.tvYzdd = Utils.castView(view, R.id.tv_yzdd, "field 'tvYzdd'", TextView.class);
        tvYzddClickView = view;
        // DebouncingOnClickListener ignores clicks arriving in quick succession, so a fast double
        // tap reaches onViewClicked once. The same wrapper is set on each of the five controls.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_zpzj, "field 'tvZpzj' and method 'onViewClicked'");
        target.tvZpzj = Utils.castView(view, R.id.tv_zpzj, "field 'tvZpzj'", TextView.class);
        tvZpzjClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_sx, "field 'ivSx' and method 'onViewClicked'");
        target.ivSx = Utils.castView(view, R.id.iv_sx, "field 'ivSx'", ImageView.class);
        ivSxClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_sq, "field 'ivSq' and method 'onViewClicked'");
        target.ivSq = Utils.castView(view, R.id.iv_sq, "field 'ivSq'", ImageView.class);
        ivSqClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // dzp and ll are bound as fields only and get no click listener.
        target.dzp = Utils.findRequiredViewAsType(source, R.id.dzp, "field 'dzp'", DzpView.class);
        view = Utils.findRequiredView(source, R.id.iv_go, "field 'ivGo' and method 'onViewClicked'");
        target.ivGo = Utils.castView(view, R.id.iv_go, "field 'ivGo'", ImageView.class);
        ivGoClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        BaisZPan target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the panel's view fields are null, so BaisZPan code that touches them after
        // unbind would fail.
        target.tvYzdd = null;
        target.tvZpzj = null;
        target.ivSx = null;
        target.ivSq = null;
        target.dzp = null;
        target.ivGo = null;
        target.ll = null;

        // Removing the listeners stops these views from holding the anonymous listeners, which
        // reference target.
        tvYzddClickView.setOnClickListener(null);
        tvYzddClickView = null;
        tvZpzjClickView.setOnClickListener(null);
        tvZpzjClickView = null;
        ivSxClickView.setOnClickListener(null);
        ivSxClickView = null;
        ivSqClickView.setOnClickListener(null);
        ivSqClickView = null;
        ivGoClickView.setOnClickListener(null);
        ivGoClickView = null;
    }
}

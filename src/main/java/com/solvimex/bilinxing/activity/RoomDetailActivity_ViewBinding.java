/*
 * Connects RoomDetailActivity's click handler to its layout. It finds the report text, the room
 * image, the host image and the favourite star by id, and sends taps on each of them to
 * onViewClicked. It assigns no activity fields, because that activity looks up its views itself.
 * unbind removes the four listeners and drops the stored views.
 */
package com.solvimex.bilinxing.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class RoomDetailActivity_ViewBinding implements Unbinder {
    private RoomDetailActivity target;

    private View view7f090fc9;
    private View view7f090531;
    private View view7f090588;
    private View view7f0903dd;

    public RoomDetailActivity_ViewBinding(RoomDetailActivity target) {
        // Looks views up under the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public RoomDetailActivity_ViewBinding(final RoomDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each view is required, so the binding fails at once if any of the four ids is missing
        // from the layout. Each view is kept so that unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.tv_tip_off, "method 'onViewClicked'");
        view7f090fc9 = view;
        // The debouncing listener drops taps that come right after the previous one, so a double
        // tap does not start two collect requests or open two report pages.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_head, "method 'onViewClicked'");
        view7f090531 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_owner_head, "method 'onViewClicked'");
        view7f090588 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivCollect, "method 'onViewClicked'");
        view7f0903dd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is cleared first, so a second call to unbind throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing each listener drops its reference to the activity, so the views no longer hold
        // it.
        view7f090fc9.setOnClickListener(null);
        view7f090fc9 = null;
        view7f090531.setOnClickListener(null);
        view7f090531 = null;
        view7f090588.setOnClickListener(null);
        view7f090588 = null;
        view7f0903dd.setOnClickListener(null);
        view7f0903dd = null;
    }
}

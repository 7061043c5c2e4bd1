/*
 * Wires the dialog's fields to views looked up by id in the inflated layout and routes taps on
 * five views to LuYingDialog.onViewClicked. Lookups go through ButterKnife's Utils, which throw an
 * exception naming the field when an id is missing or the view has the wrong type. Each view that
 * gets a listener is also kept here so unbind can detach it. unbind clears the dialog's fields and
 * can run only once.
 */
package com.solvimex.bilinxing.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class LuYingDialog_ViewBinding implements Unbinder {
    private LuYingDialog target;
    private View viewTvNext;
    private View viewIvDjly;
    private View viewLlBf;
    private View viewTvCxlz;
    private View viewTvQx;

    public LuYingDialog_ViewBinding(LuYingDialog target, View source) {
        this.target = target;

        View view;
        // Clickable views are fetched as plain Views and then cast, so the View can be kept for
        // removing its listener later.
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
        target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
        viewTvNext = view;
        // The debouncing listener drops rapid repeat taps, so a double tap does not toggle
        // recording or playback twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ed = Utils.findRequiredViewAsType(source, R.id.ed, "field 'ed'", EditText.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_djly, "field 'ivDjly' and method 'onViewClicked'");
        target.ivDjly = Utils.castView(view, R.id.iv_djly, "field 'ivDjly'", ImageView.class);
        viewIvDjly = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivDh = Utils.findRequiredViewAsType(source, R.id.iv_dh, "field 'ivDh'", ImageView.class);
        target.rlLy = Utils.findRequiredViewAsType(source, R.id.rl_ly, "field 'rlLy'", RelativeLayout.class);
        target.tvZt = Utils.findRequiredViewAsType(source, R.id.tv_zt, "field 'tvZt'", TextView.class);
        target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
        target.ivPlayDh = Utils.findRequiredViewAsType(source, R.id.iv_play_dh, "field 'ivPlayDh'", ImageView.class);
        target.tvMiao = Utils.findRequiredViewAsType(source, R.id.tv_miao, "field 'tvMiao'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_bf, "field 'llBf' and method 'onViewClicked'");
        target.llBf = Utils.castView(view, R.id.ll_bf, "field 'llBf'", LinearLayout.class);
        viewLlBf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cxlz, "field 'tvCxlz' and method 'onViewClicked'");
        target.tvCxlz = Utils.castView(view, R.id.tv_cxlz, "field 'tvCxlz'", TextView.class);
        viewTvCxlz = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rlPlay = Utils.findRequiredViewAsType(source, R.id.rl_play, "field 'rlPlay'", LinearLayout.class);
        // tv_qx has no field in the dialog, so only its View is kept for unbinding.
        view = Utils.findRequiredView(source, R.id.tv_qx, "method 'onViewClicked'");
        viewTvQx = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        LuYingDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a second unbind throw.
        this.target = null;

        // These nulls are what the dialog's checks on tvTime, ivPlay and ivDh detect when a tick
        // or callback arrives late.
        target.tvNext = null;
        target.ed = null;
        target.tvTime = null;
        target.ivDjly = null;
        target.ivDh = null;
        target.rlLy = null;
        target.tvZt = null;
        target.ivPlay = null;
        target.ivPlayDh = null;
        target.tvMiao = null;
        target.llBf = null;
        target.tvCxlz = null;
        target.rlPlay = null;

        // Detaching the listeners stops the views from keeping the dialog reachable through the
        // anonymous listeners.
        viewTvNext.setOnClickListener(null);
        viewTvNext = null;
        viewIvDjly.setOnClickListener(null);
        viewIvDjly = null;
        viewLlBf.setOnClickListener(null);
        viewLlBf = null;
        viewTvCxlz.setOnClickListener(null);
        viewTvCxlz = null;
        viewTvQx.setOnClickListener(null);
        viewTvQx = null;
    }
}

/*
 * Connects a PKView to the child views in its layout. The constructor finds each view by its
 * resource id and stores most of them in the PKView's fields. Clicks on fifteen of those views are
 * routed to the PKView's single onViewClicked method, which tells them apart by the view it
 * receives. The clickable views are also kept in this object so that unbind can later remove their
 * listeners. Binding has to happen before PKView reads any bound field, and unbind may run only
 * once after binding, when it clears both the fields and the listeners.
 */
package com.solvimex.bilinxing.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;
import com.shehuan.niv.NiceImageView;

/**
 * Holds the link between one PKView and its views for the lifetime of that binding; the Unbinder
 * interface lets the owner release everything through a single unbind call.
 */
public class PKView_ViewBinding implements Unbinder {
    /**
     * The PKView being bound; it is set to null by unbind, and that null is how a second unbind is
     * detected and rejected.
     */
    private PKView target;

    /**
     * Each of these fields keeps a view that received a click listener, so unbind can call
     * setOnClickListener(null) on exactly those views even when the PKView has no field for them,
     * as with ivTitle and ivShangla.
     */
    private View ivDengdaizhongClickView;
    private View tvHksTimeClickView;
    private View tvPkZhongClickView;
    private View tvWfjsClickView;
    private View ivRoomFmZClickView;
    private View ivRoomFmYClickView;
    private View ivPkZhongZ3ClickView;
    private View ivPkZhongZ2ClickView;
    private View ivPkZhongZ1ClickView;
    private View llXialaClickView;
    private View ivPkZhongY1ClickView;
    private View ivPkZhongY2ClickView;
    private View ivPkZhongY3ClickView;
    private View ivTitleClickView;
    private View ivShanglaClickView;

    /**
     * Uses the PKView itself as the root to search. This works because PKView is a View, so its
     * own children are found by id.
     */
    public PKView_ViewBinding(PKView target) {
        this(target, target);
    }

    /**
     * Looks up each view under source, casts it, assigns it to target, and attaches click
     * forwarding where needed, in that order. Any missing id or wrong type throws before the
     * remaining views are bound, so a partly bound PKView must not be used.
     */
    public PKView_ViewBinding(final PKView target, View source) {
        this.target = target;

        // A single local is reused, holding each clickable view between lookup, cast and listener
        // setup.
        View view;
        // findRequiredViewAsType finds the view and casts it in one step; a missing or mistyped
        // view throws, and the quoted description names the field in that error.
        target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", RelativeLayout.class);
        // Clickable views are found first as plain Views so that one reference can serve both for
        // the typed field and for the listener; the description names both the field and the
        // method in case the lookup fails.
        view = Utils.findRequiredView(source, R.id.iv_dengdaizhong, "field 'ivDengdaizhong' and method 'onViewClicked'");
        // castView checks that the found view is an ImageView and throws with the field
        // description if it is not.
        target.ivDengdaizhong = Utils.castView(view, R.id.iv_dengdaizhong, "field 'ivDengdaizhong'", ImageView.class);
        // Saved here because unbind must detach this listener even after the PKView's own field
        // has been cleared.
        ivDengdaizhongClickView = view;
        // DebouncingOnClickListener drops a click that arrives before it has re-enabled itself, so
        // a fast double tap reaches onViewClicked once. Every clickable view forwards to the same
        // method with the clicked view as its argument.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The remaining plain lookups follow the same pattern: each one is required and typed,
        // with no listener.
        target.iv_pk_t_bg = Utils.findRequiredViewAsType(source, R.id.iv_pk_t_bg, "field 'iv_pk_t_bg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_hks_time, "field 'tvHksTime' and method 'onViewClicked'");
        target.tvHksTime = Utils.castView(view, R.id.tv_hks_time, "field 'tvHksTime'", TextView.class);
        tvHksTimeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pk_zhong, "field 'tvPkZhong' and method 'onViewClicked'");
        target.tvPkZhong = Utils.castView(view, R.id.tv_pk_zhong, "field 'tvPkZhong'", TextView.class);
        tvPkZhongClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_wfjs, "field 'tvWfjs' and method 'onViewClicked'");
        target.tvWfjs = Utils.castView(view, R.id.tv_wfjs, "field 'tvWfjs'", TextView.class);
        tvWfjsClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvRoomZTitle = Utils.findRequiredViewAsType(source, R.id.tv_room_z_title, "field 'tvRoomZTitle'", TextView.class);
        target.tvRoomYTitle = Utils.findRequiredViewAsType(source, R.id.tv_room_y_title, "field 'tvRoomYTitle'", TextView.class);
        target.llJdt = Utils.findRequiredViewAsType(source, R.id.ll_jdt, "field 'llJdt'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_room_fm_z, "field 'ivRoomFmZ' and method 'onViewClicked'");
        // Typed as NiceImageView from the com.shehuan.niv library, so the layout must declare that
        // class at this id for the cast to succeed.
        target.ivRoomFmZ = Utils.castView(view, R.id.iv_room_fm_z, "field 'ivRoomFmZ'", NiceImageView.class);
        ivRoomFmZClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.ivFmZ = Utils.findRequiredViewAsType(source, R.id.iv_fm_z, "field 'ivFmZ'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_room_fm_y, "field 'ivRoomFmY' and method 'onViewClicked'");
        target.ivRoomFmY = Utils.castView(view, R.id.iv_room_fm_y, "field 'ivRoomFmY'", NiceImageView.class);
        ivRoomFmYClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.ivFmY = Utils.findRequiredViewAsType(source, R.id.iv_fm_y, "field 'ivFmY'", ImageView.class);
        target.tvPkZbTime = Utils.findRequiredViewAsType(source, R.id.tv_pk_zb_time, "field 'tvPkZbTime'", TextView.class);
        target.llPkZb = Utils.findRequiredViewAsType(source, R.id.ll_pk_zb, "field 'llPkZb'", LinearLayout.class);
        target.llPkZhong1 = Utils.findRequiredViewAsType(source, R.id.ll_pk_zhong_1, "field 'llPkZhong1'", LinearLayout.class);
        // The capitalised field name RlPkZhong2 is the name PKView declares, and the description
        // string quotes it exactly.
        target.RlPkZhong2 = Utils.findRequiredViewAsType(source, R.id.rl_pk_zhong_2, "field 'RlPkZhong2'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_pk_zhong_z_3, "field 'ivPkZhongZ3' and method 'onViewClicked'");
        target.ivPkZhongZ3 = Utils.castView(view, R.id.iv_pk_zhong_z_3, "field 'ivPkZhongZ3'", ImageView.class);
        ivPkZhongZ3ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_pk_zhong_z_2, "field 'ivPkZhongZ2' and method 'onViewClicked'");
        target.ivPkZhongZ2 = Utils.castView(view, R.id.iv_pk_zhong_z_2, "field 'ivPkZhongZ2'", ImageView.class);
        ivPkZhongZ2ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_pk_zhong_z_1, "field 'ivPkZhongZ1' and method 'onViewClicked'");
        target.ivPkZhongZ1 = Utils.castView(view, R.id.iv_pk_zhong_z_1, "field 'ivPkZhongZ1'", ImageView.class);
        ivPkZhongZ1ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvPkPkzhongTime = Utils.findRequiredViewAsType(source, R.id.tv_pk_pkzhong_time, "field 'tvPkPkzhongTime'", TextView.class);
        target.tvZNum = Utils.findRequiredViewAsType(source, R.id.tv_z_num, "field 'tvZNum'", TextView.class);
        target.tvYNum = Utils.findRequiredViewAsType(source, R.id.tv_y_num, "field 'tvYNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_xiala, "field 'llXiala' and method 'onViewClicked'");
        target.llXiala = Utils.castView(view, R.id.ll_xiala, "field 'llXiala'", LinearLayout.class);
        llXialaClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_pk_zhong_y_1, "field 'ivPkZhongY1' and method 'onViewClicked'");
        target.ivPkZhongY1 = Utils.castView(view, R.id.iv_pk_zhong_y_1, "field 'ivPkZhongY1'", ImageView.class);
        ivPkZhongY1ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_pk_zhong_y_2, "field 'ivPkZhongY2' and method 'onViewClicked'");
        target.ivPkZhongY2 = Utils.castView(view, R.id.iv_pk_zhong_y_2, "field 'ivPkZhongY2'", ImageView.class);
        ivPkZhongY2ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_pk_zhong_y_3, "field 'ivPkZhongY3' and method 'onViewClicked'");
        target.ivPkZhongY3 = Utils.castView(view, R.id.iv_pk_zhong_y_3, "field 'ivPkZhongY3'", ImageView.class);
        ivPkZhongY3ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Bound as ScroRecyView, so the view at R.id.srv must be of that type for the cast to
        // succeed.
        target.srv = Utils.findRequiredViewAsType(source, R.id.srv, "field 'srv'", ScroRecyView.class);
        target.tvPkZhongTime = Utils.findRequiredViewAsType(source, R.id.tv_pk_zhong_time, "field 'tvPkZhongTime'", TextView.class);
        // Only the click is wired here; PKView keeps no field for this view, so its reference
        // lives only in ivTitleClickView.
        view = Utils.findRequiredView(source, R.id.iv_title, "method 'onViewClicked'");
        ivTitleClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Wired for clicks only, like iv_title: no PKView field, only ivShanglaClickView.
        view = Utils.findRequiredView(source, R.id.iv_shangla, "method 'onViewClicked'");
        ivShanglaClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    /**
     * Reverses the constructor: it detaches the PKView first, then clears the twenty-nine view
     * fields, then removes all fifteen click listeners.
     */
    @Override
    public void unbind() {
        PKView target = this.target;
        // A second call finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are touched, so the state check above rejects any later call.
        this.target = null;

        // After these assignments, code in PKView that reads a bound field gets null, so view
        // access has to stop once unbinding has happened.
        target.nsv = null;
        target.ivDengdaizhong = null;
        target.iv_pk_t_bg = null;
        target.tvHksTime = null;
        target.tvPkZhong = null;
        target.tvWfjs = null;
        target.tvRoomZTitle = null;
        target.tvRoomYTitle = null;
        target.llJdt = null;
        target.ivRoomFmZ = null;
        target.ivFmZ = null;
        target.ivRoomFmY = null;
        target.ivFmY = null;
        target.tvPkZbTime = null;
        target.llPkZb = null;
        target.llPkZhong1 = null;
        target.RlPkZhong2 = null;
        target.ivPkZhongZ3 = null;
        target.ivPkZhongZ2 = null;
        target.ivPkZhongZ1 = null;
        target.tvPkPkzhongTime = null;
        target.tvZNum = null;
        target.tvYNum = null;
        target.llXiala = null;
        target.ivPkZhongY1 = null;
        target.ivPkZhongY2 = null;
        target.ivPkZhongY3 = null;
        target.srv = null;
        target.tvPkZhongTime = null;

        // Removing each listener drops the anonymous listener's reference to the PKView; the saved
        // view reference is then cleared too.
        ivDengdaizhongClickView.setOnClickListener(null);
        ivDengdaizhongClickView = null;
        tvHksTimeClickView.setOnClickListener(null);
        tvHksTimeClickView = null;
        tvPkZhongClickView.setOnClickListener(null);
        tvPkZhongClickView = null;
        tvWfjsClickView.setOnClickListener(null);
        tvWfjsClickView = null;
        ivRoomFmZClickView.setOnClickListener(null);
        ivRoomFmZClickView = null;
        ivRoomFmYClickView.setOnClickListener(null);
        ivRoomFmYClickView = null;
        ivPkZhongZ3ClickView.setOnClickListener(null);
        ivPkZhongZ3ClickView = null;
        ivPkZhongZ2ClickView.setOnClickListener(null);
        ivPkZhongZ2ClickView = null;
        ivPkZhongZ1ClickView.setOnClickListener(null);
        ivPkZhongZ1ClickView = null;
        llXialaClickView.setOnClickListener(null);
        llXialaClickView = null;
        ivPkZhongY1ClickView.setOnClickListener(null);
        ivPkZhongY1ClickView = null;
        ivPkZhongY2ClickView.setOnClickListener(null);
        ivPkZhongY2ClickView = null;
        ivPkZhongY3ClickView.setOnClickListener(null);
        ivPkZhongY3ClickView = null;
        ivTitleClickView.setOnClickListener(null);
        ivTitleClickView = null;
        ivShanglaClickView.setOnClickListener(null);
        ivShanglaClickView = null;
    }
}

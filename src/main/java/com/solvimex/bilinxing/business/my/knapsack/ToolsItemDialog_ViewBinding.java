/*
 * Connects a ToolsItemDialog to its layout through ButterKnife's Unbinder contract. The
 * constructor assigns every view field of the dialog from the source view. For the minus, plus,
 * target-row and confirm views, it also keeps a reference and attaches a debouncing click listener
 * that forwards to onViewClicked. unbind reverses this: it nulls the dialog's fields, then
 * detaches the four listeners and drops the kept references.
 */
package com.solvimex.bilinxing.business.my.knapsack;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class ToolsItemDialog_ViewBinding implements Unbinder {
    private ToolsItemDialog target;

    /**
     * These four references are kept only so unbind can remove the click listeners from these
     * views.
     */
    private View ivJianView;
    private View ivJiaView;
    private View rlUsView;
    private View tvClickView;

    /**
     * Only a two-argument constructor exists, so the caller must pass the dialog's inflated view
     * as the root to search.
     */
    public ToolsItemDialog_ViewBinding(ToolsItemDialog target, View source) {
        this.target = target;

        View view;
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvNumAll = Utils.findRequiredViewAsType(source, R.id.tv_num_all, "field 'tvNumAll'", TextView.class);
        target.ivTool = Utils.findRequiredViewAsType(source, R.id.iv_tool, "field 'ivTool'", ImageView.class);
        target.tvMess = Utils.findRequiredViewAsType(source, R.id.tv_mess, "field 'tvMess'", TextView.class);
        // Clickable views are looked up once with findRequiredView and then cast with castView, so
        // the same instance serves both the field and the listener. The description names both
        // uses in any error.
        view = Utils.findRequiredView(source, R.id.iv_jian, "field 'ivJian' and method 'onViewClicked'");
        target.ivJian = Utils.castView(view, R.id.iv_jian, "field 'ivJian'", ImageView.class);
        ivJianView = view;
        // DebouncingOnClickListener suppresses a click that arrives right after another, so rapid
        // taps on plus or minus are not all delivered.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_jia, "field 'ivJia' and method 'onViewClicked'");
        target.ivJia = Utils.castView(view, R.id.iv_jia, "field 'ivJia'", ImageView.class);
        ivJiaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivUs = Utils.findRequiredViewAsType(source, R.id.iv_us, "field 'ivUs'", ImageView.class);
        target.tvUsName = Utils.findRequiredViewAsType(source, R.id.tv_us_name, "field 'tvUsName'", TextView.class);
        target.tvUsId = Utils.findRequiredViewAsType(source, R.id.tv_us_id, "field 'tvUsId'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_us, "field 'rlUs' and method 'onViewClicked'");
        target.rlUs = Utils.castView(view, R.id.rl_us, "field 'rlUs'", RelativeLayout.class);
        rlUsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_click, "field 'tvClick' and method 'onViewClicked'");
        target.tvClick = Utils.castView(view, R.id.tv_click, "field 'tvClick'", TextView .class);
        tvClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tv_chose_num is bound as a field only; the dialog's own TextWatcher handles its input.
        target.tv_chose_num = Utils.findRequiredViewAsType(source, R.id.tv_chose_num, "field 'tv_chose_num'", EditText .class);
    }

    @Override
    public void unbind() {
        ToolsItemDialog target = this.target;
        // Throws if unbind runs twice. The target is cleared before the fields, so the check holds
        // from here on.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.tvNumAll = null;
        target.ivTool = null;
        target.tvMess = null;
        target.ivJian = null;
        target.ivJia = null;
        target.ivUs = null;
        target.tvUsName = null;
        target.tvUsId = null;
        target.rlUs = null;
        target.tvClick = null;
        target.tv_chose_num = null;

        // Listeners are detached so these views no longer hold callbacks into the dialog.
        ivJianView.setOnClickListener(null);
        ivJianView = null;
        ivJiaView.setOnClickListener(null);
        ivJiaView = null;
        rlUsView.setOnClickListener(null);
        rlUsView = null;
        tvClickView.setOnClickListener(null);
        tvClickView = null;
    }
}

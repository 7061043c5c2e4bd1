/*
 * Connects one inflated item view to a NewUserHomeInfoFragment.Item. The constructor looks up
 * fourteen views by id, stores them in the item's fields, and hooks two tap targets to the item's
 * onViewClicked. The two tapped views are kept here so that unbind can detach their listeners and
 * null every field. After unbind, the binding can't be used again.
 */
package com.solvimex.bilinxing.business.homepage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.widget.ScroRecyView;

public class NewUserHomeInfoFragment$Item_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. A null value afterwards marks the binding as
     * cleared.
     */
    private NewUserHomeInfoFragment.Item target;

    /**
     * Kept only so that unbind can remove the click listeners set in the constructor.
     */
    private View view7f09109e;
    private View view7f0910a3;

    public NewUserHomeInfoFragment$Item_ViewBinding(final NewUserHomeInfoFragment.Item target, View source) {
        this.target = target;

        View view;
        // Each lookup throws, naming the field, if the id is absent from source or the view has
        // another type. The layout must therefore contain every one of these views.
        target.rvMedal = Utils.findRequiredViewAsType(source, R.id.rvMedal, "field 'rvMedal'", RecyclerView.class);
        target.tv_no_data_medal = Utils.findRequiredViewAsType(source, R.id.tv_no_data_medal, "field 'tv_no_data_medal'", TextView.class);
        target.iv_id_liang = Utils.findRequiredViewAsType(source, R.id.iv_id_liang, "field 'iv_id_liang'", ImageView.class);
        target.tv_id = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tv_id'", TextView.class);
        target.iv_copy = Utils.findRequiredViewAsType(source, R.id.iv_copy, "field 'iv_copy'", ImageView.class);
        target.iv_qyzb = Utils.findRequiredViewAsType(source, R.id.iv_qyzb, "field 'iv_qyzb'", ImageView.class);
        target.tv_qyzb = Utils.findRequiredViewAsType(source, R.id.tv_qyzb, "field 'tv_qyzb'", TextView.class);
        target.tv_gunzhu_num = Utils.findRequiredViewAsType(source, R.id.tv_gunzhu_num, "field 'tv_gunzhu_num'", TextView.class);
        target.tv_fans_num = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'tv_fans_num'", TextView.class);
        target.rv_age_other = Utils.findRequiredViewAsType(source, R.id.rv_age_other, "field 'rv_age_other'", RecyclerView.class);
        target.tv_sign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tv_sign'", TextView.class);
        target.tv_gift_wall = Utils.findRequiredViewAsType(source, R.id.tv_gift_wall, "field 'tv_gift_wall'", TextView.class);
        target.tv_liwu_number = Utils.findRequiredViewAsType(source, R.id.tv_liwu_number, "field 'tv_liwu_number'", TextView.class);
        target.srvUsGift = Utils.findRequiredViewAsType(source, R.id.srv_us_gift, "field 'srvUsGift'", ScroRecyView.class);
        view = Utils.findRequiredView(source, R.id.v_empty, "method 'onViewClicked'");
        view7f09109e = view;
        // The debouncing listener drops a quick repeat tap, so a fast double tap reaches
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This second target shares onViewClicked, and the item tells the two apart by view id.
        view = Utils.findRequiredView(source, R.id.v_empty_gift, "method 'onViewClicked'");
        view7f0910a3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        NewUserHomeInfoFragment.Item target = this.target;
        // A second call to unbind throws here, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvMedal = null;
        target.tv_no_data_medal = null;
        target.iv_id_liang = null;
        target.tv_id = null;
        target.iv_copy = null;
        target.iv_qyzb = null;
        target.tv_qyzb = null;
        target.tv_gunzhu_num = null;
        target.tv_fans_num = null;
        target.rv_age_other = null;
        target.tv_sign = null;
        target.tv_gift_wall = null;
        target.tv_liwu_number = null;
        target.srvUsGift = null;

        // Removing the listeners means the views no longer hold a reference back to the item once
        // unbound.
        view7f09109e.setOnClickListener(null);
        view7f09109e = null;
        view7f0910a3.setOnClickListener(null);
        view7f0910a3 = null;
    }
}

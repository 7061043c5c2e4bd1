/*
 * Binds the sixteen view fields of a PingLunXqItem to views in its row layout and clears them
 * again on unbind. Each lookup uses Butter Knife's required-view helper, so a missing id or a
 * wrong view type fails during construction with a message that names the field. No listeners are
 * attached here because the item sets its own handlers in refresh, which means unbind only has to
 * null field references.
 */
package com.solvimex.bilinxing.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class PingLunXqItem_ViewBinding implements Unbinder {
    private PingLunXqItem target;

    /**
     * The target is held only until unbind, so this binding keeps no other state.
     */
    public PingLunXqItem_ViewBinding(PingLunXqItem target, View source) {
        this.target = target;

        target.tvPlNum = Utils.findRequiredViewAsType(source, R.id.tv_pl_num, "field 'tvPlNum'", TextView.class);
        target.ivUser = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'ivUser'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.amv = Utils.findRequiredViewAsType(source, R.id.amv, "field 'amv'", NewAgeMoneyView.class);
        target.tvCon = Utils.findRequiredViewAsType(source, R.id.tv_con, "field 'tvCon'", TextView.class);
        target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
        target.ivPlayDh = Utils.findRequiredViewAsType(source, R.id.iv_play_dh, "field 'ivPlayDh'", ImageView.class);
        target.tvMiao = Utils.findRequiredViewAsType(source, R.id.tv_miao, "field 'tvMiao'", TextView.class);
        target.llBf = Utils.findRequiredViewAsType(source, R.id.ll_bf, "field 'llBf'", LinearLayout.class);
        target.llCon = Utils.findRequiredViewAsType(source, R.id.ll_con, "field 'llCon'", LinearLayout.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvHf = Utils.findRequiredViewAsType(source, R.id.tv_hf, "field 'tvHf'", TextView.class);
        target.tv_pingbi = Utils.findRequiredViewAsType(source, R.id.tv_pingbi, "field 'tv_pingbi'", TextView.class);
        target.tvSc = Utils.findRequiredViewAsType(source, R.id.tv_sc, "field 'tvSc'", TextView.class);
        target.ivDz = Utils.findRequiredViewAsType(source, R.id.iv_dz, "field 'ivDz'", ImageView.class);
        target.tvDz = Utils.findRequiredViewAsType(source, R.id.tv_dz, "field 'tvDz'", TextView.class);
    }

    @Override
    public void unbind() {
        PingLunXqItem target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing this.target before the fields makes any later unbind throw above instead of
        // nulling fields on a holder that was already released.
        this.target = null;

        // After these assignments the holder keeps no reference to any view in its row.
        target.tvPlNum = null;
        target.ivUser = null;
        target.tvName = null;
        target.amv = null;
        target.tvCon = null;
        target.ivPlay = null;
        target.ivPlayDh = null;
        target.tvMiao = null;
        target.llBf = null;
        target.llCon = null;
        target.tvTime = null;
        target.tvHf = null;
        target.tv_pingbi = null;
        target.tvSc = null;
        target.ivDz = null;
        target.tvDz = null;
    }
}

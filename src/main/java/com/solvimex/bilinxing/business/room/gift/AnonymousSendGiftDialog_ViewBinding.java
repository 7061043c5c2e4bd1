/*
 * Binds an AnonymousSendGiftDialog to its inflated layout in the Butter Knife style. The
 * constructor looks up twelve views by id into the dialog's fields and wires three of them (ll_cz,
 * ll_chose, tv_zs) to the dialog's onViewClicked. Each lookup fails with an exception naming the
 * field when the id is missing or the view has the wrong type. unbind undoes both halves and may
 * be called only once per binding.
 */
package com.solvimex.bilinxing.business.room.gift;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.widget.ScroRecyView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class AnonymousSendGiftDialog_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null here marks the binding as already
     * released.
     */
    private AnonymousSendGiftDialog target;

    /**
     * The three clickable views are kept so unbind can detach their listeners; tv_zs has no field
     * on the dialog, so this is the only reference held to it.
     */
    private View viewLlChose;
    private View viewLlCz;
    private View viewTvZs;

    public AnonymousSendGiftDialog_ViewBinding(AnonymousSendGiftDialog target, View source) {
        this.target = target;

        View view;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", MagicIndicator.class);
        target.ivRed = Utils.findRequiredViewAsType(source, R.id.iv_red, "field 'ivRed'", ImageView.class);
        target.rcvPer = Utils.findRequiredViewAsType(source, R.id.rcv_per, "field 'rcvPer'", RecyclerView.class);
        target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
        target.tvZsNum = Utils.findRequiredViewAsType(source, R.id.tv_zs_num, "field 'tvZsNum'", TextView.class);
        target.tvJdNum = Utils.findRequiredViewAsType(source, R.id.tv_jd_num, "field 'tvJdNum'", TextView.class);
        // The untyped lookup is used here because the same view both fills llCz and receives a
        // click listener.
        view = Utils.findRequiredView(source, R.id.ll_cz, "field 'llCz' and method 'onViewClicked'");
        target.llCz = Utils.castView(view, R.id.ll_cz, "field 'llCz'", LinearLayout.class);
        viewLlCz = view;
        // The debouncing listener drops rapid repeat clicks, and all three clickable views call
        // the same onViewClicked, so the view passed in is what tells them apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvGinNum = Utils.findRequiredViewAsType(source, R.id.tv_gin_num, "field 'tvGinNum'", TextView.class);
        target.ivXl = Utils.findRequiredViewAsType(source, R.id.iv_xl, "field 'ivXl'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_chose, "field 'llChose' and method 'onViewClicked'");
        target.llChose = Utils.castView(view, R.id.ll_chose, "field 'llChose'", LinearLayout.class);
        viewLlChose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
        target.srvNum = Utils.findRequiredViewAsType(source, R.id.srv_num, "field 'srvNum'", ScroRecyView.class);
        view = Utils.findRequiredView(source, R.id.tv_zs, "method 'onViewClicked'");
        viewTvZs = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        AnonymousSendGiftDialog target = this.target;
        // A second unbind fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.ivRed = null;
        target.rcvPer = null;
        target.vp = null;
        target.tvZsNum = null;
        target.tvJdNum = null;
        target.llCz = null;
        target.tvGinNum = null;
        target.ivXl = null;
        target.llChose = null;
        target.ll = null;
        target.srvNum = null;

        // The listeners capture the constructor's target parameter rather than the field, so they
        // keep the dialog reachable from its views until they are removed here.
        viewLlCz.setOnClickListener(null);
        viewLlCz = null;
        viewLlChose.setOnClickListener(null);
        viewLlChose = null;
        viewTvZs.setOnClickListener(null);
        viewTvZs = null;
    }
}

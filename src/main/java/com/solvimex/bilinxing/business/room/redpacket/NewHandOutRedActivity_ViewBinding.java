/*
 * Connects the activity's fields and click handling to the views of its layout, and undoes this on
 * unbind. The one-argument constructor uses the window's decor view as the lookup root. The
 * two-argument constructor assigns each annotated field by resource id, and for each clickable id
 * keeps the view and attaches a debouncing listener that forwards to onViewClicked. unbind nulls
 * the fields, detaches the listeners and clears target, so a second call throws.
 */
package com.solvimex.bilinxing.business.room.redpacket;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class NewHandOutRedActivity_ViewBinding implements Unbinder {
    /**
     * A null target marks the bindings as already cleared.
     */
    private NewHandOutRedActivity target;

    /**
     * Each of these holds a view with a listener attached, so unbind can detach it later.
     */
    private View view7f090d73;
    private View view7f090f74;
    private View view7f090d9f;
    private View view7f090dba;
    private View view7f0904d2;
    private View view7f090538;
    private View view7f0906c7;

    public NewHandOutRedActivity_ViewBinding(NewHandOutRedActivity target) {
        // Searches the whole window. The layout must already be set, otherwise the required
        // lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    public NewHandOutRedActivity_ViewBinding(final NewHandOutRedActivity target, View source) {
        this.target = target;

        // Throws if the id is missing or the view has another type. The quoted text names the
        // field in that error.
        target.iv_Top = Utils.findRequiredViewAsType(source, R.id.iv_Top, "field 'iv_Top'", ImageView.class);
        target.ivBg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'ivBg'", ImageView.class);
        target.iv_title = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'iv_title'", ImageView.class);
        target.iv_tri = Utils.findRequiredViewAsType(source, R.id.iv_tri, "field 'iv_tri'", ImageView.class);
        target.llHelp = Utils.findRequiredViewAsType(source, R.id.llHelp, "field 'llHelp'", LinearLayout.class);
        // Views that are both a field and clickable are looked up once and then cast, so the field
        // and the listener share the same View.
        View view = Utils.findRequiredView(source, R.id.tv_all_red, "field 'tvAllRed' and method 'onViewClicked'");
        target.tvAllRed = Utils.castView(view, R.id.tv_all_red, "field 'tvAllRed'", TextView.class);
        view7f090d73 = view;
        // The debouncing listener ignores further clicks until its re-enable post runs on the main
        // thread, and that state is shared by every such listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_room_red, "field 'tvRoomRed' and method 'onViewClicked'");
        target.tvRoomRed = Utils.castView(view, R.id.tv_room_red, "field 'tvRoomRed'", TextView.class);
        view7f090f74 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_choose_diamond, "field 'chooseDiamondTv' and method 'onViewClicked'");
        target.chooseDiamondTv = Utils.castView(view, R.id.tv_choose_diamond, "field 'chooseDiamondTv'", TextView.class);
        view7f090d9f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.moneyEt = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'moneyEt'", EditText.class);
        target.moneyDescTv = Utils.findRequiredViewAsType(source, R.id.tv_money_desc, "field 'moneyDescTv'", TextView.class);
        target.chooseTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_choose_time, "field 'chooseTimeTv'", TextView.class);
        target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", EditText.class);
        target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
        target.chooseConditionTv = Utils.findRequiredViewAsType(source, R.id.tv_choose_condition, "field 'chooseConditionTv'", TextView.class);
        target.speakEt = Utils.findRequiredViewAsType(source, R.id.et_speak, "field 'speakEt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'confirmBt' and method 'onViewClicked'");
        target.confirmBt = Utils.castView(view, R.id.tv_confirm, "field 'confirmBt'", TextView.class);
        view7f090dba = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Close, help and the condition row only get click handling and are not stored in activity
        // fields.
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
        view7f0904d2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_help, "method 'onViewClicked'");
        view7f090538 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llJoinCondition, "method 'onViewClicked'");
        view7f0906c7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        NewHandOutRedActivity target = this.target;
        // Clearing target first turns any later unbind call into this exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields makes the activity drop its view references.
        target.iv_Top = null;
        target.ivBg = null;
        target.iv_title = null;
        target.iv_tri = null;
        target.llHelp = null;
        target.tvAllRed = null;
        target.tvRoomRed = null;
        target.chooseDiamondTv = null;
        target.moneyEt = null;
        target.moneyDescTv = null;
        target.chooseTimeTv = null;
        target.etNum = null;
        target.tv3 = null;
        target.chooseConditionTv = null;
        target.speakEt = null;
        target.confirmBt = null;

        // Detaching the listeners removes the views' path back to target through the anonymous
        // listener classes.
        view7f090d73.setOnClickListener(null);
        view7f090d73 = null;
        view7f090f74.setOnClickListener(null);
        view7f090f74 = null;
        view7f090d9f.setOnClickListener(null);
        view7f090d9f = null;
        view7f090dba.setOnClickListener(null);
        view7f090dba = null;
        view7f0904d2.setOnClickListener(null);
        view7f0904d2 = null;
        view7f090538.setOnClickListener(null);
        view7f090538 = null;
        view7f0906c7.setOnClickListener(null);
        view7f0906c7 = null;
    }
}

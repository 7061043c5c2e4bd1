/*
 * A per-item action popup with six options, which it hides or relabels from three flags and from
 * whether listeners are null. The eight-argument constructor stores the flags and listeners, then
 * builds the views. The one-argument constructor only inflates the layout and binds nothing.
 */
package com.solvimex.bilinxing.business.room.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.solvimex.bilinxing.R;

import razerdp.basepopup.BasePopupWindow;

public class RoomItemPopWinRe extends BasePopupWindow {

    public RoomItemPopWinRe(Context context) {
        super(context);
        setContentView(createPopupById(R.layout.popwin_chat_room_re));

    }



    private View.OnClickListener sml;
    private View.OnClickListener bsml;
    private View.OnClickListener fbzwl;
    private View.OnClickListener szlbwl;
    private boolean is_Boss;
    private boolean is_Suo;
    private boolean is_OnM;


    /**
     * Chains to the layout-only constructor so the views exist, and assigns every field before
     * bindView, which reads them.
     */
    public RoomItemPopWinRe(Context context, boolean is_Boss, boolean is_Suo, boolean is_OnM, View.OnClickListener sml, View.OnClickListener bsml, View.OnClickListener fbzwl, View.OnClickListener szlbwl) {
        this(context);

        this.is_Boss = is_Boss;
        this.is_Suo = is_Suo;
        this.is_OnM = is_OnM;
        this.sml = sml;
        this.bsml = bsml;
        this.fbzwl = fbzwl;
        this.szlbwl = szlbwl;
        bindView();
    }

    private void bindView() {
      
        TextView tv_sm = findViewById(R.id.tv_sm);
        TextView tv_bsm = findViewById(R.id.tv_bsm);
        TextView tv_fbzw = findViewById(R.id.tv_fbzw);
        TextView tv_szlbw = findViewById(R.id.tv_szlbw);

        TextView tv_set_boss_male = findViewById(R.id.tv_set_boss_male);

        TextView tv_set_boss_female = findViewById(R.id.tv_set_boss_female);
        // The rules below only hide or relabel, and nothing sets a view back to visible, so their
        // effects add up. For example, is_Suo false, is_Boss true and non-null sml and szlbwl
        // leave tv_sm, tv_bsm, tv_fbzw and a relabelled tv_szlbw, with both boss options hidden.
        if (is_Suo) {
            tv_fbzw.setText(getContext().getString(R.string.jkgzw));

            tv_sm.setVisibility(View.GONE);
            tv_bsm.setVisibility(View.GONE);
            tv_szlbw.setVisibility(View.GONE);

            tv_set_boss_male.setVisibility(View.GONE);
            tv_set_boss_female.setVisibility(View.GONE);

        }

        if (is_Boss){
            tv_szlbw.setText(getContext().getString(R.string.qxlbw));
            tv_set_boss_male.setVisibility(View.GONE);
            tv_set_boss_female.setVisibility(View.GONE);
        }

        if (szlbwl ==null){
            tv_szlbw.setVisibility(View.GONE);
        }
        if (sml ==null){
            tv_sm.setVisibility(View.GONE);
        }

        // The label follows is_OnM even when tv_sm was hidden above. The cast needs an Activity
        // context.
        tv_sm.setText(is_OnM?((Activity) getContext()).getString(R.string.tiaomai) : ((Activity) getContext()).getString(R.string.room_home_shangmai));
        tv_sm.setOnClickListener(sml);
        tv_bsm.setOnClickListener(bsml);
        tv_fbzw.setOnClickListener(fbzwl);
        tv_szlbw.setOnClickListener(szlbwl);
        // Both boss options share szlbwl with tv_szlbw, so that handler can only tell them apart
        // by the View it receives.
        tv_set_boss_male.setOnClickListener(szlbwl);
        tv_set_boss_female.setOnClickListener(szlbwl);
        




    }
}

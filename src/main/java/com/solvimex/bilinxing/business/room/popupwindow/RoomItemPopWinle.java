/*
 * Builds an item action popup from the popwin_chat_room_le layout, with up to six options. Whether
 * each option shows, and what it says, depends on three flags and on which listeners are null. The
 * full constructor sets the layout through the one-argument constructor, stores flags and
 * listeners, and only then binds views. The one-argument constructor alone leaves every option
 * unbound.
 */
package com.solvimex.bilinxing.business.room.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.solvimex.bilinxing.R;

import razerdp.basepopup.BasePopupWindow;

public class RoomItemPopWinle extends BasePopupWindow {

    public RoomItemPopWinle(Context context) {
        super(context);
        setContentView(createPopupById(R.layout.popwin_chat_room_le));

    }



    private View.OnClickListener sml;
    private View.OnClickListener bsml;
    private View.OnClickListener fbzwl;
    private View.OnClickListener szlbwl;
    private boolean is_Boss;
    private boolean is_Suo;
    private boolean is_OnM;


    /**
     * Fields must be assigned before bindView, since it reads all seven of them; calling
     * this(context) first makes the views findable.
     */
    public RoomItemPopWinle(Context context, boolean is_Boss, boolean is_Suo, boolean is_OnM, View.OnClickListener sml, View.OnClickListener bsml, View.OnClickListener fbzwl, View.OnClickListener szlbwl) {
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
      
        TextView tv_sm = (TextView) findViewById(R.id.tv_sm);
        TextView tv_bsm = (TextView) findViewById(R.id.tv_bsm);
        TextView tv_fbzw = (TextView) findViewById(R.id.tv_fbzw);
        TextView tv_szlbw = (TextView) findViewById(R.id.tv_szlbw);

        TextView tv_set_boss_male = (TextView) findViewById(R.id.tv_set_boss_male);

        TextView tv_set_boss_female = (TextView) findViewById(R.id.tv_set_boss_female);
        // Every rule only hides or changes text and never restores visibility, so they combine.
        // With is_Suo true, only tv_fbzw stays visible, relabelled jkgzw, whatever the other flags
        // and listeners.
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

        // A null szlbwl or sml hides its option, even when no flag did.
        if (szlbwl ==null){
            tv_szlbw.setVisibility(View.GONE);
        }
        if (sml ==null){
            tv_sm.setVisibility(View.GONE);
        }

        // The text is set from is_OnM even when tv_sm is hidden, and it needs an Activity context
        // because of the cast.
        tv_sm.setText(is_OnM?((Activity) getContext()).getString(R.string.tiaomai) : ((Activity) getContext()).getString(R.string.room_home_shangmai));
        tv_sm.setOnClickListener(sml);
        tv_bsm.setOnClickListener(bsml);
        tv_fbzw.setOnClickListener(fbzwl);
        tv_szlbw.setOnClickListener(szlbwl);
        // The two boss options reuse szlbwl, so its handler must check the View passed to onClick
        // to know which was tapped.
        tv_set_boss_male.setOnClickListener(szlbwl);
        tv_set_boss_female.setOnClickListener(szlbwl);
        




    }
}

/*
 * Shows a centred dialog that tells the user the blue room declined the PK invitation they sent.
 * The blue room's name is highlighted in HTML, and one button closes the dialog.
 */
package com.solvimex.bilinxing.widget;

import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.BaseBottomDialog;
import com.solvimex.bilinxing.manager.room.RoomImMessageBean;

public class PKinviteWinDialog extends BaseBottomDialog {


    @BindView(R.id.tv_cont)
    TextView tvCont;
    /**
     * Supplied through the constructor; bindView reads the blue room's name from it.
     */
    private final RoomImMessageBean bean;

    public PKinviteWinDialog(RoomImMessageBean bean) {
        this.bean = bean;
        setGravity(Gravity.CENTER);
    }

    @Override
    public void bindView(View v) {
        // The blue room name is wrapped in a coloured font tag between a fixed prefix and a
        // localized string resource, and the result is rendered as HTML.
        String s = "向<font color=#FF2121 >" + bean.getBlue_room_name() + "</font>" + getString(R.string.faqidepkyaoqingyibeijujuehgongxini);
        tvCont.setText(Html.fromHtml(s));
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dia_pk_invite_win;
    }


    @OnClick(R.id.tv_qd)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_qd:
                dismiss();
                break;
        }
    }
}

/*
 * Shows a centred dialog that tells the user they declined a PK invitation from the red room named
 * in the message bean. It has one button, which closes the dialog.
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

public class PKinviteLoseDialog extends BaseBottomDialog {


    @BindView(R.id.tv_cont)
    TextView tvCont;
    /**
     * Supplied through the constructor and read in bindView for the red room's name.
     */
    private final RoomImMessageBean bean;

    public PKinviteLoseDialog(RoomImMessageBean bean) {
        this.bean = bean;
        setGravity(Gravity.CENTER);
    }

    @Override
    public void bindView(View v) {
        // The red room name is wrapped in a font tag with a colour, then followed by a localized
        // string resource; the whole text is parsed as HTML below.
        String s = "您已拒绝<font color=#FF2121 >" + bean.getRed_room_name() + "</font>" + getString(R.string.deokyaoqingduifangbuzhanersheng);
        tvCont.setText(Html.fromHtml(s));
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dia_pk_invite_lose;
    }


    /**
     * tv_qd is the only registered view, so the switch has just one case.
     */
    @OnClick(R.id.tv_qd)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_qd:
                dismiss();
                break;
        }
    }
}

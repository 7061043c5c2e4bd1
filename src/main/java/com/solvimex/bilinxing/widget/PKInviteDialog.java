/*
 * Shows a PK invitation with a live countdown and lets the user accept or reject it through
 * PublicApi, using the match id held by RoomManager. The message bean is passed to the
 * constructor. bindView fills the text and registers a time listener with ErBanApp, and onDestroy
 * removes it. Each tick refreshes the seconds left, and once the stop time passes the dialog
 * rejects the match by itself and closes.
 */
package com.solvimex.bilinxing.widget;

import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.BaseBottomDialog;
import com.solvimex.bilinxing.base.ErBanAppTimeListener;
import com.solvimex.bilinxing.manager.room.RoomImMessageBean;
import com.solvimex.bilinxing.manager.room.RoomManager;

public class PKInviteDialog extends BaseBottomDialog {
    @BindView(R.id.tv_cont)
    TextView tvCont;
    @BindView(R.id.tv_mess)
    TextView tvMess;
    /**
     * Registered with ErBanApp in bindView and removed in onDestroy. Without the removal, ErBanApp
     * would keep calling into a closed dialog.
     */
    private ErBanAppTimeListener timeListener;
    private final RoomImMessageBean bean;

    public PKInviteDialog(RoomImMessageBean roomImMessageBean) {
        this.setGravity(Gravity.CENTER);
        bean = roomImMessageBean;
    }

    @Override
    public void bindView(View view) {
        // getRoom_pk_time() is parsed as a number and divided by 60 with truncation: "300" gives 5
        // and "90" gives 1. The result is inserted into the formatted second line.
        long s = new Long(bean.getRoom_pk_time()) / 60;
        // The red room's name is wrapped in a font tag so Html.fromHtml renders it in #FF2121, and
        // the br tag puts the rest on a new line.
        String s1 = "<font color=#FF2121 >" + bean.getRed_room_name() + "</font>" + getString(R.string.xiangnifaqilekuafangpk) + "<br>" + String.format(getString(R.string.shifouyuingzhanduosfenzjiqingduijue), s + "");
        tvCont.setText(Html.fromHtml(s1));
        timeListener = new ErBanAppTimeListener() {
            @Override
            public void changTime() {
                // Time left is the stop time minus ErBanApp's current time. With a stop time of
                // "1000" and a current time of 990, the message shows 10s.
                long l = new Long(bean.getStop_time()) - ErBanApp.instance.getNowTime();
                // Once the stop time is reached, the dialog rejects the match without waiting for
                // the user. The response is ignored and the dialog closes at once.
                if (l <= 0) {
                    String s1 = "<font color=#FF2121 >" + l + "s</font>" + getString(R.string.houzidongjujue);
                    tvMess.setText(Html.fromHtml(s1));
                    PublicApi.getRoomSpanpkMatchReject(RoomManager.getInstance().mSpanpkId, new ResponseListener() {
                        @Override
                        public void success(Object res) {

                        }

                        @Override
                        public void error(String res) {

                        }
                    });
                    dismiss();
                } else {
                    String s1 = "<font color=#FF2121 >" + l + "s</font>" + getString(R.string.houzidongjujue);
                    tvMess.setText(Html.fromHtml(s1));
                }
            }
        };
        ErBanApp.instance.addTimeListener(timeListener);
    }

    @OnClick({R.id.tv_jj, R.id.tv_js})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_jj:
                // Rejecting or accepting closes the dialog only on success. On error it stays
                // open, so the user can press again.
                PublicApi.getRoomSpanpkMatchReject(RoomManager.getInstance().mSpanpkId, new ResponseListener() {
                    @Override
                    public void success(Object res) {
                        dismiss();
                    }

                    @Override
                    public void error(String res) {

                    }
                });
                break;
            case R.id.tv_js:
                PublicApi.getRoomSpanpkMatchAccept(RoomManager.getInstance().mSpanpkId, new ResponseListener() {
                    @Override
                    public void success(Object res) {
                        dismiss();
                    }

                    @Override
                    public void error(String res) {

                    }
                });
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ErBanApp.instance.removeListener(timeListener);
    }

    @Override
    public boolean getCancelBack() {//手机的返回按钮
        return true;
    }

    @Override
    public boolean getCancelOutside() {
        return false;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dia_pk_invite;
    }
}

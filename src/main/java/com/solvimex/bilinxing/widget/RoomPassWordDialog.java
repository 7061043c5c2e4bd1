/*
 * Centered dialog that asks for a room password and tries to join roomId with it. On every
 * dismissal it reports the joined RoomBean to the listener, or null if no join succeeded.
 * setRoomId and setListenr must be called before use.
 */
package com.solvimex.bilinxing.widget;

import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.BaseBottomDialog;
import com.solvimex.bilinxing.bean.RoomBean;

public class RoomPassWordDialog extends BaseBottomDialog {
    @BindView(R.id.tv_content_2)
    EditText tvContent2;
    private String roomId;
    private onPassWorldDialogListenr listenr;
    private RoomBean bean;

    public void setRoomId(String roomId) {

        this.roomId = roomId;
    }

    public void setListenr(onPassWorldDialogListenr listenr) {
        this.listenr = listenr;
    }

    public RoomPassWordDialog() {
        setGravity(Gravity.CENTER);

    }

    @Override
    public void bindView(View v) {
        // Back presses and outside taps are disabled, so the dialog closes only through tv_no or a
        // successful join.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);

        tvContent2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                EditText et = ((EditText) v);
                if (hasFocus) {
                    // 获得焦点的逻辑
                    /*
                     * 当获得焦点的时候，把hint属性存储起来。
                     * 当editText失去焦点后，把hint属性再还原回来
                     * */
                    et.setTag(et.getHint().toString());//获取hint属性的值，并设置给tag
                    et.setHint(""); //设置hint为空
                } else {
                    // 失去焦点的逻辑
                    et.setHint(et.getTag().toString());//最后把失去焦点的hint属性值在设置回来，避免hint不显示
                }
            }
        });
    }

    public interface onPassWorldDialogListenr {
        void ondiss(RoomBean bean);
    }

    @OnClick({R.id.tv_no, R.id.tv_yes})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_no:
                dismiss();
                break;
            case R.id.tv_yes:
                // The typed text is sent as is, empty included. The bean is set only in the
                // success callback below.
                PublicApi.getRoomJoin(roomId, tvContent2.getText().toString(), new ResponseListener() {
                    @Override
                    public void success(Object data) {
                        bean = (RoomBean) data;
                        dismiss();

                    }

                    @Override
                    public void error(String mag) {

                    }
                });
                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs for every dismissal, tv_no included, so ondiss is how callers learn the outcome.
        // The bean is null unless getRoomJoin succeeded.
        listenr.ondiss(bean);

    }

    @Override
    public int getLayoutRes() {
        return R.layout.dia_room_pasword;
    }
}

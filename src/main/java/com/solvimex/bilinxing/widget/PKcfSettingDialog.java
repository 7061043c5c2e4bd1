/*
 * Shows a centred dialog with a text field, where tapping qd sends the typed punishment text for
 * the current room to the server and tapping qx closes the dialog. Empty input is rejected with a
 * toast, and the dialog closes only after the server call succeeds.
 */
package com.solvimex.bilinxing.widget;

import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.BaseBottomDialog;
import com.solvimex.bilinxing.manager.room.RoomManager;
import com.solvimex.bilinxing.util.Utlis;

public class PKcfSettingDialog extends BaseBottomDialog {


    @BindView(R.id.ed)
    EditText ed;
    @BindView(R.id.qx)
    TextView qx;
    @BindView(R.id.qd)
    TextView qd;

    /**
     * The gravity is set in the constructor so that it is already in place when BaseBottomDialog
     * shows the dialog.
     */
    public PKcfSettingDialog() {
        setGravity(Gravity.CENTER);
    }

    @Override
    public void bindView(View v) {

    }

    @Override
    public int getLayoutRes() {
        return R.layout.dia_pk_cf_seting;
    }

    @OnClick({R.id.qx, R.id.qd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.qx:
                dismiss();
                break;
            case R.id.qd:
                // The text is read at click time, so it reflects the current content of the field.
                String s = ed.getText().toString();
                // All spaces are removed only for this check, so input like "   " counts as empty.
                // The text sent below keeps its spaces.
                if (Utlis.isEmp(s.replace(" ",""))) {
                    ToastUtils.show(getString(R.string.chengfabunengweikong));
                    return;
                }
                // Uses the room id of the room currently held by RoomManager. On error the dialog
                // stays open with no message.
                PublicApi.getRoomPkSetPunish(RoomManager.getInstance().getmRoomBean().getRoom_id(),s, new ResponseListener() {
                    @Override
                    public void success(Object data) {
                        dismiss();
                    }

                    @Override
                    public void error(String error) {

                    }
                });
                break;
        }
    }
}

/*
 * Centered confirmation dialog for leaving a fan club. Cancel only closes it; confirm closes it
 * and sends the quit request for the stored entry's fan id, showing a loading indicator while the
 * request runs. On success it posts a MessageBean with code 89 carrying the same entry on the
 * default EventBus. On either error path it shows the returned message as a toast.
 */
package com.solvimex.bilinxing.business.room.radiostationfanclub;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.BaseBottomDialog;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.business.room.radiostationfanclub.bean.MyJoinFansClubBean;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;

import org.greenrobot.eventbus.EventBus;

public class DeleteWarningDialog extends BaseBottomDialog {

    private MyJoinFansClubBean.ListBean deleteBean;

    public DeleteWarningDialog(MyJoinFansClubBean.ListBean deleteBean) {
        this.deleteBean = deleteBean;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_radiostation_badge_delete_warning;
    }

    @Override
    public void bindView(View v) {
        setGravity(Gravity.CENTER);

        TextView tvCancel = v.findViewById(R.id.tvCancel);
        TextView tvConfirm = v.findViewById(R.id.tvConfirm);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With a null entry the confirm tap does nothing and the dialog stays open.
                if (deleteBean != null) {
                    // The dialog is dismissed before the request starts, so the result is reported
                    // only through the event or a toast, not in this dialog.
                    dismiss();
                    requestQuitFansClub();
                }
            }
        });
    }

    private void requestQuitFansClub() {
        LoadingDialog.show(mContext);
        PublicApi.requestQuitFansClub(deleteBean.getFans_id(), new ResponseListener() {
            @Override
            public void success(Object data) {
                // Each of the three callbacks stops the loading indicator first, so the indicator
                // does not outlive the request.
                LoadingDialog.stop();
                MessageBean messageBean = new MessageBean();
                messageBean.setMes_code(89);
                messageBean.setBean(deleteBean);
                EventBus.getDefault().post(messageBean);
            }

            @Override
            public void error(String error) {
                LoadingDialog.stop();
                ToastUtils.show(error);
            }

            @Override
            public void onCodeError(int code, String errorMsg) {
                LoadingDialog.stop();
                ToastUtils.show(errorMsg);
            }
        });
    }
}

/*
 * Bottom confirmation dialog for leaving a union. The sign-out text calls PublicApi.getUnionQuit
 * with "2", while the outer area and the cancel text just close the dialog. On success it shows a
 * toast and posts a MessageBean with code 73 on the default EventBus. It then dismisses itself and
 * finishes the host activity if one is attached. Both failure callbacks stop the loading overlay,
 * show the returned message and leave the dialog open.
 */
package com.solvimex.bilinxing.business.my.union.dialog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.BaseBottomDialog;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * 退出公会
 */
public class UnionSignOutDialog extends BaseBottomDialog {

    private RelativeLayout rlCancel;
    private TextView tvSignout;
    private TextView tvCancel;

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_bottom_union_signout;
    }

    @Override
    public void bindView(View v) {
        rlCancel = v.findViewById(R.id.rlCancel);
        tvSignout = v.findViewById(R.id.tvSignout);
        tvCancel = v.findViewById(R.id.tvCancel);

        rlCancel.setOnClickListener(view -> dismiss());
        tvCancel.setOnClickListener(view -> dismiss());


        tvSignout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each of the three callbacks below stops this overlay.
                LoadingDialog.show(getContext());
                PublicApi.getUnionQuit("2", new ResponseListener() {
                    @Override
                    public void success(Object result) {
                        LoadingDialog.stop();
                        ToastUtils.show(getString(R.string.main_my_success));
                        MessageBean messageEvent = new MessageBean();
                        messageEvent.setMes_code(73);
                        EventBus.getDefault().post(messageEvent);
                        dismiss();
                        // getActivity() returns null once the fragment is detached, so the finish
                        // call is guarded.
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    }

                    @Override
                    public void error(String msg) {
                        LoadingDialog.stop();
                        ToastUtils.show(msg);
                    }
                    @Override
                    public void onCodeError(int errorCode, String errorString) {
                        LoadingDialog.stop();
                        ToastUtils.show(errorString);
                    }
                });
            }
        });
    }

}

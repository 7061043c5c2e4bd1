/*
 * Centered dialog that confirms a full-server broadcast before sending it. It gets the room id and
 * message text from its constructor, which FullServerBroadcastingDialog calls. Cancel only
 * dismisses it. Confirm posts the room id and message through
 * PublicApi.postFullServerBroadcasting, with a loading indicator while the request runs. On
 * success it hands control back through OnFullServerConfirmListener, so the caller decides what
 * closes. On error it shows the server message as a toast and stays open.
 */
package com.solvimex.bilinxing.business.room.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.BaseBottomDialog;
import com.solvimex.bilinxing.bean.FullSeverBroadcastingBean;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;

//全服广播确认弹框
public class FullServerBroadcastingConfirmDialog extends BaseBottomDialog {
    private TextView tvTitle;//标题
    private TextView tvContent;//内容 当前全服广播单价：xx砖
    private TextView tvCancel;//取消
    private TextView tvConfirm;//确认

    /**
     * Gravity is set in the constructor, before the dialog is shown, so the layout is placed in
     * the center of the screen.
     */
    public FullServerBroadcastingConfirmDialog(String roomId, String diamondNum, String etContent) {
        this.roomId = roomId;
        this.diamondNum = diamondNum;
        this.etContent = etContent;
        setGravity(Gravity.CENTER);
    }

    private String roomId;
    private String diamondNum;
    private String etContent;

    /**
     * Returns the layout that bindView then searches by id for the title, content and the two
     * buttons.
     */
    @Override
    public int getLayoutRes() {
        return R.layout.dialog_full_server_broadcasting_confirm;
    }

    @Override
    public void bindView(View v) {
        tvTitle = v.findViewById(R.id.tvTitle);
        tvContent = v.findViewById(R.id.tvContent);
        tvCancel = v.findViewById(R.id.tvCancel);
        tvConfirm = v.findViewById(R.id.tvConfirm);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //发送全服广播
                reqeustAddFullServerBroadcasting();
            }
        });

        // The content line is built by formatting the dqqfgbdl string resource with the literal
        // "200" as its argument.
        tvContent.setText(String.format(tvContent.getContext().getString(R.string.dqqfgbdl), "200"));
    }

    //    获取全服广播钻石个数
    private void requestCount() {
        LoadingDialog.show(mContext);
        PublicApi.requestFullServerBroadcastingTask(new ResponseListener() {
            @Override
            public void success(Object o) {
                LoadingDialog.stop();
                FullSeverBroadcastingBean bean = (FullSeverBroadcastingBean) o;
                if (null != bean) {
                    tvContent.setText(String.format(tvContent.getContext().getString(R.string.dqqfgbdl), "200"));
                }
            }

            @Override
            public void error(String msg) {
                LoadingDialog.stop();
                ToastUtils.show(msg);
            }

            @Override
            public void onCodeError(int code, String msg) {
                LoadingDialog.stop();
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * Posts roomId and etContent as they were passed to the constructor. Both callbacks stop the
     * loading dialog first, so it does not stay on screen after a response. The success result
     * object is not read; success is reported to the listener only. On error a toast shows and
     * this dialog stays open, so the user can confirm again or cancel.
     */
    public void reqeustAddFullServerBroadcasting() {
        LoadingDialog.show(mContext);
        PublicApi.postFullServerBroadcasting(this.roomId, this.etContent, new ResponseListener() {
            @Override
            public void success(Object o) {
                LoadingDialog.stop();
                // The listener is optional. Without it, a successful post ends with the loading
                // indicator stopped and this dialog still showing.
                if (null != onFullServerConfirmListener) {
                    onFullServerConfirmListener.callback();
                }
            }

            @Override
            public void error(String msg) {
                LoadingDialog.stop();
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * Set by the dialog that opened this one. It is invoked once for each successful post.
     */
    public OnFullServerConfirmListener onFullServerConfirmListener;

    public void setOnFullServerConfirmListener(OnFullServerConfirmListener onFullServerConfirmListener) {
        this.onFullServerConfirmListener = onFullServerConfirmListener;
    }

    public interface OnFullServerConfirmListener {
        void callback();
    }
}

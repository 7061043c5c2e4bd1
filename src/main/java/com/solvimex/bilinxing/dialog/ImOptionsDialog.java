/*
 * Shows a small option menu for one chat conversation: pin or unpin it, or delete it. onCreate
 * inflates the layout, picks the pin label from the isTop flag given to the constructor and wires
 * both options. Pinning flips the top state through IMCenter. Deleting first asks for confirmation
 * in an ImScdhDialog; on yes it removes the conversation and clears its history through
 * RoogYunIMManager. The listener set with setOnDeleteConversationListener receives "1" after a
 * successful pin change and "2" after a successful removal.
 */
package com.solvimex.bilinxing.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.manager.RoogYunIMManager;

import io.rong.imkit.IMCenter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

public class ImOptionsDialog extends Dialog {

    private Context context;
    /**
     * Current pinned state of the conversation as known to the caller. It decides the label shown
     * and the opposite state that is sent on tap.
     */
    private boolean isTop;
    private Conversation conversation;
    private TextView tvZhiding;
    private TextView tvDelete;
    /**
     * May stay null; every callback checks it at the moment the result arrives, so it can be set
     * any time before then.
     */
    private OnOptionsListener onOptionsListener;

    public ImOptionsDialog(Context context, boolean isTop, Conversation conversation) {
        super(context, R.style.CustomDialog);
        this.context = context;
        this.isTop = isTop;
        this.conversation = conversation;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_im_options);
        tvZhiding = findViewById(R.id.tvZhiding);
        tvDelete = findViewById(R.id.tvDelete);

        // The label describes the action the tap will perform. When the conversation is already
        // pinned, it reads as unpin.
        if (isTop) {
            tvZhiding.setText(context.getResources().getString(R.string.im_quxiaozhiding));
        } else {
            tvZhiding.setText(context.getResources().getString(R.string.im_zhidinggailiaotian));
        }

        tvZhiding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sending !isTop makes each tap invert the state: with isTop true the request
                // unpins, and with false it pins.
                IMCenter.getInstance().setConversationToTop(conversation.getConversationType(), conversation.getTargetId(), !isTop, false, new RongIMClient.ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        if (onOptionsListener != null) {
                            onOptionsListener.callback("1");
                        }
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        // A failure is only shown as a toast; the listener is not called, so the
                        // caller's list stays as it was.
                        ToastUtils.show(errorCode.getMessage());
                    }
                });

                // The menu closes right after the request is sent, without waiting for the result.
                // The callback still reaches the listener through the field.
                dismiss();
            }
        });

        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The menu is dismissed before the confirmation opens, so only one dialog is on
                // screen at a time.
                ImScdhDialog  imScdhDialog = new ImScdhDialog(getContext());
                imScdhDialog.show();
                // This lookup has to follow show(): ImScdhDialog sets its content view in
                // onCreate, which Dialog runs on the first show. Looking the view up earlier would
                // return null.
                imScdhDialog.findViewById(R.id.tv_yes_hh).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imScdhDialog.dismiss();
                        // Only a successful removal notifies the listener with "2"; errors are
                        // ignored.
                        RoogYunIMManager.getInstance().removeConversation(conversation.getConversationType(), conversation.getTargetId(), new RongIMClient.ResultCallback<Boolean>() {
                            @Override
                            public void onSuccess(Boolean aBoolean) {
                                if (onOptionsListener != null) {
                                    onOptionsListener.callback("2");
                                }
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {

                            }
                        });
                        // The current time is the cutoff, so every message up to now is cleared.
                        // This runs independently of the removal above, and either call can
                        // succeed while the other fails.
                        RoogYunIMManager.getInstance().cleanHistoryMessages(conversation.getConversationType(), conversation.getTargetId(), System.currentTimeMillis(), true, new RongIMClient.OperationCallback() {
                            @Override
                            public void onSuccess() {
                                Log.e("", "删除了当前时间节点前的远端消息列表");
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {

                            }
                        });
                    }
                });

                imScdhDialog.findViewById(R.id.tv_no_hh).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imScdhDialog.dismiss();
                    }
                });

            }
        });

    }

    /**
     * Despite its name, this one listener receives both the pin result ("1") and the delete result
     * ("2").
     */
    public void setOnDeleteConversationListener(OnOptionsListener onOptionsListener) {
        this.onOptionsListener = onOptionsListener;
    }

    /**
     * The callback flag tells which action succeeded: "1" for a pin change, "2" for a removal.
     */
    public interface OnOptionsListener {
        void callback(String flag);
    }

}

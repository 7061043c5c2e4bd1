/*
 * Shows a bottom sheet of actions for one chat conversation: pin or unpin it, delete it after a
 * confirmation dialog, or cancel. The conversation and its pinned state come in through the
 * constructor and are also copied into the fragment arguments, so onCreate can rebuild them when
 * the sheet is recreated through the no-argument constructor. onCreateView wires the three
 * buttons. The pin and delete actions call the IM service and, on success, report to the
 * OnOptionsListener with status "1" for a pin change or "2" for a removal. The remaining overrides
 * set the sheet's shape and size.
 */
package com.solvimex.bilinxing.main.message;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.andrefrsousa.superbottomsheet.SuperBottomSheetFragment;
import com.hjq.base.utils.Utils;
import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.manager.RoogYunIMManager;
import com.solvimex.bilinxing.util.DensityUtil;
import com.solvimex.bilinxing.widget.BaseSystemTitleDialog;

import io.rong.imkit.IMCenter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

public class ImOptionsFixDialog extends SuperBottomSheetFragment {
    private TextView tvTop,tvDelete,tvCancel;
    private Context context;
    /**
     * Pinned state when the sheet was opened. The pin button label and the requested new state
     * (its negation) both come from it, and it is not updated after a change.
     */
    private boolean isTop;
    private Conversation conversation;
    /**
     * Optional. It is set through setOnDeleteConversationListener or rebuilt in onCreate, and
     * every use checks it for null first.
     */
    private OnOptionsListener onOptionsListener;

    /**
     * Receives "1" after the pinned state changed and "2" after the conversation was removed.
     */
    public interface OnOptionsListener{
        void callback(String status);
    }

    public ImOptionsFixDialog(Context context, boolean isTop, Conversation conversation){
        this.context = context;
        this.isTop = isTop;
        this.conversation = conversation;
        // The arguments hold only plain values, the type as its int value plus the target id, so
        // they survive recreation; onCreate turns them back into a Conversation.
        Bundle bundle = new Bundle();
        bundle.putBoolean("isTop", isTop);
        bundle.putInt("conversationType", conversation.getConversationType().getValue());
        bundle.putString("targetId", conversation.getTargetId());
        setArguments(bundle);
    }

    /**
     * For the system, which recreates the sheet with its saved arguments; onCreate reads them back,
     * takes the context from the host and the listener from the conversation list it was shown on.
     */
    public ImOptionsFixDialog(){
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null conversation means the no-argument constructor was used and the sheet is being
        // rebuilt from its arguments. A sheet built with the other constructor skips this block.
        if (conversation == null && getArguments() != null) {
            context = getContext();
            isTop = getArguments().getBoolean("isTop");
            conversation = new Conversation();
            conversation.setConversationType(Conversation.ConversationType.setValue(getArguments().getInt("conversationType")));
            conversation.setTargetId(getArguments().getString("targetId"));
            // The listener cannot go into the arguments, so it is rebuilt only when the parent is
            // the conversation list fragment, and it refreshes that list for any status. Under any
            // other parent it stays null and results go unreported.
            if (getParentFragment() instanceof IMXiaoXIFragment) {
                IMXiaoXIFragment list = (IMXiaoXIFragment) getParentFragment();
                onOptionsListener = status -> list.requestConversationsSystem();
            }
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.dialog_im_options_fix, container, false);
        tvTop = view.findViewById(R.id.tvTop);
        tvDelete = view.findViewById(R.id.tvDelete);
        tvCancel = view.findViewById(R.id.tvCancel);
        // The label offers the opposite of the current state: unpin when pinned, pin otherwise.
        if(isTop){
            tvTop.setText(context.getResources().getString(R.string.im_quxiaozhiding));
        }else{
            tvTop.setText(context.getResources().getString(R.string.im_zhidinggailiaotian));
        }
        tvTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Requests the negated state; for example, with isTop true it sends false and
                // unpins. The sheet is dismissed right after the request is made, so the result
                // arrives after the sheet is gone.
                IMCenter.getInstance().setConversationToTop(conversation.getConversationType(), conversation.getTargetId(), !isTop, false, new RongIMClient.ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        if(onOptionsListener != null){
                            onOptionsListener.callback("1");
                        }
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {
                        ToastUtils.show(e.getMessage());
                    }
                });
                dismiss();
            }
        });
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sheet closes first and a separate confirmation dialog opens. Nothing is
                // deleted unless that dialog's confirm button is pressed.
                dismiss();
                BaseSystemTitleDialog baseSystemTitleDialog = new BaseSystemTitleDialog();
                baseSystemTitleDialog.setCon(getString(R.string.dt_schh));
                baseSystemTitleDialog.setzClick(getString(R.string.logon_actionbar_qx), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                baseSystemTitleDialog.dismiss();
                            }
                        });
                        baseSystemTitleDialog.setyClick(getString(R.string.logon_button_qd), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Confirm starts two independent requests: removing the
                                // conversation from the list and clearing its stored history. Only
                                // the removal's success reaches the listener, as "2".
                                RoogYunIMManager.getInstance().removeConversation(conversation.getConversationType(), conversation.getTargetId(), new RongIMClient.ResultCallback<Boolean>() {
                                    @Override
                                    public void onSuccess(Boolean aBoolean) {
                                        if(onOptionsListener != null){
                                            onOptionsListener.callback("2");
                                        }
                                    }

                                    @Override
                                    public void onError(RongIMClient.ErrorCode errorCode) {

                                    }
                                });
                                // The cutoff is the current time, so messages up to the moment of
                                // confirmation are cleared. The outcome of this request is not
                                // reported anywhere.
                                RoogYunIMManager.getInstance().cleanHistoryMessages(conversation.getConversationType(), conversation.getTargetId(), System.currentTimeMillis(), true, new RongIMClient.OperationCallback() {
                                    @Override
                                    public void onSuccess() {

                                    }

                                    @Override
                                    public void onError(RongIMClient.ErrorCode errorCode) {

                                    }
                                });
                                baseSystemTitleDialog.dismiss();
                            }
                        });
                        baseSystemTitleDialog.show(getFragmentManager());
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        return view;
    }

    /**
     * Keeps the sheet fully expanded rather than stopping at the peek height.
     */
    @Override
    public boolean isSheetAlwaysExpanded() {
        return true;
    }

    @Override
    public float getCornerRadius() {
        // Converts 12 dp to pixels through the application context, so the value does not depend
        // on the fragment's own context.
        return DensityUtil.dip2px(Utils.getContext(), 12);
    }

    /**
     * This override and the others that return the super value keep the library defaults
     * unchanged.
     */
    @Override
    public boolean isSheetCancelable() {
        return super.isSheetCancelable();
    }

    @Override
    public boolean isSheetCancelableOnTouchOutside() {
        return super.isSheetCancelableOnTouchOutside();
    }

    @Override
    public float getDim() {
        return super.getDim();
    }

    @Override
    public int getBackgroundColor() {
        return super.getBackgroundColor();
    }

    @Override
    public int getPeekHeight() {
        // The peek and expanded heights are pixel offsets read from dimension resources through
        // the application context.
        return Utils.getContext().getResources().getDimensionPixelOffset(R.dimen.qb_px_217);
    }

    @Override
    public int getExpandedHeight() {
        return Utils.getContext().getResources().getDimensionPixelOffset(R.dimen.qb_px_200);
    }

    @Override
    public int getStatusBarColor() {
        return super.getStatusBarColor();
    }

    @Override
    public boolean animateCornerRadius() {
        return super.animateCornerRadius();
    }

    @Override
    public boolean animateStatusBar() {
        return super.animateStatusBar();
    }

    /**
     * Despite its name, the listener set here receives both the pin result "1" and the delete
     * result "2".
     */
    public void setOnDeleteConversationListener(OnOptionsListener onOptionsListener) {
        this.onOptionsListener = onOptionsListener;
    }
}

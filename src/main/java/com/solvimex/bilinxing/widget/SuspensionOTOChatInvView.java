/*
 * Shows a one-to-one meet invitation with accept and decline buttons and a checkbox. play stores
 * the caller's listener and schedules a 7000 ms timeout on mHandler. A button tap and the timeout
 * end the panel with the same steps: report onAniEnd, drop the listener, then clear and null
 * mHandler. Whichever comes first wins, and later ones find nothing left to do. Accept asks for a
 * meet match and joins it, and decline sends a refusal carrying the checkbox state.
 */
package com.solvimex.bilinxing.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.ani.AniUtil;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.DoingThingsListener;
import com.solvimex.bilinxing.bean.MeetBean;
import com.solvimex.bilinxing.business.onetoone.OneToOneManger;
import com.solvimex.bilinxing.manager.UserManager;

public class SuspensionOTOChatInvView extends RelativeLayout {
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.cb)
    CheckBox cb;
    @BindView(R.id.bt_accept)
    Button btAccept;
    @BindView(R.id.bt_cancel)
    Button btCancel;
    /**
     * Set by play and cleared when the panel ends; the click handler and mHandler test it for null
     * to tell whether the panel is already over.
     */
    private AniUtil.OnAniUtilLister onAniUtilLister;

    public SuspensionOTOChatInvView(Context context) {
        this(context, null);
    }

    public SuspensionOTOChatInvView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuspensionOTOChatInvView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.dialog_meet_invite, this, true);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.textView, R.id.bt_accept, R.id.bt_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.textView:
                cb.setChecked(!cb.isChecked());
                break;
            case R.id.bt_accept:
                //接收
                if (onAniUtilLister == null) break;
                // onAniEnd below is reported right after this request is issued, not when its
                // reply arrives.
                PublicApi.getMeetMatchingGet(new ResponseListener() {
                    @Override
                    public void error(String s) {

                    }

                    @Override
                    public void success(Object data) {
                        MeetBean bean = (MeetBean) data;
                        // On success the reply is cast to MeetBean, and its meet id and token go
                        // to OneToOneManger.joinMeet with 1 as the second argument. The join
                        // callbacks here are all empty.
                        OneToOneManger.getInstance().joinMeet(getContext(), 1, bean.getMeet_id(), bean.getAgora_token(), new DoingThingsListener() {
                            @Override
                            public void dos() {

                            }

                            @Override
                            public void succes() {
                            }

                            @Override
                            public void fail() {

                            }
                        });
                    }

                    @Override
                    public void onCodeError(int code) {
                        super.onCodeError(code);
                    }
                });
                // A click before play, or after the panel has ended, does nothing. Dropping
                // mHandler cancels the pending timeout, so onAniEnd is not reported
                // again.
                onAniUtilLister.onAniEnd();
                onAniUtilLister = null;
                if (mHandler != null) {
                    mHandler.removeCallbacksAndMessages(null);
                    mHandler = null;
                }
                break;
            case R.id.bt_cancel:
                //拒绝
                if (onAniUtilLister == null) break;
                // Sends 1 when the checkbox is ticked and 0 otherwise, and the panel ends without
                // waiting for the reply.
                PublicApi.getMeetREFUSED(cb.isChecked() ? 1 : 0, new ResponseListener() {
                    @Override
                    public void error(String s) {

                    }

                    @Override
                    public void success(Object data) {

                    }
                });
                onAniUtilLister.onAniEnd();
                onAniUtilLister = null;
                if (mHandler != null) {
                    mHandler.removeCallbacksAndMessages(null);
                    mHandler = null;
                }
                break;
        }
    }

    public void play(final AniUtil.OnAniUtilLister onAniUtilLister) {
        this.onAniUtilLister = onAniUtilLister;
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // A null mHandler means the panel already ended, by tap or timeout, before the
                // first layout pass.
                if (mHandler==null)
                    return;
                if (UserManager.getInstance().getUserBean() == null) {
                    // With no user bean, message 1 goes out at once, so the handler ends the panel
                    // instead of waiting 7000 ms.
                    mHandler.sendEmptyMessage(1);
                    return;
                }
                // Gender above 1 picks oto_iv_nv, and anything else picks oto_iv_us. This runs on
                // the first layout pass only, because the listener removes itself.
                ivPhoto.setImageResource(UserManager.getInstance().getUserBean().getGender() > 1 ? R.drawable.oto_iv_nv : R.drawable.oto_iv_us);
            }
        });
        // The 7000 ms timeout is scheduled only while mHandler exists, that is, before the panel
        // has ended.
        if (mHandler != null) {
            mHandler.sendEmptyMessageDelayed(1, 7000);
        }
    }

    // Ends the invitation automatically when no button was pressed in time
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A message ends the panel only while it is still open. Clearing the queue also drops
            // the pending 7000 ms timeout when message 1 was sent early.
            if (onAniUtilLister != null) {
                onAniUtilLister.onAniEnd();
                onAniUtilLister = null;
                if (mHandler != null) {
                    mHandler.removeCallbacksAndMessages(null);
                    mHandler = null;
                }
            }
        }
    };

}

/*
 * Shows the result of opening a red envelope in a centred dialog. bindView fills a header from the
 * envelope. It then shows either the participation panel (total value, condition, currency) or the
 * result panel (obtainPrice and its currency), depending on rob_auth, type and the time left until
 * open_time. The confirm button reads clickType: at 0 it calls getParticipate, and at 1 it only
 * dismisses. bindView or a successful participation request sets clickType to 1. The participation
 * result updates RoomManager state and posts a MessageBean on the default EventBus.
 */
package com.solvimex.bilinxing.dialog;

import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.BaseBottomDialog;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.bean.RedEnvelopBean;
import com.solvimex.bilinxing.manager.room.RoomManager;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.Utlis;

import org.greenrobot.eventbus.EventBus;

public class GetRedResultDialog extends BaseBottomDialog {
    @BindView(R.id.iv_head)
    ImageView headIv;
    @BindView(R.id.tv_name)
    TextView nameTv;
    @BindView(R.id.tv_red_type)
    TextView redTypeTv;
    @BindView(R.id.cl_participate)
    ConstraintLayout participateCl;
    @BindView(R.id.ll_get)
    LinearLayout getLl;
    @BindView(R.id.tv_get_amount)
    TextView getAmountTv;
    @BindView(R.id.tv_amount)
    TextView amountTv;
    @BindView(R.id.tv_get_currency)
    TextView getCurrencyTv;
    @BindView(R.id.tv_currency)
    TextView currencyTv;
    @BindView(R.id.tv_condition)
    TextView conditionTv;
    @BindView(R.id.tv_condition_type)
    TextView conditionTypeTv;
    @BindView(R.id.tv_condition_content)
    TextView conditionContentType;
    @BindView(R.id.tv_notice)
    TextView noticeTv;
    @BindView(R.id.tv_copy)
    TextView copyTv;
    @BindView(R.id.bt_confirm)
    Button confirmBt;
    private EventBus eventBus;
    /**
     * Every branch in bindView and every request reads this bean. Both constructors store it
     * without a null check, so it must be non-null.
     */
    private RedEnvelopBean redEnvelopBean;
    /**
     * 0 makes the confirm button send the participation request, and 1 makes it only close the
     * dialog. It starts at 0. It is set to 1 either in bindView or after a successful request.
     */
    private int clickType;
    /**
     * This is the amount shown in the result panel. It stays 0 when the one-argument constructor
     * is used.
     */
    private int obtainPrice;
    public GetRedResultDialog(RedEnvelopBean redEnvelopBean) {
        this.redEnvelopBean = redEnvelopBean;
        setGravity(Gravity.CENTER);
    }

    public GetRedResultDialog(RedEnvelopBean redEnvelopBean,int obtainPrice) {
        this.redEnvelopBean = redEnvelopBean;
        this.obtainPrice=obtainPrice;
        setGravity(Gravity.CENTER);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_get_red_result;
    }

    @Override
    public void bindView(View v) {
        eventBus = EventBus.getDefault();
        // Type 0 shows the app icon and packet_name. Any other type shows the sender's portrait
        // and nickname.
        if (redEnvelopBean.getType() == 0) {
            GlideUtil.getInstance().loadCircleImage(ErBanApp.instance.getApplicationContext(), headIv, getResources().getDrawable(R.drawable.ic_launcher));
            nameTv.setText(redEnvelopBean.getPacket_name());
        } else {
            GlideUtil.getInstance().loadCircleImage(ErBanApp.instance.getApplicationContext(), headIv, redEnvelopBean.getPortrait());
            nameTv.setText(redEnvelopBean.getNickname());
        }
        long openTime = ErBanApp.instance.getNowTime() ;
        long opent= redEnvelopBean.getOpen_time();
        // Both values are subtracted as they are, so a positive time1 means open_time is still
        // ahead of now. For example, open_time 1000 and now 900 give 100.
        long time1 = opent - openTime;
        // The participation panel is filled when rob_auth is 0, or when rob_auth is 1 and time1 is
        // above 0.
        if (redEnvelopBean.getRob_auth() == 0      || (redEnvelopBean.getRob_auth() == 1&&time1>0)) {
            amountTv.setText(redEnvelopBean.getTotal_value() + "");
            // Conditions 1, 2 and 3 each put their own phrase into the shared condition format.
            // Any other value leaves conditionTv as the layout sets it.
            switch (redEnvelopBean.getCondition()) {
                case 1:
                    conditionTv.setText(getResources().getString(R.string.participation_condition_, getResources().getString(R.string.speak_and_collect_room)));
                    break;
                case 2:
                    conditionTv.setText(getResources().getString(R.string.participation_condition_, getResources().getString(R.string.speak_and_follow)));
                    break;
                case 3:
                    conditionTv.setText(getResources().getString(R.string.participation_condition_, getResources().getString(R.string.gift_giving)));
                    break;
            }
            // Coin type 1 and 2 each choose a currency label. Other values keep the layout's text.
            // The result panel below uses the same rule.
            if (redEnvelopBean.getCoin_type() == 1) {
                currencyTv.setText(ErBanApp.instance.getApplicationContext().getResources().getString(R.string.diamond));
            } else if (redEnvelopBean.getCoin_type() == 2) {
                currencyTv.setText(ErBanApp.instance.getApplicationContext().getResources().getString(R.string.golden_bean));
            }
            // Condition 3 hides the copy action and maps two condition_id values to fixed names,
            // leaving the content text unset for any other id. The other conditions show
            // condition_msg, which tv_copy copies.
            if (redEnvelopBean.getCondition() == 3) {
                redTypeTv.setText(ErBanApp.instance.getApplicationContext().getResources().getString(R.string.red_type_gift));
                conditionTypeTv.setText(ErBanApp.instance.getApplicationContext().getResources().getString(R.string.gift_));
                copyTv.setVisibility(View.GONE);
                if (redEnvelopBean.getCondition_id() == 66) {
                    conditionContentType.setText(ErBanApp.instance.getApplicationContext().getResources().getString(R.string.rose_1));
                } else if (redEnvelopBean.getCondition_id() == 65) {
                    conditionContentType.setText(ErBanApp.instance.getApplicationContext().getResources().getString(R.string.balloon_1));
                }

            } else {
                redTypeTv.setText(ErBanApp.instance.getApplicationContext().getResources().getString(R.string.red_type_speak));
                conditionContentType.setText(redEnvelopBean.getCondition_msg());
            }
            // In this branch rob_auth 1 means the open time is still ahead. The button is marked
            // done and clickType becomes 1, so confirm only dismisses.
            if (redEnvelopBean.getRob_auth() == 1) {
                clickType = 1;
                confirmBt.setText(ErBanApp.instance.getApplicationContext().getResources().getString(R.string.participate_success));
            }
        } else if (redEnvelopBean.getRob_auth() == 1||redEnvelopBean.getType() == 0) {
            participateCl.setVisibility(View.GONE);
            getLl.setVisibility(View.VISIBLE);
            getAmountTv.setText(obtainPrice + "");
            if (redEnvelopBean.getCoin_type() == 1) {
                getCurrencyTv.setText(ErBanApp.instance.getApplicationContext().getResources().getString(R.string.diamond));
            } else if (redEnvelopBean.getCoin_type() == 2) {
                getCurrencyTv.setText(ErBanApp.instance.getApplicationContext().getResources().getString(R.string.golden_bean));
            }
        }


    }

    @OnClick({R.id.tv_wallet, R.id.iv_back, R.id.tv_copy, R.id.bt_confirm, R.id.tv_go_content})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_confirm:
                // The first tap with clickType 0 sends the request. A successful response sets
                // clickType to 1, so a later tap closes the dialog.
                if (clickType == 0) {
                    getParticipate();
                } else {
                    dismiss();
                }
                break;
            case R.id.iv_back:
                dismiss();
                break;
            case R.id.tv_copy:
                //复制内容
                Utlis.copyToClipboard(ErBanApp.instance.getApplicationContext(), redEnvelopBean.getCondition_msg());
                break;
            case R.id.tv_wallet:
                // The wallet and content screens are both started from the application context
                // rather than from the dialog's host.
                LauncherActivity.goToMyQianBaoActivity(ErBanApp.instance.getApplicationContext());
                break;
            case R.id.tv_go_content:
                if (redEnvelopBean != null) {
                    LauncherActivity.goToReadEnvelopDetailsActivity(ErBanApp.instance.getApplicationContext(), redEnvelopBean);
                }
                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The bus is unregistered only when registered, and eventBus is nulled only in that case.
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
            eventBus = null;
        }
    }

    /**
     * Requests participation for this envelope in its room. On success the button switches to its
     * done state, and a MessageBean with code 38 goes to the default bus. Plain errors are
     * shown as a toast.
     */
    private void getParticipate() {
        PublicApi.getRedPacketOneKey(redEnvelopBean.getRoom_id() + "", redEnvelopBean.getId() + "", new ResponseListener() {
            @Override
            public void success(Object data) {
                // Condition 1 marks the current room as collected in RoomManager. It refreshes the
                // room only when the room was not already collected, so a repeat success does not
                // refresh again.
                if (redEnvelopBean.getCondition() == 1) {
                    ToastUtils.show(getResources().getString(R.string.have_collect));
                    if (!RoomManager.getInstance().getmRoomBean().isIs_collect()) {
                        RoomManager.getInstance().getmRoomBean().setIs_collect(true);
                        RoomManager.getInstance().refRoom();
                    }
                } else if (redEnvelopBean.getCondition() == 2) {
                    ToastUtils.show(getResources().getString(R.string.have_follow));
                } else if (redEnvelopBean.getCondition() == 3) {
                    ToastUtils.show(getResources().getString(R.string.zscg));
                }
                // The button switches to its done state here, so a later confirm tap dismisses
                // instead of sending again.
                clickType = 1;
                confirmBt.setText(ErBanApp.instance.getApplicationContext().getResources().getString(R.string.participate_success));
                // For conditions other than 3, condition_msg is sent into the room as a text
                // message.
                if (redEnvelopBean.getCondition() != 3) {
                    RoomManager.getInstance().sendText_message(redEnvelopBean.getCondition_msg());
                }
                MessageBean messageBean = new MessageBean();
                messageBean.setMes_code(38);
                eventBus.post(messageBean);
            }

            @Override
            public void error(String msg) {
                ToastUtils.show(msg);
            }

            @Override
            public void onCodeError(int code) {
                // Only 4001 gets its own insufficient-balance dialog; other codes get just the
                // base handling, which shows their message.
                if (code == 4001) {
                    new ToastDialog(getResources().getString(R.string.money_not_enough)).show(getFragmentManager());
                } else {
                    super.onCodeError(code);
                }
            }
        });
    }

}

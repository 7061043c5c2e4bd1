/*
 * Shows a centered dialog for a star-picking round whose layout switches between a preparing view
 * and a participating view, depending on the status the server returns. bindView registers for
 * EventBus messages, attaches the list adapter and calls getData. getData stores the reply in
 * pickStarBean, which the confirm click and maEven both read. In status 2 a CountDownTimer counts
 * down to the cooldown end and then calls getData again. A code-56 message whose canopen is "1"
 * also triggers getData. onDismiss unregisters from EventBus and cancels the timer, so it must
 * stay paired with bindView.
 */
package com.solvimex.bilinxing.dialog;

import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.BaseBottomDialog;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.bean.PickStarBean;
import com.solvimex.bilinxing.bean.PickStarListUserItemBean;
import com.solvimex.bilinxing.im.IMbean;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.widget.BaseSystemTitleDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PickStarsDialog extends BaseBottomDialog {
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_person_num)
    TextView tvPersonNum;
    @BindView(R.id.view_flipper)
    ViewFlipper viewFlipper;
    @BindView(R.id.group_prepare)
    Group groupPrepare;
    @BindView(R.id.tv_seconds)
    TextView tvSeconds;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_participate_num)
    TextView tvParticipateNum;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.group_participate)
    Group groupParticipate;
    @BindView(R.id.iv_confirm)
    ImageView ivConfirm;
    /**
     * One adapter for the participant list; it is created in bindView and refilled on every
     * status-2 reply.
     */
    private SwiRcyAdapter adapter;
    /**
     * The only live cooldown timer; null until the first status-2 reply arrives.
     */
    private CountDownTimer countDownTimer;
    /**
     * Last state reply; null until the first getData succeeds, and the confirm click refuses to
     * act while it is null.
     */
    private PickStarBean pickStarBean;

    public PickStarsDialog() {
        this.setGravity(Gravity.CENTER);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_pick_stars;
    }

    @Override
    public void bindView(View v) {
        // Matched by the unregister in onDismiss; EventBus throws if the same subscriber is
        // registered twice.
        EventBus.getDefault().register(this);
        adapter = new SwiRcyAdapter();
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerview.setAdapter(adapter);
        // Runs after the adapter is attached because a status-2 reply calls adapter.setData
        // straight away.
        getData();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Unregistering stops maEven from touching views after dismissal, and cancelling stops
        // onFinish from calling getData again.
        EventBus.getDefault().unregister(this);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDismiss(dialog);
    }

    @OnClick({R.id.iv_close, R.id.iv_rule, R.id.iv_record, R.id.iv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.iv_rule:
                PickStarRuleDialog pickStarRuleDialog = new PickStarRuleDialog();
                pickStarRuleDialog.show(getFragmentManager());
                break;
            case R.id.iv_record:
                PickStarsRecordDialog pickStarsRecordDialog = new PickStarsRecordDialog();
                pickStarsRecordDialog.show(getFragmentManager());
                break;
            case R.id.iv_confirm:
                // A tap before the first state reply lands here, since the prompt text needs
                // getPick_diamond.
                if (pickStarBean == null) {
                    ToastUtils.show("准备中，请稍后重试");
                    return;
                }
                BaseSystemTitleDialog baseSystemTitleDialog = new BaseSystemTitleDialog();
                baseSystemTitleDialog.setCon("是否消耗" + pickStarBean.getPick_diamond() + getString(R.string.read_envelop_zs) + "获取一个燃料？");
                baseSystemTitleDialog.setzClick(getString(R.string.logon_actionbar_qx));
                // Only the positive button closes the prompt and calls join; the negative button
                // is given just a label here.
                baseSystemTitleDialog.setyClick(getString(R.string.logon_button_qd), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        baseSystemTitleDialog.dismiss();
                        join();
                    }
                });
                baseSystemTitleDialog.show(getFragmentManager());
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void maEven(MessageBean messageBean) {
        // Only messages with code 56 are handled; all others are ignored.
        if (messageBean.getMes_code() == 56) {
            // The cast assumes every code-56 message carries an IMbean; any other bean type throws
            // ClassCastException.
            IMbean imbean = (IMbean) messageBean.getBean();
            tvNum.setText(imbean.getUsers());
            // The limit comes from the state reply; until it is in, only the count is shown.
            if (pickStarBean != null)
                tvPersonNum.setText(imbean.getUsers() + "/" + pickStarBean.getPick_limit());
            // The literal is on the left, so a null canopen is tolerated, and only exactly "1"
            // triggers a refresh.
            if ("1".equals(imbean.getCanopen()))
                getData();
        }
    }

    /**
     * Adapts one participant entry to a row of the list; convert refills the row each time it is
     * bound.
     */
    class UserItem implements IMultiItem {
        PickStarListUserItemBean item;

        public UserItem(PickStarListUserItemBean item) {
            this.item = item;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_pick_star_user;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            holder.findText(R.id.tv_name).setText(item.getNickname());
            GlideUtil.getInstance().loadCircleImage(ErBanApp.instance, holder.findImage(R.id.iv_head), item.getImages());
            holder.findText(R.id.tv_num).setText("x" + item.getOutput_stars());
            holder.findText(R.id.tv_id).setText(getString(R.string.id_,item.getUser_uid()));
            // Picks the "mine" background for the current user's row; UserManager.user_id must be
            // non-null or this call throws.
            if (UserManager.user_id.equals(item.getUser_id())) {
                holder.find(R.id.cl).setBackgroundResource(R.drawable.bg_pick_star_list_mine);
            } else {
                holder.find(R.id.cl).setBackgroundResource(R.drawable.bg_pick_star_list_other);
            }
        }

        @Override
        public int getSpanSize() {
            return 0;
        }
    }

    /**
     * Adds one single-line, 12sp, centered text view per string, then flips through them every
     * 3000 ms; an empty list adds nothing.
     */
    private void initViewFlipper(List<String> list) {
        for (int i = 0; i < list.size(); i++) {
            View inflate = View.inflate(getContext(), R.layout.item_text, null);
            TextView viewById = inflate.findViewById(R.id.tv);
            viewById.setText(list.get(i));
            viewById.setTextColor(getResources().getColor(R.color.color_FFFBA8));
            viewById.setTextSize(12);
            viewById.setMaxLines(1);
            viewById.setIncludeFontPadding(false);
            ((LinearLayout.LayoutParams) viewById.getLayoutParams()).gravity = Gravity.CENTER;
            viewFlipper.addView(inflate);
        }
        viewFlipper.setAutoStart(true);
        viewFlipper.setFlipInterval(3000);
        viewFlipper.startFlipping();
        // Set after flipping starts, but the first flip only happens 3000 ms later, so every
        // transition uses these animations.
        viewFlipper.setOutAnimation(getContext(), R.anim.push_up_out);
        viewFlipper.setInAnimation(getContext(), R.anim.push_down_in);
    }

    /**
     * Fetches the round state and redraws one of two layouts; other status values only update
     * pickStarBean, and a failed request leaves the view as it was.
     */
    private void getData() {
        PublicApi.getPickBeanState(new ResponseListener() {
            @Override
            public void success(Object o) {
                // The local shadows the field; the next line stores it so that the confirm click
                // and maEven can read it.
                PickStarBean pickStarBean = (PickStarBean) o;
                PickStarsDialog.this.pickStarBean = pickStarBean;
                if (pickStarBean.getStatus() == 1) {
                    groupPrepare.setVisibility(View.VISIBLE);
                    groupParticipate.setVisibility(View.GONE);
                    // has_join 1 dims and disables confirm; any other value re-enables it, undoing
                    // an earlier disable by join.
                    if (pickStarBean.getBase_data().getHas_join() == 1) {
                        ivConfirm.setAlpha(0.5f);
                        ivConfirm.setClickable(false);
                    } else {
                        ivConfirm.setAlpha(1f);
                        ivConfirm.setClickable(true);
                    }

                    tvNum.setText(pickStarBean.getBase_data().getTotal_users());
                    tvPersonNum.setText(pickStarBean.getBase_data().getTotal_users() + "/" + pickStarBean.getPick_limit());
                    initViewFlipper(pickStarBean.getBase_list());
                } else if (pickStarBean.getStatus() == 2) {
                    // INVISIBLE hides the prepare group but keeps its space in the layout, unlike
                    // GONE.
                    groupPrepare.setVisibility(View.INVISIBLE);
                    groupParticipate.setVisibility(View.VISIBLE);
                    ivConfirm.setAlpha(0.5f);
                    ivConfirm.setClickable(false);
                    tvParticipateNum.setText(pickStarBean.getLately_res().size() + "/" + pickStarBean.getLately_res().size());
                    List<IMultiItem> list = new ArrayList<>();
                    boolean state = false;
                    // One row per entry; state becomes true if the current user appears anywhere
                    // in the list.
                    for (PickStarListUserItemBean user : pickStarBean.getLately_res()) {
                        list.add(new UserItem(user));
                        if (UserManager.user_id.equals(user.getUser_id())) {
                            state = true;
                        }
                    }
                    adapter.setData(list);
                    tvState.setText(state ? "本轮已参与" : "本轮未参与");
                    // cool_time is treated as epoch seconds: a cooldown ending 90 s from now gives
                    // 90 × 1000 = 90,000 ms.
                    long cool_time = pickStarBean.getCool_time() * 1000L - System.currentTimeMillis();
                    // A refresh during the cooldown replaces the timer, so the running one is
                    // cancelled first.
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    // Ticks every 1000 ms and shows whole seconds left, for example 4,700 ms
                    // remaining shows "4".
                    countDownTimer = new CountDownTimer(cool_time, 1000) {
                        @Override
                        public void onTick(long l) {
                            tvSeconds.setText(l / 1000 + "");
                        }

                        @Override
                        public void onFinish() {
                            // The refresh may create a new timer and replace this field, so
                            // onDismiss cancels the latest one.
                            PickStarsDialog.this.getData();
                        }
                    };
                    countDownTimer.start();
                }
            }

            @Override
            public void error(String msg) {

            }
        });
    }

    private void join() {
        PublicApi.getJoinPickStar(new ResponseListener() {
            @Override
            public void success(Object o) {
                // The confirm button is dimmed and disabled right away, without waiting for the
                // next state reply.
                ToastUtils.show(getString(R.string.regieter_chenggong));
                ivConfirm.setAlpha(0.5f);
                ivConfirm.setClickable(false);
            }

            @Override
            public void error(String msg) {

            }

            @Override
            public void onCodeError(int errorCode, String errorMsg) {
                // Only code 4001 shows the server's message; other codes and plain errors produce
                // no feedback.
                if (errorCode == 4001) {
                    ToastUtils.show(errorMsg);
                }
            }
        });
    }
}

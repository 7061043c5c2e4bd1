/*
 * Renders KKApplyJoinUnionMsgMessage as a centred card whose content depends on who is looking.
 * When the logged-in user is the applicant, the card shows uimage, uname and uuuid with a
 * read-only status and handler. Otherwise it shows the applicant and, while status is "0", two
 * buttons that send the decision through PublicApi.getUnionApplyUnionStatus. A successful call
 * deletes the message locally and shows a toast. If the row still belongs to the same message, it
 * also switches the row to the result state. The message id kept in tvStatusController's tag is
 * what makes that check possible.
 */
package com.solvimex.bilinxing.im.provi;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hjq.base.utils.Utils;
import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.im.CustomizeMessageItemProvider;
import com.solvimex.bilinxing.im.IMbean;
import com.solvimex.bilinxing.im.mess.KKApplyJoinUnionMsgMessage;
import com.solvimex.bilinxing.manager.RoogYunIMManager;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.TimeUtil;

import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.MessageContent;

import java.util.Objects;

public class KKApplyJoinUnionMsgMessageItemProvider extends CustomizeMessageItemProvider<KKApplyJoinUnionMsgMessage> {

    /**
     * Hides the sender portrait and centres the card horizontally.
     */
    public KKApplyJoinUnionMsgMessageItemProvider() {
        mConfig.showPortrait = false;
        mConfig.centerInHorizontal = true;
        mConfig.showPortrait = false;
    }

    @Override
    public void baisBindView(ViewHolder holder, int position, KKApplyJoinUnionMsgMessage message, UiMessage uiMessage) {
        IMbean iMbean = message.getmContent();
        // vDot's visibility and background are set in the applicant branch, and for statuses "0",
        // "1" and "2" in the other branch. Any other status there leaves it as the recycled row
        // had it.
        View vDot = holder.getView(R.id.vDot);


        TextView tvApplyTime = holder.getView(R.id.tvApplyTime);
        ImageView ivCover = holder.getView(R.id.ivCover);
        TextView tvName = holder.getView(R.id.tvName);
        TextView tvId = holder.getView(R.id.tvID);
        TextView btnJujueController = holder.getView(R.id.btnJujueController);
        TextView btnTongyiController = holder.getView(R.id.btnTongyiController);
        TextView tvStatusController = holder.getView(R.id.tvStatusController);
        // Stores the message id under the view's own id as key. The click callbacks below compare
        // it with their captured message id, because the ViewHolder may be rebound to another
        // message before the server answers.
        tvStatusController.setTag(R.id.tvStatusController, uiMessage.getMessageId());
        LinearLayout llApplyPeople = holder.getView(R.id.llApplyPeople);
        TextView tvStatus = holder.getView(R.id.tvStatus);
        TextView tvHandlerName = holder.getView(R.id.tvHandlerName);
        TextView tvUnionNameAndId = holder.getView(R.id.tvUnionNameAndId);







        // 谁申请的
        String apply_user_id = iMbean.getApply_user_id();
        // 申请的状态
        String status = iMbean.getStatus();
        // 判断当前申请人的id和登录人的id是不是一样的
        if(Objects.equals(apply_user_id, UserManager.getInstance().getUserBean().getUser_id())){
            // In the condition above, Objects.equals treats two nulls as equal, so a missing
            // apply_user_id matches a missing user id. getUserBean must return a bean, since
            // getUser_id is called on it.
            vDot.setVisibility(View.VISIBLE);
            vDot.setBackground(vDot.getContext().getResources().getDrawable(R.drawable.shape_solid_f6f7fa_cors_4));
            // 工会的头像
            GlideUtil.getInstance().loadCornerImage(
                    ivCover.getContext(),
                    ivCover,
                    iMbean.getUimage(),
                    ivCover.getContext().getResources().getDimensionPixelSize(R.dimen.qb_px_6));
            // 工会的名字
            tvName.setText(iMbean.getUname());
            // This branch shows uuuid, the same id used later in tvUnionNameAndId, while the other
            // branch shows auuid.
            tvId.setText("ID:" + iMbean.getUuuid());

            // The applicant gets no action controls: llApplyPeople is shown, while both buttons
            // and tvStatusController are hidden.
            llApplyPeople.setVisibility(View.VISIBLE);
            btnJujueController.setVisibility(View.GONE);
            btnTongyiController.setVisibility(View.GONE);
            tvStatusController.setVisibility(View.GONE);

            // "0" shows common_chulizhong, "1" yitongyi and "2" yijujue. Any other value,
            // including null, leaves tvStatus with the text and colour it had from an earlier
            // bind.
            if("0".equals(status)){
                tvStatus.setText(tvStatus.getContext().getString(R.string.common_chulizhong));
                tvStatus.setTextColor(tvStatus.getContext().getResources().getColor(R.color.black_0000));
            }else if("1".equals(status)){
                tvStatus.setText(tvStatus.getContext().getString(R.string.yitongyi));
                tvStatus.setTextColor(tvStatus.getContext().getResources().getColor(R.color.color_02D067));
            }else if("2".equals(status)){
                tvStatus.setText(tvStatus.getContext().getString(R.string.yijujue));
                tvStatus.setTextColor(tvStatus.getContext().getResources().getColor(R.color.black_0000));
            }
            // The colon is added to the argument, so auditname "A" passes ":A" into the chuliren
            // format.
            tvHandlerName.setText(String.format(tvHandlerName.getResources().getString(R.string.chuliren), ":" + iMbean.getAuditname()));




        }else{
            // 申请人的头像
            GlideUtil.getInstance().loadCircleImage(
                    ivCover.getContext(),
                    ivCover,
                    iMbean.getAavatar());
            // 申请人的名字
            tvName.setText(iMbean.getAname());
            // Other viewers see the applicant instead: aavatar loaded as a circle, aname, and
            // auuid as the id.
            tvId.setText("ID:" + iMbean.getAuuid());

            // llApplyPeople belongs only to the applicant's own view. Here the decision state is
            // carried by the two buttons or by tvStatusController.
            llApplyPeople.setVisibility(View.GONE);

            // Pending case: both buttons are shown, tvStatusController is hidden, and vDot is
            // visible with a different drawable from the applicant branch.
            if("0".equals(status)){

                btnJujueController.setVisibility(View.VISIBLE);
                btnTongyiController.setVisibility(View.VISIBLE);
                tvStatusController.setVisibility(View.GONE);
                vDot.setVisibility(View.VISIBLE);
                vDot.setBackground(vDot.getContext().getResources().getDrawable(R.drawable.shape_solid_e0ff5a_cors_4));
                // Listeners are replaced on each bind that reaches this branch and capture this
                // bind's IMbean, UiMessage and views. The approve call sends "1" and the reject
                // call "2", each with auid. Rows bound with another status keep older listeners,
                // but both buttons are hidden.
                btnTongyiController.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 同意的接口
                        PublicApi.getUnionApplyUnionStatus(
                                "1",
                                iMbean.getAuid(),
                                new ResponseListener() {
                                    @Override
                                    public void success(Object data) {
                                        int[] s = new int[1];
                                        s[0] = uiMessage.getMessageId();
                                        // The local delete is fired without waiting. Its result
                                        // does not change the toast or the view update that
                                        // follow.
                                        RoogYunIMManager.getInstance().deleteMessages(s, new RongIMClient.ResultCallback<Boolean>() {
                                            @Override
                                            public void onSuccess(Boolean aBoolean) {

                                            }

                                            @Override
                                            public void onError(RongIMClient.ErrorCode e) {

                                            }
                                        });


                                        ToastUtils.show(Utils.getContext().getString(R.string.regieter_chenggong));
                                        // The views are updated whether or not the local delete
                                        // succeeds, because the delete callbacks are empty; not
                                        // when the row has been rebound to another message.
                                        if (!Integer.valueOf(uiMessage.getMessageId()).equals(tvStatusController.getTag(R.id.tvStatusController))) {
                                            return;
                                        }
                                        vDot.setVisibility(View.GONE);
                                        llApplyPeople.setVisibility(View.GONE);
                                        btnJujueController.setVisibility(View.GONE);
                                        btnTongyiController.setVisibility(View.GONE);
                                        // Gives the row the same look the "1" branch produces on a
                                        // later bind.
                                        tvStatusController.setVisibility(View.VISIBLE);
                                        tvStatusController.setText(tvStatusController.getContext().getString(R.string.yitongyi));
                                        tvStatusController.setTextColor(tvStatusController.getContext().getResources().getColor(R.color.color_02D067));
                                    }

                                    @Override
                                    public void error(String msg) {
                                        // The server's msg is shown as is and the row is left
                                        // unchanged, so both buttons stay visible for another try.
                                        ToastUtils.show(msg);
                                    }
                                }
                        );
                    }
                });


                btnJujueController.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 拒绝的接口
                        PublicApi.getUnionApplyUnionStatus(
                                "2",
                                iMbean.getAuid(),
                                new ResponseListener() {
                                    @Override
                                    public void success(Object data) {
                                        int[] s = new int[1];
                                        s[0] = uiMessage.getMessageId();
                                        RoogYunIMManager.getInstance().deleteMessages(s, new RongIMClient.ResultCallback<Boolean>() {
                                            @Override
                                            public void onSuccess(Boolean aBoolean) {

                                            }

                                            @Override
                                            public void onError(RongIMClient.ErrorCode e) {

                                            }
                                        });
                                        ToastUtils.show(Utils.getContext().getString(R.string.regieter_chenggong));
                                        // The message id is boxed, so equals compares values with
                                        // the Integer stored by setTag. A null or different tag
                                        // means the row now shows another message and must not be
                                        // touched.
                                        if (!Integer.valueOf(uiMessage.getMessageId()).equals(tvStatusController.getTag(R.id.tvStatusController))) {
                                            return;
                                        }
                                        vDot.setVisibility(View.GONE);
                                        llApplyPeople.setVisibility(View.GONE);
                                        btnJujueController.setVisibility(View.GONE);
                                        btnTongyiController.setVisibility(View.GONE);
                                        tvStatusController.setVisibility(View.VISIBLE);
                                        // Rejected look, matching what the "2" branch below
                                        // produces on a later bind.
                                        tvStatusController.setText(tvStatusController.getContext().getString(R.string.yijujue));
                                        tvStatusController.setTextColor(tvStatusController.getContext().getResources().getColor(R.color.black_0000));
                                    }

                                    @Override
                                    public void error(String msg) {
                                        ToastUtils.show(msg);
                                    }
                                }
                        );
                    }
                });


            }else if("1".equals(status)){
                // Decided cases show only tvStatusController with the result, and vDot is hidden.
                vDot.setVisibility(View.GONE);
                btnJujueController.setVisibility(View.GONE);
                btnTongyiController.setVisibility(View.GONE);
                tvStatusController.setVisibility(View.VISIBLE);
                tvStatusController.setText(tvStatusController.getContext().getString(R.string.yitongyi));
                tvStatusController.setTextColor(tvStatusController.getContext().getResources().getColor(R.color.color_02D067));
            }else if("2".equals(status)){
                vDot.setVisibility(View.GONE);
                btnJujueController.setVisibility(View.GONE);
                btnTongyiController.setVisibility(View.GONE);
                tvStatusController.setVisibility(View.VISIBLE);
                tvStatusController.setText(tvStatusController.getContext().getString(R.string.yijujue));
                tvStatusController.setTextColor(tvStatusController.getContext().getResources().getColor(R.color.black_0000));
            }
        }

        // Set in both branches. timestemp goes through TimeUtil.stampToDate, and common_sqjrgh is
        // formatted with uname and uuuid: uname "U" and uuuid "7" give the argument "U(ID:7)".
        tvApplyTime.setText(TimeUtil.stampToDate(iMbean.getTimestemp()));
        tvUnionNameAndId.setText(String.format(tvUnionNameAndId.getContext().getString(R.string.common_sqjrgh),iMbean.getUname() + "(ID:" + iMbean.getUuuid() + ")"));
    }

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        return messageContent instanceof KKApplyJoinUnionMsgMessage;
    }

    private void rect(boolean istype ,String  user_id,   final UiMessage uiMessage) {
        PublicApi.getUnionApplyUnionStatus(
                (istype?"1":"2"),
                user_id,
                new ResponseListener() {
                    @Override
                    public void success(Object data) {
                        int[] s = new int[1];
                        s[0] = uiMessage.getMessageId();
                        RoogYunIMManager.getInstance().deleteMessages(s, new RongIMClient.ResultCallback<Boolean>() {
                            @Override
                            public void onSuccess(Boolean aBoolean) {

                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode e) {

                            }
                        });
                        ToastUtils.show(Utils.getContext().getString(R.string.regieter_chenggong));
                    }

                    @Override
                    public void error(String msg) {
                        ToastUtils.show(msg);
                    }
                }
        );
    }


    @Override
    public int getLayoutId() {
        return R.layout.item_kk_union_msg_join;
    }
}

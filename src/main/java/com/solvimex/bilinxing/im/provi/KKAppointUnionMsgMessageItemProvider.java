/*
 * Shows a union role appointment to its recipient, with agree and reject buttons while it is
 * pending. baisBindView fills the title, the time and a formatted apply text from the IMbean, then
 * switches on status. Status "0" shows both buttons; "1" and "2" show a fixed result label. A
 * button tap calls rectFix, which posts the decision through PublicApi.getUnionAcceptUnionRole,
 * deletes the message by id and shows a toast. If the holder still shows the same message, rectFix
 * also swaps the buttons for the result label. The message id stored as a tag on tvStatusApply is
 * the state shared between the bind and that asynchronous callback.
 */
package com.solvimex.bilinxing.im.provi;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hjq.base.utils.Utils;
import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.im.CustomizeMessageItemProvider;
import com.solvimex.bilinxing.im.IMbean;
import com.solvimex.bilinxing.im.mess.KKAppointJoinUnionMsgMessage;
import com.solvimex.bilinxing.manager.RoogYunIMManager;
import com.solvimex.bilinxing.util.TimeUtil;

import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.MessageContent;

public class KKAppointUnionMsgMessageItemProvider extends CustomizeMessageItemProvider<KKAppointJoinUnionMsgMessage> {

    public KKAppointUnionMsgMessageItemProvider() {
        mConfig.showPortrait = false;
        mConfig.centerInHorizontal = true;
        mConfig.showSummaryWithName = false;
    }


    @Override
    public void baisBindView(ViewHolder holder, int position, KKAppointJoinUnionMsgMessage info, final UiMessage message) {
        IMbean mbean = info.getmContent();
        RelativeLayout rlContent = holder.getView(R.id.rlContent);
        ImageView ivCover = holder.getView(R.id.ivCover);
        TextView tvName = holder.getView(R.id.tvName);
        TextView tvID = holder.getView(R.id.tvID);
        TextView tvStatusController = holder.getView(R.id.tvStatusController);
        View vDot = holder.getView(R.id.vDot);
        TextView tvTitle = holder.getView(R.id.tvTitle);
        TextView tvApplyTime = holder.getView(R.id.tvApplyTime);
        TextView tvUnionNameAndId = holder.getView(R.id.tvUnionNameAndId);
        TextView tvApplyContent = holder.getView(R.id.tvApplyContent);
        RelativeLayout llApplyPeople = holder.getView(R.id.llApplyPeople);
        TextView btnJujueController = holder.getView(R.id.btnJujueController);
        TextView btnTongyiController = holder.getView(R.id.btnTongyiController);
        TextView tvStatusApply = holder.getView(R.id.tvStatusApply);
        // The bound message id is stored as a boxed Integer under the key R.id.tvStatusApply.
        // rectFix compares against it later to tell whether this holder has been recycled for
        // another message.
        tvStatusApply.setTag(R.id.tvStatusApply, message.getMessageId());

        String auid = mbean.getAuid();
        String status = mbean.getStatus();
        // The apply text names the person from auditname, not aname, together with auuid.
        String aname = mbean.getAuditname();
        String auuid = mbean.getAuuid();
        String uname = mbean.getUname();
        String rolename = mbean.getRolename();
        String timestemp = mbean.getTimestemp();

        if (!TextUtils.isEmpty(timestemp)) {
            tvApplyTime.setText(TimeUtil.stampToDate(timestemp));
        }

        // This is the reverse of the display-only provider on the same layout: the applicant row
        // and apply text are shown, while rlContent and the union line are hidden.
        llApplyPeople.setVisibility(View.VISIBLE);
        tvTitle.setText(tvTitle.getContext().getString(R.string.renmingshu));
        rlContent.setVisibility(View.GONE);
        tvUnionNameAndId.setVisibility(View.GONE);
        tvApplyContent.setVisibility(View.VISIBLE);
        // The format receives "name(ID:auuid)", uname and rolename in that order, which must match
        // common_renmingniweigonghuizhiweitongyihoukezytc.
        tvApplyContent.setText(String.format(tvApplyContent.getContext()
                        .getString(R.string.common_renmingniweigonghuizhiweitongyihoukezytc)
                , aname + "(ID:" + auuid + ")", uname, rolename));

        // A null, empty or unknown status skips the switch, so the buttons and label keep the
        // visibility they had from an earlier bind.
        if (!TextUtils.isEmpty(status)) {
            switch (status) {
                case "0":
                    //请求中
                    btnJujueController.setVisibility(View.VISIBLE);
                    btnTongyiController.setVisibility(View.VISIBLE);
                    tvStatusApply.setVisibility(View.GONE);

                    // The listeners are set only in the pending branch. They pass the role id from
                    // getRole_id as the second request argument and hand over this holder's views
                    // so that the callback can update them.
                    btnTongyiController.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            rectFix(true,mbean.getRole_id(), message, btnTongyiController, btnJujueController, tvStatusApply);
                        }
                    });

                    btnJujueController.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            rectFix(false,mbean.getRole_id(), message, btnTongyiController, btnJujueController, tvStatusApply);
                        }
                    });

                    break;
                case "1":
                    //赞同或通过
                    btnJujueController.setVisibility(View.GONE);
                    btnTongyiController.setVisibility(View.GONE);
                    tvStatusApply.setVisibility(View.VISIBLE);

                    tvStatusApply.setText(tvStatusApply.getContext().getString(R.string.yitongyi));
                    tvStatusApply.setTextColor(tvStatusApply.getContext().getResources().getColor(R.color.color_02D067));
                    break;
                case "2":
                    //拒绝
                    btnJujueController.setVisibility(View.GONE);
                    btnTongyiController.setVisibility(View.GONE);
                    tvStatusApply.setVisibility(View.VISIBLE);

                    tvStatusApply.setText(tvStatusApply.getContext().getString(R.string.yijujue));
                    tvStatusApply.setTextColor(tvStatusApply.getContext().getResources().getColor(R.color.black_0000));
                    break;
            }
        }
        llApplyPeople.setVisibility(View.VISIBLE);

    }

    /**
     * This sends the same request as rectFix and deletes the message with the same toasts, but it
     * leaves all views untouched.
     */
    private void rect(boolean ty, String userId, UiMessage message) {
        PublicApi.getUnionAcceptUnionRole(ty ? "1" : "2", userId, new ResponseListener() {
            @Override
            public void success(Object object) {
                int[] intMessage = new int[]{message.getMessageId()};
                RoogYunIMManager.getInstance().deleteMessages(intMessage, new RongIMClient.ResultCallback<Boolean>() {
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
            public void error(String errorCode) {
                ToastUtils.show(errorCode);
            }
        });
    }

    /**
     * ty true is sent as "1" and false as "2". The three views are the ones that belonged to the
     * holder at click time.
     */
    private void rectFix(boolean ty, String userId, UiMessage message, TextView btnTongyiController, TextView btnJujueController, TextView tvStatusApply) {
        PublicApi.getUnionAcceptUnionRole(ty ? "1" : "2", userId, new ResponseListener() {
            @Override
            public void success(Object object) {
                // The result of the local delete is ignored. The toast below is shown whether or
                // not the delete succeeds.
                int[] intMessage = new int[]{message.getMessageId()};
                RoogYunIMManager.getInstance().deleteMessages(intMessage, new RongIMClient.ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {

                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {

                    }
                });
                // The toast comes before the recycle check, so the user gets feedback even after
                // the row has scrolled away.
                ToastUtils.show(Utils.getContext().getString(R.string.regieter_chenggong));

                // This compares Integer.valueOf(messageId) with the tag using equals. For example,
                // a tap on message 42 whose holder has since been rebound to message 57 finds tag
                // 57 and returns without touching the views.
                if (!Integer.valueOf(message.getMessageId()).equals(tvStatusApply.getTag(R.id.tvStatusApply))) {
                    return;
                }
                // These branches mirror the status "1" and "2" branches of baisBindView, so the
                // row looks the same as it will after the next bind.
                if (ty){
                    btnJujueController.setVisibility(View.GONE);
                    btnTongyiController.setVisibility(View.GONE);
                    tvStatusApply.setVisibility(View.VISIBLE);

                    tvStatusApply.setText(tvStatusApply.getContext().getString(R.string.yitongyi));
                    tvStatusApply.setTextColor(tvStatusApply.getContext().getResources().getColor(R.color.color_02D067));
                }else {
                    btnJujueController.setVisibility(View.GONE);
                    btnTongyiController.setVisibility(View.GONE);
                    tvStatusApply.setVisibility(View.VISIBLE);

                    tvStatusApply.setText(tvStatusApply.getContext().getString(R.string.yijujue));
                    tvStatusApply.setTextColor(tvStatusApply.getContext().getResources().getColor(R.color.black_0000));
                }
            }

            @Override
            public void error(String errorCode) {
                // The server's error string is shown as is. The buttons stay visible, so the
                // decision can be sent again.
                ToastUtils.show(errorCode);

            }
        });
    }

    @Override
    protected boolean isMessageViewType(MessageContent content) {
        return content instanceof KKAppointJoinUnionMsgMessage;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_kk_uinon_msg_letterofappointment;
    }
}

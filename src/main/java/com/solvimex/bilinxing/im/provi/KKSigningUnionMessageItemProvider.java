/*
 * Renders a centered signing-union card and handles its accept and reject buttons, using the
 * IMbean payload of a KKSigningUnionMessage. Binding chooses a layout variant from two keys:
 * whether UserManager.user_id equals the payload's auserid, and the payload type 0, 1 or 2. Within
 * a variant, the status string "0", "1" or "2" picks the status text, its color and whether the
 * two action buttons appear. The same bind call attaches click listeners to both buttons. These
 * send an accept ("1") or reject ("2") choice through PublicApi; on success they call
 * deleteMessagesRemote for this message and show a success toast.
 */
package com.solvimex.bilinxing.im.provi;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hjq.base.utils.Utils;
import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.im.CustomizeMessageItemProvider;
import com.solvimex.bilinxing.im.IMbean;
import com.solvimex.bilinxing.im.mess.KKSigningUnionMessage;
import com.solvimex.bilinxing.manager.RoogYunIMManager;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.TimeUtil;

import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.MessageContent;

import java.util.Objects;

public class KKSigningUnionMessageItemProvider extends CustomizeMessageItemProvider<KKSigningUnionMessage> {
    /**
     * Hides the portrait, centers the card horizontally and clears showSummaryWithName on the
     * inherited config, so the card is laid out in the middle of the list rather than beside an
     * avatar.
     */
    public KKSigningUnionMessageItemProvider() {
        mConfig.showPortrait = false;
        mConfig.centerInHorizontal = true;
        mConfig.showSummaryWithName = false;
    }

    /**
     * Reads every field from the payload once, then branches by viewer and type. Each branch sets
     * the visibility of the views it relies on, so what shows depends on this message's type and
     * status. Click listeners are wired after the branches, for every type.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    @SuppressWarnings("all")
    @Override
    public void baisBindView(ViewHolder holder, int position, KKSigningUnionMessage content, UiMessage uiMessage) {
        IMbean mIMbean = content.getmContent();
        View vDot = holder.getView(R.id.vDot);
        TextView tvTitle = holder.getView(R.id.tvTitle);
        TextView tvApplyTime = holder.getView(R.id.tvApplyTime);
        RelativeLayout rlPortraitPart = holder.getView(R.id.rlPortraitPart);
        ImageView ivCover = holder.getView(R.id.ivCover);
        TextView tvName = holder.getView(R.id.tvName);
        TextView tvID = holder.getView(R.id.tvID);
        TextView btnJujueController = holder.getView(R.id.btnJujueController);
        TextView btnTongyiController = holder.getView(R.id.btnTongyiController);
        TextView tvStatusController = holder.getView(R.id.tvStatusController);
        LinearLayout llApplyPeople = holder.getView(R.id.llApplyPeople);
        TextView tvStatus = holder.getView(R.id.tvStatus);
        TextView tvHandlerName = holder.getView(R.id.tvHandlerName);
        TextView tvApplyPeopleStatus = holder.getView(R.id.tvApplyPeopleStatus);
        View vLine = holder.getView(R.id.vLine);
        LinearLayout llBottom = holder.getView(R.id.llBottom);
        TextView tvUnionNameAndID = holder.getView(R.id.tvUnionNameAndId);
        TextView tvSignTime = holder.getView(R.id.tvSignTime);

        // The apply time comes from the payload timestamp through TimeUtil.stampToDate; the unit
        // it expects and the output format are decided there.
        String applyTime = TimeUtil.stampToDate(mIMbean.getTimestemp());
        tvApplyTime.setText(applyTime);

        // Status is a string compared with "0", "1" and "2" in the switches below. A value outside
        // these three falls through every case, so no status text or button change is made for it
        // in that branch.
        String status = mIMbean.getStatus();
        String userId = mIMbean.getAuserid();
        String unUserName = mIMbean.getUnusername();
        String unName = mIMbean.getUnname();
        String unNum = mIMbean.getUnuuid();
        String unImg = mIMbean.getUimage();
        String sign_date = mIMbean.getSign_date();
        String aavatar = mIMbean.getAavatar();
        String ausername = mIMbean.getAusername();
        String auuid = mIMbean.getAuseruuid();

        // Objects.equals tolerates nulls. If user_id and auserid are both null they count as equal
        // and the first branch runs; if only one is null, the else branch runs. The first branch
        // treats the viewer as the applicant and shows the union's details, while the else branch
        // shows the applicant's details.
        if (Objects.equals(UserManager.user_id, userId)) {
            switch (mIMbean.getType()) {
                // For the viewer's own type 2 card, the portrait row, buttons, handler line and
                // bottom strip are hidden. Only tvApplyPeopleStatus carries the outcome, with one
                // string for each of the statuses "0", "1" and "2".
                case 2:
                    tvTitle.setText(tvTitle.getContext().getString(R.string.main_my_jysq));
                    vDot.setVisibility(View.VISIBLE);
                    vDot.setBackground(vDot.getContext().getResources().getDrawable(R.drawable.shape_solid_f6f7fa_cors_4));
                    rlPortraitPart.setVisibility(View.GONE);
                    tvApplyPeopleStatus.setVisibility(View.VISIBLE);
                    btnJujueController.setVisibility(View.GONE);
                    btnTongyiController.setVisibility(View.GONE);
                    tvStatusController.setVisibility(View.GONE);
                    llApplyPeople.setVisibility(View.GONE);
                    vLine.setVisibility(View.GONE);
                    llBottom.setVisibility(View.GONE);
                    switch (status) {
                        case "0":

                            tvApplyPeopleStatus.setText(tvApplyPeopleStatus.getContext().getString(R.string.common_ninfaqidejieyueshenqinghzchulizhong));
                            break;
                        case "1":

                            tvApplyPeopleStatus.setText(tvApplyPeopleStatus.getContext().getString(R.string.common_ninfaqidejieyueshenqinghzytg));
                            break;
                        case "2":
                            tvApplyPeopleStatus.setText(tvApplyPeopleStatus.getContext().getString(R.string.common_ninfaqidejieyueshenqinghzyjj));
                            break;
                    }
                    break;
                // For the viewer's own type 0 card, the portrait row shows the union: its cover
                // with corners from qb_px_6, its name and "ID:" plus unuuid. The handler line
                // names unusername, and tvStatus gives the state. Neither action button is shown
                // to the applicant.
                case 0:
                    tvTitle.setText(Utils.getContext().getString(R.string.main_my_qysq));
                    vDot.setVisibility(View.VISIBLE);
                    vDot.setBackground(vDot.getContext().getResources().getDrawable(R.drawable.shape_solid_f6f7fa_cors_4));
                    GlideUtil.getInstance().loadCornerImage(ivCover.getContext(), ivCover, unImg, ivCover.getContext().getResources().getDimensionPixelSize(R.dimen.qb_px_6));
                    tvName.setText(unName);
                    tvID.setText("ID:" + unNum);
                    rlPortraitPart.setVisibility(View.VISIBLE);
                    tvApplyPeopleStatus.setVisibility(View.GONE);
                    btnJujueController.setVisibility(View.GONE);
                    btnTongyiController.setVisibility(View.GONE);
                    tvStatusController.setVisibility(View.GONE);
                    llApplyPeople.setVisibility(View.VISIBLE);
                    // The colon is part of the format argument, not the pattern. For example,
                    // unusername "abc" is passed as ":abc" into the chuliren string.
                    tvHandlerName.setText(String.format(tvHandlerName.getResources().getString(R.string.chuliren), ":" + unUserName));


                    // Status "1" is drawn in color_02D067. Both "0" and "2" use black_0000 and
                    // differ only in their text.
                    switch (status) {
                        case "0":
                            tvStatus.setText(tvStatus.getContext().getString(R.string.common_chulizhong));
                            tvStatus.setTextColor(tvStatus.getContext().getResources().getColor(R.color.black_0000));

                            break;
                        case "1":
                            tvStatus.setText(tvStatus.getContext().getString(R.string.yitongyi));
                            tvStatus.setTextColor(tvStatus.getContext().getResources().getColor(R.color.color_02D067));
                            break;
                        case "2":
                            tvStatus.setText(tvStatus.getContext().getString(R.string.yijujue));
                            tvStatus.setTextColor(tvStatus.getContext().getResources().getColor(R.color.black_0000));
                            break;

                    }
                    vLine.setVisibility(View.VISIBLE);
                    llBottom.setVisibility(View.VISIBLE);
                    // The union is passed as a single format argument shaped name(number). For
                    // example, unname "U" with unuuid "88" becomes "U(88)".
                    tvUnionNameAndID.setText(String.format(tvUnionNameAndID.getContext().getString(R.string.common_sqqyghdqyzb),unName+"(" + unNum + ")"));
                    // The sign time joins the main_my_qysj label, a full-width colon and sign_date
                    // as received. Unlike the apply time, it is not passed through TimeUtil.
                    tvSignTime.setText(tvSignTime.getContext().getString(R.string.main_my_qysj)+"："+sign_date);

                    break;
                // The viewer's own type 1 card shows the same union header as type 0 but no
                // handler line and no buttons. Its bottom text is built by concatenation into the
                // form "…name(ID:number)…" rather than by a format pattern.
                case 1:
                    tvTitle.setText(tvTitle.getContext().getString(R.string.main_my_xyyq));
                    vDot.setVisibility(View.VISIBLE);
                    vDot.setBackground(vDot.getContext().getResources().getDrawable(R.drawable.shape_solid_f6f7fa_cors_4));
                    GlideUtil.getInstance().loadCornerImage(ivCover.getContext(), ivCover, unImg, ivCover.getContext().getResources().getDimensionPixelSize(R.dimen.qb_px_6));
                    tvName.setText(unName);
                    tvID.setText("ID:" + unNum);
                    rlPortraitPart.setVisibility(View.VISIBLE);
                    tvApplyPeopleStatus.setVisibility(View.GONE);
                    btnJujueController.setVisibility(View.GONE);
                    btnTongyiController.setVisibility(View.GONE);
                    tvStatusController.setVisibility(View.GONE);
                    llApplyPeople.setVisibility(View.GONE);
                    vLine.setVisibility(View.VISIBLE);
                    llBottom.setVisibility(View.VISIBLE);
                    //xyyq
                    tvUnionNameAndID.setText(tvUnionNameAndID.getContext().getString(R.string.main_message_yqnycy)  + unName + "(ID:" + unNum + ")" + tvUnionNameAndID.getContext().getString(R.string.main_message_dqysc));
                    // Here sign_date directly follows the main_my_xysc string with no separator
                    // added, unlike the type 0 line, which inserts a colon.
                    tvSignTime.setText(tvSignTime.getContext().getString(R.string.main_my_xysc) + sign_date);

                    break;

            }
        } else {
            //他人申请
            switch (mIMbean.getType()) {
                // For another user's type 2 card, the portrait row shows the applicant: a circular
                // aavatar, ausername and "ID:" plus auseruuid. The bottom strip stays hidden. Only
                // status "0" exposes both action buttons; "1" and "2" replace them with
                // tvStatusController text in green or black.
                case 2:
                    tvTitle.setText(tvTitle.getContext().getString(R.string.main_my_jysq));
                    vDot.setVisibility(View.VISIBLE);
                    vDot.setBackground(vDot.getContext().getResources().getDrawable(R.drawable.shape_solid_f6f7fa_cors_4));
                    GlideUtil.getInstance().loadCircleImage(ivCover.getContext(), ivCover, aavatar);
                    tvName.setText(ausername);
                    tvID.setText("ID:" + auuid);
                    rlPortraitPart.setVisibility(View.VISIBLE);
                    tvApplyPeopleStatus.setVisibility(View.GONE);
                    vLine.setVisibility(View.GONE);
                    llBottom.setVisibility(View.GONE);
                    switch (status) {
                        case "0":
                            btnJujueController.setVisibility(View.VISIBLE);
                            btnTongyiController.setVisibility(View.VISIBLE);
                            tvStatusController.setVisibility(View.GONE);
                            llApplyPeople.setVisibility(View.GONE);
                            break;

                        case "1":
                            btnJujueController.setVisibility(View.GONE);
                            btnTongyiController.setVisibility(View.GONE);
                            tvStatusController.setVisibility(View.VISIBLE);
                            llApplyPeople.setVisibility(View.GONE);
                            tvStatusController.setText(tvStatusController.getContext().getString(R.string.yitongyi));
                            tvStatusController.setTextColor(tvStatusController.getContext().getResources().getColor(R.color.color_02D067));

                            break;
                        case "2":
                            btnJujueController.setVisibility(View.GONE);
                            btnTongyiController.setVisibility(View.GONE);
                            tvStatusController.setVisibility(View.VISIBLE);
                            llApplyPeople.setVisibility(View.GONE);
                            tvStatusController.setText(tvStatusController.getContext().getString(R.string.yijujue));
                            tvStatusController.setTextColor(tvStatusController.getContext().getResources().getColor(R.color.black_0000));


                            break;

                    }
                    break;
                // Another user's type 0 card shows the applicant header like type 2, and also the
                // bottom strip with the union and sign time. vDot is set only inside the status
                // switch: it is shown with the shape_solid_e0ff5a background while status is "0"
                // and hidden for "1" and "2".
                case 0:
                    tvTitle.setText(tvTitle.getContext().getString(R.string.main_my_qysq));
                    GlideUtil.getInstance().loadCircleImage(ivCover.getContext(), ivCover, aavatar);
                    tvName.setText(ausername);
                    tvID.setText("ID:" + auuid);
                    rlPortraitPart.setVisibility(View.VISIBLE);
                    tvApplyPeopleStatus.setVisibility(View.GONE);
                    llApplyPeople.setVisibility(View.GONE);

                    // For status "0" the two buttons replace the status text. For "1" and "2" the
                    // buttons go away and tvStatusController shows the result, green for "1" and
                    // black for "2".
                    switch (status) {
                        //0处理中1通过2未通过
                        case "0":
                            btnJujueController.setVisibility(View.VISIBLE);
                            btnTongyiController.setVisibility(View.VISIBLE);
                            tvStatusController.setVisibility(View.GONE);
                            vDot.setVisibility(View.VISIBLE);
                            vDot.setBackground(vDot.getContext().getResources().getDrawable(R.drawable.shape_solid_e0ff5a_cors_4));
                            break;

                        case "1":
                            vDot.setVisibility(View.GONE);
                            btnJujueController.setVisibility(View.GONE);
                            btnTongyiController.setVisibility(View.GONE);
                            tvStatusController.setVisibility(View.VISIBLE);
                            tvStatusController.setText(tvStatusController.getContext().getString(R.string.yitongyi));
                            tvStatusController.setTextColor(tvStatusController.getContext().getResources().getColor(R.color.color_02D067));

                            break;
                        case "2":
                            vDot.setVisibility(View.GONE);
                            btnJujueController.setVisibility(View.GONE);
                            btnTongyiController.setVisibility(View.GONE);
                            tvStatusController.setVisibility(View.VISIBLE);
                            tvStatusController.setText(tvStatusController.getContext().getString(R.string.yijujue));
                            tvStatusController.setTextColor(tvStatusController.getContext().getResources().getColor(R.color.black_0000));
                            break;

                    }
                    vLine.setVisibility(View.VISIBLE);
                    llBottom.setVisibility(View.VISIBLE);
                    tvUnionNameAndID.setText(String.format(tvUnionNameAndID.getContext().getString(R.string.common_sqqyghdqyzb),unName+"(" + unNum + ")"));
                    tvSignTime.setText(tvSignTime.getContext().getString(R.string.main_my_qysj)+"："+sign_date);

                    break;
                // Another user's type 1 card shows the applicant header and the union invitation
                // text at the bottom. It hides the dot, both buttons, the status text and the
                // handler line for every status, since status is not read in this case.
                case 1:
                    tvTitle.setText(tvTitle.getContext().getString(R.string.main_my_xyyq));
                    vDot.setVisibility(View.GONE);
                    GlideUtil.getInstance().loadCircleImage(ivCover.getContext(), ivCover, aavatar);
                    tvName.setText(ausername);
                    tvID.setText("ID:" + auuid);
                    rlPortraitPart.setVisibility(View.VISIBLE);
                    tvApplyPeopleStatus.setVisibility(View.GONE);
                    btnJujueController.setVisibility(View.GONE);
                    btnTongyiController.setVisibility(View.GONE);
                    tvStatusController.setVisibility(View.GONE);
                    llApplyPeople.setVisibility(View.GONE);
                    vLine.setVisibility(View.VISIBLE);
                    llBottom.setVisibility(View.VISIBLE);

                    tvUnionNameAndID.setText(tvUnionNameAndID.getContext().getString(R.string.main_message_yqnycy) + unName + "(ID:" + unNum + ")" + tvUnionNameAndID.getContext().getString(R.string.main_message_dqysc));
                    tvSignTime.setText(tvSignTime.getContext().getString(R.string.main_my_xysc) + sign_date);


                    break;

            }


        }
        // setOnClickListener replaces any listener left on this button by an earlier bind. The
        // anonymous class captures this bind's mIMbean and uiMessage, so a tap acts on the message
        // currently shown. The request is chosen by payload type alone, not by which viewer branch
        // drew the card.
        btnTongyiController.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Accept always sends "1" as the choice. For types 2 and 0, the third argument to
                // getUnSigStatus repeats the type, so type 2 sends ("1","2") and type 0 sends
                // ("1","0"). Any other type sends nothing.
                switch (mIMbean.getType()) {
                    case 2:
                        PublicApi.getUnSigStatus(mIMbean.getAuserid(), "1", "2", new ResponseListener() {
                            @Override
                            public void success(Object data) {
                                // Both delete callbacks are empty. The toast below is therefore
                                // shown right after the delete is requested, whatever the delete's
                                // result turns out to be.
                                RoogYunIMManager.getInstance().deleteMessagesRemote(uiMessage, new RongIMClient.OperationCallback() {

                                    @Override
                                    public void onSuccess() {

                                    }

                                    @Override
                                    public void onError(RongIMClient.ErrorCode errorCode) {

                                    }
                                });
                                ToastUtils.show(Utils.getContext().getString(R.string.regieter_chenggong));
                            }

                            @Override
                            public void error(String e) {
                                // On failure, the error text from the listener is toasted as
                                // received, and no delete is requested.
                                ToastUtils.show(e);
                            }
                        });
                        break;
                    case 0:
                        // Same request as type 2, with "0" as the third argument, so the server
                        // receives the type of the pending item.
                        PublicApi.getUnSigStatus(mIMbean.getAuserid(), "1", "0", new ResponseListener() {
                            @Override
                            public void success(Object data) {
                                RoogYunIMManager.getInstance().deleteMessagesRemote(uiMessage, new RongIMClient.OperationCallback() {

                                    @Override
                                    public void onSuccess() {

                                    }

                                    @Override
                                    public void onError(RongIMClient.ErrorCode errorCode) {

                                    }
                                });
                                ToastUtils.show(Utils.getContext().getString(R.string.regieter_chenggong));

                            }

                            @Override
                            public void error(String e) {
                                ToastUtils.show(e);
                            }
                        });

                        break;
                    // Type 1 uses getSetRenewStatus instead. The choice comes first, and the
                    // target is unid rather than auserid.
                    case 1:
                        //续约
                        PublicApi.getSetRenewStatus("1", mIMbean.getUnid(), new ResponseListener() {
                            @Override
                            public void success(Object data) {
                                RoogYunIMManager.getInstance().deleteMessagesRemote(uiMessage, new RongIMClient.OperationCallback() {

                                    @Override
                                    public void onSuccess() {

                                    }

                                    @Override
                                    public void onError(RongIMClient.ErrorCode errorCode) {

                                    }
                                });
                                ToastUtils.show(Utils.getContext().getString(R.string.regieter_chenggong));

                            }

                            @Override
                            public void error(String e) {
                                ToastUtils.show(e);
                            }
                        });

                        break;
                }
            }
        });
        // Mirrors the accept listener with choice "2". Types 2 and 0 send ("2","2") and ("2","0")
        // to getUnSigStatus, and type 1 sends "2" with unid to getSetRenewStatus. The success and
        // failure handling match the accept path.
        btnJujueController.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                switch (mIMbean.getType()) {
                    case 2:
                        PublicApi.getUnSigStatus(mIMbean.getAuserid(), "2", "2", new ResponseListener() {
                            @Override
                            public void success(Object data) {
                                RoogYunIMManager.getInstance().deleteMessagesRemote(uiMessage, new RongIMClient.OperationCallback() {

                                    @Override
                                    public void onSuccess() {

                                    }

                                    @Override
                                    public void onError(RongIMClient.ErrorCode errorCode) {

                                    }
                                });
                                ToastUtils.show(Utils.getContext().getString(R.string.regieter_chenggong));

                            }

                            @Override
                            public void error(String e) {
                                ToastUtils.show(e);
                            }
                        });
                        break;
                    case 0:
                        PublicApi.getUnSigStatus(mIMbean.getAuserid(), "2", "0", new ResponseListener() {

                            @Override
                            public void success(Object data) {
                                RoogYunIMManager.getInstance().deleteMessagesRemote(uiMessage, new RongIMClient.OperationCallback() {

                                    @Override
                                    public void onSuccess() {

                                    }

                                    @Override
                                    public void onError(RongIMClient.ErrorCode errorCode) {

                                    }
                                });
                                ToastUtils.show(Utils.getContext().getString(R.string.regieter_chenggong));

                            }

                            @Override
                            public void error(String e) {
                                ToastUtils.show(e);
                            }
                        });

                        break;
                    case 1:
                        //续约
                        PublicApi.getSetRenewStatus("2", mIMbean.getUnid(), new ResponseListener() {
                            @Override
                            public void success(Object data) {
                                RoogYunIMManager.getInstance().deleteMessagesRemote(uiMessage, new RongIMClient.OperationCallback() {

                                    @Override
                                    public void onSuccess() {

                                    }

                                    @Override
                                    public void onError(RongIMClient.ErrorCode errorCode) {

                                    }
                                });
                                ToastUtils.show(Utils.getContext().getString(R.string.regieter_chenggong));

                            }

                            @Override
                            public void error(String e) {
                                ToastUtils.show(e);
                            }
                        });

                        break;
                }
            }
        });

    }

    /**
     * Matching uses instanceof, so subclasses of KKSigningUnionMessage are also claimed by this
     * provider.
     */
    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        return messageContent instanceof KKSigningUnionMessage;
    }



    @Override
    public int getLayoutId() {
        return R.layout.item_kk_signing_union_fix;
    }


}

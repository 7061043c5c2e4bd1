/*
 * Displays the outcome of a union role appointment as a centered, portrait-less card with no
 * actions. baisBindView loads the applicant's avatar as a circle and shows the name, the ID and a
 * formatted line with the union name, union id and role name. The status string then picks the
 * title and the status label. It uses the same layout as KKAppointUnionMsgMessageItemProvider but
 * shows the rlContent block and hides the apply-content and applicant rows that the other provider
 * uses for its buttons.
 */
package com.solvimex.bilinxing.im.provi;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.im.CustomizeMessageItemProvider;
import com.solvimex.bilinxing.im.IMbean;
import com.solvimex.bilinxing.im.mess.KKAppointPresidentShowMessage;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.TimeUtil;

import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;

public class KKAppointPresidentShowMessageItemProvider extends CustomizeMessageItemProvider<KKAppointPresidentShowMessage> {

    public KKAppointPresidentShowMessageItemProvider() {
        mConfig.showPortrait = false;
        mConfig.centerInHorizontal = true;
        mConfig.showSummaryWithName = false;
    }


    @Override
    public void baisBindView(ViewHolder holder, int position, KKAppointPresidentShowMessage content, final UiMessage message) {
        IMbean mbean = content.getmContent();
        View vDot = holder.getView(R.id.vDot);
        TextView tvTitle = holder.getView(R.id.tvTitle);
        TextView tvApplyTime = holder.getView(R.id.tvApplyTime);
        RelativeLayout rlContent = holder.getView(R.id.rlContent);
        ImageView ivCover = holder.getView(R.id.ivCover);
        TextView tvName = holder.getView(R.id.tvName);
        TextView tvID = holder.getView(R.id.tvID);
        TextView tvStatusController = holder.getView(R.id.tvStatusController);
        TextView tvUnionNameAndId = holder.getView(R.id.tvUnionNameAndId);
        TextView tvApplyContent = holder.getView(R.id.tvApplyContent);
        RelativeLayout llApplyPeople = holder.getView(R.id.llApplyPeople);
        TextView btnJujueController = holder.getView(R.id.btnJujueController);
        TextView btnTongyiController = holder.getView(R.id.btnTongyiController);
        TextView tvStatusApply = holder.getView(R.id.tvStatusApply);

        String auid = mbean.getAuid();
        String unuuid = mbean.getUnuuid();
        String status = mbean.getStatus();
        String aname = mbean.getAname();
        String auuid = mbean.getAuuid();
        String uname = mbean.getUname();
        String rolename = mbean.getRolename();
        String timestemp = mbean.getTimestemp();

        String aavatar = mbean.getAavatar();
        // The avatar URL is loaded into ivCover as a circle, using the image view's own context.
        GlideUtil.getInstance().loadCircleImage(ivCover.getContext(), ivCover, aavatar);

        // An empty timestamp leaves tvApplyTime unchanged, so the view keeps whatever text it held
        // before.
        if (!TextUtils.isEmpty(timestemp)) {
            tvApplyTime.setText(TimeUtil.stampToDate(timestemp));
        }

        // The apply text and the row holding the agree and reject buttons belong to the action
        // variant of this layout, so they are hidden here. The button views are fetched but never
        // touched.
        tvApplyContent.setVisibility(View.GONE);
        llApplyPeople.setVisibility(View.GONE);
        tvName.setText(aname);
        tvID.setText("ID:" + auuid);
        tvUnionNameAndId.setVisibility(View.VISIBLE);
        // The argument order uname, unuuid, rolename must match the placeholders in
        // common_tongyichengweigonghuidezhiwei.
        tvUnionNameAndId.setText(String
                .format(tvUnionNameAndId.getContext().getString(R.string.common_tongyichengweigonghuidezhiwei),
                        uname, unuuid, rolename));

        // Only "0", "1" and "2" are handled. A null, empty or other status leaves the title and
        // the status label as they were.
        if (!TextUtils.isEmpty(status)) {
            switch (status) {
                case "0":
                    tvTitle.setText(tvTitle.getContext().getString(R.string.renmingshu));
                    tvStatusController.setText(tvStatusApply.getContext().getString(R.string.common_duifangchulizhong));
                    // Colors are read from resources through tvStatusApply's context. Cases "0"
                    // and "2" share black_0000, and "1" uses color_02D067.
                    tvStatusController.setTextColor(tvStatusApply.getContext().getResources().getColor(R.color.black_0000));
                    break;
                case "1":
                    tvTitle.setText(tvTitle.getContext().getString(R.string.common_renmingchenggong));
                    tvStatusController.setText(tvStatusApply.getContext().getString(R.string.common_duifangyitongyi));
                    tvStatusController.setTextColor(tvStatusApply.getContext().getResources().getColor(R.color.color_02D067));
                    break;
                case "2":
                    tvTitle.setText(tvTitle.getContext().getString(R.string.common_renmingshibai));
                    tvStatusController.setText(tvStatusApply.getContext().getString(R.string.common_duifangyijujue));
                    tvStatusController.setTextColor(tvStatusApply.getContext().getResources().getColor(R.color.black_0000));
                    break;
            }
        }

        // rlContent holds the avatar, name, ID and status label, and it is made visible last.
        rlContent.setVisibility(View.VISIBLE);

    }


    @Override
    protected boolean isMessageViewType(MessageContent content) {
        // The provider matches only KKAppointPresidentShowMessage content.
        return content instanceof KKAppointPresidentShowMessage;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_kk_uinon_msg_letterofappointment;
    }
}

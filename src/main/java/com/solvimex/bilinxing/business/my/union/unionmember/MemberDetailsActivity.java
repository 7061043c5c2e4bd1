/*
 * Shows one union member's details from a PackageBean passed in the launching intent, and lets the
 * viewer either open a RightPopup anchored to tvRight or start a private chat through
 * RoogYunIMManager. initView reads the bean before binding views and filling them, so every later
 * step works on that same packageBean instance. mainEven finishes the screen on message code 71.
 * On code 72 it copies the role name and type from an AppointBean into that bean and re-runs
 * setTvRole, so the role badge and buttons follow the change without a reload.
 */
package com.solvimex.bilinxing.business.my.union.unionmember;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.business.my.union.bean.AppointBean;
import com.solvimex.bilinxing.business.my.union.bean.UnionMemberListBean;
import com.solvimex.bilinxing.business.my.union.popup.RightPopup;
import com.solvimex.bilinxing.manager.RoogYunIMManager;
import com.solvimex.bilinxing.util.DensityUtil;
import com.solvimex.bilinxing.util.GlideUtil;

import io.rong.imlib.model.Conversation;

/**
 * 功能描述: 用户详情
 */
public class MemberDetailsActivity extends MyActivity {

    private TextView tvRight;
    private ImageView ivHead;
    private TextView tvName;
    private ImageView ivGender;
    private TextView tvID;
    private TextView tvRole;
    private TextView tvJoinTime;
    private TextView tvSendMsg;

    /**
     * Member shown on this screen. It stays null when the intent has no "bundle" extra or the
     * bundle has no "packageBean" entry, and then the header views keep their layout defaults. The
     * same instance is handed to RightPopup and updated in place by mainEven.
     */
    private UnionMemberListBean.PackageBean packageBean;

    @Override
    protected void initView() {
        // The member arrives as a Serializable under "packageBean" inside a nested Bundle extra
        // named "bundle", the same shape UnionMemberActivity builds when a row is tapped.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (null != bundle) {
            packageBean = (UnionMemberListBean.PackageBean) bundle.getSerializable("packageBean");
        }

        tvRight = findViewById(R.id.tvRight);
        ivHead = findViewById(R.id.ivHead);
        tvName = findViewById(R.id.tvName);
        ivGender = findViewById(R.id.ivGender);
        tvID = findViewById(R.id.tvID);
        tvRole = findViewById(R.id.tvRole);
        tvJoinTime = findViewById(R.id.tvJoinTime);
        tvSendMsg = findViewById(R.id.tvSendMsg);

        if (null != packageBean) {
            GlideUtil.getInstance().loadCircleImage(ivHead.getContext(), ivHead, packageBean.getPortrait());
            tvName.setText(packageBean.getNickname());
            tvID.setText("ID " + packageBean.getUuid());
            // setTvRole touches tvRole, tvSendMsg and tvRight, so it can only run after all the
            // findViewById calls above.
            setTvRole();
            tvJoinTime.setText(packageBean.getCreated_at());
        }

        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is built again on each click with the current packageBean, so it
                // receives any role change already applied by mainEven.
                RightPopup popup = new RightPopup(MemberDetailsActivity.this, packageBean, getSupportFragmentManager());
                popup.setPopupGravity(Gravity.BOTTOM|Gravity.LEFT);
                // Converts 66dp to pixels for the device density and shifts the popup that far
                // along x from its bottom-left placement under tvRight.
                popup.setOffsetX(DensityUtil.dip2px(tvRight.getContext(), 66f));
                popup.showPopupWindow(tvRight);
            }
        });

        tvSendMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a private conversation keyed by the member's user_id, with the nickname
                // passed alongside.
                RoogYunIMManager.getInstance().startConversation(getContext(), Conversation.ConversationType.PRIVATE,
                        packageBean.getUser_id(), packageBean.getNickname(), getSupportFragmentManager());
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_union_member_details;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.titleBar;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void backgroundEven(MessageBean mesBean) {

    }

    @Override
    protected void mainEven(MessageBean mesBean) {
        if (null != mesBean) {
            int mes_code = mesBean.getMes_code();

            // Code 71 closes this screen. Code 72 carries an AppointBean whose role name and type
            // replace the member's current role.
            if (mes_code == 71) {
                finish();
            } else if (mes_code == 72) {
                AppointBean appointBean = (AppointBean) mesBean.getBean();
                if (null != packageBean && null != appointBean) {
                    packageBean.setRole_name(appointBean.getRole_name());
                    // The AppointBean's type is stored as the member's role_id.
                    packageBean.setRole_id(appointBean.getType());
                    setTvRole();
                }
            }
        }
    }

    /**
     * Picks badge colours by comparing the role name with three localized strings; a null or
     * unmatched name falls to the last branch. Only a match on common_union_huizhang hides the
     * send-message button and the tvRight menu. No branch makes them visible again, so once hidden
     * they stay hidden on this screen even if a later code 72 changes the role.
     */
    private void setTvRole() {
        if (null == packageBean) return;

        String role_name = packageBean.getRole_name();
        if (tvRole.getContext().getString(R.string.common_union_huizhang).equals(role_name)) {
            tvRole.setTextColor(tvRole.getContext().getResources().getColor(R.color.color_FE81AE));
            tvRole.setBackground(tvRole.getContext().getResources().getDrawable(R.drawable.shape_union_role_1));
            tvSendMsg.setVisibility(View.GONE);
            tvRight.setVisibility(View.GONE);
        } else if (tvRole.getContext().getString(R.string.common_union_fuhuizhang).equals(role_name)) {
            tvRole.setTextColor(tvRole.getContext().getResources().getColor(R.color.color_FE6F6F));
            tvRole.setBackground(tvRole.getContext().getResources().getDrawable(R.drawable.shape_union_role_2));
        } else if (tvRole.getContext().getString(R.string.common_union_chengyuan).equals(role_name)) {
            tvRole.setTextColor(tvRole.getContext().getResources().getColor(R.color.color_4B85FF));
            tvRole.setBackground(tvRole.getContext().getResources().getDrawable(R.drawable.shape_union_role_4));
        } else {
            tvRole.setTextColor(tvRole.getContext().getResources().getColor(R.color.color_00D6AD));
            tvRole.setBackground(tvRole.getContext().getResources().getDrawable(R.drawable.shape_union_role_3));
        }
        // The raw role name is shown whichever branch ran; a null name leaves the badge text
        // empty.
        tvRole.setText(role_name);
    }
}

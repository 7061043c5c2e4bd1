/*
 * Shows the skill-certification status screen for a single record passed in by the caller.
 * initView binds the views and reads a nested "bundle" extra holding a real-data flag and a
 * serialized OrderNewTypeBean. The bean's audit status then picks one of three layouts: pending
 * and rejected show the step cell with a status message, and approved shows the certified block
 * with two buttons. The left button reopens the same skill's info for editing, and the right one
 * opens SkillAuthTrueActivity.
 */
package com.solvimex.bilinxing.business.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.business.order.cell.AuthStepCell;
import com.solvimex.bilinxing.main.bean.OrderNewTypeBean;
import com.solvimex.bilinxing.util.DensityUtil;

public class SkillAuthFalseStatusActivity extends MyActivity {

    /**
     * Step indicator, shown only for the pending and rejected statuses and hidden when approved.
     */
    private AuthStepCell cellAuthStep;
    private ConstraintLayout clContent;
    private ImageView ivStatusInReview;
    private TextView tvStatusInReview;
    private ImageView ivStatusAlreadyAuth;
    private TextView tvStatusAlreadyAuth;
    private View vLine;
    private TextView tvStatusLeft;
    private TextView tvStatusRight;

    /**
     * Extras nested under the key "bundle" inside the intent's extras, not the top-level extras
     * themselves.
     */
    private Bundle bundle;
    private boolean isRealData;//传入的是否是真实数据
    /**
     * Stays null when the "bundle" extra is absent; then no branch of the switch runs and every
     * view keeps its XML visibility and margins.
     */
    private String userAuditStatus;

    /**
     * Record passed under "data"; its user_item_id and item_id are forwarded when the left button
     * is tapped.
     */
    private OrderNewTypeBean passBean;

    @Override
    protected void backgroundEven(MessageBean messageBean) {

    }

    @Override
    protected void mainEven(MessageBean messageBean) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_skill_auth_false_status;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.titleBar;
    }

    @Override
    protected void initData() {

    }

    /**
     * All setup happens here, since initData is empty: view lookup, extras parsing, the
     * status-driven layout and the click listeners.
     */
    @Override
    protected void initView() {
        cellAuthStep = findViewById(R.id.cellAuthStep);
        clContent = findViewById(R.id.clContent);
        //审核中
        ivStatusInReview = findViewById(R.id.ivStatusInReview);
        tvStatusInReview = findViewById(R.id.tvStatusInReview);
        //已认证
        ivStatusAlreadyAuth = findViewById(R.id.ivStatusAlreadyAuth);
        tvStatusAlreadyAuth = findViewById(R.id.tvStatusAlreadyAuth);
        vLine = findViewById(R.id.vLine);

        tvStatusLeft = findViewById(R.id.tvStatusLeft);
        tvStatusRight = findViewById(R.id.tvStatusRight);

        bundle = getIntent().getExtras().getBundle("bundle");
        if(bundle != null){
            isRealData = bundle.getBoolean("isRealData");
            passBean = (OrderNewTypeBean) bundle.getSerializable("data");
            userAuditStatus = passBean.getUser_audit_status();
        }

        // A null or empty status skips the switch, and any value other than "0", "1" or "2" falls
        // to default, so the layout is left unchanged in both cases.
        if(!TextUtils.isEmpty(userAuditStatus)){
            //审核状态(0待审核(审核中) 1审核通过 2审核不通过(拒绝))
            switch (userAuditStatus){
                // Pending: the step cell is set to type "3", the in-review icon and message are
                // shown, and the certified block, divider and both buttons are hidden.
                case "0":
                    getTitleBar().setTitle(getString(R.string.jinengrenzheng));
                    cellAuthStep.setVisibility(View.VISIBLE);
                    cellAuthStep.setSelectedType("3");
                    clContent.setVisibility(View.VISIBLE);
                    ivStatusInReview.setVisibility(View.VISIBLE);
                    tvStatusInReview.setVisibility(View.VISIBLE);
                    tvStatusInReview.setText(getString(R.string.shzqnxddyjyggzrshwcyywklxgf));
                    ivStatusAlreadyAuth.setVisibility(View.GONE);
                    tvStatusAlreadyAuth.setVisibility(View.GONE);
                    vLine.setVisibility(View.GONE);
                    tvStatusLeft.setVisibility(View.GONE);
                    tvStatusRight.setVisibility(View.GONE);

                    // The cast requires clContent's parent to be a LinearLayout. The top margin is
                    // 10dp here, where the step cell is visible above, against 14dp in case "1",
                    // where the cell is gone. dip2px converts each dp value for the screen
                    // density.
                    LinearLayout.LayoutParams constraintParams = (LinearLayout.LayoutParams) clContent.getLayoutParams();
                    constraintParams.setMargins(DensityUtil.dip2px(clContent.getContext(), 14f),
                            DensityUtil.dip2px(clContent.getContext(), 10f),
                            DensityUtil.dip2px(clContent.getContext(), 14f),
                            DensityUtil.dip2px(clContent.getContext(), 14f)
                    );
                    clContent.setLayoutParams(constraintParams);
                    break;
                // Approved: the step cell and in-review block are hidden, and the certified icon,
                // divider and both buttons are shown, so only this status exposes tvStatusLeft and
                // tvStatusRight.
                case "1":
                    getTitleBar().setTitle(getString(R.string.peiwanrenzheng));
                    cellAuthStep.setVisibility(View.GONE);
                    clContent.setVisibility(View.VISIBLE);
                    ivStatusInReview.setVisibility(View.GONE);
                    tvStatusInReview.setVisibility(View.GONE);
                    ivStatusAlreadyAuth.setVisibility(View.VISIBLE);
                    tvStatusAlreadyAuth.setVisibility(View.VISIBLE);
                    vLine.setVisibility(View.VISIBLE);
                    tvStatusLeft.setVisibility(View.VISIBLE);
                    tvStatusRight.setVisibility(View.VISIBLE);

                    LinearLayout.LayoutParams constraintParams1 = (LinearLayout.LayoutParams) clContent.getLayoutParams();
                    constraintParams1.setMargins(DensityUtil.dip2px(clContent.getContext(), 14f),
                            DensityUtil.dip2px(clContent.getContext(), 14f),
                            DensityUtil.dip2px(clContent.getContext(), 14f),
                            DensityUtil.dip2px(clContent.getContext(), 14f)
                    );
                    clContent.setLayoutParams(constraintParams1);
                    break;
                // Rejected: same views and margins as pending; only the message string set on
                // tvStatusInReview differs.
                case "2":
                    getTitleBar().setTitle(getString(R.string.jinengrenzheng));
                    cellAuthStep.setVisibility(View.VISIBLE);
                    cellAuthStep.setSelectedType("3");
                    clContent.setVisibility(View.VISIBLE);
                    ivStatusInReview.setVisibility(View.VISIBLE);
                    tvStatusInReview.setVisibility(View.VISIBLE);
                    tvStatusInReview.setText(getString(R.string.shenhebeijuqinglianxiguanfangkefu));
                    ivStatusAlreadyAuth.setVisibility(View.GONE);
                    tvStatusAlreadyAuth.setVisibility(View.GONE);
                    vLine.setVisibility(View.GONE);
                    tvStatusLeft.setVisibility(View.GONE);
                    tvStatusRight.setVisibility(View.GONE);

                    LinearLayout.LayoutParams constraintParams2 = (LinearLayout.LayoutParams) clContent.getLayoutParams();
                    constraintParams2.setMargins(DensityUtil.dip2px(clContent.getContext(), 14f),
                            DensityUtil.dip2px(clContent.getContext(), 10f),
                            DensityUtil.dip2px(clContent.getContext(), 14f),
                            DensityUtil.dip2px(clContent.getContext(), 14f)
                    );
                    clContent.setLayoutParams(constraintParams2);
                    break;
                default:
                    break;
            }
        }

        initListener();
    }

    /**
     * The handlers read passBean and isRealData when tapped, so they see whatever initView stored.
     */
    private void initListener(){
        tvStatusLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens unless a record was passed and it is flagged as real data.
                if(passBean == null){
                    return;
                }
                if(!isRealData){
                    return;
                }
                // This local bundle shadows the field, which keeps the received extras. isFix true
                // plus both ids are the same extras the rows in SkillAuthTrueActivity send to the
                // add-info screen.
                Bundle bundle = new Bundle();
                bundle.putBoolean("isFix",true);
                bundle.putString("user_item_id", passBean.getUser_item_id());
                bundle.putString("item_id", passBean.getItem_id());
                LauncherActivity.goToSkillAuthFalseAddInfoActivity(v.getContext(),bundle);
            }
        });

        // Passes an empty string; if that reaches SkillAuthTrueActivity's "data" extra, that
        // screen fetches the skill list from the server instead of parsing JSON.
        tvStatusRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //已认证去认证
                LauncherActivity.goToSkillAuthTrueActivity(v.getContext(),"");
            }
        });
    }
}

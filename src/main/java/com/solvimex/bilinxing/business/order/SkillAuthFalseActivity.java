/*
 * Shows the platform's ordinary skills in a three-column grid as the first step of skill
 * authentication, and opens a follow-up screen when a skill is tapped. initView marks step "1" in
 * the step cell and sets up the grid. initData shows a loading dialog and requests the skill list;
 * on success each bean is wrapped in a PlatFormSkillItem and the adapter data is replaced. Whether
 * the user has an audit status for a skill decides between the info-entry screen and the status
 * screen.
 */
package com.solvimex.bilinxing.business.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.business.order.cell.AuthStepCell;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.main.bean.OrderNewTypeBean;
import com.solvimex.bilinxing.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 技能认证(普通技能)
 */
public class SkillAuthFalseActivity extends MyActivity {

    private AuthStepCell cellAuthStep;

    private RecyclerView rvContent;
    private SwiRcyAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.acitvity_skill_auth_false;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.titleBar;
    }

    @Override
    protected void initView() {
        cellAuthStep = (AuthStepCell) findViewById(R.id.cellAuthStep);
        rvContent = (RecyclerView) findViewById(R.id.rvContent);
        // Highlights step "1" in the authentication progress cell.
        cellAuthStep.setSelectedType("1");

        GridLayoutManager manager = new GridLayoutManager(this, 3);
        rvContent.setLayoutManager(manager);

        adapter = new SwiRcyAdapter();
        rvContent.setAdapter(adapter);

    }

    @Override
    protected void initData() {
        LoadingDialog.show(this);
        requestPlatformSkillList();
    }

    // 获取平台普通技能列表
    private void requestPlatformSkillList() {

        // The two "1" arguments are passed through unchanged; every callback closes the loading
        // dialog opened in initData.
        PublicApi.requestOrderNewHomeType("1", "1", new ResponseListener() {
            @Override
            public void success(Object object) {
                LoadingDialog.stop();
                // Unchecked cast: the success payload is expected to be an ArrayList of
                // OrderNewTypeBean. A null or empty list returns early and leaves the grid as it
                // was.
                ArrayList<OrderNewTypeBean> orderNewTypeBeans = (ArrayList<OrderNewTypeBean>) object;
                if (null == orderNewTypeBeans || orderNewTypeBeans.size() <= 0) {
                    return;
                }
                List<IMultiItem> iMultiItems = new ArrayList<>();
                for (int i = 0; i < orderNewTypeBeans.size(); i++) {
                    OrderNewTypeBean bean = orderNewTypeBeans.get(i);
                    PlatFormSkillItem item = new PlatFormSkillItem(bean);
                    iMultiItems.add(item);
                }
                adapter.setData(iMultiItems);
            }

            @Override
            public void error(String msg) {
                LoadingDialog.stop();
                // The server or network message is shown as a toast; the grid keeps its previous
                // contents.
                ToastUtils.show(msg);
            }

            @Override
            public void onCodeError(int code, String msg) {
                LoadingDialog.stop();
                ToastUtils.show(msg);
            }
        });
    }


    /**
     * Binds one skill bean to a grid cell and keeps the bean so its click handler can pass it on
     * to the next screen.
     */
    private class PlatFormSkillItem implements IMultiItem {
        private OrderNewTypeBean bean;

        public PlatFormSkillItem(OrderNewTypeBean bean) {
            this.bean = bean;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_order_new_skill_auth;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder baseViewHolder) {
            ImageView ivIcon = (ImageView) baseViewHolder.find(R.id.ivIcon);
            TextView tvName = (TextView) baseViewHolder.find(R.id.tvName);

            // The icon is loaded with rounded corners through the shared Glide helper, using the
            // context of the view being bound.
            GlideUtil.getInstance().loadCornerImage(ivIcon.getContext(), ivIcon, bean.getItem_img());
            tvName.setText(bean.getItem_name());

            baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null or empty audit status means the user hasn't applied for this skill
                    // yet, so the fill-in screen opens with isFix false; any status opens the
                    // status screen with isRealData true. Both screens receive the bean under
                    // "data", which is why OrderNewTypeBean must be Serializable.
                    if (TextUtils.isEmpty(bean.getUser_audit_status())) {
                        // 去填写信息
                        Bundle mBundle = new Bundle();
                        mBundle.putBoolean("isFix", false);
                        mBundle.putSerializable("data", bean);
                        LauncherActivity.goToSkillAuthFalseAddInfoActivity(v.getContext(), mBundle);
                    } else {
                        // 去查看审核状态
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isRealData", true);
                        bundle.putSerializable("data", bean);
                        LauncherActivity.goToSkillAuthFalseStatusActivity(v.getContext(), bundle);
                    }
                }
            });
        }
    }

    @Override
    protected void mainEven(MessageBean messageBean) {

    }

    @Override
    protected void backgroundEven(MessageBean messageBean) {

    }
}

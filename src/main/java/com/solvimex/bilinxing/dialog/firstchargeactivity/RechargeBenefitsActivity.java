/*
 * Fetches first-charge activity data once from initView and shows it in one RecyclerView as a flat
 * list of typed rows: a header, one row per benefit entry, and a bottom row. Each row type is an
 * IMultiItem that names its layout and fills its own views in convert, so SwiRcyAdapter only needs
 * the finished list. The request shows a loading dialog that success, error and onCodeError each
 * stop. On success the rows are built from the response and passed to the adapter in a single
 * setData call; on failure the message is shown as a toast. The header row opens RuleDialog with
 * the rule text, and the bottom row opens the recharge screen.
 */
package com.solvimex.bilinxing.dialog.firstchargeactivity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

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
import com.solvimex.bilinxing.bean.FirstChargeActivityBean;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class RechargeBenefitsActivity extends MyActivity {

    @BindView(R.id.rvContent)
    RecyclerView rvContent;
    private SwiRcyAdapter adapter;
    /**
     * Collects the response's entries, and its size is what each WelfareItem compares against to
     * find the last entry.
     */
    private List<FirstChargeActivityBean.ListBean> mList;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_charge_benefits;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.titleBar;
    }

    @Override
    protected void initView() {
        getTitleBar().setLeftIcon(R.drawable.icon_chahao_black_54_54);
        mList = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        rvContent.setLayoutManager(manager);
        adapter = new SwiRcyAdapter();
        rvContent.setAdapter(adapter);
        // The fetch starts only after the adapter is attached, so setData in the callback has a
        // live list to fill.
        requestData();
    }

    /**
     * Row for one benefit entry. size is the total entry count, which convert compares with the
     * holder position to hide the divider on the last row.
     */
    private   static class WelfareItem implements IMultiItem {
        private FirstChargeActivityBean.ListBean bean;
        private int size;

        public WelfareItem( FirstChargeActivityBean.ListBean bean ,int size) {
            this.bean = bean;
            this.size = size;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_first_charge_welfare;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            ImageView imageView = (ImageView) holder.find(R.id.ivContent);
            TextView tvStatus = (TextView) holder.find(R.id.tvStatus);
            View vLine = holder.find(R.id.vLine);
            // the header takes position 0, so the last welfare item sits at position == size
            if (holder.getBindingAdapterPosition() == size){
                vLine.setVisibility(View.GONE);
            } else {
                vLine.setVisibility(View.VISIBLE);
            }
            // A null bean leaves the status text and image as the layout or a recycled holder left
            // them.
            if (null != bean){
                // Status "1" shows common_weilingqu, and any other value, empty or null included,
                // shows common_yilingqu.
                if (!TextUtils.isEmpty(bean.getStatus())){
                    if ("1".equals(bean.getStatus())){
                        tvStatus.setText(tvStatus.getContext().getResources().getString(R.string.common_weilingqu));
                    }else {
                        tvStatus.setText(tvStatus.getContext().getResources().getString(R.string.common_yilingqu));
                    }
                }else {
                    tvStatus.setText(tvStatus.getContext().getResources().getString(R.string.common_yilingqu));
                }

                GlideUtil.getInstance().loadImage(imageView.getContext(),imageView,bean.getImage());
            }
        }
    }

    /**
     * Footer row that shows the recharge total from the response's finance part.
     */
    private  static class BottomItem implements IMultiItem {
        private FirstChargeActivityBean.FinanceBean financeBean;

        public BottomItem(FirstChargeActivityBean.FinanceBean financeBean) {
            this.financeBean = financeBean;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_first_charge_bottom;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            TextView tvReceive = (TextView) holder.find(R.id.tvReceive);
            TextView tvValue = (TextView) holder.find(R.id.tvValue);
            if (null != financeBean){
                tvValue.setText(financeBean.getRecharge_diamond_sum());
            }
            // The click listener is set even when financeBean is null, so the recharge button
            // works without data.
            tvReceive.setOnClickListener( v -> {
              LauncherActivity.goToChongZhiActivity(tvReceive.getContext());
            });
        }
    }

    /**
     * Not static, unlike the other rows, because it needs the activity's fragment manager to show
     * RuleDialog.
     */
    private class HeaderItem implements IMultiItem {
        private FirstChargeActivityBean.ActivityBean activityBean;

        public HeaderItem(FirstChargeActivityBean.ActivityBean activityBean) {
            this.activityBean = activityBean;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_first_charge_header;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            RelativeLayout rlRule = (RelativeLayout) holder.find(R.id.rlRule);
            rlRule.setOnClickListener( view -> {
                // The null check runs at tap time, so the header still draws without activity data
                // and only a tap on the rule area reports the problem.
                if (null == activityBean){
                    ToastUtils.show("数据异常");
                    return;
                }
                new RuleDialog(activityBean.getRule()).show(getSupportFragmentManager());
            });

        }
    }

    private void requestData() {
        LoadingDialog.show(getContext());
        PublicApi.requestFirstChargeData(new ResponseListener() {
            @Override
            public void success(Object data) {
                LoadingDialog.stop();
                // The listener receives an Object, so this cast relies on the API delivering a
                // FirstChargeActivityBean for this request.
                FirstChargeActivityBean chargeActivityBean = (FirstChargeActivityBean) data;
                // A null body still stops the loading dialog but leaves the list empty.
                if (null != chargeActivityBean){
                    // All entries go into mList before any WelfareItem is built, so every row gets
                    // the same final count.
                    mList.addAll(chargeActivityBean.getList());
                    List<IMultiItem> lists = new ArrayList<>();
                    // The header goes first, which puts the benefit entries at positions 1 through
                    // size.
                    lists.add(new HeaderItem(chargeActivityBean.getActivity()));
                    for (FirstChargeActivityBean.ListBean listBean : mList) {
                        lists.add(new WelfareItem(listBean,mList.size()));
                    }

                    // The footer is added last, after every entry.
                    lists.add(new BottomItem(chargeActivityBean.getFinance()));
                    adapter.setData(lists);
                }
            }

            @Override
            public void error(String error) {
                LoadingDialog.stop();
                // Both failure callbacks show the message as a toast and leave the list as it was.
                ToastUtils.show(error);
            }

            @Override
            public void onCodeError(int code, String msg) {
                LoadingDialog.stop();
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * Left empty because loading happens in initView through requestData.
     */
    @Override
    protected void initData() {

    }

    /**
     * This screen ignores MessageBean events on both threads.
     */
    @Override
    protected void backgroundEven(MessageBean messageBean) {
    }

    @Override
    protected void mainEven(MessageBean messageBean) {

    }
}

/*
 * Lists daily stardust tasks in a vertical RecyclerView, one row per item, showing name, progress
 * out of frequency, reward count and a status button. When the item can be collected, the button
 * claims the reward through PublicApi.getTaskReward; otherwise it passes the item's action to
 * Utlis.dealWithAction, and received items do nothing. A successful claim marks the bean as
 * received in place and redraws the list. setActivityObj must be called with a MissionFixActivity
 * before any button is tapped, because both paths use its fragment manager.
 */
package com.solvimex.bilinxing.business.my.missioncenter.cell;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.bean.MissionCenterBean;
import com.solvimex.bilinxing.business.my.missioncenter.MissionFixActivity;
import com.solvimex.bilinxing.util.SharedPreferenceUtil;
import com.solvimex.bilinxing.util.Utlis;
import com.solvimex.bilinxing.widget.GetTaskDialog;

import java.util.ArrayList;
import java.util.List;

public class StardustDayTaskCell extends LinearLayout {

    private RecyclerView rvStardust;
    private SwiRcyAdapter adapter;
    private List<MissionCenterBean.TaskBean.ItemsBean> mData;
    private MissionFixActivity missionFixActivity;

    /**
     * The cast throws ClassCastException for any Activity that is not a MissionFixActivity.
     */
    public void setActivityObj(Activity activity) {
        missionFixActivity = (MissionFixActivity) activity;
    }

    public StardustDayTaskCell(Context context) {
        super(context);
    }

    public StardustDayTaskCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StardustDayTaskCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        rvStardust = findViewById(R.id.rvStardust);
        initRecyclerView();
    }

    private void initRecyclerView() {
        mData = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(this.getContext());
        rvStardust.setLayoutManager(manager);
        adapter = new SwiRcyAdapter();
        rvStardust.setAdapter(adapter);
    }

    public void setRvStardustData(List<MissionCenterBean.TaskBean.ItemsBean> data) {
        // When the list fails Utlis.hasList, the adapter keeps the rows it already has.
        if (!Utlis.hasList(data)) {
            return;
        }
        List<IMultiItem> multiItems = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            multiItems.add(new StardustDayItem(data.get(i)));
        }
        adapter.setData(multiItems);
    }

    class StardustDayItem implements IMultiItem {
        private MissionCenterBean.TaskBean.ItemsBean bean;

        /**
         * 当前数据
         *
         * @param bean 当前数据
         */
        public StardustDayItem(MissionCenterBean.TaskBean.ItemsBean bean) {
            this.bean = bean;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_my_missioncenter_stardust_day;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            TextView tvValue = holder.findText(R.id.tvValue);
            TextView tvTitle = holder.findText(R.id.tvTitle);
            RelativeLayout rlStatus = (RelativeLayout) holder.find(R.id.rlStatus);
            TextView tvStatus = holder.findText(R.id.tvStatus);
            TextView tvStatusMantle = holder.findText(R.id.tvStatusMantle);
            int progress = bean.getProgress();
            int frequency = bean.getFrequency();
            // For progress 2 and frequency 5 the title reads the name followed by " (2/5)".
            tvTitle.setText(bean.getName() + " (" + progress + "/" + frequency + ")");
            tvValue.setText("x" + bean.getNumber());
            int isReceive = bean.getIs_get();
            int canGet = bean.getCan_get();

            // is_get 1 takes priority over can_get. Otherwise can_get 1 shows the claim label and
            // any other value shows the go-complete label, both on the same background.
            if (isReceive == 1) {
                // 已领取
                tvStatus.setText("已领取");
                tvStatus.setBackground(ContextCompat.getDrawable(tvStatus.getContext(), R.drawable.shape_solid_49f5789d_cors_16));
                tvStatusMantle.setVisibility(VISIBLE);
                rlStatus.setClickable(false);
            } else {
                //未领取
                if (canGet == 1) {
                    // 可领取
                    tvStatus.setText("领取");
                    tvStatus.setBackground(ContextCompat.getDrawable(tvStatus.getContext(), R.drawable.shape_solid_f5789d_cors_16));
                } else {
                    // 不可领取
                    tvStatus.setText("去完成");
                    tvStatus.setBackground(ContextCompat.getDrawable(tvStatus.getContext(), R.drawable.shape_solid_f5789d_cors_16));
                }
                tvStatusMantle.setVisibility(GONE);
                rlStatus.setClickable(true);
            }
            // View.setOnClickListener makes the view clickable again, so received rows still reach
            // onClick and depend on the early return below.
            rlStatus.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isReceive and canGet hold the values read at bind time; refreshStatus causes
                    // a rebind, which picks up the new is_get.
                    if (isReceive == 1) {
                        // 已领取
                        return;
                    } else {
                        // 未领取
                        if (canGet == 1) {
                            // 可领取，领取星尘
                            PublicApi.getTaskReward(bean.getId() + "", new ResponseListener() {
                                @Override
                                public void success(Object result) {
                                    // The dialog appears only while the stored GetTaskDialog_ishow
                                    // value is "0", which is also the default when nothing is
                                    // stored. The stored value must be a String for the cast to
                                    // succeed.
                                    if (((String) SharedPreferenceUtil.get(getContext(), "GetTaskDialog_ishow", "0")).equals("0"))
                                        new GetTaskDialog().show(missionFixActivity.getSupportFragmentManager());
                                    ToastUtils.show(getContext().getString(R.string.linquchenggong));
                                    refreshStatus(bean);
                                }

                                @Override
                                public void error(String msg) {
                                    // On failure only the message is shown and the bean is left
                                    // unchanged, so the row can be tapped again.
                                    ToastUtils.show(msg);
                                }
                            });
                        } else {
                            // 不可领取，去完成
                            Utlis.dealWithAction(getContext(), bean.getAction(), missionFixActivity.getSupportFragmentManager());
                        }
                    }
                }
            });
        }
    }

    /**
     * 领取后刷新状态
     *
     * @param itemsBean
     */
    private void refreshStatus(MissionCenterBean.TaskBean.ItemsBean itemsBean) {
        // itemsBean is the same object this row's StardustDayItem holds, so after
        // notifyDataSetChanged the row binds as received.
        itemsBean.setIs_get(1);
        adapter.notifyDataSetChanged();
    }
}

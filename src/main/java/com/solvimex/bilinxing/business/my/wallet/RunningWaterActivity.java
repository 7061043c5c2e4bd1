/*
 * Shows one room's earnings history as a total plus one row per day, with two tabs that choose the
 * query's end time: now, or the same moment one month ago. initData reads the room id from the
 * intent, requests data for the first tab and attaches a vertical list adapter. A tab click
 * restyles both tabs and sends a new request. The requestSeq counter, shared by every callback,
 * makes sure only the newest reply touches the screen. Tapping a day row opens
 * RunningWaterItemActivity for that day and room.
 */
package com.solvimex.bilinxing.business.my.wallet;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.bean.WealthDetailListBean;
import com.solvimex.bilinxing.util.TimeUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class RunningWaterActivity extends MyActivity {
    /**
     * Intent extra key for the room id read in initData; callers must put the id under this exact
     * key.
     */
    public static final String ROOM_ID = "ROOM_ID";
    @BindView(R.id.tv_num_ls)
    TextView tvNumLs;
    @BindView(R.id.tv_yue_1)
    TextView tvYue1;
    @BindView(R.id.iv_yue_1)
    ImageView ivYue1;
    @BindView(R.id.tv_yue_2)
    TextView tvYue2;
    @BindView(R.id.iv_yue_2)
    ImageView ivYue2;
    private String room_id;
    @BindView(R.id.rcy)
    RecyclerView rcy;
    private SwiRcyAdapter swiRcyAdapter;
    /**
     * Incremented once per request; each callback captures its own value and compares it with this
     * field to detect that a newer request was sent.
     */
    private int requestSeq;

    @Override
    protected void initView() {

    }

    @Override
    protected int getTitleBarId() {
        return R.id.title;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_running_water;
    }

    @Override
    protected void initData() {
        // A missing extra leaves room_id null, and it is passed to the API unchanged.
        room_id = getIntent().getStringExtra(ROOM_ID);
        // The first load selects the first tab, the query ending now.
        getdata(true);

        swiRcyAdapter = new SwiRcyAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rcy.setLayoutManager(linearLayoutManager);
        rcy.setAdapter(swiRcyAdapter);
    }

    // true: up to now; false: up to the same moment one month ago
    private void getdata(boolean isBenYue) {
        String end_time = "";
        if (isBenYue) {
            // Milliseconds are cut to whole seconds, e.g. 1700000000123 becomes "1700000000".
            end_time = (System.currentTimeMillis() / 1000) + "";
            // The chosen tab gets 16 size bold text and a visible marker; the other gets 14 normal
            // text. INVISIBLE rather than GONE keeps its marker's space, so the tabs do not shift.
            tvYue1.setTextSize(16);
            tvYue2.setTextSize(14);
            tvYue1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tvYue2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            ivYue1.setVisibility(View.VISIBLE);
            ivYue2.setVisibility(View.INVISIBLE);
        } else {
            tvYue1.setTextSize(14);
            tvYue2.setTextSize(16);
            tvYue1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tvYue2.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            ivYue1.setVisibility(View.INVISIBLE);
            ivYue2.setVisibility(View.VISIBLE);
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Calendar cal = Calendar.getInstance();
            cal.setTime(new Date());
            // Calendar clamps the day when the earlier month is shorter, so March 31 goes back to
            // the last day of February.
            cal.add(Calendar.MONTH, -1);
            Date time = cal.getTime();
            // The moment is formatted without milliseconds and parsed back by
            // TimeUtil.dateToStamp; its result is treated as milliseconds and divided by 1000
            // below.
            String format1 = format.format(time);
            String sj = "";
            try {
                sj = TimeUtil.dateToStamp(format1) + "";
            } catch (ParseException e) {
                e.printStackTrace();
            }
            end_time = (new Long(sj) / 1000) + "";
        }

        // Every tab click sends a fresh request. Only the latest request's reply is shown, and a
        // failure clears the total and list.
        final int seq = ++requestSeq;
        PublicApi.getWealthDetai(room_id, end_time, new ResponseListener() {
            @Override
            public void success(Object o) {
                // A reply for an older request is dropped, so quickly switching tabs cannot show
                // the earlier tab's data last.
                if (seq != requestSeq) {
                    return;
                }
                WealthDetailListBean bean = (WealthDetailListBean) o;
                tvNumLs.setText(bean.getTotal());
                List<IMultiItem> list = new ArrayList<>();
                List<WealthDetailListBean.ListBean> list1 = bean.getList();
                for (WealthDetailListBean.ListBean tt : list1) {
                    list.add(new LiuShuiItem(tt));
                }
                // setData replaces the whole list rather than appending; this screen has no
                // paging.
                swiRcyAdapter.setData(list);
            }

            @Override
            public void error(String msg) {
                if (seq != requestSeq) {
                    return;
                }
                // On failure the total and the rows are cleared, so data from the other tab is not
                // left on screen.
                tvNumLs.setText("");
                swiRcyAdapter.setData(new ArrayList<IMultiItem>());
            }
        });
    }

    @Override
    protected void mainEven(MessageBean messageBean) {

    }

    @Override
    protected void backgroundEven(MessageBean messageBean) {

    }


    @OnClick({R.id.ll_yue_1, R.id.ll_yue_2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The first tab queries up to now; the second queries up to one month ago.
            case R.id.ll_yue_1:
                getdata(true);
                break;
            case R.id.ll_yue_2:
                getdata(false);
                break;
        }
    }


    /**
     * An inner class, so the row's click handler can read room_id and start the detail screen from
     * this activity.
     */
    public class LiuShuiItem implements IMultiItem {
        WealthDetailListBean.ListBean beans;

        public LiuShuiItem(WealthDetailListBean.ListBean beans) {
            this.beans = beans;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_liushui;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            // getDay is in seconds; multiplying by 1000 gives the milliseconds that
            // TimeUtil.liuShuiFformat receives.
            holder.setText(R.id.tv_day, TimeUtil.liuShuiFformat(new Long(beans.getDay()) * 1000));
            // Only positive totals get a plus sign: "5" shows "+5", while "0" and "-3" show as
            // they are.
            if (new Long(beans.getTotal()) > 0) {
                holder.setText(R.id.tv_add_num, "+" + beans.getTotal());
            } else {
                holder.setText(R.id.tv_add_num, "" + beans.getTotal());
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(RunningWaterActivity.this.getContext(), RunningWaterItemActivity.class);
                    // These keys must match the "time" and "room_id" extras that
                    // RunningWaterItemActivity reads with getStringExtra.
                    intent.putExtra("time", beans.getDay());
                    intent.putExtra("room_id", room_id);
                    startActivity(intent);
                }
            });
        }
    }
}

/*
 * Lists one room's individual earnings records for a single day, taken from the "time" extra in
 * epoch seconds, with paged loading and an optional time-of-day filter. initView reads the extras,
 * connects pull-to-refresh to initData and sets up a load-more listener; initData loads page 0
 * with no filter. The start and end pickers store kais and jies as epoch seconds on the listed
 * day. The filter button checks them, copies them into saixKais and saixJies, sets is_saix and
 * loads page 0 of the filtered query, showing the returned total in a dialog. page, is_saix and
 * the copied bounds are shared by first-page and load-more requests, so later pages follow
 * whichever query was last started.
 */
package com.solvimex.bilinxing.business.my.wallet;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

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
import com.solvimex.bilinxing.base.adapter.OnLoadMoreListener;
import com.solvimex.bilinxing.bean.RoomWealthXQItem;
import com.solvimex.bilinxing.bean.RunningWaterbean;
import com.solvimex.bilinxing.dialog.TimePickerDialog;
import com.solvimex.bilinxing.util.TimeUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RunningWaterItemActivity extends MyActivity {
    /**
     * Zero-based index of the last page requested; reset to 0 by every first-page load.
     */
    private int page = 0;
    @BindView(R.id.tv_qsj)
    TextView tvQsj;
    @BindView(R.id.tv_zsj)
    TextView tvZsj;
    private String roomId = "";

    @Override
    protected void initView() {
        // initData and getTimeChange depend on time holding a numeric seconds string.
        time = getIntent().getStringExtra("time");
        roomId = getIntent().getStringExtra("room_id");
        linearLayoutManager = new LinearLayoutManager(getContext());
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh calls initData, which clears is_saix, so pulling to refresh drops any
                // active filter.
                initData();
                // The spinner is stopped right away without waiting for the reply; the success
                // path stops it again.
                srl.setRefreshing(false);
            }
        });


        swiRcyAdapter = new SwiRcyAdapter();
        // Auto load-more starts on; each first-page reply then turns it on or off depending on its
        // size.
        swiRcyAdapter.openAutoLoadMore(true);
        swiRcyAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is rolled back on error, so the next load-more asks for the same page
                // again.
                page++;
                // Later pages use the same query as the first page, filtered or not, with the
                // bounds the filter was applied with.
                if (is_saix) {
                    // The bounds come from saixKais and saixJies, not kais and jies, so picking
                    // new times without pressing the filter button does not change later pages.
                    PublicApi.getFinanceRoomWealthDetailLIst(roomId, time, page + "", saixKais + "", saixJies + "", new ResponseListener() {
                        @Override
                        public void success(Object o) {
                            RunningWaterbean waterbean = (RunningWaterbean) o;
                            List<RoomWealthXQItem> list = waterbean.getList();
                            List<IMultiItem> list1 = new ArrayList<>();
                            for (RoomWealthXQItem w : list) {
                                list1.add(new LiuShuiXQItem(w));
                            }
                            // An empty page ends paging through loadCompleted; a non-empty one is
                            // appended after the rows already shown.
                            if (list.size() == 0) {
                                swiRcyAdapter.loadCompleted();

                            } else {
                                swiRcyAdapter.addData(list1);
                            }
                        }

                        @Override
                        public void error(String msg) {
                            page--;
                            swiRcyAdapter.loadFailed();
                        }
                    });
                } else {
                    // The unfiltered endpoint returns a plain list, whereas the filtered one wraps
                    // the list in a RunningWaterbean.
                    PublicApi.getRoomWealthXQ(roomId, time, page + "", new ResponseListener() {
                        @Override
                        public void success(Object o) {
                            List<RoomWealthXQItem> list = (List<RoomWealthXQItem>) o;
                            List<IMultiItem> list1 = new ArrayList<>();
                            for (RoomWealthXQItem w : list) {
                                list1.add(new LiuShuiXQItem(w));
                            }

                            if (list.size() == 0) {
                                swiRcyAdapter.loadCompleted();
                            } else {
                                swiRcyAdapter.addData(list1);
                            }
                        }

                        @Override
                        public void error(String msg) {
                            page--;
                            swiRcyAdapter.loadFailed();
                        }
                    });
                }
            }
        });

        // The adapter and layout manager are attached only after the load-more listener is set.
        list.setAdapter(swiRcyAdapter);
        list.setLayoutManager(linearLayoutManager);
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_running_water_item;
    }

    private LinearLayoutManager linearLayoutManager;

    @Override
    protected void initData() {
        // Clearing the filter flag here makes later load-more calls use the unfiltered query too.
        is_saix = false;
        page = 0;

        PublicApi.getRoomWealthXQ(roomId, time, page + "", new ResponseListener() {
            @Override
            public void success(Object o) {
                srl.setRefreshing(false);
                List<RoomWealthXQItem> list = (List<RoomWealthXQItem>) o;
                List<IMultiItem> list1 = new ArrayList<>();
                for (RoomWealthXQItem w : list) {
                    list1.add(new LiuShuiXQItem(w));
                }

                swiRcyAdapter.setData(list1);
                // Paging stays on only when the first page has more than 10 rows: 11 rows turn it
                // on, 10 turn it off.
                if (list.size() > 10) {
                    swiRcyAdapter.openAutoLoadMore(true);
                } else {
                    swiRcyAdapter.openAutoLoadMore(false);
                }
            }

            @Override
            public void error(String msg) {
                // On failure the rows already shown are kept and the adapter is only marked as
                // failed.
                swiRcyAdapter.loadFailed();
            }
        });

    }

    @Override
    protected void mainEven(MessageBean messageBean) {

    }

    @Override
    protected void backgroundEven(MessageBean messageBean) {

    }

    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    private SwiRcyAdapter swiRcyAdapter;
    private String time;

    @OnClick({R.id.ll_q, R.id.ll_z, R.id.tv_sx})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sx:
                // With neither time picked, the tap does nothing. With only the start picked, jies
                // is -1 and the check below rejects it; with only the end picked, kais is sent as
                // "-1".
                if (jies == -1 && kais == -1) {
                    return;
                }
                // Equal times are rejected too, e.g. both set to 10:00:00.
                if (jies <= kais) {
                    toast(getString(R.string.kaishishijianxiaoyujieshushijain));
                    return;
                }
                is_saix = true;
                // The bounds are copied so that later load-more calls keep using the values this
                // filter was applied with.
                saixKais = kais;
                saixJies = jies;
                page = 0;
                // Both bounds are sent as epoch-second strings, together with the room, the day
                // and page 0.
                PublicApi.getFinanceRoomWealthDetailLIst(roomId, time, page + "", kais + "", jies + "", new ResponseListener() {
                    @Override
                    public void success(Object o) {
                        srl.setRefreshing(false);
                        RunningWaterbean waterbean = (RunningWaterbean) o;
                        // Each successful filter opens a dialog with the total for the chosen
                        // range before the list is replaced.
                        FlowStatisticsResultDialog dialog = new FlowStatisticsResultDialog(waterbean.getTotal_value() + "");
                        dialog.show(getSupportFragmentManager());

                        List<RoomWealthXQItem> list = waterbean.getList();
                        List<IMultiItem> list1 = new ArrayList<>();
                        for (RoomWealthXQItem w : list) {
                            list1.add(new LiuShuiXQItem(w));
                        }

                        swiRcyAdapter.setData(list1);
                        if (list.size() > 10) {
                            swiRcyAdapter.openAutoLoadMore(true);
                        } else {
                            swiRcyAdapter.openAutoLoadMore(false);
                        }
                    }

                    @Override
                    public void error(String msg) {
                        swiRcyAdapter.loadFailed();
                    }
                });
                break;
            case R.id.ll_z:
                // The picker returns hour, minute and second in date[0..2], which feed both the
                // label and getTimeChange.
                new TimePickerDialog.Builder(this, 0, 0, 0).setOnDateSelectedListener(new TimePickerDialog.OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(int[] date) {
                        // Each field is padded to two digits, e.g. {9, 5, 0} shows "09:05:00".
                        tvZsj.setText(getNum(date[0]) + ":" + getNum(date[1]) + ":" + getNum(date[2]));
                        jies = getTimeChange(date);
                    }

                    @Override
                    public void setCurrentItem(int year, int month, int day) {

                    }
                }).create(false).show();
                break;
            case R.id.ll_q:
                new TimePickerDialog.Builder(this, 0, 0, 0).setOnDateSelectedListener(new TimePickerDialog.OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(int[] date) {
                        tvQsj.setText(getNum(date[0]) + ":" + getNum(date[1]) + ":" + getNum(date[2]));
                        kais = getTimeChange(date);
                    }

                    @Override
                    public void setCurrentItem(int year, int month, int day) {

                    }
                }).create(true).show();
                break;
        }
    }

    private String getNum(int num) {
        // Pads numbers below 10 with one zero: 7 becomes "07", while 12 stays "12".
        return (num < 10 ? "0" : "") + num;
    }

    /**
     * -1 marks a bound that has not been picked yet; the pickers replace it with epoch seconds.
     */
    private long kais = -1;
    private long jies = -1;
    /**
     * The bounds most recently applied by the filter button, read only by load-more.
     */
    private long saixKais = -1;
    private long saixJies = -1;

    // Combines the listed day with the picked hour, minute and second into seconds since the epoch
    public long getTimeChange(int[] date) {
        // The listed day's seconds are turned into a "yyyy-MM-dd " date in the device's default
        // time zone.
        String yyMMdd = new SimpleDateFormat("yyyy-MM-dd ").format(new Date(new Long(time) * 1000));
        Log.e("@@@@", "getTimeChange:  " + yyMMdd);
        // The picked fields are appended without padding, so 9, 5, 0 are added as "9:5:0".
        String currentTime = yyMMdd + "  " + date[0] + ":" + date[1] + ":" + date[2];
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date1 = null;
        try {
            date1 = format.parse(currentTime);
        } catch (ParseException e) {
            e.printStackTrace();
            // If parsing fails, the listed day's own timestamp is returned unchanged as the bound.
            return new Long(time);
        }
        // Milliseconds are cut to whole seconds to match the units the API is sent.
        return date1.getTime() / 1000;
    }

    /**
     * Set only by the filter button and cleared only by initData; load-more uses it to pick the
     * endpoint.
     */
    private boolean is_saix = false;

    public class LiuShuiXQItem implements IMultiItem {
        private RoomWealthXQItem wealthItem;

        public LiuShuiXQItem(RoomWealthXQItem wealthItem) {
            this.wealthItem = wealthItem;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_liushui_xq;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            holder.setText(R.id.tv_name_1, wealthItem.getFrom_user_name());
            holder.setText(R.id.tv_name_2, wealthItem.getUser_name());
            TextView tvDes = (TextView) holder.find(R.id.tvDes);
            tvDes.setText(wealthItem.getWealth_type_desc());
            // An empty change time skips the seconds parse and clears tv_day.
            if (!TextUtils.isEmpty(wealthItem.getChange_time())) {
                // change_time is in seconds; it is scaled to milliseconds and passed as a string
                // to TimeUtil.getDate.
                holder.setText(R.id.tv_day, TimeUtil.getDate(12, (new Long(wealthItem.getChange_time()) * 1000) + ""));
            } else {
                holder.setText(R.id.tv_day, "");
            }
            // Every record is shown with a plus sign, unlike the day rows, which add one only to
            // positive totals.
            holder.setText(R.id.tv_add_num, "+" + wealthItem.getRoom_wealth_value());
        }
    }
}

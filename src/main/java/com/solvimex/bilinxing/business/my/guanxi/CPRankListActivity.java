/*
 * Shows a paged CP ranking list. initData loads page 0 and puts its first three entries into one
 * header item (CPItemTou) and each later entry into a row item (CPItem) ranked by position. The
 * load-more listener fetches the following pages and appends rows, numbering them on from what the
 * adapter already holds. Pull-to-refresh and the first load both go through initData, which resets
 * page to 0 and replaces the adapter's data. The title bar's right button opens the explanation
 * web page.
 */
package com.solvimex.bilinxing.business.my.guanxi;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.base.adapter.OnLoadMoreListener;
import com.solvimex.bilinxing.bean.CPRankListBean;
import com.solvimex.bilinxing.bean.JieZhiLIstBean;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.NumUtil;
import com.solvimex.bilinxing.widget.NewAgeMoneyView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选缘排名
 */
public class CPRankListActivity extends MyActivity {

    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;

    /**
     * Index of the last page requested. initData resets it to 0; it is raised before each
     * load-more request and lowered again if that request fails.
     */
    private int page = 0;

    private LinearLayoutManager linearLayoutManager;
    private SwiRcyAdapter swiRcyAdapter;

    @Override
    protected void initView() {
        linearLayoutManager = new LinearLayoutManager(getContext());
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is stopped at once, and initData reloads page 0 without showing it.
                srl.setRefreshing(false);
                initData();
            }
        });
        swiRcyAdapter = new SwiRcyAdapter();
        swiRcyAdapter.openAutoLoadMore(true);
        swiRcyAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                PublicApi.getCPRankList("" + page, new ResponseListener() {
                    @Override
                    public void success(Object object) {
                        CPRankListBean cpRankListBean = (CPRankListBean) object;
                        List<CPRankListBean.ListBean> lis = cpRankListBean.getList();
                        srl.setRefreshing(false);
                        List<IMultiItem> list = new ArrayList<>();
                        // Rank of the first new row. The adapter holds one header item that stands
                        // for three entries, so its size plus 3 is the next rank. After a first
                        // page of 10, it holds the header and 7 rows: size 8, so numbering goes on
                        // at 11.
                        int num_cp = swiRcyAdapter.getData().size() + 3;
                        for (int i = 0; i < lis.size(); i++) {
                            CPItem cpItem = new CPItem(lis.get(i), num_cp + i);
                            list.add(cpItem);
                        }
                        swiRcyAdapter.addData(list);
                        // Auto load-more stays on only when this page returned a full page of 10
                        // entries.
                        if (lis.size() >= 10) {
                            swiRcyAdapter.openAutoLoadMore(true);
                        } else {
                            swiRcyAdapter.openAutoLoadMore(false);
                        }
                    }

                    @Override
                    public void error(String msg) {
                        // Undoes the increment so the next load-more asks for the same page again.
                        page--;
                        swiRcyAdapter.loadFailed();
                    }
                });
            }
        });
        list.setAdapter(swiRcyAdapter);
        list.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void onRightClick(View v) {
        super.onRightClick(v);
        // Opens the same explanation page as the level screen's button, using the URL from
        // ErBanApp.initBean.
        LauncherActivity.goToWebViewActivity(getContext(), getString(R.string.cpsm), ErBanApp.initBean.getCp_show_url(), null);

    }

    @Override
    protected void initData() {
        page = 0;
        // Auto load-more is switched back on, since an earlier short page may have turned it off.
        swiRcyAdapter.openAutoLoadMore(true);
        PublicApi.getCPRankList("" + page, new ResponseListener() {
            @Override
            public void success(Object object) {
                CPRankListBean cpRankListBean = (CPRankListBean) object;
                List<CPRankListBean.ListBean> lis = cpRankListBean.getList();
                List<IMultiItem> list = new ArrayList<>();
                List<CPRankListBean.ListBean> lisY = new ArrayList<>();
                // lisY keeps at most the first three entries, for the header.
                for (int i = 0; i < lis.size(); i++) {
                    if (i < 3) {
                        lisY.add(lis.get(i));
                    }
                }
                if (lisY.size() > 0) {
                    boolean isMore = false;
                    // isMore makes the header show its rl_db part when rows follow the top three.
                    if (lis.size() > 3) {
                        isMore = true;
                    }
                    CPItemTou cpItemTou = new CPItemTou(lisY, isMore);
                    list.add(cpItemTou);
                }
                if (lis.size() > 3) {
                    for (int i = 3; i < lis.size(); i++) {
                        // Rows start at list index 3 and are shown as rank 4 (index plus one).
                        CPItem cpItem = new CPItem(lis.get(i), i + 1);
                        list.add(cpItem);
                    }
                }
                // An empty first page only marks loading as completed and leaves the adapter's
                // earlier data in place. Otherwise setData replaces it.
                if (lis.size() == 0) {
                    swiRcyAdapter.loadCompleted();
                } else {
                    swiRcyAdapter.setData(list);
                }

            }

            @Override
            public void error(String msg) {
                swiRcyAdapter.loadFailed();
            }
        });

    }

    @Override
    protected void backgroundEven(MessageBean messageBean) {

    }

    @Override
    protected void mainEven(MessageBean messageBean) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cprank_list;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title;
    }

    /**
     * Row for one ranked pair at rank num_cp, showing the rank value and both nicknames and
     * avatars.
     */
    public class CPItem implements IMultiItem {

        private int num_cp;


        public CPItem(CPRankListBean.ListBean listBean, int num_cp) {
            this.listBean = listBean;
            this.num_cp = num_cp;
        }

        CPRankListBean.ListBean listBean;

        @Override
        public int getLayoutRes() {
            return R.layout.item_cp_rank;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder h) {
            TextView tv_num = h.findText(R.id.tv_num);
            TextView tv_mlz = h.findText(R.id.tv_mlz);
            TextView tv_name_z = h.findText(R.id.tv_name_z);
            TextView tv_name_y = h.findText(R.id.tv_name_y);
            ImageView iv_us_z = h.findImage(R.id.iv_us_z);
            ImageView iv_us_y = h.findImage(R.id.iv_us_y);
            RelativeLayout rl = (RelativeLayout) h.find(R.id.rl);
            tv_mlz.setText(NumUtil.formatNum("" + listBean.getRank_value(), false));
            tv_num.setText("" + num_cp);
            UserBean user = listBean.getUser();
            UserBean cp_user = listBean.getCp_user();
            // Tapping the row opens the share-CP screen for the first user; each avatar opens that
            // user's home page.
            rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LauncherActivity.goToShareCpActivity(getContext(), user.getUser_id());
                }
            });
            tv_name_z.setText(user.getNick_name());
            tv_name_y.setText(cp_user.getNick_name());
            GlideUtil.getInstance().loadCircleImage(getContext(), iv_us_z, user.gethead());
            GlideUtil.getInstance().loadCircleImage(getContext(), iv_us_y, cp_user.gethead());
            iv_us_z.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LauncherActivity.goToUserHomeActivity(getContext(), user.getUser_id());
                }
            });
            iv_us_y.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LauncherActivity.goToUserHomeActivity(getContext(), cp_user.getUser_id());
                }
            });
        }
    }

    /**
     * Header for the top pairs: lis holds one to three entries, which fill slots 1 to 3 in order.
     */
    public class CPItemTou implements IMultiItem {
        List<CPRankListBean.ListBean> lis;

        boolean isMore;

        public CPItemTou(List<CPRankListBean.ListBean> lis, boolean isMore) {
            this.lis = lis;
            this.isMore = isMore;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_cp_tou;
        }


        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder h) {
            View rl_2 = h.find(R.id.rl_2);
            View rl_3 = h.find(R.id.rl_3);
            View rl_db = h.find(R.id.rl_db);
            // All optional parts are hidden first, and only slots that get an entry are shown
            // again. So with one entry, only slot 1 appears.
            rl_2.setVisibility(View.GONE);
            rl_3.setVisibility(View.GONE);
            rl_db.setVisibility(View.GONE);
            // Parallel lists of views, where index i of each list belongs to slot i+1, so entry i
            // of lis fills index i everywhere.
            List<TextView> zhaotAll = new ArrayList<>();
            zhaotAll.add(h.findText(R.id.tv_cp_mlz_1));
            zhaotAll.add(h.findText(R.id.tv_cp_mlz_2));
            zhaotAll.add(h.findText(R.id.tv_cp_mlz_3));

            List<ImageView> list_z_us = new ArrayList<>();
            List<ImageView> list_ring = new ArrayList<>();
            List<TextView> list_z_name = new ArrayList<>();
            List<NewAgeMoneyView> list_z_am = new ArrayList<>();
            list_z_us.add(h.findImage(R.id.iv_cp_us_z_1));
            list_z_us.add(h.findImage(R.id.iv_cp_us_z_2));
            list_z_us.add(h.findImage(R.id.iv_cp_us_z_3));
            list_z_name.add(h.findText(R.id.tv_cp_z_name_1));
            list_z_name.add(h.findText(R.id.tv_cp_z_name_2));
            list_z_name.add(h.findText(R.id.tv_cp_z_name_3));
            list_z_am.add((NewAgeMoneyView) h.find(R.id.tv_cp_agv_z_1));
            list_z_am.add((NewAgeMoneyView) h.find(R.id.tv_cp_agv_z_2));
            list_z_am.add((NewAgeMoneyView) h.find(R.id.tv_cp_agv_z_3));
            List<ImageView> list_y_us = new ArrayList<>();
            List<TextView> list_y_name = new ArrayList<>();
            List<NewAgeMoneyView> list_y_am = new ArrayList<>();
            list_y_us.add(h.findImage(R.id.iv_cp_us_y_1));
            list_y_us.add(h.findImage(R.id.iv_cp_us_y_2));
            list_y_us.add(h.findImage(R.id.iv_cp_us_y_3));
            list_y_name.add(h.findText(R.id.tv_cp_y_name_1));
            list_y_name.add(h.findText(R.id.tv_cp_y_name_2));
            list_y_name.add(h.findText(R.id.tv_cp_y_name_3));
            list_y_am.add((NewAgeMoneyView) h.find(R.id.tv_cp_agv_y_1));
            list_y_am.add((NewAgeMoneyView) h.find(R.id.tv_cp_agv_y_2));
            list_y_am.add((NewAgeMoneyView) h.find(R.id.tv_cp_agv_y_3));

            list_ring.add((ImageView) h.find(R.id.iv_ring));
            list_ring.add((ImageView) h.find(R.id.iv_ring2));
            list_ring.add((ImageView) h.find(R.id.iv_ring3));
            // lis has at most three entries here, because initData builds it from the first three
            // entries, matching the three views in each list.
            for (int i = 0; i < lis.size(); i++) {
                CPRankListBean.ListBean listBean = lis.get(i);
                UserBean user = listBean.getUser();
                UserBean cp_user = listBean.getCp_user();
                JieZhiLIstBean img = listBean.getCpRing();
                zhaotAll.get(i).setText(NumUtil.formatNum("" + listBean.getRank_value(), false));
                GlideUtil.getInstance().loadCircleImage(getContext(), list_z_us.get(i), user.gethead());
                list_z_name.get(i).setText(user.getNick_name());
                list_z_am.get(i).setUserSmar(user);
                list_z_us.get(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LauncherActivity.goToUserHomeActivity(getContext(), user.getUser_id());
                    }
                });
                GlideUtil.getInstance().loadCircleImage(getContext(), list_y_us.get(i), cp_user.gethead());
                list_y_name.get(i).setText(cp_user.getNick_name());
                list_y_am.get(i).setUserSmar(cp_user);
                // Each slot also gets the image from getCpRing. Tapping that image opens the
                // share-CP screen for the first user.
                GlideUtil.getInstance().loadImage(getContext(), list_ring.get(i), img.getImage());
                list_ring.get(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LauncherActivity.goToShareCpActivity(getContext(), user.getUser_id());
                    }
                });

                list_y_us.get(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LauncherActivity.goToUserHomeActivity(getContext(), cp_user.getUser_id());
                    }
                });
                // Slot 1 is never hidden. Slots 2 and 3 are shown only when entries at index 1 and
                // 2 exist.
                if (i == 1) {
                    rl_2.setVisibility(View.VISIBLE);
                } else if (i == 2) {
                    rl_3.setVisibility(View.VISIBLE);
                }
            }
            if (isMore)
                rl_db.setVisibility(View.VISIBLE);
        }
    }
}

/*
 * Shows a ranked chart of users in a pull-to-refresh list. initData asks PublicApi for the chart
 * selected by type, keeps the first three entries in listBeanTop for a single header item, and
 * wraps every later entry in a row item. Each row's total_value is overwritten with the absolute
 * gap to the entry ranked just above it, so rows show distances rather than raw totals. The header
 * item holds no data of its own and reads the fragment's listBeanTop when it binds. Rows work out
 * their rank from where they sit in the adapter's data.
 */
package com.solvimex.bilinxing.frags;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MyLazyFragment;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.bean.FollowRoomBanDanBean;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.TypefaceUtil;
import com.solvimex.bilinxing.widget.NewAgeMoneyView;

import java.util.ArrayList;
import java.util.List;

public class MrDailyFragment extends MyLazyFragment {

    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    /**
     * Chart selector, sent with each request and read again when the header binds: 1 picks the
     * jrzx label, 2 picks benzzx, and any other value picks benyzx.
     */
    private int type;
    private SwiRcyAdapter swiRcyAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Reset to 0 before every request, so each load or refresh asks for the first page and
     * replaces the whole list.
     */
    private int page = 0;
    /**
     * Up to three leading entries, shared with BangdanTopItem. It is created once and cleared when
     * each successful reply arrives, not when the request is sent.
     */
    List<UserBean> listBeanTop = new ArrayList<>();
    List<UserBean> listBean;
    /**
     * Entries ranked fourth and below, rebuilt on every successful reply; their total_value fields
     * are rewritten in place to gaps.
     */
    List<UserBean> listBeanBotton;


    /**
     * Call this before data loads; initData reads type when the request is sent, so a later change
     * only alters the header label.
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * Leaves type at 0, so without setType the header uses the benyzx label.
     */
    public static MrDailyFragment newInstance() {
        MrDailyFragment fragment = new MrDailyFragment();
        return fragment;
    }


    @Override
    protected void initView() {
        linearLayoutManager = new LinearLayoutManager(getContext());
        swiRcyAdapter = new SwiRcyAdapter();
        // A pull runs the full initData again, which resets page and swaps in a fresh item list
        // instead of appending to the old one.
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
        list.setLayoutManager(linearLayoutManager);
        list.setAdapter(swiRcyAdapter);
    }

    @Override
    protected void initData() {
        page = 0;
        // All three callbacks stop the refresh spinner, so it never stays on after any outcome.
        PublicApi.getCelebrityCharts(type, page, new ResponseListener() {
            @Override
            public void success(Object o) {
                listBean = ((FollowRoomBanDanBean) o).getList();
                // Clear when the reply arrives so a refresh does not append to the previous top
                // entries. Otherwise the header's size 1, 2 and 3 branches would match none once
                // the list grows past three.
                listBeanTop.clear();
                srl.setRefreshing(false);
                // A new list on each reply; the adapter receives it whole at the end, so stale
                // rows from an earlier load never mix with new ones.
                final List<IMultiItem> items = new ArrayList<>();
                //将前三名的数据，，及后边的数据分成两个集合。
                listBeanBotton = new ArrayList<>();
                // On an empty reply nothing is added, and the empty items list set below clears
                // the previous chart.
                if (listBean.size() != 0) {
                    items.add(new BangdanTopItem());
                    // Shows the header at once with only itself; the full list set at the end
                    // replaces this.
                    swiRcyAdapter.setData(items);
                    // Split example: with five entries, indices 0 to 2 go to listBeanTop and
                    // indices 3 and 4 go to listBeanBotton; with two entries, both go to the top
                    // and no rows follow.
                    if (listBean.size() <= 3) {
                        for (int i = 0; i < listBean.size(); i++) {
                            listBeanTop.add(listBean.get(i));
                        }
                    } else {
                        if (listBean.size() > 3) {
                            for (int i = 0; i <= 2; i++) {
                                listBeanTop.add(listBean.get(i));
                            }
                            for (int i = 3; i <= listBean.size() - 1; i++) {
                                listBeanBotton.add(listBean.get(i));
                            }
                        }
                    }

                    // Gaps chain from the last header entry. With totals 900, 700, 500, 420 and
                    // 300: msc starts at 500, row four gets |500-420| = 80, then msc becomes 420
                    // and row five gets |420-300| = 120.
                    long msc = new Long(listBeanTop.get(listBeanTop.size() - 1).getTotal_value());
                    for (int i = 0; i < listBeanBotton.size(); i++) {
                        UserBean userBean = listBeanBotton.get(i);
                        // Read before the setter below overwrites it, so msc carries the original
                        // total forward and not the gap just stored.
                        long mls = new Long(userBean.getTotal_value());
                        long hsc = Math.abs(msc - mls);
                        // Changes the shared UserBean object, so the same entry in listBean now
                        // also holds the gap instead of its total.
                        userBean.setTotal_value(hsc);
                        items.add(new BangdanBottomItem(userBean));
                        msc = mls;
                    }

                }
                swiRcyAdapter.setData(items);
            }

            @Override
            public void error(String msg) {
                // A failed load leaves listBeanTop and the shown items as they were and only tells
                // the adapter the load failed.
                swiRcyAdapter.loadFailed();
                srl.setRefreshing(false);
            }

            @Override
            public void onCodeError(int code) {
                swiRcyAdapter.loadFailed();
                srl.setRefreshing(false);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_money_daily;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    //榜单的Top
    public class BangdanTopItem implements IMultiItem {
        @Override
        public int getLayoutRes() {
            return R.layout.item_abd_top_fff_frag;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        /**
         * Chooses a layout from the size of listBeanTop: one entry hides the second and third
         * slots, two hides only the third, and three shows all of them. The first slot shows a
         * label instead of a number. The second and third slots show how far each trails the entry
         * above it; with 900, 700 and 500 both show 200. With an empty listBeanTop none of the
         * branches run.
         */
        @Override
        public void convert(BaseViewHolder holder) {

            if (listBeanTop != null) {
                if (listBeanTop.size() == 1) {
                    // Visibility is set in both directions in every branch, so a header rebound
                    // after a refresh with a different count is put right.
                    holder.find(R.id.rl_yin).setVisibility(View.INVISIBLE);
                    holder.find(R.id.rl_tong).setVisibility(View.INVISIBLE);
                    // With no portrait, the image load and the click listener are both skipped,
                    // and the slot keeps whatever it showed before.
                    if (listBeanTop.get(0).getPortrait() != null) {
                        GlideUtil.getInstance().loadCircleImage(getActivity(), holder.findImage(R.id.img_jin_icon), listBeanTop.get(0).getPortrait());
                        holder.findImage(R.id.img_jin_icon).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                LauncherActivity.goToUserHomeActivity(getContext(), listBeanTop.get(0).getUser_id());
                            }
                        });
                    }
                    if (listBeanTop.get(0).getNick_name() != null) {
                        holder.setText(R.id.tv_jin_name, listBeanTop.get(0).getNick_name());
                    }
                    if (listBeanTop.get(0) != null) {
                        NewAgeMoneyView newAgeMoneyView = (NewAgeMoneyView) holder.find(R.id.age_jin);
                        newAgeMoneyView.setOnlySex(listBeanTop.get(0));
                    }
                    // The leader gets a chart-specific label in place of a gap, since there is no
                    // one above it to measure from.
                    holder.setText(R.id.tv_jin_ml, getString(type == 1 ? R.string.jrzx : type == 2 ? R.string.benzzx : R.string.benyzx));
                }
                if (listBeanTop.size() == 2) {
                    holder.find(R.id.rl_yin).setVisibility(View.VISIBLE);
                    holder.find(R.id.rl_tong).setVisibility(View.INVISIBLE);
                    if (listBeanTop.get(0).getPortrait() != null) {
                        GlideUtil.getInstance().loadCircleImage(getActivity(), holder.findImage(R.id.img_jin_icon), listBeanTop.get(0).getPortrait());
                        holder.findImage(R.id.img_jin_icon).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                LauncherActivity.goToUserHomeActivity(getContext(), listBeanTop.get(0).getUser_id());

                            }
                        });
                    }
                    if (listBeanTop.get(0).getNick_name() != null) {
                        holder.setText(R.id.tv_jin_name, listBeanTop.get(0).getNick_name());
                    }
                    if (listBeanTop.get(0) != null) {
                        NewAgeMoneyView newAgeMoneyView = (NewAgeMoneyView) holder.find(R.id.age_jin);
                        newAgeMoneyView.setOnlySex(listBeanTop.get(0));
                    }
                    holder.setText(R.id.tv_jin_ml, getString(type == 1 ? R.string.jrzx : type == 2 ? R.string.benzzx : R.string.benyzx));

                    if (listBeanTop.get(1).getPortrait() != null) {
                        GlideUtil.getInstance().loadCircleImage(getActivity(), holder.findImage(R.id.img_yin_icon), listBeanTop.get(1).getPortrait());
                        holder.findImage(R.id.img_yin_icon).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                LauncherActivity.goToUserHomeActivity(getContext(), listBeanTop.get(1).getUser_id());
                            }
                        });
                    }
                    if (listBeanTop.get(1).getNick_name() != null) {
                        holder.setText(R.id.tv_yin_name, listBeanTop.get(1).getNick_name());
                    }
                    if (listBeanTop.get(1) != null) {
                        NewAgeMoneyView newAgeMoneyView = (NewAgeMoneyView) holder.find(R.id.age_yin);
                        newAgeMoneyView.setOnlySex(listBeanTop.get(1));
                    }
                    if (String.valueOf(listBeanTop.get(1).getTotal_value()) != null || String.valueOf(listBeanTop.get(1).getTotal_value()).length() == 0) {
                        // Second place minus first, as an absolute value; 900 and 700 give 200.
                        long tmz = Math.abs(new Long(listBeanTop.get(0).getTotal_value()) - new Long(listBeanTop.get(1).getTotal_value()));
                        holder.setText(R.id.tv_yin_ml, tmz + "");
                    }

                }
                if (listBeanTop.size() == 3) {
                    holder.find(R.id.rl_yin).setVisibility(View.VISIBLE);
                    holder.find(R.id.rl_tong).setVisibility(View.VISIBLE);
                    //金人
                    if (listBeanTop.get(0).getPortrait() != null) {
                        GlideUtil.getInstance().loadCircleImage(getActivity(), holder.findImage(R.id.img_jin_icon), listBeanTop.get(0).getPortrait());
                        holder.findImage(R.id.img_jin_icon).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                LauncherActivity.goToUserHomeActivity(getContext(), listBeanTop.get(0).getUser_id());
                            }
                        });
                    }
                    if (listBeanTop.get(0).getNick_name() != null) {
                        holder.setText(R.id.tv_jin_name, listBeanTop.get(0).getNick_name());
                    }
                    if (listBeanTop.get(0) != null) {
                        NewAgeMoneyView newAgeMoneyView = (NewAgeMoneyView) holder.find(R.id.age_jin);
                        newAgeMoneyView.setOnlySex(listBeanTop.get(0));
                    }
                    holder.setText(R.id.tv_jin_ml, getString(type == 1 ? R.string.jrzx : type == 2 ? R.string.benzzx : R.string.benyzx));
                    //银人
                    if (listBeanTop.get(1).getPortrait() != null) {
                        GlideUtil.getInstance().loadCircleImage(getActivity(), holder.findImage(R.id.img_yin_icon), listBeanTop.get(1).getPortrait());
                        holder.findImage(R.id.img_yin_icon).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                LauncherActivity.goToUserHomeActivity(getContext(), listBeanTop.get(1).getUser_id());
                            }
                        });
                    }
                    if (listBeanTop.get(1).getNick_name() != null) {
                        holder.setText(R.id.tv_yin_name, listBeanTop.get(1).getNick_name());
                    }
                    if (listBeanTop.get(1) != null) {
                        NewAgeMoneyView newAgeMoneyView = (NewAgeMoneyView) holder.find(R.id.age_yin);
                        newAgeMoneyView.setOnlySex(listBeanTop.get(1));
                    }
                    if (String.valueOf(listBeanTop.get(1).getTotal_value()) != null || String.valueOf(listBeanTop.get(1).getTotal_value()).length() == 0) {
                        long tmz = Math.abs(new Long(listBeanTop.get(0).getTotal_value()) - new Long(listBeanTop.get(1).getTotal_value()));
                        holder.setText(R.id.tv_yin_ml, tmz + "");
                    }
                    //铜人
                    if (listBeanTop.get(2).getPortrait() != null) {
                        GlideUtil.getInstance().loadCircleImage(getActivity(), holder.findImage(R.id.img_tong_icon), listBeanTop.get(2).getPortrait());
                        holder.findImage(R.id.img_tong_icon).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                LauncherActivity.goToUserHomeActivity(getContext(), listBeanTop.get(2).getUser_id());
                            }
                        });
                    }
                    if (listBeanTop.get(2).getNick_name() != null) {
                        holder.setText(R.id.tv_tong_name, listBeanTop.get(2).getNick_name());
                    }
                    if (listBeanTop.get(2) != null) {
                        NewAgeMoneyView newAgeMoneyView = (NewAgeMoneyView) holder.find(R.id.age_tong);
                        newAgeMoneyView.setOnlySex(listBeanTop.get(2));
                    }
                    if (String.valueOf(listBeanTop.get(2).getTotal_value()) != null || String.valueOf(listBeanTop.get(2).getTotal_value()).length() == 0) {
                        // Third place is measured against second, not first; 900, 700 and 500 give
                        // 200, not 400.
                        long tmz = Math.abs(new Long(listBeanTop.get(1).getTotal_value()) - new Long(listBeanTop.get(2).getTotal_value()));
                        holder.setText(R.id.tv_tong_ml, tmz + "");
                    }
                }
            }
        }
    }


    //榜单的Bottom
    public class BangdanBottomItem implements IMultiItem {
        /**
         * Holds the entry whose total_value initData has already replaced with the gap to the
         * entry above it.
         */
        private UserBean userBean;

        public BangdanBottomItem(UserBean textModels) {
            this.userBean = textModels;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_abd_buttom_fff_frag;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        /**
         * Fills one ranked row. The rank comes from this item's position in the adapter data, not
         * from anything stored in the item.
         */
        @Override
        public void convert(BaseViewHolder holder) {
            List<IMultiItem> list = swiRcyAdapter.getData();
            // The font is loaded again on every bind of every row.
            TypefaceUtil typefaceUtil = new TypefaceUtil(getContext(), "font/DINPro-Bold.ttf");
            typefaceUtil.setTypeface(holder.findText(R.id.tv_paiming), false);
            // Index 0 is always the header, so the row at index 1 is rank 4, which gives i + 3.
            // The class does not override equals, so this matches this exact item. The scan walks
            // the whole list on each bind.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).equals(this)) {
                    holder.setText(R.id.tv_paiming, (i + 3) + "");
                }
            }
            if (userBean.getPortrait() != null) {
                GlideUtil.getInstance().loadCircleImage(getActivity(), (ImageView) holder.find(R.id.img_paiming_icon), userBean.getPortrait());
                //点击头像释放响应事件
                holder.findImage(R.id.img_paiming_icon).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LauncherActivity.goToUserHomeActivity(getContext(), userBean.getUser_id());
                    }
                });
            } else {
                // Loads a null source and removes the listener, so a reused row does not keep the
                // previous user's picture or open that user's page.
                GlideUtil.getInstance().loadCircleImage(getActivity(), holder.findImage(R.id.img_paiming_icon), null);
                holder.findImage(R.id.img_paiming_icon).setOnClickListener(null);
            }
            if (userBean.getNick_name() != null) {
                holder.setText(R.id.tv_pm_name, userBean.getNick_name() + "");
            } else {
                // Sets an empty name so a recycled row does not keep an earlier user's nickname.
                holder.setText(R.id.tv_pm_name, "");
            }
            if (listBeanTop != null) {
                NewAgeMoneyView newAgeMoneyView = (NewAgeMoneyView) holder.find(R.id.age_getder);
                newAgeMoneyView.setOnlySex(userBean);
            }
            holder.find(R.id.img_bz).setBackgroundResource(R.drawable.gxz);
            if (String.valueOf(userBean.getTotal_value()) != null || String.valueOf(userBean.getTotal_value()).length() == 0) {
                // Shows the gap to the entry ranked just above, computed in initData, not the
                // user's raw total.
                holder.setText(R.id.tv_meilizhi, userBean.getTotal_value() + "");
            }
        }
    }
}

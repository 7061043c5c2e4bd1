/*
 * Shows a ranking fetched from PublicApi as a RecyclerView with one header row for up to three
 * leading users and one row for each user after them. initData requests page 0 for the current
 * type and splits the reply into the shared listBeanTop and listBeanBotton lists. It rewrites each
 * later user's total as the gap to the user ranked just above, then hands the rows to the adapter.
 * The header and bottom rows are inner classes that read these fragment fields when bound, so
 * setType must be called before the first load, and a pull to refresh simply repeats initData.
 */
package com.solvimex.bilinxing.frags;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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

public class SwDailyFragment extends MyLazyFragment {

    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    /**
     * Sent to getReputationCharts and also picks the header label: 1 and 2 select their own
     * strings, and any other value, including the default 0, falls to the third.
     */
    private int type;
    /**
     * Reset to 0 on every load, so each request asks for the first page and the reply replaces the
     * whole list.
     */
    private int page = 0;

    public void setType(int type) {
        this.type = type;
    }
    private LinearLayoutManager linearLayoutManager;
    /**
     * Created in initView and used by initData and by each bottom row to find its own position.
     */
    private SwiRcyAdapter swiRcyAdapter;
    // 榜单全部数据
    List<UserBean> listBean;

    // 前三名头部数据
    List<UserBean> listBeanTop = new ArrayList<>();

    // 底部数据
    List<UserBean> listBeanBotton;

    /**
     * The returned fragment has type 0 until setType is called.
     */
    public static SwDailyFragment newInstance() {
        return new SwDailyFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_money_daily;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    protected void initView() {
        // Pull to refresh reruns initData, which restarts at page 0 and rebuilds every row.
        linearLayoutManager = new LinearLayoutManager(getContext());
        swiRcyAdapter = new SwiRcyAdapter();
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
        // On either failure path the adapter is told that loading failed and the spinner is
        // stopped, while listBean, listBeanTop and listBeanBotton are left as they were.
        PublicApi.getReputationCharts(type, page, new ResponseListener() {
            @Override
            public void onCodeError(int code) {
                swiRcyAdapter.loadFailed();
                srl.setRefreshing(false);
            }

            @Override
            public void error(String msg) {
                swiRcyAdapter.loadFailed();
                srl.setRefreshing(false);
            }

            @Override
            public void success(Object response) {
                // Expects the response to be a FollowRoomBanDanBean; the stored list is read below
                // to split it into the header and bottom groups.
                listBean = ((FollowRoomBanDanBean) response).getList();
                srl.setRefreshing(false);
                List items = new ArrayList();
                // Made new on every reply, whereas listBeanTop is one long-lived list, so it is
                // cleared instead.
                listBeanBotton = new ArrayList<>();
                // Cleared when the reply arrives. Without this, a refresh would append a second
                // set of top entries.
                listBeanTop.clear();
                // An empty reply adds no rows, so setData below receives an empty list.
                if (listBean.size() != 0) {
                    items.add(new BangdanTopItem());
                    // The adapter first gets a list that holds only the header row; the complete
                    // list is set again after the loop below.
                    swiRcyAdapter.setData(items);
                    // Up to three users all go to the header. From four users on, indexes 0 to 2
                    // go to the header and 3 to the end go to the bottom list, so six users give
                    // three header entries and three bottom rows.
                    if (listBean.size() <= 3) {
                        for (int j = 0; j < listBean.size(); j++) {
                            listBeanTop.add(listBean.get(j));
                        }
                    } else if (listBean.size() > 3) {
                        for (int i = 0; i <= 2; i++) {
                            listBeanTop.add(listBean.get(i));
                        }
                        for (int k = 3; k <= listBean.size() - 1; k++) {
                            listBeanBotton.add(listBean.get(k));
                        }

                    }
                    // Starting value for the gap chain: the total of the last header entry, which
                    // is third place whenever bottom rows exist. With three or fewer users the
                    // loop below does not run.
                    long Lnum = new Long(listBeanTop.get(listBeanTop.size() - 1).getTotal_value());

                    // Each bottom user's total is overwritten with the absolute difference from
                    // the previous user's original total; LastNum keeps that original before it is
                    // replaced. Example: third place has 500, then 420 and 300 become 80 and 120.
                    for (UserBean arhuBean : listBeanBotton) {
                        long Rnum = new Long(arhuBean.getTotal_value());
                        long LastNum = Rnum;
                        arhuBean.setTotal_value(Math.abs(Lnum - Rnum));
                        Lnum = LastNum;
                        // Rows are added in list order, so adapter index 1 is the fourth user,
                        // index 2 the fifth, and so on.
                        items.add(new BangdanBottomItem(arhuBean));
                    }
                }
                swiRcyAdapter.setData(items);
            }
        });

    }

    /**
     * Header row whose content is read from listBeanTop and type when it is bound, not when it is
     * created. It fills one, two or three slots depending on how many header entries exist, and
     * binds nothing for any other size.
     */
    public class BangdanTopItem implements IMultiItem {

        @Override
        public int getLayoutRes() {
            return R.layout.item_abd_top_fff_frag;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            if (listBeanTop != null) {
                // With one entry the rl_yin and rl_tong slots are INVISIBLE, which hides them but
                // keeps their space in the layout.
                if (listBeanTop.size() == 1) {
                    holder.find(R.id.rl_yin).setVisibility(View.INVISIBLE);
                    holder.find(R.id.rl_tong).setVisibility(View.INVISIBLE);
                    // The click listener is set only when a portrait exists, and it looks up the
                    // user in listBeanTop at click time, so after a refresh it opens whoever holds
                    // that slot then.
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
                        NewAgeMoneyView ageMoneyView = (NewAgeMoneyView) holder.find(R.id.age_jin);
                        ageMoneyView.setOnlySex(listBeanTop.get(0));
                    }
                    // The first slot shows a label chosen by type instead of a number: 1 and 2
                    // pick their own strings and anything else picks benyzx.
                    holder.setText(R.id.tv_jin_ml, getString(type == 1 ? R.string.jrzx : (type == 2 ? R.string.benzzx : R.string.benyzx)));
                } else if (listBeanTop.size() == 2) {
                    // With two entries only the rl_tong slot stays hidden.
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
                        NewAgeMoneyView ageMoneyView = (NewAgeMoneyView) holder.find(R.id.age_jin);
                        ageMoneyView.setOnlySex(listBeanTop.get(0));
                    }
                    holder.setText(R.id.tv_jin_ml, getString(type == 1 ? R.string.jrzx : (type == 2 ? R.string.benzzx : R.string.benyzx)));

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
                        NewAgeMoneyView ageMoneyView = (NewAgeMoneyView) holder.find(R.id.age_yin);
                        ageMoneyView.setOnlySex(listBeanTop.get(1));
                    }


                    // The second slot shows its gap to first place rather than its own total:
                    // totals of 1000 and 750 give 250.
                    if (String.valueOf(listBeanTop.get(1).getTotal_value()) != null || String.valueOf(listBeanTop.get(1).getTotal_value()).length() == 0) {
                        long Lnum = new Long(listBeanTop.get(0).getTotal_value());
                        long Rnum = new Long(listBeanTop.get(1).getTotal_value());
                        holder.setText(R.id.tv_yin_ml, Math.abs(Lnum - Rnum) + "");
                    }
                } else if (listBeanTop.size() == 3) {
                    // With three entries all three slots are visible, and each is filled as in the
                    // smaller cases.
                    holder.find(R.id.rl_yin).setVisibility(View.VISIBLE);
                    holder.find(R.id.rl_tong).setVisibility(View.VISIBLE);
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
                        NewAgeMoneyView ageMoneyView = (NewAgeMoneyView) holder.find(R.id.age_jin);
                        ageMoneyView.setOnlySex(listBeanTop.get(0));
                    }
                    holder.setText(R.id.tv_jin_ml, getString(type == 1 ? R.string.jrzx : (type == 2 ? R.string.benzzx : R.string.benyzx)));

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
                        NewAgeMoneyView ageMoneyView = (NewAgeMoneyView) holder.find(R.id.age_yin);
                        ageMoneyView.setOnlySex(listBeanTop.get(1));
                    }


                    if (String.valueOf(listBeanTop.get(1).getTotal_value()) != null || String.valueOf(listBeanTop.get(1).getTotal_value()).length() == 0) {
                        long Lnum = new Long(listBeanTop.get(0).getTotal_value());
                        long Rnum = new Long(listBeanTop.get(1).getTotal_value());
                        holder.setText(R.id.tv_yin_ml, Math.abs(Lnum - Rnum) + "");
                    }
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
                        NewAgeMoneyView ageMoneyView = (NewAgeMoneyView) holder.find(R.id.age_tong);
                        ageMoneyView.setOnlySex(listBeanTop.get(2));
                    }


                    // The third slot shows its gap to second place, so totals of 750 and 600 give
                    // 150.
                    if (String.valueOf(listBeanTop.get(2).getTotal_value()) != null || String.valueOf(listBeanTop.get(2).getTotal_value()).length() == 0) {
                        long Lnum = new Long(listBeanTop.get(1).getTotal_value());
                        long Rnum = new Long(listBeanTop.get(2).getTotal_value());
                        holder.setText(R.id.tv_tong_ml, Math.abs(Lnum - Rnum) + "");
                    }

                }

            }

        }
    }

    /**
     * One row below the header for a single user whose total already holds the gap computed in
     * initData.
     */
    public class BangdanBottomItem implements IMultiItem {
        private UserBean UserBean;

        public BangdanBottomItem(UserBean itemBean) {
            this.UserBean = itemBean;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_abd_buttom_fff_frag;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {

            // The rank is derived from this row's position in the adapter's current data.
            List data = swiRcyAdapter.getData();

            // A TypefaceUtil is built on every bind and applies the font to the rank text.
            TypefaceUtil typefaceUtil = new TypefaceUtil(getContext(),"font/DINPro-Bold.ttf");
            TextView rankView = holder.findText(R.id.tv_paiming);
            typefaceUtil.setTypeface(rankView,false);
            // equals is not overridden here, so the match is by identity. The header sits at index
            // 0, so the row at index 1 shows 4 and the row at index 2 shows 5.
            for (int i = 0; i < data.size(); i++) {
                if (((IMultiItem)data.get(i)).equals(this)){
                    holder.setText(R.id.tv_paiming, (i + 3) + "");
                }
            }
            if (UserBean.getPortrait() != null) {
                GlideUtil.getInstance().loadCircleImage(getActivity(), (ImageView) holder.find(R.id.img_paiming_icon), UserBean.getPortrait());
                holder.findImage(R.id.img_paiming_icon).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LauncherActivity.goToUserHomeActivity(getContext(), UserBean.getUser_id());
                    }
                });
            } else {
                // Clears the image and removes the click listener, because a recycled holder may
                // still carry the previous row's picture and listener.
                GlideUtil.getInstance().loadCircleImage(getActivity(), holder.findImage(R.id.img_paiming_icon), null);
                holder.findImage(R.id.img_paiming_icon).setOnClickListener(null);
            }
            if (UserBean.getNick_name() != null) {
                holder.setText(R.id.tv_pm_name, UserBean.getNick_name() + "");
            } else {
                // Set to empty so a recycled holder does not show the previous row's name.
                holder.setText(R.id.tv_pm_name, "");
            }
            if (listBeanTop != null) {
                NewAgeMoneyView ageMoneyView = (NewAgeMoneyView) holder.find(R.id.age_getder);
                ageMoneyView.setOnlySex(UserBean);
            }
            // Every bottom row gets the same gxz background on img_bz.
            holder.find(R.id.img_bz).setBackgroundResource(R.drawable.gxz);
            // The value shown is the gap to the user ranked just above, written into total_value
            // by initData, not that user's own total.
            if (String.valueOf(UserBean.getTotal_value()) != null || String.valueOf(UserBean.getTotal_value()).length() == 0) {
                holder.setText(R.id.tv_meilizhi, UserBean.getTotal_value() + "");
            }
        }
    }


}

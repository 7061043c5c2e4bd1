/*
 * Shows a charm ranking with pull-to-refresh. initData asks PublicApi.getCharmCharts for the
 * ranking of the current type and splits the returned users into up to three podium entries and
 * the rest. It then hands the adapter one header item followed by one row item per remaining user.
 * The header item keeps no data of its own and reads the shared listBeanTop field when bound, so
 * it shows whatever the last response put there. Row items carry their own UserBean, whose charm
 * value initData has already replaced with the gap to the user ranked above.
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

public class MeiliDailyFragment extends MyLazyFragment {

    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    private SwiRcyAdapter swiRcyAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Reset to 0 before every request, so each load asks for the first page only.
     */
    private int page = 0;
    /**
     * Sent with every request and also picks the first-place caption; stays 0 when the fragment
     * comes from newInstance and setType is not called.
     */
    private int type;
    /**
     * Users ranked fourth and below, rebuilt on every successful response.
     */
    List<UserBean> listBeanBotton;
    /**
     * Full list from the last response; initData edits its beans past the third in place.
     */
    List<UserBean> listBean;
    /**
     * Up to three leading users for the header; cleared and refilled on each response and read by
     * BangdanTopItem at bind and click time.
     */
    List<UserBean> listBeanTop = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_meili_daily;
    }
    /**
     * Only affects later loads, so it must run before the fragment first loads its data.
     */
    public void setType(int type) {
        this.type = type;
    }
    public static  MeiliDailyFragment newInstance(){

        return new MeiliDailyFragment();
    }

    @Override
    protected void initView() {
        linearLayoutManager = new LinearLayoutManager(getContext());
        swiRcyAdapter = new SwiRcyAdapter();

        // Pulling down reruns the whole load; every callback of the request turns the spinner off
        // again.
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
        list.setLayoutManager(linearLayoutManager);
        list.setAdapter(swiRcyAdapter);
    }

    /**
     * Fetches the ranking and rebuilds the list from scratch. `listBeanTop` is cleared when the
     * response arrives so a refresh does not append to the previous podium.
     */
    @Override
    protected void initData() {
        // The list is always rebuilt from the first page; nothing here requests later pages.
        page = 0;
        PublicApi.getCharmCharts(type, page, new ResponseListener() {
            @Override
            public void success(Object data) {
                listBean = ((FollowRoomBanDanBean) data).getList();
                listBeanTop.clear();
                srl.setRefreshing(false);
                List<IMultiItem> Items = new ArrayList<>();
                // Recreated per response so rows from an earlier load are not carried over.
                listBeanBotton = new ArrayList<>();
                // On an empty response no items are added, and the final setData clears the list.
                if (listBean.size() != 0) {
                    // The header item always comes first, so bottom rows start at adapter index 1;
                    // BangdanBottomItem relies on this for its rank number.
                    Items.add(new BangdanTopItem());//add头部Item
                    swiRcyAdapter.setData(Items);
                    //存在数据
                    if (listBean.size() <= 3) {
                        // Three or fewer users all go to the podium and the bottom list stays
                        // empty, so no rows follow the header.
                        for (int i = 0; i < listBean.size(); i++) {
                            listBeanTop.add(listBean.get(i));
                        }
                    } else if (listBean.size() > 3) {
                        // Beyond three, indexes 0 to 2 fill the podium and the rest keep their
                        // order in listBeanBotton; for example five users give 0, 1, 2 on top and
                        // 3, 4 below.
                        for (int i = 0; i <= 2; i++) {
                            listBeanTop.add(listBean.get(i));
                        }
                        for (int i = 3; i <= listBean.size() - 1; i++) {
                            listBeanBotton.add(listBean.get(i));
                        }


                    }
                    //每项改为显示与上一名的魅力值差值
                    long temp = listBeanTop.get(listBeanTop.size() - 1).getTotal_charm_value();
                    // Each bottom entry's charm value is overwritten with its distance from the
                    // entry above it. The previous value is kept in `charmValue` so the next row
                    // compares against the original, not the difference. Example: third place 900,
                    // then 800 and 750, shows 100 and 50. This changes the beans held in
                    // `listBean` in place.
                    for (UserBean bottomData : listBeanBotton) {
                        // temp starts as the last podium value, which is third place whenever
                        // bottom rows exist; listBeanTop is non-empty here because listBean was.
                        long charmValue = bottomData.getTotal_charm_value();
                        bottomData.setTotal_charm_value(Math.abs(temp - charmValue));
                        Items.add(new BangdanBottomItem(bottomData));
                        temp = charmValue;
                    }

                }
                // Replaces the adapter contents, including when there are no items.
                swiRcyAdapter.setData(Items);
            }

            @Override
            public void error(String s) {
                // Both failure callbacks stop the refresh spinner and report the failure to the
                // adapter.
                srl.setRefreshing(false);
                swiRcyAdapter.loadFailed();
            }

            @Override
            public void onCodeError(int i) {
                swiRcyAdapter.loadFailed();
                srl.setRefreshing(false);
            }
        });
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    /**
     * Header row for up to three leading users: index 0 fills the jin views, 1 the yin views, 2
     * the tong views. Each branch sets the yin and tong block visibility itself, so a reused
     * header does not keep slots from an earlier, longer list.
     */
    public class BangdanTopItem implements IMultiItem {

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_abd_top_fff_frag;
        }

        @Override
        public void convert(BaseViewHolder helper) {
            // With an empty listBeanTop no branch matches and nothing is bound; initData only adds
            // this item when the response was non-empty.
            if (listBeanTop != null) {
                // One user: only the first slot is filled, and the other two blocks are hidden but
                // keep their space (INVISIBLE, not GONE).
                if (listBeanTop.size() == 1) {
                    if (listBeanTop.get(0).getPortrait() != null) {
                        GlideUtil.getInstance().loadCircleImage(getActivity(), helper.findImage(R.id.img_jin_icon), listBeanTop.get(0).getPortrait());
                        // The listener is attached only when a portrait exists, and it reads
                        // listBeanTop when tapped, not when bound.
                        helper.findImage(R.id.img_jin_icon).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                LauncherActivity.goToUserHomeActivity(getContext(), listBeanTop.get(0).getUser_id());
                            }
                        });
                    }
                    if (listBeanTop.get(0).getNick_name() != null) {
                        helper.setText(R.id.tv_jin_name, listBeanTop.get(0).getNick_name());
                    }
                    if (listBeanTop.get(0) != null) {
                        ((NewAgeMoneyView) helper.find(R.id.age_jin)).setOnlySex(listBean.get(0));
                    }
                    // First place shows a caption chosen by type instead of a number: 1 gives
                    // jrzx, 2 gives benzzx, and any other value, including the default 0, gives
                    // benyzx.
                    helper.setText(R.id.tv_jin_ml, type == 1 ? getString(R.string.jrzx) : type == 2 ? getString(R.string.benzzx) : getString(R.string.benyzx));
                    helper.find(R.id.rl_yin).setVisibility(View.INVISIBLE);
                    helper.find(R.id.rl_tong).setVisibility(View.INVISIBLE);
                } else if (listBeanTop.size() == 2) {
                    // Two users: the second block is shown and the third stays hidden.
                    helper.find(R.id.rl_yin).setVisibility(View.VISIBLE);
                    if (listBeanTop.get(0).getPortrait() != null) {
                        GlideUtil.getInstance().loadCircleImage(getActivity(), helper.findImage(R.id.img_jin_icon), listBeanTop.get(0).getPortrait());
                        helper.findImage(R.id.img_jin_icon).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                LauncherActivity.goToUserHomeActivity(getContext(), listBeanTop.get(0).getUser_id());
                            }
                        });
                    }
                    if (listBeanTop.get(0).getNick_name() != null) {
                        helper.setText(R.id.tv_jin_name, listBeanTop.get(0).getNick_name());
                    }
                    if (listBeanTop.get(0) != null) {
                        ((NewAgeMoneyView) helper.find(R.id.age_jin)).setOnlySex(listBeanTop.get(0));
                    }
                    helper.setText(R.id.tv_jin_ml, type == 1 ? getString(R.string.jrzx) : type == 2 ? getString(R.string.benzzx) : getString(R.string.benyzx));
                    if (listBeanTop.get(1).getPortrait() != null) {
                        GlideUtil.getInstance().loadCircleImage(getActivity(), helper.findImage(R.id.img_yin_icon), listBeanTop.get(1).getPortrait());
                        helper.findImage(R.id.img_yin_icon).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                LauncherActivity.goToUserHomeActivity(getContext(), listBeanTop.get(1).getUser_id());
                            }
                        });
                    }
                    if (listBeanTop.get(1).getNick_name() != null) {
                        helper.setText(R.id.tv_yin_name, listBeanTop.get(1).getNick_name());
                    }
                    if (listBeanTop.get(1) != null) {
                        ((NewAgeMoneyView) helper.find(R.id.age_yin)).setOnlySex(listBeanTop.get(1));
                    }
                    if (String.valueOf(listBeanTop.get(1).getTotal_charm_value()) != null || String.valueOf(listBeanTop.get(1).getTotal_charm_value()).length() == 0 ) {
                        // Second place shows its gap to first place rather than its own total; for
                        // example 1200 and 900 show 300, and Math.abs keeps the result
                        // non-negative.
                        helper.setText(R.id.tv_yin_ml, ""+Math.abs(listBeanTop.get(0).getTotal_charm_value() - listBeanTop.get(1).getTotal_charm_value()));
                    }
                    helper.find(R.id.rl_tong).setVisibility(View.INVISIBLE);
                } else if (listBeanTop.size() == 3) {
                    // Three users: both lower blocks are shown.
                    helper.find(R.id.rl_yin).setVisibility(View.VISIBLE);
                    helper.find(R.id.rl_tong).setVisibility(View.VISIBLE);
                    if (listBeanTop.get(0).getPortrait() != null) {
                        GlideUtil.getInstance().loadCircleImage(getActivity(), helper.findImage(R.id.img_jin_icon), listBeanTop.get(0).getPortrait());
                        helper.findImage(R.id.img_jin_icon).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                LauncherActivity.goToUserHomeActivity(getContext(), listBeanTop.get(0).getUser_id());
                            }
                        });
                    }
                    if (listBeanTop.get(0).getNick_name() != null) {
                        helper.setText(R.id.tv_jin_name, listBeanTop.get(0).getNick_name());
                    }
                    if (listBeanTop.get(0) != null) {
                        ((NewAgeMoneyView) helper.find(R.id.age_jin)).setOnlySex(listBeanTop.get(0));
                    }
                    helper.setText(R.id.tv_jin_ml, type == 1 ? getString(R.string.jrzx) : type == 2 ? getString(R.string.benzzx) : getString(R.string.benyzx));
                    if (listBeanTop.get(1).getPortrait() != null) {
                        GlideUtil.getInstance().loadCircleImage(getActivity(), helper.findImage(R.id.img_yin_icon), listBeanTop.get(1).getPortrait());
                        helper.findImage(R.id.img_yin_icon).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                LauncherActivity.goToUserHomeActivity(getContext(), listBeanTop.get(1).getUser_id());
                            }
                        });
                    }
                    if (listBeanTop.get(1).getNick_name() != null) {
                        helper.setText(R.id.tv_yin_name, listBeanTop.get(1).getNick_name());
                    }
                    if (listBeanTop.get(1) != null) {
                        ((NewAgeMoneyView) helper.find(R.id.age_yin)).setOnlySex(listBeanTop.get(1));
                    }
                    if (String.valueOf(listBeanTop.get(1).getTotal_charm_value()) != null || String.valueOf(listBeanTop.get(1).getTotal_charm_value()).length() == 0 ) {
                        helper.setText(R.id.tv_yin_ml, ""+Math.abs(listBeanTop.get(0).getTotal_charm_value() - listBeanTop.get(1).getTotal_charm_value()));
                    }
                    if (listBeanTop.get(2).getPortrait() != null) {
                        GlideUtil.getInstance().loadCircleImage(getActivity(), helper.findImage(R.id.img_tong_icon), listBeanTop.get(2).getPortrait());
                        helper.findImage(R.id.img_tong_icon).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                LauncherActivity.goToUserHomeActivity(getContext(), listBeanTop.get(2).getUser_id());
                            }
                        });
                    }
                    if (listBeanTop.get(2).getNick_name() != null) {
                        helper.setText(R.id.tv_tong_name, listBeanTop.get(2).getNick_name());
                    }
                    if (listBeanTop.get(2) != null) {
                        ((NewAgeMoneyView) helper.find(R.id.age_tong)).setOnlySex(listBeanTop.get(2));
                    }
                    if (String.valueOf(listBeanTop.get(2).getTotal_charm_value()) != null || String.valueOf(listBeanTop.get(2).getTotal_charm_value()).length() == 0 ) {
                        // Third place shows its gap to second place; podium values are untouched
                        // totals, since initData only rewrites the bottom beans.
                        helper.setText(R.id.tv_tong_ml, ""+Math.abs(listBeanTop.get(1).getTotal_charm_value() - listBeanTop.get(2).getTotal_charm_value()));
                    }
                }
            }

        }


    }

    /**
     * Row for one user ranked fourth or lower; its bean's charm value already holds the gap to the
     * user above.
     */
    public class BangdanBottomItem implements IMultiItem {

        private UserBean userBean;

        public BangdanBottomItem(UserBean userBean) {
            this.userBean = userBean;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_abd_buttom_fff_frag;
        }

        @Override
        public void convert(BaseViewHolder helper) {
            // The rank is derived from this item's position in the adapter's current list at bind
            // time.
            List<IMultiItem> data = swiRcyAdapter.getData();

            // A TypefaceUtil is built from the bundled font on every bind and applied to the rank
            // text.
            TypefaceUtil mtypeface1 = new TypefaceUtil(getContext(), "font/DINPro-Bold.ttf");
            mtypeface1.setTypeface(helper.findText(R.id.tv_paiming), false);

            // equals is not overridden here, so the match is by identity. Index 0 is the header,
            // so the first row at index 1 gets rank 4 (1 + 3), the next row 5.
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).equals(this)) {
                    helper.setText(R.id.tv_paiming, i + 3 + "");
                }
            }
            // The else branch clears the click listener so a reused row does not open the previous
            // user's page.
            if (userBean.getPortrait() != null) {
                GlideUtil.getInstance().loadCircleImage(getActivity(), (ImageView) helper.find(R.id.img_paiming_icon), userBean.getPortrait());
                helper.findImage(R.id.img_paiming_icon).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LauncherActivity.goToUserHomeActivity(getContext(), userBean.getUser_id());
                    }
                });
            } else {
                GlideUtil.getInstance().loadCircleImage(getActivity(), helper.findImage(R.id.img_paiming_icon), null);
                helper.findImage(R.id.img_paiming_icon).setOnClickListener(null);
            }
            // An empty name is written when none is given, so text from a reused row does not
            // linger.
            if (userBean.getNick_name() != null) {
                helper.setText(R.id.tv_pm_name, userBean.getNick_name() + "");
            } else {
                helper.setText(R.id.tv_pm_name, "");
            }
            if (listBeanTop != null) {
                ((NewAgeMoneyView) helper.find(R.id.age_getder)).setOnlySex(userBean);
            }
            helper.find(R.id.img_bz).setBackgroundResource(R.drawable.mlz);
            if (String.valueOf(userBean.getTotal_charm_value()) != null || String.valueOf(userBean.getTotal_charm_value()).length() == 0) {
                // The shown number is the gap computed in initData, not the user's own total.
                helper.setText(R.id.tv_meilizhi, userBean.getTotal_charm_value() + "");
            }
        }
    }
}

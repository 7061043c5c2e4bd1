/*
 * Shows a paged ranking of pairs, each a user and a guard user. The first three entries of the
 * first page fill a three-slot header, and every later entry becomes a row in a RecyclerView.
 * requestData is the single entry point to PublicApi.getBangdanMiyou. A pull-to-refresh or
 * initData call fetches page 0 and rebuilds the header and the rows. The adapter's auto load-more
 * fetches the next page and appends it. Each row finds its own rank by searching listBeanBotton,
 * so that list must stay in the same order as the adapter rows.
 */
package com.solvimex.bilinxing.business.bangdan;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.MyLazyFragment;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.base.adapter.OnLoadMoreListener;
import com.solvimex.bilinxing.business.bangdan.bean.MiYouListBean;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.util.CommonUtils;
import com.solvimex.bilinxing.util.DensityUtil;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.TypefaceUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MiYouBangFragment extends MyLazyFragment {

    /**
     * Zero-based page number sent to the server. Refresh and initData reset it to 0. Load-more
     * raises it before the request and lowers it again on failure, so the next attempt asks for
     * the same page.
     */
    private int pageIndex = 0;
    /**
     * Entries asked for per request. A full first page of 10 gives 3 header slots and 7 list rows.
     */
    private int pageSize = 10;
    private boolean is_Type_bg = false;
    private int data_type = 0;
    private int type = 0;
    /**
     * Every entry received since the last successful first-page load, header entries included.
     */
    private List<MiYouListBean.ListBean> beanList = new ArrayList<>();
    /**
     * Entries after the first three, in adapter order. MiYouItem.convert searches it to work out
     * each row's rank, and load-more pages are appended here as well as to the adapter.
     */
    private List<MiYouListBean.ListBean> listBeanBotton = new ArrayList<>();
    /**
     * At most three entries, the ones fillData draws into the header.
     */
    private List<MiYouListBean.ListBean> listBeanTop = new ArrayList<>();

    /**
     * Stores each value both in a field, for this instance right away, and in the arguments
     * bundle, which onCreate reads when the fragment is rebuilt.
     */
    public MiYouBangFragment(boolean is_Type_bg, int data_type,int type) {
        this.is_Type_bg = is_Type_bg;
        this.data_type = data_type;
        this.type = type;
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_Type_bg", is_Type_bg);
        bundle.putInt("data_type", data_type);
        bundle.putInt("type", type);
        setArguments(bundle);
    }

    /**
     * For the system, which recreates the page with its saved arguments; onCreate reads them back.
     */
    public MiYouBangFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When arguments exist they overwrite the fields. A missing key falls back to Bundle's
        // defaults, false or 0.
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            is_Type_bg = getArguments().getBoolean("is_Type_bg");
            data_type = getArguments().getInt("data_type");
            type = getArguments().getInt("type");
        }
    }

    /**
     * Views for header slot one, filled from top entry 0. The two containers are shown or hidden
     * together. The left avatar and first name come from user_info, the right avatar and second
     * name from guard_user_info, then come the separator and the value text.
     */
    private ConstraintLayout firstCL;
    private ConstraintLayout firstCL2;
    private ImageView ivOneHeadLeft;
    private ImageView ivOneHeadRight;
    private TextView tvName1;
    private TextView tvAnd1;
    private TextView tvName2;
    private TextView tvDistance1;


    /**
     * Views for header slot two, filled from top entry 1 and laid out the same way as slot one.
     */
    private ConstraintLayout secondCL1;
    private ConstraintLayout secondCL2;
    private ImageView ivTwoHeadLeft;
    private ImageView ivTwoHeadRight;
    private TextView tvName3;
    private TextView tvAnd2;
    private TextView tvName4;
    private TextView tvDistance2;


    /**
     * Views for header slot three, filled from top entry 2 and laid out the same way as slot one.
     */
    private ConstraintLayout thirdCL1;
    private ConstraintLayout thirdCL2;
    private ImageView ivThreeHeadLeft;
    private ImageView ivThreeHeadRight;
    private TextView tvName5;
    private TextView tvAnd3;
    private TextView tvName6;
    private TextView tvDistance3;


    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView rvContent;
    /**
     * Holds the list rows, made of MiYouItem wrappers around entries from the fourth one onward.
     */
    private SwiRcyAdapter swiRcyAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bangdan_miyou;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    protected void initView() {
        firstCL = findViewById(R.id.firstCL);
        firstCL2 = findViewById(R.id.firstCL2);
        ivOneHeadLeft = findViewById(R.id.ivOneHeadLeft);
        ivOneHeadRight = findViewById(R.id.ivOneHeadRight);
        tvName1 = findViewById(R.id.tvName1);
        tvAnd1 = findViewById(R.id.tvAnd1);
        tvName2 = findViewById(R.id.tvName2);
        tvDistance1 = findViewById(R.id.tvDistance1);


        secondCL1 = findViewById(R.id.secondCL1);
        secondCL2 = findViewById(R.id.secondCL2);
        ivTwoHeadLeft = findViewById(R.id.ivTwoHeadLeft);
        ivTwoHeadRight = findViewById(R.id.ivTwoHeadRight);
        tvName3 = findViewById(R.id.tvName3);
        tvAnd2 = findViewById(R.id.tvAnd2);
        tvName4 = findViewById(R.id.tvName4);
        tvDistance2 = findViewById(R.id.tvDistance2);


        thirdCL1 = findViewById(R.id.thirdCL1);
        thirdCL2 = findViewById(R.id.thirdCL2);
        ivThreeHeadLeft = findViewById(R.id.ivThreeHeadLeft);
        ivThreeHeadRight = findViewById(R.id.ivThreeHeadRight);
        tvName5 = findViewById(R.id.tvName5);
        tvAnd3 = findViewById(R.id.tvAnd3);
        tvName6 = findViewById(R.id.tvName6);
        tvDistance3 = findViewById(R.id.tvDistance3);

        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        rvContent = findViewById(R.id.rvContent);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rvContent.setLayoutManager(layoutManager);
        swiRcyAdapter = new SwiRcyAdapter();
        // With auto load-more on, the adapter calls the OnLoadMoreListener registered below when
        // more rows are wanted.
        swiRcyAdapter.openAutoLoadMore(true);
        swiRcyAdapter.setEmptyLayout(R.layout.default_empty_top);
        rvContent.setAdapter(swiRcyAdapter);
        smartRefreshLayout.setEnableRefresh(true);
        // Load-more on the refresh layout is off, so its empty onLoadMore callback is never
        // reached by a gesture.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always starts again from the first page. requestData(false) then
                // replaces the header and the rows.
                pageIndex = 0;
                requestData(false);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }

        });

        // paging is driven by the adapter's auto load-more, not by the refresh layout
        swiRcyAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page number goes up before the request. If the request fails, the error
                // callbacks undo this.
                pageIndex++;
                requestData(true);
            }
        });


    }

    @Override
    protected void initData() {
        pageIndex = 0;
        LoadingDialog.show(getContext());
        requestData(false);
    }

    /**
     * Fetches page pageIndex for the stored type, which is sent as a string. With isLoadMore false
     * the response replaces the header and the rows. With true it is appended to beanList,
     * listBeanBotton and the adapter. The flag is captured by the callback, so each response is
     * handled in the mode it was requested in.
     */
    private void requestData(boolean isLoadMore) {
        PublicApi.getBangdanMiyou(type + "", pageIndex, pageSize, new ResponseListener() {
            @Override
            public void success(Object o) {
                // The response is cast to MiYouListBean. Both branches accept a null bean or a
                // null list and treat it the same as an empty page.
                MiYouListBean miYouListBean = (MiYouListBean) o;
                if (isLoadMore) {
                    // A non-empty page is appended in the same order to beanList, listBeanBotton
                    // and the adapter. This keeps each row's index in listBeanBotton equal to its
                    // position among the rows.
                    if (miYouListBean != null && miYouListBean.getList() != null && miYouListBean.getList().size() > 0) {
                        List<MiYouListBean.ListBean> list = miYouListBean.getList();
                        beanList.addAll(list);
                        listBeanBotton.addAll(list);
                        List<IMultiItem> rankingList = new ArrayList<>();
                        for (MiYouListBean.ListBean faItem : list) {
                            rankingList.add(new MiYouItem(faItem));
                        }
                        swiRcyAdapter.addData(rankingList);
                    } else {
                        // An empty or missing page reports the load to the adapter as completed,
                        // and pageIndex keeps its raised value.
                        swiRcyAdapter.loadCompleted();
                    }
                } else {
                    // First-page path. When the page is null or empty, none of the lists change
                    // and the header and rows keep what they showed before. Only the refresh
                    // indicator and the dialog are closed.
                    LoadingDialog.stop();
                    if (miYouListBean != null && miYouListBean.getList() != null && miYouListBean.getList().size() > 0) {
                        // beanList is cleared here, so after a refresh it holds only the new first
                        // page plus any later load-more pages.
                        beanList.clear();
                        beanList.addAll(miYouListBean.getList());
                        List<IMultiItem> rankingList = new ArrayList<>();
                        // the first three entries go to the header, the rest to the list
                        if (beanList.size() <= 3) {
                            // With three entries or fewer, every entry goes to the header and
                            // rankingList stays empty, so setData is given no rows.
                            listBeanTop.clear();
                            listBeanTop.addAll(beanList);
                            fillData(listBeanTop);
                        } else {
                            listBeanTop.clear();
                            // Example with 10 entries: indexes 0–2 go to listBeanTop and the
                            // header, and indexes 3–9 go to listBeanBotton as 7 rows ranked 4 to
                            // 10.
                            listBeanTop.addAll(beanList.subList(0, 3));
                            fillData(listBeanTop);

                            listBeanBotton.clear();
                            for (int i = 3; i < beanList.size(); i++) {
                                listBeanBotton.add(beanList.get(i));
                            }
                            for (MiYouListBean.ListBean faItem : listBeanBotton) {
                                rankingList.add(new MiYouItem(faItem));
                            }
                        }
                        // Replaces the adapter contents instead of appending, so rows from earlier
                        // pages are dropped on refresh.
                        swiRcyAdapter.setData(rankingList);
                    }
                    // Also runs on the initData path. There finishRefresh does nothing, because it
                    // only acts while the layout is refreshing.
                    finishRefresh();
                    LoadingDialog.stop();
                }
            }

            @Override
            public void error(String msg) {
                // A first-page failure ends the refresh indicator and the dialog. A load-more
                // failure steps the page back and marks the adapter's load as failed.
                if (!isLoadMore) {
                    finishRefresh();
                    LoadingDialog.stop();
                } else {
                    pageIndex--;
                    swiRcyAdapter.loadFailed();
                }
            }

            @Override
            public void onCodeError(int code, String msg) {
                if (!isLoadMore) {
                    finishRefresh();
                    LoadingDialog.stop();
                } else {
                    pageIndex--;
                    swiRcyAdapter.loadFailed();
                }
            }
        });
    }

    /**
     * Ends the pull-to-refresh animation only when the layout has been bound and is refreshing at
     * the moment.
     */
    private void finishRefresh() {
        if (smartRefreshLayout != null && smartRefreshLayout.isRefreshing()) {
            smartRefreshLayout.finishRefresh();
        }
    }

    /**
     * One list row wrapping a single entry. It draws the pair's avatars, names and value, and
     * finds its rank from the fragment's listBeanBotton.
     */
    private class MiYouItem implements IMultiItem {
        private MiYouListBean.ListBean listBean;

        public MiYouItem(MiYouListBean.ListBean listBean) {
            this.listBean = listBean;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_bangdan_miyou;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            // Binds one row. The layout is reused across rows, and every field that is not set
            // below keeps its earlier content.
            TextView tvRanking = (TextView) holder.find(R.id.tvRanking);
            ImageView iv1 = (ImageView) holder.find(R.id.iv1);
            ImageView iv2 = (ImageView) holder.find(R.id.iv2);
            TextView tvName1Item = (TextView) holder.find(R.id.tvName1Item);
            TextView tvName2Item = (TextView) holder.find(R.id.tvName2Item);
            TextView tvDistance = (TextView) holder.find(R.id.tvDistance);

            // Only the first adapter row gets a 10dp top margin, converted to pixels for the
            // device density.
            int adapterPosition = holder.getAdapterPosition();
            if (adapterPosition == 0) {
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                lp.setMargins(0,DensityUtil.dip2px(holder.itemView.getContext(), 10), 0, 0);
                holder.itemView.setLayoutParams(lp);
            }

            // A new TypefaceUtil is built on every bind to set the value text's font.
            new TypefaceUtil(getContext(), "font/DINPro-Bold.ttf").setTypeface(tvDistance, false);

            // rank is the position in the bottom list, counted after the top three
            for (int i = 0; i < listBeanBotton.size(); i++) {
                MiYouListBean.ListBean.UserInfoBean user_info = listBeanBotton.get(i).getUser_info();
                MiYouListBean.ListBean.GuardUserInfoBean guard_user_info = listBeanBotton.get(i).getGuard_user_info();
                // The row's own identifier string. It is compared with a key built from each
                // listBeanBotton entry.
                String userKeiKe = listBean.getUser_ids();
                // Key built for entry i: the user id, then "-" and the guard id when guard info
                // exists. For example, user 12 with guard 34 gives "12-34", and a missing
                // user_info gives "-34".
                StringBuilder stringBuilder = new StringBuilder();
                if (user_info != null) {
                    stringBuilder.append(user_info.getUser_id());
                }
                if (guard_user_info != null) {
                    stringBuilder.append("-");
                    stringBuilder.append(guard_user_info.getUser_id());
                }

                // On a match the rank is index plus 4, since ranks 1–3 sit in the header. For
                // example, a match at i = 2 shows 6. If nothing matches, tvRanking is left
                // unchanged, and every match along the way overwrites it, so the last one wins.
                // Each bind scans the whole list.
                if (Objects.equals(userKeiKe, stringBuilder.toString())) {
                    tvRanking.setText((i + 4) + "");
                }
            }

            // The pair's own data. A null user_info or guard_user_info leaves that side's avatar
            // and name unchanged.
            MiYouListBean.ListBean.UserInfoBean user_info = listBean.getUser_info();
            MiYouListBean.ListBean.GuardUserInfoBean guard_user_info = listBean.getGuard_user_info();

            if (user_info != null) {
                GlideUtil.getInstance().loadCircleImage(iv1.getContext(), iv1, user_info.getAvatar());
                tvName1Item.setText(user_info.getNickname());
            }

            if (guard_user_info != null) {
                GlideUtil.getInstance().loadCircleImage(iv2.getContext(), iv2, guard_user_info.getAvatar());
                tvName2Item.setText(guard_user_info.getNickname());
            }

            // The row shows the total wealth value alone, without the string prefix the header
            // slots add.
            tvDistance.setText(listBean.getTotal_wealth_value() + "");

        }
    }

    /**
     * Draws up to three top entries into the header slots, using entry i for slot i+1. It returns
     * at once when CommonUtils.hasList rejects the list.
     */
    private void fillData(List<MiYouListBean.ListBean> listBeanTop) {
        if (!CommonUtils.hasList(listBeanTop)) {
            return;
        }
        int size = listBeanTop.size();
        // Only sizes 1, 2 and 3 have a case, and a caller passing a larger list gets no change.
        // Each case first sets which slots are visible, then fills the visible ones.
        switch (size) {
            case 3:

                // Three entries: all six containers are visible.
                firstCL.setVisibility(View.VISIBLE);
                firstCL2.setVisibility(View.VISIBLE);
                secondCL1.setVisibility(View.VISIBLE);
                secondCL2.setVisibility(View.VISIBLE);
                thirdCL1.setVisibility(View.VISIBLE);
                thirdCL2.setVisibility(View.VISIBLE);


                // A null entry skips its whole slot, leaving that slot's earlier text and images
                // in place.
                MiYouListBean.ListBean listBean1 = listBeanTop.get(0);
                if (listBean1 != null) {
                    MiYouListBean.ListBean.UserInfoBean user_info1 = listBean1.getUser_info();
                    if (user_info1 != null) {
                        GlideUtil.getInstance().loadCircleImage(ivOneHeadLeft.getContext(), ivOneHeadLeft, user_info1.getAvatar());
                        tvName1.setText(user_info1.getNickname());
                    }
                    MiYouListBean.ListBean.GuardUserInfoBean guard_user_info1 = listBean1.getGuard_user_info();
                    if (guard_user_info1 != null) {
                        GlideUtil.getInstance().loadCircleImage(ivOneHeadRight.getContext(), ivOneHeadRight, guard_user_info1.getAvatar());
                        tvName2.setText(guard_user_info1.getNickname());
                    }

                    // The ampersand between the two names is rendered from HTML so it gets its own
                    // font color.
                    tvAnd1.setText(Html.fromHtml("<font color=#E0FF5A > &</font>"));
                    // The value text is a string resource from the application instance followed
                    // by the entry's total wealth value.
                    tvDistance1.setText(ErBanApp.instance.getResources().getString(R.string.common_miyouzhi) + listBean1.getTotal_wealth_value() + "");
                }

                MiYouListBean.ListBean listBean2 = listBeanTop.get(1);
                if (listBean2 != null) {
                    MiYouListBean.ListBean.UserInfoBean user_info2 = listBean2.getUser_info();
                    if (user_info2 != null) {
                        GlideUtil.getInstance().loadCircleImage(ivTwoHeadLeft.getContext(), ivTwoHeadLeft, user_info2.getAvatar());
                        tvName3.setText(user_info2.getNickname());
                    }
                    MiYouListBean.ListBean.GuardUserInfoBean guard_user_info2 = listBean2.getGuard_user_info();
                    if (guard_user_info2 != null) {
                        GlideUtil.getInstance().loadCircleImage(ivTwoHeadRight.getContext(), ivTwoHeadRight, guard_user_info2.getAvatar());
                        tvName4.setText(guard_user_info2.getNickname());
                    }

                    tvAnd2.setText(Html.fromHtml("<font color=#E0FF5A > &</font>"));
                    tvDistance2.setText(ErBanApp.instance.getResources().getString(R.string.common_miyouzhi) + listBean2.getTotal_wealth_value() + "");
                }

                MiYouListBean.ListBean listBean3 = listBeanTop.get(2);
                if (listBean3 != null) {
                    MiYouListBean.ListBean.UserInfoBean user_info3 = listBean3.getUser_info();
                    if (user_info3 != null) {
                        GlideUtil.getInstance().loadCircleImage(ivThreeHeadLeft.getContext(), ivThreeHeadLeft, user_info3.getAvatar());
                        tvName5.setText(user_info3.getNickname());
                    }
                    MiYouListBean.ListBean.GuardUserInfoBean guard_user_info3 = listBean3.getGuard_user_info();
                    if (guard_user_info3 != null) {
                        GlideUtil.getInstance().loadCircleImage(ivThreeHeadRight.getContext(), ivThreeHeadRight, guard_user_info3.getAvatar());
                        tvName6.setText(guard_user_info3.getNickname());

                    }

                    tvAnd3.setText(Html.fromHtml("<font color=#E0FF5A > &</font>"));
                    tvDistance3.setText(ErBanApp.instance.getResources().getString(R.string.common_miyouzhi) + listBean3.getTotal_wealth_value() + "");
                }
                break;
            case 2:
                // Two entries: slots one and two are shown and slot three is hidden, so stale data
                // left in slot three is not seen.
                firstCL.setVisibility(View.VISIBLE);
                firstCL2.setVisibility(View.VISIBLE);
                secondCL1.setVisibility(View.VISIBLE);
                secondCL2.setVisibility(View.VISIBLE);
                thirdCL1.setVisibility(View.GONE);
                thirdCL2.setVisibility(View.GONE);

                MiYouListBean.ListBean listBean4 = listBeanTop.get(0);
                if (listBean4 != null) {
                    MiYouListBean.ListBean.UserInfoBean user_info4 = listBean4.getUser_info();
                    if (user_info4 != null) {
                        GlideUtil.getInstance().loadCircleImage(ivOneHeadLeft.getContext(), ivOneHeadLeft, user_info4.getAvatar());
                        tvName1.setText(user_info4.getNickname());
                    }
                    MiYouListBean.ListBean.GuardUserInfoBean guard_user_info4 = listBean4.getGuard_user_info();
                    if (guard_user_info4 != null) {
                        GlideUtil.getInstance().loadCircleImage(ivOneHeadRight.getContext(), ivOneHeadRight, guard_user_info4.getAvatar());
                        tvName2.setText(guard_user_info4.getNickname());
                    }

                    tvAnd1.setText(Html.fromHtml("<font color=#E0FF5A > &</font>"));
                    tvDistance1.setText(ErBanApp.instance.getResources().getString(R.string.common_miyouzhi) + listBean4.getTotal_wealth_value() + "");
                }

                MiYouListBean.ListBean listBean5 = listBeanTop.get(1);
                if (listBean5 != null) {
                    MiYouListBean.ListBean.UserInfoBean user_info5 = listBean5.getUser_info();
                    if (user_info5 != null) {
                        GlideUtil.getInstance().loadCircleImage(ivTwoHeadLeft.getContext(), ivTwoHeadLeft, user_info5.getAvatar());
                        tvName3.setText(user_info5.getNickname());
                    }
                    MiYouListBean.ListBean.GuardUserInfoBean guard_user_info5 = listBean5.getGuard_user_info();
                    if (guard_user_info5 != null) {
                        GlideUtil.getInstance().loadCircleImage(ivTwoHeadRight.getContext(), ivTwoHeadRight, guard_user_info5.getAvatar());
                        tvName4.setText(guard_user_info5.getNickname());

                    }

                    tvAnd2.setText(Html.fromHtml("<font color=#E0FF5A > &</font>"));
                    tvDistance2.setText(ErBanApp.instance.getResources().getString(R.string.common_miyouzhi) + listBean5.getTotal_wealth_value() + "");
                }
                break;
            case 1:
                // One entry: only slot one is shown and slots two and three are hidden.
                firstCL.setVisibility(View.VISIBLE);
                firstCL2.setVisibility(View.VISIBLE);
                secondCL1.setVisibility(View.GONE);
                secondCL2.setVisibility(View.GONE);
                thirdCL1.setVisibility(View.GONE);
                thirdCL2.setVisibility(View.GONE);

                MiYouListBean.ListBean listBean6 = listBeanTop.get(0);
                if (listBean6 != null) {
                    MiYouListBean.ListBean.UserInfoBean user_info6 = listBean6.getUser_info();
                    if (user_info6 != null) {
                        GlideUtil.getInstance().loadCircleImage(ivOneHeadLeft.getContext(), ivOneHeadLeft, user_info6.getAvatar());
                        tvName1.setText(user_info6.getNickname());
                    }

                    MiYouListBean.ListBean.GuardUserInfoBean guard_user_info6 = listBean6.getGuard_user_info();
                    if (guard_user_info6 != null) {
                        GlideUtil.getInstance().loadCircleImage(ivOneHeadRight.getContext(), ivOneHeadRight, guard_user_info6.getAvatar());
                        tvName2.setText(guard_user_info6.getNickname());
                    }

                    tvAnd1.setText(Html.fromHtml("<font color=#E0FF5A > &</font>"));
                    // Slot one's value, built the same way as in the other cases.
                    tvDistance1.setText(ErBanApp.instance.getResources().getString(R.string.common_miyouzhi) + listBean6.getTotal_wealth_value() + "");
                }
                break;
        }
    }
}

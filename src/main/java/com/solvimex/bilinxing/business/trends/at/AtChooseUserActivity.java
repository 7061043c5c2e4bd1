/*
 * Lets the user pick up to five followed users. initData reads the users already chosen from the
 * "bundleAt" bundle, then pages through PublicApi.getFollowUserlist. Each user is wrapped in a
 * ChooseItem, and its check mark shows whether its user_id is in atList. Tapping a check mark adds
 * the user to atList or removes it, and adjusts count. The right title-bar button returns atList
 * under the same keys with RESULT_OK. page, count and atList are shared by the request callbacks,
 * the row click handlers and the result.
 */
package com.solvimex.bilinxing.business.trends.at;

import android.content.Intent;
import android.os.Bundle;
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
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.base.adapter.OnLoadMoreListener;
import com.solvimex.bilinxing.bean.FollowUserBean;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class AtChooseUserActivity extends MyActivity {

    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    private SwiRcyAdapter swiRcyAdapter;
    /**
     * Zero-based page index sent with each request. Load-more raises it before asking, and a
     * failed load-more lowers it again.
     */
    private int page;
    private ArrayList<UserBean> atList = new ArrayList<>();
    /**
     * Number of chosen users. The row click handlers keep it in step with atList, and it is
     * compared with 5 to cap the selection.
     */
    private int count;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chose_user;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title;
    }

    @Override
    protected void initView() {
        swiRcyAdapter = new SwiRcyAdapter();
        swiRcyAdapter.openAutoLoadMore(true);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(swiRcyAdapter);
        addListener();

    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getBundleExtra("bundleAt");
        // Replaces the empty default list. If the extra has no "list" entry, an empty list is used
        // and count stays 0.
        atList = (ArrayList<UserBean>) bundle.getSerializable("list");
        if (atList != null) {
            count = atList.size();
        } else {
            atList = new ArrayList<>();
        }
        // The first page is requested with isRef true, so its rows replace whatever the adapter
        // holds; page is still 0 here.
        getData(true);
    }

    @Override
    protected void mainEven(MessageBean messageBean) {

    }

    @Override
    protected void backgroundEven(MessageBean messageBean) {

    }

    @Override
    public void onRightClick(View view) {
        super.onRightClick(view);
        Bundle mbundle = new Bundle();
        // The keys match the ones initData reads, so the returned bundle has the same shape as the
        // incoming one.
        mbundle.putSerializable("list", atList);
        Intent intent = new Intent();
        intent.putExtra("bundleAt", mbundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void addListener() {
        swiRcyAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                // page is advanced before the request. error() rolls it back for load-more calls,
                // so the same page is asked for again next time.
                page++;
                getData(false);
            }
        });

        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to page 0 with isRef true makes the reply replace the list instead of
                // appending to it.
                page = 0;
                getData(true);
            }
        });
    }

    private void getData(boolean isRef) {
        PublicApi.getFollowUserlist("0", page + "", new ResponseListener() {
            @Override
            public void success(Object data) {
                srl.setRefreshing(false);
                FollowUserBean followUserBean = (FollowUserBean) data;

                List<UserBean> user = followUserBean.getList();
                List<IMultiItem> uli = new ArrayList<>();
                // Each returned user is matched against atList by user_id, so users chosen earlier
                // start out checked. The break stops at the first match, and each page costs
                // returned users times chosen users comparisons.
                for (UserBean userBean : user) {
                    boolean isFlag = false;
                    for (int i = 0; i < atList.size(); i++) {
                        if (userBean.getUser_id().equals(atList.get(i).getUser_id())) {
                            isFlag = true;
                            uli.add(new ChooseItem(userBean, true));
                            break;
                        }
                    }

                    if (!isFlag) {
                        uli.add(new ChooseItem(userBean, false));
                    }

                }

                // A refresh replaces all rows; load-more appends the new page after the existing
                // ones.
                if (isRef)
                    swiRcyAdapter.setData(uli);
                else
                    swiRcyAdapter.addData(uli);

                // A page with fewer than 20 users is treated as the last one and turns auto load
                // off. For example, 13 users turns it off and 20 keeps it on, so a final page of
                // exactly 20 triggers one more request.
                if (user.size() < 20) {
                    swiRcyAdapter.openAutoLoadMore(false);
                } else swiRcyAdapter.openAutoLoadMore(true);
            }

            @Override
            public void error(String msg) {
                srl.setRefreshing(false);
                // Only load-more advanced page, so only it rolls back; after a failed refresh page
                // stays at 0.
                if (!isRef) {
                    page--;
                }
                toast(msg);
            }
        });
    }

    /**
     * One follow-list row, holding its user and whether that user is checked. The click handler
     * flips isChose in place, so a rebind of the row shows the latest state.
     */
    class ChooseItem implements IMultiItem {

        UserBean userBean;
        boolean isChose;

        public ChooseItem(UserBean userBean, boolean isChose) {
            this.userBean = userBean;
            this.isChose = isChose;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_chose_user;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder helper) {
            ImageView ivUser = helper.findImage(R.id.iv_user);
            ImageView chose = helper.findImage(R.id.iv_chose);
            ImageView ivGender = helper.findImage(R.id.ivGender);

            GlideUtil.getInstance().loadCircleImage(getContext(), ivUser, userBean.gethead());
            if (isChose)
                chose.setImageResource(R.drawable.zhifu_gouxuan);
            else
                chose.setImageResource(R.drawable.zhifuweigouxaun);
            helper.setText(R.id.tv_name, userBean.getNick_name());
            helper.setText(R.id.tv_noti, userBean.getSign());

            // Gender values above 1 show the girl icon; every other value, including 0 and 1,
            // shows the boy icon.
            if (userBean.getGender() > 1) {
                ivGender.setImageDrawable(getResources().getDrawable(R.drawable.gender_girl_trends));
            } else {
                ivGender.setImageDrawable(getResources().getDrawable(R.drawable.gender_boy_trends));
            }

            ivUser.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LauncherActivity.goToUserHomeActivity(getContext(), userBean.getUser_id());
                }
            });
            chose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unchecking removes the first atList entry with the same user_id instead of
                    // matching by reference, because entries may come from the incoming bundle
                    // rather than from this page's objects. The break right after remove ends the
                    // for-each before it touches the changed list.
                    if (isChose) {
                        count--;
                        for (UserBean userBean1 : atList) {
                            if (userBean1.getUser_id().equals(userBean.getUser_id())) {
                                atList.remove(userBean1);
                                break;
                            }
                        }
                        chose.setImageResource(R.drawable.zhifuweigouxaun);
                    } else {
                        // With five already chosen the tap is refused with a toast. The return
                        // skips the toggle below, so the row stays unchecked.
                        if (count == 5) {
                            toast(getResources().getString(R.string.at_most_5));
                            return;
                        } else {
                            count++;
                            atList.add(userBean);
                            chose.setImageResource(R.drawable.zhifu_gouxuan);
                        }

                    }

                    // The flag flips last, so it changes only when the add or remove above really
                    // happened.
                    isChose = !isChose;

                }
            });


        }
    }

}

/*
 * A second picker over the followed-users list that shares its selection through the static Choda
 * list instead of intent extras. initData loads page 0, checks rows whose user_id is in Choda, and
 * keeps every loaded row in allItems. Load-more appends later pages to both allItems and the
 * adapter. Text typed into tvCx filters allItems to exact nick-name matches, and clearing it
 * reloads page 0. The right title-bar button rebuilds Choda from the checked rows in allItems and
 * finishes with RESULT_CODE, so the chosen users are available only through Choda.
 */
package com.solvimex.bilinxing.business.trends.at;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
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
import com.solvimex.bilinxing.util.KeyboardUtils;
import com.solvimex.bilinxing.util.Utlis;
import com.solvimex.bilinxing.widget.NewAgeMoneyView;

import java.util.ArrayList;
import java.util.List;

public class ChoseUserActivity extends MyActivity {

    public final static int RESULT_CODE = 0x1134;
    public final static int REQUEST_CODE = 0x1234;
    /**
     * Static list of chosen users. It is read when rows are built, to pre-check them, and replaced
     * on confirm. It outlives the activity, so a previous selection carries into the next launch;
     * it is null until first assigned, and every read checks for that.
     */
    public static List<UserBean> Choda;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.tv_cx)
    EditText tvCx;
    private SwiRcyAdapter swiRcyAdapter;
    private int page = 0;
    /**
     * Every row loaded since the last initData. It is the source for searching and for the result,
     * while the adapter may show only a filtered subset.
     */
    private List<IMultiItem> allItems = new ArrayList<>();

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
        // The spinner is cleared at once, before the reply arrives; initData's success callback
        // clears it again.
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
                srl.setRefreshing(false);
            }
        });
        swiRcyAdapter = new SwiRcyAdapter();
        swiRcyAdapter.openAutoLoadMore(true);
        swiRcyAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // page is advanced before the request, and error() rolls it back.
                page++;
                PublicApi.getFollowUserlist("0", page + "", new ResponseListener() {
                    @Override
                    public void success(Object data) {
                        FollowUserBean followUserBean = (FollowUserBean) data;
                        List<UserBean> list = followUserBean.getList();


                        List<IMultiItem> lim = new ArrayList();
                        for (UserBean userBean : list) {
                            lim.add(new ChoseUserItem(userBean, false));
                        }

                        // A new row is checked if any Choda entry has the same user_id. There is
                        // no break, so a duplicate in Choda only sets the flag again.
                        if (Choda != null) {
                            for (ChoseUserItem chos : (List<ChoseUserItem>) (List) lim) {
                                for (UserBean userBean : Choda) {
                                    if (userBean.getUser_id().equals(chos.userBean.getUser_id())) {
                                        chos.isChose = true;
                                    }
                                }
                            }
                        }

                        // An empty page ends paging through loadCompleted. A non-empty page is
                        // added to allItems as well as to the adapter, so searching covers it.
                        if (list.size() == 0) {
                           swiRcyAdapter.loadCompleted();
                        }else{
                            allItems.addAll(lim);
                            swiRcyAdapter.addData(lim);
                        }

                    }

                    @Override
                    public void error(String msg) {
                        // Undoing the increment makes the next load-more ask for the same page;
                        // loadFailed shows the adapter's failure state.
                        page--;
                        swiRcyAdapter.loadFailed();
                    }
                });
            }
        });
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(swiRcyAdapter);

        tvCx.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // When Utlis.isEmp reports the query as empty, the unfiltered list comes back by
                // reloading page 0 from the server. This also resets page and replaces allItems.
                if (Utlis.isEmp(s.toString())) {
                    initData();
                    return;
                }
                List<ChoseUserItem> but = new ArrayList();


                for (IMultiItem item :
                        allItems) {
                    ChoseUserItem itemt = (ChoseUserItem) item;

                    // Matching is exact and case-sensitive on the whole nick name. For a user
                    // "Amy", the query "Am" matches nothing and neither does "amy".
                    if (s.toString().equals(itemt.userBean.getNick_name()))
                        but.add(itemt);
                }
                // Replaces the adapter data with the matches found among all loaded rows.
                swiRcyAdapter.setData((List) but);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        KeyboardUtils.hideKeyboard(tvCx);

    }

    @Override
    protected void initData() {
        // Resetting page here makes later load-more requests count from 1 again after a refresh or
        // a cleared search.
        page = 0;
        PublicApi.getFollowUserlist("0", page + "", new ResponseListener() {
            @Override
            public void success(Object data) {
                FollowUserBean followUserBean = (FollowUserBean) data;
                List<UserBean> list = followUserBean.getList();
                srl.setRefreshing(false);


                List<IMultiItem> lim = new ArrayList();
                for (UserBean userBean : list) {
                    lim.add(new ChoseUserItem(userBean, false));
                }

                if (Choda != null) {
                    for (ChoseUserItem chos : (List<ChoseUserItem>) (List) lim) {
                        for (UserBean userBean : Choda) {
                            if (userBean.getUser_id().equals(chos.userBean.getUser_id())) {
                                chos.isChose = true;
                            }
                        }
                    }
                }

                // allItems becomes a copy of this page alone, so rows from earlier pages are
                // dropped along with the adapter's old data.
                allItems = new ArrayList<>(lim);
                swiRcyAdapter.setData(lim);
                // More than 10 users on the first page turns auto load on, and 10 or fewer turns
                // it off. For example, 11 turns it on and 10 turns it off.
                if (list.size() > 10) {
                    swiRcyAdapter.openAutoLoadMore(true);
                } else {
                    swiRcyAdapter.openAutoLoadMore(false);
                }
            }

            @Override
            public void error(String msg) {
                // page is already 0 here, so only the adapter's failure state is shown.
                swiRcyAdapter.loadFailed();
            }
        });

    }

    @Override
    public void onRightClick(View view) {
        super.onRightClick(view);
        // All loaded rows are collected, including those hidden by a search filter. Checked
        // users not yet loaded are not returned.
        List<IMultiItem> lim = allItems;
        Choda = new ArrayList<>();
        for (IMultiItem item :
                lim) {
            ChoseUserItem chatter = (ChoseUserItem) item;
            if (chatter.isChose) {
                Choda.add(chatter.userBean);
            }
        }

        setResult(RESULT_CODE);
        finish();
    }

    @Override
    protected void mainEven(MessageBean messageBean) {

    }

    @Override
    protected void backgroundEven(MessageBean messageBean) {

    }


    /**
     * One follow-list row. isChose is mutable and read back from allItems by onRightClick, so the
     * checked state lives in the row objects, not in the views.
     */
    public class ChoseUserItem implements IMultiItem {
        UserBean userBean;
        boolean isChose;

        public ChoseUserItem(UserBean userBean, boolean isChose) {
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

            ImageView icon = helper.findImage(R.id.iv_user);
            icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LauncherActivity.goToUserHomeActivity(getContext(), userBean.getUser_id());
                }
            });
            GlideUtil.getInstance().
                    loadCircleImage(getContext(), icon, userBean.gethead());
            helper.setText(R.id.tv_name, userBean.getNick_name());
            helper.setText(R.id.tv_noti, userBean.getSign());
            NewAgeMoneyView amv = (NewAgeMoneyView) helper.find(R.id.amv);
            amv.setUserSmar(userBean);


            ImageView chose = helper.findImage(R.id.iv_chose);
            if (isChose)
                chose.setImageResource(R.drawable.zhifu_gouxuan);
            else
                chose.setImageResource(R.drawable.zhifuweigouxaun);
            chose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggling changes only this row's flag, with no cap on how many rows are
                    // checked. Choda stays untouched until the right button rebuilds it.
                    isChose = !isChose;
                    if (isChose)
                        chose.setImageResource(R.drawable.zhifu_gouxuan);
                    else
                        chose.setImageResource(R.drawable.zhifuweigouxaun);
                }
            });

        }


    }
}

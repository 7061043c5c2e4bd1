/*
 * Lists the user's friends from a paged server call and lets the user send a request to one of
 * them through a confirmation dialog. initData loads page 0 and replaces the adapter's rows;
 * pull-to-refresh reruns it, and the adapter's load-more callback fetches the next page and
 * appends it. The shared page counter ties the two together: initData resets it, and load-more
 * raises it before the call and lowers it again on failure. Each row is a CpUserItem, and a
 * request that succeeds removes that row.
 */
package com.solvimex.bilinxing.business.homepage;

import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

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
import com.solvimex.bilinxing.widget.BaisTitleDialog;
import com.solvimex.bilinxing.widget.NewAgeMoneyView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class FrendListCpActivity extends MyActivity {
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    private SwiRcyAdapter swiRcyAdapter;
    /**
     * Last page number requested; initData sets it back to 0.
     */
    private int page = 0;
    private LinearLayoutManager linearLayoutManager;
    /***
     * 选中用户
     */
    HashSet<UserBean> choseUs = new HashSet<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_frend_list_cp;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title;
    }

    @Override
    protected void initView() {
        linearLayoutManager = new LinearLayoutManager(getContext());
        // A refresh restarts from page 0; the spinner is stopped at once here and again when the
        // first page arrives.
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
                srl.setRefreshing(false);
            }
        });
        swiRcyAdapter = new SwiRcyAdapter();
        // Load-more starts on; the size of the first page decides whether it stays on.
        swiRcyAdapter.openAutoLoadMore(true);
        swiRcyAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The counter moves before the request, so after the first page (0) the first
                // load-more asks for page 1; error() moves it back so the next attempt asks for
                // the same page again.
                page++;
                ResponseListener responseListener = new ResponseListener() {
                    @Override
                    public void success(Object response) {
                        FollowUserBean GiftListBean = (FollowUserBean) response;
                        List<UserBean> userBeanList = GiftListBean.getList();
                        List<IMultiItem> data = new ArrayList<>();
                        for (UserBean userBean : userBeanList) {
                            CpUserItem cpUserItem = new CpUserItem(userBean);
                            data.add(cpUserItem);

                        }
                        // An empty page ends paging through loadCompleted, and a non-empty one is
                        // appended. A page of, say, 5 users is still appended, and paging stays
                        // open until an empty page comes back.
                        if (userBeanList.size() == 0) {
                            swiRcyAdapter.loadCompleted();

                        } else {
                            swiRcyAdapter.addData(data);
                        }
                    }

                    @Override
                    public void error(String error) {
                        page--;
                        swiRcyAdapter.loadFailed();
                    }
                };
                PublicApi.getFriendsUserlist("0", page + "", responseListener);
            }
        });
        list.setAdapter(swiRcyAdapter);
        list.setLayoutManager(linearLayoutManager);

    }

    @Override
    protected void initData() {
        // Resetting the counter here means any later load-more starts again from page 1.
        page = 0;
        ResponseListener responseListener = new ResponseListener() {
            @Override
            public void success(Object response) {
                FollowUserBean GiftListBean = (FollowUserBean) response;
                List<UserBean> userBeanList = GiftListBean.getList();
                srl.setRefreshing(false);
                List<IMultiItem> data = new ArrayList<>();
                for (UserBean userBean : userBeanList) {
                    CpUserItem cpUserItem = new CpUserItem(userBean);
                    data.add(cpUserItem);

                }
                swiRcyAdapter.setData(data);
                // The first page decides whether paging is offered: more than 10 users, e.g. 11,
                // turns load-more on, while 10 or fewer turns it off so no next page is requested.
                if (userBeanList.size() > 10) {
                    swiRcyAdapter.openAutoLoadMore(true);
                } else {
                    //无更多显示
                    swiRcyAdapter.openAutoLoadMore(false);
                }
            }

            @Override
            public void error(String error) {
                swiRcyAdapter.loadFailed();
            }
        };
        PublicApi.getFriendsUserlist("0", page + "", responseListener);
    }

    @Override
    protected void mainEven(MessageBean bean) {

    }

    @Override
    protected void backgroundEven(MessageBean bean) {

    }

    /**
     * Row model for one friend, bound to item_cp_firend.
     */
    public class CpUserItem implements IMultiItem {
        UserBean userBean;
        boolean isCo = false;

        public CpUserItem(UserBean userBean) {
            this.userBean = userBean;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_cp_firend;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            // Tapping the avatar opens that user's home page, while a tap elsewhere on the row
            // opens the request dialog.
            ImageView image = holder.findImage(R.id.iv_suer);
            GlideUtil.getInstance()
                    .loadCircleImage(FrendListCpActivity.this.getContext(), image, userBean.gethead());
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LauncherActivity.goToUserHomeActivity(FrendListCpActivity.this.getContext(),
                            userBean.getUser_id());
                }
            });
            holder.setText(R.id.tv_name, userBean.getNick_name());
            holder.setText(R.id.tv_mes, userBean.getSign());

            ((NewAgeMoneyView) holder.find(R.id.amv)).setUserSmar(userBean);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A new dialog is built on every tap; only its no-listener sends the request,
                    // and the yes-listener just dismisses it.
                    BaisTitleDialog baisTitleDialog = new BaisTitleDialog();
                    baisTitleDialog.setTvContent(getString(R.string.querenyoafasongcpqqiu));
                    baisTitleDialog.setYesOnclickListener(getString(R.string.logon_actionbar_qx),
                            true, new BaisTitleDialog.onYesOnclickListener() {
                                @Override
                                public void onYesClick() {
                                    baisTitleDialog.dismiss();
                                }
                            });
                    baisTitleDialog.setNoOnclickListener(getString(R.string.logon_button_qd),
                            true, new BaisTitleDialog.onNoOnclickListener() {
                                @Override
                                public void onNoClick() {
                                    // Sends the request for this row's user; on success this exact
                                    // item is removed from the adapter, and on failure the
                                    // server's error text is shown as a toast and the row stays.
                                    ResponseListener listener = new ResponseListener() {
                                        @Override
                                        public void success(Object o) {
                                            swiRcyAdapter.removeData(CpUserItem.this);

                                        }

                                        @Override
                                        public void error(String error) {
                                            Toast.makeText(FrendListCpActivity.this.getContext(), error,
                                                    Toast.LENGTH_SHORT).show();
                                        }
                                    };
                                    PublicApi.getcpReq(userBean.getUser_id(), listener);
                                    // The dialog closes as soon as the call is sent, before any
                                    // response, so the outcome appears only as the row's removal
                                    // or the toast.
                                    baisTitleDialog.dismiss();
                                }
                            });

                    baisTitleDialog.show(getSupportFragmentManager());

                }
            });
        }
    }
}

/*
 * Shows a paged, pull-to-refresh list of the user's friends, each row with a button that gives a
 * preselected mall item to that friend. initView reads the item, a SKU index and a type code from
 * the launching Intent, and it builds the adapter that initData and the load-more listener both
 * use. initData loads page 0 and replaces the list, while load-more fetches the following pages
 * and appends them. A row's give button calls buyGoods for type 1 or buyProp for type 2, and each
 * opens a confirmation dialog that sends the request with the friend's user id and reports the
 * result in a toast.
 */
package com.solvimex.bilinxing.business.my.mall;

import android.view.View;
import android.widget.ImageView;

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
import com.solvimex.bilinxing.bean.DiyMallBean;
import com.solvimex.bilinxing.bean.FollowUserBean;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.widget.BaisTitleDialog;
import com.solvimex.bilinxing.widget.NewAgeMoneyView;

import java.util.ArrayList;
import java.util.List;

/**
 * 赠送给好友
 */
public class BuyFriendListActivity extends MyActivity {
    /**
     * These are the Intent extra keys: CHOSE_ITEM holds the chosen DiyItemBean, CHOSE_NUM the SKU
     * index and CHOSE_TYPE the type code, and initView reads each of them once.
     */
    public static final String CHOSE_ITEM = "CHOSE";
    public static final String CHOSE_NUM = "NUM";
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    private LinearLayoutManager linearLayoutManager;
    private SwiRcyAdapter swiRcyAdapter;
    /**
     * Zero-based page index sent with the friend list request; initData resets it to 0 and each
     * load-more adds 1 to it.
     */
    private int page = 0;
    private DiyMallBean.DiyItemBean chose;
    public static final String CHOSE_TYPE = "TYPE";
    /**
     * Index into chose.getSku_list() used by buyGoods; it is 0 when the extra is absent.
     */
    private int choenum = 0;
    /**
     * A value of 1 sends the give button to buyGoods and 2 sends it to buyProp; any other value,
     * including the default 0, makes the button do nothing.
     */
    private int type = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_buy_friend_list;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title;
    }

    @Override
    protected void initView() {
        // chose stays null when the extra is missing, and the click handler checks for that before
        // either purchase path.
        chose = (DiyMallBean.DiyItemBean) getIntent().getSerializableExtra(CHOSE_ITEM);
        choenum = getIntent().getIntExtra(CHOSE_NUM, 0);
        type = getIntent().getIntExtra(CHOSE_TYPE, 0);
        linearLayoutManager = new LinearLayoutManager(getContext());
        // A refresh reloads from page 0, and the spinner is hidden at once instead of after the
        // response arrives.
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
                // The page advances before the request is sent, and the error callback takes it
                // back, so the next load-more asks for the same page again; for example, if page 2
                // fails, page returns to 1 and the retry asks for 2.
                page++;
                PublicApi.getFriendsUserlist("0", page + "", new ResponseListener() {
                    @Override
                    public void success(Object o) {
                        List<UserBean> list;
                        list = ((FollowUserBean) o).getList();

                        List<IMultiItem> l = new ArrayList<>();
                        for (UserBean data : list) {
                            l.add(new BuyFriendItem(data));
                        }
                        // An empty page means there are no more friends, so the adapter is told
                        // loading is complete instead of receiving an empty append.
                        if (list.size() == 0) {
                            swiRcyAdapter.loadCompleted();
                        } else {
                            swiRcyAdapter.addData(l);
                        }
                    }

                    @Override
                    public void error(String msg) {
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
    protected void backgroundEven(MessageBean messageBean) {

    }

    @Override
    protected void mainEven(MessageBean messageBean) {

    }

    @Override
    protected void initData() {
        // A refresh always starts over from the first page, whatever load-more had reached.
        page = 0;
        PublicApi.getFriendsUserlist("0", page + "", new ResponseListener() {
            @Override
            public void success(Object o) {
                List<UserBean> list;
                list = ((FollowUserBean) o).getList();
                srl.setRefreshing(false);

                List<IMultiItem> l = new ArrayList<>();
                for (UserBean data : list) {
                    l.add(new BuyFriendItem(data));
                }
                // setData replaces every row, whereas load-more uses addData to append.
                swiRcyAdapter.setData(l);
                // Auto load-more stays on only when the first page has more than 10 entries; with
                // 10 or fewer, no further pages are requested.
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
    }

    /**
     * Row model for one friend; convert binds the avatar, name, signature and NewAgeMoneyView, and
     * it reads the activity's chose, choenum and type when the give button is clicked, not when
     * the row is bound.
     */
    public class BuyFriendItem implements IMultiItem {
        UserBean userBean;

        public BuyFriendItem(UserBean userBean) {
            this.userBean = userBean;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_buy_friend;
        }

        @Override
        public int getSpanSize() {

            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {

            ImageView view = holder.findImage(R.id.iv_user);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LauncherActivity.goToUserHomeActivity(getContext(), userBean.getUser_id());
                }
            });
            GlideUtil.getInstance().loadCircleImage(getContext(), view, userBean.gethead());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LauncherActivity.goToUserHomeActivity(getContext(), userBean.getUser_id());
                }
            });
            holder.setText(R.id.tv_name, userBean.getNick_name());
            holder.setText(R.id.tv_noti, userBean.getSign());

            NewAgeMoneyView amv = (NewAgeMoneyView) holder.find(R.id.amv);
            amv.setUserSmar(userBean);

            holder.find(R.id.tv_zs).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Type 1 needs a non-empty SKU list because buyGoods indexes it, while type 2
                    // only needs chose to be present.
                    switch (type) {
                        case 1:
                            //商品
                            if (chose == null || chose.getSku_list().isEmpty()) {
                                return;
                            }
                            // The 2 is passed on by buyGoods as the first argument of the purchase
                            // request, in string form.
                            buyGoods(2, userBean);
                            break;
                        case 2:
                            //道具
                            if (chose == null) {
                                return;
                            }
                            buyProp(userBean);
                            break;
                    }

                }
            });

        }


    }

    /**
     * Asks the user to confirm giving a prop; the no-listener button sends getPropMallBuy with the
     * goods id, the constant 2 and the friend's user id.
     */
    private void buyProp(UserBean userBean) {
        BaisTitleDialog baisTitleDialog = new BaisTitleDialog();
        baisTitleDialog.setTvContent(getString(R.string.gmts));
        baisTitleDialog.setContes2(String.format(getString(R.string.will_give), userBean.getNick_name(), chose.getGoods_name()));


        baisTitleDialog.setNoOnclickListener(getString(R.string.logon_button_qd), true, new BaisTitleDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                PublicApi.getPropMallBuy(chose.getGoods_id(), 2, userBean.getUser_id(), new ResponseListener() {
                    @Override
                    public void success(Object o) {
                        toast(getString(R.string.zscg));
                    }

                    @Override
                    public void error(String msg) {
                        toast(msg);
                    }
                });
                // The dialog closes as soon as the request is sent, so it does not wait for the
                // result. Success and failure each show a toast.
                baisTitleDialog.dismiss();
            }
        });
        baisTitleDialog.setYesOnclickListener(getString(R.string.logon_actionbar_qx), true, new BaisTitleDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                baisTitleDialog.dismiss();
            }
        });
        baisTitleDialog.show(getSupportFragmentManager());
    }

    /**
     * The SKU at index choenum supplies both the time limit shown in the message and the sku id
     * that is sent, so choenum must be a valid index into the non-empty list the click handler
     * checked.
     */
    private void buyGoods(int i, UserBean userBean) {
        BaisTitleDialog baisTitleDialog = new BaisTitleDialog();
        baisTitleDialog.setTvContent(getString(R.string.gmts));
        baisTitleDialog.setContes2(String.format(getString(R.string.njzsgmmysqdstsfjx), userBean.getNick_name(), chose.getGoods_name(), chose.getSku_list().get(choenum).getTime_limit() + ""));


        baisTitleDialog.setNoOnclickListener(getString(R.string.logon_button_qd), true, new BaisTitleDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                // Every argument is sent as a string, including i and the timestamp correction
                // taken from the app instance.
                PublicApi.getGoodsShooping(i + "", userBean.getUser_id(), chose.getGoods_id() + "", chose.getSku_list().get(choenum).getSku_id() + "", ErBanApp.instance.getTimestampCorrection() + "", new ResponseListener() {
                    @Override
                    public void success(Object o) {
                        toast(getString(R.string.zscg));
                    }

                    @Override
                    public void error(String msg) {
                        toast(msg);
                    }
                });
                // The dialog closes right after the request is sent; the toast reports the result
                // later.
                baisTitleDialog.dismiss();
            }
        });
        baisTitleDialog.setYesOnclickListener(getString(R.string.logon_actionbar_qx), true, new BaisTitleDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                baisTitleDialog.dismiss();
            }
        });
        baisTitleDialog.show(getSupportFragmentManager());
    }

}

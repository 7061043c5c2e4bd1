/*
 * Shows the users returned by the current room's role-list request in a swipe-to-refresh list,
 * leaving out the signed-in user. initData shows a loading dialog and calls getManager, and each
 * pull-to-refresh calls getManager again. getManager reads the room id from the RoomManager
 * singleton, wraps each returned UserBean in a UserItem and hands the whole list to SwiRcyAdapter.
 * Every path through getManager, including having no current room, stops the loading dialog.
 */
package com.solvimex.bilinxing.activity;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.hjq.bar.TitleBar;
import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.bean.FollowAdminBean;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.manager.room.RoomManager;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.widget.NewAgeMoneyView;

import java.util.ArrayList;
import java.util.List;

public class RoomDetailManagerListActivity extends MyActivity {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    private SwiRcyAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.common_recyclerview_with_titlebar;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title_bar;
    }

    @Override
    protected void initView() {
        adapter = new SwiRcyAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        getTitleBar().setTitle(getString(R.string.room_glylb));
        ((LinearLayout.LayoutParams) srl.getLayoutParams()).topMargin = getResources().getDimensionPixelSize(R.dimen.qb_px_15);
        addListener();
    }

    @Override
    protected void initData() {
        LoadingDialog.show(this);
        getManager();
    }

    @Override
    protected void backgroundEven(MessageBean bean) {

    }

    @Override
    protected void mainEven(MessageBean bean) {

    }

    private void addListener(){
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is turned off straight away, before the request returns, so the list
                // updates later with no progress indicator and no loading dialog.
                srl.setRefreshing(false);
                getManager();
            }
        });
    }

    private void getManager(){
        // With no current room, the dialog started in initData is closed and the list keeps
        // whatever it showed before.
        if (RoomManager.getInstance().getmRoomBean()==null){
            LoadingDialog.stop();
            return;
        }
        // The room id comes from the shared RoomManager state at call time, so a refresh after a
        // room change loads the new room's list.
        PublicApi.getRoomRolelist(RoomManager.getInstance().getmRoomBean().getRoom_id(), 0, new ResponseListener() {
            @Override
            public void success(Object o) {
                FollowAdminBean admin= (FollowAdminBean) o;
                List<UserBean> list=admin.getList();
                List list1=new ArrayList();
                // The current user is left out of the manager list
                for (UserBean bean:list){
                    // Users are matched to the signed-in user by user_id through equals, so
                    // getUser_id must not return null for any listed user.
                    if (!bean.getUser_id().equals(UserManager.user_id)){
                        list1.add(new UserItem(bean));
                    }
                }
                // The adapter's contents are replaced as a whole, so rows from an earlier load
                // never remain next to new ones.
                adapter.setData(list1);
                LoadingDialog.stop();
            }

            @Override
            public void error(String msg) {
                // On a failure only the dialog is closed, and the rows from the previous
                // successful load stay on screen.
                LoadingDialog.stop();
            }

            @Override
            public void onCodeError(int code) {
                LoadingDialog.stop();
            }
        });
    }

    /**
     * One list row per user: convert fills in the nickname, a circular avatar and the sex shown by
     * NewAgeMoneyView, using the layout named in getLayoutRes.
     */
    class UserItem implements IMultiItem {
        UserBean userBean;

        public UserItem(UserBean userBean) {
            this.userBean = userBean;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            holder.findText(R.id.tv_name).setText(userBean.getNick_name());
            GlideUtil.getInstance().loadCircleImage(ErBanApp.instance, holder.findImage(R.id.iv_head), userBean.gethead());
            ((NewAgeMoneyView)holder.find(R.id.iv_new)).setOnlySex(userBean);
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_room_detail_manager_list;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }
    }
}

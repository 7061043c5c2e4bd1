/*
 * Lists the users that PublicApi.getRoomConsortiumList returns for the current room, and lets each
 * be removed. initView wires a vertical RecyclerView to a SwiRcyAdapter and loads the data at
 * once, and a pull to refresh loads it again. Each user becomes a UserItem row showing head image,
 * nickname, sex and level badges and a gray button. Tapping the button calls getConsortiumChange
 * with false and, on success, shows a toast and drops that row. The room id is read from
 * RoomManager's current room bean on every request, so a room must be set before this fragment
 * loads.
 */
package com.solvimex.bilinxing.business.room.setting;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.MyLazyFragment;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.manager.room.RoomManager;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.widget.NewAgeMoneyView;

import java.util.ArrayList;
import java.util.List;

/**
 * 会长管理
 */
public class RemoveConsortiumFragment extends MyLazyFragment {

    /**
     * The platform recreates fragments through a public no-argument constructor, so this must
     * stay.
     */
    public RemoveConsortiumFragment() {
    }


    @Override
    protected int getLayoutId() {
        return R.layout.common_recyclerview_refresh;
    }

    @Override
    protected void initView() {

        // The adapter must exist before getData runs, because the success callback writes into it.
        adapter = new SwiRcyAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        getData();

        addListener();
    }

    @Override
    protected void initData() {

    }

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    private SwiRcyAdapter adapter;


    private void addListener() {
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is hidden at once, not when the request returns.
                srl.setRefreshing(false);
                getData();

            }
        });
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }


    private void getData() {
        // The error callback is empty, so a failed load leaves the rows already shown in place.
        PublicApi.getRoomConsortiumList(RoomManager.getInstance().getmRoomBean().getRoom_id(), new ResponseListener() {
            @Override
            public void success(Object response) {
                // Unchecked cast to a list of UserBean; each bean is wrapped in a UserItem so the
                // adapter can ask it for its layout and binding.
                List<UserBean> list = (List<UserBean>) response;
                List<IMultiItem> iMultiItemList = new ArrayList<>();
                for (UserBean userBean : list) {
                    iMultiItemList.add(new UserItem(userBean));
                }
                adapter.setData(iMultiItemList);
            }

            @Override
            public void error(String msg) {

            }
        });
    }


    /**
     * Row model for one user: holds the bean and binds it into the item_consortium layout.
     */
    class UserItem implements IMultiItem {
        UserBean userBean;

        public UserItem(UserBean userBean) {
            this.userBean = userBean;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_consortium;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            TextView textView = holder.findText(R.id.tv_confirm);
            NewAgeMoneyView age_sex = (NewAgeMoneyView) holder.find(R.id.age_sex);
            NewAgeMoneyView age_view = (NewAgeMoneyView) holder.find(R.id.age_view);
            // The button's text, color and gray background are set on every bind, because
            // RecyclerView may reuse a holder for a different row.
            textView.setText(getString(R.string.remove_consortium));
            textView.setTextColor(Color.WHITE);
            textView.setBackgroundResource(R.drawable.shape_buttongray_100);
            age_sex.setOnlySex(userBean);
            age_view.setUserLevel(userBean, false);
            GlideUtil.getInstance().loadCircleImage(getContext(), holder.findImage(R.id.iv_head), userBean.gethead());
            holder.findText(R.id.tv_name).setText(userBean.getNick_name());
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The user id comes from the bean captured by this item, not from the holder's
                    // position. The third argument is false for this removal.
                    PublicApi.getConsortiumChange(RoomManager.getInstance().getmRoomBean().getRoom_id(), userBean.getUser_id(), false, new ResponseListener() {
                        @Override
                        public void success(Object response) {
                            ToastUtils.show(R.string.cancel_success);
                            // Removes this exact item object, so no index is needed. A failed call
                            // leaves the row as it is.
                            adapter.removeData(UserItem.this);
                        }

                        @Override
                        public void error(String msg) {

                        }
                    });
                }
            });
        }

        @Override
        public int getSpanSize() {
            return 0;
        }
    }
}

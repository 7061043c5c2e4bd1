/*
 * Shows a fixed list of users passed in the launching intent, one row each, with avatar, nickname,
 * signature and an age view. initView reads the owner id and the serializable list under
 * "tbItemBeanList", picks the title by comparing that id with the signed-in user's id, and sets up
 * the adapter. initData depends on that list, so it must run after initView; it wraps each user in
 * a UserItem and hands all rows to the adapter at once.
 */
package com.solvimex.bilinxing.business.homepage;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hjq.bar.TitleBar;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.base.adapter.OnLoadMoreListener;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.widget.NewAgeMoneyView;

import java.util.ArrayList;
import java.util.List;

public class FollowOnFocusActivity extends MyActivity {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.list)
    RecyclerView list;
    /**
     * Id of the user this list belongs to; it is null when the ID extra is missing or empty.
     */
    private String id;
    private LinearLayoutManager linearLayoutManager;
    private SwiRcyAdapter swiRcyAdapter;
    /**
     * Users to show, taken whole from the intent, so no further page is ever requested.
     */
    private List<UserBean> yundanList;
    /**
     * Intent extra key for the id of the user the list belongs to.
     */
    public static final String ID = "ID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_follow_on_focus;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title_bar;
    }

    @Override
    protected void initView() {
        // An empty id is never assigned, so id stays null and the title check below falls to the
        // other-user title.
        if (!"".equals(getIntent().getStringExtra(ID))) {
            id = getIntent().getStringExtra(ID);
        }
        yundanList = new ArrayList<>();
        yundanList = (List<UserBean>) getIntent().getExtras().getSerializable("tbItemBeanList");

        // The title depends on whether the list is the signed-in user's own; a null id always
        // selects the second title.
        if (UserManager.getInstance().getUserBean().getUser_id().equals(id)) {//自己的页面
            setTitle(getString(R.string.follow_on_focus));
        } else {//其他用户的页面
            setTitle(getString(R.string.follow_on_focus_t));
        }
        linearLayoutManager = new LinearLayoutManager(getContext());
        swiRcyAdapter = new SwiRcyAdapter();
        // Auto load-more starts on, but its listener does nothing; initData switches it off once
        // the rows are set.
        swiRcyAdapter.openAutoLoadMore(true);
        swiRcyAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                //初始不加载更多
            }
        });
        list.setLayoutManager(linearLayoutManager);
        list.setAdapter(swiRcyAdapter);
    }

    @Override
    protected void initData() {
        //处理数据
        List<IMultiItem> data = new ArrayList<>();
        // Each user becomes one UserItem row, in the order the intent list holds them.
        for (UserBean bean : yundanList) {
            data.add(new UserItem(bean));
        }
        swiRcyAdapter.setData(data);
        // Every user is already loaded from the intent, so load-more is turned off whatever the
        // list size.
        if (yundanList.size() > 10) {
            //无更多显示
            swiRcyAdapter.openAutoLoadMore(false);
        } else {
            //无更多显示
            swiRcyAdapter.openAutoLoadMore(false);
        }
    }

    @Override
    protected void mainEven(MessageBean bean) {
    }

    @Override
    protected void backgroundEven(MessageBean bean) {
    }

    /**
     * Row model that binds one UserBean to item_follow_on_focus; convert fills the row and wires
     * the tap.
     */
    public class UserItem implements IMultiItem {
        private UserBean UserBean;

        public UserItem(UserBean UserBean) {
            this.UserBean = UserBean;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_follow_on_focus;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            if (UserBean.getImages() != null && !UserBean.getImages().isEmpty()) {
                // Only the first image is used as the round avatar; a null or empty image list
                // leaves the avatar as the layout draws it.
                GlideUtil.getInstance().loadCircleImage(FollowOnFocusActivity.this.getContext(), holder.findImage(R.id.img_face_room), (String) (UserBean.getImages().get(0)));
            }
            // An empty nickname skips setText, so the view keeps whatever text it already holds;
            // any other value, null included, is set.
            if (!"".equals(UserBean.getNick_name())) {
                holder.setText(R.id.tv_name, UserBean.getNick_name());
            }
            // The signature follows the same rule: only an empty string is skipped.
            if (!"".equals(UserBean.getSign())) {
                holder.setText(R.id.tv_title, UserBean.getSign());
            }

            if (!TextUtils.isEmpty(String.valueOf(UserBean.getGender()))) {
                ((NewAgeMoneyView) holder.find(R.id.age_view)).setUserSmar(this.UserBean);
            }
            // Tapping a row opens that user's home page and then finishes this screen, so going
            // back from that page does not return to this list.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LauncherActivity
                            .goToUserHomeActivity(FollowOnFocusActivity.this.getActivity(),
                                    UserItem.this.UserBean.getUser_id());
                    FollowOnFocusActivity.this.getActivity().finish();
                }
            });
        }
    }
}

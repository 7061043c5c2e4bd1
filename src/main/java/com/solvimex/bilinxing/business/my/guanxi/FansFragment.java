/*
 * Shows a paged list of users fetched with PublicApi.getFansserlist inside a pull-to-refresh
 * layout, with a dismissible notice above it. initData loads page 0 and replaces the adapter's
 * items. The adapter's auto-load-more callback increments page and appends each further page.
 * mIsRefreshing blocks touches on the list while a pull refresh is running. Each row is a
 * FansItem, which binds one UserBean and handles follow and unfollow, avatar clicks and row
 * clicks.
 */
package com.solvimex.bilinxing.business.my.guanxi;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MyLazyFragment;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.base.adapter.OnLoadMoreListener;
import com.solvimex.bilinxing.bean.FollowUserBean;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.manager.BuryingPointManager;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.widget.BaseSystemTitleDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class FansFragment extends MyLazyFragment {
    private RecyclerView list;
    private SwiRcyAdapter swiRcyAdapter;
    /**
     * Zero-based page index. initData resets it, load-more increments it before requesting, and a
     * failed load-more decrements it so the next attempt asks for the same page.
     */
    private int page = 0;
    /**
     * Set only when a pull refresh starts and cleared in both initData callbacks. The list's touch
     * listener returns it, so touches are consumed and the list cannot scroll mid-refresh.
     */
    private boolean mIsRefreshing = false;
    private SmartRefreshLayout srl;

    private RelativeLayout rlNotice;
    private TextView tvNotice;

    private View.OnClickListener listener;

    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_friends;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    protected void initView() {
        list = findViewById(R.id.list);
        srl = findViewById(R.id.srl);
        rlNotice = findViewById(R.id.rl_notice);
        tvNotice = findViewById(R.id.tv_notice);
        tvNotice.setText(getString(R.string.fans_list_notice));
        srl.setEnableRefresh(true);
        // The layout's own load-more is off because paging is driven by the adapter's
        // auto-load-more, which leaves onLoadMore here empty.
        srl.setEnableLoadMore(false);
        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mIsRefreshing = true;
                initData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }
        });
        swiRcyAdapter = new SwiRcyAdapter();
        // This initial setting is replaced in initData according to the size of the first page.
        swiRcyAdapter.openAutoLoadMore(true);
        swiRcyAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // For example, after initData page is 0, so the first load-more requests "1"; if
                // that fails, page goes back to 0.
                page++;
                PublicApi.getFansserlist("0", page + "", new ResponseListener() {
                    @Override
                    public void success(Object data) {
                        List<UserBean> bean = ((FollowUserBean) data).getList();
                        List<IMultiItem> iMultiItems = new ArrayList<>();
                        for (UserBean userBean : bean) {
                            iMultiItems.add(new FansItem(userBean));
                        }

                        // An empty page ends paging through loadCompleted, while any non-empty
                        // page, however short, is appended and allows another load-more.
                        if (bean.size() == 0) {
                            swiRcyAdapter.loadCompleted();
                        } else {
                            swiRcyAdapter.addData(iMultiItems);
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
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return mIsRefreshing;
            }
        });
    }

    @Override
    protected void initData() {
        // Resetting page makes a refresh restart from the first page, and setData replaces the
        // list instead of appending to it.
        page = 0;
        PublicApi.getFansserlist("0", page + "", new ResponseListener() {
            @Override
            public void success(Object data) {
                List<UserBean> bean = ((FollowUserBean) data).getList();
                finishRefresh();
                List<IMultiItem> iMultiItems = new ArrayList<>();
                for (UserBean userBean : bean) {
                    iMultiItems.add(new FansItem(userBean));
                }

                swiRcyAdapter.setData(iMultiItems);
                // Auto load-more stays on only when the first page holds more than 10 users: 11
                // turns it on, and 10 or fewer turns it off.
                if (bean.size() > 10) {
                    swiRcyAdapter.openAutoLoadMore(true);
                } else {
                    swiRcyAdapter.openAutoLoadMore(false);
                }

                mIsRefreshing = false;
            }

            @Override
            public void error(String msg) {
                // On failure the items already shown are kept, and the adapter is told that
                // loading failed.
                finishRefresh();
                swiRcyAdapter.loadFailed();
                mIsRefreshing = false;
            }
        });
    }

    private void finishRefresh() {
        // srl is assigned only in initView, so this guard covers a callback that arrives while it
        // is still unset.
        if (srl != null) {
            srl.finishRefresh();
        }
    }

    /**
     * Non-static, so it uses the fragment's context, strings and resources. It changes its
     * UserBean's follow flag after a successful follow call, so the row keeps the new state when
     * it is bound again.
     */
    public class FansItem implements IMultiItem {
        private UserBean userBean;

        public FansItem(UserBean userBean) {
            this.userBean = userBean;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_guanzhu;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            TextView followTv = holder.findText(R.id.tv_follow);
            holder.setText(R.id.tv_name, userBean.getNick_name());
            holder.setText(R.id.tv_sing, userBean.getSign());
            ImageView headIv = holder.findImage(R.id.iv);
            TextView tagTv = holder.findText(R.id.tv_tag);
            ImageView genderIv = holder.find(R.id.ivGender);
            GlideUtil.getInstance().loadCircleImageForHeadPortrait(getContext(), headIv, userBean.gethead(), userBean.getGender());


            // Values above 1 show gender_girl_trends, so for example 2 shows the girl icon while 0
            // or 1 show the boy icon.
            if (userBean.getGender() > 1){
                genderIv.setImageDrawable(getResources().getDrawable(R.drawable.gender_girl_trends));
            }else {
                genderIv.setImageDrawable(getResources().getDrawable(R.drawable.gender_boy_trends));
            }
            // Both branches set every style because row views are recycled and may carry another
            // user's state.
            if (userBean.isIs_follow()) {
                followTv.setText(getString(R.string.follow_each_other));
                followTv.setTextColor(getResources().getColor(R.color.main_black));
                followTv.setBackgroundResource(R.drawable.shape_solid_f4f5f6_cors_16);
            } else {
                followTv.setText(getString(R.string.re_follow));
                followTv.setBackgroundResource(R.drawable.shape_solid_fee652_cors_32);
                followTv.setTextColor(getResources().getColor(R.color.main_black));
            }

            // The tag and the avatar ring appear only when room_id is non-zero and
            // enable_follow_room equals the enable_follow_room_int string. Otherwise both are
            // cleared so a recycled row does not keep them.
            if (userBean.getRoom_id() != 0 && getString(R.string.enable_follow_room_int).equals(userBean.getEnable_follow_room())) {
                tagTv.setVisibility(View.VISIBLE);
                headIv.setBackgroundResource(R.drawable.shape_maincolor2_stroke1_100);
            } else {
                headIv.setBackground(null);
                tagTv.setVisibility(View.GONE);
            }
            // The tag text is set even when the tag is hidden.
            holder.findText(R.id.tv_tag).setText(userBean.getModel_str());
            // When the user is already followed, the tap first asks for confirmation in a dialog
            // and calls follow only on its positive button. Otherwise follow runs at once.
            followTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseSystemTitleDialog baseSystemTitleDialog = new BaseSystemTitleDialog();
                    if (userBean.isIs_follow()) {
                        baseSystemTitleDialog.setCon(getString(R.string.jiechuhaoyouguanxihouqingmizhiqingling));
                        baseSystemTitleDialog.setzClick(getString(R.string.logon_actionbar_qx), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                baseSystemTitleDialog.dismiss();
                            }
                        });
                        baseSystemTitleDialog.setyClick(getString(R.string.logon_button_qd), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                follow(followTv);
                                baseSystemTitleDialog.dismiss();
                            }
                        });
                        baseSystemTitleDialog.show(getFragmentManager());
                    } else {
                        follow(followTv);
                    }
                }
            });

            headIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the same condition as the tag: the avatar enters the user's voice room
                    // with join_type "1" and the user as target_id, and otherwise opens the user's
                    // home page.
                    if (userBean.getRoom_id() != 0 && getString(R.string.enable_follow_room_int).equals(userBean.getEnable_follow_room())) {
                        Bundle bundle = new Bundle();
                        bundle.putString("join_type", "1");
                        bundle.putString("target_id", userBean.getUser_id());
                        LauncherActivity.goToVoiceChatActivity(getContext(), userBean.getRoom_id() + "", userBean.gethead(), bundle);
                    } else {
                        LauncherActivity.goToUserHomeActivity(getContext(), userBean.getUser_id());
                    }
                }
            });

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap anywhere else on the row always opens the user's home page.
                    LauncherActivity.goToUserHomeActivity(getContext(), userBean.getUser_id());
                }
            });
        }

        private void follow(TextView textView) {
            // Sends "1" when currently followed and "0" otherwise. On success the flag is flipped
            // and the passed label is restyled to match convert. An analytics event is reported
            // only when getFirebaseAnalytics is non-null. Errors are ignored, leaving the flag and
            // label unchanged.
            PublicApi.followUser(userBean.getUser_id(), (userBean.isIs_follow() ? "1" : "0"), new ResponseListener() {
                @Override
                public void success(Object data) {
                    // The toast is chosen before the flag flips: a user who was followed gets
                    // quxiaoguanzhu, and otherwise gzcg.
                    ToastUtils.show(getString(userBean.isIs_follow() ? R.string.quxiaoguanzhu : R.string.gzcg));
                    userBean.setIs_follow(!userBean.isIs_follow());
                    if (userBean.isIs_follow()) {
                        textView.setText(getString(R.string.follow_each_other));
                        textView.setTextColor(getResources().getColor(R.color.main_black));
                        textView.setBackgroundResource(R.drawable.shape_solid_f4f5f6_cors_16);
                        if (getFirebaseAnalytics() != null) {
                            Bundle params = new Bundle();
                            params.putString("follow_confirm", getString(R.string.analytics_follow_confirm));
                            BuryingPointManager.getInstance().firebaseReport(getActivity(), getFirebaseAnalytics(), "follow_bundle", getString(R.string.analytics_follow_confirm), params);
                        }
                    } else {
                        textView.setText(getString(R.string.re_follow));
                        textView.setBackgroundResource(R.drawable.shape_solid_fee652_cors_32);
                        textView.setTextColor(getResources().getColor(R.color.main_black));
                        if (getFirebaseAnalytics() != null) {
                            Bundle params = new Bundle();
                            params.putString("follow_cancel", getString(R.string.analytics_follow_cancel));
                            BuryingPointManager.getInstance().firebaseReport(getActivity(), getFirebaseAnalytics(), "follow_bundle", getString(R.string.analytics_follow_cancel), params);
                        }
                    }
                }

                @Override
                public void error(String msg) {

                }
            });
        }

    }


    @OnClick(R.id.iv_close)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Hides the notice for the life of this view; nothing is saved, so a newly created
            // view shows it again.
            case R.id.iv_close:
                rlNotice.setVisibility(View.GONE);
                break;
        }
    }
}

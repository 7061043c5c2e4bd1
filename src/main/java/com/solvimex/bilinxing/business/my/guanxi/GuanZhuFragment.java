/*
 * Shows a paged list of users fetched with PublicApi.getFollowUserlist. Each user is wrapped in a
 * GuanZhuItem and fed to a SwiRcyAdapter inside a SmartRefreshLayout. Pull-to-refresh runs
 * initData, which resets page to 0 and replaces the adapter's rows, while the adapter's own auto
 * load-more callback increments page and appends rows. The shared mIsRefreshing flag blocks
 * touches on the list from the start of a pull until the first page's response arrives. Each row
 * binds the avatar, name, sign, gender, medal and an optional static or SVGA nameplate, and its
 * button toggles the follow state through PublicApi.followUser, tracked per row in action1.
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
import com.solvimex.bilinxing.bean.DiyMallBean;
import com.solvimex.bilinxing.bean.FollowUserBean;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.manager.BuryingPointManager;
import com.solvimex.bilinxing.util.CommonUtils;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.widget.BaseSystemTitleDialog;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class GuanZhuFragment extends MyLazyFragment {
    private View.OnClickListener listener;
    private RecyclerView list;
    private SmartRefreshLayout srl;
    private SwiRcyAdapter swiRcyAdapter;
    private RelativeLayout rlNotice;
    /**
     * True from the moment a pull starts until initData's callback runs, success or error; the
     * list's touch listener returns this value.
     */
    private boolean mIsRefreshing = false;
    /**
     * Zero-based page index, sent as a string to getFollowUserlist. initData resets it, each
     * load-more raises it before the request, and a failed load-more lowers it again.
     */
    private int page = 0;

    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_guanzhu;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    protected void initView() {
        list = (RecyclerView) findViewById(R.id.list);
        srl = (SmartRefreshLayout) findViewById(R.id.srl);
        rlNotice = (RelativeLayout) findViewById(R.id.rl_notice);

        // Paging is left to the adapter's auto load-more, so the refresh layout only handles pulls
        // and its onLoadMore below stays empty.
        srl.setEnableRefresh(true);
        srl.setEnableLoadMore(false);


        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Set before the request so that touches are swallowed until the response clears
                // it.
                mIsRefreshing = true;
                initData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
            }
        });


        swiRcyAdapter = new SwiRcyAdapter();
        // Starts enabled; initData later turns it on or off depending on the size of the first
        // page.
        swiRcyAdapter.openAutoLoadMore(true);
        swiRcyAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Raised before the request so the call asks for the next page. If that request
                // fails, error() undoes the step: for example, page 1 failing drops back to 0, and
                // the next attempt asks for 1 again.
                page++;
                PublicApi.getFollowUserlist("0", page + "", new ResponseListener() {
                    @Override
                    public void success(Object o) {
                        FollowUserBean followUserBean = (FollowUserBean) o;
                        List<UserBean> userBeans = followUserBean.getList();
                        List<IMultiItem> recommendItemList = new ArrayList<>();
                        for (UserBean user : userBeans) {
                            recommendItemList.add(new GuanZhuItem(user));
                        }
                        // An empty page ends paging through loadCompleted, while a non-empty page
                        // is appended after the existing rows rather than replacing them.
                        if (userBeans.size() == 0) {
                            swiRcyAdapter.loadCompleted();
                        } else {
                            swiRcyAdapter.addData(recommendItemList);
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
        // Swallow touches on the list while a refresh is running
        list.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return mIsRefreshing;
            }
        });


    }


    @Override
    protected void initData() {
        // Always restarts from page 0, so a refresh discards any pages that load-more had
        // appended.
        page = 0;
        PublicApi.getFollowUserlist("0", page + "", new ResponseListener() {
            @Override
            public void success(Object o) {
                FollowUserBean followUserBean = (FollowUserBean) o;
                if (followUserBean != null) {
                    List<UserBean> userBeans = followUserBean.getList();
                    finishRefresh();
                    List<IMultiItem> recommendItemList = new ArrayList<>();
                    for (UserBean user : userBeans) {
                        recommendItemList.add(new GuanZhuItem(user));
                    }
                    // More than 10 users enables auto load-more, and 10 or fewer leaves it off.
                    // For example, 8 users show with no paging, while 12 users allow page 1 to be
                    // requested on scroll.
                    if (userBeans.size() > 10) {
                        swiRcyAdapter.openAutoLoadMore(true);
                    } else {
                        swiRcyAdapter.openAutoLoadMore(false);
                    }
                    // setData replaces every row, unlike the addData call on the load-more path.
                    swiRcyAdapter.setData(recommendItemList);
                    // Cleared only after the new rows are in place, so touches resume on the fresh
                    // data.
                    mIsRefreshing = false;
                }
            }

            @Override
            public void error(String msg) {
                // A failure still stops the pull animation and releases the touch block, so the
                // list does not stay unresponsive.
                finishRefresh();
                swiRcyAdapter.loadFailed();
                mIsRefreshing = false;
            }
        });
    }

    /**
     * Bound by GuanZhuFragment_ViewBinding. Hiding is only a visibility change and nothing is
     * saved, so the notice shows again whenever the layout is inflated anew.
     */
    @OnClick(R.id.iv_close)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                rlNotice.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Row model for one user. It is an inner class so it can call the fragment's getString,
     * getResources, getContext and getFragmentManager.
     */
    public class GuanZhuItem implements IMultiItem {
        private UserBean userBean;
        /**
         * Per-row follow state, sent as the action to followUser and starting at 1 for every row.
         * While it is 1, a tap asks for confirmation and a success logs a follow-cancel event and
         * sets it to 0. While it is 0, a tap calls follow() directly and a success sets it back to
         * 1.
         */
        private int action1 = 1;

        public GuanZhuItem(UserBean userBean) {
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
            TextView tvGz = holder.findText(R.id.tv_follow);
            ImageView iv = holder.findImage(R.id.iv);
            TextView tv_tag = holder.findText(R.id.tv_tag);
            ImageView ivGender = (ImageView) holder.find(R.id.ivGender);
            ImageView ivNameplate = (ImageView) holder.find(R.id.ivTaillight);
            ImageView ivMedal = (ImageView) holder.find(R.id.ivMedal);
            SVGAImageView ivNameplateSvga = (SVGAImageView) holder.find(R.id.ivTaillightSvga);
            GlideUtil.getInstance().loadCircleImageForHeadPortrait(getContext(), iv, userBean.gethead(), userBean.getGender());
            holder.setText(R.id.tv_name, userBean.getNick_name());
            holder.setText(R.id.tv_sing, userBean.getSign());
            // A room badge and ring appear only when room_id is nonzero and enable_follow_room
            // equals the enable_follow_room_int string resource. The avatar click applies the same
            // test.
            if (userBean.getRoom_id() != 0 && getString(R.string.enable_follow_room_int).equals(userBean.getEnable_follow_room())) {
                tv_tag.setVisibility(View.VISIBLE);
                iv.setBackgroundResource(R.drawable.shape_maincolor2_stroke1_100);
            } else {
                // Each branch sets every view it touches, because the holder may be recycled from
                // another user's row.
                iv.setBackground(null);
                tv_tag.setVisibility(View.GONE);
            }
            holder.findText(R.id.tv_tag).setText(userBean.getModel_str());
            // The button style is reset on every bind. Only its text varies: the
            // trends_title_guanzhu label for action1 == 0, focus_on_each_other when isIs_follow is
            // true, and yiguan otherwise.
            tvGz.setBackgroundResource(R.drawable.shape_solid_f4f5f6_cors_16);
            tvGz.setTextColor(getResources().getColor(R.color.main_black));
            if (action1 == 0) {
                tvGz.setText(getString(R.string.trends_title_guanzhu));
            } else if (userBean.isIs_follow()) {
                tvGz.setText(getString(R.string.focus_on_each_other));
            } else {
                tvGz.setText(getString(R.string.yiguan));
            }

            // Gender values above 1 get the girl icon, while 0 and 1 both get the boy icon.
            if (userBean.getGender() > 1) {
                ivGender.setImageDrawable(getResources().getDrawable(R.drawable.gender_girl_trends));
            } else {
                ivGender.setImageDrawable(getResources().getDrawable(R.drawable.gender_boy_trends));
            }
            if (CommonUtils.hasList(userBean.getMedal())) {
                // Only the first medal in the list is shown.
                GlideUtil.getInstance().loadImage(ivMedal.getContext(), ivMedal, userBean.getMedal().get(0).getMiddle_img());
                ivMedal.setVisibility(View.VISIBLE);
            } else {
                ivMedal.setVisibility(View.GONE);
            }
            // Both nameplate views start hidden, so a recycled row drops the previous user's
            // nameplate when this user has none.
            ivNameplate.setVisibility(View.GONE);
            ivNameplateSvga.setVisibility(View.GONE);
            if (CommonUtils.hasList(userBean.getAttires())) {
                for (int i = 0; i < userBean.getAttires().size(); i++) {
                    // Attires with goods_type 6 feed the nameplate. When several match, each is
                    // processed in turn and the last one decides which of the two views stays
                    // visible.
                    if (userBean.getAttires().get(i).getGoods_type() == 6) {
                        DiyMallBean.DiyItemBean diyItemBean = userBean.getAttires().get(i);
                        // A resource path containing ".svga" is decoded asynchronously from its
                        // URL with the shared parser. Any other attire loads small_img as a static
                        // image through Glide.
                        if (diyItemBean.getAnimate_resource().contains(".svga")) {
                            SVGAParser parser = SVGAParser.Companion.shareParser();
                            try {
                                parser.decodeFromURL(new URL(diyItemBean.getAnimate_resource()), new SVGAParser.ParseCompletion() {
                                    @Override
                                    public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                                        SVGADrawable svgaDrawable = new SVGADrawable(svgaVideoEntity);
                                        if (ivNameplateSvga != null) {
                                            ivNameplateSvga.setImageDrawable(svgaDrawable);
                                            ivNameplateSvga.startAnimation();
                                        }
                                    }

                                    @Override
                                    public void onError() {
                                    }
                                });
                            } catch (MalformedURLException e) {
                                // A malformed URL only prints the stack trace; the SVGA view is
                                // still made visible below, just without a new drawable.
                                e.printStackTrace();
                            }
                            // Visibility switches at bind time without waiting for decoding, and
                            // the drawable arrives later in onComplete.
                            ivNameplate.setVisibility(View.GONE);
                            ivNameplateSvga.setVisibility(View.VISIBLE);
                        } else {
                            GlideUtil.getInstance().loadImage(ivNameplate.getContext(), ivNameplate, diyItemBean.getSmall_img());
                            ivNameplate.setVisibility(View.VISIBLE);
                            ivNameplateSvga.setVisibility(View.GONE);
                        }
                    }
                }
            }
            tvGz.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Leaving the followed state (action1 == 1) goes through a confirm dialog.
                    // When isIs_follow is true, the message is set a second time to the
                    // jiechuhaoyouguanxihouqingmizhiqingling string. When action1 is 0, follow()
                    // runs at once.
                    if (action1 == 1) {
                        BaseSystemTitleDialog baseSystemTitleDialog = new BaseSystemTitleDialog();
                        baseSystemTitleDialog.setCon(getString(R.string.sure_to_unfollow));
                        if (userBean.isIs_follow()) {
                            baseSystemTitleDialog.setCon(getString(R.string.jiechuhaoyouguanxihouqingmizhiqingling));
                        }
                        baseSystemTitleDialog.setzClick(getString(R.string.logon_actionbar_qx), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                baseSystemTitleDialog.dismiss();

                            }
                        });
                        baseSystemTitleDialog.setyClick(getString(R.string.logon_button_qd), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // follow() reads action1 when the response arrives, which is after
                                // the confirm tap.
                                follow(tvGz);
                                baseSystemTitleDialog.dismiss();
                            }
                        });
                        baseSystemTitleDialog.show(getFragmentManager());

                    } else {
                        follow(tvGz);
                    }

                }
            });

            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the same room test as the badge. A qualifying user opens voice chat
                    // with join_type "1" and the target user id in the bundle; otherwise the
                    // avatar opens the user's home page, as a tap on the rest of the row does.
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
                    LauncherActivity.goToUserHomeActivity(getContext(), userBean.getUser_id());
                }
            });
        }

        /**
         * Sends the row's action1 to followUser. On success, it updates the button text and flips
         * action1, so the next tap does the opposite. Errors are ignored, which leaves the button
         * and action1 unchanged, so the same action is sent on the next tap.
         */
        private void follow(TextView tvGz) {
            PublicApi.followUser(userBean.getUser_id(), action1 + "", new ResponseListener() {
                @Override
                public void success(Object o) {
                    // The toast message is chosen from action1 before the value flips below.
                    ToastUtils.show(getString(action1 == 1 ? R.string.quxiaoguanzhu : R.string.gzcg));
                    if (action1 == 1) {
                        tvGz.setText(getString(R.string.trends_title_guanzhu));
                        tvGz.setBackgroundResource(R.drawable.shape_solid_f4f5f6_cors_16);
                        tvGz.setTextColor(getResources().getColor(R.color.main_black));
                        action1 = 0;
                        // Analytics is reported only when getFirebaseAnalytics returns an
                        // instance. The event goes out as follow_bundle, with the cancel string
                        // under the key follow_cancel.
                        if (getFirebaseAnalytics() != null) {
                            Bundle bundle = new Bundle();
                            bundle.putString("follow_cancel", getString(R.string.analytics_follow_cancel));
                            BuryingPointManager.getInstance().firebaseReport(getActivity(), getFirebaseAnalytics(), "follow_bundle", getString(R.string.analytics_follow_cancel), bundle);
                        }
                    } else {
                        // Only 0 and 1 are ever assigned to action1, so this branch is the 0 case.
                        if (action1 == 0) {
                            tvGz.setBackgroundResource(R.drawable.shape_solid_f4f5f6_cors_16);
                            tvGz.setTextColor(getResources().getColor(R.color.main_black));
                            // Restores the same label that convert() shows for action1 == 1,
                            // picked by isIs_follow.
                            if (userBean.isIs_follow()) {
                                tvGz.setText(getString(R.string.focus_on_each_other));
                            } else {
                                tvGz.setText(getString(R.string.yiguan));
                            }
                            action1 = 1;
                            if (getFirebaseAnalytics() != null) {
                                Bundle bundle = new Bundle();
                                bundle.putString("follow_confirm", getString(R.string.analytics_follow_confirm));
                                // Mirrors the cancel report, using the follow_confirm key and
                                // string.
                                BuryingPointManager.getInstance().firebaseReport(getActivity(), getFirebaseAnalytics(), "follow_bundle", getString(R.string.analytics_follow_confirm), bundle);
                            }
                        }

                    }
                }

                @Override
                public void error(String msg) {
                }
            });
        }

    }

    /**
     * Shared by both initData callbacks. The isRefreshing check means no finishRefresh is sent
     * when no pull animation is running.
     */
    private void finishRefresh() {
        if (srl.isRefreshing()) {
            srl.finishRefresh();
        }
    }
}

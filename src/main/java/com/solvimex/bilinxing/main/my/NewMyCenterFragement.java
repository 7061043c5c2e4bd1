/*
 * Shows the signed-in user's profile page: avatar, nickname, ID, counts for follows, fans,
 * visitors and footprints, red-dot badges, and a column of menu cells with a child
 * PersonalCenterFragment added below them. initView binds every view, sets the cell icons and
 * labels, starts four asynchronous loaders whose callbacks write into the bound views, and only
 * then sets isLoaded. onResume and onRestart repeat the refresh, but they redraw the profile from
 * the user bean UserManager already holds instead of initialising it again. One ButterKnife
 * handler takes taps on the listed views. For most entries it reports a Firebase event when
 * analytics is available, then opens the matching screen through LauncherActivity.
 */
package com.solvimex.bilinxing.main.my;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MyLazyFragment;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.bean.InitBean;
import com.solvimex.bilinxing.bean.NoticeNumBean;
import com.solvimex.bilinxing.frags.PersonalCenterFragment;
import com.solvimex.bilinxing.business.my.knapsack.BagRedBean;
import com.solvimex.bilinxing.business.my.level.NewLevelActivity;
import com.solvimex.bilinxing.business.my.medal.NewMedalActivity;
import com.solvimex.bilinxing.gson.GsonUtil;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.main.MainActivity;
import com.solvimex.bilinxing.main.cell.NewMyFragmentCell;
import com.solvimex.bilinxing.manager.BuryingPointManager;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.Utlis;
import com.shehuan.niv.NiceImageView;

import java.util.List;
import java.util.Locale;

/**
 * 我的界面
 */
public class NewMyCenterFragement extends MyLazyFragment {

    /**
     * Views bound in initView are null until then, which is why most update methods null-check the
     * text views before writing to them.
     */
    private NiceImageView ivUs;
    private TextView tvName;
    private TextView tvIdLiang;
    private TextView tvId;
    private TextView tvFollowNum;
    private TextView tvFanNum;
    /**
     * Badge for new fans: getRedDotForFansVisitorWallet shows it, and a tap on the fans row hides
     * it.
     */
    private TextView tvNewFanNum;
    private TextView tvVisitorNum;
    /**
     * Badge for new visitors: getRedDotForFansVisitorWallet shows it, and a tap on the visitor row
     * hides it.
     */
    private TextView tvNewVisNum;
    private TextView tvMarkNum;
    /**
     * Knapsack red dot, set to INVISIBLE rather than GONE when nothing is new, so the row keeps
     * its layout space.
     */
    private ImageView ivBagRed;
    private NewMyFragmentCell cellMyQianbao;
    private NewMyFragmentCell cellMyMedal;
    private NewMyFragmentCell cellMyVIP;
    private NewMyFragmentCell cellMyFans;
    private NewMyFragmentCell cellMyqianyue;
    /**
     * Shown only when the host MainActivity reports isHasRole == 1 (see getUserData); its dot
     * comes from the union flags in getRedDotForKnapsack.
     */
    private NewMyFragmentCell cellMyUnionHandle;
    private NewMyFragmentCell cellMyOrderCenter;
    private NewMyFragmentCell cellMySkillAuth;
    private NewMyFragmentCell cellMyHelp;
    private NewMyFragmentCell cellMyCustomerService;
    private NewMyFragmentCell cellMySetting;
    private boolean isLoaded = false; //页面是否已加载

    /**
     * Host activity captured in onAttach; getUserData reads its isHasRole when setting up the
     * union-handle cell.
     */
    private MainActivity mainActivity;

    @Override
    protected void initView() {
        ivUs = findViewById(R.id.iv_us);
        tvName = findViewById(R.id.tv_name);
        tvIdLiang = findViewById(R.id.tv_id_liang);
        tvId = findViewById(R.id.tv_id);
        tvFollowNum = findViewById(R.id.tv_follow_num);
        tvFanNum = findViewById(R.id.tv_fan_num);
        tvNewFanNum = findViewById(R.id.tv_new_fan_num);
        tvVisitorNum = findViewById(R.id.tv_visitor_num);
        tvNewVisNum = findViewById(R.id.tv_new_vis_num);
        tvMarkNum = findViewById(R.id.tv_mark_num);
        ivBagRed = findViewById(R.id.ivBagRed);

        cellMyQianbao = findViewById(R.id.cellMyQianbao);
        cellMyMedal = findViewById(R.id.cellMyMedal);
        cellMyVIP = findViewById(R.id.cellMyVIP);
        cellMyFans = findViewById(R.id.cellMyFans);
        cellMyqianyue = findViewById(R.id.cellMyqianyue);
        cellMyUnionHandle = findViewById(R.id.cellMyUnionHandle);
        cellMyOrderCenter = findViewById(R.id.cellMyOrderCenter);
        cellMySkillAuth = findViewById(R.id.cellMySkillAuth);
        cellMyHelp = findViewById(R.id.cellMyHelp);
        cellMyCustomerService = findViewById(R.id.cellMyCustomerService);
        cellMySetting = findViewById(R.id.cellMySetting);

        // The four loaders run asynchronously and their callbacks may arrive after this method
        // returns, so they write into the fields bound above.
        getUserData();
        getNum();
        getRedDotForFansVisitorWallet();
        getRedDotForKnapsack();
        // Set after the views are bound and the first requests have started, so onResume skips its
        // refresh until this first load has happened.
        isLoaded = true;
        // The personal centre (sign-in and missions, redeem code, dark room, guild) follows the
        // cells.
        ViewGroup cells = (ViewGroup) cellMySetting.getParent();
        if (cells.getId() == View.NO_ID) {
            cells.setId(View.generateViewId());
        }
        // commitAllowingStateLoss lets the add go through even after the fragment's state has been
        // saved; the cost is that the transaction may be missing after a restore from that saved
        // state.
        getChildFragmentManager().beginTransaction().add(cells.getId(), new PersonalCenterFragment()).commitAllowingStateLoss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_center_new;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getTitleBarId() {
        return R.id.view;
    }

    /**
     * Same refresh as onResume but without the isLoaded guard. resetUserData redraws from the
     * cached bean rather than calling getUserData, so the cell labels are not set again.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        resetUserData();
        getNum();
        getRedDotForFansVisitorWallet();
        getRedDotForKnapsack();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only after initView has run; before that the views are unbound and the first load is
        // still pending.
        if (isLoaded) {
            resetUserData();
            getNum();
            getRedDotForFansVisitorWallet();
            getRedDotForKnapsack();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mainActivity = (MainActivity) context;
    }

    /**
     * ButterKnife binds this single handler to every id listed here; a view whose id is not in
     * this list never reaches the switch, even if it has a case below.
     */
    @OnClick({R.id.cellMyCustomerService, R.id.cellMyFans, R.id.cellMyOrderCenter, R.id.cellMySkillAuth,
            R.id.cellMyHelp, R.id.cellMyMedal, R.id.cellMyQianbao, R.id.cellMyVIP, R.id.goto_userhome,
            R.id.tv_zb, R.id.llBeibao, R.id.llZhuangban, R.id.llQianbao, R.id.ll_foot_mark, R.id.ll_visitor,
            R.id.ll_fans, R.id.ll_follows, R.id.cellMyqianyue, R.id.cellMyUnionHandle, R.id.cl_my_room,
            R.id.cl_level, R.id.cl_my_union, R.id.cl_invite, R.id.cellMySetting})
    public void onViewClicked(View view) {
        // Most cases follow one pattern: build a Bundle, report it through BuryingPointManager
        // only when getFirebaseAnalytics() is non-null, then navigate anyway, so a missing
        // analytics instance never blocks the screen change.
        switch (view.getId()) {
            case R.id.cellMyHelp:
                if (getFirebaseAnalytics() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("my_help", getString(R.string.analytics_dianqibzyfk));
                    //上报按钮点击事件
                    BuryingPointManager.getInstance().firebaseReport(getActivity(), getFirebaseAnalytics(), "my_help_bundle",
                            getString(R.string.analytics_dianqibzyfk), bundle);
                }
                LauncherActivity.goToHelpAndFeedbackActivity(getContext());
                break;
            // The tv_zb label and the llZhuangban row share one case and open the attire screen on
            // its "mall" tab.
            case R.id.tv_zb:
            case R.id.llZhuangban:
                if (getFirebaseAnalytics() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("my_mall", getString(R.string.analytics_dianqishangcheng));
                    //上报按钮点击事件
                    BuryingPointManager.getInstance().firebaseReport(getActivity(), getFirebaseAnalytics(), "my_mall_bundle",
                            getString(R.string.analytics_dianqishangcheng), bundle);
                }
                LauncherActivity.goToAttireActivity(getContext(), "mall");
                break;
            case R.id.llQianbao:
                LauncherActivity.goToChongZhiActivity(getContext());
                break;
            case R.id.goto_userhome:
                LauncherActivity.goToUserHomeActivity(getActivity(), UserManager.user_id);
                break;
            case R.id.cellMyFans:
                // is_fans_group picks the badge centre's mode: 1 passes fromType "1" and any other
                // value passes "2". Both branches open the same activity.
                int anchor = UserManager.getInstance().getUserBean().getIs_fans_group();
                Bundle bundle = new Bundle();
                if (anchor == 1) {
                    bundle.putString("fromType", "1");
                    //跳转粉丝徽章中心
                    LauncherActivity.goToMyBadgeForAnchorActivity(getContext(),bundle);
                }else {
                    bundle.putString("fromType", "2");
                    LauncherActivity.goToMyBadgeForAnchorActivity(getContext(),bundle);
                }
                break;
            case R.id.cellMyQianbao:
                if (getFirebaseAnalytics() != null) {
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("my_wallet", getString(R.string.analytics_dianqianbao));
                    //上报按钮点击事件
                    BuryingPointManager.getInstance().firebaseReport(getActivity(), getFirebaseAnalytics(), "my_wallet_bundle",
                            getString(R.string.analytics_dianqianbao), bundle1);
                }
                LauncherActivity.goToMyQianBaoActivity(getContext());
                break;
            case R.id.cellMyMedal:
                LauncherActivity.startActivity(getContext(), NewMedalActivity.class);
                break;
            case R.id.cellMyVIP:
                LauncherActivity.goToVipBannerActivity(getContext());
                // The VIP dot is cleared locally as soon as the screen opens; the next
                // getRedDotForKnapsack result sets it again from vip_banner_is_new.
                cellMyVIP.setDotVisible(false);
                break;
            case R.id.cellMySkillAuth:
                // Every callback of the request below stops this dialog, so success, error and
                // code error all dismiss it.
                LoadingDialog.show(mContext);
                PublicApi.requestUserSkillList(UserManager.getInstance().getUser_id(), "", new ResponseListener<List<?>>() {
                    @Override
                    public void success(List<?> homeContribution) {
                        LoadingDialog.stop();
                        // A non-empty list is serialized to JSON and passed to the SkillAuthTrue
                        // screen; a null or empty list opens the SkillAuthFalse screen instead.
                        if (homeContribution != null && homeContribution.size() > 0) {
                            LauncherActivity.goToSkillAuthTrueActivity(mContext, GsonUtil.toJson(homeContribution));
                        }
                        else {
                            LauncherActivity.goToSkillAuthFalseActivity(mContext);
                        }
                    }

                    @Override
                    public void error(String s) {
                        LoadingDialog.stop();
                        ToastUtils.show(s);
                    }

                    @Override
                    public void onCodeError(int code, String errorMsg) {
                        LoadingDialog.stop();
                        ToastUtils.show(errorMsg);
                    }
                });
                break;
            case R.id.cellMyCustomerService:
                // When the cached init data has no customer-service URL, init is fetched again and
                // stored in ErBanApp.initBean first, so later taps take the else branch. If that
                // fetch fails, only a toast appears and nothing opens.
                if(TextUtils.isEmpty(ErBanApp.initBean.getCustomer_url())) {
                    PublicApi.getInit(new ResponseListener<InitBean>() {
                        @Override
                        public void success(InitBean initBean) {
                            ErBanApp.initBean = initBean;
                            if (getFirebaseAnalytics() != null) {
                                Bundle bundle1 = new Bundle();
                                bundle1.putString("my_online_service", getString(R.string.analytics_dianjizaixiankefu));
                                //上报按钮点击事件
                                BuryingPointManager.getInstance().firebaseReport(getActivity(), getFirebaseAnalytics(), "my_online_service_bundle",
                                        getString(R.string.analytics_dianjizaixiankefu), bundle1);
                            }
                            LauncherActivity.goToZaixinKefuActivity(getContext(),ErBanApp.initBean.getCustomer_url());
                        }

                        @Override
                        public void error(String s) {
                            ToastUtils.show(s);
                        }
                    });
                }
                else{
                    if (getFirebaseAnalytics() != null) {
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("my_online_service", getString(R.string.analytics_dianjizaixiankefu));
                        //上报按钮点击事件
                        BuryingPointManager.getInstance().firebaseReport(getActivity(), getFirebaseAnalytics(), "my_online_service_bundle",
                                getString(R.string.analytics_dianjizaixiankefu), bundle1);
                    }
                    LauncherActivity.goToZaixinKefuActivity(getContext(),ErBanApp.initBean.getCustomer_url());

                }
                break;
            case R.id.cellMySetting:
                if (getFirebaseAnalytics() != null) {
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("my_setting", getString(R.string.analytics_dianjishezhi));
                    //上报按钮点击事件
                    BuryingPointManager.getInstance().firebaseReport(getActivity(), getFirebaseAnalytics(), "my_setting_bundle",
                            getString(R.string.analytics_dianjishezhi), bundle1);
                }
                LauncherActivity.goToSetting(getContext());
                break;

            case R.id.ll_foot_mark:
                if (getFirebaseAnalytics() != null) {
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("my_footprint", getString(R.string.analytics_dianjizuji));
                    //上报按钮点击事件
                    BuryingPointManager.getInstance().firebaseReport(getActivity(), getFirebaseAnalytics(), "my_footprint_bundle",
                            getString(R.string.analytics_dianjizuji), bundle1);
                }
                LauncherActivity.goToZuJiActivity(getContext());
                break;
            case R.id.ll_visitor:
                if (getFirebaseAnalytics() != null) {
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("my_visitor", getString(R.string.analytics_dianjifangke));
                    //上报按钮点击事件
                    BuryingPointManager.getInstance().firebaseReport(getActivity(), getFirebaseAnalytics(), "my_visitor_bundle",
                            getString(R.string.analytics_dianjifangke), bundle1);
                }
                // The new-visitor badge is hidden before leaving; getRedDotForFansVisitorWallet
                // decides it again on the next resume.
                if (tvNewVisNum != null) {
                    tvNewVisNum.setVisibility(View.GONE);
                }
                LauncherActivity.goToFangKeActivity(getContext());
                break;
            case R.id.ll_follows:
                LauncherActivity.goToGuanXiActivity(getContext(), "2");
                break;
            case R.id.ll_fans:
                // The new-fan badge is hidden before leaving; like the visitor badge, it is
                // recomputed on the next resume.
                tvNewFanNum.setVisibility(View.GONE);
                LauncherActivity.goToGuanXiActivity(getContext(), "3");
                break;
            case R.id.llBeibao:
                if (getFirebaseAnalytics() != null) {
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("my_knapsack", getString(R.string.analytics_dianqibeibao));
                    //上报按钮点击事件
                    BuryingPointManager.getInstance().firebaseReport(getActivity(), getFirebaseAnalytics(), "my_knapsack_bundle",
                            getString(R.string.analytics_dianqibeibao), bundle2);
                }
                LauncherActivity.goToMyWoDeBeiBaoActivity(getActivity());
                break;
                case R.id.cellMyUnionHandle:
                LauncherActivity.goToSigApplyActivity(getContext());
                break;
            case R.id.cellMyOrderCenter:
                LauncherActivity.goToOrderCenterActivity(getContext());
                break;

            case R.id.cellMyqianyue:
                // The sign status is fetched fresh on each tap. Analytics is reported only once
                // the request succeeds, and a failed request does nothing visible.
                PublicApi.getUnUserType(new ResponseListener<String>() {
                    @Override
                    public void success(String signStatus) {
                        if (getFirebaseAnalytics() != null) {
                            Bundle bundle1 = new Bundle();
                            bundle1.putString("my_signing", getString(R.string.analytics_dianqiqianyuexitong));
                            //上报按钮点击事件
                            BuryingPointManager.getInstance().firebaseReport(getActivity(), getFirebaseAnalytics(), "my_signing_bundle",
                                    getString(R.string.analytics_dianqiqianyuexitong), bundle1);
                        }
                        // "0" opens signing, "1" and "2" open the sign-info screen with the
                        // swapped arguments "2" and "1", and "3" opens the SigNull screen. Any
                        // other value matches no case, so nothing opens.
                        switch (signStatus) {
                            case "0":
                                LauncherActivity.goToSigningActivity(getContext());
                                break;
                            case "1":
                                LauncherActivity.goToSigInfoActivity(getContext(),"2");
                                break;
                            case "2":
                                LauncherActivity.goToSigInfoActivity(getContext(),"1");
                                break;
                            case "3":
                                LauncherActivity.goToSigNullActivity(getContext());
                                break;
                        }
                    }

                    @Override
                    public void error(String error) {
                    }
                });
                break;
            case R.id.cl_my_room:
                LauncherActivity.goToMyRoomActivity(getContext());
                break;
            case R.id.cl_level:
                if (getFirebaseAnalytics() != null) {
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("my_level", getString(R.string.analytics_dianqiwodedengji));
                    //上报按钮点击事件
                    BuryingPointManager.getInstance().firebaseReport(getActivity(), getFirebaseAnalytics(), "my_level_bundle",
                            getString(R.string.analytics_dianqiwodedengji), bundle1);
                }
                // This reuses the bundle local declared in the cellMyFans case, since all cases
                // share the switch's scope. It must be assigned here because that case's
                // assignment does not run on this path.
                bundle = new Bundle();
                bundle.putSerializable("UserBean", UserManager.getInstance().getUserBean());
                bundle.putInt("type", 1);
                LauncherActivity.startActivity(getContext(), NewLevelActivity.class, bundle);
                break;
            case R.id.cl_my_union:
                if (getFirebaseAnalytics() != null) {
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("my_union", getString(R.string.analytics_dianqiwodegonghui));
                    //上报按钮点击事件
                    BuryingPointManager.getInstance().firebaseReport(getActivity(), getFirebaseAnalytics(), "my_union_bundle",
                            getString(R.string.analytics_dianqiwodegonghui), bundle1);
                }
                LauncherActivity.goToGonghuiActivity("",getContext());
                break;
            case R.id.cl_invite:
                if (getFirebaseAnalytics() != null) {
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("my_invite", getString(R.string.analytics_dianqiyaoqinghaoyou));
                    //上报按钮点击事件
                    BuryingPointManager.getInstance().firebaseReport(getActivity(), getFirebaseAnalytics(), "my_invite_bundle",
                            getString(R.string.analytics_dianqiyaoqinghaoyou), bundle1);
                }
                LauncherActivity.goToInviteActivity(getContext());
                break;
        }
    }

    /**
     * Icon-and-label item model for a multi-item adapter. convert fills item_us_gdfw with the icon
     * resource and name and hooks the stored listener to the item. As an inner, non-static class,
     * each instance keeps a reference to the enclosing fragment.
     */
    public class NewMyInfoMore implements IMultiItem {

        int ims_id;
        String type_name;

        View.OnClickListener clickListener;

        public NewMyInfoMore(int ims_id, String type_name, View.OnClickListener clickListener) {
            this.ims_id = ims_id;
            this.type_name = type_name;
            this.clickListener = clickListener;
        }


        @Override
        public void convert(BaseViewHolder helper) {
            TextView vTypeName = helper.find(R.id.tv_type_name);
            ImageView ivTypeName = helper.findImage(R.id.iv_type);
            ivTypeName.setImageResource(ims_id);
            vTypeName.setText(type_name);
            // The listener goes on itemView, so a tap anywhere in the item, not just on the icon
            // or the text, fires it.
            helper.itemView.setOnClickListener(clickListener);
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_us_gdfw;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }
    }

    /**
     * 重新显示用户信息
     */
    private void resetUserData() {
        // With no user bean yet there is nothing to draw; getUserData calls this again once
        // initUserBean succeeds.
        if (UserManager.getInstance().getUserBean() == null) {
            return;
        }

        if (UserManager.getInstance().getUserBean() != null && ivUs != null) {
            String portrait = UserManager.getInstance().getUserBean().getAvatar();
            GlideUtil.getInstance().loadCircleImageForHeadPortrait(getContext(), ivUs, portrait, UserManager.getInstance().getUserBean().getGender());
        }

        // The VIP cell is shown only when is_vip_auth is exactly 1; any other value hides it with
        // GONE.
        if (UserManager.getInstance().getUserBean().getIs_vip_auth() == 1) {
            cellMyVIP.setVisibility(View.VISIBLE);
        } else {
            cellMyVIP.setVisibility(View.GONE);
        }

        // When the bean has no attire list, the list is fetched first and resetAttires runs in the
        // success callback; a failed fetch skips it.
        if (!Utlis.hasList(UserManager.getInstance().getUserBean().getAttires())) {
            PublicApi.getMyselefDIy(new ResponseListener<Object>() {
                @Override
                public void success(Object jsonObject) {
                    resetAttires();
                }

                @Override
                public void error(String error) {
                }
            });
        } else {
            resetAttires();
        }

        if (tvName != null) {
            tvName.setText(UserManager.getInstance().getUserBean().getNick_name());
        }
        if (tvId != null && tvIdLiang != null) {
            // Example: with uid 123456, tvId reads the id label followed by ":123456", and
            // tvIdLiang reads just "123456".
            String myId = tvId.getContext().getString(R.string.id) + ":" + UserManager.getInstance().getUserBean().getUser_uid();
            tvId.setText(myId);
            tvIdLiang.setText(""+UserManager.getInstance().getUserBean().getUser_uid());
            // liang == 1 swaps which of the two ID views is visible; INVISIBLE keeps both in the
            // layout, so the header does not shift.
            if (UserManager.getInstance().getUserBean().getLiang() == 1) {
                tvId.setVisibility(View.INVISIBLE);
                tvIdLiang.setVisibility(View.VISIBLE);
            } else {
                tvId.setVisibility(View.VISIBLE);
                tvIdLiang.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void resetAttires() {

    }

    /**
     * 修改关注、粉丝、访客、脚印等
     */
    private void resetNum() {
        // Counts come from the cached user bean rather than from any response; each one is
        // shortened by dealWithNum before display.
        if (UserManager.getInstance().getUserBean() == null) {
            return;
        }

        if (tvFollowNum != null) {
            tvFollowNum.setText(dealWithNum(UserManager.getInstance().getUserBean().getFollows_count()));
        }
        if (tvFanNum != null ) {
            tvFanNum.setText(dealWithNum(UserManager.getInstance().getUserBean().getFans_count()));
        }
        if (tvVisitorNum != null) {
            tvVisitorNum.setText(dealWithNum(UserManager.getInstance().getUserBean().getVisitors_count()));
        }
        if (tvMarkNum != null) {
            tvMarkNum.setText(dealWithNum(UserManager.getInstance().getUserBean().getBrowses_count()));
        }
    }

    /**
     * Values below 1000, including negatives, print as plain integers: 999 gives "999". From 1000
     * up, the value is divided by 1000 and printed with one decimal plus "k": 1234 becomes 1.234
     * and prints "1.2k", and 15678 prints "15.7k". The default locale sets the decimal separator,
     * so some locales show "1,2k".
     */
    private String dealWithNum(int num){
        if(num < 1000){
            return num+"";
        }else{
            double xk = (double)num/1000;
            return String.format(Locale.getDefault(), "%.1f", xk) + "k";
        }
    }

    /**
     * 获取用户信息
     */
    private void getUserData() {
        // Passes false to initUserBean and redraws the profile on success; errors are ignored,
        // leaving the header as the layout drew it.
        UserManager.getInstance().initUserBean(false, new UserManager.UserLoginListener() {
            @Override
            public void success(Object o) {
                resetUserData();
            }

            @Override
            public void error(String error) {
            }
        });
        // Cell icons and labels are set at once, independent of the request above, so the menu is
        // filled in even if loading user data fails.
        cellMyQianbao.setData(R.drawable.ge_qb_fix,cellMyQianbao.getContext().getString(R.string.me_publish_wallet));
        cellMyMedal.setData(R.drawable.my_center_medal_fix,cellMyMedal.getContext().getString(R.string.my_medal));
        cellMyVIP.setData(R.drawable.my_center_vip_new,cellMyVIP.getContext().getString(R.string.my_vip));
        cellMyFans.setData(R.drawable.my_center_fans_club,cellMyFans.getContext().getString(R.string.wodefensi));
        cellMyqianyue.setData(R.drawable.us_cen_gd_qy_fix,cellMyqianyue.getContext().getString(R.string.main_my_qy));
        // When mainActivity is null or isHasRole is anything but 1, the union-handle cell stays
        // GONE and gets no label.
        if(mainActivity!=null&&mainActivity.isHasRole==1) {
            cellMyUnionHandle.setData(R.drawable.us_cen_gonghuishenqingchuli, cellMyUnionHandle.getContext().getString(R.string.me_publish_gonghuishenqingchuli));
            cellMyUnionHandle.setVisibility(View.VISIBLE);
        }else{
            cellMyUnionHandle.setVisibility(View.GONE);
        }
        cellMyOrderCenter.setData(R.drawable.us_cen_oerder_new,cellMyqianyue.getContext().getString(R.string.dingdanzhongxin));
        cellMySkillAuth.setData(R.drawable.us_cen_skill_auth,cellMyqianyue.getContext().getString(R.string.jinengrenzheng));
        cellMyHelp.setData(R.drawable.us_cen_gd_bzfk_fix,cellMyHelp.getContext().getString(R.string.my_bangzhuhefangkui));
        cellMyCustomerService.setData(R.drawable.us_cen_customservice,cellMyCustomerService.getContext().getString(R.string.common_zaixiankefu));
        cellMyCustomerService.setDataSmall(cellMyCustomerService.getContext().getString(R.string.ershisixiaoshi));
        cellMySetting.setData(R.drawable.us_cen_gd_sz_fix,cellMySetting.getContext().getString(R.string.me_publish_install));
    }

    /**
     * 获取关注、粉丝等数量
     */
    private void getNum() {
        // The response payload is ignored. On success resetNum rereads the counts from
        // UserManager's user bean; on error the shown values stay as they were.
        PublicApi.getFriendsCounts(new ResponseListener<Object>() {
            @Override
            public void success(Object jsonObject) {
                resetNum();
            }

            @Override
            public void error(String error) {
            }
        });
    }

    private void getRedDotForFansVisitorWallet() {
        // One call brings the new-visitor count, the new-fan count and the wallet flag. Failures
        // are ignored, and the badges keep their last state.
        PublicApi.getNoticeNum(new ResponseListener<NoticeNumBean>() {
            @Override
            public void success(NoticeNumBean jsonObject) {
                // Example: browse 5 shows "5", browse 150 shows "99", and browse 0 or less hides
                // the badge. A count of exactly 99 falls to the else branch and also shows "99".
                if (tvNewVisNum != null) {
                    // 新访客数，最多显示99
                    if (jsonObject.getBrowse() > 0) {
                        tvNewVisNum.setVisibility(View.VISIBLE);
                        if (jsonObject.getBrowse() < 99) {
                            tvNewVisNum.setText(jsonObject.getBrowse() + "");
                        } else {
                            tvNewVisNum.setText("99");
                        }
                    } else {
                        tvNewVisNum.setVisibility(View.GONE);
                    }

                }

                // Same display rule as the visitor badge, driven by getFriends().
                if (tvNewFanNum != null) {
                    // 新粉丝数，最多显示99
                    if (jsonObject.getFriends() > 0) {
                        tvNewFanNum.setVisibility(View.VISIBLE);
                        if (jsonObject.getFriends() < 99) {
                            tvNewFanNum.setText(jsonObject.getFriends() + "");
                        } else {
                            tvNewFanNum.setText("99");
                        }
                    } else {
                        tvNewFanNum.setVisibility(View.GONE);
                    }

                }
                // The wallet dot shows for any finance_proxy that Utlis.isEmp does not treat as
                // empty and that is not "0". For example, "2" shows it, while "0" or an empty
                // value clears it.
                if(!Utlis.isEmp(jsonObject.getFinance_proxy()) && !"0".equals(jsonObject.getFinance_proxy())) {
                    cellMyQianbao.setDotVisible(true);
                }else{
                    cellMyQianbao.setDotVisible(false);
                }

            }

            @Override
            public void error(String error) {
            }
        });
    }

    private void getRedDotForKnapsack() {
        // Loads the flags for four markers: the knapsack dot, the union-handle dot, the VIP dot
        // and the order-centre status. Failures are ignored.
        PublicApi.getMyBagRed(new ResponseListener<BagRedBean>() {
            @Override
            public void success(BagRedBean jsonObject) {
                // bag_is_new must equal exactly "1" to show the knapsack dot; a null response
                // leaves the dot untouched.
                if (jsonObject != null && ivBagRed != null) {
                    if ("1".equals(jsonObject.getBag_is_new())){
                        ivBagRed.setVisibility(View.VISIBLE);
                    }else {
                        ivBagRed.setVisibility(View.INVISIBLE);
                    }
                }
                // The union-handle dot shows if any one of the three union flags is non-empty and
                // not "0"; a null response clears it.
                if (jsonObject != null && ((!TextUtils.isEmpty(jsonObject.getUnion_handle_is_new()) && !"0".equals(jsonObject.getUnion_handle_is_new())) ||
                        (!TextUtils.isEmpty(jsonObject.getUnion_sign_is_new()) && !"0".equals(jsonObject.getUnion_sign_is_new())) ||
                        (!TextUtils.isEmpty(jsonObject.getUnion_unsign_is_new()) && !"0".equals(jsonObject.getUnion_unsign_is_new())))) {
                    cellMyUnionHandle.setDotVisible(true);
                } else {
                    cellMyUnionHandle.setDotVisible(false);
                }
                // Same non-empty-and-not-"0" rule. A still-set flag here brings back the VIP dot
                // that a tap cleared.
                if (jsonObject != null && !TextUtils.isEmpty(jsonObject.getVip_banner_is_new()) && !"0".equals(jsonObject.getVip_banner_is_new())) {
                    cellMyVIP.setDotVisible(true);
                } else {
                    cellMyVIP.setDotVisible(false);
                }
                // The order-centre status is updated only for users whose accompany value is "1"
                // or "2"; for anyone else, the cell keeps what it showed before.
                if (jsonObject!=null&&("1".equals(UserManager.getInstance().getUserBean().getAccompany())||"2".equals(UserManager.getInstance().getUserBean().getAccompany()))) {
                    cellMyOrderCenter.setOrderNewUnHandleStatus(jsonObject.getAccompany_order_is_new());
                }
            }

            @Override
            public void error(String error) {
            }
        });
    }

}

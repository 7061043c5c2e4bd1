/*
 * Shows the signed-in user's profile page: avatar, nick name and id, four counters, new-visitor
 * and new-fan badges, and links to other screens. initView draws what the cached user bean already
 * holds and then calls getData. getData loads the init config, which decides whether the guild row
 * shows, and refreshes the user bean. When that refresh succeeds, getNum reloads the counters, and
 * only after that succeeds does getNew set the badges. onResume and onRestart redraw the user
 * fields and rerun getNum, a message with code 8 reruns getData, and every request here drops its
 * errors without a message.
 */
package com.solvimex.bilinxing.frags;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.Api;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyLazyFragment;
import com.solvimex.bilinxing.bean.InitBean;
import com.solvimex.bilinxing.bean.NoticeNumBean;
import com.solvimex.bilinxing.bean.SiginInBean;
import com.solvimex.bilinxing.business.my.missioncenter.NewUserSignInDialog;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.SharedPreferenceUtil;
import com.solvimex.bilinxing.util.Utlis;

import java.util.Locale;

public class PersonalCenterFragment extends MyLazyFragment {


    @BindView(R.id.tv_visitor_num)
    TextView tvVisitorNum;
    @BindView(R.id.tv_follow_num)
    TextView tvFollowNum;
    @BindView(R.id.tv_fan_num)
    TextView tvFanNum;
    @BindView(R.id.tv_mark_num)
    TextView tvMarkNum;
    @BindView(R.id.tv_new_fan_num)
    TextView tvNewFanNum;
    @BindView(R.id.tv_new_vis_num)
    TextView tvNewVisNum;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.iv_to_sign)
    ImageView ivToSign;
    @BindView(R.id.rl_guild)
    RelativeLayout rlGuild;

    /**
     * Empty: loading starts from initView, onResume and onRestart instead.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personal_center;
    }

    @Override
    protected void initView() {
        // A stored signIn value of 1 shows the signed icon before any request; getSign writes this
        // value from the server's answer.
        if ((Integer) SharedPreferenceUtil.get(getContext(), "signIn", 0) == 1) {
            ivToSign.setImageDrawable(getResources().getDrawable(R.drawable.my_center_signed));
        }
        resetUserData();
        resetNum();
        getData();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        resetUserData();
        getNum();

    }

    @Override
    public void onResume() {
        super.onResume();
        resetUserData();
        getNum();

    }

    /**
     * Message code 8 reloads the init config and user data; other codes are left to the base
     * class.
     */
    @Override
    protected void mainEven(MessageBean messageBean) {
        super.mainEven(messageBean);
        if (messageBean.getMes_code() == 8) {
            getData();
        }
    }

    /**
     * Each clicked view opens its screen. The return and break cases behave alike, since nothing
     * follows the switch.
     */
    @OnClick({R.id.cl_data, R.id.rl_level, R.id.iv_setting, R.id.iv_to_sign, R.id.ll_fans, R.id.ll_follows, R.id.iv_bag, R.id.rl_redeem, R.id.rl_help, R.id.ll_visitor, R.id.ll_foot_mark,
            R.id.iv_purse, R.id.iv_medal, R.id.rl_dark_room, R.id.iv_adornment, R.id.rl_guild})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cl_data:
                LauncherActivity.goToUserHomeActivity(getActivity(), UserManager.user_id);
                return;
            case R.id.rl_level:
                LauncherActivity.goToWeathRankLIstActivity(getContext());
                return;
            case R.id.iv_setting:
                LauncherActivity.goToSetting(getContext());
                return;
            case R.id.iv_to_sign:
                LauncherActivity.goToMissionActivity(getContext());
                break;
            case R.id.ll_fans:
                // Hiding the new-fan badge here is local only; getNew can show it again the next
                // time getNum succeeds.
                tvNewFanNum.setVisibility(View.GONE);
                LauncherActivity.goToGuanXiActivity(getContext(), "2");
                break;
            case R.id.ll_follows:
                LauncherActivity.goToGuanXiActivity(getContext(), "1");
                break;
            case R.id.iv_bag:
                LauncherActivity.goToMyWoDeBeiBaoActivity(getActivity());
                break;
            case R.id.rl_redeem:
                LauncherActivity.goToRedeemCodeActivity(getContext());
                break;
            case R.id.rl_help:
                LauncherActivity.goToHelpAndFeedbackActivity(getContext());
                break;
            case R.id.ll_visitor:
                // The visitor badge is hidden the same way before its screen opens.
                tvNewVisNum.setVisibility(View.GONE);
                LauncherActivity.goToFangKeActivity(getContext());
                break;
            case R.id.ll_foot_mark:
                LauncherActivity.goToZuJiActivity(getContext());
                break;
            case R.id.iv_purse:
                LauncherActivity.goToMyQianBaoActivity(getContext());
                break;
            case R.id.iv_medal:
                LauncherActivity.goToXunZhangActivity(getActivity(), UserManager.user_id);
                break;
            case R.id.rl_dark_room:
                LauncherActivity.goToXhwActivity(getContext());
                break;
            case R.id.iv_adornment:
                LauncherActivity.goToAttireActivity(getContext(), "mall");
                break;
            case R.id.rl_guild:
                // The guild screen needs its address from the server first, so the click only
                // starts that request.
                getUnion();
                break;
        }
    }

    /**
     * Does nothing when no user bean is cached. Otherwise the id text is the id string resource, a
     * space and the user's uid.
     */
    private void resetUserData() {
        if (UserManager.getInstance().getUserBean() == null) {
            return;
        }
        GlideUtil.getInstance()
                .loadCircleImage(getContext(), ivHead, UserManager.getInstance().getUserBean().gethead());
        tvName.setText(UserManager.getInstance().getUserBean().getNick_name());
        String uid = getString(R.string.id) + " " + UserManager.getInstance().getUserBean().getUser_uid();
        tvId.setText(uid);

    }

    /**
     * Redraws the four counters from the cached user bean through dealWithNum; it reads no
     * response data.
     */
    private void resetNum() {
        if (UserManager.getInstance().getUserBean() == null) {
            return;
        }
        tvFollowNum.setText(dealWithNum(UserManager.getInstance().getUserBean().getFollows_count()));
        tvFanNum.setText(dealWithNum(UserManager.getInstance().getUserBean().getFans_count()));
        tvVisitorNum.setText(dealWithNum(UserManager.getInstance().getUserBean().getVisitors_count()));
        tvMarkNum.setText(dealWithNum(UserManager.getInstance().getUserBean().getBrowses_count()));
    }

    /**
     * Numbers below 1000, negatives included, are shown as they are. Larger ones are divided by
     * 1000 and shown with one decimal place and no suffix, e.g. 15432 becomes 15.4, using the
     * decimal mark of the default locale.
     */
    private String dealWithNum(int num) {
        if (num<1000){
            return num+"";
        }
        return String.format(Locale.getDefault(), "%.1f", (double)num/1000.0);
    }

    /**
     * Starts two requests that can finish in either order. One stores the init config in
     * ErBanApp.initBean and sets the guild row; the other refreshes the user bean and then the
     * counters.
     */
    private void getData() {
        PublicApi.getInit(
                new ResponseListener() {
                    @Override
                    public void success(Object o) {
                        ErBanApp.initBean = (InitBean) o;
                        // The guild row shows only when the init config has a union url.
                        if (Utlis.isEmp(ErBanApp.initBean.getUnion_url())) {
                            rlGuild.setVisibility(View.GONE);
                        } else {
                            rlGuild.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void error(String msg) {

                    }
                });
        UserManager.getInstance().initUserBean(false, new UserManager.UserLoginListener() {
            @Override
            public void success(Object o) {
                resetUserData();
                getNum();
            }

            @Override
            public void error(String msg) {

            }
        });
    }

    /**
     * The success ignores its result, redraws from the user bean and then asks for badge numbers;
     * a failure stops the chain.
     */
    private void getNum() {
        PublicApi.getFriendsCounts(new ResponseListener() {
            @Override
            public void success(Object o) {
                resetNum();
                getNew();
            }

            @Override
            public void error(String msg) {

            }
        });
    }

    /**
     * Each badge shows only for a positive count, and the number is capped: 1 to 98 show as they
     * are, while 99 and above show 99, e.g. 150 shows 99. Zero or less hides the badge.
     */
    private void getNew() {
        PublicApi.getNoticeNum(new ResponseListener() {
            @Override
            public void success(Object o) {
                NoticeNumBean noticeNumBean = (NoticeNumBean) o;
                if (noticeNumBean.getBrowse() > 0) {
                    tvNewVisNum.setVisibility(View.VISIBLE);
                    if (noticeNumBean.getBrowse() < 99) {
                        tvNewVisNum.setText(getResources().getString(R.string.plus_num, noticeNumBean.getBrowse()));
                    } else {
                        tvNewVisNum.setText(getResources().getString(R.string.plus_num, 99));
                    }
                } else {
                    tvNewVisNum.setVisibility(View.GONE);
                }
                if (noticeNumBean.getFriends() > 0) {
                    tvNewFanNum.setVisibility(View.VISIBLE);
                    if (noticeNumBean.getFriends() < 99) {
                        tvNewFanNum.setText(getResources().getString(R.string.plus_num, noticeNumBean.getFriends()));
                    } else {
                        tvNewFanNum.setText(getResources().getString(R.string.plus_num, 99));
                    }

                } else {
                    tvNewFanNum.setVisibility(View.GONE);
                }
            }

            @Override
            public void error(String msg) {

            }
        });
    }

    private void getUnion() {
        PublicApi.getUnionUrl(new ResponseListener() {
            @Override
            public void success(Object o) {
                String url = (String) o;
                // Drops the last character of Api.BaseUrl, adds the returned path and opens the
                // guild screen with the result.
                LauncherActivity.goToGonghuiActivity(Api.BaseUrl.substring(0, Api.BaseUrl.length() - 1) + url, getContext());
            }

            @Override
            public void error(String msg) {

            }
        });
    }

    /**
     * Stores today's sign-in flag under signIn for initView to read, switches the icon when the
     * flag is 1, and shows the sign-in dialog with the result.
     */
    private void getSign() {
        PublicApi.getSingIn(
                new ResponseListener() {
                    @Override
                    public void success(Object o) {
                        SiginInBean bean = (SiginInBean) o;
                        SharedPreferenceUtil.put(getContext(), "signIn", bean.getIs_today_check_signin());
                        if (bean.getIs_today_check_signin() == 1) {
                            ivToSign.setImageDrawable(getResources().getDrawable(R.drawable.my_center_signed));
                        }
                        NewUserSignInDialog signInDialog = new NewUserSignInDialog(bean);
                        signInDialog.show(getFragmentManager());
                    }

                    @Override
                    public void error(String msg) {

                    }


                });
    }
}

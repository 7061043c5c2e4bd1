/*
 * Drives the signed-in user's profile screen. It fills the header views (avatar, nickname, id,
 * follow and fan counts, certification label) from the user bean held by UserManager, and turns
 * taps on its rows into navigation through LauncherActivity. Header data arrives in stages:
 * initView shows cached bean values with no request, while initData and onRestart first ask
 * UserManager to reload the bean, then request friend counts, and update views in the callbacks.
 * Both also fetch notice numbers, which show or hide the visitor and fan badges. onResume repeats
 * the header refresh whenever a bean exists, and mainEven reacts to message codes.
 */
package com.solvimex.bilinxing.main.my;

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
import com.solvimex.bilinxing.bean.NoticeNumBean;
import com.solvimex.bilinxing.bean.SiginInBean;
import com.solvimex.bilinxing.business.my.missioncenter.NewUserSignInDialog;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.SharedPreferenceUtil;
import com.solvimex.bilinxing.util.Utlis;

public class MyCenterFragment extends MyLazyFragment {

    /**
     * ButterKnife fills these view fields from the layout when binding runs; until then they are
     * null, so no method below may touch them earlier.
     */
    @BindView(R.id.iv_user)
    ImageView ivUser;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.tv_gz)
    TextView tvGz;
    @BindView(R.id.tv_fs)
    TextView tvFs;
    @BindView(R.id.tv_browse)
    TextView tvBrowse;
    @BindView(R.id.tv_fans)
    TextView tvFans;
    @BindView(R.id.iv_zj)
    TextView ivZj;
    @BindView(R.id.rl_gz)
    RelativeLayout rlGz;
    @BindView(R.id.rl_cfdj)
    RelativeLayout rlCfdj;
    @BindView(R.id.rl_cy)
    RelativeLayout rlCy;
    @BindView(R.id.rl_s)
    RelativeLayout rlS;
    @BindView(R.id.rl_wdqb)
    RelativeLayout rlWdqb;
    @BindView(R.id.rl_diygx)
    RelativeLayout rlDiygx;
    @BindView(R.id.rl_sz)
    RelativeLayout rlSz;
    @BindView(R.id.rl_zj)
    RelativeLayout rlZj;
    @BindView(R.id.rl_fk)
    RelativeLayout rlFk;
    @BindView(R.id.rl_lxwm)
    RelativeLayout rlLxwm;
    @BindView(R.id.rl_wdgh)
    RelativeLayout rlWdgh;
    @BindView(R.id.img_face)
    ImageView imgFace;
    @BindView(R.id.tv_rz_is)
    TextView tvRzIs;
    @BindView(R.id.img_1)
    ImageView img1;
    @BindView(R.id.img_2)
    ImageView img2;
    @BindView(R.id.img_3)
    ImageView img3;
    @BindView(R.id.img_4)
    ImageView img4;
    @BindView(R.id.img_5)
    ImageView img5;
    @BindView(R.id.img_6)
    ImageView img6;
    @BindView(R.id.rl_fs)
    RelativeLayout rlFs;
    @BindView(R.id.image_fk)
    ImageView imageFk;
    @BindView(R.id.image_zj)
    ImageView imageZj;
    @BindView(R.id.img_f)
    ImageView imgF;

    /**
     * Shows the signed drawable once sign-in is known to be done, either from the stored
     * preference in initView or from the server flag in the sign-in callback.
     */
    @BindView(R.id.iv_to_sign)
    ImageView toSignIv;

    /**
     * Holds the last sign-in response; it is set only in the sign-in click callback and handed to
     * the dialog shown there.
     */
    SiginInBean siginInBean;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_center;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    protected void initView() {//页面第一次显示时初始化数据
        // Reads only the bean UserManager already holds and sends no request, so the header
        // appears at once with whatever values were cached.
        GlideUtil.getInstance().loadCircleImage(getContext(), imgFace, UserManager.getInstance().getUserBean().gethead());
        tvName.setText(UserManager.getInstance().getUserBean().getNick_name());
        // The uid is joined with "" so the id_ string resource receives a String argument.
        tvCode.setText(getString(R.string.id_, UserManager.getInstance().getUserBean().getUser_uid() + ""));
        tvGz.setText(UserManager.getInstance().getUserBean().getFollows_count() + "");
        tvFs.setText(UserManager.getInstance().getUserBean().getFans_count() + "");
        // The stored value is cast to int because the default passed is an Integer; only the value
        // 1 swaps in the signed icon, and any other value leaves the icon from the layout.
        if ((int) SharedPreferenceUtil.get(getContext(), "signIn", 0) == 1) {
            toSignIv.setImageDrawable(getResources().getDrawable(R.drawable.my_center_signed));
        }
    }

    @Override
    protected void onRestart() {//页面再次显示时展示数据
        super.onRestart();
        // The reload must succeed before any view is updated; on error the callback is empty, so
        // the screen keeps its previous values.
        UserManager.getInstance().initUserBean(false, new UserManager.UserLoginListener() {
            @Override
            public void success(Object object) {
                GlideUtil.getInstance().loadCircleImage(getContext(), imgFace, UserManager.getInstance().getUserBean().gethead());
                tvName.setText(UserManager.getInstance().getUserBean().getNick_name());
                tvCode.setText(String.format(getString(R.string.id_, UserManager.getInstance().getUserBean().getUser_uid() + "")));
                // An active_certify of 0 picks the not-certified label; any other value, such as 1
                // or 2, picks the certified one.
                if (UserManager.getInstance().getUserBean().getActive_certify() == 0) {
                    //未认证
                    tvRzIs.setText(R.string.my_center_wcrzlzq);
                } else {
                    tvRzIs.setText(R.string.my_center_yrz);
                }
                // Chained inside the reload callback so counts are requested only after the bean
                // is refreshed; on success the views read follows and fans from the bean, not from
                // the response object.
                PublicApi.getFriendsCounts(new ResponseListener() {
                    @Override
                    public void success(Object object) {
                        tvGz.setText(UserManager.getInstance().getUserBean().getFollows_count() + "");
                        tvFs.setText(UserManager.getInstance().getUserBean().getFans_count() + "");
                    }

                    @Override
                    public void error(String message) {

                    }
                });
            }

            @Override
            public void error(String message) {

            }
        });
        // Called outside the reload callback, so the notice request runs alongside the bean reload
        // rather than after it.
        getNoticeNum();

    }


    @Override
    public void onResume() {
        super.onResume();
        // Returning early when no bean is held means no view is drawn and no count request is
        // sent.
        if (UserManager.getInstance().getUserBean() == null) {
            return;
        }
        GlideUtil.getInstance().loadCircleImage(getContext(), imgFace, UserManager.getInstance().getUserBean().gethead());
        tvName.setText(UserManager.getInstance().getUserBean().getNick_name());
        tvCode.setText(getString(R.string.id_, UserManager.getInstance().getUserBean().getUser_uid() + ""));
        if (UserManager.getInstance().getUserBean().getActive_certify() == 0) {
            //未认证
            tvRzIs.setText(R.string.my_center_wcrzlzq);
        } else {
            tvRzIs.setText(R.string.my_center_yrz);
        }
        // Unlike initData and onRestart, this path does not reload the bean first, so the counts
        // callback reads whatever bean is current when the response arrives.
        PublicApi.getFriendsCounts(new ResponseListener() {
            @Override
            public void success(Object object) {
                tvGz.setText(UserManager.getInstance().getUserBean().getFollows_count() + "");
                tvFs.setText(UserManager.getInstance().getUserBean().getFans_count() + "");
            }

            @Override
            public void error(String message) {

            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();

    }


    @Override
    protected void initData() {
        // The union row is shown or hidden each time initData runs, based only on whether
        // Utlis.isEmp reports the union url from ErBanApp.initBean as empty.
        if (Utlis.isEmp(ErBanApp.initBean.getUnion_url())) {
            rlWdgh.setVisibility(View.GONE);
        } else {
            rlWdgh.setVisibility(View.VISIBLE);
        }

        UserManager.getInstance().initUserBean(false, new UserManager.UserLoginListener() {
            @Override
            public void success(Object object) {
                GlideUtil.getInstance().loadCircleImage(getContext(), imgFace, UserManager.getInstance().getUserBean().gethead());
                tvName.setText(UserManager.getInstance().getUserBean().getNick_name());
                tvCode.setText(String.format(getString(R.string.id_, UserManager.getInstance().getUserBean().getUser_uid() + "")));
                if (UserManager.getInstance().getUserBean().getActive_certify() == 0) {
                    //未认证
                    tvRzIs.setText(R.string.my_center_wcrzlzq);
                } else {
                    tvRzIs.setText(R.string.my_center_yrz);
                }
                PublicApi.getFriendsCounts(new ResponseListener() {
                    @Override
                    public void success(Object object) {
                        tvGz.setText(UserManager.getInstance().getUserBean().getFollows_count() + "");
                        tvFs.setText(UserManager.getInstance().getUserBean().getFans_count() + "");
                    }

                    @Override
                    public void error(String message) {

                    }
                });
            }

            @Override
            public void error(String message) {

            }
        });
        getNoticeNum();

    }

    /**
     * Each id listed here has a matching case in the switch below; a new clickable row needs both
     * an entry here and a case there.
     */
    @OnClick({R.id.iv_user, R.id.rl_gz, R.id.rl_fs, R.id.rl_cfdj,
            R.id.rl_cy, R.id.rl_fk, R.id.rl_dhm, R.id.rl_lxwm, R.id.rl_wdxz, R.id.rl_wdgh, R.id.rl_diygx, R.id.rl_xheiw, R.id.rl_sz, R.id.rl_gxsc, R.id.rl_zj, R.id.iv_to_sign, R.id.rl_wdqb})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_wdgh://公会
                // The union url is fetched fresh on every tap instead of reusing the value from
                // initBean; a failed request leaves the tap with no effect.
                PublicApi.getUnionUrl(new ResponseListener() {
                    @Override
                    public void success(Object object) {
                        String url = (String) object;

                        // The last character of BaseUrl is dropped before the path is appended;
                        // for a base ending in "/" and a path starting with "/", such as "X/" and
                        // "/p", the result is "X/p".
                        LauncherActivity.goToGonghuiActivity(Api.BaseUrl.substring(0, Api.BaseUrl.length() - 1) + url, getContext());
                    }

                    @Override
                    public void error(String message) {

                    }
                });

                break;
            case R.id.rl_sz://设置
                LauncherActivity.goToSetting(getContext());
                break;
            case R.id.rl_xheiw:
                LauncherActivity.goToXhwActivity(getContext());
                break;
            case R.id.rl_diygx:
                LauncherActivity.goToMyWoDeBeiBaoActivity(getActivity());
                break;
            case R.id.rl_wdxz://我的勋章
                // Passes the static UserManager.user_id, not a value from the user bean.
                LauncherActivity.goToXunZhangActivity(getActivity(), UserManager.user_id);
                break;
            case R.id.rl_wdqb://我的钱包
                LauncherActivity.goToMyQianBaoActivity(getContext());
                break;
            case R.id.rl_lxwm://联系我们
                LauncherActivity.goToHelpAndFeedbackActivity(getContext());
                break;
            case R.id.rl_dhm:
                LauncherActivity.goToRedeemCodeActivity(getContext());
                break;
            case R.id.iv_user://个人用户头像点击事件
                LauncherActivity.goToUserHomeActivity(getActivity(), UserManager.user_id);
                break;
            case R.id.rl_gz://个人用户关注
                // The string argument separates the two entries into the same activity: "1" from
                // this row and "2" from the fans row.
                LauncherActivity.goToGuanXiActivity(getContext(), "1");
                break;
            case R.id.rl_fs://个人用户粉丝
                // The fan badge is hidden locally before navigating; the next getNoticeNum call
                // shows it again if the server still reports a count above 0.
                tvFans.setVisibility(View.GONE);
                LauncherActivity.goToGuanXiActivity(getContext(), "2");
                break;
            case R.id.rl_cfdj:
                LauncherActivity.goToWeathRankLIstActivity(getContext());
                break;
            case R.id.rl_fk://个人用户访客
                // Same pattern as the fan badge: hidden now, restored by a later notice request if
                // the browse count is still positive.
                tvBrowse.setVisibility(View.GONE);
                LauncherActivity.goToFangKeActivity(getContext());
                break;
            case R.id.rl_cy:
                // Only a user whose active_certify is 0 is sent to the authentication screen; for
                // any other value the tap does nothing.
                if (UserManager.getInstance().getUserBean().getActive_certify() == 0) {
                    //未认证
                    LauncherActivity.goToAuthenticationWei(getContext());
                }
                break;
            case R.id.rl_zj://个人用户足迹
                LauncherActivity.goToZuJiActivity(getContext());
                break;
            case R.id.rl_gxsc:
                LauncherActivity.goToDIYMallActivity(getContext(), "mall");
                break;
            case R.id.iv_to_sign://签到
                // On success the response is cast to SiginInBean; the icon changes only when the
                // today flag is 1, but the dialog is shown for every successful response.
                PublicApi.getSingIn(new ResponseListener() {
                    @Override
                    public void success(Object object) {
                        siginInBean = (SiginInBean) object;
                        if (siginInBean.getIs_today_check_signin() == 1) {
                            toSignIv.setImageDrawable(getResources().getDrawable(R.drawable.my_center_signed));
                        }
                        NewUserSignInDialog userSignInDialog = new NewUserSignInDialog(siginInBean);
                        userSignInDialog.show(getFragmentManager());
                    }

                    @Override
                    public void error(String message) {

                    }
                });
                break;
        }
    }

    @Override
    protected void mainEven(MessageBean messageBean) {
        super.mainEven(messageBean);
        // Code 8 reruns all of initData, including union row visibility, the bean reload and the
        // notice request; code 9 only re-reads certification from the cached bean with no request;
        // other codes get only the base class handling.
        switch (messageBean.getMes_code()) {
            case 8://更新用户信息
                initData();
                break;
            case 9://更新是否认证
                if (UserManager.getInstance().getUserBean().getActive_certify() == 0) {
                    //未认证
                    tvRzIs.setText(R.string.my_center_wcrzlzq);
                } else {
                    tvRzIs.setText(R.string.my_center_yrz);
                }
                break;
        }
    }


    /**
     * Fetches badge counts and sets each badge on its own; an error leaves both badges as they
     * were.
     */
    private void getNoticeNum() {
        PublicApi.getNoticeNum(new ResponseListener() {
            @Override
            public void success(Object object) {
                NoticeNumBean noticeNumBean = (NoticeNumBean) object;
                // A browse count of 3 shows the badge with the plus_num text formatted with 3; a
                // count of 0 or below hides it.
                if (noticeNumBean.getBrowse() > 0) {
                    tvBrowse.setVisibility(View.VISIBLE);
                    tvBrowse.setText(getResources().getString(R.string.plus_num, noticeNumBean.getBrowse()));
                } else {
                    tvBrowse.setVisibility(View.GONE);
                }
                // The fan badge follows the same rule as the browse badge, using the friends count
                // from the same response.
                if (noticeNumBean.getFriends() > 0) {
                    tvFans.setVisibility(View.VISIBLE);
                    tvFans.setText(getResources().getString(R.string.plus_num, noticeNumBean.getFriends()));
                } else {
                    tvFans.setVisibility(View.GONE);
                }
            }

            @Override
            public void error(String message) {

            }
        });
    }
}

/*
 * Settings screen that routes a set of rows through one click handler, shows the cache size, and
 * keeps a call switch in step with the server. initView finds the views, starts a background
 * thread that measures the cache and posts the result to the handler, then sets visibility and
 * switch state from the UserManager user bean before it attaches the switch listener. Each
 * onResume re-fetches account data and stores the bound phone, which the password row checks
 * before it decides whether to ask for binding first. mainEven refreshes the certification label
 * when a message with code 9 arrives.
 */
package com.solvimex.bilinxing.business.my.setting;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.bean.ShareBindBean;
import com.solvimex.bilinxing.dialog.JaZhangSuoDialog;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.manager.BuryingPointManager;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.util.SharedPreferenceUtil;
import com.solvimex.bilinxing.util.Utlis;
import com.solvimex.bilinxing.util.manager.CleanUtils;
import com.solvimex.bilinxing.widget.BaisTitleDialog;
import com.solvimex.bilinxing.widget.BaseSystemTitleDialog;

public class SettingActivity extends MyActivity{

    private ImageView imgIcons;
    private TextView tv_bd_sf;
    private View view2;
    private ImageView imgIcon;
    private TextView tvHuicun;
    private TextView mPasswordTv;
    private Switch aSwitch;
    private RelativeLayout rlOrder;
    private LinearLayout llAboutBlx;
    private TextView tvAboutBlx;
    private RelativeLayout rlSettingSgmm;
    private RelativeLayout rlSettingYjfk;
    private RelativeLayout rlSettingHmd;
    private RelativeLayout rlSettingQchc;
    private RelativeLayout rlSettingZhbd;
    private RelativeLayout rlSettingSfrz;


    /**
     * Bound phone from the latest account-init response. While Utlis.isEmp reports it empty, the
     * password row opens the bind prompt instead of the register flow. An error response leaves
     * the previous value in place.
     */
    private String phone;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_setting;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title_bar;
    }

    @Override
    protected void initView() {
        rlSettingZhbd = (RelativeLayout)findViewById(R.id.rl_setting_zhbd);
        imgIcons = (ImageView)findViewById(R.id.img_icons);
        rlSettingSfrz = (RelativeLayout)findViewById(R.id.rl_setting_sfrz);
        tv_bd_sf = (TextView)findViewById(R.id.tv_bd_sf);
        rlSettingSgmm = (RelativeLayout)findViewById(R.id.rl_setting_sgmm);
        view2 = findViewById(R.id.view_2);
        rlSettingHmd = (RelativeLayout)findViewById(R.id.rl_setting_hmd);
        rlSettingYjfk = (RelativeLayout)findViewById(R.id.rl_setting_yjfk);
        imgIcon = (ImageView)findViewById(R.id.img_icon);
        rlSettingQchc = (RelativeLayout)findViewById(R.id.rl_setting_qchc);
        tvHuicun = (TextView)findViewById(R.id.tv_huicun);
        mPasswordTv = (TextView)findViewById(R.id.password_tv);
        aSwitch = (Switch)findViewById(R.id.switch1);
        rlOrder = (RelativeLayout)findViewById(R.id.rl_order);
        llAboutBlx = (LinearLayout)findViewById(R.id.llAboutBlx);
        tvAboutBlx = (TextView)findViewById(R.id.tvAboutBlx);
        rlSettingManyLanguage = (RelativeLayout)findViewById(R.id.rlSettingManyLanguage);
        // The title bar background is made transparent, so the layout behind it shows through.
        getTitleBar().setBackgroundColor(getResources().getColor(R.color.transparent));


        PublicApi.getUseSetInfo();
        //获取缓存大小
        childThread = new ChildThread();
        childThread.start();
        String mkfNum=(String) SharedPreferenceUtil.get(getContext(), "setForceDisableAEC_s", "0");
        // User-bean reads are wrapped so that an exception is only logged, and the about text and
        // switch listener below are still set up.
        try {
            if (UserManager.getInstance().getUserBean()!= null) {
                if (UserManager.getInstance().getUserBean().getActive_certify() == 1) {
                    tv_bd_sf.setVisibility(View.VISIBLE);
                } else {
                    tv_bd_sf.setVisibility(View.GONE);
                }
                // The switch is checked only when call_open_status is exactly "0". A null or any
                // other value leaves it unchecked.
                aSwitch.setChecked("0".equals(UserManager.getInstance().getUserBean().getCall_open_status()));
                // The order row is hidden only when is_call_user is "0". A null or any other value
                // shows it.
                rlOrder.setVisibility("0".equals(UserManager.getInstance().getUserBean().getIs_call_user()) ? View.GONE:View.VISIBLE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        tvAboutBlx.setText(getString(R.string.main_my_about)+getString(R.string.app_name));
        // The listener is attached after the initial setChecked, so filling in the stored state
        // does not trigger a postCallSetSwitch request.
        addListener();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The account data is requested on every resume, so the phone is fresh after returning
        // from the bind screen.
        requestData();
    }

    @Override
    protected void backgroundEven(MessageBean bean) {

    }

    @Override
    protected void mainEven(MessageBean bean) {
        // Only code 9 is handled. It repeats the certification-label logic from initView, and
        // nothing changes while the user bean is null.
        if (bean.getMes_code() == 9) {
            if (UserManager.getInstance().getUserBean()!= null) {
                if (UserManager.getInstance().getUserBean().getActive_certify() == 1) {
                    tv_bd_sf.setVisibility(View.VISIBLE);
                } else {
                    tv_bd_sf.setVisibility(View.GONE);
                }
            }
        }
    }


    /**
     * Fetches account data and stores its phone. When the phone is empty, the password label is
     * replaced with main_my_sdmm. A non-empty phone leaves the label as it was, and errors are
     * ignored.
     */
    private void requestData() {
        PublicApi.getAccountInit(new ResponseListener() {
            @Override
            public void success(Object obj) {
                ShareBindBean response = (ShareBindBean) obj;
                phone = response.getPhone();
                if(Utlis.isEmp(phone)){
                    mPasswordTv.setText(getString(R.string.main_my_sdmm));
                }
            }

            @Override
            public void error(String msg) {
            }
        });
    }

    /**
     * Compared against resultCode, not requestCode, in onActivityResult.
     */
    private static final int REQUESTCODE = 188;



    /**
     * Computes the total cache size string and sends it to the handler as message 109 with the
     * size in obj. If CleanUtils throws, the exception is only logged and no message is sent.
     */
    private class ChildThread extends Thread {
        public void run() {
            super.run();
            try {
                String size = CleanUtils.getTotalCacheSize(getContext());
                Message message = new Message();
                message.what=109;
                message.obj = size;
                handler.sendMessage(message);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * The handler is created while the activity is constructed on the main thread, so
     * handleMessage runs there and may touch views. It ignores every what except 109, and it skips
     * the update once tvHuicun is null.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == 109){
                String size = (String) msg.obj;
                if (tvHuicun == null) {
                    return;
                }
                tvHuicun.setText(size);
            }
        }
    };
    /**
     * Kept only so onDestroy can find it. The thread is started once, in initView.
     */
    private SettingActivity.ChildThread childThread;
    private RelativeLayout rlSettingManyLanguage;
    /**
     * One handler serves all fourteen ids and picks the action by view id.
     * SettingActivity_ViewBinding attaches it to each view with debouncing.
     */
    @OnClick({R.id.btn_logout,R.id.rl_setting_zhbd,R.id.rl_setting_ppsz,R.id.rl_setting_sgmm,R.id.rl_setting_hmd,
            R.id.rl_setting_jzs,R.id.rl_setting_sfrz,R.id.rl_setting_yjfk,R.id.rl_setting_skms,R.id.rl_setting_qchc,R.id.rl_delete_account,R.id.llAboutBlx,R.id.rlSettingManyLanguage,R.id.rlCloseFriendSetting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_logout:
                //登出
                showLoading();
                UserManager.getInstance().logout(new ResponseListener() {
                    @Override
                    public void success(Object obj) {
                        LoadingDialog.stop();
                    }

                    @Override
                    public void error(String msg) {
                        LoadingDialog.stop();
                        toast(msg);
                    }
                });
                finish();
                break;
            case R.id.rl_setting_zhbd://账号绑定
                LauncherActivity.goToBindActivity(this);
                break;
            case R.id.rl_setting_ppsz://赠送设置
                LauncherActivity.goToGiftSettingActivity(getContext());
                break;
            case R.id.rl_delete_account:
                LauncherActivity.goToDeleteAccountNoticeActivity(getContext());
                break;
            case R.id.rl_setting_sgmm:
                //没有绑定手机时先提示绑定，否则进入设置密码
                if(Utlis.isEmp(phone)){
                    BaseSystemTitleDialog systemTitleDialog = new BaseSystemTitleDialog();
                    systemTitleDialog.setCon(getString(R.string.main_my_sdmmxybdsjhkqbdb));
                    systemTitleDialog.setyClick(getString(R.string.logon_actionbar_qx), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            systemTitleDialog.dismiss();
                        }
                    });
                    systemTitleDialog.setzClick(getString(R.string.logon_button_qd), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LauncherActivity.goToBindActivity(SettingActivity.this);
                            systemTitleDialog.dismiss();

                        }
                    });
                    systemTitleDialog.show(getSupportFragmentManager());
                }else{
                    // With a phone bound, account data is fetched again to get the area code. The
                    // register screen then opens in mode "3" with that code. A null response or an
                    // error only shows a toast.
                    PublicApi.getAccountInit(new ResponseListener() {
                        @Override
                        public void success(Object obj) {
                            ShareBindBean response = (ShareBindBean) obj;
                            if(response != null) {
                                String country_code = response.getArea_code();
                                LauncherActivity.goToRegisterActivity(SettingActivity.this, "3",country_code);
                            }else{
                                ToastUtils.show("数据异常");
                            }
                        }
                        @Override
                        public void error(String msg) {
                            ToastUtils.show("数据异常");
                        }
                    });



                }

                break;
            case R.id.rl_setting_hmd:
                LauncherActivity.goToUserHeiMingd(this);
                break;
            case R.id.rl_setting_jzs:{
              // "is_dialog" defaults to "0", so the first visit shows the intro dialog. Confirming
              // it stores "1" and opens goToJzsActivity. Later visits skip the dialog and go by
              // the stored password.
              String isDialog = (String) SharedPreferenceUtil.get(getContext(),"is_dialog","0");
                if("0".equals(isDialog.toString())){
                    JaZhangSuoDialog dialog = new JaZhangSuoDialog();
                    dialog.setCon(getString(R.string.jzsts));
                    dialog.setyClick(getString(R.string.logon_actionbar_qx), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.setzClick(getString(R.string.logon_button_qd), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SharedPreferenceUtil.put(getContext(),"is_dialog","1");
                            LauncherActivity.goToJzsActivity(getActivity());
                            dialog.dismiss();
                        }
                    });
                    dialog.show(getSupportFragmentManager());
                    // The return leaves onViewClicked while the dialog is showing, so the password
                    // branch below does not run on this click.
                    return;
                }
                // A missing value reads as "0", which opens goToJzsActivity. Any other stored
                // number opens goToJiaZhangSettingActivity under the PIN check.
                String pwd = (String) SharedPreferenceUtil.get(getContext(), "password","0");
                if(Integer.parseInt(pwd.toString())==0){
                    LauncherActivity.goToJzsActivity(getActivity());
                }else{
                    LauncherActivity.goToJiaZhangSettingActivity(getActivity());
                    // The parent settings open behind the PIN check, which closes only on the right PIN.
                    LauncherActivity.goToShuRuJiaMiMaActivity(getActivity());
                }


              }
                break;
            case R.id.rl_setting_sfrz://身份认证
                // With a null user bean nothing opens. active_certify 1 opens
                // goToAuthenticationYi, and any other value opens goToAuthenticationWei.
                if(UserManager.getInstance().getUserBean()!=null){
                    if (UserManager.getInstance().getUserBean().getActive_certify()==1){
                        LauncherActivity.goToAuthenticationYi(SettingActivity.this);
                    }else{
                        LauncherActivity.goToAuthenticationWei(getContext());
                    }
                }

                break;
            case R.id.rl_setting_yjfk://意见反馈
                LauncherActivity.goToOpinion(this);
                break;
            case R.id.rl_setting_skms:
                LauncherActivity.goToSKSelectActivity(getContext());
                break;
            case R.id.rl_setting_qchc://清除缓存
                // The dialog is shown before its listeners are set. The left button, labelled
                // cancel, only dismisses it.
                BaisTitleDialog baisTitleDialog = new BaisTitleDialog();
                baisTitleDialog.setTvContent(getString(R.string.dt_dialog_qkhc));
                baisTitleDialog.show(getSupportFragmentManager());
                baisTitleDialog.setYesOnclickListener(getString(R.string.logon_actionbar_qx), true, new BaisTitleDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        baisTitleDialog.dismiss();
                    }
                });

                baisTitleDialog.setNoOnclickListener(getString(R.string.logon_button_qd), true, new BaisTitleDialog.onNoOnclickListener() {
                    @Override
                    public void onNoClick() {
                        // After clearing, the label is set straight to "0.0B" rather than measured
                        // again.
                        clearCache();
                        tvHuicun.setText("0.0B");
                        baisTitleDialog.dismiss();
                    }
                });
                break;
            case R.id.llAboutBlx:
                Bundle bundle = new Bundle();
                // An analytics event is sent to Firebase through BuryingPointManager before the
                // about screen opens.
                bundle.putString("my_about_we", getString(R.string.analytics_dianjiguanyuwomen));
                BuryingPointManager.getInstance().firebaseReport(getActivity(), getFirebaseAnalytics(), "my_about_bundle", getString(R.string.analytics_dianjiguanyuwomen), bundle);
                LauncherActivity.goToCustomServiceActivity(getActivity());
                break;
            case R.id.rlSettingManyLanguage:
                LauncherActivity.goToLanguageSetting(SettingActivity.this);
                break;
            case R.id.rlCloseFriendSetting:
                LauncherActivity.goToCloseFriendSetting(SettingActivity.this);
                break;
        }
    }

    private void addListener() {
        aSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked sends "0" and unchecked sends "1", the same mapping initView reads. On
                // success the stored status is copied from isChecked. The
                // switch is then set from it, and CompoundButton only notifies on an actual
                // change, so equal values cause no second post.
                PublicApi.postCallSetSwitch(isChecked ? "0" : "1", new ResponseListener() {
                    @Override
                    public void success(Object obj) {
                        if (UserManager.getInstance().getUserBean()!= null) {
                            UserManager.getInstance().getUserBean().setCall_open_status(isChecked ? "0" : "1");
                            aSwitch.setChecked("0".equals(UserManager.getInstance().getUserBean().getCall_open_status()));
                        }
                    }

                    @Override
                    public void error(String msg) {
                        // The listener is removed before the switch is reverted. Otherwise
                        // setChecked(!isChecked) would fire onCheckedChanged and post the opposite
                        // value. addListener then reattaches it.
                        aSwitch.setOnCheckedChangeListener(null);
                        aSwitch.setChecked(!isChecked);
                        addListener();
                    }
                });

            }
        });
    }


    /**
     * 设置回音消除
     */
    public void changeMKF() {
        // Flips "setForceDisableAEC_s": a stored "0" becomes "1", and any other value, including
        // "1", becomes "0". The new value is written through the application context.
        String mkf_string = (String) SharedPreferenceUtil.get(getContext(), "setForceDisableAEC_s", "0");
        //进方法默认关闭
        String mkf = "0";
        if (mkf_string.equals("0")) {
            mkf = "1";
        }
        SharedPreferenceUtil.put(getApplicationContext(), "setForceDisableAEC_s", mkf);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Shows the password-changed toast when a returning screen reports result code 188.
        if(resultCode ==REQUESTCODE){
            ToastUtils.show(getString(R.string.main_my_cjmmcg));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any queued message 109, so a late cache-size result is not delivered after
        // destruction. The thread itself is not stopped.
        if(handler !=null && childThread !=null){
            handler.removeCallbacks(childThread);
            handler.removeMessages(109);
        }

    }
    /**
     * The internal cache and internal files are cleared every time. The two webview databases are
     * deleted only while external storage reports MEDIA_MOUNTED.
     */
    private void clearCache(){
        //清除缓存
        CleanUtils.cleanInternalCache();
        CleanUtils.cleanInternalFiles();
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            //清除数据库
            CleanUtils.cleanInternalDbByName("webview.db");
            CleanUtils.cleanInternalDbByName("webviewCache.db");
        }
    }
}

/*
 * Shows whether the account is linked to one third-party login and lets the user change that.
 * fromType comes from the launching Intent's bundle and picks the provider, and type holds the
 * current linked state. initView reads both, draws the screen through setBtnData and registers a
 * Facebook token listener. A tap on the button either asks to unlink or starts the provider's
 * sign-in. LINE and Google results return through onActivityResult and Facebook's through the
 * listener, and all three reach requestBindAndUnBind. Each successful server reply flips type,
 * redraws the screen and sets an activity result for the caller.
 */
package com.solvimex.bilinxing.business.my.bind;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.hjq.bar.TitleBar;
import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.business.login.ThirdLoginManager;
import com.solvimex.bilinxing.listener.ShareCallBack;
import com.solvimex.bilinxing.util.InstallUtils;
import com.solvimex.bilinxing.util.manager.ShareBindManager;
import com.solvimex.bilinxing.widget.BaisTitleDialog;
import com.linecorp.linesdk.auth.LineLoginResult;

public class BindWeiXinActivity extends MyActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.img_weixin_icon)
    ImageView imgWeixinIcon;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_type2)
    TextView tv_type2;
    @BindView(R.id.tv_bd_weixin)
    TextView tvBdWeixin;

    //1-微信 2-line 3-face  4-gg
    private String fromType;
    /**
     * "1" when linked, "2" when not. setBtnData reads it, and every server callback rewrites it
     * after a request.
     */
    private String type;
    private Bundle bundle;

    /**
     * Key of the Bundle extra that callers must put in the Intent; FROM_TYPE and TYPE are keys
     * inside that Bundle, not in the Intent itself.
     */
    public static final String FROM_BUNDLE = "from_bundle";
    public static final String FROM_TYPE = "from_type";
    public static final String TYPE = "type";

    /**
     * Facebook callback manager taken from ThirdLoginManager. onActivityResult must feed it every
     * result so the listener set in initView is called.
     */
    private CallbackManager callbackManager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_wei_xin;
    }

    @Override
    protected void initView() {
        // Without the bundle, fromType and type stay null and nothing is drawn. A later tap would
        // then switch on a null String and throw NullPointerException.
        bundle = getIntent().getBundleExtra(FROM_BUNDLE);
        if (bundle != null) {
            fromType = bundle.getString(FROM_TYPE);
            type = bundle.getString(TYPE);
            setBtnData();
        }

        ThirdLoginManager.getInstance().initThirdLogin(this);
        callbackManager = ThirdLoginManager.getInstance().getFaceBookCallbackManager();
        // The Facebook flow reports its token here rather than in onActivityResult. "1" asks for a
        // bind, and "5" is the source this class uses for Facebook, the same one the unlink path
        // passes.
        ThirdLoginManager.getInstance().setFacebookLoginResultListener(new ThirdLoginManager.FacebookLoginResultListener() {
            @Override
            public void callback(AccessToken token) {
                String t = token.getToken();
                String userId = token.getUserId();
                requestBindAndUnBind("1", "5", t, userId);
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarded first and for every request code, so the Facebook SDK can pick out its own
        // request before the Google and LINE checks below.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        // 2: Google sign-in, 4: LINE login
        if (requestCode == 2) {
            // getResult throws ApiException when sign-in failed. On success the ID token and
            // account id go to the server with source "6", the code this class uses for Google.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                GoogleSignInAccount account = task.getResult(ApiException.class);
                String idToken = account.getIdToken();
                String userId = account.getId();
                requestBindAndUnBind("1", "6", idToken, userId);
            } catch (ApiException e) {
                switch (e.getStatusCode()) {
                    // canceled
                    case 16:
                        ToastUtils.show(getString(R.string.logon_actionbar_qx));
                        break;
                    default:
                        ToastUtils.show(getString(R.string.common_wlcw));
                }
            }
        } else if (requestCode == 4) {
            // Only SUCCESS sends the access token and LINE user id, with source "7". CANCEL and
            // AUTHENTICATION_AGENT_ERROR share the cancel message, and every other code shows the
            // generic one.
            LineLoginResult result = ThirdLoginManager.getInstance().getLineLoginResult(data);
            switch (result.getResponseCode()) {
                case SUCCESS:
                    String token = result.getLineCredential().getAccessToken().getTokenString();
                    String i = result.getLineProfile().getUserId();
                    requestBindAndUnBind("1", "7", token, i);
                    break;
                // canceled
                case CANCEL:
                case AUTHENTICATION_AGENT_ERROR:
                    ToastUtils.show(getString(R.string.logon_actionbar_qx));
                    break;
                default:
                    ToastUtils.show(getString(R.string.common_wlcw));
            }
        }

    }

    /**
     * Branches first on provider, then on linked state: type "1" unlinks and type "2" links.
     * WeChat is handled here through ShareBindManager directly. The other three providers go
     * through requestBindAndUnBind, at once when unlinking or after their sign-in returns. Values
     * of fromType or type outside these cases do nothing.
     */
    @OnClick(R.id.tv_bd_weixin)
    public void onViewClicked() {
        switch (fromType) {
            case "1":
                if (type.equals("1")) {
                    // The yes listener carries the cancel label and only dismisses. The no
                    // listener carries the confirm label and performs the unlink.
                    BaisTitleDialog baisTitleDialog = new BaisTitleDialog();//不绑定dialog
                    baisTitleDialog.setTvContent(getString(R.string.main_my_qdyjcbd));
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
                            baisTitleDialog.dismiss();
                            // Unlink request with act_type "2" and source "2", the source used for
                            // WeChat. Token, id and the last argument are empty, as in the other
                            // unlinks.
                            ShareBindManager.Bind(getActivity(), "2", "2", "", "", "", new ShareCallBack() {
                                @Override
                                public void Share(String s) {
                                    // Reply "1" means success: type becomes "2", the local WeChat
                                    // link is dropped, the screen redraws and result 100 reports a
                                    // change. Any other reply keeps type "1" and leaves the screen
                                    // as it was.
                                    if (s.equals("1")) {
                                        type = "2";
                                        ToastUtils.show(getString(R.string.main_my_jbcg));
                                        ShareBindManager.getInstance().unbindw(getActivity(), "weixin");
                                        setBtnData();
                                        setResult(100);
                                    } else {
                                        type = "1";
                                        ToastUtils.show(getString(R.string.main_my_wlyc));
                                    }
                                }
                            });

                        }
                    });
                } else if (type.equals("2")) {
                    // Linking WeChat needs the app installed. Without it the method returns before
                    // ShareBindManager is contacted.
                    if (!InstallUtils.isInstallApp(this, "weixin")) {
                        ToastUtils.show(getString(R.string.main_my_nhmyazdsfqqwaz));
                        return;
                    }
                    ShareBindManager.getInstance().getShareBind(getActivity(), "weixin", "1", new ShareCallBack() {
                        @Override
                        public void Share(String s) {
                            // A successful WeChat link returns result code 101, unlike the 100 set
                            // by every other change in this class.
                            if (s.equals("1")) {
                                type = "1";
                                ToastUtils.show(getString(R.string.main_my_bdcg));
                                setBtnData();
                                setResult(101);
                            } else {
                                type = "2";
                                ToastUtils.show(getString(R.string.main_my_wlyc));
                            }
                        }
                    });
                }
                break;
            case "2":
                switch (type) {
                    case "1":
                        //解绑
                        requestBindAndUnBind("2", "7", "", "");
                        break;
                    case "2":
                        //拉取line登录
                        ThirdLoginManager.getInstance().loginLine(BindWeiXinActivity.this);
                        break;
                }
                break;
            case "3":
                switch (type) {
                    case "1":
                        //解绑
                        requestBindAndUnBind("2", "5", "", "");
                        break;
                    case "2":
                        //拉取facebook登录
                        ThirdLoginManager.getInstance().loginFacebook(BindWeiXinActivity.this);
                        break;
                }
                break;
            case "4":
                switch (type) {
                    case "1":
                        //解绑
                        requestBindAndUnBind("2", "6", "", "");
                        break;
                    case "2":
                        //拉取google登录
                        ThirdLoginManager.getInstance().loginGoogle(BindWeiXinActivity.this);
                        break;
                }
                break;
        }


    }

    /**
     * act_type "1" sends the bind request at once. act_type "2" first shows the same confirm
     * dialog as the WeChat unlink and sends only when the user confirms. source names the provider
     * ("5" Facebook, "6" Google, "7" LINE), and unlinking passes empty accessToken and openid. In
     * both cases a reply of "1" flips type, redraws and sets result 100. Any other reply restores
     * type without redrawing. Other act_type values do nothing.
     */
    private void requestBindAndUnBind(String act_type, String source, String accessToken, String openid) {
        switch (act_type) {
            case "1":
                ShareBindManager.Bind(getActivity(), act_type, source, accessToken, openid, "", new ShareCallBack() {
                    @Override
                    public void Share(String s) {
                        if (s.equals("1")) {
                            type = "1";
                            ToastUtils.show(getString(R.string.main_my_bdcg));
                            setBtnData();
                            setResult(100);
                        } else {
                            // Failure restores the unlinked state. The views were never changed,
                            // so no redraw is needed.
                            type = "2";
                        }
                    }
                });
                break;
            case "2":
                BaisTitleDialog baisTitleDialog = new BaisTitleDialog();//不绑定dialog
                baisTitleDialog.setTvContent(getString(R.string.main_my_qdyjcbd));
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
                        baisTitleDialog.dismiss();
                        // The anonymous listeners capture act_type, source, accessToken and
                        // openid, so these parameters must stay effectively final.
                        ShareBindManager.Bind(getActivity(), act_type, source, accessToken, openid, "", new ShareCallBack() {
                            @Override
                            public void Share(String s) {
                                if (s.equals("1")) {
                                    type = "2";
                                    ToastUtils.show(getString(R.string.main_my_jbcg));
                                    setBtnData();
                                    setResult(100);
                                } else {
                                    type = "1";
                                }
                            }
                        });
                    }
                });
                break;
        }

    }

    /**
     * Redraws the title, icon, both description lines and the button label from fromType and type.
     * WeChat uses its own fixed strings. LINE, Facebook and Google share format strings whose
     * placeholder gets the provider name, and their button labels are built by concatenation.
     * Drawables ending in ybd go with type "1" and wbd with "2". The title is set whenever
     * fromType matches, even if type matches no case.
     */
    private void setBtnData() {
        switch (fromType) {
            case "1":
                getTitleBar().setTitle(getString(R.string.bind_weixin));
                switch (type) {
                    case "1":
                        imgWeixinIcon.setBackgroundResource(R.drawable.bangding_weixin_ybd);
                        tv_type.setText(getString(R.string.main_my_nycgbdwx));
                        tv_type2.setText(getString(R.string.main_my_nkzjtgwxdlzh));
                        tvBdWeixin.setText(getResources().getString(R.string.jbwx));
                        break;
                    case "2":
                        imgWeixinIcon.setBackgroundResource(R.drawable.bangding_weixin_wbd);
                        tv_type.setText(getString(R.string.main_my_ndqzwbdwx));
                        tv_type2.setText(getString(R.string.main_my_bdwxkksdlbtszhaq));
                        tvBdWeixin.setText(getResources().getString(R.string.bd));
                        break;
                }
                break;
            case "2":
                // Title is the provider name followed by bind_w; Facebook and Google build theirs
                // the same way.
                getTitleBar().setTitle(getString(R.string.main_my_bangding_line) + getString(R.string.bind_w));
                switch (type) {
                    case "1":
                        // String.format puts the provider name, here the LINE string, into the
                        // shared format string's placeholder; the other providers reuse the same
                        // four formats.
                        tv_type.setText(String.format(getString(R.string.main_my_bangding_nycgbdxxx), getString(R.string.main_my_bangding_line)));
                        tv_type2.setText(String.format(getString(R.string.main_my_bangding_nkzjtgxxxdl), getString(R.string.main_my_bangding_line)));
                        imgWeixinIcon.setBackgroundResource(R.drawable.bangding_line_ybd);
                        tvBdWeixin.setText(getString(R.string.bind_jiebang) + getString(R.string.main_my_bangding_line));
                        break;
                    case "2":
                        tv_type.setText(String.format(getString(R.string.main_my_bangding_ndqzswbdxxx), getString(R.string.main_my_bangding_line)));
                        tv_type2.setText(String.format(getString(R.string.main_my_bangding_bdxxxkksdlbtszhaq), getString(R.string.main_my_bangding_line)));
                        imgWeixinIcon.setBackgroundResource(R.drawable.bangding_line_wbd);
                        tvBdWeixin.setText(getString(R.string.bind_w) + getString(R.string.main_my_bangding_line));

                        break;
                }
                break;
            case "3":
                getTitleBar().setTitle(getString(R.string.main_my_bangding_fackbook) + getString(R.string.bind_w));
                switch (type) {
                    case "1":
                        tv_type.setText(String.format(getString(R.string.main_my_bangding_nycgbdxxx), getString(R.string.main_my_bangding_fackbook)));
                        tv_type2.setText(String.format(getString(R.string.main_my_bangding_nkzjtgxxxdl), getString(R.string.main_my_bangding_fackbook)));
                        imgWeixinIcon.setBackgroundResource(R.drawable.bangding_facebook_ybd);
                        tvBdWeixin.setText(getString(R.string.bind_jiebang) + getString(R.string.main_my_bangding_fackbook));
                        break;
                    case "2":
                        tv_type.setText(String.format(getString(R.string.main_my_bangding_ndqzswbdxxx), getString(R.string.main_my_bangding_fackbook)));
                        tv_type2.setText(String.format(getString(R.string.main_my_bangding_bdxxxkksdlbtszhaq), getString(R.string.main_my_bangding_fackbook)));
                        imgWeixinIcon.setBackgroundResource(R.drawable.bangding_facebook_wbd);
                        tvBdWeixin.setText(getString(R.string.bind_w) + getString(R.string.main_my_bangding_fackbook));
                        break;
                }
                break;
            case "4":
                getTitleBar().setTitle(getString(R.string.main_my_bangding_google) + getString(R.string.bind_w));
                switch (type) {
                    case "1":
                        tv_type.setText(String.format(getString(R.string.main_my_bangding_nycgbdxxx), getString(R.string.main_my_bangding_google)));
                        tv_type2.setText(String.format(getString(R.string.main_my_bangding_nkzjtgxxxdl), getString(R.string.main_my_bangding_google)));
                        imgWeixinIcon.setBackgroundResource(R.drawable.bangding_google_ybd);
                        tvBdWeixin.setText(getString(R.string.bind_jiebang) + getString(R.string.main_my_bangding_google));
                        break;
                    case "2":
                        tv_type.setText(String.format(getString(R.string.main_my_bangding_ndqzswbdxxx), getString(R.string.main_my_bangding_google)));
                        tv_type2.setText(String.format(getString(R.string.main_my_bangding_bdxxxkksdlbtszhaq), getString(R.string.main_my_bangding_google)));
                        imgWeixinIcon.setBackgroundResource(R.drawable.bangding_google_wbd);
                        tvBdWeixin.setText(getString(R.string.bind_w) + getString(R.string.main_my_bangding_google));
                        break;
                }
                break;
        }
    }

    /**
     * Both MyActivity event hooks are empty, so MessageBean events change nothing on this screen.
     */
    @Override
    protected void mainEven(MessageBean messageBean) {

    }

    @Override
    protected void backgroundEven(MessageBean messageBean) {

    }

    /**
     * Returns the same id that the titleBar field is bound to.
     */
    @Override
    protected int getTitleBarId() {
        return R.id.titleBar;
    }
}

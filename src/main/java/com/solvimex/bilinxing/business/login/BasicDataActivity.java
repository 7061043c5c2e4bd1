/*
 * Collects a new user's avatar, nickname, gender and birthday, submits them as a profile edit,
 * then re-logs in and sends the user to a system-assigned voice room or a fallback screen. On
 * start it fills the fields from the current user bean, unless the register extra is present. It
 * also fetches stock avatars and picks one at random into chooseImg. A gallery or camera pick
 * uploads the image into image_url and clears chooseImg, so submit sends chooseImg when set and
 * image_url otherwise. Submit chains profile edit, user re-init and room assignment, each starting
 * only after the previous succeeds.
 */
package com.solvimex.bilinxing.business.login;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.activity.OrderNewUserActivity;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.bean.RoomBean;
import com.solvimex.bilinxing.bean.SayHiBean;
import com.solvimex.bilinxing.business.login.cell.BtnLoginCell;
import com.solvimex.bilinxing.dialog.AgeDialog;
import com.solvimex.bilinxing.dialog.DatePickerDialog;
import com.solvimex.bilinxing.dialog.PhotoDialog;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.listener.VuleCalBack;
import com.solvimex.bilinxing.manager.BuryingPointManager;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.util.AgeUtils;
import com.solvimex.bilinxing.util.ChannelUtil;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.ImageUtil;
import com.solvimex.bilinxing.util.SharedPreferenceUtil;
import com.solvimex.bilinxing.util.Utlis;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.greenrobot.eventbus.EventBus;

/***
 * 基础信息完善
 * */
public class BasicDataActivity extends MyActivity implements PhotoDialog.PhotoLister {
    public static final int REQUEST_CODE_SELECT = 100;
    /**
     * Intent extra key; when any value is present, initView skips filling fields from the
     * logged-in user bean.
     */
    public static final String REGISTER = "register";
    @BindView(R.id.rlHead)
    RelativeLayout rlHead;
    @BindView(R.id.img_face)
    ImageView imgFace;
    @BindView(R.id.llBack)
    LinearLayout llBack;
    @BindView(R.id.clear_edit_nick_name)
    EditText clearEditNickName;
    @BindView(R.id.tv_sge)
    TextView tvSge;
    @BindView(R.id.tv_gender)
    TextView tvGender;
    @BindView(R.id.ed_yaoqm)
    EditText edYaoqm;
    @BindView(R.id.cellBtn)
    BtnLoginCell cellBtn;

    /**
     * Uploaded photo URL or the user's existing head; submit sends it only while chooseImg is
     * null.
     */
    private String image_url = null;
    /**
     * Birthday as unpadded "year-month-day" text, turned into a timestamp by AgeUtils.dateToStamp
     * on submit.
     */
    private String birthey;

    /**
     * Stock avatar URLs; empty until getHead succeeds, so setRandomHead does nothing before that.
     */
    private List<String> userHeads = new ArrayList<>();

    /**
     * Taken from the intent's "bundle" extra and sent to getUserEdit alongside the code typed into
     * edYaoqm.
     */
    private String app_invite_code = "";

    /**
     * Current picker selection, passed to the picker and replaced by each accepted result.
     */
    List<LocalMedia> images = new ArrayList<>();

    @Override
    public boolean statusBarDarkFont() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_basic_data;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick handler through
        // BasicDataActivity_ViewBinding, which looks the views up in the window's decor view.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        getTitleBar().getLeftView().setVisibility(View.GONE);
        MessageBean messageBean = new MessageBean();
        messageBean.setMes_code(3);
        // Notifies EventBus subscribers with message code 3 before this screen loads its data.
        EventBus.getDefault().post(messageBean);
        // Asynchronous; once the list arrives, a random stock avatar goes into chooseImg, which at
        // submit wins over any head prefilled into image_url below.
        getHead();

        cellBtn.setClickEnable(true);
        cellBtn.setTvLoginContent(getString(R.string.logon_icon_xyb), getResources().getColor(R.color.main_black));
        tvSge.setHint(getString(R.string.logon_description_wsz));
        // A default birthday lets the birthday check in onViewClicked pass without opening the
        // date picker.
        birthey = "2000-1-1";
        tvSge.setText("2000-1-1");
        setBackgroudStatus(false);

        initListener();

        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            app_invite_code = bundle.getString("app_invite_code");
        }

        // Registration flow: leave the fields empty instead of copying the stored profile.
        if (getIntent().getStringExtra(REGISTER) != null) {

            return;
        }

        if (UserManager.getInstance().getUserBean() == null) {

            return;
        }

        if (!Utlis.isEmp(UserManager.getInstance().getUserBean().gethead())) {
            String geihead = UserManager.getInstance().getUserBean().gethead();
            GlideUtil.getInstance().loadCircleImage(this, imgFace, geihead);
            image_url = geihead;
        }

        if (!Utlis.isEmp(UserManager.getInstance().getUserBean().getNick_name())) {
            clearEditNickName.setText(UserManager.getInstance().getUserBean().getNick_name());
        } else {
            clearEditNickName.setHint(getString(R.string.common_qssrndnc));
        }

        // Gender code as text: "2" and "1" set their labels, and "3" or any other code leaves the
        // text empty, so submit is refused until a gender is picked.
        String sex = String.valueOf(UserManager.getInstance().getUserBean().getGender());

        if (!Utlis.isEmp(sex)) {
            if ("2".equals(sex)) {
                tvGender.setText(getString(R.string.logon_actionbar_xb2));
            } else if ("1".equals(sex)) {
                tvGender.setText(getString(R.string.logon_actionbar_xb1));
            } else if ("3".equals(sex)) {
                tvGender.setHint(getString(R.string.logon_description_wsz));
            }
        }
    }

    /**
     * super is not called, so the back key never leaves this screen; it only asks the user to
     * finish the form.
     */
    @Override
    public void onBackPressed() {
        ToastUtils.show(getString(R.string.login_qwsxx));
    }

    /**
     * Both text fields switch llBack to the highlighted background while focused and back to the
     * plain one on blur.
     */
    private void initListener() {
        clearEditNickName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    setBackgroudStatus(true);
                } else {
                    setBackgroudStatus(false);
                }
            }
        });

        edYaoqm.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    setBackgroudStatus(true);
                } else {
                    setBackgroudStatus(false);
                }
            }
        });
    }

    /**
     * true gives the white background with a dark stroke, false the grey one.
     */
    private void setBackgroudStatus(boolean isSelect) {
        if (isSelect) {
            llBack.setBackground(ContextCompat.getDrawable(BasicDataActivity.this, R.drawable.shape_solid_ffffff_stroke_2f3137_cors_32));
        } else {
            llBack.setBackground(ContextCompat.getDrawable(BasicDataActivity.this, R.drawable.shape_solid_f4f5f6_cors_32));
        }
    }

    @Override
    public void onLeftClick(View v) {
        super.onLeftClick(v);
        ToastUtils.show(getString(R.string.login_qwsxx));
    }

    @OnClick({R.id.rlHead, R.id.tv_sge, R.id.tv_gender, R.id.cellBtn, R.id.tv_random})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlHead:
                new PhotoDialog(false, this).show(getSupportFragmentManager());
                break;
            case R.id.tv_gender:
                setBackgroudStatus(true);
                age();
                break;
            case R.id.tv_sge:
                setBackgroudStatus(true);
                showDialogDate();
                break;
            case R.id.cellBtn:
                // Checks run in order (avatar from either source, nickname, gender text,
                // birthday), and the first failure shows its toast and sends nothing.
                if (Utlis.isEmp(image_url) && Utlis.isEmp(chooseImg)) {
                    ToastUtils.show(getString(R.string.qsctp));
                } else if (Utlis.isEmp(clearEditNickName.getText().toString())) {
                    ToastUtils.show(getString(R.string.qzcygmz));
                } else if (Utlis.isEmp(tvGender.getText().toString())) {
                    ToastUtils.show(getString(R.string.qxzxb));
                } else if (Utlis.isEmp(birthey)) {
                    ToastUtils.show(getString(R.string.mfxzsr));
                } else {
                    LoadingDialog.show(this);
                    // Strips / : * ? < > | " and line breaks, e.g. "a/b:c?" becomes "abc".
                    String nickname = BasicDataActivity.stringFilter(clearEditNickName.getText().toString());

                    String currentBirthey = AgeUtils.dateToStamp(birthey);
                    String sex;
                    // Only the label for code 2 maps to "2"; any other text, including the code 1
                    // label, sends "1".
                    if (tvGender.getText().toString().equals(getString(R.string.logon_actionbar_xb2))) {
                        sex = "2";
                    } else {
                        sex = "1";
                    }

                    // Fixed values for profile fields this screen does not collect.
                    String height = "0";
                    String education = "";
                    String work = "";
                    String interest = "";
                    String registe_head = null;
                    // A stock avatar chosen by setRandomHead takes precedence; an uploaded photo
                    // clears chooseImg, so it falls through to image_url.
                    if (chooseImg == null) {
                        registe_head = image_url;
                    } else {
                        registe_head = chooseImg;
                    }
                    String registe_code = edYaoqm.getText().toString();

                    PublicApi.getUserEdit(nickname, currentBirthey, sex, height, education,
                            work, interest, "", registe_head, "",
                            "", registe_code, app_invite_code, new ResponseListener() {
                                @Override
                                public void success(Object data) {
                                    // Reports the completed registration to Firebase only when an
                                    // analytics instance is available.
                                    if (getFirebaseAnalytics() != null) {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("basic_data_success", "bibo_event_" + UserManager.user_id);
                                        BuryingPointManager.getInstance().firebaseReport(
                                                getActivity(), getFirebaseAnalytics(), "new_user_register_bundle", "bibo_event_" + UserManager.user_id, bundle);
                                    }
                                    // 完善基础信息后调用自登录接口
                                    UserManager.getInstance().initUserBean(true, new UserManager.UserLoginListener() {
                                        @Override
                                        public void success(Object userBean) {
                                            // Runs only after re-login succeeds; removes the "map"
                                            // entry from the "share_data" preferences.
                                            SharedPreferenceUtil.remove(BasicDataActivity.this, "share_data", "map");
                                            // The main screen is started before room assignment,
                                            // so the room, order or recommendation screen opens on
                                            // top of it.
                                            LauncherActivity.goToMainActivity(BasicDataActivity.this);
                                            // 系统分配房间
                                            PublicApi.getSystemChannelRoom(ChannelUtil.getChannel(BasicDataActivity.this), new ResponseListener() {
                                                @Override
                                                public void success(Object response) {
                                                    RoomBean bean = (RoomBean) response;
                                                    // An empty id or "0" means no room was assigned.
                                                    if (Utlis.isEmp(bean.getRoom_id()) || bean.getRoom_id().equals("0")) {
                                                        // 分配失败 判断 是跳转建单页面还是搭讪页面
                                                        if (ErBanApp.initBean.getPeiliao_status() == 1) {
                                                            // With peiliao_status 1 the user goes to the
                                                            // new-user order screen; otherwise the
                                                            // recommendation request below decides.
                                                            LauncherActivity.startActivity(BasicDataActivity.this,OrderNewUserActivity.class);
                                                        } else {
                                                            // 有推荐用户时跳转首页推荐用户页面
                                                            PublicApi.getCallUserRecommend(new ResponseListener() {
                                                                @Override
                                                                public void success(Object data) {
                                                                    // Opens the recommendation view only when the list
                                                                    // is non-empty; otherwise the user stays on the main
                                                                    // screen already started.
                                                                    SayHiBean obj = (SayHiBean) data;
                                                                    if (Utlis.hasList(obj.getUser_info())) {
                                                                        LauncherActivity.goToMainActivityWithType(BasicDataActivity.this, "ShowRecommendUser", null);
                                                                    }
                                                                }

                                                                @Override
                                                                public void error(String message) {
                                                                }
                                                            });
                                                        }
                                                    } else {
                                                        // Joins the assigned room with join_type "4" and an
                                                        // empty target_id.
                                                        Bundle bun = new Bundle();
                                                        bun.putString("join_type", "4");
                                                        bun.putString("target_id", "");
                                                        LauncherActivity.goToVoiceChatActivity(BasicDataActivity.this, bean.getRoom_id(), "", bun);
                                                    }

                                                    // Runs right after the recommendation request is
                                                    // sent, not after its reply, so that callback fires
                                                    // after this activity has finished.
                                                    LoadingDialog.stop();
                                                    finish();
                                                }

                                                @Override
                                                public void error(String message) {
                                                    // Even when assignment fails the screen closes,
                                                    // leaving the user on the main screen started above.
                                                    LoadingDialog.stop();
                                                    finish();
                                                }
                                            });
                                        }

                                        @Override
                                        public void error(String message) {
                                            // Re-login failed after the profile was saved; the
                                            // form stays open for another try.
                                            toast(message);
                                            LoadingDialog.stop();
                                        }
                                    });
                                }

                                @Override
                                public void error(String message) {
                                    // Network or general failure of the profile edit; the form
                                    // stays editable.
                                    toast(message);
                                    LoadingDialog.stop();
                                }

                                @Override
                                public void onCodeError(int code, String error) {
                                    // The server rejected the edit with a code; only its message
                                    // is shown.
                                    toast(error);
                                    LoadingDialog.stop();
                                }
                            });
                }
                break;
            case R.id.tv_random:
                // Replaces chooseImg with another stock avatar, which then wins over any uploaded
                // photo at submit.
                setRandomHead();
                break;
            default:
                break;
        }
    }

    // 获取头像列表
    private void getHead() {
        PublicApi.getUserHeadList(new ResponseListener() {
            @Override
            public void success(Object data) {
                // Unchecked cast of the server reply; on error the list stays empty and no avatar
                // is preselected.
                userHeads = (List<String>) data;
                setRandomHead();
            }

            @Override
            public void error(String message) {

            }
        });
    }

    private String chooseImg;

    // 随机取一张头像
    private void setRandomHead() {
        // The guard keeps nextInt from receiving 0, which would throw; with 5 heads the index is 0
        // to 4.
        if (Utlis.hasList(userHeads)) {
            Random random = new Random();
            int index = random.nextInt(userHeads.size());
            GlideUtil.getInstance().loadCircleImage(ErBanApp.instance, imgFace, userHeads.get(index));
            chooseImg = userHeads.get(index);
        }
    }

    // 正则表达式过滤特殊字符
    public static String stringFilter(String str) throws PatternSyntaxException {
        // Inside the character class "\:" is an escaped colon, so backslashes themselves are kept.
        String regEx = "[/\\:*?<>|\"\r\n]";
        Pattern p = Pattern.compile(regEx);
        return p.matcher(str).replaceAll("");
    }

    /**
     * Gender picker: the chosen value becomes tvGender's text, and closing the dialog restores the
     * plain background.
     */
    private void age() {
        AgeDialog ageDialog = new AgeDialog();
        ageDialog.show(getSupportFragmentManager());
        ageDialog.setOnTaskLine(new VuleCalBack() {
            @Override
            public void finsh(String val) {
                tvGender.setText(val);
                ageDialog.dismiss();
            }
        });

        ageDialog.setOnGenderDismissListener(new AgeDialog.OnGenderDismissListener() {
            @Override
            public void callback() {
                setBackgroudStatus(false);
            }
        });
    }

    private final void showDialogDate() {
        // The date picker is built on this activity and only its final selection is handled.
        DatePickerDialog dialog = new DatePickerDialog.Builder(this, 45, 0, 0)
                .setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(int[] data) {
                        // Parts are joined without padding, e.g. {1995, 3, 7} gives "1995-3-7",
                        // the same form as the "2000-1-1" default.
                        birthey = data[0] + "-" + data[1] + "-" + data[2];
                        int age = data[0];
                        try {
                            tvSge.setText(birthey);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void setCurrentItem(int year, int month, int day) {
                    }
                }).create();

        // Restores the plain background however the picker is closed.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                setBackgroudStatus(false);
            }
        });

        dialog.show();
    }

    @Override
    public void onPSwtx() {
    }

    @Override
    public void onPSv() {
    }

    @Override
    public void onXC() {
        // Opens the image picker with the current selection; differs from onPS only in the second
        // argument to onAddPicClick.
        ImageUtil.getInstance().onAddPicClick(this, true, SelectMimeType.ofImage(), false, images);
    }

    @Override
    public void onPS() {

        ImageUtil.getInstance().onAddPicClick(this, false, SelectMimeType.ofImage(), false, images);
    }

    @Override
    public void onSC() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on a successful result with data from the gallery or camera request codes.
        if (resultCode == RESULT_OK) {
            if (data != null) {
                if (requestCode == PictureConfig.CHOOSE_REQUEST || requestCode == PictureConfig.REQUEST_CAMERA) {
                    images = PictureSelector.obtainSelectorList(data);
                    if (images == null) {
                        return;
                    }
                    // Cleared before the upload so the uploaded URL is what submit sends; it stays
                    // cleared if the upload fails, leaving the previous image_url.
                    chooseImg = null;
                    LoadingDialog.show(this);
                    ImageUtil.getInstance().putImages(images, new ImageUtil.UpImageListener() {
                        @Override
                        public void onSuccess(String url) {
                            LoadingDialog.stop();

                            image_url = url;
                            // The avatar reload is posted to the UI thread, since image_url is set
                            // inside the upload callback.
                            runOnUiThread(() -> {
                                GlideUtil.getInstance().loadCircleImage(BasicDataActivity.this, imgFace, image_url);
                            });
                        }

                        @Override
                        public void onProgress(int pro) {

                        }

                        @Override
                        public void onFail(String msg, String msg2) {
                            // Shows the second message and keeps the previous image_url.
                            toast(msg2);
                            LoadingDialog.stop();
                            return;
                        }
                    }, "1");

                }
            }
        }
    }

    @Override
    protected boolean isShowAllGift() {
        return false;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void mainEven(MessageBean messageBean) {
    }

    @Override
    protected void backgroundEven(MessageBean msgBean) {

    }

    @Override
    protected int getTitleBarId() {
        // Title bar view id used by getTitleBar in initView.
        return R.id.titleBar;
    }

    @Override
    protected boolean isShowOrderNewPlaceOrderMsg() {
        return false;
    }
}

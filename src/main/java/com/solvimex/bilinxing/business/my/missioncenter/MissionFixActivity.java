/*
 * Shows a seven-day sign-in screen: it loads sign-in state from the server, fills seven
 * SignInItemView cells and two action buttons from it, and draws a separate weekly progress bar
 * with seven day icons. initView offsets the title bar below the status bar and wires its buttons.
 * initData opens a loading indicator and starts getSignInInfo, whose success callback stores
 * today's sign-in flag in shared preferences and then posts the response to getQDData after a
 * short delay on the shared handler. getQDData reads the first seven list entries and installs
 * click listeners that capture that response, so each refetch replaces them with listeners bound
 * to newer data. The progress bar is drawn only by setSeek, reached here only from taps on
 * tvTaskWeed with every gift flag false.
 */
package com.solvimex.bilinxing.business.my.missioncenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseActivity;
import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.bean.MissionCenterBean;
import com.solvimex.bilinxing.bean.SiginInBean;
import com.solvimex.bilinxing.ui.SignInItemView;
import com.solvimex.bilinxing.util.NoDoubleClickUtils;
import com.solvimex.bilinxing.util.SharedPreferenceUtil;
import com.solvimex.bilinxing.widget.QDGongGaoDialog;

import java.util.ArrayList;
import java.util.List;

public class MissionFixActivity extends MyActivity {
    @BindView(R.id.sing_in_item1)
    SignInItemView signInItemView1;
    @BindView(R.id.sing_in_item2)
    SignInItemView signInItemView2;
    @BindView(R.id.sing_in_item3)
    SignInItemView signInItemView3;
    @BindView(R.id.sing_in_item4)
    SignInItemView signInItemView4;
    @BindView(R.id.sing_in_item5)
    SignInItemView signInItemView5;
    @BindView(R.id.sing_in_item6)
    SignInItemView signInItemView6;
    @BindView(R.id.sing_in_item7)
    SignInItemView signInItemView7;
    private List<MissionCenterBean.TaskBean.ItemsBean> itemsBeanList;
    @BindView(R.id.title)
    TitleBar title;
    @BindView(R.id.tv_qd_qd)
    TextView tvQdQd;
    @BindView(R.id.tv_qd_get_end)
    TextView tvQdGetEnd;
    @BindView(R.id.seek)
    SeekBar seek;
    @BindView(R.id.tv_task_weed)
    TextView tvTaskWeed;
    @BindView(R.id.iv_task_week_1)
    ImageView ivTaskWeek1;
    @BindView(R.id.iv_task_week_2)
    ImageView ivTaskWeek2;
    @BindView(R.id.iv_task_week_3)
    ImageView ivTaskWeek3;
    @BindView(R.id.iv_task_week_4)
    ImageView ivTaskWeek4;
    @BindView(R.id.iv_task_week_5)
    ImageView ivTaskWeek5;
    @BindView(R.id.iv_task_week_6)
    ImageView ivTaskWeek6;
    @BindView(R.id.iv_task_week_7)
    ImageView ivTaskWeek7;

    /**
     * Day index last passed to setSeek by the tvTaskWeed handler; it cycles 1 through 7 then 0,
     * because reaching 7 resets it to -1 and the next pre-increment yields 0.
     */
    private int clickCount = 0;


    /**
     * Message hooks required by MyActivity; this screen ignores every MessageBean on both paths.
     */
    @Override
    protected void backgroundEven(MessageBean messageBean) {

    }

    @Override
    protected void mainEven(MessageBean messageBean) {

    }

    /**
     * Returns the same id that the title field is bound to.
     */
    @Override
    protected int getTitleBarId() {
        return R.id.title;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mission_new;
    }
 

    @Override
    protected void initView() {
        // Adds a top margin equal to the status bar height so the title bar sits below it; the
        // cast requires the title's layout params to be RelativeLayout params, otherwise it throws
        // ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) title.getLayoutParams();
        layoutParams.setMargins(0, ErBanApp.instance.statusBarHeight, 0, 0);
        title.setLayoutParams(layoutParams);
        initListener();
    }

    @Override
    protected void initData() {
        showLoading();
        //获取签到信息
        getSignInInfo(1);
        // Each tap advances clickCount before drawing it, e.g. taps draw days 1, 2, ... 7, then
        // the reset to -1 makes the eighth tap draw day 0 and the ninth day 1 again.
        tvTaskWeed.setOnClickListener(view -> {
            setSeek(++clickCount, false, false, false);
            if (clickCount == 7) {
                clickCount = -1;
            }
        });

    }

    /**
     * Fetches sign-in state and on success renders it through getQDData after delay * 100
     * milliseconds, which is 100 ms for the delay of 1 used by both callers; both outcomes close
     * the loading indicator the caller opened.
     */
    private void getSignInInfo(int delay) {
        PublicApi.getSingIn(new ResponseListener() {
            @Override
            public void success(Object o) {
                // 关闭等待对话框
                closeLoading();
                SiginInBean siginInBean = (SiginInBean) o;
                //用于签到
                SharedPreferenceUtil.put(getContext(), "signIn", Integer.valueOf(siginInBean.getIs_today_check_signin()));
                // getQDData runs later from the shared handler, not inside this callback, so the
                // cells still show older state until the delay passes.
                BaseActivity.getHandler().postDelayed(() -> getQDData(siginInBean), delay * 100);

            }

            @Override
            public void error(String message) {
                // A failure only dismisses the loading indicator; cells and buttons keep whatever
                // they showed before.
                closeLoading();
            }
        });
    }

    private void initListener() {
        title.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                onBackPressed();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {
                // Taps that NoDoubleClickUtils flags as double clicks are ignored; any other tap
                // opens a new QDGongGaoDialog.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                new QDGongGaoDialog().show(getSupportFragmentManager());
            }
        });
    }


    /**
     * @param day
     * 当前签到天数
     * @param isCheckGiftFive
     * 5日是否领取礼物
     * @param isCheckGiftSix
     * 6日是否领取礼物
     * @param isCheckGiftSeven
     * 7日是否领取礼物
     */

    private void setSeek(int day, boolean isCheckGiftFive, boolean isCheckGiftSix, boolean isCheckGiftSeven) {
        // The bar is display only: clicking and dragging are switched off before any progress is
        // set, even for a day value with no matching case.
        seek.setClickable(false);
        seek.setEnabled(false);
        seek.setSelected(false);
        // Maps day 0 to 7 onto progress 0, 10, 21, 32, 45, 58, 79, 100; icons 1 to 4 switch from
        // n_0 to n_1 once their day is reached, while icons 5 to 7 keep their _0 drawable until
        // reached and then show _1 if the matching gift flag is true, otherwise _2. Any other day
        // leaves progress and icons unchanged.
        switch (day) {
            case 0:
                seek.setProgress(0);
                ivTaskWeek1.setImageDrawable(getResources().getDrawable(R.drawable.task_qd_week_icon_n_0));
                ivTaskWeek2.setImageDrawable(getResources().getDrawable(R.drawable.task_qd_week_icon_n_0));
                ivTaskWeek3.setImageDrawable(getResources().getDrawable(R.drawable.task_qd_week_icon_n_0));
                ivTaskWeek4.setImageDrawable(getResources().getDrawable(R.drawable.task_qd_week_icon_n_0));
                ivTaskWeek5.setImageDrawable(getResources().getDrawable(R.drawable.task_qd_week_icon_5_0));
                ivTaskWeek6.setImageDrawable(getResources().getDrawable(R.drawable.task_qd_week_icon_6_0));
                ivTaskWeek7.setImageDrawable(getResources().getDrawable(R.drawable.task_qd_week_icon_7_0));
                break;
            case 1:
                seek.setProgress(10);
                ivTaskWeek1.setImageDrawable(getResources().getDrawable(R.drawable.task_qd_week_icon_n_1));
                ivTaskWeek2.setImageDrawable(getResources().getDrawable(R.drawable.task_qd_week_icon_n_0));
                ivTaskWeek3.setImageDrawable(getResources().getDrawable(R.drawable.task_qd_week_icon_n_0));
                ivTaskWeek4.setImageDrawable(getResources().getDrawable(R.drawable.task_qd_week_icon_n_0));
                ivTaskWeek5.setImageDrawable(getResources().getDrawable(R.drawable.task_qd_week_icon_5_0));
                ivTaskWeek6.setImageDrawable(getResources().getDrawable(R.drawable.task_qd_week_icon_6_0));
                ivTaskWeek7.setImageDrawable(getResources().getDrawable(R.drawable.task_qd_week_icon_7_0));

                break;
            case 2:
                seek.setProgress(21);
                ivTaskWeek1.setImageDrawable(getResources().getDrawable(R.drawable.task_qd_week_icon_n_1));
                ivTaskWeek2.setImageDrawable(getResources().getDrawable(R.drawable.task_qd_week_icon_n_1));
                ivTaskWeek3.setImageDrawable(getResources().getDrawable(R.drawable.task_qd_week_icon_n_0));
                ivTaskWeek4.setImageDrawable(getResources().getDrawable(R.drawable.task_qd_week_icon_n_0));
                ivTaskWeek5.setImageDrawable(getResources().getDrawable(R.drawable.task_qd_week_icon_5_0));
                ivTaskWeek6.setImageDrawable(getResources().getDrawable(R.drawable.task_qd_week_icon_6_0));
                ivTaskWeek7.setImageDrawable(getResources().getDrawable(R.drawable.task_qd_week_icon_7_0));

                break;
            case 3:
                seek.setProgress(32);
                ivTaskWeek1.setImageDrawable(getResources().getDrawable(R.drawable.task_qd_week_icon_n_1));
                ivTaskWeek2.setImageDrawable(getResources().getDrawable(R.drawable.task_qd_week_icon_n_1));
                ivTaskWeek3.setImageDrawable(getResources().getDrawable(R.drawable.task_qd_week_icon_n_1));
                ivTaskWeek4.setImageDrawable(getResources().getDrawable(R.drawable.task_qd_week_icon_n_0));
                ivTaskWeek5.setImageDrawable(getResources().getDrawable(R.drawable.task_qd_week_icon_5_0));
                ivTaskWeek6.setImageDrawable(getResources().getDrawable(R.drawable.task_qd_week_icon_6_0));
                ivTaskWeek7.setImageDrawable(getResources().getDrawable(R.drawable.task_qd_week_icon_7_0));

                break;
            case 4:
                seek.setProgress(45);
                ivTaskWeek1.setImageDrawable(getResources().getDrawable(R.drawable.task_qd_week_icon_n_1));
                ivTaskWeek2.setImageDrawable(getResources().getDrawable(R.drawable.task_qd_week_icon_n_1));
                ivTaskWeek3.setImageDrawable(getResources().getDrawable(R.drawable.task_qd_week_icon_n_1));
                ivTaskWeek4.setImageDrawable(getResources().getDrawable(R.drawable.task_qd_week_icon_n_1));
                ivTaskWeek5.setImageDrawable(getResources().getDrawable(R.drawable.task_qd_week_icon_5_0));
                ivTaskWeek6.setImageDrawable(getResources().getDrawable(R.drawable.task_qd_week_icon_6_0));
                ivTaskWeek7.setImageDrawable(getResources().getDrawable(R.drawable.task_qd_week_icon_7_0));

                break;
            case 5:
                // Example: day 5 with the false flags passed by the tvTaskWeed handler gives
                // progress 58, icons 1 to 4 on n_1, icon 5 on 5_2, and icons 6 and 7 on their _0
                // drawables.
                seek.setProgress(58);
                ivTaskWeek1.setImageDrawable(getResources().getDrawable(R.drawable.task_qd_week_icon_n_1));
                ivTaskWeek2.setImageDrawable(getResources().getDrawable(R.drawable.task_qd_week_icon_n_1));
                ivTaskWeek3.setImageDrawable(getResources().getDrawable(R.drawable.task_qd_week_icon_n_1));
                ivTaskWeek4.setImageDrawable(getResources().getDrawable(R.drawable.task_qd_week_icon_n_1));
                ivTaskWeek5.setImageDrawable(getResources().getDrawable(isCheckGiftFive ? R.drawable.task_qd_week_icon_5_1 : R.drawable.task_qd_week_icon_5_2));
                ivTaskWeek6.setImageDrawable(getResources().getDrawable(R.drawable.task_qd_week_icon_6_0));
                ivTaskWeek7.setImageDrawable(getResources().getDrawable(R.drawable.task_qd_week_icon_7_0));

                break;
            case 6:
                seek.setProgress(79);
                ivTaskWeek1.setImageDrawable(getResources().getDrawable(R.drawable.task_qd_week_icon_n_1));
                ivTaskWeek2.setImageDrawable(getResources().getDrawable(R.drawable.task_qd_week_icon_n_1));
                ivTaskWeek3.setImageDrawable(getResources().getDrawable(R.drawable.task_qd_week_icon_n_1));
                ivTaskWeek4.setImageDrawable(getResources().getDrawable(R.drawable.task_qd_week_icon_n_1));
                ivTaskWeek5.setImageDrawable(getResources().getDrawable(isCheckGiftFive ? R.drawable.task_qd_week_icon_5_1 : R.drawable.task_qd_week_icon_5_2));
                ivTaskWeek6.setImageDrawable(getResources().getDrawable(isCheckGiftSix ? R.drawable.task_qd_week_icon_6_1 : R.drawable.task_qd_week_icon_6_2));
                ivTaskWeek7.setImageDrawable(getResources().getDrawable(R.drawable.task_qd_week_icon_7_0));

                break;
            case 7:
                seek.setProgress(100);
                ivTaskWeek1.setImageDrawable(getResources().getDrawable(R.drawable.task_qd_week_icon_n_1));
                ivTaskWeek2.setImageDrawable(getResources().getDrawable(R.drawable.task_qd_week_icon_n_1));
                ivTaskWeek3.setImageDrawable(getResources().getDrawable(R.drawable.task_qd_week_icon_n_1));
                ivTaskWeek4.setImageDrawable(getResources().getDrawable(R.drawable.task_qd_week_icon_n_1));
                ivTaskWeek5.setImageDrawable(getResources().getDrawable(isCheckGiftFive ? R.drawable.task_qd_week_icon_5_1 : R.drawable.task_qd_week_icon_5_2));
                ivTaskWeek6.setImageDrawable(getResources().getDrawable(isCheckGiftSix ? R.drawable.task_qd_week_icon_6_1 : R.drawable.task_qd_week_icon_6_2));
                ivTaskWeek7.setImageDrawable(getResources().getDrawable(isCheckGiftSeven ? R.drawable.task_qd_week_icon_7_1 : R.drawable.task_qd_week_icon_7_2));

                break;
        }
    }

    /**
     * 签到数据设置
     */
    private void getQDData(SiginInBean qdData) {
        // Needs at least seven entries in the response list, since fewer throw
        // IndexOutOfBoundsException, and entries past the seventh are ignored; index i always
        // addresses signInItemView(i + 1) because getSignInItemList keeps a fixed order.
        for (int i = 0; i < 7; i++) {
            getSignInItemList().get(i).setDay(qdData.getList().get(i).getDay());
            getSignInItemList().get(i).setName(qdData.getList().get(i).getPearl_number());
            getSignInItemList().get(i).setNameSize(6);
            getSignInItemList().get(i).setDaySize(7);
            // show_img picks the reward picture; a value other than 0, 1 or 2 leaves the cell's
            // current image in place.
            switch (qdData.getList().get(i).getShow_img()) {
                case 0:
                    getSignInItemList().get(i).setImage(getResources().getDrawable(R.drawable.jindou));
                    break;
                case 1:
                    getSignInItemList().get(i).setImage(getResources().getDrawable(R.drawable.sign_three));
                    break;
                case 2:
                    getSignInItemList().get(i).setImage(getResources().getDrawable(R.drawable.sign_seven));
                    break;
            }
            // Type 1 marks a signed day; an unsigned day gets type 2 if it is day one or follows a
            // signed day, else type 0, e.g. flags 1,1,0,0,0,0,0 give types 1,1,2,0,0,0,0. A flag
            // other than 0 or 1 leaves the cell's type unchanged.
            if (qdData.getList().get(i).getIs_check_signin() == 1) {
                getSignInItemList().get(i).setType(1);
            } else if (qdData.getList().get(i).getIs_check_signin() == 0) {
                if (i == 0) {
                    getSignInItemList().get(i).setType(2);
                } else {
                    if (qdData.getList().get(i - 1).getIs_check_signin() == 1) {
                        getSignInItemList().get(i).setType(2);
                    } else {
                        getSignInItemList().get(i).setType(0);
                    }
                }
            }
        }
        // When today is already signed, the sign button shows the signed text and shadowed
        // background, and the end button takes the receive-gift state only if the seventh entry is
        // signed; in every other case the end button shows the incomplete text.
        if (qdData.getIs_today_check_signin() == 1) {
            tvQdQd.setClickable(false);
            tvQdQd.setText(getResources().getString(R.string.jinriyiqiandao));
            tvQdQd.setBackground(getResources().getDrawable(R.drawable.shape_maincolor2_100_shadow));
            if (qdData.getList().get(6).getIs_check_signin() == 1) {//第七天已签到，可领取
                tvQdGetEnd.setClickable(true);
                tvQdGetEnd.setText(getResources().getString(R.string.text_signin_receive_gift));
                tvQdGetEnd.setBackground(getResources().getDrawable(R.drawable.shape_maincolor2_100));
            } else {//不可领取状态
                tvQdGetEnd.setText(getResources().getString(R.string.weiwancheng));
                tvQdGetEnd.setBackground(getResources().getDrawable(R.drawable.shape_maincolor2_100_shadow));
            }
        } else {
            tvQdGetEnd.setText(getResources().getString(R.string.weiwancheng));
            tvQdGetEnd.setBackground(getResources().getDrawable(R.drawable.shape_maincolor2_100_shadow));

        }
        // These listeners capture this qdData, so they act on the response they were installed
        // with until a later getQDData call replaces them; once today is signed, a tap here does
        // nothing.
        tvQdQd.setOnClickListener(view -> {
            if (qdData.getIs_today_check_signin() == 0) {
                // Opens the sign-in dialog with the current response; if isShow reports false
                // right after show, the loading indicator is reopened and sign-in state is fetched
                // again.
                NewUserSignInDialog newVerification = new NewUserSignInDialog(qdData);
                newVerification.show(getSupportFragmentManager());
                if (!newVerification.isShow()) {
                    showLoading();
                    getSignInInfo(1);
                }
            }
        });
        // Shows the same toast unless both today and the seventh entry are signed, in which case a
        // tap does nothing here.
        tvQdGetEnd.setOnClickListener(view -> {
            if (qdData.getIs_today_check_signin() == 1) {
                if (qdData.getList().get(6).getIs_check_signin() != 1) {
                    toast(getString(R.string.main_my_lxqdqtkjshl));
                }
            } else {
                toast(getString(R.string.main_my_lxqdqtkjshl));
            }
        });

    }


    /**
     * Builds a new list on every call, in fixed order from item 1 to item 7, so changes to the
     * returned list itself are not kept between calls.
     */
    private List<SignInItemView> getSignInItemList() {
        List<SignInItemView> signLists = new ArrayList<>();
        signLists.add(signInItemView1);
        signLists.add(signInItemView2);
        signLists.add(signInItemView3);
        signLists.add(signInItemView4);
        signLists.add(signInItemView5);
        signLists.add(signInItemView6);
        signLists.add(signInItemView7);
        return signLists;
    }

}

/*
 * Shows a seven-day sign-in screen for the SiginInBean passed in the intent and lets the user sign
 * in for the next day. initView reads the bean, finishing at once if it is missing, and fills each
 * of the seven included day layouts with its reward and day text. initData then shows the received
 * overlay on each checked day and highlights the first unchecked one, whose index it keeps in
 * number. Tapping the sign-in text calls the check API and, on success, marks that day and opens a
 * SignInDialog with its reward; closing that dialog, or tapping the background, finishes the
 * activity.
 */
package com.solvimex.bilinxing.business.my.missioncenter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.bean.SiginInBean;
import com.solvimex.bilinxing.util.NoDoubleClickUtils;

import java.util.ArrayList;
import java.util.List;

public class SignInActivity extends MyActivity
        implements View.OnClickListener {

    /**
     * Intent extra key under which callers must put a serializable SiginInBean.
     */
    public static final String SiGINBEAN = "sigin";

    private TextView SignInTv;
    private RelativeLayout singlRlOne, singlRlTwo, singlRlThree, singlRlFour, singlRlFive, singlRlsex, singlRlSeven;
    private TextView jiangliOne, jiangliTwo, jiangliThree, jiangliFour, jiangliFive, jiangliSex, jiangliSeven;
    private TextView tianshuOne, tianshuTwo, tianshuThree, tianshufour, tianshuFive, tianshuSex, tianshuSeven;
    /**
     * Index of the first unchecked day, set in initData and used by the sign-in success handler;
     * stays 0 when every day is checked.
     */
    private int number = 0;
    /**
     * Day backgrounds in order from day one to day seven, so index i matches entry i of the bean's
     * list.
     */
    private List<RelativeLayout> relativeLayoutList = new ArrayList<>();
    /**
     * Received overlays in the same day order, shown by initData for checked days and by the
     * success handler for the day just signed.
     */
    private List<RelativeLayout> relativeLayouts = new ArrayList<>();
    private RelativeLayout singleReceiveOne, singleReceiveTwo, singleReceiveThree, singleReceiveFour, singleReceiveFive, singleReceiveSex, singleReceiveSeven;
    @BindView(R.id.signin_rl)
    RelativeLayout signinRl;
    @BindView(R.id.SignIn_rl_bg)
    RelativeLayout SignInRlBg;
    private SiginInBean siginInBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_in;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    protected void initView() {
        // Without the bean there is nothing to show, so the activity finishes and skips view
        // setup; initData checks again before touching the list.
        siginInBean = (SiginInBean) getIntent().getSerializableExtra(SiGINBEAN);

        if (siginInBean == null) {
            finish();
            return;
        }
        SignInTv = findViewById(R.id.SignIn_tv);
        // Each day is the same included layout, so every field is found inside its own include by
        // the shared inner id; searching the whole window by that id would return only the first
        // match.
        singlRlOne = findViewById(R.id.single_one).findViewById(R.id.singl_rl);
        singlRlTwo = findViewById(R.id.single_two).findViewById(R.id.singl_rl);
        singlRlThree = findViewById(R.id.single_three).findViewById(R.id.singl_rl);
        singlRlFour = findViewById(R.id.single_four).findViewById(R.id.singl_rl);
        singlRlFive = findViewById(R.id.single_five).findViewById(R.id.singl_rl);
        singlRlsex = findViewById(R.id.single_six).findViewById(R.id.singl_rl);
        singlRlSeven = findViewById(R.id.single_seven).findViewById(R.id.singl_rl);

        relativeLayoutList.add(singlRlOne);
        relativeLayoutList.add(singlRlTwo);
        relativeLayoutList.add(singlRlThree);
        relativeLayoutList.add(singlRlFour);
        relativeLayoutList.add(singlRlFive);
        relativeLayoutList.add(singlRlsex);
        relativeLayoutList.add(singlRlSeven);


        jiangliOne = findViewById(R.id.single_one).findViewById(R.id.jiangli_tv);
        jiangliTwo = findViewById(R.id.single_two).findViewById(R.id.jiangli_tv);
        jiangliThree = findViewById(R.id.single_three).findViewById(R.id.jiangli_tv);
        jiangliFour = findViewById(R.id.single_four).findViewById(R.id.jiangli_tv);
        jiangliFive = findViewById(R.id.single_five).findViewById(R.id.jiangli_tv);
        jiangliSex = findViewById(R.id.single_six).findViewById(R.id.jiangli_tv);
        jiangliSeven = findViewById(R.id.single_seven).findViewById(R.id.jiangli_tv);

        tianshuOne = findViewById(R.id.single_one).findViewById(R.id.tianshu);
        tianshuTwo = findViewById(R.id.single_two).findViewById(R.id.tianshu);
        tianshuThree = findViewById(R.id.single_three).findViewById(R.id.tianshu);
        tianshufour = findViewById(R.id.single_four).findViewById(R.id.tianshu);
        tianshuFive = findViewById(R.id.single_five).findViewById(R.id.tianshu);
        tianshuSex = findViewById(R.id.single_six).findViewById(R.id.tianshu);
        tianshuSeven = findViewById(R.id.single_seven).findViewById(R.id.tianshu);


        singleReceiveOne = findViewById(R.id.single_one).findViewById(R.id.single_receive);
        singleReceiveTwo = findViewById(R.id.single_two).findViewById(R.id.single_receive);
        singleReceiveThree = findViewById(R.id.single_three).findViewById(R.id.single_receive);
        singleReceiveFour = findViewById(R.id.single_four).findViewById(R.id.single_receive);
        singleReceiveFive = findViewById(R.id.single_five).findViewById(R.id.single_receive);
        singleReceiveSex = findViewById(R.id.single_six).findViewById(R.id.single_receive);
        singleReceiveSeven = findViewById(R.id.single_seven).findViewById(R.id.single_receive);

        relativeLayouts.add(singleReceiveOne);
        relativeLayouts.add(singleReceiveTwo);
        relativeLayouts.add(singleReceiveThree);
        relativeLayouts.add(singleReceiveFour);
        relativeLayouts.add(singleReceiveFive);
        relativeLayouts.add(singleReceiveSex);
        relativeLayouts.add(singleReceiveSeven);

        // Reads entries 0 to 6 directly, so the bean's list must hold at least seven entries.
        jiangliOne.setText(getString(R.string.jindu_) + siginInBean.getList().get(0).getPearl_number());
        jiangliTwo.setText(getString(R.string.jindu_) + siginInBean.getList().get(1).getPearl_number());
        jiangliThree.setText(getString(R.string.jindu_) + siginInBean.getList().get(2).getPearl_number());
        jiangliFour.setText(getString(R.string.jindu_) + siginInBean.getList().get(3).getPearl_number());
        jiangliFive.setText(getString(R.string.jindu_) + siginInBean.getList().get(4).getPearl_number());
        jiangliSex.setText(getString(R.string.jindu_) + siginInBean.getList().get(5).getPearl_number());
        jiangliSeven.setText(getString(R.string.jindu_) + siginInBean.getList().get(6).getPearl_number());

        tianshuOne.setText(siginInBean.getList().get(0).getDay());
        tianshuTwo.setText(siginInBean.getList().get(1).getDay());
        tianshuThree.setText(siginInBean.getList().get(2).getDay());
        tianshufour.setText(siginInBean.getList().get(3).getDay());
        tianshuFive.setText(siginInBean.getList().get(4).getDay());
        tianshuSex.setText(siginInBean.getList().get(5).getDay());
        tianshuSeven.setText(siginInBean.getList().get(6).getDay());
    }

    @Override
    protected void initData() {
        // the activity is already finishing when no sign-in data was passed
        if (siginInBean == null) {
            return;
        }

        SignInRlBg.setOnClickListener(this);

        SignInTv.setOnClickListener(this);
        signinRl.setOnClickListener(this);

        // Example: flags 1,1,1,0,0,0,0 stop this loop at i = 3, so number becomes 3.
        for (int i = 0; i < siginInBean.list.size(); i++) {
            if (siginInBean.list.get(i).getIs_check_signin() == 0) {
                number = i;
                break;
            }
        }
        // Checked days get their received overlay; for any unchecked day the background of day
        // number is set to sigin_dou_bg. Overlays are indexed by list position, so the list is
        // expected to hold no more than seven entries.
        for (int i = 0; i < siginInBean.list.size(); i++) {
            if (siginInBean.getList().get(i).getIs_check_signin() == 1) {
                relativeLayouts.get(i).setVisibility(View.VISIBLE);
            } else {
                relativeLayoutList.get(number).setBackgroundResource(R.drawable.sigin_dou_bg);
            }
        }
    }

    @Override
    protected void mainEven(MessageBean messageEvent) {

    }

    @Override
    protected void backgroundEven(MessageBean messageEvent) {

    }

    @Override
    protected boolean isOrientation() {
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.SignIn_tv:
                // A rapid second tap is ignored so that only one sign-in request goes out.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                PublicApi.getSingInCheck(new ResponseListener() {
                    @Override
                    public void success(Object t) {
                        // The day views are updated first; the finishing check below only guards
                        // the dialog, because showing a dialog on a finishing or destroyed
                        // activity fails on Android.
                        relativeLayoutList.get(number).setBackgroundResource(R.drawable.sigin_dou_nocheck);
                        relativeLayouts.get(number).setVisibility(View.VISIBLE);
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }
                        SignInDialog signInDialog = new SignInDialog(SignInActivity.this, siginInBean.getList().get(number).getPearl_number());
                        signInDialog.show();
                        // Closing the dialog through its cancel callback ends this activity as
                        // well.
                        signInDialog.setOnClickCancleLister(new SignInDialog.onClickCancleLister() {
                            @Override
                            public void canale() {
                                finish();
                            }
                        });
                    }

                    @Override
                    public void error(String msg) {
                        ToastUtils.show(msg);

                    }

                    // Errors that carry a server code are shown as a toast too, using the error
                    // text only.
                    @Override
                    public void onCodeError(int code, String error) {
                        ToastUtils.show(error);
                    }
                });

                break;
            // Tapping the outer background closes the screen without signing in.
            case R.id.SignIn_rl_bg:
                finish();
                break;
        }
    }

}

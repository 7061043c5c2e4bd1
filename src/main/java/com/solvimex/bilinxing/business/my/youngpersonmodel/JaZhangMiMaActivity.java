/*
 * Runs a two-step code entry in which one VerificationCodeView first takes a new code and then a
 * confirmation of it. The field type tracks the step. onComplete stores each finished entry in
 * passwordOne or passwordTwo, depending on the step, and enables the next button. onViewClicked
 * moves from step 0 to step 1, or at step 1 compares the two codes. onBackPressed steps back from
 * 1 to 0 instead of leaving. On a match the code is written to SharedPreferences under "password",
 * "is_switch" is set to "1", and the screen finishes with result code 188.
 */
package com.solvimex.bilinxing.business.my.youngpersonmodel;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.bar.TitleBar;
import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.business.my.setting.SettingActivity;
import com.solvimex.bilinxing.util.SharedPreferenceUtil;
import com.solvimex.bilinxing.widget.VerificationCodeView;

/**
 *  设置密码
 */

public class JaZhangMiMaActivity extends MyActivity {


    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.tv_show)
    TextView tvShow;
    @BindView(R.id.verificationcodeview)
    VerificationCodeView verificationcodeview;

    @BindView(R.id.tv_xiayibu)
    TextView tvXiayibu;
    /**
     * 是否令设密码  不一致验证
     * */
    private boolean is = true;

    /*
    * 类型         0 是设置密码
    *               1确认密码
    * */
    private int type=0;
    /**
     * Filled at step 0 and read only in the step 1 comparison, which cannot run before it is set
     * because the button stays disabled until onComplete.
     */
    private String passwordOne;
    private String passwordTwo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ja_zhang_mi_ma;
    }

    @Override
    protected void initView() {
        // Starts disabled so onViewClicked cannot run before a full code is entered; each step
        // change disables it again.
        tvXiayibu.setEnabled(false);
        verificationcodeview.setOnCodeFinishListener(new VerificationCodeView.OnCodeFinishListener() {
            @Override
            public void onComplete(String content) {
                if(type==0){
                    is=false;
                    passwordOne =content;
                }else{
                    passwordTwo=content;
                }
                tvXiayibu.setEnabled(true);
                tvXiayibu.setBackgroundResource(R.drawable.shape_maincolor2_100);
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getTitleBarId() {
        return R.id.title_bar;
    }

    @Override
    public void onLeftClick(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
       // At step 1, back returns to step 0 with an empty input instead of closing the screen;
       // passwordOne keeps its old value until the next entry overwrites it.
       if(type==0){
           super.onBackPressed();
       }else{
           type=0;
           is=true;
           tvShow.setText(getString(R.string.logon_description_srmm2));
           verificationcodeview.clear();
           tvXiayibu.setEnabled(false);
           tvXiayibu.setBackgroundResource(R.drawable.shape_buttongray_100);
           tvXiayibu.setText(getString(R.string.logon_icon_xyb));
       }
    }

    @Override
    protected void mainEven(MessageBean messageBean) {

    }

    @Override
    protected void backgroundEven(MessageBean messageBean) {

    }

    @OnClick(R.id.tv_xiayibu)
    public void onViewClicked() {
        if(type==0){
            type=1;
            tvShow.setText(getString(R.string.keke_create_pwd2));
            verificationcodeview.clear();
            tvXiayibu.setEnabled(false);
            tvXiayibu.setBackgroundResource(R.drawable.shape_buttongray_100);
            tvXiayibu.setText(getString(R.string.wc));
        }else{
            // A mismatch clears the input but leaves type at 1, so the next full entry becomes a
            // new confirmation checked against the same passwordOne.
            if(!passwordOne.equals(passwordTwo)){
                ToastUtils.show(getString(R.string.main_my_lcsrbyy));
                verificationcodeview.clear();
                return;
            }
            verificationcodeview.clear();
            // Example: entering the same code twice stores it as a string under "password" and
            // sets "is_switch" to "1", the flag JiaZhangSettingActivity reads for its switch.
            SharedPreferenceUtil.put(getContext(),"password",passwordTwo.toString());
            SharedPreferenceUtil.put(getContext(),"is_switch","1");
            setResult(188,new Intent(getContext(),SettingActivity.class));
            finish();
        }
    }
}

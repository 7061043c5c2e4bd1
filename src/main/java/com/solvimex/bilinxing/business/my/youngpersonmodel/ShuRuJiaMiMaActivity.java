/*
 * Holds the user on this screen until they enter the code stored under "password" in
 * SharedPreferences. When the VerificationCodeView completes, the entry is compared as an integer
 * with the stored value, and a match closes the screen. finish is overridden to close only when is
 * is true, so back or other exits before a match show a toast. Tapping tv_wjmm sets is, opens
 * JiaZhangWjmmActivity and closes.
 */
package com.solvimex.bilinxing.business.my.youngpersonmodel;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.util.SharedPreferenceUtil;
import com.solvimex.bilinxing.widget.VerificationCodeView;

//输入家长密码

public class ShuRuJiaMiMaActivity extends MyActivity {

    @BindView(R.id.tv_show)
    TextView tvShow;
    @BindView(R.id.verificationcodeview)
    VerificationCodeView verificationcodeview;
    @BindView(R.id.tv_mmcw)
    TextView tvMmcw;
    @BindView(R.id.tv_wjmm)
    TextView tvWjmm;

    private boolean is;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shu_ru_jia_mi_ma;
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    protected void initView() {
        verificationcodeview.setOnCodeFinishListener(new VerificationCodeView.OnCodeFinishListener() {
            @Override
            public void onComplete(String content) {
                // Both sides go through Integer.parseInt, so codes compare by numeric value: an
                // entry of "0123" matches a stored "123". With nothing stored, the default "0" is
                // compared.
                if(Integer.parseInt(((String)SharedPreferenceUtil.get(getContext(),"password","0")).toString()) != Integer.parseInt(content.toString())){
                    tvMmcw.setVisibility(View.VISIBLE);
                    verificationcodeview.clear();
                    // A wrong entry clears the input for another try and keeps finish blocked.
                    is=false;
                }else{
                    is=true;
                    tvMmcw.setVisibility(View.GONE);
                    finish();
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void mainEven(MessageBean messageBean) {

    }

    @Override
    protected void backgroundEven(MessageBean messageBean) {

    }

    @OnClick(R.id.tv_wjmm)
    public void onViewClicked() {
        // Set before finish so the override lets the screen close once the recovery screen has
        // been started.
        is=true;
        LauncherActivity.goToJiaZhangWjmmActivity(getContext());
        finish();
    }

    @Override
    public void finish() {
        if(is){
            super.finish();
        }else{
            ToastUtils.show("输入密码错误");
        }

    }
}

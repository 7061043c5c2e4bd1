/*
 * Asks for the SMS code sent to the phone of an account being deleted and, after the user
 * confirms, sends the cancel request with that code. initView reads a CancelAccountBean from the
 * "bean" extra, shows its phone, and wires the code input to a confirmation dialog. It also starts
 * a 60-second countdown on tvDjs through mHandler. When the count runs out, tvDjs calls sendSms,
 * and only a successful send restarts the countdown. onDestroy drops pending handler messages and
 * nulls mHandler, which each sender checks first.
 */
package com.solvimex.bilinxing.business.my.setting.deleteaccount;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.bean.CancelAccountBean;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.widget.BaseSystemTitleDialog;
import com.solvimex.bilinxing.widget.VerificationCodeView;

public class LogoutEmsCodeActivity extends MyActivity {

    @BindView(R.id.tv_yzm)
    TextView tvYzm;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_djs)
    TextView tvDjs;
    @BindView(R.id.verify_sms_code)
    VerificationCodeView verifySmsCode;
    private CancelAccountBean cancelAccountBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_logout_ems_code;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title;
    }

    @Override
    protected void initView() {
        // May be null if the extra is missing; the phone line then stays unset, and both confirm
        // and resend stop at an error toast.
        cancelAccountBean = (CancelAccountBean) getIntent().getSerializableExtra("bean");
        if (cancelAccountBean != null){
            tvPhone.setText(getString(R.string.logon_description_yzmfs) +cancelAccountBean.getPhone());
        }
        verifySmsCode.setOnCodeFinishListener(new VerificationCodeView.OnCodeFinishListener() {
            @Override
            public void onComplete(final String content) {

                // A fresh dialog is built each time the input reports a complete code, so typing a
                // new code after a clear shows it again.
                BaseSystemTitleDialog dialog = new BaseSystemTitleDialog();
                dialog.setTit(getString(R.string.zhuxiaozhanhao));
                dialog.setCon(getString(R.string.kekhuizaitianneichulinidezhuxiaoshengqingbingyongjiuqingchusuoyoushuju));
                dialog.setyClick(getString(R.string.logon_button_qd), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (cancelAccountBean == null) {
                            toast("数据异常");
                            return;
                        }

                        // The phone, the entered code and the area code are the only values sent;
                        // the other slots stay empty.
                        PublicApi.getUserAccountCancel(cancelAccountBean.getPhone(),"", "", "", "","","", "", content, cancelAccountBean.getArea_code(), new ResponseListener() {
                            @Override
                            public void success(Object result) {
                                toast(getString(R.string.zxiaocg));
                                UserManager.getInstance().logout(new ResponseListener() {
                                    @Override
                                    public void success(Object result) {
                                        finish();
                                    }

                                    @Override
                                    public void error(String desc) {
                                        toast(desc);
                                    }
                                });
                                dialog.dismiss();
                            }


                            @Override
                            public void error(String desc) {
                                toast(desc);
                                dialog.dismiss();
                            }

                            @Override
                            public void onCodeError(int code) {
                                // After the base handling, the input is cleared so the user can
                                // type a new code, which fires onComplete again.
                                super.onCodeError(code);

                                verifySmsCode.clear();
                                dialog.dismiss();
                            }
                        });
                    }
                });
                dialog.setzClick(getString(R.string.logon_actionbar_qx), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel leaves this screen entirely rather than only closing the dialog.
                        finish();
                        dialog.dismiss();
                    }
                });
                dialog.show(getSupportFragmentManager());


            }
        });

        // The countdown starts on entry without any SMS being sent from this screen; a send
        // happens only through sendSms.
        time = 60;
        tvDjs.setText(getString(R.string.yanzhengmayifas));
        if (mHandler != null) {
            mHandler.sendEmptyMessage(1);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing all messages ends the tick chain, and nulling the field makes any later sender
        // skip posting.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    @Override
    protected void mainEven(MessageBean messageBean) {

    }

    @Override
    protected void backgroundEven(MessageBean messageBean) {

    }

    @OnClick({R.id.tv_phone, R.id.tv_djs})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_phone:
                break;
            case R.id.tv_djs:
                if (cancelAccountBean == null) {
                    toast("数据异常");
                    return;
                }
                sendSms();
                break;
            default:
                break;
        }
    }

    public void sendSms() {
        // Only success resets time and restarts ticking, so after a failure tvDjs stays enabled
        // for another try.
        PublicApi.getUserSmsCode(cancelAccountBean.getPhone(), "6", cancelAccountBean.getArea_code(),new ResponseListener() {
            @Override
            public void success(Object result) {
                time = 60;
                tvDjs.setText(getString(R.string.yanzhengmayifas));
                if (mHandler != null) {
                    mHandler.sendEmptyMessage(1);
                }
            }

            @Override
            protected void onVerificationDevice() {

            }

            @Override
            public void onCodeError(int code) {
                // A code error without a message shows the numeric code itself as the toast text.
                toast("" + code);
            }

            @Override
            public void onCodeError(int code, String desc) {
                toast(desc);
            }

            @Override
            public void error(String desc) {
                toast(desc);
            }
        });

    }
    /**
     * Seconds left; initView, sendSms and the handler share it, and each start resets it to 60
     * before posting message 1.
     */
    private int  time = 60;
    // Counts down once a second; when it runs out the resend button is enabled again
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == 1){
                // Clearing queued ticks first keeps one chain running: if sendSms restarts the
                // count while a delayed tick is pending, that tick is removed here, so the count
                // does not fall two per second.
                mHandler.removeMessages(1);
                // Trace from 60: ticks show 60s down to 0s, one per second, leaving time at -1;
                // the next tick, about 61 seconds after the start, shows the resend label and
                // posts nothing more.
                if (time <0){
                    changge(true,getString(R.string.cxfs));
                }else {
                    changge(false,time+"s");
                    time--;
                    if (mHandler != null) {
                        mHandler.sendEmptyMessageDelayed(1,1000);
                    }
                }
            }
        }
    };
    /**
     * When b is true, tvDjs becomes the highlighted, tappable resend button labelled s; when
     * false, it is greyed out and untappable while s shows the seconds left.
     */
    private void changge(boolean b,String s){
        tvDjs.setText(s);
        if (b){
            tvDjs.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.shape_solid_fee652_cors_32));
            tvDjs.setTextColor(getResources().getColor(R.color.main_black));
            tvDjs.setClickable(true);
        }else {
            tvDjs.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.shape_solid_c8cad0_cors_32));
            tvDjs.setTextColor(getResources().getColor(R.color.white));
            tvDjs.setClickable(false);
        }
    }
}

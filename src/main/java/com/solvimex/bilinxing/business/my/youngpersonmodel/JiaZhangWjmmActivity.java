/*
 * Asks for a password in an EditText and sends it to PublicApi.getUserCheckPassword when the user
 * confirms. On success it opens JiaZhangSettingActivity through LauncherActivity and closes. On a
 * code error it counts the failure: the first two show an inline message, and from the third
 * rl_mmcw replaces the input section. The confirm button is enabled only while the field is
 * non-empty. finish is overridden so the screen closes only after is has been set by a successful
 * check. tvGzh shows the customer text from the app-wide InitBean.
 */
package com.solvimex.bilinxing.business.my.youngpersonmodel;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.bean.InitBean;
import com.solvimex.bilinxing.util.WordReplacement;

/**
 * 家长忘记密码
 */

public class JiaZhangWjmmActivity extends MyActivity {

    @BindView(R.id.tv_show)
    TextView tvShow;
    @BindView(R.id.edit_jz_mm)
    EditText editJzMm;
    @BindView(R.id.tv_mmcw)
    TextView tvMmcw;
    @BindView(R.id.btn_yes)
    Button btnYes;
    @BindView(R.id.tv_gzh)
    TextView tvGzh;
    @BindView(R.id.tv_h)
    TextView tvH;
    @BindView(R.id.rl_gzh)
    LinearLayout rlGzh;
    @BindView(R.id.rl_sr)
    RelativeLayout rlSr;
    @BindView(R.id.rl_mmcw)
    RelativeLayout rlMmcw;

    /**
     * Gate for finish(): false until a success callback, and set back to false by each code error.
     */
    private boolean is;
    /**
     * Counts code errors for this activity instance and is never reset, so once it reaches 3 the
     * input section stays hidden.
     */
    private int number;

    private InitBean initBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_jia_zhang_wjmm;
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title_bar;
    }

    @Override
    protected void initView() {
        initBean = ErBanApp.initBean;
        tvGzh.setText(initBean.getCustomer_str() + "");
        btnYes.setEnabled(false);
        // The transformation method changes only what the field displays; getText still returns
        // the characters as typed.
        editJzMm.setTransformationMethod(new WordReplacement());/**  展示密文   **/

        editJzMm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Hides the error line as soon as the text starts changing, so an earlier
                // wrong-password message clears on the next keystroke.
                tvMmcw.setVisibility(View.GONE);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Example: typing one character enables the button with the main-color background;
                // deleting back to empty disables it and restores the gray one.
                if (editable.toString().length() > 0) {
                    btnYes.setEnabled(true);
                    btnYes.setBackgroundResource(R.drawable.shape_maincolor2_100);

                } else {
                    btnYes.setEnabled(false);
                    btnYes.setBackgroundResource(R.drawable.shape_buttongray_100);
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

    @OnClick({R.id.btn_yes, R.id.rl_gzh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_yes:
                // Sends the field's text as typed; the result arrives through the three callbacks
                // below.
                PublicApi.getUserCheckPassword("", editJzMm.getText().toString(), new ResponseListener() {
                    @Override
                    public void success(Object data) {
                        is = true;
                        // is is already true at this point, so the overridden finish lets the
                        // screen close.
                        LauncherActivity.goToJiaZhangSettingActivity(getActivity());
                        finish();
                    }

                    @Override
                    public void error(String message) {
                        // A plain error only shows the message and leaves is and number unchanged.
                        ToastUtils.show(message);
                    }

                    @Override
                    public void onCodeError(int code) {
                        is = false;
                        number++;
                        // Example: the first and second code errors make number 1 and 2 and show
                        // tvMmcw; the third makes it 3, so rl_mmcw replaces rl_sr.
                        if (number < 3) {
                            tvMmcw.setVisibility(View.VISIBLE);
                        } else {
                            rlMmcw.setVisibility(View.VISIBLE);
                            rlSr.setVisibility(View.GONE);
                        }
                    }
                });
                break;
        }
    }

    @Override
    public void finish() {
        // Because is starts false, any finish call before a successful check shows a toast and
        // keeps the screen open.
        if(is){
            super.finish();
        }else{
            ToastUtils.show("请输入密码");
        }
    }


}

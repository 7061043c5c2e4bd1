/*
 * Shows whether the account has a bound phone and offers the next step. Each onResume calls
 * requestData, whose response stores the phone and area code and switches the screen between a
 * bound layout, with the masked number shown, and an unbound one. mainEven updates the masked
 * number on a bound event or closes the screen when the change flow ends. onViewClicked then picks
 * the register flow or a verification flow depending on whether the last response carried a phone.
 */
package com.solvimex.bilinxing.business.my.bind;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.bean.ShareBindBean;
import com.solvimex.bilinxing.util.Utlis;

public class BindPhoneActivity extends MyActivity {
    public static final String PHONE = "phone";
    @BindView(R.id.img_phone_icon)
    ImageView imgPhoneIcon;
    @BindView(R.id.bangding_iphone)
    TextView bangdingiPhone;
    @BindView(R.id.bind_phone)
    TextView bindPhone;
    @BindView(R.id.bang_text)
    TextView bangText;
    @BindView(R.id.iv_c)
    TextView mIvC;
    private String area_code;
    private String phone;
    private static final int REQUESTCODE = 2;
    private String bindphones;
    /**
     * These hold the bound-state title, hint and button text. They are saved from the layout the
     * first time an unbound response arrives, so a later bound response can restore them, and they
     * stay null until then.
     */
    private CharSequence boundTitle, boundHint, boundButton;
    private Drawable boundIcon;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches on every return to the screen, so the layout reflects a bind or change
        // finished in another screen.
        requestData();

    }

    @Override
    protected int getTitleBarId() {
        return R.id.titleBar;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void backgroundEven(MessageBean bean) {

    }

    @Override
    protected void mainEven(MessageBean bean) {
        switch (bean.getMes_code()) {
            // phone number bound
            case 100:
                if (bean.getPhone() != null){
                    bindphones = bean.getPhone();
                    // Masks the middle digits by keeping the first three characters and everything
                    // from index 7, e.g. 12345678901 becomes 123****8901; the number needs at
                    // least seven characters or substring throws.
                    String substring = bindphones.substring(0, 3);
                    String s =bindphones.substring(7, bindphones.length());
                    bindphones=substring+"****"+s;
                    // area_code comes from the last requestData response.
                    bindPhone.setText("+" + area_code + " " + bindphones);
                }
                break;
            // phone change finished
            case 47:
                finish();
                break;
        }

    }

    @OnClick(R.id.iv_c)
    public void onViewClicked() {
        // After a response, phone holds the masked number, which still counts as non-empty, or an
        // empty value when the account has none. So unbound accounts go to the register flow with
        // the area code, and bound ones go through verification first.
        if (Utlis.isEmp(phone)) {
            LauncherActivity.goToRegisterActivity(getContext(), "5", area_code);
        } else {
            LauncherActivity.goToSetKekePwdVerifyActivity(3, "5",this);
        }
    }

    //初始化数据，获取手机号区号
    private void requestData() {
        PublicApi.getAccountInit(new ResponseListener() {
            @Override
            public void success(Object response) {
                ShareBindBean shareBindBean = (ShareBindBean) response;
                phone = shareBindBean.getPhone();
                area_code = shareBindBean.getArea_code();
                if (!Utlis.isEmp(phone)) {
                    String substring = phone.substring(0, 3);
                    String s =phone.substring(7, phone.length());
                    phone = substring+"****"+s;
                    bindPhone.setText("+" + area_code + " " +phone );
                    bindPhone.setVisibility(View.VISIBLE);
                    // Restores the saved bound texts only if an unbound response came earlier;
                    // otherwise the layout still shows them.
                    if (boundTitle != null) {
                        bangdingiPhone.setText(boundTitle);
                        bangText.setText(boundHint);
                        imgPhoneIcon.setBackground(boundIcon);
                        mIvC.setText(boundButton);
                    }
                } else {
                    // Saves the layout's bound texts once, before the first overwrite, so repeated
                    // unbound responses never save the unbound texts over them.
                    if (boundTitle == null) {
                        boundTitle = bangdingiPhone.getText();
                        boundHint = bangText.getText();
                        boundIcon = imgPhoneIcon.getBackground();
                        boundButton = mIvC.getText();
                    }
                    bangdingiPhone.setText(getString(R.string.common_ndqwbdsjh));
                    // The format string takes the app name as its argument.
                    bangText.setText(String.format(getString(R.string.main_my_bdsjkygjwsdtybtgzhdaqx), getString(R.string.app_name)));
                    bindPhone.setVisibility(View.GONE);
                    imgPhoneIcon.setBackgroundResource(R.drawable.phone_wbd);
                    mIvC.setText(getString(R.string.main_my_bdsj));

                }
            }

            @Override
            public void error(String tag) {

            }
        });
    }


}

/*
 * Shows a maintenance message from the launching Intent and lets a type flag decide whether the
 * user may leave. Type "1" shows the bottom image, which closes the screen when tapped, and lets
 * back work normally. Type "2" hides that image and turns back into a toast, so the screen cannot
 * be left from here.
 */
package com.solvimex.bilinxing.business.other;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.base.BaseActivity;
import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.R;

public class WeiHuActivity extends BaseActivity {

    @BindView(R.id.tv_show_msg)
    TextView tvShowMsg;
    @BindView(R.id.img_buttom_weihu)
    ImageView imgButtomWeihu;

    private String msg;
    private String type;


    public static final String WEIHUMESSAGE = "msg";
    public static final String WEIHUTYPE = "type";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_weihu;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        msg = getIntent().getStringExtra(WEIHUMESSAGE);
        type = getIntent().getStringExtra(WEIHUTYPE);
        // msg must be present in the Intent, because toString on a missing extra throws.
        tvShowMsg.setText(msg.toString());
        // For any type other than "1" or "2", the image keeps its layout visibility, and back does
        // nothing.
        if ("1".equals(type)) {
            imgButtomWeihu.setVisibility(View.VISIBLE);
        } else if ("2".equals(type)) {
            imgButtomWeihu.setVisibility(View.GONE);
        }


    }

    @Override
    public void onBackPressed() {
        if ("1".equals(type)) {
            super.onBackPressed();
        } else if ("2".equals(type)) {
            ToastUtils.show("系统维护中");

        }

    }

    @OnClick({R.id.img_buttom_weihu, R.id.rl_dissmiss})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_buttom_weihu:
                finish();
                break;
            // Clicks on rl_dissmiss are received and do nothing.
            case R.id.rl_dissmiss:
                break;
        }
    }
}

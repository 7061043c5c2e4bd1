/*
 * Shows the text passed under the "explain" key of the "bundle" extra in a scrollable TextView
 * under a transparent title bar; GiftWallActivity opens it from ivMore. No data is loaded and both
 * event callbacks do nothing.
 */
package com.solvimex.bilinxing.business.my.giftwall;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;

public class GiftWallExplainActivity extends MyActivity {
    private TextView tvContent;

    private String explain = "";
    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_giftwall_explain;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.titleBar;
    }

    @Override
    protected void initView() {
        Bundle bundle = getIntent().getBundleExtra("bundle");
        // A bundle without the key yields null, which setText shows as empty text.
        if(bundle != null){
            explain = bundle.getString("explain");
        }

        tvContent = (TextView)findViewById(R.id.tvContent);

        getTitleBar().setBackgroundColor(getContext().getResources().getColor(R.color.transparent));
        tvContent.setText(explain);
        tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void mainEven(MessageBean bean) {

    }

    @Override
    protected void backgroundEven(MessageBean bean) {

    }
}

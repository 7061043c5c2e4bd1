/*
 * Screen that only inflates activity_sig_null and binds its title bar to R.id.title; the four
 * hooks it overrides from MyActivity (initView, initData, backgroundEven, mainEven) are all left
 * empty.
 */
package com.solvimex.bilinxing.bean;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;

/**
 * 没有工会
 */
public class SigNullActivity extends MyActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_sig_null;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void backgroundEven(MessageBean event) {

    }

    @Override
    protected void mainEven(MessageBean event) {

    }

    @Override
    protected int getTitleBarId() {
        return R.id.title;
    }
}

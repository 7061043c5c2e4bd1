/*
 * Lets the user pick one of five text options, highlights the pick by color, and returns the
 * picked text to the caller. initView calls removeView, which resets every option to the plain
 * color and then highlights the one whose string resource equals the TYPE intent extra. Each click
 * resets the colors again, highlights the clicked view and copies its text into s. finish and
 * onStop return s under key "data" with result code 3, but only when s is non-empty, so leaving
 * without a click sends no result.
 */
package com.solvimex.bilinxing.business.homepage;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;

public class InfoEditItem3Activity extends MyActivity {
    /**
     * Equals the literal 3 that finish and onStop pass to setResult, so a caller can compare the
     * returned code against it.
     */
    public static final int RESULT_CODE = 3;
    /**
     * Stays null until a click, because only onViewClicked assigns it. An option preselected from
     * TYPE is shown highlighted but is not returned unless the user clicks it.
     */
    private String s = null;
    /**
     * Intent extra key holding the value chosen earlier, which removeView compares against the
     * five option strings.
     */
    public static final String TYPE = "TYPE";
    @BindView(R.id.tv_bm)
    TextView tvBm;
    @BindView(R.id.tv_ds)
    TextView tvDs;
    @BindView(R.id.tv_laz)
    TextView tvLaz;
    @BindView(R.id.tv_yh)
    TextView tvYh;
    @BindView(R.id.tv_tx)
    TextView tvTx;

    /**
     * Resets all options first, so at most one ends up highlighted. An empty TYPE value, or one
     * that matches none of the five resource strings, leaves every option plain. For example, a
     * TYPE equal to the me_personal_edit_emotion_single string highlights only tvDs.
     */
    private void removeView() {
        Color();
        if (!getIntent().getStringExtra(TYPE).equals("")) {
            String strings = getIntent().getStringExtra(TYPE);
            if (getString(R.string.me_personal_edit_emotion_secrecy).equals(strings)) {
                tvBm.setTextColor(0xFFFF943E);
            } else if (getString(R.string.me_personal_edit_emotion_single).equals(strings)) {
                tvDs.setTextColor(0xFFFF943E);
            } else if (getString(R.string.me_personal_edit_emotion_love).equals(strings)) {
                tvLaz.setTextColor(0xFFFF943E);
            } else if (getString(R.string.me_personal_edit_emotion_married).equals(strings)) {
                tvYh.setTextColor(0xFFFF943E);
            } else if (getString(R.string.me_personal_edit_emotion_homo).equals(strings)) {
                tvTx.setTextColor(0xFFFF943E);
            }
        }
    }

    private void Color() {
        tvBm.setTextColor(0xFF9B9B9B);
        tvDs.setTextColor(0xFF9B9B9B);
        tvLaz.setTextColor(0xFF9B9B9B);
        tvTx.setTextColor(0xFF9B9B9B);
        tvYh.setTextColor(0xFF9B9B9B);
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Sets the same result as finish, with the same key and code; it does nothing while s is
        // null or empty.
        if (s != null && !"".equals(s)) {
            Intent intent = new Intent();
            intent.putExtra("data", s);
            setResult(3, intent);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_info_edit_item3;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title;
    }


    @Override
    protected void initView() {
        removeView();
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

    @Override
    public void finish() {
        // Only a non-empty pick is returned. Otherwise the activity closes without calling
        // setResult, and the caller receives the platform's default result.
        if (s != null && !"".equals(s)) {
            Intent intent = new Intent();
            intent.putExtra("data", s);
            setResult(3, intent);
            super.finish();
        } else {
            super.finish();
        }
    }

    @OnClick({R.id.tv_bm, R.id.tv_ds, R.id.tv_laz, R.id.tv_tx, R.id.tv_yh})
    public void onViewClicked(View view) {
        // Resetting every color before highlighting the clicked view keeps exactly one option
        // highlighted after any click. For example, clicking tv_ds after tv_bm turns tvBm plain,
        // highlights tvDs and replaces s with tvDs's text.
        Color();
        switch (view.getId()) {
            case R.id.tv_bm:
                tvBm.setTextColor(0xFFFF943E);
                s = tvBm.getText().toString();
                break;
            case R.id.tv_ds:
                tvDs.setTextColor(0xFFFF943E);
                s = tvDs.getText().toString();
                break;
            case R.id.tv_laz:
                tvLaz.setTextColor(0xFFFF943E);
                s = tvLaz.getText().toString();
                break;
            case R.id.tv_tx:
                tvTx.setTextColor(0xFFFF943E);
                s = tvTx.getText().toString();
                break;
            case R.id.tv_yh:
                tvYh.setTextColor(0xFFFF943E);
                s = tvYh.getText().toString();
                break;
            default:
                break;
        }
    }
}

/*
 * Header of the login screens: a TitleBar with its divider hidden, a main and a sub title, and a
 * text link for switching login type whose taps go to an optional listener. Views are bound in
 * onFinishInflate, so the cell must come from XML carrying these ids, and every setter depends on
 * that.
 */
package com.solvimex.bilinxing.business.login.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hjq.bar.TitleBar;
import com.solvimex.bilinxing.R;

public class HeaderCell extends LinearLayout {

    private TitleBar titleBar;
    private TextView tvTitleMain;
    private TextView tvTitleSub;
    private TextView tvLoginTypeChange;

    private OnClickLoginTypeChangeListener onClickLoginTypeChangeListener;

    // 点击登陆方式切换回调
    public interface OnClickLoginTypeChangeListener {
        void callback();
    }

    public HeaderCell(Context context) {
        super(context);
    }

    public HeaderCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeaderCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        titleBar = findViewById(R.id.titleBar);
        // Hides the title bar's line once at inflation; nothing here shows it again.
        titleBar.setLineVisible(false);
        tvLoginTypeChange = findViewById(R.id.tvLoginTypeChange);
        tvTitleMain = findViewById(R.id.tvTitleMain);
        tvTitleSub = findViewById(R.id.tvTitleSub);

        // 登陆方式切换
        tvLoginTypeChange.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickLoginTypeChangeListener != null) {
                    onClickLoginTypeChangeListener.callback();
                }
            }
        });
    }

    public void setTitleBarLeftIconVisible(boolean isVisible) {
        if (isVisible) {
            // GONE rather than INVISIBLE, so the left view also gives up its layout space.
            titleBar.getLeftView().setVisibility(VISIBLE);
        } else {
            titleBar.getLeftView().setVisibility(GONE);
        }
    }

    public void setTitleBarTitle(String title) {
        // Writes straight to the title bar's title view, replacing any title set in XML.
        titleBar.getTitleView().setText(title);
    }

    public void setTvLoginTypeChange(String text) {
        tvLoginTypeChange.setText(text);
    }

    public void setTvTitleMain(String text) {
        tvTitleMain.setText(text);
    }

    public void setTvTitleSub(String text) {
        tvTitleSub.setText(text);
    }

    public void setTvLoginTypeChangeVisible(boolean isVisible) {
        if (isVisible) {
            // Hiding the link keeps its click listener attached; it simply cannot be tapped while
            // gone.
            tvLoginTypeChange.setVisibility(VISIBLE);
        } else {
            tvLoginTypeChange.setVisibility(GONE);
        }
    }

    public void setOnClickLoginTypeChangeListener(OnClickLoginTypeChangeListener onClickLoginTypeChangeListener) {
        // Passing null turns taps on the switch link into no-ops.
        this.onClickLoginTypeChangeListener = onClickLoginTypeChangeListener;
    }
}

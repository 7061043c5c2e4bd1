/*
 * Shows six contact values taken from the app-wide ErBanApp.initBean and lets the user copy each
 * one to the clipboard. initView fills the six text views, which must already have been bound by
 * ContactOfficialActivity_ViewBinding. OnViewClick maps each copy icon to its text view and copies
 * that view's current text. Every copy is gated by NoDoubleClickUtils, so a quick repeat tap
 * copies nothing.
 */
package com.solvimex.bilinxing.business.my.helpandfeedback;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.bean.InitBean;
import com.solvimex.bilinxing.util.NoDoubleClickUtils;
import com.solvimex.bilinxing.util.Utlis;

/**
 * description : 联系官方
 */
public class ContactOfficialActivity extends MyActivity {

    /**
     * Each text view shows one contact value and is also the source its matching copy icon reads
     * from.
     */
    @BindView(R.id.tvWechatKefu)
    TextView tvWechatKefu;
    @BindView(R.id.tvLine)
    TextView tvLine;
    @BindView(R.id.tvFB)
    TextView tvFB;
    @BindView(R.id.tvIG)
    TextView tvIG;
    @BindView(R.id.tvTIKTOK)
    TextView tvTIKTOK;
    @BindView(R.id.tvYouTube)
    TextView tvYouTube;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact_official;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.titleBar;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        InitBean initBean = ErBanApp.initBean;
        // With no initBean the views keep their layout text, and that text is what the copy icons
        // then copy.
        if (initBean != null) {
            tvWechatKefu.setText(initBean.getKk_qq_group());
            tvLine.setText(initBean.getKk_line());
            tvFB.setText(initBean.getContact_fb());
            tvIG.setText(initBean.getContact_ig());
            tvTIKTOK.setText(initBean.getContact_tiktok());
            tvYouTube.setText(initBean.getContact_youtube());
        }
    }

    @Override
    protected void mainEven(MessageBean baseEvent) {

    }

    @Override
    protected void backgroundEven(MessageBean baseEvent) {

    }

    @OnClick({R.id.ivCopyWechatKefu, R.id.ivCopyLine, R.id.ivCopyFB, R.id.ivCopyIG, R.id.ivCopyTIKTOK, R.id.ivCopyYouTube})
    public void OnViewClick(View view) {
        // Every case copies from the text view rather than from initBean, so the clipboard always
        // gets exactly what is displayed.
        switch (view.getId()) {
            case R.id.ivCopyWechatKefu:
                //双击
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                Utlis.copyToClipboard(this, tvWechatKefu.getText().toString());
                break;
            case R.id.ivCopyLine:
                //双击
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                Utlis.copyToClipboard(this, tvLine.getText().toString());
                break;
            case R.id.ivCopyFB:
                //双击
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                Utlis.copyToClipboard(this, tvFB.getText().toString());
                break;
            case R.id.ivCopyIG:
                //双击
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                Utlis.copyToClipboard(this, tvIG.getText().toString());
                break;
            case R.id.ivCopyTIKTOK:
                //双击
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                Utlis.copyToClipboard(this, tvTIKTOK.getText().toString());
                break;
            case R.id.ivCopyYouTube:
                //双击
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                Utlis.copyToClipboard(this, tvYouTube.getText().toString());
                break;
        }
    }
}

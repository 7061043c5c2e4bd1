/*
 * First-step agreement prompt: a centered dialog that the back key cannot cancel, with two
 * tappable spans that open web pages, a confirm button and an exit button. Confirm goes straight
 * to the OnLoginListener given through setOnLoginListener. Exit does not leave the app; it
 * replaces this dialog with AgreementPrivacyDialog and hands over the same listener, so accepting
 * there still reaches the caller. setOnLoginListener must be called before either button is
 * tapped, since both paths use the listener.
 */
package com.solvimex.bilinxing.dialog.agreement;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.BaseBottomDialog;
import com.solvimex.bilinxing.base.LauncherActivity;

public class XieYiDialog extends BaseBottomDialog {

    @BindView(R.id.tv_button)
    TextView tvButton;
    @BindView(R.id.xieyi_tv)
    TextView xieyiTv;
    /**
     * Passed on unchanged to AgreementPrivacyDialog when the exit button is tapped.
     */
    private OnLoginListener clickListener;

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_xieyi;
    }

    @Override
    public boolean getCancelOutside() {
        return false;
    }

    public XieYiDialog() {
        setGravity(Gravity.CENTER);
    }


    @Override
    public void bindView(View v) {
        // Blocks the back key, so the two buttons are the only way to close the dialog.
        getDialog().setCancelable(false);

        SpannableString spannableString = new SpannableString(getString(R.string.login_xieyi));
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                //设置文字的颜色
                super.updateDrawState(ds);
                // Draws the link in the accent color without the default underline.
                ds.setColor(getResources().getColor(R.color.color_FF9B00));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View view) {
                //跳转页面
                LauncherActivity.goToWebViewActivity(getContext(),getString(R.string.login_xieyi), "https://files.example/policy/user_protocol.html", null);
            }
        }, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableString spannableString2 = new SpannableString(getString(R.string.login_yinsixieyi));
        spannableString2.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                //设置文字的颜色
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.color_FF9B00));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View view) {
                //跳转页面
                LauncherActivity.goToWebViewActivity(getContext(),getString(R.string.login_yingsxieyi), "https://files.example/policy/policy.html", null);
            }
        }, 0, spannableString2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // setText clears any earlier content, and the appends then build the lead text, the intro,
        // the first link, the conjunction and the second link.
        xieyiTv.setText(getString(R.string.login_sxyc));
        xieyiTv.setMovementMethod(LinkMovementMethod.getInstance());
        xieyiTv.append(getString(R.string.login_nkyydwzb));
        xieyiTv.append(spannableString);
        xieyiTv.append(getString(R.string.and));
        xieyiTv.append(spannableString2);
        // Needed for the ClickableSpans to react to taps.
        xieyiTv.setMovementMethod(LinkMovementMethod.getInstance());

    }


    @OnClick({R.id.tv_button, R.id.exit_app})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_button:
                clickListener.loginClick();
                dismiss();
                break;
            case R.id.exit_app:
                // The fragment manager is read while this dialog is still attached, before dismiss
                // runs.
                new AgreementPrivacyDialog(clickListener).show(getFragmentManager());
                dismiss();
                break;
        }
    }

    /**
     * Returns this so it can be chained between construction and show.
     */
    public XieYiDialog setOnLoginListener(OnLoginListener clickListener){
        this.clickListener = clickListener;
        return this;
    }

    /**
     * 对话框点击事件
     */
    public interface OnLoginListener {

        /**
         * Called when the user accepts, whether from this dialog or from AgreementPrivacyDialog.
         */
        void loginClick();
    }
}

/*
 * Shows a centered dialog that the back key cannot cancel. Its text holds two tappable spans that
 * open web pages, and its two buttons either record acceptance and hand control to the caller's
 * listener or end the process. The listener is the same OnLoginListener type that XieYiDialog
 * uses, and XieYiDialog opens this dialog from its exit button, passing its own listener along.
 * bindView builds the body text from string resources in a fixed order and sets LinkMovementMethod
 * so the spans receive taps.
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
import com.solvimex.bilinxing.util.SharedPreferenceUtil;

public class AgreementPrivacyDialog extends BaseBottomDialog {

    @BindView(R.id.agreement_tv)
    TextView agreementTv;
    /**
     * Must be non-null, because the confirm handler calls it without a check after writing the
     * preference flag.
     */
    XieYiDialog.OnLoginListener completeListener;

    public AgreementPrivacyDialog(XieYiDialog.OnLoginListener completeListener) {
        this.completeListener = completeListener;
        setGravity(Gravity.CENTER);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.agreement_dialog;
    }

    @Override
    public boolean getCancelOutside() {
        // Together with setCancelable(false) in bindView, this leaves the two buttons as the only
        // way out of the dialog.
        return false;
    }

    @Override
    public void bindView(View v) {
        // Blocks the back key as well, so the user has to pick a button.
        getDialog().setCancelable(false);

        // Each span runs from 0 to the string's length, so the whole phrase is the tap target.
        SpannableString spannableString = new SpannableString(getString(R.string.login_xieyi));
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                //设置文字的颜色
                super.updateDrawState(ds);
                // Colors the link with the app color and removes the underline that ClickableSpan
                // draws by default.
                ds.setColor(getResources().getColor(R.color.main_color2));
                ds.setUnderlineText(false);
            }

            // Opens the in-app web view, titled with the same string the link shows.
            @Override
            public void onClick(View view) {
                //跳转页面
                LauncherActivity.goToWebViewActivity(getContext(),getString(R.string.login_xieyi), "https://files.example/policy/user_protocol.html", null);
            }
        }, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableString spannableString2 = new SpannableString(getString(R.string.login_yingsxieyi));
        spannableString2.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                //设置文字的颜色
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.main_color2));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View view) {
                //跳转页面
                LauncherActivity.goToWebViewActivity(getContext(),getString(R.string.login_yingsxieyi), "https://files.example/policy/policy.html", null);

            }
        }, 0, spannableString2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // setText resets the view, and the appends then add, in order, the lead text, the first
        // link, the separator, the second link and the trailing text.
        agreementTv.setText(getString(R.string.no_agreen));
        agreementTv.append(spannableString);
        agreementTv.append(" 、");
        agreementTv.append(spannableString2);
        agreementTv.append(getString(R.string.lihanwomen));
        // Without LinkMovementMethod the ClickableSpans would be drawn but would ignore taps.
        agreementTv.setMovementMethod(LinkMovementMethod.getInstance());

    }


    @OnClick({R.id.tv_button, R.id.exit_app})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_button:
                // Writes the flag before calling the listener, so the stored value is already set
                // when the listener runs.
                SharedPreferenceUtil.put(getContext(),"fie_login","1");
                completeListener.loginClick();
                dismiss();
                break;
            case R.id.exit_app:
                // Ends the whole process with status 0 instead of just closing the dialog.
                System.exit(0);
                break;
        }
    }
}

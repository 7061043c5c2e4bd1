/*
 * Feedback form: the user types text and taps the confirm button to send it to the server. Empty
 * text shows a toast and sends nothing. On success the screen reports an analytics event when
 * analytics is available, shows a success toast and closes itself.
 */
package com.solvimex.bilinxing.business.my.helpandfeedback;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.bar.TitleBar;
import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.manager.BuryingPointManager;

public class OpinionBackActivity extends MyActivity {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.edt_note_text)
    EditText edtNoteText;
    @BindView(R.id.edit_opinion_bt_sure)
    Button editOpinionBtSure;

    /**
     * Only delegates to the superclass; the layout and title bar come from getLayoutId and
     * getTitleBarId.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title_bar;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_opinion_back;
    }

    @Override
    protected void initData() {
    }


    @Override
    protected void initView() {


    }

    @Override
    protected void mainEven(MessageBean messageBean) {

    }

    @Override
    protected void backgroundEven(MessageBean messageBean) {

    }

    @OnClick(R.id.edit_opinion_bt_sure)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.edit_opinion_bt_sure:
                // Only an exactly empty string is rejected; the text is not trimmed, so input made
                // only of spaces is still sent.
                if ("".equals(edtNoteText.getText().toString())) {
                    ToastUtils.show(getString(R.string.content_no_empty));
                    return;
                }
                // The text is read again here, so the request carries whatever the field holds at
                // the moment of the click.
                PublicApi.getUserFeedBack(edtNoteText.getText().toString(), new ResponseListener() {
                    @Override
                    public void success(Object object) {
                        // The event is reported only when getFirebaseAnalytics returns non-null;
                        // the bundle and the event carry the same localized success string.
                        if (getFirebaseAnalytics() != null) {
                            Bundle bundle = new Bundle();
                            bundle.putString("feedback_success", getString(R.string.analytics_yijianfankuichenggong));
                            BuryingPointManager.getInstance().firebaseReport(getActivity(), getFirebaseAnalytics(), "feedback_success_bundle", getString(R.string.analytics_yijianfankuichenggong), bundle);
                        }
                        ToastUtils.show(getString(R.string.main_my_success));
                        // Closes the form after the toast, returning the user to the previous
                        // screen.
                        finish();
                    }

                    // Both failure callbacks are empty, so after a failure the form stays open
                    // with the typed text kept and no message shown.
                    @Override
                    public void error(String error) {

                    }

                    @Override
                    public void onCodeError(int code) {

                    }
                });
                break;
            default:
                break;
        }
    }
}

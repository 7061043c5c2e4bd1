/*
 * Lets the user set a password for the current room. The field starts masked, and the eye icon
 * switches between masked and plain text. A text watcher enables and restyles the submit button
 * only while the field holds at least one character. On success the screen shows a toast,
 * finishes, and posts a MessageBean with code 79 carrying the entered text on the default
 * EventBus, so subscribers registered there receive the new password. On failure it only shows the
 * message.
 */
package com.solvimex.bilinxing.business.room.setpassword;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.manager.room.RoomManager;

import org.greenrobot.eventbus.EventBus;

public class RoomPassWordActivity extends MyActivity {

    @BindView(R.id.iv_close)
    ImageView ivClose;

    @BindView(R.id.ed)
    EditText ed;
    @BindView(R.id.tv_bc)
    TextView tvBc;

    /**
     * Tracks whether the text is masked. It starts true to match the transformation set in
     * initView, and each eye-icon tap flips it together with the icon and the transformation.
     */
    private boolean isHidden = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_room_pass_word;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title;
    }

    @Override
    protected void initView() {
        // The field starts masked, so the first eye tap must reveal it, which is why isHidden
        // begins as true.
        ed.setTransformationMethod(PasswordTransformationMethod.getInstance());
        tvBc.setClickable(false);
        ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text, even a single space, enables the button. Clearing the field
                // to zero characters returns it to the grey, unclickable look.
                if (s.toString().length() > 0) {
                    tvBc.setClickable(true);
                    tvBc.setBackgroundResource(R.drawable.shape_23ccff_236eff_23);

                    tvBc.setTextColor(Color.parseColor("#ffffffff"));
                } else {
                    tvBc.setClickable(false);
                    tvBc.setBackgroundResource(R.drawable.shape_f2f2f2_23);

                    tvBc.setTextColor(Color.parseColor("#ffc9c9c9"));
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.iv_close, R.id.tv_bc})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                // Icon, transformation and flag change together, so the icon always shows the
                // state the next tap will leave.
                if (isHidden) {
                    ed.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ivClose.setImageDrawable(getResources().getDrawable(R.drawable.eye_xianshi));
                    isHidden=false;
                } else {
                    ed.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ivClose.setImageDrawable(getResources().getDrawable(R.drawable.eye_yincang));
                    isHidden=true;
                }
                break;
            case R.id.tv_bc:
                // Sends the current room id from RoomManager with the raw field text. Nothing is
                // trimmed or checked here beyond the watcher's non-empty rule.
                PublicApi.getRoomPassword(RoomManager.getInstance().getmRoomBean().getRoom_id(), ed.getText().toString(), new ResponseListener<Object>() {
                    @Override
                    public void success(Object response) {
                        toast(getString(R.string.szcg));
                        // finish only schedules the close, so the field can still be read below
                        // when the message for other subscribers is built.
                        finish();
                        MessageBean messageBean = new MessageBean();
                        messageBean.setBean(ed.getText().toString());
                        messageBean.setMes_code(79);
                        EventBus.getDefault().post(messageBean);
                    }

                    // A failed request shows the error message and leaves the screen open.
                    @Override
                    public void error(String message) {
                        toast(message);
                    }
                });
                break;
        }
    }

    @Override
    protected void mainEven(MessageBean bean) {

    }

    @Override
    protected void backgroundEven(MessageBean bean) {

    }
}

/*
 * Shows a bottom dialog with an image captcha, loaded by sending `photo` to
 * PublicApi.getCaptchaCode and decoding the Base64 stream_data into bytes that Glide shows. A text
 * watcher marks the confirm button selected whenever the input is not empty, and confirm only
 * sends a check while that flag is set. A passed check calls the listener with true. A failed
 * check shows the message, clears the input and loads a new image. Views and click routing come
 * from the generated pictureVerificationDialog_ViewBinding.
 */
package com.solvimex.bilinxing.dialog;

import android.graphics.BitmapFactory;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.BaseBottomDialog;
import com.solvimex.bilinxing.bean.captchaCodeBean;

// 图片验证弹窗
public class pictureVerificationDialog extends BaseBottomDialog {
    @BindView(R.id.picture_image)
    ImageView pictureImage;
    @BindView(R.id.change_image)
    LinearLayout changeImage;
    @BindView(R.id.determineTv)
    TextView determineTv;
    @BindView(R.id.et_yz)
    EditText etTz;
    @BindView(R.id.piture_Rl)
    RelativeLayout pitureRl;
    Unbinder unbinder;

    /**
     * Called with no null check when a check passes, so it must be set before the user confirms.
     */
    private onClickVerificationLister verificationLister;
    private String photo;

    public void setVerificationLister(onClickVerificationLister verificationLister) {
        this.verificationLister = verificationLister;
    }

    public pictureVerificationDialog(String photo) {
        this.photo = photo;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Makes the dialog window fill the screen in both directions and uses getDimAmount for the
        // backdrop dim.
        Window dialogWindow = this.getDialog().getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.dimAmount = getDimAmount();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.picture_verification_item;
    }

    @Override
    public void bindView(View v) {
        // The watcher is attached before any text is typed, so confirm starts in whatever state
        // the layout gives it until the first change.
        etTz.addTextChangedListener(watcher);
        PublicApi.getCaptchaCode(photo, new ResponseListener() {
            @Override
            public void success(Object o) {
                // The answer can come back after the dialog has lost its context. Returning early
                // here avoids calling Glide.with with a null context.
                if (getContext() == null) {
                    return;
                }
                captchaCodeBean loginBean = (captchaCodeBean) o;
                byte[] bytes = stringtoBitmap(loginBean.getStream_data());
                Glide.with(getContext())
                        .load(bytes)
                        .into(pictureImage);
            }

            @Override
            public void error(String msg) {

            }
        });
        // A tap on the outer layout closes the dialog.
        pitureRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @OnClick({R.id.change_image, R.id.determineTv, R.id.picture_item})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.picture_item:
                break;
            case R.id.change_image:
                // Asks the server for a new captcha for the same `photo` and replaces the shown
                // image.
                PublicApi.getCaptchaCode(photo, new ResponseListener() {
                    @Override
                    public void success(Object o) {
                        captchaCodeBean loginBean = (captchaCodeBean) o;
                        byte[] bytes = stringtoBitmap(loginBean.getStream_data());
                        Glide.with(getContext())
                                .load(bytes)
                                .into(pictureImage);
                    }

                    @Override
                    public void error(String msg) {
                        ToastUtils.show(msg);
                    }
                });
                break;
            case R.id.determineTv:
                // The selected flag is set only by the watcher, so it means the input is not
                // empty. With no input, a hint toast is shown instead of a request.
                if (determineTv.isSelected()) {
                    PublicApi.getCaptchaCodeCheck(etTz.getText().toString(), photo, new ResponseListener() {
                        @Override
                        public void success(Object o) {
                            verificationLister.YesVerification(true);
                        }

                        @Override
                        public void error(String msg) {
                            ToastUtils.show(msg);
                            // Clearing the input fires the watcher, which unselects confirm until
                            // the user types the new code.
                            etTz.setText("");
                            PublicApi.getCaptchaCode(photo, new ResponseListener() {
                                @Override
                                public void success(Object o) {
                                    captchaCodeBean loginBean = (captchaCodeBean) o;
                                    byte[] bytes = stringtoBitmap(loginBean.getStream_data());
                                    Glide.with(getContext())
                                            .load(bytes)
                                            .into(pictureImage);
                                }

                                @Override
                                public void error(String msg) {
                                    ToastUtils.show(msg);
                                }
                            });
                        }
                    });

                } else {
                    ToastUtils.show(getString(R.string.login_qsrjym));
                }
                break;
        }
    }

    // 图片转换位二进制数据
    public byte[] stringtoBitmap(String base64) {
        // Returns the Base64-decoded bytes for Glide. If decoding throws, the trace is printed and
        // null is returned. The bitmap decode only runs the bytes through BitmapFactory, and its
        // result is dropped.
        byte[] bit = null;
        try {
            //将Base64字符串解码为字节数组
            bit = Base64.decode(base64, Base64.DEFAULT);
            BitmapFactory.decodeByteArray(bit, 0, bit.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bit;
    }


    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Switches between two backgrounds and keeps the selected flag in step with them, and
            // onViewClicked reads that flag as its gate.
            if (s.length() > 0) {
                determineTv.setBackgroundResource(R.drawable.shape_26d3d1_8_no);
                determineTv.setSelected(true);
            } else {
                determineTv.setBackgroundResource(R.drawable.shape_26d3d1_23);
                determineTv.setSelected(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    public interface onClickVerificationLister {
        void YesVerification(boolean verification);

        void OnVerifivation();
    }
}

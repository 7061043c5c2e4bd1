/*
 * Shows an image loaded from mUrl in a centred dialog and forwards taps to caller-supplied
 * listeners. A tap on the main image calls the yes listener, and a tap on the close image calls
 * the no listener. The dialog never dismisses itself on either tap, so the listeners decide what
 * happens next.
 */
package com.solvimex.bilinxing.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.BaseBottomDialog;
import com.solvimex.bilinxing.util.GlideUtil;

public class GuangGaoDialog extends BaseBottomDialog {
    @BindView(R.id.img_gguanggao)
    ImageView imgGguanggao;
    @BindView(R.id.img_gguanggao_dissmiss)
    ImageView imgGguanggaoDissmiss;
    /**
     * This URL is passed to GlideUtil each time bindView runs.
     */
    private  String mUrl;
    Unbinder unbinder;
    private Context context;
    private onYesOnclickListener yesOnclickListener;//确定按钮被点击了的监听器
    private onNoOnclickListener noOnclickListener;//取消按钮被点击了的监听器


    /**
     * 设置取消按钮的监听
     *
     * @param onNoOnclickListener onNoOnclickListener
     */
    public void setNoOnclickListener( onNoOnclickListener onNoOnclickListener) {
        this.noOnclickListener = onNoOnclickListener;
    }

    /**
     * 设置确定按钮的监听
     *
     * @param yesOnclickListener yesOnclickListener
     */
    public void setYesOnclickListener( onYesOnclickListener yesOnclickListener) {
        this.yesOnclickListener = yesOnclickListener;
    }


    public GuangGaoDialog(String mUrl, Context context) {
        this.mUrl = mUrl;
        this.context = context;
        setGravity(Gravity.CENTER);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_gg_layout;
    }

    @Override
    public void bindView(View v) {

        // The image is loaded from mUrl through the dialog's own context.
        GlideUtil.getInstance().loadImage(getContext(),imgGguanggao,mUrl);
    }

    @OnClick({R.id.img_gguanggao, R.id.img_gguanggao_dissmiss})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_gguanggao:
                // With no listener set, the tap does nothing. Neither branch dismisses the dialog.
                if (yesOnclickListener!=null){
                    yesOnclickListener.onYesClick();

                }

                break;
            case R.id.img_gguanggao_dissmiss:
                // The close image likewise does nothing unless a no listener is set.
                if (noOnclickListener!=null){
                    noOnclickListener.onNoClick();

                }
                break;
        }
    }
    /**
     * 设置确定按钮回调接口
     */
    public interface onYesOnclickListener {

        public void onYesClick();
    }

    /**
     * 设置取消按钮回调接口
     */
    public interface onNoOnclickListener {

        public void onNoClick();
    }
}

/*
 * Bottom dialog that shows one medal's image, name, description, status and remaining days, plus a
 * wear or remove button when the medal is obtained. The constructor stores the context, the medal
 * and whether the medal is currently worn, and bindView fills the views for the obtained or the
 * unobtained case. The button reports the opposite of the current worn state through
 * OnClickWearListener.callback. onDismiss calls callbackDismiss so the host can undo its own
 * state, which means the listener has to be set before show for either callback to fire.
 */
package com.solvimex.bilinxing.business.my.medal;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.BaseBottomDialog;
import com.solvimex.bilinxing.bean.XunZhangBean;
import com.solvimex.bilinxing.util.GlideUtil;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

/**
 * 勋章佩戴弹出对话框
 */
public class WearDialog extends BaseBottomDialog {

    private Context context;
    private RelativeLayout rlRoot;//根布局
    private SVGAImageView svgaImage;
    private ImageView ivBg;//背景
    private ImageView ivMedal;//勋章
    private TextView tvMedalTitle;//勋章标题
    private TextView tvMedalDescribe;//勋章描述
    private TextView tvStatus;//状态
    private TextView tvDays;//天数
    private TextView tvBtn;//按钮
    private XunZhangBean.XunZhangItemBean bean;
    /**
     * True when the medal is currently worn. It decides the button label and the value passed
     * back.
     */
    private boolean isWear;

    private OnClickWearListener onClickWearListener;

    /**
     * Views are not touched here; they are bound later in bindView.
     */
    public WearDialog(Context context, XunZhangBean.XunZhangItemBean bean, boolean isWear) {
        this.context = context;
        this.bean = bean;
        this.isWear = isWear;
    }

    @Override
    public void bindView(View view) {
        rlRoot = view.findViewById(R.id.rlRoot);
        svgaImage = view.findViewById(R.id.svgaImage);
        ivBg = view.findViewById(R.id.ivBg);
        ivMedal = view.findViewById(R.id.ivMedal);
        tvMedalTitle = view.findViewById(R.id.tvMedalTitle);
        tvMedalDescribe = view.findViewById(R.id.tvMedalDescribe);
        tvStatus = view.findViewById(R.id.tvStatus);
        tvDays = view.findViewById(R.id.tvDays);
        tvBtn = view.findViewById(R.id.tvBtn);

        // A tap anywhere on the root layout closes the dialog.
        rlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        //判断勋章是否获取
        if (bean.getIs_enabled() == 1) {
            svgaImage.setVisibility(View.VISIBLE);
            ivBg.setVisibility(View.VISIBLE);
            //svga
            SVGAParser.Companion.shareParser().decodeFromAssets("svga/medal_wear_bg.svga", new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                    SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                    if (svgaImage == null) {
                        return;
                    }
                    svgaImage.setImageDrawable(drawable);
                    svgaImage.startAnimation();
                }

                @Override
                public void onError() {
                }
            });
            //旋转背景
            RotateAnimation rotate = new RotateAnimation(0f, 80f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            //动画的执行时间
            rotate.setDuration(500);
            //重复1次
            int count = 1;
            // The background turns from 0 to 80 degrees about its centre in 500 ms. A repeat count
            // of 1 plays it twice, about one second in all, and it then returns to 0 degrees.
            rotate.setRepeatCount(count);
            //把动画绑定给指定组件
            ivBg.setAnimation(rotate);
            //启动动画
            ivBg.startAnimation(rotate);
            //已获取勋章
            GlideUtil.getInstance().loadImage(ivMedal.getContext(), ivMedal, bean.getBig_img());
            tvMedalTitle.setText(bean.getMedal_name());
            tvMedalDescribe.setText(bean.getMedal_desc());
            tvStatus.setText(context.getString(R.string.medal_yihuode));
            String forever = "<font color=#FEE652 >" + getString(R.string.yongjiu) + "</font>";
            String days = "<font color=#FEE652 >" + bean.getDay() + "</font>";
            // A day count of 0 is shown as the permanent label; any other value, for example 7, is
            // shown as that number in yellow.
            if (bean.getDay() == 0) {
                //永久
                tvDays.setText(Html.fromHtml(getString(R.string.shengyutianshu) + forever));
            } else {
                tvDays.setText(Html.fromHtml(getString(R.string.shengyutianshu) + days));
            }
            tvDays.setVisibility(View.VISIBLE);
            tvBtn.setVisibility(View.VISIBLE);
            tvBtn.setEnabled(true);
            // A worn medal gets the remove label and an unworn one gets the wear label.
            if (isWear) {
                tvBtn.setText(getString(R.string.medal_zhaixiapeidai));
            } else {
                tvBtn.setText(getString(R.string.medal_quedingpeidai));
            }

            tvBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The callback receives !isWear, so a worn medal asks for removal (false). The
                    // dialog closes only when a listener is set.
                    if (onClickWearListener != null) {
                        onClickWearListener.callback(bean, !isWear);
                        dismiss();
                    }
                }
            });
        } else {
            // Unobtained medal: the animation and day count are hidden, and the button is both
            // invisible and disabled.
            svgaImage.setVisibility(View.INVISIBLE);
            ivBg.setVisibility(View.INVISIBLE);
            //未获取勋章
            GlideUtil.getInstance().loadImage(ivMedal.getContext(), ivMedal, bean.getBig_gray_img());
            tvMedalTitle.setText(bean.getMedal_name());
            tvMedalDescribe.setText(bean.getMedal_desc());
            tvStatus.setText(context.getString(R.string.medal_weihuode));
            tvDays.setVisibility(View.INVISIBLE);
            tvBtn.setVisibility(View.INVISIBLE);
            tvBtn.setEnabled(false);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Every dismissal, whether by button, root tap or system, reaches callbackDismiss when a
        // listener is set.
        super.onDismiss(dialog);
        if (onClickWearListener != null) {
            onClickWearListener.callbackDismiss();
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_medal_wear;
    }

    public void setOnClickWearListener(OnClickWearListener onClickWearListener) {
        this.onClickWearListener = onClickWearListener;
    }

    public interface OnClickWearListener {
        void callback(XunZhangBean.XunZhangItemBean bean, boolean isWear);

        void callbackDismiss();
    }
}

/*
 * Shows a bottom dialog for buying and using energy balls. bindView() styles the price labels,
 * starts the looping confirm animation and fires two requests. The first request fills the three
 * price slots, and the second loads the current ball count. hammerBeans is shared between the
 * price request and the buy buttons, so each button does nothing until its slot exists. The
 * confirm button passes the loaded ZanDanBean to another activity and closes the dialog.
 */
package com.solvimex.bilinxing.business.room.alpha;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.BaseBottomDialog;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.bean.HammerBean;
import com.solvimex.bilinxing.bean.ZanDanBean;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.util.TypefaceUtil;
import com.solvimex.bilinxing.util.Utlis;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.util.ArrayList;
import java.util.List;

public class AlphaProjectDialog extends BaseBottomDialog {

    @BindView(R.id.iv_svga_bg)
    SVGAImageView ivSvgaBg;
    @BindView(R.id.tv_ball_num)
    TextView tvBallNum;
    @BindView(R.id.tv_price1)
    TextView tvPrice1;
    @BindView(R.id.iv_buy1)
    ImageView ivBuy1;
    @BindView(R.id.tv_price2)
    TextView tvPrice2;
    @BindView(R.id.iv_buy2)
    ImageView ivBuy2;
    @BindView(R.id.tv_price3)
    TextView tvPrice3;
    @BindView(R.id.iv_buy3)
    ImageView ivBuy3;
    @BindView(R.id.iv_diamond_bg)
    ImageView ivDiamondBg;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.iv_recharge)
    ImageView ivRecharge;
    @BindView(R.id.iv_confirm)
    SVGAImageView ivConfirm;

    /**
     * Starts empty rather than null, so size checks in onViewClicked are valid before the price
     * request returns. The whole list is replaced on success.
     */
    private List<HammerBean> hammerBeans = new ArrayList<>();
    /**
     * Stays null until getHammer() succeeds. Confirm sends whatever value is held at tap time.
     */
    private ZanDanBean zanDanBean;

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_alpha_project;
    }

    /**
     * The font is applied before getData() can set the price text. Both requests are asynchronous,
     * so the labels fill in later. The balance shown comes from the cached user bean, not from a
     * fresh request.
     */
    @Override
    public void bindView(View v) {
        initPriceTv();
        initBg();
        initGoButton();
        getData();
        getHammer();
        tvBalance.setText(UserManager.getInstance().getUserBean().getDiamond_balance() + "");
    }

    /**
     * Both SVGA views are stopped before the parent handles the dismiss, so neither keeps
     * animating once the dialog is gone.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        ivConfirm.stopAnimation();
        ivConfirm.clearAnimation();
        ivSvgaBg.stopAnimation();
        ivSvgaBg.clearAnimation();
        super.onDismiss(dialog);
    }

    /**
     * Buy buttons map to list positions 0, 1 and 2. Each is guarded by size; with a two-item list,
     * tapping iv_buy3 does nothing.
     */
    @OnClick({R.id.iv_buy1, R.id.iv_buy2, R.id.iv_buy3, R.id.iv_confirm, R.id.iv_recharge, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_buy1:
                if(hammerBeans.size()>0){
                    buy(hammerBeans.get(0));
                }
                break;
            case R.id.iv_buy2:
                if(hammerBeans.size()>1){
                    buy(hammerBeans.get(1));
                }
                break;
            case R.id.iv_buy3:
                if(hammerBeans.size()>2){
                    buy(hammerBeans.get(2));
                }
                break;
            case R.id.iv_confirm:
                Bundle bundle=new Bundle();
                bundle.putSerializable("zanDanBean",zanDanBean);
                LauncherActivity.startActivity(getContext(), AlphaProjectOpenActivity.class,bundle);
                dismiss();
                break;
            case R.id.iv_recharge:
                LauncherActivity.goToChongZhiActivity(getContext());
                break;
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    private void initBg() {

    }

    private void initGoButton() {
        // Decoding runs asynchronously from the bundled asset. On error the button keeps whatever
        // its layout gives it.
        SVGAParser.Companion.shareParser().decodeFromAssets("svga/alpha_to_use.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                SVGADrawable drawable=new SVGADrawable(svgaVideoEntity);
                // The callback can arrive after the views are unbound and nulled, so the drawable
                // is built but discarded in that case.
                if (ivConfirm==null){
                    return;
                }
                ivConfirm.setImageDrawable(drawable);
                ivConfirm.startAnimation();

            }

            @Override
            public void onError() {

            }
        });
    }

    private void initPriceTv() {
        // The same typeface helper is applied to all three price labels.
        TypefaceUtil typefaceUtil = new TypefaceUtil(getContext(), "font/DINPro-Bold.ttf");
        typefaceUtil.setTypeface(tvPrice1, false);
        typefaceUtil.setTypeface(tvPrice2, false);
        typefaceUtil.setTypeface(tvPrice3, false);
    }

    private void getData() {
        // On success the response is cast to the hammer list. The list is then shown in up to
        // three price labels.
        PublicApi.getHammerAdInit("", new ResponseListener() {
            @Override
            public void success(Object str) {
                hammerBeans = (List<HammerBean>) str;
                // An empty result leaves the layout's default prices in place.
                if (!Utlis.hasList(hammerBeans)) {
                    return;
                }
                // Labels are filled only for positions that exist. With two items, tvPrice1 and
                // tvPrice2 get diamond values and tvPrice3 keeps its old text.
                if (hammerBeans.size() > 0) {
                    tvPrice1.setText(hammerBeans.get(0).getDiamond());
                }
                if (hammerBeans.size() > 1) {
                    tvPrice2.setText(hammerBeans.get(1).getDiamond());
                }
                if (hammerBeans.size() > 2) {
                    tvPrice3.setText(hammerBeans.get(2).getDiamond());
                }
            }

            @Override
            public void error(String msg) {
            }
        });
    }

    private void getHammer() {
        // Loads the current ball state and keeps it for the confirm button. The label shows the
        // count prefixed by a fixed caption.
        PublicApi.getZaDanCurrent(1, "", new ResponseListener() {
            @Override
            public void success(Object o) {
                zanDanBean= (ZanDanBean) o;
                tvBallNum.setText("能量球："+zanDanBean.getHammer_number());
            }

            @Override
            public void error(String msg) {
            }
        });
    }

    /**
     * Sends the chosen item's hammer value. Success only shows a toast, so the balance and ball
     * labels are not refreshed. Any error closes the dialog.
     */
    private void buy(HammerBean hammerBean) {
        PublicApi.getZaDanDuiHuanComment(1, hammerBean.getHammer(), "", "", new ResponseListener() {
            @Override
            public void success(Object o) {
                ToastUtils.show("成功");
            }

            @Override
            public void error(String msg) {
                dismiss();
            }

            @Override
            public void onCodeError(int code) {
                super.onCodeError(code);
            }
        });
    }
}

/*
 * Shows intimacy details for the user whose id arrives in the "userId" intent extra, and lets the
 * viewer send a request once the total intimacy reaches 100. initView reads that id, styles the
 * title bar, starts a heart animation decoded from assets and calls getData. getData fills both
 * users' names and avatars, the three progress bars and the total, and stores the total in degree.
 * The confirm button's enabled state and its click handler both depend on degree, so applyCp is
 * reached only after getData has succeeded with a total of 100 or more.
 */
package com.solvimex.bilinxing.business.my.guanxi;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.bean.IntimateBean;
import com.solvimex.bilinxing.util.CommonUtils;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.Utlis;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.shehuan.niv.NiceImageView;

import java.util.Objects;

public class CloseDetailActivity extends MyActivity {
    private AnimationDrawable animationDrawable;
    @BindView(R.id.svgaImageView)
    SVGAImageView svgaImageView;
    @BindView(R.id.iv_head_mine)
    NiceImageView myHeadIv;
    @BindView(R.id.tvNameMine)
    TextView tvNameMine;
    @BindView(R.id.iv_head_friend)
    NiceImageView friendHeadIv;
    @BindView(R.id.tvNameFriend)
    TextView tvNameFriend;
    @BindView(R.id.pb_chat)
    ProgressBar chatPb;
    @BindView(R.id.pb_gift)
    ProgressBar giftPb;
    @BindView(R.id.pb_prop)
    ProgressBar propPb;
    @BindView(R.id.tv_chat_degree)
    TextView chatDegreeTv;
    @BindView(R.id.tv_gift_degree)
    TextView giftDegreeTv;
    @BindView(R.id.tv_prop_degree)
    TextView propDegreeTv;
    @BindView(R.id.bt_confirm)
    TextView confirmBt;
    @BindView(R.id.textView1)
    TextView intiTv;
    /**
     * Total intimacy from the last successful getData. It stays 0 until a response arrives, so
     * confirm clicks do nothing before then.
     */
    private int degree;
    @BindView(R.id.tv_close_v)
    TextView closeTv;
    /**
     * The other user's id, passed to both requests; getStringExtra gives null when the extra is
     * absent.
     */
    private String id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_close_detail;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title_bar;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        id = getIntent().getStringExtra("userId");

        getTitleBar().setBackgroundColor(getResources().getColor(R.color.transparent));
        getTitleBar().setTitleColor(getResources().getColor(R.color.white));
        // For English the right title-bar text is shrunk to 8sp, apparently so the longer label
        // fits.
        if (Objects.equals(ErBanApp.instance.getLanguageType(), "en-US")){
            getTitleBar().getRightView().setTextSize(8f);
        }
        // Decoding is asynchronous, so the callback checks svgaImageView for null because unbind
        // may already have cleared it. Decode errors are ignored and leave the view empty.
        SVGAParser.Companion.shareParser().decodeFromAssets("svga/close_friend_heart.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                if (svgaImageView == null) {
                    return;
                }
                svgaImageView.setImageDrawable(drawable);
                svgaImageView.startAnimation();
            }

            @Override
            public void onError() {

            }
        });
        getData();
        if (Objects.equals(ErBanApp.instance.getLanguageType(), "en-US")){
            confirmBt.setTextSize(8f);
            // The padding values are pixels, not dp, so the offset varies with screen density.
            confirmBt.setPadding(0,25,0,0);
        }
    }

    @Override
    protected void mainEven(MessageBean messageBean) {

    }

    @Override
    protected void backgroundEven(MessageBean messageBean) {

    }

    /**
     * The two views tv_prop_degree and tv_use open the same screen. Confirm rechecks degree so
     * that no request goes out before data has loaded, even though the button is also disabled
     * below 100.
     */
    @OnClick({R.id.tv_use, R.id.tv_prop_degree, R.id.bt_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_prop_degree:
            case R.id.tv_use:
                LauncherActivity.goToMyWoDeBeiBaoActivity(getContext(), false);
                break;
            case R.id.bt_confirm:
                if (degree >= 100) {
                    applyCp();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the looping animation so it does not keep running on a view whose activity is
        // gone.
        if (svgaImageView != null) {
            svgaImageView.stopAnimation();
            svgaImageView.clearAnimation();
        }
    }

    @Override
    public void onRightClick(View v) {
        super.onRightClick(v);
        // When Utlis.isEmp reports the configured URL empty, the right title-bar click does
        // nothing beyond the superclass handling.
        if (Utlis.isEmp(ErBanApp.initBean.getFriend_intimate_url())) {
            return;
        }
        LauncherActivity.goToWebViewActivity(getContext(), getResources().getString(R.string.intimacy_strategy), ErBanApp.initBean.getFriend_intimate_url(), null);
    }

    /**
     * Errors are ignored, so a failed request leaves the layout defaults and degree at 0.
     */
    private void getData() {
        PublicApi.getFriendsIntimate(id, new ResponseListener() {
            @Override
            public void success(Object o) {
                IntimateBean bean = (IntimateBean) o;
                if (bean.getUser() != null) {
                    tvNameMine.setText(bean.getUser().getNickname());
                    // Only the first image is used as the avatar; with no images the placeholder
                    // from the layout stays.
                    if (CommonUtils.hasList(bean.getUser().getImages())){
                        GlideUtil.getInstance().loadCircleImage(getApplicationContext(), myHeadIv, bean.getUser().getImages().get(0));
                    }
                }
                if (bean.getFollow_user() != null) {
                    tvNameFriend.setText(bean.getFollow_user().getNickname());
                    if (CommonUtils.hasList(bean.getFollow_user().getImages())){
                        GlideUtil.getInstance().loadCircleImage(getApplicationContext(), friendHeadIv, bean.getFollow_user().getImages().get(0));
                    }
                }

                // For example, a total of 120 enables the button with the active background, while
                // 99 disables it and shows the inactive background.
                degree = bean.getIntimate();
                closeTv.setText("" + bean.getIntimate());
                chatPb.setProgress(bean.getRoom_intimate());
                giftPb.setProgress(bean.getGift_intimate());
                propPb.setProgress(bean.getProp_intimate());
                chatDegreeTv.setText(bean.getRoom_intimate() + "/100");
                giftDegreeTv.setText(bean.getGift_intimate() + "/100");
                propDegreeTv.setText(bean.getProp_intimate() + "/100");
                if (degree >= 100) {
                    confirmBt.setEnabled(true);
                    confirmBt.setBackground(getResources().getDrawable(R.drawable.bg_close_friend));
                } else {
                    confirmBt.setEnabled(false);
                    confirmBt.setBackground(getResources().getDrawable(R.drawable.bg_close_friend_unclick));
                }
            }

            @Override
            public void error(String msg) {

            }
        });


    }

    private void applyCp() {
        // A toast is the only feedback, on success or on error; nothing on this screen changes
        // after the request.
        PublicApi.getcpReq(id, new ResponseListener() {
            @Override
            public void success(Object data) {
                toast(getString(R.string.cpqingqiuyifasong));
            }

            @Override
            public void error(String msg) {
                toast(msg);
            }
        });

    }
}

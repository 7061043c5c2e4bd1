/*
 * Runs the green draw screen for the pool given by luck_id. It loads the user's draw balance,
 * shows a looping idle SVGA animation, and lets the user draw 1, 10 or 100 times. A draw runs
 * openBox, then an exchange request when the balance is short, then requestLastStep, then
 * playSvga. That path ends in a result dialog whose draw-again button calls openBox with the same
 * count. currentAmount and roomLuckDrawBalanceBean hold the balance these steps share, and
 * drawable1 keeps the idle animation so it can be put back after each draw.
 */
package com.solvimex.bilinxing.business.room.alpha.gashapongreen;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.Constant;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.business.room.alpha.dialog.ZaDanTiShiDialog;
import com.solvimex.bilinxing.business.room.bean.RoomLuckDrawBalanceBean;
import com.solvimex.bilinxing.business.room.bean.RoomLuckDrawBean;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.NoDoubleClickUtils;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 转转转转转主界面
 */
public class GashaponGreenHomeActivity extends MyActivity {

    private TextView tvDailyList;
    private TextView tvCollectRecord;
    private TextView tvReserve;
    private TextView tvNumber;
    private ImageView ivOne;
    private ImageView ivTen;
    private ImageView ivOneHundred;
    private ImageView ivBg;
    private ImageView ivBack;
    /**
     * svgaImageView1 shows the idle loop and svgaImageView2 the draw animation; playSvga keeps
     * only one of the two visible at a time.
     */
    private SVGAImageView svgaImageView1;
    private SVGAImageView svgaImageView2;
    private SVGAImageView svgaImageViewTitle;
    /**
     * Kept across draws so the idle animation can be put back on svgaImageView1 once a draw
     * animation finishes, without decoding it again.
     */
    private SVGADrawable drawable1;

    private String luck_id;
    /**
     * Stays null until the first balance response, and openBox ignores every tap until then.
     */
    private RoomLuckDrawBalanceBean roomLuckDrawBalanceBean;
    /**
     * Draws available, parsed from the response's prop string; a successful draw lowers it locally
     * instead of fetching the balance again.
     */
    private int currentAmount;

    /**
     * Both URLs come from the balance response; playSvga skips the animation for either one if it
     * is empty or does not end in .svga.
     */
    private String svga_default_url;
    private String svga_ing_url;

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    protected void initView() {
        // If the intent has no "bundle" extra, luck_id stays null and is still passed to every
        // request and dialog on this screen.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            luck_id = bundle.getString("luck_id");
        }
        findView();

        GlideUtil.getInstance().loadLocalImage(ivBg.getContext(),R.drawable.gashapon_green_bg_home,0.0F,ivBg);
        loadAssetsSvga();
        initListener();
    }

    @Override
    protected void initData() {
        // This loading dialog is closed by the balance error callback or by playSvga with type
        // "1", not by the balance success callback itself.
        LoadingDialog.show(this);
        requestBalance();
    }

    @Override
    protected void backgroundEven(MessageBean messageBean) {

    }

    @Override
    protected void mainEven(MessageBean messageBean) {

    }

    //根据类型发生不同变化
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshNumberAlpha(MessageBean messageBean) {
        // Event-bus codes: 63 reloads the balance, 66 closes the screen, and any other code is
        // ignored.
        int result = messageBean.getMes_code();
        if (result == 63) {
            requestBalance();
        } else if (result == 66) {
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gashapon_green_home;
    }

    @Override
    public boolean statusBarDarkFont() {
        return false;
    }

    private void findView() {
        ivBg = findViewById(R.id.ivBg);
        ivBack = findViewById(R.id.ivBack);
        svgaImageViewTitle = findViewById(R.id.svgaImageViewTitle);
        tvReserve = findViewById(R.id.tvReserve);
        tvCollectRecord = findViewById(R.id.tvCollectRecord);
        tvDailyList = findViewById(R.id.tvDailyList);
        tvNumber = findViewById(R.id.tvNumber);
        ivOne = findViewById(R.id.ivOne);
        ivTen = findViewById(R.id.ivTen);
        ivOneHundred = findViewById(R.id.ivOneHundred);
        svgaImageView1 = findViewById(R.id.svgaImageView1);
        svgaImageView2 = findViewById(R.id.svgaImageView2);
    }

    private void initListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The pool, record and daily-list buttons each open their own dialog built with the same
        // luck_id.
        tvReserve.setOnClickListener(new View.OnClickListener() {//奖池
            @Override
            public void onClick(View view) {
                GashaponGreenReserveDialog baseBrowserVipPrivilegeBottomDialog = new GashaponGreenReserveDialog(luck_id);
                baseBrowserVipPrivilegeBottomDialog.show(getSupportFragmentManager());
            }
        });

        tvCollectRecord.setOnClickListener(new View.OnClickListener() {//抽取记录
            @Override
            public void onClick(View view) {
                GashaponGreenCollectRecordDialog baseBrowserVipPrivilegeBottomDialog = new GashaponGreenCollectRecordDialog(luck_id);
                baseBrowserVipPrivilegeBottomDialog.show(getSupportFragmentManager());
            }
        });

        tvDailyList.setOnClickListener(new View.OnClickListener() {//每日榜单
            @Override
            public void onClick(View view) {
                GashaponGreenDailyListDialog baseBrowserVipPrivilegeBottomDialog = new GashaponGreenDailyListDialog(luck_id);
                baseBrowserVipPrivilegeBottomDialog.show(getSupportFragmentManager());
            }
        });

        tvNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        // The three draw buttons differ only in the count they pass to openBox: 1, 10 or 100.
        ivOne.setOnClickListener(new View.OnClickListener() {//抽一发
            @Override
            public void onClick(View view) {
                openBox(1);
            }
        });

        ivTen.setOnClickListener(new View.OnClickListener() {//抽十发
            @Override
            public void onClick(View view) {
                openBox(10);
            }
        });

        ivOneHundred.setOnClickListener(new View.OnClickListener() {//抽一百发
            @Override
            public void onClick(View view) {
                openBox(100);
            }
        });
    }

    private void requestBalance() {
        /**
         * 转转转转转余额获取
         */
        PublicApi.getRoomLuckDrawBalance(luck_id, new ResponseListener<RoomLuckDrawBalanceBean>() {
            @Override
            public void success(RoomLuckDrawBalanceBean data) {
                // The response replaces the stored bean even when it is null, which leaves openBox
                // ignoring taps.
                roomLuckDrawBalanceBean = data;
                if (roomLuckDrawBalanceBean != null) {
                    // An empty prop leaves currentAmount at its previous value, which is 0 on the
                    // first load.
                    if (!TextUtils.isEmpty(roomLuckDrawBalanceBean.getProp())) {
                        currentAmount = Integer.parseInt(roomLuckDrawBalanceBean.getProp());
                    }
                    tvNumber.setText(getString(R.string.gashapon_purple_niubi, currentAmount + ""));
                    svga_default_url = roomLuckDrawBalanceBean.getSvga_default_url();
                    svga_ing_url = roomLuckDrawBalanceBean.getSvga_ing_url();
                    // Type "1" starts the idle animation, and that step also closes the loading
                    // dialog opened in initData.
                    playSvga("1", svga_default_url, null, 1);
                }
            }

            @Override
            public void error(String throwable) {
                LoadingDialog.stop();
                ToastUtils.show(throwable);
            }
        });
    }

    private void requestLastStep(int number) {
        /**
         * 抽蛋
         */
        PublicApi.getRoomLuckDraw(luck_id, number + "", Constant.CLICK_ROOM_ID, new ResponseListener<List<RoomLuckDrawBean>>() {
            @Override
            public void success(List<RoomLuckDrawBean> data) {
                LoadingDialog.stop();
                // The count is lowered locally by the number drawn. For example, 12 available and
                // a 10-draw shows 2.
                currentAmount -= number;
                tvNumber.setText(getString(R.string.gashapon_purple_niubi, currentAmount));
                // Type "2" plays the draw animation once; the result dialog opens only when it
                // finishes or fails.
                playSvga("2", svga_ing_url, data, number);
            }

            @Override
            public void error(String throwable) {
                LoadingDialog.stop();
                ToastUtils.show(throwable);
            }
        });
    }

    private void showResultDialog(List<RoomLuckDrawBean> data, int number) {
        // The dialog's draw-again callback goes back through openBox, so a repeat draw gets the
        // same double-click and balance checks as a button tap.
        GashaponGreenResultDialog resultDialog = new GashaponGreenResultDialog(data, number);
        resultDialog.setOnResultListener(new GashaponGreenResultDialog.OnResultListener() {
            @Override
            public void callback(int number) {
                openBox(number);
            }
        });
        resultDialog.show(getSupportFragmentManager());
    }

    //一发，十发，一百发
    private void openBox(int number) {
        // Rapid repeated taps are dropped before any request is made.
        if (NoDoubleClickUtils.isDoubleClick()) return; //防止狂点
        // Draws are ignored until a balance response with a non-empty prop has arrived.
        if (roomLuckDrawBalanceBean == null) return;
        if (TextUtils.isEmpty(roomLuckDrawBalanceBean.getProp())) return;

        // With 5 available, openBox(1) draws directly, while openBox(10) first goes through the
        // exchange request.
        if (currentAmount >= number) {
            LoadingDialog.show(this);
            requestLastStep(number);
        } else {
            LoadingDialog.show(getActivity());
            //余额不足 -> 数量差额-》转钻石-》抽蛋
            PublicApi.getRoomLuckDrawExchangeProp(luck_id, String.valueOf(number), new ResponseListener<RoomLuckDrawBalanceBean>() {
                @Override
                public void success(RoomLuckDrawBalanceBean data) {
                    roomLuckDrawBalanceBean = data;
                    if (roomLuckDrawBalanceBean != null) {
                        //1、更新全局钻余额
                        if (!TextUtils.isEmpty(roomLuckDrawBalanceBean.getDiamond())) {
                            // The global diamond balance held by UserManager is updated only when
                            // the response carries a diamond value.
                            UserManager.getInstance().getUserBean().setDiamond_balance(Long.valueOf(roomLuckDrawBalanceBean.getDiamond()));
                        }
                        //2、更新转转转钻余额
                        currentAmount = Integer.parseInt(roomLuckDrawBalanceBean.getProp());
                        // The loading dialog stays open into requestLastStep, which closes it when
                        // the draw request returns.
                        tvNumber.setText(getString(R.string.gashapon_purple_niubi, currentAmount + ""));
                        //3、抽蛋
                        requestLastStep(number);
                    }
                }

                @Override
                public void error(String throwable) {
                    LoadingDialog.stop();
                    ToastUtils.show(throwable);
                }

                @Override
                public void onCodeError(int code) {
                    LoadingDialog.stop();
                    // Code 4001 opens the prompt dialog; any other code only closes the loading
                    // dialog. Both onCodeError overloads handle codes the same way.
                    if (code == 4001) {
                        initChongZhiDialog();
                    }
                }

                @Override
                public void onCodeError(int code, String message) {
                    LoadingDialog.stop();
                    if (code == 4001) {
                        initChongZhiDialog();
                    }
                }
            });
        }
    }

    private void initChongZhiDialog() {
        // Confirming this prompt calls LauncherActivity.goToChongZhiActivitys with the current
        // activity.
        ZaDanTiShiDialog bombBroadcastDialog = new ZaDanTiShiDialog(getContext(), getString(R.string.wenxtishi), new ZaDanTiShiDialog.onListener() {
            @Override
            public void OnListener() {
                LauncherActivity.goToChongZhiActivitys(getActivity());
            }
        });
        bombBroadcastDialog.show(getSupportFragmentManager());
    }

    /**
     * fromType "1" plays the idle loop and "2" plays a draw; data and number are used only by "2"
     * to build the result dialog.
     */
    private void playSvga(String fromType, String url, List<RoomLuckDrawBean> data, int number) {
        // Only non-empty URLs ending in .svga are decoded. Anything else closes the loading dialog
        // (idle) or shows the result dialog (draw) without changing the views.
        if (TextUtils.isEmpty(url) || !url.endsWith(".svga")) {
            if ("1".equals(fromType)) {
                LoadingDialog.stop();
            } else if ("2".equals(fromType)) {
                showResultDialog(data, number);
            }
            return;
        }
        try {
            // Decoding runs asynchronously, so the view changes and the result dialog happen in
            // the callbacks below, not when this method returns.
            SVGAParser.Companion.shareParser().decodeFromURL(new URL(url), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    switch (fromType) {
                        case "1": //首次开启
                            LoadingDialog.stop();
                            // A loop count of 0 makes SVGAPlayer repeat the idle animation without
                            // end, and the draw view is hidden behind it.
                            svgaImageView1.setLoops(0);
                            svgaImageView1.setVisibility(View.VISIBLE);
                            svgaImageView2.setVisibility(View.INVISIBLE);
                            break;
                        case "2": //开蛋过程
                            // The draw animation plays a single loop so that onFinished fires and
                            // can open the result dialog.
                            svgaImageView2.setLoops(1);
                            svgaImageView2.setVisibility(View.VISIBLE);
                            svgaImageView2.setAlpha(1.0F);
                            svgaImageView1.setVisibility(View.INVISIBLE);
                            break;
                    }

                    switch (fromType) {
                        case "1":
                            // Saved in the field so onFinished can restore the idle animation
                            // after a draw.
                            drawable1 = new SVGADrawable(videoItem);
                            if (drawable1 != null) {
                                svgaImageView1.setBackgroundColor(Color.TRANSPARENT);
                                svgaImageView1.setImageDrawable(drawable1);
                                svgaImageView1.startAnimation();
                            }
                            break;
                        case "2":
                            SVGADrawable drawable2 = new SVGADrawable(videoItem);
                            svgaImageView2.setBackgroundColor(Color.TRANSPARENT);
                            svgaImageView2.setImageDrawable(drawable2);
                            svgaImageView2.startAnimation();
                            svgaImageView2.setCallback(new SVGACallback() {
                                @Override
                                public void onFinished() {
                                    // The result dialog opens first, then the idle drawable, if
                                    // one was ever decoded, goes back on view 1 and view 2 is
                                    // hidden.
                                    showResultDialog(data, number);
                                    if (drawable1 != null) {
                                        svgaImageView1.setImageDrawable(drawable1);
                                        svgaImageView1.setVisibility(View.VISIBLE);
                                        svgaImageView2.setVisibility(View.INVISIBLE);
                                    }
                                }

                                @Override
                                public void onPause() {

                                }

                                @Override
                                public void onRepeat() {

                                }

                                @Override
                                public void onStep(int i, double v) {

                                }
                            });
                            break;
                    }
                }

                @Override
                public void onError() {
                    // The idle type closes the loading dialog. A draw still shows its result
                    // dialog; its loading dialog was closed when the draw request returned.
                    switch (fromType) {
                        case "1":
                            LoadingDialog.stop();
                            break;
                        case "2":
                            showResultDialog(data, number);
                            break;
                    }
                }
            });
        } catch (MalformedURLException e) {
            // A URL that ends in .svga but cannot be parsed is rethrown as an unchecked exception.
            throw new RuntimeException(e);
        }
    }

    private void loadAssetsSvga() {
        // The title animation loads from bundled assets, separate from the balance and pool URLs;
        // a decode error leaves the title view empty.
        SVGAParser.Companion.shareParser().decodeFromAssets("svga/gashapon_title_green.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                SVGADrawable drawable = new SVGADrawable(videoItem);
                if (svgaImageViewTitle == null) return;
                svgaImageViewTitle.setImageDrawable(drawable);
                svgaImageViewTitle.startAnimation();
            }

            @Override
            public void onError() {

            }
        });
    }
}

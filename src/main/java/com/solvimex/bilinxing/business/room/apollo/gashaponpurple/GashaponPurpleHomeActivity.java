/*
 * Runs a capsule-draw screen for the draw id in luck_id. It fetches the user's prop balance, shows
 * it, and loops an idle SVGA animation whose URL comes from that balance reply. A draw of 1, 10 or
 * 100 spends props directly when the balance covers it. Otherwise it first calls the exchange
 * endpoint for that count and then draws. After a draw, a one-shot animation plays and a result
 * dialog lists the prizes; that dialog's repeat button calls openBox again with the same count.
 * The balance bean, prop count, animation URLs and cached idle drawable are fields written by
 * network and decode callbacks, so draws are ignored until a balance reply has arrived.
 */
package com.solvimex.bilinxing.business.room.apollo.gashaponpurple;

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
import com.solvimex.bilinxing.util.LogUtilAll;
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

public class GashaponPurpleHomeActivity extends MyActivity {

    private ImageView ivBg, ivBack, ivOne, ivTen, ivOneHundred;
    private SVGAImageView svgaImageViewTitle, svgaImageView1, svgaImageView2;

    private TextView tvReserve, tvCollectRecord, tvDailyList, tvNumber;

    /**
     * Draw id taken from the launching intent's "bundle" extra; it stays null when there is no
     * bundle. It is passed to every request here and to each child dialog.
     */
    private String luck_id;
    /**
     * Prop count shown in tvNumber. It is set by parsing the server's prop string and lowered
     * locally after a draw succeeds; for example, 25 minus a 10-draw shows 15 until the next
     * balance reply.
     */
    private int currentAmount;

    /**
     * URLs for the idle ("1") and drawing ("2") animations, overwritten by each successful balance
     * reply.
     */
    private String svga_default_url, svga_ing_url;

    /**
     * Last balance or exchange reply. openBox does nothing while it is null or its prop is empty,
     * which blocks draws before the first reply.
     */
    private RoomLuckDrawBalanceBean roomLuckDrawBalanceBean;

    /**
     * Keeps the decoded idle animation so it can be put back when the one-shot draw animation
     * finishes, without decoding it again.
     */
    private SVGADrawable drawable1;//第一个动画缓存

    /**
     * 查询余额
     */
    @Override
    protected void initData() {
        // playSvga stops this dialog once the idle animation decodes, fails to decode or has no
        // URL; a failed balance request stops it too.
        LoadingDialog.show(this);
        requestBalance();
    }

    /**
     * Runs on the main thread. Code 62 reloads the balance and so replays the idle animation; code
     * 66 closes the screen; any other code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(MessageBean bean) {
        int mes_code = bean.getMes_code();
        switch (mes_code) {
            case 62:
                requestBalance();
                break;
            case 66:
                finish();
                break;
        }
    }

    @Override
    protected void initView() {
        // luck_id is read here, before the listeners and requests that use it are set up.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            luck_id = bundle.getString("luck_id");
        }
        findView();
        GlideUtil.getInstance().loadLocalImage(ivBg.getContext(), R.drawable.gashapon_purple_bg_home, 0f, ivBg);
        // The title animation comes from bundled assets and does not wait on any server reply.
        loadAssetsSvga();
        initListener();
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }


    @Override
    public boolean statusBarDarkFont() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gashapon_purple_home;
    }

    private void findView() {
        ivBg = findViewById(R.id.ivBg);
        svgaImageViewTitle = findViewById(R.id.svgaImageViewTitle);
        ivBack = findViewById(R.id.ivBack);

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
        tvReserve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GashaponPurpleReserveDialog gashaponPurpleReserveDialog = new GashaponPurpleReserveDialog(luck_id);
                gashaponPurpleReserveDialog.show(getSupportFragmentManager());
            }
        });
        tvCollectRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GashaponPurpleCollectRecordDialog gashaponPurpleCollectRecordDialog = new GashaponPurpleCollectRecordDialog(luck_id);
                gashaponPurpleCollectRecordDialog.show(getSupportFragmentManager());
            }
        });
        tvDailyList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GashaponPurpleDailyListDialog gashaponPurpleDailyListDialog = new GashaponPurpleDailyListDialog(luck_id);
                gashaponPurpleDailyListDialog.show(getSupportFragmentManager());
            }
        });

        tvNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // The three draw buttons differ only in the count they pass to openBox.
        ivOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openBox(1);
            }
        });
        ivTen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openBox(10);
            }
        });
        ivOneHundred.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openBox(100);
            }
        });
    }

    /**
     * On success, the loading dialog is left running for playSvga to stop once the idle animation
     * is resolved. If prop is empty, currentAmount keeps its previous value (0 on first load). A
     * non-numeric prop makes Integer.parseInt throw NumberFormatException.
     */
    private void requestBalance() {
        PublicApi.getRoomLuckDrawBalance(luck_id, new ResponseListener() {
            @Override
            public void success(Object data) {
                roomLuckDrawBalanceBean = (RoomLuckDrawBalanceBean) data;
                if (roomLuckDrawBalanceBean != null) {
                    if (!TextUtils.isEmpty(roomLuckDrawBalanceBean.getProp())) {
                        currentAmount = Integer.parseInt(roomLuckDrawBalanceBean.getProp());
                    }
                    tvNumber.setText(getString(R.string.gashapon_purple_niubi, currentAmount));

                    svga_default_url = roomLuckDrawBalanceBean.getSvga_default_url();
                    svga_ing_url = roomLuckDrawBalanceBean.getSvga_ing_url();

                    // Plays the idle animation with no prize list. The count 1 has no effect on
                    // this path, because only role "2" opens a result dialog.
                    playSvga("1", svga_default_url, null, 1);
                }
            }

            @Override
            public void error(String msg) {
                LoadingDialog.stop();
                ToastUtils.show(msg);
            }
        });
    }


    /**
     * 请求最后一步
     */
    private void requestLastStep(int current_number) {
        // Makes the actual draw of current_number, passing Constant.CLICK_ROOM_ID along. The
        // loader started by openBox is stopped here, before the draw animation starts decoding.
        PublicApi.getRoomLuckDraw(luck_id,
                String.valueOf(current_number),
                Constant.CLICK_ROOM_ID,
                new ResponseListener() {
                    @Override
                    public void success(Object data) {
                        LoadingDialog.stop();
                        // The listener hands over untyped data; the list is only read later by the
                        // result dialog.
                        List<RoomLuckDrawBean> lists = (List<RoomLuckDrawBean>) data;
                        // The balance is adjusted locally instead of re-fetched. For example, 25
                        // props and a 10-draw leave 15 on screen.
                        currentAmount -= current_number;
                        tvNumber.setText(getString(R.string.gashapon_purple_niubi, currentAmount));
                        playSvga("2", svga_ing_url, lists, current_number);
                    }

                    @Override
                    public void error(String msg) {
                        LoadingDialog.stop();
                        ToastUtils.show(msg);
                    }
                });
    }

    /**
     * Every draw goes through here, whether from the three buttons or from the result dialog's
     * repeat. Taps that come too close together are dropped by NoDoubleClickUtils. With a balance
     * of 12, a 10-draw goes straight to requestLastStep. A 100-draw first calls the exchange
     * endpoint with 100, takes the new balance from its reply, then draws.
     */
    private void openBox(int currentNumber) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        if (roomLuckDrawBalanceBean == null) return;
        if (TextUtils.isEmpty(roomLuckDrawBalanceBean.getProp())) return;
        if (currentAmount >= currentNumber) {
            LoadingDialog.show(GashaponPurpleHomeActivity.this);
            requestLastStep(currentNumber);
        } else {
            LoadingDialog.show(getActivity());
            PublicApi.getRoomLuckDrawExchangeProp(luck_id, String.valueOf(currentNumber), new ResponseListener() {
                @Override
                public void success(Object data) {
                    // A null reply ends the attempt with no message and leaves the old balance in
                    // place.
                    if (data == null) {
                        LoadingDialog.stop();
                        return;
                    }
                    roomLuckDrawBalanceBean = (RoomLuckDrawBalanceBean) data;
                    if (!TextUtils.isEmpty(roomLuckDrawBalanceBean.getDiamond())) {
                        // The exchange reply also carries the diamond balance, which is copied
                        // into the user bean held by UserManager.
                        UserManager.getInstance().getUserBean().setDiamond_balance(Long.valueOf(roomLuckDrawBalanceBean.getDiamond()));
                    }

                    // Unlike requestBalance, prop is parsed here without an emptiness check, so an
                    // empty or non-numeric value throws NumberFormatException.
                    currentAmount = Integer.parseInt(roomLuckDrawBalanceBean.getProp());
                    tvNumber.setText(getString(R.string.gashapon_purple_niubi, currentAmount));

                    requestLastStep(currentNumber);
                }

                @Override
                public void onCodeError(int code) {
                    LoadingDialog.stop();
                    // Code 4001 opens the top-up prompt; any other code only stops the loader.
                    // Both onCodeError overloads do the same thing, so either dispatch path has
                    // this effect.
                    if (code == 4001) {
                        initChongZhiDialog();
                    }
                }

                @Override
                public void onCodeError(int code, String msg) {
                    LoadingDialog.stop();
                    if (code == 4001) {
                        initChongZhiDialog();
                    }
                }

                @Override
                public void error(String msg) {
                    LoadingDialog.stop();
                    ToastUtils.show(msg);
                }
            });
        }
    }


    /**
     * svgality selects the role. "1" is the looping idle animation in svgaImageView1. "2" is the
     * one-shot draw animation in svgaImageView2, and its end opens the result dialog with lists
     * and current_number. Decoding is asynchronous, so the loader and both views change only
     * inside the ParseCompletion callbacks.
     */
    private void playSvga(String svgality, String url,
                          List<RoomLuckDrawBean> lists, int current_number) {
        // An empty or non-.svga URL plays nothing: the loader stops, and for "2" the result dialog
        // opens at once.
        if (TextUtils.isEmpty(url) || !url.endsWith(".svga")) {
            LoadingDialog.stop();
            if ("2".equals(svgality)) {
                showResultDialog(lists, current_number);
            }
            return;
        }

        try {
            SVGAParser.Companion.shareParser().decodeFromURL(new URL(url),
                    new SVGAParser.ParseCompletion() {
                        @Override
                        public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                            // Only role "1" stops the loader here, because for role "2"
                            // requestLastStep has already stopped it.
                            switch (svgality) {
                                case "1":
                                    LoadingDialog.stop();
                                    svgaImageView1.setLoops(0);//默认播放无限循环
                                    svgaImageView1.setVisibility(View.VISIBLE);
                                    svgaImageView2.setVisibility(View.INVISIBLE);
                                    break;
                                case "2":
                                    // A single loop lets onFinished fire, and that is what hands
                                    // over to the result dialog.
                                    svgaImageView2.setLoops(1);
                                    svgaImageView2.setVisibility(View.VISIBLE);
                                    svgaImageView2.setAlpha(1f);
                                    svgaImageView1.setVisibility(View.INVISIBLE);
                                    break;
                            }

                            //解析获得数据
                            switch (svgality) {
                                case "1":
                                    // Cached so that onFinished of a later draw can restore it.
                                    drawable1 = new SVGADrawable(svgaVideoEntity);
                                    if (drawable1 != null) {
                                        svgaImageView1.setBackgroundColor(android.graphics.Color.TRANSPARENT);
                                        svgaImageView1.setImageDrawable(drawable1);
                                        svgaImageView1.startAnimation();
                                        LogUtilAll.i("hehe", "动画2执行完毕-动画1加载完毕-");
                                    }
                                    break;
                                case "2":
                                    SVGADrawable drawable2 = new SVGADrawable(svgaVideoEntity);
                                    svgaImageView2.setBackgroundColor(android.graphics.Color.TRANSPARENT);
                                    svgaImageView2.setImageDrawable(drawable2);
                                    svgaImageView2.startAnimation();

                                    svgaImageView2.setCallback(new SVGACallback() {
                                        @Override
                                        public void onPause() {

                                        }

                                        @Override
                                        public void onFinished() {
                                            LogUtilAll.i("hehe", "动画2执行完毕-00-");
                                            showResultDialog(lists, current_number);

                                            // Restores the idle view. If no idle animation ever
                                            // decoded, svgaImageView2 stays visible and
                                            // svgaImageView1 stays hidden.
                                            if (drawable1 != null) {
                                                svgaImageView1.setImageDrawable(drawable1);
                                                svgaImageView1.setVisibility(View.VISIBLE);
                                                svgaImageView2.setVisibility(View.INVISIBLE);
                                            }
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
                            // A failed decode still moves the flow on: role "1" only stops the
                            // loader, and role "2" shows the results with no animation.
                            switch (svgality) {
                                case "1":
                                    LoadingDialog.stop();
                                    break;
                                case "2":
                                    showResultDialog(lists, current_number);
                                    break;
                            }
                        }

                    });
        } catch (MalformedURLException e) {
            // A URL that ends in .svga but that java.net.URL cannot parse, such as "a.svga" with
            // no scheme, makes this method throw an unchecked exception.
            throw new RuntimeException(e);
        }
    }

    /**
     * The title animation has no fallback; on a decode error the title view stays empty. The null
     * check guards the view reference, because this callback arrives asynchronously.
     */
    private void loadAssetsSvga() {
        //从assets中加载
        SVGAParser.Companion.shareParser().decodeFromAssets("svga/gashapon_title_purple.svga",
                new SVGAParser.ParseCompletion() {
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


    /**
     * The repeat callback goes through openBox, so a repeated draw passes the same double-click,
     * balance and exchange checks as a button press.
     */
    private void showResultDialog(List<RoomLuckDrawBean> lists, int current_number) {
        GashaponPurpleResultDialog gashaponPurpleResultDialog = new GashaponPurpleResultDialog(lists, current_number);
        gashaponPurpleResultDialog.setOnResultListener(new GashaponPurpleResultDialog.OnResultListener() {
            @Override
            public void callback(int number) {
                openBox(number);
            }
        });
        gashaponPurpleResultDialog.show(getSupportFragmentManager());
    }

    /**
     * Shown when the exchange fails with code 4001. Confirming leaves through
     * LauncherActivity.goToChongZhiActivitys using this activity.
     */
    private void initChongZhiDialog() {
        ZaDanTiShiDialog dialog = new ZaDanTiShiDialog(getContext(), getString(R.string.wenxtishi), new ZaDanTiShiDialog.onListener() {
            @Override
            public void OnListener() {
                LauncherActivity.goToChongZhiActivitys(getActivity());
            }
        });
        dialog.show(getSupportFragmentManager());
    }

    @Override
    protected void backgroundEven(MessageBean messageBean) {

    }

    @Override
    protected void mainEven(MessageBean messageBean) {

    }

}

/*
 * Runs a box-opening draw screen. The user spends a locally tracked ball count to open a box once,
 * ten times or a hundred times. initView finds the views and decodes the SVGA animations for the
 * background, the idle box and the three buttons. It then reads fromType and type from the
 * "bundle" extra and fetches the balance and the unit price. type is forwarded to each server
 * call, to the help, jackpot, record and ranking dialogs, and to the Apollo screen. A single draw
 * pauses the opening animation near its end, and handler message 1, sent 3000 ms later, restores
 * the idle box. A 10 or 100 draw locks the buttons, plays the animation once, then opens the
 * result screen and unlocks them.
 */
package com.solvimex.bilinxing.business.room.alpha;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.Constant;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.bean.RoomBean;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.business.room.alpha.dialog.AlphaBuyPropDialog;
import com.solvimex.bilinxing.business.room.alpha.dialog.AlphaGuiZeDialog;
import com.solvimex.bilinxing.business.room.alpha.dialog.AlphaJiangChiDialog;
import com.solvimex.bilinxing.business.room.alpha.dialog.AlphaRankingDialog;
import com.solvimex.bilinxing.business.room.alpha.dialog.AlphaZhongJiangJlDialog;
import com.solvimex.bilinxing.business.room.apollo.ApolloPlanActivity;
import com.solvimex.bilinxing.business.room.bean.RoomLuckDrawBalanceBean;
import com.solvimex.bilinxing.business.room.bean.RoomLuckDrawBean;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.manager.room.RoomManager;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.NoDoubleClickUtils;
import com.solvimex.bilinxing.widget.VerticalProgress;
import com.solvimex.bilinxing.widget.view.LoveLayout;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AlphaProjectOpenActivity extends MyActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_alpha_project_open;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    protected boolean isOrientation() {
        return false;
    }

    private SVGAImageView ivSvgaBg;
    private ImageView ivClose;
    private TextView tvBallNum;
    private SVGAImageView ivOpen1;
    private SVGAImageView ivOpen10;
    private SVGAImageView ivOpen100;
    private SVGAImageView ivBox;
    private VerticalProgress verticalProgress;
    private TextView tvJackpot;
    private TextView tvRecord;
    private TextView tvDailyList;

    /**
     * True when the next single draw should play the opening animation. A single draw sets it to
     * false while the paused animation stays on screen. Handler message 1, a 10 or 100 draw, and a
     * 10 or 100 draw that cancels a pending restore each set it back to true.
     */
    private boolean isStartAnime = true;
    /**
     * Set when a 10 or 100 draw succeeds and cleared in onFinished once its animation ends. While
     * it is set, taps on the box itself are ignored.
     */
    private boolean isPlaying10Or100 = false;

    @Override
    protected void initData() {

    }

    /**
     * findView has to run first, because the animation callbacks and network callbacks write into
     * the view fields. type has to be read from the bundle before the requests, which pass it to
     * the server. handler is created here, before any openBox call can use it.
     */
    @Override
    protected void initView() {
        findView();

        initBg();   // 背景
        initBox();  // 宝箱
        initButton();   // 三个按钮

        Bundle bundle = getIntent().getBundleExtra("bundle");
        // Without the bundle, fromType and type stay null, and null is what the requests and
        // dialogs receive.
        if (bundle != null) {
            fromType = bundle.getString("fromType");
            type = bundle.getString("type");
        }
        handler = new MyHandler(this);

        requestBalance();   // 余额
        requestUnitPrice(); // 单价
        loadProgress();     // 进度条
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping every queued message keeps a pending message 1 from reinitialising the box
        // after the screen is destroyed.
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void mainEven(MessageBean messageBean) {

    }

    @Override
    protected void backgroundEven(MessageBean messageBean) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result with request code 13 carries the draw count in the "type" int extra, which
        // defaults to 0 when absent. That count goes through the same openBox checks as a button
        // press.
        if (resultCode == Activity.RESULT_OK && requestCode == 13) {
            // 按返回的次数开箱
            openBox(data.getIntExtra("type", 0));
        }
    }

    @OnClick({2131297592, R.id.tv_help, R.id.iv1, R.id.ivSwitch, R.id.iv_open_1, R.id.iv_open_10, R.id.iv_open_100, R.id.tv_jackpot, R.id.tv_record, R.id.tv_daily_list, R.id.tv_ball_num, R.id.iv_close, R.id.iv_box})
    public void onViewClicked(View view) {
        // Each click is dispatched by view id, and a bound id with no matching case has no effect.
        switch (view.getId()) {

            case R.id.iv_close:
                finish();
                break;

            case R.id.iv1:      // 充值
            case R.id.tv_ball_num:
                // 充值弹窗
                showBuyPropDialog();
                break;

            case R.id.ivSwitch: // 切换到阿波罗计划
                // The Apollo screen gets ALPHA_FROM_APOLLO as its source and the same type. This
                // screen then finishes, so only one of the two screens stays open after the
                // switch.
                Bundle bundle = new Bundle();
                bundle.putString("fromType", ALPHA_FROM_APOLLO);
                bundle.putString("type", type);
                Intent apolloIntent = new Intent(AlphaProjectOpenActivity.this, ApolloPlanActivity.class);
                apolloIntent.putExtra("bundle", bundle);
                apolloIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(apolloIntent);
                overridePendingTransition(R.anim.alpha_apollo_bottom_in, R.anim.alpha_apollo_bottom_out);
                finish();
                break;

            case R.id.tv_help:  // 游戏说明
                AlphaGuiZeDialog alphaGuiZeDialog = new AlphaGuiZeDialog(type);
                alphaGuiZeDialog.show(getSupportFragmentManager());
                break;

            case R.id.iv_box:   // 点击宝箱
                // While a 10 or 100 animation is running, box taps do nothing. Otherwise a tap is
                // a single draw, like iv_open_1.
                if (isPlaying10Or100) {

                } else {
                    openBox(1);
                }
                break;

            case R.id.iv_open_1:    // 抽一次
                openBox(1);
                break;

            case R.id.iv_open_10:   // 连抽十次
                openBox(10);
                break;

            case R.id.iv_open_100:  // 连抽100次
                openBox(100);
                break;

            case R.id.tv_jackpot:   // 奖池
                AlphaJiangChiDialog alphaJiangChiDialog = new AlphaJiangChiDialog(type);
                alphaJiangChiDialog.show(getSupportFragmentManager());
                break;

            case R.id.tv_record:    // 中奖记录
                AlphaZhongJiangJlDialog alphaZhongJiangJlDialog = new AlphaZhongJiangJlDialog(this, type);
                alphaZhongJiangJlDialog.show(getSupportFragmentManager());
                break;

            case R.id.tv_daily_list:    // 排行榜
                AlphaRankingDialog alphaRankingDialog = new AlphaRankingDialog(type);
                alphaRankingDialog.show(getSupportFragmentManager());
                break;
        }
    }

    /**
     * 接收事件
     *
     * @param messageBean 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshNumberAlpha(MessageBean messageBean) {
        // Called by EventBus on the main thread. Code 63 refetches the balance and code 66 closes
        // the screen. Any other code is ignored.
        switch (messageBean.getMes_code()) {

            case 63:     // 刷新余额
                requestBalance();
                break;

            case 66:     // 界面销毁
                finish();
                break;
        }
    }

    /**
     * A field stays null if the layout lacks its id, which is why the SVGA and Glide callbacks
     * check the view fields before using them.
     */
    private void findView() {
        ivSvgaBg = findViewById(R.id.iv_svga_bg);
        ivClose = findViewById(R.id.iv_close);
        tvBallNum = findViewById(R.id.tv_ball_num);

        ivOpen1 = findViewById(R.id.iv_open_1);
        ivOpen10 = findViewById(R.id.iv_open_10);
        ivOpen100 = findViewById(R.id.iv_open_100);

        ivBox = findViewById(R.id.iv_box);
        verticalProgress = findViewById(R.id.verticalProgress);
        tvJackpot = findViewById(R.id.tv_jackpot);
        tvRecord = findViewById(R.id.tv_record);
        tvDailyList = findViewById(R.id.tv_daily_list);

        loveLayout = findViewById(R.id.love_layout);
    }

    /**
     * fromType and type are filled only from the launching bundle. They are not changed later on
     * this screen.
     */
    private String fromType; // 来源
    private String type;

    /**
     * The ball count shown to the user. Each balance or exchange response overwrites it, and each
     * successful draw lowers it by the draw count. openBox compares the requested count against it
     * before calling the server.
     */
    private int currentAmount;

    private Handler handler;
    /**
     * The last balance or exchange response. openBox refuses to draw while it is null or its prop
     * is empty.
     */
    private RoomLuckDrawBalanceBean roomLuckDrawBalanceBean;

    /**
     * Holds the activity only through a WeakReference, so a delayed message waiting in the queue
     * does not keep the activity reachable.
     */
    static class MyHandler extends Handler {

        WeakReference<AlphaProjectOpenActivity> mActivity;

        MyHandler(AlphaProjectOpenActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            AlphaProjectOpenActivity activity = mActivity.get();
            switch (msg.what) {
                // Message 1 is posted 3000 ms after a single draw. It allows the next single-draw
                // animation again and replaces the paused opening animation with the looping idle
                // box.
                case 1:
                    activity.isStartAnime = true;
                    activity.initBox(); // 重新初始化Box
                    break;
            }
        }
    }

    /**
     * 请求余额
     */
    private void requestBalance() {
        PublicApi.getRoomLuckDrawBalance(type, new ResponseListener() {
            @Override
            public void success(Object object) {
                roomLuckDrawBalanceBean = (RoomLuckDrawBalanceBean) object;
                // A null response changes nothing on screen.
                if (roomLuckDrawBalanceBean != null) {
                    // The server value replaces the local count, undoing any drift from local
                    // deductions. An empty prop, which openBox refuses, leaves the count as is.
                    if (!TextUtils.isEmpty(roomLuckDrawBalanceBean.getProp())) {
                        currentAmount = Integer.parseInt(roomLuckDrawBalanceBean.getProp());
                    }
                    // The text is set even when prop was empty, so in that case it shows the count
                    // already held.
                    tvBallNum.setText(getString(R.string.energy_ball_, currentAmount));
                }
            }

            @Override
            public void error(String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * 请求充值
     */
    private void requestExchangeProp(String exchange) {
        // exchange is the amount string passed back by the buy dialog. The response carries the
        // new ball count and, optionally, the new diamond balance.
        PublicApi.getRoomLuckDrawExchangeProp(type, exchange, new ResponseListener() {
            @Override
            public void success(Object object) {
                roomLuckDrawBalanceBean = (RoomLuckDrawBalanceBean) object;
                if (roomLuckDrawBalanceBean != null) {
                    // When a diamond value is present, it is written into the shared UserBean, so
                    // other readers of UserManager see the new diamond balance.
                    if (!TextUtils.isEmpty(roomLuckDrawBalanceBean.getDiamond())) {
                        UserBean userBean = UserManager.getInstance().getUserBean();
                        userBean.setDiamond_balance(Long.valueOf(roomLuckDrawBalanceBean.getDiamond()));
                    }
                    currentAmount = Integer.parseInt(roomLuckDrawBalanceBean.getProp());
                    tvBallNum.setText(getString(R.string.energy_ball_, currentAmount));
                }
            }

            @Override
            public void error(String msg) {
                ToastUtils.show(msg);
            }

            @Override
            public void onCodeError(int code, String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * Stays null until requestUnitPrice succeeds. The buy dialog receives whatever value is here
     * at the moment it opens, so opening it before the response arrives passes null.
     */
    private String unitPrice;

    // 单价
    private void requestUnitPrice() {
        PublicApi.getRoomLuckDrawUnitPrice(type, new ResponseListener() {
            @Override
            public void success(Object object) {
                RoomLuckDrawBalanceBean myData = (RoomLuckDrawBalanceBean) object;
                unitPrice = myData.getPrice();
            }

            @Override
            public void error(String msg) {

            }
        });
    }

    /** 钻石兑换球 */
    private void showBuyPropDialog() {
        // Opened from the recharge controls and from openBox when the ball count is too low. A
        // confirmed amount goes straight to requestExchangeProp.
        AlphaBuyPropDialog alphaBuyPropDialog = new AlphaBuyPropDialog(this, unitPrice);
        alphaBuyPropDialog.setOnClickAlphaBuyPropListener(new AlphaBuyPropDialog.OnClickAlphaBuyPropListener() {
            @Override
            public void callback(String amount) {
                requestExchangeProp(amount);
            }
        });
        alphaBuyPropDialog.show(getSupportFragmentManager());
    }

    /**
     * The progress is set to a fixed 100 rather than taken from any response.
     */
    private void loadProgress() {
        // 奖金百份比
        verticalProgress.setProgress(100);
    }

    private void initBg() {
        // Fills the "touxiang" image slot of the background animation. The room image comes first,
        // then the user's head image, then a default drawable. For example, an empty room image
        // and a set head URL load the head image.
        SVGAParser.Companion.shareParser().decodeFromAssets("svga/alpha_result_bg.svga", new SVGAParser.ParseCompletion() {

            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                RoomBean roomInfo = RoomManager.getInstance().getmRoomBean();
                UserBean userBean = UserManager.getInstance().getUserBean();

                String imageUrl = null;
                if (roomInfo != null) {
                    imageUrl = roomInfo.getImage();
                }

                String headImgUrl = null;
                if (userBean != null) {
                    headImgUrl = userBean.gethead();
                }

                // Only the default drawable is cropped to a circle with circleBitmap. A bitmap
                // loaded from a URL is passed on as Glide returns it.
                if (TextUtils.isEmpty(imageUrl) && TextUtils.isEmpty(headImgUrl)) {
                    // 默认图片
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.error);
                    Bitmap bitmap1 = GlideUtil.circleBitmap(bitmap);

                    SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
                    // 填图
                    dynamicEntity.setDynamicImage(bitmap1, "touxiang");

                    SVGADrawable svgaDrawable = new SVGADrawable(videoItem, dynamicEntity);
                    ivSvgaBg.setImageDrawable(svgaDrawable);
                    ivSvgaBg.startAnimation();
                } else if (!TextUtils.isEmpty(imageUrl)) {
                    // 房间内头像/封面
                    GlideUtil.getInstance().loadBitmapGlide(getContext(), imageUrl, new GlideUtil.GetBitmapLister() {
                        @Override
                        public void loadBitmap(Bitmap bitmap) {

                            SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
                            // 填图
                            dynamicEntity.setDynamicImage(bitmap, "touxiang");

                            SVGADrawable svgaDrawable = new SVGADrawable(videoItem, dynamicEntity);
                            // The drawable is built first, but it is shown only if the view field
                            // exists.
                            if (ivSvgaBg == null) return;
                            ivSvgaBg.setImageDrawable(svgaDrawable);
                            ivSvgaBg.startAnimation();
                        }
                    });
                } else {
                    // 用户头像
                    GlideUtil.getInstance().loadBitmapGlide(getContext(), headImgUrl, new GlideUtil.GetBitmapLister() {
                        @Override
                        public void loadBitmap(Bitmap bitmap) {

                            SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
                            // 填图
                            dynamicEntity.setDynamicImage(bitmap, "touxiang");

                            SVGADrawable svgaDrawable = new SVGADrawable(videoItem, dynamicEntity);
                            if (ivSvgaBg == null) return;
                            ivSvgaBg.setImageDrawable(svgaDrawable);
                            ivSvgaBg.startAnimation();
                        }
                    });
                }
            }

            @Override
            public void onError() {

            }
        });
    }

    private void initButton() {

        // The three decodes are independent, and each button starts its own animation whenever its
        // decode completes, in no fixed order. A failed decode leaves that button without an
        // animation.
        SVGAParser.Companion.shareParser().decodeFromAssets("svga/alpha_open_1.svga", new SVGAParser.ParseCompletion() {

            @Override
            public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                SVGADrawable svgaDrawable = new SVGADrawable(svgaVideoEntity);
                if (ivOpen1 == null) return;
                ivOpen1.setImageDrawable(svgaDrawable);
                ivOpen1.startAnimation();
            }

            @Override
            public void onError() {

            }
        });

        SVGAParser.Companion.shareParser().decodeFromAssets("svga/alpha_open_10.svga", new SVGAParser.ParseCompletion() {

            @Override
            public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                SVGADrawable svgaDrawable = new SVGADrawable(svgaVideoEntity);
                if (ivOpen10 == null) return;
                ivOpen10.setImageDrawable(svgaDrawable);
                ivOpen10.startAnimation();
            }

            @Override
            public void onError() {

            }
        });

        SVGAParser.Companion.shareParser().decodeFromAssets("svga/alpha_open_100.svga", new SVGAParser.ParseCompletion() {

            @Override
            public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                SVGADrawable svgaDrawable = new SVGADrawable(svgaVideoEntity);
                if (ivOpen100 == null) return;
                ivOpen100.setImageDrawable(svgaDrawable);
                ivOpen100.startAnimation();
            }

            @Override
            public void onError() {

            }
        });
    }

    private LoveLayout loveLayout;

    /**
     * Loops -1 makes the idle box repeat indefinitely. The callback is cleared so the onStep and
     * onFinished handlers of an earlier opening animation stop firing on the idle one. It runs at
     * start-up, on handler message 1, when a 10 or 100 draw cancels a pending restore, and after a
     * 10 or 100 animation finishes.
     */
    private void initBox() {
        SVGAParser.Companion.shareParser().decodeFromAssets("svga/alpha_box.svga", new SVGAParser.ParseCompletion() {

            @Override
            public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                SVGADrawable svgaDrawable = new SVGADrawable(svgaVideoEntity);
                if (ivBox == null) return;
                ivBox.setImageDrawable(svgaDrawable);
                ivBox.setLoops(-1);
                ivBox.setCallback(null);
                ivBox.startAnimation();
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * Replaced by each successful draw. The single-draw path reads its first entry, and onFinished
     * passes the whole list to the result screen.
     */
    private List<RoomLuckDrawBean> resultList = new ArrayList<>();
    /** 打开盒子 */
    private void openBox(final int number) {

        // The checks run in order: a repeated tap, no balance loaded yet, and an empty prop each
        // end the call before any request is made.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        if (roomLuckDrawBalanceBean == null) {
            return;
        }
        if (TextUtils.isEmpty(roomLuckDrawBalanceBean.getProp())) {
            return;
        }
        // A pending message 1 means a single-draw animation is paused on screen. A 10 or 100 draw
        // cancels that restore and resets the box right away, so the restore cannot fire in the
        // middle of the longer animation.
        if ((number == 10 || number == 100) && handler.hasMessages(1)) {
            // 还在播放一次抽奖动画中，优先播10次或者100次
            handler.removeCallbacksAndMessages(null);
            isStartAnime = true;
            initBox();
        }

        // The local count decides whether the request is sent at all. For example, with 7 balls a
        // draw of 10 opens the buy dialog instead, while a draw of 1 sends the request.
        if (currentAmount >= number) {
            PublicApi.getRoomLuckDraw(type, number + "", Constant.CLICK_ROOM_ID, new ResponseListener() {
                @Override
                public void success(Object object) {
                    resultList = (List<RoomLuckDrawBean>) object;
                    // The 10 and 100 draws lock the open buttons. onFinished unlocks them again.
                    if (number == 10 || number == 100) {
                        doWithButton(false);
                    }
                    // The local deduction is shown until the next balance fetch replaces it. For
                    // example, 25 balls minus a draw of 10 shows 15.
                    currentAmount -= number;
                    tvBallNum.setText(getString(R.string.energy_ball_, currentAmount));
                    // 单次
                    if (number == 1) {
                        // The image of the first result feeds the love layout effect on every
                        // single draw, whether or not the animation plays.
                        loveLayout.addLove(resultList.get(0).getImage());
                        // 需要动画
                        if (isStartAnime) {
                            isStartAnime = false; // 单次动画，不跳转
                            openBoxAnime(true, number);
                        }

                        handler.removeCallbacksAndMessages(null);
                        // 3秒
                        handler.sendEmptyMessageDelayed(1, 3000);
                    } else if (number == 10) {
                        isPlaying10Or100 = true;
                        isStartAnime = true; // 多次动画，需要跳转
                        openBoxAnime(false, number);
                    } else {
                        isPlaying10Or100 = true;
                        isStartAnime = true; // 多次动画，需要跳转
                        openBoxAnime(false, number);
                    }
                }

                @Override
                public void error(String msg) {
                    ToastUtils.show(msg);
                }
            });
        } else {
            showBuyPropDialog();
        }
    }

    /**
     * isPause selects the mode. When it is true, as for a single draw, onStep pauses the animation
     * near its end and onFinished does nothing. When it is false, the animation plays once, then
     * onFinished opens the result screen with resultList and number, restores the box, unlocks the
     * buttons and clears isPlaying10Or100.
     */
    private void openBoxAnime(final boolean isPause, final int number) {
        SVGAParser.Companion.shareParser().decodeFromAssets("svga/alpha_open_box.svga", new SVGAParser.ParseCompletion() {

            @Override
            public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                SVGADrawable svgaDrawable = new SVGADrawable(svgaVideoEntity);
                if (ivBox == null) return;
                // The running idle animation is stopped before the drawable is swapped.
                // setClearsAfterStop(false) below keeps the last frame visible after the single
                // play ends.
                ivBox.stopAnimation();
                ivBox.clearAnimation();
                ivBox.setImageDrawable(svgaDrawable);
                ivBox.setLoops(1);
                ivBox.setClearsAfterStop(false);
                ivBox.startAnimation();
                ivBox.setCallback(new SVGACallback() {

                    @Override
                    public void onPause() {

                    }

                    @Override
                    public void onFinished() {
                        if (!isPause) {
                            // 10次或100次 跳转
                            LauncherActivity.gotoAlphaProjectResultActivity(AlphaProjectOpenActivity.this, (ArrayList<RoomLuckDrawBean>)resultList, number);
                            initBox();
                            doWithButton(true);
                            isPlaying10Or100 = false;
                        }
                    }

                    @Override
                    public void onRepeat() {

                    }

                    @Override
                    public void onStep(int i, double v) {
                        // 单次动画播到接近结尾时停住
                        if (v >= 0.97 && isPause) {
                            ivBox.pauseAnimation();
                        }
                    }
                });
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * Source markers for the "fromType" bundle entry. ALPHA_FROM_APOLLO is sent when this screen
     * switches to the Apollo screen.
     */
    public static final String ALPHA_FROM_DIALOG = "1";
    public static final String ALPHA_FROM_APOLLO = "2";

    /**
     * Only the three open buttons are toggled, while the box view stays clickable. That is why the
     * iv_box click also checks isPlaying10Or100 before drawing.
     */
    private void doWithButton(boolean isClickable) {
        if (ivOpen1 != null) {
            ivOpen1.setClickable(isClickable);
        }
        if (ivOpen10 != null) {
            ivOpen10.setClickable(isClickable);
        }
        if (ivOpen100 != null) {
            ivOpen100.setClickable(isClickable);
        }
    }
}

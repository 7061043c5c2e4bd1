/*
 * Runs the energy-ball draw screen for the pool named by the "type" string in the launching
 * bundle: it loads the ball balance and the unit price, lets the user draw 1, 10 or 100 times, and
 * plays SVGA animations on the box. openBox checks the local count, asks PublicApi for the draw,
 * subtracts the count and then picks an animation path. A single draw adds a floating image and
 * pauses the opening animation near its end, and MyHandler restores the looping box three seconds
 * later. A 10 or 100 draw plays the animation in full and then opens the result screen. When the
 * count is too low, or the buy views are tapped, BuyPropDialog collects a count and
 * requestExchangeProp stores the new balance. The flags isStartAnime and isPlaying10Or100 keep
 * single draws from restarting or cutting into a running animation.
 */
package com.solvimex.bilinxing.business.room.apollo;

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
import com.solvimex.bilinxing.business.room.alpha.AlphaProjectOpenActivity;
import com.solvimex.bilinxing.business.room.bean.RoomLuckDrawBalanceBean;
import com.solvimex.bilinxing.business.room.bean.RoomLuckDrawBean;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.manager.room.RoomManager;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.NoDoubleClickUtils;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ApolloPlanActivity extends MyActivity {

    /**
     * Values for the "fromType" bundle entry; the switch button sends FROMALPHA when it opens the
     * other draw screen.
     */
    public static final String FROMDIALOG = "1";
    public static final String FROMALPHA = "2";

    private SVGAImageView ivSvgaBg;
    private ImageView ivClose;
    private ImageView iv1;
    private TextView tvBallNum;
    private TextView tv_help;
    private SVGAImageView ivOpen1;
    private SVGAImageView ivOpen10;
    private SVGAImageView ivOpen100;

    private SVGAImageView ivBox;
    private TextView tvJackpot;
    private TextView tvRecord;
    private TextView tvDailyList;
    private ImageView ivSwitch;
    private LoveLayout loveLayout;

    // 进入本页面的哪里
    private String fromType;

    /**
     * Pool key read from the launching bundle and sent with every PublicApi call and to the info
     * dialogs; it stays null when no bundle is given.
     */
    private String type;

    private Handler handler;
    /**
     * True while the box shows its idle loop, so the next single draw may start the opening
     * animation; a single draw clears it, and MyHandler or a 10/100 draw sets it again.
     */
    private boolean isStartAnime = true;
    /**
     * Set when a 10 or 100 draw starts its animation and cleared in onFinished; while it is true,
     * single draws and box taps are ignored.
     */
    private boolean isPlaying10Or100 = false;//是否播放抽10或者100的动画

    /**
     * Local ball count: set from the server's prop string, then lowered by the drawn count after
     * each successful draw without fetching again.
     */
    private int currentAmount;
    /**
     * Null until requestUnitPrice succeeds, and passed to BuyPropDialog in whatever state it has
     * at that moment.
     */
    private String unitPrice;//单抽单价

    private RoomLuckDrawBalanceBean roomLuckDrawBalanceBean;
    /**
     * Latest draw result; a single draw shows only the image of its first entry, while a 10 or 100
     * draw hands the whole list to the result screen.
     */
    private List<RoomLuckDrawBean> resultList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apollo_plan;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    protected boolean isOrientation() {
        return false;
    }

    @Override
    protected void initView() {
        // The animations do not depend on type, so they start before the bundle is read.
        findViews();
        initBg();
        initBox();
        initButton();

        // The bundle must be read before the requests below, because both send type.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            fromType = bundle.getString("fromType");
            type = bundle.getString("type");
        }

        // Created before any draw can run, since openBox and the single-draw path use it.
        handler = new MyHandler(this);

        requestBalance();

        requestUnitPrice();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping pending messages stops MyHandler from reloading the box animation after the
        // screen is destroyed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void mainEven(MessageBean bean) {

    }

    @Override
    protected void backgroundEven(MessageBean bean) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for request code 13 carry a draw count under "type" (defaulting to 0), which
        // goes straight to openBox.
        if (resultCode == RESULT_OK && requestCode == 13) {

            int type = data.getIntExtra("type", 0);
            openBox(type);

        }
    }

    @OnClick({R.id.iv_close, R.id.iv1, R.id.iv_open_1, R.id.iv_open_10, R.id.iv_open_100, R.id.iv_box, R.id.tv_jackpot, R.id.tv_record, R.id.tv_daily_list, R.id.tv_ball_num, R.id.tv_help, R.id.ivSwitch, 2131297592})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivSwitch:
                // Hands the same pool type to AlphaProjectOpenActivity with FROMALPHA, then closes
                // this screen.
                Bundle bundle = new Bundle();
                bundle.putString("fromType", FROMALPHA);
                bundle.putString("type", type);
                Intent intent = new Intent(this, AlphaProjectOpenActivity.class);
                intent.putExtra("bundle", bundle);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);

                // Called right after startActivity so the custom slide applies to this switch,
                // before finish removes the screen.
                overridePendingTransition(R.anim.alpha_apollo_bottom_in, R.anim.alpha_apollo_bottom_out);
                finish();
                break;
            case R.id.iv1:
            case R.id.tv_ball_num:
                //购买能量
                showBuyPropDialog();
                break;
            case R.id.iv_close:
                //关闭页面
                finish();
                break;
            case R.id.iv_open_1:
                //抽一次
                openBox(1);
                break;
            case R.id.iv_open_10:
                //抽10次
                openBox(10);
                break;
            case R.id.iv_open_100:
                //抽100次
                openBox(100);
                break;
            case R.id.iv_box:
                // A tap on the box counts as a single draw but is ignored while a 10 or 100
                // animation plays.
                if (isPlaying10Or100) {
                    return;
                }
                openBox(1);
                break;
            case R.id.tv_jackpot:
                ReserveDialog dialogFragment1 = new ReserveDialog(type);
                dialogFragment1.show(getSupportFragmentManager());
                break;
            case R.id.tv_record:
                CollectRecordDialog dialogFragment = new CollectRecordDialog(getContext(), type);
                dialogFragment.show(getSupportFragmentManager());
                break;
            case R.id.tv_daily_list:
                DailyListDialog dialogFragment2 = new DailyListDialog(type);
                dialogFragment2.show(getSupportFragmentManager());
                break;
            case R.id.tv_help:
                RuleDialog dialogFragment3 = new RuleDialog(type);
                dialogFragment3.show(getSupportFragmentManager());
                break;
        }
    }

    private void findViews() {
        ivSvgaBg = findViewById(R.id.iv_svga_bg);
        ivClose = findViewById(R.id.iv_close);
        ivSwitch = findViewById(R.id.ivSwitch);
        iv1 = findViewById(R.id.iv1);
        tvBallNum = findViewById(R.id.tv_ball_num);
        tv_help = findViewById(R.id.tv_help);
        ivOpen1 = findViewById(R.id.iv_open_1);
        ivOpen10 = findViewById(R.id.iv_open_10);
        ivOpen100 = findViewById(R.id.iv_open_100);
        ivBox = findViewById(R.id.iv_box);
        tvJackpot = findViewById(R.id.tv_jackpot);
        tvRecord = findViewById(R.id.tv_record);
        tvDailyList = findViewById(R.id.tv_daily_list);

        loveLayout = findViewById(R.id.love_layout);

    }

    //==============请求方法==============

    /**
     * 抽卡余额
     */
    private void requestBalance() {
        // Fills roomLuckDrawBalanceBean, which openBox needs non-null with a non-empty prop before
        // any draw; errors are dropped, so draws stay blocked until a later call succeeds, for
        // example from refresh.
        PublicApi.getRoomLuckDrawBalance(type, new ResponseListener() {
            @Override
            public void success(Object data) {
                roomLuckDrawBalanceBean = (RoomLuckDrawBalanceBean) data;
                if (roomLuckDrawBalanceBean != null) {
                    // prop arrives as a string and must parse as an int. An empty prop, which
                    // openBox refuses, leaves the count as is.
                    if (!TextUtils.isEmpty(roomLuckDrawBalanceBean.getProp())) {
                        currentAmount = Integer.parseInt(roomLuckDrawBalanceBean.getProp());
                    }
                    tvBallNum.setText(getString(R.string.energy_ball_, currentAmount));
                }
            }

            @Override
            public void error(String message) {

            }
        });
    }

    /**
     * 购买能量
     */
    private void requestExchangeProp(String count) {
        // The server answers with the new balance: a non-empty diamond string overwrites the
        // cached user's diamond balance as a long, and prop replaces currentAmount and the label;
        // both error paths show a toast.
        PublicApi.getRoomLuckDrawExchangeProp(type, count, new ResponseListener() {
            @Override
            public void success(Object data) {
                roomLuckDrawBalanceBean = (RoomLuckDrawBalanceBean) data;
                if (roomLuckDrawBalanceBean != null) {
                    if (!TextUtils.isEmpty(roomLuckDrawBalanceBean.getDiamond())) {
                        UserManager.getInstance().getUserBean().setDiamond_balance(Long.valueOf(roomLuckDrawBalanceBean.getDiamond()));
                    }
                    currentAmount = Integer.parseInt(roomLuckDrawBalanceBean.getProp());
                    tvBallNum.setText(getString(R.string.energy_ball_, currentAmount));
                }
            }

            @Override
            public void error(String message) {
              ToastUtils.show(message);
            }

            @Override
            public void onCodeError(int code, String message) {
              ToastUtils.show(message);
            }
        });
    }

    /**
     * 加载单价
     */
    private void requestUnitPrice() {
        // Keeps only the price, and uses a local bean so the balance bean that openBox checks is
        // not replaced.
        PublicApi.getRoomLuckDrawUnitPrice(type, new ResponseListener() {
            @Override
            public void success(Object data) {
                RoomLuckDrawBalanceBean roomLuckDrawBalanceBean = (RoomLuckDrawBalanceBean) data;
                unitPrice = roomLuckDrawBalanceBean.getPrice();
            }

            @Override
            public void error(String message) {

            }
        });
    }

    /**
     * 购买能量的弹窗
     */
    private void showBuyPropDialog() {
        // The count the user picks in the dialog goes to requestExchangeProp.
        BuyPropDialog dialog = new BuyPropDialog(ApolloPlanActivity.this, unitPrice);
        dialog.setOnClickApolloBuyPropListener(new BuyPropDialog.OnClickApolloBuyPropListener() {
            @Override
            public void callback(String count) {
                requestExchangeProp(count);
            }
        });
        dialog.show(getSupportFragmentManager());
    }

    private void sendMessage() {
        MessageBean bean = new MessageBean();
        bean.setMes_code(65);
        EventBus.getDefault().post(bean);
    }

    //==============MessageIndexEven==============

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(MessageBean bean) {
        // Code 62 reloads the balance and code 66 closes the screen; any other code is ignored.
        int mes_code = bean.getMes_code();
        switch (mes_code) {
            case 62:
                requestBalance();
                break;

            case 66:
                this.finish();
                break;
        }
    }

    //==============自定义handler==============

    static class MyHandler extends android.os.Handler {
        WeakReference<ApolloPlanActivity> mActivity;

        MyHandler(ApolloPlanActivity mTarget) {
            this.mActivity = new WeakReference<ApolloPlanActivity>(mTarget);
        }

        @Override
        public void handleMessage(Message msg) {
            // The activity is held weakly so a delayed message does not keep it alive; message 1
            // marks the box idle again and reloads its looping animation.
            ApolloPlanActivity target = mActivity.get();
            if (msg.what == 1) {
                //播放完结果动画，重新播放循环开始循环
                target.isStartAnime = true;
                target.initBox();
            }
        }
    }

    //==============展示动画==============

    private void initBg() {
        // Decodes the background and fills its "touxiang" image slot with the room image if there
        // is one, else the user's head image, else the error drawable made circular; for example,
        // an empty room image and a set head image load the head image.
        SVGAParser svgaParser = SVGAParser.Companion.shareParser();
        svgaParser.decodeFromAssets("svga/apollo_plan_result_bg.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                RoomBean roomBean = RoomManager.getInstance().getmRoomBean();
                UserBean userBean = UserManager.getInstance().getUserBean();
                String url = null, url2 = null;
                if (roomBean != null) {
                    url = roomBean.getImage();
                }
                if (userBean != null) {
                    url2 = userBean.gethead();
                }
                if (TextUtils.isEmpty(url) && TextUtils.isEmpty(url2)) {
                    Bitmap bitmap = GlideUtil.circleBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.error));
                    SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
                    dynamicEntity.setDynamicImage(bitmap, "touxiang");
                    SVGADrawable drawable = new SVGADrawable(videoItem, dynamicEntity);
                    ivSvgaBg.setImageDrawable(drawable);
                    ivSvgaBg.startAnimation();
                } else {
                    if (!TextUtils.isEmpty(url)) {
                        GlideUtil.getInstance().loadBitmapGlide(getContext(), url, new GlideUtil.GetBitmapLister() {
                            @Override
                            public void loadBitmap(Bitmap bitmap) {
                                SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
                                dynamicEntity.setDynamicImage(bitmap, "touxiang");
                                SVGADrawable drawable = new SVGADrawable(videoItem, dynamicEntity);
                                // The bitmap arrives later from Glide, so the view is checked
                                // before it is used.
                                if (ivSvgaBg == null) {
                                    return;
                                }
                                ivSvgaBg.setImageDrawable(drawable);
                                ivSvgaBg.startAnimation();
                            }
                        });
                    } else {
                        GlideUtil.getInstance().loadBitmapGlide(getContext(), url2, new GlideUtil.GetBitmapLister() {
                            @Override
                            public void loadBitmap(Bitmap bitmap) {
                                SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
                                dynamicEntity.setDynamicImage(bitmap, "touxiang");
                                SVGADrawable drawable = new SVGADrawable(videoItem, dynamicEntity);
                                if (ivSvgaBg == null) {
                                    return;
                                }
                                ivSvgaBg.setImageDrawable(drawable);
                                ivSvgaBg.startAnimation();
                            }
                        });
                    }
                }
            }

            @Override
            public void onError() {

            }
        });
    }

    private void initButton() {
        // The three button animations are decoded separately, and each starts when its own parse
        // completes.
        SVGAParser svgaParser = SVGAParser.Companion.shareParser();
        svgaParser.decodeFromAssets("svga/apollo_plan_open_1.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                SVGADrawable drawable = new SVGADrawable(videoItem);
                if (ivOpen1 == null) {
                    return;
                }
                ivOpen1.setImageDrawable(drawable);
                ivOpen1.startAnimation();
            }

            @Override
            public void onError() {

            }
        });
        SVGAParser svgaParser2 = SVGAParser.Companion.shareParser();
        svgaParser2.decodeFromAssets("svga/apollo_plan_open_10.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                SVGADrawable drawable = new SVGADrawable(videoItem);
                if (ivOpen10 == null) {
                    return;
                }
                ivOpen10.setImageDrawable(drawable);
                ivOpen10.startAnimation();
            }

            @Override
            public void onError() {

            }
        });
        SVGAParser svgaParser3 = SVGAParser.Companion.shareParser();
        svgaParser3.decodeFromAssets("svga/apollo_plan_open_100.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                SVGADrawable drawable = new SVGADrawable(videoItem);
                if (ivOpen100 == null) {
                    return;
                }
                ivOpen100.setImageDrawable(drawable);
                ivOpen100.startAnimation();
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * Restores the idle box: loops -1 repeats forever, and the null callback removes the opening
     * animation's callback so its onStep and onFinished stop firing on the loop.
     */
    private void initBox() {
        SVGAParser svgaParser = SVGAParser.Companion.shareParser();
        svgaParser.decodeFromAssets("svga/apollo_plan_box.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                SVGADrawable drawable = new SVGADrawable(videoItem);
                if (ivBox == null) {
                    return;
                }
                ivBox.setImageDrawable(drawable);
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
     * The guards run in order: double click, missing or empty balance, then a single draw during a
     * 10/100 animation; any of them returns before a request is sent.
     */
    private void openBox(int number) {
        /*=========防止多次点击=======*/
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }

        /*=========防止拿到空数据=======*/
        if (roomLuckDrawBalanceBean == null){
            return;
        }
        if (TextUtils.isEmpty(roomLuckDrawBalanceBean.getProp())) {
            return;
        }

        if (number == 1 && isPlaying10Or100) {
            return;
        }

        /*=========抽10或100次时取消单抽的待复位消息=======*/
        if ((number == 10 || number == 100) && handler.hasMessages(1)) {
            handler.removeCallbacksAndMessages(null);
            initBox();
        }

        // Compared with the local count; e.g. 7 balls and a 10 draw open the buy dialog instead of
        // sending a request.
        if (currentAmount >= number) {
            PublicApi.getRoomLuckDraw(type, "" + number, Constant.CLICK_ROOM_ID, new ResponseListener() {
                @Override
                public void success(Object data) {
                    resultList = (List<RoomLuckDrawBean>) data;
                    // For a 100 draw the three buttons stop taking clicks until onFinished turns
                    // them back on.
                    if (number == 100) {
                        doWithButton(false);
                    }
                    // The count is lowered locally by the drawn amount instead of being read back
                    // from the server.
                    currentAmount = currentAmount - number;
                    tvBallNum.setText(getString(R.string.energy_ball_, currentAmount));
                    switch (number) {
                        case 1:
                            loveLayout.addLove(resultList.get(0).getImage());
                            // Only the first single draw of a streak starts the opening animation;
                            // later ones within three seconds just restart the timer, so the box
                            // resets 3000 ms after the last single draw.
                            if (isStartAnime) {
                                isStartAnime = false;
                                openBoxAnime(true, number);
                            }
                            handler.removeCallbacksAndMessages(null);
                            handler.sendEmptyMessageDelayed(1, 3000);
                            break;
                        case 10:
                            // 10 and 100 draws take the same path: the animation plays in full and
                            // the box counts as not idle.
                            isPlaying10Or100 = true;
                            isStartAnime = true;
                            openBoxAnime(false, number);
                            break;
                        default:
                            isPlaying10Or100 = true;
                            isStartAnime = true;
                            openBoxAnime(false, number);
                            break;
                    }
                }

                @Override
                public void error(String message) {
                  ToastUtils.show(message);
                }
            });
        } else {


            showBuyPropDialog();

        }
    }

    /**
     * With shard true the animation pauses near its end and keeps its last frame, waiting for
     * MyHandler; with shard false it plays once, and onFinished opens the result screen and resets
     * the box, buttons and flag.
     */
    private void openBoxAnime(boolean shard, int number) {

        SVGAParser svgaParser = SVGAParser.Companion.shareParser();
        svgaParser.decodeFromAssets("svga/apollo_plan_open_box.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                final boolean isPause = shard;
                SVGADrawable drawable = new SVGADrawable(videoItem);
                if (ivBox == null) {
                    return;
                }
                ivBox.stopAnimation();
                ivBox.clearAnimation();
                ivBox.setImageDrawable(drawable);
                ivBox.setLoops(1);
                // Keeps the final frame on screen when the animation stops.
                ivBox.setClearsAfterStop(false);
                ivBox.startAnimation();
                ivBox.setCallback(new SVGACallback() {
                    @Override
                    public void onPause() {

                    }

                    @Override
                    public void onFinished() {
                        if (!isPause) {
                            // resultList is read when the animation ends, so a draw that finished
                            // during the animation would be the one shown.
                            LauncherActivity.gotoApolloPlanResultActivity(ApolloPlanActivity.this, (ArrayList<RoomLuckDrawBean>) resultList, number);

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
                        // The progress value passed to onStep is compared with 0.97, so a single
                        // draw stops just short of the end of the animation.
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
     * Only changes whether the three draw buttons take clicks; the box and the other views are
     * left as they are.
     */
    private void doWithButton(boolean click) {
        if (ivOpen1 != null) {
            ivOpen1.setClickable(click);
        }
        if (ivOpen10 != null) {
            ivOpen10.setClickable(click);
        }
        if (ivOpen100 != null) {
            ivOpen100.setClickable(click);
        }
    }

}

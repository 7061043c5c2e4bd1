/*
 * Runs a paid draw screen: the user picks a count of 1, 10 or 100, taps img_shishi, and the server
 * returns a result list that is animated one entry at a time. initView binds views and builds the
 * frame and fade animations, and initData loads the current balance, luck value and unit price.
 * The handler loops over messages 10 and 11, stepping through the results with the shared index
 * shuliang. The flags is, isRunning and isShowZDDialog decide when a run ends and whether the
 * summary dialog opens. Award IM messages and an initial request feed listname, which the tvGun
 * flipper shows as a scrolling carousel.
 */
package com.solvimex.bilinxing.business.room.alpha;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.bean.ZaDanTcImbean;
import com.solvimex.bilinxing.bean.ZanDanBean;
import com.solvimex.bilinxing.business.room.alpha.dialog.GuiZeDialog;
import com.solvimex.bilinxing.business.room.alpha.dialog.JiangChiDialog;
import com.solvimex.bilinxing.business.room.alpha.dialog.XinYunBangDialog;
import com.solvimex.bilinxing.business.room.alpha.dialog.ZaDanTiShiDialog;
import com.solvimex.bilinxing.business.room.alpha.dialog.ZhongJiangJlDialog;
import com.solvimex.bilinxing.business.room.cell.ZadanSelectCell;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.im.IMbean;
import com.solvimex.bilinxing.im.mess.KKThrowingHammerAwardMsg;
import com.solvimex.bilinxing.util.CommonUtils;
import com.solvimex.bilinxing.util.CovertUtil;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.NoDoubleClickUtils;

import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 金蛋
 */

public class ZaEggsActivity extends MyActivity {
    /**
     * onActivityResult compares the resultCode with this value, and a match reloads the current
     * state through initData.
     */
    private static final int REQUESTCODE = 10808;
    private ImageView imgAni;
    private ViewFlipper tvGun;
    private TextView tvZs;
    private ImageView imgZs;
    private TextView tvXyc;
    private TextView tvNumXyc;
    private ZadanSelectCell cellOne;
    private ZadanSelectCell cellTen;
    private ZadanSelectCell cellOneHundred;
    /**
     * Draw count for the next hit request. It is 1 by default and set to 10 or 100 by cellTen or
     * cellOneHundred, and the handler steps through multi-draw runs only for exactly 10 or 100.
     */
    private int number = 1; //次数
    private ImageView imgBj;
    private ImageView imgLiwu;
    private ImageView img_liwu_copy;
    private RelativeLayout rl;
    private TextView tvTioachu;
    private TextView tvXyz;
    /**
     * Results of the latest hit request, walked by index shuliang during the animation and then
     * handed to the summary dialog.
     */
    private List<ZanDanBean> list;
    /**
     * Index of the result being animated. It goes up by one per finished step in 10- and 100-draw
     * runs, and messge1 sets it back to 0.
     */
    private int shuliang = 0;

    /**
     * Entries for the tvGun carousel, filled from the initial request and from award messages;
     * addName keeps it bounded.
     */
    private List<IMbean> listname;
    /**
     * Stays true while a run should keep stepping. A tap on tvTioachu sets it false, so the next
     * step ends the run instead of continuing.
     */
    private Boolean is = true;
    private AlphaAnimation alphaAnimation;
    private TransitionDrawable transitionDrawable;
    private AnimationDrawable frameAnim;
    private ZanDanBean zanDanBean;
    /**
     * Drives the per-result loop. Message 10 arrives 300 ms after initAnimation; for results whose
     * type is not "2" it reveals the prize and schedules message 11 400 ms later, and message 11
     * decides whether to step again or finish.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case 10:
                    message7();
                    // When the list is empty or shuliang is past its end, the message does nothing
                    // and no further step is scheduled.
                    if (CommonUtils.hasList(list)) {
                        if (shuliang < list.size()) {
                            // Type "2" results show no prize image and go straight to the same
                            // step logic that message 11 runs.
                            if ("2".equals(list.get(shuliang).getType())) {
                                message4();
                                if (is) {
                                    if (number == 1) {
                                        messge1();
                                    } else if (number == 10) {
                                        shuliang++;
                                        // Example: in a 10-draw run the tenth step raises shuliang
                                        // from 9 to 10, which equals number and ends the run.
                                        // Earlier steps hide the prize views and start the
                                        // animation again.
                                        if (shuliang == number) {
                                            messge1();
                                        } else {
                                            meeage9();
                                            initAnimation();
                                        }
                                    } else if (number == 100) {
                                        shuliang++;
                                        if (shuliang == number) {
                                            messge1();
                                        } else {
                                            meeage9();
                                            initAnimation();
                                        }
                                    }
                                } else {
                                    // Reached after a tap on tvTioachu. If that tap set
                                    // isShowZDDialog, the dialog is not opened here and the flag
                                    // is cleared, because messge1 opens the summary dialog itself
                                    // for counts above 1. A skip with results therefore shows one
                                    // dialog.
                                    if (!is) {
                                        is = true;
                                        if (!isShowZDDialog) {
                                            initZdjc(list);
                                        } else {
                                            isShowZDDialog = false;
                                        }
                                    }
                                    messge1();
                                }
                            } else {
                                // Non-type-"2" path: loads the result image into imgLiwu and picks
                                // a ring background before the fade-in.
                                ZanDanBean zandanBean = list.get(shuliang);
                                if (zandanBean != null) {
                                    zandanBean.getPrice();
                                    GlideUtil.getInstance().loadImage(getContext(), imgLiwu, zandanBean.getImage());
                                    // aperture_color "3", "2" and "1" pick the big, normal and
                                    // small backgrounds; any other value clears the background.
                                    if ("3".equals(zandanBean.getAperture_color())) {
                                        imgBj.setBackgroundResource(R.drawable.big);
                                    } else if ("2".equals(zandanBean.getAperture_color())) {
                                        imgBj.setBackgroundResource(R.drawable.normal);
                                    } else if ("1".equals(zandanBean.getAperture_color())) {
                                        imgBj.setBackgroundResource(R.drawable.small);
                                    } else {
                                        imgBj.setBackgroundResource(0);
                                    }
                                    // Alpha is reset to opaque before the 0-to-1 fade runs, and
                                    // message8 makes both prize views visible.
                                    imgLiwu.setAlpha(1.0f);
                                    imgLiwu.setAnimation(alphaAnimation);
                                    alphaAnimation.start();
                                    message8();
                                    // Message 11 waits 400 ms, the length of the fade, before the
                                    // next step.
                                    handler.sendEmptyMessageDelayed(11, 400);
                                }

                            }
                        }
                    }

                    break;
                case 11:
                    // The frame animation is rewound to its first frame so that the next step
                    // replays it from the start.
                    message4();
                    if (is) {
                        if (number == 1) {
                            messge1();
                        } else if (number == 10) {
                            shuliang++;
                            if (shuliang == number) {
                                messge1();
                            } else {
                                meeage9();
                                initAnimation();
                            }
                        } else if (number == 100) {
                            shuliang++;
                            if (shuliang == number) {
                                messge1();
                            } else {
                                meeage9();
                                initAnimation();
                            }
                        }
                    } else {
                        if (!is) {
                            is = true;
                            if (!isShowZDDialog) {
                                initZdjc(list);
                            } else {
                                isShowZDDialog = false;
                            }
                        }
                        messge1();
                    }
                    break;
            }
            // Returning false lets the Handler go on to its own handleMessage, which this plain
            // Handler leaves empty.
            return false;
        }
    });

    /**
     * Hides the ring background and prize image between the steps of a multi-draw run.
     */
    public void meeage9() {
        if (null != imgBj) {
            imgBj.setVisibility(View.GONE);
        }
        if (null != imgLiwu) {
            imgLiwu.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the ring background and prize image once a result has been loaded into them.
     */
    public void message8() {

        if (null != imgBj) {
            imgBj.setVisibility(View.VISIBLE);
        }
        if (null != imgLiwu) {
            imgLiwu.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called at the start of message 10, so the frame animation is stopped before the prize is
     * revealed.
     */
    public void message7() {
        if (frameAnim != null && frameAnim.isRunning()) {
            frameAnim.stop();
        }
    }

    /**
     * Rewinds the frame animation to its first frame without starting it.
     */
    public void message4() {
        if (frameAnim != null) {
            frameAnim.selectDrawable(0);
        }
    }

    /**
     * Puts the screen into its running state. It locks the three count cells, shows the rl
     * overlay, shows the tvTioachu skip link only for counts above 1, and starts the frame
     * animation.
     */
    public void message2() {
        if (null != cellOne) {
            cellOne.setEnabled(false);
        }
        if (null != cellTen) {
            cellTen.setEnabled(false);
        }
        if (null != cellOneHundred) {
            cellOneHundred.setEnabled(false);
        }
        if (null != rl) {
            rl.setVisibility(View.VISIBLE);
        }
        if (null != tvTioachu) {
            if (number != 1) {
                tvTioachu.setVisibility(View.VISIBLE);
            }
        }

        // The animation is one-shot and halts on its last frame. message7 and message4 stop and
        // rewind it, so this start replays it on every step.
        if (frameAnim != null && !frameAnim.isRunning()) {
            frameAnim.start();
            frameAnim.setOneShot(true);
        }

    }

    /**
     * Ends a run and returns to idle. It unlocks the cells, hides the skip link, prize views and
     * overlay, and resets shuliang and isRunning. For counts above 1 it shows the summary dialog
     * over the whole result list, then reloads the current state so balances reflect the draw.
     */
    public void messge1() {
        if (null != cellOne) {
            cellOne.setEnabled(true);
        }
        if (null != cellTen) {
            cellTen.setEnabled(true);
        }
        if (null != cellOneHundred) {
            cellOneHundred.setEnabled(true);
        }
        if (null != tvTioachu) {
            tvTioachu.setVisibility(View.GONE);
        }
        if (null != imgLiwu) {
            imgLiwu.setImageDrawable(null);
        }

        if (null != imgBj) {
            imgBj.setImageDrawable(null);
        }
        if (null != imgBj) {
            imgBj.setVisibility(View.GONE);
        }
        if (null != imgLiwu) {
            imgLiwu.setVisibility(View.GONE);
        }
        if (null != rl) {
            rl.setVisibility(View.GONE);
        }
        shuliang = 0;
        // Clearing isRunning is what lets img_shishi accept the next tap.
        isRunning = false;
        if (number != 1) {
            initZdjc(list);
        }
        initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_za_eggs;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title_bar;
    }

    @Override
    protected void backgroundEven(MessageBean even) {

    }

    @Override
    protected void mainEven(MessageBean msg) {
        // Message code 15 carries an IM payload. Only KKThrowingHammerAwardMsg content is added to
        // the carousel, which is then rebuilt in full.
        if (msg.getMes_code() == 15) {
            MessageContent bean = (MessageContent) msg.getBean();
            if (bean instanceof KKThrowingHammerAwardMsg) {
                KKThrowingHammerAwardMsg testLuckTimeMsg = (KKThrowingHammerAwardMsg) bean;
                IMbean mbean = testLuckTimeMsg.getmContent();
                addName(mbean);
                fillView();
            }
        }
    }

    @OnClick({R.id.cellOne, R.id.cellOneHundred, R.id.cellTen, R.id.img_guize, R.id.img_xyb, R.id.img_jianchi, R.id.img_shishi, R.id.img_zjjl, R.id.tv_tioachu, R.id.tv_xyz})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_tioachu:
                // Skipping does nothing for a single draw, where tvTioachu is never made visible.
                if (number == 1) {
                    return;
                }
                if (list != null) {
                    // Set only when results exist. It tells the handler that messge1 will open the
                    // summary dialog, so the handler does not open a second one.
                    isShowZDDialog = true;
                }
                is = false;
                break;
            case R.id.img_zjjl:
                new ZhongJiangJlDialog(getContext(), 0).show(getSupportFragmentManager());
                break;
            case R.id.img_xyb:

                new XinYunBangDialog(0).show(getSupportFragmentManager());
                break;
            case R.id.img_guize:
                // The rules dialog needs state loaded by initData and non-empty rule text;
                // otherwise the tap is ignored.
                if (zanDanBean == null) {
                    return;
                }
                if (TextUtils.isEmpty(zanDanBean.getHammer_introduce_rule())) {
                    return;
                }
                new GuiZeDialog(zanDanBean.getHammer_introduce_rule()).show(getSupportFragmentManager());

                break;
            case R.id.img_jianchi:
                new JiangChiDialog(0).show(getSupportFragmentManager());

                break;
            case R.id.img_shishi:
                // A quick repeat tap, state not yet loaded, or a run still in progress each drop
                // the tap before any request is sent.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (zanDanBean == null) {
                    return;
                }
                if (isRunning) {
                    return;
                }
                LoadingDialog.show(this);
                // Requests a draw of number results. The returned list is stored in the list field
                // and drives the whole animation.
                PublicApi.getZaDanShiYongCurrent(getContext(), String.valueOf(number), 0, "", new ResponseListener() {
                    @Override
                    public void success(Object o) {
                        LoadingDialog.stop();
                        list = (ArrayList<ZanDanBean>) o;
                        if (list != null) {
                            if (list.size() > 0) {
                                // isRunning is set only for a non-empty result. An empty list
                                // still schedules initAnimation, and its message 10 then finds no
                                // results.
                                isRunning = true;
                                ZanDanBean zanDanBean = list.get(shuliang);
                                // Preloads the first result's image into img_liwu_copy through the
                                // shuliang index, which is 0 between runs.
                                GlideUtil.getInstance().loadImage(getContext(), img_liwu_copy, zanDanBean.getImage());
                            }
                        }
                        // Applies the luck rules of the activity's zanDanBean. Each rule with
                        // hammer_type "0" adds incrby times the draw count; for example, luck_num
                        // 5, incrby 2 and number 10 give 25, shown after the common_xingyunzhi
                        // label.
                        if (zanDanBean.getLuck_rule() != null) {
                            for (ZanDanBean.LuckNumBean luckNumBean : zanDanBean.getLuck_rule()
                            ) {
                                if ("0".equals(luckNumBean.getHammer_type())) {
                                    zanDanBean.setLuck_num(zanDanBean.getLuck_num() + (luckNumBean.getIncrby() * number));
                                    tvXyz.setText(getResources().getString(R.string.common_xingyunzhi) + zanDanBean.getLuck_num());
                                }
                            }
                        }
                        // The animation starts 500 ms after the response arrives.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                initAnimation();
                            }
                        }, 500);
                    }

                    @Override
                    public void error(String msg) {
                        LoadingDialog.stop();
                        ToastUtils.show(msg);
                    }

                    @Override
                    public void onCodeError(int code, String message) {
                        LoadingDialog.stop();
                        ToastUtils.show(message);
                        // Code 90001 also opens a ZaDanTiShiDialog whose listener leads to
                        // LauncherActivity.goToChongZhiActivitys.
                        if (code == 90001) {
                            initChongZhiDialog();
                        }
                    }
                }, getSupportFragmentManager());

                break;
            case R.id.cellOne:
                // The count cells change only number and the highlight; their prices come from
                // setBtnData.
                number = 1;
                setBtnStatus(0);
                break;
            case R.id.cellTen:
                number = 10;
                setBtnStatus(1);
                break;
            case R.id.cellOneHundred:
                number = 100;
                setBtnStatus(2);
                break;
        }
    }


    /**
     * A skip tap sets this when results exist; the handler then clears it instead of opening the
     * summary dialog.
     */
    private boolean isShowZDDialog = false;

    /**
     * True from a successful hit request until messge1 ends the run.
     */
    private boolean isRunning = false;

    /**
     * Binds every view field. The null checks in the message helpers guard these fields.
     */
    private void findView() {
        imgAni = findViewById(R.id.img_ani);
        tvGun = findViewById(R.id.tv_gun);
        tvZs = findViewById(R.id.tv_zs);
        imgZs = findViewById(R.id.img_zs);
        tvXyc = findViewById(R.id.tv_xyc);
        tvNumXyc = findViewById(R.id.tv_num_xyc);
        cellOne = findViewById(R.id.cellOne);
        cellTen = findViewById(R.id.cellTen);
        cellOneHundred = findViewById(R.id.cellOneHundred);
        imgBj = findViewById(R.id.img_bj);
        imgLiwu = findViewById(R.id.img_liwu);
        img_liwu_copy = findViewById(R.id.img_liwu_copy);
        rl = findViewById(R.id.rl);
        tvTioachu = findViewById(R.id.tv_tioachu);
        tvXyz = findViewById(R.id.tv_xyz);

    }

    private void requestLunboData() {
        // Loads earlier award records for the carousel. Each record becomes an IMbean with the
        // nickname and a "name x number" content, for example name "Rose" and number 3 give
        // "Rosex3".
        PublicApi.getZaDanIms(new ResponseListener() {

            @Override
            public void success(Object o) {
                ArrayList<ZaDanTcImbean> list = (ArrayList<ZaDanTcImbean>) o;
                for (ZaDanTcImbean zaDanTcImbean : list) {
                    IMbean iMbean = new IMbean();
                    iMbean.setNickname(zaDanTcImbean.getNickname());
                    String content = zaDanTcImbean.getName() + "x" + zaDanTcImbean.getNumber();
                    iMbean.setContent(content);
                    addName(iMbean);
                }
                // The flipper is rebuilt once, after all records are added. On error nothing is
                // shown.
                fillView();
            }

            @Override
            public void error(String msg) {
            }

        });
    }


    @Override
    protected void initView() {
        // findView runs first because every later line uses the fields it sets.
        findView();
        getTitleBar().getTitleView().setTextColor(getResources().getColor(R.color.white));
        tvXyc.setText(getResources().getString(R.string.golden_hammer) + "：");
        listname = new ArrayList<>();

        // The frame animation is one-shot, so each start plays it once and it stops on the last
        // frame.
        frameAnim = (AnimationDrawable) getResources().getDrawable(R.drawable.za_eggs_ani);//获取资源图片
        frameAnim.setOneShot(true);
        imgAni.setImageDrawable(frameAnim); //添加

        requestLunboData();
        // The prize fade goes from transparent to opaque over 400 ms and keeps its end state.
        alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(400);
        alphaAnimation.setFillAfter(true);
        tvTioachu.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        setBtnStatus(0);
        // The screen stays on while this activity is open, and onDestroy clears the flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    }

    @Override
    protected void initData() {

        // Loads the current state: hammer number, diamond balance, luck value and unit price. It
        // runs again after every run through messge1 and after a matching activity result.
        PublicApi.getZaDanCurrent(0, "", new ResponseListener() {

            @Override
            public void success(Object o) {
                zanDanBean = (ZanDanBean) o;
                tvZs.setText(zanDanBean.getHammer_number() + "");
                tvNumXyc.setText(zanDanBean.getDiamond_balance() + "");
                tvXyz.setText(getResources().getString(R.string.common_xingyunzhi) + zanDanBean.getLuck_num());
                if (zanDanBean != null) {
                    setBtnData(zanDanBean.getDiamond_unit_price());
                }
            }

            @Override
            public void error(String msg) {
                ToastUtils.show(msg);
            }
        });

    }

    /**
     * Appends one entry. Once more than 30 are held, the list is first cut to the newest 10; for
     * example, with 31 entries start is 21, indices 21 to 30 are kept, and the new entry makes 11.
     * Returns the list after the append.
     */
    public List<IMbean> addName(IMbean pubScreenMsg) {
        synchronized (listname) {
            if (listname.size() > 30) {
                List<IMbean> imbean = new ArrayList<>();
                int start = listname.size() - 10;
                for (int i = start; i < listname.size(); i++) {
                    if (i >= 0) {
                        imbean.add(listname.get(i));
                    }
                }
                listname = imbean;
            }
            listname.add(pubScreenMsg);
        }

        return listname;
    }

    /**
     * Rebuilds the flipper with one row for every entry in listname. Rows flip every 3000 ms.
     */
    private void fillView() {
        // Old rows are removed first, so a rebuild never shows an entry twice.
        tvGun.removeAllViews();
        for (int i = 0; i < listname.size(); i++) {
            View view = View.inflate(this, R.layout.item_flipper, null);
            TextView tv_1 = view.findViewById(R.id.tv_name);
            TextView tv_2 = view.findViewById(R.id.tv_lw);
            tv_1.setText(" " + listname.get(i).getNickname() + " ");
            tv_2.setText(" " + listname.get(i).getContent());
            tvGun.addView(view);
        }
        tvGun.setAutoStart(true);
        tvGun.setFlipInterval(3000);
        tvGun.startFlipping();
        // The push-up-out and push-down-in animations apply to the flips that follow.
        tvGun.setOutAnimation(this, R.anim.push_up_out);
        tvGun.setInAnimation(this, R.anim.push_down_in);
    }


    @Override
    public boolean statusBarDarkFont() {
        return false;
    }

    /**
     * Starts one step: running state and frame animation first, then message 10 after 300 ms to
     * reveal the current result.
     */
    private void initAnimation() {
        message2();
        handler.sendEmptyMessageDelayed(10, 300);
    }

    /**
     * Shows ZaDanLiDanDialog with the given result list.
     */
    private void initZdjc(List<ZanDanBean> list) {
        new ZaDanLiDanDialog(list).show(getSupportFragmentManager());

    }

    /**
     * Opens a ZaDanTiShiDialog whose confirm action calls LauncherActivity.goToChongZhiActivitys.
     */
    private void initChongZhiDialog() {
        new ZaDanTiShiDialog(getContext(), "", new ZaDanTiShiDialog.onListener() {
            @Override
            public void OnListener() {
                LauncherActivity.goToChongZhiActivitys(getActivity());
            }
        }).show(getSupportFragmentManager());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (handler != null) {
            // Removes every pending message and runnable, including queued steps and the delayed
            // initAnimation, so none runs after destruction.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == REQUESTCODE) {
            initData();
        }
    }

    /**
     * Highlights one count cell: 0 or any unknown value picks cellOne, 1 picks cellTen and 2 picks
     * cellOneHundred. The selected state and the hammer text colour change together.
     */
    private void setBtnStatus(int position) {
        switch (position) {
            case 0:
            default:
                cellOne.setSelected(true);
                cellTen.setSelected(false);
                cellOneHundred.setSelected(false);

                cellOne.setTvHammerColor(true);
                cellTen.setTvHammerColor(false);
                cellOneHundred.setTvHammerColor(false);
                break;
            case 1:
                cellOne.setSelected(false);
                cellTen.setSelected(true);
                cellOneHundred.setSelected(false);

                cellOne.setTvHammerColor(false);
                cellTen.setTvHammerColor(true);
                cellOneHundred.setTvHammerColor(false);
                break;
            case 2:
                cellOne.setSelected(false);
                cellTen.setSelected(false);
                cellOneHundred.setSelected(true);

                cellOne.setTvHammerColor(false);
                cellTen.setTvHammerColor(false);
                cellOneHundred.setTvHammerColor(true);
                break;
        }
    }

    /**
     * Sets the three cell labels, then their prices as the unit price times 1, 10 and 100; for
     * example, "20" gives 20, 200 and 2000. An empty price leaves the prices as they were.
     */
    private void setBtnData(String price) {
        cellOne.setHammerNumbers(cellOne.getContext().getString(R.string.main_my_ylc));
        cellTen.setHammerNumbers(cellOne.getContext().getString(R.string.main_my_slc));
        cellOneHundred.setHammerNumbers(cellOne.getContext().getString(R.string.main_my_yblc));
        if (!TextUtils.isEmpty(price)) {
            int temp = CovertUtil.stringToInt(price);
            cellOne.setDiamondNum(String.valueOf(temp));
            cellTen.setDiamondNum(String.valueOf(temp * 10));
            cellOneHundred.setDiamondNum(String.valueOf(temp * 100));

        }
    }
}

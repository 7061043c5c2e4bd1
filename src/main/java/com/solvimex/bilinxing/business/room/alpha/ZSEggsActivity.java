/*
 * Runs an egg-smashing screen for hammer type 2, where the user picks a count of 1, 10 or 100 and
 * smashes that many times in one request. On each resume it reloads the hammer count, balance,
 * luck value and unit price from the server. A scrolling feed of recent winners is filled first
 * from a server list and then from incoming IM award messages. After a smash succeeds, a Handler
 * loop plays a one-shot frame animation for each returned result and shows a prize image for prize
 * results, advancing the shared index shuliang until it reaches the chosen count. The loop then
 * resets the controls, shows a summary dialog for multi-smashes and refreshes the server state.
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

import com.hjq.bar.TitleBar;
import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.ErBanApp;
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
import com.solvimex.bilinxing.util.CovertUtil;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.NoDoubleClickUtils;
import com.solvimex.bilinxing.widget.BaseSystemTitleDialog;

import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.List;

public class ZSEggsActivity extends MyActivity {


    /**
     * Latest state from getZaDanCurrent; it stays null until the first success, which is why the
     * rule and smash clicks return early on null.
     */
    private ZanDanBean   zanDanBean;
    /**
     * One-shot frame animation that plays once per result; the Handler stops it and rewinds it to
     * frame 0 between results.
     */
    private AnimationDrawable frameAnim;
    /**
     * Chosen smash count (1, 10 or 100); it is sent to the server as a string and is also the
     * bound the Handler loop counts shuliang up to.
     */
    private int               number = 1;
    private TransitionDrawable transitionDrawable;
    private AlphaAnimation alphaAnimation;
    /**
     * Results returned by the last smash request, read by index shuliang during the animation loop
     * and passed whole to the summary dialog.
     */
    private List<ZanDanBean> list;
    /**
     * Index of the result currently being animated; messge1 resets it to 0 so the next smash
     * starts from the first result.
     */
    private int              shuliang = 0;
    /**
     * Stays true while the loop should keep advancing; the skip link sets it to false so the next
     * Handler step ends the loop, after which it is set back to true.
     */
    private Boolean          is       = true;

    private TitleBar      titleBar;
    private ViewFlipper   tvGun;
    private TextView      imgJianchi;
    private TextView      imgGuize;
    private TextView      imgZjjl;
    private TextView      imgXyb;
    private ImageView     imgAni;
    private TextView      tvYue;
    private ImageView     imgZs;
    private TextView      tvZs;
    private TextView      tvXyc;
    private ImageView     imgXyc;
    private TextView      tvNumXyc;
    private TextView      imgShishi;
    private ZadanSelectCell cellOne;
    private ZadanSelectCell cellTen;
    private ZadanSelectCell cellOneHundred;
    private ImageView     imgBj;
    private ImageView     imgLiwu;
    private ImageView     img_liwu_copy;
    private RelativeLayout rl;
    private TextView      tvTioachu;
    private TextView      tvXyz;


    /**
     * Entries shown in the winners' flipper; addName caps its size and fillView rebuilds the
     * flipper from it.
     */
    private List<IMbean> listname;



    @Override
    protected int getTitleBarId() {
        return R.id.title_bar;
    }

    @Override
    public boolean statusBarDarkFont() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zs_eggs;
    }

    @Override
    protected void initView() {

        findView();
        getTitleBar().getTitleView().setTextColor(getResources().getColor(R.color.white));
        tvXyc.setText(getResources().getString(R.string.zijin_hammer)+"：");
        listname = new ArrayList<>();

        // setOneShot(true) makes the animation stop on its last frame instead of looping, so the
        // delayed Handler messages set the pace of each result.
        frameAnim = (AnimationDrawable) getResources().getDrawable(R.drawable.za_eggs_zs_ani);
        frameAnim.setOneShot(true);
        imgAni.setImageDrawable(frameAnim);

        // Loads recent winners once; each row's text is name + "x" + number, so a prize named
        // "Rose" with number 3 shows "Rosex3". fillView runs once after all rows are added, and on
        // error the feed stays empty until IM award messages arrive.
        PublicApi.getZaDanIms(new ResponseListener<List<ZaDanTcImbean>>() {
            @Override
            public void success(List<ZaDanTcImbean> bean) {
                for (ZaDanTcImbean imbean : bean) {
                    IMbean imbean1 = new IMbean();
                    imbean1.setNickname(imbean.getNickname());
                    imbean1.setContent(imbean.getName() + "x" + imbean.getNumber());
                    addName(imbean1);
                }
                fillView();
            }

            @Override
            public void error(String error) {

            }
        });

        // A 0-to-1 fade over 400 ms, the same as the 400 ms delay before message 11, so the prize
        // finishes fading in before the loop advances.
        alphaAnimation = new AlphaAnimation(0.0F, 1.0F);
        alphaAnimation.setDuration(400);
        alphaAnimation.setFillAfter(true);
        tvTioachu.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        //设置基本状信息
        setBtnStatus(0);
        //保持常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requesting on every resume also refreshes the counts and balance after returning from
        // the recharge or other screens opened from here.
        requestData();

    }


    private void findView() {
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        tvGun = (ViewFlipper) findViewById(R.id.tv_gun);
        imgJianchi = (TextView) findViewById(R.id.img_jianchi);
        imgGuize = (TextView) findViewById(R.id.img_guize);
        imgZjjl = (TextView) findViewById(R.id.img_zjjl);
        imgXyb = (TextView) findViewById(R.id.img_xyb);
        imgAni = (ImageView) findViewById(R.id.img_ani);
        tvYue = (TextView) findViewById(R.id.tv_yue);
        imgZs = (ImageView) findViewById(R.id.img_zs);
        tvZs = (TextView) findViewById(R.id.tv_zs);
        tvXyc = (TextView) findViewById(R.id.tv_xyc);
        imgXyc = (ImageView) findViewById(R.id.img_xyc);
        tvNumXyc = (TextView) findViewById(R.id.tv_num_xyc);
        imgShishi = (TextView) findViewById(R.id.img_shishi);
        cellOne = (ZadanSelectCell) findViewById(R.id.cellOne);
        cellTen = (ZadanSelectCell) findViewById(R.id.cellTen);
        cellOneHundred = (ZadanSelectCell) findViewById(R.id.cellOneHundred);
        imgBj = (ImageView) findViewById(R.id.img_bj);
        imgLiwu = (ImageView) findViewById(R.id.img_liwu);
        img_liwu_copy = (ImageView) findViewById(R.id.img_liwu_copy);
        rl = (RelativeLayout) findViewById(R.id.rl);
        tvTioachu = (TextView) findViewById(R.id.tv_tioachu);
        tvXyz = (TextView) findViewById(R.id.tv_xyz);
    }

    /**
     * Fetches the current state for hammer type 2 and writes the hammer count, balance and luck
     * value to the screen, then labels and prices the three count cells from the unit price.
     * Errors are ignored, which leaves the previous values on screen.
     */
    private void requestData() {
        PublicApi.getZaDanCurrent(2, "",new ResponseListener<ZanDanBean>() {

            @Override
            public void success(ZanDanBean bean) {
                zanDanBean = bean;
                tvZs.setText(zanDanBean.getHammer_number() + "");
                tvNumXyc.setText(zanDanBean.getDiamond_balance() + "");
                tvXyz.setText(getResources().getString(R.string.common_xingyunzhi) + zanDanBean.getLuck_num());
                if (zanDanBean != null) {
                    setBtnData(zanDanBean.getDiamond_unit_price());
                }
            }

            @Override
            public void error(String error) {

            }
        });


    }

    /**
     * Inflates a new row for every entry each time it is called, so a single new award rebuilds
     * the whole flipper and restarts flipping at a 3-second interval.
     */
    private void fillView() {
        tvGun.removeAllViews();
        for (int i = 0; i < listname.size(); i++) {
            View inflate = View.inflate(this, R.layout.item_flipper, null);
            TextView tv_name = inflate.findViewById(R.id.tv_name);
            TextView tv_lw = inflate.findViewById(R.id.tv_lw);
            tv_name.setText(" " + listname.get(i).getNickname() + " ");
            tv_lw.setText(" " + listname.get(i).getContent());
            tvGun.addView(inflate);
        }
        tvGun.setAutoStart(true);
        tvGun.setFlipInterval(3000);
        tvGun.startFlipping();
        tvGun.setOutAnimation(ZSEggsActivity.this, R.anim.push_up_out);
        tvGun.setInAnimation(ZSEggsActivity.this, R.anim.push_down_in);
    }

    @Override
    protected void mainEven(MessageBean msg) {
        // Code 15 carries IM message content; only KKThrowingHammerAwardMsg payloads are added to
        // the feed, and other codes and payload types are ignored.
        switch (msg.getMes_code()) {
            case 15:
                MessageContent mbean = (MessageContent) msg.getBean();
                if (mbean instanceof KKThrowingHammerAwardMsg) {
                    IMbean messge = ((KKThrowingHammerAwardMsg) mbean).getmContent();
                    addName(messge);
                    fillView();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Adds an entry while capping the list. Once the size is above 30, only the last 10 entries
     * are kept before the append. For example, with 31 entries, indexes 21 to 30 are copied into a
     * new list and the new entry makes 11. The list is replaced rather than trimmed in place, and
     * the method returns the current list.
     */
    public List<IMbean> addName(IMbean imbean) {
        synchronized (listname) {
            if (listname.size() > 30) {
                List<IMbean> list = new ArrayList<>();
                for (int i = listname.size() - 10; i < listname.size(); i++) {
                    // With the size above 30, the start index size - 10 is at least 21, so this
                    // check always passes here.
                    if (i >= 0) {
                        list.add(listname.get(i));
                    }
                }
                listname = list;
            }

            listname.add(imbean);
        }
        return listname;
    }

    @Override
    protected void backgroundEven(MessageBean msg) {

    }

    @Override
    protected void initData() {

    }

    /**
     * Dispatches the bound clicks. The four dialog buttons pass type 2, the count cells set number
     * with its matching highlight index, img_shishi starts a smash and tv_tioachu requests an
     * early stop.
     */
    @OnClick({R.id.img_jianchi, R.id.img_guize, R.id.img_zjjl, R.id.img_xyb, R.id.cellOne, R.id.cellTen, R.id.cellOneHundred, R.id.img_shishi, R.id.tv_tioachu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_jianchi:
                new JiangChiDialog(2).show(getSupportFragmentManager());
                break;
            case R.id.img_guize:
                if (zanDanBean == null) {
                    return;
                }
                if (TextUtils.isEmpty(zanDanBean.getHammer_introduce_rule())) {
                    return;
                }
                new GuiZeDialog(zanDanBean.getHammer_introduce_rule()).show(getSupportFragmentManager());
                break;
            case R.id.img_zjjl:
                new ZhongJiangJlDialog(getContext(), 2).show(getSupportFragmentManager());
                break;
            case R.id.img_xyb:
                new XinYunBangDialog(2).show(getSupportFragmentManager());
                break;
            case R.id.cellOne:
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
            case R.id.img_shishi:
                // Drops rapid repeat taps so that one tap sends one smash request.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (zanDanBean == null) {
                    return;
                }
                // The smash is refused while the luck value is below the minimum from
                // ErBanApp.initBean. Instead, a dialog shows that minimum, and its right button
                // opens the screen given by LauncherActivity.goToZaEggs; no request is sent on
                // this path.
                if (zanDanBean.getLuck_num() < new Long(ErBanApp.initBean.getHammer_luck_num_min())) {
                    BaseSystemTitleDialog titleDialog = new BaseSystemTitleDialog();
                    titleDialog.setCon(String.format(getResources().getString(R.string.common_xingyuzhibuzuqutisheng), ErBanApp.initBean.getHammer_luck_num_min()));
                    titleDialog.setzClick(getResources().getString(R.string.common_suanle), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            titleDialog.dismiss();
                        }
                    });
                    titleDialog.setyClick(getResources().getString(R.string.common_qutisheng), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            LauncherActivity.goToZaEggs(getContext());
                            titleDialog.dismiss();
                        }
                    });
                    titleDialog.show(getSupportFragmentManager());
                    return;
                }
                // The loading dialog is stopped in each of the three callbacks below, so it closes
                // on success, on error and on an error code alike.
                LoadingDialog.show(this);
                PublicApi.getZaDanShiYongCurrent(getContext(), number + "", 2, "", new ResponseListener<ArrayList<ZanDanBean>>() {

                    @Override
                    public void success(ArrayList<ZanDanBean> bean) {
                        LoadingDialog.stop();
                        list = bean;
                        if (list != null && list.size() > 0) {
                            // Preloads the current result's image into the copy view; shuliang is
                            // 0 here because messge1 resets it at the end of each session.
                            GlideUtil.getInstance().loadImage(getContext(), img_liwu_copy, list.get(shuliang).getImage());
                        }
                        // Raises the displayed luck value locally without another request: for
                        // each rule with hammer type "2" it adds number * incrby, so 10 smashes
                        // with incrby 2 add 20. The requestData call in messge1 later overwrites
                        // this with the server's value.
                        if (zanDanBean.getLuck_rule() != null) {
                            for (ZanDanBean.LuckNumBean luckNumBean : zanDanBean.getLuck_rule()) {
                                if ("2".equals(luckNumBean.getHammer_type())) {
                                    zanDanBean.setLuck_num(zanDanBean.getLuck_num() + (number * luckNumBean.getIncrby()));
                                    tvXyz.setText(getResources().getString(R.string.common_xingyunzhi) + zanDanBean.getLuck_num());
                                }
                            }
                        }
                        // The animation starts 500 ms after the response rather than at once.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                initAnimation();
                            }
                        }, 500);
                    }

                    @Override
                    public void error(String error) {
                        LoadingDialog.stop();
                        ToastUtils.show(error);
                    }

                    @Override
                    public void onCodeError(int code, String msg) {
                        LoadingDialog.stop();
                        ToastUtils.show(msg);
                        // Code 90001 also opens the recharge prompt; any other code only shows its
                        // message.
                        if (code == 90001) {
                            initChongZhiDialog();
                        }
                    }
                }, getSupportFragmentManager());
                break;
            case R.id.tv_tioachu:
                // A single smash cannot be skipped; the link is only shown for counts other than
                // 1.
                if (number == 1) {
                    return;
                }
                // Setting isShowZDDialog makes the Handler's stop branch clear the flag instead of
                // opening the summary, so the summary is opened once, by messge1, because number
                // is not 1 here.
                if (list != null) {
                    isShowZDDialog = true;
                }
                is = false;
                break;
        }
    }


    /**
     * Starts one result step: message2 locks the controls and starts the frame animation, and 300
     * ms later message 10 handles the result at index shuliang.
     */
    private void initAnimation() {
        message2();
        handler.sendEmptyMessageDelayed(10, 300);
    }

    /**
     * Shows the summary dialog for every result of the last smash.
     */
    private void initZdjc(List<ZanDanBean> list) {
        new ZaDanLiDanDialog(list).show(getSupportFragmentManager());
    }

    /**
     * Repeats the smash screen's luck check with the same dialog, except that its right button
     * also finishes this activity after opening the goToZaEggs screen.
     */
    private void initGouMaiDialog() {
        if (zanDanBean.getLuck_num() < new Long(ErBanApp.initBean.getHammer_luck_num_min())) {
            BaseSystemTitleDialog titleDialog = new BaseSystemTitleDialog();
            titleDialog.setCon(String.format(getResources().getString(R.string.common_xingyuzhibuzuqutisheng), ErBanApp.initBean.getHammer_luck_num_min()));
            titleDialog.setzClick(getResources().getString(R.string.common_suanle), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    titleDialog.dismiss();
                }
            });
            titleDialog.setyClick(getResources().getString(R.string.common_qutisheng), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LauncherActivity.goToZaEggs(getContext());
                    titleDialog.dismiss();
                    finish();
                }
            });
            titleDialog.show(getSupportFragmentManager());
        }
    }


    private void initChongZhiDialog() {
        // Its confirm callback opens the recharge screen; after the return, onResume reloads the
        // balance.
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
        // Clears the keep-screen-on flag that initView added.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (handler != null) {
            // Drops all pending delayed steps so that a running loop does not touch views after
            // destroy. The field is then nulled, which the null check above guards.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

    }


    private static final int REQUESTCODE = 10808;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The state is refreshed only when the result code equals REQUESTCODE; any other result is
        // ignored.
        if (resultCode == REQUESTCODE) {
            requestData();
        }

    }



    /**
     * Shows the prize background and prize image for a prize result.
     */
    public void message8(){
        if(imgBj!=null){
            imgBj.setVisibility(View.VISIBLE);
        }
        if(imgLiwu!=null){
            imgLiwu.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the prize views between results of a multi-smash.
     */
    public void meeage9(){
        if(imgBj!=null){
            imgBj.setVisibility(View.GONE);
        }
        if(imgLiwu!=null){
            imgLiwu.setVisibility(View.GONE);
        }
    }

    /**
     * Stops the frame animation only if it is still running.
     */
    public void message7(){
        if(frameAnim!=null&&frameAnim.isRunning()){
            frameAnim.stop();
        }
    }


    /**
     * Rewinds the animation to its first frame so the next start replays it from the beginning.
     */
    public void message4(){
        if(frameAnim!=null){
            frameAnim.selectDrawable(0);
        }
    }

    /**
     * Locks the three count cells so number cannot change mid-loop, shows the rl overlay and, for
     * counts other than 1, the skip link. It starts the animation only if it is not already
     * running.
     */
    public void message2(){
        if(cellOne!=null) {
            cellOne.setEnabled(false);
        }
        if(cellTen!=null) {
            cellTen.setEnabled(false);
        }
        if(cellOneHundred!=null) {
            cellOneHundred.setEnabled(false);
        }
        if(rl!=null) {
            rl.setVisibility(View.VISIBLE);
        }
        if(tvTioachu!=null) {
            if (number != 1) {
                tvTioachu.setVisibility(View.VISIBLE);
            }
        }
        if (frameAnim != null && !frameAnim.isRunning()) {
            frameAnim.start();
            frameAnim.setOneShot(true);
        }
    }

    /**
     * Ends a smash session. It unlocks the cells, hides the overlay, skip link and prize views,
     * clears the prize images and resets shuliang, and for counts other than 1 it opens the
     * summary with list. The final requestData reloads the hammer count, balance and luck value
     * from the server.
     */
    public void messge1(){
        if(cellOne!=null) {
            cellOne.setEnabled(true);
        }
        if(cellTen!=null) {
            cellTen.setEnabled(true);
        }
        if(cellOneHundred!=null) {
            cellOneHundred.setEnabled(true);
        }
        if(rl!=null) {
            rl.setVisibility(View.GONE);
        }
        if(tvTioachu!=null) {
            tvTioachu.setVisibility(View.GONE);
        }
        if(imgLiwu!=null) {
            imgLiwu.setImageDrawable(null);
        }
        if(imgBj!=null) {
            imgBj.setImageDrawable(null);
        }
        if(imgBj!=null) {
            imgBj.setVisibility(View.GONE);
        }
        if(imgLiwu!=null) {
            imgLiwu.setVisibility(View.GONE);
        }
        shuliang = 0;
        if (number != 1) {
            initZdjc(list);
        }
        requestData();
    }

    /**
     * Drives the per-result loop. Message 10 handles the result at index shuliang after its
     * animation, and message 11 advances after a prize has faded in. To advance: with number 1 the
     * session ends at once; with 10 or 100, shuliang is incremented, and the next result starts
     * until shuliang equals number. For example, with number 10 the tenth advance sets shuliang to
     * 10 and calls messge1. If is is false, the loop ends at the current step instead.
     */
    private Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 10:
                    message7();
                    // Type "2" takes the same advance path as message 11 but without showing any
                    // prize views.
                    if ("2".equals(list.get(shuliang).getType())) {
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
                        } else if (!is) {
                            is = true;
                            if (!isShowZDDialog) {
                                initZdjc(list);
                            } else {
                                isShowZDDialog = false;
                            }
                            messge1();
                        }
                    } else {
                        // Every other type shows its prize image, picks a background from the
                        // aperture colour, fades the image in and then waits for message 11.
                        message8();
                        list.get(shuliang).getPrice();
                            if (imgLiwu != null) {
                                GlideUtil.getInstance().loadImage(getContext(), imgLiwu, list.get(shuliang).getImage());
                            }
                            // Colour "3" maps to the big background, "2" to normal and "1" to
                            // small; any other value clears the background view's image drawable.
                            if ("3".equals(list.get(shuliang).getAperture_color())) {
                                if (imgBj != null) {
                                    imgBj.setBackgroundResource(R.drawable.big);
                                }
                            } else if ("2".equals(list.get(shuliang).getAperture_color())) {
                                if (imgBj != null) {
                                    imgBj.setBackgroundResource(R.drawable.normal);
                                }
                            } else if ("1".equals(list.get(shuliang).getAperture_color())) {
                                if (imgBj != null) {
                                    imgBj.setBackgroundResource(R.drawable.small);
                                }
                            } else {
                                if (imgBj != null) {
                                    imgBj.setImageDrawable(null);
                                }
                            }
                            if (imgLiwu != null) {
                                imgLiwu.setAlpha(1F);
                                imgLiwu.setAnimation(alphaAnimation);
                                alphaAnimation.start();
                            }
                            // 400 ms matches the fade duration, so the next step begins after the
                            // prize is fully visible.
                            handler.sendEmptyMessageDelayed(11, 400);
                    }
                    break;
                case 11:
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
                    } else if (!is) {
                        is = true;
                        if (!isShowZDDialog) {
                            initZdjc(list);
                        } else {
                            isShowZDDialog = false;
                        }
                        messge1();
                    }
                    break;
            }
            return false;
        }
    });
    /**
     * Set by the skip link when results exist; it makes the stop branch of the loop leave the
     * summary to messge1.
     */
    private boolean isShowZDDialog = false;

    /**
     * 设置按钮状态
     */
    private void setBtnStatus(int index) {
        // Index 1 highlights the ten-smash cell and index 2 the hundred-smash cell; 0 and any
        // other value fall to the default, which highlights the single-smash cell. Each branch
        // sets both the selected state and the hammer text colour of all three cells.
        switch (index) {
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
            default: //0
                cellOne.setSelected(true);
                cellTen.setSelected(false);
                cellOneHundred.setSelected(false);

                cellOne.setTvHammerColor(true);
                cellTen.setTvHammerColor(false);
                cellOneHundred.setTvHammerColor(false);
                break;
        }

    }
    /**
     * Sets the three count labels and, when a unit price is given, prices each cell as unit price
     * times its count; for example, "20" becomes 20, 200 and 2000. An empty price leaves the
     * previous diamond amounts as they were.
     */
    private void setBtnData(String diamondUnitPrice) {
        cellOne.setHammerNumbers(cellOne.getContext().getString(R.string.main_my_ylc));
        cellTen.setHammerNumbers(cellOne.getContext().getString(R.string.main_my_slc));
        cellOneHundred.setHammerNumbers(cellOne.getContext().getString(R.string.main_my_yblc));
        if(!TextUtils.isEmpty(diamondUnitPrice)) {
            int hammer = CovertUtil.stringToInt(diamondUnitPrice);
            cellOne.setDiamondNum(String.valueOf(hammer));
            cellTen.setDiamondNum(String.valueOf(hammer * 10));
            cellOneHundred.setDiamondNum(String.valueOf(hammer * 100));
        }
    }
}

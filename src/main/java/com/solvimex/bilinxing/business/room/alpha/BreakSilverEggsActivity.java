/*
 * Drives a draw screen where the user picks a batch of 1, 10 or 100, priced in diamonds from the
 * server's unit price. A tap on img_shishi requests that many results from PublicApi, and a
 * Handler loop then plays them one round at a time. In each round the frame animation runs for 300
 * ms (message 10), then the code either advances at once for type "2" items or reveals the item
 * with a halo and a 400 ms fade (message 11). The fields number, shuliang, is and isShowZDDialog
 * are shared between the click handlers and that loop, and messge1 ends each batch and reloads
 * state through initData. A ViewFlipper ticker is filled from getZaDanIms and extended by incoming
 * KKThrowingHammerAwardMsg events.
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

import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.List;

public class BreakSilverEggsActivity extends MyActivity {
    private TitleBar titleBar;

    private ViewFlipper tvGun;
    private TextView imgJianchi;
    private TextView imgGuize;
    private TextView imgZjjl;
    private TextView imgXyb;
    private ImageView imgAni;
    private TextView tvYue;
    private ImageView imgZs;
    private TextView tvZs;
    private TextView tvXyc;
    private ImageView imgXyc;
    private TextView tvNumXyc;
    private TextView imgShishi;
    private ZadanSelectCell cellOne;
    private ZadanSelectCell cellTen;
    private ZadanSelectCell cellOneHundred;
    private ImageView imgBj;
    private ImageView imgLiwu;
    private ImageView img_liwu_copy;
    private RelativeLayout rl;
    private TextView tvTioachu;
    private TextView tvXyz;

    private ZanDanBean zanDanBean;
    private List<IMbean> listname;
    private AnimationDrawable frameAnim;
    private TransitionDrawable transitionDrawable;
    private AlphaAnimation alphaAnimation;

    /**
     * Batch size set by the cells: 1, 10 or 100. It is sent with the draw request, scales the
     * local luck gain, and decides how the playback loop advances.
     */
    private int number = 1;
    /**
     * Index into list of the result now shown; it rises by one per round in 10- and 100-hit
     * batches and is reset to 0 in messge1.
     */
    private int shuliang = 0;
    private List<ZanDanBean> list;
    /**
     * True while playback should continue; the tv_tioachu click sets it false so the next round
     * ends the batch, and the handler then sets it back to true.
     */
    private Boolean is = true;
    private final static int REQUESTCODE = 10808;

    /**
     * The callback returns false, so Handler.handleMessage also runs after it.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 10:
                    message7();
                    // Items of type "2" get no reveal: the frame is rewound and the advance step
                    // runs at once, so such a round lasts only the 300 ms animation.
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
                        } else {
                            is = true;
                            // Early stop: if the click set isShowZDDialog, this branch only clears
                            // it and leaves the dialog to messge1, which shows it for batches
                            // above one hit.
                            if (!isShowZDDialog) {
                                initZdjc(list);
                            } else {
                                isShowZDDialog = false;
                            }
                            messge1();
                        }
                    } else {
                        // Reveal: the halo background follows getAperture_color, with "3", "2" and
                        // "1" giving the big, normal and small drawables.
                        message8();
                        list.get(shuliang).getPrice();
                        if (imgLiwu != null) {
                            GlideUtil.getInstance().loadImage(getContext(), imgLiwu, list.get(shuliang).getImage());
                        }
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
                            // Any other colour clears the image drawable and any background set
                            // for an earlier item.
                            if (imgBj != null) {
                                imgBj.setImageDrawable(null);
                                imgBj.setBackgroundResource(0);
                            }
                        }

                        // The image fades in over 400 ms, and message 11 uses the same delay, so
                        // the advance step starts as the fade ends.
                        if (imgLiwu != null) {
                            imgLiwu.setAlpha(1.0f);
                            imgLiwu.setAnimation(alphaAnimation);
                            alphaAnimation.start();
                        }
                        handler.sendEmptyMessageDelayed(11, 400);
                    }
                    break;
                // Second step of a revealed round; it runs the same advance logic that message 10
                // uses for type "2" items.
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
                    } else {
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
     * Hides the halo and item image between rounds, so the next round starts on the bare
     * animation.
     */
    public void meeage9() {
        if (imgBj != null) {
            imgBj.setVisibility(View.GONE);
        }
        if (imgLiwu != null) {
            imgLiwu.setVisibility(View.GONE);
        }
    }

    public void message8() {
        if (imgBj != null) {
            imgBj.setVisibility(View.VISIBLE);
        }
        if (imgLiwu != null) {
            imgLiwu.setVisibility(View.VISIBLE);
        }
    }

    public void message7() {
        if (frameAnim != null && frameAnim.isRunning()) {
            frameAnim.stop();
        }
    }

    /**
     * Rewinds the one-shot animation to frame 0 so the next start does not begin on its last
     * frame.
     */
    public void message4() {
        if (frameAnim != null) {
            frameAnim.selectDrawable(0);
        }
    }

    /**
     * Enters the playing state. It disables batch selection and img_shishi so number and list
     * cannot change mid-batch, and it shows tv_tioachu only for batches above one hit.
     */
    public void message2() {
        if (cellOne != null) {
            cellOne.setEnabled(false);
        }
        if (cellTen != null) {
            cellTen.setEnabled(false);
        }
        if (cellOneHundred != null) {
            cellOneHundred.setEnabled(false);
        }
        if (imgShishi != null) {
            imgShishi.setClickable(false);
        }
        if (rl != null) {
            rl.setVisibility(View.VISIBLE);
        }
        if (tvTioachu != null) {
            if (number != 1) {
                tvTioachu.setVisibility(View.VISIBLE);
            }
        }
        if (frameAnim != null) {
            if (!frameAnim.isRunning()) {
                frameAnim.start();
                frameAnim.setOneShot(true);
            }
        }
    }

    /**
     * Undoes message2 and message8 and resets shuliang so the next request is read from index 0.
     * For batches above one hit it opens ZaDanLiDanDialog with the whole list, then reloads the
     * counters through initData.
     */
    public void messge1() {
        if (cellOne != null) {
            cellOne.setEnabled(true);
        }
        if (cellTen != null) {
            cellTen.setEnabled(true);
        }
        if (cellOneHundred != null) {
            cellOneHundred.setEnabled(true);
        }
        if (imgShishi != null) {
            imgShishi.setClickable(true);
        }
        if (rl != null) {
            rl.setVisibility(View.GONE);
        }
        if (tvTioachu != null) {
            tvTioachu.setVisibility(View.GONE);
        }
        if (imgLiwu != null) {
            imgLiwu.setImageDrawable(null);
        }
        if (imgBj != null) {
            imgBj.setImageDrawable(null);
        }
        if (imgBj != null) {
            imgBj.setVisibility(View.GONE);
        }
        if (imgLiwu != null) {
            imgLiwu.setVisibility(View.GONE);
        }
        shuliang = 0;
        if (number != 1) {
            initZdjc(list);
        }
        initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_break_silver_eggs;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title_bar;
    }

    @Override
    protected void initView() {
        // findViews must come first, because the lines below and setBtnStatus use the found views
        // without null checks.
        findViews();
        getTitleBar().getTitleView().setTextColor(getResources().getColor(R.color.white));
        tvXyc.setText(getResources().getString(R.string.silver_hammer) + "：");
        listname = new ArrayList<>();
        frameAnim = (AnimationDrawable) getResources().getDrawable(R.drawable.break_silver_eggs_ani);
        frameAnim.setOneShot(true);
        imgAni.setImageDrawable(frameAnim);
        // Seeds the ticker: each entry's content is name + "x" + number, so "Ring" and 3 give
        // "Ringx3". Errors are ignored, which leaves the ticker empty until a live message
        // arrives.
        PublicApi.getZaDanIms(new ResponseListener() {
            @Override
            public void success(Object data) {
                for (ZaDanTcImbean imbean : (ArrayList<ZaDanTcImbean>) data) {
                    IMbean imb = new IMbean();
                    imb.setNickname(imbean.getNickname());
                    imb.setContent(imbean.getName() + "x" + imbean.getNumber());
                    addName(imb);
                }
                fillView();
            }

            @Override
            public void error(String message) {

            }
        });
        // setFillAfter keeps the revealed image opaque after the fade ends.
        alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(400);
        alphaAnimation.setFillAfter(true);
        tvTioachu.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.UNDERLINE_TEXT_FLAG);
        // Selects the single cell to match the default number of 1.
        setBtnStatus(0);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void initData() {
        // Writes the hammer count to tvZs, the diamond balance to tvNumXyc and the luck value to
        // tvXyz, and passes the unit price to setBtnData. It is called after each batch by messge1
        // and from onActivityResult.
        PublicApi.getZaDanCurrent(1, "", new ResponseListener() {
            @Override
            public void success(Object data) {
                // The bean is kept: the rules click, the draw click and the luck update read it,
                // and the draw click does nothing while it is null.
                zanDanBean = (ZanDanBean) data;
                tvZs.setText(zanDanBean.getHammer_number() + "");
                tvNumXyc.setText(zanDanBean.getDiamond_balance() + "");
                tvXyz.setText(getResources().getString(R.string.common_xingyunzhi) + zanDanBean.getLuck_num());
                if (zanDanBean != null) {
                    setBtnData(zanDanBean.getDiamond_unit_price());
                }
            }

            @Override
            public void error(String message) {
            }
        });
    }

    // 砸蛋幸运礼物
    private void fillView() {
        // Rebuilds the ticker on each call, with one item_flipper row per listname entry, flipping
        // every 3000 ms.
        tvGun.removeAllViews();
        for (int i = 0; i < listname.size(); i++) {
            View view = View.inflate(this, R.layout.item_flipper, null);
            TextView textView = view.findViewById(R.id.tv_name);
            TextView textView1 = view.findViewById(R.id.tv_lw);
            textView.setText(" " + listname.get(i).getNickname() + " " + "");
            textView1.setText(" " + listname.get(i).getContent());
            tvGun.addView(view);
        }
        tvGun.setAutoStart(true);
        tvGun.setFlipInterval(3000);
        tvGun.startFlipping();
        tvGun.setOutAnimation(this, R.anim.push_up_out);
        tvGun.setInAnimation(this, R.anim.push_down_in);
    }

    @Override
    protected void backgroundEven(MessageBean bean) {

    }

    @Override
    protected void mainEven(MessageBean bean) {
        // Only code 15 carrying a KKThrowingHammerAwardMsg adds a ticker entry.
        if (bean.getMes_code() == 15) {
            MessageContent mContent = (MessageContent) bean.getBean();
            if (mContent instanceof KKThrowingHammerAwardMsg) {
                addName(((KKThrowingHammerAwardMsg) mContent).getmContent());
                fillView();
            }
        }
    }

    @Override
    public boolean statusBarDarkFont() {
        return false;
    }

    /**
     * Caps the ticker list. Once it holds more than 30 entries, only the last 10 are kept before
     * the new one is added, so 31 entries keep indices 21 to 30 and end at 11.
     */
    public List<IMbean> addName(IMbean mbean) {
        synchronized (listname) {
            if (listname.size() > 30) {
                List<IMbean> list1 = new ArrayList<>();
                for (int i = listname.size() - 10; i < listname.size(); i++) {
                    if (i >= 0) {
                        list1.add(listname.get(i));
                    }
                }
                listname = list1;
            }
            listname.add(mbean);
        }
        return listname;
    }

    @OnClick({R.id.cellOne, R.id.cellTen, R.id.cellOneHundred, R.id.img_jianchi, R.id.img_guize, R.id.img_shishi,
            R.id.img_zjjl, R.id.img_xyb, 2131300296, 2131300388})
    public void onViewClicked(View view) {
        switch (view.getId()) {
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
            case R.id.img_guize:
                // The rules dialog opens only when the loaded state has non-empty rule text.
                if (zanDanBean == null) {
                    return;
                }
                if (TextUtils.isEmpty(zanDanBean.getHammer_introduce_rule())) {
                    return;
                }
                new GuiZeDialog(zanDanBean.getHammer_introduce_rule()).show(getSupportFragmentManager());
                break;
            case R.id.img_jianchi:
                new JiangChiDialog(1).show(getSupportFragmentManager());
                break;
            case R.id.img_shishi:
                // The draw is ignored on rapid repeat taps or before initData has loaded
                // zanDanBean, and a loading dialog covers the request.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (zanDanBean == null) {
                    return;
                }
                LoadingDialog.show(BreakSilverEggsActivity.this);
                PublicApi.getZaDanShiYongCurrent(getContext(), number + "", 1, "", new ResponseListener() {
                    @Override
                    public void success(Object data) {
                        LoadingDialog.stop();
                        // The new results replace the old list, and the image at shuliang, which
                        // is 0 between batches, is preloaded into img_liwu_copy.
                        list = (ArrayList) data;
                        if (list != null && list.size() > 0) {
                            GlideUtil.getInstance().loadImage(getContext(), img_liwu_copy, list.get(shuliang).getImage());
                        }
                        // Luck rises locally for each rule with hammer type "1" by incrby times
                        // number, so incrby 2 in a 10-hit batch adds 20. initData later shows the
                        // server value.
                        if (zanDanBean.getLuck_rule() != null) {
                            for (ZanDanBean.LuckNumBean b : zanDanBean.getLuck_rule()) {
                                if ("1".equals(b.getHammer_type())) {
                                    zanDanBean.setLuck_num(zanDanBean.getLuck_num() + b.getIncrby() * number);
                                    tvXyz.setText(getResources().getString(R.string.common_xingyunzhi) + zanDanBean.getLuck_num());
                                }
                            }
                        }
                        // Playback starts 500 ms after the response, and the null check skips it
                        // once onDestroy has dropped the handler.
                        if (handler != null) {
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    initAnimation();
                                }
                            }, 500);
                        }
                    }

                    @Override
                    public void error(String message) {
                        LoadingDialog.stop();
                        ToastUtils.show(message);
                    }

                    @Override
                    public void onCodeError(int code, String message) {
                        LoadingDialog.stop();
                        ToastUtils.show(message);
                        // Code 90001 also opens the dialog from initChongZhiDialog.
                        if (code == 90001 || code == 90001) {
                            initChongZhiDialog();
                        }
                    }
                }, getSupportFragmentManager());

                break;
            case R.id.img_xyb:
                new XinYunBangDialog(1).show(getSupportFragmentManager());
                break;
            case R.id.img_zjjl:
                new ZhongJiangJlDialog(getContext(), 1).show(getSupportFragmentManager());
                break;
            // The click is ignored for single hits. It always sets is false, but sets
            // isShowZDDialog only when a result list exists.
            case R.id.tv_tioachu:
                if (number == 1) {
                    return;
                }
                if (list != null)
                    isShowZDDialog = true;
                is = false;
                break;
            default:
                break;
        }
    }

    /**
     * While this is set, the early-stop branch leaves showing ZaDanLiDanDialog to messge1.
     */
    private boolean isShowZDDialog = false;

    private void findViews() {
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
     * Starts one round: message2 starts the animation, and message 10 follows 300 ms later. It
     * runs after a draw response and again between rounds.
     */
    private void initAnimation() {
        message2();
        handler.sendEmptyMessageDelayed(10, 300);
    }


    private void initZdjc(List<ZanDanBean> list) {
        new ZaDanLiDanDialog(list).show(getSupportFragmentManager());
    }

    /**
     * 钻石不足提示
     */
    private void initChongZhiDialog() {
        // Confirming the dialog opens the screen from LauncherActivity.goToChongZhiActivitys.
        new ZaDanTiShiDialog(getContext(), "", new ZaDanTiShiDialog.onListener() {
            @Override
            public void OnListener() {
                LauncherActivity.goToChongZhiActivitys(BreakSilverEggsActivity.this.getActivity());
            }
        }).show(getSupportFragmentManager());
    }

    @Override
    protected void onDestroy() {
        // Removing pending messages and runnables, then nulling handler, stops playback from
        // touching views after destruction.
        super.onDestroy();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code equal to REQUESTCODE reloads state through initData.
        if (resultCode == REQUESTCODE) {
            initData();
        }
    }

    /**
     * Tag 1 highlights the ten-hit cell and tag 2 the hundred-hit cell; any other tag falls
     * through default into case 0, the single cell.
     */
    private void setBtnStatus(int tag) {
        switch (tag) {
            default:
            case 0://默认1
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
     * The unit price is parsed once and multiplied by the batch size, so "20" shows 20, 200 and
     * 2000. An empty price leaves the diamond text unchanged.
     */
    private void setBtnData(String diamondPrice) {
        cellOne.setHammerNumbers(cellOne.getContext().getString(R.string.main_my_ylc));
        cellTen.setHammerNumbers(cellOne.getContext().getString(R.string.main_my_slc));
        cellOneHundred.setHammerNumbers(cellOne.getContext().getString(R.string.main_my_yblc));
        if (!TextUtils.isEmpty(diamondPrice)) {
            int price = CovertUtil.stringToInt(diamondPrice);
            cellOne.setDiamondNum(String.valueOf(price));
            cellTen.setDiamondNum(String.valueOf(10 * price));
            cellOneHundred.setDiamondNum(String.valueOf(100 * price));
        }
    }

}

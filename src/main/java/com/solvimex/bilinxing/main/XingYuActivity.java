/*
 * Runs a call screen where the user broadcasts an order with a chosen skill tag, gender filter and
 * spend type, then waits for up to five responders and accepts one to enter an order chat room.
 * initView loads the user tag cloud and the call init data, whose success handler restores the
 * last saved selections through setIds and fillInData. Confirm places the call, stores call_id,
 * starts a pulsing button and a two minute timeout posted through MyHandler that cancels the call
 * if nobody answers. Responders arrive in mainEven, fill slots in arrival order and start a sixty
 * second timer that accepts the first one. choose accepts a responder and resets every piece of
 * shared state (call_id, iMbeans, slots, button) back to the idle screen.
 */
package com.solvimex.bilinxing.main;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.TagCloudViewAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.bean.OrderInitBean;
import com.solvimex.bilinxing.bean.RoomBean;
import com.solvimex.bilinxing.bean.SkillBean;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.dialog.OrderChooseGenderDialog;
import com.solvimex.bilinxing.dialog.OrderChooseItemDialog;
import com.solvimex.bilinxing.dialog.OrderChooseSpendDialog;
import com.solvimex.bilinxing.im.IMbean;
import com.solvimex.bilinxing.listener.CompleteListener;
import com.solvimex.bilinxing.manager.OrderChatManager;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.manager.room.RoomManager;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.SharedPreferenceUtil;
import com.solvimex.bilinxing.util.Utlis;
import com.solvimex.bilinxing.widget.BaseSystemTitleDialog;
import com.solvimex.bilinxing.widget.WaveView;
import com.moxun.tagcloudlib.view.TagCloudView;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class XingYuActivity extends MyActivity {

    /**
     * Shown while idle; hidden as soon as the first responder arrives and shown again after one is
     * accepted.
     */
    @BindView(R.id.tag_cloud_view)
    TagCloudView tagCloudView;

    /**
     * One wave per responder slot: the unsuffixed view belongs to slot 0 and ivWave1 to ivWave4 to
     * slots 1 to 4, started by addUser.
     */
    @BindView(R.id.iv_wave)
    WaveView ivWave;
    @BindView(R.id.iv_wave1)
    WaveView ivWave1;
    @BindView(R.id.iv_wave2)
    WaveView ivWave2;
    @BindView(R.id.iv_wave3)
    WaveView ivWave3;
    @BindView(R.id.iv_wave4)
    WaveView ivWave4;
    /**
     * Each slot has a name, an avatar, a choose button and a Group that shows or hides them
     * together; the slot index equals the responder's position in iMbeans.
     */
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_user)
    ImageView ivUser;
    @BindView(R.id.iv_choose)
    ImageView ivChoose;
    @BindView(R.id.group)
    Group group;
    @BindView(R.id.tv_name_1)
    TextView tvName1;
    @BindView(R.id.iv_user1)
    ImageView ivUser1;
    @BindView(R.id.iv_choose1)
    ImageView ivChoose1;
    @BindView(R.id.group1)
    Group group1;
    @BindView(R.id.tv_name_2)
    TextView tvName2;
    @BindView(R.id.iv_user2)
    ImageView ivUser2;
    @BindView(R.id.iv_choose2)
    ImageView ivChoose2;
    @BindView(R.id.group2)
    Group group2;
    @BindView(R.id.tv_name_3)
    TextView tvName3;
    @BindView(R.id.iv_user3)
    ImageView ivUser3;
    @BindView(R.id.iv_choose3)
    ImageView ivChoose3;
    @BindView(R.id.group3)
    Group group3;
    @BindView(R.id.tv_name_4)
    TextView tvName4;
    @BindView(R.id.iv_user4)
    ImageView ivUser4;
    @BindView(R.id.iv_choose4)
    ImageView ivChoose4;
    @BindView(R.id.group4)
    Group group4;
    /**
     * The three picker labels open dialogs on click and show the current selection names.
     */
    @BindView(R.id.tv_spend)
    TextView tvSpend;
    @BindView(R.id.tv_gender)
    TextView tvGender;
    @BindView(R.id.tv_project)
    TextView tvProject;
    /**
     * Both filled from the init data on every successful getOrderInfoInit.
     */
    @BindView(R.id.tv_diamond)
    TextView tvDiamond;
    @BindView(R.id.tv_serviec_card_num)
    TextView tvServiecCardNum;
    /**
     * Acts as "place call" while call_id is empty and as "cancel call" while a call is pending.
     */
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.iv_svga)
    SVGAImageView svgaImageView;

    /**
     * Responders in arrival order, at most five because mainEven drops any beyond that; index i
     * drives slot i and the matching choose button.
     */
    private List<IMbean> iMbeans = new ArrayList<>();
    /**
     * Carries only the two minute no-responder timeout (what == 1); it holds the activity weakly.
     */
    private MyHandler handler = new MyHandler((XingYuActivity) getActivity());
    /**
     * Null until the first getCallInit succeeds; the spend picker returns early while it is null,
     * and setIds and fillInData read it.
     */
    private OrderInitBean orderInitBean;
    /**
     * Id returned by getCallCall; a non-empty value means a call is pending, and both choose and a
     * successful cancel reset it to null.
     */
    private String call_id;
    /**
     * Gift price parsed from the init data and subtracted from the local diamond balance when a
     * call is paid with spendType "1".
     */
    private int price;
    /**
     * Whether the confirm pulse should run; onResume restarts the pulse only when this is true.
     */
    private boolean isInAni;
    /**
     * Alpha 1 to 0.5 to 1 on the confirm button, built once in initView; duration and repeat are
     * set on each start.
     */
    private ObjectAnimator objectAnimator;
    /**
     * Created only when the first responder of a call arrives; fires once after sixty seconds.
     */
    private Timer timer;
    /**
     * Display names matching the selected ids, saved together as one comma-joined string after a
     * call is placed.
     */
    private String tagName,genderName,spendName;
    /**
     * 技能
     */
    public String tagId;
    /**
     * 性别
     */
    public String genderId;
    /**
     * 支出方式
     */
    public String spendType;

    private FragmentManager fragmentManager;

    /**
     * Shares touch gestures between the tag cloud and its scrolling parent; single-element arrays
     * let the anonymous listener update the last touch position while the locals stay final.
     */
    private void addListener(){
        final int[] lastX = new int[1];
        final int[] lastY = new int[1];
        tagCloudView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Every event first claims the gesture, so the parent cannot steal it on
                // ACTION_DOWN before the direction is known.
                tagCloudView.getParent().requestDisallowInterceptTouchEvent(true);
                int x = (int) motionEvent.getRawX();
                int y = (int) motionEvent.getRawY();
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:


                        lastX[0] = x;
                        lastY[0] = y;

                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Example: a drag from (100,200) to (110,260) gives dx 10 and dy 60;
                        // because 10 < 60 the parent may intercept for vertical scrolling. Equal
                        // distances fall to the else branch, where the cloud keeps the gesture.
                        int dx = x - lastX[0];
                        int dy = y - lastY[0];
                        if (Math.abs(dx)<Math.abs(dy)){
                            tagCloudView.getParent().requestDisallowInterceptTouchEvent(false);
                        }else{
                            view.getParent().requestDisallowInterceptTouchEvent(true);
                        }
                        break;
                }

                // Returning false leaves the events unconsumed, so the TagCloudView still receives
                // them for its own handling.
                return false;
            }
        });
    }

    @OnClick({2131300306, 2131297827, 2131297480, 2131297828, 2131297481, 2131297829, 2131297482, 2131297830,
            2131297483, 2131297826, 2131297479, 2131300142, 2131299873, 2131300246, 2131299770})
    public void onViewClicked(View view) {
        // Each choose button maps to the same index in iMbeans; a button is only made visible by
        // addUser after that entry exists.
        switch (view.getId()) {
            case R.id.iv_choose:
                choose(iMbeans.get(0));
                break;
            case R.id.iv_choose1:
                choose(iMbeans.get(1));

                break;
            case R.id.iv_choose2:
                choose(iMbeans.get(2));

                break;
            case R.id.iv_choose3:
                choose(iMbeans.get(3));

                break;
            case R.id.iv_choose4:
                choose(iMbeans.get(4));
                break;
            case R.id.tv_gender:
                // The dialog is seeded with the current genderId; the background follows the new
                // id: "" gives the neutral shape, "1" and "2" the coloured ones, and any other id
                // keeps the current background.
                new OrderChooseGenderDialog(genderId, new CompleteListener() {
                    @Override
                    public void complete(Object data) {
                        SkillBean skillBean = (SkillBean) data;
                        tvGender.setText(skillBean.getTag_name());
                        genderName = skillBean.getTag_name();
                        genderId = skillBean.getId();
                        switch (genderId) {
                            case "":
                                tvGender.setBackgroundResource(R.drawable.shape_textlight_stk1_100);
                                break;
                            case "1":
                                tvGender.setBackgroundResource(R.drawable.shape_52a9ff_stk1_100);
                                break;
                            case "2":
                                tvGender.setBackgroundResource(R.drawable.shape_fd65b0_stk1_100);
                                break;
                        }
                    }
                }).show(getSupportFragmentManager());
                break;
            case R.id.tv_project:
                // Replaces both the skill display name and tagId, which placeOrder sends and
                // saves.
                new OrderChooseItemDialog(tagId, new CompleteListener() {
                    @Override
                    public void complete(Object data) {
                        SkillBean skillBean = (SkillBean) data;
                        tvProject.setText(skillBean.getTag_name());
                        tagName = skillBean.getTag_name();
                        tagId = skillBean.getId();
                    }
                }).show(getSupportFragmentManager());
                break;
            case R.id.tv_spend:
                // The spend dialog needs the card and gift details from init data, so the tap does
                // nothing until getOrderInfoInit has succeeded.
                if (orderInitBean == null) {
                    return;
                }
                new OrderChooseSpendDialog(spendType, orderInitBean, new CompleteListener() {
                    @Override
                    public void complete(Object id, Object name) {
                        // This listener returns an id and a display name separately, unlike the
                        // other two pickers, which return a SkillBean.
                        spendType = (String) id;
                        String spend = (String) name;
                        tvSpend.setText(spend);
                        spendName = spend;
                    }
                }).show(getSupportFragmentManager());
                break;
            case R.id.tv_confirm:
                // Ignored entirely while an order chat is live.
                if (OrderChatManager.getInstance().is_live){
                    return;
                }
                // With no pending call this places one; otherwise it cancels the pending call
                // after removing the queued timeout, so the timeout cannot trigger a second
                // cancel.
                if (Utlis.isEmp(call_id)) {
                    // Inside a live room the user must confirm first; the room is left with
                    // leaveRoom(0) before the order request is sent.
                    if (RoomManager.getInstance().isLiveRoom) {
                        final BaseSystemTitleDialog baseSystemTitleDialog = new BaseSystemTitleDialog();
                        baseSystemTitleDialog.setCon("当前正在房间中，如确定会退出当前房间，是否继续？");
                        baseSystemTitleDialog.setzClick(getString(R.string.logon_actionbar_qx));
                        baseSystemTitleDialog.setyClick(getString(R.string.logon_button_qd), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                RoomManager.getInstance().leaveRoom(0);
                                placeOrder();
                                baseSystemTitleDialog.dismiss();
                            }
                        });
                        baseSystemTitleDialog.show(getSupportFragmentManager());
                    } else {
                        placeOrder();
                    }
                } else {
                    handler.removeCallbacksAndMessages(null);
                    cancel();
                }
                break;
            case R.id.tv_to_recharge:
                LauncherActivity.goToChongZhiActivity(getContext());
                break;

        }
    }


    @Override
    protected void backgroundEven(MessageBean bean) {

    }

    @Override
    protected void mainEven(MessageBean bean) {
        // Message code 52 carrying an IMbean with k 13002 is a responder to the pending call;
        // every other code is ignored here.
        switch (bean.getMes_code()) {
            case 52:
                IMbean iMbean = (IMbean) bean.getBean();
                switch (iMbean.getK()) {
                    case 13002:
                        if (iMbeans.size() >= 5) {
                            return;
                        }
                        // Only the first responder of a call starts the auto-accept timer, and the
                        // check runs before addUser so the size is still 0 at that point.
                        if (iMbeans.size()==0){
                            // Automatically accept the first responder after 60 seconds
                            timer = new Timer();
                            TimerTask task = new TimerTask(){
                                @Override
                                public void run() {
                                    // Checks the list again because choose may already have
                                    // cleared it before the timer fires.
                                    if (iMbeans.size()>0){
                                        choose(iMbeans.get(0));
                                    }
                                }
                            };
                            timer.schedule(task, 60000);
                        }
                        tagCloudView.setVisibility(View.GONE);
                        // While responders are shown the confirm button is disabled and dimmed,
                        // and the pulse stops with isInAni false so onResume will not restart it.
                        tvConfirm.setClickable(false);
                        tvConfirm.setAlpha(0.5f);
                        isInAni = false;
                        cancelConfrimAnime();
                        addUser(iMbean);
                        // Someone has answered, so the pending two minute timeout is dropped and
                        // the call is no longer cancelled automatically.
                        handler.removeCallbacksAndMessages(null);
                        break;
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_xingyu;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {



        // Created before anything can start it, since placeOrder and onResume call
        // setConfrimAnime.
        objectAnimator = ObjectAnimator.ofFloat(tvConfirm, "alpha", 1.0f, 0.5f, 1.0f);
        // The two requests run asynchronously; the selection labels are filled only when
        // getOrderInfoInit succeeds.
        getUsers();
        getOrderInfoInit();
        SVGAParser.Companion.shareParser().decodeFromAssets("svga/bg_order2.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                SVGADrawable svgaDrawable = new SVGADrawable(svgaVideoEntity);
                // Decoding finishes asynchronously, so the view field is checked before the
                // drawable is set.
                if (svgaImageView == null) {
                    return;
                }
                svgaImageView.setImageDrawable(svgaDrawable);
                svgaImageView.startAnimation();
            }

            @Override
            public void onError() {

            }
        });
        addListener();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops a pending auto-accept so it cannot run choose after the activity is destroyed.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // isInAni is left unchanged so onResume can restart the pulse if a call is still pending.
        cancelConfrimAnime();
        svgaImageView.pauseAnimation();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Android calls onResume right after onRestart, so the init data request is sent here and
        // again in onResume.
        getOrderInfoInit();
        // The background animation is stopped and decoded again from assets instead of resumed.
        svgaImageView.stopAnimation();
        svgaImageView.clearAnimation();

        SVGAParser.Companion.shareParser().decodeFromAssets("svga/bg_order2.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                SVGADrawable svgaDrawable = new SVGADrawable(svgaVideoEntity);
                if (svgaImageView == null) {
                    return;
                }
                svgaImageView.setImageDrawable(svgaDrawable);
                svgaImageView.startAnimation();
            }

            @Override
            public void onError() {
            }
        });
        getUsers();

        // The label is reset only when no call is waiting and no chat is live; otherwise it keeps
        // showing the current state.
        if (!OrderChatManager.getInstance().is_wating && !OrderChatManager.getInstance().is_live) {
            tvConfirm.setText(getString(R.string.order));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        svgaImageView.startAnimation();
        getOrderInfoInit();
        if (!OrderChatManager.getInstance().is_wating && !OrderChatManager.getInstance().is_live) {
            tvConfirm.setText(getString(R.string.order));
        }
        // Restarts the pulse only for a pending call with no responder yet, since mainEven and
        // choose clear isInAni.
        if (isInAni) {
            setConfrimAnime();
        }
    }

    private void setConfrimAnime() {
        if (objectAnimator == null) {
            return;
        }
        // One full 1 to 0.5 to 1 cycle lasts two seconds and repeats until cancelConfrimAnime.
        objectAnimator.setDuration(2000);
        objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
        objectAnimator.start();
        isInAni = true;
    }

    private void cancelConfrimAnime() {
        if (objectAnimator == null) {
            return;
        }
        // The animator stops at its current alpha, so callers set the alpha explicitly where it
        // matters.
        objectAnimator.cancel();
    }

    /**
     * Restores the ids from the saved "tag,gender,spend" string; orderInitBean must be non-null,
     * which holds because this runs only from getOrderInfoInit's success. With no service cards
     * (prop_num "0") spendType is forced to "1" whatever was saved. Example: saved ",2,2" with
     * prop_num "0" gives tagId "", genderId "2", spendType "1".
     */
    private void setIds() {
        String s = (String) SharedPreferenceUtil.get(ErBanApp.instance, "orderDataId", "");
        if (!Utlis.isEmp(s)) {
            String[] data = s.split(",");
            tagId = data[0];
            genderId = data[1];
            if ("0".equals(orderInitBean.getProp_num())) {
                spendType = "1";
            } else {
                spendType = data[2];
            }
        } else {
            // Defaults: no skill filter, genderId "1" when the user's gender value is above 1 and
            // "2" otherwise, and spend "2" only when cards are available.
            tagId = "";
            if (UserManager.getInstance().getUserBean().getGender() > 1) {
                genderId = "1";
            } else {
                genderId = "2";
            }

            if ("0".equals(orderInitBean.getProp_num())) {
                spendType = "1";
            } else {
                spendType = "2";
            }
        }
    }


    /**
     * Same rules as setIds applied to display names from "orderDataName"; with no cards the spend
     * name is the gift name instead of the saved one.
     */
    private void fillInData() {
        String s = (String) SharedPreferenceUtil.get(ErBanApp.instance, "orderDataName", "");
        if (!Utlis.isEmp(s)) {
            String[] data = s.split(",");
            tagName = data[0];
            genderName = data[1];
            if ("0".equals(orderInitBean.getProp_num())) {
                spendName = orderInitBean.getGift_name();
            } else {
                spendName = data[2];
            }
        }else{
            tagName = getString(R.string.unlimited);
            if (UserManager.getInstance().getUserBean().getGender() > 1) {
                genderName = getString(R.string.logon_actionbar_xb2);
            } else {
                genderName = getString(R.string.logon_actionbar_xb1);
            }
            if ("0".equals(orderInitBean.getProp_num())) {
                spendName = orderInitBean.getGift_name();
            } else {
                spendName = orderInitBean.getProp_name();
            }
        }
        // The background is chosen by matching the literal names 男 and 女; any other name keeps the
        // current background.
        switch (genderName){
            case "男":
                tvGender.setBackgroundResource(R.drawable.shape_52a9ff_stk1_100);
                break;
            case "女":
                tvGender.setBackgroundResource(R.drawable.shape_fd65b0_stk1_100);
                break;
        }
        tvProject.setText(tagName);
        tvGender.setText(genderName);
        tvSpend.setText(spendName);
    }

    /**
     * 获取用户列表
     */
    private void getUsers() {
        // Fills the tag cloud; a tag click opens that user's home page using the tag position as
        // an index into the list given to the adapter.
        PublicApi.getCallAllUser(new ResponseListener() {
            @Override
            public void success(Object result) {
                final List<UserBean> userBeans = (List<UserBean>) result;
                List<UserBean> userBeans1 = new ArrayList<>();
                userBeans1.addAll(userBeans);
                userBeans1.addAll(userBeans);
                userBeans1.addAll(userBeans);
                userBeans1.addAll(userBeans);
                userBeans1.addAll(userBeans);


                TagCloudViewAdapter adapter = new TagCloudViewAdapter(getContext(), userBeans);
                tagCloudView.setOnTagClickListener(new TagCloudView.OnTagClickListener() {
                    @Override
                    public void onItemClick(ViewGroup parent, View view, int position) {
                        LauncherActivity.goToUserHomeActivity(getContext(), userBeans.get(position).getUser_id());
                    }
                });
                tagCloudView.setAdapter(adapter);
            }

            @Override
            public void error(String msg) {

            }
        });
    }

    /**
     * 获取呼叫初始化数据信息
     */
    private void getOrderInfoInit() {
        PublicApi.getCallInit(new ResponseListener() {
            @Override
            public void success(Object result) {
                // The bean is stored before setIds and fillInData run because both read it;
                // Integer.parseInt throws if the gift price is not a whole number.
                orderInitBean = (OrderInitBean) result;
                tvServiecCardNum.setText(getString(R.string.order_card_num, orderInitBean.getProp_name(), orderInitBean.getProp_num()));
                tvDiamond.setText(orderInitBean.getDiamond_balance());
                price = Integer.parseInt(orderInitBean.getGift_price());
                setIds();
                fillInData();
            }

            @Override
            public void error(String msg) {

            }
        });
    }

    private void placeOrder() {
        // Sends the current selections; on success the screen switches to the waiting state and
        // the selections are saved for the next visit.
        PublicApi.getCallCall(spendType, tagId, genderId,new ResponseListener() {
            @Override
            public void success(Object result) {
                OrderChatManager.getInstance().is_wating = true;
                call_id = (String) result;
                toast(getString(R.string.regieter_chenggong));
                tvConfirm.setText(getString(R.string.cancel_to_order));
                setConfrimAnime();
                // 120000 ms is two minutes; MyHandler cancels the call if no responder has arrived
                // by then, because mainEven removes this message on the first response.
                handler.sendEmptyMessageDelayed(1,120000);
                String names = tagName + "," + genderName +"," + spendName;
                // Saved in the comma order that setIds and fillInData split on.
                String ids = tagId + "," + genderId +"," + spendType;
                SharedPreferenceUtil.put(ErBanApp.instance,"orderDataName",names);
                SharedPreferenceUtil.put(ErBanApp.instance,"orderDataId",ids);
                // Paying with diamonds updates the cached balance locally; for example a balance
                // of "500" and a price of 30 store 470.
                if (spendType.equals("1")) {
                    long diamond_balance = Long.parseLong(UserManager.getInstance().getUserBean().getDiamond_balance()) - price;
                    UserManager.getInstance().getUserBean().setDiamond_balance(diamond_balance);
                }
            }

            @Override
            public void error(String msg) {

            }
        });
    }

    /**
     * 接单
     */
    private void choose(final IMbean iMbean) {
        // Accepts the given responder; success opens the order chat room with the returned room id
        // and token, then resets the screen to idle.
        PublicApi.getCallAccept(iMbean.getCall_id(), iMbean.getUser_id(), new ResponseListener() {
            @Override
            public void success(Object result) {
                // Stops the sixty second auto-accept so it cannot accept a second responder.
                timer.cancel();
                RoomBean roomBean = (RoomBean) result;
                LauncherActivity.gotoOrderChatRoomActivity(getContext(), iMbean.getCall_id(), roomBean.getRoom_id(), roomBean.getToken());
                tvConfirm.setText(getString(R.string.order));
                tvConfirm.setClickable(true);
                tvConfirm.setAlpha(1.0f);
                isInAni = false;
                cancelConfrimAnime();
                group.setVisibility(View.GONE);
                group1.setVisibility(View.GONE);
                group2.setVisibility(View.GONE);
                group3.setVisibility(View.GONE);
                group4.setVisibility(View.GONE);

                ivChoose.setVisibility(View.GONE);
                ivChoose1.setVisibility(View.GONE);
                ivChoose2.setVisibility(View.GONE);
                ivChoose3.setVisibility(View.GONE);
                ivChoose4.setVisibility(View.GONE);

                // Clearing the list and call_id means the next confirm tap places a new call and
                // the next responder fills slot 0 again.
                iMbeans.clear();
                tagCloudView.setVisibility(View.VISIBLE);
                call_id =null;

            }

            @Override
            public void error(String msg) {

            }
        });
    }

    private void cancel() {
        // Does nothing when no call is pending.
        if (Utlis.isEmp(this.call_id)) {
            return;
        }
        PublicApi.getCallCancel(this.call_id, new ResponseListener() {
            @Override
            public void success(Object result) {
                // Clears the waiting flag and call_id so the confirm button goes back to placing
                // calls.
                OrderChatManager.getInstance().is_wating = false;
                call_id = null;
                tvConfirm.setAlpha(1.0f);
                isInAni = false;
                cancelConfrimAnime();
                if (tvConfirm==null){
                    return;
                }
                tvConfirm.setText(getString(R.string.order));
            }

            @Override
            public void error(String msg) {

            }
        });
    }

    /**
     * The slot is picked from the new list size: size 1 fills the unsuffixed views (slot 0) and
     * size 5 fills the views suffixed 4; larger sizes match no case, which mainEven prevents.
     */
    private void addUser(IMbean iMbean) {
        iMbeans.add(iMbean);
        int size = iMbeans.size();
        switch (size) {
            case 1:
                group.setVisibility(View.VISIBLE);
                tvName.setText(iMbean.getNickname());
                GlideUtil.getInstance().loadCircleImage(ErBanApp.instance, ivUser, iMbean.getImage());
                playChooseAni(ivChoose);
                playWave(ivWave);
                break;
            case 2:
                group1.setVisibility(View.VISIBLE);
                tvName1.setText(iMbean.getNickname());
                GlideUtil.getInstance().loadCircleImage(ErBanApp.instance, ivUser1, iMbean.getImage());
                playChooseAni(ivChoose1);
                playWave(ivWave1);
                break;
            case 3:
                group2.setVisibility(View.VISIBLE);
                tvName2.setText(iMbean.getNickname());
                GlideUtil.getInstance().loadCircleImage(ErBanApp.instance, ivUser2, iMbean.getImage());
                playChooseAni(ivChoose2);
                playWave(ivWave2);
                break;
            case 4:
                group3.setVisibility(View.VISIBLE);
                tvName3.setText(iMbean.getNickname());
                GlideUtil.getInstance().loadCircleImage(ErBanApp.instance, ivUser3, iMbean.getImage());
                playChooseAni(ivChoose3);
                playWave(ivWave3);
                break;
            case 5:
                group4.setVisibility(View.VISIBLE);
                tvName4.setText(iMbean.getNickname());
                GlideUtil.getInstance().loadCircleImage(ErBanApp.instance, ivUser4, iMbean.getImage());
                playChooseAni(ivChoose4);
                playWave(ivWave4);
                break;
        }
    }

    private void playChooseAni(ImageView imageView) {
        imageView.setVisibility(View.VISIBLE);
        AnimatorSet animatorSet = new AnimatorSet();
        // Bounce the view vertically
        ObjectAnimator translationY = ObjectAnimator.ofFloat(imageView, "translationY", 0, 20, 0);
        translationY.setInterpolator(new AccelerateDecelerateInterpolator()
        );
        translationY.setDuration(1000);
        //设置无限循环
        translationY.setRepeatCount(ValueAnimator.INFINITE);

        animatorSet.play(translationY);
        animatorSet.start();

    }

    private void playWave(WaveView waveView) {
        // Each slot's wave uses the same colour and speed.
        waveView.setColor(getResources().getColor(R.color.color_FF79BF));
        waveView.setSpeed(1000);
        waveView.start();
    }

    /**
     * The weak reference lets the activity be collected while the two minute message is still
     * queued; a message arriving after that is dropped.
     */
    static class MyHandler extends Handler {
        WeakReference<XingYuActivity> mActivity;

        MyHandler(XingYuActivity activity) {
            mActivity = new WeakReference<XingYuActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            XingYuActivity activity = mActivity.get();
            if (activity == null) {
                return;
            }
            // Message 1 is the no-responder timeout: the user is told to retry and the pending
            // call is cancelled.
            if (msg.what==1){
                ToastUtils.show("当前无人抢单，请重试");
                activity.cancel();
            }
        }
    }

    /**
     * Places a call straight away with the current selections, without the live-chat, live-room
     * and pending-call checks that the confirm click performs.
     */
    public void confrim(){
        placeOrder();
    }

}

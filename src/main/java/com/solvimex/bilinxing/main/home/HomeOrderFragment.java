/*
 * Runs an order flow on a home screen: the user chooses a tag, a gender and a spend type, places a
 * call request, then waits while responders arriving as IM messages fill up to five slots, and
 * accepting one opens an order chat room. initView and the lifecycle callbacks reload server setup
 * through getOrderInfoInit, which restores the last saved choices via setIds and fillInData.
 * placeOrder stores call_id, starts the confirm pulse and posts a timeout to MyHandler. mainEven
 * fills slots through addUser, and choose or cancel clear call_id. Together with the
 * OrderChatManager flags is_wating and is_live, call_id decides whether tv_confirm places or
 * cancels an order.
 */
package com.solvimex.bilinxing.main.home;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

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
import com.solvimex.bilinxing.base.MyLazyFragment;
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

public class HomeOrderFragment extends MyLazyFragment {
    /**
     * Records that the confirm pulse was running, so onResume can restart it after onPause
     * cancelled it. setConfrimAnime sets it true; it goes false when a responder arrives, an order
     * is accepted or a call is cancelled.
     */
    private boolean isInAni;
    /**
     * Responders for the pending call, in arrival order. Index i corresponds to slot i (group and
     * iv_choose for 0, group1 and iv_choose1 for 1, and so on). mainEven caps it at five and
     * choose empties it.
     */
    private List<IMbean> iMbeans = new ArrayList<>();
    @BindView(R.id.tag_cloud_view)
    TagCloudView tagCloudView;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.group)
    Group group;
    @BindView(R.id.iv_user)
    ImageView ivUser;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_choose)
    ImageView ivChoose;
    @BindView(R.id.iv_wave)
    WaveView ivWave;
    @BindView(R.id.group1)
    Group group1;
    @BindView(R.id.iv_user1)
    ImageView ivUser1;
    @BindView(R.id.tv_name_1)
    TextView tvName1;
    @BindView(R.id.iv_choose1)
    ImageView ivChoose1;
    @BindView(R.id.iv_wave1)
    WaveView ivWave1;
    @BindView(R.id.group2)
    Group group2;
    @BindView(R.id.iv_user2)
    ImageView ivUser2;
    @BindView(R.id.tv_name_2)
    TextView tvName2;
    @BindView(R.id.iv_choose2)
    ImageView ivChoose2;
    @BindView(R.id.iv_wave2)
    WaveView ivWave2;
    @BindView(R.id.group3)
    Group group3;
    @BindView(R.id.iv_user3)
    ImageView ivUser3;
    @BindView(R.id.tv_name_3)
    TextView tvName3;
    @BindView(R.id.iv_choose3)
    ImageView ivChoose3;
    @BindView(R.id.iv_wave3)
    WaveView ivWave3;
    @BindView(R.id.group4)
    Group group4;
    @BindView(R.id.iv_user4)
    ImageView ivUser4;
    @BindView(R.id.tv_name_4)
    TextView tvName4;
    @BindView(R.id.iv_choose4)
    ImageView ivChoose4;
    @BindView(R.id.iv_wave4)
    WaveView ivWave4;
    @BindView(R.id.tv_gender)
    TextView tvGender;
    @BindView(R.id.tv_project)
    TextView tvProject;
    @BindView(R.id.tv_spend)
    TextView tvSpend;
    @BindView(R.id.tv_serviec_card_num)
    TextView tvServiecCardNum;
    @BindView(R.id.iv_svga)
    SVGAImageView svgaImageView;
    @BindView(R.id.tv_diamond)
    TextView tvDiamond;
    /**
     * Holds the fragment weakly; message 1 is the no-responder timeout that placeOrder posts.
     */
    private MyHandler handler = new MyHandler(this);
    /**
     * Server id of the pending call. While it is null or empty, tv_confirm places a new order;
     * while it is set, tv_confirm cancels the call.
     */
    private String call_id;
    /**
     * Created when the first responder arrives; its task accepts the first responder after 60
     * seconds. It stays null until then.
     */
    private Timer timer;
    private ObjectAnimator objectAnimator;
    /**
     * tagId, genderId and spendType are the ids sent to getCallCall. setIds fills them from
     * preferences, and the chooser dialogs overwrite them.
     */
    public String tagId;
    public String genderId;
    public String spendType;
    private String tagName;
    private String genderName;
    private String spendName;
    /**
     * Gift price parsed from the init response. It is subtracted from the cached diamond balance
     * after an order with spendType "1" succeeds.
     */
    private int price;
    /**
     * Latest init response. It is null until getOrderInfoInit first succeeds, and setIds and
     * fillInData read it without checking.
     */
    private OrderInitBean orderInitBean;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_order;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    protected void initView() {
        // Pulses the confirm button's alpha 1 → 0.5 → 1; setConfrimAnime sets the duration and the
        // endless repeat on each start.
        objectAnimator = ObjectAnimator.ofFloat(tvConfirm, "alpha", 1f, 0.5f, 1f);

        // Both requests are asynchronous and update views only in their success callbacks.
        getUsers();
        getOrderInfoInit();
        // Decodes and loops the background animation; the null check covers a view that is no
        // longer bound when decoding completes.
        SVGAParser.Companion.shareParser().decodeFromAssets("svga/bg_order2.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                SVGADrawable drawable = new SVGADrawable(videoItem);
                if (svgaImageView == null) return;
                svgaImageView.setImageDrawable(drawable);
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
        // The timer exists only once a responder has arrived, so it can still be null here.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels the pulse but leaves isInAni unchanged, which lets onResume restart it.
        cancelConfrimAnime();
        svgaImageView.pauseAnimation();
    }

    @Override
    protected void onRestart() {
        // Reloads everything initView loads and restarts the background from a fresh decode. The
        // button label is reset only when no order is waiting or live, so a pending call keeps its
        // cancel label.
        super.onRestart();
        getOrderInfoInit();
        svgaImageView.stopAnimation();
        svgaImageView.clearAnimation();
        SVGAParser.Companion.shareParser().decodeFromAssets("svga/bg_order2.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                SVGADrawable drawable = new SVGADrawable(videoItem);
                if (svgaImageView == null) return;
                svgaImageView.setImageDrawable(drawable);
                svgaImageView.startAnimation();
            }

            @Override
            public void onError() {
            }
        });

        getUsers();

        if(!OrderChatManager.getInstance().is_wating&&!OrderChatManager.getInstance().is_live)tvConfirm.setText(getString(R.string.order));
    }

    @Override
    public void onResume() {
        super.onResume();
        svgaImageView.startAnimation();
        getOrderInfoInit();
        if(!OrderChatManager.getInstance().is_wating&&!OrderChatManager.getInstance().is_live)tvConfirm.setText(getString(R.string.order));
        // True here means a call was pending with the pulse running before the pause.
        if (isInAni) {
            setConfrimAnime();
        }
    }

    /**
     * Shares touch events between the tag cloud and its scrolling parent. lastX and lastY are
     * one-element arrays because the anonymous listener may only capture effectively final locals
     * yet must update the down position.
     */
    private void addListener() {
        int[] lastX = new int[1];
        int[] lastY = new int[1];
        tagCloudView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Each event first stops the parent from intercepting; only a mainly vertical move
                // below hands the gesture back.
                tagCloudView.getParent().requestDisallowInterceptTouchEvent(true);

                int x = (int) event.getRawX();
                int y = (int) event.getRawY();

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastX[0] = x;
                        lastY[0] = y;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        int distanceX = Math.abs(x - lastX[0]);
                        int distanceY = y - lastY[0];
                        // Example: down at (100,300) and a move to (130,250) gives distanceX 30
                        // and |distanceY| 50. Since 30 < 50 the move counts as vertical, and the
                        // parent may intercept it.
                        if (distanceX < Math.abs(distanceY)) {
                            // 上下滑动，交给父容器
                            tagCloudView.getParent().requestDisallowInterceptTouchEvent(false);
                        } else {
                            // 左右滑动，交给子容器
                            v.getParent().requestDisallowInterceptTouchEvent(true);
                        }
                        break;
                    default:
                        break;
                }
                // Returning false leaves the event unconsumed, so the tag cloud still handles it.
                return false;
            }
        });
    }

    @OnClick({R.id.iv_choose, R.id.tv_confirm, R.id.tv_gender, R.id.tv_project, R.id.tv_spend, R.id.iv_choose1, R.id.iv_choose2, R.id.iv_choose3, R.id.iv_choose4, R.id.tv_to_recharge, 2131297826, 2131297827, 2131297828, 2131297829, 2131297830})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.tv_to_recharge:
                //前往充值
                LauncherActivity.goToChongZhiActivity(getContext());
                break;
            // Slot buttons map to iMbeans indices 0 to 4; addUser makes the button for index i
            // visible when the (i+1)-th responder arrives.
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
            case R.id.tv_project:
                // The dialog receives the current tagId as its preselection. The callback updates
                // the label, the name and the id together, so the pair placeOrder saves stays in
                // step.
                new OrderChooseItemDialog(tagId, new CompleteListener() {
                    @Override
                    public void complete(Object bean) {
                        SkillBean skillBean = (SkillBean) bean;
                        tvProject.setText(skillBean.getTag_name());
                        tagName = skillBean.getTag_name();
                        tagId = skillBean.getId();
                    }
                }).show(getFragmentManager());
                break;
            case R.id.tv_gender:
                new OrderChooseGenderDialog(genderId, new CompleteListener() {
                    @Override
                    public void complete(Object bean) {
                        SkillBean skillBean = (SkillBean) bean;
                        tvGender.setText(skillBean.getTag_name());
                        genderName = skillBean.getTag_name();
                        genderId = skillBean.getId();
                        // The background follows the chosen id: "" gets the neutral outline, and
                        // "1" and "2" each get their own color. Any other id keeps the previous
                        // background.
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
                }).show(getFragmentManager());
                break;
            case R.id.tv_spend:
                // The spend options come from the init data, so the tap is ignored until
                // getOrderInfoInit has succeeded.
                if (orderInitBean == null) return;
                new OrderChooseSpendDialog(spendType, orderInitBean, new CompleteListener() {
                    @Override
                    public void complete(Object type, Object name) {
                        spendType = (String) type;
                        String chosenName = (String) name;
                        tvSpend.setText(chosenName);
                        spendName = chosenName;
                    }


                }).show(getFragmentManager());
                break;
            case R.id.tv_confirm:
                // While a chat is live the button does nothing.
                if (OrderChatManager.getInstance().is_live) break;
                // With no pending call the tap places an order. Otherwise it cancels, and the
                // queued timeout is removed first so it cannot call cancel a second time.
                if (Utlis.isEmp(call_id)) {
                    // When already in a live room, a dialog asks first. Confirming leaves the room
                    // and then places the order, and declining does nothing. The break skips the
                    // direct placeOrder below.
                    if(RoomManager.getInstance().isLiveRoom){
                        BaseSystemTitleDialog baseSystemTitleDialog = new BaseSystemTitleDialog();
                        baseSystemTitleDialog.setCon("\u5f53\u524d\u6b63\u5728\u623f\u95f4\u4e2d\uff0c\u5982\u786e\u5b9a\u4f1a\u9000\u51fa\u5f53\u524d\u623f\u95f4\uff0c\u662f\u5426\u7ee7\u7eed\uff1f");
                        baseSystemTitleDialog.setzClick(getString(R.string.logon_actionbar_qx));
                        baseSystemTitleDialog.setyClick(getString(R.string.logon_button_qd), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                RoomManager.getInstance().leaveRoom(0);
                                placeOrder();
                                baseSystemTitleDialog.dismiss();
                            }
                        });
                        baseSystemTitleDialog.show(getFragmentManager());
                        break;
                    }

                    placeOrder();
                } else {
                    handler.removeCallbacksAndMessages(null);
                    cancel();
                }
                break;
        }
    }

    @Override
    protected void mainEven(MessageBean messag) {
        super.mainEven(messag);
        // Only message code 52 whose IM type is 13002 counts as a responder arriving for the call.
        if (messag.getMes_code() == 52) {
            IMbean iMbean = (IMbean) messag.getBean();
            if (iMbean.getK() == 13002) {
                // A sixth or later responder is dropped because there are only five slots.
                if (iMbeans.size() >= 5) return;
                // The auto-pick task is scheduled only when the first responder arrives.
                //一分钟后自动选取第一个
                if (iMbeans.size() == 0) {
                    timer = new Timer();
                    TimerTask timerTask = new TimerTask() {
                        @Override
                        public void run() {
                            if (iMbeans.size() > 0) choose(iMbeans.get(0));
                        }
                    };
                    timer.schedule(timerTask, 60000);
                }
                // Once anyone has responded, the cloud is hidden and the confirm button is dimmed
                // and made unclickable, so the call can no longer be cancelled from it. The
                // no-responder timeout is removed because someone answered.
                tagCloudView.setVisibility(View.GONE);
                tvConfirm.setClickable(false);
                tvConfirm.setAlpha(0.5f);
                isInAni = false;
                cancelConfrimAnime();
                addUser(iMbean);
                handler.removeCallbacksAndMessages(null);
            }

        }
    }

    private void setConfrimAnime() {
        if (objectAnimator == null) return;
        // Each pulse cycle takes 2000 ms and repeats until cancelConfrimAnime runs.
        objectAnimator.setDuration(2000);
        objectAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        objectAnimator.start();
        isInAni = true;
    }

    private void cancelConfrimAnime() {
        if (objectAnimator == null) return;
        objectAnimator.cancel();
    }

    /**
     * The weak reference lets the fragment be collected while a delayed message is still queued.
     * Message 1 shows a fixed toast and cancels the pending call.
     */
    static class MyHandler extends Handler {
        WeakReference<HomeOrderFragment> mActivity;

        MyHandler(HomeOrderFragment fragment) {
            mActivity = new WeakReference<HomeOrderFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            HomeOrderFragment fragment = mActivity.get();
            if (fragment == null) {
                // fragment 已回收
                return;
            }
            int what = msg.what;
            if (what == 1) {
                ToastUtils.show("\u5f53\u524d\u65e0\u4eba\u62a2\u5355\uff0c\u8bf7\u91cd\u8bd5");
                fragment.cancel();
            }
        }
    }


    /**
     * Restores ids from "orderDataId", which placeOrder writes as "tagId,genderId,spendType".
     * Example: with saved "7,2,2" and prop_num "0", it yields tagId "7", genderId "2" and
     * spendType "1". With nothing saved, tagId is "", genderId is "1" when the user's gender value
     * is above 1 and "2" otherwise, and spendType is "1" when prop_num is "0" and "2" otherwise.
     */
    private void setIds() {
        String idData = (String) SharedPreferenceUtil.get(ErBanApp.instance, "orderDataId", "");
        if (!Utlis.isEmp(idData)) {
            String[] split = idData.split(",");
            tagId = split[0];
            genderId = split[1];
            spendType = "0".equals(orderInitBean.getProp_num()) ? "1" : split[2];
        } else {
            tagId = "";
            genderId = UserManager.getInstance().getUserBean().getGender() > 1 ? "1" : "2";
            spendType = "0".equals(orderInitBean.getProp_num()) ? "1" : "2";
        }

    }

    /**
     * Mirrors setIds for the labels stored in "orderDataName". When prop_num is "0", the spend
     * label becomes the gift name, which matches spendType "1" from setIds. The gender background
     * is chosen by comparing genderName with two fixed literals; any other name keeps the current
     * background.
     */
    private void fillInData() {
        String nameData = (String) SharedPreferenceUtil.get(ErBanApp.instance, "orderDataName", "");
        if (!Utlis.isEmp(nameData)) {
            String[] split = nameData.split(",");
            tagName = split[0];
            genderName = split[1];
            spendName = "0".equals(orderInitBean.getProp_num()) ? orderInitBean.getGift_name() : split[2];
        } else {
            tagName = getString(R.string.unlimited);
            genderName = getString(UserManager.getInstance().getUserBean().getGender() > 1 ? R.string.logon_actionbar_xb2 : R.string.logon_actionbar_xb1);
            spendName = "0".equals(orderInitBean.getProp_num()) ? orderInitBean.getGift_name() : orderInitBean.getProp_name();
        }
        switch (genderName) {
            case "\u5973":
                tvGender.setBackgroundResource(R.drawable.shape_fd65b0_stk1_100);
                break;
            case "\u7537":
                tvGender.setBackgroundResource(R.drawable.shape_52a9ff_stk1_100);
                break;
        }

        tvProject.setText(tagName);
        tvGender.setText(genderName);
        tvSpend.setText(spendName);
    }

    /**
     * Fills the tag cloud with call users. A tag click opens that user's home page by index into
     * userBeans, which is the same list handed to the adapter, so positions line up.
     */
    private void getUsers() {
        PublicApi.getCallAllUser(new ResponseListener() {
            @Override
            public void success(Object object) {
                List<UserBean> userBeans = (List<UserBean>) object;
                List<UserBean> data = new ArrayList<>();
                data.addAll(userBeans);
                data.addAll(userBeans);
                data.addAll(userBeans);
                data.addAll(userBeans);
                data.addAll(userBeans);
                TagCloudViewAdapter tagCloudViewAdapter = new TagCloudViewAdapter(getContext(), userBeans);
                tagCloudView.setOnTagClickListener(new TagCloudView.OnTagClickListener() {

                    @Override
                    public void onItemClick(ViewGroup parent, View view, int position) {
                        LauncherActivity.goToUserHomeActivity(getContext(), userBeans.get(position).getUser_id());

                    }
                });
                tagCloudView.setAdapter(tagCloudViewAdapter);
            }

            @Override
            public void error(String msg) {
            }
        });
    }

    /**
     * Refreshes the card count and diamond label, then parses the gift price; getGift_price must
     * be an integer string for parseInt. setIds and fillInData run only after orderInitBean is
     * assigned, because both read it.
     */
    private void getOrderInfoInit() {
        PublicApi.getCallInit(new ResponseListener() {
            @Override
            public void success(Object object) {
                orderInitBean = (OrderInitBean) object;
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


    /**
     * On success, marks the order as waiting and stores call_id, which turns the confirm button
     * into cancel. It also starts the pulse and posts message 1 after 120000 ms (two minutes) as
     * the no-responder timeout. The names and ids are saved comma-joined in the order that setIds
     * and fillInData split them.
     */
    private void placeOrder() {
        PublicApi.getCallCall(spendType, tagId, genderId, new ResponseListener() {
            @Override
            public void success(Object object) {
                OrderChatManager.getInstance().is_wating=true;
                call_id = (String) object;
                toast(getString(R.string.regieter_chenggong));
                tvConfirm.setText(getString(R.string.cancel_to_order));
                setConfrimAnime();
                handler.sendEmptyMessageDelayed(1, 120000);
                String nameData = tagName + "," + genderName + "," + spendName;
                String idData = tagId + "," + genderId + "," + spendType;
                SharedPreferenceUtil.put(ErBanApp.instance, "orderDataName", nameData);
                SharedPreferenceUtil.put(ErBanApp.instance, "orderDataId", idData);
                // Paying with spendType "1" lowers the cached balance by price. For example, a
                // balance of "500" with price 100 becomes 400.
                if ((spendType.equals("1"))) {
                    long now = Long.parseLong(UserManager.getInstance().getUserBean().getDiamond_balance()) - price;
                    UserManager.getInstance().getUserBean().setDiamond_balance(now);
                }

            }

            @Override
            public void error(String msg) {
            }
        });
    }

    /**
     * Reached by tapping a slot or by the 60-second timer. On success it opens the order chat room
     * with the call id and the returned room id and token. It then restores the initial screen:
     * the button is enabled and undimmed, every slot and slot button is hidden, the list is
     * emptied, the cloud is shown, and call_id is cleared so the next tap places a new order.
     */
    private void choose(IMbean iMbean) {
        PublicApi.getCallAccept(iMbean.getCall_id(), iMbean.getUser_id(), new ResponseListener() {
            @Override
            public void success(Object object) {
                // timer is assigned only in mainEven when the first responder arrives.
                timer.cancel();
                RoomBean roomBean = (RoomBean) object;
                LauncherActivity.gotoOrderChatRoomActivity(getContext(), iMbean.getCall_id(), roomBean.getRoom_id(), roomBean.getToken());
                tvConfirm.setText(getString(R.string.order));
                tvConfirm.setClickable(true);
                tvConfirm.setAlpha(1f);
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

                iMbeans.clear();

                tagCloudView.setVisibility(View.VISIBLE);
                call_id = null;
            }

            @Override
            public void error(String msg) {
            }
        });
    }

    /**
     * Does nothing without a pending call. On success it clears the waiting flag and call_id,
     * stops the pulse and restores the order label.
     */
    private void cancel() {
        if (Utlis.isEmp(call_id)) return;
        PublicApi.getCallCancel(call_id, new ResponseListener() {
            @Override
            public void success(Object object) {
                OrderChatManager.getInstance().is_wating=false;
                call_id = null;
                tvConfirm.setAlpha(1f);
                isInAni = false;
                cancelConfrimAnime();
                if (tvConfirm == null) return;
                tvConfirm.setText(getString(R.string.order));
            }

            @Override
            public void error(String msg) {
            }
        });
    }

    /**
     * Appends first and then uses the new size to pick the slot, so the first responder goes to
     * group and the fifth to group4. A size above five matches no case, but mainEven never lets
     * the list grow past five.
     */
    private void addUser(IMbean iMbean) {
        iMbeans.add(iMbean);
        switch (iMbeans.size()) {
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

    /**
     * Bounces the slot button down 20 px and back every 1000 ms, repeating indefinitely.
     */
    private void playChooseAni(ImageView ivChoose) {
        ivChoose.setVisibility(View.VISIBLE);
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator scaleX1 = ObjectAnimator.ofFloat(ivChoose, "translationY", 0f, 20f, 0f);
        scaleX1.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleX1.setDuration(1000);
        scaleX1.setRepeatCount(ObjectAnimator.INFINITE);
        animatorSet.play(scaleX1);
        animatorSet.start();
    }

    /**
     * Starts the slot's ripple in a fixed color at speed 1000.
     */
    private void playWave(WaveView waveView) {
        //设置颜色
        waveView.setColor(getResources().getColor(R.color.color_FF79BF));
        //设置速度
        waveView.setSpeed(1000);
        //开始波动
        waveView.start();
    }

    /**
     * Places an order with the current ids directly, without the live-room prompt or the call_id
     * check that the confirm button performs.
     */
    public void confrim() {
        placeOrder();
    }
}

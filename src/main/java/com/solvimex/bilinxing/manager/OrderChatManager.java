/*
 * Runs one order voice call room through a lazily created shared instance: it loads the room from
 * the server, joins the voice channel through the AgoraManager binder service, shows a draggable
 * floating avatar while live, and tears everything down on quit. Socket events arrive over
 * EventBus in onRoomEven. Chat-room IM payloads are passed to acceptIM, which decodes them and
 * forwards them to the OrderManagerListener given to init. A MyHandler runs two repeating loops, a
 * one-second timer (what 1) and a five-second server step call (what 3), and userOut stops both.
 * setmDragView must be called before init, because init attaches a click listener to the drag
 * view. A non-null orderRoomBean marks a room as already set up: init reuses it, and the delayed
 * what 2 message clears it after a quit.
 */
package com.solvimex.bilinxing.manager;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
import com.hjq.base.utils.Utils;
import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.AgoraManager;
import com.solvimex.bilinxing.base.DoingThingsListener;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.RoomMessageBean;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.bean.DiyMallBean;
import com.solvimex.bilinxing.bean.DownExprBean;
import com.solvimex.bilinxing.bean.OrderImMessageBean;
import com.solvimex.bilinxing.bean.OrderMessageBean;
import com.solvimex.bilinxing.bean.OrderRoomBean;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.listener.OrderManagerListener;
import com.solvimex.bilinxing.manager.room.RoomImManager;
import com.solvimex.bilinxing.manager.room.RoomImMessageBean;
import com.solvimex.bilinxing.manager.room.RoomManager;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.Utlis;
import com.solvimex.bilinxing.widget.DragView;
import com.solvimex.bilinxing.zego.VoicesBinderForegroundService;

import de.hdodenhof.circleimageview.CircleImageView;

import io.rong.imlib.RongIMClient;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单聊天房 控制类
 */
public class OrderChatManager {
    private static final String TAG = "OrderChatManager";
    /**
     * Created by getInstance and never reset in this class; the constructor registers each
     * instance with EventBus, so every instance made receives room events.
     */
    private static OrderChatManager mOrderChatManger;
    /**
     * Recreated on each init. The timer, step and cleanup messages all go through it, so
     * removeMessages in userOut only reaches the handler from the latest init.
     */
    private MyHandler handler;
    private CircleImageView iv_back;
    /**
     * Set in joinRoom's dos callback and cleared by handler case 2; while non-null, init skips the
     * server fetch and reuses it.
     */
    private OrderRoomBean orderRoomBean;
    private DragView mDragView;
    private OrderManagerListener orderManagerListener;
    /**
     * Set when the three-minute warning fires, so beingClose is reported once per call; the quit
     * success path resets it.
     */
    private boolean hasCloseTips = false;
    /**
     * Reason code from the latest leaveRoom call: 5 when joining the channel fails, 0 for the
     * timed end and for a 13005 message.
     */
    private int leaveType;
    /**
     * Only replaced when init gets a non-empty id, so an init with an empty id still quits and
     * polls with the earlier call id.
     */
    private String call_id;
    /**
     * Set by joinRoom before the join result is known; cleared only when engine init fails or the
     * quit is answered. The floating view opens the room screen only while it is true.
     */
    public boolean is_live = false;
    public boolean is_wating = false;
    /**
     * Read by changeMKF to pick the engine role: 2 when true, 1 otherwise; init resets it to false
     * along with is_JY and is_wating.
     */
    public boolean is_MKF = false;
    /**
     * When true the binder service volume is set to 0 instead of 100, both in changeValue and when
     * changeMKF reapplies the role.
     */
    public boolean is_JY = false;
    public FragmentManager manager;
    /**
     * Chat history shared with the screen; addMess and userOut may replace the list object, so
     * callers should keep the list addMess returns.
     */
    public List<IMultiItem> mChatMessgs = new ArrayList<>();

    //定义构造方法
    public OrderChatManager() {
        EventBus.getDefault().register(this);
    }


    /**
     * Double-checked lazy creation, locked on the class object.
     */
    public static OrderChatManager getInstance() {
        if (mOrderChatManger == null) {//懒汉式
            synchronized (OrderChatManager.class) {
                if (mOrderChatManger == null) {
                    mOrderChatManger = new OrderChatManager();
                }
            }
        }
        return mOrderChatManger;
    }

    /**
     * 聊天房 socket 事件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomEven(OrderMessageBean event) {
        // Delivered on the main thread; code 2 shows the toast and runs the full userOut teardown,
        // and any other code is ignored.
        switch (event.getMes_code()) {
            case 2://陪热线的人掉线了
                ToastUtils.show(Utils.getContext().getString(R.string.lkfjiannnnnnn));
                userOut();
                break;
        }
    }


    //聊天房IM 消息类型
    public void acceptIM(RoomMessageBean imMessageBean) {
        // The payload is JSON in getO; its k field chooses the branch, and unknown k values are
        // dropped.
        String jsonObjects = imMessageBean.getO();
        Gson gson = new Gson();
        OrderImMessageBean messageBean = gson.fromJson(jsonObjects, OrderImMessageBean.class);
        String k = messageBean.getK();//m 对应的是消息类型；k 对应的才是下麦消息类型
        switch (k) {
            case "13005"://美领丫 可下麦的用户
                // Only asks the binder service to leave the channel; this method does not call
                // userOut.
                getInstance().leaveRoom(0);
                break;
            case RoomManager.K_TEXT:
                messageBean.setUid(messageBean.getFid());//因为接收聊天消息的时候，聊天头像展示第一个图像展示的是发送者头像，这里把发送者ID赋值给接收uid，
                orderManagerListener.refChatAdapter(messageBean);
                break;
            case RoomManager.K_GIFT://收到礼物
                // wc is parsed as a long and stored only when the sender is the logged-in user.
                long wc = Long.parseLong(messageBean.getWc());
                if (messageBean.getFid().equals(UserManager.user_id)) {//是当前登陆用户的
                    UserManager.getInstance().getUserBean().setWealth_balance(wc);
                }
                // Each target entry has an id and a charm value; the id is compared as a string
                // ("" + getId()), and only the logged-in user's entry updates the local charm
                // balance.
                List<RoomImMessageBean.TuBean> mu = messageBean.getTu();
                for (RoomImMessageBean.TuBean bean : mu) {
                    if (UserManager.user_id.equals("" + bean.getId())) {//是当前登陆用户的魅力
                        UserManager.getInstance().getUserBean().setCharm_balance(Long.valueOf(bean.getCc()));
                    }
                }
                orderManagerListener.receveGift(messageBean, mu);
                orderManagerListener.showPlayAni(messageBean);
                break;
            case RoomImManager.K_EXPRESSION://表情
                // If the expression id matches an entry whose check_server is not "0", return
                // leaves acceptIM and no animation plays unless the sender id is "11"; if no entry
                // matches, the animation plays.
                for (DownExprBean.ResBean resBean : ErBanApp.instance.allExprs.getRes()) {
                    if (messageBean.getEid().equals(resBean.getId() + "")) {//找到了 判断权限
                        if (!resBean.getCheck_server().equals("0") && !imMessageBean.getSenderUserId().equals("11")) {
                            return;
                        }
                    }
                }
                orderManagerListener.expressionAnimation(messageBean);
                break;
        }
    }

    /**
     * 添加聊天消息
     */
    public List<IMultiItem> addMess(IMultiItem mess) {
        // Once the list holds more than 30 items, only the last 10 are kept before the append, so
        // 31 items become 10, then 11. The trimmed list is a new object.
        synchronized (mChatMessgs) {
            if (mChatMessgs.size() > 30) {
                List<IMultiItem> list2 = new ArrayList<>();
                for (int i = mChatMessgs.size() - 10; i < mChatMessgs.size(); i++) {
                    if (i >= 0) {
                        list2.add(mChatMessgs.get(i));
                    }
                }
                mChatMessgs = list2;
            }
            mChatMessgs.add(mess);
        }
        return mChatMessgs;
    }

    public void init(String call_id, String room_id, String token, OrderManagerListener orderManagerListener) {
        is_MKF = false;
        is_JY = false;
        is_wating = false;
        handler = new MyHandler(this);
        if (!Utlis.isEmp(call_id)) {
            this.call_id = call_id;
        }
        this.orderManagerListener = orderManagerListener;
        // A tap opens the room screen only while live, with a room id set and is_move false on the
        // drag view.
        mDragView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (is_live) {
                    if (!Utlis.isEmp(orderRoomBean.getRoom_id()) && !mDragView.is_move) {
                        LauncherActivity.gotoOrderChatRoomActivity(ErBanApp.instance);
                    }
                }

            }
        });
        // Reuse path: no server fetch, no timer or step poll restarted, and no channel join; the
        // listener only gets the kept room.
        if (orderRoomBean != null) {
            orderManagerListener.initRoom(orderRoomBean);//如果之前没有初始化服务器监听并且此时保留了上次房间的聊天信息
        } else {

            // Fresh path: the fetch has to succeed before the timers start and the channel join
            // begins; on error nothing happens.
            PublicApi.getCallRoomInit(call_id, new ResponseListener() {
                @Override
                public void success(Object data) {
                    OrderRoomBean bean = (OrderRoomBean) data;
                    orderManagerListener.initRoom(bean);
                    orderManagerListener.showInfo(bean);
                    Message message = new Message();
                    // The start time is in seconds, since the handler compares it with
                    // currentTimeMillis / 1000; the first tick comes one second later.
                    message.obj = bean.getStart_time();
                    message.what = 1;
                    handler.sendMessageDelayed(message, 1000);
                    // Starts the step poll at once; case 3 repeats it every five seconds after
                    // each successful call.
                    handler.sendEmptyMessage(3);
                    joinRoom(room_id, token, new DoingThingsListener() {
                        @Override
                        public void succes() {

                        }

                        @Override
                        public void fail() {
                            // A failed engine init ends the call attempt through leaveRoom with
                            // reason 5.
                            leaveRoom(5);
                        }

                        @Override
                        public void dos() {
                            // dos runs before JoinRoom is called, so the room is stored before the
                            // channel join completes; the room_id from init overrides the one in
                            // the fetched data.
                            orderRoomBean = (OrderRoomBean) data;
                            orderRoomBean.setRoom_id(room_id);
                            //通知服务开启保活
                            AgoraManager.getInstance().getBinderService().initNOtification(room_id);
                            AgoraManager.getInstance().getBinderService().changeUserRole(1, true);//初始为观众 让噪音消除
                            // Runs on the view's thread; the null check covers a userOut or case 2
                            // that cleared the room before this ran.
                            mDragView.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (orderRoomBean == null) {
                                        return;
                                    }
                                    GlideUtil.getInstance().loadImage(ErBanApp.instance, iv_back, getOrderRoomBean().getRob_user().getImage());
                                    mDragView.setVisibility(View.VISIBLE);
                                }
                            });
                        }
                    });

                }

                @Override
                public void error(String msg) {

                }
            });

        }
    }

    public void userOut() {
        // Returns early when orderRoomBean is not set. A call with no room id or call id is
        // treated as already gone.
        if (orderRoomBean == null || Utlis.isEmp(orderRoomBean.getRoom_id()) || Utlis.isEmp(call_id)) {
            return;
        }
        // Chat history is dropped first; the screen sees an empty list on its next addMess.
        mChatMessgs = new ArrayList<>();
        // The notification is cleared only while the foreground service is alive and bound.
        if (!VoicesBinderForegroundService.isDestory) {
            //通知服务关闭保活
            if (AgoraManager.getInstance().getBinderService() != null) {
                AgoraManager.getInstance().getBinderService().initNOtification("");
            }
        }
        // Stops the timer and the step poll; what 2 is posted later by the quit callback, after
        // these removals.
        handler.removeMessages(1);
        handler.removeMessages(3);
        // Leaves the IM chat room without waiting for the server quit; errors from the IM side are
        // ignored.
        RoogYunIMManager.getInstance().quitChatRoom(orderRoomBean.getRoom_id(), new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                Log.d(TAG, "onSuccess: quitOrder " + " " + orderRoomBean.getRoom_id());
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
        PublicApi.getCallQuit(call_id, new ResponseListener() {
            @Override
            public void success(Object data) {
                handler.removeMessages(1);
                // The listener is dropped once the server answers the quit; code 53 lets the
                // screen close itself.
                orderManagerListener = null;
                is_live = false;
                hasCloseTips = false;
                MessageBean messageBean = new MessageBean();
                messageBean.setMes_code(53);
                EventBus.getDefault().post(messageBean);//自己回到Activity处理
                // Two seconds later handler case 2 posts code 54 and clears orderRoomBean.
                handler.sendEmptyMessageDelayed(2, 2000);
            }

            @Override
            public void error(String msg) {
                // The channel and chat room are already left, so a failed quit closes the room
                // here too, with its message.
                ToastUtils.show(msg);
                success(null);
            }
        });
        // The floating view is hidden only if setmDragView has supplied one.
        if (mDragView == null) return;
        mDragView.post(new Runnable() {
            @Override
            public void run() {
                mDragView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Toggles the mic flag, applies role 2 (on) or 1 (off) in the service, then reapplies the
     * volume so a mute survives the role change; returns the new flag.
     */
    public boolean changeMKF() {
        is_MKF = !is_MKF;
        int role = 1;//初始为观众 让噪音消除
        if (is_MKF) {
            role = 2;
        } else {
            role = 1;
        }
        //服务里面操作 这样可以保活
        AgoraManager.getInstance().getBinderService().changeUserRole(role, true);
        //打开 关闭 静音开关
        AgoraManager.getInstance().getBinderService().setVolume(is_JY ? 0 : 100);
        return is_MKF;
    }

    /**
     * Toggles mute only, leaving the role as it is; returns the new flag.
     */
    public boolean changeValue() {
        is_JY = !is_JY;
        //打开 关闭 静音开关
        AgoraManager.getInstance().getBinderService().setVolume(is_JY ? 0 : 100);
        return is_JY;
    }

    /**
     * dos runs before JoinRoom on both paths. When the foreground service has been destroyed, the
     * engine is started first, and its failure resets is_live and calls fail.
     */
    public void joinRoom(String room_id, String token, DoingThingsListener is_loginListener) {
        is_live = true;
        //通知服务开启保活
        if (VoicesBinderForegroundService.isDestory) {
            AgoraManager.getInstance().initRoom(new ResponseListener() {
                @Override
                public void success(Object data) {
                    is_loginListener.dos();
                    AgoraManager.getInstance().JoinRoom(room_id, 3, token, is_loginListener);

                }

                @Override
                public void error(String msg) {
                    is_live = false;
                    is_loginListener.fail();
                }
            });
        } else {
            is_loginListener.dos();
            AgoraManager.getInstance().JoinRoom(room_id, 3, token, is_loginListener);
        }
    }

    /**
     * The type is stored even when no binder service exists; then the call does nothing more.
     */
    public void leaveRoom(int type) {
        leaveType = type;
        if (AgoraManager.getInstance().getBinderService() == null) {
            return;
        }
        AgoraManager.getInstance().getBinderService().leaveRoom();
    }

    /**
     * 发送普通消息
     */
    public void sendME_10001_text_message(UserBean bean, String message) {
        // Built as a key map; when a room is set it goes out through the IM chat room, and it is
        // also turned into a bean and shown locally.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("k", RoomManager.K_TEXT);
        hashMap.put("fid", bean.getUser_id());
        hashMap.put("fnn", bean.getNick_name());
        hashMap.put("fimg", bean.gethead());
        hashMap.put("t", message);
        hashMap.put("w", "" + bean.getWaiter());//头盔
        hashMap.put("wc", bean.getWealth_balance());
        hashMap.put("uid", bean.getUser_id());
        hashMap.put("fbt", "" + bean.getBirthday());//用户生日
        hashMap.put("fsex", "" + bean.getGender());//用户性别
        hashMap.put("uid", bean.getUser_id());
        hashMap.put("cc", bean.getCharm_balance());//魅力值
        hashMap.put("rc", bean.getReputation_balance());//声望值
        hashMap.put("bc", bean.getCelebrity_balance());//名气值
        hashMap.put("v", bean.getV());
        hashMap.put("cc", bean.getCharm_balance());
        hashMap.put("l", "" + bean.getLiang());
        hashMap.put("nov", "" + bean.getNovice());
        // Only the attire with goods_type 3 supplies bid and bres; if several match, the last one
        // wins.
        List<DiyMallBean.DiyItemBean> attires = bean.getAttires();
        if (attires != null) {
            for (DiyMallBean.DiyItemBean bean1 : attires) {
                if (bean1.getGoods_type() == 3) {//获取泡泡框数据
                    hashMap.put("bid", bean1.getGoods_id() + "");
                    hashMap.put("bres", bean1.getAnimate_resource());
                }
            }
        }
        hashMap.put("bt", "" + bean.getBirthday());//用户生日
        hashMap.put("sex", "" + bean.getGender());//用户性别
        // Medals are included only when the list is non-empty.
        if (UserManager.getInstance().getUserBean().getMedal().size() > 0) {
            hashMap.put("medal", UserManager.getInstance().getUserBean().getMedal());
        }
        if (orderRoomBean != null) {
            String jsonObjects = new Gson().toJson(hashMap);//把消息转化为json
            RoogYunIMManager.getInstance().sendChatTextRoomMess(orderRoomBean.getRoom_id(), message, jsonObjects);
        }
        // Map to JSON to bean, so the local echo has the same shape as a received message.
        String send = VoicesBinderForegroundService.mapToJson(hashMap);
        Gson gson = new Gson();
        OrderImMessageBean messageBean = gson.fromJson(send, OrderImMessageBean.class);
        orderManagerListener.refChatAdapter(messageBean);


    }

    /**
     * 发送表情消息
     *
     * @param eid 表情id
     * @param sm  表情名字
     */
    public void sendME_30044(String uid, String eid, String bid, String sm, String bres, String taillight, String extra, String mlt, String pro) {
        // Unlike text, the expression goes out through the binder service's sendMessage; the
        // sender then plays the animation locally.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("k", RoomImManager.K_EXPRESSION);
        hashMap.put("uid", uid);//非恶搞表情 0 自己使用
        hashMap.put("eid", eid);
        hashMap.put("mlt", mlt);
        hashMap.put("pro", pro);
        hashMap.put("sm", sm);
        hashMap.put("w", "" + UserManager.getInstance().getUserBean().getWaiter());//头盔
        hashMap.put("v", UserManager.getInstance().getUserBean().getV());
        hashMap.put("l", "" + UserManager.getInstance().getUserBean().getLiang());
        hashMap.put("fid", UserManager.user_id);
        hashMap.put("nn", UserManager.getInstance().getUserBean().getNick_name());
        hashMap.put("img", UserManager.getInstance().getUserBean().gethead());
        hashMap.put("wc", UserManager.getInstance().getUserBean().getWealth_balance());
        hashMap.put("bt", "" + UserManager.getInstance().getUserBean().getBirthday());//用户生日
        hashMap.put("sex", "" + UserManager.getInstance().getUserBean().getGender());//用户性别
        hashMap.put("cc", "" + UserManager.getInstance().getUserBean().getCharm_balance());//魅力值
        hashMap.put("nov", "" + UserManager.getInstance().getUserBean().getNovice());
        // bid and bres go in together whenever bid is non-null, even if empty; taillight is
        // skipped when null or empty.
        if (bid != null) {
            hashMap.put("bid", bid);
            hashMap.put("bres", bres);
        }
        if (!TextUtils.isEmpty(taillight)) {
            hashMap.put("taillight", taillight);//尾灯
        }
        if (UserManager.getInstance().getUserBean().getMedal().size() > 0) {
            hashMap.put("medal", UserManager.getInstance().getUserBean().getMedal());
        }
        if (orderRoomBean != null) {
            AgoraManager.getInstance().getBinderService().sendMessage(orderRoomBean.getRoom_id(), hashMap);
        }
        String send = VoicesBinderForegroundService.mapToJson(hashMap);
        Gson gson = new Gson();
        OrderImMessageBean messageBean = gson.fromJson(send, OrderImMessageBean.class);
        orderManagerListener.expressionAnimation(messageBean);

    }

    public OrderRoomBean getOrderRoomBean() {
        return orderRoomBean;
    }

    public void setOrderRoomBean(OrderRoomBean orderRoomBean) {
        this.orderRoomBean = orderRoomBean;
    }

    /**
     * Must run before init; keeps the drag view and finds its avatar image, which joinRoom's dos
     * fills with the robbing user's picture.
     */
    public void setmDragView(DragView mDragView, Activity activity) {
        this.mDragView = mDragView;
        iv_back = mDragView.findViewById(R.id.iv_back);
    }

    public String getCall_id() {
        return call_id;
    }

    public void setCall_id(String call_id) {
        this.call_id = call_id;
    }

    /**
     * Holds the manager through a weak reference, so queued messages do not keep it reachable.
     */
    static class MyHandler extends Handler {
        WeakReference<OrderChatManager> mActivity;

        MyHandler(OrderChatManager activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            OrderChatManager theAvActivity = mActivity.get();
            switch (msg.what) {
                case 1:
                    // count is the room start time and stays fixed: each tick reposts the same
                    // value and hands it to timing.
                    long count = (long) msg.obj;
                    theAvActivity.orderManagerListener.timing(count);
                    Message message = new Message();
                    message.obj = count;
                    message.what = 1;
                    theAvActivity.handler.sendMessageDelayed(message, 1000);
                    //3分钟自动结束
                    if ("2".equals(theAvActivity.getOrderRoomBean().getProps_type()) &&
                            !theAvActivity.hasCloseTips &&
                            System.currentTimeMillis() / 1000 - count > 170) {
                        theAvActivity.hasCloseTips = true;
                        theAvActivity.orderManagerListener.beingClose(theAvActivity.orderRoomBean);
                    } else if ("2".equals(theAvActivity.getOrderRoomBean().getProps_type()) &&
                            System.currentTimeMillis() / 1000 - count > 180)
                        theAvActivity.leaveRoom(0);
                    break;
                // Sent by userOut 2 s after the quit request is answered. Code 54 carries rob_user.
                // Clearing orderRoomBean makes the next init fetch a fresh room instead of reusing
                // this one.
                case 2:
                    MessageBean messageBean1 = new MessageBean();
                    messageBean1.setBean(theAvActivity.getOrderRoomBean().getRob_user());
                    messageBean1.setMes_code(54);
                    EventBus.getDefault().post(messageBean1);//用于接收剧终消息 
                    theAvActivity.setOrderRoomBean(null);
                    theAvActivity.handler.removeCallbacksAndMessages(null);
                    break;
                case 3:
                    // The next step call is scheduled only on success, so one error ends the
                    // five-second poll.
                    PublicApi.getCallStep(theAvActivity.call_id, new ResponseListener() {
                        @Override
                        public void success(Object data) {
                            theAvActivity.handler.sendEmptyMessageDelayed(3, 5000);
                        }

                        @Override
                        public void error(String msg) {

                        }
                    });
                    break;
            }
        }
    }


}

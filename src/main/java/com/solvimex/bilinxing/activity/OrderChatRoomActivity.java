/*
 * Runs the screen for a two-person voice order room. It reads the call, room and token from the
 * launching intent and asks for microphone permission. Only after permission is granted does it
 * register itself with the OrderChatManager singleton as the OrderManagerListener, which then
 * pushes room info, chat lines, gift and expression events, timer ticks and the closing notice
 * back here. The message list is kept by the manager: each callback that adds a line goes through
 * addMess and resets the adapter with the result, and initView restores that list on re-entry.
 * kongzhiChatRec runs after each append to choose between auto-scrolling and showing the
 * new-message arrow, and the inner item classes draw spacer, plain HTML and chat-bubble rows.
 */
package com.solvimex.bilinxing.activity;

import android.Manifest;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.ani.AnimatioListener;
import com.solvimex.bilinxing.ani.BaisAniPlayer;
import com.solvimex.bilinxing.ani.BaisAniUtil;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.ERBanConstant;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.bean.DownExprBean;
import com.solvimex.bilinxing.bean.GiftListBean;
import com.solvimex.bilinxing.bean.InitBean;
import com.solvimex.bilinxing.bean.OrderImMessageBean;
import com.solvimex.bilinxing.bean.OrderRoomBean;
import com.solvimex.bilinxing.bean.ShareBindBean;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.business.room.gift.NewSendGiftDialog;
import com.solvimex.bilinxing.business.room.items.RoomRemindItem;
import com.solvimex.bilinxing.listener.OrderManagerListener;
import com.solvimex.bilinxing.manager.OrderChatManager;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.manager.room.RoomImMessageBean;
import com.solvimex.bilinxing.util.BeanUtil;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.KeyboardChangeListener;
import com.solvimex.bilinxing.util.SoftHideKeyBoardUtil;
import com.solvimex.bilinxing.util.TimeUtil;
import com.solvimex.bilinxing.util.Utlis;
import com.solvimex.bilinxing.widget.ExpListDialog;
import com.solvimex.bilinxing.widget.NewAgeMoneyView;
import com.solvimex.bilinxing.widget.headItem.OrderUserHeadItemView;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class OrderChatRoomActivity extends MyActivity implements OrderManagerListener {


    @BindView(R.id.iv_user_server)
    OrderUserHeadItemView ivUserServer;
    @BindView(R.id.iv_user_guest)
    OrderUserHeadItemView ivUserGuest;
    @BindView(R.id.recyclerview_mess)
    RecyclerView recyclerviewMess;
    @BindView(R.id.iv_micro)
    ImageView ivMicro;
    @BindView(R.id.iv_gift)
    ImageView ivGift;
    @BindView(R.id.iv_voice)
    ImageView ivVoice;
    @BindView(R.id.iv_new_mess)
    ImageView ivNewMess;
    @BindView(R.id.et_chat)
    EditText etChat;
    @BindView(R.id.tv_fs)
    TextView tvFs;
    @BindView(R.id.group_mess)
    Group groupMess;
    @BindView(R.id.ll_mess)
    LinearLayout llMess;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.fl)
    FrameLayout fl;
    @BindView(R.id.tv_on_phone)
    TextView tvOnPhone;

    /**
     * Intent extras read in initView and passed unchanged to OrderChatManager.init once the
     * microphone is granted.
     */
    private String call_id;

    private String room_id;

    private String token;
    private SwiRcyAdapter messa_adapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * One player reused for every gift animation in showPlayAni, all drawn into the fl container.
     */
    private BaisAniPlayer player = new BaisAniPlayer();


    /**
     * Event code 53 closes the screen; any other code is ignored here.
     */
    @Override
    protected void mainEven(MessageBean messageBean) {
        if (messageBean.getMes_code() == 53) {
            finish();
            return;
        }
    }

    @Override
    protected void backgroundEven(MessageBean messageBean) {

    }

    @Override
    protected void initView() {
        SoftHideKeyBoardUtil.assistActivity(this);

        call_id = getIntent().getStringExtra("call_id");
        room_id = getIntent().getStringExtra("room_id");
        token = getIntent().getStringExtra("token");

        // Hands this screen's fragment manager to the shared manager before the listener is
        // registered and before init runs, so the manager's later use of it targets this activity.
        OrderChatManager.getInstance().manager = getSupportFragmentManager();
        addListener();
        messa_adapter = new SwiRcyAdapter();
        messa_adapter.setEmpty();
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerviewMess.setLayoutManager(linearLayoutManager);
        recyclerviewMess.setAdapter(messa_adapter);
        // Messages the manager already holds are restored and the list jumps to the last one. This
        // happens, for example, after a minimize and reopen; on first entry the list is empty and
        // this step is skipped.
        if (OrderChatManager.getInstance().mChatMessgs.size() > 0) {
            messa_adapter.setData(OrderChatManager.getInstance().mChatMessgs);
            recyclerviewMess.scrollToPosition(OrderChatManager.getInstance().mChatMessgs.size() - 1);
        }
    }


    @Override
    protected void initData() {
        // The manager is initialised only after RECORD_AUDIO is granted, so no room callbacks
        // reach this activity before then. A denial closes the screen instead of joining without a
        // microphone.
        new RxPermissions(this).requestEach(Manifest.permission.RECORD_AUDIO)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            OrderChatManager.getInstance().init(call_id, room_id, token, OrderChatRoomActivity.this);
                        } else {
                            finish();
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.acitivity_order_chat_room;
    }

    @Override
    protected int getBarHeightIdView() {
        return R.id.view;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A finger-down outside the focused EditText hides the keyboard and clears the field's
        // focus, which in turn fires etChat's focus listener from addListener and hides the input
        // group. Other actions skip this check and go straight to the window, then to onTouchEvent
        // if nothing consumed them.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹求或者实体案件会移动焦点）
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    // closeKeyboard needs a non-null view; v is non-null here because
                    // isShouldHideInput only returns true for a non-null EditText.
                    closeKeyboard(v);
                    if (null != editText) {
                        editText.clearFocus();
                    }
                }
            }
            return super.dispatchTouchEvent(ev);
        } else {
            // 必不可少，否则所有的组件都不会有TouchEvent了
            if (getWindow().superDispatchTouchEvent(ev)) {
                return true;
            }
            return onTouchEvent(ev);
        }

    }

    /**
     * Last EditText that isShouldHideInput saw focused; its focus is cleared after the keyboard is
     * hidden.
     */
    EditText editText = null;

    // 触点落在当前获得焦点的输入框之外时返回true
    public boolean isShouldHideInput(View v, MotionEvent event) {
        // Also records v in editText as a side effect. The bounds use <= and >=, so a touch
        // exactly on an edge counts as outside: with the field at left 100 and width 200, right is
        // 300, and a raw x of 300 returns true.
        if (v != null && (v instanceof EditText)) {
            editText = (EditText) v;
            int[] l = {0, 0};
            v.getLocationOnScreen(l);
            int left = l[0], top = l[1], bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            return event.getRawX() <= left || event.getRawX() >= right
                    || event.getRawY() <= top || event.getRawY() >= bottom;
        }
        return false;
    }


    /**
     * Hides the soft keyboard of v's window with HIDE_NOT_ALWAYS; v must not be null.
     */
    public static void closeKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager)
                v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

    }

    private void addListener() {
        recyclerviewMess.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The arrow is hidden once scrolling stops with the last item in view, meaning the
                // user has caught up by hand.
                if (newState == RecyclerView.SCROLL_STATE_IDLE 
                        && linearLayoutManager.findLastVisibleItemPosition() >= linearLayoutManager.getItemCount() - 1) {
                    if (ivNewMess != null)
                        ivNewMess.setVisibility(View.GONE);
                }
            }
        });
        etChat.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus, from an outside touch or otherwise, collapses the input group and
                // closes the keyboard. Gaining focus does nothing here; the iv_mess click is what
                // opens them.
                if (!hasFocus) {
                    groupMess.setVisibility(View.GONE);
                    KeyboardChangeListener.closeKeybord(etChat, getContext());
                }

            }
        });
    }

    @OnClick({R.id.iv_micro, R.id.iv_gift, R.id.iv_voice, R.id.iv_new_mess, R.id.iv_mess, R.id.tv_fs, R.id.iv_expression, R.id.iv_exit, R.id.iv_minimize})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_micro:
                // The icon follows the returned state: true shows the closed-microphone icon and
                // false the open one. The speaker button below follows the same pattern with
                // changeValue.
                boolean micClosed = OrderChatManager.getInstance().changeMKF();
                if (micClosed) {
                    ivMicro.setImageResource(R.drawable.icon_order_room_close_mic);
                } else {
                    ivMicro.setImageResource(R.drawable.icon_order_room_micro);
                }
                break;
            case R.id.iv_gift:
                //礼物
                showGiftDialog();
                break;
            case R.id.iv_voice:
                boolean voiceClosed = OrderChatManager.getInstance().changeValue();
                if (voiceClosed) {
                    ivVoice.setImageResource(R.drawable.icon_order_room_close_voice);
                } else {
                    ivVoice.setImageResource(R.drawable.icon_order_room_voice);
                }
                break;
            case R.id.iv_new_mess:
                recyclerviewMess.scrollToPosition(messa_adapter.getItemCount() - 1);
                ivNewMess.setVisibility(View.GONE);
                break;
            case R.id.iv_mess:
                groupMess.setVisibility(View.VISIBLE);
                KeyboardChangeListener.openKeybord(etChat, getContext());
                break;
            case R.id.iv_expression:
                new ExpListDialog().show(getSupportFragmentManager());
                break;

            case R.id.tv_fs:
                // Empty input is ignored and no request is made.
                if (Utlis.isEmp(etChat.getText().toString()))
                    return;
                // The text is read again when the request succeeds, not at the tap, so anything
                // typed in between is sent too. The field is cleared only on success; on error the
                // text stays and the code is shown as a toast.
                PublicApi.getAccountInit(new ResponseListener() {
                    @Override
                    public void success(Object data) {
                        ShareBindBean bean = (ShareBindBean) data;
                        OrderChatManager.getInstance().sendME_10001_text_message(UserManager.getInstance().getUserBean(), etChat.getText().toString());
                        etChat.setText("");
                    }

                    @Override
                    public void error(String code) {
                        ToastUtils.show(code);
                    }
                });

                break;
            case R.id.iv_exit:
                // Leaving goes through the manager with argument 0; this branch does not finish
                // the activity itself.
                OrderChatManager.getInstance().leaveRoom(0);
                break;
            case R.id.iv_minimize:
                // Minimize only finishes the activity and leaves the manager untouched, so its
                // message list is still there for initView on return.
                finish();
                break;
        }
    }


    /**
     * Decides after each append whether to follow the newest line. If the last visible position is
     * within reach of the end (laVi >= itemco - 4), a spacer NullItem is appended, the list
     * scrolls to it and the arrow is hidden; otherwise the arrow appears. Example: with 20 items,
     * a last visible position of 16 auto-scrolls and 15 shows the arrow. It returns early if the
     * view is not bound.
     */
    public void kongzhiChatRec() {
        if (recyclerviewMess == null)
            return;
        int laVi = linearLayoutManager.findLastVisibleItemPosition();
        int itemco = linearLayoutManager.getItemCount();
        if (laVi >= itemco - 4) {
            messa_adapter.addData(new NullItem());
            recyclerviewMess.scrollToPosition(messa_adapter.getItemCount() - 1);
            ivNewMess.setVisibility(View.GONE);
        } else {
            ivNewMess.setVisibility(View.VISIBLE);
        }
    }


    private void showGiftDialog() {
        // The recipient is always the other participant: when the current user is from_user the
        // gift goes to rob_user, and anyone else sends to from_user.
        UserBean to_user = null;
        if (UserManager.user_id.equals(OrderChatManager.getInstance().getOrderRoomBean().getFrom_user().getUser_id())) {
            to_user = OrderChatManager.getInstance().getOrderRoomBean().getRob_user();
        } else {
            to_user = OrderChatManager.getInstance().getOrderRoomBean().getFrom_user();
        }
        List<UserBean> userBeans = new ArrayList<>();
        userBeans.add(to_user);
        // The target list and the selected target hold the same single user; "2" and the order
        // room bean are passed as given.
        new NewSendGiftDialog(userBeans, to_user, OrderChatManager.getInstance().getOrderRoomBean().getRoom_id(), "2", null, OrderChatManager.getInstance().getOrderRoomBean(), "").show(getSupportFragmentManager());
    }

    private void dealWithGiftList(OrderImMessageBean mess) {
        // Splits one gift message into one clone per recipient in tu, each carrying a one-element
        // tu list, and iterates over a copy of tu. Example: a message with three recipients yields
        // three clones, and each is shown as its own line.
        List<RoomImMessageBean.TuBean> list1 = new ArrayList<>(mess.getTu());
        for (RoomImMessageBean.TuBean tuBean : list1) {
            OrderImMessageBean clone = mess.clone();
            List<RoomImMessageBean.TuBean> list2 = new ArrayList<>();
            list2.add(tuBean);

            clone.setTu(list2);
            // Each clone's uid, bt and sex are replaced with the sender's fid, fbt and fsex.
            clone.setUid(mess.getFid());
            clone.setBt(mess.getFbt());
            clone.setSex(mess.getFsex());

            if (mess.getK().equals("13006")) {
                showMesGift(clone);
            }
        }
    }

    private void showMesGift(OrderImMessageBean bean) {
        // getGiftListbean receives true only for "13006" messages. The loop keeps the last gift
        // whose id, as text, equals gid, and appends flag in parentheses when flag is non-empty;
        // with no match giftname stays empty.
        List<GiftListBean.ListBean> listBeans = ErBanApp.instance.getGiftListbean(bean.getK().equals("13006")).getList();
        String giftname = "";
        for (GiftListBean.ListBean listBean : listBeans) {
            if (("" + listBean.getGift_id()).equals(bean.getGid())) {
                if (Utlis.isEmp(bean.getFlag())) {
                    giftname = listBean.getName();
                } else {
                    giftname = listBean.getName() + "(" + bean.getFlag() + ")";
                }
            }
        }
        // Only messages with at of 2 or more become chat lines. at is parsed as an integer, so a
        // non-numeric value throws here. The sender and recipient nicknames are wrapped in white
        // font tags for Html.fromHtml in RoomImChatItem.
        if (Integer.parseInt(bean.getAt()) >= 2) {
            String renzhong = String.format(getString(R.string.sslsdsglw) , "<font color=#ffffff>" + bean.getFnn() + "</font>", "<font color=#ffffff>" + bean.getTu().get(0).getNn() + "</font>", giftname, bean.getGc());

            // When gift goods are attached, the goods each side received are appended after
            // commas.
            if (null != bean.getGift_goods()) {
                String senInfo = bean.getFnn() + "<font color=#ffffff>获得</font>" + bean.getGift_goods().getSend_data().getGoods_name();
                String recInfo = bean.getTu().get(0).getNn() + "<font color=#ffffff>获得</font>" + bean.getGift_goods().getRecv_data().getGoods_name();
                renzhong += "," + senInfo + "," + recInfo;
            }
            // Setting T makes RoomImChatItem render this message as text rather than as an
            // expression image.
            bean.setT(renzhong);
            refChatAdapter(bean);
        }
    }

    @Override
    public void initRoom(OrderRoomBean bean) {
        // rob_user fills the server slot and from_user the guest slot; expressionAnimation relies
        // on the same mapping.
        ivUserServer.setUser(bean.getRob_user());
        ivUserGuest.setUser(bean.getFrom_user());
    }

    @Override
    public void refChatAdapter(OrderImMessageBean bean) {
        // The item is first added to the manager, then the adapter is reset with whatever addMess
        // returns.
        messa_adapter.setData(OrderChatManager.getInstance().addMess(new RoomImChatItem(bean)));
        kongzhiChatRec();
    }

    //播放动画
    @Override
    public void showPlayAni(OrderImMessageBean bean) {
        // Uses the same threshold as showMesGift: only messages with at of 2 or more, and only
        // "13006" gifts, play the animation for gid in fl.
        if (Integer.valueOf(bean.getAt()) > 1) {
            //指定礼物播放动画
            if ("13006".equals(bean.getK())) {
                BaisAniUtil.getInstance().playAni(this, 1, bean.getGid(), "", fl, player);
            }
        }
    }

    @Override
    public void expressionAnimation(OrderImMessageBean bean) {
        AnimatioListener listener = null;
        // Three cases apply. mlt "0" with pro "1" adds the chat line at once and plays with no
        // listener. Any other mlt adds the line when the animation ends. mlt "0" with any other
        // pro plays the animation and adds no line.
        if (!("0".equals(bean.getMlt()) && "1".equals(bean.getPro()))) {
            listener = new AnimatioListener() {
                @Override
                public void onAniOver() {
                    super.onAniOver();
                    if (!"0".equals(bean.getMlt())) {
                        // nn and img are copied into fnn and fimg because RoomImChatItem draws the
                        // name and avatar from those fields.
                        bean.setFnn(bean.getNn());
                        bean.setFimg(bean.getImg());
                        refChatAdapter(bean);
                    }
                }
            };
        } else {
            bean.setFnn(bean.getNn());
            bean.setFimg(bean.getImg());
            refChatAdapter(bean);
        }
        // The animation goes to the head view whose user id matches the sender's uid. A uid that
        // matches neither participant plays nothing, and in the listener cases no line is added
        // either.
        if (bean.getUid().equals(OrderChatManager.getInstance().getOrderRoomBean().getFrom_user().getUser_id())) {
            ivUserGuest.setExrp(bean.getEid(), "", listener);
        }
        if (bean.getUid().equals(OrderChatManager.getInstance().getOrderRoomBean().getRob_user().getUser_id())) {
            ivUserServer.setExrp(bean.getEid(), "", listener);
        }
    }

    @Override
    public void receveGift(OrderImMessageBean bean, List<RoomImMessageBean.TuBean> tu) {
        // Only "13006" gift messages are handled; the recipients are read from the message's own
        // tu list.
        if (bean.getK().equals("13006")) {
            dealWithGiftList(bean);
        }
    }


    @Override
    public void timing(long time) {
        // Guarded so a tick arriving without a bound view is ignored; TimeUtil formats the raw
        // value.
        if (tvTime != null)
            tvTime.setText(TimeUtil.getTime(time));
    }

    @Override
    public void showInfo(final OrderRoomBean bean) {
        // Both lines wrap the nicknames in a blue font tag for Html.fromHtml in RoomTextItem; mes1
        // fills the order_success template with from_user and then rob_user.
        String mes1 = String.format(getString(R.string.order_success_s_choose_s), "<font color=#32C5FF>" + bean.getFrom_user().getNickname() + "</font>",
                "<font color=#32C5FF>" + bean.getRob_user().getNickname() + "</font>");
        String mes2 = "<font color=#32C5FF>" + bean.getFrom_user().getNickname() + "</font>"+"送出了一个"+bean.getProps_name();

        // The remind text is fetched first if missing. On error the remind line is skipped and the
        // other two lines are still added.
        // Lines are added in this order: remind, gift line, then the order line.
        if (TextUtils.isEmpty(ErBanApp.initBean.getRoom_remind())) {
            PublicApi.getInit(new ResponseListener() {
                @Override
                public void success(Object data) {
                    // The fetched InitBean replaces the app-wide one, so later calls take the else
                    // branch when it carries a remind text.
                    ErBanApp.initBean = (InitBean) data;
                    messa_adapter.setData(OrderChatManager.getInstance().addMess(new RoomRemindItem(ErBanApp.initBean.getRoom_remind())));
                   messa_adapter.setData(OrderChatManager.getInstance().addMess(new RoomTextItem(mes2)));
                   messa_adapter.setData(OrderChatManager.getInstance().addMess(new RoomTextItem(mes1)));
                    kongzhiChatRec();
                }

                @Override
                public void error(String code) {
                    ToastUtils.show(code);
                    messa_adapter.setData(OrderChatManager.getInstance().addMess(new RoomTextItem(mes2)));
                    messa_adapter.setData(OrderChatManager.getInstance().addMess(new RoomTextItem(mes1)));
                    kongzhiChatRec();
                }
            });
        } else {
            messa_adapter.setData(OrderChatManager.getInstance().addMess(new RoomRemindItem(ErBanApp.initBean.getRoom_remind())));
              messa_adapter.setData(OrderChatManager.getInstance().addMess(new RoomTextItem(mes2)));
              messa_adapter.setData(OrderChatManager.getInstance().addMess(new RoomTextItem(mes1)));
            kongzhiChatRec();
        }
    }

    @Override
    public void beingClose(final OrderRoomBean bean) {
        // Turns the timer red and posts a fixed notice that the session is about to end.
        tvTime.setTextColor(Color.RED);
        messa_adapter.setData(OrderChatManager.getInstance().addMess(new RoomTextItem("本次星遇即将结束")));
        kongzhiChatRec();
    }

    /**
     * Empty row that kongzhiChatRec appends before scrolling to the end; it draws nothing.
     */
    class NullItem implements IMultiItem {

        @Override
        public void convert(BaseViewHolder holder) {

        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_null;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

    }


    /**
     * Plain row whose content goes through Html.fromHtml, so font tags in the text override the
     * white default colour.
     */
    public class RoomTextItem implements IMultiItem {
        private String content;

        public RoomTextItem(String content) {
            this.content = content;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            holder.findText(R.id.tv_con).setTextColor(Color.WHITE);
            holder.findText(R.id.tv_con).setText(Html.fromHtml(content));
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_room_text;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }
    }


    /**
     * Chat bubble for one OrderImMessageBean, showing the sender's avatar, name and level, then
     * either text or an expression image.
     */
    public class RoomImChatItem implements IMultiItem {

        private OrderImMessageBean ben;

        public RoomImChatItem(OrderImMessageBean ben) {
            this.ben = ben;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            ImageView iv = holder.findImage(R.id.iv_us);
            final ImageView iv_v = holder.findImage(R.id.iv_v);
            GlideUtil.getInstance().loadCircleImage(iv.getContext(), iv, ben.getFimg());
            holder.setText(R.id.tv_name, ben.getFnn());
            NewAgeMoneyView ageMoneyMultiItemView = (NewAgeMoneyView) holder.find(R.id.amv);
            UserBean userBean = BeanUtil.orderImMessageBeanToUserBean(ben);
            ageMoneyMultiItemView.setUserLevel(userBean, false, true, true, null);

            // The badge is shown only when v is exactly 1.
            if (ben.getV() == 1) {
                iv_v.setVisibility(View.VISIBLE);
            } else {
                iv_v.setVisibility(View.GONE);
            }
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                }
            });
            TextView tv_mess = holder.findText(R.id.tv_mess);
            if ("13006".equals(ben.getK())) {
                // Gift ("13006") lines are yellow and all other text is white.
                tv_mess.setTextColor(getResources().getColor(R.color.color_ffd400));
            } else {
                tv_mess.setTextColor(getResources().getColor(R.color.white));
            }
            ImageView iv_ima = holder.findImage(R.id.iv_ima);
            View iv_mess = holder.find(R.id.rl_mess);
            // The default bubble is set on every bind before the optional custom one, because
            // recycled rows would otherwise keep a previous message's background.
            iv_mess.setBackgroundResource(R.drawable.m);
            // A gender above 1 gets the pink name colour; any other value gets blue.
            if (userBean.getGender() > 1) {
                holder.findText(R.id.tv_name).setTextColor(0xFFFFC1DC);
            } else {
                holder.findText(R.id.tv_name).setTextColor(0xFFB3D8FD);
            }
            if (!Utlis.isEmp(ben.getBres())) {
                GlideUtil.getInstance().loadDian9Tu(iv_mess.getContext(), iv_mess, ben.getBres());
            }
            // A null T marks an expression message. The image whose id, as text, equals eid is
            // loaded from IMAGER_PATH_BIAOQ plus "/" plus the image name plus ".s"; with no match
            // the image view stays visible but nothing is loaded into it.
            if (ben.getT() == null) {
                tv_mess.setVisibility(View.GONE);
                iv_ima.setVisibility(View.VISIBLE);
                List<DownExprBean.ResBean> expres = ErBanApp.instance.allExprs.getRes();
                for (DownExprBean.ResBean be : expres) {
                    if (("" + be.getId()).equals(ben.getEid())) {
                        GlideUtil.getInstance().loadImage(iv_ima.getContext(), iv_ima, ERBanConstant.IMAGER_PATH_BIAOQ + "/" + be.getImage() + ".s");


                    }
                }
            } else {
                iv_ima.setVisibility(View.GONE);
                tv_mess.setVisibility(View.VISIBLE);
                tv_mess.setText(Html.fromHtml(ben.getT()));
            }
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_room_chat_im_text_mess;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }
    }


}

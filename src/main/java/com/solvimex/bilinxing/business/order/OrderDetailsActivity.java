/*
 * Shows one order fetched by its id. It fills the header titles, the counterpart card and the
 * order-info rows, and picks the action buttons from the pair of user_type and order status.
 * initView binds views and the fixed listeners, and initData starts the first fetch.
 * requestOrderDetails is the single refresh path: it runs again after every successful order
 * action and when mainEven receives message code 96 or 99. Each successful refresh first hides the
 * optional views, then copies the response into fields that later click handlers read. Successful
 * actions also post a MessageBean with code 97 on the default EventBus.
 */
package com.solvimex.bilinxing.business.order;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.bean.InitBean;
import com.solvimex.bilinxing.business.order.bean.OrderDetailsBean;
import com.solvimex.bilinxing.business.order.bean.OrderHandleAfterStatusBean;
import com.solvimex.bilinxing.business.order.bean.PlaceOrderPackageBean;
import com.solvimex.bilinxing.business.order.cell.GuessYouLikeCell;
import com.solvimex.bilinxing.business.order.dialog.OrderCommonDialog;
import com.solvimex.bilinxing.business.order.dialog.PlaceOrderDialog;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.manager.RoogYunIMManager;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.NoDoubleClickUtils;
import com.solvimex.bilinxing.util.TimeUtil;
import com.solvimex.bilinxing.util.Utlis;

import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * 订单详情页
 **/
public class OrderDetailsActivity extends MyActivity {
    //判断是否首次进入页面，判断是否请求猜你喜欢接口
    private boolean isFirstRequestGuessLike = true;

    private ImageView ivCustomerService; //联系客服
    private TextView tvOrderTitleBig;  //订单状态大标题
    private TextView tvOrderTitleSmall; //订单状态小标题
    private TextView tvAppeal; //申诉
    private ImageView ivUserAvatar; //用户头像
    private TextView tvUserNickName; //用户昵称
    private TextView tvUserID; //用户ID
    private TextView tvDiamondNum; //天然石数量
    private TextView tvSkillLabel; //技能标签
    private TextView tvPrivateChat; //私聊图标
    private TextView tvBtnRight; //底部按钮右侧
    private TextView tvBtnLeft; //底部按钮左侧
    private TextView tvCopy; //复制
    private TextView tvOrderNumber; //订单编号
    private TextView tvPlaceOrderTimeContent; //下单时间的值
    private View vLineAcceptTime; //接单线
    private LinearLayout llAcceptTime; //接单外部layout
    private TextView tvAcceptTime; //接单时间
    private View vLineBeizhu; //备注线
    private LinearLayout llBeizhu; //备注外部layout
    private TextView tvBeizhu; //备注

    private GuessYouLikeCell cellYouLike; //猜你喜欢

    /**
     * Read in initView from the launching intent under the key "order_id". Every request and every
     * bundle built on this screen uses it, so it must be set before initData starts the first
     * fetch.
     */
    private String order_id; //由前面跳转页面透传

    /**
     * This and the next three fields are replaced on each successful fetch and read long
     * afterwards by click handlers. They are assigned before the completeness check, so a partial
     * response can leave some of them null. That is why the avatar, chat and againOrder handlers
     * test them again.
     */
    private OrderDetailsBean.DetailBean detailBean; //订单信息
    private OrderDetailsBean.ItemDetailBean itemDetailBean; //订单信息
    private OrderDetailsBean.UserBean userBeanDiandan; //用户信息
    private OrderDetailsBean.AccompanyUserBean userBeanJiedan; //技能老板信息
    /**
     * Copied from detailBean on each complete fetch; the branches below handle "1" to "6".
     * fillOrderInfoData reads this field instead of taking a parameter, so it has to be assigned
     * before that call.
     */
    private String status; //订单状态
    /**
     * Decides whose profile fills the card and which buttons are offered; the code handles "1" and
     * "2". Any other value leaves the card and titles untouched after the hide step, while the
     * order number and time still fill.
     */
    private String user_type; //用户类型
    /**
     * Taken from itemDetailBean on each complete fetch. requestGuessLike sends it, and the
     * guess-like request is issued only after this assignment.
     */
    private String item_id; //商品id

    @Override
    protected int getLayoutId() {
        // Layout the base class inflates; every id looked up in initView has to exist in it.
        return R.layout.activity_order_new_details;
    }

    @Override
    protected int getTitleBarId() {
        // Title bar id handed to the base class; initView later clears its background to the
        // transparent color resource.
        return R.id.titleBar;
    }

    @Override
    protected void initView() {
        // getExtras() is dereferenced directly, so the launching intent must carry extras. A
        // missing "order_id" key leaves order_id null.
        order_id = getIntent().getExtras().getString("order_id");
        getTitleBar().setBackgroundColor(getResources().getColor(R.color.transparent));
        ivCustomerService = findViewById(R.id.ivCustomerService);
        tvOrderTitleBig = findViewById(R.id.tvOrderTitleBig);
        tvOrderTitleSmall = findViewById(R.id.tvOrderTitleSmall);
        tvAppeal = findViewById(R.id.tvAppeal);
        ivUserAvatar = findViewById(R.id.ivUserAvatar);
        tvUserNickName = findViewById(R.id.tvUserNickName);
        tvUserID = findViewById(R.id.tvUserID);
        tvDiamondNum = findViewById(R.id.tvDiamondNum);
        tvSkillLabel = findViewById(R.id.tvSkillLabel);
        tvPrivateChat = findViewById(R.id.tvPrivateChat);
        tvBtnRight = findViewById(R.id.tvBtnRight);
        tvBtnLeft = findViewById(R.id.tvBtnLeft);
        tvCopy = findViewById(R.id.tvCopy);
        tvOrderNumber = findViewById(R.id.tvOrderNumber);
        tvPlaceOrderTimeContent = findViewById(R.id.tvPlaceOrderTimeContent);
        vLineAcceptTime = findViewById(R.id.vLineAcceptTime);
        llAcceptTime = findViewById(R.id.llAcceptTime);
        tvAcceptTime = findViewById(R.id.tvAcceptTime);
        vLineBeizhu = findViewById(R.id.vLineBeizhu);
        llBeizhu = findViewById(R.id.llBeizhu);
        tvBeizhu = findViewById(R.id.tvBeizhu);
        // The cell starts with whatever visibility the layout gives it. Each complete fetch then
        // shows it for user_type "1" (first load only) or hides it for "2".
        cellYouLike = findViewById(R.id.cellYouLike);

        // Listeners for customer service, avatar, chat and copy are attached once here. The bottom
        // buttons and the appeal view get their listeners inside each fetch, because their action
        // depends on the order state.
        initListener(); //点击事件
    }

    @Override
    protected void initData() {
        // Every callback of requestOrderDetails stops this dialog, success included, so it does
        // not outlive the first load.
        LoadingDialog.show(this); //显示加载
        requestOrderDetails(); //请求订单详情
    }

    @Override
    protected void mainEven(MessageBean mes) {
        // Null events are dropped before the code is read.
        if (mes == null) {
            return;
        }
        int code = mes.getMes_code();
        // Only codes 96 and 99 trigger a refetch, and that refetch shows no loading dialog. Every
        // other code, 97 included, falls through and does nothing.
        if (code == 96 || code == 99) {
            requestOrderDetails(); //重新请求
        }
    }

    /**
     * Left empty, so every event delivered through this hook is ignored.
     */
    @Override
    protected void backgroundEven(MessageBean mes) {

    }

    private void initListener() {
        //顶部导航 联系客服
        ivCustomerService.setOnClickListener(v -> {
            // The NoDoubleClickUtils gate returns early on a tap it treats as too close to the
            // previous one. Only one launch or init request starts per burst of taps.
            if (NoDoubleClickUtils.isDoubleClick()) return; //防止短时间内重复点击
            // The customer-service URL lives on the app-wide ErBanApp.initBean. When that URL is
            // empty, the init data is fetched again before launching.
            if (TextUtils.isEmpty(ErBanApp.initBean.getCustomer_url())) {
                PublicApi.getInit(new ResponseListener() {
                    @Override
                    public void success(Object o) {
                        // Replaces the whole global initBean with the fresh response, so every
                        // other reader of ErBanApp.initBean sees it too. The launch then uses the
                        // new URL, which may itself still be empty.
                        ErBanApp.initBean = (InitBean) o;
                        LauncherActivity.goToZaixinKefuActivity(getContext(), ErBanApp.initBean.getCustomer_url());
                    }

                    @Override
                    public void error(String str) {
                        // On failure only the error text is shown and nothing is launched.
                        ToastUtils.show(str);
                    }
                });
            } else {
                // A cached non-empty URL is used directly with no network call.
                LauncherActivity.goToZaixinKefuActivity(getContext(), ErBanApp.initBean.getCustomer_url());
            }
        });
        //点击头像
        ivUserAvatar.setOnClickListener(v -> {
            if (NoDoubleClickUtils.isDoubleClick()) return; //防止短时间内重复点击
            // user_type stays empty until a fetch succeeds, so taps before the first response show
            // the error toast.
            if (TextUtils.isEmpty(user_type)) {
                ToastUtils.show(getString(R.string.error_data));
                return;
            }
            //判断用户类型
            switch (user_type) {
                // For user_type "1" the card shows the accompany user, so the avatar opens that
                // user's home. For "2" it opens the ordering user's home, and any other value does
                // nothing.
                case "1":
                    // Returns silently when that user object or its id is missing, for example
                    // after a partial response.
                    if (userBeanJiedan == null || TextUtils.isEmpty(userBeanJiedan.getUser_id())) {
                        return;
                    }
                    LauncherActivity.goToUserHomeActivity(OrderDetailsActivity.this, userBeanJiedan.getUser_id());
                    break;
                case "2":
                    if (userBeanDiandan == null || TextUtils.isEmpty(userBeanDiandan.getUser_id())) {
                        return;
                    }
                    LauncherActivity.goToUserHomeActivity(OrderDetailsActivity.this, userBeanDiandan.getUser_id());
                    break;
            }
        });
        //点击私聊
        tvPrivateChat.setOnClickListener(v -> {
            if (NoDoubleClickUtils.isDoubleClick()) return; //防止短时间内重复点击
            // Same guard as the avatar tap: until a fetch succeeds there is no counterpart to chat
            // with.
            if (TextUtils.isEmpty(user_type)) {
                ToastUtils.show(getString(R.string.error_data));
                return;
            }
            //判断用户类型
            switch (user_type) {
                // Chat follows the same choice as the avatar tap. The counterpart shown on the
                // card becomes the target of a private conversation, opened with its user id and
                // nickname.
                case "1":
                    if (userBeanJiedan == null || TextUtils.isEmpty(userBeanJiedan.getUser_id())) {
                        return;
                    }
                    //进入聊天页
                    RoogYunIMManager.getInstance().startConversation(getContext(),
                            Conversation.ConversationType.PRIVATE,
                            userBeanJiedan.getUser_id(),
                            userBeanJiedan.getNickname(),
                            getSupportFragmentManager());
                    break;
                case "2":
                    if (userBeanDiandan == null || TextUtils.isEmpty(userBeanDiandan.getUser_id())) {
                        return;
                    }
                    //进入聊天页
                    RoogYunIMManager.getInstance().startConversation(getContext(),
                            Conversation.ConversationType.PRIVATE,
                            userBeanDiandan.getUser_id(),
                            userBeanDiandan.getNickname(),
                            getSupportFragmentManager());
                    break;
            }
        });
        //点击复制
        tvCopy.setOnClickListener(v -> {
            // Copies the text the order-number view currently displays, not a field. That text is
            // the last non-empty order_sn that fillOrderInfoData wrote, and an empty view copies
            // nothing.
            String mWithdrawNumber = tvOrderNumber.getText().toString();
            if (TextUtils.isEmpty(mWithdrawNumber)) {
                return;
            }
            Utlis.copyToClipboard(tvCopy.getContext(), mWithdrawNumber);
        });
    }

    /**
     * Fetches the order and redraws the screen from it. All three callbacks stop the loading
     * dialog. error and onCodeError only toast, so the previous content and its listeners stay on
     * screen.
     */
    private void requestOrderDetails() {
        PublicApi.requestOrderNewDingdanDetails(order_id, new ResponseListener() {
            @Override
            public void success(Object o) {
                //初始化要隐藏的view
                initViewGone();
                // The optional views are hidden before any check. Even a null or partial response
                // then leaves no stale buttons from the previous state, and each status branch
                // below shows again only what it needs.
                LoadingDialog.stop();

                OrderDetailsBean bean = (OrderDetailsBean) o;
                // A null body returns with those views hidden and the fields from the previous
                // fetch unchanged.
                if (bean == null) return;
                //赋值
                user_type = bean.getUser_type();
                // Assigned before the completeness check below. A partial response can therefore
                // leave some of these fields null for later click handlers.
                detailBean = bean.getDetail();
                itemDetailBean = bean.getItem_detail();
                userBeanDiandan = bean.getUser();
                userBeanJiedan = bean.getAccompany_user();
                //判断各个对象是否有值
                if (TextUtils.isEmpty(user_type)
                        || itemDetailBean == null
                        || detailBean == null
                        || userBeanDiandan == null
                        || userBeanJiedan == null) {
                    // If any part is missing, nothing more is drawn, so the titles, card and order
                    // rows keep their earlier text.
                    return;
                }
                // item_id must be set before requestGuessLike below, which sends it.
                item_id = itemDetailBean.getItem_id(); //赋值
                // Set before fillOrderInfoData, which switches on this field.
                status = detailBean.getStatus(); //赋值
                //填充订单信息的数据
                fillOrderInfoData(detailBean.getOrder_sn(),
                        detailBean.getCreated_at(),
                        detailBean.getAccept_refuse_time(),
                        detailBean.getRemark());

                //判断用户类型
                switch (user_type) {
                    // user_type "1" shows the accompany user on the card and may request the
                    // guess-like list. Statuses "1" to "6" set the two title lines, and only
                    // status "1" adds a button, the right one.
                    case "1":
                        //第一次进入页面请求猜你喜欢接口
                        if (isFirstRequestGuessLike) {
                            //猜你喜欢（显示）
                            cellYouLike.setVisibility(View.VISIBLE);
                            //请求猜你喜欢接口
                            requestGuessLike(userBeanJiedan.getUser_id());
                        }
                        //填充技能老板信息
                        fillUserData(userBeanJiedan.getAvatar(),
                                userBeanJiedan.getGender(),
                                userBeanJiedan.getNickname(),
                                userBeanJiedan.getUser_uid(),
                                itemDetailBean.getItem_name(),
                                detailBean.getNumber(),
                                detailBean.getPay_total_price());
                        //判断订单状态
                        if (TextUtils.isEmpty(status)) return;
                        // An empty status returned above. A value outside "1" to "6" leaves both
                        // titles as they were.
                        switch (status) {
                            case "1":
                                // Each status sets a big and a small title line; colors are parsed
                                // from hex strings into ints for setStatusStyle.
                                setStatusStyle(tvOrderTitleBig,
                                        tvOrderTitleBig.getContext().getString(R.string.dingdanyitijiaodaijiedan),
                                        Color.parseColor("#2F3137")); //confirmOrderBigTitle

                                setStatusStyle(tvOrderTitleSmall,
                                        tvOrderTitleSmall.getContext().getString(R.string.dengdaidashenjiedan),
                                        Color.parseColor("#9195A1")); //confirmOrderSmallTitle

                                // Status "1": the right button asks for confirmation in
                                // OrderCommonDialog and then calls requestOrderNewQuxiao.
                                setBtnStyle(tvBtnRight, tvBtnRight.getContext().getString(R.string.quxiaodingdan),
                                        Color.parseColor("#2F3137"),
                                        tvBtnRight.getContext().getDrawable(R.drawable.shape_solid_ffffff_strok_c8cad0_cors_2));
                                // Shown again after initViewGone hid it at the start of this
                                // callback.
                                tvBtnRight.setVisibility(View.VISIBLE); //显示

                                //取消订单
                                tvBtnRight.setOnClickListener(v -> {
                                    // The dialog gets a title, a message and a null third
                                    // argument. Its listener receives the strings "cancel",
                                    // "close" or "confirm".
                                    OrderCommonDialog orderCommonDialog = new OrderCommonDialog(
                                            tvBtnRight.getContext().getString(R.string.quxiaodingdan),
                                            tvBtnRight.getContext().getString(R.string.sfqxddqxhzsjthndzh), null);
                                    // Only "confirm" acts; "cancel", "close" and any other string
                                    // leave the order alone.
                                    orderCommonDialog.setOnClickLeftOrRightListener(choice -> {
                                        switch (choice) {
                                            case "cancel":
                                            case "close":
                                                break;
                                            case "confirm":
                                                // The spinner covers the action request, and each of
                                                // its three callbacks stops it.
                                                LoadingDialog.show(OrderDetailsActivity.this);
                                                PublicApi.requestOrderNewQuxiao(order_id, new ResponseListener() {
                                                    @Override
                                                    public void success(Object o) {
                                                        // On success the details are refetched first. The
                                                        // result is then posted as code 97 only if it is
                                                        // non-null; a null result skips the post, but the
                                                        // refetch has already started.
                                                        LoadingDialog.stop();
                                                        //重新请求订单详情
                                                        requestOrderDetails();
                                                        OrderHandleAfterStatusBean bean = (OrderHandleAfterStatusBean) o;
                                                        if (bean == null) return;
                                                        //发送eventbus
                                                        MessageBean messageBean = new MessageBean();
                                                        // Code 97 carries the OrderHandleAfterStatusBean
                                                        // through setBean to EventBus subscribers.
                                                        messageBean.setMes_code(97);
                                                        messageBean.setBean(bean);
                                                        EventBus.getDefault().post(messageBean);
                                                    }

                                                    @Override
                                                    public void error(String str) {
                                                        LoadingDialog.stop();
                                                        // On failure the order is not refetched, so the
                                                        // screen keeps the state it showed before the tap.
                                                        ToastUtils.show(str);
                                                    }

                                                    @Override
                                                    public void onCodeError(int code, String error) {
                                                        LoadingDialog.stop();
                                                        ToastUtils.show(error);
                                                    }
                                                });
                                                break;
                                        }
                                    });
                                    // A fresh dialog is built on every tap, so its texts always
                                    // match the branch that set this listener.
                                    orderCommonDialog.show(getSupportFragmentManager());
                                });
                                break;
                            // Status "2" for user_type "1" sets only the titles; all buttons stay
                            // hidden from the reset.
                            case "2":
                                setStatusStyle(tvOrderTitleBig,
                                        tvOrderTitleBig.getContext().getString(R.string.dingdanjinxingzhong),
                                        Color.parseColor("#FA8551")); //confirmOrderBigTitle

                                setStatusStyle(tvOrderTitleSmall,
                                        tvOrderTitleSmall.getContext().getString(R.string.dingdankaishilekuaiqulianxilaobanba),
                                        Color.parseColor("#9195A1")); //confirmOrderSmallTitle
                                break;
                            case "3":
                                setStatusStyle(tvOrderTitleBig,
                                        tvOrderTitleBig.getContext().getString(R.string.dingdanyiwancheng),
                                        Color.parseColor("#0AC97D")); //confirmOrderBigTitle

                                setStatusStyle(tvOrderTitleSmall,
                                        tvOrderTitleSmall.getContext().getString(R.string.ddyjwcllxlbgghpbhzzlyd),
                                        Color.parseColor("#9195A1")); //confirmOrderSmallTitle
                                break;
                            case "4":
                                setStatusStyle(tvOrderTitleBig,
                                        tvOrderTitleBig.getContext().getString(R.string.dingdanyiquxiao),
                                        Color.parseColor("#9195A1")); //confirmOrderBigTitle

                                setStatusStyle(tvOrderTitleSmall,
                                        tvOrderTitleSmall.getContext().getString(R.string.duifangquxiaoledingdan),
                                        Color.parseColor("#9195A1")); //confirmOrderSmallTitle
                                break;
                            case "5":
                                setStatusStyle(tvOrderTitleBig,
                                        tvOrderTitleBig.getContext().getString(R.string.dingdanyijujue),
                                        Color.parseColor("#2F3137")); //confirmOrderBigTitle

                                // For status "5", op_user_type "3" picks a different small title
                                // from every other value. "3".equals(...) also sends a null
                                // op_user_type to the else branch without throwing.
                                if ("3".equals(detailBean.getOp_user_type())) {
                                    setStatusStyle(tvOrderTitleSmall,
                                            tvOrderTitleSmall.getContext().getString(R.string.ywncsjmyjdddyzdjj),
                                            Color.parseColor("#9195A1")); //confirmOrderSmallTitle
                                } else {
                                    setStatusStyle(tvOrderTitleSmall,
                                            tvOrderTitleSmall.getContext().getString(R.string.ninyijujueduifangpeiwanshenqing),
                                            Color.parseColor("#9195A1")); //confirmOrderSmallTitle
                                }
                                break;
                            // Status "6" sets only the titles.
                            case "6":
                                setStatusStyle(tvOrderTitleBig,
                                        tvOrderTitleBig.getContext().getString(R.string.dingdanyituikuan),
                                        Color.parseColor("#5E626E")); //confirmOrderBigTitle

                                setStatusStyle(tvOrderTitleSmall,
                                        tvOrderTitleSmall.getContext().getString(R.string.yituikuangeiyonghu),
                                        Color.parseColor("#9195A1")); //confirmOrderSmallTitle
                                break;
                        }
                        break;
                    // user_type "2" shows the ordering user on the card and hides the guess-like
                    // cell. Statuses "1" to "5" attach buttons, and "6" sets only the titles.
                    case "2":
                        //对应技能的信息展示
                        //隐藏猜你喜欢
                        cellYouLike.setVisibility(View.GONE);
                        //填充用户数据
                        fillUserData(userBeanDiandan.getAvatar(),
                                userBeanDiandan.getGender(),
                                userBeanDiandan.getNickname(),
                                userBeanDiandan.getUser_uid(),
                                itemDetailBean.getItem_name(),
                                detailBean.getNumber(),
                                detailBean.getPay_total_price());
                        //判断订单状态
                        if (TextUtils.isEmpty(status)) return;
                        // An empty status returned above; unmatched values leave the titles and
                        // buttons as the reset left them.
                        switch (status) {
                            // Status "1" offers two buttons. The right one accepts through
                            // requestOrderNewReceive and the left one rejects through
                            // requestOrderNewJujue, and each confirms through a dialog first.
                            case "1":
                                //待接单
                                setStatusStyle(tvOrderTitleBig,
                                        tvOrderTitleBig.getContext().getString(R.string.daijiedan),
                                        Color.parseColor("#4188F9")); //confirmOrderBigTitle

                                setStatusStyle(tvOrderTitleSmall,
                                        tvOrderTitleSmall.getContext().getString(R.string.dengdaidashenjiedan),
                                        Color.parseColor("#9195A1")); //confirmOrderSmallTitle

                                setBtnStyle(tvBtnRight, tvBtnRight.getContext().getString(R.string.jies),
                                        Color.parseColor("#FFFFFF"),
                                        tvBtnRight.getContext().getDrawable(R.drawable.shape_solid_fe7437_cors_2));
                                tvBtnRight.setVisibility(View.VISIBLE); //显示

                                setBtnStyle(tvBtnLeft, tvBtnLeft.getContext().getString(R.string.jj),
                                        Color.parseColor("#000000"),
                                        tvBtnLeft.getContext().getDrawable(R.drawable.shape_solid_f6f7fa_cors_2));
                                // The left button is shown only in this status and in status "3"
                                // when no comment exists yet.
                                tvBtnLeft.setVisibility(View.VISIBLE);

                                //接单
                                tvBtnRight.setOnClickListener(v -> {
                                    OrderCommonDialog orderCommonDialog = new OrderCommonDialog(
                                            tvBtnRight.getContext().getString(R.string.jieshoudiandan),
                                            tvBtnRight.getContext().getString(R.string.sfqrjsddjshqjslxlbqrsjo), null);
                                    orderCommonDialog.setOnClickLeftOrRightListener(choice -> {
                                        switch (choice) {
                                            case "cancel":
                                            case "close":
                                                break;
                                            case "confirm":
                                                LoadingDialog.show(OrderDetailsActivity.this);
                                                // Same flow as the cancel action: spinner, request,
                                                // then refetch on success.
                                                PublicApi.requestOrderNewReceive(order_id, new ResponseListener() {
                                                    @Override
                                                    public void success(Object o) {
                                                        LoadingDialog.stop();
                                                        //重新请求订单详情
                                                        requestOrderDetails();
                                                        OrderHandleAfterStatusBean bean = (OrderHandleAfterStatusBean) o;
                                                        // The toast text comes from the result's desc. A
                                                        // null result or empty desc shows a fallback string
                                                        // and also skips the code 97 post. For example, desc
                                                        // "" toasts the fallback, while desc "ok" toasts
                                                        // "ok" and posts.
                                                        if (bean == null || TextUtils.isEmpty(bean.getDesc())) {
                                                            ToastUtils.show(getString(R.string.njsldfdpwddqylblxpwsj));
                                                            return;
                                                        }
                                                        ToastUtils.show(bean.getDesc());
                                                        //发送eventbus
                                                        MessageBean messageBean = new MessageBean();
                                                        messageBean.setMes_code(97);
                                                        messageBean.setBean(bean);
                                                        EventBus.getDefault().post(messageBean);
                                                    }

                                                    @Override
                                                    public void error(String str) {
                                                        LoadingDialog.stop();
                                                        ToastUtils.show(str);
                                                    }

                                                    @Override
                                                    public void onCodeError(int code, String error) {
                                                        LoadingDialog.stop();
                                                        ToastUtils.show(error);
                                                    }
                                                });
                                                break;
                                        }
                                    });
                                    orderCommonDialog.show(getSupportFragmentManager());
                                });

                                //拒绝接单
                                tvBtnLeft.setOnClickListener(v -> {
                                    OrderCommonDialog orderCommonDialog = new OrderCommonDialog(
                                            tvBtnLeft.getContext().getString(R.string.jujuejiedan),
                                            tvBtnLeft.getContext().getString(R.string.dcjuhjdhyxptdndfwrkkeqxjdzzo), null);
                                    orderCommonDialog.setOnClickLeftOrRightListener(choice -> {
                                        switch (choice) {
                                            case "cancel":
                                            case "close":
                                                break;
                                            case "confirm":
                                                LoadingDialog.show(OrderDetailsActivity.this);
                                                // Rejection follows the same flow as accepting, with
                                                // its own fallback string when desc is missing.
                                                PublicApi.requestOrderNewJujue(order_id, new ResponseListener() {
                                                    @Override
                                                    public void success(Object o) {
                                                        LoadingDialog.stop();
                                                        //重新请求订单详情
                                                        requestOrderDetails();
                                                        OrderHandleAfterStatusBean bean = (OrderHandleAfterStatusBean) o;
                                                        // As with accepting, a missing result or desc shows
                                                        // the fallback and posts nothing, but the refetch
                                                        // above still runs.
                                                        if (bean == null || TextUtils.isEmpty(bean.getDesc())) {
                                                            ToastUtils.show(getString(R.string.yijujue));
                                                            return;
                                                        }
                                                        ToastUtils.show(bean.getDesc());
                                                        //发送eventbus
                                                        MessageBean messageBean = new MessageBean();
                                                        messageBean.setMes_code(97);
                                                        messageBean.setBean(bean);
                                                        EventBus.getDefault().post(messageBean);
                                                    }

                                                    @Override
                                                    public void error(String str) {
                                                        LoadingDialog.stop();
                                                        ToastUtils.show(str);
                                                    }

                                                    @Override
                                                    public void onCodeError(int code, String error) {
                                                        LoadingDialog.stop();
                                                        ToastUtils.show(error);
                                                    }
                                                });
                                                break;
                                        }
                                    });
                                    orderCommonDialog.show(getSupportFragmentManager());
                                });
                                break;
                            // Status "2" shows a right button that completes the order through
                            // requestOrderNewWancheng. The appeal view is shown and clickable only
                            // when complain_status is exactly "0".
                            case "2":
                                setStatusStyle(tvOrderTitleBig,
                                        tvOrderTitleBig.getContext().getString(R.string.dingdanjinxingzhong),
                                        Color.parseColor("#FA8551")); //confirmOrderBigTitle

                                setStatusStyle(tvOrderTitleSmall,
                                        tvOrderTitleSmall.getContext().getString(R.string.khjshjdhldjwcddo),
                                        Color.parseColor("#9195A1")); //confirmOrderSmallTitle

                                setBtnStyle(tvBtnRight, tvBtnRight.getContext().getString(R.string.querenwancheng),
                                        Color.parseColor("#FFFFFF"),
                                        tvBtnRight.getContext().getDrawable(R.drawable.shape_solid_0ac97d_c2));
                                // Shown here; the appeal view below depends on complain_status.
                                tvBtnRight.setVisibility(View.VISIBLE); //显示

                                //complain_status 0-可申诉 1-已申诉
                                if ("0".equals(detailBean.getComplain_status())) {
                                    //可申诉
                                    setTvAppealStatus(tvAppeal,
                                            tvAppeal.getContext().getString(R.string.shensu),
                                            Color.parseColor("#5E626E"),
                                            tvAppeal.getContext().getDrawable(R.drawable.shape_solid_f6f7fa_stroke_c8cad0_cors_2),
                                            true);
                                    // When complain_status is any other value, the appeal view
                                    // stays hidden. Its listener is still attached below, but a
                                    // hidden view receives no taps.
                                    tvAppeal.setVisibility(View.VISIBLE); //显示
                                }

                                //确认完成
                                tvBtnRight.setOnClickListener(v -> {
                                    OrderCommonDialog orderCommonDialog = new OrderCommonDialog(
                                            tvBtnRight.getContext().getString(R.string.querenwancheng),
                                            tvBtnRight.getContext().getString(R.string.sfqrddwcwchpwkhdfwfcddcj), null);
                                    orderCommonDialog.setOnClickLeftOrRightListener(choice -> {
                                        switch (choice) {
                                            case "cancel":
                                            case "close":
                                                break;
                                            case "confirm":
                                                LoadingDialog.show(OrderDetailsActivity.this);
                                                PublicApi.requestOrderNewWancheng(order_id, new ResponseListener() {
                                                    @Override
                                                    public void success(Object o) {
                                                        LoadingDialog.stop();
                                                        //重新请求订单详情
                                                        requestOrderDetails();
                                                        OrderHandleAfterStatusBean bean = (OrderHandleAfterStatusBean) o;
                                                        // A null result skips the code 97 post; the refetch
                                                        // has already been started.
                                                        if (bean == null) return;
                                                        //发送eventbus
                                                        MessageBean messageBean = new MessageBean();
                                                        messageBean.setMes_code(97);
                                                        messageBean.setBean(bean);
                                                        EventBus.getDefault().post(messageBean);
                                                    }

                                                    @Override
                                                    public void error(String str) {
                                                        LoadingDialog.stop();
                                                        ToastUtils.show(str);
                                                    }

                                                    @Override
                                                    public void onCodeError(int code, String error) {
                                                        LoadingDialog.stop();
                                                        ToastUtils.show(error);
                                                    }
                                                });
                                                break;
                                        }
                                    });
                                    orderCommonDialog.show(getSupportFragmentManager());
                                });

                                //申诉
                                tvAppeal.setOnClickListener(v -> {
                                    // Guards against a missing order id before building the appeal
                                    // bundle.
                                    if (TextUtils.isEmpty(order_id)) {
                                        return;
                                    }
                                    // The bundle combines the accompany user's avatar and nickname
                                    // with this order's item data. created_time is the raw
                                    // created_at value, not the ×1000 value that covertTime uses
                                    // for display.
                                    Bundle mBundle = new Bundle();
                                    mBundle.putString("order_id", order_id); //订单id
                                    mBundle.putString("avatar", userBeanJiedan.getAvatar()); //头像
                                    mBundle.putString("nickName", userBeanJiedan.getNickname());  //昵称
                                    mBundle.putLong("created_time", detailBean.getCreated_at()); //下单时间
                                    mBundle.putString("item_name", itemDetailBean.getItem_name());  //技能名称
                                    mBundle.putString("item_icon", itemDetailBean.getItem_icon()); //技能图标
                                    mBundle.putString("bg_color", itemDetailBean.getBg_color());  //背景
                                    LauncherActivity.goToAddAppealActivity(OrderDetailsActivity.this, mBundle);
                                });
                                break;
                            // Status "3" shows a right button that reorders through againOrder.
                            // The left evaluate button appears only when comment_status is not
                            // "1", and the appeal badge only when complain_status is "1".
                            case "3":
                                setStatusStyle(tvOrderTitleBig,
                                        tvOrderTitleBig.getContext().getString(R.string.dingdanyiwancheng),
                                        Color.parseColor("#0AC97D")); //confirmOrderBigTitle

                                // Objects.equals tolerates null, so a null op_user_type takes the
                                // else branch.
                                if (Objects.equals(detailBean.getOp_user_type(), "3")) {
                                    setStatusStyle(tvOrderTitleSmall,
                                            tvOrderTitleSmall.getContext().getString(R.string.yyncqwqrwcddxtyzdqrwc),
                                            Color.parseColor("#9195A1")); //confirmOrderSmallTitle
                                } else {
                                    //订单已完成，给个好评吧
                                    setStatusStyle(tvOrderTitleSmall,
                                            tvOrderTitleSmall.getContext().getString(R.string.dingdanyiwanchenggeigehaopingba),
                                            Color.parseColor("#9195A1")); //confirmOrderSmallTitle
                                }

                                setBtnStyle(tvBtnRight, tvBtnRight.getContext().getString(R.string.zailaiyidan),
                                        Color.parseColor("#FFFFFF"),
                                        tvBtnRight.getContext().getDrawable(R.drawable.shape_solid_fe7437_cors_2));
                                // The reorder tap has no double-click gate, so quick repeated taps
                                // can open more than one dialog.
                                tvBtnRight.setVisibility(View.VISIBLE); //显示

                                //添加点击事件
                                tvBtnRight.setOnClickListener(v -> {
                                    //再来一单
                                    againOrder();
                                });

                                //comment_status 评论状态，0-未评论 1-已评论
                                if (Objects.equals(detailBean.getComment_status(), "1")) {
                                    //用户已评论，按钮设置为不显示
                                    tvBtnLeft.setVisibility(View.GONE);
                                } else {
                                    //评价
                                    setBtnStyle(tvBtnLeft, tvBtnLeft.getContext().getString(R.string.pingjia),
                                            Color.parseColor("#FE7437"),
                                            tvBtnRight.getContext().getDrawable(R.drawable.shape_solid_1afe7437_cors_2));
                                    // The left button was hidden by the reset, so it must be shown
                                    // again explicitly here.
                                    tvBtnLeft.setVisibility(View.VISIBLE); //显示

                                    //评价按钮
                                    tvBtnLeft.setOnClickListener(v -> {
                                        // Of the buttons set up in this method, only the evaluate
                                        // tap uses the double-click gate.
                                        if (NoDoubleClickUtils.isDoubleClick()) return;
                                        // Uses the same bundle keys as the appeal screen; only the
                                        // destination activity differs.
                                        Bundle mBundle = new Bundle();
                                        mBundle.putString("order_id", order_id); //订单id
                                        mBundle.putString("avatar", userBeanJiedan.getAvatar()); //头像
                                        mBundle.putString("nickName", userBeanJiedan.getNickname());  //昵称
                                        mBundle.putLong("created_time", detailBean.getCreated_at()); //下单时间
                                        mBundle.putString("item_name", itemDetailBean.getItem_name());  //技能名称
                                        mBundle.putString("item_icon", itemDetailBean.getItem_icon()); //技能图标
                                        mBundle.putString("bg_color", itemDetailBean.getBg_color());  //背景
                                        LauncherActivity.goToAddEvaluateActivity(OrderDetailsActivity.this, mBundle);
                                    });
                                }

                                //complain_status 0-可申诉 1-已申诉
                                if ("1".equals(detailBean.getComplain_status())) {
                                    //已申诉
                                    setTvAppealStatus(tvAppeal,
                                            tvAppeal.getContext().getString(R.string.yishensu),
                                            Color.parseColor("#0AC97D"),
                                            tvAppeal.getContext().getDrawable(R.drawable.shape_solid_1a0ac97d_c2),
                                            false);
                                    // setTvAppealStatus passed false just before this line. A
                                    // listener attached during an earlier status "2" refresh stays
                                    // on the view, and turning clickable off keeps taps from
                                    // reaching it.
                                    tvAppeal.setVisibility(View.VISIBLE); //显示
                                }
                                break;
                            // Status "4" offers only the reorder button.
                            case "4":
                                setStatusStyle(tvOrderTitleBig,
                                        tvOrderTitleBig.getContext().getString(R.string.dingdanyiquxiao),
                                        Color.parseColor("#9195A1")); //confirmOrderBigTitle

                                setStatusStyle(tvOrderTitleSmall,
                                        tvOrderTitleSmall.getContext().getString(R.string.ninyiquxiaopeiwandingdan),
                                        Color.parseColor("#9195A1")); //confirmOrderSmallTitle

                                setBtnStyle(tvBtnRight, tvBtnRight.getContext().getString(R.string.zailaiyidan),
                                        Color.parseColor("#FFFFFF"),
                                        tvBtnRight.getContext().getDrawable(R.drawable.shape_solid_fe7437_cors_2));
                                tvBtnRight.setVisibility(View.VISIBLE); //显示

                                //添加点击事件
                                tvBtnRight.setOnClickListener(v -> {
                                    //再来一单
                                    againOrder();
                                });
                                break;
                            // Status "5" offers the reorder button; its small title depends on
                            // op_user_type in the same way as for user_type "1".
                            case "5":
                                setStatusStyle(tvOrderTitleBig,
                                        tvOrderTitleBig.getContext().getString(R.string.dingdanbeijujue),
                                        Color.parseColor("#2F3137")); //confirmOrderBigTitle

                                // A null op_user_type goes to the else branch.
                                if ("3".equals(detailBean.getOp_user_type())) {
                                    setStatusStyle(tvOrderTitleSmall,
                                            tvOrderTitleSmall.getContext().getString(R.string.ywdfcsjwjdddyzdqx),
                                            Color.parseColor("#9195A1")); //confirmOrderSmallTitle
                                } else {
                                    setStatusStyle(tvOrderTitleSmall,
                                            tvOrderTitleSmall.getContext().getString(R.string.duifangjujuenin的peiwandingdanshenqing),
                                            Color.parseColor("#9195A1")); //confirmOrderSmallTitle
                                }

                                setBtnStyle(tvBtnRight, tvBtnRight.getContext().getString(R.string.zailaiyidan),
                                        Color.parseColor("#FFFFFF"),
                                        tvBtnRight.getContext().getDrawable(R.drawable.shape_solid_fe7437_cors_2));
                                tvBtnRight.setVisibility(View.VISIBLE); //显示

                                //添加点击事件
                                tvBtnRight.setOnClickListener(v -> {
                                    //再来一单
                                    againOrder();
                                });
                                break;
                            // Status "6" sets only the titles, with no buttons.
                            case "6":
                                setStatusStyle(tvOrderTitleBig,
                                        tvOrderTitleBig.getContext().getString(R.string.dingdanyituikuan),
                                        Color.parseColor("#5E626E")); //confirmOrderBigTitle

                                setStatusStyle(tvOrderTitleSmall,
                                        tvOrderTitleSmall.getContext().getString(R.string.duifangyituikuan),
                                        Color.parseColor("#9195A1")); //confirmOrderSmallTitle
                                break;
                        }
                        break;
                }
            }

            @Override
            public void error(String str) {
                // Failure only toasts. The views hidden by the last successful refresh stay as
                // they were, because initViewGone runs only on success.
                LoadingDialog.stop();
                ToastUtils.show(str);
            }

            @Override
            public void onCodeError(int code, String error) {
                LoadingDialog.stop();
                ToastUtils.show(error);
            }
        });
    }

    /**
     * Sends item_id and the accompany user's id, and passes the returned list to cellYouLike.
     * Called only from the user_type "1" branch while isFirstRequestGuessLike is true.
     */
    private void requestGuessLike(String recommend_user_id) {
        PublicApi.requestGuessLike(item_id, recommend_user_id, new ResponseListener() {
            // The flag is cleared only here on success. After an error or code error, the next
            // refresh of a user_type "1" order requests the list again and shows the cell again.
            @Override
            public void success(Object o) {
                // By this point the details success callback has already stopped the dialog, so
                // this stop follows that earlier one.
                LoadingDialog.stop();
                // The response object is cast to a raw ArrayList and handed to the cell as is.
                ArrayList list = (ArrayList) o;
                //填充数据
                cellYouLike.setData(list);
                //是否首次进入页面请求猜你喜欢接口  false-不是第一次进入页面
                isFirstRequestGuessLike = false;
            }

            @Override
            public void error(String error) {
                // Errors are silent; the cell stays visible with whatever data it already had.
                LoadingDialog.stop();
            }

            @Override
            public void onCodeError(int code, String error) {
                // The inherited onCodeError runs first, then the spinner is stopped.
                super.onCodeError(code, error);
                LoadingDialog.stop();
            }
        });
    }

    /**
     * Runs at the start of every successful fetch. It hides the six views that status branches and
     * fillOrderInfoData may show again, so each refresh starts from a blank set.
     */
    private void initViewGone() {
        //隐藏申诉、底部按钮右侧、底部按钮左侧
        tvAppeal.setVisibility(View.GONE);
        tvBtnRight.setVisibility(View.GONE);
        tvBtnLeft.setVisibility(View.GONE);
        //隐藏接单、备注
        vLineAcceptTime.setVisibility(View.GONE);
        llAcceptTime.setVisibility(View.GONE);
        vLineBeizhu.setVisibility(View.GONE);
        llBeizhu.setVisibility(View.GONE);
    }

    /**
     * Fills the order-info rows. It reads the user_type and status fields, so both must be
     * assigned before it is called.
     */
    private void fillOrderInfoData(String order_sn,
                                   long created_at,
                                   long accept_refuse_time,
                                   String remark) {
        //隐藏接单、备注时间
        vLineAcceptTime.setVisibility(View.GONE);
        llAcceptTime.setVisibility(View.GONE);
        vLineBeizhu.setVisibility(View.GONE);
        llBeizhu.setVisibility(View.GONE);

        // A user_type other than "1" or "2" skips both optional rows, while the order number and
        // time below still fill.
        switch (user_type) {
            case "1":
            case "2":
                // An empty or null status becomes "", which matches no case, so both rows stay
                // hidden. The mapping also keeps the String switch from throwing on null.
                switch (TextUtils.isEmpty(status) ? "" : status) {
                    // Status "1" can show only the remark row, never the accept time.
                    case "1":
                        //填充备注
                        if (!TextUtils.isEmpty(remark)) {
                            //显示备注
                            vLineBeizhu.setVisibility(View.VISIBLE);
                            llBeizhu.setVisibility(View.VISIBLE);
                            tvBeizhu.setText(remark);
                        }
                        break;
                    // Statuses "2" to "6" always show the accept-time row and show the remark row
                    // only when the remark is non-empty.
                    case "2":
                    case "3":
                    case "4":
                    case "5":
                    case "6":
                        //填充接单时间
                        vLineAcceptTime.setVisibility(View.VISIBLE);
                        llAcceptTime.setVisibility(View.VISIBLE);
                        // A timestamp of 0 shows the placeholder "- - -" instead of being
                        // converted.
                        if (accept_refuse_time == 0) {
                            tvAcceptTime.setText("- - -");
                        } else {
                            // For example, 1700000000 is passed to TimeUtil as 1700000000000 by
                            // covertTime.
                            tvAcceptTime.setText(covertTime(accept_refuse_time)); //填充接单时间
                        }
                        //填充备注
                        if (!TextUtils.isEmpty(remark)) {
                            //显示备注
                            vLineBeizhu.setVisibility(View.VISIBLE);
                            llBeizhu.setVisibility(View.VISIBLE);
                            tvBeizhu.setText(remark);
                        }
                        break;
                }
                break;
        }

        //订单编号
        if (!TextUtils.isEmpty(order_sn)) {
            // An empty order_sn leaves the view's previous text, which the copy listener would
            // then copy.
            tvOrderNumber.setText(order_sn); //订单编号
        }
        //下单时间
        if (created_at != 0) {
            // A created_at of 0 leaves the previous text in place instead of showing a converted
            // zero.
            tvPlaceOrderTimeContent.setText(covertTime(created_at)); //下单时间
        }
    }

    /**
     * Fills the card with whichever user the caller chose. Both user types pass the same item
     * name, count and total price from this order.
     */
    private void fillUserData(String avatar,
                              int gender,
                              String nickName,
                              String user_uid,
                              String item_name,
                              String number,
                              String pay_total_price) {
        //绑定用户信息
        GlideUtil.getInstance().loadCircleImageForHeadPortrait(ivUserAvatar.getContext(),
                ivUserAvatar,
                avatar,
                gender);
        // Nickname and uid are set as given.
        tvUserNickName.setText(nickName); //用户昵称
        tvUserID.setText(user_uid); //用户id
        //技能信息
        tvSkillLabel.setText(item_name + "x" + number); //item_name、number
        // The total price string is shown as is, without formatting.
        tvDiamondNum.setText(pay_total_price); //获取的金额 pay_total_price
    }

    /**
     * Builds a reorder package from the accompany user and this order's item, spec, count, price
     * and remark, then opens PlaceOrderDialog. If any of the three beans is null, it returns
     * silently.
     */
    private void againOrder() {
        if (userBeanJiedan == null || detailBean == null || itemDetailBean == null) {
            return;
        }
        PlaceOrderPackageBean bean = new PlaceOrderPackageBean();
        // fromType "2" is passed as is to the package.
        bean.setFromType("2");
        bean.setAvatar(userBeanJiedan.getAvatar());
        bean.setGender(userBeanJiedan.getGender());
        bean.setNickName(userBeanJiedan.getNickname());
        bean.setUser_uid(userBeanJiedan.getUser_uid());
        bean.setUser_id(userBeanJiedan.getUser_id());
        bean.setItem_id(itemDetailBean.getItem_id());
        bean.setItem_name(itemDetailBean.getItem_name());
        bean.setUser_item_id(itemDetailBean.getUser_item_id());
        bean.setSingle_spec(detailBean.getSingle_spec());
        bean.setPrice(itemDetailBean.getPrice());
        // The new order starts with the same count and total as the old one.
        bean.setNumber(detailBean.getNumber()); //原先订单的数量
        bean.setPay_total_price(detailBean.getPay_total_price());
        bean.setRemark(detailBean.getRemark());

        //弹出下单弹窗
        PlaceOrderDialog chatDialog = new PlaceOrderDialog(bean);
        // The dialog is given the package and shown on the support fragment manager; this method
        // does nothing further after it opens.
        chatDialog.show(getSupportFragmentManager());
    }

    /**
     * 转换时间
     */
    private String covertTime(long time) {
        // The stored time is multiplied by 1000L before formatting; the long arithmetic keeps
        // large values in range.
        return TimeUtil.getDate(0, time * 1000L);
    }

    /**
     * 申诉按钮状态（文字，字体颜色，背景颜色）
     *
     * @param textView   tvAppeal
     * @param str        文字
     * @param textColor  字体颜色
     * @param background 背景颜色
     * @param clickabled 是否可点击
     */
    private void setTvAppealStatus(TextView textView, String str, int textColor, Drawable background, boolean clickabled) {
        // Sets text, text color, background and clickability together, so each call fully restyles
        // the appeal view.
        textView.setText(str); //文字
        textView.setTextColor(textColor); //字体颜色
        textView.setBackground(background); //背景颜色
        // With false, taps no longer reach a listener attached earlier, while the listener itself
        // stays on the view.
        textView.setClickable(clickabled); //是否可点击
    }

    /**
     * 按钮状态（文字，字体颜色，背景颜色）
     *
     * @param textView   tvBtnRight或tvBtnLeft
     * @param str        文字
     * @param textColor  字体颜色
     * @param background 背景颜色
     */
    private void setBtnStyle(TextView textView, String str, int textColor, Drawable background) {
        // Changes only looks; callers set visibility and the click listener themselves.
        textView.setText(str); //文字
        textView.setTextColor(textColor); //字体颜色
        textView.setBackground(background); //背景颜色
    }

    /**
     * 订单状态（文字，字体颜色）
     *
     * @param textView  tvOrderTitleBig或tvOrderTitleSmall
     * @param str       文字
     * @param textColor 字体颜色
     */
    private void setStatusStyle(TextView textView, String str, int textColor) {
        // Sets only text and color, with no background; used for the two title lines.
        textView.setText(str); //文字
        textView.setTextColor(textColor); //字体颜色
    }
}

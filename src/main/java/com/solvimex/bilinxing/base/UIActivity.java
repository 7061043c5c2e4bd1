/*
 * Base screen for the app's activities. It sets up edge swipe-back, an immersive status bar and
 * bottom safe-area padding on the content view, and it subscribes to `MessageBean` events on the
 * default `EventBus`. Main-thread events are switched on their code: some codes open dialogs or
 * screens, and three kinds are queued in static sets. Each queued kind is shown as one floating
 * view at a time inside `mContentView`. When a view's animation ends it removes the view, drops
 * its message and shows the next one. `onCreate` must run before events arrive, because it fetches
 * the content view and registers with the bus, and `onDestroy` undoes both.
 */
package com.solvimex.bilinxing.base;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;

import cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.OSUtils;
import com.hjq.base.BaseActivity;
import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.ani.AniUtil;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.dialog.NewRedPacketDialog;
import com.solvimex.bilinxing.dialog.OrderChatEndDilaog;
import com.solvimex.bilinxing.dialog.RecieveOrderDialog;
import com.solvimex.bilinxing.im.IMbean;
import com.solvimex.bilinxing.im.mess.KKAllGiftMessage;
import com.solvimex.bilinxing.im.mess.KKAllRedPacketMessage;
import com.solvimex.bilinxing.im.mess.KKBigRedPacketMessage;
import com.solvimex.bilinxing.im.mess.KKCmsAllRedPacket;
import com.solvimex.bilinxing.im.mess.KKCpRingUpMessage;
import com.solvimex.bilinxing.im.mess.KKFansClubFixFansNameMessage;
import com.solvimex.bilinxing.im.mess.KKFullFloatScreenMsg;
import com.solvimex.bilinxing.im.mess.KKFullServerBroadcastingMsg;
import com.solvimex.bilinxing.im.mess.KKOrderNewDingdanTextMessage;
import com.solvimex.bilinxing.im.mess.KKRankUpdateFansClubLevelMessage;
import com.solvimex.bilinxing.im.mess.KKSimpleFullServiceMsgNotify;
import com.solvimex.bilinxing.im.mess.KKSpanPkRoomMsg;
import com.solvimex.bilinxing.im.mess.KKTaskNoticeMessage;
import com.solvimex.bilinxing.im.mess.KKThrowingHammerAwardMsg;
import com.solvimex.bilinxing.im.mess.KKWarningMessage;
import com.solvimex.bilinxing.manager.OrderChatManager;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.util.ActivityStackManager;
import com.solvimex.bilinxing.util.InsetsHelper;
import com.solvimex.bilinxing.util.SharedPreferenceUtil;
import com.solvimex.bilinxing.widget.BaseSystemTitleDialog;
import com.solvimex.bilinxing.widget.CloseRoomDialog;
import com.solvimex.bilinxing.widget.FullServerBroadcastingFloatView;
import com.solvimex.bilinxing.widget.OutAppStroyDialog;
import com.solvimex.bilinxing.widget.PlaceOrderFullView;
import com.solvimex.bilinxing.widget.SuspensionApolloView;
import com.solvimex.bilinxing.widget.SuspensionCMSRedView;
import com.solvimex.bilinxing.widget.SuspensionCPUpView;
import com.solvimex.bilinxing.widget.SuspensionFullView;
import com.solvimex.bilinxing.widget.SuspensionGetRedView;
import com.solvimex.bilinxing.widget.SuspensionOTOChatInvView;
import com.solvimex.bilinxing.widget.SuspensionPKView;
import com.solvimex.bilinxing.widget.SuspensionRedView;
import com.solvimex.bilinxing.widget.SuspensionView;
import com.solvimex.bilinxing.widget.SuspensionZDView;
import com.solvimex.bilinxing.widget.TaskNoticView;

import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the swipe-back helper's delegate, and as a global-layout listener that `statusBarConfig`
 * adds to the decor view and `onDestroy` removes.
 */
public abstract class UIActivity extends BaseActivity implements BGASwipeBackHelper.Delegate, ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * The process-wide default bus, set and registered in `onCreate`, and unregistered in
     * `onDestroy`.
     */
    protected EventBus mEventBus;
    /**
     * Stays null when `isInitSwipeBackFinish` returns false, which is why `onBackPressed` checks
     * it before use.
     */
    private BGASwipeBackHelper mSwipeBackHelper;
    /**
     * Assigned only by `statusBarConfig`, so it is null until `init()` has run with the status bar
     * enabled.
     */
    private ImmersionBar mImmersionBar;

    /**
     * Obtained at the start of `onCreate`; `getFirebaseAnalytics` falls back to a fresh lookup
     * while it is still null.
     */
    private FirebaseAnalytics firebaseAnalytics;

    /**
     * The window's `android.R.id.content` container cast to `FrameLayout`. Every floating banner
     * in this class is added to it and removed from it.
     */
    protected FrameLayout mContentView;

    /**
     * Combined with the `float_turn_off_time` preference in `isShowAllGift`; no shown code changes
     * it from true.
     */
    private boolean floatSwitch = true;
    /**
     * True while this activity is playing a float from `kkAllGifts`. The set is static and shared
     * by every instance, but this flag belongs to one activity only.
     */
    private boolean isShowAllGifting = false;
    /**
     * Same role as `isShowAllGifting`, but for the `kkAllPlaceOrderMessage` queue.
     */
    private boolean isShowPlaceOrder = false;
    /**
     * Returned by `isShowOrderNewPlaceOrderMsg`, so place-order banners (code 95) are on by
     * default unless a subclass overrides that method.
     */
    private boolean isShowPlaceOrderForChildPage = true;
    private boolean isShowFullServerBroadcasting = false;
    /**
     * Returned by `isShowFullServerBroadcastingMsg`, so full-server broadcasts (code 100) are off
     * by default; a subclass must override that method to show them.
     */
    private boolean isShowFullServerBroadcastingForChildPage = false;
    /**
     * Set true when the code 65 view is added, and set back to false in that view's animation-end
     * callback.
     */
    private boolean isShowApolloRestart = false;
    /**
     * A `HashSet`, so a message equal to one already queued (by `MessageBean`'s `equals`) is not
     * added again. The next item shown is whichever one the iterator returns first, not the
     * oldest.
     */
    private static HashSet<MessageBean> kkAllGifts = new HashSet<MessageBean>();
    /**
     * Queue for code 95 place-order messages, drained by `showPlaceOrderTopMessage`.
     */
    private static HashSet<MessageBean> kkAllPlaceOrderMessage = new HashSet<MessageBean>();
    /**
     * Queue for code 100 broadcast messages, drained by `showFullServerBroadcastin`.
     */
    private static HashSet<MessageBean> kkFullServerBroadcastingMessage = new HashSet<MessageBean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Fetched before `super.onCreate`, so the field is set before any subclass code runs.
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // The swipe-back helper is built before `super.onCreate` is called; a subclass can skip it
        // by returning false from `isInitSwipeBackFinish`.
        if (isInitSwipeBackFinish()) {
            initSwipeBackFinish();
        }
        // Dropping the saved fragment state before `super.onCreate` stops the support library from
        // recreating previously attached fragments after process death.
        if (savedInstanceState != null) {
            savedInstanceState.remove("android:support:fragments");
        }
        super.onCreate(savedInstanceState);
        // Looked up after `super.onCreate`. The floats, `enableBottomSafeAreaForContent` and
        // `disableBottomSafeAreaForContent` all depend on this reference.
        mContentView = (FrameLayout) findViewById(android.R.id.content);
        mEventBus = EventBus.getDefault();
        // From here on, `maEven` and `baEven` receive `MessageBean` posts; anything posted earlier
        // is not delivered to this activity.
        mEventBus.register(this);

        // Bottom safe-area padding is on by default; subclasses can remove it with
        // `disableBottomSafeAreaForContent`.
        enableBottomSafeAreaForContent();
    }

    /**
     * Applies the same bottom safe-area padding to any chosen view; a null target is ignored.
     */
    protected void enableBottomSafeArea(View target) {
        if (target != null) {
            InsetsHelper.applyBottomSafePadding(target);
        }
    }

    protected void enableBottomSafeAreaForContent() {
        if (mContentView != null) {
            InsetsHelper.applyBottomSafePadding(mContentView);
        }
    }

    /**
     * Clears the window-insets listener on the content view, so later inset changes no longer
     * reach it; does nothing if the view was not found.
     */
    protected void disableBottomSafeAreaForContent() {
        if (mContentView != null) {
            ViewCompat.setOnApplyWindowInsetsListener(mContentView, null);
        }
    }

    /**
     * init滑动返回
     */
    private void initSwipeBackFinish() {
        // The activity is both the host and the delegate. The settings below track only the left
        // edge, draw a shadow that fades with distance, and use a 0.3 release threshold.
        mSwipeBackHelper = new BGASwipeBackHelper(this, this);
        //设置滑过侧滑开关
        mSwipeBackHelper.setSwipeBackEnable(true);
        // 设置是否只能通过滑动该边缘以区域来启动侧滑返回手势
        // 如果为 false，则是全屏滑动返回
        mSwipeBackHelper.setIsOnlyTrackingLeftEdge(true);
        // 设置是否是微信滑动返回样式
        mSwipeBackHelper.setIsWeChatStyle(true);
        // 设置阴影资源 id
        mSwipeBackHelper.setShadowResId(R.drawable.bga_sbl_shadow);
        // 设置是否显示滑动返回的阴影效果
        mSwipeBackHelper.setIsNeedShowShadow(true);
        // 设置阴影区域的透明度是否根据滑动的距离渐变
        mSwipeBackHelper.setIsShadowAlphaGradient(true);
        // 设置触发释放后自动滑过到底部的percent滑动到0.0f，释放就finish，滑动到1.0f释放不会finish
        mSwipeBackHelper.setSwipeBackThreshold(0.3f);
        // 设置底部导航条是否悬浮在内容上
        mSwipeBackHelper.setIsNavigationBarOverlap(false);
    }

    /**
     * 是否开启滑动返回
     */
    @Override
    public boolean isSupportSwipeBack() {
        // Reported to the helper as this delegate's answer; the base class returns false and
        // subclasses may override it.
        return false;
    }

    @Override
    public void onSwipeBackLayoutSlide(float slideOffset) {
    }

    @Override
    public void onSwipeBackLayoutCancel() {
    }

    @Override
    public void onSwipeBackLayoutExecuted() {
       // Called by the helper once a swipe completes; hands the finishing step back to the
       // helper's `swipeBackward`.
       mSwipeBackHelper.swipeBackward();
    }

    /**
     * 是否是滑动返回
     */
    protected boolean isInitSwipeBackFinish() {
        // Returning false leaves `mSwipeBackHelper` null, so `onBackPressed` uses the plain system
        // behaviour.
        return true;
    }

    @Override
    public void onBackPressed() {
        // 正在滑动返回的时候取消返回按钮事件
        if (mSwipeBackHelper == null) {
            // No helper was created, so the default back handling runs unchanged.
            super.onBackPressed();
            return;
        }
        // A back press during a swipe gesture is ignored, so the swipe and the button cannot both
        // finish the activity.
        if (mSwipeBackHelper.isSliding()) {
            return;
        }
        // The helper's `backward` runs and swipe-back is disabled before `super.onBackPressed`, so
        // no new swipe can start while the activity closes.
        mSwipeBackHelper.backward();
        mSwipeBackHelper.setSwipeBackEnable(false);
        super.onBackPressed();


    }

    /**
     * 状态栏字体深色模式
     */
    public boolean statusBarDarkFont() {
        // Read by `statusBarConfig`; true asks for dark status-bar text and icons. Override to
        // return false on dark headers.
        return true;
    }

    /**
     * 返回状态栏工具，以便修改配置
     */
    public ImmersionBar getStatusBarConfig() {
        // Before `init()` has stored a config, this returns a new builder that is not kept in
        // `mImmersionBar`.
        return mImmersionBar == null ? ImmersionBar.with(this) : mImmersionBar;
    }

    /**
     * 是否开启沉浸式状态栏
     */
    public boolean isStatusBarEnabled() {
        // Returning false skips `statusBarConfig`, which leaves `mImmersionBar` null and leaves
        // the global-layout listener unregistered.
        return true;
    }

    @Override
    public void init() {
        // 初始化沉浸式状态栏
        if (isStatusBarEnabled()) {
            // The status bar is configured before `super.init()`, so the bar is styled before the
            // base class continues.
            statusBarConfig().init();
        }
        // Only positive ids are used, so a title-bar id of 0 means there is no title bar to
        // offset.
        if  (getTitleBarId() > 0) {
            // 设置标题栏沉浸
        ImmersionBar.setTitleBar(this, findViewById(getTitleBarId()));
        }

        super.init();
    }

    /**
     * 状态栏配置
     */
    private ImmersionBar statusBarConfig() {
        // Builds the bar config and stores it in the field that `getStatusBarConfig` returns
        // afterwards.
        mImmersionBar = ImmersionBar.with(this)
                // 默认状态栏字体颜色为黑色
                .statusBarDarkFont(statusBarDarkFont())
                // 解决软键盘与底部输入框冲突问题
                .keyboardEnable(false, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Added on every call to this method; `onDestroy` removes it once.
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(this);

        // A non-zero id from `getBarHeightIdView` names a view that `ImmersionBar` uses as the
        // status-bar placeholder.
        if (getBarHeightIdView() != 0) {
            mImmersionBar.statusBarView(getBarHeightIdView());
        }

        return mImmersionBar;
    }

    /**
     * Receives a room id as a string and decides the click flag passed to the float views; the
     * base version answers true for every room.
     */
    protected boolean isOnclickAllGIft(String rid) {
        return true;
    }


    /**
     * Called on the main thread after the base switch, for each event code except a close-room
     * code that opened the dialog.
     */
    protected abstract void mainEven(MessageBean messageBean);



    /**
     * Delivered on the main thread, so views and dialogs can be touched directly. The base
     * handling runs first, then `mainEven`.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void maEven(final MessageBean messageBean) {
        switch (messageBean.getMes_code()) {
            // Codes 15, 95 and 100 share one pattern: nothing happens when `audit_switch` is 1;
            // otherwise the message joins its set. Example: A arrives to an empty set, so it is
            // added and shown, and the flag becomes true. B then arrives, the size is 1 and the
            // flag is true, so B is only added. When A's animation ends, A is removed and B is
            // shown.
            case 15:
                if (ErBanApp.initBean.getAudit_switch() == 1) {
                    break;
                }

                if (isShowAllGift()) {
                    // A non-empty set whose flag is false (for example, filled while another
                    // activity was playing) still starts playback here.
                    if (kkAllGifts.size() > 0 && isShowAllGifting) {
                        kkAllGifts.add(messageBean);
                    } else {
                        kkAllGifts.add(messageBean);
                        shouAllGIft(messageBean);
                    }

                }
                break;
            case 16://房间关闭
                // The bean is unboxed as an `int`. Close codes 2 and 4 show the dialog only in the
                // activity that is currently resumed; other codes, and any other activity, fall
                // through to `mainEven`.
                int closeRoomCode = (int) messageBean.getBean();
                if (closeRoomCode == 2 || closeRoomCode == 4) {
                    if (ErBanApp.instance.onResumedAcitivity.equals(this)) {
                        CloseRoomDialog.getInstance(getSupportFragmentManager(), true);
                        // 弹出关闭房间对话框后不再交给子类处理
                        return;
                    }
                }
                break;
            case 52:
                // For code 52, the order sub-type sits in the `IMbean`'s `k` field.
                IMbean orderIMbean = (IMbean) messageBean.getBean();
                switch (orderIMbean.getK()) {
                    case 13001://接受到订单
                        // A new order opens the accept dialog only on the top activity, and only
                        // when no order chat is live or waiting.
                        if (equals(ActivityStackManager.getInstance().getTopActivity())) {
                            if (!OrderChatManager.getInstance().is_live && !OrderChatManager.getInstance().is_wating) {
                                new RecieveOrderDialog(orderIMbean).show(getSupportFragmentManager());
                            }

                        }
                        break;
                    case 13003://接单成功
                        ToastUtils.show(R.string.get_order_success);
                        // The success path has no top-activity or resumed check before it shows
                        // the toast and opens the order chat room.
                        LauncherActivity.gotoOrderChatRoomActivity(getContext(), orderIMbean.getCall_id(), orderIMbean.getRoom_id(), orderIMbean.getToken());
                        break;
                    case 13004://接单失败
                        // The failure toast is suppressed while an order chat is already live or
                        // waiting.
                        if (!OrderChatManager.getInstance().is_live && !OrderChatManager.getInstance().is_wating) {
                            ToastUtils.show(R.string.get_order_failed);
                        }

                        break;
                }
                break;
            case 51:
                // Shows the red-packet dialog only on the top activity, so one event does not open
                // it in every activity on the stack.
                if (equals(ActivityStackManager.getInstance().getTopActivity())) {
                    IMbean redPacketIMbean = (IMbean) messageBean.getBean();
                    new NewRedPacketDialog(redPacketIMbean).show(getSupportFragmentManager());
                }
                break;
            case 54://订单结束
                if (equals(ActivityStackManager.getInstance().getTopActivity())) {
                    UserBean userBean = (UserBean) messageBean.getBean();
                    // The order-end dialog is skipped when the ended order's user is the signed-in
                    // user.
                    if (!UserManager.user_id.equals(userBean.getUser_id())) {
                        new OrderChatEndDilaog(userBean).show(getSupportFragmentManager());
                    }
                }
                break;
            case 24:
            case 26:
                IMbean beann = (IMbean) messageBean.getBean();
                // Codes 24 and 26 show the invite banner only for sub-type 12004, and only while
                // floats are enabled.
                if (beann.getK() == 12004 && isShowAllGift()) {
                    shouInviMeet();
                }
                break;
            case 36:
                onJumpOTO();
                break;
            case 20:
                showJGMessage(messageBean);
                break;
            // Codes 90 and 98 both refresh the local user; `updateLocalUserInfo` decides by the
            // message type.
            case 90:
                updateLocalUserInfo(messageBean);
                break;
            case 98:
                updateLocalUserInfo(messageBean);
                break;
            case 21:
                show60FzDialog();
                break;
            // This banner is not queued. It is placed 63 px-dimen below the top, shows
            // `apollo_desc`, and removes itself when its animation ends.
            case 65:
                isShowApolloRestart = true;
                SuspensionApolloView tempView = new SuspensionApolloView(this);
                FrameLayout.LayoutParams tempParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                tempParams.gravity = Gravity.TOP;
                tempParams.setMargins(0, (int) getResources().getDimension(R.dimen.qb_px_63), 0, 0);
                tempView.play(new AniUtil.OnAniUtilLister() {
                                  @Override
                                  public void onAniEnd() {
                                      mContentView.removeView(tempView);
                                      isShowApolloRestart = false;
                                  }
                              }
                        , ErBanApp.initBean.getApollo_desc());
                mContentView.addView(tempView, tempParams);
                break;
            case 95:
                if (ErBanApp.initBean.getAudit_switch() == 1) {
                    break;
                }
                if (isShowOrderNewPlaceOrderMsg()) {
                    if (kkAllPlaceOrderMessage.size() > 0 && isShowPlaceOrder) {
                        kkAllPlaceOrderMessage.add(messageBean);
                    } else {
                        kkAllPlaceOrderMessage.add(messageBean);
                        showPlaceOrderTopMessage(messageBean);
                    }

                }
                break;
            case 100:
                if (ErBanApp.initBean.getAudit_switch() == 1) {
                    break;
                }
                if (isShowFullServerBroadcastingMsg()) {
                    if (kkFullServerBroadcastingMessage.size() > 0 && isShowFullServerBroadcasting) {
                        kkFullServerBroadcastingMessage.add(messageBean);
                    } else {
                        kkFullServerBroadcastingMessage.add(messageBean);
                        showFullServerBroadcastin(messageBean);
                    }
                }
                break;
        }
        // Reached for every code except the close-room path that returns early, so subclasses also
        // see events the base class already handled.
        mainEven(messageBean);
    }

    /**
     * A one-off invite banner at the very top with no margin. It bypasses the gift queue and is
     * removed when its animation ends.
     */
    private void shouInviMeet() {
        SuspensionOTOChatInvView suspensionView = new SuspensionOTOChatInvView(this);
        FrameLayout.LayoutParams tempParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tempParams.gravity = Gravity.TOP;
        suspensionView.play(new AniUtil.OnAniUtilLister() {
                                @Override
                                public void onAniEnd() {
                                    mContentView.removeView(suspensionView);
                                }
                            }
        );
        mContentView.addView(suspensionView, tempParams);
    }

    /**
     * Shows its dialog only when this activity is the app's resumed one, so background activities
     * stay silent.
     */
    protected void showOutAppStroy() {
        if (ErBanApp.instance.onResumedAcitivity.equals(this)) {
            new OutAppStroyDialog().show(getSupportFragmentManager());
        }
    }

    /**
     * Opens one-to-one chat only from the resumed activity, and only while floats are allowed by
     * `isShowAllGift`.
     */
    private void onJumpOTO() {
        if (ErBanApp.instance.onResumedAcitivity.equals(this) && isShowAllGift()) {
            LauncherActivity.goToOneToOneChatActivity(getContext());
        }
    }

    /**
     * Only `KKWarningMessage` content produces a dialog, and only in the resumed activity. The
     * title comes from `t`, the body from `n`, and the OK button just dismisses it.
     */
    protected void showJGMessage(MessageBean messageBean) {
        MessageContent mContent = (MessageContent) messageBean.getBean();
        if (mContent instanceof KKWarningMessage) {
            KKWarningMessage kkWarningMessage = (KKWarningMessage) mContent;
            if (ErBanApp.instance.onResumedAcitivity.equals(this)) {
                BaseSystemTitleDialog baseSystemTitleDialog = new BaseSystemTitleDialog();
                IMbean data = kkWarningMessage.getmContent();
                baseSystemTitleDialog.setTit(data.getT());
                baseSystemTitleDialog.setCon(data.getN());
                baseSystemTitleDialog.setyClick(getString(R.string.logon_button_qd), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        baseSystemTitleDialog.dismiss();
                    }
                });
                baseSystemTitleDialog.show(getSupportFragmentManager());
            }
        }
    }

    /**
     * Reloads the user profile only after fans-club level or fans-name changes. Both callbacks are
     * empty, so the result is used only by whatever `UserManager` stores.
     */
    private void updateLocalUserInfo(MessageBean messageBean) {
        MessageContent mContent = (MessageContent) messageBean.getBean();
        if (mContent instanceof KKRankUpdateFansClubLevelMessage || mContent instanceof KKFansClubFixFansNameMessage) {
            UserManager.getInstance().initUserBean(false, new UserManager.UserLoginListener() {
                @Override
                public void error(String msg) {

                }

                @Override
                public void success(Object data) {

                }
            });
        }
    }

    /**
     * Shows a fixed warning dialog with a single OK button, only in the resumed activity.
     */
    protected void show60FzDialog() {
        if (ErBanApp.instance.onResumedAcitivity.equals(this)) {
            BaseSystemTitleDialog baseSystemTitleDialog = new BaseSystemTitleDialog();
            baseSystemTitleDialog.setTit(getString(R.string.wenxtishi));
            baseSystemTitleDialog.setCon(getString(R.string.ninzaixianshijianyichaoguo69fz));
            baseSystemTitleDialog.setyClick(getString(R.string.homepage_meet_help_dialog_ok), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    baseSystemTitleDialog.dismiss();
                }
            });
            baseSystemTitleDialog.show(getSupportFragmentManager());
        }
    }

    /**
     * Reads the stored `float_turn_off_time`, which defaults to 0. Floats show only while
     * `floatSwitch` is true and that value is 0; any non-zero time turns them off.
     */
    protected boolean isShowAllGift() {
        long time = (long) SharedPreferenceUtil.get(ErBanApp.instance, "float_turn_off_time", 0L);
        return floatSwitch && time == 0;
    }

    /**
     * Chooses a banner by message content type. Each banner's end callback removes the view,
     * removes this message from `kkAllGifts`, and either shows the next queued message or clears
     * `isShowAllGifting`. Branches that show nothing run the same advance step at once.
     */
    public void shouAllGIft(final MessageBean messageBean) {
        // The flag is set before branching, so events that arrive meanwhile are queued rather than
        // shown on top.
        isShowAllGifting = true;
        MessageContent mContent = (MessageContent) messageBean.getBean();
        if (mContent instanceof KKAllGiftMessage) {
            final KKAllGiftMessage bean = (KKAllGiftMessage) mContent;
            final SuspensionView suspensionView = new SuspensionView(this);
            FrameLayout.LayoutParams tempParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            tempParams.gravity = Gravity.TOP;
            tempParams.setMargins(0, (int) getResources().getDimension(R.dimen.qb_px_63), 0, 0);
            suspensionView.play(new AniUtil.OnAniUtilLister() {
                                    @Override
                                    public void onAniEnd() {
                                        mContentView.removeView(suspensionView);
                                        // The finished message must leave the set before `size()`
                                        // is checked; otherwise the same message would be picked
                                        // and replayed forever.
                                        kkAllGifts.remove(messageBean);
                                        if (kkAllGifts.size() > 0) {
                                            // `iterator().next()` picks whichever queued message
                                            // the hash order yields first.
                                            shouAllGIft(kkAllGifts.iterator().next());
                                        } else {
                                            isShowAllGifting = false;
                                        }
                                    }
                                }
                    , bean.getmContent(), isOnclickAllGIft(bean.getmContent().getRid() + ""));
            mContentView.addView(suspensionView, tempParams);
        } else if (mContent instanceof KKThrowingHammerAwardMsg) {
            final KKThrowingHammerAwardMsg bean = (KKThrowingHammerAwardMsg) mContent;
            IMbean imBean = bean.getmContent();
            // Hammer awards with sub-type 80032, compared as text, use the apollo view and return
            // early so the `type` check below is skipped.
            if ((imBean.getK() + "").equals("80032")) {
                final SuspensionApolloView suspensionApolloView = new SuspensionApolloView(this);
                FrameLayout.LayoutParams tempParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                tempParams.gravity = Gravity.TOP;
                tempParams.setMargins(0, (int) getResources().getDimension(R.dimen.qb_px_63), 0, 0);
                suspensionApolloView.play(new AniUtil.OnAniUtilLister() {
                                              @Override
                                              public void onAniEnd() {
                                                  mContentView.removeView(suspensionApolloView);
                                                  kkAllGifts.remove(messageBean);
                                                  if (kkAllGifts.size() > 0) {
                                                      shouAllGIft(kkAllGifts.iterator().next());
                                                  } else {
                                                      isShowAllGifting = false;
                                                  }
                                              }
                                          }
                        , bean.getmContent());
                mContentView.addView(suspensionApolloView, tempParams);
                return;
            }
            // Other hammer awards show only when `type` is at least 3. Example: type 3 shows the
            // ZD banner; type 2 shows nothing and moves straight on to the next queued message.
            if (imBean.getType() >= 3) {
                final SuspensionZDView suspensionView = new SuspensionZDView(this);
                FrameLayout.LayoutParams tempParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                tempParams.gravity = Gravity.TOP;
                tempParams.setMargins(0, (int) getResources().getDimension(R.dimen.qb_px_63), 0, 0);
                suspensionView.play(new AniUtil.OnAniUtilLister() {
                                        @Override
                                        public void onAniEnd() {
                                            mContentView.removeView(suspensionView);
                                            kkAllGifts.remove(messageBean);
                                            if (kkAllGifts.size() > 0) {
                                                shouAllGIft(kkAllGifts.iterator().next());
                                            } else {
                                                isShowAllGifting = false;
                                            }
                                        }
                                    }
                        , bean.getmContent(), isOnclickAllGIft(bean.getmContent().getRid() + ""), false);
                mContentView.addView(suspensionView, tempParams);
            } else {
                // Skipped messages must still be removed and the queue advanced, or the flag would
                // stay true and hold back later gifts.
                kkAllGifts.remove(messageBean);
                if (kkAllGifts.size() > 0) {
                    shouAllGIft(kkAllGifts.iterator().next());
                } else {
                    isShowAllGifting = false;
                }
            }

        } else if (mContent instanceof KKCpRingUpMessage) {
            final KKCpRingUpMessage bean = (KKCpRingUpMessage) mContent;
            bean.getmContent();
            final SuspensionCPUpView suspensionView = new SuspensionCPUpView(this);
            FrameLayout.LayoutParams tempParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            tempParams.gravity = Gravity.TOP;
            tempParams.setMargins(0, (int) getResources().getDimension(R.dimen.qb_px_63), 0, 0);
            suspensionView.play(new AniUtil.OnAniUtilLister() {
                                    @Override
                                    public void onAniEnd() {
                                        mContentView.removeView(suspensionView);
                                        kkAllGifts.remove(messageBean);
                                        if (kkAllGifts.size() > 0) {
                                            shouAllGIft(kkAllGifts.iterator().next());
                                        } else {
                                            isShowAllGifting = false;
                                        }
                                    }
                                }
                    , bean.getmContent(), isOnclickAllGIft(bean.getmContent().getRid() + ""));
            mContentView.addView(suspensionView, tempParams);

        } else if (mContent instanceof KKSimpleFullServiceMsgNotify) {
            final KKSimpleFullServiceMsgNotify bean = (KKSimpleFullServiceMsgNotify) mContent;
            bean.getmContent();
            final SuspensionZDView suspensionView = new SuspensionZDView(this);
            FrameLayout.LayoutParams tempParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            tempParams.gravity = Gravity.TOP;
            tempParams.setMargins(0, (int) getResources().getDimension(R.dimen.qb_px_63), 0, 0);
            // This branch passes a fixed false click flag and true as the last argument, unlike
            // the hammer branch, which passes the room check and false.
            suspensionView.play(new AniUtil.OnAniUtilLister() {
                                    @Override
                                    public void onAniEnd() {
                                        mContentView.removeView(suspensionView);
                                        kkAllGifts.remove(messageBean);
                                        if (kkAllGifts.size() > 0) {
                                            shouAllGIft(kkAllGifts.iterator().next());
                                        } else {
                                            isShowAllGifting = false;
                                        }
                                    }
                                }
                    , bean.getmContent(), false, true);
            mContentView.addView(suspensionView, tempParams);

        } else if (mContent instanceof KKAllRedPacketMessage) {
            final KKAllRedPacketMessage bean = (KKAllRedPacketMessage) mContent;
            //所有房间弹跳信息，礼物，开红包和抢红包
            final SuspensionRedView suspensionView = new SuspensionRedView(this);
            FrameLayout.LayoutParams tempParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            tempParams.gravity = Gravity.TOP;
            tempParams.setMargins(0, (int) getResources().getDimension(R.dimen.qb_px_63), 0, 0);
            suspensionView.play(new AniUtil.OnAniUtilLister() {
                                    @Override
                                    public void onAniEnd() {
                                        mContentView.removeView(suspensionView);
                                        kkAllGifts.remove(messageBean);
                                        if (kkAllGifts.size() > 0) {
                                            shouAllGIft(kkAllGifts.iterator().next());
                                        } else {
                                            isShowAllGifting = false;
                                        }
                                    }
                                }
                    , bean.getmContent(), isOnclickAllGIft(bean.getmContent().getRid() + ""));
            mContentView.addView(suspensionView, tempParams);

        } else if (mContent instanceof KKBigRedPacketMessage) {
            final KKBigRedPacketMessage bean = (KKBigRedPacketMessage) mContent;
            //所有房间弹跳信息，礼物，开红包和抢红包
            final SuspensionGetRedView suspensionView = new SuspensionGetRedView(this);
            FrameLayout.LayoutParams tempParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            tempParams.gravity = Gravity.TOP;
            tempParams.setMargins(0, (int) getResources().getDimension(R.dimen.qb_px_63), 0, 0);
            suspensionView.play(new AniUtil.OnAniUtilLister() {
                                    @Override
                                    public void onAniEnd() {
                                        mContentView.removeView(suspensionView);
                                        kkAllGifts.remove(messageBean);
                                        if (kkAllGifts.size() > 0) {
                                            shouAllGIft(kkAllGifts.iterator().next());
                                        } else {
                                            isShowAllGifting = false;
                                        }
                                    }
                                }
                    , bean.getmContent(), isOnclickAllGIft(bean.getmContent().getRid() + ""));
            mContentView.addView(suspensionView, tempParams);

        } else if (mContent instanceof KKCmsAllRedPacket) {
            final KKCmsAllRedPacket bean = (KKCmsAllRedPacket) mContent;
            //所有房间弹跳信息，礼物，开红包和抢红包
            final SuspensionCMSRedView suspensionView = new SuspensionCMSRedView(this);
            FrameLayout.LayoutParams tempParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            tempParams.gravity = Gravity.TOP;
            tempParams.setMargins(0, (int) getResources().getDimension(R.dimen.qb_px_63), 0, 0);
            suspensionView.play(new AniUtil.OnAniUtilLister() {
                                    @Override
                                    public void onAniEnd() {
                                        mContentView.removeView(suspensionView);
                                        kkAllGifts.remove(messageBean);
                                        if (kkAllGifts.size() > 0) {
                                            shouAllGIft(kkAllGifts.iterator().next());
                                        } else {
                                            isShowAllGifting = false;
                                        }
                                    }
                                }
                    , bean.getmContent(), isOnclickAllGIft(bean.getmContent().getRid() + ""));
            mContentView.addView(suspensionView, tempParams);

        } else if (mContent instanceof KKTaskNoticeMessage) {
            // Task notices appear only on the resumed activity. Elsewhere the message is discarded
            // and the queue advances at once.
            if (ErBanApp.instance.onResumedAcitivity.equals(this)) {
                final KKTaskNoticeMessage bean = (KKTaskNoticeMessage) mContent;
                //所有房间弹跳信息，礼物，开红包和抢红包
                final TaskNoticView suspensionVie = new TaskNoticView(this);
                FrameLayout.LayoutParams tempParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                tempParam.gravity = Gravity.TOP;
                suspensionVie.play(new AniUtil.OnAniUtilLister() {
                                       @Override
                                       public void onAniEnd() {
                                           mContentView.removeView(suspensionVie);
                                           kkAllGifts.remove(messageBean);
                                           if (kkAllGifts.size() > 0) {
                                               shouAllGIft(kkAllGifts.iterator().next());
                                           } else {
                                               isShowAllGifting = false;
                                           }
                                       }
                                   }
                        , bean.getmContent(), getSupportFragmentManager());
                mContentView.addView(suspensionVie, tempParam);
            } else {
                kkAllGifts.remove(messageBean);
                if (kkAllGifts.size() > 0) {
                    shouAllGIft(kkAllGifts.iterator().next());
                } else {
                    isShowAllGifting = false;
                }
            }
        } else if (mContent instanceof KKSpanPkRoomMsg) {
            final KKSpanPkRoomMsg bean = (KKSpanPkRoomMsg) mContent;
            final SuspensionPKView suspensionVie = new SuspensionPKView(this);
            FrameLayout.LayoutParams tempParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            tempParam.gravity = Gravity.TOP;
            tempParam.setMargins(0, (int) getResources().getDimension(R.dimen.qb_px_63), 0, 0);
            AniUtil.OnAniUtilLister onAniUtilLister = new AniUtil.OnAniUtilLister() {
                @Override
                public void onAniEnd() {
                    mContentView.removeView(suspensionVie);
                    kkAllGifts.remove(messageBean);
                    if (kkAllGifts.size() > 0) {
                        shouAllGIft(kkAllGifts.iterator().next());
                    } else {
                        isShowAllGifting = false;
                    }
                }
            };

            // The room used for the click check depends on the PK type. Example: with type 3 the
            // check gets the second room id; with any other type it gets the first.
            suspensionVie.play(onAniUtilLister, bean.getmContent(), isOnclickAllGIft(bean.getmContent().getType() == 3 ? bean.getmContent().getSecond_room_id() + "" : bean.getmContent().getFirst_room_id() + ""));
            mContentView.addView(suspensionVie, tempParam);
        } else if (mContent instanceof KKFullFloatScreenMsg) {
            KKFullFloatScreenMsg bean = (KKFullFloatScreenMsg) mContent;
            IMbean imBean = bean.getmContent();

            final SuspensionFullView suspensionVie = new SuspensionFullView(this);
            FrameLayout.LayoutParams tempParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            tempParam.gravity = Gravity.TOP;
            // Full-screen floats sit closer to the top (25 px-dimen) than the other banners (63).
            tempParam.setMargins(0, (int) getResources().getDimension(R.dimen.qb_px_25), 0, 0);
            suspensionVie.play(new AniUtil.OnAniUtilLister() {
                                   @Override
                                   public void onAniEnd() {
                                       mContentView.removeView(suspensionVie);
                                       kkAllGifts.remove(messageBean);
                                       if (kkAllGifts.size() > 0) {
                                           shouAllGIft(kkAllGifts.iterator().next());
                                       } else {
                                           isShowAllGifting = false;
                                       }
                                   }
                               }
                    , imBean);
            mContentView.addView(suspensionVie, tempParam);
        }
    }

    /**
     * Gate for code 95 banners; override it to hide or show them per screen.
     */
    protected boolean isShowOrderNewPlaceOrderMsg() {
        return isShowPlaceOrderForChildPage;
    }

    /**
     * Drains `kkAllPlaceOrderMessage` the same way `shouAllGIft` drains the gift set: remove the
     * finished message, then show the next or clear `isShowPlaceOrder`.
     */
    private void showPlaceOrderTopMessage(final MessageBean messageBean) {
        isShowPlaceOrder = true;
        MessageContent mContent = (MessageContent) messageBean.getBean();
        if (mContent instanceof KKOrderNewDingdanTextMessage) {
            KKOrderNewDingdanTextMessage kkOrderNewDingdanTextMessage = (KKOrderNewDingdanTextMessage) mContent;
            PlaceOrderFullView placeOrderFullView = new PlaceOrderFullView(this);
            FrameLayout.LayoutParams tempParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            tempParam.gravity = Gravity.TOP;
            placeOrderFullView.play(new AniUtil.OnAniUtilLister() {
                                        @Override
                                        public void onAniEnd() {
                                            mContentView.removeView(placeOrderFullView);
                                            kkAllPlaceOrderMessage.remove(messageBean);
                                            if (kkAllPlaceOrderMessage.size() > 0) {
                                                showPlaceOrderTopMessage(kkAllPlaceOrderMessage.iterator().next());
                                            } else {
                                                isShowPlaceOrder = false;
                                            }
                                        }
                                    }
                    , kkOrderNewDingdanTextMessage.getmContent());
            mContentView.addView(placeOrderFullView, tempParam);

        }
    }

    /**
     * Gate for code 100 broadcasts; false in the base class, so subclasses must opt in.
     */
    protected boolean isShowFullServerBroadcastingMsg() {
        return isShowFullServerBroadcastingForChildPage;
    }

    /**
     * Broadcast banners anchor to the bottom, lifted by a 352 px-dimen margin, and chain through
     * `kkFullServerBroadcastingMessage` until it is empty.
     */
    private void showFullServerBroadcastin(final MessageBean messageBean) {
        isShowFullServerBroadcasting = true;
        MessageContent mContent = (MessageContent) messageBean.getBean();
        if (mContent instanceof KKFullServerBroadcastingMsg) {
            KKFullServerBroadcastingMsg kkFullServerBroadcastingMsg = (KKFullServerBroadcastingMsg) mContent;
            IMbean bean = kkFullServerBroadcastingMsg.getmContent();
            FrameLayout.LayoutParams tempParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            tempParams.gravity = Gravity.BOTTOM;
            tempParams.setMargins(0, 0, 0, (int) getResources().getDimension(R.dimen.qb_px_352));
            final FullServerBroadcastingFloatView fullServerBroadcastingFloatView = new FullServerBroadcastingFloatView(this);
            fullServerBroadcastingFloatView.play(new AniUtil.OnAniUtilLister() {
                                                     @Override
                                                     public void onAniEnd() {
                                                         mContentView.removeView(fullServerBroadcastingFloatView);
                                                         kkFullServerBroadcastingMessage.remove(messageBean);
                                                         if (kkFullServerBroadcastingMessage.size() > 0) {
                                                             showFullServerBroadcastin(kkFullServerBroadcastingMessage.iterator().next());
                                                         } else {
                                                             isShowFullServerBroadcasting = false;
                                                         }
                                                     }
                                                 }
                    , bean);
            mContentView.addView(fullServerBroadcastingFloatView, tempParams);
        }
    }

    /**
     * `BACKGROUND` mode runs this off the main thread when the post comes from the main thread, so
     * `backgroundEven` must not touch views.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void baEven(MessageBean messageBean) {
        backgroundEven(messageBean);
    }


    protected abstract void backgroundEven(MessageBean messageBean);

    /**
     * Runs on every layout pass of the decor view once `statusBarConfig` has registered it; the
     * base class does nothing.
     */
    @Override
    public void onGlobalLayout() {
    }

    /**
     * Override this to return the id of a status-bar placeholder view; 0 means none.
     */
    protected int getBarHeightIdView() {
        return 0;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Only on EMUI 3.x is the bar initialised again on each resume, using default settings.
        if (OSUtils.isEMUI3_x()) {
            // 强制使用 19 样式（即带有虚拟导航栏的样式），在 Android 6.0 以上的 EMUI 3.x 手机上也能拥有沉浸式导航栏效果
            ImmersionBar.with(this).init();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }



    /**
     * Removes the layout listener added by `statusBarConfig`, then unregisters from the bus only
     * if still registered, so late events no longer reach a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (mEventBus.isRegistered(this)) {
            mEventBus.unregister(this);
        }
    }

    /**
     * Bobs the view vertically between -6 and 6 pixels, with each -6 to 6 to -6 cycle taking 1000
     * ms and repeating without end. Example: with a delay of 200, motion starts 200 ms after the
     * call.
     */
    public void floatAnim(View v, int delay) {
        List<Animator> animList = new ArrayList<>();
        ObjectAnimator translation = ObjectAnimator.ofFloat(v, "translationY", -6, 6, -6);
        translation.setDuration(1000);
        translation.setRepeatCount(ObjectAnimator.INFINITE);
        translation.setRepeatMode(ObjectAnimator.INFINITE);

        animList.add(translation);

        AnimatorSet animSet = new AnimatorSet();
        animSet.playTogether(animList);
        animSet.setStartDelay(delay);
        animSet.start();
    }

    /**
     * Returns the cached instance, or looks one up without caching it if `onCreate` has not set
     * the field yet.
     */
    public FirebaseAnalytics getFirebaseAnalytics(){
        if (firebaseAnalytics != null){
            return firebaseAnalytics;
        } else {
            return FirebaseAnalytics.getInstance(this);
        }
    }
}

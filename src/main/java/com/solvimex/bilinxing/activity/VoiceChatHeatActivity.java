/*
 * Runs one voice chat room screen: a host seat, eight seat views, a public chat list and the
 * overlays drawn on top of them. RoomManager calls the RoomManagerListener methods here, and they
 * become chat lines, seat and host badges, banner entries and animations; user taps go back out
 * through RoomManager and PublicApi. Each animation stream has its own queue and busy flag (gift
 * pop-ups in four slots via mHandler, entries in addUs, at-3 gifts in mes1314, treasure boxes, XD
 * animations in xdList, lucky bags via tempAnCount), and each finish callback starts the next
 * item. initView wires the views, initData asks for the microphone before joining, and onDestroy
 * stops timers and nulls mHandler, which several callbacks check before posting.
 */
package com.solvimex.bilinxing.activity;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.ani.AniUtil;
import com.solvimex.bilinxing.ani.BaisAniPlayer;
import com.solvimex.bilinxing.ani.BaisAniUtil;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.bean.BannerBean;
import com.solvimex.bilinxing.bean.giftani.AniLuckyBagPackageBean;
import com.solvimex.bilinxing.business.room.cell.BottomRightCell;
import com.solvimex.bilinxing.business.room.cell.DaojishiCell;
import com.solvimex.bilinxing.business.room.cell.RoomBottomCell;
import com.solvimex.bilinxing.business.room.cell.RoomTopCell;
import com.solvimex.bilinxing.business.room.dialog.NewChatMoreDialog;
import com.solvimex.bilinxing.business.room.items.CollectItem;
import com.solvimex.bilinxing.helper.DialogShowUtil;
import com.solvimex.bilinxing.listener.CompleteListener;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.manager.room.RoomImMessageBean;
import com.solvimex.bilinxing.manager.room.RoomManager;
import com.solvimex.bilinxing.manager.room.RoomManagerListener;
import com.solvimex.bilinxing.util.SharedPreferenceUtil;
import com.solvimex.bilinxing.util.Utlis;
import com.solvimex.bilinxing.widget.BaisZPan;
import com.solvimex.bilinxing.widget.ChatUserHeadHeatItemView;
import com.solvimex.bilinxing.widget.IMChatDialog;
import com.solvimex.bilinxing.widget.PKView;
import com.solvimex.bilinxing.widget.RoomGiftGivingView;
import com.solvimex.bilinxing.widget.RoomItemGIftTangchu;
import com.solvimex.bilinxing.widget.TransBgWebView;
import com.solvimex.bilinxing.widget.UserHeadImageView;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAVideoEntity;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import android.Manifest;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.bean.FollowRoomBanDanBean;
import com.solvimex.bilinxing.bean.RedEnvelopBean;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.business.room.bean.RoomShortcutBean;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.util.KeyboardChangeListener;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import io.reactivex.functions.Consumer;
import android.view.Gravity;
import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.RoomMessageBean;
import com.solvimex.bilinxing.bean.HeartMoShiBean;
import com.solvimex.bilinxing.bean.RoomBean;
import com.solvimex.bilinxing.bean.RoomHostInfoBean;
import com.solvimex.bilinxing.business.room.dialog.GongGaoShowDialog;
import com.solvimex.bilinxing.business.room.radiostationfanclub.FanClubDialog;
import com.solvimex.bilinxing.business.room.redpacket.GrabRedEnvelope;
import com.solvimex.bilinxing.dialog.RoomDetailDialog;
import com.solvimex.bilinxing.im.CustomizeMessage;
import com.solvimex.bilinxing.im.IMbean;
import com.solvimex.bilinxing.ui.RoomUpRankView;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.NoDoubleClickUtils;
import com.solvimex.bilinxing.widget.ExpListDialog;
import com.solvimex.bilinxing.widget.RoomXingDongSelectPopWin;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import androidx.core.content.ContextCompat;
import com.solvimex.bilinxing.Constant;
import com.solvimex.bilinxing.base.DoingThingsListener;
import com.solvimex.bilinxing.bean.DiyMallBean;
import com.solvimex.bilinxing.bean.GiftListBean;
import com.solvimex.bilinxing.bean.RoomTallyInfo;
import com.solvimex.bilinxing.widget.mp4giftalphaplayer.VideoGiftView;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import butterknife.OnClick;
import com.solvimex.bilinxing.base.ERBanConstant;
import com.solvimex.bilinxing.bean.EventBulletPackageBean;
import com.solvimex.bilinxing.bean.ShareBindBean;
import com.solvimex.bilinxing.dialog.BulletChatChooseDialog;
import com.solvimex.bilinxing.gson.GsonUtil;
import com.solvimex.bilinxing.util.ImageUtil;
import com.solvimex.bilinxing.widget.BaseSystemTitleDialog;
import com.solvimex.bilinxing.widget.TuanzInfoDialog;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import android.graphics.drawable.AnimationDrawable;
import android.view.ViewGroup;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.bean.InitBean;
import com.solvimex.bilinxing.bean.giftani.GiftGivingImgPackageBean;
import com.solvimex.bilinxing.business.room.items.RoomGonggaoItem;
import com.solvimex.bilinxing.business.room.items.RoomImChatItem;
import com.solvimex.bilinxing.business.room.items.RoomImSysItem;
import com.solvimex.bilinxing.business.room.items.RoomNullItem;
import com.solvimex.bilinxing.business.room.items.RoomRemindItem;
import com.solvimex.bilinxing.manager.BuryingPointManager;
import com.solvimex.bilinxing.widget.BaoXiangView;
import java.util.Iterator;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.view.LayoutInflater;
import com.solvimex.bilinxing.util.NumUtil;
import com.solvimex.bilinxing.util.TimeUtil;
import java.util.HashSet;
import android.graphics.drawable.Drawable;
import com.solvimex.bilinxing.ani.AnimatioListener;
import com.solvimex.bilinxing.ani.ShareParserUtil;
import com.solvimex.bilinxing.bean.WealthRankListBean;
import com.solvimex.bilinxing.business.room.items.RoomAddUserSysItem;
import com.solvimex.bilinxing.business.room.items.RoomRedpackageItem;
import com.solvimex.bilinxing.business.room.items.RoomTextItem;
import com.solvimex.bilinxing.business.room.radiostationfanclub.bean.LevelListBean;
import com.solvimex.bilinxing.util.CrashReportUtil;
import com.solvimex.bilinxing.util.LevelUtil;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.solvimex.bilinxing.bean.PKInitBean;
import com.solvimex.bilinxing.business.room.popupwindow.RoomItemPopWinRe;
import com.solvimex.bilinxing.business.room.popupwindow.RoomItemPopWinle;
import com.solvimex.bilinxing.widget.BaisTitleDialog;
import com.solvimex.bilinxing.bean.giftani.GiftGivingPackageBean;
import com.solvimex.bilinxing.business.room.cell.FollowEnterRoomCell;
import com.solvimex.bilinxing.business.room.items.FullServerScreenItem;
import com.solvimex.bilinxing.business.room.items.RoomImChatImageItem;
import com.solvimex.bilinxing.business.room.items.VipInItem;
import com.solvimex.bilinxing.util.DensityUtil;
import com.solvimex.bilinxing.widget.PowerCardView;
import com.solvimex.bilinxing.business.room.bean.BannerOtherBean;
import com.solvimex.bilinxing.business.room.items.StarMesItem;
import com.opensource.svgaplayer.SVGAParser;
import java.util.HashMap;
import java.util.Map;

public class VoiceChatHeatActivity extends MyActivity implements RoomManagerListener {
    /**
     * Intent extra keys. initView reads the room id with the literal "room_id" and initData reads
     * "IS_OPEN_ROOM", so those literals have to stay equal to these constants.
     */
    public static final String ROOM_ID = "room_id";
    public static final String ROOM_TYPE = "room_Type";
    public static final String ROOM_IMG = "room_Img";
    public static final String IS_OPEN_ROOM = "IS_OPEN_ROOM";
    /**
     * What codes for mHandler: ADD_GIFT asks for a pop-up slot, GO_GIFT fills a free one,
     * ADD_NUM_GIFT extends a busy one and REMO_GIFT retires expired ones.
     */
    public static final int ADD_GIFT = 10001;
    public static final int ADD_NUM_GIFT = 10004;
    /**
     * Entries are only removed here, one per completion, by the listener of transBgWebView built
     * in initView; nothing in this class adds to it.
     */
    private List<RoomImMessageBean> roomImMessageBeans = new ArrayList<>();
    private List<BannerBean> bannerList = new ArrayList<>();
    private List<BannerBean> bannerListGame = new ArrayList<>();
    /**
     * Treasure beans with bid "2" that arrive while isHeatPlay is true wait here, and
     * playTreasureType2's finish callback plays them in arrival order.
     */
    private List<RoomImMessageBean> treasureStar = new ArrayList<>();
    /**
     * player is handed to every gift, mount and box animation call; entryPlayer is passed only to
     * playEntry in the ADD_USER branch, so entry animations use their own player.
     */
    private BaisAniPlayer player = new BaisAniPlayer();
    private BaisAniPlayer entryPlayer = new BaisAniPlayer();

    @BindView(R.id.tc_1)
    RoomItemGIftTangchu tc1;
    @BindView(R.id.tc_2)
    RoomItemGIftTangchu tc2;
    @BindView(R.id.tc_3)
    RoomItemGIftTangchu tc3;
    @BindView(R.id.tc_4)
    RoomItemGIftTangchu tc4;
    /**
     * The four pop-up slots in the order initView adds them; index i here matches index i of ov_s
     * and tim_s, and the handler's arg1 carries that index.
     */
    private List<RoomItemGIftTangchu> tc_s = new ArrayList<>();

    public static final int GO_GIFT = 10003;

    public static final int REMO_GIFT = 10002;
    /**
     * REMOVE_WEBVIEW and REMOVE_TREASURE both take the TransBgWebView in msg.obj off mContentView,
     * COLLECT_DIA offers the collect item, and ADD_USER plays the head of addUs.
     */
    public static final int RED_ROTATION = 10006;
    public static final int REMOVE_WEBVIEW = 10007;

    public static final int COLLECT_DIA = 10008;

    public static final int REMOVE_TREASURE = 10009;

    public static final int ANI_LUCKY_BAG = 10010;

    public static final int ADD_USER = 10005;

    /**
     * One clone per receiver, made by dealWithGiftList and drained one at a time by goGift, every
     * 500 ms while entries remain.
     */
    ArrayList<RoomImMessageBean> mHeartMess = new ArrayList<>();
    /**
     * Ordinary treasure beans waiting for play(); an entry stays here while it plays and is
     * removed only when its animation, or the 400 ms delay with animations off, ends.
     */
    ArrayList<RoomImMessageBean> commonTreasureList = new ArrayList<>();

    /**
     * ov_s[i] is true while slot i shows a gift, and tim_s[i] is the wall-clock millisecond after
     * which REMO_GIFT may slide that slot out.
     */
    private boolean[] ov_s = {false, false, false, false};
    private long[] tim_s = {0, 0, 0, 0};

    /**
     * Serializes gift pop-ups, entry animations and view removals on the thread that created it.
     * bean falls back to an empty RoomImMessageBean when obj is anything else, so branches that
     * read bean never see null; REMOVE_WEBVIEW and REMOVE_TREASURE read obj directly instead.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            RoomImMessageBean bean = new RoomImMessageBean();
            if (msg.obj instanceof RoomImMessageBean) {
                bean = (RoomImMessageBean) msg.obj;
            }

            // First pass offers the gift to every busy slot, and a slot whose setNUMGift returns
            // true takes it as a count increase with only its timer extended. Second pass takes
            // the lowest free index. With all four busy and none accepting, the gift waits in
            // giftTC until a slot frees.
            if (ADD_GIFT == msg.what) {
                for (int i = 0; i < ov_s.length; i++) {
                    //如果这个坑位满了
                    if (ov_s[i] && tc_s.get(i).setNUMGift(bean)) {
                        Message msgN = new Message();
                        msgN.what = ADD_NUM_GIFT;
                        msgN.obj = bean;
                        msgN.arg1 = i;
                        sendMessage(msgN);
                        return;
                    }
                }
                for (int i = 0; i < ov_s.length; i++) {
                    //如果这个坑位没满
                    if (!ov_s[i]) {
                        Message msgN = new Message();
                        msgN.what = GO_GIFT;
                        msgN.obj = bean;
                        msgN.arg1 = i;
                        // The slot is filled at once, so a gift queued right behind this one sees
                        // it busy.
                        handleMessage(msgN);
                        return;
                    }
                }
                giftTC.add(bean);

            } else if (REMO_GIFT == msg.what) {
                // Each REMO_GIFT checks all four slots, not only the one that posted it, and
                // retires a slot only once its own deadline has passed. Example: a gift at t=0
                // gets deadline 2800; a combo at t=2000 moves it to 3800, so the REMO_GIFT firing
                // at 2800 skips it and the one posted by the combo retires it at 3800.
                long nowTime = System.currentTimeMillis();
                for (int i = 0; i < ov_s.length; i++) {
                    if(ov_s[i] && nowTime >= tim_s[i]){
                        // Copied into an effectively final local so the slide-out callback clears
                        // the slot it was started for.
                        int s = i;
                        AniUtil.outTangchuGift(tc_s.get(i),new AniUtil.OnAniUtilLister(){
                            @Override
                            public void onAniEnd() {
                                ov_s[s] = false;
                                // Each freed slot pulls at most one queued gift; it goes back
                                // through ADD_GIFT, so it may join a busy slot with the same gift
                                // or land in any free index.
                                if(giftTC.size()>0){
                                    Message msgN = new Message();
                                    msgN.what = ADD_GIFT;
                                    msgN.obj = giftTC.remove(0);
                                    sendMessage(msgN);
                                }
                            }
                        });
                    }
                }
            } else if (GO_GIFT == msg.what) {
                // The slot is marked busy with a 2800 ms deadline before the slide-in starts, and
                // the matching REMO_GIFT is posted with the same delay, so the deadline and the
                // check line up.
                long nowTime = System.currentTimeMillis() + 2800L;
                ov_s[msg.arg1] = true;
                tim_s[msg.arg1] = nowTime;
                tc_s.get(msg.arg1).setBean(bean);
                AniUtil.goTangchuGift(tc_s.get(msg.arg1));
                Message msgX = new Message();
                msgX.what = REMO_GIFT;
                msgX.obj = bean;
                sendMessageDelayed(msgX, 2800L);
            } else if (ADD_NUM_GIFT == msg.what) {
                // Only the slot named in arg1 is touched; the loop just finds that index. Its
                // deadline becomes now plus 1800 ms, which replaces the old one even if the old
                // one was later.
                for (int i = 0; i < tc_s.size(); i++) {
                    if (i == msg.arg1) {
                        long nowTime = System.currentTimeMillis() + 1800L;
                        tim_s[i] = nowTime;
                        AniUtil.showNumTangchuGift(tc_s.get(i));
                        Message msgX = new Message();
                        msgX.what = REMO_GIFT;
                        msgX.obj = bean;
                        sendMessageDelayed(msgX, 1800L);
                    }
                }
            } else if (REMOVE_WEBVIEW == msg.what) {
                // obj carries the web view to take off the content view; the sender decides which
                // view that is.
                TransBgWebView view = (TransBgWebView) msg.obj;
                mContentView.removeView(view);
            } else if (REMOVE_TREASURE == msg.what) {
                TransBgWebView view = (TransBgWebView) msg.obj;
                mContentView.removeView(view);
            } else if (ADD_USER == msg.what) {
                //直接从队列中直接播放,然后更新mhander
                if (addUs.size() == 0) return;
                if (addUs.get(0) == null) return;
                // The head stays in addUs while it plays. Only complete() or the no-animation
                // branch below removes it, and that is what stops addUser from starting a second
                // chain while one is running.
                RoomImMessageBean roomImMessageBean = addUs.get(0);
                final String joinAni = roomImMessageBean.getJoinAni();
                final boolean bigCar = roomImMessageBean.isBigCar();
                // With no entry animation, nothing is played and the head is dropped at once so
                // the next entry can play.
                if (!Utlis.isEmp(joinAni)) {
                    SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
                    // Fans-club entries without the big car get the small image, a nickname text
                    // and, if set, the fans name in the template. Big-car and wealth entries get a
                    // qb_px_240 tall ivSvgaCar and a nickname coloured by join_animation_color.
                    boolean IsUseFans = "1".equals(roomImMessageBean.getIs_use_fans());
                    if (!bigCar && IsUseFans) {
                        if (!Utlis.isEmp(roomImMessageBean.getS_small_image())) {
                            dynamicEntity.setDynamicImage(roomImMessageBean.getS_small_image(), "juxing1");
                        }
                        //设置昵称
                        String nicknameStr = roomImMessageBean.getNn();
                        // Nicknames longer than three characters are cut to three plus "...", so
                        // "Abcdef" becomes "Abc..." before the come_in string is appended; an
                        // empty nickname is left as it is.
                        if (!Utlis.isEmp(nicknameStr) && nicknameStr.length() > 3) {
                            nicknameStr = nicknameStr.substring(0, 3) + "...";
                        }
                        nicknameStr += getString(R.string.come_in);
                        TextPaint textPaintNN = new TextPaint();
                        textPaintNN.setColor(Color.WHITE);
                        textPaintNN.setTextSize(36f);
                        dynamicEntity.setDynamicText(nicknameStr, textPaintNN, "juxing2");

                        //设置粉丝团名称
                        String fansName = roomImMessageBean.getFans_name();
                        if (!TextUtils.isEmpty(fansName)) {
                            TextPaint textPaintName = new TextPaint();
                            textPaintName.setColor(Color.WHITE);
                            textPaintName.setTextSize(24f);
                            dynamicEntity.setDynamicText(fansName, textPaintName, "juxing3");
                        }
                    } else {
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivSvgaCar.getLayoutParams();
                        int dimensionPixelOffset = getResources().getDimensionPixelOffset(R.dimen.qb_px_240);
                        params.height = dimensionPixelOffset;
                        //设置昵称
                        String nicknameStr = roomImMessageBean.getNn();
                        if (!Utlis.isEmp(nicknameStr) && nicknameStr.length() > 3) {
                            nicknameStr = nicknameStr.substring(0, 3) + "...";
                        }
                        nicknameStr += getString(R.string.come_in);
                        //设置头像
                        if (!Utlis.isEmp(roomImMessageBean.getS_small_image())) {
                            dynamicEntity.setDynamicImage(roomImMessageBean.getS_small_image(), "juxing1");
                        }
                        //设置进房氛围
                        TextPaint textPaintJJS = new TextPaint();
                        String color = roomImMessageBean.getJoin_animation_color();
                        if (!Utlis.isEmp(color)) {
                            // The stored colour is hex without the '#', so "FF8800" is parsed as
                            // "#FF8800"; the value has to be one Color.parseColor accepts.
                            int parseColor = Color.parseColor("#" + roomImMessageBean.getJoin_animation_color());
                            textPaintJJS.setColor(parseColor);
                        } else {
                            //设置默认颜色
                            textPaintJJS.setColor(Color.WHITE);
                        }
                        textPaintJJS.setTextSize(24f);
                        dynamicEntity.setDynamicText(nicknameStr, textPaintJJS, "juxing2");
                    }
                    // Big-car entries play in flCar and the rest in ivSvgaCar; wealth_min and the
                    // dynamic texts and images built above go along with the animation path.
                    BaisAniUtil.getInstance().playEntry(getContext(), roomImMessageBean.getWealth_min(), joinAni, bigCar ? flCar : ivSvgaCar, entryPlayer, dynamicEntity, new CompleteListener() {
                        @Override
                        public void start(){
                            // start() runs as the entry begins. The current user's own entry calls
                            // showCar for the owned mounts; another user's mount plays on flCar
                            // only when isPlayAni is on and is_new_mount is "0".
                            if(flCar == null){
                                return;
                            }
                            if (Objects.equals(UserManager.user_id, roomImMessageBean.getUid())) {
                                showCar();
                                return;
                            }
                            if (RoomManager.getInstance().isPlayAni) {
                                if ("0".equals(roomImMessageBean.getIs_new_mount())) {
                                     BaisAniUtil.getInstance().playAni(VoiceChatHeatActivity.this, 3, roomImMessageBean.getRid(), roomImMessageBean.getRres(), flCar, player);
                                }
                            }
                        }
                        @Override
                        public void complete() {
                            // complete() drops the finished head and posts ADD_USER again only if
                            // entries remain, so the queue drains one at a time. An empty queue
                            // stops here, and the next addUser restarts it.
                            if (addUs.size() == 0) return;
                            addUs.remove(0);
                            if (addUs.size() == 0) return;
                            Message msg = new Message();
                            msg.what = ADD_USER;
                            msg.arg2 = 2;
                            if (mHandler != null) {
                                mHandler.sendMessage(msg);
                            }
                        }
                    });

                } else {
                    addUs.remove(0);
                    if (addUs.size() > 0) {
                        sendEmptyMessage(ADD_USER);
                    }
                }
            } else if (COLLECT_DIA == msg.what) {
                //显示收藏弹窗
                if (RoomManager.getInstance().getmRoomBean() == null) return;
                // Posted once from initView three minutes after opening. The item is added only
                // when the room bean is loaded and not collected; changeSc cancels the message if
                // the user collects first.
                if (RoomManager.getInstance().getmRoomBean().isIs_collect()) {
                    return;//已收藏
                }
                List<RoomImMessageBean> mListMess = RoomManager.getInstance().addMess(new CollectItem(completeListener));
                messa_adapter.setData(mListMess);
                kongzhiChatRec();
            }
        }
    };
    private LinearLayoutManager linearLayoutManager;
    private SwiRcyAdapter messa_adapter;
    /**
     * Set in iniRoom: true when user_finance_role is non-empty and not "0". It is handed to
     * NewChatMoreDialog.
     */
    private boolean canLook;
    /**
     * Read from the user bean in initView and again on event 92; when true, handleBannerOtherData
     * adds the first-charge entry.
     */
    private boolean isFirstPay;
    private BottomRightCell bottomRightCell;
    private NewChatMoreDialog newChatMoreDialog;
    private EventBus eventBus;
    /**
     * isShowZhuanpan, isShowRedPacket and isShowRedStart choose the entries handleBannerOtherData
     * builds, and each place here that changes one of them calls it afterwards.
     */
    private boolean isShowZhuanpan;
    private boolean isShowRedPacket;
    private boolean isShowRedStart;
    private RoomTopCell cellRoomTop;
    private RoomBottomCell cellRoomBottom;
    private DaojishiCell cellDaojishi;
    /**
     * The receive_pearl countdown created in iniRoom; onDestroy cancels it.
     */
    private CountDownTimer countDownTimer;
    private EditText ed;
    private SVGAVideoEntity entity;
    //动画集合
    private List<RoomGiftGivingView> finalReceiveViewList;
    /**
     * Lucky-bag contents built by giftGivingLuckyBag. The animation loop finds each bag's receiver
     * in finalReceiveViewList by user id, not by index.
     */
    private List<AniLuckyBagPackageBean> finalPackageBeanList;

    @BindView(R.id.bzp)
    BaisZPan bzp;
    UserHeadImageView ivZc;
    TextView tvZcName;
    ImageView ivhostV;
    RelativeLayout llHost;

    @BindView(R.id.nv_g_iv)
    ImageView nvGIv;
    @BindView(R.id.nb_g_shou_n)
    TextView nbGShouN;


    @BindView(R.id.rl_main)
    RelativeLayout rl_main;

    @BindView(R.id.rl_gift)
    RelativeLayout rlGift;
    @BindView(R.id.rl_gbx)
    RelativeLayout rlGbx;

    @BindView(R.id.tv_hot_owner)
    TextView tvHotOwner;
    @BindView(R.id.ll_hot_owner)
    LinearLayout llHotOwner;
    @BindView(R.id.nb_g_song_n)
    TextView nbGSongN;
    TransBgWebView gameWebview;
    TransBgWebView transBgWebView;
    TransBgWebView treasureWebView;
    @BindView(R.id.tv_name_add)
    TextView tvNameAdd;

    @BindView(R.id.tv_name_add2)
    TextView tvNameAdd2;

    @BindView(R.id.pk_view)
    PKView mPkview;
    @BindView(R.id.iv_bj)
    SVGAImageView ivBj;

    @BindView(R.id.iv_setting_yd)
    ImageView ivSettingYd;
    @BindView(R.id.iv_zdl_yd)
    ImageView ivZdlYd;
    @BindView(R.id.rl_yd)
    RelativeLayout rl_yd;

    @BindView(R.id.iv_xd)
    ImageView ivXd;
    @BindView(R.id.rl_xd)
    RelativeLayout rlXd;
    @BindView(R.id.tv_xd_ksdjs)
    TextView tvXdKsdjs;

    private ImageView ivSendImage;
    private ImageView ivJd;

    private FrameLayout fls;
    private RelativeLayout rlFs;
    private TextView tvFs;

    @BindView(R.id.us_name)
    TextView usName;

    @BindView(R.id.iv_xd_4)
    ImageView ivXd4;
    @BindView(R.id.iv_xd_3)
    ImageView ivXd3;
    @BindView(R.id.iv_xd_2)
    ImageView ivXd2;
    @BindView(R.id.iv_xd_1)
    ImageView ivXd1;
    @BindView(R.id.iv_xd_z)
    ImageView ivXdZ;
    @BindView(R.id.iv_xd_y)
    ImageView ivXdY;
    @BindView(R.id.tv_xd_zb)
    TextView tvXdZb;
    @BindView(R.id.iv_host)
    ImageView ivHost;
    @BindView(R.id.iv_add_user)
    ImageView ivAddUser;
    @BindView(R.id.iv_gifts)
    ImageView ivGifts;
    @BindView(R.id.nb_num)
    TextView nbNum;
    @BindView(R.id.tv_heart_go_fix)
    TextView tvHeartGoFix;
    @BindView(R.id.iv_baoc)
    ImageView iv_baoc;
    @BindView(R.id.ll_lw_tc)
    LinearLayout llLwTc;

    @BindView(R.id.gbx_iv)
    ImageView gbxIv;
    @BindView(R.id.tv_xd_gbxd)
    TextView tvXdGbxd;

    @BindView(R.id.iv_xd_bg)
    ImageView iv_xd_bg;

    @BindView(R.id.iv_xd_d_fix)
    ImageView iv_xd_d_fix;

    @BindView(R.id.ll_xd)
    LinearLayout llXd;

    /**
     * isHeatPlay guards the star animation in playTreasureType2; isTreasurePlay is true while
     * play() is working through commonTreasureList.
     */
    boolean isHeatPlay = false;
    boolean isTreasurePlay = false;

    private boolean isPlaying = false;
    private IMChatDialog imChatDialog;
    /**
     * Shared by chat items, user dialogs and the collect item. Type 100 means the collect action;
     * any other type passes a nickname to mention in the input bar.
     */
    private CompleteListener completeListener;


    @BindView(R.id.iv_new_mess)
    ImageView ivNewMess;
    @BindView(R.id.tv_mes)
    TextView tvMes;

    @BindView(R.id.rl_nib)
    RelativeLayout rlNib;

    @BindView(R.id.iv_us_gbx)
    ImageView ivUsGbx;
    @BindView(R.id.srv_image)
    RecyclerView srvImage;

    @BindView(R.id.fl)
    FrameLayout fl;
    @BindView(R.id.fl_car)
    FrameLayout flCar;
    @BindView(R.id.iv_svga_car)
    FrameLayout ivSvgaCar;
    @BindView(R.id.iv_user)
    ImageView ivUser;

    @BindView(R.id.rl_dj)
    RelativeLayout rlDj;

    @BindView(R.id.rl_dj2)
    ConstraintLayout rlDj2;
    @BindView(R.id.rl_dj3)
    RelativeLayout rlDj3;

    @BindView(R.id.iv_level_num)
    ImageView ivLevelNum;
    @BindView(R.id.chat_user_1)
    ChatUserHeadHeatItemView chatUser1;
    @BindView(R.id.chat_user_2)
    ChatUserHeadHeatItemView chatUser2;
    @BindView(R.id.chat_user_3)
    ChatUserHeadHeatItemView chatUser3;
    @BindView(R.id.chat_user_4)
    ChatUserHeadHeatItemView chatUser4;
    @BindView(R.id.chat_user_5)
    ChatUserHeadHeatItemView chatUser5;
    @BindView(R.id.chat_user_6)
    ChatUserHeadHeatItemView chatUser6;
    @BindView(R.id.chat_user_7)
    ChatUserHeadHeatItemView chatUser7;
    @BindView(R.id.chat_user_8)
    ChatUserHeadHeatItemView chatUser8;
    /**
     * Eight seat views in layout order. Index i matches index i of the seat lists RoomManager
     * passes to refPTUsers, refGiftNum and clearGiftNum.
     */
    private List<ChatUserHeadHeatItemView> userHeadItemViews;

    private int mRoomSFtype = 0;//房间收费类型
    private String mRoomId;//房间id

    /**
     * Gifts waiting for a pop-up slot, oldest first; REMO_GIFT's slide-out callback takes them
     * from index 0.
     */
    private List<RoomImMessageBean> giftTC = new ArrayList<>();

    private Animation animationInFromBottom;
    private ObjectAnimator animator;
    //进房动画队列
    private List<RoomImMessageBean> addUs = new ArrayList<>();
    /**
     * ani1314 is true while the rlNib banner is animating, and gifts with at of 3 or more that
     * arrive meanwhile wait in mes1314.
     */
    private boolean ani1314 = false;
    private List<RoomImMessageBean> mes1314 = new ArrayList<>();
    /**
     * Index of the lucky bag now flying. 0 means no bag chain is running, and only then does
     * giftGivingLuckyBag start one.
     */
    private int tempAnCount = 0;
    //首充
    private CountDownTimer newUserFirstRechargetimer = new CountDownTimer(120 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            DialogShowUtil.getInstance().showFirstChargeDialog(getContext(), "giftdialog", getSupportFragmentManager(), new DialogShowUtil.OnFirstChargeListener() {
                @Override
                public void callback(String gift_id) {
                    LauncherActivity.goToChongZhiActivityFinal(getContext(), "1");
                }
            });
            SharedPreferenceUtil.put(getContext(), "new_user_first_entry_room", "1");
        }
    };

    /**
     * SVGA view created by showHeartAni; as_heart holds the avatar bitmaps drawn into it, which
     * are recycled when it finishes.
     */
    SVGAImageView animationView = null;
    private ArrayList<Bitmap> as_heart = new ArrayList<>();
    /**
     * Set once the pause near the end has been taken, so onStep pauses at most once per animation;
     * onFinished clears it.
     */
    private boolean isHeatPlayIng = false;
    /**
     * XD messages waiting while is_showXd is true; queueXD takes them in arrival order.
     */
    private ArrayList<RoomImMessageBean> xdList = new ArrayList<>();
    private boolean is_showXd = false;

    /**
     * Binds views, gathers the four pop-up slots and eight seat views into lists, attaches the
     * chat adapter, builds the two shared web views and completeListener, then fires the rank,
     * shortcut and red envelope requests. The add order of tc1 to tc4 and chatUser1 to chatUser8
     * fixes the indexes used everywhere else.
     */
    @Override
    protected void initView() {
        findViewById();
        animationInFromBottom = AnimationUtils.loadAnimation(getContext(),
                R.anim.slide_in_from_bottom);

        animationInFromBottom.setFillAfter(true);

        // Keeps the screen on while this window is showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // RoomManager shows dialogs through this fragment manager, as the tally-clear dialogs in
        // onViewClicked do with RoomManager.getInstance().manager.
        RoomManager.getInstance().manager = getSupportFragmentManager();
        tc_s.add(tc1);
        tc_s.add(tc2);
        tc_s.add(tc3);
        tc_s.add(tc4);
        mRoomId = getIntent().getStringExtra("room_id");
        userHeadItemViews = new ArrayList<>();
        userHeadItemViews.add(chatUser1);
        userHeadItemViews.add(chatUser2);
        userHeadItemViews.add(chatUser3);
        userHeadItemViews.add(chatUser4);
        userHeadItemViews.add(chatUser5);
        userHeadItemViews.add(chatUser6);
        userHeadItemViews.add(chatUser7);
        userHeadItemViews.add(chatUser8);

        linearLayoutManager = new LinearLayoutManager(this);
        srvImage.setLayoutManager(linearLayoutManager);
        messa_adapter = new SwiRcyAdapter();
        messa_adapter.setEmpty();
        srvImage.setAdapter(messa_adapter);
        // The RoomManager singleton keeps mChatMessgs, so any earlier messages in that list are
        // shown again here.
        if (RoomManager.getInstance().mChatMessgs.size() > 0) {
            messa_adapter.setData(RoomManager.getInstance().mChatMessgs);
        }
        imChatDialog = new IMChatDialog();
        srvImage.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                int lastItemIndex = 0;
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // Coming to rest on the last item hides the new-message arrow that
                        // kongzhiChatRec shows when new lines arrive while the list is scrolled
                        // up.
                        lastItemIndex = linearLayoutManager.findLastVisibleItemPosition();
                        if (lastItemIndex >= linearLayoutManager.getItemCount() - 1 && ivNewMess != null) {
                            ivNewMess.setVisibility(View.GONE);
                        }
                        break;
                }
            }
        });
        if (mHandler != null) {
            // 10008 is COLLECT_DIA: after 1000 × 60 × 3 = 180,000 ms the collect item is offered,
            // unless changeSc has removed the message first.
            mHandler.sendEmptyMessageDelayed(10008, 1000 * 60 * 3);
        }

        // Full-screen web view; its completion drops the oldest roomImMessageBeans entry and posts
        // 10007 (REMOVE_WEBVIEW), but only while mHandler still exists.
        transBgWebView = new TransBgWebView(getContext(), new CompleteListener() {
            @Override
            public void complete() {
                if (roomImMessageBeans.size() > 0) {
                    roomImMessageBeans.remove(0);
                }
                if (mHandler == null) {
                    return;
                }
                mHandler.sendEmptyMessage(10007);
            }
        });
        // Bottom web view for the looting URL and type "0" banners. On completion it posts itself
        // with 10009 (REMOVE_TREASURE) so the handler takes it off the content view.
        treasureWebView = new TransBgWebView(getContext(), new CompleteListener() {
            @Override
            public void complete() {
                if (mHandler == null) {
                    return;
                }
                Message msg = new Message();
                msg.obj = treasureWebView;
                msg.what = 10009;
                mHandler.sendMessage(msg);
            }
        });

        getRankList();
        completeListener = new CompleteListener() {
            @Override
            public void complete(Object type, Object value) {
                // Any type other than 100 opens the input bar with "@name " preset and the cursor
                // at the end. Type 100 sends getRoomCollect with "0", the value changeSc sends for
                // a room not yet collected, then getRoomMsgCollcet.
                if ((Integer) type != 100) {
                    String mZcName = (String) value;
                KeyboardChangeListener.openKeybord(ed, getActivity());
                rlFs.setVisibility(View.VISIBLE);
                ivJd.setVisibility(View.VISIBLE);
                ed.setFocusable(true);
                ed.setText("@" + mZcName + " ");
                ed.setSelection(ed.getText().length());
                } else {
                    LoadingDialog.show(getActivity());
                    PublicApi.getRoomCollect(RoomManager.getInstance().getmRoomBean().getRoom_id(), "0", new ResponseListener() {
                        @Override
                        public void success(Object response) {
                            PublicApi.getRoomMsgCollcet(RoomManager.getInstance().getmRoomBean().getRoom_id(), UserManager.user_id, new ResponseListener() {
                                @Override
                                public void success(Object response) {
                                    LoadingDialog.stop();
                                    // is_collect is flipped only after both requests succeed; a
                                    // failure in either just stops the loading dialog.
                                    RoomManager.getInstance().getmRoomBean().setIs_collect(!RoomManager.getInstance().getmRoomBean().isIs_collect());
                                    cellRoomTop.setRoomCollectionVisible(false);
                                    // The adapter and mChatMessgs are cut at the same index, which
                                    // holds only while the adapter shows that list in the same
                                    // order; only the first CollectItem found is removed.
                                    for (int i = 0; i < messa_adapter.getItemCount(); i++) {
                                        if (messa_adapter.getData().get(i) instanceof CollectItem) {
                                            messa_adapter.removeData(i);
                                            RoomManager.getInstance().mChatMessgs.remove(i);
                                            kongzhiChatRec();
                                            break;
                                        }
                                    }
                                }

                                @Override
                                public void error(String message) {
                                    LoadingDialog.stop();
                                }
                            });
                        }

                        @Override
                        public void error(String message) {
                            LoadingDialog.stop();
                        }
                    });
                }
            }

        };
        // Shortcuts are always requested; the red envelope request needs a room id.
        requestShortcutData();
        if (!TextUtils.isEmpty(mRoomId)) {
            requestRedData();
        }
        cellDaojishi.setRoomId(mRoomId);
        isFirstPay = UserManager.getInstance().getUserBean().isIs_first_pay();
    }

    private void findViewById() {
        bottomRightCell = findViewById(R.id.cellBottomRight);
        cellRoomBottom = findViewById(R.id.cellRoomBottom);
        cellRoomTop = findViewById(R.id.cellRoomTop);
        cellDaojishi = findViewById(R.id.cellDaojishi);
        ed = findViewById(R.id.ed);
        rlFs = findViewById(R.id.rl_fs);
        tvFs = findViewById(R.id.tv_fs);
        ivJd = findViewById(R.id.iv_jd);
        ivSendImage = findViewById(R.id.iv_send_image);
        fls = findViewById(R.id.flz);
        ivZc = findViewById(R.id.iv_zc);
        tvZcName = findViewById(R.id.tv_zc_name);
        ivhostV = findViewById(R.id.iv_v);
        llHost = findViewById(R.id.ll_name);
    }

    /**
     * Asks for page 1 of the room's wealth chart and shows the first three portraits at the top.
     * An entry with an empty portrait leaves its slot as it was, and entries past the third are
     * ignored.
     */
    private void getRankList() {
        PublicApi.getRoomSelfWealthCharts(mRoomId, 1, 0, new ResponseListener() {
            @Override
            public void success(Object response) {
                FollowRoomBanDanBean followRoomBanDanBean = (FollowRoomBanDanBean) response;
                List<UserBean> mData = followRoomBanDanBean.getList();
                for (int i = 0; i < mData.size(); i++) {
                    if (i == 0 && !Utlis.isEmp(mData.get(i).getPortrait())) {
                        cellRoomTop.setRoomRichListOne(mData.get(i).getPortrait());
                    } else if (i == 1 && !Utlis.isEmp(mData.get(i).getPortrait())) {
                        cellRoomTop.setRoomRichListTwo(mData.get(i).getPortrait());
                    } else if (i == 2 && !Utlis.isEmp(mData.get(i).getPortrait())) {
                        cellRoomTop.setRoomRichListThree(mData.get(i).getPortrait());
                    }
                }

            }

            @Override
            public void error(String message) {

            }
        });
    }

    /**
     * The shortcut row shows only when the response has a non-empty list, and the chat then
     * scrolls to its last item; an error leaves the row as it was.
     */
    private void requestShortcutData() {
        PublicApi.requestRoomShortcut(new ResponseListener() {
            @Override
            public void success(Object response) {
                RoomShortcutBean roomShortcutBean = (RoomShortcutBean) response;
                if (roomShortcutBean != null && Utlis.hasList(roomShortcutBean.getList())) {
                    cellRoomBottom.setRvShortcutData(roomShortcutBean.getList());
                    cellRoomBottom.setLlShortcutVisible(true);
                    if (srvImage != null && messa_adapter != null && messa_adapter.getItemCount() > 0) {
                        srvImage.scrollToPosition(messa_adapter.getItemCount() - 1);
                    }
                } else {
                    cellRoomBottom.setLlShortcutVisible(false);
                }
            }

            @Override
            public void error(String message) {

            }
        });
    }

    /**
     * One envelope with is_rob other than 1 is enough to turn on the red start marker, so the loop
     * stops at the first such envelope.
     */
    private void requestRedData() {
        PublicApi.getReadEnvelop(mRoomId, new ResponseListener() {
            @Override
            public void success(Object response) {
                List<RedEnvelopBean> beans = (List<RedEnvelopBean>) response;
                for (RedEnvelopBean bean : beans) {
                    if (bean.getIs_rob() != 1) {
                        isShowRedStart = true;
                        bottomRightCell.setRedpackageStart(isShowRedStart);
                        handleBannerOtherData();
                        break;
                    }
                }
            }

            @Override
            public void error(String message) {

            }

            @Override
            public void onCodeError(int code, String msg) {
            }
        });

    }

    /**
     * The audio permission comes first. Only when it is granted does RoomManager join the room,
     * with the IS_OPEN_ROOM flag and the "bundle" extra from the intent; refusal shows a hint and
     * finishes the activity.
     */
    @Override
    protected void initData() {
        new RxPermissions(this).requestEach(Manifest.permission.RECORD_AUDIO).subscribe(new Consumer<Permission>() {
            @Override
            public void accept(Permission permission) throws Exception {
                if (permission.granted) {
                    RoomManager.getInstance().initChatRoom(VoiceChatHeatActivity.this, mRoomId, getIntent().getBooleanExtra("IS_OPEN_ROOM", false), getIntent().getBundleExtra("bundle"));
                } else {
                    ToastUtils.show(getString(R.string.permission_setting_maikefeng));
                    finish();
                }
            }
        });
        // The default bus is kept so showRedStartMess can post to it and onDestroy can unregister.
        eventBus = EventBus.getDefault();
        initListener();
    }

    /**
     * 初始化
     */
    private void initListener() {
        // Tapping the background closes gameWebview, which only the ratio variant of
        // addTreasureWebView sets.
        try {
            ivBj.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (gameWebview != null) {
                        mContentView.removeView(gameWebview);
                        gameWebview = null;
                    }
                }
            });
        } catch (Exception e) {

        }


        //点击红包
        bottomRightCell.setOnClickRedPacketListener(new BottomRightCell.OnClickRedPacketListener() {
            @Override
            public void callback() {
                // Every tap opens the grab dialog, clears the red start marker and rebuilds the
                // banner entries, whether or not the marker was set.
                GrabRedEnvelope grabRedEnvelope = new GrabRedEnvelope();
                grabRedEnvelope.show(getSupportFragmentManager());
                if (isShowRedStart) {
                    isShowRedStart = false;
                }
                bottomRightCell.setRedpackageStart(isShowRedStart);
                handleBannerOtherData();
            }
        });

        //点击倒计时领取
        bottomRightCell.setOnCountDownClickListener(new BottomRightCell.OnClickCountDownistener() {
            @Override
            public void callback() {
                // The label equals linqu only after countDownTimer.onFinish has written it, so the
                // claim request goes out only once the iniRoom countdown has run out; earlier taps
                // show the room_sjhmdbyzjo toast.
                String content = bottomRightCell.getCountDownContent();
                boolean linqu = getString(R.string.linqu).equals(content);
                if (linqu) {
                    //走点击领取的接口
                    RoomBean roomBean = RoomManager.getInstance().getmRoomBean();
                    if (roomBean != null) {
                        LoadingDialog.show(getActivity());
                        PublicApi.getRecieveRoomPearl(roomBean.getRoom_id(), new ResponseListener() {
                            @Override
                            public void success(Object o) {
                                LoadingDialog.stop();
                                toast(getString(R.string.common_lqcgbdyjffdndqb));
                                bottomRightCell.setCountDownIVVisibile(false);
                                bottomRightCell.setCountDownVisible(false);
                                // "0" is the receive_pearl value that iniRoom reads as nothing
                                // left to claim.
                                RoomManager.getInstance().getmRoomBean().setReceive_pearl("0");
                            }

                            @Override
                            public void error(String msg) {
                                LoadingDialog.stop();
                            }
                        });
                    }
                } else {
                    toast(getString(R.string.room_sjhmdbyzjo));
                }
            }
        });
        cellRoomBottom.setRoomBottomListener(new RoomBottomCell.RoomBottomListener() {
            @Override
            public void callback(String type) {
                switch (type) {
                    case "1":
                        //麦克风
                        RoomManager.getInstance().changeMKF();
                        break;
                    case "2":
                        //评论
                        //打开软键盘
                        KeyboardChangeListener.openKeybord(ed, VoiceChatHeatActivity.this);
                        rlFs.setVisibility(View.VISIBLE);
                        ivJd.setVisibility(View.VISIBLE);
                        ed.setFocusable(true);
                        break;
                    case "3":
                        //表情
                        ExpListDialog fragment = new ExpListDialog();
                        fragment.show(getSupportFragmentManager());
                        break;
                    case "4":
                        //私信
                        cellRoomBottom.setIvSxRedVisible(false);
                        // A repeat tap inside NoDoubleClickUtils' window is dropped, and the
                        // dialog is shown only when not already added, so it is not added twice.
                        boolean doubleClick = NoDoubleClickUtils.isDoubleClick();
                        if (doubleClick) break;
                        if (imChatDialog != null && !imChatDialog.isAdded()) {
                            imChatDialog.show(getSupportFragmentManager());
                        }
                        break;
                    case "5":
                        RoomManager.getInstance().showPMdialog(getSupportFragmentManager());
                        break;
                    case "6":
                        //其他
                    {
                        newChatMoreDialog = new NewChatMoreDialog(new CompleteListener() {
                            @Override
                            public void complete() {
                                // An empty looting URL does nothing. Otherwise user_id and room_id
                                // are appended with '&' when the URL already has a '?', or with
                                // '?' when it has none.
                                if (Utlis.isEmp(ErBanApp.initBean.getLooting_url())) {
                                    return;
                                }
                                String url = ErBanApp.initBean.getLooting_url();
                                String newUrl;
                                if (url.contains("?")) {
                                    newUrl = ErBanApp.initBean.getLooting_url() + "&user_id=" + UserManager.user_id + "&room_id=" + mRoomId;
                                } else {
                                    newUrl = ErBanApp.initBean.getLooting_url() + "?user_id=" + UserManager.user_id + "&room_id=" + mRoomId;
                                }
                                addTreasureWebView(treasureWebView, newUrl);
                            }
                        });

                        newChatMoreDialog.setOnClickTypeListener(new NewChatMoreDialog.OnClickTypeListener() {
                            @Override
                            public void callback(String type) {
                                switch (type) {
                                    case "1":
                                        //关闭倒计时
                                        PublicApi.requestRoomHostOpenDaojishi(RoomManager.getInstance().getmRoomBean().getRoom_id(), "0", new ResponseListener() {
                                            @Override
                                            public void success(Object o) {
                                                cellDaojishi.cancelTime();
                                            }

                                            @Override
                                            public void error(String msg) {
                                                ToastUtils.show(msg);
                                            }
                                        });
                                        break;
                                }
                            }
                        });

                        // The dialog is told whether isZB is true, whether cellDaojishi is visible
                        // and canLook before it is shown.
                        newChatMoreDialog.setIs_zc(RoomManager.getInstance().isZB());
                        newChatMoreDialog.setRoomHostDaojishiStatus(cellDaojishi.getVisibility() == View.VISIBLE ? true : false);
                        newChatMoreDialog.setCanLook(canLook);
                        newChatMoreDialog.show(getSupportFragmentManager());
                    }
                    break;
                    case "7":
                        //礼物
                        RoomManager.getInstance().showGift(null, "1");
                        break;
                }
            }
        });
        cellRoomTop.setOnRoomTopCellListener(new RoomTopCell.RoomTopCellListener() {
            @Override
            public void callback(String tag) {
                switch (tag) {
                    case "1": {
                        //房间详情
                        LauncherActivity.startActivity(VoiceChatHeatActivity.this, RoomDetailActivity.class);
                    }
                    break;
                    case "3":
                        changeSc();
                        break;
                    case "4":
                    {
                        //排行榜
                        RoomBean roomBean = RoomManager.getInstance().getmRoomBean();
                        if (roomBean != null) {
                            // The third argument is true when the room's certified value is not 1.
                            LauncherActivity.goToRoomBangdanActivity(VoiceChatHeatActivity.this, roomBean.getBackground_pic(), roomBean.getCertified() != 1 ? true : false, "1");
                        }
                    }
                    break;
                    case "5":
                        RoomManager.getInstance().showChatMoreDialog(VoiceChatHeatActivity.this);
                        break;
                    case "6":
                        RoomDetailDialog roomDetailDialog = new RoomDetailDialog(1);
                        roomDetailDialog.show(getSupportFragmentManager());
                        break;
                    case "7":
                        //音乐
                        LauncherActivity.goToMyMusicActivity(VoiceChatHeatActivity.this);
                        break;
                    // Users for whom canTiRen is true go to the notice editor; others see the
                    // notice read-only, and nothing opens before the room bean loads.
                    case "8":
                    {
                        //公告
                        if (RoomManager.getInstance().canTiRen()) {
                            LauncherActivity.goToNoticeEditActivity(VoiceChatHeatActivity.this, 0);
                        } else {
                            if (RoomManager.getInstance().getmRoomBean() == null) {
                                return;
                            }
                            GongGaoShowDialog dialog = new GongGaoShowDialog(RoomManager.getInstance().getmRoomBean().getNotice(), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            });
                            dialog.setGravity(Gravity.CENTER);
                            dialog.show(getSupportFragmentManager());
                        }
                    }
                    break;
                    // Needs a user on the host seat; the dialog gets that user's id, the room id
                    // and whether the current user has music permission.
                    case "9": {
                        //粉丝团
                        if (RoomManager.getInstance().getRoomHostInfoBean() != null && RoomManager.getInstance().getRoomHostInfoBean().getUser() != null) {
                            String hostID = RoomManager.getInstance().getRoomHostInfoBean().getUser().getUser_id();
                            boolean mOn = RoomManager.getInstance().isMeOnMicForMusicPermission();
                            FanClubDialog sd_fans = new FanClubDialog(mOn,hostID, mRoomId);
                            sd_fans.show(getSupportFragmentManager());
                        }
                    }
                    break;
                }
            }
        });
    }

    /**
     * 房间主持
     *
     * @param roomHostInfo
     * @param mRoomBean
     */
    @Override
    public void refHost(RoomHostInfoBean roomHostInfo, RoomBean mRoomBean) {
        // Called by RoomManager when the host seat changes. An empty seat shows the placeholder,
        // clears the seat's gifts, calls beginDJS when the room has a close timestamp and clears
        // seat selection marks. An occupied seat shows the user; when that user is the current
        // one, seats chosen in xdUserIds get marked.
        if (ivZc == null) {
            return;
        }
        ivZc.setHostInfoBeans(roomHostInfo);
        if (roomHostInfo.getUser() == null) {
            // 房主简介
            ivZc.setUser_imag(R.drawable.room_jhs_heat);
            tvZcName.setText("");
            roomHostInfo.setGift(null);
            roomHostInfo.setPeal_gift(null);
            if (mRoomBean.getClose_timestamp() != 0) {
                RoomManager.getInstance().beginDJS();
            }
            ivhostV.setVisibility(View.GONE);
            refSelectStatusForHost();
        } else {
            // 房主简介
            ivZc.setUser_imag(roomHostInfo.getUser());
            tvZcName.setText(roomHostInfo.getUser().getNick_name());
            // 认证的显示
            if (roomHostInfo.getUser().getV() == 1) {
                ivhostV.setVisibility(View.GONE);
            } else {
                ivhostV.setVisibility(View.GONE);
            }
            if (Objects.equals(UserManager.user_id, roomHostInfo.getUser().getUser_id())) {
                refRoomIsSeclect();
            } else {
                refSelectStatusForHost();
            }
        }

        //房间音乐按钮的显示
        if (RoomManager.getInstance().isMeOnMicForMusicPermission()) {
            cellRoomTop.setRoomMusicTagVisible(true);
        } else {
            cellRoomTop.setRoomMusicTagVisible(false);
        }

        // 房主礼物
        final RoomHostInfoBean.JBGiftBean giftBean = roomHostInfo.getGift();
        // The gift badge listener is rebuilt on each refresh and keeps the bean from that refresh,
        // so a tap shows the latest gift.
        ivZc.setGiftJb(giftBean, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showJBGIft(giftBean, roomHostInfo);
            }
        });

//        房主下麦房主的背景
        if (roomHostInfo.getUser() == null) {
            ivZc.iv_wave.stop();
        }

        // 房主声浪消失
        if (!roomHostInfo.isVolume() && roomHostInfo.getUser() != null) {
            // Closed only when a user sits on the host seat with volume off; an empty seat or a
            // user with volume shows the open state.
            ivZc.closeMKF(false);
        } else {
            ivZc.openMKF();
        }

        // The send-image button shows only for users who pass canTiRen in rooms with business_type
        // 1.
        if (RoomManager.getInstance().canTiRen() && RoomManager.getInstance().getmRoomBean().getBusiness_type() == 1) {
            ivSendImage.setVisibility(View.VISIBLE);
        } else {
            ivSendImage.setVisibility(View.GONE);
        }
    }

    /**
     * 主持人网络状态
     *
     * @param roomMessageBean
     */
    @Override
    public void voiceEventnetWorkQuality(RoomMessageBean roomMessageBean) {
        // "1" and "2" show the green icon, "3" orange, "4" to "6" red, and "0" hides both text and
        // icon. Any other value leaves both visible with the previous icon and colour.
        String status = (String) roomMessageBean.getO();
        cellRoomTop.setRoomNetQualityTextVisible(true);
        cellRoomTop.setRoomNetQualityImageVisible(true);
        switch (status) {
            case "0":
                //代表该网络质量为无法探测或者网络断开
                cellRoomTop.setRoomNetQualityTextVisible(false);
                cellRoomTop.setRoomNetQualityImageVisible(false);
                break;
            case "1":
            case "2":
                //代表该用户的网络质量很好
            {
                cellRoomTop.setRoomNetQualityImage(R.drawable.net_good);
                cellRoomTop.setRoomNetQualityTextColor(0xff4aff76);
            }
            break;
            case "3": {
                cellRoomTop.setRoomNetQualityImage(R.drawable.net_yiban);
                cellRoomTop.setRoomNetQualityTextColor(0xffffa428);
            }
            break;
            case "4":
            case "5":
            case "6": {
                cellRoomTop.setRoomNetQualityImage(R.drawable.net_bad);
                cellRoomTop.setRoomNetQualityTextColor(0xffff0e0e);
            }
            break;
        }
    }

    /**
     * 网络延迟
     *
     * @param roomMessageBean
     */
    @Override
    public void voiceEventnetAudioStats(RoomMessageBean roomMessageBean) {
        // The delay string gets an "ms" suffix, so "85" is shown as "85ms".
        String delay = (String) roomMessageBean.getO();
        cellRoomTop.setRoomNetQualityText(delay + "ms");
    }

    @Override
    public void showXDChose(ArrayList<HeartMoShiBean.SelectDataBean> selectDataBeanArrayList, ArrayList<RoomHostInfoBean> hostInfoBeanArrayList) {
        // Only the user on the host seat sees the selection popup. An empty list, an empty host
        // seat or another user on it shows nothing.
        if (selectDataBeanArrayList == null || selectDataBeanArrayList.size() == 0) {
            return;
        }
        RoomHostInfoBean roomHostInfoBean = RoomManager.getInstance().getRoomHostInfoBean();
        if (roomHostInfoBean.getUser() == null) {
            return;
        }
        String user_id = RoomManager.getInstance().getRoomHostInfoBean().getUser().getUser_id();
        if (!user_id.equals(UserManager.user_id)) {
            return;
        }
        RoomXingDongSelectPopWin xingDongSelectPopWin = new RoomXingDongSelectPopWin(getContext(), selectDataBeanArrayList);
        xingDongSelectPopWin.setBackgroundColor(Color.TRANSPARENT);
        xingDongSelectPopWin.setPopupGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        xingDongSelectPopWin.showPopupWindow(iv_xd_d_fix);
    }

    @Override
    public void showGuiBIngxi(RoomImMessageBean.MaxSendTallyDataBean maxSendTallyDataBean) {
        // A null bean shows the empty badge and clears the sender image. The click listeners in
        // both branches do nothing.
        if (maxSendTallyDataBean == null) {
            gbxIv.setImageResource(R.drawable.xd_gbx_w);
            ivUsGbx.setImageResource(R.color.color_00000000);
            rlGbx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        } else {
            gbxIv.setImageResource(R.drawable.xd_gbx_y);
            rlGbx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            GlideUtil.getInstance().loadCircleImage(getContext(), ivUsGbx, maxSendTallyDataBean.getImage());
        }
    }

    /**
     * 房间麦克风的展示
     *
     * @param opMic
     * @param canOpenMax
     */
    @Override
    public void ptmivMkfChange(boolean opMic, boolean canOpenMax) {
        // Three icons: open, closed by the user when canOpenMax is true, or closed without the
        // right to reopen.
        if (opMic) {
            // 开麦克风
            cellRoomBottom.setIvMkfResource(R.drawable.room_mkf);
        } else {
            //关闭麦克风
            if (canOpenMax) {
                cellRoomBottom.setIvMkfResource(R.drawable.room_mkfgb);
            } else {
                cellRoomBottom.setIvMkfResource(R.drawable.zhubo_close_damkf);
            }
        }
    }

    /**
     * 主持的麦克风展示
     *
     * @param opMic
     */
    @Override
    public void zcmivMkfChange(boolean opMic) {
        if (opMic) {
            // 开麦克风
            cellRoomBottom.setIvMkfResource(R.drawable.room_mkf);
        } else {
            //关闭麦克风
            cellRoomBottom.setIvMkfResource(R.drawable.room_mkfgb);
        }
    }

    /**
     * 融云的消息
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void imRongEven(io.rong.imlib.model.Message event) {
        // Only incoming private messages, whose direction is not SEND, light the red dot, and only
        // while the private chat dialog is not added.
        switch (event.getConversationType()) {
            case PRIVATE:
                if (event.getMessageDirection().getValue() != io.rong.imlib.model.Message.MessageDirection.SEND.getValue()) {
                    if (!imChatDialog.isAdded()) {
                        //代表接收到的消息
                        cellRoomBottom.setIvSxRedVisible(true);
                    }
                }
                break;
        }
    }

    /**
     * eventBus 消息
     *
     * @param mesBean
     */
    @Override
    protected void mainEven(MessageBean mesBean) {
        // Codes handled: 19 closes this room when the id matches; 80 and 76 clear the red start
        // marker, and 76 also opens the grab dialog; 39 re-evaluates the red packet entry; 92
        // rereads the first-pay flag; 40 shows a rank-up view on flCar that is removed when
        // tapped; 75 shows bzp.
        switch (mesBean.getMes_code()) {
            case 19: {
                String room_id = (String) mesBean.getBean();
                if (room_id.equals(mRoomId)) {
                    finish();
                    return;
                }
            }
            break;
            case 80: {
                if (isShowRedStart) {
                    isShowRedStart = false;
                    bottomRightCell.setRedpackageStart(isShowRedStart);
                    handleBannerOtherData();
                }
            }
            break;
            case 76:
                //领取红包成功
            {
                GrabRedEnvelope grabRedEnvelope = new GrabRedEnvelope();
                grabRedEnvelope.show(getSupportFragmentManager());
                if (isShowRedStart) {
                    isShowRedStart = false;
                    bottomRightCell.setRedpackageStart(isShowRedStart);
                    handleBannerOtherData();
                }
            }
            break;
            case 39:
                if ("1".equals(ErBanApp.initBean.getRed_packet_status()) && RoomManager.getInstance().getmRoomBean().getBusiness_type() == 1) {
                    isShowRedPacket = true;
                    handleBannerOtherData();
                    bottomRightCell.setRedPacketVisible(isShowRedPacket);
                } else {
                    isShowRedPacket = false;
                    handleBannerOtherData();
                    bottomRightCell.setRedPacketVisible(isShowRedPacket);
                }
                break;
            case 92:
                isFirstPay = UserManager.getInstance().getUserBean().isIs_first_pay();
                handleBannerOtherData();
                break;
            case 40: {
                // 等级提升的提示
                IMbean mbean = ((CustomizeMessage) mesBean.getBean()).getmContent();
                // A rank name equal to common_lvdengjizero shows nothing. Rank types 1 and 2 pick
                // the label; any other type leaves it null, which string concatenation writes as
                // "null".
                if (getString(R.string.common_lvdengjizero).equals(mbean.getRn())) {
                    return;
                }
                int rankType = mbean.getType();
                String rankName;
                if (rankType == 1) {
                    rankName = getString(R.string.caifudengji);
                } else if (rankType == 2) {
                    rankName = getString(R.string.homepage_ranking_meili);
                } else {
                    rankName = null;
                }
                String rankText = "<font color=#FFFFFF>" + getString(R.string.yours) + rankName
                        + getString(R.string.rank_up_to) + "</font><font color=#E0FF5A  >" + mbean.getRn()
                        + "</font>";
                final RoomUpRankView roomUpRankView = new RoomUpRankView(getContext(), mbean.getImage(), rankText);
                roomUpRankView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        flCar.removeView(roomUpRankView);
                    }
                });
                flCar.addView(roomUpRankView);
            }
            break;
            case 75:
                bzp.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first hides bzp when it is visible; only the next press runs the normal back
        // handling.
        if (bzp.getVisibility() == View.VISIBLE) {
            bzp.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onlineUserVoiceOn_Off(RoomHostInfoBean HostInfoBean, String user_id, boolean isVoiceOn) {
        // Each speaker event first forces the wave off on seats that are empty or muted, then
        // turns it on or off on the seat whose user id matches. A seat needs isVolume to match,
        // and isVolume and isVolume_self both on to escape the forced off.
        if (ivZc == null) {
            return;
        }
        if (HostInfoBean.getUser() == null || !HostInfoBean.isVolume()) {
            ivZc.waveVis(false);
        }
        if (HostInfoBean.getUser() != null && user_id.equals(HostInfoBean.getUser().getUser_id())) {
            ivZc.waveVis(isVoiceOn);
        }
        for (ChatUserHeadHeatItemView itemView : userHeadItemViews) {
            if (itemView.HostInfoBeans == null) {
                continue;
            }
            if (itemView.HostInfoBeans.getUser() == null || !itemView.HostInfoBeans.isVolume() || !itemView.HostInfoBeans.isVolume_self()) {
                itemView.headImageView.waveVis(false);
            }
            if (itemView.HostInfoBeans.getUser() != null && user_id.equals(itemView.HostInfoBeans.getUser().getUser_id())&&itemView.HostInfoBeans.isVolume()) {
                itemView.headImageView.waveVis(isVoiceOn);
            }

        }
    }

    public void showXDpaim(int startIndex, int endInt, ArrayList<RoomHostInfoBean> roomHostInfoBeanArrayList,
                           AniUtil.OnAniUtilLister onAniUtilLister1, AniUtil.OnAniUtilLister onAniUtilLister2, AniUtil.OnAniUtilLister onAniUtilLister3) {

        // Both indexes must point at occupied entries of roomHostInfoBeanArrayList and at existing
        // seat views; queueXD calls this only after finding both users.
        AniUtil.showXdUser(getContext(),
                userHeadItemViews.get(startIndex).headImageView.getUser_imag(),

                userHeadItemViews.get(endInt).headImageView.getUser_imag(),
                rlXd, ivXdZ,ivXdY, ivXd, iv_xd_bg,
                roomHostInfoBeanArrayList.get(startIndex).getUser().gethead(),
                roomHostInfoBeanArrayList.get(endInt).getUser().gethead(),
                onAniUtilLister1,onAniUtilLister2,onAniUtilLister3

        );



    }

    /**
     * Fills the gift overlay. Tapping the sender's name or image opens that user's dialog unless
     * it is the current user, and any tap hides the overlay.
     */
    private void showJBGIft(RoomHostInfoBean.JBGiftBean giftBean, RoomHostInfoBean bean) {
        rlGift.setVisibility(View.VISIBLE);
        GlideUtil.getInstance().loadImage(getContext(), ivGifts, giftBean.getGift_jb_image());
        GlideUtil.getInstance().loadCircleImage(getContext(), ivUser, giftBean.getUser_image());
        usName.setText(giftBean.getUser_nickname());
        tvMes.setText(String.format(getString(R.string.songde_), giftBean.getGift_jb_name() + "*" + giftBean.getNum()));

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!UserManager.user_id.equals(giftBean.getUser_id())) {
                    RoomManager.getInstance().showUserDialog(giftBean.getUser_id(), bean.getMicrophone_id() + "", UserManager.user_id,
                            bean.isVolume(), VoiceChatHeatActivity.this, completeListener);

                }
                rlGift.setVisibility(View.GONE);
            }
        };

        usName.setOnClickListener(onClickListener);
        ivUser.setOnClickListener(onClickListener);
        rlGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rlGift.setVisibility(View.GONE);
            }
        });

    }

    @Override
    public void showCar() {
        // Every owned attire with goods_type 2 and is_new_mount "0" goes to playAni on flCar;
        // there is no break, so several matches are all passed on.
        for (DiyMallBean.DiyItemBean itemBean : UserManager.getInstance().getUserBean().getAttires()) {
            if (itemBean.getGoods_type() == 2) {
                if ("0".equals(itemBean.getIs_new_mount())) {
                    BaisAniUtil.getInstance().playAni(VoiceChatHeatActivity.this, 3, itemBean.getGoods_id() + "", itemBean.getAnimate_resource(), flCar, player);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Unless isPlaying is set, each resume asks RoomManager whether the room is still playing
        // with the stored agora token, and a failure closes the activity.
        if(!isPlaying){
            if(mRoomId!=null) {
                if (RoomManager.getInstance().getmRoomBean() != null) {
                    RoomManager.getInstance().isPlayIngRoom(mRoomId, RoomManager.getInstance().getmRoomBean().getAgora_token(), new DoingThingsListener() {
                        @Override
                        public void succes() {
                        }

                        @Override
                        public void fail() {
                            finish();
                        }

                        @Override
                        public void dos() {
                        }
                    });
                }
            }
        }

        // Banner scrolling follows the lifecycle: onStart and onStop start and stop one banner,
        // onResume and onPause the convenient banner.
        if(bottomRightCell != null){
            bottomRightCell.setConvenientBannerStart();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if(bottomRightCell != null){
            bottomRightCell.setBannerStart();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(bottomRightCell != null){
            bottomRightCell.setConvenientBannerStop();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if(bottomRightCell != null){
            bottomRightCell.setBannerStop();
        }
    }

    private void add1314GiftAni(RoomImMessageBean bean) {
        // Gifts with at of 3 or more play one at a time in rlNib; while one plays, later ones wait
        // in mes1314.
        if (ani1314) {
            mes1314.add(bean);
        } else {
            show1314GiftAni(bean);
        }
    }

    private void show1314GiftAni(RoomImMessageBean bean2) {
        // The first tu entry supplies the receiver name, so the bean needs at least one receiver.
        ani1314 = true;
        RoomImMessageBean.TuBean bean = bean2.getTu().get(0);

        if(nbGShouN==null){
            return;
        }
        nbGSongN.setText(bean2.getFnn());
        nbGShouN.setText(bean.getNn());
        nbNum.setText(bean2.getGc() + "");
        nvGIv.setImageResource(R.color.color_00000000);
        // The gift list is chosen by whether k is "20004". The image loads from each entry whose
        // id matches gid, and the view stays transparent when none does.
        List<GiftListBean.ListBean> listbeans =
                ErBanApp.instance.getGiftListbean(bean2.getK().equals("20004")).getList();
        for (int i = 0; i < listbeans.size(); i++) {
            if (bean2.getGid().equals(listbeans.get(i).getGift_id() + "")) {
                GlideUtil.getInstance().loadImage(this, nvGIv, listbeans.get(i).getImage());
            }
        }
        rlNib.setVisibility(View.VISIBLE);
        AniUtil.niuBiGiftAni(rlNib, nbNum, new AniUtil.OnAniUtilLister() {
            @Override
            public void onAniEnd() {
                // play the next queued gift animation, if any
                if (mes1314.size() > 0) {
                    RoomImMessageBean next = mes1314.remove(0);
                    show1314GiftAni(next);
                } else {
                    ani1314 = false;
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Timers, cellDaojishi and bzp are stopped before super.onDestroy. After it, pending
        // handler messages are dropped and mHandler is nulled, which the completion listeners
        // check before posting.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        newUserFirstRechargetimer.cancel();
        if(cellDaojishi!=null){
            cellDaojishi.cancelTime();
        }
        bzp.onDis();

        if (newChatMoreDialog != null && newChatMoreDialog.isVisible()) {
            newChatMoreDialog.dismiss();
        }

        super.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
        // The bus field is cleared only when this activity was registered.
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
            eventBus = null;
        }
        if (animator != null) {
            animator.cancel();
            animator = null;
        }

        for (ChatUserHeadHeatItemView itemView : userHeadItemViews) {
            UserHeadImageView userHeadImageView = itemView.findView(R.id.ushiv);
            if (userHeadImageView.getIvSvga() != null) {
                userHeadImageView.getIvSvga().stopAnimation();
                userHeadImageView.getIvSvga().clearAnimation();
            }
        }

        if (ivZc != null&&ivZc.getIvSvga() != null) {
            ivZc.getIvSvga().stopAnimation();
            ivZc.getIvSvga().clearAnimation();
        }

        // The shared video gift player is fetched from BaisAniUtil's singleton and released when
        // it exists.
        VideoGiftView videoGiftView = BaisAniUtil.getInstance().getVideoGiftView();
        if(videoGiftView!=null){
            videoGiftView.releasePlayerController();
        }
    }

    @Override
    public void refXinDon(int state) {
        // Resets the three step images and three labels to the default look, then lights them by
        // state: 0 highlights tvXdZb, 1 ivXd2 and tvXdKsdjs, 2 ivXd2 to ivXd4 and tvXdGbxd. Any
        // other state stays at the default. The state is stored in Constant.VOICE_CHAT_HEAT_STATUS
        // and passed to setHeartClick.
        ivXd2.setImageResource(R.drawable.xd_c);
        ivXd3.setImageResource(R.drawable.xd_c);
        ivXd4.setImageResource(R.drawable.xd_c);
        tvXdKsdjs.setBackgroundResource(R.drawable.shape_16000_8);
        tvXdZb.setBackgroundResource(R.drawable.shape_16000_8);
        tvXdGbxd.setBackgroundResource(R.drawable.shape_16000_8);
        Constant.VOICE_CHAT_HEAT_STATUS = state;
        setHeartClick(state);
        //设置 心动连炫用户背景
        if ("en-US".equals(ErBanApp.instance.getLanguageType())) {
            tvHeartGoFix.setBackground(ContextCompat.getDrawable(tvHeartGoFix.getContext(), R.drawable.heart_bottom_tx_bg_fix_english));
        } else {
            tvHeartGoFix.setBackground(ContextCompat.getDrawable(tvHeartGoFix.getContext(), R.drawable.heart_bottom_tx_bg_fix));
        }

        switch (state) {
            case 0:
                tvXdZb.setBackgroundResource(R.drawable.shape_ff6199_100);
                tvHeartGoFix.setText(getString(R.string.ziwojieshao));

                break;
            case 1:
                ivXd2.setImageResource(R.color.white);
                tvXdKsdjs.setBackgroundResource(R.drawable.shape_ff6199_100);
                tvHeartGoFix.setText(getString(R.string.xindongxuanze));
                break;
            case 2:
                ivXd2.setImageResource(R.color.white);
                ivXd3.setImageResource(R.color.white);
                ivXd4.setImageResource(R.color.white);
                tvXdGbxd.setBackgroundResource(R.drawable.shape_ff6199_100);
                tvHeartGoFix.setText(getString(R.string.gongbuxindon));
                break;
        }

    }

    @Override
    public void refXinDonMess(long time) {
        // Milliseconds become minutes and seconds: 125,000 ms is 125 s, so f = 2 and m = 5 are
        // passed to the format string.
        time = time / 1000;
        int f = (int) (time / 60);
        int m = (int) (time % 60);
        if (tvXdKsdjs == null) {
            return;
        }
        tvXdKsdjs.setText(String.format(getString(R.string.xindongxuanzhe_), f, m));
    }

    @Override
    public void clearGiftNum(ArrayList<RoomHostInfoBean> bean) {
        // bean needs one entry per seat view, eight in all, because index i reads bean.get(i).
        // Occupied seats show a heart of 0 and empty ones hide it.
        for (int i = 0; i < userHeadItemViews.size(); i++) {
            ChatUserHeadHeatItemView itemView = userHeadItemViews.get(i);
            itemView.headImageView.setiv_xd_live(-1);
            itemView.headImageView.setCharmIcon(0);
            itemView.headImageView.setHeart(0, bean.get(i).getUser() != null);
        }
        ivZc.setHeartForHost(0, RoomManager.getInstance().getRoomHostInfoBean().getUser() != null);
        setHeart(0, true, llHotOwner, tvHotOwner);
    }

    @Override
    public void closeGiftNum( ArrayList<RoomHostInfoBean> roomHostInfoBeans) {
        // Hides the hearts of every seat, the host seat and the owner row, and clears the badges;
        // the argument is not read.
        for (int i = 0; i < userHeadItemViews.size(); i++) {
            ChatUserHeadHeatItemView itemView = userHeadItemViews.get(i);
            itemView.headImageView.setiv_xd_live(-1);
            itemView.headImageView.setHeart(0, false);
        }

        ivZc.setHeartForHost(0, false);
        setHeart(0, false, llHotOwner, tvHotOwner);
    }

    @Override
    public void refHostGiftNum(List<RoomTallyInfo.TallyDataBean> dataBeans) {
        // The host-seat heart is hidden when the seat is empty or tallying is off (opened 0).
        // Otherwise it shows that user's value from dataBeans, or 0 when the user has no entry.
        UserBean userBean = RoomManager.getInstance().getRoomHostInfoBean().getUser();
        if (userBean == null) {
            ivZc.setHeartForHost(0, false);
            return;
        }
        if (0 == RoomManager.getInstance().getmRoomBean().getRoomTallyInfo().getOpened()) {
            ivZc.setHeartForHost(0, false);
            return;
        }

        for (RoomTallyInfo.TallyDataBean dataBean : dataBeans) {
            if (dataBean.getUser_id().equals(RoomManager.getInstance().getRoomHostInfoBean().getUser().getUser_id())) {
                ivZc.setHeartForHost(dataBean.getVal(), RoomManager.getInstance().getRoomHostInfoBean().getUser() != null);
                return;
            }
        }

        ivZc.setHeartForHost(0, RoomManager.getInstance().getRoomHostInfoBean().getUser() != null);
    }

    @Override
    public void refOwnerGiftNum(List<RoomTallyInfo.TallyDataBean> dataBeans) {
        // Matches the room-bean host's id in the tally list. With no entry the row shows 0, and
        // the row stays visible either way.
        for (RoomTallyInfo.TallyDataBean dataBean : dataBeans) {
            if (dataBean.getUser_id().equals(RoomManager.getInstance().getmRoomBean().getHost().getUser_id())) {
                setHeart(dataBean.getVal(), true, llHotOwner, tvHotOwner);
                return;
            }
        }
        setHeart(0, true, llHotOwner, tvHotOwner);

    }

    @Override
    public void refGiftNum(List<RoomTallyInfo.TallyDataBean> tallyList, ArrayList<RoomHostInfoBean> roomMicroList) {
        // Each seat shows its user's tally value, or 0 when the user has no entry; while tallying
        // is off every heart is hidden. roomMicroList must cover all eight seats by index.
        for (int i = 0; i < userHeadItemViews.size(); i++) {
            ChatUserHeadHeatItemView headHeatItemView = userHeadItemViews.get(i);
            if (RoomManager.getInstance().getmRoomBean().getRoomTallyInfo().getOpened() == 0) {
                headHeatItemView.headImageView.setHeart(0,false );
                continue;
            }
            if( roomMicroList.get( i ).getUser()!=null ){
                boolean found = false;
                for (RoomTallyInfo.TallyDataBean tallyBean : tallyList) {
                    if (tallyBean.getUser_id().equals(roomMicroList.get(i).getUser().getUser_id())) {
                        headHeatItemView.headImageView.setHeart( tallyBean.getVal() ,roomMicroList.get( i ).getUser()!=null);
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    headHeatItemView.headImageView.setHeart(0,roomMicroList.get( i ).getUser()!=null);
                }
            }else{
                headHeatItemView.headImageView.setHeart(0,roomMicroList.get( i ).getUser()!=null);
            }
        }
        // With onlineNum below 2, every seat's charm icon is cleared.
        if(RoomManager.getInstance().onlineNum()<2){
            for (int i = 0; i < userHeadItemViews.size(); i++) {
                userHeadItemViews.get(i).headImageView.setCharmIcon(0);
            }
        }

        // The per-group leader ids and badge codes in RoomManager are reset before the scan, so a
        // group with no leader ends with an empty id and code 0.
        RoomManager.getInstance().heart_us_type_nan_id = "";
        RoomManager.getInstance().heart_us_type_nv_id = "";
        RoomManager.getInstance().heart_us_type_nv = 0;
        RoomManager.getInstance().heart_us_type_nan = 0;

        long max_nan = 0;
        int max_man_pos = -1;
        boolean max_nan_fas = false;
        long max_nv = 0;
        int max_nv_pos = -1;
        boolean max_nv_fas = false;
        for (int i = 0; i < userHeadItemViews.size(); i++) {
            ChatUserHeadHeatItemView headHeatItemView = userHeadItemViews.get(i);
            headHeatItemView.headImageView.setiv_xd_live(-1);
            RoomHostInfoBean roomHostInfoBean = roomMicroList.get( i );
            
            // the first two seats of every four are one side, the other two the other side
            if ( i%4 < 2) {
                // A seat equal to the current maximum cancels the lead, so a tie at the top gives
                // no badge; a larger value takes the lead again. Example: seats 0, 1, 4, 5 at
                // 1500, 1500, 2000, 0 give a lead at seat 0, no lead after seat 1, and a kept lead
                // at seat 4. The leader id is written on each new maximum and a later tie does not
                // clear it.
                if (max_nan == headHeatItemView.headImageView.microBean) {
                    max_nan_fas = false;
                }else if (max_nan < headHeatItemView.headImageView.microBean) {
                    max_nan = headHeatItemView.headImageView.microBean;
                    max_man_pos = i;
                    max_nan_fas = true;
                    if(roomHostInfoBean.getUser() != null){
                        RoomManager.getInstance().heart_us_type_nan_id = roomHostInfoBean.getUser().getUser_id();
                    }
                }
            }else{
                if (max_nv == headHeatItemView.headImageView.microBean) {
                    max_nv_fas = false;
                }else if (max_nv < headHeatItemView.headImageView.microBean) {
                    max_nv = headHeatItemView.headImageView.microBean;
                    max_nv_pos = i;
                    max_nv_fas = true;
                    if(roomHostInfoBean.getUser() != null){
                        RoomManager.getInstance().heart_us_type_nv_id = roomHostInfoBean.getUser().getUser_id();
                    }
                }
            }
        }
        // Badges show only when heart_opened is 1: 52,000 and up is level 3, 10,000 to 51,999
        // level 2, 1,000 to 9,999 level 1, below that none. Example: a lead of 12,345 gets the
        // level 2 frame and code 2. The second group uses codes 4 to 6, the same ones heartHatType
        // maps.
        if(RoomManager.getInstance().getmRoomBean()!= null ){
            if(RoomManager.getInstance().getmRoomBean().getHeart_opened() == 1) {
                if (max_man_pos != -1 && max_nan_fas) {
                    if (max_nan >= 52_000) {
                        userHeadItemViews.get(max_man_pos).headImageView.setiv_xd_live(R.drawable.xd_live_3_nan);
                        RoomManager.getInstance().heart_us_type_nan = 3;
                    } else if (max_nan >= 10_000) {
                        userHeadItemViews.get(max_man_pos).headImageView.setiv_xd_live(R.drawable.xd_live_2_nan);
                        RoomManager.getInstance().heart_us_type_nan = 2;
                    } else if (max_nan >= 1_000) {
                        userHeadItemViews.get(max_man_pos).headImageView.setiv_xd_live(R.drawable.xd_live_1_nan);
                        RoomManager.getInstance().heart_us_type_nan = 1;
                    }
                }
                if (max_nv_pos != -1 && max_nv_fas) {
                    if (max_nv >= 52_000) {
                        userHeadItemViews.get(max_nv_pos).headImageView.setiv_xd_live(R.drawable.xd_live_3_nv);
                        RoomManager.getInstance().heart_us_type_nv = 6;
                    } else if (max_nv >= 10_000) {
                        userHeadItemViews.get(max_nv_pos).headImageView.setiv_xd_live(R.drawable.xd_live_2_nv);
                        RoomManager.getInstance().heart_us_type_nv = 5;
                    } else if (max_nv >= 1_000) {
                        userHeadItemViews.get(max_nv_pos).headImageView.setiv_xd_live(R.drawable.xd_live_1_nv);
                        RoomManager.getInstance().heart_us_type_nv = 4;
                    }
                }
            }

        }

    }

    @OnClick({2131297450, 2131300372, 2131300371, 2131300374, 2131297663, 2131298874, 2131297750, 2131297888,
            2131298119, 2131297886, 2131299866, 2131297614, 2131297591, 2131297748, 2131298065, 2131297594, 2131298066,
            2131297802})
    public void onViewClicked(View view) {
        // Every bound click is ignored until RoomManager has a host seat bean.
        if(RoomManager.getInstance().getRoomHostInfoBean() ==null){ 
         return;
        }
        switch (view.getId()) {
            case R.id.iv_to_bullet :
                getBulletData();
                break;
            case R.id.tv_fs:
                // Empty text sends nothing and keeps the bar open. The account call runs first,
                // and ed's text is read when it answers; the fall-through below closes the bar and
                // keyboard at once.
                if( Utlis.isEmp( ed.getText().toString() ) ){
                    return;
                }
                PublicApi.getAccountInit(new ResponseListener() {
                    @Override
                    public void success(Object o) {
                        ShareBindBean bindBean = (ShareBindBean) o;
                        RoomManager.getInstance().sendText_message(ed.getText().toString());
                        ed.setText("");
                    }
                    @Override
                    public void error(String s) {
                        ToastUtils.show(s);
                    }
                });
                // after sending, the input bar is closed as well
            case R.id.iv_jd:
                rlFs.setVisibility(View.GONE);
                ivJd.setVisibility(View.GONE);
                KeyboardChangeListener.closeKeybord( ed, VoiceChatHeatActivity.this );
                break;
            case R.id.iv_send_image:
                rlFs.setVisibility(View.GONE);
                ivJd.setVisibility(View.GONE);
                KeyboardChangeListener.closeKeybord( ed,getContext() );
                LauncherActivity.startActivity(getContext(), RoomAlbumActivity.class);
                break;
            case R.id.iv_setting_yd:
                rl_yd.setVisibility(View.GONE);
                // the guide closes, then the host action runs
            case R.id.iv_zc:
                RoomManager.getInstance().clickHost(VoiceChatHeatActivity.this, completeListener);
                break;
            case R.id.iv_zdl_yd:
                rl_yd.setVisibility(View.GONE);
                break;
            case R.id.iv_host:
                RoomManager.getInstance().showUserDialog(RoomManager.getInstance().getmRoomBean().getHost().getUser_id(), completeListener);
                break;
            case R.id.iv_new_mess:
                srvImage.scrollToPosition( messa_adapter.getItemCount()-1 );
                ivNewMess.setVisibility(View.GONE );
                break;
            case R.id.iv_heart_info_fix:
                new TuanzInfoDialog().show(getSupportFragmentManager());
                break;
            case R.id.ll_hot:
                // Clearing the tally needs a user on the host seat and canTiRen, and that user's
                // id is sent.
                if (RoomManager.getInstance().getRoomHostInfoBean().getUser() != null && RoomManager.getInstance().canTiRen()) {
                    BaseSystemTitleDialog baseSystemTitleDialog = new BaseSystemTitleDialog();
                    baseSystemTitleDialog.setCon( getString(R.string.room_qrqkdqsj));
                    baseSystemTitleDialog.setzClick(getContext().getString(R.string.logon_actionbar_qx), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            baseSystemTitleDialog.dismiss();
                        }
                    });
                    baseSystemTitleDialog.setyClick(getContext().getString(R.string.logon_button_qd), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            PublicApi.getRoomTallyReset(RoomManager.getInstance().getmRoomBean().getRoom_id(), RoomManager.getInstance().getRoomHostInfoBean().getUser().getUser_id(), new ResponseListener() {
                                @Override
                                public void error(String error) {
                                    
                                }

                                @Override
                                public void success(Object data2) {
                                    ToastUtils.show( getContext().getString(R.string.qingchuchenggong) );
                                    baseSystemTitleDialog.dismiss();
                                }
                            });
                        }
                    });
                    baseSystemTitleDialog.show(RoomManager.getInstance().manager);
                }
                break;
            case R.id.ll_hot_owner:
                // The same confirmation, but it sends the room-bean host's id and needs only that
                // id to be non-empty and canTiRen.
                if (!Utlis.isEmp(RoomManager.getInstance().getmRoomBean().getHost().getUser_id()) && RoomManager.getInstance().canTiRen()) {
                    BaseSystemTitleDialog baseSystemTitleDialog = new BaseSystemTitleDialog();
                    baseSystemTitleDialog.setCon(getString(R.string.room_qrqkdqsj));
                    baseSystemTitleDialog.setzClick(getContext().getString(R.string.logon_actionbar_qx), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            baseSystemTitleDialog.dismiss();
                        }
                    });
                    baseSystemTitleDialog.setyClick(getContext().getString(R.string.logon_button_qd), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            PublicApi.getRoomTallyReset(RoomManager.getInstance().getmRoomBean().getRoom_id(), RoomManager.getInstance().getmRoomBean().getHost().getUser_id(), new ResponseListener() {
                                @Override
                                public void error(String error) {
                                    
                                }

                                @Override
                                public void success(Object data2) {
                                    ToastUtils.show(getContext().getString(R.string.qingchuchenggong));
                                    baseSystemTitleDialog.dismiss();
                                }
                            });
                        }
                    });
                    baseSystemTitleDialog.show(RoomManager.getInstance().manager);
                }
                break;
            case R.id.iv_baoc:
                {
                    // The save button is hidden while rlXd is copied from its drawing cache, so it
                    // is not in the picture, then shown again.
                    iv_baoc.setVisibility(View.INVISIBLE);

                    rlXd.setDrawingCacheEnabled(true); 
                    Bitmap bmp=Bitmap.createBitmap(rlXd.getDrawingCache()); 
                    rlXd.setDrawingCacheEnabled(false);

                    iv_baoc.setVisibility(View.VISIBLE);

                    // The file is named by the current milliseconds under IMAGER_PATH_OTHER; if
                    // the folder or file cannot be made, the save stops with no message.
                    File mImgFile = new File(ERBanConstant.IMAGER_PATH_OTHER + System.currentTimeMillis() + ".jpg");
                    try {
                        mImgFile.getParentFile().mkdirs();
                        mImgFile.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                        return;
                    }

                    ImageUtil.saveBitmapFile( bmp,mImgFile );
                    try {
                        // After writing, the file is inserted into MediaStore and announced by a
                        // media scan broadcast; then the toast shows and the button hides.
                        MediaStore.Images.Media.insertImage(getContentResolver(), mImgFile.getAbsolutePath(), mImgFile.getName(), null);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri uri = Uri.fromFile(mImgFile);
                    intent.setData(uri);
                    sendBroadcast(intent);
                    toast( getString(R.string.yibaocunzaixiangcenei) );
                    iv_baoc.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_xd_gbxd:
                // Only the user on the host seat can act. The publish call is not awaited, and the
                // selection popup shows right away only when is_Xd_Pub is already true.
                if(RoomManager.getInstance().getRoomHostInfoBean().getUser() != null){
                    if( UserManager.user_id.equals(RoomManager.getInstance().getRoomHostInfoBean().getUser().getUser_id()) ){
                        PublicApi.setRoomHeartPublish(mRoomId, new ResponseListener() {
                            @Override
                            public void error(String error) { }
                            @Override
                            public void success(Object data2) {}
                        });
                        if( RoomManager.getInstance().is_Xd_Pub ){
                            RoomXingDongSelectPopWin popWin = new RoomXingDongSelectPopWin( getContext(),RoomManager.getInstance().select_datas );
                            popWin.setBackgroundColor(0);
                            popWin.setPopupGravity( Gravity.CENTER| Gravity.BOTTOM);
                            popWin.showPopupWindow(iv_xd_d_fix);
                        }
                    }
                }
                break;
            case R.id.tv_xd_ksdjs:
                if(RoomManager.getInstance().getRoomHostInfoBean().getUser() != null){
                    if( UserManager.user_id.equals(RoomManager.getInstance().getRoomHostInfoBean().getUser().getUser_id()) ){
                        PublicApi.adROOM_HEART_SElce(mRoomId, new ResponseListener() {
                            @Override
                            public void error(String error) { }
                            @Override
                            public void success(Object data2) {}
                        });
                    }
                }
            
        }
    }

    /**
     * Loads the bullet-chat options first. On success the input bar closes and
     * BulletChatChooseDialog gets the room id and the raw JSON; a sent bullet is posted as public
     * text only when fromType names this activity.
     */
    private void getBulletData() {
        PublicApi.getRoomBulletChatData(new ResponseListener() {
            @Override
            public void error(String error) {
                ToastUtils.show( error );
            }

            @Override
            public void success(Object data2) {
                KeyboardChangeListener.closeKeybord( ed,getContext() );
                rlFs.setVisibility(View.GONE);
                ivJd.setVisibility(View.GONE);

                BulletChatChooseDialog dialog = new BulletChatChooseDialog();
                Bundle bundle = new Bundle();
                bundle.putString("type" , "VoiceChatHeatActivity" );
                bundle.putString("roomId" ,mRoomId );
                bundle.putString("jsonData" , GsonUtil.toJson(data2) );
                dialog.setArguments(bundle);
                dialog.show(getSupportFragmentManager());
                dialog.setOnSendSuccessListener(new BulletChatChooseDialog.OnSendSuccessListener() {
                    @Override
                    public void callback(EventBulletPackageBean bean) {
                        if( bean!=null ){
                            if( !Utlis.isEmp(bean.getFromType()) ){
                                if( bean.getFromType().equals("VoiceChatHeatActivity") ){
                                    RoomManager.getInstance().sendText_message( bean.getContent() );
                                }
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * The collect request takes "1" when the room is collected and "0" when not. After both
     * requests succeed the flag flips, the pending 10008 (COLLECT_DIA) message is removed, and the
     * top button shows only when the room is not collected.
     */
    private void changeSc() {
        if (RoomManager.getInstance().getmRoomBean() == null) {
            return;
        }
        LoadingDialog.show(getActivity());
        PublicApi.getRoomCollect(mRoomId,
                RoomManager.getInstance().getmRoomBean().isIs_collect() ? "1" : "0",
                new ResponseListener() {

                    @Override
                    public void error(String error) {
                        LoadingDialog.stop();
                    }

                    @Override
                    public void success(Object data2) {
                        PublicApi.getRoomMsgCollcet( RoomManager.getInstance().getmRoomBean().getRoom_id(), UserManager.user_id,new ResponseListener() {
                            @Override
                            public void error(String error) {LoadingDialog.stop(); }
                            @Override
                            public void success(Object data2) {
                                LoadingDialog.stop();
                                mHandler.removeMessages(10008);
                                
                                RoomManager.getInstance().getmRoomBean().setIs_collect(
                                        !RoomManager.getInstance().getmRoomBean().isIs_collect());
                                if (RoomManager.getInstance().getmRoomBean().isIs_collect()) {
                                    cellRoomTop.setRoomCollectionVisible(false );
                                } else {
                                    cellRoomTop.setRoomCollectionVisible(true );

                                }
                            }
                        });
                    }
                });
    }

    /**
     * Replaces tvHeartGoFix's listener for the given state, and only the user on the host seat
     * gets a response. State 0 confirms, then calls adROOM_HEART_SElce; state 1 confirms, calls
     * setRoomHeartPublish, then shows the selections if is_Xd_Pub; state 2 shows the selections
     * with no dialog.
     */
    private void setHeartClick(int type) {

        tvHeartGoFix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (RoomManager.getInstance().getRoomHostInfoBean().getUser() != null && UserManager.user_id.equals(RoomManager.getInstance().getRoomHostInfoBean().getUser().getUser_id())) {
                    BaseSystemTitleDialog baseSystemTitleDialog = new BaseSystemTitleDialog();
                    baseSystemTitleDialog.setTitleColor(getResources().getColor(R.color.color_3a3749));
                    baseSystemTitleDialog.setColorLeftBtn(getResources().getColor(R.color.color_3a3749));
                    baseSystemTitleDialog.setColorRightBtn(getResources().getColor(R.color.color_3a3749));
                    baseSystemTitleDialog.setIvLineVColor(getResources().getColor(R.color.color_e8e8e8));
                    baseSystemTitleDialog.setzClick(getString(R.string.fou), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            baseSystemTitleDialog.dismiss();
                        }
                    });
                    baseSystemTitleDialog.setCon("", getResources().getColor(R.color.black_9B9B9B));
                    String con = getString(R.string.room_sfjrxdxcxyhj);
                    String conOne = "";
                    switch (type) {
                        case 0:
                            conOne = con + "<br> <font color='#FF669F'>" + getString(R.string.room_xdxz) + " </font>";
                            baseSystemTitleDialog.setyClick(getString(R.string.shi), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    PublicApi.adROOM_HEART_SElce(mRoomId, new ResponseListener() {
                                        @Override
                                        public void success(Object response) {
                                        }

                                        @Override
                                        public void error(String msg) {
                                        }
                                    });
                                    baseSystemTitleDialog.dismiss();
                                }
                            });
                            baseSystemTitleDialog.setHtmCon(conOne);
                            break;
                        case 1:
                            conOne = con + "<br> <font color='#FF669F'> " + getString(R.string.gongbuxindong) + " </font>";
                            baseSystemTitleDialog.setyClick(getString(R.string.shi), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    PublicApi.setRoomHeartPublish(mRoomId, new ResponseListener() {
                                        @Override
                                        public void success(Object response) {

                                        }

                                        @Override
                                        public void error(String msg) {
                                        }
                                    });
                                    baseSystemTitleDialog.dismiss();
                                    if (RoomManager.getInstance().is_Xd_Pub) {
                                        RoomXingDongSelectPopWin roomXingDongSelectPopWin = new RoomXingDongSelectPopWin(getContext(), RoomManager.getInstance().select_datas);
                                        roomXingDongSelectPopWin.setBackgroundColor(Color.TRANSPARENT);
                                        roomXingDongSelectPopWin.setPopupGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                                        roomXingDongSelectPopWin.showPopupWindow(iv_xd_d_fix);
                                    }
                                }
                            });
                            baseSystemTitleDialog.setHtmCon(conOne);
                            break;
                        case 2:
                            if (RoomManager.getInstance().is_Xd_Pub) {
                                RoomXingDongSelectPopWin roomXingDongSelectPopWin = new RoomXingDongSelectPopWin(getContext(), RoomManager.getInstance().select_datas);
                                roomXingDongSelectPopWin.setBackgroundColor(Color.TRANSPARENT);
                                roomXingDongSelectPopWin.setPopupGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                                roomXingDongSelectPopWin.showPopupWindow(iv_xd_d_fix);
                            }
                            return;
                    }

                    baseSystemTitleDialog.show(getSupportFragmentManager());
                }
            }
        });
    }

    @Override
    public void onSystemMessage(RoomImMessageBean roomImMessageBean) {
        // A message with a target id shows only to that user; an empty tid shows to everyone.
        if (Utlis.isEmp(roomImMessageBean.getTid()) || roomImMessageBean.getTid().equals(UserManager.user_id)) {
            messa_adapter.setData(RoomManager.getInstance().addMess(new RoomImSysItem(roomImMessageBean, completeListener)));
            kongzhiChatRec();
        }
    }

    @Override
    public void receveGift(RoomImMessageBean roomImMessageBean, List<RoomImMessageBean.TuBean> tuBeans) {
        // Gifts are handled when k is "20004", or when k is "20006" with bid "2"; anything else is
        // ignored.
        if (("2".equals(roomImMessageBean.getBid()) && roomImMessageBean.getK().equals("20006")) || roomImMessageBean.getK().equals("20004")) {
            dealWithGiftList(roomImMessageBean);
        }
    }

    @Override
    public void showPlayAni(RoomImMessageBean roomImMessageBean) {
        // Only beans with at above 1 animate. k "20004" with is_box "1" is skipped, other "20004"
        // and "20006" use animation type 1, and every other kind type 4.
        if (new Integer(roomImMessageBean.getAt()) > 1) {
            if (roomImMessageBean.getK().equals("20004")) {
                if (!"1".equals(roomImMessageBean.getIs_box())) {
                    BaisAniUtil.getInstance().playAni(this, 1, roomImMessageBean.getGid(), "", fl, player);
                }
            } else if (roomImMessageBean.getK().equals("20006")) {
                BaisAniUtil.getInstance().playAni(this, 1, roomImMessageBean.getGid(), "", fl, player);
            } else {
                BaisAniUtil.getInstance().playAni(this, 4, roomImMessageBean.getGid(), "", fl, player);
            }
        }
    }

    @Override
    public void refChatAdapter(RoomImMessageBean data) {
        // The current user's own messages are also reported as the event_public_screen event
        // through BuryingPointManager.
        if (getFirebaseAnalytics() != null && Objects.equals(UserManager.user_id, data.getUid())) {
            Bundle bundle = new Bundle();
            bundle.putString("event_public_screen", getString(R.string.analytics_fjngp));
            BuryingPointManager.getInstance().setAdjustData("event_public_screen", bundle);
            BuryingPointManager.getInstance().firebaseReport(this, getFirebaseAnalytics(), "event_public_screen", getString(R.string.analytics_fjngp), bundle);
        }
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomImChatItem(data, completeListener)));
        kongzhiChatRec();
    }

    @Override
    public void showGongGao() {
        // With no room_remind in the init bean, init is fetched again and stored in
        // ErBanApp.initBean before the two items are added; otherwise they are added at once.
        if (TextUtils.isEmpty(ErBanApp.initBean.getRoom_remind())) {
            PublicApi.getInit(new ResponseListener() {
                @Override
                public void success(Object response) {
                    ErBanApp.initBean = (InitBean) response;

                    messa_adapter.setData(RoomManager.getInstance().addMess(new RoomRemindItem(ErBanApp.initBean.getRoom_remind())));
                    messa_adapter.setData(RoomManager.getInstance().addMess(new RoomGonggaoItem()));

                    kongzhiChatRec();
                }

                @Override
                public void error(String msg) {

                }
            });
        } else {
            messa_adapter.setData(RoomManager.getInstance().addMess(new RoomRemindItem(ErBanApp.initBean.getRoom_remind())));
            messa_adapter.setData(RoomManager.getInstance().addMess(new RoomGonggaoItem()));
            kongzhiChatRec();
        }
    }

    @Override
    public void addGpMessage(IMultiItem item) {
        messa_adapter.setData(RoomManager.getInstance().addMess(item));
        kongzhiChatRec();
    }

    @Override
    public void kongzhiChatRec() {
        // The list auto-scrolls only when the reader is near the bottom. If the last visible
        // position is within the last four, a RoomNullItem is appended and the list jumps to the
        // end; otherwise the new-message arrow shows. Example: with 20 items, position 16 scrolls
        // and 15 shows the arrow.
        if (srvImage == null) return;
        if (linearLayoutManager.findLastVisibleItemPosition() >= linearLayoutManager.getItemCount() - 4) {
            messa_adapter.addData(new RoomNullItem());
            srvImage.scrollToPosition(messa_adapter.getItemCount() - 1);
            ivNewMess.setVisibility(View.GONE);
        } else {
            ivNewMess.setVisibility(View.VISIBLE);
        }
    }

    //PK
    @Override
    public void showPkAni() {
        // The image is first added plainly so rl_main gives it RelativeLayout params, then
        // re-added centred. The one-shot frame animation runs for 1400 ms, then the image is
        // removed and the PK view returns, unless rl_main is gone.
        mPkview.setVisibility(View.GONE);
        ImageView pk_ani = new ImageView(getContext());
        rl_main.addView(pk_ani);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) pk_ani.getLayoutParams();
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        ((RelativeLayout) (pk_ani.getParent())).removeView(pk_ani);
        rl_main.addView(pk_ani, layoutParams);
        pk_ani.setImageResource(R.drawable.ani_pk);
        AnimationDrawable ad = (AnimationDrawable) pk_ani.getDrawable();
        ad.setOneShot(true);       //是否只动画播放一次为true
        ad.start();
        rl_main.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (rl_main != null) {
                    rl_main.removeView(pk_ani);
                    mPkview.setVisibility(View.VISIBLE);
                }
            }
        }, 1400);
    }

    @Override
    public void showZp(boolean show_or_hide) {
        // true reads turntable_opened from the room bean, false reads RoomManager.is_show_zp; only
        // the banner entry changes, not bzp.
        if (show_or_hide) {
            if (RoomManager.getInstance().getmRoomBean().getTurntable_opened() == 1) {
                isShowZhuanpan = true;
                handleBannerOtherData();
            } else {
                isShowZhuanpan = false;
                handleBannerOtherData();
            }
        } else {
            if (RoomManager.getInstance().is_show_zp) {
                isShowZhuanpan = true;
                handleBannerOtherData();
            } else {
                isShowZhuanpan = false;
                handleBannerOtherData();
            }
        }

    }

    /**
     * 处理宝箱
     *
     * @param bean
     */
    @Override
    public void onReceveBaoXiang(RoomImMessageBean bean) {
        if ("2".equals(bean.getBid())) {//2是礼包

            playTreasureType2(bean);
        } else {//普通宝箱准备加入队列

            commonTreasureList.add(bean);
            if (!isTreasurePlay) {
                play();
            }
        }
    }

    private void play() {
        // Looks at the head of commonTreasureList without removing it. Removal happens when its
        // animation ends, or after 400 ms with animations off, and play() runs again; an empty
        // list clears isTreasurePlay.
        Iterator<RoomImMessageBean> iterator = commonTreasureList.iterator();
        if (iterator.hasNext()) {
            isTreasurePlay = true;
            final RoomImMessageBean next = iterator.next();
            if (RoomManager.getInstance().isPlayAni) {//宝箱动画
                final BaoXiangView baoXiangView = new BaoXiangView(getContext());
                mContentView.addView(baoXiangView);
                baoXiangView.startAni(next, new AniUtil.OnAniUtilLister() {
                    @Override
                    public void onAniEnd() {//动画结束逻辑
                        commonTreasureList.remove(next);
                        mContentView.removeView(baoXiangView);
                        play();
                    }
                });
                baoXiangView.setOnSendBaoXiangListener(new BaoXiangView.OnSendBaoXiangListener() {
                    @Override
                    public void callback(RoomImMessageBean giveBxBean) {
                        giftGiveLuckyBag(giveBxBean);
                    }
                });
            } else {//无动画
                if (cellRoomTop.getRoomLiangBiao() != null) {
                    cellRoomTop.getRoomLiangBiao().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            commonTreasureList.remove(next);
                            play();
                        }
                    }, 400);

                }

            }


            // Whichever path was taken, one chat line is written now for each receiver, built on a
            // new bean that copies the box's sender fields.
            List<RoomImMessageBean.TuBean> list = next.getTu();
            for (RoomImMessageBean.TuBean tuBean : list) {
                String gn = "<font color=#ffffff>";
                String gc = "<font color=#ffffff>";
                String fn = "<font color=#ffffff>";
                String fc = "<font color=#ffffff>";
                RoomImMessageBean newBean = new RoomImMessageBean();
                newBean.setK(next.getK());
                newBean.setFid(next.getFid());
                newBean.setUid(next.getFid());
                newBean.setFnn(next.getFnn());
                newBean.setFimg(next.getFimg());
                newBean.setGid(next.getGid());
                newBean.setGc(next.getGc());
                newBean.setWc(next.getWc());
                newBean.setCc(next.getCc());
                newBean.setBt(next.getFbt());
                newBean.setSex(next.getFsex());
                newBean.setAt(next.getAt());
                newBean.setL(next.getL());
                newBean.setNov(next.getNov());
                newBean.setMedal(next.getMedal());
                newBean.setV(next.getV());
                newBean.setTaillight(next.getTaillight());
                String playGift = "1";//是否播放大礼物
                // Receivers with is_player_an "1" also start a big gift animation of type 1 in fl.
                if (playGift.equals(tuBean.getIs_player_an())) {
                    BaisAniUtil.getInstance().playAni(this, Integer.parseInt(playGift), tuBean.getGid(), "", fl, player);
                }

                // gt "2" is passed as getGiftInfo's second flag. The line adds charm growth when
                // the current user receives and wealth growth when the current user sent.
                boolean isLian = tuBean.getGt().equals("2");
                GiftListBean.ListBean giftBean = ErBanApp.instance.getGiftInfo(tuBean.getGid(), isLian);
                String con = String.format(getString(R.string.sslsdsglw), fn + newBean.getFnn() + "</font>", gn + tuBean.getNn() + "</font>", giftBean.getName() + "【" + tuBean.getBn() + "】", tuBean.getGc());
                String incr = "";
                if (UserManager.user_id.equals(tuBean.getId())) {
                    incr += "," + gc + String.format(getString(R.string.my_degree_up), getString(R.string.me_personal_homepage_mlz), tuBean.getC_incr()) + "</font>";
                    con += incr;
                }

                if (UserManager.user_id.equals(newBean.getFid())) {
                    incr = "," + fc + String.format(getString(R.string.my_degree_up), getString(R.string.me_personal_homepage_cfz), next.getW_incr()) + "</font>";
                    con += incr;
                }
                newBean.setT(con);
                refChatAdapter(newBean);
            }
        } else {
            isTreasurePlay = false;
        }
    }

    /**
     * 送礼包
     *
     * @param roomImMessageBean
     */
    private void giftGiveLuckyBag(RoomImMessageBean roomImMessageBean) {
        // Collects receiver heads for the lucky-bag fly-in: the room-bean host as type "4" when
        // that user receives, sits on no seat and is not on the host seat; the host-seat user as
        // type "1"; and each seat whose user receives as type "2".
        final List<RoomImMessageBean.TuBean> tuBeans = roomImMessageBean.getTu();
        List<GiftGivingImgPackageBean> rootView = new ArrayList<>();
        List<String> headLayoutHaveUserIdData = new ArrayList<>();
        RoomBean mRoomBean = RoomManager.getInstance().getmRoomBean();
        RoomHostInfoBean hostInfoBean = RoomManager.getInstance().getRoomHostInfoBean();

        if (mRoomBean != null) {
            UserBean hostUser = mRoomBean.getHost();
            if (hostUser != null) {

                for (int index = 0; index < tuBeans.size(); index++) {
                    if (tuBeans.get(index).getId().equals(hostUser.getUser_id())) {
                        for (int index1 = 0; index1 < userHeadItemViews.size(); index1++) {
                            RoomHostInfoBean HostInfo = userHeadItemViews.get(index1).HostInfoBeans;
                            if (HostInfo != null && HostInfo.getUser() != null) {
                                headLayoutHaveUserIdData.add(HostInfo.getUser().getUser_id());
                            }
                        }
                        // The id list is refilled for each receiver that matches the room-bean
                        // host, so it may hold repeats; only contains() is used on it.
                        boolean isZhuChiInHead = headLayoutHaveUserIdData.contains(hostUser.getUser_id());

                        if (hostInfoBean.getUser() == null) {
                            //头像区没有主持人
                            if (!isZhuChiInHead) {
                                //中间部分没有主持人
                                GiftGivingImgPackageBean packageBean = new GiftGivingImgPackageBean();
                                packageBean.setType("4");
                                packageBean.setUser_id(hostUser.getUser_id());
                                UserHeadImageView userHeadImageView = new UserHeadImageView(getContext());
                                userHeadImageView.setUser_imag(ivHost);
                                packageBean.setUserHeadImageView(userHeadImageView);
                                rootView.add(packageBean);
                            }
                        } else {
                            if (!hostUser.getUser_id().equals((hostInfoBean.getUser().getUser_id()))) {
                                //原主持与现主持不一致
                                if (!isZhuChiInHead) {
                                    //中间部分没有主持人
                                    GiftGivingImgPackageBean packageBean = new GiftGivingImgPackageBean();
                                    packageBean.setType("4");
                                    packageBean.setUser_id(hostUser.getUser_id());
                                    UserHeadImageView userHeadImageView = new UserHeadImageView(getContext());
                                    userHeadImageView.setUser_imag(ivHost);
                                    packageBean.setUserHeadImageView(userHeadImageView);
                                    rootView.add(packageBean);
                                }
                            }
                        }

                    }

                }
            }
        }

        RoomHostInfoBean hostInfo = RoomManager.getInstance().getRoomHostInfoBean();
        //判断当前主持人是否在收礼人中
        if (hostInfo != null && hostInfo.getUser() != null) {
            UserBean hostUser1 = hostInfo.getUser();
            for (int index = 0; index < tuBeans.size(); index++) {
                if (tuBeans.get(index).getId().equals(hostUser1.getUser_id())) {
                    GiftGivingImgPackageBean packageBean = new GiftGivingImgPackageBean();
                    packageBean.setType("1");
                    packageBean.setUser_id(hostUser1.getUser_id());
                    packageBean.setUserHeadImageView(ivZc);
                    rootView.add(packageBean);
                }
            }
        }


        //head有主持人,麦上的人
        for (int i = 0; i < userHeadItemViews.size(); i++) {
            ChatUserHeadHeatItemView view = userHeadItemViews.get(i);
            RoomHostInfoBean micInfo = view.HostInfoBeans;
            for (int index = 0; index < tuBeans.size(); index++) {
                RoomImMessageBean.TuBean tuBean = tuBeans.get(index);
                if (micInfo == null) continue;
                UserBean mic_userBean = micInfo.getUser();
                if (mic_userBean == null) continue;
                if (tuBean.getId().equals(mic_userBean.getUser_id())) {
                    GiftGivingImgPackageBean bean = new GiftGivingImgPackageBean();
                    bean.setType("2");
                    bean.setUser_id(mic_userBean.getUser_id());
                    bean.setUserHeadImageView(view.headImageView);
                    rootView.add(bean);
                }
            }

        }

        rootAddViewForLuckyBag(tuBeans, rootView);
    }

  /**
   * Makes one hidden 500 x 500 marker per receiver head, centred on it by screen position: x =
   * head x + head width / 2 - 250. Example: a seat head at x 100 with width 120 gives 100 + 60 -
   * 250 = -90. Heads without an image view are skipped, so the result can be shorter than
   * giftList.
   */
  private void rootAddViewForLuckyBag(List<RoomImMessageBean.TuBean> tuList, List<GiftGivingImgPackageBean> giftList) {

    List<RoomGiftGivingView> receiveViewList = new ArrayList<>();
    if(giftList != null && giftList.size()>0){
      for (int i = 0; i < giftList.size(); i++) {
        String type = giftList.get(i).getType();
        UserHeadImageView userHeadImageView = giftList.get(i).getUserHeadImageView();

        if (userHeadImageView == null) continue;
        ImageView userImage = userHeadImageView.getUser_imag();
        if (userImage == null) continue;
        int[] location = new int[2];
        userImage.getLocationOnScreen(location);

        int xPoi = location[0];
        int yPoi = location[1];

        RoomGiftGivingView roomGiftGivingView = new RoomGiftGivingView(VoiceChatHeatActivity.this);
        FrameLayout.LayoutParams l = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        l.width = 500;
        l.height = 500;

        if (type.equals("1")) {//主持
          roomGiftGivingView.setX(xPoi + Constant.WIDTH_ZCHEADWIDTH / 2 - 250);
          roomGiftGivingView.setY(yPoi + Constant.HEIGHT_ZCHEADHEIGHT / 2 - 250);
        } else if (type.equals("4")) {
          roomGiftGivingView.setX(xPoi + Constant.WIDTH_FANGZHUHEADWIDTH / 2 - 250);
          roomGiftGivingView.setY(yPoi + Constant.HEIGHT_FANGZHUHEADHEIGHT / 2 - 250);
        } else {
          roomGiftGivingView.setX(xPoi + Constant.WIDTH_PTHEADWIDTH / 2 - 250);
          roomGiftGivingView.setY(yPoi + Constant.HEIGHT_PTHEADHEIGHT / 2 - 250);
        }

        String user_id = giftList.get(i).getUser_id();
        roomGiftGivingView.setUser_id(user_id);
        roomGiftGivingView.setLayoutParams(l);
        roomGiftGivingView.setVisibility(View.INVISIBLE);
        receiveViewList.add(roomGiftGivingView);
      }
    }

    giftGivingLuckyBag(receiveViewList, tuList);

  }

  /**
   * Stores the markers and builds one package per receiver entry, skipping null entries, empty
   * gift ids and gifts getInfo cannot find. A new chain starts only when tempAnCount is 0.
   */
  private void giftGivingLuckyBag(List<RoomGiftGivingView> receiveViewList, List<RoomImMessageBean.TuBean> imgList) {

    finalReceiveViewList = receiveViewList;
    if(finalReceiveViewList == null || finalReceiveViewList.size() == 0) return;
    if (imgList == null || imgList.size() == 0) return;

    finalPackageBeanList = new ArrayList<>();
    for (int i = 0; i < imgList.size(); i++) {
      if (imgList.get(i) == null) continue;
      if (Utlis.isEmp(imgList.get(i).getGid())) continue;
      GiftListBean.ListBean listBean = ErBanApp.instance.getGiftInfo(imgList.get(i).getGid(), imgList.get(i).getGt().equals("2"));
      if (listBean == null) continue;

      AniLuckyBagPackageBean bean = new AniLuckyBagPackageBean();
      bean.setListBean(listBean);
      bean.setUser_id(imgList.get(i).getId());
      bean.setNumber(imgList.get(i).getGc());
      finalPackageBeanList.add(bean);
    }

    if(tempAnCount==0){//xh执行动画
      executeXunHuanForLuckBagAnimal(finalReceiveViewList, finalPackageBeanList, tempAnCount);
    }
  }

  //xh执行动画
  private void executeXunHuanForLuckBagAnimal(List<RoomGiftGivingView> finalReceiveViewList, List<AniLuckyBagPackageBean> finalPackageBeanList, int tempAnCount) {

    // Each bag bean needs a receiver view. If either build loop skipped an entry, the sizes
    // differ and the whole batch plays nothing.
    if(finalReceiveViewList.size() != finalPackageBeanList.size()) return;

    // Inflates one bag showing the gift image and "x" plus the count, such as "x5", and adds it to
    // the content view before it moves.
    if (tempAnCount < finalPackageBeanList.size() && tempAnCount < finalReceiveViewList.size()) {
      final AniLuckyBagPackageBean aniLuckyBagPackageBean = finalPackageBeanList.get(tempAnCount);
      String user_id = aniLuckyBagPackageBean.getUser_id();
      final GiftListBean.ListBean listBean = aniLuckyBagPackageBean.getListBean();
      String number = aniLuckyBagPackageBean.getNumber();

      View inflate = LayoutInflater.from(VoiceChatHeatActivity.this).inflate(R.layout.item_ani_luckybag, null);
      final LinearLayout ll = inflate.findViewById(R.id.ll);
      final ImageView iv = inflate.findViewById(R.id.ivIcon);
      final TextView tv = inflate.findViewById(R.id.tvNum);

      RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) ll.getLayoutParams();
      rl.width = 500;
      rl.height = 500;
      ll.setLayoutParams(rl);

      GlideUtil.getInstance().loadImage(iv.getContext(), iv, listBean.getImage());

      tv.setText("x" + number);
      FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
      // This start position is replaced by the translation animation, which begins at the screen
      // centre minus 250.
      inflate.setX(ErBanApp.winWidth - 250L);
      inflate.setY(ErBanApp.winHeight - 250L);
      inflate.setLayoutParams(params);
      mContentView.addView(inflate);
      inflate.setVisibility(View.VISIBLE);

      RoomGiftGivingView locationView = finalReceiveViewList.get(tempAnCount);
      // A bag is moved only to the receiver whose user id matches its own, wherever that
      // receiver sits in the list.
      for (RoomGiftGivingView receiver : finalReceiveViewList) {
        if (receiver != null && user_id != null && user_id.equals(receiver.getUser_id())) {
          locationView = receiver;
          break;
        }
      }
      // With no receiver carrying the bag's user id, the bag is removed and the chain resets to 0.
      boolean equals = !Utlis.isEmp(user_id) && locationView != null && !Utlis.isEmp(locationView.getUser_id()) && user_id.equals(locationView.getUser_id());
      if (!equals) {
        mContentView.removeView(inflate);
        this.tempAnCount = 0;
        return;
      }

      executeLuckyBagAnimal(locationView, inflate, mContentView);
    }
  }

  //单个执行动画
  private void executeLuckyBagAnimal(final RoomGiftGivingView locationView, final View inflate, final FrameLayout mContentView) {

    // The marker is not added to any parent in these methods, so setX left its left edge at 0 and
    // its translationX equals the x from rootAddViewForLuckyBag. The bag moves from (winWidth / 2
    // - 250, winHeight / 2 - 250), 290 across on a 1080-wide screen, to that point while shrinking
    // to half in 500 ms, then shrinks to nothing in 300 ms.
    float locationX = locationView.getTranslationX();
    float locationY = locationView.getTranslationY();

    ObjectAnimator animatorX = ObjectAnimator.ofFloat(inflate, "translationX", new float[]{(ErBanApp.winWidth / 2L - 250L), locationX});
    ObjectAnimator animatorY = ObjectAnimator.ofFloat(inflate, "translationY", new float[]{(ErBanApp.winHeight / 2L - 250L), locationY});

    ObjectAnimator scaleX = ObjectAnimator.ofFloat(inflate, "scaleX", new float[]{1f, 0.5f});
    ObjectAnimator scaleY = ObjectAnimator.ofFloat(inflate, "scaleY", new float[]{1f, 0.5f});

    AnimatorSet animatorSet1 = new AnimatorSet();
    animatorSet1.playTogether(animatorX, animatorY, scaleX, scaleY);
    animatorSet1.setDuration(500);
    animatorSet1.start();

    animatorSet1.addListener(new Animator.AnimatorListener() {
      @Override
      public void onAnimationStart(Animator animation) {

      }

      @Override
      public void onAnimationEnd(Animator animation) {
        ObjectAnimator scaleXX = ObjectAnimator.ofFloat(inflate, "scaleX", new float[]{0.5f, 0f});
        ObjectAnimator scaleYY = ObjectAnimator.ofFloat(inflate, "scaleY", new float[]{0.5f, 0f});

        AnimatorSet animatorSet2 = new AnimatorSet();
        animatorSet2.playTogether(scaleXX, scaleYY);
        animatorSet2.setDuration(300);
        animatorSet2.start();

        animatorSet2.addListener(new Animator.AnimatorListener() {
          @Override
          public void onAnimationStart(Animator animation) {

          }

          @Override
          public void onAnimationEnd(Animator animation) {
            if (locationView != null) {
              locationView.setVisibility(View.GONE);
              mContentView.removeView(locationView);
            }
            if (inflate != null) {
              inflate.setVisibility(View.GONE);
              //View的原本的父容器
              mContentView.removeView(inflate);
            }
            //继续播放下一个
            tempAnCount = tempAnCount + 1;
            // tempAnCount here is the field. It advances one bag per finished animation and goes
            // back to 0 after the last.
            if (tempAnCount < finalPackageBeanList.size() && tempAnCount < finalReceiveViewList.size()) {
              //递归
              executeXunHuanForLuckBagAnimal(finalReceiveViewList, finalPackageBeanList, tempAnCount);
            } else {
              tempAnCount = 0;
            }
          }

          @Override
          public void onAnimationCancel(Animator animation) {

          }

          @Override
          public void onAnimationRepeat(Animator animation) {

          }
        });
      }

      @Override
      public void onAnimationCancel(Animator animation) {

      }

      @Override
      public void onAnimationRepeat(Animator animation) {

      }
    });
  }

  @Override
  public void onShowLoading() {
    // Any open loading view is closed before a new one is shown, so only one is open.
    closeLoading();
    showLoading();
  }

  @Override
  public void onCloseLoading() {
    closeLoading();

    // The first-charge timer starts only for user_cat "1" users whose is_first_pay is still true
    // and who have no stored new_user_first_entry_room value.
    String s = (String) SharedPreferenceUtil.get(getContext(), "new_user_first_entry_room", "");
    UserBean userBean = UserManager.getInstance().getUserBean();
    if(userBean != null && "1".equals(userBean.getUser_cat()) &&  userBean.isIs_first_pay() && TextUtils.isEmpty(s)){
      newUserFirstRechargetimer.start();
    }
  }

  @Override
  public void finishActi() {
    VoiceChatHeatActivity.this.finish();
  }

  @Override
  public void goToOpenLineRoomActivity(RoomBean roomBean) {
    LauncherActivity.goToOpenLineRoomActivity(VoiceChatHeatActivity.this, roomBean);
  }

  /**
   * Called on room load: sets the owner avatar, the red packet and bzp banner flags, the banners,
   * the pearl countdown, cellDaojishi and canLook.
   */
  @Override
  public void iniRoom(boolean isFistIni, RoomBean roomBean) {
//房主头像
    GlideUtil.getInstance().loadCircleImage(ErBanApp.instance, ivHost, roomBean.getHost().gethead());

//红包
    if ("1".equals(ErBanApp.initBean.getRed_packet_status()) && roomBean.getBusiness_type() == 1) {
      isShowRedPacket = true;
      handleBannerOtherData();
      bottomRightCell.setRedPacketVisible(isShowRedPacket);
    } else {
      isShowRedPacket = false;
      handleBannerOtherData();
      bottomRightCell.setRedPacketVisible(isShowRedPacket);
    }

//转盘
    if (roomBean.getTurntable_opened() == 1) {//开启转盘
      RoomManager.getInstance().is_show_zp = true;
      bzp.setIs_ref();
      isShowZhuanpan = true;
      handleBannerOtherData();
    } else {
      RoomManager.getInstance().is_show_zp = false;
      isShowZhuanpan = false;
      handleBannerOtherData();
    }

    getBanner(roomBean);

//领取的珍珠倒计时
    if ("0".equals(roomBean.getReceive_pearl()) || Utlis.isEmp(roomBean.getReceive_pearl())) {
      bottomRightCell.setCountDownIVVisibile(false);
      bottomRightCell.setCountDownVisible(false);
    } else {
      bottomRightCell.setCountDownIVVisibile(true);
      bottomRightCell.setCountDownVisible(true);
      // receive_pearl is a time in seconds since the epoch; the timer runs for the seconds left,
      // so 1,000 s ahead gives a 1,000,000 ms timer ticking each second, and it writes linqu when
      // it ends.
      Long countTime = Long.parseLong(roomBean.getReceive_pearl()) - System.currentTimeMillis() / 1000;
      countDownTimer = new CountDownTimer(countTime * 1000, 1000) {
        @Override
        public void onTick(long l) {
          bottomRightCell.setCountDownContent(TimeUtil.stampToTimeWishMinAndSecond(l));
        }

        @Override
        public void onFinish() {
          bottomRightCell.setCountDownContent(getString(R.string.linqu));
        }
      };
      countDownTimer.start();
    }

//限时倒计时
    if (isFistIni) {
      // On the first init cellDaojishi uses RoomManager's started_time and min_time_second; later
      // inits read the room bean's time_limit. It starts only when the minimum is non-empty and
      // not "0" and the cell is not already visible.
      if (!TextUtils.isEmpty(RoomManager.getInstance().started_time) && !TextUtils.isEmpty(RoomManager.getInstance().min_time_second)
          && !"0".equals(RoomManager.getInstance().min_time_second) && cellDaojishi.getVisibility() != View.VISIBLE) {

        cellDaojishi.startDaojishi(RoomManager.getInstance().started_time, RoomManager.getInstance().min_time_second);

      }
    } else {
      if (roomBean.getTime_limit() != null) {
        String minTimeSecond = roomBean.getTime_limit().getMin_time_second();
        String startedTime = roomBean.getTime_limit().getStarted_time();
        if (!TextUtils.isEmpty(minTimeSecond) && !"0".equals(minTimeSecond) && !TextUtils.isEmpty(startedTime) && cellDaojishi.getVisibility() != View.VISIBLE) {
          cellDaojishi.startDaojishi(startedTime, minTimeSecond);
        }
      }
    }

    // 用户行政职级，非0可查看
    if(roomBean!=null&&!TextUtils.isEmpty(roomBean.getUser_finance_role())&&!"0".equals(roomBean.getUser_finance_role())) {
      canLook=true;
    }else{
      canLook=false;
    }
  }

  /**
   * With isAniCgReRoom set, the microphone is restored from isLastPlayAni, and the icon shows
   * closed-without-right when the user's own seat has volume off. Otherwise animations are
   * switched on and the microphone button hidden.
   */
  @Override
  public void refRoom(RoomBean roomBean, ArrayList<RoomHostInfoBean> roomHostInfoBeanArrayList, boolean isAniCgReRoom, boolean isLastPlayAni) {
    //话筒
    if (isAniCgReRoom) {
      RoomManager.getInstance().changeMKF(!isLastPlayAni);
      //刷新
      if (isLastPlayAni) {
        cellRoomBottom.setIvMkfResource(R.drawable.room_mkf);
      } else {
        cellRoomBottom.setIvMkfResource(R.drawable.room_mkfgb);
        for (RoomHostInfoBean roomHostInfoBean : roomHostInfoBeanArrayList) {
          if (roomHostInfoBean.getUser() != null && roomHostInfoBean.getUser().getUser_id().equals(UserManager.user_id)) {
            if (!roomHostInfoBean.isVolume()) {
              cellRoomBottom.setIvMkfResource(R.drawable.zhubo_close_damkf);
            }
          }
        }
      }
      cellRoomBottom.setIvMkfVisible(true);
      cellRoomBottom.setIvBqVisible(true);
      cellRoomBottom.setIvDgdVisible(true);
    } else {
      RoomManager.getInstance().isPlayAni = true;
      cellRoomBottom.setIvMkfVisible(false);
      cellRoomBottom.setIvBqVisible(true);
    }

    //房间类型
    cellRoomTop.setRoomModeTypeForPKActivity(roomBean.getMode_type());

    //房间是否加密
    if (roomBean.getPassword() == 1) {
      cellRoomTop.setRoomLockVisible(true);
    } else {
      cellRoomTop.setRoomLockVisible(false);
    }

    //公屏开关
    if (roomBean.getScreen_opened() == 0) {
      //未开放公屏
      cellRoomBottom.setIvBqContent(true);
      cellRoomBottom.setTvSendPublicScreenMsgContent(true);
      rlFs.setVisibility(View.GONE);
    } else {
      //开放公屏
      cellRoomBottom.setIvBqContent(false);
      cellRoomBottom.setTvSendPublicScreenMsgContent(false);
    }
    // A blocked screen disables the text entry and hides the input bar even when screen_opened
    // allows public messages.
    if (roomBean.isIs_block()) {//屏蔽滚动公屏
      cellRoomBottom.setIvBqContent(true);
      rlFs.setVisibility(View.GONE);
      cellRoomBottom.setTvSendPublicScreenMsgContent(true);
    }

    //免费麦 1开启
    if (roomBean.getFree_micro() == 1) {
      cellRoomBottom.setIvXsfVisible(false);
    } else {
      cellRoomBottom.setIvXsfVisible(true);
    }

    //自己不是房主且没有进房间返回已收藏则显示收藏
    if (UserManager.getInstance().isOwnRoom(roomBean.getHost().getUser_id()) || roomBean.isIs_collect()) {
      cellRoomTop.setRoomCollectionVisible(false);
    } else {
      cellRoomTop.setRoomCollectionVisible(true);
    }

//心动功能 是否开启
    if (roomBean.getHeart_opened() == 1) {
      llXd.setVisibility(View.GONE);
      rlGbx.setVisibility(View.GONE);
    } else {
      llXd.setVisibility(View.GONE);
      rlGbx.setVisibility(View.GONE);
    }

//房间名
    cellRoomTop.setRoomName(roomBean.getName());

//房间号
    cellRoomTop.setRoomIdContent(roomBean.getRoom_uid());

//房间热度
    if (roomBean.getHot() > 0) {
      cellRoomTop.setRoomHot("" + NumUtil.formatNum("" + roomBean.getHot(), false));
    }

    //房间背景
    if (roomBean.getBackground_pic().endsWith(".svga")) {
      // Paths ending in ".svga" load through the SVGA loader; any other path goes to
      // GlideUtil.loadVideo, as in changeRoomBack.
      BaisAniUtil.getInstance().loadSvgaImage(ivBj, roomBean.getBackground_pic());
    } else {
      GlideUtil.getInstance().loadVideo(VoiceChatHeatActivity.this, ivBj, roomBean.getBackground_pic());
    }

    roomBean.getHost();

//房间封面
    cellRoomTop.setRoomCoverContent(roomBean.getImage());

//大区Code 聊天室   语言
    if (roomBean.getBusiness_type() == 1) {
      cellRoomTop.setCountry(roomBean.getArea_code());
      cellRoomTop.setLanguageData(roomBean.getLanguage());
    } else {
      cellRoomTop.setCountry("");
      cellRoomTop.setLanguageData("");
    }

//用户身份
    mRoomSFtype = roomBean.getUser_role();

//是否靓号
    if (roomBean.getLiang() == 1) {
      cellRoomTop.setRoomLiangbiaoVisible(true);
    } else {
      cellRoomTop.setRoomLiangbiaoVisible(false);
    }

//认证标签
    if (roomBean.getCertified() == 1) {
      cellRoomTop.setRoomTagName(roomBean.getTag_name(),true);
    }

  }

  @Override
  public void reUsPM(HashSet<String> set) {
    // The count badge shows when the set has any member.
    if (set.size() > 0) {
      cellRoomBottom.setTvPaiNumVisible(true);
    } else {
      cellRoomBottom.setTvPaiNumVisible(false);
    }
  }

  @Override
  public void changeRoomBack(RoomImMessageBean r) {
    if (r.getUrl().endsWith(".svga")) {
      BaisAniUtil.getInstance().loadSvgaImage(ivBj, r.getUrl());
    } else {
      GlideUtil.getInstance().loadVideo(VoiceChatHeatActivity.this, ivBj, r.getUrl());
    }
  }

    //播放心动动效，只播一次
    private void showHeartAni(String url, String url1, String url2, String name_x, String name_y, String mnan, String mnv, int u_hat, int s_hat, final AniUtil.OnAniUtilLister onAniUtilLister) {
        // Builds the SVGA: the template is parsed, the first avatar goes into "nan1", then the
        // second into "nv1", then both names, and only then does playback start. A failed avatar
        // load goes on without that image; a failed parse removes the view and ends at once.
        try {
            animationView = new SVGAImageView(VoiceChatHeatActivity.this);
            animationView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            animationView.setBackgroundColor(Color.TRANSPARENT);
            //设置是否具有裁剪效果，如果是false，则动画在执行完毕后依然保持界面在最后一帧的状态，不执行清理工作
            animationView.setClearsAfterStop(false);
            //设置播放动画的监听
            animationView.setCallback(new SVGACallback() {
                private boolean ing = false;

                @Override
                public void onPause() {
                }

                @Override
                public void onFinished() {
                    // While paused for the save button, ing is true and onFinished returns early;
                    // the call after resuming clears everything and tells queueXD to go on.
                    if (ing) {
                        return;
                    }
                    isHeatPlayIng = false;
                    animationView.stopAnimation(true);
                    animationView.clearAnimation();
                    if (entity != null) {
                        entity = null;
                    }
                    fls.removeView(animationView);
                    if (as_heart != null) {
                        for (Bitmap bitmap : as_heart) {
                            // as_heart holds the two avatars handed to the dynamic entity, and
                            // they are recycled only after the view has stopped.
                            bitmap.recycle();
                        }
                        as_heart = null;
                    }
                    onAniUtilLister.onAniEnd();
                }

                @Override
                public void onStep(int step, double v) {
                    // The first time progress reaches 0.97, playback pauses and the save button
                    // shows for 4000 ms, then the animation resumes at the same step.
                    if (v >= 0.97 && isHeatPlayIng == false) {
                        isHeatPlayIng = true;
                        ing = true;
                        if (animationView == null) {

                            return;
                        }
                        animationView.pauseAnimation();
                        iv_baoc.setVisibility(View.VISIBLE);
                        iv_baoc.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (iv_baoc == null) {
                                    return;
                                }
                                ing = false;
                                iv_baoc.setVisibility(View.GONE);
                                animationView.stepToFrame(step, true);
                            }
                        }, 4000);
                    }
                }

                @Override
                public void onRepeat() {
                }


            });
            ShareParserUtil.getInstance().getSve(url, new ShareParserUtil.GetSvgaVideoEntiListner() {
                @Override
                public void getSve(SVGAVideoEntity videoItem) {
                    as_heart = new ArrayList<>();
                    entity = videoItem;
                    final SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
                    GlideUtil.getInstance().loadBitmapGlideForHeat(getContext(), url1, new GlideUtil.OnGetBitmapForHeatListener() {
                        @Override
                        public void loadBitmap(Bitmap bitmap) {
                            dynamicEntity.setDynamicImage(bitmap, "nan1");
                            as_heart.add(bitmap);
                            loadSencondAvatar(url2, videoItem, dynamicEntity, name_x, name_y, u_hat, s_hat);
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            loadSencondAvatar(url2, videoItem, dynamicEntity, name_x, name_y, u_hat, s_hat);
                        }
                    });
                }

                @Override
                public void onError() {
                    fls.removeView(animationView);
                    onAniUtilLister.onAniEnd();
                }
            });
            // The view is added before the template arrives, so it sits empty in fls until
            // startAnimation.
            fls.addView(animationView);
        } catch (Exception e) {
            CrashReportUtil.crashReport(e);
        }

    }

    private void loadSencondAvatar(String url, SVGAVideoEntity videoItem, SVGADynamicEntity dynamicEntity, String name_x, String name_y, int u_hat, int s_hat) {
        GlideUtil.getInstance().loadBitmapGlideForHeat(getContext(), url, new GlideUtil.OnGetBitmapForHeatListener() {
            @Override
            public void loadBitmap(Bitmap bitmap) {
                dynamicEntity.setDynamicImage(bitmap, "nv1");
                as_heart.add(bitmap);
                packageSvgaData(videoItem, dynamicEntity, name_x, name_y, u_hat, s_hat);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                packageSvgaData(videoItem, dynamicEntity, name_x, name_y, u_hat, s_hat);
            }
        });
    }

    /**
     * Both names share one white 24-pixel paint, and the animation plays once.
     */
    private void packageSvgaData(SVGAVideoEntity videoItem, SVGADynamicEntity dynamicEntity, String name_x, String name_y, int u_hat, int s_hat) {
        TextPaint textPaint = new TextPaint();
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(24);
        dynamicEntity.setDynamicText(name_x, textPaint, "nannc");
        dynamicEntity.setDynamicText(name_y, textPaint, "nvnc");
        SVGADrawable drawable = new SVGADrawable(videoItem, dynamicEntity);
        animationView.setImageDrawable(drawable);
        animationView.setLoops(1);//设置循环次数
        animationView.startAnimation();
    }

    @Override
    public void expressionAnimation(RoomHostInfoBean hostInfoBean, ArrayList<RoomHostInfoBean> list1, final AnimatioListener animatioListener, RoomImMessageBean imMessageBean) {
        // The host seat is checked first; otherwise the first seat whose user matches plays the
        // expression. With no match nothing plays.
        if (hostInfoBean == null) {
            return;
        }
        //房主
        if (hostInfoBean.getUser() != null) {
            if (imMessageBean.getUid().equals(hostInfoBean.getUser().getUser_id())) {
                ivZc.setExrp(imMessageBean.getEid(), "", animatioListener);
                return;
            }

        }

        //麦上的用户
        for (ChatUserHeadHeatItemView userHeadItemView : userHeadItemViews) {
            if (userHeadItemView.HostInfoBeans == null) {
                continue;
            }
            if (userHeadItemView.HostInfoBeans.getUser() != null) {
                if (imMessageBean.getUid().equals(userHeadItemView.HostInfoBeans.getUser().getUser_id())) {
                    if (userHeadItemView != null) {
                        if (userHeadItemView.headImageView != null) {
                            userHeadItemView.headImageView.setExrp(imMessageBean.getEid(), "", animatioListener);
                            break;
                        }
                    }
                }
            }

        }
    }

    @Override
    public void addUser(RoomImMessageBean imMessageBean) {
        // Builds the entry animation and the chat line for a joining user. Fans-club users take
        // the animation, image and minimum from their fans level, other users from their wealth
        // level along with its colour. A configured car replaces the animation for the current
        // user, and a rres with is_new_mount "1" for others; both set bigCar. With no level match
        // the bean keeps what it had.
        imMessageBean.setK("10003");
        if (Objects.equals(imMessageBean.getIs_use_fans(), "1")) {
            LevelListBean.ListBean fansClubLevel = LevelUtil.getFansClubLevelList(imMessageBean.getFans_intimate());
            if (fansClubLevel != null) {
                imMessageBean.setJoinAni(fansClubLevel.getJoin_animation_svg());
                imMessageBean.setS_small_image(fansClubLevel.getImage());
                imMessageBean.setBigCar(false);
                imMessageBean.setWealth_min("" + fansClubLevel.getMin_value());
                if (Objects.equals(imMessageBean.getUid(), UserManager.user_id)) {
                    if (!Utlis.isEmp(LevelUtil.getCar())) {
                        // getWealth returns null when no wealth level matches, and the small image
                        // is then kept.
                        WealthRankListBean.ListBean listBean = LevelUtil.getWealth(imMessageBean.getWc());
                        imMessageBean.setJoinAni(LevelUtil.getCar());
                        imMessageBean.setBigCar(true);
                        if (listBean != null) {
                            imMessageBean.setS_small_image(listBean.getS_small_image());
                        }
                    }
                } else {
                    if (!Utlis.isEmp(imMessageBean.getRres()) && "1".equals(imMessageBean.getIs_new_mount())) {
                        WealthRankListBean.ListBean listBean = LevelUtil.getWealth(imMessageBean.getWc());
                        imMessageBean.setJoinAni(imMessageBean.getRres());//进场动画
                        imMessageBean.setBigCar(true);
                        if (listBean != null) {
                            imMessageBean.setS_small_image(listBean.getS_small_image());
                        }
                    }
                }
            }
        } else {
            WealthRankListBean.ListBean wealth = LevelUtil.getWealth(imMessageBean.getWc());
            if (wealth != null) {
                imMessageBean.setJoinAni(wealth.getJoin_animation_svg());
                imMessageBean.setBigCar(false);
                imMessageBean.setS_small_image(wealth.getS_small_image());

                imMessageBean.setWealth_min("" + wealth.getMin_value());
                imMessageBean.setJoin_animation_color(wealth.getJoin_animation_color());
                if (Objects.equals(imMessageBean.getUid(), UserManager.user_id)) {

                    if (!Utlis.isEmp(LevelUtil.getCar())) {
                        imMessageBean.setJoinAni(LevelUtil.getCar());
                        imMessageBean.setBigCar(true);
                    }
                } else {
                    if (!Utlis.isEmp(imMessageBean.getRres()) && "1".equals(imMessageBean.getIs_new_mount())) {
                        imMessageBean.setJoinAni(imMessageBean.getRres());//进场动画
                        imMessageBean.setBigCar(true);
                    }
                }
            }

        }

        addUs.add(imMessageBean);
        // Only the entry that makes the queue non-empty posts ADD_USER (10005); the rest are
        // reached by the completion chain in mHandler.
        if (addUs.size() == 1) {
            Message message = new Message();
            message.what = 10005;
            mHandler.sendMessage(message);
        }
        // join_type "1" on the current user's own entry places follow markers above the followed
        // user's seat.
        if ("1".equals(imMessageBean.getJoin_type())) {
            if (imMessageBean.getUid().equals(UserManager.user_id)) {
                followEnterRoomLocation(imMessageBean);
            }
        }

        if (Utlis.isEmp(imMessageBean.getTid()) || (imMessageBean.getTid().equals(UserManager.user_id))) {
            //进房间添加一条进房间的显示
            messa_adapter.setData(RoomManager.getInstance().addMess(new RoomAddUserSysItem(imMessageBean, completeListener, mRoomId, this)));

            kongzhiChatRec();
        }
    }

    @Override
    public void setDaoJiTime(long time) {
        // Shows the time on the host head and the jijianggb label in place of the name, only when
        // both views exist.
        if (ivZc != null) {
            if (tvZcName != null) {
                ivZc.setDjs(time);
                tvZcName.setText(getString(R.string.room_home_upper_more_shut_jijianggb));
            }

        }
    }

    @Override
    public void hotChange(RoomImMessageBean item) {
        cellRoomTop.setRoomHot("" + NumUtil.formatNum(item.getHot() + "", false));
    }

    @Override
    public void zaDanMess(RoomImMessageBean messageBean) {
        // The nickname and content are HTML-encoded before going between the fixed font tags.
        messageBean.setT("<font color=#ffffff >" + getResources().getString(R.string.gongxi) + "</font>" + htmlText(messageBean.getNickname()) + "<font color=#ffffff >" + getResources().getString(R.string.zaicifangjianzhong) + "</font> <font color=#6BF8FB >" + htmlText(messageBean.getContent()) + "</font><font color=#ffffff >" + getResources().getString(R.string.gankuailaizaba) + "</font>");
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomImSysItem(messageBean, completeListener)));
        kongzhiChatRec();
    }

    /**
     * null stays null, and later string concatenation writes it as "null".
     */
    private static String htmlText(String s) {
        return s == null ? null : TextUtils.htmlEncode(s);
    }

    @Override
    public void alphaAndApollowPublicScreen(RoomImMessageBean encoderBean) {
        // Each "{{#i}}" in t is replaced by entry i of m as an encoded, coloured span, wrapped in
        // bold when isBold. Example: "A {{#0}}" with colour FF0000, content "x" and bold becomes
        // "A <b><font color=#FF0000>x</font></b>".
        String t = encoderBean.getT();
        for (int i = 0; i < encoderBean.getM().size(); i++) {
            String reType = "{{#" + i + "}}";
            String color = "<font color=#" + encoderBean.getM().get(i).getColor() + ">" + htmlText(encoderBean.getM().get(i).getContent()) + "</font>";
            if (encoderBean.getM().get(i).isBold()) {
                color = "<b>" + color + "</b>";
            }
            t = t.replace(reType, color);
        }
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomTextItem(t, "1")));
        kongzhiChatRec();
    }

    @Override
    public void showXingDongPublic(RoomImMessageBean imMessageBean, ArrayList<RoomHostInfoBean> list) {
        // is_heart "1" writes the success line and queues the animation; any other value writes
        // the plain line. Sex "1" picks 61C4FF for a name, any other value F75FA5.
        if (imMessageBean.getIs_heart().equals("1")) {
            imMessageBean.setT("<font color=#FFFFff >" + getString(R.string.gongxi) + "</font><font color=#" + (imMessageBean.getUsex().equals("1") ? "61C4FF" : "F75FA5") + ">" + htmlText(imMessageBean.getUnn()) + "</font>" + "<font color=#FFFFff >" + getString(R.string.heeeeeeeeeeefdsf) + "</font>" + "<font color=#" + (imMessageBean.getSsex().equals("1") ? "61C4FF" : "F75FA5") + " >" + htmlText(imMessageBean.getSnn()) + "</font>" + "<font color=#FFFFff >" + getString(R.string.qianshouchengg) + "</font>");
            //按公屏消息入队播放动画
            queueXD(imMessageBean, list, true);
        } else {
            imMessageBean.setT(" " + "<font color=#" + (imMessageBean.getUsex().equals("1") ? "61C4FF" : "F75FA5") + " >" + htmlText(imMessageBean.getUnn()) + "</font>" + "<font color=#FFFFff >" + getString(R.string.xindongduix) + "</font>" + "<font color=#" + (imMessageBean.getSsex().equals("1") ? "61C4FF" : "F75FA5") + " >" + htmlText(imMessageBean.getSnn()) + "</font>");
        }
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomImSysItem(imMessageBean, completeListener)));
        kongzhiChatRec();
    }

    private void queueXD(RoomImMessageBean imMessageBean, final ArrayList<RoomHostInfoBean> list, boolean isAdd) {
        // New messages pass isAdd true and wait in xdList while one plays; finish callbacks pass
        // false so the dequeued message skips the queue. Both users are found by uid and sid among
        // occupied seats.
        if (is_showXd && isAdd) {
            xdList.add(imMessageBean);
        } else {
            is_showXd = true;
            int inx_1 = -1;
            int inx_2 = -1;
            for (int i = 0; i < list.size(); i++) {
                RoomHostInfoBean roomHostInfoBean = list.get(i);
                if (roomHostInfoBean.getUser() != null) {
                    if (roomHostInfoBean.getUser().getUser_id().equals(imMessageBean.getUid())) {
                        inx_1 = i;
                    }
                    if (roomHostInfoBean.getUser().getUser_id().equals(imMessageBean.getSid())) {
                        inx_2 = i;
                    }
                }
            }
            if (inx_1 == -1 || inx_2 == -1) {
                is_showXd = false;//此处是防止取到的座位为空,导致进入动画后永远无法调用回调
                if (xdList.size() > 0) {
                    queueXD(xdList.remove(0), list, false);
                }
                return;
            }
            // An empty heart_ani plays the seat-to-seat animation, with callbacks that show and
            // hide the save button. Otherwise showHeartAni plays it with both users' avatars,
            // names, genders and hat values.
            if (Utlis.isEmp(imMessageBean.getHeart_ani())) {
                showXDpaim(inx_1, inx_2, list, new AniUtil.OnAniUtilLister() {
                    @Override
                    public void onAniEnd() {
                        iv_baoc.setVisibility(View.VISIBLE);
                    }
                }, new AniUtil.OnAniUtilLister() {
                    @Override
                    public void onAniEnd() {
                        iv_baoc.setVisibility(View.GONE);
                    }
                }, new AniUtil.OnAniUtilLister() {
                    @Override
                    public void onAniEnd() {
                        is_showXd = false;
                        if (xdList.size() > 0) {
                            RoomImMessageBean remove = xdList.remove(0);
                            queueXD(remove, list, false);
                        }
                    }
                });
            } else {
                showHeartAni(imMessageBean.getHeart_ani(),
                        list.get(inx_1).getUser().gethead(),
                        list.get(inx_2).getUser().gethead(),
                        list.get(inx_1).getUser().getNick_name(),
                        list.get(inx_2).getUser().getNick_name(),
                        "" + list.get(inx_1).getUser().getGender(),
                        "" + list.get(inx_2).getUser().getGender(),
                        imMessageBean.getU_hat(),
                        imMessageBean.getS_hat(),
                        new AniUtil.OnAniUtilLister() {
                            @Override
                            public void onAniEnd() {
                                is_showXd = false;
                                if (xdList.size() > 0) {
                                    RoomImMessageBean remove = xdList.remove(0);
                                    queueXD(remove, list, false);
                                }
                            }
                        });
            }
        }

    }

    private void refSelectStatusForHost() {
        // Clears the mark on as many seat views as getPtMinfos has entries, so that list must not
        // be longer than the eight views.
        for (int i = 0; i < RoomManager.getInstance().getPtMinfos().size(); i++) {
            userHeadItemViews.get(i).headImageView.setXdIs(-1);
        }
    }

    @Override
    public void refRoomIsSeclect() {
        // Only for the user on the host seat: seats whose user is in xdUserIds get mark 1, other
        // occupied seats 0 and empty seats -1.
        RoomHostInfoBean roomHostInfoBean = RoomManager.getInstance().getRoomHostInfoBean();
        if (roomHostInfoBean.getUser() != null) {
            if (roomHostInfoBean.getUser().getUser_id().equals(UserManager.user_id)) {
                for (int i = 0; i < RoomManager.getInstance().getPtMinfos().size(); i++) {
                    RoomHostInfoBean roomHostInfoBean2 = RoomManager.getInstance().getPtMinfos().get(i);
                    boolean isContain = false;
                    if (roomHostInfoBean2.getUser() != null) {
                        for (String userId : RoomManager.getInstance().xdUserIds) {
                            if (userId.equals(roomHostInfoBean2.getUser().getUser_id())) {
                                userHeadItemViews.get(i).headImageView.setXdIs(1);
                                isContain = true;
                                break;
                            }
                        }
                    }
                    if (isContain == false) {
                        if (RoomManager.getInstance().getPtMinfos().get(i).getUser() == null) {
                            userHeadItemViews.get(i).headImageView.setXdIs(-1);
                        } else {
                            userHeadItemViews.get(i).headImageView.setXdIs(0);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void showRedStartMess(RoomImMessageBean imMessageBean) {
        // Posts code 38 on the event bus, adds the red packet line with the encoded nickname, and
        // turns on the red start marker and its banner entry.
        MessageBean messageBean = new MessageBean();
        messageBean.setMes_code(38);
        eventBus.post(messageBean);
        String t = htmlText(imMessageBean.getNickname()) + "<font color=#FFFFFF >" + getResources().getString(R.string.handout_red_mess) + "</font>";
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomRedpackageItem(t)));
        kongzhiChatRec();
        isShowRedStart = true;
        bottomRightCell.setRedpackageStart(true);
        handleBannerOtherData();
    }

    @Override
    public void dZPState(RoomImMessageBean messageBean) {
        // State "1" shows bzp only for users isZB is true for, but the banner entry and refresh
        // happen for everyone; any other state hides bzp and its entry.
        if (messageBean.getState().equals("1")) {
            //开启转盘,那么就进行判断,现在是不是依然处于麦上,如果在直接显示,不在则什么都不做
            if (RoomManager.getInstance().isZB()) {
                bzp.setVisibility(View.VISIBLE);
                RoomManager.getInstance().is_show_zp = true;
            }
            isShowZhuanpan = true;
            handleBannerOtherData();
            bzp.setIs_ref();
        } else {
            //关闭转盘
            RoomManager.getInstance().is_show_zp = false;
            isShowZhuanpan = false;
            handleBannerOtherData();
            bzp.setVisibility(View.GONE);
        }
    }

    @Override
    public void dZPRefush(RoomImMessageBean messageBean) {
        if (RoomManager.getInstance().getmRoomBean().getTurntable_opened() == 1) {
            // Full refreshes set is_ref before setIs_ref; dZPRefushOne calls setIs_ref alone.
            bzp.is_ref = true;
            bzp.setIs_ref();
        }
    }

    @Override
    public void dZPRefushOne() {
        if (RoomManager.getInstance().getmRoomBean().getTurntable_opened() == 1) {
            bzp.setIs_ref();
        }
    }

    @Override
    public void changgeRoomActionType() {
        // Users other than the one on the host seat reopen the room in the change-chat activity;
        // the host just leaves. This activity finishes either way.
        if (RoomManager.getInstance().getRoomHostInfoBean().getUser() == null || !RoomManager.getInstance().getRoomHostInfoBean().getUser().getUser_id().equals(UserManager.user_id)) {
            LauncherActivity.gotoChangeChatActivity(getContext(), mRoomId, "", null);
        }
        finish();
    }

    @Override
    public void dZPPublish(RoomImMessageBean bean) {
        isShowZhuanpan = true;
        handleBannerOtherData();
        bzp.setVisibility(View.VISIBLE);
        RoomManager.getInstance().is_show_zp = true;
        bzp.go(bean);

    }

    @Override
    public void sowRoomSpanpkMsg(RoomImMessageBean bean) {
        // These PK callbacks only forward the bean to mPkview.
        mPkview.sowRoomSpanpkMsg(bean);
    }

    @Override
    public void respondRoomSpanpkMsg(RoomImMessageBean bean) {
        mPkview.respondRoomSpanpkMsg(bean);
    }

    @Override
    public void countdownRoomSpanpkMsg(RoomImMessageBean bean) {
        mPkview.countdownRoomSpanpkMsg(bean);
    }

    @Override
    public void cancelRoomSpanpkMsg(RoomImMessageBean bean) {
        mPkview.cancelRoomSpanpkMsg(bean);
    }

    @Override
    public void startRoomSpanpkMsg(RoomImMessageBean bean) {
        mPkview.startRoomSpanpkMsg(bean);
    }

    @Override
    public void hitPointsRoomSpanpkMsg(RoomImMessageBean bean) {
        mPkview.hitPointsRoomSpanpkMsg(bean);
    }

    @Override
    public void stopRoomSpanpkMsg(RoomImMessageBean bean) {
        mPkview.stopRoomSpanpkMsg(bean);
    }

    @Override
    public void iniPk(PKInitBean bean) {
        mPkview.iniPK(bean);
    }

    private void showUserDialog(String u) {
        RoomManager.getInstance().showUserDialog(u, null, UserManager.user_id, RoomManager.getInstance().isVoa(u), this, completeListener);
    }

    @Override
    public void refPTUsers(List<RoomHostInfoBean> list) {

        // list must hold one entry per seat view, since the second loop reads HostInfoBeans of all
        // eight. Each seat is rebuilt: microphone state, name style, image, and a click that opens
        // the user dialog on an occupied seat or the seat menu or join flow on an empty one.
        for (int i = 0; i < list.size(); i++) {
            userHeadItemViews.get(i).setHostInfoBeans(list.get(i));
        }
        if (RoomManager.getInstance().isMeOnMicForMusicPermission()) {
            cellRoomTop.setRoomMusicTagVisible(true);
        } else {
            cellRoomTop.setRoomMusicTagVisible(false);
        }
        for (int i = 0; i < userHeadItemViews.size(); i++) {
            ChatUserHeadHeatItemView cuhhiv = userHeadItemViews.get(i);
            RoomHostInfoBean HostInfoBeans = cuhhiv.HostInfoBeans;
            UserHeadImageView head = (UserHeadImageView) cuhhiv.findView(R.id.ushiv);
            cuhhiv.headImageView = head;
            View iv_zx = cuhhiv.findView(R.id.iv_zx);
            if (HostInfoBeans.getUser() == null) {
                cuhhiv.headImageView.iv_wave.stopImmediately();
                cuhhiv.headImageView.player.stopAni();
            }
            // 每排四个麦位中的后两个
            int temp = i + 1;
            temp = temp % 4;
            // is_you is true when i % 4 is 2 or 3: i = 2 gives temp 3, i = 7 gives 0, and i = 5
            // gives 2, which is false. It picks the popup class and its gravity.
            boolean is_you = (temp == 3 || temp == 0);
            // An empty seat, or a user with both volume flags on, shows open; otherwise closed,
            // passing whether the seat volume is off. volume_closed 1 on the room then closes
            // every head.
            if ((HostInfoBeans.isVolume() && HostInfoBeans.isVolume_self()) || HostInfoBeans.getUser() == null) {
                head.openMKF();
            } else {
                head.closeMKF(!HostInfoBeans.isVolume());
            }
            if (RoomManager.getInstance().getmRoomBean() != null
                    && RoomManager.getInstance().getmRoomBean().getVolume_closed() == 1)
                head.closeMKF(true);
            head.setGiftJb(null, null);
            if (HostInfoBeans.getUser() != null) {
                if (HostInfoBeans.getUser().getV() == 1) {
                    cuhhiv.findText(R.id.tv_name).setMaxEms(4);
                    cuhhiv.findText(R.id.tv_name).setTextSize(8);
                    // Seats with i % 4 of 0 or 1 get xd_ns_fix and the rest xd_nvs_fix.
                    cuhhiv.findView(R.id.ll_name).setBackgroundResource(i % 4 < 2 ? R.drawable.xd_ns_fix : R.drawable.xd_nvs_fix);
                } else {

                    cuhhiv.findView(R.id.iv_v).setVisibility(View.GONE);
                    cuhhiv.findText(R.id.tv_num_mai).setVisibility(View.GONE);
                    if (RoomManager.getInstance().getmRoomBean() != null) {
                        RoomManager.getInstance().getmRoomBean().getMelee_opened();
                    }
                    cuhhiv.findText(R.id.tv_name).setMaxEms(4);
                    cuhhiv.findText(R.id.tv_name).setTextSize(8);
                    cuhhiv.findView(R.id.ll_name).setBackgroundResource(i % 4 < 2 ? R.drawable.xd_ns_fix : R.drawable.xd_nvs_fix);
                }
                cuhhiv.setText(R.id.tv_name, HostInfoBeans.getUser().getNick_name());
                head.setUser_imag(HostInfoBeans.getUser());
                //礼物
                RoomHostInfoBean.JBGiftBean jbgb = HostInfoBeans.getGift();
                head.setGiftJb(jbgb,new View.OnClickListener(){
                    @Override
                    public void onClick(View view) {
                        showJBGIft(jbgb, HostInfoBeans);
                    }
                });
                HostInfoBeans.isBoss();
                head.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        RoomManager.getInstance().showUserDialog(HostInfoBeans.getUser().getUser_id(),
                                HostInfoBeans.getMicrophone_id() + "", UserManager.user_id, HostInfoBeans.isVolume(), VoiceChatHeatActivity.this, completeListener);
                    }
                });
            } else {
                if (RoomManager.getInstance().getmRoomBean() != null && RoomManager.getInstance().getmRoomBean().getMelee_opened() != 0) {
                    cuhhiv.findView(R.id.ll_name).setBackgroundResource(i % 4 < 2 ? R.drawable.xd_ns_fix : R.drawable.xd_nvs_fix);
                    if (i % 4 < 2) {
                        cuhhiv.findText(R.id.tv_name).setText(getString(R.string.nanshengwei));
                    } else {
                        cuhhiv.findText(R.id.tv_name).setText(getString(R.string.nvshengwei));
                    }
                }
                cuhhiv.findView(R.id.iv_v).setVisibility(View.GONE);
                // The empty-seat image is set in order: default, then the boss image for boss 1, 2
                // or 3, then the lock image, which wins over the others.
                head.setUser_imag(R.drawable.room_jhs_heat);
                int boss = HostInfoBeans.getBoss();
                switch (boss) {
                    case 1:
                        head.setUser_imag(R.drawable.room_dsf_heat);
                        break;
                    case 2:
                        head.setUser_imag(R.drawable.room_boss_male_icon);
                        break;
                    case 3:
                        head.setUser_imag(R.drawable.room_boss_female_icon);
                        break;
                }
                if (HostInfoBeans.isLock()) {
                    head.setUser_imag(R.drawable.room_sss_heat);
                }
                if (RoomManager.getInstance().getmRoomBean() != null) {
                    if (RoomManager.getInstance().getmRoomBean().getVolume_closed() == 1)
                        head.closeMKF(true);
                    else head.openMKF();
                }
                HostInfoBeans.setGift(null);
                HostInfoBeans.setPeal_gift(null);
                boolean finalIs_you = is_you;
                head.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if ((RoomManager.getInstance().canTiRen())) {
                            // When isZB is true the menu gets no self-join action, as a null
                            // listener.
                            View.OnClickListener onMyShangMai = RoomManager.getInstance().isZB() ? null : new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    if (HostInfoBeans.isBoss()) {
                                        // A boss seat of type 1 takes anyone; types 2 and 3 take
                                        // only users whose gender plus 1 equals the type, so
                                        // gender 1 fits type 2.
                                        if (HostInfoBeans.getBoss() != 1 && HostInfoBeans.getBoss() != UserManager.getInstance().getUserBean().getGender() + 1) {
                                            toast(getString(R.string.room_xbbf));
                                            cuhhiv.roomItemPopWin.dismiss();
                                            return;
                                        }
                                    }
                                    // A user for whom isOnLine is true moves with getPTJUMP;
                                    // others join with getRoomMicroInto, and the seat is marked
                                    // new on success.
                                    if (RoomManager.getInstance().isOnLine(UserManager.user_id)) {
                                        PublicApi.getPTJUMP(mRoomId, HostInfoBeans.getMicrophone_id() + "", new ResponseListener() {
                                            @Override
                                            public void error(String message) {

                                            }

                                            @Override
                                            public void success(Object obj) {

                                            }
                                        });
                                    } else {
                                        PublicApi.getRoomMicroInto(mRoomId, HostInfoBeans.getMicrophone_id() + "", new ResponseListener() {
                                            @Override
                                            public void success(Object obj) {
                                                HostInfoBeans.setNewMic(true);
                                            }

                                            @Override
                                            public void error(String message) {
                                            }
                                        });
                                    }
                                    cuhhiv.roomItemPopWin.dismiss();
                                }
                            };
                            int gravity = finalIs_you ? Gravity.BOTTOM | Gravity.LEFT : Gravity.BOTTOM | Gravity.RIGHT;
                            View.OnClickListener onPMClickListener = new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    RoomManager.getInstance().showPMdialog(HostInfoBeans);
                                    cuhhiv.roomItemPopWin.dismiss();

                                }
                            };
                            View.OnClickListener onLOCKClickListener = new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    PublicApi.getPTSetLOCK(mRoomId, HostInfoBeans.getMicrophone_id() + ""
                                            , !HostInfoBeans.isLock(), new ResponseListener() {
                                                @Override
                                                public void success(Object obj) {
                                                    cuhhiv.roomItemPopWin.dismiss();

                                                }

                                                @Override
                                                public void error(String message) {

                                                }
                                            });

                                }
                            };
                            View.OnClickListener onBOSSClickListener = new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The tapped view picks the boss type: tv_szlbw gives 1,
                                    // tv_set_boss_male 2, tv_set_boss_female 3, anything else 0.
                                    // The request flips the seat's boss flag.
                                    int type = 0;
                                    switch (view.getId()) {
                                        case R.id.tv_szlbw:
                                            type = 1;
                                            break;
                                        case R.id.tv_set_boss_male:
                                            type = 2;    //男生
                                            break;
                                        case R.id.tv_set_boss_female:
                                            type = 3;    //女生
                                            break;
                                    }

                                    PublicApi.getPTSetBoss(mRoomId, HostInfoBeans.getMicrophone_id() + ""
                                            , !HostInfoBeans.isBoss(), type, new ResponseListener() {
                                                @Override
                                                public void success(Object obj) {
                                                    cuhhiv.roomItemPopWin.dismiss();

                                                }

                                                @Override
                                                public void error(String message) {

                                                }
                                            });

                                }
                            };
                            // is_you seats use RoomItemPopWinRe anchored bottom left, others
                            // RoomItemPopWinle bottom right; both open at the seat's iv_zx view.
                            if (finalIs_you)
                                cuhhiv.roomItemPopWin = new RoomItemPopWinRe(getContext(), HostInfoBeans.isBoss(), HostInfoBeans.isLock(),
                                        RoomManager.getInstance().isOnLine(UserManager.user_id), onMyShangMai, onPMClickListener, onLOCKClickListener, onBOSSClickListener);
                            else
                                cuhhiv.roomItemPopWin = new RoomItemPopWinle(getContext(), HostInfoBeans.isBoss(), HostInfoBeans.isLock(),
                                        RoomManager.getInstance().isOnLine(UserManager.user_id), onMyShangMai, onPMClickListener, onLOCKClickListener, onBOSSClickListener);
                            cuhhiv.roomItemPopWin.setBackgroundColor(0);
                            // 设置 PopupWindow 从底部弹出
                            cuhhiv.roomItemPopWin.setPopupGravity(gravity);
                            // 显示弹出菜单
                            cuhhiv.roomItemPopWin.showPopupWindow(iv_zx);
                        } else if (RoomManager.getInstance().isOnLine(UserManager.user_id)) {
                            PublicApi.getPTJUMP(mRoomId, HostInfoBeans.getMicrophone_id() + "", new ResponseListener() {
                                @Override
                                public void error(String message) {

                                }

                                @Override
                                public void success(Object obj) {

                                }
                            });
                        } else
                            if (RoomManager.getInstance().getmRoomBean() != null) {
                                // Without menu rights, free_micro 1 joins straight after the
                                // account check; otherwise a confirmation dialog leads to
                                // getPTMaiApply with the user's guard_type.
                                if (RoomManager.getInstance().getmRoomBean().getFree_micro() == 1) {

                                    if (HostInfoBeans.isBoss()) {
                                        if (HostInfoBeans.getBoss() != 1 && HostInfoBeans.getBoss() != UserManager.getInstance().getUserBean().getGender() + 1) {
                                            toast(getString(R.string.room_xbbf));
                                            return;
                                        }
                                    }

                                    PublicApi.getAccountInit(new ResponseListener() {
                                        @Override
                                        public void success(Object obj) {
                                            ShareBindBean shareBindBean = (ShareBindBean) obj;

                                            PublicApi.getRoomMicroInto(mRoomId, HostInfoBeans.getMicrophone_id() + "", new ResponseListener() {
                                                @Override
                                                public void success(Object obj) {
                                                    HostInfoBeans.setNewMic(true);
                                                }

                                                @Override
                                                public void error(String message) {
                                                }
                                            });
                                        }

                                        @Override
                                        public void error(String message) {

                                            toast(message);

                                        }
                                    });
                                } else {

                                    BaisTitleDialog payWayDialog = new BaisTitleDialog();
                                    payWayDialog.setTvContent(getString(R.string.sfqdsm));
                                    payWayDialog.setYesOnclickListener(getString(R.string.zklx), true, new BaisTitleDialog.onYesOnclickListener() {
                                        @Override
                                        public void onYesClick() {
                                            payWayDialog.dismiss();
                                        }
                                    });
                                    payWayDialog.setNoOnclickListener(getString(R.string.logon_button_qd), true, new BaisTitleDialog.onNoOnclickListener() {
                                        @Override
                                        public void onNoClick() {

                                            if (HostInfoBeans.isBoss()) {
                                                if (HostInfoBeans.getBoss() != 1 && HostInfoBeans.getBoss() != UserManager.getInstance().getUserBean().getGender() + 1) {
                                                    toast(getString(R.string.room_xbbf));
                                                    payWayDialog.dismiss();
                                                    return;
                                                }
                                            }

                                            PublicApi.getAccountInit(new ResponseListener() {
                                                @Override
                                                public void success(Object obj) {
                                                    ShareBindBean shareBindBean = (ShareBindBean) obj;

                                                        payWayDialog.dismiss();
                                                        PublicApi.getPTMaiApply(mRoomId, UserManager.getInstance().getUserBean().getGuard_type() + "", new ResponseListener() {
                                                            @Override
                                                            public void error(String message) {

                                                            }

                                                            @Override
                                                            public void success(Object obj) {

                                                            }
                                                        });
                                                }

                                                @Override
                                                public void error(String message) {

                                                    ToastUtils.show(message);

                                                }
                                            });

                                        }
                                    });
                                    payWayDialog.show(getSupportFragmentManager());
                                }
                            }
                    }
                });
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 0xb2 coming back with result 0x27e5 reloads the room.
        if (requestCode == 0xb2 && resultCode == 0x27e5)
            RoomManager.getInstance().refRoom();

    }

    @Override
    protected boolean isOnclickAllGIft(String room_id) {
        // Returns false for the room already shown here; for any other room id the MyActivity
        // answer is used.
        if (RoomManager.getInstance().getmRoomBean() != null
                && RoomManager.getInstance().getmRoomBean().getRoom_id().equals(room_id))
            return false;
        else
            return super.isOnclickAllGIft(room_id);
    }

    @Override
    public void zDBanner() {
        dealWithEgg(bannerList);
    }

    @Override
    public void startGameMsg(RoomImMessageBean bean) {
        // Each game message gets its own web view, which passes itself in a REMOVE_WEBVIEW message
        // when it completes.
        TransBgWebView tal = new TransBgWebView(getContext());
        tal.setCompleteListener(new CompleteListener() {
            @Override
            public void complete() {
                if (mHandler == null)
                    return;
                Message message = new Message();
                message.obj = tal;
                message.what = 10007;
                mHandler.sendMessage(message);
            }
        });
        String url = Utlis.dealWithUrl(bean.getUrl());
        addWebView(tal, url);
    }

    @Override
    public void roomCollect(RoomImMessageBean bean) {
        String to_users = "<font color=#0AC896 >" + TextUtils.htmlEncode(String.valueOf(bean.getNickname())) + "</font>"
                + "<font color=#FFFFFF > " + getString(R.string.has_collect_room) + "</font>";
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomRemindItem(to_users
        )));

        kongzhiChatRec();
    }

    @Override
    public void roomWelcome(RoomImMessageBean bean) {
        // The welcome shows as a chat line from the sender: the sender's name, image and id
        // replace the bean's own before it is added.
        String to_users = "<font color=#0AC896 >@" + TextUtils.htmlEncode(String.valueOf(bean.getTo_user().getNickname())) + "</font>"
                + "<font color=#FFFFFF > " + TextUtils.htmlEncode(String.valueOf(bean.getText())) + "</font>";
        bean.setT(to_users);
        bean.setFnn(bean.getFrom_user().getNickname());
        bean.setFimg(bean.getFrom_user().getImage());
        bean.setUid(bean.getFrom_user().getUser_id());

        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomImChatItem(bean, completeListener)));

        kongzhiChatRec();
    }

    @Override
    public void roomChangeMicroOrder(RoomImMessageBean bean) {
        // type is parsed as the new free_micro value, and an empty set hides the count badge.
        RoomManager.getInstance().getmRoomBean().setFree_micro(Integer.parseInt(bean.getType()));
        HashSet<String> up = new HashSet<>();
        reUsPM(up);
        if (RoomManager.getInstance().getmRoomBean().getFree_micro() == 1) {
            cellRoomBottom.setIvXsfVisible(false);
        } else {
            cellRoomBottom.setIvXsfVisible(true);
        }
    }

    @Override
    public void fightTreasureCreate(RoomImMessageBean bean) {
        String message = getString(R.string.fight_treasure_1)
                + "<font color=#E0FF5A >" + bean.getGift_name() + "x1</font>" + getString(R.string.fight_treasure_9)
                + "<font color=#E0FF5A >" + bean.getConsume() + getString(R.string.read_envelop_zs) + "</font>"
                + getString(R.string.fight_treasure_2)
                + "<font color=#E0FF5A >" + bean.getNum() + getString(R.string.renzaixian) + "</font>" + getString(R.string.fight_treasure_3);
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomTextItem(message)));
        kongzhiChatRec();
    }

    @Override
    public void fightTreasureJoin(RoomImMessageBean bean) {
        String message = "<font color=#13E0A6 >" + TextUtils.htmlEncode(String.valueOf(bean.getUser_name())) + "</font>" + getString(R.string.fight_treasure_4)
                + "<font color=#E0FF5A >" + bean.getRemain_num() + getString(R.string.renzaixian) + "</font>"
                + getString(R.string.fight_treasure_5) + "<font color=#E0FF5A >" + bean.getGift_name() + "x1</font>"
                + getString(R.string.fight_treasure_7);
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomTextItem(message)));
        kongzhiChatRec();
    }

	@Override
	public void fightTreasureSuccess(RoomImMessageBean bean) {
		String message = getString(R.string.fight_treasure_8) + "<font color=#13E0A6 >" + htmlText(bean.getUser_name()) + "</font>" + getString(R.string.fight_treasure_6) + "<font color=#E0FF5A >" + htmlText(bean.getGift_name()) + "</font>";
		ArrayList messages = RoomManager.getInstance().addMess(new RoomTextItem(message));
		messa_adapter.setData(messages);
		kongzhiChatRec();
	}

	@Override
	public void roomFullFloatScreen(RoomImMessageBean bean) {
		if(bean!=null){
			// The item shows only when the bean allows room display and
			// isshow_full_server_public_screen, which defaults to true, has not been turned off.
			boolean isshowFull=(boolean) SharedPreferenceUtil.get(ErBanApp.instance,"isshow_full_server_public_screen",true);
			if(bean.isIs_show_room()&&isshowFull){
				ArrayList messages = RoomManager.getInstance().addMess(new FullServerScreenItem(bean));
				messa_adapter.setData(messages);
				kongzhiChatRec();
			}
		}
	}

	@Override
	public void roomAdChange(RoomImMessageBean bean) {
		// Only type "3" changes the ordinary banners. Entries above the user's wealth_balance are
		// left out, so a balance of 500 drops a banner with wealth_value 1000.
		if (bean.getType().equals("3")) {
			bannerList.clear();
			for (BannerBean banner : bean.getAd_content()) {
				if (Long.parseLong(UserManager.getInstance().getUserBean().getWealth_balance()) >= banner.getWealth_value()) {
					bannerList.add(banner);
				}
			}
			dealWithEgg(bannerList);
		}
	}

	@Override
	public void roomAdNoticeNum(RoomImMessageBean bean) {
		if (bean != null) {
			bottomRightCell.refreshBannerLuckyNum(bean.getId(), bean.getNotice_num());
		}
	}

	@Override
	public void roomGameRecord(RoomImMessageBean bean) {
		String msg = "<font color=#13E0A6 >" + htmlText(bean.getName()) + "</font> "
				+ bean.getText_before()
				+ "<font color=#E0FF5A >" + bean.getDistance() + "</font>" +
				bean.getText_after();
		ArrayList messages = RoomManager.getInstance().addMess(new RoomTextItem(msg));
		messa_adapter.setData(messages);
		kongzhiChatRec();

	}

	@Override
	public void roomRecieveImg(RoomImMessageBean bean) {
		ArrayList messages = RoomManager.getInstance().addMess(new RoomImChatImageItem(bean, completeListener));
		messa_adapter.setData(messages);
		kongzhiChatRec();
	}

	@Override
	public void clearScreen(RoomImMessageBean bean) {
		// The shared list is cleared before the notice is added, so the adapter ends up with that
		// one line.
		RoomManager.getInstance().mChatMessgs.clear();

		ArrayList messages = RoomManager.getInstance().addMess(new RoomTextItem(getString(R.string.have_clear_screen)));
		messa_adapter.setData(messages);
		kongzhiChatRec();
	}

	@Override
	public void musicCallBack(RoomImMessageBean bean) {
		// playBackgroundMusic(0) is called when another user sent the message and ErBanApp reports
		// a song playing.
		if (!UserManager.user_id.equals(bean.getUser_id()) && ErBanApp.instance.isPlaingSong) {
			RoomManager.getInstance().playBackgroundMusic(0);
		}
	}

	@Override
	public void bulletChatCallBack(RoomImMessageBean bean) {
		if (bean == null) {
			return;
		}
		AniUtil.bulletChatForRoom(VoiceChatHeatActivity.this, bean, mContentView);
	}

	@Override
	public void usePrivilegeCardCallBack(RoomImMessageBean bean) {
		// The card animation plays only while isPlayAni is on; the chat line is always added, in
		// tcolor or in F97AA0 when tcolor is empty.
		if (RoomManager.getInstance().isPlayAni) {
			PowerCardView view = new PowerCardView(getContext());
			mContentView.addView(view);
			view.startAni(bean, true, new AniUtil.OnAniUtilLister() {
				@Override
				public void onAniEnd() {
					mContentView.removeView(view);
				}
			});
		}
		String msg = Utlis.isEmp(bean.getTcolor()) ? "<font color=#F97AA0 >" + htmlText(bean.getUser_name()) + getString(R.string.room_syyz) + htmlText(bean.getPower_card_name()) + "</font>" : "<font color=#" + htmlText(bean.getTcolor()) + " >" + htmlText(bean.getUser_name()) + getString(R.string.room_syyz) + htmlText(bean.getPower_card_name()) + "</font>";
		ArrayList messages = RoomManager.getInstance().addMess(new RoomTextItem(msg));
		messa_adapter.setData(messages);
		kongzhiChatRec();

	}

	@Override
	public void roomVipIn(RoomImMessageBean bean) {
		ArrayList messages = RoomManager.getInstance().addMess(new VipInItem(bean));
		messa_adapter.setData(messages);
		kongzhiChatRec();
	}

	@Override
	public void roomHostOpenDaojishi(RoomImMessageBean bean) {
		// A min_time_second that is non-empty and not "0" restarts cellDaojishi from started_time;
		// otherwise it is cancelled. A message, if any, is added as a system line, and a null bean
		// only cancels.
		if (bean != null && cellDaojishi != null) {
			if (!TextUtils.isEmpty(bean.getMin_time_second()) && !"0".equals(bean.getMin_time_second())) {
				cellDaojishi.startDaojishi(bean.getStarted_time(), bean.getMin_time_second());
			} else {
				cellDaojishi.cancelTime();
			}
			if (!TextUtils.isEmpty(bean.getMsg())) {
				RoomImMessageBean msgBean = new RoomImMessageBean();
				msgBean.setT(bean.getMsg());
				ArrayList messages = RoomManager.getInstance().addMess(new RoomImSysItem(msgBean, completeListener));
				messa_adapter.setData(messages);
				kongzhiChatRec();
			}
		} else if (cellDaojishi != null) {
			cellDaojishi.cancelTime();
		}
	}

	/**
	 * 关注用户进入直播间
	 */
	private void followEnterRoomLocation(RoomImMessageBean im_message_bean) {
		// Finds the followed user (target_user_id) on the host seat and the seats, and puts a
		// FollowEnterRoomCell 58 dp above each head on fl, removed by its own callback. Both types
		// use the same offset.
		List<GiftGivingImgPackageBean> giftGivingImgList = new ArrayList<>();
		String uid = im_message_bean.getTarget_user_id();
		RoomHostInfoBean roomHostInfoBean = RoomManager.getInstance().getRoomHostInfoBean();
		if (roomHostInfoBean != null) {
			UserBean zcInfo = roomHostInfoBean.getUser();
			if (zcInfo != null) {
				if (uid.equals(zcInfo.getUser_id())) {
					GiftGivingImgPackageBean bean = new GiftGivingImgPackageBean();
					bean.setType("1");
					bean.setUserHeadImageView(ivZc);
					giftGivingImgList.add(bean);
				}
			}
		}
		for (int i = 0; i < userHeadItemViews.size(); i++) {
			ChatUserHeadHeatItemView cell = userHeadItemViews.get(i);
			RoomHostInfoBean ptBean = cell.HostInfoBeans;
			if (ptBean != null) {
				UserBean ptInfo = ptBean.getUser();
				if (ptInfo != null) {
					if (uid.equals(ptInfo.getUser_id())) {
						GiftGivingImgPackageBean bean = new GiftGivingImgPackageBean();
						bean.setType("2");
						bean.setUserHeadImageView(cell.headImageView);
						giftGivingImgList.add(bean);
					}
				}
			}
		}
		if (giftGivingImgList.size() > 0) {
			for (int i = 0; i < giftGivingImgList.size(); i++) {
				String type = giftGivingImgList.get(i).getType();
				ImageView userHeadImZc = giftGivingImgList.get(i).getUserHeadImageView().getUser_imag();
				int[] location = new int[2];
				userHeadImZc.getLocationOnScreen(location);
				int width = location[0];
				int height = location[1];
				FollowEnterRoomCell cell = new FollowEnterRoomCell(this);
				if (type.equals("1")) {
					cell.setX(width);
					cell.setY(height - DensityUtil.dip2px(cell.getContext(), 58));
				} else {
					cell.setX(width);
					cell.setY(height - DensityUtil.dip2px(cell.getContext(), 58));
				}
				cell.setFollowEnterRoomCellListener(new FollowEnterRoomCell.FollowEnterRoomCellListener() {
					@Override
					public void callback() {
						if (fl != null) {
							fl.removeView(cell);
						}
					}

				});
				if (fl != null) {
					fl.addView(cell);
				}

			}
		}
	}

	private void dealWithGiftList(RoomImMessageBean bean) {
		// Splits a gift into one clone per receiver, copying the sender id, bt and sex. "20006"
		// clones also take the receiver's gift id and count and may animate at once. Each clone is
		// queued in mHeartMess and described in chat: "20004" with is_box "1" is skipped and
		// "20006" goes to showMesTreasure.
		ArrayList<RoomImMessageBean.TuBean> tuBeans = new ArrayList<>(bean.getTu());
		for (RoomImMessageBean.TuBean tu : tuBeans) {
			RoomImMessageBean clone = bean.clone();
			List<RoomImMessageBean.TuBean> single_tu = new ArrayList<>();
			single_tu.add(tu);
			clone.setTu(single_tu);
			clone.setUid(bean.getFid());
			clone.setBt(bean.getFbt());
			clone.setSex(bean.getFsex());
			if (bean.getK().equals("20006")) {
				clone.setGid(tu.getGid());
				clone.setGc(tu.getGc());
				if (RoomManager.getInstance().isPlayAni) {
					showPlayAni(clone);
				}
			}
			mHeartMess.add(clone);
			if (!bean.getK().equals("20006")) {
				if ("20004".equals(bean.getK())) {
					if (!Objects.equals(bean.getIs_box(), "1")) {
						showMesGift(clone);
					}
				} else {
					showMesGift(clone);
				}
			} else {
				showMesTreasure(clone);
			}
		}
		goGift(true, bean);
	}

	private void goGift(boolean isFirst, RoomImMessageBean bean) {
		// Takes one clone per call: at of 3 or more goes to the rlNib banner, lower values to the
		// pop-up slots through 10001 (ADD_GIFT). The first call also starts the fly-in for the
		// whole gift unless k is "20006". While clones remain it runs again after 500 ms, so three
		// receivers pop at 0, 500 and 1000 ms.
		if (mHeartMess.size() == 0) {
			return;
		}
		final RoomImMessageBean removeMess = mHeartMess.remove(0);
		if (Integer.valueOf(removeMess.getAt()) >= 3) {
			add1314GiftAni(removeMess);
		} else {
			Message msg = new Message();
			msg.what = 10001;
			msg.obj = removeMess;
			if (mHandler == null) {
				return;
			}
			mHandler.sendMessage(msg);
			if (isFirst && bean != null && !Utlis.isEmp(bean.getK())) {
				//若是第一次,将这条展示到动画界面,若不是,不展示
				if (!bean.getK().equals("20006")) {
					giftGivingFix(bean);
				}
			}
		}
		if (mHeartMess.size() > 0) {
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					goGift(false, bean);
				}
			}, 500);
		}
	}

	private void giftGivingFix(RoomImMessageBean bean) {
		// Works out where the fly-in starts. Checks run in order: room-bean host ("4"), host seat
		// ("1"), each seat ("2"), and a later match overwrites an earlier type; no match gives "3"
		// with a bare user id. Receiver heads are then gathered the same way as in
		// giftGiveLuckyBag.
		GiftGivingPackageBean packageBean = new GiftGivingPackageBean();
		boolean isCoincide = false;
		String giveUid = bean.getFid();
		RoomBean roomBean = RoomManager.getInstance().getmRoomBean();
		if (roomBean != null) {
			UserBean zcInfo = roomBean.getHost();
			if (zcInfo != null) {
				isCoincide = giveUid.equals(zcInfo.getUser_id());
				if (isCoincide) {
					packageBean.setType("4");
					RoomHostInfoBean sendBean = new RoomHostInfoBean();
					sendBean.setUser(zcInfo);
					packageBean.setSendBean(sendBean);
					packageBean.setReceiveList(bean.getTu());
				}
			}
		}
		RoomHostInfoBean tempZhuchiInfo = RoomManager.getInstance().getRoomHostInfoBean();
		if (tempZhuchiInfo != null) {
			UserBean zcInfo = tempZhuchiInfo.getUser();
			if (zcInfo != null) {
				isCoincide = giveUid.equals(zcInfo.getUser_id());
				if (isCoincide) {
					packageBean.setType("1");
					packageBean.setSendBean(tempZhuchiInfo);
					packageBean.setReceiveList(bean.getTu());
				}
			}
		}
		List<RoomHostInfoBean> ptTemps = RoomManager.getInstance().getPtMinfos();
		if (null != ptTemps && ptTemps.size() > 0) {
			for (int i = 0; i < ptTemps.size(); i++) {
				RoomHostInfoBean ptBean = ptTemps.get(i);
				if (ptBean != null) {
					UserBean ptInfo = ptBean.getUser();
					if (ptInfo != null) {
						isCoincide = giveUid.equals(ptInfo.getUser_id());
						if (isCoincide) {
							packageBean.setType("2");
							packageBean.setSendBean(ptBean);
							packageBean.setReceiveList(bean.getTu());
						}
					}
				}
			}
		}
		if (Utlis.isEmp(packageBean.getType())) {
			packageBean.setType("3");
			RoomHostInfoBean tempHost = new RoomHostInfoBean();
			UserBean tempBean = new UserBean();
			tempBean.setUser_id(giveUid);
			tempHost.setUser(tempBean);
			packageBean.setSendBean(tempHost);
			packageBean.setReceiveList(bean.getTu());
		}
		List<RoomImMessageBean.TuBean> tuBeans = packageBean.getReceiveList();
		List<GiftGivingImgPackageBean> packageBeans = new ArrayList<>();
		List<String> tempIds = new ArrayList<>();
		RoomBean roomTemp = RoomManager.getInstance().getmRoomBean();
		RoomHostInfoBean tempZc = RoomManager.getInstance().getRoomHostInfoBean();
		if (roomTemp != null) {
			UserBean tempZhuchi = roomTemp.getHost();
			if (tempZhuchi != null) {
				for (int i = 0; i < tuBeans.size(); i++) {
					RoomImMessageBean.TuBean recieveOne = tuBeans.get(i);
					if (recieveOne.getId().equals(tempZhuchi.getUser_id())) {
						for (int j = 0; j < userHeadItemViews.size(); j++) {
							ChatUserHeadHeatItemView cell = userHeadItemViews.get(j);
							RoomHostInfoBean ptBean = cell.HostInfoBeans;
							if (ptBean.getUser()!=null) {
								tempIds.add(ptBean.getUser().getUser_id());
							}
						}
						boolean isRave = tempIds.contains(tempZhuchi.getUser_id());
						if (tempZc.getUser()==null) {
							if (!isRave) {
								GiftGivingImgPackageBean onePackage = new GiftGivingImgPackageBean();
								onePackage.setType("4");
								UserHeadImageView fz = new UserHeadImageView(this);
								fz.setUser_imag(ivHost);
								onePackage.setUserHeadImageView(fz);
								packageBeans.add(onePackage);
							}

						}else {
							if (!tempZhuchi.getUser_id().equals(tempZc.getUser().getUser_id()) && !isRave) {
								GiftGivingImgPackageBean onePackage = new GiftGivingImgPackageBean();
								onePackage.setType("4");
								UserHeadImageView fz = new UserHeadImageView(this);
								fz.setUser_imag(ivHost);
								onePackage.setUserHeadImageView(fz);
								packageBeans.add(onePackage);
							}
						}
					}
				}
			}
		}
		RoomHostInfoBean tempRoomHostInfoBean = RoomManager.getInstance().getRoomHostInfoBean();
		if (null != tempRoomHostInfoBean && tempRoomHostInfoBean.getUser()!=null) {
			UserBean tempZhuchi = tempRoomHostInfoBean.getUser();
			for (int i = 0; i < tuBeans.size(); i++) {
				RoomImMessageBean.TuBean recieveOne = tuBeans.get(i);
				if (recieveOne.getId().equals(tempZhuchi.getUser_id())) {
					GiftGivingImgPackageBean onePackage = new GiftGivingImgPackageBean();
					onePackage.setType("1");
					onePackage.setUserHeadImageView(ivZc);
					packageBeans.add(onePackage);
				}
			}
		}
		for (int i = 0; i < userHeadItemViews.size(); i++) {
			ChatUserHeadHeatItemView cell = userHeadItemViews.get(i);
			RoomHostInfoBean ptBean = cell.HostInfoBeans;
			for (int j = 0; j < tuBeans.size(); j++) {
				RoomImMessageBean.TuBean recieveOne = tuBeans.get(j);
				if (ptBean != null) {
					UserBean ptTempBean = ptBean.getUser();
					if (ptTempBean != null) {
						if (recieveOne.getId().equals(ptTempBean.getUser_id())) {
							GiftGivingImgPackageBean onePackage = new GiftGivingImgPackageBean();
							onePackage.setType("2");
							onePackage.setUserHeadImageView(cell.headImageView);
							packageBeans.add(onePackage);
						}
					}
				}
			}
		}
		rootAddView(bean, packageBeans, packageBean);

	}

	private void rootAddView(RoomImMessageBean im_message_bean, List<GiftGivingImgPackageBean> packageList, GiftGivingPackageBean packageBean) {
		List<View> viewList = new ArrayList<>();
		for (int i = 0; i < packageList.size(); i++) {
			String type = packageList.get(i).getType();
			// Builds one hidden 400 x 400 image per receiver, centred on the head at x = head x +
			// width / 2 - 200, with the gift image from the list chosen by k "20004" or "20006".
			// AniUtil.giftGivingAniFix then runs from the sender head that the type selects; type
			// "3" passes no head.
			ImageView userHeadImZc = packageList.get(i).getUserHeadImageView().getUser_imag();
			int[] location = new int[2];
			userHeadImZc.getLocationOnScreen(location);
			int width = location[0];
			int height = location[1];
			RoomGiftGivingView cell = new RoomGiftGivingView(this);
			ErBanApp app = ((ErBanApp) ErBanApp.instance);
			List<GiftListBean.ListBean> gift_list = app.getGiftListbean(im_message_bean.getK().equals("20004") || im_message_bean.getK().equals("20006")).getList();
			for (GiftListBean.ListBean bean : gift_list) {
				if (im_message_bean != null && null != bean) {
					String id1 = im_message_bean.getGid();
					String id2 = bean.getGift_id() + "";
					if (Utlis.isEmp(id1) || Utlis.isEmp(id2)) {
						continue;
					}
					if (id1.equals(id2)) {
						GlideUtil.getInstance().loadImage(cell.getContext(), cell, bean.getImage());
					}
				}
			}
			FrameLayout.LayoutParams margin2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
			margin2.width = 400;
			margin2.height = 400;
			if (type.equals("1")) {
				cell.setX(width + Constant.WIDTH_ZCHEADWIDTH / 2 - margin2.width / 2);
				cell.setY(height + Constant.HEIGHT_ZCHEADHEIGHT / 2 - margin2.height / 2);
			} else if (type.equals("4")) {
				cell.setX(width + Constant.WIDTH_FANGZHUHEADWIDTH / 2 - margin2.width / 2);
				cell.setY(height + Constant.HEIGHT_FANGZHUHEADHEIGHT / 2 - margin2.height / 2);
			} else {
				cell.setX(width + Constant.WIDTH_PTHEADWIDTH / 2 - margin2.width / 2);
				cell.setY(height + Constant.HEIGHT_PTHEADHEIGHT / 2 - margin2.height / 2);
			}
			cell.setLayoutParams(margin2);
			cell.setVisibility(View.INVISIBLE);
			viewList.add(cell);
		}
		switch (packageBean.getType()) {
			case "1":
				GiftGivingImgPackageBean recieveBeanZc = new GiftGivingImgPackageBean();
				recieveBeanZc.setType("1");
				recieveBeanZc.setUserHeadImageView(ivZc);
				AniUtil.giftGivingAniFix(VoiceChatHeatActivity.this, recieveBeanZc, viewList, mContentView, packageBean, im_message_bean);
				break;
			case "2":
				RoomHostInfoBean sendBean = packageBean.getSendBean();
				// For a seat sender, the last seat whose user matches is used; with no match
				// targetFZ stays null.
				GiftGivingImgPackageBean targetFZ = null;
				for (int i = 0; i < userHeadItemViews.size(); i++) {
					ChatUserHeadHeatItemView cell = userHeadItemViews.get(i);
					RoomHostInfoBean fz = cell.HostInfoBeans;
					if (sendBean.getUser() != null && fz.getUser() != null) {
						if (sendBean.getUser().getUser_id().equals(fz.getUser().getUser_id())) {
							targetFZ = new GiftGivingImgPackageBean();
							targetFZ.setType("2");
							targetFZ.setUserHeadImageView(cell.headImageView);
						}
					}
				}
				AniUtil.giftGivingAniFix(VoiceChatHeatActivity.this, targetFZ, viewList, mContentView, packageBean, im_message_bean);

				break;
			case "3":

				AniUtil.giftGivingAniFix(VoiceChatHeatActivity.this, null, viewList, mContentView, packageBean, im_message_bean);
				break;
			case "4":
				GiftGivingImgPackageBean recieveBeanfz = new GiftGivingImgPackageBean();
				recieveBeanfz.setType("4");
				UserHeadImageView fz = new UserHeadImageView(this);
				fz.setUser_imag(ivHost);
				recieveBeanfz.setUserHeadImageView(fz);
				AniUtil.giftGivingAniFix(VoiceChatHeatActivity.this, recieveBeanfz, viewList, mContentView, packageBean, im_message_bean);
				break;
		}
	}

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_voice_chat_heart;
    }

    private void showMesGift(RoomImMessageBean bean) {
        // Only gifts with at of 2 or more get a line. The name comes from the last matching gift,
        // with flag in brackets when set; goods, charm growth and wealth growth are added when
        // present or when the current user is receiver or sender.
        String mstr = "";
        for (GiftListBean.ListBean b : ErBanApp.instance.getGiftListbean(bean.getK().equals("20004")).getList()) {
            if (("" + b.getGift_id()).equals(bean.getGid())) {
                mstr = Utlis.isEmp(bean.getFlag()) ? b.getName() : b.getName() + "(" + bean.getFlag() + ")";
            }
        }
        if (Integer.parseInt(bean.getAt()) >= 2) {//表示连送
            String st = String.format(getString(R.string.sslsdsglw), "<font color=#ffffff>" + bean.getFnn() + "</font>", "<font color=#ffffff>" + bean.getTu().get(0).getNn() + "</font>", mstr, bean.getGc());
            if (bean.getGift_goods() != null) {
                st += "," + bean.getFnn()+"<font color=#ffffff>"+getString(R.string.str_huode)+"</font>"+bean.getGift_goods().getSend_data().getGoods_name() + "," + bean.getTu().get(0).getNn()+"<font color=#ffffff>"+getString(R.string.str_huode)+"</font>" + bean.getGift_goods().getRecv_data().getGoods_name();
            }
            if (UserManager.user_id.equals(bean.getTu().get(0).getId()))
                st += ",<font color=#ffffff>" + String.format(getString(R.string.my_degree_up), getString(R.string.me_personal_homepage_mlz), bean.getTu().get(0).getC_incr()) + "</font>";
            if (UserManager.user_id.equals(bean.getFid()))
                st += ",<font color=#ffffff>" + String.format(getString(R.string.my_degree_up), getString(R.string.me_personal_homepage_cfz), bean.getW_incr()) + "</font>";
            bean.setT(st);

            refChatAdapter(bean);
        }
    }

    //宝藏礼物的聊天消息
    private void showMesTreasure(RoomImMessageBean bean) {
        // The wording depends on the current user: as receiver it gets charm text and "wd", as
        // sender wealth text, otherwise the receiver's name and a fixed label. h_rate ends the
        // line.
        GiftListBean.ListBean giftbean = ErBanApp.instance.getGiftInfo(bean.getTu().get(0).getGid(), bean.getTu().get(0).getGt().equals("2"));
        String type;
        String son;
        if (UserManager.user_id.equals(bean.getTu().get(0).getId())) {
            type = getString(R.string.me_personal_homepage_mlz);
            son = "<font color=#ffffff>" + getString(R.string.wd) + "</font>";
        } else if (UserManager.user_id.equals(bean.getFid())) {
            type = getString(R.string.me_personal_homepage_cfz);
            son = "<font color=#ffffff>" + getString(R.string.wd) + "</font>";
        } else {
            son = "<font color=#FD27E7>" + bean.getTu().get(0).getNn() + "</font>";
            type = "心动值";
        }
        String mstr = String.format(getString(R.string.sslsdsglw_b), "<font color=#B3D8FD>" + bean.getFnn() + "</font>", "<font color=#B3D8FD>" + bean.getTu().get(0).getNn() + "</font>", "<font color=#E0FF5A>" + giftbean.getName() + "【" + bean.getTu().get(0).getBn() + "】</font>", bean.getGc(), son, "<font color=#ffffff>" + type, bean.getH_rate() + "</font>");
        bean.setT(mstr);
        messa_adapter.setData(RoomManager.getInstance().addMess(new StarMesItem(mstr)));
        kongzhiChatRec();
    }

    private void playTreasureType2(RoomImMessageBean bean) {
        // Plays the bundled xingzai.svga once at bottom centre, qb_px_360 square; while it plays,
        // later beans wait in treasureStar. On finish it starts the next queued bean, then passes
        // this one to dealWithGiftList. On a parse error isHeatPlay stays false and the bean is
        // not passed on.
        if (!isHeatPlay) {
            SVGAParser.Companion.shareParser().decodeFromAssets("svga/xingzai.svga", new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    SVGAImageView ivSvgaTreasure = new SVGAImageView(getContext());
                    ivSvgaTreasure.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    ivSvgaTreasure.setBackgroundColor(Color.TRANSPARENT);
                    ivSvgaTreasure.setLoops(1);
                    ivSvgaTreasure.setCallback(new SVGACallback() {
                        @Override
                        public void onPause() {

                        }

                        @Override
                        public void onFinished() {
                            mContentView.removeView(ivSvgaTreasure);
                            isHeatPlay = false;
                            if (treasureStar.size() > 0) {
                                playTreasureType2(treasureStar.get(0));
                                treasureStar.remove(0);
                            }
                            dealWithGiftList(bean);
                        }

                        @Override
                        public void onRepeat() {

                        }

                        @Override
                        public void onStep(int i, double v) {

                        }
                    });
                    mContentView.addView(ivSvgaTreasure);
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ivSvgaTreasure.getLayoutParams();
                    layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                    layoutParams.width = getResources().getDimensionPixelOffset(R.dimen.qb_px_360);
                    layoutParams.height = getResources().getDimensionPixelOffset(R.dimen.qb_px_360);
                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    ivSvgaTreasure.setImageDrawable(drawable);
                    ivSvgaTreasure.startAnimation();
                    isHeatPlay = true;
                }

                @Override
                public void onError() {

                }
            });
        } else {
            treasureStar.add(bean);
        }
    }

    private void setHeart(long n, boolean isvisibe, LinearLayout layout, TextView textView) {
        // Values below 1,000,000 show as plain digits; larger ones are divided by 10,000 and given
        // to NumUtil.getVole, so 2,500,000 passes 250.0.
        if (isvisibe) {
            layout.setVisibility(View.VISIBLE);
            String str = "";
            if (n < 1000000) {
                str += n;
            } else {
                str = NumUtil.getVole((float) n / 10000);
            }
            textView.setText(str);
        } else {
            layout.setVisibility(View.GONE);
        }
    }

    /**
     * These listener callbacks and the ones after them do nothing on this screen.
     */
    @Override
    public void refPKLeReNum(String lefnum, String renum) {
    }

    @Override
    public void refIsSelectXind() {
    }

    @Override
    public void joinRoomSucces() {
    }

    @Override
    public void changeTopic(RoomImMessageBean c_bean) {
    }

    @Override
    protected int getBarHeightIdView() {
        return R.id.view;
    }

    @Override
    public boolean statusBarDarkFont() {
        return false;
    }

    @Override
    public void anonyAction(RoomImMessageBean bean) {

    }

    @Override
    public void anonyExcep(RoomImMessageBean bean) {

    }

    @Override
    public void anonyAddUser(RoomImMessageBean bean) {

    }

    @Override
    public void anonyExcepConfrim(RoomImMessageBean bean) {

    }

    @Override
    public void anonyRemoveMes(RoomImMessageBean bean) {

    }

    @Override
    public void anonyRemoveUser(RoomImMessageBean c_bean) {

    }

    @Override
    public void remUser(RoomImMessageBean c_bean) {
    }

    @Override
    public void reOnlin() {

    }

    @Override
    public void setPKPublis(RoomImMessageBean c_bean) {
    }

    @Override
    public void setPKState(RoomImMessageBean c_bean) {
    }

    @Override
    public void nestChangeType(RoomImMessageBean c_bean) {
    }

    @Override
    public void setPKcfContent(String imgUrl) {

    }

    @Override
    public void shouHuOpen(RoomImMessageBean c_bean) {
    }

    @Override
    protected void backgroundEven(MessageBean event) {
    }

    /**
     * Full-screen and top-aligned; the view returned by setUrl is what gets added.
     */
    private void addWebView(TransBgWebView b, String url) {
        FrameLayout.LayoutParams param;
        param = new FrameLayout.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        param.gravity = Gravity.TOP;
        param.setMargins(0, 0, 0, 0);
        mContentView.addView(b.setUrl(url), param);
    }

    /**
     * A bottom sheet 1.04 times the screen width tall, 1123 px on a 1080 px wide screen; a
     * non-zero ratio uses that fraction of screen height instead. This variant also stores the
     * view in gameWebview so a background tap can remove it.
     */
    private void addTreasureWebView(TransBgWebView b, String url, double ratio) {
        FrameLayout.LayoutParams param;
        param = new FrameLayout.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, (int) (1.04 * DensityUtil.getScreenWidth()));
        if (ratio != 0) {
            param = new FrameLayout.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, (int) (ratio * DensityUtil.getScreenHeight()));
        }
        param.gravity = Gravity.BOTTOM;
        param.setMargins(0, 0, 0, 0);
        gameWebview = b.setUrl(url);
        mContentView.addView(gameWebview, param);
    }

    /**
     * The same 1.04 × width bottom sheet, but with no ratio and without setting gameWebview.
     */
    private void addTreasureWebView(TransBgWebView b, String url) {
        FrameLayout.LayoutParams param;
        param = new FrameLayout.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, (int) (1.04 * DensityUtil.getScreenWidth()));
        param.gravity = Gravity.BOTTOM;
        param.setMargins(0, 0, 0, 0);
        mContentView.addView(b.setUrl(url), param);
    }

    private void handleBannerOtherData() {
        // Rebuilds the extra banner entries in a fixed order: red packet ("2"), bzp ("0"), first
        // charge ("3"). The click listener keeps this list, so positions refer to the latest
        // build.
        final List<BannerOtherBean> bannerOtherBeanList = new ArrayList<>();
        //红包信息
        if(isShowRedPacket){
            BannerOtherBean bannerOtherBeanRedPackage = new BannerOtherBean();
            bannerOtherBeanRedPackage.setType("2");
            if(isShowRedStart){
                bannerOtherBeanRedPackage.setShowRedStartType("1");
            } else {
                bannerOtherBeanRedPackage.setShowRedStartType("");
            }
            bannerOtherBeanList.add(bannerOtherBeanRedPackage);
        }
        //转盘
        if(isShowZhuanpan){
            BannerOtherBean bannerOtherBeanRedPackage = new BannerOtherBean();
            bannerOtherBeanRedPackage.setType("0");
            bannerOtherBeanRedPackage.setShowRedStartType("");
            bannerOtherBeanList.add(bannerOtherBeanRedPackage);
        }
        //首充
        if(isFirstPay){
            BannerOtherBean bannerOtherBeanRedPackage = new BannerOtherBean();
            bannerOtherBeanRedPackage.setType("3");
            bannerOtherBeanRedPackage.setShowRedStartType("");
            bannerOtherBeanList.add(bannerOtherBeanRedPackage);
        }
        bottomRightCell.setBannerDataOther(bannerOtherBeanList);
        bottomRightCell.setOnClickBannerOtherListener(new BottomRightCell.OnClickBannerOtherListener() {
            @Override
            public void callback(int position) {
                BannerOtherBean bannerOtherBean = bannerOtherBeanList.get(position);
                if(bannerOtherBean == null){
                    return;
                }
                switch (bannerOtherBean.getType()){
                    case "0":
                        bzp.setVisibility(View.VISIBLE);
                        //转盘
                        break;
                    case "1":
                        //礼物
                        Constant.GIFT_DIALOG_SHOW = 1;
                        RoomManager.getInstance().showGift(null, "1");
                        break;
                    case "2":
                        //红包
                        GrabRedEnvelope dialog = new GrabRedEnvelope();
                        dialog.show(getSupportFragmentManager());
                        if(isShowRedStart){
                            //抢过红包后就不显示福星了
                            isShowRedStart = false;
                            bottomRightCell.setRedpackageStart(isShowRedStart);
                            handleBannerOtherData();
                        }
                        break;
                    case "3":
                        DialogShowUtil.getInstance().showFirstChargeDialog(getContext(), "giftdialog", getSupportFragmentManager(), new DialogShowUtil.OnFirstChargeListener() {
                            @Override
                            public void callback(String type) {
                                LauncherActivity.goToChongZhiActivityFinal(getActivity(),"1");
                            }
                        });
                        break;
                }
            }
        });
    }

    //扭蛋机
    private void dealWithEggGame(final List<BannerBean> bannerList) {
        bottomRightCell.setBannerDataForGame(bannerList);
        bottomRightCell.setOnClickBannerGameListener(new BottomRightCell.OnClickBannerGameListener() {
            @Override
            public void callback(int position) {
                bannerJump(bannerList, position);
            }
        });
    }

    //普通角标
    private void dealWithEgg(final List<BannerBean> bannerList) {
        bottomRightCell.setBannerData(bannerList);
        bottomRightCell.setOnClickBannerListener(new BottomRightCell.OnClickBannerListener() {
            @Override
            public void callback(int position) {
                bannerJump(bannerList, position);
            }
        });
    }

    private void bannerJump(List<BannerBean> bannerList, int position) {
        // Actions containing "innerWeb" are read as a URI after the first "kkaudio" becomes
        // "http", dropping empty query values. type "0" opens the bottom sheet with ratio read as
        // a percent, so ratio=60 gives 0.6 of screen height; other types open a full web view
        // removed on completion. Any other action goes to Utlis.dealWithAction after the room id
        // and is_full are stored.
        if (bannerList.get(position).getAction().contains("innerWeb")) {
            String data = bannerList.get(position).getAction().replaceFirst("kkaudio", "http");
            Uri uri = Uri.parse(data);
            Map<String, String> queryRequest = new HashMap<>();
            for (String queryName : uri.getQueryParameterNames()) {
                String queryValue = uri.getQueryParameter(queryName);
                if (!Utlis.isEmp(queryValue)) {
                    queryRequest.put(queryName, queryValue);
                }
            }
            try {
                if ("innerWeb".equals(uri.getHost())) {
                    String url;
                    if (queryRequest.get("url").contains("?")) {
                        url = queryRequest.get("url") + "&user_id=" + UserManager.user_id + "&room_id=" + mRoomId;
                    } else {
                        url = queryRequest.get("url") + "?user_id=" + UserManager.user_id + "&room_id=" + mRoomId;
                    }
                    if ("0".equals(queryRequest.get("type"))) {
                        LoadingDialog.show(this);
                        double ratio = 0;
                        if (queryRequest.get("ratio") != null) {
                            ratio = Double.parseDouble(queryRequest.get("ratio")) / 100;
                        }
                        addTreasureWebView(treasureWebView, url, ratio);
                    } else {
                        LoadingDialog.show(this);
                        final TransBgWebView webView = new TransBgWebView(getContext());
                        webView.setCompleteListener(new CompleteListener() {
                            @Override
                            public void complete() {
                                android.os.Message message = new android.os.Message();
                                message.obj = webView;
                                message.what = 10009;
                                mHandler.sendMessage(message);

                            }
                        });
                        addWebView(webView, url);
                    }
                }
            } catch (Exception e) {
                LoadingDialog.stop();
            }
        } else {
            Constant.CLICK_ROOM_ID =
                    mRoomId;
            Constant.WEBVIEW_IS_FULL = bannerList.get(position).getIs_full();
            Utlis.dealWithAction(this, bannerList.get(position).getAction(), getSupportFragmentManager());
        }
    }

    private void getBanner(RoomBean roomBean) {
        ResponseListener listener = new ResponseListener() {
            @Override
            public void success(Object data) {
                List<BannerBean> result = (List<BannerBean>) data;
                bannerListGame.clear();
                for (BannerBean b : result) {
                    //只保留财富值达到要求的角标
                    if (Long.parseLong(UserManager.getInstance().getUserBean().getWealth_balance()) >= b.getWealth_value()) {
                        bannerListGame.add(b);
                    }
                }
                dealWithEggGame(bannerListGame);
            }

            @Override
            public void error(String msg) {
                ToastUtils.show(msg);
            }

            @Override
            public void onCodeError(int code, String msg) {
                ToastUtils.show(msg);
            }
        };
        // Code 10 fills the game banners, and code 3 fills the ordinary ones, sending "1" when the
        // room type id is 4 or 14. Both keep only banners whose wealth_value the user's
        // wealth_balance reaches.
        PublicApi.getAdCustomerForRoom(10, "", listener);

        if (roomBean != null && roomBean.getRoom_type() != null) {
            int roomType = roomBean.getRoom_type().getId();
            boolean isCom = roomType == 4 || roomType == 14;
            PublicApi.getAdCustomerForRoom(3, isCom ? "1" : "", new ResponseListener() {
                @Override
                public void success(Object data) {
                    List<BannerBean> result = (List<BannerBean>) data;
                    bannerList.clear();
                    for (BannerBean b : result) {
                        //只保留财富值达到要求的角标
                        if (Long.parseLong(UserManager.getInstance().getUserBean().getWealth_balance()) >= b.getWealth_value()) {
                            bannerList.add(b);
                        }
                    }
                    dealWithEgg(bannerList);
                }

                @Override
                public void error(String msg) {
                    ToastUtils.show(msg);
                }

                @Override
                public void onCodeError(int code, String msg) {
                    ToastUtils.show(msg);
                }
            });
        }
    }

    //房间心动模式的头像框
    private int heartHatType(int type) {
        // Maps the codes refGiftNum stores to frames: 1 to 3 for the first group, 4 to 6 for the
        // second, anything else 0.
        int lHat = 0;
        switch (type) {
            case 1:
                lHat = R.drawable.xd_live_1_nan;
                break;
            case 2:
                lHat = R.drawable.xd_live_2_nan;
                break;
            case 3:
                lHat = R.drawable.xd_live_3_nan;
                break;
            case 4:
                lHat = R.drawable.xd_live_1_nv;
                break;
            case 5:
                lHat = R.drawable.xd_live_2_nv;
                break;
            case 6:
                lHat = R.drawable.xd_live_3_nv;
                break;
        }
        return lHat;
    }
}

/*
 * Runs a voice chat room screen with one host seat, three guest seats and a public chat list, and
 * acts as the RoomManager listener. Room and IM events arrive through the listener callbacks,
 * which update the top, bottom and right cells, the seat views and the chat list. Chat lines are
 * added through RoomManager.addMess, whose result goes to the adapter, and kongzhiChatRec then
 * decides whether to follow the bottom. Gift popups, entry banners, the heart loop, web view
 * removal and the collect prompt are driven by mHandler message codes, while queues such as addUs,
 * giftTC, mes1314, mHeartMess, commonTreasureList and treasureStar play animations one at a time.
 * The views that initView looks up and the adapter it creates must exist before initData's
 * listeners or any callback use them.
 */
package com.solvimex.bilinxing.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.Constant;
import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.ani.AniUtil;
import com.solvimex.bilinxing.ani.AnimatioListener;
import com.solvimex.bilinxing.ani.BaisAniPlayer;
import com.solvimex.bilinxing.ani.BaisAniUtil;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.DoingThingsListener;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.base.RoomMessageBean;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.bean.BannerBean;
import com.solvimex.bilinxing.bean.DiyMallBean;
import com.solvimex.bilinxing.bean.EventBulletPackageBean;
import com.solvimex.bilinxing.bean.FollowRoomBanDanBean;
import com.solvimex.bilinxing.bean.GiftListBean;
import com.solvimex.bilinxing.bean.HeartMoShiBean;
import com.solvimex.bilinxing.bean.InitBean;
import com.solvimex.bilinxing.bean.PKInitBean;
import com.solvimex.bilinxing.bean.RoomBean;
import com.solvimex.bilinxing.bean.RoomHostInfoBean;
import com.solvimex.bilinxing.bean.RoomTallyInfo;
import com.solvimex.bilinxing.bean.ShareBindBean;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.bean.WealthRankListBean;
import com.solvimex.bilinxing.bean.giftani.GiftGivingImgPackageBean;
import com.solvimex.bilinxing.business.room.bean.RoomShortcutBean;
import com.solvimex.bilinxing.business.room.cell.BottomRightCell;
import com.solvimex.bilinxing.business.room.cell.FollowEnterRoomCell;
import com.solvimex.bilinxing.business.room.cell.RoomBottomCell;
import com.solvimex.bilinxing.business.room.cell.RoomTopCell;
import com.solvimex.bilinxing.business.room.dialog.GongGaoShowDialog;
import com.solvimex.bilinxing.business.room.dialog.NewChatMoreDialog;
import com.solvimex.bilinxing.business.room.items.CollectItem;
import com.solvimex.bilinxing.business.room.items.FullServerScreenItem;
import com.solvimex.bilinxing.business.room.items.RoomAddUserSysItem;
import com.solvimex.bilinxing.business.room.items.RoomGonggaoItem;
import com.solvimex.bilinxing.business.room.items.RoomImChatItem;
import com.solvimex.bilinxing.business.room.items.RoomImSysItem;
import com.solvimex.bilinxing.business.room.items.RoomNullItem;
import com.solvimex.bilinxing.business.room.items.RoomRedpackageItem;
import com.solvimex.bilinxing.business.room.items.RoomRemindItem;
import com.solvimex.bilinxing.business.room.items.RoomTextItem;
import com.solvimex.bilinxing.business.room.items.StarMesItem;
import com.solvimex.bilinxing.business.room.items.VipInItem;
import com.solvimex.bilinxing.business.room.popupwindow.RoomItemPopWinRe;
import com.solvimex.bilinxing.business.room.popupwindow.RoomItemPopWinle;
import com.solvimex.bilinxing.business.room.radiostationfanclub.bean.LevelListBean;
import com.solvimex.bilinxing.dialog.AllHistDialog;
import com.solvimex.bilinxing.dialog.BulletChatChooseDialog;
import com.solvimex.bilinxing.dialog.RoomDetailDialog;
import com.solvimex.bilinxing.gson.GsonUtil;
import com.solvimex.bilinxing.helper.DialogShowUtil;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.im.CustomizeMessage;
import com.solvimex.bilinxing.im.IMbean;
import com.solvimex.bilinxing.listener.CompleteListener;
import com.solvimex.bilinxing.manager.BuryingPointManager;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.manager.room.RoomImMessageBean;
import com.solvimex.bilinxing.manager.room.RoomManager;
import com.solvimex.bilinxing.manager.room.RoomManagerListener;
import com.solvimex.bilinxing.ui.RoomUpRankView;
import com.solvimex.bilinxing.util.DensityUtil;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.KeyboardChangeListener;
import com.solvimex.bilinxing.util.LevelUtil;
import com.solvimex.bilinxing.util.NoDoubleClickUtils;
import com.solvimex.bilinxing.util.NumUtil;
import com.solvimex.bilinxing.util.SharedPreferenceUtil;
import com.solvimex.bilinxing.util.TimeUtil;
import com.solvimex.bilinxing.util.Utlis;
import com.solvimex.bilinxing.widget.BaisTitleDialog;
import com.solvimex.bilinxing.widget.BaoXiangView;
import com.solvimex.bilinxing.widget.ChatUserHeadItemView;
import com.solvimex.bilinxing.widget.ExpListDialog;
import com.solvimex.bilinxing.widget.IMChatDialog;
import com.solvimex.bilinxing.widget.NestCallView;
import com.solvimex.bilinxing.widget.PowerCardView;
import com.solvimex.bilinxing.widget.RoomAllGiftDialog;
import com.solvimex.bilinxing.widget.RoomItemGIftTangchu;
import com.solvimex.bilinxing.widget.TransBgWebView;
import com.solvimex.bilinxing.widget.UserHeadImageView;
import com.solvimex.bilinxing.widget.mp4giftalphaplayer.VideoGiftView;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements RoomManagerListener so RoomManager can push room state, seat changes and IM messages
 * to this screen. Many listener methods are left empty because this screen has no view for that
 * event.
 */
public class VoiceCPChatActivity extends MyActivity implements RoomManagerListener {

    /**
     * Message codes for mHandler. ADD_GIFT, REMO_GIFT, GO_GIFT and ADD_NUM_GIFT drive the four
     * gift popup slots. ADD_USER drives the entry animation queue, SHOW_CP and HINT_CP start and
     * stop the heart loop, REMOVE_WEBVIEW and REMOVE_TREASURE remove web views, and COLLECT_DIA
     * posts the collect prompt. The values must stay distinct because handleMessage switches on
     * them.
     */
    public static final int ADD_GIFT = 10001;
    public static final int ADD_NUM_GIFT = 10004;
    public static final int ADD_USER = 10005;
    public static final int COLLECT_DIA = 10009;
    public static final int GO_GIFT = 10003;
    public static final int HINT_CP = 10007;
    /**
     * Boolean intent extra read in initData and iniRoom. When it is true, iniRoom may show the
     * once-a-day NestCallView.
     */
    public static final String IS_OPEN_ROOM = "IS_OPEN_ROOM";
    public static final int REMOVE_TREASURE = 10010;
    public static final int REMOVE_WEBVIEW = 10008;
    public static final int REMO_GIFT = 10002;
    /**
     * Intent extra holding the room id that is stored in mRoomId. It is also the id that mainEven
     * compares for message code 19 before closing the screen.
     */
    public static final String ROOM_ID = "room_id";
    public static final String ROOM_IMG = "room_Img";
    public static final String ROOM_TYPE = "room_Type";
    public static final int SHOW_CP = 10006;

    /**
     * The cells are found by findViewById() in initView rather than bound by ButterKnife.
     * Callbacks use them without null checks, so these lookups must succeed before any room
     * callback arrives.
     */
    private BottomRightCell bottomRightCell;
    private RoomBottomCell cellRoomBottom;
    private RoomTopCell cellRoomTop;
    /**
     * Room id from the intent. It is passed to every room request and appended to banner web URLs
     * as room_id.
     */
    private String mRoomId;

    /**
     * Input bar views: ed is the text box, rlFs its container and ivJd the control that closes it.
     * They are shown together when the keyboard opens and hidden together when it closes.
     */
    private ImageView ivJd;
    private TextView tvFs;
    private EditText ed;
    private RelativeLayout rlFs;
    /**
     * Set while the bid "2" treasure overlay plays in playTreasureType2. Further bid "2" messages
     * wait in treasureStar until it clears.
     */
    boolean isHeatPlay = false;
    /**
     * Set while play() works through commonTreasureList. onReceveBaoXiang starts play() only when
     * this is false, so only one chain runs at a time.
     */
    boolean isTreasurePlay = false;
    @BindView(R.id.chat_user_1)
    ChatUserHeadItemView chatUser1;
    @BindView(R.id.chat_user_2)
    ChatUserHeadItemView chatUser2;
    @BindView(R.id.chat_user_3)
    ChatUserHeadItemView chatUser3;
    /**
     * The three guest seat views in order. Index i shows entry i of the seat list given to
     * refPTUsers.
     */
    private List<ChatUserHeadItemView> userHeadItemViews;
    @BindView(R.id.fl)
    FrameLayout fl;
    @BindView(R.id.fl_car)
    FrameLayout flCar;
    @BindView(R.id.fl_cp)
    FrameLayout flCp;
    /**
     * Host seat avatar and name, found by hand in findViewById(). refHost returns early while ivZc
     * is null.
     */
    UserHeadImageView ivZc;
    TextView tvZcName;
    @BindView(R.id.ll_name)
    RelativeLayout llHost;
    @BindView(R.id.iv_v)
    ImageView ivhostV;
    @BindView(R.id.iv_add_user)
    ImageView ivAddUser;
    @BindView(R.id.iv_gifts)
    ImageView ivGifts;
    @BindView(R.id.iv_user)
    ImageView ivUser;
    @BindView(R.id.nb_num)
    TextView nbNum;
    @BindView(R.id.nv_g_iv)
    ImageView nvGIv;
    @BindView(R.id.nb_g_shou_n)
    TextView nbGShouN;
    @BindView(R.id.nb_g_song_n)
    TextView nbGSongN;
    @BindView(R.id.rl_nib)
    RelativeLayout rlNib;
    @BindView(R.id.srv_image)
    RecyclerView srvImage;
    @BindView(R.id.iv_new_mess)
    ImageView ivNewMess;
    @BindView(R.id.rl_dj)
    RelativeLayout rlDj;
    @BindView(R.id.rl_dj2)
    ConstraintLayout rlDj2;
    @BindView(R.id.rl_gift)
    RelativeLayout rlGift;
    @BindView(R.id.us_name)
    TextView usName;
    @BindView(R.id.tv_mes)
    TextView tvMes;
    @BindView(R.id.rl_yd)
    RelativeLayout rl_yd;
    @BindView(R.id.iv_bj)
    SVGAImageView ivBj;
    @BindView(R.id.iv_svga_car)
    FrameLayout ivSvgaCar;
    private LinearLayoutManager linearLayoutManager;
    private IMChatDialog imChatDialog;
    private SwiRcyAdapter messa_adapter;
    private CompleteListener completeListener;
    @BindView(R.id.ll_lw_tc)
    LinearLayout llLwTc;
    @BindView(R.id.tv_name_add)
    TextView tvNameAdd;
    @BindView(R.id.tv_name_add2)
    TextView tvNameAdd2;
    @BindView(R.id.iv_level_num)
    ImageView ivLevelNum;
    @BindView(R.id.rl_dj3)
    RelativeLayout rlDj3;
    @BindView(R.id.iv_setting_yd)
    ImageView ivSettingYd;
    @BindView(R.id.iv_zdl_yd)
    ImageView ivZdlYd;
    @BindView(R.id.tc_1)
    RoomItemGIftTangchu tc1;
    @BindView(R.id.tc_2)
    RoomItemGIftTangchu tc2;
    @BindView(R.id.tc_3)
    RoomItemGIftTangchu tc3;
    @BindView(R.id.tc_4)
    RoomItemGIftTangchu tc4;
    /**
     * Web view added by addTreasureWebView when a height ratio is given. Tapping the background
     * removes it and clears this field.
     */
    TransBgWebView gameWebview;

    /**
     * Timer for the claim button in bottomRightCell. iniRoom creates it and onDestroy cancels it.
     */
    private CountDownTimer countDownTimer;
    private NewChatMoreDialog newChatMoreDialog;
    /**
     * Holds the user role from the last refRoom call.
     */
    private int mRoomSFtype = 0;
    /**
     * Bid "2" treasure messages waiting for the overlay in playTreasureType2. They are played
     * oldest first.
     */
    private List<RoomImMessageBean> treasureStar = new ArrayList<>();
    /**
     * Filtered banner lists: bannerList feeds the egg carousel and bannerListGame feeds the game
     * carousel. A banner is kept only when the user's wealth balance is at least its wealth_value.
     */
    private List<BannerBean> bannerList = new ArrayList<>();
    private List<BannerBean> bannerListGame = new ArrayList<>();
    /**
     * One clone per gift recipient, waiting for goGift. goGift passes them to the popups or the
     * big banner 500 ms apart.
     */
    ArrayList<RoomImMessageBean> mHeartMess = new ArrayList<>();
    /**
     * Treasure messages whose bid is not "2". play() shows them one by one.
     */
    ArrayList<RoomImMessageBean> commonTreasureList = new ArrayList<>();
    /**
     * Plays full-screen gift and mount animations into fl or flCar.
     */
    private BaisAniPlayer player = new BaisAniPlayer();
    /**
     * Used only by the ADD_USER entry animations.
     */
    private BaisAniPlayer entryPlayer = new BaisAniPlayer();

    /**
     * Slide-in animation loaded in initView with setFillAfter(true), so a view that plays it keeps
     * its end position.
     */
    private Animation animationInFromBottom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views. Those
        // fields stay null until this line runs.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_voice_cpchat;
    }

    @Override
    public boolean statusBarDarkFont() {
        return false;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    protected int getBarHeightIdView() {
        return R.id.view;
    }

    /**
     * Builds the screen: view lookups, keep-screen-on, popup slots, seat list, chat list, heart
     * frame, scroll tracking, the delayed collect prompt, the rank portraits, the shared
     * completeListener and the shortcut row.
     */
    @Override
    protected void initView() {
        findViewById();
        animationInFromBottom = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_from_bottom);
        animationInFromBottom.setFillAfter(true);
        // Keeps the screen on for as long as this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Gives RoomManager this activity's fragment manager, replacing any earlier one, so
        // RoomManager can show its dialogs here.
        RoomManager.getInstance().manager = getSupportFragmentManager();
        // The four popup slots go into tc_s in this order. ov_s and tim_s use the same indexes, so
        // this order decides which slot a gift fills first.
        tc_s.add(tc1);
        tc_s.add(tc2);
        tc_s.add(tc3);
        tc_s.add(tc4);
        mRoomId = getIntent().getStringExtra(ROOM_ID);

        userHeadItemViews = new ArrayList<>();
        userHeadItemViews.add(chatUser1);
        userHeadItemViews.add(chatUser2);
        userHeadItemViews.add(chatUser3);

        //新建一个linearlayoutmanager
        linearLayoutManager = new LinearLayoutManager(this);
        srvImage.setLayoutManager(linearLayoutManager);
        messa_adapter = new SwiRcyAdapter();
        messa_adapter.setEmpty();
        srvImage.setAdapter(messa_adapter);
        // The chat list is kept in RoomManager.mChatMessgs. Reopening the screen restores the
        // earlier lines and scrolls to the last one.
        if (RoomManager.getInstance().mChatMessgs.size() > 0) {
            messa_adapter.setData(RoomManager.getInstance().mChatMessgs);
            srvImage.scrollToPosition(RoomManager.getInstance().mChatMessgs.size() - 1);
        }
        imChatDialog = new IMChatDialog();
        // cpBaisAniPlayer draws the static heart frame once. cpBaisAniPlayers runs the SHOW_CP
        // loop and is the player that HINT_CP stops.
        cpBaisAniPlayer = new BaisAniPlayer();
        cpBaisAniPlayers = new BaisAniPlayer();
        cpBaisAniPlayer.yl_num = 0;
        // Plays the heart asset only to get its preview. onShowAniYulan supplies a bitmap and a
        // rectangle, and these become a fixed ImageView inside flCp.
        BaisAniUtil.getInstance().playLoactionAni(getContext(), "assets/bin/animation_lts_aixin_wg_10001.bin", "assets/bin/" +
                "animation_lts_aixin_wg_10001.bin", flCp, cpBaisAniPlayer, new AnimatioListener() {
            @Override
            public void onShowAniYulan(int x, int y, int width, int height, Bitmap bitmap) {
                super.onShowAniYulan(x, y, width, height, bitmap);
                // The preview can arrive after the views are gone, so a null flCp ends the
                // callback.
                if(flCp==null){
                    return;
                }
                ImageView imageView = new ImageView(getContext());
                // The view is added once so that FrameLayout creates FrameLayout.LayoutParams for
                // it. Those params are then edited and the view is added again with them, which
                // places the bitmap at (x, y) with the given width and height.
                flCp.addView(imageView);
                imageView.setImageBitmap(bitmap);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();
                layoutParams.leftMargin = x;
                layoutParams.topMargin = y;
                layoutParams.width = width;
                layoutParams.height = height;
                FrameLayout frameLayout = (FrameLayout) imageView.getParent();
                frameLayout.removeView(imageView);
                frameLayout.addView(imageView, layoutParams);
            }
        });


        // When scrolling stops with the last item visible, the new-message arrow is hidden.
        srvImage.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (linearLayoutManager.findLastVisibleItemPosition() >= linearLayoutManager.getItemCount() - 1) {
                        if (ivNewMess != null)
                            ivNewMess.setVisibility(View.GONE);
                    }
                }
            }
        });

        // Three minutes after opening (3 × 60 × 1000 = 180000 ms), COLLECT_DIA adds a collect
        // prompt unless the room is already collected. changeSc removes this pending message when
        // the user changes collection first.
        if (mHandler != null)
            mHandler.sendEmptyMessageDelayed(COLLECT_DIA, 3 * 60 * 1000);
        getRankList();

        // Shared callback handed to chat items and user dialogs. Type 100 means the room is
        // collected from the chat prompt. Any other type is an @-mention, with nick holding the
        // name to insert.
        completeListener = new CompleteListener() {
            @Override
            public void complete(Object type, Object nick) {
                // The cast assumes type is a boxed Integer; any other type throws.
                if ((int) type != 100) {
                    String s = (String) nick;//@
                    KeyboardChangeListener.openKeybord(ed, getActivity());
                    rlFs.setVisibility(View.VISIBLE);
                    ivJd.setVisibility(View.VISIBLE);
                    ed.setFocusable(true);
                    // Example: nick "Ann" fills the box with "@Ann " and the next line puts the
                    // cursor after the space.
                    ed.setText("@" + s + " ");
                    ed.setSelection(ed.getText().length());
                } else {//收藏房间
                    LoadingDialog.show(getActivity());
                    // Collects the room with flag "0", the same value changeSc sends when the room
                    // is not collected, then calls getRoomMsgCollcet. The local state changes only
                    // after both requests succeed.
                    PublicApi.getRoomCollect(RoomManager.getInstance().getmRoomBean().getRoom_id(), "0", new ResponseListener() {
                        @Override
                        public void success(Object data) {
                            PublicApi.getRoomMsgCollcet(RoomManager.getInstance().getmRoomBean().getRoom_id(), UserManager.user_id, new ResponseListener() {
                                @Override
                                public void success(Object data) {
                                    LoadingDialog.stop();
                                    // Flips the shared room flag instead of setting it, so the
                                    // flag must still be "not collected" when this runs.
                                    RoomManager.getInstance().getmRoomBean().setIs_collect(!RoomManager.getInstance().getmRoomBean().isIs_collect());
                                    cellRoomTop.setRoomCollectionVisible(false);
                                    // Removes the first CollectItem from the adapter and the entry
                                    // at the same index from RoomManager.mChatMessgs, then checks
                                    // the scroll position again. The loop stops after the first
                                    // match.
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
                                public void error(String error) {
                                    LoadingDialog.stop();
                                }
                            });
                        }

                        @Override
                        public void error(String error) {
                            LoadingDialog.stop();
                        }
                    });
                }
            }
        };

        // 查询快捷命令数据
        requestShortcutData();
    }


    /**
     * Loads page 1 of this room's wealth chart and shows the first three portraits in the top
     * cell. An entry with an empty portrait leaves its slot unchanged, entries after the third are
     * ignored, and errors change nothing.
     */
    private void getRankList() {

        PublicApi.getRoomSelfWealthCharts(mRoomId, 1, 0, new ResponseListener() {
            @Override
            public void success(Object data) {
                FollowRoomBanDanBean bean = (FollowRoomBanDanBean) data;
                List<UserBean> list = bean.getList();
                for (int i = 0; i < list.size(); i++) {
                    if (i == 0) {
                        if (!Utlis.isEmp(list.get(i).getPortrait())) {
                            cellRoomTop.setRoomRichListOne(list.get(i).getPortrait());
                        }
                    } else if (i == 1) {
                        if (!Utlis.isEmp(list.get(i).getPortrait())) {
                            cellRoomTop.setRoomRichListTwo(list.get(i).getPortrait());
                        }
                    } else if (i == 2) {
                        if (!Utlis.isEmp(list.get(i).getPortrait())) {
                            cellRoomTop.setRoomRichListThree(list.get(i).getPortrait());
                        }
                    }
                }
            }

            @Override
            public void error(String error) {

            }
        });
    }

    /**
     * 查询快捷命令数据
     */
    private void requestShortcutData() {
        // Shows the shortcut row only when the reply holds a non-empty list. An empty reply or an
        // error hides it. After the row is shown, the list scrolls to its last item so the newest
        // message stays in view.
        PublicApi.requestRoomShortcut(new ResponseListener() {
            @Override
            public void success(Object data) {
                RoomShortcutBean mRoomShortcutBean = (RoomShortcutBean) data;
                if (mRoomShortcutBean != null && Utlis.hasList(mRoomShortcutBean.getList())) {
                    cellRoomBottom.setRvShortcutData(mRoomShortcutBean.getList());
                    cellRoomBottom.setLlShortcutVisible(true);

                    if (srvImage != null && messa_adapter != null && messa_adapter.getItemCount() > 0)
                        srvImage.scrollToPosition(messa_adapter.getItemCount() - 1);

                } else {
                    cellRoomBottom.setLlShortcutVisible(false);
                }
            }

            @Override
            public void error(String error) {
                cellRoomBottom.setLlShortcutVisible(false);
            }
        });
    }

    @Override
    protected void initData() {
        new RxPermissions(this)
                .requestEach(Manifest.permission.RECORD_AUDIO)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            RoomManager.getInstance().initChatRoom(VoiceCPChatActivity.this, mRoomId, getIntent().
                                    getBooleanExtra(IS_OPEN_ROOM, false), getIntent().getIntExtra(Constant.ROOM_JUMP_TYPE, -2), getIntent().getBundleExtra("bundle"));
                        } else {
                            ToastUtils.show(getString(R.string.permission_setting_maikefeng));
                            finish();
                        }
                    }
                });
        initListener();
    }

    private void findViewById() {
        bottomRightCell = findViewById(R.id.cellBottomRight);
        cellRoomBottom = findViewById(R.id.cellRoomBottom);
        cellRoomTop = findViewById(R.id.cellRoomTop);
        ed = findViewById(R.id.ed);
        rlFs = findViewById(R.id.rl_fs);
        ivJd = findViewById(R.id.iv_jd);
        tvFs = findViewById(R.id.tv_fs);
        ivZc = findViewById(R.id.iv_zc);
        tvZcName = findViewById(R.id.tv_zc_name);
    }

    private void initListener() {
        // Tapping the background removes the web view opened by addTreasureWebView with a ratio.
        // The try block swallows any exception thrown while the listener is set.
        try {
            ivBj.setOnClickListener(v -> {
                if (gameWebview != null) {
                    mContentView.removeView(gameWebview);
                    gameWebview = null;
                }
            });
        } catch (Exception e) {
        }
        //红包倒计时按钮点击监听
        bottomRightCell.setOnCountDownClickListener(new BottomRightCell.OnClickCountDownistener() {
            @Override
            public void callback() {
                // The claim works only when the button text equals R.string.linqu, which the
                // countdown sets in onFinish. Before that, the tap shows the
                // R.string.room_sjhmdbyzjo toast.
                if (getString(R.string.linqu).equals(bottomRightCell.getCountDownContent())) {
                    RoomBean room = RoomManager.getInstance().getmRoomBean();
                    if (room != null) {
                        LoadingDialog.show(getActivity());
                        PublicApi.getRecieveRoomPearl(room.getRoom_id(), new ResponseListener() {
                            @Override
                            public void success(Object data) {
                                LoadingDialog.stop();
                                toast(getString(R.string.common_lqcgbdyjffdndqb));
                                //隐藏倒计时按钮
                                bottomRightCell.setCountDownIVVisibile(false);
                                //隐藏倒计时按钮
                                bottomRightCell.setCountDownVisible(false);
                                //更改本地信息
                                RoomManager.getInstance().getmRoomBean().setReceive_pearl("0");
                            }

                            @Override
                            public void error(String error) {
                                LoadingDialog.stop();
                            }
                        });
                    }
                } else {
                    toast(getString(R.string.room_sjhmdbyzjo));
                }
            }
        });

        //底部聊天区域点击监听
        cellRoomBottom.setRoomBottomListener(new RoomBottomCell.RoomBottomListener() {
            @Override
            public void callback(String action) {
                switch (action) {
                    case "1":
                        RoomManager.getInstance().changeMKF();
                        break;
                    case "2":
                        KeyboardChangeListener.openKeybord(ed, VoiceCPChatActivity.this);
                        rlFs.setVisibility(View.VISIBLE);
                        ivJd.setVisibility(View.VISIBLE);
                        ed.setFocusable(true);
                        break;
                    case "3":
                        new ExpListDialog().show(getSupportFragmentManager());
                        break;
                    case "4":
                        // The unread dot is cleared before the double-click check, so even a
                        // blocked tap clears it. isAdded stops the same dialog fragment from being
                        // shown twice.
                        cellRoomBottom.setIvSxRedVisible(false);
                        if (NoDoubleClickUtils.isDoubleClick()) {
                            return;
                        }
                        if (imChatDialog != null && !imChatDialog.isAdded())
                            imChatDialog.show(getSupportFragmentManager());
                        break;
                    case "5":
                        RoomManager.getInstance().showPMdialog(getSupportFragmentManager());
                        break;
                    case "6":
                        newChatMoreDialog = new NewChatMoreDialog();
                        // The dialog is kept in a field so that onDestroy can dismiss it.
                        newChatMoreDialog.setIs_zc(RoomManager.getInstance().isZB());
                        newChatMoreDialog.show(getSupportFragmentManager());
                        break;
                    case "7":
                        RoomManager.getInstance().showGift(null, "1");
                        break;
                }
            }
        });

        //  进入房间顶部区域点击监听
        cellRoomTop.setOnRoomTopCellListener(new RoomTopCell.RoomTopCellListener() {
            @Override
            public void callback(String action) {
                switch (action) {
                    case "1":
                        LauncherActivity.startActivity(VoiceCPChatActivity.this, RoomDetailActivity.class);
                        break;
                    case "2":
                        if (RoomManager.getInstance().canTiRen()) {
                            // Copies only the fields the edit screen uses into a new RoomBean, so
                            // the shared room bean is not handed over.
                            RoomBean bean = new RoomBean();
                            bean.setImage(RoomManager.getInstance().getmRoomBean().getImage());
                            bean.setRoom_id(RoomManager.getInstance().getmRoomBean().getRoom_id());
                            bean.setNotice(RoomManager.getInstance().getmRoomBean().getNotice());
                            bean.setDesc(RoomManager.getInstance().getmRoomBean().getDesc());
                            bean.setName(RoomManager.getInstance().getmRoomBean().getName());
                            bean.setRoom_type(RoomManager.getInstance().getmRoomBean().getRoom_type());
                            LauncherActivity.goToOpenNestActivity(getContext(), bean, 1);
                        }
                        break;
                    case "3":
                        changeSc();
                        break;
                    case "4":
                        RoomBean roomBean = RoomManager.getInstance().getmRoomBean();
                        if (roomBean == null) {
                            return;
                        }
                        // The boolean argument is true when the room is not certified, that is
                        // when certified is anything other than 1.
                        LauncherActivity.goToRoomBangdanActivity(VoiceCPChatActivity.this, roomBean.getBackground_pic(), roomBean.getCertified() != 1, "1");
                        break;
                    case "5":
                        RoomManager.getInstance().showChatMoreDialog(VoiceCPChatActivity.this);
                        break;
                    case "6":
                        new RoomDetailDialog(1).show(getSupportFragmentManager());
                        break;
                    case "7":
                        LauncherActivity.goToMyMusicActivity(VoiceCPChatActivity.this);
                        break;
                    case "8":
                        if (RoomManager.getInstance().canTiRen()) {
                            LauncherActivity.goToNoticeEditActivity(VoiceCPChatActivity.this, 0);
                        } else {
                            if (RoomManager.getInstance().getmRoomBean() == null) {
                                return;
                            }
                            GongGaoShowDialog dialog = new GongGaoShowDialog(RoomManager.getInstance().getmRoomBean().getNotice(), new
                                    View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                        }
                                    });
                            dialog.setGravity(Gravity.CENTER);
                            dialog.show(getSupportFragmentManager());
                        }
                        break;
                }
            }
        });
    }


    @Override
    public void refHost(RoomHostInfoBean info, RoomBean bean) {

        // ivZc comes from findViewById() and may not exist yet when RoomManager calls in.
        if (ivZc == null) {
            return;
        }

        if (info.getUser() == null) {
            ivZc.setUser_imag(R.drawable.room_jhs);
            tvZcName.setText("");
            info.setGift(null);
            info.setPeal_gift(null);
            if (bean.getClose_timestamp() != 0) {
                RoomManager.getInstance().beginDJS();
            }
            ivhostV.setVisibility(View.GONE);
            llHost.setBackgroundColor(0x00ffffff);
        } else {
            ivZc.setUser_imag(info.getUser());
            tvZcName.setText(info.getUser().getNick_name());
            // A V value of 1 shows the badge and the dark name background. Any other value hides
            // the badge and clears the background.
            if (info.getUser().getV() == 1) {
                ivhostV.setVisibility(View.VISIBLE);
                llHost.setBackground(getResources().getDrawable(R.drawable.shape_black30_3));
            } else {
                ivhostV.setVisibility(View.GONE);
                llHost.setBackgroundColor(0x00ffffff);
            }
        }


        if (RoomManager.getInstance().isMeOnMicForMusicPermission()) {
            cellRoomTop.setRoomMusicTagVisible(true);
        } else {
            cellRoomTop.setRoomMusicTagVisible(false);
        }
        // For an empty seat, gift is null here because setGift(null) ran above, so no badge is
        // shown.
        RoomHostInfoBean.JBGiftBean gift = info.getGift();
        ivZc.setGiftJb(gift, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showJBGIft(gift, info);
            }
        });
        if (info.getUser() == null) {
            // mHandler is used without a null check here, so this path relies on running before
            // onDestroy clears the handler.
            mHandler.sendEmptyMessage(HINT_CP);
            ivZc.iv_wave.stop();

        }

        // The closed icon shows only for an occupied seat whose volume flag is off. An empty seat,
        // or one with volume on, shows the open icon.
        if (!info.isVolume() && info.getUser() != null)
            ivZc.closeMKF(false);
        else {
            ivZc.openMKF();
        }
    }

    @Override
    public void voiceEventnetWorkQuality(RoomMessageBean message) {
        String s = (String) message.getO();
        cellRoomTop.setRoomNetQualityTextVisible(true);
        cellRoomTop.setRoomNetQualityImageVisible(true);
        switch (s) {
            case "0":
                cellRoomTop.setRoomNetQualityTextVisible(false);  // 网络质量
                cellRoomTop.setRoomNetQualityImageVisible(false); // 网络信号
                break;
            case "1":
            case "2":
                cellRoomTop.setRoomNetQualityImage(R.drawable.net_good);
                cellRoomTop.setRoomNetQualityTextColor(0xFF4AFF76);
                break;
            case "3":
                cellRoomTop.setRoomNetQualityImage(R.drawable.net_yiban);
                cellRoomTop.setRoomNetQualityTextColor(0xFFFFA428);
                break;
            case "4":
            case "5":
            case "6":
                cellRoomTop.setRoomNetQualityImage(R.drawable.net_bad);
                cellRoomTop.setRoomNetQualityTextColor(0xFFFF0E0E);
                break;
        }
    }

    @Override
    public void voiceEventnetAudioStats(RoomMessageBean message) {
        // Shows the reported value with a "ms" suffix; for example "85" becomes "85ms". The cast
        // requires getO() to hold a String.
        cellRoomTop.setRoomNetQualityText((String) message.getO() + "ms");
    }

    @Override
    public void ptmivMkfChange(boolean isMKf, boolean isManul) {
        if (isMKf) {
            cellRoomBottom.setIvMkfResource(R.drawable.room_mkf);
        } else {
            if (isManul) {
                cellRoomBottom.setIvMkfResource(R.drawable.room_mkfgb);
            } else {
                cellRoomBottom.setIvMkfResource(R.drawable.zhubo_close_damkf);
            }
        }
    }

    @Override
    public void zcmivMkfChange(boolean isMKf) {
        if (isMKf) {
            cellRoomBottom.setIvMkfResource(R.drawable.room_mkf);
        } else {
            cellRoomBottom.setIvMkfResource(R.drawable.room_mkfgb);
        }
    }

    //消息提示
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void imRongEven(io.rong.imlib.model.Message message) {
        switch (message.getConversationType()) {
            case PRIVATE:
                if (message.getMessageDirection().getValue() == io.rong.imlib.model.Message.MessageDirection.SEND.getValue())
                    return;
                if (imChatDialog.isAdded())
                    return;
                cellRoomBottom.setIvSxRedVisible(true);
                break;
        }
    }

    @Override
    protected void mainEven(MessageBean message) {
        switch (message.getMes_code()) {
            case 19:
                if (((String) message.getBean()).equals(mRoomId)) {
                    finish();
                }
                break;
            case 40:
                CustomizeMessage customizeMessage = (CustomizeMessage) message.getBean();
                IMbean mbean = customizeMessage.getmContent();
                // A level string equal to R.string.common_lvdengjizero shows no banner.
                if (getString(R.string.common_lvdengjizero).equals(mbean.getRn())) {
                    return;
                }
                String name = null;
                // Type 2 uses the charm ranking label and type 1 the wealth label. Any other type
                // leaves name null, and string concatenation then writes "null".
                switch (mbean.getType()) {
                    case 2:
                        name = getString(R.string.homepage_ranking_meili);
                        break;
                    case 1:
                        name = getString(R.string.caifudengji);

                        break;
                }


                // Builds the text with font-color markup: white for the prefix and label,
                // yellow-green for the new level value.
                String ct = "<font color=#FFFFFF>" + getString(R.string.yours) + name + getString(R.string.rank_up_to) +
                        "</font>" + "<font color=#E0FF5A  >" + mbean.getRn() + "</font>";

                RoomUpRankView view = new RoomUpRankView(getContext(), mbean.getImage(), ct);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        flCar.removeView(view);
                    }
                });
                flCar.addView(view);
                break;
        }
    }

    @Override
    public void onlineUserVoiceOn_Off(RoomHostInfoBean info, String userId, boolean isOn) {
        if (info.getUser() == null || !info.isVolume()) {
            ivZc.waveVis(false);
        }
        if (info.getUser() != null && userId.equals(info.getUser().getUser_id())) {
            ivZc.waveVis(isOn);
        }

        for (ChatUserHeadItemView chatUserHeadItemView : userHeadItemViews) {
            // Seats get HostInfoBeans only in refPTUsers, so they are skipped before the first
            // seat update.
            if (chatUserHeadItemView.HostInfoBeans == null) {
                continue;
            }
            if (chatUserHeadItemView.HostInfoBeans.getUser() == null || !chatUserHeadItemView.HostInfoBeans.isVolume() ||
                    !chatUserHeadItemView.HostInfoBeans.isVolume_self())
                chatUserHeadItemView.headImageView.waveVis(false);
            if (chatUserHeadItemView.HostInfoBeans.getUser() != null && userId.equals(chatUserHeadItemView.HostInfoBeans.getUser().getUser_id())) {
                if (chatUserHeadItemView.HostInfoBeans.isVolume()) {
                    chatUserHeadItemView.headImageView.waveVis(isOn);
                }
            }
        }
    }

    /**
     * Fills the rlGift card for a seat's gift badge with the gift image, the sender's avatar and
     * name, and the gift name with its count. For example, name "Rose" and num 3 give "Rose*3"
     * inside R.string.songde_. Tapping the sender opens their user dialog unless it is the current
     * user; any tap hides the card.
     */
    private void showJBGIft(RoomHostInfoBean.JBGiftBean gift, RoomHostInfoBean bean) {
        rlGift.setVisibility(View.VISIBLE);
        GlideUtil.getInstance().loadImage(getContext(), ivGifts, gift.getGift_jb_image());
        GlideUtil.getInstance().loadCircleImage(getContext(), ivUser, gift.getUser_image());
        usName.setText(gift.getUser_nickname());
        tvMes.setText(String.format(getString(R.string.songde_), gift.getGift_jb_name() + "*" + gift.getNum()));
        View.OnClickListener oncl = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UserManager.user_id.equals(gift.getUser_id()))
                    RoomManager.getInstance().showUserDialog(gift.getUser_id(), bean.getMicrophone_id() + "",
                            UserManager.user_id, bean.isVolume(), VoiceCPChatActivity.this, completeListener);
                rlGift.setVisibility(View.GONE);
            }
        };
        usName.setOnClickListener(oncl);
        ivUser.setOnClickListener(oncl);
        rlGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlGift.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void showCar() {
        // Needs a logged-in user bean with a non-null attire list, since neither is checked.
        for (DiyMallBean.DiyItemBean attiresBean : UserManager.getInstance().getUserBean().getAttires()) {
            if (attiresBean.getGoods_type() == 2) {
                if ("0".equals(attiresBean.getIs_new_mount())) {
                    BaisAniUtil.getInstance().playAni(this, 3, attiresBean.getGoods_id() + "", attiresBean.getAnimate_resource(), flCar, player);
                }
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Re-checks, with the stored token, whether the room is still playing whenever a room bean
        // exists and isPlaying is false. A failed check closes the screen.
        if (!isPlaying && mRoomId != null && RoomManager.getInstance().getmRoomBean() != null)
            RoomManager.getInstance().isPlayIngRoom(mRoomId, RoomManager.getInstance().getmRoomBean().getAgora_token(),
                    new DoingThingsListener() {
                        @Override
                        public void fail() {
                            finish();
                        }

                        @Override
                        public void dos() {
                        }

                        @Override
                        public void succes() {
                        }
                    });
    }

    // banner Start 滚动
    @Override
    protected void onStart() {
        super.onStart();
        // The banner carousel scrolls only while the screen is started; onStop stops it again.
        if (bottomRightCell != null)
            bottomRightCell.setBannerStart();
    }

    // banner Stop 停止滚动
    @Override
    protected void onStop() {
        super.onStop();
        if (bottomRightCell != null)
            bottomRightCell.setBannerStop();
    }

    /**
     * Shows the big gift banner one message at a time. While ani1314 is set, new messages wait in
     * mes1314.
     */
    private void add1314GiftAni(RoomImMessageBean roomImMessageBean) {
        if (ani1314) {
            mes1314.add(roomImMessageBean);
        } else {
            show1314GiftAni(roomImMessageBean);
        }
    }

    /**
     * Shows sender, first recipient and count in rlNib, and loads the gift image from the gift
     * list chosen by whether k is "20004". When the banner animation ends, the next queued message
     * shows, or ani1314 clears if the queue is empty.
     */
    private void show1314GiftAni(RoomImMessageBean roomImMessageBean) {
        ani1314 = true;
        RoomImMessageBean.TuBean tuBean = roomImMessageBean.getTu().get(0);
        if (nbGShouN == null) {
            return;
        }
        nbGSongN.setText(roomImMessageBean.getFnn());
        nbGShouN.setText(tuBean.getNn());
        nbNum.setText(roomImMessageBean.getGc() + "");
        // The old image is cleared first, so a gift id with no match shows nothing rather than the
        // previous gift.
        nvGIv.setImageResource(R.color.color_00000000);
        for (GiftListBean.ListBean giftBean : ErBanApp.instance.getGiftListbean(roomImMessageBean.getK().equals("20004")).getList()) {
            if (roomImMessageBean.getGid().equals(giftBean.getGift_id() + "")) {
                GlideUtil.getInstance().loadImage(this, nvGIv, giftBean.getImage());
            }
        }
        rlNib.setVisibility(View.VISIBLE);
        AniUtil.niuBiGiftAni(rlNib, nbNum, new AniUtil.OnAniUtilLister() {
            @Override
            public void onAniEnd() {
                if (mes1314.size() > 0) {
                    RoomImMessageBean mes = mes1314.remove(0);
                    show1314GiftAni(mes);
                } else {
                    ani1314 = false;
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null)
            countDownTimer.cancel();
        newUserFirstRechargetimer.cancel();
        if (newChatMoreDialog != null && newChatMoreDialog.isVisible()) {
            newChatMoreDialog.dismiss();
        }
        super.onDestroy();
        if (mHandler != null) {
            mHandler.dispatchMessage(mHandler.obtainMessage(HINT_CP));
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

        // Stops the SVGA animations on each guest seat and on the host avatar, then releases the
        // shared video gift player.
        for (ChatUserHeadItemView chatUserHeadItemView : userHeadItemViews) {
            UserHeadImageView ushiv = chatUserHeadItemView.findView(R.id.ushiv);
            if (ushiv.getIvSvga() != null) {
                ushiv.getIvSvga().stopAnimation();
                ushiv.getIvSvga().clearAnimation();
            }
        }
        if (ivZc != null && ivZc.getIvSvga() != null) {
            ivZc.getIvSvga().stopAnimation();
            ivZc.getIvSvga().clearAnimation();
        }

        VideoGiftView videoGiftView = BaisAniUtil.getInstance().getVideoGiftView();
        if (videoGiftView != null) {
            videoGiftView.releasePlayerController();
        }

    }

    @OnClick({R.id.iv_to_bullet, R.id.tv_fs, R.id.iv_jd, R.id.iv_new_mess, R.id.iv_setting_yd, R.id.rl_dj2, R.id.ll_zc,
            R.id.iv_zdl_yd, R.id.iv_zc, R.id.iv_gift_all})
    public void onViewClicked(View v) {
        if (RoomManager.getInstance().getRoomHostInfoBean() == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_gift_all: {// 送礼物墙（全部礼物）
                // Rooms with spanpk 1 show AllHistDialog. Other rooms show RoomAllGiftDialog for
                // this room id.
                if (RoomManager.getInstance().getmRoomBean() != null && RoomManager.getInstance().getmRoomBean().getSpanpk() == 1) {
                    new AllHistDialog().show(getSupportFragmentManager());
                } else {
                    RoomAllGiftDialog dialog = new RoomAllGiftDialog();
                    dialog.setRoomId(mRoomId);
                    dialog.show(getSupportFragmentManager());
                }
                break;
            }
            case R.id.tv_fs:
                // Empty input sends nothing. Otherwise the account init request must succeed
                // before the text is sent and the box cleared; its error is shown as a toast.
                if (Utlis.isEmp(ed.getText().toString())) {
                    return;
                }
                PublicApi.getAccountInit(new ResponseListener() {
                    @Override
                    public void success(Object data) {
                        ShareBindBean dat = (ShareBindBean) data;
                        RoomManager.getInstance().sendText_message(ed.getText().toString());
                        ed.setText("");
                    }

                    @Override
                    public void error(String error) {
                        ToastUtils.show(error);
                    }
                });
            case R.id.iv_jd:
                rlFs.setVisibility(View.GONE);
                ivJd.setVisibility(View.GONE);
                KeyboardChangeListener.closeKeybord(ed, this);
                break;
            case R.id.iv_new_mess:
                // Jumps to the last chat item and hides the new-message arrow.
                srvImage.scrollToPosition(messa_adapter.getItemCount() - 1);
                ivNewMess.setVisibility(View.GONE);
                break;
            case R.id.iv_setting_yd:
                rl_yd.setVisibility(View.GONE);
            case R.id.ll_zc:
            case R.id.iv_zc:
                RoomManager.getInstance().clickHost(this, completeListener);
                break;
            case R.id.iv_to_bullet:
                getBulletData();
                break;
            case R.id.iv_zdl_yd:
                rl_yd.setVisibility(View.GONE);
                break;
            case R.id.rl_dj2:
                break;
        }
    }


    /**
     * 弹出选项框
     */
    private void getBulletData() {
        // Loads the bullet chat options, closes the input bar, and opens the choose dialog with
        // the JSON data, this room id and the tag "VoiceChatCPActivity". The send callback
        // forwards only packages whose fromType equals that tag, so the tag in the bundle and the
        // tag in the check must match.
        PublicApi.getRoomBulletChatData(new ResponseListener() {
            @Override
            public void success(Object data) {

                // 隐藏键盘
                KeyboardChangeListener.closeKeybord(ed, getContext());
                rlFs.setVisibility(View.GONE);
                ivJd.setVisibility(View.GONE);


                BulletChatChooseDialog bulletChatChooseDialog = new BulletChatChooseDialog();
                Bundle bundle = new Bundle();
                bundle.putString("type", "VoiceChatCPActivity");
                bundle.putString("roomId", mRoomId);
                bundle.putString("jsonData", GsonUtil.toJson(data));
                bulletChatChooseDialog.setArguments(bundle);
                bulletChatChooseDialog.show(getSupportFragmentManager());

                bulletChatChooseDialog.setOnSendSuccessListener(new BulletChatChooseDialog.OnSendSuccessListener() {
                    @Override
                    public void callback(EventBulletPackageBean mEventBulletPackageBean) {
                        if (mEventBulletPackageBean != null && !Utlis.isEmp(mEventBulletPackageBean.getFromType()) && mEventBulletPackageBean.getFromType().equals("VoiceChatCPActivity")) {
                            RoomManager.getInstance().sendText_message(mEventBulletPackageBean.getContent());
                        }
                    }
                });
            }

            @Override
            public void error(String error) {
                ToastUtils.show(error);
            }
        });

    }

    /**
     * 收藏/取消收藏房间
     */
    private void changeSc() {
        // Sends "1" when the room is collected and "0" otherwise. After the second request
        // succeeds, it cancels the pending prompt, flips the local flag and shows the collect
        // button only while the room is not collected. Example: not collected, sends "0", the flag
        // becomes true, the button hides.
        if (RoomManager.getInstance().getmRoomBean() == null) {
            return;
        }
        LoadingDialog.show(getActivity());
        PublicApi.getRoomCollect(mRoomId, RoomManager.getInstance().getmRoomBean().isIs_collect() ? "1" : "0",
                new ResponseListener() {
                    @Override
                    public void success(Object data) {
                        PublicApi.getRoomMsgCollcet(RoomManager.getInstance().getmRoomBean().getRoom_id(), UserManager.user_id, new ResponseListener() {
                            @Override
                            public void success(Object data) {
                                LoadingDialog.stop();
                                mHandler.removeMessages(COLLECT_DIA);
                                RoomManager.getInstance().getmRoomBean().setIs_collect(!RoomManager.getInstance().getmRoomBean().isIs_collect());
                                if (RoomManager.getInstance().getmRoomBean().isIs_collect()) {
                                    cellRoomTop.setRoomCollectionVisible(false);
                                } else {
                                    cellRoomTop.setRoomCollectionVisible(true);
                                }
                            }

                            @Override
                            public void error(String error) {
                                LoadingDialog.stop();
                            }
                        });
                    }

                    @Override
                    public void error(String error) {
                        LoadingDialog.stop();
                    }
                });
    }

    @Override
    public void onSystemMessage(RoomImMessageBean userBeanMes) {
        // Shows a system line only when it has no target or targets the current user.
        if (Utlis.isEmp(userBeanMes.getTid()) || userBeanMes.getTid().equals(UserManager.user_id)) {
            messa_adapter.setData(RoomManager.getInstance().addMess(new RoomImSysItem(userBeanMes, completeListener)));
            kongzhiChatRec();
        }

    }


    @Override
    protected boolean isOnclickAllGIft(String rid) {
        if (RoomManager.getInstance().getmRoomBean() != null && RoomManager.getInstance().getmRoomBean().getRoom_id().equals(rid)) {
            return false;
        }
        return super.isOnclickAllGIft(rid);
    }

    @Override
    public void receveGift(RoomImMessageBean mes, List<RoomImMessageBean.TuBean> tus) {
        // Java groups this as (bid "2" and k "20006") or k "20004". For example, bid "1" with k
        // "20006" is skipped, while every "20004" message passes.
        if ("2".equals(mes.getBid()) && mes.getK().equals("20006") || mes.getK().equals("20004")) {
            dealWithGiftList(mes);
        }
    }


    @Override
    public void showPlayAni(RoomImMessageBean roomImMessageBean) {
        // Full-screen animations play only when at is above 1. A "20004" message plays unless
        // is_box is "1", "20006" always plays with type 1, and any other kind plays with type 4.
        // Example: at "1" plays nothing. Text in at that is not a number throws.
        if (new Integer(roomImMessageBean.getAt()) > 1) {
            if (roomImMessageBean.getK().equals("20004")) {//礼物
                if (!"1".equals(roomImMessageBean.getIs_box())) {

                    BaisAniUtil.getInstance().playAni(this, 1, roomImMessageBean.getGid(), "", fl, player);
                }


            } else if (roomImMessageBean.getK().equals("20006")) {//宝箱
                BaisAniUtil.getInstance().playAni(this, 1, roomImMessageBean.getGid(), "", fl, player);
            } else {
                BaisAniUtil.getInstance().playAni(this, 4, roomImMessageBean.getGid(), "", fl, player);
            }
        }

    }

    @Override
    public void refChatAdapter(RoomImMessageBean roomImMessageBean) {
        if (getFirebaseAnalytics() != null && Objects.equals(UserManager.user_id, roomImMessageBean.getUid())) {
            Bundle bundle = new Bundle();
            bundle.putString("event_public_screen", getString(R.string.analytics_fjngp));
            BuryingPointManager.getInstance().setAdjustData("event_public_screen", bundle);
            BuryingPointManager.getInstance().firebaseReport(this, getFirebaseAnalytics(), "event_public_screen", getString(R.string.analytics_fjngp), bundle);
        }
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomImChatItem(roomImMessageBean, completeListener)));
        kongzhiChatRec();
    }

    @Override
    public void showGongGao() {
        if (TextUtils.isEmpty(ErBanApp.initBean.getRoom_remind())) {
            PublicApi.getInit(new ResponseListener() {
                @Override
                public void success(Object data) {
                    ErBanApp.initBean = (InitBean) data;
                    messa_adapter.setData(RoomManager.getInstance().addMess(new RoomRemindItem(ErBanApp.initBean.getRoom_remind())));
                    messa_adapter.setData(RoomManager.getInstance().addMess(new RoomGonggaoItem()));
                    kongzhiChatRec();
                }

                @Override
                public void error(String error) {

                }
            });
        } else {
            messa_adapter.setData(RoomManager.getInstance().addMess(new RoomRemindItem(ErBanApp.initBean.getRoom_remind())));
            messa_adapter.setData(RoomManager.getInstance().addMess(new RoomGonggaoItem()));
            kongzhiChatRec();
        }
    }

    @Override
    public void joinRoomSucces() {
        if (RoomManager.getInstance().getRoomHostInfoBean().getUser() == null) {
            return;
        }
        if (UserManager.user_id.equals(RoomManager.getInstance().getRoomHostInfoBean().getUser().getCp_user_id())) {
            PublicApi.getRoomMicroInto(mRoomId, "0", new ResponseListener() {
                @Override
                public void success(Object data) {
                    if (RoomManager.getInstance().getPtMinfos().size() > 0) {
                        RoomManager.getInstance().getPtMinfos().get(0).setNewMic(true);
                    }
                }

                @Override
                public void error(String error) {

                }
            });
        }
    }

    @Override
    public void kongzhiChatRec() {
        if (srvImage == null) {
            return;
        }
        if (linearLayoutManager.findLastVisibleItemPosition() >= linearLayoutManager.getItemCount() - 4) {
            messa_adapter.addData(new RoomNullItem());
            srvImage.scrollToPosition(messa_adapter.getItemCount() - 1);
            ivNewMess.setVisibility(View.GONE);
        } else {
            ivNewMess.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public void onReceveBaoXiang(RoomImMessageBean roomImMessageBean) {
        if ("2".equals(roomImMessageBean.getBid())) {
            playTreasureType2(roomImMessageBean);
        } else {
            commonTreasureList.add(roomImMessageBean);
            if (!isTreasurePlay)
                play();
        }
    }


    /**
     * Takes the first queued message but leaves it in the list. It is removed when its animation
     * ends, or 400 ms later when animations are off, and then play() runs again. Chat lines for
     * every recipient are built right away. When the list is empty, isTreasurePlay clears.
     */
    private void play() {
        Iterator<RoomImMessageBean> iterator = commonTreasureList.iterator();
        if (iterator.hasNext()) {
            isTreasurePlay = true;
            RoomImMessageBean next = iterator.next();
            if (RoomManager.getInstance().isPlayAni) {
                BaoXiangView baoXiangView = new BaoXiangView(getContext());
                mContentView.addView(baoXiangView);
                baoXiangView.startAni(next, new AniUtil.OnAniUtilLister() {
                    @Override
                    public void onAniEnd() {
                        commonTreasureList.remove(next);
                        mContentView.removeView(baoXiangView);
                        play();
                    }
                });
            } else {
                // With animations off, a 400 ms post on the top cell's view paces the queue
                // instead of an animation.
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

            // Builds one chat message per recipient and copies the sender fields. uid is set from
            // fid, so the line is shown as the sender's.
            for (RoomImMessageBean.TuBean tuBean : next.getTu()) {
                RoomImMessageBean mes = new RoomImMessageBean();
                mes.setK(next.getK());
                mes.setFid(next.getFid());
                mes.setUid(next.getFid());
                mes.setFnn(next.getFnn());
                mes.setFimg(next.getFimg());
                mes.setGid(next.getGid());
                mes.setGc(next.getGc());
                mes.setWc(next.getWc());
                mes.setCc(next.getCc());
                mes.setBt(next.getFbt());
                mes.setSex(next.getFsex());
                mes.setAt(next.getAt());
                mes.setL(next.getL());
                mes.setNov(next.getNov());
                mes.setMedal(next.getMedal());
                mes.setV(next.getV());
                mes.setTaillight(next.getTaillight());
                // A recipient with is_player_an "1" also plays the gift animation into fl.
                if ("1".equals(tuBean.getIs_player_an())) {
                    BaisAniUtil.getInstance().playAni(this, 1, tuBean.getGid(), "", fl, player);
                }
                GiftListBean.ListBean giftInfo = ErBanApp.instance.getGiftInfo(tuBean.getGid(), tuBean.getGt().equals("2"));
                String ct = String.format(getString(R.string.sslsdsglw),
                        "<font color=#ffffff>" + mes.getFnn() + "</font>",
                        "<font color=#ffffff>" + tuBean.getNn() + "</font>",
                        giftInfo.getName() + "【" + tuBean.getBn() + "】",
                        tuBean.getGc());

                // Adds the charm increase when the current user receives and the wealth increase
                // when they send. Both are added when one user is both sender and recipient.
                if (UserManager.user_id.equals(tuBean.getId())) {
                    ct += "," + "<font color=#ffffff>" + String.format(getString(R.string.my_degree_up), getString(R.string.me_personal_homepage_mlz), tuBean
                            .getC_incr()) + "</font>";
                }
                if (UserManager.user_id.equals(mes.getFid())) {
                    ct += "," + "<font color=#ffffff>" + String.format(getString(R.string.my_degree_up), getString(R.string.me_personal_homepage_cfz), next.getW_incr()) + "</font>";
                }
                mes.setT(ct);
                refChatAdapter(mes);
            }
        } else {
            isTreasurePlay = false;
        }
    }

    @Override
    public void onShowLoading() {
        //正在加载显示加载中
        closeLoading();
        showLoading();
    }

    @Override
    public void onCloseLoading() {
        closeLoading();

        //当关闭loading时，判断是否显示首充弹窗
        String newUserFirstEntryRoom = (String) SharedPreferenceUtil.get(getContext(), "new_user_first_entry_room", "");
        UserBean userBean = UserManager.getInstance().getUserBean();
        if (userBean != null && "1".equals(userBean.getUser_cat()) && userBean.isIs_first_pay() && TextUtils.isEmpty(newUserFirstEntryRoom)) {
            newUserFirstRechargetimer.start();
        }
    }


    @Override
    public void finishActi() {
        finish();
    }

    @Override
    public void goToOpenLineRoomActivity(RoomBean mRoomBeanss) {
        if (mRoomBeanss.getBusiness_type() == 0) {
            if (mRoomBeanss.getJumpType() == -2) {
                LauncherActivity.goToOpenNestActivity(getContext(), mRoomBeanss, 0);
            } else {
                Bundle bundle = new Bundle();
                bundle.putSerializable(Constant.ROOM_BEAN, mRoomBeanss);
                bundle.putSerializable(Constant.ROOM_BEAN_TYPE, mRoomBeanss.getJumpType());
                LauncherActivity.startActivity(getContext(), NestJumpTypeActivity.class, bundle);
            }
        } else {
            LauncherActivity.goToOpenLineRoomActivity(this, mRoomBeanss);
        }

    }

    @Override
    public void iniRoom(boolean isOn, RoomBean mRoomBean_) {
        //请求房间banner
        getBanner(mRoomBean_);
        if (getIntent().getBooleanExtra(IS_OPEN_ROOM, false)) {
            // Compares the saved open time with today. If no time was saved (0) or it is from
            // another day, the current time is saved and the view is shown, so it appears at most
            // once a day.
            long openTime = (long) SharedPreferenceUtil.get(getContext(), "todayOpenNestKey", 0L);
            boolean today = false;
            if (openTime != 0L) {
                today = TimeUtil.isToday(openTime);
            }
            if (openTime == 0L || !today) {
                SharedPreferenceUtil.put(getContext(), "todayOpenNestKey", System.currentTimeMillis());
                NestCallView nestCallView = new NestCallView(getContext());
                nestCallView.setCompleteListener(new CompleteListener() {
                    @Override
                    public void complete() {
                        if (fl == null) {
                            return;
                        }
                        fl.removeView(nestCallView);
                    }
                });
                if (fl == null) {
                    return;
                }
                // The view removes itself from fl through its complete callback.
                fl.addView(nestCallView);
            }


        }
        /**
         * 红包接口无返回值或时间对应秒 为0则表示不开启倒计时
         */
        if ("0".equals(mRoomBean_.getReceive_pearl()) || Utlis.isEmp(mRoomBean_.getReceive_pearl())) {
            bottomRightCell.setCountDownIVVisibile(false);
            bottomRightCell.setCountDownVisible(false);
        } else {
            //显示领取圈
            bottomRightCell.setCountDownIVVisibile(true);
            //显示倒计时按钮
            bottomRightCell.setCountDownVisible(true);
            // Treats receive_pearl as seconds: seconds left = stamp - now / 1000, then × 1000 for
            // the timer. Example: a stamp 90 s ahead gives 90000 ms with 1 s ticks. A stamp in the
            // past gives zero or less, and CountDownTimer.start then calls onFinish at once, so
            // the claim text shows straight away. Text that is not a number throws.
            long timeIntervel = Long.parseLong(mRoomBean_.getReceive_pearl()) - System.currentTimeMillis() / 1000;
            countDownTimer = new CountDownTimer(timeIntervel * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    String stampToTimeWishMinAndSecond = TimeUtil.stampToTimeWishMinAndSecond(millisUntilFinished);
                    bottomRightCell.setCountDownContent(stampToTimeWishMinAndSecond);
                }

                @Override
                public void onFinish() {
                    // Setting R.string.linqu is what makes the claim tap in initListener work.
                    bottomRightCell.setCountDownContent(getString(R.string.linqu));
                }
            };
            countDownTimer.start();
        }
    }

    @Override
    public void refRoom(RoomBean mRoomBean, ArrayList<RoomHostInfoBean> ptMinfos, boolean hasKM, boolean isOpen) {
        if (hasKM) {
            // Passes the opposite of isOpen to changeMKF.
            RoomManager.getInstance().changeMKF(isOpen ? false : true);
            if (isOpen) {
                cellRoomBottom.setIvMkfResource(R.drawable.room_mkf);
            } else {
                cellRoomBottom.setIvMkfResource(R.drawable.room_mkfgb);
                // If the current user's seat has its volume flag off, the forced-close icon
                // replaces the plain closed icon.
                for (RoomHostInfoBean ptMinfo : ptMinfos) {
                    if (ptMinfo.getUser() == null) {
                        continue;
                    }
                    if (ptMinfo.getUser().getUser_id().equals(UserManager.user_id) && !ptMinfo.isVolume()) {
                        cellRoomBottom.setIvMkfResource(R.drawable.zhubo_close_damkf);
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

        cellRoomTop.setRoomModeTypeForPKActivity(mRoomBean.getMode_type());
        if (mRoomBean.getPassword() == 1) {
            cellRoomTop.setRoomLockVisible(true);
        } else {
            cellRoomTop.setRoomLockVisible(false);
        }

        // A closed screen (0) or a blocked user both pass true to the send text and Bq content and
        // hide the input bar. is_block is checked afterwards and can only add that state, never
        // undo it.
        if (mRoomBean.getScreen_opened() == 0) {
            cellRoomBottom.setTvSendPublicScreenMsgContent(true);
            cellRoomBottom.setIvBqContent(true);
            rlFs.setVisibility(View.GONE);
        } else {
            cellRoomBottom.setTvSendPublicScreenMsgContent(false);
            cellRoomBottom.setIvBqContent(false);
        }
        if (mRoomBean.isIs_block()) {
            cellRoomBottom.setTvSendPublicScreenMsgContent(true);
            cellRoomBottom.setIvBqContent(true);
            rlFs.setVisibility(View.GONE);
        }
        if (mRoomBean.getFree_micro() == 1) {
            cellRoomBottom.setIvXsfVisible(false);
        } else {
            cellRoomBottom.setIvXsfVisible(true);
        }
        // The collect button hides for the room owner or when the room is already collected.
        if (UserManager.getInstance().isOwnRoom(mRoomBean.getHost().getUser_id()) || mRoomBean.isIs_collect()) {
            cellRoomTop.setRoomCollectionVisible(false);
        } else {
            cellRoomTop.setRoomCollectionVisible(true);
        }

        //房间名称
        cellRoomTop.setRoomName(mRoomBean.getName());

        //房间号
        cellRoomTop.setRoomIdContent(mRoomBean.getRoom_uid());

        //房间热度
        if (mRoomBean.getHot() > 0) {
            // A hot value of 0 or less keeps the previous hot text.
            cellRoomTop.setRoomHot(NumUtil.formatNum(mRoomBean.getHot() + "", false) + "");
        }


        // Backgrounds ending in .svga go through the SVGA loader. Anything else goes through the
        // Glide video loader.
        if (mRoomBean.getBackground_pic().endsWith(".svga")) {
            BaisAniUtil.getInstance().loadSvgaImage(ivBj, mRoomBean.getBackground_pic());
        } else {
            GlideUtil.getInstance().loadVideo(this, ivBj, mRoomBean.getBackground_pic());
        }
        mRoomBean.getHost();
        cellRoomTop.setRoomCoverContent(mRoomBean.getImage());

        cellRoomTop.setCountry("");            //国家（暂无）

        cellRoomTop.setLanguageData("");          //语言（暂无）
        mRoomSFtype = mRoomBean.getUser_role();


        //房间亮表状态（0 关闭，1 开启）
        if (mRoomBean.getLiang() == 1) {
            cellRoomTop.setRoomLiangbiaoVisible(true);
        } else {
            cellRoomTop.setRoomLiangbiaoVisible(false);
        }
        //认证房间显示标签
        if (mRoomBean.getCertified() == 1) {
            cellRoomTop.setRoomTagName(mRoomBean.getTag_name(), true);
        }
        // Rooms with business type 0 show the room type name. The cut image hides for users who
        // fail canTiRen.
        if (mRoomBean.getBusiness_type() == 0) {
            cellRoomTop.setRoomCutVisible(true);
            cellRoomTop.setRoomCutText(RoomManager.getInstance().getmRoomBean().getRoom_type().getType_name());
            if (!RoomManager.getInstance().canTiRen()) {
                cellRoomTop.setRoomCutImageVisible(false);
            }
        }
    }

    @Override
    public void reUsPM(HashSet<String> userPMId) {
        if (userPMId.size() > 0) {
            cellRoomBottom.setTvPaiNumVisible(true);
        } else {
            cellRoomBottom.setTvPaiNumVisible(false);
        }
    }

    @Override
    public void changeRoomBack(RoomImMessageBean roomBean) {
        // Uses the same rule as refRoom: .svga through the SVGA loader, anything else as video.
        if (roomBean.getUrl().endsWith(".svga")) {
            BaisAniUtil.getInstance().loadSvgaImage(ivBj, roomBean.getUrl());
        } else {
            GlideUtil.getInstance().loadVideo(this, ivBj, roomBean.getUrl());
        }
    }


    @Override
    public void expressionAnimation(RoomHostInfoBean hostInfo, ArrayList<RoomHostInfoBean> hostInfos, AnimatioListener mAnimatioListener, RoomImMessageBean roomImMessageBean) {
        if (hostInfo.getUser() != null && roomImMessageBean.getUid().equals(hostInfo.getUser().getUser_id())) {
            ivZc.setExrp(roomImMessageBean.getEid(), "", mAnimatioListener);
        } else {
            for (ChatUserHeadItemView chatUserHeadItemView : userHeadItemViews) {
                if (chatUserHeadItemView.HostInfoBeans == null) {
                    continue;
                }
                UserBean user = chatUserHeadItemView.HostInfoBeans.getUser();
                if (user != null && roomImMessageBean.getUid().equals(user.getUser_id())) {
                    if (chatUserHeadItemView.headImageView == null) {
                        continue;
                    }
                    if (chatUserHeadItemView.headImageView == null) {
                        continue;
                    }

                    chatUserHeadItemView.headImageView.setExrp(roomImMessageBean.getEid(), "", mAnimatioListener);
                    break;
                }
            }
        }
    }

    @Override
    public void anonyAction(RoomImMessageBean roomImMessageBean) {

    }

    @Override
    public void addUser(RoomImMessageBean roomImMessageBean) {
        roomImMessageBean.setK("10003");
        if (Objects.equals(roomImMessageBean.getIs_use_fans(), "1")) {
            LevelListBean.ListBean fansClubLevelList = LevelUtil.getFansClubLevelList(roomImMessageBean.getFans_intimate());
            // With no matching fans level, joinAni stays unset, and ADD_USER then skips the
            // animation.
            if (fansClubLevelList != null) {
                roomImMessageBean.setJoinAni(fansClubLevelList.getJoin_animation_svg());
                roomImMessageBean.setS_small_image(fansClubLevelList.getImage());
                roomImMessageBean.setBigCar(false);
                roomImMessageBean.setWealth_min(fansClubLevelList.getMin_value() + "");
                if (Objects.equals(roomImMessageBean.getUid(), UserManager.user_id)) {
                    String car = LevelUtil.getCar();
                    if (!Utlis.isEmp(car)) {
                        WealthRankListBean.ListBean wealth = LevelUtil.getWealth(roomImMessageBean.getWc());
                        roomImMessageBean.setJoinAni(LevelUtil.getCar());
                        roomImMessageBean.setBigCar(true);
                        if (wealth != null)
                            roomImMessageBean.setS_small_image(wealth.getS_small_image());
                    }
                } else {
                    if (!Utlis.isEmp(roomImMessageBean.getRres()) && "1".equals(roomImMessageBean.getIs_new_mount())) {
                        WealthRankListBean.ListBean wealth = LevelUtil.getWealth(roomImMessageBean.getWc());

                        roomImMessageBean.setJoinAni(roomImMessageBean.getRres());
                        roomImMessageBean.setBigCar(true);
                        if (wealth != null)
                            roomImMessageBean.setS_small_image(wealth.getS_small_image());
                    }
                }
            }
        } else {
            WealthRankListBean.ListBean wealth = LevelUtil.getWealth(roomImMessageBean.getWc());
            // With no matching wealth level, nothing is set, and the entry only shows as a chat
            // line.
            if (wealth != null) {
                roomImMessageBean.setJoinAni(wealth.getJoin_animation_svg());
                roomImMessageBean.setBigCar(false);
                roomImMessageBean.setS_small_image(wealth.getS_small_image());
                roomImMessageBean.setWealth_min(wealth.getMin_value() + "");
                roomImMessageBean.setJoin_animation_color(wealth.getJoin_animation_color());
                if (Objects.equals(roomImMessageBean.getUid(), UserManager.user_id)) {
                    String car = LevelUtil.getCar();
                    if (!Utlis.isEmp(car)) {
                        roomImMessageBean.setJoinAni(LevelUtil.getCar());
                        roomImMessageBean.setBigCar(true);
                    }
                } else {
                    if (!Utlis.isEmp(roomImMessageBean.getRres()) && "1".equals(roomImMessageBean.getIs_new_mount())) {
                        roomImMessageBean.setJoinAni(roomImMessageBean.getRres());
                        roomImMessageBean.setBigCar(true);
                    }
                }
            }
        }


        // Only the first addition sends ADD_USER. Later entries wait, and the ADD_USER chain moves
        // through addUs one entry at a time.
        addUs.add(roomImMessageBean);
        if (addUs.size() == 1) {
            Message message = new Message();
            message.what = ADD_USER;
            mHandler.sendMessage(message);
        }
        //进房间视角定位
        if ("1".equals(roomImMessageBean.getJoin_type()) && roomImMessageBean.getUid().equals(UserManager.user_id)) {
            followEnterRoomLocation(roomImMessageBean);
        }
        // Adds a chat line only for untargeted messages or ones aimed at the current user.
        if (Utlis.isEmp(roomImMessageBean.getTid()) || roomImMessageBean.getTid().equals(UserManager.user_id)) {
            messa_adapter.setData(RoomManager.getInstance().addMess(new RoomAddUserSysItem(roomImMessageBean, completeListener, mRoomId, this)));
            kongzhiChatRec();
        }
    }

    @Override
    public void remUser(RoomImMessageBean roomImMessageBean) {

    }

    @Override
    public void setDaoJiTime(long time) {
        // Shows the host countdown in the host avatar and replaces the host name with
        // R.string.room_home_upper_more_shut_jijianggb.
        if (ivZc != null && tvZcName != null) {
            ivZc.setDjs(time);
            tvZcName.setText(getString(R.string.room_home_upper_more_shut_jijianggb));
        }
    }

    @Override
    public void hotChange(RoomImMessageBean roomImMessageBean) {
        cellRoomTop.setRoomHot(NumUtil.formatNum(roomImMessageBean.getHot() + "", false) + "");
    }

    @Override
    public void zaDanMess(RoomImMessageBean mes) {
        // Builds the line with font-color markup: white text, cyan for the content.
        mes.setT("<font color=#ffffff >" + getResources().getString(R.string.gongxi) + "</font>" + mes.getNickname()
                + "<font color=#ffffff >" + getResources().getString(R.string.zaicifangjianzhong)
                + "</font> <font color=#6BF8FB >" + mes.getContent() + "</font><font color=#ffffff >"
                + getResources().getString(R.string.gankuailaizaba) + "</font>");
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomImSysItem(mes, completeListener)));
        kongzhiChatRec();
    }

    @Override
    public void alphaAndApollowPublicScreen(RoomImMessageBean mes) {
        String ct = mes.getT();
        for (int i = 0; i < mes.getM().size(); i++) {
            RoomImMessageBean.MBean mBean = (RoomImMessageBean.MBean) mes.getM().get(i);
            String placeholder = "{{#" + i + "}}";
            String replacement = "<font color=#" + mBean.getColor() + ">" + mBean.getContent() + "</font>";
            if (mBean.isBold()) {
                replacement = "<b>" + replacement + "</b>";
            }
            ct = ct.replace(placeholder, replacement);
        }
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomTextItem(ct, "1")));
        kongzhiChatRec();
    }

    @Override
    public void changgeRoomActionType() {
        if (RoomManager.getInstance().getRoomHostInfoBean().getUser() == null
                || !RoomManager.getInstance().getRoomHostInfoBean().getUser().getUser_id().equals(UserManager.user_id)) {
            LauncherActivity.gotoChangeChatActivity(getContext(), mRoomId, "", null);
        }
        finish();
    }

    @Override
    public void shouHuOpen(RoomImMessageBean roomImMessageBean) {

    }


    @Override
    public void dZPPublish(RoomImMessageBean roomImMessageBean) {
    }

    @Override
    public void zDBanner() {
        // Re-applies the current bannerList to the egg carousel.
        dealWithEgg(bannerList);
    }

    @Override
    public void showRedStartMess(RoomImMessageBean mes) {
    }


    @Override
    public void showXingDongPublic(RoomImMessageBean bean, ArrayList<RoomHostInfoBean> ptMinfos) {

    }


    @Override
    public void refIsSelectXind() {

    }

    @Override
    public void refXinDonMess(long opendn) {

    }

    @Override
    public void refXinDon(int open_donation) {

    }

    @Override
    public void refRoomIsSeclect() {

    }


    @Override
    public void refPKLeReNum(String leftNum, String reghtNum) {

    }


    @Override
    public void showGuiBIngxi(RoomImMessageBean.MaxSendTallyDataBean tallyDataBeans) {

    }

    @Override
    public void clearGiftNum(ArrayList<RoomHostInfoBean> ptMinfos) {

    }

    @Override
    public void closeGiftNum(ArrayList<RoomHostInfoBean> ptMinfos) {

    }

    @Override
    public void changeTopic(RoomImMessageBean b) {

    }

    /**
     * 开启PK动画
     */
    @Override
    public void showPkAni() {
    }

    /**
     * 显示转盘
     */
    @Override
    public void showZp(boolean show) {
    }

    @Override
    public void dZPState(RoomImMessageBean b) {
    }

    @Override
    public void setPKState(RoomImMessageBean b) {
    }

    @Override
    public void setPKPublis(RoomImMessageBean b) {
    }


    @Override
    public void dZPRefush(RoomImMessageBean b) {

    }

    @Override
    public void dZPRefushOne() {

    }

    @Override
    public void iniPk(PKInitBean b) {

    }

    @Override
    public void roomRecieveImg(RoomImMessageBean b) {

    }

    @Override
    protected void backgroundEven(MessageBean message) {

    }

    @Override
    public void startGameMsg(RoomImMessageBean gameMessg) {
        TransBgWebView treasureWebView = new TransBgWebView(getContext());
        treasureWebView.setCompleteListener(new CompleteListener() {
            @Override
            public void complete() {
                if (mHandler == null) {
                    return;
                }
                Message message = new Message();
                message.obj = treasureWebView;
                message.what = REMOVE_WEBVIEW;
                mHandler.sendMessage(message);
            }
        });
        addWebView(treasureWebView, Utlis.dealWithUrl(gameMessg.getUrl()));
    }

    @Override
    public void roomCollect(RoomImMessageBean bean) {
        // Adds a reminder line with the collector's name in green followed by
        // R.string.has_collect_room.
        String ct = "<font color=#0AC896 >" + bean.getNickname() + "</font>" + "<font color=#FFFFFF > " + getString(R
                .string.has_collect_room) + "</font>";
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomRemindItem(ct)));
        kongzhiChatRec();
    }

    @Override
    public void radioStationWish(RoomImMessageBean roomImMessageBean) {
    }

    @Override
    public void roomWelcome(RoomImMessageBean mes) {
        // Turns the welcome into a chat line from from_user that starts with an @ to to_user, so
        // it is shown like a normal chat message.
        mes.setT("<font color=#0AC896 >@" + mes.getTo_user().getNickname() + "</font>" + "<font color=#FFFFFF > " + mes.getText
                () + "</font>");
        mes.setFnn(mes.getFrom_user().getNickname());
        mes.setFimg(mes.getFrom_user().getImage());
        mes.setUid(mes.getFrom_user().getUser_id());
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomImChatItem(mes, completeListener)));
        kongzhiChatRec();
    }


    @Override
    public void roomChangeMicroOrder(RoomImMessageBean mes) {

        // Stores the new micro order parsed from type (text that is not a number throws) and
        // clears the PM count by passing an empty set. free_micro 1 hides the Xsf icon; any other
        // value shows it.
        RoomManager.getInstance().getmRoomBean().setFree_micro(Integer.parseInt(mes.getType()));
        reUsPM(new HashSet<>());
        if (RoomManager.getInstance().getmRoomBean().getFree_micro() == 1) {
            cellRoomBottom.setIvXsfVisible(false);
        } else {
            cellRoomBottom.setIvXsfVisible(true);
        }
    }

    @Override
    public void fightTreasureCreate(RoomImMessageBean mes) {
        // Each fight-treasure line joins fixed strings with highlighted gift names and numbers in
        // font-color markup.
        String ct = getString(R.string.fight_treasure_1) + "<font color=#E0FF5A >" + mes.getGift_name() + "x1</font>" +
                getString(R.string.fight_treasure_9) + "<font color=#E0FF5A >" + mes.getConsume() + getString(R.string.read_envelop_zs) + "</font>" +
                getString(R
                        .string.fight_treasure_2) + "<font color=#E0FF5A >" + mes.getNum() + getString(R.string.renzaixian) + "</font>" + getString(R
                .string.fight_treasure_3);
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomTextItem(ct)));
        kongzhiChatRec();
    }

    @Override
    public void fightTreasureJoin(RoomImMessageBean mes) {
        String ct = "<font color=#13E0A6 >" + mes.getUser_name() + "</font>" + getString(R.string.fight_treasure_4) + "<font color=#E0FF5A >" + mes
                .getRemain_num()
                + getString(R
                .string.renzaixian) + "</font>" + getString(R.string.fight_treasure_5) + "<font color=#E0FF5A >" + mes.getGift_name() + "x1</font>" +
                getString(R.string.fight_treasure_7);
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomTextItem(ct)));
        kongzhiChatRec();
    }

    @Override
    public void fightTreasureSuccess(RoomImMessageBean mes) {
        String ct = getString(R.string.fight_treasure_8) + "<font color=#13E0A6 >" + mes.getUser_name() + "</font>" + getString(R
                .string.fight_treasure_6) + "<font color=#E0FF5A >" + mes.getGift_name() + "</font>";
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomTextItem(ct)));
        kongzhiChatRec();

    }

    @Override
    public void roomFullFloatScreen(RoomImMessageBean mes) {
        // Full-server lines need is_show_room and the saved setting, which counts as true when
        // never set.
        if (mes != null) {
            boolean isshow_full_server_public_screen = (boolean) SharedPreferenceUtil.get(ErBanApp.instance,
                    "isshow_full_server_public_screen", true);
            if (!mes.isIs_show_room() || !isshow_full_server_public_screen) {
                return;
            }
            messa_adapter.setData(RoomManager.getInstance().addMess(new FullServerScreenItem(mes)));
            kongzhiChatRec();
        }
    }

    @Override
    public void roomGameRecord(RoomImMessageBean mes) {
        String ct = "<font color=#13E0A6 >" + mes.getName() + "</font> " + mes.getText_before()
                + "<font color=#E0FF5A >" + mes.getDistance() + "</font>" + mes.getText_after();
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomTextItem(ct)));
        kongzhiChatRec();
    }

    @Override
    public void bulletChatCallBack(RoomImMessageBean bulletChat) {

        if (bulletChat == null) {
            return;
        }
        // Hands the bullet message to AniUtil, which draws it over mContentView.
        AniUtil.bulletChatForRoom(this, bulletChat, mContentView);
    }

    @Override
    public void usePrivilegeCardCallBack(RoomImMessageBean bean) {
        if (RoomManager.getInstance().isPlayAni) {
            PowerCardView powerCardView = new PowerCardView(getContext());
            mContentView.addView(powerCardView);
            powerCardView.startAni(bean, true, new AniUtil.OnAniUtilLister() {
                @Override
                public void onAniEnd() {
                    mContentView.removeView(powerCardView);
                }
            });
        }
        String content;
        if (Utlis.isEmp(bean.getTcolor())) {
            content = "<font color=#F97AA0 >" + bean.getUser_name() + getString(R.string.room_syyz) + bean.getPower_card_name() + "</font>";
        } else {
            content = "<font color=#" + bean.getTcolor() + " >" + bean.getUser_name() + getString(R.string.room_syyz) + bean.getPower_card_name() +
                    "" +
                    "</font>";
        }
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomTextItem(content)));
        kongzhiChatRec();
    }

    @Override
    public void clearScreen(RoomImMessageBean mes) {
        // Clears the shared chat list, then adds one notice line. The adapter receives what
        // addMess returns.
        RoomManager.getInstance().mChatMessgs.clear();
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomTextItem(getString(R.string.have_clear_screen))));
        kongzhiChatRec();
    }

    @Override
    public void musicCallBack(RoomImMessageBean mes) {
        //判断是否是连麦的人发了切歌
        if (!UserManager.user_id.equals(mes.getUser_id()) && ErBanApp.instance.isPlaingSong) {
            RoomManager.getInstance().playBackgroundMusic(0);
        }
    }

    @Override
    public void cancelRoomSpanpkMsg(RoomImMessageBean b) {

    }

    @Override
    public void countdownRoomSpanpkMsg(RoomImMessageBean b) {

    }

    @Override
    public void hitPointsRoomSpanpkMsg(RoomImMessageBean b) {

    }

    @Override
    public void respondRoomSpanpkMsg(RoomImMessageBean b) {

    }

    @Override
    public void sowRoomSpanpkMsg(RoomImMessageBean b) {

    }

    @Override
    public void startRoomSpanpkMsg(RoomImMessageBean b) {

    }

    @Override
    public void stopRoomSpanpkMsg(RoomImMessageBean b) {

    }

    @Override
    public void anonyAddUser(RoomImMessageBean b) {

    }


    @Override
    public void anonyRemoveUser(RoomImMessageBean b) {

    }


    @Override
    public void anonyRemoveMes(RoomImMessageBean b) {

    }


    @Override
    public void anonyExcep(RoomImMessageBean b) {

    }

    @Override
    public void anonyExcepConfrim(RoomImMessageBean b) {

    }


    @Override
    public void showXDChose(ArrayList<HeartMoShiBean.SelectDataBean> list, ArrayList<RoomHostInfoBean> ptMinfos) {

    }

    @Override
    public void reOnlin() {

    }


    @Override
    public void setPKcfContent(String mPkcontent) {

    }

    @Override
    public void refHostGiftNum(List<RoomTallyInfo.TallyDataBean> tallyDataBeans) {

    }

    @Override
    public void refOwnerGiftNum(List<RoomTallyInfo.TallyDataBean> tallyDataBeans) {

    }

    @Override
    public void refGiftNum(List<RoomTallyInfo.TallyDataBean> tallyDataBeans, ArrayList<RoomHostInfoBean> ptMinfos) {

    }

    /**
     * Finds the host (type "1") and the guest seats (type "2") whose user is target_user_id, and
     * adds a FollowEnterRoomCell about 58 dp above each avatar. Each cell removes itself from fl
     * through its callback. Example: an avatar at y = 400 px on a 3× screen puts the cell near y =
     * 226.
     */
    private void followEnterRoomLocation(RoomImMessageBean roomImMessageBean) {
        List<GiftGivingImgPackageBean> giftGivingImgPackageBeans = new ArrayList<>();
        String user_id = roomImMessageBean.getTarget_user_id();
        RoomHostInfoBean bean = RoomManager.getInstance().getRoomHostInfoBean();
        if (bean != null) {
            UserBean user = bean.getUser();
            if (user != null && user_id.equals(user.getUser_id())) {
                GiftGivingImgPackageBean mGiftGivingImgPackageBean = new GiftGivingImgPackageBean();
                mGiftGivingImgPackageBean.setType("1");
                mGiftGivingImgPackageBean.setUserHeadImageView(ivZc);
                giftGivingImgPackageBeans.add(mGiftGivingImgPackageBean);
            }
        }

        for (int i = 0; i < userHeadItemViews.size(); i++) {
            ChatUserHeadItemView userHeadItem = userHeadItemViews.get(i);
            RoomHostInfoBean mBean = userHeadItem.HostInfoBeans;
            if (mBean == null) {
                continue;
            }
            UserBean user = mBean.getUser();
            if (user != null && user_id.equals(user.getUser_id())) {
                GiftGivingImgPackageBean mGiftGivingImgPackageBean = new GiftGivingImgPackageBean();
                mGiftGivingImgPackageBean.setType("2");
                mGiftGivingImgPackageBean.setUserHeadImageView(userHeadItem.headImageView);
                giftGivingImgPackageBeans.add(mGiftGivingImgPackageBean);
            }
        }

        if (giftGivingImgPackageBeans.size() > 0) {
            for (int i = 0; i < giftGivingImgPackageBeans.size(); i++) {
                String type = giftGivingImgPackageBeans.get(i).getType();
                ImageView userImageView = giftGivingImgPackageBeans.get(i).getUserHeadImageView().getUser_imag();
                int[] location = new int[2];
                // getLocationOnScreen gives screen coordinates, and they are used directly as the
                // cell's x and y inside fl.
                userImageView.getLocationOnScreen(location);
                int x = location[0];
                int y = location[1];
                FollowEnterRoomCell followEnterRoomCell = new FollowEnterRoomCell(this);
                // Both branches currently use the same 58 dp offset.
                if (type.equals("1")) {//房主
                    followEnterRoomCell.setX(x);
                    followEnterRoomCell.setY(y - DensityUtil.dip2px(followEnterRoomCell.getContext(), 58));
                } else {//其他麦位
                    followEnterRoomCell.setX(x);
                    followEnterRoomCell.setY(y - DensityUtil.dip2px(followEnterRoomCell.getContext(), 58));
                }
                followEnterRoomCell.setFollowEnterRoomCellListener(new FollowEnterRoomCell.FollowEnterRoomCellListener() {
                    @Override
                    public void callback() {
                        if (fl == null) {
                            return;
                        }
                        fl.removeView(followEnterRoomCell);
                    }
                });
                if (fl != null) {
                    fl.addView(followEnterRoomCell);
                }
            }
        }
    }

    @Override
    public void roomVipIn(RoomImMessageBean beanSys) {
        messa_adapter.setData(RoomManager.getInstance().addMess(new VipInItem(beanSys)));
        kongzhiChatRec();
    }

    @Override
    public void roomAdChange(RoomImMessageBean mes) {
        if (mes.getType().equals("5")) {
            bannerList.clear();
            for (BannerBean bannerBean : mes.getAd_content()) {
                if (Long.parseLong(UserManager.getInstance().getUserBean().getWealth_balance()) >= bannerBean.getWealth_value()) {
                    bannerList.add(bannerBean);
                }
            }
            dealWithEgg(bannerList);
        }
    }

    @Override
    public void roomAdNoticeNum(RoomImMessageBean nessageBean) {
        if (nessageBean != null) {
            // Updates the lucky number of the banner with the given id.
            bottomRightCell.refreshBannerLuckyNum(nessageBean.getId(), nessageBean.getNotice_num());
        }
    }

    @Override
    public void nestChangeType(RoomImMessageBean mes) {
        // Shows the new type name in brackets after the text.
        String ct = "<font color=#F3F4F8 >" + mes.getText() + "【" + mes.getType_name() + "】</font>";
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomRedpackageItem(ct)));
        kongzhiChatRec();
    }


    @Override
    public void roomHostOpenDaojishi(RoomImMessageBean mes) {

    }

    private void showUserDialog(String uid) {
        // Opens a user dialog with no seat id and with the voice state taken from isVoa.
        RoomManager.getInstance().showUserDialog(uid, null, UserManager.user_id, RoomManager.getInstance().isVoa(uid), this, completeListener);
    }


    @Override
    public void addGpMessage(IMultiItem iMultiItem) {

    }

    @Override
    public void refPTUsers(List<RoomHostInfoBean> ptMinfos) {
        if (ptMinfos.get(0).getUser() == null) {
            mHandler.sendEmptyMessage(HINT_CP);
        } else {
            mHandler.sendEmptyMessage(SHOW_CP);
        }
        // Seat view i takes entry i, so the list must have no more entries than the three seat
        // views.
        for (int i = 0; i < ptMinfos.size(); i++) {
            userHeadItemViews.get(i).setHostInfoBeans(ptMinfos.get(i));
        }
        if (RoomManager.getInstance().isMeOnMicForMusicPermission()) {
            cellRoomTop.setRoomMusicTagVisible(true);
        } else {
            cellRoomTop.setRoomMusicTagVisible(false);
        }
        for (int i = 0; i < userHeadItemViews.size(); i++) {
            ChatUserHeadItemView chatUserHeadItemView = userHeadItemViews.get(i);
            RoomHostInfoBean HostInfoBeans = chatUserHeadItemView.HostInfoBeans;
            UserHeadImageView headImageView = chatUserHeadItemView.findView(R.id.ushiv);
            chatUserHeadItemView.headImageView = headImageView;
            View iv_zx = chatUserHeadItemView.findView(R.id.iv_zx);
            boolean is_you;
            if (HostInfoBeans.getUser() == null) {
                chatUserHeadItemView.headImageView.iv_wave.stopImmediately();
                chatUserHeadItemView.headImageView.player.stopAni();
                // The loop repeats the heart decision for the first seat. An empty seat sends
                // HINT_CP; an occupied one sends SHOW_CP only when the host seat is occupied too.
                if (i == 0) {
                    mHandler.sendEmptyMessage(HINT_CP);
                }
            } else {
                if (i == 0) {
                    if (RoomManager.getInstance().getRoomHostInfoBean().getUser() == null) {
                        mHandler.sendEmptyMessage(HINT_CP);
                    } else {
                        mHandler.sendEmptyMessage(SHOW_CP);
                    }
                }
            }
            // Uses the 1-based position: positions 3 and 4 of every four count as the right side
            // (is_you). Example: i = 2 gives 3, the right side, while i = 0 and 1 are the left
            // side.
            int i1 = i + 1;
            //每4个麦位中第3、4个在右侧
            if (i1 % 4 == 3 || i1 % 4 == 0) {
                is_you = true;
            } else {
                is_you = false;
            }
            // The open icon shows when both volume flags are on or the seat is empty. Otherwise it
            // is closed, with the flag set when the seat's own volume is off. volume_closed 1 then
            // forces every seat closed.
            if (HostInfoBeans.isVolume() && HostInfoBeans.isVolume_self() || HostInfoBeans.getUser() == null) {
                headImageView.openMKF();
            } else {
                headImageView.closeMKF(!HostInfoBeans.isVolume());
            }
            if (RoomManager.getInstance().getmRoomBean().getVolume_closed() == 1) {
                headImageView.closeMKF(true);
            }
            // Clears the gift badge and resets the name colour before applying this seat's data,
            // so nothing is left over from the previous user.
            headImageView.setGiftJb(null, null);
            chatUserHeadItemView.findText(R.id.tv_name).setTextColor(0xb3ffffff);
            if (HostInfoBeans.getUser() != null) {

                if (HostInfoBeans.getUser().getV() == 1) {
                    chatUserHeadItemView.findView(R.id.ll_name).setBackground(getResources().getDrawable(R.drawable.shape_black30_3));
                    chatUserHeadItemView.findView(R.id.iv_v).setVisibility(View.VISIBLE);
                } else {
                    chatUserHeadItemView.findView(R.id.ll_name).setBackgroundColor(0x00ffffff);
                    chatUserHeadItemView.findView(R.id.iv_v).setVisibility(View.GONE);
                }
                chatUserHeadItemView.setText(R.id.tv_name, HostInfoBeans.getUser().getNick_name());
                headImageView.setUser_imag(HostInfoBeans.getUser());
                RoomHostInfoBean.JBGiftBean gift = HostInfoBeans.getGift();
                headImageView.setGiftJb(gift, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showJBGIft(gift, HostInfoBeans);
                    }
                });

                // Boss seats show the name in yellow instead of the default faded white.
                if (HostInfoBeans.isBoss()) {
                    chatUserHeadItemView.findText(R.id.tv_name).setTextColor(0xb3ffd400);
                }

                headImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RoomManager.getInstance().showUserDialog(HostInfoBeans.getUser().getUser_id(), HostInfoBeans.getMicrophone_id() + "",
                                UserManager.user_id, HostInfoBeans.isVolume(), VoiceCPChatActivity.this, completeListener);
                    }
                });
            } else {
                chatUserHeadItemView.findView(R.id.iv_v).setVisibility(View.GONE);
                chatUserHeadItemView.setText(R.id.tv_name, "");
                headImageView.setUser_imag(R.drawable.room_jhs);
                // Placeholder for an empty seat by boss type 0 to 3. A lock replaces it with the
                // lock icon.
                switch (HostInfoBeans.getBoss()) {
                    case 0:

                        break;
                    case 1:
                        headImageView.setUser_imag(R.drawable.room_dsf);
                        break;
                    case 2:
                        headImageView.setUser_imag(R.drawable.room_boss_male_icon);
                        break;
                    case 3:
                        headImageView.setUser_imag(R.drawable.room_boss_female_icon);
                        break;
                }
                if (HostInfoBeans.isLock()) {
                    headImageView.setUser_imag(R.drawable.room_sss);
                }
                if (RoomManager.getInstance().getmRoomBean().getVolume_closed() == 1) {
                    headImageView.closeMKF(true);
                } else {
                    headImageView.openMKF();
                }
                // Drops stale gifts so the next update shows no badge for the empty seat.
                HostInfoBeans.setGift(null);
                HostInfoBeans.setPeal_gift(null);
                boolean finalIs_you = is_you;
                headImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Users who pass canTiRen get a popup menu. Others move seats or apply
                        // directly.
                        if (RoomManager.getInstance().canTiRen()) {
                            View.OnClickListener onJump = null;
                            // The jump option is offered only to users who are not ZB; for ZB
                            // users it stays null.
                            if (!RoomManager.getInstance().isZB()) {
                                onJump = new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Boss type 1 accepts anyone. Other boss types need
                                        // getGender() + 1 to equal the type. Example: gender 1
                                        // gives 2, so that user may take type 2 seats but not type
                                        // 3.
                                        if (HostInfoBeans.isBoss()) {
                                            if (HostInfoBeans.getBoss() != 1) {
                                                int sex = UserManager.getInstance().getUserBean().getGender() + 1;
                                                if (HostInfoBeans.getBoss() != sex) {
                                                    toast(getString(R.string.room_xbbf));
                                                    chatUserHeadItemView.roomItemPopWin.dismiss();
                                                    return;
                                                }
                                            }
                                        }

                                        // A user already on a seat moves with getPTJUMP. Anyone
                                        // else requests this seat with getRoomMicroInto and marks
                                        // it newMic on success.
                                        if (RoomManager.getInstance().isOnLine(UserManager.user_id)) {
                                            PublicApi.getPTJUMP(mRoomId, HostInfoBeans.getMicrophone_id() + "", new ResponseListener() {
                                                @Override
                                                public void success(Object data) {
                                                }

                                                @Override
                                                public void error(String error) {
                                                }
                                            });
                                        } else {
                                            PublicApi.getRoomMicroInto(mRoomId, HostInfoBeans.getMicrophone_id() + "", new ResponseListener() {
                                                @Override
                                                public void success(Object data) {
                                                    HostInfoBeans.setNewMic(true);
                                                }

                                                @Override
                                                public void error(String error) {

                                                }
                                            });
                                        }
                                        chatUserHeadItemView.roomItemPopWin.dismiss();
                                    }
                                };
                            }
                            int popupGravity;
                            // Right-side seats open the menu with LEFT | BOTTOM gravity and the
                            // RoomItemPopWinRe class. Left-side seats use RIGHT | BOTTOM and
                            // RoomItemPopWinle.
                            if (finalIs_you) {
                                popupGravity = Gravity.LEFT | Gravity.BOTTOM;
                            } else {
                                popupGravity = Gravity.RIGHT | Gravity.BOTTOM;
                            }
                            final View.OnClickListener finalOnJump = onJump;
                            View.OnClickListener onPM = new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    RoomManager.getInstance().showPMdialog(HostInfoBeans);
                                    chatUserHeadItemView.roomItemPopWin.dismiss();
                                }
                            };
                            View.OnClickListener onLock = new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Sends the opposite of the current lock state and closes the
                                    // menu on success.
                                    PublicApi.getPTSetLOCK(mRoomId, HostInfoBeans.getMicrophone_id() + "", !HostInfoBeans.isLock(), new ResponseListener() {
                                        @Override
                                        public void success(Object data) {
                                            chatUserHeadItemView.roomItemPopWin.dismiss();
                                        }

                                        @Override
                                        public void error(String error) {

                                        }
                                    });
                                }
                            };
                            View.OnClickListener onBoss = new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The pressed button sets the boss type: tv_szlbw 1, male 2,
                                    // female 3; any other id sends 0. The request sends the
                                    // opposite of the current boss state.
                                    int bossTape = 0;
                                    switch (v.getId()) {
                                        case R.id.tv_szlbw:
                                            bossTape = 1;
                                            break;
                                        case R.id.tv_set_boss_male:
                                            bossTape = 2;
                                            break;
                                        case R.id.tv_set_boss_female:
                                            bossTape = 3;
                                            break;
                                    }

                                    PublicApi.getPTSetBoss(mRoomId, HostInfoBeans.getMicrophone_id() + "", !HostInfoBeans.isBoss(), bossTape, new ResponseListener() {
                                        @Override
                                        public void success(Object data) {
                                            chatUserHeadItemView.roomItemPopWin.dismiss();
                                        }

                                        @Override
                                        public void error(String error) {

                                        }
                                    });
                                }
                            };

                            if (finalIs_you) {
                                chatUserHeadItemView.roomItemPopWin = new RoomItemPopWinRe(VoiceCPChatActivity.this.getContext(), HostInfoBeans.isBoss(),
                                        HostInfoBeans.isLock(), RoomManager.getInstance().isOnLine(UserManager.user_id), finalOnJump, onPM,
                                        onLock, onBoss);
                            } else {
                                chatUserHeadItemView.roomItemPopWin = new RoomItemPopWinle(VoiceCPChatActivity.this.getContext(), HostInfoBeans.isBoss(),
                                        HostInfoBeans.isLock(), RoomManager.getInstance().isOnLine(UserManager.user_id), finalOnJump, onPM,
                                        onLock, onBoss);
                            }
                            chatUserHeadItemView.roomItemPopWin.setBackgroundColor(0);
                            chatUserHeadItemView.roomItemPopWin.setPopupGravity(popupGravity);
                            chatUserHeadItemView.roomItemPopWin.showPopupWindow(iv_zx);
                        } else {
                            if (RoomManager.getInstance().isOnLine(UserManager.user_id)) {
                                PublicApi.getPTJUMP(mRoomId, HostInfoBeans.getMicrophone_id() + "", new ResponseListener() {
                                    @Override
                                    public void success(Object data) {
                                    }

                                    @Override
                                    public void error(String error) {
                                    }
                                });
                            } else {
                                //连麦申请
                                if (RoomManager.getInstance().getmRoomBean() == null) {
                                    return;
                                }
                                // In free-micro rooms the seat is taken directly once the gender
                                // rule and account init pass. Other rooms show a confirm dialog
                                // first.
                                if (RoomManager.getInstance().getmRoomBean().getFree_micro() == 1) {
                                    if (HostInfoBeans.isBoss()) {
                                        if (HostInfoBeans.getBoss() != 1) {
                                            int sex = UserManager.getInstance().getUserBean().getGender() + 1;
                                            if (HostInfoBeans.getBoss() != sex) {
                                                toast(getString(R.string.room_xbbf));
                                                return;
                                            }
                                        }
                                    }

                                    PublicApi.getAccountInit(new ResponseListener() {
                                        @Override
                                        public void success(Object data) {
                                            ShareBindBean dat = (ShareBindBean) data;
                                            PublicApi.getRoomMicroInto(mRoomId, HostInfoBeans.getMicrophone_id() + "", new ResponseListener() {
                                                @Override
                                                public void success(Object data) {
                                                    HostInfoBeans.setNewMic(true);
                                                }

                                                @Override
                                                public void error(String error) {
                                                }
                                            });
                                        }

                                        @Override
                                        public void error(String error) {
                                            toast(error);
                                        }
                                    });
                                } else {
                                    // In the confirm dialog the yes listener only closes it. The
                                    // no listener runs the gender rule and account init, then
                                    // applies for a seat with the user's guard type.
                                    BaisTitleDialog baisTitleDialog = new BaisTitleDialog();
                                    baisTitleDialog.setTvContent(getString(R.string.sfqdsm));

                                    baisTitleDialog.setYesOnclickListener(getString(R.string.zklx), true, new
                                            BaisTitleDialog.onYesOnclickListener() {
                                                @Override
                                                public void onYesClick() {
                                                    baisTitleDialog.dismiss();
                                                }
                                            });
                                    baisTitleDialog.setNoOnclickListener(getString(R.string.logon_button_qd), true, new
                                            BaisTitleDialog.onNoOnclickListener() {
                                                @Override
                                                public void onNoClick() {
                                                    if (HostInfoBeans.isBoss()) {
                                                        if (HostInfoBeans.getBoss() != 1) {
                                                            int sex = UserManager.getInstance().getUserBean().getGender() + 1;
                                                            if (HostInfoBeans.getBoss() != sex) {
                                                                toast(getString(R.string.room_xbbf));
                                                                baisTitleDialog.dismiss();
                                                                return;
                                                            }
                                                        }
                                                    }
                                                    PublicApi.getAccountInit(new ResponseListener() {
                                                        @Override
                                                        public void success(Object data) {
                                                            ShareBindBean dat = (ShareBindBean) data;
                                                            baisTitleDialog.dismiss();
                                                            PublicApi.getPTMaiApply(mRoomId,
                                                                    UserManager.getInstance().getUserBean().getGuard_type() + "", new ResponseListener() {
                                                                        @Override
                                                                        public void success(Object data) {

                                                                        }

                                                                        @Override
                                                                        public void error(String error) {
                                                                        }
                                                                    });
                                                        }

                                                        @Override
                                                        public void error(String error) {
                                                            ToastUtils.show(error);
                                                        }
                                                    });
                                                }
                                            });
                                    baisTitleDialog.show(getSupportFragmentManager());
                                }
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
        if (requestCode == 178 && resultCode == 10213) {
            RoomManager.getInstance().refRoom();
        }
    }

    /**
     * State for the four popups in tc_s: ov_s marks a slot in use, and tim_s holds the earliest
     * time in ms at which REMO_GIFT may slide it out.
     */
    private boolean[] ov_s = {false, false, false, false};
    private long[] tim_s = {0, 0, 0, 0};
    private List<RoomItemGIftTangchu> tc_s = new ArrayList<>();
    /**
     * Main-thread handler. A message without a RoomImMessageBean in obj gets an empty bean, so
     * every case can use finalMessage.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            RoomImMessageBean message1 = new RoomImMessageBean();
            if (msg.obj instanceof RoomImMessageBean) {
                message1 = (RoomImMessageBean) msg.obj;
            }
            RoomImMessageBean finalMessage = message1;
            switch (msg.what) {
                case ADD_GIFT:
                    // ADD_GIFT first offers the gift to each slot in use. setNUMGift returning
                    // true means that slot took it, and ADD_NUM_GIFT then lengthens its display.
                    for (int i = 0; i < ov_s.length; i++) {
                        if (ov_s[i]) {
                            if (tc_s.get(i).setNUMGift(finalMessage)) {
                                Message message = new Message();
                                message.what = ADD_NUM_GIFT;
                                message.obj = finalMessage;
                                message.arg1 = i;
                                sendMessage(message);
                                return;
                            }
                        }
                    }
                    // Otherwise the first free slot shows the gift at once through a direct
                    // handleMessage call. With all four slots busy, it waits in giftTC.
                    for (int i = 0; i < ov_s.length; i++) {
                        if (!ov_s[i]) {
                            Message message = new Message();
                            message.what = GO_GIFT;
                            message.obj = finalMessage;
                            message.arg1 = i;
                            handleMessage(message);
                            return;
                        }
                    }
                    giftTC.add(finalMessage);

                    break;
                case REMO_GIFT:
                    // REMO_GIFT ignores its obj and checks every slot; a slot leaves only when in
                    // use and past its deadline. Example: a gift shown at t = 0 (deadline 2800)
                    // and bumped at t = 2000 (deadline 3800) is skipped by the REMO_GIFT at 2800
                    // and removed by the one at 3800.
                    long v = System.currentTimeMillis();
                    for (int i = 0; i < ov_s.length; i++) {
                        if (!ov_s[i] || v < tim_s[i]) {
                            continue;
                        }
                        int outs = i;
                        AniUtil.outTangchuGift(tc_s.get(i), new AniUtil.OnAniUtilLister() {
                            @Override
                            public void onAniEnd() {
                                // After the slide-out, the slot is freed and the oldest waiting
                                // gift is sent as a new ADD_GIFT.
                                ov_s[outs] = false;
                                if (giftTC.size() > 0) {
                                    Message message = new Message();
                                    message.what = ADD_GIFT;
                                    message.obj = giftTC.remove(0);
                                    sendMessage(message);
                                }
                            }
                        });

                    }
                    break;
                case GO_GIFT:
                    // GO_GIFT claims slot arg1 for 2800 ms and posts a REMO_GIFT after the same
                    // delay.
                    long l = System.currentTimeMillis() + 2800;
                    ov_s[msg.arg1] = true;
                    tim_s[msg.arg1] = l;
                    tc_s.get(msg.arg1).setBean(finalMessage);
                    AniUtil.goTangchuGift(tc_s.get(msg.arg1));
                    Message message = new Message();
                    message.what = REMO_GIFT;
                    message.obj = finalMessage;
                    sendMessageDelayed(message, 2800);
                    break;
                case ADD_NUM_GIFT:
                    // ADD_NUM_GIFT moves the deadline of slot arg1 to now + 1800 ms and posts a
                    // matching REMO_GIFT.
                    for (int i = 0; i < tc_s.size(); i++) {
                        if (i == msg.arg1) {
                            tim_s[i] = System.currentTimeMillis() + 1800;
                            AniUtil.showNumTangchuGift(tc_s.get(i));
                            Message message2 = new Message();
                            message2.what = REMO_GIFT;
                            message2.obj = finalMessage;
                            sendMessageDelayed(message2, 1800);

                        }
                    }
                    break;
                case ADD_USER:
                    // ADD_USER plays the entry at the head of addUs. The queue moves on in
                    // complete(), or at once when there is no animation.
                    if (addUs.size() == 0) {
                        return;
                    }
                    if (addUs.get(0) == null) {
                        return;
                    }
                    RoomImMessageBean roomImMessageBean = addUs.get(0);
                    String joinAni = roomImMessageBean.getJoinAni();
                    boolean bigCar = roomImMessageBean.isBigCar();
                    if (!Utlis.isEmp(joinAni)) {
                        SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
                        // Big layout for bigCar or non-fans entries: ivSvgaCar height set from
                        // qb_px_240, and the name at size 24 in the join colour or white. The
                        // small layout uses size 36 in white and adds the fans name on layer
                        // juxing3.
                        if (bigCar|| !Objects.equals(roomImMessageBean.getIs_use_fans(), "1")) {
                            //大座驾类型
                            RelativeLayout.LayoutParams carParams = (RelativeLayout.LayoutParams) ivSvgaCar.getLayoutParams();
                            carParams.height = getResources().getDimensionPixelOffset(R.dimen.qb_px_240);
                            String nick_name = roomImMessageBean.getNn();
                            // Names longer than three characters are cut; for example "Annabel"
                            // becomes "Ann..." before R.string.come_in is appended.
                            if (!Utlis.isEmp(nick_name)) {
                                if (nick_name.length() > 3) {
                                    nick_name = nick_name.substring(0, 3) + "...";
                                }
                            }
                            nick_name = nick_name + getString(R.string.come_in);
                            if (!Utlis.isEmp(roomImMessageBean.getS_small_image())) {
                                dynamicEntity.setDynamicImage(roomImMessageBean.getS_small_image(), "juxing1");
                            }
                            TextPaint textPaint = new TextPaint();
                            if (!Utlis.isEmp(roomImMessageBean.getJoin_animation_color())) {
                                String join_animation_color = "#" + roomImMessageBean.getJoin_animation_color();
                                textPaint.setColor(Color.parseColor(join_animation_color));
                            } else {
                                textPaint.setColor(Color.WHITE);
                            }
                            textPaint.setTextSize(24);
                            dynamicEntity.setDynamicText(nick_name, textPaint, "juxing2");
                        } else {
                            //小座驾类型
                            String nick_name = roomImMessageBean.getNn();
                            if (!Utlis.isEmp(nick_name)) {
                                if (nick_name.length() > 3) {
                                    nick_name = nick_name.substring(0, 3) + "...";
                                }
                            }
                            nick_name = nick_name + getString(R.string.come_in);
                            if (!Utlis.isEmp(roomImMessageBean.getS_small_image())) {
                                dynamicEntity.setDynamicImage(roomImMessageBean.getS_small_image(), "juxing1");
                            }
                            TextPaint textPaint = new TextPaint();
                            textPaint.setColor(Color.WHITE);
                            textPaint.setTextSize(36);
                            dynamicEntity.setDynamicText(nick_name, textPaint, "juxing2");

                            //粉丝团名称
                            String fansName = roomImMessageBean.getFans_name();
                            if (!TextUtils.isEmpty(fansName)) {
                                TextPaint roomNamePaint = new TextPaint();
                                roomNamePaint.setColor(Color.WHITE);
                                roomNamePaint.setTextSize(24);
                                dynamicEntity.setDynamicText(fansName, roomNamePaint, "juxing3");
                            }
                        }
                        // bigCar entries play into flCar and others into ivSvgaCar, both with
                        // entryPlayer.
                        BaisAniUtil.getInstance().playEntry(getContext(), roomImMessageBean.getWealth_min(),
                                joinAni, bigCar ? flCar : ivSvgaCar, entryPlayer, dynamicEntity, new CompleteListener() {
                                    @Override
                                    public void start() {
                                        if (flCar == null) {
                                            return;
                                        }
                                        // At start, another user's mount with is_new_mount "0"
                                        // plays when animations are on. The current user's own
                                        // mounts play through showCar.
                                        if (!Objects.equals(UserManager.user_id, roomImMessageBean.getUid())) {
                                            if (RoomManager.getInstance().isPlayAni && "0".equals(roomImMessageBean.getIs_new_mount())) {
                                                BaisAniUtil.getInstance().playAni(VoiceCPChatActivity.this, 3, roomImMessageBean.getRid(), roomImMessageBean
                                                        .getRres(), flCar, player);
                                            }
                                        } else {
                                            showCar();
                                        }
                                    }

                                    @Override
                                    public void complete() {
                                        if (addUs.size() == 0) {
                                            return;
                                        }
                                        addUs.remove(0);
                                        if (addUs.size() == 0) {
                                            return;
                                        }
                                        Message nextMessage = new Message();
                                        nextMessage.what = ADD_USER;
                                        nextMessage.arg2 = 2;
                                        if (mHandler == null) {
                                            return;
                                        }
                                        mHandler.sendMessage(nextMessage);
                                    }
                                }
                        );
                    } else {
                        addUs.remove(0);
                        if (addUs.size() > 0) {
                            sendEmptyMessage(ADD_USER);
                        }
                    }
                    break;
                case SHOW_CP:
                    // While isShowCp stays true, each finished run sends SHOW_CP again, which
                    // loops the animation. HINT_CP ends the loop by clearing the flag and stopping
                    // the player.
                    isShowCp = true;
                    BaisAniUtil.getInstance().playLoactionAni(getContext(), "assets/bin/animation_lts_aixin_yg_10001.bin",
                            "assets/bin/animation_lts_aixin_wg_10001.bin", flCp, cpBaisAniPlayers, new AnimatioListener() {
                                @Override
                                public void onAniOver() {
                                    if (mHandler == null) {
                                        return;
                                    }
                                    if (isShowCp) {
                                        mHandler.sendEmptyMessage(SHOW_CP);
                                    }
                                }
                            });
                    break;
                case HINT_CP:
                    isShowCp = false;
                    cpBaisAniPlayers.stopAni();
                    break;
                case REMOVE_WEBVIEW:
                case REMOVE_TREASURE:
                    // Both codes remove the web view passed in obj from the content view.
                    TransBgWebView treasureWebView = (TransBgWebView) msg.obj;
                    mContentView.removeView(treasureWebView);
                    break;
                case COLLECT_DIA:
                    // No prompt is added when there is no room bean or the room is already
                    // collected.
                    if (RoomManager.getInstance().getmRoomBean() == null) {
                        return;
                    }
                    if (RoomManager.getInstance().getmRoomBean().isIs_collect()) {
                        return;
                    }

                    messa_adapter.setData(RoomManager.getInstance().addMess(new CollectItem(completeListener)));
                    kongzhiChatRec();
                    break;
            }
        }
    };
    /**
     * True while the heart loop should keep restarting. SHOW_CP sets it and HINT_CP clears it.
     */
    boolean isShowCp = false;

    private BaisAniPlayer cpBaisAniPlayer;

    private BaisAniPlayer cpBaisAniPlayers;

    /**
     * Entry queue. The head is the entry being played, and it is removed only when its animation
     * completes.
     */
    private List<RoomImMessageBean> addUs = new ArrayList<>();

    /**
     * Read only in onResume, where it must be false for the playing check to run.
     */
    private boolean isPlaying = false;
    /**
     * Set while the big gift banner shows. mes1314 holds the messages waiting for it.
     */
    private boolean ani1314 = false;


    private List<RoomImMessageBean> mes1314 = new ArrayList<>();

    /**
     * Two-minute timer with empty ticks. On finish it shows the first-charge dialog, whose
     * callback opens recharge, and saves "1" under new_user_first_entry_room so onCloseLoading
     * does not start it again.
     */
    private CountDownTimer newUserFirstRechargetimer = new CountDownTimer(120000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            DialogShowUtil.getInstance().showFirstChargeDialog(getContext(), "giftdialog", getSupportFragmentManager(), new DialogShowUtil.OnFirstChargeListener() {
                @Override
                public void callback(String giftBalanceId) {
                    LauncherActivity.goToChongZhiActivityFinal(getContext(), "1");
                }
            });
            //第一次进入房间触发完成
            SharedPreferenceUtil.put(getContext(), "new_user_first_entry_room", "1");
        }
    };


    /**
     * Gifts waiting for a free popup slot, taken oldest first when a slot frees.
     */
    private List<RoomImMessageBean> giftTC = new ArrayList<>();

    /**
     * Splits a message into one clone per recipient, iterating over a copy of the recipient list.
     * Each clone gets sender fields, a chat line, and a place in mHeartMess. Example: three
     * recipients give three chat lines and three popups that goGift feeds 500 ms apart.
     */
    private void dealWithGiftList(RoomImMessageBean mes) {
        for (RoomImMessageBean.TuBean tuBean : new ArrayList<>(mes.getTu())) {
            RoomImMessageBean single = mes.clone();
            List<RoomImMessageBean.TuBean> tus = new ArrayList<>();
            tus.add(tuBean);
            single.setTu(tus);
            single.setUid(mes.getFid());
            single.setBt(mes.getFbt());
            single.setSex(mes.getFsex());
            // For "20006" each clone takes its recipient's gift id and count, and plays its
            // animation when animations are on.
            if (mes.getK().equals("20006")) {
                single.setGid(tuBean.getGid());
                single.setGc(tuBean.getGc());
                if (RoomManager.getInstance().isPlayAni) {
                    showPlayAni(single);
                }
            }
            mHeartMess.add(single);
            if (mes.getK().equals("20006")) {
                showMesTreasure(single);
            } else if ("20004".equals(mes.getK())) {
                // "20004" gifts with is_box "1" get no chat line here.
                if (!Objects.equals(mes.getIs_box(), "1")) {
                    showMesGift(single);
                }
            } else {
                showMesGift(single);
            }
        }
        goGift();
    }

    private void goGift() {
        if (mHeartMess.size() == 0) {
            return;
        }
        RoomImMessageBean mes = mHeartMess.remove(0);
        // An at of 3 or more goes to the big banner queue; lower values go to the popup slots.
        if (Integer.valueOf(mes.getAt()) >= 3) {
            add1314GiftAni(mes);
        } else {
            Message message = new Message();
            message.what = ADD_GIFT;
            message.obj = mes;
            if (mHandler == null) {
                return;
            }
            mHandler.sendMessage(message);
        }
        // Remaining clones are fed one every 500 ms until the list is empty.
        if (mHeartMess.size() > 0) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    goGift();
                }
            }, 500);
        }
    }

    /**
     * Finds the gift name in the list chosen by whether k is "20004", adding the flag in
     * parentheses, e.g. "Rose(VIP)". Only messages with at of 2 or more get a chat line, which
     * also says what both sides got and the current user's charm or wealth increase.
     */
    private void showMesGift(RoomImMessageBean mes) {
        String giftName = "";
        for (GiftListBean.ListBean giftBean : ErBanApp.instance.getGiftListbean(mes.getK().equals("20004")).getList()) {
            if ((giftBean.getGift_id() + "").equals(mes.getGid())) {
                giftName = Utlis.isEmp(mes.getFlag()) ? giftBean.getName() : giftBean.getName() + "(" + mes.getFlag() + ")";
            }
        }
        if (Integer.parseInt(mes.getAt()) >= 2) {
            RoomImMessageBean.TuBean tuBean = mes.getTu().get(0);
            String ct = String.format(getString(R.string.sslsdsglw),
                    "<font color=#ffffff>" + mes.getFnn() + "</font>",
                    "<font color=#ffffff>" + tuBean.getNn() + "</font>",
                    giftName,
                    mes.getGc());
            if (mes.getGift_goods() != null) {
                ct += "," + mes.getFnn() + "<font color=#ffffff>" + getString(R.string.str_huode) + "</font>"
                        + mes.getGift_goods().getSend_data().getGoods_name() + ","
                        + tuBean.getNn() + "<font color=#ffffff>" + getString(R.string.str_huode) + "</font>"
                        + mes.getGift_goods().getRecv_data().getGoods_name();
            }
            if (UserManager.user_id.equals(tuBean.getId())) {
                ct += "," + "<font color=#ffffff>" + String.format(getString(R.string.my_degree_up), getString(R.string.me_personal_homepage_mlz),
                        tuBean.getC_incr()) + "</font>";
            }
            if (UserManager.user_id.equals(mes.getFid())) {
                ct += "," + "<font color=#ffffff>" + String.format(getString(R.string.my_degree_up), getString(R.string.me_personal_homepage_cfz),
                        mes.getW_incr()) + "</font>";
            }
            mes.setT(ct);
            refChatAdapter(mes);
        }
    }

    /**
     * Picks the viewpoint. When the current user receives, the line uses the charm label; when
     * they send, the wealth label; both read as R.string.wd. A third party's line names the
     * recipient with R.string.room_xdz. Receiving is checked first when the user is both.
     */
    private void showMesTreasure(RoomImMessageBean mes) {
        RoomImMessageBean.TuBean tuBean = mes.getTu().get(0);
        GiftListBean.ListBean giftInfo = ErBanApp.instance.getGiftInfo(tuBean.getGid(), tuBean.getGt().equals("2"));
        String valueName;
        String who;
        if (UserManager.user_id.equals(tuBean.getId())) {
            valueName = getString(R.string.me_personal_homepage_mlz);
            who = "<font color=#ffffff>" + getString(R.string.wd) + "</font>";
        } else if (UserManager.user_id.equals(mes.getFid())) {
            valueName = getString(R.string.me_personal_homepage_cfz);
            who = "<font color=#ffffff>" + getString(R.string.wd) + "</font>";
        } else {
            valueName = getString(R.string.room_xdz);
            who = "<font color=#FD27E7>" + tuBean.getNn() + "</font>";
        }
        String ct = String.format(getString(R.string.sslsdsglw_b),
                "<font color=#B3D8FD>" + mes.getFnn() + "</font>",
                "<font color=#B3D8FD>" + tuBean.getNn() + "</font>",
                "<font color=#E0FF5A>" + giftInfo.getName() + "【" + tuBean.getBn() + "】</font>",
                mes.getGc(),
                who,
                "<font color=#ffffff>" + valueName,
                mes.getH_rate() + "</font>");
        mes.setT(ct);
        messa_adapter.setData(RoomManager.getInstance().addMess(new StarMesItem(ct)));
        kongzhiChatRec();
    }


    /**
     * Plays the bid "2" overlay from the SVGA asset at the bottom centre, with one loop. While it
     * plays, new messages wait in treasureStar.
     */
    private void playTreasureType2(RoomImMessageBean roomImMessageBean) {
        if (!isHeatPlay) {
            SVGAParser.Companion.shareParser().decodeFromAssets("svga/xingzai.svga", new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoEntity) {
                    SVGAImageView svgaImageView = new SVGAImageView(getContext());
                    svgaImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    svgaImageView.setBackgroundColor(Color.TRANSPARENT);
                    svgaImageView.setLoops(1);
                    svgaImageView.setCallback(new SVGACallback() {
                        @Override
                        public void onFinished() {
                            mContentView.removeView(svgaImageView);
                            isHeatPlay = false;
                            if (treasureStar.size() > 0) {
                                // When it finishes, the next queued overlay starts, then this
                                // message's gifts go through dealWithGiftList.
                                playTreasureType2(treasureStar.get(0));
                                treasureStar.remove(0);
                            }
                            dealWithGiftList(roomImMessageBean);
                        }

                        @Override
                        public void onPause() {

                        }

                        @Override
                        public void onRepeat() {

                        }

                        @Override
                        public void onStep(int i, double v) {

                        }
                    });
                    mContentView.addView(svgaImageView);
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) svgaImageView.getLayoutParams();
                    layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                    layoutParams.width = getResources().getDimensionPixelOffset(R.dimen.qb_px_360);
                    layoutParams.height = getResources().getDimensionPixelOffset(R.dimen.qb_px_360);
                    svgaImageView.setImageDrawable(new SVGADrawable(videoEntity));
                    svgaImageView.startAnimation();
                    isHeatPlay = true;
                }

                @Override
                public void onError() {

                }
            });
        } else {
            treasureStar.add(roomImMessageBean);
        }
    }

    /**
     * Adds a bottom web view and keeps it in gameWebview. The height is 1.04 × screen width by
     * default, or bili × screen height when bili is non-zero. Example: bili 0.6 on a 2000 px
     * screen gives 1200 px.
     */
    private void addTreasureWebView(TransBgWebView view, String url, double bili) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                (int) (DensityUtil.getScreenWidth() * 1.04));
        if (bili != 0) {
            layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    (int) (DensityUtil.getScreenHeight() * bili));

        }

        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.setMargins(0, 0, 0, 0);
        gameWebview = view.setUrl(url);
        mContentView.addView(gameWebview, layoutParams);
    }

    /**
     * Same default bottom height, but the view is not kept in gameWebview.
     */
    private void addTreasureWebView(TransBgWebView view, String url) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                (int) (DensityUtil.getScreenWidth() * 1.04));
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.setMargins(0, 0, 0, 0);

        mContentView.addView(view.setUrl(url), layoutParams);
    }

    /**
     * Full-screen web view placed at the top.
     */
    private void addWebView(TransBgWebView view, String url) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.TOP;
        layoutParams.setMargins(0, 0, 0, 0);

        mContentView.addView(view.setUrl(url), layoutParams);
    }

    /**
     * Sets the game carousel data; a tap on index i opens banner i of the same list.
     */
    private void dealWithEggGame(List<BannerBean> list) {
        bottomRightCell.setBannerDataForGame(list);
        bottomRightCell.setOnClickBannerGameListener(new BottomRightCell.OnClickBannerGameListener() {
            @Override
            public void callback(int index) {
                bannerJump(list, index);
            }
        });
    }

    /**
     * Sets the egg carousel data; a tap on index i opens banner i of the same list.
     */
    private void dealWithEgg(List<BannerBean> list) {
        bottomRightCell.setBannerData(list);
        bottomRightCell.setOnClickBannerListener(new BottomRightCell.OnClickBannerListener() {
            @Override
            public void callback(int index) {
                bannerJump(list, index);
            }
        });
    }

    /**
     * Actions containing "innerWeb" open an in-room web view with user_id and room_id added. Any
     * other action goes through Utlis.dealWithAction after the room id and is_full are stored in
     * Constant.
     */
    private void bannerJump(List<BannerBean> list, int index) {
        if (list.get(index).getAction().contains("innerWeb")) {

            // Replaces the first "kkaudio" with "http" before the action is parsed as a Uri.
            String action = list.get(index).getAction().replaceFirst("kkaudio", "http");

            Uri uri = Uri.parse(action);
            Map<String, String> params = new HashMap<>();

            // Query parameters with empty values are dropped.
            for (String key : uri.getQueryParameterNames()) {
                if (!Utlis.isEmp(uri.getQueryParameter(key))) {
                    params.put(key, uri.getQueryParameter(key));
                }
            }

            try {
                if ("innerWeb".equals(uri.getHost())) {
                    String newUrl;
                    // Adds user_id and room_id with "&" when the url already has a query,
                    // otherwise with "?".
                    if (params.get("url").contains("?")) {
                        newUrl = params.get("url") + "&user_id=" + UserManager.user_id + "&room_id=" + mRoomId;
                    } else {
                        newUrl = params.get("url") + "?user_id=" + UserManager.user_id + "&room_id=" + mRoomId;
                    }

                    if ("0".equals(params.get("type"))) {
                        LoadingDialog.show(this);
                        TransBgWebView treasureWebView = new TransBgWebView(getContext());
                        treasureWebView.setCompleteListener(new CompleteListener() {
                            @Override
                            public void complete() {
                                if (mHandler == null) {
                                    return;
                                }
                                Message message = new Message();
                                message.obj = treasureWebView;
                                message.what = REMOVE_TREASURE;
                                mHandler.sendMessage(message);
                            }
                        });
                        // ratio is a percentage, so "60" becomes 0.6. With no ratio, the default
                        // height is used.
                        addTreasureWebView(treasureWebView, newUrl, params.get("ratio") != null ? Double.parseDouble(params.get("ratio"))/100: 0);
                    } else {
                        LoadingDialog.show(this);
                        TransBgWebView treasureWebView = new TransBgWebView(getContext());
                        treasureWebView.setCompleteListener(new CompleteListener() {
                            @Override
                            public void complete() {
                                if (mHandler == null) {
                                    return;
                                }
                                Message message = new Message();
                                message.obj = treasureWebView;
                                message.what = REMOVE_TREASURE;
                                mHandler.sendMessage(message);
                            }
                        });
                        addWebView(treasureWebView, newUrl);
                    }
                }
            } catch (Exception e) {
                LoadingDialog.stop();
            }


        } else {
            Constant.CLICK_ROOM_ID = mRoomId;
            Constant.WEBVIEW_IS_FULL = list.get(index).getIs_full();
            Utlis.dealWithAction(VoiceCPChatActivity.this, list.get(index).getAction(), getSupportFragmentManager());
        }
    }

    /**
     * 获取房间banner
     *
     * @param mRoomBean
     */
    private void getBanner(RoomBean mRoomBean) {
        // Both requests filter banners by wealth balance, parsed on each pass. For example, a
        // balance of 500 keeps a banner with wealth_value 300 and drops one with 800.
        ResponseListener responseListener = new ResponseListener() {
            @Override
            public void success(Object data) {
                List<BannerBean> listBeans = (List<BannerBean>) data;
                bannerListGame.clear();
                for (BannerBean bannerBean : listBeans) {
                    if (Long.parseLong(UserManager.getInstance().getUserBean().getWealth_balance()) >= bannerBean.getWealth_value()) {
                        bannerListGame.add(bannerBean);
                    }
                }
                dealWithEggGame(bannerListGame);
            }

            @Override
            public void error(String error) {
                ToastUtils.show(error);
            }

            @Override
            public void onCodeError(int code, String error) {
                ToastUtils.show(error);
            }
        };
        // Game banners (position 10) always load. The position-5 request needs a room type and
        // sends "1" for type ids 4 and 14.
        PublicApi.getAdCustomerForRoom(10, "", responseListener);
        if (mRoomBean == null || mRoomBean.getRoom_type() == null) {
            return;
        }
        int type_id = mRoomBean.getRoom_type().getId();
        PublicApi.getAdCustomerForRoom(5, type_id == 4 || type_id == 14 ? "1" : "", new ResponseListener() {
            @Override
            public void success(Object data) {
                List<BannerBean> listBeans = (List<BannerBean>) data;
                bannerList.clear();
                for (BannerBean bannerBean : listBeans) {
                    if (Long.parseLong(UserManager.getInstance().getUserBean().getWealth_balance()) >= bannerBean.getWealth_value()) {
                        bannerList.add(bannerBean);
                    }
                }
                dealWithEgg(bannerList);
            }

            @Override
            public void error(String error) {
                ToastUtils.show(error);
            }

            @Override
            public void onCodeError(int code, String error) {
                ToastUtils.show(error);
            }
        });
    }

}

/*
 * Runs the screen of an anonymous voice chat room: the activity reads an AnonymousChatBean from
 * its launching intent, registers a RoomBean with the RoomManager singleton, passes itself to
 * RoomManager.initAnonymousChat, and from then on reacts to RoomManagerListener callbacks.
 * Incoming messages are wrapped in the inner IMultiItem classes, added through
 * RoomManager.addMess, pushed into the message adapter with setData, and followed by
 * kongzhiChatRec to decide on scrolling. A six-seat grid is rebuilt from the room's mic list
 * whenever users join or leave, and chest messages wait in a queue that play drains one at a time.
 * Exchange-request cards run 15-second CountDownTimers that are tracked in countDownMap and
 * cancelled in onDestroy. Leaving, rematching and some exchange outcomes first call the quit API
 * through quite and only then act locally.
 */
package com.solvimex.bilinxing.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.ani.AniUtil;
import com.solvimex.bilinxing.ani.AnimatioListener;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.DoingThingsListener;
import com.solvimex.bilinxing.base.ERBanConstant;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.base.RoomMessageBean;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.bean.AnonymousChatBean;
import com.solvimex.bilinxing.bean.AnonymousChatMicBean;
import com.solvimex.bilinxing.bean.AnonymousInteractBean;
import com.solvimex.bilinxing.bean.DownExprBean;
import com.solvimex.bilinxing.bean.EventBulletPackageBean;
import com.solvimex.bilinxing.bean.GiftListBean;
import com.solvimex.bilinxing.bean.HeartMoShiBean;
import com.solvimex.bilinxing.bean.InitBean;
import com.solvimex.bilinxing.bean.PKInitBean;
import com.solvimex.bilinxing.bean.RoomBean;
import com.solvimex.bilinxing.bean.RoomHostInfoBean;
import com.solvimex.bilinxing.bean.RoomTallyInfo;
import com.solvimex.bilinxing.bean.ShareBindBean;
import com.solvimex.bilinxing.business.room.gift.AnonymousActionDialog;
import com.solvimex.bilinxing.business.room.gift.AnonymousSendGiftDialog;
import com.solvimex.bilinxing.business.room.items.FullServerScreenItem;
import com.solvimex.bilinxing.dialog.BulletChatChooseDialog;
import com.solvimex.bilinxing.dialog.VoiceTransformerDialog;
import com.solvimex.bilinxing.gson.GsonUtil;
import com.solvimex.bilinxing.im.IMbean;
import com.solvimex.bilinxing.item.ItemAnonymousChatUserHeadView;
import com.solvimex.bilinxing.listener.CompleteListener;
import com.solvimex.bilinxing.manager.BuryingPointManager;
import com.solvimex.bilinxing.manager.RoogYunIMManager;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.manager.room.RoomImMessageBean;
import com.solvimex.bilinxing.manager.room.RoomManager;
import com.solvimex.bilinxing.manager.room.RoomManagerListener;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.KeyboardChangeListener;
import com.solvimex.bilinxing.util.SharedPreferenceUtil;
import com.solvimex.bilinxing.util.Utlis;
import com.solvimex.bilinxing.widget.BaoXiangView;
import com.solvimex.bilinxing.widget.BaseSystemTitleDialog;
import com.solvimex.bilinxing.widget.ExpListDialog;
import com.solvimex.bilinxing.widget.NewAgeMoneyView;
import com.solvimex.bilinxing.widget.PowerCardView;
import com.liulishuo.okdownload.core.Util;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;
import io.rong.imlib.model.Conversation;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * Serves as the RoomManagerListener for the anonymous room; callbacks it has no use for are left
 * as empty bodies, while the chat, seat, gift, chest, exchange and bullet-chat callbacks update
 * the views declared below. Views are injected by ButterKnife, so the BindView fields are null
 * until binding, which is why several callbacks check a view for null before touching it.
 */
public class AnonymousChatActivity extends MyActivity implements RoomManagerListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * Seat grid; its adapter is micAdapter, whose data is set only by initMicro and so holds six
     * items.
     */
    @BindView(R.id.recyclerview_online)
    RecyclerView recyclerviewOnline;
    @BindView(R.id.iv_mkf)
    ImageView ivMkf;
    @BindView(R.id.iv_sy)
    ImageView ivSy;
    @BindView(R.id.iv_jd)
    ImageView ivJd;
    @BindView(R.id.ed)
    EditText ed;
    @BindView(R.id.rl_fs)
    RelativeLayout rlFs;
    /**
     * Public chat list; kongzhiChatRec scrolls it only when the reader is already near its end.
     */
    @BindView(R.id.recyclerview_mess)
    RecyclerView recyclerviewMess;
    /**
     * Animated background, filled asynchronously from the scene's SVGA URL in initView, restarted
     * in onResume and stopped in onDestroy.
     */
    @BindView(R.id.iv_bg)
    SVGAImageView ivBg;
    @BindView(R.id.fl_my)
    FrameLayout flMy;
    /**
     * Made visible by kongzhiChatRec when a message arrives while the list is scrolled away from
     * the bottom, and hidden again when it auto-scrolls.
     */
    @BindView(R.id.iv_new_mess)
    ImageView ivNewMess;

    /**
     * Adapter of the chat list. Callers replace its whole data with the list that
     * RoomManager.addMess returns after each addition, rather than appending to the adapter
     * themselves.
     */
    private SwiRcyAdapter messa_adapter;
    /**
     * FIFO queue of chest messages waiting for play; onReceveBaoXiang appends, and play removes
     * each entry after its animation or delay.
     */
    ArrayList<RoomImMessageBean> mHeartMess = new ArrayList<>();
    private String mRoomId;
    private SwiRcyAdapter micAdapter;
    /**
     * Holds only the most recent badge animation from initAnime so that onPause can cancel it.
     */
    private AnimatorSet animatorSet;
    /**
     * True while play is working through mHeartMess; keeps onReceveBaoXiang from starting a
     * second, overlapping playback chain.
     */
    boolean isHeatPlay = false;
    /**
     * Bean from the launching intent; its scene supplies the scene id, placeholder seat image,
     * background and scene name used throughout the screen.
     */
    private AnonymousChatBean anonymousChatBean;
    /**
     * Kept as a field because kongzhiChatRec reads the last visible position and the item count
     * from it.
     */
    private LinearLayoutManager linearLayoutManager;
    /**
     * CountDownTimers of ExceItem cards keyed by the hash of each card's text view, so a rebound
     * view overwrites its own entry; cancelAllTimers walks it on destroy.
     */
    private SparseArray<CountDownTimer> countDownMap;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_anonymous_chat;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.view;
    }

    @Override
    protected void initView() {
        // Keeps the display awake while this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        RoomManager.getInstance().manager = getSupportFragmentManager();
        // Precondition: the intent carries a Bundle extra named "bundle" holding a Serializable
        // AnonymousChatBean under "anony"; without the bundle this line throws a
        // NullPointerException and the screen cannot start.
        anonymousChatBean = (AnonymousChatBean) getIntent().getBundleExtra("bundle").getSerializable("anony");
        // mRoomId must be set before initRoomBean runs on the next line, because initRoomBean
        // copies it into the RoomBean.
        mRoomId = anonymousChatBean.getRoom_id();
        // The room bean is registered before initMicro, because every seat item is constructed
        // with RoomManager.getmRoomBean().
        RoomManager.getInstance().setmRoomBean(initRoomBean());
        RoomManager.getInstance().initAnonymousChat(this, mRoomId, false);
        micAdapter = new SwiRcyAdapter();
        // Three columns, so the six seats built by initMicro form two rows of three.
        recyclerviewOnline.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerviewOnline.setAdapter(micAdapter);
        messa_adapter = new SwiRcyAdapter();
        // The same manager instance is queried later by kongzhiChatRec for its visible range.
        linearLayoutManager = new LinearLayoutManager(ErBanApp.instance);
        recyclerviewMess.setLayoutManager(linearLayoutManager);
        recyclerviewMess.setAdapter(messa_adapter);
        // Must exist before the first ExceItem card is bound, because convert writes every new
        // timer into this map.
        countDownMap = new SparseArray<>();
        initMicro(anonymousChatBean.getMic());
        // Prefetches the scene's canned messages into RoomManager.anonyMes; anonyExcepConfrim
        // picks one of them at random for type "2".
        getMes();
        try {
            // Decodes the scene background from its URL off the main flow; onComplete skips
            // drawing if the view reference is null by the time decoding ends. A malformed URL
            // string is caught and only printed, and a decode error is ignored, so in both cases
            // the background stays empty.
            SVGAParser.Companion.shareParser().decodeFromURL(new URL(anonymousChatBean.getScene().getBack_image()), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    if (ivBg == null) return;
                    ivBg.setImageDrawable(drawable);
                    ivBg.startAnimation();
                }

                @Override
                public void onError() {

                }
            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        // Asks for microphone access once the screen is set up. A denial triggers the server-side
        // quit and, only when that call succeeds, RoomManager.leaveRoom(0); if the quit call
        // fails, nothing further happens and the user stays in the room.
        new RxPermissions(this).requestEach(Manifest.permission.RECORD_AUDIO).subscribe(new Consumer<Permission>() {
            @Override
            public void accept(Permission permission) throws Exception {
                if (!permission.granted) {
                    quite(new ResponseListener() {
                        @Override
                        public void success(Object o) {
                            RoomManager.getInstance().leaveRoom(0);
                        }

                        @Override
                        public void error(String error) {
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the background animation each time the activity returns to the foreground.
        ivBg.startAnimation();
        // Checks on every resume, with the room id and token from the intent bean, whether this
        // anonymous room is still playing; fail() closes the activity, while the other two
        // outcomes leave it as it is.
        if (mRoomId != null)
            RoomManager.getInstance().isPlayIngAnonyRoom(mRoomId, anonymousChatBean.getToken(), new DoingThingsListener() {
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

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the badge bounce when the activity leaves the foreground; the check skips the call
        // when no badge animation was started or it has already ended.
        if (animatorSet != null && animatorSet.isRunning()) {
            animatorSet.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        // Timers are cancelled first so no ExceItem onTick or onFinish writes to views after
        // teardown; then the background animation is stopped and every view added to mContentView,
        // including badges and chest or power-card overlays still on screen, is removed before the
        // superclass runs.
        cancelAllTimers();
        ivBg.stopAnimation();
        ivBg.clearAnimation();
        mContentView.removeAllViews();
        super.onDestroy();
    }

    @Override
    protected void backgroundEven(MessageBean messageBean) {

    }

    @Override
    protected void mainEven(MessageBean messageBean) {

    }

    @Override
    public void onBackPressed() {
        // Back does not close the screen directly: it shows a confirmation dialog whose left
        // button only dismisses it, and whose right button calls the quit API, then on success
        // calls RoomManager.leaveRoom(0) and dismisses. If the quit call fails the dialog stays
        // open and nothing else happens.
        BaseSystemTitleDialog baseSystemTitleDialog = new BaseSystemTitleDialog();
        baseSystemTitleDialog.setCon(getString(R.string.room_ztlkjcgdqlmdxkay));
        baseSystemTitleDialog.setzClick(getString(R.string.logon_actionbar_qx), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                baseSystemTitleDialog.dismiss();
            }
        });
        baseSystemTitleDialog.setyClick(getString(R.string.logon_button_qd), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quite(new ResponseListener() {
                    @Override
                    public void success(Object o) {
                        RoomManager.getInstance().leaveRoom(0);
                        baseSystemTitleDialog.dismiss();
                    }

                    @Override
                    public void error(String error) {

                    }
                });
            }
        });
        baseSystemTitleDialog.show(getSupportFragmentManager());
    }

    /**
     * One handler for the header and bottom-bar buttons, switching on the clicked view's id; only
     * the ids listed in the annotation reach it.
     */
    @OnClick({R.id.iv_back, R.id.iv_jd, R.id.iv_mkf, R.id.iv_sy, R.id.tv_fs, R.id.iv_lw, R.id.tv_mess, R.id.iv_change_room, R.id.iv_to_bullet, R.id.iv_bq, R.id.iv_sound_trans})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_bq:
                ExpListDialog dialog = new ExpListDialog();
                dialog.show(getSupportFragmentManager());
                break;
            case R.id.iv_sound_trans:
                VoiceTransformerDialog voiceTransformerDialog = new VoiceTransformerDialog();
                voiceTransformerDialog.show(getSupportFragmentManager());
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_to_bullet:
                getBulletData();
                break;
            case R.id.iv_jd:
                // Closing the input row hides both the send row and this close button and
                // dismisses the keyboard; the tv_mess case reverses all three.
                rlFs.setVisibility(View.GONE);
                ivJd.setVisibility(View.GONE);
                KeyboardChangeListener.closeKeybord(ed, this);
                break;
            case R.id.iv_mkf:
                RoomManager.getInstance().changeAnonyMKF();
                break;
            case R.id.iv_lw:
                showGift();
                break;
            case R.id.iv_sy:
                // Toggles between muted and full volume: any positive volume becomes 0 with the
                // muted icon, and 0 becomes 100 with the normal icon, so a partial level such as
                // 40 is muted on the first tap.
                if (RoomManager.getInstance().getVolume() > 0) {
                    RoomManager.getInstance().setVolume(0);
                    ivSy.setImageResource(R.drawable.room_gbsy);
                } else {
                    RoomManager.getInstance().setVolume(100);
                    ivSy.setImageResource(R.drawable.room_sy);
                }
                break;
            case R.id.tv_fs:
                String s = ed.getText().toString();
                // Blank input is dropped here, before any network call.
                if (Utlis.isEmp(s)) return;
                // The text is sent only after the account-init request succeeds; it is read again
                // from the field at that moment, so edits made while the request is pending are
                // what gets sent, and the field is then cleared. On failure the server's error is
                // toasted and the text stays in the field.
                PublicApi.getAccountInit(new ResponseListener() {
                    @Override
                    public void success(Object o) {
                        ShareBindBean shareBindBean = (ShareBindBean) o;
                        RoomManager.getInstance().sendText_anony(ed.getText().toString());
                        ed.setText("");
                    }

                    @Override
                    public void error(String error) {
                        ToastUtils.show(error);
                    }
                });
                break;
            case R.id.iv_change_room:
                // Asks for confirmation before rematching; only the right-hand button calls
                // mapping, and the dialog is dismissed right after the request is started, not
                // after it finishes.
                BaseSystemTitleDialog baseSystemTitleDialog = new BaseSystemTitleDialog();
                baseSystemTitleDialog.setCon(getString(R.string.room_sfycsdlyglts));
                baseSystemTitleDialog.setzClick(getString(R.string.logon_actionbar_qx), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        baseSystemTitleDialog.dismiss();
                    }
                });
                baseSystemTitleDialog.setyClick(getString(R.string.logon_button_qd), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mapping();
                        baseSystemTitleDialog.dismiss();
                    }
                });
                baseSystemTitleDialog.show(getSupportFragmentManager());
                break;
            case R.id.tv_mess:
                // Opening the input row mirrors iv_jd: keyboard, send row and close button become
                // visible together.
                KeyboardChangeListener.openKeybord(ed, this);
                rlFs.setVisibility(View.VISIBLE);
                ivJd.setVisibility(View.VISIBLE);
                ed.setFocusable(true);
                break;
        }
    }

    /**
     * Loads the bullet-chat data first and opens the chooser only on success, closing the keyboard
     * and input row beforehand. The dialog gets this screen's name as "type", the room id and the
     * response re-serialised to JSON. Its send callback acts only for packages whose fromType
     * equals that same screen name and passes their content to RoomManager.sendText_message; a
     * null package or another fromType is ignored. A failed load toasts the error.
     */
    private void getBulletData() {
        PublicApi.getRoomBulletChatData(new ResponseListener() {
            @Override
            public void success(Object o) {
                KeyboardChangeListener.closeKeybord(ed, getContext());
                rlFs.setVisibility(View.GONE);
                ivJd.setVisibility(View.GONE);
                BulletChatChooseDialog dialog = new BulletChatChooseDialog();
                Bundle bundle = new Bundle();
                bundle.putString("type", "AnonymousChatActivity");
                bundle.putString("roomId", mRoomId);
                bundle.putString("jsonData", GsonUtil.toJson(o));
                dialog.setArguments(bundle);
                dialog.show(getSupportFragmentManager());
                dialog.setOnSendSuccessListener(new BulletChatChooseDialog.OnSendSuccessListener() {
                    @Override
                    public void callback(EventBulletPackageBean eventBulletPackageBeanStr) {
                        if (eventBulletPackageBeanStr == null) return;
                        if (!Utlis.isEmp(eventBulletPackageBeanStr.getFromType()) && eventBulletPackageBeanStr.getFromType().equals("AnonymousChatActivity")) {
                            RoomManager.getInstance().sendText_message(eventBulletPackageBeanStr.getContent());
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
     * Builds a RoomBean holding only the room id, the scene id and the intent's mic list. It reads
     * mRoomId, so it must run after that field is set.
     */
    private RoomBean initRoomBean() {
        RoomBean roomBean = new RoomBean();
        roomBean.setRoom_id(mRoomId);
        roomBean.setSceneId(anonymousChatBean.getScene().getScene_id());
        roomBean.setMic(anonymousChatBean.getMic());
        return roomBean;
    }

    /**
     * Produces exactly six seat items, one per seat index 0 to 5: for each index the mic list is
     * scanned for an entry whose mic_id parses to that index, and the first match becomes a user
     * seat; reaching the last entry without a match adds a placeholder with the scene's place
     * image. Example: mic_ids "0" and "3" give user seats at positions 0 and 3 and placeholders at
     * 1, 2, 4 and 5. Entries with ids outside 0 to 5 are not shown, and a non-numeric mic_id
     * throws NumberFormatException.
     */
    private void initMicro(List<AnonymousChatMicBean> micList) {
        List<IMultiItem> list = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            for (int j = 0; j < micList.size(); j++) {
                if (Integer.parseInt(micList.get(j).getMic_id()) == i) {
                    list.add(new ItemAnonymousChatUserHeadView(micList.get(j), "3", RoomManager.getInstance().getmRoomBean(), null));
                    break;
                } else if (j == micList.size() - 1) {
                    list.add(new ItemAnonymousChatUserHeadView(anonymousChatBean.getScene().getPlace_image(), "3", RoomManager.getInstance().getmRoomBean(), null));
                }
            }
            // With an empty list the inner loop does not run, so this is the only place a
            // placeholder is added for that seat.
            if (micList.size() == 0)
                list.add(new ItemAnonymousChatUserHeadView(anonymousChatBean.getScene().getPlace_image(), "3", RoomManager.getInstance().getmRoomBean(), null));

        }
        micAdapter.setData(list);
    }

    /**
     * Finds the first seat held by the current user and floats a badge above it, added straight
     * into mContentView. It stops at that first match, returns without a badge as soon as it meets
     * a seat whose item view is not bound yet, and does nothing when the user holds no seat.
     */
    private void initAnime() {
        for (int i = 0; i < micAdapter.getData().size(); i++) {
            ItemAnonymousChatUserHeadView item = (ItemAnonymousChatUserHeadView) micAdapter.getData().get(i);
            if (item.getUserHeadItemView() == null) return;
            if (item.getAnonymousChatMicBean() == null) continue;
            if (!item.getAnonymousChatMicBean().getUser_id().equals(UserManager.user_id)) continue;
            int[] point = new int[2];
            item.getUserHeadItemView().getLocationOnScreen(point);
            ImageView imageView = new ImageView(getContext());
            imageView.setImageResource(R.drawable.anony_i_am_here);
            mContentView.addView(imageView);
            // The cast relies on mContentView handing out FrameLayout.LayoutParams to a child
            // added without explicit params.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();
            // Left margin is the seat's screen x plus half the difference between seat and badge
            // widths; for a seat at x=300 that is 120 px wide and a badge reading 56 px wide, that
            // gives 300 + 32 = 332. The top margin is two badge heights above the seat's screen y.
            // Width and height are then set to the qb_px_56 and qb_px_22 dimensions.
            layoutParams.leftMargin = (int) (point[0] + (item.getUserHeadItemView().getWidth() - imageView.getWidth()) / 2);
            layoutParams.topMargin = point[1] - imageView.getHeight() * 2;
            layoutParams.width = getResources().getDimensionPixelOffset(R.dimen.qb_px_56);
            layoutParams.height = getResources().getDimensionPixelOffset(R.dimen.qb_px_22);
            animatorSet = new AnimatorSet();
            // Bounces 0 to 20 to 0 px in one second; setRepeatCount(10) means 11 runs, about 11
            // seconds, after which onAnimationEnd removes the badge view.
            ObjectAnimator translationUp = ObjectAnimator.ofFloat(imageView, "translationY", 0, 20, 0);
            translationUp.setInterpolator(new AccelerateDecelerateInterpolator());
            translationUp.setDuration(1000);
            translationUp.setRepeatCount(10);
            translationUp.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    mContentView.removeView(imageView);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            animatorSet.play(translationUp);
            animatorSet.start();
            break;
        }
    }

    @Override
    public void onShowLoading() {
        // Closes any current loading indicator before showing a fresh one.
        closeLoading();
        showLoading();
    }

    @Override
    public void onCloseLoading() {
        closeLoading();
        // Each time RoomManager closes the loading state, the current user's seat badge is shown
        // again through initAnime.
        initAnime();
    }

    @Override
    public void finishActi() {
        finish();
    }

    @Override
    public void refRoom(RoomBean roomBean, ArrayList<RoomHostInfoBean> currentUserList, boolean refInfos, boolean isPlayAni) {
        // Returns while views are unbound. The mic icon follows isPlayAni, and the speaker icon is
        // reset to normal and switched to muted only when the volume is exactly 0.
        if (ivMkf == null) return;
        if (isPlayAni) ivMkf.setImageResource(R.drawable.room_mkf);
        else ivMkf.setImageResource(R.drawable.room_mkfgb);
        ivSy.setImageResource(R.drawable.room_sy);
        if (RoomManager.getInstance().getVolume() == 0) ivSy.setImageResource(R.drawable.room_gbsy);
    }

    @Override
    public void reUsPM(HashSet<String> premuser) {

    }

    @Override
    public void onlineUserVoiceOn_Off(RoomHostInfoBean hostInfoBean, String accountId, boolean isVoice) {
        // Refreshes speaking waves across all seats for one voice event. A seat's wave is first
        // switched off when the seat is empty or both its volume and volume_self flags are set;
        // then the seat whose user_id equals accountId and whose volume flag is set gets the wave
        // state isVoice. Seats outside both cases keep their current wave, and a matching seat
        // with both flags is cleared and then set again.
        for (int i = 0; i < micAdapter.getData().size(); i++) {
            ItemAnonymousChatUserHeadView item = (ItemAnonymousChatUserHeadView) micAdapter.getData().get(i);
            AnonymousChatMicBean anonymousChatMicBean = item.getUserHeadItemView().getAnonymousChatMicBean();
            if (anonymousChatMicBean == null || (anonymousChatMicBean.isVolume() && anonymousChatMicBean.isVolume_self()))
                item.getUserHeadItemView().waveVis(false);
            if (anonymousChatMicBean != null)
                if (accountId.equals(anonymousChatMicBean.getUser_id()) && anonymousChatMicBean.isVolume())
                    item.getUserHeadItemView().waveVis(isVoice);
        }
    }

    @Override
    public void ptmivMkfChange(boolean isPlayAni, boolean midIsMKF) {
        // Three icon states: isPlayAni wins, otherwise midIsMKF picks room_mkfgb, and the
        // remaining case shows zhubo_close_damkf.
        if (ivMkf == null) return;
        if (isPlayAni) ivMkf.setImageResource(R.drawable.room_mkf);
        else if (midIsMKF) ivMkf.setImageResource(R.drawable.room_mkfgb);
        else ivMkf.setImageResource(R.drawable.zhubo_close_damkf);
    }

    @Override
    public void zcmivMkfChange(boolean midIsMKF) {
    }

    @Override
    public void setDaoJiTime(long currentTimeMillis) {

    }

    @Override
    public void addUser(RoomImMessageBean imMessageBean) {

    }

    @Override
    public void clearScreen(RoomImMessageBean imMessageBean) {

    }

    @Override
    public void remUser(RoomImMessageBean imMessageBean) {

    }

    @Override
    public void reOnlin() {

    }

    @Override
    public void dZPPublish(RoomImMessageBean imMessageBean) {

    }

    @Override
    public void dZPState(RoomImMessageBean imMessageBean) {

    }

    @Override
    public void onSystemMessage(RoomImMessageBean imMessageBean) {
        // Shown only when the message has no target id or targets the current user; a message for
        // another user is dropped without reaching the list.
        if (Utlis.isEmp(imMessageBean.getTid()) || imMessageBean.getTid().equals(UserManager.user_id)) {
            messa_adapter.setData(RoomManager.getInstance().addMess(new RoomImSysItem(imMessageBean)));
            kongzhiChatRec();
        }
    }

    @Override
    public void refChatAdapter(RoomImMessageBean imMessageBean) {
        // Every chat line, including the per-recipient gift lines built by receveGift and play,
        // comes through here as a RoomImChatItem.
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomImChatItem(imMessageBean)));
        kongzhiChatRec();
    }

    @Override
    public void receveGift(RoomImMessageBean imMessageBean, List<RoomImMessageBean.TuBean> listTuBeans) {
        // Requires a non-empty list: it removes and uses the first recipient, so the caller's list
        // shrinks by one on each call. A copy of the sender fields plus that single recipient
        // becomes one chat line, and the method recurses until the list is empty. Example: a gift
        // to three recipients produces three lines in list order and leaves the caller's list
        // empty.
        RoomImMessageBean.TuBean tuBean = listTuBeans.remove(0);
        RoomImMessageBean roomImMessageBean = new RoomImMessageBean();
        roomImMessageBean.setK(imMessageBean.getK());
        roomImMessageBean.setFid(imMessageBean.getFid());
        // Uid is set to the sender id, so tapping this line's avatar looks up the sender's seat.
        roomImMessageBean.setUid(imMessageBean.getFid());
        roomImMessageBean.setFnn(imMessageBean.getFnn());
        roomImMessageBean.setFimg(imMessageBean.getFimg());
        roomImMessageBean.setGid(imMessageBean.getGid());
        roomImMessageBean.setGc(imMessageBean.getGc());
        roomImMessageBean.setWc(imMessageBean.getWc());
        roomImMessageBean.setCc(imMessageBean.getCc());
        roomImMessageBean.setBt(imMessageBean.getFbt());
        roomImMessageBean.setSex(imMessageBean.getFsex());
        roomImMessageBean.setAt(imMessageBean.getAt());
        roomImMessageBean.setL(imMessageBean.getL());
        roomImMessageBean.setNov(imMessageBean.getNov());
        roomImMessageBean.setMedal(imMessageBean.getMedal());
        roomImMessageBean.setV(imMessageBean.getV());
        roomImMessageBean.getTu().add(tuBean);
        String gift_name = "";
        // The boolean argument is true only when K equals "20004" or "30114", picking which gift
        // list is searched. Every entry is checked and the last one whose gift_id matches Gid sets
        // the name, with the message flag added in parentheses when present; for example a name
        // "Rose" with flag "x2" gives "Rose(x2)". With no match the name stays empty.
        List<GiftListBean.ListBean> listBeans = ErBanApp.instance.getGiftListbean(imMessageBean.getK().equals("20004") || imMessageBean.getK().equals("30114")).getList();
        for (GiftListBean.ListBean giftListBean : listBeans) {
            String gidStr = giftListBean.getGift_id() + "";
            if (gidStr.equals(imMessageBean.getGid())) {
                if (Utlis.isEmp(imMessageBean.getFlag()))
                    gift_name = giftListBean.getName();
                else
                    gift_name = giftListBean.getName() + "(" + imMessageBean.getFlag() + ")";
            }
        }
        // Nicknames are escaped before being wrapped in font tags, since the whole string later
        // goes through Html.fromHtml in RoomImChatItem.
        String content = String.format(getString(R.string.sslsdsglws), "<font color=#ffffff>" + escapeHtml(imMessageBean.getFnn()) + "</font>",
                "<font color=#ffffff>" + escapeHtml(tuBean.getNn()) + "</font>",
                gift_name,
                imMessageBean.getGc());
        // When the gift carries goods, the sender's and the recipient's goods names are appended
        // after the main sentence.
        if (imMessageBean.getGift_goods() != null)
            content += "," + escapeHtml(roomImMessageBean.getFnn()) + getString(R.string.str_huode) + imMessageBean.getGift_goods().getSend_data().getGoods_name() + "," + escapeHtml(tuBean.getNn()) + getString(R.string.str_huode)
                    + imMessageBean.getGift_goods().getRecv_data().getGoods_name();
        // Adds a part with the recipient's c_incr only when the current user is this recipient,
        // and one with the sender's w_incr only when the current user is the sender.
        if (UserManager.user_id.equals(tuBean.getId()))
            content += ",<font color=#ffffff>" + String.format(getString(R.string.my_degree_up),getString(R.string.me_personal_homepage_mlz),tuBean.getC_incr()) + "</font>";
        if (UserManager.user_id.equals(imMessageBean.getFid()))
            content += ",<font color=#ffffff>" + String.format(getString(R.string.my_degree_up),getString(R.string.me_personal_homepage_cfz),imMessageBean.getW_incr()) + "</font>";
        roomImMessageBean.setT(content);
        refChatAdapter(roomImMessageBean);
        // Recurses once per remaining recipient, so the depth equals the recipient count.
        if (listTuBeans.size() > 0) {
            receveGift(imMessageBean, listTuBeans);
        }
    }

    @Override
    public void refHost(RoomHostInfoBean roomHostInfoBean, RoomBean roomBean) {

    }

    @Override
    public void roomGameRecord(RoomImMessageBean imMessageBean) {

    }

    @Override
    public void refGiftNum(List<RoomTallyInfo.TallyDataBean> tallyData, ArrayList<RoomHostInfoBean> personInRoom) {

    }

    @Override
    public void iniRoom(boolean isHost, RoomBean roomBean) {

    }

    @Override
    public void refRoomIsSeclect() {

    }

    @Override
    public void changgeRoomActionType() {

    }

    @Override
    public void joinRoomSucces() {
    }

    @Override
    public void refXinDon(int donRate) {

    }

    @Override
    public void zaDanMess(RoomImMessageBean imMessageBean) {

    }

    @Override
    public void refXinDonMess(long c_incr) {

    }

    @Override
    public void showGongGao() {
        // Shows the room reminder as a system line. If the cached init bean has no reminder, init
        // is fetched again, stored as the new global ErBanApp.initBean and its reminder shown; a
        // failed fetch shows nothing. ErBanApp.initBean must be non-null when this is called.
        if (TextUtils.isEmpty(ErBanApp.initBean.getRoom_remind()))
            PublicApi.getInit(new ResponseListener() {
                @Override
                public void success(Object o) {
                    ErBanApp.initBean = (InitBean) o;
                    messa_adapter.setData(RoomManager.getInstance().addMess(new RoomKKsystemItem(ErBanApp.initBean.getRoom_remind())));
                    kongzhiChatRec();
                }

                @Override
                public void error(String error) {

                }
            });
        else {
            messa_adapter.setData(RoomManager.getInstance().addMess(new RoomKKsystemItem(ErBanApp.initBean.getRoom_remind())));
            kongzhiChatRec();
        }
    }

    @Override
    public void roomRecieveImg(RoomImMessageBean imMessageBean) {

    }

    @Override
    public void roomAdNoticeNum(RoomImMessageBean imMessageBean) {

    }

    @Override
    public void roomAdChange(RoomImMessageBean imMessageBean) {

    }

    @Override
    public void roomCollect(RoomImMessageBean imMessageBean) {

    }

    @Override
    public void showRedStartMess(RoomImMessageBean lastRoomImBean) {
    }

    @Override
    public void roomVipIn(RoomImMessageBean imMessageBean) {
    }


    @Override
    public void expressionAnimation(RoomHostInfoBean seatInfo, ArrayList<RoomHostInfoBean> personInRoom, AnimatioListener animatioListener, RoomImMessageBean roomImMessageBean) {
        // Plays the expression Eid on every seat whose user_id equals the message's Uid, passing
        // the caller's animation listener along; empty seats are skipped.
        for (int i = 0; i < micAdapter.getData().size(); i++) {
            ItemAnonymousChatUserHeadView item = (ItemAnonymousChatUserHeadView) micAdapter.getData().get(i);
            if (item.getUserHeadItemView().getAnonymousChatMicBean() != null) {
                if (item.getUserHeadItemView().getAnonymousChatMicBean().getUser_id().equals(roomImMessageBean.getUid())) {
                    item.getUserHeadItemView().setExrp(roomImMessageBean.getEid(), "", animatioListener);
                }
            }
        }
    }

    @Override
    public void kongzhiChatRec() {
        // Reports a public-screen analytics event for every posted message, before the null check
        // below, so it is recorded even when the list is already unbound.
        if (getFirebaseAnalytics() != null) {
            Bundle bundle = new Bundle();
            bundle.putString("event_public_screen", getString(R.string.analytics_fjngp));
            BuryingPointManager.getInstance().setAdjustData("event_public_screen", bundle);
            BuryingPointManager.getInstance().firebaseReport(this, getFirebaseAnalytics(),
                    "event_public_screen", getString(R.string.analytics_fjngp), bundle);
        }
        if (recyclerviewMess == null) return;
        // Only auto-scroll when the user is already near the bottom of the list
        if (linearLayoutManager.findLastVisibleItemPosition() >= linearLayoutManager.getItemCount() - 4) {
            // On auto-scroll an empty NullItem row is appended and the list jumps to it. Example:
            // with 30 items and the last visible position at 27 (at least 30 − 4 = 26) the list
            // scrolls; at position 20 it stays put and the new-message icon appears instead.
            messa_adapter.addData(new NullItem());
            recyclerviewMess.scrollToPosition(messa_adapter.getItemCount() - 1);
            ivNewMess.setVisibility(View.GONE);
        } else {
            ivNewMess.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 宝箱
     *
     * @param imMessageBean
     */
    @Override
    public void onReceveBaoXiang(RoomImMessageBean imMessageBean) {
        // Recreates the queue if it is null, appends the message, and starts play only when no
        // playback chain is running; otherwise the running chain reaches it in turn.
        if (mHeartMess == null) mHeartMess = new ArrayList<>();
        mHeartMess.add(imMessageBean);
        if (!isHeatPlay) play();
    }

    @Override
    public void roomFullFloatScreen(RoomImMessageBean roomImMessageBean) {
        if (roomImMessageBean == null) return;
        // Shown only when the message asks to be shown in rooms and the user's preference, true by
        // default, allows full-server messages on the public screen.
        boolean isShow = (boolean) SharedPreferenceUtil.get(ErBanApp.instance, "isshow_full_server_public_screen", true);
        if (!roomImMessageBean.isIs_show_room() || !isShow) return;
        messa_adapter.setData(RoomManager.getInstance().addMess(new FullServerScreenItem(roomImMessageBean)));
        kongzhiChatRec();
    }

    @Override
    public void shouHuOpen(RoomImMessageBean imMessageBean) {
    }

    @Override
    public void dZPRefushOne() {
    }

    @Override
    public void changeTopic(RoomImMessageBean imMessageBean) {
    }

    @Override
    public void hotChange(RoomImMessageBean imMessageBean) {
    }

    @Override
    public void roomChangeMicroOrder(RoomImMessageBean imMessageBean) {
    }

    @Override
    public void showCar() {
    }

    @Override
    public void changeRoomBack(RoomImMessageBean imMessageBean) {

    }

    @Override
    public void musicCallBack(RoomImMessageBean imMessageBean) {
    }

    @Override
    public void anonyAddUser(RoomImMessageBean imMessageBean) {
        // Rebuilds the seats from RoomManager's room bean, not the intent's, then posts a join
        // line. Tcolor is a hex colour without '#', used for the nickname; when empty the nickname
        // is #ffd400. The nickname is escaped, the scene name is inserted as is.
        initMicro(RoomManager.getInstance().getmRoomBean().getMic());
        String content = Utlis.isEmp(imMessageBean.getTcolor()) ? "<font color=#ffd400 >" + escapeHtml(imMessageBean.getNickname()) + "</font>" + "<font color=#ffffff  >" + getString(R.string.get_in) + anonymousChatBean.getScene().getName() + "</font>"
                : "<font color=#" + imMessageBean.getTcolor() + " >" + escapeHtml(imMessageBean.getNickname()) + "</font>" + "<font color=#ffffff  >" + getString(R.string.get_in) + anonymousChatBean.getScene().getName() + "</font>";
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomTextItem(content)));
        kongzhiChatRec();
    }

    @Override
    public void anonyRemoveUser(RoomImMessageBean imMessageBean) {
        // Only the seat grid is rebuilt; no chat line is posted for a departure.
        initMicro(RoomManager.getInstance().getmRoomBean().getMic());
    }

    @Override
    public void anonyAction(RoomImMessageBean imMessageBean) {
        // The $name$ placeholder closes the pink font, inserts the escaped name in the default
        // colour and reopens pink. Example: "$name$ waved" becomes <font color=#FF77E2
        // ></font>Sam<font color=#FF77E2 > waved</font>.
        String content = "<font color=#FF77E2 >" + imMessageBean.getMsg() + "</font>";
        content = content.replace("$name$", "</font>" + escapeHtml(imMessageBean.getName()) + "<font color=#FF77E2 >");
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomTextItem(content)));
        kongzhiChatRec();
    }

    @Override
    public void anonyExcep(RoomImMessageBean imMessageBean) {
        // For type "3" the request card goes to the listed receivers: Other_user_id is split on
        // commas and a card is added for each occurrence of the current user's id. For any other
        // type the card is shown only to the user who sent the request.
        if (imMessageBean.getType().equals("3")) {
            for (String id : imMessageBean.getOther_user_id().split(",")) {
                if (UserManager.user_id.equals(id)) {
                    messa_adapter.setData(RoomManager.getInstance().addMess(new ExceItem(imMessageBean)));
                    kongzhiChatRec();
                }
            }

        } else {
            if (imMessageBean.getSend_user_id().equals(UserManager.user_id)) {
                messa_adapter.setData(RoomManager.getInstance().addMess(new ExceItem(imMessageBean)));
                kongzhiChatRec();
            }
        }
    }

    @Override
    public void anonyExcepConfrim(RoomImMessageBean imMessageBean) {
        // Handles the outcome of an exchange request by type; other types do nothing. Type "1":
        // everyone sees the text, and each party quits the room, then on success leaves and opens
        // a private conversation with the other party. Type "2": each party sends the other a
        // random canned message, and only the sender sees the text. Type "3": with status 1 only
        // the sender sees the text, quits, gets a toast and leaves; any other status just shows
        // the text to everyone.
        switch (imMessageBean.getType()) {
            case "1":
                showMes(imMessageBean);
                if (UserManager.user_id.equals(imMessageBean.getSend_user_id()) || UserManager.user_id.equals(imMessageBean.getUser_id())) {
                    quite(new ResponseListener() {
                        @Override
                        public void success(Object o) {
                            // The peer is whichever of the two ids is not the current user: as
                            // sender the peer is User_id with Name, otherwise Send_user_id with
                            // Send_name.
                            String userId = UserManager.user_id.equals(imMessageBean.getSend_user_id()) ? imMessageBean.getUser_id() : imMessageBean.getSend_user_id();
                            String userName = UserManager.user_id.equals(imMessageBean.getSend_user_id()) ? imMessageBean.getName() : imMessageBean.getSend_name();
                            RoomManager.getInstance().leaveRoom(0);
                            RoogYunIMManager.getInstance().startConversation(getContext(), Conversation.ConversationType.PRIVATE, userId, userName, getSupportFragmentManager());
                        }

                        @Override
                        public void error(String error) {
                            toast(error);
                        }
                    });
                }
                break;
            case "2":
                if (UserManager.user_id.equals(imMessageBean.getSend_user_id()) || UserManager.user_id.equals(imMessageBean.getUser_id())) {
                    String userId = UserManager.user_id.equals(imMessageBean.getSend_user_id()) ? imMessageBean.getUser_id() : imMessageBean.getSend_user_id();
                    if (RoomManager.getInstance().anonyMes.size() != 0) {
                        // nextInt(size) yields an index from 0 to size − 1; with no canned
                        // messages the send is skipped. The peer id must parse as an int for the
                        // IM send.
                        int random = new Random().nextInt(RoomManager.getInstance().anonyMes.size());
                        RoogYunIMManager.getInstance().sendTextMess(Integer.parseInt(userId), RoomManager.getInstance().anonyMes.get(random));
                    }
                    if (UserManager.user_id.equals(imMessageBean.getSend_user_id()))
                        showMes(imMessageBean);
                }
                break;
            case "3":
                if (imMessageBean.getStatus() == 1) {
                    if (UserManager.user_id.equals(imMessageBean.getSend_user_id())) {
                        showMes(imMessageBean);
                        quite(new ResponseListener() {
                            @Override
                            public void success(Object o) {
                                toast(getString(R.string.room_nbqcltslqzsgzy));
                                RoomManager.getInstance().leaveRoom(0);
                            }

                            @Override
                            public void error(String error) {

                            }
                        });
                    }
                } else showMes(imMessageBean);
                break;
        }
    }

    @Override
    public void anonyRemoveMes(RoomImMessageBean imMessageBean) {
        // Posted only for the user named by User_id; Msg is rendered as HTML as it arrives.
        if (UserManager.user_id.equals(imMessageBean.getUser_id())) {
            String content = imMessageBean.getMsg();
            messa_adapter.setData(RoomManager.getInstance().addMess(new RoomTextItem(content)));
            kongzhiChatRec();
        }
    }

    @Override
    public void goToOpenLineRoomActivity(RoomBean bean) {

    }

    @Override
    public void iniPk(PKInitBean pkInitBean) {

    }

    @Override
    public void showPkAni() {

    }

    @Override
    public void showPlayAni(RoomImMessageBean imMessageBean) {

    }

    @Override
    public void showZp(boolean isShow) {

    }

    @Override
    public void addGpMessage(IMultiItem iMultiItem) {

    }

    @Override
    public void startRoomSpanpkMsg(RoomImMessageBean imMessageBean) {

    }

    @Override
    public void sowRoomSpanpkMsg(RoomImMessageBean imMessageBean) {

    }

    @Override
    public void respondRoomSpanpkMsg(RoomImMessageBean imMessageBean) {

    }

    @Override
    public void countdownRoomSpanpkMsg(RoomImMessageBean imMessageBean) {

    }

    @Override
    public void voiceEventnetAudioStats(RoomMessageBean messageBean) {

    }

    @Override
    public void startGameMsg(RoomImMessageBean imMessageBean) {

    }

    @Override
    public void roomHostOpenDaojishi(RoomImMessageBean imMessageBean) {
    }

    @Override
    public void bulletChatCallBack(RoomImMessageBean roomImMessageBean) {
        if (roomImMessageBean == null) return;
        // The bullet-chat animation is drawn over mContentView by AniUtil; a null message is
        // ignored.
        AniUtil.bulletChatForRoom(this, roomImMessageBean, mContentView);
    }

    @Override
    public void zDBanner() {
    }

    @Override
    public void dZPRefush(RoomImMessageBean imMessageBean) {

    }

    @Override
    public void stopRoomSpanpkMsg(RoomImMessageBean imMessageBean) {

    }

    @Override
    public void nestChangeType(RoomImMessageBean imMessageBean) {

    }

    @Override
    public void hitPointsRoomSpanpkMsg(RoomImMessageBean imMessageBean) {

    }

    @Override
    public void voiceEventnetWorkQuality(RoomMessageBean messageBean) {

    }

    @Override
    public void showGuiBIngxi(RoomImMessageBean.MaxSendTallyDataBean maxSendTallyDataBean) {

    }

    @Override
    public void radioStationWish(RoomImMessageBean imMessageBean) {

    }

    @Override
    public void roomWelcome(RoomImMessageBean imMessageBean) {

    }

    @Override
    public void usePrivilegeCardCallBack(RoomImMessageBean imMessageBean) {
        // The card animation plays only while RoomManager.isPlayAni is set, and its view is
        // removed when it ends; the text line is posted in every case, in Tcolor when given and
        // #F97AA0 otherwise.
        if (RoomManager.getInstance().isPlayAni) {
            PowerCardView powerCardView = new PowerCardView(getContext());
            mContentView.addView(powerCardView);
            powerCardView.startAni(imMessageBean, true, new AniUtil.OnAniUtilLister() {
                @Override
                public void onAniEnd() {
                    mContentView.removeView(powerCardView);
                }
            });
        }
        String content = Utlis.isEmp(imMessageBean.getTcolor()) ? "<font color=#F97AA0 >" + escapeHtml(imMessageBean.getUser_name()) + getString(R.string.room_syyz) + imMessageBean.getPower_card_name() + "</font>"
                : "<font color=#" + imMessageBean.getTcolor() + " >" + escapeHtml(imMessageBean.getUser_name()) + getString(R.string.room_syyz)+imMessageBean.getPower_card_name() + "</font>";
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomTextItem(content)));
        kongzhiChatRec();
    }

    @Override
    public void refHostGiftNum(List<RoomTallyInfo.TallyDataBean> hostTallyData) {

    }

    @Override
    public void refOwnerGiftNum(List<RoomTallyInfo.TallyDataBean> ownerTallyData) {

    }

    @Override
    public void clearGiftNum(ArrayList<RoomHostInfoBean> roomHostInfoBeans) {

    }

    @Override
    public void closeGiftNum(ArrayList<RoomHostInfoBean> roomHostInfoBeans) {

    }

    @Override
    public void refPTUsers(List<RoomHostInfoBean> hostInfoBean) {

    }

    @Override
    public void refPKLeReNum(String userStr, String hostStr) {

    }

    @Override
    public void setPKState(RoomImMessageBean imMessageBean) {

    }

    @Override
    public void setPKPublis(RoomImMessageBean imMessageBean) {
    }

    @Override
    public void setPKcfContent(String content) {
    }

    @Override
    public void showXDChose(ArrayList<HeartMoShiBean.SelectDataBean> selectDataBeansList, ArrayList<RoomHostInfoBean> roomHostInfoBeansList) {

    }

    @Override
    public void showXingDongPublic(RoomImMessageBean imMessageBean, ArrayList<RoomHostInfoBean> roomHostInfoBeansList) {

    }

    @Override
    public void refIsSelectXind() {

    }

    @Override
    public void alphaAndApollowPublicScreen(RoomImMessageBean imMessageBean) {

    }

    @Override
    public void cancelRoomSpanpkMsg(RoomImMessageBean imMessageBean) {

    }

    @Override
    public void fightTreasureJoin(RoomImMessageBean imBean) {

    }

    @Override
    public void fightTreasureSuccess(RoomImMessageBean imBean) {

    }

    @Override
    public void fightTreasureCreate(RoomImMessageBean imBean) {

    }

    /**
     * Escapes HTML-special characters so user text is shown literally when the surrounding string
     * goes through Html.fromHtml; for example "a<b" becomes "a&lt;b". Null stays null, and
     * concatenating that into a string yields the four letters "null".
     */
    private static String escapeHtml(String text) {
        return text == null ? null : TextUtils.htmlEncode(text);
    }

    private void showMes(RoomImMessageBean imMessageBean) {
        // Fills three placeholders in Msg: $name$ and $send_name$ with escaped names in grey,
        // $txt$ with escaped text in pink; each replace covers every occurrence. Msg must be
        // non-null.
        String content = imMessageBean.getMsg().replace("$name$", "<font color=#A2A9AE >" + escapeHtml(imMessageBean.getName()) + "</font>")
                .replace("$send_name$", "<font color=#A2A9AE >" + escapeHtml(imMessageBean.getSend_name()) + "</font>")
                .replace("$txt$", "<font color=#FF77E2 >" + escapeHtml(imMessageBean.getTxt()) + "</font>");
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomTextItem(content)));
        kongzhiChatRec();
    }

    /**
     * Chat-list row for system messages. When the message has a Uid, tapping it looks up that
     * user's seat in RoomManager's mic list, the last matching entry winning, and opens the action
     * dialog for it; with no seat found the tap does nothing.
     */
    public class RoomImSysItem implements IMultiItem {
        RoomImMessageBean ben;

        public RoomImSysItem(RoomImMessageBean ben) {
            this.ben = ben;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_room_chat_im_text_sys;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            TextView textView = (TextView) holder.findText(R.id.tv);
            if (!Util.isEmpty(ben.getT())) {
                textView.setText(Html.fromHtml(ben.getT()));
            }
            if (!Utlis.isEmp(ben.getUid())) {
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Utlis.isEmp(ben.getUid())) return;
                        AnonymousChatMicBean anonymousChatMicBean = null;
                        for (AnonymousChatMicBean anonymousChatMicBean1 : RoomManager.getInstance().getmRoomBean().getMic()) {
                            if (anonymousChatMicBean1.getUser_id().equals(ben.getUid()))
                                anonymousChatMicBean = anonymousChatMicBean1;
                        }
                        if (anonymousChatMicBean == null) return;
                        AnonymousActionDialog anonymousActionDialog = new AnonymousActionDialog(anonymousChatBean.getScene().getScene_id(), anonymousChatMicBean);
                        anonymousActionDialog.setParamsData("3", RoomManager.getInstance().getmRoomBean(), null);
                        anonymousActionDialog.show(getSupportFragmentManager());
                    }
                });
            } else {
                // Sets an empty listener so a recycled row no longer carries the click action of
                // an earlier message that had a Uid.
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
        }
    }

    /**
     * Chat-list row for user messages and gift lines: avatar, name, bubble, and either HTML text
     * or an expression image. Tapping the avatar opens the seat action dialog in the same way as
     * RoomImSysItem, and a long press copies T as stored, markup included, to the clipboard.
     */
    public class RoomImChatItem implements IMultiItem {
        private RoomImMessageBean ben;

        public RoomImChatItem(RoomImMessageBean ben) {
            this.ben = ben;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_room_chat_im_text_mess;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            ImageView imageView = (ImageView) holder.findImage(R.id.iv_us);
            ImageView levIm = (ImageView) holder.findImage(R.id.iv_v);
            TextView tvMess = (TextView) holder.findText(R.id.tv_mess);
            ImageView expressionHolder = (ImageView) holder.findImage(R.id.iv_ima);
            View rl_mess = (View) holder.find(R.id.rl_mess);
            GlideUtil.getInstance().loadCircleImage(getContext(), imageView, ben.getFimg());
            holder.setText(R.id.tv_name, ben.getFnn());
            ((NewAgeMoneyView) holder.find(R.id.amv)).setVisibility(View.GONE);
            // The level icon, like the money view, is hidden on every row of this screen.
            levIm.setVisibility(View.GONE);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnonymousChatMicBean anonymousChatMicBean = null;
                    for (AnonymousChatMicBean anonymousChatMicBean1 : RoomManager.getInstance().getmRoomBean().getMic()) {
                        if (anonymousChatMicBean1.getUser_id().equals(ben.getUid()))
                            anonymousChatMicBean = anonymousChatMicBean1;
                    }
                    if (anonymousChatMicBean == null) return;
                    AnonymousActionDialog anonymousActionDialog = new AnonymousActionDialog(anonymousChatBean.getScene().getScene_id(), anonymousChatMicBean);
                    anonymousActionDialog.setParamsData("3", RoomManager.getInstance().getmRoomBean(), null);
                    anonymousActionDialog.show(getSupportFragmentManager());

                }
            });
            tvMess.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    Utlis.copyToClipboard(ErBanApp.instance.getApplicationContext(), ben.getT());
                    // Returning false leaves the long press unconsumed.
                    return false;
                }
            });
            // The default bubble is restored before a custom nine-patch is loaded, so a recycled
            // row does not keep a previous message's bubble.
            rl_mess.setBackgroundResource(R.drawable.m);
            if (!Utlis.isEmp(ben.getBres())) GlideUtil.getInstance().loadDian9Tu(getContext(), rl_mess, ben.getBres());
            // A null T marks an expression message: the text is hidden and the image comes from
            // the expression whose id equals Eid, loaded from IMAGER_PATH_BIAOQ + "/" + image +
            // ".s"; if no id matches, nothing is loaded into the slot.
            if (ben.getT() == null) {
                tvMess.setVisibility(View.GONE);
                expressionHolder.setVisibility(View.VISIBLE);
                for (DownExprBean.ResBean res : ErBanApp.instance.allExprs.getRes()) {
                    String ida = res.getId() + "";
                    if (ida.equals(ben.getEid())) {
                        GlideUtil.getInstance().loadImage(getContext(), expressionHolder, ERBanConstant.IMAGER_PATH_BIAOQ + "/" + res.getImage() + ".s");
                    }
                }

            } else {
                expressionHolder.setVisibility(View.GONE);
                tvMess.setVisibility(View.VISIBLE);
                tvMess.setText(Html.fromHtml(ben.getT()));

            }
            // The five listed K codes get #E0FF5A text and every other code white; the colour is
            // set on each bind because rows are recycled.
            switch (ben.getK()) {
                case "20004":
                case "30114":
                case "20006":
                case "30115":
                case "20005":
                    tvMess.setTextColor(Color.parseColor("#E0FF5A"));
                    break;
                default:
                    tvMess.setTextColor(Color.parseColor("#FFFFFF"));
                    break;
            }
        }
    }

    /**
     * Row for the room reminder posted by showGongGao, rendered from HTML.
     */
    public class RoomKKsystemItem implements IMultiItem {
        private String content;

        public RoomKKsystemItem(String content) {
            this.content = content;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_anonymous_chat_system;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            TextView textView = (TextView) holder.findText(R.id.tv_con);
            textView.setText(Html.fromHtml(content));
        }
    }

    /**
     * General HTML text row used for joins, actions, power cards, exchange outcomes and removal
     * notices.
     */
    public class RoomTextItem implements IMultiItem {
        private String content;

        public RoomTextItem(String content) {
            this.content = content;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_room_text;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            TextView textView = (TextView) holder.findText(R.id.tv_con);
            textView.setText(Html.fromHtml(content));
        }
    }

    /**
     * Card for an exchange request with confirm and cancel buttons and a 15-second countdown. The
     * bean holds the card's state across rebinds: the constructor sets 15 seconds on it, onTick
     * writes the remaining seconds back, and Wel marks the card as settled. The agreed field
     * decides which result text onFinish shows.
     */
    class ExceItem implements IMultiItem {
        RoomImMessageBean bean;
        private boolean agreed;

        public ExceItem(RoomImMessageBean bean) {
            this.bean = bean;
            bean.setRemain_time_ori(15);
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_anony_exce;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            TextView tvCd = (TextView) holder.findText(R.id.tv_countdown);
            LinearLayout ll = (LinearLayout) holder.find(R.id.ll);
            TextView tvState = (TextView) holder.findText(R.id.tv_state);
            TextView tv = (TextView) holder.findText(R.id.tv);
            TextView tvConfirm = (TextView) holder.findText(R.id.tv_confirm);
            TextView tvCancel = (TextView) holder.findText(R.id.tv_cancel);
            // A settled card shows its state text; an open card shows the button row.
            if (bean.isWel()) {
                ll.setVisibility(View.GONE);
                tvState.setVisibility(View.VISIBLE);
            } else {
                ll.setVisibility(View.VISIBLE);
                tvState.setVisibility(View.GONE);
            }
            // Type "3" cards use the jj and tongyi labels with a white confirm button; other types
            // use room_dhrk and room_hy with a pink one.
            if (!"3".equals(bean.getType())) {
                tvCancel.setText(getString(R.string.room_dhrk));
                tvConfirm.setText(getString(R.string.room_hy));
                tvConfirm.setTextColor(getResources().getColor(R.color.color_FF77E2));
            } else {
                tvCancel.setText(getString(R.string.jj));
                tvConfirm.setText(getString(R.string.tongyi));
                tvConfirm.setTextColor(getResources().getColor(R.color.white));
            }
            // Type "3" wraps all of Msg in blue and then splits that span around the $name$
            // placeholder so the name is grey; other types replace $name$ in grey and $txt$ in
            // pink. Example for type "3": "$name$ asks" becomes <font color=#32C5FF ></font><font
            // color=#A2A9AE >Sam</font><font color=#32C5FF > asks</font>.
            String content = bean.getType().equals("3") ? "<font color=#32C5FF >" + bean.getMsg() + "</font>" : bean.getMsg().replace("$name$", "<font color=#A2A9AE >" + escapeHtml(bean.getName()) + "</font>").replace("$txt$", "<font color=#FF77E2 >" + escapeHtml(bean.getTxt()) + "</font>");
            content = bean.getType().equals("3") ? content.replace("$name$", "</font>" + "<font color=#A2A9AE >" + escapeHtml(bean.getName()) + "</font>" + "<font color=#32C5FF >") : content;
            tv.setText(Html.fromHtml(content));
            // A recycled holder may still run the previous card's timer; cancelling it keeps two
            // timers from writing to the same views.
            if (holder.countDownTimer != null) holder.countDownTimer.cancel();
            // Counts down from the bean's remaining seconds in one-second ticks; a card rebound
            // with 9 seconds left starts a 9000 ms timer. A card at 0, after confirm or cancel,
            // finishes at once on rebind, so onFinish shows the agreed or cancelled text again.
            holder.countDownTimer = new CountDownTimer(bean.getRemain_time_ori() * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division truncates, so 14999 ms left is stored and shown as 14.
                    bean.setRemain_time_ori((int) (millisUntilFinished / 1000));
                    tvCd.setText(getString(R.string.anony_countdown, bean.getRemain_time_ori()));
                }

                @Override
                public void onFinish() {
                    tvState.setText(getString(agreed ? R.string.yitongyi : R.string.have_cancel));
                    tvState.setVisibility(View.VISIBLE);
                    ll.setVisibility(View.GONE);
                    bean.setWel(true);
                }
            }.start();
            // View hash codes are identity-based, so each text view has one entry and a rebind
            // replaces that view's old timer in the map.
            countDownMap.put(holder.findText(R.id.tv).hashCode(), holder.countDownTimer);
            tvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirm sends the type, the other party's id (Send_user_id for type "3",
                    // User_id otherwise) and 1; only a successful call settles the card as agreed,
                    // zeroes its time and stops its timer. A failed call leaves the card open and
                    // counting.
                    exchangeConfirm(bean.getType(), !bean.getType().equals("3") ? bean.getUser_id() : bean.getSend_user_id(), 1, new CompleteListener() {
                        @Override
                        public void complete() {
                            bean.setRemain_time_ori(0);
                            agreed = true;
                            bean.setWel(true);
                            holder.countDownTimer.cancel();
                            tvState.setText(getString(R.string.yitongyi));
                            ll.setVisibility(View.GONE);
                            tvState.setVisibility(View.VISIBLE);
                        }
                    });
                }
            });
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel sends 2 for the same party; on success the timer stops and the time
                    // is zeroed, while Wel is set by onFinish when the zeroed card is next bound.
                    exchangeConfirm(bean.getType(), !bean.getType().equals("3") ? bean.getUser_id() : bean.getSend_user_id(), 2, new CompleteListener() {
                        @Override
                        public void complete() {
                            holder.countDownTimer.cancel();
                            bean.setRemain_time_ori(0);
                            tvState.setText(getString(R.string.have_cancel));
                            ll.setVisibility(View.GONE);
                            tvState.setVisibility(View.VISIBLE);
                        }
                    });
                }
            });

        }
    }

    /**
     * Row that builds its text from text_float pieces, each wrapped in a font tag of its own
     * colour, over an optional nine-patch background from Bg_img.
     */
    class VipInItem implements IMultiItem {
        RoomImMessageBean roomImMessageBean;

        public VipInItem(RoomImMessageBean roomImMessageBean) {
            this.roomImMessageBean = roomImMessageBean;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_room_vip_in_notice;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            LinearLayout mainBg = (LinearLayout) holder.find(R.id.ll);
            TextView content = (TextView) holder.findText(R.id.tv_content);
            if (!Utlis.isEmp(roomImMessageBean.getBg_img()))
                GlideUtil.getInstance().loadDian9Tu(getContext(), mainBg, roomImMessageBean.getBg_img());
            StringBuilder builder = new StringBuilder();
            for (IMbean.TextFloatBean textFloatBean : roomImMessageBean.getText_float()) {
                builder.append("<font color=");
                builder.append(textFloatBean.getColor());
                builder.append(" >");
                builder.append(textFloatBean.getWords());
                builder.append("</font>");
            }
            content.setText(Html.fromHtml(builder.toString()));
        }
    }

    /**
     * Cancels every timer recorded by ExceItem; the entries stay in the map. A null map, before
     * initView has run, makes this a no-op.
     */
    public void cancelAllTimers() {
        if (countDownMap == null) return;
        int size = countDownMap.size();
        for (int i = 0; i < size; i++) {
            int key = countDownMap.keyAt(i);
            CountDownTimer timer = countDownMap.get(key);
            if (timer != null) {
                timer.cancel();
            }
        }
    }

    /**
     * Empty spacer row appended by kongzhiChatRec before it auto-scrolls.
     */
    class NullItem implements IMultiItem {
        @Override
        public int getLayoutRes() {
            return R.layout.item_null;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {
        }
    }

    /**
     * Opens the gift dialog with RoomManager's current seat list and room id, using the same "3"
     * parameter as the seat items.
     */
    private void showGift() {
        AnonymousSendGiftDialog sendGiftDialog =
                new AnonymousSendGiftDialog(RoomManager.getInstance().getmRoomBean().getMic(), null, RoomManager.getInstance().getmRoomBean().getRoom_id(), "3", RoomManager.getInstance().getmRoomBean(), null);
        sendGiftDialog.show(getSupportFragmentManager());
    }

    /**
     * Plays the first queued chest message; the next one is played when its animation ends.
     */
    private void play() {
        // Only the head of the queue is handled per call. With animation on, the next call comes
        // from the chest view's end callback; with it off, 400 ms later through a Runnable posted
        // on ivBack. The recipients' chat lines are posted immediately, not when the animation
        // ends. An empty queue clears isHeatPlay so the next onReceveBaoXiang starts a new chain.
        Iterator<RoomImMessageBean> iterator = mHeartMess.iterator();
        if (iterator.hasNext()) {
            isHeatPlay = true;
            RoomImMessageBean roomImMessageBean = iterator.next();
            if (RoomManager.getInstance().isPlayAni) {
                BaoXiangView baoXiangView = new BaoXiangView(getContext());
                mContentView.addView(baoXiangView);
                baoXiangView.startAni(roomImMessageBean, new AniUtil.OnAniUtilLister() {
                    @Override
                    public void onAniEnd() {
                        // remove(Object) drops this message, the first equal entry in the queue,
                        // before the next one is taken.
                        mHeartMess.remove(roomImMessageBean);
                        mContentView.removeView(baoXiangView);
                        play();
                    }

                });
            } else {
                ivBack.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mHeartMess.remove(roomImMessageBean);
                        play();
                    }
                }, 400);
            }
            // One chat line per recipient, so a chest with two recipients adds two lines. The gift
            // is looked up per recipient by Gid and by whether Gt equals "2", and its name is
            // shown with Bn in 【】 brackets.
            for (RoomImMessageBean.TuBean tuBean : roomImMessageBean.getTu()) {
                RoomImMessageBean imMessageBean = new RoomImMessageBean();
                imMessageBean.setK(roomImMessageBean.getK());
                imMessageBean.setFid(roomImMessageBean.getFid());
                imMessageBean.setUid(roomImMessageBean.getFid());
                imMessageBean.setFnn(roomImMessageBean.getFnn());
                imMessageBean.setFimg(roomImMessageBean.getFimg());
                imMessageBean.setGid(roomImMessageBean.getGid());
                imMessageBean.setGc(roomImMessageBean.getGc());
                imMessageBean.setWc(roomImMessageBean.getWc());
                imMessageBean.setCc(roomImMessageBean.getCc());
                imMessageBean.setBt(roomImMessageBean.getFbt());
                imMessageBean.setSex(roomImMessageBean.getFsex());
                imMessageBean.setAt(roomImMessageBean.getAt());
                imMessageBean.setL(roomImMessageBean.getL());
                imMessageBean.setNov(roomImMessageBean.getNov());
                imMessageBean.setMedal(roomImMessageBean.getMedal());
                imMessageBean.setV(roomImMessageBean.getV());
                GiftListBean.ListBean listBean = ErBanApp.instance.getGiftInfo(tuBean.getGid(), tuBean.getGt().equals("2"));
                String content1 = String.format(getString(R.string.sslsdsglw), "<font color=#ffffff>" + escapeHtml(imMessageBean.getFnn()) + "</font>", "<font color=#ffffff>" + escapeHtml(tuBean.getNn()) + "</font>", listBean.getName() + "【" + tuBean.getBn() + "】", tuBean.getGc());
                if (UserManager.user_id.equals(tuBean.getId()))
                    content1 += ",<font color=#ffffff>" + String.format(getString(R.string.my_degree_up),getString(R.string.me_personal_homepage_mlz),tuBean.getC_incr()) + "</font>";
                if (UserManager.user_id.equals(imMessageBean.getFid()))
                    content1 += ",<font color=#ffffff>" + String.format(getString(R.string.my_degree_up),getString(R.string.me_personal_homepage_cfz),roomImMessageBean.getW_incr()) + "</font>";
                imMessageBean.setT(content1);
                refChatAdapter(imMessageBean);
            }
        } else {
            isHeatPlay = false;
        }
    }

    /**
     * Loads the scene's canned exchange messages into RoomManager.anonyMes; on failure the
     * previous value is kept.
     */
    private void getMes() {
        PublicApi.getAnonymousAction(anonymousChatBean.getScene().getScene_id(), new ResponseListener() {
            @Override
            public void success(Object o) {
                AnonymousInteractBean anonymousInteractBean = (AnonymousInteractBean) o;
                RoomManager.getInstance().anonyMes = anonymousInteractBean.getMessage();
            }

            @Override
            public void error(String error) {

            }
        });

    }

    /**
     * 交换
     */
    private void exchangeConfirm(String ope_type, String user_id, int confrim_type, CompleteListener listener) {
        // The listener runs only on success; errors are ignored, so callers see no change on
        // failure.
        PublicApi.getAnonymousExchangeConfrim(mRoomId, ope_type, user_id, confrim_type, new ResponseListener() {
            @Override
            public void success(Object o) {
                listener.complete();
            }

            @Override
            public void error(String error) {

            }
        });
    }

    /**
     * 退出房间
     *
     * @param responseListener
     */
    private void quite(ResponseListener responseListener) {
        // Only asks the server to leave mRoomId; each caller decides what happens after success,
        // most with RoomManager.leaveRoom(0).
        PublicApi.getAnonymousChatQuit(mRoomId, responseListener);
    }

    /**
     * 重新配比
     */
    private void mapping() {
        // Requests a new match in the same scene. On success it quits the current room, hands the
        // new bean to RoomManager.leaveAnonyRoom and starts LoadingActivity in a new task; a
        // failed quit stops there. A plain error shows a toast.
        PublicApi.getAnonymousMapping(anonymousChatBean.getScene().getScene_id(), new ResponseListener() {
            @Override
            public void success(Object o) {
                // This local shadows the field: the new match goes to leaveAnonyRoom, while the
                // field keeps the current room's data.
                AnonymousChatBean anonymousChatBean = (AnonymousChatBean) o;
                quite(new ResponseListener() {
                    @Override
                    public void success(Object o) {
                        RoomManager.getInstance().leaveAnonyRoom(anonymousChatBean);
                        Intent i = new Intent(AnonymousChatActivity.this.getContext(), LoadingActivity.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        AnonymousChatActivity.this.getContext().startActivity(i);
                    }

                    @Override
                    public void error(String error) {

                    }
                });
            }

            @Override
            public void error(String error) {
                toast(getString(R.string.room_ppsb));
            }

            @Override
            public void onCodeError(int errorCode, Object data) {
                super.onCodeError(errorCode);
                // Still in the previous room: quit it, then retry the matching
                if (errorCode == 100007) {
                    // The room to quit is taken from the error payload, not from mRoomId; after a
                    // successful quit, mapping runs again from the start.
                    PublicApi.getAnonymousChatQuit(((AnonymousChatBean) data).getRoom_id(), new ResponseListener() {
                        @Override
                        public void success(Object o) {
                            mapping();
                        }

                        @Override
                        public void error(String error) {

                        }
                    });
                }
            }


        });

    }


}

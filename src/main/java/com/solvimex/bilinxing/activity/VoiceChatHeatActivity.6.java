package com.solvimex.bilinxing.activity;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.ani.AniUtil;
import com.solvimex.bilinxing.ani.BaisAniPlayer;
import com.solvimex.bilinxing.ani.BaisAniUtil;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.bean.GiftListBean;
import com.solvimex.bilinxing.bean.InitBean;
import com.solvimex.bilinxing.bean.RoomBean;
import com.solvimex.bilinxing.bean.RoomHostInfoBean;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.bean.giftani.GiftGivingImgPackageBean;
import com.solvimex.bilinxing.business.room.cell.RoomTopCell;
import com.solvimex.bilinxing.business.room.items.RoomGonggaoItem;
import com.solvimex.bilinxing.business.room.items.RoomImChatItem;
import com.solvimex.bilinxing.business.room.items.RoomImSysItem;
import com.solvimex.bilinxing.business.room.items.RoomNullItem;
import com.solvimex.bilinxing.business.room.items.RoomRemindItem;
import com.solvimex.bilinxing.listener.CompleteListener;
import com.solvimex.bilinxing.manager.BuryingPointManager;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.manager.room.RoomImMessageBean;
import com.solvimex.bilinxing.manager.room.RoomManager;
import com.solvimex.bilinxing.manager.room.RoomManagerListener;
import com.solvimex.bilinxing.util.Utlis;
import com.solvimex.bilinxing.widget.BaoXiangView;
import com.solvimex.bilinxing.widget.BaseSystemTitleDialog;
import com.solvimex.bilinxing.widget.ChatUserHeadHeatItemView;
import com.solvimex.bilinxing.widget.PKView;
import com.solvimex.bilinxing.widget.RoomXingDongSelectPopWin;
import com.solvimex.bilinxing.widget.UserHeadImageView;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * Room screen driven by RoomManagerListener callbacks. Every chat-bound callback appends through
 * RoomManager.addMess, hands the returned list to messa_adapter, then calls kongzhiChatRec so the
 * scroll position is re-evaluated.
 */
public class VoiceChatHeatActivity extends MyActivity implements RoomManagerListener {
    @BindView(R.id.srv_image)
    RecyclerView srvImage;
    @BindView(R.id.iv_host)
    ImageView ivHost;
    @BindView(R.id.fl)
    FrameLayout fl;
    @BindView(R.id.rl_main)
    RelativeLayout rl_main;
    @BindView(R.id.iv_new_mess)
    ImageView ivNewMess;
    @BindView(R.id.pk_view)
    PKView mPkview;

    private LinearLayoutManager linearLayoutManager;
    private SwiRcyAdapter messa_adapter;//消息区适配器
    /**
     * FIFO queue of treasure messages whose bid is not "2". The head entry stays in the list while
     * it plays and is removed only when its animation ends or its 400 ms delay fires.
     */
    ArrayList<RoomImMessageBean> commonTreasureList = new ArrayList<>();
    private boolean isShowZhuanpan;

    @BindView(R.id.iv_xd_d_fix)
    ImageView iv_xd_d_fix;
    @BindView(R.id.tv_heart_go_fix)
    TextView tvHeartGoFix;

    UserHeadImageView ivZc;
    private List<ChatUserHeadHeatItemView> userHeadItemViews;
    private String mRoomId;
    private RoomTopCell cellRoomTop;
    private CompleteListener completeListener;
    /**
     * One player instance is shared by every playAni call in this screen.
     */
    private BaisAniPlayer player = new BaisAniPlayer();

    /**
     * True while play() has a queued entry in flight. It stops onReceveBaoXiang from starting a
     * second concurrent playback chain.
     */
    boolean isTreasurePlay = false;

    /**
     * Replaces any earlier listener on tvHeartGoFix. The type passed here decides which confirm
     * action the dialog runs.
     */
    private void setHeartClick(int type) {

        tvHeartGoFix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the user in the host seat gets a response. For anyone else the click does
                // nothing.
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
                                    // is_Xd_Pub is read right after the publish request is sent,
                                    // before its response arrives.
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
                            // Type 2 returns before show(), so only the popup appears and the
                            // dialog is never displayed.
                            return;
                    }

                    baseSystemTitleDialog.show(getSupportFragmentManager());
                }
            }
        });
    }


    @Override
    public void onSystemMessage(RoomImMessageBean roomImMessageBean) {
        // Shows the system line only when tid is empty or equals the current user id.
        if (Utlis.isEmp(roomImMessageBean.getTid()) || roomImMessageBean.getTid().equals(UserManager.user_id)) {
            messa_adapter.setData(RoomManager.getInstance().addMess(new RoomImSysItem(roomImMessageBean, completeListener)));
            kongzhiChatRec();
        }
    }

    @Override
    public void receveGift(RoomImMessageBean roomImMessageBean, List<RoomImMessageBean.TuBean> tuBeans) {
        // "20004" is always handled. "20006" is handled only when bid is "2". "2".equals keeps a
        // null bid from throwing.
        if (("2".equals(roomImMessageBean.getBid()) && roomImMessageBean.getK().equals("20006")) || roomImMessageBean.getK().equals("20004")) {
            dealWithGiftList(roomImMessageBean);
        }
    }

    @Override
    public void showPlayAni(RoomImMessageBean roomImMessageBean) {
        // getAt() is parsed as an integer, so a non-numeric value throws NumberFormatException.
        // Only values above 1 play. For example, "2" plays and "1" does not.
        if (new Integer(roomImMessageBean.getAt()) > 1) {
            if (roomImMessageBean.getK().equals("20004")) {
                // A "20004" with is_box "1" plays nothing here.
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
        // Objects.equals keeps a null uid from throwing. Only the current user's own messages are
        // reported.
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
        // If the cached remind text is empty, init is fetched again and the global initBean is
        // replaced before the remind and notice items are appended. If that request fails, neither
        // item is added.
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
            // The remind item is always added before RoomGonggaoItem.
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
        // The bound views can be null here, and this method is also invoked through the listener
        // interface.
        if (srvImage == null) return;
        // Auto-scrolls only when the last visible item is within the final 4. For example, with 20
        // items a last visible position of 16 or more scrolls to the end. Otherwise ivNewMess is
        // shown and the position is kept.
        if (linearLayoutManager.findLastVisibleItemPosition() >= linearLayoutManager.getItemCount() - 4) {
            // A RoomNullItem is appended before scrolling, so the item at getItemCount() - 1 is
            // that new item.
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
        mPkview.setVisibility(View.GONE);
        ImageView pk_ani = new ImageView(getContext());
        // The view is added first so that getLayoutParams() returns the RelativeLayout params
        // generated by addView. It is then removed and added again with the edited params.
        rl_main.addView(pk_ani);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) pk_ani.getLayoutParams();
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        ((RelativeLayout) (pk_ani.getParent())).removeView(pk_ani);
        rl_main.addView(pk_ani, layoutParams);
        pk_ani.setImageResource(R.drawable.ani_pk);
        AnimationDrawable ad = (AnimationDrawable) pk_ani.getDrawable();
        // One-shot playback matches the 1400 ms delay below, after which the view is removed and
        // mPkview is shown again.
        ad.setOneShot(true);       //是否只动画播放一次为true
        ad.start();
        rl_main.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The delayed task can run after the views are unbound, so rl_main is checked
                // first.
                if (rl_main != null) {
                    rl_main.removeView(pk_ani);
                    mPkview.setVisibility(View.VISIBLE);
                }
            }
        }, 1400);
    }

    /**
     * 是否开启转盘显示
     *
     * @param show_or_hide
     */

    @Override
    public void showZp(boolean show_or_hide) {
        // true reads turntable_opened from the room bean, where 1 means shown. false reads
        // RoomManager.is_show_zp. Either way, isShowZhuanpan is set before handleBannerOtherData
        // runs.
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

            // The entry is queued first, so play() sees it. A new chain starts only when none is
            // in flight.
            commonTreasureList.add(bean);
            if (!isTreasurePlay) {
                play();
            }
        }
    }

    /**
     * Plays the head of commonTreasureList, then calls itself from the end callback, so entries
     * run one at a time in arrival order. An empty list resets isTreasurePlay to false, which ends
     * the chain.
     */
    private void play() {
        Iterator<RoomImMessageBean> iterator = commonTreasureList.iterator();
        if (iterator.hasNext()) {
            isTreasurePlay = true;
            final RoomImMessageBean next = iterator.next();
            if (RoomManager.getInstance().isPlayAni) {//宝箱动画
                final BaoXiangView baoXiangView = new BaoXiangView(getContext());
                // The view is added before startAni and removed in onAniEnd, so each queued entry
                // owns exactly one BaoXiangView for the length of its animation.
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
                // Without animation the entry is still held for 400 ms before the next one starts,
                // which spaces out the chat lines each entry produces.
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


            // Chat lines are posted as soon as an entry starts playing, not when its animation
            // ends. Each element of getTu() yields one line.
            List<RoomImMessageBean.TuBean> list = next.getTu();
            for (RoomImMessageBean.TuBean tuBean : list) {
                String gn = "<font color=#ffffff>";
                String gc = "<font color=#ffffff>";
                String fn = "<font color=#ffffff>";
                String fc = "<font color=#ffffff>";
                RoomImMessageBean newBean = new RoomImMessageBean();
                newBean.setK(next.getK());
                newBean.setFid(next.getFid());
                // uid is set from fid so that refChatAdapter reports its analytics event when the
                // current user is the sender.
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
                if (playGift.equals(tuBean.getIs_player_an())) {
                    // Integer.parseInt("1") is 1, the same playAni type showPlayAni uses for
                    // "20004" and "20006".
                    BaisAniUtil.getInstance().playAni(this, Integer.parseInt(playGift), tuBean.getGid(), "", fl, player);
                }

                // gt "2" selects the isLian variant of the gift lookup.
                boolean isLian = tuBean.getGt().equals("2");
                GiftListBean.ListBean giftBean = ErBanApp.instance.getGiftInfo(tuBean.getGid(), isLian);
                String con = String.format(getString(R.string.sslsdsglw), fn + newBean.getFnn() + "</font>", gn + tuBean.getNn() + "</font>", giftBean.getName() + "【" + tuBean.getBn() + "】", tuBean.getGc());
                String incr = "";
                // If the current user is both recipient and sender, both suffixes end up on con.
                // The first uses += and the second reassigns incr, but each is appended to con
                // separately.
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
        final List<RoomImMessageBean.TuBean> tuBeans = roomImMessageBean.getTu();
        List<GiftGivingImgPackageBean> rootView = new ArrayList<>();
        List<String> headLayoutHaveUserIdData = new ArrayList<>();
        RoomBean mRoomBean = RoomManager.getInstance().getmRoomBean();
        RoomHostInfoBean hostInfoBean = RoomManager.getInstance().getRoomHostInfoBean();

        if (mRoomBean != null) {
            UserBean hostUser = mRoomBean.getHost();
            if (hostUser != null) {

                for (int index = 0; index < tuBeans.size(); index++) {
                    // The room bean's host only gets a type "4" entry when they are a recipient,
                    // are not in the host seat, and are not on any mic seat. In that case the
                    // entry points at ivHost through a new UserHeadImageView.
                    if (tuBeans.get(index).getId().equals(hostUser.getUser_id())) {
                        for (int index1 = 0; index1 < userHeadItemViews.size(); index1++) {
                            RoomHostInfoBean HostInfo = userHeadItemViews.get(index1).HostInfoBeans;
                            if (HostInfo != null && HostInfo.getUser() != null) {
                                // This list is refilled each time the host matches, so ids may
                                // repeat. Only contains() is used on it.
                                headLayoutHaveUserIdData.add(HostInfo.getUser().getUser_id());
                            }
                        }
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
                // Empty mic seats have no HostInfoBeans or no user and are skipped.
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


}

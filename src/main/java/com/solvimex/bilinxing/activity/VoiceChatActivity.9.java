package com.solvimex.bilinxing.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import com.solvimex.bilinxing.Constant;
import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.ani.AniUtil;
import com.solvimex.bilinxing.ani.BaisAniPlayer;
import com.solvimex.bilinxing.ani.BaisAniUtil;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.bean.GiftListBean;
import com.solvimex.bilinxing.bean.RoomBean;
import com.solvimex.bilinxing.bean.RoomHostInfoBean;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.bean.giftani.GiftGivingImgPackageBean;
import com.solvimex.bilinxing.bean.giftani.GiftGivingPackageBean;
import com.solvimex.bilinxing.business.room.cell.RoomTopCell;
import com.solvimex.bilinxing.business.room.items.StarMesItem;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.manager.room.RoomImMessageBean;
import com.solvimex.bilinxing.manager.room.RoomManager;
import com.solvimex.bilinxing.manager.room.RoomManagerListener;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.Utlis;
import com.solvimex.bilinxing.widget.BaoXiangView;
import com.solvimex.bilinxing.widget.ChatUserHeadItemView;
import com.solvimex.bilinxing.widget.LuckyBagView;
import com.solvimex.bilinxing.widget.RoomGiftGivingView;
import com.solvimex.bilinxing.widget.UserHeadImageView;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import java.util.ArrayList;
import java.util.List;

public class VoiceChatActivity extends MyActivity implements RoomManagerListener {
    @BindView(R.id.fl)
    FrameLayout fl;
    private UserHeadImageView ivZc;
    private RoomTopCell cellRoomTop;
    private SwiRcyAdapter messa_adapter;
    /**
     * Type-2 treasure messages that arrived while an SVGA was playing. Index 0 is played next.
     */
    private List<RoomImMessageBean> treasureStar = new ArrayList<>();

    /**
     * 动画播放器
     */
    private BaisAniPlayer player = new BaisAniPlayer();

    /**
     * 麦上用户头像列表
     */
    private List<ChatUserHeadItemView> userHeadItemViews;
    ImageView ivHost;

    /**
     * Set once an SVGA starts and cleared in its onFinished.
     */
    boolean isHeatPlay = false;

    /**
     * A null name passes through as null. Nicknames are escaped so a < or & in them shows as text
     * instead of being parsed inside the surrounding font tags.
     */
    private static String htmlText(String s) {
        return s == null ? null : TextUtils.htmlEncode(s);
    }

    private void showMesGift(RoomImMessageBean bean) {
        List<GiftListBean.ListBean> list = ErBanApp.instance.getGiftListbean(bean.getK().equals("20004")).getList();
        String gf = "";
        for (GiftListBean.ListBean listBean : list) {
            // gift_id is turned into a string to compare with gid. If several entries match, the
            // last one wins. With no match, gf stays empty and the line shows no gift name.
            if (("" + listBean.getGift_id()).equals(bean.getGid())) {
                if (Utlis.isEmp(bean.getFlag())) {
                    gf = listBean.getName();
                } else
                    gf = listBean.getName() +
                            "(" + bean.getFlag() + ")";
            }
        }
        // Integer.parseInt throws NumberFormatException on a null or non-numeric at. Messages with
        // at below 2 add nothing to the chat.
        if (Integer.parseInt(bean.getAt()) >= 2) {
            String t = String.format(getString(R.string.sslsdsglw),
                    "<font color=#ffffff>" + htmlText(bean.getFnn()) + "</font>",
                    "<font color=#ffffff>" + htmlText(bean.getTu().get(0).getNn()) + "</font>",
                    gf, bean.getGc());
            if (bean.getGift_goods() != null) {
                t = t + "," + htmlText(bean.getFnn()) + "<font color=#ffffff>"
                        + getString(R.string.str_huode)
                        + "</font>" + bean.getGift_goods().getSend_data().getGoods_name();
                t = t + "," + htmlText(bean.getTu().get(0).getNn()) + "<font color=#ffffff>"
                        + getString(R.string.str_huode) + "</font>"
                        + bean.getGift_goods().getRecv_data().getGoods_name();
            }
            // Both notes can apply when the current user is both sender and receiver.
            if (UserManager.user_id.equals(bean.getTu().get(0).getId())) {
                t += ",<font color=#ffffff>" + String.format(getString(R.string.my_degree_up), getString(R.string.me_personal_homepage_mlz), bean.getTu().get(0).getC_incr()) + "</font>";
            }
            if (UserManager.user_id.equals(bean.getFid())) {
                t += ",<font color=#ffffff>" + String.format(getString(R.string.my_degree_up), getString(R.string.me_personal_homepage_cfz), bean.getW_incr()) + "</font>";
            }
            bean.setT(t);
            refChatAdapter(bean);
        }
    }

    private void showMesTreasure(RoomImMessageBean bean) {
        GiftListBean.ListBean giftInfo = ErBanApp.instance.getGiftInfo(bean.getTu().get(0).getGid(), bean.getTu().get(0).getGt().equals("2"));

        String to = "";
        String location = "";
        // A receiver who is the current user takes precedence over a sender who is the current
        // user. Both get the same location text, but different value labels.
        if (UserManager.user_id.equals(bean.getTu().get(0).getId())) {
            to = getString(R.string.me_personal_homepage_mlz);
            location = "<font color=#ffffff>" + getString(R.string.wd) + "</font>";
        } else if (UserManager.user_id.equals(bean.getFid())) {
            to = getString(R.string.me_personal_homepage_cfz);
            location = "<font color=#ffffff>" + getString(R.string.wd) + "</font>";
        }else {
            to = getString(R.string.room_xdz);
            location = "<font color=#FD27E7>" + htmlText(bean.getTu().get(0).getNn()) + "</font>";
        }

        String s = String.format(getString(R.string.sslsdsglw_b),
                "<font color=#B3D8FD>" + htmlText(bean.getFnn()) + "</font>",//sslsdsglw_b
                "<font color=#B3D8FD>" + htmlText(bean.getTu().get(0).getNn()) + "</font>",
                "<font color=#E0FF5A>" + giftInfo.getName() + "【" + bean.getTu().get(0).getBn() + "】" + "</font>",
                bean.getGc(),
                location,
                "<font color=#ffffff>" + to,
                bean.getH_rate() + "</font>");
        bean.setT(s);
        messa_adapter.setData(RoomManager.getInstance().addMess(new StarMesItem(s)));
        kongzhiChatRec();
    }

    /**
     * Plays one SVGA at a time. While isHeatPlay is set, new messages wait in treasureStar and are
     * played oldest first from onFinished.
     */
    private void playTreasureType2(RoomImMessageBean data) {
        if (!isHeatPlay) {
            SVGAParser.Companion.shareParser().decodeFromAssets("svga/xingzai.svga", new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    SVGAImageView ivSvgaTreasure = new SVGAImageView(getContext());
                    ivSvgaTreasure.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    ivSvgaTreasure.setBackgroundColor(Color.TRANSPARENT);
                    // One loop, so onFinished fires exactly once per item and drives the queue.
                    ivSvgaTreasure.setLoops(1);
                    ivSvgaTreasure.setCallback(new SVGACallback() {
                        @Override
                        public void onPause() {

                        }

                        @Override
                        public void onFinished() {
                            // Order matters: the view is removed and isHeatPlay cleared before the
                            // next queued item starts, otherwise that item would just be queued
                            // again. The next item is started before dealWithGiftList runs for the
                            // one that finished.
                            mContentView.removeView(ivSvgaTreasure);
                            isHeatPlay = false;
                            if (treasureStar.size() > 0) {
                                playTreasureType2(treasureStar.get(0));
                                treasureStar.remove(0);
                            }
                            dealWithGiftList(data);
                        }

                        @Override
                        public void onRepeat() {

                        }

                        @Override
                        public void onStep(int frame, double percentage) {

                        }
                    });
                    // Layout params exist only after addView. The cast needs mContentView to
                    // produce FrameLayout params.
                    mContentView.addView(ivSvgaTreasure);
                    ViewGroup.LayoutParams layoutParams = ivSvgaTreasure.getLayoutParams();
                    FrameLayout.LayoutParams fl = (FrameLayout.LayoutParams) layoutParams;
                    fl.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                    fl.width =getResources().getDimensionPixelOffset(R.dimen.qb_px_360);
                    fl.height =getResources().getDimensionPixelOffset(R.dimen.qb_px_360);

                    ivSvgaTreasure.setImageDrawable(new SVGADrawable(videoItem));
                    ivSvgaTreasure.startAnimation();
                    isHeatPlay = true;
                }

                @Override
                public void onError() {

                }
            });
        } else {
            treasureStar.add(data);
        }
    }
    /**
     * commonTreasureList is the pending treasure queue. Its head is the item currently showing,
     * and it is removed only after that item's animation or delay ends.
     */
    boolean isTreasurePlay = false;
    ArrayList<RoomImMessageBean> commonTreasureList = new ArrayList<>();

    /**
     * Plays the head of commonTreasureList, then removes it and calls itself again after the
     * animation ends, or after 400 ms when room animations are off. The chat lines for an item are
     * added when it starts, not when it finishes.
     */
    private void play() {
        boolean having = false;//是否还剩宝箱
        for (RoomImMessageBean bean : commonTreasureList) {
            having = true;
            final RoomImMessageBean bean1 = bean;
            isTreasurePlay = true;
            if (RoomManager.getInstance().isPlayAni) {
                BaoXiangView baoXiangView = new BaoXiangView(getContext());
                mContentView.addView(baoXiangView);
                baoXiangView.startAni(bean, new AniUtil.OnAniUtilLister() {
                    @Override
                    public void onAniEnd() {
                        commonTreasureList.remove(bean1);
                        mContentView.removeView(baoXiangView);
                        play();
                    }
                });
                baoXiangView.setOnSendBaoXiangListener(new BaoXiangView.OnSendBaoXiangListener() {
                    @Override
                    public void callback(RoomImMessageBean bean) {
                        giftGiveLuckyBag(bean);
                    }
                });
            } else {
                if (mHandler == null) return;
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        commonTreasureList.remove(bean1);
                        play();
                    }
                }, 400);
            }
            for (RoomImMessageBean.TuBean tuBean : bean.getTu()) {
                RoomImMessageBean bean2 = new RoomImMessageBean();
                bean2.setK(bean.getK());
                bean2.setFid(bean.getFid());
                // The chat line is attributed to the sender, so uid takes the sender id. The
                // sender's bt and sex fill bt and sex below.
                bean2.setUid(bean.getFid());
                bean2.setFnn(bean.getFnn());
                bean2.setFimg(bean.getFimg());
                bean2.setGid(bean.getGid());
                bean2.setGc(bean.getGc());
                bean2.setWc(bean.getWc());
                bean2.setCc(bean.getCc());
                bean2.setBt(bean.getFbt());
                bean2.setSex(bean.getFsex());
                bean2.setAt(bean.getAt());
                bean2.setL(bean.getL());
                bean2.setNov(bean.getNov());
                bean2.setMedal(bean.getMedal());
                bean2.setV(bean.getV());
                bean2.setTaillight(bean.getTaillight());
                // The gift animation plays per recipient, only when that recipient's flag is "1".
                // All of them go into fl through the shared player.
                if ("1".equals(tuBean.getIs_player_an())) {
                    BaisAniUtil.getInstance().playAni(this, 1, tuBean.getGid(), "", fl, player);
                }
                // gt "2" decides which gift table getGiftInfo searches. Gift id, count and bn come
                // from the recipient, while w_incr comes from the parent message.
                GiftListBean.ListBean giftInfo = ErBanApp.instance.getGiftInfo(tuBean.getGid(), tuBean.getGt().equals("2"));
                bean2.setT(String.format(getString(R.string.sslsdsglw),
                        "<font color=#ffffff>" + htmlText(bean2.getFnn()) + "</font>",
                        "<font color=#ffffff>" + htmlText(tuBean.getNn()) + "</font>",
                        giftInfo.getName() + "【" + tuBean.getBn() + "】",
                        tuBean.getGc()) +
                        (UserManager.user_id.equals(tuBean.getId()) ? ",<font color=#ffffff>" + String.format(getString(R.string.my_degree_up),
                                getString(R.string.me_personal_homepage_mlz), tuBean.getC_incr()) + "</font>" : "") +
                        (UserManager.user_id.equals(bean2.getFid()) ? ",<font color=#ffffff>" + String.format(getString(R.string.my_degree_up),
                                getString(R.string.me_personal_homepage_cfz), bean.getW_incr()) + "</font>" : "")
                );
                refChatAdapter(bean2);
            }
            // Only the head of the queue is handled per call, so this return always ends the loop
            // after one item; removal happens later in a callback, not during iteration, so the
            // for-each never sees the list change under it.
            return;
        }
        // Reaching this point means the loop body never ran, so having is always false here and
        // the flag is cleared only once the queue is empty.
        if (!having) {//没有了就修改标记
            isTreasurePlay = false;
        }

    }

    /**
     * commonLuckyBagList follows the same rule as commonTreasureList. Its head stays in the list
     * while shown.
     */
    boolean isLuckyBagPlay = false;
    ArrayList<RoomImMessageBean> commonLuckyBagList = new ArrayList<>();

    /**
     * Same queue rules as play(). The 400 ms retry is posted on the room top cell's view instead
     * of mHandler, and no per-recipient animation or taillight is set.
     */
    private void playLuckyBag() {
        boolean having = false;//是否还剩锦囊
        for (RoomImMessageBean bean : commonLuckyBagList) {
            having = true;
            final RoomImMessageBean bean1 = bean;
            isLuckyBagPlay = true;
            if (RoomManager.getInstance().isPlayAni) {
                LuckyBagView luckyBagView = new LuckyBagView(getContext());
                mContentView.addView(luckyBagView);
                luckyBagView.startAni(bean, new AniUtil.OnAniUtilLister() {
                    @Override
                    public void onAniEnd() {
                        commonLuckyBagList.remove(bean1);
                        mContentView.removeView(luckyBagView);
                        playLuckyBag();
                    }
                });
                luckyBagView.setOnSendLuckyBagListener(new LuckyBagView.OnSendLuckyBagListener() {
                    @Override
                    public void callback(RoomImMessageBean bean) {
                        giftGiveLuckyBag(bean);
                    }
                });
            } else {
                // When getRoomLiangBiao() returns null, nothing is scheduled and the item stays at
                // the head of the list.
                if(cellRoomTop.getRoomLiangBiao()!=null) {
                    cellRoomTop.getRoomLiangBiao().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            commonLuckyBagList.remove(bean1);
                            playLuckyBag();
                        }
                    }, 400);
                }
            }
            for (RoomImMessageBean.TuBean tuBean : bean.getTu()) {
                RoomImMessageBean bean2 = new RoomImMessageBean();
                bean2.setK(bean.getK());
                bean2.setFid(bean.getFid());
                bean2.setUid(bean.getFid());
                bean2.setFnn(bean.getFnn());
                bean2.setFimg(bean.getFimg());
                bean2.setGid(bean.getGid());
                bean2.setGc(bean.getGc());
                bean2.setWc(bean.getWc());
                bean2.setCc(bean.getCc());
                bean2.setBt(bean.getFbt());
                bean2.setSex(bean.getFsex());
                bean2.setAt(bean.getAt());
                bean2.setL(bean.getL());
                bean2.setNov(bean.getNov());
                bean2.setMedal(bean.getMedal());
                bean2.setV(bean.getV());
                GiftListBean.ListBean giftInfo = ErBanApp.instance.getGiftInfo(tuBean.getGid(), tuBean.getGt().equals("2"));
                bean2.setT(String.format(getString(R.string.sslsdsglw),
                        "<font color=#ffffff>" + htmlText(bean2.getFnn()) + "</font>",
                        "<font color=#ffffff>" + htmlText(tuBean.getNn()) + "</font>",
                        giftInfo.getName() + "【" + tuBean.getBn() + "】",
                        tuBean.getGc()) +
                        (UserManager.user_id.equals(tuBean.getId()) ? ",<font color=#ffffff>" + String.format(getString(R.string.my_degree_up),
                                getString(R.string.me_personal_homepage_mlz), tuBean.getC_incr()) + "</font>" : "") +
                        (UserManager.user_id.equals(bean2.getFid()) ? ",<font color=#ffffff>" + String.format(getString(R.string.my_degree_up),
                                getString(R.string.me_personal_homepage_cfz), bean.getW_incr()) + "</font>" : "")
                );
                refChatAdapter(bean2);
            }
            return;
        }
        if (!having) {//没有了就修改标记
            isLuckyBagPlay = false;
        }
    }

    /**
     * Builds one animation target per recipient who is the host (type "4"), the user in
     * roomHostInfoBean (type "1") or a mic user (type "2"). A recipient listed twice in tu yields
     * two targets.
     */
    private void giftGiveLuckyBag(RoomImMessageBean bean) {
        List<RoomImMessageBean.TuBean> tu = bean.getTu();
        List<GiftGivingImgPackageBean> viewForLuckyBags = new ArrayList<>();
        ArrayList<String> mics_user_arr = new ArrayList<>();
        //送锦囊给了谁  房主
        RoomBean mRoomBean = RoomManager.getInstance().getmRoomBean();
        RoomHostInfoBean roomHostInfoBean = RoomManager.getInstance().getRoomHostInfoBean();

        if (mRoomBean != null) {
            UserBean host = mRoomBean.getHost();
            if (host != null) {
                for (int i = 0; i < tu.size(); i++) {
                    if (tu.get(i).getId().equals(host.getUser_id())) {
                        // The mic id list is refilled on every host match, so ids can repeat. Only
                        // contains() reads it, so repeats do no harm.
                        for (int i1 = 0; i1 < userHeadItemViews.size(); i1++) {
                            RoomHostInfoBean HostInfoBeans = userHeadItemViews.get(i1).HostInfoBeans;
                            if (HostInfoBeans != null && HostInfoBeans.getUser() != null) {
                                mics_user_arr.add(HostInfoBeans.getUser().getUser_id());
                            }
                        }
                        boolean contains = mics_user_arr.contains(host.getUser_id());
                        if (roomHostInfoBean.getUser() == null) {
                            // The host is skipped here when already on a mic, because the mic loop
                            // below adds them as type "2".
                            if (contains) continue;
                        } else {
                            // The host is also skipped when they are the roomHostInfoBean user,
                            // who is added as type "1" below.
                            if (host.getUser_id().equals(roomHostInfoBean.getUser().getUser_id())
                                    || contains) {
                                continue;
                            }
                        }
                        GiftGivingImgPackageBean giftGivingImgPackageBean = new GiftGivingImgPackageBean();
                        giftGivingImgPackageBean.setType("4");
                        giftGivingImgPackageBean.setUser_id(host.getUser_id());
                        // ivHost is wrapped in a fresh UserHeadImageView so the host fits the same
                        // package shape. The wrapper is not added to any layout here.
                        UserHeadImageView userHeadImageView = new UserHeadImageView(getContext());
                        userHeadImageView.setUser_imag(ivHost);
                        giftGivingImgPackageBean.setUserHeadImageView(userHeadImageView);
                        viewForLuckyBags.add(giftGivingImgPackageBean);
                    }
                }
            }
        }


        RoomHostInfoBean roomHostInfoBean1 = RoomManager.getInstance().getRoomHostInfoBean();
        if (roomHostInfoBean1 != null && roomHostInfoBean1.getUser() != null) {
            UserBean user2 = roomHostInfoBean1.getUser();
            for (int i = 0; i < tu.size(); i++) {
                if (tu.get(i).getId().equals(user2.getUser_id())) {
                    GiftGivingImgPackageBean giftGivingImgPackageBean = new GiftGivingImgPackageBean();
                    giftGivingImgPackageBean.setType("1");
                    giftGivingImgPackageBean.setUser_id(user2.getUser_id());
                    giftGivingImgPackageBean.setUserHeadImageView(ivZc);
                    viewForLuckyBags.add(giftGivingImgPackageBean);
                }
            }
        }
        //麦上用户
        for (int i = 0; i < userHeadItemViews.size(); i++) {
            ChatUserHeadItemView userHeadItemView = userHeadItemViews.get(i);
            RoomHostInfoBean HostInfoBeans = userHeadItemView.HostInfoBeans;
            for (int i1 = 0; i1 < tu.size(); i1++) {
                RoomImMessageBean.TuBean tuBean = tu.get(i1);
                if (HostInfoBeans != null && HostInfoBeans.getUser() != null && tuBean.getId().equals(HostInfoBeans.getUser().getUser_id())) {
                    GiftGivingImgPackageBean giftGivingImgPackageBean = new GiftGivingImgPackageBean();
                    giftGivingImgPackageBean.setType("2");
                    giftGivingImgPackageBean.setUser_id(HostInfoBeans.getUser().getUser_id());
                    giftGivingImgPackageBean.setUserHeadImageView(userHeadItemView.headImageView);
                    viewForLuckyBags.add(giftGivingImgPackageBean);
                }
            }

        }
        rootAddViewForLuckyBag(tu, viewForLuckyBags);

    }

    /**
     * Makes one 400x400 gift view per target, centered on that target's head, then starts the
     * flight animation picked by bags.getType().
     */
    private void rootAddView(RoomImMessageBean data,
                             List<GiftGivingImgPackageBean> giftGivingImgPackageBeans, GiftGivingPackageBean bags) {
        List<View> viewForRoomUidList = new ArrayList<>();
        if (giftGivingImgPackageBeans != null && giftGivingImgPackageBeans.size() > 0) {
            for (int i = 0; i < giftGivingImgPackageBeans.size(); i++) {
                String type = giftGivingImgPackageBeans.get(i).getType();
                ImageView userHeadImageView = giftGivingImgPackageBeans.get(i).getUserHeadImageView().getUser_imag();
                int[] locs = new int[2];
                // Screen coordinates are used directly as positions inside mContentView. This
                // matches only when mContentView starts at the screen's top-left.
                userHeadImageView.getLocationOnScreen(locs);
                int x = locs[0];
                int y = locs[1];
                RoomGiftGivingView roomGiftGivingView = new RoomGiftGivingView(this);

                // Here both k "20004" and "20006" select the alternate list, while showMesGift
                // checks only "20004".
                List<GiftListBean.ListBean> list = ErBanApp.instance.getGiftListbean(data.getK().equals("20004") || data.getK().equals("20006")).getList();
                for (GiftListBean.ListBean bean : list) {
                    if (data != null && bean != null) {
                        String gid = data.getGid();
                        String gid1 = "" + bean.getGift_id();
                        if (!Utlis.isEmp(gid) && !Utlis.isEmp(gid1) && gid.equals(gid1))
                            GlideUtil.getInstance().loadImage(roomGiftGivingView.getContext(), roomGiftGivingView, bean.getImage());
                    }
                }
                FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

                layoutParams1.width = 400;
                layoutParams1.height = 400;
                if (type.equals("1")) {
                    // Half the head size recenters on the head, and 200 is half the 400 px view.
                    // Example: a head at x=100, 80 wide, gives 100 + 40 - 200 = -60.
                    roomGiftGivingView.setX(x + Constant.WIDTH_ZCHEADWIDTH / 2 - 200);
                    roomGiftGivingView.setY(y + Constant.HEIGHT_ZCHEADHEIGHT / 2 - 200);
                } else if (type.equals("4")) {
                    roomGiftGivingView.setX(x + Constant.WIDTH_FANGZHUHEADWIDTH / 2 - 200);
                    roomGiftGivingView.setY(y + Constant.HEIGHT_FANGZHUHEADHEIGHT / 2 - 200);
                } else {
                    roomGiftGivingView.setX(x + Constant.WIDTH_PTHEADWIDTH / 2 - 200);
                    roomGiftGivingView.setY(y + Constant.HEIGHT_PTHEADHEIGHT / 2 - 200);
                }

                roomGiftGivingView.setLayoutParams(layoutParams1);
                // The views are created invisible and not attached. The list is handed to
                // giftGivingAniFix.
                roomGiftGivingView.setVisibility(View.INVISIBLE);
                viewForRoomUidList.add(roomGiftGivingView);

            }
        }
        // An unknown type starts no animation, and the views built above are dropped.
        String type = bags.getType();
        switch (type) {
            case "1":
                GiftGivingImgPackageBean giftGivingImgPackageBean = new GiftGivingImgPackageBean();
                giftGivingImgPackageBean.setType("1");
                giftGivingImgPackageBean.setUserHeadImageView(ivZc);
                AniUtil.giftGivingAniFix(this, giftGivingImgPackageBean, viewForRoomUidList, mContentView, bags, data);
                break;
            case "2": {//赠送给麦上
                RoomHostInfoBean ProductRoomInfo = bags.getSendBean();
                GiftGivingImgPackageBean giftGivingImgPackageBean1 = null;
                for (int i = 0; i < userHeadItemViews.size(); i++) {
                    ChatUserHeadItemView userHeadItemView = userHeadItemViews.get(i);
                    RoomHostInfoBean HostInfoBeans = userHeadItemView.HostInfoBeans;
                    if (ProductRoomInfo.getUser() != null && HostInfoBeans.getUser() != null && ProductRoomInfo.getUser().getUser_id().equals(HostInfoBeans.getUser().getUser_id())) {
                        giftGivingImgPackageBean1 = new GiftGivingImgPackageBean();
                        giftGivingImgPackageBean1.setType("2");
                        giftGivingImgPackageBean1.setUserHeadImageView(userHeadItemView.headImageView);
                    }
                }

                // If no mic user matches the sendBean user, null is passed, the same as case "3".
                AniUtil.giftGivingAniFix(this, giftGivingImgPackageBean1, viewForRoomUidList, mContentView, bags, data);
            }

            break;
            case "3":
                AniUtil.giftGivingAniFix(this, null, viewForRoomUidList, mContentView, bags, data);
                break;
            case "4"://打赏房主


                GiftGivingImgPackageBean giftGivingImgPackageBean3 = new GiftGivingImgPackageBean();
                giftGivingImgPackageBean3.setType("4");
                UserHeadImageView userHeadImageView = new UserHeadImageView(this);
                userHeadImageView.setUser_imag(ivHost);
                giftGivingImgPackageBean3.setUserHeadImageView(userHeadImageView);
                AniUtil.giftGivingAniFix(this, giftGivingImgPackageBean3, viewForRoomUidList, mContentView, bags, data);
                break;

        }
    }

}

package com.solvimex.bilinxing.activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.solvimex.bilinxing.Constant;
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
import com.solvimex.bilinxing.bean.giftani.AniLuckyBagPackageBean;
import com.solvimex.bilinxing.bean.giftani.GiftGivingImgPackageBean;
import com.solvimex.bilinxing.business.room.cell.RoomTopCell;
import com.solvimex.bilinxing.business.room.items.RoomGonggaoItem;
import com.solvimex.bilinxing.business.room.items.RoomImChatItem;
import com.solvimex.bilinxing.business.room.items.RoomNullItem;
import com.solvimex.bilinxing.business.room.items.RoomRemindItem;
import com.solvimex.bilinxing.listener.CompleteListener;
import com.solvimex.bilinxing.manager.BuryingPointManager;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.manager.room.RoomImMessageBean;
import com.solvimex.bilinxing.manager.room.RoomManager;
import com.solvimex.bilinxing.manager.room.RoomManagerListener;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.Utlis;
import com.solvimex.bilinxing.widget.BaoXiangView;
import com.solvimex.bilinxing.widget.ChatUserHeadItemView;
import com.solvimex.bilinxing.widget.PKView;
import com.solvimex.bilinxing.widget.RoomGiftGivingView;
import com.solvimex.bilinxing.widget.UserHeadImageView;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * 房间主要页面
 */
public class EmplyChatActivity extends MyActivity implements RoomManagerListener  {


    @BindView(R.id.rl_main)
    RelativeLayout rl_main;

    @BindView(R.id.srv_image)
    RecyclerView srvImage;

    /**
     * 房主
     */
    @BindView(R.id.iv_host)
    ImageView ivHost;
    @BindView(R.id.iv_zc)
    UserHeadImageView ivZc;
    @BindView(R.id.fl)
    FrameLayout fl;


    private SwiRcyAdapter messa_adapter;

    @BindView(R.id.pk_view)
    PKView mPkview;

    //新消息提示
    @BindView(R.id.iv_new_mess)
    ImageView ivNewMess;

    private LinearLayoutManager linearLayoutManager;

    /**
     * 是否正在播放宝箱动画
     */
    boolean isTreasurePlay = false;
    /**
     * 普通宝箱
     */
    ArrayList<RoomImMessageBean> commonTreasureList = new ArrayList<>();

    private RoomTopCell cellRoomTop;
    /**
     * 用户头像
     */
    private List<ChatUserHeadItemView> userHeadItemViews;
    private CompleteListener completeListener;
    /**
     * 礼物动画播放器
     */
    private BaisAniPlayer player = new BaisAniPlayer();
    /**
     * 是否显示转盘
     */
    private boolean isShowZhuanpan;

    @Override
    public void showPlayAni(RoomImMessageBean bean) {
        // at is parsed as an integer, so a non-numeric value throws. Animations play only when it
        // is greater than 1.
        if (new Integer(bean.getAt()).intValue() > 1) {
            if (bean.getK().equals("20004")) {// 礼物
                // Gift messages flagged as boxes get no animation here.
                if (!"1".equals(bean.getIs_box())) {
                    BaisAniUtil.getInstance().playAni(EmplyChatActivity.this, 1, bean.getGid(), "", fl, player);

                }
            } else if (bean.getK().equals("20006")) {
                BaisAniUtil.getInstance().playAni(EmplyChatActivity.this, 1, bean.getGid(), "", fl, player);
            } else {
                BaisAniUtil.getInstance().playAni(EmplyChatActivity.this, 4, bean.getGid(), "", fl, player);
            }

        }
    }

    @Override
    public void refChatAdapter(RoomImMessageBean bean) {

        // The analytics event is sent only for the current user's own messages, and only when
        // analytics is available.
        if (getFirebaseAnalytics() != null) {
            if (Objects.equals(UserManager.user_id, bean.getUid())) {
                Bundle bundle = new Bundle();
                bundle.putString("event_public_screen", getString(R.string.analytics_fjngp));
                BuryingPointManager.getInstance().setAdjustData("event_public_screen", bundle);
                BuryingPointManager.getInstance().firebaseReport(this, getFirebaseAnalytics(), "event_public_screen", getString(R.string.analytics_fjngp), bundle);
            }
        }

        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomImChatItem(bean, completeListener)));

        kongzhiChatRec();
    }

    @Override
    public void showGongGao() {
        // When the cached init data has no reminder, init is fetched again first. On error nothing
        // is added. The reminder is always added before the announcement.
        if (TextUtils.isEmpty(ErBanApp.initBean.getRoom_remind())) {
            PublicApi.getInit(new ResponseListener() {
                @Override
                public void success(Object object) {
                    ErBanApp.initBean = (InitBean) object;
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
    public void addGpMessage(IMultiItem iMultiItem) {
        messa_adapter.setData(RoomManager.getInstance().addMess(iMultiItem));
        kongzhiChatRec();
    }

    @Override
    public void kongzhiChatRec() {
        if (srvImage == null) return;
        // Auto-scrolls only when the last visible row is within 4 rows of the end. For example,
        // with 20 items a last visible position of 16 scrolls. Otherwise the new-message indicator
        // is shown and the position is kept.
        if (linearLayoutManager.findLastVisibleItemPosition() >= linearLayoutManager.getItemCount() - 4) {
            // Each auto-scroll appends one RoomNullItem before scrolling to the last position.
            messa_adapter.addData(new RoomNullItem());
            srvImage.scrollToPosition(messa_adapter.getItemCount() - 1);
            ivNewMess.setVisibility(View.GONE);
        } else {
            ivNewMess.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showPkAni() {
        mPkview.setVisibility(View.GONE);
        ImageView pk_ani = new ImageView(getContext());
        rl_main.addView(pk_ani);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) pk_ani.getLayoutParams();
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        //要刷新一下，不然不起作用
        ((RelativeLayout) pk_ani.getParent()).removeView(pk_ani);
        rl_main.addView(pk_ani, layoutParams);
        pk_ani.setImageResource(R.drawable.ani_pk);
        AnimationDrawable pkAnim = (AnimationDrawable) pk_ani.getDrawable();
        // Plays once. After 1400 ms the frame view is removed and the PK view is shown again.
        pkAnim.setOneShot(true);
        pkAnim.start();

        rl_main.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Skipped when the layout field has been cleared before the delayed task runs.
                if (rl_main != null) {
                    rl_main.removeView(pk_ani);
                    mPkview.setVisibility(View.VISIBLE);
                }

            }
        }, 1400);


    }

    @Override
    public void showZp(boolean event) {

        if (event) {
            // When event is true, the turntable flag comes from the room bean (opened == 1).
            // Otherwise it comes from RoomManager.is_show_zp. Both paths refresh the banner data.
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
     * 收到宝箱：类型 2 单独播放，其余排队依次播放
     */
    @Override
    public void onReceveBaoXiang(RoomImMessageBean bean) {
        // Type "2" boxes skip the queue and never touch isTreasurePlay. Other boxes are queued,
        // and playback starts only when nothing is playing, so they play one at a time in arrival
        // order.
        if ("2".equals(bean.getBid())) {

            playTreasureType2(bean);
        } else {
            //普通宝箱
            commonTreasureList.add(bean);
            if (!isTreasurePlay) {
                play();
            }
        }
    }

    private void play() {
        // Reads the head of the queue without removing it. The entry is removed only after its
        // animation ends, or after 400 ms when animations are off. Then play() runs again, so
        // isTreasurePlay stays true until the queue is empty.
        Iterator<RoomImMessageBean> iterator = commonTreasureList.iterator();
        if (iterator.hasNext()) {
            isTreasurePlay = true;
            RoomImMessageBean bean = iterator.next();
            // With animations off, no box view is shown. Each entry is dropped after 400 ms, and
            // that is only scheduled when the top cell has its view.
            if (RoomManager.getInstance().isPlayAni) {
                BaoXiangView baoXiangView = new BaoXiangView(this.getContext());
                mContentView.addView(baoXiangView);
                baoXiangView.startAni(bean, new AniUtil.OnAniUtilLister() {
                    @Override
                    public void onAniEnd() {
                        // Removes by equality, so the first entry equal to this bean is dropped.
                        commonTreasureList.remove(bean);
                        mContentView.removeView(baoXiangView);

                        //播放下一个
                        play();

                    }
                });

                //发送开宝箱(福袋动画处理)
                baoXiangView.setOnSendBaoXiangListener(new BaoXiangView.OnSendBaoXiangListener() {
                    @Override
                    public void callback(RoomImMessageBean bean) {
                        // Opening a box starts the lucky-bag flight to every receiver's avatar.
                        giftGiveLuckyBag(bean);
                    }
                });
            } else {
                if (cellRoomTop.getRoomLiangBiao() != null) {
                    cellRoomTop.getRoomLiangBiao().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            commonTreasureList.remove(bean);
                            play();
                        }
                    }, 400);

                }
            }


            // The chat lines are posted as soon as this box starts, one per receiver, not after
            // its animation ends.
            for (RoomImMessageBean.TuBean tu : bean.getTu()) {
                RoomImMessageBean ack = new RoomImMessageBean();
                ack.setK(bean.getK());
                ack.setFid(bean.getFid());
                // uid is set to the sender id. Because of this, refChatAdapter also reports the
                // public-screen analytics event for each receiver line when the current user sent
                // the box.
                ack.setUid(bean.getFid());// 使用发送者的微聊 icon
                ack.setFnn(bean.getFnn());
                ack.setFimg(bean.getFimg());
                ack.setGid(bean.getGid());
                ack.setGc(bean.getGc());
                ack.setWc(bean.getWc());
                ack.setCc(bean.getCc());
                ack.setBt(bean.getFbt()); // bt 是发送方的身份 vip 之类的
                ack.setSex(bean.getFsex());
                ack.setAt(bean.getAt());
                ack.setL(bean.getL());
                ack.setNov(bean.getNov());
                ack.setMedal(bean.getMedal());
                ack.setV(bean.getV());
                ack.setTaillight(bean.getTaillight());

                // The gift animation plays only for receivers flagged with "1".
                if ("1".equals(tu.getIs_player_an())) {
                    BaisAniUtil.getInstance().playAni(this, 1, tu.getGid(), "", fl, player);

                }

                GiftListBean.ListBean gi = ErBanApp.instance.getGiftInfo(tu.getGid(), tu.getGt().equals("2"));// 只要名称

                String c = String.format(getString(R.string.sslsdsglw),
                        "<font color=#ffffff>" + ack.getFnn() + "</font>",
                        "<font color=#ffffff>" + tu.getNn() + "</font>",
                        gi.getName() + "【" + tu.getBn() + "】",
                        tu.getGc());

                // The receiver's increment (c_incr) is appended only when the current user is this
                // receiver. The sender's increment (w_incr from the box bean) is appended only
                // when the current user is the sender.
                if (UserManager.user_id.equals(tu.getId())) {
                    c = c + ",<font color=#ffffff>" + String.format(getString(R.string.my_degree_up),
                            getString(R.string.me_personal_homepage_mlz),
                            tu.getC_incr()) + "</font>";

                }
                if (UserManager.user_id.equals(ack.getFid())) {
                    c = c + ",<font color=#ffffff>" + String.format(getString(R.string.my_degree_up),
                            getString(R.string.me_personal_homepage_cfz),
                            bean.getW_incr()) + "</font>";

                }
                ack.setT(c);

                refChatAdapter(ack);

            }
        } else {
            isTreasurePlay = false;
        }

    }


    /**
     * 礼物下在哪里都需要获取到送人的位置
     * (1主播 2麦位 4房主)
     */
    private void giftGiveLuckyBag(RoomImMessageBean bean) {
        //接受礼物人
        List<RoomImMessageBean.TuBean> list = bean.getTu();
        //需要钝化福袋坐标
        List<GiftGivingImgPackageBean> packageBeanList = new ArrayList<>();

        //房主以及主播打赏数据
        RoomBean roomBean = RoomManager.getInstance().getmRoomBean();
        RoomHostInfoBean mHostInfoBean = RoomManager.getInstance().getRoomHostInfoBean();
        if (roomBean != null) {
            UserBean hostUserInfo = roomBean.getHost();
            if (hostUserInfo != null) {
                List<String> comLexiaId = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getId().equals(hostUserInfo.getUser_id())) {//当前account是房主
                        // Collects every seated user id. This runs once for each receiver matching
                        // the host, so duplicate receiver ids add duplicate entries.
                        for (int j = 0; j < userHeadItemViews.size(); j++) {//找到对应的座位，拿到座位上的人
                            RoomHostInfoBean info = userHeadItemViews.get(j).HostInfoBeans;
                            if (info != null) {
                                if (info.getUser() != null) {
                                    comLexiaId.add(info.getUser().getUser_id());
                                }
                            }
                        }

                        // The host gets a type "4" target only when the host is a receiver and is
                        // not on a seat. There must also be no anchor, or the anchor must be
                        // someone else; otherwise the anchor pass below covers the host.
                        if (!comLexiaId.contains(hostUserInfo.getUser_id())) {//房主没有坐在座位上


                            if (mHostInfoBean.getUser() == null) {//房间没有主播
                                GiftGivingImgPackageBean packageBean = new GiftGivingImgPackageBean();
                                packageBean.setType("4");
                                packageBean.setUser_id(hostUserInfo.getUser_id());
                                // The host avatar is a plain ImageView, so it is wrapped in a
                                // UserHeadImageView. rootAddViewForLuckyBag reads the icon through
                                // getUser_imag.
                                UserHeadImageView imageView = new UserHeadImageView(getContext());
                                imageView.setUser_imag(ivHost);
                                packageBean.setUserHeadImageView(imageView);

                                packageBeanList.add(packageBean);

                            } else {//房间有主播
                                if (!hostUserInfo.getUser_id().equals(mHostInfoBean.getUser().getUser_id())) {//主播不是房主
                                    GiftGivingImgPackageBean packageBean = new GiftGivingImgPackageBean();
                                    packageBean.setType("4");
                                    packageBean.setUser_id(hostUserInfo.getUser_id());
                                    UserHeadImageView imageView = new UserHeadImageView(getContext());
                                    imageView.setUser_imag(ivHost);
                                    packageBean.setUserHeadImageView(imageView);

                                    packageBeanList.add(packageBean);
                                }


                            }
                        }

                    }
                }
            }
        }

        //主播
        RoomHostInfoBean localHost = RoomManager.getInstance().getRoomHostInfoBean();
        if (localHost != null) {
            if (localHost.getUser() != null) {
                UserBean anchorUserInfo = localHost.getUser();

                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getId().equals(anchorUserInfo.getUser_id())) {
                        //主播
                        GiftGivingImgPackageBean packageBean = new GiftGivingImgPackageBean();
                        packageBean.setType("1");
                        packageBean.setUser_id(anchorUserInfo.getUser_id());
                        packageBean.setUserHeadImageView(ivZc);
                        packageBeanList.add(packageBean);
                    }
                }
            }
        }
        //普通麦位

        for (int i = 0; i < userHeadItemViews.size(); i++) {//找到对应的座位，拿到座位上的人
            ChatUserHeadItemView item = userHeadItemViews.get(i);
            RoomHostInfoBean info = item.HostInfoBeans;
            for (int j = 0; j < list.size(); j++) {
                RoomImMessageBean.TuBean tuBean = list.get(j);
                if (info != null) {
                    if (info.getUser() != null) {
                        UserBean userBean = info.getUser();
                        if (tuBean.getId().equals(userBean.getUser_id())) {
                            //普通麦序、跟随坐标移动

                            GiftGivingImgPackageBean packageBean = new GiftGivingImgPackageBean();
                            packageBean.setType("2");
                            packageBean.setUser_id(userBean.getUser_id());
                            packageBean.setUserHeadImageView(item.headImageView);
                            packageBeanList.add(packageBean);
                        }

                    }
                }
            }

        }

        rootAddViewForLuckyBag(list, packageBeanList);
    }

    /**
     * 为每个接收者创建定位到其头像上的 View
     *
     * @param list
     * @param packageBeanList
     */
    private void rootAddViewForLuckyBag(List<RoomImMessageBean.TuBean> list, List<GiftGivingImgPackageBean> packageBeanList) {
        ///接受礼物所有人头像
        List<RoomGiftGivingView> finalReceiveViewList = new ArrayList<>();


        if (packageBeanList != null && packageBeanList.size() > 0) {
            for (int i = 0; i < packageBeanList.size(); i++) {
                String type = packageBeanList.get(i).getType();
                UserHeadImageView userHeadImageView = packageBeanList.get(i).getUserHeadImageView();
                if (userHeadImageView != null) {
                    ImageView icon = userHeadImageView.getUser_imag();
                    // Receivers whose avatar has no image view get no target view. This shrinks
                    // the list compared with the packages.
                    if (icon != null) {
                        //获取坐标
                        int[] location = new int[2];
                        icon.getLocationOnScreen(location);
                        int x = location[0];
                        int y = location[1];

                        RoomGiftGivingView giftGivingView = new RoomGiftGivingView(this);

                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.width = 500;
                        layoutParams.height = 500;


                        if (type.equals("1")) {//主播
                            // Centres the 500x500 view on the avatar. For example, an avatar at
                            // x=100 with a head width of 120 gives 100 + 60 - 250 = -90. These
                            // views are created invisible and are not added to any parent here.
                            giftGivingView.setX(x + Constant.WIDTH_ZCHEADWIDTH / 2 - 250);
                            giftGivingView.setY(y + Constant.HEIGHT_ZCHEADHEIGHT / 2 - 250);
                        } else {
                            if (type.equals("4")) {//房主
                                giftGivingView.setX(x + Constant.WIDTH_FANGZHUHEADWIDTH / 2 - 250);
                                giftGivingView.setY(y + Constant.HEIGHT_FANGZHUHEADHEIGHT / 2 - 250);
                            } else {//普通麦位
                                giftGivingView.setX(x + Constant.WIDTH_PTHEADWIDTH / 2 - 250);
                                giftGivingView.setY(y + Constant.HEIGHT_PTHEADHEIGHT / 2 - 250);
                            }
                        }
                        giftGivingView.setUser_id(packageBeanList.get(i).getUser_id());
                        giftGivingView.setLayoutParams(layoutParams);
                        giftGivingView.setVisibility(View.INVISIBLE);
                        finalReceiveViewList.add(giftGivingView);

                    }
                }
            }
        }
        giftGivingLuckyBag(finalReceiveViewList, list);


    }

    private List<AniLuckyBagPackageBean> finalPackageBeanList;
    private List<RoomGiftGivingView> finalReceiveViewList;

    /**
     * 赠送福袋动画
     *
     * @param finalReceiveViewList 接受福袋人的当前座位view
     * @param list                 福袋
     */

    private void giftGivingLuckyBag(List<RoomGiftGivingView> finalReceiveViewList, List<RoomImMessageBean.TuBean> list) {
        /**
         * 专门处理福袋
         * 规则如下：
         * 1.获取福袋当前哪些人需要领取
         * 2.获取领取者信息
         * 3.获取领取者当前所坐位置
         *
         */

        this.finalReceiveViewList = finalReceiveViewList;

        if (finalReceiveViewList != null) {
            if (finalReceiveViewList.size() > 0) {
                if (list != null && list.size() > 0) {

                    finalPackageBeanList = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        RoomImMessageBean.TuBean tuBean = list.get(i);
                        if (tuBean != null) {
                            // Receivers without a gift id, or whose gift info is unknown, get no
                            // package.
                            if (!Utlis.isEmp(tuBean.getGid())) {
                                GiftListBean.ListBean info = ErBanApp.instance.getGiftInfo(tuBean.getGid(), tuBean.getGt().equals("2"));
                                if (info != null) {
                                    AniLuckyBagPackageBean packageBean = new AniLuckyBagPackageBean();
                                    packageBean.setListBean(info);
                                    packageBean.setUser_id(tuBean.getId());
                                    packageBean.setNumber(tuBean.getGc());
                                    finalPackageBeanList.add(packageBean);
                                }

                            }
                        }
                    }


                    // The first package list is started at position 0 only while the counter is
                    // zero.
                    if (tempAnCount == 0) {
                        executeXunHuanForLuckBagAnimal(this.finalReceiveViewList, finalPackageBeanList, tempAnCount);
                    }

                }
            }
        }
    }

    private int tempAnCount = 0;

    private void executeXunHuanForLuckBagAnimal(List<RoomGiftGivingView> finalReceiveViewList, List<AniLuckyBagPackageBean> finalPackageBeanList, int position) {
        // Pairs receivers and gift packages by index, so both lists must have the same size. The
        // view list is ordered host, anchor, then seats, while the package list follows the order
        // of the receiver list. A receiver with no on-screen avatar or no gift info makes the
        // sizes differ, and then nothing plays.
        if (finalReceiveViewList.size() == finalPackageBeanList.size()) {
            //开始执行动画
            if (position < finalPackageBeanList.size() && position < finalReceiveViewList.size()) {

                AniLuckyBagPackageBean bean = finalPackageBeanList.get(position);
                String uid = bean.getUser_id();
                GiftListBean.ListBean info = bean.getListBean();
                String number = bean.getNumber();

                View aniCellView = LayoutInflater.from(this).inflate(R.layout.item_ani_luckybag, null);

                LinearLayout itemView = aniCellView.findViewById(R.id.ll);

                ImageView ivIcon = aniCellView.findViewById(R.id.ivIcon);
                TextView tvNum = aniCellView.findViewById(R.id.tvNum);

                // The cast requires the ll view to sit in a RelativeLayout in item_ani_luckybag.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) itemView.getLayoutParams();
                params.width = 500;
                params.height = 500;
                itemView.setLayoutParams(params);

                GlideUtil.getInstance().loadImage(ivIcon.getContext(), ivIcon, info.getImage());

                tvNum.setText("x" + number);


                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

                // The bag starts 250 px left of and above the bottom-right corner of the window.
                aniCellView.setX(ErBanApp.winWidth - 250);
                aniCellView.setY(ErBanApp.winHeight - 250);

                aniCellView.setLayoutParams(layoutParams);

                mContentView.addView(aniCellView);

                aniCellView.setVisibility(View.VISIBLE);


                RoomGiftGivingView roomGiftGivingView = finalReceiveViewList.get(position);
                if (!Utlis.isEmp(uid)) {
                    if (roomGiftGivingView != null) {
                        if (!Utlis.isEmp(roomGiftGivingView.getUser_id())) {
                            // The bag animation starts only when the package at this index and the
                            // view at this index belong to the same user. When the ids differ, the
                            // inflated view stays in the content view and no animation runs.
                            if (uid.equals(roomGiftGivingView.getUser_id())) {
                                executeLuckyBagAnimal(roomGiftGivingView, aniCellView, mContentView);
                            }
                        }
                    }
                }

            }


        }
    }
}

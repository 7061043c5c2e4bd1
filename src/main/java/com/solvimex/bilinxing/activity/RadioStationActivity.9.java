package com.solvimex.bilinxing.activity;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import com.solvimex.bilinxing.Constant;
import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.ani.AniUtil;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.bean.BannerBean;
import com.solvimex.bilinxing.bean.GiftListBean;
import com.solvimex.bilinxing.bean.RoomBean;
import com.solvimex.bilinxing.bean.RoomHostInfoBean;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.bean.giftani.GiftGivingImgPackageBean;
import com.solvimex.bilinxing.bean.giftani.GiftGivingPackageBean;
import com.solvimex.bilinxing.business.room.bean.RadioStationWishGiftListBean;
import com.solvimex.bilinxing.business.room.cell.BottomRightCell;
import com.solvimex.bilinxing.business.room.cell.DaojishiCell;
import com.solvimex.bilinxing.business.room.cell.FollowEnterRoomCell;
import com.solvimex.bilinxing.business.room.items.FullServerScreenItem;
import com.solvimex.bilinxing.business.room.items.RoomImChatImageItem;
import com.solvimex.bilinxing.business.room.items.RoomImSysItem;
import com.solvimex.bilinxing.business.room.items.RoomTextItem;
import com.solvimex.bilinxing.business.room.items.VipInItem;
import com.solvimex.bilinxing.listener.CompleteListener;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.manager.room.RoomImMessageBean;
import com.solvimex.bilinxing.manager.room.RoomManager;
import com.solvimex.bilinxing.manager.room.RoomManagerListener;
import com.solvimex.bilinxing.util.DensityUtil;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.SharedPreferenceUtil;
import com.solvimex.bilinxing.util.Utlis;
import com.solvimex.bilinxing.widget.ChatUserHeadItemView;
import com.solvimex.bilinxing.widget.PowerCardView;
import com.solvimex.bilinxing.widget.RoomGiftGivingView;
import com.solvimex.bilinxing.widget.UserHeadImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RadioStationActivity extends MyActivity implements RoomManagerListener {

    private SwiRcyAdapter messa_adapter;

    private static String htmlText(String s) {
        return s == null ? null : TextUtils.htmlEncode(s);
    }

    @Override
    public void fightTreasureCreate(RoomImMessageBean bean) {
        StringBuffer sb = new StringBuffer();
        sb.append(getString(R.string.fight_treasure_1));
        sb.append("<font color=#E0FF5A >").append(bean.getGift_name()).append("x1").append("</font>");
        sb.append(getString(R.string.fight_treasure_9));
        sb.append("<font color=#E0FF5A >").append(bean.getConsume()).append(getString(R.string.read_envelop_zs)).append("</font>");
        sb.append(getString(R.string.fight_treasure_2));
        sb.append("<font color=#E0FF5A >").append(bean.getNum()).append(getString(R.string.renzaixian)).append("</font>");
        sb.append(getString(R.string.fight_treasure_3));
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomTextItem(sb.toString())));
        kongzhiChatRec();
    }

    @Override
    public void fightTreasureJoin(RoomImMessageBean bean) {
        StringBuffer sb = new StringBuffer();
        sb.append("<font color=#13E0A6 >").append(htmlText(bean.getUser_name())).append("</font>");
        sb.append(getString(R.string.fight_treasure_4));
        sb.append("<font color=#E0FF5A >").append(bean.getRemain_num()).append(getString(R.string.renzaixian)).append("</font>");
        sb.append(getString(R.string.fight_treasure_5));
        sb.append("<font color=#E0FF5A >").append(bean.getGift_name()).append("x1").append("</font>");
        sb.append(getString(R.string.fight_treasure_7));
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomTextItem(sb.toString())));
        kongzhiChatRec();
    }

    @Override
    public void fightTreasureSuccess(RoomImMessageBean bean) {
        StringBuffer sb = new StringBuffer();
        sb.append(getString(R.string.fight_treasure_8));
        sb.append("<font color=#13E0A6 >").append(htmlText(bean.getUser_name())).append("</font>");
        sb.append(getString(R.string.fight_treasure_6));
        sb.append("<font color=#E0FF5A >").append(bean.getGift_name()).append("</font>");
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomTextItem(sb.toString())));
        kongzhiChatRec();
    }

    @Override
    public void roomFullFloatScreen(RoomImMessageBean bean) {
        if (bean != null) {
            Boolean isshow_full_server_public_screen = (boolean) SharedPreferenceUtil.get(ErBanApp.instance, "isshow_full_server_public_screen", true);
            if (bean.isIs_show_room() && isshow_full_server_public_screen) {
                messa_adapter.setData(RoomManager.getInstance().addMess(new FullServerScreenItem(bean)));
                kongzhiChatRec();
            }
        }
    }

    @Override
    public void roomAdChange(RoomImMessageBean bean) {
        if (bean.getType().equals("3")) {
            //彩蛋信息

            bannerList.clear();
            for (BannerBean bb : bean.getAd_content()) {
                if (Integer.parseInt(UserManager.getInstance().getUserBean().getWealth_balance()) >= bb.getWealth_value()) {
                    bannerList.add(bb);
                }
            }
            dealWithEgg(bannerList);
        }
    }

    private List<BannerBean> bannerList = new ArrayList<>();

    private BottomRightCell bottomRightCell;

    @Override
    public void roomAdNoticeNum(RoomImMessageBean bean) {
        if (bean != null) {
            bottomRightCell.refreshBannerLuckyNum(bean.getId(), bean.getNotice_num());
        }
    }

    private CompleteListener completeListener;

    @Override
    public void roomRecieveImg(RoomImMessageBean bean) {
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomImChatImageItem(bean, completeListener)));
        kongzhiChatRec();
    }

    @Override
    public void clearScreen(RoomImMessageBean bean) {
        RoomManager.getInstance().mChatMessgs.clear();
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomTextItem(getString(R.string.have_clear_screen))));
        kongzhiChatRec();
    }

    @Override
    public void musicCallBack(RoomImMessageBean bean) {
        //点播广播
        if (!UserManager.user_id.equals(bean.getUser_id())) {
            if (ErBanApp.instance.isPlaingSong) {
                RoomManager.getInstance().playBackgroundMusic(0);
            }
        }
    }

    @Override
    public void bulletChatCallBack(RoomImMessageBean bean) {
        if (bean == null) {
            return;
        }
        AniUtil.bulletChatForRoom(this, bean, mContentView);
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
        //处理IM
        String message = "";
        if (Utlis.isEmp(bean.getTcolor())) {
            message = "<font color=#F97AA0 >" + htmlText(bean.getUser_name()) + getString(R.string.room_syyz) + bean.getPower_card_name() + "</font>";
        } else {
            message = "<font color=#" + bean.getTcolor() + " >" + htmlText(bean.getUser_name()) + getString(R.string.room_syyz) + bean.getPower_card_name() + "</font>";
        }
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomTextItem(message)));
        kongzhiChatRec();
    }

    @Override
    public void roomVipIn(RoomImMessageBean bean) {
        messa_adapter.setData(RoomManager.getInstance().addMess(new VipInItem(bean)));
        kongzhiChatRec();
    }

    @BindView(R.id.fl)
    FrameLayout fl;
    private UserHeadImageView ivZc;
    private List<ChatUserHeadItemView> userHeadItemViews;
    ArrayList<RoomImMessageBean> mHeartMess = new ArrayList<>();

    @Override
    public void radioStationWish(RoomImMessageBean bean) {
        RadioStationWishGiftListBean radioStationWishGiftListBean1 = new RadioStationWishGiftListBean();
        radioStationWishGiftListBean1.setList(bean.getList());
        setWishData(radioStationWishGiftListBean1);
    }

    private DaojishiCell cellDaojishi;

    @Override
    public void roomHostOpenDaojishi(RoomImMessageBean bean) {
        if (bean == null || cellDaojishi == null) {//允许传入空，进行倒计时状态释放
            if (cellDaojishi != null) {
                cellDaojishi.cancelTime();
            }
            return;
        }
        if (!TextUtils.isEmpty(bean.getMin_time_second()) && !"0".equals(bean.getMin_time_second())) {
            cellDaojishi.startDaojishi(bean.getStarted_time(), bean.getMin_time_second());
        } else {
            cellDaojishi.cancelTime();
        }
        if (!TextUtils.isEmpty(bean.getMsg())) {
            RoomImMessageBean roomImMessageBean = new RoomImMessageBean();
            roomImMessageBean.setT(bean.getMsg());
            messa_adapter.setData(RoomManager.getInstance().addMess(new RoomImSysItem(roomImMessageBean, completeListener)));
            kongzhiChatRec();
        }
    }

    private void followEnterRoomLocation(RoomImMessageBean bean) {
        List<GiftGivingImgPackageBean> list = new ArrayList<>();
        String target_user_id = bean.getTarget_user_id();
        RoomHostInfoBean roomHostInfoBean = RoomManager.getInstance().getRoomHostInfoBean();
        if (roomHostInfoBean != null && roomHostInfoBean.getUser() != null && target_user_id.equals(roomHostInfoBean.getUser().getUser_id())) {
            GiftGivingImgPackageBean giftGivingImgPackageBean = new GiftGivingImgPackageBean();
            giftGivingImgPackageBean.setType("1");
            giftGivingImgPackageBean.setUserHeadImageView(ivZc);
            list.add(giftGivingImgPackageBean);
        }
        for (int j = 0; j < userHeadItemViews.size(); j++) {
            ChatUserHeadItemView userHeadImageView = userHeadItemViews.get(j);
            RoomHostInfoBean roomHostInfoBean1 = userHeadImageView.HostInfoBeans;
            if (roomHostInfoBean1 != null && roomHostInfoBean1.getUser() != null && target_user_id.equals(roomHostInfoBean1.getUser().getUser_id())) {
                //目标用户在麦位列表中找到
                GiftGivingImgPackageBean giftGivingImgPackageBean = new GiftGivingImgPackageBean();
                giftGivingImgPackageBean.setType("2");
                giftGivingImgPackageBean.setUserHeadImageView(userHeadImageView.headImageView);
                list.add(giftGivingImgPackageBean);
            }
        }
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                String type = list.get(i).getType();
                ImageView userHeadImageView = list.get(i).getUserHeadImageView().getUser_imag();
                int[] array = new int[2];
                userHeadImageView.getLocationOnScreen(array);
                int x = array[0];
                int y = array[1];

                FollowEnterRoomCell followEnterRoomCell = new FollowEnterRoomCell(this);

                if (type.equals("1")) {
                    followEnterRoomCell.setX(x);
                    followEnterRoomCell.setY(y - DensityUtil.dip2px(followEnterRoomCell.getContext(), 58));
                } else {
                    followEnterRoomCell.setX(x);
                    followEnterRoomCell.setY(y - DensityUtil.dip2px(followEnterRoomCell.getContext(), 58));
                }
                // 动画结束后从布局中移除
                followEnterRoomCell.setFollowEnterRoomCellListener(new FollowEnterRoomCell.FollowEnterRoomCellListener() {
                    @Override
                    public void callback() {
                        if (fl != null) {
                            fl.removeView(followEnterRoomCell);
                        }
                    }
                });
                if (fl != null) {
                    fl.addView(followEnterRoomCell);
                }
            }
        }
    }

    /**
     * 处理礼物
     */
    private void dealWithGiftList(RoomImMessageBean roomImMessageBean) {
        List<RoomImMessageBean.TuBean> tuBeans = new ArrayList<>(roomImMessageBean.getTu());
        for (RoomImMessageBean.TuBean tuBean : tuBeans) {//对方人数 循环展示
            //对方信息替换
            RoomImMessageBean roomImMessageBean1 = roomImMessageBean.clone();
            List<RoomImMessageBean.TuBean> tuBeans1 = new ArrayList<>();
            tuBeans1.add(tuBean);
            roomImMessageBean1.setTu(tuBeans1);
            roomImMessageBean1.setUid(roomImMessageBean.getFid());
            roomImMessageBean1.setBt(roomImMessageBean.getFbt());
            roomImMessageBean1.setSex(roomImMessageBean.getFsex());
            if (roomImMessageBean.getK().equals("20006")) {//宝箱礼物 临时替换礼物数据
                roomImMessageBean1.setGid(tuBean.getGid());
                roomImMessageBean1.setGc(tuBean.getGc());
                if (RoomManager.getInstance().isPlayAni) {
                    showPlayAni(roomImMessageBean1);
                }
            }

            mHeartMess.add(roomImMessageBean1);
            if (!roomImMessageBean.getK().equals("20006")) {
                if ("20004".equals(roomImMessageBean.getK())) {
                    if (!Objects.equals(roomImMessageBean.getIs_box(), "1"))
                        showMesGift(roomImMessageBean1);
                } else {
                    showMesGift(roomImMessageBean1);
                }
            } else {
                showMesTreasure(roomImMessageBean1);
            }
        }
        goGift(true, roomImMessageBean);
    }

    //依次取出待展示的礼物消息并通知展示
    private void goGift(boolean is, RoomImMessageBean roomImMessageBean) {

        if (mHeartMess.size() == 0) {
            return;
        }
        RoomImMessageBean i = mHeartMess.remove(0);

        if (Integer.valueOf(i.getAt()) >= 3) {
            add1314GiftAni(i);
        } else {
            Message msg = new Message();
            msg.what = 10001;
            msg.obj = i;
            if (mHandler == null) {
                return;
            }
            mHandler.sendMessage(msg);
            if (is && roomImMessageBean != null && !Utlis.isEmp(roomImMessageBean.getK()) && !roomImMessageBean.getK().equals("20006")) {

                giftGivingFix(roomImMessageBean);
            }
        }
        if (mHeartMess.size() > 0) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    goGift(false, roomImMessageBean);
                }
            }, 500);//延迟发起下一条
        }
    }

    /**
     * 处理礼物动画（核心） 拿到消息解析后处理
     */
    private void giftGivingFix(RoomImMessageBean roomImMessageBean) {
        /**
         * 需要赠送礼物的礼物动画前置信息
         *
         */
        GiftGivingPackageBean giftGivingPackageBean = new GiftGivingPackageBean();
        String fid = roomImMessageBean.getFid();
        RoomBean roomBean = RoomManager.getInstance().getmRoomBean();
        if (roomBean != null && roomBean.getHost() != null && fid.equals(roomBean.getHost().getUser_id())) {
            //房主送礼
            giftGivingPackageBean.setType("4");
            RoomHostInfoBean roomHostInfoBean = new RoomHostInfoBean();
            roomHostInfoBean.setUser(roomBean.getHost());
            giftGivingPackageBean.setSendBean(roomHostInfoBean);
            giftGivingPackageBean.setReceiveList(roomImMessageBean.getTu());
        }
        //主持人送礼
        RoomHostInfoBean roomHostInfoBean = RoomManager.getInstance().getRoomHostInfoBean();
        if (roomHostInfoBean != null && roomHostInfoBean.getUser() != null && fid.equals(roomHostInfoBean.getUser().getUser_id())) {
            giftGivingPackageBean.setType("1");
            giftGivingPackageBean.setSendBean(roomHostInfoBean);
            giftGivingPackageBean.setReceiveList(roomImMessageBean.getTu());

        }
        //在麦普通用户送礼
        List<RoomHostInfoBean> ptMinfos = RoomManager.getInstance().getPtMinfos();
        if (ptMinfos != null && ptMinfos.size() > 0) {
            for (int i = 0; i < ptMinfos.size(); i++) {
                RoomHostInfoBean roomHost1 = ptMinfos.get(i);
                if (roomHost1 != null && roomHost1.getUser() != null && fid.equals(roomHost1.getUser().getUser_id())) {
                    giftGivingPackageBean.setType("2");
                    giftGivingPackageBean.setSendBean(roomHost1);
                    giftGivingPackageBean.setReceiveList(roomImMessageBean.getTu());

                }
            }
        }
        if (Utlis.isEmp(giftGivingPackageBean.getType())) {
            //还是没有找到，属于不在麦或者不在房间内的用户
            giftGivingPackageBean.setType("3");
            RoomHostInfoBean roomHostInfoBean2 = new RoomHostInfoBean();
            UserBean userBean1 = new UserBean();
            userBean1.setUser_id(fid);
            roomHostInfoBean2.setUser(userBean1);
            giftGivingPackageBean.setSendBean(roomHostInfoBean2);
            giftGivingPackageBean.setReceiveList(roomImMessageBean.getTu());
        }

        //先处理收礼人是哪些，
        List<RoomImMessageBean.TuBean> receiveList = giftGivingPackageBean.getReceiveList();

        //第一步确认在麦用户信息
        List<GiftGivingImgPackageBean> list = new ArrayList<>();
        //先找主持人身份找头像处理
        RoomHostInfoBean roomHostInfoBean1 = RoomManager.getInstance().getRoomHostInfoBean();
        if (roomHostInfoBean1 != null && roomHostInfoBean1.getUser() != null) {
            //有主持人就找主持人，没有跳过
            UserBean user = roomHostInfoBean1.getUser();
            for (int i = 0; i < receiveList.size(); i++) {
                RoomImMessageBean.TuBean tuBean = receiveList.get(i);
                if (tuBean.getId().equals(user.getUser_id())) {
                    // 主持人
                    GiftGivingImgPackageBean giftGivingImgPackageBean = new GiftGivingImgPackageBean();
                    giftGivingImgPackageBean.setType("1");
                    giftGivingImgPackageBean.setUserHeadImageView(ivZc);
                    list.add(giftGivingImgPackageBean);
                }
            }
        }

        for (int j = 0; j < userHeadItemViews.size(); j++) {
            ChatUserHeadItemView userHeadImageView = userHeadItemViews.get(j);
            RoomHostInfoBean roomHostInfoBean2 = userHeadImageView.HostInfoBeans;
            for (int i = 0; i < receiveList.size(); i++) {
                RoomImMessageBean.TuBean tuBean = receiveList.get(i);
                if (roomHostInfoBean2 != null && roomHostInfoBean2.getUser() != null && tuBean.getId().equals(roomHostInfoBean2.getUser().getUser_id())) {
                    //收礼用户在麦位列表中找到
                    GiftGivingImgPackageBean giftGivingImgPackageBean = new GiftGivingImgPackageBean();
                    giftGivingImgPackageBean.setType("2");
                    giftGivingImgPackageBean.setUserHeadImageView(userHeadImageView.headImageView);
                    list.add(giftGivingImgPackageBean);
                }
            }
        }
        rootAddView(roomImMessageBean, list, giftGivingPackageBean);


    }

    private void rootAddView(RoomImMessageBean roomImMessageBean, List<GiftGivingImgPackageBean> list, GiftGivingPackageBean giftGivingPackageBean) {
        List<View> list1 = new ArrayList<>();
        for (int j = 0; j < list.size(); j++) {//选出收礼人位置
            String type = list.get(j).getType();
            ImageView userHeadImageView = list.get(j).getUserHeadImageView().getUser_imag();
            int[] array = new int[2];
            userHeadImageView.getLocationOnScreen(array);
            int x = array[0];
            int y = array[1];
            //创建一个view
            RoomGiftGivingView roomGiftGivingView = new RoomGiftGivingView(this);
            List<GiftListBean.ListBean> giftListbean = ErBanApp.instance.getGiftListbean(roomImMessageBean.getK().equals("20004") || roomImMessageBean.getK().equals("20006")).getList();
            for (GiftListBean.ListBean listBean : giftListbean) {
                if (roomImMessageBean != null && listBean != null) {
                    String gid = roomImMessageBean.getGid();
                    String s = listBean.getGift_id() + "";
                    if (!Utlis.isEmp(gid) && !Utlis.isEmp(s) && gid.equals(s)) {
                        GlideUtil.getInstance().loadImage(roomGiftGivingView.getContext(), roomGiftGivingView, listBean.getImage());
                    }
                }
            }
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            params.width = 400;
            params.height = 400;
            //居中计算方式
            if (type.equals("1")) {//主持人身份加上居中值
                roomGiftGivingView.setX(x + (Constant.WIDTH_ZCHEADWIDTH / 2) - 200);
                roomGiftGivingView.setY(y + (Constant.HEIGHT_ZCHEADHEIGHT / 2) - 200);
            } else if (type.equals("4")) {
                roomGiftGivingView.setX(x + (Constant.WIDTH_FANGZHUHEADWIDTH / 2) - 200);
                roomGiftGivingView.setY(y + (Constant.HEIGHT_FANGZHUHEADHEIGHT / 2) - 200);
            } else {//普通对象的居中值
                roomGiftGivingView.setX(x + (Constant.WIDTH_PTHEADWIDTH / 2) - 200);
                roomGiftGivingView.setY(y + (Constant.HEIGHT_PTHEADHEIGHT / 2) - 200);
            }
            roomGiftGivingView.setLayoutParams(params);
            roomGiftGivingView.setVisibility(View.INVISIBLE);
            list1.add(roomGiftGivingView);
        }
        String type1 = giftGivingPackageBean.getType();
        switch (type1) {
            case "1": {
                //主持人送礼
                GiftGivingImgPackageBean giftGivingImgPackageBean = new GiftGivingImgPackageBean();
                giftGivingImgPackageBean.setType("1");
                giftGivingImgPackageBean.setUserHeadImageView(ivZc);
                AniUtil.giftGivingAniFix(RadioStationActivity.this, giftGivingImgPackageBean, list1, mContentView, giftGivingPackageBean, roomImMessageBean);
            }
            break;
            case "2": {
                //在麦普通用户
                GiftGivingImgPackageBean giftGivingImgPackageBean = null;
                RoomHostInfoBean sendBean = giftGivingPackageBean.getSendBean();
                for (int j = 0; j < userHeadItemViews.size(); j++) {
                    ChatUserHeadItemView userHeadImageView = userHeadItemViews.get(j);
                    RoomHostInfoBean roomHostInfoBean2 = userHeadImageView.HostInfoBeans;
                    if (sendBean.getUser() != null && roomHostInfoBean2.getUser() != null && sendBean.getUser().getUser_id().equals(roomHostInfoBean2.getUser().getUser_id())) {
                        giftGivingImgPackageBean = new GiftGivingImgPackageBean();
                        giftGivingImgPackageBean.setType("2");
                        giftGivingImgPackageBean.setUserHeadImageView(userHeadImageView.headImageView);
                    }
                }
                AniUtil.giftGivingAniFix(RadioStationActivity.this, giftGivingImgPackageBean, list1, mContentView, giftGivingPackageBean, roomImMessageBean);
            }
            break;
            case "3": {
                //不在麦上送礼
                AniUtil.giftGivingAniFix(RadioStationActivity.this, null, list1, mContentView, giftGivingPackageBean, roomImMessageBean);
            }
            break;
            default:
                break;
        }

    }
}

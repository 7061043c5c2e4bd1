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
import com.solvimex.bilinxing.bean.GiftListBean;
import com.solvimex.bilinxing.bean.RoomBean;
import com.solvimex.bilinxing.bean.RoomHostInfoBean;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.bean.giftani.GiftGivingImgPackageBean;
import com.solvimex.bilinxing.bean.giftani.GiftGivingPackageBean;
import com.solvimex.bilinxing.business.room.cell.BottomRightCell;
import com.solvimex.bilinxing.business.room.cell.DaojishiCell;
import com.solvimex.bilinxing.business.room.cell.FollowEnterRoomCell;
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
import com.solvimex.bilinxing.util.Utlis;
import com.solvimex.bilinxing.widget.ChatUserHeadItemView;
import com.solvimex.bilinxing.widget.PowerCardView;
import com.solvimex.bilinxing.widget.RoomGiftGivingView;
import com.solvimex.bilinxing.widget.UserHeadImageView;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class VoiceChatPKActivity extends MyActivity implements RoomManagerListener {

    private BottomRightCell bottomRightCell; //右侧menu菜单
    private CompleteListener completeListener;
    private DaojishiCell cellDaojishi;
    @BindView(R.id.fl)
    FrameLayout fl;
    @BindView(R.id.iv_host)
    ImageView ivHost;
    UserHeadImageView ivZc;
    private SwiRcyAdapter messa_adapter;
    private List<ChatUserHeadItemView> userHeadItemViews;
    ArrayList<RoomImMessageBean> mHeartMess = new ArrayList<>();

    @Override
    public void roomAdNoticeNum(RoomImMessageBean bean) {
        if (bean == null) return;

        bottomRightCell.refreshBannerLuckyNum(bean.getId(), bean.getNotice_num()
        );
    }

    @Override
    public void roomGameRecord(RoomImMessageBean bean) {
        String t;
        t = "<font color=#13E0A6 >" + htmlText(bean.getName()) + "</font> " + bean.getText_before() + "<font color=#E0FF5A >" + bean.getDistance() + "</font>" + bean.getText_after();

        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomTextItem(t)));
        kongzhiChatRec();
    }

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
        if (!UserManager.user_id.equals(bean.getUser_id())) {
            if (ErBanApp.instance.isPlaingSong)
                RoomManager.getInstance().playBackgroundMusic(0);
        }
    }

    @Override
    public void bulletChatCallBack(RoomImMessageBean bean) {
        if (bean == null) return;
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
        String t;
        if (Utlis.isEmp(bean.getTcolor())) {
            t = "<font color=#F97AA0 >" + htmlText(bean.getUser_name()) + getString(R.string.room_syyz) + bean.getPower_card_name() + "</font>";
        } else {
            t = "<font color=#" + bean.getTcolor() + " >" + htmlText(bean.getUser_name()) + getString(R.string.room_syyz) + bean.getPower_card_name() + "</font>";
        }
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomTextItem(t)));
        kongzhiChatRec();
    }

    @Override
    public void roomVipIn(RoomImMessageBean bean) {
        messa_adapter.setData(RoomManager.getInstance().addMess(new VipInItem(bean)));
        kongzhiChatRec();
    }

    @Override
    public void roomHostOpenDaojishi(RoomImMessageBean bean) {
        if (bean == null || cellDaojishi == null) {
            if (cellDaojishi != null)
                cellDaojishi.cancelTime();
            return;
        }
        if (TextUtils.isEmpty(bean.getMin_time_second()) || "0".equals(bean.getMin_time_second()))
            cellDaojishi.cancelTime();
        else {
            cellDaojishi.startDaojishi(bean.getStarted_time(), bean.getMin_time_second());
        }
        if (!TextUtils.isEmpty(bean.getMsg())) {
            RoomImMessageBean roomImMessageBean = new RoomImMessageBean();
            roomImMessageBean.setT(bean.getMsg());
            messa_adapter.setData(RoomManager.getInstance().addMess(new RoomImSysItem(roomImMessageBean, completeListener)));
            kongzhiChatRec();
        }
    }


    /**
     * 动效飞翔效果
     */
    private void followEnterRoomLocation(RoomImMessageBean bean) {


        List<GiftGivingImgPackageBean> imgBeans = new ArrayList<>();
        String target_user_id = bean.getTarget_user_id();
        RoomHostInfoBean roomHostInfoBean = RoomManager.getInstance().getRoomHostInfoBean();
        if (roomHostInfoBean != null && roomHostInfoBean.getUser() != null) {
            UserBean user = roomHostInfoBean.getUser();
            if (target_user_id.equals(user.getUser_id())) {
                GiftGivingImgPackageBean giftGivingImgPackageBean = new GiftGivingImgPackageBean();
                giftGivingImgPackageBean.setType("1");
                giftGivingImgPackageBean.setUserHeadImageView(ivZc);
                imgBeans.add(giftGivingImgPackageBean);
            }
        }
        for (int i = 0; i < userHeadItemViews.size(); i++) {
            ChatUserHeadItemView userHeadItemView = userHeadItemViews.get(i);
            RoomHostInfoBean HostInfoBean = userHeadItemView.HostInfoBeans;

            if (HostInfoBean == null) continue;

            if (HostInfoBean.getUser() == null) continue;
            UserBean user = HostInfoBean.getUser();

            if (target_user_id.equals(user.getUser_id())) {
                GiftGivingImgPackageBean b = new GiftGivingImgPackageBean();
                b.setType("2");
                b.setUserHeadImageView(userHeadItemView.headImageView);
                imgBeans.add(b);
            }
        }
        if (imgBeans.size() > 0) {
            for (int i = 0; i < imgBeans.size(); i++) {
                String type = imgBeans.get(i).getType();
                ImageView image = imgBeans.get(i).getUserHeadImageView().getUser_imag();
                int[] location = new int[2];
                image.getLocationOnScreen(location);
                int x = location[0];
                int y = location[1];
                FollowEnterRoomCell followEnterRoomCell = new FollowEnterRoomCell(this);
                if (type.equals("1")) {
                    followEnterRoomCell.setX(
                            x);
                    followEnterRoomCell.setY(
                            y -
                                    DensityUtil.dip2px(followEnterRoomCell.getContext(),
                                            58));
                } else {
                    followEnterRoomCell.setX(
                            x);
                    followEnterRoomCell.setY(
                            y -
                                    DensityUtil.dip2px(followEnterRoomCell.getContext(),
                                            58));
                }

                followEnterRoomCell.setFollowEnterRoomCellListener(new FollowEnterRoomCell.FollowEnterRoomCellListener() {
                    @Override
                    public void callback() {
                        if (fl != null)
                            fl.removeView(followEnterRoomCell);
                    }
                });
                if (fl != null)
                    fl.addView(followEnterRoomCell);
            }
        }
    }


    private void dealWithGiftList(RoomImMessageBean bean) {
        ArrayList<RoomImMessageBean.TuBean> tus = new ArrayList<>(bean.getTu());

        for (RoomImMessageBean.TuBean bb : tus) {
            RoomImMessageBean b = bean.clone();
            List<RoomImMessageBean.TuBean> list = new ArrayList<>();
            list.add(bb);
            b.setTu(list);

            b.setUid(bean.getFid());
            b.setBt(bean.getFbt());
            b.setSex(bean.getFsex());

            if (bean.getK().equals("20006")) {

                b.setGid(bb.getGid());
                b.setGc(bb.getGc());
                if (RoomManager.getInstance().isPlayAni) {
                    showPlayAni(b);
                }
            }
            mHeartMess.add(b);
            if (!bean.getK().equals("20006")){
            if ("20004".equals(bean.getK())){
                if (!Objects.equals(bean.getIs_box(), "1")) {
                    showMesGift(b);
                }
            }else{
                showMesGift(b);
            }
            }else{//神秘宝物
                showMesTreasure(b);
            }
        }
        goGift(true, bean);
    }

    /**
     * 逐条处理连击礼物消息，每隔500毫秒处理下一条
     */
    private void goGift(boolean first, RoomImMessageBean bean) {

        if (mHeartMess.size() == 0) {
            return;
        }

        RoomImMessageBean r = mHeartMess.remove(0);

        if (Integer.valueOf(r.getAt()) < 3)
        {
            Message message = new Message();
            message.what = 10001;
            message.obj = r;
            if (mHandler == null) {
                return;
            }
            mHandler.sendMessage(message);

            if (first) {
                if (bean != null) {
                    if (!Utlis.isEmp(bean.getK())) {
                        if (!bean.getK().equals("20006")) { //除神秘宝物外 执行飞翔动效
                            giftGivingFix(bean);
                        }
                    }
                }
            }
        } else {
            add1314GiftAni(r);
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

    /**
     * 送礼流程： 星耀-->房主-->嘉宾-->观众
     */
    private void giftGivingFix(RoomImMessageBean bean) {
        GiftGivingPackageBean giftGivingPackageBean = new GiftGivingPackageBean();
        String myId = bean.getFid();

        //房主星耀 房主
        RoomBean roomBean = RoomManager.getInstance().getmRoomBean();
        if (roomBean != null && roomBean.getHost() != null) {
            UserBean user = roomBean.getHost();
            if (myId.equals(user.getUser_id())) {
                //赋值
                giftGivingPackageBean.setType("4");
                RoomHostInfoBean newHostInfo = new RoomHostInfoBean();
                newHostInfo.setUser(user);
                giftGivingPackageBean.setSendBean(newHostInfo);
                giftGivingPackageBean.setReceiveList(bean.getTu());
            }
        }
        //房主判断
        RoomHostInfoBean roomHostInfoBean = RoomManager.getInstance().getRoomHostInfoBean();
        if (roomHostInfoBean != null && roomHostInfoBean.getUser() != null) {
            UserBean user = roomHostInfoBean.getUser();
            if (myId.equals(user.getUser_id())) {
                //赋值
                giftGivingPackageBean.setType("1");
                giftGivingPackageBean.setSendBean(roomHostInfoBean);
                giftGivingPackageBean.setReceiveList(bean.getTu());
            }
        }
        //判断是否是PT
        List<RoomHostInfoBean> ptMinfos = RoomManager.getInstance().getPtMinfos();
        if (ptMinfos != null && ptMinfos.size() > 0) {
            for (int i = 0; i < ptMinfos.size(); i++) {
                RoomHostInfoBean ptInfoBean = ptMinfos.get(i);
                if (ptInfoBean != null && ptInfoBean.getUser() != null && myId.equals(ptInfoBean.getUser().getUser_id())) {
                    //赋值
                    giftGivingPackageBean.setType("2");
                    giftGivingPackageBean.setSendBean(ptInfoBean);
                    giftGivingPackageBean.setReceiveList(bean.getTu());
                }
            }
        }
        //观众
        if (Utlis.isEmp(giftGivingPackageBean.getType())) {
            //否则是其他了
            giftGivingPackageBean.setType("3");
            RoomHostInfoBean newHostInfo = new RoomHostInfoBean();
            UserBean newUser = new UserBean();
            newUser.setUser_id(myId);
            newHostInfo.setUser(newUser);
            giftGivingPackageBean.setSendBean(newHostInfo);
            giftGivingPackageBean.setReceiveList(bean.getTu());
        }

        List<RoomImMessageBean.TuBean> receiveList = giftGivingPackageBean.getReceiveList();
        List<GiftGivingImgPackageBean> imgBeans = new ArrayList<>();
        List<String> userIds = new ArrayList<>();
        //房主对象
        RoomBean mRoomBean = RoomManager.getInstance().getmRoomBean();
        RoomHostInfoBean currentHostInfoBean = RoomManager.getInstance().getRoomHostInfoBean();
        if (mRoomBean != null && mRoomBean.getHost() != null) {
            UserBean user = mRoomBean.getHost();
            for (int i = 0; i < receiveList.size(); i++) {
                RoomImMessageBean.TuBean tuBean = receiveList.get(i);
                if (tuBean.getId().equals(user.getUser_id())) {
                    //赋值
                    boolean rb = false;
                    for (int j = 0; j < userHeadItemViews.size(); j++) {
                        ChatUserHeadItemView userHeadItemView = userHeadItemViews.get(j);
                        RoomHostInfoBean itemHostInfoBean = userHeadItemView.HostInfoBeans;
                        if (itemHostInfoBean.getUser() != null) {
                            userIds.add(itemHostInfoBean.getUser().getUser_id());
                        }
                    }
                    rb = userIds.contains(user.getUser_id());
                    if (currentHostInfoBean.getUser() == null) {
                        if (!rb) {
                            GiftGivingImgPackageBean b = new GiftGivingImgPackageBean();
                            b.setType("4");
                            UserHeadImageView userHeadImageView = new UserHeadImageView(this);
                            userHeadImageView.setUser_imag(ivHost);
                            b.setUserHeadImageView(userHeadImageView);
                            imgBeans.add(b);
                        }

                    } else {
                        if (!user.getUser_id().equals(currentHostInfoBean.getUser().getUser_id())) {
                            if (!rb) {
                                GiftGivingImgPackageBean b = new GiftGivingImgPackageBean();
                                b.setType("4");
                                UserHeadImageView userHeadImageView = new UserHeadImageView(this);
                                userHeadImageView.setUser_imag(ivHost);
                                b.setUserHeadImageView(userHeadImageView);
                                imgBeans.add(b);
                            }
                        }
                    }
                }
            }
        }
        //房主判断
        RoomHostInfoBean hostInfoBean = RoomManager.getInstance().getRoomHostInfoBean();
        if (hostInfoBean != null && hostInfoBean.getUser() != null) {
            UserBean user = hostInfoBean.getUser();
            for (int i = 0; i < receiveList.size(); i++) {
                RoomImMessageBean.TuBean tuBean = receiveList.get(i);
                if (tuBean.getId().equals(user.getUser_id())) {
                    //赋值
                    GiftGivingImgPackageBean b = new GiftGivingImgPackageBean();
                    b.setType("1");
                    b.setUserHeadImageView(ivZc);
                    imgBeans.add(b);
                }
            }
        }
//判断是否是PT
        for (int i = 0; i < userHeadItemViews.size(); i++) {
            ChatUserHeadItemView userHeadItemView = userHeadItemViews.get(i);
            RoomHostInfoBean itemHostInfoBean = userHeadItemView.HostInfoBeans;
            for (int o = 0; o < receiveList.size(); o++) {
                RoomImMessageBean.TuBean tuBean = receiveList.get(o);
                if (itemHostInfoBean == null) continue;
                if (itemHostInfoBean.getUser() == null) continue;
                UserBean user = itemHostInfoBean.getUser();
                if (tuBean.getId().equals(user.getUser_id())) {
                    //赋值
                    GiftGivingImgPackageBean b = new GiftGivingImgPackageBean();
                    b.setType("2");
                    b.setUserHeadImageView(userHeadItemView.headImageView);
                    imgBeans.add(b);
                }
            }
        }

        rootAddView(bean, imgBeans, giftGivingPackageBean);
    }

    private void rootAddView(RoomImMessageBean imBean, List<GiftGivingImgPackageBean> imgBeans, GiftGivingPackageBean giftGivingPackageBean) {
        List<View> list = new ArrayList<>();
        for (int i = 0; i < imgBeans.size(); i++) {
            String type = imgBeans.get(i).getType();
            ImageView image = imgBeans.get(i).getUserHeadImageView().getUser_imag();
            int[] location = new int[2];
            image.getLocationOnScreen(location);
            int x = location[0];
            int y = location[1];
            RoomGiftGivingView cll = new RoomGiftGivingView(this);
            boolean b = false;
            if (imBean.getK().equals("20004") || imBean.getK().equals("20006")) {
                b = true;
            }
            List<GiftListBean.ListBean> list2 = ErBanApp.instance.getGiftListbean(b).getList();
            for (GiftListBean.ListBean listBean : list2) {
                if (imBean != null && listBean != null) {
                    String gid = imBean.getGid();
                    String gift_id = listBean.getGift_id() + "";
                    if (!Utlis.isEmp(gid) && !Utlis.isEmp(gift_id)) {
                        if (gid.equals(gift_id)) {
                            GlideUtil.getInstance().loadImage(cll.getContext(), cll, listBean.getImage());
                        }

                    }
                }
            }

            FrameLayout.LayoutParams laParams = new FrameLayout.LayoutParams(-2, -2);
            laParams.width = 400;
            laParams.height = 400;
            if (type.equals("1")) {
                cll.setX(
                        x +
                                Constant.WIDTH_ZCHEADWIDTH / 2 - 200);
                cll.setY(
                        y +
                                Constant.HEIGHT_ZCHEADHEIGHT / 2 - 200);
            } else if (type.equals("4")) {
                cll.setX(
                        x + Constant.WIDTH_FANGZHUHEADWIDTH / 2 - 200);
                cll.setY(
                        y + Constant.HEIGHT_FANGZHUHEADHEIGHT / 2 - 200);
            } else {
                cll.setX(
                        x + Constant.WIDTH_PTHEADWIDTH / 2 - 200);
                cll.setY(
                        y + Constant.HEIGHT_PTHEADHEIGHT / 2 - 200);
            }
            cll.setLayoutParams(laParams);
            cll.setVisibility(View.INVISIBLE);
            list.add(cll);
        }
        switch (giftGivingPackageBean.getType()) {
            case "1":
                GiftGivingImgPackageBean giftGivingImgPackageBean = new GiftGivingImgPackageBean();
                giftGivingImgPackageBean.setType("1");
                giftGivingImgPackageBean.setUserHeadImageView(ivZc);
                AniUtil.giftGivingAniFix(this, giftGivingImgPackageBean,
                        list, mContentView, giftGivingPackageBean, imBean);
                break;
            case "2":
                GiftGivingImgPackageBean giftGivingImgPackageBean2 = null;
                RoomHostInfoBean sendBean = giftGivingPackageBean.getSendBean();
                for (int i = 0; i < userHeadItemViews.size(); i++) {
                    ChatUserHeadItemView userHeadItemView = userHeadItemViews.get(i);
                    RoomHostInfoBean itemHostInfoBean = userHeadItemView.HostInfoBeans;
                    if (sendBean.getUser() != null && itemHostInfoBean.getUser() != null) {
                        UserBean sendBeanUser = sendBean.getUser();
                        UserBean itemUserBean = itemHostInfoBean.getUser();
                        if (sendBeanUser.getUser_id().equals(itemUserBean.getUser_id())) {
                            giftGivingImgPackageBean2 = new GiftGivingImgPackageBean();
                            giftGivingImgPackageBean2.setType("2");
                            giftGivingImgPackageBean2.setUserHeadImageView(userHeadItemView.headImageView);
                        }
                    }
                }
                AniUtil.giftGivingAniFix(this, giftGivingImgPackageBean2,
                        list, mContentView, giftGivingPackageBean, imBean);
                break;
            case "3":
                //观众没有实际的View操作
                AniUtil.giftGivingAniFix(this, null, list, mContentView, giftGivingPackageBean, imBean);
                break;
            case "4":
                GiftGivingImgPackageBean imgPackageBean = new GiftGivingImgPackageBean();
                imgPackageBean.setType("4");
                UserHeadImageView userHeadImageView = new UserHeadImageView(this);
                userHeadImageView.setUser_imag(ivHost);
                imgPackageBean.setUserHeadImageView(userHeadImageView);
                AniUtil.giftGivingAniFix(this, imgPackageBean,
                        list, mContentView, giftGivingPackageBean, imBean);
                break;
        }
    }

    /**
     * 连击数达到2及以上时在公屏显示送礼消息
     */
    private void showMesGift(RoomImMessageBean imBean) {
        String gr = "";
        boolean is_pt = imBean.getK().equals("20004");
        List<GiftListBean.ListBean> list = ErBanApp.instance.getGiftListbean(is_pt).getList();
        for (GiftListBean.ListBean gg : list) {
            if (("" + gg.getGift_id()).equals(imBean.getGid())) {
                gr = gg.getName();
                if (!Utlis.isEmp(imBean.getFlag())) {
                    gr = gr + "(" + imBean.getFlag() + ")";
                }
            }
        }

        if (Integer.parseInt(imBean.getAt()) >= 2) {
            String t2 = String.format(getString(R.string.sslsdsglw), "<font color=#ffffff>" + htmlText(imBean.getFnn()) + "</font>", "<font color=#ffffff>" + htmlText(imBean.getTu().get(0).getNn()) + "</font>", gr, imBean.getGc());
            if (imBean.getGift_goods() != null) {
                t2 = t2 + "," + htmlText(imBean.getFnn()) + "<font color=#ffffff>" + getString(R.string.str_huode) + "</font>" + imBean.getGift_goods().getSend_data().getGoods_name()
                        + "," + htmlText(imBean.getTu().get(0).getNn()) + "<font color=#ffffff>" + getString(R.string.str_huode) + "</font>" + imBean.getGift_goods().getRecv_data().getGoods_name();
            }
            if (UserManager.user_id.equals(imBean.getTu().get(0).getId()))
                t2 += ",<font color=#ffffff>" + String.format(getString(R.string.my_degree_up), getString(R.string.me_personal_homepage_mlz), imBean.getTu().get(0).getC_incr()) + "</font>";
            if (UserManager.user_id.equals(imBean.getFid())) {
                t2 += ",<font color=#ffffff>" + String.format(getString(R.string.my_degree_up), getString(R.string.me_personal_homepage_cfz), imBean.getW_incr()) + "</font>";
            }
            imBean.setT(t2);
            refChatAdapter(imBean);
        }

    }

    private static String htmlText(String s) {
        return s == null ? null : TextUtils.htmlEncode(s);
    }
}

package com.solvimex.bilinxing.activity;
import android.os.Message;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.ani.AniUtil;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.bean.BannerBean;
import com.solvimex.bilinxing.bean.RoomBean;
import com.solvimex.bilinxing.bean.RoomHostInfoBean;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.bean.giftani.GiftGivingImgPackageBean;
import com.solvimex.bilinxing.bean.giftani.GiftGivingPackageBean;
import com.solvimex.bilinxing.business.room.cell.BottomRightCell;
import com.solvimex.bilinxing.business.room.cell.DaojishiCell;
import com.solvimex.bilinxing.business.room.cell.FollowEnterRoomCell;
import com.solvimex.bilinxing.business.room.cell.RoomBottomCell;
import com.solvimex.bilinxing.business.room.items.FullServerScreenItem;
import com.solvimex.bilinxing.business.room.items.RoomImChatImageItem;
import com.solvimex.bilinxing.business.room.items.RoomImSysItem;
import com.solvimex.bilinxing.business.room.items.RoomTextItem;
import com.solvimex.bilinxing.business.room.items.VipInItem;
import com.solvimex.bilinxing.gson.GsonUtil;
import com.solvimex.bilinxing.listener.CompleteListener;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.manager.room.RoomImMessageBean;
import com.solvimex.bilinxing.manager.room.RoomManager;
import com.solvimex.bilinxing.manager.room.RoomManagerListener;
import com.solvimex.bilinxing.util.DensityUtil;
import com.solvimex.bilinxing.util.LogUtilAll;
import com.solvimex.bilinxing.util.SharedPreferenceUtil;
import com.solvimex.bilinxing.util.Utlis;
import com.solvimex.bilinxing.widget.ChatUserHeadItemView;
import com.solvimex.bilinxing.widget.PowerCardView;
import com.solvimex.bilinxing.widget.UserHeadImageView;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

public class VoiceChatActivity extends MyActivity   implements RoomManagerListener  {
    private BottomRightCell bottomRightCell;
    private CompleteListener completeListener;
    /**
     * 麦序更换
     * @param imBean
     */
    @Override
    public void roomChangeMicroOrder(RoomImMessageBean imBean) {
        RoomManager.getInstance().getmRoomBean().setFree_micro(Integer.parseInt(imBean.getType()));
        reUsPM(new HashSet<>());
        if (RoomManager.getInstance().getmRoomBean().getFree_micro() == 1) {
            cellRoomBottom.setIvXsfVisible(false);
        } else {
            cellRoomBottom.setIvXsfVisible(true);
        }
    }

    /**
     * 开始夺宝
     * @param imBean
     */
    @Override
    public void fightTreasureCreate(RoomImMessageBean imBean) {
        String one = getString(R.string.fight_treasure_1);
        String two = getString(R.string.fight_treasure_9);
        String three = getString(R.string.fight_treasure_2);
        String four = getString(R.string.fight_treasure_3);

        String nickName = "<font color=#E0FF5A >" + imBean.getGift_name() + "x1" + "</font>";
        String price = "<font color=#E0FF5A >" + imBean.getConsume() + getString(R.string.read_envelop_zs) + "</font>";
        String people = "<font color=#E0FF5A >" + imBean.getNum()+getString(R.string.renzaixian) + "</font>";

        String StartDeFight = one + nickName + two + price + three + people + four;
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomTextItem(StartDeFight)));
        kongzhiChatRec();
    }

    /**
     * 夺宝过程
     * @param imBean
     */
    @Override
    public void fightTreasureJoin(RoomImMessageBean imBean) {
        String one = getString(R.string.fight_treasure_4);
        String two = getString(R.string.fight_treasure_5);
        String three = getString(R.string.fight_treasure_7);

        String nickName = "<font color=#13E0A6 >" + htmlText(imBean.getUser_name()) + "</font>";
        String people = "<font color=#E0FF5A >" + imBean.getRemain_num()+getString(R.string.renzaixian) + "</font>";
        String nickNameTwo = "<font color=#E0FF5A >" + imBean.getGift_name() + "x1" + "</font>";

        String StartFightTreasure = nickName + one + people + two + nickNameTwo + three;
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomTextItem(StartFightTreasure)));
        kongzhiChatRec();
    }

    /**
     * 夺宝成功
     * @param imBean
     */
    @Override
    public void fightTreasureSuccess(RoomImMessageBean imBean) {
        String one = getString(R.string.fight_treasure_8);
        String two = getString(R.string.fight_treasure_6);

        String nickName = "<font color=#13E0A6 >" + htmlText(imBean.getUser_name()) + "</font>";
        String price = "<font color=#E0FF5A >" + imBean.getGift_name() + "</font>";

        String StartFightTreasureSuccess = one + nickName + two + price;
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomTextItem(StartFightTreasureSuccess)));
        kongzhiChatRec();
    }

    /**
     * 全服公屏
     * @param imBean
     */
    @Override
    public void roomFullFloatScreen(RoomImMessageBean imBean) {
        LogUtilAll.i("hehe","全服公屏-VoiceChatActivity-"+ GsonUtil.toJson(imBean));
        if(imBean!=null){
            boolean isshow_full_server_public_screen = (boolean) SharedPreferenceUtil.get(ErBanApp.instance,"isshow_full_server_public_screen", true);
            boolean is_show_room = imBean.isIs_show_room();
            LogUtilAll.i("hehe","全服公屏-VoiceChatActivity-jfldjslf--"+isshow_full_server_public_screen+",,,"+is_show_room);

            if(is_show_room&&isshow_full_server_public_screen) {//后台配置了全服公屏
                messa_adapter.setData(RoomManager.getInstance().addMess(new FullServerScreenItem(imBean)));
                kongzhiChatRec();
            }
        }
    }


    @BindView(R.id.fl)
    FrameLayout fl;
    private List<ChatUserHeadItemView> userHeadItemViews;


    @Override
    protected boolean isShowAllGift() {
        return super.isShowAllGift();
    }

    private SwiRcyAdapter messa_adapter;


    /**
     * 活动小彩蛋消息通知
     * @param imBean
     */
    @Override
    public void roomAdNoticeNum(RoomImMessageBean imBean) {
        if(imBean!=null){
            bottomRightCell.refreshBannerLuckyNum(imBean.getId(),imBean.getNotice_num());
        }
    }

    private List<BannerBean> bannerList = new ArrayList<>();

    /**
     * 小彩蛋刷新
     * @param imBeans
     */
    @Override
    public void roomAdChange(RoomImMessageBean imBeans) {
//        1-语音 3-直播间   语音房
//        0-美女 5-男友
//        语音房和直播间 等级是同样配置
        if((imBeans.getType().equals("3")&&RoomManager.getInstance().getmRoomBean().getBusiness_type()==1) ||
                (imBeans.getType().equals("5")&&RoomManager.getInstance().getmRoomBean().getBusiness_type()==0) ){
            bannerList.clear();
            for (BannerBean banner : imBeans.getAd_content()) {
                if(Integer.parseInt(UserManager.getInstance().getUserBean().getWealth_balance())>=banner.getWealth_value()){
                    bannerList.add(banner);
                }
            }
            dealWithEgg(bannerList);
        }
    }

    /**
     * 游戏记录
     * @param imBean
     */
    @Override
    public void roomGameRecord(RoomImMessageBean imBean) {
        String nickName = htmlText(imBean.getName());
        String msg = imBean.getText_before();
        String distance = imBean.getDistance();
        String msg2 = imBean.getText_after();

        nickName = "<font color=#13E0A6 >" + nickName + "</font>"+" ";
        distance = "<font color=#E0FF5A >" + distance + "</font>";


        String str = nickName + msg + distance + msg2;


        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomTextItem(str)));
        kongzhiChatRec();
    }

    /**
     * 收到图片
     * @param imBean
     */
    @Override
    public void roomRecieveImg(RoomImMessageBean imBean) {
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomImChatImageItem(imBean,completeListener)));
        kongzhiChatRec();
    }

    /**
     * 清屏
     * @param imBean
     */
    @Override
    public void clearScreen(RoomImMessageBean imBean){
        RoomManager.getInstance().mChatMessgs.clear();
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomTextItem(getString(R.string.have_clear_screen))));
        kongzhiChatRec();
    }

    /**
     * 背景音乐切换播放
     * @param imBean
     */
    @Override
    public void musicCallBack(RoomImMessageBean imBean) {
        if (!UserManager.user_id.equals(imBean.getUser_id())) {
            if (ErBanApp.instance.isPlaingSong) {
                RoomManager.getInstance().playBackgroundMusic(0);
            }
        }

    }

    /**
     * 弹幕消息
     * @param imBean
     */
    @Override
    public void bulletChatCallBack(RoomImMessageBean imBean) {
        if(imBean==null){
            return;
        }
        AniUtil.bulletChatForRoom(this,imBean,mContentView);
    }

    /**
     * 特权卡使用
     * @param imBean
     */
    @Override
    public void usePrivilegeCardCallBack(RoomImMessageBean imBean) {
            if(RoomManager.getInstance().isPlayAni){
                final PowerCardView powerCardView = new PowerCardView(this.getContext());
                mContentView.addView(powerCardView);
                powerCardView.startAni(imBean, true, new AniUtil.OnAniUtilLister() {
                    @Override
                    public void onAniEnd() {
                        mContentView.removeView(powerCardView);
                    }
                });
            }
        //公屏提示使用特权卡
        String msg = "";
        if(Utlis.isEmp(imBean.getTcolor())){
            msg ="<font color=#F97AA0 >" + htmlText(imBean.getSend_name())+getString(R.string.room_syyz)+imBean.getPower_card_name() + "</font>";
        }else{
            msg ="<font color=#" + imBean.getTcolor()+ " >" + htmlText(imBean.getSend_name())+getString(R.string.room_syyz)+imBean.getPower_card_name() + "</font>";
        }
        //开始增加到聊天消息列表
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomTextItem(msg)));
        kongzhiChatRec();
    }

    /**
     * 座驾进场
     * @param imBean
     */
    @Override
    public void roomVipIn(RoomImMessageBean imBean) {
        messa_adapter.setData(RoomManager.getInstance().addMess(new VipInItem(imBean)));
        kongzhiChatRec();
    }

    ImageView ivHost;
    private UserHeadImageView ivZc;
    private RoomBottomCell cellRoomBottom;
    private DaojishiCell cellDaojishi;



    ArrayList<RoomImMessageBean> mHeartMess = new ArrayList<>();//多个礼物依次播放连续播放队列
    @Override
    public void roomHostOpenDaojishi(RoomImMessageBean imBean) {
        if(imBean!=null&&cellDaojishi!=null){
            if(!TextUtils.isEmpty(imBean.getMin_time_second()) && !"0".equals(imBean.getMin_time_second())){
                //倒计时刷新或开始
                cellDaojishi.startDaojishi(imBean.getStarted_time(),imBean.getMin_time_second());
            }else{
                //取消倒计时
                cellDaojishi.cancelTime();
            }

            if(!TextUtils.isEmpty(imBean.getMsg())){
                RoomImMessageBean bean = new RoomImMessageBean();
                bean.setT(imBean.getMsg());

                messa_adapter.setData(RoomManager.getInstance().addMess(new RoomImSysItem(bean,completeListener)));

                kongzhiChatRec();
            }
        }else if(cellDaojishi!=null){
            cellDaojishi.cancelTime();
        }

    }


    private void followEnterRoomLocation(RoomImMessageBean imBean) {
        List<GiftGivingImgPackageBean> list = new ArrayList<>();
        String target_user_id = imBean.getTarget_user_id();//被跟随用户id

        RoomHostInfoBean roomHostInfoBean = RoomManager.getInstance().getRoomHostInfoBean();
        if(roomHostInfoBean!=null){
            UserBean host = roomHostInfoBean.getUser();
            if(host!=null&&target_user_id.equals(host.getUser_id())){
                GiftGivingImgPackageBean bean = new GiftGivingImgPackageBean();
                bean.setType("1");//主持
                bean.setUserHeadImageView(ivZc);
                list.add(bean);
            }
        }



        for (int i = 0; i < userHeadItemViews.size(); i++) {
            ChatUserHeadItemView chatUserHeadItemView = userHeadItemViews.get(i);

            RoomHostInfoBean hostInfoBean = chatUserHeadItemView.HostInfoBeans;
            if(hostInfoBean!=null){
                UserBean userBean = hostInfoBean.getUser();
                if(userBean!=null&&target_user_id.equals(userBean.getUser_id())){
                    GiftGivingImgPackageBean bean = new GiftGivingImgPackageBean();
                    bean.setType("2");//麦上用户
                    bean.setUserHeadImageView(chatUserHeadItemView.headImageView);
                    list.add(bean);
                }
            }

        }


        if(list.size()>0){
            for (int j = 0; j < list.size(); j++) {
                final String type = list.get(j).getType();
                ImageView user_imag = list.get(j).getUserHeadImageView().getUser_imag();
                int[] location = new int[2];
                user_imag.getLocationOnScreen(location);
                int x = location[0];
                int y = location[1];
                final FollowEnterRoomCell followEnterRoomCell = new FollowEnterRoomCell(VoiceChatActivity.this);
                if(type.equals("1")){
                    followEnterRoomCell.setX(x);
                    followEnterRoomCell.setY(y-DensityUtil.dip2px(followEnterRoomCell.getContext(),58));
                }else{
                    followEnterRoomCell.setX(x);
                    followEnterRoomCell.setY(y-DensityUtil.dip2px(followEnterRoomCell.getContext(),58));
                }
                followEnterRoomCell.setFollowEnterRoomCellListener(new FollowEnterRoomCell.FollowEnterRoomCellListener() {
                    @Override
                    public void callback() {
                        if(fl!=null){
                            fl.removeView(followEnterRoomCell);
                        }
                    }
                });

                if(fl!=null){
                    fl.addView(followEnterRoomCell);
                }

            }
        }



    }

    private void dealWithGiftList(RoomImMessageBean imBean) {
        /**
         *  把这一组礼物分开放到队列里面，然后按照队列方式播放
         */
        for (RoomImMessageBean.TuBean tuBean : new ArrayList<>(imBean.getTu())) {
            RoomImMessageBean copy = imBean.clone();
            List<RoomImMessageBean.TuBean>items = new ArrayList<>();
            items.add(tuBean);
            copy.setTu(items);
            copy.setUid(imBean.getFid());//修改发送人id
            copy.setBt(imBean.getFbt());//修改颜色
            copy.setSex(imBean.getFsex());//修改性别
            if(imBean.getK().equals("20006")){//幸运礼物设置gid
                copy.setGid(tuBean.getGid());
                copy.setGc(tuBean.getGc());
                //礼物动效
                if(RoomManager.getInstance().isPlayAni){
                    showPlayAni(copy);
                }
            }
            mHeartMess.add(copy);//把相应的消息加入队列


            //礼物列表
            if(!imBean.getK().equals("20006")){
                if("20004".equals(imBean.getK())){//宝箱的不先显示
                    if(!Objects.equals(imBean.getIs_box(), "1")) {
                        showMesGift(copy);
                    }
                }else{
                    showMesGift(copy);
                }
            }else{
                //幸运礼物
                showMesTreasure(copy);
            }

        }
        goGift(true, imBean);//激活队列

    }

    private void goGift(boolean isFirst,RoomImMessageBean imBeanSource) {
        if(mHeartMess.size()==0){//队列中所有消息处理完毕
            return;
        }
        RoomImMessageBean imBean =  mHeartMess.remove(0);

        if(Integer.valueOf(imBean.getAt()).intValue()>=3){
            //播放礼物动画
            add1314GiftAni(imBean);
        }

        else{
            Message message = new Message();
            message.what=10001;
            message.obj = imBean;
            if(mHandler==null){
                return;
            }
            mHandler.sendMessage(message);
            if(isFirst){
                if(imBeanSource!=null&&!Utlis.isEmp(imBeanSource.getK())&&!imBeanSource.getK().equals("20006")){//幸运礼物不进行赠送图片的更新
                    giftGivingFix(imBeanSource);
                }
            }
        }

        if(mHeartMess.size()>0) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    goGift(false,imBeanSource);
                }
            }, 500);
        }

    }


    private void giftGivingFix(RoomImMessageBean imBean) {
        GiftGivingPackageBean giftGivingPackageBean = new GiftGivingPackageBean();
         //---获取礼物发送者id
        String fid = imBean.getFid();
        RoomBean roomBean = RoomManager.getInstance().getmRoomBean();
        if (roomBean != null) {
            UserBean host = roomBean.getHost();  //房间主
            if (host != null && fid.equals(host.getUser_id())) {
                giftGivingPackageBean.setType("4");//房主
                RoomHostInfoBean bean = new RoomHostInfoBean();
                bean.setUser(host);
                giftGivingPackageBean.setSendBean(bean);
                giftGivingPackageBean.setReceiveList(imBean.getTu());
            }

        }

        RoomHostInfoBean roomHostInfoBean = RoomManager.getInstance().getRoomHostInfoBean();
        if (roomHostInfoBean != null) {
            UserBean user = roomHostInfoBean.getUser(); //主持人
            if (user != null && fid.equals(user.getUser_id())) {
                giftGivingPackageBean.setType("1");//主持
                giftGivingPackageBean.setSendBean(roomHostInfoBean);
                giftGivingPackageBean.setReceiveList(imBean.getTu());
            }

        }

        List<RoomHostInfoBean> ptMinfos = RoomManager.getInstance().getPtMinfos();//麦上用户
        if (ptMinfos != null && ptMinfos.size() > 0) {
            for (int i = 0; i < ptMinfos.size(); i++) {
                RoomHostInfoBean infoBean = ptMinfos.get(i);
                if(infoBean!=null&&infoBean.getUser()!=null){
                    if(fid.equals(infoBean.getUser().getUser_id())){
                        giftGivingPackageBean.setType("2");//麦上
                        giftGivingPackageBean.setSendBean(infoBean);
                        giftGivingPackageBean.setReceiveList(imBean.getTu());
                    }
                }

            }
        }

        if(Utlis.isEmp(giftGivingPackageBean.getType())){
            giftGivingPackageBean.setType("3");//麦下
            RoomHostInfoBean bean = new RoomHostInfoBean();
            UserBean user = new UserBean();
            user.setUser_id(fid);
            bean.setUser(user);
            giftGivingPackageBean.setSendBean(bean);
            giftGivingPackageBean.setReceiveList(imBean.getTu());
        }

        //定位礼物接收者头像：房主、主持、麦上用户

        List<RoomImMessageBean.TuBean> list = giftGivingPackageBean.getReceiveList();
        List<GiftGivingImgPackageBean> imgPackageBeans = new ArrayList<>();

        //房主收到时，区分房主在麦上还是麦下
        List<String> userIdList = new ArrayList<>();
        RoomBean roomBean2 = RoomManager.getInstance().getmRoomBean();
        RoomHostInfoBean roomHostInfoBean2 = RoomManager.getInstance().getRoomHostInfoBean();//主持
        if (roomBean2 != null) {
            UserBean user = roomBean2.getHost();  //房间主
            if (user != null) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getId().equals(user.getUser_id())) {
                        for (int i1 = 0; i1 < userHeadItemViews.size(); i1++) {
                            RoomHostInfoBean hostInfoBean = userHeadItemViews.get(i1).HostInfoBeans;
                            if (hostInfoBean.getUser() != null) {
                                userIdList.add(hostInfoBean.getUser().getUser_id());
                            }

                        }
                        //true:房主在麦上
                        //false:房主在麦下
                        boolean containsUser = userIdList.contains(user.getUser_id());
                        if (roomHostInfoBean2.getUser() == null) {//主持人在麦下
                            if (containsUser) {//房主在麦上,房主本身

                            } else {
                                //房主在麦下
                                GiftGivingImgPackageBean giftGivingImgPackageBean = new GiftGivingImgPackageBean();
                                giftGivingImgPackageBean.setType("4");

                                UserHeadImageView userHeadImageView = new UserHeadImageView(this);
                                userHeadImageView.setUser_imag(ivHost);
                                giftGivingImgPackageBean.setUserHeadImageView(userHeadImageView);

                                imgPackageBeans.add(giftGivingImgPackageBean);
                            }

                        } else {//主持创建了
                            if (user.getUser_id().equals(roomHostInfoBean2.getUser().getUser_id())) {//主持就是房主

                            } else {//主持不是房主
                                if (containsUser) {//房主在麦上,房主本身

                                } else {
                                    //房主在麦下
                                    GiftGivingImgPackageBean giftGivingImgPackageBean = new GiftGivingImgPackageBean();
                                    giftGivingImgPackageBean.setType("4");

                                    UserHeadImageView userHeadImageView = new UserHeadImageView(this);
                                    userHeadImageView.setUser_imag(ivHost);
                                    giftGivingImgPackageBean.setUserHeadImageView(userHeadImageView);

                                    imgPackageBeans.add(giftGivingImgPackageBean);
                                }
                            }

                        }
                    }
                }
            }


        }

        RoomHostInfoBean roomHostInfoBean3 = RoomManager.getInstance().getRoomHostInfoBean();
        if (roomHostInfoBean3 != null && roomHostInfoBean3.getUser() != null) {
            UserBean user = roomHostInfoBean3.getUser(); //主持人
            for (int i = 0; i <list.size() ; i++) {
                if (list.get(i).getId().equals(user.getUser_id())) {
                    GiftGivingImgPackageBean giftGivingImgPackageBean = new GiftGivingImgPackageBean();
                    giftGivingImgPackageBean.setType("1");
                    giftGivingImgPackageBean.setUserHeadImageView(ivZc);

                    imgPackageBeans.add(giftGivingImgPackageBean);
                }
            }

        }



        for (int i = 0; i < userHeadItemViews.size(); i++) {
            ChatUserHeadItemView chatUserHeadItemView = userHeadItemViews.get(i);
            RoomHostInfoBean hostInfoBean = chatUserHeadItemView.HostInfoBeans;
            for (int i1 = 0; i1 < list.size(); i1++) {
                RoomImMessageBean.TuBean tuBean = list.get(i1);
                if (hostInfoBean != null) {
                    UserBean user = hostInfoBean.getUser();
                    if (user != null) {
                        if (tuBean.getId().equals(user.getUser_id())) {
                            GiftGivingImgPackageBean giftGivingImgPackageBean = new GiftGivingImgPackageBean();
                            giftGivingImgPackageBean.setType("2");
                            giftGivingImgPackageBean.setUserHeadImageView(chatUserHeadItemView.headImageView);

                            imgPackageBeans.add(giftGivingImgPackageBean);
                        }
                    }
                }

            }
        }
        rootAddView(imBean, imgPackageBeans, giftGivingPackageBean);
    }

    private static String htmlText(String text) {
        return text == null ? null : TextUtils.htmlEncode(text);
    }



}

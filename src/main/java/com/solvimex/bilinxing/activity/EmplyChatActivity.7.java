package com.solvimex.bilinxing.activity;

import android.os.Message;
import android.text.TextUtils;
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
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.bean.GiftListBean;
import com.solvimex.bilinxing.bean.PKInitBean;
import com.solvimex.bilinxing.bean.RoomBean;
import com.solvimex.bilinxing.bean.RoomHostInfoBean;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.bean.giftani.GiftGivingImgPackageBean;
import com.solvimex.bilinxing.bean.giftani.GiftGivingPackageBean;
import com.solvimex.bilinxing.business.room.cell.BottomRightCell;
import com.solvimex.bilinxing.business.room.items.RoomRedpackageItem;
import com.solvimex.bilinxing.business.room.items.RoomTextItem;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.manager.room.RoomImMessageBean;
import com.solvimex.bilinxing.manager.room.RoomManager;
import com.solvimex.bilinxing.manager.room.RoomManagerListener;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.Utlis;
import com.solvimex.bilinxing.widget.BaisZPan;
import com.solvimex.bilinxing.widget.ChatUserHeadItemView;
import com.solvimex.bilinxing.widget.PKView;
import com.solvimex.bilinxing.widget.RoomGiftGivingView;
import com.solvimex.bilinxing.widget.UserHeadImageView;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class EmplyChatActivity extends MyActivity implements RoomManagerListener {

    private BottomRightCell bottomRightCell;
    /**
     * 是否显示大转盘
     */
    private boolean isShowZhuanpan = false;
    /**
     * 是否显示红包
     */
    private boolean isShowRedStart = false;
    @BindView(R.id.bzp)
    BaisZPan bzp;
    private String mRoomId;//房间ID
    private EventBus eventBus;
    private SwiRcyAdapter messa_adapter;
    @BindView(R.id.iv_host)
    ImageView ivHost;
    @BindView(R.id.iv_zc)
    UserHeadImageView ivZc;
    @BindView(R.id.pk_view)
    PKView mPkview;
    ArrayList<RoomImMessageBean> mHeartMess = new ArrayList<>();
    private List<ChatUserHeadItemView> userHeadItemViews;




    /**
     * 是否被选中
     */
    @Override
    public void refRoomIsSeclect() {
        if (RoomManager.getInstance().getRoomHostInfoBean().getUser()==null) {
            return;
        }

        //小蜜群聊 (房主自己)
        if (RoomManager.getInstance().getRoomHostInfoBean().getUser().getUser_id().equals(UserManager.user_id)) {
            for (int i=0;i<RoomManager.getInstance().getPtMinfos().size();i++){
                //循环判断
                RoomHostInfoBean roomHostInfoBean= (RoomHostInfoBean) RoomManager.getInstance().getPtMinfos().get(i);
                boolean is_xd_have_item=false;
                if (roomHostInfoBean.getUser()!=null) {
                    for (String id:RoomManager.getInstance().xdUserIds){
                        if (id.equals(roomHostInfoBean.getUser().getUser_id())){
                            is_xd_have_item=true;
                            break;
                        }
                    }
                }
                //当前为被选中
                if (is_xd_have_item) {
                    userHeadItemViews.get(i).headImageView.setXdIs(1);
                } else {
                    //没有主播
                    if (((RoomHostInfoBean) RoomManager.getInstance().getPtMinfos().get(i)).getUser()==null){
                        userHeadItemViews.get(i).headImageView.setXdIs(-1);
                    }else {
                        //未被选中
                        userHeadItemViews.get(i).headImageView.setXdIs(0);
                    }
                }
            }
        }
    }
    /**
     * 展示红包
     */
    @Override
    public void showRedStartMess(RoomImMessageBean bean) {
        MessageBean messageBean = new MessageBean();
        messageBean.setMes_code(38);
        eventBus.post(messageBean);
        String str = htmlText(bean.getNickname()) + "<font color=" + "#FFFFFF >" + getResources().getString(R.string.handout_red_mess) + "</font>";
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomRedpackageItem(str)));
        kongzhiChatRec();

        isShowRedStart = true;
        bottomRightCell.setRedpackageStart(true);
        handleBannerOtherData();
    }

    /**
     * 大转盘状态通知
     */
    @Override
    public void dZPState(RoomImMessageBean bean) {
        if (bean.getState().equals("1"))
        {
            if (RoomManager.getInstance().isZB())
            {
                bzp.setVisibility(View.VISIBLE);
                RoomManager.getInstance().is_show_zp = true;
            }
            isShowZhuanpan = true;
            handleBannerOtherData();
            bzp.setIs_ref();
        } else
            {
            RoomManager.getInstance().is_show_zp = false;
            isShowZhuanpan = false;
            handleBannerOtherData();
            bzp.setVisibility(View.GONE);
        }
    }

    /**
     * 大转盘刷新数据
     */
    @Override
    public void dZPRefush(RoomImMessageBean bean) {

        if (RoomManager.getInstance().getmRoomBean().getTurntable_opened() == 1){
            bzp.is_ref = true;
            bzp.setIs_ref();
        }
    }
    /**
     * 大转盘刷新数据
     */
    @Override
    public void dZPRefushOne() {
        if (RoomManager.getInstance().getmRoomBean().getTurntable_opened() == 1){
            bzp.setIs_ref();
        }
    }
    /**
     * 更改类型
     */
    @Override
    public void changgeRoomActionType() {
        if(!(RoomManager.getInstance().getRoomHostInfoBean().getUser()!=null&&RoomManager.getInstance().getRoomHostInfoBean().getUser().getUser_id().equals(UserManager.user_id)))
            LauncherActivity.gotoChangeChatActivity(getContext(), mRoomId, "" ,null);
        finish();
    }

    /**
     * 大转盘发布通知
     */
    @Override
    public void dZPPublish(RoomImMessageBean bean) {
        isShowZhuanpan = true;
        handleBannerOtherData();
        bzp.setVisibility(View.VISIBLE);
        RoomManager.getInstance().is_show_zp = true;
        bzp.go(bean);
    }
    /**
     * 发布PK请求
     */
    @Override
    public void sowRoomSpanpkMsg(RoomImMessageBean bean) {
        mPkview.sowRoomSpanpkMsg(bean);
    }
    /**
     * 接收发布PK请求
     */
    @Override
    public void respondRoomSpanpkMsg(RoomImMessageBean bean) {
        mPkview.respondRoomSpanpkMsg(bean);
    }
    /**
     * PK倒计时
     */
    @Override
    public void countdownRoomSpanpkMsg(RoomImMessageBean bean) {
        mPkview.countdownRoomSpanpkMsg(bean);
    }

    /**
     * 取消PK请求
     */
    @Override
    public void cancelRoomSpanpkMsg(RoomImMessageBean bean) {
        mPkview.cancelRoomSpanpkMsg(bean);
    }

    /**
     * 开始PK
     */
    @Override
    public void startRoomSpanpkMsg(RoomImMessageBean bean) {
        mPkview.startRoomSpanpkMsg(bean);
    }

    /**
     * PK点赞
     */
    @Override
    public void hitPointsRoomSpanpkMsg(RoomImMessageBean bean) {
        mPkview.hitPointsRoomSpanpkMsg(bean);
    }

    /**
     * 结算PK
     */
    @Override
    public void stopRoomSpanpkMsg(RoomImMessageBean bean) {
        mPkview.stopRoomSpanpkMsg(bean);
    }

    /**
     * PK初始化
     */
    @Override
    public void iniPk(PKInitBean pkInitBean) {
        mPkview.iniPK(pkInitBean);
    }


    /**
     * 游戏消息
     */
    @Override
    public void roomGameRecord(RoomImMessageBean bean) {
        String str =  "<font color=#13E0A6 >"+htmlText(bean.getName())+"</font> "+bean.getText_before()+"<font color=#E0FF5A >"+bean.getDistance()+"</font>"+bean.getText_after();
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomTextItem(str)));
        kongzhiChatRec();
    }

    /**
     * 展示礼物消息
     */
    private void dealWithGiftList(final RoomImMessageBean bean){
        List<RoomImMessageBean.TuBean> list = new ArrayList<>(bean.getTu());
        //判断有几人收到礼物
        for (int i=0;i<list.size();i++) {
            RoomImMessageBean.TuBean tuBean=(RoomImMessageBean.TuBean) list.get(i);
            RoomImMessageBean beanClone = bean.clone();
            List<RoomImMessageBean.TuBean> tuBeans = new ArrayList<>();
            tuBeans.add(tuBean);
            beanClone.setTu(tuBeans);
            beanClone.setUid(bean.getFid());
            beanClone.setBt(bean.getFbt());
            beanClone.setSex(bean.getFsex());
            if (bean.getK().equals("20006")){
                beanClone.setGid(tuBean.getGid());
                beanClone.setGc(tuBean.getGc());
                if (RoomManager.getInstance().isPlayAni)
                    showPlayAni(beanClone);
            }
            mHeartMess.add(beanClone);
            if (!bean.getK().equals("20006")){
                if ("20004".equals(bean.getK())){
                    if (!Objects.equals(bean.getIs_box(),"1"))
                        showMesGift(beanClone);
                }else {
                    showMesGift(beanClone);
                }
            }else {
                showMesTreasure(beanClone);
            }
        }
        goGift(true,bean);

    }


    private void goGift(boolean isFirst,final RoomImMessageBean bean){
        if (mHeartMess.size() == 0) {
            return;
        }
        RoomImMessageBean replyBean = mHeartMess.remove(0);
        if (Integer.valueOf(replyBean.getAt()) >= 3) {
            add1314GiftAni(replyBean);
        } else {
            Message message = new Message();
            message.what = 10001;
            message.obj = replyBean;
            if (mHandler==null){
                return;
            }
            mHandler.sendMessage(message);
            if (isFirst){
                if (bean!=null){
                    if (!Utlis.isEmp(bean.getK())){
                        if (!bean.getK().equals("20006")){
                            giftGivingFix(bean);
                        }
                    }
                }
            }
        }

        if (mHeartMess.size() > 0) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    goGift(false,bean);
                }
            },500);
        }

    }
    /**
     * 显示送出礼物的动画
     */
    private void giftGivingFix(RoomImMessageBean bean){
        GiftGivingPackageBean packageBean = new GiftGivingPackageBean();
        //发礼物人id
        String fid = bean.getFid();
        //房主
        RoomBean roomBean = RoomManager.getInstance().getmRoomBean();
        if (roomBean!=null){
            UserBean host = roomBean.getHost();
            if (host!=null){
                if (fid.equals(host.getUser_id())){
                    packageBean.setType("4");
                    RoomHostInfoBean roomHostInfoBean=new RoomHostInfoBean();
                    roomHostInfoBean.setUser(host);
                    packageBean.setSendBean(roomHostInfoBean);
                    packageBean.setReceiveList(bean.getTu());
                }
            }
        }
        //主持
        RoomHostInfoBean roomHostInfoBean = RoomManager.getInstance().getRoomHostInfoBean();
        if (roomHostInfoBean!=null){
            UserBean user = roomHostInfoBean.getUser();
            if (user!=null){
                if (fid.equals(user.getUser_id())){
                    packageBean.setType("1");
                    packageBean.setSendBean(roomHostInfoBean);
                    packageBean.setReceiveList(bean.getTu());
                }
            }
        }
        //小蜜群聊
        List ptMinfos = RoomManager.getInstance().getPtMinfos();
        if (ptMinfos!=null&&ptMinfos.size()>0){
            for (int i=0;i<ptMinfos.size();i++){
                RoomHostInfoBean roomHostInfoBean1 = (RoomHostInfoBean) ptMinfos.get(i);
                if (roomHostInfoBean1!=null) {
                    if (roomHostInfoBean1.getUser()!=null){
                        if (fid.equals(roomHostInfoBean1.getUser().getUser_id())){
                            packageBean.setType("2");
                            packageBean.setSendBean(roomHostInfoBean1);
                            packageBean.setReceiveList(bean.getTu());
                        }
                    }

                }

            }
        }
        //其他用户
        if (Utlis.isEmp(packageBean.getType())){
            packageBean.setType("3");
            RoomHostInfoBean roomHostInfoBean1=new RoomHostInfoBean();
            UserBean userBean=new UserBean();
            userBean.setUser_id(fid);
            roomHostInfoBean1.setUser(userBean);
            packageBean.setSendBean(roomHostInfoBean1);
            packageBean.setReceiveList(bean.getTu());

        }

        //收礼物人的列表
        List<RoomImMessageBean.TuBean> receiveList  = packageBean.getReceiveList();
        List<GiftGivingImgPackageBean> imgPackageBeans = new ArrayList<>();
        //头像id
        List<String> userids=new ArrayList<>();

        RoomBean roomBean1 = RoomManager.getInstance().getmRoomBean();
        RoomHostInfoBean host = RoomManager.getInstance().getRoomHostInfoBean();
        if (roomBean1!=null){
            UserBean host1 = roomBean1.getHost();
            if (host1!=null){
                for (int i=0;i<receiveList.size();i++){
                    RoomImMessageBean.TuBean tuBean = receiveList.get(i);
                    if (tuBean.getId().equals(host1.getUser_id())){
                        for (int j=0;j<userHeadItemViews.size();j++){
                            ChatUserHeadItemView chatUserHeadItemView = userHeadItemViews.get(j);
                            RoomHostInfoBean roomHostInfoBean1 = chatUserHeadItemView.HostInfoBeans;
                            if (roomHostInfoBean1.getUser()!=null) {
                                String user_id = roomHostInfoBean1.getUser().getUser_id();
                                userids.add(user_id);
                            }

                        }
                        boolean contains = userids.contains(host1.getUser_id());
                        if (host.getUser()==null){
                            if (!contains){
                                GiftGivingImgPackageBean imgPackageBean = new GiftGivingImgPackageBean();
                                imgPackageBean.setType("4");
                                UserHeadImageView userHeadImageView = new UserHeadImageView(EmplyChatActivity.this);
                                userHeadImageView.setUser_imag(ivHost);
                                imgPackageBean.setUserHeadImageView(userHeadImageView);
                                imgPackageBeans.add(imgPackageBean);
                            }

                        }else {
                            if (!host1.getUser_id().equals(host.getUser().getUser_id())){
                                if (!contains){
                                    GiftGivingImgPackageBean imgPackageBean = new GiftGivingImgPackageBean();
                                    imgPackageBean.setType("4");
                                    UserHeadImageView userHeadImageView = new UserHeadImageView(EmplyChatActivity.this);
                                    userHeadImageView.setUser_imag(ivHost);
                                    imgPackageBean.setUserHeadImageView(userHeadImageView);
                                    imgPackageBeans.add(imgPackageBean);
                                }

                            }

                        }

                    }
                }
            }
        }
        RoomHostInfoBean roomHostInfoBean1 = RoomManager.getInstance().getRoomHostInfoBean();
        if (roomHostInfoBean1!=null){
            UserBean user = roomHostInfoBean1.getUser();
            if (user!=null){
                for (int i=0;i<receiveList.size();i++){
                    RoomImMessageBean.TuBean tuBean = receiveList.get(i);
                    if (tuBean.getId().equals(user.getUser_id())){
                        GiftGivingImgPackageBean imgPackageBean = new GiftGivingImgPackageBean();
                        imgPackageBean.setType("1");
                        imgPackageBean.setUserHeadImageView(ivZc);
                        imgPackageBeans.add(imgPackageBean);
                    }
                }
            }
        }


        for (int i = 0;i<userHeadItemViews.size();i++){
            ChatUserHeadItemView cutSwiMesChatUserHeadItemView = userHeadItemViews.get(i);
            //小蜜
            RoomHostInfoBean cutSwiMesHostInfoBeans = cutSwiMesChatUserHeadItemView.HostInfoBeans;
            for (int j=0;j<receiveList.size();j++){
                //收礼人
                RoomImMessageBean.TuBean tuBean = receiveList.get(j);
                if (cutSwiMesHostInfoBeans!=null){
                    UserBean user = cutSwiMesHostInfoBeans.getUser();
                    if (user!=null){
                        if (tuBean.getId().equals(user.getUser_id())){
                            GiftGivingImgPackageBean imgPackageBean = new GiftGivingImgPackageBean();
                            imgPackageBean.setType("2");
                            imgPackageBean.setUserHeadImageView(cutSwiMesChatUserHeadItemView.headImageView);
                            imgPackageBeans.add(imgPackageBean);
                        }
                    }
                }

            }

        }
        rootAddView(bean,imgPackageBeans,packageBean);



    }

    /**
     * 在activity中添加view
     */
    private void rootAddView(RoomImMessageBean bean,List<GiftGivingImgPackageBean> imgPackageBeans,GiftGivingPackageBean packageBean){
        List<View>views =new ArrayList<>();
        for (int i=0;i<imgPackageBeans.size();i++){
            String type = imgPackageBeans.get(i).getType();
            ImageView user_imag = imgPackageBeans.get(i).getUserHeadImageView().getUser_imag();
            int[] location = new int[2];//保存左上角所在坐标

            user_imag.getLocationOnScreen(location);
            int x = location[0];
            int y = location[1];
            RoomGiftGivingView roomGiftGivingView = new RoomGiftGivingView(EmplyChatActivity.this);
            List<GiftListBean.ListBean> giftListbean = ErBanApp.instance.getGiftListbean(bean.getK().equals("20004")||bean.getK().equals("20006")).getList();
            for (int j=0;j<giftListbean.size();j++){
                GiftListBean.ListBean listBean = giftListbean.get(j);
                if (bean!=null&&listBean!=null){
                    String gid = bean.getGid();
                    String gift_id = listBean.getGift_id() + "";
                    if (!Utlis.isEmp(gid)&&!Utlis.isEmp(gift_id)){
                        if (gid.equals(gift_id)){
                            GlideUtil.getInstance().loadImage(roomGiftGivingView.getContext(), roomGiftGivingView, listBean.getImage());
                        }
                    }
                }
            }

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.width=400;
            layoutParams.height=400;
            if (type.equals("1")){
                roomGiftGivingView.setX(x+ Constant.WIDTH_ZCHEADWIDTH/2-200);
                roomGiftGivingView.setY(y+Constant.HEIGHT_ZCHEADHEIGHT/2-200);
            }else if (type.equals("4")){
                roomGiftGivingView.setX(x+Constant.WIDTH_FANGZHUHEADWIDTH/2-200);
                roomGiftGivingView.setY(y+Constant.HEIGHT_FANGZHUHEADHEIGHT/2-200);
            }else {
                roomGiftGivingView.setX(x+Constant.WIDTH_PTHEADWIDTH/2-200);
                roomGiftGivingView.setY(y+Constant.HEIGHT_PTHEADHEIGHT/2-200);
            }
            roomGiftGivingView.setLayoutParams(layoutParams);
            roomGiftGivingView.setVisibility(View.INVISIBLE);
            views.add(roomGiftGivingView);
        }
        switch (packageBean.getType()) {
            case "1"://主持
            {
                GiftGivingImgPackageBean giftGivingImgPackageBean = new GiftGivingImgPackageBean();
                giftGivingImgPackageBean.setType("1");
                giftGivingImgPackageBean.setUserHeadImageView(ivZc);
                AniUtil.giftGivingAniFix(EmplyChatActivity.this, giftGivingImgPackageBean, views,mContentView,packageBean,bean);
                break;
            }
            case "2":
                //小蜜群聊
                RoomHostInfoBean userBean1 = packageBean.getSendBean();
                GiftGivingImgPackageBean imgPackageBean = null;
                for (int i=0; i<userHeadItemViews.size(); i++){
                    ChatUserHeadItemView cutSwiMesChatUserHeadItemView = userHeadItemViews.get(i);
                    //小蜜
                    RoomHostInfoBean cutSwiMesHostInfoBeans = cutSwiMesChatUserHeadItemView.HostInfoBeans;
                    if (userBean1.getUser()!=null){
                        if (cutSwiMesHostInfoBeans.getUser()!=null){
                            if (userBean1.getUser().getUser_id().equals(cutSwiMesHostInfoBeans.getUser().getUser_id())){
                                imgPackageBean = new GiftGivingImgPackageBean();
                                imgPackageBean.setType("2");
                                imgPackageBean.setUserHeadImageView(cutSwiMesChatUserHeadItemView.headImageView);
                            }
                        }
                    }

                }

                AniUtil.giftGivingAniFix(EmplyChatActivity.this, imgPackageBean, views,mContentView,packageBean,bean);
                break;
            //其他用户
            case "3":
                AniUtil.giftGivingAniFix(EmplyChatActivity.this, null, views,mContentView,packageBean,bean);

                break;
            case "4":{
                //房主
                GiftGivingImgPackageBean giftGivingImgPackageBean = new GiftGivingImgPackageBean();
                giftGivingImgPackageBean.setType("4");
                UserHeadImageView userHeadImageView = new UserHeadImageView(EmplyChatActivity.this);
                userHeadImageView.setUser_imag(ivHost);
                giftGivingImgPackageBean.setUserHeadImageView(userHeadImageView);
                AniUtil.giftGivingAniFix(EmplyChatActivity.this, giftGivingImgPackageBean, views,mContentView,packageBean,bean);
                break;
            }
        }

    }

    /**
     * 显示礼物消息
     */
    private void showMesGift(RoomImMessageBean beana) {
        //获取礼物
        String gift_name="";
        List<GiftListBean.ListBean> list= ErBanApp.instance.getGiftListbean(beana.getK().equals("20004")).getList();
        for (int i=0;i<list.size();i++) {
            GiftListBean.ListBean listBean=list.get(i);
            if (("" + listBean.getGift_id()).equals(beana.getGid())) {
                if (Utlis.isEmp(beana.getFlag())) {
                    gift_name = listBean.getName();
                } else {
                    gift_name = listBean.getName() + "(" + beana.getFlag() + ")";
                }
            }
        }
        if (Integer.parseInt(beana.getAt()) >= 2) {
            String message = String.format(getString(R.string.sslsdsglw), "<font color=#ffffff>" + htmlText(beana.getFnn()) + "</font>","<font color=#ffffff>" +htmlText(((RoomImMessageBean.TuBean) beana.getTu().get(0)).getNn())+ "</font>", gift_name,beana.getGc());
            if (beana.getGift_goods() != null) {
                message += "," + htmlText(beana.getFnn()) + "<font color=#ffffff>" + getString(R.string.str_huode) + "</font>" + beana.getGift_goods().getSend_data().getGoods_name() + "," + htmlText(((RoomImMessageBean.TuBean) beana.getTu().get(0)).getNn()) + "<font color=#ffffff>" + getString(R.string.str_huode) + "</font>" + beana.getGift_goods().getRecv_data().getGoods_name();
            }
            //判断是否是我的礼物
            if (   UserManager.user_id.equals(((RoomImMessageBean.TuBean) beana.getTu().get(0)).getId())){
                message += ",<font color=#ffffff>" + String.format(getString(R.string.my_degree_up), getString(R.string.me_personal_homepage_mlz), ((RoomImMessageBean.TuBean) beana.getTu().get(0)).getC_incr()) +"</font>";
            }
            if (UserManager.user_id.equals(beana.getFid())){
                message += ",<font color=#ffffff>" +  String.format(getString(R.string.my_degree_up), getString(R.string.me_personal_homepage_cfz),beana.getW_incr()) +"</font>";
            }
            beana.setT(message);
            refChatAdapter(beana);
        }
    }

    /**
     * 将纯文本转为HTML文本
     */
    private static String htmlText(String text) {
        return text == null ? null : TextUtils.htmlEncode(text);
    }

}

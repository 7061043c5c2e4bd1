package com.solvimex.bilinxing.activity;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.solvimex.bilinxing.bean.DiyMallBean;
import com.solvimex.bilinxing.bean.GiftListBean;
import com.solvimex.bilinxing.bean.InitBean;
import com.solvimex.bilinxing.bean.RoomHostInfoBean;
import com.solvimex.bilinxing.bean.RoomTallyInfo;
import com.solvimex.bilinxing.bean.UserBean;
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
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.SharedPreferenceUtil;
import com.solvimex.bilinxing.util.Utlis;
import com.solvimex.bilinxing.widget.BaoXiangView;
import com.solvimex.bilinxing.widget.ChatGameUserHeadItemView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * Receives room updates through RoomManagerListener. RoomManager holds the chat list, and each
 * addMess result is passed to setData.
 */
public class GameChatActivity extends MyActivity implements RoomManagerListener {

    @BindView(R.id.us_name)
    TextView usName;
    @BindView(R.id.tv_mes)
    TextView tvMes;
    @BindView(R.id.iv_user)
    ImageView ivUser;
    @BindView(R.id.iv_gifts)
    ImageView ivGifts;
    @BindView(R.id.rl_gift)
    RelativeLayout rlGift;
    @BindView(R.id.fl)
    FrameLayout fl;
    @BindView(R.id.fl_car)
    FrameLayout flCar;

    private SwiRcyAdapter messa_adapter;;
    private LinearLayoutManager linearLayoutManager;
    private RoomTopCell cellRoomTop;
    @BindView(R.id.srv_image)
    RecyclerView srvImage;

    @BindView(R.id.iv_new_mess)
    ImageView ivNewMess;

    @BindView(R.id.tv_xd_ksdjs)
    TextView tvXdKsdjs;

    @BindView(R.id.tv_xd_zb)
    TextView tvXdZb;

    @BindView(R.id.tv_xd_gbxd)
    TextView tvXdGbxd;

    @BindView(R.id.iv_xd_2)
    ImageView ivXd2;

    @BindView(R.id.iv_xd_3)
    ImageView ivXd3;

    @BindView(R.id.iv_xd_4)
    ImageView ivXd4;

    @BindView(R.id.rl_main)
    RelativeLayout rl_main;

    private CompleteListener completeListener;

    private List<ChatGameUserHeadItemView> userHeadItemViews;

    /**
     * One player is shared by every animation this screen starts.
     */
    private BaisAniPlayer player = new BaisAniPlayer();

    private void showJBGIft(RoomHostInfoBean.JBGiftBean giftBean,RoomHostInfoBean roomHostInfoBean) {
        rlGift.setVisibility(View.VISIBLE);
        GlideUtil.getInstance().loadImage(getContext(),ivGifts,giftBean.getGift_jb_image());
        GlideUtil.getInstance().loadCircleImage(getContext(),ivUser,giftBean.getUser_image());
        usName.setText(giftBean.getUser_nickname());
        tvMes.setText(String.format(getString(R.string.songde_),giftBean.getGift_jb_name()+"*"+giftBean.getNum()));
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the name or avatar opens the user dialog unless the sender is the
                // current user. Any tap hides the banner. Listeners are replaced on each call.
                if (!UserManager.user_id.equals(giftBean.getUser_id())){
                    RoomManager.getInstance().showUserDialog(giftBean.getUser_id(),roomHostInfoBean.getMicrophone_id()+"", UserManager.user_id,roomHostInfoBean.isVolume(),GameChatActivity.this,completeListener);
                }
                rlGift.setVisibility(View.GONE);
            }
        };
        usName.setOnClickListener(onClickListener);
        ivUser.setOnClickListener(onClickListener);

        rlGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlGift.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void showCar() {
        // Every attire with goods_type 2 and is_new_mount "0" plays animation type 3 into flCar.
        for(DiyMallBean.DiyItemBean diyItemBean: UserManager.getInstance().getUserBean().getAttires()){
            if(diyItemBean.getGoods_type()==2 && "0".equals(diyItemBean.getIs_new_mount())){
                BaisAniUtil.getInstance().playAni(GameChatActivity.this,3,diyItemBean.getGoods_id()+"",diyItemBean.getAnimate_resource(),flCar,player);
            }
        }
    }

    @Override
    public void refXinDon(int xdlx) {
        ivXd2.setImageResource(R.drawable.xd_c);
        ivXd3.setImageResource(R.drawable.xd_c);
        ivXd4.setImageResource(R.drawable.xd_c);

        tvXdKsdjs.setBackgroundResource(R.drawable.shape_16000_8);
        tvXdZb.setBackgroundResource(R.drawable.shape_16000_8);
        tvXdGbxd.setBackgroundResource(R.drawable.shape_16000_8);

        switch (xdlx){
            case 2:
                ivXd2.setImageResource(R.color.white);
                ivXd3.setImageResource(R.color.white);
                ivXd4.setImageResource(R.color.white);

                tvXdGbxd.setBackgroundResource(R.drawable.shape_ff6199_100);

                break;
            case 1:
                ivXd2.setImageResource(R.color.white);
                tvXdKsdjs.setBackgroundResource(R.drawable.shape_ff6199_100);
                break;
            case 0:
                tvXdZb.setBackgroundResource(R.drawable.shape_ff6199_100);
                break;
        }
    }

    @Override
    public void refXinDonMess(long sy) {
        // Converts milliseconds to minutes and seconds. Example: 125000 ms is 125 s, shown as 2
        // and 5.
        long totalSeconds = sy / 1000;
        int minutes = (int) (totalSeconds / 60);
        int seconds = (int) (totalSeconds % 60);

        // Views may already be unbound when this timer callback arrives.
        if (tvXdKsdjs == null){
            return;
        }

        tvXdKsdjs.setText(String.format(getString(R.string.xindongxuanzhe_),minutes,seconds));
    }

    @Override
    public void clearGiftNum(ArrayList<RoomHostInfoBean> roomHostInfoBeanList) {
        // Same index pairing as in refGiftNum: roomHostInfoBeanList must be at least as long as
        // userHeadItemViews. The second setHeart argument is whether the seat has a user.
        for (int i = 0;i<userHeadItemViews.size();i++){
            ChatGameUserHeadItemView chatGameUserHeadItemView = userHeadItemViews.get(i);
            chatGameUserHeadItemView.headImageView.setiv_xd_live(-1);
            chatGameUserHeadItemView.headImageView.setCharmIcon(0);
            chatGameUserHeadItemView.setHeart(0,roomHostInfoBeanList.get(i).getUser() != null );
        }
    }

    @Override
    public void closeGiftNum(ArrayList<RoomHostInfoBean> roomHostInfoBeanList) {
        for (int i =0;i<userHeadItemViews.size();i++){
            ChatGameUserHeadItemView chatGameUserHeadItemView = userHeadItemViews.get(i);
            chatGameUserHeadItemView.headImageView.setiv_xd_live(-1);
            chatGameUserHeadItemView.setHeart(0,false);
        }
    }

    @Override
    public void refGiftNum(List<RoomTallyInfo.TallyDataBean> result, ArrayList<RoomHostInfoBean> roomHostInfoBeanList) {
        // roomHostInfoBeanList is indexed by the same i as userHeadItemViews, so it must have at
        // least as many entries.
        for (int i = 0;i<userHeadItemViews.size();i++){
            ChatGameUserHeadItemView chatGameUserHeadItemView = userHeadItemViews.get(i);
            // Values are only matched by user_id once the tally is opened. Empty seats and users
            // missing from result show 0.
            if (RoomManager.getInstance().getmRoomBean().getRoomTallyInfo().getOpened() == 0){
                /**
                 *  "opened": 0,  //统计中 ，展示0钻
                 */
                chatGameUserHeadItemView.setHeart( 0,false );
            }else {
                if (roomHostInfoBeanList.get(i).getUser() != null){
                    boolean isFound = false;
                    for (RoomTallyInfo.TallyDataBean tallyDataBean : result){
                        if (tallyDataBean.getUser_id().equals(roomHostInfoBeanList.get(i).getUser().getUser_id())){
                            isFound = true;

                            chatGameUserHeadItemView.setHeart( tallyDataBean.getVal(),roomHostInfoBeanList.get(i).getUser() != null );

                            break;
                        }
                    }
                    if (!isFound){
                        chatGameUserHeadItemView.setHeart( 0,roomHostInfoBeanList.get(i).getUser() != null );
                    }

                }else {
                    chatGameUserHeadItemView.setHeart( 0,roomHostInfoBeanList.get(i).getUser() != null );
                }
            }
        }
        long maxCharm1 = 0;
        long maxCharm2 = 0;
        int sex1Index = -1;
        int sex2Index = -1;
        boolean canSet1 = false;
        boolean canSet2 = false;
        for (int i = 0; i < userHeadItemViews.size(); i++) {
            ChatGameUserHeadItemView headItemView = userHeadItemViews.get(i);
            // Every seat's badge is reset here before the winners are chosen. When heart_opened is
            // not 1, the badges simply stay cleared.
            headItemView.headImageView.setiv_xd_live(-1);
            // Slots with i % 4 below 2 (0, 1, 4, 5 …) form the first group and the rest the
            // second. Each group keeps its highest microBean; a seat that ties the current top
            // clears canSet, so a shared top gets no badge unless a higher value follows. Example:
            // 3000, 3000 leaves canSet1 false; 3000, 3000, 12000 gives slot 4 the second-level
            // badge.
            if(i%4<2){//男
                if(maxCharm1==headItemView.microBean){
                    canSet1 = false;
                }else if(maxCharm1<headItemView.microBean){
                    maxCharm1 = headItemView.microBean;
                    sex1Index = i;
                    canSet1 = true;
                }

            }else{//女
                if(maxCharm2==headItemView.microBean){
                    canSet2 = false;
                }else if(maxCharm2<headItemView.microBean){
                    maxCharm2 = headItemView.microBean;
                    sex2Index = i;
                    canSet2 = true;
                }

            }
        }

        if (RoomManager.getInstance().getmRoomBean()!=null && RoomManager.getInstance().getmRoomBean().getHeart_opened()==1){
            //男
            if(sex1Index!=-1 && canSet1){
                // Badge levels: 52000 or more is level 3, 10000 or more is level 2, 1000 or more
                // is level 1. Below 1000 no badge is set, so the seat keeps the -1 it got in the
                // loop above.
                if(maxCharm1>=52000){
                    userHeadItemViews.get(sex1Index).headImageView.setiv_xd_live(R.drawable.xd_live_3_nan);
                }else if(maxCharm1>=10000){
                    userHeadItemViews.get(sex1Index).headImageView.setiv_xd_live(R.drawable.xd_live_2_nan);
                }else if(maxCharm1>=1000){
                    userHeadItemViews.get(sex1Index).headImageView.setiv_xd_live(R.drawable.xd_live_1_nan);
                }
            }
            //女
            if(sex2Index!=-1 && canSet2){
                if(maxCharm2>=52000){
                    userHeadItemViews.get(sex2Index).headImageView.setiv_xd_live(R.drawable.xd_live_3_nv);
                }else if(maxCharm2>=10000){
                    userHeadItemViews.get(sex2Index).headImageView.setiv_xd_live(R.drawable.xd_live_2_nv);
                }else if(maxCharm2>=1000){
                    userHeadItemViews.get(sex2Index).headImageView.setiv_xd_live(R.drawable.xd_live_1_nv);
                }
            }

        }
    }

    @Override
    public void onSystemMessage(RoomImMessageBean messageBean) {
        // Shown when the message has no target (tid empty) or targets the current user.
        if (Utlis.isEmp(messageBean.getTid()) || messageBean.getTid().equals(UserManager.user_id)){
            messa_adapter.setData(RoomManager.getInstance().addMess(new RoomImSysItem(messageBean,completeListener)));
            kongzhiChatRec();
        }
    }

    @Override
    public void receveGift(RoomImMessageBean messageBean,List<RoomImMessageBean.TuBean> tuBeans) {
        //收到礼物
        if (("2".equals(messageBean.getBid()) && messageBean.getK().equals("20006")) || messageBean.getK().equals("20004") ) {
            //映射礼物列表
            dealWithGiftList(messageBean);
        }

    }

    @Override
    public void showPlayAni(RoomImMessageBean messageBean) {
        // getAt() is parsed as an integer, so a non-numeric value throws. Only values above 1 play
        // here.
        if(new Integer(messageBean.getAt())>1){
            //直接播放动画
            //20004 20006  20010
            if(messageBean.getK().equals("20004")){
                // A 20004 message flagged is_box "1" plays nothing here. Other 20004 and 20006
                // messages use animation type 1, and everything else uses type 4.
                if(!"1".equals(messageBean.getIs_box())){
                    BaisAniUtil.getInstance().playAni(GameChatActivity.this,1,messageBean.getGid(),"",fl,player);
                }
            }else if(messageBean.getK().equals("20006")){
                BaisAniUtil.getInstance().playAni(GameChatActivity.this,1,messageBean.getGid(),"",fl,player);
            }else{
                BaisAniUtil.getInstance().playAni(GameChatActivity.this,4,messageBean.getGid(),"",fl,player);
            }

        }
    }

    @Override
    public void refChatAdapter(RoomImMessageBean messageBean) {
        // The public-screen event is reported only for the current user's own messages and only
        // when analytics is available.
        if (getFirebaseAnalytics()!=null && Objects.equals(UserManager.user_id, messageBean.getUid())){
            //上报事件-房间内弹幕
            Bundle bundle = new Bundle();
            bundle.putString("event_public_screen",getString(R.string.analytics_fjngp));
            BuryingPointManager.getInstance().setAdjustData("event_public_screen",bundle);
            BuryingPointManager.getInstance().firebaseReport(GameChatActivity.this,getFirebaseAnalytics(),"event_public_screen",getString(R.string.analytics_fjngp),bundle);
        }
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomImChatItem(messageBean,completeListener)));
        kongzhiChatRec();
    }

    @Override
    public void showGongGao() {
        // With no cached room_remind, init is fetched again and both items are added only on
        // success. On error nothing is added. The remind item always goes before the notice item.
        if (TextUtils.isEmpty(ErBanApp.initBean.getRoom_remind())){
            PublicApi.getInit(new ResponseListener() {
                @Override
                public void success(Object data) {
                    ErBanApp.initBean = (InitBean) data;
                    messa_adapter.setData( RoomManager.getInstance().addMess(new RoomRemindItem(ErBanApp.initBean.getRoom_remind())));
                    messa_adapter.setData( RoomManager.getInstance().addMess(new RoomGonggaoItem()));
                    kongzhiChatRec();
                }

                @Override
                public void error(String error) {

                }
            });
        }else {
            messa_adapter.setData( RoomManager.getInstance().addMess(new RoomRemindItem(ErBanApp.initBean.getRoom_remind())));
            messa_adapter.setData( RoomManager.getInstance().addMess(new RoomGonggaoItem()));
            kongzhiChatRec();
        }
    }

    @Override
    public void addGpMessage(IMultiItem messageItem) {
        messa_adapter.setData( RoomManager.getInstance().addMess(messageItem));
        kongzhiChatRec();
    }

    @Override
    public void kongzhiChatRec() {
        if (srvImage == null){
            return;
        }
        // Auto-scrolls only when the last visible row is within 4 of the end, so a user reading
        // older messages is not pulled down. In that case the new-message icon is shown instead.
        // Callers add the message first, so the count includes it. Example: 20 items, last visible
        // 16, 16 >= 16, so it scrolls.
        if(linearLayoutManager.findLastVisibleItemPosition()>=linearLayoutManager.getItemCount()-4){
            // A RoomNullItem is appended on every auto-scroll, before scrolling to the new last
            // position.
            messa_adapter.addData(new RoomNullItem());
            //滚到最底下
            srvImage.scrollToPosition(messa_adapter.getItemCount()-1);
            ivNewMess.setVisibility(View.GONE);
        }else{
            ivNewMess.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showPkAni() {
        ImageView pk_ani = new ImageView(getContext());
        // The view is added once so it gets RelativeLayout.LayoutParams to edit, then removed and
        // re-added with those params centred.
        rl_main.addView(pk_ani);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) pk_ani.getLayoutParams();
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT,RelativeLayout.TRUE);
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        ((RelativeLayout) pk_ani.getParent()).removeView(pk_ani);
        rl_main.addView(pk_ani,layoutParams);

        pk_ani.setImageResource(R.drawable.ani_pk);
        AnimationDrawable animationDrawable = (AnimationDrawable) pk_ani.getDrawable();
        // Plays the frames once. The view is removed after 1400 ms. The null check covers views
        // that are no longer bound by then.
        animationDrawable.setOneShot(true);
        animationDrawable.start();

        rl_main.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (rl_main!=null){
                    rl_main.removeView(pk_ani);
                }
            }
        },1400);
    }

    boolean isTreasurePlay = false;
    ArrayList<RoomImMessageBean> commonTreasureList = new ArrayList<>();
    @Override
    public void onReceveBaoXiang(RoomImMessageBean messageBean) {
        //普通宝箱和高级宝箱

        if ("2".equals(messageBean.getBid())){
            //高级宝箱
            playTreasureType2(messageBean);
        }else {
            //普通宝箱
            commonTreasureList.add(messageBean);
            // Boxes that arrive while one is playing only join the queue. The running chain picks
            // them up.
            if (!isTreasurePlay){
                play();
            }
        }
    }

    /**
     * Plays queued common boxes one at a time, always taking the head of the list. The next one
     * starts only after the current entry is removed. That happens after its animation ends, or
     * after 400 ms when animations are off. An empty list clears isTreasurePlay so the next box
     * restarts the chain.
     */
    private void play() {
        Iterator<RoomImMessageBean> iterator = commonTreasureList.iterator();
        if (iterator.hasNext()){
            isTreasurePlay = true;
            RoomImMessageBean next = iterator.next();
            if (RoomManager.getInstance().isPlayAni){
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
            }else {
                if (cellRoomTop.getRoomLiangBiao()!=null){
                    cellRoomTop.getRoomLiangBiao().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            commonTreasureList.remove(next);
                            play();
                        }
                    },400);
                }
            }
            //聊天栏动效
            for (RoomImMessageBean.TuBean tuBean : next.getTu()) {
                RoomImMessageBean messageBean = new RoomImMessageBean();
                messageBean.setK(next.getK());
                messageBean.setFid(next.getFid());
                // uid is set to the sender's fid, so in refChatAdapter the analytics report fires
                // when the current user sent the box.
                messageBean.setUid(next.getFid());
                messageBean.setFnn(next.getFnn());
                messageBean.setFimg(next.getFimg());
                messageBean.setGid(next.getGid());
                messageBean.setGc(next.getGc());
                messageBean.setWc(next.getWc());
                messageBean.setCc(next.getCc());

                messageBean.setBt(next.getFbt());
                messageBean.setSex(next.getFsex());
                messageBean.setAt(next.getAt());
                messageBean.setL(next.getL());
                messageBean.setNov(next.getNov());
                messageBean.setMedal(next.getMedal());
                messageBean.setV(next.getV());
                messageBean.setTaillight(next.getTaillight());
                if ("1".equals(tuBean.getIs_player_an())){
                    BaisAniUtil.getInstance().playAni(GameChatActivity.this,1,tuBean.getGid(),"",fl,player);
                }
                GiftListBean.ListBean bean = ErBanApp.instance.getGiftInfo(tuBean.getGid(),tuBean.getGt().equals("2"));
                String format = String.format(getString(R.string.sslsdsglw), "<font color=#ffffff>"+messageBean.getFnn()+"</font>","<font color=#ffffff>"+tuBean.getNn()+"</font>", bean.getName()+"【"+tuBean.getBn()+"】",tuBean.getGc());
                // The charm increase is appended only for the recipient who is the current user.
                // The wealth increase is appended only when the current user is the sender.
                if(UserManager.user_id.equals(tuBean.getId())){
                    format = format+",<font color=#ffffff>"+ String.format(getString(R.string.my_degree_up),getString(R.string.me_personal_homepage_mlz),tuBean.getC_incr())+"</font>";
                }
                if(UserManager.user_id.equals(messageBean.getFid())){
                    format = format+",<font color=#ffffff>"+ String.format(getString(R.string.my_degree_up),getString(R.string.me_personal_homepage_cfz),next.getW_incr())+"</font>";
                }
                messageBean.setT(format);
                refChatAdapter(messageBean);
            }
        }else {
            isTreasurePlay = false;
        }
    }

    @Override
    public void onShowLoading() {
        closeLoading();
        showLoading();
    }

    @Override
    public void onCloseLoading() {
        closeLoading();

        String new_user_first_entry_room = (String) SharedPreferenceUtil.get(getContext(), "new_user_first_entry_room", "");
        UserBean userBean = UserManager.getInstance().getUserBean();
        // The recharge timer starts only for user_cat "1" with the first-pay flag set, while the
        // new_user_first_entry_room preference is still empty.
        if (userBean!=null && "1".equals(userBean.getUser_cat()) && userBean.isIs_first_pay() && TextUtils.isEmpty(new_user_first_entry_room)){
            newUserFirstRechargetimer.start();
        }
    }

    @Override
    public void finishActi() {
        finish();
    }
}

package com.solvimex.bilinxing.activity;

import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.ani.AniUtil;
import com.solvimex.bilinxing.ani.BaisAniPlayer;
import com.solvimex.bilinxing.ani.BaisAniUtil;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.DoingThingsListener;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.base.RoomMessageBean;
import com.solvimex.bilinxing.bean.DiyMallBean;
import com.solvimex.bilinxing.bean.GiftListBean;
import com.solvimex.bilinxing.bean.GuardListBean;
import com.solvimex.bilinxing.bean.RoomBean;
import com.solvimex.bilinxing.bean.RoomHostInfoBean;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.business.room.bean.RadioStationWishGiftListBean;
import com.solvimex.bilinxing.business.room.cell.BottomRightCell;
import com.solvimex.bilinxing.business.room.cell.RoomBottomCell;
import com.solvimex.bilinxing.business.room.cell.RoomTopCell;
import com.solvimex.bilinxing.business.room.redpacket.GrabRedEnvelope;
import com.solvimex.bilinxing.im.CustomizeMessage;
import com.solvimex.bilinxing.im.IMbean;
import com.solvimex.bilinxing.listener.CompleteListener;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.manager.room.RoomImMessageBean;
import com.solvimex.bilinxing.manager.room.RoomManager;
import com.solvimex.bilinxing.manager.room.RoomManagerListener;
import com.solvimex.bilinxing.ui.RoomUpRankView;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.widget.ChatUserHeadItemView;
import com.solvimex.bilinxing.widget.IMChatDialog;
import com.solvimex.bilinxing.widget.UserHeadImageView;
import com.liulishuo.okdownload.core.Util;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Radio station room screen. It shows the single host seat, the host's guards and wish gifts, and
 * room status icons. It also handles the room events delivered through RoomManagerListener and
 * mainEven.
 */
public class RadioStationActivity extends MyActivity implements RoomManagerListener {
 

    private BaisAniPlayer player = new BaisAniPlayer();

    private RoomTopCell cellRoomTop;//房间顶部，网络质量等部分
    private BottomRightCell bottomRightCell;//红包等图标展示部分

    private RoomBottomCell cellRoomBottom;


    private ImageView ivSendImage;

    @BindView(R.id.iv_gifts)
    ImageView ivGifts ;
    @BindView(R.id.iv_user)
    ImageView ivUser ;
    @BindView(R.id.us_name)
    TextView usName ;
    @BindView(R.id.tv_mes)
    TextView tvMes ;

    @BindView(R.id.rl_gift)
    RelativeLayout rlGift ;
    @BindView(R.id.rl_nib)
    RelativeLayout rlNib ;
    @BindView(R.id.nb_g_shou_n)
    TextView nbGShouN ;
    @BindView(R.id.nb_g_song_n)
    TextView nbGSongN ;
    @BindView(R.id.nv_g_iv)
    ImageView nvGIv ;
    @BindView(R.id.nb_num)
    TextView nbNum ;

    @BindView(R.id.fl_car)
    FrameLayout flCar ;

    @BindView(R.id.tv_ht)
    TextView tvHt ;
    ImageView ivPhb1  ;
    ImageView ivPhb2  ;
    ImageView ivPhb3  ;




    private String mRoomId ;

    private ConvenientBanner convenientBanner ;
    private TextView tv_zc_title ;
    private ImageView iv_v ;
    private TextView tvZcName ;
    private UserHeadImageView ivZc ;
    /**
     * True while a 1314 gift animation plays; incoming ones wait in mes1314.
     */
    private boolean ani1314 = false ;
    private CompleteListener completeListener ;

    //房间麦位头像
    private List<ChatUserHeadItemView> userHeadItemViews ;
    private LinearLayout llRadioStationWish ;
    @Override
    public void refHost(RoomHostInfoBean HostInfoBean,RoomBean bean) {

        // Returns before any view is touched while the host avatar view is not yet set up.
        if (ivZc ==null)return;

        if (HostInfoBean.getUser() == null){
            ivZc.setUser_imag(R.drawable.room_jhs);
            tv_zc_title.setVisibility(View.GONE);
            iv_v.setVisibility(View.GONE);
            tvZcName.setText("");
            // Drops the host's gift fields so the getGift() read below passes null to setGiftJb
            // and no old gift badge stays by an empty host seat.
            HostInfoBean.setGift(null);
            HostInfoBean.setPeal_gift(null);

            // The countdown starts only when the room carries a non-zero close timestamp.
            if (bean.getClose_timestamp()!=0){
                RoomManager.getInstance().beginDJS();
            }
            RoomManager.getInstance().usPM = new HashSet<>();
            cellRoomBottom.setTvPaiNumVisible(false);
            llRadioStationWish.setVisibility(View.GONE);

            cellRoomTop.setRoomFanClubTagVisible(false);
        }else{
            ivZc.setUser_imag(HostInfoBean.getUser());
            if (HostInfoBean.getUser().getV() == 1){
                tv_zc_title.setVisibility(View.VISIBLE);
                tv_zc_title.setText(String.format(getString(R.string.zc_),""));
                iv_v.setVisibility(View.VISIBLE);
                tvZcName.setText(HostInfoBean.getUser().getNick_name());
            }else{
                tv_zc_title.setVisibility(View.VISIBLE);
                tv_zc_title.setText(String.format(getString(R.string.zc_),""));
                iv_v.setVisibility(View.GONE);
                tvZcName.setText(HostInfoBean.getUser().getNick_name());
            }
            PublicApi.getGuardRank(HostInfoBean.getUser().getUser_id(), 0, new ResponseListener() {
                @Override
                public void success(Object o) {
                    GuardListBean bean = (GuardListBean) o;
                    bean.getList();
                    List<UserBean> list1 = bean.getList();
                    // Only the first three guard entries are drawn, into ivPhb1..ivPhb3; extra
                    // entries are ignored. With fewer than three, the remaining images keep
                    // whatever state they had.
                    for (int i = 0; i < list1.size(); i++) {
                        if (i == 0){
                            GlideUtil.getInstance().loadCircleImage(getContext(), ivPhb1, list1.get(i).gethead());
                            ivPhb1.setVisibility(View.VISIBLE);
                        }else if (i == 1){
                            GlideUtil.getInstance().loadCircleImage(getContext(), ivPhb2, list1.get(i).gethead());
                            ivPhb2.setVisibility(View.VISIBLE);
                        }else if (i == 2){
                            GlideUtil.getInstance().loadCircleImage(getContext(), ivPhb3, list1.get(i).gethead());
                            ivPhb3.setVisibility(View.VISIBLE);
                        }
                    }
                }

                @Override
                public void error(String error) {

                }
            });


            // The wish gift list is requested only when the host has a non-empty user id.
            if (HostInfoBean.getUser()!= null && !TextUtils.isEmpty(HostInfoBean.getUser().getUser_id())) {
                PublicApi.getRadioStationWishGiftList(HostInfoBean.getUser().getUser_id(), new ResponseListener() {
                    @Override
                    public void success(Object o) {
                        RadioStationWishGiftListBean bean = (RadioStationWishGiftListBean) o;
                        setWishData(bean);
                    }

                    @Override
                    public void error(String error) {

                    }

                    @Override
                    public void onCodeError(int code, String error) {

                    }
                });
            }


            // The fan club tag shows only when union_signing is "1".
            if ("1".equals(HostInfoBean.getUnion_signing())){
                cellRoomTop.setRoomFanClubTagVisible(true);
            }else {
                cellRoomTop.setRoomFanClubTagVisible(false);
            }
        }

        //判断音乐权限
        if (RoomManager.getInstance().isMeOnMicForMusicPermission()){
            cellRoomTop.setRoomMusicTagVisible(true);
        }else {
            cellRoomTop.setRoomMusicTagVisible(false);
        }

        //展示金币礼物在主持头像旁
        RoomHostInfoBean.JBGiftBean gift = HostInfoBean.getGift();
        ivZc.setGiftJb(gift, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showJBGIft(gift,HostInfoBean) ;
            }
        });



        // With no host the wave animation is stopped, and the mic icon is shown open, the same as
        // for an unmuted host.
        if (HostInfoBean.getUser()==null)ivZc.iv_wave.stop();
        if (HostInfoBean.isVolume() || HostInfoBean.getUser()==null){
            ivZc.openMKF() ;
        }else {
            ivZc.closeMKF(false) ;
        }
        //判断是否可以踢人
        if (RoomManager.getInstance().canTiRen() && RoomManager.getInstance().getmRoomBean().getBusiness_type() == 1 ) {
            ivSendImage.setVisibility(View.VISIBLE);
        }else {
            ivSendImage.setVisibility(View.GONE);
        }


    }


    @Override
    public void voiceEventnetWorkQuality(RoomMessageBean topicEvent) {
        // getO() must carry the score as a String. "0" hides both indicators; 1–2 mean good, 3
        // fair and 4–6 bad. Any other value leaves the indicators visible with their previous
        // image and colour.
        String netScore = (String)topicEvent.getO();
        cellRoomTop.setRoomNetQualityTextVisible(true);
        cellRoomTop.setRoomNetQualityImageVisible(true);
        switch (netScore) {
            case "0":
                cellRoomTop.setRoomNetQualityTextVisible(false);
                cellRoomTop.setRoomNetQualityImageVisible(false);
                break;
            case "1":
            case "2":
                cellRoomTop.setRoomNetQualityImage(R.drawable.net_good);
                cellRoomTop.setRoomNetQualityTextColor(Color.parseColor("#4AFF76"));
                break;
            case "3":
                cellRoomTop.setRoomNetQualityImage(R.drawable.net_yiban);
                cellRoomTop.setRoomNetQualityTextColor(Color.parseColor("#FFA428"));
                break;
            case "4":
            case "5":
            case "6":
                cellRoomTop.setRoomNetQualityImage(R.drawable.net_bad);
                cellRoomTop.setRoomNetQualityTextColor(Color.parseColor("#FF0E0E"));
                break;
            default:
        }


    }

    @Override
    public void voiceEventnetAudioStats(RoomMessageBean topicEvent) {
        // The payload is a delay value shown with an "ms" suffix, e.g. "120" becomes "120ms".
        cellRoomTop.setRoomNetQualityText((String) topicEvent.getO() + "ms");
    }

    @Override
    public void ptmivMkfChange(boolean isMkf, boolean isMe) {

        if (isMkf){
            cellRoomBottom.setIvMkfResource(R.drawable.room_mkf);
        }else {
            // A closed mic uses a different icon when it is the current user's own mic.
            if (isMe){
                cellRoomBottom.setIvMkfResource(R.drawable.room_mkfgb);
            }else {
                cellRoomBottom.setIvMkfResource(R.drawable.zhubo_close_damkf);
            }
        }

    }

    @Override
    public void zcmivMkfChange(boolean isMkf) {
        if (isMkf){
            cellRoomBottom.setIvMkfResource(R.drawable.room_mkf);
        }else {
            cellRoomBottom.setIvMkfResource(R.drawable.room_mkfgb);
        }
    }

    /**
     * 是否首充
     */
    private boolean isFirstPay ;
    /**
     * 是否展示红包小图标
     */
    private boolean isShowRedPacket ;
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void imRongEven(io.rong.imlib.model.Message message) {
        switch (message.getConversationType()) {
            case PRIVATE:
                // Only received private messages, not ones sent by this user, light the red dot.
                // They do so only while the chat dialog is not showing.
                if (message.getMessageDirection().getValue() != io.rong.imlib.model.Message.MessageDirection.SEND.getValue()) {
                    if (!imChatDialog.isAdded()){
                        cellRoomBottom.setIvSxRedVisible(true);
                    }
                }
                break;
            default:
                break;
        }

    }
    /**
     * 等待播放的1314礼物动画消息
     */
    private List<RoomImMessageBean> mes1314 = new ArrayList<>() ;

    /**
     * 是否展示了红包开始按钮
     */
    private boolean isShowRedStart ;
    private IMChatDialog imChatDialog  ;

    @Override
    protected void mainEven(MessageBean messageBean) {



        switch (messageBean.getMes_code()) {

            //等级提升
            case 40:
                IMbean imBean = ((CustomizeMessage)messageBean.getBean()).getmContent() ;
                // Level-up notices whose level text equals the zero-level string are ignored. Type
                // 1 is the wealth level and type 2 the charm level.
                if (getString(R.string.common_lvdengjizero).equals(imBean.getRn()))return;
                String text = null;
                if (imBean.getType() == 1){
                    text = getString(R.string.caifudengji) ;//财富等级
                }  else if (imBean.getType() == 2){
                    text = getString(R.string.homepage_ranking_meili);//魅力等级
                }
                String tt = "<font color=#FFFFFF>"+getString(R.string.yours)+text+getString(R.string.rank_up_to)+"</font><font color=#E0FF5A  >"+imBean.getRn()+"</font>";
                RoomUpRankView roomUpRankView = new RoomUpRankView(getContext(),imBean.getImage(),tt);
                // The level-up banner stays in the car layer until tapped, then removes itself.
                roomUpRankView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        flCar.removeView(roomUpRankView);
                    }
                });
                flCar.addView(roomUpRankView);
                break;
            case 39://红包状态
                // Red packet visibility follows the app-wide init bean, and the banner data is
                // rebuilt either way.
                if ( "1".equals(ErBanApp.initBean.getRed_packet_status())){
                    isShowRedPacket = true ;
                    bottomRightCell.setRedPacketVisible(true);
                    handleBannerOtherData();
                }else {
                    isShowRedPacket = false ;
                    bottomRightCell.setRedPacketVisible(false);
                    handleBannerOtherData();
                }

                break;
            case 76://抢红包
                // The grab dialog always opens; the start button is hidden and the banner rebuilt
                // only if it was showing.
                new GrabRedEnvelope().show(getSupportFragmentManager());
                if ( isShowRedStart ){
                    isShowRedStart  = false ;
                    bottomRightCell.setRedpackageStart(false);
                    handleBannerOtherData();
                }
                break;

            case 92://首充
                isFirstPay = UserManager.getInstance().getUserBean().isIs_first_pay();
                handleBannerOtherData();
                break;
            case 80://隐藏红包开始按钮
                if ( isShowRedStart ){
                    isShowRedStart  = false ;
                    bottomRightCell.setRedpackageStart(false);
                    handleBannerOtherData();
                }
                break;
            //当前房间需要退出
            case 19:
                String id = (String) messageBean.getBean() ;
                // Only a close notice for this room's id ends the screen; notices for other rooms
                // are ignored.
                if (id.equals(mRoomId)){
                    finish();
                }
                break;



        }


    }



    private void showJBGIft( RoomHostInfoBean.JBGiftBean gift,RoomHostInfoBean HostInfoBean) {
        rlGift.setVisibility(View.VISIBLE);
        GlideUtil.getInstance().loadImage(getContext(),ivGifts,gift.getGift_jb_image());
        GlideUtil.getInstance().loadCircleImage(getContext(),ivUser,gift.getUser_image());
        usName.setText(gift.getUser_nickname());
        tvMes.setText(String.format(getString(R.string.songde_),gift.getGift_jb_name()+"*"+gift.getNum()));
        View.OnClickListener o = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the sender opens their user card unless the sender is the current user.
                // The gift panel closes in both cases.
                if (!UserManager.user_id.equals(gift.getUser_id())) {
                    RoomManager.getInstance().showUserDialog(gift.getUser_id(), "" + HostInfoBean.getMicrophone_id(), UserManager.user_id, HostInfoBean.isVolume(), RadioStationActivity.this, completeListener);
                }
                RadioStationActivity.this.rlGift.setVisibility(View.GONE);
            }
        };
        usName.setOnClickListener(o);
        ivUser.setOnClickListener(o);
        rlGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlGift.setVisibility(View.GONE);
            }
        });

    }



    @Override
    public void showCar() {
        List<DiyMallBean.DiyItemBean> attires = UserManager.getInstance().getUserBean().getAttires();
        for (DiyMallBean.DiyItemBean attire : attires) {
            // Plays the mount animation for every attire of goods type 2 whose is_new_mount is
            // "0".
            if (attire.getGoods_type() == 2 && "0".equals(attire.getIs_new_mount())) {
                BaisAniUtil.getInstance().playAni(this,3,""+attire.getGoods_id(),attire.getAnimate_resource(),flCar,player);
            }
        }

    }


    private boolean isPlaying = false ;

    @Override
    protected void onResume() {
        super.onResume() ;

        // The room is re-joined on resume only when a room id and room bean exist. If the check
        // fails, the screen closes.
        if (!isPlaying && mRoomId !=null  && RoomManager.getInstance().getmRoomBean() != null){
            // An empty topic falls back to the no-topic text.
            if (!Util.isEmpty(RoomManager.getInstance().getmRoomBean().getTopic())){
                tvHt.setText(Html.fromHtml(getString(R.string.huati)+"<font color=#E0FF5A > #"+RoomManager.getInstance().getmRoomBean().getTopic()+"</font>"));
            }else {
                tvHt.setText(Html.fromHtml(getString(R.string.huati)+"<font color=#E0FF5A > #"+getResources().getString(R.string.no_topic)+"</font>"));
            }
            RoomManager.getInstance().isPlayIngRoom(mRoomId, RoomManager.getInstance().getmRoomBean().getAgora_token(),new DoingThingsListener() {
                @Override
                public void succes() {

                }
                @Override
                public void fail() {
                    finish();
                }
                @Override
                public void dos() {

                }
            });
        }

        if (convenientBanner !=null){
            // The banner turns every 3000 ms while resumed; onPause stops it.
            convenientBanner.startTurning(3000);
        }

        if (bottomRightCell != null) {
            bottomRightCell.setConvenientBannerStart();
        }


    }

    @Override
    protected void onStart() {
        super.onStart();
        if (bottomRightCell != null) {
            // Paired with setBannerStop in onStop.
            bottomRightCell.setBannerStart();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (convenientBanner !=null){
            convenientBanner.stopTurning();
        }

        if (bottomRightCell != null) {
            bottomRightCell.setConvenientBannerStop();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (bottomRightCell != null) {
            bottomRightCell.setBannerStop();
        }
    }

    @Override
    public void onlineUserVoiceOn_Off(RoomHostInfoBean HostInfoBean, String UserId, boolean isShow) {
        // The host's wave is hidden when the seat is empty or muted, and follows isShow only when
        // the speaking user is the host.
        if (HostInfoBean.getUser() == null || !HostInfoBean.isVolume()){
            ivZc.waveVis(false);
        }
        if (HostInfoBean.getUser() != null && UserId.equals(HostInfoBean.getUser().getUser_id())){
            ivZc.waveVis(isShow);
        }

        for (ChatUserHeadItemView headItemView : userHeadItemViews){
            if (headItemView.HostInfoBeans == null)continue;
            // A seat's wave is hidden if it has no user or either mute flag is off. It then
            // follows isShow only for the speaking user with volume on.
            if (headItemView.HostInfoBeans.getUser() == null || !headItemView.HostInfoBeans.isVolume() || !headItemView.HostInfoBeans.isVolume_self()){
                headItemView.headImageView.waveVis(false);
            }
            if (headItemView.HostInfoBeans.getUser() != null && UserId.equals(headItemView.HostInfoBeans.getUser().getUser_id()) && headItemView.HostInfoBeans.isVolume()){
                headItemView.headImageView.waveVis(isShow);
            }
        }
    }


    /**
     * Entry point for 1314 gift messages. While one animation plays, new ones go to mes1314;
     * otherwise it starts at once.
     */
    private void add1314GiftAni(RoomImMessageBean bean){
        if (ani1314){
            mes1314.add(bean) ;
        }else {
            show1314GiftAni(bean);
        }
    }

    /**
     * Marks a 1314 animation as running before anything else, so add1314GiftAni queues later
     * messages instead of starting a second one over it. Only the first receiver in getTu() is
     * shown.
     */
    private void show1314GiftAni(RoomImMessageBean bean){
        ani1314 = true ;
        RoomImMessageBean.TuBean tuBean = bean.getTu().get(0);
        if (nbGShouN == null)return;
        nbGSongN.setText(bean.getFnn());
        nbGShouN.setText(tuBean.getNn());
        nbNum.setText(""+bean.getGc());
        // Clears the icon to transparent first, so a gift with no matching id never shows the
        // previous gift's image.
        nvGIv.setImageResource(R.color.color_00000000);
        // The gift list is chosen by whether k equals "20004", and ids are compared as strings. If
        // several entries match, the last one loaded wins.
        for (GiftListBean.ListBean s : ErBanApp.instance.getGiftListbean(bean.getK().equals("20004")).getList()) {
            if (bean.getGid().equals(""+s.getGift_id())){
                GlideUtil.getInstance().loadImage(this,nvGIv,s.getImage());
            }
        }
        rlNib.setVisibility(View.VISIBLE);
        AniUtil.niuBiGiftAni(rlNib, nbNum,new AniUtil.OnAniUtilLister() {
            @Override
            public void onAniEnd() {
                // Drains the queue one message at a time in arrival order. The flag is cleared
                // only when the queue is empty, so a message added in between still waits its
                // turn.
                if (mes1314.size()>0){
                    RoomImMessageBean remove = mes1314.remove(0);
                    show1314GiftAni(remove);
                }else {
                    ani1314 = false ;
                }
            }
        });
    }

}

package com.solvimex.bilinxing.activity;
import android.animation.ObjectAnimator;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.ani.AniUtil;
import com.solvimex.bilinxing.ani.BaisAniUtil;
import com.solvimex.bilinxing.base.DoingThingsListener;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.base.RoomMessageBean;
import com.solvimex.bilinxing.bean.GiftListBean;
import com.solvimex.bilinxing.bean.HeartMoShiBean;
import com.solvimex.bilinxing.bean.RoomBean;
import com.solvimex.bilinxing.bean.RoomHostInfoBean;
import com.solvimex.bilinxing.business.room.cell.BottomRightCell;
import com.solvimex.bilinxing.business.room.cell.DaojishiCell;
import com.solvimex.bilinxing.business.room.cell.RoomBottomCell;
import com.solvimex.bilinxing.business.room.cell.RoomTopCell;
import com.solvimex.bilinxing.business.room.dialog.NewChatMoreDialog;
import com.solvimex.bilinxing.business.room.redpacket.GrabRedEnvelope;
import com.solvimex.bilinxing.listener.CompleteListener;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.manager.room.RoomImMessageBean;
import com.solvimex.bilinxing.manager.room.RoomManager;
import com.solvimex.bilinxing.manager.room.RoomManagerListener;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.widget.BaisZPan;
import com.solvimex.bilinxing.widget.ChatUserHeadItemView;
import com.solvimex.bilinxing.widget.IMChatDialog;
import com.solvimex.bilinxing.widget.RoomXingDongSelectPopWin;
import com.solvimex.bilinxing.widget.UserHeadImageView;
import com.solvimex.bilinxing.widget.mp4giftalphaplayer.VideoGiftView;
import io.rong.imlib.model.Message;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EmplyChatActivity extends MyActivity implements RoomManagerListener {

    private ObjectAnimator animator;
    private RoomBottomCell cellRoomBottom;
    private RoomTopCell cellRoomTop;
    private EventBus eventBus;

    @BindView(R.id.bzp)
    BaisZPan bzp;

    @BindView(R.id.gbx_iv)
    ImageView gbxIv;

    @BindView(R.id.iv_us_gbx)
    ImageView ivUsGbx;

    @BindView(R.id.rl_gbx)
    RelativeLayout rlGbx;

    @BindView(R.id.rl_gift)
    RelativeLayout rlGift;
    @BindView(R.id.iv_gifts)
    ImageView ivGifts;
    @BindView(R.id.iv_user)
    ImageView ivUser;
    @BindView(R.id.us_name)
    TextView usName;
    @BindView(R.id.tv_mes)
    TextView tvMes;

    @BindView(R.id.iv_xd)
    ImageView ivXd;
    @BindView(R.id.iv_xd_2)
    ImageView ivXd2;
    @BindView(R.id.iv_xd_3)
    ImageView ivXd3;
    @BindView(R.id.iv_xd_4)
    ImageView ivXd4;
    @BindView(R.id.iv_xd_bg)
    ImageView iv_xd_bg;
    @BindView(R.id.iv_xd_d)
    ImageView iv_xd_d;
    @BindView(R.id.rl_xd)
    RelativeLayout rlXd;
    @BindView(R.id.tv_xd_gbxd)
    TextView tvXdGbxd;
    @BindView(R.id.tv_xd_ksdjs)
    TextView tvXdKsdjs;
    @BindView(R.id.tv_xd_zb)
    TextView tvXdZb;
    @BindView(R.id.iv_zc)
    UserHeadImageView ivZc;

    @BindView(R.id.iv_xd_z)
    ImageView ivXdZ;
    @BindView(R.id.iv_xd_y)
    ImageView ivXdY;

    @BindView(R.id.iv_v)
    ImageView ivhostV;
    @BindView(R.id.tv_zc_name)
    TextView tvZcName;

    @BindView(R.id.nb_g_shou_n)
    TextView nbGShouN;
    @BindView(R.id.nb_g_song_n)
    TextView nbGSongN;
    @BindView(R.id.nb_num)
    TextView nbNum;
    @BindView(R.id.nv_g_iv)
    ImageView nvGIv;
    @BindView(R.id.rl_nib)
    RelativeLayout rlNib;

    private List<ChatUserHeadItemView> userHeadItemViews;

    private boolean isPlaying =false;
    private String mRoomId;

    private boolean ani1314 = false;
    private List<RoomImMessageBean> mes1314 = new ArrayList<>();

    @Override
    protected void onResume() {
        super.onResume();

        // When not already playing, checks that the room still exists. Finishing on failure keeps
        // the user out of a closed room.
        if (!isPlaying){
            if (mRoomId != null && RoomManager.getInstance().getmRoomBean() != null){
                //检测房间是否存在
                RoomManager.getInstance().isPlayIngRoom(mRoomId, RoomManager.getInstance().getmRoomBean().getAgora_token(), new DoingThingsListener() {
                    @Override
                    public void dos() {

                    }

                    @Override
                    public void succes() {

                    }

                    @Override
                    public void fail() {
                        finish();
                    }
                });
            }

        }
        // Restarts the banner paused in onPause.
        if (bottomRightCell != null)bottomRightCell.setConvenientBannerStart();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Banner start and stop follow onStart and onStop, while the convenient banner follows
        // onResume and onPause.
        if (bottomRightCell != null)bottomRightCell.setBannerStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (bottomRightCell != null)bottomRightCell.setBannerStop();
    }

    private CountDownTimer countDownTimer;
    
    @Override
    public void refHost(RoomHostInfoBean hostInfoBeans, RoomBean mb) {
        if (ivZc == null)return;
        ivZc.setHostInfoBeans(hostInfoBeans);
        if (hostInfoBeans.getUser() == null){
            ivZc.setUser_imag(R.drawable.room_jhs);
            tvZcName.setText("");
            // Clears the gift fields on the bean itself, so the getGift() read below yields null
            // for an empty host seat.
            hostInfoBeans.setGift(null);
            hostInfoBeans.setPeal_gift(null);
            // The countdown starts only when the room has a non-zero close timestamp.
            if (mb.getClose_timestamp() != 0){
                RoomManager.getInstance().beginDJS();
            }

            ivhostV.setVisibility(View.GONE);
        }else {
            ivZc.setUser_imag(hostInfoBeans.getUser());
            tvZcName.setText(hostInfoBeans.getUser().getNick_name());
            if (hostInfoBeans.getUser().getV() == 1){
                ivhostV.setVisibility(View.VISIBLE);
            }else {
                ivhostV.setVisibility(View.GONE);
            }
        }
        if (RoomManager.getInstance().isMeOnMicForMusicPermission()){
            cellRoomTop.setRoomMusicTagVisible(true);
        }else{
            cellRoomTop.setRoomMusicTagVisible(false);
        }

        RoomHostInfoBean.JBGiftBean jbGiftBean = hostInfoBeans.getGift();

        ivZc.setGiftJb(jbGiftBean, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showJBGIft(jbGiftBean, hostInfoBeans);
            }
        });
        if (hostInfoBeans.getUser() == null){
            ivZc.iv_wave.stop();
        }
        // The mic icon shows closed only for an occupied seat with volume off. An empty seat
        // always shows open.
        if (!hostInfoBeans.isVolume() && hostInfoBeans.getUser() != null){
            ivZc.closeMKF(false);
        }else{
            ivZc.openMKF();
        }

        // The send-image button appears only when the user may remove others and the room's
        // business type is 1.
        if (RoomManager.getInstance().canTiRen() && RoomManager.getInstance().getmRoomBean().getBusiness_type() == 1){
            ivSendImage.setVisibility(View.VISIBLE);
        }else{
            ivSendImage.setVisibility(View.GONE);
        }
    }

   @Override
    public void voiceEventnetWorkQuality(RoomMessageBean bean) {
        // The value must be a String, or the cast throws. "0" hides both indicators, "1"–"2" show
        // good, "3" shows fair, and "4"–"6" show bad. Any other value leaves both indicators
        // visible with their previous image and colour.
        String state = (String) bean.getO();
        cellRoomTop.setRoomNetQualityTextVisible(true);
        cellRoomTop.setRoomNetQualityImageVisible(true);

        switch (state){
            case "0":
                cellRoomTop.setRoomNetQualityTextVisible(false);
                cellRoomTop.setRoomNetQualityImageVisible(false);
                break;
            case "1":
            case "2":
                cellRoomTop.setRoomNetQualityImage(R.drawable.net_good);
                cellRoomTop.setRoomNetQualityTextColor(0xFF4AFF76);
                break;
            case "3":
                cellRoomTop.setRoomNetQualityImage(R.drawable.net_yiban);
                cellRoomTop.setRoomNetQualityTextColor(0xFFFFA428);
                break;
            case "4":
            case "5":
            case "6":
                cellRoomTop.setRoomNetQualityImage(R.drawable.net_bad);
                cellRoomTop.setRoomNetQualityTextColor(0xFFFF0E0E);
                break;
        }
    }
    
    @Override
    public void voiceEventnetAudioStats(RoomMessageBean bean) {
        String ring = (String) bean.getO();
        cellRoomTop.setRoomNetQualityText(ring+"ms");
    }

    @Override
    public void showXDChose(ArrayList<HeartMoShiBean.SelectDataBean> selectData, ArrayList<RoomHostInfoBean> xinDongList) {
        // Only the current user, sitting as host, sees the selection popup. An empty or null
        // selection list shows nothing.
        if (selectData == null || selectData.size() == 0 || RoomManager.getInstance().getRoomHostInfoBean().getUser() == null || !RoomManager.getInstance().getRoomHostInfoBean().getUser().getUser_id().equals(UserManager.user_id))return;
        RoomXingDongSelectPopWin popWin = new RoomXingDongSelectPopWin(getContext(),selectData);
        // A colour of 0 makes the popup background fully transparent.
        popWin.setBackgroundColor(0);
        popWin.setPopupGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        popWin.showPopupWindow(iv_xd_d);
    }

    @Override
    public void showGuiBIngxi(RoomImMessageBean.MaxSendTallyDataBean bean) {
        // With no bean, the panel shows its empty state and a transparent avatar. A new no-op
        // click listener replaces the old one on every call.
        if (bean == null){
            gbxIv.setImageResource(R.drawable.xd_gbx_w);
            ivUsGbx.setImageResource(R.color.color_00000000);
            rlGbx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }else{
            gbxIv.setImageResource(R.drawable.xd_gbx_y);
            rlGbx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            GlideUtil.getInstance().loadCircleImage(getContext(),ivUsGbx,bean.getImage()
            );
        }
    }

    @Override
    public void ptmivMkfChange(boolean openSetVoice, boolean isSetVoice) {
        // openSetVoice takes priority over isSetVoice when both are true.
        if (openSetVoice){
            cellRoomBottom.setIvMkfResource(R.drawable.room_mkf);
        }else if (isSetVoice){
            cellRoomBottom.setIvMkfResource(R.drawable.room_mkfgb);
        }else{
            cellRoomBottom.setIvMkfResource(R.drawable.zhubo_close_damkf);
        }
    }

    @Override
    public void zcmivMkfChange(boolean openSetVoice) {
        if (openSetVoice){
            cellRoomBottom.setIvMkfResource(R.drawable.room_mkf);
        }else{
            cellRoomBottom.setIvMkfResource(R.drawable.room_mkfgb);
        }
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void imRongEven(Message message) {
        switch (message.getConversationType()){
            case PRIVATE:
                // Only incoming private messages count. Messages sent by this user, and messages
                // that arrive while the chat dialog is open, leave the red dot unchanged.
                if (message.getMessageDirection().getValue() == Message.MessageDirection.SEND.getValue())return;
                if (imChatDialog.isAdded())return;
                //显示红点
                cellRoomBottom.setIvSxRedVisible(true);
                break;
        }
    }

    public void showXDpaim(int pmId, int pmId1, ArrayList<RoomHostInfoBean> xinDongList, AniUtil.OnAniUtilLister lister,
            AniUtil.OnAniUtilLister lister1, AniUtil.OnAniUtilLister lister2){

        // pmId and pmId1 index both the seat views and xinDongList, so each must be valid in both
        // lists and point at a seat that has a user.
        AniUtil.showXdUser(getContext(), userHeadItemViews.get(pmId).headImageView.getUser_imag(), userHeadItemViews.get(pmId1).headImageView.getUser_imag(), rlXd, ivXdZ, ivXdY, ivXd, iv_xd_bg, xinDongList.get(pmId).getUser().gethead(), xinDongList.get(pmId1).getUser().gethead(), lister, lister1, lister2);
    }
    
    @Override
    protected void mainEven(MessageBean code) {
        switch (code.getMes_code()){
            case 75:
                bzp.setVisibility(View.VISIBLE);
                break;
                // Opens the grab dialog. The start flag is cleared only once, and the banner is
                // refreshed only on that change.
                case 76://抢红包
                    GrabRedEnvelope redEnvelope = new GrabRedEnvelope();
                    redEnvelope.show(getSupportFragmentManager());
                    if (isShowRedStart){
                        isShowRedStart = false;
                        bottomRightCell.setRedpackageStart(isShowRedStart);
                        handleBannerOtherData();
                    }
                    break;
            case 80:
            if (isShowRedStart){
                isShowRedStart = false;
                bottomRightCell.setRedpackageStart(isShowRedStart);
                handleBannerOtherData();
            }
            break;
            case 92:
                // Re-reads the first-pay state from the current user before rebuilding the banner.
                isFirstPay = UserManager.getInstance().getUserBean().isIs_first_pay();
                handleBannerOtherData();
                break;
                case 19://退出直播间
                    // The bean must be a String room id. Only an exit event for this room closes
                    // the screen.
                    if (((String)code.getBean()).equals(mRoomId))finish();
                    break;
            case 39: //显示或移除红包
                // The red packet shows only when the global status is "1" and the room's business
                // type is 1. In both branches the banner data is rebuilt before the cell's
                // visibility is updated.
                if ("1".equals(ErBanApp.initBean.getRed_packet_status()) && RoomManager.getInstance().getmRoomBean().getBusiness_type() == 1){
                    isShowRedPacket = true;
                    handleBannerOtherData();
                    bottomRightCell.setRedPacketVisible(isShowRedPacket);
                }else{
                    isShowRedPacket = false;
                    handleBannerOtherData();
                    bottomRightCell.setRedPacketVisible(isShowRedPacket);
                }
                break;
        }
    }
    private NewChatMoreDialog newChatMoreDialog;

    @Override
    public void onlineUserVoiceOn_Off(RoomHostInfoBean model, String im_id, boolean volume) {
        if (ivZc == null)return;
        // Waves are reset first for empty or muted seats, then set for the seat whose user id
        // matches im_id. Because of this order, the matching seat ends up showing the given volume
        // state.
        if (model.getUser() == null || !model.isVolume()){
            ivZc.waveVis(false);
        }
        if (model.getUser() != null && im_id.equals(model.getUser().getUser_id())){
            ivZc.waveVis(volume);
        }

        for (ChatUserHeadItemView view: userHeadItemViews){
            // Seats not yet bound to host info are skipped.
            if (view.HostInfoBeans == null)continue;
           if (view.HostInfoBeans.getUser() == null || !view.HostInfoBeans.isVolume() || !view.HostInfoBeans.isVolume_self()){
               view.headImageView.waveVis(false);
            }
            if (view.HostInfoBeans.getUser() != null && im_id.equals(view.HostInfoBeans.getUser().getUser_id()) && view.HostInfoBeans.isVolume()){
                view.headImageView.waveVis(volume);
            }
        }
        
    }

    private void showJBGIft(final RoomHostInfoBean.JBGiftBean jbGift, final RoomHostInfoBean hostInfoBean) {
        rlGift.setVisibility(View.VISIBLE);
        GlideUtil.getInstance().loadImage(getContext(),ivGifts,jbGift.getGift_jb_image());
        GlideUtil.getInstance().loadCircleImage(getContext(),ivUser,jbGift.getUser_image());
        usName.setText(jbGift.getUser_nickname());
        // Formats the gift as name, "*" and count, such as name*5, inside the songde_ string.
        tvMes.setText(String.format(getString(R.string.songde_),jbGift.getGift_jb_name() + "*" + jbGift.getNum()));
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping another user's name or avatar opens that user's dialog. Tapping your own
                // does not. Either tap hides the panel.
                if (!UserManager.user_id.equals(jbGift.getUser_id())){
                    RoomManager.getInstance().showUserDialog(jbGift.getUser_id(),hostInfoBean.getMicrophone_id() + "",UserManager.user_id,hostInfoBean.isVolume(),EmplyChatActivity.this,completeListener);
                }
                rlGift.setVisibility(View.GONE);
            }
        };
        usName.setOnClickListener(listener);
        ivUser.setOnClickListener(listener);
        // Tapping the panel background only hides it.
        rlGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlGift.setVisibility(View.GONE);
            }
        });
    }

    private BottomRightCell bottomRightCell;
    private DaojishiCell cellDaojishi;

    private CompleteListener completeListener;

    private ImageView ivSendImage;

    //选择底部红包显示
    private boolean isShowRedPacket, isShowRedStart;
    private boolean isFirstPay;

    @Override
    public void onBackPressed() {
        // The first back press hides bzp, which is shown by message code 75. Only when bzp is
        // hidden does back leave the screen.
        if (bzp.getVisibility() == View.VISIBLE){
            bzp.setVisibility(View.GONE);
        }else{
            super.onBackPressed();
        }
    }

    private IMChatDialog imChatDialog;

    /**
     * While an animation is running, new messages wait in mes1314. Otherwise one starts at once.
     */
    private void add1314GiftAni(RoomImMessageBean roomImMessageBean){
        if (ani1314){
            mes1314.add(roomImMessageBean);
        }else{
            show1314GiftAni(roomImMessageBean);
        }
    }

    /**
     * Plays one 1314 gift animation at a time. The busy flag is set first, and when the animation
     * ends the oldest queued message is played next. The flag is cleared only once the queue is
     * empty, so every queued message is shown exactly once, in arrival order.
     */
    private void show1314GiftAni(RoomImMessageBean roomImMessageBean){
        ani1314 = true;
        // Reads only the first receiver, so getTu() must hold at least one entry or get(0) throws.
        RoomImMessageBean.TuBean tuBean = roomImMessageBean.getTu().get(0);
        if (nbGShouN == null)return;
        nbGSongN.setText(roomImMessageBean.getFnn());
        nbGShouN.setText(tuBean.getNn());
        nbNum.setText(roomImMessageBean.getGc() + "");
        // Clears the previous gift picture first, so an id with no match in the gift list shows
        // nothing rather than the last gift.
        nvGIv.setImageResource(R.color.color_00000000);
        // The list is chosen by whether the key is "20004". Ids are compared as strings, so the
        // numeric gift_id is turned into text before matching.
        for (GiftListBean.ListBean listBean : ErBanApp.instance.getGiftListbean(roomImMessageBean.getK().equals("20004")).getList()){
            if (roomImMessageBean.getGid().equals(listBean.getGift_id() + "")){
                GlideUtil.getInstance().loadImage(EmplyChatActivity.this,nvGIv,listBean.getImage());
            }
        }
        rlNib.setVisibility(View.VISIBLE);
        AniUtil.niuBiGiftAni(rlNib, nbNum, new AniUtil.OnAniUtilLister() {
            @Override
            public void onAniEnd() {
                if (mes1314.size() > 0){
                    // remove(0) takes the oldest waiting message, keeping first-in, first-out
                    // order.
                    RoomImMessageBean imMessageBean =mes1314.remove(0);
                    show1314GiftAni(imMessageBean);
                }else{
                    ani1314 = false;
                }

            }
        });
    }
    
    @Override
    protected void onDestroy() {
        // Cancels timers and stops seat and host animations so none run after the views are gone.
        // The shared video gift player is also released.
        if (countDownTimer != null)countDownTimer.cancel();
        if (cellDaojishi != null)cellDaojishi.cancelTime();
        if (newChatMoreDialog != null && newChatMoreDialog.isVisible())newChatMoreDialog.dismiss();
        bzp.onDis();
        super.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
        if (eventBus.isRegistered(this)){
            eventBus.unregister(this);
            eventBus = null;
        }
        if (animator != null){
            animator.cancel();
            animator = null;
        }

        for (ChatUserHeadItemView view: userHeadItemViews){
            // Every seat view must contain an ushiv child, since the result is cast and used
            // without a null check.
            UserHeadImageView userHeadImageView = (UserHeadImageView) view.findView(R.id.ushiv);
            if (userHeadImageView.getIvSvga() != null){
                userHeadImageView.getIvSvga().stopAnimation();
                userHeadImageView.getIvSvga().clearAnimation();
            }
        }
        if (ivZc != null && ivZc.getIvSvga() != null){
            ivZc.getIvSvga().stopAnimation();
            ivZc.getIvSvga().clearAnimation();
        }
        
        VideoGiftView videoGiftView = BaisAniUtil.getInstance().getVideoGiftView();
        if (videoGiftView != null)videoGiftView.releasePlayerController();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (bottomRightCell != null)bottomRightCell.setConvenientBannerStop();
    }

    @Override
    public void refXinDon(int exchangeCode) {
        ivXd2.setImageResource(R.drawable.xd_c);
        ivXd3.setImageResource(R.drawable.xd_c);
        ivXd4.setImageResource(R.drawable.xd_c);
        tvXdKsdjs.setBackgroundResource(R.drawable.shape_16000_8);
        tvXdZb.setBackgroundResource(R.drawable.shape_16000_8);
        tvXdGbxd.setBackgroundResource(R.drawable.shape_16000_8);

        switch (exchangeCode){
            case 0:
                tvXdZb.setBackgroundResource(R.drawable.shape_ff6199_100);
                break;
            case 1:
                ivXd2.setImageResource(R.color.white);
                tvXdKsdjs.setBackgroundResource(R.drawable.shape_ff6199_100);
                break;
            case 2:
                ivXd2.setImageResource(R.color.white);
                ivXd3.setImageResource(R.color.white);
                ivXd4.setImageResource(R.color.white);
                tvXdGbxd.setBackgroundResource(R.drawable.shape_ff6199_100);
                break;
        }
    }

    @Override
    public void refXinDonMess(long xinDongChoseEnd_message) {
        // Converts milliseconds to whole minutes and seconds. For example, 125000 ms gives 125 s,
        // which is 2 min 5 s. Integer division drops the leftover part of a second, so 125999 ms
        // also shows 2:05.
        long second = xinDongChoseEnd_message / 1000;
        int min = (int) (second / 60);
        int miao = (int) (second % 60);
        if (tvXdKsdjs == null)return;
        tvXdKsdjs.setText(String.format(getString(R.string.xindongxuanzhe_),min,miao));
    }
}

package com.solvimex.bilinxing.activity;

import android.animation.ObjectAnimator;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import com.solvimex.bilinxing.Constant;
import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.ani.AniUtil;
import com.solvimex.bilinxing.ani.BaisAniPlayer;
import com.solvimex.bilinxing.ani.BaisAniUtil;
import com.solvimex.bilinxing.base.DoingThingsListener;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.bean.DiyMallBean;
import com.solvimex.bilinxing.bean.GiftListBean;
import com.solvimex.bilinxing.bean.RoomHostInfoBean;
import com.solvimex.bilinxing.bean.RoomTallyInfo;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.business.room.cell.BottomRightCell;
import com.solvimex.bilinxing.business.room.cell.DaojishiCell;
import com.solvimex.bilinxing.business.room.dialog.NewChatMoreDialog;
import com.solvimex.bilinxing.listener.CompleteListener;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.manager.room.RoomImMessageBean;
import com.solvimex.bilinxing.manager.room.RoomManager;
import com.solvimex.bilinxing.manager.room.RoomManagerListener;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.widget.BaisZPan;
import com.solvimex.bilinxing.widget.ChatUserHeadHeatItemView;
import com.solvimex.bilinxing.widget.UserHeadImageView;
import com.solvimex.bilinxing.widget.mp4giftalphaplayer.VideoGiftView;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VoiceChatHeatActivity extends MyActivity implements RoomManagerListener {

    UserHeadImageView ivZc;
    @BindView(R.id.tv_heart_go_fix)
    TextView tvHeartGoFix;
    private BottomRightCell bottomRightCell;

    @BindView(R.id.iv_user)
    ImageView ivUser;
    @BindView(R.id.iv_gifts)
    ImageView ivGifts;
    @BindView(R.id.us_name)
    TextView usName;
    @BindView(R.id.tv_mes)
    TextView tvMes;

    @BindView(R.id.fl_car)
    FrameLayout flCar;
    @BindView(R.id.rl_xd)
    RelativeLayout rlXd;
    @BindView(R.id.iv_xd_z)
    ImageView ivXdZ;
    @BindView(R.id.iv_xd_y)
    ImageView ivXdY;
    @BindView(R.id.iv_xd)
    ImageView ivXd;


    @BindView(R.id.rl_gift)
    RelativeLayout rlGift;

    @BindView(R.id.rl_nib)
    RelativeLayout rlNib;
    @BindView(R.id.nb_g_song_n)
    TextView nbGSongN;
    @BindView(R.id.nb_g_shou_n)
    TextView nbGShouN;
    @BindView(R.id.nb_num)
    TextView nbNum;
    @BindView(R.id.nv_g_iv)
    ImageView nvGIv;
    @BindView(R.id.iv_xd_bg)
    ImageView iv_xd_bg;



    @BindView(R.id.tv_hot_owner)
    TextView tvHotOwner;

    private String mRoomId;
    @BindView(R.id.ll_hot_owner)
    LinearLayout llHotOwner;
    @BindView(R.id.tv_xd_ksdjs)
    TextView tvXdKsdjs;
    @BindView(R.id.tv_xd_zb)
    TextView tvXdZb;
    @BindView(R.id.tv_xd_gbxd)
    TextView tvXdGbxd;

    @BindView(R.id.iv_xd_4)
    ImageView ivXd4;
    @BindView(R.id.iv_xd_3)
    ImageView ivXd3;
    @BindView(R.id.iv_xd_2)
    ImageView ivXd2;

    @BindView(R.id.bzp)
    BaisZPan bzp;

    private BaisAniPlayer player = new BaisAniPlayer();

    private  ObjectAnimator animator;
    private boolean isPlaying = false;

    private EventBus eventBus;


    private CountDownTimer countDownTimer;
    private DaojishiCell cellDaojishi;

    private NewChatMoreDialog newChatMoreDialog;
    private List<ChatUserHeadHeatItemView> userHeadItemViews;
    private CompleteListener completeListener;

    /**
     * The host's wave is first turned off when the seat is empty or muted, and is then set from
     * isVoiceOn only if the speaking user is the host. user_id must not be null.
     */
    @Override
    public void onlineUserVoiceOn_Off(RoomHostInfoBean HostInfoBean, String user_id, boolean isVoiceOn) {
        if (ivZc == null) {
            return;
        }
        if (HostInfoBean.getUser() == null || !HostInfoBean.isVolume()) {
            ivZc.waveVis(false);
        }
        if (HostInfoBean.getUser() != null && user_id.equals(HostInfoBean.getUser().getUser_id())) {
            ivZc.waveVis(isVoiceOn);
        }
        // Seat views with no bound seat data are skipped. A wave is only switched on for an
        // occupied, unmuted seat whose user id matches.
        for (ChatUserHeadHeatItemView itemView : userHeadItemViews) {
            if (itemView.HostInfoBeans == null) {
                continue;
            }
            if (itemView.HostInfoBeans.getUser() == null || !itemView.HostInfoBeans.isVolume() || !itemView.HostInfoBeans.isVolume_self()) {
                itemView.headImageView.waveVis(false);
            }
            if (itemView.HostInfoBeans.getUser() != null && user_id.equals(itemView.HostInfoBeans.getUser().getUser_id())&&itemView.HostInfoBeans.isVolume()) {
                itemView.headImageView.waveVis(isVoiceOn);
            }

        }
    }



    /**
     * startIndex and endInt index both the seat views and the list passed in. Both must be in
     * range, and both seats must have a user.
     */
    public void showXDpaim(int startIndex, int endInt, ArrayList<RoomHostInfoBean> roomHostInfoBeanArrayList,
                           AniUtil.OnAniUtilLister onAniUtilLister1, AniUtil.OnAniUtilLister onAniUtilLister2, AniUtil.OnAniUtilLister onAniUtilLister3) {

        AniUtil.showXdUser(getContext(),
                userHeadItemViews.get(startIndex).headImageView.getUser_imag(),

                userHeadItemViews.get(endInt).headImageView.getUser_imag(),
                rlXd, ivXdZ,ivXdY, ivXd, iv_xd_bg,
                roomHostInfoBeanArrayList.get(startIndex).getUser().gethead(),
                roomHostInfoBeanArrayList.get(endInt).getUser().gethead(),
                onAniUtilLister1,onAniUtilLister2,onAniUtilLister3

        );



    }

    private void showJBGIft(RoomHostInfoBean.JBGiftBean giftBean, RoomHostInfoBean bean) {
        rlGift.setVisibility(View.VISIBLE);
        GlideUtil.getInstance().loadImage(getContext(), ivGifts, giftBean.getGift_jb_image());
        GlideUtil.getInstance().loadCircleImage(getContext(), ivUser, giftBean.getUser_image());
        usName.setText(giftBean.getUser_nickname());
        // The message reads as name*count, for example a gift name followed by "*3".
        tvMes.setText(String.format(getString(R.string.songde_), giftBean.getGift_jb_name() + "*" + giftBean.getNum()));

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping your own gift skips the user dialog. Either way, the panel is hidden.
                if (!UserManager.user_id.equals(giftBean.getUser_id())) {
                    RoomManager.getInstance().showUserDialog(giftBean.getUser_id(), bean.getMicrophone_id() + "", UserManager.user_id,
                            bean.isVolume(), VoiceChatHeatActivity.this, completeListener);

                }
                rlGift.setVisibility(View.GONE);
            }
        };

        usName.setOnClickListener(onClickListener);
        ivUser.setOnClickListener(onClickListener);
        rlGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rlGift.setVisibility(View.GONE);
            }
        });

    }

    @Override
    public void showCar() {
        // Only attires of goods type 2 whose is_new_mount is "0" are played. Each matching item
        // starts its own animation in flCar.
        for (DiyMallBean.DiyItemBean itemBean : UserManager.getInstance().getUserBean().getAttires()) {
            if (itemBean.getGoods_type() == 2) {
                if ("0".equals(itemBean.getIs_new_mount())) {
                    BaisAniUtil.getInstance().playAni(VoiceChatHeatActivity.this, 3, itemBean.getGoods_id() + "", itemBean.getAnimate_resource(), flCar, player);
                }
            }
        }
    }

    /**
     * The room membership check runs only when isPlaying is false and a room is loaded. If the
     * check fails, the activity closes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(!isPlaying){
            if(mRoomId!=null) {
                if (RoomManager.getInstance().getmRoomBean() != null) {
                    RoomManager.getInstance().isPlayIngRoom(mRoomId, RoomManager.getInstance().getmRoomBean().getAgora_token(), new DoingThingsListener() {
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
            }
        }

        // The convenient banner follows onResume and onPause, while the other banner follows
        // onStart and onStop. Both are skipped until the cell exists.
        if(bottomRightCell != null){
            bottomRightCell.setConvenientBannerStart();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if(bottomRightCell != null){
            bottomRightCell.setBannerStart();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(bottomRightCell != null){
            bottomRightCell.setConvenientBannerStop();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if(bottomRightCell != null){
            bottomRightCell.setBannerStop();
        }
    }

    private boolean ani1314 = false;
    private List<RoomImMessageBean> mes1314 = new ArrayList<>();

    /**
     * While one 1314 gift animation is running, new messages wait in mes1314 instead of
     * interrupting it.
     */
    private void add1314GiftAni(RoomImMessageBean bean) {
        if (ani1314) {
            mes1314.add(bean);
        } else {
            show1314GiftAni(bean);
        }
    }
    /**
     * The busy flag is set before anything else, so that gifts arriving during this call are
     * queued rather than started in parallel. The message must carry at least one receiver entry.
     */
    private void show1314GiftAni(RoomImMessageBean bean2) {
        ani1314 = true;
        RoomImMessageBean.TuBean bean = bean2.getTu().get(0);

        if(nbGShouN==null){
            return;
        }
        nbGSongN.setText(bean2.getFnn());
        nbGShouN.setText(bean.getNn());
        nbNum.setText(bean2.getGc() + "");
        nvGIv.setImageResource(R.color.color_00000000);
        // The key "20004" selects which gift list is searched. The loop does not stop at the first
        // match, so if several ids match, the last image loaded is the one shown.
        List<GiftListBean.ListBean> listbeans =
                ErBanApp.instance.getGiftListbean(bean2.getK().equals("20004")).getList();
        for (int i = 0; i < listbeans.size(); i++) {
            if (bean2.getGid().equals(listbeans.get(i).getGift_id() + "")) {
                GlideUtil.getInstance().loadImage(this, nvGIv, listbeans.get(i).getImage());
            }
        }
        rlNib.setVisibility(View.VISIBLE);
        AniUtil.niuBiGiftAni(rlNib, nbNum, new AniUtil.OnAniUtilLister() {
            @Override
            public void onAniEnd() {
                // play the next queued gift animation, if any
                if (mes1314.size() > 0) {
                    // Queued gifts are taken from the front, so they play in the order they
                    // arrived.
                    RoomImMessageBean next = mes1314.remove(0);
                    show1314GiftAni(next);
                } else {
                    // The flag is cleared only once the queue is empty. The next gift then starts
                    // at once instead of waiting in the queue.
                    ani1314 = false;
                }
            }
        });
    }

    /**
     * Timers, the countdown cell and the dialog are stopped before super.onDestroy(). The handler
     * is emptied before it is nulled so no queued message runs on a finished activity. The event
     * bus is unregistered only if registration is still active.
     */
    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if(cellDaojishi!=null){
            cellDaojishi.cancelTime();
        }
        bzp.onDis();

        if (newChatMoreDialog != null && newChatMoreDialog.isVisible()) {
            newChatMoreDialog.dismiss();
        }

        super.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
            eventBus = null;
        }
        if (animator != null) {
            animator.cancel();
            animator = null;
        }

        for (ChatUserHeadHeatItemView itemView : userHeadItemViews) {
            UserHeadImageView userHeadImageView = itemView.findView(R.id.ushiv);
            if (userHeadImageView.getIvSvga() != null) {
                userHeadImageView.getIvSvga().stopAnimation();
                userHeadImageView.getIvSvga().clearAnimation();
            }
        }

        if (ivZc != null&&ivZc.getIvSvga() != null) {
            ivZc.getIvSvga().stopAnimation();
            ivZc.getIvSvga().clearAnimation();
        }

        VideoGiftView videoGiftView = BaisAniUtil.getInstance().getVideoGiftView();
        if(videoGiftView!=null){
            videoGiftView.releasePlayerController();
        }
    }

    /**
     * Every step indicator and button is first reset to its default look, and then only the pieces
     * for the current state are highlighted. A state outside 0 to 2 leaves everything at the
     * defaults. The state is also stored in the shared Constant field before click handling is
     * updated.
     */
    @Override
    public void refXinDon(int state) {
        ivXd2.setImageResource(R.drawable.xd_c);
        ivXd3.setImageResource(R.drawable.xd_c);
        ivXd4.setImageResource(R.drawable.xd_c);
        tvXdKsdjs.setBackgroundResource(R.drawable.shape_16000_8);
        tvXdZb.setBackgroundResource(R.drawable.shape_16000_8);
        tvXdGbxd.setBackgroundResource(R.drawable.shape_16000_8);
        Constant.VOICE_CHAT_HEAT_STATUS = state;
        setHeartClick(state);
        //设置 心动连炫用户背景
        if ("en-US".equals(ErBanApp.instance.getLanguageType())) {
            tvHeartGoFix.setBackground(ContextCompat.getDrawable(tvHeartGoFix.getContext(), R.drawable.heart_bottom_tx_bg_fix_english));
        } else {
            tvHeartGoFix.setBackground(ContextCompat.getDrawable(tvHeartGoFix.getContext(), R.drawable.heart_bottom_tx_bg_fix));
        }

        switch (state) {
            case 0:
                tvXdZb.setBackgroundResource(R.drawable.shape_ff6199_100);
                tvHeartGoFix.setText(getString(R.string.ziwojieshao));

                break;
            case 1:
                ivXd2.setImageResource(R.color.white);
                tvXdKsdjs.setBackgroundResource(R.drawable.shape_ff6199_100);
                tvHeartGoFix.setText(getString(R.string.xindongxuanze));
                break;
            case 2:
                ivXd2.setImageResource(R.color.white);
                ivXd3.setImageResource(R.color.white);
                ivXd4.setImageResource(R.color.white);
                tvXdGbxd.setBackgroundResource(R.drawable.shape_ff6199_100);
                tvHeartGoFix.setText(getString(R.string.gongbuxindon));
                break;
        }

    }

    /**
     * The time arrives in milliseconds and is cut to whole seconds, then split into minutes and
     * seconds. For example, 125000 gives 2 and 5. Minutes are not wrapped at 60, so 3725000 gives
     * 62 and 5.
     */
    @Override
    public void refXinDonMess(long time) {
        time = time / 1000;
        int f = (int) (time / 60);
        int m = (int) (time % 60);
        if (tvXdKsdjs == null) {
            return;
        }
        tvXdKsdjs.setText(String.format(getString(R.string.xindongxuanzhe_), f, m));
    }

    /**
     * The list passed in is read in parallel with the seat views, so it needs at least as many
     * entries. Hearts are shown, at zero, only for occupied seats.
     */
    @Override
    public void clearGiftNum(ArrayList<RoomHostInfoBean> bean) {
        for (int i = 0; i < userHeadItemViews.size(); i++) {
            ChatUserHeadHeatItemView itemView = userHeadItemViews.get(i);
            itemView.headImageView.setiv_xd_live(-1);
            itemView.headImageView.setCharmIcon(0);
            itemView.headImageView.setHeart(0, bean.get(i).getUser() != null);
        }
        ivZc.setHeartForHost(0, RoomManager.getInstance().getRoomHostInfoBean().getUser() != null);
        setHeart(0, true, llHotOwner, tvHotOwner);
    }

    /**
     * Unlike clearGiftNum, this hides the heart counters on every seat, the host and the owner.
     */
    @Override
    public void closeGiftNum( ArrayList<RoomHostInfoBean> roomHostInfoBeans) {
        for (int i = 0; i < userHeadItemViews.size(); i++) {
            ChatUserHeadHeatItemView itemView = userHeadItemViews.get(i);
            itemView.headImageView.setiv_xd_live(-1);
            itemView.headImageView.setHeart(0, false);
        }

        ivZc.setHeartForHost(0, false);
        setHeart(0, false, llHotOwner, tvHotOwner);
    }

    /**
     * The host shows zero when the seat is empty or the tally is closed, which is when getOpened()
     * is 0. Otherwise the first matching entry's value is shown, or zero if no entry matches.
     */
    @Override
    public void refHostGiftNum(List<RoomTallyInfo.TallyDataBean> dataBeans) {
        UserBean userBean = RoomManager.getInstance().getRoomHostInfoBean().getUser();
        if (userBean == null) {
            ivZc.setHeartForHost(0, false);
            return;
        }
        if (0 == RoomManager.getInstance().getmRoomBean().getRoomTallyInfo().getOpened()) {
            ivZc.setHeartForHost(0, false);
            return;
        }

        for (RoomTallyInfo.TallyDataBean dataBean : dataBeans) {
            if (dataBean.getUser_id().equals(RoomManager.getInstance().getRoomHostInfoBean().getUser().getUser_id())) {
                ivZc.setHeartForHost(dataBean.getVal(), RoomManager.getInstance().getRoomHostInfoBean().getUser() != null);
                return;
            }
        }

        ivZc.setHeartForHost(0, RoomManager.getInstance().getRoomHostInfoBean().getUser() != null);
    }

    /**
     * The first tally entry for the room owner is shown. If no entry matches, the owner shows
     * zero.
     */
    @Override
    public void refOwnerGiftNum(List<RoomTallyInfo.TallyDataBean> dataBeans) {
        for (RoomTallyInfo.TallyDataBean dataBean : dataBeans) {
            if (dataBean.getUser_id().equals(RoomManager.getInstance().getmRoomBean().getHost().getUser_id())) {
                setHeart(dataBean.getVal(), true, llHotOwner, tvHotOwner);
                return;
            }
        }
        setHeart(0, true, llHotOwner, tvHotOwner);

    }

}

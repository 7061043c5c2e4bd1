package com.solvimex.bilinxing.activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.ani.AniUtil;
import com.solvimex.bilinxing.ani.BaisAniPlayer;
import com.solvimex.bilinxing.ani.BaisAniUtil;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.bean.DiyMallBean;
import com.solvimex.bilinxing.bean.RoomBean;
import com.solvimex.bilinxing.bean.RoomHostInfoBean;
import com.solvimex.bilinxing.bean.RoomTallyInfo;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.business.room.cell.RoomBottomCell;
import com.solvimex.bilinxing.listener.CompleteListener;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.manager.room.RoomManager;
import com.solvimex.bilinxing.manager.room.RoomManagerListener;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.widget.ChatUserHeadItemView;
import com.solvimex.bilinxing.widget.UserHeadImageView;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Voice room screen that redraws the host seat, the guest seat list and the room banners when
 * RoomManager reports changes. Several callbacks index userHeadItemViews and the hostInfoBeans
 * lists with the same position, so both must list the seats in the same order.
 */
public class VoiceChatActivity extends MyActivity implements RoomManagerListener {

    private RoomBottomCell cellRoomBottom;


    @BindView(R.id.iv_gifts)
    ImageView ivGifts;
    @BindView(R.id.iv_user)
    ImageView ivUser;
    @BindView(R.id.us_name)
    TextView usName;
    @BindView(R.id.tv_mes)
    TextView tvMes;
    @BindView(R.id.rl_gift)
    RelativeLayout rlGift;

    private List<ChatUserHeadItemView> userHeadItemViews;
    @BindView(R.id.iv_xd_y)
    ImageView ivXdY;
    @BindView(R.id.iv_xd_z)
    ImageView ivXdZ;
    @BindView(R.id.iv_xd)
    ImageView ivXd;
    @BindView(R.id.iv_xd_bg)
    ImageView iv_xd_bg;
    @BindView(R.id.rl_xd)
    RelativeLayout rlXd;

    private UserHeadImageView ivZc;
    private BaisAniPlayer player = new BaisAniPlayer();

    @BindView(R.id.fl_car)
    FrameLayout flCar;

    private CompleteListener completeListener;

    LinearLayout llHotOwner;
    TextView tvHotOwner;

    @Override
    public void ptmivMkfChange(boolean getIs_mkmp_on, boolean getNot_voice) {

        // Mic-on takes priority over not_voice. The third icon is used only when both are false.
        if (getIs_mkmp_on) {
            cellRoomBottom.setIvMkfResource(R.drawable.room_mkf);
        } else if (getNot_voice) {
            cellRoomBottom.setIvMkfResource(R.drawable.room_mkfgb);
        } else {
            cellRoomBottom.setIvMkfResource(R.drawable.zhubo_close_damkf);
        }
    }

    @Override
    public void zcmivMkfChange(boolean getIs_mkmp_on) {
        if (getIs_mkmp_on) {
            cellRoomBottom.setIvMkfResource(R.drawable.room_mkf);
        } else {
            cellRoomBottom.setIvMkfResource(R.drawable.room_mkfgb);

        }
    }

    @Override
    public void onlineUserVoiceOn_Off(RoomHostInfoBean hostInfoBeans, String uid, boolean b) {

        // Nothing is updated until the host seat view exists.
        if (ivZc == null) {
            return;
        }
        // The host wave is turned off when the host seat is empty or its volume is off. Only the
        // matching uid receives b.
        if (hostInfoBeans.getUser() == null || !hostInfoBeans.isVolume()) {
            ivZc.waveVis(false);
        }

        if (hostInfoBeans.getUser() != null && uid.equals(hostInfoBeans.getUser().getUser_id())) {
            ivZc.waveVis(b);
        }

        for (ChatUserHeadItemView b1 : userHeadItemViews) {
            // Seats without HostInfoBeans are skipped, so they keep their previous wave state.
            if (b1.HostInfoBeans == null) {
                continue;
            }

            if (b1.HostInfoBeans.getUser() == null || !b1.HostInfoBeans.isVolume() || !b1.HostInfoBeans.isVolume_self()) {
                b1.headImageView.waveVis(false);
            }
            if (b1.HostInfoBeans.getUser() != null && uid.equals(b1.HostInfoBeans.getUser().getUser_id())) {
                if (b1.HostInfoBeans.isVolume()) {
                    b1.headImageView.waveVis(b);
                }
            }
        }
    }


    /**
     * @param cc1       1号位
     * @param cc2       2号位
     */
    public void showXDpaim(int cc1, int cc2, ArrayList<RoomHostInfoBean> hostInfoBeans, AniUtil.OnAniUtilLister listener, AniUtil.OnAniUtilLister listener1, AniUtil.OnAniUtilLister listener2) {

        AniUtil.showXdUser(getContext(),
                userHeadItemViews.get(cc1).headImageView.getUser_imag(),
                userHeadItemViews.get(cc2).headImageView.getUser_imag(),
                rlXd, ivXdZ, ivXdY, ivXd, iv_xd_bg,
                hostInfoBeans.get(cc1).getUser().gethead(),
                hostInfoBeans.get(cc2).getUser().gethead()
                , listener, listener1, listener2);
    }


    /**
     * Shows the gift banner; tapping it hides it. Tapping the name or the avatar opens the
     * sender's user dialog, unless the sender is the current user, and always closes the banner.
     */
    private void showJBGIft(RoomHostInfoBean.JBGiftBean ms, RoomHostInfoBean roomHostInfoBean) {
        rlGift.setVisibility(View.VISIBLE);
        GlideUtil.getInstance().loadImage(getContext(), ivGifts, ms.getGift_jb_image());
        GlideUtil.getInstance().loadCircleImage(getContext(), ivUser, ms.getUser_image());
        usName.setText(ms.getUser_nickname());
        tvMes.setText(String.format(getString(R.string.songde_), ms.getGift_jb_name() + "*" + ms.getNum()));
        rlGift.setOnClickListener(v -> rlGift.setVisibility(View.GONE));

        View.OnClickListener clickListener = v -> {
            if (!UserManager.user_id.equals(ms.getUser_id())) {

                RoomManager.getInstance().showUserDialog(ms.getUser_id(), roomHostInfoBean.getMicrophone_id() + "", UserManager.user_id, roomHostInfoBean.isVolume(), this, completeListener);

            }
            rlGift.setVisibility(View.GONE);

        };
        usName.setOnClickListener(clickListener);
        ivUser.setOnClickListener(clickListener);
    }


    @Override
    public void showCar() {
        // Plays every attire whose goods_type is 2 and whose is_new_mount is "0". All of them
        // share flCar and the same player.
        for (DiyMallBean.DiyItemBean thisMountBean : UserManager.getInstance().getUserBean().getAttires()) {

            if (thisMountBean.getGoods_type() == 2 && "0".equals(thisMountBean.getIs_new_mount())) {
                BaisAniUtil.getInstance().playAni(this, 3, "" + thisMountBean.getGoods_id(), thisMountBean.getAnimate_resource(), flCar, player);
            }
        }
    }


    ImageView ivXd2;
    ImageView ivXd3;
    ImageView ivXd4;

    TextView tvXdKsdjs;
    TextView tvXdZb;
    TextView tvXdGbxd;


    @Override
    public void refXinDon(int shengyuNum) {
        ivXd2.setImageResource(R.drawable.xd_c);
        ivXd3.setImageResource(R.drawable.xd_c);
        ivXd4.setImageResource(R.drawable.xd_c);
        tvXdKsdjs.setBackgroundResource(R.drawable.shape_16000_8);
        tvXdZb.setBackgroundResource(R.drawable.shape_16000_8);
        tvXdGbxd.setBackgroundResource(R.drawable.shape_16000_8);

        switch (shengyuNum) {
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
    public void refXinDonMess(long time) {
        // time is in milliseconds. For example, 125000 gives 2 min 5 s.
        int min, se;
        min = (int) (time / 1000 / 60);
        se = (int) ((time / 1000) % 60);
        // The view may not be bound yet, so the text update is skipped in that case.
        if (tvXdKsdjs == null) {
            return;
        }
        tvXdKsdjs.setText(String.format(getString(R.string.xindongxuanzhe_), min, se));
    }


    @Override
    public void clearGiftNum(ArrayList<RoomHostInfoBean> hostInfoBeans) {
        for (int i = 0; i < userHeadItemViews.size(); i++) {
            ChatUserHeadItemView chatUserHeadItemView = userHeadItemViews.get(i);
            chatUserHeadItemView.headImageView.setiv_xd_live(-1);
            chatUserHeadItemView.headImageView.setCharmIcon(0);
            chatUserHeadItemView.headImageView.setHeart(0, hostInfoBeans.get(i).getUser() != null);
        }

        ivZc.setHeartForHost(0,
                RoomManager.getInstance().getRoomHostInfoBean().getUser() != null);

        setHeart(0, true, llHotOwner, tvHotOwner);

    }

    @Override
    public void closeGiftNum(ArrayList<RoomHostInfoBean> hostInfoBeans) {
        for (int i = 0; i < userHeadItemViews.size(); i++) {
            ChatUserHeadItemView chatUserHeadItemView = userHeadItemViews.get(i);
            chatUserHeadItemView.headImageView.setiv_xd_live(-1);
            chatUserHeadItemView.headImageView.setHeart(0, false);
        }

        ivZc.setHeartForHost(0,
                false);

        setHeart(0, false, llHotOwner, tvHotOwner);

    }

    @Override
    public void refHostGiftNum(List<RoomTallyInfo.TallyDataBean> tallyData) {

        // Reads the host-seat user, which is not the room owner used in refOwnerGiftNum. An empty
        // seat or a closed tally hides the host heart.
        UserBean ownerUserBean = RoomManager.getInstance().getRoomHostInfoBean().getUser();
        if (ownerUserBean == null) {
            ivZc.setHeartForHost(0, false);
            return;
        }
        RoomBean mRoomBean = RoomManager.getInstance().getmRoomBean();
        if (mRoomBean != null && mRoomBean.getRoomTallyInfo() != null) {
            if (mRoomBean.getRoomTallyInfo().getOpened() == 0) {
                ivZc.setHeartForHost(0, false);
                return;
            }
        }
        for (RoomTallyInfo.TallyDataBean tallyDatum : tallyData) {
            if (tallyDatum == null) {
                continue;
            }

            if (RoomManager.getInstance().getRoomHostInfoBean() == null) {
                continue;
            }

            if (RoomManager.getInstance().getRoomHostInfoBean().getUser() == null) {
                continue;
            }

            if (Objects.equals(tallyDatum.getUser_id(), RoomManager.getInstance().getRoomHostInfoBean().getUser().getUser_id())) {
                ivZc.setHeartForHost(tallyDatum.getVal(),
                        RoomManager.getInstance().getRoomHostInfoBean().getUser() != null);
                return;
            }
        }

        // No tally entry for the host-seat user means the heart shows 0.
        ivZc.setHeartForHost(0,
                RoomManager.getInstance().getRoomHostInfoBean().getUser() != null);
    }

    @Override
    public void refOwnerGiftNum(List<RoomTallyInfo.TallyDataBean> tallyData) {

        for (RoomTallyInfo.TallyDataBean tallyDatum : tallyData) {

            // Matches the room owner (getmRoomBean().getHost()), and the result goes to the
            // llHotOwner/tvHotOwner pair. With no match, it falls back to 0.
            if (tallyDatum.getUser_id().equals(RoomManager.getInstance().getmRoomBean().getHost().getUser_id())) {
                setHeart(tallyDatum.getVal(), true, llHotOwner, tvHotOwner);
                return;
            }
        }
        setHeart(0, true, llHotOwner, tvHotOwner);
    }

    @Override
    public void refGiftNum(List<RoomTallyInfo.TallyDataBean> tallyData, ArrayList<RoomHostInfoBean> hostInfoBeans) {

        for (int pos = 0; pos < userHeadItemViews.size(); pos++) {

            ChatUserHeadItemView chatUserHeadItemView = userHeadItemViews.get(pos);
            RoomBean mRoomBean = RoomManager.getInstance().getmRoomBean();
            // Without room or tally info, the guest hearts are not touched at all. Opened == 0
            // hides every heart.
            if (mRoomBean != null && mRoomBean.getRoomTallyInfo() != null) {
                if (mRoomBean.getRoomTallyInfo().getOpened() == 0) {
                    chatUserHeadItemView.headImageView.setHeart(0, false);
                } else {
                    if (hostInfoBeans.get(pos).getUser() != null) {
                        boolean add = false;
                        for (RoomTallyInfo.TallyDataBean tallyDatum : tallyData) {

                            // A seated user with no tally entry shows 0 instead of keeping an old
                            // value.
                            if (tallyDatum.getUser_id().equals(hostInfoBeans.get(pos).getUser().getUser_id())) {

                                add = true;
                                chatUserHeadItemView.headImageView.setHeart(tallyDatum.getVal(), hostInfoBeans.get(pos).getUser() != null);
                                break;
                            }
                        }
                        if (!add) {
                            chatUserHeadItemView.headImageView.setHeart(0, hostInfoBeans.get(pos).getUser() != null);
                        }

                    } else {
                        chatUserHeadItemView.headImageView.setHeart(0, hostInfoBeans.get(pos).getUser() != null);
                    }

                }
            }

        }
        // With fewer than two users online, every charm icon is reset.
        if (RoomManager.getInstance().onlineNum() < 2) {
            for (int pos = 0; pos < userHeadItemViews.size(); pos++) {
                ChatUserHeadItemView chatUserHeadItemView = userHeadItemViews.get(pos);
                chatUserHeadItemView.headImageView.setCharmIcon(0);
            }
        }


        long nv = 0;
        long nan = 0;

        boolean nan_ = false;
        boolean nv_ = false;

        int n_wz = -1;
        int v_wz = -1;


        for (int pos = 0; pos < userHeadItemViews.size(); pos++) {
            ChatUserHeadItemView chatUserHeadItemView = userHeadItemViews.get(pos);

            // Every badge is cleared before the maximum is recomputed, so a seat that is no longer
            // the leader loses its badge.
            chatUserHeadItemView.headImageView.setiv_xd_live(-1);

            // Seats are split into two groups by position: 0, 1, 4, 5, … go to nan, and 2, 3, 6,
            // 7, … go to nv. Each group keeps its own running maximum of microBean.
            if (pos % 4 < 2) {
                // If a seat equals the group's current maximum, the leader flag is cleared, so a
                // tie at the top gives no badge. A later, strictly larger value sets the flag
                // again. For example, 1200 and 1200 give no badge, while 1200 and 1500 give the
                // 1500 seat a badge.
                if (nan == chatUserHeadItemView.headImageView.microBean) {
                    nan_ = false;
                } else if (nan < chatUserHeadItemView.headImageView.microBean) {

                    {
                        nan = chatUserHeadItemView.headImageView.microBean;
                        n_wz = pos;
                        nan_ = true;

                    }

                }
            } else {

                if (nv == chatUserHeadItemView.headImageView.microBean) {
                    nv_ = false;
                } else if (nv < chatUserHeadItemView.headImageView.microBean) {
                    nv = chatUserHeadItemView.headImageView.microBean;

                    v_wz = pos;
                    nv_ = true;

                }
            }
        }
        if (RoomManager.getInstance().getmRoomBean() != null && RoomManager.getInstance().getmRoomBean().getHeart_opened() == 1) {

            // A badge is shown only when the room's heart mode is on (Heart_opened == 1) and a
            // single leader exists. The level depends on the value: 1000 and up is level 1, 10000
            // and up is level 2, 52000 and up is level 3. Below 1000 no badge is shown.
            if (n_wz != -1 && nan_) {
                if (nan >= 52000) {
                    userHeadItemViews.get(n_wz).headImageView.setiv_xd_live(R.drawable.xd_live_3_nan);
                } else if (nan >= 10000) {
                    userHeadItemViews.get(n_wz).headImageView.setiv_xd_live(R.drawable.xd_live_2_nan);
                } else if (nan >= 1000) {
                    userHeadItemViews.get(n_wz).headImageView.setiv_xd_live(R.drawable.xd_live_1_nan);
                }
            }

            if (v_wz != -1 && nv_) {
                if (nv >= 52000) {
                    userHeadItemViews.get(v_wz).headImageView.setiv_xd_live(R.drawable.xd_live_3_nv);
                } else if (nv >= 10000) {
                    userHeadItemViews.get(v_wz).headImageView.setiv_xd_live(R.drawable.xd_live_2_nv);
                } else if (nv >= 1000) {
                    userHeadItemViews.get(v_wz).headImageView.setiv_xd_live(R.drawable.xd_live_1_nv);
                }
            }
        }
    }
}

/*
 * Shows a contest between this room and an opposing room, driven by room IM messages and an
 * initial PKInitBean. Each entry point sets pk_stage: 0 idle, 1 waiting on the invite, 2 pre-start
 * countdown, 3 PK running. showUI then switches the matching blocks on or off. Scores go through
 * showChangePKNumUi, which draws the proportional bar, and top contributors go through
 * showMoreUse, which fills three avatars per side and the adapter rows. The view registers itself
 * with ErBanApp as a time listener, so changTime can redraw the zb_time and pkz_time countdowns,
 * and it unregisters on detach; setBigOrSmart expands and collapses the panel, with is_play
 * blocking overlapping runs.
 */
package com.solvimex.bilinxing.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.base.ErBanAppTimeListener;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.bean.PKInitBean;
import com.solvimex.bilinxing.bean.RoomBean;
import com.solvimex.bilinxing.manager.room.RoomImMessageBean;
import com.solvimex.bilinxing.manager.room.RoomManager;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.TimeUtil;
import com.solvimex.bilinxing.util.Utlis;
import com.shehuan.niv.NiceImageView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * PK View
 */
public class PKView extends RelativeLayout implements ErBanAppTimeListener {
    //状况
    //0--pk未开始  1--等待主播选择--2等待主播pk--3pk进行中
    private int pk_stage = 0;

    //是否是攻击方
    private boolean is_gj = false;

    /**
     * Holds the stage-2 countdown, which changTime refreshes from zb_time; tapping it reopens the
     * nsv panel.
     */
    @BindView(R.id.tv_hks_time)
    TextView tvHksTime;
    @BindView(R.id.tv_room_z_title)
    TextView tvRoomZTitle;
    @BindView(R.id.iv_room_fm_z)
    NiceImageView ivRoomFmZ;
    @BindView(R.id.iv_room_fm_y)
    NiceImageView ivRoomFmY;
    @BindView(R.id.iv_fm_z)
    ImageView ivFmZ;
    @BindView(R.id.tv_room_y_title)
    TextView tvRoomYTitle;
    @BindView(R.id.iv_fm_y)
    ImageView ivFmY;
    @BindView(R.id.ll_xiala)
    LinearLayout llXiala;
    @BindView(R.id.ll_pk_zb)
    LinearLayout llPkZb;
    @BindView(R.id.ll_jdt)
    LinearLayout llJdt;
    /**
     * Panel whose height setBigOrSmart animates through viewAnimFactory; the constructor gives it
     * a click listener that does nothing, so taps on it are consumed here.
     */
    @BindView(R.id.nsv)
    RelativeLayout nsv;
    /**
     * Set visible only for the host of the inviting (red) room while it waits; tapping it shows
     * pkChoeseWhiteDialog again.
     */
    @BindView(R.id.iv_dengdaizhong)
    ImageView ivDengdaizhong;
    @BindView(R.id.tv_pk_zhong)
    TextView tvPkZhong;
    @BindView(R.id.tv_pk_zb_time)
    TextView tvPkZbTime;
    @BindView(R.id.iv_pk_zhong_z_1)
    ImageView ivPkZhongZ1;
    @BindView(R.id.iv_pk_zhong_z_2)
    ImageView ivPkZhongZ2;
    @BindView(R.id.iv_pk_zhong_z_3)
    ImageView ivPkZhongZ3;
    @BindView(R.id.tv_pk_zhong_time)
    TextView tvPkZhongTime;
    @BindView(R.id.iv_pk_zhong_y_1)
    ImageView ivPkZhongY1;
    @BindView(R.id.iv_pk_zhong_y_2)
    ImageView ivPkZhongY2;
    @BindView(R.id.iv_pk_zhong_y_3)
    ImageView ivPkZhongY3;
    @BindView(R.id.iv_pk_t_bg)
    ImageView iv_pk_t_bg;
    /**
     * Vertical list of three ranked rows, each pairing a left and a right contributor, fed with
     * PkViewItem entries through adapter.
     */
    @BindView(R.id.srv)
    ScroRecyView srv;
    @BindView(R.id.tv_z_num)
    TextView tvZNum;
    @BindView(R.id.tv_y_num)
    TextView tvYNum;
    /**
     * Compact block shown while collapsed; setBigOrSmart cross-fades it with RlPkZhong2, the
     * expanded block.
     */
    @BindView(R.id.ll_pk_zhong_1)
    LinearLayout llPkZhong1;
    @BindView(R.id.rl_pk_zhong_2)
    RelativeLayout RlPkZhong2;
    @BindView(R.id.tv_wfjs)
    TextView tvWfjs;
    @BindView(R.id.tv_pk_pkzhong_time)
    TextView tvPkPkzhongTime;

    //攻击结束时间
    private long zb_time = 0;
    //Pk结束时间
    private long pkz_time = 0;

    //左右 点赞人
    private ArrayList<ImageView> le_ims = new ArrayList<>();
    /**
     * Avatar slots indexed 0..2, with re_ims for the right side and le_ims for the left;
     * showMoreUse fills slot n from the nth entry of each top list, so the add order in the
     * constructor sets the rank order.
     */
    private ArrayList<ImageView> re_ims = new ArrayList<>();
    /**
     * Target for the height animation; the constructor hands it nsv before any animation can run.
     */
    private ViewAnimFactory viewAnimFactory;
    //动画是否正在播放
    private boolean is_play = false;

    /**
     * Shared by the constructor, clearRoomUI and showMoreUse; each of them replaces the whole data
     * set with exactly three rows.
     */
    private SwiRcyAdapter adapter;
    //初始化
    public PKView(Context context, AttributeSet attrs, int defStyleAttr) {
        // All real setup lives in this constructor; the two shorter constructors chain into it.
        super(context, attrs, defStyleAttr);
        // In the layout editor preview, inflation, binding and timer registration are all skipped.
        if (isInEditMode())
            return;

        // The layout must be inflated into this view before ButterKnife.bind, because bind
        // resolves the @BindView ids among the children.
        View.inflate(context, R.layout.view_pk, this);
        ButterKnife.bind(this);

        adapter = new SwiRcyAdapter();
        srv.setLayoutManager(new LinearLayoutManager(getContext()));
        srv.setAdapter(adapter);

        // Seeds three rows that carry only a rank (0, 1, 2), so the empty slots show their rank
        // backgrounds and the placeholder name before any score message arrives.
        ArrayList<PkViewItem> ite = new ArrayList<>();
        ite.add(new PkViewItem(0));
        ite.add(new PkViewItem(1));
        ite.add(new PkViewItem(2));
        adapter.setData(ite);

        llPkZhong1.setVisibility(VISIBLE);

        // le_ims and re_ims must be filled in the 1, 2, 3 order, because showMoreUse uses list
        // index n as the rank.
        le_ims.add(ivPkZhongZ1);
        le_ims.add(ivPkZhongZ2);
        le_ims.add(ivPkZhongZ3);

        re_ims.add(ivPkZhongY1);
        re_ims.add(ivPkZhongY2);
        re_ims.add(ivPkZhongY3);

        //动画
        viewAnimFactory = new ViewAnimFactory();
        viewAnimFactory.setView(nsv);
        // Consumes clicks on the panel so they do nothing instead of reaching views behind it.
        nsv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //这里拦截nsv的点击事件
            }
        });

        //开启计时器
        ErBanApp.instance.addTimeListener(this);
    }

    //初始化
    public PKView(Context context, AttributeSet attrs) {
        // Passes defStyleAttr 0 to the full constructor; the edit-mode check here only returns
        // after that constructor has already run.
        this(context, attrs, 0);
        if (isInEditMode())
            return;
    }

    //初始化
    public PKView(Context context) {
        this(context, null);
        if (isInEditMode())
            return;
    }


    /**
     * Kept as fields so respondRoomSpanpkMsg and cancelRoomSpanpkMsg can dismiss them later;
     * pkChoeseWhiteDialog is only created in sowRoomSpanpkMsg, when this room is the red side.
     */
    private PKInviteDialog pkInviteDialog;
    private PkChoeseWhiteDialog pkChoeseWhiteDialog;

    //设置计分完后 信息
    private RoomImMessageBean bean;

    //点击监听
    @OnClick({R.id.tv_hks_time, R.id.iv_dengdaizhong, R.id.tv_pk_zhong, R.id.ll_xiala, R.id.iv_shangla,
            R.id.iv_title, R.id.tv_wfjs, R.id.iv_us_z_1, R.id.iv_us_z_2, R.id.iv_us_z_3, R.id.iv_us_z, R.id.iv_us_y_1,
            R.id.iv_us_y_2, R.id.iv_us_y_3, R.id.iv_us_y})
    public void onViewClicked(View view) {
        // tv_hks_time and tv_pk_zhong share one case that reopens nsv; the avatar ids listed in
        // @OnClick have no case and fall to default.
        switch (view.getId()) {
            case R.id.tv_hks_time:
            case R.id.tv_pk_zhong:
                nsv.setVisibility(VISIBLE);
                break;
            case R.id.tv_wfjs:
                PKgonglueDialog pKgonglueDialog = new PKgonglueDialog();
                pKgonglueDialog.show(RoomManager.getInstance().manager);
                break;
            case R.id.iv_dengdaizhong:
                //攻击者 主播2回答的
                pkChoeseWhiteDialog.show(RoomManager.getInstance().manager);
                break;
            // iv_shangla collapses and ll_xiala expands, both animated; either call is ignored
            // while an earlier animation still has is_play set.
            case R.id.iv_shangla:
                setBigOrSmart(false);
                break;
            case R.id.iv_title:
                nsv.setVisibility(GONE);
                break;
            case R.id.ll_xiala:
                setBigOrSmart(true);
                break;
            default:
                break;
        }
    }

    //初始化 PK信息
    public void iniPK(PKInitBean pKInitBean) {
        //pk状态
        int status = pKInitBean.getStatus();
        // The server status is used directly as the stage, except that 4 is folded into 0.
        // Example: status 4 gives pk_stage 0, so showUI hides every PK block.
        pk_stage = status;

        if (status == 4) {
            pk_stage = 0;
        }

        //清除 所以的UI
        clearRoomUI();
        //UI显示
        showUI();

        //开始进入
        if (status == 2) {
            // The local room always takes the left side. If it is the red room, the blue room's
            // name, image and id fill the right; otherwise the red room's do.
            if (RoomManager.getInstance().getmRoomBean().getRoom_id().equals(pKInitBean.getRed_room_id())) {
                showViewInfo(RoomManager.getInstance().getmRoomBean().getName(),
                        pKInitBean.getBlue_room_name(),
                        RoomManager.getInstance().getmRoomBean().getImage(),
                        pKInitBean.getBlue_room_img(),
                        pKInitBean.getBlue_room_id());
            } else {
                showViewInfo(RoomManager.getInstance().getmRoomBean().getName(),
                        pKInitBean.getRed_room_name(),
                        RoomManager.getInstance().getmRoomBean().getImage(),
                        pKInitBean.getRed_room_img(),
                        pKInitBean.getRed_room_id());
            }
            // changTime multiplies zb_time by 1000 before formatting, so it is kept in the same
            // unit as begin_time, treated as seconds.
            zb_time = new Long(pKInitBean.getBegin_time());
            nsv.setVisibility(VISIBLE);
        }//pk 已经开始
        else if (status == 3) {
            if (RoomManager.getInstance().getmRoomBean().getRoom_id().equals(pKInitBean.getRed_room_id())) {
                showViewInfo(RoomManager.getInstance().getmRoomBean().getName(),
                        pKInitBean.getBlue_room_name(),
                        RoomManager.getInstance().getmRoomBean().getImage(),
                        pKInitBean.getBlue_room_img(),
                        pKInitBean.getBlue_room_id());
                // Scores keep the same left/right order as the names: the local side's hp goes
                // first. The top lists follow the same rule in showMoreUse.
                showChangePKNumUi(new Long(pKInitBean.getRed_hp()), new Long(pKInitBean.getBlue_hp()));
                showMoreUse(pKInitBean.getRed_top(), pKInitBean.getBlue_top());
            } else {
                showViewInfo(RoomManager.getInstance().getmRoomBean().getName(),
                        pKInitBean.getRed_room_name(),
                        RoomManager.getInstance().getmRoomBean().getImage(),
                        pKInitBean.getRed_room_img(),
                        pKInitBean.getRed_room_id());
                showChangePKNumUi(new Long(pKInitBean.getBlue_hp()), new Long(pKInitBean.getRed_hp()));
                showMoreUse(pKInitBean.getBlue_top(), pKInitBean.getRed_top());
            }
            // Same seconds convention as zb_time; changTime formats it for the three PK-running
            // labels.
            pkz_time = new Long(pKInitBean.getEnd_time());
            nsv.setVisibility(VISIBLE);
        }
    }

    //UI控制显示隐藏
    private void showUI() {

        //界面处理
        switch (pk_stage) {
            // Idle stage: hides the entry buttons, the header background and the whole panel.
            case 0:
                ivDengdaizhong.setVisibility(GONE);
                tvHksTime.setVisibility(GONE);
                tvPkZhong.setVisibility(GONE);
                iv_pk_t_bg.setVisibility(GONE);

                nsv.setVisibility(GONE);
                break;
            // Stage 1 changes the view only for the host of the attacking side (is_gj); everyone
            // else keeps the visibility they had before.
            case 1:
                //攻击者 主播2回答的
                if (is_gj && RoomManager.getInstance().isZB()) {
                    ivDengdaizhong.setVisibility(VISIBLE);
                    iv_pk_t_bg.setVisibility(GONE);
                }
                break;
            // Countdown stage: shows the preparation block and its timer, and hides both
            // PK-running blocks.
            case 2:
                ivDengdaizhong.setVisibility(GONE);
                tvHksTime.setVisibility(VISIBLE);
                llPkZb.setVisibility(VISIBLE);
                iv_pk_t_bg.setVisibility(VISIBLE);
                llPkZhong1.setVisibility(GONE);
                RlPkZhong2.setVisibility(GONE);
                break;
            // Running stage: opens the panel in its compact form, with llPkZhong1 shown and
            // RlPkZhong2 hidden, matching the collapsed height setBigOrSmart(false) produces.
            case 3:
                ivDengdaizhong.setVisibility(GONE);
                tvHksTime.setVisibility(GONE);
                llPkZb.setVisibility(GONE);
                iv_pk_t_bg.setVisibility(VISIBLE);

                nsv.setVisibility(VISIBLE);

                tvPkZhong.setVisibility(VISIBLE);
                llPkZhong1.setVisibility(VISIBLE);

                RlPkZhong2.setVisibility(GONE);
                break;
            default:
                break;
        }
    }

    //显示头像和用户名
    private void showViewInfo(String nameZ, String nameY, String imageZ, String imageY, String isdY) {
        // Z arguments fill the left side and Y arguments the right; isdY is the right-hand room id
        // used for the jump.
        tvRoomZTitle.setText(nameZ);
        tvRoomYTitle.setText(nameY);

        GlideUtil.getInstance().loadImage(getContext(), ivRoomFmZ, imageZ);
        GlideUtil.getInstance().loadImage(getContext(), ivRoomFmY, imageY);

        // The listener is replaced on every call, so the right cover always jumps to the latest
        // opponent room, passing its image along.
        ivRoomFmY.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转房间
                LauncherActivity.goToVoiceChatActivity(getContext(), isdY, imageY, null);
            }
        });
    }

    //变换时间
    @Override
    public void changTime() {
        //攻击倒数时间
        String st = TimeUtil.getDJSTime(zb_time * 1000);
        // When getDJSTime returns "-1" the labels show 00:00; both countdowns are refreshed on
        // every tick, whatever the stage.
        if (st.equals("-1")) {
            tvHksTime.setText("00:00");
            tvPkZbTime.setText("00:00");
        } else {
            tvHksTime.setText(st);
            tvPkZbTime.setText(st);
        }

        //pk倒数时间
        String pkt = TimeUtil.getDJSTime(pkz_time * 1000);
        // The PK end time feeds three labels: the compact timer, the expanded timer and the reopen
        // button.
        if (pkt.equals("-1")) {
            tvPkZhongTime.setText("00:00");
            tvPkPkzhongTime.setText("00:00");
            tvPkZhong.setText("00:00");
        } else {
            tvPkZhongTime.setText(pkt);
            tvPkPkzhongTime.setText(pkt);
            tvPkZhong.setText(pkt);
        }
    }

    //清除除UI以外其余的房间假数据信息
    private void clearRoomUI() {
        // Resets the data-bearing UI: scores to 0, rank backgrounds on every slot with the
        // color_00000000 image, three empty rows, an even bar and a collapsed panel. It does not
        // change pk_stage or call showUI.
        tvZNum.setText("0");
        tvYNum.setText("0");

        ivPkZhongZ1.setBackgroundResource(R.drawable.pk_item_us_dj_1);
        ivPkZhongY1.setBackgroundResource(R.drawable.pk_item_us_dj_1);

        ivPkZhongZ2.setBackgroundResource(R.drawable.pk_item_us_dj_2);
        ivPkZhongY2.setBackgroundResource(R.drawable.pk_item_us_dj_2);

        ivPkZhongZ3.setBackgroundResource(R.drawable.pk_item_us_dj_3);
        ivPkZhongY3.setBackgroundResource(R.drawable.pk_item_us_dj_3);

        ivPkZhongZ1.setImageResource(R.color.color_00000000);
        ivPkZhongY1.setImageResource(R.color.color_00000000);

        ivPkZhongZ2.setImageResource(R.color.color_00000000);
        ivPkZhongY2.setImageResource(R.color.color_00000000);

        ivPkZhongZ3.setImageResource(R.color.color_00000000);
        ivPkZhongY3.setImageResource(R.color.color_00000000);

        ArrayList<PkViewItem> pkViewItems = new ArrayList<>();

        pkViewItems.add(new PkViewItem(0));
        pkViewItems.add(new PkViewItem(1));
        pkViewItems.add(new PkViewItem(2));
        adapter.setData(pkViewItems);

        // With both scores 0, showChangePKNumUi draws an even 0.5 split and the labels read
        // "0.0k".
        showChangePKNumUi(0, 0);

        // is_jd false makes both height and fade durations 0, but the is_play guard still applies.
        setBigOrSmart(false, false);
    }

    //有人发起SPanPK
    public void sowRoomSpanpkMsg(RoomImMessageBean thix) {
        //重置所以UI
        clearRoomUI();

        // The stage is set after the reset, and showUI is not called; visibility for this step is
        // set directly below.
        pk_stage = 1;

        //自己是主播
        if (RoomManager.getInstance().isZB()) {
            //红方是发起方
            if (RoomManager.getInstance().getmRoomBean().getRoom_id().equals(thix.getRed_room_id())) {
                RoomBean roomBean = new RoomBean();
                is_gj = true;
                roomBean.setImage(thix.getBlue_room_img());
                pkChoeseWhiteDialog = new PkChoeseWhiteDialog(roomBean, thix.getStop_time(), thix.getSow_count());
                pkChoeseWhiteDialog.show(RoomManager.getInstance().manager);

                showChangePKNumUi(0, 0);

                ivDengdaizhong.setVisibility(VISIBLE);
            } else if (RoomManager.getInstance().getmRoomBean().getRoom_id().equals(thix.getBlue_room_id())) { //被邀请人
                is_gj = false;
                //显示邀请对话框
                pkInviteDialog = new PKInviteDialog(thix);

                showChangePKNumUi(0, 0);

                pkInviteDialog.show(RoomManager.getInstance().manager);
            }
        }
    }

    //主播回应RPK
    public void respondRoomSpanpkMsg(RoomImMessageBean thix) {
        // Any open invite or chooser dialog is closed first, whatever the response turns out to
        // be.
        if (pkInviteDialog != null)
            pkInviteDialog.dismiss();
        if (pkChoeseWhiteDialog != null)
            pkChoeseWhiteDialog.dismiss();

        ivDengdaizhong.setVisibility(GONE);
        //是主播
        if (RoomManager.getInstance().isZB()) {
            // A result dialog appears only when status is 0 and this device is the host. The red
            // room gets PKinviteWinDialog; any other room gets PKinviteLoseDialog.
            if (thix.getStatus() == 0) {
                //红方是发起方
                if (RoomManager.getInstance().getmRoomBean().getRoom_id().equals(thix.getRed_room_id())) {
                    PKinviteWinDialog pKinviteWinDialog = new PKinviteWinDialog(thix);
                    pKinviteWinDialog.show(RoomManager.getInstance().manager);
                } else {
                    PKinviteLoseDialog pKinviteLoseDialog = new PKinviteLoseDialog(thix);
                    pKinviteLoseDialog.show(RoomManager.getInstance().manager);
                }
            }
        }

    }

    //PK攻击
    public void countdownRoomSpanpkMsg(RoomImMessageBean thix) {
        // Opens the countdown stage: names and covers are set the same way as in iniPK, and
        // zb_time takes the message's end_time.
        pk_stage = 2;
        if (RoomManager.getInstance().getmRoomBean().getRoom_id().equals(thix.getRed_room_id())) {
            showViewInfo(RoomManager.getInstance().getmRoomBean().getName(),
                    thix.getBlue_room_name(),
                    RoomManager.getInstance().getmRoomBean().getImage(),
                    thix.getBlue_room_img(),
                    thix.getBlue_room_id());
        } else {
            showViewInfo(RoomManager.getInstance().getmRoomBean().getName(),
                    thix.getRed_room_name(),
                    RoomManager.getInstance().getmRoomBean().getImage(),
                    thix.getRed_room_img(),
                    thix.getRed_room_id());
        }

        // Countdown end comes from end_time here, while iniPK takes it from begin_time.
        zb_time = new Long(thix.getEnd_time());

        showUI();

        nsv.setVisibility(VISIBLE);
    }

    //取消赛
    public void cancelRoomSpanpkMsg(RoomImMessageBean thix) {
        // Every viewer drops back to idle, but only the blue room's host also gets the invite
        // dialog dismissed and the toast.
        pk_stage = 0;

        showUI();

        if (RoomManager.getInstance().isZB() && RoomManager.getInstance().getmRoomBean().getRoom_id().equals(thix
                .getBlue_room_id())) {
            if (pkInviteDialog != null)
                pkInviteDialog.dismiss();
            ToastUtils.show(R.string.duifangyiquxiao);
        }
    }

    //3、比赛开始
    public void startRoomSpanpkMsg(RoomImMessageBean thix) {
        // pkz_time is set before showUI so the next tick already shows the right countdown;
        // clearRoomUI then empties the previous data and collapses the panel without animation.
        pk_stage = 3;
        pkz_time = new Long(thix.getEnd_time());
        showUI();

        clearRoomUI();
    }

    //加分
    public void hitPointsRoomSpanpkMsg(RoomImMessageBean thix) {
        // The latest score message is kept in bean and read again for the top lists just below.
        bean = thix;

        //哪方加分
        if (RoomManager.getInstance().getmRoomBean().getRoom_id().equals(thix.getRed_room_id())) {
            // Unlike iniPK, both names and covers come from the message here: red on the left when
            // the local room is red, blue on the left otherwise.
            showViewInfo(thix.getRed_room_name(),
                    thix.getBlue_room_name(),
                    thix.getRed_room_img(),
                    thix.getBlue_room_img(),
                    thix.getBlue_room_id());

            // Left-side hp always belongs to the local room, so the bar's left share is the local
            // team's share.
            showChangePKNumUi(new Long(thix.getRed_hp()), new Long(thix.getBlue_hp()));

            showMoreUse(bean.getRed_top(), bean.getBlue_top());
        } else {
            showViewInfo(thix.getBlue_room_name(),
                    thix.getRed_room_name(),
                    thix.getBlue_room_img(),
                    thix.getRed_room_img(),
                    thix.getRed_room_id());

            showChangePKNumUi(new Long(thix.getBlue_hp()), new Long(thix.getRed_hp()));

            showMoreUse(bean.getBlue_top(), bean.getRed_top());
        }
    }

    //显示点赞人
    private void showMoreUse(List<RoomImMessageBean.RedAndBlueTopBean> redT, List<RoomImMessageBean
            .RedAndBlueTopBean> blueT) {
        // Builds one row per rank n from 0 to 2. A list shorter than three leaves the missing
        // slots empty. Example: redT has 1 entry and blueT has none, so row 0 has red data only
        // and rows 1 and 2 are fully null.
        ArrayList<PkViewItem> ite = new ArrayList<>();

        for (int n = 0; n < 3; n++) {
            //红色队
            RoomImMessageBean.RedAndBlueTopBean red_b = null;
            if (redT.size() > n) {
                red_b = redT.get(n);
                GlideUtil.getInstance().loadCircleImage(getContext(), le_ims.get(n), red_b.getImage());
                // The effectively-final copy lets the listener capture the entry for this rank.
                RoomImMessageBean.RedAndBlueTopBean finalRed_b = red_b;
                le_ims.get(n).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LauncherActivity.goToUserHomeActivity(getContext(), finalRed_b.getUser_id());
                    }
                });
            } else {
                // An empty slot gets the color_00000000 image and a no-op listener, which replaces
                // any earlier jump-to-user listener left on that slot.
                le_ims.get(n).setImageResource(R.color.color_00000000);
                le_ims.get(n).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            }

            //蓝色队
            RoomImMessageBean.RedAndBlueTopBean blue_b = null;
            if (blueT.size() > n) {
                blue_b = blueT.get(n);
                GlideUtil.getInstance().loadCircleImage(getContext(), re_ims.get(n), blue_b.getImage());
                RoomImMessageBean.RedAndBlueTopBean finalBlue_b = blue_b;
                re_ims.get(n).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LauncherActivity.goToUserHomeActivity(getContext(), finalBlue_b.getUser_id());
                    }
                });
            } else {
                re_ims.get(n).setImageResource(R.color.color_00000000);
                re_ims.get(n).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            }

            // A missing side passes nulls; convert then takes the empty-image branch for that side
            // and shows the placeholder name.
            ite.add(new PkViewItem(
                    red_b == null ? null : red_b.getImage(),
                    red_b == null ? null : red_b.getNickname(),
                    red_b == null ? null : red_b.getScore(),
                    red_b == null ? null : red_b.getUser_id(),
                    blue_b == null ? null : blue_b.getImage(),
                    blue_b == null ? null : blue_b.getNickname(),
                    blue_b == null ? null : blue_b.getScore(),
                    blue_b == null ? null : blue_b.getUser_id(), n));
        }

        adapter.setData(ite);
    }

    //PK结束
    public void stopRoomSpanpkMsg(RoomImMessageBean thix) {
        // Drops to idle before the result dialog opens; the dialog gets the whole stop message.
        pk_stage = 0;
        showUI();
        // Logs the room_pk_result field of the stop message.
        Log.e("@@@", "stopRoomSpanpkMsg: " + thix.getRoom_pk_result());

        PkResultDialog pkResultDialog = new PkResultDialog(thix);
        pkResultDialog.show(RoomManager.getInstance().manager);
    }

    //计分 变化 加载UI
    private void showChangePKNumUi(long z_num, long y_num) {
        // Raw scores are divided by 1000 and shown with a "k" suffix. Example: 1234 gives 1.234,
        // which getVole turns into "1.23k".
        tvZNum.setText("" + getVole(z_num / 1000f));
        tvYNum.setText("" + getVole(y_num / 1000f));

        //左侧占比，限制在0.1到0.9之间
        float z_jdt;
        // The 0/0 case is handled first so the ratio below never divides by zero.
        if (z_num == 0 && y_num == 0) {
            z_jdt = 0.5f;
        } else {
            // Left share of the total, clamped to 0.1..0.9 so both sides always stay visible.
            // Examples: 300 vs 100 gives 0.75; 950 vs 50 gives 0.95, clamped to 0.9; 0 vs 500
            // gives 0, raised to 0.1.
            z_jdt = z_num * 1f / (z_num + y_num);
        }
        if (z_jdt <= 0.1f) {
            z_jdt = 0.1f;
        }
        if (z_jdt >= 0.9f) {
            z_jdt = 0.9f;
        }

        // The bar is rebuilt on every call: the filled segment first, then the divider image after
        // it.
        llJdt.removeAllViews();

        // Adding the view once makes llJdt generate LinearLayout.LayoutParams for it; the view is
        // then removed and re-added with those params after they are resized.
        ImageView imageO = new ImageView(getContext());
        llJdt.addView(imageO);

        LinearLayout parent = (LinearLayout) imageO.getParent();
        LinearLayout.LayoutParams ps = (LinearLayout.LayoutParams) imageO.getLayoutParams();

        // Width equals (winWidth minus qb_px_128) times the share, minus qb_px_2. Example: a share
        // of 0.5 fills half the usable width, less that small gap.
        ps.width = (int) ((ErBanApp.winWidth - getResources().getDimension(R.dimen.qb_px_128)) * z_jdt -
                getResources().getDimension(R.dimen.qb_px_2));
        ps.height = (int) getResources().getDimension(R.dimen.qb_px_14);

        parent.removeView(imageO);
        llJdt.addView(imageO, ps);

        imageO.setBackgroundColor(0xFF5877FF);

        ImageView imageT = new ImageView(getContext());
        llJdt.addView(imageT);

        LinearLayout parent1 = (LinearLayout) imageT.getParent();
        LinearLayout.LayoutParams ps1 = (LinearLayout.LayoutParams) imageT.getLayoutParams();

        // The divider has the fixed width qb_px_4 and follows the filled segment, so it marks the
        // split point.
        ps1.width = (int) getResources().getDimension(R.dimen.qb_px_4);
        // The divider takes the full bar height.
        ps1.height = LinearLayout.LayoutParams.MATCH_PARENT;
        parent1.removeView(imageT);
        llJdt.addView(imageT, ps1);

        imageT.setImageResource(R.drawable.pk_view_xiaoht);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistering before super stops the app timer from calling changTime on a detached
        // view.
        ErBanApp.instance.removeListener(this);
        super.onDetachedFromWindow();
    }

    //放大 缩小
    private void setBigOrSmart(boolean is_big) {
        // Callers from clicks always animate; clearRoomUI calls the two-argument form with is_jd
        // false.
        setBigOrSmart(is_big, true);
    }

    //放大 缩小
    private void setBigOrSmart(boolean is_big, boolean is_jd) {
        //动画正在播放
        if (is_play)
            return;
        // is_play is cleared only in the end listener of the fade-out animator. A call made while
        // an earlier animation runs, including clearRoomUI's instant collapse, returns without
        // doing anything.
        is_play = true;

        if (is_big) {

            // Expands by driving the "height" property of viewAnimFactory from qb_px_150 to
            // qb_px_225; the cross-fade starts only once the height change ends.
            ObjectAnimator animator = ObjectAnimator.ofInt(viewAnimFactory, "height",
                    (int) getResources().getDimension(R.dimen.qb_px_150),
                    (int) getResources().getDimension(R.dimen.qb_px_225));
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    //透明动画集合
                    ObjectAnimator RlPkZhong2_animator = ObjectAnimator.ofFloat(RlPkZhong2, "alpha", 0, 1);
                    // RlPkZhong2 is made visible when its fade-in starts, so it never shows at
                    // full opacity before fading.
                    RlPkZhong2_animator.setDuration(is_jd ? 700 : 0);
                    RlPkZhong2_animator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            super.onAnimationStart(animation);
                            RlPkZhong2.setVisibility(VISIBLE);
                        }
                    });

                    RlPkZhong2_animator.start();

                    // This fade-out has no duration set, so the ObjectAnimator default applies
                    // even when is_jd is false. Its end hides llPkZhong1 and releases is_play.
                    ObjectAnimator RlPkZhong1_animator = ObjectAnimator.ofFloat(llPkZhong1, "alpha", 1, 0);
                    RlPkZhong1_animator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            //隐藏 地步布局box
                            llPkZhong1.setVisibility(GONE);
                            is_play = false;
                        }
                    });
                    RlPkZhong1_animator.start();

                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });

            // A zero duration makes the height change finish at once for the non-animated path.
            if (!is_jd) {
                animator.setDuration(0);
            }
            animator.start();
        } else {
            // Collapse mirrors the expand path: the height goes from qb_px_225 back to qb_px_150,
            // then the two blocks cross-fade the other way.
            ObjectAnimator animator = ObjectAnimator.ofInt(viewAnimFactory, "height",
                    (int) getResources().getDimension(R.dimen.qb_px_225),
                    (int) getResources().getDimension(R.dimen.qb_px_150));
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    //透明动画集合
                    ObjectAnimator RlPkZhong2_animator = ObjectAnimator.ofFloat(RlPkZhong2, "alpha", 1, 0);
                    // Here the fade-out of RlPkZhong2 is the step that releases is_play and hides
                    // that block.
                    RlPkZhong2_animator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            RlPkZhong2.setVisibility(GONE);
                            is_play = false;
                        }
                    });
                    RlPkZhong2_animator.start();

                    ObjectAnimator RlPkZhong1_animator = ObjectAnimator.ofFloat(llPkZhong1, "alpha", 0, 1);


                    // With is_jd false the fade-in takes 0 ms, so the alpha jumps straight back to
                    // 1.
                    RlPkZhong1_animator.setDuration(is_jd ? 700 : 0);
                    RlPkZhong1_animator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            super.onAnimationStart(animation);

                            // Visibility is forced only on the animated path. An instant collapse
                            // leaves llPkZhong1 as it was; for example, stage 3 has already made
                            // it visible in showUI.
                            if (is_jd)
                                llPkZhong1.setVisibility(VISIBLE);
                        }


                    });

                    RlPkZhong1_animator.start();

                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });

            if (!is_jd) {
                animator.setDuration(0);
            }
            animator.start();
        }
    }


    /**
     * Rounds half-up to two decimals through BigDecimal, then converts back to float, so trailing
     * zeros are dropped. Examples: 1.5 gives "1.5k" and 0 gives "0.0k".
     */
    public String getVole(float v) {
        BigDecimal decimal = new BigDecimal(v);
        return decimal.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue() + "k";
    }

    //pk item
    public class PkViewItem implements IMultiItem {
        //左数据
        private String imge_z, name_z;
        /**
         * gxz_z and gxz_y hold the score text shown together with the gongxianzhi string; id_z and
         * id_y are the user ids passed to goToUserHomeActivity.
         */
        private String gxz_z, id_z;
        //右数据
        private String imge_y, name_y;
        private String gxz_y, id_y;

        /**
         * Rank index 0..2; it chooses the slot background in convert, and any other value leaves
         * the background resource at 0.
         */
        int num;

        /**
         * Placeholder row: every string stays null, so convert shows both sides as empty slots.
         */
        public PkViewItem(int n) {
            this.num = n;
        }

        public PkViewItem(String imge_z, String name_z, String gxz_z,
                          String id_z, String imge_y, String name_y, String gxz_y, String id_y, int n) {
            this.imge_z = imge_z;
            this.name_z = name_z;
            this.gxz_z = gxz_z;
            this.id_z = id_z;

            this.imge_y = imge_y;
            this.name_y = name_y;
            this.gxz_y = gxz_y;
            this.id_y = id_y;

            this.num = n;
        }

        //holder
        @Override
        public void convert(BaseViewHolder holder) {
            //背景资源
            int res = 0;

            // The rank backgrounds match the ones clearRoomUI puts on the compact avatar slots.
            switch (num) {
                case 0:
                    res = R.drawable.pk_item_us_dj_1;
                    break;
                case 1:
                    res = R.drawable.pk_item_us_dj_2;
                    break;
                case 2:
                    res = R.drawable.pk_item_us_dj_3;
                    break;
                default:
                    break;
            }

            //设置标准 背景
            holder.findImage(R.id.iv_us_z).setBackgroundResource(res);
            holder.findImage(R.id.iv_us_y).setBackgroundResource(res);

            //默认名字
            holder.setText(R.id.tv_nema_z, R.string.xuweiyidai);
            holder.setText(R.id.tv_nema_y, R.string.xuweiyidai);

            //默认UI
            TextView txt_z = holder.findText(R.id.tv_gxz_z);
            TextView txt_y = holder.findText(R.id.tv_gxz_y);

            // Because RecyclerView reuses holders, convert first resets names, score texts and
            // listeners, then fills only the sides that have data.
            txt_y.setVisibility(GONE);
            txt_z.setVisibility(GONE);

            //设置空位 左侧
            if (Utlis.isEmp(imge_z)) {
                // An empty side gets the color_00000000 image and a no-op click listener, which
                // overrides any listener left from a reused holder.
                holder.findImage(R.id.iv_us_z).setImageResource(R.color.color_00000000);
                holder.findImage(R.id.iv_us_z).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            } else {
                //设置头像
                GlideUtil.getInstance().loadCircleImage(getContext(), holder.findImage(R.id.iv_us_z), imge_z);
                //名字
                holder.setText(R.id.tv_nema_z, name_z);
                //人气值
                txt_z.setText(Html.fromHtml(getResources().getString(R.string.gongxianzhi) + "<font color=#F8D81C >" +
                        gxz_z + "</font>"));

                // On the left the label comes first and the value after it, colored through an
                // HTML font tag.
                txt_z.setVisibility(VISIBLE);

                //头像点击事件
                holder.findImage(R.id.iv_us_z).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LauncherActivity.goToUserHomeActivity(getContext(), id_z);
                    }
                });

            }

            //右侧
            if (Utlis.isEmp(imge_y)) {
                holder.findImage(R.id.iv_us_y).setImageResource(R.color.color_00000000);
                holder.findImage(R.id.iv_us_y).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            } else {
                GlideUtil.getInstance().loadCircleImage(getContext(), holder.findImage(R.id.iv_us_y), imge_y);
                //名字
                holder.setText(R.id.tv_nema_y, name_y);

                // The right side puts the colored value first and the label after it, mirroring
                // the left.
                txt_y.setText(Html.fromHtml("<font color=#F8D81C >" + gxz_y + "</font>" + getResources()
                        .getString(R.string.gongxianzhi)));

                txt_y.setVisibility(VISIBLE);

                holder.findImage(R.id.iv_us_y).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LauncherActivity.goToUserHomeActivity(getContext(), id_y);
                    }
                });
            }
        }

        @Override
        public int getLayoutRes() {
            // Each row uses item_pk_resu_user, the layout where convert finds the iv_us and
            // tv_nema ids and the score views.
            return R.layout.item_pk_resu_user;
        }

        @Override
        public int getSpanSize() {
            // Always returns 0; the vertical LinearLayoutManager set on srv does not use span
            // sizes.
            return 0;
        }
    }

}

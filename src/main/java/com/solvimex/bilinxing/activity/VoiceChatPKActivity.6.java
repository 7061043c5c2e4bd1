package com.solvimex.bilinxing.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.ani.AniUtil;
import com.solvimex.bilinxing.ani.AnimatioListener;
import com.solvimex.bilinxing.ani.BaisAniUtil;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.bean.RoomBean;
import com.solvimex.bilinxing.bean.RoomHostInfoBean;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.bean.WealthRankListBean;
import com.solvimex.bilinxing.business.room.cell.BottomRightCell;
import com.solvimex.bilinxing.business.room.cell.RoomBottomCell;
import com.solvimex.bilinxing.business.room.cell.RoomTopCell;
import com.solvimex.bilinxing.business.room.items.RoomAddUserSysItem;
import com.solvimex.bilinxing.business.room.items.RoomImSysItem;
import com.solvimex.bilinxing.business.room.items.RoomRedpackageItem;
import com.solvimex.bilinxing.business.room.items.RoomTextItem;
import com.solvimex.bilinxing.business.room.radiostationfanclub.bean.LevelListBean;
import com.solvimex.bilinxing.listener.CompleteListener;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.manager.room.RoomImMessageBean;
import com.solvimex.bilinxing.manager.room.RoomManager;
import com.solvimex.bilinxing.manager.room.RoomManagerListener;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.LevelUtil;
import com.solvimex.bilinxing.util.NumUtil;
import com.solvimex.bilinxing.util.Utlis;
import com.solvimex.bilinxing.widget.BaisZPan;
import com.solvimex.bilinxing.widget.ChatUserHeadItemView;
import com.solvimex.bilinxing.widget.UserHeadImageView;
import com.opensource.svgaplayer.SVGAImageView;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * description:语音房间
 */
public class VoiceChatPKActivity extends MyActivity  implements RoomManagerListener {

    @BindView(R.id.bzp)
    BaisZPan bzp;
    @BindView(R.id.iv_pk_fu)
    ImageView ivPkFu;
    @BindView(R.id.iv_pk_jian)
    ImageView ivPkJian;
    @BindView(R.id.iv_bj)
    SVGAImageView ivBj;

    @BindView(R.id.tv_le_pk_num)
    TextView tvLePkNum;
    @BindView(R.id.tv_ri_pk_num)
    TextView tvRiPkNum;
    @BindView(R.id.tv_pk_cf)
    TextView tvPkCf;

    UserHeadImageView ivZc;
    TextView tvZcName;
    private RoomBottomCell cellRoomBottom;
    private RoomTopCell cellRoomTop;
    private String mRoomId;
    private SwiRcyAdapter messa_adapter;
    private RelativeLayout rlFs;
    private int mRoomSFtype = 0;
    private List<RoomImMessageBean> addUs = new ArrayList<>();

    private BottomRightCell bottomRightCell;

 
    @Override
    public void changgeRoomActionType() {
        // 自动更换房间(没有房主的麦上有主持撤麦)
        if (RoomManager.getInstance().getRoomHostInfoBean().getUser() == null || !RoomManager.getInstance().getRoomHostInfoBean().getUser().getUser_id().equals(UserManager.user_id) ) {
            LauncherActivity.gotoChangeChatActivity(getContext(), mRoomId, "", null);
        }
        finish();
    }

    @Override
    public void refRoom(RoomBean data, ArrayList<RoomHostInfoBean> ptMinfos,boolean isRoomChanged,boolean isMkfOpen) {
        // Only when the room changed is the mic state applied; the icon shows open or closed, and
        // a closed mic on the current user's own seat with volume off gets a separate icon.
        if (isRoomChanged) {
            RoomManager.getInstance().changeMKF(!isMkfOpen);
            if (isMkfOpen) {//现在是开麦
                cellRoomBottom.setIvMkfResource(R.drawable.room_mkf);
            } else{//现在是闭麦
                cellRoomBottom.setIvMkfResource(R.drawable.room_mkfgb);
                for (RoomHostInfoBean hostInfoBean : ptMinfos) {
                    if (hostInfoBean.getUser()!=null && hostInfoBean.getUser().getUser_id().equals(UserManager.user_id)) {
                        if (!hostInfoBean.isVolume()){
                            cellRoomBottom.setIvMkfResource(R.drawable.zhubo_close_damkf);
                        }
                    }
                }
            }
            cellRoomBottom.setIvMkfVisible(true);
            cellRoomBottom.setIvBqVisible(true);
            cellRoomBottom.setIvDgdVisible(true);

        }else {//不拉起本地语音
            RoomManager.getInstance().isPlayAni=true;
                cellRoomBottom.setIvMkfVisible(true);
                cellRoomBottom.setIvBqVisible(true);
        }

        cellRoomTop.setRoomModeTypeForPKActivity(data.getMode_type());

        if (data.getPassword() == 1) {//有密码
            cellRoomTop.setRoomLockVisible(true);
        } else {
            cellRoomTop.setRoomLockVisible(false);
        }
        if (data.getScreen_opened()==0){
            cellRoomBottom.setIvBqContent(true);
            rlFs.setVisibility(View.GONE);
            cellRoomBottom.setTvSendPublicScreenMsgContent(true);
        }else{
            cellRoomBottom.setIvBqContent(false);
            cellRoomBottom.setTvSendPublicScreenMsgContent(false);
        }
        // Checked after the screen switch so a block always hides the send bar, even when the
        // public screen is open.
        if (data.isIs_block()){
            cellRoomBottom.setIvBqContent(true);

            rlFs.setVisibility(View.GONE);
            cellRoomBottom.setTvSendPublicScreenMsgContent(true);
        }
        if (data.getFree_micro()==1){
            cellRoomBottom.setIvXsfVisible(false);
        }else{
            cellRoomBottom.setIvXsfVisible(true);
        }
        if (UserManager.getInstance().isOwnRoom(data.getHost().getUser_id()) || data.isIs_collect()){

            cellRoomTop.setRoomCollectionVisible(false);
        }else{

            cellRoomTop.setRoomCollectionVisible(true);
        }
        if (data.getHeart_opened()==1){
            llXd.setVisibility(View.VISIBLE);
            rlGbx.setVisibility(View.VISIBLE);
        }else{
            llXd.setVisibility(View.GONE);
            rlGbx.setVisibility(View.GONE);
        }
        cellRoomTop.setRoomName(data.getName());
        //设置房间获取内容
        cellRoomTop.setRoomIdContent(data.getRoom_uid());
        // A hot value of 0 or below leaves the previous display unchanged.
        if (data.getHot()>0.00){
            cellRoomTop.setRoomHot(""+NumUtil.formatNum(""+data.getHot(), false));
        }
        // Backgrounds ending in ".svga" go to the SVGA player; anything else is loaded through
        // Glide as video.
        if (data.getBackground_pic().endsWith(".svga")) {
            BaisAniUtil.getInstance().loadSvgaImage(ivBj,data.getBackground_pic());
        } else {
            GlideUtil.getInstance().loadVideo(VoiceChatPKActivity.this, ivBj,data.getBackground_pic());
        }

        data.getHost();
        cellRoomTop.setRoomCoverContent(data.getImage());
        //设置国家国旗
        //设置房间语言
        if (data.getBusiness_type() == 1) {
            cellRoomTop.setCountry(data.getArea_code());
            cellRoomTop.setLanguageData(data.getLanguage());
        }else{
            cellRoomTop.setCountry("");
            cellRoomTop.setLanguageData("");
        }
        mRoomSFtype=data.getUser_role();
        if (data.getLiang()==1){
            cellRoomTop.setRoomLiangbiaoVisible(true);
        }else {
            cellRoomTop.setRoomLiangbiaoVisible(false);
        }
        //标签
        if (data.getCertified()==1) {
            cellRoomTop.setRoomTagName(data.getTag_name(),true);
        }
    }

    private List<ChatUserHeadItemView> userHeadItemViews;
 
    @Override
    public void reUsPM(HashSet<String> set) {
        // The queue count badge shows only while the set is non-empty.
        if (set.size() > 0) {
            cellRoomBottom.setTvPaiNumVisible(true);
        } else {
            cellRoomBottom.setTvPaiNumVisible(false);
        }
    }

    @Override
    public void changeRoomBack(RoomImMessageBean messeg) {
        if (messeg.getUrl().endsWith(".svga")) {
            BaisAniUtil.getInstance().loadSvgaImage(ivBj,messeg.getUrl());
        } else {
            GlideUtil.getInstance().loadVideo(VoiceChatPKActivity.this, ivBj,messeg.getUrl());
        }
    }
 
    @Override
    public void expressionAnimation(RoomHostInfoBean hostInfoBean, ArrayList<RoomHostInfoBean> ptMinfos, AnimatioListener animatioListener, RoomImMessageBean messeg) {
        // The host seat is checked first, then guest seats; only the first seat whose user matches
        // plays the expression.
        if (hostInfoBean ==null) {
            return;
        }
        if (hostInfoBean.getUser() != null && messeg.getUid().equals(hostInfoBean.getUser().getUser_id())) {
            ivZc.setExrp(messeg.getEid(),"",animatioListener);
            return;
        }
        for (ChatUserHeadItemView userHeadItemView : userHeadItemViews) {
            if (userHeadItemView.HostInfoBeans == null) {
                continue;
            }
            UserBean shangCtUserBean = userHeadItemView.HostInfoBeans.getUser();
            if (shangCtUserBean != null && messeg.getUid().equals(shangCtUserBean.getUser_id())
                    && userHeadItemView.headImageView !=null &&userHeadItemView.headImageView!=null) {
                userHeadItemView.headImageView.setExrp(messeg.getEid(),"",animatioListener);
                return ;
            }
        }
    }

 
    /**
     * 添加用户
     */
    @Override
    public void addUser(RoomImMessageBean messeg) {
        // Fans-club members take animation, badge and minimum value from their fans level. A mount
        // replaces the join animation: for the current user from LevelUtil.getCar(), for others
        // from getRres() when is_new_mount is "1".
        if (Objects.equals(messeg.getIs_use_fans(),"1")) {
            LevelListBean.ListBean fansClubLevelList = LevelUtil.getFansClubLevelList(messeg.getFans_intimate());
            if (fansClubLevelList != null) {
                messeg.setJoinAni(fansClubLevelList.getJoin_animation_svg());
                messeg.setS_small_image(fansClubLevelList.getImage());
                messeg.setBigCar(false);
                messeg.setWealth_min(""+fansClubLevelList.getMin_value());
                if (Objects.equals(messeg.getUid(), UserManager.user_id)) {
                    if (!Utlis.isEmp(LevelUtil.getCar())) {
                        WealthRankListBean.ListBean wealth = LevelUtil.getWealth(messeg.getWc());
                        messeg.setJoinAni(LevelUtil.getCar());
                        messeg.setBigCar(true);
                        // Assumes getWealth returns a level here; unlike the non-fans branch, it
                        // is not checked for null.
                        messeg.setS_small_image(wealth.getS_small_image());
                    }
                }else{
                    if (!Utlis.isEmp(messeg.getRres()) && "1".equals(messeg.getIs_new_mount())) {
                        WealthRankListBean.ListBean wealth = LevelUtil.getWealth(messeg.getWc());
                        messeg.setJoinAni(messeg.getRres());
                        messeg.setBigCar(true);
                        messeg.setS_small_image(wealth.getS_small_image());
                    }
                }
            }
        }else{
            // Non-fans entries are tagged "10003" and take their look from the wealth level; with
            // no level found, nothing but the tag is set.
            messeg.setK("10003");
            WealthRankListBean.ListBean wealth = LevelUtil.getWealth(messeg.getWc());
            if (wealth != null) {
                messeg.setJoinAni(wealth.getJoin_animation_svg());
                messeg.setBigCar(false);
                messeg.setS_small_image(wealth.getS_small_image());
                messeg.setWealth_min(""+wealth.getMin_value());
                messeg.setJoin_animation_color(wealth.getJoin_animation_color());
                if (Objects.equals(messeg.getUid(), UserManager.user_id)) {
                    if (!Utlis.isEmp(LevelUtil.getCar())) {
                        messeg.setJoinAni(LevelUtil.getCar());
                        messeg.setBigCar(true);
                    }
                }else{
                    if (!Utlis.isEmp(messeg.getRres()) && "1".equals(messeg.getIs_new_mount())) {
                        messeg.setJoinAni(messeg.getRres());
                        messeg.setBigCar(true);
                    }
                }
            }
        }
        addUs.add(messeg);
        // Message 10005 is sent only when the list goes from empty to one entry; later arrivals
        // just wait in addUs behind it.
        if (addUs.size() == 1) {
            Message message = new Message();
            message.what = 10005;
            mHandler.sendMessage(message);
        }

        // Join type "1" for the current user triggers followEnterRoomLocation.
        if ("1".equals(messeg.getJoin_type()) && messeg.getUid().equals(UserManager.user_id)) {
            followEnterRoomLocation(messeg);
        }

        // The join line goes to the public screen only when no target id is set or the target is
        // the current user.
        if (Utlis.isEmp(messeg.getTid()) || messeg.getTid().equals(UserManager.user_id)) {
            messa_adapter.setData(RoomManager.getInstance().addMess(new RoomAddUserSysItem(messeg, completeListener,mRoomId, VoiceChatPKActivity.this)));
            kongzhiChatRec();
        }
    }
 

    @Override
    public void setDaoJiTime(long TimeS) {
        // Both host-seat views must exist before the countdown is shown.
        if (ivZc != null && tvZcName != null) {
            ivZc.setDjs(TimeS);
            tvZcName.setText(getString(R.string.room_home_upper_more_shut_jijianggb));
        }
    }

    @Override
    public void hotChange(RoomImMessageBean messeg) {
        cellRoomTop.setRoomHot(""+NumUtil.formatNum(""+messeg.getHot(), false));
    }

    @Override
    public void zaDanMess(RoomImMessageBean messeg) {
        messeg.setT("<font color=#ffffff >" + getResources().getString(R.string.gongxi) + "</font>" + htmlText(messeg.getNickname()) + "<font color=#ffffff >" + getResources().getString(R.string.zaicifangjianzhong) + "</font> <font color=#6BF8FB >" +
                htmlText(messeg.getContent()) + "</font><font color=#ffffff >" + getResources().getString(R.string.gankuailaizaba) + "</font>");
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomImSysItem(messeg, completeListener)));
        kongzhiChatRec();
    }

    @Override
    public void alphaAndApollowPublicScreen(RoomImMessageBean messeg) {
        String t = messeg.getT();
        // Each "{{#i}}" in t is replaced by the i-th segment in its colour, bold if flagged.
        // Example: t "{{#0}} won", segment 0 content "A", colour "FF0000" gives "<font
        // color=#FF0000>A</font> won". Only the content is HTML-encoded; t and colour go in as
        // sent.
        for (int i = 0; i < messeg.getM().size(); i++) {
            String s = "{{#" + i + "}}";
            String content = htmlText(messeg.getM().get(i).getContent());
            String color = messeg.getM().get(i).getColor();
            String f = "<font color=#" + color + ">" + content + "</font>";
            if (messeg.getM().get(i).isBold()) {
                f = "<b>" + f + "</b>";
            }
            t = t.replace(s, f);
        }

        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomTextItem(t,"1")));
        kongzhiChatRec();
    }

    /**
     * Escapes user text before it goes into HTML; null becomes the text "null", as plain string
     * concatenation would give.
     */
    private static String htmlText(String text) {
        return text == null ? "null" : TextUtils.htmlEncode(text);
    }
 

    /**
     * 显示公屏的星动
     */

    @Override
    public void showXingDongPublic(RoomImMessageBean messeg, ArrayList<RoomHostInfoBean> ptMinfos) {

        if (messeg.getIs_heart().equals("1")) {
            // Sex "1" is drawn in 61C4FF, any other value in F75FA5. Only is_heart "1" also queues
            // the seat animation.
            messeg.setT("<font color=#FFFFff >"+getString(R.string.gongxi)+"</font>" + "<font color=#" + (messeg.getUsex().equals("1") ? "61C4FF" : "F75FA5") + ">" + htmlText(messeg.getUnn()) + "</font>" + "<font color=#FFFFff >"
                    +getString(R.string.heeeeeeeeeeefdsf)+"</font>" + "<font color=#" + (messeg.getSsex().equals("1") ? "61C4FF" : "F75FA5") + " >" + htmlText(messeg.getSnn()) + "</font>" + "<font color=#FFFFff >"
                    +getString(R.string.qianshouchengg)+"</font>");
            queueXD(messeg, ptMinfos,true);
        }else{
            messeg.setT(" <font color=#" + (messeg.getUsex().equals("1") ? "61C4FF" : "F75FA5") + " >" + htmlText(messeg.getUnn()) + "</font>" + "<font color=#FFFFff >"
                    +getString(R.string.xindongduix)+"</font>" + "<font color=#" + (messeg.getSsex().equals("1") ? "61C4FF" : "F75FA5") + " >" + htmlText(messeg.getSnn()) + "</font>");

        }
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomImSysItem(messeg, completeListener)));
        kongzhiChatRec();
    }

 
    private boolean is_showXd = false;
    private ArrayList<RoomImMessageBean> xdList=new ArrayList<>();
    private CompleteListener completeListener;
    private EventBus eventBus;
    /**
     * Plays one heart animation at a time. A new event (newAni true) is queued while one is
     * showing; calls from the end callback pass false so they skip that check and start the next
     * queued event.
     */
    private void queueXD(RoomImMessageBean bean, ArrayList<RoomHostInfoBean> ptMinfos,boolean newAni) {
        if (is_showXd && newAni) {
            xdList.add(bean);
        } else {
            is_showXd = true;
            int uid_index=-1;
            int sid_index=-1;
            // Finds the seat indexes of both users; if either is not seated, nothing is shown and
            // the queue moves straight on.
            for (int i = 0; i < ptMinfos.size(); i++) {
                RoomHostInfoBean ptMinfo = ptMinfos.get(i);
                if ( ptMinfo.getUser() != null) {
                    if ( ptMinfo.getUser().getUser_id().equals(bean.getUid())) {
                        uid_index=i;
                    }
                    if ( ptMinfo.getUser().getUser_id().equals(bean.getSid())) {
                        sid_index=i;
                    }
                }
            }
            if (sid_index!=-1 && uid_index!=-1) {
                showXDpaim(sid_index, uid_index,ptMinfos,new AniUtil.OnAniUtilLister() {
                    @Override
                    public void onAniEnd() {
                        iv_baoc.setVisibility(View.VISIBLE);
                    }
                },new AniUtil.OnAniUtilLister() {
                    @Override
                    public void onAniEnd() {
                        iv_baoc.setVisibility(View.GONE);
                    }
                },new AniUtil.OnAniUtilLister() {
                    @Override
                    public void onAniEnd() {
                        is_showXd=false;
                        if (xdList.size()>0){
                            //播放下一个
                            RoomImMessageBean remove = xdList.remove(0);

                            // The next event reuses the seat list captured with the event that
                            // just finished, not a fresh one.
                            queueXD(remove,ptMinfos,false);
                        }
                    }
                });
            } else {
                is_showXd=false;
                if (xdList.size()>0){
                    //播放下一个
                    RoomImMessageBean remove = xdList.remove(0);

                    queueXD(remove,ptMinfos,false);
                }
            }
        }
    }

    @BindView(R.id.ll_xd)
    LinearLayout llXd;
    @BindView(R.id.rl_gbx)
    RelativeLayout rlGbx;
    @BindView(R.id.iv_baoc)
    ImageView iv_baoc;
    @Override
    public void refRoomIsSeclect() {
        //判断显示
        if (RoomManager.getInstance().getRoomHostInfoBean().getUser()!=null && RoomManager.getInstance().getRoomHostInfoBean().getUser().getUser_id().equals(UserManager.user_id)){
            // Only the room host's own client marks seats. Seat i in getPtMinfos is drawn by
            // userHeadItemViews.get(i), so both lists must have the same order and length.
            for (int i = 0; i < RoomManager.getInstance().getPtMinfos().size(); i++) {
                RoomHostInfoBean roomHostInfoBean = RoomManager.getInstance().getPtMinfos().get(i);
                if (roomHostInfoBean.getUser()!=null){
                    boolean is_xd=false;
                    for (String xdUserId : RoomManager.getInstance().xdUserIds) {
                            if (xdUserId.equals(roomHostInfoBean.getUser().getUser_id())){
                                // 1 = user is in xdUserIds, -1 = empty seat, 0 = seated but not
                                // marked.
                                userHeadItemViews.get(i).headImageView.setXdIs(1);
                                is_xd=true;
                                break;
                            }
                        }
                        if (is_xd){
                            continue;
                        }
                }

                if (RoomManager.getInstance().getPtMinfos().get(i).getUser()==null){
                    userHeadItemViews.get(i).headImageView.setXdIs(-1);
                }else{
                    userHeadItemViews.get(i).headImageView.setXdIs(0);
                }
            }
        }
    }
    private boolean isShowRedStart;
    @Override
    public void showRedStartMess(RoomImMessageBean messeg) {
        MessageBean bean = new MessageBean();
        // Posts MessageBean code 38 on the EventBus before the red-packet line is added.
        bean.setMes_code(38);
        eventBus.post(bean);
        String t = htmlText(messeg.getNickname()) + "<font color=#FFFFFF >" + getResources().getString(R.string.handout_red_mess) + "</font>";
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomRedpackageItem(t)));
        kongzhiChatRec();
        // Both flags are set before handleBannerOtherData() runs.
        isShowRedStart=true;
        bottomRightCell.setRedpackageStart(true);
        handleBannerOtherData();
    }
    private boolean isShowZhuanpan;
    @Override
    public void dZPState(RoomImMessageBean messeg) {
        //1是开启转盘

        if (messeg.getState().equals("1")) {
            if (RoomManager.getInstance().isZB()) {
                bzp.setVisibility(View.VISIBLE);
                RoomManager.getInstance().is_show_zp = true;
            }
            isShowZhuanpan = true;
            handleBannerOtherData();
            bzp.setIs_ref();
        } else {
            RoomManager.getInstance().is_show_zp = false;
            isShowZhuanpan = false;
            handleBannerOtherData();
            bzp.setVisibility(View.GONE);
        }
    }

    @Override
    public void dZPRefush(RoomImMessageBean messeg) {
        // Refreshes only while the room's turntable is on; is_ref is set true before setIs_ref()
        // is called.
        if (RoomManager.getInstance().getmRoomBean().getTurntable_opened()==1) {
            bzp.is_ref = true;

            bzp.setIs_ref();
        }
    }

    @Override
    public void dZPRefushOne() {
        if (RoomManager.getInstance().getmRoomBean().getTurntable_opened()==1) {
            bzp.setIs_ref();
        }
    }


    @Override
    public void dZPPublish(RoomImMessageBean messeg) {
        isShowZhuanpan = true;
        handleBannerOtherData();
        bzp.setVisibility(View.VISIBLE);
        RoomManager.getInstance().is_show_zp = true;
        bzp.go(messeg);
    }




    @Override
    public void refPKLeReNum(String LeNum, String ReNum) {
        // Only the right score view is null-checked; both are written after it.
        if (tvRiPkNum==null){
            return;
        }
        tvLePkNum.setText(LeNum);
        tvRiPkNum.setText(ReNum);
        pkAni();

    }

    /**
     * Runs only while RoomManager reports a PK in progress. Both scores are read back from the
     * TextViews, so they must hold plain integer text; anything else throws NumberFormatException.
     * Equal scores play no animation.
     */
    private void pkAni() {
        if (!RoomManager.getInstance().isPking){
            return;
        }
        ObjectAnimator animator;
        long LeNum = new Long(tvLePkNum.getText().toString());
        long ReNum = new Long(tvRiPkNum.getText().toString());
        if (LeNum < ReNum) {
            // Swings the icon 0→25→15→0→-15→-25→0 degrees; 300 ms with 5 repeats is 6 runs, about
            // 1800 ms, before message 10007 is queued 2800 ms later.
            animator = ObjectAnimator.ofFloat(ivPkFu, "rotation", 0f, 25f, 15f, 0f, -15f, -25f, 0f);
            animator.setDuration(300);
            animator.setRepeatCount(5);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (mHandler !=null){
                        mHandler.sendEmptyMessageDelayed(10007,2800);
                    }
                }
            });
            animator.start();
        }  else if (ReNum < LeNum) {
            animator = ObjectAnimator.ofFloat(ivPkJian, "rotation", 0f, 25f, 15f, 0f, -15f, -25f, 0f);
            animator.setDuration(300);
            animator.setRepeatCount(5);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (mHandler !=null){
                        mHandler.sendEmptyMessageDelayed(10007,2800);
                    }
                }
            });
            animator.start();
        }
    }

    private ObjectAnimator  animator;

    @Override
    public void setPKcfContent(String content) {
        // Empty or missing content puts the "wu" string into the penalty format.
        if (Utlis.isEmp(content)) {
            tvPkCf.setText(String.format(getString(R.string.chengfa__),getString(R.string.wu)));
        } else {
            tvPkCf.setText(String.format(getString(R.string.chengfa__),content));
        }
    }
}

package com.solvimex.bilinxing.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.solvimex.bilinxing.Constant;
import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.ani.BaisAniUtil;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.bean.GiftListBean;
import com.solvimex.bilinxing.bean.RoomBean;
import com.solvimex.bilinxing.bean.RoomHostInfoBean;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.bean.giftani.AniLuckyBagPackageBean;
import com.solvimex.bilinxing.bean.giftani.GiftGivingImgPackageBean;
import com.solvimex.bilinxing.business.room.cell.BottomRightCell;
import com.solvimex.bilinxing.business.room.cell.DaojishiCell;
import com.solvimex.bilinxing.business.room.cell.RoomBottomCell;
import com.solvimex.bilinxing.business.room.cell.RoomTopCell;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.manager.room.RoomImMessageBean;
import com.solvimex.bilinxing.manager.room.RoomManager;
import com.solvimex.bilinxing.manager.room.RoomManagerListener;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.NumUtil;
import com.solvimex.bilinxing.util.SharedPreferenceUtil;
import com.solvimex.bilinxing.util.TimeUtil;
import com.solvimex.bilinxing.util.Utlis;
import com.solvimex.bilinxing.widget.BaisZPan;
import com.solvimex.bilinxing.widget.RoomGiftGivingView;
import com.solvimex.bilinxing.widget.UserHeadImageView;
import com.opensource.svgaplayer.SVGAImageView;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class VoiceChatHeatActivity extends MyActivity implements  RoomManagerListener {

  private RoomBottomCell cellRoomBottom;
  private RoomTopCell cellRoomTop;
  private BottomRightCell bottomRightCell;
  private DaojishiCell cellDaojishi;
  private RelativeLayout rlFs;
  private CountDownTimer countDownTimer;
  private boolean isShowRedPacket, isShowZhuanpan;//是否显示红包，转盘
  private boolean canLook;
  private int mRoomSFtype = 0;

  @BindView(R.id.ll_xd)
  LinearLayout llXd;

  @BindView(R.id.bzp)
  BaisZPan bzp;

  @BindView(R.id.iv_bj)
  SVGAImageView ivBj;//房间背景

  @BindView(R.id.rl_gbx)
  RelativeLayout rlGbx;

  @BindView(R.id.iv_host)
  ImageView ivHost;

  private void rootAddViewForLuckyBag(List<RoomImMessageBean.TuBean> tuList, List<GiftGivingImgPackageBean> giftList) {

    List<RoomGiftGivingView> receiveViewList = new ArrayList<>();
    if(giftList != null && giftList.size()>0){
      for (int i = 0; i < giftList.size(); i++) {
        String type = giftList.get(i).getType();
        UserHeadImageView userHeadImageView = giftList.get(i).getUserHeadImageView();

        // Entries without a head image are skipped. This shortens the list and makes the size
        // check at 155 drop the batch.
        if (userHeadImageView == null) continue;
        ImageView userImage = userHeadImageView.getUser_imag();
        if (userImage == null) continue;
        int[] location = new int[2];
        userImage.getLocationOnScreen(location);

        int xPoi = location[0];
        int yPoi = location[1];

        RoomGiftGivingView roomGiftGivingView = new RoomGiftGivingView(VoiceChatHeatActivity.this);
        // The 250 offsets used below are half of this 500 px size.
        FrameLayout.LayoutParams l = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        l.width = 500;
        l.height = 500;

        if (type.equals("1")) {//主持
          // Centers the 500 px box on the head. For example, a head at x 100 with width 60 gives
          // 100 + 30 - 250 = -120.
          roomGiftGivingView.setX(xPoi + Constant.WIDTH_ZCHEADWIDTH / 2 - 250);
          roomGiftGivingView.setY(yPoi + Constant.HEIGHT_ZCHEADHEIGHT / 2 - 250);
        } else if (type.equals("4")) {
          roomGiftGivingView.setX(xPoi + Constant.WIDTH_FANGZHUHEADWIDTH / 2 - 250);
          roomGiftGivingView.setY(yPoi + Constant.HEIGHT_FANGZHUHEADHEIGHT / 2 - 250);
        } else {
          roomGiftGivingView.setX(xPoi + Constant.WIDTH_PTHEADWIDTH / 2 - 250);
          roomGiftGivingView.setY(yPoi + Constant.HEIGHT_PTHEADHEIGHT / 2 - 250);
        }

        String user_id = giftList.get(i).getUser_id();
        roomGiftGivingView.setUser_id(user_id);
        roomGiftGivingView.setLayoutParams(l);
        // Used only as position holders for the bag animation and kept hidden.
        roomGiftGivingView.setVisibility(View.INVISIBLE);
        receiveViewList.add(roomGiftGivingView);
      }
    }

    giftGivingLuckyBag(receiveViewList, tuList);

  }

  /**
   * The list pair for the current chain. tempAnCount is the next index to play, and 0 means idle.
   */
  private List<RoomGiftGivingView> finalReceiveViewList;
  private List<AniLuckyBagPackageBean> finalPackageBeanList;
  private int tempAnCount = 0;

  /**
   * Builds one bag bean per usable image entry, then starts the chained animation if none is
   * running.
   */
  private void giftGivingLuckyBag(List<RoomGiftGivingView> receiveViewList, List<RoomImMessageBean.TuBean> imgList) {

    finalReceiveViewList = receiveViewList;
    if(finalReceiveViewList == null || finalReceiveViewList.size() == 0) return;
    if (imgList == null || imgList.size() == 0) return;

    finalPackageBeanList = new ArrayList<>();
    for (int i = 0; i < imgList.size(); i++) {
      if (imgList.get(i) == null) continue;
      if (Utlis.isEmp(imgList.get(i).getGid())) continue;
      // A gt of "2" selects the second gift lookup mode.
      GiftListBean.ListBean listBean = ErBanApp.instance.getGiftInfo(imgList.get(i).getGid(), imgList.get(i).getGt().equals("2"));
      if (listBean == null) continue;

      AniLuckyBagPackageBean bean = new AniLuckyBagPackageBean();
      bean.setListBean(listBean);
      bean.setUser_id(imgList.get(i).getId());
      bean.setNumber(imgList.get(i).getGc());
      finalPackageBeanList.add(bean);
    }

    // Only an idle chain (index 0) starts a new run. The end listener at 246 reads the fields, so
    // a batch that arrives mid-chain replaces the lists the running chain continues through.
    if(tempAnCount==0){//xh执行动画
      executeXunHuanForLuckBagAnimal(finalReceiveViewList, finalPackageBeanList, tempAnCount);
    }
  }

  //xh执行动画
  private void executeXunHuanForLuckBagAnimal(List<RoomGiftGivingView> finalReceiveViewList, List<AniLuckyBagPackageBean> finalPackageBeanList, int tempAnCount) {

    // Receiver view i is paired with bag bean i by index. If either build loop skipped an entry,
    // the sizes differ and the whole batch plays nothing.
    if(finalReceiveViewList.size() != finalPackageBeanList.size()) return;

    if (tempAnCount < finalPackageBeanList.size() && tempAnCount < finalReceiveViewList.size()) {
      final AniLuckyBagPackageBean aniLuckyBagPackageBean = finalPackageBeanList.get(tempAnCount);
      String user_id = aniLuckyBagPackageBean.getUser_id();
      final GiftListBean.ListBean listBean = aniLuckyBagPackageBean.getListBean();
      String number = aniLuckyBagPackageBean.getNumber();

      View inflate = LayoutInflater.from(VoiceChatHeatActivity.this).inflate(R.layout.item_ani_luckybag, null);
      final LinearLayout ll = inflate.findViewById(R.id.ll);
      final ImageView iv = inflate.findViewById(R.id.ivIcon);
      final TextView tv = inflate.findViewById(R.id.tvNum);

      // The cast depends on ll's parent in item_ani_luckybag being a RelativeLayout.
      RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) ll.getLayoutParams();
      rl.width = 500;
      rl.height = 500;
      ll.setLayoutParams(rl);

      GlideUtil.getInstance().loadImage(iv.getContext(), iv, listBean.getImage());

      tv.setText("x" + number);
      FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
      inflate.setX(ErBanApp.winWidth - 250L);
      inflate.setY(ErBanApp.winHeight - 250L);
      inflate.setLayoutParams(params);
      mContentView.addView(inflate);
      inflate.setVisibility(View.VISIBLE);

      final RoomGiftGivingView locationView = finalReceiveViewList.get(tempAnCount);
      // A bag is moved only to the receiver at the same index whose user id matches its own.
      if (Utlis.isEmp(user_id)) return;
      if (locationView == null) return;
      if(Utlis.isEmp(locationView.getUser_id())) return;
      boolean equals = user_id.equals(locationView.getUser_id());
      if (!equals) return;

      executeLuckyBagAnimal(locationView, inflate, mContentView);
    }
  }

  //单个执行动画
  private void executeLuckyBagAnimal(final RoomGiftGivingView locationView, final View inflate, final FrameLayout mContentView) {

    // These views are never attached, so their left edge is 0 and setX stored the target position
    // as translation. That lets the translation be read back as the end point.
    float locationX = locationView.getTranslationX();
    float locationY = locationView.getTranslationY();

    // The flight starts at the screen center, less half of the 500 px box. For example, winWidth
    // 1080 gives 540 - 250 = 290. The animator's first frame overrides the position set at 177.
    ObjectAnimator animatorX = ObjectAnimator.ofFloat(inflate, "translationX", new float[]{(ErBanApp.winWidth / 2L - 250L), locationX});
    ObjectAnimator animatorY = ObjectAnimator.ofFloat(inflate, "translationY", new float[]{(ErBanApp.winHeight / 2L - 250L), locationY});

    ObjectAnimator scaleX = ObjectAnimator.ofFloat(inflate, "scaleX", new float[]{1f, 0.5f});
    ObjectAnimator scaleY = ObjectAnimator.ofFloat(inflate, "scaleY", new float[]{1f, 0.5f});

    AnimatorSet animatorSet1 = new AnimatorSet();
    animatorSet1.playTogether(animatorX, animatorY, scaleX, scaleY);
    animatorSet1.setDuration(500);
    animatorSet1.start();

    animatorSet1.addListener(new Animator.AnimatorListener() {
      @Override
      public void onAnimationStart(Animator animation) {

      }

      @Override
      public void onAnimationEnd(Animator animation) {
        // Second stage: shrink from 0.5 to 0 over 300 ms, so each bag takes 800 ms in total.
        ObjectAnimator scaleXX = ObjectAnimator.ofFloat(inflate, "scaleX", new float[]{0.5f, 0f});
        ObjectAnimator scaleYY = ObjectAnimator.ofFloat(inflate, "scaleY", new float[]{0.5f, 0f});

        AnimatorSet animatorSet2 = new AnimatorSet();
        animatorSet2.playTogether(scaleXX, scaleYY);
        animatorSet2.setDuration(300);
        animatorSet2.start();

        animatorSet2.addListener(new Animator.AnimatorListener() {
          @Override
          public void onAnimationStart(Animator animation) {

          }

          @Override
          public void onAnimationEnd(Animator animation) {
            if (locationView != null) {
              locationView.setVisibility(View.GONE);
              mContentView.removeView(locationView);
            }
            if (inflate != null) {
              inflate.setVisibility(View.GONE);
              //View的原本的父容器
              mContentView.removeView(inflate);
            }
            //继续播放下一个
            tempAnCount = tempAnCount + 1;
            if (tempAnCount < finalPackageBeanList.size() && tempAnCount < finalReceiveViewList.size()) {
              //递归
              executeXunHuanForLuckBagAnimal(finalReceiveViewList, finalPackageBeanList, tempAnCount);
            } else {
              tempAnCount = 0;
            }
          }

          @Override
          public void onAnimationCancel(Animator animation) {

          }

          @Override
          public void onAnimationRepeat(Animator animation) {

          }
        });
      }

      @Override
      public void onAnimationCancel(Animator animation) {

      }

      @Override
      public void onAnimationRepeat(Animator animation) {

      }
    });
  }

  @Override
  public void onShowLoading() {
    // Closing first keeps at most one loading view shown.
    closeLoading();
    showLoading();
  }

  @Override
  public void onCloseLoading() {
    closeLoading();

    String s = (String) SharedPreferenceUtil.get(getContext(), "new_user_first_entry_room", "");
    UserBean userBean = UserManager.getInstance().getUserBean();
    // Starts only for user_cat "1" users whose first pay is pending and who have no stored
    // first-entry flag.
    if(userBean != null && "1".equals(userBean.getUser_cat()) &&  userBean.isIs_first_pay() && TextUtils.isEmpty(s)){
      newUserFirstRechargetimer.start();
    }
  }

  @Override
  public void finishActi() {
    VoiceChatHeatActivity.this.finish();
  }

  @Override
  public void goToOpenLineRoomActivity(RoomBean roomBean) {
    LauncherActivity.goToOpenLineRoomActivity(VoiceChatHeatActivity.this, roomBean);
  }

  @Override
  public void iniRoom(boolean isFistIni, RoomBean roomBean) {
//房主头像
    GlideUtil.getInstance().loadCircleImage(ErBanApp.instance, ivHost, roomBean.getHost().gethead());

//红包
    if ("1".equals(ErBanApp.initBean.getRed_packet_status()) && roomBean.getBusiness_type() == 1) {
      isShowRedPacket = true;
      handleBannerOtherData();
      bottomRightCell.setRedPacketVisible(isShowRedPacket);
    } else {
      isShowRedPacket = false;
      handleBannerOtherData();
      bottomRightCell.setRedPacketVisible(isShowRedPacket);
    }

//转盘
    if (roomBean.getTurntable_opened() == 1) {//开启转盘
      // Kept in step with isShowZhuanpan so that RoomManager sees the same state.
      RoomManager.getInstance().is_show_zp = true;
      bzp.setIs_ref();
      isShowZhuanpan = true;
      handleBannerOtherData();
    } else {
      RoomManager.getInstance().is_show_zp = false;
      isShowZhuanpan = false;
      handleBannerOtherData();
    }

    getBanner(roomBean);

//领取的珍珠倒计时
    if ("0".equals(roomBean.getReceive_pearl()) || Utlis.isEmp(roomBean.getReceive_pearl())) {
      bottomRightCell.setCountDownIVVisibile(false);
      bottomRightCell.setCountDownVisible(false);
    } else {
      bottomRightCell.setCountDownIVVisibile(true);
      bottomRightCell.setCountDownVisible(true);
      // receive_pearl is taken as epoch seconds. For example, 1000060 minus a current 1000000
      // gives 60 s, run as 60000 ms with one tick per second. A past time gives a non-positive
      // length, which CountDownTimer finishes at once. A non-numeric value throws
      // NumberFormatException.
      Long countTime = Long.parseLong(roomBean.getReceive_pearl()) - System.currentTimeMillis() / 1000;
      countDownTimer = new CountDownTimer(countTime * 1000, 1000) {
        @Override
        public void onTick(long l) {
          bottomRightCell.setCountDownContent(TimeUtil.stampToTimeWishMinAndSecond(l));
        }

        @Override
        public void onFinish() {
          bottomRightCell.setCountDownContent(getString(R.string.linqu));
        }
      };
      countDownTimer.start();
    }

//限时倒计时
    if (isFistIni) {
      if (!TextUtils.isEmpty(RoomManager.getInstance().started_time) && !TextUtils.isEmpty(RoomManager.getInstance().min_time_second)
          && !"0".equals(RoomManager.getInstance().min_time_second) && cellDaojishi.getVisibility() != View.VISIBLE) {

        cellDaojishi.startDaojishi(RoomManager.getInstance().started_time, RoomManager.getInstance().min_time_second);

      }
    } else {
      if (roomBean.getTime_limit() != null) {
        String minTimeSecond = roomBean.getTime_limit().getMin_time_second();
        String startedTime = roomBean.getTime_limit().getStarted_time();
        if (!TextUtils.isEmpty(minTimeSecond) && !"0".equals(minTimeSecond) && !TextUtils.isEmpty(startedTime) && cellDaojishi.getVisibility() != View.VISIBLE) {
          cellDaojishi.startDaojishi(startedTime, minTimeSecond);
        }
      }
    }

    // 用户行政职级，非0可查看
    if(roomBean!=null&&!TextUtils.isEmpty(roomBean.getUser_finance_role())&&!"0".equals(roomBean.getUser_finance_role())) {
      canLook=true;
    }else{
      canLook=false;
    }
  }

  @Override
  public void refRoom(RoomBean roomBean, ArrayList<RoomHostInfoBean> roomHostInfoBeanArrayList, boolean isAniCgReRoom, boolean isLastPlayAni) {
    //话筒
    if (isAniCgReRoom) {
      RoomManager.getInstance().changeMKF(!isLastPlayAni);
      //刷新
      if (isLastPlayAni) {
        cellRoomBottom.setIvMkfResource(R.drawable.room_mkf);
      } else {
        cellRoomBottom.setIvMkfResource(R.drawable.room_mkfgb);
        for (RoomHostInfoBean roomHostInfoBean : roomHostInfoBeanArrayList) {
          if (roomHostInfoBean.getUser() != null && roomHostInfoBean.getUser().getUser_id().equals(UserManager.user_id)) {
            if (!roomHostInfoBean.isVolume()) {
              cellRoomBottom.setIvMkfResource(R.drawable.zhubo_close_damkf);
            }
          }
        }
      }
      cellRoomBottom.setIvMkfVisible(true);
      cellRoomBottom.setIvBqVisible(true);
      cellRoomBottom.setIvDgdVisible(true);
    } else {
      // Without the animation room flag, the mic button is hidden.
      RoomManager.getInstance().isPlayAni = true;
      cellRoomBottom.setIvMkfVisible(false);
      cellRoomBottom.setIvBqVisible(true);
    }

    //房间类型
    cellRoomTop.setRoomModeTypeForPKActivity(roomBean.getMode_type());

    //房间是否加密
    if (roomBean.getPassword() == 1) {
      cellRoomTop.setRoomLockVisible(true);
    } else {
      cellRoomTop.setRoomLockVisible(false);
    }

    //公屏开关
    if (roomBean.getScreen_opened() == 0) {
      //未开放公屏
      cellRoomBottom.setIvBqContent(true);
      cellRoomBottom.setTvSendPublicScreenMsgContent(true);
      rlFs.setVisibility(View.GONE);
    } else {
      //开放公屏
      cellRoomBottom.setIvBqContent(false);
      cellRoomBottom.setTvSendPublicScreenMsgContent(false);
    }
    // Checked after screen_opened, so a block forces the closed public-screen state even when the
    // screen is open.
    if (roomBean.isIs_block()) {//屏蔽滚动公屏
      cellRoomBottom.setIvBqContent(true);
      rlFs.setVisibility(View.GONE);
      cellRoomBottom.setTvSendPublicScreenMsgContent(true);
    }

    //免费麦 1开启
    if (roomBean.getFree_micro() == 1) {
      cellRoomBottom.setIvXsfVisible(false);
    } else {
      cellRoomBottom.setIvXsfVisible(true);
    }

    //自己不是房主且没有进房间返回已收藏则显示收藏
    if (UserManager.getInstance().isOwnRoom(roomBean.getHost().getUser_id()) || roomBean.isIs_collect()) {
      cellRoomTop.setRoomCollectionVisible(false);
    } else {
      cellRoomTop.setRoomCollectionVisible(true);
    }

//心动功能 是否开启
    if (roomBean.getHeart_opened() == 1) {
      llXd.setVisibility(View.GONE);
      rlGbx.setVisibility(View.GONE);
    } else {
      llXd.setVisibility(View.GONE);
      rlGbx.setVisibility(View.GONE);
    }

//房间名
    cellRoomTop.setRoomName(roomBean.getName());

//房间号
    cellRoomTop.setRoomIdContent(roomBean.getRoom_uid());

//房间热度
    if (roomBean.getHot() > 0) {
      cellRoomTop.setRoomHot("" + NumUtil.formatNum("" + roomBean.getHot(), false));
    }

    //房间背景
    if (roomBean.getBackground_pic().endsWith(".svga")) {
      BaisAniUtil.getInstance().loadSvgaImage(ivBj, roomBean.getBackground_pic());
    } else {
      GlideUtil.getInstance().loadVideo(VoiceChatHeatActivity.this, ivBj, roomBean.getBackground_pic());
    }

    roomBean.getHost();

//房间封面
    cellRoomTop.setRoomCoverContent(roomBean.getImage());

//大区Code 聊天室   语言
    if (roomBean.getBusiness_type() == 1) {
      cellRoomTop.setCountry(roomBean.getArea_code());
      cellRoomTop.setLanguageData(roomBean.getLanguage());
    } else {
      cellRoomTop.setCountry("");
      cellRoomTop.setLanguageData("");
    }

//用户身份
    mRoomSFtype = roomBean.getUser_role();

//是否靓号
    if (roomBean.getLiang() == 1) {
      cellRoomTop.setRoomLiangbiaoVisible(true);
    } else {
      cellRoomTop.setRoomLiangbiaoVisible(false);
    }

//认证标签
    if (roomBean.getCertified() == 1) {
      cellRoomTop.setRoomTagName(roomBean.getTag_name(),true);
    }

  }

  @Override
  public void reUsPM(HashSet<String> set) {
    // An empty set hides the count.
    if (set.size() > 0) {
      cellRoomBottom.setTvPaiNumVisible(true);
    } else {
      cellRoomBottom.setTvPaiNumVisible(false);
    }
  }

  @Override
  public void changeRoomBack(RoomImMessageBean r) {
    // Uses the same suffix rule as the room background in refRoom.
    if (r.getUrl().endsWith(".svga")) {
      BaisAniUtil.getInstance().loadSvgaImage(ivBj, r.getUrl());
    } else {
      GlideUtil.getInstance().loadVideo(VoiceChatHeatActivity.this, ivBj, r.getUrl());
    }
  }

}

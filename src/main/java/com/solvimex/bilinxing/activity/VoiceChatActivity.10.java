package com.solvimex.bilinxing.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.net.Uri;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.Constant;
import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.ani.AniUtil;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.bean.BannerBean;
import com.solvimex.bilinxing.bean.GiftListBean;
import com.solvimex.bilinxing.bean.RoomBean;
import com.solvimex.bilinxing.bean.giftani.AniLuckyBagPackageBean;
import com.solvimex.bilinxing.bean.giftani.GiftGivingImgPackageBean;
import com.solvimex.bilinxing.business.room.bean.BannerOtherBean;
import com.solvimex.bilinxing.business.room.cell.BottomRightCell;
import com.solvimex.bilinxing.business.room.redpacket.GrabRedEnvelope;
import com.solvimex.bilinxing.helper.DialogShowUtil;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.listener.CompleteListener;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.manager.room.RoomImMessageBean;
import com.solvimex.bilinxing.manager.room.RoomManager;
import com.solvimex.bilinxing.manager.room.RoomManagerListener;
import com.solvimex.bilinxing.util.DensityUtil;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.NumUtil;
import com.solvimex.bilinxing.util.Utlis;
import com.solvimex.bilinxing.widget.BaisZPan;
import com.solvimex.bilinxing.widget.RoomGiftGivingView;
import com.solvimex.bilinxing.widget.TransBgWebView;
import com.solvimex.bilinxing.widget.UserHeadImageView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/******************************
 *    * 语音  房间​
 *    ******************************/
public class VoiceChatActivity extends MyActivity implements RoomManagerListener {
    TransBgWebView gameWebview;
    TransBgWebView treasureWebView;
    BaisZPan bzp;//大转盘

    private boolean isShowRedPacket;
    private boolean isShowRedStart;
    private boolean isShowZhuanpan;
    private boolean isFirstPay;

    private int tempAnCount = 0;
    private String mRoomId;
    private List<AniLuckyBagPackageBean> finalPackageBeanList;
    private List<RoomGiftGivingView> finalReceiveViewList;
    private CompleteListener completeListener;

    private List<BannerBean> bannerList = new ArrayList<>();
    private List<BannerBean> bannerListGame = new ArrayList<>();

    /**
     * Builds one hidden 500x500 marker per seat avatar, centred on that avatar, and hands the
     * markers to the lucky-bag sequence. Entries without a head view or image are skipped, so the
     * marker list can be shorter than the input list.
     */
    private void rootAddViewForLuckyBag(final List<RoomImMessageBean.TuBean> bean, List<GiftGivingImgPackageBean> list) {
        //得到所有的
        List<RoomGiftGivingView> mRoomGiftGivingViewList = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                String type = list.get(i).getType();
                UserHeadImageView userHeadImageView = list.get(i).getUserHeadImageView();
                if (userHeadImageView != null) {
                    ImageView mImageView = userHeadImageView.getUser_imag();
                    if (mImageView != null) {
                        //获取头像的位置
                        int[] parentLocation = new int[2];
                        mImageView.getLocationOnScreen(parentLocation);
                        final int startX = parentLocation[0];
                        final int startY = parentLocation[1];
                        RoomGiftGivingView mRoomGiftGivingView = new RoomGiftGivingView(this);
                        FrameLayout.LayoutParams mLayoutParams;
                        mLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        mLayoutParams.width = 500;
                        mLayoutParams.height = 500;
                        // Centring uses the avatar's own size. Type "1" and "4" have their own
                        // head constants, and any other type uses the PT size. For example, an
                        // avatar at x=100 with a 120 px head gives 100 + 60 - 250 = -90.
                        if(type.equals("1")){
                            mRoomGiftGivingView.setX(startX + Constant.WIDTH_ZCHEADWIDTH/2 - mLayoutParams.width / 2);
                            mRoomGiftGivingView.setY(startY + Constant.HEIGHT_ZCHEADHEIGHT/2 - mLayoutParams.height / 2);
                        }else if(type.equals("4")){
                            mRoomGiftGivingView.setX(startX + Constant.WIDTH_FANGZHUHEADWIDTH/2 - mLayoutParams.width / 2);
                            mRoomGiftGivingView.setY(startY + Constant.HEIGHT_FANGZHUHEADHEIGHT/2 - mLayoutParams.height / 2);
                        }else{
                            mRoomGiftGivingView.setX(startX + Constant.WIDTH_PTHEADWIDTH/2 - mLayoutParams.width / 2);
                            mRoomGiftGivingView.setY(startY + Constant.HEIGHT_PTHEADHEIGHT/2 - mLayoutParams.height / 2);
                        }
                        mRoomGiftGivingView.setUser_id(list.get(i).getUser_id());
                        mRoomGiftGivingView.setLayoutParams(mLayoutParams);
                        // The markers are never shown. Only their X/Y and user id are read later
                        // as the animation target.
                        mRoomGiftGivingView.setVisibility(View.INVISIBLE);
                        mRoomGiftGivingViewList.add(mRoomGiftGivingView);
                    }
                }
            }
        }
        giftGivingLuckyBag(mRoomGiftGivingViewList, bean);
    }

    //福袋礼物动画赠送
    private void giftGivingLuckyBag(List<RoomGiftGivingView> receiveViews, List<RoomImMessageBean.TuBean> tus) {
        finalReceiveViewList = receiveViews;
        if (finalReceiveViewList == null || finalReceiveViewList.size() <= 0)
            return;
        //通过ID 得到对应的礼物详情
        if (tus == null || tus.size() <= 0)
            return;

        // Gifts with an empty gid, or no match in the gift catalogue, are dropped. This list can
        // then differ in size from the receiver list, and executeXunHuanForLuckBagAnimal plays
        // nothing when they differ.
        finalPackageBeanList = new ArrayList<>();
        //通过循环设置动画
        for (int i = 0; i < tus.size(); i++) {
            RoomImMessageBean.TuBean mTuBean = tus.get(i);
            if (mTuBean == null || Utlis.isEmp(mTuBean.getGid()))
                continue;
            GiftListBean.ListBean mListBean = ErBanApp.instance.getGiftInfo(mTuBean.getGid(), mTuBean.getGt().equals("2"));
            if (mListBean == null)
                continue;
            AniLuckyBagPackageBean mGiftGivingImgPackageBean = new AniLuckyBagPackageBean();
            mGiftGivingImgPackageBean.setListBean(mListBean);
            mGiftGivingImgPackageBean.setUser_id(mTuBean.getId());
            mGiftGivingImgPackageBean.setNumber(mTuBean.getGc());
            finalPackageBeanList.add(mGiftGivingImgPackageBean);
        }
        // A new sequence starts only while the counter is zero. When the counter is above zero,
        // the running chain continues from its index over the lists assigned above.
        if (tempAnCount == 0) {
            executeXunHuanForLuckBagAnimal(finalReceiveViewList, finalPackageBeanList, tempAnCount);
        }
    }

    /**
     * Plays one gift, the one at index tempAnCount. Views and packages are paired by index, so
     * both lists must have the same size and order.
     */
    private void executeXunHuanForLuckBagAnimal(List<RoomGiftGivingView> finalReceiveViewList, List<AniLuckyBagPackageBean> finalPackageBeanList, int tempAnCount) {
        if (finalReceiveViewList.size() != finalPackageBeanList.size()) {
            return;
        }
        if (tempAnCount >= finalPackageBeanList.size() || tempAnCount >= finalReceiveViewList.size()) {
            return;
        }
        //礼物接收者
        final AniLuckyBagPackageBean mGiftGivingImgPackageBean = finalPackageBeanList.get(tempAnCount);
        String mUser_id = mGiftGivingImgPackageBean.getUser_id();
        GiftListBean.ListBean mGiftListBean = mGiftGivingImgPackageBean.getListBean();
        String mNum = mGiftGivingImgPackageBean.getNumber();
        //礼物动画实现
        View itemView = LayoutInflater.from(this).inflate(R.layout.item_ani_luckybag, null);
        LinearLayout ll = itemView.findViewById(R.id.ll);
        ImageView ivIcon = itemView.findViewById(R.id.ivIcon);
        TextView tvNum = itemView.findViewById(R.id.tvNum);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ll.getLayoutParams();
        layoutParams.width = 500;
        layoutParams.height = 500;
        ll.setLayoutParams(layoutParams);

        GlideUtil.getInstance().loadImage(ivIcon.getContext(), ivIcon, mGiftListBean.getImage());
        tvNum.setText("x" + mNum);

        FrameLayout.LayoutParams mLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        itemView.setX(ErBanApp.winWidth - 250);
        itemView.setY(ErBanApp.winHeight - 250);
        itemView.setLayoutParams(mLayoutParams);
        mContentView.addView(itemView);
        itemView.setVisibility(View.VISIBLE);

        //被赠送者动画结束位置
        final RoomGiftGivingView locationView = finalReceiveViewList.get(tempAnCount);
        // The fly-in runs only when the gift's receiver id equals the marker's user id.
        if (!Utlis.isEmp(mUser_id) && locationView != null && !Utlis.isEmp(locationView.getUser_id()) && mUser_id.equals(locationView.getUser_id())) {
            executeLuckyBagAnimal(locationView, itemView, mContentView);
        }

    }


    /**
     * Runs in two phases. First it moves from the screen centre to the marker and shrinks to half
     * over 500 ms. Then it shrinks from half to zero over 300 ms. After that it removes the views
     * and moves on to the next index.
     */
    private void executeLuckyBagAnimal(final RoomGiftGivingView locationView, final View itemView, final FrameLayout mContentView) {
        //平移动画 + 缩小动画
        float targetX = locationView.getTranslationX();
        float targetY = locationView.getTranslationY();

        // Starts the 500 px view centred on screen. On a 1080 px wide window this is 540 - 250 =
        // 290.
        ObjectAnimator moveAnimator1 = ObjectAnimator.ofFloat(itemView, "translationX",
                ErBanApp.winWidth / 2 - 250,
                targetX);
        ObjectAnimator moveAnimator2 = ObjectAnimator.ofFloat(itemView, "translationY",
                ErBanApp.winHeight / 2 - 250,
                targetY);

        ObjectAnimator mAlphaAnim1 = ObjectAnimator.ofFloat(itemView, "scaleX", 1f, 0.5f);
        ObjectAnimator mAlphaAnim2 = ObjectAnimator.ofFloat(itemView, "scaleY", 1f, 0.5f);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(moveAnimator1, moveAnimator2, mAlphaAnim1, mAlphaAnim2);
        set.setDuration(500);
        set.start();
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                //缩小动画--执行
                ObjectAnimator mAlphaAnim1 = ObjectAnimator.ofFloat(itemView, "scaleX", 0.5f, 0f);
                ObjectAnimator mAlphaAnim2 = ObjectAnimator.ofFloat(itemView, "scaleY", 0.5f, 0f);
                AnimatorSet mAlphaAnimSet = new AnimatorSet();
                mAlphaAnimSet.playTogether(mAlphaAnim1, mAlphaAnim2);
                mAlphaAnimSet.setDuration(300);
                mAlphaAnimSet.start();
                mAlphaAnimSet.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        if (locationView != null) {
                            locationView.setVisibility(View.GONE);
                            mContentView.removeView(locationView);
                        }
                        if (itemView != null) {
                            itemView.setVisibility(View.GONE);
                            mContentView.removeView(itemView);
                        }

                        // Advances the field counter that the next call receives. Past the last
                        // pair it returns to 0, so the next lucky-bag message can start a new
                        // sequence.
                        tempAnCount++;
                        if (tempAnCount >= finalPackageBeanList.size() || tempAnCount >= finalReceiveViewList.size()) {
                            tempAnCount = 0;
                            return;
                        }
                        executeXunHuanForLuckBagAnimal(finalReceiveViewList, finalPackageBeanList, tempAnCount);

                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }
    private BottomRightCell bottomRightCell;
    private boolean ani1314 = false;
    private List<RoomImMessageBean> mes1314 = new ArrayList<>();

    /**
     * These animations play one at a time. Messages that arrive during one are queued in arrival
     * order.
     */
    private void add1314GiftAni(RoomImMessageBean mes) {
        if (ani1314) {
            mes1314.add(mes);
        } else {
            show1314GiftAni(mes);
        }
    }

    private void show1314GiftAni(RoomImMessageBean mes) {
        // The busy flag is set before any check. It is cleared only in onAniEnd once the queue is
        // empty.
        ani1314 = true;
        RoomImMessageBean.TuBean tu = mes.getTu().get(0);
        if (nbGShouN == null) {
            return;
        }
        nbGSongN.setText(mes.getFnn());
        nbGShouN.setText(tu.getNn());
        nbNum.setText(mes.getGc() + "");
        // Clears the previous gift picture, so it does not show while the new image loads.
        nvGIv.setImageResource(R.color.color_00000000);
        List<GiftListBean.ListBean> list;
        // Key "20004" reads the gift list for true, and every other key reads the one for false.
        if (mes.getK().equals("20004")) {
            list = ErBanApp.instance.getGiftListbean(true).getList();
        } else {
            list = ErBanApp.instance.getGiftListbean(false).getList();
        }
        // The gid is compared with the gift id as text. The loop does not stop at the first match,
        // so the last match loads.
        for (GiftListBean.ListBean listBean : list) {
            if (mes.getGid().equals(listBean.getGift_id() + "")) {
                GlideUtil.getInstance().loadImage(this, nvGIv, listBean.getImage());
            }
        }
        rlNib.setVisibility(View.VISIBLE);
        AniUtil.niuBiGiftAni(rlNib, nbNum, new AniUtil.OnAniUtilLister() {
            @Override
            public void onAniEnd() {
                //显示下一条
                if (mes1314.size() > 0) {
                    RoomImMessageBean mes = mes1314.remove(0);
                    show1314GiftAni(mes);
                } else {
                    ani1314 = false;
                }
            }
        });
    }

    private void setHeart(long heart, boolean showHeart, LinearLayout ll, TextView tv) {
        if (showHeart) {
            ll.setVisibility(View.VISIBLE);
            // Values below 1,000,000 are shown as-is. Larger values are divided by 10000 before
            // formatting, so 2,500,000 is passed as 250.0.
            if (heart < 1000000)
                tv.setText(heart + "");
            else
                tv.setText(NumUtil.getVole((heart) / 10000f));
        } else {
            ll.setVisibility(View.GONE);
        }
    }

    @BindView(R.id.nv_g_iv)
    ImageView nvGIv;
    @BindView(R.id.nb_g_shou_n)
    TextView nbGShouN;
    @BindView(R.id.nb_g_song_n)
    TextView nbGSongN;
    @BindView(R.id.nb_num)
    TextView nbNum;
    @BindView(R.id.rl_nib)
    RelativeLayout rlNib;

    private void addWebView(TransBgWebView str, String url) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.TOP;
        layoutParams.setMargins(0, 0, 0, 0);
        mContentView.addView(str.setUrl(url), layoutParams);
    }

    /**
     * Bottom panel whose height is 1.04 times the screen width. On a 1080 px wide screen that is
     * 1123 px.
     */
    private void addTreasureWebView(TransBgWebView str, String url) {
        FrameLayout.LayoutParams layoutParams =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) ((DensityUtil.getScreenWidth()) * 1.04));
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.setMargins(0, 0, 0, 0);
        mContentView.addView(str.setUrl(url), layoutParams);

    }

    /**
     * A non-zero scale is a fraction of the screen height, for example 0.6 x 2340 = 1404 px. Zero
     * keeps the width-based height. This overload also keeps the view in gameWebview.
     */
    private void addTreasureWebView(TransBgWebView str, String url, double scale) {
        FrameLayout.LayoutParams layoutParams =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) ((DensityUtil.getScreenWidth()) * 1.04));
        if (scale != 0) {
            layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (DensityUtil.getScreenHeight() * scale));
        }
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.setMargins(0, 0, 0, 0);
        gameWebview = str.setUrl(url);
        mContentView.addView(gameWebview, layoutParams);
    }

    private void showUserDialog(String string) {
        RoomManager.getInstance().showUserDialog(string, null, UserManager.user_id,
                RoomManager.getInstance().isVoa(string), VoiceChatActivity.this, completeListener);
    }

    private void getBanner(RoomBean mRoomBean) {
        // Requests position 10, the game banners, with no tag.
        PublicApi.getAdCustomerForRoom(10, "", new ResponseListener() {
            @Override
            public void success(Object object) {
                List<BannerBean> beanList = (List<BannerBean>) object;
                // Clears the list before refilling, so repeated calls do not pile up entries. A
                // banner is kept only when the user's wealth balance is at least its wealth value.
                bannerListGame.clear();
                for (BannerBean b : beanList) {
                    if (Long.parseLong(UserManager.getInstance().getUserBean().getWealth_balance()) >= b.getWealth_value()) {
                        bannerListGame.add(b);
                    }
                }
                dealWithEggGame(bannerListGame);

            }

            @Override
            public void error(String errorMsg) {
                ToastUtils.show(errorMsg);
            }

            @Override
            public void onCodeError(int code, String msg) {
                ToastUtils.show(msg);
            }
        });


        if (mRoomBean != null) {
            if (mRoomBean.getRoom_type() != null) {
                String tagId = "";
                int typeId = mRoomBean.getRoom_type().getId();
                // Room type ids 4 and 14 request tag "1", and every other type requests no tag.
                if (typeId == 4 || typeId == 14) {
                    tagId = "1";
                }
                // Business type 1 asks for position 3, and every other business type asks for
                // position 5.
                PublicApi.getAdCustomerForRoom(mRoomBean.getBusiness_type() == 1 ? 3 : 5, tagId, new ResponseListener() {
                    @Override
                    public void success(Object object) {
                        List<BannerBean> beanList = (List<BannerBean>) object;
                        bannerList.clear();
                        for (BannerBean b : beanList) {
                            if (Long.parseLong(UserManager.getInstance().getUserBean().getWealth_balance()) >= b.getWealth_value()) {
                                bannerList.add(b);
                            }
                        }
                        dealWithEgg(bannerList);
                    }

                    @Override
                    public void error(String errorMsg) {
                        ToastUtils.show(errorMsg);
                    }

                    @Override
                    public void onCodeError(int code, String msg) {
                        ToastUtils.show(msg);
                    }
                });
            }
        }
    }

    /**
     * Rebuilds the extra bottom-right entries in the fixed order red packet, turntable, first
     * charge. The click index is looked up in this same list, so it must match what is passed to
     * setBannerDataOther.
     */
    private void handleBannerOtherData() {
        final List<BannerOtherBean> bannerOtherBeanList = new ArrayList<>();
        if (isShowRedPacket) {
            BannerOtherBean bannerOtherBean = new BannerOtherBean();
            bannerOtherBean.setType("2");
            if (isShowRedStart) {
                bannerOtherBean.setShowRedStartType("1");
            } else {
                bannerOtherBean.setShowRedStartType("");
            }
            bannerOtherBeanList.add(bannerOtherBean);
        }
        if (isShowZhuanpan) {
            BannerOtherBean bannerOtherBean = new BannerOtherBean();
            bannerOtherBean.setType("0");
            bannerOtherBean.setShowRedStartType("");
            bannerOtherBeanList.add(bannerOtherBean);
        }
        if (isFirstPay) {
            BannerOtherBean bannerOtherBean = new BannerOtherBean();
            bannerOtherBean.setType("3");
            bannerOtherBean.setShowRedStartType("");
            bannerOtherBeanList.add(bannerOtherBean);
        }

        bottomRightCell.setBannerDataOther(bannerOtherBeanList);
        bottomRightCell.setOnClickBannerOtherListener(new BottomRightCell.OnClickBannerOtherListener() {
            @Override
            public void callback(int index) {
                BannerOtherBean bannerOtherBean = bannerOtherBeanList.get(index);
                if (bannerOtherBean == null)
                    return;
                // Type "1" is never added by this method but is still handled on click.
                switch (bannerOtherBean.getType()) {
                    case "0":
                        bzp.setVisibility(View.VISIBLE);
                        break;
                    case "1":
                        Constant.GIFT_DIALOG_SHOW = 1;
                        RoomManager.getInstance().showGift(null, "1");
                        break;
                    case "2":
                        new GrabRedEnvelope().show(getSupportFragmentManager());
                        // Opening the red packet clears its start badge once and rebuilds the
                        // entries without it.
                        if (isShowRedStart) {
                            isShowRedStart = false;
                            bottomRightCell.setRedpackageStart(isShowRedStart);
                            handleBannerOtherData();
                        }
                        break;
                    case "3":
                        DialogShowUtil.getInstance().showFirstChargeDialog(getContext(), "giftdialog", getSupportFragmentManager(), new DialogShowUtil.OnFirstChargeListener() {
                            @Override
                            public void callback(String s) {
                                LauncherActivity.goToChongZhiActivityFinal(getActivity(), "1");
                            }
                        });
                        break;
                }
            }
        });
    }

    /**
     * The click listener captures this exact list. A later refresh replaces both the list and the
     * listener together.
     */
    private void dealWithEggGame(final List<BannerBean> beanList) {
        bottomRightCell.setBannerDataForGame(beanList);
        bottomRightCell.setOnClickBannerGameListener(new BottomRightCell.OnClickBannerGameListener() {
            @Override
            public void callback(int index) {
                bannerJump(beanList, index);
            }
        });
    }

    private void dealWithEgg(final List<BannerBean> beanList) {
        bottomRightCell.setBannerData(beanList);
        bottomRightCell.setOnClickBannerListener(new BottomRightCell.OnClickBannerListener() {
            @Override
            public void callback(int index) {
                bannerJump(beanList, index);
            }
        });
    }

    private void bannerJump(List<BannerBean> beanList, int index) {
        // Actions containing "innerWeb" open an in-room web view. All other actions go to
        // Utlis.dealWithAction.
        if (beanList.get(index).getAction().contains("innerWeb")) {
            // Swapping the "kkaudio" scheme for "http" lets Uri split out the host and query.
            // Query values that are empty are not copied into the map.
            Uri uri = Uri.parse(beanList.get(index).getAction().replaceFirst("kkaudio", "http"));
            Map<String, String> parmas = new HashMap<>();
            for (String s : uri.getQueryParameterNames()) {
                if (!Utlis.isEmp(uri.getQueryParameter(s))) {
                    parmas.put(s, uri.getQueryParameter(s));
                }
            }
            try {
                if ("innerWeb".equals(uri.getHost())) {
                    String url = parmas.get("url");
                    // Appends the user and room ids with "&" if the url already has a query, and
                    // with "?" otherwise.
                    if (parmas.get("url").contains("?")) {
                        url = url + "&user_id=" + UserManager.user_id + "&room_id=" + mRoomId;
                    } else {
                        url = url + "?user_id=" + UserManager.user_id + "&room_id=" + mRoomId;
                    }
                    // Type "0" opens the bottom treasure panel. Its ratio is a percent of screen
                    // height, so "60" becomes 0.6, and with no ratio the width-based height is
                    // used. Any other type opens a full-screen view.
                    if ("0".equals(parmas.get("type"))) {
                        LoadingDialog.show(this);
                        double ratio = 0;
                        if (parmas.get("ratio") != null) {
                            ratio = Double.parseDouble(parmas.get("ratio")) / 100;
                        }
                        addTreasureWebView(treasureWebView, url, ratio);
                    } else {
                        LoadingDialog.show(this);
                        final TransBgWebView tal = new TransBgWebView(getContext());
                        tal.setCompleteListener(new CompleteListener() {
                            @Override
                            public void complete() {
                                // When the page completes, the view itself is handed to mHandler
                                // under what=10009.
                                Message message = new Message();
                                message.obj = tal;
                                message.what = 10009;
                                mHandler.sendMessage(message);
                            }
                        });
                        addWebView(tal, url);
                    }
                }
            } catch (Exception e) {

            }
        } else {
            // These globals are set before dispatch because the action handler runs after this
            // method returns.
            Constant.CLICK_ROOM_ID = mRoomId;
            Constant.WEBVIEW_IS_FULL = beanList.get(index).getIs_full();
            Utlis.dealWithAction(this, beanList.get(index).getAction(), getSupportFragmentManager());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_voice_chat;
    }

    @Override
    public void anonyAddUser(RoomImMessageBean joinMessage) {

    }

    @Override
    public void anonyRemoveUser(RoomImMessageBean joinMessage) {

    }

    @Override
    public void anonyAction(RoomImMessageBean actionMessage) {

    }

    @Override
    public void anonyExcep(RoomImMessageBean messageVoiceBean) {

    }

    @Override
    public void anonyExcepConfrim(RoomImMessageBean messageVoiceBean) {

    }

    @Override
    public void anonyRemoveMes(RoomImMessageBean messageVoiceBean) {

    }

    @Override
    public void refIsSelectXind() {

    }

    @Override
    public void setPKcfContent(String content) {

    }

    @Override
    public void setPKPublis(RoomImMessageBean messageVoiceBean) {

    }

    @Override
    public void refPKLeReNum(String key1, String key2) {

    }

    @Override
    public void shouHuOpen(RoomImMessageBean messageVoiceBean) {

    }

    @Override
    public void setPKState(RoomImMessageBean mesData) {

    }

    @Override
    public void remUser(RoomImMessageBean mesData) {

    }

    @Override
    public void changeTopic(RoomImMessageBean mesData) {

    }

    @Override
    public void radioStationWish(RoomImMessageBean mesData) {

    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    protected int getBarHeightIdView() {
        return R.id.view;
    }

    @Override
    public boolean statusBarDarkFont() {
        return false;
    }

    @Override
    protected boolean isShowFullServerBroadcastingMsg() {
        return true;
    }

    @Override
    public void joinRoomSucces() {

    }

    //监听后台变化
    @Override
    protected void backgroundEven(MessageBean mMessageBean) {

    }

    @Override
    public void reOnlin() {

    }

}

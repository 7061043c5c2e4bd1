package com.solvimex.bilinxing.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.solvimex.bilinxing.Constant;
import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.ani.AniUtil;
import com.solvimex.bilinxing.ani.BaisAniPlayer;
import com.solvimex.bilinxing.ani.BaisAniUtil;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.bean.GiftListBean;
import com.solvimex.bilinxing.bean.InitBean;
import com.solvimex.bilinxing.bean.RoomBean;
import com.solvimex.bilinxing.bean.RoomHostInfoBean;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.bean.giftani.AniLuckyBagPackageBean;
import com.solvimex.bilinxing.bean.giftani.GiftGivingImgPackageBean;
import com.solvimex.bilinxing.business.room.cell.RoomTopCell;
import com.solvimex.bilinxing.business.room.items.RoomGonggaoItem;
import com.solvimex.bilinxing.business.room.items.RoomNullItem;
import com.solvimex.bilinxing.business.room.items.RoomRemindItem;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.manager.room.RoomImMessageBean;
import com.solvimex.bilinxing.manager.room.RoomManager;
import com.solvimex.bilinxing.manager.room.RoomManagerListener;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.SharedPreferenceUtil;
import com.solvimex.bilinxing.util.Utlis;
import com.solvimex.bilinxing.widget.BaoXiangView;
import com.solvimex.bilinxing.widget.ChatUserHeadItemView;
import com.solvimex.bilinxing.widget.PKView;
import com.solvimex.bilinxing.widget.RoomGiftGivingView;
import com.solvimex.bilinxing.widget.UserHeadImageView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Radio-station room screen: chat list, PK intro, treasure-box queue and lucky-bag gift
 * animations, driven by RoomManagerListener callbacks.
 */
public class RadioStationActivity extends MyActivity implements RoomManagerListener {

    @BindView(R.id.srv_image)
    RecyclerView srvImage;
    @BindView(R.id.iv_new_mess)
    ImageView ivNewMess;//新消息
    @BindView(R.id.rl_main)
    RelativeLayout rl_main;
    @BindView(R.id.fl)
    FrameLayout fl;
    private SwiRcyAdapter messa_adapter;

    private LinearLayoutManager linearLayoutManager;
    PKView mPkview;

    private UserHeadImageView ivZc;


    private List<ChatUserHeadItemView> userHeadItemViews;

    @Override
    public void showGongGao() {
        // If the room reminder text is empty, init is fetched again and the global initBean is
        // replaced before the reminder and announcement are added. On error nothing is added.
        if (TextUtils.isEmpty(ErBanApp.initBean.getRoom_remind())) {
            PublicApi.getInit(new ResponseListener() {
                @Override
                public void success(Object respones) {
                    ErBanApp.initBean = (InitBean) respones;
                    messa_adapter.setData(RoomManager.getInstance().addMess(new RoomRemindItem(ErBanApp.initBean.getRoom_remind())));
                    messa_adapter.setData(RoomManager.getInstance().addMess(new RoomGonggaoItem()));
                    kongzhiChatRec();
                }

                @Override
                public void error(String message) {

                }
            });
        } else {
            messa_adapter.setData(RoomManager.getInstance().addMess(new RoomRemindItem(ErBanApp.initBean.getRoom_remind())));
            messa_adapter.setData(RoomManager.getInstance().addMess(new RoomGonggaoItem()));
            kongzhiChatRec();
        }
    }

    @Override
    public void kongzhiChatRec() {
        if (null == srvImage) return;
        // Scrolls to the end only when the user is already near the bottom, i.e. within the last 4
        // items (20 items: last visible at 16 or more). Otherwise the new-message marker is shown.
        if (linearLayoutManager.findLastVisibleItemPosition() >= linearLayoutManager.getItemCount() - 4) {
            // A blank RoomNullItem goes at the end before scrolling there.
            messa_adapter.addData(new RoomNullItem());
            srvImage.scrollToPosition(messa_adapter.getItemCount() - 1);
            ivNewMess.setVisibility(View.GONE);
        } else {
            ivNewMess.setVisibility(View.VISIBLE);
        }
    }


    private RoomTopCell cellRoomTop;

    @Override
    public void showPkAni() {
        // The PK view is hidden while the PK intro animation plays over it.
        mPkview.setVisibility(View.GONE);
        final ImageView pk_ani;
        pk_ani = new ImageView(getContext());
        // Adding the view first makes RelativeLayout give it RelativeLayout.LayoutParams, so the
        // cast below works. It is then removed and added again with the edited params.
        rl_main.addView(pk_ani);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) pk_ani.getLayoutParams();
        // ~0 is -1, the value RelativeLayout treats as "true" for verb rules like
        // CENTER_IN_PARENT.
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, ~0);
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        ((RelativeLayout) pk_ani.getParent()).removeView(pk_ani);
        rl_main.addView(pk_ani, layoutParams);
        pk_ani.setImageResource(R.drawable.ani_pk);
        AnimationDrawable animationDrawable = (AnimationDrawable) pk_ani.getDrawable();
        // One-shot, so the frames play once and stop on the last one until the view is removed.
        animationDrawable.setOneShot(true);
        animationDrawable.start();
        // After 1400 ms the overlay is removed and the PK view is shown again. The null check
        // covers the view being gone by then.
        rl_main.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (rl_main != null) {
                    rl_main.removeView(pk_ani);
                    mPkview.setVisibility(View.VISIBLE);
                }
            }
        }, 1400);
    }

    boolean isTreasurePlay = false;//是否正在播放宝箱动画
    /**
     * FIFO of boxes waiting to play; the head is the one now playing.
     */
    ArrayList<RoomImMessageBean> commonTreasureList = new ArrayList<>();

    //接受到宝箱消息   手气袋和普通宝箱分开顺序显示
    @Override
    public void onReceveBaoXiang(RoomImMessageBean bean) {
        // Boxes with bid "2" play at once and skip the queue; all others wait in
        // commonTreasureList.
        if ("2".equals(bean.getBid())) {
            playTreasureType2(bean);
        } else {
            commonTreasureList.add(bean);
            if (!isTreasurePlay) play();//没有正在播放的宝箱
        }
    }

    /**
     * One shared player for all full-screen gift animations started here.
     */
    private BaisAniPlayer player = new BaisAniPlayer();

    //播放宝箱
    private void play() {
        // Plays the head of the queue; it stays in the list until its animation ends or the 400 ms
        // delay passes, then play() runs again for the next one. When the list is empty,
        // isTreasurePlay goes back to false.
        Iterator<RoomImMessageBean> iterator = commonTreasureList.iterator();
        if (iterator.hasNext()) {
            isTreasurePlay = true;
            final RoomImMessageBean next = iterator.next();
            // With animations switched off, the box is skipped after 400 ms. The chat lines below
            // are still added.
            if (RoomManager.getInstance().isPlayAni) {
                final BaoXiangView baoXiangView = new BaoXiangView(getContext());
                mContentView.addView(baoXiangView);
                baoXiangView.startAni(next, new AniUtil.OnAniUtilLister() {
                    @Override
                    public void onAniEnd() {
                        commonTreasureList.remove(next);
                        mContentView.removeView(baoXiangView);
                        play();
                    }
                });
                baoXiangView.setOnSendBaoXiangListener(new BaoXiangView.OnSendBaoXiangListener() {
                    @Override
                    public void callback(RoomImMessageBean messageBean) {
                        giftGiveLuckyBag(messageBean);
                    }
                });
            } else {
                if (cellRoomTop.getRoomLiangBiao() != null) {
                    cellRoomTop.getRoomLiangBiao().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            commonTreasureList.remove(next);
                            play();
                        }
                    }, 400);
                }
            }

            // One chat line per recipient in tu, added right away rather than when the animation
            // ends.
            List<RoomImMessageBean.TuBean> tus = next.getTu();
            for (final RoomImMessageBean.TuBean tu : tus) {
                RoomImMessageBean messageBean = new RoomImMessageBean();
                messageBean.setK(next.getK());
                messageBean.setFid(next.getFid());
                // uid takes the sender's fid, so the chat row is shown as the sender's.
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

                // The full-screen gift animation plays in fl only when is_player_an is "1".
                if ("1".equals(tu.getIs_player_an())) {
                    BaisAniUtil.getInstance().playAni(RadioStationActivity.this, 1, tu.getGid(), "", fl, player);
                }

                // gt "2" picks the other gift list in getGiftInfo.
                GiftListBean.ListBean giftInfo = ErBanApp.instance.getGiftInfo(tu.getGid(), tu.getGt().equals("2"));
                StringBuilder builder = new StringBuilder();
                builder.append("");
                // Names are HTML-escaped before going into font tags, so markup characters in a
                // name show as text.
                builder.append(
                        String.format(getString(R.string.sslsdsglw), "<font color=#ffffff>" + TextUtils.htmlEncode(String.valueOf(messageBean.getFnn())) + "</font>", "<font color=#ffffff>" + TextUtils.htmlEncode(String.valueOf(tu.getNn())) + "</font>", giftInfo.getName() + "【" + tu.getBn() + "】", tu.getGc())
                );

                // Extra growth text only for the current user: c_incr when they are the recipient,
                // w_incr when they are the sender.
                if (UserManager.user_id.equals(tu.getId())) {
                    builder.append(",<font color=#ffffff>" + String.format(getString(R.string.my_degree_up), getString(R.string.me_personal_homepage_mlz), tu.getC_incr()) + "</font>");
                }
                if (UserManager.user_id.equals(messageBean.getFid())) {
                    builder.append(",<font color=#ffffff>" + String.format(getString(R.string.my_degree_up), getString(R.string.me_personal_homepage_cfz), next.getW_incr()) + "</font>");
                }
                messageBean.setT(builder.toString());
                refChatAdapter(messageBean);
            }

        } else {
            isTreasurePlay = false;
        }
    }

    /**
     * Matches each recipient in tu with a head on screen: the host head gets type "1", seat heads
     * get type "2". Recipients with no head on screen get no target.
     */
    private void giftGiveLuckyBag(RoomImMessageBean messageBean) {
        List<RoomImMessageBean.TuBean> tuBeans = messageBean.getTu();
        List<GiftGivingImgPackageBean> giftGivingImgPackageBeans = new ArrayList<>();
        //找中间头像
        RoomHostInfoBean roomHostInfoBean = RoomManager.getInstance().getRoomHostInfoBean();
        if (roomHostInfoBean != null && roomHostInfoBean.getUser() != null) {
            UserBean user = roomHostInfoBean.getUser();
            for (int j = 0; j < tuBeans.size(); j++) {
                RoomImMessageBean.TuBean curBean = tuBeans.get(j);
                if (curBean.getId().equals(user.getUser_id())) {
                    GiftGivingImgPackageBean giftGivingImgPackageBean = new GiftGivingImgPackageBean();
                    giftGivingImgPackageBean.setType("1");
                    giftGivingImgPackageBean.setUser_id(user.getUser_id());
                    giftGivingImgPackageBean.setUserHeadImageView(ivZc);
                    giftGivingImgPackageBeans.add(giftGivingImgPackageBean);
                }
            }
        }
        //找四周头像
        for (int i = 0; i < userHeadItemViews.size(); i++) {
            ChatUserHeadItemView chatUserHeadItemView = userHeadItemViews.get(i);
            RoomHostInfoBean roomHostInfoBean1 = chatUserHeadItemView.HostInfoBeans;
            for (int j = 0; j < tuBeans.size(); j++) {
                RoomImMessageBean.TuBean curBean = tuBeans.get(j);
                if (roomHostInfoBean1 != null) {
                    UserBean user = roomHostInfoBean1.getUser();
                    if (user != null) {
                        if (curBean.getId().equals(user.getUser_id())) {
                            GiftGivingImgPackageBean giftGivingImgPackageBean = new GiftGivingImgPackageBean();
                            giftGivingImgPackageBean.setType("2");
                            giftGivingImgPackageBean.setUser_id(user.getUser_id());
                            giftGivingImgPackageBean.setUserHeadImageView(chatUserHeadItemView.headImageView);
                            giftGivingImgPackageBeans.add(giftGivingImgPackageBean);
                        }
                    }
                }
            }
        }
        rootAddViewForLuckyBag(tuBeans, giftGivingImgPackageBeans);
    }

    /**
     * Builds one target view per matched head, placed at the head's screen position; heads whose
     * image view is null are left out.
     */
    private void rootAddViewForLuckyBag(List<RoomImMessageBean.TuBean> receiveGiftPackageBeans, List<GiftGivingImgPackageBean> giftGivingImgPackageBeans) {
        List<RoomGiftGivingView> finalReceiveViewList = new ArrayList<>();
        if (null != giftGivingImgPackageBeans) {
            for (int i = 0; i < giftGivingImgPackageBeans.size(); i++) {
                String type = giftGivingImgPackageBeans.get(i).getType();
                UserHeadImageView userHeadImageView = giftGivingImgPackageBeans.get(i).getUserHeadImageView();
                if (userHeadImageView != null) {
                    ImageView user_imag = userHeadImageView.getUser_imag();
                    if (user_imag != null) {
                        int[] location = new int[2];
                        user_imag.getLocationOnScreen(location);
                        //View绝对地址
                        int x = location[0];
                        int y = location[1];
                        RoomGiftGivingView locationView = new RoomGiftGivingView(this);
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.WRAP_CONTENT,
                                FrameLayout.LayoutParams.WRAP_CONTENT);
                        params.width = 500;
                        params.height = 500;
                        if (type.equals("1")) {
                            // Centres the 500x500 target on the head, e.g. head x 100 and width 80
                            // give 100 + 40 - 250 = -110.
                            locationView.setX(x + Constant.WIDTH_ZCHEADWIDTH / 2 - 500 / 2);
                            locationView.setY(y + Constant.HEIGHT_ZCHEADHEIGHT / 2 - 500 / 2);
                        } else if (type.equals("4")) {
                            locationView.setX(x + Constant.WIDTH_FANGZHUHEADWIDTH / 2 - 500 / 2);
                            locationView.setY(y + Constant.HEIGHT_FANGZHUHEADHEIGHT / 2 - 500 / 2);
                        } else {
                            locationView.setX(x + Constant.WIDTH_PTHEADWIDTH / 2 - 500 / 2);
                            locationView.setY(y + Constant.HEIGHT_PTHEADHEIGHT / 2 - 500 / 2);
                        }
                        locationView.setUser_id(giftGivingImgPackageBeans.get(i).getUser_id());
                        locationView.setLayoutParams(params);
                        // Targets are kept invisible; only their position and user id are read by
                        // the animation.
                        locationView.setVisibility(View.INVISIBLE);
                        finalReceiveViewList.add(locationView);
                    }
                }
            }
        }
        giftGivingLuckyBag(finalReceiveViewList, receiveGiftPackageBeans);
    }

    /**
     * Lists of the lucky-bag chain now running; they are replaced each time giftGivingLuckyBag is
     * called.
     */
    private List<RoomGiftGivingView> finalReceiveViewList;
    private List<AniLuckyBagPackageBean> finalPackageBeanList;

    /**
     * Turns each recipient with a known gift into a package holding icon, user id and count.
     */
    private void giftGivingLuckyBag(List<RoomGiftGivingView> receiveViewList, List<RoomImMessageBean.TuBean> receiveGiftPackageBeans) {
        this.finalReceiveViewList = receiveViewList;
        if (receiveViewList != null && receiveViewList.size() > 0) {

            if (null != receiveGiftPackageBeans && receiveGiftPackageBeans.size() > 0) {
                finalPackageBeanList = new ArrayList<>();
                for (int i = 0; i < receiveGiftPackageBeans.size(); i++) {
                    RoomImMessageBean.TuBean receiveGiftPackageBean = receiveGiftPackageBeans.get(i);
                    if (null != receiveGiftPackageBean && !Utlis.isEmp(receiveGiftPackageBean.getGid())) {
                        GiftListBean.ListBean listBean = ErBanApp.instance.getGiftInfo(receiveGiftPackageBean.getGid(), receiveGiftPackageBean.getGt().equals("2"));
                        if (null != listBean) {
                            AniLuckyBagPackageBean aniLuckyBagPackageBean = new AniLuckyBagPackageBean();
                            aniLuckyBagPackageBean.setListBean(listBean);
                            aniLuckyBagPackageBean.setUser_id(receiveGiftPackageBean.getId());
                            aniLuckyBagPackageBean.setNumber(receiveGiftPackageBean.getGc());
                            finalPackageBeanList.add(aniLuckyBagPackageBean);
                        }
                    }
                }
                // A new chain starts only when none is running (tempAnCount is 0). A running chain
                // reads the fields, so the lists set just above are what its later steps use.
                if (tempAnCount == 0) {
                    executeXunHuanForLuckBagAnimal(finalReceiveViewList, finalPackageBeanList, tempAnCount);
                }
            }
        }
    }

    /**
     * Index of the pair the chain is playing; 0 when idle.
     */
    private int tempAnCount = 0;

    private void executeXunHuanForLuckBagAnimal(List<RoomGiftGivingView> finalReceiveViewList, List<AniLuckyBagPackageBean> finalPackageBeanList, int i) {
        // Views and packages are paired by index, so the chain stops at once unless both lists are
        // the same length.
        if (finalReceiveViewList.size() != finalPackageBeanList.size()) {
            return;
        }
        if (i < finalPackageBeanList.size() && i < finalReceiveViewList.size()) {
            AniLuckyBagPackageBean aniLuckyBagPackageBean = finalPackageBeanList.get(i);
            String user_id = aniLuckyBagPackageBean.getUser_id();
            GiftListBean.ListBean listBean = aniLuckyBagPackageBean.getListBean();
            String number = aniLuckyBagPackageBean.getNumber();
            View view = LayoutInflater.from(this).inflate(R.layout.item_ani_luckybag, null);
            LinearLayout ll = (LinearLayout) view.findViewById(R.id.ll);
            ImageView ivIcon = (ImageView) view.findViewById(R.id.ivIcon);
            TextView tvNum = (TextView) view.findViewById(R.id.tvNum);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ll.getLayoutParams();
            layoutParams.width = 500;
            layoutParams.height = 500;
            ll.setLayoutParams(layoutParams);
            GlideUtil.getInstance().loadImage(ivIcon.getContext(), ivIcon, listBean.getImage());
            tvNum.setText("x" + number);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            // The animator's start values replace this position once the animation runs.
            view.setX(ErBanApp.winWidth - 500 / 2);
            view.setY(ErBanApp.winHeight - 500 / 2);
            view.setLayoutParams(params);
            mContentView.addView(view);
            view.setVisibility(View.VISIBLE);
            RoomGiftGivingView locationView = finalReceiveViewList.get(i);
            // The bag is animated only when the package and the target view at this index belong
            // to the same user.
            if (!Utlis.isEmp(user_id) && locationView != null && !Utlis.isEmp(locationView.getUser_id()) && user_id.equals(locationView.getUser_id())) {
                executeLuckyBagAnimal(locationView, view, mContentView);
            }
        }
    }

    /**
     * locationView2 is never laid out, so its left is 0 and the translation equals the value given
     * to setX. The bag flies from screen centre to that spot while shrinking to half size, e.g.
     * winWidth 1080 starts it at translationX 1080/2 - 250 = 290.
     */
    private void executeLuckyBagAnimal(RoomGiftGivingView locationView2, View view, FrameLayout mContentView) {
        float translationX = locationView2.getTranslationX();
        float translationY = locationView2.getTranslationY();
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(view, "translationX", new float[]{(ErBanApp.winWidth) / 2 - 500 / 2, translationX});
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(view, "translationY", new float[]{(ErBanApp.winHeight) / 2 - 500 / 2, translationY});
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(view, "scaleX", new float[]{1f, 0.5f});
        ObjectAnimator animator4 = ObjectAnimator.ofFloat(view, "scaleY", new float[]{1f, 0.5f});
        AnimatorSet set = new AnimatorSet();
        set.playTogether(new Animator[]{animator1, animator2, animator3, animator4});
        set.setDuration(500);
        set.start();
        // The listener is added after start(), which still catches the end, because the set ends
        // on a later frame after its 500 ms.
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                ObjectAnimator animator3 = ObjectAnimator.ofFloat(view, "scaleX", new float[]{0.5f, 0f});
                ObjectAnimator animator4 = ObjectAnimator.ofFloat(view, "scaleY", new float[]{0.5f, 0f});
                AnimatorSet set = new AnimatorSet();
                set.playTogether(new Animator[]{animator3, animator4});
                set.setDuration(300);
                set.start();
                set.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        if (null != locationView2) {
                            locationView2.setVisibility(View.GONE);
                            mContentView.removeView(locationView2);
                        }
                        if (null != view) {
                            view.setVisibility(View.GONE);
                            mContentView.removeView(view);
                        }
                        // tempAnCount moves the chain to the next pair; after the last pair it
                        // drops back to 0, which lets giftGivingLuckyBag start a new chain.
                        tempAnCount++;
                        if (tempAnCount < finalPackageBeanList.size() && tempAnCount < finalReceiveViewList.size()) {
                            executeXunHuanForLuckBagAnimal(finalReceiveViewList, finalPackageBeanList, tempAnCount);
                        } else {
                            tempAnCount = 0;
                        }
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

    @Override
    public void onShowLoading() {
        // Closing first means a second call does not stack a second loading dialog.
        closeLoading();
        showLoading();
    }

    @Override
    public void onCloseLoading() {
        closeLoading();
        // The first-recharge timer starts only for users with user_cat "1" who are flagged
        // is_first_pay and have no stored value under "new_user_first_entry_room".
        String isFirstRecharge = (String) SharedPreferenceUtil.get(getContext(), "new_user_first_entry_room", "");
        UserBean userBean = UserManager.getInstance().getUserBean();
        if (userBean != null && "1".equals(userBean.getUser_cat())) {
            if (userBean.isIs_first_pay() && TextUtils.isEmpty(isFirstRecharge)) {
                newUserFirstRechargetimer.start();
            }
        }
    }

    @Override
    public void finishActi() {
        finish();
    }

    @Override
    public void goToOpenLineRoomActivity(RoomBean s) {
        LauncherActivity.goToOpenLineRoomActivity(this, s);
    }

}

/*
 * Runs a one-to-one voice meeting screen: it starts an SVGA background, asks for the microphone
 * permission, and only once that is granted joins the room through OneToOneManger, sets
 * placeholder avatars, shows a first-time guide and fetches the gift list. addRoom hands this
 * activity to the manager as its OneToOneListener, and the callbacks at the bottom update the
 * timer, the other participant's profile, gift animations and like icons. Button taps all go
 * through onViewClicked to the manager. Gifts are offered one at a time from giftBeans, while
 * giftBeans_yb keeps a full copy. A message with code 35 closes the screen and opens the
 * evaluation page for the participant stored by showTruespeople.
 */
package com.solvimex.bilinxing.business.onetoone;

import android.Manifest;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.ani.AniUtil;
import com.solvimex.bilinxing.ani.AnimatioListener;
import com.solvimex.bilinxing.ani.BaisAniPlayer;
import com.solvimex.bilinxing.ani.BaisAniUtil;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.bean.RankGiftBean;
import com.solvimex.bilinxing.dialog.MeetHelpDialog;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.SharedPreferenceUtil;
import com.solvimex.bilinxing.widget.BaisTitleDialog;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

public class OneToOneChatActivity extends MyActivity implements OneToOneListener {

    /**
     * Passed to every BaisAniUtil.playAni call in showGiftAniBin, so all received-gift animations
     * share this one player.
     */
    public BaisAniPlayer player = new BaisAniPlayer();

    @BindView(R.id.tv_bz)
    TextView tvBz;
    @BindView(R.id.tv_jb)
    TextView tvJb;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.iv_sp)
    ImageView ivSp;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_gift)
    ImageView ivGift;
    @BindView(R.id.tv_gift_name)
    TextView tvGiftName;
    @BindView(R.id.tv_gift_sign)
    TextView tvGiftSign;
    @BindView(R.id.iv_xz)
    ImageView ivXz;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.iv_jy)
    ImageView ivJy;
    @BindView(R.id.iv_bm)
    ImageView ivBm;
    @BindView(R.id.iv_w)
    ImageView ivW;
    @BindView(R.id.iv_smr)
    ImageView ivSmr;
    @BindView(R.id.tv_smr)
    TextView tvSmr;
    @BindView(R.id.tv_nu)
    TextView tvNu;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.iv_svga)
    SVGAImageView ivSvga;
    @BindView(R.id.iv_yd_1)
    ImageView ivYd1;
    @BindView(R.id.iv_yd_2)
    ImageView ivYd2;
    @BindView(R.id.rl_yd)
    RelativeLayout rlYd;
    @BindView(R.id.fra)
    FrameLayout fra;

    /**
     * Queue of gifts still to offer; showUIGift removes from its head, so it shrinks as gifts are
     * given. Stays null if the gift request fails.
     */
    private ArrayList<RankGiftBean.ListBean.GiftBean> giftBeans;
    /**
     * Full copy of the fetched gift list that is never consumed, so showGiftAniBin can still find
     * a gift's delay time after showUIGift has removed it from giftBeans.
     */
    private ArrayList<RankGiftBean.ListBean.GiftBean> giftBeans_yb = new ArrayList<>();

    /**
     * Gift currently shown on the gift button; null until the list arrives, and the gift click
     * does nothing while it is null.
     */
    private RankGiftBean.ListBean.GiftBean chose_gift;

    @Override
    protected void backgroundEven(MessageBean b) {

    }

    @Override
    protected int getBarHeightIdView() {
        return super.getBarHeightIdView();
    }

    /**
     * Image and nickname of the other participant, filled by showTruespeople; they stay empty
     * strings if code 35 arrives before that callback.
     */
    public String smr_url = "";
    public String smr_name = "";

    @Override
    protected void mainEven(MessageBean b) {
        // Any other message code is ignored here.
        if (b.getMes_code() == 35) {
            LauncherActivity.goToMeetEvaluateActivity(this, smr_name, smr_url);
            finish();
        }
    }

    @Override
    protected void initView() {
        // Hides the title bar's back view; together with the empty onBackPressed, this means the
        // screen is left only through the finish() calls in this class.
        getTitleBar().getLeftView().setVisibility(View.GONE);
        // The background animation starts before the permission answer, so it plays even if the
        // screen is about to finish.
        doAni();
        // requestEach emits one Permission per requested name; with only RECORD_AUDIO there is
        // exactly one callback, and a denial finishes the screen before any room or network work.
        new RxPermissions(this)
                .requestEach(Manifest.permission.RECORD_AUDIO)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            OneToOneManger.getInstance().addRoom(OneToOneChatActivity.this);
                            // Gender values above 1 swap which placeholder drawable goes on each
                            // avatar; showTruespeople later replaces both with real images.
                            ivSmr.setImageResource(UserManager.getInstance().getUserBean().getGender() > 1 ? R.drawable.oto_iv_nv : R.drawable.oto_iv_us);
                            ivW.setImageResource(UserManager.getInstance().getUserBean().getGender() > 1 ? R.drawable.oto_iv_us : R.drawable.oto_iv_nv);
                            changgeLike(R.drawable.sp_wu_ani);
                            // show the guide overlay only once per user
                            if (SharedPreferenceUtil.get(getContext(), UserManager.user_id + "oneyd", "0").equals("0")) {
                                rlYd.setVisibility(View.VISIBLE);
                                SharedPreferenceUtil.put(getContext(), UserManager.user_id + "oneyd", "1");
                            }
                            PublicApi.getGiftOneToOne(new ResponseListener() {
                                @Override
                                public void success(Object data) {
                                    // Both lists are rebuilt from the same response, so
                                    // giftBeans_yb starts as a full copy before showUIGift begins
                                    // consuming giftBeans.
                                    giftBeans_yb = new ArrayList<>();
                                    giftBeans = (ArrayList<RankGiftBean.ListBean.GiftBean>) data;
                                    giftBeans_yb.addAll(giftBeans);
                                    showUIGift();
                                }

                                @Override
                                public void error(String desc) {

                                }
                            });

                        } else {
                            finish();
                        }
                    }
                });


    }


    /**
     * Advances to the next gift: with [A, B, C] the first call shows A and leaves [B, C], the next
     * shows B and leaves [C], and from then on C is kept with get(0), so the last gift repeats for
     * every later call. An empty or null list leaves the current gift unchanged.
     */
    private void showUIGift() {
        if (giftBeans != null && giftBeans.size() > 0) {
            if (giftBeans.size() == 1) {
                chose_gift = giftBeans.get(0);
            } else {
                chose_gift = giftBeans.remove(0);
            }
            GlideUtil.getInstance().loadImage(getContext(), ivGift, chose_gift.getImage());
            tvGiftName.setText(chose_gift.getName());
            // Type 0 gifts are priced in the R.string.zhuanshi unit and the rest in
            // R.string.jindu. This matches the balance check in onViewClicked, which compares type
            // 0 with the diamond balance and other types with the pearl balance. The price and the
            // added seconds are wrapped in a coloured font tag.
            if (chose_gift.getType() == 0) {
                tvGiftSign.setText(Html.fromHtml(getString(R.string.dianjixiaohao) + "<font color=#FA7EBC>" + chose_gift.getPrice() + getString(R.string.zhuanshi) + ",</font>" + getString(R.string.zengjia) + "<font color=#FA7EBC>" + chose_gift.getDelay_time() + "s" + getString(R.string.tonghau) + ",</font>"));
            } else {
                tvGiftSign.setText(Html.fromHtml(getString(R.string.dianjixiaohao) + "<font color=#FA7EBC>" + chose_gift.getPrice() + getString(R.string.jindu) + ",</font>" + getString(R.string.zengjia) + "<font color=#FA7EBC>" + chose_gift.getDelay_time() + "s" + getString(R.string.tonghau) + ",</font>"));
            }
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public boolean statusBarDarkFont() {
        return false;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_one_to_one_chat;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.titleBar;
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    /**
     * Stops and clears the SVGA animation while the screen is hidden; onResume restarts it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        ivSvga.stopAnimation();
        ivSvga.clearAnimation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ivSvga.startAnimation();
    }

    /**
     * Decodes the asset asynchronously; the completion can run after the views are unbound, hence
     * the null check before touching ivSvga.
     */
    private void doAni() {
        SVGAParser parser = SVGAParser.Companion.shareParser();
        parser.decodeFromAssets("svga/meet_bg.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity SVGAVideoEntity) {
                SVGADrawable drawable = new SVGADrawable(SVGAVideoEntity);
                if (ivSvga == null) {
                    return;
                }
                ivSvga.setImageDrawable(drawable);
                ivSvga.startAnimation();
            }

            @Override
            public void onError() {

            }
        });
    }


    @OnClick({R.id.iv_bm, R.id.iv_close, R.id.iv_gift, R.id.iv_jy, R.id.iv_xz, R.id.iv_yd_1, R.id.iv_yd_2, R.id.tv_bz, R.id.tv_jb})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_bm:
                ivBm.setImageResource(OneToOneManger.getInstance().changeMKF() ? R.drawable.ono_bm_t : R.drawable.ono_bm_f);
                break;
            case R.id.iv_close:
                // The loading indicator stays up and the activity is not finished here; leaveRoom
                // is given the argument 0.
                showLoading();
                OneToOneManger.getInstance().leaveRoom(0);
                break;
            case R.id.iv_gift:
                // Ignores taps before the gift list has loaded.
                if (chose_gift == null) {
                    break;
                }
                if (chose_gift.getType() == 0) {
                    // Example: a diamond balance of 5 against a type 0 gift priced 10 opens the
                    // recharge dialog and returns before giveGift, so nothing is sent and the
                    // offered gift does not advance.
                    boolean k = new Long(UserManager.getInstance().getUserBean().getDiamond_balance()) < chose_gift.getPrice();
                    if (k) {
                        showCZDialog();
                        return;
                    }
                } else {
                    boolean k = new Long(UserManager.getInstance().getUserBean().getPearl_balance()) < chose_gift.getPrice();
                    if (k) {
                        showCZDialog();
                        return;
                    }
                }
                // Only after the balance check passes is the gift sent, and then the button moves
                // on to the next gift in the queue.
                OneToOneManger.getInstance().giveGift(chose_gift);
                showUIGift();
                break;
            case R.id.iv_jy:
                ivJy.setImageResource(OneToOneManger.getInstance().changeValue() ? R.drawable.ono_jy_t : R.drawable.ono_jy_f);
                break;
            case R.id.iv_xz:
                OneToOneManger.getInstance().clickIlikeYou();
                break;
            // The guide has two pages: tapping the first swaps it for the second, and tapping the
            // second hides the whole overlay.
            case R.id.iv_yd_1:
                ivYd1.setVisibility(View.GONE);
                ivYd2.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_yd_2:
                ivYd2.setVisibility(View.GONE);
                rlYd.setVisibility(View.GONE);
                break;
            case R.id.tv_bz:
                new MeetHelpDialog(getString(R.string.homepage_meet_help_dialog_neirong)).show(getSupportFragmentManager());
                break;
            case R.id.tv_jb:
                // Passes the current room id and the fixed tag "ono" to the report screen.
                LauncherActivity.goTojubaoActivity(getContext(), OneToOneManger.getInstance().getmRoomId(), "ono");
                break;
        }
    }

    /**
     * Shows a balance-too-low prompt whose confirm button opens the recharge screen; it is used
     * for both currencies.
     */
    private void showCZDialog() {
        BaisTitleDialog dialog = new BaisTitleDialog();
        dialog.setTvContent(getString(R.string.me_room_dialog_tishi));
        dialog.setContes2(getString(R.string.yuebuzu));
        dialog.setYesOnclickListener(getString(R.string.quchongzhi), true, new BaisTitleDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                LauncherActivity.goToChongZhiActivity(getContext());
            }
        });
        dialog.show(getSupportFragmentManager());
    }

    /**
     * Left empty so the back key cannot leave an active session.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void showGiftAni(boolean isLeft, String gift_url) {
        // isLeft only swaps the order in which ivW and ivSmr are passed, which reverses the
        // direction of the animation between the two avatars.
        if (isLeft) {
            AniUtil.showOneToOneGiftAni(getContext(), gift_url, rl, ivW, ivSmr);
        } else {
            AniUtil.showOneToOneGiftAni(getContext(), gift_url, rl, ivSmr, ivW);
        }
    }

    @Override
    public void showGiftAniBin(boolean isLeft, String giftName, String gift_id) {
        // isLeft only chooses the numeric argument (4 or 1) passed to playAni; the gift id and
        // name are the same in both branches.
        if (isLeft) {
            BaisAniUtil.getInstance().playAni(getContext(), 4, gift_id, giftName,
                    fra,
                    player, new AnimatioListener() {

                    });
        } else {
            BaisAniUtil.getInstance().playAni(getContext(), 1, gift_id, giftName,
                    fra,
                    player, new AnimatioListener() {

                    });
        }
        // Looks the gift up in the unconsumed copy and shows its bonus, e.g. a delay time of 30
        // gives "+30s". Ids are compared as strings, and every matching entry shows its own "+Ns".
        for (RankGiftBean.ListBean.GiftBean bean : giftBeans_yb) {
            if (gift_id.equals("" + bean.getGift_id())) {
                AniUtil.showOneToOneAddNum(getContext(), "+" + bean.getDelay_time() + "s", rl, tvNu);
            }
        }
    }

    @Override
    public void showRemainTime(String time) {
        // The view is null after unbind, so a timer update that arrives after destruction is
        // dropped.
        if (tvTime == null) {
            return;
        }
        tvTime.setText(time);
    }

    @Override
    public void showTruespeople(OneToOneImMessageBean message) {
        // The current user's own image always goes to ivW, while the other participant's image,
        // name, and the stored smr_url/smr_name go to the ivSmr side, whichever gender role the
        // user has.
        if (UserManager.user_id.equals(message.getMan_user_id())) {
            GlideUtil.getInstance().loadCircleImage(getContext(), ivW, message.getMan_user_image());
            GlideUtil.getInstance().loadCircleImage(getContext(), ivSmr, message.getWoman_user_image());
            tvSmr.setText(message.getWoman_user_nickname());
            smr_url = message.getWoman_user_image();
            smr_name = message.getWoman_user_nickname();
        } else {
            GlideUtil.getInstance().loadCircleImage(getContext(), ivSmr, message.getMan_user_image());
            GlideUtil.getInstance().loadCircleImage(getContext(), ivW, message.getWoman_user_image());
            tvSmr.setText(message.getMan_user_nickname());
            smr_url = message.getMan_user_image();
            smr_name = message.getMan_user_nickname();
        }
    }

    @Override
    public void isRedTime(boolean isRed) {
        // Same unbind guard as showRemainTime.
        if (tvTime == null) {
            return;
        }
        if (isRed) {
            tvTime.setTextColor(getResources().getColor(R.color.red));
        } else {
            tvTime.setTextColor(Color.WHITE);
        }
    }

    @Override
    public void showIlikeYou() {
        // Only ever sets the icon to its selected state; nothing here resets it.
        ivXz.setImageResource(R.drawable.ono_xz_t);
    }

    @Override
    public void changgeLike(int res) {
        ivSp.setImageResource(res);
        // The given resource must be an animation-list drawable, otherwise this cast throws
        // ClassCastException; setting the resource first is needed because start() acts on the
        // drawable now held by ivSp.
        AnimationDrawable mAnimationDrawable = (AnimationDrawable) ivSp.getDrawable();
        mAnimationDrawable.start();
    }
}

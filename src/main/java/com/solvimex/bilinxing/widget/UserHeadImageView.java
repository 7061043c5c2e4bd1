/*
 * A seat-avatar widget for a room. It inflates one of eight layouts chosen by a string styled
 * attribute ("0" to "7", default "0"), then binds the child views by id. Some views exist only in
 * some variants, so several fields may stay null. Callers drive it through setters: the avatar and
 * headdress (a static image or an SVGA animation), mic state and the wave ripple, a countdown, a
 * gift badge, and a heart counter whose click can reset the host's tally. The order of calls
 * matters in two places. The radio type from setDiantaiUser must be set before avatar setters in
 * variant "3". setHostInfoBeans must be called before the counter click does anything.
 */
package com.solvimex.bilinxing.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.ani.AnimatioListener;
import com.solvimex.bilinxing.ani.BaisAniPlayer;
import com.solvimex.bilinxing.ani.BaisAniUtil;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.bean.DiyMallBean;
import com.solvimex.bilinxing.bean.GiftListBean;
import com.solvimex.bilinxing.bean.RoomHostInfoBean;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.manager.room.RoomManager;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.NumUtil;
import com.solvimex.bilinxing.util.Utlis;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.math.BigDecimal;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

public class UserHeadImageView extends RelativeLayout {

    private Context mContext;

    /**
     * Layout variant key read from the styled attribute. It picks both the inflated layout and
     * later branches in setUser_imag; any value outside "0" to "7" inflates nothing.
     */
    private String is_big;
    private TextView tv_xd_seclect;
    private ImageView iv_xd_live;
    /**
     * Bound only in variants 0, 1, 3, 4, 6 and 7; the counter methods and addListener return early
     * or skip when it is null.
     */
    private RoomCounterCell cellCounter;
    private ImageView ivShouhu;

    private ImageView user_imag;
    private ImageView iv_toushi;
    private ImageView iv_gift_jb;
    private TextView tv_djs;
    private TextView tv_num_gif;
    private FrameLayout fl_heds;
    public WaveView iv_wave;
    private ImageView iv_mkf;
    /**
     * Player handed to BaisAniUtil in setExrp; variant "2" changes its scale setting in the
     * constructor.
     */
    public BaisAniPlayer player = new BaisAniPlayer();

    public UserHeadImageView(Context context) {
        this(context, null);
    }

    public UserHeadImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private SVGAImageView ivSvga;
    private ImageView ivCharmIcon;
    /**
     * Host data used by the counter click handler; while it is null, or its user is null, a click
     * does nothing.
     */
    public RoomHostInfoBean HostInfoBeans;
    /**
     * Radio seat type 0, 1 or 2, chosen with setDiantaiUser. It selects the guard badge and
     * placeholder avatar in variant "3"; other values leave those images unchanged.
     */
    private int mDTtype =0;
    public UserHeadImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // Reads index 0 of the styleable. The array is recycled immediately, so the value must be
        // copied out first, as is_big is.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attrs, R.styleable.UserHeadImageView);
        is_big = obtainStyledAttributes.getString(0);
        obtainStyledAttributes.recycle();
        if (Utlis.isEmp(is_big)){
            is_big = "0";
        }
        switch (is_big) {
            case "0":
                LayoutInflater.from(context).inflate(R.layout.widg_user_head_la_big, this);
                cellCounter = findViewById(R.id.cellCounter);
                break;
            case "1":
                LayoutInflater.from(context).inflate(R.layout.widg_user_head_la, this);
                tv_xd_seclect = findViewById(R.id.tv_xd_seclect);
                iv_xd_live = findViewById(R.id.iv_xd_live);

                cellCounter = findViewById(R.id.cellCounter);
                break;

            case "2":
                //中号
                LayoutInflater.from(context).inflate(R.layout.widg_user_head_la_zhong, this);
                player.setXy_XISU(0.68f);
                break;
            case "3":
                //电台
                LayoutInflater.from(context).inflate(R.layout.widg_user_head_dtai, this);
                ivShouhu  = findViewById(R.id.iv_shouhu);
                cellCounter = findViewById(R.id.cellCounter);

                break;
            case "4":
                //pk
                LayoutInflater.from(context).inflate(R.layout.widg_user_head_la_pk, this);
                tv_xd_seclect = findViewById(R.id.tv_xd_seclect);
                iv_xd_live = findViewById(R.id.iv_xd_live);
                cellCounter = findViewById(R.id.cellCounter);

                break;
            case "5":
                LayoutInflater.from(context).inflate(R.layout.widge_game_user_head, this);
                tv_xd_seclect = findViewById(R.id.tv_xd_seclect);
                iv_xd_live = findViewById(R.id.iv_xd_live);

                break;
            case "6":
                LayoutInflater.from(context).inflate(R.layout.widg_user_head_la_heat, this);
                tv_xd_seclect = findViewById(R.id.tv_xd_seclect);
                iv_xd_live = findViewById(R.id.iv_xd_live);

                cellCounter = findViewById(R.id.cellCounter);
                // Heat variants 6 and 7 restyle the counter with a pink background and white text.
                cellCounter.setTvCouterBackgroud(R.drawable.shape_solid_fc5d9c_c10);
                cellCounter.setTvCouterColor(R.color.white);

                break;
            case "7":
                LayoutInflater.from(context).inflate(R.layout.widg_user_head_la_big_heat, this);
                cellCounter = findViewById(R.id.cellCounter);
                cellCounter.setTvCouterBackgroud(R.drawable.shape_solid_fc5d9c_c10);
                cellCounter.setTvCouterColor(R.color.white);
                break;

        }

        // These lookups run for every variant; an id absent from the inflated layout leaves its
        // field null.
        user_imag = findViewById(R.id.cir_imgView);
        iv_toushi = findViewById(R.id.iv_toushi);
        iv_gift_jb = findViewById(R.id.iv_gift_jb);

        tv_djs = findViewById(R.id.tv_djs);
        tv_num_gif = findViewById(R.id.tv_num_gif);
        fl_heds = findViewById(R.id.fl_heds);
        iv_wave = findViewById(R.id.iv_wave);
        iv_mkf = findViewById(R.id.i_mkf);
        ivSvga = findViewById(R.id.iv_svga);
        ivCharmIcon = findViewById(R.id.iv_charm_icon);

        // iv_wave is used without a null check, so every layout must contain R.id.iv_wave.
        iv_wave.setStroke(true);
        iv_wave.setColor(Color.WHITE);
        iv_wave.setDuration(1800);
        iv_wave.setInitialRadius(getResources().getDimension(R.dimen.qb_px_20));
        iv_wave.setSpeed(1200);

        // Must run after the switch so that cellCounter is already bound when its click listener
        // is attached.
        addListener();
    }

    /**
     * Passing -1 hides the live icon; any other value is shown as a drawable resource.
     */
    public void setiv_xd_live(int res) {
        if (iv_xd_live != null) {
            if (res == -1) {
                iv_xd_live.setVisibility(GONE);

            } else {
                iv_xd_live.setVisibility(VISIBLE);
                iv_xd_live.setImageResource(res);
            }
        }

    }

    public ImageView getUser_imag() {
        return user_imag;
    }

    public void setUser_imag(ImageView user_imag) {
        this.user_imag = user_imag;
    }

    /**
     * A visible mic icon means the mic is closed (see closeMKF), so the ripple is stopped instead
     * of started. Otherwise true adds a new circle and false only redraws.
     */
    public void waveVis(boolean is) {
        if (iv_mkf.getVisibility() == View.VISIBLE) {
            iv_wave.stop();
        } else {
            if (is) {
                iv_wave.newCircle();
            } else {
                iv_wave.invalidate();
            }

        }
    }

    /**
     * Plays an entrance animation into the fl_heds container with this view's player, and reports
     * to the given listener.
     */
    public void setExrp(String war, String url, AnimatioListener Listener) {
        BaisAniUtil.getInstance().playAni(mContext, 2, war, url, fl_heds, player, Listener);
    }

    public void setCharmIcon(int resId) {
        if (ivCharmIcon != null) {
            if (resId != 0) {
                ivCharmIcon.setVisibility(View.GONE);
                ivCharmIcon.setImageResource(resId);
            } else {
                ivCharmIcon.clearAnimation();
                ivCharmIcon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fades the current icon out over 800 ms. When that ends, it swaps in newRes and fades it back
     * in over 800 ms. fillAfter keeps the icon at full alpha once the fade-in finishes.
     */
    public void startCharmAni(int currentRes, int newRes) {
        if (ivCharmIcon != null) {
            ivCharmIcon.setVisibility(View.GONE);
            ivCharmIcon.setImageResource(currentRes);

            AlphaAnimation alphaAnimationHide = new AlphaAnimation(1, 0);
            alphaAnimationHide.setDuration(800);
            alphaAnimationHide.setRepeatCount(0);
            alphaAnimationHide.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    ivCharmIcon.setImageResource(newRes);
                    AlphaAnimation alphaAnimationShow = new AlphaAnimation(0, 1);
                    alphaAnimationShow.setDuration(800);
                    alphaAnimationShow.setRepeatCount(0);
                    alphaAnimationShow.setFillAfter(true);
                    alphaAnimationShow.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                    ivCharmIcon.setAnimation(alphaAnimationShow);
                    alphaAnimationShow.start();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            ivCharmIcon.setAnimation(alphaAnimationHide);
            alphaAnimationHide.start();
        }
    }

    /**
     * Clears any countdown text and loads the circular avatar, passing gender to the loader. In
     * variant "3", the guard badge is picked from mDTtype before the headdress is shown. Variant
     * "5" hides the headdress without reading the user's attires.
     */
    public void setUser_imag(UserBean bean) {
        tv_djs.setText("");
         GlideUtil.getInstance().loadCircleImageForHeadPortrait(mContext,user_imag, bean.gethead(),bean.getGender());

         switch (is_big){
             case "3":
                 ivShouhu.setVisibility(View.VISIBLE);

                 switch (mDTtype){
                     case 0:
                         ivShouhu.setImageResource(R.drawable.dt_sh_qt);
                         break;
                     case 1:
                         ivShouhu.setImageResource(R.drawable.dt_sh_by);
                         break;
                     case 2:
                         ivShouhu.setImageResource(R.drawable.dt_sh_hj);

                         break;
                 }

                 showHeaddress(  bean);
                 break;
             case "5":
                 iv_toushi.setVisibility(INVISIBLE);
                 break;
                 default:
                     showHeaddress(  bean);
                     break;
         }






    }

    /**
     * Hides both headdress views first, then scans the attires for goods_type 1. An SVGA resource
     * is parsed from its URL in the background and shown in ivSvga. Anything else is loaded as a
     * static image into iv_toushi and stops the SVGA. When several type-1 entries exist, the last
     * one processed decides what is visible.
     */
    private void showHeaddress(UserBean bean) {
        List<DiyMallBean.DiyItemBean> attires = bean.getAttires();
        iv_toushi.setVisibility(INVISIBLE);
        if (ivSvga!=null){
            ivSvga.setVisibility(View.INVISIBLE);
        }

        if (attires != null ) {
            for (DiyMallBean.DiyItemBean attire : attires) {
                if (attire.getGoods_type() == 1) {
                    if (attire.getAnimate_resource().contains(".svga")){
                        // If the layout has no SVGA view, this leaves the whole method, so no
                        // later attires are processed.
                        if (ivSvga==null)return;
                        ivSvga.setVisibility(View.VISIBLE);
                        iv_toushi.setVisibility(View.GONE);
                        // Skips re-parsing while an animation is already playing, so repeated
                        // binds keep the running headdress.
                        if (!ivSvga.isAnimating()) {
                            try {
                                SVGAParser.Companion.shareParser().decodeFromURL(new URL(attire.getAnimate_resource()), new SVGAParser.ParseCompletion() {
                                    @Override
                                    public void onComplete(SVGAVideoEntity videoItem) {
                                        SVGADrawable drawable = new SVGADrawable(videoItem);
                                        // The callback arrives after parsing, so the field is
                                        // checked again before use.
                                        if (ivSvga == null) return;
                                        ivSvga.setImageDrawable(drawable);
                                        ivSvga.startAnimation();
                                    }

                                    @Override
                                    public void onError() {
                                        //SVG解析失败
                                    }
                                });
                            } catch (MalformedURLException e) {
                                e.printStackTrace();
                            }
                        }
                    }else {
                        iv_toushi.setVisibility(VISIBLE);
                        if (ivSvga!=null){
                            ivSvga.setVisibility(View.GONE);
                            ivSvga.stopAnimation(true);
                            ivSvga.clearAnimation();
                        }
                        GlideUtil.getInstance().loadImageNOerr(mContext,iv_toushi, attire.getAnimate_resource());

                    }
                }
            }
        }
    }

    /**
     * Only stores the type; it takes effect on the next setUser_imag call in variant "3".
     */
    public void setDiantaiUser(int type) {
         mDTtype = type;
    }

    public int getmDTtype() {
        return mDTtype;
    }

    /**
     * 1 shows the selected text, 0 shows the unselected text, and any other value hides it.
     * tv_xd_seclect is bound only in variants 1, 4, 5 and 6, so callers must stay within those.
     */
    public void setXdIs(int i) {
        tv_xd_seclect.setVisibility(VISIBLE);
        if (i == 1) {
            tv_xd_seclect.setText(getResources().getString(R.string.yixuanz));
        } else if (i == 0) {
            tv_xd_seclect.setText(getResources().getString(R.string.weixuanz));
        } else {
            tv_xd_seclect.setVisibility(GONE);
        }
    }

    public SVGAImageView getIvSvga() {
        return ivSvga;
    }

    /**
     * Shows an empty or placeholder seat. Variant "3" picks the badge and placeholder avatar from
     * mDTtype and ignores res, except for R.drawable.room_sss, which replaces the placeholder.
     * Other variants load res directly. Both paths stop and hide the SVGA headdress.
     */
    public void setUser_imag(int res) {
        if (tv_xd_seclect!=null){
            tv_xd_seclect.setVisibility(GONE);
        }
         // ivShouhu is bound only in variant "3", which is why it is touched only inside this
         // branch.
         if (is_big.equals("3")){
             switch (mDTtype){
                 case 0:
                     ivShouhu.setImageResource(R.drawable.dt_sh_qt);
                     GlideUtil.getInstance().loadImage(user_imag.getContext(), user_imag, R.drawable.dt_z_qt);
                     break;
                 case 1:
                     ivShouhu.setImageResource(R.drawable.dt_sh_by);
                     GlideUtil.getInstance().loadImage(user_imag.getContext(), user_imag, R.drawable.dt_z_by);
                     break;
                 case 2:
                     ivShouhu.setImageResource(R.drawable.dt_sh_hj);
                     GlideUtil.getInstance().loadImage(user_imag.getContext(), user_imag, R.drawable.dt_z_hj);
                     break;
             }

             if (res==R.drawable.room_sss){
                 GlideUtil.getInstance().loadImage(user_imag.getContext(), user_imag, R.drawable.room_sss);
             }

             GlideUtil.getInstance().loadArticle(mContext,iv_toushi,"");
             if (ivSvga != null) {
                 ivSvga.stopAnimation(true);
                 ivSvga.clearAnimation();
                 ivSvga.setVisibility(View.GONE);
             }
         }else {
             tv_djs.setText("");
             GlideUtil.getInstance().loadImage(user_imag.getContext(), user_imag, res);
             GlideUtil.getInstance().loadArticle(mContext,iv_toushi,"");
             if (ivSvga != null) {
                 ivSvga.stopAnimation(true);
                 ivSvga.clearAnimation();
                 ivSvga.setVisibility(View.GONE);
             }
         }



    }

    /**
     * Replaces the avatar with the countdown drawable and writes the raw number, for example 5
     * shows "5". setUser_imag clears the text again.
     */
    public void setDjs(long djs) {
        GlideUtil.getInstance().loadImage(user_imag.getContext(), user_imag, R.drawable.room_us_djs);
        tv_djs.setText(djs + "");
    }

    /**
     * A null bean hides the badge. Otherwise every gift in the app's list is compared by id as a
     * string, with no early exit. A match loads its image, copies the image and name back into the
     * bean, and attaches the click listener. If nothing matches, the badge is visible but has no
     * image or listener.
     */
    public void setGiftJb(RoomHostInfoBean.JBGiftBean bean, OnClickListener onClickListener) {
        if (bean == null) {
            iv_gift_jb.setVisibility(GONE);
        } else {
            iv_gift_jb.setVisibility(VISIBLE);
            List<GiftListBean.ListBean> list = ErBanApp.instance.getGiftListbean(true).getList();
            for (GiftListBean.ListBean bean1 : list) {
                if ((bean1.getGift_id() + "").equals(bean.getId())) {
                    GlideUtil.getInstance().loadImage(getContext(), iv_gift_jb, bean1.getImage());
                    bean.setGift_jb_image(bean1.getImage());
                    bean.setGift_jb_name(bean1.getName());
                    iv_gift_jb.setOnClickListener(onClickListener);
                }
            }
        }
    }

    /**
     * Shows the value in thousands via getVole; for example, 1234 becomes 1.234 and displays
     * "1.23k".
     */
    public void setXNum(long num, boolean isShow) {
        if (isShow) {
            tv_num_gif.setVisibility(View.VISIBLE);
            String showNum = getVole(num / 1000f);
            tv_num_gif.setText(showNum);
        } else {
            tv_num_gif.setVisibility(View.GONE);
        }

    }

    public void openMKF() {
        iv_mkf.setVisibility(GONE);
    }

    /**
     * Showing the mic icon marks the mic as closed; iszb picks the host icon instead of the seat
     * icon. The ripple is stopped so waveVis keeps it off.
     */
    public void closeMKF(boolean iszb) {
        iv_mkf.setVisibility(VISIBLE);
        if (iszb) {
            iv_mkf.setImageResource(R.drawable.zhubo_close_mkf);
        } else {
            iv_mkf.setImageResource(R.drawable.room_mkfgb_s);
        }
        iv_wave.stop();
    }

    /**
     * Rounds half-up to two decimals, then converts back to float, which drops trailing zeros: 2.0
     * becomes 2.00 and then 2.0, giving "2.0k".
     */
    public String getVole(float numVole) {
        BigDecimal b = new BigDecimal(numVole);
        return b.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue() + "k";
    }

    public void setHostInfoBeans(RoomHostInfoBean hostInfoBeans) {
        HostInfoBeans = hostInfoBeans;
    }

    /**
     * Values below 1,000,000 are shown as plain digits, for example 999999 shows "999999". Larger
     * values are divided by 10,000 and formatted by NumUtil.getVole, for example 2,500,000 passes
     * 250.0. Unlike setHeart, this does not store the number.
     */
    public void setHeartForHost(long num, boolean isShow) {
        if (cellCounter == null) return;
        if (isShow) {
            cellCounter.setVisibility(View.VISIBLE);
            String showNum = "";
            if (num < 1000000L) {
                showNum = num + "";
            } else if (num /10000f >= 100) {
                showNum = NumUtil.getVole(num / 10000f);
            } else {
                showNum = NumUtil.getVole(num / 10000f);
            }
            cellCounter.setTvCouterContent(showNum);
        } else {
            cellCounter.setVisibility(View.GONE);
        }


    }

    public long getHeart(){
        return microBean;
    }
     /**
      * Last value passed to setHeart, read back by getHeart. It is stored even when no counter
      * view exists.
      */
     public long microBean;
    /**
     * Records the count first, so getHeart stays current even in variants without a counter. The
     * display then follows the same thresholds as setHeartForHost.
     */
    public void setHeart(long num, boolean isShow) {
        microBean = num;
        if (cellCounter == null) return;
        if (isShow) {
            cellCounter.setVisibility(View.VISIBLE);
            String showNum = "";
            if (num < 1000000L) {
                showNum = num + "";
            } else if (num / 10000f >= 100) {
                showNum = NumUtil.getVole(num / 10000f);
            } else {
                showNum = NumUtil.getVole(num / 10000f);
            }
            cellCounter.setTvCouterContent(showNum);
        } else {
            cellCounter.setVisibility(View.GONE);
        }
    }

    /**
     * Clicking the counter opens a confirm dialog about clearing the data, but only when host data
     * with a user is set and RoomManager.canTiRen() allows it. Cancel just dismisses the dialog.
     * Confirm asks the server to reset the tally for the current room and the host user.
     */
    private void addListener() {
        if (cellCounter != null) {
            cellCounter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (HostInfoBeans == null) return;
                    if (HostInfoBeans.getUser() == null) return;
                    if (RoomManager.getInstance().canTiRen()) {
                        BaseSystemTitleDialog baseSystemTitleDialog = new BaseSystemTitleDialog();
                        baseSystemTitleDialog.setCon("确认清空当前数据？");
                        baseSystemTitleDialog.setzClick(getContext().getString(R.string.logon_actionbar_qx), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                    baseSystemTitleDialog.dismiss();
                            }
                        });
                        baseSystemTitleDialog.setyClick(getContext().getString(R.string.logon_button_qd), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Room id and user id are read when confirm is pressed, not when
                                // the dialog opens, so they reflect the host info set at that
                                // moment.
                                PublicApi.getRoomTallyReset(RoomManager.getInstance().getmRoomBean().getRoom_id(), HostInfoBeans.getUser().getUser_id(), new ResponseListener() {
                                    @Override
                                    public void success(Object result) {
                                        ToastUtils.show(getContext().getString(R.string.qingchuchenggong));
                                        baseSystemTitleDialog.dismiss();
                                    }

                                    // Errors are ignored, so the dialog stays open and no toast is
                                    // shown; it closes only on success or cancel.
                                    @Override
                                    public void error(String msg) {
                                    }
                                });
                            }
                        });
                        // The dialog is shown with the room manager's fragment manager, so a room
                        // must be active when the counter is clicked.
                        baseSystemTitleDialog.show(RoomManager.getInstance().manager);
                    }
                }
            });
        }
    }

}

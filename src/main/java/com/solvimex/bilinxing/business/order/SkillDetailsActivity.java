/*
 * Shows one user's skill listing and lets the viewer follow that user, chat with them or place an
 * order. initView reads item_id, accompany_user_id and user_item_id from a Bundle nested under the
 * "bundle" extra, binds the views and wires the click listeners. initData then starts three
 * separate requests: the skill details, the first comments and the "guess you like" list. The
 * details response fills the shared userBean and infoBean fields, and the follow, chat and
 * place-order handlers do nothing until those are set. Banner auto-play follows onStart/onStop,
 * and onDestroy stops StarrySkyUtil playback.
 */
package com.solvimex.bilinxing.business.order;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import cc.shinichi.library.bean.ImageInfo;

import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.bean.BannerBean;
import com.solvimex.bilinxing.business.order.bean.OrderCommentBean;
import com.solvimex.bilinxing.business.order.bean.PlaceOrderPackageBean;
import com.solvimex.bilinxing.business.order.bean.SkillDetailsBean;
import com.solvimex.bilinxing.business.order.cell.GuessYouLikeCell;
import com.solvimex.bilinxing.business.order.cell.OrderEvaluateCell;
import com.solvimex.bilinxing.business.order.cell.OrderEvaluateTitleCell;
import com.solvimex.bilinxing.business.order.dialog.PlaceOrderDialog;
import com.solvimex.bilinxing.helper.bigimage.BigImageHelper;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.main.cell.OrderNewAudioCell;
import com.solvimex.bilinxing.manager.RoogYunIMManager;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.util.CommonUtils;
import com.solvimex.bilinxing.util.DensityUtil;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.LogUtilAll;
import com.solvimex.bilinxing.util.NoDoubleClickUtils;
import com.solvimex.bilinxing.util.StarrySkyUtil;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SkillDetailsActivity extends MyActivity {

    private ImageView ivJb1;

    private ConstraintLayout clTitle;
    private ImageView ivJb2;
    private ImageView ivTitleBack;
    private ImageView ivTitleHead;
    private TextView tvTitleNickName;
    private ImageView ivTitleGender;
    private TextView tvTitleId;
    private TextView tvTitleFollow;

    private Banner banner;
    private LinearLayout bannerIndicatorContainer;
    private OrderNewAudioCell cellAudio;
    private ImageView ivSkill;
    private TextView tvSkillName;
    private RelativeLayout cellSkillBg;
    private TextView tvSkillForBg;
    private ImageView ivSkillSmallIcon;
    private TextView tvSkillDiamond;
    private TextView tvSkillUnit;
    private TextView tvSkillExplain;
    private LinearLayout llEvaluateNo;
    private LinearLayout llEvaluateHas;
    private OrderEvaluateTitleCell cellEvaluateTitle;
    private OrderEvaluateCell cellEvaluate;
    private GuessYouLikeCell cellYouLike;

    private LinearLayout llBottom;
    private TextView tvBottomChat;
    private TextView tvBottomPlaceOrder;

    /**
     * Holds the extras Bundle read in initView; if it is absent, all three id fields stay null and
     * the requests are sent with null ids.
     */
    private Bundle bundle;
    private String item_id;
    private String accompany_user_id;
    /**
     * Both beans stay null until requestSkillDetails succeeds, so every handler that uses them
     * checks for null first.
     */
    private SkillDetailsBean.UserBean userBean;
    private SkillDetailsBean.InfoBean infoBean;
    /**
     * Records which follow call was sent (1 = unfollow, 0 = follow) so the success callback knows
     * which way to flip the local state.
     */
    private int action;
    private String user_item_id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_skill_details;
    }

    @Override
    protected void initView() {

        // The ids travel in a Bundle stored under the "bundle" key, not as top-level extras.
        Bundle extras = getIntent().getExtras();
        bundle = extras.getBundle("bundle");
        if (bundle != null) {
            item_id = bundle.getString("item_id");
            accompany_user_id = bundle.getString("accompany_user_id");
            user_item_id = bundle.getString("user_item_id");
        }

        ivJb1 = findViewById(R.id.ivJb1);
        clTitle = findViewById(R.id.clTitle);
        ivJb2 = findViewById(R.id.ivJb2);
        ivTitleBack = findViewById(R.id.ivTitleBack);
        ivTitleHead = findViewById(R.id.ivTitleHead);
        tvTitleNickName = findViewById(R.id.tvTitleNickName);
        ivTitleGender = findViewById(R.id.ivTitleGender);
        tvTitleId = findViewById(R.id.tvTitleId);
        tvTitleFollow = findViewById(R.id.tvTitleFollow);
        banner = findViewById(R.id.banner);
        bannerIndicatorContainer = findViewById(R.id.bannerIndicatorContainer);
        cellAudio = findViewById(R.id.cellAudio);
        ivSkill = findViewById(R.id.ivSkill);
        tvSkillName = findViewById(R.id.tvSkillName);
        cellSkillBg = findViewById(R.id.cellSkillBg);
        tvSkillForBg = findViewById(R.id.tvSkillForBg);
        ivSkillSmallIcon = findViewById(R.id.ivSkillSmallIcon);
        tvSkillDiamond = findViewById(R.id.tvSkillDiamond);
        tvSkillUnit = findViewById(R.id.tvSkillUnit);
        tvSkillExplain = findViewById(R.id.tvSkillExplain);
        llEvaluateNo = findViewById(R.id.llEvaluateNo);
        llEvaluateHas = findViewById(R.id.llEvaluateHas);
        cellEvaluateTitle = findViewById(R.id.cellEvaluateTitle);
        cellEvaluate = findViewById(R.id.cellEvaluate);
        cellYouLike = findViewById(R.id.cellYouLike);
        llBottom = findViewById(R.id.llBottom);
        tvBottomChat = findViewById(R.id.tvBottomChat);
        tvBottomPlaceOrder = findViewById(R.id.tvBottomPlaceOrder);

        // Set before any data arrives, so the evaluation header is configured before
        // requestCommentList fills it.
        cellEvaluateTitle.setType(false);

        // The top spacer ivJb1 is resized to exactly the status bar height, so the title row below
        // it starts under the status bar.
        int statusBarHeight = ErBanApp.instance.statusBarHeight;
        LogUtilAll.i("hehe", "测量高度--aa--" + statusBarHeight);
        // The cast requires ivJb1's parent to be a LinearLayout; any other parent would throw
        // ClassCastException here.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ivJb1.getLayoutParams();
        lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
        lp.height = statusBarHeight;
        ivJb1.setLayoutParams(lp);

        ivJb1.setBackground(ivJb1.getContext().getDrawable(R.drawable.sha_jb_e0ff5a_bfe0ff5a));

        // Listeners are attached only after every findViewById above has run, because the handlers
        // read those fields.
        initListener();
    }

    @Override
    protected void initData() {

        // All three requests run without waiting for one another. Only requestGuessLike's
        // callbacks dismiss this dialog, so it stays up until that request finishes, whatever
        // happens to the other two.
        LoadingDialog.show(this);
        requestSkillDetails();
        requestCommentList();
        requestGuessLike();

    }

    @Override
    protected void mainEven(MessageBean m) {

    }

    @Override
    protected void backgroundEven(MessageBean m) {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Auto-play runs only while the screen is visible and is paused again in onStop.
        banner.startAutoPlay();
    }

    @Override
    protected void onStop() {
        super.onStop();
        banner.stopAutoPlay();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any StarrySkyUtil playback when the screen is destroyed.
        StarrySkyUtil.getInstance().stopMusic();
    }

    @Override
    protected int getTitleBarId() {
        return R.id.ivJb1;
    }

    private void initListener() {

        ivTitleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The avatar opens the owner's home page, but only after details have loaded and a
        // non-empty user_id is known.
        ivTitleHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // NoDoubleClickUtils drops rapid repeat taps so one tap starts only one screen or
                // request.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (userBean != null && !TextUtils.isEmpty(userBean.getUser_id())) {
                    LauncherActivity.goToUserHomeActivity(SkillDetailsActivity.this, userBean.getUser_id());
                }
            }
        });

        tvTitleFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // The same user_id guard as the avatar, so requestFollow can read userBean without
                // a null check.
                if (userBean != null && !TextUtils.isEmpty(userBean.getUser_id())) {
                    requestFollow();
                }
            }
        });

        cellEvaluateTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new local Bundle shadows the field; only item_id and accompany_user_id go to
                // the evaluation details screen.
                Bundle bundle = new Bundle();
                bundle.putString("item_id", item_id);
                bundle.putString("accompany_user_id", accompany_user_id);
                LauncherActivity.goToOrdeEvaluateDetailsActivity(SkillDetailsActivity.this, bundle);
            }
        });

        tvBottomChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping chat before the details response arrives does nothing.
                if (userBean == null) {
                    return;
                }
                RoogYunIMManager.getInstance().startConversation(getContext(), Conversation.ConversationType.PRIVATE, userBean.getUser_id(), userBean.getNickname(), getSupportFragmentManager());
            }
        });

        tvBottomPlaceOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both beans are needed because the order package mixes user fields with skill
                // fields.
                if (userBean == null || infoBean == null) {
                    return;
                }
                // The package starts at a quantity of "1" with an empty total price and remark, so
                // PlaceOrderDialog starts from these values. item_id and user_item_id come from
                // the launch extras; the name, spec and price come from the loaded infoBean.
                PlaceOrderPackageBean placeOrderPackageBean = new PlaceOrderPackageBean();
                placeOrderPackageBean.setFromType("1");
                placeOrderPackageBean.setAvatar(userBean.getAvatar());
                placeOrderPackageBean.setGender(userBean.getGender());
                placeOrderPackageBean.setNickName(userBean.getNickname());
                placeOrderPackageBean.setUser_uid(userBean.getUser_uid());
                placeOrderPackageBean.setUser_id(userBean.getUser_id());
                placeOrderPackageBean.setItem_id(item_id);
                placeOrderPackageBean.setItem_name(infoBean.getItem_name());
                placeOrderPackageBean.setUser_item_id(user_item_id);
                placeOrderPackageBean.setSingle_spec(infoBean.getSingle_spec());
                placeOrderPackageBean.setPrice(infoBean.getPrice());
                placeOrderPackageBean.setNumber("1");
                placeOrderPackageBean.setPay_total_price("");
                placeOrderPackageBean.setRemark("");

                PlaceOrderDialog placeOrderDialog = new PlaceOrderDialog(placeOrderPackageBean);
                placeOrderDialog.show(getSupportFragmentManager());
            }
        });
    }

    private void requestSkillDetails() {
        // Details are fetched by user_item_id alone. The other two requests use item_id and
        // accompany_user_id instead.
        PublicApi.requestSkillDetails(user_item_id, new ResponseListener() {
            @Override
            public void success(Object o) {
                SkillDetailsBean skillDetailsBean = (SkillDetailsBean) o;
                if (skillDetailsBean != null) {
                    // The beans are stored even when null, so a response without a user or info
                    // section keeps the buttons inert.
                    userBean = skillDetailsBean.getUser();
                    infoBean = skillDetailsBean.getInfo();

                    if (userBean != null) {
                        GlideUtil.getInstance().loadCircleImage(ivTitleHead.getContext(), ivTitleHead, userBean.getAvatar());
                        tvTitleNickName.setText(userBean.getNickname());

                        tvTitleId.setText("ID:" + userBean.getUser_uid());

                        setFollowBtnStatus();
                        // Any gender value above 1 shows the girl icon; 0, 1 and negative values
                        // show the boy icon.
                        if (userBean.getGender() > 1) {
                            ivTitleGender.setImageResource(R.drawable.gender_girl_trends);
                        } else {
                            ivTitleGender.setImageResource(R.drawable.gender_boy_trends);
                        }

                        // When the listing belongs to the logged-in user, the follow button and
                        // the whole chat/order bar are hidden. Otherwise both are shown.
                        if (Objects.equals(userBean.getUser_id(), UserManager.getInstance().getUser_id())) {
                            tvTitleFollow.setVisibility(View.GONE);
                            llBottom.setVisibility(View.GONE);
                        } else {
                            tvTitleFollow.setVisibility(View.VISIBLE);
                            llBottom.setVisibility(View.VISIBLE);
                        }
                    }

                    if (infoBean != null) {
                        GlideUtil.getInstance().loadCornerImage(ivSkill.getContext(), ivSkill, infoBean.getItem_img(), getResources().getDimensionPixelSize(R.dimen.qb_px_10));
                        tvSkillName.setText(infoBean.getItem_name());
                        GlideUtil.getInstance().loadImage(ivSkillSmallIcon.getContext(), ivSkillSmallIcon, infoBean.getItem_icon());
                        tvSkillForBg.setText(infoBean.getLabel_name());
                        // bg_color may hold one colour or a list separated by an ASCII comma or a
                        // full-width comma. For example, "#112233, #445566" splits into two stops,
                        // and setItemBg strips the space.
                        String bg_color = infoBean.getBg_color();
                        if (!TextUtils.isEmpty(bg_color)) {
                            if (bg_color.contains(",")) {
                                String[] split = bg_color.split(",");
                                setItemBg(tvSkillForBg, split);
                            } else if (bg_color.contains("，")) {
                                String[] split = bg_color.split("，");
                                setItemBg(tvSkillForBg, split);
                            } else {
                                // A single colour is repeated so the gradient has two equal stops
                                // and draws as a solid fill.
                                String[] split = new String[] {bg_color, bg_color};
                                setItemBg(tvSkillForBg, split);
                            }
                        } else {
                            // With no bg_color the label falls back to this fixed two-colour
                            // gradient.
                            String[] defaultColors = {"#6B65FD", "#00DFFE"};
                            setItemBg(tvSkillForBg, defaultColors);
                        }
                        tvSkillDiamond.setText(infoBean.getPrice());
                        tvSkillUnit.setText(String.format(getString(R.string.zanshiunit), infoBean.getSingle_spec()));
                        tvSkillExplain.setText(infoBean.getRemark());
                        // The banner is only set up when the skill has images; otherwise
                        // setBannerData is never called and the banner gets no images.
                        if (CommonUtils.hasList(infoBean.getSkill_img())) {
                            List<BannerBean> list = new ArrayList<>();
                            // Each image URL is wrapped in a BannerBean only to fit
                            // setBannerData's parameter type, which unwraps it again.
                            for (String s : infoBean.getSkill_img()) {
                                BannerBean bannerBean = new BannerBean();
                                bannerBean.setImg(s);
                                list.add(bannerBean);
                            }
                            setBannerData(list);
                        }
                        // The audio cell appears only when there is both a voice URL and a
                        // positive duration; a URL with a duration of 0 stays hidden.
                        if (!TextUtils.isEmpty(infoBean.getSkill_voice_url()) && infoBean.getSkill_voice_time() > 0) {
                            cellAudio.setVisibility(View.VISIBLE);
                            cellAudio.setTimeData(infoBean.getSkill_voice_time(), infoBean.getSkill_voice_url());
                        } else {
                            cellAudio.setVisibility(View.GONE);
                        }
                    }

                }

            }

            @Override
            public void onCodeError(int code, String msg) {
                // Only the base handling runs for code errors, so no toast is shown here, unlike
                // error below.
                super.onCodeError(code, msg);
            }

            @Override
            public void error(String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    private void requestCommentList() {
        // The comment list is fetched with the fixed arguments "0" and "10", and only its first
        // entry is displayed.
        PublicApi.requestOrderNewCommentList(item_id, accompany_user_id, "0", "10", new ResponseListener() {
            @Override
            public void success(Object o) {
                OrderCommentBean bean = (OrderCommentBean) o;
                if (bean != null) {
                    String score_rate = bean.getComment_good_ratio(); // 评论好评率
                    String total_order = bean.getOrder_number(); // 订单数
                    String total_comment = bean.getComment_number(); // 评论数

                    // The ratio, order count and comment count are shown only when at least one
                    // comment exists. An empty or missing list shows the "no evaluation" layout
                    // instead.
                    if (CommonUtils.hasList(bean.getList())) {
                        llEvaluateNo.setVisibility(View.GONE);
                        llEvaluateHas.setVisibility(View.VISIBLE);
                        cellEvaluateTitle.setData(score_rate, total_order, total_comment);

                        // Only the first comment is rendered; the header click opens the full
                        // list.
                        OrderCommentBean.ListBean listBean = bean.getList().get(0);
                        if (listBean != null && listBean.getUser() != null) {
                            OrderCommentBean.ListBean.UserBean user = listBean.getUser();
                            long time = listBean.getCreated_at();
                            // created_at arrives in seconds and is multiplied by 1000 for
                            // milliseconds. For example, 1000 becomes 1,000,000. Because time is a
                            // long, the product cannot overflow int.
                            cellEvaluate.setData(user.getAvatar(), user.getNickname(), time * 1000, listBean.getStar(), listBean.getComment(), false);
                        }
                    } else {
                        llEvaluateNo.setVisibility(View.VISIBLE);
                        llEvaluateHas.setVisibility(View.GONE);
                    }
                } else {
                    llEvaluateNo.setVisibility(View.VISIBLE);
                    llEvaluateHas.setVisibility(View.GONE);
                }
            }

            // Failures are ignored here, so both evaluation layouts keep the visibility they were
            // inflated with.
            @Override
            public void error(String msg) {
            }

            @Override
            public void onCodeError(int code, String msg) {
            }
        });
    }

    private void requestGuessLike() {
        PublicApi.requestGuessLike(item_id, accompany_user_id, new ResponseListener() {
            @Override
            public void success(Object o) {
                // This is the only place the loading dialog from initData is dismissed on success.
                LoadingDialog.stop();
                // The raw ArrayList is passed to the cell unchecked, so its element type depends
                // on what PublicApi delivers.
                ArrayList list = (ArrayList) o;
                cellYouLike.setData(list);
            }

            @Override
            public void error(String msg) {
                LoadingDialog.stop();
            }

            @Override
            public void onCodeError(int code, String msg) {
                super.onCodeError(code, msg);
                // The dialog is also dismissed on both failure paths, so it cannot stay on screen
                // after this request ends.
                LoadingDialog.stop();
            }
        });
    }

    private void requestFollow() {
        // A follow status of "1" means the viewer already follows this user, so action 1
        // (unfollow) is sent; any other value sends action 0 (follow).
        if (Objects.equals(userBean.isFollow_status(), "1")) {
            action = 1;
        } else {
            action = 0;
        }
        PublicApi.followUser(userBean.getUser_id(), action + "", new ResponseListener() {
            @Override
            public void success(Object o) {
                // On success the status is flipped locally without reloading. For example, status
                // "1" sends action 1, shows the unfollow toast, sets status "0", and the button
                // switches to the follow style.
                ToastUtils.show(getString((action == 1) ? R.string.quxiaoguanzhu : R.string.gzcg));
                if (action == 1) {
                    userBean.setFollow_status("0");
                    setFollowBtnStatus();
                } else if (action == 0) {
                    userBean.setFollow_status("1");
                    setFollowBtnStatus();
                }
            }

            @Override
            public void error(String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * This reads userBean without a null check; both callers run only after userBean is known to
     * be non-null.
     */
    private void setFollowBtnStatus() {
        // Following gets the white background with black "have_follow" text; any other status gets
        // the dark background with white follow text.
        if ("1".equals(userBean.isFollow_status())) {
            tvTitleFollow.setBackground(tvTitleFollow.getContext().getDrawable(R.drawable.shape_solid_ffffff_c24));
            tvTitleFollow.setTextColor(tvTitleFollow.getContext().getResources().getColor(R.color.black_0000));
            tvTitleFollow.setText(getString(R.string.have_follow));
        } else {
            tvTitleFollow.setBackground(tvTitleFollow.getContext().getDrawable(R.drawable.shape_solid_253041_c25));
            tvTitleFollow.setTextColor(tvTitleFollow.getContext().getResources().getColor(R.color.white));
            tvTitleFollow.setText(getString(R.string.analytics_follow_confirm));
        }
    }

    /**
     * Feeds a list of image URLs to the banner and builds a custom dot indicator. All settings are
     * applied before banner.start(), which is called last.
     */
    public void setBannerData(List<BannerBean> bannerList) {

        List<Object> imgs = new ArrayList<>();
        for (BannerBean bannerBean : bannerList) {
            imgs.add(bannerBean.getImg());
        }
        banner.setImages(imgs);
        // Each page stays for 3000 ms when auto-play is on.
        banner.setDelayTime(3000);
        // no built-in indicator; a custom one is drawn below
        banner.setBannerStyle(0);

        // With zero or one image the indicator is hidden and both auto-play and swiping are turned
        // off, so a lone image cannot scroll.
        if (bannerList.size() <= 1) {
            bannerIndicatorContainer.setVisibility(View.GONE);
            banner.isAutoPlay(false);
            banner.setViewPagerIsScroll(false);
        } else {
            bannerIndicatorContainer.setVisibility(View.VISIBLE);
            banner.isAutoPlay(true);
            banner.setViewPagerIsScroll(true);
            // One dot per image, kept in an array so onPageSelected can restyle it by index.
            final ImageView[] ivPointArray = new ImageView[bannerList.size()];
            // Old dots are removed first so a repeated call does not stack a second row of them.
            bannerIndicatorContainer.removeAllViews();
            for (int i = 0; i < bannerList.size(); i++) {
                ImageView imageView = new ImageView(getContext());
                // Each dot is a 16×6 dp pill with 3 dp margins on both sides; the first one starts
                // highlighted.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtil.dip2px(getContext(), 16), DensityUtil.dip2px(getContext(), 6));
                layoutParams.setMargins(DensityUtil.dip2px(getContext(), 3), DensityUtil.dip2px(getContext(), 0), DensityUtil.dip2px(getContext(), 3), DensityUtil.dip2px(getContext(), 0));
                imageView.setLayoutParams(layoutParams);
                ivPointArray[i] = imageView;
                if (i == 0) {
                    imageView.setBackground(getResources().getDrawable(R.drawable.shape_solid_ffffff_c6));
                } else {
                    imageView.setBackground(getResources().getDrawable(R.drawable.shape_solid_26d8d8d8_6));
                }
                bannerIndicatorContainer.addView(ivPointArray[i]);
            }
            banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    try {
                        for (int i = 0; i < bannerList.size(); i++) {
                            if (i == position) {
                                ivPointArray[i].setBackground(getResources().getDrawable(R.drawable.shape_solid_ffffff_c6));
                            } else {
                                ivPointArray[i].setBackground(getResources().getDrawable(R.drawable.shape_solid_26d8d8d8_6));
                            }
                        }
                    } catch (Exception ignored) {
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }

        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // Assumes the banner passes an Activity as context. Images are not loaded once
                // that Activity is finishing or destroyed.
                Activity activity = (Activity) context;
                if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {

                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    GlideUtil.getInstance().loadImage(context, imageView, (String) path);

                }
            }
        });

        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int i) {
                // The preview list is rebuilt on each click from imgs, using the same URL for
                // thumbnail and original, and opens at the tapped index i.
                List<ImageInfo> images1 = new ArrayList<>();
                for (int k = 0; k < imgs.size(); k++) {
                    ImageInfo imageInfo = new ImageInfo();
                    imageInfo.setThumbnailUrl((String) imgs.get(k));
                    imageInfo.setOriginUrl((String) imgs.get(k));
                    images1.add(imageInfo);
                }
                BigImageHelper.openImagePre(SkillDetailsActivity.this, i, images1, false);
            }
        });

        banner.start();

    }

    /**
     * Paints the label with a left-to-right gradient built from the given colour strings. The
     * rounding is applied to the right-hand corners only.
     */
    private void setItemBg(TextView text, String[] colors) {
        try {
            int[] colorsList = new int[colors.length];
            for (int i = 0; i < colors.length; i++) {
                // An empty entry leaves 0 (fully transparent) in its slot. For example, "#112233,"
                // splits to one entry, a single colour.
                if (!TextUtils.isEmpty(colors[i])) {
                    // Spaces are stripped before parsing. An unparsable string makes parseColor
                    // throw, and the catch below leaves the previous background unchanged.
                    colorsList[i] = Color.parseColor(colors[i].replaceAll(" ", ""));
                }
            }
            GradientDrawable shapeTime = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colorsList);
            // Corner radii come in x/y pairs in the order top-left, top-right, bottom-right,
            // bottom-left. Here the right corners are rounded by 10 dp and the left corners stay
            // square.
            float[] radiusesTime = new float[] {0, 0, DensityUtil.dip2px(text.getContext(), 10), DensityUtil.dip2px(text.getContext(), 10), DensityUtil.dip2px(text.getContext(), 10), DensityUtil.dip2px(text.getContext(), 10), 0, 0};
            shapeTime.setCornerRadii(radiusesTime);
            text.setBackground(shapeTime);
        } catch (Exception e) {}
    }

}

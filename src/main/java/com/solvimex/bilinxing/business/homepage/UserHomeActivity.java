/*
 * Shows one user's profile page, either another user's or the signed-in user's own. initView reads
 * the target user code and an optional extras bundle, binds the views and hooks the collapsing
 * header. initData fetches the profile; on success it stores userHomeBean and userBean, starts the
 * CP partner lookup, fills the header in refUI, which ends by building the tab pager, and then
 * looks up the room the user is in. userHomeBean, userBean and cpUS are shared by the click
 * handlers, the share dialogs and the async callbacks. cpUS arrives on its own request, so it can
 * still be null while the header and buttons are in use.
 */
package com.solvimex.bilinxing.business.homepage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseFragmentPagerAdapter;
import com.hjq.base.utils.Utils;
import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.Constant;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.bean.DiyMallBean;
import com.solvimex.bilinxing.bean.RoomBean;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.bean.UserHomeBean;
import com.solvimex.bilinxing.bean.WealthRankListBean;
import com.solvimex.bilinxing.business.homepage.cell.InRoomCell;
import com.solvimex.bilinxing.business.homepage.dialog.JinweiRenzhengDialog;
import com.solvimex.bilinxing.business.order.fragments.SkillFragment;
import com.solvimex.bilinxing.dialog.ShareDialog;
import com.solvimex.bilinxing.frags.UserHomeInfoFragment;
import com.solvimex.bilinxing.main.square.HomeDongTaiItemFragment;
import com.solvimex.bilinxing.manager.BuryingPointManager;
import com.solvimex.bilinxing.manager.RoogYunIMManager;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.ui.SquareImageView;
import com.solvimex.bilinxing.util.CrashReportUtil;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.LevelUtil;
import com.solvimex.bilinxing.util.MusicPlayerUtil;
import com.solvimex.bilinxing.util.ThreadUtils;
import com.solvimex.bilinxing.util.Utlis;
import com.solvimex.bilinxing.widget.BaisTitleDialog;
import com.solvimex.bilinxing.widget.XCollapsingToolbarLayout;
import com.luck.picture.lib.entity.LocalMedia;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.shehuan.niv.NiceImageView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import io.rong.imlib.model.Conversation;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

/**
 * Implementing OnScrimsListener lets the collapsing header call onScrimsStateChange whenever its
 * scrim appears or disappears. That callback swaps the title bar between its light and dark
 * styles.
 */
public class UserHomeActivity extends MyActivity implements XCollapsingToolbarLayout.OnScrimsListener {
    /**
     * Starts empty and is replaced from the optional "bundle" extra. Bundle.getString returns null
     * for a missing key, which the "1".equals check in setViewPager tolerates.
     */
    private String fromType = "";
    /**
     * Intent extra key callers must set. Its value becomes mUserCode, which every request on this
     * page uses and which isMy compares with UserManager.user_id.
     */
    public static final String USER_CODE = "user_code";
    private String mUserCode;
    private TextView tvGz;
    private TextView tvLt, tvBjzhuye;
    private Bundle bundle;
    private XCollapsingToolbarLayout ctlTestBar;
    private RelativeLayout ivFh;
    private ImageView ivFhs;
    private TextView tvJcgx;
    private TextView tvName;
    /**
     * Profiled user taken from userHomeBean.getUser() on a successful load. It is null until then,
     * which is why onViewClicked and playMusic return early when it is null.
     */
    private UserBean userBean;
    private Toolbar tTestTitle;
    private TextView tvSignGuild;
    private NiceImageView ivCp;
    private NiceImageView imgUs;
    private ImageView ivPlay, iv_in_room;
    private ImageView ivXunCha;
    private ImageView iv_v, iv_medal_wealth, iv_medal_charm;
    private InRoomCell cellInRoom;
    private RecyclerView rv_head;
    private Banner banner;
    private TitleBar title_jia;
    /**
     * Full profile response, replaced on every initData success. The follow and block callbacks
     * change it in place, so later share dialogs see the updated flags.
     */
    private UserHomeBean userHomeBean;
    /**
     * Copied from the response before refUI runs; setViewPager reads it to decide whether the
     * skill tab exists.
     */
    private String accompany;
    private SquareImageView ivSex;
    private MagicIndicator magTitle;
    private ViewPager viewPager;

    /**
     * Parallel to fras: entry i is the tab title for page i. Both lists are built together in
     * setViewPager, so an add to one needs a matching add to the other.
     */
    private List<String> titelist;
    private ArrayList<Fragment> fras;
    /**
     * Last selected tab index, set by a title click or by the fromType rule in setViewPager.
     */
    private int currentIndex = 0;
    private SVGAImageView svgaHomePageFloat;
    private TextView ivEax;
    /**
     * Partner returned by getCpInfo. It is null until that request succeeds and is set back to
     * null after a cancel, which sends iv_cp clicks to the request-dialog path.
     */
    private UserBean cpUS;
    private AppBarLayout ablTestBar;
    /**
     * Mirrors the CP avatar's visibility: refUI sets it to false when cp_status is 1 and to true
     * otherwise.
     */
    private boolean isShowCp = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_home;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title;
    }


    @Override
    protected void initView() {
        // Read before anything else because findView's callers and every API call on this page use
        // it.
        mUserCode = getIntent().getStringExtra(USER_CODE);
        // The bundle extra is optional. Without it, fromType keeps its empty default.
        bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            fromType = this.bundle.getString("fromType");
        }
        findView();
        // Lets ImmersionBar offset the collapsing toolbar for the status bar, since this page
        // draws under it.
        ImmersionBar.setTitleBar(this, tTestTitle);
        ctlTestBar.setOnScrimsListener(this);
        // Needs findView first, and iv_play's drawable in the layout must be an AnimationDrawable
        // or this cast throws. playMusic starts and stops this animation.
        ani_music = (AnimationDrawable) ivPlay.getDrawable();
    }

    /**
     * Binds every view field by id. This has to run before any other method touches those fields.
     */
    private void findView() {
        ivFh = findViewById(R.id.rl_fh);
        title_jia = findViewById(R.id.title_jia);
        ivFhs = findViewById(R.id.iv_fhs);
        tvJcgx = findViewById(R.id.tv_jcgx);
        banner = findViewById(R.id.banner);
        rv_head = findViewById(R.id.rv_head);
        tvName = findViewById(R.id.tv_name);
        ivSex = findViewById(R.id.iv_sex_s);
        ivXunCha = findViewById(R.id.ivXunCha);
        iv_v = findViewById(R.id.iv_v);
        iv_medal_wealth = findViewById(R.id.iv_medal_wealth);
        iv_medal_charm = findViewById(R.id.iv_medal_charm);
        tvSignGuild = findViewById(R.id.tvSignGuild);
        imgUs = findViewById(R.id.img_us);
        ivCp = findViewById(R.id.iv_cp);
        ivPlay = findViewById(R.id.iv_play);
        tvGz = findViewById(R.id.tv_gz);
        tvLt = findViewById(R.id.tv_lt);
        tvBjzhuye = findViewById(R.id.tv_bjzhuye);
        tTestTitle = findViewById(R.id.t_test_title);
        ctlTestBar = findViewById(R.id.ctl_test_bar);
        cellInRoom = findViewById(R.id.cellInRoom);
        ablTestBar = findViewById(R.id.abl_test_bar);
        iv_in_room = findViewById(R.id.iv_in_room);
        ivEax = findViewById(R.id.iv_eax);
        magTitle = findViewById(R.id.mag_title);
        viewPager = findViewById(R.id.viewPager);
        svgaHomePageFloat = findViewById(R.id.svgaHomePageFloat);
    }

    /**
     * Builds the tab strip and pages from the loaded beans. refUI calls it on every successful
     * load, so each reload creates a new adapter and new title and page lists.
     */
    private void setViewPager() {
        BaseFragmentPagerAdapter fragmentPagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(fragmentPagerAdapter);
        titelist = new ArrayList<>();
        fras = new ArrayList<>();
        titelist.add(getString(R.string.me_personal_homepage_ziliao));
        // Page 0 receives the beans as they are at this moment. Later changes reach it only
        // through the shared objects.
        fras.add(new NewUserHomeInfoFragment(mUserCode, userHomeBean, userBean));
        titelist.add(getString(R.string.me_personal_homepage_dongtai));
        // Page 1 is the feed for this user code.
        fras.add(new HomeDongTaiItemFragment(mUserCode));
        if ("2".equals(accompany)) {//用户是陪玩
            titelist.add(getString(R.string.jineng));
            // When this page is added it is index 2, the index the fromType rule below jumps to.
            fras.add(new SkillFragment(mUserCode, userHomeBean, userBean));
        }
        // The profile overview tab (follows, guards, rides, rooms), last so the pages above keep their places.
        titelist.add(getString(R.string.trends_title_guanzhu));
        // This fragment's callbacks are empty, so nothing on this screen reacts to its load
        // result.
        fras.add(UserHomeInfoFragment.newInstance(mUserCode, new ResponseListener() {
            @Override
            public void success(Object data) {
            }

            @Override
            public void error(String msg) {
            }
        }));
        // getIndicator returns null, so no sliding indicator is drawn. Each title marks its own
        // selection by showing its tvIndicator view.
        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // The null guard covers a navigator that asks for its count before titelist is
                // built.
                if (titelist == null) {
                    return 0;
                } else {
                    return titelist.size();
                }
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each title inflates its own layout. The listener below captures that layout's
                // two views, so each title restyles only itself.
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                View inflate = LayoutInflater.from(context).inflate(R.layout.item_title_user_info, null);
                TextView tvIndicatorName = inflate.findViewById(R.id.tvIndicatorName);
                TextView tvIndicator = inflate.findViewById(R.id.tvIndicator);
                tvIndicatorName.setText(titelist.get(index));
                commonPagerTitleView.setContentView(inflate);

                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

                    @Override
                    public void onSelected(int index, int totalCount) {
                        // Selected style: bold, 20sp, no bottom padding, marker visible. The
                        // deselected style below uses normal weight, 16sp, 5px bottom padding and
                        // a hidden marker.
                        tvIndicatorName.setTextColor(Color.BLACK);
                        tvIndicatorName.setTypeface(null, Typeface.BOLD);
                        tvIndicatorName.setTextSize(20);
                        tvIndicatorName.setPadding(0, 0, 0, 0);
                        tvIndicator.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        tvIndicatorName.setTypeface(null, Typeface.NORMAL);
                        tvIndicatorName.setTextColor(Color.BLACK);
                        tvIndicatorName.setTextSize(16);
                        tvIndicatorName.setPadding(0, 0, 0, 5);
                        tvIndicator.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                    }
                });
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // currentIndex is stored first, then the pager moves. The ViewPagerHelper
                        // binding restyles the titles from the pager's page change.
                        currentIndex = index;
                        viewPager.setCurrentItem(currentIndex);
                    }
                });

                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return null;
            }
        });
        magTitle.setNavigator(navigator);
        // Binding makes pager swipes drive title selection. Without it, titles would only follow
        // clicks.
        ViewPagerHelper.bind(magTitle, viewPager);
        // Hands the pages to the adapter only after the navigator is bound, so both see the same
        // number of entries.
        fragmentPagerAdapter.updateRes(fras);
        // Example: fromType "1" with accompany "2" gives the titles [ziliao, dongtai, jineng,
        // guanzhu], so page 2 is the skill page. Any other combination stays on page 0.
        if ("1".equals(fromType)) {
            if ("2".equals(accompany)) {
                currentIndex = 2;
                viewPager.setCurrentItem(2);
        }
        }
        // Handles the title_jia bar. Left finishes the page. Right opens the edit screen on the
        // user's own profile and the share dialog otherwise, but only once both beans have loaded.
        title_jia.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {
                if (userHomeBean != null && userBean != null) {
                if (isMy()) {
                    LauncherActivity.goToUserInfoBJActivity(UserHomeActivity.this);
                } else {
                        // The boolean before the listener is true only when the loaded partner is
                        // the signed-in user. The listener writes follow, block and CP changes
                        // back into userHomeBean and the header views.
                        ShareDialog dialog = new ShareDialog(mUserCode, userHomeBean.getUser().gethead(), getString(R.string.jiaopengyoujiulaikekehaopydouzw), userBean.getNick_name(), userHomeBean, true, userHomeBean.isIs_block(), cpUS != null && cpUS.getUser_id().equals(UserManager.user_id), new ShareDialog.ShareListener() {
                        @Override
                        public void isFollow(boolean follow) {
                            // The new follow flag is saved before the view check, so the model
                            // stays correct even if tvGz is gone.
                            userHomeBean.setIs_follow(follow);
                            if (tvGz == null) {
                                return;
                            }
                            if (follow) {
                                tvGz.setVisibility(View.GONE);

                            } else {
                                tvGz.setVisibility(View.VISIBLE);
                            }
                        }

                            @Override
                            public void isBlock(boolean isBlock) {
                                userHomeBean.setIs_block(isBlock);
                            }

                            @Override
                            public void closeCp() {
                                // Clearing cpUS sends later iv_cp clicks to the request dialog,
                                // and the avatar falls back to the default CP picture.
                                cpUS = null;
                                ivEax.setVisibility(View.GONE);
                                ivCp.setImageResource(R.drawable.pic_geren_cp_def);
                            }

                            @Override
                            public void isFan(String isFan) {

                            }
                        });

                        dialog.show(getSupportFragmentManager());
                    }
                }
            }
        });
    }

    /**
     * Fills the header from userHomeBean and userBean. Both must be non-null, which initData
     * guarantees before calling it. The method ends by building the tabs.
     */
    private void refUI() {
        // The enter event is reported only when an analytics instance exists, with the user id
        // prefixed in both the label and the bundle.
        if (getFirebaseAnalytics() != null) {
            Bundle bundle = new Bundle();
            bundle.putString("homepage_userid", "bibo_event_" + userBean.getUser_id());
            BuryingPointManager.getInstance().firebaseReport(this, getFirebaseAnalytics(), "enter_user_homepage",
                    "bibo_event_" + userBean.getUser_id(), bundle);
        }
        // cp_status 1 hides the CP avatar. Any other value shows it.
        if (userBean.getCp_status() == 1) {
            ivCp.setVisibility(View.GONE);
            isShowCp = false;
        } else {
            ivCp.setVisibility(View.VISIBLE);
            isShowCp = true;
        }
        // Only attires with goods type 5 and an .svga resource are decoded. Every match starts its
        // own decode, so with two matches both load and whichever finishes last is the animation
        // left showing.
        if (Utlis.hasList(userHomeBean.getAttires())) {
            for (DiyMallBean.DiyItemBean attire : userHomeBean.getAttires()) {
                if (attire.getGoods_type() == 5 && attire.getAnimate_resource().contains(".svga")) {
                    try {
                        SVGAParser.Companion.shareParser().decodeFromURL(new URL(attire.getAnimate_resource()), new SVGAParser.ParseCompletion() {
                            @Override
                            public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                                // The decode finishes asynchronously, so the view is checked
                                // before use.
                                if (svgaHomePageFloat == null) {
                                    return;
                                }
                                SVGADrawable svgaDrawable = new SVGADrawable(svgaVideoEntity);
                                svgaHomePageFloat.setImageDrawable(svgaDrawable);
                                svgaHomePageFloat.startAnimation();
                            }

                            @Override
                            public void onError() {

                            }
                        });
                    } catch (MalformedURLException e) {
                        // A resource that is not a valid URL is logged and skipped. The other
                        // attires are still processed.
                        e.printStackTrace();
                    }
                }
            }
        }
        // Each handled forbid value shows the ivFh overlay. For "2" the overlay image is swapped
        // first. Any other value leaves the overlay as the layout set it.
        if (userHomeBean.getForbid().equals("1")) {
            ivFh.setVisibility(View.VISIBLE);
            ivFh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        } else if (userHomeBean.getForbid().equals("2")) {
            ivFhs.setImageResource(R.drawable.fenghao_yj);
            ivFh.setVisibility(View.VISIBLE);
            ivFh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
        GlideUtil.getInstance().loadCircleImageForHeadPortrait(this, imgUs, userBean.gethead(), userBean.getGender());
        tvName.setText(userBean.getNick_name());
        // Values above 1 get the gender_girl_trends icon, and 0 or 1 get the boy icon.
        if (userBean.getGender() > 1) {
            ivSex.setImageResource(R.drawable.gender_girl_trends);
        } else {
            ivSex.setImageResource(R.drawable.gender_boy_trends);
        }
        // LevelUtil maps the balance to a level entry. A null result means no level, so a
        // placeholder icon is loaded instead of the entry's image. The charm medal below follows
        // the same rule.
        WealthRankListBean.ListBean wealth = LevelUtil.getWealth(userHomeBean.getUser().getWealth_balance());
        if (wealth == null) {
            GlideUtil.getInstance().loadImage(Utils.getContext(), iv_medal_wealth, R.drawable.no_wealth_level_icon);
        } else {
            GlideUtil.getInstance().loadImage(Utils.getContext(), iv_medal_wealth, wealth.getImage());
        }
        WealthRankListBean.ListBean charm = LevelUtil.getCharm(userHomeBean.getUser().getCharm_balance());
        if (charm == null) {
            GlideUtil.getInstance().loadImage(Utils.getContext(), iv_medal_charm, R.drawable.no_charm_level_icon);
        } else {
            GlideUtil.getInstance().loadImage(Utils.getContext(), iv_medal_charm, charm.getImage());
        }
        if (!Utlis.isEmp(userBean.getVoice())) {
            ivPlay.setVisibility(View.GONE);
        } else {
            ivPlay.setVisibility(View.GONE);
        }

        // The guild label is shown only when the name is non-empty. An empty or null name hides
        // it.
        if (TextUtils.isEmpty(userHomeBean.getUnion_name())) {
            tvSignGuild.setVisibility(View.GONE);
        } else {
            tvSignGuild.setText(userHomeBean.getUnion_name());
            tvSignGuild.setVisibility(View.VISIBLE);
        }
        if (userBean.getWaiter() == 1) {
            ivXunCha.setVisibility(View.VISIBLE);
        } else {
            ivXunCha.setVisibility(View.GONE);
        }
        if (userBean.getV() == 1) {
            iv_v.setVisibility(View.VISIBLE);
        } else {
            iv_v.setVisibility(View.GONE);
        }
        // The follow button is hidden if the signed-in user already follows this user, or if the
        // profile is the signed-in user's own.
        if (userHomeBean.isIs_follow()) {
            tvGz.setVisibility(View.GONE);
        } else {
            tvGz.setVisibility(View.VISIBLE);
            if (userHomeBean.getUser().getUser_id().equals(UserManager.user_id)) {
                tvGz.setVisibility(View.GONE);
            }
        }
        // Banner paths are cast to String, so every entry passed to setImages must be a URL
        // string. Images are center-cropped.
        banner.setImageLoader(new ImageLoader() {
            @Override
            public ImageView createImageView(Context context) {
                return new ImageView(context);
            }

            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                GlideUtil.getInstance().loadImage(context, imageView, (String) path);
            }
        });
        // Auto-advances every 3000 ms.
        banner.setDelayTime(3000);
        banner.isAutoPlay(true);
        // Copies the image list for the banner. getImages must not be null here or the loop
        // throws.
        List<String> user_images = new ArrayList<>();
        for (int i = 0; i < userBean.getImages().size(); i++) {
            user_images.add(userBean.getImages().get(i));
        }
        banner.setImages(user_images);
        banner.setIndicatorGravity(6).setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                List<String> imgs = userBean.getImages();
                ArrayList<LocalMedia> selectList = new ArrayList<>();
                for (int i = 0; i < imgs.size(); i++) {
                    LocalMedia selectItem = new LocalMedia();
                    selectItem.setPath(imgs.get(i));
                    selectList.add(selectItem);
                }
            }
        }).start();
        // The thumbnail strip is set up only when there is at least one image. With none, rv_head
        // keeps no adapter.
        if (user_images.size() > 0) {
            SwiRcyAdapter adapter4 = new SwiRcyAdapter();
            LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getContext());

            linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
            rv_head.setLayoutManager(linearLayoutManager2);
            rv_head.setAdapter(adapter4);
            List<IMultiItem> data = new ArrayList<>();
            for (String image : userBean.getImages()) {
                data.add(new UserHeadItem(image));
            }
            adapter4.setData(data);
        }
        // Objects.equals tolerates a null id on either side. On a match the page switches to
        // own-profile mode and copies the profile's V flag into the cached signed-in user.
        UserBean ub = UserManager.getInstance().getUserBean();
        if (Objects.equals(ub.getUser_id(), userBean.getUser_id())) {

            tvGz.setVisibility(View.GONE);
            tvLt.setVisibility(View.GONE);
            tvBjzhuye.setVisibility(View.VISIBLE);
            ub.setV(userBean.getV());
        } else {
            tvLt.setVisibility(View.VISIBLE);
            // On another user's page, the default title bar's right button opens the share dialog,
            // and its white "more" icon matches the expanded header. onScrimsStateChange swaps
            // that icon later.
            getTitleBar().setOnTitleBarListener(new OnTitleBarListener() {
                @Override
                public void onLeftClick(View v) {
                    finish();
                }

                @Override
                public void onTitleClick(View v) {

                }

                @Override
                public void onRightClick(View v) {
                    ShareDialog dialog = new ShareDialog(mUserCode, userHomeBean.getUser().gethead(), getString(R.string.jiaopengyoujiulaikekehaopydouzw), userBean.getNick_name(), userHomeBean, true, userHomeBean.isIs_block(), cpUS != null && cpUS.getUser_id().equals(UserManager.user_id), new ShareDialog.ShareListener() {
                        @Override
                        public void isFollow(boolean follow) {
                            userHomeBean.setIs_follow(follow);
                            if (tvGz == null) {
                                return;
                            }
                            if (follow) {
                                tvGz.setVisibility(View.GONE);

                            } else {
                                tvGz.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void isBlock(boolean isBlock) {
                            userHomeBean.setIs_block(isBlock);
                        }

                        @Override
                        public void closeCp() {
                            cpUS = null;
                            ivEax.setVisibility(View.GONE);
                            ivCp.setImageResource(R.drawable.pic_geren_cp_def);
                        }

                        @Override
                        public void isFan(String isFan) {

                        }

                    });

                    dialog.show(getSupportFragmentManager());

                }
            });
            getTitleBar().setRightIcon(R.drawable.us_ho_gengduo_bai);
        }
        // Built last so every fragment is constructed with the freshly loaded beans.
        setViewPager();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Constant.FOLLOWSTATUS is a global flag. A value of 1 marks this profile as followed and
        // is reset to 0, so it is consumed by whichever profile page resumes first.
        if (Constant.FOLLOWSTATUS == 1) {
            if (userHomeBean != null) {
                userHomeBean.setIs_follow(true);
                tvGz.setVisibility(View.GONE);
            }
            Constant.FOLLOWSTATUS = 0;
        }
    }

    @Override
    protected void initData() {
        // On success, accompany and userBean are set before refUI, which reads them. getCpInfo
        // starts before refUI, but its result arrives on its own. A null response leaves the page
        // unchanged, and errors only show a toast.
        PublicApi.getUserInfoDetail(mUserCode, new ResponseListener() {
            @Override
            public void success(Object data) {
                userHomeBean = (UserHomeBean) data;
                if (userHomeBean != null) {
                    accompany = userHomeBean.getAccompany();
                    userBean = userHomeBean.getUser();
                    getCpInfo();
                    refUI();
                    getRoomInfo();
                }
            }

            @Override
            public void error(String msg) {
                toast(msg);
            }
        });
    }

    /**
     * The room card is hidden, and the small in-room icon made invisible, when there is no current
     * room or enable_follow_room is "0". The UI work is posted to the UI thread.
     */
    private void getRoomInfo() {
        PublicApi.getRoomUserCurrent(mUserCode, new ResponseListener() {
            @Override
            public void success(Object data) {
                RoomBean bean = (RoomBean) data;
                ThreadUtils.runOnUiThread(() -> {
                    if (bean == null || "0".equals(userBean.getEnable_follow_room())) {
                        cellInRoom.setVisibility(View.GONE);
                        iv_in_room.setVisibility(View.INVISIBLE);
                    } else {
                        cellInRoom.setVisibility(View.VISIBLE);
                        String typeName = "";
                        // A missing room type gives an empty type name instead of skipping the
                        // card.
                        if (bean.getRoom_type() != null) {
                            typeName = bean.getRoom_type().getType_name();
                        }
                        cellInRoom.setData(bean.getImage(), typeName, bean.getName());
                        cellInRoom.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                jumpRoom();
                            }
                        });
                        iv_in_room.setVisibility(View.VISIBLE);
                    }
                });
            }

            @Override
            public void error(String msg) {
            }
        });
    }


    private void jumpRoom() {
        // The current room is fetched again rather than reusing getRoomInfo's result, so the jump
        // uses the room at click time. A null room and a failed request show the same toast.
        PublicApi.getRoomUserCurrent(mUserCode, new ResponseListener() {

            @Override
            public void success(Object data) {
                RoomBean bean = (RoomBean) data;
                if (bean == null) {
                    ToastUtils.show(getString(R.string.yonghumuqbzfjn));
                    return;
                }
                Bundle bundle = new Bundle();
                // Opens the voice chat with join_type "1" and this profile's user code as
                // target_id.
                bundle.putString("join_type", "1");
                bundle.putString("target_id", mUserCode);
                LauncherActivity.goToVoiceChatActivity(UserHomeActivity.this,
                        bean.getRoom_id(), "",
                        bundle);
            }

            @Override
            public void error(String msg) {
                ToastUtils.show(getString(R.string.yonghumuqbzfjn));
            }
        });

    }

    /**
     * Toggled by playMusic and reset in the player's over callback.
     */
    private boolean is_playing = false;
    /**
     * Seconds of the current playback. It is reset when playback reports that it started.
     */
    private int time_music = 0;
    // Counts the seconds of voice playback while it runs
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 1 re-posts itself every 1000 ms until removed. The null check stops the loop
            // after onDestroy clears mHandler.
            if (msg.what == 1) {
                time_music += 1;
                if (mHandler != null) {
                    mHandler.sendEmptyMessageDelayed(1, 1000);
                }
            }
        }
    };

    /**
     * Toggles voice playback. The first call starts the animation and the player, and a call while
     * playing stops everything. Example: tap, tap gives start then stop, and the counter ticks
     * only between them.
     */
    public void playMusic() {
        if (userBean == null) {
            return;
        }
        if (!is_playing) {
            is_playing = true;
            ani_music.start();
            MusicPlayerUtil.getInstance().playMusic(userBean.getVoice(), "2", new MusicPlayerUtil.BaisMusicListener() {
                @Override
                public void playMusic(boolean isPlaying) {
                    // Ticking starts only when the player reports it is playing, not when the
                    // request is made.
                    time_music = 0;
                    if (mHandler != null) {
                        mHandler.sendEmptyMessageDelayed(1, 1000);
                    }
                }

                @Override
                public void over() {
                    // Natural end of playback: the ticker stops, the flag resets so the next tap
                    // starts again, and the animation stops.
                    if (mHandler != null) {
                        mHandler.removeMessages(1);
                    }
                    is_playing = false;
                    ani_music.stop();
                }

                @Override
                public void getTime(long time) {
                }
            });
        } else {
            is_playing = false;
            ani_music.stop();
            if (mHandler != null) {
                mHandler.removeMessages(1);
            }
            MusicPlayerUtil.getInstance().stopMusic();
        }
    }

    /**
     * Taken from iv_play's drawable in initView. It is null before that runs.
     */
    private AnimationDrawable ani_music;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A failure while stopping playback is reported instead of being allowed to break
        // teardown.
        try {
            MusicPlayerUtil.getInstance().stopMusic();
        } catch (Exception e) {
            CrashReportUtil.crashReport(e);
        }
        if (mHandler != null) {
            // Removing all messages and then nulling the handler stops the tick loop, and the null
            // checks in the player callbacks stop later posts.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    @Override
    protected void mainEven(MessageBean message) {

    }

    @Override
    protected void backgroundEven(MessageBean message) {

    }


    @OnClick({R.id.img_us, R.id.tv_gz, R.id.tv_lt, R.id.tv_bjzhuye, R.id.iv_play, R.id.iv_v, R.id.iv_eax, R.id.iv_cp, R.id.right_back_imahe, R.id.left_back_image})
    public void onViewClicked(View view) {
        if (userBean == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.left_back_image:
                finish();
                break;
            case R.id.right_back_imahe:
                // Unlike the title-bar share, this one passes a message formatted with the
                // signed-in user's nickname instead of the profiled user's nickname.
                ShareDialog dialog = new ShareDialog(mUserCode, userHomeBean.getUser().gethead(), getString(R.string.jiaopengyoujiulaikekehaopydouzw), String.format(getString(R.string.ssfenxiangleyigekkhaoyougeini), UserManager.getInstance().getUserBean().getNick_name()), userHomeBean, true, userHomeBean.isIs_block(), cpUS != null && cpUS.getUser_id().equals(UserManager.user_id), new ShareDialog.ShareListener() {
                    @Override
                    public void isFollow(boolean follow) {
                        userHomeBean.setIs_follow(follow);
                        if (tvGz == null) {
                            return;
                        }
                        if (follow) {
                                tvGz.setVisibility(View.GONE);
                        } else {

                            tvGz.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void isBlock(boolean isBlock) {
                        userHomeBean.setIs_block(isBlock);
                    }

                    @Override
                    public void closeCp() {
                        cpUS = null;
                        ivEax.setVisibility(View.GONE);
                        ivCp.setImageResource(R.drawable.pic_geren_cp_def);
                    }

                    @Override
                    public void isFan(String isFan) {

                    }

                });

                dialog.show(getSupportFragmentManager());
                break;
            case R.id.img_us:
                // With a CP relation, the avatar opens the CP level page with the intimacy value.
                // Otherwise it opens the close-friend detail when follow_status is true, and tries
                // to join the user's current room when it is false.
                if (userHomeBean.isIs_cp()) {
                    LauncherActivity.goToCpLevel(getContext(), userHomeBean.getCp_intimate());
                } else {
                    if (userHomeBean.isFollow_status()) {
                        LauncherActivity.goToCloseDetailActivity(getActivity(), userBean.getUser_id());
                    } else {
                        jumpRoom();
                    }
                }

                break;
            case R.id.tv_gz:
                // Follows with the "0" argument. On success the model is marked followed before
                // the view check, so the state holds even if the view is gone.
                PublicApi.followUser(mUserCode, "0", new ResponseListener() {

                    @Override
                    public void success(Object data) {
                        ToastUtils.show(getString(R.string.gzcg));
                        userHomeBean.setIs_follow(true);
                        if (tvGz == null) {
                            return;
                        }
                        tvGz.setVisibility(View.GONE);
                    }

                    @Override
                    public void error(String msg) {
                        ToastUtils.show(getString(R.string.gzsb));
                    }
                });
                break;
            case R.id.tv_lt:
                // Opens a private chat keyed by the profiled user's id, shown with that user's
                // nickname.
                RoogYunIMManager.getInstance().startConversation(getContext(),
                        Conversation.ConversationType.PRIVATE, userBean.getUser_id(),
                        userBean.getNick_name(),
                        getSupportFragmentManager());
                break;
            case R.id.tv_bjzhuye:
                LauncherActivity.goToUserInfoBJActivity(UserHomeActivity.this);
                break;
            case R.id.iv_play:
                playMusic();
                break;
            case R.id.iv_cp:
                // No partner loaded: on the user's own page this opens the friend list. On someone
                // else's page it asks for confirmation before sending a CP request.
                if (cpUS == null) {
                    if (mUserCode.equals(UserManager.user_id)) {
                        LauncherActivity.goToMyFriendActivity(getContext());
                        return;
                    }
                    BaisTitleDialog baisTitleDialog = new BaisTitleDialog();
                    baisTitleDialog.setTvContent(getString(R.string.querenyoafasongcpqqiu));
                    // The "yes" slot carries the cancel label and only dismisses. The "no" slot
                    // below carries the confirm label, sends the request and then dismisses.
                    baisTitleDialog.setYesOnclickListener(getString(R.string.logon_actionbar_qx), true, new BaisTitleDialog.onYesOnclickListener() {
                        @Override
                        public void onYesClick() {
                            baisTitleDialog.dismiss();
                        }
                    });
                    baisTitleDialog.setNoOnclickListener(getString(R.string.logon_button_qd), true, new BaisTitleDialog.onNoOnclickListener() {
                        @Override
                        public void onNoClick() {
                            PublicApi.getcpReq(userBean.getUser_id(), new ResponseListener() {
                                @Override
                                public void success(Object data) {
                                    toast(getString(R.string.cpqingqiuyifasong));
                                }

                                @Override
                                public void error(String msg) {
                                    toast(msg);
                                }
                            });
                            baisTitleDialog.dismiss();
                        }
                    });
                    baisTitleDialog.show(getSupportFragmentManager());

                    return;
                }
                // With a partner loaded, the click opens the partner's own profile as a new page.
                LauncherActivity.goToUserHomeActivity(getContext(), cpUS.getUser_id());
                break;
            case R.id.iv_v:
                if (userBean == null){
                    return;
                }
                // Shows the certification dialog with the user's head image, V description and
                // gender.
                new JinweiRenzhengDialog(userBean.gethead(), userBean.getV_desc(), userBean.getGender()).show(getSupportFragmentManager());
                break;
            case R.id.iv_eax:
                // Opens the CP share page for the profiled user.
                LauncherActivity.goToShareCpActivity(getContext(),userBean.getUser_id());
                break;
        }
    }


    @Override
    public void onScrimsStateChange(boolean shown) {
        // Scrim shown means the header has collapsed: dark back icon, dark status-bar text and the
        // nickname as title. On the user's own page the right slot is made transparent. The title
        // is skipped if the profile has not loaded.
        if (shown) {
            getTitleBar().setLeftIcon(R.drawable.back_hei);
            getStatusBarConfig().statusBarDarkFont(true).init();
            if (isMy()) {
                getTitleBar().setRightColor(Color.TRANSPARENT);
            } else {
                getTitleBar().setRightIcon(R.drawable.us_ho_gengduo_hei);
            }
            if (userBean == null) {
                return;
            }
            setTitle(userBean.getNick_name());
        } else {
            // Header expanded again: white icons, light status-bar text and an empty title.
            getTitleBar().setLeftIcon(R.drawable.back_while);
            getStatusBarConfig().statusBarDarkFont(false).init();
            if (isMy()) {
                getTitleBar().setRightColor(Color.TRANSPARENT);
            } else {
                getTitleBar().setRightIcon(R.drawable.us_ho_gengduo_bai);
            }
            setTitle("");
        }

    }

    public boolean isMy() {
        // Own page when the requested user code equals the signed-in user's id.
        if (mUserCode.equals(UserManager.user_id)) {
            return true;
        }
        return false;
    }

    private void getCpInfo() {
        // On success, loads the partner's avatar into iv_cp. The share-CP and cancel buttons
        // appear only when either the partner or the profile owner is the signed-in user. userBean
        // is set before this request starts in initData.
        PublicApi.getCPInfo(mUserCode, new ResponseListener() {

            @Override
            public void success(Object data) {
                cpUS = (UserBean) data;
                GlideUtil.getInstance().loadCircleImageForHeadPortrait(getApplicationContext(), ivCp, cpUS.gethead(), cpUS.getGender());
                if (cpUS.getUser_id().equals(UserManager.user_id) || userBean.getUser_id().equals(UserManager.user_id)) {
                    ivEax.setVisibility(View.VISIBLE);
                    tvJcgx.setVisibility(View.VISIBLE);
                    tvJcgx.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A successful cancel hides the cancel and share buttons, clears cpUS
                            // and restores the default CP image. A failed cancel changes nothing.
                            PublicApi.getcpCancel(new ResponseListener() {

                                @Override
                                public void success(Object data) {
                                    tvJcgx.setVisibility(View.GONE);
                                    cpUS = null;
                                    ivEax.setVisibility(View.GONE);
                                    ivCp.setImageResource(R.drawable.pic_geren_cp_def);
                                    toast(getString(R.string.cpjccg));
                                }

                                @Override
                                public void error(String msg) {

                                }
                            });
                        }
                    });
                }

            }

            @Override
            public void error(String msg) {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with request code 0 and result code 1 reloads the whole page, so refUI and
        // setViewPager run again with fresh data.
        if (requestCode == 0 && resultCode == 1) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    initData();
                }
            });
        }

    }

    /**
     * One thumbnail in the horizontal image strip built in refUI. Each item holds one image URL
     * and binds it into item_user_info_head.
     */
    private class UserHeadItem implements IMultiItem {
        private String imageUrl;

        public UserHeadItem(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            // The image is loaded with rounded corners of radius qb_px_12, converted to pixels.
            ImageView imageView = (ImageView) holder.find(R.id.iv_head_image);
            GlideUtil.getInstance().loadCornerImage(imageView.getContext(), imageView, imageUrl, getResources().getDimensionPixelSize(R.dimen.qb_px_12));
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_user_info_head;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }
    }
}

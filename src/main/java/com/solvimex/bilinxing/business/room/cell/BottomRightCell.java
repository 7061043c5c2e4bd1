/*
 * Lays out the room's bottom-right widgets: a countdown area and three carousels, each with its
 * own row of page dots. onFinishInflate looks up every child view, so the setters work only after
 * inflation. Each banner setter rebuilds its dots, hands its list to a carousel library, and wires
 * taps to an optional listener that receives the page position; page changes repaint the dots. The
 * lucky list is kept so refreshBannerLuckyNum can update a count and rebind it, and the start and
 * stop methods pause and resume auto-scrolling.
 */
package com.solvimex.bilinxing.business.room.cell;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bigkoo.convenientbanner.listener.OnPageChangeListener;
import com.bumptech.glide.Glide;
import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.bean.BannerBean;
import com.solvimex.bilinxing.business.room.bean.BannerOtherBean;
import com.solvimex.bilinxing.util.DensityUtil;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class BottomRightCell extends LinearLayout {

    private OnClickRedPacketListener onClickRedPacketListener;
    private RelativeLayout rlDaojishi;
    private TextView tv_countdown;
    private ImageView iv_countdown;
    private OnClickCountDownistener onClickCountDownistener;
    private LinearLayout bannerContainerLl;
    /**
     * Image carousel fed by setBannerDataForGame; its dots go in bannerContainerLl.
     */
    private Banner bannerGame;
    private LinearLayout bannerLlGame;
    private OnClickBannerGameListener onClickBannerGameListener;
    /**
     * Tap listener for the lucky carousel; it receives the page position.
     */
    private OnClickBannerListener onClickBannerListener;
    /**
     * The last list given to setBannerData. refreshBannerLuckyNum edits its beans in place and
     * passes it back. It is set only from a non-empty list, and is null before that.
     */
    private List<BannerBean> bannerListLucky;
    private LinearLayout bannerZd_ll;
    /**
     * Carousel fed by setBannerDataOther; its dots go in bannerLLOther, and bannerZdLLOther is the
     * whole block.
     */
    private ConvenientBanner convenientBanner;
    private LinearLayout bannerLLOther;
    private LinearLayout banner_ll;
    /**
     * Carousel fed by setBannerData; its dots go in banner_ll.
     */
    private ConvenientBanner bannerLucky;
    private LinearLayout bannerZdLLOther;
    private OnClickBannerOtherListener onClickBannerOtherListener;


    public BottomRightCell(Context context) {
        super(context);
        if (isInEditMode()) {
            return;
        }
    }

    public BottomRightCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (isInEditMode()) {
            return;
        }
    }

    public BottomRightCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (isInEditMode()) {
            return;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // In the layout editor no views are looked up and no listener is set.
        if (isInEditMode()) {
            return;
        }

        bannerZdLLOther = findViewById(R.id.bannerZdLLOther);
        convenientBanner = findViewById(R.id.convenientBanner);
        bannerLLOther = findViewById(R.id.bannerLLOther);

        rlDaojishi = findViewById(R.id.rlDaojishi);
        iv_countdown = findViewById(R.id.iv_countdown);
        tv_countdown = findViewById(R.id.tv_countdown);

        bannerLlGame = findViewById(R.id.bannerLlGame);
        bannerGame = findViewById(R.id.bannerGame);
        bannerContainerLl = findViewById(R.id.bannerContainerLl);

        bannerZd_ll = findViewById(R.id.bannerZd_ll);
        bannerLucky = findViewById(R.id.bannerLucky);
        banner_ll = findViewById(R.id.banner_ll);
        // Runs after the lookups because it needs rlDaojishi.
        initListener();
    }

    private void initListener() {
        // The listener field is read at click time, so setOnCountDownClickListener may be called
        // before or after inflation. With none set, taps do nothing.
        rlDaojishi.setOnClickListener(v -> {
            if (onClickCountDownistener != null) {
                onClickCountDownistener.callback();
            }
        });
    }

    public void setOnClickRedPacketListener(OnClickRedPacketListener onClickRedPacketListener) {
        this.onClickRedPacketListener = onClickRedPacketListener;
    }

    public interface OnClickRedPacketListener {
        void callback();
    }

    /**
     * 设置倒计时
     *
     * @param content
     */
    public void setCountDownContent(String content) {
        // The text is shown as given; the caller passes the final string.
        tv_countdown.setText(content);
    }

    /**
     * Returns whatever text is shown now: the last setCountDownContent value, or the layout's text
     * if none was set.
     */
    public String getCountDownContent() {
        return tv_countdown.getText().toString();
    }

    /**
     * 设置倒计时是否显示
     *
     * @param enable
     */
    public void setCountDownVisible(boolean enable) {
        if (enable) {
            rlDaojishi.setVisibility(VISIBLE);
        } else {
            rlDaojishi.setVisibility(GONE);
        }
    }

    /**
     * Toggles only the icon inside the countdown area; the area itself is handled by
     * setCountDownVisible.
     */
    public void setCountDownIVVisibile(boolean enable) {
        if (enable) {
            iv_countdown.setVisibility(VISIBLE);
        } else {
            iv_countdown.setVisibility(GONE);
        }
    }

    public void setOnCountDownClickListener(OnClickCountDownistener onClickCountDownistener) {
        this.onClickCountDownistener = onClickCountDownistener;
    }

    public interface OnClickCountDownistener {
        void callback();
    }

    /**
     * Shows the other-type carousel for the given list. An empty list hides its block and returns
     * before any dots or pages are touched, so the previous pages stay in the hidden carousel.
     */
    public void setBannerDataOther(final List<BannerOtherBean> bannerList) {

        if (bannerList.size() == 0) {
            bannerZdLLOther.setVisibility(GONE);
            return;
        }

        bannerZdLLOther.setVisibility(VISIBLE);
        // The dots are kept in this array so the page listener below can recolor them by index.
        // Each call builds a new array, and the new listener captures it.
        final ImageView[] ivPointArray = new ImageView[bannerList.size()];
        //将点点加入到ViewGroup中
        //先移除掉所有的点,不然添加的时候 又多了一份
        bannerLLOther.removeAllViews();
        for (int i = 0; i < bannerList.size(); i++) {
            ImageView ivPoint = new ImageView(getContext());
            // Each dot is 5 by 3 dp with a 3 dp start margin; DensityUtil.dip2px gives the pixel
            // sizes for this screen.
            LayoutParams mParams = new LayoutParams(DensityUtil.dip2px(getContext(), 5), DensityUtil.dip2px(getContext(), 3));
            mParams.setMarginStart(DensityUtil.dip2px(getContext(), 3));
            //将参数设置到点点上
            ivPoint.setLayoutParams(mParams);
            ivPointArray[i] = ivPoint;
            // Dot 0 starts white to match the first page, and the rest start with the other
            // drawable until onPageSelected repaints them.
            if (i == 0) {
                //第一个页面需要设置为选中状态，这里采用两张不同的图片
                ivPoint.setBackground(getResources().getDrawable(R.drawable.shape_solid_ffffff_cors_2));
            } else {
                ivPoint.setBackground(getResources().getDrawable(R.drawable.shape_solid_26d8d8d8_cors_2));
            }
            bannerLLOther.addView(ivPointArray[i]);
        }

        // The library calls createHolder for each page view inflated from the item layout, and
        // BannerOtherHolderView binds the bean.
        convenientBanner.setPages(new CBViewHolderCreator() {

            @Override
            public Holder createHolder(View itemView) {
                return new BannerOtherHolderView(itemView);
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_holderview_bottomrightcell_bannerother;
            }
        }, bannerList)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        if (onClickBannerOtherListener != null) {
                            onClickBannerOtherListener.callback(position);
                        }
                    }
                })
                //设置指示器的方向
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        try {
                            // Example with three items: selecting page 1 gives dot 1 the white
                            // drawable and dots 0 and 2 the other one. Any exception is swallowed,
                            // leaving the dots as they were.
                            for (int i = 0; i < bannerList.size(); i++) {
                                if (i == position) {
                                    ivPointArray[i].setBackground(getResources().getDrawable(R.drawable.shape_solid_ffffff_cors_2));
                                } else {
                                    ivPointArray[i].setBackground(getResources().getDrawable(R.drawable.shape_solid_26d8d8d8_cors_2));
                                }
                            }
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    }
                });
        // A single page gets no dot row and no looping; two or more pages show the dots and loop.
        if (bannerList.size() <= 1) {
            //显示隐藏指示器标签
            bannerLLOther.setVisibility(GONE);

            convenientBanner.setCanLoop(false);
        } else {
            bannerLLOther.setVisibility(VISIBLE);
            convenientBanner.setCanLoop(true);
        }
    }

    public void setOnClickBannerOtherListener(OnClickBannerOtherListener onClickBannerOtherListener) {
        this.onClickBannerOtherListener = onClickBannerOtherListener;
    }

    public interface OnClickBannerOtherListener {
        void callback(int postion);
    }

    public void setBannerDataForGame(List<BannerBean> bannerList) {
        // When the init bean's audit switch is 1 the call does nothing, and the carousel stays as
        // it was; any other value fills it.
        if (ErBanApp.initBean.getAudit_switch() == 1) {

        } else {
            if (bannerList.size() == 0) {
                // An empty list makes the carousel INVISIBLE, not GONE, so it still takes its
                // space; its dot row is not touched.
                bannerGame.setVisibility(INVISIBLE);
                return;
            }else {
                // Made visible again here because an earlier empty list may have hidden it.
                bannerGame.setVisibility(VISIBLE);
            }
            //设置图片集合
            List<String> images = new ArrayList<>();
            for (BannerBean bannerBean : bannerList) {
                // Only each bean's image goes to the carousel, so click positions are indexes into
                // bannerList.
                images.add(bannerBean.getImg());
            }
            bannerGame.setImages(images);
            //设置轮播间隔
            bannerGame.setDelayTime(3000);
            //设置banner样式
            bannerGame.setBannerStyle(BannerConfig.NOT_INDICATOR);


            // The dots and their page listener are set up before start(), so they are in place
            // when auto-play begins.
            initBannerContainerLl(bannerList);

            //设置图片加载器
            bannerGame.setImageLoader(new ImageLoader() {
                @Override
                public void displayImage(Context context, Object path, ImageView imageView) {
                    // The context is cast to Activity so that images are skipped once it is
                    // finishing or destroyed, where a Glide load would throw.
                    Activity activity = (Activity) context;
                    if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                        return;
                    }
                    // FIT_XY stretches each image to fill the page.
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    Glide.with(context).load(path).into(imageView);
                }
            });
            // Taps report the page position to onClickBannerGameListener, if one is set.
            bannerGame.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    if (onClickBannerGameListener != null) {
                        onClickBannerGameListener.callback(position);
                    }
                }
            });
            //开始轮播
            bannerGame.start();
        }

    }

    /**
     * Builds the dots for the game carousel. One item or fewer hides the row and returns without
     * setting a page listener.
     */
    private void initBannerContainerLl(final List<BannerBean> bannerList) {
        if (bannerList.size() <= 1) {
            bannerContainerLl.setVisibility(GONE);
            return;
        }
        bannerContainerLl.setVisibility(VISIBLE);
        final ImageView[] ivPointArray = new ImageView[bannerList.size()];

        //将点点加入到ViewGroup中
        //先移除掉所有的点,不然添加的时候 又多了一份
        bannerContainerLl.removeAllViews();


        for (int i = 0; i < bannerList.size(); i++) {
            ImageView ivPoint = new ImageView(getContext());
            LayoutParams mParams = new LayoutParams(DensityUtil.dip2px(getContext(), 5), DensityUtil.dip2px(getContext(), 3));
            mParams.setMarginStart(DensityUtil.dip2px(getContext(), 3));
            //将参数设置到点点上
            ivPoint.setLayoutParams(mParams);
            ivPointArray[i] = ivPoint;
            if (i == 0) {
                //第一个页面需要设置为选中状态，这里采用两张不同的图片
                ivPoint.setBackground(getResources().getDrawable(R.drawable.shape_solid_ffffff_cors_2));
            } else {
                ivPoint.setBackground(getResources().getDrawable(R.drawable.shape_solid_26d8d8d8_cors_2));
            }
            bannerContainerLl.addView(ivPointArray[i]);
        }

        bannerGame.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            /**
             * 当页面被选中时调用
             *
             * @param position 当前页面的索引
             */
            @Override
            public void onPageSelected(int position) {
                try {
                    for (int i = 0; i < bannerList.size(); i++) {
                        if (i == position) {
                            ivPointArray[i].setBackground(getResources().getDrawable(R.drawable.shape_solid_ffffff_cors_2));
                        } else {
                            ivPointArray[i].setBackground(getResources().getDrawable(R.drawable.shape_solid_26d8d8d8_cors_2));
                        }
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    public void setOnClickBannerGameListener(OnClickBannerGameListener onClickBannerGameListener) {
        this.onClickBannerGameListener = onClickBannerGameListener;
    }

    public interface OnClickBannerGameListener {
        void callback(int postion);
    }

    public void setBannerData(List<BannerBean> bannerList) {
        // Same audit check as setBannerDataForGame. A switch of 1 skips everything, including
        // storing the list, so refreshBannerLuckyNum has no new list to work on.
        if (ErBanApp.initBean.getAudit_switch() == 1) {

        } else {
            if (bannerList.size() == 0) {
                bannerLucky.setVisibility(INVISIBLE);
                return;
            }else {
                // Made visible again because an earlier empty list may have hidden it.
                bannerLucky.setVisibility(VISIBLE);
            }
            this.bannerListLucky = bannerList;
            final ImageView[] ivPointArray = new ImageView[bannerList.size()];
            //将点点加入到ViewGroup中
            //先移除掉所有的点,不然添加的时候 又多了一份
            banner_ll.removeAllViews();
            // The dots have the same 5 by 3 dp size and the same two drawables as the other
            // carousels.
            for (int i = 0; i < bannerList.size(); i++) {
                ImageView ivPoint = new ImageView(getContext());
                LayoutParams mParams = new LayoutParams(DensityUtil.dip2px(getContext(), 5), DensityUtil.dip2px(getContext(), 3));
                mParams.setMarginStart(DensityUtil.dip2px(getContext(), 3));
                //将参数设置到点点上
                ivPoint.setLayoutParams(mParams);
                ivPointArray[i] = ivPoint;
                if (i == 0) {
                    //第一个页面需要设置为选中状态，这里采用两张不同的图片
                    ivPoint.setBackground(getResources().getDrawable(R.drawable.shape_solid_ffffff_cors_2));
                } else {
                    ivPoint.setBackground(getResources().getDrawable(R.drawable.shape_solid_26d8d8d8_cors_2));
                }
                banner_ll.addView(ivPointArray[i]);
            }

            // Each page is a BannerLuckyHolderView, which also shows or hides the bean's count
            // badge.
            bannerLucky.setPages(new CBViewHolderCreator() {

                @Override
                public Holder createHolder(View itemView) {
                    return new BannerLuckyHolderView(itemView);
                }

                @Override
                public int getLayoutId() {
                    return R.layout.item_holderview_bottomrightcell_bannerlucky;
                }
            }, bannerList)
                    .setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            if (onClickBannerListener != null) {
                                onClickBannerListener.callback(position);
                            }
                        }
                    })
                    //设置指示器的方向
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                    .setOnPageChangeListener(new OnPageChangeListener() {
                        @Override
                        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        }

                        @Override
                        public void onPageSelected(int position) {
                            try {
                                for (int i = 0; i < bannerList.size(); i++) {
                                    if (i == position) {
                                        ivPointArray[i].setBackground(getResources().getDrawable(R.drawable.shape_solid_ffffff_cors_2));
                                    } else {
                                        ivPointArray[i].setBackground(getResources().getDrawable(R.drawable.shape_solid_26d8d8d8_cors_2));
                                    }
                                }
                            } catch (Exception e) {

                            }
                        }

                        @Override
                        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        }
                    });
            if (bannerList.size() <= 1) {
                //显示隐藏指示器标签
                banner_ll.setVisibility(GONE);

                bannerLucky.setCanLoop(false);
            } else {
                banner_ll.setVisibility(VISIBLE);
                bannerLucky.setCanLoop(true);
            }
        }


    }

    /**
     * Sets notice_num to bannerNum on each stored bean whose id, turned into text with + "",
     * equals bannerId. It then passes the same list back to setBannerData, which rebuilds the
     * pages and dots. Example: bannerId "12" matches a bean whose id gives "12". With no stored
     * list nothing happens; if no bean matches, the list is still rebound.
     */
    public void refreshBannerLuckyNum(String bannerId, String bannerNum) {

        if (bannerListLucky != null && bannerListLucky.size() > 0) {
            for (int i = 0; i < bannerListLucky.size(); i++) {
                BannerBean bannerBean = bannerListLucky.get(i);
                // Null entries are skipped rather than failing the whole refresh.
                if (bannerBean == null) {
                    continue;
                }
                if (Objects.equals(bannerBean.getId() + "", bannerId)) {
                    bannerBean.setNotice_num(bannerNum);
                }
            }
            // setBannerData stores this same list reference again, so repeated refreshes keep
            // editing one set of beans.
            setBannerData(bannerListLucky);
        }
    }

    public void setOnClickBannerListener(OnClickBannerListener onClickBannerListener) {
        this.onClickBannerListener = onClickBannerListener;
    }

    public interface OnClickBannerListener {
        void callback(int postion);
    }

    /**
     * bannerGame继续轮播
     */
    public void setBannerStart() {
        // The null checks cover calls made before onFinishInflate has looked up the views.
        if (bannerGame != null) {
            bannerGame.startAutoPlay();
        }
    }

    /**
     * bannerGame停止轮播
     */
    public void setBannerStop() {
        // Pauses only the game carousel; setConvenientBannerStop handles the other two.
        if (bannerGame != null) {
            bannerGame.stopAutoPlay();
        }
    }

    /**
     * 开启转盘轮播
     */
    public void setConvenientBannerStart() {
        if (convenientBanner != null) {
            // Both ConvenientBanner carousels page every 3000 ms; the game carousel is controlled
            // separately by setBannerStart and setBannerStop.
            convenientBanner.startTurning(3000);
        }
        if (bannerLucky != null) {
            bannerLucky.startTurning(3000);
        }
    }

    /**
     * 停止转盘轮播
     */
    public void setConvenientBannerStop() {
        if (convenientBanner != null) {
            convenientBanner.stopTurning();
        }
        if (bannerLucky != null) {
            bannerLucky.stopTurning();
        }
    }

    public void setRedPacketVisible(boolean isFlag) {
    }

    public void setRedpackageStart(boolean isVisable) {
    }
}

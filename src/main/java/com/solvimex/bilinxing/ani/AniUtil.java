/*
 * Static helpers that drive view animations: avatar flights with choice buttons, slide-in banners,
 * a screen-wide scrolling strip, a pop-in item with a pulsing number, floating numbers, and gift
 * images that fly from a sender to receivers. Each method takes views the caller owns and chains
 * ObjectAnimator or ValueAnimator steps by start delays and end listeners, using fixed pixel
 * offsets and millisecond timings. Many of them report progress through OnAniUtilLister callbacks.
 * Several add temporary ImageView, TextView or custom view copies to a caller's container and
 * remove them once their last step ends. AniUtil keeps no fields; screen size comes from
 * ErBanApp.winWidth and winHeight, and gift images come from ErBanApp's gift list loaded through
 * GlideUtil.
 */
package com.solvimex.bilinxing.ani;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.solvimex.bilinxing.Constant;
import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.bean.GiftListBean;
import com.solvimex.bilinxing.bean.giftani.GiftGivingImgPackageBean;
import com.solvimex.bilinxing.bean.giftani.GiftGivingPackageBean;
import com.solvimex.bilinxing.manager.room.RoomImMessageBean;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.Utlis;
import com.solvimex.bilinxing.widget.RoomBulletChatView;
import com.solvimex.bilinxing.widget.RoomGiftGivingView;
import com.solvimex.bilinxing.widget.RoomItemGIftTangchu;

import java.util.List;

/**
 * Every method is static and works only on the views and callbacks passed in. None of them returns
 * its animators, so a sequence started here cannot be stopped through this class.
 */
public class AniUtil {

    /**
     * Single no-argument callback shared by all sequences. Each method picks its own moment to
     * fire it: sometimes the end of a fade, sometimes the start of a reset animator. Check the
     * calling method for the exact timing.
     */
    public interface OnAniUtilLister {
        void onAniEnd();
    }


    /**
     * 加好友动画
     *
     * @param toView        第一个头像的起始位置
     * @param toView1       第二个头像的起始位置
     * @param fangzhuToView 第一个头像的目标位置
     * @param gotoView      第二个头像的目标位置
     * @param agreeView     同意按钮
     * @param notAgreeView  不同意按钮
     * @param toIcon        第一个头像地址
     * @param fromIcon      第二个头像地址
     * @param goLister      同意按钮显示完成后回调
     * @param finishLister  第二个头像开始移动时回调
     * @param endLister     全部动画结束后回调
     */
    public static void showXdUser(Context mContext,
                                  ImageView toView, ImageView toView1,
                                  RelativeLayout mContentView,
                                  ImageView fangzhuToView,
                                  ImageView gotoView,
                                  ImageView agreeView,
                                  ImageView notAgreeView,
                                  String toIcon,
                                  String fromIcon,
                                  OnAniUtilLister goLister,
                                  OnAniUtilLister finishLister,
                                  OnAniUtilLister endLister
    ) {
        // Timeline from the call: at 0 ms both avatar copies start their 2000 ms flights and
        // finishLister fires. At about 2000 ms both buttons fade in over 400 ms, and goLister
        // fires at about 2400 ms. At 6000 ms the copies and buttons fade out over 400 ms. At about
        // 6400 ms the copies are removed, the container is hidden and endLister fires. The
        // container is made visible first so the copies added to it can draw.
        mContentView.setVisibility(View.VISIBLE);
        // The first avatar's window position and size are read before anything moves. They become
        // the copy's start box and the base for the scale ratio below.
        int[] locOfforeImageView = new int[2];
        toView.getLocationInWindow(locOfforeImageView);
        int itemWidth = toView.getWidth();
        int itemHeight = toView.getHeight();

        // The 4 px padding leaves the shape_ffffff_1000 background showing as a ring around the
        // circular image loaded later.
        final ImageView iv_gift = new ImageView(mContext);
        iv_gift.setPadding(4, 4, 4, 4);
        iv_gift.setBackgroundResource(R.drawable.shape_ffffff_1000);
        // Adding without params lets the RelativeLayout generate RelativeLayout.LayoutParams,
        // which is what makes the cast on the next line succeed.
        mContentView.addView(iv_gift);

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) iv_gift.getLayoutParams();
        // Window coordinates are used directly as margins. The copy therefore covers the source
        // avatar only when mContentView's top-left corner sits at the window origin.
        lp.topMargin = locOfforeImageView[1];
        lp.leftMargin = locOfforeImageView[0];
        lp.width = itemWidth;
        lp.height = itemHeight;
        // The copy is re-added with the edited params so the margins and fixed size become its
        // layout.
        mContentView.removeView(iv_gift);
        mContentView.addView(iv_gift, lp);


        // Same setup for the second avatar, measured from toView1.
        int[] locOfforeImageView1 = new int[2];
        toView1.getLocationInWindow(locOfforeImageView1);
        int itemWidth1 = toView1.getWidth();
        int itemHeight1 = toView1.getHeight();
        final ImageView iv_gift1 = new ImageView(mContext);
        iv_gift1.setPadding(4, 4, 4, 4);
        iv_gift1.setBackgroundResource(R.drawable.shape_ffffff_1000);
        mContentView.addView(iv_gift1);

        RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) iv_gift1.getLayoutParams();
        lp1.topMargin = locOfforeImageView1[1];
        lp1.leftMargin = locOfforeImageView1[0];
        lp1.width = itemWidth1;
        lp1.height = itemHeight1;
        mContentView.removeView(iv_gift1);
        mContentView.addView(iv_gift1, lp1);

        // GlideUtil loads both images separately from the animators. A copy can start flying
        // before its picture arrives.
        GlideUtil.getInstance().loadCircleImage(mContext, iv_gift1, fromIcon);
        GlideUtil.getInstance().loadCircleImage(mContext, iv_gift, toIcon);

        // Target box for the first copy.
        int[] locOfforeImageView2 = new int[2];
        fangzhuToView.getLocationInWindow(locOfforeImageView2);
        int itemWidth2 = fangzhuToView.getWidth();
        int itemHeight2 = fangzhuToView.getHeight();

        // Target box for the second copy.
        int[] locOfforeImageView3 = new int[2];
        gotoView.getLocationInWindow(locOfforeImageView3);
        int itemWidth3 = gotoView.getWidth();
        int itemHeight3 = gotoView.getHeight();

        // Uniform scale that makes the first copy as wide as its target; height uses the same
        // ratio. Example: a 120 px source and a 180 px target give 1.5. A zero-width toView yields
        // an infinite or NaN ratio.
        float ss = itemWidth2 * 1f / itemWidth;

        //移动第一个头像
        ObjectAnimator mAnimator = ObjectAnimator.ofFloat(iv_gift, "translationX", 0, locOfforeImageView2[0] - locOfforeImageView[0] + (itemWidth2 - itemWidth) / 2);
        // The X shift above moves the copy's centre onto the target's centre, and scaling keeps
        // that centre fixed because the pivot defaults to the middle. Example: source x 100, width
        // 120, and target x 300, width 180, give 300 - 100 + (180 - 120) / 2 = 230. The
        // half-difference uses integer division, so an odd difference drops half a pixel.
        mAnimator.setDuration(2000);
        // Same centre alignment vertically. Example: source y 500, height 120, and target y 200,
        // height 180, give 200 - 500 + 30 = -270, an upward move.
        ObjectAnimator mAnimator1 = ObjectAnimator.ofFloat(iv_gift, "translationY", 0, locOfforeImageView2[1] - locOfforeImageView[1] + (itemHeight2 - itemHeight) / 2);
        mAnimator1.setDuration(2000);
        ObjectAnimator mAnimator2 = ObjectAnimator.ofFloat(iv_gift, "scaleX", 1, ss);
        mAnimator2.setDuration(2000);
        ObjectAnimator mAnimator3 = ObjectAnimator.ofFloat(iv_gift, "scaleY", 1, ss);
        mAnimator3.setDuration(2000);

        // Scale ratio for the second copy, from toView1's width to gotoView's width.
        float xx = itemWidth3 * 1f / itemWidth1;
        //移动第二个头像
        ObjectAnimator mAnimator4 = ObjectAnimator.ofFloat(iv_gift1, "translationX", 0, locOfforeImageView3[0] - locOfforeImageView1[0] + (itemWidth3 - itemWidth1) / 2);
        // The second copy's X and Y shifts use the same centre-to-centre formula, measured against
        // gotoView.
        mAnimator4.setDuration(2000);
        ObjectAnimator mAnimator5 = ObjectAnimator.ofFloat(iv_gift1, "translationY", 0, locOfforeImageView3[1] - locOfforeImageView1[1] + (itemHeight3 - itemHeight1) / 2);
        mAnimator5.setDuration(2000);
        ObjectAnimator mAnimator6 = ObjectAnimator.ofFloat(iv_gift1, "scaleX", 1, xx);
        mAnimator6.setDuration(2000);
        ObjectAnimator mAnimator7 = ObjectAnimator.ofFloat(iv_gift1, "scaleY", 1, xx);
        mAnimator7.setDuration(2000);

        AnimatorSet animatorSet = new AnimatorSet();//组合动画
        // Each set runs its four 2000 ms animators in parallel. Both sets are started back to
        // back, so the two avatars move together.
        animatorSet.playTogether(mAnimator, mAnimator1, mAnimator2, mAnimator3); //设置动画

        AnimatorSet animatorSet1 = new AnimatorSet();//组合动画
        animatorSet1.playTogether(mAnimator4, mAnimator5, mAnimator6, mAnimator7); //设置动画

        // The agree button fades from 0 to 1 over 400 ms. The end of this fade is the moment
        // goLister reports.
        ObjectAnimator sureAlpha = ObjectAnimator.ofFloat(agreeView, "alpha", 0, 1);
        sureAlpha.setDuration(400);
        sureAlpha.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                goLister.onAniEnd();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // The other button fades in alongside it but has no callback of its own.
        ObjectAnimator notAgreeAlpha = ObjectAnimator.ofFloat(notAgreeView, "alpha", 0, 1);
        notAgreeAlpha.setDuration(400);
        notAgreeAlpha.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        // The start of the second flight fires finishLister immediately. Its end starts both
        // button fades, so the buttons appear only after the second copy lands.
        animatorSet1.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                finishLister.onAniEnd();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Both fades start in the same frame. Only sureAlpha reports its end.
                notAgreeAlpha.start();
                sureAlpha.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        // Starting animatorSet1 with no delay fires its start listener, so finishLister normally
        // runs before this call returns.
        animatorSet.start();
        animatorSet1.start();

        // The fade-out set covers both copies and both buttons, 400 ms each.
        ObjectAnimator mAnimator10 = ObjectAnimator.ofFloat(agreeView, "alpha", 1, 0);
        mAnimator10.setDuration(400);
        ObjectAnimator mAnimator11 = ObjectAnimator.ofFloat(notAgreeView, "alpha", 1, 0);
        mAnimator11.setDuration(400);
        ObjectAnimator mAnimator8 = ObjectAnimator.ofFloat(iv_gift, "alpha", 1, 0);
        mAnimator8.setDuration(400);
        ObjectAnimator mAnimator9 = ObjectAnimator.ofFloat(iv_gift1, "alpha", 1, 0);
        mAnimator9.setDuration(400);
        AnimatorSet animatorSet2 = new AnimatorSet();//组合动画
        animatorSet2.playTogether(mAnimator8, mAnimator9, mAnimator10, mAnimator11);
        // When the fade ends, both copies leave the container, the container is hidden and
        // endLister fires. The buttons stay attached with alpha 0.
        animatorSet2.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mContentView.removeView(iv_gift1);
                mContentView.removeView(iv_gift);
                mContentView.setVisibility(View.GONE);
                endLister.onAniEnd();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // The 6000 ms delay counts from this call, not from the end of the flights. The overlay
        // therefore holds about 3600 ms after the buttons finish fading in.
        animatorSet2.setStartDelay(6000L);
        animatorSet2.start();
    }

    /**
     * 用户进场动画：淡入或从右侧滑入，停留后淡出
     */
    public static void addUser(View view, boolean isFade, OnAniUtilLister lister) {
        // Fade path: the view fades in over 800 ms and starts fading out 1800 ms after the call,
        // for 800 ms. It is fully shown for about 1000 ms, and lister fires at about 2600 ms.
        if (isFade) {
            ObjectAnimator mAnimator = ObjectAnimator.ofFloat(view, "alpha", 0, 1);
            mAnimator.setDuration(800);
            ObjectAnimator mAnimator1 = ObjectAnimator.ofFloat(view, "alpha", 1, 0);
            mAnimator1.setDuration(800);
            mAnimator1.setStartDelay(1800);
            // Both animators start now. The delay on the second one, not a listener on the first,
            // keeps them in order.
            mAnimator.start();
            mAnimator1.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    lister.onAniEnd();
                }
            });
            mAnimator1.start();
        } else {
            // Slide path: the width is read at call time. A view not yet laid out has width 0, so
            // it does not move and only fades.
            int width = view.getWidth();
            float start = view.getTranslationX();
            // The view slides in from one view-width right of its current offset back to that
            // offset. Example: width 300 and offset 20 run from 320 to 20 over 800 ms.
            ObjectAnimator mAnimator = ObjectAnimator.ofFloat(view, "translationX", width + start, start);
            mAnimator.setDuration(800);
            // This fade-in has no duration set, so it uses the animator default of 300 ms and
            // finishes well before the slide.
            ObjectAnimator mAnimator1 = ObjectAnimator.ofFloat(view, "alpha", 0, 1);
            // The fade-out runs from 1800 to 2600 ms after the call, then lister fires. The
            // translationX offset is left at its start value.
            ObjectAnimator mAnimator2 = ObjectAnimator.ofFloat(view, "alpha", 1, 0);
            mAnimator2.setDuration(800);
            mAnimator2.setStartDelay(1800);
            mAnimator1.start();
            mAnimator.start();
            mAnimator2.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    lister.onAniEnd();
                }
            });
            mAnimator2.start();
        }
    }

    /**
     * 跑马灯
     */
    public static void bulletChat(View view, OnAniUtilLister lister) {
        // The view crosses the screen once: from one screen width right of its offset, through the
        // offset, to one screen width left. The whole crossing takes 6000 ms on the default
        // accelerate-decelerate curve, so it passes its rest offset at the 3000 ms midpoint and
        // moves slowest near both ends.
        view.setVisibility(View.VISIBLE);
        float start = view.getTranslationX();
        ObjectAnimator mAnimator = ObjectAnimator.ofFloat(view, "translationX", start + ErBanApp.winWidth, start, start - ErBanApp.winWidth);
        mAnimator.setDuration(6000);
        mAnimator.start();

        // This single-value animator reads the current translationX when it starts at 6000 ms. It
        // eases back to start over the default 300 ms, restoring the offset for the next run.
        ObjectAnimator mAnimator1 = ObjectAnimator.ofFloat(view, "translationX", start);
        // The hand-off happens at the start of the reset, not its end: the view is hidden and
        // lister fires as the reset begins.
        mAnimator1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                view.setVisibility(View.INVISIBLE);
                lister.onAniEnd();
            }
        });
        mAnimator1.setStartDelay(6000);
        mAnimator1.start();
    }

    /**
     * 按 position_id 在房间内添加弹幕
     */
    public static void bulletChatForRoom(Context context, RoomImMessageBean bean, FrameLayout mContentView) {
        // position_id selects one of three vertical lanes, using top margins from qb_px_60,
        // qb_px_180 and qb_px_300. Any other value adds nothing. Each lane builds a full-width
        // RoomBulletChatView whose callback removes it from mContentView, so the container holds
        // it only until play reports back.
        FrameLayout.LayoutParams p;
        switch (bean.getPosition_id()) {
            case 1: {
                RoomBulletChatView roomBulletChatView = new RoomBulletChatView(context);
                p = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                p.gravity = Gravity.TOP;
                p.setMargins(0, (int) context.getResources().getDimension(R.dimen.qb_px_60), 0, 0);
                // play receives the removal callback plus the message's barrage image, image info,
                // text and font colour. The view is added to the container after play has been
                // called.
                roomBulletChatView.play(new OnAniUtilLister() {
                    @Override
                    public void onAniEnd() {
                        mContentView.removeView(roomBulletChatView);
                    }
                }, bean.getBarrage_image(), bean.getImage_info(), bean.getMsg_info(), bean.getFont_color());
                mContentView.addView(roomBulletChatView, p);
                break;
            }
            case 2: {
                RoomBulletChatView roomBulletChatView = new RoomBulletChatView(context);
                p = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                p.gravity = Gravity.TOP;
                p.setMargins(0, (int) context.getResources().getDimension(R.dimen.qb_px_180), 0, 0);
                roomBulletChatView.play(new OnAniUtilLister() {
                    @Override
                    public void onAniEnd() {
                        mContentView.removeView(roomBulletChatView);
                    }
                }, bean.getBarrage_image(), bean.getImage_info(), bean.getMsg_info(), bean.getFont_color());
                mContentView.addView(roomBulletChatView, p);

                break;
            }
            case 3: {
                RoomBulletChatView roomBulletChatView = new RoomBulletChatView(context);
                p = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                p.gravity = Gravity.TOP;
                p.setMargins(0, (int) context.getResources().getDimension(R.dimen.qb_px_300), 0, 0);
                roomBulletChatView.play(new OnAniUtilLister() {
                    @Override
                    public void onAniEnd() {
                        mContentView.removeView(roomBulletChatView);
                    }
                }, bean.getBarrage_image(), bean.getImage_info(), bean.getMsg_info(), bean.getFont_color());
                mContentView.addView(roomBulletChatView, p);
                break;
            }
        }
    }

    /**
     * 公告
     */
    public static void gongGao(final View view1, final View view2, OnAniUtilLister lister) {
        // Timeline from the call: view1 slides in from one screen width right over 1000 ms. At
        // 1100 ms view2 appears and shifts right by view1's width over 2000 ms. From 5000 to 6000
        // ms view1 slides out to the left. At 6000 ms both views are hidden, lister fires, and
        // both offsets ease back.
        view1.setVisibility(View.VISIBLE);

        // The rest offsets are captured once. Every later target is expressed relative to them,
        // and the final resets return to them.
        float tarnlX1 = view1.getTranslationX();
        float tarnlX2 = view2.getTranslationX();

        // These two single-value animators and mAnimator2 all drive view1's translationX from the
        // same frame. mAnimator2 carries an explicit start value off the right edge.
        ObjectAnimator mAnimator = ObjectAnimator.ofFloat(view1, "translationX", tarnlX1 + ErBanApp.winWidth);
        mAnimator.start();
        ObjectAnimator mAnimator1 = ObjectAnimator.ofFloat(view1, "translationX", tarnlX2 + view1.getWidth());
        mAnimator1.start();

        ObjectAnimator mAnimator2 = ObjectAnimator.ofFloat(view1, "translationX", tarnlX1 + ErBanApp.winWidth, tarnlX1);
        mAnimator2.setDuration(1000);
        mAnimator2.start();

        // The exit starts at 5000 ms, after a 4000 ms hold, and ends at 6000 ms, when the resets
        // begin.
        ObjectAnimator mAnimator3 = ObjectAnimator.ofFloat(view1, "translationX", tarnlX1, tarnlX1 - ErBanApp.winWidth);
        mAnimator3.setDuration(1000);
        mAnimator3.setStartDelay(5000);
        mAnimator3.start();

        // view2 starts 100 ms after view1 has landed. It moves by view1's width as read at call
        // time.
        ObjectAnimator mAnimator4 = ObjectAnimator.ofFloat(view2, "translationX", tarnlX2, tarnlX2 + view1.getWidth());
        mAnimator4.setDuration(2000);
        mAnimator4.setStartDelay(1100);
        // view2 becomes visible only when its shift begins, so it stays hidden during view1's
        // entry.
        mAnimator4.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                view2.setVisibility(View.VISIBLE);
            }
        });
        mAnimator4.start();

        // Single-value resets, scheduled below for 6000 ms. Each reads the offset at that moment
        // and eases back to the captured rest value.
        ObjectAnimator mAnimator5 = ObjectAnimator.ofFloat(view1, "translationX", tarnlX1);
        ObjectAnimator mAnimator6 = ObjectAnimator.ofFloat(view2, "translationX", tarnlX2);

        // Only mAnimator5 reports. Its start hides both views and fires lister, so callers hear of
        // the end before the resets finish.
        mAnimator5.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                view1.setVisibility(View.INVISIBLE);
                view2.setVisibility(View.INVISIBLE);
                lister.onAniEnd();
            }
        });

        mAnimator5.setStartDelay(6000);
        mAnimator5.start();

        mAnimator6.setStartDelay(6000);
        mAnimator6.start();
    }

    /**
     * 公告：从右侧滑入，停留后滑出
     */
    public static void gongGaoZD(final View view1, OnAniUtilLister lister) {
        // Single-view form of gongGao: in from the right over 1000 ms, hold until 5000 ms, out to
        // the left until 6000 ms. Then the view is hidden, lister fires, and the offset eases back
        // to the value read here.
        view1.setVisibility(View.VISIBLE);

        float tarnlX1 = view1.getTranslationX();

        // This single-value animator toward the off-screen right position starts in the same frame
        // as the explicit slide below.
        ObjectAnimator mAnimator = ObjectAnimator.ofFloat(view1, "translationX", tarnlX1 + ErBanApp.winWidth);
        mAnimator.start();

        ObjectAnimator mAnimator2 = ObjectAnimator.ofFloat(view1, "translationX", tarnlX1 + ErBanApp.winWidth, tarnlX1);
        mAnimator2.setDuration(1000);
        mAnimator2.start();

        // Example: with winWidth 1080 and rest offset 0, the view travels from 0 to -1080 between
        // 5000 and 6000 ms.
        ObjectAnimator mAnimator3 = ObjectAnimator.ofFloat(view1, "translationX", tarnlX1, tarnlX1 - ErBanApp.winWidth);
        mAnimator3.setDuration(1000);
        mAnimator3.setStartDelay(5000);
        mAnimator3.start();

        ObjectAnimator mAnimator5 = ObjectAnimator.ofFloat(view1, "translationX", tarnlX1);

        // The reset at 6000 ms is the end signal. Its start hides the view and fires lister.
        mAnimator5.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                view1.setVisibility(View.INVISIBLE);
                lister.onAniEnd();
            }
        });

        mAnimator5.setStartDelay(6000);
        mAnimator5.start();
    }


    /**
     * 全服广播浮层
     */
    public static void fullServerBroadcastingFloat(final View view, OnAniUtilLister lister) {


        // Same 6000 ms timeline of entry, hold, exit and reset as gongGaoZD, for one view. The
        // variable triangle holds the view's rest translationX.
        view.setVisibility(View.VISIBLE);

        float triangle = view.getTranslationX();

        ObjectAnimator mAnimator = ObjectAnimator.ofFloat(view, "translationX", triangle + ErBanApp.winWidth);
        mAnimator.start();

        // Entry: from one screen width right to the rest offset, during the first 1000 ms.
        ObjectAnimator mAnimator2 = ObjectAnimator.ofFloat(view, "translationX", triangle + ErBanApp.winWidth, triangle);
        mAnimator2.setDuration(1000);
        mAnimator2.start();

        // Exit: to one screen width left, between 5000 and 6000 ms.
        ObjectAnimator mAnimator3 = ObjectAnimator.ofFloat(view, "translationX", triangle, triangle - ErBanApp.winWidth);
        mAnimator3.setDuration(1000);
        mAnimator3.setStartDelay(5000);
        mAnimator3.start();

        ObjectAnimator mAnimator5 = ObjectAnimator.ofFloat(view, "translationX", triangle);

        // At 6000 ms the reset begins, the view is hidden and lister fires.
        mAnimator5.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                view.setVisibility(View.INVISIBLE);
                lister.onAniEnd();
            }
        });

        mAnimator5.setStartDelay(6000);
        mAnimator5.start();

    }

    /**
     * 下单提示
     */
    public static void placeOrderTop(final View view1, OnAniUtilLister lister) {
        // Vertical form: the view drops in from one view-height above its rest offset over 600 ms
        // and holds until 5000 ms. It rises back out by 5600 ms. At 6000 ms it is hidden, lister
        // fires and translationY eases back. tarnlX holds the translationY value.
        view1.setVisibility(View.VISIBLE);

        float tarnlX = view1.getTranslationY();
        // Height is read now. For a view not yet laid out it is 0, and the view appears without
        // moving.
        float h = view1.getHeight();

        // Example: height 120 and rest offset 0 start at -120, reach 0 at 600 ms, and return to
        // -120 between 5000 and 5600 ms.
        ObjectAnimator mAnimator = ObjectAnimator.ofFloat(view1, "translationY", tarnlX - h);
        mAnimator.start();

        ObjectAnimator mAnimator2 = ObjectAnimator.ofFloat(view1, "translationY", tarnlX - h, tarnlX);
        mAnimator2.setDuration(600);
        mAnimator2.start();

        ObjectAnimator mAnimator3 = ObjectAnimator.ofFloat(view1, "translationY", tarnlX, tarnlX - h);
        mAnimator3.setDuration(600);
        mAnimator3.setStartDelay(5000);
        mAnimator3.start();

        ObjectAnimator mAnimator5 = ObjectAnimator.ofFloat(view1, "translationY", tarnlX);

        mAnimator5.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                view1.setVisibility(View.INVISIBLE);
                lister.onAniEnd();
            }
        });

        mAnimator5.setStartDelay(6000);
        mAnimator5.start();
    }

    /**
     * Sweeps image across view in an endless loop. Each 1500 ms pass runs from one image-width
     * left of image's current offset to view's width right of it, with FastOutSlowIn easing. Every
     * repeat restarts from the left.
     */
    public static void showShanGuang(View view, View image) {
        image.setVisibility(View.VISIBLE);
        float tranX = image.getTranslationX();
        ObjectAnimator mAnimator = ObjectAnimator.ofFloat(image, "translationX", tranX - image.getWidth(), tranX + view.getWidth());
        mAnimator.setDuration(1500);
        mAnimator.setInterpolator(new FastOutSlowInInterpolator());
        mAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        mAnimator.start();
    }

    /**
     * Brings the item in from the left. Alpha returns to 1 over the default 300 ms, and
     * translationX slides from minus the item's width to a fixed 0 over 1500 ms. The number text
     * is set to 26 now. When the slide ends 1500 ms later, showNumTangchuGift pulses it.
     */
    public static void goTangchuGift(final RoomItemGIftTangchu tangchu) {
        tangchu.setVisibility(View.VISIBLE);
        ObjectAnimator mAnimator2 = ObjectAnimator.ofFloat(tangchu, "alpha", 1);
        // This snap and the 1500 ms slide start in the same frame on the same property. The slide
        // carries its own start value of minus the width.
        ObjectAnimator.ofFloat(tangchu, "translationX", 0 - tangchu.getWidth()).start();
        mAnimator2.start();
        ObjectAnimator mAnimator = ObjectAnimator.ofFloat(tangchu, "translationX", 0 - tangchu.getWidth(), 0);
        mAnimator.setDuration(1500);
        mAnimator.start();
        // 26 is also where showNumTangchuGift's pulse ends, so the text has the same size before
        // and after the pulse.
        tangchu.getTvNum().setTextSize(26);
        // The 1500 ms post delay matches the slide duration, so the pulse follows the arrival.
        tangchu.postDelayed(new Runnable() {
            @Override
            public void run() {
                showNumTangchuGift(tangchu);
            }
        }, 1500);
    }

    /**
     * Pulses the number's text size from 35 down to 26 sp, 200 ms per run, on a bounce curve. A
     * repeat count of 2 gives three runs, about 600 ms in all, each restarting at 35.
     */
    public static void showNumTangchuGift(final RoomItemGIftTangchu tangchu) {
        ValueAnimator animator = ValueAnimator.ofFloat(35, 26);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float cVal = (float) animation.getAnimatedValue();
                tangchu.getTvNum().setTextSize(cVal);
            }
        });
        animator.setRepeatCount(2);
        animator.setDuration(200);
        animator.setInterpolator(new BounceInterpolator());
        animator.start();
    }

    /**
     * Fades the item out over 500 ms, then fires lister. The guard skips any item that is not
     * fully opaque, such as one still fading in or already faded out. In that case lister is never
     * called.
     */
    public static void outTangchuGift(final RoomItemGIftTangchu tangchu, OnAniUtilLister lister) {
        if (tangchu.getAlpha() < 1) {
            return;
        }
        ObjectAnimator mAnimator2 = ObjectAnimator.ofFloat(tangchu, "alpha", 1, 0);
        mAnimator2.setDuration(500);
        mAnimator2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                lister.onAniEnd();
            }
        });
        mAnimator2.start();
    }


    /**
     * 1v1 奖池加数
     *
     * @param mContext      上下文
     * @param number        加数
     * @param layout        父容器
     * @param lableImageBtn 开始view
     */
    public static void showOneToOneAddNum(Context mContext, String number, RelativeLayout layout, TextView lableImageBtn) {

        // Shows number in white at lableImageBtn's window position. Over 2000 ms the text floats
        // 100 px left and 300 px up while it grows from 14 to 60 sp, then it is removed.
        final TextView iv_gift = new TextView(mContext);
        int[] locOfforeImageView = new int[2];
        lableImageBtn.getLocationInWindow(locOfforeImageView);
        iv_gift.setTextColor(Color.WHITE);
        // Same add, cast, remove and re-add pattern as showXdUser, with window coordinates as
        // margins. Size is wrap_content so the box follows the growing text.
        layout.addView(iv_gift);

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) iv_gift.getLayoutParams();
        lp.topMargin = locOfforeImageView[1];
        lp.leftMargin = locOfforeImageView[0];
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layout.removeView(iv_gift);
        layout.addView(iv_gift, lp);

        iv_gift.setText(number);

        ObjectAnimator mAnimator1 = ObjectAnimator.ofFloat(iv_gift, "translationY", 0, -300);
        mAnimator1.setDuration(2000);
        ObjectAnimator mAnimator0 = ObjectAnimator.ofFloat(iv_gift, "translationX", 0, -100);
        mAnimator0.setDuration(2000);

        // The ValueAnimator calls setTextSize on every frame. With BounceInterpolator the size
        // reaches 60 early, dips and climbs back several times, then settles at 60.
        ValueAnimator animator = ValueAnimator.ofFloat(14, 60);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float cVal = (float) animation.getAnimatedValue();
                iv_gift.setTextSize(cVal);
            }
        });
        animator.setDuration(2000);
        animator.setInterpolator(new BounceInterpolator());

        AnimatorSet animatorSet = new AnimatorSet();//组合动画
        animatorSet.playTogether(mAnimator1, mAnimator0, animator); //设置动画

        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                layout.removeView(iv_gift);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // setDuration on the set overrides each child's duration; all are 2000 ms here anyway.
        animatorSet.setDuration(2000);
        animatorSet.start();
    }

    /**
     * 牛B礼物动画
     */
    public static void niuBiGiftAni(View iv_gift, TextView textView, OnAniUtilLister lister) {
        // Timeline: iv_gift slides from one width left to offset 0 over 500 ms. textView's size
        // then bounces from 90 down to 30 sp over 500 ms. From 4500 to 5000 ms iv_gift slides
        // right by one screen width, and lister fires after that. The offsets are absolute, so
        // iv_gift is left at winWidth.
        ObjectAnimator.ofFloat(iv_gift, "translationX", 0 - iv_gift.getWidth()).start();
        ObjectAnimator mAnimator0 = ObjectAnimator.ofFloat(iv_gift, "translationX", 0 - iv_gift.getWidth(), 0);
        mAnimator0.setDuration(500);
        // The text pulse is chained to the end of the slide-in, so it starts at about 500 ms.
        mAnimator0.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                ValueAnimator animator = ValueAnimator.ofFloat(90, 30);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float cVal = (float) animation.getAnimatedValue();
                        textView.setTextSize(cVal);
                    }
                });
                animator.setDuration(500);
                animator.setInterpolator(new BounceInterpolator());
                animator.start();
            }
        });
        mAnimator0.start();
        ObjectAnimator mAnimator1 = ObjectAnimator.ofFloat(iv_gift, "translationX", 0, ErBanApp.winWidth);
        mAnimator1.setDuration(500);
        // The exit delay counts from the call, leaving about 3500 ms between the end of the pulse
        // and the exit.
        mAnimator1.setStartDelay(4500);
        mAnimator1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                lister.onAniEnd();
            }
        });
        mAnimator1.start();
    }


    /**
     * 1v1礼物动画
     *
     * @param mContext      上下文
     * @param url           礼物地址
     * @param layout        父容器
     * @param mainImageView 开始view
     * @param lableImageBtn 结束view
     */
    public static void showOneToOneGiftAni(Context mContext, String url, RelativeLayout layout, ImageView mainImageView, ImageView lableImageBtn) {

        // Flies a copy of the gift image, sized like mainImageView and placed at its window
        // position, along an arc toward lableImageBtn. The copy shrinks to nothing over 2000 ms
        // and is then removed.
        final ImageView iv_gift = new ImageView(mContext);
        int[] locOfforeImageView = new int[2];
        int[] aimImageView = new int[2];
        mainImageView.getLocationInWindow(locOfforeImageView);
        lableImageBtn.getLocationInWindow(aimImageView);
        int itemWidth = mainImageView.getWidth();
        int itemHeight = mainImageView.getHeight();
        layout.addView(iv_gift);

        GlideUtil.getInstance().loadImage(mContext, iv_gift, url);

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) iv_gift.getLayoutParams();
        lp.topMargin = locOfforeImageView[1];
        lp.leftMargin = locOfforeImageView[0];
        lp.width = itemWidth;
        lp.height = itemHeight;
        layout.removeView(iv_gift);
        layout.addView(iv_gift, lp);

        // Only the horizontal gap between the two views drives the path. X moves by distance, and
        // Y follows the evaluator's arc, which starts and ends at 0, so the copy finishes at its
        // starting height. Example: start x 100 and target x 500 give distance 400, with the peak
        // 160 px higher at the midpoint.
        float distance = aimImageView[0] - locOfforeImageView[0];
        ObjectAnimator mAnimator1 = ObjectAnimator.ofFloat(iv_gift, "translationX", 0, distance);
        // ofObject passes 0 and distance to the evaluator as start and end values. At each
        // fraction the evaluator therefore sees the same horizontal progress that mAnimator1
        // applies.
        ObjectAnimator mAnimator0 = ObjectAnimator.ofObject(iv_gift, "translationY", new OneToOneFloaHeightEvaluator(0, distance), 0f, distance);

        // Scaling from 1 to 0 keeps the centre fixed, so the copy shrinks into the middle of its
        // path.
        ObjectAnimator mAnimator2 = ObjectAnimator.ofFloat(iv_gift, "scaleX", 1, 0);
        ObjectAnimator mAnimator3 = ObjectAnimator.ofFloat(iv_gift, "scaleY", 1, 0);
        mAnimator1.setDuration(2000);
        mAnimator0.setDuration(2000);
        mAnimator2.setDuration(2000);
        mAnimator3.setDuration(2000);

        AnimatorSet animatorSet = new AnimatorSet();//组合动画
        animatorSet.playTogether(mAnimator1, mAnimator0, mAnimator2, mAnimator3); //设置动画

        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                layout.removeView(iv_gift);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.setDuration(2000);
        animatorSet.start();
    }

    /**
     * 直播间送礼动画
     *
     * @param mContext              上下文
     * @param imgPackageBean        送礼人头像信息
     * @param receiveImageViews     接收者头像
     * @param mContentView          父容器
     * @param giftGivingPackageBean 未使用
     * @param imBean                礼物消息
     */
    public static void giftGivingAniFix(Context mContext, GiftGivingImgPackageBean imgPackageBean, List<View> receiveImageViews, FrameLayout mContentView, GiftGivingPackageBean giftGivingPackageBean, RoomImMessageBean imBean) {

        // With a sender, the gift grows at the sender's avatar (0 to 500 ms) and flies to the
        // screen centre while growing (500 to 1500 ms). Then either one copy per receiver flies to
        // that receiver and shrinks away (1500 to 3000 ms), or, with no receivers, the centre gift
        // fades out over 1000 ms.
        if (imgPackageBean != null) {
            String type = imgPackageBean.getType();
            int[] locOfforeImageView = new int[2];
            // Screen coordinates are used as the overlay's translation, so positions line up only
            // when mContentView starts at the screen's top-left.
            imgPackageBean.getUserHeadImageView().getUser_imag().getLocationOnScreen(locOfforeImageView);
            int startX = locOfforeImageView[0];
            int startY = locOfforeImageView[1];


            final RoomGiftGivingView giftGivingView = new RoomGiftGivingView(mContext);
            // The gift list is chosen by whether the message key k equals 20004 or 20006. The
            // matching entry is the one whose gift_id, turned into a string, equals the message's
            // gid. With no match the view gets no image; with several matches, one load is issued
            // per match.
            List<GiftListBean.ListBean> giftListbeans = ErBanApp.instance.getGiftListbean(imBean.getK().equals("20004") || imBean.getK().equals("20006")).getList();
            for (GiftListBean.ListBean bean : giftListbeans) {
                if (imBean != null && bean != null) {
                    String mGid = imBean.getGid();
                    String gid = bean.getGift_id() + "";
                    if (!Utlis.isEmp(mGid) && !Utlis.isEmp(gid)) {
                        if (mGid.equals(gid)) {
                            GlideUtil.getInstance().loadImage(giftGivingView.getContext(), giftGivingView, bean.getImage());
                        }
                    }
                }
            }

            // Fixed 400 by 400 px box. Every placement below subtracts 200 so that the box's
            // centre lands on the wanted point.
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.width = 400;
            lp.height = 400;

            // type selects which pair of avatar size constants centres the box on the sender: 1
            // and 4 have their own pairs, and any other type uses the PT pair. Example: startX 40
            // with a 160 px head width gives 40 + 80 - 200 = -80.
            if (type.equals("1")) {
                // setX and setY run before the view is added, while its left and top are 0. The
                // values therefore become translationX and translationY, which the next stage
                // reads as its start.
                giftGivingView.setX(startX + Constant.WIDTH_ZCHEADWIDTH / 2 - 200);
                giftGivingView.setY(startY + Constant.HEIGHT_ZCHEADHEIGHT / 2 - 200);
            } else if (type.equals("4")) {
                giftGivingView.setX(startX + Constant.WIDTH_FANGZHUHEADWIDTH / 2 - 200);
                giftGivingView.setY(startY + Constant.HEIGHT_FANGZHUHEADHEIGHT / 2 - 200);
            } else {
                giftGivingView.setX(startX + Constant.WIDTH_PTHEADWIDTH / 2 - 200);
                giftGivingView.setY(startY + Constant.HEIGHT_PTHEADHEIGHT / 2 - 200);
            }
            giftGivingView.setLayoutParams(lp);
            mContentView.addView(giftGivingView);
            giftGivingView.setVisibility(View.VISIBLE);

            // Stage one grows the box from nothing to half size over 500 ms, around its centre.
            ObjectAnimator alpha1 = ObjectAnimator.ofFloat(giftGivingView, "scaleX", 0, 0.5f);
            ObjectAnimator alpha2 = ObjectAnimator.ofFloat(giftGivingView, "scaleY", 0, 0.5f);
            AnimatorSet animators = new AnimatorSet();
            animators.playTogether(alpha1, alpha2);
            animators.setDuration(500);
            animators.start();

            final ImageView finalImageView = giftGivingView;
            // The listener is attached after start and still receives the end, which arrives on a
            // later frame.
            animators.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Stage two starts from wherever stage one left the translation and ends with
                    // the box centred on the screen. Example: winWidth 1080 gives 540 - 200 = 340.
                    float cTranslationX = finalImageView.getTranslationX();
                    float cTranslationY = finalImageView.getTranslationY();
                    ObjectAnimator translationX = ObjectAnimator.ofFloat(finalImageView, "translationX", cTranslationX, (ErBanApp.winWidth / 2) - 200);
                    ObjectAnimator translationY = ObjectAnimator.ofFloat(finalImageView, "translationY", cTranslationY, (ErBanApp.winHeight / 2) - 200);
                    ObjectAnimator alpha1 = ObjectAnimator.ofFloat(finalImageView, "scaleX", 0.5f, 1);
                    ObjectAnimator alpha2 = ObjectAnimator.ofFloat(finalImageView, "scaleY", 0.5f, 1);
                    AnimatorSet animators = new AnimatorSet();
                    animators.playTogether(translationX, translationY, alpha1, alpha2);
                    animators.setDuration(1000);
                    animators.start();
                    animators.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // One copy per receiver. The list is read only when the centre flight
                            // ends, so it must still hold the same views at that point.
                            if (receiveImageViews != null && receiveImageViews.size() > 0) {
                                for (int i = 0; i < receiveImageViews.size(); i++) {

                                    // Each copy repeats the centre gift's image lookup on its own.
                                    final RoomGiftGivingView finalImageView1 = new RoomGiftGivingView(mContext);

                                    List<GiftListBean.ListBean> giftListbeans = ErBanApp.instance.getGiftListbean(imBean.getK().equals("20004") || imBean.getK().equals("20006")).getList();
                                    for (GiftListBean.ListBean bean : giftListbeans) {
                                        if (imBean != null && bean != null) {
                                            String mGid = imBean.getGid();
                                            String gid = bean.getGift_id() + "";
                                            if (!Utlis.isEmp(mGid) && !Utlis.isEmp(gid)) {
                                                if (mGid.equals(gid)) {
                                                    GlideUtil.getInstance().loadImage(finalImageView1.getContext(), finalImageView1, bean.getImage());
                                                }
                                            }
                                        }
                                    }

                                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    lp.width = 400;
                                    lp.height = 400;
                                    finalImageView1.setX(ErBanApp.winHeight - 200);
                                    finalImageView1.setY(ErBanApp.winHeight - 200);
                                    finalImageView1.setLayoutParams(lp);
                                    mContentView.addView(finalImageView1);
                                    finalImageView1.setVisibility(View.VISIBLE);

                                    // The centre gift is hidden and detached on the first pass.
                                    // Later passes find it already removed.
                                    giftGivingView.setVisibility(View.GONE);
                                    mContentView.removeView(giftGivingView);

                                    // Each receiver entry must be an ImageView, or this cast
                                    // throws. Its screen position plus half its size, minus 200,
                                    // gives the copy's target, so the copy is centred on the
                                    // receiver.
                                    final ImageView imageView = (ImageView) receiveImageViews.get(i);
                                    int[] locOfReceiver = new int[2];
                                    imageView.getLocationOnScreen(locOfReceiver);
                                    float cTranslationX = locOfReceiver[0] + imageView.getWidth() / 2 - 200;
                                    float cTranslationY = locOfReceiver[1] + imageView.getHeight() / 2 - 200;
                                    // These animators carry explicit start values, so each copy
                                    // begins its flight at the screen centre.
                                    final ObjectAnimator translationX = ObjectAnimator.ofFloat(finalImageView1, "translationX", (ErBanApp.winWidth / 2) - 200, cTranslationX);
                                    final ObjectAnimator translationY = ObjectAnimator.ofFloat(finalImageView1, "translationY", (ErBanApp.winHeight / 2) - 200, cTranslationY);
                                    // The copy shrinks from full to half size on the way, then to
                                    // nothing over 500 ms, and is removed.
                                    ObjectAnimator alpha1 = ObjectAnimator.ofFloat(finalImageView1, "scaleX", 1, 0.5f);
                                    ObjectAnimator alpha2 = ObjectAnimator.ofFloat(finalImageView1, "scaleY", 1, 0.5f);
                                    AnimatorSet animators = new AnimatorSet();
                                    animators.playTogether(translationX, translationY, alpha1, alpha2);
                                    animators.setDuration(1000);
                                    animators.start();
                                    animators.addListener(new Animator.AnimatorListener() {
                                        @Override
                                        public void onAnimationStart(Animator animation) {

                                        }

                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            ObjectAnimator alpha1 = ObjectAnimator.ofFloat(finalImageView1, "scaleX", 0.5f, 0);
                                            ObjectAnimator alpha2 = ObjectAnimator.ofFloat(finalImageView1, "scaleY", 0.5f, 0);
                                            AnimatorSet animators = new AnimatorSet();
                                            animators.playTogether(alpha1, alpha2);
                                            animators.setDuration(500);
                                            animators.start();

                                            animators.addListener(new Animator.AnimatorListener() {
                                                @Override
                                                public void onAnimationStart(Animator animation) {

                                                }

                                                @Override
                                                public void onAnimationEnd(Animator animation) {
                                                    if (finalImageView1 != null) {
                                                        finalImageView1.setVisibility(View.GONE);
                                                        mContentView.removeView(finalImageView1);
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
                            } else {
                                // No receivers: the centre gift fades out over 1000 ms and is
                                // removed.
                                ObjectAnimator alpha1 = ObjectAnimator.ofFloat(giftGivingView, "alpha", 1, 0);
                                alpha1.setDuration(1000);
                                alpha1.start();
                                alpha1.addListener(new Animator.AnimatorListener() {
                                    @Override
                                    public void onAnimationStart(Animator animation) {

                                    }

                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        if (giftGivingView != null) {
                                            giftGivingView.setVisibility(View.GONE);
                                            mContentView.removeView(giftGivingView);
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
        } else {
            // Without a sender, only a non-empty receiver list shows anything. The gift pops up at
            // the screen centre, scaling 0 to 1 over 500 ms, then fans out as in the branch above,
            // finishing at about 2000 ms.
            if (receiveImageViews != null && receiveImageViews.size() > 0) {

                final RoomGiftGivingView giftGivingView = new RoomGiftGivingView(mContext);

                List<GiftListBean.ListBean> giftListbeans = ErBanApp.instance.getGiftListbean(imBean.getK().equals("20004") || imBean.getK().equals("20006")).getList();
                for (GiftListBean.ListBean bean : giftListbeans) {
                    if (imBean != null && bean != null) {
                        String mGid = imBean.getGid();
                        String gid = bean.getGift_id() + "";
                        if (!Utlis.isEmp(mGid) && !Utlis.isEmp(gid)) {
                            if (mGid.equals(gid)) {
                                GlideUtil.getInstance().loadImage(giftGivingView.getContext(), giftGivingView, bean.getImage());
                            }
                        }
                    }
                }

                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.width = 400;
                lp.height = 400;
                // Placed straight at the centre, so no sender stage is needed.
                giftGivingView.setX((ErBanApp.winWidth / 2) - 200);
                giftGivingView.setY((ErBanApp.winHeight / 2) - 200);
                giftGivingView.setLayoutParams(lp);
                mContentView.addView(giftGivingView);
                giftGivingView.setVisibility(View.VISIBLE);

                ObjectAnimator alpha1 = ObjectAnimator.ofFloat(giftGivingView, "scaleX", 0, 1);
                ObjectAnimator alpha2 = ObjectAnimator.ofFloat(giftGivingView, "scaleY", 0, 1);
                AnimatorSet animators = new AnimatorSet();
                animators.playTogether(alpha1, alpha2);
                animators.setDuration(500);
                animators.start();

                animators.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        for (int i = 0; i < receiveImageViews.size(); i++) {

                            final RoomGiftGivingView finalImageView1 = new RoomGiftGivingView(mContext);

                            List<GiftListBean.ListBean> giftListbeans = ErBanApp.instance.getGiftListbean(imBean.getK().equals("20004") || imBean.getK().equals("20006")).getList();
                            for (GiftListBean.ListBean bean : giftListbeans) {
                                if (imBean != null && bean != null) {
                                    String mGid = imBean.getGid();
                                    String gid = bean.getGift_id() + "";
                                    if (!Utlis.isEmp(mGid) && !Utlis.isEmp(gid)) {
                                        if (mGid.equals(gid)) {
                                            GlideUtil.getInstance().loadImage(finalImageView1.getContext(), finalImageView1, bean.getImage());
                                        }
                                    }
                                }
                            }

                            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            lp.width = 400;
                            lp.height = 400;
                            finalImageView1.setX(ErBanApp.winHeight - 200);
                            finalImageView1.setY(ErBanApp.winHeight - 200);
                            finalImageView1.setLayoutParams(lp);
                            mContentView.addView(finalImageView1);
                            finalImageView1.setVisibility(View.VISIBLE);

                            // The centre gift is removed on the first pass; later passes find it
                            // already gone.
                            if (giftGivingView != null) {
                                giftGivingView.setVisibility(View.GONE);
                                mContentView.removeView(giftGivingView);
                            }


                            // Same cast and receiver centring as in the sender branch.
                            final ImageView imageView = (ImageView) receiveImageViews.get(i);
                            int[] locOfReceiver = new int[2];
                            imageView.getLocationOnScreen(locOfReceiver);
                            float cTranslationX = locOfReceiver[0] + imageView.getWidth() / 2 - 200;
                            float cTranslationY = locOfReceiver[1] + imageView.getHeight() / 2 - 200;
                            final ObjectAnimator translationX = ObjectAnimator.ofFloat(finalImageView1, "translationX", (ErBanApp.winWidth / 2) - 200, cTranslationX);
                            final ObjectAnimator translationY = ObjectAnimator.ofFloat(finalImageView1, "translationY", (ErBanApp.winHeight / 2) - 200, cTranslationY);
                            ObjectAnimator alpha1 = ObjectAnimator.ofFloat(finalImageView1, "scaleX", 1, 0.5f);
                            ObjectAnimator alpha2 = ObjectAnimator.ofFloat(finalImageView1, "scaleY", 1, 0.5f);
                            AnimatorSet animators = new AnimatorSet();
                            animators.playTogether(translationX, translationY, alpha1, alpha2);
                            animators.setDuration(1000);
                            animators.start();
                            animators.addListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    ObjectAnimator alpha1 = ObjectAnimator.ofFloat(finalImageView1, "scaleX", 0.5f, 0);
                                    ObjectAnimator alpha2 = ObjectAnimator.ofFloat(finalImageView1, "scaleY", 0.5f, 0);
                                    AnimatorSet animators = new AnimatorSet();
                                    animators.playTogether(alpha1, alpha2);
                                    animators.setDuration(500);
                                    animators.start();

                                    animators.addListener(new Animator.AnimatorListener() {
                                        @Override
                                        public void onAnimationStart(Animator animation) {

                                        }

                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            if (finalImageView1 != null) {
                                                finalImageView1.setVisibility(View.GONE);
                                                mContentView.removeView(finalImageView1);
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
                    }


                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
            }
        }
    }

    /**
     * 抛物线高度：两端为 0，中点处为 -h
     */
    public static class OneToOneFloaHeightEvaluator implements TypeEvaluator<Float> {
        /**
         * Arc height in pixels. In translationY terms, the curve reaches -h, that is h pixels up,
         * at its midpoint.
         */
        private float h = 160;
        /**
         * Parabola coefficient, fixed by the span at construction.
         */
        private float a;
        private float center;

        /**
         * mStart and mEnd should match the values passed to ofObject. The span between them sets
         * both the coefficient and the midpoint.
         */
        public OneToOneFloaHeightEvaluator(float mStart, float mEnd) {
            float w = mStart - mEnd;
            // a = 4h / span², chosen so that a·(span/2)² equals h. Example: a span of 400 gives a
            // = 640 / 160000 = 0.004. Equal start and end values make the span 0, a infinite, and
            // every evaluated height NaN.
            a = (4 * h) / (w * w);
            // Midpoint of the span, measured from the start value, where the parabola bottoms out
            // at -h.
            center = (mEnd - mStart) / 2;
        }

        /**
         * Ignores the start value's absolute size. Only the distance covered so far feeds the
         * parabola.
         */
        @Override
        public Float evaluate(float fraction, Float startValue, Float endValue) {
            // Horizontal progress: 0 at fraction 0, the full span at fraction 1.
            Float aFloat = ((endValue - startValue) * fraction);
            // Parabola through 0 at both ends and -h at the centre. Example with span 400:
            // fraction 0.25 gives x = 100 and y = 0.004·100² - 160 = -120; fraction 0.5 gives
            // -160.
            float y = a * (aFloat - center) * (aFloat - center) - h;
            Log.e("@@@", y + "evaluate: " + aFloat + "    " + fraction);
            return y;
        }
    }
}

/*
 * Plays two kinds of animation into caller-supplied views: a frame sequence from a CarAniBean
 * shown in an ImageView, and SVGA files loaded through ShareParserUtil into an SVGAImageView.
 * Frame playback begins in start, which hands off to baseStart, and each tick posts the next one
 * after dur milliseconds. The current bean and listener live in fields shared by both paths.
 * isStop, set by stopAni, ends the frame loop at its next tick, which recycles every frame bitmap,
 * detaches the view and reports onAniOver.
 */
package com.solvimex.bilinxing.ani;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.solvimex.bilinxing.ErBanApp;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Title: BaisAniPlayer
 * <p>
 * Description: 带有动画的播放器的基类..
 * </p>
 */
public class BaisAniPlayer {

    private static final String TAG     = "DDAniPlayer";
    private  SVGAParser parser;
    public   List<String> cidAni ;
    public   List<String> cidpath ;
    public   List<Integer> cidAniTYpe;
    public   List<AnimatioListener> cidAniLIstemer ;
    public boolean isPlay  = false;
    public boolean isNewPlay  = false;
    /**
     * Checked by each frame tick; once true, the next tick releases the frames and ends playback
     * instead of drawing.
     */
    public boolean isStop  = false;
    public List<Runnable> cidNewAni = new ArrayList<>();

    SVGAVideoEntity entity;
    private float xy_XISU = 1.0f;
    /**
     * Index of the frame handed to onShowAniYulan as a live preview; it is reset after use, so
     * each request fires at most once.
     */
    public  int yl_num = -1;
    public BaisAniPlayer() {
        init();
    }

    public void setXy_XISU(float xy_XISU) {
        this.xy_XISU = xy_XISU;
    }
    /**
     * Builds fresh empty lists, clears both flags and creates a new SVGAParser on the application
     * instance; the constructor calls it.
     */
    public  void  init()
    {
        cidAni = new ArrayList<>();
        cidpath = new ArrayList<>();
        cidAniTYpe = new ArrayList<>();
        cidAniLIstemer = new ArrayList<>();
        isPlay = false;
        isStop = false;
        parser = new SVGAParser(ErBanApp.instance);
    }
    /**
     * Only flags and swaps in empty lists; an already scheduled frame tick sees isStop and does
     * the teardown itself.
     */
    public  void  stopAni()
    {
        isStop = true;
        cidAni = new ArrayList<>();
        cidpath = new ArrayList<>();
        cidAniTYpe = new ArrayList<>();
        cidAniLIstemer = new ArrayList<>();
    }




    private CarAniBean carAniBean;

    private AnimatioListener animatioListener;


    /**
     * A null or non-ImageView view returns with no callback at all. The view must sit in a
     * FrameLayout, since baseStart casts its parent and layout params to FrameLayout types.
     * onAniShow fires before frame 0, which is itself delayed by dur.
     */
    public  void  start(View baifenbi, final int dur, CarAniBean carAniBean, AnimatioListener animatioListener)
    {
        if(baifenbi==null)
            return;
        if(!(baifenbi instanceof ImageView))
            return;
        isStop = false;
        this.carAniBean = carAniBean;
        this.animatioListener = animatioListener;
        animatioListener.onAniShow();
        baseStart(baifenbi, dur,0);
    }

    /**
     * Each call posts one delayed runnable that draws frameIndex and then calls baseStart with the
     * next index, so frames chain through the view's message queue rather than a loop.
     */
    private  void  baseStart(final  View baifenbi, final int dur, final int frameIndex)
    {
        if(baifenbi==null)
            return;
        if(!(baifenbi instanceof ImageView))
            return;
        baifenbi.postDelayed(new
                                     Runnable() {
                                         @Override
                                         public void run() {
                                             if(carAniBean==null)
                                                 return;
                                             // Frames are removed from the end, so remove(i) never
                                             // shifts the indices still to visit.
                                             if(isStop||carAniBean==null||frameIndex>=carAniBean.frames.size())
                                             {
                                                 // release every frame bitmap
                                                 for(int i=carAniBean.frames.size()-1;i>=0;i--) {
                                                     CarAniBean.Frame frame = carAniBean.frames.remove(i);
                                                     if(frame.bitmap!=null)
                                                         frame.bitmap.recycle();
                                                     frame.bitmap=null;
                                                 }
                                                 FrameLayout parent_vg = (FrameLayout) baifenbi.getParent();
                                                 if(parent_vg==null)
                                                 {
                                                     animatioListener.onAniOver();
                                                     return;
                                                 }
                                                 FrameLayout.LayoutParams frameLayoutParams = (FrameLayout.LayoutParams) baifenbi.getLayoutParams();
                                                 frameLayoutParams.leftMargin =0;
                                                 frameLayoutParams.topMargin =0;
                                                 frameLayoutParams.width = 0;
                                                 frameLayoutParams.height = 0;
                                                 parent_vg.removeView(baifenbi);
                                                 animatioListener.onAniOver();
                                                 // Clearing both fields makes any later tick that
                                                 // still runs return at the bean null check.
                                                 carAniBean = null;
                                                 animatioListener = null;
                                                 return;
                                             }
                                             final CarAniBean.Frame frame = carAniBean.frames.get(frameIndex);
                                             ImageView iv_pic = (ImageView) baifenbi;
                                             iv_pic.setImageBitmap(frame.getBitmap());
                                             iv_pic.setScaleType(ImageView.ScaleType.FIT_XY);
                                             FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) baifenbi.getLayoutParams();
                                             // -1 is MATCH_PARENT, so each frame covers the whole
                                             // FrameLayout, and FIT_XY stretches the bitmap
                                             // without keeping its aspect ratio.
                                             param.width = -1;
                                             param.height = -1;
                                             FrameLayout parent = (FrameLayout) baifenbi.getParent();
                                             // The view lost its parent mid-play; the image is
                                             // cleared before recycling so the ImageView never
                                             // draws a recycled bitmap.
                                             if(parent==null)
                                             {
                                                 iv_pic.setImageBitmap(null);
                                                 for(int i=carAniBean.frames.size()-1;i>=0;i--) {
                                                     CarAniBean.Frame f = carAniBean.frames.remove(i);
                                                     if(f.bitmap!=null)
                                                         f.bitmap.recycle();
                                                     f.bitmap=null;
                                                 }
                                                 animatioListener.onAniOver();
                                                 carAniBean = null;
                                                 animatioListener = null;
                                                 return;
                                             }
                                             if(yl_num==frameIndex)
                                             {
                                                 // -1 means no preview frame requested
                                                 yl_num = -1;
                                                 // The preview gets its own mutable ARGB_8888 copy,
                                                 // so it stays usable after the frame bitmaps are
                                                 // recycled.
                                                 animatioListener.onShowAniYulan((int) frame.getX(), (int) frame.getY(), (int) frame.getW(), (int) frame.getH(), frame.getBitmap().copy(Bitmap.Config.ARGB_8888,true));
                                             }
                                             // Removing and re-adding applies the updated params
                                             // and puts the view last among the parent's children,
                                             // so it is drawn above its siblings.
                                             parent.removeView(iv_pic);
                                             parent.addView(iv_pic,param);
                                             int next = 0 ;
                                             // Reaching repeatEnd jumps back to repeatBegin while
                                             // repeatTimes is above 1, decrementing it each time.
                                             // With repeatBegin 2, repeatEnd 5 and repeatTimes 3,
                                             // frames run 0–5, 2–5, 2–5, then 6 onward, so the
                                             // section plays three times.
                                             if(frameIndex == carAniBean.repeatEnd &&carAniBean.repeatTimes>1)
                                             {
                                                 next = carAniBean.repeatBegin;
                                                 carAniBean.repeatTimes--;
                                             }
                                             else {
                                                 next = frameIndex+1;
                                             }
                                             baseStart(baifenbi,dur,next);
                                         }
                                     },
                dur);
    }
    /**
     * Stores the listener in the shared field, which also replaces the listener a running frame
     * sequence would call. A null listener is allowed, as every call on it here is guarded.
     */
    public void playSvage(final String url, final SVGAImageView child, final AnimatioListener animatioListener)
    {
        this.animatioListener = animatioListener;
        child.setCallback(new SVGACallback() {
            @Override
            public void onFinished() {
                if(animatioListener!=null) {
                    child.stopAnimation(true);
                    child.clearAnimation();
                    if(entity!=null)
                        entity = null;
                    animatioListener.onAniOver();
                }
            }

            @Override
            public void onPause() {

            }

            @Override
            public void onRepeat() {

            }

            @Override
            public void onStep(int frame, double percentage) {

            }
        });
        // Loading is asynchronous; the view gets its video item and starts only in the success
        // callback, with setLoops(1) so it plays once.
        ShareParserUtil.getInstance().getSve(url, new ShareParserUtil.GetSvgaVideoEntiListner() {
            @Override
            public void getSve(SVGAVideoEntity videoItem) {
                entity = videoItem;
                child.setVideoItem(videoItem);
                child.setLoops(1);
                child.startAnimation();
                if(animatioListener!=null)
                    animatioListener.onAniShow();

            }

            @Override
            public void onError() {
                if(animatioListener!=null)
                    animatioListener.onErrro("svga");
            }
        });
    }

    /**
     * Same flow as the other overload, but the video item is set with dynamicEntity, and the
     * listener is called without null checks, so it must be non-null.
     */
    public void playSvage(final String url, final SVGAImageView child,final SVGADynamicEntity dynamicEntity, final AnimatioListener animatioListener) {
        this.animatioListener = animatioListener;
        child.setCallback(new SVGACallback() {
            @Override
            public void onFinished() {
                child.stopAnimation(true);
                child.clearAnimation();
                if(entity!=null)
                    entity = null;
                animatioListener.onAniOver();
            }

            @Override
            public void onPause() {

            }

            @Override
            public void onRepeat() {

            }

            @Override
            public void onStep(int frame, double percentage) {

            }
        });
        ShareParserUtil.getInstance().getSve(url, new ShareParserUtil.GetSvgaVideoEntiListner() {
            @Override
            public void getSve(SVGAVideoEntity videoItem) {
                entity = videoItem;
                child.setVideoItem(videoItem,dynamicEntity);
                child.setLoops(1);
                child.startAnimation();
                animatioListener.onAniShow();

            }

            @Override
            public void onError() {
                animatioListener.onErrro("svga");
            }
        });
    }

}

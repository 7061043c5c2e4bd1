/*
 * Plays gift, pearl-gift, car, expression and entry animations inside a caller's FrameLayout, from
 * a lazily created singleton that maps ids to local animation files. The add methods fill
 * giftList, giftPearlList and carList with id to resource URL, and fill ID_id with that URL plus a
 * type suffix mapped to a file name, which playAni and startAni then read back. playAni either
 * marks the BaisAniPlayer busy or queues the request on it, then picks SVGA, MP4 through
 * VideoGiftView, or a custom frame format by file extension; its finish and error handlers clear
 * isPlay and replay the head of the player's queues. Frame files are parsed by getAni or getAniRes
 * on one worker thread, scaled by scaleX and scaleY from setXY, and delivered through the Handler.
 * playEntry uses a separate isNewPlay flag and Runnable queue on the same player.
 */
package com.solvimex.bilinxing.ani;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.lifecycle.LifecycleOwner;

import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.api.MD5Util;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.ERBanConstant;
import com.solvimex.bilinxing.bean.CarDownBean;
import com.solvimex.bilinxing.bean.DiyMallBean;
import com.solvimex.bilinxing.bean.DownExprBean;
import com.solvimex.bilinxing.bean.GiftDownBean;
import com.solvimex.bilinxing.bean.GiftListBean;
import com.solvimex.bilinxing.bean.WealthRankListBean;
import com.solvimex.bilinxing.listener.CompleteListener;
import com.solvimex.bilinxing.manager.room.RoomManager;
import com.solvimex.bilinxing.util.DownloadUtils;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.Utlis;
import com.solvimex.bilinxing.widget.mp4giftalphaplayer.VideoGiftView;
import com.solvimex.bilinxing.widget.mp4giftplayer.GiftVideoView;
import com.solvimex.bilinxing.zego.VoicesBinderForegroundService;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.ss.ugc.android.alpha_player.IMonitor;
import com.ss.ugc.android.alpha_player.IPlayerAction;
import com.ss.ugc.android.alpha_player.model.ScaleType;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import qlib.android.mina.BitConverterUtils;

/**
 * A single shared instance holds all registration maps, the isCar flag and the scale factors, so
 * every caller that plays an animation reads and writes the same state. Only creation is guarded
 * by a lock; the maps and flags are touched without one, from whichever thread calls in and from
 * the listener callbacks.
 */
public class BaisAniUtil {
    /**
     * Type codes accepted by playAni and startAni. Each one selects which map and which key suffix
     * are used for the ID_id lookup, e.g. TYPE_ZUOJIA reads carList and then the "_car" key.
     * startAni has no case for TYPE_ENTRY, so for that type its path stays empty and it ends in
     * the default error.
     */
    public static final int TYPE_GIFT = 1;
    public static final int TYPE_BIAOQ = 2;
    public static final int TYPE_ZUOJIA = 3;
    public static final int TYPE_GIFT_PEARL = 4;
    public static final int TYPE_ENTRY = 5;

    //礼物
    public HashMap<String, String> giftList = new HashMap<String, String>();

    //礼物珍珠
    public HashMap<String, String> giftPearlList = new HashMap<String, String>();

    //座驾
    public HashMap<String, String> carList = new HashMap<String, String>();

    //图片
    public HashMap<String, String> ID_id = new HashMap<String, String>();

    /**
     * Rewritten from the type on every playAni and startAni call, and true only for TYPE_ZUOJIA.
     * It is read afterwards to pick FIT_CENTER for cars and CENTER_CROP for everything else.
     * Because it lives on the singleton, the value left by the most recent call is the one that is
     * read.
     */
    private boolean isCar = false;

    private static BaisAniUtil mInstance = null;
    /**
     * Holds the VideoGiftView from the most recent playMP4AlphaPlayer call and is replaced each
     * time an MP4 plays. It stays null until the first MP4 play and is exposed through
     * getVideoGiftView.
     */
    private VideoGiftView videoGiftView;

    /**
     * Private, so getInstance is the only way to obtain the object and all callers share its maps.
     */
    private BaisAniUtil() {
    }

    /**
     * Double-checked creation. The outer null test skips the lock once the instance exists. The
     * inner test stops two threads that both saw null from each creating an instance, because only
     * one of them can hold the class lock at a time.
     */
    public static BaisAniUtil getInstance() {
        if (mInstance == null) {
            synchronized (BaisAniUtil.class) {
                if (mInstance == null) {
                    mInstance = new BaisAniUtil();
                }
            }
        }
        return mInstance;
    }

    /**
     * Records two entries per car. carList maps the goods id, turned into a string, to the
     * resource URL. ID_id maps that URL plus "_car" to the local file name: an .svga URL is kept
     * as its own name, and any other URL, a null one included, becomes its md5 plus ".bin". For
     * example, resource "x/car.dat" produces the key "x/car.dat_car" and the value
     * md5("x/car.dat") + ".bin".
     */
    public void addCar(CarDownBean data) {
        carList.put(data.getGoods_id() + "", data.getAnimate_resource());
        if (data.getAnimate_resource() != null && data.getAnimate_resource().endsWith(".svga")) {
            ID_id.put(data.getAnimate_resource() + "_car", data.getAnimate_resource());
        } else {
            ID_id.put(data.getAnimate_resource() + "_car", MD5Util.md5(data.getAnimate_resource()) + ".bin");
        }
    }

    /**
     * The key is the rank's minimum value plus "_entry", which is exactly what playAni builds from
     * cId for TYPE_ENTRY. The join-animation reference is stored as it comes, with no md5
     * renaming, so its extension decides how playAni plays it.
     */
    public void addNewEntry(WealthRankListBean.ListBean bean) {
        ID_id.put(bean.getMin_value() + "_entry", bean.getJoin_animation_svg());
    }

    /**
     * Unlike addCar, the ID_id key has no suffix, and both .svga and .mp4 URLs keep their URL as
     * the file name; any other URL becomes md5 + ".bin". playAni and startAni look this up with
     * giftList.get(cId) directly, so a gift id must be registered here before those lookups find a
     * file.
     */
    public void addGift(GiftDownBean data) {
        giftList.put(data.getGift_id() + "", data.getAnimate_resource());
        if (data.getAnimate_resource() != null && (data.getAnimate_resource().endsWith(".svga") || data.getAnimate_resource().endsWith(".mp4"))) {
            ID_id.put(data.getAnimate_resource() + "", data.getAnimate_resource());
        } else {
            ID_id.put(data.getAnimate_resource() + "", MD5Util.md5(data.getAnimate_resource()) + ".bin");
        }
    }

    /**
     * Same scheme as addGift, but the key gets a "_pearl" suffix and only .svga URLs keep their
     * name, so a pearl .mp4 is stored under an md5 ".bin" name. playAni and startAni rebuild the
     * key as giftPearlList.get(cId) + "_pearl".
     */
    public void addGiftPearl(GiftDownBean data) {
        giftPearlList.put(data.getGift_id() + "", data.getAnimate_resource());
        if (data.getAnimate_resource() != null && data.getAnimate_resource().endsWith(".svga")) {
            ID_id.put(data.getAnimate_resource() + "_pearl", data.getAnimate_resource());
        } else {
            ID_id.put(data.getAnimate_resource() + "_pearl", MD5Util.md5(data.getAnimate_resource()) + ".bin");
        }
    }

    /**
     * Both are 0 until setXY runs. getAni and getAniRes multiply every frame coordinate by these
     * factors, so a file parsed before setXY places all its frames at 0,0.
     */
    protected float scaleX;
    protected float scaleY;
    /**
     * A single worker thread, so frame files are parsed one at a time in the order they are
     * submitted, and getAni and getAniRes never run at the same time.
     */
    protected ExecutorService executorService = Executors.newSingleThreadExecutor();
    /**
     * A no-argument Handler binds to the Looper of the thread that built the singleton. getAni and
     * getAniRes post their results through it, so the listener callbacks run on that thread.
     */
    protected Handler UIHander = new Handler();

    /**
     * 播放动画
     *
     * @param context      上下文
     * @param type         动画类型
     * @param cId          动画类型的ID
     * @param url          动画类型的图片
     * @param frameLayout  动画可能要存放的父组件
     * @param ad
     */
    public void playAni(Context context, int type, final String cId, String url, final FrameLayout frameLayout, final BaisAniPlayer ad) {
       // Delegates with a null listener. Callers of this overload get no preparation, finish or
       // error callbacks, but the request still takes part in ad's queue.
       playAni(context,type,cId,url,frameLayout,ad,null);
    }

    /**
     * 全屏播放表情动画
     *
     * @param context      上下文
     * @param cId          表情的ID
     * @param url          表情的图片
     * @param frameLayout  动画要存放的父组件
     * @param imageView    不是SVGA时显示图片的组件
     */
    public void playAniForScreen(final Context context, final String cId, String url, final FrameLayout frameLayout, final ImageView imageView) {
        // Empties the container first so only one looping expression is shown. The SVGA branch
        // runs when the registered name for cId + "_bq" ends in .svga, or when nothing is
        // registered and url ends in .svga. Anything else shows url as a still image in imageView.
        frameLayout.removeAllViews();
        String resource = this.ID_id.get(cId + "_bq");
        if (!Utlis.isEmp(resource) && resource.endsWith(".svga") || (!Utlis.isEmp(url) && url.endsWith(".svga") && Utlis.isEmp(resource))) {
            try {
                if (!cId.equals(cId)) {
                    return;
                }
                frameLayout.setVisibility(View.VISIBLE);
                final SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
                final SVGAImageView svgaImageView = new SVGAImageView(context);
                svgaImageView.setClearsAfterDetached(false);
                frameLayout.addView(svgaImageView);
                // The three room picture ids are compared as strings with each expression id in
                // the downloaded list. For each slot the first matching expression's image file
                // (its image name + ".s" in the expression folder) is loaded and set as a dynamic
                // layer on the entity.
                String pic1 = RoomManager.getInstance().getPic1();
                String pic2 = RoomManager.getInstance().getPic2();
                String pic3 = RoomManager.getInstance().getPic3();
                List<DownExprBean.ResBean> res = ErBanApp.instance.allExprs.getRes();
                int type = -1;
                // Only cIds 72, 79 and 83 get dynamic images. 72 and 83 fill three slots each from
                // pic1 to pic3, and 79 fills one slot from pic1. Any other id leaves type at -1,
                // so no slot is filled and the animation plays with an empty dynamic entity.
                switch (cId)
                {
                    case "72":
                        type = 0;
                        break;
                    case "79":
                        type = 1;
                        break;
                    case "83":
                        type = 2;
                        break;
                }
                try {
                    if (type == 0) {
                        // Each search stops at the first matching expression. When no expression
                        // matches a picture id, that slot is simply left unset and the animation
                        // still plays.
                        for (DownExprBean.ResBean bean : res) {
                            if (Objects.equals(bean.getId() + "", pic1)) {
                                GlideUtil.getInstance().getFileBitmap(context, ERBanConstant.IMAGER_PATH_BIAOQ + "/" + bean.getImage() + ".s", new GlideUtil.GetBitmapLister() {
                                    @Override
                                    public void loadBitmap(Bitmap bitmap) {
                                        dynamicEntity.setDynamicImage(bitmap, "LZ01");
                                    }
                                });
                                break;
                            }
                        }
                        for (DownExprBean.ResBean bean : res) {
                            if (Objects.equals(bean.getId() + "", pic2)) {
                                GlideUtil.getInstance().getFileBitmap(context, ERBanConstant.IMAGER_PATH_BIAOQ + "/" + bean.getImage() + ".s", new GlideUtil.GetBitmapLister() {
                                    @Override
                                    public void loadBitmap(Bitmap bitmap) {
                                        dynamicEntity.setDynamicImage(bitmap, "LZ02");
                                    }
                                });
                                break;
                            }
                        }
                        for (DownExprBean.ResBean bean : res) {
                            if (Objects.equals(bean.getId() + "", pic3)) {
                                GlideUtil.getInstance().getFileBitmap(context, ERBanConstant.IMAGER_PATH_BIAOQ + "/" + bean.getImage() + ".s", new GlideUtil.GetBitmapLister() {
                                    @Override
                                    public void loadBitmap(Bitmap bitmap) {
                                        dynamicEntity.setDynamicImage(bitmap, "LZ03");
                                    }
                                });
                                break;
                            }
                        }
                    }
                    else if (type == 1)
                    {
                        for (DownExprBean.ResBean bean : res)
                        {
                            if (Objects.equals(bean.getId()+"", pic1)) {
                                GlideUtil.getInstance().getFileBitmap(context, ERBanConstant.IMAGER_PATH_BIAOQ + "/" + bean.getImage() + ".s", new GlideUtil.GetBitmapLister() {
                                    @Override
                                    public void loadBitmap(Bitmap bitmap) {
                                        dynamicEntity.setDynamicImage(bitmap, "CQ");
                                    }
                                });
                                break;
                            }
                        }
                    }
                    else if (type == 2)
                    {
                        for (DownExprBean.ResBean bean : res) {
                            if (Objects.equals(bean.getId() + "", pic1)) {
                                GlideUtil.getInstance().getFileBitmap(context, ERBanConstant.IMAGER_PATH_BIAOQ + "/" + bean.getImage() + ".s", new GlideUtil.GetBitmapLister() {
                                    @Override
                                    public void loadBitmap(Bitmap bitmap) {
                                        dynamicEntity.setDynamicImage(bitmap, "shuzi01");
                                    }
                                });
                                break;
                            }
                        }
                        for (DownExprBean.ResBean bean : res) {
                            if (Objects.equals(bean.getId() + "", pic2)) {
                                GlideUtil.getInstance().getFileBitmap(context, ERBanConstant.IMAGER_PATH_BIAOQ + "/" + bean.getImage() + ".s", new GlideUtil.GetBitmapLister() {
                                    @Override
                                    public void loadBitmap(Bitmap bitmap) {
                                        dynamicEntity.setDynamicImage(bitmap, "shuzi02");
                                    }
                                });
                                break;
                            }
                        }
                        for (DownExprBean.ResBean bean : res) {
                            if (Objects.equals(bean.getId() + "", pic3)) {
                                GlideUtil.getInstance().getFileBitmap(context, ERBanConstant.IMAGER_PATH_BIAOQ + "/" + bean.getImage() + ".s", new GlideUtil.GetBitmapLister() {
                                    @Override
                                    public void loadBitmap(Bitmap bitmap) {
                                        dynamicEntity.setDynamicImage(bitmap, "shuzi03");
                                    }
                                });
                                break;
                            }
                        }
                    }
                    try {
                        // Decodes the local file from the expression folder. On success it binds
                        // the entity, sets a loop count of -1 and a transparent background, and
                        // starts. A decode error is ignored and leaves the empty view in the
                        // container.
                        SVGAParser.Companion.shareParser().decodeFromPath(ERBanConstant.IMAGER_PATH_BIAOQ + "/" + resource, new SVGAParser.ParseCompletion() {

                            @Override
                            public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                                SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                                if (svgaImageView == null) {
                                    return;
                                }
                                if (dynamicEntity != null) {
                                    svgaImageView.setVideoItem(svgaVideoEntity, dynamicEntity);
                                } else {
                                    svgaImageView.setImageDrawable(drawable);
                                }
                                svgaImageView.setLoops(-1);
                                svgaImageView.setBackgroundColor(0);
                                svgaImageView.startAnimation();
                            }

                            @Override
                            public void onError() {
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (OutOfMemoryError e) {

                }
            } catch (OutOfMemoryError e) {

            }
        } else {
            // A non-SVGA expression only makes imageView visible and loads url into it through
            // GlideUtil; frameLayout stays emptied.
            imageView.setVisibility(View.VISIBLE);
            GlideUtil.getInstance().loadImage(context, imageView, url);
        }
    }

    /**
     * A variant with no dynamic layers. With isUseImageLoader, url is loaded through GlideUtil
     * straight into the new SVGA view. Otherwise the local expression file is decoded. The view's
     * tag is compared with the file path before decoding and is set to that path once the decode
     * has been requested.
     */
    public void playAniForScreen(final Context context, final String cId, String url, final FrameLayout frameLayout, final ImageView imageView, boolean isUseImageLoader) {
        frameLayout.removeAllViews();
        String resource = this.ID_id.get(cId + "_bq");
        if (!Utlis.isEmp(resource) && resource.endsWith(".svga") || (!Utlis.isEmp(url) && url.endsWith(".svga") && Utlis.isEmp(resource))) {
            try {
                frameLayout.setVisibility(View.VISIBLE);
                final SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
                final SVGAImageView svgaImageView = new SVGAImageView(context);
                svgaImageView.setClearsAfterDetached(false);
                frameLayout.addView(svgaImageView);

                try {
                    String svgaPath=ERBanConstant.IMAGER_PATH_BIAOQ + "/" + resource;
                    if(isUseImageLoader){
                        GlideUtil.getInstance().loadImage(context,svgaImageView,url);
                    }else {
                        Object tag = svgaImageView.getTag();
                        if ((tag == null || (tag != null && !Objects.equals(svgaPath, tag)))) {
                            SVGAParser.Companion.shareParser().decodeFromPath(svgaPath, new SVGAParser.ParseCompletion() {

                                @Override
                                public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                                    SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                                    if (svgaImageView == null) {
                                        return;
                                    }
                                    if (dynamicEntity != null) {
                                        svgaImageView.setVideoItem(svgaVideoEntity, dynamicEntity);
                                    } else {
                                        svgaImageView.setImageDrawable(drawable);
                                    }
                                    svgaImageView.setLoops(-1);
                                    svgaImageView.setBackgroundColor(0);
                                    svgaImageView.startAnimation();
                                }

                                @Override
                                public void onError() {
                                }
                            });
                            svgaImageView.setTag(svgaPath);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (OutOfMemoryError e) {

            }
        } else {
            imageView.setVisibility(View.VISIBLE);
            GlideUtil.getInstance().loadImage(context, imageView, url);
        }
    }
    /**
     * Plays one animation in frameLayout, or queues it when ad is already busy. It resolves the
     * local file name from type and cId. The file name, or url when no name is registered, then
     * picks SVGA, MP4 or the custom frame format by extension. The finish and error handlers reset
     * ad.isPlay and call this method again with the head of ad's queues, so queued requests play
     * one after another.
     */
    public void playAni(final Context context, int type, final String cId, String url, final FrameLayout frameLayout, final BaisAniPlayer ad, final AnimatioListener animatioListener) {
        String svgaUrl = url;
        if (frameLayout == null) {
            return;
        }
        // Example: TYPE_GIFT with cId "5" reads giftList["5"] to get the URL, then ID_id[URL] to
        // get the file name. An unregistered id yields null from the first map, and usually from
        // ID_id too. An unknown type leaves resource as the empty string.
        String resource = "";
        switch (type) {
            case TYPE_GIFT:
                resource = this.ID_id.get(this.giftList.get(cId));
                isCar = false;
                break;
            case TYPE_BIAOQ:
                resource = this.ID_id.get(cId + "_bq");
                isCar = false;
                break;
            case TYPE_ZUOJIA:
                resource = this.ID_id.get(this.carList.get(cId) + "_car");
                isCar = true;
                break;
            case TYPE_GIFT_PEARL:
                resource = this.ID_id.get(this.giftPearlList.get(cId) + "_pearl");
                isCar = false;
                break;
            case TYPE_ENTRY:
                resource = this.ID_id.get(cId + "_entry");
                isCar = false;
                break;
        }
        // The four lists are appended in the same order here and each completion handler removes
        // index 0 from all four. Index 0 of each list therefore always describes the same queued
        // request; changing one list without the others would pair a cId with the wrong url, type
        // or listener.
        if (ad.isPlay) {
            /**等待队列*/
            ad.cidAni.add(cId);
            ad.cidpath.add(url);
            ad.cidAniTYpe.add(type);
            ad.cidAniLIstemer.add(animatioListener);
        } else {
            // Set before any loading or asynchronous work starts, so a second call that arrives
            // while this one is still downloading or decoding is queued instead of drawing into
            // the same container.
            ad.isPlay = true;
            //检查是否有SVGA
            if ((!Utlis.isEmp(resource) && resource.endsWith(".svga")) || (!Utlis.isEmp(url) && url.endsWith(".svga") && Utlis.isEmp(resource))) {
                try {
                    final SVGAImageView svgaImageView = new SVGAImageView(context);
                    svgaImageView.setBackgroundColor(Color.TRANSPARENT);
                    frameLayout.addView(svgaImageView);
                    // When a local name is registered it replaces url as the source given to
                    // playSvage, and the scale type is chosen from isCar. With no local name, url
                    // is played as given and the view keeps its default scale type.
                    if (!Utlis.isEmp(resource)) {
                        if (isCar) {
                            svgaImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        } else {
                            svgaImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        }
                        svgaUrl = resource;
                    }
                    // The shared completion logic for SVGA playback. ad.isPlay must be false
                    // before the recursive playAni call; otherwise the next request would be put
                    // back into the queue instead of played. The container is cleared first, so
                    // the next request starts in an empty layout.
                    AnimatioListener listener = new AnimatioListener() {
                        @Override
                        public void onAniOver() {
                            super.onAniOver();
                            ad.isPlay = false;
                            frameLayout.removeAllViews();
                            if (animatioListener != null) {
                                animatioListener.onAniOver();
                            }
                            if (ad.cidAni != null && ad.cidAni.size() > 0) {
                                String cid = ad.cidAni.remove(0);// cid--- cidAni是cid。 cidpath是url   cidAniTYpe是type    cidAniLIstemer 是 AnimatioListener listener
                                String cidpath = ad.cidpath.remove(0);
                                int cidAniTYpeUS = ad.cidAniTYpe.remove(0);
                                AnimatioListener anixx = ad.cidAniLIstemer.remove(0);
                                playAni(context, cidAniTYpeUS, cid, cidpath, frameLayout, ad, anixx);
                            }
                        }

                        @Override
                        public void onErrro(String errormsg) {
                            // Reports the error to the caller before clearing the container.
                            // onAniOver does the two in the opposite order. Both then start the
                            // next queued request in the same way.
                            super.onErrro(errormsg);
                            if (animatioListener != null) {
                                animatioListener.onErrro(errormsg);
                            }
                            frameLayout.removeAllViews();
                            ad.isPlay = false;
                            if (ad.cidAni != null && ad.cidAni.size() > 0) {
                                String cid = ad.cidAni.remove(0);
                                String cidpath = ad.cidpath.remove(0);
                                int cidAniTYpeUS = ad.cidAniTYpe.remove(0);
                                AnimatioListener anixx = ad.cidAniLIstemer.remove(0);
                                playAni(context, cidAniTYpeUS, cid, cidpath, frameLayout, ad, anixx);
                            }
                        }

                        @Override
                        public void onAniPreparation(Object object, String cuid) {

                        }
                    };


                    if (cId.equals(cId)) {
                        // Expressions do not go through playSvage. They are decoded from the
                        // expression folder with a dynamic entity, and playback ends through the
                        // SVGACallback passed below, whose onFinished runs the listener's
                        // onAniOver.
                        if (type == TYPE_BIAOQ) {
                            frameLayout.setVisibility(View.VISIBLE);
                            if (Utlis.isEmp(svgaUrl)) {
                                return;
                            }
                            if (animatioListener != null) {
                                animatioListener.onAniPreparation(svgaUrl, cId);
                            }
                            // 表情动画：把房间里的图片填进 SVGA 的动态图层后播放一次
                            final SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
                            SVGAImageView biaoqImageView = new SVGAImageView(context);
                            frameLayout.addView(biaoqImageView);
                            String pic1 = RoomManager.getInstance().getPic1();
                            String pic2 = RoomManager.getInstance().getPic2();
                            String pic3 = RoomManager.getInstance().getPic3();
                            List<DownExprBean.ResBean> res = ErBanApp.instance.allExprs.getRes();
                            // The same id-to-slot mapping as playAniForScreen: 72 and 83 fill
                            // three slots from pic1 to pic3, 79 fills one from pic1, and any other
                            // id fills none.
                            int biaoqType = -1;
                            switch (cId)
                            {
                                case "72":
                                    biaoqType = 0;
                                    break;
                                case "79":
                                    biaoqType = 1;
                                    break;
                                case "83":
                                    biaoqType = 2;
                                    break;
                            }
                            if (biaoqType == 0) {
                                for (DownExprBean.ResBean bean : res) {
                                    if (Objects.equals(bean.getId() + "", pic1)) {
                                        GlideUtil.getInstance().getFileBitmap(context, ERBanConstant.IMAGER_PATH_BIAOQ + "/" + bean.getImage() + ".s", new GlideUtil.GetBitmapLister() {
                                            @Override
                                            public void loadBitmap(Bitmap bitmap) {
                                                dynamicEntity.setDynamicImage(bitmap, "LZ01");
                                            }
                                        });
                                        break;
                                    }
                                }
                                for (DownExprBean.ResBean bean : res) {
                                    if (Objects.equals(bean.getId() + "", pic2)) {
                                        GlideUtil.getInstance().getFileBitmap(context, ERBanConstant.IMAGER_PATH_BIAOQ + "/" + bean.getImage() + ".s", new GlideUtil.GetBitmapLister() {
                                            @Override
                                            public void loadBitmap(Bitmap bitmap) {
                                                dynamicEntity.setDynamicImage(bitmap, "LZ02");
                                            }
                                        });
                                        break;
                                    }
                                }
                                for (DownExprBean.ResBean bean : res) {
                                    if (Objects.equals(bean.getId() + "", pic3)) {
                                        GlideUtil.getInstance().getFileBitmap(context, ERBanConstant.IMAGER_PATH_BIAOQ + "/" + bean.getImage() + ".s", new GlideUtil.GetBitmapLister() {
                                            @Override
                                            public void loadBitmap(Bitmap bitmap) {
                                                dynamicEntity.setDynamicImage(bitmap, "LZ03");
                                            }
                                        });
                                        break;
                                    }
                                }
                            } else if (biaoqType == 1) {
                                for (DownExprBean.ResBean bean : res) {
                                    if (Objects.equals(bean.getId() + "", pic1)) {
                                        GlideUtil.getInstance().getFileBitmap(context, ERBanConstant.IMAGER_PATH_BIAOQ + "/" + bean.getImage() + ".s", new GlideUtil.GetBitmapLister() {
                                            @Override
                                            public void loadBitmap(Bitmap bitmap) {
                                                dynamicEntity.setDynamicImage(bitmap, "CQ");
                                            }
                                        });
                                        break;
                                    }
                                }
                            } else if (biaoqType == 2) {
                                for (DownExprBean.ResBean bean : res) {
                                    if (Objects.equals(bean.getId() + "", pic1)) {
                                        GlideUtil.getInstance().getFileBitmap(context, ERBanConstant.IMAGER_PATH_BIAOQ + "/" + bean.getImage() + ".s", new GlideUtil.GetBitmapLister() {
                                            @Override
                                            public void loadBitmap(Bitmap bitmap) {
                                                dynamicEntity.setDynamicImage(bitmap, "shuzi01");
                                            }
                                        });
                                        break;
                                    }
                                }
                                for (DownExprBean.ResBean bean : res) {
                                    if (Objects.equals(bean.getId() + "", pic2)) {
                                        GlideUtil.getInstance().getFileBitmap(context, ERBanConstant.IMAGER_PATH_BIAOQ + "/" + bean.getImage() + ".s", new GlideUtil.GetBitmapLister() {
                                            @Override
                                            public void loadBitmap(Bitmap bitmap) {
                                                dynamicEntity.setDynamicImage(bitmap, "shuzi02");
                                            }
                                        });
                                        break;
                                    }
                                }
                                for (DownExprBean.ResBean bean : res) {
                                    if (Objects.equals(bean.getId() + "", pic3)) {
                                        GlideUtil.getInstance().getFileBitmap(context, ERBanConstant.IMAGER_PATH_BIAOQ + "/" + bean.getImage() + ".s", new GlideUtil.GetBitmapLister() {
                                            @Override
                                            public void loadBitmap(Bitmap bitmap) {
                                                dynamicEntity.setDynamicImage(bitmap, "shuzi03");
                                            }
                                        });
                                        break;
                                    }
                                }
                            }
                            // The loop count is 1, so the animation ends, onFinished fires and
                            // listener.onAniOver advances ad's queue.
                            loadSvgaImageFromPathLocal(biaoqImageView, 1, ERBanConstant.IMAGER_PATH_BIAOQ + "/" + resource, dynamicEntity, new SVGACallback() {
                                @Override
                                public void onFinished() {
                                    listener.onAniOver();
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
                            // Returns so the generic SVGA path below does not also run for an
                            // expression.
                            return;
                        }
                        frameLayout.setVisibility(View.VISIBLE);
                        if (Utlis.isEmp(svgaUrl)) {
                            return;
                        }
                        if (animatioListener != null) {
                            animatioListener.onAniPreparation(svgaUrl, cId);
                        }
                        // For every other type, ad plays svgaUrl in svgaImageView. svgaUrl is the
                        // registered file name or the original url. The listener's onAniOver or
                        // onErrro then clears the container and starts the next queued request.
                        ad.playSvage(svgaUrl, svgaImageView, listener);
                    } else if (type == TYPE_GIFT) {
                        PublicApi.getGiftList("1", null, new ResponseListener() {
                            @Override
                            public void success(Object object) {
                            }

                            @Override
                            public void error(String errorString) {

                            }
                        });
                    } else {
                        if (type == TYPE_ZUOJIA) {
                            PublicApi.getCarDown(new ResponseListener() {
                                @Override
                                public void success(Object object) {
                                    for (CarDownBean data : (List<CarDownBean>) object) {
                                        BaisAniUtil.getInstance().addCar(data);
                                    }
                                    ad.isPlay = false;
                                    playAni(context, type, cId, url, frameLayout, ad, animatioListener);
                                }

                                @Override
                                public void error(String errorString) {

                                }
                            });
                        } else if (type == TYPE_GIFT_PEARL) {
                            PublicApi.getGiftPearlList(new ResponseListener() {
                                @Override
                                public void success(Object object) {
                                }

                                @Override
                                public void error(String errorString) {

                                }
                            });
                        }
                    }
                } catch (OutOfMemoryError e) {

                }
            } else if ((!Utlis.isEmp(resource) && resource.endsWith(".mp4")) || (!Utlis.isEmp(url) && url.endsWith(".mp4") && Utlis.isEmp(resource))) {
                try {
                    // MP4 files are cached by cId through DownloadUtils. An existing file plays at
                    // once from DownloadUtils.getPath(cId); otherwise the URL stored in giftList
                    // for cId is downloaded first. Since that URL comes from giftList, only gift
                    // ids resolve to a download source here.
                    if (!DownloadUtils.isFileExist(cId)) {
                        DownloadUtils.download(cId, giftList.get(cId), new CompleteListener() {
                            @Override
                            public void complete(Object o, Object o2) {
                                String path= (String) o;
                                playMP4AlphaPlayer(context, frameLayout, path, ad, animatioListener);
                            }

                            @Override
                            public void onFailure(Object o) {
                                // Nothing was added to the container before the download, so this
                                // path only resets the flag, tells the caller and starts the next
                                // queued request.
                                ad.isPlay = false;
                                if (animatioListener != null) {
                                    animatioListener.onErrro("download failed");
                                }
                                if (ad.cidAni != null && ad.cidAni.size() > 0) {
                                    String cid = ad.cidAni.remove(0);
                                    String cidpath = ad.cidpath.remove(0);
                                    int cidAniTYpeUS = ad.cidAniTYpe.remove(0);
                                    AnimatioListener anixx = ad.cidAniLIstemer.remove(0);
                                    playAni(context, cidAniTYpeUS, cid, cidpath, frameLayout, ad, anixx);
                                }
                            }
                        });
                    } else {
                        playMP4AlphaPlayer(context, frameLayout, DownloadUtils.getPath(cId), ad, animatioListener);
                    }

                } catch (Exception e) {
                }
            } else {
                // Anything that is neither SVGA nor MP4 is treated as the custom frame format. An
                // ImageView is added, startAni finds or downloads and parses the file, and the
                // listener below starts ad's frame playback once the parsed CarAniBean arrives on
                // the Handler's thread.
                final ImageView imageView = new ImageView(context);
                if (isCar) {
                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                } else {
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
                frameLayout.addView(imageView);
                startAni(context, frameLayout, type, cId, url, (new AnimatioListener() {
                    public void onAniPreparation(Object object, String cuid) {
                        final CarAniBean carAniBeans = (CarAniBean) object;
                        // Only a result tagged with this request's cId starts playback. An empty
                        // or missing frame list also returns here without calling ad.start.
                        if (Utlis.isEmp(cId)) {
                            return;
                        }
                        if (!cId.equals(cuid)) {
                            return;
                        }
                        frameLayout.setVisibility(View.VISIBLE);
                        ArrayList<CarAniBean.Frame> aniList = carAniBeans.getFrames();
                        if (aniList == null || (aniList != null && aniList.size() == 0)) {
                            return;
                        }
                        if (animatioListener != null) {
                            animatioListener.onAniPreparation(carAniBeans, cuid);
                        }
                        // Passes this listener to ad, so when ad reports the frames finished or
                        // failed, the handlers below reset isPlay and advance the queue.
                        ad.start(imageView, carAniBeans.spaceTime, carAniBeans, this);
                    }

                    public void onAniOver() {
                        super.onAniOver();
                        ad.isPlay = false;
                        if (animatioListener != null) {
                            animatioListener.onAniOver();
                        }

                        if (ad.cidAni != null && ad.cidAni.size() > 0) {
                            String cid = ad.cidAni.remove(0);
                            String cidpath = ad.cidpath.remove(0);
                            int cidAniTYpeUS = ad.cidAniTYpe.remove(0);
                            AnimatioListener anixx = ad.cidAniLIstemer.remove(0);
                            playAni(context, cidAniTYpeUS, cid, cidpath, frameLayout, ad, anixx);
                        }
                    }

                    @Override
                    public void onErrro(String errormsg) {
                        super.onErrro(errormsg);
                        if (animatioListener != null) {
                            animatioListener.onErrro(errormsg);
                        }
                        if (frameLayout != null) {
                            frameLayout.removeAllViews();
                        }
                        ad.isPlay = false;
                        if (ad.cidAni != null && ad.cidAni.size() > 0) {
                            String cid = ad.cidAni.remove(0);
                            String cidpath = ad.cidpath.remove(0);
                            int cidAniTYpeUS = ad.cidAniTYpe.remove(0);
                            AnimatioListener anixx = ad.cidAniLIstemer.remove(0);
                            playAni(context, cidAniTYpeUS, cid, cidpath, frameLayout, ad, anixx);
                        }
                    }
                }));
            }
        }

    }

    /**
     * Plays a local MP4 through VideoGiftView. context must implement LifecycleOwner, since it is
     * cast for initPlayerController; a failing cast or any other exception is caught by the outer
     * catch and nothing is added. An empty path does nothing.
     */
    private void playMP4AlphaPlayer(final Context context, final FrameLayout frameLayout, String path, final BaisAniPlayer ad, final AnimatioListener animatioListener) {
        try {
            if(!TextUtils.isEmpty(path)){
                final VideoGiftView giftView = new VideoGiftView(context);
                videoGiftView = giftView;
                videoGiftView.initPlayerController(context, (LifecycleOwner) context, new IPlayerAction() {
                    @Override
                    public void startAction() {

                    }

                    // Detaches and releases the player before clearing the container, then resets
                    // isPlay. The caller's onAniOver runs only when the queue is empty; if a
                    // request is waiting, it is played instead and this caller gets no finish
                    // callback.
                    @Override
                    public void endAction() {
                        giftView.detachView();
                        giftView.releasePlayerController();
                        frameLayout.removeAllViews();
                        ad.isPlay = false;
                        if (ad.cidAni != null && ad.cidAni.size() > 0) {
                            String cid = ad.cidAni.remove(0);
                            String cidpath = ad.cidpath.remove(0);
                            int cidAniTYpeUS = ad.cidAniTYpe.remove(0);
                            com.solvimex.bilinxing.ani.AnimatioListener anixx = ad.cidAniLIstemer.remove(0);
                            playAni(context, cidAniTYpeUS, cid, cidpath, frameLayout, ad, anixx);
                        } else {
                            if (animatioListener != null) {
                                animatioListener.onAniOver();
                            }
                        }
                    }

                    @Override
                    public void onVideoSizeChanged(int videoWidth, int videoHeight, ScaleType scaleType) {

                    }
                }, new IMonitor() {
                    @Override
                    public void monitor(boolean success, String code, int costTime, int timeOut, String description) {
                        // When the player reports failure, the file at path is deleted. A
                        // successful play leaves the file in place.
                        if(!success){
                            new File(path).delete();
                        }
                    }
                });
                // The view is attached and added to the layout before startVideoGift is given the
                // path.
                videoGiftView.attachView();
                frameLayout.addView(videoGiftView);

                videoGiftView.startVideoGift(path);
            }
        }catch (Exception e){}
    }

    /**
     * Returns the view from the latest MP4 play, or null if no MP4 has played yet.
     */
    public VideoGiftView getVideoGiftView(){
        return videoGiftView;
    }


    /**
     * A second MP4 route through GiftVideoView, reading from an SD path. Video end, video error
     * and MediaPlayer error all clear the container, reset isPlay, and then either play the next
     * queued request or tell the caller the animation is over.
     */
    private void playMP4(final Context mContext, final FrameLayout frameLayout, final String path, final BaisAniPlayer ad, final AnimatioListener animatioListener) {
        final GiftVideoView mVideo = new GiftVideoView(mContext, null);
        mVideo.setScaleType(1);
        frameLayout.addView(mVideo);
        mVideo.setVideoFromSD(path);

        mVideo.setOnVideoStartedListener(new GiftVideoView.OnVideoStartedListener() {

            @Override
            public void onVideoStarted() {
            }
        });

        mVideo.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {

            @Override
            public void onSeekComplete(MediaPlayer arg0) {
            }
        });


        mVideo.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer arg0, int arg1, int arg2) {
                frameLayout.removeAllViews();
                ad.isPlay = false;
                if (ad.cidAni != null && ad.cidAni.size() > 0) {
                    String cid_ = ad.cidAni.remove(0);// cid--- cidAni是cid。 cidpath是url   cidAniTYpe是type    cidAniLIstemer 是 AnimatioListener listener
                    String cidpath = ad.cidpath.remove(0);
                    int cidAniTYpeUS = ad.cidAniTYpe.remove(0);
                    AnimatioListener anixx = ad.cidAniLIstemer.remove(0);
                    playAni(mContext, cidAniTYpeUS, cid_, cidpath, frameLayout, ad, anixx);
                } else {
                    if (animatioListener != null) {
                        animatioListener.onAniOver();
                    }
                }

                // Returning false tells MediaPlayer the error was not handled; under Android's
                // OnErrorListener contract it then calls its OnCompletionListener, if one is set.
                return false;
            }
        });

        mVideo.setOnVideoEndedListener(new GiftVideoView.OnVideoEndedListener() {
            @Override
            public void onVideoEnded() {
                frameLayout.removeAllViews();
                ad.isPlay = false;
                if (ad.cidAni != null && ad.cidAni.size() > 0) {
                    String cid = ad.cidAni.remove(0);// cid--- cidAni是cid。 cidpath是url   cidAniTYpe是type    cidAniLIstemer 是 AnimatioListener listener
                    String cidpath = ad.cidpath.remove(0);
                    int cidAniTYpeUS = ad.cidAniTYpe.remove(0);
                    AnimatioListener anixx = ad.cidAniLIstemer.remove(0);
                    playAni(mContext, cidAniTYpeUS, cid, cidpath, frameLayout, ad, anixx);
                } else {
                    if (animatioListener != null) {
                        animatioListener.onAniOver();
                    }
                }
            }

            @Override
            public void onVideoError(String string) {
                frameLayout.removeAllViews();
                ad.isPlay = false;
                if (ad.cidAni != null && ad.cidAni.size() > 0) {
                    String cid = ad.cidAni.remove(0);// cid--- cidAni是cid。 cidpath是url   cidAniTYpe是type    cidAniLIstemer 是 AnimatioListener listener
                    String cidpath = ad.cidpath.remove(0);
                    int cidAniTYpeUS = ad.cidAniTYpe.remove(0);
                    AnimatioListener anixx = ad.cidAniLIstemer.remove(0);
                    playAni(mContext, cidAniTYpeUS, cid, cidpath, frameLayout, ad, anixx);
                } else {
                    if (animatioListener != null) {
                        animatioListener.onAniOver();
                    }
                }
            }

        });
    }

    /**
     * Finds the local path of a frame-format animation, parses the file if it exists, and
     * otherwise downloads it first. The folder depends on type, e.g. TYPE_GIFT with cId "5" gives
     * IMAGER_PATH_HOT + "/" + ID_id[giftList["5"]]. TYPE_BIAOQ resolves a path but has no download
     * source, so a missing expression file ends in the default "no res" error.
     */
    private void startAni(final Context mContext, final FrameLayout frameLayout, final int type, final String cId, String periewUrl, final AnimatioListener
            animatioListener) {
        String path = "";
        switch (type) {
            case TYPE_ZUOJIA:
                String aniPath = carList.get(cId);
                path =ERBanConstant.IMAGER_PATH_ZUOJIA + "/" + ID_id.get(aniPath + "_car");
                isCar = true;
                break;
            case TYPE_BIAOQ:
                aniPath = cId;
                path = ERBanConstant.IMAGER_PATH_BIAOQ + "/" + ID_id.get(aniPath + "_bq");
                isCar = false;
                break;
            case TYPE_GIFT:
                aniPath = giftList.get(cId);
                path =ERBanConstant.IMAGER_PATH_HOT + "/" + ID_id.get(aniPath);
                isCar = false;
                break;
            case TYPE_GIFT_PEARL:
                aniPath = giftPearlList.get(cId);
                path =ERBanConstant.IMAGER_PATH_HOT_PEARL + "/" + ID_id.get(aniPath + "_pearl");
                isCar = false;
                break;
        }
        // A path ending in .svga is never parsed as frames, even when the file exists; it goes to
        // the download branch instead.
        if (FileManager.fileIsExists(path) && !path.endsWith(".svga")) {

            try {
                // getAni returns as soon as the parse is submitted. Parse errors arrive later as
                // onErrro on the Handler's thread; this catch sees only errors raised while
                // submitting.
                getAni(path, cId, animatioListener);//调用了 更新ui
            } catch (Exception e) {
                e.printStackTrace();
                animatioListener.onErrro(e.getMessage());
            }
        } else {
            switch (type) {
                case TYPE_GIFT:
                    // The lists held by VoicesBinderForegroundService are tried first. The first
                    // entry whose id matches cId starts a download of its resource into path,
                    // checked against its md5, and the method returns without calling the server.
                    for (GiftDownBean gift : VoicesBinderForegroundService.gifts_s) {
                        if (("" + gift.getGift_id()).equals(cId)) {
                            loadOneAni(gift.getAnimate_resource(), path, cId, gift.getAnimate_resource_md5(), animatioListener);
                            return;
                        }
                    }
                    break;
                case TYPE_ZUOJIA:
                    for (CarDownBean car : VoicesBinderForegroundService.cars_s) {
                        if (("" + car.getGoods_id()).equals(cId)) {
                            loadOneAni(car.getAnimate_resource(), path, cId, car.getAnimate_resource_md5(), animatioListener);
                            return;
                        }
                    }

                    break;
                case TYPE_GIFT_PEARL:
                    for (GiftDownBean gift : VoicesBinderForegroundService.gifts_pearl_s) {
                        if (("" + gift.getGift_id()).equals(cId)) {
                            loadOneAni(gift.getAnimate_resource(), path, cId, gift.getAnimate_resource_md5(), animatioListener);
                            return;
                        }
                    }
                    break;
            }
            // path was reassigned in the switch, so it is not effectively final and cannot be used
            // in the anonymous listeners; this copy can.
            final String sdPath = path;
            switch (type) {
                case TYPE_GIFT:
                    PublicApi.getGiftList("2", null, new ResponseListener() {
                        @Override
                        public void success(Object object) {
                            GiftListBean gifts = (GiftListBean) object;
                            for (GiftListBean.ListBean gift : gifts.getList()) {
                                if (("" + gift.getGift_id()).equals(cId)) {
                                    // The download uses periewUrl, the url given to playAni, not a
                                    // resource URL from the server list. Only the md5 comes from
                                    // the matching server entry.
                                    loadOneAni(periewUrl, sdPath, cId, gift.getAnimate_resource_md5(), animatioListener);
                                    return;
                                }
                            }
                            animatioListener.onErrro("no res");
                        }

                        @Override
                        public void error(String errorString) {
                            animatioListener.onErrro(errorString);
                        }
                    });
                    break;
                case TYPE_ZUOJIA:

                    // Rebuilds cars_s from the mall list as a side effect, so later calls find
                    // cars in the local lookup above. A match starts the download, but the loop
                    // keeps going so the whole list is cached. Two entries with the same matching
                    // id would each start a download. When nothing matches, the error is reported
                    // once after the loop.
                    PublicApi.getDiyGoodList("mall", "0", "2", "1000", new ResponseListener() {
                        @Override
                        public void success(Object object) {
                            DiyMallBean car = (DiyMallBean) object;
                            VoicesBinderForegroundService.cars_s = new ArrayList<>();
                            boolean found = false;
                            for (DiyMallBean.DiyItemBean gift : car.getList()) {
                                CarDownBean carDownBean = new CarDownBean();
                                carDownBean.setGoods_id(gift.getGoods_id());
                                carDownBean.setAnimate_resource(gift.getAnimate_resource());
                                carDownBean.setAnimate_resource_md5(gift.getAnimate_resource_md5());
                                VoicesBinderForegroundService.cars_s.add(carDownBean);
                                if (("" + gift.getGoods_id()).equals(cId)) {
                                    loadOneAni(periewUrl, sdPath, cId, gift.getAnimate_resource_md5(), animatioListener);
                                    found = true;
                                }
                            }
                            if (!found) {
                                animatioListener.onErrro("no res");
                            }
                        }

                        @Override
                        public void error(String errorString) {
                            animatioListener.onErrro(errorString);
                        }
                    });
                    break;
                case TYPE_GIFT_PEARL:

                    PublicApi.getGiftPearlList(new ResponseListener() {
                        @Override
                        public void success(Object object) {
                            GiftListBean gifts = (GiftListBean) object;
                            for (GiftListBean.ListBean gift : gifts.getList()) {
                                if (("" + gift.getGift_id()).equals(cId)) {
                                    loadOneAni(periewUrl, sdPath, cId, gift.getAnimate_resource_md5(), animatioListener);
                                    return;
                                }
                            }
                            animatioListener.onErrro("no res");
                        }

                        @Override
                        public void error(String errorString) {
                            animatioListener.onErrro(errorString);
                        }
                    });
                    break;
                default:
                    animatioListener.onErrro("no res");
                    break;
            }
        }
    }

    /**
     * Entry animations use their own busy flag and Runnable queue on ad, separate from isPlay, so
     * an entry does not wait for a gift or car animation. Only .svga urls play. Any other url
     * clears isNewPlay at once and never calls completeListener.
     */
    public void playEntry(final Context context, String cId, final String url, final FrameLayout frameLayout, final BaisAniPlayer ad, final SVGADynamicEntity svgaDynamicEntity, final CompleteListener completeListener) {
        if (ad.isNewPlay) {
            // The whole call is queued, so a queued entry plays its own url, dynamic entity and
            // completion listener.
            ad.cidNewAni.add(() -> playEntry(context, cId, url, frameLayout, ad, svgaDynamicEntity, completeListener));
        } else {
            ad.isNewPlay = true;
            if (!Utlis.isEmp(url) && url.endsWith(".svga")) {
                try {
                    final SVGAImageView svgaImageView = new SVGAImageView(context);
                    svgaImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    svgaImageView.setBackgroundColor(Color.TRANSPARENT);
                    frameLayout.addView(svgaImageView);
                    AnimatioListener listener = new AnimatioListener() {
                        @Override
                        public void onAniShow() {
                            // completeListener.start runs when ad reports the animation shown,
                            // which can be some time after this call if ad still has to load the
                            // file.
                            completeListener.start();
                        }

                        @Override
                        public void onAniOver() {
                            super.onAniOver();
                            ad.isNewPlay = false;
                            frameLayout.removeAllViews();
                            // The next queued entry starts before complete runs for this one. By
                            // the time the caller's complete runs, isNewPlay may already be true
                            // again for the following entry.
                            if (ad.cidNewAni != null && ad.cidNewAni.size() > 0) {
                                ad.cidNewAni.remove(0).run();
                            }
                            completeListener.complete();
                        }

                        @Override
                        public void onErrro(String errormsg) {
                            super.onErrro(errormsg);
                            frameLayout.removeAllViews();
                            ad.isNewPlay = false;
                            if (ad.cidNewAni != null && ad.cidNewAni.size() > 0) {
                                ad.cidNewAni.remove(0).run();
                            }
                            completeListener.complete();
                        }

                        @Override
                        public void onAniPreparation(Object object, String cuid) {

                        }
                    };
                    frameLayout.setVisibility(View.VISIBLE);
                    if (Utlis.isEmp(url)) {
                        return;
                    }
                    // The dynamic entity from the caller is passed to ad with the view, so the
                    // caller's bitmaps or text fill the animation's layers.
                    ad.playSvage(url, svgaImageView, svgaDynamicEntity, listener);
                } catch (OutOfMemoryError e) {

                }
            } else {
                ad.isNewPlay = false;
            }
        }
    }

    /**
     * Downloads url into sdPath's folder under sdPath's file name, passing md5 to
     * PublicApi.downloadFile, then parses the file with getAni. A null url is reported as
     * onAniOver rather than as an error, so playAni still resets isPlay and moves on to the next
     * queued request.
     */
    private void loadOneAni(String url, String sdPath, final String cId, String md5, final AnimatioListener animatioListener) {
        if (url == null) {
            animatioListener.onAniOver();
            return;
        }
        File file = new File(sdPath);
        PublicApi.downloadFile(url, file.getParent(), file.getName(), md5, new FileDownLoadObserver<File>() {
            @Override
            public void onDownLoadSuccess(File downloadedFile) {
                try {
                    // Parse errors are reported by getAni; an exception thrown here is only
                    // printed.
                    getAni(downloadedFile.getPath(), cId, animatioListener);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onDownLoadFail(Throwable e) {
                // A failed download goes to onErrro with the throwable's message; in playAni that
                // clears the container and advances the queue.
                animatioListener.onErrro(e.getMessage());
            }

            @Override
            public void onProgress(int progress, long total) {

            }
        });
    }

    //按 750x1335 的设计尺寸计算缩放比例
    public void setXY(View view) {
        // Scales the 750 by 1335 design space to the view's pixel size, e.g. a 1080 by 1920 view
        // gives scaleX = 1080 / 750 = 1.44 and scaleY = 1920 / 1335 ≈ 1.438. The view must already
        // be laid out; before layout getWidth returns 0 and both factors become 0.
        scaleX = view.getWidth() * 1.0F / 750.0F;
        scaleY = view.getHeight() * 1.0F / 1335.0F;
    }

    /**
     * Plays a frame animation bundled as a class-loader resource at resPath. Unlike playAni, it
     * drops the request when ad is busy instead of queuing it, and its handlers do not take
     * anything from ad's queues.
     */
    public void playLoactionAni(final Context context, final String resPath, final String cId, final FrameLayout frameLayout, final BaisAniPlayer ad, final AnimatioListener animatioListener) {
        if (ad.isPlay) {
            return;
        } else {
            ad.isPlay = true;
            final ImageView imageView = new ImageView(context);
            frameLayout.addView(imageView);
            AnimatioListener listener = new AnimatioListener() {
                @Override
                public void onAniPreparation(Object object, String cuid) {
                    // Only a result tagged with this cId starts playback. An empty frame list
                    // returns without calling ad.start.
                    if (cId.equals(cuid)) {
                        final CarAniBean carAniBeans = (CarAniBean) object;
                        frameLayout.setVisibility(View.VISIBLE);
                        ArrayList<CarAniBean.Frame> aniList = carAniBeans.getFrames();
                        if (aniList == null || (aniList != null && aniList.size() == 0)) {
                            return;
                        }
                        if (animatioListener != null) {
                            animatioListener.onAniPreparation(carAniBeans, cuid);
                        }
                        ad.start(imageView, carAniBeans.spaceTime, carAniBeans, this);
                    }
                }

                @Override
                public void onShowAniYulan(int tBottom, int tRight, int tTop, int tLeft, Bitmap b) {
                    animatioListener.onShowAniYulan(tBottom, tRight, tTop, tLeft, b);
                }

                @Override
                public void onAniOver() {
                    super.onAniOver();
                    ad.isPlay = false;
                    if (animatioListener != null) {
                        animatioListener.onAniOver();
                    }
                }

                @Override
                public void onErrro(String errormsg) {
                    super.onErrro(errormsg);
                    if (animatioListener != null) {
                        animatioListener.onErrro(errormsg);
                    }
                    frameLayout.removeAllViews();
                    ad.isPlay = false;
                }
            };

            try {
                getAniRes(resPath, cId, listener);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Parses a frame-animation file on the single background thread and posts the result to the
     * Handler's thread. The layout is a 32-byte header followed by frame records. The header holds
     * two doubles at offsets 0 and 8 (the top-left point), then four ints at 16, 20, 24 and 28
     * (width, height, frame count, frame interval). If the file is too short or malformed, the
     * exception is printed and onErrro is posted.
     */
    protected void getAni(final String path, final String cId, final AnimatioListener animatioListener) throws Exception {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // RGB_565 stores 2 bytes per pixel instead of 4 for ARGB_8888, halving bitmap memory per
        // frame at the cost of alpha.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inPurgeable = true;
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    byte[] string = FileUtils.toByteArray(path);

                    ArrayList<CarAniBean.Frame> aniList = new ArrayList();
                    double leftUpX = byte2Double(string, 0);
                    double leftUpY = byte2Double(string, 8);
                    int nWidth = BitConverterUtils.getInt(string, 16);
                    int nHeight = BitConverterUtils.getInt(string, 20);
                    int nFrame = BitConverterUtils.getInt(string, 24);
                    int timePital = BitConverterUtils.getInt(string, 28);

                    int start = 32;
                    // Each frame record is 36 bytes of header, four doubles and one int length,
                    // followed by that many image bytes. Example: a file of 32 + 36 + 1000 bytes
                    // gives one frame, with start going from 32 to 68 to 1068; then 1068 + 4 <
                    // 1068 fails and the loop ends. A tail that is too short for a record header
                    // makes a read throw, which is reported through onErrro.
                    while (start + 4 < string.length) {
                        Bitmap b = null;
                        //动画播放的坐标
                        double left = byte2Double(string, start);
                        start += 8;
                        double top = byte2Double(string, start);
                        start += 8;
                        double right = byte2Double(string, start);
                        start += 8;
                        double bottom = byte2Double(string, start);
                        start += 8;
                        long length = BitConverterUtils.getInt(string, start);
                        start += 4;

                        // A zero length ends parsing at once, so zero bytes after the last frame
                        // act as a terminator instead of producing empty frames.
                        if (length == 0) {
                            break;
                        }

                        try {
                            // decodeByteArray returns null for bytes it cannot decode, and a
                            // caught failure also leaves b null. The frame is still added in both
                            // cases, so frame positions and count stay in step with the file.
                            b = BitmapFactory.decodeByteArray(string, start, (int) length, options);
                        } catch (Exception e) {
                            // Requests a garbage collection after a failed decode, then carries on
                            // with the next record.
                            System.gc();
                            e.printStackTrace();
                        } catch (OutOfMemoryError e) {
                            System.gc();
                            e.printStackTrace();
                        }
                        start += length;
                        // Frame coordinates are scaled into view pixels here, while nWidth and
                        // nHeight below are passed on unscaled.
                        aniList.add(new CarAniBean.Frame(left * scaleX * 1.0, top * scaleY * 1.0, right * scaleX * 1.0, bottom * scaleY * 1.0, b));
                    }
                    final CarAniBean carAniBeans = new CarAniBean(leftUpX * scaleX * 1.0, leftUpY * scaleY * 1.0, nWidth, nHeight, nFrame, timePital, aniList);
                    UIHander.post(new Runnable() {
                        @Override
                        public void run() {
                            if (animatioListener != null) {
                                // cId + "" turns a null cId into the string "null", so listeners
                                // comparing with equals still get a non-null value.
                                animatioListener.onAniPreparation(carAniBeans, cId + "");
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    final String msg = e.getMessage();
                    UIHander.post(new Runnable() {
                        @Override
                        public void run() {
                            if (animatioListener != null) {
                                animatioListener.onErrro(msg);
                            }
                        }
                    });
                }
            }
        };

        executorService.execute(runnable);

    }


    /**
     * Reads the same format as getAni, but from a class-loader resource instead of a file. Unlike
     * getAni, a failure is only printed and no onErrro is posted to the listener.
     */
    protected void getAniRes(final String path, final String cId, final AnimatioListener animatioListener) throws Exception {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inPurgeable = true;
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {

                    byte[] string;
                    // getResourceAsStream returns null for a missing resource. try-with-resources
                    // skips closing a null stream, but toByteArray then throws on it and the outer
                    // catch prints the error.
                    try (InputStream in = ErBanApp.instance.getClass().getClassLoader().getResourceAsStream(path)) {
                        string = toByteArray(in);
                    }

                    ArrayList<CarAniBean.Frame> aniList = new ArrayList();
                    double leftUpX = byte2Double(string, 0);
                    double leftUpY = byte2Double(string, 8);
                    int nWidth = BitConverterUtils.getInt(string, 16);
                    int nHeight = BitConverterUtils.getInt(string, 20);
                    int nFrame = BitConverterUtils.getInt(string, 24);
                    int timePital = BitConverterUtils.getInt(string, 28);
                    int start = 32;
                    while (start + 4 < string.length) {
                        Bitmap b = null;
                        //动画播放的坐标
                        double left = byte2Double(string, start);
                        start += 8;
                        double top = byte2Double(string, start);
                        start += 8;
                        double right = byte2Double(string, start);
                        start += 8;
                        double bottom = byte2Double(string, start);
                        start += 8;
                        long length = BitConverterUtils.getInt(string, start);
                        start += 4;

                        if (length == 0) {
                            break;
                        }

                        try {
                            b = BitmapFactory.decodeByteArray(string, start, (int) length, options);
                        } catch (Exception e) {
                            System.gc();
                            e.printStackTrace();
                        } catch (OutOfMemoryError e) {
                            System.gc();
                            e.printStackTrace();
                        }
                        start += length;
                        aniList.add(new CarAniBean.Frame(left * scaleX * 1.0, top * scaleY * 1.0, right * scaleX * 1.0, bottom * scaleY * 1.0, b));
                    }
                    final CarAniBean carAniBeans = new CarAniBean(leftUpX * scaleX * 1.0, leftUpY * scaleY * 1.0, nWidth, nHeight, nFrame, timePital, aniList);
                    UIHander.post(new Runnable() {
                        @Override
                        public void run() {
                            if (animatioListener != null) {
                                animatioListener.onAniPreparation(carAniBeans, cId + "");
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        executorService.execute(runnable);

    }


    /**
     * Copies the whole stream in 4 KB chunks until read returns -1. The stream is not closed here;
     * the caller must close it.
     */
    public static byte[] toByteArray(InputStream fis) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while (-1 != (n = fis.read(buf))) {
            baos.write(buf, 0, n);
        }
        return baos.toByteArray();
    }

    public static double byte2Double(byte[] b, int off) {

        // Reinterprets 8 bytes starting at off as an IEEE 754 double, using whatever byte order
        // BitConverterUtils.getLong reads in.
        return Double.longBitsToDouble(BitConverterUtils.getLong(b, off));
    }


    /**
     * Decodes an SVGA from a network URL and starts it with the view's own loop setting and a
     * transparent background. A malformed link is printed, and a decode error is silently ignored.
     */
    public void loadSvgaImage(final SVGAImageView svgaImageView, String svgLink) {
        try {
            SVGAParser.Companion.shareParser().decodeFromURL(new URL(svgLink), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                    SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                    if (svgaImageView == null) {
                        return;
                    }
                    svgaImageView.setBackgroundColor(Color.TRANSPARENT);
                    svgaImageView.setImageDrawable(drawable);
                    svgaImageView.startAnimation();
                }

                @Override
                public void onError() {
                }
            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    /**
     * num is passed straight to setLoops. The callback is attached before the animation starts, so
     * it sees the first frame. A decode error is ignored here, so a caller that waits for
     * onFinished is never called back.
     */
    public void loadSvgaImageFromPath(final SVGAImageView svgaImageView, int num, final String svgLink, final SVGADynamicEntity dynamicEntity, final SVGACallback svgaCallback) {
        try {
            SVGAParser.Companion.shareParser().decodeFromPath(svgLink, new SVGAParser.ParseCompletion() {

                @Override
                public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                    SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                    if (svgaImageView == null) {
                        return;
                    }
                    if (svgaCallback != null) {
                        svgaImageView.setCallback(svgaCallback);
                    }
                    if (dynamicEntity != null) {
                        svgaImageView.setVideoItem(svgaVideoEntity, dynamicEntity);
                    } else {
                        svgaImageView.setImageDrawable(drawable);
                    }
                    svgaImageView.setLoops(num);
                    svgaImageView.setBackgroundColor(0);
                    svgaImageView.startAnimation();
                }

                @Override
                public void onError() {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same contract as loadSvgaImageFromPath, except that a decode error also reports onFinished.
     * playAni uses it with num = 1 so that onFinished advances the queue.
     */
    public void loadSvgaImageFromPathLocal(final SVGAImageView svgaImageView, int num, final String svgLink, final SVGADynamicEntity dynamicEntity, final SVGACallback svgaCallback) {
        try {
            SVGAParser.Companion.shareParser().decodeFromPath(svgLink, new SVGAParser.ParseCompletion() {

                @Override
                public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                    SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                    if (svgaImageView == null) {
                        return;
                    }
                    if (svgaCallback != null) {
                        svgaImageView.setCallback(svgaCallback);
                    }
                    if (dynamicEntity != null) {
                        svgaImageView.setVideoItem(svgaVideoEntity, dynamicEntity);
                    } else {
                        svgaImageView.setImageDrawable(drawable);
                    }
                    svgaImageView.setLoops(num);
                    svgaImageView.setBackgroundColor(0);
                    svgaImageView.startAnimation();
                }

                @Override
                public void onError() {
                    // Reports a decode failure as onFinished, so a caller that advances work only
                    // on finish still moves on when the file cannot be read.
                    if (svgaCallback != null) {
                        svgaCallback.onFinished();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showHeartAniSvga() {
    }


}

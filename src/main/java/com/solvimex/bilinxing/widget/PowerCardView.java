/*
 * Runs a two-stage effect. startAni decodes an SVGA from a URL in a RoomImMessageBean and plays it
 * once in ivBx. On passing 80% it pauses, keeps the bean and its tu list, schedules anOver and
 * notifies onSendBaoXiangListener. The card stage, addBeanPlay, turns up to eight tu entries into
 * ItemBaoXiangGift cards in two horizontal rows of four. Cards flip one at a time through the row
 * listeners animationSw1 and animationSw2, which advance play and play2. anOver, reached from
 * either stage, stops the SVGA after 500 ms and reports onAniEnd to the listener saved by the last
 * startAni.
 */
package com.solvimex.bilinxing.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.ani.AniUtil;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.bean.GiftListBean;
import com.solvimex.bilinxing.manager.room.RoomImMessageBean;
import com.solvimex.bilinxing.util.GlideUtil;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PowerCardView extends RelativeLayout {
    @BindView(R.id.rlv_1)
    RecyclerView rlv1;
    @BindView(R.id.rlv_2)
    RecyclerView rlv2;
    @BindView(R.id.iv_bx)
    SVGAImageView ivBx;
    private SwiRcyAdapter swiRcyAdapter1;
    private SwiRcyAdapter swiRcyAdapter2;
    /**
     * Entries not yet shown; addBeanPlay removes each entry it takes, so the list shrinks by up to
     * eight per batch.
     */
    private List<RoomImMessageBean.TuBean> tu;
    /**
     * Index of the card now flipping in row 1; play2 does the same for row 2. Each row shares one
     * listener across its cards, so these counters are the only record of progress.
     */
    private int play = 0;
    private int play2 = 0;
    private Animation.AnimationListener animationSw1;
    private Animation.AnimationListener animationSw2;
    private AniUtil.OnAniUtilLister onAniUtilLister;
    /**
     * Set when a batch takes fewer than eight entries, meaning tu is used up, so the row listeners
     * end with anOver instead of loading another batch; it is never reset here.
     */
    private boolean isOver = false;
    private RoomImMessageBean bean;

    public PowerCardView(Context context) {
        this(context, null);
    }

    public PowerCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PowerCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_power_card, this);
        // ButterKnife.bind(this) uses the view as both target and source to fill rlv1, rlv2 and
        // ivBx. It must run before initView, which uses the RecyclerViews.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getContext());
        linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        swiRcyAdapter1 = new SwiRcyAdapter();
        swiRcyAdapter2 = new SwiRcyAdapter();
        swiRcyAdapter1.setEmpty();
        swiRcyAdapter2.setEmpty();
        rlv1.setLayoutManager(linearLayoutManager);
        rlv2.setLayoutManager(linearLayoutManager2);
        rlv1.setAdapter(swiRcyAdapter1);
        rlv2.setAdapter(swiRcyAdapter2);
        animationSw1 = new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            // Runs when a row-1 card's flip ends, or straight from start() when the card has no
            // bound view yet. With four cards, ends at play 1, 2 and 3 start the next card; at
            // play 4 the row is done and row 2 takes over.
            @Override
            public void onAnimationEnd(Animation animation) {
                play++;
                if (swiRcyAdapter1.getData().size() > play) {

                    ItemBaoXiangGift data = (ItemBaoXiangGift) swiRcyAdapter1.getData().get(play);
                    data.start();
                } else {
                    // Row 2 always restarts from its first card. If row 2 is empty the batch is
                    // over, and isOver decides between ending the effect and loading the next
                    // batch.
                    play2 = 0;
                    if (swiRcyAdapter2.getData().size() > 0) {

                        ItemBaoXiangGift data2 = (ItemBaoXiangGift) swiRcyAdapter2.getData().get(play2);
                        data2.start();
                    } else {
                        if (isOver) {
                            anOver();
                        } else {
                            addBeanPlay();
                        }
                    }
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        };
        animationSw2 = new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            // Row 2 end advances to its next card. After the last card it makes the same isOver
            // choice that row 1 makes when row 2 is empty.
            @Override
            public void onAnimationEnd(Animation animation) {
                play2++;
                if (swiRcyAdapter2.getData().size() > play2) {

                    ItemBaoXiangGift data = (ItemBaoXiangGift) swiRcyAdapter2.getData().get(play2);
                    data.start();
                } else {
                    if (isOver) {
                        anOver();
                    } else {
                        addBeanPlay();
                    }
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        };
    }

    /**
     * Decodes the SVGA from bea.getAn() and plays it once. It pauses once progress passes 0.8. A
     * malformed URL or a decode error reports onAniEnd at once.
     */
    public void startAni(RoomImMessageBean bea, AniUtil.OnAniUtilLister onAniUtilLister) {

        try {
            this.onAniUtilLister = onAniUtilLister;
            // A one-element array lets the anonymous callback change the flag; it keeps the 80%
            // pause to a single time.
            final boolean[] paused = {true};
            // The shared parser decodes the file and answers through onComplete or onError.
            SVGAParser.Companion.shareParser().decodeFromURL(new URL(bea.getAn()), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                    SVGADrawable svgaDrawable = new SVGADrawable(svgaVideoEntity);
                    // A decode that finishes while ivBx is null does nothing and reports no end.
                    if (ivBx == null)
                        return;
                    ivBx.setLoops(1);
                    ivBx.setImageDrawable(svgaDrawable);
                    ivBx.setCallback(new SVGACallback() {
                        @Override
                        public void onStep(int i, double v) {
                            // v is the playback fraction from 0 to 1; with a 100-frame file the
                            // pause comes around frame 81.
                            if (v > 0.8 && paused[0]) {
                                paused[0] = false;
                                ivBx.pauseAnimation();
                            }
                        }

                        @Override
                        public void onPause() {
                            //结束
                            PowerCardView.this.bean = bea;
                            // Runs because ivBx was paused in onStep; the bean and its tu list are
                            // stored in fields before anOver schedules the stop.
                            tu = PowerCardView.this.bean.getTu();
                            anOver();
                            if (onSendBaoXiangListener!=null){
                                onSendBaoXiangListener.callback(bea);
                            }

                        }

                        @Override
                        public void onFinished() {

                        }

                        @Override
                        public void onRepeat() {

                        }
                    });
                    ivBx.startAnimation();
                }

                @Override
                public void onError() {
                    if (onAniUtilLister != null) {
                        onAniUtilLister.onAniEnd();
                    }
                }
            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
            if (onAniUtilLister != null) {
                onAniUtilLister.onAniEnd();
            }
        }

    }
    /**
     * Same flow as the other startAni, except the SVGA address comes from getAnimate_resource().
     */
    public void startAni(RoomImMessageBean bea,boolean isBoxGift, AniUtil.OnAniUtilLister onAniUtilLister) {

        try {
            this.onAniUtilLister = onAniUtilLister;
            final boolean[] paused = {true};
            SVGAParser.Companion.shareParser().decodeFromURL(new URL(bea.getAnimate_resource()), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                    SVGADrawable svgaDrawable = new SVGADrawable(svgaVideoEntity);
                    if (ivBx == null)
                        return;
                    ivBx.setLoops(1);
                    ivBx.setImageDrawable(svgaDrawable);
                    ivBx.setCallback(new SVGACallback() {
                        @Override
                        public void onStep(int i, double v) {
                            if (v > 0.8 && paused[0]) {
                                paused[0] = false;
                                ivBx.pauseAnimation();
                            }
                        }

                        @Override
                        public void onPause() {
                            //结束
                            PowerCardView.this.bean = bea;
                            tu = PowerCardView.this.bean.getTu();
                            anOver();
                            if (onSendBaoXiangListener!=null){
                                onSendBaoXiangListener.callback(bea);
                            }

                        }

                        @Override
                        public void onFinished() {

                        }

                        @Override
                        public void onRepeat() {

                        }
                    });
                    ivBx.startAnimation();
                }

                @Override
                public void onError() {
                    if (onAniUtilLister != null) {
                        onAniUtilLister.onAniEnd();
                    }
                }
            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
            if (onAniUtilLister != null) {
                onAniUtilLister.onAniEnd();
            }
        }

    }

    /**
     * Takes up to eight entries from tu in order, removing each one. Entries 0-3 become row-1
     * cards on animationSw1 and entries 4-7 become row-2 cards on animationSw2. Example: 10
     * entries give 4+4 now, with 2 left and isOver false. The next call puts those 2 into row 1
     * and sets isOver; after row 1 ends, anOver runs because row 2 is empty.
     */
    private void addBeanPlay() {
        Iterator<RoomImMessageBean.TuBean> iterator = tu.iterator();
        List<IMultiItem> list1 = new ArrayList<>();
        List<IMultiItem> list2 = new ArrayList<>();
        int i = 0;
        while (iterator.hasNext() && i < 8) {
            RoomImMessageBean.TuBean tuBean = iterator.next();
            if (i < 4) {
                ItemBaoXiangGift itemBaoXiangGift1 = new ItemBaoXiangGift(animationSw1, tuBean);
                list1.add(itemBaoXiangGift1);
            } else {
                ItemBaoXiangGift itemBaoXiangGift2 = new ItemBaoXiangGift(animationSw2, tuBean);
                list2.add(itemBaoXiangGift2);
            }
            i++;
            iterator.remove();
        }
        // With no entries left, the effect ends without showing cards.
        if (i == 0) {
            anOver();
            return;
        } else if (i < 8) {
            isOver = true;
        }

        swiRcyAdapter1.setData(list1);
        swiRcyAdapter2.setData(list2);

        // The first card starts 500 ms after the data is set. A card whose item has not been bound
        // by then has no view, so its start() jumps straight to the end handler. Row 1 is never
        // empty here, since every non-empty batch puts its first entries there.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                play = 0;  if (swiRcyAdapter1 == null || swiRcyAdapter1.getData() == null) {
                    anOver();
                }else
                    ((ItemBaoXiangGift) swiRcyAdapter1.getData().get(play)).start();
            }
        }, 500);
    }

    /**
     * Waits 500 ms, then stops ivBx and clears its frame, clears any view animation and reports
     * onAniEnd.
     */
    private void anOver() {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                ivBx.stopAnimation(true);
                ivBx.clearAnimation();
                if (onAniUtilLister != null) {
                    onAniUtilLister.onAniEnd();
                }
            }
        }, 500);
    }

    /**
     * One card in a row. all and animation stay null until convert binds the item. A start()
     * before that calls the row listener's onAnimationEnd directly, with a null animation, so the
     * row moves on.
     */
    public class ItemBaoXiangGift implements IMultiItem {
        RelativeLayout all;
        Animation.AnimationListener animationListener;
        RoomImMessageBean.TuBean tuBean;
        FlipCardAnimation animation;

        public ItemBaoXiangGift(Animation.AnimationListener animationListener, RoomImMessageBean.TuBean tuBean) {
            this.animationListener = animationListener;
            this.tuBean = tuBean;
        }

        public void start() {
            if (all == null) {
                if (animationListener != null) {
                    animationListener.onAnimationEnd(animation);
                }
                return;
            }
            all.startAnimation(animation);
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_src_baoxian;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder baseViewHolder) {
            all = (RelativeLayout) baseViewHolder.find(R.id.all);
            LinearLayout ll = (LinearLayout) baseViewHolder.find(R.id.ll);
            RelativeLayout rl = (RelativeLayout) baseViewHolder.find(R.id.rl);
            // Each bind resets the card to its rl side with ll hidden; the flip's content change
            // later swaps them.
            ll.setVisibility(GONE);
            rl.setVisibility(VISIBLE);
            GlideUtil.getInstance().loadCircleImage(
                    getContext(),
                    baseViewHolder.findImage(R.id.iv_us_img),
                    tuBean.getImg());
            // Gift details come from the app's gift table by gid, with the flag true when gt is
            // "2". The count shows as X followed by gc, for example X3.
            GiftListBean.ListBean giftInfo = ErBanApp.instance.getGiftInfo(tuBean.getGid(),
                    tuBean.getGt().equals("2"));
            GlideUtil.getInstance().loadImage(getContext(), baseViewHolder.findImage(R.id.iv_img), giftInfo.getImage()
            );
            baseViewHolder.setText(R.id.tv_nmae, giftInfo.getName());
            baseViewHolder.setText(R.id.tv_num, "X" + tuBean.getGc());
            // A max of "1" picks the first background for ll; any other value picks the second.
            if (tuBean.getMax().equals("1")) {
                ll.setBackgroundResource(R.drawable.shape_700000_or_fae639_2_1);
            } else {
                ll.setBackgroundResource(R.drawable.shape_700000_or_36c9fe_2_1);
            }
            // A rebound card already has its animation, which is reset with setCanContentChange
            // and replayed at once. On first bind it builds a 500 ms flip from 0 to 180 that stays
            // at its end state. The flip pivots on half the qb_px_72 dimension horizontally and
            // half of all's current height vertically, and carries the row listener.
            if (animation != null) {
                animation.setCanContentChange();
                all.startAnimation(animation);
            } else {
                int centerX = (int) getResources().getDimension(R.dimen.qb_px_72) / 2;
                int centerY = all.getHeight() / 2;
                animation = new FlipCardAnimation(0, 180, centerX, centerY);
                animation.setDuration(500);
                animation.setFillAfter(true);
                animation.setOnContentChangeListener(new FlipCardAnimation.OnContentChangeListener() {
                    @Override
                    public void contentChange() {
                        ll.setVisibility(VISIBLE);
                        rl.setVisibility(GONE);
                    }
                }
                );

                animation.setAnimationListener(animationListener);
            }
        }
    }
    /**
     * The callback gets the bean each time the SVGA pauses at 80%; passing null turns it off.
     */
    public void setOnSendBaoXiangListener(OnSendBaoXiangListener onSendBaoXiangListener) {
        this.onSendBaoXiangListener = onSendBaoXiangListener;
    }
    private OnSendBaoXiangListener onSendBaoXiangListener;
    public interface OnSendBaoXiangListener {
        void callback(RoomImMessageBean bean);
    }
}

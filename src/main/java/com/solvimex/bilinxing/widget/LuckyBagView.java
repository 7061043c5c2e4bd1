/*
 * Plays a treasure-chest opening and then reveals the gifts listed in a room message. startAni
 * plays an SVGA asset once and pauses it past 80 percent. The pause handler copies the message's
 * entries into tu and calls addBeanPlay, which moves up to eight of them into two horizontal rows,
 * four per row. Each card runs a flip, and when it ends the shared row listener starts the next
 * card: row one, then row two, then the next batch. When tu runs dry, anOver stops the chest and
 * reports onAniEnd.
 */
package com.solvimex.bilinxing.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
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

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LuckyBagView extends RelativeLayout {


    @BindView(R.id.rlv_1)
    RecyclerView rlv1;
    @BindView(R.id.rlv_2)
    RecyclerView rlv2;
    @BindView(R.id.iv_bx)
    SVGAImageView ivBx;
    /**
     * One listener per row is handed to every card of that row; its onAnimationEnd moves play or
     * play2 forward and starts the next flip.
     */
    private Animation.AnimationListener animationSw1;
    private Animation.AnimationListener animationSw2;

    public LuckyBagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_luckybag, this);
        ButterKnife.bind(this);
        initView();
    }

    public LuckyBagView(Context context) {
        this(context, null);
    }

    public LuckyBagView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private SwiRcyAdapter swiRcyAdapter1;
    private SwiRcyAdapter swiRcyAdapter2;

    private void initView() {
        // Each RecyclerView gets its own LinearLayoutManager, since one manager cannot be attached
        // to two RecyclerViews at once.
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.HORIZONTAL);
        LinearLayoutManager manager1 = new LinearLayoutManager(getContext());
        manager1.setOrientation(RecyclerView.HORIZONTAL);
        swiRcyAdapter1 = new SwiRcyAdapter();
        swiRcyAdapter2 = new SwiRcyAdapter();
        swiRcyAdapter1.setEmpty();
        swiRcyAdapter2.setEmpty();
        rlv1.setLayoutManager(manager);
        rlv2.setLayoutManager(manager1);
        rlv1.setAdapter(swiRcyAdapter1);
        rlv2.setAdapter(swiRcyAdapter2);
        animationSw1 = new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Row one step: after the card at play ends, the next index is tried. With four
                // cards, the ends of cards 0, 1 and 2 start cards 1, 2 and 3, and the end of card
                // 3 makes play 4 and falls through to row two.
                play++;
                if (swiRcyAdapter1.getData().size() > play) {
                    ((ItemBaoXiangGift) swiRcyAdapter1.getData().get(play)).start();
                } else {
                    // Row two always starts at its first card. An empty row two means the batch
                    // had four or fewer entries, so the end-or-next-batch choice is made here.
                    play2 = 0;
                    if (swiRcyAdapter2.getData().size() > 0) {
                        ((ItemBaoXiangGift) swiRcyAdapter2.getData().get(play2)).start();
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

            @Override
            public void onAnimationEnd(Animation animation) {
                // Row two step: once its last card ends the batch is done, and isOver decides
                // between ending and loading the next batch.
                play2++;
                if (swiRcyAdapter2.getData().size() > play2) {
                    ((ItemBaoXiangGift) swiRcyAdapter2.getData().get(play2)).start();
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
     * Indexes of the card currently flipping in each row's adapter data; play is reset in
     * addBeanPlay's delayed runnable, play2 when row one finishes.
     */
    private int play = 0;
    private int play2 = 0;
    private AniUtil.OnAniUtilLister onAniUtilLister;
    private List<RoomImMessageBean.TuBean> tu;
    private RoomImMessageBean bean;
    /**
     * Set to true in addBeanPlay when a batch takes fewer than eight entries, meaning tu is now
     * empty; nothing in this class sets it back to false.
     */
    private boolean isOver = false;

    /**
     * onAniUtilLister is kept for anOver to call when the whole sequence ends. The chest is set up
     * only once the asset decodes asynchronously; onError is empty, so a failed decode leads to
     * nothing further.
     */
    public void startAni(RoomImMessageBean luckyBag, AniUtil.OnAniUtilLister onAniUtilLister) {
        this.onAniUtilLister = onAniUtilLister;
        // A one-element array lets the anonymous callback clear the flag, so onStep pauses only
        // once.
        final boolean[] canPause = {true};
        SVGAParser.Companion.shareParser().decodeFromAssets("svga/ani_open_treasure_fix.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                SVGADrawable drawable = new SVGADrawable(videoItem);
                if (ivBx == null) {
                    return;
                }
                ivBx.setLoops(1);
                ivBx.setImageDrawable(drawable);
                ivBx.setCallback(new SVGACallback() {
                    @Override
                    public void onPause() {
                        // bean and a copy of tu are stored here: addBeanPlay takes entries out of
                        // tu, while the listener below still reads the message's whole list.
                        bean = luckyBag;
                        tu = new ArrayList<>(bean.getTu());
                        addBeanPlay();
                        if (onSendLuckyBagListener != null) {
                            onSendLuckyBagListener.callback(luckyBag);
                        }
                    }

                    @Override
                    public void onFinished() {

                    }

                    @Override
                    public void onRepeat() {

                    }

                    @Override
                    public void onStep(int i, double v) {
                        // 播放到80%时暂停一次
                        if (v > 0.8 && canPause[0]) {
                            canPause[0] = false;
                            // Pausing here triggers the callback's onPause above, which starts the
                            // gift reveal; nothing resumes the chest, so it stays on this frame
                            // until anOver stops it.
                            ivBx.pauseAnimation();
                        }
                    }
                });
                ivBx.startAnimation();
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * Takes up to eight entries from the front of tu, entries 0 to 3 into row one and 4 to 7 into
     * row two, removing each from tu. Example: with eleven entries, the first call fills both rows
     * and leaves three; the second puts three in row one, leaves row two empty and sets isOver.
     */
    private void addBeanPlay() {
        Iterator<RoomImMessageBean.TuBean> itera = tu.iterator();
        List<IMultiItem> list1 = new ArrayList<>();
        List<IMultiItem> list2 = new ArrayList<>();
        int index = 0;
        while (itera.hasNext() && index < 8) {
            RoomImMessageBean.TuBean next = itera.next();
            if (index < 4) {
                list1.add(new ItemBaoXiangGift(animationSw1, next));
            } else {
                list2.add(new ItemBaoXiangGift(animationSw2, next));
            }
            itera.remove();
            index++;
        }
        // tu was already empty: the message had no entries, or the previous batch used exactly the
        // last eight.
        if (index == 0) {
            anOver();
            return;
        }
        if (index < 8) {
            isOver = true;
        }
        swiRcyAdapter1.setData(list1);
        swiRcyAdapter2.setData(list2);
        // The first flip waits 500 ms after the new data is set; list1 is not empty here because
        // row one fills first.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                play = 0;
                if (swiRcyAdapter1 == null || swiRcyAdapter1.getData() == null) {
                    anOver();
                    return;
                }
                ((ItemBaoXiangGift) swiRcyAdapter1.getData().get(play)).start();
            }
        }, 500);
    }

    /**
     * Ends the sequence 500 ms later: the chest animation is stopped and cleared, then onAniEnd is
     * reported if a listener was given.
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
     * One gift card in a row. It starts showing rl with the entry's img as a circle and flips to
     * ll with the gift's image, name and count; its FlipCardAnimation is built on the first bind
     * and reused later.
     */
    public class ItemBaoXiangGift implements IMultiItem {

        Animation.AnimationListener animationListener;
        RoomImMessageBean.TuBean tuBean;
        FlipCardAnimation animation;
        RelativeLayout all;

        public ItemBaoXiangGift(Animation.AnimationListener animationListener, RoomImMessageBean.TuBean tuBean) {
            this.animationListener = animationListener;
            this.tuBean = tuBean;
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
        public void convert(BaseViewHolder holder) {
            // Every bind turns the card face down again, with ll hidden and rl shown, so a rebound
            // card flips from the same side.
            all = (RelativeLayout) holder.find(R.id.all);
            LinearLayout ll = (LinearLayout) holder.find(R.id.ll);
            RelativeLayout rl = (RelativeLayout) holder.find(R.id.rl);
            ll.setVisibility(View.GONE);
            rl.setVisibility(View.VISIBLE);
            GlideUtil.getInstance().loadCircleImage(getContext(), holder.findImage(R.id.iv_us_img), tuBean.getImg());
            GiftListBean.ListBean giftInfo = ErBanApp.instance.getGiftInfo(tuBean.getGid(), tuBean.getGt().equals("2"));
            GlideUtil.getInstance().loadImage(getContext(), holder.findImage(R.id.iv_img), giftInfo.getImage());
            holder.setText(R.id.tv_nmae, giftInfo.getName());
            holder.setText(R.id.tv_num, "X" + tuBean.getGc());
            if (tuBean.getMax().equals("1")) {
                ll.setBackgroundResource(R.drawable.shape_700000_or_fae639_2_1);
            } else {
                ll.setBackgroundResource(R.drawable.shape_700000_or_36c9fe_2_1);
            }
            // On a rebind the existing animation is re-armed for its content swap and started at
            // once.
            if (animation != null) {
                animation.setCanContentChange();
                all.startAnimation(animation);
            } else {
                int offset = (int) getResources().getDimension(R.dimen.qb_px_72) / 2;
                int heightOffset = all.getHeight() / 2;
                animation = new FlipCardAnimation(0, 180, offset, heightOffset);
                animation.setDuration(500);
                animation.setFillAfter(true);
                // Called during the flip to turn the face: rl is hidden and ll shown.
                animation.setOnContentChangeListener(new FlipCardAnimation.OnContentChangeListener() {
                    @Override
                    public void contentChange() {
                        ll.setVisibility(View.VISIBLE);
                        rl.setVisibility(View.GONE);
                    }
                });
                animation.setAnimationListener(animationListener);
            }
        }

        public void start() {
            // A card that was never bound has no all and no animation; it reports an end straight
            // away so the row chain moves on to the next card or batch.
            if (all == null) {
                if (animationListener != null) {
                    animationListener.onAnimationEnd(animation);
                }
                return;
            }
            all.startAnimation(animation);
        }
    }

    private OnSendLuckyBagListener onSendLuckyBagListener;

    public void setOnSendLuckyBagListener(OnSendLuckyBagListener onSendLuckyBagListener) {
        this.onSendLuckyBagListener = onSendLuckyBagListener;
    }

    public interface OnSendLuckyBagListener {
        void callback(RoomImMessageBean luckyBagUpdateBean);
    }
}

/*
 * Plays a chest reveal animation for a room message. startAni downloads an SVGA file from a URL in
 * the bean, plays it once, and pauses it the first time progress passes 80%. That pause stores the
 * bean and its tu list, passes the bean to the OnSendBaoXiangListener, and calls anOver, which
 * waits 500 ms, stops the SVGA and reports onAniEnd. Separately, addBeanPlay takes up to eight tu
 * entries and lays them out as two horizontal rows of four flip cards. The end of each card's flip
 * advances the play and play2 counters, running through row one and then row two. It then loads
 * the next eight or finishes, so the counters, isOver and tu are state shared across these
 * callbacks.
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

public class BaoXiangView extends RelativeLayout {

    @BindView(R.id.rlv_1)
    RecyclerView rlv1;
    @BindView(R.id.rlv_2)
    RecyclerView rlv2;
    @BindView(R.id.iv_bx)
    SVGAImageView ivBx;
    /**
     * Optional receiver of the bean when the chest animation pauses; it is called before the
     * delayed stop in anOver runs.
     */
    private OnSendBaoXiangListener onSendBaoXiangListener;
    /**
     * Set only inside onPause, from the bean passed to startAni.
     */
    private RoomImMessageBean bean;
    /**
     * Entries still to be shown; addBeanPlay removes each entry it takes, so successive batches
     * never repeat one.
     */
    private List<RoomImMessageBean.TuBean> tu;

    /**
     * End listener shared by every row-one card; each card end starts the next card, or moves on
     * to row two.
     */
    private Animation.AnimationListener animationSw1;
    /**
     * Reporter of the end of the whole sequence or of a load failure; each startAni call replaces
     * it.
     */
    private AniUtil.OnAniUtilLister onAniUtilLister;

    /**
     * End listener shared by every row-two card; after the last one it loads the next batch or
     * finishes.
     */
    private Animation.AnimationListener animationSw2;
    private SwiRcyAdapter swiRcyAdapter1;
    private SwiRcyAdapter swiRcyAdapter2;

    /**
     * Index of the row-one card now flipping; addBeanPlay resets it to 0 for each batch.
     */
    private int play = 0;
    /**
     * Index of the row-two card now flipping; set to 0 when row one runs out.
     */
    private int play2 = 0;
    /**
     * Set true when a batch takes fewer than eight entries, which means tu is drained; after that,
     * finishing the rows calls anOver instead of loading more.
     */
    private boolean isOver = false;

    public BaoXiangView(Context context) {
        this(context, null);
    }

    public BaoXiangView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates the layout into this view and binds it before initView, because initView needs rlv1
     * and rlv2, which ButterKnife fills.
     */
    public BaoXiangView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_baoxiang, this);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Gives both rows horizontal linear layouts and empty adapters, and builds the two listeners
     * that chain the card flips.
     */
    private void initView() {
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getContext());
        layoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getContext());
        layoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);

        swiRcyAdapter1 = new SwiRcyAdapter();
        swiRcyAdapter2 = new SwiRcyAdapter();
        swiRcyAdapter1.setEmpty();
        swiRcyAdapter2.setEmpty();

        rlv1.setLayoutManager(layoutManager1);
        rlv2.setLayoutManager(layoutManager2);
        rlv1.setAdapter(swiRcyAdapter1);
        rlv2.setAdapter(swiRcyAdapter2);

        animationSw1 = new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Example: row one holds 4 cards. After card 3 ends, play becomes 4, and 4 <= 4,
                // so control passes to row two at index 0.
                play++;
                if (swiRcyAdapter1.getData().size() <= play) {
                    play2 = 0;
                    // With row two empty, the batch is over, so it finishes or pulls the next
                    // batch.
                    if (swiRcyAdapter2.getData().size() > 0) {
                        ((ItemBaoXiangGift)swiRcyAdapter2.getData().get(play2)).start();
                    } else {
                        if (isOver) {
                            anOver();
                        } else {
                            addBeanPlay();
                        }
                    }
                } else {
                    ((ItemBaoXiangGift) swiRcyAdapter1.getData().get(play)).start();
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
                // Example: after row-two card 3 ends, play2 becomes 4 and equals the size, so the
                // batch is over.
                play2++;
                if (swiRcyAdapter2.getData().size() <= play2) {
                    if (isOver) {
                        anOver();
                    } else {
                        addBeanPlay();
                    }
                } else {
                    ((ItemBaoXiangGift) swiRcyAdapter2.getData().get(play2)).start();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        };
    }

    /**
     * Loads the chest SVGA from bean.getAn(). A malformed URL is logged and, like a decode error,
     * reports onAniEnd at once.
     */
    public void startAni(RoomImMessageBean bean, AniUtil.OnAniUtilLister onAniUtilLister) {
        try {
            // The listener is stored before decoding so that onError, the catch block and a later
            // anOver can all report to it.
            this.onAniUtilLister = onAniUtilLister;

            // 只在首次到达指定进度时暂停
            final boolean[] isFrist = {true};

            // decodeFromURL returns at once and delivers its result later through ParseCompletion.
            // new URL throws MalformedURLException for a bad string, and the catch below handles
            // that.
            SVGAParser mSVGAParser = SVGAParser.Companion.shareParser();
            mSVGAParser.decodeFromURL(new URL(bean.getAn()), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                    SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                    // If the bound view has already been cleared, this returns without playing or
                    // notifying anyone.
                    if (ivBx == null){
                        return;
                    }
                    // One loop, so the chest plays once and onStep sees percentage rise a single
                    // time.
                    ivBx.setLoops(1);
                    ivBx.setImageDrawable(drawable);

                    ivBx.setCallback(new SVGACallback() {
                        @Override
                        public void onPause() {
                            // Runs when the pause triggered in onStep takes effect; the chest
                            // stays on that frame until anOver clears it 500 ms later.
                            BaoXiangView.this.bean = bean;
                            tu = BaoXiangView.this.bean.getTu();
                            // anOver only posts the stop, so the listener callback below runs
                            // first, while the chest is still on screen.
                            anOver();
                            if (onSendBaoXiangListener != null) {
                                onSendBaoXiangListener.callback(bean);
                            }
                        }

                        @Override
                        public void onFinished() {
                        }

                        @Override
                        public void onRepeat() {
                        }

                        /**
                         * 帧动画显示进度, 当播放到特定进度刚好停在某一帧上时, 快速停止掉
                         */
                        @Override
                        public void onStep(int frame, double percentage) {
                            // Example: the first step at percentage 0.81 clears the flag and
                            // pauses; any later step above 0.8 leaves playback alone.
                            if (percentage > 0.8 && isFrist[0]){
                                isFrist[0] = false;
                                ivBx.pauseAnimation();
                            }
                        }
                    });
                    ivBx.startAnimation();
                }

                @Override
                public void onError() {
                    // A decode failure ends the sequence at once, without calling
                    // onSendBaoXiangListener.
                    if (onAniUtilLister != null) {
                        onAniUtilLister.onAniEnd();
                    }
                }
            });

        } catch (MalformedURLException e) {
            // A malformed URL is handled like a decode failure: the end is reported immediately.
            e.printStackTrace();
            if (onAniUtilLister != null) {
                onAniUtilLister.onAniEnd();
            }
        }
    }

    /**
     * Works like the other startAni, but the SVGA URL comes from getAnimate_resource() instead of
     * getAn().
     */
    public void startAni(RoomImMessageBean bean,boolean b, AniUtil.OnAniUtilLister onAniUtilLister) {
        try {
            this.onAniUtilLister = onAniUtilLister;

            // 只在首次到达指定进度时暂停
            final boolean[] isFrist = {true};

            SVGAParser mSVGAParser = SVGAParser.Companion.shareParser();
            mSVGAParser.decodeFromURL(new URL(bean.getAnimate_resource()), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                    SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                    if (ivBx == null){
                        return;
                    }
                    ivBx.setLoops(1);
                    ivBx.setImageDrawable(drawable);

                    ivBx.setCallback(new SVGACallback() {
                        @Override
                        public void onPause() {
                            // Same handoff as the other overload: store the bean and its tu,
                            // schedule the finish, then notify the send listener.
                            BaoXiangView.this.bean = bean;
                            tu = BaoXiangView.this.bean.getTu();
                            anOver();
                            if (onSendBaoXiangListener != null) {
                                onSendBaoXiangListener.callback(bean);
                            }
                        }

                        @Override
                        public void onFinished() {
                        }

                        @Override
                        public void onRepeat() {
                        }

                        /**
                         * 帧动画显示进度, 当播放到特定进度刚好停在某一帧上时, 快速停止掉
                         */
                        @Override
                        public void onStep(int frame, double percentage) {
                            // Pauses once, the first time progress exceeds 0.8, just as in the
                            // other overload.
                            if (percentage > 0.8 && isFrist[0]){
                                isFrist[0] = false;
                                ivBx.pauseAnimation();
                            }
                        }
                    });
                    ivBx.startAnimation();
                }

                @Override
                public void onError() {
                    // A decode failure ends the sequence straight away.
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
     * Requires tu to have been set by onPause. Takes entries from the front of tu, removing each
     * one: the first four go to row one and the next four to row two. Example: with 11 entries,
     * the first call takes 8 (4 and 4) and isOver stays false. The next call takes 3, all into row
     * one, and sets isOver. Row two is then empty, so the end of row one leads straight to anOver.
     */
    private void addBeanPlay() {
        Iterator<RoomImMessageBean.TuBean> iterator = tu.iterator();
        List<IMultiItem> iMultiItems1 = new ArrayList<>();
        List<IMultiItem> iMultiItems2 = new ArrayList<>();
        int i = 0;
        while (iterator.hasNext() && i<8) {
            RoomImMessageBean.TuBean tuBean = iterator.next();
            if (i<4) {
                iMultiItems1.add(new ItemBaoXiangGift(animationSw1, tuBean));
            } else {
                iMultiItems2.add(new ItemBaoXiangGift(animationSw2, tuBean));
            }
            iterator.remove();
            i++;
        }

        // Nothing was left to show, so it finishes instead of starting an empty row.
        if (i == 0) {
            anOver();
            return;
        }
        if (i<8) {
            isOver = true;
        }
        // Replacing both rows' data here discards the cards of the previous batch.
        swiRcyAdapter1.setData(iMultiItems1);
        swiRcyAdapter2.setData(iMultiItems2);

        // start() plays a card only after convert has bound it. A card still unbound when this
        // runs (all is null) is skipped by calling its listener's end directly, so the chain keeps
        // going either way.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                play = 0;
                // i > 0 guarantees that row one holds at least one card, so get(0) has an element.
                if (swiRcyAdapter1 != null && swiRcyAdapter1.getData() != null) {
                    ((ItemBaoXiangGift) swiRcyAdapter1.getData().get(play)).start();
                } else {
                    anOver();
                }
            }
        }, 500);
    }

    /**
     * After 500 ms, stops the SVGA with clear set to true and removes any view animation from
     * ivBx, then reports onAniEnd.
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
     * One gift card. It keeps its own FlipCardAnimation and bound root, so later binds and start()
     * calls reuse the same flip.
     */
    public class ItemBaoXiangGift implements IMultiItem {

        Animation.AnimationListener animationListener;
        RelativeLayout all;
        FlipCardAnimation animation;
        RoomImMessageBean.TuBean tuBean;

        /**
         * The listener given here decides what happens after this card's flip: advance within its
         * row, or hand off.
         */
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
            // Each bind shows the front face (rl) and hides the back face (ll), which the flip
            // reveals later.
            all = (RelativeLayout) holder.find(R.id.all);
            LinearLayout ll = (LinearLayout) holder.find(R.id.ll);
            RelativeLayout rl = (RelativeLayout) holder.find(R.id.rl);
            ll.setVisibility(GONE);
            rl.setVisibility(VISIBLE);
            GlideUtil.getInstance().loadCircleImage(getContext(), holder.findImage(R.id.iv_us_img), tuBean.getImg());// 用户图像
            // Gift details come from the app-wide lookup by gid; the second argument is whether
            // getGt() equals "2".
            GiftListBean.ListBean listBean = ErBanApp.instance.getGiftInfo(tuBean.getGid(), tuBean.getGt().equals("2"));
            GlideUtil.getInstance().loadImage(getContext(), holder.findImage(R.id.iv_img), listBean.getImage());
            holder.setText(R.id.tv_nmae, listBean.getName());
            // The count is shown as "X" followed by getGc(), for example "X5".
            holder.setText(R.id.tv_num, "X"+tuBean.getGc());
            // The back-face background depends on whether getMax() equals "1".
            if (tuBean.getMax().equals("1")) {
                ll.setBackgroundResource(R.drawable.shape_700000_or_fae639_2_1);
            } else {
                ll.setBackgroundResource(R.drawable.shape_700000_or_36c9fe_2_1);
            }

            // When this card is bound again after its animation exists, the flip replays
            // immediately.
            if (animation != null) {
                animation.setCanContentChange();
                all.startAnimation(animation);
            } else {
                // The first bind builds the flip. The pivot x is half the qb_px_72 dimension (a
                // 144 px value gives 72), and the pivot y is half the root's current height.
                int centerX = (int) getResources().getDimension(R.dimen.qb_px_72) / 2;
                int centerY = all.getHeight() / 2;
                // Rotates from 0 to 180 degrees over 500 ms; fillAfter keeps the flipped state,
                // and contentChange switches the visible face to ll partway through.
                animation = new FlipCardAnimation(0, 180, centerX, centerY);
                animation.setDuration(500);
                animation.setFillAfter(true);
                animation.setOnContentChangeListener(new FlipCardAnimation.OnContentChangeListener() {
                    @Override
                    public void contentChange() {
                        ll.setVisibility(VISIBLE);
                        rl.setVisibility(GONE);
                    }
                });
                // The row listener is attached here, so each flip's end drives the next card in
                // the chain.
                animation.setAnimationListener(animationListener);
            }
        }

        /**
         * For an unbound card it reports an end at once so the chain still advances; otherwise it
         * plays the stored flip on the root.
         */
        public void start() {
            if (all == null) {
                if (animationListener != null) {
                    animationListener.onAnimationEnd(animation);
                }
            } else {
                all.startAnimation(animation);
            }
        }
    }

    /**
     * Optional; with no listener set, the pause step just skips the callback.
     */
    public void setOnSendBaoXiangListener(OnSendBaoXiangListener onSendBaoXiangListener) {
        this.onSendBaoXiangListener = onSendBaoXiangListener;
    }

    public interface OnSendBaoXiangListener {
        void callback(RoomImMessageBean bean);
    }

}

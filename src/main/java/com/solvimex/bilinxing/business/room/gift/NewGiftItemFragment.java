/*
 * Shows a grid of gift goods, or a single privilege card, as one page of a fragment. initView
 * picks three or four columns from the room's counter category id and wraps each NewGoodsBean in a
 * cell class chosen by the page mode (card or bag) and by goods_type. It then hands the cells to
 * SwiRcyAdapter. Every cell binds its views in convert and highlights itself when the shared field
 * chose equals its bean. On a tap it reports the bean through OnGiftClicklis, stores it in chose
 * and redraws the whole list. Free-gift cells register ticking listeners with the application, and
 * onDestroy removes them.
 */
package com.solvimex.bilinxing.business.room.gift;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.base.ErBanAppTimeListener;
import com.solvimex.bilinxing.base.MyLazyFragment;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.bean.NewGoodsBean;
import com.solvimex.bilinxing.bean.OrderRoomBean;
import com.solvimex.bilinxing.bean.RoomBean;
import com.solvimex.bilinxing.util.DensityUtil;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.TimeUtil;
import com.solvimex.bilinxing.util.Utlis;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class NewGiftItemFragment extends MyLazyFragment {

    @BindView(R.id.srv)
    RecyclerView rcy;
    /**
     * The one bean shown on a card page. It is set only by the first constructor and read only
     * when is_card and has_card are both true.
     */
    public NewGoodsBean card;
    private OnGiftClicklis onGiftClicklis;
    private SwiRcyAdapter swiRcyAdapter;
    /**
     * is_bag chooses bag cells for goods types 1, 2 and 5 and the bag empty layout. is_card
     * switches the page to the single privilege card. has_card decides whether that card cell is
     * added at all.
     */
    private boolean is_bag;
    private boolean is_card;
    private boolean has_card;
    /**
     * Source list for non-card pages. initView iterates it, so it must be non-null whenever
     * is_card is false.
     */
    private List<NewGoodsBean> gifs;
    /**
     * Every listener a GiftFreeListItem registers with ErBanApp is kept here so onDestroy can
     * unregister all of them.
     */
    private final List<ErBanAppTimeListener> timeListeners = new ArrayList<>();
    /**
     * Current selection shared by every cell. A cell is highlighted when this equals its bean, so
     * one bean at a time looks selected after a full redraw.
     */
    public NewGoodsBean chose;
    private RoomBean roomBean;
    private String fromType;
    private OrderRoomBean orderRoomBean;
    /**
     * Compared with the room's counter category id. A match switches the page to three columns and
     * DiwangtaoItem cells.
     */
    private final String cunterIdConst = "18";

    /**
     * Card-page form. gifs stays null, so callers pass is_card as true, because initView iterates
     * gifs whenever is_card is false.
     */
    public NewGiftItemFragment(final NewGoodsBean card, final OnGiftClicklis onGiftClicklis, final boolean is_bag, final boolean is_card, final boolean has_card, final String fromType, final RoomBean roomBean, final OrderRoomBean orderRoomBean) {
        this.card = card;
        this.onGiftClicklis = onGiftClicklis;
        this.is_bag = is_bag;
        this.is_card = is_card;
        this.has_card = has_card;
        this.fromType = fromType;
        this.roomBean = roomBean;
        this.orderRoomBean = orderRoomBean;
    }

    /**
     * List-page form. has_card stays false and card stays null, so if is_card is true here the
     * page gets no cells and shows its empty layout.
     */
    public NewGiftItemFragment(List<NewGoodsBean> gifs, final OnGiftClicklis onGiftClicklis, final boolean is_bag, final boolean is_card, final String fromType, final RoomBean roomBean, final OrderRoomBean orderRoomBean) {
        this.gifs = gifs;
        this.onGiftClicklis = onGiftClicklis;
        this.is_bag = is_bag;
        this.is_card = is_card;
        this.fromType = fromType;
        this.roomBean = roomBean;
        this.orderRoomBean = orderRoomBean;
    }

    /**
     * Returns this so it can be chained after construction. Setting it before initView makes the
     * first bind already highlight the chosen bean.
     */
    public NewGiftItemFragment setChose(NewGoodsBean chose) {
        this.chose = chose;
        return this;
    }

    @Override
    protected void initView() {
        // Without a room nothing is set up: no layout manager and no adapter. swiRcyAdapter stays
        // null, so notif only stores the selection.
        if (roomBean == null) return;

        final GridLayoutManager layoutManager;
        final String cid = roomBean.getCounter_cate_id();

        // Objects.equals also covers a null category id, which falls to the four-column branch.
        if (Objects.equals(cid, cunterIdConst)) { //=18
            layoutManager = new GridLayoutManager(getContext(), 3);

            // The cast requires the RecyclerView's parent in fra_new_gift_item to be a
            // RelativeLayout. The 5dp side margins are applied only on the three-column layout.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rcy.getLayoutParams();
            lp.setMargins(DensityUtil.dip2px(rcy.getContext(), 5), 0, DensityUtil.dip2px(rcy.getContext(), 5), 0);
            rcy.setLayoutParams(lp);

        } else {
            layoutManager = new GridLayoutManager(getContext(), 4);
        }

        swiRcyAdapter = new SwiRcyAdapter();
        rcy.setLayoutManager(layoutManager);
        rcy.setAdapter(swiRcyAdapter);
        // If both flags are set, the card empty layout wins because it is assigned last.
        if (is_bag) {
            swiRcyAdapter.setEmptyLayout(R.layout.default_empty_center_beibao);
        }
        if (is_card) {
            swiRcyAdapter.setEmptyLayout(R.layout.default_empty);
        }
        List<IMultiItem> data = new ArrayList<>();
        // A card page holds at most one cell. Without has_card the data list stays empty and the
        // adapter's empty layout shows.
        if (is_card) {
            if (has_card) {
                data.add(new GiftPrivilegeCardListItem(card));
            }
        } else {
            // On the matching category every gift becomes a DiwangtaoItem whatever its goods_type,
            // and is_bag is ignored.
            if (Objects.equals(cid, cunterIdConst)) { // =18

                for (final NewGoodsBean gift : gifs) {
                    data.add(new DiwangtaoItem(gift));
                }

            } else {

                for (final NewGoodsBean gift : gifs) {

                    // goods_type must be non-null here, since a switch on a null String throws.
                    // Types 1, 2 and 5 become bag cells on bag pages and GiftListItem elsewhere.
                    // Types 8 and 10 are always GiftListItem, 3 is a free cell, 4 an MX cell and 9
                    // its own cell. For example, on a bag page the types "1", "3", "7" yield
                    // GiftBagListItem, then GiftFreeListItem, then nothing.
                    switch (gift.getGoods_type()) {
                        case "1":
                            if (is_bag) {
                                data.add(new GiftBagListItem(gift));
                            } else {
                                data.add(new GiftListItem(gift));
                            }
                            break;
                        case "2"://金豆
                            if (is_bag) {
                                data.add(new GiftBagListItem(gift));
                            } else {
                                data.add(new GiftListItem(gift));
                            }
                            break;
                        case "3"://限免商品
                            data.add(new GiftFreeListItem(gift));
                            break;
                        case "4":
                            data.add(new MXGiftListItem(gift));
                            break;
                        case "5":
                            if (is_bag) {
                                data.add(new GiftBagListItem(gift));
                            } else {
                                data.add(new GiftListItem(gift));
                            }
                            break;
                        case "8":
                            data.add(new GiftListItem(gift));
                            break;
                        case "9":
                            data.add(new GiftGoodsTypeNineItem(gift));
                            break;
                        case "10":
                            data.add(new GiftListItem(gift));
                            break;
                        // Any other goods_type is dropped silently, so that bean never appears in
                        // the grid.
                        default:
                            break;
                    }
                }
            }
        }
        swiRcyAdapter.setData(data);
    }

    /**
     * Lets the owner change the selection from outside. The full redraw clears the old highlight
     * and draws the new one. Before initView has built the adapter, the value is only stored.
     */
    public void notif(NewGoodsBean chose) {
        this.chose = chose;
        if (swiRcyAdapter != null) {
            swiRcyAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fra_new_gift_item;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    /**
     * Unregisters every listener collected by free-gift cells so application ticks stop reaching
     * this fragment's views. Clearing the list keeps a second destroy from repeating the removals.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        for (ErBanAppTimeListener l : timeListeners) {
            ErBanApp.instance.removeListener(l);
        }
        timeListeners.clear();
    }

    /**
     * Cell for a privilege card on card pages. It is the only cell that also calls onClickYuLan.
     */
    public class GiftPrivilegeCardListItem implements IMultiItem {
        private NewGoodsBean bean;

        public GiftPrivilegeCardListItem(NewGoodsBean bean) {
            this.bean = bean;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_gift_list_privilege_card;
        }

        @Override
        public void convert(BaseViewHolder holder) {

            ImageView iv_card = holder.findImage(R.id.iv_card);
            FrameLayout frame_bg = (FrameLayout) holder.find(R.id.frame_bg);
            GlideUtil.getInstance().loadImage(getContext(), iv_card, bean.getBig_img());
            // A has_power of 1 hides the frame_bg overlay. Any other value shows it.
            frame_bg.setVisibility(bean.getHas_power() == 1 ? View.GONE : View.VISIBLE);
            holder.setText(R.id.tv_card_name, bean.getName());
            // Builds "label：count unit" from string resources around remaining_use, and puts the
            // expiry timestamp before the due-date suffix.
            holder.setText(R.id.tv_card_usage_times, getString(R.string.room_drsy) + "：" + bean.getRemaining_use() + getString(R.string.ci));
            holder.setText(R.id.tv_card_due_date, bean.getExpire_timestamp() + getString(R.string.room_dq));
            // Reports the card with the flag false, then asks for a preview with true, then
            // selects it and redraws so the highlight moves.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onGiftClicklis.onclick(bean, false);
                    onGiftClicklis.onClickYuLan(bean, true);
                    chose = bean;
                    swiRcyAdapter.notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getSpanSize() {
            return 8;
        }
    }

    /**
     * Cell used on the special counter category. The gift image may be an SVGA animation or a
     * static image.
     */
    private class DiwangtaoItem implements IMultiItem {

        private NewGoodsBean bean;

        public DiwangtaoItem(NewGoodsBean gift) {
            this.bean = gift;
        }

        @Override
        public int getLayoutRes() {

            return R.layout.item_gift_diwangtao;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            ConstraintLayout cl_root = (ConstraintLayout) holder.find(R.id.cl_root);
            SVGAImageView iv_gift = (SVGAImageView) holder.find(R.id.iv_gift);
            TextView tv_gift_name = (TextView) holder.find(R.id.tv_gift_name);
            TextView tv_git_money = (TextView) holder.find(R.id.tv_git_money);

            // Resets to the plain background first, so a recycled view does not keep a previous
            // selection highlight.
            cl_root.setBackground(cl_root.getContext().getDrawable(R.drawable.shape_solid_0ad8d8d8_cors_8));
            String imgUrl = bean.getImage();
            // Tags the view with the URL it should show. The async SVGA result is applied only
            // while the tag still matches, because a recycled view may meanwhile be bound to
            // another gift.
            iv_gift.setTag(R.id.iv_gift, imgUrl);
            // Only non-empty URLs containing ".svga" go through SVGAParser. Everything else,
            // including an empty URL, goes to Glide.
            if (!TextUtils.isEmpty(imgUrl) && imgUrl.contains(".svga")) {
                try {
                    SVGAParser.Companion.shareParser().decodeFromURL(new URL(imgUrl), new SVGAParser.ParseCompletion() {
                        @Override
                        public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                            SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                            // Drops the decoded animation if this view has since been rebound to a
                            // different URL.
                            if (iv_gift == null || !imgUrl.equals(iv_gift.getTag(R.id.iv_gift))) return;
                            iv_gift.setImageDrawable(drawable);
                            iv_gift.startAnimation();

                        }

                        // A failed decode leaves the view as it was, without any image from this
                        // URL.
                        @Override
                        public void onError() {
                        }
                    });

                } catch (MalformedURLException e) {
                    // A malformed SVGA URL is only logged, and no image is set for this bind.
                    e.printStackTrace();
                }

            } else {
                GlideUtil.getInstance().loadImage(getContext(), iv_gift, bean.getImage());
            }
            tv_gift_name.setText(bean.getName());
            tv_git_money.setText(bean.getPrice() + "");
            // Highlights with the selected background only when this cell's bean is the current
            // selection.
            if (chose != null) {
                if (chose.equals(bean)) {
                    cl_root.setBackground(cl_root.getContext().getDrawable(R.drawable.diwangtao_seledt_bg));
                }
            }

            // Selecting redraws every cell so the previous highlight is cleared.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                    public void onClick(View v) {
                        onGiftClicklis.onclick(bean, false);
                        chose = bean;
                        swiRcyAdapter.notifyDataSetChanged();
                    }
                });
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

    }

    /**
     * Bag cell for goods types 1, 2 and 5. Its name shows the owned count, and it is the only cell
     * that reports a tap with the flag true.
     */
    public class GiftBagListItem implements IMultiItem {
        private NewGoodsBean bean;

        public GiftBagListItem(NewGoodsBean bean) {
            this.bean = bean;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_gift_list_new_bag;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            ImageView iv_gift = holder.findImage(R.id.iv_gift);
            ImageView iv_exp = holder.findImage(R.id.iv_gift_exp);
            ImageView iv_type = holder.findImage(R.id.iv_type);
            ConstraintLayout cl_root = (ConstraintLayout) holder.find(R.id.cl_root);

            GlideUtil.getInstance().loadImage(getContext(), iv_gift, bean.getImage());
            // Resets the background before the selection check, so recycled views lose an old
            // highlight.
            cl_root.setBackground(cl_root.getContext().getDrawable(R.drawable.shape_solid_0ad8d8d8_cors_8));
            if (chose != null) {
                if (chose.equals(bean)) {

                    cl_root.setBackground(cl_root.getContext().getDrawable(R.drawable.shape_solid_0ad8d8d8_stroke_e0ff5a_c8));

                }
            }
            // Forces white name text on every bind.
            holder.findText(R.id.tv_gift_name).setTextColor(getResources().getColor(R.color.white));

            // Only types 1, 2 and 5 reach this cell, so the parse gets digits. Only 1 and 2 set an
            // icon; type 5 clears iv_type.
            int type = Integer.parseInt(bean.getGoods_type());
            switch (type) {
                case 1:
                    iv_type.setImageResource(R.drawable.zhuangshi);
                    break;
                case 2://金豆
                    iv_type.setImageResource(R.drawable.jindou);
                    break;
                default:
                    iv_type.setImageDrawable(null);
                    break;
            }

            holder.setText(R.id.tv_git_money, bean.getPrice() + "");

            // Hidden first so a recycled view does not keep another gift's label. It is shown and
            // made clickable only when label_image is non-empty, and the click runs the bean's
            // exp_action.
            iv_exp.setVisibility(View.GONE);
            if (!Utlis.isEmp(bean.getLabel_image())) {
                iv_exp.setVisibility(View.VISIBLE);
                GlideUtil.getInstance().loadImage(getContext(), iv_exp, bean.getLabel_image());
                iv_exp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utlis.dealWithAction(getContext(), bean.getExp_action());
                    }
                });
            }

            // Name and count joined by "x"; for example, a name "Rose" with count 3 shows
            // "Rosex3".
            holder.setText(R.id.tv_gift_name, bean.getName() + "x" + bean.getCount());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports with true, unlike every other cell, then stores the selection and
                    // redraws.
                    onGiftClicklis.onclick(bean, true);
                    chose = bean;
                    swiRcyAdapter.notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getSpanSize() {
            return 1;
        }
    }

    /**
     * Cell for limited-free goods (type 3). A countdown ticks from application time events, and
     * the item becomes selectable only once the countdown reports it has ended.
     */
    public class GiftFreeListItem implements IMultiItem {
        private NewGoodsBean bean;

        public GiftFreeListItem(NewGoodsBean bean) {
            this.bean = bean;
        }

        /**
         * One listener per item, shared across rebinds. boundHolder is the holder the ticks write
         * to.
         */
        private ErBanAppTimeListener listener;
        private BaseViewHolder boundHolder;

        @Override
        public int getLayoutRes() {
            return R.layout.item_gift_list_new_free;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            TextView tv_djs = holder.findText(R.id.tv_djs);

            holder.setText(R.id.tv_gift_name, bean.getName());
            View ll = holder.find(R.id.ll);
            View newflag = holder.find(R.id.iv_type);
            // The type flag keeps its space but is not drawn.
            newflag.setVisibility(View.INVISIBLE);
            ImageView iv_gift = holder.findImage(R.id.iv_gift);
            GlideUtil.getInstance().loadImage(ErBanApp.instance, iv_gift, bean.getImage());
            // A transparent color clears any highlight left on a recycled view.
            ll.setBackgroundColor(Color.TRANSPARENT);
            if (chose != null) {
                if (chose.equals(bean)) {
                    ll.setBackgroundResource(R.drawable.shape_333a3749_8);
                }
            }
            // The listener is created once per item instance. Later binds refresh name, image
            // and highlight; the ticks write to the holder that last bound this item.
            boundHolder = holder;
            // Marks the holder's view as owned by this item. Ticks check this tag, so an item
            // whose view was recycled to another item stops writing into it.
            holder.itemView.setTag(R.id.tv_djs, this);
            // On a rebind, refreshes the countdown right away instead of registering a second
            // listener.
            if (listener != null) {
                listener.changTime();
                return;
            }
            listener = new ErBanAppTimeListener() {
                @Override
                public void changTime() {
                    BaseViewHolder holder = boundHolder;
                    // A holder without the name view counts as gone, and the listener unregisters
                    // itself.
                    if (holder == null || (holder != null && holder.find(R.id.tv_gift_name) == null)) {
                        ErBanApp.instance.removeListener(listener);
                        return;
                    }
                    // The view now belongs to another item. This tick is skipped, but the listener
                    // stays registered.
                    if (holder.itemView.getTag(R.id.tv_djs) != GiftFreeListItem.this) {
                        return;
                    }
                    TextView tv_djs = holder.findText(R.id.tv_djs);
                    // reckon_time is scaled from seconds to milliseconds. The long literal keeps
                    // the product in long arithmetic; for example, 90 becomes 90000.
                    String time = TimeUtil.getDJSTime(bean.getReckon_time() * 1000L);
                    // "-1" means the countdown is over and the item can be picked
                    if (time.equals("-1")) {
                        tv_djs.setVisibility(View.INVISIBLE);
                        // Once the countdown is over, taps select the item like other cells.
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onGiftClicklis.onclick(bean, false);
                                chose = bean;
                                swiRcyAdapter.notifyDataSetChanged();
                            }
                        });
                    } else {
                        tv_djs.setVisibility(View.VISIBLE);
                        tv_djs.setText(time);
                        // The empty listener replaces any earlier click handler, so taps do
                        // nothing while the countdown runs.
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                    }
                }
            };
            // Registers with the application, records the listener for onDestroy, and runs one
            // tick at once so the cell is filled without waiting for the first event.
            ErBanApp.instance.addTimeListener(listener);
            timeListeners.add(listener);
            listener.changTime();
        }

        @Override
        public int getSpanSize() {
            return 0;
        }
    }

    /**
     * Cell for goods type 4. It shares item_gift_list_new with GiftListItem, so it sets visibility
     * explicitly on every bind.
     */
    public class MXGiftListItem implements IMultiItem {
        private NewGoodsBean bean;

        public MXGiftListItem(NewGoodsBean bean) {
            this.bean = bean;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_gift_list_new;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            // Shows the iv_mxzs badge and hides the type icon and price. GiftListItem reverses
            // these when it reuses the same view.
            holder.find(R.id.iv_mxzs).setVisibility(View.VISIBLE);
            holder.find(R.id.iv_type).setVisibility(View.GONE);
            holder.find(R.id.tv_git_money).setVisibility(View.GONE);
            // Name and count joined by "*"; for example, "Ring" with count 2 shows "Ring*2".
            holder.setText(R.id.tv_gift_name, bean.getName() + "*" + bean.getCount());
            ImageView iv_gift = holder.findImage(R.id.iv_gift);
            GlideUtil.getInstance().loadImage(getContext(), iv_gift, bean.getImage());
            View ll = holder.find(R.id.ll);
            ll.setBackgroundColor(Color.TRANSPARENT);
            if (chose != null) {
                if (chose.equals(bean)) {
                    ll.setBackgroundResource(R.drawable.shape_333a3749_8);
                }
            }
            holder.findText(R.id.tv_gift_name).setTextColor(getResources().getColor(R.color.white));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onGiftClicklis.onclick(bean, false);
                    chose = bean;
                    swiRcyAdapter.notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getSpanSize() {
            return 0;
        }
    }

    /**
     * General cell for goods types 1, 2, 5, 8 and 10 on non-bag pages, and for 8 and 10 on bag
     * pages too.
     */
    public class GiftListItem implements IMultiItem {

        private NewGoodsBean bean;

        public GiftListItem(NewGoodsBean bean) {
            this.bean = bean;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_gift_list_new;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            ImageView iv_gift = holder.findImage(R.id.iv_gift);
            TextView tv_djs = (TextView) holder.find(R.id.tvDaojishi);
            ImageView iv_type = holder.findImage(R.id.iv_type);
            ImageView iv_gift_exp = holder.findImage(R.id.iv_gift_exp);
            // Restores the badge, type icon, price and row background that an MX cell may have
            // changed on the same recycled layout.
            holder.find(R.id.iv_mxzs).setVisibility(View.GONE);
            iv_type.setVisibility(View.VISIBLE);
            holder.find(R.id.tv_git_money).setVisibility(View.VISIBLE);
            holder.find(R.id.ll).setBackgroundColor(Color.TRANSPARENT);
            ConstraintLayout cl_root = (ConstraintLayout) holder.find(R.id.cl_root);

            GlideUtil.getInstance().loadImage(getContext(), iv_gift, bean.getImage());
            cl_root.setBackground(cl_root.getContext().getDrawable(R.drawable.shape_solid_0ad8d8d8_cors_8));
            // The countdown text is visible only for type "9".
            if (Objects.equals(bean.getGoods_type(), "9")) {
                tv_djs.setVisibility(View.VISIBLE);
            } else {
                tv_djs.setVisibility(View.GONE);
            }

            // Hidden by default. Type 5 takes its icon from exp_icon_url, and every other type
            // takes it from label_image. Either icon, when shown, runs exp_action on click.
            iv_gift_exp.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(bean.getGoods_type())) {
                switch (bean.getGoods_type()) {
                    case "5":
                        if (!Utlis.isEmp(bean.getExp_icon_url())) {
                            iv_gift_exp.setVisibility(View.VISIBLE);
                            GlideUtil.getInstance().loadImage(getContext(), iv_gift_exp, bean.getExp_icon_url());
                            iv_gift_exp.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Utlis.dealWithAction(getContext(), bean.getExp_action());
                                }
                            });
                        }
                        break;
                    default:
                        if (!Utlis.isEmp(bean.getLabel_image())) {
                            iv_gift_exp.setVisibility(View.VISIBLE);
                            GlideUtil.getInstance().loadImage(getContext(), iv_gift_exp, bean.getLabel_image());
                            iv_gift_exp.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Utlis.dealWithAction(getContext(), bean.getExp_action());
                                }
                            });
                        }
                        break;
                }
            }

            if (chose != null) {
                if (chose.equals(bean)) {

                    cl_root.setBackground(cl_root.getContext().getDrawable(R.drawable.shape_solid_0ad8d8d8_stroke_e0ff5a_c8));

                }
            }
            // The types routed here are all numeric strings. Types 1 and 2 get an icon, and the
            // rest clear iv_type so a recycled view shows none.
            int type = Integer.parseInt(bean.getGoods_type());
            switch (type) {
                case 1:
                    iv_type.setImageResource(R.drawable.zhuangshi);
                    break;
                case 2://金豆
                    iv_type.setImageResource(R.drawable.jindou);
                    break;
                default:
                    iv_type.setImageDrawable(null);
                    break;
            }
            holder.setText(R.id.tv_gift_name, bean.getName());
            holder.setText(R.id.tv_git_money, bean.getPrice() + "");

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(bean.getGoods_type())) {
                        switch (bean.getGoods_type()) {
                            case "10":
                                // type 10 is only reported, it never becomes the selection
                                onGiftClicklis.onclick(bean, false);
                                break;
                            // Other types are reported, selected and redrawn. The tapped view's
                            // extra icon is then shown at once under the same URL rules used at
                            // bind.
                            default:
                                onGiftClicklis.onclick(bean, false);
                                chose = bean;
                                swiRcyAdapter.notifyDataSetChanged();
                                if (!TextUtils.isEmpty(bean.getGoods_type())) {
                                    switch (bean.getGoods_type()) {
                                        case "5":
                                            if (!Utlis.isEmp(bean.getExp_icon_url())) {
                                                iv_gift_exp.setVisibility(View.VISIBLE);
                                            }
                                            break;
                                        default:
                                            if (!Utlis.isEmp(bean.getLabel_image())) {
                                                iv_gift_exp.setVisibility(View.VISIBLE);
                                            }
                                    }
                                }
                                break;
                        }
                    }
                }
            });
        }

        @Override
        public int getSpanSize() {
            return 1;
        }
    }

    /**
     * Cell for goods type 9. It shows expire text and an optional clickable label.
     */
    public class GiftGoodsTypeNineItem implements IMultiItem {
        private NewGoodsBean bean;

        public GiftGoodsTypeNineItem(NewGoodsBean bean) {
            this.bean = bean;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_gift_list_new_goodstype_nine;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            ImageView iv_gift = holder.findImage(R.id.iv_gift);
            TextView tvDaojishi = (TextView) holder.find(R.id.tvDaojishi);
            ImageView ivLabel = (ImageView) holder.find(R.id.ivLabel);
            ConstraintLayout cl_root = (ConstraintLayout) holder.find(R.id.cl_root);

            GlideUtil.getInstance().loadImage(getContext(), iv_gift, bean.getImage());
            cl_root.setBackground(cl_root.getContext().getDrawable(R.drawable.shape_solid_0ad8d8d8_cors_8));
            // The countdown view shows the expire string as given, and is hidden when it is empty.
            if (TextUtils.isEmpty(bean.getExpire())) {
                tvDaojishi.setVisibility(View.GONE);
            } else {
                tvDaojishi.setVisibility(View.VISIBLE);
                tvDaojishi.setText(bean.getExpire());
            }

            // A non-empty label_image shows the label and makes it run exp_action. Otherwise the
            // label is hidden, so a recycled view drops the old one.
            if (!TextUtils.isEmpty(bean.getLabel_image())) {
                ivLabel.setVisibility(View.VISIBLE);
                GlideUtil.getInstance().loadImage(getContext(), ivLabel, bean.getLabel_image());
                ivLabel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utlis.dealWithAction(getContext(), bean.getExp_action());
                    }
                });
            } else {
                ivLabel.setVisibility(View.GONE);
            }

            // Highlights only when this bean is the current selection, after the plain background
            // has been reset.
            if (chose != null) {
                if (chose.equals(bean)) {
                    cl_root.setBackground(cl_root.getContext().getDrawable(R.drawable.shape_solid_0ad8d8d8_stroke_e0ff5a_c8));
                }
            }

            holder.setText(R.id.tv_gift_name, bean.getName());
            holder.setText(R.id.tv_git_money, bean.getPrice() + "");

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports with false, selects the bean and redraws all cells.
                    onGiftClicklis.onclick(bean, false);
                    chose = bean;
                    swiRcyAdapter.notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getSpanSize() {
            return 1;
        }
    }

    /**
     * Callback for taps on cells. The first method fires for every cell type.
     */
    public interface OnGiftClicklis {

        /**
         * isRuzuo is true only from GiftBagListItem. Every other cell passes false.
         */
        void onclick(NewGoodsBean bean, boolean isRuzuo);

        /**
         * Called only by the privilege card cell, always with true, right after onclick.
         */
        void onClickYuLan(NewGoodsBean bean, boolean iszuojia);
    }

}

/*
 * Shows a four-column grid of goods in a gift picker, turning each NewGoodsBean into one of four
 * cell types by its goods type and reporting taps through OnGiftClicklis. The list and the bag
 * flag come either from the full constructor or, when the system rebuilds the page, from the JSON
 * string and boolean saved in the arguments, which onCreate decodes before initView builds the
 * cells. The selected bean lives in the shared field chose. Each cell type highlights itself when
 * its bean equals chose, and a tap on an available cell sets chose and redraws the whole adapter
 * so the old highlight clears. Free items run a countdown driven by app-wide time ticks.
 */
package com.solvimex.bilinxing.frags;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.base.ErBanAppTimeListener;
import com.solvimex.bilinxing.base.MyLazyFragment;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.bean.NewGoodsBean;
import com.solvimex.bilinxing.gson.GsonUtil;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.TimeUtil;
import com.solvimex.bilinxing.util.Utlis;

import java.util.ArrayList;
import java.util.List;

public class NewGoodsListFragment extends MyLazyFragment {
    @BindView(R.id.rcy)
    RecyclerView rcy;

    private SwiRcyAdapter swiRcyAdapter;
    /**
     * Set by the full constructor or decoded in onCreate; initView iterates it to build the cells.
     */
    private List<NewGoodsBean> gifs;

    /**
     * Called on a tap with the tapped bean, before chose is updated and the grid redrawn.
     */
    public interface OnGiftClicklis {
        void onclick(NewGoodsBean bean);
    }

    private OnGiftClicklis onGiftClicklis;
    /**
     * When true, cells of types 1, 2 and 5 show the owned count instead of name and price, and an
     * empty-bag layout is used.
     */
    private boolean is_bag;

    /**
     * Keeps the values directly and also writes them to the arguments as JSON and a boolean, so
     * the empty constructor path can restore them.
     */
    public NewGoodsListFragment(List<NewGoodsBean> gifs, OnGiftClicklis onGiftClicklis, boolean is_bag) {
        this.gifs = gifs;
        this.onGiftClicklis = onGiftClicklis;
        this.is_bag = is_bag;
        Bundle bundle = new Bundle();
        bundle.putString("gifs", GsonUtil.toJson(gifs));
        bundle.putBoolean("is_bag", is_bag);
        setArguments(bundle);
    }

    /**
     * For the system, which recreates the page with its saved arguments; onCreate reads them back.
     */
    public NewGoodsListFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The null check skips decoding when the full constructor already set the list, so the
        // passed objects are kept; after a system rebuild gifs starts null and is read back from
        // the arguments.
        if (gifs == null && getArguments() != null) {
            gifs = GsonUtil.fromJson(getArguments().getString("gifs"), new TypeToken<List<NewGoodsBean>>() {});
            is_bag = getArguments().getBoolean("is_bag");
        }
    }

    /**
     * Compared with equals by every cell type to decide which cell is highlighted; replaced on
     * each selecting tap.
     */
    public NewGoodsBean chose;

    /**
     * Returns this so it can be chained after construction; it only sets the field and does not
     * redraw, so call it before initView or follow it with notif.
     */
    public NewGoodsListFragment setChose(NewGoodsBean chose) {
        this.chose = chose;
        return this;
    }

    @Override
    protected void initView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);

        swiRcyAdapter = new SwiRcyAdapter();
        rcy.setLayoutManager(gridLayoutManager);
        rcy.setAdapter(swiRcyAdapter);
        // The empty layout is set only for the bag; a non-bag list with no items gets no empty
        // layout here.
        if (is_bag) {
            swiRcyAdapter.setEmptyLayout(R.layout.default_empty_center_beibao);
        }
        List<IMultiItem> list = new ArrayList<>();
        for (NewGoodsBean bean : gifs) {
            // Types 1, 2 and 5 become priced or bag cells, 3 a free countdown cell, and 4 an MX
            // cell; any other type is left out. For example, a type "7" bean never appears.
            switch (bean.getGoods_type()) {
                case "1":
                case "5":
                case "2": {
                    // A type "2" bean whose image is "a.svga" is dropped; types 3 and 4 have no
                    // such check.
                    if (!bean.getImage().endsWith(".svga"))
                        list.add(is_bag ? new GiftBagListItem(bean) : new GiftListItem(bean));
                    break;

                }
                case "3": {
                    list.add(new GiftFreeListItem(bean));
                    break;

                }
                case "4": {
                    list.add(new MXGiftListItem(bean));
                    break;

                }

            }

        }
        swiRcyAdapter.setData(list);
    }

    /**
     * Redraws only once initView has created the adapter; before that it does nothing.
     */
    public void notif() {
        if (swiRcyAdapter != null)
            swiRcyAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fra_gift_list;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    protected void initData() {

    }

    /**
     * Priced cell: image, name, price and a pay-type icon; the optional expression icon shows only
     * while the cell is selected.
     */
    public class GiftListItem implements IMultiItem {
        private NewGoodsBean bean;

        public GiftListItem(NewGoodsBean bean) {
            this.bean = bean;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_gift_list_for_chat;
        }

        @Override
        public int getSpanSize() {
            return 1;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            ImageView iv_gift = holder.findImage(R.id.iv_gift);
            ImageView iv_type = holder.findImage(R.id.iv_type);
            ImageView iv_gift_exp = holder.findImage(R.id.iv_gift_exp);
            View ll = holder.find(R.id.ll);
            GlideUtil.getInstance().loadImage(getContext(), iv_gift, bean.getImage());
            // Resets to white on every bind before the highlight check, so a cell that is no
            // longer chosen loses the highlighted background.
            ll.setBackgroundColor(ll.getContext().getResources().getColor(R.color.white));
            iv_gift_exp.setVisibility(View.GONE);
            if (!Utlis.isEmp(bean.getExp_icon_url())) {
                GlideUtil.getInstance().loadImage(getContext(), iv_gift_exp, bean.getExp_icon_url());
                iv_gift_exp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utlis.dealWithAction(getContext(), bean.getExp_action());
                    }
                });
            }
            if (chose != null && chose.equals(bean)) {
                ll.setBackgroundResource(R.drawable.shape_solid_fcfef4_stroke_e0ff5a_cors_8);
                if (!Utlis.isEmp(bean.getExp_icon_url())) {
                    iv_gift_exp.setVisibility(View.VISIBLE);
                }
            }

            // Pay type 1 and 2 pick the icon; any other value leaves whatever image the view
            // already had.
            switch (bean.getPay_type()) {
                case 1: {
                    iv_type.setImageResource(R.drawable.zhuangshi);
                    break;

                }
                case 2: {
                    iv_type.setImageResource(R.drawable.jindou);
                    break;

                }
            }
            holder.setText(R.id.tv_gift_name, bean.getName());
            holder.setText(R.id.tv_git_money, bean.getPrice() + "");
            // GiftBagListItem and MXGiftListItem use the same layout and hide or show these views,
            // so each bind sets them explicitly.
            holder.find(R.id.tv_git_money).setVisibility(View.VISIBLE);
            iv_type.setVisibility(View.VISIBLE);
            holder.find(R.id.iv_mxzs).setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener runs first, then chose changes and the full redraw repaints the
                    // previous selection white.
                    onGiftClicklis.onclick(bean);
                    chose = bean;
                    swiRcyAdapter.notifyDataSetChanged();
                    // Shows the icon at once; the redraw that follows also shows it through the
                    // chose check.
                    if (!Utlis.isEmp(bean.getExp_icon_url())) {
                        iv_gift_exp.setVisibility(View.VISIBLE);
                    }

                }
            });
        }
    }

    /**
     * Bag cell: shows the count instead of name and price, and, unlike GiftListItem, shows the
     * expression icon whenever its URL is non-empty, not only when selected.
     */
    public class GiftBagListItem implements IMultiItem {
        private NewGoodsBean bean;

        public GiftBagListItem(NewGoodsBean bean) {
            this.bean = bean;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_gift_list_for_chat;
        }

        @Override
        public int getSpanSize() {
            return 1;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            ImageView iv_gift = holder.findImage(R.id.iv_gift);
            ImageView iv_gift_exp = holder.findImage(R.id.iv_gift_exp);
            ImageView iv_type = holder.findImage(R.id.iv_type);
            View ll = holder.find(R.id.ll);

            GlideUtil.getInstance().loadImage(getContext(), iv_gift, bean.getImage());
            ll.setBackgroundColor(ll.getContext().getResources().getColor(R.color.white));
            if (chose != null && chose.equals(bean)) {
                ll.setBackgroundResource(R.drawable.shape_solid_fcfef4_stroke_e0ff5a_cors_8);
            }
            iv_gift_exp.setVisibility(View.GONE);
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

            // For example, a count of 3 shows "x3" in the name field.
            holder.setText(R.id.tv_gift_name, "x" + bean.getCount());
            // INVISIBLE keeps the space of the price and icon, so bag cells line up with priced
            // cells.
            holder.findText(R.id.tv_git_money).setVisibility(View.INVISIBLE);
            holder.find(R.id.iv_mxzs).setVisibility(View.GONE);
            iv_type.setVisibility(View.INVISIBLE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onGiftClicklis.onclick(bean);
                    chose = bean;
                    swiRcyAdapter.notifyDataSetChanged();

                }
            });
        }
    }

    /**
     * Free cell with a countdown; it can be selected only after TimeUtil reports the countdown
     * done, and its label and click handling are refreshed on each app time tick.
     */
    public class GiftFreeListItem implements IMultiItem {
        private NewGoodsBean bean;
        private ErBanAppTimeListener listener;
        /**
         * The holder from the latest bind; the tick listener reads it instead of capturing a
         * holder.
         */
        private BaseViewHolder boundHolder;

        public GiftFreeListItem(NewGoodsBean bean) {
            this.bean = bean;
        }


        @Override
        public int getLayoutRes() {
            return R.layout.item_gift_list_free_for_chat;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }


        @Override
        public void convert(BaseViewHolder holder) {
            TextView tv_djs = holder.findText(R.id.tv_djs);
            holder.setText(R.id.tv_gift_name, bean.getName());
            View ll = holder.find(R.id.ll);
            View iv_type = holder.find(R.id.iv_type);
            iv_type.setVisibility(View.INVISIBLE);
            ImageView iv_gift = holder.findImage(R.id.iv_gift);
            GlideUtil.getInstance().loadImage(ErBanApp.instance, iv_gift, bean.getImage());
            ll.setBackgroundColor(ll.getContext().getResources().getColor(R.color.white));
            if (chose != null && chose.equals(bean)) {
                ll.setBackgroundResource(R.drawable.shape_solid_fcfef4_stroke_e0ff5a_cors_8);
            }

            boundHolder = holder;
            // Marks this item as the current owner of the holder; the identity check in the
            // listener compares against this tag, so a holder rebound to another item is not
            // written to.
            holder.itemView.setTag(R.id.tv_djs, this);
            // The listener is created once per item object. It updates the holder from the latest
            // bind, as long as that holder is still bound to this item.
            if (listener == null) {
                listener = new ErBanAppTimeListener() {
                    @Override
                    public void changTime() {
                        // Read once into a local so the checks and updates below use the same
                        // holder.
                        BaseViewHolder holder = boundHolder;
                        // Once the fragment view is gone, the listener unregisters itself; a later
                        // bind registers it again.
                        if (NewGoodsListFragment.this.getView() == null) {
                            ErBanApp.instance.removeListener(listener);
                            listener = null;
                        } else if (holder != null && holder.itemView.getTag(R.id.tv_djs) == GiftFreeListItem.this) {
                            TextView tv_djs = holder.findText(R.id.tv_djs);
                            // The 1000l literal makes the product a long; for example 3000000 *
                            // 1000 would overflow int.
                            String djsTime = TimeUtil.getDJSTime(bean.getReckon_time() * 1000l);
                            // When getDJSTime returns "-1", the label hides and a tap selects the
                            // item; otherwise the label shows the text and the tap does nothing.
                            if (djsTime.equals("-1")) {
                                tv_djs.setVisibility(View.INVISIBLE);
                                holder.itemView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        onGiftClicklis.onclick(bean);
                                        chose = bean;
                                        swiRcyAdapter.notifyDataSetChanged();

                                    }
                                });
                            } else {
                                tv_djs.setVisibility(View.VISIBLE);
                                tv_djs.setText(djsTime);
                                // An empty listener replaces any selecting listener set on this
                                // holder earlier, so a cell still counting down cannot be chosen.
                                holder.itemView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                });
                            }
                        }
                    }
                };

                // Registered with the app; it is removed only on a tick that finds the fragment
                // view gone.
                ErBanApp.instance.addTimeListener(listener);
            }
            // The listener is called on every bind so the text appears before the next
            // tick.
            listener.changTime();
        }
    }

    /**
     * MX cell: shows the iv_mxzs badge, hides the pay-type icon and price with GONE, and names the
     * item with its count.
     */
    public class MXGiftListItem implements IMultiItem {
        private NewGoodsBean bean;

        public MXGiftListItem(NewGoodsBean bean) {
            this.bean = bean;
        }


        @Override
        public int getLayoutRes() {
            return R.layout.item_gift_list_for_chat;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }


        @Override
        public void convert(BaseViewHolder holder) {

            holder.find(R.id.iv_mxzs).setVisibility(View.VISIBLE);
            holder.find(R.id.iv_type).setVisibility(View.GONE);
            holder.find(R.id.tv_git_money).setVisibility(View.GONE);
            // For example, name "Rose" and count 2 show "Rose*2".
            holder.setText(R.id.tv_gift_name, bean.getName() + "*" + bean.getCount());
            ImageView iv_gift = holder.findImage(R.id.iv_gift);
            GlideUtil.getInstance().loadImage(getContext(), iv_gift, bean.getImage());
            View ll = holder.find(R.id.ll);
            ll.setBackgroundColor(ll.getContext().getResources().getColor(R.color.white));
            if (chose != null && chose.equals(bean)) {
                ll.setBackgroundResource(R.drawable.shape_solid_fcfef4_stroke_e0ff5a_cors_8);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onGiftClicklis.onclick(bean);
                    chose = bean;
                    swiRcyAdapter.notifyDataSetChanged();

                }
            });
        }
    }
}

/*
 * Shows a paged grid of decoration goods for one category and reports the user's picks to a
 * listener. The fragment loads from one of two `PublicApi` endpoints, chosen by `goods_type`.
 * `initData` fetches page 0, replaces the adapter data, preselects the first entry and tells the
 * listener. Load-more requests later pages and appends them. Each bean is wrapped in a row class
 * chosen by `fromType`, and every row reads and writes the shared `choseBean`, `position` and
 * listener fields. SVGA views started by `HeadCpItem` rows are collected so that `onDestroy` can
 * stop them.
 */
package com.solvimex.bilinxing.business.my.mall;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.OnClick;

import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MyLazyFragment;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.base.adapter.OnLoadMoreListener;
import com.solvimex.bilinxing.bean.DiyCpsBean;
import com.solvimex.bilinxing.bean.DiyMallBean;
import com.solvimex.bilinxing.util.GlideUtil;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Inner row classes are non-static, so they read and change this fragment's `choseBean`,
 * `position`, `goods_type`, `tp`, `fromType` and `is_buy` directly. Any change to these fields
 * shows up in every bound row on its next rebind.
 */
public class DiyMallFragment extends MyLazyFragment {
    /**
     * The view fields are assigned by `findViewById` in `initView`, and they stay null until it
     * has run.
     */
    SwipeRefreshLayout srl;
    RecyclerView list;
    ImageView imgJrsc;
    TextView visitingCardTip;
    LinearLayout llTitle;
    TextView tvPt;
    TextView tvQl;
    /**
     * Adapter position of the row last selected through the `notifyItemChanged` path (dialog, card
     * and paired rows). It is shared across row types, so a selection in one list mode carries
     * over into the next.
     */
    private int position;
    /**
     * Zero-based page index, sent to the server as a decimal string. `initData` resets it to 0 and
     * load-more raises it by one before each request.
     */
    private int page = 0;
    private int goods_type = 0;//0代表官方，1代表氢立方
    /**
     * The one adapter for the grid. `initData` replaces its content with `setData`, and load-more
     * appends with `addData`.
     */
    private SwiRcyAdapter swiRcyAdapter;
    /**
     * The bean whose row shows the check mark. Rows compare by `goods_id`, not by object identity,
     * so a reloaded list that contains the same goods still marks it.
     */
    private DiyMallBean.DiyItemBean choseBean;
    public static final String DIY_USER = "user";  //自己的背包
    public static final String DIY_MAll = "mall";      //商城的道具
    /**
     * Picks the row class for single-bean lists. It is also sent as a request parameter and passed
     * as the first argument of every `onClickDiyItem` and `onclikYUlan` call.
     */
    private int fromType;
    /**
     * Compared against `DIY_USER` and `DIY_MAll`. It selects the list to request, whether the
     * empty-state image may appear, and whether rows show a price or the remaining time.
     */
    private String tp;
    /**
     * Receives each view that `HeadCpItem` successfully decoded and started animating. A recycled
     * view that is bound again is added again, so entries can repeat.
     */
    private List<SVGAImageView> svgaImageViews = new ArrayList<>();
    private onCLickDiyItemLister cLickDiyItemLister;
    /**
     * `Handler` built with no looper argument, so it is bound to the looper of the thread that
     * constructs the fragment. Messages posted from elsewhere therefore run `initData` on that
     * thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only message code 1, which `initDatas` sends, triggers a reload. Other codes are
            // ignored.
            if (msg.what == 1) {

                initData();
            }

        }
    };
    /**
     * Set from `tp` in the constructor. It is true only when `tp` equals `DIY_MAll`, and then rows
     * show the first SKU's price instead of the remaining time.
     */
    private boolean is_buy = false;//是否是购买

    /**
     * Only delegates to the base class, and no state is refreshed here.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * `tp` must not be null, because `tp.equals` is called here and a null would throw
     * `NullPointerException` during construction.
     */
    public DiyMallFragment(int fromType, String tp, onCLickDiyItemLister cLickDiyItemLister, boolean isBuy) {
        this.fromType = fromType;
        this.tp = tp;
        this.cLickDiyItemLister = cLickDiyItemLister;
        // Uses `DIY_MAll.equals`-style comparison via `tp.equals`, so `is_buy` is true only for an
        // exact match of the mall constant.
        is_buy = tp.equals(DiyMallFragment.DIY_MAll);
    }


    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fra_diy_mall;
    }

    /**
     * Set from `getParentFragment()` on every `initData`. The cast needs the parent to be a
     * `MallFragment`; with no parent the value is simply null.
     */
    private MallFragment mallFragment;

    @Override
    protected void initView() {
        llTitle = findViewById(R.id.ll_title);
        tvPt = findViewById(R.id.tv_pt);
        tvQl = findViewById(R.id.tv_ql);
        visitingCardTip = (TextView) findViewById(R.id.tipmp_diymall);
        list = (RecyclerView) findViewById(R.id.list);
        srl = (SwipeRefreshLayout) findViewById(R.id.srl);
        imgJrsc = findViewById(R.id.img_jrsc);
        // Pull-to-refresh reloads from page 0 through `initData`, which also redoes the
        // preselection and the listener callbacks.
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
        swiRcyAdapter = new SwiRcyAdapter();
        // Only the user's own list gets the empty placeholder layout. The mall list shows nothing
        // when empty.
        if (DIY_USER.equals(tp)) {
            swiRcyAdapter.setEmptyLayout(R.layout.default_empty_wsj);
        }
        // Auto load-more starts enabled. Each `initData` success then turns it on or off from the
        // size of the first page.
        swiRcyAdapter.openAutoLoadMore(true);
        swiRcyAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                // page is incremented before the request and rolled back on failure, so a retry
                // asks for the same page again.
                page++;
                // Only `goods_type` values 0 and 1 issue a request. With any other value, `page`
                // is still incremented and no adapter callback is made.
                switch (goods_type) {
                    case 0:
                        // Same endpoint and parameters as `initData`, differing only in the page
                        // number. For example, the first load-more after a reload sends page "1".
                        PublicApi.getDiyGoodList(tp, page + "", fromType + "", new ResponseListener<DiyMallBean>() {
                            @Override
                            public void success(DiyMallBean diyMallBean) {
                                List<DiyMallBean.DiyItemBean> beans = diyMallBean.getList();
                                // A null list is treated as the end of the data. Paging stops
                                // without the page counter being rolled back.
                                if (beans == null) {
                                    swiRcyAdapter.loadCompleted();
                                    return;
                                }
                                List<IMultiItem> items = new ArrayList<>();
                                IMultiItem child;
                                for (int i = 0; i < beans.size(); i++) {
                                    // The same `fromType` to row-class mapping as in `initData`.
                                    // Rows from types 1 and 3 and the default use span 2, three
                                    // per grid row; types 2, 4, 5 and 6 use span 3, two per row.
                                    switch (fromType) {
                                        case 1:
                                            child = new HeadFrameItem(beans.get(i));//头像背景框
                                            break;
                                        case 2:
                                            child = new CarItem(beans.get(i));//座驾
                                            break;
                                        case 3:
                                            child = new DialogItem(beans.get(i), i);//气泡框
                                            break;
                                        case 4:
                                            child = new CardItem(beans.get(i), i);//名片底框
                                            break;
                                        case 5:
                                            child = new HomePageFloatItem(beans.get(i), i);
                                            break;
                                        case 6:
                                            child = new TaillightItem(beans.get(i), i);//尾灯
                                            break;
                                        default:
                                            child = new DiyItem(beans.get(i));//麦上座驾，聊天气泡
                                    }
                                    items.add(child);
                                }
                                // The empty-state image is shown only for the user's own list and
                                // only when the empty result belongs to page 0.
                                if (beans.size() == 0 && page == 0 && DIY_USER.equals(tp)) imgJrsc.setVisibility(View.VISIBLE);
                                // An empty page marks loading as complete and stops further
                                // load-more calls. A non-empty page is appended after the existing
                                // rows.
                                if (beans.size() == 0) swiRcyAdapter.loadCompleted();
                                else swiRcyAdapter.addData(items);
                            }

                            @Override
                            public void error(String s) {
                                // Rolls `page` back so that the next load-more retry asks for the
                                // same page number again.
                                page--;
                                swiRcyAdapter.loadFailed();
                            }
                        });
                        break;
                    case 1:
                        // The paired-goods endpoint is paged only by page number; `tp` and
                        // `fromType` are not sent.
                        PublicApi.getGoodsCp(page + "", new ResponseListener<DiyCpsBean>() {
                            @Override
                            public void success(DiyCpsBean diyCpsBean) {
                                // Each inner list is one row's group of beans. `HeadCpItem` reads
                                // entries 0 and 1 of it.
                                ArrayList<ArrayList<DiyMallBean.DiyItemBean>> beans = diyCpsBean.getList();
                                // Unlike the single-goods branch, this path also clears the
                                // refresh spinner.
                                srl.setRefreshing(false);
                                if (beans == null) {
                                    swiRcyAdapter.loadCompleted();
                                    return;
                                }
                                if (beans.size() == 0 && page == 0 && DIY_USER.equals(tp)) imgJrsc.setVisibility(View.VISIBLE);
                                List<IMultiItem> items = new ArrayList<>();
                                for (int i = 0; i < beans.size(); i++) {
                                    // One `HeadCpItem` per inner list, with its index within this
                                    // page; the index restarts at 0 on every page.
                                    items.add(new HeadCpItem(beans.get(i), i));//头像背景框
                                }
                                if (beans.size() == 0) swiRcyAdapter.loadCompleted();
                                else swiRcyAdapter.addData(items);

                            }

                            @Override
                            public void error(String s) {
                                page--;
                                swiRcyAdapter.loadFailed();

                            }
                        });
                        break;
                }
            }
        });
        // Six grid columns. The row classes' span sizes of 2 or 3 give three or two items per grid
        // row.
        list.setLayoutManager(new GridLayoutManager(getContext(), 6));
        list.setAdapter(swiRcyAdapter);

    }


    /**
     * Posts message 1 instead of calling `initData` directly, so the reload runs on the handler's
     * looper after the current work finishes.
     */
    public void initDatas() {
        handler.sendEmptyMessage(1);

    }

    @Override
    protected void initData() {
        mallFragment = (MallFragment) getParentFragment();
        // Resets paging so that a later load-more continues with page 1.
        page = 0;
        switch (goods_type) {
            case 0:
                PublicApi.getDiyGoodList(tp, page + "", fromType + "", new ResponseListener<DiyMallBean>() {
                    @Override
                    public void success(DiyMallBean diyMallBean) {
                        List<DiyMallBean.DiyItemBean> beans = diyMallBean.getList();
                        // Stops the refresh spinner before anything else, so even a null or empty
                        // result clears it.
                        srl.setRefreshing(false);
                        // With a null list, nothing else changes: the old rows, the old selection
                        // and the load-more state all stay as they were.
                        if (beans == null){
                            return;
                        }
                        // The first item becomes the preselected one. On an empty list choseBean
                        // is cleared, and the listener receives null after onNullItem.
                        if (beans.size() > 0) {
                            choseBean = beans.get(0);
                        }
                        if (beans.size() == 0) {
                            choseBean = null;
                            cLickDiyItemLister.onNullItem();
                            if (DIY_USER.equals(tp)) imgJrsc.setVisibility(View.VISIBLE);
                        }
                        // Always fires on success with a non-null list. It receives either the
                        // first bean or, for an empty list, null right after `onNullItem`.
                        cLickDiyItemLister.onClickDiyItem(fromType, choseBean, goods_type);
                        List<IMultiItem> items = new ArrayList<>();
                        IMultiItem child;
                        for (int i = 0; i < beans.size(); i++) {
                            switch (fromType) {
                                case 1:
                                    child = new HeadFrameItem(beans.get(i));//头像背景框
                                    break;
                                case 2:
                                    child = new CarItem(beans.get(i));//座驾
                                    break;
                                case 3:
                                    child = new DialogItem(beans.get(i), i);//气泡框
                                    break;
                                case 4:
                                    child = new CardItem(beans.get(i), i);//名片底框
                                    break;
                                case 5:
                                    child = new HomePageFloatItem(beans.get(i), i);
                                    break;
                                case 6:
                                    child = new TaillightItem(beans.get(i), i);//尾灯
                                    break;
                                default:
                                    child = new DiyItem(beans.get(i));//麦上座驾，聊天气泡
                            }
                            items.add(child);
                        }

                        // `setData` replaces all rows, discarding any pages that load-more had
                        // appended earlier.
                        swiRcyAdapter.setData(items);
                        // Load-more stays on only if the first page has more than 10 items. For
                        // example, 10 items turns it off and 11 turns it on. The paired branch
                        // uses 20 or more instead.
                        if (beans.size() > 10) swiRcyAdapter.openAutoLoadMore(true);
                        else swiRcyAdapter.openAutoLoadMore(false);
                    }

                    @Override
                    public void error(String s) {
                        // Clears the spinner and marks the load as failed. The previous rows and
                        // selection are kept.
                        srl.setRefreshing(false);
                        swiRcyAdapter.loadFailed();
                    }
                });
                break;
            case 1:
                PublicApi.getGoodsCp(page + "", new ResponseListener<DiyCpsBean>() {
                    @Override
                    public void success(DiyCpsBean diyCpsBean) {
                        ArrayList<ArrayList<DiyMallBean.DiyItemBean>> beans = diyCpsBean.getList();
                        srl.setRefreshing(false);
                        // As in the single-goods branch, a null list leaves the rows, selection
                        // and listener untouched.
                        if (beans == null){
                            return;
                        }
                        if (beans.size() > 0) {
                            // Selects the first entry of the first pair. This needs the first
                            // inner list to have at least one element.
                            choseBean = beans.get(0).get(0);
                        }
                        if (beans.size() == 0) {
                            choseBean = null;
                            cLickDiyItemLister.onNullItem();
                            if (DIY_USER.equals(tp)) imgJrsc.setVisibility(View.VISIBLE);
                        }
                        cLickDiyItemLister.onClickDiyItem(fromType, choseBean, goods_type);
                        // Previews both halves of the first pair, which needs that inner list to
                        // hold at least two entries. This call comes after `onClickDiyItem`.
                        if (beans.size() > 0) {
                            cLickDiyItemLister.onclikYUlan(fromType, choseBean, beans.get(0).get(1));
                        }
                        List<IMultiItem> items = new ArrayList<>();
                        for (int i = 0; i < beans.size(); i++) {
                            items.add(new HeadCpItem(beans.get(i), i));//头像背景框
                        }
                        // Each `HeadCpItem` binds entries 0 and 1 of its inner list, so every pair
                        // from the server needs both entries.
                        swiRcyAdapter.setData(items);
                        // Paged mode is enabled only when the first page has at least 20 pairs.
                        // For example, 19 turns load-more off and 20 turns it on.
                        if (beans.size() >= 20) swiRcyAdapter.openAutoLoadMore(true);
                        else swiRcyAdapter.openAutoLoadMore(false);

                    }

                    @Override
                    public void error(String s) {
                        // Same failure handling as the single-goods branch: the spinner stops and
                        // old data stays.
                        srl.setRefreshing(false);
                        swiRcyAdapter.loadFailed();
                    }
                });
                break;
        }

    }

    @OnClick({R.id.img_jrsc, R.id.tv_pt, R.id.tv_ql})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.img_jrsc:
                // Opens the attire screen in mall mode, then finishes the hosting activity so that
                // it does not stay under the new screen.
                LauncherActivity.goToAttireActivity(getContext(), DIY_MAll);
                getActivity().finish();
                break;
            case R.id.tv_pt:
                // Switching mode sets `goods_type` first, because `initData` reads it to pick the
                // endpoint. The active tab is then coloured dark and the other light.
                goods_type = 0;
                tvPt.setTextColor(getResources().getColor(R.color.main_black));
                tvQl.setTextColor(getResources().getColor(R.color.text_light));
                initData();
                break;
            case R.id.tv_ql:
                goods_type = 1;
                tvQl.setTextColor(getResources().getColor(R.color.main_black));
                tvPt.setTextColor(getResources().getColor(R.color.text_light));
                initData();
                break;
            default:
                break;
        }
    }

    /**
     * Row for `fromType` 2. It shows a small image with a price or the remaining time, and it has
     * a separate play button for previewing.
     */
    public class CarItem implements IMultiItem {
        private DiyMallBean.DiyItemBean bean;

        CarItem(DiyMallBean.DiyItemBean bean) {
            this.bean = bean;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_mall_car;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            // Tapping the row only selects. `notifyDataSetChanged` rebinds every row, so the old
            // check mark clears and the new one appears.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    choseBean = bean;
                    cLickDiyItemLister.onClickDiyItem(fromType, bean, goods_type);
                    swiRcyAdapter.notifyDataSetChanged();
                }
            });

            ImageView ivPlay = holder.findImage(R.id.iv_play);
            ImageView ivMain = holder.findImage(R.id.iv);
            GlideUtil.getInstance().loadImage(getContext(), ivMain, bean.getSmall_img());
            ImageView ivFirst = holder.findImage(R.id.iv1);
            // In mall mode the price and the days come from the first SKU only. With a missing or
            // empty SKU list, these views and the `iv1` image are left as they are.
            if (is_buy) {
                if (bean.getSku_list() != null && bean.getSku_list().size() > 0) {
                    holder.findText(R.id.tv_price).setText(bean.getSku_list().get(0).getPrice());
                    holder.findText(R.id.tv_day).setText("/" + String.format(getString(R.string.tian), bean.getSku_list().get(0).getTime_limit() + ""));
                    ivFirst.setVisibility(View.VISIBLE);
                }
            } else {
                // In user mode the remaining time comes from `formatSeconds`, which treats
                // `end_timestamp` as an epoch second.
                holder.setText(R.id.tv_day, getString(R.string.main_my_hs) + formatSeconds(bean.getEnd_timestamp()));
                ivFirst.setVisibility(View.GONE);
            }
            // The check mark appears when the ids match. A `goods_id` appearing on two rows would
            // mark both.
            if (choseBean != null && choseBean.getGoods_id() == bean.getGoods_id()) holder.find(R.id.iv_chose).setVisibility(View.VISIBLE);
            else holder.find(R.id.iv_chose).setVisibility(View.GONE);
            holder.setText(R.id.tv_name, bean.getGoods_name());
            // The play button both selects and previews, where a tap on the row itself only
            // selects.
            ivPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    choseBean = bean;
                    cLickDiyItemLister.onClickDiyItem(fromType, bean, goods_type);
                    cLickDiyItemLister.onclikYUlan(fromType, bean);
                    swiRcyAdapter.notifyDataSetChanged();
                }
            });

        }

        @Override
        public int getSpanSize() {
            return 3;
        }
    }

    /**
     * Row for `fromType` 1. It shows an animated SVGA or a static image from `animate_resource`,
     * together with a tag and a price or the remaining time.
     */
    public class HeadFrameItem implements IMultiItem {
        private DiyMallBean.DiyItemBean bean;

        public HeadFrameItem(DiyMallBean.DiyItemBean diyItemBean) {
            this.bean = diyItemBean;
        }


        @Override
        public int getLayoutRes() {
            return R.layout.item_head_frame;
        }

        @Override
        public int getSpanSize() {
            return 2;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            ImageView ivTag = holder.findImage(R.id.iv_tag);
            // For this row type, tapping selects the item and previews it at once.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    choseBean = bean;
                    cLickDiyItemLister.onClickDiyItem(fromType, bean, goods_type);
                    cLickDiyItemLister.onclikYUlan(fromType, bean);
                    swiRcyAdapter.notifyDataSetChanged();
                }
            });
            ImageView ivMain = holder.findImage(R.id.iv);
            SVGAImageView ivSvga = (SVGAImageView) holder.find(R.id.iv_svga);
            // A resource whose string contains ".svga" anywhere is played as an animation, and
            // anything else goes to Glide. `getAnimate_resource` must be non-null here.
            if (bean.getAnimate_resource().contains(".svga")) {
                ivMain.setVisibility(View.INVISIBLE);
                ivSvga.setVisibility(View.VISIBLE);
                try {
                    // Decoding is asynchronous through the shared parser, and the callback sets
                    // the drawable later. A malformed URL is only logged, so the SVGA view stays
                    // visible with no image.
                    SVGAParser parser = SVGAParser.Companion.shareParser();
                    URL url = new URL(bean.getAnimate_resource());
                    parser.decodeFromURL(url, new SVGAParser.ParseCompletion() {
                        @Override
                        public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                            SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                            if (ivSvga == null) return;
                            ivSvga.setImageDrawable(drawable);
                            ivSvga.startAnimation();
                        }

                        @Override
                        public void onError() {

                        }
                    });
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
            } else {
                ivMain.setVisibility(View.VISIBLE);
                ivSvga.setVisibility(View.INVISIBLE);
                GlideUtil.getInstance().loadImage(getContext(), ivMain, bean.getAnimate_resource());
            }
            // Selection is matched by `goods_id`, exactly as in the other row types.
            if (choseBean != null && choseBean.getGoods_id() == bean.getGoods_id()) holder.find(R.id.iv_chose).setVisibility(View.VISIBLE);
            else holder.find(R.id.iv_chose).setVisibility(View.GONE);
            // The tag is hidden first, so a recycled view does not keep the old tag. The in-use
            // check runs last, so an item that is both new and in use shows the in-use tag.
            ivTag.setVisibility(View.GONE);
            if (bean.getIs_new() == 1) {
                ivTag.setVisibility(View.VISIBLE);
                ivTag.setImageResource(R.drawable.mall_tag_new_goods);
            }
            if (bean.getIs_use() == 1) {
                ivTag.setVisibility(View.VISIBLE);
                ivTag.setImageResource(R.drawable.mall_tag_have_clothed);
            }
            ImageView ivFirst = holder.findImage(R.id.iv1);
            if (is_buy) {
                if (bean != null && bean.getSku_list() != null && bean.getSku_list().size() > 0) {
                    holder.findText(R.id.tv_price).setText(bean.getSku_list().get(0).getPrice());
                    holder.findText(R.id.tv_day).setText("/" + String.format(getString(R.string.tian), bean.getSku_list().get(0).getTime_limit() + ""));
                    ivFirst.setVisibility(View.VISIBLE);
                }
            } else {
                holder.setText(R.id.tv_day, getString(R.string.main_my_hs) + formatSeconds(bean.getEnd_timestamp()));
                ivFirst.setVisibility(View.GONE);
            }
            holder.setText(R.id.tv_name, bean.getGoods_name());
        }
    }

    /**
     * Fallback row for `fromType` values outside 1 to 6. It has a new-badge, an in-use badge and a
     * separate preview link.
     */
    public class DiyItem implements IMultiItem {
        private DiyMallBean.DiyItemBean bean;

        public DiyItem(DiyMallBean.DiyItemBean bean) {
            this.bean = bean;
        }


        @Override
        public int getLayoutRes() {
            return R.layout.item_diy_mall;
        }

        @Override
        public int getSpanSize() {
            return 2;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            // The row tap selects without previewing, and the `tv_yul` link previews without
            // selecting.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    choseBean = bean;
                    cLickDiyItemLister.onClickDiyItem(fromType, bean, goods_type);
                    swiRcyAdapter.notifyDataSetChanged();
                }
            });
            ImageView ivMain = holder.findImage(R.id.iv_zs);
            GlideUtil.getInstance().loadImage(getContext(), ivMain, bean.getSmall_img());
            View tvIsNew = holder.find(R.id.tv_isnew);
            if (bean.getIs_new() == 1) tvIsNew.setVisibility(View.VISIBLE);
            else tvIsNew.setVisibility(View.GONE);
            ImageView ivYzb = holder.findImage(R.id.iv_yzb);
            // Binding a row that is in use calls `onclikYUlan` itself. This happens on every bind
            // of such a row, including rebinds caused by `notifyDataSetChanged`.
            if (bean.getIs_use() == 1) {
                ivYzb.setVisibility(View.VISIBLE);
                cLickDiyItemLister.onclikYUlan(fromType, bean);
            } else {
                ivYzb.setVisibility(View.GONE);
            }
            if (choseBean != null && choseBean.getGoods_id() == bean.getGoods_id()) holder.find(R.id.iv_chose).setVisibility(View.VISIBLE);
            else holder.find(R.id.iv_chose).setVisibility(View.GONE);
            holder.setText(R.id.tv_name, bean.getGoods_name());
            holder.find(R.id.tv_yul).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cLickDiyItemLister.onclikYUlan(fromType, bean);
                }
            });
            // The money text depends on `tp`. A `tp` that is neither constant leaves `tv_money`
            // untouched.
            switch (tp) {
                case DIY_MAll:
                    // Mall mode shows the bean's own price and time limit, not the first SKU's as
                    // the other row types do.
                    holder.setText(R.id.tv_money, bean.getPrice() + "/" + String.format(getString(R.string.tian), bean.getTime_limit() + ""));
                    break;
                case DIY_USER:
                    holder.setText(R.id.tv_money, getString(R.string.main_my_hs) + formatSeconds(bean.getEnd_timestamp()));
                    break;
            }


        }
    }

    /**
     * 以秒为单位，倒计时
     */

    public static String formatSeconds(String duration) {
        // Null or empty input returns an empty string. Any other text must parse as a long, or the
        // Long constructor throws `NumberFormatException`.
        if (TextUtils.isEmpty(duration)) return "";
        long nowTime = ErBanApp.instance.getNowTime();

        // The result is the seconds remaining from the app's current time to the given time. It is
        // negative once that time has passed, for example "-5秒".
        long time = new Long(duration) - nowTime;
        String res = time + "秒";
        // The thresholds are strict, so exactly 60 seconds stays "60秒". For 3725 seconds there are
        // 62 minutes and 5 seconds; 62 is over 60, so the result is 1 hour and 2 minutes, and the
        // seconds are dropped.
        if (time > 60) {
            long second = time % 60;
            long min = time / 60;
            res = (min + "分钟" + second + "秒");
            if (min > 60) {
                long minute = min % 60;
                long hour = min / 60;
                res = (hour + "小时" + minute + "分钟");
                // The day format applies above 24 whole hours. For example, 90000 seconds is 25
                // hours, giving 1 day and 1 hour; exactly 24 hours still prints as hours.
                if (hour > 24) {
                    long day = hour / 24;
                    res = (day + "天" + hour % 24 + "小时");
                }
            }
        }
        return res;
    }

    /**
     * Row for `fromType` 6. It takes half the grid width, and `animate_resource` chooses SVGA
     * playback, while the static fallback uses `small_img` instead.
     */
    private class TaillightItem implements IMultiItem {

        private DiyMallBean.DiyItemBean item;
        private int positionQuan;

        public TaillightItem(DiyMallBean.DiyItemBean item, int position) {
            this.item = item;
            positionQuan = position;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_mall_taillight;
        }

        @Override
        public int getSpanSize() {
            return 3;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            ImageView ivFirst = holder.findImage(R.id.iv1);
            TextView tvPrice = holder.findText(R.id.tv_price);
            TextView tvDay = holder.findText(R.id.tv_day);
            ImageView ivMain = (ImageView) holder.find(R.id.iv);
            SVGAImageView ivSvga = (SVGAImageView) holder.find(R.id.ivSvga);
            TextView ivName = (TextView) holder.find(R.id.tv_name);
            ImageView ivChose = (ImageView) holder.find(R.id.iv_chose);
            ImageView ivTag = holder.findImage(R.id.iv_tag);
            // Same price and remaining-time rule as the other rows. The `item` null check here
            // guards only the SKU lookup.
            if (is_buy) {
                if (item != null && item.getSku_list() != null && item.getSku_list().size() > 0) {
                    tvPrice.setText(item.getSku_list().get(0).getPrice());
                    tvDay.setText("/" + String.format(getString(R.string.tian), item.getSku_list().get(0).getTime_limit() + ""));
                    ivFirst.setVisibility(View.VISIBLE);
                }
            } else {
                tvDay.setText(getString(R.string.main_my_hs) + formatSeconds(item.getEnd_timestamp()));
                ivFirst.setVisibility(View.GONE);
            }
            // The tag is reset before the new and in-use checks, so in-use wins when both flags
            // are 1.
            ivTag.setVisibility(View.GONE);
            if (item.getIs_new() == 1) {
                ivTag.setVisibility(View.VISIBLE);
                ivTag.setImageResource(R.drawable.mall_tag_new_goods_homepagefloat);
            }
            if (item.getIs_use() == 1) {
                ivTag.setVisibility(View.VISIBLE);
                ivTag.setImageResource(R.drawable.mall_tag_have_clothed);
            }
            if (item != null) {
                // Needs a non-empty resource that contains ".svga" to animate. Otherwise the
                // static `small_img` is shown, even when `animate_resource` holds some other
                // image.
                if (!TextUtils.isEmpty(item.getAnimate_resource()) && item.getAnimate_resource().contains(".svga")) {
                    try {
                        SVGAParser parser = SVGAParser.Companion.shareParser();
                        URL url = new URL(item.getAnimate_resource());
                        parser.decodeFromURL(url, new SVGAParser.ParseCompletion() {
                            @Override
                            public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                                SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                                if (ivSvga == null) return;
                                ivSvga.setImageDrawable(drawable);
                                ivSvga.startAnimation();
                            }

                            @Override
                            public void onError() {

                            }
                        });
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }
                    // The views are switched right after the asynchronous decode starts, so the
                    // SVGA view is visible while still empty until `onComplete` runs.
                    ivMain.setVisibility(View.GONE);
                    ivSvga.setVisibility(View.VISIBLE);
                } else {
                    ivMain.setVisibility(View.VISIBLE);
                    ivSvga.setVisibility(View.GONE);
                    GlideUtil.getInstance().loadImage(getContext(), ivMain, item.getSmall_img());
                }

            }

            ivName.setText(item.getGoods_name());

            if (choseBean != null && choseBean.getGoods_id() == item.getGoods_id()) ivChose.setVisibility(View.VISIBLE);
            else ivChose.setVisibility(View.GONE);

            // Tapping selects, reports the item and previews it, then rebinds all rows so that
            // only the new pick shows the check mark.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    choseBean = item;
                    cLickDiyItemLister.onClickDiyItem(fromType, item, goods_type);
                    cLickDiyItemLister.onclikYUlan(fromType, item);
                    swiRcyAdapter.notifyDataSetChanged();
                }
            });
        }

    }

    /**
     * Row for `fromType` 3. It shows a bubble background and refreshes only the two affected rows
     * when selected.
     */
    public class DialogItem implements IMultiItem {

        private DiyMallBean.DiyItemBean bean;
        private int pos;

        public DialogItem(DiyMallBean.DiyItemBean bean, int pos) {
            this.bean = bean;
            this.pos = pos;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_mall_dialog_bg;
        }

        @Override
        public int getSpanSize() {
            return 2;
        }

        @Override
        public void convert(final BaseViewHolder holder) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    choseBean = bean;
                    cLickDiyItemLister.onClickDiyItem(fromType, bean, goods_type);
                    // Rebinds only the old and the new row instead of the whole list. position is
                    // shared by every row type and starts at 0, so the first tap also rebinds row
                    // 0.
                    swiRcyAdapter.notifyItemChanged(position);
                    // `getAdapterPosition` returns `RecyclerView.NO_POSITION` (-1) if the row is
                    // no longer in the adapter, and that value is stored in the shared field.
                    position = holder.getAdapterPosition();
                    swiRcyAdapter.notifyItemChanged(position);

                }
            });
            View ivMain = holder.find(R.id.iv);
            // Uses `GlideUtil.loadDian9Tu` on a plain `View` rather than `loadImage` on an
            // `ImageView`, and passes the animation resource rather than the small image.
            GlideUtil.getInstance().loadDian9Tu(getContext(), ivMain, bean.getAnimate_resource());
            ImageView ivFirst = holder.findImage(R.id.iv1);
            // In mall mode the first SKU's price and days are shown; otherwise the remaining time
            // is shown and `iv1` is hidden.
            if (is_buy) {
                if (bean != null && bean.getSku_list() != null && bean.getSku_list().size() > 0) {
                    holder.findText(R.id.tv_price).setText(bean.getSku_list().get(0).getPrice());
                    holder.findText(R.id.tv_day).setText("/" + String.format(getString(R.string.tian), bean.getSku_list().get(0).getTime_limit() + ""));
                    ivFirst.setVisibility(View.VISIBLE);
                }
            } else {
                holder.setText(R.id.tv_day, getString(R.string.main_my_hs) + formatSeconds(bean.getEnd_timestamp()));
                ivFirst.setVisibility(View.GONE);
            }
            if (choseBean != null && choseBean.getGoods_id() == bean.getGoods_id()) holder.find(R.id.iv_chose).setVisibility(View.VISIBLE);
            else holder.find(R.id.iv_chose).setVisibility(View.GONE);
            holder.setText(R.id.tv_name, bean.getGoods_name());

        }
    }

    /**
     * Row for `fromType` 4, two per grid row. The row tap selects, and the play button selects and
     * previews.
     */
    public class CardItem implements IMultiItem {
        private DiyMallBean.DiyItemBean bean;
        private int pos;

        public CardItem(DiyMallBean.DiyItemBean bean, int pos) {
            this.bean = bean;
            this.pos = pos;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_mall_card_bg;
        }

        @Override
        public int getSpanSize() {
            return 3;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    choseBean = bean;
                    cLickDiyItemLister.onClickDiyItem(fromType, bean, goods_type);
                    // Like `DialogItem`, it rebinds the old and the new selected rows through the
                    // shared `position`, not the whole list.
                    swiRcyAdapter.notifyItemChanged(position);
                    position = holder.getAdapterPosition();
                    swiRcyAdapter.notifyItemChanged(position);

                }
            });
            ImageView ivMain = (ImageView) holder.find(R.id.iv);

            GlideUtil.getInstance().loadImage(getContext(), ivMain, bean.getAnimate_resource());
            ImageView ivFirst = holder.findImage(R.id.iv1);
            // Unlike the other rows, it also toggles the price view's visibility, so in user mode
            // the price disappears entirely.
            if (is_buy) {
                if (bean.getSku_list() != null && bean.getSku_list().size() > 0) {
                    holder.findText(R.id.tv_price).setText(bean.getSku_list().get(0).getPrice());
                    holder.findText(R.id.tv_day).setText("/" + String.format(getString(R.string.tian), bean.getSku_list().get(0).getTime_limit() + ""));
                    ivFirst.setVisibility(View.VISIBLE);
                    holder.findText(R.id.tv_price).setVisibility(View.VISIBLE);
                }
            } else {
                holder.setText(R.id.tv_day, getString(R.string.main_my_hs) + formatSeconds(bean.getEnd_timestamp()));
                ivFirst.setVisibility(View.GONE);
                holder.findText(R.id.tv_price).setVisibility(View.GONE);
            }
            if (choseBean != null && choseBean.getGoods_id() == bean.getGoods_id()) holder.find(R.id.iv_chose).setVisibility(View.VISIBLE);
            else holder.find(R.id.iv_chose).setVisibility(View.GONE);
            holder.setText(R.id.tv_name, bean.getGoods_name());
            // The play button selects, reports, previews and rebinds every row, where the row tap
            // rebinds only two rows.
            holder.findImage(R.id.iv_play).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    choseBean = bean;
                    cLickDiyItemLister.onClickDiyItem(fromType, bean, goods_type);
                    cLickDiyItemLister.onclikYUlan(fromType, bean);
                    swiRcyAdapter.notifyDataSetChanged();
                }
            });

        }
    }

    /**
     * Row for `fromType` 5, two per grid row. It shows `small_img` with new and in-use tags and a
     * price or the remaining time.
     */
    public class HomePageFloatItem implements IMultiItem {
        private DiyMallBean.DiyItemBean bean;
        private int pos;

        public HomePageFloatItem(DiyMallBean.DiyItemBean bean, int pos) {
            this.bean = bean;
            this.pos = pos;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_mall_homepage_float;
        }

        @Override
        public int getSpanSize() {
            return 3;
        }

        @Override
        public void convert(BaseViewHolder holder) {

            ImageView ivFirst = holder.findImage(R.id.iv1);
            TextView tvPrice = holder.findText(R.id.tv_price);
            TextView tvDay = holder.findText(R.id.tv_day);
            ImageView ivTag = holder.findImage(R.id.iv_tag);
            ImageView ivMain = holder.findImage(R.id.iv);
            TextView ivName = holder.findText(R.id.tv_name);
            ImageView ivPlay = holder.findImage(R.id.iv_play);
            ImageView ivChose = holder.findImage(R.id.iv_chose);
            if (is_buy) {
                if (bean != null && bean.getSku_list() != null && bean.getSku_list().size() > 0) {
                    tvPrice.setText(bean.getSku_list().get(0).getPrice());
                    tvDay.setText("/" + String.format(getString(R.string.tian), bean.getSku_list().get(0).getTime_limit() + ""));
                    ivFirst.setVisibility(View.VISIBLE);
                }
            } else {
                tvDay.setText(getString(R.string.main_my_hs) + formatSeconds(bean.getEnd_timestamp()));
                ivFirst.setVisibility(View.GONE);
            }
            // The tag is reset first, and the in-use check runs after the new check, so in-use
            // takes precedence.
            ivTag.setVisibility(View.GONE);
            if (bean.getIs_new() == 1) {
                ivTag.setVisibility(View.VISIBLE);
                ivTag.setImageResource(R.drawable.mall_tag_new_goods_homepagefloat);
            }
            if (bean.getIs_use() == 1) {
                ivTag.setVisibility(View.VISIBLE);
                ivTag.setImageResource(R.drawable.mall_tag_have_clothed);
            }
            GlideUtil.getInstance().loadImage(getContext(), ivMain, bean.getSmall_img());
            ivName.setText(bean.getGoods_name());
            if (choseBean != null && choseBean.getGoods_id() == bean.getGoods_id()) ivChose.setVisibility(View.VISIBLE);
            else ivChose.setVisibility(View.GONE);

            // The row tap selects and reports without previewing; only the play button below also
            // previews.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    choseBean = bean;
                    cLickDiyItemLister.onClickDiyItem(fromType, bean, goods_type);
                    swiRcyAdapter.notifyDataSetChanged();
                }
            });
            ivPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    choseBean = bean;
                    cLickDiyItemLister.onClickDiyItem(fromType, bean, goods_type);
                    cLickDiyItemLister.onclikYUlan(fromType, bean);
                    swiRcyAdapter.notifyDataSetChanged();
                }
            });

        }
    }


    /**
     * Row for paired goods, used when `goods_type` is 1. It renders entries 0 and 1 of its inner
     * list, so that list must hold at least two beans.
     */
    public class HeadCpItem implements IMultiItem {
        private ArrayList<DiyMallBean.DiyItemBean> beans;
        private int pos;

        public HeadCpItem(ArrayList<DiyMallBean.DiyItemBean> beans, int pos) {
            this.beans = beans;
            this.pos = pos;
        }


        @Override
        public int getLayoutRes() {
            return R.layout.item_cp_head_frame;
        }

        @Override
        public int getSpanSize() {
            return 3;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            // Entry 0 is the bean that is selected, matched for the check mark and used for the
            // name and price. Entry 1 is shown alongside it and passed as the second preview bean.
            final DiyMallBean.DiyItemBean bean = beans.get(0);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    choseBean = bean;
                    cLickDiyItemLister.onClickDiyItem(fromType, bean, goods_type);
                    // Previews the pair together, then rebinds only the previously selected row
                    // and this one.
                    cLickDiyItemLister.onclikYUlan(fromType, bean, beans.get(1));
                    swiRcyAdapter.notifyItemChanged(position);
                    position = holder.getAdapterPosition();
                    swiRcyAdapter.notifyItemChanged(position);
                }
            });

            ImageView ivZs = holder.findImage(R.id.iv_zs);
            SVGAImageView iv_zs_svga = (SVGAImageView) holder.find(R.id.iv_zs_svga);

            ImageView ivZsQl = holder.findImage(R.id.iv_zs_ql);
            SVGAImageView iv_zs_ql_svga = (SVGAImageView) holder.find(R.id.iv_zs_ql_svga);

            // Each half picks SVGA or Glide independently from its own `animate_resource`, which
            // must be non-null for both entries.
            if (bean.getAnimate_resource().contains(".svga")) {
                iv_zs_svga.setVisibility(View.VISIBLE);
                ivZs.setVisibility(View.GONE);
                try {
                    SVGAParser parser = SVGAParser.Companion.shareParser();
                    URL url = new URL(bean.getAnimate_resource());
                    parser.decodeFromURL(url, new SVGAParser.ParseCompletion() {
                        @Override
                        public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                            SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                            if (iv_zs_svga == null) return;
                            iv_zs_svga.setImageDrawable(drawable);
                            iv_zs_svga.startAnimation();
                            // The view is recorded only after a successful decode, so `onDestroy`
                            // can stop it later.
                            svgaImageViews.add(iv_zs_svga);
                        }

                        @Override
                        public void onError() {

                        }
                    });
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
            } else {
                iv_zs_svga.setVisibility(View.GONE);
                ivZs.setVisibility(View.VISIBLE);
                GlideUtil.getInstance().loadImage(getContext(), ivZs, bean.getAnimate_resource());
            }


            // Second half of the pair, with the same SVGA or static choice. It is drawn into the
            // `_ql` views.
            if (beans.get(1).getAnimate_resource().contains(".svga")) {
                iv_zs_ql_svga.setVisibility(View.VISIBLE);
                ivZsQl.setVisibility(View.GONE);
                try {
                    SVGAParser parser = SVGAParser.Companion.shareParser();
                    URL url = new URL(beans.get(1).getAnimate_resource());
                    parser.decodeFromURL(url, new SVGAParser.ParseCompletion() {
                        @Override
                        public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                            SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                            if (iv_zs_ql_svga == null) return;
                            iv_zs_ql_svga.setImageDrawable(drawable);
                            iv_zs_ql_svga.startAnimation();
                            svgaImageViews.add(iv_zs_ql_svga);
                        }

                        @Override
                        public void onError() {

                        }
                    });
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
            } else {
                iv_zs_ql_svga.setVisibility(View.GONE);
                ivZsQl.setVisibility(View.VISIBLE);
                GlideUtil.getInstance().loadImage(getContext(), ivZsQl, beans.get(1).getAnimate_resource());
            }


            // The first SKU's price is shown whenever it exists, regardless of `is_buy`; there is
            // no remaining-time branch for these views.
            if (bean.getSku_list() != null && bean.getSku_list().size() > 0) {
                holder.findText(R.id.tv_price).setText(bean.getSku_list().get(0).getPrice());
                holder.findText(R.id.tv_day).setText("/" + String.format(getString(R.string.tian), bean.getSku_list().get(0).getTime_limit() + ""));
            }


            if (choseBean != null && choseBean.getGoods_id() == bean.getGoods_id()) holder.find(R.id.iv_chose).setVisibility(View.VISIBLE);
            else holder.find(R.id.iv_chose).setVisibility(View.GONE);
            holder.setText(R.id.tv_name, bean.getGoods_name());
            // `tv_money` is also filled from `tp`, using the bean's own price and time limit in
            // mall mode or the remaining time in user mode.
            switch (tp) {
                case DIY_MAll:
                    holder.setText(R.id.tv_money, bean.getPrice() + "/" + String.format(getString(R.string.tian), bean.getTime_limit() + ""));
                    break;
                case DIY_USER:
                    holder.setText(R.id.tv_money, getString(R.string.main_my_hs) + formatSeconds(bean.getEnd_timestamp()));
                    break;
            }


        }
    }


    /**
     * Paired row with two static images from `small_img`, a new-badge and an in-use badge. It
     * reads entries 0 and 1 of its list.
     */
    public class DiyQLItem implements IMultiItem {
        private ArrayList<DiyMallBean.DiyItemBean> beans;

        public DiyQLItem(ArrayList<DiyMallBean.DiyItemBean> beans) {
            this.beans = beans;
        }


        @Override
        public int getLayoutRes() {
            return R.layout.item_diy_mall_ql;
        }

        @Override
        public int getSpanSize() {
            return 3;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            final DiyMallBean.DiyItemBean bean = beans.get(0);
            // Both the row tap and the `tv_yul` link select entry 0 and preview the pair,
            // rebinding every row.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    choseBean = bean;
                    cLickDiyItemLister.onClickDiyItem(fromType, bean, goods_type);
                    cLickDiyItemLister.onclikYUlan(fromType, bean, beans.get(1));
                    swiRcyAdapter.notifyDataSetChanged();
                }
            });

            ImageView ivZs = holder.findImage(R.id.iv_zs);
            ImageView ivZsQl = holder.findImage(R.id.iv_zs_ql);

            GlideUtil.getInstance().loadImage(getContext(), ivZs, bean.getSmall_img());
            GlideUtil.getInstance().loadImage(getContext(), ivZsQl, beans.get(1).getSmall_img());


            View tvIsNew = holder.find(R.id.tv_isnew);
            if (bean.getIs_new() == 1) tvIsNew.setVisibility(View.VISIBLE);
            else tvIsNew.setVisibility(View.GONE);
            ImageView ivYzb = holder.findImage(R.id.iv_yzb);
            // Binding an in-use pair calls the single-bean preview for entry 0 on each bind.
            if (bean.getIs_use() == 1) {
                ivYzb.setVisibility(View.VISIBLE);
                cLickDiyItemLister.onclikYUlan(fromType, bean);
            } else {
                ivYzb.setVisibility(View.GONE);
            }
            if (choseBean != null && choseBean.getGoods_id() == bean.getGoods_id()) holder.find(R.id.iv_chose).setVisibility(View.VISIBLE);
            else holder.find(R.id.iv_chose).setVisibility(View.GONE);
            holder.setText(R.id.tv_name, bean.getGoods_name());
            holder.find(R.id.tv_yul).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    choseBean = bean;
                    cLickDiyItemLister.onClickDiyItem(fromType, bean, goods_type);
                    cLickDiyItemLister.onclikYUlan(fromType, bean, beans.get(1));
                    swiRcyAdapter.notifyDataSetChanged();
                }
            });
            // The money text follows the same `tp` rule as `DiyItem`, and any other `tp` leaves it
            // unchanged.
            switch (tp) {
                case DIY_MAll:
                    holder.setText(R.id.tv_money, bean.getPrice() + "/" + String.format(getString(R.string.tian), bean.getTime_limit() + ""));
                    break;
                case DIY_USER:
                    holder.setText(R.id.tv_money, getString(R.string.main_my_hs) + formatSeconds(bean.getEnd_timestamp()));
                    break;
            }


        }
    }

    /**
     * Callbacks from this fragment to its host. Every call site here passes `fromType` as the
     * first argument of `onClickDiyItem`.
     */
    public interface onCLickDiyItemLister {
        /**
         * Fired on each selection and after every successful first-page load. `bean` is null when
         * that page was empty.
         */
        void onClickDiyItem(int position, DiyMallBean.DiyItemBean bean, int goods_type);

        /**
         * Single-bean preview, sent from row taps, play buttons and binds of in-use rows.
         */
        void onclikYUlan(int fromType, DiyMallBean.DiyItemBean bean);

        /**
         * Paired preview, sent with entries 0 and 1 of a pair, either on a pair tap or on the
         * first-page load in paired mode.
         */
        void onclikYUlan(int fromType, DiyMallBean.DiyItemBean bean, DiyMallBean.DiyItemBean bean1);

        /**
         * Called only when a first page returns an empty list, just before `onClickDiyItem`
         * receives a null bean.
         */
        void onNullItem();
    }

    @Override
    public void onDestroy() {
        for (int i = 0; i < svgaImageViews.size(); i++) {
            if (svgaImageViews.get(i) != null && svgaImageViews.get(i).isAnimating()) {
                svgaImageViews.get(i).stopAnimation();
                svgaImageViews.get(i).clearAnimation();
            }
        }
        super.onDestroy();
    }


}

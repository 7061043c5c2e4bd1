/*
 * Backpack screen with two tabs, gifts and props, drawn in a three-column grid. change records the
 * chosen tab in isGiftMode, restyles the tab headers and calls requestData. requestData runs the
 * matching server calls, wraps each result item in ItemMyTools or ItemMyPackTools, and hands the
 * wrapped list to the adapter. Every response callback checks isGiftMode first and returns early
 * if the user has switched tabs meanwhile, so a late reply cannot overwrite the other tab.
 * Responses also show or hide the red dots on both tabs, and pull-to-refresh reloads the current
 * tab.
 */
package com.solvimex.bilinxing.business.my.knapsack;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.OnClick;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.base.adapter.OnLoadMoreListener;
import com.solvimex.bilinxing.bean.GiftListBean;
import com.solvimex.bilinxing.bean.UserPackBean;
import com.solvimex.bilinxing.util.CommonUtils;
import com.solvimex.bilinxing.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class MyToolsActivity extends MyActivity {

    private TextView tv1, tv2;
    private ImageView iv1, iv2;
    private ImageView ivGiftRed, ivPropRed;
    private RecyclerView srv;
    private SwipeRefreshLayout srl;
    private GridLayoutManager gridLayoutManager;
    private SwiRcyAdapter swiRcyAdapter;
    /**
     * True while the gift tab is shown. Response callbacks read it to drop replies meant for the
     * other tab, and ItemMyTools reads it when binding a cell.
     */
    private boolean isGiftMode = true;
    private TextView numCharge;
    /**
     * The merged gift list from the latest successful gift load; it is replaced on each such load.
     */
    private List<GiftListBean.ListBean> gift_list;

    @Override
    protected int getTitleBarId() {
        return R.id.title;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_tools;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        findViews();
        // The Intent extra isGift picks the starting tab; when the extra is absent the gift tab
        // opens.
        isGiftMode = getIntent().getBooleanExtra("isGift", true);
        gridLayoutManager = new GridLayoutManager(getContext(), 3);
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh reloads only the tab that is currently selected.
                requestData();
            }
        });
        swiRcyAdapter = new SwiRcyAdapter();
        swiRcyAdapter.setEmptyLayout(R.layout.default_empty_center);
        swiRcyAdapter.openAutoLoadMore(true);
        swiRcyAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
            }
        });
        srv.setLayoutManager(gridLayoutManager);
        srv.setAdapter(swiRcyAdapter);
        // Applies the tab styling and starts the first load; it must come after findViews and
        // after the adapter and refresh listener are set up, because the callbacks use srl, the
        // adapter and the red-dot views.
        change(isGiftMode);
    }

    private void findViews() {
        tv1 = findViewById(R.id.tv_1);
        iv1 = findViewById(R.id.iv_1);
        ivGiftRed = findViewById(R.id.ivGiftRed);
        tv2 = findViewById(R.id.tv_2);
        iv2 = findViewById(R.id.iv_2);
        ivPropRed = findViewById(R.id.ivPropRed);
        srv = findViewById(R.id.srv);
        srl = findViewById(R.id.srl);
    }

    private void requestData() {
        if (isGiftMode) {
            // Gift tab: the pear-bag list is fetched first, and the gift-bag request starts from
            // inside its success callback, so the two lists arrive in order and are merged.
            PublicApi.getGiftPearBagList(new ResponseListener() {
                @Override
                public void success(Object object) {
                    GiftListBean beans = (GiftListBean) object;
                    PublicApi.getGiftBagList(new ResponseListener() {
                        @Override
                        public void success(Object object) {
                            // The tab check sits in the inner callback, before any UI is touched;
                            // the outer success callback does not check it.
                            if (!isGiftMode) {
                                return;
                            }
                            GiftListBean bean = (GiftListBean) object;
                            if (bean != null) {
                                // The tab is marked failed only when both the gift-bag and the
                                // pear-bag lists are empty.
                                if (CommonUtils.hasList(bean.getList()) || beans != null && CommonUtils.hasList(beans.getList())) {
                                    // Gift-bag items come first and pear-bag items are appended.
                                    // For example, 2 gift-bag items plus 3 pear-bag items give 5
                                    // cells. If the gift-bag list is null, a new list holds only
                                    // the pear-bag items.
                                    gift_list = bean.getList() != null ? bean.getList() : new ArrayList<>();
                                    if (beans != null && beans.getList() != null) {
                                        gift_list.addAll(beans.getList());
                                    }
                                    srl.setRefreshing(false);
                                    List entityList = new ArrayList<>();
                                    for (GiftListBean.ListBean item : gift_list) {
                                        entityList.add(new ItemMyTools(item));
                                    }
                                    swiRcyAdapter.setData(entityList);
                                    // The whole list is set in one call, so automatic load-more is
                                    // switched off after each successful load.
                                    swiRcyAdapter.openAutoLoadMore(false);
                                } else {
                                    loadFailure();
                                }

                                // The red dots follow the gift-bag response only, and are updated
                                // even when both lists are empty. The value "1" shows a dot; any
                                // other value, including null, hides it.
                                String gift_is_new = bean.getGift_is_new();
                                String prop_is_new = bean.getProp_is_new();
                                if ("1".equals(gift_is_new)) {
                                    ivGiftRed.setVisibility(View.VISIBLE);
                                } else {
                                    ivGiftRed.setVisibility(View.GONE);
                                }
                                if ("1".equals(prop_is_new)) {
                                    ivPropRed.setVisibility(View.VISIBLE);
                                } else {
                                    ivPropRed.setVisibility(View.GONE);
                                }
                            } else {
                                loadFailure();
                            }
                        }

                        @Override
                        public void error(String error) {
                            if (!isGiftMode) {
                                return;
                            }
                            loadFailure();
                        }

                        @Override
                        public void onCodeError(int code) {
                            // A code error only stops the spinner; the current grid and red dots
                            // stay unchanged.
                            srl.setRefreshing(false);
                        }
                    });
                }

                @Override
                public void error(String error) {
                    // A failure of the first request also ends in loadFailure, unless the user has
                    // already switched to the prop tab.
                    if (!isGiftMode) {
                        return;
                    }
                    loadFailure();
                }
            });

        } else {
            PublicApi.getUserPackBean(new ResponseListener() {
                @Override
                public void success(Object object) {
                    // Prop tab: a reply that arrives after the user moved to the gift tab is
                    // ignored.
                    if (isGiftMode) {
                        return;
                    }
                    UserPackBean bean = (UserPackBean) object;
                    // The spinner stops before the null check, so a null body leaves the old list
                    // and the red dots as they were.
                    srl.setRefreshing(false);
                    if (bean != null) {
                        List<UserPackBean.UserPackItemBean> list = bean.getList();
                        if (CommonUtils.hasList(list)) {
                            srl.setRefreshing(false);
                            List entityList = new ArrayList<>();
                            for (UserPackBean.UserPackItemBean item : list) {
                                entityList.add(new ItemMyPackTools(item));
                            }
                            swiRcyAdapter.setData(entityList);
                            swiRcyAdapter.openAutoLoadMore(false);
                        } else {
                            // An empty list is handled the same way as an error, so an empty tab
                            // and a failed load look the same.
                            loadFailure();
                        }

                        String gift_is_new = bean.getGift_is_new();
                        String prop_is_new = bean.getProp_is_new();
                        if ("1".equals(gift_is_new)) {
                            ivGiftRed.setVisibility(View.VISIBLE);
                        } else {
                            ivGiftRed.setVisibility(View.GONE);
                        }
                        if ("1".equals(prop_is_new)) {
                            ivPropRed.setVisibility(View.VISIBLE);
                        } else {
                            ivPropRed.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void error(String error) {
                    if (isGiftMode) {
                        return;
                    }
                    loadFailure();
                }
            });
        }
    }

    /**
     * Stops the spinner, empties the adapter's data, marks the load as failed and redraws the
     * grid, so the empty or failed layout replaces any old cells.
     */
    private void loadFailure() {
        srl.setRefreshing(false);
        if (swiRcyAdapter != null) {
            swiRcyAdapter.getData().clear();
            swiRcyAdapter.loadFailed();
            swiRcyAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void mainEven(MessageBean messageBean) {

    }

    @Override
    protected void backgroundEven(MessageBean messageBean) {

    }

    @OnClick({R.id.ll_1, R.id.ll_2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_1:
                // The dot is hidden right away, but the reload that change starts sets it again
                // from the server flag, so it reappears if the server still reports "1".
                ivGiftRed.setVisibility(View.GONE);
                change(true);
                break;
            case R.id.ll_2:
                ivPropRed.setVisibility(View.GONE);
                change(false);
                break;
            default:
                break;
        }
    }

    /**
     * Always reloads, even when the user taps the tab that is already selected.
     */
    private void change(boolean isGift) {
        isGiftMode = isGift;
        if (isGift) {
            // The selected tab's label takes the first colour and its indicator image is shown;
            // the other tab gets the second colour and its indicator is hidden.
            tv1.setTextColor(Color.parseColor("#3A3749"));
            tv2.setTextColor(Color.parseColor("#C9C9C9"));
            iv1.setVisibility(View.VISIBLE);
            iv2.setVisibility(View.GONE);
        } else {
            tv1.setTextColor(Color.parseColor("#C9C9C9"));
            tv2.setTextColor(Color.parseColor("#3A3749"));
            iv1.setVisibility(View.GONE);
            iv2.setVisibility(View.VISIBLE);
        }

        requestData();
    }

    /**
     * Grid cell for one prop item. It shows the item's image and count and hides the price; a tap
     * opens ToolsItemDialog to use the item.
     */
    public class ItemMyPackTools implements IMultiItem {
        private UserPackBean.UserPackItemBean listBean;

        public ItemMyPackTools(UserPackBean.UserPackItemBean listBean) {
            this.listBean = listBean;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_my_tools;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            ImageView iv = holder.findImage(R.id.iv_ima);
            GlideUtil.getInstance().loadCircleImage(getContext(), iv, listBean.getData_image());
            holder.findText(R.id.tv_num).setText("x" + listBean.getNum());
            holder.findText(R.id.tv_num_charge).setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToolsItemDialog dialog = new ToolsItemDialog(listBean, new ToolsItemDialog.OnUseSucces() {
                        @Override
                        public void onUseSucces(int useCount) {
                            // num is stored as a String and parsed here; a value that is not
                            // numeric throws NumberFormatException. For example, num "5" with
                            // useCount 2 becomes "3" and the grid is redrawn, while useCount 5
                            // gives 0 and the cell is removed.
                            int ne = new Integer(listBean.getNum()).intValue() - useCount;
                            if (ne == 0) {
                                // The cell is removed by this wrapper instance, not by its
                                // position.
                                swiRcyAdapter.removeData(ItemMyPackTools.this);
                            } else {
                                listBean.setNum("" + ne);
                                swiRcyAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                    dialog.show(getSupportFragmentManager());
                }
            });
        }
    }

    /**
     * Grid cell for one gift entry, showing the image and the available count.
     */
    public class ItemMyTools implements IMultiItem {

        private GiftListBean.ListBean listBean;

        public ItemMyTools(GiftListBean.ListBean listBean) {
            this.listBean = listBean;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_my_tools;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            ImageView iv = holder.findImage(R.id.iv_ima);
            GlideUtil.getInstance().loadCircleImage(getContext(), iv, listBean.getImage());
            holder.findText(R.id.tv_num).setText("x" + listBean.getAvail());
            // The price line follows the tab selected when the cell is bound, not when it was
            // created, so rebinding an old gift cell after a switch to the prop tab hides the
            // price.
            if (isGiftMode) {
                holder.findText(R.id.tv_num_charge).setVisibility(View.VISIBLE);
                holder.findText(R.id.tv_num_charge).setText(getString(R.string.beibao_charge, listBean.getPrice()));
            } else {
                holder.findText(R.id.tv_num_charge).setVisibility(View.GONE);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }
}

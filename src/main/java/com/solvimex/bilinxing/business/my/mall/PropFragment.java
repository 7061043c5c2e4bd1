/*
 * Shows a paged two-column grid of purchasable items, lets the user select one, and offers buy,
 * give and inventory actions for the selection. Pages of 20 come from PublicApi.getPropMallList.
 * Pull-to-refresh resets to page 0 and replaces the list, while reaching the end loads the next
 * page and appends it. Tapping a cell stores its bean in chose, redraws the grid to move the check
 * mark and fills the detail views. Buy and give both need chose to be set and otherwise show a
 * toast.
 */
package com.solvimex.bilinxing.business.my.mall;

import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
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
import com.solvimex.bilinxing.bean.DiyMallBean;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.widget.BaisTitleDialog;

import java.util.ArrayList;
import java.util.List;

public class PropFragment extends MyLazyFragment {
    @BindView(R.id.iv_prop)
    ImageView ivProp;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_prop_desc)
    TextView tvPropDesc;
    @BindView(R.id.tv_prop_default)
    TextView tvPropDefault;
    @BindView(R.id.imageView)
    ImageView ivBg;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    private SwiRcyAdapter adapter;
    /**
     * The selected item, shared by the grid cells (for the check mark), the detail panel and the
     * buy and give actions. It is null until the first tap and is kept across refreshes.
     */
    private DiyMallBean.DiyItemBean chose;
    /**
     * Zero-based page index sent to the server. It is incremented before a load-more request and
     * rolled back if that request fails.
     */
    private int page;

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_prop;
    }

    @Override
    protected void initView() {
        adapter = new SwiRcyAdapter();
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.setAdapter(adapter);
        // Auto load-more starts on. getData switches it off once a page returns fewer than 20
        // items.
        adapter.openAutoLoadMore(true);
        // The background comes from the current user's head picture, so UserManager must already
        // hold a user bean when this runs.
        GlideUtil.getInstance().loadGaoSiT(getContext(), ivBg, UserManager.getInstance().getUserBean().gethead(), 50.0F);
        // Lets a long description scroll inside its text view instead of being cut off.
        tvPropDesc.setMovementMethod(ScrollingMovementMethod.getInstance());
        // The first load uses page 0, the field's default, and replaces the adapter contents.
        getData(false);
        addListener();
    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.iv_mine, R.id.tv_buy, R.id.tv_give})
    public void onViewClicked(View view) {
        // Dispatches on the clicked view's id. The binding class attaches this handler to exactly
        // these three ids.
        switch (view.getId()) {
            case R.id.iv_mine:
                LauncherActivity.goToMyWoDeBeiBaoActivity(getContext(), false);
                break;
            case R.id.tv_buy:
                if (chose == null) {
                    ToastUtils.show(getString(R.string.qxzyjdj));
                    return;
                }
                buy();
                break;
            case R.id.tv_give:
                if (chose == null) {
                    ToastUtils.show(getString(R.string.qxzyjdj));
                    return;
                }
                LauncherActivity.goToBuyFriendListActivity(getContext(), chose, 2, 1);
                break;
        }
    }

    private void addListener() {
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting page before fetching makes the refresh replace everything loaded so
                // far with the first page.
                page = 0;
                getData(false);
            }
        });

        adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // page is advanced first so the request asks for the next page. The error path
                // rolls it back.
                page++;
                getData(true);
            }
        });
    }

    private void getData(final boolean isAdd) {
        // Example: with page 2 and size 20 the third page is requested. If 13 items come back,
        // they are appended and auto load-more is switched off.
        PublicApi.getPropMallList(page, 20, new ResponseListener() {
            @Override
            public void success(Object o) {
                // The spinner is stopped on both outcomes, including load-more requests where it
                // was not showing.
                srl.setRefreshing(false);
                DiyMallBean response = (DiyMallBean) o;
                List<IMultiItem> girls = new ArrayList<>();
                // Each bean is wrapped in a PropItem so the adapter can draw it with the item
                // layout.
                for (DiyMallBean.DiyItemBean diyItemBean : response.getList()) {
                    girls.add(new PropItem(diyItemBean));
                }
                if (isAdd) {
                    adapter.addData(girls);
                } else {
                    adapter.setData(girls);
                }
                // A short page marks the end of the list, and a full page of 20 keeps loading on.
                // If the last page holds exactly 20 items, one more request returns an empty page
                // before loading stops.
                if (response.getList().size() < 20) {
                    adapter.openAutoLoadMore(false);
                } else {
                    adapter.openAutoLoadMore(true);
                }
            }

            @Override
            public void error(String msg) {
                srl.setRefreshing(false);
                // Only a failed append rolls page back, so the next load-more retries the same
                // page. A failed refresh leaves page at 0.
                if (isAdd) {
                    page--;
                }
            }
        });
    }

    /**
     * Adapter row for one item. It is an inner class so convert and its click handler can read and
     * write the fragment's chose, adapter and detail views.
     */
    private class PropItem implements IMultiItem {
        private DiyMallBean.DiyItemBean bean;

        public PropItem(DiyMallBean.DiyItemBean bean) {
            this.bean = bean;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_diy_mall;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            ImageView iv = holder.findImage(R.id.iv);
            ImageView ivChose = holder.findImage(R.id.iv_chose);
            GlideUtil.getInstance().loadImage(ErBanApp.instance.getApplicationContext(), iv, bean.getSmall_img());
            holder.findText(R.id.tv_name).setText(bean.getGoods_name());
            holder.findText(R.id.tv_price).setText(bean.getPrice());
            // The check mark is decided by goods id rather than by object, so the selected item
            // still shows as chosen after a refresh rebuilds the beans.
            if (chose != null && chose.getGoods_id() == bean.getGoods_id()) {
                ivChose.setVisibility(View.VISIBLE);
            } else {
                ivChose.setVisibility(View.GONE);
            }

            // A new listener is set on every bind, replacing the previous bean's listener when the
            // holder is reused.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    chose = bean;
                    // The whole grid is redrawn so the previous selection's check mark disappears.
                    adapter.notifyDataSetChanged();
                    tvPropDesc.setText(bean.getMsg());
                    // The description and the default placeholder text alternate: showing one
                    // hides the other.
                    tvPropDesc.setVisibility(View.VISIBLE);
                    tvPropDefault.setVisibility(View.GONE);
                    tvName.setText(bean.getGoods_name());
                    GlideUtil.getInstance().loadImage(ErBanApp.instance, ivProp, bean.getSmall_img());
                }
            });
        }
    }

    /**
     * Called from the buy button only after chose was checked non-null. The button labelled with
     * the confirm string is registered through setNoOnclickListener and triggers the purchase. The
     * cancel-labelled button is registered through setYesOnclickListener and only dismisses.
     */
    private void buy() {
        BaisTitleDialog baisTitleDialog = new BaisTitleDialog();
        baisTitleDialog.setTvContent(getString(R.string.gmts));
        baisTitleDialog.setContes2(String.format(getString(R.string.will_buy), chose.getGoods_name()));
        baisTitleDialog.setNoOnclickListener(getString(R.string.logon_button_qd), true, new BaisTitleDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                // Requests one unit of the selected goods. The dialog is dismissed right away
                // without waiting for the response, and only success shows a toast.
                PublicApi.getPropMallBuy(chose.getGoods_id(), 1, null, new ResponseListener() {
                    @Override
                    public void success(Object response) {
                        toast(getString(R.string.gmcg));
                    }

                    @Override
                    public void error(String msg) {
                    }
                });
                baisTitleDialog.dismiss();
            }
        });
        baisTitleDialog.setYesOnclickListener(getString(R.string.logon_actionbar_qx), true,
                new BaisTitleDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        baisTitleDialog.dismiss();
                    }
                });
        baisTitleDialog.show(getFragmentManager());
    }
}

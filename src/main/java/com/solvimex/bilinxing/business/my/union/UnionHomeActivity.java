/*
 * Shows a searchable list of unions with a header row for the user's own union, loaded five at a
 * time through PublicApi.getUnionHome. Each call of requestData sends the current search text,
 * pageIndex and pageSize. A reply turns each returned entry into a UnionItem for the
 * SwiRcyAdapter, or shows the empty layout, and fills or hides the header from union_info. The
 * search key resets pageIndex to 0, while the 换一批 button clears the search text and moves to the
 * next page. pageIndex, infoBean and the adapter are shared between the listeners, the event hook
 * and the network callbacks.
 */
package com.solvimex.bilinxing.business.my.union;

import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.business.my.union.bean.UnionHomeBean;
import com.solvimex.bilinxing.business.my.union.cell.SearchCell;
import com.solvimex.bilinxing.business.my.union.dialog.UnionGuideDialog;
import com.solvimex.bilinxing.util.CommonUtils;
import com.solvimex.bilinxing.util.DensityUtil;
import com.solvimex.bilinxing.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 公会首页
 */
public class UnionHomeActivity extends MyActivity {

    /**
     * No events are handled here; only mainEven reacts to messages.
     */
    @Override
    protected void backgroundEven(MessageBean mb) {

    }

    /**
     * Code 73 resets to the first page and reloads with isLoadMore false, so closeLoading runs
     * when the reply or the error arrives.
     */
    @Override
    protected void mainEven(MessageBean mb) {
        if (mb != null) {
            // 73: refresh the union home list
            if (mb.getMes_code() == 73) {
                pageIndex = 0;
                requestData(false);
            }
        }
    }

    /**
     * Header views for the user's own union, found in the activity layout; they use the same ids
     * that UnionItem.convert looks up in each list row.
     */
    private TextView tvUnionGuide;
    private SearchCell searchCell;
    private TextView tvHuanyipi;
    private RecyclerView rvUnion;
    private LinearLayout itemRoot;
    private ImageView ivCover;
    private TextView tvName;
    private ImageView ivLevel;
    private TextView tvUnionId;
    private ImageView ivArrow;
    private TextView tvMyUnion;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_union_home;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.titleBar;
    }

    @Override
    protected void initView() {
        tvUnionGuide = findViewById(R.id.tvUnionGuide);
        searchCell = findViewById(R.id.cellSearch);
        tvHuanyipi = findViewById(R.id.tvHuanyipi);
        rvUnion = findViewById(R.id.rvUnion);
        itemRoot = findViewById(R.id.itemRoot);
        ivCover = findViewById(R.id.ivCover);
        tvName = findViewById(R.id.tvName);
        ivLevel = findViewById(R.id.ivLevel);
        tvUnionId = findViewById(R.id.tvUnionId);
        ivArrow = findViewById(R.id.ivArrow);
        tvMyUnion = findViewById(R.id.tvMyUnion);

        // Spacing of 16 dp left and right and 14 dp top and bottom, converted to pixels, plus the
        // color_fa background, sets the header apart from the white list rows.
        itemRoot.setPadding(DensityUtil.dip2px(itemRoot.getContext(), 16), DensityUtil.dip2px(itemRoot.getContext(), 14), DensityUtil.dip2px(itemRoot.getContext(), 16), DensityUtil.dip2px(itemRoot.getContext(), 14));
        itemRoot.setBackgroundColor(itemRoot.getContext().getResources().getColor(R.color.color_fa));

        // The header shows the "my union" label instead of the arrow, which is the reverse of what
        // convert sets for list rows.
        ivArrow.setVisibility(View.GONE);
        tvMyUnion.setVisibility(View.VISIBLE);

        initRecyclerView();
        initListener();
    }

    @Override
    protected void initData() {
        // requestData(false) closes this loading indicator on both success and error.
        showLoading();
        requestData(false);
    }


    private SwiRcyAdapter adapter;

    private void initRecyclerView() {
        mData = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvUnion.setLayoutManager(manager);
        adapter = new SwiRcyAdapter();
        rvUnion.setAdapter(adapter);
    }

    /**
     * Wraps one DataBean so the adapter can inflate item_union_home for it and bind it through
     * convert.
     */
    private class UnionItem implements IMultiItem {
        private UnionHomeBean.DataBean bean;

        public UnionItem(UnionHomeBean.DataBean bean) {
            this.bean = bean;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_union_home;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            LinearLayout itemRoot = ((LinearLayout) holder.find(R.id.itemRoot));
            ImageView ivCover = ((ImageView) holder.find(R.id.ivCover));
            TextView tvName = ((TextView) holder.find(R.id.tvName));
            ImageView ivLevel = ((ImageView) holder.find(R.id.ivLevel));
            TextView tvUnionId = ((TextView) holder.find(R.id.tvUnionId));
            ImageView ivArrow = ((ImageView) holder.find(R.id.ivArrow));
            TextView tvMyUnion = ((TextView) holder.find(R.id.tvMyUnion));

            // The rows share their view ids with the header, so these calls set the row look
            // explicitly: white background, arrow shown and "my union" label hidden.
            itemRoot.setBackgroundColor(itemRoot.getContext().getResources().getColor(R.color.white));
            ivArrow.setVisibility(View.VISIBLE);
            tvMyUnion.setVisibility(View.GONE);

            // Rows use the qb_px_12 corner radius for the cover, while the header uses qb_px_8.
            GlideUtil.getInstance().loadCornerImage(ivCover.getContext(),
                    ivCover, bean.getPortrait(),ivCover.getContext().getResources().getDimensionPixelSize(R.dimen.qb_px_12));

            tvName.setText(bean.getName());
            GlideUtil.getInstance().loadImage(ivLevel.getContext(), ivLevel, bean.getLevel_icon());
            // For example, a uuid of "1024" is shown as "ID 1024".
            tvUnionId.setText("ID " + bean.getUuid());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // TextUtils.isEmpty is true for both null and "", so either case shows a toast
                    // and opens no details page.
                    if (TextUtils.isEmpty(bean.getId())) {
                        ToastUtils.show("数据异常");
                        return;
                    }
                    LauncherActivity.gotoUnionDetails(UnionHomeActivity.this, bean.getId());
                }
            });
        }

        @Override
        public int getSpanSize() {
            return 0;
        }
    }

    private List<UnionHomeBean.DataBean> mData;
    /**
     * pageIndex is the zero-based page sent to the server and pageSize stays at 5; two taps on 换一批
     * from a fresh load request page 2.
     */
    private int pageIndex = 0,pageSize = 5;

    /**
     * isLoadMore only decides whether closeLoading is called, so callers that never showed the
     * indicator pass true; the reply is handled the same way in both cases.
     */
    private void requestData(final boolean isLoadMore) {

        PublicApi.getUnionHome(searchCell.getEditContent(), pageIndex, pageSize, new ResponseListener() {
            @Override
            public void success(Object o) {
                if (!isLoadMore) {
                    closeLoading();
                }
                // The listener hands back an Object, so a reply of any other type would throw
                // ClassCastException here.
                UnionHomeBean bean = (UnionHomeBean) o;
                if (bean != null) {
                    List<UnionHomeBean.DataBean> data = bean.getData();
                    // Every entry is wrapped in a UnionItem and the new list is passed to the
                    // adapter; when hasList does not accept the data, the list is cleared instead.
                    if (CommonUtils.hasList(data)) {
                        List<IMultiItem> list = new ArrayList<>();
                        for (int i = 0; i < data.size(); i++) {
                            list.add(new UnionItem(data.get(i)));
                        }
                        adapter.setData(list);
                    } else {
                        setEmptyData();
                    }
                    // The header data is stored in a field so the tvMyUnion click uses the latest
                    // reply; a null union_info hides the header row.
                    infoBean = bean.getUnion_info();
                    if (infoBean != null) {
                        itemRoot.setVisibility(View.VISIBLE);
                        GlideUtil.getInstance().loadCornerImage(ivCover.getContext(),
                                ivCover, infoBean.getPortrait(), ivCover.getContext().getResources().getDimensionPixelSize(R.dimen.qb_px_8));
                        tvName.setText(infoBean.getUnion_name());
                        GlideUtil.getInstance().loadImage(ivLevel.getContext(), ivLevel, infoBean.getLevel_icon());
                        tvUnionId.setText("ID " + infoBean.getUuid());
                    } else {
                        itemRoot.setVisibility(View.GONE);
                    }
                } else {
                    setEmptyData();
                }
            }

            @Override
            public void error(String error) {
                if (!isLoadMore) {
                    closeLoading();
                }
                ToastUtils.show(error);
                setEmptyData();
            }
        });
    }

    /**
     * Stays null until a successful reply brings union_info; the tvMyUnion click checks this.
     */
    private UnionHomeBean.UnionInfoBean infoBean;

    /**
     * The list is cleared and the adapter notified only when it holds items, so a null or empty
     * list is skipped, and the empty layout is set in every case.
     */
    private void setEmptyData(){
        if (adapter.getData() != null && adapter.getData().size() > 0) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
        adapter.setEmptyLayout(R.layout.default_empty);
    }

    private void initListener() {
        tvUnionGuide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UnionGuideDialog dialog = new UnionGuideDialog();
                dialog.show(getSupportFragmentManager(), "UnionGuideDialog");
            }
        });

        searchCell.setEditTextHint(getResources().getString(R.string.common_union_qingshurugonghuinichenghuoid));
        // Only the keyboard's search action is consumed by returning true; other actions return
        // false and keep their default handling. The search restarts from page 0.
        searchCell.getEditText().setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                pageIndex = 0;
                requestData(true);
                return true;
            }
            return false;
        });

        // requestData reads the search text when it is called, so clearing the text first makes
        // the next page come from the unfiltered list; pageIndex keeps growing with each tap.
        tvHuanyipi.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(searchCell.getEditContent())) {
                searchCell.setEditTextContent("");
            }
            pageIndex++;
            requestData(true);
        });

        // The header opens details using union_id from union_info, whereas list rows use the
        // entry's id; a missing info object or an empty id only shows a toast.
        tvMyUnion.setOnClickListener(view -> {
            if (null == infoBean) {
                ToastUtils.show("数据异常");
                return;
            }

            if (TextUtils.isEmpty(infoBean.getUnion_id())) {
                ToastUtils.show("数据异常");
                return;
            }

            // Inside this lambda, this is the activity, which gotoUnionDetails takes as its first
            // argument.
            LauncherActivity.gotoUnionDetails(this, infoBean.getUnion_id());
        });

    }
}

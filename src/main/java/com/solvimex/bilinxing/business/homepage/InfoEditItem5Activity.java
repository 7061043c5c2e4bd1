/*
 * Lists twelve fixed string-resource options in a RecyclerView, marks the selected option with an
 * icon, and returns its text when the activity finishes. initView sets up the layout manager,
 * adapter and refresh listener; initData builds the SchoolItem list and hands it to the adapter.
 * Each SchoolItem reads and writes the activity's s field: a row shows the icon when its text
 * equals s, and a tap sets s and redraws every row. finish returns s under key "data" with code 5,
 * only when s is non-empty.
 */
package com.solvimex.bilinxing.business.homepage;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;

import java.util.ArrayList;
import java.util.List;

public class InfoEditItem5Activity extends MyActivity {
    /**
     * Equals the literal 5 that finish passes to setResult.
     */
    public static final int RESULT_CODE = 5;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    private SwiRcyAdapter swiRcyAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Starts empty, so no row shows the icon and finish returns nothing until a row is tapped.
     */
    private String s = "";
    private List<SchoolItem> mdata;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_info_edit_item5;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title;
    }

    @Override
    protected void initView() {
        linearLayoutManager = new LinearLayoutManager(this);
        swiRcyAdapter = new SwiRcyAdapter();
        // Pull-to-refresh only stops the spinner; the list is built once in initData and is never
        // reloaded.
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                srl.setRefreshing(false);
            }
        });
        list.setLayoutManager(linearLayoutManager);
        list.setAdapter(swiRcyAdapter);
    }

    @Override
    protected void initData() {
        // The add order is the display order. setData at the end needs swiRcyAdapter, which
        // initView creates, so initView must run first.
        mdata = new ArrayList<>();
        mdata.add(new SchoolItem(getResources().getString(R.string.me_personal_edit_work_explain_it)));
        mdata.add(new SchoolItem(getResources().getString(R.string.me_personal_edit_work_explain_brb)));
        mdata.add(new SchoolItem(getResources().getString(R.string.me_personal_edit_work_explain_ssu)));
        mdata.add(new SchoolItem(getResources().getString(R.string.me_personal_edit_work_explain_pci)));
        mdata.add(new SchoolItem(getResources().getString(R.string.me_personal_edit_work_explain_ads)));
        mdata.add(new SchoolItem(getResources().getString(R.string.me_personal_edit_work_explain_eif)));
        mdata.add(new SchoolItem(getResources().getString(R.string.me_personal_edit_work_explain_otc)));
        mdata.add(new SchoolItem(getResources().getString(R.string.me_personal_edit_work_explain_nkr)));
        mdata.add(new SchoolItem(getResources().getString(R.string.me_personal_edit_work_explain_edu)));
        mdata.add(new SchoolItem(getResources().getString(R.string.me_personal_edit_work_explain_cs)));
        mdata.add(new SchoolItem(getResources().getString(R.string.me_personal_edit_work_explain_sut)));
        mdata.add(new SchoolItem(getResources().getString(R.string.me_personal_edit_work_explain_other)));
        swiRcyAdapter.setData(mdata);
    }

    @Override
    protected void mainEven(MessageBean bean) {

    }

    @Override
    protected void backgroundEven(MessageBean bean) {

    }

    @Override
    public void finish() {
        if (s != null && !"".equals(s)) {
            Intent intent = new Intent();
            intent.putExtra("data", s);
            setResult(5, intent);
            super.finish();
        } else {
            super.finish();
        }
    }

    /**
     * Declared as an inner class so that each row can read and set the activity's s and redraw
     * through swiRcyAdapter.
     */
    public class SchoolItem implements IMultiItem {
        /**
         * Both the label shown in the row and the value stored into s when the row is tapped.
         */
        String st;

        public SchoolItem(String st) {
            this.st = st;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            // Rows are matched by text rather than by position. For example, tapping the third row
            // sets s to its string; after the redraw, only that row's convert finds st.equals(s)
            // and shows the icon.
            if (st.equals(s)) {
                holder.find(R.id.iv).setVisibility(View.VISIBLE);
            } else {
                holder.find(R.id.iv).setVisibility(View.GONE);
            }
            holder.setText(R.id.tv, st);
            // A fresh listener is attached on every bind, replacing the one left on a recycled row
            // view.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    s = st;
                    // Redraws every row so the previously selected row hides its icon.
                    swiRcyAdapter.notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_school;
        }

        @Override
        public int getSpanSize() {
            // Each row takes a single span.
            return 1;
        }
    }
}

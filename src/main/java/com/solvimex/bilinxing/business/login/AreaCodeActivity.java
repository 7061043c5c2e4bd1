/*
 * Fetches the countries and their calling codes from the server, turns each entry into an AreaItem
 * row and puts the rows in a single-column RecyclerView. initView builds the adapter, and the
 * response callback in initData later fills it. A tap on a row ends the screen with that row's
 * code as its result. The two event hooks are empty, so the screen reacts to no app messages.
 */
package com.solvimex.bilinxing.business.login;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.business.login.bean.AreaCodeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Area code picker, opened for request 1500: lists the countries and their calling codes from
 * the server; a tap returns RESULT_OK with the code (without "+") under "areaCode".
 */
public class AreaCodeActivity extends MyActivity {
    private SwiRcyAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_area_code;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.titleBar;
    }

    @Override
    protected void initView() {
        RecyclerView list = findViewById(R.id.rv_area_code);
        // Kept as a field because the asynchronous response in initData writes its rows into it.
        adapter = new SwiRcyAdapter();
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        PublicApi.getAreaCodeList(new ResponseListener() {
            @Override
            public void success(Object o) {
                AreaCodeBean bean = (AreaCodeBean) o;
                List<IMultiItem> items = new ArrayList<>();
                // A null response or a null list still reaches setData, as an empty list, so the
                // screen shows no rows instead of failing.
                if (bean != null && bean.getList() != null) {
                    for (AreaCodeBean.ListBean area : bean.getList()) {
                        items.add(new AreaItem(area));
                    }
                }
                adapter.setData(items);
            }

            @Override
            public void error(String msg) {
                // On failure only the server's message is shown, and any rows already listed stay.
                toast(msg);
            }
        });
    }

    @Override
    protected void backgroundEven(MessageBean messageBean) {
    }

    @Override
    protected void mainEven(MessageBean messageBean) {
    }

    /** One row: name and "+code"; a tap returns the code. */
    public class AreaItem implements IMultiItem {
        private final AreaCodeBean.ListBean area;

        public AreaItem(AreaCodeBean.ListBean area) {
            this.area = area;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_area_code;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            holder.setText(R.id.tv_area_name, area.getName());
            // The code is stored bare and shown with a leading plus, so a code of "44" reads
            // "+44".
            holder.setText(R.id.tv_area_code, "+" + area.getCode());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // setResult must come before finish, or the caller would receive
                    // RESULT_CANCELED with no data.
                    setResult(Activity.RESULT_OK, new Intent().putExtra("areaCode", area.getCode()));
                    finish();
                }
            });
        }
    }
}

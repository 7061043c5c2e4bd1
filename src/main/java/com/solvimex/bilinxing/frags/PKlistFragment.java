/*
 * Shows a vertical list of PK entries. initData requests the PK list, wraps each
 * MainSyntheticalBean in a CBDItemPkBig and replaces the adapter's data. Pull-to-refresh calls
 * initData again.
 */
package com.solvimex.bilinxing.frags;

import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.MyLazyFragment;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.bean.MainSyntheticalBean;
import com.solvimex.bilinxing.item.CBDItemPkBig;

import java.util.ArrayList;

public class PKlistFragment extends MyLazyFragment {
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;

    private SwiRcyAdapter swiRcyAdapter;

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pklist;
    }

    @Override
    protected void initView() {
        swiRcyAdapter=new SwiRcyAdapter();
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is stopped at once, before the new request is made, so it never
                // waits for the result.
                srl.setRefreshing(false);
                initData();
            }
        });
        list.setAdapter(swiRcyAdapter);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected void initData() {
        PublicApi.getPKlist(new ResponseListener() {
            @Override
            public void success(Object o) {
                ArrayList<IMultiItem> iMultiItems=new ArrayList<>();
                // A null result leaves the current list unchanged. A non-null one is passed to
                // setData even when it is empty.
                if(o!=null){
                    ArrayList<MainSyntheticalBean> dataBean= (ArrayList<MainSyntheticalBean>) o;
                    for (MainSyntheticalBean bean: dataBean
                         ) {
                        // Each item gets the context current when the response arrives.
                        iMultiItems.add(new CBDItemPkBig(bean,getContext()));
                    }
                    swiRcyAdapter.setData(iMultiItems);
                }
            }

            @Override
            public void error(String msg) {
                // The toast shows only while getContext returns non-null, so a response after the
                // fragment has lost its context shows nothing.
                if (getContext() != null) {
                    Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}

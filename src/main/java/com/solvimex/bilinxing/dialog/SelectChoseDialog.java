/*
 * Bottom dialog that shows a caller-supplied list of items in a vertical list; tapping the tv_qx
 * view closes it.
 */
package com.solvimex.bilinxing.dialog;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.base.BaseBottomDialog;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.widget.ScroRecyView;

import java.util.ArrayList;

public class SelectChoseDialog extends BaseBottomDialog {


    @BindView(R.id.srv)
    ScroRecyView srv;

    /**
     * Set through setSrv. It must be set before bindView runs, since bindView hands it to the
     * adapter only once.
     */
    private ArrayList<IMultiItem> items;

    private SwiRcyAdapter adapter;


    @Override
    public int getLayoutRes() {
        return R.layout.dia_select_chose;
    }

    @Override
    public void bindView(View v) {
        adapter = new SwiRcyAdapter();
        srv.setAdapter(adapter);
        srv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.setData(items);
    }

    /**
     * Only stores the list. A call made after the view is bound does not change what the dialog
     * shows.
     */
    public void setSrv(ArrayList<IMultiItem> items) {
        this.items = items;
    }

    @OnClick(R.id.tv_qx)
    public void onViewClicked() {
        dismiss();
    }
}

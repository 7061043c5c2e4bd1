/*
 * Binds a template block as a titled strip that scrolls sideways. The header follows the same
 * rules as the other block items: the title shows only for a non-empty block name, and the "more"
 * link only for a non-empty action, which it routes through Utlis.dealWithAction. Each element of
 * the block's result list is turned into a row item by MainManager.getElementIMultItem with type
 * code 10. It is then added to a new SwiRcyAdapter, so the strip holds one item per result entry
 * in list order.
 */
package com.solvimex.bilinxing.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.bean.TemplateBlockBean;
import com.solvimex.bilinxing.util.Utlis;

public class ItemBillboardRecyclerview implements IMultiItem {
    private TemplateBlockBean templateBlockBean;
    private Context context;
    private FragmentManager fragmentManager;

    public ItemBillboardRecyclerview(Context context, TemplateBlockBean templateBlockBean, FragmentManager fragmentManager) {
        this.context = context;
        this.templateBlockBean = templateBlockBean;
        this.fragmentManager = fragmentManager;
    }


    @Override
    public void convert(BaseViewHolder holder) {
        RecyclerView recyclerView = holder.find(R.id.recyclerview);
        LinearLayout ll_more = holder.find(R.id.ll_more);
        if (!TextUtils.isEmpty(templateBlockBean.getBlock_name())) {
            holder.findText(R.id.tv_title).setVisibility(View.VISIBLE);
            holder.findText(R.id.tv_title).setText(templateBlockBean.getBlock_name());
        } else {
            holder.findText(R.id.tv_title).setVisibility(View.GONE);
        }
        String action = templateBlockBean.getAction();
        if (TextUtils.isEmpty(action)) {
            ll_more.setVisibility(View.GONE);
        } else {
            ll_more.setVisibility(View.VISIBLE);
            ll_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utlis.dealWithAction(context, action, fragmentManager);
                }
            });
        }
        // A fresh adapter and layout manager are created on every bind, so a recycled holder never
        // keeps the previous block's items.
        SwiRcyAdapter swiRcyAdapter = new SwiRcyAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setAdapter(swiRcyAdapter);
        recyclerView.setLayoutManager(linearLayoutManager);
        // An empty result list leaves the strip empty; the list is fetched again on each pass
        // through the loop.
        for (int i = 0; i < templateBlockBean.getResult_data().size(); i++) {
            // Type code 10 is passed to MainManager, which builds the item for each entry; context
            // and fragmentManager are passed on with it.
            swiRcyAdapter.addData(MainManager.getInstance().getElementIMultItem(context, 10, templateBlockBean.getResult_data().get(i), fragmentManager));
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_recyclerview;
    }

    @Override
    public int getSpanSize() {
        return 100;
    }
}

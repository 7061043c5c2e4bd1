/*
 * Binds one template block as a titled horizontal strip of element items. convert sets the title
 * from the block name and the more link from the block action, and the link calls
 * Utlis.dealWithAction. It then builds a fresh horizontal adapter holding one element item per
 * result entry.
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

public class ItemPhonographRecyclerview implements IMultiItem {
    private Context context;
    private TemplateBlockBean templateBlockBean;
    private FragmentManager fragmentManager;

    public ItemPhonographRecyclerview(Context context, TemplateBlockBean templateBlockBean, FragmentManager fragmentManager) {
        this.context = context;
        this.templateBlockBean = templateBlockBean;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void convert(BaseViewHolder holder) {
        RecyclerView recyclerview = (RecyclerView) holder.find(R.id.recyclerview);
        LinearLayout ll_more = (LinearLayout) holder.find(R.id.ll_more);
        // TextUtils.isEmpty treats a null name and an empty name alike. Either one hides the title
        // with GONE instead of showing blank text.
        if(!TextUtils.isEmpty(templateBlockBean.getBlock_name())){
            holder.findText(R.id.tv_title).setVisibility(View.VISIBLE);
            holder.findText(R.id.tv_title).setText(templateBlockBean.getBlock_name());
        }else {
            holder.findText(R.id.tv_title).setVisibility(View.GONE);
        }
        String action=templateBlockBean.getAction();
        if(TextUtils.isEmpty(action)){
            ll_more.setVisibility(View.GONE);
        }else {
            ll_more.setVisibility(View.VISIBLE);
            // The listener captures the local action string, and it sends the constructor's
            // context and fragment manager to Utlis.dealWithAction on click.
            ll_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Utlis.dealWithAction(context,action,fragmentManager);
                }
            });
        }
        // A new adapter and layout manager are created on every bind. A rebound row therefore
        // starts empty instead of adding to the elements from an earlier bind.
        SwiRcyAdapter adapter = new SwiRcyAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerview.setAdapter(adapter);
        recyclerview.setLayoutManager(manager);
        // A null result list leaves the strip attached but empty. Returning here keeps the loop
        // below from reading the list.
        if (templateBlockBean.getResult_data() == null) return;
        // Each entry becomes one item built by MainManager with the fixed code 9, in list order.
        // For example, three entries give three addData calls.
        for (int i = 0; i < templateBlockBean.getResult_data().size(); i++) {
            adapter.addData(MainManager.getInstance().getElementIMultItem(context, 9, templateBlockBean.getResult_data().get(i),fragmentManager));
        }
    }

    @Override
    public int getSpanSize() {
        return 100;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_recyclerview;
    }
}

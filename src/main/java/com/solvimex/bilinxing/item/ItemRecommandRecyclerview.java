/*
 * Binds one template block as a titled horizontal strip of element items. convert sets the more
 * link from the block action and the title from the block name, then fills a fresh horizontal
 * adapter. Each result entry becomes one element item made by MainManager with code 2.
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

public class ItemRecommandRecyclerview  implements IMultiItem {
    private Context context;
    private TemplateBlockBean templateBlockBean;
    private FragmentManager fragmentManager;

    public ItemRecommandRecyclerview(Context context, TemplateBlockBean templateBlockBean, FragmentManager fragmentManager) {
        this.context = context;
        this.templateBlockBean = templateBlockBean;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void convert(BaseViewHolder holder) {
        RecyclerView recyclerview = (RecyclerView) holder.find(R.id.recyclerview);
        LinearLayout ll_more = (LinearLayout) holder.find(R.id.ll_more);
        String action=templateBlockBean.getAction();
        // TextUtils.isEmpty returns true for null as well as empty text. A block without an action
        // therefore hides the more link with GONE.
        if(TextUtils.isEmpty(action)){
            ll_more.setVisibility(View.GONE);
        }else {
            ll_more.setVisibility(View.VISIBLE);
            // On click, the captured action goes to Utlis.dealWithAction together with the context
            // and fragment manager stored by the constructor.
            ll_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Utlis.dealWithAction(context,action,fragmentManager);
                }
            });
        }
        // A null or empty block name collapses the title view, so no blank header space is left
        // above the strip.
        if(!TextUtils.isEmpty(templateBlockBean.getBlock_name())){
            holder.findText(R.id.tv_title).setVisibility(View.VISIBLE);
            holder.findText(R.id.tv_title).setText(templateBlockBean.getBlock_name());
        }else {
            holder.findText(R.id.tv_title).setVisibility(View.GONE);
        }
        // The adapter and layout manager are rebuilt on each bind. Elements from a previous bind
        // of this holder are therefore dropped, not appended to.
        SwiRcyAdapter adapter = new SwiRcyAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerview.setAdapter(adapter);
        recyclerview.setLayoutManager(manager);
        // Entries are added in list order, each one wrapped with the fixed code 2. A list of five
        // entries gives five addData calls, and an empty list leaves the strip empty.
        for (int i = 0; i < templateBlockBean.getResult_data().size(); i++) {
            adapter.addData(MainManager.getInstance().getElementIMultItem(context, 2, templateBlockBean.getResult_data().get(i),fragmentManager));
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

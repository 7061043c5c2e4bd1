/*
 * Binds one template block that shows only a header. convert sets the more link from the block
 * action and the title from the block name, and the link calls Utlis.dealWithAction. The shared
 * recycler view layout is reused, but its list is hidden.
 */
package com.solvimex.bilinxing.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.bean.TemplateBlockBean;
import com.solvimex.bilinxing.util.Utlis;

public class ItemRoomGridview implements IMultiItem {
    private Context context;
    private TemplateBlockBean templateBlockBean;
    private FragmentManager fragmentManager;

    public ItemRoomGridview(Context context, TemplateBlockBean templateBlockBean, FragmentManager fragmentManager) {
        this.context = context;
        this.templateBlockBean = templateBlockBean;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void convert(BaseViewHolder holder) {
        RecyclerView recyclerview = (RecyclerView) holder.find(R.id.recyclerview);
        LinearLayout ll_more = (LinearLayout) holder.find(R.id.ll_more);
        String action=templateBlockBean.getAction();
        // TextUtils.isEmpty covers both null and empty text. Either one hides the more link with
        // GONE.
        if(TextUtils.isEmpty(action)){
            ll_more.setVisibility(View.GONE);
        }else {
            ll_more.setVisibility(View.VISIBLE);
            // On click, the captured action goes to Utlis.dealWithAction along with the stored
            // context and fragment manager.
            ll_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Utlis.dealWithAction(context,action,fragmentManager);
                }
            });
        }
        // A null or empty block name hides the title instead of showing blank text.
        if(!TextUtils.isEmpty(templateBlockBean.getBlock_name())){
            holder.findText(R.id.tv_title).setVisibility(View.VISIBLE);
            holder.findText(R.id.tv_title).setText(templateBlockBean.getBlock_name());
        }else {
            holder.findText(R.id.tv_title).setVisibility(View.GONE);
        }
        // The list is hidden and never given an adapter, so the block's result data is never read
        // here.
        recyclerview.setVisibility(View.GONE);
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

/*
 * Binds a block header for a template block. The title shows only when the block name is
 * non-empty, and the "more" link shows only when the block has an action; a tap on that link
 * routes the action through Utlis.dealWithAction. The list inside the shared item_recyclerview
 * layout is set to GONE, so only the header is shown.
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

public class ItemBigSquareGridView implements IMultiItem {
    private TemplateBlockBean templateBlockBean;
    private Context context;
    private FragmentManager fragmentManager;
    private int type;

    public ItemBigSquareGridView(Context context, TemplateBlockBean templateBlockBean, FragmentManager fragmentManager) {
        this.context = context;
        this.templateBlockBean = templateBlockBean;
        this.fragmentManager = fragmentManager;
    }

    /**
     * Returns this so the call can be chained right after the constructor.
     */
    public ItemBigSquareGridView setType(int type) {
        this.type = type;
        return this;
    }

    @Override
    public void convert(BaseViewHolder holder) {
        RecyclerView recyclerView = holder.find(R.id.recyclerview);
        LinearLayout ll_more = holder.find(R.id.ll_more);
        // TextUtils.isEmpty treats null and "" alike, so a missing block name also hides the
        // title.
        if (!TextUtils.isEmpty(templateBlockBean.getBlock_name())) {
            holder.findText(R.id.tv_title).setVisibility(View.VISIBLE);
            holder.findText(R.id.tv_title).setText(templateBlockBean.getBlock_name());
        } else {
            holder.findText(R.id.tv_title).setVisibility(View.GONE);
        }
        // The action is copied into a local so the click listener below can use it; the listener
        // is attached only when the action is non-empty.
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
        recyclerView.setVisibility(View.GONE);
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

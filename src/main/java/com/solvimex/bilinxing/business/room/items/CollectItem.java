/*
 * List item whose only behavior is a click handler on tv_collect that calls
 * completeListener.complete(100, ""), leaving the listener's owner to decide what the click does.
 */
package com.solvimex.bilinxing.business.room.items;

import android.view.View;
import android.widget.TextView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.listener.CompleteListener;

public class CollectItem implements IMultiItem {
    private CompleteListener completeListener;

    public CollectItem(CompleteListener completeListener) {
        this.completeListener = completeListener;
    }

    @Override
    public void convert(BaseViewHolder holder) {
        TextView tv_c = (TextView) holder.find(R.id.tv_collect);
        // The handler is attached only when the layout has tv_collect, so binding a layout without
        // that view does nothing.
        if (tv_c != null) {
            tv_c.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The constructor accepts a null listener, and then the click is silently
                    // dropped.
                    if (completeListener != null) {
                        completeListener.complete(100, "");
                    }

                }
            });
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_room_collect;
    }

    @Override
    public int getSpanSize() {
        return 0;
    }
}

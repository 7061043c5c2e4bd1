/*
 * Placeholder list entry: it inflates item_null and binds nothing, so it occupies a slot in the
 * multi-item list without any data.
 */
package com.solvimex.bilinxing.business.room.items;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;

public class RoomNullItem implements IMultiItem {
    @Override
    public int getLayoutRes() {
        return R.layout.item_null;
    }

    @Override
    public int getSpanSize() {
        return 0;
    }

    @Override
    public void convert(BaseViewHolder holder) {

    }
}

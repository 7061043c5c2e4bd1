/*
 * A list entry that binds no data: convert does nothing, so the row shows only the static
 * item_null_height layout.
 */
package com.solvimex.bilinxing.item;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;

public class ItemNullHeight implements IMultiItem {
    @Override
    public void convert(BaseViewHolder holder) {

    }

    @Override
    public int getSpanSize() {
        return 0;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_null_height;
    }
}

/*
 * Items whose span is the shared column count divided by getVerMunMultiTime with integer division,
 * e.g. 6 columns and 4 give 1.
 */
package com.solvimex.bilinxing.item;

import com.solvimex.bilinxing.base.adapter.IMultiItem;

public abstract class VerMainMultiItem implements IMultiItem {
    public static int minGBshu = 1;

    @Override
    public int getSpanSize() {
        return minGBshu / getVerMunMultiTime();
    }

    public abstract int getVerMunMultiTime();


}

/*
 * Declares a screen with its own layout and a title bar id of zero, whose event, data and view
 * hooks are all empty, so nothing happens beyond inflating the layout.
 */
package com.solvimex.bilinxing.business.other;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;

public class ChoseLoactianOrGuojiaActivity extends MyActivity {
    @Override
    protected void backgroundEven(MessageBean messageBean) {

    }

    @Override
    protected void mainEven(MessageBean messageBean) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chose_loactian_or_guojia;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    /**
     * A list row type tied to its own item layout; convert binds nothing to the row, and the span
     * size is zero.
     */
    public class ChoseItem implements IMultiItem {

        @Override
        public void convert(BaseViewHolder baseViewHolder) {

        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_chose_loaction_or_guojia;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }
    }
}

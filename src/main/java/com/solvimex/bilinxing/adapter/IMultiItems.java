package com.solvimex.bilinxing.adapter;

import com.solvimex.bilinxing.base.adapter.BaseViewHolder;

/**
 * 多item适配器接口
 */

public interface IMultiItems {
    /***
     *
     * @return 占用的列数
     */
    int getSpanSize();

    /****
     * 不同的布局
     * @return
     */
    int getLayoutRes();

    /***
     * 绑定数据
     * @param helper
     */
    void convert(BaseViewHolder helper, int position);
}

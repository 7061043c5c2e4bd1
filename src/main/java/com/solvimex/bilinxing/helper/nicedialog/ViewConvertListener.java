package com.solvimex.bilinxing.helper.nicedialog;

/**
 * Fills a NiceDialog's views once its layout is inflated.
 */
public interface ViewConvertListener {
    void convertView(ViewHolder holder, BaseNiceDialog dialog);
}

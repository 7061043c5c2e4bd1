/*
 * An InputFilter that caps the field at mMaxLength characters. It counts the room left once the
 * edit's replaced range is taken out. Input that fits is kept whole, input that doesn't is cut to
 * the room, and input with no room is dropped; any cut or drop also shows a toast with the limit.
 */
package com.solvimex.bilinxing.widget;

import android.text.InputFilter;
import android.text.Spanned;

import com.hjq.base.utils.Utils;
import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.R;

/**
 * 限制输入的最大长度
 */

public class MaxTextLengthFilter implements InputFilter {
    /**
     * 输入限制
     */
    private int mMaxLength;

    public MaxTextLengthFilter(int maxLength) {
        mMaxLength = maxLength;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        //source       输入的字符串
        //start        开始位置
        //end            结束位置
        //dest            输入之前文本框内容
        //dstart        原内容开始位置
        //dend            原内容结束位置

        int len = mMaxLength - (dest.length() - (dend - dstart));
        // Example: with a limit of 10, eight characters present, none replaced and five pasted,
        // len is 2, so the toast appears and only the first two are kept.
        if (len < end - start) {
            ToastUtils.show(String.format(Utils.getContext().getString(R.string.zuiduozhinengshuruds), mMaxLength + ""));
             }
        //已没有剩余长度，不接受任何输入
        if (len <= 0) {
            return "";
        }
        // 剩余长度足够时不过滤，否则截断到剩余长度
        if (len >= end - start) {
            return null;
        } else {
            return source.subSequence(start, start + len);
        }

    }
}

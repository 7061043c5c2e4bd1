package com.solvimex.bilinxing.helper.edit;

import android.content.Context;

import com.solvimex.bilinxing.widget.MaxTextLengthFilter;

/**
 * Input cap of a number of characters, with the same notice as MaxTextLengthFilter when text is
 * cut.
 */
public class LengthFilter extends MaxTextLengthFilter {
    public LengthFilter(int maxLength, Context context) {
        super(maxLength);
    }
}

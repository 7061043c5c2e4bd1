/*
 * Only adds two constructors to FlowLayout, so measuring and placing the tags is left wholly to
 * FlowLayout.
 */
package com.solvimex.bilinxing.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.solvimex.bilinxing.widget.FlowLayout;

/**
 * Holds TagViews in wrapping lines.
 */
public class TagViewGroup extends FlowLayout {

    public TagViewGroup(Context context) {
        super(context);
    }

    public TagViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

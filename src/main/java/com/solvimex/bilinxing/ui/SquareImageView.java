/*
 * ImageView measured as a square by reusing its width constraint for its height; the constructors
 * only pass through.
 */
package com.solvimex.bilinxing.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class SquareImageView extends AppCompatImageView {
    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    //主要是重写onMesure方法
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec is the width spec, so an exact 120px width spec gives 120x120.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}

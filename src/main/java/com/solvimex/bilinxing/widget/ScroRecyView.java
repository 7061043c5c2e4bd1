/*
 * Recycler view whose height is measured with an AT_MOST limit instead of the parent's spec, so it
 * grows to fit all its items.
 */
package com.solvimex.bilinxing.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class ScroRecyView extends RecyclerView {

	public ScroRecyView(Context context) {
		super(context);
	}

	public ScroRecyView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public ScroRecyView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Integer.MAX_VALUE >> 2 is the largest size that fits beside the two mode bits of a
		// MeasureSpec.
		super.onMeasure(widthMeasureSpec,
				MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,MeasureSpec.AT_MOST));
	}

}

/*
 * List view whose height is measured with an AT_MOST limit instead of the parent's spec, so it
 * grows to fit all its rows.
 */
package com.solvimex.bilinxing.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class ScroListView extends ListView {

	public ScroListView(Context context) {
		super(context);
	}

	public ScroListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public ScroListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	/**
	 * Integer.MAX_VALUE >> 2 is the largest size that fits beside the two mode bits of a
	 * MeasureSpec.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		//设置高度自适应
		super.onMeasure(widthMeasureSpec,
				MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,MeasureSpec.AT_MOST));
	}

}

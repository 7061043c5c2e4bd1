/* Stand-in for 3DTagCloudAndroid's TagCloudView (com.moxun.tagcloudlib, not on Maven Central): shows the adapter's
   tag views on a circle (no 3D rotation) and reports taps on them. */
package com.moxun.tagcloudlib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class TagCloudView extends ViewGroup {
    private TagsAdapter mAdapter;
    private OnTagClickListener mListener;

    public TagCloudView(Context context) {
        super(context);
    }

    public TagCloudView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Unlike the library, which uses getPopularity and onThemeColorChanged to colour each tag,
     * this stub never calls them; it only takes the views from getView.
     */
    public final void setAdapter(TagsAdapter adapter) {
        mAdapter = adapter;
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View v = adapter.getView(getContext(), i, this);
            v.setOnClickListener(view -> {
                if (mListener != null) mListener.onItemClick(this, view, position);
            });
            addView(v);
        }
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int n = getChildCount();
        float cx = (r - l) / 2f, cy = (b - t) / 2f, radius = Math.min(cx, cy) * 0.7f;
        for (int i = 0; i < n; i++) {
            View v = getChildAt(i);
            double a = 2 * Math.PI * i / Math.max(1, n);
            int x = (int) (cx + radius * Math.cos(a) - v.getMeasuredWidth() / 2f);
            int y = (int) (cy + radius * Math.sin(a) - v.getMeasuredHeight() / 2f);
            v.layout(x, y, x + v.getMeasuredWidth(), y + v.getMeasuredHeight());
        }
    }

    public interface OnTagClickListener {
        void onItemClick(ViewGroup parent, View view, int position);
    }
}

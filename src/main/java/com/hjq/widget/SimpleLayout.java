/*
 * Lays out its children stacked at the top-left corner inside the padding. onMeasure sizes the
 * layout to the largest child plus that child's margins, then adds padding. onLayout places each
 * child at the padding plus its left and top margins, at the size measured there. The
 * generateLayoutParams overrides give children MarginLayoutParams, which both passes cast to.
 */
package com.hjq.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * desc   : 类似于 FrameLayout 的自定义控件
 */
public class SimpleLayout extends ViewGroup {

    public SimpleLayout(Context context) {
        super(context);
    }

    public SimpleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SimpleLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The dimensions set by super are replaced by setMeasuredDimension below; the loop
        // measures the children itself.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = 0;
        int height = 0;
        int childState = 0;

        for (int i = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);

            // Gone children take no space in the measured size.
            if (child.getVisibility() == View.GONE) {
                continue;
            }

            // Used width and height are zero because children overlap instead of sharing space.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            final MarginLayoutParams childParams = (MarginLayoutParams) child.getLayoutParams();

            // 取所有子 View 里面的宽度和高度最大值
            width = Math.max(width, child.getMeasuredWidth() + childParams.leftMargin +
                    childParams.rightMargin);
            height = Math.max(height, child.getMeasuredHeight() + childParams.topMargin +
                    childParams.bottomMargin);
            // Merges each child's state flags, such as too-small, so this layout reports them to
            // its own parent.
            childState = combineMeasuredStates(childState, child.getMeasuredState());
        }

        // Example: a child 100 wide with margins 10 and 5, plus a child 80 wide with no margins,
        // gives 115; padding of 8 on each side makes 131.
        width = width + getPaddingLeft() + getPaddingRight();
        height = height + getPaddingTop() + getPaddingBottom();

        height = Math.max(height, getSuggestedMinimumHeight());

        width = resolveSizeAndState(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec, childState);
        // Height state flags live in a separate bit range, so the combined child state is shifted
        // before resolving the height.
        height = resolveSizeAndState(height, heightMeasureSpec, childState << MEASURED_HEIGHT_STATE_SHIFT);

        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int i = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);

            // The cast relies on the children's params being MarginLayoutParams, as the overrides
            // below create.
            final MarginLayoutParams childParams = (MarginLayoutParams) child.getLayoutParams();

            // 把子控件显示在左上角（增加 padding 值）
            int childLeft = getPaddingLeft() + childParams.leftMargin;
            int childTop = getPaddingTop() + childParams.topMargin;

            int childRight = childLeft + child.getMeasuredWidth();
            int childBottom = childTop + child.getMeasuredHeight();
            child.layout(childLeft, childTop, childRight, childBottom);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Children added without params default to filling the parent on both axes.
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }
}

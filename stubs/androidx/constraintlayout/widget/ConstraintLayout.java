/* Stand-in for androidx.constraintlayout ConstraintLayout (not available here): only the members this project
 * calls. A small solver: each side of a child may be tied to a side of the parent or of a sibling (left, top,
 * right, bottom, start, end); tied on both sides a child sits between them by its bias, and a size of 0dp
 * fills the space between. Chains, ratios, barriers and guidelines are not solved. */
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class ConstraintLayout extends ViewGroup {
    public ConstraintLayout(Context context) {
        super(context);
    }

    public ConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int n = getChildCount();
        int[] x = new int[n], y = new int[n];
        int w = axisSize(widthSpec, true, x), h = axisSize(heightSpec, false, y);
        setMeasuredDimension(Math.max(w, getSuggestedMinimumWidth()), Math.max(h, getSuggestedMinimumHeight()));
    }

    /** Solves one axis; for a size not given exactly, first with the far side of the parent left open. */
    private int axisSize(int spec, boolean horizontal, int[] pos) {
        int mode = MeasureSpec.getMode(spec), size = MeasureSpec.getSize(spec);
        if (mode == MeasureSpec.EXACTLY) {
            solve(horizontal, size, true, pos);
            return size;
        }
        int end = solve(horizontal, mode == MeasureSpec.AT_MOST ? size : Integer.MAX_VALUE / 4, false, pos);
        int want = mode == MeasureSpec.AT_MOST ? Math.min(end, size) : end;
        solve(horizontal, want, true, pos);
        return want;
    }

    /** Measures the children along one axis and places them in {@code pos}; returns the far edge they need. */
    private int solve(boolean horizontal, int size, boolean endKnown, int[] pos) {
        int n = getChildCount(), padStart = horizontal ? getPaddingLeft() : getPaddingTop();
        int padEnd = horizontal ? getPaddingRight() : getPaddingBottom(), inner = Math.max(0, size - padStart - padEnd);
        boolean[] done = new boolean[n];
        int[] len = new int[n];
        int left = n, need = 0;
        for (boolean force = false; left > 0; ) {
            boolean progress = false;
            for (int i = 0; i < n; i++) {
                if (done[i]) continue;
                View c = getChildAt(i);
                LayoutParams lp = (LayoutParams) c.getLayoutParams();
                int[] ties = horizontal ? new int[]{lp.leftToLeft, lp.leftToRight, lp.rightToLeft, lp.rightToRight}
                        : new int[]{lp.topToTop, lp.topToBottom, lp.bottomToTop, lp.bottomToBottom};
                int m1 = horizontal ? lp.leftMargin : lp.topMargin, m2 = horizontal ? lp.rightMargin : lp.bottomMargin;
                Integer a = anchor(ties[0], false, horizontal, padStart, size - padEnd, true, done, pos, len);
                if (a == null) a = anchor(ties[1], true, horizontal, padStart, size - padEnd, true, done, pos, len);
                Integer b = anchor(ties[2], false, horizontal, padStart, size - padEnd, endKnown, done, pos, len);
                if (b == null) b = anchor(ties[3], true, horizontal, padStart, size - padEnd, endKnown, done, pos, len);
                boolean waiting = (a == null && (waits(ties[0]) || waits(ties[1]))) || (b == null && endKnown && (waits(ties[2]) || waits(ties[3])));
                if (waiting && !force) {
                    waiting = unresolved(ties, done);
                    if (waiting) continue;
                }
                int want = horizontal ? lp.width : lp.height, l;
                if (want == 0 && a != null && b != null) l = Math.max(0, b - m2 - a - m1);
                else if (want >= 0 && want != 0) l = want;
                else if (want == LayoutParams.MATCH_PARENT) l = Math.max(0, inner - m1 - m2);
                else l = -1;
                // A gone child still keeps its margins in its position here, so siblings tied to
                // it are offset by them; the library treats a gone widget as a point whose margins
                // count as zero.
                if (c.getVisibility() == GONE) l = 0;
                measure(c, horizontal, l, inner - m1 - m2);
                len[i] = horizontal ? c.getMeasuredWidth() : c.getMeasuredHeight();
                float bias = horizontal ? lp.horizontalBias : lp.verticalBias;
                if (a != null && b != null) pos[i] = (int) (a + m1 + (b - m2 - a - m1 - len[i]) * bias);
                else if (a != null) pos[i] = a + m1;
                else if (b != null) pos[i] = b - m2 - len[i];
                else pos[i] = padStart + m1;
                need = Math.max(need, pos[i] + len[i] + m2 + padEnd);
                done[i] = true;
                left--;
                progress = true;
            }
            force = !progress;
        }
        return need;
    }

    private static boolean waits(int tie) {
        return tie != LayoutParams.UNSET && tie != LayoutParams.PARENT_ID;
    }

    private boolean unresolved(int[] ties, boolean[] done) {
        for (int t : ties) {
            if (!waits(t)) continue;
            for (int i = 0; i < getChildCount(); i++) if (getChildAt(i).getId() == t && !done[i]) return true;
        }
        return false;
    }

    /** Where a tie points: the parent's near or far inner edge, or a placed sibling's near or far side. */
    private Integer anchor(int tie, boolean farSide, boolean horizontal, int start, int end, boolean endKnown, boolean[] done, int[] pos, int[] len) {
        if (tie == LayoutParams.UNSET) return null;
        if (tie == LayoutParams.PARENT_ID) return farSide ? (endKnown ? Integer.valueOf(end) : null) : Integer.valueOf(start);
        for (int i = 0; i < getChildCount(); i++)
            if (getChildAt(i).getId() == tie && done[i]) return farSide ? pos[i] + len[i] : pos[i];
        return null;
    }

    private static void measure(View c, boolean horizontal, int length, int room) {
        int spec = length >= 0 ? MeasureSpec.makeMeasureSpec(length, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(Math.max(0, room), MeasureSpec.AT_MOST);
        // Keep the other axis as last measured (or open) until that axis is solved.
        int other = horizontal ? c.getMeasuredHeightAndState() : c.getMeasuredWidthAndState();
        int otherSpec = other > 0 ? MeasureSpec.makeMeasureSpec(other & MEASURED_SIZE_MASK, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        if (horizontal) c.measure(spec, otherSpec);
        else c.measure(otherSpec, spec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int n = getChildCount();
        int[] x = new int[n], y = new int[n];
        solve(true, r - l, true, x);
        solve(false, b - t, true, y);
        for (int i = 0; i < n; i++) {
            View c = getChildAt(i);
            if (c.getVisibility() != GONE) c.layout(x[i], y[i], x[i] + c.getMeasuredWidth(), y[i] + c.getMeasuredHeight());
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    public static class LayoutParams extends MarginLayoutParams {
        public static final int PARENT_ID = 0, UNSET = -1;
        public int leftToLeft = UNSET, leftToRight = UNSET, rightToLeft = UNSET, rightToRight = UNSET;
        public int topToTop = UNSET, topToBottom = UNSET, bottomToTop = UNSET, bottomToBottom = UNSET;
        public float horizontalBias = 0.5f, verticalBias = 0.5f;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        /** Reads the layout_constraint* attributes by name (start and end taken as left and right). */
        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                // layout_goneMargin* attributes lack this prefix and are ignored, while the
                // library uses them for a side whose target is gone.
                if (!name.startsWith("layout_constraint")) continue;
                name = name.substring("layout_constraint".length());
                if (name.endsWith("_bias")) {
                    float bias = attrs.getAttributeFloatValue(i, 0.5f);
                    if (name.startsWith("Horizontal")) horizontalBias = bias;
                    else verticalBias = bias;
                    continue;
                }
                int id = attrs.getAttributeResourceValue(i, UNSET);
                if (id == UNSET) id = attrs.getAttributeIntValue(i, UNSET);
                // Start and End are mapped to left and right in every case, so they are not
                // mirrored in a right-to-left layout as they are in the library.
                switch (name.replace("Start", "Left").replace("End", "Right")) {
                    case "Left_toLeftOf": leftToLeft = id; break;
                    case "Left_toRightOf": leftToRight = id; break;
                    case "Right_toLeftOf": rightToLeft = id; break;
                    case "Right_toRightOf": rightToRight = id; break;
                    case "Top_toTopOf": topToTop = id; break;
                    case "Top_toBottomOf": topToBottom = id; break;
                    case "Bottom_toTopOf": bottomToTop = id; break;
                    case "Bottom_toBottomOf": bottomToBottom = id; break;
                    // Baseline ties, circle constraints, percent sizes and min or max sizes also
                    // land here and are not applied, unlike in the library.
                    default: break;
                }
            }
        }
    }
}

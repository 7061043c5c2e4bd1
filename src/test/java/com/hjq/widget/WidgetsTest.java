/*
 * Measures a SimpleLayout under UNSPECIFIED specs, with two visible children and one child set to
 * GONE, and checks its size and where the children are placed. It then checks that SquareImageView
 * takes the smaller of two exact sides, and takes the exact width when the height is unspecified.
 */
package com.hjq.widget;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup.MarginLayoutParams;

import com.hjq.widget.square.SquareImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** J41: SimpleLayout sizes to its largest visible child with margins and padding and stacks children top-left; SquareImageView measures square. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WidgetsTest {
    /**
     * Sets both the left and the right margin to leftMargin, so a value of 10 adds 20 to the
     * child's width.
     */
    static View child(Context c, int w, int h, int leftMargin) {
        View v = new View(c);
        MarginLayoutParams p = new MarginLayoutParams(w, h);
        p.leftMargin = p.rightMargin = leftMargin;
        v.setLayoutParams(p);
        return v;
    }

    @Test
    public void simpleLayoutAndSquare() {
        Context c = RuntimeEnvironment.getApplication();
        SimpleLayout layout = new SimpleLayout(c);
        layout.setPadding(8, 8, 8, 8);
        View a = child(c, 100, 50, 10), b = child(c, 80, 70, 0), gone = child(c, 500, 500, 0);
        gone.setVisibility(View.GONE);
        layout.addView(a);
        layout.addView(b);
        layout.addView(gone);
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        layout.measure(unspecified, unspecified);
        // The width is the widest child with its margins, a at 100 + 10 + 10 = 120, plus 8 + 8 of
        // padding, which gives 136. b is narrower, and the 500-pixel GONE child is left out.
        assertEquals(136, layout.getMeasuredWidth());
        // The height is the tallest child, b at 70, plus 16 of padding, which gives 86.
        assertEquals(86, layout.getMeasuredHeight());
        layout.layout(0, 0, 136, 86);
        // a starts at padding plus its left margin, 8 + 10 = 18, with top 8. b starts at 8 and
        // ends at 8 + 80 = 88, so the children overlap from the top-left corner rather than
        // forming a row.
        assertEquals(18, a.getLeft());
        assertEquals(8, a.getTop());
        assertEquals(88, b.getRight());

        SquareImageView square = new SquareImageView(c);
        square.measure(MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(60, MeasureSpec.EXACTLY));
        // Given 100 by 60 exactly, both sides take the smaller value, 60.
        assertEquals(60, square.getMeasuredWidth());
        assertEquals(60, square.getMeasuredHeight());
        square.measure(MeasureSpec.makeMeasureSpec(80, MeasureSpec.EXACTLY), unspecified);
        // With the height unspecified, the exact width of 80 sets both sides.
        assertEquals(80, square.getMeasuredHeight());
    }
}

/* Stand-in for androidx.cardview CardView (not available here): a FrameLayout drawn as a rounded card, with
 * cardCornerRadius, cardBackgroundColor and cardElevation read from its layout. */
package androidx.cardview.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

public class CardView extends FrameLayout {
    private final GradientDrawable mBackground = new GradientDrawable();

    public CardView(Context context) {
        this(context, null);
    }

    public CardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBackground.setColor(Color.WHITE);
        setBackground(mBackground);
        setClipToOutline(true);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), mBackground.getCornerRadius());
            }
        });
        // Without layout attributes the card keeps square corners and no elevation; the library's
        // CardView defaults both to small nonzero values. This stub also ignores contentPadding
        // and cardUseCompatPadding, which the library applies.
        if (attrs == null) return;
        TypedArray a = attr(context, attrs, "cardCornerRadius");
        if (a != null) setRadius(a.getDimension(0, 0));
        a = attr(context, attrs, "cardElevation");
        if (a != null) setCardElevation(a.getDimension(0, 0));
        a = attr(context, attrs, "cardBackgroundColor");
        if (a != null) setCardBackgroundColor(a.getColor(0, Color.WHITE));
    }

    /** The app's attribute of that name, if the layout sets it. */
    private static TypedArray attr(Context context, AttributeSet attrs, String name) {
        int id = context.getResources().getIdentifier(name, "attr", context.getPackageName());
        if (id == 0) return null;
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{id});
        return a.hasValue(0) ? a : null;
    }

    public void setRadius(float radius) {
        mBackground.setCornerRadius(radius);
        invalidateOutline();
    }

    public float getRadius() {
        return mBackground.getCornerRadius();
    }

    public void setCardBackgroundColor(int color) {
        mBackground.setColor(color);
    }

    public void setCardElevation(float elevation) {
        setElevation(elevation);
    }

    public float getCardElevation() {
        return getElevation();
    }
}

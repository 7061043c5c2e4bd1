/* Stand-in for androidx.constraintlayout Group (not available here): only the members this project calls.
 * Takes no room itself; its visibility is given to the views named in constraint_referenced_ids. */
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class Group extends View {
    private int[] mIds = new int[0];

    public Group(Context context) {
        super(context);
    }

    public Group(Context context, AttributeSet attrs) {
        super(context, attrs);
        String ids = null;
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++)
            if ("constraint_referenced_ids".equals(attrs.getAttributeName(i))) ids = attrs.getAttributeValue(i);
        if (ids == null || ids.trim().isEmpty()) return;
        String[] names = ids.split(",");
        mIds = new int[names.length];
        for (int i = 0; i < names.length; i++)
            mIds[i] = getResources().getIdentifier(names[i].trim(), "id", context.getPackageName());
    }

    public void setReferencedIds(int[] ids) {
        mIds = ids.clone();
        apply();
    }

    public int[] getReferencedIds() {
        return mIds.clone();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        apply();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        apply();
    }

    /**
     * Visibility is pushed to the referenced views only on attach, setVisibility and
     * setReferencedIds. The library's Group also reapplies it on each layout of its
     * ConstraintLayout, overriding visibility set directly on a referenced view.
     */
    private void apply() {
        if (!(getParent() instanceof View)) return;
        View parent = (View) getParent();
        for (int id : mIds) {
            View v = id == 0 ? null : parent.findViewById(id);
            if (v != null) v.setVisibility(getVisibility());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }
}

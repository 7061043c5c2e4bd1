/* Stand-in for androidx.interpolator FastOutSlowInInterpolator (not available here): the material
 * "standard" curve, cubic bezier (0.4, 0) (0.2, 1). */
package androidx.interpolator.view.animation;

import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

public class FastOutSlowInInterpolator implements Interpolator {
    private final Interpolator mCurve = new PathInterpolator(0.4f, 0f, 0.2f, 1f);

    @Override
    public float getInterpolation(float input) {
        return mCurve.getInterpolation(input);
    }
}

package lib.ui.util;

import android.content.Context;
import android.util.TypedValue;

public class DisplayUtils {
    public static class Density {
        /** dp to whole pixels at the context's display density. */
        public static int dpToPx(Context context, int dp) {
            return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                    context.getResources().getDisplayMetrics()));
        }
    }
}

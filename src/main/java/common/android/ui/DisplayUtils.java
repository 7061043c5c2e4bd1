package common.android.ui;

import android.content.Context;

public class DisplayUtils {
    public static class Dimens {
        /** dp to whole pixels at the context's display density. */
        public static int dpToPx(Context context, int dp) {
            return Math.round(dp * context.getResources().getDisplayMetrics().density);
        }
    }
}

/*
 * Reads the screen size and converts between dp, sp and pixels, all from the application
 * instance's current display metrics.
 */
package com.solvimex.bilinxing.util;

import com.solvimex.bilinxing.ErBanApp;

public class DisplayUtil {


    public static int getScreenWith(){
        return ErBanApp.instance.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(){
        return ErBanApp.instance.getResources().getDisplayMetrics().heightPixels;

    }



    public static int dp2px(int dpVal)
    {
        // Adding 0.5 before the int cast rounds to nearest for positive values: 10 dp at density
        // 2.625 is 26.25, which becomes 26.
        return (int) (dpVal * ErBanApp.instance.getResources().getDisplayMetrics().density+0.5f);
    }



    public static int px2dp(int pxVal){
        return (int)(pxVal/ErBanApp.instance.getResources().getDisplayMetrics().density+0.5f);
    }

    public static int sp2px(float spVal)
    {
        return (int) (spVal*ErBanApp.instance.getResources().getDisplayMetrics().scaledDensity+0.5f);
    }
}

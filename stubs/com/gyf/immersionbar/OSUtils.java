/* Stand-in for ImmersionBar's OSUtils (com.geyifeng.immersionbar 3.2.2 resolves, but needs androidx and its own R):
   tells which vendor system this is; here always plain Android. */
package com.gyf.immersionbar;

public final class OSUtils {

    private OSUtils() {}

    public static boolean isEMUI3_x() {
        return false;
    }
}

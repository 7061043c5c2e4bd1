/* Stand-in for the youth banner 1.4.x API (com.youth.banner:banner 1.4.x is not on Maven Central): only the members this project calls. */
package com.youth.banner;

public final class BannerConfig {
    public static final int NOT_INDICATOR = 0;
    public static final int CIRCLE_INDICATOR = 1;
    public static final int LEFT = 5;
    public static final int CENTER = 6;
    public static final int RIGHT = 7;

    private BannerConfig() {}
}

/* Stand-in for the youth banner 1.4.x API (com.youth.banner:banner 1.4.x is not on Maven Central): only the members this project calls. */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}

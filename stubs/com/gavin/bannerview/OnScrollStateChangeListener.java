/* Stand-in for the gavin BannerView (com.gavin.bannerview, not on Maven Central): only the members this project calls. */
package com.gavin.bannerview;

public interface OnScrollStateChangeListener {
    void onChangedState(int cardPosition);
}

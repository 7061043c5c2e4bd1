/* Stand-in for the gavin BannerView (com.gavin.bannerview, not on Maven Central): only the members this project calls. */
package com.gavin.bannerview;

import androidx.recyclerview.widget.LinearLayoutManager;

/** Cards in one row (the library also scales and fades the side cards; not here). */
public class ScaleBannerLayoutManager extends LinearLayoutManager {

    public ScaleBannerLayoutManager(float minScale, float minAlpha) {
        super(null, HORIZONTAL, false);
    }
}

/* Stand-in for ConvenientBanner 2.x (com.bigkoo:convenientbanner, not on Maven Central): only the members this project calls. */
package com.bigkoo.convenientbanner.holder;

import android.view.View;

public interface CBViewHolderCreator {

    Holder createHolder(View itemView);

    int getLayoutId();
}

/* Stand-in for ConvenientBanner 2.x (com.bigkoo:convenientbanner, not on Maven Central): only the members this project calls. */
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}

package com.solvimex.bilinxing.helper.banner;

/**
 * The banner image loader of adapter/, under the package its callers import.
 */
public class BannerImageLoader extends com.solvimex.bilinxing.adapter.BannerImageLoader {
}

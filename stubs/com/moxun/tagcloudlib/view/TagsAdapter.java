/* Stand-in for 3DTagCloudAndroid's TagsAdapter (com.moxun.tagcloudlib, not on Maven Central). */
package com.moxun.tagcloudlib.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Unlike the library's adapter, this stub has no notifyDataSetChanged, so changed data shows only
 * after setAdapter is called again.
 */
public abstract class TagsAdapter {

    public abstract int getCount();

    public abstract View getView(Context context, int position, ViewGroup parent);

    public abstract Object getItem(int position);

    public abstract int getPopularity(int position);

    public abstract void onThemeColorChanged(View view, int themeColor);
}

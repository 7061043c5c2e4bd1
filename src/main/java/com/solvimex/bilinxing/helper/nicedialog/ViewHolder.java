/*
 * A wrapper around one inflated view that finds child views by id and caches each lookup in a
 * SparseArray.
 */
package com.solvimex.bilinxing.helper.nicedialog;

import android.util.SparseArray;
import android.view.View;

/**
 * The views of a NiceDialog's layout, looked up once each.
 */
public class ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;

    private ViewHolder(View view) {
        convertView = view;
    }

    public static ViewHolder create(View view) {
        return new ViewHolder(view);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        // A second call with the same id returns the cached view without searching again. An id
        // that is not found is cached as null, so the search runs again on each call.
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The cast is unchecked, so asking for the wrong view type fails only where the caller
        // uses the result.
        return (T) view;
    }
}

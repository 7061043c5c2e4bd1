/*
 * Pager adapter whose pages are the fragments in its own list, in order; getItem and getCount read
 * that list.
 */
package com.hjq.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 *    desc   : Fragment 页面适配器，页面由 updateRes 给出
 */
public class BaseFragmentPagerAdapter<F extends Fragment> extends FragmentPagerAdapter {

    private final List<F> mFragmentSet = new ArrayList<>();

    public BaseFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Copies the given fragments into its own list, so later edits to the caller's list have no
     * effect until the next call, then tells the pager to refresh.
     */
    public void updateRes(List<F> fragments) {
        mFragmentSet.clear();
        mFragmentSet.addAll(fragments);
        notifyDataSetChanged();
    }

    @Override
    public F getItem(int position) {
        return mFragmentSet.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentSet.size();
    }
}

/*
 * Feeds a ViewPager one plain TextView per string, showing the string in large black centred text
 * and using it as the page title. Pages are added to and removed from the container directly.
 * getItemPosition finds a page's new slot by searching the list for its text, so a page is kept
 * across data changes as long as its text is still in the list.
 */
package com.solvimex.bilinxing.main.adapter;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class ExamplePagerAdapter extends PagerAdapter {

    private List<String> mDataList;

    public ExamplePagerAdapter(List<String> datas) {
        this.mDataList = datas;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages.
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        TextView view = new TextView(container.getContext());
        view.setText(mDataList.get(position));
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.BLACK);
        view.setTextSize(24);
        // The pager expects instantiateItem to attach the view itself. The returned key is the
        // view, which isViewFromObject compares by identity.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        TextView view = (TextView) object;
        String text = view.getText().toString();
        // Because the lookup is by text, duplicate strings resolve to the first match. A page
        // whose text is gone gets POSITION_NONE and is removed on notifyDataSetChanged.
        int index = mDataList.indexOf(text);
        if (index >= 0) {
            return index;
        }
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mDataList.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}

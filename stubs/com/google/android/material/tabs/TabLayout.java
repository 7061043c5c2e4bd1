/* Stand-in for Material Components TabLayout (not available here): only the members this project calls.
 * A scrolling row of tabs (text or a custom view); tapping one selects it and tells the listeners. Set up
 * with a ViewPager, tabs and pages follow each other. */
package com.google.android.material.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class TabLayout extends HorizontalScrollView {
    private final LinearLayout mStrip;
    private final List<Tab> mTabs = new ArrayList<>();
    private final List<OnTabSelectedListener> mListeners = new ArrayList<>();
    private Tab mSelected;
    private ViewPager mViewPager;

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        mStrip = new LinearLayout(context);
        addView(mStrip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public Tab newTab() {
        return new Tab(this);
    }

    public void addTab(Tab tab) {
        addTab(tab, mTabs.isEmpty());
    }

    public void addTab(Tab tab, boolean setSelected) {
        tab.mPosition = mTabs.size();
        mTabs.add(tab);
        mStrip.addView(tab.mView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        if (setSelected) tab.select();
    }

    public void removeAllTabs() {
        mTabs.clear();
        mStrip.removeAllViews();
        mSelected = null;
    }

    public int getTabCount() {
        return mTabs.size();
    }

    public Tab getTabAt(int index) {
        return index < 0 || index >= mTabs.size() ? null : mTabs.get(index);
    }

    public int getSelectedTabPosition() {
        return mSelected == null ? -1 : mSelected.mPosition;
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        if (!mListeners.contains(listener)) mListeners.add(listener);
    }

    public void removeOnTabSelectedListener(OnTabSelectedListener listener) {
        mListeners.remove(listener);
    }

    public void setScrollPosition(int position, float positionOffset, boolean updateSelectedText) {
        Tab tab = getTabAt(position);
        // This only scrolls the strip; updateSelectedText is ignored. There is no indicator, so a
        // selected tab shows only through its view's selected state. The library also slides its
        // indicator.
        if (tab != null) smoothScrollTo(tab.mView.getLeft() + (int) (positionOffset * tab.mView.getWidth()), 0);
    }

    void selectTab(Tab tab) {
        if (tab == mSelected) {
            for (OnTabSelectedListener l : new ArrayList<>(mListeners)) l.onTabReselected(tab);
            return;
        }
        Tab old = mSelected;
        mSelected = tab;
        if (old != null) {
            old.mView.setSelected(false);
            for (OnTabSelectedListener l : new ArrayList<>(mListeners)) l.onTabUnselected(old);
        }
        tab.mView.setSelected(true);
        for (OnTabSelectedListener l : new ArrayList<>(mListeners)) l.onTabSelected(tab);
        if (mViewPager != null && mViewPager.getCurrentItem() != tab.mPosition) mViewPager.setCurrentItem(tab.mPosition);
    }

    public void setupWithViewPager(ViewPager viewPager) {
        setupWithViewPager(viewPager, true);
    }

    /** Makes a tab for each page title and keeps the selected tab and the current page together. */
    public void setupWithViewPager(ViewPager viewPager, boolean autoRefresh) {
        // autoRefresh is ignored, so tabs are not rebuilt when the adapter's pages change. With a
        // null pager the existing tabs are also kept. The library can refresh the tabs from the
        // adapter.
        mViewPager = viewPager;
        if (viewPager == null) return;
        removeAllTabs();
        PagerAdapter adapter = viewPager.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++)
            addTab(newTab().setText(adapter.getPageTitle(i)), i == viewPager.getCurrentItem());
        // Each call adds another page listener. The library replaces the one it added before.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                Tab tab = getTabAt(position);
                if (tab != null) tab.select();
            }
        });
    }

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    public static class Tab {
        final TabLayout mParent;
        final FrameLayout mView;
        private final TextView mText;
        private View mCustomView;
        private Object mTag;
        int mPosition = -1;

        Tab(TabLayout parent) {
            mParent = parent;
            mView = new FrameLayout(parent.getContext());
            mText = new TextView(parent.getContext());
            mText.setGravity(Gravity.CENTER);
            mView.addView(mText, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mView.setOnClickListener(v -> select());
        }

        public Tab setText(CharSequence text) {
            mText.setText(text);
            return this;
        }

        public CharSequence getText() {
            return mText.getText();
        }

        public Tab setCustomView(View view) {
            mCustomView = view;
            mView.removeAllViews();
            mView.addView(view != null ? view : mText);
            return this;
        }

        public View getCustomView() {
            return mCustomView;
        }

        public Tab setTag(Object tag) {
            mTag = tag;
            return this;
        }

        public Object getTag() {
            return mTag;
        }

        public int getPosition() {
            return mPosition;
        }

        public boolean isSelected() {
            return mParent.mSelected == this;
        }

        public void select() {
            mParent.selectTab(this);
        }
    }
}

/* Stand-in for androidx.fragment FragmentPagerAdapter (not available here): only the members this project
 * calls. Each page is a fragment added to the pager; pages leaving the offscreen range are detached and
 * attached again when they come back. The current page is the only one visible to the user (or resumed). */
package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public abstract class FragmentPagerAdapter extends PagerAdapter {
    @Deprecated
    public static final int BEHAVIOR_SET_USER_VISIBLE_HINT = 0;
    public static final int BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT = 1;
    private final FragmentManager mFragmentManager;
    private final int mBehavior;
    private Fragment mCurrentPrimaryItem;

    @Deprecated
    public FragmentPagerAdapter(FragmentManager fm) {
        this(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
    }

    public FragmentPagerAdapter(FragmentManager fm, int behavior) {
        mFragmentManager = fm;
        mBehavior = behavior;
    }

    public abstract Fragment getItem(int position);

    public long getItemId(int position) {
        return position;
    }

    private void setCurrent(Fragment f, boolean current) {
        if (mBehavior == BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)
            mFragmentManager.setMaxState(f, current ? Fragment.RESUMED : Fragment.STARTED);
        else f.setUserVisibleHint(current);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        String name = "android:switcher:" + container.getId() + ":" + getItemId(position);
        Fragment f = mFragmentManager.findFragmentByTag(name);
        // A page found again by tag is not set to not current here; the library does so for any
        // page but the primary one.
        if (f != null) {
            // Each page's transaction is committed at once here; the library gathers them and
            // commits them in finishUpdate.
            mFragmentManager.beginTransaction().attach(f).commitNowAllowingStateLoss();
        } else {
            f = getItem(position);
            f.mContainer = container;
            if (f != mCurrentPrimaryItem) setCurrent(f, false);
            mFragmentManager.beginTransaction().add(container.getId(), f, name).commitNowAllowingStateLoss();
        }
        return f;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment f = (Fragment) object;
        mFragmentManager.beginTransaction().detach(f).commitNowAllowingStateLoss();
        if (f == mCurrentPrimaryItem) mCurrentPrimaryItem = null;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment f = (Fragment) object;
        if (f == mCurrentPrimaryItem) return;
        if (mCurrentPrimaryItem != null) setCurrent(mCurrentPrimaryItem, false);
        setCurrent(f, true);
        mCurrentPrimaryItem = f;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }
}

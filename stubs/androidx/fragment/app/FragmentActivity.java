/* Stand-in for androidx.fragment FragmentActivity (not available here): only the members this project calls.
 * An Activity whose FragmentManager follows its lifecycle; activity and permission results asked for by a
 * fragment are handed back to that fragment. */
package androidx.fragment.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public class FragmentActivity extends Activity implements LifecycleOwner {
    private final FragmentManager mFragments = new FragmentManager(this, null);
    private final LifecycleRegistry mLifecycle = new LifecycleRegistry(this);
    /** Fragments waiting for a result, by the upper 16 bits of the request code. */
    private final SparseArray<Fragment> mWaiting = new SparseArray<>();
    /**
     * Nothing here is saved with the activity's state, so a fragment's result that arrives after
     * the activity is recreated is dropped, while the library keeps its waiting requests across
     * recreation.
     */
    private int mNextWaiting = 1;

    public FragmentManager getSupportFragmentManager() {
        return mFragments;
    }

    @Override
    public Lifecycle getLifecycle() {
        return mLifecycle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        mFragments.dispatch(Fragment.CREATED);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mFragments.dispatch(Fragment.VIEW_CREATED);
        mFragments.dispatch(Fragment.STARTED);
        mLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        mFragments.dispatch(Fragment.RESUMED);
        mLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mFragments.dispatch(Fragment.STARTED);
        mLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mFragments.dispatch(Fragment.VIEW_CREATED);
        mLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mFragments.dispatch(Fragment.INITIALIZING);
        mLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
    }

    @Override
    public void onBackPressed() {
        // Else the activity leaves as the platform's back does (finishAfterTransition, so an activity's own finish
        // runs); Robolectric's Activity.onBackPressed marks it finished without calling finish.
        if (!mFragments.popBackStackImmediate()) finishAfterTransition();
    }

    private int remember(Fragment fragment, int requestCode) {
        int index = mNextWaiting++;
        mWaiting.put(index, fragment);
        // The lower 16 bits are masked without a check, unlike the library, which throws
        // IllegalArgumentException for a fragment's request code that uses the higher bits.
        return (index << 16) + (requestCode & 0xffff);
    }

    private Fragment waiting(int requestCode) {
        int index = requestCode >> 16;
        Fragment f = mWaiting.get(index);
        mWaiting.remove(index);
        return f;
    }

    public void startActivityFromFragment(Fragment fragment, Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode == -1 ? -1 : remember(fragment, requestCode));
    }

    void requestPermissionsFromFragment(Fragment fragment, String[] permissions, int requestCode) {
        requestPermissions(permissions, remember(fragment, requestCode));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode >> 16 != 0) {
            Fragment f = waiting(requestCode);
            if (f != null) f.onActivityResult(requestCode & 0xffff, resultCode, data);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode >> 16 != 0) {
            Fragment f = waiting(requestCode);
            if (f != null) f.onRequestPermissionsResult(requestCode & 0xffff, permissions, grantResults);
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}

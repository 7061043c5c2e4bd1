/* Stand-in for androidx.fragment FragmentManager (not available here): only the members this project calls.
 * Holds the fragments of an activity (or of a parent fragment), puts their views into their containers and
 * moves them to the host's state. Committed transactions wait for the main looper (or a state change of the
 * host, or executePendingTransactions); commitNow runs at once; the back stack undoes them. */
package androidx.fragment.app;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FragmentManager {
    private final FragmentActivity mHost;
    final Fragment mParent;
    final List<Fragment> mAdded = new ArrayList<>();
    final List<FragmentTransaction> mBackStack = new ArrayList<>();
    private final List<FragmentTransaction> mPending = new ArrayList<>();
    private int mPendingOnBackStack;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mExecPending = this::executePendingTransactions;
    int mState = Fragment.INITIALIZING;
    private boolean mDestroyed;

    FragmentManager(FragmentActivity host, Fragment parent) {
        mHost = host;
        mParent = parent;
    }

    /** The activity: a child manager's is its parent fragment's. */
    private FragmentActivity host() {
        return mParent != null ? mParent.mHost : mHost;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    public List<Fragment> getFragments() {
        return Collections.unmodifiableList(new ArrayList<>(mAdded));
    }

    /**
     * Only added fragments are searched, while the library also finds a fragment that a back stack
     * entry removed but still keeps.
     */
    public Fragment findFragmentByTag(String tag) {
        for (int i = mAdded.size() - 1; i >= 0; i--)
            if (tag != null && tag.equals(mAdded.get(i).mTag)) return mAdded.get(i);
        return null;
    }

    /**
     * As with tags, only added fragments are searched here, not those kept by back stack entries.
     */
    public Fragment findFragmentById(int id) {
        for (int i = mAdded.size() - 1; i >= 0; i--)
            if (mAdded.get(i).mContainerId == id) return mAdded.get(i);
        return null;
    }

    /** Runs the committed transactions that still wait, in order. */
    public boolean executePendingTransactions() {
        mHandler.removeCallbacks(mExecPending);
        boolean ran = !mPending.isEmpty();
        while (!mPending.isEmpty()) mPending.remove(0).run();
        mPendingOnBackStack = 0;
        return ran;
    }

    public int getBackStackEntryCount() {
        return mBackStack.size();
    }

    /**
     * Pops at once here, while the library's popBackStack only queues the pop to run with the
     * pending transactions.
     */
    public void popBackStack() {
        popBackStackImmediate();
    }

    public boolean popBackStackImmediate() {
        executePendingTransactions();
        if (mBackStack.isEmpty()) return false;
        mBackStack.remove(mBackStack.size() - 1).undo();
        return true;
    }

    public boolean isDestroyed() {
        return mDestroyed;
    }

    /**
     * Always false here, so no commit is refused. In the library it turns true once the host saves
     * its state, and commit then throws IllegalStateException.
     */
    public boolean isStateSaved() {
        return false;
    }

    // ---- used by transactions and hosts

    /** Puts a committed transaction in line; returns the back stack index it will have, else -1. */
    int enqueue(FragmentTransaction t, boolean onBackStack) {
        mPending.add(t);
        if (mPending.size() == 1) mHandler.post(mExecPending);
        if (!onBackStack) return -1;
        return mBackStack.size() + mPendingOnBackStack++;
    }

    void add(Fragment f) {
        if (!mAdded.contains(f)) mAdded.add(f);
        f.mAdded = true;
        f.mRemoving = false;
        f.mFragmentManager = this;
        f.mParentFragment = mParent;
        moveToState(f);
    }

    void remove(Fragment f) {
        f.mRemoving = true;
        mAdded.remove(f);
        // Always destroys and detaches the fragment, while the library stops at CREATED and keeps
        // the instance when the removal is on the back stack.
        moveToState(f, Fragment.INITIALIZING);
        f.mAdded = false;
    }

    void setHidden(Fragment f, boolean hidden) {
        if (f.mHidden == hidden) return;
        f.mHidden = hidden;
        if (f.mView != null) f.mView.setVisibility(hidden ? View.GONE : View.VISIBLE);
        f.onHiddenChanged(hidden);
    }

    void setDetached(Fragment f, boolean detached) {
        f.mDetached = detached;
        moveToState(f);
    }

    void setMaxState(Fragment f, int max) {
        f.mMaxState = max;
        moveToState(f);
    }

    void dispatch(int state) {
        executePendingTransactions();
        mState = state;
        if (state == Fragment.INITIALIZING) mDestroyed = true;
        for (Fragment f : new ArrayList<>(mAdded)) moveToState(f);
    }

    void moveToState(Fragment f) {
        int target = Math.min(mState, f.mMaxState);
        if (f.mDetached) target = Math.min(target, Fragment.CREATED);
        moveToState(f, mAdded.contains(f) ? target : Fragment.INITIALIZING);
    }

    private void moveToState(Fragment f, int target) {
        while (f.mState < target) {
            switch (f.mState) {
                case Fragment.INITIALIZING:
                    f.mHost = host();
                    f.onAttach((android.content.Context) f.mHost);
                    f.onCreate(null);
                    f.performEvent(Lifecycle.Event.ON_CREATE);
                    break;
                case Fragment.CREATED:
                    createView(f);
                    break;
                case Fragment.VIEW_CREATED:
                    f.onStart();
                    f.performEvent(Lifecycle.Event.ON_START);
                    break;
                case Fragment.STARTED:
                    f.onResume();
                    f.performEvent(Lifecycle.Event.ON_RESUME);
                    break;
            }
            f.mState++;
            if (f.mChildFragmentManager != null) f.mChildFragmentManager.dispatch(f.mState);
        }
        while (f.mState > target) {
            f.mState--;
            if (f.mChildFragmentManager != null) f.mChildFragmentManager.dispatch(f.mState);
            switch (f.mState) {
                case Fragment.STARTED:
                    f.performEvent(Lifecycle.Event.ON_PAUSE);
                    f.onPause();
                    break;
                case Fragment.VIEW_CREATED:
                    f.performEvent(Lifecycle.Event.ON_STOP);
                    f.onStop();
                    break;
                case Fragment.CREATED:
                    f.onDestroyView();
                    if (f.mView != null && f.mView.getParent() instanceof ViewGroup)
                        ((ViewGroup) f.mView.getParent()).removeView(f.mView);
                    f.mView = null;
                    break;
                case Fragment.INITIALIZING:
                    f.performEvent(Lifecycle.Event.ON_DESTROY);
                    f.onDestroy();
                    f.onDetach();
                    f.mChildFragmentManager = null;
                    f.mHost = null;
                    break;
            }
        }
    }

    private void createView(Fragment f) {
        ViewGroup container = f.mContainer;
        if (container == null && f.mContainerId != 0) {
            View root = mParent != null ? mParent.getView() : null;
            View found = root != null ? root.findViewById(f.mContainerId) : null;
            if (found == null && host() != null) found = host().findViewById(f.mContainerId);
            if (found instanceof ViewGroup) container = (ViewGroup) found;
            else throw new IllegalArgumentException("No view found for id 0x" + Integer.toHexString(f.mContainerId) + " for fragment " + f);
        }
        f.mContainer = container;
        f.beforeCreateView();
        // The saved state is always null here, while the library passes the state saved for the
        // fragment.
        View view = f.onCreateView(LayoutInflater.from(host()), container, null);
        f.mView = view;
        if (view != null) {
            if (f.mHidden) view.setVisibility(View.GONE);
            if (container != null && view.getParent() == null) container.addView(view);
            f.onViewCreated(view, null);
        }
        f.onActivityCreated(null);
        f.afterViewCreated();
    }
}

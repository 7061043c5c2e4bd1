/* Stand-in for androidx.fragment FragmentTransaction (not available here): only the members this project
 * calls. commit() runs its operations later on the main looper (or at executePendingTransactions), commitNow()
 * at once; one put on the back stack is undone by popBackStack. */
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

public class FragmentTransaction {
    private static final int ADD = 1, REMOVE = 2, SHOW = 3, HIDE = 4, ATTACH = 5, DETACH = 6;
    private final FragmentManager mManager;
    private final List<Object[]> mOps = new ArrayList<>();
    private boolean mAddToBackStack;

    FragmentTransaction(FragmentManager manager) {
        mManager = manager;
    }

    private FragmentTransaction op(int cmd, Fragment f) {
        mOps.add(new Object[]{cmd, f});
        return this;
    }

    public FragmentTransaction add(Fragment fragment, String tag) {
        return add(0, fragment, tag);
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment) {
        return add(containerViewId, fragment, null);
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment, String tag) {
        // A fragment's tag or container is overwritten here; the library throws
        // IllegalStateException when add would change a tag the fragment already has.
        if (containerViewId != 0) fragment.mContainerId = containerViewId;
        if (tag != null) fragment.mTag = tag;
        fragment.mFragmentManager = mManager;
        return op(ADD, fragment);
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        return replace(containerViewId, fragment, null);
    }

    /** Removes the fragments now in that container (when run) and adds this one. */
    public FragmentTransaction replace(int containerViewId, Fragment fragment, String tag) {
        mOps.add(new Object[]{-containerViewId, fragment});
        return add(containerViewId, fragment, tag);
    }

    public FragmentTransaction remove(Fragment fragment) {
        return op(REMOVE, fragment);
    }

    public FragmentTransaction show(Fragment fragment) {
        return op(SHOW, fragment);
    }

    public FragmentTransaction hide(Fragment fragment) {
        return op(HIDE, fragment);
    }

    public FragmentTransaction attach(Fragment fragment) {
        return op(ATTACH, fragment);
    }

    public FragmentTransaction detach(Fragment fragment) {
        return op(DETACH, fragment);
    }

    public FragmentTransaction addToBackStack(String name) {
        // The name is not kept, unlike the library, which stores it on the back stack entry.
        mAddToBackStack = true;
        return this;
    }

    /** Transitions are not animated. */
    public FragmentTransaction setCustomAnimations(int enter, int exit) {
        return this;
    }

    public FragmentTransaction setCustomAnimations(int enter, int exit, int popEnter, int popExit) {
        return this;
    }

    public FragmentTransaction setTransition(int transit) {
        return this;
    }

    public boolean isEmpty() {
        return mOps.isEmpty();
    }

    public int commit() {
        return mManager.enqueue(this, mAddToBackStack);
    }

    public int commitAllowingStateLoss() {
        return commit();
    }

    /**
     * commitNow and commitNowAllowingStateLoss run even after addToBackStack and then put the
     * transaction on the back stack; the library throws IllegalStateException for such a
     * transaction.
     */
    public void commitNow() {
        run();
    }

    public void commitNowAllowingStateLoss() {
        run();
    }

    void run() {
        List<Object[]> done = new ArrayList<>();
        for (Object[] op : mOps) {
            int cmd = (Integer) op[0];
            Fragment f = (Fragment) op[1];
            if (cmd <= 0) { // replace: take out what the container holds
                for (Fragment old : new ArrayList<>(mManager.mAdded))
                    if (old != f && old.mContainerId == -cmd) {
                        mManager.remove(old);
                        done.add(new Object[]{REMOVE, old});
                    }
                continue;
            }
            apply(cmd, f);
            done.add(op);
        }
        mOps.clear();
        mOps.addAll(done);
        if (mAddToBackStack) mManager.mBackStack.add(this);
    }

    private void apply(int cmd, Fragment f) {
        switch (cmd) {
            case ADD: mManager.add(f); break;
            case REMOVE: mManager.remove(f); break;
            case SHOW: mManager.setHidden(f, false); break;
            case HIDE: mManager.setHidden(f, true); break;
            case ATTACH: mManager.setDetached(f, false); break;
            case DETACH: mManager.setDetached(f, true); break;
        }
    }

    /** Runs the opposite of each operation, last first. */
    void undo() {
        int[] opposite = {0, REMOVE, ADD, HIDE, SHOW, DETACH, ATTACH};
        for (int i = mOps.size() - 1; i >= 0; i--)
            apply(opposite[(Integer) mOps.get(i)[0]], (Fragment) mOps.get(i)[1]);
    }
}

/*
 * Butter Knife binding that finds the list and srl views by id in the given root, the decor view
 * by default, and assigns them to the activity's fields, failing if either is missing or of the
 * wrong type. unbind clears both fields and throws if called a second time.
 */
package com.solvimex.bilinxing.business.message;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class FriendNotisActivity_ViewBinding implements Unbinder {
    private FriendNotisActivity target;

    @UiThread
    public FriendNotisActivity_ViewBinding(FriendNotisActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FriendNotisActivity_ViewBinding(FriendNotisActivity target, View source) {
        this.target = target;

        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FriendNotisActivity target = this.target;
        // A null target means unbind already ran, so a second call throws instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.list = null;
        target.srl = null;
    }
}

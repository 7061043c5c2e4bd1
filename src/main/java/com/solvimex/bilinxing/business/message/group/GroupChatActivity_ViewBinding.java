/*
 * Connects GroupChatActivity's annotated fields and its back-button handler to views in the
 * inflated layout, and later releases them. The constructor looks up each required view by id and
 * assigns it to the activity. unbind nulls those fields and removes the back listener, so the
 * views stop holding the activity.
 */
package com.solvimex.bilinxing.business.message.group;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class GroupChatActivity_ViewBinding implements Unbinder {

    private GroupChatActivity target;

    private View backView;

    public GroupChatActivity_ViewBinding(GroupChatActivity target) {
        // With no root given, lookups start from the window's decor view, so this form needs the
        // activity's content view already set.
        this(target, target.getWindow().getDecorView());
    }

    public GroupChatActivity_ViewBinding(final GroupChatActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the layout. The view is also kept in
        // backView so unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        backView = view;
        // DebouncingOnClickListener ignores a tap that follows too soon after one already handled,
        // so a double tap on back reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.leftTitle = Utils.findRequiredViewAsType(source, R.id.left_title, "field 'leftTitle'", TextView.class);
        target.canael = Utils.findRequiredViewAsType(source, R.id.canael, "field 'canael'", TextView.class);
        target.rightImage = Utils.findRequiredViewAsType(source, R.id.right_image, "field 'rightImage'", ImageView.class);
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        GroupChatActivity target = this.target;
        // Unbinding twice throws, since the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.leftTitle = null;
        target.canael = null;
        target.rightImage = null;
        target.list = null;
        target.srl = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}

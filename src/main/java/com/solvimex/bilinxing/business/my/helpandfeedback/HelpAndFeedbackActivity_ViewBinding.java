/*
 * Connects HelpAndFeedbackActivity to its layout through ButterKnife. The constructor looks up the
 * recycler view and stores it in the activity's field. It also routes clicks on the two buttons to
 * onViewClicked, which chooses the action by view id. unbind reverses all of this and may be
 * called only once.
 */
package com.solvimex.bilinxing.business.my.helpandfeedback;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class HelpAndFeedbackActivity_ViewBinding implements Unbinder {
    private HelpAndFeedbackActivity target;

    /**
     * Both clicked views are kept here so that unbind can detach their listeners.
     */
    private View view7f090e3c;
    private View view7f090e3b;

    public HelpAndFeedbackActivity_ViewBinding(HelpAndFeedbackActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public HelpAndFeedbackActivity_ViewBinding(final HelpAndFeedbackActivity target, View source) {
        this.target = target;

        View view;
        // ButterKnife's findRequired lookups throw if the id is missing from the layout, so a
        // renamed view fails at bind time rather than later.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_goto_feedback, "method 'onViewClicked'");
        view7f090e3c = view;
        // DebouncingOnClickListener drops rapid repeated clicks; both listeners forward to the
        // same method, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_goto_contact, "method 'onViewClicked'");
        view7f090e3b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        HelpAndFeedbackActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;

        view7f090e3c.setOnClickListener(null);
        view7f090e3c = null;
        view7f090e3b.setOnClickListener(null);
        view7f090e3b = null;
    }
}

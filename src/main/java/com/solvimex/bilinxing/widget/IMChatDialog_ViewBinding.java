/*
 * Wires the dialog's back button. The constructor finds iv_back in the inflated view, failing if
 * it is missing, and routes debounced clicks to onViewClicked. unbind clears the listener and both
 * references, and throws if it is called a second time.
 */
package com.solvimex.bilinxing.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

@SuppressWarnings("All")
public class IMChatDialog_ViewBinding implements Unbinder {
    private IMChatDialog target;

    private View ivBackView;

    public IMChatDialog_ViewBinding(IMChatDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBackView = view;
        // DebouncingOnClickListener ignores a second click that arrives before the first one has
        // been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}

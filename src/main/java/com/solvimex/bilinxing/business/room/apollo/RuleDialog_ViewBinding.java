/*
 * Connects RuleDialog's content text view to the inflated layout when constructed and clears it on
 * unbind; unbind may run only once, because a second call finds the target cleared and throws.
 */
package com.solvimex.bilinxing.business.room.apollo;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class RuleDialog_ViewBinding implements Unbinder {
    private RuleDialog target;

    public RuleDialog_ViewBinding(RuleDialog target, View source) {
        this.target = target;

        // ButterKnife throws here if the layout has no tv_content view or it is not a TextView.
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    }

    @Override
    public void unbind() {
        RuleDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvContent = null;
    }
}

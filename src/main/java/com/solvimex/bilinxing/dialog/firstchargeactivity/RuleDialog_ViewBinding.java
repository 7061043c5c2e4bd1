/*
 * Butter Knife binding for RuleDialog. It looks up the rule text view and the close image without
 * wiring any clicks, and it nulls both fields on unbind. unbind throws if it is called twice.
 */
package com.solvimex.bilinxing.dialog.firstchargeactivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class RuleDialog_ViewBinding implements Unbinder {
    private RuleDialog target;

    public RuleDialog_ViewBinding(RuleDialog target, View source) {
        this.target = target;

        // Each lookup throws if the layout lacks the id or the view has another type.
        target.tvRuleContent = Utils.findRequiredViewAsType(source, R.id.tvRuleContent, "field 'tvRuleContent'", TextView.class);
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.ivClose, "field 'ivClose'", ImageView.class);
    }

    @Override
    public void unbind() {
        RuleDialog target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvRuleContent = null;
        target.ivClose = null;
    }
}

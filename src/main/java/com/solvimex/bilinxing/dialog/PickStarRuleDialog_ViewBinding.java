/*
 * Connects a `PickStarRuleDialog` to its inflated view: it stores the content text view in the
 * dialog's field and routes debounced clicks on the close view to `onViewClicked`. `unbind` clears
 * the field, detaches the listener and throws if it is called twice.
 */
package com.solvimex.bilinxing.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class PickStarRuleDialog_ViewBinding implements Unbinder {
	private PickStarRuleDialog target;

	/**
	 * The close view has no dialog field, so this reference is its only handle for detaching the
	 * listener.
	 */
	private View closeClickView;

	public PickStarRuleDialog_ViewBinding(PickStarRuleDialog target, View source) {
		this.target = target;


		target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);

		View iv_close;
		// The error text names only the method, since this id has no bound field.
		iv_close = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
		closeClickView = iv_close;
		iv_close.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				// The handler takes no view argument because the dialog handles just this one
				// click.
				target.onViewClicked();
			}
		});

	}

	@Override
	public void unbind() {
		PickStarRuleDialog target = this.target;
		// A repeated call throws instead of clearing state again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvContent = null;


		closeClickView.setOnClickListener(null);
		closeClickView = null;
	}
}

/*
 * Wires a `PaymentMethodDialog` to its inflated view by looking up the close image, the list and
 * the confirm text and storing them in the dialog's fields. The close and confirm views get
 * debounced click listeners that both call `onViewClicked`, which tells them apart by id. `unbind`
 * reverses this once and throws if it is called again.
 */
package com.solvimex.bilinxing.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.widget.ScroRecyView;

public class PaymentMethodDialog_ViewBinding implements Unbinder {
	/**
	 * Set to null by `unbind`, which is how a second `unbind` call is detected.
	 */
	private PaymentMethodDialog target;

	/**
	 * The click views are kept so `unbind` can detach their listeners after the dialog fields are
	 * cleared.
	 */
	private View deltedIvClickView;
	private View playTvClickView;

	public PaymentMethodDialog_ViewBinding(PaymentMethodDialog target, View source) {
		this.target = target;


		View deltedIv;
		// `findRequiredView` throws when the id is absent, and the text names the field and method
		// for that error.
		deltedIv = Utils.findRequiredView(source, R.id.delted_iv, "field 'deltedIv' and method 'onViewClicked'");
		// The same view is stored as an `ImageView` field and also used as a click source below.
		target.deltedIv = Utils.castView(deltedIv, R.id.delted_iv, "field 'deltedIv'", ImageView.class);
		deltedIvClickView = deltedIv;
		deltedIv.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		// The list only needs its field, so it gets no click listener.
		target.scroRecy = Utils.findRequiredViewAsType(source, R.id.scro_recy, "field 'scroRecy'", ScroRecyView.class);

		View playTv;
		playTv = Utils.findRequiredView(source, R.id.play_tv, "field 'playTv' and method 'onViewClicked'");
		target.playTv = Utils.castView(playTv, R.id.play_tv, "field 'playTv'", TextView.class);
		playTvClickView = playTv;
		playTv.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});

	}

	@Override
	public void unbind() {
		PaymentMethodDialog target = this.target;
		// A second `unbind` call fails here instead of silently doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.deltedIv = null;
		target.scroRecy = null;
		target.playTv = null;


		// Detaching the listener stops late clicks from reaching a dialog whose fields are already
		// null.
		deltedIvClickView.setOnClickListener(null);
		deltedIvClickView = null;

		playTvClickView.setOnClickListener(null);
		playTvClickView = null;
	}
}

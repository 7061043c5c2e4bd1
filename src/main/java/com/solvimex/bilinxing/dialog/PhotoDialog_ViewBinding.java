/*
 * Connects a `PhotoDialog` to its inflated view by finding each of the dialog's nine bound views
 * in `source` and assigning it to the matching field. The six action rows are cast to `TextView`
 * and given debounced click listeners, all of which call the dialog's single `onViewClicked`,
 * which tells them apart by view id. The three divider lines are bound as plain views with no
 * listener, since they are only shown or hidden. Each clickable view is also kept in a private
 * field so that `unbind` can remove its listener after clearing every dialog field. Calling
 * `unbind` a second time throws `IllegalStateException`, because the target reference is nulled on
 * the first call.
 */
package com.solvimex.bilinxing.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class PhotoDialog_ViewBinding implements Unbinder {
	/**
	 * Becomes null after the first `unbind`, which is how a repeated call is detected.
	 */
	private PhotoDialog target;

	/**
	 * One reference per clickable row, used only to detach listeners in `unbind`.
	 */
	private View tvScClickView;
	private View tvXcClickView;
	private View tvPzClickView;
	private View tvSwtxClickView;
	private View tvPsClickView;
	private View tvQxClickView;

	public PhotoDialog_ViewBinding(PhotoDialog target, View source) {
		this.target = target;


		View tvSc;
		// `findRequiredView` throws if the id is missing from `source`; the text names the field
		// and method for that error message.
		tvSc = Utils.findRequiredView(source, R.id.tv_sc, "field 'tvSc' and method 'onViewClicked'");
		// The same view fills the typed field and serves as the click source below.
		target.tvSc = Utils.castView(tvSc, R.id.tv_sc, "field 'tvSc'", TextView.class);
		tvScClickView = tvSc;
		// Debouncing drops repeated taps that arrive before the listener re-enables itself, so a
		// double tap fires one action.
		tvSc.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		// Divider views need no type cast or listener, only a field for visibility changes.
		target.tv_sc_line = Utils.findRequiredView(source, R.id.tv_sc_line, "field 'tv_sc_line'");

		View tvXc;
		tvXc = Utils.findRequiredView(source, R.id.tv_xc, "field 'tvXc' and method 'onViewClicked'");
		target.tvXc = Utils.castView(tvXc, R.id.tv_xc, "field 'tvXc'", TextView.class);
		tvXcClickView = tvXc;
		tvXc.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});

		View tvPz;
		tvPz = Utils.findRequiredView(source, R.id.tv_pz, "field 'tvPz' and method 'onViewClicked'");
		target.tvPz = Utils.castView(tvPz, R.id.tv_pz, "field 'tvPz'", TextView.class);
		tvPzClickView = tvPz;
		tvPz.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.tv_pz_line = Utils.findRequiredView(source, R.id.tv_pz_line, "field 'tv_pz_line'");

		View tvSwtx;
		tvSwtx = Utils.findRequiredView(source, R.id.tv_swtx, "field 'tvSwtx' and method 'onViewClicked'");
		target.tvSwtx = Utils.castView(tvSwtx, R.id.tv_swtx, "field 'tvSwtx'", TextView.class);
		tvSwtxClickView = tvSwtx;
		tvSwtx.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.tv_swtx_line = Utils.findRequiredView(source, R.id.tv_swtx_line, "field 'tv_swtx_line'");

		View tvPs;
		tvPs = Utils.findRequiredView(source, R.id.tv_ps, "field 'tvPs' and method 'onViewClicked'");
		target.tvPs = Utils.castView(tvPs, R.id.tv_ps, "field 'tvPs'", TextView.class);
		tvPsClickView = tvPs;
		tvPs.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});

		View tvQx;
		tvQx = Utils.findRequiredView(source, R.id.tv_qx, "field 'tvQx' and method 'onViewClicked'");
		target.tvQx = Utils.castView(tvQx, R.id.tv_qx, "field 'tvQx'", TextView.class);
		tvQxClickView = tvQx;
		// Cancel is wired like the action rows; `onViewClicked` decides that it only dismisses.
		tvQx.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});

	}

	@Override
	public void unbind() {
		PhotoDialog target = this.target;
		// Fails fast on a repeated call instead of touching fields that are already cleared.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// All nine fields are cleared, including the three dividers that have no listeners.
		target.tvSc = null;
		target.tv_sc_line = null;
		target.tvXc = null;
		target.tvPz = null;
		target.tv_pz_line = null;
		target.tvSwtx = null;
		target.tv_swtx_line = null;
		target.tvPs = null;
		target.tvQx = null;


		// Removing each listener keeps late clicks from calling `onViewClicked` on a dialog whose
		// views are gone.
		tvScClickView.setOnClickListener(null);
		tvScClickView = null;

		tvXcClickView.setOnClickListener(null);
		tvXcClickView = null;

		tvPzClickView.setOnClickListener(null);
		tvPzClickView = null;

		tvSwtxClickView.setOnClickListener(null);
		tvSwtxClickView = null;

		tvPsClickView.setOnClickListener(null);
		tvPsClickView = null;

		tvQxClickView.setOnClickListener(null);
		tvQxClickView = null;
	}
}

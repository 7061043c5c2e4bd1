/*
 * Bottom-sheet menu of photo actions whose optional rows are chosen by the constructor flags and
 * read once in `bindView`. Each action click forwards to one `PhotoLister` method and then
 * dismisses, while the cancel row only dismisses. `onDismiss` drops the listener, so clicks are
 * handled only while the dialog is open.
 */
package com.solvimex.bilinxing.dialog;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.BaseBottomDialog;

public class PhotoDialog extends BaseBottomDialog {

	@BindView(R.id.tv_sc)
	TextView tvSc;
	@BindView(R.id.tv_sc_line)
	View tv_sc_line;
	@BindView(R.id.tv_xc)
	TextView tvXc;
	@BindView(R.id.tv_pz)
	TextView tvPz;
	@BindView(R.id.tv_pz_line)
	View tv_pz_line;
	@BindView(R.id.tv_swtx)
	TextView tvSwtx;
	@BindView(R.id.tv_swtx_line)
	View tv_swtx_line;
	@BindView(R.id.tv_ps)
	TextView tvPs;
	@BindView(R.id.tv_qx)
	TextView tvQx;
	/**
	 * Has no initializer, so it is false unless a constructor sets it; every constructor does.
	 */
	private boolean isSC;
	private boolean isSwtx = false;
	private boolean isPzv = false;
	private PhotoLister photoLister;

	/**
	 * The three constructors differ only in which extra flag they set, told apart by parameter
	 * order.
	 */
	public PhotoDialog(boolean b, PhotoLister photoLister) {
		isSC = b;
		this.photoLister = photoLister;
	}

	public PhotoDialog(boolean b, boolean pz, PhotoLister photoLister) {
		isSC = b;
		isPzv = pz;
		this.photoLister = photoLister;
	}

	public PhotoDialog(boolean b, PhotoLister photoLister, boolean isSwtx) {
		isSC = b;
		this.isSwtx = isSwtx;
		this.photoLister = photoLister;
	}


	@Override
	public void bindView(View view) {
		if (isSC) {
			tvSc.setVisibility(View.VISIBLE);
			tv_sc_line.setVisibility(View.VISIBLE);
		} else {
			tvSc.setVisibility(View.GONE);
			tv_sc_line.setVisibility(View.GONE);

		}
		if (isSwtx) {
			tvSwtx.setVisibility(View.VISIBLE);
			tv_swtx_line.setVisibility(View.VISIBLE);
		} else {
			tvSwtx.setVisibility(View.GONE);
			tv_swtx_line.setVisibility(View.GONE);
		}

		// Hiding `tvPs` also hides one divider: `tv_swtx_line` if the swtx row is shown, otherwise
		// `tv_pz_line`. For example, `isPzv` false with `isSwtx` true leaves `tvSwtx` visible but
		// with no line under it.
		if (isPzv) {
			tvPs.setVisibility(View.VISIBLE);
		} else {
			tvPs.setVisibility(View.GONE);
			if (isSwtx) {
				tv_swtx_line.setVisibility(View.GONE);
			} else {
				tv_pz_line.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Takes effect only if called before `bindView`, because visibility is set just once there.
	 */
	public void setPzv(boolean b) {
		isPzv = b;
	}


	@Override
	public int getLayoutRes() {
		return R.layout.dia_photo;
	}

	@OnClick({R.id.tv_sc, R.id.tv_xc, R.id.tv_pz, R.id.tv_qx, R.id.tv_swtx,
			R.id.tv_ps})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.tv_sc:
				photoLister.onSC();
				dismiss();
				break;
			case R.id.tv_xc:
				photoLister.onXC();
				dismiss();
				break;
			// The `tv_pz` row calls `onPS` and the `tv_ps` row calls `onPSv`.
			case R.id.tv_pz:
				photoLister.onPS();
				dismiss();
				break;
			case R.id.tv_ps:
				photoLister.onPSv();
				dismiss();
				break;
			case R.id.tv_swtx:
				photoLister.onPSwtx();
				dismiss();
				break;
			// Cancel calls no listener method.
			case R.id.tv_qx:
				dismiss();
				break;
			default:
				break;
		}
	}

	public interface PhotoLister {
		void onSC();

		void onXC();

		void onPS();

		void onPSv();

		void onPSwtx();
	}

	/**
	 * Releasing the listener stops the closed dialog from keeping the caller reachable.
	 */
	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		if (photoLister != null) {
			photoLister = null;
		}
	}
}

/*
 * Centred dialog that loads explanatory text from `PublicApi.getSystemExplain` with the key
 * "picking_stars_explain" and shows it in a scrollable `TextView`. A fresh request is sent each
 * time `bindView` runs, and the close view dismisses the dialog.
 */
package com.solvimex.bilinxing.dialog;

import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.BaseBottomDialog;
import com.solvimex.bilinxing.bean.StringBean;

/**
 * 摘星规则弹窗
 *
 */
public class PickStarRuleDialog extends BaseBottomDialog {

	@BindView(R.id.tv_content)
	TextView tvContent;

	public PickStarRuleDialog() {
		// Gravity is set in the constructor, before any view is bound.
		setGravity(Gravity.CENTER);
	}

	@Override
	public void bindView(View v) {
		// The scrolling movement method lets long text scroll inside the `TextView` itself.
		tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
		getData();
	}

	private void getData() {
		// On failure the callback does nothing, so the text stays as the layout sets it.
		PublicApi.getSystemExplain(0, "picking_stars_explain", new ResponseListener() {
			@Override
			public void success(Object object) {
				// The cast assumes the success object is a `StringBean`; any other type throws
				// `ClassCastException`.
				StringBean bean = ((StringBean) object);
				tvContent.setText(bean.getTask_explain());
			}

			@Override
			public void error(String error) {

			}
		});
	}

	@Override
	public int getLayoutRes() {
		return R.layout.dialog_pick_star_rule;
	}

	/**
	 * Closing is the only click handled, so it takes no view argument.
	 */
	@OnClick({R.id.iv_close})
	public void onViewClicked() {
		dismiss();
	}
}

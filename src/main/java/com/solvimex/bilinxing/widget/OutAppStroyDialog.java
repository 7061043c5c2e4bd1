/*
 * A centered dialog with two choices. tv_wzykk just closes it; tv_qwxhp first tries to open the
 * app's store page through a market: URI and then closes it.
 */
package com.solvimex.bilinxing.widget;

import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;

import butterknife.OnClick;
import butterknife.Unbinder;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.BaseBottomDialog;

public class OutAppStroyDialog extends BaseBottomDialog {

    Unbinder unbinder;
    public OutAppStroyDialog() {
        this.setGravity(Gravity.CENTER);
    }

    @OnClick({R.id.tv_wzykk, R.id.tv_qwxhp})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_wzykk:
                break;
            case R.id.tv_qwxhp:
                try {
                    Uri bundleUri = Uri.parse("market://details?id=com.solvimex.bilinxing");
                    Intent it = new Intent(Intent.ACTION_VIEW, bundleUri);
                    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(it);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                // Any other id leaves the dialog open.
                return;
        }
        dismiss();
    }

    @Override
    public void bindView(View v) {

    }

    @Override
    public int getLayoutRes() {
        return R.layout.dia_out_pl;
    }
}

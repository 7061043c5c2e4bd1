/*
 * Dialog that loads one image from the string given to the constructor into its view, centres
 * itself on screen, and closes when its bound view is clicked.
 */
package com.solvimex.bilinxing.business.my.mall;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.BaseBottomDialog;
import com.solvimex.bilinxing.util.GlideUtil;

public class YuLanDia extends BaseBottomDialog {
    @BindView(R.id.iv)
    ImageView iv;
    private String im;

    public YuLanDia(String im) {
        this.im = im;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dia_yulan;
    }

    @Override
    public void bindView(View view) {
        // The image is loaded when the view is bound, and the window gravity is set to centre.
        GlideUtil.getInstance().loadImage(ErBanApp.instance, iv, im);
        setGravity(Gravity.CENTER);
    }

    /**
     * Any click on the bound view just closes the dialog.
     */
    @OnClick(2131297490)
    public void onViewClicked() {
        dismiss();
    }
}

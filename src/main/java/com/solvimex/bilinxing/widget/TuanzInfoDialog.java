/*
 * A centred dialog that shows a help image whose address comes from the shared init config in
 * ErBanApp. If the config has no address yet, it fetches the config, stores it globally, and then
 * loads the image. Clicks are routed through the generated binding, and only the close button
 * acts.
 */
package com.solvimex.bilinxing.widget;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.BaseBottomDialog;
import com.solvimex.bilinxing.bean.InitBean;
import com.solvimex.bilinxing.util.GlideUtil;

public class TuanzInfoDialog extends BaseBottomDialog {

    public TuanzInfoDialog() {
        // Overrides the base bottom-dialog placement so the dialog appears in the centre.
        setGravity(Gravity.CENTER);
    }

    @BindView(R.id.iv_heart_info)
    ImageView ivHeartInfo;

    @Override
    public void bindView(View v) {
        // Requires ErBanApp.initBean to be non-null; only an empty or missing URL triggers a fresh
        // fetch.
        if (TextUtils.isEmpty(ErBanApp.initBean.getRoom_pk_help_url())) {
            PublicApi.getInit(new ResponseListener() {
                @Override
                public void success(Object data) {
                    // Replaces the app-wide config object, so other readers of ErBanApp.initBean
                    // see the new data too.
                    ErBanApp.initBean = (InitBean) data;
                    GlideUtil.getInstance().loadImage(getContext(), ivHeartInfo, ErBanApp.initBean.getRoom_pk_help_url());
                }

                @Override
                public void error(String errorMsg) {
                    // The response can arrive after the dialog is detached, when getContext
                    // returns null.
                    if (getContext() != null) {
                        Toast.makeText(getContext(), errorMsg, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            GlideUtil.getInstance().loadImage(getContext(), ivHeartInfo, ErBanApp.initBean.getRoom_pk_help_url());
        }

    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_tuanz_info;
    }

    @OnClick({R.id.iv_close, R.id.iv_heart_info})
    public void onViewClicked(View view) {
        // The image view is bound to this handler too, but it has no case, so tapping it does
        // nothing.
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
        }
    }
}

/*
 * Shows a centred dialog that loads a help image from the room_spanpk help URL in the app's shared
 * InitBean. If that URL is empty, it first fetches fresh init data, replaces ErBanApp.initBean
 * with the result, and then loads the image. A close button dismisses the dialog.
 */
package com.solvimex.bilinxing.widget;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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

public class PKgonglueDialog extends BaseBottomDialog {


    @BindView(R.id.iv_mess)
    ImageView ivMess;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.iv_close)
    ImageView ivClose;

    @Override
    public void bindView(View v) {
        // Only an empty URL triggers the network fetch; a URL that is already set is loaded
        // straight away in the else branch.
        if (TextUtils.isEmpty(ErBanApp.initBean.getRoom_spanpk_help_url())) {
            PublicApi.getInit(new ResponseListener() {
                @Override
                public void success(Object data) {
                    // Overwrites the app-wide InitBean, so other code that reads ErBanApp.initBean
                    // sees the new data from this point on.
                    ErBanApp.initBean = (InitBean) data;
                    GlideUtil.getInstance().loadImage(getContext(), ivMess,ErBanApp.initBean.getRoom_spanpk_help_url());
                }

                @Override
                public void error(String error) {
                    // Checks for a context because the callback can arrive after the dialog has
                    // been detached, when no Toast can be shown.
                    if (getContext() != null) {
                        Toast.makeText(getContext(), error, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            GlideUtil.getInstance().loadImage(getContext(), ivMess,ErBanApp.initBean.getRoom_spanpk_help_url());
        }

    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_pk_gonglue;
    }

    public PKgonglueDialog() {
        setGravity(Gravity.CENTER);
    }

    /**
     * iv_mess is registered for clicks too, but the switch has no case for it, so tapping the
     * image does nothing.
     */
    @OnClick({R.id.iv_mess, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

}

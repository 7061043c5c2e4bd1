/*
 * Shows a centered confirmation dialog with a title and two buttons. Clicks are routed through
 * ButterKnife's @OnClick and the ZaDanTiShiDialog_ViewBinding class. The cancel button only
 * dismisses the dialog, while the other button dismisses it and then calls the listener given at
 * construction.
 */
package com.solvimex.bilinxing.business.room.alpha.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.OnClick;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.BaseBottomDialog;

public class ZaDanTiShiDialog extends BaseBottomDialog {
    private Context context;
    private onListener onListener;
    private String title;
    private TextView tv_title;

    public ZaDanTiShiDialog(Context context, String title, onListener listener) {
        this.context = context;
        this.onListener = listener;
        this.title = title;
        setGravity(Gravity.CENTER);
    }



    @Override
    public int getLayoutRes() {
        return R.layout.dialog_zadantishi;
    }

    @Override
    public void bindView(View view) {
        tv_title = (TextView)view.findViewById(R.id.tv_title);
        // A null or empty title keeps the text defined in the layout.
        if (!TextUtils.isEmpty(title))tv_title.setText(title);
    }


    /**
     * Both ids share this handler, and the switch on the clicked view's id tells them apart.
     */
    @OnClick({R.id.tv_quxiao, R.id.tv_quchongzhi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_quxiao:
                dismiss();
                break;
            case R.id.tv_quchongzhi:
                dismiss();
                onListener.OnListener();
                break;
        }
    }

    /**
     * A single callback, fired only by the tv_quchongzhi button, after the dialog has been
     * dismissed.
     */
    public interface onListener {
        void OnListener();
    }
}

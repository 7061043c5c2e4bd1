/*
 * Read-only notice dialog. It puts the text given to its constructor into tv_content and dismisses
 * when the close icon is tapped. Both views and the click handler come from the ButterKnife
 * bindings in GongGaoShowDialog_ViewBinding.
 */
package com.solvimex.bilinxing.business.room.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.BaseBottomDialog;

public class GongGaoShowDialog extends BaseBottomDialog {


    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.ivClose)
    ImageView ivClose;

    private String con;
    private View.OnClickListener clickListener;


    public GongGaoShowDialog(String con, View.OnClickListener clickListener) {
        this.con = con;
        this.clickListener = clickListener;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dia_gonggao_show;
    }

    @Override
    public void bindView(View v) {
        tvContent.setText(con);
    }


    /**
     * The switch has a single case, matching the one id in the annotation.
     */
    @OnClick(R.id.ivClose)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivClose:
                dismiss();
                break;
        }
    }
}

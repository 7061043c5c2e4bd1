/*
 * Dialog, built on the bottom-dialog base, that shows a title, a content text and a left button
 * label, centred on screen. The setters only store strings, and bindView copies them into the
 * bound views, so the setters must be called before the view is bound to take effect. The left
 * button dismisses the dialog.
 */
package com.solvimex.bilinxing.widget;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.BaseBottomDialog;

public class BaseBianOneDialog extends BaseBottomDialog {


    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.content_tv)
    TextView contentTv;
    @BindView(R.id.left_tv)
    TextView leftTv;
    @BindView(R.id.right_tv)
    TextView rightTv;
    Unbinder unbinder;
    private String title;
    private String content;
    /**
     * Text for the left button, applied in bindView.
     */
    private String lsettv;


    public void setTitleTv(String title) {
        this.title = title;
    }

    public void setContentTv(String content) {
        this.content = content;
    }

    public void setLeftTv(String lsettv) {
        this.lsettv = lsettv;
    }


    /**
     * Runs after ButterKnife has filled the TextViews; a null string here leaves that view empty.
     */
    @Override
    public void bindView(View view) {
        titleTv.setText(title);
        contentTv.setText(content);
        leftTv.setText(lsettv);

        // Centres the dialog instead of relying on the base class's default placement.
        setGravity(Gravity.CENTER);
    }


    @Override
    public int getLayoutRes() {
        return R.layout.base_title_dialog_item_one;
    }

    /**
     * Both buttons are routed here. Only left_tv has a case, and it closes the dialog.
     */
    @OnClick({R.id.left_tv, R.id.right_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_tv:
                dismiss();
                break;
        }
    }
}

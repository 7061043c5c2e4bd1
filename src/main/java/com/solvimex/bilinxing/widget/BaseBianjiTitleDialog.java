/*
 * Two-button confirm dialog, built on the bottom-dialog base and shown centred. The setters store
 * the title, content and both button labels, and bindView applies them once the view exists, so
 * the setters must be called before binding. A left tap calls oncanael and a right tap calls
 * onYesOk on the listener passed to setOnDisListener. The dialog does not dismiss itself; the
 * listener decides. That listener must be set before any tap, because onClick calls it without a
 * null check.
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

public class BaseBianjiTitleDialog extends BaseBottomDialog {


    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.content_tv)
    TextView contentTv;
    @BindView(R.id.left_tv)
    TextView leftTv;
    @BindView(R.id.right_tv)
    TextView rightTv;
    Unbinder unbinder;
    /**
     * Bound as a plain View with no cast; nothing in this class reads it.
     */
    @BindView(R.id.lefOrRighgt)
    View lefOrRighgt;
    private String title;
    private String content;
    private String lsettv;
    private String righttv;

    public void setTitleTv(String title) {
        this.title = title;
    }

    public void setContentTv(String content) {
        this.content = content;
    }

    public void setLeftTv(String lsettv) {
        this.lsettv = lsettv;
    }

    public void setRightTv(String righttv) {
        this.righttv = righttv;
    }

    /**
     * Receives both button taps; a null listener throws NullPointerException on the first click.
     */
    private onYesNoOnclickLister yesOnclickListener;

    public void setOnDisListener(onYesNoOnclickLister yesOnclickListener) {
        this.yesOnclickListener = yesOnclickListener;
    }


    /**
     * Runs after binding, so all four TextViews are available to receive the stored strings.
     */
    @Override
    public void bindView(View view) {
        titleTv.setText(title);
        contentTv.setText(content);
        leftTv.setText(lsettv);
        rightTv.setText(righttv);
        setGravity(Gravity.CENTER);
    }


    @Override
    public int getLayoutRes() {
        return R.layout.base_title_dialog_item;
    }

    /**
     * Both buttons arrive here already debounced by the generated binding; each id maps to exactly
     * one listener method.
     */
    @OnClick({R.id.left_tv, R.id.right_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_tv:

                yesOnclickListener.oncanael();

                break;
            case R.id.right_tv:
                yesOnclickListener.onYesOk();
                break;
        }
    }

    /**
     * Callbacks for the two buttons: onYesOk for the right one, oncanael for the left one.
     */
    public interface onYesNoOnclickLister {
        void onYesOk();

        void oncanael();
    }
}

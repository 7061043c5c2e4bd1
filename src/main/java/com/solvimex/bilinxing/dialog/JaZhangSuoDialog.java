/*
 * Centered dialog that shows a message with up to two buttons; the caller supplies the text and
 * each button's label and click handler. setCon sets the message, setzClick configures the tvN
 * button and setyClick configures the tvY button. bindView reads these fields once and applies
 * them. A button whose label is empty is hidden, so values set after bindView has run are not
 * shown.
 */
package com.solvimex.bilinxing.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.BaseBottomDialog;
import com.solvimex.bilinxing.util.Utlis;

public class JaZhangSuoDialog extends BaseBottomDialog {
    @BindView(R.id.title_jz)
    TextView titleJz;
    @BindView(R.id.content_jz)
    TextView contentJz;
    @BindView(R.id.tv_y)
    TextView tvY;
    @BindView(R.id.tv_n)
    TextView tvN;
    private  String con;
    private String zTi;
    private  String yTi;
    private  View.OnClickListener zClick;
    private  View.OnClickListener yClick;
    /**
     * Optional title; while it stays empty, bindView leaves the title text from the layout in
     * place.
     */
    private String tit;

    public JaZhangSuoDialog() {
        // The gravity is set in the constructor so it is in place before the dialog is shown.
        setGravity(Gravity.CENTER);
    }

    public void setCon(String con) {
        this.con = con;
    }

    /**
     * The "z" label and handler belong to tvN, not tvY. Passing an empty label hides that button.
     */
    public void setzClick(String  zTi, View.OnClickListener zClick) {
        this.zTi = zTi;
        this.zClick = zClick;
    }

    /**
     * The "y" label and handler belong to tvY. Passing an empty label hides that button.
     */
    public void setyClick(String  yTi, View.OnClickListener yClick) {
        this.yClick = yClick;
        this.yTi = yTi;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_jzs_layout;
    }

    @Override
    public void bindView(View v) {

        // An empty label hides the button entirely (GONE), so the other button can take its space.
        // A null listener with a non-empty label gives a button that does nothing.
        if (Utlis.isEmp(yTi)){
            tvY.setVisibility(View.GONE);
        }else {
            tvY.setText(yTi);
            tvY.setOnClickListener(yClick);
        }
        if (Utlis.isEmp(zTi)){
            tvN.setVisibility(View.GONE);
        }else {
            tvN.setText(zTi);
            tvN.setOnClickListener(zClick);
        }
        // Unlike the title, the message is set even when it is null.
        contentJz.setText(con);
        if (!Utlis.isEmp(tit)){
            titleJz.setText(tit);
        }
    }
}

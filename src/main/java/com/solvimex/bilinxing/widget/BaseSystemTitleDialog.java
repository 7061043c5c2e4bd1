/*
 * Builds a centered confirm dialog with a title, a body text, up to two buttons, custom colors and
 * dividers. The setters only store values in fields. bindView copies them onto the inflated
 * layout, so everything must be set before the view is bound. A button whose label is empty is
 * hidden. A button with a label but no listener just dismisses the dialog.
 */
package com.solvimex.bilinxing.widget;

import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.BaseBottomDialog;
import com.solvimex.bilinxing.util.Utlis;

public class BaseSystemTitleDialog extends BaseBottomDialog {
    private TextView title, content;
    private TextView tvZ, tvY;

    private ImageView ivLineH, ivLineV;
    private boolean lineVisibleV = true;

    private String tit, htmCon, con, zTi, yTi;
    private View.OnClickListener zClick, yClick;

    private int colorTitle, colorDescribe, colorLeftBtn, colorRightBtn, colorLine;


    public BaseSystemTitleDialog() {
        setGravity(Gravity.CENTER);

        // Default colors are resolved from application resources here, so every color field
        // already holds a real ARGB value before any setter replaces it.
        colorTitle = ErBanApp.instance.getResources().getColor(R.color.main_black);

        colorDescribe = ErBanApp.instance.getResources().getColor(R.color.text_light);
        colorLeftBtn = ErBanApp.instance.getResources().getColor(R.color.main_black);
        colorRightBtn = ErBanApp.instance.getResources().getColor(R.color.main_black);
        colorLine = ErBanApp.instance.getResources().getColor(R.color.black_D8D8D8);
    }

    public void setTit(String content) {
        tit = content;
    }

    /**
     * The value is passed straight to setTextColor in bindView, so it must be a resolved ARGB
     * color, not a resource id; the same holds for the other color setters.
     */
    public void setTitleColor(int colorId) {
        colorTitle = colorId;
    }

    /**
     * When non-empty, this HTML text replaces any plain text from setCon, because bindView sets
     * the plain text first and then overwrites it.
     */
    public void setHtmCon(String content) {
        htmCon = content;
    }

    public void setCon(String content) {
        con = content;
    }

    public void setCon(String content, int colorId) {
        con = content;
        colorDescribe = colorId;
    }

    public void setzClick(String content, View.OnClickListener listener) {
        zTi = content;
        zClick = listener;
    }

    /**
     * Changes only the label; a listener stored by the two-argument overload stays, otherwise the
     * button falls back to dismiss-only.
     */
    public void setzClick(String content) {
        zTi = content;
    }

    public void setColorLeftBtn(int colorId) {
        colorLeftBtn = colorId;
    }

    public void setyClick(String content, View.OnClickListener listener) {
        yClick = listener;
        yTi = content;
    }

    public void setyClick(String content) {
        yTi = content;
    }

    public void setColorRightBtn(int colorId) {
        colorRightBtn = colorId;
    }

    /**
     * Affects only the vertical divider; the horizontal one stays visible and only gets its color
     * from colorLine.
     */
    public void setIvLineV(boolean visibility) {
        lineVisibleV = visibility;
    }

    public void setIvLineVColor(int colorId) {
        colorLine = colorId;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dia_base_title_system;
    }

    @Override
    public void bindView(View v) {
        title = v.findViewById(R.id.title);
        content = v.findViewById(R.id.content);
        tvZ = v.findViewById(R.id.tv_z);
        tvY = v.findViewById(R.id.tv_y);
        ivLineH = v.findViewById(R.id.ivLineH);
        ivLineV = v.findViewById(R.id.ivLineV);

        // A null or empty label removes the left button from the layout with GONE.
        if (Utlis.isEmp(zTi)) {
            tvZ.setVisibility(View.GONE);
        } else {
            tvZ.setVisibility(View.VISIBLE);
            tvZ.setText(zTi);
            tvZ.setTextColor(colorLeftBtn);
            // Without a caller listener the button still works as a plain close.
            tvZ.setOnClickListener(zClick == null ? new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            } : zClick);
        }

        if (Utlis.isEmp(yTi)) {
            tvY.setVisibility(View.GONE);
        } else {
            tvY.setVisibility(View.VISIBLE);
            tvY.setText(yTi);
            tvY.setTextColor(colorRightBtn);
            tvY.setOnClickListener(yClick == null ? new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            } : yClick);
        }

        // If no title was set, the layout's own title text is kept, but the title color is applied
        // either way.
        if (!Utlis.isEmp(tit)) {
            title.setText(tit);
        }
        title.setTextColor(colorTitle);
        content.setText(con);
        if (!Utlis.isEmp(htmCon)) {
            content.setText(Html.fromHtml(htmCon));
        }
        content.setTextColor(colorDescribe);
        // Both dividers share the one color set by setIvLineVColor.
        ivLineH.setBackgroundColor(colorLine);
        ivLineV.setBackgroundColor(colorLine);
        if (lineVisibleV) {
            ivLineV.setVisibility(View.VISIBLE);
        }else {
            ivLineV.setVisibility(View.GONE);
        }

    }

    /**
     * Returns false, so this dialog asks the base dialog not to close on taps outside it.
     */
    @Override
    public boolean getCancelOutside() {
        return false;
    }

}

/*
 * A ConstraintLayout row for one menu entry that finds its child views once in onFinishInflate,
 * after it has been inflated from XML. Its setters then update the icon, the title, an optional
 * subtitle, a dot and an unhandled-order badge. The setters depend on onFinishInflate having run,
 * because the fields are null until then.
 */
package com.solvimex.bilinxing.main.cell;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.solvimex.bilinxing.R;

public class NewMyFragmentCell extends ConstraintLayout {

    private ImageView iv_type;
    private TextView tv_type_name;
    private TextView tv_type_name_small;
    private ImageView ivDot;
    private TextView tvOrderNewUnHandle;


    public NewMyFragmentCell(Context context) {
        super(context);
    }

    public NewMyFragmentCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewMyFragmentCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        iv_type = findViewById(R.id.iv_type);
        tv_type_name = findViewById(R.id.tv_type_name);
        tv_type_name_small = findViewById(R.id.tv_type_name_small);
        ivDot = findViewById(R.id.ivDot);
        tvOrderNewUnHandle = findViewById(R.id.tvOrderNewUnHandle);
    }

    public void setData(int res, String typeName) {
        iv_type.setImageResource(res);
        tv_type_name.setText(typeName);
    }

    /**
     * An empty or null name hides the subtitle with GONE, so it takes no space.
     */
    public void setDataSmall(String typeName) {
        if (TextUtils.isEmpty(typeName)) {
            tv_type_name_small.setVisibility(View.GONE);
        } else {
            tv_type_name_small.setVisibility(View.VISIBLE);
            tv_type_name_small.setText(typeName);
        }
    }

    public void setDotVisible(boolean isVisible) {
        if (isVisible) {
            ivDot.setVisibility(View.VISIBLE);
        } else {
            ivDot.setVisibility(View.GONE);
        }
    }

    /**
     * Only status "1" shows both the badge and the dot. Any other value hides both as INVISIBLE,
     * while setDotVisible uses GONE, so whichever method is called last sets the dot.
     */
    public void setOrderNewUnHandleStatus(String status) {
        if ("1".equals(status)) {
            tvOrderNewUnHandle.setVisibility(View.VISIBLE);
            ivDot.setVisibility(View.VISIBLE);
        } else {
            tvOrderNewUnHandle.setVisibility(View.INVISIBLE);
            ivDot.setVisibility(View.INVISIBLE);
        }
    }
}

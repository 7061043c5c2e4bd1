/*
 * Displays one prop from the task data (name, image and message) in a centered, read-only dialog
 * whose confirm view only closes it. The prop is passed to the constructor, so bindView can use it
 * without a separate setter call.
 */
package com.solvimex.bilinxing.widget;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.BaseBottomDialog;
import com.solvimex.bilinxing.bean.TaskDataBean;
import com.solvimex.bilinxing.util.GlideUtil;

public class MyToolsShowDialog extends BaseBottomDialog {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_gift)
    ImageView ivGift;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.tv_qd)
    TextView tvQd;
    private TaskDataBean.ListBean.PropBean propBean;
    private View.OnClickListener onClickListener;

    public MyToolsShowDialog(TaskDataBean.ListBean.PropBean prop) {
        this.setGravity(Gravity.CENTER);
        this.propBean = prop;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public void bindView(View view) {
        // Concatenating "" turns a null name into the text "null" instead of throwing.
        tvName.setText(propBean.getName() + "");
        GlideUtil.getInstance().loadImage(getContext(), ivGift, propBean.getData_image());
        tvSign.setText(propBean.getMsg());
    }

    @OnClick({R.id.tv_qd})
    public void onViewClicked(View view) {
        // Only tv_qd is wired to this method, so any click that reaches it just dismisses the
        // dialog.
        if (view.getId() == R.id.tv_qd) {
            dismiss();
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dia_my_tools_show;
    }
}

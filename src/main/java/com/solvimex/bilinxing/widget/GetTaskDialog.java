package com.solvimex.bilinxing.widget;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.BaseBottomDialog;
import com.solvimex.bilinxing.util.SharedPreferenceUtil;

/**
 * Notice after a task reward is claimed. Its one button ("i know") closes it and stores
 * "GetTaskDialog_ishow" = "1", so the callers never show it again.
 */
public class GetTaskDialog extends BaseBottomDialog {

    public GetTaskDialog() {
        setGravity(Gravity.CENTER);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dia_base_title_system;
    }

    @Override
    public void bindView(View v) {
        v.findViewById(R.id.title).setVisibility(View.GONE);
        v.findViewById(R.id.tv_z).setVisibility(View.GONE);
        ((TextView) v.findViewById(R.id.content)).setText(R.string.linquchenggong);
        TextView tvY = v.findViewById(R.id.tv_y);
        tvY.setText(R.string.i_know_s);
        tvY.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferenceUtil.put(getContext(), "GetTaskDialog_ishow", "1");
                dismiss();
            }
        });
    }
}

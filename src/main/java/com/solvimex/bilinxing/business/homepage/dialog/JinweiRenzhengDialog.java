package com.solvimex.bilinxing.business.homepage.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.BaseBottomDialog;
import com.solvimex.bilinxing.util.GlideUtil;

/**
 * The "V" certification of a user, shown from the badge on the home page: the user's head and
 * the certification text. A tap on close shuts it.
 */
public class JinweiRenzhengDialog extends BaseBottomDialog {
    private final String head;
    private final String desc;
    private final int gender;

    public JinweiRenzhengDialog(String head, String desc, int gender) {
        this.head = head;
        this.desc = desc;
        this.gender = gender;
        setGravity(Gravity.CENTER);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_jinwei_renzheng;
    }

    @Override
    public void bindView(View v) {
        ImageView ivHead = v.findViewById(R.id.iv_head);
        TextView tvDesc = v.findViewById(R.id.tv_desc);
        GlideUtil.getInstance().loadCircleImageForHeadPortrait(getContext(), ivHead, head, gender);
        tvDesc.setText(desc);
        v.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}

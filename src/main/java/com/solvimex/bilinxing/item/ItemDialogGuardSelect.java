/*
 * Binds one option row in a dialog: a title, a day text, and a click listener from the caller,
 * which is set on the whole row.
 */
package com.solvimex.bilinxing.item;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;

public class ItemDialogGuardSelect implements IMultiItem {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_day)
    TextView tvDay;

    private String title;
    private String day;
    /**
     * The caller's listener runs for a tap anywhere on the row, not only on the text views.
     */
    private View.OnClickListener onClickListener;

    public ItemDialogGuardSelect(String title, String day, View.OnClickListener onClickListener) {
        this.title = title;
        this.day = day;
        this.onClickListener = onClickListener;
    }

    @Override
    public void convert(BaseViewHolder holder) {
        // tvDay and tvTitle are assigned by ItemDialogGuardSelect_ViewBinding, bound here to this
        // row's view.
        ButterKnife.bind(this, holder.itemView);
        // The views are set only after the bind call, since tvDay and tvTitle are null before it.
        tvDay.setText(day);
        tvTitle.setText(title);
        holder.itemView.setOnClickListener(onClickListener);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_dialog_guard_select;
    }

    @Override
    public int getSpanSize() {
        return 100;
    }
}

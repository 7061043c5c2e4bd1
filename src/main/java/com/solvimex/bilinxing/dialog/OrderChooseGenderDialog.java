/*
 * Shows a bottom sheet with three fixed choices, ids "1", "2" and "", in a single-column list, and
 * hands the confirmed choice to a CompleteListener. bindView creates the adapter before fillInData
 * runs, so fillInData always has an adapter to receive its items. The choose flags on skillBeans
 * and the skillBean field together hold the selection. A TypeItem tap clears every flag, sets its
 * own, records itself in skillBean and redraws the list. onViewClicked reads skillBean, or else
 * the item flagged from the initial id, then dismisses.
 */
package com.solvimex.bilinxing.dialog;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.base.BaseBottomDialog;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.bean.SkillBean;
import com.solvimex.bilinxing.listener.CompleteListener;
import com.solvimex.bilinxing.util.Utlis;

import java.util.ArrayList;
import java.util.List;

public class OrderChooseGenderDialog extends BaseBottomDialog {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private SwiRcyAdapter adapter;
    /**
     * Initial choice: "1" or "2" highlights the matching item, and the third item is highlighted
     * when Utlis.isEmp(id) holds.
     */
    private String id;
    private CompleteListener completeListener;
    /**
     * Backing list for the rows; the TypeItem click handlers change these same SkillBean objects,
     * so the rows and this list share one set of flags.
     */
    private List<SkillBean> skillBeans = new ArrayList<>();
    /**
     * Set only by a row tap; null means nothing has been tapped since the dialog opened.
     */
    private SkillBean skillBean;

    public OrderChooseGenderDialog(String id, CompleteListener completeListener) {
        this.id = id;
        this.completeListener = completeListener;
    }

    @Override
    public void bindView(View v) {
        adapter = new SwiRcyAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        fillInData();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_order_choose_item;
    }

    @OnClick(R.id.tv_confirm)
    public void onViewClicked() {
        // Without a tap, fall back to the item highlighted for the initial id
        if (skillBean == null) {
            for (SkillBean bean : skillBeans) {
                if (bean.isChoose()) {
                    skillBean = bean;
                    break;
                }
            }
        }
        // Reached when nothing was tapped and no item is highlighted, e.g. when id matches no
        // choice. The dialog then closes without calling the listener.
        if (skillBean == null) {
            dismiss();
            return;
        }
        completeListener.complete(skillBean);
        dismiss();
    }

    private void fillInData() {
        // For id "2", only the second entry gets its flag set, so that row is drawn highlighted
        // until another row is tapped.
        skillBeans.add(new SkillBean().setTag_name(getString(R.string.logon_actionbar_xb2)).setId("1").setChoose("1".equals(id)));
        skillBeans.add(new SkillBean().setTag_name(getString(R.string.logon_actionbar_xb1)).setId("2").setChoose("2".equals(id)));
        skillBeans.add(new SkillBean().setTag_name(getString(R.string.unlimited)).setId("").setChoose(Utlis.isEmp(id)));
        List<IMultiItem> list = new ArrayList<>();
        for (SkillBean bean : skillBeans) {
            list.add(new TypeItem(bean));
        }
        adapter.setData(list);

    }

    class TypeItem implements IMultiItem {

        SkillBean bean;

        public TypeItem(SkillBean bean) {
            this.bean = bean;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_open_nest_dialog;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            TextView view = holder.findText(R.id.tv);
            // The cast requires the tv view to sit inside a LinearLayout in item_open_nest_dialog,
            // or it throws ClassCastException; the width and height are replaced with fixed
            // dimension values on every bind.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
            layoutParams.width = getResources().getDimensionPixelOffset(R.dimen.qb_px_192);
            layoutParams.height = getResources().getDimensionPixelOffset(R.dimen.qb_px_38);
            view.setText(bean.getTag_name());
            // Chosen rows get the filled background, white text and a normal face; the others get
            // the light background, dark text and a bold face.
            if (bean.isChoose()) {
                view.setBackground(ErBanApp.instance.getResources().getDrawable(R.drawable.shape_maincolor2_8));
                view.setTextColor(Color.WHITE);
                view.setTypeface(Typeface.DEFAULT);
            } else {
                view.setBackground(ErBanApp.instance.getResources().getDrawable(R.drawable.shape_f3f4f9_8));
                view.setTextColor(ErBanApp.instance.getResources().getColor(R.color.main_black));
                view.setTypeface(Typeface.DEFAULT_BOLD);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (SkillBean bean : skillBeans) {
                        bean.setChoose(false);
                    }
                    // Here bean is the TypeItem field again, since the loop variable's scope ends
                    // with the loop; every flag was just cleared, so this toggle always marks the
                    // tapped row as chosen.
                    bean.setChoose(!bean.isChoose());
                    skillBean = bean;
                    // Rebinds all rows so convert repaints both the old and the new highlight.
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }
}

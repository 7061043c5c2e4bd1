/*
 * Loads the skill list from PublicApi.getAllSkill, appends an entry with id "" after it, and shows
 * the result in a four-column grid inside a bottom sheet. Control runs bindView, getAllSkill,
 * success, dealWithData and then adapter.setData. The grid therefore stays empty until the
 * response arrives, and stays empty if error is called instead. The choose flags on skillBeans and
 * the skillBean field, which item taps update, hold the selection. onViewClicked reports the
 * tapped item, or else the one whose id equals tagId, to the listener and dismisses.
 */
package com.solvimex.bilinxing.dialog;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.BaseBottomDialog;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.bean.SkillBean;
import com.solvimex.bilinxing.listener.CompleteListener;
import com.solvimex.bilinxing.util.Utlis;

import java.util.ArrayList;
import java.util.List;

public class OrderChooseItemDialog extends BaseBottomDialog {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private SwiRcyAdapter adapter;
    /**
     * Id of the item to preselect; a null value is compared as "", which picks the appended entry.
     */
    private String tagId;
    private CompleteListener completeListener;
    private List<SkillBean> skillBeans = new ArrayList<>();
    /**
     * Dialog-level selection, null until a tap; TypeItem has its own field with the same name.
     */
    private SkillBean skillBean;

    public OrderChooseItemDialog(String tagId, CompleteListener completeListener) {
        this.tagId = tagId;
        this.completeListener = completeListener;
    }

    @Override
    public void bindView(View v) {
        adapter = new SwiRcyAdapter();
        // Four items per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recyclerView.setAdapter(adapter);
        getAllSkill();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_order_choose_item;
    }

    @OnClick(R.id.tv_confirm)
    public void onViewClicked() {
        // Without a tap, fall back to the item matching the initial tag id
        if (skillBean == null) {
            for (SkillBean bean : skillBeans) {
                // Example: tagId "7" selects the loaded skill whose id is "7".
                if (bean.getId().equals(tagId == null ? "" : tagId)) {
                    skillBean = bean;
                    break;
                }
            }
        }
        // Reached when nothing was tapped and no id equals tagId, including a confirm pressed
        // before the list has loaded; the dialog then closes without calling the listener.
        if (skillBean == null) {
            dismiss();
            return;
        }
        completeListener.complete(skillBean);
        dismiss();
    }

    private void dealWithData() {
        List<IMultiItem> list = new ArrayList<>();
        for (SkillBean bean : skillBeans) {
            // Recomputes every flag from tagId and replaces the flag set in getAllSkill. A null
            // tagId matches the unlimited item.
            list.add(new TypeItem(bean.setChoose(bean.getId().equals(tagId == null ? "" : tagId))));
        }
        adapter.setData(list);
    }

    class TypeItem implements IMultiItem {

        SkillBean skillBean;

        public TypeItem(SkillBean skillBean) {
            this.skillBean = skillBean;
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
            view.setText(skillBean.getTag_name());
            if (skillBean.isChoose()) {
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
                    // Every flag was just cleared, so this toggle always marks the tapped item as
                    // chosen.
                    skillBean.setChoose(!skillBean.isChoose());
                    // The qualified name writes the dialog's field; a bare skillBean here would
                    // refer to the item's own field.
                    OrderChooseItemDialog.this.skillBean = skillBean;
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }

    private void getAllSkill() {
        PublicApi.getAllSkill(new ResponseListener() {
            @Override
            public void success(Object o) {
                // The response object is cast to a list of SkillBean; addAll appends to whatever
                // skillBeans already holds.
                List<SkillBean> bean = (List<SkillBean>) o;
                skillBeans.addAll(bean);
                // Appended last so it shows after the server skills. dealWithData replaces its
                // flag, setting it when tagId is null or "".
                skillBeans.add(new SkillBean().setId("").setTag_name(getString(R.string.unlimited)).setChoose(Utlis.isEmp(tagId)));
                dealWithData();
            }

            @Override
            public void error(String error) {

            }
        });
    }
}

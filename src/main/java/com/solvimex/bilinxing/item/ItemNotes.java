/*
 * Binds one notes card in a multi-type list. The constructor stores a colour scheme index with the
 * context, and convert recolours the card's three text views and swaps its background drawable to
 * match that index.
 */
package com.solvimex.bilinxing.item;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.bean.MainSyntheticalBean;

public class ItemNotes implements IMultiItem {

    MainSyntheticalBean mainSyntheticalBean;
    Context context;
    /**
     * Colour scheme selector read only by convert. The values 0 and 1 are recognised.
     */
    private int type;
    FragmentManager fragmentManager;

    public ItemNotes(Context context,MainSyntheticalBean mainSyntheticalBean,FragmentManager fragmentManager,int type){
        this.context=context;
        this.mainSyntheticalBean=mainSyntheticalBean;
        this.fragmentManager=fragmentManager;
        this.type=type;
    }
    @Override
    public void convert(BaseViewHolder holder) {
        // The ids are looked up in R.layout.item_main_notes, the layout returned by getLayoutRes,
        // so all four views must exist there.
        TextView tv_name =holder.findText(R.id.tv_name);
        TextView tv_desc =holder.findText(R.id.tv_desc);
        TextView tv_confirm =holder.findText(R.id.tv_confirm);
        View bg =holder.find(R.id.bg);
        // Each case gives all three text views one shared colour and picks a background drawable
        // to match. Any other type value matches no case and changes neither colour nor
        // background.
        switch (type){
            case 0://粉红
                tv_name.setTextColor(context.getResources().getColor(R.color.color_EE8EB2));
                tv_desc.setTextColor(context.getResources().getColor(R.color.color_EE8EB2));
                tv_confirm.setTextColor(context.getResources().getColor(R.color.color_EE8EB2));
                bg.setBackgroundResource(R.drawable.shape_main_notes_bg_ffecf3);
                break;
            case 1://紫色
                tv_name.setTextColor(context.getResources().getColor(R.color.color_CBA6E5));
                tv_desc.setTextColor(context.getResources().getColor(R.color.color_CBA6E5));
                tv_confirm.setTextColor(context.getResources().getColor(R.color.color_CBA6E5));
                bg.setBackgroundResource(R.drawable.shape_main_notes_bg_f7ecff);
                break;
        }

    }

    @Override
    public int getSpanSize() {
        // Returns 0, unlike the 100 returned by the block strip items.
        return 0;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_main_notes;
    }
}

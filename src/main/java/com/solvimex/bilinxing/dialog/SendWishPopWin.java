/*
 * Popup that shows the wish types in a three-column grid. Tapping one type makes it the only
 * chosen one, reports its name and id to the CompleteListener and closes the popup. The choose
 * flags are stored on the beans, so the list passed to the constructor is changed by the choice.
 */
package com.solvimex.bilinxing.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.bean.WishWallChooseBean;
import com.solvimex.bilinxing.listener.CompleteListener;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class SendWishPopWin extends BasePopupWindow {

    RecyclerView recyclerView;
    /**
     * Holds the caller's list itself; choose flags set here are visible to the caller.
     */
    private List<WishWallChooseBean.WishWallChooseItemBean> itemBeans = new ArrayList<>();
    private CompleteListener popupListener;

    /**
     * The constructor does all the setup: it fills the content view, then finds the grid and then
     * builds its items. init needs the RecyclerView that initView finds, so the order matters.
     */
    public SendWishPopWin(Context context, List<WishWallChooseBean.WishWallChooseItemBean> itemBeans, CompleteListener popupListener) {
        super(context);
        setContentView(createPopupById(R.layout.popwin_send_wish));

        this.itemBeans = itemBeans;
        this.popupListener = popupListener;

        initView();
        init();
    }

    private void initView() {
        recyclerView = findViewById(R.id.recyclerView);
    }

    private void init() {
        SwiRcyAdapter adapter = new SwiRcyAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        List<IMultiItem> items = new ArrayList<>();
        // One cell per bean, in list order; an empty list gives an empty grid.
        for (WishWallChooseBean.WishWallChooseItemBean itemBean : itemBeans) {
            items.add(new RecoItem(itemBean));
        }
        adapter.setData(items);
    }


    class RecoItem implements IMultiItem {
        WishWallChooseBean.WishWallChooseItemBean itemBean;

        public RecoItem(WishWallChooseBean.WishWallChooseItemBean itemBean) {
            this.itemBean = itemBean;
        }

        @Override
        public void convert(BaseViewHolder helper) {
            TextView textView = helper.findText(R.id.textview);
            // Sets both colour and background on every bind, so a recycled view never keeps the
            // look of the cell it showed before.
            if (itemBean.isChoose()) {
                textView.setTextColor(ErBanApp.instance.getResources().getColor(R.color.color_00b9fc));
                textView.setBackgroundResource(R.drawable.shape_00b9fc_stroke_100);
            } else {
                textView.setTextColor(ErBanApp.instance.getResources().getColor(R.color.color_C9C9C9));
                textView.setBackgroundResource(R.drawable.shape_c9c9c9_stroke_100);
            }
            textView.setText(itemBean.getName());
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clears every bean before marking this one, which keeps at most one chosen.
                    // The inner loop variable hides the field only inside the loop.
                    for (WishWallChooseBean.WishWallChooseItemBean itemBean : itemBeans) {
                        itemBean.setChoose(false);
                    }
                    itemBean.setChoose(true);
                    if (itemBean.isChoose()) {
                        textView.setTextColor(ErBanApp.instance.getResources().getColor(R.color.color_00b9fc));
                        textView.setBackgroundResource(R.drawable.shape_00b9fc_stroke_100);
                    } else {
                        textView.setTextColor(ErBanApp.instance.getResources().getColor(R.color.color_C9C9C9));
                        textView.setBackgroundResource(R.drawable.shape_c9c9c9_stroke_100);
                    }
                    // Sends the name first and then the id as a String. The popup closes right
                    // after, so the other cells are never redrawn.
                    popupListener.complete(itemBean.getName(), itemBean.getId() + "");
                    dismiss();
                }
            });
        }


        @Override
        public int getLayoutRes() {
            return R.layout.item_type_choose_wish;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }
    }

}

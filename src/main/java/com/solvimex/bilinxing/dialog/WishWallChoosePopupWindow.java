/*
 * Shows a popup of grouped filter options, where each group is a row with a title and a flow of
 * chips that can be toggled on and off. Selection is held on the item beans of the list passed in,
 * which is kept rather than copied, so each chip click, reset and confirm reads and writes that
 * same state. Confirm turns the chosen ids into a JSON-like string, hands it to the listener and
 * closes the popup. Reset clears every choice and rebuilds the list. The reset button's background
 * shows whether anything is still chosen.
 */
package com.solvimex.bilinxing.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.bean.WishWallChooseBean;
import com.solvimex.bilinxing.listener.CompleteListener;
import com.solvimex.bilinxing.widget.FlowLayoutManager;
import com.solvimex.bilinxing.widget.ScroRecyView;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class WishWallChoosePopupWindow extends BasePopupWindow {
    private RecyclerView recyclerView;
    private TextView btConfirm, btReset;
    private CompleteListener popupListener;
    private ArrayList<WishWallChooseBean> wishWallChooseBeans;
    private StringBuilder stringBuilder;
    /**
     * The beans must be assigned before initView, which scans them. initView must run before init,
     * because init uses the recyclerView that initView looks up.
     */
    public WishWallChoosePopupWindow(Context context, ArrayList<WishWallChooseBean> wishWallChooseBeans, CompleteListener popupListener) {
        super(context);
        setContentView(createPopupById(R.layout.popwin_wish_wall_choose));
        this.wishWallChooseBeans = wishWallChooseBeans;
        this.popupListener = popupListener;
        initView();
        init();
        addListener();
    }

    private void init() {

        // Builds the outer list with one ChooseItem per group. A fresh adapter is made on each
        // call, so a call after reset rebinds every row and chip from the cleared beans.
        SwiRcyAdapter swiRcyAdapter = new SwiRcyAdapter();
        recyclerView.setAdapter(swiRcyAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        List<IMultiItem> data = new ArrayList<>();
        for (WishWallChooseBean wishWallChooseBean : wishWallChooseBeans) {
            data.add(new ChooseItem(wishWallChooseBean));
        }
        swiRcyAdapter.setData(data);
    }

    private void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        btConfirm = findViewById(R.id.bt_confirm);
        btReset = findViewById(R.id.bt_reset);
        // Stops scanning at the first chosen item in any group. If nothing is chosen, reset gets
        // the grey background; otherwise it keeps the background from the layout.
        boolean isFinish = false;
        for (WishWallChooseBean wishWallChooseBean : wishWallChooseBeans) {
            for (WishWallChooseBean.WishWallChooseItemBean wishWallChooseItemBean : wishWallChooseBean.getData()) {
                if (wishWallChooseItemBean.isChoose()) {
                    isFinish = true;
                    break;
                }
            }
            if(isFinish){
                break;
            }
        }
        if(!isFinish){
            btReset.setBackgroundResource(R.drawable.shape_d8d8d8_21);
        }
    }

    private void addListener() {
        btConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the result one group at a time, skipping groups with nothing chosen. For
                // example, if group "age" has ids 3 and 5 chosen, a second group has none, and
                // "city" has 7, the result is {"age":"3,5","city":"7"}.
                stringBuilder = new StringBuilder();
                stringBuilder.append("{");
                for (WishWallChooseBean wishWallChooseBean : wishWallChooseBeans) {
                    int count = 0;
                    for (WishWallChooseBean.WishWallChooseItemBean wishWallChooseItemBean : wishWallChooseBean.getData()) {
                        if (wishWallChooseItemBean.isChoose()) {
                            count++;
                        }
                    }
                    if (count > 0) {
                        stringBuilder.append("\"").append(wishWallChooseBean.getType_str()).append("\":\"");
                        for (WishWallChooseBean.WishWallChooseItemBean wishWallChooseItemBean : wishWallChooseBean.getData()) {
                            if (wishWallChooseItemBean.isChoose()) {
                                stringBuilder.append(wishWallChooseItemBean.getId()).append(",");
                            }
                        }
                        // Removes the comma left after the group's last chosen id, so "3,5,"
                        // becomes "3,5".
                        if (stringBuilder.charAt(stringBuilder.length() - 1) == ',') {
                            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                        }
                        stringBuilder.append("\",");
                    }
                }
                // Removes the comma after the last group's closing quote. When no group had a
                // choice, the last character is '{', nothing is removed, and the result is "{}".
                if (stringBuilder.charAt(stringBuilder.length() - 1) == ',') {
                    stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                }
                stringBuilder.append("}");
                popupListener.complete(null, stringBuilder.toString());
                dismiss();
            }
        });
        btReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears every item in every group, then calls init so all chips are redrawn
                // unselected, because chip views only change their look on bind or on their own
                // click.
                for (WishWallChooseBean wishWallChooseBean : wishWallChooseBeans) {
                    for (WishWallChooseBean.WishWallChooseItemBean wishWallChooseItemBean : wishWallChooseBean.getData()) {
                        wishWallChooseItemBean.setChoose(false);
                    }
                }
                init();
                btReset.setBackgroundResource(R.drawable.shape_d8d8d8_21);
            }
        });
    }

    class ChooseItem implements IMultiItem {

        WishWallChooseBean wishWallChooseBean;

        public ChooseItem(WishWallChooseBean wishWallChooseBean) {
            this.wishWallChooseBean = wishWallChooseBean;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_type_wish;
        }

        @Override
        public void convert(final BaseViewHolder holder) {
            // A new inner adapter with a flow layout is built on every bind, so each row's chips
            // always match the current state of its group's items.
            final TextView type = holder.findText(R.id.tv_type);
            final ScroRecyView scroRecyView = (ScroRecyView) holder.find(R.id.scro);
            SwiRcyAdapter swiRcyAdapter = new SwiRcyAdapter();
            scroRecyView.setAdapter(swiRcyAdapter);
            scroRecyView.setLayoutManager(new FlowLayoutManager());
            type.setText(wishWallChooseBean.getType_msg());
            List<IMultiItem> data = new ArrayList<>();
            for (WishWallChooseBean.WishWallChooseItemBean wishWallChooseItemBean : wishWallChooseBean.getData()) {
                data.add(new RecoItem(wishWallChooseItemBean));
            }
            swiRcyAdapter.setData(data);
        }

        @Override
        public int getSpanSize() {
            return 0;
        }
    }

    class RecoItem implements IMultiItem {

        WishWallChooseBean.WishWallChooseItemBean itemBean;

        public RecoItem(WishWallChooseBean.WishWallChooseItemBean itemBean) {
            this.itemBean = itemBean;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_type_choose_wish;
        }

        @Override
        public void convert(final BaseViewHolder holder) {
            final TextView textView = holder.findText(R.id.textview);
            // Sets the chip's first look from the bean's choose flag, so rows that are rebound
            // show earlier choices.
            if (itemBean.isChoose()) {
                textView.setTextColor(ErBanApp.instance.getResources().getColor(R.color.color_00b9fc));
                textView.setBackgroundResource(R.drawable.shape_00b9fc_stroke_100);
            } else {
                textView.setTextColor(ErBanApp.instance.getResources().getColor(R.color.color_C9C9C9));
                textView.setBackgroundResource(R.drawable.shape_c9c9c9_stroke_100);
            }
            textView.setText(itemBean.getName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips the flag and then restyles this one chip directly instead of rebinding
                    // it. Selecting a chip always sets reset to the active background.
                    itemBean.setChoose(!itemBean.isChoose());
                    if(itemBean.isChoose()){
                        btReset.setBackgroundResource(R.drawable.shape_00b9fc_100);
                        textView.setTextColor(ErBanApp.instance.getResources().getColor(R.color.color_00b9fc));
                        textView.setBackgroundResource(R.drawable.shape_00b9fc_stroke_100);
                    }else {
                        textView.setTextColor(ErBanApp.instance.getResources().getColor(R.color.color_C9C9C9));
                        textView.setBackgroundResource(R.drawable.shape_c9c9c9_stroke_100);
                        // After a deselect, scans all groups for any chip still chosen. Only when
                        // none are left does reset go back to grey.
                        boolean isFinish = false;
                        for (WishWallChooseBean wishWallChooseBean : wishWallChooseBeans) {
                            for (WishWallChooseBean.WishWallChooseItemBean wishWallChooseItemBean : wishWallChooseBean.getData()) {
                                if (wishWallChooseItemBean.isChoose()) {
                                    isFinish = true;
                                    break;
                                }
                            }
                            if(isFinish){
                                break;
                            }
                        }
                        if(!isFinish){
                            btReset.setBackgroundResource(R.drawable.shape_d8d8d8_21);
                        }
                    }
                }
            });
        }

        @Override
        public int getSpanSize() {
            return 0;
        }
    }
}

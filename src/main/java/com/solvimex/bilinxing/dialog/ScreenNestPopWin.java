/*
 * Shows a filter popup in which the user picks one type, then an area and one or more levels, and
 * hands the choice to a CompleteListener. The upper grid lists each group's title followed by its
 * types. When the chosen type has areas or levels, a lower grid appears with one cell per area and
 * one per level. Cell bindings and clicks share the fields item (the chosen type), chooseArea
 * (single) and chooseLevel (multiple), and rebuild the grids after each change. The constructor
 * must run initView, init, addListener and dealWithData in that order, because each step uses
 * views or lists set up by the one before.
 */
package com.solvimex.bilinxing.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.utils.Utils;
import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.bean.NewOpenNestBean;
import com.solvimex.bilinxing.item.TextItem;
import com.solvimex.bilinxing.listener.CompleteListener;
import com.solvimex.bilinxing.util.Utlis;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class ScreenNestPopWin extends BasePopupWindow {

    private RecyclerView recyclerView;
    private RecyclerView recyclerView2;
    private TextView btConfirm;
    private TextView btReset;
    private ImageView ivClose;

    private List<NewOpenNestBean> newOpenNestBeans = new ArrayList<>();
    private SwiRcyAdapter adapter;
    private SwiRcyAdapter adapter2;

    private String chooseArea = null;
    private int isRand = 0;
    /**
     * Levels currently chosen for the chosen type. dealWithChildData(true) refills it with every
     * level of the type, so all levels start out selected.
     */
    private List<String> chooseLevel = new ArrayList<>();
    /**
     * The chosen type. It stays null until a type cell is bound as chosen or tapped, and confirm
     * does nothing while it is null.
     */
    private NewOpenNestBean.NewOpenNestItemBean item;
    private CompleteListener completeListener;

    /**
     * The passed beans are changed in place: area lists gain an "unlimited" entry and the types'
     * chosen flags are rewritten by clicks and reset.
     */
    public ScreenNestPopWin(Context context, List<NewOpenNestBean> newOpenNestBeans,int isRand,CompleteListener completeListener) {
        super(context);
        setContentView(createPopupById(R.layout.pw_screen_nest));
        this.newOpenNestBeans = newOpenNestBeans;
        this.completeListener = completeListener;
        this.isRand = isRand;
        initView();
        init();
        addListener();
        dealWithData();
    }

    private void initView() {
        recyclerView = findViewById(R.id.recyclerview);
        recyclerView2 = findViewById(R.id.recyclerview2);
        btConfirm = findViewById(R.id.tv_confirm);
        btReset = findViewById(R.id.tv_reset);
        ivClose = findViewById(R.id.iv_close);
    }

    private void init() {
        adapter = new SwiRcyAdapter();
        // Four columns with vertical scrolling turned off, so the grid lays out at full height
        // inside the popup instead of scrolling on its own.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerView.setAdapter(adapter);
        adapter2 = new SwiRcyAdapter();
        recyclerView2.setLayoutManager(new GridLayoutManager(getContext(), 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerView2.setAdapter(adapter2);
        // Hidden until a type with areas or levels is chosen; confirm uses this visibility to
        // decide whether area and level are required.
        recyclerView2.setVisibility(View.GONE);
        // Puts "unlimited" first in every non-empty area list, for example ["A","B"] becomes
        // ["unlimited","A","B"]. The first-element check stops a second copy when the same beans
        // are shown again.
        for (NewOpenNestBean bean : newOpenNestBeans) {
            for (NewOpenNestBean.NewOpenNestItemBean itemBean : bean.getData()) {
                if (Utlis.hasList(itemBean.getArea())){
                    if (!itemBean.getArea().get(0).equals(Utils.getContext().getString(R.string.unlimited))){
                        itemBean.getArea().add(0,Utils.getContext().getString(R.string.unlimited));
                    }
                }
            }
        }
        // Starts with "unlimited" chosen, matching the entry just added in front of each area
        // list.
        chooseArea = Utils.getContext().getString(R.string.unlimited);
    }

    private void addListener() {
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        btReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reset();
            }
        });
        btConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (item == null){
                    return;
                }
                String area = null;
                String level = null;
                // Area and level are checked and sent only while the lower grid is shown; for a
                // type without areas or levels both reach the listener as null.
                if (recyclerView2.getVisibility() == View.VISIBLE){
                    // chooseArea becomes null when the user taps the chosen area cell again, which
                    // lands here.
                    if (Utlis.isEmp(chooseArea)){
                        ToastUtils.show(R.string.room_open_hut_toast_qufu);
                        return;
                    }
                    // Levels are required only when the type has any, so a type with areas alone
                    // can be confirmed with just an area.
                    if (chooseLevel.size() == 0 && Utlis.hasList(item.getLevel())){
                        ToastUtils.show(R.string.please_choose_level);
                        return;
                    }
                   area = chooseArea;
                    StringBuilder levelStr = new StringBuilder();
                    for (String s :chooseLevel){
                        levelStr.append(s).append(",");
                    }
                    // Drops the trailing comma, e.g. ["A","B"] gives "A,B,", which becomes "A,B".
                    // A type without levels leaves the builder empty and level null.
                    level = levelStr.length() == 0 ? null : levelStr.substring(0,levelStr.length()-1);
                }
                // The id is concatenated with "" to turn it into a String. The listener receives
                // id, type name, area and the comma-joined levels, in that order.
                completeListener.complete(item.getId()+"",item.getType_name(),area,level);
            }
        });
    }

    /**
     * Rebuilds the whole upper list. A type marked chosen triggers the lower grid again when its
     * cell is bound in TypeItem.convert. Called from the constructor, from type clicks and from
     * reset.
     */
    private void dealWithData() {
        List<IMultiItem> items = new ArrayList<>();
        for (NewOpenNestBean bean : newOpenNestBeans) {
            items.add(new TextItem(bean.getTitle(),4,new int[]{R.dimen.qb_px_4,R.dimen.qb_px_16,R.dimen.qb_px_0,R.dimen.qb_px_8})
                    .setTextColor(R.color.text_light).setTextSize(15).setTextStyle(Typeface.DEFAULT_BOLD));
            for (NewOpenNestBean.NewOpenNestItemBean itemBean : bean.getData()) {
                items.add(new ScreenNestPopWin.TypeItem(itemBean));
            }
        }
        adapter.setData(items);
    }

    /**
     * The parameter hides the field of the same name. It is true when a type has just been chosen,
     * which selects all its levels. It is false after an area tap, which keeps the levels and only
     * redraws the grid so the old area cell loses its highlight. Requires item to be non-null.
     */
    private void dealWithChildData(boolean chooseArea) {
        List<IMultiItem> items = new ArrayList<>();
        if (Utlis.hasList(item.getArea())){
            // Section header put before the area cells, using the same styling as the group
            // titles.
            items.add(new TextItem("区服",4,new int[]{R.dimen.qb_px_8,R.dimen.qb_px_20,R.dimen.qb_px_0,R.dimen.qb_px_12})
                    .setTextColor(R.color.text_light).setTextSize(15).setTextStyle(Typeface.DEFAULT_BOLD));
            for (String area : item.getArea()) {
                items.add(new ScreenNestPopWin.ChildItem(area,true));
            }
        }
        if (Utlis.hasList(item.getLevel())){
            items.add(new TextItem("段位",4,new int[]{R.dimen.qb_px_8,R.dimen.qb_px_20,R.dimen.qb_px_0,R.dimen.qb_px_12})
                    .setTextColor(R.color.text_light).setTextSize(15).setTextStyle(Typeface.DEFAULT_BOLD));
            if (chooseArea){
                chooseLevel.clear();
                chooseLevel.addAll(item.getLevel());
            }

            for (String level : item.getLevel()) {
                items.add(new ScreenNestPopWin.ChildItem(level,false));
            }
        }
        adapter2.setData(items);
    }

    /**
     * One type cell in the upper grid. It is bound to a bean whose chosen flag decides its look.
     */
    class TypeItem implements IMultiItem {
        private NewOpenNestBean.NewOpenNestItemBean itemBean;

        public TypeItem(NewOpenNestBean.NewOpenNestItemBean bean) {
            itemBean = bean;
        }

        @Override
        public void convert(BaseViewHolder helper) {

            // Each bind first applies the unselected look, because recycled views may still carry
            // the highlighted style.
            TextView tv = helper.findText(R.id.tv);
            tv.setBackground(ErBanApp.instance.getResources().getDrawable(R.drawable.shape_f3f4f9_8));
            helper.findText(R.id.tv).setTextColor(ErBanApp.instance.getResources().getColor(R.color.main_black));
            helper.findText(R.id.tv).setTypeface(Typeface.DEFAULT_BOLD);
            if(itemBean.isChosed()) {
                tv.setBackground(ErBanApp.instance.getResources().getDrawable(R.drawable.shape_maincolor2_8));
                helper.findText(R.id.tv).setTextColor(Color.WHITE);
                helper.findText(R.id.tv).setTypeface(Typeface.DEFAULT);
                // Binding a chosen cell also makes it the current type. Each such bind calls
                // dealWithChildData(true), which selects all of the type's levels again.
                item = itemBean;
                if (Utlis.hasList(itemBean.getArea()) || Utlis.hasList(itemBean.getLevel())){
                    recyclerView2.setVisibility(View.VISIBLE);
                   dealWithChildData(true);
                }else {
                    recyclerView2.setVisibility(View.GONE);
                }
            }

            helper.findText(R.id.tv).setText(itemBean.getType_name());
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clears the chosen flag on every type in every group, so only one type stays
                    // chosen. The area goes back to "unlimited" and the levels are emptied before
                    // this cell is marked.
                    for (NewOpenNestBean bean : newOpenNestBeans) {
                        for (NewOpenNestBean.NewOpenNestItemBean itemBean : bean.getData()) {
                            itemBean.setChosed(false);
                        }
                    }
                    chooseArea = Utils.getContext().getString(R.string.unlimited);
                    chooseLevel.clear();
                    itemBean.setChosed(true);
                    item = itemBean;
                    // Redraws the upper grid so the old highlight goes away. Binding this cell
                    // then shows the lower grid as well, and the next lines do the same directly.
                    dealWithData();
                    if (Utlis.hasList(itemBean.getArea()) || Utlis.hasList(itemBean.getLevel())){
                        recyclerView2.setVisibility(View.VISIBLE);
                        dealWithChildData(true);
                    }else {
                        recyclerView2.setVisibility(View.GONE);
                    }
                }
            });
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_open_nest_dialog;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }
    }

    /**
     * One area or level cell in the lower grid. isSingle set to true marks an area, where only one
     * can be chosen; false marks a level, where several can be.
     */
    class ChildItem implements IMultiItem {
        private String text;
        private boolean isSingle;

        public ChildItem(String text,boolean isSingle) {
            this.text = text;
            this.isSingle = isSingle;
        }

        @Override
        public void convert(BaseViewHolder helper) {

            helper.findText(R.id.tv).setText(text);
            TextView tv = helper.findText(R.id.tv);
            // A one-element array, so the click listener can flip the flag that it captures from
            // this bind.
            boolean[] isChosed = {false};

            tv.setBackground(ErBanApp.instance.getResources().getDrawable(R.drawable.shape_edittext_color_8));
            helper.findText(R.id.tv).setTypeface(Typeface.DEFAULT_BOLD);
            helper.findText(R.id.tv).setTextColor(ErBanApp.instance.getResources().getColor(R.color.main_black));
            if (isSingle){
                // An area cell is highlighted only when its text equals chooseArea; a level cell
                // is highlighted when its text is in chooseLevel.
                if (chooseArea != null && chooseArea.equals(text)){
                    isChosed[0] = true;
                    tv.setBackground(ErBanApp.instance.getResources().getDrawable(R.drawable.shape_maincolor2_8));
                    helper.findText(R.id.tv).setTextColor(Color.WHITE);
                    helper.findText(R.id.tv).setTypeface(Typeface.DEFAULT);
                }
            }else {
                for (String s : chooseLevel) {
                    if (s.equals(text)){
                        isChosed[0] = true;
                        tv.setBackground(ErBanApp.instance.getResources().getDrawable(R.drawable.shape_maincolor2_8));
                        helper.findText(R.id.tv).setTextColor(Color.WHITE);
                        helper.findText(R.id.tv).setTypeface(Typeface.DEFAULT);
                    }
                }
            }
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping a highlighted cell clears it. For an area this leaves chooseArea
                    // null, and confirm then asks for an area; for a level it removes the first
                    // matching entry.
                    if (isChosed[0]){
                        isChosed[0] = false;
                        tv.setBackground(ErBanApp.instance.getResources().getDrawable(R.drawable.shape_edittext_color_8));
                        helper.findText(R.id.tv).setTextColor(ErBanApp.instance.getResources().getColor(R.color.main_black));
                        helper.findText(R.id.tv).setTypeface(Typeface.DEFAULT_BOLD);
                        if (isSingle){
                            chooseArea = null;
                        }else {
                            chooseLevel.remove(text);
                        }
                    }else {
                        isChosed[0] = true;
                        tv.setBackground(ErBanApp.instance.getResources().getDrawable(R.drawable.shape_maincolor2_8));
                        helper.findText(R.id.tv).setTypeface(Typeface.DEFAULT);
                        helper.findText(R.id.tv).setTextColor(Color.WHITE);
                        // A new area replaces the old one, and the grid is rebuilt so the previous
                        // area cell is redrawn unselected. A level is only added, and only this
                        // cell's look changes.
                        if (isSingle){
                            chooseArea = text;
                            dealWithChildData(false);
                        }else {
                            chooseLevel.add(text);
                        }
                    }
                }
            });
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_open_nest_dialog;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }
    }

    /**
     * Chooses the first type of the first group, which must be non-empty, and clears every other
     * type. The area goes back to "unlimited" and the levels are cleared before the type list is
     * rebuilt.
     */
    private void reset(){
         // reset does not set item or the lower grid itself: binding the newly chosen first cell
         // in the rebuilt list does that through TypeItem.convert.
         for (int i = 0 ; i < newOpenNestBeans.size(); i++){
            if (i == 0){
                for (NewOpenNestBean.NewOpenNestItemBean itemBean : newOpenNestBeans.get(i).getData()) {
                    itemBean.setChosed(false);
                }
                newOpenNestBeans.get(i).getData().get(0).setChosed(true);
            }else {
                for (NewOpenNestBean.NewOpenNestItemBean itemBean : newOpenNestBeans.get(i).getData()) {
                    itemBean.setChosed(false);
                }
            }
        }
        chooseArea = Utils.getContext().getString(R.string.unlimited);
        chooseLevel.clear();
        dealWithData();
    }
}

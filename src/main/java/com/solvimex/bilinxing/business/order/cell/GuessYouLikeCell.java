/*
 * Shows a vertical list of up to six "guess you like" entries. On construction the layout is
 * inflated and a RecyclerView is wired to a SwiRcyAdapter with a linear layout manager. setData
 * then wraps each incoming bean in a HomeOrderNewItem and replaces the adapter's data.
 */
package com.solvimex.bilinxing.business.order.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.main.bean.OrderNewTypeItemBean;
import com.solvimex.bilinxing.main.cell.HomeOrderNewItem;

import java.util.ArrayList;
import java.util.List;

public class GuessYouLikeCell extends LinearLayout {

    private RecyclerView rvYouLike;
    private SwiRcyAdapter adapterLike;


    public GuessYouLikeCell(Context context) {
        super(context);
        // Skips inflation in the layout editor, which leaves the RecyclerView and adapter null.
        if (isInEditMode()) {
            return;
        }
        initView(context);
    }

    public GuessYouLikeCell(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (isInEditMode()) {
            return;
        }
        initView(context);
    }

    public GuessYouLikeCell(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (isInEditMode()) {
            return;
        }
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View rootView = inflater.inflate(R.layout.cell_guess_you_like, this);
        rvYouLike = rootView.findViewById(R.id.rvYouLike);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        rvYouLike.setLayoutManager(layoutManager);

        // The adapter is created once per view, and every setData call replaces its contents.
        adapterLike = new SwiRcyAdapter();
        rvYouLike.setAdapter(adapterLike);
    }

    /**
     * A null or empty list returns early without touching the adapter, so any rows shown before
     * stay on screen. Otherwise it takes at most the first six beans and drops null entries. For
     * example, nine beans with one null among the first six produce five rows. Each bean is
     * wrapped with the fixed "1" argument.
     */
    public void setData(List<OrderNewTypeItemBean> list) {
        if (list != null && list.size() > 0) {
            if (list.size() <= 6) {
                List entityList = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i) == null) {
                        continue;
                    }
                    entityList.add(new HomeOrderNewItem(list.get(i), "1"));
                }
                adapterLike.setData(entityList);
            } else {
                // subList is a view over the caller's list, read here only once while building the
                // new list.
                List<OrderNewTypeItemBean> subList = list.subList(0, 6);
                List entityList = new ArrayList<>();
                for (int i = 0; i < subList.size(); i++) {
                    if (subList.get(i) == null) {
                        continue;
                    }
                    entityList.add(new HomeOrderNewItem(subList.get(i), "1"));
                }
                adapterLike.setData(entityList);
            }
        }
    }
}

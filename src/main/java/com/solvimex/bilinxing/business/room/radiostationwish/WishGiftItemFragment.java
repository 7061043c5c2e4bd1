/*
 * Shows one page of selectable gifts in a four-column grid and reports the tapped gift to a
 * listener. The constructor stores the list both in a field and, as JSON, in the fragment
 * arguments. When the system recreates the page through the empty constructor and the field is
 * null, onCreate rebuilds the list from those arguments. initView wraps each gift in a GiftItem
 * row, and each row compares its gift with the shared selectedBean to choose its background. A tap
 * or a call to refreshUi changes selectedBean and redraws the whole grid, so the old highlight is
 * cleared and the new one drawn in one pass.
 */
package com.solvimex.bilinxing.business.room.radiostationwish;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.base.MyLazyFragment;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.bean.NewGoodsBean;
import com.solvimex.bilinxing.gson.GsonUtil;
import com.solvimex.bilinxing.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a four-column gift grid. It highlights the gift equal to selectedBean and reports
 * each tap through the listener given to the constructor (the host activity once recreated).
 */
public class WishGiftItemFragment extends MyLazyFragment {
    private RecyclerView rvContent;
    /**
     * Holds the gifts shown; after recreation it is the list decoded from the "giftList" argument,
     * so its beans are new objects, not the caller's.
     */
    private List<NewGoodsBean> giftList;
    private SwiRcyAdapter adapter;
    /**
     * Gift drawn as selected; it is compared with each row's bean through NewGoodsBean.equals, so
     * after recreation a match depends on that equality rather than on identity.
     */
    private NewGoodsBean selectedBean;
    private OnSelectedListener passOnSelectedListener;

    public WishGiftItemFragment(List<NewGoodsBean> giftList, OnSelectedListener onSelectedListener) {
        this.giftList = giftList;
        this.passOnSelectedListener = onSelectedListener;
        Bundle bundle = new Bundle();
        // The key "giftList" must match the one onCreate reads back.
        bundle.putString("giftList", GsonUtil.toJson(giftList));
        setArguments(bundle);
    }

    /**
     * For the system, which recreates the page with its saved arguments; onCreate reads them back.
     */
    public WishGiftItemFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the field only when the constructor did not, that is after the empty constructor
        // ran.
        if (giftList == null && getArguments() != null) {
            giftList = GsonUtil.fromJson(getArguments().getString("giftList"), new TypeToken<List<NewGoodsBean>>() {});
        }
        // A listener passed to the constructor is lost on recreation, so the hosting activity is
        // used instead when it implements the interface; otherwise the field stays null.
        if (passOnSelectedListener == null && getActivity() instanceof OnSelectedListener) {
            passOnSelectedListener = (OnSelectedListener) getActivity();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wish_gift_item;
    }

    @Override
    protected void initView() {
        rvContent = findViewById(R.id.rvContent);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        adapter = new SwiRcyAdapter();
        rvContent.setLayoutManager(gridLayoutManager);
        rvContent.setAdapter(adapter);
        // One GiftItem per gift, in list order; an empty list gives an empty grid.
        List<IMultiItem> moudleList = new ArrayList<>();
        for (NewGoodsBean bean : giftList) {
            moudleList.add(new GiftItem(bean));
        }
        adapter.setData(moudleList);
    }

    /**
     * Sets the selection from outside this page; if the view is not built yet only the field
     * changes, and the first bind draws it.
     */
    public void refreshUi(NewGoodsBean bean) {
        selectedBean = bean;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    private class GiftItem implements IMultiItem {
        private NewGoodsBean bean;

        public GiftItem(NewGoodsBean bean) {
            this.bean = bean;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_radiostationwish_gift;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            ConstraintLayout clRoot = (ConstraintLayout) holder.find(R.id.clRoot);
            ImageView ivGiftContent = (ImageView) holder.find(R.id.ivGiftContent);
            TextView tvGiftName = (TextView) holder.find(R.id.tvGiftName);
            TextView tvGiftPrice = (TextView) holder.find(R.id.tvGiftPrice);
            GlideUtil.getInstance().loadImage(getContext(), ivGiftContent, bean.getImage());
            tvGiftName.setText(bean.getName());
            tvGiftPrice.setText(bean.getPrice() + "");
            // The selected gift gets the outlined background and every other row is reset to the
            // plain one, which matters because recycled views keep their previous background.
            if (bean != null && bean.equals(selectedBean)) {
                clRoot.setBackgroundResource(R.drawable.shape_solid_6042b6_stroke_e0ff5a_cors_8);
            } else {
                clRoot.setBackgroundResource(R.drawable.shape_solid_0ad8d8d8_cors_8);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Updates the shared selection before notifying, so the full redraw highlights
                    // this row and clears the previous one.
                    selectedBean = bean;
                    passOnSelectedListener.callback(selectedBean);
                    adapter.notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getSpanSize() {
            return 0;
        }
    }

    public interface OnSelectedListener {
        void callback(NewGoodsBean bean);
    }
}

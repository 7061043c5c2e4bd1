/*
 * Shows a centered dialog listing banner images, where tapping an item runs the banner's action
 * and closes the dialog. Banners passed to the constructor become RecommendItem entries only after
 * the RecyclerView has been laid out, because each item's height is derived from the list width. A
 * checkbox, also toggled by tapping its row, saves the "daily_recommend" preference, records the
 * current date under "recommend_closetime" when checked, and reports the new state to the optional
 * listener. setRecommendData is a second way to load banners into an already bound dialog.
 */
package com.solvimex.bilinxing.dialog;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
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
import com.solvimex.bilinxing.bean.BannerBean;
import com.solvimex.bilinxing.util.CalendarUtil;
import com.solvimex.bilinxing.util.DensityUtil;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.SharedPreferenceUtil;
import com.solvimex.bilinxing.util.Utlis;
import com.solvimex.bilinxing.widget.CustomItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐弹窗
 */

public class RecommendDialog extends BaseBottomDialog {
    @BindView(R.id.recommend_cb)
    CheckBox recommendCb;
    @BindView(R.id.recommend_rv)
    RecyclerView recommendRv;
    @BindView(R.id.recommend_ly)
    LinearLayout recommendLayout;

    private OnRecommendListener listener;
    private SwiRcyAdapter adapter;
    /**
     * The single list handed to the adapter; bindView clears it, while setRecommendData only
     * appends to it.
     */
    private List<IMultiItem> list = new ArrayList<>();
    private List<BannerBean> bannerBeans;

    public RecommendDialog() {
        setGravity(Gravity.CENTER);
    }

    public RecommendDialog(ArrayList<BannerBean> bannerBeans) {
        setGravity(Gravity.CENTER);
        this.bannerBeans = bannerBeans;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_recommednlayout;
    }

    @OnClick({R.id.packup})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.packup) {
            dismiss();
        }
    }

    @Override
    public void bindView(View view) {
        // The saved value is applied before the change listener is attached, so restoring it does
        // not write the preference again or notify the listener.
        recommendCb.setChecked((Boolean) SharedPreferenceUtil.get(getContext(), "daily_recommend", false));
        adapter = new SwiRcyAdapter();
        // Adds 12 dp of transparent spacing between items.
        recommendRv.addItemDecoration(new CustomItemDecoration(getContext(), 1, DensityUtil.dip2px(getContext(), 12.0F), R.color.transparent));
        recommendRv.setLayoutManager(new LinearLayoutManager(getContext()));
        recommendRv.setAdapter(adapter);
        list.clear();
        // Posting defers item creation until after layout, when recommendRv.getWidth() is nonzero;
        // built earlier, every item would get height 0.
        recommendRv.post(new Runnable() {
            @Override
            public void run() {
                // the no-argument constructor leaves bannerBeans unset
                if (bannerBeans == null) {
                    return;
                }
                for (BannerBean bean : bannerBeans) {
                    list.add(new RecommendItem(bean));
                }
                adapter.setData(list);
            }
        });
        recommendCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferenceUtil.put(getContext(), "daily_recommend", isChecked);
                if (isChecked) {
                    SharedPreferenceUtil.put(getContext(), "recommend_closetime", CalendarUtil.getCurrentData());
                }
                if (listener != null) {
                    listener.recommend(isChecked);
                }
            }
        });
        // Tapping anywhere on the row goes through performClick, so it fires the same listener as
        // tapping the checkbox itself.
        recommendLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recommendCb.performClick();
            }
        });
    }

    /**
     * One banner row; its card height is fixed when the item is built, not when it is bound.
     */
    private class RecommendItem implements IMultiItem {
        private BannerBean bannerBean;
        private CardView cardLayout;
        private ViewGroup.LayoutParams params;

        public RecommendItem(BannerBean bannerBean) {
            this.bannerBean = bannerBean;
            Log.e("===Width=", "" + recommendRv.getWidth());
            params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            // Height is the list width divided by 3.25; for a width of 1040 px that gives 320 px,
            // truncated to an int.
            params.height = (int) (recommendRv.getWidth() / 3.25);
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_recommendlayout;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            cardLayout = (CardView) holder.find(R.id.recommend_card);
            cardLayout.setLayoutParams(params);
            GlideUtil.getInstance().loadImage(ErBanApp.instance, holder.findImage(R.id.recommend_icon), bannerBean.getImg());
            // Runs the banner's action with the dialog's fragment manager and then closes the
            // dialog.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utlis.dealWithAction(getContext(), bannerBean.getAction(), getFragmentManager());
                    dismiss();
                }
            });
        }

        @Override
        public int getSpanSize() {
            return 0;
        }
    }


    /**
     * Needs bindView to have run, since it uses recommendRv; it installs a new adapter and appends
     * to the existing list, so earlier items stay, and item heights use the list width at the
     * moment of the call.
     */
    public void setRecommendData(ArrayList<BannerBean> recommendData) {
        Log.e("==list=", "" + recommendData.size());
        adapter = new SwiRcyAdapter();
        recommendRv.setAdapter(adapter);
        adapter.setData(list);
        for (BannerBean bean : recommendData) {
            list.add(new RecommendItem(bean));
            Log.e("==bean=", "" + bean.getImg());
        }
        adapter.setData(list);
        Log.e("==list=", "" + list.size());
    }

    /**
     * Returns this so the setter can be chained after construction.
     */
    public RecommendDialog setOnRecommendListener(OnRecommendListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OnRecommendListener {
        void recommend(boolean isChecked);
    }
}

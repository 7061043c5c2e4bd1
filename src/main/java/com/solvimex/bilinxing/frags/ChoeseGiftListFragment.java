/*
 * Shows a fixed list of gifts in a four-column grid and reports the tapped gift through a
 * callback. The list and listener come in through the constructor. initView turns every gift into
 * a grid item once, and initData fetches nothing.
 */
package com.solvimex.bilinxing.frags;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.base.MyLazyFragment;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.bean.GiftListBean;
import com.solvimex.bilinxing.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class ChoeseGiftListFragment extends MyLazyFragment {
    @BindView(R.id.rcy)
    RecyclerView rcy;

    private List<GiftListBean.ListBean> gifs;
    private OnGiftClicklis onGiftClicklis;
    private SwiRcyAdapter swiRcyAdapter;
    /**
     * gifs must be non-null by the time initView runs, because it is iterated there. The listener
     * is called on every tap and is not null-checked.
     */
    public ChoeseGiftListFragment(List<GiftListBean.ListBean> gifs, OnGiftClicklis onGiftClicklis) {
        this.gifs=gifs;
        this.onGiftClicklis=onGiftClicklis;
    }

    @Override
    protected void initView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        swiRcyAdapter = new SwiRcyAdapter();
        rcy.setLayoutManager(gridLayoutManager);
        rcy.setAdapter(swiRcyAdapter);
        List<IMultiItem> datas = new ArrayList<>();
        for (GiftListBean.ListBean gift : gifs) {
            ItemChoeseGift item=new ItemChoeseGift(gift);
            datas.add(item);
        }
        swiRcyAdapter.setData(datas);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fra_gift_list;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    protected void initData() {

    }

    /**
     * Grid cell showing a gift's image and name. Its click passes the same bean object back to the
     * listener.
     */
    class ItemChoeseGift implements IMultiItem {
        GiftListBean.ListBean bean;
        public ItemChoeseGift(GiftListBean.ListBean gift) {
            this.bean=gift;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            GlideUtil.getInstance().loadImage(getContext(), holder.findImage(R.id.iv), bean.getImage());
            holder.setText(R.id.tv,bean.getName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onGiftClicklis.onclick(bean);
                }
            });
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_choses_gift;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }
    }

    public interface OnGiftClicklis {
        void onclick(GiftListBean.ListBean bean);
    }
}

/*
 * Shows one medal category as a vertical list of sections, each holding a four-column grid of
 * medal tiles. The host supplies a XunZhangBean and a click callback. initData wires up the list,
 * and getData turns the bean into rows: an optional leading section from getItem(), then one
 * titled section per sub-item. Each section builds its own nested adapter when bound and keeps
 * only some medals. Each tile shows a colour or gray image and passes its medal bean to the
 * callback when tapped.
 */
package com.solvimex.bilinxing.business.my.medal;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.base.MyLazyFragment;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.bean.XunZhangBean;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.widget.ScroRecyView;

import java.util.ArrayList;
import java.util.List;

public class XunZhangItemFragment extends MyLazyFragment {

    /**
     * Set through setXunZhangBean. It must be non-null, with a non-null sub-item list, before
     * initData runs, because getData reads it directly.
     */
    private XunZhangBean xunZhangBean;
    /**
     * 数据列表
     */
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    private SwiRcyAdapter swiRcyAdapter;

    public void setXunZhangBean(XunZhangBean xunZhangBean) {
        this.xunZhangBean = xunZhangBean;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fra_xz_list;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // The pull gesture is disabled, so the listener below rebuilds the rows only if srl is
        // enabled again.
        srl.setEnabled(false);
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner can be cleared at once because getData runs synchronously and has
                // finished before the next frame.
                srl.setRefreshing(false);
                //下拉刷新数据
                getData();
            }
        });
        swiRcyAdapter = new SwiRcyAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        list.setLayoutManager(linearLayoutManager);
        list.setAdapter(swiRcyAdapter);
        getData();
    }

    /**
     * Rebuilds every row and replaces the adapter's data. For example, getItem() with 3 medals and
     * two sub-items gives three rows: one XuanZhangItem, then two SubXuanZhangItem.
     */
    private void getData() {
        List<IMultiItem> list = new ArrayList<>();

        // A null or empty top-level list adds no leading section, so no empty grid is shown.
        if (xunZhangBean.getItem() != null && xunZhangBean.getItem().size() > 0) {
            list.add(new XuanZhangItem(xunZhangBean.getItem()));
        }
        for (XunZhangBean.SubItemBean subItemBean : xunZhangBean.getSub_item()) {
            list.add(new SubXuanZhangItem(subItemBean));
        }
        swiRcyAdapter.setData(list);
    }

    public class SubXuanZhangItem implements IMultiItem {

        private XunZhangBean.SubItemBean subItemBean;

        public SubXuanZhangItem(XunZhangBean.SubItemBean subItemBean) {
            this.subItemBean = subItemBean;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_xz_k;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            holder.setText(R.id.tv_title, subItemBean.getClass_name());
            ScroRecyView srv = (ScroRecyView) holder.find(R.id.src);
            srv.setLayoutManager(new GridLayoutManager(getContext(), 4));
            // A fresh adapter is made on every bind, so a recycled row never keeps another
            // section's medals.
            SwiRcyAdapter swiRcyAdapter = new SwiRcyAdapter();
            swiRcyAdapter.setEmpty();
            srv.setAdapter(swiRcyAdapter);
            List<IMultiItem> data = new ArrayList<>();
            for (XunZhangBean.XunZhangItemBean xunZhangItemBean : subItemBean.getItem()) {
                // A medal is kept if is_enabled is 1, or otherwise if unacquired_state is
                // non-zero. A medal with is_enabled 0 and unacquired_state 0 is left out of the
                // grid.
                if (xunZhangItemBean.getIs_enabled() == 1) {
                    data.add(new SubSmartItem(xunZhangItemBean));
                } else if (xunZhangItemBean.getUnacquired_state() != 0){
                    data.add(new SubSmartItem(xunZhangItemBean));
                }
            }
            swiRcyAdapter.setData(data);
        }
    }

    public class XuanZhangItem implements IMultiItem {

        private ArrayList<XunZhangBean.XunZhangItemBean> datas;

        public XuanZhangItem(ArrayList<XunZhangBean.XunZhangItemBean> datas) {
            this.datas = datas;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_xz_bs_k;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            // Unlike SubXuanZhangItem, this row has no title and finds its grid under the id srv
            // rather than src.
            ScroRecyView srv = (ScroRecyView) holder.find(R.id.srv);
            srv.setLayoutManager(new GridLayoutManager(getContext(), 4));
            SwiRcyAdapter swiRcyAdapter = new SwiRcyAdapter();
            swiRcyAdapter.setEmpty();
            srv.setAdapter(swiRcyAdapter);
            List<IMultiItem> data = new ArrayList<>();
            // This uses the same keep rule as SubXuanZhangItem, applied to the top-level medal
            // list.
            for (XunZhangBean.XunZhangItemBean xunZhangItemBean : datas) {
                if (xunZhangItemBean.getIs_enabled() == 1) {
                    data.add(new SubSmartItem(xunZhangItemBean));
                } else if (xunZhangItemBean.getUnacquired_state() != 0){
                    data.add(new SubSmartItem(xunZhangItemBean));
                }
            }
            swiRcyAdapter.setData(data);
        }
    }

    public class SubSmartItem implements IMultiItem {
        private XunZhangBean.XunZhangItemBean item;

        public SubSmartItem(XunZhangBean.XunZhangItemBean item) {
            this.item = item;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_xz_item;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            ImageView iv_xz = holder.findImage(R.id.iv_xz);
            final TextView tv_xz_name = holder.findText(R.id.tv_xz_name);
            tv_xz_name.setText(item.getMedal_name());
            // Enabled medals show big_img. Every other kept medal, kept only because
            // unacquired_state is non-zero, shows big_gray_img.
            if (item.getIs_enabled() == 1) {
                GlideUtil.getInstance().loadImage(getContext(), iv_xz, item.getBig_img());
            } else {
                GlideUtil.getInstance().loadImage(getContext(), iv_xz, item.getBig_gray_img());
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callback field is read at click time, so setOnClickItemXz must have been
                    // called before any tile is tapped.
                    onClickItemXz.onClickItemXz(item);
                }
            });
        }
    }

    private OnClickItemXz onClickItemXz;

    public void setOnClickItemXz(OnClickItemXz onClickItemXz) {
        this.onClickItemXz = onClickItemXz;
    }

    /**
     * The host implements this to react to a tapped medal tile; it receives that tile's bean
     * unchanged.
     */
    public interface OnClickItemXz{
        void onClickItemXz(XunZhangBean.XunZhangItemBean item);
    }
}

/*
 * Shows a centered, pull-to-refresh list of ZanDanBean entries in which each row carries its
 * 1-based position. The type given at construction chooses both the request and the row layout: 10
 * loads from getZaDanXYBCurrent, and any other value loads from getZaDanEveryDayList with the type
 * sent as text. bindView sets up the views and adapter and then calls initData once, and every
 * refresh calls it again. Both request paths build the rows the same way and hand the full list to
 * the adapter. Each XingYunJuItem reads type again in convert to decide which fields to show.
 */
package com.solvimex.bilinxing.business.room.alpha.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.BaseBottomDialog;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.bean.ZanDanBean;
import com.solvimex.bilinxing.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class XinYunBangDialog extends BaseBottomDialog {

    private RecyclerView list;
    private SwipeRefreshLayout srl;
    private ImageView ivBg;

    /**
     * Holds the last successful response of either request; each success overwrites it.
     */
    private List<ZanDanBean> listZd;
    private SwiRcyAdapter swiRcyAdapter;
    /**
     * Read in initData to pick the request and in XingYunJuItem.convert to pick the row fields, so
     * both places must agree on which value means the current list.
     */
    int type;

    public XinYunBangDialog(int type) {
        this.type = type;
        setGravity(Gravity.CENTER);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dia_zadan_meiribangdan;
    }

    @Override
    public void bindView(View v) {
        list = (RecyclerView) v.findViewById(R.id.list);
        srl = (SwipeRefreshLayout) v.findViewById(R.id.srl);
        ivBg = (ImageView) v.findViewById(R.id.ivBg);
        GlideUtil.getInstance().loadImage(getContext(), ivBg, R.drawable.current_prize_bg);
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
        swiRcyAdapter = new SwiRcyAdapter();
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(swiRcyAdapter);
        initData();
    }

    protected void initData() {
        // Only the value 10 takes the getZaDanXYBCurrent branch. Every other value, including 0 or
        // a negative number, goes to the daily list.
        if (type != 10) {
            getZaDanEveryDayList();
        } else {
            PublicApi.getZaDanXYBCurrent("", new ResponseListener() {
                @Override
                public void success(Object response) {
                    // The untyped response is cast to the list type this request returns.
                    listZd = (ArrayList<ZanDanBean>) response;
                    srl.setRefreshing(false);
                    final List<IMultiItem> list = new ArrayList<>();
                    int i = 0;
                    // The ++i inside the call advances the loop and also passes the incremented
                    // value as the rank, so the first bean gets num 1 and the third gets 3. Moving
                    // the increment out of the argument would shift every rank by one.
                    while (i < listZd.size()) {
                        XingYunJuItem item = new XingYunJuItem(listZd.get(i), ++i);
                        list.add(item);
                    }
                    // The complete list goes to the adapter at once, and this request has no
                    // paging.
                    swiRcyAdapter.setData(list);
                }

                @Override
                public void error(String error) {
                    srl.setRefreshing(false);
                    swiRcyAdapter.loadFailed();
                }

                @Override
                public void onCodeError(int code) {
                    // Only the spinner is stopped here, and the adapter is not marked failed.
                    srl.setRefreshing(false); // 取消刷新
                }
            });
        }
    }

    private void getZaDanEveryDayList() {
        // The type is sent as text, so 2 becomes "2".
        PublicApi.getZaDanEveryDayList(type + "", new ResponseListener() {
            @Override
            public void success(final Object response) {
                listZd = (ArrayList<ZanDanBean>) response;
                srl.setRefreshing(false);
                final List<IMultiItem> list = new ArrayList<>();
                int i = 0;
                while (i < listZd.size()) {
                    XingYunJuItem item = new XingYunJuItem(listZd.get(i), ++i);
                    list.add(item);
                }
                swiRcyAdapter.setData(list);
            }

            @Override
            public void error(String error) {
                srl.setRefreshing(false);
                swiRcyAdapter.loadFailed();
            }

            @Override
            public void onCodeError(int code) {
                srl.setRefreshing(false); // 取消刷新
            }
        });
    }


    public class XingYunJuItem implements IMultiItem {

        private ZanDanBean zanDanBean;
        /**
         * The 1-based position assigned when the rows are built, shown as the row's number.
         */
        private int num;

        public XingYunJuItem(ZanDanBean zanDanBean, int i) {
            this.zanDanBean = zanDanBean;
            this.num = i;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_xy_list;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            // num + "" converts the rank to text, so the second row shows "2".
            holder.setText(R.id.tv_xy_num, num + "");
            holder.findText(R.id.tv_xy_name).setText(zanDanBean.getNickname() + "");

            // For type 10 the time and lucky-name views are hidden, and the row shows getImage and
            // getTotal. Every other type shows the time and lucky name and uses getImages and
            // getPrice instead.
            if (type == 10) {
                holder.findText(R.id.tv_xy_time).setVisibility(View.GONE);
                holder.findText(R.id.tv_xyz).setVisibility(View.GONE);
                GlideUtil.getInstance().loadCircleImage(getContext(), holder.findImage(R.id.img_xy_icon), zanDanBean.getImage());
                // The amount and the diamond string are joined directly, so a total of 100 becomes
                // "100" followed by the localized diamond text.
                holder.findText(R.id.tv_xy_zs).setText(zanDanBean.getTotal() + getString(R.string.diamond));
            } else {
                holder.findText(R.id.tv_xy_time).setVisibility(View.VISIBLE);
                holder.findText(R.id.tv_xy_time).setText(zanDanBean.getCreated_at() + "");
                holder.findText(R.id.tv_xyz).setVisibility(View.VISIBLE);
                holder.findText(R.id.tv_xyz).setText(zanDanBean.getLucky_name() + "");
                GlideUtil.getInstance().loadCircleImage(getContext(), holder.findImage(R.id.img_xy_icon), zanDanBean.getImages());
                holder.findText(R.id.tv_xy_zs).setText(zanDanBean.getPrice() + getString(R.string.diamond));
            }


        }
    }

}

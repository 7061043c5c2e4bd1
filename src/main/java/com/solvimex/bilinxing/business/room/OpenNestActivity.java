/*
 * Shows room types from PublicApi.getRoomNewTypeList in a three-column grid and opens an
 * OpenNestDialog for the type that is tapped. initView sets up the adapter, the side margins and
 * the pull-to-refresh listener. initData reads the RoomBean and jump type from the intent, then
 * loads the list. Every successful response rebuilds the whole list: each NewOpenNestBean adds one
 * bold TextItem header, followed by one TypeItem for each of its children. The roomBean and
 * jumpType read in initData are passed unchanged to every dialog.
 */
package com.solvimex.bilinxing.business.room;

import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.bean.NewOpenNestBean;
import com.solvimex.bilinxing.bean.RoomBean;
import com.solvimex.bilinxing.business.room.dialog.OpenNestDialog;
import com.solvimex.bilinxing.item.TextItem;
import com.solvimex.bilinxing.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class OpenNestActivity extends MyActivity {

    /**
     * These are the intent extra keys. Callers put a Serializable RoomBean under ROOM_DATA and an
     * int under JUMP_TYPE; a missing JUMP_TYPE reads as 0.
     */
    public static final String ROOM_DATA = "room_data";
    public static final String JUMP_TYPE = "jump_type";
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.srl)
    SwipeRefreshLayout swipeRefreshLayout;
    private SwiRcyAdapter swiRcyAdapter;
    @BindView(R.id.tvTest)
    TextView tvTest;
    private RoomBean roomBean;
    private int jumpType;

    @Override
    protected int getLayoutId() {
        return R.layout.common_recyclerview_with_titlebar;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title_bar;
    }

    @Override
    protected void mainEven(MessageBean messageBean) {

    }

    @Override
    protected void backgroundEven(MessageBean messageBean) {

    }

    @Override
    protected void initView() {
        swiRcyAdapter = new SwiRcyAdapter();
        // The grid has three columns. Each item reports a span size to the adapter.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.setAdapter(swiRcyAdapter);
        // The cast assumes the refresh layout's parent is a LinearLayout; any other parent throws
        // ClassCastException here. The margins are written into the existing params object.
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) swipeRefreshLayout.getLayoutParams();
        param.leftMargin = ErBanApp.instance.getResources().getDimensionPixelSize(R.dimen.qb_px_8);
        param.rightMargin = ErBanApp.instance.getResources().getDimensionPixelSize(R.dimen.qb_px_8);
        addListener();
    }

    @Override
    protected void initData() {
        // roomBean is null if the extra is missing. It is only passed on to the dialog.
        roomBean = (RoomBean) getIntent().getSerializableExtra(ROOM_DATA);
        jumpType = getIntent().getIntExtra(JUMP_TYPE, 0);
        getData();
    }

    private void addListener() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is hidden at once, before the request returns; a refresh just
                // reloads the list.
                swipeRefreshLayout.setRefreshing(false);
                getData();
            }
        });
        tvTest.setVisibility(View.GONE);
    }

    private void getData() {
        PublicApi.getRoomNewTypeList(0, new ResponseListener() {
            @Override
            public void success(Object data) {
                // The listener delivers the list as Object, so it is cast here. An empty list
                // gives an empty grid.
                List<NewOpenNestBean> newOpenNestBeans = (List<NewOpenNestBean>) data;
                List<IMultiItem> iMultiItemList = new ArrayList<>();
                for (NewOpenNestBean openNestBean : newOpenNestBeans) {
                    // Header row for the group: its title in bold 14 text in main_black, with
                    // margins given as dimension ids.
                    iMultiItemList.add(new TextItem(openNestBean.getTitle(), 4, new int[]{R.dimen.qb_px_16, R.dimen.qb_px_16, R.dimen.qb_px_8, R.dimen.qb_px_0}).
                            setTextColor(R.color.main_black).setTextSize(14).setTextStyle(Typeface.DEFAULT_BOLD));
                    for (NewOpenNestBean.NewOpenNestItemBean newOpenNestItemBean : openNestBean.getData()) {
                        iMultiItemList.add(new TypeItem(newOpenNestItemBean));
                    }
                }
                // Replaces the rows with the rebuilt list, so a refresh shows the list again
                // instead of adding to it.
                swiRcyAdapter.setData(iMultiItemList);
            }

            @Override
            public void error(String error) {

            }
        });
    }

    //记录item实体类
    class TypeItem implements IMultiItem {

        /**
         * The type data used for this cell and handed to the dialog.
         */
        NewOpenNestBean.NewOpenNestItemBean bean;

        public TypeItem(NewOpenNestBean.NewOpenNestItemBean typeBean) {
            this.bean = typeBean;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            // Every time a holder is bound, the image and name are set and a new click listener
            // replaces the old one.
            GlideUtil.getInstance().loadImage(getContext(), holder.findImage(R.id.iv_head), bean.getImg_roomedit_url());
            holder.findText(R.id.tv_title).setText(bean.getType_name());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A new dialog is made on each tap, with this cell's bean plus the activity's
                    // roomBean and jumpType.
                    OpenNestDialog openNestDialog = new OpenNestDialog(bean, roomBean, jumpType);
                    openNestDialog.show(getSupportFragmentManager());
                }
            });
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_open_nest;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }
    }
}

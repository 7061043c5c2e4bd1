/*
 * Room chooser for one union. It reads the union id from the "union_id_key" extra, fetches the
 * union's rooms through PublicApi.getUnionRoomList and lists each RoomBean as a UnionAllRoomItem.
 * Tapping a row returns that room's id and name in a RESULT_OK Intent and finishes the activity,
 * so the screen serves as a result screen for whichever activity started it. The first row gets
 * its own margins, and convert restores the original margins on every other row.
 */
package com.solvimex.bilinxing.business.my.union.presidentservice;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.bean.RoomBean;
import com.solvimex.bilinxing.business.my.union.bean.UnionRoomListBean;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.util.CommonUtils;
import com.solvimex.bilinxing.util.DensityUtil;
import com.solvimex.bilinxing.util.GlideUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class UnionRoomActivity extends MyActivity {

    private List<UnionRoomListBean> mData;
    private SwiRcyAdapter adapter;
    /**
     * Looked up in initView, but no code here gives it a listener.
     */
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView rvAllRoom;
    private String union_id = "";

    @Override
    protected void mainEven(MessageBean messageBean) {

    }

    @Override
    protected void backgroundEven(MessageBean messageBean) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_union_all_room;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.titleBar;
    }

    @Override
    protected void initView() {
        union_id = getIntent().getStringExtra("union_id_key");
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        rvAllRoom = findViewById(R.id.rvAllRoom);
        initRecyclerView();
        initListener();
    }

    @Override
    protected void initData() {
        LoadingDialog.show(this);
        requestData();
    }

    private void initRecyclerView() {
        mData = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvAllRoom.setLayoutManager(layoutManager);

        // Unlike the consumer list, this adapter is given no empty layout.
        adapter = new SwiRcyAdapter();
        rvAllRoom.setAdapter(adapter);
    }

    private void requestData() {
        PublicApi.getUnionRoomList(union_id, new ResponseListener() {
            @Override
            public void success(Object o) {
                LoadingDialog.stop();

                UnionRoomListBean beans = (UnionRoomListBean) o;

                // A null response or an empty list leaves the adapter as it was; only the error
                // path calls loadFailed.
                if (beans != null && CommonUtils.hasList(beans.getList())) {
                    List<IMultiItem> listDatas = new ArrayList<>();
                    List<RoomBean> beanList = beans.getList();
                    for (int i = 0; i < beanList.size(); i++) {
                        listDatas.add(new UnionAllRoomItem(beanList.get(i)));
                    }
                    adapter.setData(listDatas);
                }
            }

            @Override
            public void error(String message) {
                LoadingDialog.stop();
                adapter.loadFailed();
            }
        });
    }


    private void initListener() {

    }

    /**
     * An inner class rather than a static one, because its click handler calls the activity's
     * setResult and finish.
     */
    private class UnionAllRoomItem implements IMultiItem {

        private RoomBean bean;

        public UnionAllRoomItem(RoomBean bean) {
            this.bean = bean;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            ConstraintLayout rootItem = holder.find(R.id.rootItem);
            ImageView ivRoomCover = holder.find(R.id.ivRoomCover);
            TextView tvRoomName = holder.find(R.id.tvRoomName);
            TextView tvRoomId = holder.find(R.id.tvRoomId);
            // Only the row at adapter position 0 gets 14, 10, 14 and 5 dp margins (left, top,
            // right, bottom), converted to px through dip2px. Other rows get back the margins
            // their view was inflated with.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) rootItem.getLayoutParams();
            // The inflated margins are stored on the view itself under the R.id.rootItem tag the
            // first time it is bound. Without this, a view recycled from position 0 would carry
            // its first-row margins to whichever row reuses it.
            int[] defaultMargins = (int[]) rootItem.getTag(R.id.rootItem);
            if (defaultMargins == null) {
                defaultMargins = new int[]{layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin, layoutParams.bottomMargin};
                rootItem.setTag(R.id.rootItem, defaultMargins);
            }
            // Example with three rooms: only the view bound at position 0 gets the first-row
            // margins, and if that same view is later bound at position 2, its saved tag resets
            // the margins.
            if (holder.getAdapterPosition() == 0) {

                layoutParams.setMargins(DensityUtil.dip2px(rootItem.getContext(), 14), DensityUtil.dip2px(rootItem.getContext(), 10), DensityUtil.dip2px(rootItem.getContext(), 14), DensityUtil.dip2px(rootItem.getContext(), 5));
                rootItem.setLayoutParams(layoutParams);
            } else {
                layoutParams.setMargins(defaultMargins[0], defaultMargins[1], defaultMargins[2], defaultMargins[3]);
                rootItem.setLayoutParams(layoutParams);
            }
            // The cover is drawn with corners of the qb_px_12 dimension, read in pixels through
            // getDimensionPixelOffset.
            GlideUtil.getInstance().loadCornerImage(ivRoomCover.getContext(), ivRoomCover, bean.getImage(), ivRoomCover.getContext().getResources().getDimensionPixelOffset(R.dimen.qb_px_12));
            tvRoomName.setText(bean.getName());
            tvRoomId.setText("ID " + bean.getRoom_uid());
            // Return the chosen room to the caller
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // PresidentServiceNumActivity reads these two extras, "room_id" and "name", in
                    // its onActivityResult.
                    intent.putExtra("room_id", bean.getRoom_id());
                    intent.putExtra("name", bean.getName());
                    // setResult is called before finish so the result is already set when the
                    // activity closes and returns to the caller.
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_union_all_room;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }
    }
}

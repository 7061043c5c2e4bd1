/*
 * Shows the union's rooms as cards, each with one link to the room's manager list and one to its
 * open-hall log. The room list is requested every time the activity resumes, so it is fetched
 * again after returning from those screens. The loading dialog is shown only on the first resume.
 * On success the rows replace the adapter's data, while an empty or missing list or an error
 * leaves the current rows as they are.
 */
package com.solvimex.bilinxing.business.my.union.roommanager;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.business.my.union.bean.UnionShowRoomBean;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.util.CommonUtils;
import com.solvimex.bilinxing.util.DensityUtil;
import com.solvimex.bilinxing.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class RoomManagerHomeActivity extends MyActivity {

    private RecyclerView rvRoomList;
    private SwiRcyAdapter adapter;
    private String union_id;

    /**
     * True until the first onResume, which alone shows the loading dialog; later resumes refresh
     * without it.
     */
    private boolean isFirstLoad = true;

    // Margins the row layout is inflated with, read once before any row is changed.
    private int[] rowMargins;

    @Override
    protected int getTitleBarId() {
        return R.id.titleBar;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_union_room_manager_home;
    }

    @Override
    protected void initView() {
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            union_id = bundle.getString("union_id");
        }

        rvRoomList = findViewById(R.id.rvRoomList);
        rvRoomList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SwiRcyAdapter();
        adapter.setEmptyLayout(R.layout.default_empty);
        rvRoomList.setAdapter(adapter);
    }

    /**
     * Empty because loading happens in onResume, which also runs on the first start.
     */
    @Override
    protected void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (isFirstLoad) {
            LoadingDialog.show(this);
            isFirstLoad = false;
        }
        requestData();
    }

    private void requestData() {
        PublicApi.getUnionShowRoom(new ResponseListener() {
            @Override
            public void success(Object o) {
                LoadingDialog.stop();

                // The listener passes the rooms as a plain Object, cast here to a list of
                // UnionShowRoomBean.
                List<UnionShowRoomBean> list = (List<UnionShowRoomBean>) o;
                // With no rooms setData is skipped, so rows from an earlier resume stay shown.
                if (CommonUtils.hasList(list)) {
                    List<IMultiItem> data = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        data.add(new RoomManagerItem(list.get(i)));
                    }
                    adapter.setData(data);
                }
            }

            @Override
            public void error(String msg) {
                // An error only closes the dialog; existing rows stay and no message is shown.
                LoadingDialog.stop();
            }
        });
    }

    @Override
    protected void mainEven(MessageBean bean) {
    }

    @Override
    protected void backgroundEven(MessageBean bean) {
    }

    private class RoomManagerItem implements IMultiItem {

        private UnionShowRoomBean unionShowRoomBean;

        public RoomManagerItem(UnionShowRoomBean unionShowRoomBean) {
            this.unionShowRoomBean = unionShowRoomBean;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_union_room_manager_home;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder viewHolder) {
            ImageView ivCover = viewHolder.find(R.id.ivCover);
            TextView tvName = viewHolder.find(R.id.tvName);
            TextView tvRoomId = viewHolder.find(R.id.tvRoomId);
            TextView tvRoomManager = viewHolder.find(R.id.tvRoomManager);
            TextView tvOpenHallLog = viewHolder.find(R.id.tvOpenHallLog);

            // The first row gets 14dp left, top and right margins and 7dp bottom; other rows get
            // back the margins saved in rowMargins from the first bind.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) viewHolder.itemView.getLayoutParams();
            if (rowMargins == null) {
                rowMargins = new int[]{layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin, layoutParams.bottomMargin};
            }
            if (viewHolder.getAdapterPosition() == 0) {
                layoutParams.setMargins(
                        DensityUtil.dip2px(viewHolder.itemView.getContext(), 14),
                        DensityUtil.dip2px(viewHolder.itemView.getContext(), 14),
                        DensityUtil.dip2px(viewHolder.itemView.getContext(), 14),
                        DensityUtil.dip2px(viewHolder.itemView.getContext(), 7));
                viewHolder.itemView.setLayoutParams(layoutParams);
            } else {
                layoutParams.setMargins(rowMargins[0], rowMargins[1], rowMargins[2], rowMargins[3]);
                viewHolder.itemView.setLayoutParams(layoutParams);
            }

            // The cover's corners are rounded by the qb_px_12 dimension.
            GlideUtil.getInstance().loadCornerImage(ivCover.getContext(), ivCover, unionShowRoomBean.getImage(), ivCover.getContext().getResources().getDimensionPixelOffset(R.dimen.qb_px_12));
            tvName.setText(unionShowRoomBean.getName());
            tvRoomId.setText("ID " + unionShowRoomBean.getRoom_uid());

            tvRoomManager.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // The whole bean goes along, since RoomManagerActivity builds its manager rows
                    // from it without a request.
                    bundle.putSerializable("unionShowRoomBean", unionShowRoomBean);
                    LauncherActivity.startActivity(RoomManagerHomeActivity.this, RoomManagerActivity.class, bundle);
                }
            });
            tvOpenHallLog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // Only the room id is passed to the log screen.
                    bundle.putString("room_id", unionShowRoomBean.getRoom_id());
                    LauncherActivity.startActivity(RoomManagerHomeActivity.this, OpenHallLogActivity.class, bundle);
                }
            });
        }
    }
}

/*
 * Shows a two-column grid of rooms for one category. initData asks for the category's hot room ids
 * and stores them in hotRoomIds. getRoomData then requests room details for up to 15 of those ids
 * at a time and hands the results to the adapter as HomeTuiJianTopItem cells. mRoomNum is the
 * shared cursor into hotRoomIds for the first load and every load-more, and a failed batch moves
 * it back. Pull-to-refresh runs initData again, which swaps in a new id list so that a reply to an
 * older id request is dropped. type_id is sent as the category, so set it through setType_id
 * before data loads.
 */
package com.solvimex.bilinxing.main.home;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.Unbinder;

import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MyLazyFragment;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.base.adapter.OnLoadMoreListener;
import com.solvimex.bilinxing.bean.RoomBean;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.Utlis;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class NewCbdRoomItemFragment extends MyLazyFragment {

    Unbinder unbinder;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    private GridLayoutManager gridLayoutManager;
    private SwiRcyAdapter swiRcyAdapter;
    private int page = 0;
    private List<RoomBean> tjroomBeans = new ArrayList<>();
    private int type;
    /**
     * Room ids in the order the server returned them; each initData replaces the list object, and
     * its identity is how the callback tells the current request from an older one.
     */
    private List<String> hotRoomIds;
    /**
     * Index of the next id in hotRoomIds to request; it grows by up to 15 per batch and goes back
     * to 0 when a new id list arrives.
     */
    private int mRoomNum = 0;
    private String type_id;




    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    @Override
    protected void initView() {

        // The views are looked up here as well, so list and srl are set before the layout manager,
        // adapter and listeners below are attached.
        list = findViewById(R.id.list);
        srl = findViewById(R.id.srl);
        gridLayoutManager = new GridLayoutManager(getContext(), 2);
        swiRcyAdapter = new SwiRcyAdapter();
        swiRcyAdapter.setAlwaysShowHead(false);
        swiRcyAdapter.setEmptyLayout(R.layout.default_empty_top);
        list.setLayoutManager(gridLayoutManager);
        // Load-more starts switched on; the first successful batch switches it on or off again
        // depending on whether ids remain.
        swiRcyAdapter.openAutoLoadMore(true);
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
                // The spinner is hidden right away, not when the reply lands.
                srl.setRefreshing(false);
            }
        });
        list.setAdapter(swiRcyAdapter);
        srl.setNestedScrollingEnabled(false);
        swiRcyAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Continues from mRoomNum with isFirst false, so the new rooms are appended rather
                // than replacing the list.
                getRoomData(false);
            }
        });

    }

    @Override
    protected void initData() {
        page = 0;
        // A fresh list per call: if initData runs again before this reply arrives, hotRoomIds
        // points at the newer list, the reference check below fails, and the older reply is
        // ignored.
        final List<String> requestIds = new ArrayList<>();
        hotRoomIds = requestIds;
        //根据分类获取热门房间id列表
        PublicApi.getRoomHotCbdType(type_id, new ResponseListener() {
            @Override
            public void success(Object o) {
                if (requestIds != hotRoomIds) {
                    return;
                }
                List<String> roomIds = (List<String>) o;
                for (String s : roomIds) {
                    hotRoomIds.add(s);
                }
                // The cursor restarts only once the new ids are in place, so the first batch
                // begins at index 0.
                mRoomNum = 0;
                getRoomData(true);
            }

            @Override
            public void error(String error) {
                swiRcyAdapter.loadFailed();
                ToastUtils.show(error);
            }
        });

    }

    /**
     * Builds the next batch from hotRoomIds starting at mRoomNum and asks for those rooms. With
     * isFirst the results start the list and decide whether load-more stays on; otherwise they are
     * appended, and an empty reply ends paging.
     */
    private void getRoomData(boolean isFirst) {
        String ids = "";
        // Remembered so the error callback can move the cursor back to where this batch began.
        final int pageStart = mRoomNum;
        // With 40 ids, three calls cover indexes 0–14, 15–29 and 30–39, leaving mRoomNum at 40; a
        // fourth call adds no id.
        for (int i = 0; i < 15 && mRoomNum < hotRoomIds.size(); i++) {
            ids = ids + hotRoomIds.get(mRoomNum) + ",";
            mRoomNum++;
        }
        srl.setRefreshing(false);
        if (!Utlis.isEmp(ids)) {
            // Each id was followed by a comma, so the last character is cut: "a,b," is sent as
            // "a,b".
            PublicApi.getRoomRooms(ids.substring(0, ids.length() - 1), new ResponseListener() {
                @Override
                public void success(Object o) {
                    srl.setRefreshing(false);
                    List<RoomBean> roomBeans = (List<RoomBean>) o;
                    List<IMultiItem> items = new ArrayList<>();
                    for (RoomBean roomBean : roomBeans) {
                        items.add(new HomeTuiJianTopItem(roomBean));
                    }
                    if (isFirst) {
                        if (tjroomBeans == null || (tjroomBeans != null && tjroomBeans.size() == 0)) {
                            swiRcyAdapter.setData(items);
                        } else {
                            swiRcyAdapter.addData(items);
                        }
                        // Paging stays on only while ids remain after the first batch.
                        if (mRoomNum < hotRoomIds.size()) {
                            swiRcyAdapter.openAutoLoadMore(true);
                        } else {
                            swiRcyAdapter.openAutoLoadMore(false);
                        }
                    } else {
                        // An empty reply on load-more stops further paging.
                        if (roomBeans.size() == 0) {
                            swiRcyAdapter.loadCompleted();
                        } else {
                            swiRcyAdapter.addData(items);
                        }
                    }
                }

                @Override
                public void error(String error) {
                    // Moved back to this batch's first id, so the next load-more asks for it again.
                    mRoomNum = pageStart;
                    swiRcyAdapter.loadFailed();
                    ToastUtils.show(error);
                }
            });
        } else {
            // No ids were left to request, so the adapter is told loading is finished.
            swiRcyAdapter.loadCompleted();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_room_item;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    /**
     * One grid cell that binds a single RoomBean to the item_new_cbd layout and opens that room
     * when tapped.
     */
    public class HomeTuiJianTopItem implements IMultiItem {
        RoomBean roomBean;

        public HomeTuiJianTopItem(RoomBean roomBean) {
            this.roomBean = roomBean;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_new_cbd;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            TextView tv_type_name = holder.findText(R.id.tv_type_name);
            ImageView iv_liangbiao = holder.findImage(R.id.iv_liangbiao);
            TextView tv_popularity = holder.findText(R.id.tv_popularity);
            DecimalFormat decimalFormat = new DecimalFormat("#.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
            // Large values are scaled with a suffix: a hot value of 123456 becomes 12.35 plus the
            // R.string.wang text, and 250000000 becomes 2.50 plus the R.string.yi text. Values
            // below 10000 are shown as plain integers.
            if (roomBean.getHot() >= 100000000) {
                tv_popularity.setText(decimalFormat.format(roomBean.getHot() / 100000000.0) + getResources().getString(R.string.yi));
            } else if (roomBean.getHot() >= 10000) {
                tv_popularity.setText(decimalFormat.format(roomBean.getHot() / 10000.00) + getResources().getString(R.string.wang));
            } else {
                tv_popularity.setText("" + roomBean.getHot());
            }
            tv_type_name.setText(roomBean.getTag_name());
            // Color.parseColor throws IllegalArgumentException if tag_color is not a color string
            // it understands.
            tv_type_name.setBackgroundColor(Color.parseColor(roomBean.getTag_color()));
            holder.setText(R.id.tv_name, roomBean.getName());
            holder.setText(R.id.tv_desc, roomBean.getDesc());
            GlideUtil.getInstance().loadCornerImage(getContext(), holder.findImage(R.id.iv_fm), roomBean.getImage(),
                    getResources().getDimensionPixelSize(R.dimen.qb_px_8));
            // Replaces the flat tag color set above with a background in the same color that has
            // some corners rounded by qb_px_8, passed through Utlis.setCornerRadii.
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.RECTANGLE);
            drawable.setGradientType(GradientDrawable.RECTANGLE);
            Utlis.setCornerRadii(drawable, getResources().getDimensionPixelSize(R.dimen.qb_px_8), 0,
                    getResources().getDimensionPixelSize(R.dimen.qb_px_8), 0);
            drawable.setColor(Color.parseColor(roomBean.getTag_color()));
            tv_type_name.setBackground(drawable);
            // The iv_liangbiao image is shown only when liang is exactly 1.
            if (roomBean.getLiang() == 1) {
                iv_liangbiao.setVisibility(View.VISIBLE);
            } else {
                iv_liangbiao.setVisibility(View.GONE);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the voice chat screen for this room, passing its id and cover image,
                    // with null as the last argument.
                    LauncherActivity.goToVoiceChatActivity(getContext(), roomBean.getRoom_id(), roomBean.getImage(), null);
                }
            });
        }
    }
}

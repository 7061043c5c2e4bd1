/*
 * Lists the hot rooms of one category in a two-column grid, loaded in two stages. initData, which
 * pull-to-refresh also runs, fetches the ordered hot room ids for type_id into hotRoomIds, resets
 * the cursor mRoomNum and requests the first batch. Each scroll to the end then requests the next
 * batch of ids from that cursor. Every returned room becomes a grid item that fills a room card
 * and opens the voice chat screen on tap. type_id must be set before data loads, and it is kept
 * across state restore through the saved Bundle.
 */
package com.solvimex.bilinxing.frags;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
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
import com.solvimex.bilinxing.util.NumUtil;
import com.solvimex.bilinxing.util.Utlis;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RoomItemFragment extends MyLazyFragment {
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    private SwiRcyAdapter swiRcyAdapter;

    private int page = 0;

    /**
     * Nothing in this class adds to this list, so on a first batch it is empty and the grid is
     * replaced rather than appended to.
     */
    private List<RoomBean> tjroomBeans = new ArrayList<>();

    private String us;
    private String type_id;
    Unbinder unbinder;
    /**
     * Server-ordered ids for the current category; initData replaces it with a fresh list on each
     * load.
     */
    private List<String>hotRoomIds;
    /**
     * Index of the next id to request, which equals the number of ids already requested.
     */
    private int mRoomNum = 0;
    private int type;
    public RoomItemFragment() {
    }

    public RoomItemFragment(String us) {
        this.us = us;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores only when setType_id has not already given a value, so a value set before
        // onCreate wins over the saved one.
        if (savedInstanceState != null && type_id == null) {
            type_id = savedInstanceState.getString("type_id");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("type_id", type_id);
    }

    /**
     * Must be called before initData runs, since that request sends type_id to the server.
     */
    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    @Override
    protected void initView() {
        list = (RecyclerView) findViewById(R.id.list);
        srl = (SwipeRefreshLayout) findViewById(R.id.srl);
        gridLayoutManager = new GridLayoutManager(getContext(), 2);
        swiRcyAdapter = new SwiRcyAdapter();
        // The empty layout appears whenever the adapter holds no items, for example after a
        // category with no hot rooms.
        swiRcyAdapter.setAlwaysShowHead(false);
        swiRcyAdapter.setEmptyLayout(R.layout.default_empty_top);

        list.setLayoutManager(gridLayoutManager);
        // Paging starts on; the first batch's result then decides whether it stays on.
        swiRcyAdapter.openAutoLoadMore(true);
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh reruns the whole two-stage load, and the spinner is cleared at once
                // rather than when the network replies.
                initData();
                srl.setRefreshing(false);
            }
        });
        list.setAdapter(swiRcyAdapter);
        srl.setNestedScrollingEnabled(false);
        swiRcyAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // false makes the result append to the grid instead of replacing it.
                getRoomData(false);

            }
        });

    }

    @Override
    protected void initData() {
        page = 0;
        // A new list drops the ids of the previous load, so a refresh never mixes two categories
        // or repeats ids.
        hotRoomIds = new ArrayList<>();
        PublicApi.getRoomHotCbdType(type_id, new ResponseListener() {
            @Override
            public void success(Object o) {
               List<String> strings = (List<String>) o;
                Iterator<String> iterator = strings.iterator();
                while(iterator.hasNext()) {
                    String roomId = iterator.next();
                    hotRoomIds.add(roomId);
                }
                // The cursor is reset only after the new ids are in, so the first batch starts at
                // index 0.
                mRoomNum = 0;
                getRoomData(true);
            }

            @Override
            public void error(String s) {
                // On failure hotRoomIds stays empty, no batch is requested and the grid keeps its
                // current items.
                ToastUtils.show(s);
            }
        });
    }
    // Loads the next batch of at most 15 hot rooms by their ids
    private void getRoomData(boolean IsFirs) {
        String ids = "";
        // Saved so that a failed request can roll the cursor back.
        final int start = mRoomNum;
        // mRoomNum is the shared cursor into hotRoomIds; a failed batch moves it back to start.
        for(int i = 0; mRoomNum < hotRoomIds.size() && i < 15; ++i) {
            // Each id is followed by a comma. With 20 ids, the first call takes indexes 0 to 14
            // and leaves mRoomNum at 15, the second takes 15 to 19, and a third builds an empty
            // string.
            ids = ids + hotRoomIds.get(mRoomNum) + ",";
            ++mRoomNum;
        }
        srl.setRefreshing(false);
        // An empty string means no ids remain, so the no-network branch below ends paging.
        if (!Utlis.isEmp(ids)) {
            // Drops the trailing comma before sending the joined ids.
            PublicApi.getRoomRooms(ids.substring(0, ids.length() - 1), new ResponseListener() {
                @Override
                public void success(Object o) {
                    srl.setRefreshing(false);
                    List<RoomBean> roomBeans = (List<RoomBean>) o;
                    List<IMultiItem> homeTuiJianTopItems = new ArrayList<>();
                    for (RoomBean tjroomBean : roomBeans) {
                        homeTuiJianTopItems.add(new HomeTuiJianTopItem(tjroomBean));
                    }
                    if (IsFirs) {
                        // setData replaces all items; addData appends after the existing ones.
                        if (tjroomBeans == null || (tjroomBeans != null && tjroomBeans.size() == 0)) {
                            swiRcyAdapter.setData(homeTuiJianTopItems);
                        } else {
                            swiRcyAdapter.addData(homeTuiJianTopItems);
                        }
                        // Paging stays on only while ids remain after the first batch.
                        if (mRoomNum < hotRoomIds.size())
                            swiRcyAdapter.openAutoLoadMore(true);
                        else
                            swiRcyAdapter.openAutoLoadMore(false);
                    } else {
                        // A last batch that fills the list does not end paging here; the next
                        // scroll builds an empty id string and the else branch below calls
                        // loadCompleted.
                        if (roomBeans.size() == 0) {
                            swiRcyAdapter.loadCompleted();
                        } else {
                            swiRcyAdapter.addData(homeTuiJianTopItems);
                        }
                    }
                }

                @Override
                public void error(String s) {
                    // Rolling back lets the next load-more retry the same ids.
                    mRoomNum = start;
                    swiRcyAdapter.loadFailed();
                    ToastUtils.show(s);
                }
            });
        } else {
            // A first load with no hot ids clears the grid so the empty layout shows.
            if (IsFirs) {
                swiRcyAdapter.setData(new ArrayList<IMultiItem>());
            }
            swiRcyAdapter.loadCompleted();
        }
    }
    private GridLayoutManager gridLayoutManager;

    /**
     * Non-static so the binding can use the fragment's getContext for image loading and
     * navigation.
     */
    public class HomeTuiJianTopItem implements IMultiItem {
        RoomBean roomBean;

        public HomeTuiJianTopItem(RoomBean roomBean) {

            this.roomBean = roomBean;

        }

        @Override
        public int getLayoutRes() {
            return R.layout.room_rv_item;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder helper) {

            TextView itemRight = helper.findText(R.id.itemRight);//房间类型
            ImageView ivgreatno = helper.findImage(R.id.iv_great_no);

            itemRight.setText(roomBean.getTag_name());
            // tag_color must be a string Color.parseColor accepts, or it throws. This plain
            // background is replaced by the rounded drawable below.
            itemRight.setBackgroundColor(Color.parseColor(roomBean.getTag_color()));
            helper.setText(R.id.itemTitle, roomBean.getName());
            helper.setText(R.id.itemContent, roomBean.getDesc());
            // The hot count is turned into a string and passed through NumUtil.formatNum for
            // display.
            helper.setText(R.id.itemPeoper, "" + NumUtil.formatNum(roomBean.getHot() + "", false));
            GlideUtil.getInstance().loadImage(getContext(), helper.findImage(R.id.itemImage), roomBean.getImage());

            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            Utlis.setCornerRadii(gradientDrawable, 8f, 0f, 20f, 0f);
            gradientDrawable.setColor(Color.parseColor(roomBean.getTag_color()));
            itemRight.setBackground(gradientDrawable);
            // Only 1 shows the badge. Both branches are needed because a recycled view keeps the
            // visibility from its previous item.
            if (roomBean.getLiang()==1){
                ivgreatno.setVisibility(View.VISIBLE);
            }else {
                ivgreatno.setVisibility(View.GONE);

            }
            // Set on every bind, which replaces the listener of the item this view showed before.
            helper.find(R.id.room_rv_rl).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LauncherActivity.goToVoiceChatActivity(getContext(), roomBean.getRoom_id(), roomBean.getImage(), null);
                }
            });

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

}

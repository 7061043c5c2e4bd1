/*
 * Shows rooms of one type in a two-column grid and pages through them on the client. initData
 * fetches the full list of room ids for type_id once, resets the cursor mRoomNum to 0 and calls
 * getRoomData(true). Each later load-more calls getRoomData(false), which takes the next batch of
 * up to 15 ids from hotRoomIds, requests those rooms and appends them. Load-more is turned off
 * before every reload, and the first page turns it back on only while ids remain. type_id is read
 * when initData runs, so setType_id affects the next load.
 */
package com.solvimex.bilinxing.frags;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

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

import java.util.ArrayList;
import java.util.List;

public class NewXiaoWuFragmnet extends MyLazyFragment {

    /**
     * Room type sent with the id list request; it is null until setType_id is called.
     */
    String type_id;

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;

    private SwiRcyAdapter mTuiJianAdapter;
    /**
     * Every room id returned by the last successful initData, in order. It stays null until then,
     * and load-more stays off until a first page has been handled.
     */
    private List<String> hotRoomIds;
    /**
     * Index in hotRoomIds of the next id to request; it advances as ids are taken and is reset to
     * 0 on each successful id fetch.
     */
    private int mRoomNum = 0;

    /**
     * Load-more stays off while the list reloads. getRoomData(true) switches it back on only when
     * ids remain after the first page.
     */
    public void refres() {
        mTuiJianAdapter.openAutoLoadMore(false);
        initData();
    }

    @Override
    protected void initView() {

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        mTuiJianAdapter = new SwiRcyAdapter();
        mTuiJianAdapter.setEmptyLayout(R.layout.default_empty_top);
        list.setLayoutManager(layoutManager);
        // Load-more stays off until the first page shows whether any ids are left.
        mTuiJianAdapter.openAutoLoadMore(false);
        // Pull-to-refresh reloads the same way refres does.
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mTuiJianAdapter.openAutoLoadMore(false);
                initData();
            }
        });
        list.setAdapter(mTuiJianAdapter);
        srl.setNestedScrollingEnabled(false);
        mTuiJianAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getRoomData(false);
            }
        });

    }


    /**
     * Builds one page from the cursor. With 40 ids, the first call takes ids 0 to 14 and leaves
     * mRoomNum at 15. Load-more then takes 15 to 29 and 30 to 39, and a further call finds no ids
     * and ends paging. IsFirs chooses between replacing the list and appending to it.
     */
    private void getRoomData(boolean IsFirs) {

        // Take up to 15 of the remaining room ids as a comma-separated list
        String repId = "";
        int count = 0;
        // Remembers where this page starts so the error handler can roll the cursor back.
        final int pageStart = mRoomNum;
        while (mRoomNum < hotRoomIds.size() && count < 15) {
            repId = repId + hotRoomIds.get(mRoomNum) + ",";
            mRoomNum++;
            count++;
        }

        // The refresh spinner is stopped before the request as well as in success, so a failed
        // room request does not leave it spinning.
        srl.setRefreshing(false);
        if (!Utlis.isEmp(repId)) {
            // The substring drops the trailing comma, so ids a and b are sent as a,b.
            PublicApi.getRoomRooms(repId.substring(0, repId.length() - 1), new ResponseListener() {
                @Override
                public void success(Object o) {
                    srl.setRefreshing(false);
                    // This local list shadows the RecyclerView field of the same name inside
                    // success.
                    List<RoomBean> list = (List<RoomBean>) o;
                    List<IMultiItem> items = new ArrayList<>();
                    for (RoomBean room : list
                    ) {
                        items.add(new HomeXiaoWuItem(room));
                    }
                    if (IsFirs) {
                        mTuiJianAdapter.setData(items);
                        // Load-more opens only while ids remain after the first page.
                        if (mRoomNum < hotRoomIds.size()) {
                            mTuiJianAdapter.openAutoLoadMore(true);
                        } else {
                            mTuiJianAdapter.openAutoLoadMore(false);
                        }

                    } else {
                        // An empty response ends paging with loadCompleted, even if hotRoomIds
                        // still has ids past the cursor.
                        if (list.size() == 0) {
                            mTuiJianAdapter.loadCompleted();
                        } else {
                            // Appends when the adapter already holds items and sets them
                            // otherwise, so the first items never go through addData.
                            if (mTuiJianAdapter.getData().size() > 0) {
                                mTuiJianAdapter.addData(items);
                            } else {
                                mTuiJianAdapter.setData(items);
                            }

                        }
                    }
                }

                @Override
                public void error(String msg) {
                    // mRoomNum is moved back to this page's first id, so the next load-more asks
                    // for these ids again.
                    mRoomNum = pageStart;
                    mTuiJianAdapter.loadFailed();
                    toast(msg);
                }
            });
        } else {
            // The loop left repId empty because no ids remain. A first page replaces the list with
            // an empty one so the empty layout set in initView can show, and paging is marked
            // complete either way.
            if (IsFirs) {
                mTuiJianAdapter.setData(new ArrayList<IMultiItem>());
            }
            mTuiJianAdapter.loadCompleted();
        }

    }

    /**
     * Fetches the room ids for type_id. A failure only stops the spinner and shows the message,
     * keeping the old list, ids and cursor.
     */
    @Override
    protected void initData() {
        PublicApi.getRoomHotNoneType(type_id,null,null, 0,new ResponseListener() {
            @Override
            public void success(Object o) {
                hotRoomIds = (List<String>) o;
                mRoomNum = 0;
                getRoomData(true);
            }

            @Override
            public void error(String msg) {
                srl.setRefreshing(false);
                toast(msg);
            }
        });


    }

    @Override
    public boolean isStatusBarEnabled() {
        // Returns the opposite of the base class's setting.
        return !super.isStatusBarEnabled();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_xiaowu;
    }


    @Override
    protected int getTitleBarId() {
        return 0;
    }


    /**
     * One grid cell for a RoomBean. It is an inner class so convert can use the fragment's getBg,
     * getContext and getFragmentActivity.
     */
    public class HomeXiaoWuItem implements IMultiItem {
        RoomBean mRoom;

        public HomeXiaoWuItem(RoomBean roomBean) {
            mRoom = roomBean;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_xiaowu;
        }

        /**
         * Fills the cell each time it is bound. The background is drawn again from getBg, so a
         * cell's colour can change when it is rebound on scroll.
         */
        @Override
        public void convert(BaseViewHolder holder) {
            LinearLayout ll_type = holder.find(R.id.ll_type);
            ll_type.setBackgroundResource(getBg());
            mRoom.getRoom_type();
            holder.setText(R.id.tv_name, mRoom.getName());
            holder.setText(R.id.tv_des, mRoom.getDesc());
            // Online count followed by the 人 suffix, e.g. 12 becomes 12人.
            holder.setText(R.id.tv_per_num, mRoom.getOnline_count() + "人");
            ImageView iv = holder.findImage(R.id.iv);
            ImageView iv_sex = holder.findImage(R.id.iv_sex);
            ImageView iv_qpb = holder.findImage(R.id.iv_qpb);
            holder.findImage(R.id.iv_icon);
            // The sex icon is hidden for every room.
            iv_sex.setVisibility(View.GONE);
            GlideUtil.getInstance().loadCircleImage(getContext(), iv, mRoom.getImage());

            // Tapping opens the voice chat screen with this room's id and image.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //            跳转到房间逻辑
                    LauncherActivity.goToVoiceChatActivity(getFragmentActivity(), mRoom.getRoom_id(), mRoom.getImage(), null);
                }
            });

            // iv_qpb shows only when accompany_tag equals 1; any other value hides it.
            if (mRoom.getAccompany_tag() == 1) {
                iv_qpb.setVisibility(View.VISIBLE);
            } else {
                iv_qpb.setVisibility(View.GONE);
            }

        }

        @Override
        public int getSpanSize() {
            return 0;
        }

    }

    /**
     * Picks a background drawable at random. Math.random() is in [0, 1), so a is 0 to 3: for
     * example, 0.6 times 4 is 2.4, which truncates to 2. The starting value of reb is the same
     * drawable as case 2.
     */
    private int getBg() {
        int reb = R.drawable.sha_jb_z74f4a8_yb6eba0;
        int a = (int) (Math.random() * 4);
        switch (a) {
            case 0:
                reb = R.drawable.sha_jb_z6ab0ff_y87e8fc;
                break;
            case 1:
                reb = R.drawable.sha_jb_zbcbffe_ye5b6ff;
                break;
            case 2:
                reb = R.drawable.sha_jb_z74f4a8_yb6eba0;
                break;
            case 3:
                reb = R.drawable.sha_jb_zfdb78a_yfcd787;
                break;
            case 4:
                reb = R.drawable.sha_jb_zff95bc_yffacee;
                break;
        }
        return reb;
    }

}

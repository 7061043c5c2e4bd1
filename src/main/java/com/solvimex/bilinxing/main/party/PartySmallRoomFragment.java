/*
 * Shows hot rooms in a two-column grid. PublicApi first returns the full list of hot room ids.
 * getDataById then walks that list in slices of up to 15, fetches each slice's room details and
 * wraps every RoomBean in a HomeXiaoWuItem for SwiRcyAdapter. The id list in hotRoomIds and the
 * cursor mRoomNum are shared by the first load and every load-more call, so each new id fetch
 * resets the cursor to 0. Message code 59 reloads from scratch, and every finished request clears
 * the parent PartyFragment's refresh indicator.
 */
package com.solvimex.bilinxing.main.party;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyLazyFragment;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.base.adapter.OnLoadMoreListener;
import com.solvimex.bilinxing.bean.RoomBean;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.Utlis;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PartySmallRoomFragment extends MyLazyFragment {

    @BindView(R.id.rvPartyContent)
    RecyclerView rvPartyContent;

    /**
     * Sent with the id request; the success callback goes on to fetch room details only when this
     * value is 0, which is what initData passes.
     */
    private int is_rand = 0;

    private String game_area;
    private String game_level;
    /**
     * Filters sent with the id request; type starts at "-1" and game_area and game_level start
     * null, and nothing in this class changes them.
     */
    private String type = "-1";

    private SwiRcyAdapter adapter;

    /**
     * Index in hotRoomIds of the next id to request; each page moves it forward by up to 15.
     */
    private int mRoomNum = 0;
    private List<String> hotRoomIds;
    private PartyFragment partyFragment;

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void baEven(MessageBean mb) {
        // Code 59 restarts the whole load, fetching the id list again and resetting the paging
        // cursor.
        if (mb.getMes_code() == 59) {
            initData();
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_party_item;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    protected void initView() {
        // The cast assumes this fragment is a child of PartyFragment, whose refresh indicator is
        // switched off after each request.
        partyFragment = (PartyFragment) getParentFragment();
        initRecyclerView();
    }

    @Override
    protected void initData() {
        getRoomIds(is_rand);
    }

    private void getRoomIds(int is_rand) {
        getRoomIds(type, game_area, game_level, is_rand);
    }


    private void getRoomIds(String type, String game_area, String game_level, int is_rand) {
        PublicApi.getRoomHotNoneType(type, game_area, game_level, is_rand, new ResponseListener() {

            @Override
            public void success(Object o) {
                // Replacing the id list restarts paging at its start, and the first page then
                // replaces the grid instead of appending to it.
                hotRoomIds = (List<String>) o;
                mRoomNum = 0;
                // This is the method's parameter, not the field; when it is non-zero the ids are
                // stored but no rooms are fetched.
                if (is_rand == 0) {
                    if (!Utlis.hasList(hotRoomIds)) {
                        toast(getString(R.string.nest_empty_text));
                    }
                    // Still called when the list is empty, so the grid is cleared to its empty
                    // state.
                    getDataById(false);
                }
            }

            @Override
            public void error(String msg) {
                partyFragment.setRefresh(false);
                toast(msg);
            }
        });
    }

    private void initRecyclerView() {
        adapter = new SwiRcyAdapter();
        rvPartyContent.setLayoutManager(new GridLayoutManager(getContext(), 2));
        rvPartyContent.setAdapter(adapter);
        // The empty-state text matches the toast shown when no hot room ids come back.
        adapter.setTextWithImage(getString(R.string.nest_empty_text));
        adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more continues from mRoomNum in the stored id list instead of requesting
                // the ids again.
                getDataById(true);
            }
        });

    }

    private void getDataById(boolean isLoadMore) {
        // Request the next page of at most 15 room ids as a comma-separated list
        String ids = "";
        int i = 0;
        // The size check runs first, so i only counts ids actually taken. With 40 ids, three calls
        // take 0–14, 15–29 and 30–39 and leave mRoomNum at 40, and a fourth call builds an empty
        // string.
        while (mRoomNum < hotRoomIds.size() && i++ < 15) {
            ids += hotRoomIds.get(mRoomNum) + ",";
            mRoomNum++;
        }
        partyFragment.setRefresh(false);
        // Nothing left to request: a first load shows the empty grid, and a load-more only marks
        // loading as finished.
        if (Utlis.isEmp(ids)) {
            if (!isLoadMore)
                adapter.setData(new ArrayList<>());
            else
                adapter.loadCompleted();
        } else {
            // Drops the trailing comma, so "a,b,c," becomes "a,b,c".
            ids = ids.substring(0, ids.length() - 1);
            PublicApi.getRoomRooms(ids, new ResponseListener() {
                @Override
                public void success(Object o) {
                    partyFragment.setRefresh(false);
                    List<RoomBean> data = (List<RoomBean>) o;
                    List<IMultiItem> items = new ArrayList<>();
                    for (RoomBean room : data) {
                        items.add(new HomeXiaoWuItem(room));
                    }
                    // A first page of 15 or more rooms turns on auto load-more; a shorter page
                    // means the id list is already used up.
                    if (!isLoadMore) {
                        adapter.setData(items);
                        if (data.size() >= 15) {
                            adapter.openAutoLoadMore(true);
                        } else {
                            adapter.openAutoLoadMore(false);
                        }
                    } else {
                        // An empty load-more result ends loading. Otherwise the rooms are
                        // appended, or set as the whole list when the grid is still empty.
                        if (data.size() == 0) {
                            adapter.loadCompleted();
                        } else {
                            if (adapter.getData().size() > 0) {
                                adapter.addData(items);
                            } else {
                                adapter.setData(items);
                            }
                        }
                    }
                }

                @Override
                public void error(String msg) {
                    partyFragment.setRefresh(false);
                    // mRoomNum has already moved past this page's ids, so the next load-more asks
                    // for the slice after the one that failed.
                    adapter.loadFailed();
                    toast(msg);
                }
            });
        }
    }

    /**
     * Grid cell for one RoomBean; convert fills the item_xiaowu_fix layout each time a holder is
     * bound.
     */
    public class HomeXiaoWuItem implements IMultiItem {

        RoomBean mRoom;

        public HomeXiaoWuItem(RoomBean mRooms) {
            this.mRoom = mRooms;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_xiaowu_fix;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            mRoom.getRoom_type();
            holder.setText(R.id.tv_name, mRoom.getName());
            // The game description is used when present, otherwise the room description. When both
            // are empty the view is made INVISIBLE, so it still keeps its space in the cell.
            holder.setText(R.id.tv_des, Utlis.isEmp(mRoom.getGame_desc()) ? mRoom.getDesc() : mRoom.getGame_desc());
            if (Utlis.isEmp(mRoom.getGame_desc()) && Utlis.isEmp(mRoom.getDesc())) {
                holder.findText(R.id.tv_des).setVisibility(View.INVISIBLE);
            } else {
                holder.findText(R.id.tv_des).setVisibility(View.VISIBLE);
            }
            // Online count with the "人" suffix; for example, 12 shows as "12人".
            holder.setText(R.id.tv_per_num, mRoom.getOnline_count() + "人");
            ImageView iv = holder.findImage(R.id.iv);
            ImageView ivsex = holder.findImage(R.id.iv_sex);
            ImageView ivqpb = holder.findImage(R.id.iv_qpb);
            ImageView ivIcon = holder.findImage(R.id.iv_icon);
            // The sex icon is always hidden in this grid.
            ivsex.setVisibility(View.GONE);
            GlideUtil.getInstance().loadCircleImage(ErBanApp.instance, iv, mRoom.getImage());
            GlideUtil.getInstance().loadImage(ErBanApp.instance, ivIcon, mRoom.getRoom_type().getImg_home_url());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the voice chat screen for this room, passing its id and cover image.
                    LauncherActivity.goToVoiceChatActivity(getFragmentActivity(), mRoom.getRoom_id(), mRoom.getImage(), null);
                }
            });
            // iv_qpb is shown only when accompany_tag equals 1.
            if (mRoom.getAccompany_tag() == 1) {
                ivqpb.setVisibility(View.VISIBLE);
            } else {
                ivqpb.setVisibility(View.GONE);
            }
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

    }
}

/*
 * Shows one category of search results in a swipe-to-refresh list and pages through them as the
 * user scrolls. The host sets the query through setmMess, which restarts from page 0 via initData
 * once the view exists. The adapter's load-more callback then fetches the next page of 20 and
 * appends it. The type passed in picks which section of the SearchBean response is read (1 users,
 * 2 room_hut, 3 room_cbd, 4 union) and which item class draws each entry. Tapping any row opens
 * the matching screen and, for most rows, then calls the host's click listener.
 */
package com.solvimex.bilinxing.business.search;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.Api;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MyLazyFragment;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.base.adapter.OnLoadMoreListener;
import com.solvimex.bilinxing.bean.RoomSearchBean;
import com.solvimex.bilinxing.bean.SearchBean;
import com.solvimex.bilinxing.bean.UninInfoBean;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class FIndMesFragment extends MyLazyFragment {
    /**
     * Zero-based page index shared by two paths: initData resets it to 0, and the load-more
     * callback raises it before each request and lowers it again if that request fails.
     */
    private int page = 0;
    private RecyclerView list;
    private SwiRcyAdapter swiRcyAdapter;
    private SwipeRefreshLayout srl;
    /**
     * Current query text; it is null until the host calls setmMess, and it is sent unchanged with
     * every request.
     */
    private String mMess;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Selects the response section and the row type; a value outside 1 to 4 matches no switch
     * case, so every response yields an empty list.
     */
    private int type;
    /**
     * Host callback, fired with a null view after a result row is tapped; only the two-argument
     * constructor sets it.
     */
    private View.OnClickListener clickListener;

    public FIndMesFragment(int type, View.OnClickListener clickListener) {
        this.type = type;
        this.clickListener = clickListener;
    }

    /**
     * Leaves type at 0 and clickListener null, so searches from an instance built this way produce
     * no rows.
     */
    public FIndMesFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fra_find_mes;
    }

    @Override
    protected void initView() {
        list = (RecyclerView) findViewById(R.id.list);
        srl = (SwipeRefreshLayout) findViewById(R.id.srl);
        linearLayoutManager = new LinearLayoutManager(getContext());
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is stopped at once and the reload starts again from page 0; initData
                // stops it once more on success.
                srl.setRefreshing(false);
                initData();
            }
        });
        swiRcyAdapter = new SwiRcyAdapter();
        // Load-more is on from the start, but initData switches it off whenever the first page
        // returns 10 or fewer items.
        swiRcyAdapter.openAutoLoadMore(true);
        swiRcyAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Incrementing first means the request asks for the following page: after page 0
                // is shown, the first scroll to the end requests page 1 with a page size of 20.
                page++;
                PublicApi.getUserSearch(mMess, type, page, "20", new ResponseListener() {
                    @Override
                    public void success(Object o) {
                        SearchBean searchBean = (SearchBean) o;
                        List displayableItemList = new ArrayList<>();

                        switch (type) {
                            case 1:
                                for (UserBean userBean : searchBean.getUser().getList()) {
                                    displayableItemList.add(new FriendUserItem(userBean));
                                }
                                break;
                            case 2:
                                for (RoomSearchBean userBean : searchBean.getRoom_hut().getList()) {
                                    displayableItemList.add(new FriendRoomItem(userBean));
                                }
                                break;
                            case 3:
                                for (RoomSearchBean userBean : searchBean.getRoom_cbd().getList()) {
                                    displayableItemList.add(new FriendRoomItem(userBean));
                                }
                                break;
                            case 4:
                                for (RoomSearchBean userBean : searchBean.getUnion().getList()) {
                                    displayableItemList.add(new UnionItem(userBean));
                                }
                                break;
                        }
                        // An empty page tells the adapter there is nothing more to load; otherwise
                        // the new rows are appended after the existing ones.
                        if (displayableItemList.size() == 0) {
                            swiRcyAdapter.loadCompleted();
                        } else {
                            swiRcyAdapter.addData(displayableItemList);
                        }
                    }

                    @Override
                    public void error(String e) {
                        // Undo the increment so the next load-more asks for the same page again.
                        page--;
                    }
                });
            }
        });
        list.setAdapter(swiRcyAdapter);
        list.setLayoutManager(linearLayoutManager);
    }

    /**
     * Stores the query and reloads at once only after initView has set srl; before that, the text
     * is only kept for a later initData.
     */
    public void setmMess(String mMess) {
        this.mMess = mMess;
        if (srl != null)
            initData();
    }


    @Override
    protected void initData() {
        // Requests made before the view exists are skipped, because the callbacks use srl and the
        // adapter.
        if (srl == null) return;
        page = 0;
        PublicApi.getUserSearch(mMess, type, page, "20", new ResponseListener() {
            @Override
            public void success(Object o) {
                srl.setRefreshing(false);
                SearchBean searchBean = (SearchBean) o;
                List displayableItemList = new ArrayList<>();

                switch (type) {
                    case 1:
                        for (UserBean userBean : searchBean.getUser().getList()) {
                            displayableItemList.add(new FriendUserItem(userBean));
                        }
                        break;
                    case 2:
                        for (RoomSearchBean userBean : searchBean.getRoom_hut().getList()) {
                            displayableItemList.add(new FriendRoomItem(userBean));
                        }
                        break;
                    case 3:
                        for (RoomSearchBean userBean : searchBean.getRoom_cbd().getList()) {
                            displayableItemList.add(new FriendRoomItem(userBean));
                        }
                        break;
                    case 4:
                        for (RoomSearchBean userBean : searchBean.getUnion().getList()) {
                            displayableItemList.add(new UnionItem(userBean));
                        }
                        break;
                }
                // setData replaces all rows. Auto load-more is turned on only when the first page
                // has more than 10 items; for example, 20 items turn it on and 7 items turn it
                // off.
                if (swiRcyAdapter != null) {
                    swiRcyAdapter.setData(displayableItemList);
                    if (displayableItemList.size() > 10) {
                        swiRcyAdapter.openAutoLoadMore(true);
                    } else {
                        swiRcyAdapter.openAutoLoadMore(false);
                    }
                }

            }

            @Override
            public void error(String e) {
                // A failed search empties the list, so results from an earlier query are not left
                // on screen.
                if (swiRcyAdapter != null) {
                    swiRcyAdapter.setData(new ArrayList<>());
                }
            }
        });
    }


    @Override
    protected int getTitleBarId() {
        return 0;
    }


    /**
     * Row for a user result (type 1); the head image is loaded as a circle, and the user's gender
     * is passed to the loader.
     */
    public class FriendUserItem implements IMultiItem {
        UserBean userBean;

        public FriendUserItem(UserBean userBean) {
            this.userBean = userBean;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_find_us;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            GlideUtil.getInstance().loadCircleImageForHeadPortrait(getContext(), holder.findImage(R.id.iv_img), userBean.gethead(), userBean.getGender());


            holder.setText(R.id.tv_name, userBean.getNick_name());
            // Both ID views get the same text; only their visibility differs, and getLiang decides
            // it below.
            holder.setText(R.id.tv_id_pt, String.format(getString(R.string.id_), "" + userBean.getUser_uid()));
            holder.setText(R.id.tv_id_liang, String.format(getString(R.string.id_), "" + userBean.getUser_uid()));
            TextView te_pt = holder.findText(R.id.tv_id_pt);
            TextView cd_pt = holder.findText(R.id.tv_id_liang);
            // getLiang() == 1 shows tv_id_liang and hides the plain ID view; any other value does
            // the reverse.
            if (userBean.getLiang() == 1) {
                cd_pt.setVisibility(View.VISIBLE);
                te_pt.setVisibility(View.GONE);
            } else {
                te_pt.setVisibility(View.VISIBLE);
                cd_pt.setVisibility(View.GONE);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reloads this tab from page 0, opens the user's home screen, then lets the
                    // host react to the tap.
                    initData();
                    LauncherActivity.goToUserHomeActivity(getContext(), userBean.getUser_id());
                    clickListener.onClick(null);
                }
            });
        }

    }

    /**
     * Row for a union result (type 4); tapping it first fetches the union's details and opens the
     * union page only when they arrive.
     */
    public class UnionItem implements IMultiItem {
        RoomSearchBean roomSearchBean;

        public UnionItem(RoomSearchBean userBean) {
            this.roomSearchBean = userBean;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_find_gonghui;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            GlideUtil.getInstance().loadImage(getContext(), holder.findImage(R.id.iv_img), roomSearchBean.getPortrait());
            holder.setText(R.id.tv_name, roomSearchBean.getName());
            holder.setText(R.id.tv_id_pt, String.format(getString(R.string.id_), "" + roomSearchBean.getUuid()));
            holder.setText(R.id.tv_id_liang, "" + String.format(getString(R.string.id_), roomSearchBean.getUuid()));
            TextView te_pt = holder.findText(R.id.tv_id_pt);
            TextView cd_pt = holder.findText(R.id.tv_id_liang);
            if (roomSearchBean.getLiang() == 1) {
                cd_pt.setVisibility(View.VISIBLE);
                te_pt.setVisibility(View.GONE);
            } else {
                te_pt.setVisibility(View.VISIBLE);
                cd_pt.setVisibility(View.GONE);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PublicApi.getUnionShowUnionInfo(roomSearchBean.getId(), new ResponseListener() {
                        @Override
                        public void success(Object o) {
                            UninInfoBean bean = (UninInfoBean) o;
                            // The link is Api.BaseUrl with its last character removed, then the
                            // returned union_url, then the union_id and type=app query parameters.
                            LauncherActivity.goToGonghuiActivity(Api.BaseUrl.substring(0, Api.BaseUrl.length() - 1) + bean.getUnion_url() + "?union_id=" + bean.getUnion_info().getId() + "&type=app", getContext());
                            clickListener.onClick(null);
                        }

                        // A failed lookup does nothing, so the tap has no visible effect and the
                        // host is not notified.
                        @Override
                        public void error(String e) {

                        }
                    });

                }
            });
        }

    }

    /**
     * Row for a room result, used for both room_hut (type 2) and room_cbd (type 3) entries.
     */
    public class FriendRoomItem implements IMultiItem {
        RoomSearchBean roomSearchBean;

        public FriendRoomItem(RoomSearchBean roomSearchBean) {
            this.roomSearchBean = roomSearchBean;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_find_room;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            GlideUtil.getInstance().loadImage(getContext(), holder.findImage(R.id.iv_img), roomSearchBean.getImage());
            holder.setText(R.id.tv_name, roomSearchBean.getName());
            holder.setText(R.id.tv_id_pt, String.format(getString(R.string.id_), "" + roomSearchBean.getRoom_uid()));
            holder.setText(R.id.tv_id_liang, "" + String.format(getString(R.string.id_), roomSearchBean.getRoom_uid()));
            TextView te_pt = holder.findText(R.id.tv_id_pt);
            TextView cd_pt = holder.findText(R.id.tv_id_liang);
            if (roomSearchBean.getLiang() == 1) {
                cd_pt.setVisibility(View.VISIBLE);
                te_pt.setVisibility(View.GONE);
            } else {
                te_pt.setVisibility(View.VISIBLE);
                cd_pt.setVisibility(View.GONE);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The room is opened with join_type "3" and an empty target_id in the extras,
                    // and its image is passed along with its id.
                    Bundle bundle = new Bundle();
                    bundle.putString("join_type", "3");
                    bundle.putString("target_id", "");
                    LauncherActivity.goToVoiceChatActivity(getActivity(), roomSearchBean.getRoom_id(), roomSearchBean.getImage(), bundle);
                    clickListener.onClick(null);
                }
            });
        }

    }
}

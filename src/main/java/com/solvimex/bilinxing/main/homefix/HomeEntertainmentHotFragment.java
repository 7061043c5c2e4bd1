/*
 * Fills a vertical list on a home screen tab with a popularity block followed by a feed of hot
 * rooms, loaded through a chain of requests. The popularity recommendations are requested first,
 * then, whatever their outcome, the list of hot room ids, then room details for those ids in
 * batches of at most ten, so the three calls always happen in that order. The popularity result,
 * the id list and a cursor into that list are held in fields shared by the first page and by later
 * load-more pages. Nested item types render the rows: the popularity row hosts its own inner list
 * of room cards, and the richer cards host a further horizontal strip of mic user avatars. Every
 * first-page outcome hides the loading dialog and ends the parent's pull-to-refresh.
 */
package com.solvimex.bilinxing.main.homefix;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.main.bean.CommonIdsListBean;
import com.solvimex.bilinxing.main.bean.CommonRoomListBean;
import com.solvimex.bilinxing.main.cell.HomeItem;
import com.solvimex.bilinxing.util.CommonUtils;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.NumUtil;
import com.solvimex.bilinxing.util.Utlis;
import com.solvimex.bilinxing.widget.MarqueeTextViewKT;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shehuan.niv.NiceImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeEntertainmentHotFragment extends MyLazyFragment {

    private RecyclerView rvHotContent;
    /**
     * Outer list adapter; the first page replaces its data in one call, while load-more pages
     * append to it.
     */
    private SwiRcyAdapter adapter;
    /**
     * Hot room ids from the last non-empty id response, in server order; load-more pages read
     * successive slices of this list.
     */
    private List<String> hotRoomIds = new ArrayList<>();
    /**
     * Cursor into hotRoomIds, holding the index of the next id to fetch. It is reset to 0 with
     * each new id list and advanced by up to ten per request, so it never exceeds the list size.
     */
    private int mRoomNum = 0;
    /**
     * Borrowed from the parent fragment rather than owned; it stays null when there is no parent,
     * which stopRefresh tolerates.
     */
    private SmartRefreshLayout smartRefreshLayout;
    private HomeRecommendFragment homeRecommendFragment;
    /**
     * Latest successful popularity result. A failed popularity request leaves it unchanged, so a
     * later refresh can still show the previous popularity block.
     */
    private CommonRoomListBean commonRoomListBean;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_item_hot;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    protected void initView() {
        rvHotContent = (RecyclerView) findViewById(R.id.rvHotContent);
        initRecyclerView();

        // This fragment has no refresh layout of its own; it keeps the parent's one only so it can
        // end a running refresh once data arrives.
        homeRecommendFragment = (HomeRecommendFragment) getParentFragment();
        if (homeRecommendFragment != null)
            smartRefreshLayout = homeRecommendFragment.getSmartRefreshLayout();
    }

    @Override
    protected void initData() {
        // The dialog is shown only on this first load, and refreshData skips it. Every first-page
        // outcome stops it again, either in the room success handler or in setDataForIdsError.
        LoadingDialog.show(getActivity());
        requestPopularityData();
    }

    private void initRecyclerView(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rvHotContent.setLayoutManager(layoutManager);
        adapter = new SwiRcyAdapter();
        // The adapter shows this layout when its data is empty, as after setEmpty.
        adapter.setEmptyLayout(R.layout.default_empty_center);
        rvHotContent.setAdapter(adapter);

        // Load-more pages only read further into the id list already fetched; they never request
        // new ids.
        adapter.openAutoLoadMore(true);
        adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                requestRoomDataForHotRoom(true);
            }
        });


        rvHotContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Each scroll state change is posted on the default EventBus as a MessageBean with
                // code 93 and the new RecyclerView scroll state (idle, dragging or settling) as
                // its payload, so subscribers elsewhere can react to this list scrolling.
                MessageBean messageBean = new MessageBean();
                messageBean.setMes_code(93);
                messageBean.setBean(newState);
                EventBus.getDefault().post(messageBean);
            }
        });
    }

    /**
     * True only for a non-null result with a non-null, non-empty room list; every call to
     * getPopularityData is guarded by this check, because that method reads the result without
     * null checks.
     */
    private boolean hasPopularity(){
        if (commonRoomListBean != null && commonRoomListBean.getList() != null && commonRoomListBean.getList().size() > 0)
            return true;
        return false;
    }

    /**
     * Wraps the whole popularity room list into a single row, so the popularity block takes
     * exactly one position at the top of the outer list.
     */
    private List<IMultiItem> getPopularityData(){
        List<IMultiItem> list = new ArrayList<>();
        list.add(new PopularityItem(commonRoomListBean.getList()));
        return list;
    }

    /**
     * Keeps at most the first three rooms: five rooms give rooms 0 to 2, two rooms give both. They
     * are wrapped into one vertical PopularityCopyItem row.
     */
    private List<IMultiItem> getPopularityDataCopy(){
        List<IMultiItem> list = new ArrayList<>();
        List<RoomBean> allList = commonRoomListBean.getList();
        List<RoomBean> mList = new ArrayList<>();
        if (allList.size() > 3) {
            mList.addAll(allList.subList(0, 3));
        }else{
            mList.addAll(allList);
        }

        list.add(new PopularityCopyItem(mList));
        return list;
    }

    private void stopRefresh(){
        // Ends only a refresh that is actually running, so calling it after the initial load, when
        // nothing is refreshing, has no effect.
        if (smartRefreshLayout != null && smartRefreshLayout.isRefreshing())
            smartRefreshLayout.finishRefresh();
    }

    /**
     * Restarts the whole request chain from the popularity call. Unlike initData it shows no
     * loading dialog and relies on the parent's refresh indicator instead.
     */
    public void refreshData() {
        requestPopularityData();
    }

    /**
     * Clears the list returned by getData and notifies, so the adapter falls back to its empty
     * layout.
     */
    private void setEmpty(){
        if (adapter != null) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
    }

    private void requestPopularityData(){
        // Every outcome, failures included, moves on to requestHotRoom, so the hot feed still
        // loads when popularity is unavailable; only success replaces commonRoomListBean.
        PublicApi.requestHomePopularityRecommend(new ResponseListener() {
            @Override
            public void success(Object object) {
                commonRoomListBean = (CommonRoomListBean) object;
                requestHotRoom();
            }

            @Override
            public void error(String msg) {
                requestHotRoom();
            }

            @Override
            public void onCodeError(int code) {
                requestHotRoom();
            }
        });
    }

    private void requestHotRoom() {
        PublicApi.requestHomeHotRecommend(new ResponseListener() {
            @Override
            public void success(Object o) {
                CommonIdsListBean idsListBean = (CommonIdsListBean) o;
                // A new non-empty id list replaces the old one and rewinds the cursor to 0, so the
                // first page always starts again from the first id.
                if (idsListBean != null && idsListBean.getList() != null && idsListBean.getList().size() > 0) {
                    hotRoomIds.clear();
                    hotRoomIds.addAll(idsListBean.getList());
                    mRoomNum = 0;
                    requestRoomDataForHotRoom(false);
                }else{
                    // A null or empty id list falls back to showing popularity alone, or to the
                    // empty layout when there is none.
                    setDataForIdsError();
                }
            }

            @Override
            public void error(String msg) {
                setDataForIdsError();
            }

            @Override
            public void onCodeError(int code) {
                setDataForIdsError();
            }
        });
    }

    /**
     * Fallback for any first page that can't show hot rooms: it ends loading and refresh, then
     * shows only the popularity row if there is one, otherwise it clears the list. Hot rooms shown
     * before are dropped in both cases.
     */
    private void setDataForIdsError(){
        LoadingDialog.stop();
        stopRefresh();
        if (!hasPopularity()){
            setEmpty();
        }else{
            adapter.setData(getPopularityData());
        }
    }

    //10个以内就获取10个id，超过10个就获取10个，确保不超过10个在一个接口中。
    private void requestRoomDataForHotRoom(boolean isLoadMore) {
        // Marks paging as complete once every id has been consumed. The loop below then adds
        // nothing, so ids stays empty and the load-more branch reports completion again without
        // making a request.
        if (isLoadMore && mRoomNum >= hotRoomIds.size()) {
            adapter.loadCompleted();
        }

        // Joins up to ten ids, starting at the cursor, into one comma-separated string with a
        // trailing comma. With 23 ids, the first page sends ids 0 to 9 and leaves the cursor at
        // 10, the next load-more sends 10 to 19, and the one after that sends 20 to 22 and leaves
        // the cursor at 23.
        String ids = "";
        int tempNum = 0;
        while (mRoomNum < hotRoomIds.size() && tempNum < 10) {
            ids = ids + hotRoomIds.get(mRoomNum) + ",";
            mRoomNum++;
            tempNum++;
        }

        // Load-more pages only append room rows; they never touch the popularity row, the title
        // row, the loading dialog or the refresh layout.
        if (isLoadMore) {
            if (!Utlis.isEmp(ids)) {
                PublicApi.getRoomRooms(ids, new ResponseListener() {
                    @Override
                    public void success(Object o) {
                        List<RoomBean> datas = (List<RoomBean>) o;
                        if (datas.size() != 0) {
                            List<IMultiItem> multiItems = new ArrayList<>();
                            for (int i = 0; i < datas.size(); i++) {
                                HomeItem homeItem = new HomeItem(datas.get(i), "-1");
                                multiItems.add(homeItem);
                            }
                            adapter.addData(multiItems);
                        }

                        // Fewer than ten rooms back ends paging. For example, the 3-room tail of
                        // 23 ids stops load-more, while a full batch of ten keeps auto load-more
                        // open even when no ids remain; the next trigger then reaches the
                        // completion check at the top.
                        if (datas.size() < 10) {
                            adapter.loadCompleted();
                        } else {
                            adapter.openAutoLoadMore(true);
                        }
                    }

                    @Override
                    public void error(String msg) {
                        // A failed page ends paging instead of retrying, and the cursor has
                        // already moved past that page's ids.
                        if (adapter != null) {
                            adapter.loadCompleted();
                        }
                    }

                    @Override
                    public void onCodeError(int code, String message) {
                        if (adapter != null) {
                            adapter.loadCompleted();
                        }
                    }
                });
            } else {
                if (adapter != null) {
                    adapter.loadCompleted();
                }
            }
        } else{
            // First page: the whole list is built locally and handed to the adapter in one setData
            // call.
            if (!Utlis.isEmp(ids)) {
                PublicApi.getRoomRooms(ids, new ResponseListener() {
                    @Override
                    public void success(Object o) {
                        // Loading and refresh are ended before the branches below, so the early
                        // return in the empty case still stops them.
                        LoadingDialog.stop();
                        stopRefresh();
                        List<RoomBean> datas = (List<RoomBean>) o;
                        List<IMultiItem> mData = new ArrayList<>();
                        // No rooms came back: show the popularity row alone if present, otherwise
                        // clear the list and return without calling setData.
                        if (!CommonUtils.hasList(datas)) {
                            if (!hasPopularity()) {
                                setEmpty();
                                return;
                            } else {
                                mData.addAll(getPopularityData());
                            }
                        } else {
                            // Rooms came back: the title row goes right before the rooms, after
                            // the popularity row when there is one, giving either popularity,
                            // title, rooms or just title, rooms.
                            if (!hasPopularity()) {
                                mData.add(new HotTitleItem());
                                for (int i = 0; i < datas.size(); i++) {
                                    HomeItem homeItem = new HomeItem(datas.get(i), "-1");
                                    mData.add(homeItem);
                                }
                            } else {
                                mData.addAll(getPopularityData());
                                mData.add(new HotTitleItem());
                                for (int i = 0; i < datas.size(); i++) {
                                    HomeItem homeItem = new HomeItem(datas.get(i), "-1");
                                    mData.add(homeItem);
                                }
                            }
                        }
                        adapter.setData(mData);
                    }

                    @Override
                    public void error(String msg) {
                        // A failed first page is handled the same way as a failed id request.
                        setDataForIdsError();
                    }

                    @Override
                    public void onCodeError(int code, String message) {
                        setDataForIdsError();
                    }
                });
            }else{
                // After a successful id request this branch is not reached, since the list has at
                // least one id and the cursor was just rewound to 0.
                setDataForIdsError();
            }
        }
    }

    /**
     * Outer row holding a horizontal inner list with one card per popularity room; each bind
     * creates a new inner adapter and layout manager for that list.
     */
    private class PopularityItem implements IMultiItem{
        private List<RoomBean> roomBeanList;
        private static final int MAX_CLICK_DURATION =200;
        private long startClickTime;

        public PopularityItem(List<RoomBean> roomBeanList){
            this.roomBeanList = roomBeanList;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            // The inner list is rebuilt from roomBeanList every time the row is bound, so what it
            // shows always matches the list passed to the constructor.
            RecyclerView rvPopularity = (RecyclerView) holder.find(R.id.rvPopularityTwo);
            SwiRcyAdapter swiRcyAdapter = new SwiRcyAdapter();
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
            rvPopularity.setLayoutManager(linearLayoutManager);
            rvPopularity.setAdapter(swiRcyAdapter);
            List<IMultiItem> list = new ArrayList<>();
            for(int i = 0;i < roomBeanList.size();i++){
                list.add(new PopularityInnerItemFix(roomBeanList.get(i)));
            }
            swiRcyAdapter.setData(list);
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_home_popularity;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }
    }

    /**
     * Popularity row laid out vertically, holding the richer room cards built by
     * PopularityInnerItemFixCopy.
     */
    private class PopularityCopyItem implements IMultiItem{
        private List<RoomBean> roomBeanList;
        private static final int MAX_CLICK_DURATION =200;
        private long startClickTime;

        public PopularityCopyItem(List<RoomBean> roomBeanList){
            this.roomBeanList = roomBeanList;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            RecyclerView rvPopularity = (RecyclerView) holder.find(R.id.rvPopularityCopy);
            SwiRcyAdapter swiRcyAdapter = new SwiRcyAdapter();
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
            rvPopularity.setLayoutManager(linearLayoutManager);
            rvPopularity.setAdapter(swiRcyAdapter);
            List<IMultiItem> list = new ArrayList<>();
            for(int i = 0;i < roomBeanList.size();i++){
                list.add(new PopularityInnerItemFixCopy(roomBeanList.get(i)));
            }
            swiRcyAdapter.setData(list);
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_home_popularity_copy;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }
    }

    //单个房间
    private class PopularityInnerItemFix implements IMultiItem{
        private RoomBean roomBean;

        public PopularityInnerItemFix(RoomBean roomBean){
            this.roomBean = roomBean;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            ImageView ivBg = (ImageView) holder.find(R.id.ivBg);
            TextView tvName = (TextView) holder.find(R.id.tvName);
            TextView tvTag = (TextView) holder.find(R.id.tvTag);

            // Name and tag are set on every bind, and the cover is loaded with a corner radius
            // taken from the qb_px_10 dimension.
            tvName.setText(roomBean.getName());
            tvTag.setText(roomBean.getTag_name());

            GlideUtil.getInstance().loadCornerImage(ivBg.getContext(), ivBg, roomBean.getImage(),
                    ivBg.getContext().getResources().getDimensionPixelSize(R.dimen.qb_px_10));

            // Tapping the card opens the room's voice chat, passing join_type "2" and an empty
            // target_id; the numeric room id is turned into a string by concatenation.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("join_type", "2");
                    bundle.putString("target_id", "");
                    LauncherActivity.goToVoiceChatActivity(ivBg.getContext(), roomBean.getRoom_id() + "", roomBean.getImage(), bundle);
                }
            });
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_home_header_popularity_fix;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }
    }

    //单个房间
    private class PopularityInnerItemFixCopy implements IMultiItem{
        private RoomBean roomBean;

        public PopularityInnerItemFixCopy(RoomBean roomBean){
            this.roomBean = roomBean;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            ImageView ivBg = (ImageView) holder.find(R.id.ivCoverCopy);
            MarqueeTextViewKT tvName = (MarqueeTextViewKT) holder.find(R.id.marqueeTextViewCopy);
            TextView tvTag = (TextView) holder.find(R.id.tvNormalTagCopy);
            TextView tvRoomTitle = (TextView) holder.find(R.id.tvNormalContentCopy);
            NiceImageView ivAvatar = (NiceImageView) holder.find(R.id.niceImageViewCopy);
            RecyclerView rvAutoPoll = (RecyclerView) holder.find(R.id.rvAutoPollCopy);
            TextView tvNum = (TextView) holder.find(R.id.tvNormalHotNumCopy);
            ImageView ivTag = (ImageView) holder.find(R.id.ivTagCopy);

            // Cover corners use the qb_px_12 dimension, and the name goes into a marquee text
            // view.
            GlideUtil.getInstance().loadCornerImage(ivBg.getContext(), ivBg, roomBean.getImage(),
                    ivBg.getContext().getResources().getDimensionPixelSize(R.dimen.qb_px_12));
            tvName.setText(roomBean.getName());
            tvTag.setText(roomBean.getTag_name());
            tvRoomTitle.setText(roomBean.getDesc());

            // A host gender value above 1 picks one border colour and any other value picks the
            // other. Without host info, this bind sets neither the border nor the avatar.
            RoomBean.HostInfoBean hostInfoBean = roomBean.getHost_info();
            if (hostInfoBean != null) {
                if (hostInfoBean.getGender() > 1) {
                    ivAvatar.setBorderColor(ContextCompat.getColor(ivAvatar.getContext(), R.color.color_FA7EBC));
                } else {
                    ivAvatar.setBorderColor(ContextCompat.getColor(ivAvatar.getContext(), R.color.color_7ECBFA));
                }
                GlideUtil.getInstance().loadCircleImage(ivAvatar.getContext(), ivAvatar, hostInfoBean.getAvatar());
            }

            List<RoomBean.HostInfoBean> micro_user_list = roomBean.getMicro_user_list();
            List<String> autoPoll = new ArrayList<>();
            // At most five mic user avatars are shown: seven users give the first five avatars,
            // three users give all three.
            if (micro_user_list != null && micro_user_list.size() > 0) {
                int listModSize = micro_user_list.size();

                List<RoomBean.HostInfoBean> temp = new ArrayList<>();
                if (listModSize > 5) {
                    temp.addAll(micro_user_list.subList(0, 5));
                } else {
                    temp.addAll(micro_user_list);
                }
                for (RoomBean.HostInfoBean b : temp) {
                    autoPoll.add(b.getAvatar());
                }
                rvAutoPoll.setVisibility(View.VISIBLE);

                // The avatar strip gets a new horizontal layout manager and adapter on every bind,
                // filled from this room's own users.
                LinearLayoutManager layoutManager = new LinearLayoutManager(rvAutoPoll.getContext(), RecyclerView.HORIZONTAL, false);
                rvAutoPoll.setLayoutManager(layoutManager);
                rvAutoPoll.setAdapter(new SwiRcyAdapter());
                List<IMultiItem> list = new ArrayList<>();
                int len = autoPoll.size();
                // Each avatar item receives the room and the total avatar count; InnerItem uses
                // that count to decide whether to set elevation.
                for (String s : autoPoll) {
                    list.add(new InnerItem(roomBean, s, len));
                }
                ((SwiRcyAdapter)rvAutoPoll.getAdapter()).setData(list);
            }else{
                // A room with no mic users hides the avatar strip entirely.
                rvAutoPoll.setVisibility(View.GONE);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("join_type", "2");
                    bundle.putString("target_id", "");
                    // Same navigation as the smaller card, started from the item view's context.
                    LauncherActivity.goToVoiceChatActivity(holder.itemView.getContext(), "" + roomBean.getRoom_id(), roomBean.getImage(), bundle);
                }
            });
            // The room's hot value is turned into a string and passed to NumUtil.formatNum with
            // false as its flag.
            tvNum.setText("" + NumUtil.formatNum("" + roomBean.getHot(), false));

            // The tag image is loaded only when a resource is set; otherwise this bind leaves
            // ivTag untouched.
            if (!TextUtils.isEmpty(roomBean.getLabel_animate_resource())) {
                GlideUtil.getInstance().loadImage(ivTag.getContext(), ivTag, roomBean.getLabel_animate_resource());
            }
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_home_header_popularity_fix_copy;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }
    }

    // Single mic user avatar; overlapping avatars get decreasing elevation
    private class InnerItem implements IMultiItem{
        /**
         * Room this avatar belongs to; tapping the avatar opens this room, not the user.
         */
        private RoomBean roomBean;
        private String imageUrl;
        /**
         * Number of avatars in the strip; when built from PopularityInnerItemFixCopy it is always
         * at least one, since the strip is only filled for a non-empty user list.
         */
        private int size;

        public InnerItem(RoomBean roomBean, String imageUrl, int size){
            this.roomBean = roomBean;
            this.imageUrl = imageUrl;
            this.size = size;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            NiceImageView ivImage = (NiceImageView) holder.find(R.id.ivAvatar);

            // An empty url skips loading, so the view keeps whatever image the layout or an
            // earlier bind gave it.
            if(!TextUtils.isEmpty(imageUrl)){
                GlideUtil.getInstance().loadCircleImage(ivImage.getContext(), ivImage, imageUrl);
            }

            if (this.size >= 1) {
                // The position comes from the adapter. The first avatar has its margins zeroed and
                // an elevation of 0.1, while later ones keep the layout's margins and sit 0.01
                // lower per step: index 3 gets 0.1 minus 0.03, about 0.07. Earlier avatars
                // therefore draw above later ones.
                int index = holder.getAdapterPosition();
                if (index == 0) {
                    ((RecyclerView.LayoutParams) ivImage.getLayoutParams()).setMargins(0, 0, 0, 0);
                    ivImage.setElevation(0.1f);
                } else {
                    ivImage.setElevation((float) (0.1 - index * 0.01));
                }
            }

            ivImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Navigation runs only when a room was supplied; without one the tap does
                    // nothing.
                    if (roomBean != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("join_type", "2");
                        bundle.putString("target_id", "");
                        LauncherActivity.goToVoiceChatActivity(holder.itemView.getContext(), "" + roomBean.getRoom_id(), roomBean.getImage(), bundle);
                    }
                }
            });
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_auto_poll_small_fix;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }
    }

    /**
     * Header row placed between the popularity row and the hot rooms; it binds nothing, so its
     * content comes only from its layout.
     */
    private class HotTitleItem implements IMultiItem{

        @Override
        public void convert(BaseViewHolder holder) {

        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_home_hot_title;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }
    }
}

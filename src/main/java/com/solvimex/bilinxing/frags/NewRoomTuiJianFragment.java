/*
 * Shows a two-column grid of recommended rooms with pull-to-refresh and paged loading, plus an
 * optional ad image and ad dialog. initView sets up the grid and adapter and requests the ad;
 * initData chains the banner, hot-head and recommended-id requests, stores the ids in hotRoomIds,
 * resets mRoomNum and calls getRoomData(true). getRoomData sends the next batch of up to 15 ids
 * and turns the answer into adapter items. On the first batch those items are a full-width header
 * with the banner and the first six rooms, followed by room cards. Later batches come from the
 * adapter's load-more callback and continue from mRoomNum.
 */
package com.solvimex.bilinxing.frags;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MyLazyFragment;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.base.adapter.OnLoadMoreListener;
import com.solvimex.bilinxing.bean.BannerBean;
import com.solvimex.bilinxing.bean.RoomBean;
import com.solvimex.bilinxing.dialog.GuangGaoDialog;
import com.solvimex.bilinxing.dialog.SLBigPkDialog;
import com.solvimex.bilinxing.ui.SquareImageView;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.Utlis;
import com.solvimex.bilinxing.widget.ScroRecyView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class NewRoomTuiJianFragment extends MyLazyFragment {



    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    private SwiRcyAdapter mTuiJianAdapter;
    @BindView(R.id.img_guanggao_tjs)
    ImageView imgGuanggaoTj;
    /**
     * Index of the next id in hotRoomIds to request. getRoomData advances it, initData resets it
     * to 0, and it is rolled back when a batch fails.
     */
    private int mRoomNum = 0;
    /**
     * Recommended room ids from initData, consumed in order in batches of up to 15. Load-more
     * stays off until the first batch arrives, so this is set before getRoomData reads its size.
     */
    private List<String> hotRoomIds;

    /**
     * First six rooms of the first batch; the header item's convert reads this each time it binds.
     */
    private List<RoomBean> tjroomBeans;
    private HomeTouTuiJianItem_New homeTouTuiJianItem;
    /**
     * Ad from getGuangGaoList; null until that request succeeds, and read by showDialog.
     */
    private BannerBean beansz;
    private int position = 0;


    public static NewRoomTuiJianFragment newInstance() {
        NewRoomTuiJianFragment fragment = new NewRoomTuiJianFragment();
        return fragment;
    }

    /**
     * Turns load-more off until the first batch decides whether more ids remain, then reloads
     * everything through initData.
     */
    public void refres() {
        mTuiJianAdapter.openAutoLoadMore(false);
        initData();
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_room_tuijian;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    protected void initView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        mTuiJianAdapter = new SwiRcyAdapter();
        mTuiJianAdapter.setEmptyLayout(R.layout.default_empty_top);
        list.setLayoutManager(gridLayoutManager);
        // Stays off until getRoomData(true) learns whether ids remain after the first batch.
        mTuiJianAdapter.openAutoLoadMore(false);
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
        // The ad is requested once per view setup, not on refresh. On success with an icon the
        // image is shown and the dialog opens at once; otherwise the image is hidden.
        PublicApi.getGuangGaoList(new ResponseListener() {
            @Override
            public void success(Object data) {
                beansz = (BannerBean) data;
                if (beansz != null && beansz.getIcon() != null) {
                    imgGuanggaoTj.setVisibility(View.VISIBLE);
                    GlideUtil.getInstance().loadArticle(getContext(), imgGuanggaoTj, beansz.getIcon());
                    showDialog();
                } else {
                    imgGuanggaoTj.setVisibility(View.GONE);
                }
            }

            @Override
            public void error(String m) {

            }
        });



    }

    /**
     * Requests the next batch of up to 15 ids starting at mRoomNum; IsFirs is true only for the
     * first batch after initData. Example: with 20 ids and mRoomNum 0, the loop joins ids 0 to 14
     * with commas and leaves mRoomNum at 15. The next call sends ids 15 to 19 and leaves it at 20.
     * A third call builds an empty string and only calls loadCompleted.
     */
    private void getRoomData(boolean IsFirs){

        String rooms = "";
        // Saved so the error callback can roll mRoomNum back, and a retry then sends the same ids.
        final int start = mRoomNum;
        for (int i = 0; mRoomNum < hotRoomIds.size() && i < 15; i++) {
            rooms += hotRoomIds.get(mRoomNum++) + ",";
        }
        // Stops the refresh spinner before the request, including when no ids are left.
        srl.setRefreshing(false);
        if (!Utlis.isEmp(rooms)) {
            //查询推荐房间房间详细信息
            PublicApi.getRoomRooms(rooms.substring(0, rooms.length() - 1), new ResponseListener<List<RoomBean>>() {
                @Override
                public void success(List<RoomBean> roomBeans) {
                    srl.setRefreshing(false);
                    List<RoomBean> roombeans = roomBeans;
                    List<IMultiItem> items = new ArrayList<>();
                    // First batch: rooms 0 to 5 go to tjroomBeans for the header grid, later rooms
                    // become cards, and a full-width HomeRoomTJItem follows the card for room 9.
                    // Example: 15 rooms give 6 in the header and 9 cards, with the extra item
                    // after the fourth card.
                    if(IsFirs){

                        tjroomBeans   = new ArrayList<>();
                        List<IMultiItem> itemstj = new ArrayList<>();
                        homeTouTuiJianItem = new HomeTouTuiJianItem_New();
                        itemstj.add(homeTouTuiJianItem);
                        for (int i = 0; i < roomBeans.size(); i++) {
                            if(i<=5){
                                tjroomBeans.add(roomBeans.get(i));
                            }else {
                                items.add(new HomeTuiJianTopItem(roombeans.get(i)));
                                if (i == 9&& IsFirs) {
                                    items.add(new HomeRoomTJItem());
                                }
                            }
                        }
                        // setData replaces any earlier content with the header alone; the cards
                        // are added after it further down.
                        mTuiJianAdapter.setData(itemstj);
                    }else {
                        // Later batches become plain cards, appended in the order the server
                        // returned them.
                        int i = 0;
                        for (RoomBean roomBean : roombeans) {
                            items.add(new HomeTuiJianTopItem(roomBean));
                            if (i++ == 3&& IsFirs) {
                                items.add(new HomeRoomTJItem());
                            }
                        }
                    }


                    if(IsFirs){
                        // Cards follow the header that setData put in place above.
                        mTuiJianAdapter.addData(items);
                        // Further batches are enabled only while ids remain after the first batch.
                        if (mRoomNum < hotRoomIds.size()) {
                            mTuiJianAdapter.openAutoLoadMore(true);
                        } else {
                            mTuiJianAdapter.openAutoLoadMore(false);
                        }
                    }else {
                        // For a later batch, an empty answer calls loadCompleted instead of adding
                        // items.
                        if (roomBeans.size() == 0) {
                            mTuiJianAdapter.loadCompleted();
                        } else {
                            mTuiJianAdapter.addData(items);
                        }
                    }



                }

                @Override
                public void error(String m) {
                    mRoomNum = start;
                    mTuiJianAdapter.loadFailed();
                    toast(m);
                }
            });
        } else {
            // No ids are left, so nothing is requested and the adapter is told loading is
            // complete.
            mTuiJianAdapter.loadCompleted();
        }
    }

    @Override
    protected void initData() {
        // Three requests run in sequence, each started from the previous one's success: the banner
        // list, the hot head with argument "1" (its result is not read), then the recommended ids.
        // Any failure stops the spinner, shows the message and leaves the current list unchanged.
        PublicApi.getBannerList(new ResponseListener() {
            @Override
            public void success(Object data) {
                // Stored before the header is built, so its banner has images when it binds.
                beans = (ArrayList<BannerBean>) data;
                PublicApi.getRoomHotHead("1", new ResponseListener() {
                    @Override
                    public void success(Object s) {
                        PublicApi.getRoomHotReco(new ResponseListener<List<String>>() {
                            @Override
                            public void success(List<String> strings) {
                                hotRoomIds = strings;
                                // Restarts from the first id because this is a new list.
                                mRoomNum = 0;
                                getRoomData(true);
                            }

                            @Override
                            public void error(String m) {
                                srl.setRefreshing(false);
                                toast(m);
                            }
                        });
                    }

                    @Override
                    public void error(String m) {
                        srl.setRefreshing(false);
                        toast(m);
                    }
                });
            }

            @Override
            public void error(String m) {
                srl.setRefreshing(false);
                toast(m);
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public boolean isStatusBarEnabled() {
        // Returns the opposite of the base class setting.
        return !super.isStatusBarEnabled();
    }

    /**
     * Builds the ad dialog from beansz. Pressing yes routes on getOutside(): 0 opens the in-app
     * web view with name and url, 1 the open web view, 2 a user home, 3 a voice chat room, and 4 a
     * SLBigPkDialog. For 0 to 3 an empty url returns before dismiss, so the dialog stays open; any
     * other value just dismisses it.
     */
    private void showDialog() {
        GuangGaoDialog dialog = new GuangGaoDialog(beansz.getImg(), getContext());
        dialog.setYesOnclickListener(new GuangGaoDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                switch (beansz.getOutside()) {
                    case 0:
                        if (Utlis.isEmp(beansz.getUrl())) {
                            return;
                        }
                        LauncherActivity.goToWebViewActivity(getContext(), beansz.getName(), beansz.getUrl(), null);
                        break;
                    case 1:
                        if (Utlis.isEmp(beansz.getUrl())) {
                            return;
                        }
                        LauncherActivity.goToOpenWebViewActivity(getContext(), beansz.getUrl());
                        break;
                    case 2:
                        if (Utlis.isEmp(beansz.getUrl())) {
                            return;
                        }
                        LauncherActivity.goToUserHomeActivity(getContext(), beansz.getUrl());
                        break;
                    case 3:
                        if (Utlis.isEmp(beansz.getUrl())) {
                            return;
                        }
                        LauncherActivity.goToVoiceChatActivity(getContext(), beansz.getUrl(), "", null);
                        break;
                    case 4:
                        new SLBigPkDialog().show(getFragmentManager());
                        break;
                }
                dialog.dismiss();
            }
        });
        dialog.setNoOnclickListener(new GuangGaoDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                dialog.dismiss();
            }
        });
        dialog.show(getFragmentManager());
    }

    /**
     * Banner entries for the header. The list starts empty and is replaced by the banner request
     * in initData.
     */
    ArrayList<BannerBean> beans = new ArrayList<>();

    /**
     * Full-width header item holding the banner and a nested two-column grid of tjroomBeans.
     */
    public class HomeTouTuiJianItem_New implements IMultiItem {
        List<Fragment> fragments = new ArrayList<>();

        @Override
        public int getLayoutRes() {
            return R.layout.item_room_tuijain_head_new;
        }

        @Override
        public int getSpanSize() {
            // 2 equals the column count of the grids here, so the header spans both columns.
            return 2;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            // Each bind builds a new nested adapter from the current tjroomBeans, so the header
            // shows what the latest first batch stored.
            ScroRecyView srcs = holder.find(R.id.srcs);
            GridLayoutManager gridLayoutManager2 = new GridLayoutManager(getContext(), 2);
            SwiRcyAdapter tjroom = new SwiRcyAdapter();
            srcs.setLayoutManager(gridLayoutManager2);

            tjroom.setEmpty();
            srcs.setAdapter(tjroom);
            List<IMultiItem> itemstj = new ArrayList<>();
            for (RoomBean roomBean : tjroomBeans) {
                itemstj.add(new HomeTuiJianTopItem(roomBean));
            }
            tjroom.setData(itemstj);
            // The nested grid is hidden when the first batch had no rooms.
            if (itemstj.size() == 0) {
                srcs.setVisibility(View.GONE);
            } else {
                srcs.setVisibility(View.VISIBLE);
            }
            Banner banner = holder.find(R.id.banner);
            banner.setImageLoader(new ImageLoader() {
                @Override
                public void displayImage(Context context, Object path, ImageView imageView) {
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    GlideUtil.getInstance().loadCornerImage(context, imageView, (String) path);
                }
            });
            // Auto-plays, advancing every 3000 ms.
            banner.setDelayTime(3000);
            banner.isAutoPlay(true);
            ArrayList<String> images = new ArrayList<>();
            // With no banner entries the banner is hidden and binding stops here, so no images,
            // click listener or start call are applied.
            if (beans != null && !(beans == null || beans.size() == 0)) {
                banner.setVisibility(View.VISIBLE);
            } else {
                banner.setVisibility(View.GONE);
                return;
            }
            for (BannerBean banner2 : beans) {
                images.add(banner2.getImg());
            }
            //设置图片集合
           banner.setImages(images);
            //设置指示器位置（当banner模式中有指示器时）
            banner.setIndicatorGravity(6)
                    .setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            // position indexes beans directly, matching the order the images were
                            // built from it. Entries with an empty url ignore clicks, and outside
                            // values other than 0 to 3 do nothing.
                            BannerBean bean = beans.get(position);
                            if (Utlis.isEmp(bean.getUrl())) {
                                return;
                            }
                            switch (bean.getOutside()) {
                                case 0:
                                    LauncherActivity.goToWebViewActivity(getContext(), bean.getName(), bean.getUrl(), null);
                                    break;
                                case 1:
                                    LauncherActivity.goToOpenWebViewActivity(getContext(), bean.getUrl());
                                    break;
                                case 2:
                                    LauncherActivity.goToUserHomeActivity(getContext(), bean.getUrl());
                                    break;
                                case 3:
                                    LauncherActivity.goToVoiceChatActivity(getContext(), bean.getUrl(), "", null);
                                    break;
                            }

                        }
                    }).start();
        }

    }

    /**
     * Half-width room card; clicking it opens the room's voice chat with its id and image.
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
            return 1;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            TextView tv_type_name = holder.findText(R.id.tv_type_name);
            ImageView iv_level = holder.findImage(R.id.iv_liangbiao);
            SquareImageView iv_fm = holder.find(R.id.iv_fm);

            tv_type_name.setText(roomBean.getTag_name());
            // Color.parseColor throws IllegalArgumentException when the tag color string cannot be
            // parsed, so the color is applied only when one is given.
            if (!Utlis.isEmp(roomBean.getTag_color())) {
                tv_type_name.setBackgroundColor(Color.parseColor(roomBean.getTag_color()));
            }
            holder.setText(R.id.tv_name, roomBean.getName());
            holder.setText(R.id.tv_desc, roomBean.getDesc());
            GlideUtil.getInstance().loadCornerImage(getContext(), iv_fm, roomBean.getImage(), getResources().getDimensionPixelSize(R.dimen.qb_px_8));
            GradientDrawable gradientDrawable = new GradientDrawable();//创建drawable
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            gradientDrawable.setGradientType(GradientDrawable.RECTANGLE);
            // The radius comes from the qb_px_8 dimension; the argument order of
            // Utlis.setCornerRadii decides which corners get it.
            Utlis.setCornerRadii(gradientDrawable, getResources().getDimensionPixelSize(R.dimen.qb_px_8), 0, getResources().getDimensionPixelSize(R.dimen.qb_px_8), 0);
            if (!Utlis.isEmp(roomBean.getTag_color())) {
                gradientDrawable.setColor(Color.parseColor(roomBean.getTag_color()));
            }
            // Replaces the plain background set above with the same color plus the corner radii.
            // Without a tag color it has no fill.
            tv_type_name.setBackground(gradientDrawable);
            // The badge shows only when getLiang() is exactly 1.
            if (roomBean.getLiang() == 1) {
                iv_level.setVisibility(View.VISIBLE);
            } else {
                iv_level.setVisibility(View.GONE);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LauncherActivity.goToVoiceChatActivity(getContext(), roomBean.getRoom_id(), roomBean.getImage(), null);
                }
            });
        }
    }

    /**
     * Full-width entry inserted once into the first batch; clicking it calls goToBdActivity with
     * "1".
     */
    public class HomeRoomTJItem implements IMultiItem {

        @Override
        public int getLayoutRes() {
            return R.layout.item_room_home_tj;
        }

        @Override
        public int getSpanSize() {
            return 2;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LauncherActivity.goToBdActivity( getFragmentActivity(),"1");
                }
            });

        }
    }

    /**
     * Reopens the ad dialog when the ad image is tapped.
     */
    @OnClick(R.id.img_guanggao_tjs)
    public void onViewClicked() {
        showDialog();
    }
}

/*
 * Shows a pull-to-refresh, single-column list of rooms for one room type, made of one header row
 * (a two-column grid of hot rooms) followed by rooms loaded in pages of at most 15 ids. initData
 * first fetches the header rooms, then the full ordered id list for type_id, then calls
 * getRoomData(true) for the first page; scrolling to the end calls getRoomData(false) for each
 * later page. mRoomNum is a cursor into hotRoomIds shared by these calls and rolled back when a
 * page request fails. The adapter is created in initView, so refres and the refresh callbacks
 * depend on it having run first.
 */
package com.solvimex.bilinxing.frags;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.solvimex.bilinxing.bean.RoomTypeBean;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.NumUtil;
import com.solvimex.bilinxing.util.TypefaceUtil;
import com.solvimex.bilinxing.util.Utlis;
import com.solvimex.bilinxing.widget.ScroRecyView;

import java.util.ArrayList;
import java.util.List;

/**
 * 小屋房间列表
 */
public class XiaoWuFragmnet extends MyLazyFragment {

    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    /**
     * Passed unchanged to getRoomHotNoneType when the id list is requested, so it must be set
     * through setType_id before initData runs.
     */
    String type_id;
    private SwiRcyAdapter mTuiJianAdapter;
    /**
     * Header rooms from the last getRoomHotHead success; read by HomeTouTuiJianItem when it binds,
     * and checked in getRoomData to choose between appending and replacing the list.
     */
    private List<RoomBean> tjroomBeans;
    /**
     * Index in hotRoomIds of the next id not yet requested; reset to 0 whenever a new id list
     * arrives.
     */
    private int mRoomNum = 0;
    private HomeTouTuiJianItem homeTouTuiJianItem;
    /**
     * Ordered ids for the whole type; every page is a slice of this list starting at mRoomNum.
     */
    private List<String> hotRoomIds;

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    /**
     * Load-more is switched off first so no page from the old id list can be requested while the
     * reload is running.
     */
    public void refres() {
        mTuiJianAdapter.openAutoLoadMore(false);
        initData();
    }


    @Override
    public boolean isStatusBarEnabled() {
        // Inverts whatever the base class reports.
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

    @Override
    protected void initView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 1);
        mTuiJianAdapter = new SwiRcyAdapter();
        mTuiJianAdapter.setEmptyLayout(R.layout.default_empty_top);
        list.setLayoutManager(gridLayoutManager);
        // Stays off until the first page has arrived and ids remain to fetch.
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


    }

    /**
     * Joins up to 15 ids from mRoomNum onward with commas and moves the cursor past them; for
     * example with 40 ids and mRoomNum 30 it takes ids 30 to 39 and leaves mRoomNum at 40. IsFirs
     * is true only for the first page after a reload.
     */
    private void getRoomData(final boolean IsFirs) {
        String room_ids = "";
        // Kept so the error callback can move the cursor back and a retry asks for the same ids.
        final int start = mRoomNum;
        // Stops after 15 ids or at the end of the list; hotRoomIds must be non-null, and it is
        // assigned only in initData's inner success callback.
        for (int i = 0; mRoomNum < hotRoomIds.size() && i < 15; i++) {
            room_ids += hotRoomIds.get(mRoomNum) + ",";
            mRoomNum++;
        }
        srl.setRefreshing(false);
        // An empty string means every id was already requested, so the load-more footer is told
        // loading is complete.
        if (!Utlis.isEmp(room_ids)) {
            // The substring drops the trailing comma, turning "a,b," into "a,b".
            PublicApi.getRoomRooms(room_ids.substring(0, room_ids.length() - 1), new ResponseListener() {
                @Override
                public void success(Object data) {
                    srl.setRefreshing(false);
                    List<RoomBean> roombeans = (List<RoomBean>) data;
                    List<IMultiItem> mtTuiJianItems = new ArrayList<>();
                    for (RoomBean roomBean : roombeans) {
                        mtTuiJianItems.add(new HomeTuiJianItem(roomBean));
                    }
                    if (IsFirs) {

                        // Holds exactly when tjroomBeans is non-null and non-empty; in that case
                        // initData already put the header row in the adapter, so the page is
                        // appended after it, otherwise setData replaces whatever was shown.
                        if (tjroomBeans != null && (tjroomBeans == null || tjroomBeans.size() != 0)) {
                            mTuiJianAdapter.addData(mtTuiJianItems);
                        } else {
                            mTuiJianAdapter.setData(mtTuiJianItems);
                        }
                        // Auto load-more is enabled only while ids remain after the first page.
                        if (mRoomNum < hotRoomIds.size()) {
                            mTuiJianAdapter.openAutoLoadMore(true);
                        } else {
                            mTuiJianAdapter.openAutoLoadMore(false);
                        }
                    } else {
                        // For later pages an empty response ends load-more.
                        if (roombeans.size() == 0) {
                            mTuiJianAdapter.loadCompleted();
                        } else {
                            // Appends when rows are already shown, otherwise the page becomes the
                            // whole list.
                            if (mTuiJianAdapter.getData().size() > 0) {
                                mTuiJianAdapter.addData(mtTuiJianItems);
                            } else {
                                mTuiJianAdapter.setData(mtTuiJianItems);
                            }

                        }
                    }


                }

                @Override
                public void error(String msg) {
                    // Rolls the cursor back to where this page began so the same ids are requested
                    // on retry.
                    mRoomNum = start;
                    mTuiJianAdapter.loadFailed();
                    toast(msg);
                }
            });
        } else {
            mTuiJianAdapter.loadCompleted();
        }
    }

    @Override
    protected void initData() {
        // Step one of a reload; the id list is requested only after this succeeds, so a failure
        // here loads no rooms at all.
        PublicApi.getRoomHotHead("3", new ResponseListener() {
            @Override
            public void success(Object data) {
                tjroomBeans = (List<RoomBean>) data;
                List<IMultiItem> mtTuiJianItems = new ArrayList<>();
                // A single header row; its grid is built from tjroomBeans each time it binds.
                homeTouTuiJianItem = new HomeTouTuiJianItem();

                mtTuiJianItems.add(homeTouTuiJianItem);
                // With an empty header list nothing is set here and the old rows stay until the
                // first page replaces them through setData.
                if (tjroomBeans != null && (tjroomBeans == null || tjroomBeans.size() != 0)) {
                    mTuiJianAdapter.setData(mtTuiJianItems);
                }

                PublicApi.getRoomHotNoneType(type_id, null, null, 0, new ResponseListener() {
                    @Override
                    public void success(Object data) {
                        hotRoomIds = (List<String>) data;
                        // The new list is read from its start.
                        mRoomNum = 0;
                        getRoomData(true);
                    }

                    @Override
                    public void error(String msg) {
                        // Stops the spinner, since getRoomData is not reached on this path.
                        srl.setRefreshing(false);
                        toast(msg);
                    }
                });

            }

            @Override
            public void error(String msg) {
                srl.setRefreshing(false);
                toast(msg);
            }
        });


    }

    /**
     * Header row that builds a fresh two-column nested list on every bind, one HomeTuiJianTopItem
     * per header room.
     */
    public class HomeTouTuiJianItem implements IMultiItem {

        @Override
        public void convert(BaseViewHolder helper) {
            ScroRecyView rv = (ScroRecyView) helper.find(R.id.srcs);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);

            SwiRcyAdapter mHeadTuijianAdapter = new SwiRcyAdapter();
            mHeadTuijianAdapter.setEmpty();
            rv.setLayoutManager(gridLayoutManager);
            rv.setAdapter(mHeadTuijianAdapter);
            List<IMultiItem> mtTuiJianItemss = new ArrayList<>();
            // Read at bind time, so the grid shows the most recent header response; tjroomBeans
            // must be non-null here.
            for (RoomBean roomBean : tjroomBeans) {
                mtTuiJianItemss.add(new HomeTuiJianTopItem(roomBean));
            }
            mHeadTuijianAdapter.setData(mtTuiJianItemss);


        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_room_cbd_head;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }


    }


    /**
     * One paged room row showing name, description, online count, cover, room-type image and
     * badges.
     */
    public class HomeTuiJianItem implements IMultiItem {

        RoomBean roomBean;

        public HomeTuiJianItem(RoomBean roomBean) {
            this.roomBean = roomBean;
        }


        @Override
        public void convert(BaseViewHolder helper) {
            helper.findImage(R.id.iv_number);
            ImageView imgrd = helper.findImage(R.id.img_rd);
            ImageView qpb = helper.findImage(R.id.iv_qpb);
            ImageView ivroombiaoshi = helper.findImage(R.id.iv_room_biaoshi);
            TextView tvnum = (TextView) helper.find(R.id.use_num);
            TextView txdesc = (TextView) helper.find(R.id.tv_desc);
            TextView txuson = (TextView) helper.find(R.id.tv_us_on);
            // The count and its icon are made visible, then hidden a few lines below; the online
            // count is shown through tv_us_on instead.
            tvnum.setVisibility(View.VISIBLE);
            TypefaceUtil num_type = new TypefaceUtil(getContext(), "font/DINPro-Bold.ttf");
            num_type.setTypeface(tvnum, false);
            imgrd.setImageResource(R.drawable.renshu);
            tvnum.setVisibility(View.GONE);
            imgrd.setVisibility(View.GONE);
            // The online count is formatted by NumUtil and followed by the renzaixian string.
            txuson.setText(NumUtil.formatNum("" + roomBean.getOnline_count(), false) + getString(R.string.renzaixian));
            View ll_rs = helper.find(R.id.ll_rs);
            ll_rs.setVisibility(View.VISIBLE);
            ll_rs.setVisibility(View.VISIBLE);
            txdesc.setText(roomBean.getDesc());
            ImageView bg = helper.findImage(R.id.iv_fm);
            ImageView tp = helper.findImage(R.id.iv_room_type);
            helper.setText(R.id.tv_name, roomBean.getName());
            RoomTypeBean roomTypeBean = roomBean.getRoom_type();
            GlideUtil.getInstance().loadImage(getContext(), bg, roomBean.getImage());
            // getRoom_type must return non-null, as its image URL is read directly.
            GlideUtil.getInstance().loadArticle(getContext(), tp, roomTypeBean.getImg_home_url());
            // A tap opens the voice chat screen with this room's id and cover image.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String room_id = roomBean.getRoom_id();
                    LauncherActivity.goToVoiceChatActivity(getContext(), room_id, roomBean.getImage(), null);
                }
            });
            // Certified rooms (value 1) get the home_cbd badge; any other value gets home_xw.
            if (roomBean.getCertified() == 1) {
                ivroombiaoshi.setImageResource(R.drawable.home_cbd);
            } else {
                ivroombiaoshi.setImageResource(R.drawable.home_xw);
            }
            // Accompany tag 1 shows the qpb icon; any other value hides it.
            if (roomBean.getAccompany_tag() == 1) {
                qpb.setVisibility(View.VISIBLE);
            } else {
                qpb.setVisibility(View.GONE);
            }

        }


        @Override
        public int getLayoutRes() {
            return R.layout.item_room_tuijian;
        }

        @Override
        public int getSpanSize() {
            return 1;
        }
    }


    /**
     * One cell of the header grid, showing the room's hot value, tag label and tag colour.
     */
    public class HomeTuiJianTopItem implements IMultiItem {

        RoomBean roomBean;

        public HomeTuiJianTopItem(RoomBean roomBean) {
            this.roomBean = roomBean;
        }


        @Override
        public void convert(BaseViewHolder helper) {
            ImageView image_one = helper.findImage(R.id.image_one);
            ImageView imgbiaoshi = helper.findImage(R.id.img_biaoshi);
            TextView tv_use_num = (TextView) helper.find(R.id.use_num_one);
            TextView tvname = (TextView) helper.find(R.id.tv_name_one);
            TextView txdesc = (TextView) helper.find(R.id.tv_desc_one);
            /**房间标签*/
            TextView roomtypeimg = helper.findText(R.id.iv_room_type_one);

            TypefaceUtil num_type = new TypefaceUtil(getContext(), "font/DINPro-Bold.ttf");
            num_type.setTypeface(tv_use_num, false);
            tv_use_num.setText("" + NumUtil.formatNum("" + roomBean.getHot(), false));
            txdesc.setText(roomBean.getDesc());
            tvname.setText(roomBean.getName());

            GlideUtil.getInstance().loadImage(getContext(), image_one, roomBean.getImage());
            roomtypeimg.setText(roomBean.getTag_name());
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, such
            // as a colour without its leading #; an empty colour leaves the label background
            // unchanged.
            if (!Utlis.isEmp(roomBean.getTag_color())) {
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                gradientDrawable.setGradientType(GradientDrawable.RECTANGLE);
                // GradientDrawable takes the radius in pixels.
                gradientDrawable.setCornerRadius(4);
                gradientDrawable.setColor(Color.parseColor(roomBean.getTag_color()));
                roomtypeimg.setBackground(gradientDrawable);
            }
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String room_id = roomBean.getRoom_id();
                    LauncherActivity.goToVoiceChatActivity(getContext(), room_id, roomBean.getImage(), null);


                }
            });
            if (roomBean.getCertified() == 1) {
                imgbiaoshi.setImageResource(R.drawable.home_cbd);
            } else {
                imgbiaoshi.setImageResource(R.drawable.home_xw);
            }

        }


        @Override
        public int getLayoutRes() {
            return R.layout.item_tuijian_top;
        }

        @Override
        public int getSpanSize() {
            return 1;
        }


    }


}

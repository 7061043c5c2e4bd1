/*
 * Shows one category's hot rooms in a pull-to-refresh list, with an optional block of featured
 * rooms above them. initData first fetches the featured rooms, then the category's ordered room-id
 * list, and only after both succeed calls getRoomData, which requests room details fifteen ids at
 * a time. The mRoomNum cursor into hotRoomIds is shared by the first page and every later
 * load-more page, and it is rolled back when a page request fails. The featured block is a single
 * head item whose own two-column grid is filled from tjroomBeans each time it is bound.
 */
package com.solvimex.bilinxing.frags;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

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
import com.solvimex.bilinxing.util.TypefaceUtil;
import com.solvimex.bilinxing.util.Utlis;
import com.solvimex.bilinxing.widget.ScroRecyView;

import java.util.ArrayList;
import java.util.List;

/**
 * type_id must be set through setType_id before initData runs, because it is the key sent with the
 * request for the category's id list.
 */
public class CbdItemFragment extends MyLazyFragment {


    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    private String type_id;
    private SwiRcyAdapter mTuiJianAdapter;
    /**
     * Featured rooms from the most recent head response. HomeTouTuiJianItem reads them at bind
     * time, and getRoomData checks them to decide whether the first page replaces the list or
     * follows the head item.
     */
    private List<RoomBean> tjroomBeans;
    private HomeTouTuiJianItem homeTouTuiJianItem;
    /**
     * Ordered room ids for this category. Each initData call recreates the list empty, and it is
     * filled only when the id request succeeds.
     */
    private List<String> hotRoomIds;
    /**
     * Cursor into hotRoomIds: the number of ids already sent in page requests, which is also the
     * index of the next id to request.
     */
    private int mRoomNum=0;

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }
    /**
     * Turns load-more off before reloading; getRoomData(true) turns it back on only if ids remain
     * after the new first page. This needs initView to have run, since it uses the adapter.
     */
    public void refres(){
        mTuiJianAdapter.openAutoLoadMore(false);
        initData();
    }
    /**
     * Sets up a one-column list whose adapter keeps the head shown and starts with load-more off;
     * getRoomData(true) decides later whether to enable it.
     */
    @Override
    protected void initView() {

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 1);
        mTuiJianAdapter = new SwiRcyAdapter();
        mTuiJianAdapter.setAlwaysShowHead(true);
        mTuiJianAdapter.setEmptyLayout(R.layout.default_empty_top);
        list.setLayoutManager(gridLayoutManager);
        mTuiJianAdapter.openAutoLoadMore(false);
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
                // The spinner is stopped at once rather than when the requests finish; getRoomData
                // also clears it.
                srl.setRefreshing(false);
            }
        });
        list.setAdapter(mTuiJianAdapter);
        srl.setNestedScrollingEnabled(false);
        // Each load-more request pages onward from mRoomNum.
        mTuiJianAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getRoomData(false);
            }
        });

    }

    /**
     * Requests the next slice of up to 15 ids from hotRoomIds. IsFirs marks the first page after
     * initData: that page may replace the adapter data and decides whether load-more stays on.
     * Later pages only append, or end paging when they come back empty. With no ids left, it
     * signals loadCompleted without making a request.
     */
    private void getRoomData(boolean IsFirs) {
        String ids="";
        int num=15;
        // Saved so that a failed request can rewind the cursor, and the same slice is requested
        // again on retry.
        final int start=mRoomNum;
        // The loop advances mRoomNum as it goes and stops at 15 ids or at the end of the list.
        // With 32 ids, successive calls take indices 0–14, then 15–29, then 30–31, leaving
        // mRoomNum at 32; after that ids stays empty.
        for (int i=0;mRoomNum<hotRoomIds.size()&&i<num;i++){
            ids+=hotRoomIds.get(mRoomNum)+",";
            mRoomNum++;
        }
        srl.setRefreshing(false);
        if (!Utlis.isEmp(ids)){
            // Strips the trailing comma, so "a,b," becomes "a,b".
            ids=ids.substring(0,ids.length()-1);
            PublicApi.getRoomRooms(ids, new ResponseListener() {
                @Override
                public void success(Object o) {
                    srl.setRefreshing(false);
                    List<RoomBean> roomBeans= (List<RoomBean>) o;

                    List<IMultiItem> datas = new ArrayList<>();
                    for (RoomBean recommendBean : roomBeans) {
                        HomeTuiJianItem pYaoFangItem = new HomeTuiJianItem(recommendBean);
                        datas.add(pYaoFangItem);
                    }
                    if (IsFirs){
                        // With no featured rooms the adapter has no head item yet, so this page
                        // replaces whatever rows were shown before. Otherwise the page is appended
                        // after the head item that initData just set.
                        if (tjroomBeans==null||tjroomBeans!=null&&tjroomBeans.size()==0){
                            mTuiJianAdapter.setData(datas);
                        }else {
                            mTuiJianAdapter.addData(datas);
                        }
                        // Load-more is switched on only while ids remain after the first page.
                        if (mRoomNum<hotRoomIds.size()){
                            mTuiJianAdapter.openAutoLoadMore(true);
                        }else {
                            mTuiJianAdapter.openAutoLoadMore(false);
                        }
                    }else{
                        // An empty later page ends paging. Load-more is not switched off when the
                        // cursor reaches the end, so the next trigger takes the empty-ids branch
                        // and calls loadCompleted.
                        if (roomBeans.size()==0){
                            mTuiJianAdapter.loadCompleted();
                        }else {
                            // A later page appends to the existing rows, or sets the data if the
                            // adapter is still empty.
                            if (mTuiJianAdapter.getData().size()>0){
                                mTuiJianAdapter.addData(datas);
                            }else {
                                mTuiJianAdapter.setData(datas);
                            }
                        }
                    }

                }

                @Override
                public void error(String msg) {
                    mRoomNum=start;
                    mTuiJianAdapter.loadFailed();
                    ToastUtils.show(msg);
                }
            });
        }else {
            mTuiJianAdapter.loadCompleted();
        }
    }

    /**
     * Reloads everything: it starts a fresh id list, requests the featured rooms, and only when
     * that succeeds requests the category ids and then the first page. If either request fails,
     * only a toast is shown and the rows on screen are left as they were.
     */
    @Override
    protected void initData() {
        hotRoomIds=new ArrayList<>();
        PublicApi.getRoomHotHead("2", new ResponseListener() {
            @Override
            public void success(Object o) {
                tjroomBeans= (List<RoomBean>) o;

                List<IMultiItem> datas = new ArrayList<>();
                homeTouTuiJianItem=new HomeTouTuiJianItem();
                datas.add(homeTouTuiJianItem);
                // The head item is shown only when there are featured rooms. Setting it replaces
                // any earlier rows, and the first page then follows it.
                if (tjroomBeans!=null&&tjroomBeans.size()!=0){
                    mTuiJianAdapter.setData(datas);
                }

                PublicApi.getRoomHotCbdType(type_id, new ResponseListener() {
                    @Override
                    public void success(Object o) {
                        List<String> cbdIds=   (List<String>) o;
                        for (String id:cbdIds){
                            hotRoomIds.add(id);
                        }
                        // The cursor is reset only here, after the new ids are in, so the first
                        // page starts at index 0.
                        mRoomNum=0;
                        getRoomData(true);

                    }

                    @Override
                    public void error(String msg) {
                        ToastUtils.show(msg);
                    }
                });

            }

            @Override
            public void error(String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_item_cbd;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    /**
     * Head row holding a nested two-column grid of the featured rooms. Each bind builds a new
     * adapter from tjroomBeans as it stands at that moment, so rebinding picks up the latest head
     * response.
     */
    public class HomeTouTuiJianItem implements IMultiItem {

        @Override
        public void convert(BaseViewHolder holder) {
            ScroRecyView scroRecyView = (ScroRecyView) holder.find(R.id.srcs);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
            // This local adapter shadows the fragment's field of the same name and serves only the
            // nested grid.
            SwiRcyAdapter mTuiJianAdapter = new SwiRcyAdapter();
            scroRecyView.setLayoutManager(gridLayoutManager);
            scroRecyView.setAdapter(mTuiJianAdapter);
            List<IMultiItem> datas = new ArrayList<>();
            for (RoomBean recommendBean : tjroomBeans) {
                HomeTuiJianTopItem pYaoFangItem = new HomeTuiJianTopItem(recommendBean);
                datas.add(pYaoFangItem);
            }
            mTuiJianAdapter.setData(datas);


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
     * One featured room in the nested grid, showing its image, name, description, hot count in the
     * DIN font, tag and badge. Tapping it opens the room's voice chat.
     */
    public class HomeTuiJianTopItem implements IMultiItem {
        RoomBean roomBean;

        public HomeTuiJianTopItem(RoomBean recommendBean) {
            this.roomBean = recommendBean;
        }

        @Override
        public void convert(BaseViewHolder holder) {

            ImageView ivRoomHeadImg = holder.findImage(R.id.image_one);
            ImageView iv_room_type_one = holder.findImage(R.id.img_biaoshi);

            TextView u=holder.findText(R.id.iv_room_type_one);
            //引入DIN字体
            TextView useNum= (TextView) holder.find(R.id.use_num_one);
            TextView tvname= (TextView) holder.find(R.id.tv_name_one);
            TextView tv_desc= (TextView) holder.find(R.id.tv_desc_one);

            TypefaceUtil typefaceUtil=new TypefaceUtil(getContext(),"font/DINPro-Bold.ttf");
            typefaceUtil.setTypeface(useNum,false);
            useNum.setText(NumUtil.formatNum(roomBean.getHot()+"",false)+"");
            tv_desc.setText(roomBean.getDesc());
            tvname.setText(roomBean.getName());
            GlideUtil.getInstance().loadImage(getContext(), ivRoomHeadImg, roomBean.getImage());
            u.setText(roomBean.getTag_name());

            // A rounded tag background is drawn only when tag_color is non-empty. Color.parseColor
            // throws IllegalArgumentException for strings it cannot read, so the value must be a
            // form it accepts, such as #RRGGBB.
            if (!Utlis.isEmp(roomBean.getTag_color())){
                GradientDrawable drawable = new GradientDrawable();
                drawable.setShape(GradientDrawable.RECTANGLE);
                drawable.setGradientType(GradientDrawable.RECTANGLE);
                drawable.setCornerRadius(4);
                drawable.setColor(Color.parseColor(roomBean.getTag_color()));
                u.setBackground(drawable);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LauncherActivity.goToVoiceChatActivity(getContext(), roomBean.getRoom_id(), roomBean.getImage(),null);
                }
            });
           // The badge follows the certified flag: 1 gives home_cbd, and any other value gives
           // home_xw.
           if (roomBean.getCertified() == 1) {
                iv_room_type_one.setImageResource(R.drawable.home_cbd);
            } else {
                iv_room_type_one.setImageResource(R.drawable.home_xw);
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

    /**
     * One room in the main list. The title row is hidden, the lock icon shows only when liang is
     * 1, and the badge follows business_type rather than the certified flag that the featured
     * items use.
     */
    public class HomeTuiJianItem implements IMultiItem {
        RoomBean roomBean;

        public HomeTuiJianItem(RoomBean recommendBean) {
            this.roomBean = recommendBean;
        }

        @Override
        public void convert(BaseViewHolder holder) {

            RelativeLayout rl_title = (RelativeLayout) holder.find(R.id.rl_title);
            ImageView iv_room_type = holder.findImage(R.id.iv_room_biaoshi);
            holder.findImage(R.id.img_title);
            holder.findText(R.id.title);
            ImageView iv_lock = holder.findImage(R.id.iv_no);
            holder.findImage(R.id.iv_number);
            holder.findImage(R.id.img_rd);

            rl_title.setVisibility(View.GONE);
            TextView useNum= (TextView) holder.find(R.id.use_num);
            TextView tv_desc= (TextView) holder.find(R.id.tv_desc);


            TypefaceUtil typefaceUtil=new TypefaceUtil(getContext(),"font/DINPro-Bold.ttf");
            typefaceUtil.setTypeface(useNum,false);
            useNum.setText(NumUtil.formatNum(roomBean.getHot()+"",false)+"");
            tv_desc.setText(roomBean.getDesc());

            ImageView iv = holder.findImage(R.id.iv_fm);

            TextView u=holder.findText(R.id.tv_tag);
            u.setText(roomBean.getTag_name());

            // Same tag rule as the featured items: a background is set only for a non-empty
            // tag_color that Color.parseColor can read.
            if (!Utlis.isEmp(roomBean.getTag_color())){
                GradientDrawable drawable = new GradientDrawable();
                drawable.setShape(GradientDrawable.RECTANGLE);
                drawable.setGradientType(GradientDrawable.RECTANGLE);
                drawable.setCornerRadius(4);
                drawable.setColor(Color.parseColor(roomBean.getTag_color()));
                u.setBackground(drawable);
            }

            holder.setText(R.id.tv_name, roomBean.getName());
            roomBean.getRoom_type();
            GlideUtil.getInstance().loadImage(getContext(), iv, roomBean.getImage());
            //  拦截标题区域的点击事件
            rl_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            // Tapping the row opens the room's voice chat with its id and image, and passes null
            // as the last argument.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LauncherActivity.goToVoiceChatActivity(getContext(), roomBean.getRoom_id(), roomBean.getImage(),null);
                }
            });

            if (roomBean.getLiang() == 1) {
                iv_lock.setVisibility(View.VISIBLE);
            } else {
                iv_lock.setVisibility(View.GONE);
            }
            if (roomBean.getBusiness_type() == 1) {
                iv_room_type.setImageResource(R.drawable.home_cbd);
            } else {
                iv_room_type.setImageResource(R.drawable.home_xw);
            }


        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_room_cbd_bottom;
        }

        @Override
        public int getSpanSize() {
            return 1;
        }
    }
}

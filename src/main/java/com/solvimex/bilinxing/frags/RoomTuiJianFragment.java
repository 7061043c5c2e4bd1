/*
 * Builds a recommended-rooms tab: a pull-to-refresh two-column grid whose first row is a header
 * with a banner, a three-page ranking pager that turns itself, two shortcut links and a grid of
 * top rooms, followed by hot rooms loaded in batches of up to 15 ids. initData chains three
 * requests (banners, top rooms, hot ids). The header is installed once the first two arrive, and
 * getRoomData then fetches room details, with later batches pulled by the adapter's load-more
 * callback. hotRoomIds is shared state: it drives paging through the mRoomNum cursor and gives
 * each room its rank badge. An ad fetched once in initView shows a floating icon and a popup
 * dialog that routes by an outside code.
 */
package com.solvimex.bilinxing.frags;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MyLazyFragment;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.CommonFragmentPagerAdapter;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.base.adapter.OnLoadMoreListener;
import com.solvimex.bilinxing.bean.BannerBean;
import com.solvimex.bilinxing.bean.RoomBean;
import com.solvimex.bilinxing.bean.RoomTypeBean;
import com.solvimex.bilinxing.dialog.GuangGaoDialog;
import com.solvimex.bilinxing.dialog.SLBigPkDialog;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.NumUtil;
import com.solvimex.bilinxing.util.TypefaceUtil;
import com.solvimex.bilinxing.util.Utlis;
import com.solvimex.bilinxing.widget.ScroRecyView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class RoomTuiJianFragment extends MyLazyFragment{
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.img_guanggao_tjs)
    ImageView imgGuanggaoTj;
    /**
     * The floating ad returned by getGuangGaoList. Both showDialog and its click handler read it,
     * so it must be set before either runs.
     */
    private BannerBean beansz;
    private SwiRcyAdapter mTuiJianAdapter;
    private HomeTouTuiJianItem homeTouTuiJianItem;
    /**
     * Top rooms from getRoomHotHead. The header's convert turns them into HomeTuiJianTopItem
     * cells, and it relies on this list being filled before the header is bound.
     */
    private List<RoomBean> tjroomBeans;
    /**
     * Ordered hot room ids. They serve as the paging source for getRoomData and also as the
     * ranking: a room's index plus one is its rank.
     */
    private List<String> hotRoomIds;
    private int mRoomNum = 0;
    public static RoomTuiJianFragment newInstance() {
        RoomTuiJianFragment fragment = new RoomTuiJianFragment();
        return fragment;
    }
    /**
     * Banner entries. Banner clicks look them up by position, so the list order must match the
     * image list passed to the banner.
     */
    ArrayList<BannerBean> beans = new ArrayList<>();
    /**
     * Current page of the ranking pager, kept in step with swipes by onPageSelected so the
     * automatic turn continues from the page the user is on.
     */
    private int position=0;
    /**
     * Turns the ranking pager every 3000 ms. Clearing pending what=1 messages before rescheduling
     * keeps at most one tick queued, even when the header is bound again and sends another
     * immediate message. With position 2, ++position gives 3 and 3 % 3 selects page 0, wrapping
     * over the three pages. If the pager is not yet bound, the handler returns without
     * rescheduling and the rotation stops.
     */
    Handler carouselHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            removeMessages(1);
            if (homeTouTuiJianItem.bvp == null) {
                return;
            }
            if (msg.what == 1) {
                homeTouTuiJianItem.bvp.setCurrentItem(++position % 3);
                sendEmptyMessageDelayed(1, 3000);
            }
        }
    };

    @Override
    public boolean isStatusBarEnabled() {
        return super.isStatusBarEnabled()?false:true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_room_tuijian;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }
    /**
     * Public refresh entry that does the same as a pull-to-refresh: load-more is switched off so
     * no page request runs while the list is rebuilt from the header down.
     */
    public void refres(){
        mTuiJianAdapter.openAutoLoadMore(false);
        initData();
    }
    @Override
    protected void initView() {
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        mTuiJianAdapter = new SwiRcyAdapter();
        mTuiJianAdapter.setEmptyLayout(R.layout.default_empty_top);
        list.setLayoutManager(manager);
        // Load-more starts off and is turned on only by getRoomData after the first batch shows
        // ids remain.
        mTuiJianAdapter.openAutoLoadMore(false);
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mTuiJianAdapter.openAutoLoadMore(false);
                initData();
            }
        });
        list.setAdapter(mTuiJianAdapter);
        // Turns off nested scrolling on the refresh layout, leaving scroll handling to the
        // RecyclerView inside it.
        srl.setNestedScrollingEnabled(false);
        mTuiJianAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getRoomData(false);
            }
        });
        PublicApi.getGuangGaoList(new ResponseListener() {
            @Override
            public void success(Object data) {
                beansz= (BannerBean) data;
                if (beansz!=null){
                    if (beansz.getIcon()!=null){
                        imgGuanggaoTj.setVisibility(View.VISIBLE);
                        GlideUtil.getInstance().loadArticle(getContext(),imgGuanggaoTj,beansz.getIcon());
                        showDialog();
                    }else{
                        imgGuanggaoTj.setVisibility(View.GONE);
                    }
                }else{
                    imgGuanggaoTj.setVisibility(View.GONE);
                }
            }

            @Override
            public void error(String msg) {

            }
        });
    }

    private void getRoomData(boolean IsFirs){
        // mRoomNum moves forward as ids are taken, before the request returns; a failed batch
        // moves it back to start. With 40 ids the calls send 15, 15 and 10 ids. The fourth call
        // builds an empty string and ends with loadCompleted.
        String ids = "";
        // Saved so the error callback can rewind the cursor to this batch's first id.
        final int start = mRoomNum;
        //对数据进行累加
        for (int i = 0; mRoomNum < hotRoomIds.size() && i < 15; i++, mRoomNum++) {
            ids = ids + hotRoomIds.get(mRoomNum) + ",";
        }
        // The spinner is stopped before the request, so a pull-to-refresh never waits on room
        // details.
        srl.setRefreshing(false);
        if(!Utlis.isEmp(ids)){
            // The batch is sent comma-joined without the trailing comma: "a,b," becomes "a,b".
            PublicApi.getRoomRooms(ids.substring(0, ids.length() - 1), new ResponseListener() {
                @Override
                public void success(Object data) {
                    srl.setRefreshing(false);
                    // Rooms are wrapped as HomeTuiJianType1Item cells, each one column wide, so
                    // two fit per row under the full-width header.
                    List<RoomBean> roomBeans= (List<RoomBean>) data;
                    List datas=new ArrayList<>();
                    for (RoomBean bean:roomBeans){
                        datas.add(new HomeTuiJianType1Item(bean));
                    }
                    if (IsFirs){
                        mTuiJianAdapter.addData(datas);
                        // Load-more is turned on only while ids remain after the first batch.
                        if (mRoomNum < hotRoomIds.size()){
                            mTuiJianAdapter.openAutoLoadMore(true);
                        }else{
                            mTuiJianAdapter.openAutoLoadMore(false);
                        }
                    }else{
                        // On later pages, load-more stays active until a batch comes back empty or
                        // the id list runs out and the else branch at the bottom calls
                        // loadCompleted.
                        if (roomBeans.size()==0){
                            mTuiJianAdapter.loadCompleted();
                        }else{
                            mTuiJianAdapter.addData(datas);
                        }
                    }
                }
                @Override
                public void error(String msg) {
                    mRoomNum = start;
                    // loadFailed lets the adapter show its failure state. Because the cursor was
                    // rewound, the next load-more asks for the same ids again.
                    mTuiJianAdapter.loadFailed();
                    toast(msg);
                }
            });
        }else{
            mTuiJianAdapter.loadCompleted();
        }
    }
    @Override
    protected void initData() {
        PublicApi.getBannerList(new ResponseListener() {
            @Override
            public void success(Object data) {
                beans= (ArrayList<BannerBean>) data;
                PublicApi.getRoomHotHead("1",new ResponseListener() {
                    @Override
                    public void success(Object data) {
                        tjroomBeans= (List<RoomBean>) data;
                        List bannerBeans = new ArrayList<>();
                        // A new header item is created on every refresh. setData replaces the
                        // whole list with just this header, dropping all earlier room pages before
                        // the first batch is appended.
                        homeTouTuiJianItem=new HomeTouTuiJianItem();
                        bannerBeans.add(homeTouTuiJianItem);
                        mTuiJianAdapter.setData(bannerBeans);
                        PublicApi.getRoomHotReco(new ResponseListener() {
                            @Override
                            public void success(Object data) {
                                hotRoomIds = (List<String>) data;
                                // The cursor is reset only after new ids arrive, so a failed
                                // refresh leaves paging where it was.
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
                    public void error(String msg) {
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

    @Override
    protected void onRestart() {
        super.onRestart();
        if (homeTouTuiJianItem!=null){
            for (Fragment fragment:homeTouTuiJianItem.fragments){
                ((TuiJianPHBItemFragment)fragment).initView();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Drops every pending carousel tick so the handler no longer touches the pager once the
        // fragment is gone.
        carouselHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Builds a fresh dialog on each call from the beansz image. The yes button routes by
     * getOutside(): codes 0 to 3 need a non-empty URL, and an empty one returns before dismiss, so
     * the dialog stays open. Code 4 opens the PK dialog whatever the URL is. Any other code only
     * dismisses.
     */
    private void showDialog(){
        GuangGaoDialog guangGaoDialog=new GuangGaoDialog(beansz.getImg(),getContext());
        guangGaoDialog.setYesOnclickListener(new GuangGaoDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                switch (beansz.getOutside()){
                    case 0://应用内页
                        if (Utlis.isEmp(beansz.getUrl())) return;
                        LauncherActivity.goToWebViewActivity(getContext(), beansz.getName(),beansz.getUrl(),null);
                        break;
                    case 1://应用外部第三方
                        if (Utlis.isEmp(beansz.getUrl())) return;
                        LauncherActivity.goToOpenWebViewActivity(getContext(), beansz.getUrl());
                        break;
                    case 2://个人主页
                        if (Utlis.isEmp(beansz.getUrl())) return;
                        LauncherActivity.goToUserHomeActivity(getContext(), beansz.getUrl());
                        break;
                    case 3://房间
                        if (Utlis.isEmp(beansz.getUrl())) return;
                        LauncherActivity.goToVoiceChatActivity(getContext(), beansz.getUrl(), "", null);
                        break;
                    case 4://PKBig
                        SLBigPkDialog bigPkDialog=new SLBigPkDialog();
                        bigPkDialog.show(getFragmentManager());
                        break;
                }
                guangGaoDialog.dismiss();
            }
        });
        guangGaoDialog.setNoOnclickListener(new GuangGaoDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                guangGaoDialog.dismiss();
            }
        });
        guangGaoDialog.show(getFragmentManager());
    }
    @OnClick(R.id.img_guanggao_tjs)
    public void onViewClicked() {
        showDialog();
    }
    /**
     * Full-width header row. convert rebuilds everything on each bind: three new ranking fragments
     * and pager adapter, the banner, the shortcut links, and when banners exist the carousel and
     * the top-room grid.
     */
    public class HomeTouTuiJianItem implements IMultiItem{
        /**
         * Read by onRestart to re-initialise the pages. convert replaces it on each bind, so it
         * always holds the latest three fragments.
         */
        List<Fragment> fragments=new ArrayList<>();
        /**
         * Saved at bind time so carouselHandler can turn it.
         */
        private ViewPager bvp;
        @Override
        public void convert(BaseViewHolder holder) {
            bvp = (ViewPager) holder.find(R.id.bvp);
            fragments = new ArrayList<>();
            // The three pages (arguments 1, 2 and 3) match the % 3 wrap in carouselHandler.
            fragments.add(new TuiJianPHBItemFragment(1));
            fragments.add(new TuiJianPHBItemFragment(2));
            fragments.add(new TuiJianPHBItemFragment(3));
            CommonFragmentPagerAdapter adapter = new CommonFragmentPagerAdapter(getFragmentManager(), fragments);
            bvp.setAdapter(adapter);
            Banner banner= (Banner) holder.find(R.id.banner);
            banner.setImageLoader(new ImageLoader() {
                @Override
                public void displayImage(Context context, Object path, ImageView imageView) {
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    GlideUtil.getInstance().loadCornerImage(context, imageView, (String) path);
                }
            });
            // The banner rotates itself every 3000 ms, independent of the pager carousel.
            banner.setDelayTime(3000);
            banner.isAutoPlay(true);
            holder.find(R.id.ll_cpb).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LauncherActivity.goToCPRankListActivity(getContext());
                }
            });
            holder.find(R.id.ll_lwq).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LauncherActivity.goToGiftWallActivity(getContext());
                }
            });
            List<String> stringList=new ArrayList<>();
            // True only when beans is non-null and non-empty. All of the page listener, the
            // carousel start and the top-room grid live in this branch, so with no banners the
            // pager does not turn and the top-room grid is not filled.
            if (beans!=null&&(beans==null||beans.size()!=0)){
                banner.setVisibility(View.VISIBLE);
                for (BannerBean bannerBean:beans){
                    stringList.add(bannerBean.getImg());
                }
                banner.setImages(stringList);
                banner.setIndicatorGravity(6)
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        BannerBean bean = beans.get(position);
                        // An empty URL makes the click do nothing. Outside codes other than 0 to 3
                        // fall through the switch, so code 4, which the ad dialog handles, is
                        // ignored here.
                        if (Utlis.isEmp(bean.getUrl())) return;
                        switch (bean.getOutside()){
                            case 0://应用内页
                                LauncherActivity.goToWebViewActivity(getContext(), bean.getName(),bean.getUrl(),null);
                                break;
                            case 1://应用外部第三方
                                LauncherActivity.goToOpenWebViewActivity(getContext(), bean.getUrl());
                                break;
                            case 2://个人主页
                                LauncherActivity.goToUserHomeActivity(getContext(), bean.getUrl());
                                break;
                            case 3://房间
                                LauncherActivity.goToVoiceChatActivity(getContext(), bean.getUrl(), "", null);
                                break;
                        }
                    }
                }).start();
                bvp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int i, float v, int i1) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        RoomTuiJianFragment.this.position=position;
                    }

                    @Override
                    public void onPageScrollStateChanged(int i) {

                    }
                });
                // Starts the rotation at once. The first tick moves from page 0 to page 1, and
                // each tick after that waits 3000 ms.
                carouselHandler.sendEmptyMessage(1);
                ScroRecyView srcs= (ScroRecyView) holder.find(R.id.srcs);
                GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
                SwiRcyAdapter swiRcyAdapter=new SwiRcyAdapter();
                srcs.setLayoutManager(manager);
                swiRcyAdapter.setEmpty();
                srcs.setAdapter(swiRcyAdapter);
                List bannerBeans = new ArrayList<>();
                // tjroomBeans must be set here, which holds because initData installs this header
                // only after getRoomHotHead succeeds.
                for (RoomBean bean:tjroomBeans){
                    bannerBeans.add(new HomeTuiJianTopItem(bean));
                }
                swiRcyAdapter.setData(bannerBeans);
                // An empty top-room list hides the inner grid rather than leaving blank space.
                if (bannerBeans.size()==0){
                    srcs.setVisibility(View.GONE);
                }else{
                    srcs.setVisibility(View.VISIBLE);
                }
            }else{
                banner.setVisibility(View.GONE);
            }
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_room_tuijain_head;
        }

        @Override
        public int getSpanSize() {
            // 2 matches the column count of the grid set up in initView.
            return 2;
        }
    }
    /**
     * Room cell for the grid. It shows heat, a rank badge from hotRoomIds, the room type image and
     * a certification mark, and opens the room on click.
     */
    public class HomeTuiJianItem implements IMultiItem {
        RoomBean roomBean;
        public HomeTuiJianItem(RoomBean roomBean){
            this.roomBean = roomBean;
        }
        @Override
        public void convert(BaseViewHolder holder) {
            final ImageView imgaeNumber = holder.findImage(R.id.iv_number);
            ImageView biaoshi = holder.findImage(R.id.iv_room_biaoshi);
            TextView use_num= (TextView) holder.find(R.id.use_num);
            TextView tvDesc= (TextView) holder.find(R.id.tv_desc);
            use_num.setVisibility(View.VISIBLE);
            new TypefaceUtil(getContext(),"font/DINPro-Bold.ttf").setTypeface(use_num,false);
            // Heat is passed to NumUtil.formatNum as a string and the result is shown as it is
            // returned.
            use_num.setText(""+NumUtil.formatNum(""+roomBean.getHot(),false));
            int hotNum=0;
            // Linear search: rank is index plus one, and a room not in hotRoomIds keeps rank 0.
            // For example, an id found at index 1 gives rank 2 and the "two" badge.
            for (int i=0;i<hotRoomIds.size();i++){
                if (roomBean.getRoom_id().equals(hotRoomIds.get(i))){
                    hotNum=i+1;
                    break;
                }
            }
            if (hotNum==1){
                imgaeNumber.setBackgroundResource(R.drawable.one);
            }else if (hotNum==2){
                imgaeNumber.setBackgroundResource(R.drawable.two);
            }else if (hotNum==3){
                imgaeNumber.setBackgroundResource(R.drawable.three);
            }else{
                // Ranks 0 and 4 and above both get the "nulls" background.
                imgaeNumber.setBackgroundResource(R.drawable.nulls);
            }
            tvDesc.setText(roomBean.getDesc());
            ImageView imageFm = holder.findImage(R.id.iv_fm);
            ImageView imageType = holder.findImage(R.id.iv_room_type);
            holder.setText(R.id.tv_name, roomBean.getName());
            RoomTypeBean type = roomBean.getRoom_type();
            GlideUtil.getInstance().loadImage(getContext(), imageFm, roomBean.getImage());
            // The type image comes from the room's RoomTypeBean, so this cell needs getRoom_type()
            // to be non-null.
            GlideUtil.getInstance().loadArticle(getContext(), imageType, type.getImg_home_url());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LauncherActivity.goToVoiceChatActivity(getContext(), roomBean.getRoom_id(),roomBean.getImage(),null);
                }
            });
            // Only the value 1 counts as certified. Every other value gets the home_xw mark.
            if (roomBean.getCertified()==1){
                biaoshi.setImageResource(R.drawable.home_cbd);
            }else{
                biaoshi.setImageResource(R.drawable.home_xw);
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
     * Cell for the header's inner top-room grid. It shows heat, name, description, cover, a
     * visibility flag from getLiang() and a colored tag, and opens the room on click.
     */
    public class HomeTuiJianTopItem implements IMultiItem{
        RoomBean roomBean;
        public HomeTuiJianTopItem(RoomBean roomBean){
            this.roomBean = roomBean;
        }
        @Override
        public void convert(BaseViewHolder holder) {
            ImageView imageView=holder.findImage(R.id.image_one);
            ImageView lianview=holder.findImage(R.id.iv_l);
            ImageView ivBiaoshi=holder.findImage(R.id.img_biaoshi);
            TextView use_num= (TextView) holder.find(R.id.use_num_one);
            TextView tvName= (TextView) holder.find(R.id.tv_name_one);
            TextView tvDesc= (TextView) holder.find(R.id.tv_desc_one);
            TextView tvCategory=holder.findText(R.id.iv_room_type_one);
            new TypefaceUtil(getContext(),"font/DINPro-Bold.ttf").setTypeface(use_num,false);
            use_num.setText(""+NumUtil.formatNum(""+roomBean.getHot(),false));
            tvDesc.setText(roomBean.getDesc());
            tvName.setText(roomBean.getName());
            GlideUtil.getInstance().loadImage(getContext(),imageView,roomBean.getImage());
            // Only getLiang() == 1 shows the iv_l image. Any other value hides it.
            if (roomBean.getLiang()==1){
                lianview.setVisibility(View.VISIBLE);
            }else{
                lianview.setVisibility(View.GONE);
            }
            tvCategory.setText(roomBean.getTag_name());
            // The tag background is replaced only when a color string is present, and otherwise
            // left as it was. Color.parseColor accepts forms like "#RRGGBB" and throws
            // IllegalArgumentException on a string it cannot parse.
            if (!Utlis.isEmp(roomBean.getTag_color())) {
                GradientDrawable bg = new GradientDrawable();
                bg.setShape(GradientDrawable.RECTANGLE);
                bg.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                // Corner radius is given in pixels (4f), as GradientDrawable expects.
                bg.setCornerRadius(4f);
                bg.setColor(Color.parseColor(roomBean.getTag_color()));
                tvCategory.setBackground(bg);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LauncherActivity.goToVoiceChatActivity(getContext(),roomBean.getRoom_id(),roomBean.getImage(),null);
                }
            });
            if (roomBean.getCertified()==1){
                ivBiaoshi.setImageResource(R.drawable.home_cbd);
            }else{
                ivBiaoshi.setImageResource(R.drawable.home_xw);
            }
        }
        @Override
        public int getLayoutRes() {
            return R.layout.item_tuijian_top;
        }

        @Override
        public int getSpanSize() {
            // Returns 0, unlike the 1 and 2 used by the other items.
            return 0;
        }
    }
    /**
     * Cell used for every hot-room page that getRoomData appends. It combines the rank badge
     * lookup of HomeTuiJianItem with the liang flag and colored tag of HomeTuiJianTopItem.
     */
    public class HomeTuiJianType1Item implements IMultiItem {
        RoomBean roomBean;
        public HomeTuiJianType1Item(RoomBean roomBean){
            this.roomBean = roomBean;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            ImageView numImage=holder.findImage(R.id.iv_num);
            ImageView lianView=holder.findImage(R.id.iv_l);
            ImageView imageView=holder.findImage(R.id.iv_fm);
            TextView tvLable=holder.findText(R.id.iv_type);
            TextView tvRd=holder.findText(R.id.tv_rd);
            TextView tvName=holder.findText(R.id.tv_name);
            TextView tvNote=holder.findText(R.id.tv_note);
            // The number font is loaded for each bind from the asset path and applied to the heat
            // text only.
            new TypefaceUtil(getContext(),"font/DINPro-Bold.ttf").setTypeface(tvRd,false);
            tvRd.setText(""+NumUtil.formatNum(""+roomBean.getHot(),false));
            int mm=0;
            // Same rank rule as HomeTuiJianItem: the first match at index i gives rank i + 1, and
            // no match leaves 0 and the "nulls" badge.
            for (int i=0;i<hotRoomIds.size();i++){
                if (roomBean.getRoom_id().equals(hotRoomIds.get(i))){
                    mm=i+1;
                    break;
                }
            }
            if (mm==1){
                numImage.setBackgroundResource(R.drawable.one);
            }else if (mm==2){
                numImage.setBackgroundResource(R.drawable.two);
            }else if (mm==3){
                numImage.setBackgroundResource(R.drawable.three);
            }else{
                numImage.setBackgroundResource(R.drawable.nulls);
            }
            tvNote.setText(roomBean.getDesc());
            tvName.setText(roomBean.getName());
            GlideUtil.getInstance().loadImage(getContext(),imageView,roomBean.getImage());
            roomBean.getRoom_type();
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LauncherActivity.goToVoiceChatActivity(getContext(),roomBean.getRoom_id(),roomBean.getImage(),null);
                }
            });
            if (roomBean.getLiang()==1){
                lianView.setVisibility(View.VISIBLE);
            }else{
                lianView.setVisibility(View.GONE);
            }
            tvLable.setText(roomBean.getTag_name());
            // Same tag handling as the top item: the background changes only for a non-empty
            // color, and an unparsable color makes parseColor throw.
            if (!Utlis.isEmp(roomBean.getTag_color())) {
                GradientDrawable bg = new GradientDrawable();
                bg.setShape(GradientDrawable.RECTANGLE);
                bg.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                bg.setCornerRadius(4f);
                bg.setColor(Color.parseColor(roomBean.getTag_color()));
                tvLable.setBackground(bg);
            }
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_rm_type_1;
        }

        @Override
        public int getSpanSize() {
            // One column wide, so two rooms sit side by side in the two-column grid.
            return 1;
        }
    }
}

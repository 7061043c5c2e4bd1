/*
 * Shows a paged list of rooms whose IDs arrive as one comma-separated string in the launching
 * Intent, under a title that also comes from the Intent. initView wires pull-to-refresh and the
 * adapter's load-more callback. initData resets the cursor mRoomNum and requests the first page,
 * and each load-more call requests the next slice of up to 15 IDs. getRoomData wraps each returned
 * RoomBean in a HomeTuiJianItem row; the first page replaces the adapter data and later pages are
 * appended. Tapping a row opens that room's voice chat screen.
 */
package com.solvimex.bilinxing.business.other;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.hjq.bar.TitleBar;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.base.adapter.OnLoadMoreListener;
import com.solvimex.bilinxing.bean.RoomBean;
import com.solvimex.bilinxing.bean.RoomTypeBean;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.NumUtil;
import com.solvimex.bilinxing.util.TypefaceUtil;
import com.solvimex.bilinxing.util.Utlis;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GengDuoActivity extends MyActivity {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;

    private LinearLayoutManager linearLayoutManager;

    public static final String US_LIST = "us_list";//传入Intent的字段名。
    public static final String US_LIST_NAME = "us_list_name";//传入Intent的字段名。

    private String listType; //传入的RoomID字段。包含多个RoomID。
    private String tuitleName; //标题

    /**
     * Index into the parsed ID list of the next ID to request. Each getRoomData call moves it
     * forward by up to 15, and initData sets it back to 0.
     */
    private int mRoomNum = 0;//用于加载房间数的请求。每页15个。
    private SwiRcyAdapter swiRcyAdapter;

    @Override
    protected void initView() {

        listType = getIntent().getStringExtra(US_LIST); //逗号分隔的房间ID字符串。
        tuitleName = getIntent().getStringExtra(US_LIST_NAME);
        titleBar.setTitle(tuitleName);
        linearLayoutManager = new LinearLayoutManager(getContext());
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // initData resets mRoomNum, so a refresh starts again from the first ID. The
                // spinner is hidden here at once, before the reply arrives, and success hides it
                // again.
                initData();
                srl.setRefreshing(false);
            }
        });

//      RecyclerView
        swiRcyAdapter = new SwiRcyAdapter();
        // Load-more stays closed until a first page comes back with more than 10 rooms.
        swiRcyAdapter.openAutoLoadMore(false);
        swiRcyAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Passing false makes the reply append to the list instead of replacing it.
                getRoomData(false);
            }
        });
        list.setLayoutManager(linearLayoutManager);
        list.setAdapter(swiRcyAdapter);

        srl.setNestedScrollingEnabled(false);
    }

    /**
     * 获取房间的数据。
     * @param IsFirs 是不是第一次请求。
     */
    private void getRoomData(final boolean IsFirs) {
        // 从房间ID列表中取出下一页的房间ID。
        String roomIds = new String();
        // The ID string is parsed again on every call. Spaces are dropped first, so "12, 34,56"
        // becomes the three IDs 12, 34 and 56. Inside this method the local name list hides the
        // RecyclerView field of the same name.
        List<String> list = Arrays.asList(listType.replace(" ", "").split(",")); //把数组转换为集合
        // Takes up to 15 IDs starting at mRoomNum, each followed by a comma. With 40 IDs,
        // successive calls take IDs 0–14, 15–29 and 30–39, leaving mRoomNum at 15, 30 and 40, and
        // a fourth call takes none.
        for (int i = 0; mRoomNum < list.size() && i < 15; i++) { //每页请求15个。
            roomIds =  roomIds + list.get(mRoomNum) + ",";
            mRoomNum++;
        }
        // 请求这些房间的数据，没有剩余ID时结束加载更多
        if(!Utlis.isEmp(roomIds)){
            // The substring drops the trailing comma, so "12,34,56," is sent as "12,34,56".
            // mRoomNum has already moved past these IDs when the request is sent, whatever the
            // outcome.
            PublicApi.getRoomRooms(roomIds.substring(0, roomIds.length()-1),new ResponseListener<List<RoomBean>>() {
                @Override
                public void success(List<RoomBean> list) {
                    // Stops any pull-to-refresh spinner once a reply arrives.
                    srl.setRefreshing(false);

                    List<IMultiItem> itemList = new ArrayList<>();
                    for (RoomBean roomBean : list){
                        itemList.add(new HomeTuiJianItem(roomBean));
                    }

                    // On the first page the rows replace whatever the adapter held. A first page
                    // of 11 to 15 rooms opens auto load-more, while 10 or fewer keep it closed, so
                    // no further page is fetched automatically.
                    if (IsFirs) {
                        swiRcyAdapter.setData(itemList);
                        if (list.size()>10){
                            swiRcyAdapter.openAutoLoadMore(true);
                        }
                        else {
                            swiRcyAdapter.openAutoLoadMore(false);
                        }
                    } else {
                        // An empty reply for a later page ends loading instead of appending
                        // nothing.
                        if (list.size() == 0) {
                            swiRcyAdapter.loadCompleted();
                            return;
                        }
                        swiRcyAdapter.addData(itemList);
                    }
                }
                @Override
                public void error(String errorMsg) {
                    swiRcyAdapter.loadFailed();
                    toast(errorMsg);
                }
            });

        }
        else{
            swiRcyAdapter.loadCompleted();
        }
    }

    /**
     * One list row per RoomBean, drawn with item_room_tuijian and taking a single span.
     */
    public  class HomeTuiJianItem implements IMultiItem  {
        RoomBean roomBean;
        public HomeTuiJianItem(RoomBean roomBean){
            this.roomBean = roomBean;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_room_tuijian;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            ImageView iv_number = holder.findImage(R.id.iv_number);
            ImageView iv_room_biaoshi = holder.findImage(R.id.iv_room_biaoshi);
            ImageView img_rd = holder.findImage(R.id.img_rd);
            TextView tv_news = (TextView) holder.find(R.id.use_num);
            TextView tv_desc = (TextView) holder.find(R.id.tv_desc);
            // A new TypefaceUtil is built for every bound row to put the bundled bold font on the
            // heat count.
            new TypefaceUtil(getContext(), "font/DINPro-Bold.ttf").setTypeface(tv_news, false);

            //设置数据
            tv_news.setText(""+ NumUtil.formatNum(""+roomBean.getHot(),false));
            tv_desc.setText(roomBean.getDesc());

            ImageView iv_fm =  holder.findImage(R.id.iv_fm);//封面
            ImageView iv_room_type =  holder.findImage(R.id.iv_room_type);
            holder.setText(R.id.tv_name,roomBean.getName()); //房间名字
            RoomTypeBean room_type = roomBean.getRoom_type();
            GlideUtil.getInstance().loadImage(getContext(), iv_fm,roomBean.getImage());
            // room_type is used without a check, so every RoomBean shown here must carry a room
            // type.
            GlideUtil.getInstance().loadArticle(getContext(), iv_room_type,room_type.getImg_home_url());

            // 房间点击进入房间
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {//进入房间语音房
                    // Opens the voice chat screen with the room ID and the cover URL; the last
                    // argument is passed as null.
                    LauncherActivity.goToVoiceChatActivity(getContext(), roomBean.getRoom_id(), roomBean.getImage(), null);
                }
            });
            //设置公会或者厅室
            if (roomBean.getCertified() == 1) {
                // A certified value of 1 picks the home_cbd badge; any other value picks home_xw.
                iv_room_biaoshi.setImageResource(R.drawable.home_cbd);
            } else {
                iv_room_biaoshi.setImageResource(R.drawable.home_xw);
            }
        }

        @Override
        public int getSpanSize() {
            return 1;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gengduo_layout;
    }

    @Override
    protected void initData() {
        //从头开始重新加载全部数据
        mRoomNum = 0;
        // true makes the reply replace the list and decide whether auto load-more opens.
        getRoomData(true);
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title_bar;
    }

    @Override
    protected void mainEven(com.solvimex.bilinxing.base.MessageBean listMessageBean) {

    }

    @Override
    protected void backgroundEven(MessageBean listMessageBean) {

    }
}

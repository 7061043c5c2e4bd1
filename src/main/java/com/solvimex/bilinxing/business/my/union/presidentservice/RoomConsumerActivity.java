/*
 * Lists per-user consumption for one room over a day range. initView reads startDay, endDay and
 * room_id from the Intent's "bundle" extra, shows the range in tvTime, and sets up an adapter with
 * an empty layout. initData then requests the rows, sending both days formatted by
 * TimeUtil.getDate(9, …). Each returned RoomConnsumerBean is wrapped in a UserConsumerItem, which
 * fills one row of item_union_room_consumer_user.
 */
package com.solvimex.bilinxing.business.my.union.presidentservice;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.business.my.union.bean.RoomConnsumerBean;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.util.CommonUtils;
import com.solvimex.bilinxing.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class RoomConsumerActivity  extends MyActivity {

    private Bundle bundle;
    private TextView tvTime;
    private RecyclerView rvContent;
    private List<RoomConnsumerBean> mData;
    private SwiRcyAdapter adapter;
    /**
     * Epoch milliseconds read from the bundle; they stay 0 when no bundle arrives, and requestData
     * still formats and sends those zeros.
     */
    private long startDay,endDay;
    private String room_id;
    @Override
    protected void mainEven(MessageBean messageBean) {

    }

    @Override
    protected void backgroundEven(MessageBean messageBean) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_union_room_consumer;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.titleBar;
    }

    @Override
    protected void initView() {
        tvTime=findViewById(R.id.tvTime);
        rvContent=findViewById(R.id.rvContent);
        bundle=getIntent().getBundleExtra("bundle");
        // Without a bundle, tvTime keeps its layout text and room_id stays null.
        if(bundle!=null){
           startDay= bundle.getLong("startDay");
           endDay=bundle.getLong("endDay");
           room_id=bundle.getString("room_id");
           tvTime.setText(getString(R.string.common_union_qizhishijian)+"："+TimeUtil.getDate(9,startDay)+" 至 "+TimeUtil.getDate(9,endDay));

        }
        initRecyclerView();

    }

    @Override
    protected void initData() {
        LoadingDialog.show(this);
        requestData();
    }

    private void initRecyclerView(){

        mData=new ArrayList<>();
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        rvContent.setLayoutManager(layoutManager);
        adapter=new SwiRcyAdapter();
        // The empty layout is set before any data arrives; requestData calls loadFailed both on an
        // error and when the returned list is empty.
        adapter.setEmptyLayout(R.layout.default_empty);
        rvContent.setAdapter(adapter);
    }

    private void requestData(){
        // The range is sent as the same TimeUtil.getDate(9, …) strings shown in tvTime, not as raw
        // milliseconds.
        PublicApi.getUnionRoomConsumerUser(TimeUtil.getDate(9,startDay),TimeUtil.getDate(9,endDay),room_id, new ResponseListener() {
            @Override
            public void success(Object o) {
                LoadingDialog.stop();
                // The raw cast does no element check; each element is cast to RoomConnsumerBean
                // only when get(i) passes it to UserConsumerItem.
                List<RoomConnsumerBean> beanList=(List)o;
                List<IMultiItem> mData=new ArrayList<>();
                if(CommonUtils.hasList(beanList)){
                    for(int i=0;i<beanList.size();i++){
                        mData.add(new UserConsumerItem(beanList.get(i)));
                    }
                    // The whole list is handed to the adapter in a single setData call.
                    adapter.setData(mData);
                }else{
                    adapter.loadFailed();
                }
            }

            @Override
            public void error(String message) {
                LoadingDialog.stop();
                adapter.loadFailed();
            }
        });

    }
    /**
     * A static nested class, so rows hold no reference to the activity. Each item keeps one bean
     * and sets all five text views again on every convert, so recycled rows show no stale text.
     */
    private static class UserConsumerItem implements IMultiItem{

        private RoomConnsumerBean bean;
        public UserConsumerItem(RoomConnsumerBean bean){
            this.bean=bean;
        }
        @Override
        public void convert(BaseViewHolder holder) {

            TextView tvTime=holder.find(R.id.tvTime);
            TextView tvMemberName=holder.find(R.id.tvMemberName);
            TextView tvMemberId=holder.find(R.id.tvMemberId);
            TextView tvRoomId=holder.find(R.id.tvRoomId);
            TextView tvDiamondNum=holder.find(R.id.tvDiamondNum);
            String create_timestamp=bean.getCreate_timestamp();
            // An empty timestamp clears tvTime for this bind. A non-empty value must be a
            // plain long, or Long.parseLong throws NumberFormatException.
            if(!TextUtils.isEmpty(create_timestamp)){
                tvTime.setText(TimeUtil.getDate(9,Long.parseLong(create_timestamp)));
            }else{
                tvTime.setText("");
            }
            tvMemberName.setText(bean.getNickname());
            // The member id gets an "ID:" prefix with no space, while the room id is shown bare.
            tvMemberId.setText("ID:"+bean.getUser_uid());
            tvRoomId.setText(bean.getRoom_uid());
            tvDiamondNum.setText(bean.getDiamond_value());
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_union_room_consumer_user;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }
    }
}

/*
 * Shows a popup listing the room's seated users who have an entry in the given list, each with a
 * button that picks that entry once. bindView matches RoomManager's seat list against the entries
 * and feeds XingDongSelectItem rows to the adapter. Tapping an unpicked row marks its entry
 * picked, redraws the list and sends a room IM message, which reports a mutual pick with an
 * animation url when the reverse entry is already picked.
 */
package com.solvimex.bilinxing.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.bean.HeartMoShiBean;
import com.solvimex.bilinxing.bean.RoomHostInfoBean;
import com.solvimex.bilinxing.manager.room.RoomManager;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class RoomXingDongSelectPopWin extends BasePopupWindow {


    /**
     * Rows hold these same entry objects, so marking one picked also changes the caller's list.
     */
    private ArrayList<HeartMoShiBean.SelectDataBean> selectDataList;

    private RecyclerView recyclerView;
    /**
     * Package-visible so the row click handlers can redraw every row after a pick.
     */
    SwiRcyAdapter swiRcyAdapter;

    public RoomXingDongSelectPopWin(Context context, ArrayList<HeartMoShiBean.SelectDataBean> selectDataList) {
        super(context);
        setContentView(createPopupById(R.layout.popwin_gbxd));
        this.selectDataList = selectDataList;
        bindView();
    }


    private void bindView() {
        recyclerView = findViewById(R.id.rcv);

       findViewById(R.id.tv_sqi).setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               dismiss();
           }
       });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        swiRcyAdapter = new SwiRcyAdapter();
        recyclerView.setAdapter(swiRcyAdapter);

        ArrayList<RoomHostInfoBean> ptMinfos = RoomManager.getInstance().getPtMinfos();

        ArrayList<IMultiItem> arrayList = new ArrayList<>();
        // Rows follow seat order, not entry order. Seats with no user, and entries whose user
        // holds no seat, get no row, and only the first entry per seated user is used.
        for (RoomHostInfoBean ptMinfo : ptMinfos) {
            if (ptMinfo.getUser() != null) {
                for (HeartMoShiBean.SelectDataBean selectDataBean : selectDataList) {
                    if (selectDataBean.getUser_id().equals(ptMinfo.getUser().getUser_id())) {
                        arrayList.add(new XingDongSelectItem(ptMinfo.getUser().getNick_name(), selectDataBean));
                        break;
                    }
                }
            }
        }
        swiRcyAdapter.setData(arrayList);


    }

    public class XingDongSelectItem implements IMultiItem {

        private HeartMoShiBean.SelectDataBean dataBean;
        private String name;

        public XingDongSelectItem(String name, HeartMoShiBean.SelectDataBean dataBean) {
            this.name = name;
            this.dataBean = dataBean;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_gbxd;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            holder.setText(R.id.tv_name, name);
            TextView textView = holder.findText(R.id.tv_gb);
            // Picked rows get a do-nothing listener so a recycled view drops the sending listener
            // of an earlier unpicked row, and a second tap sends nothing.
            if (dataBean.isIs_select()) {
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                textView.setTextColor(0xfff0f0f0);
                textView.setBackgroundResource(R.drawable.shape_30ffffff_23);
            } else {// 未选中是粉色
                textView.setTextColor(0xffff669f);
                textView.setBackgroundResource(R.drawable.shape_ffffff_23);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                       // 给这个选项打钩
                       dataBean.setIs_select(true);
                       // Rebinds all rows so this one switches to the picked style and the no-op
                       // listener.
                       swiRcyAdapter.notifyDataSetChanged();
                        // 找出 这个选项对应的人的心动值
                        for (HeartMoShiBean.SelectDataBean selectDataBean : selectDataList) {
                            // Looks for the reverse entry, one whose user picked this entry's user
                            // back. Its pick flag decides whether "1" and an animation for the
                            // summed tallies are sent, e.g. tallies 3 and 5 ask getHeartAniUrl for
                            // 8.
                            if (dataBean.getSelect_user_id().equals(selectDataBean.getUser_id()) && dataBean.getUser_id().equals(selectDataBean.getSelect_user_id())) {
                                // 发送 互心动忙 自定义im信息
                                RoomManager.getInstance().getmRoomBean().getRoomImManager().sendME_11001(dataBean,selectDataBean.isIs_select() ?"1":"0",RoomManager.getInstance().getmRoomBean().getRoom_id(),selectDataBean.isIs_select() ?getHeartAniUrl(new Long(dataBean.getTally_val())+ new Long(selectDataBean.getTally_val())):"",getHeartType(dataBean.getUser_id()),getHeartType(selectDataBean.getUser_id()));
                                // Returns so the one-sided message below is not sent as well.
                                return;
                            }
                        }
                        // 发送 选我了 自定义信息
                        RoomManager.getInstance().getmRoomBean().getRoomImManager().sendME_11001(dataBean,"0",RoomManager.getInstance().getmRoomBean().getRoom_id(),"",getHeartType(dataBean.getUser_id()),0);
                    }
                });
            }
        }
    }

    /**
     * Keeps the res of the last level, in list order, whose min is at most heartNum, or "" when
     * none qualifies; with mins 0, 10, 50 and heartNum 30 it returns the res of the 10 level.
     */
    private String getHeartAniUrl(long heartNum) {
        String url = "";
        List<HeartMoShiBean.AnimationLeve> animationLeves = ErBanApp.instance.animation_level;
        for (HeartMoShiBean.AnimationLeve animation_level : animationLeves) {
            if (animation_level.getMin() <= heartNum) {
                url = animation_level.getRes();
            }
        }
        return url;
    }

    /**
     * Checks the nan id before the nv id and returns the matching heart_us_type value from
     * RoomManager, or 0 for any other user.
     */
    private int getHeartType(String user_id) {
        if (user_id.equals(RoomManager.getInstance().heart_us_type_nan_id)) {
            return RoomManager.getInstance().heart_us_type_nan;
        }else if (user_id.equals(RoomManager.getInstance().heart_us_type_nv_id)) {
            return RoomManager.getInstance().heart_us_type_nv;
        }else {
            return 0;
        }
    }

}

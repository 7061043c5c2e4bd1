/*
 * Lists the room types offered by the server and lets one be set for the current room. initView
 * reads the current type and the room id from RoomManager. initData fetches the types using the
 * current user's room certification value and wraps each one in a row item. Tapping a row either
 * shows an explanatory dialog when that type disallows setting, or sends the change. On success it
 * updates both the local selection and the shared room bean, so every row redraws against the new
 * choice.
 */
package com.solvimex.bilinxing.business.room.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.bean.RoomTypeBean;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.manager.room.RoomManager;
import com.solvimex.bilinxing.widget.BaisTitleDialog;

import java.util.ArrayList;
import java.util.List;

public class ChoseRoomTypeActivity extends MyActivity {
    /**
     * Passed to setResult after a successful change so the caller can tell a type was set.
     */
    public static final int CHOSE_TYPE_CODE = 1234;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    private SwiRcyAdapter swiRcyAdapter;
    /**
     * Currently selected type, read from the room bean. It may be null, in which case no row is
     * highlighted.
     */
    private RoomTypeBean chose;
    private String room_id;

    @Override
    protected void mainEven(MessageBean msg) {

    }

    @Override
    protected void backgroundEven(MessageBean msg) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chose_room_type;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title;
    }

    @Override
    protected void initView() {
        // The current type and room id are captured once here, so later changes to the room bean
        // are not seen except through this screen's own update.
        chose = RoomManager.getInstance().getmRoomBean().getRoom_type();
        room_id = RoomManager.getInstance().getmRoomBean().getRoom_id();
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is hidden right after the request starts; the success callback hides
                // it again.
                initData();
                srl.setRefreshing(false);
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(this);
        swiRcyAdapter = new SwiRcyAdapter();
        list.setLayoutManager(manager);
        list.setAdapter(swiRcyAdapter);
    }

    @Override
    protected void initData() {
        // The certification value is sent as a string by concatenating it with "".
        PublicApi.getRoomType(UserManager.getInstance().getUserBean().getRoom_is_certified() + "", new ResponseListener() {
            @Override
            public void success(Object obj) {
                srl.setRefreshing(false);
                List<RoomTypeBean> list = (List<RoomTypeBean>) obj;
                List<IMultiItem> list1 = new ArrayList<>();
                for (RoomTypeBean bean : list) {
                    list1.add(new RoomTYpeChoseItem(bean));
                }
                swiRcyAdapter.setData(list1);
            }

            @Override
            public void error(String msg) {
                toast(msg);
            }
        });
    }

    /**
     * One selectable room type. It reads and writes the activity's chose field, so every row
     * shares one selection.
     */
    public class RoomTYpeChoseItem implements IMultiItem {
        RoomTypeBean bean;

        public RoomTYpeChoseItem(RoomTypeBean bean) {
            this.bean = bean;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_room_type_chose;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            TextView tv_name = holder.findText(R.id.tv_name);
            ImageView iv_chose = holder.findImage(R.id.iv_chose);
            tv_name.setText(bean.getType_name());
            // Rows are matched to the selection by id; the matching row gets the highlight colour
            // and the selected icon, every other row the default colour and the unselected icon.
            if (chose != null && chose.getId() == bean.getId()) {
                tv_name.setTextColor(0xff26d3d1);
                iv_chose.setImageResource(R.drawable.share_friend_yes);
            } else {
                tv_name.setTextColor(0xff333333);
                iv_chose.setImageResource(R.drawable.share_friend_no);
            }
            // The click listener is set on each bind, replacing any listener from a recycled row.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A type that disallows setting only gets a dialog with a single OK button
                    // that closes it; no request is sent.
                    if (!bean.isAllow_setting()) {
                        BaisTitleDialog baisTitleDialog = new BaisTitleDialog();
                        baisTitleDialog.setTvContent(getString(R.string.qlxgfkfsqcfj));
                        baisTitleDialog.setYesOnclickListener(getString(R.string.homepage_meet_help_dialog_ok), true, new BaisTitleDialog.onYesOnclickListener() {
                            @Override
                            public void onYesClick() {
                                baisTitleDialog.dismiss();
                            }
                        });
                        baisTitleDialog.show(getSupportFragmentManager());
                        return;
                    }
                    // The type id is sent as a string together with the room id captured in
                    // initView.
                    PublicApi.getSetRoomtype(room_id, bean.getId() + "", new ResponseListener() {
                        @Override
                        public void success(Object obj) {
                            // The selection changes only after the server confirms. The shared
                            // room bean is updated as well, so other screens reading RoomManager
                            // see the new type.
                            chose = bean;
                            RoomManager.getInstance().getmRoomBean().setRoom_type(chose);
                            // Redrawing every row moves the highlight to the new choice.
                            swiRcyAdapter.notifyDataSetChanged();
                            toast(getString(R.string.szcg));
                            // The activity stays open after a change; only the result code is set
                            // for the caller.
                            setResult(CHOSE_TYPE_CODE);
                        }

                        @Override
                        public void error(String msg) {
                            toast(msg);
                        }
                    });
                }
            });
        }
    }
}

/*
 * Centred dialog for changing the current room's type. bindView starts the selection at the room's
 * present type and loads the type list from PublicApi.getRoomType into a flow-laid list of
 * RoomTYpeChoseItem. Tapping an item makes it the selection and rebinds the list so that only it
 * is highlighted. Confirm sends the room id and the chosen type id; on success it writes the type
 * back into RoomManager's room, closes and calls the caller's listener.
 */
package com.solvimex.bilinxing.widget;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.BaseBottomDialog;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.bean.RoomTypeBean;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.manager.room.RoomManager;

import java.util.ArrayList;
import java.util.List;

public class YDRoomTypeDialog extends BaseBottomDialog {


    @BindView(R.id.srv)
    ScroRecyView srv;
    private FlowLayoutManager flowLayoutManager;
    private SwiRcyAdapter swiRcyAdapter;
    /**
     * Current selection, shared by every item. It must be non-null before any item binds or
     * confirm is clicked, since both read its id.
     */
    RoomTypeBean chose;

    View.OnClickListener clickListener;

    public YDRoomTypeDialog(View.OnClickListener onClickListener) {
        clickListener = onClickListener;
        setGravity(Gravity.CENTER);
    }

    @Override
    public void bindView(View v) {
        // Starting from the room's own type highlights it in the list, so confirming without a tap
        // resends the current type.
        chose=RoomManager.getInstance().getmRoomBean().getRoom_type();
        flowLayoutManager = new FlowLayoutManager();
        swiRcyAdapter = new SwiRcyAdapter();
        srv.setLayoutManager(flowLayoutManager);
        srv.setAdapter(swiRcyAdapter);
        // The user's certification value is sent as a string; on failure the server's message is
        // shown as a toast.
        PublicApi.getRoomType(""+ UserManager.getInstance().getUserBean().getRoom_is_certified(), new ResponseListener() {
            @Override
            public void success(Object o) {
                List<RoomTypeBean> l = (ArrayList<RoomTypeBean>) o;
                List<IMultiItem> ll = new ArrayList<>();
                for (RoomTypeBean r : l)
                    ll.add(new RoomTYpeChoseItem(r));
                swiRcyAdapter.setData(ll);
            }

            @Override
            public void error(String err) {
                ToastUtils.show(err);
            }
        });
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dia_yd_room_type;
    }

    @OnClick(R.id.qd)
    public void onViewClicked() {
        PublicApi.getSetRoomtype(RoomManager.getInstance().getmRoomBean().getRoom_id(), chose.getId() + "", new ResponseListener() {
            @Override
            public void success(Object o) {
                // The local room is updated only after the server accepts the change; errors are
                // ignored and the dialog stays open.
                RoomManager.getInstance().getmRoomBean().setRoom_type(chose);
                dismiss();
                clickListener.onClick(null);
            }

            @Override
            public void error(String err) {

            }
        });
    }

    public class RoomTYpeChoseItem implements IMultiItem {
        RoomTypeBean bean;

        public RoomTYpeChoseItem(RoomTypeBean b) {
            bean = b;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_yd_room_type_dia;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            TextView tv_type = holder.findText(R.id.tv_type);
            tv_type.setText(bean.getType_name());
            // The item whose id matches chose is drawn white on the filled shape; the rest are
            // grey.
            if (bean.getId() == chose.getId()) {
                tv_type.setTextColor(Color.WHITE);
                tv_type.setBackgroundResource(R.drawable.shape_26d3d1_12);
            } else {
                tv_type.setTextColor(0xffc9c9c9);
                tv_type.setBackgroundResource(R.drawable.shape_eeeee_12);

            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rebinding every item is what moves the highlight from the old choice to the
                    // new one.
                    chose = bean;
                    swiRcyAdapter.notifyDataSetChanged();
                }
            });
        }
    }
}

/*
 * Centered dialog that lists rooms in a horizontal scrolling list; tapping one opens that room's
 * voice chat and closes the dialog. The static getInstance fetches the hot rooms and builds and
 * shows the dialog only when the response holds at least one room. Each room is wrapped in an
 * inner item that binds its cover, a title built from type name and room name, and the click
 * action. The is_close flag picks the header: when false, the title image and text are replaced,
 * otherwise the layout's own are kept.
 */
package com.solvimex.bilinxing.widget;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.BaseBottomDialog;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.bean.RoomBean;
import com.solvimex.bilinxing.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class CloseRoomDialog extends BaseBottomDialog {

    @BindView(R.id.srv)
    ScroRecyView srv;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.iv_title)
    ImageView ivTitle;

    List<RoomBean> beans;
    /**
     * When false, bindView swaps in another header image and text.
     */
    boolean is_close;

    public CloseRoomDialog(List<RoomBean> beans, boolean is_close) {
        this.beans = beans;
        this.is_close = is_close;
        setGravity(Gravity.CENTER);
    }

    @Override
    public void bindView(View view) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        SwiRcyAdapter mSwiMoneyRcyAdapter = new SwiRcyAdapter();
        List<IMultiItem> items = new ArrayList<>();
        // One item per room, in the order the list was given.
        for (RoomBean bean : beans) {
            items.add(new ClossRoomItem(bean));
        }
        srv.setLayoutManager(layoutManager);
        srv.setAdapter(mSwiMoneyRcyAdapter);
        mSwiMoneyRcyAdapter.setData(items);
        if (!is_close) {
            ivTitle.setImageResource(R.drawable.new_user_icn);
            tvName.setText(getString(R.string.dengnihengjiule));
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_fjianguobi;
    }

    /**
     * Shows nothing right away; the dialog appears only after a successful response with a
     * non-empty list, and an error or empty list shows no dialog.
     */
    public static void getInstance(FragmentManager fragmentManager, boolean is_close) {
        PublicApi.getRoomHotHead("0", new ResponseListener() {
            @Override
            public void success(Object result) {
                // Assumes the successful result is a List of RoomBean.
                List<RoomBean> beans = (List<RoomBean>) result;
                if (beans!=null&&beans.size()>0){
                    new CloseRoomDialog(beans, is_close).show(fragmentManager);
                }
            }

            @Override
            public void error(String error) {

            }
        });
    }

    /**
     * Inner, not static, so it can reach the dialog's context and dismiss it.
     */
    class ClossRoomItem implements IMultiItem {

        RoomBean roomBean;

        public ClossRoomItem(RoomBean roomBean) {
            this.roomBean = roomBean;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            GlideUtil.getInstance().loadImage(CloseRoomDialog.this.getContext(), holder.findImage(R.id.iv_fm), roomBean.getImage());
            // Type name in 【】 brackets, two spaces, then the room name: type "A" and name "B" give
            // "【A】  B".
            holder.findText(R.id.tv_title).setText("【" + roomBean.getRoom_type().getType_name() + "】" + "  " + roomBean.getName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LauncherActivity.goToVoiceChatActivity(CloseRoomDialog.this.getContext(), roomBean.getRoom_id(), roomBean.getImage(), null);
                    // Closes the dialog once the room screen has been launched.
                    dismiss();
                }
            });
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_close_room;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }
    }


}

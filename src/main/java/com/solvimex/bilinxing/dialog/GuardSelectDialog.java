/*
 * Lists guard types in a bottom dialog and applies for the room's mic with the type the user taps.
 * getData fetches the types for the room host's user id from RoomManager. It wraps each GuardBean
 * in a DialogGuardItem and hands the list to SwiRcyAdapter. Tapping a row calls lineTO with that
 * row's type id and type. A successful request closes the dialog. Code 1024 opens OpenGuardDialog
 * for the tapped type first.
 */
package com.solvimex.bilinxing.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.BaseBottomDialog;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.bean.GuardBean;
import com.solvimex.bilinxing.manager.room.RoomManager;

import java.util.ArrayList;
import java.util.List;

public class GuardSelectDialog extends BaseBottomDialog {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.dialog_recyc)
    RecyclerView recyclerView;
    @BindView(R.id.bt_cancel)
    Button btCancel;
    private String roomId;
    private SwiRcyAdapter swiRcyAdapter;
    /**
     * This holds the type id of the last tapped row, as a string. It is written on each tap just
     * before lineTO is called.
     */
    private String guard_type;

    public GuardSelectDialog(String roomId) {
        this.roomId = roomId;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_guard_select;
    }

    @Override
    public void bindView(View v) {
        // The adapter is created before getData starts the request, because the success callback
        // writes into it.
        swiRcyAdapter = new SwiRcyAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setAdapter(swiRcyAdapter);
        recyclerView.setLayoutManager(layoutManager);
        getData();
        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void getData() {
        // The request needs RoomManager's host info with a user, because the user id is read from
        // it with no null check.
        PublicApi.getGuardType(RoomManager.getInstance().getRoomHostInfoBean().getUser().getUser_id(), new ResponseListener() {
            @Override
            public void success(Object o) {
                List<IMultiItem> iMultiItems = new ArrayList<>();
                // The cast is unchecked, so the response data must be an ArrayList of GuardBean.
                // An empty list leaves the adapter with no rows.
                ArrayList<GuardBean> guardBeans = (ArrayList<GuardBean>) o;
                for (GuardBean gg : guardBeans) {
                    iMultiItems.add(new DialogGuardItem(gg));
                }
                swiRcyAdapter.setData(iMultiItems);
            }

            @Override
            public void error(String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * As an inner class, each row can reach the dialog's resources, guard_type and lineTO.
     */
    class DialogGuardItem implements IMultiItem {
        private GuardBean guardBean;

        public DialogGuardItem(GuardBean guardBean) {
            this.guardBean = guardBean;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_dialog_guard_select;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            TextView title = holder.findText(R.id.tv_title);
            TextView day = holder.findText(R.id.tv_day);
            // The remaining-days line is hidden when getRemainTime is null or empty. Otherwise it
            // is filled into the remain_days format.
            if (TextUtils.isEmpty(guardBean.getRemainTime())) {
                day.setVisibility(View.GONE);
            } else {
                day.setVisibility(View.VISIBLE);
                day.setText(getResources().getString(R.string.remain_days, guardBean.getRemainTime()));
            }
            title.setText(guardBean.getName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //根据类型选择守护
                    guard_type = guardBean.getTypeId() + "";
                    // The type id goes into the request. The type is used only to open
                    // OpenGuardDialog when the response code is 1024.
                    lineTO(guard_type,guardBean.getType());

                }
            });
        }
    }

    /**
     * Success closes the dialog. Code 1024 opens OpenGuardDialog for the tapped type and then
     * closes this one. Plain errors are shown as a toast.
     */
    private void lineTO(String guard_type,final int type) {
        // roomId comes from the constructor, and guard_type is the tapped row's type id.
        PublicApi.getPTMaiApply(roomId, guard_type + "", new ResponseListener() {
            @Override
            public void success(Object o) {
                dismiss();
            }

            @Override
            public void error(String msg) {
                ToastUtils.show(msg);
            }

            @Override
            public void onCodeError(int code) {
                if (code == 1024) {
                    new OpenGuardDialog(type).show(getFragmentManager());
                     dismiss();
                } else {
                    super.onCodeError(code);
                }
            }
        });
    }

}

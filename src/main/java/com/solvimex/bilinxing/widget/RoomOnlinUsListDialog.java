/*
 * Bottom dialog that loads the current room's users once its view is bound and lists them in a
 * vertical RecyclerView. The response is reordered against RoomManager's host record and its
 * getPtMinfos entries. The row count goes to tvUsNum and to the lister. Rows read the same
 * RoomManager state again to set their iv_sf badge. Tapping an avatar passes that user to the
 * lister and closes the dialog.
 */
package com.solvimex.bilinxing.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.BaseBottomDialog;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.bean.RoomHostInfoBean;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.manager.room.RoomManager;
import com.solvimex.bilinxing.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class RoomOnlinUsListDialog extends BaseBottomDialog {
    @BindView(R.id.tv_us_num)
    TextView tvUsNum;
    @BindView(R.id.rlv)
    RecyclerView rlv;
    /**
     * Receives the online count and avatar taps. The response handler and row clicks both call it,
     * so setLister has to run before the dialog is shown.
     */
    private OnRoomItemClickLister lister;

    public void setLister(OnRoomItemClickLister lister) {
        this.lister = lister;
    }

    private SwiRcyAdapter swiRcyAdapter;

    @Override
    public void bindView(View v) {
        LinearLayoutManager layoutManager=new LinearLayoutManager(getContext());
        rlv.setLayoutManager(layoutManager);
        swiRcyAdapter = new SwiRcyAdapter();
        rlv.setAdapter(swiRcyAdapter);
        // The room id is read from RoomManager's room bean, so one must already be held there. The
        // request runs once per bindView, and nothing here reloads the list later.
        PublicApi.getRoomUserList(RoomManager.getInstance().getmRoomBean().getRoom_id(), new ResponseListener() {
            @Override
            public void success(Object data) {
                List<UserBean> usBeans = (List<UserBean>) data;
                List<IMultiItem> multiItems = new ArrayList<>();
                // Order: room host first, then users on mic, then everyone else
                if (RoomManager.getInstance().getRoomHostInfoBean().getUser() != null) {

                    // Adds the host once for each response entry whose user_id equals the host's,
                    // in response order.
                    for (UserBean bean : usBeans) {
                        if (RoomManager.getInstance().getRoomHostInfoBean().getUser().getUser_id().equals(bean.getUser_id())) {
                            multiItems.add(new RoomOnlinUsItem(bean));
                        }
                    }

                }

                // This pass follows getPtMinfos order, not response order, and skips entries with
                // no user. A user matching several entries, or also matching the host, is added
                // once per match.
                for (RoomHostInfoBean bean : RoomManager.getInstance().getPtMinfos()) {
                    if (bean.getUser() != null) {
                        for (UserBean bean1 : usBeans) {
                            if (bean.getUser().getUser_id().equals(bean1.getUser_id())) {
                                multiItems.add(new RoomOnlinUsItem(bean1));

                            }
                        }

                    }

                }
                // The label lets the inner getPtMinfos loop jump to the next user. A user is kept
                // only if its id matches neither the host nor any getPtMinfos user, so this pass
                // never repeats someone the first two added.
                users:
                for (UserBean bean : usBeans) {
                    if (RoomManager.getInstance().getRoomHostInfoBean().getUser() != null) {
                        if (bean.getUser_id().equals(RoomManager.getInstance().getRoomHostInfoBean().getUser().getUser_id())) {
                            continue users;

                        }

                    }

                    for (RoomHostInfoBean bean1 : RoomManager.getInstance().getPtMinfos()) {
                        if (bean1.getUser() == null) {
                            continue;
                        }
                        if (bean.getUser_id().equals(bean1.getUser().getUser_id())) {
                            continue users;

                        }
                    }

                    multiItems.add(new RoomOnlinUsItem(bean));

                }
                // The count is the number of built rows, not the response size. For example, a
                // present host, two getPtMinfos users and five others give 8, listed in that
                // order.
                tvUsNum.setText(String.format(getString(R.string.dangqianzaixianrenshu), multiItems.size() + ""));
                lister.onlinUs(multiItems.size());
                swiRcyAdapter.setData(multiItems);

            }

            // Failures are ignored: the list stays empty, tvUsNum keeps its text and onlinUs is
            // not called.
            @Override
            public void error(String mag) {

            }
        });

    }




    @Override
    public int getLayoutRes() {
        return R.layout.dia_room_us_list;
    }

    public interface OnRoomItemClickLister {
        void click(UserBean bean);

        void onlinUs(int num);
    }


    /**
     * Inner, non-static class, so rows can reach the dialog's lister, dismiss and getContext. Each
     * row wraps one UserBean.
     */
    public class RoomOnlinUsItem implements IMultiItem {
        private UserBean us;

        public RoomOnlinUsItem(UserBean us) {
            this.us = us;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_onlin_room_us;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            ImageView iv_us = holder.findImage(R.id.iv_us);
            iv_us.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    lister.click(us);
                    dismiss();

                }
            });
            ImageView iv_sf = holder.findImage(R.id.iv_sf);
            NewAgeMoneyView amv = holder.find(R.id.amv);
            amv.setUserLevel(us, true);
            // With hide_info set, fixed placeholders replace the name, color and avatar, and the
            // level view is hidden. Both branches set color and visibility because RecyclerView
            // reuses row views.
            if (us.getUser_prop() != null && us.getUser_prop().isHide_info()) {
                holder.setText(R.id.tv_us_name, R.string.homepage_meet_smr);
                holder.findText(R.id.tv_us_name).setTextColor(0xFFFF6AC4);
                GlideUtil.getInstance().loadCircleImage(getContext(), iv_us, R.drawable.iv_user_smr);

                amv.setVisibility(View.GONE);

            } else {
                holder.setText(R.id.tv_us_name, us.getNick_name());
                holder.findText(R.id.tv_us_name).setTextColor(0xff000000);

                GlideUtil.getInstance().loadCircleImage(getContext(), iv_us, us.gethead());

                amv.setVisibility(View.VISIBLE);

            }
            // Reset first for the same reuse reason. The badge then shows for the host and for
            // getPtMinfos users, the same people bindView puts at the top.
            iv_sf.setVisibility(View.GONE);

            if (RoomManager.getInstance().getRoomHostInfoBean().getUser() != null) {
                if (us.getUser_id().equals(RoomManager.getInstance().getRoomHostInfoBean().getUser().getUser_id())) {
                    iv_sf.setVisibility(View.VISIBLE);

                }

            }

            for (RoomHostInfoBean bean : RoomManager.getInstance().getPtMinfos()) {
                if (bean.getUser() == null) {
                    continue;
                }
                if (us.getUser_id().equals(bean.getUser().getUser_id())) {
                    iv_sf.setVisibility(View.VISIBLE);

                }
            }


        }
    }

}

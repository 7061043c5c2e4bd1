/*
 * Bottom dialog that lists users for a room's mic handling, in one of two modes chosen by type.
 * With type 1 it lists the given users who are absent from RoomManager's online user list, each
 * with a button that sends a request for that user. With type 2 it lists every given user with a
 * position number and a cancel button; that button rejects the user's application and then clears
 * the application list. Any other type leaves the list empty, and each row closes the dialog when
 * its request succeeds.
 */
package com.solvimex.bilinxing.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.manager.room.RoomManager;
import com.solvimex.bilinxing.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * this class for :排麦ditlog
 */
public class RadioMicDialog extends BaseBottomDialog {

    @BindView(R.id.tv_title)
    TextView textView;
    @BindView(R.id.tv_clear)
    TextView clearTv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;


    private SwiRcyAdapter swiRcyAdapter;
    /**
     * A value of 1 selects MicUpItem rows and the title change; a value of 2 selects LineUpItem
     * rows.
     */
    private int type;
    private int  guard_id;
    private List<UserBean> userBeanList;
    /**
     * mid is passed to the accept request; while it is null, the accept button does nothing.
     */
    private String roomId, mid;

    public RadioMicDialog(String id, int type, int guard_id, List<UserBean> userBeanList, String mid) {
        roomId = id;
        this.type = type;
        this.guard_id = guard_id;
        this.userBeanList = userBeanList;
        this.mid = mid;
    }

    @Override
    public void bindView(View view) {
        swiRcyAdapter = new SwiRcyAdapter();
        recyclerView.setAdapter(swiRcyAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        List<IMultiItem> iMultiItems = new ArrayList<>();
        List<UserBean> userBeans = RoomManager.getInstance().getOnLinUser();
        for (int i = 0;i<userBeanList.size();i++){
            // In type 1, each candidate is matched by user id against the online list; for
            // example, with candidates A and B and only B online, only A gets a row.
            if (type==1){
                boolean isUp = false;
                for (UserBean userBean : userBeans) {
                    if (userBeanList.get(i).getUser_id().equals(userBean.getUser_id())) {
                        //在上麦里面存在
                        isUp = true;
                        break;
                    }
                }
                if (!isUp) iMultiItems.add(new MicUpItem(type,userBeanList.get(i)));
            }else if (type==2){
                // The row is given its loop index, so the position shown for the first user is 0.
                iMultiItems.add(new LineUpItem(i,userBeanList.get(i)));
            }
        }
        // Only type 1 changes the title; type 2 keeps whatever title the layout sets.
        if (type==1){
            textView.setText(getResources().getString(R.string.bm));
        }
        swiRcyAdapter.setData(iMultiItems);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_radio_mic;
    }

    /**
     * Row for type 1 that shows a candidate user with guard badges and an accept button.
     */
    class MicUpItem implements IMultiItem {

        private int type;
        private UserBean us;


        public MicUpItem(int type,UserBean us) {
            this.type = type;
            this.us = us;
        }


        @Override
        public void convert(BaseViewHolder holder) {
            Button btAccept = (Button) holder.find(R.id.bt_accept);
            TextView textName = holder.findText(R.id.tv_name);
            ImageView imageView = holder.findImage(R.id.iv_head);
            LinearLayout ll_badge=(LinearLayout)holder.find(R.id.ll_badge);
            TextView tv_surplus=holder.findText(R.id.tv_surplus);
            // The accept button is hidden on the logged-in user's own row, so that user cannot
            // send the request for themselves.
            if (Objects.equals(us.getUser_id(), UserManager.user_id)) {
                btAccept.setVisibility(View.GONE);
            } else {
                btAccept.setVisibility(View.VISIBLE);
            }
            btAccept.setText(getResources().getString(R.string.bm));
            // Users with hidden info get a placeholder name and avatar instead of their own, and
            // their button is made unclickable.
            if (us.getUser_prop()!=null&&us.getUser_prop().isHide_info()){
                holder.setText(R.id.tv_name, R.string.homepage_meet_smr);
                GlideUtil.getInstance().loadCircleImage(getContext(), imageView, R.drawable.iv_user_smr);
                btAccept.setClickable(false);
            }else{
                holder.setText(R.id.tv_name, us.getNick_name());
                GlideUtil.getInstance().loadCircleImage(getContext(), imageView, us.gethead());
                btAccept.setClickable(true);
            }
            // Rows can be reused for another user, so old badges and the old remaining-days text
            // are cleared before this user's are added.
            ll_badge.removeAllViews();
            tv_surplus.setText("");
            if (us.getGuard_attribute()!=null){
                for (int i = 0; i < us.getGuard_attribute().size(); i++) {
                    ImageView badge = new ImageView(getContext());
                    // Each badge is sized from the qb_px_24 by qb_px_18 dimension resources and
                    // loaded from its guard image value.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.qb_px_24), (int) getResources().getDimension(R.dimen.qb_px_18));
                    badge.setLayoutParams(layoutParams);
                    GlideUtil.getInstance().loadImage(getContext(), badge, us.getGuard_attribute().get(i).getGuard_img());
                    ll_badge.addView(badge);
                    if(i==0){
                        // Remaining days come from the first badge. The expire time is treated as
                        // seconds and turned into milliseconds, and the whole days left are
                        // counted plus one; for example, an expiry 2.5 days ahead gives 2 + 1 = 3.
                        int count=(int)(  (us.getGuard_attribute().get(i).getExpire_time()*1000L-System.currentTimeMillis())/86400000L)+1;
                        tv_surplus.setText(getResources().getString(R.string.surplus_days,us.getGuard_attribute().get(i).getName(),count+""));
                    }
                }
            }
            btAccept.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mid != null) {
                        // The request carries the user id, room id and mid; success closes the
                        // dialog, and a failure shows the returned message.
                        PublicApi.getPTIntoReq(us.getUser_id(), roomId, mid,new ResponseListener() {
                            @Override
                            public void success(Object data) {
                                dismiss();
                            }

                            @Override
                            public void error(String exception) {
                                ToastUtils.show(exception);
                            }


                        });
                    }
                }
            });
            // setOnClickListener makes a view clickable again, so the hidden-info rule is
            // reapplied after the listener is set.
            btAccept.setClickable(!(us.getUser_prop()!=null&&us.getUser_prop().isHide_info()));
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_radio_mic;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }
    }

    /**
     * Row for type 2 that shows the user's position, head and name, together with a cancel button.
     */
    class LineUpItem implements IMultiItem {

        private int position;
        private int type;
        private UserBean us;


        public LineUpItem(int position,UserBean us) {
            this.position = position;
            this.us = us;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            Button btAccept = (Button) holder.find(R.id.bt_accept);
            TextView textName = holder.findText(R.id.tv_name);
            ImageView imageView = holder.findImage(R.id.iv_head);
            LinearLayout ll_badge=(LinearLayout)holder.find(R.id.ll_badge);
            TextView tv_surplus=holder.findText(R.id.tv_surplus);
            TextView tv_pos=holder.findText(R.id.tv_pos);
            Button bt_cancel=(Button)holder.find(R.id.bt_cancel);
            tv_pos.setVisibility(View.VISIBLE);
            // The index is turned into text by concatenation, so setText receives a string and
            // does not treat the number as a resource id.
            tv_pos.setText(position+"");
            GlideUtil.getInstance().loadCircleImage(getContext(), imageView, us.gethead());
            textName.setText(us.getNick_name());
            bt_cancel.setVisibility(View.VISIBLE);
            btAccept.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
            // Cancel makes two requests in order: the clear request is sent only after the reject
            // succeeds, and the dialog closes only after both succeed. A failure in either request
            // leaves the dialog open.
            bt_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PublicApi.getRejectPTMaiApply(roomId,us.getUser_id(), new ResponseListener() {
                        @Override
                        public void success(Object data) {
                            PublicApi.getPTApplyClean(roomId, new ResponseListener() {
                                @Override
                                public void success(Object data) {
                                    dismiss();
                                }

                                @Override
                                public void error(String exception) {

                                }
                            });
                        }

                        @Override
                        public void error(String exception) {

                        }
                    });
                }
            });
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_radio_mic;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }
    }
}

/*
 * Shows details of the room the user is currently in: the cover, the name and id, the host, any
 * union, a report button, a favourite star, and a grid of received gifts with a total count.
 * initData reads the current room from RoomManager, sets up the gift grid, fills in the header
 * views, and requests the gift list; each step skips its work when no room is loaded. Toggling the
 * favourite makes two requests in a row, and the local flag and icon change only after both
 * succeed. The loading dialog is stopped on every success and error path of each request.
 */
package com.solvimex.bilinxing.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.bean.GiftListBean;
import com.solvimex.bilinxing.bean.RoomBean;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.business.room.dialog.UserHomeFixDialog;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.listener.CompleteListener;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.manager.room.RoomManager;
import com.solvimex.bilinxing.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 房间详情
 */
public class RoomDetailActivity extends MyActivity {


    /**
     * Header views, each found by id in initView; only the click handlers are bound through
     * annotations.
     */
    private ImageView ivHead, ivCollect, ivOwnerHead, ivUnionCover;
    private TextView tv_tip_off, tvRoomName, tvOwnerName, tvUnionName, tvUnionRoomIdContent, tvFangzhuRoomIdContent, tvRoomId,
            tvGiftNum;
    private RecyclerView recyclerviewGift;

    /**
     * The room being shown, read from RoomManager in initData; it is null when no room is loaded.
     */
    private RoomBean roomBean;
    /**
     * The page number sent with the gift-list request.
     */
    private int page;

    private SwiRcyAdapter adapterGift;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_room_detail_fix;
    }

    @Override
    protected void initView() {
        ivHead = findViewById(R.id.iv_head);
        tvRoomName = findViewById(R.id.tv_room_name);
        tvRoomId = findViewById(R.id.tvRoomId);
        ivCollect = findViewById(R.id.ivCollect);
        tv_tip_off = findViewById(R.id.tv_tip_off);

        ivOwnerHead = findViewById(R.id.iv_owner_head);
        tvOwnerName = findViewById(R.id.tv_owner_name);
        tvFangzhuRoomIdContent = findViewById(R.id.tvFangzhuRoomIdContent);

        ivUnionCover = findViewById(R.id.ivUnionCover);
        tvUnionName = findViewById(R.id.tvUnionName);
        tvUnionRoomIdContent = findViewById(R.id.tvUnionRoomIdContent);

        recyclerviewGift = findViewById(R.id.recyclerview_gift);
        tvGiftNum = findViewById(R.id.tv_gift_num);

        // A transparent title bar with a white title, so the bar sits over the header image.
        getTitleBar().setBackgroundColor(getResources().getColor(R.color.transparent));
        getTitleBar().setTitleColor(getResources().getColor(R.color.white));
    }

    @Override
    protected boolean isOrientation() {
        return false;
    }

    @Override
    protected void initData() {
        // The detail views and the gift grid both depend on this, so it must be read before
        // initRecy and initDetail run.
        roomBean = RoomManager.getInstance().getmRoomBean();
        initRecy();
        initDetail();
        // The loading dialog is shown only when a room exists, because getGiftList returns early
        // on null and so would never stop it.
        if (roomBean != null) LoadingDialog.show(this);
        getGiftList();
    }

    @Override
    protected int getTitleBarId() {
        return R.id.titleBar;
    }

    @Override
    protected void mainEven(MessageBean bean) {

    }

    @Override
    protected void backgroundEven(MessageBean bean) {

    }

    @Override
    public boolean statusBarDarkFont() {
        return false;
    }

    @OnClick({R.id.tv_tip_off, R.id.iv_head, R.id.iv_owner_head, R.id.ivCollect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivCollect://收藏
                collect();
                break;
            case R.id.tv_tip_off://举报房间
                // Without a room there is no id to report, so the tap does nothing. Otherwise the
                // report page opens and this screen closes.
                if (roomBean == null) break;
                LauncherActivity.goTojubaoActivity(getContext(),roomBean.getRoom_id(),"fj");
                finish();
                break;
            case R.id.iv_owner_head:
                openUserDialog();//打开房主个人页面
                break;
        }
    }


    private void initDetail() {
        if (roomBean != null) {
            GlideUtil.getInstance().loadCornerImage(ErBanApp.instance,ivHead,roomBean.getImage(),
                    getResources().getDimensionPixelSize(R.dimen.qb_px_10));
            tvRoomName.setText(roomBean.getName());
            GlideUtil.getInstance().loadCornerImage(ErBanApp.instance,ivOwnerHead,roomBean.getHost().gethead(),
                    getResources().getDimensionPixelSize(R.dimen.qb_px_8));
            tvRoomId.setText(roomBean.getRoom_uid());
            tvOwnerName.setText(roomBean.getHost().getNickname());
            // Union info is optional; when it is absent, the union views keep their layout
            // defaults.
            if (roomBean.getUnion_info() != null) {
                GlideUtil.getInstance().loadCornerImage(ErBanApp.instance, ivUnionCover, roomBean.getUnion_info().getPortrait(),
                        getResources().getDimensionPixelSize(R.dimen.qb_px_8));
                tvUnionName.setText(roomBean.getUnion_info().getName());
                tvUnionRoomIdContent.setText(roomBean.getUnion_info().getUuid());
            }

            tvFangzhuRoomIdContent.setText(roomBean.getHost().getUser_uid());
            if (roomBean.getHost() != null){
                // Objects.equals also copes with a null id. The report button is hidden when the
                // current user is the host of the room.
                if(Objects.equals(UserManager.user_id , roomBean.getHost().getUser_id())){//自己的房间
                    tv_tip_off.setVisibility(View.GONE);
                }else {
                    tv_tip_off.setVisibility(View.VISIBLE);
                }
            }
            // The star icon shows the room's current favourite state.
            if (!roomBean.isIs_collect()) {
                ivCollect.setImageResource(R.drawable.collect_unselected_xingxing_48_48);
            } else {
                ivCollect.setImageResource(R.drawable.collect_selected_xingxing_48_48);
            }
        }
    }

    private void initRecy() {
        adapterGift = new SwiRcyAdapter();
        recyclerviewGift.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerviewGift.setAdapter(adapterGift);
    }

    private void openUserDialog() {
        if (roomBean != null) {
            // The dialog is built from the host's id and the room id, plus flags taken from
            // RoomManager for the host and the current user.
            UserHomeFixDialog dialog = new UserHomeFixDialog(roomBean.getHost().getUser_id(),
                    roomBean.getRoom_id(), null,  RoomManager.getInstance().isZB_tr(),
                    RoomManager.getInstance().showAllUH(UserManager.user_id),
                    RoomManager.getInstance().isVoa(roomBean.getHost().getUser_id()),
                    RoomManager.getInstance().isOnLine(roomBean.getHost().getUser_id()),
                    new CompleteListener() {
                        // When the dialog reports completion, this screen closes too.
                        @Override
                        public void complete() {
                            finish();
                        }
                    });
            dialog.setHostClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            dialog.show(getSupportFragmentManager());
        }
    }

    private void collect() {
        if (roomBean == null) return;
        LoadingDialog.show(this);
        // The flag sent is "1" when the room is already a favourite and "0" when it is not, so it
        // states the current state rather than the wanted one.
        PublicApi.getRoomCollect(roomBean.getRoom_id(), roomBean.isIs_collect() ? "1" : "0",
                new ResponseListener() {
                    @Override
                    public void success(Object o) {
                        // This second request starts only after the first one succeeds. A failure
                        // in either step leaves the local flag and icon unchanged.
                        PublicApi.getRoomMsgCollcet(roomBean.getRoom_id(), UserManager.user_id,
                                new ResponseListener() {
                                    @Override
                                    public void success(Object o) {
                                        // The local flag is flipped only after both requests
                                        // succeed, and RoomManager is then told to refresh the
                                        // room.
                                        roomBean.setIs_collect(!roomBean.isIs_collect());
                                        RoomManager.getInstance().refRoom();
                                        if (!roomBean.isIs_collect()) {
                                            ivCollect.setImageResource(R.drawable.collect_unselected_xingxing_48_48);
                                        } else {
                                            ivCollect.setImageResource(R.drawable.collect_selected_xingxing_48_48);
                                        }
                                        LoadingDialog.stop();
                                    }

                                    @Override
                                    public void error(String s) {
                                        LoadingDialog.stop();
                                    }
                                });
                    }

                    @Override
                    public void error(String s) {
                        LoadingDialog.stop();
                    }
                });
    }

    /*获取礼物列表数据*/
    private void getGiftList() {
        // Without a room there is nothing to request, and no loading dialog was shown.
        if (roomBean == null) return;
        PublicApi.getRoomDetailGiftList(roomBean.getRoom_id(), page, new ResponseListener() {
            @Override
            public void success(Object o) {
                GiftListBean bean = (GiftListBean) o;
                int allNum = 0;
                List<IMultiItem> res = new ArrayList<>();
                // Builds one grid item per gift and adds up the totals. Each total_num must be a
                // decimal integer string, because Integer.parseInt throws otherwise.
                for (GiftListBean.ListBean listBean : bean.getList()) {
                    res.add(new GiftItem(listBean));
                    allNum += Integer.parseInt(listBean.getTotal_num());
                }
                // For entries with total_num "3" and "5", the text is formatted with "8".
                tvGiftNum.setText(getString(R.string.zongjixge,allNum+""));
                // An empty list hides the grid entirely instead of showing an empty one.
                if (res.size() == 0) {
                    recyclerviewGift.setVisibility(View.GONE);
                } else {
                    recyclerviewGift.setVisibility(View.VISIBLE);
                    adapterGift.setData(res);
                }
                LoadingDialog.stop();
            }

            @Override
            public void error(String s) {
                LoadingDialog.stop();
            }
        });
    }

    /**
     * 礼物item
     */
    class GiftItem implements IMultiItem {

        /**
         * The gift entry this grid cell displays.
         */
        GiftListBean.ListBean listBean;

        public GiftItem(GiftListBean.ListBean listBean) {
            this.listBean = listBean;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_room_detail_gift;
        }

        @Override
        public int getSpanSize() {
            // Returns a span size of 0; how that value is used depends on SwiRcyAdapter.
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            GlideUtil.getInstance().loadImage(ErBanApp.instance, holder.findImage(R.id.iv_photo), listBean.getImage());
            holder.findText(R.id.tv_name).setText(listBean.getName());
            // The count is shown with an X in front; for example, total_num "5" displays as "X5".
            holder.findText(R.id.tv_num).setText("X" + listBean.getTotal_num());
        }
    }

    /**
     * 公会item
     */
    class ConsortiumItem implements IMultiItem {

        /**
         * The user whose head image this cell shows as a circle.
         */
        UserBean userBean;

        public ConsortiumItem(UserBean userBean) {
            this.userBean = userBean;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_room_detail_consortium;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            GlideUtil.getInstance().loadCircleImage(ErBanApp.instance, holder.findImage(R.id.iv_head), userBean.gethead());
        }
    }


}

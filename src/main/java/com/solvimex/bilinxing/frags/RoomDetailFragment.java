/*
 * Shows the details of the room currently held by RoomManager: cover, title, type, id, host and
 * notice. When the room belongs to a union, it also shows that union's portrait, name and id,
 * fetched from the server. initData takes the room once and fills the views, and every later
 * handler reads that same roomBean. Clicks go back to the owner through completeListener as an
 * integer code, so the owner decides what host, guild, share and collect results mean. Reporting
 * opens its own page directly.
 */
package com.solvimex.bilinxing.frags;

import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MyLazyFragment;
import com.solvimex.bilinxing.bean.RoomBean;
import com.solvimex.bilinxing.bean.UninInfoBean;
import com.solvimex.bilinxing.listener.CompleteListener;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.manager.room.RoomManager;
import com.solvimex.bilinxing.util.GlideUtil;

public class RoomDetailFragment extends MyLazyFragment {
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.iv_host)
    ImageView ivHost;
    @BindView(R.id.tv_host)
    TextView tvHost;
    @BindView(R.id.tv_host_id)
    TextView tvHostId;
    @BindView(R.id.iv_guild)
    ImageView ivGuild;
    @BindView(R.id.tv_guild)
    TextView tvGuild;
    @BindView(R.id.tv_guild_id)
    TextView tvGuildId;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.group_guild)
    Group groupGuild;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    /**
     * Set in initData from RoomManager and read by every click handler.
     */
    RoomBean roomBean;
    /**
     * Receives the click codes: 0 for host, 1 for guild with the union id, 2 for share, and 3 for
     * the collect result with a boolean. It also gets a no-argument call after reporting.
     */
    CompleteListener completeListener;

    public RoomDetailFragment(CompleteListener completeListener) {
        this.completeListener = completeListener;
    }

    /**
     * For the system, which recreates the page; the room is read from RoomManager again.
     */
    public RoomDetailFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_room_detail;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    protected void initView() {
        // Lets the notice text scroll inside its view when it is taller than the view.
        tvNotice.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    @Override
    protected void initData() {
        roomBean = RoomManager.getInstance().getmRoomBean();
        initDetail();
        // Only a has_union value of exactly 1 starts the request; any other value hides the whole
        // guild group. While the request runs, the group stays visible with its layout defaults.
        if (roomBean.getHas_union() == 1) {
            getGuild();
        } else {
            groupGuild.setVisibility(View.GONE);
        }
        // Only sets the collected label when the flag is true; otherwise the layout's own text
        // stays.
        if (roomBean.isIs_collect())
            tvCollect.setText(getString(R.string.have_collect));
    }

    /**
     * 展示基础数据
     */
    private void initDetail() {
        // The corner radius comes from the qb_px_8 dimension, converted to pixels for the device.
        GlideUtil.getInstance().loadCornerImage(ErBanApp.instance, ivPhoto, roomBean.getImage(), getResources().getDimensionPixelSize(R.dimen.qb_px_8));
        tvTitle.setText(roomBean.getName());
        // A business_type of 1 shows the room's tag name; any other value, for example 0 or 2,
        // shows the name from its room type.
        if (roomBean.getBusiness_type() == 1) {
            tvType.setText(roomBean.getTag_name());
        } else {
            tvType.setText(roomBean.getRoom_type().getType_name());
        }
        tvId.setText(getString(R.string.room_id_, roomBean.getRoom_uid()));
        GlideUtil.getInstance().loadCircleImage(ErBanApp.instance, ivHost, roomBean.getHost().gethead());
        tvHost.setText(roomBean.getHost().getNickname());
        tvHostId.setText(getString(R.string.id_, roomBean.getHost().getUser_uid()));
        tvNotice.setText(roomBean.getNotice());
    }

    /**
     * 获取所属公会
     */
    private void getGuild() {
        // The request is asynchronous, and the views change only when success fires. Errors are
        // ignored, which leaves the guild views as laid out.
        PublicApi.getUnionShowUnionInfo(roomBean.getUnion_id(), new ResponseListener() {
            @Override
            public void success(Object data) {
                // The listener delivers Object, so this cast expects the success data of this call
                // to be a UninInfoBean.
                UninInfoBean bean = (UninInfoBean) data;
                GlideUtil.getInstance().loadImage(getContext(), ivGuild, bean.getUnion_info().getPortrait());
                tvGuild.setText(bean.getUnion_info().getName());
                tvGuildId.setText(getString(R.string.guild_id_, bean.getUnion_info().getUuid()));
            }

            @Override
            public void error(String message) {

            }
        });
    }

    @OnClick({R.id.iv_collect, R.id.iv_guild, R.id.iv_host, R.id.iv_tipoff, R.id.iv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_collect:
                // Acts only when the room is not yet collected; tapping an already collected room
                // does nothing here. Two requests run in sequence: getRoomCollect with the room
                // id, then, only if it succeeds, getRoomMsgCollcet with the room id and the
                // current user id.
                if (!roomBean.isIs_collect()) {
                    PublicApi.getRoomCollect(roomBean.getRoom_id(), "0", new ResponseListener() {
                        @Override
                        public void success(Object data) {
                            PublicApi.getRoomMsgCollcet(RoomManager.getInstance().getmRoomBean().getRoom_id(), UserManager.user_id, new ResponseListener() {
                                @Override
                                public void success(Object data) {
                                    // Flips the flag on the bean RoomManager holds at this moment,
                                    // then reports code 3 with true.
                                    RoomManager.getInstance().getmRoomBean().setIs_collect(!RoomManager.getInstance().getmRoomBean().isIs_collect());
                                    completeListener.complete(3,true);
                                }

                                @Override
                                public void error(String message) {
                                    // A failure of the second request is reported as code 3 with
                                    // false; a failure of the first request is silent.
                                    completeListener.complete(3,false);
                                }
                            });
                        }

                        @Override
                        public void error(String message) {

                        }
                    });
                }
                break;
            case R.id.iv_guild:
                // Passes the union id so the owner knows which union was tapped.
                completeListener.complete(1,roomBean.getUnion_id());
                break;
            case R.id.iv_host:
                completeListener.complete(0,null);
                break;
            case R.id.iv_tipoff:
                // Opens the report page for this room with the "fj" argument, then calls
                // complete() with no arguments.
                LauncherActivity.goTojubaoActivity(getContext(),roomBean.getRoom_id(),"fj");
                completeListener.complete();
                break;
            case R.id.iv_share:
                completeListener.complete(2,null);
                break;
        }
    }
}

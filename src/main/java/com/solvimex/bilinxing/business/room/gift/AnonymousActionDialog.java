/*
 * Dialog that shows one anonymous mic user's portrait and nickname above a two-column grid of
 * interaction options loaded for a scene. bindView fills the header and starts getData. On
 * success, getData stores the response message in RoomManager and turns each interact entry into
 * an ActionItem for the adapter. The header buttons either send an exchange request of type 1, 2
 * or 3 through doAction, or open AnonymousSendGiftDialog, and tapping a grid item sends that
 * interaction. fromType, roomBean and orderRoomBean are set only by setParamsData and are passed
 * on to the gift dialog, so they are null unless it was called first.
 */
package com.solvimex.bilinxing.business.room.gift;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.BaseBottomDialog;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.bean.AnonymousChatMicBean;
import com.solvimex.bilinxing.bean.AnonymousInteractBean;
import com.solvimex.bilinxing.bean.AnonymousInteractItemBean;
import com.solvimex.bilinxing.bean.OrderRoomBean;
import com.solvimex.bilinxing.bean.RoomBean;
import com.solvimex.bilinxing.manager.room.RoomManager;
import com.solvimex.bilinxing.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class AnonymousActionDialog extends BaseBottomDialog {

    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerview_action)
    RecyclerView recyclerviewAction;
    private String sceneId;
    private AnonymousChatMicBean anonymousChatMicBean;
    private SwiRcyAdapter adapter;
    private RoomBean roomBean;
    private OrderRoomBean orderRoomBean;
    private String fromType;
    private AnonymousInteractBean anonymousInteractBean;

    /**
     * sceneId selects which interaction options getData loads; anonymousChatMicBean is the target
     * user and is read in bindView and in every request, so it must not be null.
     */
    public AnonymousActionDialog(String sceneId, AnonymousChatMicBean anonymousChatMicBean) {
        this.sceneId = sceneId;
        this.anonymousChatMicBean = anonymousChatMicBean;
        setGravity(Gravity.CENTER);
    }

    public void setParamsData(String from, RoomBean roomBean, OrderRoomBean orderRoomBean) {
        this.fromType = from;
        this.roomBean = roomBean;
        this.orderRoomBean = orderRoomBean;
    }

    @Override
    public void bindView(View v) {
        adapter = new SwiRcyAdapter();
        recyclerviewAction.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerviewAction.setAdapter(adapter);
        GlideUtil.getInstance().loadCircleImage(ErBanApp.instance, ivHead, anonymousChatMicBean.getPortrait());
        tvTitle.setText(anonymousChatMicBean.getNickname());
        // The request is asynchronous, so the grid stays empty until it succeeds, and on error it
        // simply stays empty with no message.
        getData();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_anonymous_action;
    }


    /**
     * Each confirmation toast appears right after the request is sent, without waiting for the
     * reply; if the request then fails, doAction shows the error message as well.
     */
    @OnClick({R.id.iv_friend, R.id.iv_send_image, R.id.iv_slove, R.id.tv_remove})
    public void onViewClicked(View view) {
        // The button ids map to exchange types 1 for iv_slove, 2 for iv_friend and 3 for
        // tv_remove, which doAction sends unchanged.
        switch (view.getId()) {
            case R.id.iv_friend:
                doAction(2);
                ToastUtils.show("好友申请成功，耐心等待对方回复吧");
                break;
            case R.id.iv_send_image:
                // Room id and mic list come from RoomManager's current room bean, not from the
                // roomBean field; this dialog closes as soon as the gift dialog is shown.
                AnonymousSendGiftDialog anonymousSendGiftDialog = new AnonymousSendGiftDialog(RoomManager.getInstance().getmRoomBean().getMic(),
                        anonymousChatMicBean, RoomManager.getInstance().getmRoomBean().getRoom_id(), fromType, roomBean, orderRoomBean);
                anonymousSendGiftDialog.show(getFragmentManager());
                dismiss();
                break;
            case R.id.iv_slove:
                doAction(1);
                ToastUtils.show("暗恋成功，耐心等待对方回复吧");
                break;
            case R.id.tv_remove:
                doAction(3);
                ToastUtils.show("投票发起成功，超过半数同意生效");
                break;
        }
    }

    /**
     * Fetches the interaction options for sceneId and casts the response to AnonymousInteractBean.
     */
    private void getData() {
        PublicApi.getAnonymousAction(sceneId, new ResponseListener() {
            @Override
            public void error(String msg) {

            }

            @Override
            public void success(Object response) {
                AnonymousInteractBean anonymousInteractBean = ((AnonymousInteractBean) response);
                // Saves the response message on the shared RoomManager singleton, where it stays
                // after this dialog is dismissed.
                RoomManager.getInstance().anonyMes = anonymousInteractBean.getMessage();
                // One ActionItem is built per interact entry, in response order, and handed to the
                // adapter as a raw list.
                List data = new ArrayList<>();
                for (AnonymousInteractItemBean anonymousInteractItemBean : anonymousInteractBean.getInteract()) {
                    data.add(new ActionItem(anonymousInteractItemBean));
                }
                adapter.setData(data);
            }
        });
    }

    /**
     * Sends an exchange of the given type from the current room to the target user. On success the
     * dialog closes; on failure the server message is toasted and the dialog stays open.
     */
    private void doAction(int type) {
        PublicApi.getAnonymousSendExchange(RoomManager.getInstance().getmRoomBean().getRoom_id(),
                type, anonymousChatMicBean.getUser_id(), new ResponseListener() {
                    @Override
                    public void error(String msg) {
                        ToastUtils.show(msg);
                    }

                    @Override
                    public void success(Object response) {
                        dismiss();
                    }
                });
    }

    /**
     * Grid cell that wraps one interaction; a click sends its id and scene id to the target user
     * in the current room.
     */
    class ActionItem implements IMultiItem {
        AnonymousInteractItemBean interactItemBean;

        public ActionItem(AnonymousInteractItemBean interactItemBean) {
            this.interactItemBean = interactItemBean;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            holder.findText(R.id.tv).setText(interactItemBean.getContent());
            // The listener is set again on every bind and replaces the previous one, so a recycled
            // view always sends the item that is currently bound to it.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PublicApi.getAnonymousActionSend(RoomManager.getInstance().getmRoomBean().getRoom_id(),
                            anonymousChatMicBean.getUser_id(), interactItemBean.getId(), interactItemBean.getScene_id(), new ResponseListener() {
                                // A failed send is ignored and the dialog stays open.
                                @Override
                                public void error(String msg) {

                                }

                                @Override
                                public void success(Object response) {
                                    dismiss();
                                }
                            });
                }
            });
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_anonymous_action;
        }

        @Override
        public int getSpanSize() {
            // Returns 0; how a span size of 0 is applied is decided by SwiRcyAdapter.
            return 0;
        }
    }
}

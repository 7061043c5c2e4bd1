/*
 * Lets the user set up a room for one game type: a room name, optional areas and levels, and a
 * call switch. It then either opens the room or edits the current one. bindView fills the name and
 * the preselected areas and levels, asks the server whether the call is already on, and builds the
 * choice grid. Confirm runs checkEnter, then dealwithData picks getRoomOpen or getRoomEdit by
 * jump_type. getRoomOpen launches the chat screen, via openCall when the call should be turned on.
 * Both paths finish a resumed OpenNestActivity and dismiss the dialog.
 */
package com.solvimex.bilinxing.business.room.dialog;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.EditText;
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
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.bean.NewOpenNestBean;
import com.solvimex.bilinxing.bean.RoomBean;
import com.solvimex.bilinxing.business.room.OpenNestActivity;
import com.solvimex.bilinxing.item.TextItem;
import com.solvimex.bilinxing.manager.room.RoomManager;
import com.solvimex.bilinxing.util.Utlis;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class OpenNestDialog extends BaseBottomDialog {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_title_num)
    TextView tvTitleNum;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.iv_switch)
    ImageView ivSwitch;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    private SwiRcyAdapter swiRcyAdapter;
    /**
     * True once getCallStatus reports the call as already on. It stays false until that async
     * reply arrives. While true, the switch can't be toggled and getRoomOpen skips openCall.
     */
    private boolean status = false;
    /**
     * The user's wish to turn the call on, shown by ivSwitch. It defaults to on.
     */
    private boolean switchStatus = true;

    /**
     * Selected area names. A tap keeps at most one, because selecting clears the list first, but
     * the prefill in bindView may copy several from the room.
     */
    private List<String> chooseArea = new ArrayList<>();
    /**
     * Selected level names. Several may be chosen, and bindView may prefill every level of the
     * item.
     */
    private List<String> chooseLevel = new ArrayList<>();
    /**
     * Index of the title currently shown from itemBean's title list. It stays 0 when the room
     * already had a name, so the first change then avoids title 0.
     */
    int radomIndex;
    private NewOpenNestBean.NewOpenNestItemBean itemBean;
    private RoomBean roomBean;

    /**
     * Any value other than 0 takes the edit path in dealwithData.
     */
    private int jump_type;//0首次开黑 1转换房间

    public OpenNestDialog(NewOpenNestBean.NewOpenNestItemBean item, RoomBean roomBean, int jump_type) {
        itemBean = item;
        this.roomBean = roomBean;
        this.jump_type = jump_type;
    }

    @Override
    public void bindView(View v) {
        tvTitle.setText(String.format(getResources().getString(R.string.room_open_hut_actionba_title), itemBean.getType_name()));

        // An existing room name wins. Otherwise a random title of the item is used, and if the
        // item has no titles the field stays empty.
        if (!Utlis.isEmp(roomBean.getName())) {
            et.setText(roomBean.getName());
        } else {
            if (Utlis.hasList(itemBean.getTitle())) {
                radomIndex = new Random().nextInt(itemBean.getTitle().size());
                et.setText(itemBean.getTitle().get(radomIndex));
            }
        }

        swiRcyAdapter = new SwiRcyAdapter();
        recyclerview.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recyclerview.setAdapter(swiRcyAdapter);

        // When the room already has this game type, its saved areas and levels are reused, with
        // the levels falling back to all of the item's levels. For a different type only the
        // item's levels are preselected, so every level starts chosen and no area does.
        if (itemBean.getType_name().equals(roomBean.getRoom_type().getType_name())) {
            if (Utlis.hasList(roomBean.getGame_area())) {
                chooseArea.addAll(roomBean.getGame_area());
            }

            if (Utlis.hasList(roomBean.getGame_level())) {
                chooseLevel.addAll(roomBean.getGame_level());
            } else {
                if (Utlis.hasList(itemBean.getLevel())) {
                    chooseLevel.addAll(itemBean.getLevel());
                }
            }
        } else {
            if (Utlis.hasList(itemBean.getLevel())) {
                chooseLevel.addAll(itemBean.getLevel());
            }
        }

        //用于获取开黑状态
        getCallStatus();
        // Runs after the prefill so that RecyclerItem.convert sees the preselected entries and
        // highlights them.
        getData();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_open_nest;
    }

    @OnClick({R.id.iv_switch, R.id.tv_confirm, R.id.tv_change})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_switch:
                // The switch can only be changed while the call is off on the server. Otherwise a
                // toast explains why.
                if (!status) {
                    switchStatus = !switchStatus;
                    ivSwitch.setImageResource(switchStatus ? R.drawable.nest_call_sw_open : R.drawable.nest_call_sw_close);
                } else {
                    ToastUtils.show(getString(R.string.room_zjlkqzbngb));
                }


                break;
            case R.id.tv_change:
                // Picks a title different from the current one whenever there are at least two.
                // Example: with 3 titles and radomIndex 1, draws repeat until they give 0 or 2.
                if (Utlis.hasList(itemBean.getTitle())) {
                    Random random = new Random();
                    int index = random.nextInt(itemBean.getTitle().size());
                    // with a single title there is no other index to pick
                    while (radomIndex == index && itemBean.getTitle().size() > 1) {
                        index = random.nextInt(itemBean.getTitle().size());
                    }
                    et.setText(itemBean.getTitle().get(index));
                    radomIndex = index;

                } else {
                    ToastUtils.show(getString(R.string.common_zwgdkhkyzjsuyio));
                }

                break;
            case R.id.tv_confirm:
                checkEnter();
                break;
        }
    }

    /**
     * Validates input before any request is sent, and toasts the first problem found. Area and
     * level choices are required only when the item offers both lists.
     */
    private void checkEnter() {
        //检测区服是否已选择
        if (Utlis.hasList(itemBean.getArea()) && Utlis.hasList(itemBean.getLevel())) {
            if (chooseArea.size() == 0) {
                ToastUtils.show(R.string.room_open_hut_toast_qufu);
                return;
            }
            //检测段位是否已填写
            if (chooseLevel.size() == 0) {
                ToastUtils.show(R.string.please_choose_level);
                return;
            }
        }



        //检测房间名是否已填写
        if (Utlis.isEmp(et.getText().toString()) || Utlis.isEmp(et.getText().toString().trim())) {
            ToastUtils.show(getString(R.string.room_qtxkh));
            return;
        }

        // Reached only with a non-blank name, and, when the item has areas and levels, with at
        // least one of each chosen.
        dealwithData();
    }

    private void dealwithData() {
        if (jump_type == 0) {
            getAccountInit();//首次开黑
        } else {
            getRoomEdit();//转换房间
        }
    }


    /**
     * Only delegates to getRoomOpen.
     */
    private void getAccountInit() {
        getRoomOpen();
    }

    private void getRoomOpen() {
        // Entries A and B give "A,B," and the trailing comma is cut to "A,B". An empty builder
        // would make substring(0, -1) throw. So an empty area selection is sent as null.
        StringBuilder sbArea = new StringBuilder();
        StringBuilder sbLevel = new StringBuilder();
        for (String area : chooseArea) {
            sbArea.append(area).append(",");
        }

        for (String level : chooseLevel) {
            sbLevel.append(level).append(",");
        }
        // The first argument is "3" when the item offers both areas and levels, and "1" otherwise.
        PublicApi.getRoomOpen(Utlis.hasList(itemBean.getArea()) && Utlis.hasList(itemBean.getLevel()) ? "3" : "1", roomBean.getRoom_id()
                , et.getText().toString(), "", roomBean.getImage()
                , "", "" + itemBean.getId(), "1", "0"
                , 0, Utlis.hasList(itemBean.getArea()) && sbArea.length() > 0 ? sbArea.substring(0, sbArea.length() - 1) : null
                , Utlis.hasList(itemBean.getLevel()) ? sbLevel.substring(0, sbLevel.length() - 1) : null
                , new ResponseListener() {
            @Override
            public void success(Object data) {
                // The payload is cast to int, and a value of 0 shows an extra toast before
                // continuing.
                if(((int)data) == 0){
                    ToastUtils.show(getResources().getString(R.string.modify_three));
                }
                // The call is turned on only if it was off and the switch asks for it. In that
                // case openCall handles the navigation, and otherwise it happens here.
                if (!status && switchStatus) {
                    openCall();
                } else {
                    LauncherActivity.startChatActivity(getContext(), roomBean.getRoom_id(), true, roomBean.getImage(), null);
                    // Closes the setup screen only when it is the resumed activity, so the user
                    // lands in the chat room.
                    if (ErBanApp.instance.onResumedAcitivity instanceof OpenNestActivity) {
                        ErBanApp.instance.onResumedAcitivity.finish();
                    }
                    dismiss();
                }

            }

            @Override
            public void onCodeError(int code) {
                // Defers entirely to the default handling in ResponseListener.
                super.onCodeError(code);
            }

            @Override
            public void error(String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    private void getRoomEdit() {
        // This local shadows the field and is the room held by RoomManager. Without a current
        // room, nothing is sent and the dialog stays open.
        RoomBean roomBean = RoomManager.getInstance().getmRoomBean();
        if (roomBean == null)
            return;

        StringBuilder sb = new StringBuilder();
        StringBuilder sbLevel = new StringBuilder();
        for (String area : chooseArea) {
            sb.append(area).append(",");
        }
        for (String level : chooseLevel) {
            sbLevel.append(level).append(",");
        }

        // The joined strings are cut only under the same condition for which checkEnter required
        // non-empty area and level choices. So each builder ends with a comma to drop, as in "A,"
        // becoming "A".
        PublicApi.getRoomEdit(roomBean.getRoom_id(), et.getText().toString(),
                "", "", null, 0, null
                , Utlis.hasList(itemBean.getArea()) && Utlis.hasList(itemBean.getLevel()) ? sb.substring(0, sb.length() - 1) : null
                , Utlis.hasList(itemBean.getArea()) && Utlis.hasList(itemBean.getLevel()) ? sbLevel.substring(0, sbLevel.length() - 1) : null
                , "" + itemBean.getId(), new ResponseListener() {
            @Override
            public void success(Object data) {
                // Updates RoomManager's room to the new type and name, so the client matches what
                // was sent.
                roomBean.getRoom_type().setId(itemBean.getId());
                roomBean.setName(et.getText().toString());
                if (ErBanApp.instance.onResumedAcitivity instanceof OpenNestActivity) {
                    ErBanApp.instance.onResumedAcitivity.finish();
                }
                dismiss();

            }

            @Override
            public void error(String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    private void openCall() {
        // Sets the call state to 1 for the room, then opens the chat screen, finishes the setup
        // activity and dismisses. On error nothing is done, so the dialog stays open.
        PublicApi.getRoomHotCallState(roomBean.getRoom_id(), 1, new ResponseListener() {
            @Override
            public void success(Object data) {
                LauncherActivity.startChatActivity(getContext(), roomBean.getRoom_id(), true, roomBean.getImage(), null);
                if (ErBanApp.instance.onResumedAcitivity instanceof OpenNestActivity) {
                    ErBanApp.instance.onResumedAcitivity.finish();
                }
                dismiss();

            }

            @Override
            public void error(String msg) {

            }
        });
    }

    private void getData() {
        // Builds the grid as an area header, one item per area, a level header, then one item per
        // level. The grid only appears when the item offers both lists, and otherwise it is
        // hidden.
        if (Utlis.hasList(itemBean.getArea()) && Utlis.hasList(itemBean.getLevel())) {
            List<IMultiItem> iMultiItems = new ArrayList<>();
            TextItem textItemArea = new TextItem(getString(R.string.room_open_hut_actionba_qufu), 4, new int[]{R.dimen.qb_px_8, R.dimen.qb_px_20, R.dimen.qb_px_0, R.dimen.qb_px_12})
                    .setTextColor(R.color.color_BFC7D8)
                    .setTextSize(15)
                    .setTextStyle(Typeface.DEFAULT_BOLD);
            iMultiItems.add(textItemArea);
            for (String s : itemBean.getArea()) {
                iMultiItems.add(new RecyclerItem(s, true));
            }

            TextItem textItemLevel = new TextItem(getString(R.string.room_dw), 4, new int[]{R.dimen.qb_px_8, R.dimen.qb_px_20, R.dimen.qb_px_0, R.dimen.qb_px_12})
                    .setTextColor(R.color.color_BFC7D8)
                    .setTextSize(15)
                    .setTextStyle(Typeface.DEFAULT_BOLD);

            iMultiItems.add(textItemLevel);
            for (String s : itemBean.getLevel()) {
                iMultiItems.add(new RecyclerItem(s, false));
            }
            // Replaces the adapter's whole list, which is also how a new area choice redraws every
            // item.
            swiRcyAdapter.setData(iMultiItems);
        } else {
            recyclerview.setVisibility(View.GONE);
        }


    }

    /**
     * One selectable cell. isSingle true marks an area cell, where one choice replaces the other,
     * and false marks a level cell, where choices add up.
     */
    class RecyclerItem implements IMultiItem {
        private String s;
        boolean isSingle;

        public RecyclerItem(String s, boolean isSingle) {
            this.s = s;
            this.isSingle = isSingle;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_open_nest_dialog;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            // One-element array so the click listener below can change the flag it captures.
            final boolean[] isChosed = {false};
            final TextView tv = holder.findText(R.id.tv);
            tv.setBackground(getResources().getDrawable(R.drawable.shape_f3f4f9_8));
            holder.findText(R.id.tv).setTextColor(getResources().getColor(R.color.main_black));

            // Highlights the cell if its text is in the matching selection list.
            if (isSingle) {
                for (String s : chooseArea) {
                    if (s.equals(this.s)) {
                        isChosed[0] = true;
                        tv.setBackground(getResources().getDrawable(R.drawable.shape_maincolor2_8));
                        holder.findText(R.id.tv).setTextColor(Color.WHITE);
                    }
                }
            } else {
                for (String s : chooseLevel) {
                    if (s.equals(this.s)) {
                        isChosed[0] = true;
                        tv.setBackground(getResources().getDrawable(R.drawable.shape_maincolor2_8));
                        holder.findText(R.id.tv).setTextColor(Color.WHITE);
                    }
                }
            }


            holder.findText(R.id.tv).setText(s);
            // Toggles this cell. Deselecting removes the text from its list, and selecting adds
            // it.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isChosed[0]) {
                        isChosed[0] = false;
                        tv.setBackground(getResources().getDrawable(R.drawable.shape_f3f4f9_8));
                        holder.findText(R.id.tv).setTextColor(getResources().getColor(R.color.main_black));
                        if (isSingle) {
                            chooseArea.remove(s);
                        } else {
                            chooseLevel.remove(s);
                        }
                    } else {
                        isChosed[0] = true;
                        tv.setBackground(getResources().getDrawable(R.drawable.shape_maincolor2_8));
                        holder.findText(R.id.tv).setTextColor(Color.WHITE);
                        if (isSingle) {
                            // An area choice replaces any earlier one, and getData rebuilds the
                            // grid so the old area's cell loses its highlight.
                            chooseArea.clear();
                            chooseArea.add(s);
                            getData();
                        } else {
                            // Levels are multi-select, so other level cells keep their state.
                            chooseLevel.add(s);
                        }

                    }
                }
            });
        }

        @Override
        public int getSpanSize() {
            return 0;
        }
    }

    private void getCallStatus() {
        // Asks the server for the room's call state. On error status stays false.
        PublicApi.getRoomHotCallStatus(roomBean.getRoom_id(), new ResponseListener() {
            @Override
            public void success(Object data) {
                RoomBean.HotCallBean hotCallBean = (RoomBean.HotCallBean) data;
                // Only a status of 1 counts as on.
                status = hotCallBean.getStatus() == 1;

            }

            @Override
            public void error(String msg) {

            }
        });
    }

}

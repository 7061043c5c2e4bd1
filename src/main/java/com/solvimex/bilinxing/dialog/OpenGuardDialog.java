/*
 * Bottom dialog for buying one of three guard tiers for the current room host. On bind it requests
 * the host's guard types and, once they arrive, preselects the tier given to the constructor and
 * attaches the tier and confirm listeners. Choosing a tier restyles the dialog and stores its type
 * id in guard_type_id, which confirm then sends with the host and room ids as a purchase. Host and
 * room data are read from the RoomManager singleton each time, so when either is missing the work
 * is skipped.
 */
package com.solvimex.bilinxing.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.BaseBottomDialog;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.bean.GuardBean;
import com.solvimex.bilinxing.bean.RoomBean;
import com.solvimex.bilinxing.bean.RoomHostInfoBean;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.manager.room.RoomManager;

import java.util.ArrayList;

public class OpenGuardDialog extends BaseBottomDialog {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.bt_gold)
    Button goldButton;
    @BindView(R.id.bt_silver)
    Button silverButton;
    @BindView(R.id.bt_cu)
    Button cuButton;
    @BindView(R.id.tv_desc)
    TextView descTv;
    @BindView(R.id.iv_pos)
    ImageView posIv;
    @BindView(R.id.iv_medal)
    ImageView medalIv;
    @BindView(R.id.tv_price)
    TextView priceTv;
    @BindView(R.id.bt_confirm)
    Button confirmButton;

    /**
     * Tier to preselect, used as key 1 to 3 and as list index type-1, so type 3 selects the third
     * guard type with the gold styling.
     */
    private int type;
    //守护类型id
    private int guard_type_id;

    public OpenGuardDialog(int type) {
        this.type=type;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_open_guard;
    }

    @Override
    public void bindView(View v) {
        // The request is only started here; its result arrives later in the callback, after the
        // title below has been set.
        getData();
        RoomHostInfoBean roomHostInfoBean = RoomManager.getInstance().getRoomHostInfoBean();
        // Without host info the title keeps its layout text, and getData has already returned
        // without a request.
        if(roomHostInfoBean==null|| roomHostInfoBean.getUser()==null)return;
        tvTitle.setText(getString(R.string.kaitong)+ roomHostInfoBean.getUser().getNick_name()+getString(R.string.shouhu));
    }

    private void getData(){
        RoomHostInfoBean roomHostInfoBean = RoomManager.getInstance().getRoomHostInfoBean();
        if(roomHostInfoBean==null|| roomHostInfoBean.getUser()==null)return;
        // Guard types are requested per host user id; the success data is expected to be a list
        // ordered copper, silver, gold.
        PublicApi.getGuardType(roomHostInfoBean.getUser().getUser_id(), new ResponseListener() {
            @Override
            public void success(Object data) {
                ArrayList<GuardBean> list = (ArrayList<GuardBean>) data;
                // Preselection needs at least three entries; with fewer, no tier is shown until a
                // button is pressed.
                if(list.size()>2)
                    stateController(type,list.get(type-1));
                // Listeners are attached only after a successful response, so until then the tier
                // and confirm buttons do nothing.
                addListener(list);
            }

            @Override
            public void error(String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * Maps gold to key 3 and index 2, silver to key 2 and index 1, and copper to key 1 and index
     * 0; each size check leaves a button inert when the list is too short for its entry.
     */
    private void addListener(final ArrayList<GuardBean> list){
        goldButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(list.size()>2)
                    stateController(3,list.get(2));
            }
        });

        silverButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(list.size()>1)
                    stateController(2,list.get(1));
            }
        });

        cuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(list.size()>0)
                    stateController(1,list.get(0));
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getOpenning();
            }
        });
    }

    /**
     * Highlights the chosen button in its tier colour, greys the other two, and swaps the
     * privilege text and the position and medal images. The price line and type id are then
     * updated for any key, even one that matches no case.
     */
    private void stateController(int key, GuardBean bean){
        switch (key){
            case 3:
                goldButton.setBackground(getResources().getDrawable(R.drawable.shape_ffb220_21));
                silverButton.setBackground(getResources().getDrawable(R.drawable.shape_d8d8d8_21));
                cuButton.setBackground(getResources().getDrawable(R.drawable.shape_d8d8d8_21));
                descTv.setText(getResources().getString(R.string.golden_privilege));
                posIv.setImageDrawable(getResources().getDrawable(R.drawable.img_golden_guard));
                medalIv.setImageDrawable(getResources().getDrawable(R.drawable.img_golden_medal));
                break;
            case 2:
                silverButton.setBackground(getResources().getDrawable(R.drawable.shape_8fc6ff_21));
                goldButton.setBackground(getResources().getDrawable(R.drawable.shape_d8d8d8_21));
                cuButton.setBackground(getResources().getDrawable(R.drawable.shape_d8d8d8_21));
                descTv.setText(getResources().getString(R.string.silver_privilege));
                posIv.setImageDrawable(getResources().getDrawable(R.drawable.img_silver_guard));
                medalIv.setImageDrawable(getResources().getDrawable(R.drawable.img_silver_medal));
                break;
            case 1:
                cuButton.setBackground(getResources().getDrawable(R.drawable.shape_ffad78_21));
                silverButton.setBackground(getResources().getDrawable(R.drawable.shape_d8d8d8_21));
                goldButton.setBackground(getResources().getDrawable(R.drawable.shape_d8d8d8_21));
                descTv.setText(getResources().getString(R.string.cu_privilege));
                posIv.setImageDrawable(getResources().getDrawable(R.drawable.img_cu_guard));
                medalIv.setImageDrawable(getResources().getDrawable(R.drawable.img_cu_medal));
                break;
        }
        // For example, price 100 and day 30 produce "100/30" followed by the day-unit string.
        priceTv.setText(bean.getPrice()+"/"+bean.getDay()+getString(R.string.room_tian));
        guard_type_id=bean.getTypeId();
    }

    /**
     * Sends the purchase with the host's user id, the selected guard_type_id and the current room
     * id; it returns without a request if host or room data is missing.
     */
    private void getOpenning(){
        RoomHostInfoBean roomHostInfoBean = RoomManager.getInstance().getRoomHostInfoBean();
        RoomBean bean = RoomManager.getInstance().getmRoomBean();
        if(roomHostInfoBean==null|| roomHostInfoBean.getUser()==null||bean==null)return;
        PublicApi.getGuardPurchase(roomHostInfoBean.getUser().getUser_id(), guard_type_id, bean.getRoom_id(), new ResponseListener() {
            @Override
            public void success(Object data) {
                // getResources needs the dialog to be attached, so the toast and guard cache reset
                // happen only then; dismiss runs either way.
                if(isAdded()) {
                    ToastUtils.show(getResources().getString(R.string.guard_success));
                    //开通成功，清除覆盖
                    UserManager.getInstance().setGuardCacheclust();
                }
                dismiss();
            }

            @Override
            public void error(String msg) {
                ToastUtils.show(msg);
            }

            @Override
            public void onCodeError(int code) {
                // Code 4001 opens the recharge screen through the application context and closes
                // the dialog; other codes get only the base handling.
                super.onCodeError(code);
                //余额不足
                if(code==4001) {
                    LauncherActivity.goToChongZhiActivity(ErBanApp.instance.getApplicationContext());
                    dismiss();
                }
            }
        });
    }
}

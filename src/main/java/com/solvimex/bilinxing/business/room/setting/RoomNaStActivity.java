/*
 * Lets the user edit the current room's name, showing the room type's name in 【】 brackets and the
 * type's cover image, all read from RoomManager's current room bean. Leaving the screen goes
 * through finish. It sends the new name back in the "roomName" extra with result code 188, or
 * keeps the screen open with a toast while the name is empty.
 */
package com.solvimex.bilinxing.business.room.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.activity.RoomManagerActivity;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.manager.room.RoomManager;
import com.solvimex.bilinxing.util.GlideUtil;

public class RoomNaStActivity extends MyActivity {


    @BindView(R.id.img_room)
    ImageView imgRoom;          //封面
    @BindView(R.id.edit_room_name)
    EditText editRoomName;       //房间名字
    @BindView(R.id.tv_dt_type)
    TextView tvDtType;        //房间类型


    @Override
    protected int getLayoutId() {
        return R.layout.activity_room_na_st;
    }
    ///////////////////////////////////////////////////////////////////////////
    // Initialize
    ///////////////////////////////////////////////////////////////////////////

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initView() {
        tvDtType.setText("【" + RoomManager.getInstance().getmRoomBean().getRoom_type().getType_name() + "】");
        editRoomName.setText(RoomManager.getInstance().getmRoomBean().getName());
        GlideUtil.getInstance().loadImage(getContext(), imgRoom, RoomManager.getInstance().getmRoomBean().getRoom_type().getImg_roomedit_url());
        // Puts the cursor after the prefilled name, so typing adds to the end of it.
        editRoomName.setSelection(editRoomName.getText().length());
        editRoomName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void finish() {
        // Returning without calling super.finish keeps the activity open, so a back press does not
        // close the screen while the field is empty.
        if (editRoomName.getText().toString().equals("")) {
            ToastUtils.show(getString(R.string.room_setting_title));
            return;
        }
        // The component set on this intent is not used for navigation, because setResult only
        // hands the extras back to the activity that started this one for a result.
        Intent intent = new Intent(getActivity(), RoomManagerActivity.class);
        intent.putExtra("roomName", editRoomName.getText().toString());
        // The caller receives result code 188 and the name; nothing is saved here.
        setResult(188, intent);
        super.finish();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void backgroundEven(MessageBean messageBean) {

    }

    @Override
    protected void mainEven(MessageBean messageBean) {

    }

    @Override
    protected int getTitleBarId() {
        return R.id.title_bar;
    }


}

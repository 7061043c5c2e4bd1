/*
 * Bottom dialog that lets the user pick a PK type and then a target room. bindView loads the type
 * list from PublicApi into a horizontal list. Tapping a type records it in beanChose and opens the
 * room picker activity. When that activity returns with the expected request and result codes,
 * onActivityResult sends the chosen room, the current room and the recorded type to the server; it
 * dismisses on success and shows the error message otherwise.
 */
package com.solvimex.bilinxing.widget;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.activity.PkChoseActivity;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.BaseBottomDialog;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.bean.RoomBean;
import com.solvimex.bilinxing.bean.RoomPkTypeBean;
import com.solvimex.bilinxing.manager.room.RoomManager;

import java.util.ArrayList;

public class PkChosesDialog extends BaseBottomDialog {
@BindView(R.id.iv_wenhao)
ImageView ivWenhao;
@BindView(R.id.iv_guanbi)
ImageView ivGuanbi;
@BindView(R.id.srv)
ScroRecyView srv;

    private SwiRcyAdapter adapter;
    private LinearLayoutManager manager;
    @Override
    public int getLayoutRes() {
        return R.layout.dialog_pk_choese_type;
    }

    @Override
    public void bindView(View v) {
        adapter=new SwiRcyAdapter();
        manager=new LinearLayoutManager(getContext());
        // Types are laid out side by side in one scrolling row.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        srv.setLayoutManager(manager);
        srv.setAdapter(adapter);
        PublicApi.getRoomTypeList(new ResponseListener() {
            @Override public void success(Object bean) {
                // The listener delivers an untyped Object, which is cast to a list of
                // RoomPkTypeBean; each entry is wrapped as a ChoseePKItem so the shared adapter
                // can render it with item_dia_choese.
                ArrayList<RoomPkTypeBean> data= (ArrayList<RoomPkTypeBean>) bean;
                ArrayList<IMultiItem> list=new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    list.add(new ChoseePKItem(data.get(i)));
                }
                adapter.setData(list);
            }

            @Override public void error(String mess) {

            }
        });
    }

    /**
     * List row for one PK type: it shows the type's name and, on tap, records the type before
     * starting the room picker.
     */
    public class ChoseePKItem implements IMultiItem{
        RoomPkTypeBean bean;

        public ChoseePKItem(RoomPkTypeBean bean) {
            this.bean = bean;
        }

        @Override public int getLayoutRes() {
            return R.layout.item_dia_choese;
        }

        @Override public int getSpanSize() {
            return 0;
        }

        @Override public void convert(BaseViewHolder helper) {
            helper.setText(R.id.tv_type_time,bean.getName());
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    // beanChose must be set before the picker opens, because onActivityResult
                    // later reads its type when building the match request.
                    beanChose=bean;
                    LauncherActivity.goToPkChoseActivity(PkChosesDialog.this);
                }
            });
        }
    }

    @OnClick({R.id.iv_wenhao, R.id.iv_guanbi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_wenhao:
                new PKgonglueDialog().show(getFragmentManager());
                break;
            case R.id.iv_guanbi:
                dismiss();
                break;
        }
    }
    /**
     * The type tapped last; it stays null until a row is tapped.
     */
    RoomPkTypeBean beanChose;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match; any other request, or a picker that returns a different result
        // code, is ignored.
        if (requestCode==PkChoseActivity.PK_CHOSE_REQUST_CODE&&resultCode==PkChoseActivity.PK_CHOSE_RESULT_CODE){
            RoomBean bean= (RoomBean) data.getSerializableExtra("data");
            // The first id is the room returned by PkChoseActivity, the second is the room the
            // user is in now, and the type is sent as a decimal string, so type 2 becomes "2".
            PublicApi.getRoomSpanpkMatchSow(bean.getRoom_id(),
                    RoomManager.getInstance().getmRoomBean().getRoom_id(), beanChose.getType()+"", new ResponseListener() {
                        @Override
                        public void success(Object bean) {
                            dismiss();
                        }

                        @Override
                        public void error(String mess) {
                            // The failure can arrive after the dialog is detached, when getContext
                            // returns null; in that case the toast is skipped.
                            if (getContext() != null) {
                                Toast.makeText(getContext(), mess, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        }
    }
}

/*
 * Confirmation dialog for a room notice. It shows the notice text it was given, and Confirm saves
 * that text for room rId with PublicApi.getRoomEdit. On success it updates the room cached in
 * RoomManager, dismisses, and then calls the caller's click listener with a null view. On failure
 * nothing happens and the dialog stays open. Its views and click handler come from ButterKnife
 * annotations, which GongGaoEditDialog_ViewBinding fills in.
 */
package com.solvimex.bilinxing.business.room.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.BaseBottomDialog;
import com.solvimex.bilinxing.manager.room.RoomManager;

public class GongGaoEditDialog extends BaseBottomDialog {


    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;

    private String con;
    private View.OnClickListener clickListener;
    private String rId;


    public GongGaoEditDialog(String con, String rId, View.OnClickListener clickListener) {
        this.con = con;
        this.rId = rId;
        this.clickListener = clickListener;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dia_gonggao_edit;
    }

    @Override
    public void bindView(View v) {
        tvContent.setText(con);

    }


    @OnClick({R.id.tvCancel, R.id.tvConfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvCancel:
                dismiss();
                break;
            case R.id.tvConfirm:
                // unbind sets tvContent to null, so a click that arrives after unbinding returns
                // here instead of reading a cleared view.
                if(tvContent==null){
                    return;
                }
                final String notice = tvContent.getText().toString();
                // Only the notice argument is filled in; the other three edit values are passed as
                // null.
                PublicApi.getRoomEdit(rId, null, notice, null, null, new ResponseListener() {
                    @Override
                    public void success(Object o) {
                        // The cached notice is changed only after the server accepts the edit, so
                        // local state matches what was saved. The listener runs after dismiss.
                        RoomManager.getInstance().getmRoomBean().setNotice(notice);
                        dismiss();
                        clickListener.onClick(null);
                    }

                    @Override
                    public void error(String msg) {

                    }
                });

                break;
        }
    }
}

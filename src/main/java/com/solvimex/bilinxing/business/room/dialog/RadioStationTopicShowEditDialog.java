/*
 * Shows a bottom dialog with a piece of text and, when tv_no is tapped, saves the text currently
 * in tvContent to the server for the room rId. When is_ht is true the text is sent with
 * setRoomTopicSet and stored as the local room bean's topic. Otherwise it is sent with getRoomEdit
 * and stored as the notice. The view fields are filled by the matching _ViewBinding class before
 * bindView runs. After a successful save, the dialog dismisses itself and then calls the caller's
 * listener.
 */
package com.solvimex.bilinxing.business.room.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.BaseBottomDialog;
import com.solvimex.bilinxing.manager.room.RoomManager;

public class RadioStationTopicShowEditDialog extends BaseBottomDialog {
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_yes)
    TextView tvYes;
    @BindView(R.id.tv_no)
    TextView tvNo;
    @BindView(R.id.ll)
    LinearLayout ll;
    /**
     * When false, bindView hides the ll container; the constructor always overwrites this default.
     */
    boolean is_show = false;
    /**
     * Chooses both the title text and which server call saves the text.
     */
    boolean is_ht = false;
    private String rId;
    private String con;
    private View.OnClickListener clickListener;

    /**
     * Every argument is stored for later use by bindView and onViewClicked; clickListener runs
     * only after a successful save.
     */
    public RadioStationTopicShowEditDialog(boolean is_show, boolean is_ht, String con, String rId,
                                           View.OnClickListener clickListener) {
        this.is_show = is_show;
        this.is_ht = is_ht;
        this.con = con;
        this.rId = rId;
        this.clickListener = clickListener;
    }


    @Override
    public int getLayoutRes() {
        return R.layout.dia_gonggao;
    }

    @Override
    public void bindView(View v) {
        // Hiding ll happens before the text is set, so the is_ht branch below still fills
        // tvContent either way.
        if (!is_show) {
            ll.setVisibility(View.GONE);
        }
        // With is_ht and an empty con, tvContent keeps whatever text the layout gives it; in the
        // other branch con is set unconditionally.
        if (is_ht) {
            title.setText(getString(R.string.room_home_taik));
            if (!TextUtils.isEmpty(con)) {
                tvContent.setText(con);
            }
        } else {
            tvContent.setText(con);
        }
    }


    /**
     * iv_close and tv_yes only close the dialog; only tv_no talks to the server.
     */
    @OnClick({R.id.iv_close, R.id.tv_yes, R.id.tv_no})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_yes:
                dismiss();
                break;
            case R.id.tv_no:
                // Unbinding sets tvContent to null, so a late click returns here without sending a
                // request.
                if (tvContent == null) {
                    return;
                }
                // Declared final so both anonymous listeners below can capture it.
                final String text = tvContent.getText().toString();
                if (is_ht) {

                    // If the request fails, error does nothing, so the dialog stays open with its
                    // text unchanged.
                    PublicApi.setRoomTopicSet(rId, tvContent.getText().toString(), new ResponseListener() {
                        @Override
                        public void success(Object object) {
                            // The local room bean changes only after the server accepts the text.
                            // The text stored is the one read when the request was sent.
                            RoomManager.getInstance().getmRoomBean().setTopic(text);
                            dismiss();
                            clickListener.onClick(null);
                        }

                        @Override
                        public void error(String msg) {

                        }
                    });
                } else {
                    // The text is passed as the third argument and the other optional fields as
                    // null, so only the notice is supplied in this edit.
                    PublicApi.getRoomEdit(rId, null,
                            tvContent.getText().toString(), null, null, new ResponseListener() {
                                @Override
                                public void success(Object object) {
                                    RoomManager.getInstance().getmRoomBean().setNotice(text);
                                    dismiss();
                                    // The caller's listener receives a null view, so it cannot use
                                    // the argument to tell which control triggered it.
                                    clickListener.onClick(null);
                                }

                                @Override
                                public void error(String msg) {

                                }
                            });

                }
                break;
        }
    }
}

/*
 * Centered dialog for claiming a privately sent red packet, filled from an IMbean. bindView loads
 * the getSimg image as a circle, then shows the packet name and a line that starts with the getSnn
 * text in white. A tap on the open image posts the claim with the packet id. On success it opens
 * PrivateRedConsoleActivity with that id, shows a toast and closes; on error it shows the error
 * text and stays open.
 */
package com.solvimex.bilinxing.dialog;

import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.activity.PrivateRedConsoleActivity;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.BaseBottomDialog;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.im.IMbean;
import com.solvimex.bilinxing.util.GlideUtil;

/**
 * 类描述：私发红包领取弹框
 */

public class GetPrivateRedDialog extends BaseBottomDialog {

    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private IMbean iMbean;

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_get_private_red;
    }

    public GetPrivateRedDialog(IMbean iMbean) {
        this.iMbean=iMbean;
        setGravity(Gravity.CENTER);
    }

    @Override
    public void bindView(View v) {
        GlideUtil.getInstance().loadCircleImage(ErBanApp.instance,ivHead,iMbean.getSimg());
        tvTitle.setText(iMbean.getPacket_name());
        // getSnn is wrapped in a white font tag and followed by a fixed string resource;
        // Html.fromHtml then parses it so that only that first part is colored.
        String tvS="<font color=#FFFFFF>"+iMbean.getSnn()+"</font>"+getString(R.string.redpacket_dehongbao);
        tvName.setText(Html.fromHtml(tvS));
    }



    @OnClick(R.id.iv_open)
    public void onViewClicked() {

        getRed();
    }

    private void getRed() {
        PublicApi.postPrivateReceive(iMbean.getPacket_id(), new ResponseListener() {
            @Override
            public void success(Object object) {
                Bundle bundle= new Bundle();
                // The packet id goes to the next activity under the key packet_id.
                bundle.putString("packet_id",iMbean.getPacket_id());
                LauncherActivity.startActivity(getContext(), PrivateRedConsoleActivity.class,bundle);
                ToastUtils.show(getString(R.string.regieter_chenggong));
                // The qualified this refers to the dialog, not to the anonymous listener.
                GetPrivateRedDialog.this.dismiss();
            }

            @Override
            public void error(final String error) {
                // The dialog stays open after an error, so the user can tap again.
                ToastUtils.show(error);
            }
        });
    }
}

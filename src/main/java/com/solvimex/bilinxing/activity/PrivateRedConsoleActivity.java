/*
 * Shows one private red packet: its sender, title and total amount, and, depending on status, who
 * received it or that it was returned. initData reads the packet id and an optional packet object
 * from the "bundle" extra. A passed object is shown at once; otherwise getData fetches it by id.
 * Both routes end in dealWithData, which fills the views from privateRedPacketBean.
 */
package com.solvimex.bilinxing.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.Group;

import butterknife.BindView;

import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.bean.PrivateRedPacketBean;
import com.solvimex.bilinxing.util.GlideUtil;

public class PrivateRedConsoleActivity extends MyActivity {

    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_received)
    TextView tvReceived;
    @BindView(R.id.iv_receive_head)
    ImageView ivReceiveHead;
    @BindView(R.id.tv_receive_name)
    TextView tvReceiveName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.group)
    Group group;

    /**
     * Id used only for the server lookup when no packet object came with the intent.
     */
    private String packet_id;
    private PrivateRedPacketBean privateRedPacketBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_private_red_console;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        // The intent must carry a "bundle" extra; without it getBundleExtra returns null and this
        // call throws.
        packet_id = getIntent().getBundleExtra("bundle").getString("packet_id");
        privateRedPacketBean = (PrivateRedPacketBean) getIntent().getBundleExtra("bundle").getSerializable("privateRedPacketBean");
        if (privateRedPacketBean != null) {
            dealWithData();
        } else {
            getData();
        }

    }

    private void getData() {
        PublicApi.getPrivateRedDetail(packet_id, new ResponseListener() {
            @Override
            public void success(Object data) {
                privateRedPacketBean = (PrivateRedPacketBean) data;
                dealWithData();
            }

            @Override
            public void error(String msg) {
                // On failure only a toast with the server's message is shown, and the views keep
                // what the layout gave them.
                Toast.makeText(PrivateRedConsoleActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void dealWithData() {
        // Images are loaded with the application instance as context, not this activity.
        GlideUtil.getInstance().loadCircleImage(ErBanApp.instance, ivHead, privateRedPacketBean.getFrom_user_info().gethead());
        tvName.setText(privateRedPacketBean.getFrom_user_info().getNickname());
        tvTitle.setText(privateRedPacketBean.getPacket_name());
        tvPrice.setText(getString(R.string.one_red_packet_total_amount_s, privateRedPacketBean.getTotal_value()));
        // Status is compared as a string. "0" hides both the receiver group and the received
        // label. "1" shows the receiver's avatar, name, time and amount. "2" hides the group but
        // shows the label with the returned text. Any other value leaves visibility as the layout
        // sets it.
        switch (privateRedPacketBean.getStatus()) {
            case "0":
                group.setVisibility(View.GONE);
                tvReceived.setVisibility(View.GONE);
                break;
            case "1":
                group.setVisibility(View.VISIBLE);
                tvReceived.setVisibility(View.VISIBLE);
                GlideUtil.getInstance().loadCircleImage(ErBanApp.instance, ivReceiveHead, privateRedPacketBean.getGet_user_info().gethead());
                tvReceiveName.setText(privateRedPacketBean.getGet_user_info().getNickname());
                tvTime.setText(privateRedPacketBean.getCreated_at());
                // The amount shown for the receiver is the packet's total value.
                tvNum.setText(privateRedPacketBean.getTotal_value());
                break;
            case "2":
                group.setVisibility(View.GONE);
                tvReceived.setVisibility(View.VISIBLE);
                tvReceived.setText(getString(R.string.have_returned));
                break;
        }
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title_bar;
    }

    @Override
    protected void mainEven(MessageBean message) {

    }

    @Override
    protected void backgroundEven(MessageBean message) {

    }
}

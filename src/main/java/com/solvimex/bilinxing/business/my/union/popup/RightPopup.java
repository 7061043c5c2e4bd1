/*
 * Pop-up with two actions for one union member, built from that member's PackageBean and a
 * FragmentManager. The top action either relieves the member's role through
 * PublicApi.getUnionRoleRelieve or, for role ids "0" and "8", opens RoleListDialog. The bottom
 * action kicks the member through PublicApi.getUnionMemberKick. A successful request posts a
 * MessageBean on the default EventBus so other screens can react, and the pop-up dismisses itself.
 * Only the three-argument constructor sets the layout and binds the views.
 */
package com.solvimex.bilinxing.business.my.union.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.business.my.union.bean.AppointBean;
import com.solvimex.bilinxing.business.my.union.bean.UnionMemberListBean;
import com.solvimex.bilinxing.business.my.union.dialog.RoleListDialog;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;

import org.greenrobot.eventbus.EventBus;

import razerdp.basepopup.BasePopupWindow;

public class RightPopup extends BasePopupWindow {

    private TextView tvTop, tvBottom;
    private UnionMemberListBean.PackageBean packageBean;
    private FragmentManager fragmentManager;

    public RightPopup(Context context) {
        super(context);
    }

    /**
     * The fields are set before setContentView and bindView because bindView reads packageBean to
     * pick the label and wire the listeners.
     */
    public RightPopup(Context context, UnionMemberListBean.PackageBean packageBean, FragmentManager fragmentManager) {
        this(context);
        this.packageBean = packageBean;
        this.fragmentManager = fragmentManager;
        setContentView(R.layout.popup_layout_right);
        bindView();
    }

    private void bindView() {
        this.tvTop = findViewById(R.id.tvTop);
        this.tvBottom = findViewById(R.id.tvBottom);
        // With a null packageBean the top view keeps its layout text and gets no click listener,
        // while the bottom listener is still attached.
        if (packageBean != null) {
            if ("0".equals(packageBean.getRole_id()) || "8".equals(packageBean.getRole_id())) {
                tvTop.setText(getContext().getString(R.string.common_union_renmingzhiwei));
            } else {
                tvTop.setText(getContext().getString(R.string.common_union_jiechuzhiwei));
            }
            tvTop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The role id is read again at click time, and the same two ids decide both
                    // the label and this branch. Any id other than "0" or "8" sends the relieve
                    // request.
                    if (!"0".equals(packageBean.getRole_id()) && !"8".equals(packageBean.getRole_id())) {
                        LoadingDialog.show(getContext());
                        PublicApi.getUnionRoleRelieve(packageBean.getUser_id(), new ResponseListener() {
                            @Override
                            public void success(Object o) {
                                LoadingDialog.stop();

                                // On success, code 72 is posted with an AppointBean whose role
                                // name is the common_union_chengyuan string and whose type is "0".
                                // A toast and dismiss follow.
                                MessageBean messageBean = new MessageBean();
                                messageBean.setMes_code(72);
                                AppointBean bean = new AppointBean();
                                bean.setRole_name(getContext().getString(R.string.common_union_chengyuan));
                                bean.setType("0");
                                messageBean.setBean(bean);
                                EventBus.getDefault().post(messageBean);
                                ToastUtils.show(getContext().getString(R.string.main_my_success));

                                dismiss();
                            }

                            @Override
                            public void error(String message) {
                                // Each failure callback stops the loading dialog shown before the
                                // request, so it does not stay on screen.
                                LoadingDialog.stop();
                                ToastUtils.show(message);
                            }

                            @Override
                            public void onCodeError(int code, String message) {
                                LoadingDialog.stop();
                                ToastUtils.show(message);
                            }
                        });


                    } else {

                        tvTop.setText(getContext().getString(R.string.common_union_renmingzhiwei));
                        // RoleListDialog receives the union id and user id through setContent, and
                        // the pop-up is dismissed right after the dialog is shown.
                        RoleListDialog roleListDialog = new RoleListDialog();
                        roleListDialog.setContent(packageBean.getUn_id(), packageBean.getUser_id());
                        roleListDialog.show(fragmentManager, "RoleListDialog");
                        dismiss();
                    }

                }
            });
        }


        tvBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadingDialog.show(getContext());
                PublicApi.getUnionMemberKick(packageBean.getUser_id(), new ResponseListener() {
                    @Override
                    public void success(Object o) {
                        LoadingDialog.stop();
                        ToastUtils.show(getContext().getString(R.string.main_my_success));
                        dismiss();
                        // Here the pop-up is dismissed before code 71 is posted, and the message
                        // carries no bean.
                        MessageBean messageBean = new MessageBean();
                        messageBean.setMes_code(71);
                        EventBus.getDefault().post(messageBean);
                    }

                    @Override
                    public void error(String message) {
                        LoadingDialog.stop();
                        ToastUtils.show(message);
                    }
                });
            }
        });
    }
}

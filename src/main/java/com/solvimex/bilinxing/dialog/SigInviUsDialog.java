/*
 * Bottom dialog that shows one member's signing details from a UnionSignBean and lets the viewer
 * send a renewal invitation. bindView fills the avatar, name, ID, last signing time, badge and
 * gender/age tag, and asks PublicApi for the two month options, which fill tvType1 and tvType2
 * when they arrive. Two flags drive the UI: isSelcetMo picks which month option changeSeMon
 * highlights, and isSelcetQd decides whether qd can start the confirm-then-send flow in
 * onViewClicked. After a successful renewal request the bean's renew month is updated, the
 * caller's listener runs with a null view, and the dialog closes.
 */
package com.solvimex.bilinxing.dialog;

import android.graphics.drawable.Drawable;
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
import com.solvimex.bilinxing.bean.UnionSignBean;
import com.solvimex.bilinxing.manager.RoogYunIMManager;
import com.solvimex.bilinxing.util.AgeUtils;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.widget.BaseSystemTitleDialog;

import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.Date;

public class SigInviUsDialog extends BaseBottomDialog {


    @BindView(R.id.iv_us)
    ImageView ivUs;
    @BindView(R.id.iv_bq_wdb)
    ImageView ivBqWdb;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_lianxi)
    TextView tvLianxi;
    @BindView(R.id.tv_type_1)
    TextView tvType1;
    @BindView(R.id.tv_type_2)
    TextView tvType2;
    @BindView(R.id.ll_type)
    LinearLayout llType;
    @BindView(R.id.tv_type_month)
    TextView tvTypeMonth;
    @BindView(R.id.qd)
    TextView qd;
    @BindView(R.id.tv_sex)
    TextView tvSex;

    /**
     * Member record supplied by the caller; read for display and, after a successful renewal,
     * written back through setRenew_month.
     */
    UnionSignBean unionSignBean;

    /**
     * True when the first month option (index 0 of month) is chosen, false for the second; starts
     * on the first.
     */
    private boolean isSelcetMo = true;
    /**
     * True while a renewal invitation may still be sent; bindView sets it from getIs_renew and
     * changeQd styles qd from it.
     */
    private boolean isSelcetQd = true;

    /**
     * Run with a null view once the renewal request succeeds, so the caller can react to the
     * change.
     */
    private View.OnClickListener clickListener;

    public SigInviUsDialog(UnionSignBean unionSignBean, View.OnClickListener clickListener) {
        this.unionSignBean = unionSignBean;
        this.clickListener = clickListener;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dia_sig_invi_us;
    }


    /**
     * Month options from PublicApi.getUNmonth; stays null until that call succeeds, and the
     * confirm handler then closes without sending.
     */
    private ArrayList<String> month;

    @Override
    public void bindView(View view) {

         // Asynchronous: the month labels and highlight are set only on success, and on error
         // month stays null. Only entries 0 and 1 are used, e.g. ["3","6"] becomes "3个月" and
         // "6个月".
         PublicApi.getUNmonth(new ResponseListener() {
            @Override
            public void success(Object data) {
                month= (ArrayList<String>) data;
                tvType1.setText(month.get(0)+"个月");
                tvType2.setText(month.get(1)+"个月");
                changeSeMon();
            }

            @Override
            public void error(String message) {
            }
        });

        GlideUtil.getInstance().loadCircleImage(getContext(), ivUs, unionSignBean.getImages());

        tvName.setText(unionSignBean.getNickname());

        tvId.setText("ID:" + unionSignBean.getUser_uid());

        tvTime.setText("上次签约时间:"+unionSignBean.getDate_time());

        // Total type "1" shows the ivBqWdb badge; any other value hides it.
        if (unionSignBean.getTotal_type().equals("1")) {
            ivBqWdb.setVisibility(View.VISIBLE);
        } else {
            ivBqWdb.setVisibility(View.GONE);
        }

        // Gender is parsed as an integer: values above 1 pick the mess_nv icon and the ff8adf
        // background, 1 or less pick mess_nan and 2ea2ff. setBounds is needed because
        // setCompoundDrawables draws a drawable only with bounds already set.
        Drawable drawable = getResources().getDrawable(new Integer(unionSignBean.getGender()) > 1 ? R.drawable.mess_nv : R.drawable.mess_nan);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvSex.setCompoundDrawables(drawable, null, null, null);
        tvSex.setBackgroundResource(new Integer(unionSignBean.getGender()) > 1 ? R.drawable.shape_ff8adf_7 : R.drawable.shape_2ea2ff_7);
        try {
            // Birthday is in seconds, so it is multiplied by 1000 for Date; e.g. 946684800 becomes
            // 946684800000 ms. A parse failure is caught and printed, leaving the tag without an
            // age.
            tvSex.setText("" + AgeUtils.getAge(new Date(new Long(unionSignBean.getBirthday()) * 1000L)));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Is_renew "0" means sending is allowed and both month choices are shown; any other value
        // shows the stored renew month as fixed text and disables sending.
        if (unionSignBean.getIs_renew().equals("0")) {
            isSelcetQd = true;
            llType.setVisibility(View.VISIBLE);
            tvTypeMonth.setVisibility(View.GONE);
        } else {
            llType.setVisibility(View.GONE);
            tvTypeMonth.setVisibility(View.VISIBLE);
            tvTypeMonth.setText(unionSignBean.getRenew_month()+"个月");
            isSelcetQd = false;

        }

        // Run after isSelcetQd is settled so qd's label and clickability match it.
        changeQd();
    }

    @OnClick({R.id.tv_lianxi, R.id.tv_type_1, R.id.tv_type_2, R.id.qd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_lianxi:
                // Opens a private chat with the member through RoogYunIMManager, using the bean's
                // user id and nickname.
                RoogYunIMManager.getInstance().startConversation(getContext(), Conversation.ConversationType.PRIVATE, unionSignBean.getUser_id(), unionSignBean.getNickname(), getFragmentManager());
                break;
            case R.id.tv_type_1:
                isSelcetMo = true;
                changeSeMon();
                break;
            case R.id.tv_type_2:
                isSelcetMo = false;
                changeSeMon();
                break;
            case R.id.qd:
                // With sending disabled the tap does nothing here; changeQd also replaces qd's
                // listener in that state.
                if (isSelcetQd) {
                    BaseSystemTitleDialog titleDialog = new BaseSystemTitleDialog();
                    titleDialog.setTit("邀请续约");
                    titleDialog.setCon("您确定发送续约邀请吗？");
                    titleDialog.setyClick("确认", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // If the month options never loaded there is nothing to send, so the
                            // confirm just closes.
                            if (month == null) {
                                titleDialog.dismiss();
                                return;
                            }
                            // The month sent is entry 0 or 1 of month according to isSelcetMo. The
                            // confirm dialog closes right after the request starts; this dialog
                            // closes only on success, and an error leaves it open.
                            PublicApi.getRenewSign(unionSignBean.getUser_id(), (isSelcetMo ? month.get(0) : month.get(1)) + "", new ResponseListener() {
                                @Override
                                public void success(Object data) {
                                    // Records the renewed month on the shared bean before
                                    // notifying the caller, so the caller sees the new value.
                                    unionSignBean.setRenew_month(isSelcetMo ? month.get(0) : month.get(1));
                                    clickListener.onClick(null);
                                    dismiss();
                                }

                                @Override
                                public void error(String message) {
                                }
                            });
                            titleDialog.dismiss();
                        }
                    });
                    titleDialog.setzClick("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            titleDialog.dismiss();
                        }
                    });
                    titleDialog.show(getFragmentManager());
                }


                break;
        }
    }

    /**
     * Highlights the chosen option in blue with the 236eff outline and greys the other; both views
     * swap styles so exactly one looks selected.
     */
    private void changeSeMon() {
        if (isSelcetMo) {
            tvType1.setTextColor(0xff236eff);
            tvType2.setTextColor(0xff99a2b4);

            tvType1.setBackgroundResource(R.drawable.shape_236eff_100_1);
            tvType2.setBackgroundResource(R.drawable.shape_d7dce3_23);


        } else {
            tvType2.setTextColor(0xff236eff);
            tvType1.setTextColor(0xff99a2b4);

            tvType2.setBackgroundResource(R.drawable.shape_236eff_100_1);
            tvType1.setBackgroundResource(R.drawable.shape_d7dce3_23);
        }
    }

    /**
     * Sets qd's label from isSelcetQd; in the disabled state it is also dimmed to half alpha.
     */
    private void changeQd() {
        if (isSelcetQd) {
            qd.setText("发送续约邀请");
        } else {
            qd.setText("已发送邀请，请耐心等待主播处理");
            qd.setAlpha(0.5f);
            // Swallow clicks once the invitation has already been sent
            qd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }
}

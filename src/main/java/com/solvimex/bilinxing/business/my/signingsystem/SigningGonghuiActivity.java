/*
 * Shows a union's signing page and submits a signing request for it. initView reads the union id
 * from the intent and fires two independent requests. One fills the union and owner header and
 * uses apply_type to decide whether signing is still allowed; the other supplies the two month
 * options. Clicks reach onViewClicked through the view binding. The agreement toggle, the month
 * choice and the allowed flag are fields shared by the three change* methods, which redraw the
 * checkbox, the month tabs and the submit button. Submitting needs the agreement checked and a
 * confirmation dialog, and certain error codes open follow-up dialogs.
 */
package com.solvimex.bilinxing.business.my.signingsystem;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.Api;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.bean.GonghuiBean;
import com.solvimex.bilinxing.bean.SigGHBean;
import com.solvimex.bilinxing.bean.UninInfoBean;
import com.solvimex.bilinxing.manager.RoogYunIMManager;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.widget.BaseSystemTitleDialog;

import io.rong.imlib.model.Conversation;

import java.util.ArrayList;

public class SigningGonghuiActivity extends MyActivity {

    @BindView(R.id.tv_mess)
    TextView tvMess;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.iv_gh_lb)
    ImageView ivGhLb;
    @BindView(R.id.iv_hz)
    ImageView ivHz;
    @BindView(R.id.tv_hz_name)
    TextView tvHzName;
    @BindView(R.id.tv_id_hz)
    TextView tvIdHz;
    @BindView(R.id.iv_lxhz)
    ImageView ivLxhz;
    @BindView(R.id.tv_type_1)
    TextView tvType1;
    @BindView(R.id.tv_type_2)
    TextView tvType2;
    @BindView(R.id.iv_secle)
    ImageView ivSecle;
    @BindView(R.id.tv_xz)
    TextView tvXz;
    @BindView(R.id.qd)
    TextView qd;
    /**
     * State of the agreement checkbox. It starts unchecked, so the submit button ignores taps
     * until iv_secle is tapped.
     */
    private boolean isSelcet = false;
    /**
     * true picks month.get(0) and false picks month.get(1), both for the tab styling and for the
     * month sent with the sign request.
     */
    private boolean isSelcetMo = true;
    /**
     * 是否允许签订
     */
    private boolean isSelcetQd = true;
    /**
     * 协会信息
     */
    private SigGHBean ghBean;
    /**
     * 协会id
     */
    private String un_ID;
    /**
     * 月份集合
     */
    private ArrayList<String> month;

    @Override
    protected void backgroundEven(MessageBean messageBean) {

    }

    @Override
    protected void mainEven(MessageBean messageBean) {

    }

    @Override
    protected void initData() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_signing_gonghui;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title;
    }

    @Override
    protected void initView() {
        tvMess.setText(String.format(getString(R.string.main_my_qadyhzjxghqyqqzxydxy), getString(R.string.app_name)));
        tvMess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LauncherActivity.goToWebViewActivity(getContext(), "", ErBanApp.initBean.getUnion_help_url(), null);
            }
        });
        // The message line and tv_xz both open the same help page, taken from the app-wide init
        // data.
        tvXz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LauncherActivity.goToWebViewActivity(getContext(), "", ErBanApp.initBean.getUnion_help_url(), null);

            }
        });
        // un_ID comes from the "ID" extra and is reused for the header request, the union page
        // lookup and the sign request; a launch without the extra passes null to each.
        un_ID = getIntent().getStringExtra("ID");
        // The two requests below run independently and may finish in either order, so ghBean and
        // month stay null until their own response arrives.
        PublicApi.getGongHuiSigInfo(un_ID, new ResponseListener() {
            @Override
            public void success(Object object) {
                ghBean = (SigGHBean) object;
                GonghuiBean union_info = ghBean.getUnion_info();
                GlideUtil.getInstance().loadImage(getContext(), iv, union_info.getPortrait());
                tvName.setText(union_info.getName());
                tvId.setText("ID:" + union_info.getUuid());
                // The label icon shows only when liang is exactly "1"; any other value, including
                // null, hides it.
                if ("1".equals(union_info.getLiang())) {
                    ivGhLb.setVisibility(View.VISIBLE);
                } else {
                    ivGhLb.setVisibility(View.GONE);
                }
                GlideUtil.getInstance().loadCircleImage(getContext(), ivHz, ghBean.getUn_user_info().gethead());
                tvHzName.setText(getString(R.string.main_my_hz) + ghBean.getUn_user_info().getNick_name());
                tvIdHz.setText(getString(R.string.main_my_hzid) + ghBean.getUn_user_info().getUser_uid());
                // An apply_type of "0" keeps signing allowed; any other value makes changeQd
                // relabel, dim and disarm the submit button.
                if (ghBean.getApply_type().equals("0")) {
                    isSelcetQd = true;
                } else {
                    isSelcetQd = false;
                }
                changeQd();
            }

            @Override
            public void error(String error) {

            }
        });
        PublicApi.getUNmonth(new ResponseListener() {
            @Override
            public void success(Object object) {
                // The list must hold at least two entries. Index 0 fills the first tab and index 1
                // the second, and the same indices pick the month that is sent when signing.
                month = (ArrayList<String>) object;
                tvType1.setText(month.get(0) + getString(R.string.main_my_gy));
                tvType2.setText(month.get(1) + getString(R.string.main_my_gy));
                changeSeMon();
            }

            @Override
            public void error(String error) {

            }
        });
        // Runs before either response arrives, so the submit button starts at 0.5 alpha because
        // the agreement is unchecked.
        changeSelcet();
    }


    @OnClick({R.id.iv, R.id.tv_type_2, R.id.tv_type_1, R.id.iv_secle, R.id.qd, R.id.iv_hz, R.id.iv_lxhz})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv:
                PublicApi.getUnionShowUnionInfo(un_ID, new ResponseListener() {
                    @Override
                    public void success(Object object) {
                        UninInfoBean unin = (UninInfoBean) object;
                        // The URL drops the last character of Api.BaseUrl before appending
                        // union_url, so a base ending in "/" and a path starting with "/" join
                        // with a single slash. The union id and type=app go in the query string.
                        LauncherActivity.goToGonghuiActivity(Api.BaseUrl.substring(0, Api.BaseUrl.length() - 1) + unin.getUnion_url() + "?union_id=" + unin.getUnion_info().getId() + "&type=app", getContext());
                    }

                    @Override
                    public void error(String error) {

                    }
                });
                break;
            case R.id.tv_type_2:
                isSelcetMo = false;
                changeSeMon();
                break;
            case R.id.tv_type_1:
                isSelcetMo = true;
                changeSeMon();
                break;
            case R.id.iv_hz:
                // ghBean is null until the header request succeeds, so taps on iv_hz or iv_lxhz
                // before then do nothing.
                if (ghBean != null)
                    LauncherActivity.goToUserHomeActivity(getContext(), ghBean.getUn_user_info().getUser_id());
                break;
            case R.id.iv_lxhz:
                if (ghBean != null)
                    RoogYunIMManager.getInstance().startConversation(getContext(), Conversation.ConversationType.PRIVATE, ghBean.getUn_user_info().getUser_id(), ghBean.getUn_user_info().getNick_name(), getSupportFragmentManager());
                break;
            case R.id.iv_secle:
                isSelcet = !isSelcet;
                changeSelcet();
                break;
            case R.id.qd:
                // A tap with the agreement unchecked is ignored silently. Once changeQd has locked
                // the button, this case is no longer reached, because that method replaces the
                // button's bound listener with an empty one.
                if (!isSelcet) return;
                BaseSystemTitleDialog td = new BaseSystemTitleDialog();
                td.setTit(getString(R.string.main_my_qysq));
                td.setCon(getString(R.string.main_my_nqdfsghqysqm));
                td.setyClick(getString(R.string.logon_button_qd), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // If month is still null, the request is skipped but the dialog is still
                        // dismissed below, so the tap has no visible effect.
                        if (month != null)
                        PublicApi.getUNSign(un_ID, (isSelcetMo) ? (month.get(0) + "") : (month.get(1) + ""), new ResponseListener() {
                            @Override
                            public void success(Object object) {
                                // On success the button stays locked for the rest of this screen's
                                // life, and the user is sent to the signing-info screen with "2".
                                isSelcetQd = false;
                                changeQd();
                                LauncherActivity.goToSigInfoActivity(getContext(), "2");
                            }

                            @Override
                            public void onCodeError(int errorCode) {
                                // A separate dialog is built for the error. It is shown only for
                                // the two codes handled below, so any other code gives no
                                // feedback.
                                BaseSystemTitleDialog td = new BaseSystemTitleDialog();
                                td.setzClick(getString(R.string.logon_actionbar_qx), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        td.dismiss();
                                    }
                                });
                                switch (errorCode) {
                                    case 2048:
                                        //需要实名
                                        td.setTit(getString(R.string.main_my_smrz));
                                        td.setCon(getString(R.string.main_my_yghqyxysmrzo));
                                        td.setyClick(getString(R.string.qurenz), new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                LauncherActivity.goToAuthenticationWei(getContext());
                                                td.dismiss();
                                            }
                                        });
                                        td.show(getSupportFragmentManager());
                                        break;
                                    case 2055:
                                        //需要绑定手机号
                                        td.setTit(getString(R.string.main_my_bdsj));
                                        td.setCon(getString(R.string.main_my_yghqyxybdsjho));
                                        td.setyClick(getString(R.string.main_my_qbd), new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                LauncherActivity.goToBindActivity(getContext());
                                                td.dismiss();
                                            }
                                        });
                                        td.show(getSupportFragmentManager());
                                        break;
                                }
                            }

                            @Override
                            public void error(String error) {

                            }
                        });
                        // The confirmation closes as soon as the request is sent, without waiting
                        // for the response.
                        td.dismiss();
                    }
                });
                td.setzClick(getString(R.string.wozaixiangxiang), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        td.dismiss();
                    }
                });
                td.show(getSupportFragmentManager());
                break;
        }
    }

    /**
     * Redraws the checkbox and the submit button's alpha. When checked, full alpha is restored
     * only if signing is allowed; otherwise the 0.5 set by changeQd stays.
     */
    private void changeSelcet() {
        if (isSelcet) {
            ivSecle.setImageResource(R.drawable.gh_xz);
            if (isSelcetQd)
                qd.setAlpha(1f);
        } else {
            qd.setAlpha(0.5f);
            ivSecle.setImageResource(R.drawable.gh_wxz);
        }
    }

    /**
     * Swaps the text colors and background drawables between the two tabs. For example, isSelcetMo
     * false gives tv_type_2 the 0xff236eff color and the shape_236eff_100_1 background, and
     * tv_type_1 the other pair.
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
     * Relabels the submit button from isSelcetQd. The locked branch dims the button and installs a
     * no-op listener that replaces the binding's listener, so onViewClicked never sees later taps.
     * Nothing in this class restores that listener, so the lock only goes one way.
     */
    private void changeQd() {
        if (isSelcetQd) {
            qd.setText(getString(R.string.main_my_faqysq));
        } else {
            qd.setText(getString(R.string.main_my_yfssqqnxddhzcl));
            qd.setAlpha(0.5f);
            qd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
        }
    }
}

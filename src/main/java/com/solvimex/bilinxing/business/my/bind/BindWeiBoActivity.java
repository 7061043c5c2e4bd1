/*
 * Shows and toggles whether a "sina" account is bound, holding the state in the type string: "1"
 * is bound and "2" is unbound. initView reads the starting state from the intent and posts a
 * message so the handler sets the button, texts and icon. A button click either confirms and then
 * unbinds through ShareBindManager, or checks that the app is installed and then binds. Each
 * successful callback flips type, posts the matching handler message and sets a result code.
 * onDestroy drops pending messages.
 */
package com.solvimex.bilinxing.business.my.bind;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.bar.TitleBar;
import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.listener.ShareCallBack;
import com.solvimex.bilinxing.util.InstallUtils;
import com.solvimex.bilinxing.util.manager.ShareBindManager;
import com.solvimex.bilinxing.widget.BaisTitleDialog;

public class BindWeiBoActivity extends MyActivity {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.img_wb_icon)
    ImageView imgWbIcon;
    @BindView(R.id.tv_bd_wb)
    Button tvBdWb;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_type2)
    TextView tv_type2;


    /**
     * Intent extra key for the starting state: "1" shows the bound layout and the unbind flow, "2"
     * the unbound one.
     */
    public static final String TYPE = "type";
    /**
     * Changed only in initView and the bind and unbind callbacks; while it is empty, a click does
     * nothing.
     */
    private String type = "";

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    protected int getLayoutId() {

        return R.layout.activity_bind_wei_bo;

    }

    @Override
    protected int getTitleBarId() {
        return R.id.title_bar;
    }

    @Override
    protected void initView() {

        // type stays empty when the extra is missing or empty. Any value other than "1" or "2" leaves the
        // layout's default texts.
        String extraType = getIntent().getStringExtra(TYPE);
        if (extraType != null && !extraType.equals("")) {
            type = extraType;
        }

        switch (type) {

            case "1":
                handler.sendEmptyMessage(1);
                break;
            case "2":

                handler.sendEmptyMessage(2);

                break;
        }


    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.tv_bd_wb)
    public void onViewClicked() {


        // Type "1" asks for confirmation before unbinding, "2" binds directly, and any other
        // value, including empty, ignores the click.
        if (type.equals("1")) {

            BaisTitleDialog baisTitleDialog = new BaisTitleDialog();
            baisTitleDialog.setTvContent(getString(R.string.main_my_qdyjcbd));
            baisTitleDialog.show(getSupportFragmentManager());
            // The yes button only dismisses the dialog; the unbind request runs from the no-button
            // listener below.
            baisTitleDialog.setYesOnclickListener(getString(R.string.logon_actionbar_qx), true, new BaisTitleDialog.onYesOnclickListener() {
                @Override
                public void onYesClick() {
                    baisTitleDialog.dismiss();
                }
            });
            baisTitleDialog.setNoOnclickListener(getString(R.string.logon_button_qd), true, new BaisTitleDialog.onNoOnclickListener() {
                @Override
                public void onNoClick() {
                    baisTitleDialog.dismiss();
                    ShareBindManager.Bind(getActivity(), "2", "3", "", "", "", new ShareCallBack() {
                        @Override
                        public void Share(String s) {

                            if (s.equals("1")) {

                                ToastUtils.show(getString(R.string.main_my_jbcg));
                                // Once the request reports "1", the "sina" share binding is also
                                // removed. Result 100 tells the caller that an unbind happened,
                                // and the view switches to unbound.
                                ShareBindManager.getInstance().unbindw(getActivity(), "sina");

                                setResult(100);
                                handler.sendEmptyMessage(2);
                                type = "2";
                            } else {

                                // Any other result keeps the bound state and leaves the layout
                                // unchanged.
                                type = "1";
                                ToastUtils.show(getString(R.string.main_my_wlyc));


                            }


                        }
                    });


                }
            });

        } else if (type.equals("2")) {

            // Returns with a toast before any request is made when the "sina" app is not
            // installed.
            if (!InstallUtils.isInstallApp(this, "sina")) {
                ToastUtils.show(getString(R.string.main_my_nhmyazdsfqqwaz));
                return;
            }

            ShareBindManager.getInstance().getShareBind(getActivity(), "sina", "1", new ShareCallBack() {
                @Override
                public void Share(String s) {


                    if (s.equals("1")) {
                        ToastUtils.show(getString(R.string.main_my_bdcg));
                        handler.sendEmptyMessage(1);

                        // Result 101 marks a successful bind, distinct from 100 for an unbind.
                        setResult(101);
                        type = "1";


                    } else {
                        type = "2";
                        ToastUtils.show(getString(R.string.main_my_wlyc));


                    }


                }
            });


        }


    }

    @Override
    protected void mainEven(MessageBean messageBean) {

    }

    @Override
    protected void backgroundEven(MessageBean bean) {

    }

    // Message 1 shows the bound state, message 2 the unbound state
    Handler handler = new Handler(new Handler.Callback() {
        // Both cases set the same button background and text colour; only the texts and the icon
        // differ.
        @Override
        public boolean handleMessage(Message msg) {

            switch (msg.what) {

                case 1:

                    tvBdWb.setText(getResources().getString(R.string.jbwb));
                    tv_type.setText(getString(R.string.main_my_nycgbdwb));
                    tv_type2.setText(getString(R.string.main_my_nkzjtgwbdlzh));
                    imgWbIcon.setBackgroundResource(R.drawable.weibo_ybd);
                    tvBdWb.setBackgroundResource(R.drawable.shape_maincolor2_100);
                    tvBdWb.setTextColor(getResources().getColor(R.color.main_black));


                    break;


                case 2:


                    tvBdWb.setText(getResources().getString(R.string.bd));
                    tv_type.setText(getString(R.string.main_my_ndqzwbdwb));
                    tv_type2.setText(getString(R.string.main_my_bdwekksdlbtszhaq));
                    imgWbIcon.setBackgroundResource(R.drawable.weibo_wbd);
                    tvBdWb.setBackgroundResource(R.drawable.shape_maincolor2_100);
                    tvBdWb.setTextColor(getResources().getColor(R.color.main_black));


                    break;


            }


            // Returning false lets the Handler's own handleMessage run too, which does nothing in
            // the base class.
            return false;
        }
    });


    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (handler != null) {

            // A null token removes every pending message, so a queued state update cannot touch
            // the views after destruction.
            handler.removeCallbacksAndMessages(null);

        }

    }
}

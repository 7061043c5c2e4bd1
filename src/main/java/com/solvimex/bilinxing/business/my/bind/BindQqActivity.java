/*
 * Drives a two-state QQ screen whose state is the string type, read from the launch intent.
 * initView and the click callbacks apply a state by sending message 1 or 2 to the handler, which
 * sets the labels, icon and button style. A click in state "1" asks for confirmation and calls
 * ShareBindManager.Bind. In state "2" a click checks that QQ is installed and calls getShareBind.
 * A successful callback flips type, updates the screen and sets result 100 or 101 for the caller.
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

public class BindQqActivity extends MyActivity {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.img_qq_icon)
    ImageView imgQqIcon;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_bd_qq)
    Button tvBdQq;
    @BindView(R.id.tv_type2)
    TextView tv_type2;
    /**
     * Holds "1", "2", or "" when the extra is missing or empty. Each callback overwrites it after
     * an attempt.
     */
    private String type = "";
    /**
     * Intent extra key through which the caller passes the starting state.
     */
    public static final String TYPE = "type";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_qq;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title_bar;
    }

    @Override
    protected void initView() {
        // A null or empty extra leaves type as "". Then no case matches, no message is sent, and
        // later button clicks do nothing.
        String typeExtra = getIntent().getStringExtra(TYPE);
        if(typeExtra != null && !typeExtra.equals("")){
            type=getIntent().getStringExtra(TYPE);
        }
        switch (type){
            case "1" :
                handler.sendEmptyMessage(1);
                break;
            case "2" :
                handler.sendEmptyMessage(2);
                break;
        }

    }

    @Override
    protected void initData() {

    }

    /**
     * Built as a field with Handler(Callback), so it uses the looper of the thread that constructs
     * the activity. Returning false lets Handler's own handleMessage run as well.
     */
    Handler handler=new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    tvBdQq.setText(getResources().getString(R.string.jbqq));
                    tv_type.setText(getString(R.string.main_my_nycgbdqq));
                    tv_type2.setText(getString(R.string.main_my_nktgqqzjdl));
                    imgQqIcon.setBackgroundResource(R.drawable.qq_ybd);
                    tvBdQq.setBackgroundResource(R.drawable.shape_maincolor2_100);
                    tvBdQq.setTextColor(getResources().getColor(R.color.main_black));
                    break;
                case 2:
                    tvBdQq.setText(getResources().getString(R.string.bd));
                    tv_type.setText(getString(R.string.main_my_ndqzwbdqq));
                    tv_type2.setText(getString(R.string.main_my_bdqqkksdlbtszhaq));
                    imgQqIcon.setBackgroundResource(R.drawable.qq_wbd);
                    tvBdQq.setBackgroundResource(R.drawable.shape_maincolor2_100);
                    // State 2 differs from state 1 in its texts, its icon and the colorPrimary
                    // text color; both use the same background.
                    tvBdQq.setTextColor(getResources().getColor(R.color.colorPrimary));
                    break;
            }
            return false;
        }
    });

    @OnClick(R.id.tv_bd_qq)
    public void onViewClicked() {
            // type is checked at click time, so each click acts on whatever value the last
            // callback set.
            if(type.equals("1")){
                BaisTitleDialog baisTitleDialog=new BaisTitleDialog();
                baisTitleDialog.setTvContent(getString(R.string.main_my_qdyjcbd));
                baisTitleDialog.show(getSupportFragmentManager());
                // The yes listener only closes the dialog; the action sits on the no listener
                // below.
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
                        ShareBindManager.Bind(getActivity(), "2", "1", "", "", "", new ShareCallBack() {

                            @Override
                            public void Share(String flag) {
                                // Flag "1" moves to state "2": a toast, unbindw with "qq", a
                                // screen update through message 2, and result code 100. Any other
                                // flag keeps type at "1" and only shows a toast.
                                if(flag.equals("1")){
                                    type="2";
                                    ToastUtils.show(getString(R.string.main_my_jbcg));
                                    ShareBindManager.getInstance().unbindw(getActivity(),"qq");
                                    handler.sendEmptyMessage(2);
                                    setResult(100);
                                }else {
                                    type="1";
                                    ToastUtils.show(getString(R.string.main_my_wlyc));
                                }
                            }
                        });

                    }

                });
            }else if(type.equals("2")) {
                // Without QQ installed, the request is skipped after a toast.
                if(!InstallUtils.isInstallApp(this,"qq")){
                    ToastUtils.show(getString(R.string.main_my_nhmyazdsfqqwaz));
                    return;

                }
                ShareBindManager.getInstance().getShareBind(getActivity(),"qq", "1",new ShareCallBack() {
                    @Override
                    public void Share(String flag) {
                        // Flag "1" moves to state "1" with message 1 and result code 101. Any
                        // other flag keeps type at "2" and only shows a toast.
                        if(flag.equals("1")){
                            type="1";
                            ToastUtils.show(getString(R.string.main_my_bdcg));
                            handler.sendEmptyMessage(1);
                            setResult(101);
                        }else {
                            type="2";
                            ToastUtils.show(getString(R.string.main_my_wlyc));
                        }
                    }
                });




            }

    }

    @Override
    protected void mainEven(MessageBean msg) {

    }

    @Override
    protected void backgroundEven(MessageBean msg) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler !=null){
            // Removing all pending messages keeps a queued state update from touching views after
            // the activity is destroyed.
            handler.removeCallbacksAndMessages(null);
        }
    }
}

/*
 * Handles clicks for a screen whose two action views, tv_gr_gh_cj and tv_qy_gh_cj, each open a
 * dialog only once the shared-preference key "is_xys" has been set. Each click goes through
 * showUserXY first. While the flag reads "0", showUserXY shows a prompt and stops the click. Its
 * setyClick button stores "1" and replays the same click, which then reaches showDialog. The
 * ivChose check box follows the flag's state, and toggling it copies the result into is_chose.
 */
package com.solvimex.bilinxing.business.my.union.useless;

import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.util.SharedPreferenceUtil;
import com.solvimex.bilinxing.widget.BaseSystemTitleDialog;

public class NewGongHuiActivity extends MyActivity {

    @BindView(R.id.iv_chose)
    CheckBox ivChose;
    /**
     * Copy of ivChose's checked state. It is written only when iv_chose itself is clicked.
     */
    private boolean is_chose;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_gong_hui;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getTitleBarId() {
        return R.id.title;
    }

    @Override
    protected void mainEven(MessageBean von) {

    }

    @Override
    protected void backgroundEven(MessageBean von) {

    }

    @OnClick({R.id.tv_gr_gh_cj, R.id.iv_chose, R.id.tv_qy_gh_cj, R.id.tv_ghxy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_gr_gh_cj:
                // A false result means a prompt dialog is now on screen and this click ends here.
                // Agreeing in that dialog calls onViewClicked again with this same view.
                if (!showUserXY(view)) {
                    return;
                }
                showDialog(false);
                break;
            case R.id.iv_chose:
                // The CheckBox has already toggled itself before this runs, so its new state is
                // kept and copied into is_chose.
                if (!ivChose.isChecked()) {
                    is_chose = false;
                    ivChose.setChecked(false);
                } else {
                    is_chose = true;
                    ivChose.setChecked(true);
                }
                break;
            case R.id.tv_qy_gh_cj:
                if (!showUserXY(view)) {
                    return;
                }
                showDialog(true);
                break;
            case R.id.tv_ghxy:
                break;
        }
    }

    /**
     * Returns true when "is_xys" is anything but "0", and ticks ivChose. With "0", which is also
     * the default when the key is absent, it unticks the box, shows a prompt and returns false.
     * The setyClick button saves "1" and ticks the box. It then re-runs onViewClicked before
     * dismissing, so the follow-up dialog appears while this one is still closing. The setzClick
     * button only unticks and dismisses.
     */
    private boolean showUserXY(View view) {
        String is_xys = (String) SharedPreferenceUtil.get(getContext(), "is_xys", "0");
        if (is_xys.equals("0")) {//未同意
            ivChose.setChecked(false);
            BaseSystemTitleDialog dialog = new BaseSystemTitleDialog();
            dialog.setCon(getString(R.string.chuangjiangonghuixuyaotongyighxy));
            dialog.setyClick(getString(R.string.tongyi), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SharedPreferenceUtil.put(getContext(), "is_xys", "1");
                    ivChose.setChecked(true);
                    onViewClicked(view);
                    dialog.dismiss();
                }
            });
            dialog.setzClick(getString(R.string.butongyi), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ivChose.setChecked(false);
                    dialog.dismiss();
                }
            });
            dialog.show(getSupportFragmentManager());
            return false;
        } else {
            ivChose.setChecked(true);
        }
        return true;
    }

    /**
     * Builds and shows a titled dialog. Both of its buttons only dismiss it.
     */
    public void showDialog(boolean isqy) {
        BaseSystemTitleDialog dialog = new BaseSystemTitleDialog();
        dialog.setTit(getString(R.string.cjgonghui));
        dialog.setCon(getString(R.string.cjghxykhsmrz));
        dialog.setzClick(getString(R.string.logon_actionbar_qx), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setyClick(getString(R.string.qurenz), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show(getSupportFragmentManager());

    }
}

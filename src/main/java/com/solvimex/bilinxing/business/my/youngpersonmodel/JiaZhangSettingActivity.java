/*
 * Shows a switch that mirrors the "is_switch" string in SharedPreferences and writes "1" or "0"
 * back whenever it is toggled. initView sets the checked state from the stored value before it
 * attaches the listener. A click on the rl_chongzhi row opens the screen reached through
 * LauncherActivity.goToJzsActivity.
 */
package com.solvimex.bilinxing.business.my.youngpersonmodel;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.bar.TitleBar;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.util.SharedPreferenceUtil;

/**
 * 家长设置
 */

public class JiaZhangSettingActivity extends MyActivity {


    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.switch1)
    Switch switch1;
    @BindView(R.id.rl_chongzhi)
    RelativeLayout rlChongzhi;
    @BindView(R.id.rl_kq)
    RelativeLayout rlKq;

    @Override
    protected int getTitleBarId() {
        return R.id.title_bar;
    }

    @Override
    protected void initView() {
        // Any stored value other than "0" counts as on. A missing key falls back to "0", so the
        // switch then starts off.
        if(((String) SharedPreferenceUtil.get(getContext(),"is_switch","0")).equals("0")){
            switch1.setChecked(false);
        }else{
            switch1.setChecked(true);
        }
        // Attached after setChecked, so restoring the saved state does not trigger a write back.
        switch1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    SharedPreferenceUtil.put(getContext(),"is_switch","1");
                }else{
                    SharedPreferenceUtil.put(getContext(),"is_switch","0");
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void mainEven(MessageBean messageBean) {

    }

    @Override
    protected void backgroundEven(MessageBean messageBean) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_jia_zhang_setting;
    }

    @OnClick({R.id.rl_chongzhi, R.id.rl_kq})
    public void onViewClicked(View view) {
        // Dispatches on the clicked view's ID, which the binding passes in for both rows.
        switch (view.getId()) {
            case R.id.rl_chongzhi:
                LauncherActivity.goToJzsActivity(getActivity());
                break;
        }
    }
}

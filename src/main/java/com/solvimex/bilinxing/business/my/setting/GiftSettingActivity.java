/*
 * Holds two gift-related switches. The first mirrors gift_notice in the app-wide
 * ErBanApp.mUserSettingBean: it sends each change to the server behind a loading dialog, updates
 * the shared bean on success, and puts the switch back on failure. The second turns the floating
 * screen off for a while: it stores in shared preferences the moment it was checked and, when the
 * screen reopens, shows as checked while that moment is recent.
 */
package com.solvimex.bilinxing.business.my.setting;

import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.Toast;

import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.util.SharedPreferenceUtil;

/**
 * 礼物设置
 */
public class GiftSettingActivity extends MyActivity {

    private Switch switch1;
    private Switch switchCloseFloat;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_gift_setting;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title;
    }

    @Override
    protected void mainEven(MessageBean messageBean) {

    }

    @Override
    protected void backgroundEven(MessageBean messageBean) {

    }

    @Override
    protected void initView() {
        switch1 = findViewById(R.id.switch1);
        switchCloseFloat = findViewById(R.id.switchCloseFloat);
        // With no settings bean loaded, the notice switch defaults to on; otherwise the int is
        // turned into a string, so 1 becomes "1" and any other value reads as off.
        String giftNotice = ErBanApp.mUserSettingBean == null ? "1" : ErBanApp.mUserSettingBean.getGift_notice() + "";

        if(giftNotice.equals("1")){
            switch1.setChecked(true);
        }else{
            switch1.setChecked(false);
        }
        // The listener is attached after the initial setChecked calls, so restoring the saved
        // state sends no request.
        switch1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
                // Kept so the error path can reattach this same listener after the rollback.
                final CompoundButton.OnCheckedChangeListener self = this;
                showLoading();
                PublicApi.getUseSetEdit(isChecked ? 1 : 0, new ResponseListener() {
                    @Override
                    public void success(Object object) {
                        closeLoading();
                        // Only the shared bean records the new value; when it is null the server
                        // change still stands, but nothing local reflects it.
                        if (ErBanApp.mUserSettingBean != null) {
                            if (isChecked)
                                ErBanApp.mUserSettingBean.setGift_notice(1);
                            else
                                ErBanApp.mUserSettingBean.setGift_notice(0);
                        }
                    }

                    @Override
                    public void error(String message) {
                        closeLoading();
                        // Detaching first stops the rollback from firing this listener and sending
                        // a second request that reverses the first.
                        switch1.setOnCheckedChangeListener(null);
                        switch1.setChecked(!isChecked);
                        switch1.setOnCheckedChangeListener(self);
                        Toast.makeText(GiftSettingActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });

        // 飘屏关闭15分钟内保持开关打开
        long floatTurnOffTime = (long) SharedPreferenceUtil.get(ErBanApp.instance, "float_turn_off_time", 0L);
        long nowTime = ErBanApp.instance.getNowTime();
        long diff = nowTime - floatTurnOffTime ;
        // A stored value of 0 means the switch was never checked or has been cleared. Example:
        // stored 1000 and now 1500 give a diff of 500, at most 900, so the switch shows on; now
        // 2000 gives 1000, and it shows off.
        if (floatTurnOffTime == 0 || diff > 900L) {
            switchCloseFloat.setChecked(false);
        }else{
            switchCloseFloat.setChecked(true);
        }
        switchCloseFloat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    // Saves the time of checking so a later opening can tell whether the window is
                    // still running, then asks the app to turn the floating screen off with
                    // 900000.
                    SharedPreferenceUtil.put(ErBanApp.instance, "float_turn_off_time", ErBanApp.instance.getNowTime());
                    ErBanApp.instance.turnOffFloatingScreen(900000L);

                }else{
                    // Storing 0 makes the next opening show the switch off no matter how much time
                    // has passed.
                    SharedPreferenceUtil.put(ErBanApp.instance, "float_turn_off_time", 0L);
                    ErBanApp.instance.turnOffFloatingScreen(0L);
                }
            }
        });
    }

    @Override
    protected void initData() {

    }
}

/*
 * Builds a plain-text report of device, system, app, network, channel, user and memory details and
 * shows it in the info text view, with an OK button that closes the screen. getCaidanDetails runs
 * once from initView, so the memory figures are those at the moment the screen opened. Taps on the
 * info text are counted in num, and the fourth tap makes the hidden ll layout visible. Its two
 * items, tv_c and tv_q, call the RoomManager singleton's musicWorcq with false and true. The
 * fields tvC, tvQ and ll, and the routing of clicks to onViewClicked, are filled in by
 * CaiDanActivity_ViewBinding.
 */
package com.solvimex.bilinxing.business.my.helpandfeedback;

import android.app.ActivityManager;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.Api;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.manager.room.RoomManager;
import com.solvimex.bilinxing.util.ChannelUtil;
import com.solvimex.bilinxing.util.Utlis;

public class CaiDanActivity extends MyActivity {

    private TextView mTxtCaidan;
    private long time = 0;
    @BindView(R.id.tv_c)
    TextView tvC;
    @BindView(R.id.tv_q)
    TextView tvQ;
    @BindView(R.id.ll)
    LinearLayout ll;
    /**
     * Tap count on the info text. It is never reset, so ll appears on exactly the fourth tap and
     * simply stays visible after that.
     */
    int num = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cai_dan;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // This view is looked up by hand here. CaiDanActivity_ViewBinding also attaches the click
        // listener that feeds onViewClicked to the same id.
        mTxtCaidan = (TextView) findViewById(R.id.txt_caidan_info);
        String caidanDetails = getCaidanDetails();
        mTxtCaidan.setText(caidanDetails);
        findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * Assembles the report in one string, one "\n"-terminated line per item, most of them a
     * string-resource label followed by its value. The memory figures are read first and also
     * printed to standard output.
     */
    private String getCaidanDetails() {
        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        // getMemoryClass gives the per-app heap limit in megabytes as an int. It is the first of
        // two max-memory readings shown side by side.
        int memory = am.getMemoryClass();
        System.out.println("memory: " + memory);
        // Byte counts from Runtime are divided by 1024 * 1024 to give megabytes as floats. For
        // example, 268435456 bytes becomes 256.0.
        float maxMemory = (float) (Runtime.getRuntime().maxMemory() * 1.0 / (1024 * 1024));
        float totalMemory = (float) (Runtime.getRuntime().totalMemory() * 1.0 / (1024 * 1024));
        float freeMemory = (float) (Runtime.getRuntime().freeMemory() * 1.0 / (1024 * 1024));

        System.out.println("maxMemory: " + maxMemory);
        System.out.println("totalMemory: " + totalMemory);
        System.out.println("freeMemory: " + freeMemory);

        //设备deviceID
        String deviceID = "";
        // ANDROID_ID is appended to an empty string, so a null result would show as the text
        // "null" instead of throwing.
        deviceID += Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);

        // Labels come from string resources, so they follow the device locale. The memory and SDK
        // lines use fixed labels.
        String sb = getResources().getString(R.string.device_name) +
                android.os.Build.MANUFACTURER + " " +
                android.os.Build.DEVICE +
                "\n" + getResources().getString(R.string.system_name) +
                "\n" + getResources().getString(R.string.system_ver) +
                android.os.Build.VERSION.RELEASE +
                "\n" + getResources().getString(R.string.device_id) +
                deviceID +
                "\n" + getResources().getString(R.string.app_version) +
                Utlis.getLeVersionName(CaiDanActivity.this) +
                "\n" + getResources().getString(R.string.ip_address) +
                Utlis.getIPAddress(CaiDanActivity.this) +
                "\n" + getResources().getString(R.string.device_brand) +
                Utlis.getAppUniqueToken(CaiDanActivity.this) +
                "\n" + getResources().getString(R.string.channel_name) +
                ChannelUtil.getChannel(CaiDanActivity.this) +
                "\n" + getResources().getString(R.string.build_id) +
                Utlis.getAppMetaData(CaiDanActivity.this, "FC_BUILD") +
                "\n" + getResources().getString(R.string.is_test) +
                (Api.BaseUrl.equals(Api.DEBUG_Url) ? "True" : "False") +
                "\n" + getResources().getString(R.string.is_debug) +
                "" +
                "RELEASE" +
                "\n" + getResources().getString(R.string.application_id) +
                getPackageName() +
                "\n" +
                UserManager.user_id +
                "\n" +
                "最大分配内存获取方法1--" +
                memory +
                "\n" +
                "最大分配内存获取方法2--" +
                maxMemory +
                "\n" +
                "当前分配的总内存--" +
                totalMemory +
                "\n" +
                "剩余内存--" +
                freeMemory +
                "\n" +
                "Android_SDK版本--" +
                android.os.Build.VERSION.SDK_INT + "\n";
        return sb;
    }

    @Override
    protected void mainEven(MessageBean baseEvent) {

    }

    @Override
    protected void backgroundEven(MessageBean baseEvent) {

    }

    @OnClick({R.id.tv_c, R.id.tv_q, R.id.txt_caidan_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_caidan_info:
                // 点击信息文本 4 次后显示隐藏的操作区
                num++;
                // The exact comparison reveals ll on the fourth tap only. Taps five and beyond
                // change nothing because the layout is already visible.
                if (num == 4) {
                    ll.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_c:
                // Both buttons call the same RoomManager method and differ only in the boolean:
                // false for tv_c, true for tv_q.
                RoomManager.getInstance().musicWorcq(false);
                break;
            case R.id.tv_q:
                RoomManager.getInstance().musicWorcq(true);
                break;
        }
    }
}

package com.solvimex.bilinxing.business.my.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.business.my.JMeRig;
import com.solvimex.bilinxing.business.my.bind.BindActivity;
import com.solvimex.bilinxing.business.my.bind.BindWeiXinActivity;
import com.solvimex.bilinxing.manager.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J34: the settings rows open their screens; logout forgets the saved user and goes back to login. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class J34SettingsTest {

    private JMeRig rig;

    @Before
    public void start() throws Exception {
        rig = new JMeRig();
    }

    @After
    public void stop() {
        rig.stop();
    }

    @Test
    public void rowsOpenTheirScreensAndLogoutReturnsToLogin() throws Exception {
        SettingActivity settings = JMeRig.open(SettingActivity.class, null);
        JMeRig.waitFor(() -> false);
        settings.findViewById(R.id.rlSettingManyLanguage).performClick();
        assertEquals(LanguageSettingActivity.class.getName(), JMeRig.next(settings));
        settings.findViewById(R.id.rl_setting_ppsz).performClick();
        assertEquals(GiftSettingActivity.class.getName(), JMeRig.next(settings));
        settings.findViewById(R.id.rl_setting_hmd).performClick();
        assertEquals("com.solvimex.bilinxing.business.my.UserHeiMindanActivity", JMeRig.next(settings));
        settings.findViewById(R.id.rl_delete_account).performClick();
        assertTrue(JMeRig.next(settings).startsWith("com.solvimex.bilinxing.business.my.setting.deleteaccount."));

        settings.findViewById(R.id.btn_logout).performClick();
        assertEquals("com.solvimex.bilinxing.business.login.LoginActivityNew", JMeRig.next(settings));
        assertTrue(settings.isFinishing());
        assertEquals("", UserManager.user_id);
        String[] restored = {null};
        UserManager.getInstance().initUserBean(false, new UserManager.UserLoginListener() {
            @Override
            public void success(Object o) {
                restored[0] = "restored";
            }

            @Override
            public void error(String msg) {
                restored[0] = "none";
            }
        });
        assertEquals("none", restored[0]);
    }

    @Test
    public void weChatRowOfAnAccountWithoutWeChatOffersBinding() throws Exception {
        SettingActivity settings = JMeRig.open(SettingActivity.class, null);
        settings.findViewById(R.id.rl_setting_zhbd).performClick();
        Intent opened = JMeRig.started(settings);
        assertEquals(BindActivity.class.getName(), opened.getComponent().getClassName());
        BindActivity bind = JMeRig.open(BindActivity.class, opened);
        assertTrue(JMeRig.waitFor(() -> JMeRig.text(bind, R.id.bind_phone).length() > 0));
        assertTrue(JMeRig.waitFor(() -> bind.getString(R.string.weibangding).equals(JMeRig.text(bind, R.id.bind_weixin))));
        bind.findViewById(R.id.rl_bind_weixin).performClick();
        Intent binding = JMeRig.started(bind);
        assertEquals(BindWeiXinActivity.class.getName(), binding.getComponent().getClassName());
        assertEquals("2", binding.getBundleExtra("from_bundle").getString(BindWeiXinActivity.TYPE)); // the unbound state, which offers binding
    }
}

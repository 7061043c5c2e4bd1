package com.solvimex.bilinxing.business.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import backend.BackendServer;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.gson.GsonUtil;
import com.solvimex.bilinxing.manager.UserManager;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import start.Start;

/** Search screen, union tab: a union is found by part of its name, others are not, and its row opens the union's page. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class J27UnionSearchTest {

    private BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        Start.resetStatics();
        backend = BackendServer.start(0);
        Start.useBackend(backend.baseUrl());
        Map<String, Object> me = backend.state.addAccount("13800002711", "pw", "union_finder");
        backend.state.addUnion("star_union", (String) me.get("user_id"));
        backend.state.addUnion("moon_union");
        UserManager.getInstance().resetUserBeaniiiiiiiiiii(GsonUtil.fromJson(GsonUtil.toJson(me), UserBean.class), null);
        UserManager.user_id = (String) me.get("user_id");
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void findsAUnionByNameAndOpensItsPage() throws Exception {
        FindActivity find = Robolectric.buildActivity(FindActivity.class).setup().get();
        ((EditText) find.findViewById(R.id.ed)).setText("star");
        click(find(find.findViewById(R.id.mag_title), find.getString(R.string.main_home_gh)));
        Start.await(() -> Start.texts(find).contains("star_union"));
        assertTrue(Start.texts(find).toString(), Start.texts(find).contains("star_union"));
        assertFalse(Start.texts(find).contains("moon_union"));

        click(find(find.getWindow().getDecorView(), "star_union"));
        Intent page = Start.waitNext(find, 3000);
        assertEquals("com.solvimex.bilinxing.business.my.union.UnionHomeActivity", page.getComponent().getClassName());
    }

    private static void click(View v) {
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) {
                return f;
            }
        }
        return null;
    }
}

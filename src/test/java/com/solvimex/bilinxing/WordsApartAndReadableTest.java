/*
 * Robolectric tests, drawn with native graphics, that reach screens by touch and check that words
 * stay apart and readable. Each test sets up accounts or rooms in the shared BackendRule state,
 * launches through the Start helpers, and waits for the screen to fill. It saves a PNG of what was
 * drawn, then asserts either layout geometry (readApart, or Start.apart and Start.at directly) or
 * colour contrast (readable, built on luminance). The @After method resets the billing test store,
 * loading dialog, room and user, so that no test carries state into the next.
 */
package com.solvimex.bilinxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import backend.BackendState;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetails;
import com.solvimex.bilinxing.activity.RadioStationActivity;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.business.my.mall.AttireActivity;
import com.solvimex.bilinxing.business.my.mall.MallFragment;
import com.solvimex.bilinxing.business.my.wallet.ChongZhiActivity;
import com.solvimex.bilinxing.dialog.pictureVerificationDialog;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.main.MainActivity;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.manager.room.RoomManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import start.BackendRule;
import start.Start;

/**
 * Words kept apart and readable, each screen reached by touch on the start's 320x470
 * window: the recharge rows' price and diamonds, the find page's quick rooms' count and name, the login's picture
 * captcha field, the radio room's id with its name, the mall's tab words on their strips.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WordsApartAndReadableTest {

    @Rule
    public final BackendRule server = new BackendRule();

    @After
    public void stop() {
        // The recharge test installs a product list here; clearing it keeps later tests from
        // seeing those products.
        BillingClient.setTestStore(null, null);
        LoadingDialog.stop();
        // Room and user managers are reached through getInstance, so the room test's live room and
        // the signed-in user are dropped here, before the next test starts.
        RoomManager.getInstance().leaveRoom(0);
        UserManager.getInstance().logout(null);
    }

    /** From the start, the main screen of a signed-in user who has paid once (the recharge opens at once), its tab touched. */
    private Activity mainOnTab(String phone, int tab) throws Exception {
        // The paid flag must be false before signIn so that the signed-in user is stored with it.
        Map<String, Object> me = server.state.addAccount(phone, "pw", "me64");
        me.put("is_first_pay", false);
        BackendRule.signIn(me);
        // Start.follow gets the launch and 6; with a signed-in user the screen it returns must be
        // MainActivity, which the next line checks.
        Activity main = Start.follow(Start.launch(), 6);
        assertEquals(MainActivity.class, main.getClass());
        Start.touchInWindow(main.findViewById(tab));
        // Settling after the touch lets the tab's page lay out before callers look for views in
        // it.
        Start.settle();
        return main;
    }

    @Test
    public void rechargeRowsShowThePriceApartFromTheDiamonds() throws Exception {
        PackageInfo gms = new PackageInfo(); // Google Play is there, with the store's products for the server's rules
        gms.packageName = "com.google.android.gms";
        // Registering a package under the Play services name with the shadow package manager makes
        // the app find it installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(gms);
        List<SkuDetails> store = new ArrayList<>();
        // Builds one store product per server recharge rule, keyed by the rule's product id; a
        // rule with price 6 and diamond_desc 60 gives price "$6" and description "60 diamonds".
        for (Map<String, Object> rule : server.state.rechargeRules) {
            store.add(new SkuDetails("{\"productId\":\"" + rule.get("apple_product_id") + "\",\"price\":\"$" + rule.get("price")
                    + "\",\"description\":\"" + rule.get("diamond_desc") + " diamonds\"}"));
        }
        // The second argument is left null; only the product list is given to the test store.
        BillingClient.setTestStore(store, null);
        Activity main = mainOnTab("13800064101", R.id.ll_mian_xw);
        Activity recharge = Start.tap(main, main.findViewById(R.id.llQianbao));
        assertEquals(ChongZhiActivity.class, recharge.getClass());
        RecyclerView list = recharge.findViewById(R.id.list);
        // The first rule's "$" price shows up in the list only after the store's products have
        // reached the rows, so this wait is also the wait for billing.
        Start.await(() -> Start.find(list, "$" + server.state.rechargeRules.get(0).get("price")) != null);
        Start.settle();
        // The picture is written for a person to look at; no assertion reads it.
        Start.png(recharge, new File("/tmp/readable-words-recharge.png"));
        TextView money = (TextView) Start.find(list, "$" + server.state.rechargeRules.get(0).get("price"));
        // The diamonds view is looked up in the price view's parent, so both words come from the
        // same row.
        readApart(money, ((View) money.getParent()).findViewById(R.id.zs));
    }

    /**
     * Asserts the two words lie apart in the window: one above the other, or side by side with at least 4dp between
     * the last letter of the one and the first of the other.
     */
    private static void readApart(TextView a, TextView b) {
        // Start.apart runs first; the code below adds a check on the drawn letters, since the two
        // views' boxes may be wider than their text.
        Start.apart(a, b);
        Rect ra = Start.at(a), rb = Start.at(b);
        // The boxes share some vertical range only when they sit side by side; when one is fully
        // above the other, nothing more is checked.
        if (ra.bottom > rb.top && rb.bottom > ra.top) {
            TextView left = ra.left < rb.left ? a : b, right = left == a ? b : a;
            float end = Start.at(left).left + left.getTotalPaddingLeft() + left.getLayout().getLineRight(0);
            // Likewise the window x where the right word's first letter begins.
            float start = Start.at(right).left + right.getTotalPaddingLeft() + right.getLayout().getLineLeft(0);
            // The gap is scaled by density, so at density 2 the words need at least 8 pixels
            // between them; the message reports the measured gap.
            assertTrue(left.getText() + " | " + right.getText() + ": " + (start - end), start - end >= 4 * a.getResources().getDisplayMetrics().density);
        }
    }

    @Test
    public void findPageQuickRoomsShowTheCountApartFromTheName() throws Exception {
        Activity main = mainOnTab("13800064201", R.id.ll_mian_fj);
        // The tab title is found by its string inside the indicator, then scrolled into view so
        // the touch lands on it.
        View title = Start.find(main.findViewById(R.id.magicIndicator), main.getString(R.string.fxs));
        Start.scrollIntoView(title);
        Start.touch(title);
        RecyclerView rooms = main.findViewById(R.id.rvFastEnterRoom);
        // The null check covers a layout that lacks the list; six children are awaited so that the
        // first row of three is bound before it is read.
        Start.await(() -> rooms != null && rooms.isShown() && rooms.getChildCount() == 6);
        Start.settle();
        Start.png(main, new File("/tmp/readable-words-find.png"));
        for (int i = 0; i < 3; i++) { // the first row of three
            View row = rooms.getChildAt(i);
            readApart(row.findViewById(R.id.tvRoomName), row.findViewById(R.id.tvRoomContent));
        }
    }

    @Test
    public void captchaFieldTakesTheRowsFreeWidth() throws Exception {
        // Marking the phone with the captcha code makes the server answer this phone's sms request
        // by asking for a picture captcha.
        server.state.smsChecks.put("13900064301", BackendState.CODE_CAPTCHA);
        Activity login = Start.follow(Start.launch(), 6); // the start, to the login with no saved user
        // Switches the login to entry by phone number.
        Start.touchInWindow(login.findViewById(R.id.rl_change_phone_login));
        EditText phone = login.findViewById(R.id.cellPhone).findViewById(R.id.etPhone);
        Start.touchInWindow(phone);
        phone.setText("13900064301");
        Start.touchInWindow(login.findViewById(R.id.cellBtn));
        // A one-slot array lets the wait's lambda keep the dialog it finds.
        Dialog[] shown = new Dialog[1];
        Start.await(() -> (shown[0] = captcha((FragmentActivity) login)) != null);
        Start.settle();
        Dialog captcha = shown[0];
        Start.png(captcha.getWindow().getDecorView(), new File("/tmp/readable-words-captcha.png"));
        EditText field = captcha.findViewById(R.id.et_yz);
        // The confirm button, the field and the picture are checked together by Start.apart.
        Start.apart(captcha.findViewById(R.id.determineTv), field, captcha.findViewById(R.id.picture_image));
        // The hint's width is measured with the field's own paint, so it matches the size at which
        // the hint is drawn.
        float hint = field.getPaint().measureText(field.getHint().toString());
        // The field's inner width, its width minus total left and right padding, must exceed the
        // hint, or the hint would be cut.
        assertTrue(field.getWidth() + " for " + hint, field.getWidth() - field.getTotalPaddingLeft() - field.getTotalPaddingRight() > hint);
        Start.touchInWindow(field);
        // The server state keeps the captcha it issued for this phone, so the right answer can be
        // typed in.
        field.setText(server.state.captchas.get("13900064301"));
        Start.touchInWindow(captcha.findViewById(R.id.determineTv));
        // Passes once the server has recorded an sms code for the phone, after the captcha is
        // sent.
        Start.await(() -> server.state.smsCodes.containsKey("13900064301"));
        assertTrue(server.state.smsCodes.containsKey("13900064301"));
    }

    /**
     * Returns the dialog of the first pictureVerificationDialog fragment whose dialog is showing,
     * or null, which keeps the caller's wait polling.
     */
    private static Dialog captcha(FragmentActivity screen) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof pictureVerificationDialog && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) {
                return ((DialogFragment) f).getDialog();
            }
        }
        return null;
    }

    @Test
    public void radioRoomsIdStandsUnderItsNameInTheWindow() throws Exception {
        Map<String, Object> host = server.state.addAccount("13800064401", "pw", "host64");
        Map<String, Object> room = server.state.addRoom((String) host.get("user_id"), "Radio64");
        // The host is put in the room's member list so the room looks occupied by its host.
        server.state.roomMembers.get((String) room.get("room_id")).add((String) host.get("user_id"));
        BackendRule.signInForRoom(host);
        // The intent comes from the hot list row named Radio64; the assertion fails the test if no
        // such row gives one.
        Intent enter = BackendRule.fromHotRow("Radio64", 10000);
        assertNotNull(enter);
        RadioStationActivity radio = (RadioStationActivity) Start.open(enter);
        TextView id = radio.findViewById(R.id.tv_id);
        // The id text fills only after the room has been joined, so both conditions are awaited.
        Start.await(() -> RoomManager.getInstance().isLiveRoom && id.length() > 0);
        Start.settle();
        Start.png(radio, new File("/tmp/readable-words-radio.png"));
        View name = radio.findViewById(R.id.title_tv);
        Start.apart(radio.findViewById(R.id.iv_fz_hear), name, id, radio.findViewById(R.id.llYinYue));
        Start.inOrder(true, name, id); // just under the name, at its left
        // Bounds are in pixels: the id's top may sit at most 4 pixels below the name's bottom, and
        // both must share the same left edge.
        assertTrue(Start.at(name) + " " + Start.at(id), Start.at(id).top - Start.at(name).bottom <= 4 && Start.at(id).left == Start.at(name).left);
    }

    @Test
    public void mallTabWordsAreReadableOnTheirStrips() throws Exception {
        Activity main = mainOnTab("13800064501", R.id.ll_mian_xw);
        AttireActivity mall = (AttireActivity) Start.tap(main, main.findViewById(R.id.llZhuangban));
        // The shop page is the MallFragment's view, found among the activity's fragments.
        View shop = Start.find(mall.getSupportFragmentManager().getFragments(), MallFragment.class).getView();
        // The first two kind names from the title_diy array are checked on both screens.
        String[] kinds = mall.getResources().getStringArray(R.array.title_diy);
        Start.await(() -> Start.find(shop, kinds[0]) != null);
        Start.settle();
        Start.png(mall, new File("/tmp/readable-words-mall.png"));
        View strip = mall.findViewById(R.id.magic_indicator);
        // Two words from the top strip and two from the shop's kind titles go through the contrast
        // check.
        readable(mall, Start.find(strip, mall.getString(R.string.zhuangban)), Start.find(strip, mall.getString(R.string.prop)),
                Start.find(shop, kinds[0]), Start.find(shop, kinds[1]));

        LauncherActivity.goToDIYMallActivity(mall, "mall"); // no screen of the app's tabs opens it
        // Start.waitNext gets the screen and 3000 and returns the intent that the helper started,
        // which Start.open then opens.
        Activity diy = Start.open(Start.waitNext(mall, 3000));
        View titles = diy.findViewById(R.id.title_bar);
        Start.await(() -> Start.find(titles, kinds[0]) != null);
        Start.settle();
        Start.png(diy, new File("/tmp/readable-words-diymall.png"));
        readable(diy, Start.find(titles, kinds[0]), Start.find(titles, kinds[1]));
    }

    /** Asserts each word, drawn on its screen, stands out from the background around it (contrast of at least 2.5). */
    private static void readable(Activity screen, View... words) {
        // The whole window is drawn into one bitmap once, so every word is judged on the same
        // picture.
        View root = screen.getWindow().getDecorView();
        Bitmap drawn = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(drawn));
        for (View word : words) {
            Start.inWindow(word);
            Rect r = Start.at(word);
            // The background is the colour seen most often inside the word's box; merge returns
            // the new count, and the strict > keeps the earlier colour on a tie.
            Map<Integer, Integer> count = new HashMap<>();
            int background = 0;
            for (int x = r.left; x < r.right; x++) {
                for (int y = r.top; y < r.bottom; y++) {
                    int c = count.merge(drawn.getPixel(x, y), 1, Integer::sum);
                    if (c > count.getOrDefault(background, 0)) {
                        background = drawn.getPixel(x, y);
                    }
                }
            }
            // Starting at 1, the ratio of a colour to itself, means a box of a single colour
            // scores 1 and fails.
            double most = 1;
            for (int x = r.left; x < r.right; x++) {
                for (int y = r.top; y < r.bottom; y++) {
                    double a = luminance(drawn.getPixel(x, y)), b = luminance(background);
                    // The contrast ratio of each pixel to the background: black on white gives (1
                    // + 0.05) / (0 + 0.05) = 21, and the highest ratio in the box is kept.
                    most = Math.max(most, (Math.max(a, b) + 0.05) / (Math.min(a, b) + 0.05));
                }
            }
            // The message names the word, its best ratio and the background colour in hex.
            assertTrue(((TextView) word).getText() + ": " + most + " on " + Integer.toHexString(background), most >= 2.5);
        }
    }

    /** The relative luminance of an sRGB colour. */
    private static double luminance(int color) {
        // Each channel is scaled to 0..1, then linearised: small values are divided by 12.92, the
        // rest go through the 2.4 power curve.
        double[] c = {Color.red(color) / 255.0, Color.green(color) / 255.0, Color.blue(color) / 255.0};
        for (int i = 0; i < 3; i++) {
            c[i] = c[i] <= 0.03928 ? c[i] / 12.92 : Math.pow((c[i] + 0.055) / 1.055, 2.4);
        }
        // Weights green most; white gives 1, black 0, and a mid grey of 128 gives about 0.216.
        return 0.2126 * c[0] + 0.7152 * c[1] + 0.0722 * c[2];
    }
}

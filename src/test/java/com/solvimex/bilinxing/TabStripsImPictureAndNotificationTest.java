package com.solvimex.bilinxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.Start.await;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.solvimex.bilinxing.activity.IMConversationActivity;
import com.solvimex.bilinxing.business.bangdan.NewBDFragment;
import com.solvimex.bilinxing.business.bangdan.NewFhBangActivity;
import com.solvimex.bilinxing.business.my.mall.AttireActivity;
import com.solvimex.bilinxing.business.my.mall.MallFragment;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.main.MainActivity;
import com.solvimex.bilinxing.manager.RoogYunIMManager;
import com.solvimex.bilinxing.manager.UserManager;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;

import start.BackendRule;
import start.Start;

/** The tab strips' pill and touches, and the IM kit's picture messages and notification titles. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TabStripsImPictureAndNotificationTest {

    @Rule
    public final BackendRule server = new BackendRule();

    @After
    public void stop() {
        LoadingDialog.stop();
        UserManager.getInstance().logout(null);
    }

    /** The rankings' day/week/month strip: the selected label is drawn in its colour over the white pill, not hidden by it. */
    @Test
    public void rankingsSelectedLabelShowsOverThePill() throws Exception {
        server.signIn("13800005011", "me50");
        FragmentActivity ranks = (FragmentActivity) Start.open(new Intent(RuntimeEnvironment.getApplication(), NewFhBangActivity.class));
        await(() -> Start.find(ranks.getSupportFragmentManager().getFragments(), NewBDFragment.class) != null);
        View strip = ranks.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.title_bar);
        Start.settle();
        Start.png(ranks, new File("/tmp/tab-strip-ranks.png"));
        Bitmap b = Bitmap.createBitmap(strip.getWidth(), strip.getHeight(), Bitmap.Config.ARGB_8888);
        strip.draw(new Canvas(b));
        int label = 0; // opaque pixels of the label's colour (#28c1d0), where the pill and the other labels are white
        for (int x = 0; x < b.getWidth(); x++) {
            for (int y = 0; y < b.getHeight(); y++) {
                label += Color.alpha(b.getPixel(x, y)) == 255 && Color.red(b.getPixel(x, y)) < 128 ? 1 : 0;
            }
        }
        assertTrue("pixels of the selected label: " + label, label > 20);
    }

    /** The dress-up mall's kinds (six, the strip scrolls): after choosing the third, a touch on the first switches back. */
    @Test
    public void mallKindTabsSwitchBackByTouch() throws Exception {
        server.signIn("13800005021", "me50");
        AttireActivity mall = (AttireActivity) Start.open(new Intent(RuntimeEnvironment.getApplication(), AttireActivity.class).putExtra("DIY_TYPE", "mall"));
        await(() -> Start.find(mall.getSupportFragmentManager().getFragments(), MallFragment.class).getView() != null);
        View page = Start.find(mall.getSupportFragmentManager().getFragments(), MallFragment.class).getView();
        ViewPager kinds = page.findViewById(R.id.viewpager);
        View strip = page.findViewById(R.id.magic_indicator);
        String[] titles = mall.getResources().getStringArray(R.array.title_diy);
        Start.idle(500); // a while on the screen before choosing a kind
        Start.touchInWindow(Start.find(strip, titles[2]));
        assertEquals(2, kinds.getCurrentItem());
        Start.idle(1000); // a second later, the first kind again
        Start.touch(Start.find(strip, titles[0]));
        assertEquals(0, kinds.getCurrentItem());
        Start.settle();
    }

    /** A picture (a shared card's) sent by another user shows in the private chat as the picture, not as its type's name. */
    @Test
    public void pictureMessageShowsAsAPicture() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String me = server.signIn("13800005031", "me50"); // signed in, the app connects to the IM service
        String sender = (String) server.state.addAccount("13800005032", "pw", "sender50").get("user_id");
        RoogYunIMManager.getInstance().startConversation(app, Conversation.ConversationType.PRIVATE, sender, "sender50", null);
        Intent[] open = new Intent[1];
        await(() -> (open[0] = open[0] != null ? open[0] : shadowOf(app).getNextStartedActivity()) != null);
        IMConversationActivity chat = Robolectric.buildActivity(IMConversationActivity.class, open[0]).setup().get();
        File card = new File(app.getCacheDir(), "card50.png");
        Bitmap red = Bitmap.createBitmap(24, 16, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(card)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Uri uri = Uri.fromFile(card);
        RongIMClient.deliver(Conversation.ConversationType.PRIVATE, me, sender, ImageMessage.obtain(uri, uri, true));
        ImageView[] shown = new ImageView[1];
        await(() -> (shown[0] = picture(chat.getWindow().getDecorView(), 24)) != null);
        Start.png(chat, new File("/tmp/im-picture-message.png"));
        assertNotNull(shown[0]);
        assertFalse(Start.texts(chat).toString(), Start.texts(chat).toString().contains("RC:ImgMsg"));
    }

    /** The shown picture view below v whose picture is the given width, or null. */
    private static ImageView picture(View v, int width) {
        if (v instanceof ImageView && v.isShown() && ((ImageView) v).getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) ((ImageView) v).getDrawable()).getBitmap().getWidth() == width) {
            return (ImageView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ImageView found = picture(((ViewGroup) v).getChildAt(i), width);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** With the app in the background, the first message of a sender not met before is notified under the sender's name. */
    @Test
    public void firstMessageOfANewSenderIsTitledWithItsName() throws Exception {
        String me = server.signIn("13800005041", "me50");
        String sender = (String) server.state.addAccount("13800005042", "pw", "new_sender50").get("user_id");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Start.settle();
        main.pause().stop(); // the app in the background
        NotificationManager nm = main.get().getSystemService(NotificationManager.class);
        RongIMClient.deliver(Conversation.ConversationType.PRIVATE, me, sender, TextMessage.obtain("hello50"));
        await(() -> shadowOf(nm).getAllNotifications().size() > 0);
        Notification first = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("new_sender50", String.valueOf(first.extras.getCharSequence(Notification.EXTRA_TITLE)));
    }
}

/*
 * These tests drive the app only by touches at the controls' places and check what the backend
 * receives or which screen opens. The square tab is reached through the bottom bar; its trends
 * title shows two tiles that must each open their screen and come back. The skill form is filled
 * with a remark, a recorded voice, a picture the picker returns and the agreement box, and the
 * committed skill is read back from server.state.userSkills. The publish page's @ chooser returns
 * its pick through shadowOf, and the published post's text is checked. openGuard resets the
 * double-tap guard before touches that follow too quickly.
 */
package com.solvimex.bilinxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.bar.TitleBar;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import com.solvimex.bilinxing.business.onetoone.FindOneToOneActivity;
import com.solvimex.bilinxing.business.samecity.SameCityActivity;
import com.solvimex.bilinxing.business.trends.at.AtChooseUserActivity;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.main.MainActivity;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.util.NoDoubleClickUtils;
import com.solvimex.bilinxing.util.TimeUtil;
import com.solvimex.bilinxing.util.VoideFielUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import start.BackendRule;
import start.Start;

/**
 * Jobs done by touches at the controls' places on the start's 320x470 window: the skill certification
 * form sent with a picture, the publish page's @ tile choosing a user who is published as @, and the square's trends
 * page opening same city and the meet.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SkillFormPublishAtAndSquareByTouchTest {

    @Rule
    public final BackendRule server = new BackendRule();

    @After
    public void stop() {
        LoadingDialog.stop();
        UserManager.getInstance().logout(null);
    }

    @Test
    public void squareTrendsPageOpensSameCityAndTheMeet() throws Exception {
        server.signIn("13800058501", "me58");
        MainActivity main = squareTab();
        // The title is found by its text, then scrolled into view before the touch.
        View title = Start.find(main.getWindow().getDecorView(), main.getString(R.string.me_personal_homepage_dongtai));
        Start.scrollIntoView(title); // the square's title strip scrolls
        Start.touch(title);
        Start.await(() -> main.findViewById(R.id.lwq) != null && main.findViewById(R.id.lwq).isShown());
        Start.settle();
        View lwq = main.findViewById(R.id.lwq), phb = main.findViewById(R.id.phb);
        Start.png(main, new File("/tmp/by-touch-trends.png"));
        // The pager is looked up under the tiles' grandparent; it must lie apart from both tiles.
        Start.apart(lwq, phb, ((View) lwq.getParent().getParent()).findViewById(R.id.vp)); // the list takes the rest
        BackendRule.opensAndBack(main, 3000, lwq, SameCityActivity.class);
        BackendRule.opensAndBack(main, 3000, phb, FindOneToOneActivity.class);
    }

    @Test
    public void skillCertificationWithAPictureIsSentFromItsForm() throws Exception {
        String me = server.signIn("13800058521", "me58");
        // Granted up front, so recording, reading images and the camera pass the app's permission
        // checks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Start.settle();
        Start.touchInWindow(main.findViewById(R.id.ll_mian_xw));
        Start.await(() -> main.findViewById(R.id.cellMySkillAuth) != null && main.findViewById(R.id.cellMySkillAuth).isShown());
        Start.settle();
        // Start.tap returns the activity the touch opened: the list of skill types, then the form
        // for "skill_1".
        Activity types = Start.tap(main, main.findViewById(R.id.cellMySkillAuth));
        RecyclerView rows = types.findViewById(R.id.rvContent);
        Start.await(() -> Start.find(rows, "skill_1") != null);
        Start.settle();
        Activity form = Start.tap(types, Start.find(rows, "skill_1"));
        Start.png(form, new File("/tmp/by-touch-skill-form.png"));

        EditText remark = form.findViewById(R.id.etInput);
        Start.scrollIntoView(remark);
        Start.touchInWindow(remark);
        remark.setText("I sing folk songs");
        // the voice: recorded for six seconds (the recorder times it by the wall clock), its file written as a microphone does, then kept
        View record = form.findViewById(R.id.lottiePlaying);
        TextView time = form.findViewById(R.id.tvTime);
        Start.scrollIntoView(record);
        // Reset before every touch here, as the test's touches come sooner after each other than
        // 500 ms.
        openGuard();
        Start.touchInWindow(record);
        // The recorder's private mFile gets three bytes written, so a file exists when the
        // recording is kept.
        Field file = VoideFielUtil.class.getDeclaredField("mFile");
        file.setAccessible(true);
        Files.write(((File) file.get(VoideFielUtil.getInstance())).toPath(), new byte[]{9, 8, 7});
        long start = System.currentTimeMillis();
        // Waits for six seconds of wall clock and for the shown time to reach the formatter's text
        // for six seconds, compared as text.
        Start.await(50, () -> System.currentTimeMillis() - start > 6000 && time.getText().toString().compareTo(TimeUtil.formatSecondsForHourMinuteSecond(6)) >= 0);
        openGuard();
        // The second touch on the same view stops the recording.
        Start.touchInWindow(record);
        View save = form.findViewById(R.id.ivSave);
        Start.scrollIntoView(save);
        openGuard();
        Start.touchInWindow(save);
        // the picture: the gallery gives one
        File picture = File.createTempFile("skill", ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        media.setMimeType("image/png");
        media.setWidth(8);
        media.setHeight(8);
        PictureSelector.putResult(List.of(media));
        RecyclerView pics = form.findViewById(R.id.rvPic);
        Start.scrollIntoView(pics.getChildAt(0));
        Start.touchInWindow(pics.getChildAt(0));
        // More than one item once the picture joins the list.
        Start.await(() -> pics.getAdapter().getItemCount() > 1);
        View agree = form.findViewById(R.id.checkBox), commit = form.findViewById(R.id.tvCommit);
        Start.scrollIntoView(agree);
        Start.touchInWindow(agree);
        Start.scrollIntoView(commit);
        Start.png(form, new File("/tmp/by-touch-skill-filled.png"));
        openGuard();
        Start.touchInWindow(commit);
        Start.await(() -> !server.state.userSkills.isEmpty());
        Map<String, Object> skill = server.state.userSkills.get(0);
        // The skill must be stored under the signed-in user with item "1", label "1" and the typed
        // remark.
        assertEquals(List.of(me, "1", "1", "I sing folk songs"), List.of(skill.get("user_id"), skill.get("item_id"), skill.get("label_id"), skill.get("remark")));
        // The picture and voice must arrive as .png and .aac uploads, with a voice length of at
        // least the six seconds recorded.
        assertTrue(skill.toString(), String.valueOf(skill.get("item_img")).endsWith(".png") && String.valueOf(skill.get("skill_voice_url")).endsWith(".aac")
                && (int) skill.get("skill_voice_time") >= 6);
        assertEquals("SkillAuthFalseStatusActivity", Start.nextName(form));
    }

    @Test
    public void publishPagesAtTileChoosesTheUserPublishedAsAt() throws Exception {
        String me = server.signIn("13800058511", "me58");
        String nadia = (String) server.state.addAccount("13800058512", "pw", "Nadia").get("user_id");
        // Set.of is immutable; Nadia is the only one followed, so she is the chooser's first row.
        server.state.follows.put(me, Set.of(nadia)); // the chooser lists whom the user follows
        MainActivity main = squareTab();
        Start.touchInWindow(main.findViewById(R.id.clRelease));
        Activity publish = Start.openNext(main);
        Start.settle();
        EditText mess = publish.findViewById(R.id.ed_mess);
        Start.touchInWindow(mess);
        mess.setText("hello square");
        RecyclerView at = publish.findViewById(R.id.recyclerView_at);
        Start.png(publish, new File("/tmp/by-touch-publish.png"));
        // Before any choice, the @ list's first child is the add tile.
        Start.touchInWindow(at.getChildAt(0).findViewById(R.id.tvAt));
        // The chooser's intent is taken without starting it, then opened by hand so its result can
        // be handed back.
        Intent pick = Start.waitNext(publish, 3000);
        assertEquals(AtChooseUserActivity.class.getName(), pick.getComponent().getClassName());
        Activity chooser = Start.open(pick);
        RecyclerView users = chooser.findViewById(R.id.list);
        Start.await(() -> Start.find(users, "Nadia") != null);
        Start.settle();
        Start.touchInWindow(users.getChildAt(0).findViewById(R.id.iv_chose));
        Start.touchInWindow(((TitleBar) chooser.findViewById(R.id.title)).getRightView());
        // The chooser's result code and intent are delivered to the publish page as the answer to
        // the pick intent.
        shadowOf(publish).receiveResult(pick, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        Start.await(() -> at.getChildCount() == 2); // Nadia's tile, then the add tile
        Start.settle();
        Start.png(publish, new File("/tmp/by-touch-publish-at.png"));
        Start.apart(at.getChildAt(0).findViewById(R.id.iv_delete), at.getChildAt(1).findViewById(R.id.tvAt)); // the add tile stays beside hers
        openGuard();
        Start.touchInWindow(publish.findViewById(R.id.tvPublish));
        Start.await(() -> !server.state.posts.isEmpty());
        String content = (String) server.state.posts.get(0).get("c_content");
        // The text must hold the typed words, " @Nadia" and Nadia's user id.
        assertTrue(content, content.contains("hello square") && content.contains(" @Nadia") && content.contains(nadia));
    }

    /** Opens the app's double-tap guard (500 ms of the wall clock): a user's taps lie further apart than the test's. */
    private static void openGuard() throws Exception {
        Field last = NoDoubleClickUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // The static field is set to 0, so the wall-clock time since the last click is far above
        // 500 ms and the next touch passes.
        last.setLong(null, 0);
    }

    /** A new main screen on its square tab, touched in the bottom bar. */
    private static MainActivity squareTab() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Start.settle();
        // Touching the square tab and settling again lets the tab's page load before it is
        // returned.
        Start.touchInWindow(main.findViewById(R.id.ll_mian_dt));
        Start.settle();
        return main;
    }
}

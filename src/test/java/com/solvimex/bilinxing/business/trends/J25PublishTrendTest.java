/*
 * Drives PublishTrendActivity against the backend rule's server state, signed in as "me" before
 * each test. The publish tests press tvPublish, wait for the activity to finish, then read the
 * stored post from server.state.posts. Results from other screens are fed straight into
 * onActivityResult, with request code 1320 for mentioned users and 188 for picked media. Other
 * tests check the 300-character cap on the text field, and that a topic sheet cancelled before its
 * data arrives raises no uncaught exception.
 */
package com.solvimex.bilinxing.business.trends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.bean.TopicBean;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.business.trends.dialog.AddTopicBottomDialog;
import com.solvimex.bilinxing.gson.GsonUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import start.BackendRule;
import start.Start;

/**
 * Publishing a text post with a topic and an @-mention stores it on the server; an empty post is never sent;
 * an image post uploads the picked image first.
 */
@RunWith(RobolectricTestRunner.class)
public class J25PublishTrendTest {

    @Rule
    public final BackendRule server = new BackendRule();
    /**
     * User id of the signed-in account; the stored post's user must carry it.
     */
    private String me;

    @Before
    public void start() throws Exception {
        me = server.signIn("5552501", "me");
    }

    @Test
    public void textPostWithTopicAndMentionReachesServer() throws Exception {
        Map<String, Object> friend = server.state.addAccount("5552502", "pw", "friend");
        // The activity starts with topic 33 as an extra, and the post must carry that topic.
        PublishTrendActivity activity = Robolectric.buildActivity(PublishTrendActivity.class,
                new Intent().putExtra("topic", new TopicBean().setTopic_id(33).setTopic_name("t"))).setup().get();
        // First press with no text: after a 200 ms wait and an idle main looper, nothing may have
        // been posted.
        activity.tvPublish.performClick();
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(server.state.posts.isEmpty());

        // The mention result is built like the one the picker returns: the friend's map is
        // converted to a UserBean through Gson, wrapped in a list under "list", and that Bundle
        // goes under "bundleAt".
        ArrayList<UserBean> at = new ArrayList<>();
        at.add(GsonUtil.fromJson(GsonUtil.toJson(friend), UserBean.class));
        Bundle bundle = new Bundle();
        bundle.putSerializable("list", at);
        activity.onActivityResult(1320, Activity.RESULT_OK, new Intent().putExtra("bundleAt", bundle));
        activity.messEt.setText("hello square");
        Thread.sleep(600);
        activity.tvPublish.performClick();
        // Publishing ends by finishing the activity, so finishing is the sign that the server
        // answered.
        Start.await(() -> activity.isFinishing());
        assertTrue(activity.isFinishing());
        Map<String, Object> post = server.state.posts.get(0);
        // A text post has c_type "1"; the image test expects "2".
        assertEquals("1", post.get("c_type"));
        String content = (String) post.get("c_content");
        // The mention appears as " @friend" with a leading space, and the friend's id is also in
        // the content.
        assertTrue(content, content.contains("hello square") && content.contains(" @friend") && content.contains((String) friend.get("user_id")));
        assertEquals(33, ((Map<?, ?>) ((List<?>) post.get("topic")).get(0)).get("topic_id"));
        assertEquals(me, ((Map<?, ?>) post.get("user")).get("user_id"));
    }

    /** Pasting text that runs several characters past the 300 limit keeps the text at 300. */
    @Test
    public void pasteOverLimitKeepsThreeHundred() throws Exception {
        PublishTrendActivity activity = Robolectric.buildActivity(PublishTrendActivity.class).setup().get();
        // 295 'a' characters with the cursor at the end.
        activity.messEt.setText(new String(new char[295]).replace('\0', 'a'));
        activity.messEt.setSelection(295);
        // Ten 'b's would make 305 characters, and the cap keeps 300, so only the first five 'b's
        // remain and the text ends in "abbbbb".
        activity.messEt.getText().insert(295, "bbbbbbbbbb");
        assertEquals(300, activity.messEt.getText().length());
        assertTrue(activity.messEt.getText().toString().endsWith("abbbbb"));
    }

    /** The topic sheet closed before the hot topics arrive: their late answer leaves the closed sheet alone. */
    @Test
    public void topicSheetClosedBeforeTheTopicsArrive() throws Exception {
        PublishTrendActivity activity = Robolectric.buildActivity(PublishTrendActivity.class).setup().get();
        activity.ivTopic.performClick();
        // Running pending transactions makes the sheet fragment present before it is looked up.
        activity.getSupportFragmentManager().executePendingTransactions();
        AddTopicBottomDialog sheet = Start.find(activity.getSupportFragmentManager().getFragments(), AddTopicBottomDialog.class);
        sheet.getView().findViewById(R.id.tvCancel).performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        // The current handler is saved so it can be restored after this test.
        Thread.UncaughtExceptionHandler was = Thread.currentThread().getUncaughtExceptionHandler();
        Throwable[] crash = new Throwable[1];
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> crash[0] = e); // where the late answer's failure lands
        try {
            Start.settle();
        } finally {
            // Restoring in finally keeps the test's handler from outliving it, even if settle
            // throws.
            Thread.currentThread().setUncaughtExceptionHandler(was);
        }
        // No uncaught throwable may have been recorded while the late answer was handled.
        assertNull(crash[0]);
    }

    /** A picked image is uploaded through the upload form the server hands out, then posted as an image post. */
    @Test
    public void imagePostUploadsThenPublishes() throws Exception {
        // A three-byte temp file stands as the picked image; only its bytes and its .jpg ending
        // are checked.
        File image = File.createTempFile("pick", ".jpg");
        Files.write(image.toPath(), new byte[]{1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setPath(image.getAbsolutePath());
        media.setMimeType("image/jpeg");
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        PublishTrendActivity activity = Robolectric.buildActivity(PublishTrendActivity.class).setup().get();
        // 188 is the request code for picked media, and the list goes under PictureConfig's
        // selection key.
        activity.onActivityResult(188, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
        Thread.sleep(600);
        activity.tvPublish.performClick();
        Start.await(() -> activity.isFinishing());
        assertTrue(activity.isFinishing());
        // Exactly one upload must reach the server before the post is stored.
        assertEquals(1, server.state.uploads);
        Map<String, Object> post = server.state.posts.get(0);
        assertEquals("2", post.get("c_type"));
        assertTrue(String.valueOf(post.get("c_imgs")).endsWith(".jpg"));
        // the server serves the uploaded bytes at the post's picture address
        try (okhttp3.Response got = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(String.valueOf(post.get("c_imgs"))).build()).execute()) {
            assertTrue(java.util.Arrays.equals(new byte[]{1, 2, 3}, got.body().bytes()));
        }
    }
}

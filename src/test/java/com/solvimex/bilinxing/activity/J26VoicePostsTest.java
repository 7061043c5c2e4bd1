/*
 * Seeds three posts on the fake backend, opens the voice post screen and drives its like and
 * delete buttons, reading each effect back from the backend's shared state. Posts 1 and 3 are type
 * 4 and post 2 is type 1, so the list must show exactly two rows. The user id from the setup's
 * sign-in marks which post is the signed-in user's own and is the set the like is expected to
 * produce.
 */
package com.solvimex.bilinxing.activity;

import static start.Start.await;
import static start.Start.row;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solvimex.bilinxing.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import start.BackendRule;

/**
 * The voice post screen lists only the server's voice posts; another user's post can be liked (private chat
 * shown, delete hidden), the user's own post deleted after the confirm dialog, on the server and in the list.
 */
@RunWith(RobolectricTestRunner.class)
public class J26VoicePostsTest {

    @Rule
    public final BackendRule server = new BackendRule();
    private String me;

    @Before
    public void start() throws Exception {
        me = server.signIn("5552611", "me");
    }

    /**
     * Appends one post map, in the shape the backend serves, to server.state.posts. Only type 4
     * gets a c_voice URL, and every other type gets null. The user entry is looked up in
     * server.state.users, so userId must belong to an account that was already added.
     */
    private void post(int id, int type, String userId) {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("content_id", id);
        p.put("c_type", type);
        p.put("c_content", "[{\"mess\":\"m" + id + "\",\"type\":0}]");
        p.put("c_voice", type == 4 ? "http://127.0.0.1/v" + id + ".wav" : null);
        p.put("c_voice_time", 5);
        p.put("user", server.state.users.get(userId));
        server.state.posts.add(p);
    }

    @Test
    public void listsVoicePostsLikesAndDeletesOwn() throws Exception {
        String other = (String) server.state.addAccount("5552612", "pw", "other").get("user_id");
        post(1, 4, other);
        post(2, 1, other);
        post(3, 4, me);
        PhonographtActivity activity = Robolectric.buildActivity(PhonographtActivity.class).setup().get();
        RecyclerView list = activity.list;
        // The first load arrives asynchronously. After it lands, an exact count of 2 shows that
        // the type-1 post 2 was left out.
        await(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(2, list.getAdapter().getItemCount());

        // Row 0 is expected to hold the other user's post 1, ahead of the user's own post 3, in
        // the order the posts were seeded.
        View others = row(list, 0);
        assertEquals(View.GONE, others.findViewById(R.id.delete).getVisibility());
        assertEquals(View.VISIBLE, others.findViewById(R.id.private_chat).getVisibility());
        others.findViewById(R.id.dianz_ll).performClick();
        // The backend keys likes by the post id as a string ("1"), while content_id was seeded as
        // the int 1.
        await(() -> Set.of(me).equals(server.state.postLikes.get("1")));
        assertEquals(Set.of(me), server.state.postLikes.get("1"));

        View mine = row(list, 1);
        mine.findViewById(R.id.delete).performClick();
        // Delete only goes through after the confirm dialog's yes button is pressed.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes_dt).performClick();
        await(() -> list.getAdapter().getItemCount() < 2);
        assertEquals(1, list.getAdapter().getItemCount());
        // Two of the three seeded posts remain, and post 1 is first, so only the user's own post 3
        // was removed on the server.
        assertEquals(2, server.state.posts.size());
        assertEquals(1, server.state.posts.get(0).get("content_id"));
    }
}

/*
 * Stores one topic, id 12 named "music", in the server state and opens HotTopicActivity. It waits
 * for the list to fill and checks it holds exactly that topic. It then lays the RecyclerView out
 * at 1080×1920 so the first row's holder exists, clicks that row and checks that the next started
 * activity is TopicDetailActivity carrying the topic's id and name as extras.
 */
package com.solvimex.bilinxing.business.trends.topic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.Map;

import start.BackendRule;
import start.Start;

/** The hot topic list shows the server's topics; a tap on one opens its detail with the topic's id and name. */
@RunWith(RobolectricTestRunner.class)
public class J26HotTopicTest {

    @Rule
    public final BackendRule server = new BackendRule();

    @Before
    public void start() throws Exception {
        // A signed-in user is set up before the list is opened.
        server.signIn("5552601", "me");
    }

    @Test
    public void topicsListedAndOpenDetail() throws Exception {
        Map<String, Object> topic = new LinkedHashMap<>();
        topic.put("topic_id", 12);
        topic.put("topic_name", "music");
        server.state.topics.add(topic);
        HotTopicActivity activity = Robolectric.buildActivity(HotTopicActivity.class).setup().get();
        // Waits until the adapter holds any rows; the next assertion then requires exactly one.
        Start.await(() -> activity.recyclerView.getAdapter().getItemCount() != 0);
        assertEquals(1, activity.recyclerView.getAdapter().getItemCount());
        // Measuring and laying out creates the row views; otherwise
        // findViewHolderForAdapterPosition(0) has no holder to click.
        activity.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        activity.recyclerView.layout(0, 0, 1080, 1920);
        activity.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The started activity is read from the application's shadow, so a start made through the
        // application context is also caught.
        Intent next = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TopicDetailActivity.class.getName(), next.getComponent().getClassName());
        // The default of 0 makes a missing topic_id extra fail the check.
        assertEquals(12, next.getIntExtra("topic_id", 0));
        assertEquals("music", next.getStringExtra("topic_name"));
    }
}

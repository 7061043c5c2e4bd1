package com.solvimex.bilinxing.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.widget.ImageView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.BackendRule;
import start.Start;

/** A picture view given no picture drops the one it showed; doubles are cut to whole numbers at any size. */
@RunWith(RobolectricTestRunner.class)
public class GlideUtilAndCovertUtilTest {

    @Rule
    public final BackendRule server = new BackendRule();

    /** A view (as a recycled row's) that showed a picture and is then given an empty address shows none. */
    @Test
    public void viewGivenNoPictureDropsTheOldOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ImageView view = new ImageView(app);
        GlideUtil.getInstance().loadCircleImage(app, view, server.baseUrl() + "files/operator/head.png");
        Start.await(() -> view.getDrawable() != null);
        assertNotNull(view.getDrawable());
        GlideUtil.getInstance().loadCircleImage(app, view, "");
        Start.settle();
        assertNull(view.getDrawable());
    }

    /** Ten million and more, and values below 0.001, are cut toward zero like any other double. */
    @Test
    public void largeAndTinyDoublesAreCutToTheirWholePart() {
        assertEquals(12345678L, CovertUtil.doubleToLong(12345678.9));
        assertEquals(12345678, CovertUtil.doubleToInt(12345678.9));
        assertEquals(0, CovertUtil.doubleToInt(0.0005));
    }
}

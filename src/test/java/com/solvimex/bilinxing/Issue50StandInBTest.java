package com.solvimex.bilinxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static start.Start.await;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.solvimex.bilinxing.business.bangdan.NewBDFragment;
import com.solvimex.bilinxing.business.bangdan.NewFhBangActivity;
import com.solvimex.bilinxing.business.my.mall.AttireActivity;
import com.solvimex.bilinxing.business.my.mall.MallFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import start.BackendRule;
import start.Start;

/** Issue 50, items 4 and 5: the tab strips' pill and touches, and the IM kit's picture messages and notification titles. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Issue50StandInBTest {

    @Rule
    public final BackendRule server = new BackendRule();

    /** The rankings' day/week/month strip: the selected label is drawn in its colour over the white pill, not hidden by it. */
    @Test
    public void rankingsSelectedLabelShowsOverThePill() throws Exception {
        server.signIn("13800005011", "me50");
        FragmentActivity ranks = (FragmentActivity) Start.open(new Intent(RuntimeEnvironment.getApplication(), NewFhBangActivity.class));
        await(() -> Start.find(ranks.getSupportFragmentManager().getFragments(), NewBDFragment.class) != null);
        View strip = ranks.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.title_bar);
        Start.idle(300);
        Start.png(ranks, new File("/tmp/i50b/ranks.png"));
        Bitmap b = Bitmap.createBitmap(strip.getWidth(), strip.getHeight(), Bitmap.Config.ARGB_8888);
        strip.draw(new Canvas(b));
        int label = 0; // opaque pixels of the label's colour (#28c1d0), where the pill and the other labels are white
        for (int x = 0; x < b.getWidth(); x++) {
            for (int y = 0; y < b.getHeight(); y++) {
                label += Color.alpha(b.getPixel(x, y)) == 255 && Color.red(b.getPixel(x, y)) < 128 ? 1 : 0;
            }
        }
        assertTrue("pixels of the selected label: " + label, label > 20);
        Start.settle();
    }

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
}

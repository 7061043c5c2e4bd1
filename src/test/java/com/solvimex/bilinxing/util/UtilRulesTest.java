/*
 * Checks utility rules on fixed input under Robolectric at the xhdpi density. The rules covered
 * are age from a birth date, the wealth tier a value falls in, preference round trips, dip
 * scaling, string limiting and routing of action addresses. The wealth test writes its tier list
 * into the app's shared wealRankList field before any lookup reads it. The action test takes
 * started intents one at a time from the application's shadow.
 */
package com.solvimex.bilinxing.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.google.gson.reflect.TypeToken;
import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.bean.WealthRankListBean;
import com.solvimex.bilinxing.business.homepage.UserHomeActivity;
import com.solvimex.bilinxing.business.web.WebViewActivity;
import com.solvimex.bilinxing.gson.GsonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Calendar;
import java.util.GregorianCalendar;

/** The rules the utilities carry, on input given here. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class UtilRulesTest {

    /**
     * Builds a birth date relative to now, so the expected age holds whatever day the test runs.
     * For example, yearsAgo 20 and daysLater 1 put the birthday tomorrow, so the age is 19.
     */
    private static int ageBornOn(int yearsAgo, int daysLater) {
        Calendar born = Calendar.getInstance();
        born.add(Calendar.YEAR, -yearsAgo);
        born.add(Calendar.DAY_OF_MONTH, daysLater);
        return AgeUtils.getAge(born.getTime());
    }

    @Test
    public void ageCountsOnlyBirthdaysReached() {
        // Exactly twenty years ago is a birthday today and counts. One day later it has not come
        // yet, and one day earlier it has passed.
        assertEquals(20, ageBornOn(20, 0));
        assertEquals(19, ageBornOn(20, 1));
        assertEquals(20, ageBornOn(20, -1));
        // born in a leap year on today's date: the extra day of February must not delay the birthday
        Calendar now = Calendar.getInstance();
        // Starts a year before the current one, so the birth year is always in the past, and walks
        // back to the nearest leap year.
        int leap = now.get(Calendar.YEAR) - 1;
        while (!new GregorianCalendar().isLeapYear(leap)) {
            leap--;
        }
        Calendar born = Calendar.getInstance();
        // Capping the day at 28 keeps the date valid in any month. On the 29th to 31st it also
        // moves the birth day before today, so the birthday counts as reached.
        born.set(leap, now.get(Calendar.MONTH), Math.min(now.get(Calendar.DAY_OF_MONTH), 28));
        // Since the birth day is never after today's day, the subtracted term is 0. A leap year
        // four years back therefore expects age 4.
        int expected = now.get(Calendar.YEAR) - leap - (now.get(Calendar.DAY_OF_MONTH) < born.get(Calendar.DAY_OF_MONTH) ? 1 : 0);
        assertEquals(expected, AgeUtils.getAge(born.getTime()));
    }

    @Test
    public void wealthLevelIsTheTierHoldingTheValue() {
        // Two tiers: level 1 with min 10 and max 100, and level 2 with min 100 and max_value 0.
        ErBanApp.instance.wealRankList = GsonUtil.fromJson("[{\"level\":\"1\",\"min_value\":10,\"max_value\":100},"
                + "{\"level\":\"2\",\"min_value\":100,\"max_value\":0}]", new TypeToken<java.util.List<WealthRankListBean.ListBean>>() {
                }.getType());
        // Below every minimum there is no tier, so 5 gives null. A tier includes its minimum, so
        // 99 stays in 1 and 100 moves to 2. The max of 0 leaves tier 2 open, so a million still
        // lands there.
        assertNull(LevelUtil.getWealth(5));
        // The string overload treats "10" like the number and lands on tier 1's lower bound.
        assertEquals("1", LevelUtil.getWealth("10").getLevel());
        assertEquals("1", LevelUtil.getWealth(99).getLevel());
        assertEquals("2", LevelUtil.getWealth(100).getLevel());
        assertEquals("2", LevelUtil.getWealth(1000000).getLevel());
    }

    @Test
    public void preferenceReadsBackWhatWasWrittenAndDipScales() {
        Application app = RuntimeEnvironment.getApplication();
        // Each value is written under its own key, and each get returns it in the type of the
        // default given. A key never written returns the default.
        SharedPreferenceUtil.put(app, "count", 3);
        SharedPreferenceUtil.put(app, "on", true);
        SharedPreferenceUtil.put(app, "name", "bob");
        assertEquals(3, SharedPreferenceUtil.get(app, "count", 0));
        assertEquals(true, SharedPreferenceUtil.get(app, "on", false));
        assertEquals("bob", SharedPreferenceUtil.get(app, "name", ""));
        assertEquals("none", SharedPreferenceUtil.get(app, "other", "none"));
        // The xhdpi qualifier on the class gives density 2, so 10 dip becomes 20 pixels.
        assertEquals(20, DensityUtil.dip2px(app, 10));
    }

    @Test
    public void limitKeepsAtMostTheLimitsCharacters() {
        // A string shorter than the limit comes back whole, and a longer one is cut to its first
        // four characters.
        assertEquals("abc", ExtKt.limitByNum("abc", 4));
        assertEquals("abcd", ExtKt.limitByNum("abcdef", 4));
    }

    @Test
    public void actionOpensTheScreenItNames() {
        Application app = RuntimeEnvironment.getApplication();
        // The id query value reaches UserHomeActivity as the user_code extra.
        Utlis.dealWithAction(app, "kkaudio://user?id=77");
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(UserHomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("77", next.getStringExtra("user_code"));
        // The url parameter is percent-encoded, and WebViewActivity receives it decoded in its url
        // extra.
        Utlis.dealWithAction(app, "kkaudio://innerWeb?url=http%3A%2F%2F127.0.0.1%2Fa");
        next = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://127.0.0.1/a", next.getStringExtra("url"));
        // An unknown host starts no activity, so the next started activity is null.
        Utlis.dealWithAction(app, "kkaudio://unknown?id=1");
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}

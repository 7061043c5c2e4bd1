/*
 * Checks the failure answers of the bridge on an ApiHost whose container() is null. showToast
 * fails because there is no overlay. showModal without a title fails with the JSON error text, so
 * its missing parameter is reported ahead of the missing overlay. The ad creators return null when
 * their parameters are not enough, and a reward module tells which actions it handles.
 */
package app.bridge.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.view.ViewGroup;

import app.bridge.api.ad.BannerAd;
import app.bridge.api.ad.RewardAd;
import app.bridge.api.interaction.ModalApi;
import app.bridge.api.interaction.ShowToastApi;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J39: bridge calls fail without an overlay or with bad params; ads missing their params are not made, and unknown actions are not handled. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiHostTest {
    @Test
    public void failurePaths() throws Exception {
        List<String> results = new ArrayList<>();
        // The anonymous subclass only overrides container() to return null, which produces the "no
        // overlay" failure.
        ApiHost host = new ApiHost() {
            @Override
            public ViewGroup container() {
                return null;
            }
        };
        // Each answer is recorded as api, channel and errMsg. optString gives "" for an answer
        // that has no errMsg.
        host.resultListener = (api, channel, res) -> results.add(api + " " + channel + " " + res.optString("errMsg"));
        host.call("showToast", new ShowToastApi(), new JSONObject("{\"title\":\"t\"}"));
        host.call("showModal", new ModalApi(), new JSONObject("{\"content\":\"c\"}"));
        assertEquals(List.of("showToast fail showToast:fail no overlay",
                "showModal fail showModal:fail No value for title"), results);

        // A banner is not made from adUnitId alone. A reward ad is not made from an empty object,
        // but adUnitId alone is enough for it.
        assertNull(new BannerAd.BannerAdCreator().create(new JSONObject("{\"adUnitId\":\"u\"}")));
        assertNull(new RewardAd.RewardAdCreator().create(new JSONObject()));
        AdModule reward = new RewardAd.RewardAdCreator().create(new JSONObject("{\"adUnitId\":\"u\"}"));
        // handleAction returns true for "show" and false for "style", so a caller can see whether
        // the module took the action.
        assertEquals(true, reward.handleAction("show", new JSONObject()));
        assertEquals(false, reward.handleAction("style", new JSONObject()));
    }
}

/*
 * Opens screens the way the app's own callers open them and follows each one to its result. The
 * group page loads the group from the backend, and its all-members tap starts
 * GroupMembersActivity. That screen lists every member in the server's order. The alpha draw
 * result is started through LauncherActivity, its intent is sent through a Parcel, and retry
 * returns the draw type. The radio wish screen closes at once when nothing is chosen, but asks
 * first once a gift is picked, and closes on the dialog's confirm. Each test signs in first and
 * calls the shared click-debouncer release afterwards.
 */
package com.solvimex.bilinxing.business;

import static start.Start.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.business.login.J2PhoneLoginTest;
import com.solvimex.bilinxing.business.message.group.GroupDataActivity;
import com.solvimex.bilinxing.business.message.group.GroupMembersActivity;
import com.solvimex.bilinxing.business.room.alpha.AlphaProjectResultActivity;
import com.solvimex.bilinxing.business.room.bean.RoomLuckDrawBean;
import com.solvimex.bilinxing.business.room.radiostationwish.RadioStationWishGiftSetActivity;
import com.solvimex.bilinxing.business.room.radiostationwish.RadioStationWishGiveupEditDialog;
import com.solvimex.bilinxing.gson.GsonUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import start.BackendRule;
import start.Start;

/**
 * Screens opened from the app's own callers: the group page's "all members" opens the
 * member grid listing the server's members; the alpha draw's result screen (whose intent must survive
 * parcelling) hands its type back to request 13 on retry; leaving a half-set radio wish asks first and
 * the give-up dialog's confirm closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupAlphaWishScreensTest {

    @Rule
    public final BackendRule server = new BackendRule();
    /**
     * The signed-in user's id, which the group test adds as a member.
     */
    private String me;

    @Before
    public void start() throws Exception {
        me = server.signIn("5551201", "me");
    }

    @After
    public void stop() throws Exception {
        // Runs after every test, whatever its outcome.
        J2PhoneLoginTest.releaseClickDebouncer();
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    @Test
    public void groupPageOpensMembersListingTheServersMembers() throws Exception {
        String owner = (String) server.state.addAccount("5551202", "pw", "owner").get("user_id");
        String other = (String) server.state.addAccount("5551203", "pw", "other").get("user_id");
        // The group holds the owner plus the two listed members, three in all.
        String groupId = (String) server.state.addGroup(owner, "friends", me, other).get("group_id");
        GroupDataActivity page = Robolectric.buildActivity(GroupDataActivity.class,
                new Intent().putExtra(GroupDataActivity.GROUP_ID, groupId)).setup().get();
        TextView name = page.findViewById(R.id.group_name);
        // Waits until the group's name is shown, so its data has loaded before the tap.
        await(() -> "friends".contentEquals(name.getText()));
        page.findViewById(R.id.all_members).performClick();
        // The group id must travel to the member screen in the "group_id" extra.
        Intent next = Start.waitNext(page, 3000);
        assertEquals(GroupMembersActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(groupId, next.getStringExtra("group_id"));

        Activity members = Start.open(next);
        RecyclerView list = members.findViewById(R.id.recyclerView);
        // Waits for all three members to load.
        await(() -> list.getAdapter().getItemCount() == 3);
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> names = new ArrayList<>();
        // Creates and binds each row through the adapter, so every position is read whatever is
        // laid out on screen.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder row = adapter.onCreateViewHolder(list, adapter.getItemViewType(i));
            adapter.onBindViewHolder(row, i);
            names.add(((TextView) row.itemView.findViewById(R.id.memebers_name)).getText().toString());
        }
        // The owner comes first, then the members in the order the group was created with.
        assertEquals(List.of("owner", "me", "other"), names);
    }

    @Test
    public void alphaResultReturnsItsTypeToRequest13() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<RoomLuckDrawBean> won = new ArrayList<>(List.of(
                GsonUtil.fromJson("{\"name\":\"rose\",\"num\":3,\"image\":\"\"}", RoomLuckDrawBean.class)));
        // The 10 passed here is the type that retry must hand back.
        LauncherActivity.gotoAlphaProjectResultActivity(caller, won, 10);
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(13, started.requestCode);
        Parcel parcel = Parcel.obtain(); // the system parcels the intent on its way to the new screen
        // Writing and reading the intent fails if an extra cannot be parcelled or read back.
        started.intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent delivered = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals(AlphaProjectResultActivity.class.getName(), delivered.getComponent().getClassName());

        Activity result = Start.open(delivered);
        RecyclerView grid = result.findViewById(R.id.recyclerview);
        // One prize in, one cell in the grid.
        assertEquals(1, grid.getAdapter().getItemCount());
        // Retry finishes the screen with RESULT_OK and puts the launch type into the "type" extra.
        result.findViewById(R.id.iv_retry).performClick();
        assertEquals(true, result.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(result).getResultCode());
        assertEquals(10, shadowOf(result).getResultIntent().getIntExtra("type", 0));
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    @Test
    public void givingUpAHalfSetWishClosesTheScreenOnlyOnConfirm() throws Exception {
        Bundle room = new Bundle();
        // The screen reads its room from a Bundle under "bundle".
        room.putString("roomId", "1");
        Activity bare = Robolectric.buildActivity(RadioStationWishGiftSetActivity.class, new Intent().putExtra("bundle", room)).setup().get();
        bare.findViewById(R.id.ivBack).performClick(); // nothing chosen: back closes at once
        assertTrue(bare.isFinishing());

        RadioStationWishGiftSetActivity wish = Robolectric.buildActivity(RadioStationWishGiftSetActivity.class,
                new Intent().putExtra("bundle", room)).setup().get();
        // The gift list loads from the backend, so the test waits until it has rows.
        await(() -> wish.findViewById(R.id.rvContent) != null
                && ((RecyclerView) wish.findViewById(R.id.rvContent)).getAdapter().getItemCount() > 0);
        RecyclerView gifts = wish.findViewById(R.id.rvContent);
        RecyclerView.Adapter adapter = gifts.getAdapter();
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(gifts, adapter.getItemViewType(0));
        adapter.onBindViewHolder(row, 0);
        // Tapping the first gift row and then tvOne makes the wish half set, so back must ask
        // first.
        row.itemView.performClick();
        wish.findViewById(R.id.tvOne).performClick();
        wish.findViewById(R.id.ivBack).performClick();
        // Lets the dialog's fragment transaction run before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(wish.isFinishing());
        RadioStationWishGiveupEditDialog ask = null;
        // The give-up dialog is found among the screen's fragments by its type.
        for (Fragment f : wish.getSupportFragmentManager().getFragments()) {
            if (f instanceof RadioStationWishGiveupEditDialog) {
                ask = (RadioStationWishGiveupEditDialog) f;
            }
        }
        // Only the dialog's confirm closes the screen.
        ask.getDialog().findViewById(R.id.tv_y).performClick();
        assertTrue(wish.isFinishing());
    }
}

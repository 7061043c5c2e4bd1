package com.solvimex.bilinxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static start.Start.await;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.activity.RoomAlbumActivity;
import com.solvimex.bilinxing.bean.RoomBean;
import com.solvimex.bilinxing.business.my.WeathRankLIstActivity;
import com.solvimex.bilinxing.business.my.guanxi.CPRankListActivity;
import com.solvimex.bilinxing.business.my.mall.AttireActivity;
import com.solvimex.bilinxing.business.my.mall.PropFragment;
import com.solvimex.bilinxing.business.room.alpha.ZaEggsActivity;
import com.solvimex.bilinxing.business.wish.SendWishActivity;
import com.solvimex.bilinxing.business.wish.WishWallActivity;
import com.solvimex.bilinxing.business.room.alpha.dialog.ZaDanTiShiDialog;
import com.solvimex.bilinxing.gson.GsonUtil;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.manager.room.RoomManager;
import com.solvimex.bilinxing.widget.ChoeseGiftDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import start.BackendRule;
import start.Start;

/**
 * A fresh stand-in is configured from its data file (no seeding by the test): the rank list's tiers with
 * their sub-ranks, the CP rank's rings, the egg game's price (too few hammers: the recharge prompt), the mall's tools,
 * the wish gift chooser's gifts, the skill types to certify (one not applied for opens the form); and the wish wall and
 * the room album ask their first page as 1.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class StandInDataFileListsTest {

    @Rule
    public final BackendRule server = new BackendRule();

    private static <T extends Activity> T open(Class<T> c, Intent intent) {
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    private static RecyclerView list(Activity a, int id) {
        return a.findViewById(id);
    }

    @Test
    public void ranksCpRankEggsAndToolsComeFromTheDataFile() throws Exception {
        String me = server.signIn("13800003401", "me_user");
        String partner = (String) server.state.addAccount("13800003402", "pw", "cp_user").get("user_id");
        server.state.cps.put(me, partner);
        server.state.cps.put(partner, me);

        // the wealth tiers with their sub-ranks: the header shows the level reached and the next
        WeathRankLIstActivity ranks = open(WeathRankLIstActivity.class, new Intent());
        RecyclerView rankList = list(ranks, R.id.src);
        await(() -> rankList.getAdapter().getItemCount() == 3);
        assertEquals(3, rankList.getAdapter().getItemCount());
        android.view.View head = Start.row(rankList, 0);
        assertEquals("Lv1", ((TextView) head.findViewById(R.id.iv_1)).getText().toString());
        assertEquals("Lv2", ((TextView) head.findViewById(R.id.iv_2)).getText().toString());

        // the CP pairs, each with its ring
        CPRankListActivity cpRank = open(CPRankListActivity.class, new Intent());
        await(() -> Start.texts(cpRank).contains("cp_user"));
        assertTrue(Start.texts(cpRank).toString(), Start.texts(cpRank).contains("me_user") && Start.texts(cpRank).contains("cp_user"));

        // the egg game: no hammers, so smashing answers 90001 and the screen offers a recharge
        ZaEggsActivity eggs = open(ZaEggsActivity.class, new Intent());
        TextView luck = eggs.findViewById(R.id.tv_xyz);
        await(() -> luck.getText().toString().startsWith("common_xingyunzhi")); // the game's state (GET_ZA_DAN_CURRENT) is there
        Thread.sleep(600); // the tap debouncer lets the next tap through
        eggs.findViewById(R.id.img_shishi).performClick();
        await(() -> Start.find(eggs.getSupportFragmentManager().getFragments(), ZaDanTiShiDialog.class) != null);
        assertNotNull(Start.find(eggs.getSupportFragmentManager().getFragments(), ZaDanTiShiDialog.class));

        // the mall's tools tab lists the operator's tools with their prices as text
        AttireActivity mall = open(AttireActivity.class, new Intent().putExtra("DIY_TYPE", "mall"));
        ((ViewPager) mall.findViewById(R.id.viewpager)).setCurrentItem(1);
        PropFragment[] tools = new PropFragment[1];
        await(() -> (tools[0] = Start.find(mall.getSupportFragmentManager().getFragments(), PropFragment.class)) != null
                && tools[0].getView() != null && list(tools[0].getView()).getAdapter().getItemCount() == 1);
        android.view.View tool = Start.row(list(tools[0].getView()), 0);
        assertEquals("tool_1", ((TextView) tool.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("50", ((TextView) tool.findViewById(R.id.tv_price)).getText().toString());
    }

    private static RecyclerView list(android.view.View v) {
        return v.findViewById(R.id.recyclerView);
    }

    @Test
    public void wishGiftChooserWishWallAndRoomAlbumList() throws Exception {
        String me = server.signIn("13800003403", "wisher");
        // the wish gift chooser: the gifts shown (is_show 1) of gift_type 1
        SendWishActivity send = open(SendWishActivity.class, new Intent());
        send.findViewById(R.id.iv_gift).performClick();
        ChoeseGiftDialog[] chooser = new ChoeseGiftDialog[1];
        await(() -> (chooser[0] = Start.find(send.getSupportFragmentManager().getFragments(), ChoeseGiftDialog.class)) != null
                && chooser[0].getDialog() != null && Start.find(chooser[0].getDialog().getWindow().getDecorView(), "gift_2") != null);
        android.view.View panel = chooser[0].getDialog().getWindow().getDecorView();
        assertTrue(Start.find(panel, "gift_1") != null && Start.find(panel, "gift_2") != null && Start.find(panel, "gift_3") == null);

        // a wish made: the wall's first page (1) lists it
        PublicApi.postWishCreate("wish_title", "wish_content", 1, 1, "", 0, 0, "1", new ResponseListener() {
            @Override
            public void success(Object o) {
            }

            @Override
            public void error(String e) {
            }
        });
        await(() -> !server.state.wishes.isEmpty());
        WishWallActivity wall = open(WishWallActivity.class, new Intent());
        await(() -> Start.texts(wall).contains("wish_title"));
        assertTrue(Start.texts(wall).toString(), Start.texts(wall).contains("wish_title"));

        // the room album's first page (1): the add tile and the room's picture
        Map<String, Object> room = server.state.addRoom(me, "album_room");
        server.state.roomImages.put((String) room.get("room_id"), new ArrayList<>(List.of(Map.of("id", "1", "room_id", room.get("room_id"),
                "image", server.baseUrl() + "files/operator/scene.png", "is_send", 0))));
        RoomManager.getInstance().setmRoomBean(GsonUtil.fromJson(GsonUtil.toJson(room), RoomBean.class));
        RoomAlbumActivity album = open(RoomAlbumActivity.class, new Intent());
        await(() -> list(album, R.id.recyclerView).getAdapter().getItemCount() == 2);
        assertEquals(2, list(album, R.id.recyclerView).getAdapter().getItemCount());
        assertEquals(me, UserManager.user_id);

        // skill certification: a skill type not applied for opens the form to fill in
        com.solvimex.bilinxing.business.order.SkillAuthFalseActivity auth = open(com.solvimex.bilinxing.business.order.SkillAuthFalseActivity.class, new Intent());
        RecyclerView types = list(auth, R.id.rvContent);
        await(() -> types.getAdapter().getItemCount() == 2);
        Start.row(types, 0).performClick();
        Intent next = org.robolectric.Shadows.shadowOf(auth).getNextStartedActivity();
        assertEquals("com.solvimex.bilinxing.business.order.SkillAuthFalseAddInfoActivity", next.getComponent().getClassName());
    }
}

package com.solvimex.bilinxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.main.MainActivity;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.manager.room.RoomManager;
import com.solvimex.bilinxing.widget.BaisTitleDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import start.BackendRule;
import start.Start;

/**
 * By touches on the start's 320x470 window: the DIY mall opened in mall mode from the home's discover page shows the
 * first kind's goods rows under its title bar, preview and tab strip; a touch on the second row picks it, its two
 * SKUs' prices on tv_type_1 and tv_type_2 in the bottom bar below the list; with the second SKU touched, buy and its
 * confirm take that SKU's price from the server's balance and the server gives the user that item; the wardrobe row
 * (rl2, wear) does not show in mall mode.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DiyMallSkuPurchaseTest {

    @Rule
    public final BackendRule server = new BackendRule();

    @After
    public void stop() {
        LoadingDialog.stop();
        RoomManager.getInstance().leaveRoom(0);
        UserManager.getInstance().logout(null);
    }

    /** A frame of the mall's first kind with two SKUs, as the operator configures it. */
    private Map<String, Object> frame(int id, String name, String price1, String days1, String price2, String days2) {
        List<Map<String, Object>> skus = new ArrayList<>();
        skus.add(new LinkedHashMap<>(Map.of("sku_id", id * 10 + 1, "price", price1, "time_limit", days1)));
        skus.add(new LinkedHashMap<>(Map.of("sku_id", id * 10 + 2, "price", price2, "time_limit", days2)));
        Map<String, Object> g = new LinkedHashMap<>(Map.of("goods_id", id, "goods_name", name, "goods_type", 1,
                "small_img", "files/operator/frame.png", "big_img", "files/operator/frame.png", "animate_resource", ""));
        g.put("sku_list", skus);
        server.state.diyGoods.add(g);
        return g;
    }

    @Test
    public void secondGoodsRowIsPickedAndBoughtAtTheServersPrice() throws Exception {
        Map<String, Object> me = server.state.addAccount("13800067101", "pw", "me67");
        me.put("is_first_pay", false); // no first-recharge offer over the home
        String id = (String) me.get("user_id");
        server.state.setBalance(id, 1000);
        frame(6701, "frame_67a", "120", "3", "260", "30");
        frame(6702, "frame_67b", "150", "7", "400", "90");
        BackendRule.signIn(me);
        Activity main = Start.follow(Start.launch(), 6);
        assertEquals(MainActivity.class, main.getClass());
        View page = Start.find(main.getWindow().getDecorView(), "common_zongbang"); // the home's discover page
        Start.scrollIntoView(page);
        Start.touch(page);
        Start.await(() -> main.findViewById(R.id.lin_fax_diysc) != null && main.findViewById(R.id.lin_fax_diysc).isShown());
        Start.touch(main.findViewById(R.id.lin_fax_diysc)); // its DIY mall entry opens the mall in mall mode
        FragmentActivity mall = (FragmentActivity) Start.openNext(main);
        View pager = mall.findViewById(R.id.vp);
        Start.await(() -> Start.find(pager, "frame_67b") != null);
        Start.settle();
        Start.png(mall, new File("/tmp/diy-mall-goods.png"));
        assertNotNull("no goods row shows", Start.find(pager, "frame_67b"));
        RecyclerView list = listOf(Start.find(pager, "frame_67b"));
        List<Map<String, Object>> kind = new ArrayList<>(); // the server's goods of the first kind, in its order
        for (Map<String, Object> g : server.state.diyGoods) {
            if ("1".equals(String.valueOf(g.get("goods_type")))) {
                kind.add(g);
            }
        }
        assertEquals(kind.size(), list.getAdapter().getItemCount());
        for (Map<String, Object> g : kind) {
            Start.inWindow(Start.shownRow(list, (String) g.get("goods_name")));
        }
        Start.inOrder(true, mall.findViewById(R.id.title), mall.findViewById(R.id.title_bar), list);
        assertFalse("wear shown in mall mode", mall.findViewById(R.id.tv_ljzb).isShown());
        assertFalse(mall.findViewById(R.id.rl2).isShown());

        Map<String, Object> second = kind.get(1);
        Start.touchInWindow(Start.shownRow(list, (String) second.get("goods_name")));
        Start.settle();
        Start.png(mall, new File("/tmp/diy-mall-picked.png"));
        TextView sku1 = mall.findViewById(R.id.tv_type_1), sku2 = mall.findViewById(R.id.tv_type_2);
        List<?> skus = (List<?>) second.get("sku_list");
        assertEquals(price(mall, skus.get(0)), sku1.getText().toString());
        assertEquals(price(mall, skus.get(1)), sku2.getText().toString());
        Start.apart(sku1, sku2, mall.findViewById(R.id.tv_gm), mall.findViewById(R.id.tv_zs), mall.findViewById(R.id.tv_ri));
        Start.inOrder(true, list, mall.findViewById(R.id.rl));
        assertFalse("wear shown in mall mode", mall.findViewById(R.id.tv_ljzb).isShown());

        Start.touchInWindow(sku2); // the longer time
        Start.touchInWindow(mall.findViewById(R.id.tv_gm));
        confirm(mall);
        Start.await(() -> server.state.attires.containsKey(id));
        Start.settle();
        long price = Long.parseLong((String) ((Map<?, ?>) skus.get(1)).get("price"));
        assertEquals(1000L - price, ((Number) server.state.users.get(id).get("diamond_balance")).longValue());
        assertEquals(second.get("goods_id"), server.state.attires.get(id).get(0).get("goods_id"));
    }

    /** The goods list that shows the view. */
    private static RecyclerView listOf(View v) {
        while (!(v instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return (RecyclerView) v;
    }

    /** The text a SKU button shows: the server's price over its days. */
    private static String price(Activity screen, Object sku) {
        Map<?, ?> s = (Map<?, ?>) sku;
        return s.get("price") + "/" + String.format(screen.getString(R.string.tian), s.get("time_limit"));
    }

    /** Touches "ok" on the newest confirm dialog once it shows. */
    private static void confirm(FragmentActivity screen) throws Exception {
        BaisTitleDialog[] d = new BaisTitleDialog[1];
        Start.await(() -> (d[0] = Start.find(screen.getSupportFragmentManager().getFragments(), BaisTitleDialog.class)) != null
                && d[0].getView() != null && d[0].getView().findViewById(R.id.tv_y).isShown());
        Start.settle();
        Start.png(d[0].getView().getRootView(), new File("/tmp/diy-mall-confirm.png"));
        Start.touchInWindow(d[0].getView().findViewById(R.id.tv_y));
    }
}

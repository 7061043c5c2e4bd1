package com.solvimex.bilinxing.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.business.my.signingsystem.bean.UnionApplyBean;
import com.solvimex.bilinxing.business.splash.FirstActivity;
import com.solvimex.bilinxing.dialog.SayHiDialog;
import com.solvimex.bilinxing.main.homefix.HomeFragment;
import com.solvimex.bilinxing.main.message.MessageFragment;
import com.solvimex.bilinxing.main.my.NewMyCenterFragement;
import com.solvimex.bilinxing.main.party.PartyFragment;
import com.solvimex.bilinxing.main.square.SquareFragment;
import com.solvimex.bilinxing.manager.OrderChatManager;
import com.solvimex.bilinxing.manager.RoogYunIMManager;
import com.solvimex.bilinxing.util.DensityUtil;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主界面: five tabs (home, party, square, message, me) in one container. A tab's fragment is made on
 * its first selection and only hidden afterwards. Launched singleTask, so later starts arrive in
 * onNewIntent with their "type" entry.
 */
public class MainActivity extends MyActivity {

    public static final int TAB_HOME = 0, TAB_PARTY = 1, TAB_SQUARE = 2, TAB_MESSAGE = 3, TAB_MY = 4;

    /** Read by the tab pages to place their heads below the status bar. */
    public int statusBarHeight;
    /** 1 when the user may handle union applications; read by the Me tab when it is made. */
    public int isHasRole;

    private final Fragment[] fragments = new Fragment[5];
    private View[] tabs;
    private TextView tvUnread;
    private int currentIndex = -1;
    /** Unread count of the interaction notices (system conversation "2"), shown in the square tab. */
    private int unreadHDXX;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    protected void initView() {
        statusBarHeight = DensityUtil.getStatusBarHeightFix(this);
        tabs = new View[]{findViewById(R.id.ll_mian_fj), findViewById(R.id.ll_mian_fx), findViewById(R.id.ll_mian_dt),
                findViewById(R.id.ll_mian_xx), findViewById(R.id.ll_mian_xw)};
        tvUnread = findViewById(R.id.tv_mian_xx_num);
        // the order chat room's floating entry, shown while its room goes on behind the main screen
        OrderChatManager.getInstance().setmDragView(findViewById(R.id.drag_view), this);
        // the gift, fan club and level tables the tabs' screens read from ErBanApp
        ErBanApp.instance.loadTables();
        // Asked first, so the answer is in before the Me tab can be chosen in most cases.
        PublicApi.getUnionApplyList(1, 1, new ResponseListener<UnionApplyBean>() {
            @Override
            public void success(UnionApplyBean data) {
                isHasRole = data == null ? 0 : data.getIs_has_role();
            }

            @Override
            public void error(String msg) {
                isHasRole = 0;
            }
        });
        showTab(TAB_HOME);
    }

    @Override
    protected void initData() {
        getUnread();
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if ("main_recreat".equals(intent.getStringExtra("type"))) {
            // The language changed: the screen is built again in it.
            intent.removeExtra("type");
            recreate();
            return;
        }
        handleIntent(intent);
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public int getUnreadMessageCountHDXX() {
        return unreadHDXX;
    }

    /**
     * Sums the unread messages of every conversation into the message tab's badge, and keeps the
     * interaction notices' count for the square tab.
     */
    public void getUnread() {
        RoogYunIMManager.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                int sum = 0;
                unreadHDXX = 0;
                for (Conversation c : conversations) {
                    sum += c.getUnreadMessageCount();
                    if (c.getConversationType() == Conversation.ConversationType.SYSTEM && "2".equals(c.getTargetId())) {
                        unreadHDXX = c.getUnreadMessageCount();
                    }
                }
                if (tvUnread != null) {
                    tvUnread.setText(sum > 99 ? "99+" : String.valueOf(sum));
                    tvUnread.setVisibility(sum > 0 ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.ll_mian_fj:
                showTab(TAB_HOME);
                break;
            case R.id.ll_mian_fx:
                showTab(TAB_PARTY);
                break;
            case R.id.ll_mian_dt:
                showTab(TAB_SQUARE);
                break;
            case R.id.ll_mian_xx:
                showTab(TAB_MESSAGE);
                break;
            case R.id.ll_mian_xw:
                showTab(TAB_MY);
                break;
            case R.id.recmooend_dfb:
                // The recommend float: leads to the home tab's recommend page and goes away.
                v.setVisibility(View.GONE);
                showTab(TAB_HOME);
                break;
        }
    }

    private void showTab(int index) {
        if (index == currentIndex) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (currentIndex >= 0 && fragments[currentIndex] != null) {
            ft.hide(fragments[currentIndex]);
        }
        if (fragments[index] == null) {
            fragments[index] = newTab(index);
            ft.add(R.id.fl_main, fragments[index]);
        } else {
            ft.show(fragments[index]);
        }
        ft.commitAllowingStateLoss();
        currentIndex = index;
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] != null) {
                tabs[i].setSelected(i == index);
            }
        }
    }

    private Fragment newTab(int index) {
        switch (index) {
            case TAB_PARTY:
                return new PartyFragment();
            case TAB_SQUARE:
                return SquareFragment.newInstance();
            case TAB_MESSAGE:
                return new MessageFragment();
            case TAB_MY:
                return new NewMyCenterFragement();
            default:
                return new HomeFragment();
        }
    }

    /**
     * The "type" entries: uriSchemeEntry (bundle json with host room/im/user), ShowRecommendUser (home
     * tab and the say-hi dialog of the recommended users), order (the home tab's order page, with the bundle's choices), jump (a push tap: message tab); and the deep link FirstActivity keeps in
     * tid/rid/type.
     */
    private void handleIntent(Intent intent) {
        String type = intent == null ? null : intent.getStringExtra("type");
        if ("uriSchemeEntry".equals(type)) {
            Bundle bundle = intent.getBundleExtra("bundle");
            if (bundle != null) {
                toScheme(bundle.getString("json"));
            }
        } else if ("ShowRecommendUser".equals(type)) {
            // Sent by the new user's profile screen when the server has users to recommend: say hi to them.
            showTab(TAB_HOME);
            new SayHiDialog().show(getSupportFragmentManager());
        } else if ("order".equals(type)) {
            // The choices of the new user's order screen (sent only when the order page is on) go to
            // the home tab's order page, once it is shown.
            showTab(TAB_HOME);
            Bundle order = intent.getBundleExtra("bundle");
            if (order != null) {
                findViewById(R.id.fl_main).post(() -> ((HomeFragment) fragments[TAB_HOME]).setOrderPage(order));
            }
        } else if ("jump".equals(type)) {
            showTab(TAB_MESSAGE);
        }
        if (intent != null) {
            intent.removeExtra("type");
        }
        if (FirstActivity.type != null) {
            String rid = FirstActivity.rid, tid = FirstActivity.tid;
            FirstActivity.type = null;
            FirstActivity.rid = null;
            FirstActivity.tid = null;
            if (!TextUtils.isEmpty(rid)) {
                LauncherActivity.goToVoiceChatActivity(this, rid, "", null);
            } else if (!TextUtils.isEmpty(tid)) {
                LauncherActivity.goToUserHomeActivity(this, tid);
            }
        }
    }

    private void toScheme(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            JSONObject o = new JSONObject(json);
            String host = o.optString("host");
            String id = o.optString("id");
            if (TextUtils.isEmpty(id)) {
                return;
            }
            if ("room".equals(host)) {
                LauncherActivity.goToVoiceChatActivity(this, id, "", null);
            } else if ("im".equals(host)) {
                RoogYunIMManager.getInstance().startConversation(this, Conversation.ConversationType.PRIVATE, id,
                        o.optString("nickname"), getSupportFragmentManager());
            } else if ("user".equals(host)) {
                LauncherActivity.goToUserHomeActivity(this, id);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** A new IM message changes the unread badges. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void imRongEven(Message message) {
        getUnread();
    }

    @Override
    protected void mainEven(MessageBean msg) {
        if (msg.getMes_code() == 10) { // a chat was left, its messages read
            getUnread();
        }
    }

    @Override
    protected void backgroundEven(MessageBean msg) {
    }
}

package com.solvimex.bilinxing.activity;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.Constant;
import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.ani.AniUtil;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.bean.BannerBean;
import com.solvimex.bilinxing.bean.RoomBean;
import com.solvimex.bilinxing.business.room.bean.BannerOtherBean;
import com.solvimex.bilinxing.business.room.cell.BottomRightCell;
import com.solvimex.bilinxing.business.room.cell.DaojishiCell;
import com.solvimex.bilinxing.business.room.items.FullServerScreenItem;
import com.solvimex.bilinxing.business.room.items.RoomImChatImageItem;
import com.solvimex.bilinxing.business.room.items.RoomImSysItem;
import com.solvimex.bilinxing.business.room.items.RoomTextItem;
import com.solvimex.bilinxing.business.room.items.VipInItem;
import com.solvimex.bilinxing.business.room.redpacket.GrabRedEnvelope;
import com.solvimex.bilinxing.helper.DialogShowUtil;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.listener.CompleteListener;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.manager.room.RoomImMessageBean;
import com.solvimex.bilinxing.manager.room.RoomManager;
import com.solvimex.bilinxing.manager.room.RoomManagerListener;
import com.solvimex.bilinxing.util.DensityUtil;
import com.solvimex.bilinxing.util.NumUtil;
import com.solvimex.bilinxing.util.SharedPreferenceUtil;
import com.solvimex.bilinxing.util.Utlis;
import com.solvimex.bilinxing.widget.BaisZPan;
import com.solvimex.bilinxing.widget.PowerCardView;
import com.solvimex.bilinxing.widget.TransBgWebView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Screen for a room that receives room events through RoomManagerListener and reacts to only some
 * of them; most callbacks are left empty. Chat lines go into RoomManager's shared message list,
 * and the adapter is reset to the list that addMess returns.
 */
public class EmplyChatActivity extends MyActivity implements RoomManagerListener {
    TransBgWebView gameWebview;
    @BindView(R.id.bzp)
    BaisZPan bzp;
    private SwiRcyAdapter messa_adapter;

    TransBgWebView treasureWebView;
    private BottomRightCell bottomRightCell;
    private CompleteListener completeListener;
    private List<BannerBean> bannerList = new ArrayList<>();
    private List<BannerBean> bannerListGame = new ArrayList<>();
    private boolean isShowRedPacket;//是否展示抢红包
    private boolean isShowRedStart;//是否展示红包开始动画
    private boolean isShowZhuanpan;//是否展示转盘
    private boolean isFirstPay;//是否首冲
    private String mRoomId;
    private DaojishiCell cellDaojishi;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_voice_chat_emply;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    protected int getBarHeightIdView() {
        return R.id.view;
    }

    @Override
    public boolean statusBarDarkFont() {
        return false;
    }

    @Override
    public void remUser(RoomImMessageBean roomImMessageBean) {


    }

    @Override
    public void nestChangeType(RoomImMessageBean roomImMessageBean) {

    }

    @Override
    public void roomAdNoticeNum(RoomImMessageBean roomImMessageBean) {

    }

    @Override
    public void fightTreasureCreate(RoomImMessageBean roomImMessageBean) {
        // Text fields from the message are escaped. Consume and num are inserted as they are.
        String string = getString(R.string.fight_treasure_1) + "<font color=#E0FF5A >" + htmlText(roomImMessageBean.getGift_name()) + "x1" + "</font>" + getString(R.string.fight_treasure_9) + "<font color=#E0FF5A >" + roomImMessageBean.getConsume() + getString(R.string.read_envelop_zs) + "</font>" + getString(R.string.fight_treasure_2) + "<font color=#E0FF5A >" + roomImMessageBean.getNum() + getString(R.string.renzaixian) + "</font>" + getString(R.string.fight_treasure_3);
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomTextItem(string)));
        kongzhiChatRec();
    }

    @Override
    public void fightTreasureJoin(RoomImMessageBean roomImMessageBean) {
        String string = "<font color=#13E0A6 >" + htmlText(roomImMessageBean.getUser_name()) + "</font>" + getString(R.string.fight_treasure_4) + "<font color=#E0FF5A >" + roomImMessageBean.getRemain_num() + getString(R.string.renzaixian) + "</font>" + getString(R.string.fight_treasure_5) + "<font color=#E0FF5A >" + htmlText(roomImMessageBean.getGift_name()) + "x1" + "</font>" + getString(R.string.fight_treasure_7);
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomTextItem(string)));
        kongzhiChatRec();
    }

    @Override
    public void setPKcfContent(String s) {

    }

    @Override
    public void fightTreasureSuccess(RoomImMessageBean roomImMessageBean) {
        String string = getString(R.string.fight_treasure_8) + "<font color=#13E0A6 >" + htmlText(roomImMessageBean.getUser_name()) + "</font>" + getString(R.string.fight_treasure_6) + "<font color=#E0FF5A >" + htmlText(roomImMessageBean.getGift_name()) + "</font>";
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomTextItem(string)));
        kongzhiChatRec();
    }

    @Override
    public void setPKState(RoomImMessageBean roomImMessageBean) {

    }

    @Override
    public void shouHuOpen(RoomImMessageBean roomImMessageBean) {

    }

    @Override
    public void setPKPublis(RoomImMessageBean roomImMessageBean) {

    }

    @Override
    public void refIsSelectXind() {

    }

    @Override
    public void refPKLeReNum(String s, String s1) {

    }

    @Override
    public void roomFullFloatScreen(RoomImMessageBean roomImMessageBean) {
        // A null message adds nothing.
        if (null == roomImMessageBean) {
            return;
        }
        // The preference defaults to true when unset. The line is shown only if the message and
        // the preference both allow it.
        boolean isShowFullServerScreen = (Boolean) SharedPreferenceUtil.get(ErBanApp.instance,
                "isshow_full_server_public_screen", Boolean.valueOf(true));
        if (roomImMessageBean.isIs_show_room() && isShowFullServerScreen) {
            messa_adapter.setData(RoomManager.getInstance().addMess(new FullServerScreenItem(roomImMessageBean)));
            kongzhiChatRec();
        }
    }

    @Override
    public void roomAdChange(RoomImMessageBean roomImMessageBean) {
        String status = roomImMessageBean.getType();
        // Only type "3" replaces the banner list. Other types are ignored.
        if (status.equals("3")) {
            bannerList.clear();
            List<BannerBean> mlistbean = roomImMessageBean.getAd_content();
            for (BannerBean mBean : mlistbean) {
                // A banner is kept only when the user's wealth balance is at least its
                // wealth_value. A non-numeric balance throws NumberFormatException.
                if (Integer.parseInt(UserManager.getInstance().getUserBean().getWealth_balance()) >= mBean.getWealth_value()) {
                    bannerList.add(mBean);
                }
            }
            dealWithEgg(bannerList);
        }
    }

    @Override
    public void radioStationWish(RoomImMessageBean roomImMessageBean) {
    }

    @Override
    public void roomRecieveImg(RoomImMessageBean roomImMessageBean) {
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomImChatImageItem(roomImMessageBean, completeListener)));

        kongzhiChatRec();

    }

    @Override
    public void clearScreen(RoomImMessageBean roomImMessageBean) {
        // The shared list is emptied first, so the notice is the only line left.
        RoomManager.getInstance().mChatMessgs.clear();
        String content = getString(R.string.have_clear_screen);
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomTextItem(content)));

        kongzhiChatRec();
    }

    @Override
    public void changeTopic(RoomImMessageBean roomImMessageBean) {

    }


    @Override
    public void addUser(RoomImMessageBean roomImMessageBean) {


    }

    @Override
    public void anonyAddUser(RoomImMessageBean roomImMessageBean) {
    }

    @Override
    public void anonyRemoveUser(RoomImMessageBean roomImMessageBean) {

    }

    @Override
    public void anonyAction(RoomImMessageBean roomImMessageBean) {

    }

    @Override
    public void anonyExcep(RoomImMessageBean roomImMessageBean) {

    }

    @Override
    public void anonyRemoveMes(RoomImMessageBean roomImMessageBean) {
    }

    @Override
    public void anonyExcepConfrim(RoomImMessageBean roomImMessageBean) {

    }

    @Override
    public void showCar() {

    }

    @Override
    public void musicCallBack(RoomImMessageBean roomImMessageBean) {
        // Music messages sent by the current user are ignored. Playback starts only while the
        // app-wide isPlaingSong flag is set.
        if (UserManager.user_id.equals(roomImMessageBean.getUser_id())) {
            return;
        }
        if (!ErBanApp.instance.isPlaingSong) {
            return;
        }
        //播放
        RoomManager.getInstance().playBackgroundMusic(0);
    }

    @Override
    public void bulletChatCallBack(RoomImMessageBean bulletChat) {
        if (null == bulletChat) {
            return;
        }
        AniUtil.bulletChatForRoom(this, bulletChat, mContentView);
    }

    @Override
    public void usePrivilegeCardCallBack(final RoomImMessageBean roomImMessageBean) {
        // The card animation runs only when isPlayAni is set, and its view is removed when the
        // animation ends. The chat line below is added either way.
        if (RoomManager.getInstance().isPlayAni) {
            final PowerCardView powerCardView = new PowerCardView(getContext());
            mContentView.addView(powerCardView);
            powerCardView.startAni(roomImMessageBean, true, new AniUtil.OnAniUtilLister() {
                @Override
                public void onAniEnd() {
                    mContentView.removeView(powerCardView);
                }
            });
        }

        String content = "";
        // With no tcolor the line uses the fixed color F97AA0. Otherwise the escaped tcolor is
        // placed after "#".
        if (Utlis.isEmp(roomImMessageBean.getTcolor())) {
            content = "<font color=#F97AA0 >" + htmlText(roomImMessageBean.getUser_name()) +
                    getString(R.string.room_syyz) + htmlText(roomImMessageBean.getPower_card_name()) + "</font>";
        } else {
            content = "<font color=#" + htmlText(roomImMessageBean.getTcolor()) + " >" + htmlText(roomImMessageBean.getUser_name())
                    + getString(R.string.room_syyz)
                    + htmlText(roomImMessageBean.getPower_card_name())
                    + "</font>";
        }
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomTextItem(content)));

        kongzhiChatRec();
    }

    @Override
    public void reOnlin() {

    }

    @Override
    public void roomWelcome(RoomImMessageBean roomImMessageBean) {

    }

    @Override
    public void joinRoomSucces() {

    }

    @Override
    public void roomVipIn(RoomImMessageBean roomImMessageBean) {
        messa_adapter.setData(RoomManager.getInstance().addMess(new VipInItem(roomImMessageBean)));
        kongzhiChatRec();
    }


    @Override
    public void roomHostOpenDaojishi(RoomImMessageBean roomImMessageBean) {
        if (roomImMessageBean != null && cellDaojishi != null) {
            // An empty or "0" min_time_second stops the countdown, and any other value restarts it
            // from started_time.
            if (TextUtils.isEmpty(roomImMessageBean.getMin_time_second())
                    || "0".equals(roomImMessageBean.getMin_time_second())) {
                cellDaojishi.cancelTime();
            } else {
                cellDaojishi.startDaojishi(roomImMessageBean.getStarted_time(), roomImMessageBean.getMin_time_second());
            }

            // A system line is added only when msg has text. The temporary bean carries just that
            // text.
            if (!TextUtils.isEmpty(roomImMessageBean.getMsg())) {
                RoomImMessageBean tempBean = new RoomImMessageBean();
                tempBean.setT(roomImMessageBean.getMsg());
                messa_adapter.setData(RoomManager.getInstance().addMess(new RoomImSysItem(tempBean, completeListener)));
                kongzhiChatRec();
            }
        } else {
            // This branch runs when either the message or the countdown cell is null.
            cellDaojishi.cancelTime();
        }

    }


    /**
     * String.valueOf turns a null into the text "null", and htmlEncode escapes markup characters.
     * This keeps names and gift names from server messages from opening or closing the font tags
     * they are placed in.
     */
    private static String htmlText(String s) {
        return TextUtils.htmlEncode(String.valueOf(s));
    }

    private void setHeart(long num, boolean isShow, LinearLayout ll_heart, TextView tv_num_heart) {
        if (isShow) {
            ll_heart.setVisibility(View.VISIBLE);
            // Values under 1,000,000 are shown as they are. Larger ones are passed to getVole in
            // units of 10,000; for example, 2,500,000 becomes 250.0.
            String vole = num < 1000000L ? num + "" : NumUtil.getVole(num / 10000.0f);
            tv_num_heart.setText(vole);
        } else {
            ll_heart.setVisibility(View.GONE);
        }

    }

    private void addWebView(TransBgWebView tal, String url) {
        // Fills the whole content view and is pinned to the top.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.TOP;
        layoutParams.setMargins(0, 0, 0, 0);
        View webView = tal.setUrl(url);
        mContentView.addView(webView, layoutParams);
    }


    private void addTreasureWebView(TransBgWebView tal, String url) {
        // The height is 1.04 times the screen width. For example, a 1080-px-wide screen gives 1123
        // px, and the view is pinned to the bottom.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int) (1.04 * DensityUtil.getScreenWidth()));
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.setMargins(0, 0, 0, 0);
        mContentView.addView(tal.setUrl(url), layoutParams);
    }

    // a non-zero ratio sets the height as a share of the screen height
    private void addTreasureWebView(TransBgWebView tal, String url, double ratio) {
        // This is the same width-based default as the overload above. It is replaced only when
        // ratio is non-zero.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int) (1.04 * DensityUtil.getScreenWidth()));
        if (ratio != 0){
            layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int) (ratio * DensityUtil.getScreenHeight()));
        }
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.setMargins(0, 0, 0, 0);
        // Keeps a reference to the most recently added game web view.
        gameWebview = tal.setUrl(url);
        mContentView.addView(gameWebview, layoutParams);
    }

    private void handleBannerOtherData() {
        // Entries are added in a fixed order: red packet ("2"), wheel ("0"), then first charge
        // ("3"). Click positions index into this list.
        List<BannerOtherBean> bannerOtherBeanList = new ArrayList<>();
        if (isShowRedPacket) {
            BannerOtherBean bannerOtherBean = new BannerOtherBean();
            bannerOtherBean.setType("2");
            if(isShowRedStart){
                bannerOtherBean.setShowRedStartType("1");
            }else {
                bannerOtherBean.setShowRedStartType("");
            }
            bannerOtherBeanList.add(bannerOtherBean);
        }
        if (isShowZhuanpan) {
            BannerOtherBean bannerOtherBean = new BannerOtherBean();
            bannerOtherBean.setType("0");
            bannerOtherBean.setShowRedStartType("");
            bannerOtherBeanList.add(bannerOtherBean);
        }
        if (isFirstPay){
            BannerOtherBean bannerOtherBean = new BannerOtherBean();
            bannerOtherBean.setType("3");
            bannerOtherBean.setShowRedStartType("");
            bannerOtherBeanList.add(bannerOtherBean);
        }
        bottomRightCell.setBannerDataOther(bannerOtherBeanList);
        bottomRightCell.setOnClickBannerOtherListener(new BottomRightCell.OnClickBannerOtherListener() {
            @Override
            public void callback(int position) {
                // The listener uses the list from the call that registered it. Each call builds a
                // new list and registers a new listener, so positions stay in step with the data
                // shown.
                BannerOtherBean banner = bannerOtherBeanList.get(position);
                if (banner == null){
                    return;
                }
                switch (banner.getType()){
                    case "0":
                        bzp.setVisibility(View.VISIBLE);
                        break;
                    case "1":
                        Constant.GIFT_DIALOG_SHOW = 1;
                        RoomManager.getInstance().showGift(null, "1");
                        break;
                    case "2":
                        new GrabRedEnvelope().show(getSupportFragmentManager());
                        // The start animation is cleared only on the first open after it was set.
                        // The banner list is then rebuilt without it.
                        if (isShowRedStart){
                            isShowRedStart = false;
                            bottomRightCell.setRedpackageStart(isShowRedStart);
                            handleBannerOtherData();
                        }
                        break;
                    case "3":
                        DialogShowUtil.getInstance().showFirstChargeDialog(getContext(), "giftdialog",
                                getSupportFragmentManager(), new DialogShowUtil.OnFirstChargeListener() {
                                    @Override
                                    public void callback(String id) {
                                        LauncherActivity.goToChongZhiActivityFinal(getActivity(),"1");
                                    }
                                });
                        break;
                }
            }
        });
    }

    private void dealWithEggGame(List<BannerBean> bannerListGame) {
        bottomRightCell.setBannerDataForGame(bannerListGame);
        bottomRightCell.setOnClickBannerGameListener(new BottomRightCell.OnClickBannerGameListener() {
            @Override
            public void callback(int position) {
                // bannerListGame is a field that is cleared and refilled, so this listener always
                // reads the current entries.
                bannerJump(bannerListGame,position);

            }
        });
    }

    private void dealWithEgg(List<BannerBean> bannerList) {
        bottomRightCell.setBannerData(bannerList);
        bottomRightCell.setOnClickBannerListener(new BottomRightCell.OnClickBannerListener() {
            @Override
            public void callback(int position) {
                bannerJump(bannerList,position);
            }
        });
    }

    private void bannerJump(List<BannerBean> bannerList,int position){
        if (bannerList.get(position).getAction().contains("innerWeb")) {
            // Changing the first "kkaudio" to "http" lets Uri parse the action into a host and
            // query parameters. Only the host "innerWeb" is then handled, even though the check
            // above matches it anywhere in the action.
            Uri uri = Uri.parse(bannerList.get(position).getAction().replaceFirst("kkaudio", "http"));
            Map<String, String> map = new HashMap<>();
            Set<String> set = uri.getQueryParameterNames();
            for (String s : set) {
                String param = uri.getQueryParameter(s);
                // Empty query values are left out of the map, so a missing and an empty parameter
                // look the same below. A missing url or an unparsable ratio throws, and the catch
                // at the end only logs it.
                if (Utlis.isEmp(param)) {
                    continue;
                } else {
                    map.put(s, param);
                }
            }
            try {
                if ("innerWeb".equals(uri.getHost())) {
                    String urlH5 = "";
                    // Appends user_id and room_id with "&" if url already has a query and with "?"
                    // if not. For example, "a?x=1" becomes "a?x=1&user_id=…&room_id=…".
                    if (map.get("url").contains("?")) {
                        urlH5 = map.get("url") + "&user_id=" + UserManager.user_id + "&room_id=" + mRoomId;
                    } else {
                        urlH5 = map.get("url") + "?user_id=" + UserManager.user_id + "&room_id=" + mRoomId;
                    }
                    if ("0".equals(map.get("type"))){
                        LoadingDialog.show(this);
                        double ratio = 0;
                        if(map.get("ratio") != null)
                            ratio = Double.parseDouble(map.get("ratio")) / 100;
                        addTreasureWebView(treasureWebView, urlH5, ratio);
                    }else {
                        LoadingDialog.show(this);
                        final TransBgWebView tal = new TransBgWebView(getContext());
                        tal.setCompleteListener(new CompleteListener() {
                            @Override
                            public void complete() {
                                Message message = new Message();
                                message.obj = tal;
                                message.what = 10009;
                                mHandler.sendMessage(message);
                            }
                        });
                        addWebView(tal, urlH5);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Stores the room id and the banner's is_full value in global Constant fields before
            // the action is dispatched.
            Constant.CLICK_ROOM_ID = mRoomId;
            Constant.WEBVIEW_IS_FULL = bannerList.get(position).getIs_full();
            Utlis.dealWithAction(this,bannerList.get(position).getAction()
                    , getSupportFragmentManager());
        }

    }

    private void getBanner(RoomBean roomBean) {
        ResponseListener responseListener1 = new ResponseListener() {
            @Override
            public void success(Object data) {
                List<BannerBean> bannerListTemp = (List<BannerBean>) data;
                bannerListGame.clear();
                for (BannerBean mBean : bannerListTemp) {
                    // The same wealth filter as above, parsed as a long here.
                    if (Long.parseLong(UserManager.getInstance().getUserBean().getWealth_balance()) >= mBean.getWealth_value()) {
                        bannerListGame.add(mBean);
                    }
                }
                dealWithEggGame(bannerListGame);

            }

            @Override
            public void error(String errorMsg) {
                ToastUtils.show(errorMsg);
            }

            @Override
            public void onCodeError(int code, String msg) {
                ToastUtils.show(msg);
            }
        };
        // This request is sent before the null check below, so it goes out even without a room
        // type.
        PublicApi.getAdCustomerForRoom(10, "", responseListener1);

        if (roomBean == null || roomBean.getRoom_type() == null) return;

        int roomType = roomBean.getRoom_type().getId();

        // The second argument is "1" only for room types 4 and 14.
        PublicApi.getAdCustomerForRoom(3, roomType == 4 || roomType == 14 ? "1" : "", new ResponseListener() {
            @Override
            public void success(Object data) {
                List<BannerBean> bannerListTemp = (List<BannerBean>) data;
                bannerList.clear();
                for (BannerBean mBean : bannerListTemp) {
                    if (Long.parseLong(UserManager.getInstance().getUserBean().getWealth_balance()) >= mBean.getWealth_value()) {
                        bannerList.add(mBean);
                    }
                }
                dealWithEgg(bannerList);
            }

            @Override
            public void error(String errorMsg) {
                ToastUtils.show(errorMsg);
            }

            @Override
            public void onCodeError(int code, String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    @Override
    protected void backgroundEven(MessageBean bean) {
    }
}

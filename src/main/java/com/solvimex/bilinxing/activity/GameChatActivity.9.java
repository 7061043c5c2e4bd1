package com.solvimex.bilinxing.activity;
import android.net.Uri;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.webkit.JavascriptInterface;
import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.Constant;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.ani.AnimatioListener;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.bean.BannerBean;
import com.solvimex.bilinxing.bean.PKInitBean;
import com.solvimex.bilinxing.bean.RoomBean;
import com.solvimex.bilinxing.bean.RoomHostInfoBean;
import com.solvimex.bilinxing.bean.RoomTallyInfo;
import com.solvimex.bilinxing.business.room.cell.BottomRightCell;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.listener.CompleteListener;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.manager.room.RoomImMessageBean;
import com.solvimex.bilinxing.manager.room.RoomManager;
import com.solvimex.bilinxing.manager.room.RoomManagerListener;
import com.solvimex.bilinxing.util.NoDoubleClickUtils;
import com.solvimex.bilinxing.util.Utlis;
import com.solvimex.bilinxing.widget.TransBgWebView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Game room screen. It shows two banner strips in the bottom-right cell and hosts the JavaScript
 * bridge for the game page. Most RoomManagerListener callbacks are left empty here.
 */
public class GameChatActivity extends MyActivity implements RoomManagerListener {


    private List<BannerBean> bannerList = new ArrayList<>();
    private CompleteListener completeListener;
    private BottomRightCell bottomRightCell;
    private List<BannerBean> bannerListGame = new ArrayList<>();
    int content = 0;
    private String mRoomId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_game_room;
    }

    @Override
    protected int getBarHeightIdView() {
        return R.id.view;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    /**
     * Wires the game banner strip. The click handler keeps a reference to the list it was given,
     * not a copy. getBanner passes the same field list each time, clearing and refilling it, so a
     * click reads whatever that list holds at the moment of the click.
     */
    private void dealWithEggGame(List<BannerBean> eggList) {
        bottomRightCell.setBannerDataForGame(eggList);
        bottomRightCell.setOnClickBannerGameListener(new BottomRightCell.OnClickBannerGameListener() {
            @Override
            public void callback(int pos) {
                if (eggList.get(pos).getAction().contains("innerWeb")) {
                    Uri uri = Uri.parse(eggList.get(pos).getAction().replaceFirst("kkaudio", "http"));
                    Map<String, String> params = new HashMap<>();
                    for (String name : uri.getQueryParameterNames()) {
                        // Query parameters with empty values are dropped. An empty "type"
                        // therefore behaves like any non-"0" type and takes the plain web view
                        // branch.
                        if (!Utlis.isEmp(uri.getQueryParameter(name))) {
                            params.put(name, uri.getQueryParameter(name));
                        }
                    }
                    try {
                        if ("innerWeb".equals(uri.getHost())) {
                            String url="";
                            // If the url parameter is absent or empty, this is null and the next
                            // line throws. The catch below absorbs it, so the click opens nothing.
                            String paramUrl=params.get("url");
                            if(paramUrl.contains("?")){
                                url=paramUrl+"&user_id="+ UserManager.user_id+"&room_id="+mRoomId;
                            } else {
                                url=paramUrl+"?user_id="+ UserManager.user_id+"&room_id="+mRoomId;
                            }

                            if ("0".equals(params.get("type"))) {
                                LoadingDialog.show(GameChatActivity.this);
                                final TransBgWebView treasureWebView = new TransBgWebView(getContext());
                                treasureWebView.setCompleteListener(new CompleteListener() {
                                    @Override
                                    public void complete() {
                                        if (mHandler == null) {
                                            return;
                                        }
                                        // The finished view travels in message.obj, so the handler
                                        // receives the exact instance that completed loading. Both
                                        // branches use the same what code.
                                        Message message = new Message();
                                        message.obj = treasureWebView;
                                        message.what = 10010;
                                        mHandler.sendMessage(message);
                                    }
                                });
                                double ratio=0;
                                // ratio arrives as a percentage, so "75" gives 0.75. When it is
                                // absent the value stays 0. A non-numeric value throws and ends in
                                // the catch below.
                                if(params.get("ratio")!=null){
                                    ratio= Double.parseDouble(params.get("ratio"))/100;
                                }
                                addTreasureWebView(treasureWebView, url,ratio);
                            } else {
                                LoadingDialog.show(GameChatActivity.this);
                                final TransBgWebView tal = new TransBgWebView(getContext());
                                tal.setCompleteListener(new CompleteListener() {
                                    @Override
                                    public void complete() {
                                        if (mHandler == null) {
                                            return;
                                        }
                                        Message message = new Message();
                                        message.obj = tal;
                                        message.what = 10010;
                                        mHandler.sendMessage(message);
                                    }
                                });
                                addWebView(tal, url);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // These shared fields are set before the action is dispatched, so they already
                    // hold this room and this banner's full-screen flag when it runs.
                    Constant.CLICK_ROOM_ID = mRoomId;
                    Constant.WEBVIEW_IS_FULL = eggList.get(pos).getIs_full();
                    String params = eggList.get(pos).getAction();
                    Utlis.dealWithAction(GameChatActivity.this, params, getSupportFragmentManager());
                }
            }
        });
    }

    /**
     * Same flow as dealWithEggGame, but for the other banner strip on the cell, fed from
     * bannerList.
     */
    private void dealWithEgg(List<BannerBean> eggList) {
        bottomRightCell.setBannerData(eggList);
        bottomRightCell.setOnClickBannerListener(new BottomRightCell.OnClickBannerListener() {
            @Override
            public void callback(int pos) {
                if (eggList.get(pos).getAction().contains("innerWeb")) {
                    Uri uri = Uri.parse(eggList.get(pos).getAction().replaceFirst("kkaudio", "http"));
                    Map<String, String> params = new HashMap<>();
                    for (String name : uri.getQueryParameterNames()) {
                        if (!Utlis.isEmp(uri.getQueryParameter(name))) {
                            params.put(name, uri.getQueryParameter(name));
                        }
                    }
                    try {
                        if ("innerWeb".equals(uri.getHost())) {
                            String url="";
                            String paramUrl=params.get("url");
                            if(paramUrl.contains("?")){
                                url=paramUrl+"&user_id="+ UserManager.user_id+"&room_id="+mRoomId;
                            } else {
                                url=paramUrl+"?user_id="+ UserManager.user_id+"&room_id="+mRoomId;
                            }

                            if ("0".equals(params.get("type"))) {
                                LoadingDialog.show(GameChatActivity.this);
                                final TransBgWebView treasureWebView = new TransBgWebView(getContext());
                                treasureWebView.setCompleteListener(new CompleteListener() {
                                    @Override
                                    public void complete() {
                                        if (mHandler == null) {
                                            return;
                                        }
                                        Message message = new Message();
                                        message.obj = treasureWebView;
                                        message.what = 10010;
                                        mHandler.sendMessage(message);
                                    }
                                });
                                double ratio=0;
                                if(params.get("ratio")!=null){
                                    ratio= Double.parseDouble(params.get("ratio"))/100;
                                }
                                addTreasureWebView(treasureWebView, url,ratio);
                            } else {
                                LoadingDialog.show(GameChatActivity.this);
                                final TransBgWebView tal = new TransBgWebView(getContext());
                                tal.setCompleteListener(new CompleteListener() {
                                    @Override
                                    public void complete() {
                                        if (mHandler == null) {
                                            return;
                                        }
                                        Message message = new Message();
                                        message.obj = tal;
                                        message.what = 10010;
                                        mHandler.sendMessage(message);
                                    }
                                });
                                addWebView(tal, url);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Constant.CLICK_ROOM_ID = mRoomId;
                    Constant.WEBVIEW_IS_FULL = eggList.get(pos).getIs_full();
                    String params = eggList.get(pos).getAction();
                    Utlis.dealWithAction(GameChatActivity.this, params, getSupportFragmentManager());
                }
            }
        });
    }

    /**
     * Loads both banner strips with separate requests that may finish in either order. The second
     * request is made only when the room type is known.
     */
    private void getBanner(RoomBean roomBean) {
        PublicApi.getAdCustomerForRoom(10, "", new ResponseListener<List<BannerBean>>() {
            @Override
            public void success(List<BannerBean> data) {
                // Cleared before refilling so a repeated response replaces the list instead of
                // adding to it.
                bannerListGame.clear();
                for (BannerBean bean : data) {
                    // Only banners whose wealth threshold is at or below the user's balance are
                    // kept. The balance string must parse as a long, or the callback throws.
                    if (Long.parseLong(UserManager.getInstance().getUserBean().getWealth_balance()) >= bean.getWealth_value()) {
                        bannerListGame.add(bean);
                    }
                }
                dealWithEggGame(bannerListGame);
            }

            @Override
            public void error(String errorMsg) {
                ToastUtils.show(errorMsg);
            }

            @Override
            public void onCodeError(int errorCode, String errorMsg) {
                ToastUtils.show(errorMsg);
            }
        });

        if (roomBean != null && roomBean.getRoom_type() != null) {
            int room_type_id = roomBean.getRoom_type().getId();
            String springType = "";
            // Room types 4 and 14 send springType "1". Every other type sends an empty string.
            if (room_type_id == 4 || room_type_id == 14) {
                springType = "1";
            }
            PublicApi.getAdCustomerForRoom(5, springType, new ResponseListener<List<BannerBean>>() {
                @Override
                public void success(List<BannerBean> data) {
                    bannerList.clear();
                    for (BannerBean bean : data) {
                        if (Long.parseLong(UserManager.getInstance().getUserBean().getWealth_balance()) >= bean.getWealth_value()) {
                            bannerList.add(bean);
                        }
                    }
                    dealWithEgg(bannerList);
                }

                @Override
                public void error(String errorMsg) {
                    ToastUtils.show(errorMsg);
                }

                @Override
                public void onCodeError(int errorCode, String errorMsg) {
                    ToastUtils.show(errorMsg);
                }
            });
        }
    }


    /**
     * Chat row for a user entering the room, with an optional welcome button.
     */
    public class RoomNewUserInItem implements IMultiItem {
        RoomImMessageBean bean;
        int pos;

        public RoomNewUserInItem(RoomImMessageBean bean) {
            this.bean = bean;
        }

        public RoomNewUserInItem(RoomImMessageBean bean, int pos) {
            this.bean = bean;
            this.pos = pos;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_room_new_user_in;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            // The welcome button never shows on the user's own entry. On other entries it shows
            // until that entry has been welcomed.
            if (bean.getUid().equals(UserManager.user_id)) {
                holder.find(R.id.tv_wel).setVisibility(View.GONE);
            } else {
                if (bean.isWel()) {
                    holder.find(R.id.tv_wel).setVisibility(View.GONE);
                } else {
                    holder.find(R.id.tv_wel).setVisibility(View.VISIBLE);
                }
            }
            holder.findText(R.id.tv_content).setText(Html.fromHtml(bean.getT()));
            holder.findText(R.id.tv_content).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Utlis.isEmp(bean.getUid())) {
                        return;
                    }
                    showUserDialog(bean.getUid());
                }
            });

            holder.findText(R.id.tv_content).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (Utlis.isEmp(bean.getNn())) {
                        return false;
                    }
                    // Mentioning by long-press is refused when the room screen is closed (0) or
                    // the user is blocked. Returning true consumes the press in both cases.
                    if (RoomManager.getInstance().getmRoomBean().getScreen_opened() == 0 || RoomManager.getInstance().getmRoomBean().isIs_block()) {
                        ToastUtils.show(getString(R.string.room_dqwffy));
                        return true;
                    }

                    completeListener.complete(1, bean.getNn());
                    return true;
                }
            });

            holder.find(R.id.tv_wel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(NoDoubleClickUtils.isDoubleClick()){
                        return;
                    }
                    // Disabled before the request so further taps cannot send a second welcome
                    // while this one is in flight.
                    holder.find(R.id.tv_wel).setClickable(false);
                    PublicApi.getRoomMsgWelcome(mRoomId, bean.getUid(), new ResponseListener() {
                        @Override
                        public void success(Object data) {
                            // The flag is stored on the bean so a rebound row keeps the button
                            // hidden.
                            bean.setWel(true);
                            holder.find(R.id.tv_wel).setVisibility(View.GONE);
                        }

                        @Override
                        public void error(String errorMsg) {
                        }
                    });
                }
            });
        }
    }



    /**
     * The room callbacks from here on do nothing on this screen.
     */
    @Override
    public void joinRoomSucces() {

    }

    @Override
    public void reOnlin() {

    }

    @Override
    public void radioStationWish(RoomImMessageBean messageBean) {

    }

    @Override
    public void shouHuOpen(RoomImMessageBean messageBean) {

    }

    @Override
    public void showGuiBIngxi(RoomImMessageBean.MaxSendTallyDataBean maxSendTallyDataBean) {

    }

    @Override
    public void refHostGiftNum(List<RoomTallyInfo.TallyDataBean> list) {

    }

    @Override
    public void refOwnerGiftNum(List<RoomTallyInfo.TallyDataBean> list) {

    }

    @Override
    public void refIsSelectXind() {

    }


    @Override
    public void dZPRefushOne() {

    }

    @Override
    public void showZp(boolean showOrHide) {

    }

    @Override
    public void expressionAnimation(RoomHostInfoBean infoBean, ArrayList<RoomHostInfoBean> authList, AnimatioListener mAnimatioListener,RoomImMessageBean imBean) {

    }

    @Override
    public void refPKLeReNum(String blueScore, String redScore) {

    }

    @Override
    public void dZPState(RoomImMessageBean roomImMessageBean) {

    }

    @Override
    public void dZPRefush(RoomImMessageBean roomImMessageBean) {

    }

    @Override
    public void countdownRoomSpanpkMsg(RoomImMessageBean roomImMessageBean) {

    }

    @Override
    public void cancelRoomSpanpkMsg(RoomImMessageBean roomImMessageBean) {

    }

    @Override
    public void stopRoomSpanpkMsg(RoomImMessageBean roomImMessageBean) {

    }

    @Override
    public void roomHostOpenDaojishi(RoomImMessageBean messageBean) {

    }

    @Override
    public void changeTopic(RoomImMessageBean bean) {

    }

    @Override
    public void setPKcfContent(String roomTopic) {

    }

    @Override
    public void sowRoomSpanpkMsg(RoomImMessageBean roomImMessageBean) {

    }

    @Override
    public void roomRecieveImg(RoomImMessageBean messageBean) {

    }

    @Override
    public void setPKState(RoomImMessageBean roomImMessageBean) {

    }

    @Override
    public void setPKPublis(RoomImMessageBean roomImMessageBean) {

    }

    @Override
    public void hitPointsRoomSpanpkMsg(RoomImMessageBean roomImMessageBean) {

    }

    @Override
    public void anonyExcep(RoomImMessageBean roomImMessageBean) {

    }

    @Override
    public void anonyAction(RoomImMessageBean roomImMessageBean) {

    }

    @Override
    public void anonyAddUser(RoomImMessageBean roomImMessageBean) {

    }

    @Override
    public void anonyRemoveUser(RoomImMessageBean roomImMessageBean) {

    }

    @Override
    public void anonyRemoveMes(RoomImMessageBean roomImMessageBean) {

    }

    @Override
    public void anonyExcepConfrim(RoomImMessageBean roomImMessageBean) {

    }

    @Override
    public void remUser(RoomImMessageBean roomImMessageBean) {

    }

    @Override
    public void changeRoomBack(RoomImMessageBean messageBean) {

    }

    @Override
    public void iniPk(PKInitBean pkInitBean) {

    }

    @Override
    public void startRoomSpanpkMsg(RoomImMessageBean roomImMessageBean) {

    }

    @Override
    public void respondRoomSpanpkMsg(RoomImMessageBean roomImMessageBean) {

    }


    @Override
    public boolean statusBarDarkFont() {
        return false;
    }

    @Override
    protected void backgroundEven(MessageBean message) {

    }




    public class AndroidAndJSInterface {

        @JavascriptInterface
        public void joinGameCallBack(String userId) {
            // The count is reset on every call because it is a field shared across calls.
            content = 0;
            // Only a report for the current user acts. For any other id the count stays 0 and no
            // toast appears. A user already on a mic returns before the toast check.
            if (UserManager.getInstance().getUserBean().getUser_id().equals(userId)) {
                if(RoomManager.getInstance().isOnLine(userId)){
                    return;
                }
                // Take the first free, unlocked mic; count seats that are taken or locked
                for (int i = 0; i < RoomManager.getInstance().getPtMinfos().size(); i++) {
                    if (RoomManager.getInstance().getPtMinfos().get(i).getUser() == null) {
                        if (!RoomManager.getInstance().getPtMinfos().get(i).isLock()) {
                            int finalI = i;
                            PublicApi.getRoomMicroInto(mRoomId, "" + RoomManager.getInstance().getPtMinfos().get(i).getMicrophone_id(), new ResponseListener() {
                                @Override
                                public void success(Object data) {
                                    // finalI is the index captured when the request was sent, and
                                    // it is used when the response arrives.
                                    RoomManager.getInstance().getPtMinfos().get(finalI).setNewMic(true);
                                }

                                @Override
                                public void error(String errorMsg) {

                                }
                            });
                            // Stops after the first free seat, so only one mic request is sent per
                            // call.
                            break;
                        } else {
                            content++;
                            continue;
                        }
                        
                    }else{
                        content++;
                    }
                }
            }
            // The count covers only seats checked before a free one was found. A free seat at
            // index 2 gives 2 and no toast. Eight taken or locked seats with none free gives 8 and
            // the toast.
            if (content >= 8) {
                ToastUtils.show(getString(R.string.room_mwym));
            }
        }

        @JavascriptInterface
        public void H5LoadingSuccess() {
            // The signal is passed to mHandler as code 10009 instead of being handled on the
            // JavaScript thread.
            Message message = new Message();
            message.what = 10009;
            mHandler.sendMessage(message);

        }

    }


}

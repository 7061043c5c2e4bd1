package com.solvimex.bilinxing.activity;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.Constant;
import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.bean.BannerBean;
import com.solvimex.bilinxing.bean.GiftListBean;
import com.solvimex.bilinxing.bean.RoomBean;
import com.solvimex.bilinxing.business.room.bean.BannerOtherBean;
import com.solvimex.bilinxing.business.room.cell.BottomRightCell;
import com.solvimex.bilinxing.business.room.items.StarMesItem;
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
import com.solvimex.bilinxing.util.Utlis;
import com.solvimex.bilinxing.widget.BaisZPan;
import com.solvimex.bilinxing.widget.TransBgWebView;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述: 心动语音界面  就是有心动的界面
 */
public class VoiceChatHeatActivity extends MyActivity implements RoomManagerListener {
    private String mRoomId;
    private BottomRightCell bottomRightCell;
    private boolean isShowRedPacket;
    private boolean isShowRedStart;
    private boolean isFirstPay;
    private boolean isShowZhuanpan;
    TransBgWebView gameWebview;
    TransBgWebView treasureWebView;
    private SVGAVideoEntity entity;
    private List<BannerBean> bannerList = new ArrayList<>();
    private List<BannerBean> bannerListGame = new ArrayList<>();
    /**
     * Treasure messages waiting for the current animation to end. They are played in arrival
     * order: the head is taken and removed in onFinished.
     */
    private List<RoomImMessageBean> treasureStar = new ArrayList<>();
    private SwiRcyAdapter messa_adapter;
    /**
     * True from the moment a treasure animation starts until it finishes. While it is set, new
     * treasure messages wait in treasureStar instead of starting a second animation.
     */
    boolean isHeatPlay = false;
    @BindView(R.id.bzp)
    BaisZPan bzp;

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_voice_chat_heart;
    }

    private void showMesGift(RoomImMessageBean bean) {
        String mstr = "";
        // The lookup picks one of two gift lists depending on whether k is "20004". If several
        // entries match, the last one wins. If none matches, the name stays empty.
        for (GiftListBean.ListBean b : ErBanApp.instance.getGiftListbean(bean.getK().equals("20004")).getList()) {
            if (("" + b.getGift_id()).equals(bean.getGid())) {
                mstr = Utlis.isEmp(bean.getFlag()) ? b.getName() : b.getName() + "(" + bean.getFlag() + ")";
            }
        }
        // Only gifts with at of 2 or more produce a chat line. parseInt throws if at is not
        // numeric.
        if (Integer.parseInt(bean.getAt()) >= 2) {//表示连送
            String st = String.format(getString(R.string.sslsdsglw), "<font color=#ffffff>" + bean.getFnn() + "</font>", "<font color=#ffffff>" + bean.getTu().get(0).getNn() + "</font>", mstr, bean.getGc());
            if (bean.getGift_goods() != null) {
                st += "," + bean.getFnn()+"<font color=#ffffff>"+getString(R.string.str_huode)+"</font>"+bean.getGift_goods().getSend_data().getGoods_name() + "," + bean.getTu().get(0).getNn()+"<font color=#ffffff>"+getString(R.string.str_huode)+"</font>" + bean.getGift_goods().getRecv_data().getGoods_name();
            }
            // Only the first recipient in tu is named or checked. Growth lines are appended for
            // the current user as receiver and as sender.
            if (UserManager.user_id.equals(bean.getTu().get(0).getId()))
                st += ",<font color=#ffffff>" + String.format(getString(R.string.my_degree_up), getString(R.string.me_personal_homepage_mlz), bean.getTu().get(0).getC_incr()) + "</font>";
            if (UserManager.user_id.equals(bean.getFid()))
                st += ",<font color=#ffffff>" + String.format(getString(R.string.my_degree_up), getString(R.string.me_personal_homepage_cfz), bean.getW_incr()) + "</font>";
            bean.setT(st);

            refChatAdapter(bean);
        }
    }

    //宝藏礼物的聊天消息
    private void showMesTreasure(RoomImMessageBean bean) {
        GiftListBean.ListBean giftbean = ErBanApp.instance.getGiftInfo(bean.getTu().get(0).getGid(), bean.getTu().get(0).getGt().equals("2"));
        String type;
        String son;
        // The receiver check comes first, so a user who sent a treasure to themselves sees the
        // receiver wording.
        if (UserManager.user_id.equals(bean.getTu().get(0).getId())) {
            type = getString(R.string.me_personal_homepage_mlz);
            son = "<font color=#ffffff>" + getString(R.string.wd) + "</font>";
        } else if (UserManager.user_id.equals(bean.getFid())) {
            type = getString(R.string.me_personal_homepage_cfz);
            son = "<font color=#ffffff>" + getString(R.string.wd) + "</font>";
        } else {
            son = "<font color=#FD27E7>" + bean.getTu().get(0).getNn() + "</font>";
            type = "心动值";
        }
        // The font tag opened before type is closed after h_rate, so these two arguments must stay
        // adjacent and in this order.
        String mstr = String.format(getString(R.string.sslsdsglw_b), "<font color=#B3D8FD>" + bean.getFnn() + "</font>", "<font color=#B3D8FD>" + bean.getTu().get(0).getNn() + "</font>", "<font color=#E0FF5A>" + giftbean.getName() + "【" + bean.getTu().get(0).getBn() + "】</font>", bean.getGc(), son, "<font color=#ffffff>" + type, bean.getH_rate() + "</font>");
        bean.setT(mstr);
        messa_adapter.setData(RoomManager.getInstance().addMess(new StarMesItem(mstr)));
        kongzhiChatRec();
    }

    /**
     * Plays the treasure animation for one message, or queues the message if another is on screen.
     * dealWithGiftList runs for a message only after its own animation has finished.
     */
    private void playTreasureType2(RoomImMessageBean bean) {
        if (!isHeatPlay) {
            SVGAParser.Companion.shareParser().decodeFromAssets("svga/xingzai.svga", new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    SVGAImageView ivSvgaTreasure = new SVGAImageView(getContext());
                    ivSvgaTreasure.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    ivSvgaTreasure.setBackgroundColor(Color.TRANSPARENT);
                    ivSvgaTreasure.setLoops(1);
                    ivSvgaTreasure.setCallback(new SVGACallback() {
                        @Override
                        public void onPause() {

                        }

                        @Override
                        public void onFinished() {
                            // The finished view is removed and the flag cleared before the next
                            // message is started, so that message is not sent back into the queue.
                            mContentView.removeView(ivSvgaTreasure);
                            isHeatPlay = false;
                            if (treasureStar.size() > 0) {
                                playTreasureType2(treasureStar.get(0));
                                treasureStar.remove(0);
                            }
                            // This handles the message whose animation just ended, not the one
                            // that was just dequeued.
                            dealWithGiftList(bean);
                        }

                        @Override
                        public void onRepeat() {

                        }

                        @Override
                        public void onStep(int i, double v) {

                        }
                    });
                    // The view must be added first. getLayoutParams returns null before addView,
                    // and the cast relies on mContentView creating FrameLayout params.
                    mContentView.addView(ivSvgaTreasure);
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ivSvgaTreasure.getLayoutParams();
                    layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                    layoutParams.width = getResources().getDimensionPixelOffset(R.dimen.qb_px_360);
                    layoutParams.height = getResources().getDimensionPixelOffset(R.dimen.qb_px_360);
                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    ivSvgaTreasure.setImageDrawable(drawable);
                    ivSvgaTreasure.startAnimation();
                    // The flag is set only once decoding has completed and the animation has
                    // started.
                    isHeatPlay = true;
                }

                @Override
                public void onError() {

                }
            });
        } else {
            treasureStar.add(bean);
        }
    }

    private void setHeart(long n, boolean isvisibe, LinearLayout layout, TextView textView) {
        if (isvisibe) {
            layout.setVisibility(View.VISIBLE);
            String str = "";
            // Values below 1,000,000 are shown as plain digits. Larger values are passed to
            // getVole divided by 10000, so 2,500,000 becomes 250.0.
            if (n < 1000000) {
                str += n;
            } else {
                str = NumUtil.getVole((float) n / 10000);
            }
            textView.setText(str);
        } else {
            layout.setVisibility(View.GONE);
        }
    }

    @Override
    public void refPKLeReNum(String lefnum, String renum) {
    }

    @Override
    public void refIsSelectXind() {
    }

    @Override
    public void joinRoomSucces() {
    }

    @Override
    public void changeTopic(RoomImMessageBean c_bean) {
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
    public void anonyAction(RoomImMessageBean bean) {

    }

    @Override
    public void anonyExcep(RoomImMessageBean bean) {

    }

    @Override
    public void anonyAddUser(RoomImMessageBean bean) {

    }

    @Override
    public void anonyExcepConfrim(RoomImMessageBean bean) {

    }

    @Override
    public void anonyRemoveMes(RoomImMessageBean bean) {

    }

    @Override
    public void anonyRemoveUser(RoomImMessageBean c_bean) {

    }

    @Override
    public void remUser(RoomImMessageBean c_bean) {
    }

    @Override
    public void reOnlin() {

    }

    @Override
    public void setPKPublis(RoomImMessageBean c_bean) {
    }

    @Override
    public void setPKState(RoomImMessageBean c_bean) {
    }

    @Override
    public void nestChangeType(RoomImMessageBean c_bean) {
    }

    @Override
    public void setPKcfContent(String imgUrl) {

    }

    @Override
    public void shouHuOpen(RoomImMessageBean c_bean) {
    }

    @Override
    protected void backgroundEven(MessageBean event) {
    }

    private void addWebView(TransBgWebView b, String url) {
        FrameLayout.LayoutParams param;
        param = new FrameLayout.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        param.gravity = Gravity.TOP;
        param.setMargins(0, 0, 0, 0);
        mContentView.addView(b.setUrl(url), param);
    }

    private void addTreasureWebView(TransBgWebView b, String url, double ratio) {
        FrameLayout.LayoutParams param;
        // The default height is 1.04 × screen width, e.g. 1123 px on a 1080 px wide screen. A
        // non-zero ratio instead sizes the view by screen height.
        param = new FrameLayout.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, (int) (1.04 * DensityUtil.getScreenWidth()));
        if (ratio != 0) {
            param = new FrameLayout.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, (int) (ratio * DensityUtil.getScreenHeight()));
        }
        param.gravity = Gravity.BOTTOM;
        param.setMargins(0, 0, 0, 0);
        // Only this overload stores the view in gameWebview.
        gameWebview = b.setUrl(url);
        mContentView.addView(gameWebview, param);
    }

    private void addTreasureWebView(TransBgWebView b, String url) {
        FrameLayout.LayoutParams param;
        param = new FrameLayout.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, (int) (1.04 * DensityUtil.getScreenWidth()));
        param.gravity = Gravity.BOTTOM;
        param.setMargins(0, 0, 0, 0);
        mContentView.addView(b.setUrl(url), param);
    }

    /**
     * Banner positions follow the build order: red packet, wheel, first charge. Each click
     * listener indexes the list captured at the time of that build.
     */
    private void handleBannerOtherData() {
        final List<BannerOtherBean> bannerOtherBeanList = new ArrayList<>();
        //红包信息
        if(isShowRedPacket){
            BannerOtherBean bannerOtherBeanRedPackage = new BannerOtherBean();
            bannerOtherBeanRedPackage.setType("2");
            if(isShowRedStart){
                bannerOtherBeanRedPackage.setShowRedStartType("1");
            } else {
                bannerOtherBeanRedPackage.setShowRedStartType("");
            }
            bannerOtherBeanList.add(bannerOtherBeanRedPackage);
        }
        //转盘
        if(isShowZhuanpan){
            BannerOtherBean bannerOtherBeanRedPackage = new BannerOtherBean();
            bannerOtherBeanRedPackage.setType("0");
            bannerOtherBeanRedPackage.setShowRedStartType("");
            bannerOtherBeanList.add(bannerOtherBeanRedPackage);
        }
        //首充
        if(isFirstPay){
            BannerOtherBean bannerOtherBeanRedPackage = new BannerOtherBean();
            bannerOtherBeanRedPackage.setType("3");
            bannerOtherBeanRedPackage.setShowRedStartType("");
            bannerOtherBeanList.add(bannerOtherBeanRedPackage);
        }
        bottomRightCell.setBannerDataOther(bannerOtherBeanList);
        bottomRightCell.setOnClickBannerOtherListener(new BottomRightCell.OnClickBannerOtherListener() {
            @Override
            public void callback(int position) {
                BannerOtherBean bannerOtherBean = bannerOtherBeanList.get(position);
                if(bannerOtherBean == null){
                    return;
                }
                switch (bannerOtherBean.getType()){
                    case "0":
                        bzp.setVisibility(View.VISIBLE);
                        //转盘
                        break;
                    // No "1" entry is built in this method.
                    case "1":
                        //礼物
                        Constant.GIFT_DIALOG_SHOW = 1;
                        RoomManager.getInstance().showGift(null, "1");
                        break;
                    case "2":
                        //红包
                        GrabRedEnvelope dialog = new GrabRedEnvelope();
                        dialog.show(getSupportFragmentManager());
                        // Grabbing once clears the star flag. The banners are rebuilt, which
                        // installs a new listener over a new list.
                        if(isShowRedStart){
                            //抢过红包后就不显示福星了
                            isShowRedStart = false;
                            bottomRightCell.setRedpackageStart(isShowRedStart);
                            handleBannerOtherData();
                        }
                        break;
                    case "3":
                        DialogShowUtil.getInstance().showFirstChargeDialog(getContext(), "giftdialog", getSupportFragmentManager(), new DialogShowUtil.OnFirstChargeListener() {
                            @Override
                            public void callback(String type) {
                                LauncherActivity.goToChongZhiActivityFinal(getActivity(),"1");
                            }
                        });
                        break;
                }
            }
        });
    }

    //扭蛋机
    private void dealWithEggGame(final List<BannerBean> bannerList) {
        bottomRightCell.setBannerDataForGame(bannerList);
        bottomRightCell.setOnClickBannerGameListener(new BottomRightCell.OnClickBannerGameListener() {
            @Override
            public void callback(int position) {
                bannerJump(bannerList, position);
            }
        });
    }

    //普通角标
    private void dealWithEgg(final List<BannerBean> bannerList) {
        bottomRightCell.setBannerData(bannerList);
        bottomRightCell.setOnClickBannerListener(new BottomRightCell.OnClickBannerListener() {
            @Override
            public void callback(int position) {
                bannerJump(bannerList, position);
            }
        });
    }

    private void bannerJump(List<BannerBean> bannerList, int position) {
        // Actions containing "innerWeb" open an in-room web view. Everything else goes to the
        // generic action handler.
        if (bannerList.get(position).getAction().contains("innerWeb")) {
            // The scheme is swapped to http so that Uri parses the host and query parameters as a
            // hierarchical URL.
            String data = bannerList.get(position).getAction().replaceFirst("kkaudio", "http");
            Uri uri = Uri.parse(data);
            Map<String, String> queryRequest = new HashMap<>();
            for (String queryName : uri.getQueryParameterNames()) {
                String queryValue = uri.getQueryParameter(queryName);
                // Empty query values are dropped. A missing or empty url parameter then throws
                // inside the try below, and the click does nothing.
                if (!Utlis.isEmp(queryValue)) {
                    queryRequest.put(queryName, queryValue);
                }
            }
            try {
                // An action that mentions innerWeb but has a different host opens nothing.
                if ("innerWeb".equals(uri.getHost())) {
                    String url;
                    // user_id and room_id are appended with & or ? depending on whether url
                    // already has a query.
                    if (queryRequest.get("url").contains("?")) {
                        url = queryRequest.get("url") + "&user_id=" + UserManager.user_id + "&room_id=" + mRoomId;
                    } else {
                        url = queryRequest.get("url") + "?user_id=" + UserManager.user_id + "&room_id=" + mRoomId;
                    }
                    if ("0".equals(queryRequest.get("type"))) {
                        LoadingDialog.show(this);
                        double ratio = 0;
                        if (queryRequest.get("ratio") != null) {
                            // ratio is given as a percentage, so 60 becomes 0.6 of the screen
                            // height. A non-numeric value throws and is swallowed below.
                            ratio = Double.parseDouble(queryRequest.get("ratio")) / 100;
                        }
                        addTreasureWebView(treasureWebView, url, ratio);
                    } else {
                        LoadingDialog.show(this);
                        final TransBgWebView webView = new TransBgWebView(getContext());
                        webView.setCompleteListener(new CompleteListener() {
                            @Override
                            public void complete() {
                                // On load completion, the web view is handed to mHandler as
                                // message 10009.
                                android.os.Message message = new android.os.Message();
                                message.obj = webView;
                                message.what = 10009;
                                mHandler.sendMessage(message);

                            }
                        });
                        addWebView(webView, url);
                    }
                }
            } catch (Exception e) {

            }
        } else {
            // The room id and full-screen flag are written to globals before the action is
            // dispatched.
            Constant.CLICK_ROOM_ID =
                    mRoomId;
            Constant.WEBVIEW_IS_FULL = bannerList.get(position).getIs_full();
            Utlis.dealWithAction(this, bannerList.get(position).getAction(), getSupportFragmentManager());
        }
    }

    /**
     * Position 10 banners are always requested. Position 3 banners are requested only when the
     * room type is known.
     */
    private void getBanner(RoomBean roomBean) {
        ResponseListener listener = new ResponseListener() {
            @Override
            public void success(Object data) {
                List<BannerBean> result = (List<BannerBean>) data;
                // Each response clears the list before refilling it, so repeated loads do not
                // duplicate banners. The same list instance stays bound to the click listener.
                bannerListGame.clear();
                for (BannerBean b : result) {
                    //只保留财富值达到要求的角标
                    if (Long.parseLong(UserManager.getInstance().getUserBean().getWealth_balance()) >= b.getWealth_value()) {
                        bannerListGame.add(b);
                    }
                }
                dealWithEggGame(bannerListGame);
            }

            @Override
            public void error(String msg) {
                ToastUtils.show(msg);
            }

            @Override
            public void onCodeError(int code, String msg) {
                ToastUtils.show(msg);
            }
        };
        PublicApi.getAdCustomerForRoom(10, "", listener);

        if (roomBean != null && roomBean.getRoom_type() != null) {
            int roomType = roomBean.getRoom_type().getId();
            // Room types 4 and 14 request position 3 banners with "1". Every other room type sends
            // an empty string.
            boolean isCom = roomType == 4 || roomType == 14;
            PublicApi.getAdCustomerForRoom(3, isCom ? "1" : "", new ResponseListener() {
                @Override
                public void success(Object data) {
                    List<BannerBean> result = (List<BannerBean>) data;
                    bannerList.clear();
                    for (BannerBean b : result) {
                        //只保留财富值达到要求的角标
                        if (Long.parseLong(UserManager.getInstance().getUserBean().getWealth_balance()) >= b.getWealth_value()) {
                            bannerList.add(b);
                        }
                    }
                    dealWithEgg(bannerList);
                }

                @Override
                public void error(String msg) {
                    ToastUtils.show(msg);
                }

                @Override
                public void onCodeError(int code, String msg) {
                    ToastUtils.show(msg);
                }
            });
        }
    }

    //房间心动模式的头像框
    private int heartHatType(int type) {
        int lHat = 0;
        switch (type) {
            case 1:
                lHat = R.drawable.xd_live_1_nan;
                break;
            case 2:
                lHat = R.drawable.xd_live_2_nan;
                break;
            case 3:
                lHat = R.drawable.xd_live_3_nan;
                break;
            case 4:
                lHat = R.drawable.xd_live_1_nv;
                break;
            case 5:
                lHat = R.drawable.xd_live_2_nv;
                break;
            case 6:
                lHat = R.drawable.xd_live_3_nv;
                break;
        }
        return lHat;
    }

}

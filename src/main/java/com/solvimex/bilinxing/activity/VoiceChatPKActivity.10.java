package com.solvimex.bilinxing.activity;

import android.graphics.Color;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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
import java.util.Set;

public class VoiceChatPKActivity extends MyActivity implements RoomManagerListener{

    private boolean isShowZhuanpan;
    private boolean isShowRedPacket;

    //是否显示首充图标
    private boolean isFirstPay;

    private boolean isShowRedStart;

    private String mRoomId;
    private BottomRightCell bottomRightCell;
    TransBgWebView gameWebview;

    TransBgWebView treasureWebView;
    private SwiRcyAdapter messa_adapter;

    @BindView(R.id.bzp)
    BaisZPan bzp;

    @Override
    public boolean statusBarDarkFont() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_voice_chat_pk;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    protected int getBarHeightIdView() {
        return R.id.view;
    }


    private List<RoomImMessageBean> treasureStar = new ArrayList<>();
    boolean isHeatPlay = false;
    /**
     * Builds the HTML chat line for a treasure-gift message from the first entry of getTu(), so
     * that list must not be empty. The wording changes when the current user is the receiver, the
     * sender, or neither.
     */
    private void showMesTreasure(RoomImMessageBean bean) {
        boolean isPackage = ((RoomImMessageBean.TuBean) bean.getTu().get(0)).getGt().equals("2");
        GiftListBean.ListBean listBean = ErBanApp.instance.getGiftInfo(((RoomImMessageBean.TuBean) bean.getTu().get(0)).getGid(), isPackage);

        String to;
        String will;
        if (UserManager.user_id.equals(((RoomImMessageBean.TuBean) bean.getTu().get(0)).getId())) {
            to = getString(R.string.me_personal_homepage_mlz);
            will = "<font color=#ffffff>" + getString(R.string.wd) + "</font>";
        } else if (UserManager.user_id.equals(bean.getFid())) {
            to = getString(R.string.me_personal_homepage_cfz);
            will = "<font color=#ffffff>" + getString(R.string.wd) + "</font>";
        } else {
            to = getString(R.string.room_xdz);
            will = "<font color=#FD27E7>" + htmlText(((RoomImMessageBean.TuBean) bean.getTu().get(0)).getNn()) + "</font>";

        }

        // The white font tag opened in the sixth argument is closed only by the seventh, so these
        // two arguments must stay paired and in this order.
        String format = String.format(getString(R.string.sslsdsglw_b), "<font color=#B3D8FD>" + htmlText(bean.getFnn()) + "</font>", "<font color=#B3D8FD>" + htmlText(((RoomImMessageBean.TuBean) bean.getTu().get(0)).getNn()) + "</font>", "<font color=#E0FF5A>" + listBean.getName() + "【" + htmlText(((RoomImMessageBean.TuBean) bean.getTu().get(0)).getBn()) + "】" + "</font>", bean.getGc(), will, "<font color=#ffffff>" + to, bean.getH_rate() + "</font>");
        bean.setT(format);

        messa_adapter.setData(RoomManager.getInstance().addMess(new StarMesItem(format)));

        kongzhiChatRec();

    }

    /**
     * String.valueOf turns null into the text "null". The result is HTML-escaped so names cannot
     * add markup to the formatted chat line.
     */
    private static String htmlText(Object value) {
        return TextUtils.htmlEncode(String.valueOf(value));
    }

    /**
     * 播放宝箱动画，正在播放时先排队
     */
    private void playTreasureType2(RoomImMessageBean bean) {
        // Only one animation plays at a time. Beans that arrive while one is playing wait in
        // treasureStar in arrival order.
        if (!isHeatPlay) {
            SVGAParser.Companion.shareParser().decodeFromAssets("svga/xingzai.svga", new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    SVGAImageView svgaImageView = new SVGAImageView(getContext());
                    svgaImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    svgaImageView.setBackgroundColor(Color.TRANSPARENT);
                    // One loop, so onFinished fires once per play and drives the queue.
                    svgaImageView.setLoops(1);
                    svgaImageView.setCallback(new SVGACallback() {
                        @Override
                        public void onFinished() {
                            // Each play adds a new view, so the finished one is removed here.
                            mContentView.removeView(svgaImageView);
                            isHeatPlay = false;
                            // When a play finishes, the queue head is removed and started before
                            // dealWithGiftList runs for the finished bean.
                            if (treasureStar.size() > 0) {
                                playTreasureType2(treasureStar.get(0));
                                treasureStar.remove(0);
                            }
                            dealWithGiftList(bean);
                        }

                        @Override
                        public void onPause() {
                        }

                        @Override
                        public void onRepeat() {
                        }

                        @Override
                        public void onStep(int frame, double percentage) {
                        }
                    });
                    mContentView.addView(svgaImageView);
                    // Layout params exist only after addView, so this cast must follow it. The
                    // cast also requires mContentView to hand out FrameLayout params.
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) svgaImageView.getLayoutParams();
                    layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                    layoutParams.width = getResources().getDimensionPixelOffset(R.dimen.qb_px_360);
                    layoutParams.height = getResources().getDimensionPixelOffset(R.dimen.qb_px_360);
                    svgaImageView.setImageDrawable(new SVGADrawable(videoItem));
                    svgaImageView.startAnimation();
                    // The flag is set only after decoding succeeds. On a decode error the flag
                    // stays false and the bean is neither queued nor passed to dealWithGiftList.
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

    @Override
    public void refIsSelectXind() {

    }

    @Override
    public void radioStationWish(RoomImMessageBean bean) {

    }

    @Override
    public void shouHuOpen(RoomImMessageBean bean) {
    }

    @Override
    public void changeTopic(RoomImMessageBean bean) {


    }

    /**
     * 加入房间成功
     */
    @Override
    public void joinRoomSucces() {

    }

    @Override
    public void setPKState(RoomImMessageBean bean) {


    }

    @Override
    public void remUser(RoomImMessageBean bean) {

    }

    /**
     * 位置改变
     */
    @Override
    public void nestChangeType(RoomImMessageBean bean) {

    }

    /**
     * 设置后台后返回的通知
     */
    @Override
    protected void backgroundEven(MessageBean messageEvent) {
    }

    @Override
    public void reOnlin() {
    }

    /**
     * 匿名表白事件
     */
    @Override
    public void anonyAction(RoomImMessageBean bean) {

    }

    @Override
    public void anonyExcep(RoomImMessageBean bean) {

    }

    @Override
    public void anonyExcepConfrim(RoomImMessageBean bean) {

    }

    @Override
    public void anonyRemoveMes(RoomImMessageBean bean) {

    }

    @Override
    public void anonyRemoveUser(RoomImMessageBean bean) {

    }

    @Override
    public void anonyAddUser(RoomImMessageBean bean) {

    }


    /**
     * 点赞更改音量
     */
    private void setHeart(long heart, boolean isShowVoleImg, LinearLayout lav_volumes, TextView lab_gift_heat) {
        if (isShowVoleImg) {
            lav_volumes.setVisibility(View.VISIBLE);
            String rongStr = "";
            // Values below 1,000,000 are shown as they are. Larger values are divided by 10000
            // first, e.g. 2,500,000 is passed to getVole as 250.0.
            if (heart < 1000000) {
                rongStr = heart + "";
            } else {
                rongStr = NumUtil.getVole((float) heart / 10000);
            }
            lab_gift_heat.setText(rongStr);
        } else {
            lav_volumes.setVisibility(View.GONE);
        }

    }

    /**
     * 添加网页
     */
    private void addWebView(TransBgWebView webView, String linkWeb) {

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        layoutParams.gravity = Gravity.TOP;

        layoutParams.setMargins(0, 0, 0, 0);

        mContentView.addView(webView.setUrl(linkWeb), layoutParams);

    }

    /**
     * 房间内  加载游戏网页
     */
    private void addTreasureWebView(TransBgWebView webView, String linkWeb, double ratio) {
        // The default height is 1.04 × screen width, e.g. 1080 px wide gives 1123 px.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (DensityUtil.getScreenWidth() * 1.04));
        // A non-zero ratio is a fraction of screen height. A banner with ratio=60 gives 0.6, so on
        // a 2340 px screen the view is 1404 px tall.
        if (ratio!=0){
            layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (DensityUtil.getScreenHeight() * ratio));
        }
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.setMargins(0, 0, 0, 0);
        gameWebview = webView.setUrl(linkWeb);
        mContentView.addView(gameWebview,layoutParams);

    }


    /**
     * 房间内  加载宝箱网页
     */
    private void addTreasureWebView(TransBgWebView webView, String linkWeb) {

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (DensityUtil.getScreenWidth() * 1.04));

        layoutParams.gravity = Gravity.BOTTOM;

        layoutParams.setMargins(0, 0, 0, 0);

        mContentView.addView(webView.setUrl(linkWeb), layoutParams);

    }

    /**
     * Rebuilds the side banner list in a fixed order: red packet, wheel, first charge. Click
     * indexes refer to this list, so the order must match what setBannerDataOther shows.
     */
    private void handleBannerOtherData() {
        List<BannerOtherBean> bannerOtherBeanList = new ArrayList<>();
        if (isShowRedPacket) {
            BannerOtherBean bean = new BannerOtherBean();
            bean.setType("2");
            if (isShowRedStart) {
                bean.setShowRedStartType("1");
            } else {
                bean.setShowRedStartType("");
            }
            bannerOtherBeanList.add(bean);

        }
        if (isShowZhuanpan) {
            BannerOtherBean bean = new BannerOtherBean();
            bean.setType("0");
            bean.setShowRedStartType("");
            bannerOtherBeanList.add(bean);
        }

        if (isFirstPay){
            BannerOtherBean bean = new BannerOtherBean();
            bean.setType("3");
            bean.setShowRedStartType("");
            bannerOtherBeanList.add(bean);
        }


        bottomRightCell.setBannerDataOther(bannerOtherBeanList);
        // The listener captures the newly built list, so it is registered again on each rebuild to
        // keep indexes in sync.
        bottomRightCell.setOnClickBannerOtherListener(new BottomRightCell.OnClickBannerOtherListener() {
            @Override
            public void callback(int index) {
                BannerOtherBean banerBean = bannerOtherBeanList.get(index);
                if (null == banerBean) {
                    return;
                }
                String type = banerBean.getType();
                switch (type) {
                    case "0": // 转盘
                        bzp.setVisibility(View.VISIBLE);
                        break;
                    case "1":
                        Constant.GIFT_DIALOG_SHOW = 1; //礼物弹窗
                        RoomManager.getInstance().showGift(null, "1");
                        break;
                    case "2":
                        new GrabRedEnvelope().show(getSupportFragmentManager());
                        // The first open clears the red marker and rebuilds the list. The flag is
                        // now false, so the rebuild does not repeat.
                        if (isShowRedStart) {
                            isShowRedStart = false;
                            bottomRightCell.setRedpackageStart(isShowRedStart);
                            handleBannerOtherData();
                        }
                        break;
                    case "3":
                        DialogShowUtil.getInstance().showFirstChargeDialog(getContext(), "giftdialog", getSupportFragmentManager(), new DialogShowUtil.OnFirstChargeListener() {
                            @Override
                            public void callback(String type) {
                                LauncherActivity.goToChongZhiActivityFinal(getActivity(), "1");
                            }
                        });
                        break;
                }
            }
        });
    }


    private void dealWithEggGame(List<BannerBean> bannerList) {
        bottomRightCell.setBannerDataForGame(bannerList);
        bottomRightCell.setOnClickBannerGameListener(new BottomRightCell.OnClickBannerGameListener() {
            @Override
            public void callback(int position) {

                bannerJump(bannerList,position);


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

    private void bannerJump(List<BannerBean> bannerList, int position) {
        if (bannerList.get(position).getAction().contains("innerWeb")) {
            String bannerUrl = bannerList.get(position).getAction();
            // Only the first "kkaudio" is swapped for "http", so the link parses with a normal
            // host and query.
            Uri uri = Uri.parse(bannerUrl.replaceFirst("kkaudio", "http"));
            Map<String, String> map = new HashMap<>();
            Set<String> names = uri.getQueryParameterNames();
            for (String name:names) {
                // Empty query values are dropped, so map.get returns null for them.
                if (!Utlis.isEmp(uri.getQueryParameter(name))){
                    map.put(name, uri.getQueryParameter(name));
                }
            }
            // A missing url parameter or a non-numeric ratio throws here and is ignored, so the
            // click does nothing.
            try{
                // Actions that only contain "innerWeb" elsewhere, with another host, do nothing.
                if ("innerWeb".equals(uri.getHost())) {
                    String mUrl = "";
                    // user_id and room_id are appended with "&" if the url already has a query,
                    // otherwise with "?".
                    if (map.get("url").contains("?")) {
                        mUrl = map.get("url") + "&user_id=" + UserManager.user_id + "&room_id=" + mRoomId;
                    } else {
                        mUrl = map.get("url") + "?user_id=" + UserManager.user_id + "&room_id=" + mRoomId;
                    }

                    // Type "0" loads into the shared treasureWebView anchored at the bottom. Other
                    // types get a new full-size view.
                    if ("0".equals(map.get("type"))) {
                        LoadingDialog.show(this);
                        double ratio = 0;
                        if (map.get("ratio") != null){
                            // The ratio parameter is a percentage of screen height.
                            ratio =  Double.parseDouble(map.get("ratio"))/100;
                        }

                        addTreasureWebView(treasureWebView, mUrl,ratio);
                    } else {
                        LoadingDialog.show(this);
                        TransBgWebView tal = new TransBgWebView(getContext());
                        tal.setCompleteListener(new CompleteListener() {
                            @Override
                            public void complete() {
                                // When the page finishes loading, the view is posted to mHandler
                                // with what = 10010.
                                Message message = new Message();
                                message.obj = tal;
                                message.what = 10010;
                                mHandler.sendMessage(message);
                            }
                        });
                        addWebView(tal, mUrl);
                    }

                }
            }catch (Exception e){

            }

        } else {
            Constant.CLICK_ROOM_ID = mRoomId;
            Constant.WEBVIEW_IS_FULL =  bannerList.get(position).getIs_full();
            Utlis.dealWithAction(this,bannerList.get(position).getAction(),getSupportFragmentManager());
        }
    }
    private List<BannerBean> bannerList = new ArrayList<>();
    private List<BannerBean> bannerListGame = new ArrayList<>();

    /*
       获取 banner
     */
    private void getBanner(RoomBean data) {

        ResponseListener listener = new ResponseListener<List<BannerBean>>() {
            @Override
            public void success(List<BannerBean> dataEntity) {
                // Cleared first so that each response replaces the list rather than adding to it.
                bannerListGame.clear();
                for (BannerBean banner:dataEntity){
                    // Keeps only banners whose wealth_value is at most the user's wealth balance.
                    // The balance must be numeric text, or parseLong throws.
                    if (Long.parseLong(UserManager.getInstance().getUserBean().getWealth_balance()) >= banner.getWealth_value()){
                        bannerListGame.add(banner);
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

        // Position 10 is always requested. Position 3 is requested only when the room type is
        // known.
        PublicApi.getAdCustomerForRoom(10, "", listener);




        if(data != null && data.getRoom_type() != null){
            int room_type = data.getRoom_type().getId();
            String plug = "";
            // Room types 4 and 14 send plug "1". All others send an empty plug.
            if (room_type == 4 || room_type == 14) {
                plug = "1";
            }
            PublicApi.getAdCustomerForRoom(3, plug, new ResponseListener<List<BannerBean>>() {
                @Override
                public void success(List<BannerBean> dataEntity) {
                    bannerList.clear();
                    for (BannerBean banner:dataEntity){
                        if (Long.parseLong(UserManager.getInstance().getUserBean().getWealth_balance()) >= banner.getWealth_value()){
                            bannerList.add(banner);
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

}

package com.solvimex.bilinxing.activity;

import android.graphics.Color;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.bean.BannerBean;
import com.solvimex.bilinxing.bean.GiftListBean;
import com.solvimex.bilinxing.bean.HeartMoShiBean;
import com.solvimex.bilinxing.bean.RoomBean;
import com.solvimex.bilinxing.bean.RoomHostInfoBean;
import com.solvimex.bilinxing.bean.RoomTallyInfo;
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
import com.solvimex.bilinxing.widget.RoomCounterCell;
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

public class RadioStationActivity extends MyActivity  implements RoomManagerListener {

    private SwiRcyAdapter messa_adapter;
    private  String mRoomId;

    private boolean isFirstPay;//是否是首冲

    private boolean isShowRedPacket;//是否展示红包按钮
    private boolean isShowRedStart;//是否展示红包错星星
    private RoomCounterCell cellCounter;
    private BottomRightCell bottomRightCell;



    /**
     * 显示礼物消息
     */
    private void showMesGift(RoomImMessageBean data) {
        String giftname="";
        for (GiftListBean.ListBean bean:ErBanApp.instance.getGiftListbean(data.getK().equals("20004")).getList()){
            if((bean.getGift_id()+"").equals(data.getGid())){
                if (!Utlis.isEmp(data.getFlag())){
                    giftname=bean.getName()+"("+data.getFlag()+")";
                }else {
                   giftname=bean.getName();
                }
            }
        }
        int degree = Integer.parseInt(data.getAt());
        if (degree >= 2) {//0/1不显示
            String b1 = "<font color=#ffffff>" + htmlText(data.getFnn()) + "</font>";
            String b2 = "<font color=#ffffff>" + htmlText(data.getTu().get(0).getNn()) + "</font>";
            String number =data.getGc();
            //消息组装
            String messageContennt = String.format(getString(R.string.sslsdsglw), b1, b2, giftname, number);
            if (data.getGift_goods() != null) {
                messageContennt += "," + htmlText(data.getFnn()) + "<font color=#ffffff>"+getString(R.string.str_huode)+"</font>" + data.getGift_goods().getSend_data().getGoods_name() + "," +
                        htmlText(data.getTu().get(0).getNn()) + "<font color=#ffffff>"+getString(R.string.str_huode)+"</font>" + data.getGift_goods().getRecv_data().getGoods_name();
            }

            if (UserManager.user_id.equals(data.getTu().get(0).getId())) {
                String mlz = "<font color=#ffffff>" + String.format(getString(R.string.my_degree_up), getString(R.string.me_personal_homepage_mlz), data.getTu().get(0).getC_incr()) + "</font>";
                messageContennt += "," + mlz;
            }
            if (UserManager.user_id.equals(data.getFid())) {
                String cfz = "<font color=#ffffff>" + String.format(getString(R.string.my_degree_up), getString(R.string.me_personal_homepage_cfz), data.getW_incr()) + "</font>";
                messageContennt += "," + cfz;
            }
            data.setT(messageContennt);
            refChatAdapter(data);
        }
    }

    private static String htmlText(String text) {
        return text == null ? null : TextUtils.htmlEncode(text);
    }


    /**
     * 直接显示宝物特效提醒信息
     */

    private void showMesTreasure(RoomImMessageBean data){
        GiftListBean.ListBean list= ErBanApp.instance.
                getGiftInfo(data.getTu().get(0).getGid(),
                        data.getTu().get(0).getGt().equals("2"));

            //消息组装
                String sendName = "<font color=#B3D8FD>" + htmlText(data.getFnn()) + "</font>";
                String recievName = "<font color=#B3D8FD>" + htmlText(data.getTu().get(0).getNn()) + "</font>";
                String treasureName = "<font color=#E0FF5A>"+ list.getName() +
                        "【"+data.getTu().get(0).getBn()+"】"+"</font>";

                String number = data.getGc();
                String treasure;
                String neme;
                if(UserManager.user_id.equals(data.getTu().get(0).getId())){
                    //我中
                    neme=getString(R.string.me_personal_homepage_mlz);
                    treasure="<font color=#ffffff>"+getString(R.string.wd)+"</font>";
                }else if(UserManager.user_id.equals(data.getFid())){
                    //打赏了别人
                    neme=getString(R.string.me_personal_homepage_cfz);
                    treasure="<font color=#ffffff>"+getString(R.string.wd)+"</font>";
                }else {
                    neme=getString(R.string.room_xdz);
                    treasure = "<font color=#FD27E7>" + htmlText(data.getTu().get(0).getNn()) + "</font>";
                }

                String messageContennt = String.format(getString(R.string.sslsdsglw_b), sendName,
                        recievName, treasureName, number, treasure, "<font color=#ffffff>" + neme,
                        data.getH_rate() + "</font>");

                data.setT(messageContennt);


                    StarMesItem starMesItem=new StarMesItem(messageContennt);

                    messa_adapter.setData(RoomManager.getInstance().addMess(starMesItem));
                kongzhiChatRec();

    }

    private void addWebView(TransBgWebView transBgWebView, String url) {
        FrameLayout.LayoutParams sp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        sp.gravity = Gravity.TOP;
        sp.setMargins(0, 0, 0, 0);
        WebView webView = transBgWebView.setUrl(url);
        mContentView.addView(webView, sp);
    }

    TransBgWebView treasureWebView;
    private void addTreasureWebView(TransBgWebView transBgWebView, String url, double type) {
        FrameLayout.LayoutParams sp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, (int)(DensityUtil.getScreenWidth() * 1.04) );

        if(type!=0.0) {
            sp =new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    (int)(DensityUtil.getScreenHeight() * type));

        }
        sp.gravity = Gravity.BOTTOM;
        sp.setMargins(0, 0, 0, 0);
        WebView webView = transBgWebView.setUrl(url);
        gameWebview= (TransBgWebView) webView;
        mContentView.addView(webView, sp);
    }

    private void addTreasureWebView(TransBgWebView transBgWebView, String url) {
        FrameLayout.LayoutParams sp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, (int)(DensityUtil.getScreenWidth() * 1.04));

        sp.gravity = Gravity.BOTTOM;
        sp.setMargins(0, 0, 0, 0);
        WebView webView = transBgWebView.setUrl(url);
        mContentView.addView(webView, sp);
    }
    boolean isHeatPlay = false;
    private List<RoomImMessageBean> treasureStar = new ArrayList<>();

    private void playTreasureType2(RoomImMessageBean data) {

        if (!isHeatPlay) {
            SVGAParser.Companion.
                    shareParser().
                    decodeFromAssets("svga/xingzai.svga",new SVGAParser.ParseCompletion() {
                        @Override
                        public void onComplete(SVGAVideoEntity svgaVideoEntity) {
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
                                    mContentView.removeView(ivSvgaTreasure);
                                    isHeatPlay = false;

                                    if (treasureStar.size() > 0) {
                                        playTreasureType2(treasureStar.get(0));
                                        treasureStar.remove(0);
                                    }
                                    dealWithGiftList(data);

                                }

                                @Override
                                public void onRepeat() {

                                }

                                @Override
                                public void onStep(int p0, double p1) {

                                }
                            });
                            mContentView.addView(ivSvgaTreasure);
                            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ivSvgaTreasure.getLayoutParams();
                            layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                            layoutParams.width = getResources().getDimensionPixelOffset(R.dimen.qb_px_360);
                            layoutParams.height = getResources().getDimensionPixelOffset(R.dimen.qb_px_360);
                            ivSvgaTreasure.setImageDrawable(new SVGADrawable(svgaVideoEntity));
                            ivSvgaTreasure.startAnimation();
                            isHeatPlay = true;
                        }

                        @Override
                        public void onError() {

                        }
                    });
        } else {
            treasureStar.add(data);
        }

    }

    @Override
    protected void backgroundEven(MessageBean messageBean) {

    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    /**
     * 设置当前房主提升后的热度
     */
    private void setHeart(long newheart,boolean ishowHeart) {
        if (ishowHeart){
            cellCounter.setVisibility(View.VISIBLE);
            String value;
            if (newheart<1000000){
                value=""+newheart;
            }else {
                value = NumUtil.getVole(newheart / 10000.0f);
            }
            cellCounter.setTvCouterContent(value);
        }else {
            cellCounter.setVisibility(View.GONE);
        }

    }

    private List<BannerBean> bannerList = new ArrayList<>();
    private List<BannerBean> bannerListGame = new ArrayList<>();

    private void handleBannerOtherData(){

        List<BannerOtherBean> bannerOtherBeanList = new ArrayList<>();

        if (isShowRedPacket){
            BannerOtherBean bannerOtherBean = new BannerOtherBean();
            bannerOtherBean.setType("2");//红包

            if (isShowRedStart){
                bannerOtherBean.setShowRedStartType("1");
            }else {
                bannerOtherBean.setShowRedStartType("");
            }

            bannerOtherBeanList.add(bannerOtherBean);
        }

        if (isFirstPay){
            BannerOtherBean bannerOtherBean = new BannerOtherBean();
            bannerOtherBean.setType("3");//首冲
            bannerOtherBean.setShowRedStartType("");
            bannerOtherBeanList.add(bannerOtherBean);
        }

        bottomRightCell.setBannerDataOther(bannerOtherBeanList);
        bottomRightCell.setOnClickBannerOtherListener(new BottomRightCell.OnClickBannerOtherListener() {
            @Override
            public void callback(int position) {
                BannerOtherBean bannerOtherBean = bannerOtherBeanList.get(position);

                if (bannerOtherBean == null) return;

                switch (bannerOtherBean.getType()){
                    case "1"://礼物
                        Constant.GIFT_DIALOG_SHOW = 1;
                        RoomManager.getInstance().showGift(null,"1");
                        break;
                    case "2"://红包
                        GrabRedEnvelope grabRedEnvelope = new GrabRedEnvelope();
                        grabRedEnvelope.show(getSupportFragmentManager());

                        if (isShowRedStart){//点过一次就不显示了
                            isShowRedStart = false;
                            bottomRightCell.setRedpackageStart(isShowRedStart);
                            handleBannerOtherData();
                        }
                        break;
                    case "3"://首冲
                        DialogShowUtil.getInstance().showFirstChargeDialog(getContext(), "giftdialog", getSupportFragmentManager(), new DialogShowUtil.OnFirstChargeListener() {
                            @Override
                            public void callback(String s) {
                                //默认弹充值
                                LauncherActivity.goToChongZhiActivityFinal(getActivity(), "1");
                            }
                        });
                        break;
                }

            }
        });

    }

    private void dealWithEggGame(List<BannerBean> bannerList){
        bottomRightCell.setBannerDataForGame(bannerList);
        bottomRightCell.setOnClickBannerGameListener(new BottomRightCell.OnClickBannerGameListener() {
            @Override
            public void callback(int position) {

                bannerJump(bannerList,position);
            }
        });
    }

    TransBgWebView gameWebview;

    private void dealWithEgg(List<BannerBean> bannerList){
        bottomRightCell.setBannerData(bannerList);

        bottomRightCell.setOnClickBannerListener(new BottomRightCell.OnClickBannerListener() {

            @Override
            public void callback(int position) {

                bannerJump(bannerList,position);
            }
        });
    }

    private void bannerJump(List<BannerBean> bannerList,int position){

        if (bannerList.get(position).getAction().contains("innerWeb")){
            Uri uri = Uri.parse(bannerList.get(position).getAction().replaceFirst("kkaudio","http"));
            Map<String, String> params = new HashMap<>();
            Set<String> paramsName = uri.getQueryParameterNames();
            for (String name : paramsName) {
                String value = uri.getQueryParameter(name);
                if(Utlis.isEmp(value)){
                    continue;
                }
                params.put(name, value);
            }

            try {

                String uriHost = uri.getHost();
                if ("innerWeb".equals(uriHost)) {
                    String innerUrl = "";
                    if(params.get("url").contains("?")){
                        innerUrl = params.get("url") + "&user_id=" + UserManager.user_id + "&room_id=" + mRoomId;
                    }else{
                        innerUrl = params.get("url") + "?user_id=" + UserManager.user_id + "&room_id=" + mRoomId;
                    }


                    if ("0".equals(params.get("type"))) {
                        LoadingDialog.show(this);
                        double ratio =0.0;
                        if(params.get("ratio")!=null){
                            String sz=params.get("ratio");
                            ratio= Double.parseDouble(sz)/100.0;
                        }
                        addTreasureWebView(treasureWebView, innerUrl,ratio);

                    } else {
                        LoadingDialog.show(this);
                        TransBgWebView tal = new TransBgWebView(getContext());
                        tal.setCompleteListener(new CompleteListener() {
                            @Override
                            public void complete() {
                                Message msg = new Message();
                                msg.obj = tal;
                                msg.what = 10009;
                                mHandler.sendMessage(msg);
                            }
                        });
                        addWebView(tal, innerUrl);
                    }

                }
            } catch (Exception e) {
            }
        }else{
            Constant.CLICK_ROOM_ID = mRoomId;
            Constant.WEBVIEW_IS_FULL = bannerList.get(position).getIs_full();
            Utlis.dealWithAction(this,bannerList.get(position).getAction(),getSupportFragmentManager());

        }
    }
    /**
     * 获取活动banner
     */
    private void getBanner(RoomBean room) {
        PublicApi.getAdCustomerForRoom(10, "", new ResponseListener<List<BannerBean>>() {
            @Override
            public void success(List<BannerBean> data) {

                bannerListGame.clear();
                for (BannerBean bean : data) {
                    if ( Long.parseLong(UserManager.getInstance().getUserBean().getWealth_balance())>= bean.getWealth_value()) {
                        bannerListGame.add(bean);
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
        });

        if(room!=null&&room.getRoom_type()!=null){
            boolean isVideoRoom = false;
            int typeInt = room.getRoom_type().getId();
            if (typeInt==4 || typeInt == 14) {
                isVideoRoom = true;
            }
            PublicApi.getAdCustomerForRoom(3, isVideoRoom ? "1" : "", new ResponseListener<List<BannerBean>>() {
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
    // 房间相关业务处理

    @Override
    public void reOnlin() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_radio_station;
    }

    @Override
    protected int getBarHeightIdView() {
        return R.id.view;
    }

    @Override
    public void setPKPublis(RoomImMessageBean info) {

    }

    @Override
    public void joinRoomSucces() {


    }

    @Override
    public void dZPRefushOne() {

    }

    @Override
    public void dZPRefush(RoomImMessageBean info) {

    }

    @Override
    public void setPKcfContent(String content) {

    }

    @Override
    public void dZPState(RoomImMessageBean info) {

    }

    @Override
    public void setPKState(RoomImMessageBean info) {

    }

    @Override
    public void remUser(RoomImMessageBean imMessageBean) {

    }

    @Override
    public void dZPPublish(RoomImMessageBean info) {

    }

    @Override
    public void nestChangeType(RoomImMessageBean info) {

    }

    @Override
    public void showXingDongPublic(RoomImMessageBean baseBean, ArrayList<RoomHostInfoBean> roomHostList) {

    }

    @Override
    public void showXDChose(ArrayList<HeartMoShiBean.SelectDataBean> selectData, ArrayList<RoomHostInfoBean> oldHostData) {

    }

    @Override
    public void showZp(boolean isPre) {

    }

    @Override
    public void refRoomIsSeclect() {

    }

    @Override
    public void refIsSelectXind() {

    }

    @Override
    public void showGuiBIngxi(RoomImMessageBean.MaxSendTallyDataBean maxSendTallyData) {

    }

    @Override
    public void refPKLeReNum(String pk_lef_num, String pk_re_num) {

    }

    @Override
    public void refOwnerGiftNum(List<RoomTallyInfo.TallyDataBean> owMum) {

    }

    @Override
    public void addGpMessage(IMultiItem iMultiItem) {

    }

    // 匿名相关

    @Override
    public void anonyAction(RoomImMessageBean data) {

    }

    @Override
    public void anonyRemoveMes(RoomImMessageBean data) {

    }

    @Override
    public void anonyExcepConfrim(RoomImMessageBean data) {

    }

    @Override
    public void anonyExcep(RoomImMessageBean data) {

    }

    @Override
    public void anonyAddUser(RoomImMessageBean data) {

    }

    @Override
    public void anonyRemoveUser(RoomImMessageBean data) {

    }

    @Override
    protected boolean isShowFullServerBroadcastingMsg() {
        return true;
    }

    @Override
    public boolean statusBarDarkFont() {
        return false;
    }


}

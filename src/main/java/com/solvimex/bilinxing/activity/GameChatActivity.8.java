package com.solvimex.bilinxing.activity;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.ani.AniUtil;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.bean.BannerBean;
import com.solvimex.bilinxing.bean.FollowRoomBanDanBean;
import com.solvimex.bilinxing.bean.GiftListBean;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.business.room.cell.BottomRightCell;
import com.solvimex.bilinxing.business.room.cell.RoomTopCell;
import com.solvimex.bilinxing.business.room.items.FullServerScreenItem;
import com.solvimex.bilinxing.business.room.items.RoomTextItem;
import com.solvimex.bilinxing.business.room.items.StarMesItem;
import com.solvimex.bilinxing.business.room.items.VipInItem;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.manager.room.RoomImMessageBean;
import com.solvimex.bilinxing.manager.room.RoomManager;
import com.solvimex.bilinxing.manager.room.RoomManagerListener;
import com.solvimex.bilinxing.util.DensityUtil;
import com.solvimex.bilinxing.util.SharedPreferenceUtil;
import com.solvimex.bilinxing.util.Utlis;
import com.solvimex.bilinxing.widget.PowerCardView;
import com.solvimex.bilinxing.widget.TransBgWebView;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class GameChatActivity extends MyActivity implements RoomManagerListener {



    private SwiRcyAdapter messa_adapter;
    private RoomTopCell cellRoomTop;
    private BottomRightCell bottomRightCell;
    boolean isHeatPlay = false;

    private List<RoomImMessageBean> treasureStar = new ArrayList<>();
    private List<BannerBean> bannerList = new ArrayList<>();

    private String mRoomId;

    ArrayList<RoomImMessageBean> mHeartMess=new ArrayList<>();

    private static String htmlText(String text) {
        return TextUtils.htmlEncode(String.valueOf(text));
    }


    private void getRankList(){
        //获取房间贡献排行
        PublicApi.getRoomSelfWealthCharts(mRoomId, 1, 0, new ResponseListener() {
            @Override
            public void success(Object o) {
                FollowRoomBanDanBean followRoomBanDanBean = (FollowRoomBanDanBean) o;
                List<UserBean> list = followRoomBanDanBean.getList();
                for (int i = 0; i < list.size(); i++) {
                    if (i==0&&!Utlis.isEmp(list.get(i).getPortrait())){
                        cellRoomTop.setRoomRichListOne(list.get(i).getPortrait());
                    }else if (i==1&&!Utlis.isEmp(list.get(i).getPortrait())){
                        cellRoomTop.setRoomRichListTwo(list.get(i).getPortrait());
                    }else if (i==2&&!Utlis.isEmp(list.get(i).getPortrait())){
                        cellRoomTop.setRoomRichListThree(list.get(i).getPortrait());
                    }
                }
            }

            @Override
            public void error(String msg) {
            }
        });
    }



    @Override
    public void fightTreasureCreate(RoomImMessageBean message) {
        String s = getString(R.string.fight_treasure_1) + "<font color=#E0FF5A >" + message.getGift_name() + "x1" + "</font>" + getString(R.string.fight_treasure_9) + "<font color=#E0FF5A >" + message.getConsume() +getString(R.string.read_envelop_zs)+ "</font>" +getString(R.string.fight_treasure_2)+ "<font color=#E0FF5A >"  + message.getNum() + getString(R.string.renzaixian)+"</font>" +getString(R.string.fight_treasure_3);
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomTextItem(s)));
        kongzhiChatRec();
    }

    //另一个用户参与夺宝
    @Override
    public void fightTreasureJoin(RoomImMessageBean message) {
        String s = "<font color=#13E0A6 >" + htmlText(message.getUser_name()) + "</font>" + getString(R.string.fight_treasure_4) + "<font color=#E0FF5A >" + message.getRemain_num() + getString(R.string.renzaixian)+ "</font>" + getString(R.string.fight_treasure_5) + "<font color=#E0FF5A >" + message.getGift_name() + "x1" + "</font>"+ getString(R.string.fight_treasure_7);
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomTextItem(s)));
        kongzhiChatRec();
    }

    //领取成功
    @Override
    public void fightTreasureSuccess(RoomImMessageBean message) {
        String s = getString(R.string.fight_treasure_8) + "<font color=#13E0A6 >" + htmlText(message.getUser_name()) + "</font>" + getString(R.string.fight_treasure_6) + "<font color=#E0FF5A >" + message.getGift_name() + "</font>";
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomTextItem(s)));
        kongzhiChatRec();
    }



    @Override
    public void roomFullFloatScreen(RoomImMessageBean result) {
        if (result == null) {
            return;
        }
        boolean isShowFullRoom = (Boolean) SharedPreferenceUtil.get(ErBanApp.instance, "isshow_full_server_public_screen", true);

        if (result.isIs_show_room()&&isShowFullRoom) {
            messa_adapter.setData(RoomManager.getInstance().addMess(new FullServerScreenItem(result)));
            kongzhiChatRec();
        }
    }


    @Override
    public void roomAdChange(RoomImMessageBean result) {
        if (result.getType().equals("5")) {
            bannerList.clear();
            for (BannerBean bb : result.getAd_content()) {
                int currentValue = Integer.parseInt(UserManager.getInstance().getUserBean().getWealth_balance());
                if (currentValue >= bb.getWealth_value()) {
                    bannerList.add(bb);
                }
            }
            dealWithEgg(bannerList);
        }
    }

    @Override
    public void roomAdNoticeNum(RoomImMessageBean result) {
        if (result == null) {
            return;
        }
        bottomRightCell.refreshBannerLuckyNum(result.getId(), result.getNotice_num());

    }

    @Override
    public void roomGameRecord(RoomImMessageBean result) {
        String s = "<font color=#13E0A6 >" + htmlText(result.getName()) + "</font> " + result.getText_before() + "<font color=#E0FF5A >" + result.getDistance() + "</font>" + result.getText_after();
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomTextItem(s)));
        kongzhiChatRec();
    }

    @Override
    public void clearScreen(RoomImMessageBean result) {
        RoomManager.getInstance().mChatMessgs.clear();
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomTextItem(getString(R.string.have_clear_screen))));
        kongzhiChatRec();
    }


    @Override
    public void musicCallBack(RoomImMessageBean result) {
        if (!UserManager.user_id.equals(result.getUser_id()) && ErBanApp.instance.isPlaingSong) {
            RoomManager.getInstance().playBackgroundMusic(0);
        }
    }

    @Override
    public void bulletChatCallBack(RoomImMessageBean result) {
        if (result == null) {
            return;
        }
        AniUtil.bulletChatForRoom(GameChatActivity.this, result, mContentView);
    }

    @Override
    public void usePrivilegeCardCallBack(RoomImMessageBean result) {
        if (RoomManager.getInstance().isPlayAni) {
            PowerCardView cardView = new PowerCardView(getContext());
            mContentView.addView(cardView);
            cardView.startAni(result, true, new AniUtil.OnAniUtilLister() {
                @Override
                public void onAniEnd() {
                    mContentView.removeView(cardView);
                }
            });
        }
        String s;
        if (Utlis.isEmp(result.getTcolor())) {
            s = "<font color=#F97AA0 >" + htmlText(result.getUser_name()) + getString(R.string.room_syyz) + result.getPower_card_name() + "</font>";
        } else {
            s = "<font color=#" + result.getTcolor() + " >" + htmlText(result.getUser_name()) + getString(R.string.room_syyz) + result.getPower_card_name() + "</font>";
        }
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomTextItem(s)));
        kongzhiChatRec();
    }


    @Override
    public void roomVipIn(RoomImMessageBean result) {
        messa_adapter.setData(RoomManager.getInstance().addMess(new VipInItem(result)));
        kongzhiChatRec();
    }

    private int getStatusBarHeight() {
        Resources resources = this.getActivity().getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        int height = resources.getDimensionPixelSize(resourceId);
        Log.v("dbw", "Status height:" + height);
        return height;
    }



    private void dealWithGiftList(RoomImMessageBean result) {
        ArrayList<RoomImMessageBean.TuBean> tus=new ArrayList<>(result.getTu());
        for (RoomImMessageBean.TuBean tu : tus) {
            RoomImMessageBean roomImMessageBean = result.clone();
            List<RoomImMessageBean.TuBean> arrayList = new ArrayList<>();
            arrayList.add(tu);
            roomImMessageBean.setTu(arrayList);
            roomImMessageBean.setUid(result.getFid());
            roomImMessageBean.setBt(result.getFbt());
            roomImMessageBean.setSex(result.getFsex());
            if (result.getK().equals("20006")){
                roomImMessageBean.setGid(tu.getGid());
                roomImMessageBean.setGc(tu.getGc());
                if (RoomManager.getInstance().isPlayAni) {
                    showPlayAni(roomImMessageBean);
                }
            }
            mHeartMess.add(roomImMessageBean);
            if (result.getK().equals("20006")) {
                showMesTreasure(roomImMessageBean);
            } else if ("20004".equals(result.getK())) {
                if (!Objects.equals(result.getIs_box(), "1")){
                    showMesGift(roomImMessageBean);
                }
            } else {
                showMesGift(roomImMessageBean);
            }

        }
        goGift();
    }

    private void goGift() {
        if (mHeartMess.size() == 0) {
            return;
        }
        RoomImMessageBean giftMessageBean = mHeartMess.remove(0);

        if (Integer.valueOf(giftMessageBean.getAt())>=3){
            add1314GiftAni(giftMessageBean);
        }else {
            Message message = new Message();
            message.what = 10001;
            message.obj = giftMessageBean;
            if (mHandler == null) return;
            mHandler.sendMessage(message);
        }
        if (mHeartMess.size()>0){
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    goGift();
                }
            },500);
        }
    }

    private void showMesGift(RoomImMessageBean heartMessageBean) {
        String keshi="";
        List<GiftListBean.ListBean> list = ErBanApp.instance.getGiftListbean(heartMessageBean.getK().equals("20004")).getList();
        for (GiftListBean.ListBean gift : list) {
            if (("" + gift.getGift_id()).equals(heartMessageBean.getGid())) {
                if (Utlis.isEmp(heartMessageBean.getFlag())) {
                    keshi=gift.getName();
                } else {
                    keshi=gift.getName() + "(" + heartMessageBean.getFlag() + ")";
                }
            }
        }

        if (Integer.parseInt(heartMessageBean.getAt())>=2){
            String sslsdsglw = String.format(getString(R.string.sslsdsglw), "<font color=#ffffff>" + htmlText(heartMessageBean.getFnn()) + "</font>", "<font color=#ffffff>" + htmlText(heartMessageBean.getTu().get(0).getNn()) + "</font>", keshi, heartMessageBean.getGc());
            String showMsg="";
            showMsg=sslsdsglw;
            if (heartMessageBean.getGift_goods()!=null){
                showMsg=showMsg+","+htmlText(heartMessageBean.getFnn())+"<font color=#ffffff>"+getString(R.string.str_huode)+"</font>"+heartMessageBean.getGift_goods().getSend_data().getGoods_name()+",";
                showMsg=showMsg+htmlText(heartMessageBean.getTu().get(0).getNn())+"<font color=#ffffff>"+getString(R.string.str_huode)+"</font>"+heartMessageBean.getGift_goods().getRecv_data().getGoods_name();
            }
            if (UserManager.user_id.equals(heartMessageBean.getTu().get(0).getId())) {
                showMsg=showMsg+",<font color=#ffffff>"+String.format(getString(R.string.my_degree_up),getString(R.string.me_personal_homepage_mlz),heartMessageBean.getTu().get(0).getC_incr())+"</font>";
            }
            if (UserManager.user_id.equals(heartMessageBean.getFid())) {
                showMsg=showMsg+",<font color=#ffffff>"+String.format(getString(R.string.my_degree_up),getString(R.string.me_personal_homepage_cfz),heartMessageBean.getW_incr())+"</font>";
            }
            heartMessageBean.setT(showMsg);
            refChatAdapter(heartMessageBean);
        }
    }

    private void showMesTreasure(RoomImMessageBean heartMessageBean) {
        GiftListBean.ListBean list = ErBanApp.instance.getGiftInfo(heartMessageBean.getTu().get(0).getGid(), heartMessageBean.getTu().get(0).getGt().equals("2"));

        String du;
        String dv;
        if (UserManager.user_id.equals(heartMessageBean.getTu().get(0).getId())) {
            du = getString(R.string.me_personal_homepage_mlz);
            dv = "<font color=#ffffff>" +getString(R.string.wd)+ "</font>";
        } else if (UserManager.user_id.equals(heartMessageBean.getFid())) {
            du = getString(R.string.me_personal_homepage_cfz);
            dv = "<font color=#ffffff>" +getString(R.string.wd)+ "</font>";
        } else {
            du = "心动值";
            dv = "<font color=#FD27E7>" + htmlText(heartMessageBean.getTu().get(0).getNn()) + "</font>";
        }
        String sslsdsglwB = String.format(getString(R.string.sslsdsglw_b), "<font color=#B3D8FD>" + htmlText(heartMessageBean.getFnn()) + "</font>", "<font color=#B3D8FD>" + htmlText(heartMessageBean.getTu().get(0).getNn()) + "</font>",
                "<font color=#E0FF5A>" + list.getName() + "【" + heartMessageBean.getTu().get(0).getBn() + "】" + "</font>", heartMessageBean.getGc(), dv, "<font color=#ffffff>" +du, heartMessageBean.getH_rate() + "</font>");
        heartMessageBean.setT(sslsdsglwB);
        messa_adapter.setData(RoomManager.getInstance().addMess(new StarMesItem(sslsdsglwB)));
        kongzhiChatRec();
    }

    // Plays one star animation at a time; later ones wait in treasureStar
    private void playTreasureType2(RoomImMessageBean heartMessageBean) {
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
                            mContentView.removeView(ivSvgaTreasure);
                            isHeatPlay = false;
                            if (treasureStar.size() > 0) {
                                playTreasureType2(treasureStar.get(0));
                                treasureStar.remove(0);
                            }
                            dealWithGiftList(heartMessageBean);
                        }

                        @Override
                        public void onRepeat() {

                        }

                        @Override
                        public void onStep(int p0, double p1) {

                        }
                    });
                    mContentView.addView(ivSvgaTreasure);
                    FrameLayout.LayoutParams to = (FrameLayout.LayoutParams) ivSvgaTreasure.getLayoutParams();
                    to.gravity = Gravity.BOTTOM | Gravity.CENTER;
                    to.width = getResources().getDimensionPixelOffset(R.dimen.qb_px_360);
                    to.height = getResources().getDimensionPixelOffset(R.dimen.qb_px_360);
                    ivSvgaTreasure.setImageDrawable(new SVGADrawable(videoItem));
                    ivSvgaTreasure.startAnimation();
                    isHeatPlay = true;
                }

                @Override
                public void onError() {

                }
            });
        } else {
            treasureStar.add(heartMessageBean);
        }
    }



    TransBgWebView gameWebview;

    private void addTreasureWebView(TransBgWebView webview, String url, double rate) {
        FrameLayout.LayoutParams webParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (DensityUtil.getScreenWidth() * 1.04));
        if (rate != 0) {
            webParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (DensityUtil.getScreenHeight() * rate));
        }
        webParam.gravity = Gravity.BOTTOM;
        webParam.setMargins(0, 0, 0, 0);
        gameWebview = webview.setUrl(url);
        mContentView.addView(gameWebview, webParam);
    }

    private void addTreasureWebView(TransBgWebView webview, String url) {
        FrameLayout.LayoutParams webParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (DensityUtil.getScreenWidth() * 1.04));
        webParam.gravity = Gravity.BOTTOM;
        webParam.setMargins(0, 0, 0, 0);
        mContentView.addView(webview.setUrl(url), webParam);
    }

    private void addWebView(TransBgWebView webview, String url) {
        FrameLayout.LayoutParams webParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        webParam.gravity = Gravity.TOP;
        webParam.setMargins(0, 0, 0, 0);
        mContentView.addView(webview.setUrl(url), webParam);
    }

}

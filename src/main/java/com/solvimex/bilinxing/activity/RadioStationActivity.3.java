package com.solvimex.bilinxing.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bigkoo.convenientbanner.listener.OnPageChangeListener;
import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.bean.InitBean;
import com.solvimex.bilinxing.bean.RoomBean;
import com.solvimex.bilinxing.bean.RoomHostInfoBean;
import com.solvimex.bilinxing.business.room.bean.RadioStationWishGiftListBean;
import com.solvimex.bilinxing.business.room.cell.BottomRightCell;
import com.solvimex.bilinxing.business.room.cell.DaojishiCell;
import com.solvimex.bilinxing.business.room.cell.RoomBottomCell;
import com.solvimex.bilinxing.business.room.cell.RoomTopCell;
import com.solvimex.bilinxing.business.room.dialog.GongGaoShowDialog;
import com.solvimex.bilinxing.business.room.dialog.NewChatMoreDialog;
import com.solvimex.bilinxing.business.room.radiostationfanclub.FanClubDialog;
import com.solvimex.bilinxing.business.room.radiostationwish.WishHolderView;
import com.solvimex.bilinxing.business.room.redpacket.GrabRedEnvelope;
import com.solvimex.bilinxing.dialog.RoomDetailDialog;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.listener.CompleteListener;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.manager.room.RoomManager;
import com.solvimex.bilinxing.manager.room.RoomManagerListener;
import com.solvimex.bilinxing.util.CommonUtils;
import com.solvimex.bilinxing.util.DensityUtil;
import com.solvimex.bilinxing.util.KeyboardChangeListener;
import com.solvimex.bilinxing.util.NoDoubleClickUtils;
import com.solvimex.bilinxing.util.Utlis;
import com.solvimex.bilinxing.widget.ExpListDialog;
import com.solvimex.bilinxing.widget.IMChatDialog;
import com.solvimex.bilinxing.widget.TransBgWebView;
import com.opensource.svgaplayer.SVGAImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * Screen for a radio-station room. It registers with RoomManager as a RoomManagerListener and
 * builds its toolbars, banners and web views from RoomManager state.
 */
public class RadioStationActivity extends MyActivity implements RoomManagerListener {
    @BindView(R.id.iv_bj)
    SVGAImageView ivBj;
    private BottomRightCell bottomRightCell;
    private RoomBottomCell cellRoomBottom;//底部工具栏
    private RoomTopCell cellRoomTop;
    private String mRoomId;// 房间ID
    private boolean isShowRedStart;//红包开始转圈圈
    private IMChatDialog imChatDialog;//IM聊天Dialog
    private NewChatMoreDialog newChatMoreDialog;//聊天更多界面
    private boolean canLook;//能不能看 true 能看见
    private DaojishiCell cellDaojishi;
    TransBgWebView gameWebview;
    TransBgWebView treasureWebView;

    private EditText ed;
    private LinearLayout llRadioStationWish;//电台心愿

    private LinearLayout llIndicator;

    private ConvenientBanner convenientBanner;
    private ImageView ivJd;
    private RelativeLayout rlFs;

    /**
     * Must run only after bottomRightCell, cellRoomBottom, cellRoomTop, ed, rlFs and ivJd are
     * assigned, because they are used here without null checks.
     */
    private void initListener() {
        try {
            // A tap on ivBj closes the game web view. The field is then nulled, so further taps do
            // nothing until a new one is added.
            this.ivBj.setOnClickListener(v -> {
                if (gameWebview != null) {
                    RadioStationActivity.this.mContentView.removeView(gameWebview);
                    gameWebview = null;
                }
            });
        }catch (Exception e){}
        bottomRightCell.setOnClickRedPacketListener(() -> {
            new GrabRedEnvelope().show(getSupportFragmentManager());

            // Once the grab dialog opens, the spinning state is cleared, so the cell is always
            // given false at this point.
            if (isShowRedStart)
                isShowRedStart = false;
            bottomRightCell.setRedpackageStart(isShowRedStart);

            handleBannerOtherData();
        });

        bottomRightCell.setOnCountDownClickListener(() -> {
            // The countdown only claims a reward when the cell's text equals the R.string.linqu
            // text. Changing that resource or the cell's wording changes this branch; any other
            // text only shows a hint toast.
            if (getString(R.string.linqu).equals(RadioStationActivity.this.bottomRightCell.getCountDownContent())) {

                RoomBean roomBean = RoomManager.getInstance().getmRoomBean();
                if (roomBean != null) {
                    String room_id = roomBean.getRoom_id();
                    LoadingDialog.show(getActivity());
                    PublicApi.getRecieveRoomPearl(room_id, new ResponseListener() {
                        @Override
                        public void success(Object succeedModel) {
                            LoadingDialog.stop();
                            toast(getString(R.string.common_lqcgbdyjffdndqb));
                            bottomRightCell.setCountDownIVVisibile(false);
                            bottomRightCell.setCountDownVisible(false);
                            // Receive_pearl is set to "0" so the room bean no longer reports a
                            // pending reward after it has been claimed.
                            RoomManager.getInstance().getmRoomBean().setReceive_pearl("0");
                        }

                        @Override
                        public void error(String code) {
                            // The loading dialog is closed on failure as well, but the countdown
                            // views stay as they were so the user can retry.
                            LoadingDialog.stop();
                        }
                    });
                }
            } else {
                toast(getString(R.string.room_sjhmdbyzjo));
            }
        });


        // The bottom bar reports taps as string codes "1" to "7". Unknown codes are ignored.
        cellRoomBottom.setRoomBottomListener(type -> {
            switch (type) {
                case "1":
                    RoomManager.getInstance().changeMKF();
                    break;
                case "2":
                    KeyboardChangeListener.openKeybord(ed, this);
                    rlFs.setVisibility(View.VISIBLE);
                    ivJd.setVisibility(View.VISIBLE);
                    ed.setFocusable(true);
                    break;
                case "3":
                    new ExpListDialog().show(getSupportFragmentManager());
                    break;
                case "4":
                    cellRoomBottom.setIvSxRedVisible(false);
                    // Guards against a fast double tap and against showing the chat dialog while
                    // it is already added.
                    if (!NoDoubleClickUtils.isDoubleClick() && imChatDialog != null && !imChatDialog.isAdded()) {
                        imChatDialog.show(getSupportFragmentManager());
                    }
                    break;
                case "5":
                    RoomManager.getInstance().showPMdialog(getSupportFragmentManager());
                    break;
                case "6":
                    newChatMoreDialog = new NewChatMoreDialog(new CompleteListener() {
                        @Override
                        public void complete() {
                            // An empty looting URL means initBean has no address yet. A fresh init
                            // is fetched and replaces the shared ErBanApp.initBean before the page
                            // opens. If that request fails, nothing opens.
                            if (Utlis.isEmp(ErBanApp.initBean.getLooting_url())) {
                                PublicApi.getInit(new ResponseListener() {
                                    @Override
                                    public void success(Object succeedModel) {
                                        ErBanApp.initBean = (InitBean) succeedModel;

                                         // The user and room ids are appended with "&" when the
                                         // URL already has a query, otherwise with "?". For
                                         // example, "page" becomes "page?user_id=5&room_id=9", and
                                         // "page?a=1" becomes "page?a=1&user_id=5&room_id=9".
                                         String url = ErBanApp.initBean.getLooting_url().contains("?") ?
                                                ErBanApp.initBean.getLooting_url() + "&user_id=" + UserManager.user_id + "&room_id=" + mRoomId :
                                                ErBanApp.initBean.getLooting_url() + "?user_id=" + UserManager.user_id + "&room_id=" + mRoomId;

                                         addTreasureWebView(treasureWebView, url);
                                    }

                                    @Override
                                    public void error(String code) {

                                    }
                                });
                            } else {

                                String url = ErBanApp.initBean.getLooting_url().contains("?") ?
                                        ErBanApp.initBean.getLooting_url() + "&user_id=" + UserManager.user_id + "&room_id=" + mRoomId :
                                        ErBanApp.initBean.getLooting_url() + "?user_id=" + UserManager.user_id + "&room_id=" + mRoomId;
                                 RadioStationActivity.this.addTreasureWebView(treasureWebView, url);
                            }
                        }
                    });
                    newChatMoreDialog.setOnClickTypeListener(new NewChatMoreDialog.OnClickTypeListener() {
                        @Override
                        public void callback(String type) {
                            switch (type) {
                                case "1":
                                    // Code "1" sends "0" for this room. The local timer is
                                    // cancelled only after the server accepts the request; errors
                                    // are shown as the raw code.
                                    PublicApi.requestRoomHostOpenDaojishi(RoomManager.getInstance().getmRoomBean().getRoom_id(), "0", new ResponseListener() {
                                        @Override
                                        public void success(Object succeedModel) {
                                            cellDaojishi.cancelTime();
                                        }

                                        @Override
                                        public void error(String code) {
                                            ToastUtils.show(code);
                                        }
                                    });
                                    break;
                            }
                        }
                    });
                    // The dialog is configured before show() so its first layout already reflects
                    // the user's role, the countdown state and canLook.
                    newChatMoreDialog.setIs_zc(RoomManager.getInstance().isZB());
                    // The countdown state comes from whether cellDaojishi is currently visible,
                    // not from the server.
                    newChatMoreDialog.setRoomHostDaojishiStatus(cellDaojishi.getVisibility() == View.VISIBLE);

                    newChatMoreDialog.setCanLook(canLook);
                    newChatMoreDialog.show(getSupportFragmentManager());
                    break;
                case "7":
                    RoomManager.getInstance().showGift(null, "1");
                    break;
            }
        });

        cellRoomTop.setOnRoomTopCellListener(type -> {
            switch (type) {
                case "8":
                    // 点击公告
                    if (RoomManager.getInstance().canTiRen()) {
                        LauncherActivity.goToNoticeEditActivity(this, 0);
                        return;
                    }

                    RoomBean roomBean1 = RoomManager.getInstance().getmRoomBean();

                    if (roomBean1 == null) return;

                    GongGaoShowDialog gs = new GongGaoShowDialog(RoomManager.getInstance().getmRoomBean().getNotice(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    gs.setGravity(Gravity.CENTER);
                    gs.show(getSupportFragmentManager());
                    break;
                case "6":
                    new RoomDetailDialog(1).show(getSupportFragmentManager());
                    break;
                case "5":
                    //展开更多
                    RoomManager.getInstance().showChatMoreDialog(this);
                    break;
                case "1":
                    LauncherActivity.startActivity(this, RoomDetailActivity.class);
                    break;
                case "3":
                    changeSc();
                    break;
                case "4":
                    RoomBean roomBean = RoomManager.getInstance().getmRoomBean();
                    if (roomBean == null) return;
                    // The last-but-one argument is true whenever the room's certified value is
                    // anything other than 1.
                    LauncherActivity.goToRoomBangdanActivity(this, roomBean.getBackground_pic(), roomBean.getCertified() != 1, "2");
                    break;
                case "7":
                    LauncherActivity.goToMyMusicActivity(this);
                    break;
                case "9":
                    //粉丝团
                    RoomHostInfoBean roomHostInfoBean = RoomManager.getInstance().getRoomHostInfoBean();
                    // The fan-club dialog opens only once host info with a user is loaded.
                    // Otherwise the tap does nothing.
                    if (roomHostInfoBean != null && roomHostInfoBean.getUser() != null) {
                        String zhibo = roomHostInfoBean.getUser().getUser_id();
                        boolean me_on_mic_for_music_permission = RoomManager.getInstance().isMeOnMicForMusicPermission();
                        FanClubDialog ds = new FanClubDialog(me_on_mic_for_music_permission, zhibo, mRoomId);
                        ds.show(getSupportFragmentManager());
                    }
                    break;
            }
        });
    }

    /**
     * 设置电台心愿数据
     */
    private void setWishData(RadioStationWishGiftListBean data) {
        // This list drives both the banner pages and the indicator dots. Its entries are tagged
        // "1" (no wishes yet), "2" (a real wish) or "3" (the trailing weekly entry).
        List<RadioStationWishGiftListBean.ListBean> tempList = new ArrayList<>();
        RoomHostInfoBean roomHostInfoBean = RoomManager.getInstance().getRoomHostInfoBean();
        if (roomHostInfoBean != null && roomHostInfoBean.getUser() != null) {
            boolean isRoomHostUser = Objects.equals(roomHostInfoBean.getUser().getUser_id(), UserManager.user_id);
            // The host always gets at least two pages: either the wishes or one empty placeholder,
            // followed by the weekly entry. The banner is always shown for the host, and message
            // code 74 is posted only here.
            if (isRoomHostUser) {//房主身份
                if (data != null && CommonUtils.hasList(data.getList())) {
                    for (RadioStationWishGiftListBean.ListBean listBean : data.getList()) {
                        listBean.setCustomType("2");
                        tempList.add(listBean);
                    }
                } else {
                    RadioStationWishGiftListBean.ListBean wishEmptyBean = new RadioStationWishGiftListBean.ListBean();
                    wishEmptyBean.setCustomType("1");
                    tempList.add(wishEmptyBean);
                }
                RadioStationWishGiftListBean.ListBean wishWeekBean = new RadioStationWishGiftListBean.ListBean();
                wishWeekBean.setCustomType("3");
                tempList.add(wishWeekBean);
                llRadioStationWish.setVisibility(View.VISIBLE);
                MessageBean messageBean = new MessageBean();
                messageBean.setMes_code(74);
                EventBus.getDefault().post(messageBean);
            } else {//普通观众身份
                // Audience members see the banner only when there are real wishes. With no data it
                // is hidden and the list stays empty.
                if (data != null && CommonUtils.hasList(data.getList())) {
                    for (RadioStationWishGiftListBean.ListBean listBean : data.getList()) {
                        listBean.setCustomType("2");
                        tempList.add(listBean);
                    }
                    llRadioStationWish.setVisibility(View.VISIBLE);
                } else {
                    llRadioStationWish.setVisibility(View.GONE);
                }
            }
        } else {
            llRadioStationWish.setVisibility(View.GONE);
        }
        //指示器数组
        ImageView[] ivPointArray = new ImageView[tempList.size()];
        llIndicator.removeAllViews();//将所有视图都 先移除
        for (int i = 0; i < tempList.size(); i++) {
            ImageView mImageView = new ImageView(getContext());
            // Each dot is 8 dp wide and 3 dp tall, with a 3 dp start margin. The first dot starts
            // highlighted to match page 0.
            LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(DensityUtil.dip2px(this, 8), DensityUtil.dip2px(this, 3));
            mLayoutParams.setMarginStart(DensityUtil.dip2px(this, 3));
            mImageView.setLayoutParams(mLayoutParams);
            ivPointArray[i] = mImageView;
            if (i == 0) {//第一个小圆点设置背景
                mImageView.setBackground(getResources().getDrawable(R.drawable.shape_solid_ffffff_cors_2));
            } else {
                mImageView.setBackground(getResources().getDrawable(R.drawable.shape_solid_26d8d8d8_cors_2));
            }
            llIndicator.addView(ivPointArray[i]);//装载小圆点
        }
        convenientBanner.setPages(new CBViewHolderCreator() {
            @Override
            public Holder createHolder(View itemView) {
                return new WishHolderView(itemView);
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_holderview_radiostationwish;
            }
        }, tempList).setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Taps act only for the host. Host identity is checked again against the current
                // UserManager.user_id, so audience taps are ignored.
                if (roomHostInfoBean != null && roomHostInfoBean.getUser() != null &&
                        Objects.equals(roomHostInfoBean.getUser().getUser_id(), UserManager.user_id) && CommonUtils.hasList(tempList)) {
                    //房主身份
                    if (position < tempList.size()) {
                        RadioStationWishGiftListBean.ListBean listBean = tempList.get(position);
                        if (listBean == null) return;
                        // The weekly entry opens the week challenge. The placeholder and wish
                        // pages open the wish screen with this room's id.
                        if ("3".equals(listBean.getCustomType())) {
                            LauncherActivity.gotoWeekChallengeActivity(getActivity());
                        } else {
                            Bundle bn = new Bundle();
                            bn.putString("roomId", mRoomId);
                            LauncherActivity.gotoRadioStationWishActivity(getActivity(), bn);
                        }
                    }
                }
            }
        }).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        // Dot colours are updated from the list captured when the pages were set.
                        // Any failure is swallowed, so an out-of-range position leaves the dots as
                        // they were.
                        try {
                            for (int i = 0; i < tempList.size(); i++) {

                                if (i == position) {

                                    ivPointArray[i].setBackground(getResources().getDrawable(R.drawable.shape_solid_ffffff_cors_2));
                                } else {

                                    ivPointArray[i].setBackground(getResources().getDrawable(R.drawable.shape_solid_26d8d8d8_cors_2));
                                }
                            }
                        }catch (Exception e){

                        }
                    }

                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                    }

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                    }
                });
        // With zero or one page, the dots are hidden and looping is turned off. A host list always
        // has at least two pages, so the host banner always loops.
        if (tempList.size() <= 1) {
            llIndicator.setVisibility(View.GONE);
            convenientBanner.setCanLoop(false);
        } else {
            llIndicator.setVisibility(View.VISIBLE);
            convenientBanner.setCanLoop(true);
        }
    }
}

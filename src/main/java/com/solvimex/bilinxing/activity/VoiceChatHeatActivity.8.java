package com.solvimex.bilinxing.activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.ani.AniUtil;
import com.solvimex.bilinxing.ani.AnimatioListener;
import com.solvimex.bilinxing.ani.ShareParserUtil;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.bean.RoomHostInfoBean;
import com.solvimex.bilinxing.bean.WealthRankListBean;
import com.solvimex.bilinxing.business.room.cell.BottomRightCell;
import com.solvimex.bilinxing.business.room.cell.RoomTopCell;
import com.solvimex.bilinxing.business.room.items.RoomAddUserSysItem;
import com.solvimex.bilinxing.business.room.items.RoomImSysItem;
import com.solvimex.bilinxing.business.room.items.RoomRedpackageItem;
import com.solvimex.bilinxing.business.room.items.RoomTextItem;
import com.solvimex.bilinxing.business.room.radiostationfanclub.bean.LevelListBean;
import com.solvimex.bilinxing.listener.CompleteListener;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.manager.room.RoomImMessageBean;
import com.solvimex.bilinxing.manager.room.RoomManager;
import com.solvimex.bilinxing.manager.room.RoomManagerListener;
import com.solvimex.bilinxing.util.CrashReportUtil;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.LevelUtil;
import com.solvimex.bilinxing.util.NumUtil;
import com.solvimex.bilinxing.util.Utlis;
import com.solvimex.bilinxing.widget.BaisZPan;
import com.solvimex.bilinxing.widget.ChatUserHeadHeatItemView;
import com.solvimex.bilinxing.widget.UserHeadImageView;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAVideoEntity;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * Voice room screen with a heart-match layer. It reacts to room events by updating seats, the
 * turntable and the public screen, and it plays heart animations one at a time from a queue.
 */
public class VoiceChatHeatActivity extends MyActivity implements RoomManagerListener {

    @BindView(R.id.bzp)
    BaisZPan bzp;


    SVGAImageView animationView = null;// SVGAImageView
    private SVGAVideoEntity entity;// SVGAImageView对应的SVGA文件

    /**
     * Bitmaps handed to the SVGA drawable. They are recycled and the list is set to null when the
     * animation finishes, so each play builds a new list.
     */
    private ArrayList<Bitmap> as_heart = new ArrayList<>();//包含所有头像
    /**
     * True from the pause near the end of a heart animation until onFinished. It makes that pause
     * happen only once per play.
     */
    private boolean isHeatPlayIng = false;
    private List<ChatUserHeadHeatItemView> userHeadItemViews;

    private String mRoomId;
    private SwiRcyAdapter messa_adapter;

    private BottomRightCell bottomRightCell;
    private RoomTopCell cellRoomTop;
    private CompleteListener completeListener;
    private EventBus eventBus;
    private boolean isShowRedStart;
    private boolean isShowZhuanpan;
    UserHeadImageView ivZc;
    TextView tvZcName;
    private List<RoomImMessageBean> addUs = new ArrayList<>();


    //播放心动动效，只播一次
    private void showHeartAni(String url, String url1, String url2, String name_x, String name_y, String mnan, String mnv, int u_hat, int s_hat, final AniUtil.OnAniUtilLister onAniUtilLister) {
        try {
            animationView = new SVGAImageView(VoiceChatHeatActivity.this);
            animationView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            animationView.setBackgroundColor(Color.TRANSPARENT);
            //设置是否具有裁剪效果，如果是false，则动画在执行完毕后依然保持界面在最后一帧的状态，不执行清理工作
            animationView.setClearsAfterStop(false);
            //设置播放动画的监听
            animationView.setCallback(new SVGACallback() {
                // True while the animation is held paused near its end. It makes onFinished do
                // nothing during the hold, so the view is not torn down and the queue does not
                // advance early.
                private boolean ing = false;

                @Override
                public void onPause() {
                }

                @Override
                public void onFinished() {
                    // A finish reported during the 4000 ms hold is ignored. Only the finish after
                    // playback resumes cleans up and calls onAniEnd.
                    if (ing) {
                        return;
                    }
                    isHeatPlayIng = false;
                    animationView.stopAnimation(true);
                    animationView.clearAnimation();
                    if (entity != null) {
                        entity = null;
                    }
                    // The view is removed before the bitmaps are recycled, so nothing draws a
                    // recycled bitmap.
                    fls.removeView(animationView);
                    if (as_heart != null) {
                        for (Bitmap bitmap : as_heart) {
                            bitmap.recycle();
                        }
                        as_heart = null;
                    }
                    // This must run last. It clears the heart-queue flag and may start the next
                    // animation right away.
                    onAniUtilLister.onAniEnd();
                }

                @Override
                public void onStep(int step, double v) {
                    // At 97% progress the animation is paused and iv_baoc is shown for 4000 ms.
                    // Playback then resumes from the same frame. Without isHeatPlayIng, every
                    // later step at or above 0.97 would schedule another pause.
                    if (v >= 0.97 && isHeatPlayIng == false) {
                        isHeatPlayIng = true;
                        ing = true;
                        if (animationView == null) {

                            return;
                        }
                        animationView.pauseAnimation();
                        iv_baoc.setVisibility(View.VISIBLE);
                        iv_baoc.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // iv_baoc can already be unbound when the delayed task runs, for
                                // example after the screen is closed.
                                if (iv_baoc == null) {
                                    return;
                                }
                                ing = false;
                                iv_baoc.setVisibility(View.GONE);
                                animationView.stepToFrame(step, true);
                            }
                        }, 4000);
                    }
                }

                @Override
                public void onRepeat() {
                }


            });
            // Loading is chained: SVGA file, then first avatar, then second avatar, then text and
            // start. A failed avatar only skips that image, so the animation still starts and
            // onFinished still frees the queue.
            ShareParserUtil.getInstance().getSve(url, new ShareParserUtil.GetSvgaVideoEntiListner() {
                @Override
                public void getSve(SVGAVideoEntity videoItem) {
                    // A new list is needed here because a previous onFinished sets as_heart to
                    // null.
                    as_heart = new ArrayList<>();
                    entity = videoItem;
                    final SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
                    GlideUtil.getInstance().loadBitmapGlideForHeat(getContext(), url1, new GlideUtil.OnGetBitmapForHeatListener() {
                        @Override
                        public void loadBitmap(Bitmap bitmap) {
                            // "nan1", "nv1", "nannc" and "nvnc" are dynamic keys. They must match
                            // the image and text keys inside the SVGA file, or the avatar or name
                            // is not replaced.
                            dynamicEntity.setDynamicImage(bitmap, "nan1");
                            as_heart.add(bitmap);
                            loadSencondAvatar(url2, videoItem, dynamicEntity, name_x, name_y, u_hat, s_hat);
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            loadSencondAvatar(url2, videoItem, dynamicEntity, name_x, name_y, u_hat, s_hat);
                        }
                    });
                }
            });
            // The empty view is added at once. It shows nothing until packageSvgaData sets the
            // drawable.
            fls.addView(animationView);
        } catch (Exception e) {
            // Only exceptions thrown while setting up are caught here. Failures inside the async
            // callbacks are not, and onAniEnd then never runs.
            CrashReportUtil.crashReport(e);
        }

    }

    /**
     * Second step of the avatar chain. It runs whether the first avatar loaded or failed.
     */
    private void loadSencondAvatar(String url, SVGAVideoEntity videoItem, SVGADynamicEntity dynamicEntity, String name_x, String name_y, int u_hat, int s_hat) {
        GlideUtil.getInstance().loadBitmapGlideForHeat(getContext(), url, new GlideUtil.OnGetBitmapForHeatListener() {
            @Override
            public void loadBitmap(Bitmap bitmap) {
                dynamicEntity.setDynamicImage(bitmap, "nv1");
                as_heart.add(bitmap);
                packageSvgaData(videoItem, dynamicEntity, name_x, name_y, u_hat, s_hat);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                packageSvgaData(videoItem, dynamicEntity, name_x, name_y, u_hat, s_hat);
            }
        });
    }

    /**
     * Final step: adds both nicknames as white 24 px text and plays the file exactly once. One
     * loop is what makes onFinished fire and release the queue.
     */
    private void packageSvgaData(SVGAVideoEntity videoItem, SVGADynamicEntity dynamicEntity, String name_x, String name_y, int u_hat, int s_hat) {
        TextPaint textPaint = new TextPaint();
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(24);
        dynamicEntity.setDynamicText(name_x, textPaint, "nannc");
        dynamicEntity.setDynamicText(name_y, textPaint, "nvnc");
        SVGADrawable drawable = new SVGADrawable(videoItem, dynamicEntity);
        animationView.setImageDrawable(drawable);
        animationView.setLoops(1);//设置循环次数
        animationView.startAnimation();
    }

    private FrameLayout fls;

    @Override
    public void expressionAnimation(RoomHostInfoBean hostInfoBean, ArrayList<RoomHostInfoBean> list1, final AnimatioListener animatioListener, RoomImMessageBean imMessageBean) {
        if (hostInfoBean == null) {
            return;
        }
        //房主
        if (hostInfoBean.getUser() != null) {
            // imMessageBean.getUid() must not be null here or in the seat loop.
            if (imMessageBean.getUid().equals(hostInfoBean.getUser().getUser_id())) {
                ivZc.setExrp(imMessageBean.getEid(), "", animatioListener);
                return;
            }

        }

        //麦上的用户
        for (ChatUserHeadHeatItemView userHeadItemView : userHeadItemViews) {
            if (userHeadItemView.HostInfoBeans == null) {
                continue;
            }
            if (userHeadItemView.HostInfoBeans.getUser() != null) {
                if (imMessageBean.getUid().equals(userHeadItemView.HostInfoBeans.getUser().getUser_id())) {
                    if (userHeadItemView != null) {
                        if (userHeadItemView.headImageView != null) {
                            userHeadItemView.headImageView.setExrp(imMessageBean.getEid(), "", animatioListener);
                            break;
                        }
                    }
                }
            }

        }
    }

    @Override
    public void addUser(RoomImMessageBean imMessageBean) {
        imMessageBean.setK("10003");
        if (Objects.equals(imMessageBean.getIs_use_fans(), "1")) {
            LevelListBean.ListBean fansClubLevel = LevelUtil.getFansClubLevelList(imMessageBean.getFans_intimate());
            if (fansClubLevel != null) {
                imMessageBean.setJoinAni(fansClubLevel.getJoin_animation_svg());
                imMessageBean.setS_small_image(fansClubLevel.getImage());
                imMessageBean.setBigCar(false);
                imMessageBean.setWealth_min("" + fansClubLevel.getMin_value());
                if (Objects.equals(imMessageBean.getUid(), UserManager.user_id)) {
                    if (!Utlis.isEmp(LevelUtil.getCar())) {
                        // The fans-club branch uses the result without a null check, unlike the
                        // wealth branch.
                        WealthRankListBean.ListBean listBean = LevelUtil.getWealth(imMessageBean.getWc());
                        imMessageBean.setJoinAni(LevelUtil.getCar());
                        imMessageBean.setBigCar(true);
                        imMessageBean.setS_small_image(listBean.getS_small_image());
                    }
                } else {
                    if (!Utlis.isEmp(imMessageBean.getRres()) && "1".equals(imMessageBean.getIs_new_mount())) {
                        WealthRankListBean.ListBean listBean = LevelUtil.getWealth(imMessageBean.getWc());
                        imMessageBean.setJoinAni(imMessageBean.getRres());//进场动画
                        imMessageBean.setBigCar(true);
                        imMessageBean.setS_small_image(listBean.getS_small_image());
                    }
                }
            }
        } else {
            WealthRankListBean.ListBean wealth = LevelUtil.getWealth(imMessageBean.getWc());
            if (wealth != null) {
                imMessageBean.setJoinAni(wealth.getJoin_animation_svg());
                imMessageBean.setBigCar(false);
                imMessageBean.setS_small_image(wealth.getS_small_image());

                imMessageBean.setWealth_min("" + wealth.getMin_value());
                imMessageBean.setJoin_animation_color(wealth.getJoin_animation_color());
                if (Objects.equals(imMessageBean.getUid(), UserManager.user_id)) {

                    if (!Utlis.isEmp(LevelUtil.getCar())) {
                        imMessageBean.setJoinAni(LevelUtil.getCar());
                        imMessageBean.setBigCar(true);
                    }
                } else {
                    if (!Utlis.isEmp(imMessageBean.getRres()) && "1".equals(imMessageBean.getIs_new_mount())) {
                        imMessageBean.setJoinAni(imMessageBean.getRres());//进场动画
                        imMessageBean.setBigCar(true);
                    }
                }
            }

        }

        // A 10005 message goes to mHandler only when the list goes from empty to one entry. Joins
        // that arrive while entries are still pending are only appended.
        addUs.add(imMessageBean);
        if (addUs.size() == 1) {
            Message message = new Message();
            message.what = 10005;
            mHandler.sendMessage(message);
        }
        if ("1".equals(imMessageBean.getJoin_type())) {
            if (imMessageBean.getUid().equals(UserManager.user_id)) {
                followEnterRoomLocation(imMessageBean);
            }
        }

        // The public-screen join line is added only when getTid() is empty or equals the own user
        // id.
        if (Utlis.isEmp(imMessageBean.getTid()) || (imMessageBean.getTid().equals(UserManager.user_id))) {
            //进房间添加一条进房间的显示
            messa_adapter.setData(RoomManager.getInstance().addMess(new RoomAddUserSysItem(imMessageBean, completeListener, mRoomId, this)));

            kongzhiChatRec();
        }
    }

    @Override
    public void setDaoJiTime(long time) {
        if (ivZc != null) {
            if (tvZcName != null) {
                ivZc.setDjs(time);
                tvZcName.setText(getString(R.string.room_home_upper_more_shut_jijianggb));
            }

        }
    }

    @Override
    public void hotChange(RoomImMessageBean item) {
        // Example: the hot value is turned into a string before formatNum, so a value of 12345 is
        // passed as "12345".
        cellRoomTop.setRoomHot("" + NumUtil.formatNum(item.getHot() + "", false));
    }

    @Override
    public void zaDanMess(RoomImMessageBean messageBean) {
        // Nickname and content are HTML-escaped before being wrapped in font tags. The string
        // resources are inserted as they are.
        messageBean.setT("<font color=#ffffff >" + getResources().getString(R.string.gongxi) + "</font>" + htmlText(messageBean.getNickname()) + "<font color=#ffffff >" + getResources().getString(R.string.zaicifangjianzhong) + "</font> <font color=#6BF8FB >" + htmlText(messageBean.getContent()) + "</font><font color=#ffffff >" + getResources().getString(R.string.gankuailaizaba) + "</font>");
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomImSysItem(messageBean, completeListener)));
        kongzhiChatRec();
    }

    @BindView(R.id.iv_baoc)
    ImageView iv_baoc;

    /**
     * Escapes <, >, & and quotes so user text cannot add its own tags. Null stays null, and string
     * concatenation then prints "null".
     */
    private static String htmlText(String s) {
        return s == null ? null : TextUtils.htmlEncode(s);
    }

    @Override
    public void alphaAndApollowPublicScreen(RoomImMessageBean encoderBean) {
        String t = encoderBean.getT();
        for (int i = 0; i < encoderBean.getM().size(); i++) {
            String reType = "{{#" + i + "}}";
            String color = "<font color=#" + encoderBean.getM().get(i).getColor() + ">" + htmlText(encoderBean.getM().get(i).getContent()) + "</font>";
            if (encoderBean.getM().get(i).isBold()) {
                color = "<b>" + color + "</b>";
            }
            t = t.replace(reType, color);
        }
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomTextItem(t, "1")));
        kongzhiChatRec();
    }

    /**
     * Heart-match events waiting while another one plays. is_showXd is true while one is playing.
     */
    private ArrayList<RoomImMessageBean> xdList = new ArrayList<>();
    private boolean is_showXd = false;

    @Override
    public void showXingDongPublic(RoomImMessageBean imMessageBean, ArrayList<RoomHostInfoBean> list) {
        // is_heart "1" queues an animation and a success line. Any other value only adds a text
        // line. Sex "1" picks color 61C4FF, any other value picks F75FA5.
        if (imMessageBean.getIs_heart().equals("1")) {
            imMessageBean.setT("<font color=#FFFFff >" + getString(R.string.gongxi) + "</font><font color=#" + (imMessageBean.getUsex().equals("1") ? "61C4FF" : "F75FA5") + ">" + htmlText(imMessageBean.getUnn()) + "</font>" + "<font color=#FFFFff >" + getString(R.string.heeeeeeeeeeefdsf) + "</font>" + "<font color=#" + (imMessageBean.getSsex().equals("1") ? "61C4FF" : "F75FA5") + " >" + htmlText(imMessageBean.getSnn()) + "</font>" + "<font color=#FFFFff >" + getString(R.string.qianshouchengg) + "</font>");
            //按公屏消息入队播放动画
            queueXD(imMessageBean, list, true);
        } else {
            imMessageBean.setT(" " + "<font color=#" + (imMessageBean.getUsex().equals("1") ? "61C4FF" : "F75FA5") + " >" + htmlText(imMessageBean.getUnn()) + "</font>" + "<font color=#FFFFff >" + getString(R.string.xindongduix) + "</font>" + "<font color=#" + (imMessageBean.getSsex().equals("1") ? "61C4FF" : "F75FA5") + " >" + htmlText(imMessageBean.getSnn()) + "</font>");
        }
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomImSysItem(imMessageBean, completeListener)));
        kongzhiChatRec();
    }

    /**
     * isAdd is false only when draining the queue. That lets the next queued item start even while
     * is_showXd is still set.
     */
    private void queueXD(RoomImMessageBean imMessageBean, final ArrayList<RoomHostInfoBean> list, boolean isAdd) {
        if (is_showXd && isAdd) {
            xdList.add(imMessageBean);
        } else {
            is_showXd = true;
            int inx_1 = -1;
            int inx_2 = -1;
            // Seat indexes of the sender (getUid) and the target (getSid) in list. If a user
            // appears twice, the last match wins.
            for (int i = 0; i < list.size(); i++) {
                RoomHostInfoBean roomHostInfoBean = list.get(i);
                if (roomHostInfoBean.getUser() != null) {
                    if (roomHostInfoBean.getUser().getUser_id().equals(imMessageBean.getUid())) {
                        inx_1 = i;
                    }
                    if (roomHostInfoBean.getUser().getUser_id().equals(imMessageBean.getSid())) {
                        inx_2 = i;
                    }
                }
            }
            // If either user is not seated, nothing would ever call onAniEnd. So the flag is reset
            // here and the next queued item is tried at once.
            if (inx_1 == -1 || inx_2 == -1) {
                is_showXd = false;//此处是防止取到的座位为空,导致进入动画后永远无法调用回调
                if (xdList.size() > 0) {
                    queueXD(xdList.remove(0), list, false);
                }
                return;
            }
            if (Utlis.isEmp(imMessageBean.getHeart_ani())) {
                // With no heart_ani the built-in animation is used. Its three callbacks show
                // iv_baoc, hide it, and finally release the queue.
                showXDpaim(inx_1, inx_2, list, new AniUtil.OnAniUtilLister() {
                    @Override
                    public void onAniEnd() {
                        iv_baoc.setVisibility(View.VISIBLE);
                    }
                }, new AniUtil.OnAniUtilLister() {
                    @Override
                    public void onAniEnd() {
                        iv_baoc.setVisibility(View.GONE);
                    }
                }, new AniUtil.OnAniUtilLister() {
                    @Override
                    public void onAniEnd() {
                        is_showXd = false;
                        if (xdList.size() > 0) {
                            RoomImMessageBean remove = xdList.remove(0);
                            queueXD(remove, list, false);
                        }
                    }
                });
            } else {
                showHeartAni(imMessageBean.getHeart_ani(),
                        list.get(inx_1).getUser().gethead(),
                        list.get(inx_2).getUser().gethead(),
                        list.get(inx_1).getUser().getNick_name(),
                        list.get(inx_2).getUser().getNick_name(),
                        "" + list.get(inx_1).getUser().getGender(),
                        "" + list.get(inx_2).getUser().getGender(),
                        imMessageBean.getU_hat(),
                        imMessageBean.getS_hat(),
                        new AniUtil.OnAniUtilLister() {
                            @Override
                            public void onAniEnd() {
                                is_showXd = false;
                                if (xdList.size() > 0) {
                                    RoomImMessageBean remove = xdList.remove(0);
                                    queueXD(remove, list, false);
                                }
                            }
                        });
            }
        }

    }


    /**
     * Clears the heart-select mark on every seat. userHeadItemViews must have at least as many
     * entries as getPtMinfos().
     */
    private void refSelectStatusForHost() {
        for (int i = 0; i < RoomManager.getInstance().getPtMinfos().size(); i++) {
            userHeadItemViews.get(i).headImageView.setXdIs(-1);
        }
    }

    @Override
    public void refRoomIsSeclect() {
        RoomHostInfoBean roomHostInfoBean = RoomManager.getInstance().getRoomHostInfoBean();
        if (roomHostInfoBean.getUser() != null) {
            if (roomHostInfoBean.getUser().getUser_id().equals(UserManager.user_id)) {
                for (int i = 0; i < RoomManager.getInstance().getPtMinfos().size(); i++) {
                    RoomHostInfoBean roomHostInfoBean2 = RoomManager.getInstance().getPtMinfos().get(i);
                    boolean isContain = false;
                    if (roomHostInfoBean2.getUser() != null) {
                        for (String userId : RoomManager.getInstance().xdUserIds) {
                            if (userId.equals(roomHostInfoBean2.getUser().getUser_id())) {
                                userHeadItemViews.get(i).headImageView.setXdIs(1);
                                isContain = true;
                                break;
                            }
                        }
                    }
                    if (isContain == false) {
                        if (RoomManager.getInstance().getPtMinfos().get(i).getUser() == null) {
                            userHeadItemViews.get(i).headImageView.setXdIs(-1);
                        } else {
                            userHeadItemViews.get(i).headImageView.setXdIs(0);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void showRedStartMess(RoomImMessageBean imMessageBean) {
        MessageBean messageBean = new MessageBean();
        // Event code 38 is posted before the public-screen line and the banner update.
        messageBean.setMes_code(38);
        eventBus.post(messageBean);
        String t = htmlText(imMessageBean.getNickname()) + "<font color=#FFFFFF >" + getResources().getString(R.string.handout_red_mess) + "</font>";
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomRedpackageItem(t)));
        kongzhiChatRec();
        isShowRedStart = true;
        bottomRightCell.setRedpackageStart(true);
        handleBannerOtherData();
    }

    @Override
    public void dZPState(RoomImMessageBean messageBean) {
        // The turntable is shown only if isZB() is true at that moment. isShowZhuanpan is still
        // set, so the banner follows the open state either way.
        if (messageBean.getState().equals("1")) {
            //开启转盘,那么就进行判断,现在是不是依然处于麦上,如果在直接显示,不在则什么都不做
            if (RoomManager.getInstance().isZB()) {
                bzp.setVisibility(View.VISIBLE);
                RoomManager.getInstance().is_show_zp = true;
            }
            isShowZhuanpan = true;
            handleBannerOtherData();
            bzp.setIs_ref();
        } else {
            //关闭转盘
            RoomManager.getInstance().is_show_zp = false;
            isShowZhuanpan = false;
            handleBannerOtherData();
            bzp.setVisibility(View.GONE);
        }
    }

    @Override
    public void dZPRefush(RoomImMessageBean messageBean) {
        if (RoomManager.getInstance().getmRoomBean().getTurntable_opened() == 1) {
            // Unlike dZPRefushOne, this sets is_ref before calling setIs_ref.
            bzp.is_ref = true;
            bzp.setIs_ref();
        }
    }

    @Override
    public void dZPRefushOne() {
        if (RoomManager.getInstance().getmRoomBean().getTurntable_opened() == 1) {
            bzp.setIs_ref();
        }
    }

    @Override
    public void changgeRoomActionType() {
        // Anyone who is not the room owner, including when the owner seat is empty, is sent to the
        // change-chat screen. Everyone then leaves this screen.
        if (RoomManager.getInstance().getRoomHostInfoBean().getUser() == null || !RoomManager.getInstance().getRoomHostInfoBean().getUser().getUser_id().equals(UserManager.user_id)) {
            LauncherActivity.gotoChangeChatActivity(getContext(), mRoomId, "", null);
        }
        finish();
    }


}

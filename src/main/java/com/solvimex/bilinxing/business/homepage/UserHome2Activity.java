/*
 * Shows one user's profile page, chosen by the user code passed in the launch intent, with header,
 * CP, medals, rooms, gifts, info rows, rides and list sections. initView reads the code and wires
 * the collapsing toolbar, then initData requests the user's current room and the profile detail.
 * On the detail response it stores userHomeBean and userBean, fetches the CP partner and calls
 * ref, which fills the views, builds six RecyclerViews from SwiRcyAdapter and the inner IMultiItem
 * classes, and starts the gift and list requests. Most handlers return early until userBean is set
 * by that response. Voice playback state is shared by playMusic, a seconds-counting Handler and
 * onDestroy.
 */
package com.solvimex.bilinxing.business.homepage;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import cc.shinichi.library.bean.ImageInfo;

import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.bean.AllDTBean;
import com.solvimex.bilinxing.bean.DiyMallBean;
import com.solvimex.bilinxing.bean.DongTaiBean;
import com.solvimex.bilinxing.bean.GiftListBean;
import com.solvimex.bilinxing.bean.RoomBean;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.bean.UserHomeBean;
import com.solvimex.bilinxing.business.trends.cell.DongTaiItem;
import com.solvimex.bilinxing.dialog.ShareDialog;
import com.solvimex.bilinxing.helper.bigimage.BigImageHelper;
import com.solvimex.bilinxing.manager.RoogYunIMManager;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.util.AgeUtils;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.MusicPlayerUtil;
import com.solvimex.bilinxing.util.SharedPreferenceUtil;
import com.solvimex.bilinxing.util.Utlis;
import com.solvimex.bilinxing.widget.BaisTitleDialog;
import com.solvimex.bilinxing.widget.BaseSystemTitleDialog;
import com.solvimex.bilinxing.widget.NewAgeMoneyView;
import com.solvimex.bilinxing.widget.ScroRecyView;
import com.solvimex.bilinxing.widget.XCollapsingToolbarLayout;

import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户主页新
 */
public class UserHome2Activity extends MyActivity implements XCollapsingToolbarLayout.OnScrimsListener {


    /**
     * Intent extra key for the profile's user code; initView copies it into mUserCode, which every
     * request and the isMy check use.
     */
    public static final String USER_CODE = "user_code";

    @BindView(R.id.abl_test_bar)
    AppBarLayout ablTestBar;
    @BindView(R.id.ctl_test_bar)
    XCollapsingToolbarLayout ctlTestBar;
    @BindView(R.id.t_test_title)
    Toolbar tTestTitle;
    @BindView(R.id.iv_user)
    ImageView ivUser;
    @BindView(R.id.iv_user2)
    ImageView ivUser2;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.amv)
    NewAgeMoneyView amv;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tv_fs)
    TextView tvFs;
    @BindView(R.id.tv_gz)
    TextView tvGz;
    @BindView(R.id.tv_noti)
    TextView tvNoti;
    @BindView(R.id.rl_music)
    RelativeLayout rlMusic;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.rl_guanz)
    RelativeLayout rlGuanz;
    @BindView(R.id.rl_duih)
    RelativeLayout rlDuih;
    @BindView(R.id.rl_zhaotaw)
    RelativeLayout rl_zhaotaw;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.iv_fhs)
    ImageView ivFhs;
    /**
     * Bound to a RelativeLayout despite the image-like name; ref makes it visible only when forbid
     * is "1" or "2".
     */
    @BindView(R.id.rl_fh)
    RelativeLayout ivFh;
    @BindView(R.id.iv_v)
    ImageView ivV;
    @BindView(R.id.tv_v)
    TextView tvV;
    @BindView(R.id.iv_xz_1)
    ImageView ivXz1;
    @BindView(R.id.iv_xz_2)
    ImageView ivXz2;
    @BindView(R.id.iv_xz_3)
    ImageView ivXz3;
    /**
     * Shown only when the user's active_certify equals 1.
     */
    @BindView(R.id.iv_cel)
    ImageView celIv;
    @BindView(R.id.tv_liwu)
    TextView tvLiwu;
    @BindView(R.id.tv_room)
    TextView tvRoom;
    @BindView(R.id.iv_gz_hint)
    ImageView ivGzHint;
    @BindView(R.id.srv_room)
    ScroRecyView srvRoom;
    @BindView(R.id.srv_us_gift)
    ScroRecyView srvUsGift;
    @BindView(R.id.srv_us_info)
    ScroRecyView srvUsInfo;
    @BindView(R.id.srv_us_zj)
    ScroRecyView srvUsZj;
    @BindView(R.id.srv_us_pic)
    ScroRecyView srvUsPic;
    @BindView(R.id.iv_us_cp)
    ImageView ivUsCp;
    /**
     * Hidden together with ivUsCp when the CP display is turned off, either from cp_status in ref
     * or by the owner's toggle on iv_user2.
     */
    @BindView(R.id.iv_cp)
    ImageView ivCP;
    /**
     * Made visible by getCpInfo only when the logged-in user is one side of the CP pair, and
     * hidden again when the CP is cancelled; tapping it opens the CP share page.
     */
    @BindView(R.id.iv_eax)
    ImageView ivEax;
    /**
     * Cancel control for the CP pair; getCpInfo shows it and attaches the cancel request under the
     * same condition as ivEax.
     */
    @BindView(R.id.tv_jcgx)
    TextView tvJcgx;
    @BindView(R.id.tv_dongtai)
    TextView tvDongtai;
    @BindView(R.id.srv_dt)
    ScroRecyView srvDt;
    @BindView(R.id.rl_dt)
    RelativeLayout rlDt;
    @BindView(R.id.iv_music_zt)
    ImageView ivMusicZt;
    @BindView(R.id.iv_music_dh)
    ImageView ivMusicDh;
    @BindView(R.id.iv_us_music)
    ImageView ivUsMusic;
    @BindView(R.id.title_jia)
    TitleBar title_jia;
    @BindView(R.id.tv_ztw)
    TextView tvZtw;
    @BindView(R.id.tv_kongxz)
    TextView tv_kongxz;
    @BindView(R.id.tv_zhyc)
    TextView tv_zhyc;
    /**
     * Circle avatar inside the one-time overlay; ref loads it only when the overlay is shown.
     */
    @BindView(R.id.iv_first_head)
    ImageView firstHeadIv;
    /**
     * One-time overlay shown by ref on the owner's first visit; tapping it hides it again through
     * the R.id.cl case in onViewClicked.
     */
    @BindView(R.id.cl)
    ConstraintLayout constraintLayout;

    /**
     * Profile user code from the intent; it must be non-null before isMy runs, since isMy calls
     * equals on it.
     */
    private String mUserCode;
    /**
     * Gift list merged from both gift requests; upGift reads its list, so upGift is only reachable
     * after the first gift request has succeeded.
     */
    GiftListBean bean;
    /**
     * Kept as a field, unlike the other adapters, because upGift replaces its data after ref has
     * returned.
     */
    private SwiRcyAdapter gifAdapter;
    /**
     * Stays null until the detail response arrives; the click, music and scrim handlers check it
     * before use.
     */
    private UserBean userBean;
    private UserHomeBean userHomeBean;
    /**
     * The CP partner from getCPInfo; null when none was loaded or after the CP is cancelled, which
     * changes what rl_cp does.
     */
    private UserBean cpUS;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_home2;
    }

    @Override
    protected int getTitleBarId() {
        // Title bar id the base activity binds; its right action arrives in onRightClick.
        return R.id.tb_test_a_bar;
    }


    @Override
    protected void initView() {
        // The loading indicator stays up until ref finishes its header work or the detail request
        // fails.
        showLoading();
        // With the audit switch at 1, the room list, its heading and the current-room button are
        // hidden and stay hidden.
        if (ErBanApp.initBean.getAudit_switch() == 1) {
            tvRoom.setVisibility(View.GONE);
            srvRoom.setVisibility(View.GONE);
            rl_zhaotaw.setVisibility(View.GONE);
        }
        mUserCode = getIntent().getStringExtra(USER_CODE);
        ImmersionBar.setTitleBar(this, tTestTitle);
        // Lets onScrimsStateChange swap title bar icons and status bar font as the header
        // collapses.
        ctlTestBar.setOnScrimsListener(this);
        // The layout must give ivMusicDh an animation drawable, or this cast throws; playMusic
        // starts and stops it.
        ani_music = (AnimationDrawable) ivMusicDh.getDrawable();
    }

    /**
     * Fills the page from userHomeBean and userBean, so it must run only after the detail response
     * has set both.
     */
    private void ref() {
        // The flag defaults to true, so the overlay appears on the owner's first visit; writing
        // false right after keeps it from showing again until the preference is cleared.
        boolean isFirstEntry = (boolean) SharedPreferenceUtil.get(getContext(), "firstInUserHome2Activity", true);
        if (isFirstEntry && userBean.getUser_id().equals(UserManager.user_id)) {
            constraintLayout.setVisibility(View.VISIBLE);
            GlideUtil.getInstance().loadCircleImage(getApplicationContext(), firstHeadIv, userBean.gethead());
            SharedPreferenceUtil.put(getContext(), "firstInUserHome2Activity", false);
        }
        // A cp_status of 1 hides both CP views and sets isShowCp to false, so the owner's first
        // tap on iv_user2 flips it to true and sends type 0 to show them again.
        if (userBean.getCp_status() == 1) {
            ivUsCp.setVisibility(View.GONE);
            ivCP.setVisibility(View.GONE);
            isShowCp = false;
        }
        // Forbid "1" shows the banner with its layout icon, "2" also swaps the icon; the empty
        // listeners make the banner clickable so taps on it are consumed. Other values leave the
        // banner in its layout state.
        if (userHomeBean.getForbid().equals("1")) {
            ivFh.setVisibility(View.VISIBLE);
            ivFh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        } else if (userHomeBean.getForbid().equals("2")) {
            ivFhs.setImageResource(R.drawable.fenghao_yj);
            ivFh.setVisibility(View.VISIBLE);
            ivFh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
        if (userHomeBean.getUser().getIs_abnormal() == 1) {
            tv_zhyc.setVisibility(View.VISIBLE);
        }
        // The same head URL goes into ivUser through loadGaoSi and into ivUser2 and ivUsMusic as
        // circle crops.
        GlideUtil.getInstance().loadGaoSi(getApplicationContext(), ivUser, userBean.gethead());
        GlideUtil.getInstance().loadCircleImage(getApplicationContext(), ivUser2, userBean.gethead());
        GlideUtil.getInstance().loadCircleImage(getApplicationContext(), ivUsMusic, userBean.gethead());
        // The icon is hidden with INVISIBLE so it keeps its space, while the text uses GONE and
        // collapses.
        if (userBean.getV() == 1) {
            ivV.setVisibility(View.VISIBLE);
            tvV.setVisibility(View.VISIBLE);
            tvV.setText(getResources().getString(R.string.keke_authentication, userBean.getV_desc()));
        } else {
            ivV.setVisibility(View.INVISIBLE);
            tvV.setVisibility(View.GONE);
        }
        if (userBean.getActive_certify() == 1) {
            celIv.setVisibility(View.VISIBLE);
        } else {
            celIv.setVisibility(View.GONE);
        }
        tvName.setText(userBean.getNick_name());
        amv.setOnlySexSmall(userBean);
        // Counts are turned into strings with + "" to fill string format placeholders.
        tvId.setText(String.format(getString(R.string.kekeid_), userBean.getUser_uid()));
        tvFs.setText(String.format(getString(R.string.fs__), userBean.getFans_count() + ""));
        tvGz.setText(String.format(getString(R.string.guanz_), userBean.getFollow_count() + ""));
        // An empty sign falls back to a fixed placeholder text.
        if (Utlis.isEmp(userBean.getSign())) {
            tvNoti.setText(getString(R.string.zhejiahuohenglasmdoumeiliuxia));
        } else {
            tvNoti.setText(userBean.getSign());
        }
        // The voice row appears only when a voice URL exists; voice_time 12 shows "12S", the text
        // playMusic restores when playback is stopped.
        if (!Utlis.isEmp(userBean.getVoice())) {
            rlMusic.setVisibility(View.VISIBLE);
            tvTime.setText(userBean.getVoice_time() + "S");
        } else {
            rlMusic.setVisibility(View.GONE);
        }
        // The follow button is shown only while the viewer does not follow this user; follow
        // actions hide it later.
        if (userHomeBean.isIs_follow()) {
            rlGuanz.setVisibility(View.GONE);
        } else {
            rlGuanz.setVisibility(View.VISIBLE);
        }
        // Owner and visitor get different section titles and right icon; only visitors see the
        // bottom bar. onScrimsStateChange later swaps these icons for their dark variants.
        if (isMy()) {
            tvRoom.setText(getString(R.string.wodeliaotians));
            tvDongtai.setText(getString(R.string.wodedongtai));
            rlBottom.setVisibility(View.GONE);
            getTitleBar().setRightIcon(R.drawable.us_ho_bji);
        } else {
            tvRoom.setText(getString(R.string.tadeliaotians));
            tvDongtai.setText(getString(R.string.tadedongtai));
            rlBottom.setVisibility(View.VISIBLE);
            getTitleBar().setRightIcon(R.drawable.us_ho_gengduo);
        }
        // Loading closes here, before the lists are built; the gift and list requests fill their
        // sections afterwards.
        closeLoading();

        // Column counts: list grid 4, gifts 4, info 2, rides 3; rooms and pictures scroll
        // horizontally.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        GridLayoutManager layoutManager1 = new GridLayoutManager(this, 2);
        GridLayoutManager layoutManager2 = new GridLayoutManager(this, 4);
        GridLayoutManager layoutManager3 = new GridLayoutManager(this, 4);
        GridLayoutManager layoutManager4 = new GridLayoutManager(this, 3);
        LinearLayoutManager layoutManager5 = new LinearLayoutManager(this);
        layoutManager5.setOrientation(LinearLayoutManager.HORIZONTAL);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        srvDt.setLayoutManager(layoutManager3);
        srvRoom.setLayoutManager(layoutManager);
        srvUsGift.setLayoutManager(layoutManager2);
        srvUsInfo.setLayoutManager(layoutManager1);
        srvUsZj.setLayoutManager(layoutManager4);
        srvUsPic.setLayoutManager(layoutManager5);

        // One adapter per list; only gifAdapter is stored because upGift needs it later, the list
        // adapter is reached through the callback closure.
        SwiRcyAdapter adapter = new SwiRcyAdapter();
        SwiRcyAdapter adapter_dt = new SwiRcyAdapter();
        gifAdapter = new SwiRcyAdapter();
        SwiRcyAdapter adapter2 = new SwiRcyAdapter();
        SwiRcyAdapter adapter3 = new SwiRcyAdapter();
        SwiRcyAdapter adapter4 = new SwiRcyAdapter();

        // Empty-state texts are set for the gifts, rides and list sections only.
        gifAdapter.setEmptyClickListener(getString(R.string.haimeiyoushoudaoliwu));
        adapter3.setEmptyClickListener(getString(R.string.haimeiuyouzuojia));
        adapter_dt.setEmptyClickListener(getString(R.string.haimeiyoufabudongtai));

        srvRoom.setAdapter(adapter);
        srvDt.setAdapter(adapter_dt);
        srvUsGift.setAdapter(gifAdapter);
        srvUsInfo.setAdapter(adapter2);
        srvUsZj.setAdapter(adapter3);
        srvUsPic.setAdapter(adapter4);

        List<IMultiItem> strList = new ArrayList<>();
        for (RoomBean roomBean : userHomeBean.getRoom_list()) {
            strList.add(new UsHomeRmItem(roomBean));
        }
        adapter.setData(strList);
        List<IMultiItem> str4List = new ArrayList<>();
        for (String sr : userBean.getImages()) {
            str4List.add(new UsHomePicItem(sr));
        }
        adapter4.setData(str4List);
        //勋章
        if (userBean.getMedal().size() == 0) {
            tv_kongxz.setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < userBean.getMedal().size(); i++) {
            if (i == 0) {
                GlideUtil.getInstance().loadImage(getApplicationContext(), ivXz1, userBean.getMedal().get(i).getBig_img());
            }
            if (i == 1) {
                GlideUtil.getInstance().loadImage(getApplicationContext(), ivXz2, userBean.getMedal().get(i).getBig_img());
            }
            if (i == 2) {
                GlideUtil.getInstance().loadImage(getApplicationContext(), ivXz3, userBean.getMedal().get(i).getBig_img());
            }
        }

        // Left finishes the page; right follows the same steps as onRightClick, so both paths must
        // be kept in step when either changes.
        title_jia.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {
                // Guards against a tap before the detail response has arrived.
                if (userHomeBean == null) {
                    return;
                }
                // The owner goes to the profile edit page instead of the dialog.
                if (isMy()) {

                    LauncherActivity.goToUserInfoBJActivity(UserHome2Activity.this);
                    return;
                }
                // Passes the user code, head, share texts, the profile bean, current block state
                // and whether the logged-in user is this user's CP partner.
                ShareDialog dialog = new ShareDialog(
                        mUserCode,
                        userHomeBean.getUser().gethead(),
                        getString(R.string.jiaopengyoujiulaikekehaopydouzw),
                        String.format(getString(R.string.ssfenxiangleyigekkhaoyougeini), UserManager.getInstance().getUserBean().getNick_name()),
                        userHomeBean, true, userHomeBean.isIs_block(), (cpUS != null && cpUS.getUser_id().equals(UserManager.user_id)), new ShareDialog.ShareListener() {
                    // Keeps the bean's follow flag and the follow button in line with what the
                    // dialog did; the null check skips the view when it is no longer bound.
                    @Override
                    public void isFollow(boolean isFollow) {
                        userHomeBean.setIs_follow(isFollow);
                        if (rlGuanz == null) {
                            return;
                        }
                        if (isFollow) {
                            rlGuanz.setVisibility(View.GONE);
                        } else {
                            rlGuanz.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void isFan(String msg) {

                    }

                    @Override
                    public void isBlock(boolean isBlock) {
                        // Stores the new block state so the next dialog opens with it.
                        userHomeBean.setIs_block(isBlock);
                    }

                    @Override
                    public void closeCp() {
                        cpUS = null;
                        ivUsCp.setImageResource(R.drawable.pic_geren_cp_def);
                        ivEax.setVisibility(View.GONE);
                    }
                });
                dialog.show(getSupportFragmentManager());

            }
        });

        // Info rows: uid always first; home only when set, with each '#' turned into a space, so
        // "A#B" shows "A B".
        List<IMultiItem> strList2 = new ArrayList<>();
        strList2.add(new UsHomeUsinfoItem(getString(R.string.kekeid), userBean.getUser_uid()));
        if (!Utlis.isEmp(userBean.getHome())) {
            strList2.add(new UsHomeUsinfoItem(getString(R.string.jx), userBean.getHome().replace("#", " ")));
        }
        // Birthday is stored in seconds and multiplied by 1000 for milliseconds, so 946684800
        // becomes "946684800000" before date and constellation conversion.
        strList2.add(new UsHomeUsinfoItem(getString(R.string.xz), AgeUtils.getConstellations(AgeUtils.stampToDate(userBean.getBirthday() * 1000L + ""))));
        if (!Utlis.isEmp(userBean.getOccupation())) {
            strList2.add(new UsHomeUsinfoItem(getString(R.string.zy), userBean.getOccupation()));
        }
        if (!Utlis.isEmp(userBean.getSchool())) {
            strList2.add(new UsHomeUsinfoItem(getString(R.string.xxs), userBean.getSchool()));
        }
        // Codes "0" to "5" map to fixed labels; any other non-empty code still adds the row with
        // an empty value.
        if(!Utlis.isEmp(userBean.getAffective_state())){
            String affectiveState="";
            if("0".equals(userBean.getAffective_state())){
                affectiveState=getString(R.string.logon_description_wsz);
            }else if("1".equals(userBean.getAffective_state())){
                affectiveState=getString(R.string.me_personal_edit_emotion_secrecy);
            }else if("2".equals(userBean.getAffective_state())){
                affectiveState=getString(R.string.me_personal_edit_emotion_single);
            }else if("3".equals(userBean.getAffective_state())){
                affectiveState=getString(R.string.me_personal_edit_emotion_love);
            }else if("4".equals(userBean.getAffective_state())){
                affectiveState=getString(R.string.me_personal_edit_emotion_married);
            }else if("5".equals(userBean.getAffective_state())){
                affectiveState=getString(R.string.me_personal_edit_emotion_homo);
            }
            strList2.add(new UsHomeUsinfoItem(getString(R.string.me_personal_homepage_emotion), affectiveState));
        }
        adapter2.setData(strList2);

        //礼物
        PublicApi.getShoudaoGiftList("0", mUserCode, new ResponseListener() {
            @Override
            public void success(Object o) {
                final GiftListBean bean = (GiftListBean) o;
                // Stored before the second request so upGift can read the merged list later.
                UserHome2Activity.this.bean = bean;
                PublicApi.getShoudaoGiftPearlList("0", mUserCode, new ResponseListener() {
                    @Override
                    public void success(Object o) {
                        GiftListBean bean2 = (GiftListBean) o;
                        // Totals are added as numbers and stored back as text, so "3" and 4 give
                        // "7"; the second list is appended to the first.
                        bean.setGift_total((new Long(bean.getGift_total()) + new Long(bean2.getTotal_count())) + "");
                        bean.getList().addAll(bean2.getList());
                        // Only the owner sees the total count in the heading.
                        if (isMy()) {
                            tvLiwu.setText(String.format(getString(R.string.shoudaoliwu), bean.getGift_total() + ""));
                        } else {
                            tvLiwu.setText(getResources().getString(R.string.shoudaoliwu_no_num));
                        }

                        List<IMultiItem> str3List = new ArrayList<>();
                        // Up to eight gifts are shown directly; with more, upGift(false) shows
                        // seven plus an expand cell, keeping it at eight cells, two rows of the
                        // four-column grid.
                        if (bean.getList().size() <= 8) {
                            for (GiftListBean.ListBean listBean : bean.getList()) {
                                str3List.add(new UsHomeGifItem(listBean));
                            }
                            gifAdapter.setData(str3List);
                        } else {
                            upGift(false);
                        }

                    }

                    @Override
                    public void error(String errorMsg) {

                    }
                });

            }

            @Override
            public void error(String errorMsg) {

            }
        });

        //动态
        PublicApi.getDongtaiList(0, 0, mUserCode, "", "", new ResponseListener() {
            @Override
            public void success(Object o) {
                AllDTBean bean = (AllDTBean) o;
                List<DongTaiBean> ldt = bean.getList();
                List<IMultiItem> str4List = new ArrayList<>();
                for (int i = 0; i < ldt.size() && i < 4; i++) {
                    str4List.add(new UsHomeDtItem(ldt.get(i)));
                }
                adapter_dt.setData(str4List);

            }

            @Override
            public void error(String errorMsg) {

            }
        });

        //座驾
        List<IMultiItem> strList3 = new ArrayList<>();
        // Rides come from the detail response, so this section needs no extra request.
        for (DiyMallBean.DiyItemBean si : userHomeBean.getUser_rides()) {
            strList3.add(new UsHomeZjItem(si));
        }
        adapter3.setData(strList3);

    }

    /**
     * Title bar right action from the base activity: edit for the owner, share dialog for
     * visitors, nothing before the detail has loaded.
     */
    @Override
    public void onRightClick(View v) {
        super.onRightClick(v);
        if (userHomeBean == null) {
            return;
        }
        if (isMy()) {
            LauncherActivity.goToUserInfoBJActivity(this);
            return;
        }
        ShareDialog dialog = new ShareDialog(
                mUserCode,
                userHomeBean.getUser().gethead(),
                getString(R.string.jiaopengyoujiulaikekehaopydouzw),
                String.format(getString(R.string.ssfenxiangleyigekkhaoyougeini), UserManager.getInstance().getUserBean().getNick_name()),
                userHomeBean, true, userHomeBean.isIs_block(), (cpUS != null && cpUS.getUser_id().equals(UserManager.user_id)), new ShareDialog.ShareListener() {
            @Override
            public void isFollow(boolean isFollow) {
                userHomeBean.setIs_follow(isFollow);
                if (rlGuanz == null) {
                    return;
                }
                if (isFollow) {
                    rlGuanz.setVisibility(View.GONE);
                } else {
                    rlGuanz.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void isFan(String msg) {

            }

            @Override
            public void isBlock(boolean isBlock) {
                userHomeBean.setIs_block(isBlock);
            }

            @Override
            public void closeCp() {
                cpUS = null;
                ivUsCp.setImageResource(R.drawable.pic_geren_cp_def);
                ivEax.setVisibility(View.GONE);
            }
        });
        dialog.show(getSupportFragmentManager());
    }

    /**
     * Room card for the horizontal room list, bound from one RoomBean.
     */
    public class UsHomeRmItem implements IMultiItem {

        RoomBean mRoomBean;

        public UsHomeRmItem(RoomBean roomBean) {
            mRoomBean = roomBean;
        }


        @Override
        public int getLayoutRes() {
            return R.layout.item_us_home_room;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            GlideUtil.getInstance().loadImage(getApplicationContext(), holder.findImage(R.id.iv_room), mRoomBean.getImage());
            holder.findText(R.id.room_name).setText(mRoomBean.getName());
            holder.findText(R.id.tv_id).setText(
                    getString(R.string.me_publish_room) + String.format(getString(R.string.id_), mRoomBean.getRoom_uid()));
            holder.setText(R.id.tv_ro_type, mRoomBean.getRoom_type().getType_name());
            TextView type = holder.findText(R.id.tv_type);
            // Label order matters: allowed but not opened shows the open label, opened shows the
            // live label, anything else the third label.
            if (mRoomBean.isAllow_open() && !mRoomBean.isOpened()) {
                type.setText(getString(R.string.room_open_icon) + ">");
            } else if (mRoomBean.isOpened()) {
                type.setText(getString(R.string.zhibozhong) + ">");
            } else {
                type.setText(getString(R.string.me_room_tag_xxz) + ">");
            }

            //角色类型
            if (mRoomBean.getRole_type() == 2) {
                holder.findImage(R.id.iv_us_ro_type).setImageResource(userBean.getUser_id().equals(mRoomBean.getUser_id() + "") ? R.drawable.pic_geren_fangzhu : R.drawable.pic_geren_chaoguang);
            } else {
                holder.findImage(R.id.iv_us_ro_type).setImageResource(R.drawable.pic_geren_zhuchi);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A room with business_type 1 and certified 0 only shows a notice dialog;
                    // every other room opens the voice chat page.
                    if(mRoomBean.getBusiness_type()==1&&mRoomBean.getCertified()==0){
                        BaseSystemTitleDialog baseSystemTitleDialog=new BaseSystemTitleDialog();
                        baseSystemTitleDialog.setTit("提示");
                        baseSystemTitleDialog.setCon("当前房间已下认证，重新开启请联系客服");
                        baseSystemTitleDialog.setzClick("知道啦", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                baseSystemTitleDialog.dismiss();
                            }
                        });
                        baseSystemTitleDialog.show(getSupportFragmentManager());
                    }else{
                        LauncherActivity.goToVoiceChatActivity(getActivity(), mRoomBean.getRoom_id(), mRoomBean.getImage(), null);

                    }


                }
            });


        }
    }

    /**
     * Label and value pair for one row of the two-column info grid.
     */
    public class UsHomeUsinfoItem implements IMultiItem {

        private String type;
        private String mess;

        public UsHomeUsinfoItem(String type, String mess) {
            this.type = type;
            this.mess = mess;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_us_home_info;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            holder.setText(R.id.tv_type, type);
            holder.setText(R.id.tv, mess);
        }
    }

    /**
     * Picture cell for the horizontal picture list; clicking opens a preview of all pictures.
     */
    public class UsHomePicItem implements IMultiItem {

        private String img;

        public UsHomePicItem(String img) {
            this.img = img;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_us_home_ic;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            GlideUtil.getInstance().loadImage(getApplicationContext(), holder.findImage(R.id.iv), img);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The preview list is rebuilt from userBean's images at click time. The loop
                    // does not stop at a match, so with images [a, b, a] a click on a opens at
                    // index 2.
                    List<ImageInfo> infos = new ArrayList<>();
                    List<String> sr = userBean.getImages();
                    int currentPosition = 0;
                    for (int i = 0; i < sr.size(); i++) {
                        if (img.equals(sr.get(i))) {
                            currentPosition = i;
                        }
                        ImageInfo imageInfo = new ImageInfo();
                        imageInfo.setThumbnailUrl(sr.get(i));
                        imageInfo.setOriginUrl(sr.get(i));
                        infos.add(imageInfo);
                    }

                    BigImageHelper.openImagePre(UserHome2Activity.this, currentPosition, infos, false);
                }
            });

        }
    }

    /**
     * Ride cell showing the item's image and goods name.
     */
    public class UsHomeZjItem implements IMultiItem {
        DiyMallBean.DiyItemBean bean;

        public UsHomeZjItem(DiyMallBean.DiyItemBean bean) {
            this.bean = bean;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_us_home_zj;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            GlideUtil.getInstance().loadImage(getApplicationContext(), holder.findImage(R.id.iv), bean.getBig_img());
            holder.setText(R.id.tv_name, bean.getGoods_name());
        }
    }

    /**
     * List cell showing one entry by its c_type; any click opens the full list for this user.
     */
    public class UsHomeDtItem implements IMultiItem {

        private DongTaiBean dongTaiBean;

        public UsHomeDtItem(DongTaiBean dongTaiBean) {
            this.dongTaiBean = dongTaiBean;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_us_home_dt;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {

            ImageView iv = holder.findImage(R.id.iv);
            ImageView iv_play = holder.findImage(R.id.iv_play);
            ImageView iv_type = holder.findImage(R.id.iv_type);
            TextView tv = holder.findText(R.id.tv);

            // Holders are reused, so text and both overlays are reset before the type is applied.
            tv.setText("");
            iv_play.setVisibility(View.GONE);
            iv_type.setVisibility(View.GONE);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LauncherActivity.goToMyDongTaiActivity(getContext(), mUserCode);
                }
            });

            // Type 1 uses a fixed image with the content text, 2 the first of the comma-separated
            // images, 3 the cover with a play overlay, 4 the cover with the type overlay.
            switch (dongTaiBean.getC_type()) {
                case 1:
                    iv.setImageResource(R.drawable.pic_geren_wzdt);
                    tv.setText(DongTaiItem.getMess(dongTaiBean.getC_content()));
                    break;
                case 2:
                    String[] imgs = dongTaiBean.getC_imgs().split(",");
                    if (imgs != null && imgs.length > 0) {
                        GlideUtil.getInstance().loadImage(getApplicationContext(), iv, imgs[0]);
                    }
                    break;
                case 3:
                    iv_play.setVisibility(View.VISIBLE);
                    GlideUtil.getInstance().loadImage(getApplicationContext(), iv, dongTaiBean.getC_cover());
                    break;
                case 4:
                    iv_type.setVisibility(View.VISIBLE);
                    GlideUtil.getInstance().loadImage(getApplicationContext(), iv, dongTaiBean.getC_cover());
                    break;

            }

        }
    }


    /**
     * Gift grid cell; a null gift marks the expand or collapse cell that upGift appends.
     */
    public class UsHomeGifItem implements IMultiItem {

        private GiftListBean.ListBean giftBean;
        private boolean isShow = false;

        public UsHomeGifItem(GiftListBean.ListBean giftBean) {
            this.giftBean = giftBean;
        }

        public void setShow(boolean show) {
            isShow = show;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_us_home_ift;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            ImageView iv = holder.findImage(R.id.iv_gift);
            TextView tv = holder.findText(R.id.tv_name);
            // The toggle cell shows the collapse arrow when the full list is shown and the expand
            // arrow otherwise, each calling upGift with the opposite state.
            if (giftBean == null) {
                holder.find(R.id.rl).setBackgroundColor(Color.WHITE);
                tv.setText("");
                iv.setClickable(true);
                if (isShow) {
                    iv.setImageResource(R.drawable.ic_geren_shddlw_shangla);
                    iv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            upGift(false);
                        }
                    });
                } else {
                    iv.setImageResource(R.drawable.ic_geren_shddlw_xiala);
                    iv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            upGift(true);
                        }
                    });
                }
            } else {
                holder.find(R.id.rl).setBackgroundResource(R.drawable.shape_f2f2f2_100);
                // Owners see name and count, e.g. a name with count 3 shows the name then "x3";
                // visitors see only the name.
                if (isMy()) {
                    tv.setText(giftBean.getName() + "x" + giftBean.getTotal_num());
                } else {
                    tv.setText(giftBean.getName());
                }
                GlideUtil.getInstance().loadImage(getApplicationContext(), iv, giftBean.getImage());
                // Real gift cells turn clickability off so a reused holder that held the toggle no
                // longer reacts to taps.
                iv.setClickable(false);
            }

        }
    }


    /**
     * Whether CP views are shown; ref may set it to false and the owner's tap on iv_user2 flips
     * it.
     */
    private boolean isShowCp = true;

    /**
     * Rebuilds the gift grid from the stored bean: true lists every gift plus a collapse cell,
     * false lists at most seven plus an expand cell. With 20 gifts, collapsed gives 8 cells and
     * expanded 21.
     */
    private void upGift(boolean isShow) {
        List<IMultiItem> strList = new ArrayList<>();
        if (isShow) {
            for (GiftListBean.ListBean listBean : bean.getList()) {
                strList.add(new UsHomeGifItem(listBean));
            }
            UsHomeGifItem xxz = new UsHomeGifItem(null);
            xxz.setShow(true);
            strList.add(xxz);
        } else {
            for (int i = 0; i < bean.getList().size() && i < 7; i++) {
                strList.add(new UsHomeGifItem(bean.getList().get(i)));
            }
            UsHomeGifItem xxz = new UsHomeGifItem(null);
            xxz.setShow(false);
            strList.add(xxz);
        }
        gifAdapter.setData(strList);
    }

    @Override
    protected void initData() {
        // A null room or an empty room id only changes the button background and leaves it without
        // a listener.
        PublicApi.getRoomUserCurrent(mUserCode, new ResponseListener() {
            @Override
            public void success(Object o) {
                RoomBean roomBean = (RoomBean) o;
                if (roomBean == null) {
                    rl_zhaotaw.setBackgroundResource(R.drawable.shape_f2f2f2_23);
                    return;
                }
                if (Utlis.isEmp(roomBean.getRoom_id())) {
                    rl_zhaotaw.setBackgroundResource(R.drawable.shape_f2f2f2_23);
                    return;
                }
                // The room is queried again at tap time, so a user who left since the page loaded
                // gets a toast instead of an empty room.
                rl_zhaotaw.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PublicApi.getRoomUserCurrent(mUserCode, new ResponseListener() {
                            @Override
                            public void success(Object o) {
                                RoomBean roomBean = (RoomBean) o;
                                if (roomBean == null) {
                                    ToastUtils.show(getString(R.string.yonghumuqbzfjn));
                                    return;
                                }
                                LauncherActivity.goToVoiceChatActivity(getActivity(), roomBean.getRoom_id(), "", null);
                            }

                            @Override
                            public void error(String errorMsg) {
                                ToastUtils.show(getString(R.string.yonghumuqbzfjn));
                            }
                        });
                    }
                });
            }

            @Override
            public void error(String errorMsg) {

            }
        });


        // On success the bean fields are set first, then the CP request starts and ref fills the
        // page; the CP response arrives later and touches its own views only.
        PublicApi.getUserInfoDetail(mUserCode, new ResponseListener() {
            @Override
            public void success(Object o) {
                userHomeBean = (UserHomeBean) o;

                userBean = userHomeBean.getUser();
                getCpInfo();
                ref();

            }

            @Override
            public void error(String errorMsg) {
                // The loading indicator must be closed here since ref never runs on failure.
                closeLoading();
                ToastUtils.show(errorMsg);
            }
        });
    }

    /**
     * True when the shown user code is the logged-in user's id; it chooses owner or visitor
     * behaviour throughout.
     */
    public boolean isMy() {
        return mUserCode.equals(UserManager.user_id);
    }

    /**
     * Collapsed header gets dark icons, dark status bar font and the nickname as title; expanded
     * gets white icons, light font and no title. The nickname step is skipped while userBean is
     * still null.
     */
    @Override
    public void onScrimsStateChange(boolean shown) {
        if (shown) {
            getTitleBar().setLeftIcon(R.mipmap.bar_icon_back_black);
            getStatusBarConfig().statusBarDarkFont(true).init();
            if (isMy()) {
                getTitleBar().setRightIcon(R.drawable.us_ho_bj_hei);
            } else {
                getTitleBar().setRightIcon(R.drawable.us_ho_gengduo_hei);
            }
            if (userBean == null) {
                return;
            }
            setTitle(userBean.getNick_name());
        } else {
            getTitleBar().setLeftIcon(R.mipmap.bar_icon_back_white);
            getStatusBarConfig().statusBarDarkFont(false).init();
            if (isMy()) {
                getTitleBar().setRightIcon(R.drawable.us_ho_bji);
            } else {
                getTitleBar().setRightIcon(R.drawable.us_ho_gengduo);
            }
            setTitle("");
        }

    }

    /**
     * Loads the CP partner into cpUS and its avatar; the cancel controls appear only when the
     * viewer is one side of the pair.
     */
    private void getCpInfo() {
        PublicApi.getCPInfo(mUserCode, new ResponseListener() {
            @Override
            public void success(Object o) {
                cpUS = (UserBean) o;
                GlideUtil.getInstance().loadCircleImage(getApplicationContext(), ivUsCp, cpUS.gethead());
                // Either the partner or the profile owner being the logged-in user counts as a
                // side of the pair.
                if (cpUS.getUser_id().equals(UserManager.user_id) || userBean.getUser_id().equals(UserManager.user_id)) {
                    ivEax.setVisibility(View.VISIBLE);
                    tvJcgx.setVisibility(View.VISIBLE);
                    tvJcgx.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PublicApi.getcpCancel(new ResponseListener() {
                                @Override
                                public void success(Object o) {
                                    // After a successful cancel the control is hidden and the
                                    // partner cleared, so rl_cp switches to its no-CP behaviour.
                                    tvJcgx.setVisibility(View.GONE);
                                    cpUS = null;
                                    ivUsCp.setImageResource(R.drawable.pic_geren_cp_def);
                                    ivEax.setVisibility(View.GONE);
                                    toast(getString(R.string.cpjccg));
                                }

                                @Override
                                public void error(String errorMsg) {

                                }
                            });
                        }
                    });
                }

            }

            @Override
            public void error(String errorMsg) {

            }
        });
    }

    /**
     * No handling for messages delivered on the background thread.
     */
    @Override
    protected void backgroundEven(MessageBean messageBean) {

    }

    /**
     * No handling for messages delivered on the main thread.
     */
    @Override
    protected void mainEven(MessageBean messageBean) {

    }


    /**
     * Every listed view is ignored until the detail response has set userBean.
     */
    @OnClick({R.id.iv_user2, R.id.rl_zhaotaw, R.id.iv_eax, R.id.rl_guanz, R.id.rl_duih, R.id.ll_xz, R.id.iv_music_zt, R.id.rl_cp, R.id.rl_dt, R.id.cl})
    public void onViewClicked(View view) {
        if (userBean == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_user2:
                // The owner toggles the CP display: the flag flips first, type 0 asks to show and
                // 1 to hide, and on success showing also reloads the partner.
                if (userBean.getUser_id().equals(UserManager.user_id)) {
                    isShowCp = !isShowCp;
                    int type = isShowCp ? 0 : 1;
                    PublicApi.getCpStatus(type, new ResponseListener() {
                        @Override
                        public void success(Object o) {
                            if (isShowCp) {
                                ivUsCp.setVisibility(View.VISIBLE);
                                ivCP.setVisibility(View.VISIBLE);
                                getCpInfo();

                            } else {
                                ivUsCp.setVisibility(View.GONE);
                                ivCP.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void error(String errorMsg) {

                        }
                    });


                } else {
                    // Visitors go to the CP level page when a CP exists, otherwise to the detail
                    // page only when follow_status is true.
                    if (userHomeBean.isIs_cp()) {
                        LauncherActivity.goToCpLevel(getContext(), userHomeBean.getCp_intimate());
                    } else {
                        if (userHomeBean.isFollow_status()) {
                            LauncherActivity.goToCloseDetailActivity(getActivity(), userBean.getUser_id());
                        }
                    }
                }

                break;
            case R.id.iv_eax:
                LauncherActivity.goToShareCpActivity(getContext(), userBean.getUser_id());
                break;
            case R.id.rl_guanz:
                // Follows this user and hides the follow button on success.
                PublicApi.followUser(mUserCode, "0", new ResponseListener() {
                    @Override
                    public void success(Object o) {
                        ToastUtils.show(getString(R.string.gzcg));
                        userHomeBean.setIs_follow(true);
                        if (rlGuanz == null) {
                            return;
                        }
                        rlGuanz.setVisibility(View.GONE);
                    }

                    @Override
                    public void error(String errorMsg) {
                        ToastUtils.show(getString(R.string.gzsb));
                    }
                });
                break;
            case R.id.rl_duih:
                RoogYunIMManager.getInstance().startConversation(
                        getContext(), Conversation.ConversationType.PRIVATE, userBean.getUser_id(), userBean.getNick_name(), getSupportFragmentManager());
                break;
            case R.id.ll_xz:
                // With private status 1 only the owner may open the medal page; others get a
                // toast.
                if (userHomeBean.getMedal_user_private_status() == 1&&!UserManager.user_id.equals(mUserCode)) {
                    toast(getString(R.string.wufachakanxunzhang));
                    return;
                }
                LauncherActivity.goToXunZhangActivity(this, mUserCode);
                break;
            // Nothing happens here; tap handling for this view is set in initData when the user is
            // in a room.
            case R.id.rl_zhaotaw:

                break;
            case R.id.iv_music_zt:
                playMusic();
                break;
            case R.id.rl_cp:
                // Without a partner the owner goes to the friend list and a visitor is asked to
                // send a CP request; with one, the partner's profile opens.
                if (cpUS == null) {
                    if (mUserCode.equals(UserManager.user_id)) {
                        LauncherActivity.goToMyFriendActivity(getContext());
                    } else {
                        BaisTitleDialog baisTitleDialog = new BaisTitleDialog();
                        baisTitleDialog.setTvContent(getString(R.string.querenyoafasongcpqqiu));
                        // The yes listener carries the cancel label and only dismisses; the no
                        // listener carries the confirm label and sends the request.
                        baisTitleDialog.setYesOnclickListener(getString(R.string.logon_actionbar_qx), true, new BaisTitleDialog.onYesOnclickListener() {
                            @Override
                            public void onYesClick() {
                                baisTitleDialog.dismiss();
                            }
                        });
                        baisTitleDialog.setNoOnclickListener(getString(R.string.logon_button_qd), true, new BaisTitleDialog.onNoOnclickListener() {
                            @Override
                            public void onNoClick() {
                                PublicApi.getcpReq(userBean.getUser_id(), new ResponseListener() {
                                    @Override
                                    public void success(Object o) {
                                        toast(getString(R.string.cpqingqiuyifasong));
                                    }

                                    @Override
                                    public void error(String errorMsg) {
                                        toast(errorMsg);
                                    }
                                });
                                baisTitleDialog.dismiss();

                            }
                        });
                        baisTitleDialog.show(getSupportFragmentManager());
                    }
                } else {
                    LauncherActivity.goToUserHomeActivity(getContext(), cpUS.getUser_id());
                }

                break;
            case R.id.rl_dt:
                LauncherActivity.goToMyDongTaiActivity(getContext(), mUserCode);
                break;
            // Tapping the one-time overlay hides it.
            case R.id.cl:
                constraintLayout.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 with result code 1 reloads both requests, so ref runs again and builds
        // fresh adapters.
        if (requestCode == 0 && resultCode == 1) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    initData();
                }
            });
        }

    }

    /**
     * Animation from ivMusicDh, started and stopped alongside playback.
     */
    private AnimationDrawable ani_music;

    /**
     * is_playing decides whether playMusic starts or stops; time_music is the seconds counter
     * shown while playing.
     */
    private boolean is_playing = false;
    private int time_music = 0;


    /**
     * Toggles voice playback: starting sets the flag, icon and animation and asks the player to
     * play; stopping reverses them, restores the duration text and stops the player.
     */
    public void playMusic() {
        if (userBean == null) {
            return;
        }
        if (!is_playing) {
            is_playing = true;
            ivMusicZt.setImageResource(R.drawable.userhome_music_zt);
            ani_music.start();
            MusicPlayerUtil.getInstance().playMusic(userBean.getVoice(), "2", new MusicPlayerUtil.BaisMusicListener() {
                @Override
                public void playMusic(boolean isPlay) {
                    time_music = 0;
                    if (mHandler != null) {
                        mHandler.sendEmptyMessageDelayed(1, 1000);
                    }
                }

                @Override
                public void over() {
                    is_playing = false;
                    if (mHandler != null) {
                        mHandler.removeMessages(1);
                        ivMusicZt.setImageResource(R.drawable.userhome_music_bf);
                    }
                    ani_music.stop();
                }

                @Override
                public void getTime(long time) {

                }
            });
        } else {
            is_playing = false;
            ani_music.stop();
            if (mHandler != null) {
                mHandler.removeMessages(1);
            }
            tvTime.setText(userBean.getVoice_time() + "S");
            ivMusicZt.setImageResource(R.drawable.userhome_music_bf);
            MusicPlayerUtil.getInstance().stopMusic();
        }
    }

    /**
     * Message 1 increments the counter, shows it and schedules itself again in 1000 ms, so after
     * three ticks the text reads "3S"; it runs until message 1 is removed.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                time_music++;
                tvTime.setText(time_music + "S");
                if (mHandler != null) {
                    mHandler.sendEmptyMessageDelayed(1, 1000);
                }

            }
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Playback is stopped so the player does not go on after the page closes.
        MusicPlayerUtil.getInstance().stopMusic();

        if (mHandler != null) {
            // Pending ticks are dropped and the field is nulled, so the null checks in the player
            // callbacks skip rescheduling.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }
}

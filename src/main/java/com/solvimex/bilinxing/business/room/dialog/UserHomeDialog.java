/*
 * Shows a full-height, centered dialog with one room member's profile card and the room actions
 * the viewer may take on them. bindView looks up the views and shows a loading spinner. It then
 * sets which action rows are visible from the constructor flags and RoomManager's slot data.
 * Finally it fires up to three requests: heart-selection status, the in-room profile and the
 * profile detail with attires and union data. The in-room profile fills userBean, which every
 * click in onViewClicked needs. It also picks between the self layout (leave room, leave mic) and
 * the other-user layout, and between the larger CP card and the smaller card. Mic, mute, block and
 * kick actions go through PublicApi, leave-mic results reach completeListener as a Bundle, and
 * onDismiss saves an edited CP signature.
 */
package com.solvimex.bilinxing.business.room.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.OnClick;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.BaseBottomDialog;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.bean.DiyMallBean;
import com.solvimex.bilinxing.bean.HeartMoShiBean;
import com.solvimex.bilinxing.bean.JieZhiLIstBean;
import com.solvimex.bilinxing.bean.RoomBean;
import com.solvimex.bilinxing.bean.RoomHostInfoBean;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.bean.UserHomeBean;
import com.solvimex.bilinxing.bean.WealthRankListBean;
import com.solvimex.bilinxing.dialog.LoadingSpinnerDialog;
import com.solvimex.bilinxing.listener.CompleteListener;
import com.solvimex.bilinxing.manager.BuryingPointManager;
import com.solvimex.bilinxing.manager.RoogYunIMManager;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.manager.room.RoomManager;
import com.solvimex.bilinxing.util.DensityUtil;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.LevelUtil;
import com.solvimex.bilinxing.util.NoDoubleClickUtils;
import com.solvimex.bilinxing.util.SharedPreferenceUtil;
import com.solvimex.bilinxing.util.Utlis;
import com.solvimex.bilinxing.widget.BaseSystemTitleDialog;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import io.rong.imlib.model.Conversation;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

/**
 * Relies on room state held by RoomManager: bindView and several click handlers read the current
 * room bean, the host slot info and the regular slot list directly. The dialog therefore belongs
 * on screen only while a room with those values is loaded.
 */
public class UserHomeDialog extends BaseBottomDialog {

    public void setHostClickListener(View.OnClickListener listener) {
        this.hostClickListener = listener;
    }

    private RelativeLayout outRl;
    private ImageView ivUser;
    private ImageView ivLiang1;
    private ImageView ivFrame;
    private SVGAImageView ivFrameSvga;
    private ImageView ivTaillight;
    private SVGAImageView ivTaillightSvga;
    private TextView tvName;
    private TextView tvFsNum;
    private TextView tvIdNum;
    private TextView tvQianming;
    private TextView authenticationTv;
    private ImageView ivSex;
    private TextView tvJb;
    private ConstraintLayout clHead;
    private ImageView ivBgBig, ivBgSmall;
    private RelativeLayout rlUnion;
    private ImageView ivUnion;
    private TextView tvUnionName;
    private TextView tvUnionId;
    private TextView tvUnionEntry;
    private ConstraintLayout view_cp;
    private TextView tvLevel;
    private TextView tvCpNum;
    private ImageView ivUsZ;
    private ImageView ivUsY;
    private ImageView ivJz;
    private SVGAImageView ivJzSvg;
    private EditText tvCpSign;
    private RelativeLayout rlYd;
    private LinearLayout groupLevel;
    private ImageView ivLevelCharm, ivLevelWealth;
    private View.OnClickListener hostClickListener;
    private TextView tvXd;
    private View line2;
    private TextView tvDs;
    private TextView tv_zy;
    private View lineChat;
    private TextView tvAtta;
    private View lineAtta;
    private TextView tvGz;
    private LinearLayout llBo;
    private CheckBox tvJm;
    private CheckBox tvBxm;
    private CheckBox tvJy;
    private CheckBox tvLahei;
    private RelativeLayout rl_tc;
    private CheckBox tvTc;
    private CheckBox tvXm;
    private CheckBox tvTuichu;
    /**
     * Profile returned by getRoomUserInfo. It stays null until that response arrives, and
     * onViewClicked ignores every click while it is null. Follow, block and ring changes write
     * into this copy, so later taps read the updated state.
     */
    private UserBean userBean;
    private ImageView ivSmallMedal;
    private LinearLayout ll2, ll1;
    private LinearLayout llContent;
    /**
     * Set when the current user's heart selection already points at this user, either from the
     * server's select_data or after a successful select. A second tap on tvXd then does nothing.
     */
    boolean isXd = false;
    /**
     * Set when the current user has selected anyone at all; a tap on tvXd then only shows a toast.
     * Only the heart-info response sets it.
     */
    boolean isHaveXd = false;
    /**
     * id is the viewed user and roomid the room. mid is the microphone slot used by leave-mic,
     * mute and kick requests; bindView may replace the passed value from RoomManager when is_onmkf
     * is true.
     */
    private String id, roomid, mid;
    /**
     * Created and shown in bindView, dismissed when getUserInfoDetail answers or when this dialog
     * is dismissed.
     */
    private LoadingSpinnerDialog loadingDialog;
    /**
     * Show the llBo and rl_tc management rows respectively; both are read once in bindView.
     */
    private boolean is_ti;
    private boolean is_out;
    /**
     * Current state of the tvJm toggle; flipped only after kongzhiPTM succeeds.
     */
    private boolean isJM;
    /**
     * Only read. It decides whether tvJm, tvBxm and the self-view leave-mic entry show, and
     * whether mid is looked up again.
     */
    private final boolean is_onmkf;
    /**
     * Receives results: a no-argument call before the gift panel opens, (1, nickname) from tvAtta,
     * and a Bundle with isZhuChi after a slot is left.
     */
    private CompleteListener completeListener;

    /**
     * Only stores the arguments. The views don't exist yet; bindView reads these flags when the
     * layout is inflated.
     */
    public UserHomeDialog(String id, String roomid, String mid, boolean is_out, boolean is_ti, boolean isJM, boolean is_onmkf, CompleteListener completeListener) {
        this.id = id;
        this.roomid = roomid;
        this.mid = mid;
        this.is_ti = is_ti;
        this.is_out = is_out;
        this.isJM = isJM;
        this.is_onmkf = is_onmkf;
        this.completeListener = completeListener;
        setGravity(Gravity.CENTER);
    }


    /**
     * Full height lets outRl span the screen, so taps outside the card reach its touch listener
     * and close the dialog.
     */
    @Override
    public int getHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_user_home_new3;
    }


    @Override
    public void bindView(View view) {
        // findView has to run first, because every step below dereferences the fields it fills.
        findView(view);
        // The spinner is a child fragment of this dialog and stays up until the detail request
        // answers.
        loadingDialog = new LoadingSpinnerDialog();
        if (!loadingDialog.isAdded()){
            loadingDialog.show(getChildFragmentManager());
        }
        // Any touch outside llContent's on-screen bounds dismisses the dialog and consumes the
        // event. Touches inside return false, so the card's own views still receive them.
        outRl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!isTouchPointInView(llContent, event.getRawX(), event.getRawY())) {
                    dismiss();
                    return true;
                }
                return false;
            }; });
        if (is_ti){
            llBo.setVisibility(View.VISIBLE);
        }else {
            llBo.setVisibility(View.GONE);
        }
        if (is_out){
            rl_tc.setVisibility(View.VISIBLE);
        }else {
            rl_tc.setVisibility(View.GONE);
        }

        // If the viewed user isn't on a mic, tvJm and tvBxm are hidden. Otherwise mid is refreshed
        // from RoomManager, so later requests target the slot the user holds now.
        if (!is_onmkf){
            tvJm.setVisibility(View.GONE);
            tvBxm.setVisibility(View.GONE);
        }else {
            // Host slot first: when the viewed user sits there, mid becomes the host microphone
            // id.
            if (RoomManager.getInstance().getRoomHostInfoBean() != null && RoomManager.getInstance().getRoomHostInfoBean().getUser() != null && RoomManager.getInstance().getRoomHostInfoBean().getUser().getUser_id().equals(id) ){
                mid=RoomManager.getInstance().getRoomHostInfoBean().getMicrophone_id()+"";
            }
            // Regular slots are scanned after the host slot and the loop never breaks, so the last
            // regular slot holding this user id decides mid.
            for (RoomHostInfoBean h:RoomManager.getInstance().getPtMinfos()){
               if (h.getUser()!=null && h.getUser().getUser_id().equals(id)){
                   mid=h.getMicrophone_id()+"";
               }
            }

        }
        // The icon and label reflect isJM as passed in; the tv_jm handler repeats these two calls
        // after flipping isJM.
        tvJm.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(isJM ? R.drawable.user_home_dia_jm_ : R.drawable.user_home_dia_jm), null, null);
        tvJm.setText(getString(isJM ? R.string.jm : R.string.km));
        // Rooms whose type id is 7 never show tvJm. This line dereferences the room bean and its
        // room type directly, so both must be set.
        if (RoomManager.getInstance().getmRoomBean().getRoom_type().getId() == 7){
            tvJm.setVisibility(View.GONE);
        }
        // The CP signature stays read-only until its owner taps it (see the tvCpSign listener), so
        // it doesn't take focus when the dialog opens.
        tvCpSign.setFocusable(false);
        tvCpSign.setFocusableInTouchMode(false);
        // tvXd starts hidden. The block below shows it only in heart mode (heart_opened equal to
        // 1), and only when both the viewed user and the current user hold regular slots.
        tvXd.setVisibility(View.GONE);
        line2.setVisibility(View.GONE);
        if (RoomManager.getInstance().getmRoomBean().getHeart_opened() == 1) {
            // The outer loop finds the viewed user among the regular slots and the inner loop then
            // looks for the current user. Example: both in regular slots shows tvXd; if the viewer
            // holds no regular slot, it stays hidden.
            for (RoomHostInfoBean hostInfoBean : RoomManager.getInstance().getPtMinfos()) {
                if (hostInfoBean.getUser() != null && id.equals(hostInfoBean.getUser().getUser_id())) {
                    for (RoomHostInfoBean h : RoomManager.getInstance().getPtMinfos()) {
                        if (h.getUser() != null && h.getUser().getUser_id().equals(UserManager.user_id)) {
                            tvXd.setVisibility(View.VISIBLE);
                            line2.setVisibility(View.VISIBLE);
                            break;
                        }
                    }
                    break;
                }
            }
        }
        // These checks run after the loop and override it. tvXd is hidden for self-view and when
        // either the viewer or the viewed user holds the host slot.
        if (UserManager.user_id.equals(id)) {
            tvXd.setVisibility(View.GONE);
            line2.setVisibility(View.GONE);
        }
        // The host slot info itself is dereferenced without a check; only its user may be null,
        // meaning nobody is hosting.
        if (RoomManager.getInstance().getRoomHostInfoBean().getUser() != null) {
            if (UserManager.user_id.equals(RoomManager.getInstance().getRoomHostInfoBean().getUser().getUser_id()) || id.equals(RoomManager.getInstance().getRoomHostInfoBean().getUser().getUser_id())) {
                tvXd.setVisibility(View.GONE);
                line2.setVisibility(View.GONE);
            }
        }


        // Selection status is fetched only when the heart-select button is actually shown.
        if (tvXd.getVisibility() == View.VISIBLE) {
            PublicApi.getRoomHeartinfo(roomid, new ResponseListener() {
                @Override
                public void success(Object o) {
                    // The response can arrive after the dialog has closed; getString on a detached
                    // fragment would throw, so the update is skipped.
                    if (!isAdded()) return;
                    if (getContext() == null) return;
                    List<HeartMoShiBean.SelectDataBean> select_data = ((HeartMoShiBean) o).getSelect_data();
                    // Both conditions are tested for each entry. An entry whose user_id is the
                    // viewer and whose select_user_id is this id sets both flags. An entry
                    // pointing at someone else sets only isHaveXd.
                    for (int i = 0; i < select_data.size(); i++) {
                        if (select_data.get(i).getUser_id().equals(UserManager.user_id) && id.equals(select_data.get(i).getSelect_user_id())) {
                            tvXd.setText(getString(R.string.yixuanz));
                            tvXd.setTextColor(0xFF9B9B9B);
                            isXd = true;
                        }
                        if (select_data.get(i).getUser_id().equals(UserManager.user_id) && select_data.get(i).getSelect_user_id() != null) {
                            isHaveXd = true;
                        }
                    }
                }

                @Override
                public void error(String msg) {

                }
            });
        }

        // Main profile request, scoped to this room and the room's union id. Its result drives
        // most of the card and unlocks onViewClicked.
        PublicApi.getRoomUserInfo(id, roomid, RoomManager.getInstance().getmRoomBean().getUnion_id(), new ResponseListener() {
            @Override
            public void error(String msg) {

            }

            @Override
            public void success(Object o) {
                // Stored before the attach checks, so userBean is set even when the views are no
                // longer updated.
                UserHomeDialog.this.userBean = (UserBean) o;
                if (!isAdded()) return;
                if (getContext() == null) return;
                GlideUtil.getInstance().loadCircleImageForHeadPortrait(ErBanApp.instance, ivUser, userBean.gethead(), userBean.getGender());
                if (userBean.getV() == 1) {
                    authenticationTv.setVisibility(View.GONE);
                    authenticationTv.setText(getResources().getString(R.string.keke_authentication, userBean.getV_desc()));
                } else {
                    authenticationTv.setVisibility(View.GONE);
                }
                tvName.setText(userBean.getNick_name());
                // Fan count and user uid are inserted into their format strings as text.
                tvFsNum.setText(String.format(getString(R.string.fs__), userBean.getFans_count() + ""));
                tvIdNum.setText(String.format(getString(R.string.id_), userBean.getUser_uid() + ""));

                // Room type 14 skips the medal. Other types show the first medal's middle image,
                // or hide the medal view when the list is empty.
                if (RoomManager.getInstance().getmRoomBean() != null && RoomManager.getInstance().getmRoomBean().getRoom_type() != null && RoomManager.getInstance().getmRoomBean().getRoom_type().getId() == 14) {
                    //语音交友房隐藏认证和勋章
                    authenticationTv.setVisibility(View.GONE);
                } else {
                    if (userBean.getMedal().size() > 0) {
                        GlideUtil.getInstance().loadImage(ErBanApp.instance, ivSmallMedal, userBean.getMedal().get(0).getMiddle_img());
                    } else {
                        ivSmallMedal.setVisibility(View.GONE);
                    }
                }
                if (userBean.isIs_follow()) {
                    tvGz.setText(getString(R.string.ygz));
                } else {
                    tvGz.setText(getString(R.string.trends_title_guanzhu));
                }
                // Utlis.isEmp decides between the user's sign and the placeholder text.
                if (Utlis.isEmp(userBean.getSign())) {
                    tvQianming.setText(getString(R.string.tahaimeiyoushezhiqianm));
                } else {
                    tvQianming.setText(userBean.getSign());
                }
                // tvJy mirrors room_block; the tv_jy handler uses the same drawable and text pairs
                // after flipping the flag.
                if (userBean.isRoom_block()) {
                    tvJy.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.user_home_dia_jys), null, null);
                    tvJy.setText(getString(R.string.quxiaojinyan));
                } else {
                    tvJy.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.user_home_dia_jy_), null, null);
                    tvJy.setText(getString(R.string.jinyan));
                }


                // Self-view: the llBo and ll1 rows are hidden and ll2 is shown. tvGz becomes a
                // leave-room button and tvDs a leave-mic button. setOnClickListener replaces
                // whatever click listener those two views held before.
                if (UserManager.user_id.equals(userBean.getUser_id())) {
                    llBo.setVisibility(View.GONE);
                    ll1.setVisibility(View.GONE);
                    ll2.setVisibility(View.VISIBLE);
                    tvGz.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // If the viewer holds the host slot, leaving first needs a
                            // confirmation, shown through getFragmentManager rather than this
                            // dialog's child manager. Otherwise leaveRoom(0) runs at once. This
                            // dialog closes in every case.
                            if (RoomManager.getInstance().getRoomHostInfoBean().getUser() != null) {
                                if (id.equals(RoomManager.getInstance().getRoomHostInfoBean().getUser().getUser_id())) {

                                    BaseSystemTitleDialog baseSystemTitleDialog = new BaseSystemTitleDialog();
                                    baseSystemTitleDialog.setCon(getString(R.string.room_home_upper_more_shut_explain));
                                    baseSystemTitleDialog.setzClick(getString(R.string.logon_actionbar_qx), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            baseSystemTitleDialog.dismiss();
                                        }
                                    });
                                    baseSystemTitleDialog.setyClick(getString(R.string.logon_button_qd), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            RoomManager.getInstance().leaveRoom(0);
                                            baseSystemTitleDialog.dismiss();
                                        }
                                    });
                                    baseSystemTitleDialog.show(getFragmentManager());

                                } else {
                                    RoomManager.getInstance().leaveRoom(0);
                                }
                            } else {
                                RoomManager.getInstance().leaveRoom(0);
                            }
                            dismiss();
                        }
                    });
                    tvGz.setText(getString(R.string.tuichu));
                    // Leave mic for self. From the host slot it calls getOutZhuChiMai with the
                    // host microphone id and reports isZhuChi true. From any other slot it calls
                    // getPTOUT with mid and reports false. The double-click guard blocks repeated
                    // requests.
                    tvDs.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (NoDoubleClickUtils.isDoubleClick()) {
                                return;
                            }
                            if (RoomManager.getInstance().getRoomHostInfoBean().getUser() != null) {
                                if (id.equals(RoomManager.getInstance().getRoomHostInfoBean().getUser().getUser_id())) {
                                    PublicApi.getOutZhuChiMai(roomid, RoomManager.getInstance().getRoomHostInfoBean().getMicrophone_id() + "", new ResponseListener() {
                                        @Override
                                        public void error(String msg) {

                                        }

                                        @Override
                                        public void success(Object o) {
                                            // Closed before the Bundle is passed on, in every
                                            // success branch.
                                            dismiss();
                                            passBundleForGameChatActivity(true);
                                        }

                                    });
                                } else {
                                    PublicApi.getPTOUT(id, roomid, mid + "", new ResponseListener() {
                                        @Override
                                        public void error(String msg) {

                                        }

                                        @Override
                                        public void success(Object o) {
                                            dismiss();
                                            passBundleForGameChatActivity(false);
                                        }

                                    });
                                }
                            } else {
                                PublicApi.getPTOUT(id, roomid, mid + "", new ResponseListener() {
                                    @Override
                                    public void error(String msg) {

                                    }

                                    @Override
                                    public void success(Object o) {
                                        dismiss();
                                        passBundleForGameChatActivity(false);
                                    }

                                });
                            }
                        }
                    });
                    tvDs.setText(getString(R.string.xiamai));
                    // Not on a mic: the leave-mic listener is swapped for a no-op, and tvDs is
                    // hidden just below.
                    if (!is_onmkf) {
                        tvDs.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                    }
                    // The private-chat and tvAtta entries, with their divider lines, are hidden in
                    // self-view.
                    tv_zy.setVisibility(View.GONE);
                    lineChat.setVisibility(View.GONE);
                    tvAtta.setVisibility(View.GONE);
                    lineAtta.setVisibility(View.GONE);
                    if (is_onmkf) {
                        tvDs.setVisibility(View.VISIBLE);
                    }else {
                        tvDs.setVisibility(View.GONE);
                    }
                }
                // Both ring views start hidden, and the CP branch reveals the one that matches the
                // ring's format. INVISIBLE keeps ivJz's space in the layout.
                ivJzSvg.setVisibility(View.GONE);
                ivJz.setVisibility(View.INVISIBLE);



                // The CP card appears only when is_cp is 1 and cp_status is 0. Any other
                // combination takes the smaller card in the else branch.
                if (userBean.getIs_cp() == 1 && userBean.getCp_status() == 0) {
                    view_cp.setVisibility(View.VISIBLE);
                    // The owner sees the intimacy number, which opens the CP level page when
                    // tapped; others see the level name if one is set.
                    if (userBean.getUser_id().equals(UserManager.user_id)) {
                        tvCpNum.setVisibility(View.VISIBLE);
                        tvLevel.setVisibility(View.GONE);
                        tvCpNum.setText(userBean.getCp_intimate() + "");
                    } else {
                        tvCpNum.setVisibility(View.GONE);
                        tvLevel.setVisibility(View.VISIBLE);
                        if (userBean.getCp_level() != null) {
                            tvLevel.setText(userBean.getCp_level().getName());
                        }
                    }
                    // An empty stored signature shows a placeholder string. onDismiss compares
                    // against that same string so an untouched placeholder isn't saved.
                    tvCpSign.setText(Utlis.isEmp(userBean.getCp_autograph()) ? getString(R.string.zuichangqingdegaobai) : userBean.getCp_autograph());
                    GlideUtil.getInstance().loadCircleImageForHeadPortrait(ErBanApp.instance, ivUsZ, userBean.gethead(), userBean.getGender());
                    // cp_user and cp_ring are dereferenced directly, so both must be present
                    // whenever the CP card shows.
                    GlideUtil.getInstance().loadCircleImageForHeadPortrait(ErBanApp.instance, ivUsY, userBean.getCp_user().gethead(), userBean.getCp_user().getGender());
                    // An empty svg field means a static ring image loaded with Glide. Otherwise
                    // the SVGA file is fetched from its URL and played in ivJzSvg. A malformed URL
                    // is caught and printed.
                    if (Utlis.isEmp(userBean.getCp_ring().getSvg())) {
                        GlideUtil.getInstance().loadCircleImage(ErBanApp.instance, ivJz, userBean.getCp_ring().getImage());
                        ivJz.setVisibility(View.VISIBLE);
                    } else {
                        ivJzSvg.setVisibility(View.VISIBLE);
                        try {
                            SVGAParser.Companion.shareParser().decodeFromURL(new URL(userBean.getCp_ring().getSvg()), new SVGAParser.ParseCompletion() {
                                @Override
                                public void onError() {


                                }

                                @Override
                                public void onComplete(SVGAVideoEntity entity) {
                                    SVGADrawable drawable =
                                            new SVGADrawable(entity);
                                    // Parsing finishes asynchronously, so the view reference is
                                    // checked before the drawable is set and played.
                                    if (ivJzSvg == null) {
                                        return;
                                    }
                                    ivJzSvg.setImageDrawable(drawable);
                                    ivJzSvg.startAnimation();
                                }
                            });
                        } catch (MalformedURLException e) {
                            e.printStackTrace();
                        }
                    }


                    // Tapping the partner's avatar opens the partner's home page using cp_user's
                    // id.
                    ivUsY.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            LauncherActivity.goToUserHomeActivity(getContext(), userBean.getCp_user().getUser_id());
                        }
                    });
                    // The ring picker, signature editing and guide overlay are offered only to the
                    // CP owner.
                    if (UserManager.user_id.equals(userBean.getUser_id() + "")) {
                        // A click listener makes the guide overlay clickable, so taps on it are
                        // consumed instead of reaching the card beneath. It closes through iv_zdl
                        // or iv_jz_yd in onViewClicked.
                        rlYd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                        // The guide shows once: the preference defaults to "1", and the first
                        // display writes "0", so later opens skip it while that stored value
                        // remains.
                        if (((String) SharedPreferenceUtil.get(ErBanApp.instance, "is_show_cp", "1")).equals("1")) {
                            rlYd.setVisibility(View.VISIBLE);
                            SharedPreferenceUtil.put(ErBanApp.instance, "is_show_cp", "0");
                        }
                        // Opens the ring picker for this user with the current ring. A pick
                        // updates userBean and loads the chosen ring's image into ivJz.
                        ivJz.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                JieZhiDialog jieZhiDialog = new JieZhiDialog();
                                jieZhiDialog.setOnc(new JieZhiDialog.onclick() {
                                    @Override
                                    public void onclick(JieZhiLIstBean bean) {
                                        userBean.setCp_ring(bean);
                                        GlideUtil.getInstance().loadImage(ErBanApp.instance, ivJz, bean.getImage());
                                    }
                                });
                                jieZhiDialog.setUid(id);
                                jieZhiDialog.setJieZhi(userBean.getCp_ring());
                                jieZhiDialog.show(getFragmentManager());
                            }
                        });
                        // After a pick from the animated view, the animation is stopped and hidden
                        // and the static ivJz shows the new ring. The picked bean is always loaded
                        // as a plain image.
                        ivJzSvg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                JieZhiDialog jieZhiDialog = new JieZhiDialog();
                                jieZhiDialog.setOnc(new JieZhiDialog.onclick() {
                                    @Override
                                    public void onclick(JieZhiLIstBean bean) {
                                        userBean.setCp_ring(bean);
                                        ivJzSvg.stopAnimation();
                                        ivJzSvg.setVisibility(View.GONE);
                                        ivJz.setVisibility(View.VISIBLE);
                                        GlideUtil.getInstance().loadImage(ErBanApp.instance, ivJz, bean.getImage());
                                    }
                                });
                                jieZhiDialog.setUid(id);
                                jieZhiDialog.setJieZhi(userBean.getCp_ring());
                                jieZhiDialog.show(getFragmentManager());
                            }
                        });
                        // The first tap makes the field editable, focuses it and tints the
                        // background; onDismiss sends the edited text.
                        tvCpSign.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tvCpSign.setFocusableInTouchMode(true);
                                tvCpSign.setFocusable(true);
                                tvCpSign.requestFocus();
                                tvCpSign.setBackgroundColor(0x77FFFFFF);
                            }
                        });
                    }
                    // CP card sizes, in dp converted with DensityUtil: the background is 375 by
                    // 443, and the content is 316 by 372 with 28 side margins and a 45 top margin.
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivBgBig.getLayoutParams();
                    layoutParams.width = DensityUtil.dip2px(ivBgBig.getContext(), 375);
                    layoutParams.height = DensityUtil.dip2px(ivBgBig.getContext(), 443);
                    ivBgBig.setLayoutParams(layoutParams);

                    RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) llContent.getLayoutParams();
                    layoutParams1.width = DensityUtil.dip2px(llContent.getContext(), 316);
                    layoutParams1.height = DensityUtil.dip2px(llContent.getContext(), 372);
                    layoutParams1.setMargins(DensityUtil.dip2px(llContent.getContext(), 28), DensityUtil.dip2px(llContent.getContext(), 45), DensityUtil.dip2px(llContent.getContext(), 28), 0);
                    llContent.setLayoutParams(layoutParams1);

                    // A visiting card's animate_resource, when present, is shown as the big
                    // background, and llBo's side margins are changed to 30 dp.
                    if (userBean.getMall_user_goods() != null && userBean.getMall_user_goods().getVisiting_card() != null && userBean.getMall_user_goods().getVisiting_card().getAnimate_resource() != null) {
                        ivBgBig.setVisibility(View.VISIBLE);
                        GlideUtil.getInstance().loadImage(ErBanApp.instance, ivBgBig, userBean.getMall_user_goods().getVisiting_card().getAnimate_resource());
                        LinearLayout.LayoutParams llBoLayoutParams = (LinearLayout.LayoutParams) llBo.getLayoutParams();
                        llBoLayoutParams.setMargins(DensityUtil.dip2px(llBo.getContext(), 30), DensityUtil.dip2px(llBo.getContext(), 0), DensityUtil.dip2px(llBo.getContext(), 30), DensityUtil.dip2px(llBo.getContext(), 0));
                    }

                } else {
                    // Non-CP card sizes, in dp: the background is 375 by 320, and the content is
                    // 317 by 241 with 28 side margins and a 66 top margin. The head block is moved
                    // 24 down.
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivBgSmall.getLayoutParams();
                    layoutParams.width = DensityUtil.dip2px(ivBgBig.getContext(), 375);
                    layoutParams.height = DensityUtil.dip2px(ivBgBig.getContext(), 320);
                    ivBgSmall.setLayoutParams(layoutParams);

                    RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) llContent.getLayoutParams();
                    layoutParams1.width = DensityUtil.dip2px(llContent.getContext(), 317);
                    layoutParams1.height = DensityUtil.dip2px(llContent.getContext(), 241);
                    layoutParams1.setMargins(DensityUtil.dip2px(llContent.getContext(), 28), DensityUtil.dip2px(llContent.getContext(), 66), DensityUtil.dip2px(llContent.getContext(), 28), 0);
                    llContent.setLayoutParams(layoutParams1);

                    RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) clHead.getLayoutParams();
                    layoutParams2.setMargins(0, DensityUtil.dip2px(clHead.getContext(), 24), 0, 0);
                    clHead.setLayoutParams(layoutParams2);


                    // The small visiting card image, animate_resource_small, is used here instead
                    // of the big one.
                    if (userBean.getMall_user_goods() != null && userBean.getMall_user_goods().getVisiting_card() != null && userBean.getMall_user_goods().getVisiting_card().getAnimate_resource_small() != null) {
                        ivBgSmall.setVisibility(View.VISIBLE);
                        GlideUtil.getInstance().loadImage(ErBanApp.instance, ivBgSmall, userBean.getMall_user_goods().getVisiting_card().getAnimate_resource_small());

                        LinearLayout.LayoutParams llBoLayoutParams = (LinearLayout.LayoutParams) llBo.getLayoutParams();
                        llBoLayoutParams.setMargins(DensityUtil.dip2px(llBo.getContext(), 30), DensityUtil.dip2px(llBo.getContext(), 0), DensityUtil.dip2px(llBo.getContext(), 30), DensityUtil.dip2px(llBo.getContext(), 0));
                    }
                }

                // A liang value of 1 shows the marker icon and recolors the id text; any other
                // value hides the icon.
                if (userBean.getLiang() == 1) {
                    ivLiang1.setVisibility(View.VISIBLE);
                    tvIdNum.setTextColor(getResources().getColor(R.color.color_FF6C93));
                } else {
                    ivLiang1.setVisibility(View.GONE);
                }
                // tvJb opens goTojubaoActivity for the viewed user. In self-view it's hidden but
                // keeps its layout space.
                if (UserManager.user_id.equals(userBean.getUser_id())) {
                    tvJb.setVisibility(View.INVISIBLE);
                }
                // Gender values above 1 pick the female drawable and all others the male one.
                // Example: 2 gives female, 1 or 0 gives male.
                ivSex.setImageDrawable(userBean.getGender() > 1 ? getResources().getDrawable(R.drawable.room_dialog_female) : getResources().getDrawable(R.drawable.room_dialog_male));

                // Room type 14 hides the level icons. Elsewhere LevelUtil maps each balance to a
                // level entry, and a null entry falls back to the no-level drawable.
                if (RoomManager.getInstance().getmRoomBean().getRoom_type().getId() == 14) {
                    //语音交友房隐藏勋章 财富
                    groupLevel.setVisibility(View.INVISIBLE);
                } else {
                    WealthRankListBean.ListBean wealth = LevelUtil.getWealth(userBean.getWealth_balance());
                    if (wealth != null) {
                        GlideUtil.getInstance().loadImage(ErBanApp.instance, ivLevelWealth, wealth.getSmall_image());
                    } else {
                        GlideUtil.getInstance().loadImage(ErBanApp.instance, ivLevelWealth, R.drawable.wealth_no_level_small);
                    }
                    WealthRankListBean.ListBean charm = LevelUtil.getCharm(userBean.getCharm_balance());
                    if (charm != null) {
                        GlideUtil.getInstance().loadImage(ErBanApp.instance, ivLevelCharm, charm.getSmall_image());
                    } else {
                        GlideUtil.getInstance().loadImage(ErBanApp.instance, ivLevelCharm, R.drawable.wealth_no_level_small);
                    }
                }
            }
        });

        // Second profile request, for attires and union data. It also owns the spinner, which
        // closes when this request answers, either way.
        PublicApi.getUserInfoDetail(id, new ResponseListener() {
            @Override
            public void success(Object o) {
                UserHomeBean userHomeBean = (UserHomeBean) o;
                // Each attire is checked by goods type: 1 drives the avatar frame, 6 drives the
                // taillight, and other types are ignored. A resource URL containing ".svga" is
                // played as SVGA, anything else is loaded as an image.
                if (Utlis.hasList(userHomeBean.getAttires())) {
                    for (DiyMallBean.DiyItemBean bean : userHomeBean.getAttires()) {
                        // goods type 1: avatar frame
                        if (bean.getGoods_type() == 1) {
                            if (bean.getAnimate_resource().contains(".svga")) {
                                // The static frame is hidden with INVISIBLE, so its space stays
                                // while the SVGA view plays over it.
                                ivFrame.setVisibility(View.INVISIBLE);
                                try {
                                    SVGAParser.Companion.shareParser().decodeFromURL(new URL(bean.getAnimate_resource()), new SVGAParser.ParseCompletion() {
                                        @Override
                                        public void onError() {
                                        }

                                        @Override
                                        public void onComplete(SVGAVideoEntity entity) {
                                            // The parse completes asynchronously, so the frame
                                            // view is checked before use.
                                            if (ivFrameSvga == null) {
                                                return;
                                            }
                                            SVGADrawable drawable =
                                                    new SVGADrawable(entity);
                                            ivFrameSvga.setImageDrawable(drawable);
                                            ivFrameSvga.startAnimation();
                                        }
                                    });
                                } catch (MalformedURLException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                ivFrameSvga.setVisibility(View.GONE);
                                ivFrame.setVisibility(View.VISIBLE);
                                GlideUtil.getInstance().loadImage(ErBanApp.instance, ivFrame, bean.getAnimate_resource());
                            }
                        }
                        // goods type 6: taillight
                        if (bean.getGoods_type() == 6) {
                            if (bean.getAnimate_resource().contains(".svga")) {
                                ivTaillight.setVisibility(View.GONE);
                                ivTaillightSvga.setVisibility(View.VISIBLE);
                                try {
                                    SVGAParser.Companion.shareParser().decodeFromURL(new URL(bean.getAnimate_resource()), new SVGAParser.ParseCompletion() {
                                        @Override
                                        public void onError() {
                                        }

                                        @Override
                                        public void onComplete(SVGAVideoEntity entity) {
                                            SVGADrawable drawable =
                                                    new SVGADrawable(entity);
                                            if (ivTaillightSvga == null) {
                                                return;
                                            }
                                            ivTaillightSvga.setImageDrawable(drawable);
                                            ivTaillightSvga.startAnimation();
                                        }
                                    });
                                } catch (MalformedURLException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // The static taillight uses small_img, while the SVGA path uses
                                // animate_resource.
                                GlideUtil.getInstance().loadImage(ivTaillight.getContext(), ivTaillight, bean.getSmall_img());
                                ivTaillight.setVisibility(View.VISIBLE);
                                ivTaillightSvga.setVisibility(View.GONE);
                            }
                        }
                    }
                }
                // An is_sign_union value of 1 makes the union entry clickable; any other value
                // leaves it unclickable.
                if (userHomeBean.getIs_sign_union() == 1) {
                    rlUnion.setVisibility(View.GONE);
                    tvUnionEntry.setClickable(true);
                } else {
                    rlUnion.setVisibility(View.GONE);
                    tvUnionEntry.setClickable(false);
                }
                if (!Utlis.isEmp(userHomeBean.getSign_union_image())) {
                    GlideUtil.getInstance().loadImage(getContext(), ivUnion, userHomeBean.getSign_union_image());
                }
                tvUnionName.setText(userHomeBean.getSign_union());
                tvUnionId.setText("ID:" + userHomeBean.getSign_union_uuid());
                // Opens the union detail page only when a URL is present; otherwise a toast is
                // shown and nothing opens.
                tvUnionEntry.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Utlis.isEmp(userHomeBean.getSign_union_detail_html_url())) {
                            ToastUtils.show("数据异常");
                            return;
                        }
                        LauncherActivity.goToGonghuiActivity(userHomeBean.getSign_union_detail_html_url(), getContext());
                    }
                });
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void error(String msg) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        });

    }

    /**
     * Binds every view field to its id in dialog_user_home_new3. Any field whose id is missing
     * from the layout stays null.
     */
    private void findView(View view) {
        outRl = view.findViewById(R.id.out_rl);
        ivBgSmall = view.findViewById(R.id.iv_bg_small);
        ivBgBig = view.findViewById(R.id.iv_bg_big);
        llContent = view.findViewById(R.id.llContent);
        tvJb = view.findViewById(R.id.tv_jb);
        clHead = view.findViewById(R.id.clHead);
        ivUser = view.findViewById(R.id.iv_user);
        ivFrame = view.findViewById(R.id.iv_frame);
        ivFrameSvga = view.findViewById(R.id.iv_frame_svga);
        ivSex = view.findViewById(R.id.iv_sex);
        tvName = view.findViewById(R.id.tv_name);
        ivLiang1 = view.findViewById(R.id.iv_liang1);
        tvIdNum = view.findViewById(R.id.tv_id_num);
        tvFsNum = view.findViewById(R.id.tv_fs_num);
        tvQianming = view.findViewById(R.id.tv_qianming);
        authenticationTv = view.findViewById(R.id.tv_authentication);
        groupLevel = view.findViewById(R.id.group_level);
        ivLevelWealth = view.findViewById(R.id.iv_level_wealth);
        ivLevelCharm = view.findViewById(R.id.iv_level_charm);
        ivSmallMedal = view.findViewById(R.id.iv_small_medal);
        ivTaillight = view.findViewById(R.id.ivTaillight);
        ivTaillightSvga = view.findViewById(R.id.ivTaillightSvga);
        rlUnion = view.findViewById(R.id.rlUnion);
        ivUnion = view.findViewById(R.id.ivUnion);
        tvUnionName = view.findViewById(R.id.tvUnionName);
        tvUnionId = view.findViewById(R.id.tvUnionId);
        tvUnionEntry = view.findViewById(R.id.tvUnionEntry);
        view_cp = view.findViewById(R.id.view_cp);
        tvLevel = view.findViewById(R.id.tv_level);
        tvCpNum = view.findViewById(R.id.tv_cp_num);
        ivUsZ = view.findViewById(R.id.iv_us_z);
        ivUsY = view.findViewById(R.id.iv_us_y);
        ivJz = view.findViewById(R.id.iv_jz);
        ivJzSvg = view.findViewById(R.id.iv_jz_svg);
        tvCpSign = view.findViewById(R.id.tv_cp_sign);
        rlYd = view.findViewById(R.id.rl_yd);
        tvXd = view.findViewById(R.id.tv_xd);
        line2 = view.findViewById(R.id.line2);
        tvDs = view.findViewById(R.id.tv_ds);
        tv_zy = view.findViewById(R.id.tv_zy);
        lineChat = view.findViewById(R.id.lineChat);
        tvAtta = view.findViewById(R.id.tvAtta);
        lineAtta = view.findViewById(R.id.lineAtta);
        tvGz = view.findViewById(R.id.tv_gz);
        llBo = view.findViewById(R.id.ll_bo);
        ll1 = view.findViewById(R.id.ll_1);
        tvJm = view.findViewById(R.id.tv_jm);
        tvBxm = view.findViewById(R.id.tv_bxm);
        tvJy = view.findViewById(R.id.tv_jy);
        tvLahei = view.findViewById(R.id.tv_lahei);
        rl_tc = view.findViewById(R.id.rl_tc);
        tvTc = view.findViewById(R.id.tv_tc);
        tvTc = view.findViewById(R.id.tv_tc);
        ll2 = view.findViewById(R.id.ll_2);
        tvXm = view.findViewById(R.id.tv_xm);
        tvTuichu = view.findViewById(R.id.tv_tuichu);
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        // Only the CP owner's edit is saved. The update is skipped when the text equals the stored
        // signature, or when no signature is stored and the text is still the placeholder.
        // Example: nothing stored and placeholder untouched means no request; typed text goes to
        // getCouplingUpdate. The result is ignored.
        if (userBean!=null && userBean.getIs_cp() == 1 && userBean.getCp_status() == 0 && userBean.getUser_id().equals(UserManager.user_id)) {
            if (tvCpSign!=null && !tvCpSign.getText().toString().equals(userBean.getCp_autograph())
                    && !(Utlis.isEmp(userBean.getCp_autograph()) && tvCpSign.getText().toString().equals(tvCpSign.getContext().getString(R.string.zuichangqingdegaobai)))){
                PublicApi.getCouplingUpdate(tvCpSign.getText().toString(), new ResponseListener() {
                    @Override
                    public void error(String msg) {
                    }

                    @Override
                    public void success(Object result) {

                    }
                });
            }


        }
        // The spinner is dismissed here as well, so it doesn't outlive the dialog when the detail
        // request never answered.
        super.onDismiss(dialog);
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * ButterKnife routes clicks on these ids here. Each case relies on userBean, so nothing
     * happens until the in-room profile has loaded.
     */
    @OnClick({R.id.tv_cp_num,R.id.iv_user, R.id.tv_jb, R.id.tv_gz, R.id.tv_xd, R.id.tv_ds, R.id.tv_zy, R.id.tv_jm, R.id.tv_bxm, R.id.tv_jy, R.id.tv_lahei, R.id.tv_tc, R.id.tv_xm,
            R.id.tv_tuichu,R.id.tvAtta, R.id.iv_jz_yd,R.id.iv_zdl,R.id.iv_us_z})
    public void onViewClicked(View view) {
        if (userBean == null) {
            return;
        }
        switch (view.getId()) {
            // Opens the CP level page with the current intimacy value.
            case R.id.tv_cp_num:
                LauncherActivity.goToCpLevel(getContext(),userBean.getCp_intimate());
                break;
            // Both avatars on the card open the viewed user's home page.
            case R.id.iv_us_z:
                LauncherActivity.goToUserHomeActivity(getActivity(), id);
                break;

            case R.id.iv_user:
                LauncherActivity.goToUserHomeActivity(getActivity(), id);
                break;
            // Closes the ring guide overlay without opening the picker.
            case R.id.iv_zdl:
                rlYd.setVisibility(View.GONE);
                break;

            // Opens the ring picker from the guide and hides the overlay. The pick only refreshes
            // ivJz's image and leaves userBean unchanged.
            case R.id.iv_jz_yd:
                JieZhiDialog jieZhiDialog=new JieZhiDialog();
                jieZhiDialog.setOnc(new JieZhiDialog.onclick() {
                    @Override
                    public void onclick(JieZhiLIstBean bean) {
                        GlideUtil.getInstance().loadImage(ErBanApp.instance,ivJz,bean.getImage());

                    }
                });
                jieZhiDialog.setUid(id);
                jieZhiDialog.show(getFragmentManager());
                rlYd.setVisibility(View.GONE);
                break;

            case R.id.tv_gz:
                // followUser gets "1" to undo a follow and "0" to follow, based on the current
                // isIs_follow. The label and flag change only after success.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (userBean.isIs_follow()) {
                    tvGz.setText(getString(R.string.ygz));
                    PublicApi.followUser(id, "1", new ResponseListener() {
                        @Override
                        public void error(String msg) {

                        }

                        @Override
                        public void success(Object result) {
                            if (!isAdded()) return;
                            if (getContext() == null) return;
                            tvGz.setText(getString(R.string.trends_title_guanzhu));
                            userBean.setIs_follow(false);
                        }
                    });
                } else {
                    PublicApi.followUser(id, "0", new ResponseListener() {
                        @Override
                        public void error(String msg) {

                        }

                        @Override
                        public void success(Object result) {
                            if (!isAdded()) return;
                            if (getContext() == null) return;
                            tvGz.setText(getString(R.string.ygz));
                            userBean.setIs_follow(true);
                        }
                    });
                }
                break;
            // Opens the page for the viewed user's id with type "gr", then closes this dialog.
            case R.id.tv_jb:
                LauncherActivity.goTojubaoActivity(getContext(), userBean.getUser_id(), "gr");
                dismiss();
                break;

            // completeListener is notified first, then RoomManager opens the gift panel for this
            // user with "1", then the dialog closes.
            case R.id.tv_ds:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (completeListener != null) {
                    completeListener.complete();
                }
                if (userBean != null) {
                    RoomManager.getInstance().showGift(userBean,"1");
                }

                dismiss();
                break;
            // A viewer who already chose someone only gets a toast, and a repeat pick of the same
            // user does nothing. Otherwise the selection is sent and the button greys out on
            // success.
            case R.id.tv_xd:
                if (isHaveXd) {
                    ToastUtils.show(getString(R.string.yijingxuanzxind));
                    return;
                }
                if (isXd) {
                    return;
                }
                PublicApi.getRoomHeartMicroSelect(roomid, userBean.getUser_id(), new ResponseListener() {
                    @Override
                    public void error(String msg) {
                    }

                    @Override
                    public void success(Object result) {
                        if (!isAdded()) return;
                        if (getContext() == null) return;
                        tvXd.setText(getString(R.string.yixuanz));
                        tvXd.setTextColor(0xFF9B9B9B);
                        isXd = true;
                    }
                });
                break;
            case R.id.tv_zy:
                // Private chat is refused with a toast when the room's screen is off
                // (screen_opened 0) or the room is blocked.
                RoomBean roomBean = RoomManager.getInstance().getmRoomBean();
                if (roomBean == null) {
                    return;
                }
                if (roomBean.getScreen_opened() == 0 || roomBean.isIs_block()) {
                    ToastUtils.show(getString(R.string.room_dqwffy));
                    return;
                }
                // The analytics bundle carries room and user ids prefixed with "bibo_event_".
                if (FirebaseAnalytics.getInstance(getContext()) != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("room_id", "bibo_event_" + roomid);
                    bundle.putString("room_user_id", "bibo_event_" + userBean.getUser_id());
                    BuryingPointManager.getInstance().firebaseReport(getContext(),
                            FirebaseAnalytics.getInstance(getContext()),
                            "userhomedialog_privatechat", getString(R.string.analytics_room_private_chat), bundle);
                }

                // The dialog closes before the private conversation is started through
                // RoogYunIMManager.
                dismiss();

                RoogYunIMManager.getInstance().startConversation(getContext(), Conversation.ConversationType.PRIVATE, userBean.getUser_id(),
                        userBean.getNick_name(), getFragmentManager());


                break;
            case R.id.tvAtta:
                // Same screen and block check as private chat. On success, 1 and the nickname go
                // back through completeListener.
                RoomBean roomBean2 = RoomManager.getInstance().getmRoomBean();
                if (roomBean2 == null) {
                    return;
                }
                if (roomBean2.getScreen_opened() == 0 || roomBean2.isIs_block()) {
                    ToastUtils.show(getString(R.string.room_dqwffy));
                    return;
                }

                completeListener.complete(Integer.valueOf(1),userBean.getNick_name());
                dismiss();
                break;
            case R.id.tv_jm:
                // Sends the current isJM; the flag flips and the button redraws only after
                // success. Example: isJM false and success sets isJM true, and getCLoseVolumeRoom
                // is also called for the room with "0".
                PublicApi.kongzhiPTM(roomid, mid, isJM, 0, new ResponseListener() {
                    @Override
                    public void error(String msg) {

                    }

                    @Override
                    public void success(Object result) {
                        if (!isAdded()) return;
                        if (getContext() == null) return;
                        isJM = !isJM;
                        tvJm.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(isJM ? R.drawable.user_home_dia_jm_ : R.drawable.user_home_dia_jm), null, null);
                        tvJm.setText(getString(isJM ? R.string.jm : R.string.km));
                        if (isJM) {
                            PublicApi.getCLoseVolumeRoom(RoomManager.getInstance().getmRoomBean().getRoom_id(), "0", new ResponseListener() {
                                @Override
                                public void error(String msg) {

                                }

                                @Override
                                public void success(Object result) {

                                }
                            });
                        }
                    }
                });
                break;
            case R.id.tv_bxm:
                //不闲麦被踢走
                if (RoomManager.getInstance().getRoomHostInfoBean().getUser() != null) {
                    if (id.equals(RoomManager.getInstance().getRoomHostInfoBean().getUser().getUser_id())) {
                        PublicApi.getZCOutReq(roomid, mid, new ResponseListener() {
                            @Override
                            public void error(String msg) {

                            }

                            @Override
                            public void success(Object result) {
                                dismiss();
                            }
                        });
                    }else {
                        PublicApi.getPTOutReq(userBean.getUser_id(), roomid, mid, new ResponseListener() {
                            @Override
                            public void error(String msg) {

                            }

                            @Override
                            public void success(Object result) {
                                dismiss();
                            }
                        });
                    }
                }else {
                    PublicApi.getPTOutReq(userBean.getUser_id(), roomid, mid, new ResponseListener() {
                        @Override
                        public void error(String msg) {

                        }

                        @Override
                        public void success(Object result) {
                            dismiss();
                        }
                    });
                }

                break;
            case R.id.tv_jy:
                // Sends "1" when the user is already blocked and "0" otherwise; room_block and the
                // button flip only after success.
                PublicApi.getBlackListSet(roomid, id, userBean.isRoom_block() ? "1" : "0", new ResponseListener() {
                    @Override
                    public void error(String msg) {

                    }

                    @Override
                    public void success(Object result) {
                        if (!isAdded()) return;
                        if (getContext() == null) return;
                        userBean.setRoom_block(!userBean.isRoom_block());
                        if (userBean.isRoom_block()) {
                            tvJy.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.user_home_dia_jys), null, null);
                            tvJy.setText(getString(R.string.quxiaojinyan));
                        } else {
                            tvJy.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.user_home_dia_jy_), null, null);
                            tvJy.setText(getString(R.string.jinyan));
                        }
                    }
                });
                break;
            case R.id.tv_lahei:
                // The request runs only after the warning dialog's callback. Both outcomes close
                // this dialog, and an error toasts the server message.
                LaheiWarningDialog laheiWarningDialog = new LaheiWarningDialog();
                laheiWarningDialog.setLaheiListener(new LaheiWarningDialog.LaheiListener() {
                    @Override
                    public void callback() {
                        PublicApi.getRoomLaHeiSetting(roomid, id, "0", new ResponseListener() {
                            @Override
                            public void error(String msg) {
                                ToastUtils.show(msg);
                                dismiss();
                            }

                            @Override
                            public void success(Object result) {
                                ToastUtils.show(getString(R.string.regieter_chenggong));
                                dismiss();
                            }
                        });
                    }
                });
                laheiWarningDialog.show(getChildFragmentManager());
                break;
            case R.id.tv_tc:
                // Asks for confirmation first. The confirm dialog closes at once while
                // getRoomShotoff runs, and this dialog closes when the request succeeds. The toast
                // reads its string from the application instance, so it doesn't need this fragment
                // to be attached.
                BaseSystemTitleDialog baseSystemTitleDialog = new BaseSystemTitleDialog();
                baseSystemTitleDialog.setTit(getString(R.string.me_room_dialog_tishi));
                baseSystemTitleDialog.setCon(getString(R.string.querentichugaiyonghu));
                baseSystemTitleDialog.setzClick(getString(R.string.logon_actionbar_qx), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        baseSystemTitleDialog.dismiss();
                    }
                });
                baseSystemTitleDialog.setyClick(getString(R.string.logon_button_qd), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PublicApi.getRoomShotoff(roomid, userBean.getUser_id(), new ResponseListener() {
                            @Override
                            public void error(String msg) {

                            }

                            @Override
                            public void success(Object result) {
                                ToastUtils.show(ErBanApp.instance.getString(R.string.regieter_chenggong));
                                dismiss();
                            }
                        });

                        baseSystemTitleDialog.dismiss();
                    }
                });
                baseSystemTitleDialog.show(getFragmentManager());
                break;
            case R.id.tv_xm:
                // Same leave-mic flow as the self-view tvDs listener set in bindView.
                if (RoomManager.getInstance().getRoomHostInfoBean().getUser() != null) {
                    if (id.equals(RoomManager.getInstance().getRoomHostInfoBean().getUser().getUser_id())) {
                        PublicApi.getOutZhuChiMai(roomid, RoomManager.getInstance().getRoomHostInfoBean().getMicrophone_id() + "", new ResponseListener() {
                            @Override
                            public void error(String msg) {

                            }

                            @Override
                            public void success(Object result) {
                                dismiss();
                                passBundleForGameChatActivity(true);
                            }

                        });
                    } else {
                        PublicApi.getPTOUT(id, roomid, mid + "", new ResponseListener() {
                            @Override
                            public void error(String msg) {

                            }

                            @Override
                            public void success(Object o) {
                                dismiss();
                                passBundleForGameChatActivity(false);
                            }

                        });
                    }
                } else {
                    PublicApi.getPTOUT(id, roomid, mid + "", new ResponseListener() {
                        @Override
                        public void error(String msg) {

                        }

                        @Override
                        public void success(Object o) {
                            dismiss();
                            passBundleForGameChatActivity(false);
                        }

                    });
                }
                break;
            case R.id.tv_tuichu:
                // Same leave-room flow as the self-view tvGz listener set in bindView.
                if (RoomManager.getInstance().getRoomHostInfoBean().getUser() != null) {
                    if (id.equals(RoomManager.getInstance().getRoomHostInfoBean().getUser().getUser_id())) {

                        BaseSystemTitleDialog baseSystemTitleDialog1 = new BaseSystemTitleDialog();
                        baseSystemTitleDialog1.setCon(getString(R.string.room_home_upper_more_shut_explain));
                        baseSystemTitleDialog1.setzClick(getString(R.string.logon_actionbar_qx), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                baseSystemTitleDialog1.dismiss();
                            }
                        });
                        baseSystemTitleDialog1.setyClick(getString(R.string.logon_button_qd), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                RoomManager.getInstance().leaveRoom(0);
                                baseSystemTitleDialog1.dismiss();
                            }
                        });
                        baseSystemTitleDialog1.show(getFragmentManager());

                    } else {
                        RoomManager.getInstance().leaveRoom(0);
                    }
                } else {
                    RoomManager.getInstance().leaveRoom(0);
                }
                dismiss();
                break;
        }
    }


    /**
     *判断点击的点是否在View上
     */
    private boolean isTouchPointInView(ViewGroup view, float x, float y) {
        // A null view counts as a miss, so the outside-touch listener dismisses the dialog.
        if (view == null) {
            return false;
        }
        int[] location = new int[2];
        // Screen coordinates match MotionEvent raw coordinates. Example: location (28, 100) with a
        // measured size of 300 by 200 covers x from 28 to 328 and y from 100 to 300, so a touch at
        // (30, 150) is inside.
        view.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        int right = left + view.getMeasuredWidth();
        int bottom = top + view.getMeasuredHeight();
        // The bounds are inclusive, so a touch exactly on an edge counts as inside.
        if (y >= top && y <= bottom && x >= left && x <= right) {
            return true;
        }
        return false;
    }

    /**
     * Wraps whether the host slot was left in a Bundle under "isZhuChi" and hands it to
     * completeListener. The listener isn't null-checked, so it must be set whenever a leave-mic
     * action can succeed.
     */
    private void passBundleForGameChatActivity(boolean isZhuChi){
        Bundle bundle = new Bundle();
        bundle.putBoolean("isZhuChi",isZhuChi);
        completeListener.complete(bundle);
    }
}

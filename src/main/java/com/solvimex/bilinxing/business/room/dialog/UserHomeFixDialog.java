/*
 * Shows a bottom-sheet profile card for one user in a voice room, with the room actions the
 * current user may take on that user. bindView finds the views and sets control visibility from
 * the constructor flags and RoomManager seat data. It resolves the viewed user's microphone id and
 * asks the server about heart mode, then calls requestData and initListener. requestData runs two
 * independent requests: getRoomUserInfo fills most of the card and stores userBean, and
 * getUserInfoDetail sets the order button and avatar frame and closes the spinner. Most click
 * handlers do nothing until userBean is set. onDismiss may upload an edited CP text.
 */
package com.solvimex.bilinxing.business.room.dialog;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.Constant;
import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.BaseBottomDialog;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.bean.DiyMallBean;
import com.solvimex.bilinxing.bean.HeartMoShiBean;
import com.solvimex.bilinxing.bean.JieZhiLIstBean;
import com.solvimex.bilinxing.bean.RoomBean;
import com.solvimex.bilinxing.bean.RoomHostInfoBean;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.bean.UserHomeBean;
import com.solvimex.bilinxing.bean.WealthRankListBean;
import com.solvimex.bilinxing.bean.XunZhangBean;
import com.solvimex.bilinxing.business.room.radiostationfanclub.FanClubDialog;
import com.solvimex.bilinxing.dialog.LoadingSpinnerDialog;
import com.solvimex.bilinxing.listener.CompleteListener;
import com.solvimex.bilinxing.manager.BuryingPointManager;
import com.solvimex.bilinxing.manager.RoogYunIMManager;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.manager.room.RoomManager;
import com.solvimex.bilinxing.util.CommonUtils;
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
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * @Description 用户主页弹窗
 */
public class UserHomeFixDialog extends BaseBottomDialog{
    /**
     * Tapping this root view dismisses the dialog. Child views with their own click listeners
     * consume their taps, so those taps do not reach it.
     */
    private ConstraintLayout clRootView;
    private View vEmpty;
    private ImageView ivCard;
    private ImageView iv_user;
    private ImageView iv_frame;
    private SVGAImageView iv_frame_svga;
    private ImageView iv_sex;
    private TextView tv_name;
    private ImageView iv_liang1;
    private TextView tv_id_num;
    private TextView tv_fs_num;
    private ImageView ivFansClubEnter;
    private TextView tvPlaceOrder;
    private RecyclerView rvMedal;
    private TextView tv_qianming;
    private RelativeLayout rlJinwei;
    private TextView tvJinWei;
    private LinearLayout llWealthCharm;
    private ConstraintLayout clWealth;
    private TextView tvWealthNum;
    private ImageView ivWealth;
    private ConstraintLayout clCharm;
    private TextView tvCharmNum;
    private ImageView ivCharm;
    private TextView tvXindongFix;
    private ImageView ivXindong;
    private ConstraintLayout cl_close_friend;
    private TextView tv_level;
    private TextView tv_cp_num;
    private ImageView iv_jz;
    private SVGAImageView iv_jz_svg;
    private ImageView iv_us_z;
    private ImageView iv_us_y;
    private TextView tv_sign;
    private EditText et_cp_sign;
    private View yd_v;
    private ImageView yd_iv_1;
    private ImageView yd_iv_2;
    private RelativeLayout rl_jizhi;
    private ImageView yd_iv_jz;
    private SVGAImageView yd_iv_jz_svg;
    /**
     * Row shown only when is_ti is set. requestData hides it again when the card belongs to the
     * current user.
     */
    private LinearLayout llFunctionHigh;
    private TextView tvJm;
    private TextView tvBaoxiamai;
    private TextView tvJinyan;
    private TextView tvLahei;
    private TextView tvTichu;

    /**
     * The views from here to tvTuichu, and their divider lines, form the common action row.
     * setFunctionCommonVisible decides which of them appear.
     */
    private TextView tvFollow;
    private View vLineSongli;
    private TextView tvSongli;
    private View vLineSiliao;
    private TextView tvSiLiao;
    private View vLineAtta;
    private TextView tvAtta;
    private View vLineXiamai;
    private TextView tvXiamai;
    private View vLineSongliSelf;
    private TextView tvSongliSelf;
    private View vLineTuichu;
    private TextView tvTuichu;
    private LinearLayout llReport;

	/**
	 * id is the viewed user's id and is compared with UserManager.user_id throughout. mid is the
	 * microphone id sent with the mic requests, and bindView may replace it with the id of the
	 * seat the user actually holds.
	 */
	private String id;
	private String roomid;
	private String mid;
	/**
	 * is_out shows tvTichu and is_ti shows llFunctionHigh. isJM is sent to kongzhiPTM, flipped
	 * after each success, and picks the tvJm icon. is_onmkf gates the mic-related buttons.
	 */
	private boolean is_out,is_ti,isJM,is_onmkf;

	/**
	 * Stays null until getRoomUserInfo succeeds; every handler that reads it checks for null
	 * first.
	 */
	private UserBean userBean;
	private View.OnClickListener hostClickListener;
    /**
     * Called as complete() before the gift panel opens, complete(1, nickname) from tvAtta, and
     * complete(bundle) after the user leaves a mic.
     */
    private CompleteListener completeListener;

    /**
     * Only stores the arguments. No view exists yet, so all view work waits for bindView.
     */
    public UserHomeFixDialog(String id, String roomid, String mid, boolean is_out, boolean is_ti, boolean isJM, boolean is_onmkf, CompleteListener completeListener) {
        this.id = id;
        this.roomid = roomid;
        this.mid = mid;
        this.is_out = is_out;
        this.is_ti = is_ti;
        this.isJM = isJM;
        this.is_onmkf = is_onmkf;
        this.completeListener = completeListener;
    }

    public void setHostClickListener(View.OnClickListener hostClickListener) {
        this.hostClickListener = hostClickListener;
    }

    @Override
    public int getLayoutRes() {
        // Layout whose ids findView resolves; each id there must match the cast used in findView.
        return R.layout.dialog_user_home_fix;
    }

    @Override
    public void bindView(View view) {
        findView(view);
        // The spinner is shown in this dialog's child fragment manager. It is closed by either
        // getUserInfoDetail callback or by onDismiss.
        loadingDialog = new LoadingSpinnerDialog();
        if (!loadingDialog.isAdded()) {
            loadingDialog.show(getChildFragmentManager());
        }
        if (is_ti) {
            llFunctionHigh.setVisibility(View.VISIBLE);
        } else {
            llFunctionHigh.setVisibility(View.GONE);
        }

        if (is_out) {
            tvTichu.setVisibility(View.VISIBLE);
        } else {
            tvTichu.setVisibility(View.GONE);
        }

        // Off the mic, the two mic controls are hidden. On the mic, the seat id is looked up:
        // first the host seat, then each ordinary seat, and the last match wins. If no seat holds
        // this user, the constructor's mid is kept. For example, a user in an ordinary seat whose
        // microphone_id is 3 gives mid "3".
        if (!is_onmkf) {
            tvJm.setVisibility(View.GONE);
            tvBaoxiamai.setVisibility(View.GONE);
        } else {
            // Appending "" turns the numeric microphone id into the String form that mid and the
            // mic requests use.
            if (RoomManager.getInstance().getRoomHostInfoBean() != null && RoomManager.getInstance().getRoomHostInfoBean().getUser() != null && RoomManager.getInstance().getRoomHostInfoBean().getUser().getUser_id().equals(id)) {
                mid = RoomManager.getInstance().getRoomHostInfoBean().getMicrophone_id() + "";
            }
            for (RoomHostInfoBean bean : RoomManager.getInstance().getPtMinfos()) {
                if (bean.getUser() != null && bean.getUser().getUser_id().equals(id)) {
                    mid = bean.getMicrophone_id() + "";
                }
            }
        }
        // Applies the constructor's isJM to the icon before any toggle happens.
        setJinmaiStatus();
        // In room type 7, tvJm is hidden even when is_onmkf is true, overriding the branch above.
        if (RoomManager.getInstance().getmRoomBean().getRoom_type().getId() == 7) {
            tvJm.setVisibility(View.GONE);
        }

        // The heart controls start hidden. They are shown only when the room's heart_opened is 1,
        // both the viewed user and the current user hold ordinary seats, and
        // Constant.VOICE_CHAT_HEAT_STATUS is 1.
        tvXindongFix.setVisibility(View.GONE);
        ivXindong.setVisibility(View.GONE);
        // 心动模式
        if (RoomManager.getInstance().getmRoomBean().getHeart_opened() == 1) {
            // The labelled break leaves both loops as soon as the current user's seat is found,
            // whether or not the controls were shown.
            heartLoop:
            for (RoomHostInfoBean bean : RoomManager.getInstance().getPtMinfos()){
                if (bean.getUser() != null) {
                    if (id.equals(bean.getUser().getUser_id())) {
                        for (RoomHostInfoBean bean2 : RoomManager.getInstance().getPtMinfos()){
                            if (bean2.getUser() != null && bean2.getUser().getUser_id().equals(UserManager.user_id)) {
                                if (Constant.VOICE_CHAT_HEAT_STATUS == 1) {
                                    tvXindongFix.setVisibility(View.VISIBLE);
                                    ivXindong.setVisibility(View.VISIBLE);
                                }
                                break heartLoop;
                            }
                        }
                    }
                }
            }
        }
        // 自己不可操作
        if (Objects.equals(UserManager.user_id, id)) {
            tvXindongFix.setVisibility(View.GONE);
            ivXindong.setVisibility(View.GONE);
        } else if (RoomManager.getInstance().getRoomHostInfoBean().getUser() != null && (UserManager.user_id.equals(RoomManager.getInstance().getRoomHostInfoBean().getUser().getUser_id()) || id.equals(RoomManager.getInstance().getRoomHostInfoBean().getUser().getUser_id()))) {
            tvXindongFix.setVisibility(View.GONE);
            ivXindong.setVisibility(View.GONE);
        }
        // 查询是否选择过心动
        if (tvXindongFix.getVisibility() == View.VISIBLE) {
            PublicApi.getRoomHeartinfo(roomid, new ResponseListener() {
                @Override
                public void error(String error) {

                }

                @Override
                public void success(Object o) {
                    // In select_data, an entry whose user_id is the current user records that
                    // user's choice. isXd is set when that choice is this viewed user, and
                    // isHaveXd is set when any choice exists. Both flags are set when the choice
                    // is this user, so actionXindong then shows the already-chosen toast.
                    HeartMoShiBean bean = (HeartMoShiBean) o;
                    List<HeartMoShiBean.SelectDataBean> list = bean.getSelect_data();
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getUser_id().equals(UserManager.user_id) && id.equals(list.get(i).getSelect_user_id())) {
                            isXd = true;
                            setXindongStatus();
                        }

                        if (list.get(i).getUser_id().equals(UserManager.user_id) && list.get(i).getSelect_user_id() != null) {
                            isHaveXd = true;
                        }
                    }
                }
            });

        }

        requestData();
        initListener();
    }

    /**
     * Binds every field once. Most later code uses these fields without null checks, so each id
     * must exist in dialog_user_home_fix with the cast type.
     */
    private void findView(View view) {
        clRootView = (ConstraintLayout)view.findViewById(R.id.clRootView);
        vEmpty = view.findViewById(R.id.vEmpty);
        ivCard = (ImageView)view.findViewById(R.id.ivCard);
        iv_user = (ImageView)view.findViewById(R.id.iv_user);
        iv_frame = (ImageView)view.findViewById(R.id.iv_frame);
        iv_frame_svga = (SVGAImageView)view.findViewById(R.id.iv_frame_svga);
        iv_sex = (ImageView)view.findViewById(R.id.iv_sex);
        tv_name = (TextView)view.findViewById(R.id.tv_name);
        iv_liang1 = (ImageView)view.findViewById(R.id.iv_liang1);
        tv_id_num = (TextView)view.findViewById(R.id.tv_id_num);
        tv_fs_num = (TextView)view.findViewById(R.id.tv_fs_num);
        ivFansClubEnter = (ImageView)view.findViewById(R.id.ivFansClubEnter);
        tvPlaceOrder = (TextView)view.findViewById(R.id.tvPlaceOrder);
        rvMedal = (RecyclerView)view.findViewById(R.id.rvMedal);
        tv_qianming = (TextView)view.findViewById(R.id.tv_qianming);
        llReport = (LinearLayout)view.findViewById(R.id.llReport);
        rlJinwei = (RelativeLayout)view.findViewById(R.id.rlJinwei);
        tvJinWei = (TextView)view.findViewById(R.id.tvJinWei);
        llWealthCharm = (LinearLayout)view.findViewById(R.id.llWealthCharm);
        clWealth = (ConstraintLayout)view.findViewById(R.id.clWealth);
        tvWealthNum = (TextView)view.findViewById(R.id.tvWealthNum);
        ivWealth = (ImageView)view.findViewById(R.id.ivWealth);
        clCharm = (ConstraintLayout)view.findViewById(R.id.clCharm);
        tvCharmNum = (TextView)view.findViewById(R.id.tvCharmNum);
        ivCharm = (ImageView)view.findViewById(R.id.ivCharm);
        tvXindongFix = (TextView)view.findViewById(R.id.tvXindongFix);
        ivXindong = (ImageView)view.findViewById(R.id.ivXindong);
        tvFollow = (TextView)view.findViewById(R.id.tvFollow);
        vLineSongli = view.findViewById(R.id.vLineSongli);
        tvSongli = (TextView)view.findViewById(R.id.tvSongli);
        vLineSiliao = view.findViewById(R.id.vLineSiliao);
        tvSiLiao = (TextView)view.findViewById(R.id.tvSiLiao);
        vLineAtta = view.findViewById(R.id.vLineAtta);
        tvAtta = (TextView)view.findViewById(R.id.tvAtta);
        vLineXiamai = view.findViewById(R.id.vLineXiamai);
        tvXiamai = (TextView)view.findViewById(R.id.tvXiamai);
        vLineSongliSelf = view.findViewById(R.id.vLineSongliSelf);
        tvSongliSelf = (TextView)view.findViewById(R.id.tvSongliSelf);
        vLineTuichu = view.findViewById(R.id.vLineTuichu);
        tvTuichu = (TextView)view.findViewById(R.id.tvTuichu);
        cl_close_friend = (ConstraintLayout)view.findViewById(R.id.cl_close_friend);
        tv_level = (TextView)view.findViewById(R.id.tv_level);
        tv_cp_num = (TextView)view.findViewById(R.id.tv_cp_num);
        iv_jz = (ImageView)view.findViewById(R.id.iv_jz);
        iv_jz_svg = (SVGAImageView)view.findViewById(R.id.iv_jz_svg);
        iv_us_z = (ImageView)view.findViewById(R.id.iv_us_z);
        iv_us_y = (ImageView)view.findViewById(R.id.iv_us_y);
        et_cp_sign = (EditText)view.findViewById(R.id.et_cp_sign);
        tv_sign = (TextView)view.findViewById(R.id.tv_sign);
        yd_v = view.findViewById(R.id.yd_v);
        yd_iv_1 = (ImageView)view.findViewById(R.id.yd_iv_1);
        yd_iv_2 = (ImageView)view.findViewById(R.id.yd_iv_2);
        rl_jizhi = (RelativeLayout)view.findViewById(R.id.rl_jizhi);
        yd_iv_jz = (ImageView)view.findViewById(R.id.yd_iv_jz);
        yd_iv_jz_svg = (SVGAImageView)view.findViewById(R.id.yd_iv_jz_svg);
        llFunctionHigh = (LinearLayout)view.findViewById(R.id.llFunctionHigh);
        tvJm = (TextView)view.findViewById(R.id.tvJm);
        tvBaoxiamai = (TextView)view.findViewById(R.id.tvBaoxiamai);
        tvJinyan = (TextView)view.findViewById(R.id.tvJinyan);
        tvLahei = (TextView)view.findViewById(R.id.tvLahei);
        tvTichu = (TextView)view.findViewById(R.id.tvTichu);
    }

    /**
     * One medal icon in rvMedal's horizontal list, fed to SwiRcyAdapter as an IMultiItem.
     */
    private class MedalItem implements IMultiItem {
        private XunZhangBean.XunZhangItemBean bean;

        public MedalItem(XunZhangBean.XunZhangItemBean bean) {
            this.bean = bean;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_medal_for_userhomedialog;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            ImageView ivMedalContent = holder.find(R.id.ivMedalContent);
            GlideUtil.getInstance().loadImage(ErBanApp.instance, ivMedalContent, bean.getMiddle_img());
        }
    }

    private void requestData() {
        // The union id comes from the current room bean. This request and getUserInfoDetail below
        // run in parallel, and neither callback waits for the other.
        PublicApi.getRoomUserInfo(id, roomid, RoomManager.getInstance().getmRoomBean().getUnion_id(), new ResponseListener() {
            @Override
            public void error(String error) {

            }
            @Override
            public void success(Object o) {
                // userBean is stored before the attach checks, so handlers can use the data even
                // when the view update below is skipped.
                userBean = (UserBean) o;
                if (!isAdded()){
                    return ;
                }
                if (getContext() == null) {
                    return;
                }

                // The card background appears only when the small animated resource exists, but
                // the full animate_resource is the one loaded. vEmpty is shown and hidden together
                // with it.
                if (userBean.getMall_user_goods() != null && userBean.getMall_user_goods().getVisiting_card() != null && userBean.getMall_user_goods().getVisiting_card().getAnimate_resource_small() != null) {
                    vEmpty.setVisibility(View.VISIBLE);
                    ivCard.setVisibility(View.VISIBLE);
                    GlideUtil.getInstance().loadImage(ErBanApp.instance, ivCard, userBean.getMall_user_goods().getVisiting_card().getAnimate_resource());
                } else {
                    vEmpty.setVisibility(View.GONE);
                    ivCard.setVisibility(View.GONE);
                }

                // 头像已带性别
                GlideUtil.getInstance().loadCircleImageForHeadPortrait(ErBanApp.instance, iv_user, userBean.gethead(), userBean.getGender());
                tv_name.setText(userBean.getNick_name());
                tv_fs_num.setText(String.format(getString(R.string.fs__), userBean.getFans_count() + ""));
                // The fan-club entry icon appears only when is_fans_group is 1.
                if (userBean.getIs_fans_group() == 1) {
                    ivFansClubEnter.setVisibility(View.VISIBLE);
                } else {
                    ivFansClubEnter.setVisibility(View.GONE);
                }
                // When liang is 1, the badge appears and the id text is drawn in the color_FF6C93
                // pink.
                if (userBean.getLiang() == 1) {
                    iv_liang1.setVisibility(View.VISIBLE);
                    tv_id_num.setTextColor(getResources().getColor(R.color.color_FF6C93));
                } else {
                    iv_liang1.setVisibility(View.GONE);
                }
                tv_id_num.setText(String.format(getString(R.string.id_), userBean.getUser_uid() + ""));
                // Any gender above 1 uses the female icon, so 2 gives female, and 0 or 1 gives
                // male.
                iv_sex.setImageDrawable(userBean.getGender() > 1 ?  getResources().getDrawable(R.drawable.room_dialog_female) : getResources().getDrawable(R.drawable.room_dialog_male));
                // 勋章
                if (CommonUtils.hasList(userBean.getMedal())) {
                    rvMedal.setVisibility(View.VISIBLE);
                    SwiRcyAdapter adapter = new SwiRcyAdapter();
                    LinearLayoutManager manager = new LinearLayoutManager(getContext());
                    manager.setOrientation(RecyclerView.HORIZONTAL);
                    rvMedal.setLayoutManager(manager);
                    rvMedal.setAdapter(adapter);
                    List<IMultiItem> data = new ArrayList<>();
                    for (XunZhangBean.XunZhangItemBean bean : userBean.getMedal()) {
                        data.add(new MedalItem(bean));
                    }
                    adapter.setData(data);
                } else {
                    rvMedal.setVisibility(View.GONE);
                }
                // An empty signature is replaced by a fixed placeholder string.
                if (Utlis.isEmp(userBean.getSign())) {
                    tv_qianming.setText(getString(R.string.tahaimeiyoushezhiqianm));
                } else {
                    tv_qianming.setText(userBean.getSign());
                }

                // 认证标识
                if (userBean.getV() == 1) {
                    rlJinwei.setVisibility(View.VISIBLE);
                    tvJinWei.setText(userBean.getV_desc());

                    // 处理国际化padding不同的问题
                    if (Objects.equals(ErBanApp.instance.getLanguageType(), "en-US")) {
                        tvJinWei.setPadding(
                                DensityUtil.dip2px(tvJinWei.getContext(), 121.0f),
                                DensityUtil.dip2px(tvJinWei.getContext(), 0.0f),
                                DensityUtil.dip2px(tvJinWei.getContext(), 3.0f),
                                DensityUtil.dip2px(tvJinWei.getContext(), 0.0f)
                        );
                    } else {
                        tvJinWei.setPadding(
                                DensityUtil.dip2px(tvJinWei.getContext(), 91.0f),
                                DensityUtil.dip2px(tvJinWei.getContext(), 0.0f),
                                DensityUtil.dip2px(tvJinWei.getContext(), 3.0f),
                                DensityUtil.dip2px(tvJinWei.getContext(), 0.0f)
                        );
                    }
                } else {
                    rlJinwei.setVisibility(View.GONE);
                }
                // 财富魅力值隐藏
                if (RoomManager.getInstance().getmRoomBean().getRoom_type().getId() == 14) {
                    llWealthCharm.setVisibility(View.INVISIBLE);
                } else {
                    WealthRankListBean.ListBean wealthBean = LevelUtil.getWealth(userBean.getWealth_balance());
                    if (wealthBean != null) {
                        tvWealthNum.setText(wealthBean.getLevel());
                        GlideUtil.getInstance().loadImage(ErBanApp.instance, ivWealth, wealthBean.getS_small_image());
                    }
                    WealthRankListBean.ListBean charmBean = LevelUtil.getCharm(userBean.getCharm_balance());
                    if (charmBean != null) {
                        tvCharmNum.setText(charmBean.getLevel());
                        GlideUtil.getInstance().loadImage(ErBanApp.instance, ivCharm, charmBean.getS_small_image());
                    }
                }
                // The label reflects is_follow at load time; the follow handler keeps the label
                // and the flag in step after that.
                if (userBean.isIs_follow()) {
                    tvFollow.setText(getString(R.string.ygz));
                } else {
                    tvFollow.setText(getString(R.string.trends_title_guanzhu));
                }
                // 禁言
                setJinYanStatus(userBean.isRoom_block());


                // On the user's own card, llFunctionHigh is hidden even if is_ti was set. Report
                // is made INVISIBLE and disabled, so it keeps its layout space but cannot be
                // tapped.
                if (UserManager.user_id.equals(userBean.getUser_id())) {
                    setFunctionCommonVisible(true);
                    llFunctionHigh.setVisibility(View.GONE);
                    llReport.setVisibility(View.INVISIBLE);
                    llReport.setEnabled(false);
                } else {
                    setFunctionCommonVisible(false);
                    llReport.setVisibility(View.VISIBLE);
                    llReport.setEnabled(true);
                }

                // CP信息
                if (userBean.getIs_cp() == 1 && userBean.getCp_status() == 0) {
                    cl_close_friend.setVisibility(View.VISIBLE);
                    if (userBean.getUser_id().equals(UserManager.user_id)) {
                        tv_cp_num.setVisibility(View.VISIBLE);
                        tv_level.setVisibility(View.GONE);
                        tv_cp_num.setText(userBean.getCp_intimate() + "");
                    } else {
                        tv_cp_num.setVisibility(View.GONE);
                        tv_level.setVisibility(View.VISIBLE);
                        if (userBean.getCp_level() != null) {
                            tv_level.setText(userBean.getCp_level().getName());
                        }

                    }
                    // The editable and read-only text views get the same text, or the placeholder
                    // when cp_autograph is empty. onDismiss compares against this placeholder.
                    et_cp_sign.setText(Utlis.isEmp(userBean.getCp_autograph()) ? getString(R.string.zuichangqingdegaobai) : userBean.getCp_autograph());
                    tv_sign.setText(Utlis.isEmp(userBean.getCp_autograph()) ? getString(R.string.zuichangqingdegaobai) : userBean.getCp_autograph());
                    // The left avatar is the viewed user and the right one is cp_user. cp_user is
                    // dereferenced here, so an active CP record must include it.
                    GlideUtil.getInstance().loadCircleImageForHeadPortrait(ErBanApp.instance, iv_us_z, userBean.gethead(), userBean.getGender());
                    GlideUtil.getInstance().loadCircleImageForHeadPortrait(ErBanApp.instance, iv_us_y, userBean.getCp_user().gethead(), userBean.getCp_user().getGender());
                    if (Objects.equals(UserManager.user_id, userBean.getUser_id())) {
                        et_cp_sign.setVisibility(View.VISIBLE);
                        tv_sign.setVisibility(View.GONE);
                        // The "is_show_cp" preference defaults to "1". The first time owners see
                        // their own CP card, the overlay is shown and the preference is set to
                        // "0". Later opens load the ring directly, and on that first open the ring
                        // loads only after yd_iv_2 closes the overlay.
                        if (((String) SharedPreferenceUtil.get(ErBanApp.instance, "is_show_cp", "1")).equals("1")) {
                            setYdVisible(true);
                            SharedPreferenceUtil.put(ErBanApp.instance, "is_show_cp", "0");
                        } else {
                            loadJiezhiForNormal();
                        }
                    } else {
                        et_cp_sign.setVisibility(View.GONE);
                        tv_sign.setVisibility(View.VISIBLE);
                        loadJiezhiForNormal();
                    }
                }

            }
        });

        // This local userBean is the signed-in user's cached bean from UserManager, not the field.
        // It is updated with the fan and v fields only when the card is the user's own.
        PublicApi.getUserInfoDetail(id, new ResponseListener() {
            @Override
            public void error(String error) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
            @Override
            public void success(Object o) {
                UserHomeBean userHomeBean = (UserHomeBean) o;
                if (userHomeBean != null) {
                    UserBean userBean = UserManager.getInstance().getUserBean();
                    if (userBean != null) {
                        if (Objects.equals(UserManager.getInstance().getUser_id(), id)) {
                            userBean.setFans_intimate(userHomeBean.getFans_intimate());
                            userBean.setFans_name(userHomeBean.getFans_name());
                            userBean.setIs_use_fans(userHomeBean.getIs_use_fans());
                            userBean.setV(userHomeBean.getUser().getV());
                        }
                        // 对方有陪玩能力且不是自己时可下单
                        if ("2".equals(userHomeBean.getAccompany()) && !Objects.equals(UserManager.getInstance().getUser_id(), id)) {
                            tvPlaceOrder.setVisibility(View.VISIBLE);
                        } else {
                            tvPlaceOrder.setVisibility(View.GONE);
                        }
                    }

                }
                // 边框
                if (userHomeBean != null && Utlis.hasList(userHomeBean.getAttires())) {
                    for (DiyMallBean.DiyItemBean i : userHomeBean.getAttires()) {
                        if (i.getGoods_type() == 1) {
                            if (i.getAnimate_resource().contains(".svga")) {
                                iv_frame.setVisibility(View.GONE);
                                iv_frame_svga.setVisibility(View.VISIBLE);
                                try {
                                    SVGAParser.Companion.shareParser().decodeFromURL(new URL(i.getAnimate_resource()), new SVGAParser.ParseCompletion() {
                                        @Override
                                        public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                                            // The parse completes asynchronously, so the field is
                                            // checked before use.
                                            if (iv_frame_svga == null) {
                                                return;
                                            }
                                            SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                                            iv_frame_svga.setImageDrawable(drawable);
                                            iv_frame_svga.startAnimation();
                                        }
                                        @Override
                                        public void onError() {

                                        }
                                    });
                                } catch (MalformedURLException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                iv_frame_svga.setVisibility(View.GONE);
                                iv_frame.setVisibility(View.VISIBLE);
                                GlideUtil.getInstance().loadImage(ErBanApp.instance, iv_frame, i.getAnimate_resource());
                            }
                        }
                    }
                }

                // This success path and the error callback both close the spinner;
                // getRoomUserInfo's callbacks never touch it.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }


            }
        });
    }

    /**
     * Registers every click handler once. Handlers that need userBean return silently until
     * getRoomUserInfo has succeeded.
     */
    private void initListener() {
        clRootView.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        iv_user.setOnClickListener(view -> LauncherActivity.goToUserHomeActivity(getActivity(), id));
        // Opens the report screen for the loaded user with the "gr" type, then closes this card.
        llReport.setOnClickListener(view -> {
            // 举报
            if (userBean == null) {
                return;
            }
            LauncherActivity.goTojubaoActivity(getContext(), userBean.getUser_id(), "gr");
            dismiss();
        });
        ivFansClubEnter.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (userBean == null) {
                    return;
                }
                if (UserManager.getInstance().getUserBean() == null) {
                    return;
                }
                // The user's own card passes its real is_fans_group value. For anyone else the
                // first argument is always false and the viewed user's id is passed.
                if (Objects.equals(UserManager.user_id, userBean.getUser_id())) {
                    FanClubDialog fanClubDialog = new FanClubDialog(userBean.getIs_fans_group() == 1, UserManager.user_id, roomid);
                    fanClubDialog.show(getChildFragmentManager());
                } else {
                    FanClubDialog fanClubDialog = new FanClubDialog(false, userBean.getUser_id(), roomid);
                    fanClubDialog.show(getChildFragmentManager());
                }


            }
        });
        // Opens the viewed user's home page with fromType "1" in the bundle.
        tvPlaceOrder.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (userBean == null) {
                    return;
                }
                // 进入对方主页下单
                Bundle bundle = new Bundle();
                bundle.putString("fromType", "1");
                LauncherActivity.goToUserHomeActivity(tvPlaceOrder.getContext(), userBean.getUser_id(), bundle);
            }
        });
        // The text and the icon both lead to actionXindong, which does all the checks.
        tvXindongFix.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionXindong();
            }
        });
        ivXindong.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionXindong();
            }
        });
        tvFollow.setOnClickListener(view -> {
            if (NoDoubleClickUtils.isDoubleClick() || userBean == null) {
                return;
            }
            // The request sends "1" while already following and "0" otherwise. On success the
            // local flag and label flip without a reload; for example, is_follow true sends "1",
            // then the label becomes the follow text and is_follow becomes false.
            PublicApi.followUser(id, userBean.isIs_follow() ? "1" : "0", new ResponseListener() {
                @Override
                public void error(String error) {

                }
                @Override
                public void success(Object o) {
                    if (!isAdded()){
                        return ;
                    }
                    if (getContext() == null) {
                        return;
                    }
                    if (userBean.isIs_follow()) {
                        tvFollow.setText(getString(R.string.trends_title_guanzhu));
                        userBean.setIs_follow(false);
                    } else {
                        tvFollow.setText(getString(R.string.ygz));
                        userBean.setIs_follow(true);
                    }
                }
            });
        });
        tvSongli.setOnClickListener(view -> {
            if (userBean == null) {
                return;
            }
            // The listener is told before the gift panel opens for this user with type "1", and
            // the card closes last.
            if (completeListener != null) {
                completeListener.complete();
            }
            RoomManager.getInstance().showGift(userBean, "1");
            dismiss();
        });
        tvSiLiao.setOnClickListener(view -> {

            RoomBean roomBean = RoomManager.getInstance().getmRoomBean();
            if (roomBean == null) {
                return;
            }
            if (userBean == null) {
                return;
            }
            // Private chat is refused with a toast when the room's screen_opened is 0 or the room
            // is_block is set; tvAtta uses the same check.
            if (roomBean.getScreen_opened() == 0 || roomBean.isIs_block()) {
                ToastUtils.show(getString(R.string.room_dqwffy));
                return;
            }
            // 房间内私聊点击
            if (FirebaseAnalytics.getInstance(getContext()) != null) {
                Bundle bundle = new Bundle();
                bundle.putString("room_id", "bibo_event_" + roomid);
                bundle.putString("room_user_id", "bibo_event_" + userBean.getUser_id());
                BuryingPointManager.getInstance().firebaseReport(
                        getContext(),
                        FirebaseAnalytics.getInstance(getContext()),
                        "userhomedialog_privatechat",
                        getString(R.string.analytics_room_private_chat),
                        bundle
                );
            }
            // The card is dismissed before the conversation is opened.
            dismiss();
            RoogYunIMManager.getInstance().startConversation(getContext(), Conversation.ConversationType.PRIVATE, userBean.getUser_id(), userBean.getNick_name(), getFragmentManager());
        });
        tvAtta.setOnClickListener(view -> {
            if (userBean == null) {
                return;
            }
            // 房间内@点击
            RoomBean roomBean = RoomManager.getInstance().getmRoomBean();
            if (roomBean == null) {
                return;
            }
            // The same room-chat check as private chat applies. On success the listener receives
            // code 1 and the nickname.
            if (roomBean.getScreen_opened() == 0 || roomBean.isIs_block()) {
                ToastUtils.show(getString(R.string.room_dqwffy));
                return;
            }
            completeListener.complete(1, userBean.getNick_name());
            dismiss();
        });
        tvXiamai.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // When the viewed user holds the host seat, the host-mic request is sent with that
                // seat's microphone id. Otherwise the ordinary request is sent with mid. Either
                // success closes the card and reports isZhuChi through completeListener.
                if (RoomManager.getInstance().getRoomHostInfoBean().getUser() != null && id.equals(RoomManager.getInstance().getRoomHostInfoBean().getUser().getUser_id())) {
                    // 主持麦下麦
                    PublicApi.getOutZhuChiMai(roomid, RoomManager.getInstance().getRoomHostInfoBean().getMicrophone_id() + "", new ResponseListener() {
                        @Override
                        public void error(String error) {

                        }
                        @Override
                        public void success(Object o) {
                            dismiss();
                            passBundleForGameChatActivity(true);
                        }
                    });
                } else {
                    // 普通麦下麦
                    PublicApi.getPTOUT(id, roomid, mid + "", new ResponseListener() {
                        @Override
                        public void error(String error) {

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
        tvTuichu.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the viewed user holds the host seat, leaving needs confirmation; otherwise
                // leaveRoom(0) runs at once. The confirm dialog uses getFragmentManager, not the
                // child manager, because this card is dismissed right after.
                if (RoomManager.getInstance().getRoomHostInfoBean().getUser() != null && id.equals(RoomManager.getInstance().getRoomHostInfoBean().getUser().getUser_id())) {
                    BaseSystemTitleDialog exitDialog = new BaseSystemTitleDialog();
                    exitDialog.setCon(getString(R.string.room_home_upper_more_shut_explain));
                    exitDialog.setzClick(getString(R.string.logon_actionbar_qx), new android.view.View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            exitDialog.dismiss();
                        }
                    });
                    exitDialog.setyClick(getString(R.string.logon_button_qd), new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            RoomManager.getInstance().leaveRoom(0);
                            exitDialog.dismiss();
                        }
                    });
                    exitDialog.show(getFragmentManager());
                } else {
                    RoomManager.getInstance().leaveRoom(0);
                }
                dismiss();
            }
        });

        // Opens the CP level page with the current intimacy value.
        tv_cp_num.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userBean == null) {
                    return;
                }
                LauncherActivity.goToCpLevel(getContext(), userBean.getCp_intimate());
            }
        });

        iv_us_z.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LauncherActivity.goToUserHomeActivity(getActivity(), id);
            }
        });

        // Opens the partner's home page only when a cp_user with a non-empty id is loaded.
        iv_us_y.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userBean == null || userBean.getCp_user() == null || TextUtils.isEmpty(userBean.getCp_user().getUser_id())) {
                    return;
                }
                LauncherActivity.goToUserHomeActivity(getContext(), userBean.getCp_user().getUser_id());
            }
        });

        // Only the owner of the card can open the ring picker, by tapping the static image or the
        // SVGA one below. The "" + turns the id into a String for the comparison.
        iv_jz.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (userBean == null) {
                    return;
                }
                if (Objects.equals(UserManager.user_id, "" + userBean.getUser_id())) {
                    showJiezhiDialog();
                }
            }
        });

        iv_jz_svg.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (userBean == null) {
                    return;
                }
                if (Objects.equals(UserManager.user_id, "" + userBean.getUser_id())) {
                    showJiezhiDialog();
                }
            }
        });

        // Only the owner can edit. A tap makes the field focusable and gives it a translucent
        // white background, 0x77ffffff; the text is saved in onDismiss.
        et_cp_sign.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (userBean == null) {
                    return;
                }
                if (Objects.equals(UserManager.user_id, "" + userBean.getUser_id())) {
                    et_cp_sign.setFocusableInTouchMode(true);
                    et_cp_sign.setFocusable(true);
                    et_cp_sign.requestFocus();
                    et_cp_sign.setBackgroundColor(0x77ffffff);
                }
            }
        });

        // Closes the first-time overlay and then shows the ring in the normal place.
        yd_iv_2.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setYdVisible(false);
                loadJiezhiForNormal();
            }
        });

        // Sends the current isJM to kongzhiPTM and flips it only on success, then redraws the
        // icon. When the new value is true, getCLoseVolumeRoom is also called with "0" for the
        // current room.
        tvJm.setOnClickListener(view -> {
            PublicApi.kongzhiPTM(roomid, mid, isJM, 0, new ResponseListener() {
                @Override
                public void error(String error) {

                }

                @Override
                public void success(Object o) {
                    if (!isAdded()){
                        return ;
                    }
                    if (getContext() == null) {
                        return;
                    }

                    isJM = !isJM;
                    setJinmaiStatus();
                    if (isJM) {
                        PublicApi.getCLoseVolumeRoom(RoomManager.getInstance().getmRoomBean().getRoom_id(), "0", new ResponseListener() {
                            @Override
                            public void error(String error) {

                            }

                            @Override
                            public void success(Object o) {

                            }
                        });
                    }
                }
            });
        });
        tvBaoxiamai.setOnClickListener(view -> {
            // A viewed user in the host seat gets the host variant with mid. Anyone else gets the
            // ordinary variant, which needs userBean for the user id. Both close the card on
            // success.
            if (RoomManager.getInstance().getRoomHostInfoBean().getUser() != null &&
                    id.equals(RoomManager.getInstance().getRoomHostInfoBean().getUser().getUser_id())) {
                // 主持麦
                PublicApi.getZCOutReq(roomid, mid, new ResponseListener() {
                    @Override
                    public void error(String error) {

                    }

                    @Override
                    public void success(Object o) {
                        dismiss();
                    }
                });
            } else {
                if (userBean == null) {
                    return;
                }
                // 普通麦
                PublicApi.getPTOutReq(userBean.getUser_id(), roomid, mid, new ResponseListener() {
                    @Override
                    public void error(String error) {

                    }

                    @Override
                    public void success(Object o) {
                        dismiss();
                    }
                });
            }
        });
        tvJinyan.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userBean == null) {
                    return;
                }
                // 禁言
                PublicApi.getBlackListSet(roomid, id, userBean.isRoom_block() ? "1" : "0", new ResponseListener() {
                    @Override
                    public void error(String error) {

                    }
                    @Override
                    public void success(Object o) {
                        if (!isAdded()){
                            return ;
                        }
                        if (getContext() == null) {
                            return;
                        }
                        userBean.setRoom_block(!userBean.isRoom_block());
                        setJinYanStatus(userBean.isRoom_block());
                    }
                });
            }
        });
        tvLahei.setOnClickListener(view -> {
            // The request runs only after the warning dialog's callback. The card closes on both
            // success and error, and each case shows a toast.
            LaheiWarningDialog laheiWarningDialog = new LaheiWarningDialog();
            laheiWarningDialog.setLaheiListener(new LaheiWarningDialog.LaheiListener() {
                @Override
                public void callback() {
                    PublicApi.getRoomLaHeiSetting(roomid, id, "0", new ResponseListener(){
                        @Override
                        public void error(String error) {
                            ToastUtils.show(error);
                            dismiss();
                        }
                        @Override
                        public void success(Object o) {
                            ToastUtils.show(getString(R.string.regieter_chenggong));
                            dismiss();
                        }
                    });
                }
            });
            laheiWarningDialog.show(getChildFragmentManager());
        });
        tvTichu.setOnClickListener(view -> {
            // The confirm dialog closes as soon as confirm is tapped, and this card closes only if
            // the request succeeds. The success toast reads its string through the application
            // instance, which does not need this fragment.
            BaseSystemTitleDialog baseSystemTitleDialog = new BaseSystemTitleDialog();
            baseSystemTitleDialog.setTit(getString(R.string.me_room_dialog_tishi));
            baseSystemTitleDialog.setCon(getString(R.string.querentichugaiyonghu));
            baseSystemTitleDialog.setzClick(getString(R.string.logon_actionbar_qx), new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    baseSystemTitleDialog.dismiss();
                }
            });

            baseSystemTitleDialog.setyClick(getString(R.string.logon_button_qd), new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    if (userBean == null) {
                        return;
                    }
                    PublicApi.getRoomShotoff(roomid, userBean.getUser_id(), new ResponseListener() {
                        @Override
                        public void error(String error) {

                        }
                        @Override
                        public void success(Object o) {
                            ToastUtils.show(ErBanApp.instance.getString(R.string.regieter_chenggong));
                            dismiss();
                        }
                    });
                    baseSystemTitleDialog.dismiss();
                }
            });

            baseSystemTitleDialog.show(getFragmentManager());
        });

    }

    /**
     * For the user's own card: tvTuichu is always shown, tvXiamai only when is_onmkf is set (with
     * vLineTuichu as its divider), and follow, gift, chat and @ are hidden. For others it is the
     * reverse. tvSongliSelf and vLineXiamai are hidden in both cases.
     */
    private void setFunctionCommonVisible(boolean isSelf) {
        if (isSelf) {
            vLineXiamai.setVisibility(View.GONE);
            if (is_onmkf) {
                tvXiamai.setVisibility(View.VISIBLE);
                vLineSongliSelf.setVisibility(View.GONE);
                tvSongliSelf.setVisibility(View.GONE);
                vLineTuichu.setVisibility(View.VISIBLE);
            } else {
                tvXiamai.setVisibility(View.GONE);
                vLineSongliSelf.setVisibility(View.GONE);
                tvSongliSelf.setVisibility(View.GONE);
                vLineTuichu.setVisibility(View.GONE);
            }
            tvTuichu.setVisibility(View.VISIBLE);
            tvFollow.setVisibility(View.GONE);
            vLineSongli.setVisibility(View.GONE);
            tvSongli.setVisibility(View.GONE);
            vLineSiliao.setVisibility(View.GONE);
            tvSiLiao.setVisibility(View.GONE);
            vLineAtta.setVisibility(View.GONE);
            tvAtta.setVisibility(View.GONE);
        } else {
            vLineXiamai.setVisibility(View.GONE);
            tvXiamai.setVisibility(View.GONE);
            vLineSongliSelf.setVisibility(View.GONE);
            tvSongliSelf.setVisibility(View.GONE);
            vLineTuichu.setVisibility(View.GONE);
            tvTuichu.setVisibility(View.GONE);
            tvFollow.setVisibility(View.VISIBLE);
            vLineSongli.setVisibility(View.VISIBLE);
            tvSongli.setVisibility(View.VISIBLE);
            vLineSiliao.setVisibility(View.VISIBLE);
            tvSiLiao.setVisibility(View.VISIBLE);
            vLineAtta.setVisibility(View.VISIBLE);
            tvAtta.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Puts the icon above the text: roomuserdialog_jinmai when isJM is true, the _no variant when
     * false.
     */
    private void setJinmaiStatus() {
        tvJm.setCompoundDrawablesWithIntrinsicBounds(null,
                getResources().getDrawable(isJM ? R.drawable.roomuserdialog_jinmai : R.drawable.roomuserdialog_jinmai_no), null, null);
    }

    /**
     * A blocked user gets the roomuserdialog_jinyan_no icon; otherwise roomuserdialog_jinyan.
     */
    private void setJinYanStatus(boolean isBlocked) {
        if (isBlocked) {
            tvJinyan.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.roomuserdialog_jinyan_no), null, null);
        } else {
            tvJinyan.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.roomuserdialog_jinyan), null, null);
        }
    }

    /**
     * The receiver gets a Bundle whose "isZhuChi" flag tells which mic was left.
     */
    private void passBundleForGameChatActivity(boolean isZhuChi) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isZhuChi", isZhuChi);
        completeListener.complete(bundle);
    }

    /**
     * Needs userBean with cp_ring set. An empty svg shows the static image cropped to a circle;
     * otherwise the SVGA view is shown and filled asynchronously.
     */
    private void loadJiezhiForNormal() {
        if (Utlis.isEmp(userBean.getCp_ring().getSvg())) {
            // 静态图片
            GlideUtil.getInstance().loadCircleImage(ErBanApp.instance, iv_jz, userBean.getCp_ring().getImage());
            iv_jz.setVisibility(View.VISIBLE);
        } else {
            // SVGA动画
            iv_jz_svg.setVisibility(View.VISIBLE);
            loadSvgaJiezhi(iv_jz_svg);
        }
    }

    /**
     * Decodes cp_ring's svg URL with the shared parser and plays it in whichever view is passed:
     * iv_jz_svg in normal display, yd_iv_jz_svg in the overlay. A malformed URL is only printed
     * and leaves the view empty.
     */
    private void loadSvgaJiezhi(SVGAImageView svgaImageView) {
        try {
            SVGAParser.Companion.shareParser().decodeFromURL(new URL(userBean.getCp_ring().getSvg()), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                    SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                    if (svgaImageView == null) {
                        return;
                    }
                    svgaImageView.setImageDrawable(drawable);
                    svgaImageView.startAnimation();
                }
                @Override
                public void onError() {

                }
            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Showing makes the overlay's four views visible and puts the ring in the static or SVGA slot;
     * the unused slot is made INVISIBLE so it keeps its layout space. Hiding makes the four
     * overlay views GONE.
     */
    private void setYdVisible(boolean isShow) {
        if (isShow) {
            yd_v.setVisibility(View.VISIBLE);
            yd_iv_1.setVisibility(View.VISIBLE);
            yd_iv_2.setVisibility(View.VISIBLE);
            rl_jizhi.setVisibility(View.VISIBLE);
            if (Utlis.isEmp(userBean.getCp_ring().getSvg())) {
                // 静态图片
                yd_iv_jz.setVisibility(View.VISIBLE);
                yd_iv_jz_svg.setVisibility(View.INVISIBLE);
                GlideUtil.getInstance().loadCircleImage(ErBanApp.instance, yd_iv_jz, userBean.getCp_ring().getImage());
            } else {
                // SVGA动画
                yd_iv_jz.setVisibility(View.INVISIBLE);
                yd_iv_jz_svg.setVisibility(View.VISIBLE);
                loadSvgaJiezhi(yd_iv_jz_svg);
            }
        } else {
            yd_v.setVisibility(View.GONE);
            yd_iv_1.setVisibility(View.GONE);
            yd_iv_2.setVisibility(View.GONE);
            rl_jizhi.setVisibility(View.GONE);
        }
    }

    /**
     * On a pick, the chosen ring replaces cp_ring and its image is loaded into iv_jz. The picker
     * gets the viewed id and the current ring, and it is shown through getFragmentManager.
     */
    private void showJiezhiDialog() {
        JieZhiDialog jieZhiDialog = new JieZhiDialog();
        jieZhiDialog.setOnc(new JieZhiDialog.onclick() {
            @Override
            public void onclick(JieZhiLIstBean bean) {
                userBean.setCp_ring(bean);
                GlideUtil.getInstance().loadImage(ErBanApp.instance, iv_jz, bean.getImage());
            }
        });
        jieZhiDialog.setUid(id);
        jieZhiDialog.setJieZhi(userBean.getCp_ring());
        jieZhiDialog.show(getFragmentManager());
    }

    /**
     * isHaveXd means the current user has already chosen someone; it is set only from the
     * getRoomHeartinfo result. isXd means that choice is this user; it is set by that query or by
     * a successful select here.
     */
    private boolean isHaveXd = false;
    private boolean isXd = false;
    /**
     * Checks run in order: double tap, any earlier choice (toast), this user already chosen
     * (silent), user not loaded. On success isXd is set and the controls redraw, so a second tap
     * returns at the isXd check.
     */
    private void actionXindong() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        if (isHaveXd) {
            ToastUtils.show(getString(R.string.yijingxuanzxind));
            return;
        }

        if (isXd) {
            return;
        }

        // 用户信息未加载完成
        if (userBean == null) {
            return;
        }

        PublicApi.getRoomHeartMicroSelect(roomid, userBean.getUser_id(), new ResponseListener() {
            @Override
            public void error(String error) {
                ToastUtils.show(error);
            }

            @Override
            public void success(Object o) {
                isXd = true;
                setXindongStatus();
            }
        });
    }

    /**
     * isXd picks the chosen text in color_F75FA5 with xindong_yes, or the default text in white
     * with xindong_no.
     */
    private void setXindongStatus() {
        if (isXd) {
            tvXindongFix.setText(getString(R.string.yixindong));
            tvXindongFix.setTextColor(getResources().getColor(R.color.color_F75FA5));
            ivXindong.setImageResource(R.drawable.xindong_yes);
        } else {
            tvXindongFix.setText(getString(R.string.xuanxindong));
            tvXindongFix.setTextColor(getResources().getColor(R.color.white));
            ivXindong.setImageResource(R.drawable.xindong_no);
        }
    }

    /**
     * Created in bindView; onDismiss and the getUserInfoDetail callbacks close it.
     */
    private LoadingSpinnerDialog loadingDialog;

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Saves only on the owner's own active CP card, when is_cp is 1 and cp_status is 0. No
        // request is sent when the field still shows the placeholder and there was no earlier
        // text, or when the text is unchanged. For example, typing "hi" over an empty autograph
        // sends "hi". The result is ignored.
        if (userBean != null && userBean.getIs_cp() == 1 && userBean.getCp_status() == 0 && Objects.equals(UserManager.user_id, userBean.getUser_id())) {
            if (et_cp_sign != null) {
                String sign = et_cp_sign.getText().toString();
                boolean isPlaceholder = Utlis.isEmp(userBean.getCp_autograph()) && sign.equals(et_cp_sign.getContext().getString(R.string.zuichangqingdegaobai));
                if (!isPlaceholder && !Objects.equals(userBean.getCp_autograph(), sign)) {
                    PublicApi.getCouplingUpdate(et_cp_sign.getText().toString(), new ResponseListener() {
                        @Override
                        public void error(String error) {

                        }

                        @Override
                        public void success(Object o) {

                        }
                    });
                }
            }
        }
        // super.onDismiss runs after the save request is sent, and the spinner is closed last in
        // case it is still showing.
        super.onDismiss(dialog);
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Draws the view at its current size into an ARGB_8888 bitmap. The view must already be laid
     * out, because Bitmap.createBitmap rejects a zero width or height.
     */
    private Bitmap convertViewToBitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }
}

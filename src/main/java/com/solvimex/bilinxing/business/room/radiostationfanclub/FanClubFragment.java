/*
 * Shows a room's fan-club panel in one of three layouts, chosen from the result of a fan-club
 * details request: an anchor view with badge-name editing, a member view with level progress and
 * daily tasks, or a join view that shows the join price. The constructor puts its arguments into a
 * Bundle so that onCreate can restore them when the system recreates the fragment through the
 * empty constructor. initView binds the views and click handlers, initData shows a loading dialog
 * and calls requestData, and event codes 86 and 87 trigger a refetch. requestData's success
 * callback stores the details and the intimacy value, which the level calculation, the task list
 * and the click handlers read later.
 */
package com.solvimex.bilinxing.business.room.radiostationfanclub;

import android.animation.Animator;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyLazyFragment;
import com.solvimex.bilinxing.bean.InitBean;
import com.solvimex.bilinxing.business.my.fanclub.AnchorInfoCell;
import com.solvimex.bilinxing.business.room.radiostationfanclub.bean.FansClubDetailsBean;
import com.solvimex.bilinxing.business.room.radiostationfanclub.bean.FansClubDetailsBean.FansInfoBean;
import com.solvimex.bilinxing.business.room.radiostationfanclub.bean.FansClubDetailsBean.UserInfoBean;
import com.solvimex.bilinxing.business.room.radiostationfanclub.bean.LevelListBean;
import com.solvimex.bilinxing.business.room.radiostationfanclub.bean.TaskListBean;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.util.BigDecimalUtil;
import com.solvimex.bilinxing.util.CovertUtil;
import com.solvimex.bilinxing.util.GlideUtil;
import com.shehuan.niv.NiceImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 粉丝团
 */
public class FanClubFragment extends MyLazyFragment {
    private ConstraintLayout clOpenNo;
    private LottieAnimationView lottiePlaying;
    private NiceImageView niceImageViewLeft;
    private NiceImageView niceImageViewRight;
    private TextView tvNickName;
    private LinearLayout llCount;
    private TextView tvNumber;
    private LinearLayout llJoinFanClub;
    private TextView tvDiamondNum;
    private ConstraintLayout clOpenYes;
    private TextView tvAnchorNickname;
    private TextView tvUpgrade;
    private NiceImageView ivUserHeadLeft;
    private NiceImageView ivUserHeadRight;
    private BadgeShowCell cellBadge;
    private TextView tvIntimacyValue;
    private ProgressBar progressBar;
    private TextView tvLevelLeft;
    private TextView tvLevelRight;
    private TextView tvGrowUpValue;
    private RecyclerView rvTask;
    private SwiRcyAdapter adapterTask;
    private ConstraintLayout clAnchorAngle;
    private AnchorInfoCell cellAnchorInfo;
    private String room_user_id;
    private String roomId;
    /**
     * Latest details response; null until the first successful request. The click handlers check
     * it for null because they can fire before the data arrives.
     */
    private FansClubDetailsBean fansClubDetailsBean;
    /**
     * When true, requestData shows only the anchor layout and skips the member and join layouts.
     */
    private boolean isAnchor;
    /**
     * Intimacy value copied from the member response. It has to be set before requestLevelList
     * runs, because that method reads it to pick the current level.
     */
    private int intimate;

    /**
     * Sets the fields directly for immediate use and also mirrors them into the arguments Bundle,
     * so the values survive when the system recreates the fragment.
     */
    public FanClubFragment(boolean isAnchor, String room_user_id, String roomId) {
        this.isAnchor = isAnchor;
        this.room_user_id = room_user_id;
        this.roomId = roomId;
        Bundle bundle = new Bundle();
        bundle.putBoolean("isAnchor", isAnchor);
        bundle.putString("room_user_id", room_user_id);
        bundle.putString("roomId", roomId);
        setArguments(bundle);
    }

    /**
     * For the system, which recreates the page with its saved arguments; onCreate reads them back.
     */
    public FanClubFragment() {
    }

    /**
     * Calls super first, then overwrites the fields from the arguments. If no arguments were set,
     * the fields keep their default values.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            isAnchor = getArguments().getBoolean("isAnchor");
            room_user_id = getArguments().getString("room_user_id");
            roomId = getArguments().getString("roomId");
        }
    }

    /**
     * Looks up the views of all three layouts at once. requestData only toggles their visibility
     * later, so every reference must already be bound before any response arrives.
     */
    @Override
    protected void initView() {
        clOpenNo = findViewById(R.id.clOpenNo);
        lottiePlaying = findViewById(R.id.lottiePlaying);
        niceImageViewLeft = findViewById(R.id.niceImageViewLeft);
        niceImageViewRight = findViewById(R.id.niceImageViewRight);
        tvNickName = findViewById(R.id.tvNickName);
        llCount = findViewById(R.id.llCount);
        tvNumber = findViewById(R.id.tvNumber);
        llJoinFanClub = findViewById(R.id.llJoinFanClub);
        tvDiamondNum = findViewById(R.id.tvDiamondNum);

        clOpenYes = findViewById(R.id.clOpenYes);
        tvAnchorNickname = findViewById(R.id.tvAnchorNickname);
        tvUpgrade = findViewById(R.id.tvUpgrade);
        ivUserHeadLeft = findViewById(R.id.ivUserHeadLeft);
        ivUserHeadRight = findViewById(R.id.ivUserHeadRight);
        cellBadge = findViewById(R.id.cellBadge);
        tvIntimacyValue = findViewById(R.id.tvIntimacyValue);
        progressBar = findViewById(R.id.progressBar);
        tvLevelLeft = findViewById(R.id.tvLevelLeft);
        tvLevelRight = findViewById(R.id.tvLevelRight);
        tvGrowUpValue = findViewById(R.id.tvGrowUpValue);
        rvTask = findViewById(R.id.rvTask);

        clAnchorAngle = findViewById(R.id.clAnchorAngle);
        cellAnchorInfo = findViewById(R.id.cellAnchorInfo);

        initRecyclerView();
        playLottie(lottiePlaying, "lottie/fansclub_wuxiandianbo.json");
        // Opens the anchor badge page with fromType "3", passing the anchor's profile, the member
        // count and the badge name. It does nothing until details containing the anchor's user
        // info have loaded.
        tvAnchorNickname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fansClubDetailsBean == null) {
                    return;
                }
                FansInfoBean fansInfoBean = fansClubDetailsBean.getFans_info();
                if (fansInfoBean == null || fansInfoBean.getRoom_user_info() == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("fromType", "3");
                bundle.putString("room_user_id", room_user_id);
                bundle.putString("avatar", fansInfoBean.getRoom_user_info().getAvatar());
                bundle.putString("nickName", fansInfoBean.getRoom_user_info().getNickname());
                bundle.putInt("gender", fansInfoBean.getRoom_user_info().getGender());
                bundle.putString("count", fansClubDetailsBean.getCount());
                bundle.putString("badgeName", fansClubDetailsBean.getFans_name());
                LauncherActivity.goToMyBadgeForAnchorActivity(getContext(), bundle);
            }
        });
        // Shows how to earn intimacy, using the method URL cached in the app-wide init data.
        tvUpgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the cached URL is empty, the init data is fetched again and replaces the
                // cached copy before the dialog opens. A failed fetch only shows a toast.
                if (TextUtils.isEmpty(ErBanApp.initBean.getFans_method_url())) {
                    PublicApi.getInit(new ResponseListener() {
                        @Override
                        public void success(Object initBean) {
                            ErBanApp.initBean = (InitBean) initBean;
                            showIntimacyGetMethodDialog(ErBanApp.initBean.getFans_method_url());
                        }

                        @Override
                        public void error(String message) {
                            ToastUtils.show(message);
                        }
                    });
                } else {
                    showIntimacyGetMethodDialog(ErBanApp.initBean.getFans_method_url());
                }
            }
        });
        // Opens the badge-name editor prefilled with the current badge name; does nothing before
        // the details load.
        cellAnchorInfo.setOnEditClickListener(new AnchorInfoCell.OnEditClickListener() {
            @Override
            public void callback() {
                if (fansClubDetailsBean == null) {
                    return;
                }
                EditBadgeNameDialog editBadgeNameDialog = new EditBadgeNameDialog(getActivity(), fansClubDetailsBean.getFans_name());
                editBadgeNameDialog.show();
            }
        });
    }

    /**
     * The loading dialog opened here is closed in every callback of requestData: success, error
     * and code error.
     */
    @Override
    protected void initData() {
        LoadingDialog.show(mContext);
        requestData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_radiostation_fanclub;
    }

    /**
     * Calls super first. A null event is ignored, and codes 86 and 87 refetch the details so that
     * the layout and level reflect the change.
     */
    @Override
    protected void mainEven(MessageBean event) {
        super.mainEven(event);
        if (event == null) {
            return;
        }
        switch (event.getMes_code()) {
            case 86:
            case 87:
                requestData();
                break;
        }
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    /**
     * The task list is vertical. Rows are added later by requestTaskList through
     * adapterTask.setData.
     */
    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        //创建适配器
        adapterTask = new SwiRcyAdapter();
        //给recyclerView设置布局管理器
        rvTask.setLayoutManager(linearLayoutManager);
        //给recyclerView设置适配器
        rvTask.setAdapter(adapterTask);
    }

    private void showIntimacyGetMethodDialog(String fans_method_url) {
        IntimacyGetMethodDialog dialog = new IntimacyGetMethodDialog(fans_method_url);
        dialog.show(getChildFragmentManager());
    }

    /**
     * Loads the animation from the given asset path and registers an end listener that calls
     * clearAnimation on the view. The method is called once from initView, so only one listener is
     * ever added.
     */
    private void playLottie(LottieAnimationView lottieAnimationView, String path) {
        lottieAnimationView.setAnimation(path);
        lottieAnimationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                lottieAnimationView.clearAnimation();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        lottieAnimationView.playAnimation();
    }

    /**
     * Fetches the details for room_user_id and picks a layout: the anchor view if isAnchor is set,
     * otherwise the member view if is_fans is true, otherwise the join view.
     */
    private void requestData() {
        PublicApi.requestFansClubDetails(room_user_id, new ResponseListener() {
            @Override
            public void success(Object bean) {
                // The loading dialog is stopped before the isAdded check, so it closes even when
                // the fragment has already been detached.
                LoadingDialog.stop();
                // The response can arrive after the fragment leaves its host. Returning here
                // avoids calling getString and touching views without an attached context.
                if (!isAdded()) return;
                fansClubDetailsBean = (FansClubDetailsBean) bean;
                if (fansClubDetailsBean == null) {
                    return;
                }
                // In the anchor layout, setAnchorData is called before the user-info null checks,
                // so the cell is set up even when the profile is missing. setAnchorDataReal is
                // only called when both the fans info and the room user info are present.
                if (isAnchor) {
                    clAnchorAngle.setVisibility(View.VISIBLE);
                    clOpenYes.setVisibility(View.GONE);
                    clOpenNo.setVisibility(View.GONE);
                    cellAnchorInfo.setAnchorData("2");
                    FansInfoBean fansInfoBean = fansClubDetailsBean.getFans_info();
                    if (fansInfoBean == null) {
                        return;
                    }
                    UserInfoBean userInfoBean = fansInfoBean.getRoom_user_info();
                    if (userInfoBean == null) {
                        return;
                    }
                    cellAnchorInfo.setAnchorDataReal(userInfoBean.getAvatar(), userInfoBean.getGender(), userInfoBean.getNickname(), "", fansClubDetailsBean.getFans_name(), fansClubDetailsBean.getCount());
                    return;
                }
                // The anchor layout is hidden in both non-anchor branches, because a refresh may
                // follow an earlier response.
                clAnchorAngle.setVisibility(View.GONE);
                if (fansClubDetailsBean.isIs_fans()) {
                    clOpenYes.setVisibility(View.VISIBLE);
                    clOpenNo.setVisibility(View.GONE);

                    FansInfoBean fansInfoBean = fansClubDetailsBean.getFans_info();
                    if (fansInfoBean != null) {
                        // Stored before the call to requestLevelList below, which reads it.
                        intimate = fansInfoBean.getIntimate();
                        UserInfoBean roomUserInfo = fansInfoBean.getRoom_user_info();
                        UserInfoBean userInfo = fansInfoBean.getUser_info();
                        if (roomUserInfo != null) {
                            GlideUtil.getInstance().loadCircleImageForHeadPortraitForFansClub(ivUserHeadLeft.getContext(), ivUserHeadLeft, roomUserInfo.getAvatar(), roomUserInfo.getGender());
                            // Anchor nickname, followed by the member count formatted into a
                            // string resource, followed by " >" to mark the text as clickable.
                            tvAnchorNickname.setText(roomUserInfo.getNickname() + String.format(getString(R.string.fensituanxren), fansClubDetailsBean.getCount()) + " >");
                        }
                        if (userInfo != null) {
                            GlideUtil.getInstance().loadCircleImageForHeadPortraitForFansClub(ivUserHeadRight.getContext(), ivUserHeadRight, userInfo.getAvatar(), userInfo.getGender());
                        }
                    }
                    // Level progress is computed locally from the app-wide level list. Tasks come
                    // from a separate network request.
                    requestLevelList();
                    requestTaskList();
                } else {
                    // Join layout: it shows the anchor and user avatars, the member count and the
                    // join price.
                    clOpenNo.setVisibility(View.VISIBLE);
                    clOpenYes.setVisibility(View.GONE);
                    FansInfoBean fansInfoBean = fansClubDetailsBean.getFans_info();
                    if (fansInfoBean != null) {
                        UserInfoBean roomUserInfo = fansInfoBean.getRoom_user_info();
                        UserInfoBean userInfo = fansInfoBean.getUser_info();
                        if (roomUserInfo != null) {
                            GlideUtil.getInstance().loadCircleImageForHeadPortraitForFansClub(niceImageViewLeft.getContext(), niceImageViewLeft, roomUserInfo.getAvatar(), roomUserInfo.getGender());
                            tvNickName.setText(roomUserInfo.getNickname() + getString(R.string.fensituan));
                        }
                        if (userInfo != null) {
                            GlideUtil.getInstance().loadCircleImageForHeadPortraitForFansClub(niceImageViewRight.getContext(), niceImageViewRight, userInfo.getAvatar(), userInfo.getGender());
                        }
                    }
                    tvNumber.setText(fansClubDetailsBean.getCount());
                    tvDiamondNum.setText(String.format(getString(R.string.jinrufensituan), fansClubDetailsBean.getJoin_price()));
                    // Listeners are set again on every refresh. Each one reads the fields at click
                    // time, so it always sees the latest details.
                    llJoinFanClub.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Joining is delegated to the parent dialog's sendGift with type "1"
                            // and the current details. If there is no parent fragment, the click
                            // does nothing.
                            FanClubDialog parentFragment = ((FanClubDialog) getParentFragment());
                            if (parentFragment == null) {
                                return;
                            }
                            parentFragment.sendGift("1", roomId, room_user_id, false, fansClubDetailsBean);
                        }
                    });
                    // Same badge-page launch as the nickname click in the member view, but with
                    // fromType "4".
                    llCount.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (fansClubDetailsBean == null) {
                                return;
                            }
                            FansInfoBean fansInfoBean = fansClubDetailsBean.getFans_info();
                            if (fansInfoBean == null || fansInfoBean.getRoom_user_info() == null) {
                                return;
                            }
                            Bundle bundle = new Bundle();
                            bundle.putString("fromType", "4");
                            bundle.putString("room_user_id", room_user_id);
                            bundle.putString("avatar", fansInfoBean.getRoom_user_info().getAvatar());
                            bundle.putString("nickName", fansInfoBean.getRoom_user_info().getNickname());
                            bundle.putInt("gender", fansInfoBean.getRoom_user_info().getGender());
                            bundle.putString("count", fansClubDetailsBean.getCount());
                            bundle.putString("badgeName", fansClubDetailsBean.getFans_name());
                            LauncherActivity.goToMyBadgeForAnchorActivity(getContext(), bundle);
                        }
                    });
                }
            }

            @Override
            public void error(String message) {
                LoadingDialog.stop();
                ToastUtils.show(message);
            }

            // Both the network failure and the server code failure stop the loading dialog and
            // show the message as a toast. Neither changes the layout.
            @Override
            public void onCodeError(int code, String msg) {
                LoadingDialog.stop();
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * Despite its name, this method makes no request. It scans the cached level list and fills the
     * level labels, the progress bar, the remaining-intimacy text and the badge. The loop does not
     * break, so if several entries match, the last one wins.
     */
    private void requestLevelList() {
        List<LevelListBean.ListBean> levelList = ErBanApp.instance.fansClubLevelList;
        int size = levelList.size();
        for (int i = 0; i < size; i++) {
            LevelListBean.ListBean listBean = levelList.get(i);
            // Top level: on the last entry, any intimacy at or above its minimum fills the bar
            // 100/100 and shows the max-level text. For example, with a last minimum of 300, an
            // intimacy of 400 lands here.
            if (i == size - 1 && intimate >= listBean.getMin_value()) {
                tvLevelLeft.setText(String.format(getString(R.string.lvfjkldsjflsdjlf), listBean.getLevel() + ""));
                tvLevelRight.setText(String.format(getString(R.string.lvfjkldsjflsdjlf), listBean.getLevel() + ""));
                tvIntimacyValue.setText(getString(R.string.common_yijingdaodazuigaodengji));
                progressBar.setMax(100);
                progressBar.setProgress(100);
                cellBadge.setBadgeData(listBean.getImage(), fansClubDetailsBean.getFans_name());
            } else {
                // Ordinary case: min <= intimacy < max. For example, with levels min0/max100,
                // min100/max300 and min300, an intimacy of 150 matches the second entry. The left
                // label shows its level, the right label shows the next level, the progress is
                // (50, 200), and the text shows 300 - 150 = 150 still needed.
                if (intimate >= listBean.getMin_value() && intimate < listBean.getMax_value()) {
                    tvLevelLeft.setText(String.format(getString(R.string.lvfjkldsjflsdjlf), listBean.getLevel() + ""));
                    tvLevelRight.setText(String.format(getString(R.string.lvfjkldsjflsdjlf), levelList.get(i + 1).getLevel() + ""));
                    setProgressData(intimate - listBean.getMin_value(), listBean.getMax_value() - listBean.getMin_value());
                    int num = levelList.get(i + 1).getMin_value() - intimate;
                    tvIntimacyValue.setText(String.format(getString(R.string.shengjihaichaxqinmidu), num + ""));
                    cellBadge.setBadgeData(listBean.getImage(), fansClubDetailsBean.getFans_name());
                } else if (intimate >= listBean.getMin_value() && intimate == listBean.getMax_value()) {
                    tvLevelLeft.setText(String.format(getString(R.string.lvfjkldsjflsdjlf), listBean.getLevel() + ""));
                    tvLevelRight.setText(String.format(getString(R.string.lvfjkldsjflsdjlf), levelList.get(i + 1).getLevel() + ""));
                    setProgressData(intimate, listBean.getMax_value() - listBean.getMin_value());
                    int num = levelList.get(i + 1).getMin_value() - listBean.getMax_value();
                    tvIntimacyValue.setText(String.format(getString(R.string.shengjihaichaxqinmidu), num + ""));
                    cellBadge.setBadgeData(listBean.getImage(), fansClubDetailsBean.getFans_name());
                }
            }
        }
    }

    /**
     * Fills the daily growth value and the task rows. Both failure callbacks are empty, so a
     * failed request leaves the previous contents on screen.
     */
    private void requestTaskList() {
        PublicApi.requestFansClubTaskList(room_user_id, new ResponseListener() {
            @Override
            public void success(Object o) {
                if (o == null) {
                    return;
                }
                TaskListBean bean = (TaskListBean) o;
                // The growth value is shown with a leading "+" even when it is zero.
                tvGrowUpValue.setText("+" + bean.getToday_intimate());
                List<TaskListBean.ListBean> list = bean.getList();
                // If the list is empty or null, the adapter keeps its earlier rows; only the
                // growth text is updated.
                if (list == null || list.size() <= 0) {
                    return;
                }
                // Each task is wrapped in a TaskItem so that the adapter can bind it as a row.
                List itemDataList = new ArrayList<>();
                for (TaskListBean.ListBean listBean : list) {
                    itemDataList.add(new TaskItem(listBean));
                }
                adapterTask.setData(itemDataList);
            }

            @Override
            public void onCodeError(int code, String msg) {

            }

            @Override
            public void error(String message) {

            }
        });
    }

    /**
     * Converts part/whole into a fraction of one million, which gives the bar fine granularity.
     * For example, part 50 and whole 200 give 0.25, so the progress is 250000 out of 1000000.
     */
    private void setProgressData(int part, int whole) {
        // The integers are converted to doubles through strings with a fallback of 0, divided with
        // the precision argument 9, then scaled and converted back to an int.
        int progress = CovertUtil.doubleToInt(BigDecimalUtil.divide(CovertUtil.convertToDouble(String.valueOf(part), 0), CovertUtil.convertToDouble(String.valueOf(whole), 0), 9) * 1000000);
        progressBar.setMax(1000000);
        progressBar.setProgress(progress);
    }

    private List<String> getData() {
        List<String> list = new ArrayList<>();
        list.add("111");
        list.add("2222");
        list.add("3333");
        list.add("444");
        list.add("555");
        return list;
    }
}

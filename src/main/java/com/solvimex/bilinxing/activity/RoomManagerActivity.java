/*
 * Shows a room's settings and sends the user's edits to the server. initView reads the shared
 * RoomBean held by the RoomManager singleton. It fills the labels from that bean and shows or
 * hides rows according to the user's role, the business type, the entry type and whether the
 * current user is the host. Clicks either open other screens or open selection dialogs. Each edit
 * goes through PublicApi; on success it changes the same roomBean in place, refreshes the matching
 * label and usually calls RoomManager.refRoomOut. Results from the child screens come back through
 * onActivityResult, which mostly branches on the result code those screens return.
 */
package com.solvimex.bilinxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.bar.TitleBar;
import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.bean.RoomBean;
import com.solvimex.bilinxing.bean.TagBean;
import com.solvimex.bilinxing.business.room.dialog.SelectModeDialog;
import com.solvimex.bilinxing.business.room.setting.ConsortiumActivity;
import com.solvimex.bilinxing.dialog.PhotoDialog;
import com.solvimex.bilinxing.dialog.SelectChoseDialog;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.manager.room.RoomManager;
import com.solvimex.bilinxing.ui.CustomHalfCircleView;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.ImageUtil;
import com.solvimex.bilinxing.widget.SelectChoseItem;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class RoomManagerActivity extends MyActivity implements PhotoDialog.PhotoLister {

    /**
     * Intent extra key for the entry type; initView reads it and treats the value "gl" as the
     * reduced admin view.
     */
    public static final String TYPE = "TYPE";
    public static final int REQUEST_CODE_SELECT = 100;
    public static final String ROOM_DATA = "room_data";
    /**
     * Result code a child screen returns with "tagId" and "tagName" extras; onActivityResult
     * handles it in its tag branch.
     */
    public static final int ROOMTAGCODE = 1320;
    /**
     * Result code set for the caller after a room type change has been read back in
     * onActivityResult.
     */
    public static final int ROOM_MANAGER_RESULT = 10213;
    @BindView(R.id.tv_dt_types)
    TextView tvDtTypes;
    @BindView(R.id.tv_room_name)
    TextView tvRoomName;
    @BindView(R.id.tv_room_gg)
    TextView tvRoomGG;
    @BindView(R.id.tv_room_jj)
    TextView tvRoomJj;
    @BindView(R.id.tv_room_type_name)
    TextView tv_room_type_name;
    @BindView(R.id.rl_room_hmd)
    RelativeLayout rlRoomHmd;
    @BindView(R.id.rl_room_gly)
    RelativeLayout rlRoomGly;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.rl_room_bj)
    RelativeLayout rlRoomBj;
    @BindView(R.id.rl_room_bt)
    RelativeLayout rlRoomBt;
    @BindView(R.id.rl_room_jj)
    RelativeLayout rlTag;
    @BindView(R.id.rl_room_img)
    ConstraintLayout rlRoomImg;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.imgface)
    ImageView imgface;
    /**
     * Not bound by ButterKnife; initView looks it up with findViewById. It is the overlay shown
     * while a room image is under review.
     */
    CustomHalfCircleView bg;
    @BindView(R.id.tv_review)
    TextView tvReview;
    @BindView(R.id.img_icons)
    ImageView imgIcons;
    @BindView(R.id.rl_room_blackList)
    RelativeLayout rl_room_blackList;
    @BindView(R.id.rl_room_micro_order)
    RelativeLayout rlRoomMicroOrder;
    @BindView(R.id.rl_room_type_open)
    RelativeLayout rlRoomTypeOpen;
    @BindView(R.id.tv_room_micro_order)
    TextView tvRoomMicroOrder;
    @BindView(R.id.tv_room_act_type)
    TextView tvRoomActType;
    @BindView(R.id.rl_remove_user)
    RelativeLayout rlRemoveUser;
    /**
     * The same RoomBean object that RoomManager holds, so every setter called here also changes
     * the room state other screens see.
     */
    private RoomBean roomBean;
    /**
     * Stays null unless the TYPE extra is non-empty.
     */
    private String entryType;
    private String tagName;
    private int tagId;
    /**
     * URL of the last uploaded room image. It starts null and is passed again in the later name,
     * tag and description edits.
     */
    private String image_url = null;
    /**
     * Room name from the last 188 result; it is null until then and is also sent with the tag and
     * description edits.
     */
    private String name;
    /**
     * Target for the micro order, compared with getFree_micro: 1 pairs with the
     * room_open_sort_ziyou label and 0 with room_open_sort_paimai.
     */
    private int chooseMicroOrder = 0;
    /**
     * Target action type, compared with getAction_type; changeType maps 0, 1 and 2 to labels.
     */
    private int choseRoomType = 0;
    /**
     * Set when an action type change succeeds while the views are still bound; onDestroy reads it
     * to open the chat screen on the way out.
     */
    private boolean is_succe_change_room_action_type = false;

    List<LocalMedia> images = new ArrayList<>();
    /**
     * Image picker request code; the upload branch of onActivityResult accepts it along with 909.
     */
    private static final int REQUESTCODE = 188;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_room_manager;
    }

    @Override
    protected void initView() {
        // Needs RoomManager to already hold a room; every step below dereferences roomBean without
        // a null check.
        roomBean = RoomManager.getInstance().getmRoomBean();
        bg = findViewById(R.id.bg_review);


        if (!TextUtils.isEmpty(roomBean.getDesc())) {
            tvRoomGG.setText(roomBean.getDesc());
        }


        // Only user_role 2 gets the remove-user row.
        if (roomBean.getUser_role() == 2) {
            rlRemoveUser.setVisibility(View.VISIBLE);
        } else {
            rlRemoveUser.setVisibility(View.GONE);
        }


        // Callers must supply the TYPE extra. An empty value leaves entryType null, which falls
        // through to the full settings title.
        if (!getIntent().getStringExtra(TYPE).equals("")) {
            entryType = getIntent().getStringExtra(TYPE);
        }

        // The "gl" entry hides both the room image row and the admin row, and uses the admin
        // title.
        if ("gl".equals(entryType)) {
            rlRoomImg.setVisibility(View.GONE);
            titleBar.setTitle(getResources().getString(R.string.room_home_lower_more_install_admin));
            rlRoomGly.setVisibility(View.GONE);
        } else {
            titleBar.setTitle(getResources().getString(R.string.room_home_lower_more_install));
        }

        // An empty type name leaves both type labels at their layout text.
        if (!"".equals(roomBean.getRoom_type().getType_name())) {
            tvDtTypes.setText("【" + roomBean.getRoom_type().getType_name() + "】");
            tv_room_type_name.setText("【" + roomBean.getRoom_type().getType_name() + "】");
        }

        /**房间名*/
        if (!"".equals(roomBean.getName())) {
            tvRoomName.setText(roomBean.getName());
        }

        /**房间标签*/
        if (roomBean.getBusiness_type() == 1) {
            // Shows the name of the tag flagged is_used 1; if several are flagged, the last one in
            // the list wins.
            for (int i = 0; i < roomBean.getRoom_tag_list().size(); i++) {
                if (roomBean.getRoom_tag_list().get(i).getIs_used() == 1) {
                    tvRoomJj.setText(roomBean.getRoom_tag_list().get(i).getTag_name());
                }
            }
        } else {
            rlTag.setVisibility(View.GONE);
        }
        // Only the host, whose user_id matches UserManager.user_id, may change the action type;
        // with no host user the row is hidden.
        if (RoomManager.getInstance().getRoomHostInfoBean().getUser() != null && UserManager.user_id.equals(RoomManager.getInstance().getRoomHostInfoBean().getUser().getUser_id())) {
            rlRoomTypeOpen.setVisibility(View.VISIBLE);
        } else {
            rlRoomTypeOpen.setVisibility(View.GONE);
        }
        // A pending image (examine status 0 with a non-empty examine URL) is shown with the review
        // overlay. Otherwise the approved image is shown and the overlay is hidden. If both URLs
        // are empty, neither branch runs and the overlay keeps its layout visibility.
        if (roomBean.getRoom_image_examine_status() == 0 && !TextUtils.isEmpty(roomBean.getRoom_image_examine())) {
            bg.setVisibility(View.VISIBLE);
            tvReview.setVisibility(View.VISIBLE);
            GlideUtil.getInstance().loadCircleImage(this, imgface, roomBean.getRoom_image_examine());
        } else if (!TextUtils.isEmpty(roomBean.getImage())) {
            GlideUtil.getInstance().loadCircleImage(this, imgface, roomBean.getImage());
            bg.setVisibility(View.GONE);
            tvReview.setVisibility(View.GONE);
        }
        changeType();


        // Business type 1 hides the micro order row, but its label below is still set from
        // getFree_micro.
        if (roomBean.getBusiness_type() == 1) {
            rlRoomMicroOrder.setVisibility(View.GONE);
        }
        if (roomBean.getFree_micro() == 1) {
            tvRoomMicroOrder.setText(getString(R.string.room_open_sort_ziyou));
        } else {
            tvRoomMicroOrder.setText(getString(R.string.room_open_sort_paimai));
        }


        // Room type id 18 hides the custom background row.
        if (roomBean.getRoom_type().getId()== 18){
            rlRoomBj.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.rl_remove_user, R.id.rl_room_blackList, R.id.rl_room_gg, R.id.rl_room_jj, R.id.rl_room_consortium, R.id.rl_room_hmd, R.id.rl_room_gly, R.id.rl_room_img, R.id.rl_room_bt, R.id.rl_room_type, R.id.rl_room_bj, R.id.rl_room_type_open, R.id.rl_room_micro_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_remove_user:
                // Like most branches it only launches a screen; any change comes back through
                // onActivityResult.
                LauncherActivity.goToRemoveUserListActivity(roomBean.getRoom_id(),this);
                break;
            case R.id.rl_room_blackList:
                //房间黑名单
                if (roomBean == null || TextUtils.isEmpty(roomBean.getRoom_id()))
                    return;
                LauncherActivity.goToRoomBlackListActivity(this, roomBean.getRoom_id());
                break;
            case R.id.rl_room_gg:
                //招募公告
                LauncherActivity.goToRoomJieShaoActivity(roomBean.getDesc(), this);
                break;
            case R.id.rl_room_type:
                //房间分类
                LauncherActivity.goToChoseRoomTypeActivity(this);
                break;
            case R.id.rl_room_jj:
                //房间标签
                LauncherActivity.goToRoomTagActivity(this);
                break;
            case R.id.rl_room_bj:
                //自定义背景
                LauncherActivity.goToBackgroundActivity(this);

                break;
            case R.id.rl_room_consortium://公会
                LauncherActivity.startActivity(this, ConsortiumActivity.class);
                break;
            case R.id.rl_room_hmd:
                //房间黑名单
                LauncherActivity.goToBlackListActivity(this);
                break;

            case R.id.rl_room_gly:
                //房间管理员
                LauncherActivity.goToAdminActivity(this);
                break;

            case R.id.rl_room_img:

                // While the image is under review (status 0), a toast replaces the photo dialog.
                // The upload success path sets this status, so a second upload is blocked until
                // the bean is refreshed.
                if (roomBean.getRoom_image_examine_status() == 0) {
                    toast(getResources().getString(R.string.in_review));
                } else {
                    // The dialog's choices come back through the PhotoLister callbacks onXC and
                    // onPS below.
                    new PhotoDialog(false, this).show(getSupportFragmentManager());
                }
                break;
            case R.id.rl_room_bt:
                LauncherActivity.goToRoomSetingActivity(this);
                break;

            case R.id.rl_room_micro_order:
                showRoomMicroOrder();
                break;

            case R.id.rl_room_type_open:
                showRoomActionType();

                break;
        }
    }

    /**
     * The dialog values do not equal the stored codes. "1" sends 0, "2" sends 2 and "3" sends 1.
     * For example, choosing "3" sets choseRoomType to 1, and after success changeType shows the
     * xiangqingmoshi label.
     */
    private void showRoomActionType() {
        SelectModeDialog selectModeDialog = new SelectModeDialog();
        selectModeDialog.setOnClickSelectModeListener(new SelectModeDialog.OnClickSelectModeListener() {

            @Override
            public void callback(String value) {

                switch (value) {
                    case "1":
                        choseRoomType = 0;
                        changeRoomType();
                        selectModeDialog.dismiss();
                        break;
                    case "2":
                        choseRoomType = 2;
                        changeRoomType();
                        selectModeDialog.dismiss();

                        break;
                    case "3":
                        choseRoomType = 1;
                        changeRoomType();
                        selectModeDialog.dismiss();
                        break;
                }


            }
        });
        selectModeDialog.show(getSupportFragmentManager());
    }

    /**
     * Sends nothing when the choice matches the current action type. The new type goes as a string
     * in the seventh argument of getRoomEdit, and the other fields are left empty or null.
     */
    private void changeRoomType() {
        if (roomBean.getAction_type() == choseRoomType) {
            return;
        }
        PublicApi.getRoomEdit(roomBean.getRoom_id(), "", "", "", null, 0, choseRoomType + "", null, null, null, new ResponseListener() {
            @Override
            public void success(Object data) {
                toast(getString(R.string.regieter_chenggong));

                // A null rlRoomGly is taken as the sign that this screen's views are no longer
                // bound. In that case it opens the chat screen right away from the activity
                // ErBanApp reports as resumed; otherwise it defers that to onDestroy through the
                // flag.
                if (rlRoomGly == null) {
                    LauncherActivity.gotoChangeChatActivity(ErBanApp.instance.onResumedAcitivity, roomBean.getRoom_id(), "", null);
                } else {
                    is_succe_change_room_action_type = true;
                }
                // The bean is updated only after the server confirms, so the label and the shared
                // state change together.
                roomBean.setAction_type(choseRoomType);
                changeType();
            }

            @Override
            public void error(String msg) {
                toast(msg);

            }
        });


    }

    /**
     * Any action type other than 0, 1 or 2 clears the label to an empty string.
     */
    private void changeType() {
        String str = "";
        switch (roomBean.getAction_type()) {
            case 0:
                str = getString(R.string.room_open_pattern_ordinary);
                break;
            case 1:
                str = getString(R.string.xiangqingmoshi);
                break;
            case 2:
                str = getString(R.string.pkmoshi);
                break;
        }
        tvRoomActType.setText(str);

    }

    /**
     * Each item dismisses the dialog first, then records the choice and sends it.
     */
    private void showRoomMicroOrder() {
        ArrayList<IMultiItem> list = new ArrayList<>();
        SelectChoseDialog selectChoseDialog = new SelectChoseDialog();
        list.add(new SelectChoseItem(getString(R.string.room_open_sort_ziyou), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectChoseDialog.dismiss();
                chooseMicroOrder = 1;
                changeRoomOrder();
            }
        }));
        list.add(new SelectChoseItem(getString(R.string.room_open_sort_paimai), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectChoseDialog.dismiss();
                chooseMicroOrder = 0;
                changeRoomOrder();

            }
        }));
        selectChoseDialog.setSrv(list);
        selectChoseDialog.show(getSupportFragmentManager());
    }

    /**
     * Does nothing when the choice equals the current free_micro value. A failure is dropped
     * without a toast, so the label keeps the old value.
     */
    private void changeRoomOrder() {
        if (chooseMicroOrder == roomBean.getFree_micro()) {
            return;
        }
        PublicApi.getRoomChangeMicro(roomBean.getRoom_id(), chooseMicroOrder, new ResponseListener() {
            @Override
            public void success(Object data) {
                toast(getString(R.string.regieter_chenggong));

                roomBean.setFree_micro(chooseMicroOrder);
                if (roomBean.getFree_micro() == 1) {
                    tvRoomMicroOrder.setText(getString(R.string.room_open_sort_ziyou));
                } else {
                    tvRoomMicroOrder.setText(getString(R.string.room_open_sort_paimai));
                }
            }

            @Override
            public void error(String msg) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Opens the chat screen with the room id before the activity is torn down, but only if an
        // action type change succeeded earlier.
        if (is_succe_change_room_action_type) {
            LauncherActivity.gotoChangeChatActivity(this, roomBean.getRoom_id(), "", null);

        }
        super.onDestroy();
    }

    @Override
    protected void backgroundEven(MessageBean messageBean) {

    }

    @Override
    protected void mainEven(MessageBean messageBean) {

    }

    @Override
    protected int getTitleBarId() {
        return R.id.title_bar;
    }


    @Override
    public void onSC() {

    }

    /**
     * onXC and onPS differ only in the boolean passed to onAddPicClick. Both pick one image type
     * into the shared images list, and the upload branch of onActivityResult handles the result.
     */
    @Override
    public void onXC() {
        ImageUtil.getInstance().onAddPicClick(this, true, SelectMimeType.ofImage(), false, images);
    }

    @Override
    public void onPS() {
        ImageUtil.getInstance().onAddPicClick(this, false, SelectMimeType.ofImage(), false, images);
    }

    @Override
    public void onPSwtx() {

    }

    @Override
    public void onPSv() {

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Branches on resultCode, not requestCode. RESULT_OK means an image pick. The other cases
        // are custom codes that child screens set when they finish, so those screens must return
        // exactly these values.
        switch (resultCode) {
            case Activity.RESULT_OK:
                if (data != null) {
                    // Only picker results with request code REQUESTCODE or 909 are uploaded; other
                    // successful results are ignored.
                    if (requestCode == REQUESTCODE || requestCode == 909) {
                        images = PictureSelector.obtainSelectorList(data);
                        if (images != null) {
                            // The loading dialog stays up until the upload either succeeds or
                            // fails; both callbacks stop it.
                            LoadingDialog.show(this);
                            ImageUtil.getInstance().putImages(images, new ImageUtil.UpImageListener() {
                                @Override
                                public void onProgress(int progress) {

                                }

                                @Override
                                public void onSuccess(String img_url) {
                                    LoadingDialog.stop();
                                    image_url = img_url;
                                    // The edit call and the view updates are posted to the UI
                                    // thread, because the upload callback gives no guarantee of
                                    // which thread it runs on.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (roomBean != null) {
                                                // Sends only the new image URL; the name and
                                                // description arguments are empty.
                                                PublicApi.getRoomEdit(roomBean.getRoom_id(), "", "", image_url, "", new ResponseListener() {
                                                    @Override
                                                    public void success(Object data) {

                                                        ToastUtils.show(getString(R.string.regieter_chenggong));
                                                        roomBean.setImage(image_url);
                                                        GlideUtil.getInstance().loadCircleImage(RoomManagerActivity.this, imgface, image_url);
                                                        // For business type 1, the new image goes into
                                                        // review in memory: status 0, the examine URL is
                                                        // set, the overlay is shown and the row is made
                                                        // unclickable, matching what initView shows on the
                                                        // next open.
                                                        if (roomBean.getBusiness_type() == 1) {
                                                            bg.setVisibility(View.VISIBLE);
                                                            tvReview.setVisibility(View.VISIBLE);
                                                            rlRoomImg.setClickable(false);
                                                            roomBean.setRoom_image_examine_status(0);
                                                            roomBean.setRoom_image_examine(image_url);
                                                        }
                                                        RoomManager.getInstance().refRoomOut();
                                                    }

                                                    @Override
                                                    public void error(String msg) {
                                                        toast(msg);

                                                    }
                                                });
                                            }

                                        }
                                    });
                                }

                                @Override
                                public void onFail(String s, String img_url) {
                                    toast(img_url);
                                    LoadingDialog.stop();

                                }
                            }, "3");
                        }
                    }
                }
                break;
            case 188:
                // A missing or empty "roomName" extra ends the method without any request.
                if (data == null || TextUtils.isEmpty(data.getStringExtra("roomName"))) {
                    return;
                } else {
                    name = data.getStringExtra("roomName");
                    // Sends the new name together with image_url, which stays null unless an image
                    // was uploaded during this visit.
                    PublicApi.getRoomEdit(roomBean.getRoom_id(), name, "", image_url, "", new ResponseListener() {
                        @Override
                        public void success(Object data) {
                            // Skips the UI update once the views are unbound; the server change
                            // has still been made.
                            if (tvDtTypes == null) return;

                            ToastUtils.show(getString(R.string.regieter_chenggong));
                            roomBean.setName(name);
                            tvDtTypes.setText("【" + roomBean.getRoom_type().getType_name() + "】");
                            tvRoomName.setText(roomBean.getName());
                            RoomManager.getInstance().refRoomOut();
                        }

                        @Override
                        public void error(String msg) {
                            toast(msg);

                        }
                    });
                }
                break;
            case ROOMTAGCODE:
                // Defaults to tag id 0 when the extra is absent. The tag id is sent along with the
                // current name and image_url.
                tagId = data.getIntExtra("tagId", 0);
                tagName = data.getStringExtra("tagName");

                PublicApi.getRoomEdit(roomBean.getRoom_id(), name, "", image_url, null, tagId, null, null, null, null, new ResponseListener() {
                    @Override
                    public void success(Object data) {

                        toast(getString(R.string.regieter_chenggong));

                        tvRoomJj.setText(tagName);

                        // Marks only the tag whose id matches as used and clears all the others.
                        // This keeps exactly one flag set for initView's label loop, unless no tag
                        // matches, in which case none is flagged.
                        for (int i = 0; i < roomBean.getRoom_tag_list().size(); i++) {
                            if (roomBean.getRoom_tag_list().get(i).getTag_id() == tagId) {
                                roomBean.getRoom_tag_list().get(i).setIs_used(1);
                            } else {
                                roomBean.getRoom_tag_list().get(i).setIs_used(0);
                            }
                        }
                        RoomManager.getInstance().refRoomOut();
                    }

                    @Override
                    public void error(String msg) {
                        toast(msg);

                    }
                });

                break;
            case 8439:
                // The new description comes in the "data" extra; a null value or a missing
                // roomBean sends nothing.
                String js = data.getStringExtra("data");
                if (js != null) {
                    if (roomBean != null) {
                        PublicApi.getRoomEdit(roomBean.getRoom_id(), name, "", image_url, js, new ResponseListener() {
                            @Override
                            public void success(Object data) {
                                if (tvRoomGG == null) return;

                                // The label and the bean change only after the server accepts the
                                // text, and only if the views are still bound.
                                tvRoomGG.setText(js);
                                roomBean.setDesc(js);
                                RoomManager.getInstance().refRoomOut();
                            }

                            @Override
                            public void error(String msg) {
                                toast(msg);

                            }
                        });
                    }
                }
                break;

            case 1234:
                // Makes no request here; it re-reads the type name from roomBean. If the name is
                // empty, neither the labels nor the caller's result are updated.
                if (!"".equals(roomBean.getRoom_type().getType_name())) {
                    tvDtTypes.setText("【" + roomBean.getRoom_type().getType_name() + "】");
                    tv_room_type_name.setText("【" + roomBean.getRoom_type().getType_name() + "】");

                    // Tells the caller through ROOM_MANAGER_RESULT that the room type label
                    // changed.
                    setResult(ROOM_MANAGER_RESULT);

                    RoomManager.getInstance().refRoomOut();
                }

                break;
        }
    }

}

/*
 * Lets the signed-in user edit their profile. It fills text rows and a photo grid from the cached
 * user bean, opens a sub-editor activity per row, and writes each returned text back into its row
 * by result code. Picked photos are uploaded and placed at the front of the grid. The title's
 * right action sends every row plus the photo URLs in one edit request, then reloads the user and
 * closes. The CP switch is sent to the server right away, apart from that submit. The grid keeps a
 * null-url add tile last, which getImages skips and every photo-count limit subtracts.
 */
package com.solvimex.bilinxing.business.homepage;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.bar.TitleBar;
import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.dialog.PhotoDialog;
import com.solvimex.bilinxing.dialog.RegionPickerDialog;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.manager.BuryingPointManager;
import com.solvimex.bilinxing.manager.RoogYunIMManager;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.util.AgeUtils;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.ImageUtil;
import com.solvimex.bilinxing.util.Utlis;
import com.solvimex.bilinxing.widget.BaisTitleDialog;
import com.solvimex.bilinxing.widget.ScroRecyView;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class UserInfoBJActivity extends MyActivity implements PhotoDialog.PhotoLister{

    /**
     * Owns the photo grid's list: uploaded photos first, then the add tile. getImages, the count
     * limits and the reorder and remove actions all read or replace this list.
     */
    private SwiRcyAdapter swiRcyAdapter;
    @BindView(R.id.iv_close_cp)
    ImageView iv_close_cp;

    @Override
    protected void backgroundEven(MessageBean user) {

    }

    @Override
    protected void mainEven(MessageBean user) {

    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info_bj;
    }
    @BindView(R.id.title)
    TitleBar title;
    @Override
    protected int getTitleBarId() {
        return R.id.title;
    }
    @BindView(R.id.scrrview)
    ScroRecyView scrrview;
    private UserBean userBean;
    /**
     * Starting grid contents, built once in initView. Later edits replace the adapter's list, so
     * this list does not follow them.
     */
    private List<PhotoPicItem> mData;
    private String name;
    private String birday;
    private String home;
    private String occupation;
    private String sign;
    private String school;
    private String affective_state;
    @Override
    protected void initData() {
    }
    @BindView(R.id.rl_qgzt)
    RelativeLayout rlQgzt;
    /**
     * The nickname and birthday rows are always set from the bean. The optional rows are written
     * only when their value is non-empty, so the layout's placeholder text stays for missing
     * values.
     */
    @Override
    protected void initView() {

        title.setLeftIcon(getResources().getDrawable(R.drawable.back_left));
        swiRcyAdapter = new SwiRcyAdapter();
        scrrview.setLayoutManager(new GridLayoutManager(this, 4));
        scrrview.setAdapter(swiRcyAdapter);
        userBean = UserManager.getInstance().getUserBean();
        mData = new ArrayList<>();
        // Each stored image URL becomes one tile. The add tile is appended after the loop, so it
        // ends up last.
        for (String url : userBean.getImages()) {
            mData.add(new PhotoPicItem(url));
        }
        picItem=new PhotoPicItem(null);
        mData.add(picItem);
        swiRcyAdapter.setData(mData);
        name = userBean.getNick_name();
        tvNic.setText(name);
        // The birthday is stored in seconds, so it is multiplied into milliseconds before
        // formatting; 86400 becomes 86400000 ms, one day after the epoch. onRightClick turns the
        // shown text back into a stamp with dateToStamp.
        birday = AgeUtils.stampToDate(userBean.getBirthday()*1000L+"");
        tvCsrq.setText(birday);
        home = userBean.getHome();
        occupation = userBean.getOccupation();
        sign = userBean.getSign();
        school = userBean.getSchool();
        affective_state = userBean.getAffective_state();
        if(!Utlis.isEmp(home)){
            tvJx.setText(home);
        }
        if(!Utlis.isEmp(occupation)){
            tvZy.setText(occupation);
        }
        if(!Utlis.isEmp(school)){
            tvXx.setText(school);
        }
        // Maps the stored code to its localized label; "2", for example, shows the single label.
        // An unknown code leaves emotional_state as it was, null on first load. Submit sends the
        // displayed label text, not the code.
        if(!Utlis.isEmp(affective_state)){
            if ("0".equals(affective_state)) {
                emotional_state=getString(R.string.logon_description_wsz);
            } else if ("1".equals(affective_state)) {
                emotional_state=getString(R.string.me_personal_edit_emotion_secrecy);
            } else if ("2".equals(affective_state)) {
                emotional_state=getString(R.string.me_personal_edit_emotion_single);
            } else if ("3".equals(affective_state)) {
                emotional_state=getString(R.string.me_personal_edit_emotion_love);
            } else if ("4".equals(affective_state)) {
                emotional_state=getString(R.string.me_personal_edit_emotion_married);
            } else if ("5".equals(affective_state)) {
                emotional_state=getString(R.string.me_personal_edit_emotion_homo);
            }
            tvQgzt.setText(emotional_state);
        }
        // cp_status 1 means the switch is closed, so isShowCp is false. Any other value counts as
        // open. The toggle in onViewClicked keeps this same mapping when it writes cp_status back.
        if(userBean.getCp_status()==1){
            iv_close_cp.setImageResource(R.drawable.cloes);
            isShowCp=false;
        }else {
            isShowCp=true;
            iv_close_cp.setImageResource(R.drawable.open);
        }
        if(!Utlis.isEmp(sign)){
            tvGrqm.setText(sign);
        }
        if(!Utlis.isEmp(userBean.getVoice())){
            // Shown only when a voice URL exists, as the duration plus "s"; a voice_time of 12
            // shows "12s".
            tvYyue.setText(userBean.getVoice_time()+"s");
        }

        //埋点
        if (getFirebaseAnalytics()!=null){
            // Sends the entry event only when an analytics instance exists.
            Bundle bundle = new Bundle();
            bundle.putString("edit_userinfo_enter", getString(R.string.analytics_jinrubianjiziliaojiemian));
            BuryingPointManager.getInstance().firebaseReport(/*Activity activity*/getActivity(),
                    /* FirebaseAnalytics firebaseAnalytics*/getFirebaseAnalytics(),
                    /* String itemName*/"edit_user_bundle",
                    /* String  itemId*/getString(R.string.analytics_jinrubianjiziliaojiemian),
                    /* Bundle bundle*/bundle);
        }
    }
    /**
     * Nickname, occupation, school, signature and emotional state come from the displayed texts.
     * Home comes from the bean, where showDialogRegion stores it in "province#city" form. voice
     * and voice_time stay null unless the recorder returned result 7.
     */
    @Override
    public void onRightClick(View view) {
        super.onRightClick(view);
        PublicApi.getUserEdit(tvNic.getText().toString(), AgeUtils.dateToStamp(tvCsrq.getText().toString()), userBean.getGender()+"", tvGrqm.getText().toString(), tvQgzt.getText().toString(), userBean.getHome(), tvZy.getText().toString(), tvXx.getText().toString(), getImages(),voice,voice_time, "","", new ResponseListener() {
            @Override
            public void success(Object response) {
                // After the edit succeeds, the cached user is reloaded before closing, so the
                // caller reads fresh data. If the reload fails, a toast is shown and the screen
                // stays open, even though the edit was already saved.
                UserManager.getInstance().initUserBean(false, new UserManager.UserLoginListener() {
                    @Override
                    public void success(Object response) {
                        //埋点
                        if (getFirebaseAnalytics()!=null){
                            Bundle bundle = new Bundle();
                            // The user id comes from the bean captured in initView, not from the
                            // reloaded one.
                            bundle.putString("edit_userinfo_success", "bibo_event_" + userBean.getUser_id());
                            BuryingPointManager.getInstance().firebaseReport(/*Activity activity*/getActivity(),
                                    /* FirebaseAnalytics firebaseAnalytics*/getFirebaseAnalytics(),
                                    /* String itemName*/"edit_user_bundle",
                                    /* String  itemId*/"bibo_event_" + userBean.getUser_id(),
                                    /* Bundle bundle*/bundle);
                        }

                        RoogYunIMManager.getInstance().setCurrentUserInfo();
                        // Result 1 signals to the caller that the profile changed.
                        setResult(1);
                        finish();
                    }

                    @Override
                    public void error(String error) {
                        ToastUtils.show(error);
                    }
                });
            }

            @Override
            public void error(String error) {
                UserInfoBJActivity.this.toast(error);
            }
        });

    }
    /**
     * The title's back icon and the system back key both go to the same discard-confirmation
     * dialog.
     */
    @Override
    public void onLeftClick(View view) {

        showWarningDialog();
    }

    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    public static final String DATA = "data";
    public static final int REQUEST_COED = 1;
    /**
     * Replaced with a copy of the picker's selection each time photos come back from the picker.
     */
    private List<LocalMedia> selImageList = new ArrayList<>();
    private int maxImgCount = 8;
    /**
     * Local mirror of the CP switch, where true means open. It is flipped before the request is
     * sent and flipped back if the request fails.
     */
    private boolean isShowCp = true;

    /**
     * Text rows open an editor activity seeded with the current text, and the result comes back
     * through onActivityResult. The home row and the CP switch are handled here directly, without
     * an activity.
     */
    @OnClick({R.id.iv_close_cp,R.id.rl_nic, R.id.rl_csrq, R.id.rl_qgzt, R.id.rl_xx, R.id.rl_grqm, R.id.rl_zy, R.id.rl_jx,R.id.rl_yyue})
    public void onViewClicked(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.rl_nic:

                intent = new Intent(UserInfoBJActivity.this, InfoEditItem1Activity.class);
                // InfoEditItem1Activity serves both nickname and school. The "type" extra chooses
                // between them: 0 for nickname, 1 for school.
                intent.putExtra("type", 0);
                intent.putExtra("data", tvNic.getText().toString());
                break;
            case R.id.rl_csrq:

                intent = new Intent(UserInfoBJActivity.this, InfoEditItem2Activity.class);
                intent.putExtra("data", tvCsrq.getText().toString());
                break;
            case R.id.rl_qgzt:
                intent = new Intent(UserInfoBJActivity.this, InfoEditItem3Activity.class);
                // This editor gets the current label under the key "TYPE", not "data".
                intent.putExtra("TYPE", tvQgzt.getText().toString());
                break;
            case R.id.rl_xx:

                intent = new Intent(UserInfoBJActivity.this, InfoEditItem1Activity.class);
                intent.putExtra("type", 1);
                intent.putExtra("data", tvXx.getText().toString());
                break;
            case R.id.rl_grqm:
                intent = new Intent(UserInfoBJActivity.this, InfoEditItem4Activity.class);
                intent.putExtra("data", tvGrqm.getText().toString());
                break;
            case R.id.rl_zy:

                intent = new Intent(UserInfoBJActivity.this, InfoEditItem5Activity.class);
                intent.putExtra("data", tvZy.getText().toString());
                break;
            case R.id.rl_yyue://语音录制

                intent = new Intent(UserInfoBJActivity.this, MyVoiceLuZhiActivity.class);
                break;
            case R.id.rl_jx:
                showDialogRegion();
                break;
            case R.id.iv_close_cp:
                // The assignment inside flips isShowCp first, then sends 1 when the new state is
                // closed and 0 when it is open. Starting open (true), the flag becomes false,
                // !false is true, so 1 is sent.
                PublicApi.getCpStatus(!(isShowCp=!isShowCp)?1:0,new ResponseListener() {
                    @Override
                    public void success(Object response) {
                       // isShowCp already holds the new state, so success only updates the icon
                       // and the bean to match. Result 1 is set so the caller knows something
                       // changed even if the user later discards the other edits.
                       if(isShowCp){
                           //开
                           iv_close_cp.setImageResource(R.drawable.open);
                           userBean.setCp_status(0);
                       }else {
                           //关
                           userBean.setCp_status(1);
                           iv_close_cp.setImageResource(R.drawable.cloes);
                       }
                        setResult(1);
                    }
                    @Override
                    public void error(String error) {
                        // Undoes the early flip so the flag matches the icon again, which was
                        // never changed.
                        isShowCp=!isShowCp;
                        toast(error);
                    }
                });
                break;
        }
        // The home row and the CP switch leave intent null, so no activity is started for them.
        if (intent != null)
            startActivityForResult(intent, REQUEST_COED);
    }

    /**
     * The label joins province and city with a space, but the bean stores them with "#". Submit
     * sends the bean value, so the "#" form is what reaches the server.
     */
    private final void showDialogRegion() {
        RegionPickerDialog.Builder builder = new RegionPickerDialog.Builder(UserInfoBJActivity.this);
        builder.setOnRegionSelectedListener(new RegionPickerDialog.OnRegionSelectedListener() {
            @Override
            public void onRegionSelected(String[] region) {
                tvJx.setText(region[0] + " " + region[1]);
                userBean.setHome(region[0]+"#"+region[1]);
            }
        });
        builder.create().show();
    }

    /**
     * Joins the non-null tile URLs with commas and trims the trailing comma. Tiles "a", "b" and
     * the add tile give "a,b,", then "a,b". With no photos the result is "".
     */
    private String getImages() {
        String images = "";
        for (IMultiItem item : swiRcyAdapter.getData()) {
            PhotoPicItem it = (PhotoPicItem) item;
            if (it.url != null) {
                images += (it.url + ",");
            }
        }
        return images.length() > 0 ? images.substring(0, images.length() - 1) : images;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_COED && data != null) {
            String text = data.getStringExtra("data");
            if(text==null)return;
            switch (resultCode) {
                case 1:
                    tvNic.setText(text);
                    break;
                case 2:
                    tvCsrq.setText(text);
                    break;
                case 3:
                    tvQgzt.setText(text);
                    break;
                case 4:
                    tvGrqm.setText(text);
                    break;
                case 5:
                    tvZy.setText(text);
                    break;
                case 6:
                    tvXx.setText(text);
                    break;
                case 7:
                    // The "time" extra holds the recording length in seconds. A length of "0"
                    // clears the label instead of showing "0s".
                    voice_time = data.getStringExtra("time");
                    voice=text;
                    tvYyue.setText(voice_time+"s");
                    if(voice_time.equals("0")){
                        tvYyue.setText("");
                    }
                    break;
            }
        }
        if (resultCode == RESULT_OK && data != null && (requestCode == PictureConfig.CHOOSE_REQUEST || requestCode == PictureConfig.REQUEST_CAMERA)) {
            // Picker results are handled only for RESULT_OK. The loading dialog stays up until the
            // upload reports failure or success.
            images = PictureSelector.obtainSelectorList(data);
            if (images != null) {
                selImageList = new ArrayList<>();
                selImageList.addAll(images);
                LoadingDialog.show(this);
                ImageUtil.getInstance().putImages(images, new ImageUtil.UpImageListener() {
                    @Override
                    public void onFail(String key, String info) {
                        toast(info);
                        LoadingDialog.stop();
                    }

                    @Override
                    public void onProgress(final int progress) {
                        Log.e(TAG, "upImage_  onProgress: " + progress);
                    }

                    @Override
                    public void onSuccess(final String url) {
                        // The upload callback posts to the UI thread, because the grid and the
                        // dialog may only be changed there.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LoadingDialog.stop();
                                String[] data = url.split(",");
                                // The add tile is removed first so that getImages, called below,
                                // sees only photo tiles. New uploads go first, then the existing
                                // photos, then the add tile again.
                                swiRcyAdapter.removeData(picItem);
                                List<IMultiItem> mList = new ArrayList<>();
                                for (String st : data) {
                                    mList.add(new PhotoPicItem(st));
                                }
                                String[] datas = getImages().split(",");
                                for (String st : datas) {
                                    // Skips the empty string that "".split(",") yields when there
                                    // were no existing photos.
                                    if (!TextUtils.isEmpty(st))
                                        mList.add(new PhotoPicItem(st));
                                }
                                mList.add(picItem);
                                swiRcyAdapter.setData(mList);
                            }
                        });
                    }
                },  "1");
            }
        }
    }

    /**
     * Latest picker selection, kept in a field and reused by the upload call.
     */
    List<LocalMedia> images = new ArrayList<>();
    private static final String TAG = "UserInfoBJActivity";
    private String emotional_state;
    private String voice;
    private String voice_time;
    @BindView(R.id.tv_nic)
    TextView tvNic;
    @BindView(R.id.tv_csrq)
    TextView tvCsrq;
    @BindView(R.id.tv_grqm)
    TextView tvGrqm;
    @BindView(R.id.tv_jx)
    TextView tvJx;
    @BindView(R.id.tv_zy)
    TextView tvZy;
    @BindView(R.id.tv_xx)
    TextView tvXx;
    @BindView(R.id.tv_qgzt)
    TextView tvQgzt;
    @BindView(R.id.tv_yyue)
    TextView tvYyue;



    /**
     * Deletes the tile last tapped. sel_picItem is not cleared here, so another remove action acts
     * on the same, already removed, item.
     */
    @Override
    public void onSC() {
        if (sel_picItem != null) {
            swiRcyAdapter.removeData(sel_picItem);
        }
    }

    @Override
    public void onXC() {
        // The adapter count includes the add tile, so it is not counted. With 3 photos the size is
        // 4, so up to 8 - 3 = 5 more images may be picked.
        ImageUtil.getInstance().onAddPicClick(this, true, SelectMimeType.ofImage(), true, new ArrayList<>(), 8 - (swiRcyAdapter.getData().size() - 1), true);

    }
    @Override
    public void onPS() {

            ImageUtil.getInstance().onAddPicClick(this, false, SelectMimeType.ofImage(), true, new ArrayList<>(), 8 - (swiRcyAdapter.getData().size() - 1), true);

    }

    private PhotoPicItem picItem;
    /**
     * Set only when a photo tile is tapped, never by the add tile, so these actions never touch
     * the add tile.
     */
    private PhotoPicItem sel_picItem;

    @Override
    public void onPSv() {

    }

    /**
     * Moves the selected tile to the front and keeps the others in order, so the add tile stays
     * last. PhotoPicItem does not override equals, so this compares identity, and duplicate URLs
     * stay separate.
     */
    @Override
    public void onPSwtx() {
        if (sel_picItem != null) {
            List<IMultiItem> mData = new ArrayList<>();
            mData.add(sel_picItem);
            for (IMultiItem t : swiRcyAdapter.getData()) {
                if (!t.equals(sel_picItem)) {
                    mData.add(t);
                }

            }
            swiRcyAdapter.setData(mData);
        }

    }

    @Override
    public void onBackPressed() {
        showWarningDialog();
    }


    /**
     * The button with the "no" label only closes the dialog and keeps the edits on screen. The
     * "give up" button finishes without sending anything.
     */
    private void showWarningDialog() {
            BaisTitleDialog baisTitleDialog = new BaisTitleDialog();
            baisTitleDialog.setTvContent(getString(R.string.me_personal_edit_dialog_fqxg));
            baisTitleDialog.setYesOnclickListener(getString(R.string.me_personal_edit_dialog_no), true, new BaisTitleDialog.onYesOnclickListener() {
                @Override
                public void onYesClick() {
                    baisTitleDialog.dismiss();
                }
            });
            baisTitleDialog.setNoOnclickListener(getString(R.string.fangqi), false, new BaisTitleDialog.onNoOnclickListener() {
                @Override
                public void onNoClick() {
                    baisTitleDialog.dismiss();
                    finish();
                }
            });
            baisTitleDialog.show(getSupportFragmentManager());
    }

    /**
     * One grid tile. A null url marks the add tile and any other value is a photo. Each tile spans
     * one of the grid's four columns.
     */
    public class PhotoPicItem implements IMultiItem {
        private String url;

        public PhotoPicItem(String url) {
            this.url = url;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_xuantu_photo;
        }

        @Override
        public int getSpanSize() {
            return 1;
        }

        /**
         * The view holder is reused, so each branch sets its own scale type, image and click
         * listener to replace those of the tile bound before.
         */
        @Override
        public void convert(BaseViewHolder holder) {
            ImageView iv = holder.findImage(R.id.iv);
            if (url == null) {
                iv.setScaleType(ImageView.ScaleType.CENTER);
                holder.setImage(R.id.iv, R.drawable.add_pic);
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With 8 photos plus the add tile the size reaches 9, so the limit dialog
                        // is shown instead of the picker options.
                        if (swiRcyAdapter.getData().size() >= 8+1) {
                            BaisTitleDialog baisTitleDialog = new BaisTitleDialog();
                            baisTitleDialog.setTvContent(String.format(getString(R.string.zuiduokeshangchuangszhang),"8"));
                            baisTitleDialog.setYesOnclickListener(getString(R.string.homepage_meet_help_dialog_ok), true, new BaisTitleDialog.onYesOnclickListener() {
                                @Override
                                public void onYesClick() {
                                    baisTitleDialog.dismiss();
                                }
                            });
                            baisTitleDialog.show(getSupportFragmentManager());
                        } else {
                            // The false flag opens the dialog used for adding photos. Its choices
                            // come back through onXC and onPS.
                            new PhotoDialog(false,UserInfoBJActivity.this).show(getSupportFragmentManager());
                        }
                    }
                });
            } else {
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                iv.setBackgroundColor(Color.WHITE);
                GlideUtil.getInstance().loadImage(getContext(), iv, url);
                PhotoPicItem pic = this;
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Records the tapped tile before the dialog opens, because the dialog's
                        // callbacks act on sel_picItem.
                        sel_picItem = pic;
                        PhotoDialog photoDialog = new PhotoDialog(true, UserInfoBJActivity.this);
                        // A tile whose URL differs from the first tile's opens the three-argument
                        // dialog. A tile with the same URL as the first, including a duplicate of
                        // it, gets the plain dialog.
                        if(!url.equals(((PhotoPicItem) swiRcyAdapter.getData().get(0)).url)){
                            photoDialog=new PhotoDialog(true,UserInfoBJActivity.this,true);
                        }
                        photoDialog.show(getSupportFragmentManager());
                    }
                });
            }
        }
    }
}

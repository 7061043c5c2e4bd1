/*
 * Shows a screen for filing an appeal on an order, with a text reason and up to 3 images. It reads
 * the other party and item details from the intent's nested "bundle", and the commit button
 * uploads selectList through ImageUtil. It then passes the content string returned by that upload,
 * with the order id and trimmed text, to PublicApi.addAppealInfo. setBtnStatus enables commit only
 * when there is text and at least one picture, and it runs again after every edit, picker result,
 * adapter delete callback and code-85 event. Opening the picker first asks for storage and camera
 * permissions.
 */
package com.solvimex.bilinxing.business.order;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.business.order.adapter.PicAppealAdapter;
import com.solvimex.bilinxing.business.order.bean.OrderHandleAfterStatusBean;
import com.solvimex.bilinxing.business.order.cell.UserAboutCell;
import com.solvimex.bilinxing.helper.DialogShowUtil;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.util.DensityUtil;
import com.solvimex.bilinxing.util.ImageUtil;
import com.solvimex.bilinxing.util.JumpSettingUtil;
import com.solvimex.bilinxing.util.NoDoubleClickUtils;
import com.solvimex.bilinxing.util.VersionUtil;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.MediaExtraInfo;
import com.luck.picture.lib.utils.MediaUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddAppealActivity extends MyActivity {
    private UserAboutCell cellUserAbout;
    private EditText etInput;
    private TextView tvCount;
    /**
     * Added to the current length for the counter; it stays 0 here, so the counter shows the raw
     * length.
     */
    private int etBeginNum = 0;
    /**
     * Upper bound on the reason text and the denominator of the counter, e.g. 12 characters
     * display as "12/50".
     */
    public int etMaxNum = 50;
    private TextView tvCommit;
    private String order_id;
    private RecyclerView rvPic;
    private String avatar;
    private String nickName;
    /**
     * Read with getLong, so it is 0 when the bundle has no "created_time".
     */
    private long created_time;
    private String item_name;
    private String item_icon;
    private String bg_color;
    /**
     * When true, the next onResume re-checks permissions and then resets it to false.
     */
    private boolean isEnterSetting;
    /**
     * The pictures from the latest picker result; it is replaced wholesale in onActivityResult,
     * uploaded on commit, and its size is one of the two conditions in setBtnStatus.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Drives the 3-column picture grid; it is created in initPictureSelector, which is why
     * mainEven checks it for null.
     */
    private PicAppealAdapter picAppealAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_add_appeal;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.titleBar;
    }

    @Override
    protected void backgroundEven(MessageBean messageBean) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getExtras() is dereferenced directly, so the activity must be started with extras; if
        // the nested "bundle" is absent, every field keeps its default.
        Bundle bundle = getIntent().getExtras().getBundle("bundle");
        if (bundle != null) {
            order_id=bundle.getString("order_id");
            avatar = bundle.getString("avatar");
            nickName = bundle.getString("nickName");
            created_time = bundle.getLong("created_time");
            item_name = bundle.getString("item_name");
            item_icon = bundle.getString("item_icon");
            bg_color = bundle.getString("bg_color");
        }
        getTitleBar().setBackgroundColor(getResources().getColor(R.color.transparent));
        cellUserAbout=findViewById(R.id.cellUserAbout);
        etInput=findViewById(R.id.etInput);
        tvCount=findViewById(R.id.tvCount);
        rvPic=findViewById(R.id.rvPic);
        tvCommit=findViewById(R.id.tvCommit);

        cellUserAbout.setData(avatar,nickName,created_time, item_name ,item_icon,bg_color);

        // Builds the grid and adapter before any picker result or code-85 event can reach
        // picAppealAdapter.
        initPictureSelector(savedInstanceState);

        etInput.addTextChangedListener(new TextWatcher() {
            // The text as seen by onTextChanged; afterTextChanged reads it to test the length
            // limit.
            private CharSequence wordNum;//记录输入的内容
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                wordNum = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                String inputString = etInput.getText().toString();
                tvCount.setText(inputString.length()+"");
                // With etBeginNum at 0 and 12 characters typed, the counter shows "12/50".
                int textNum=etBeginNum+s.length();
                tvCount.setText(textNum + "/" + etMaxNum);
                selectionStart = etInput.getSelectionStart();
                selectionEnd = etInput.getSelectionEnd();
                // When the text passes etMaxNum, the character just before the cursor is removed
                // and the shortened text is written back into the field.
                if (wordNum.length() > etMaxNum) {
                    s.delete(selectionStart-1, selectionEnd);
                    int tempSelection = selectionEnd;
                    etInput.setText(s);
                    etInput.setSelection(tempSelection);//设置光标在最后
                }
                // Text emptiness is one of the button's conditions, so every edit re-evaluates it.
                setBtnStatus();
            }
        });

        tvCommit.setOnClickListener(v ->{
            // Taps that NoDoubleClickUtils reports as repeats are dropped, so one tap starts one
            // upload and one submit.
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            // The dialog stays up across both the upload and the API call; the success path and
            // each failure callback stop it.
            LoadingDialog.show(this);
            // Uploads the chosen images first, and only the success callback goes on to send the
            // appeal.
            ImageUtil.getInstance().putImages(selectList, new ImageUtil.UpImageListener() {
                @Override
                public void onProgress(int progress) {

                }

                @Override
                public void onSuccess(String content) {
                    // The reason is trimmed, so leading and trailing spaces are not sent.
                    PublicApi.addAppealInfo(order_id,etInput.getText().toString().trim(), content, new ResponseListener() {
                        @Override
                        public void success(Object bean) {
                            LoadingDialog.stop();
                            MessageBean msg = new MessageBean();
                            // Posts code 96 on EventBus before the screen closes.
                            msg.setMes_code(96);
                            EventBus.getDefault().post(msg);
                            // Prefers the desc from the response bean for the toast and falls back
                            // to a local string when the bean is null or its desc is empty.
                            OrderHandleAfterStatusBean orderHandleAfterStatusBean=(OrderHandleAfterStatusBean)bean;
                            if(orderHandleAfterStatusBean!=null&& !TextUtils.isEmpty(orderHandleAfterStatusBean.getDesc())){
                                ToastUtils.show(orderHandleAfterStatusBean.getDesc());
                            }else{
                                ToastUtils.show(tvCommit.getContext().getString(R.string.yssqnxddkfcl));
                            }
                            // The screen closes only on success; on any error it stays open with
                            // the text and pictures kept, so the user can retry.
                            finish();
                        }

                        @Override
                        public void error(String message) {
                            LoadingDialog.stop();
                            ToastUtils.show(message);
                        }

                        @Override
                        public void onCodeError(int errorCode, String error) {
                            LoadingDialog.stop();
                            ToastUtils.show(error);
                        }
                    });
                }

                @Override
                public void onFail(String code, String msg) {
                    LoadingDialog.stop();
                    ToastUtils.show(msg);
                }
            }, "17");

        });
        // Sets the initial state: the text is empty, so the button starts disabled.
        setBtnStatus();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void mainEven(MessageBean messageBean) {
        // Null events are ignored.
        if(messageBean==null){
            return;
        }
        // A code-85 event carries the adapter position of a deleted picture in getBean(); the cast
        // unboxes it, the adapter drops that item, and the button and margins are refreshed.
        if(messageBean.getMes_code()== 85){
            if(picAppealAdapter!=null){
                int position=(int)messageBean.getBean();
                picAppealAdapter.remove(position);
                picAppealAdapter.notifyItemRemoved(position);
                setBtnStatus();// 这里处理隐藏和显示的 删除最后一个的时候
            }
        }
    }
    // 判断按键状态
    private void setBtnStatus() {
        // Outcomes: empty text leaves the button disabled and grey; text with no pictures is also
        // disabled; text with at least one picture enables it in the yellow style with black text.
        // The grid's bottom margin follows the picture count in every branch: 24dp with pictures,
        // 10dp without.
        if(TextUtils.isEmpty(etInput.getText().toString())){
            tvCommit.setEnabled(false);
            tvCommit.setBackground(tvCommit.getContext().getDrawable(R.drawable.shape_solid_d1d1d1_cors_25));
            tvCommit.setTextColor(tvCommit.getContext().getResources().getColor(R.color.white));
            if(selectList.size()>0){
                setRecycleViewMagin(true);
            }else{
                setRecycleViewMagin(false);
            }
        }else {
            if(selectList.size()>0){
                tvCommit.setEnabled(true);
                tvCommit.setBackground(tvCommit.getContext().getDrawable(R.drawable.shape_solid_e0ff5a_cors_25));
                tvCommit.setTextColor(tvCommit.getContext().getResources().getColor(R.color.black_0000));
                setRecycleViewMagin(true);
            }else{
                tvCommit.setEnabled(false);
                tvCommit.setBackground(tvCommit.getContext().getDrawable(R.drawable.shape_solid_d1d1d1_cors_25));
                tvCommit.setTextColor(tvCommit.getContext().getResources().getColor(R.color.white));
                setRecycleViewMagin(false);
            }
        }
    }
    /**
     * 处理回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled, so a cancelled pick leaves selectList as it was;
        // gallery and camera results take the same path.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                case PictureConfig.REQUEST_CAMERA:
                    // Replaces the whole previous selection with the picker's returned list.
                    selectList = PictureSelector.obtainSelectorList(data);
                    analyticalSelectResults();
                    break;
            }
        }
    }
    private void analyticalSelectResults() {
        // Media reported with width or height 0 get their real size read from the file, using the
        // image or video reader chosen by MIME type.
        for (LocalMedia media : selectList) {
            if (media.getWidth() == 0 || media.getHeight() == 0) {
                if (PictureMimeType.isHasImage(media.getMimeType())) {
                    MediaExtraInfo imageExtraInfo = MediaUtils.getImageSize(getContext(), media.getPath());
                    media.setWidth(imageExtraInfo.getWidth());
                    media.setHeight(imageExtraInfo.getHeight());
                } else if (PictureMimeType.isHasVideo(media.getMimeType())) {
                    MediaExtraInfo videoExtraInfo = MediaUtils.getVideoSize(getContext(), media.getPath());
                    media.setWidth(videoExtraInfo.getWidth());
                    media.setHeight(videoExtraInfo.getHeight());
                }
            }
        }
        // Adapter and button updates are posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                picAppealAdapter.setList(selectList);
                picAppealAdapter.notifyDataSetChanged();
                setBtnStatus();
            }
        });

    }
    @Override
    protected void onResume() {
        super.onResume();
        // When the flag is set, a settings dialog appears unless every required permission is
        // held: READ_MEDIA_IMAGES and CAMERA on Android 13 and later, otherwise read storage,
        // write storage and CAMERA.
        if (isEnterSetting) {
            //判断是否成功打开相机和读写权限
            if(VersionUtil.isAndroid13()){
                if(JumpSettingUtil.checkSelfPermission(this,Manifest.permission.READ_MEDIA_IMAGES)&&JumpSettingUtil.checkSelfPermission(this,Manifest.permission.CAMERA)){
                }else{
                    DialogShowUtil.getInstance().showJumpSettingDialog(getString(R.string.permission_ccxjqx), true, getSupportFragmentManager());
                }
            }else{
                if(JumpSettingUtil.checkSelfPermission(this,Manifest.permission.READ_EXTERNAL_STORAGE)&&JumpSettingUtil.checkSelfPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                    if(JumpSettingUtil.checkSelfPermission(this,Manifest.permission.CAMERA)){
                    }else{
                        DialogShowUtil.getInstance().showJumpSettingDialog(getString(R.string.permission_ccxjqx), true, getSupportFragmentManager());
                    }
                }else{
                    DialogShowUtil.getInstance().showJumpSettingDialog(getString(R.string.permission_ccxjqx), true, getSupportFragmentManager());
                }
            }
            // Cleared so the check runs once per time the flag is set.
            isEnterSetting = false;
        }
    }
    private void requestPermission() {
        String[] permission;
        // 检测是否有存储和相机权限
        if(VersionUtil.isAndroid13()){
            permission=new String[]{Manifest.permission.READ_MEDIA_IMAGES,Manifest.permission.CAMERA};
        }else{
            permission=new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA};
        }
        RxPermissions permissions = new RxPermissions(this);
        // RxPermissions emits true only when every requested permission is granted.
        permissions.request(permission).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                // Any denial shows the settings dialog; when all are granted, the album opens for
                // images only, with a limit of 3 and the current selectList passed in.
                if (!aBoolean) {
                    DialogShowUtil.getInstance().showJumpSettingDialog(getString(R.string.permission_ccxjqx), true, getSupportFragmentManager());
                } else {
                    // 具有权限
                    ImageUtil.getInstance().albumOpen(AddAppealActivity.this, true, SelectMimeType.ofImage(), true, 3, selectList);
                }
            }
        });
    }
    private void initPictureSelector(Bundle savedInstanceState) {
        // Three columns, matching the 3-picture limit set below.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        rvPic.setLayoutManager(manager);
        // Tapping the adapter's add tile goes through the permission request before the album
        // opens.
        picAppealAdapter = new PicAppealAdapter(this, new PicAppealAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                // 检测是否有存储和相机权限
                requestPermission();
            }
        });
       // Restores pictures from the saved "selectorList" into the adapter only; selectList is not
       // refilled here.
       if (savedInstanceState != null && savedInstanceState.getParcelableArrayList("selectorList") != null) {
           picAppealAdapter.setList(savedInstanceState.getParcelableArrayList("selectorList"));
       }
       picAppealAdapter.setSelectMax(3);
       rvPic.setAdapter(picAppealAdapter);
       // A preview opens only when selectList has entries, starting at the tapped position.
       picAppealAdapter.setOnItemClickListener((v, position) -> {
           if (selectList.size() > 0) {
               ImageUtil.getInstance().albumPreview(AddAppealActivity.this, selectList, position, rvPic);
           }
       });
        // The adapter's own delete path also re-evaluates the button.
        picAppealAdapter.setOnDeleteListener(new PicAppealAdapter.OnDeleteListener() {
            @Override
            public void callback() {
                setBtnStatus();
            }
        });
    }

    // 动态设置margin
    private void setRecycleViewMagin(boolean hasPic) {
        // The cast requires rvPic's parent to be a ConstraintLayout. The margins are dp values
        // converted to pixels: left 10, top 12, right 0, and bottom 24 with pictures or 10
        // without.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) rvPic.getLayoutParams();
        if(hasPic){
            layoutParams.setMargins(DensityUtil.dip2px(rvPic.getContext(),10),DensityUtil.dip2px(rvPic.getContext(),12),0,DensityUtil.dip2px(rvPic.getContext(),24));
        }else{
            layoutParams.setMargins(DensityUtil.dip2px(rvPic.getContext(),10),DensityUtil.dip2px(rvPic.getContext(),12),0,DensityUtil.dip2px(rvPic.getContext(),10));
        }
    }
}

/*
 * Runs a report screen where the user picks one reason from a single-choice list, attaches up to
 * eight images, may write up to 1000 characters of text, and then submits. The intent extras give
 * the reported target's code and a type that chooses between the room, meet and friend report
 * calls. The chosen reason (choese), the picked media (selectList) and the text field are shared
 * state. The reason click, the text watcher, the picker result and the delete callback each
 * re-evaluate the submit button from that state. Submitting first uploads all images, then sends
 * the returned url with the reason and text, and on success sets result 100 and finishes.
 */
package com.solvimex.bilinxing.business.report;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.helper.DialogShowUtil;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.helper.nicedialog.BaseNiceDialog;
import com.solvimex.bilinxing.helper.pictureselector.PictureSelectJubaoAdapter;
import com.solvimex.bilinxing.util.CommonUtils;
import com.solvimex.bilinxing.util.ImageUtil;
import com.solvimex.bilinxing.util.JumpSettingUtil;
import com.solvimex.bilinxing.util.VersionUtil;
import com.solvimex.bilinxing.widget.ScroRecyView;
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
import java.util.Arrays;
import java.util.List;

/**
 * 举报的Activity
 */
public class jubaoActivity extends MyActivity {
    /**
     * Intent extra keys: US_CODE carries the target id passed to every report call, and US_TYPE
     * picks which call is made ("fj", "ono" or any other value).
     */
    public static final String US_CODE = "us_code";
    public static final String US_TYPE = "us_TYPE";
    /**
     * src lists the report reasons, and rvPic shows the picked images in a 4-column grid.
     */
    @BindView(R.id.src)
    ScroRecyView src;
    @BindView(R.id.rvPic)
    RecyclerView rvPic;

    /**
     * Free text sent with the report; tvCount shows its length out of 1000.
     */
    @BindView(R.id.ed)
    EditText ed;
    @BindView(R.id.tvCount)
    TextView tvCount;
    /**
     * Submit button; setBtnStatus switches whether it is clickable and how it is coloured.
     */
    @BindView(R.id.tv_jb)
    TextView tv_jb;
    private LinearLayoutManager linearLayoutManager;
    private SwiRcyAdapter swiRcyAdapter;
    /**
     * Reason labels from R.array.jubao_yy, in array order. A label's 1-based position here is the
     * reason value sent with room and friend reports, and only the last label also requires
     * non-blank text before submitting.
     */
    private List<String> da;
    /**
     * Reason the user last tapped, or null until the first tap. It is compared by identity, since
     * JubaoItem does not override equals.
     */
    private JubaoItem choese = null;
    /**
     * Offset added to the text length in the counter; this code never changes it from 0.
     */
    private int etBeginNum = 0;

    /**
     * Media from the picker, replaced wholesale by each picker result and uploaded on submit.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private PictureSelectJubaoAdapter pictureSelectJubaoAdapter;// 图片选择的适配器
    private String mUserCode;
    private String mUserType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_jubao;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Either extra may be null; a null type matches neither "fj" nor "ono", so it falls to the
        // friend report branch on submit.
        mUserCode = getIntent().getStringExtra(US_CODE);
        mUserType = getIntent().getStringExtra(US_TYPE);
        linearLayoutManager = new LinearLayoutManager(this);
        swiRcyAdapter = new SwiRcyAdapter();
        src.setAdapter(swiRcyAdapter);
        src.setLayoutManager(linearLayoutManager);
        // Each label is wrapped in a JubaoItem so the adapter can draw it and handle its clicks.
        da = Arrays.asList(getResources().getStringArray(R.array.jubao_yy));
        List<IMultiItem> create = new ArrayList<>();
        initPictureSelector(savedInstanceState);
        for (String s : da) {
            JubaoItem jubaoItem = new JubaoItem(s);
            create.add(jubaoItem);
        }
        swiRcyAdapter.setData(create);
        initListener();
        // Must come after initListener, because setOnClickListener on tv_jb makes the view
        // clickable again; this call leaves the button disabled until a reason and an image exist.
        setBtnStatus(false);
    }

    @Override
    protected void backgroundEven(MessageBean messageBean) {

    }

    /**
     * Only message code 85 is handled, and null messages are ignored.
     */
    @Override
    protected void mainEven(MessageBean messageBean) {
        if (messageBean == null) {
            return;
        }

        switch (messageBean.getMes_code()) {
            case 85:
                if (pictureSelectJubaoAdapter != null) {
                    // The bean must be an Integer holding the adapter index; notifyItemRemoved
                    // then animates just that item out of the grid.
                    int bean = (int) messageBean.getBean();
                    pictureSelectJubaoAdapter.remove(bean);
                    pictureSelectJubaoAdapter.notifyItemRemoved(bean);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results for the picker or camera request codes are read; cancelled
        // results keep the current picks.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                case PictureConfig.REQUEST_CAMERA:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainSelectorList(data);
                    analyticalSelectResults();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * For media the picker reported with width or height 0, reads the real size from the file, as
     * an image or a video by mime type. It then recomputes the button and refreshes the grid on
     * the UI thread. The button is enabled when a reason is chosen and at least one image is
     * picked, and for the last reason the text must also be non-blank.
     */
    private void analyticalSelectResults() {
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
        // View and adapter changes must happen on the main thread; runOnUiThread runs the block at
        // once when it is already called there, as it is from onActivityResult.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (selectList.size() > 0 && choese != null) { // 先判断有无选择图片
                    if (choese.type.equals(da.get(da.size() - 1))) { //判断是否选择的其他举报再判断输入框是否为空
                        if (TextUtils.isEmpty(ed.getText().toString().trim())) {
                            setBtnStatus(false);
                        } else {
                            setBtnStatus(true);
                        }

                    } else {   // 选择的其他以外的举报原因
                        setBtnStatus(true);

                    }

                } else {
                    setBtnStatus(false);
                }

                // The grid shows the new picks only after this refresh.
                pictureSelectJubaoAdapter.setList(selectList);
                pictureSelectJubaoAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * true makes the button clickable with the 30332D text colour on the d8f756 shape; false makes
     * it unclickable with white text on the d1d1d1 shape.
     */
    private void setBtnStatus(boolean status) {
        if (status) {
            tv_jb.setClickable(true);
            tv_jb.setTextColor(ContextCompat.getColor(tv_jb.getContext(), R.color.color_30332D));
            tv_jb.setBackground(ContextCompat.getDrawable(tv_jb.getContext(), R.drawable.shape_solid_d8f756_cors_25));
        } else {
            tv_jb.setClickable(false);
            tv_jb.setTextColor(ContextCompat.getColor(tv_jb.getContext(), R.color.white));
            tv_jb.setBackground(ContextCompat.getDrawable(tv_jb.getContext(), R.drawable.shape_solid_d1d1d1_cors_25));
        }
    }

    /**
     * Set when the user confirms the settings dialog and cleared on the next onResume, so the
     * permission recheck runs once per trip to the settings page.
     */
    private boolean isEnterSetting;

    @Override
    protected void onResume() {
        super.onResume();
        // Rechecks media or storage access first, then the camera. If either is still missing, the
        // same settings dialog is shown again, and confirming it sets this flag again.
        if (isEnterSetting) {
            boolean isAuth;
            // Returning here indicates that the user has returned from the settings page.
            if (VersionUtil.isAndroid13()) {
                isAuth = JumpSettingUtil.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES);
            } else {
                isAuth = JumpSettingUtil.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                        && JumpSettingUtil.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

            }
            if (isAuth) {
                isAuth = JumpSettingUtil.checkSelfPermission(this, Manifest.permission.CAMERA);
                if (!isAuth) {
                    DialogShowUtil.getInstance().showJumpSettingDialog(
                            getString(R.string.permission_ccxjqx)
                            , true
                            , getSupportFragmentManager()
                    );
                }
            } else {
                DialogShowUtil.getInstance().showJumpSettingDialog(
                        getString(R.string.permission_ccxjqx)
                        , true
                        , getSupportFragmentManager()
                );
            }
            isEnterSetting = false;
        }
    }

    /**
     * Asks in one request for image access (READ_MEDIA_IMAGES on Android 13+, storage read and
     * write below that) plus the camera. RxPermissions.request emits one value that is true only
     * if every permission was granted. A denial shows the settings dialog; a grant opens the image
     * album with a limit of 8, the same as the grid's setSelectMax.
     */
    private void requestPermission() {

        String[] permissions;
        if (VersionUtil.isAndroid13()) {
            permissions = new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA};
        } else {
            permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        }

        new RxPermissions(this)
                .request(permissions)
                .subscribe(new Consumer<Boolean>() {

                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (!granted) {
                            DialogShowUtil.getInstance().showJumpSettingDialog(
                                    getString(R.string.permission_ccxjqx)
                                    , true
                                    , getSupportFragmentManager());
                        } else {
                            ImageUtil.getInstance().albumOpen(jubaoActivity.this, true, SelectMimeType.ofImage(), true, 8, selectList);

                        }
                    }
                });
    }

    private void initListener() {

        // The listener is set on the shared DialogShowUtil instance. Cancel only dismisses, while
        // confirm opens this app's details settings and marks isEnterSetting so onResume rechecks.
        DialogShowUtil.getInstance().setOnJumpSettingClickListener(new DialogShowUtil.OnJumpSettingClickListener() {
            @Override
            public void onCancel(BaseNiceDialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onConfirm(BaseNiceDialog dialog) {
                dialog.dismiss();
                JumpSettingUtil.launchAppDetailsSettings(jubaoActivity.this);
                isEnterSetting = true;

            }
        });

        // wordNum is set in onTextChanged, which runs before afterTextChanged for the same edit,
        // so it holds the current text there.
        ed.addTextChangedListener(new TextWatcher() {
            private int selectionStart;
            private int selectionEnd;
            private CharSequence wordNum;//记录输入的内容

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                wordNum = s;
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // The counter shows etBeginNum plus the current length over 1000. For example, 12
            // typed characters show "12/1000".
            public void afterTextChanged(Editable s) {
                String string = ed.getText().toString();
                tvCount.setText("" + string.length());
                tvCount.setText((etBeginNum + s.length()) + "/" + 1000);
                selectionStart = ed.getSelectionStart();
                selectionEnd = ed.getSelectionEnd();
                if (wordNum.length() > 1000) {
                    //删除多余输入的字（不会显示出来）
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionEnd;
                    ed.setText(s);
                    ed.setSelection(tempSelection);
                }
                // Like the other button checks, this text is trimmed, so spaces alone do not count
                // as entered text here.
                if (TextUtils.isEmpty(string.trim())) {
                    if (selectList.size() > 0 && choese != null) { // 先判断有无选择图片
                        if (choese.type.equals(da.get(da.size() - 1))) { //判断是否选择的其他举报
                            setBtnStatus(false);
                        } else {
                            setBtnStatus(true);
                        }

                    } else {
                        setBtnStatus(false);
                    }


                } else {
                    // With non-blank text, any chosen reason plus at least one image enables the
                    // button, including the last reason.
                    if (selectList.size() > 0 && choese != null) { // 先判断有无选择图片
                        setBtnStatus(true);
                    } else {
                        setBtnStatus(false);
                    }

                }

            }
        });


        // Rechecks the reason and the images before uploading. Each missing one shows its own
        // toast and stops the submit.
        tv_jb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (choese == null) {
                    toast(getString(R.string.room_home_upper_more_report_yuanyin));
                    return;
                }
                // pos is the 1-based position of the chosen label in da. For example, choosing the
                // third label matches index 2, so pos is 3. The loop does not break, so with
                // duplicate labels the last match wins.
                int pos = 0;
                for (int i = 0; i < da.size(); i++) {
                    if (choese.type.equals(da.get(i))) {

                        pos = i + 1;

                    }
                }
                if (!CommonUtils.hasList(selectList)) {
                    toast(getString(R.string.qingshangchuangtupianzhengju));
                    return;
                }
                // The loading dialog stays until the upload fails or the report call answers, and
                // each of those paths calls LoadingDialog.stop.
                LoadingDialog.show(jubaoActivity.this);
                // Copied into an effectively final local so the anonymous callbacks can capture
                // it.
                int finalPos = pos;
                // All picks go in one upload; onSuccess receives a single url string that is
                // passed unchanged to the report call.
                ImageUtil.getInstance().putImages(selectList, new ImageUtil.UpImageListener() {
                    @Override
                    public void onFail(String code, String msg) {
                        toast(msg);
                        LoadingDialog.stop();
                    }

                    @Override
                    public void onProgress(int progress) {

                    }

                    @Override
                    public void onSuccess(String url) {
                        // "fj" sends a room report with the reason position. "ono" sends a meet
                        // report with the fixed reason "11" and the text before the url, so the
                        // chosen reason is not sent. Any other type sends a friend report. Each
                        // success sets result code 100 for the caller and closes the screen.
                        if ("fj".equals(mUserType)) {
                            PublicApi.getRoomReport(mUserCode, finalPos + "", url, ed.getText().toString().toString(), new ResponseListener() {
                                @Override
                                public void error(String msg) {
                                    LoadingDialog.stop();
                                    toast(msg);
                                }

                                @Override
                                public void success(Object o) {
                                    LoadingDialog.stop();
                                    setResult(100);
                                    toast(getString(R.string.room_home_upper_more_report_toast_chenggong));
                                    finish();
                                }
                            });
                        } else if ("ono".equals(mUserType)) {
                            PublicApi.getMeetReport(mUserCode, "11", ed.getText().toString(), url, new ResponseListener() {
                                @Override
                                public void error(String msg) {
                                    LoadingDialog.stop();
                                    toast(msg);
                                }

                                @Override
                                public void success(Object o) {
                                    LoadingDialog.stop();
                                    setResult(100);
                                    toast(getString(R.string.room_home_upper_more_report_toast_chenggong));
                                    finish();
                                }
                            });
                        } else {
                            PublicApi.getFriendReport(mUserCode, finalPos + "", url, ed.getText().toString().toString(), new ResponseListener() {
                                @Override
                                public void error(String msg) {
                                    LoadingDialog.stop();
                                    toast(msg);
                                }

                                @Override
                                public void success(Object o) {
                                    LoadingDialog.stop();
                                    setResult(100);
                                    toast(getString(R.string.room_home_upper_more_report_toast_chenggong));
                                    finish();
                                }
                            });
                        }
                    }
                }, "2");


            }
        });

    }

    /**
     * Builds the 4-column image grid; tapping its add tile starts the permission flow, and a list
     * saved under "selectorList" in the state bundle is shown again in the adapter.
     */
    private void initPictureSelector(Bundle savedInstanceState) {
        GridLayoutManager mgr = new GridLayoutManager(this, 4);
        rvPic.setLayoutManager(mgr);
        pictureSelectJubaoAdapter = new PictureSelectJubaoAdapter(this, new PictureSelectJubaoAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                requestPermission();
            }
        });
        if (savedInstanceState != null && savedInstanceState.getParcelableArrayList("selectorList") != null) {
            pictureSelectJubaoAdapter.setList(savedInstanceState.getParcelableArrayList("selectorList"));
        }
        pictureSelectJubaoAdapter.setSelectMax(8);
        rvPic.setAdapter(pictureSelectJubaoAdapter);
        // Tapping an image previews selectList from that position, anchored on rvPic; nothing
        // opens while no images are picked.
        pictureSelectJubaoAdapter.setOnItemClickListener((v, pos) -> {
            // 预览图片
            if (selectList.size() > 0) {
                ImageUtil.getInstance().albumPreview(this, selectList, pos, rvPic);
            }
        });

        // After the adapter deletes an image, the button is recomputed with the same rule as after
        // a picker result.
        pictureSelectJubaoAdapter.setOnDeleteListener(new PictureSelectJubaoAdapter.OnDeleteListener() {
            @Override
            public void callback() {
                if (selectList.size() > 0 && choese != null) { // 先判断有无选择图片
                    if (choese.type.equals(da.get(da.size() - 1))) { //判断是否选择的其他举报再判断输入框是否为空
                        if (TextUtils.isEmpty(ed.getText().toString().trim())) {
                            setBtnStatus(false);
                        } else {
                            setBtnStatus(true);
                        }

                    } else {   // 选择的其他以外的举报原因
                        setBtnStatus(true);

                    }

                } else {
                    setBtnStatus(false);
                }
            }
        });
    }


    /**
     * One reason row. It is an inner class so that it can read and set the activity's choese and
     * button state.
     */
    public class JubaoItem implements IMultiItem, View.OnClickListener {
        private String type;

        public JubaoItem(String type) {
            this.type = type;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_jubao_extend;
        }

        @Override
        public int getSpanSize() {
            return 1;
        }

        /**
         * Draws the label, with the check drawable on the chosen row and the circle drawable on
         * every other row; getSpanSize gives each row one span.
         */
        @Override
        public void convert(BaseViewHolder holder) {
            holder.setText(R.id.tv, type);
            if (choese == null) {
                holder.setImage(R.id.iv, R.drawable.quanquan_green);
            } else {
                if (choese.equals(this)) {
                    holder.setImage(R.id.iv, R.drawable.xiaolvgou);
                } else {
                    holder.setImage(R.id.iv, R.drawable.quanquan_green);
                }

            }
            holder.itemView.setOnClickListener(this);
        }

        /**
         * Makes this row the choice and recomputes the button: the last reason needs non-blank
         * text and an image, and every other reason needs just an image. It then redraws all rows
         * so only this one shows the check.
         */
        @Override
        public void onClick(View v) {
            choese = this;
            if (choese.type.equals(da.get(da.size() - 1))) { //判断是否选择的其他举报再判断输入框是否为空
                if (TextUtils.isEmpty(ed.getText().toString().trim())) { // 输入框为空
                    setBtnStatus(false);
                } else {    // 输入框不为空
                    if (selectList.size() > 0) { // 先判断有无选择图片
                        setBtnStatus(true);

                    } else {
                        setBtnStatus(false);
                    }
                }

            } else {   // 选择的其他以外的举报原因
                if (selectList.size() > 0) { // 先判断有无选择图片
                    setBtnStatus(true);

                } else {
                    setBtnStatus(false);
                }

            }
            swiRcyAdapter.notifyDataSetChanged();
        }
    }


}

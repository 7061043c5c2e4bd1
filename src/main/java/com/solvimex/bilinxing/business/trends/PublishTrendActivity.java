/*
 * Lets the user write and publish a post made of text, @mentions, topics, an optional city, and
 * either images, a video, or an audio recording with at most one image. The pickers, the recorder
 * and the location lookup fill shared state (selectList, isVideo, audioFile, atList,
 * topicSelectList, positionState). The click handlers read that state to keep images, video and
 * audio apart. Tapping publish runs publishState, which checks the draft, calls getAccountInit,
 * uploads any media through ImageUtil and passes the returned URLs to publish for the final
 * request. Every media and location action first goes through requestPermission; a refusal leads
 * to a settings prompt, and onResume checks the permissions again when the user comes back from
 * the app settings.
 */
package com.solvimex.bilinxing.business.trends;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.ERBanConstant;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.bean.ShareBindBean;
import com.solvimex.bilinxing.bean.TextMessgBean;
import com.solvimex.bilinxing.bean.TopicBean;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.business.trends.adapter.TopicSelectedAdapter;
import com.solvimex.bilinxing.business.trends.dialog.AddTopicBottomDialog;
import com.solvimex.bilinxing.business.trends.dialog.RecordAudioDialog;
import com.solvimex.bilinxing.helper.DialogShowUtil;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.helper.nicedialog.BaseNiceDialog;
import com.solvimex.bilinxing.helper.pictureselector.PictureSelectAdapter;
import com.solvimex.bilinxing.manager.BuryingPointManager;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.util.EmulatorCheckUtil;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.ImageUtil;
import com.solvimex.bilinxing.util.JumpSettingUtil;
import com.solvimex.bilinxing.util.LoactionUtil;
import com.solvimex.bilinxing.util.NoDoubleClickUtils;
import com.solvimex.bilinxing.util.Utlis;
import com.solvimex.bilinxing.util.VersionUtil;
import com.solvimex.bilinxing.util.VoideFielUtil;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.sunhapper.x.spedit.view.SpXEditText;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PublishTrendActivity extends MyActivity {

    public static final String PUBLISH_TREND_TYPE = "PUBLISH_TREND_TYPE";

    @BindView(R.id.ed_mess)
    SpXEditText messEt;

    @BindView(R.id.llAudioRoot)
    LinearLayout llAudioRoot;

    @BindView(R.id.ivAudioPlay)
    ImageView ivAudioPlay;

    @BindView(R.id.tvAudioTime)
    TextView tvAudioTime;

    @BindView(R.id.ivAudioDelete)
    ImageView ivAudioDelete;

    @BindView(R.id.lottiePlayingAudio)
    LottieAnimationView lottiePlayingAudio;

    @BindView(R.id.ivAlbum)
    ImageView ivAlbum;

    @BindView(R.id.ivRecordAudio)
    ImageView ivRecordAudio;

    @BindView(R.id.ivTopic)
    ImageView ivTopic;

    @BindView(R.id.tvLocation)
    TextView tvLocation;

    @BindView(R.id.rvPic)
    RecyclerView rvPic;

    @BindView(R.id.rvTopic)
    RecyclerView rvTopic;

    @BindView(R.id.tvPublish)
    TextView tvPublish;

    @BindView(R.id.ivCamere)
    ImageView ivCamere;

    @BindView(R.id.tvCount)
    TextView tvCount;

    @BindView(R.id.recyclerView_at)
    RecyclerView atRecycler;

    private ArrayList<UserBean> atList;

    private SwiRcyAdapter atAdapter;

    /**
     * Added to the text length for the counter label; nothing in this class changes it from 0, so
     * the counter shows the raw length.
     */
    private int etBeginNum = 0;

    /**
     * Character limit shared by the counter label and the truncation in afterTextChanged.
     */
    public int etMaxNum = 300;

    /**
     * Last AMap error code seen by getPosition. The location branch of the settings dialog opens a
     * different settings screen for 12 and for 13, and does nothing for any other value.
     */
    private int postitionErrorCode;

    /**
     * When false, the next onResume skips getPosition once and sets the flag back to true. It is
     * cleared before the location permission request so that returning from the permission prompt
     * does not start a second lookup, since the grant branch calls getPosition itself.
     */
    private boolean isResume = true;

    /**
     * Drives the countdown shown while the recording plays: message 100 lowers audioPlaySecond
     * once per second and reschedules itself for as long as audioIsPlaying stays true.
     */
    private Handler mHandler = new Handler() {

        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 100:
                    if (audioIsPlaying) {
                        // The first tick is sent with no delay from onStart while the value still
                        // equals the full length, so its decrement is pushed back one second.
                        // Example: a 5 second clip reads 5" at start, 4" after one second and 3"
                        // after two.
                        if (audioPlaySecond == audioSecond) {
                            mHandler.postDelayed(new Runnable() {
                                public void run() {
                                    audioPlaySecond--;
                                    tvAudioTime.setText(audioPlaySecond + "\"");
                                    mHandler.sendEmptyMessageDelayed(100, 1000);
                                }
                            }, 1000);
                        } else {
                            // Later ticks already waited a second through sendEmptyMessageDelayed,
                            // so they decrement at once and queue the next tick.
                            audioPlaySecond--;
                            tvAudioTime.setText(audioPlaySecond + "\"");
                            mHandler.sendEmptyMessageDelayed(100, 1000);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    //音频
    private boolean audioIsPlaying;

    /**
     * Full length of the recording in seconds; it is sent with the post as the duration and
     * restores the countdown after each play.
     */
    private int audioSecond;

    /**
     * Seconds left on the playback countdown; it is set back to audioSecond whenever playback
     * stops, finishes or fails.
     */
    private int audioPlaySecond;

    /**
     * Recorded file. Non-null means an audio post (type 4), which blocks the video picker and
     * limits the album to one image.
     */
    private File audioFile;

    //多媒体选择 逻辑复杂  要特殊处理 视频和音频互斥
    private boolean isVideo;//(视频和无文件 都会显示相册 但要特殊处理无文件的时候)

    private boolean isEnterSetting;//是否是权限引导界面

    private String clickPermissionType = "";//点击的操作类型

    /**
     * Media from the album or video picker, replaced as a whole by each picker result in
     * onActivityResult. The mime category of its first item decides isVideo and the publish type.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    private PictureSelectAdapter pictureSelectAdapter;

    /**
     * Topic passed in through the "topic" intent extra; initTopicRecycler preselects it when
     * present.
     */
    private TopicBean topicBean;

    private TopicSelectedAdapter topicSelectedAdapter;

    /**
     * Topics attached to the post; publish joins their ids into one string.
     */
    private List<TopicBean> topicSelectList;

    /**
     * Views and adapters are built before initListener attaches handlers that use them, and the
     * publish button starts disabled until text, media or audio exists.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        topicBean = (TopicBean) getIntent().getSerializableExtra("topic");
        findView();
        initRecyclerAt();
        initTopicRecycler();
        initPictureSelector(savedInstanceState);
        initListener();
        setBtnStatus(false);
    }

    @Override
    protected int getTitleBarId() {
        return R.id.titleBar;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_trend;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void backgroundEven(MessageBean mBean) {
    }

    /**
     * Event code 85 carries the position of a picture to remove from the grid; the adapter removes
     * that item and is told about that single removal.
     */
    @Override
    protected void mainEven(MessageBean mBean) {
        if (mBean == null) {
            return;
        }
        switch (mBean.getMes_code()) {
            case 85:
                // 删除的状态
                if (pictureSelectAdapter != null) {
                    int postiton = (int) mBean.getBean();
                    pictureSelectAdapter.remove(postiton);
                    pictureSelectAdapter.notifyItemRemoved(postiton);
                }
                break;
            default:
                break;
        }
    }

    private ImageView ivVideoFm;

    /**
     * Preview image for a picked video; the video upload takes its cover bitmap from this view.
     */
    private void findView() {
        ivVideoFm = findViewById(R.id.iv_video_fm);
    }

    /**
     * The album, video and record buttons check the media already chosen before asking for
     * permissions, because a post holds either images, a video, or audio with at most one image.
     */
    private void initListener() {
        //输入框的监听
        messEt.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;//变化后的文本
            private int editStart;//光标开始位置
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                temp = s;
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable s) {
                // The label is written twice; only the second text, such as 120/300, stays on
                // screen.
                String str = messEt.getText().toString();
                tvCount.setText(""+str.length());
                int count = etBeginNum+s.length();
                tvCount.setText(count+"/"+etMaxNum);
                editStart = messEt.getSelectionStart();
                int editEnd = messEt.getSelectionEnd();
                // Only the raw text length is compared here, not etBeginNum plus the length. At
                // the 301st character with the limit at 300, the character just before the cursor
                // is deleted. A longer overflow removes as many characters just before the cursor,
                // which keeps the text at 300.
                if (temp.length() > etMaxNum) {
                    int excess = temp.length() - etMaxNum;
                    int deleteStart = Math.max(0, editEnd - excess);
                    s.delete(deleteStart, Math.max(editEnd, excess));
                    int tempSelection = deleteStart;
                    // Setting the text back runs this watcher again, but the text is now within
                    // the limit, so nothing more is cut. setText resets the selection, so the
                    // cursor is put back where the cut began.
                    messEt.setText(s);
                    messEt.setSelection(tempSelection);
                }
                // Publish is enabled when any of text, picked media or a recording exists.
                if (!TextUtils.isEmpty(s.toString()) || selectList.size() > 0 || audioFile != null) {//改变输入框的状态
                    setBtnStatus(true);
                }else {
                    setBtnStatus(false);
                }
            }
        });
        //触摸事件
        messEt.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //触摸的是EditText（具体根据需要是否判断）EditText的id
                if (v.getId() == R.id.ed_mess) {
                    if (canVerticalScroll(messEt)) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        //抬起的时候如果发现父容器当初也是禁止请求的,就把它恢复成false
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                return false;
            }
        });
        ivAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Images and video exclude each other: with a video already picked, the album is
                // refused with a toast.
                if (selectList.size() > 0 && isVideo) {
                    ToastUtils.show(getString(R.string.main_trends_tphspbnyqfb));
                } else {
                    // Remembered so that onResume knows which permissions to check again after a
                    // trip to the app settings.
                    clickPermissionType = "2";
                    requestPermission("2");
                }
            }
        });
        ivCamere.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker for type 22, which requestPermission limits to video, is refused
                // while a recording exists or while images are picked.
                if (audioFile != null) {
                    ToastUtils.show(getString(R.string.main_trends_sphypbnyqfb));
                } else {
                    if (selectList.size() > 0 && !isVideo) {
                        ToastUtils.show(getString(R.string.main_trends_tphspbnyqfb));
                    } else {
                        clickPermissionType = "22";
                        requestPermission("22");
                    }
                }
            }
        });
        ivRecordAudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Audio cannot join a video. With images picked, requestPermission checks again
                // and allows at most one.
                if (selectList.size() > 0 && isVideo) {
                    ToastUtils.show(getString(R.string.main_trends_sphypbnyqfb));
                } else {
                    clickPermissionType = "1";
                    requestPermission("1");
                }
            }
        });
        ivTopic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddTopicBottomDialog addTopicBottomDialog = new AddTopicBottomDialog();
                addTopicBottomDialog.show(getSupportFragmentManager());
            }
        });
        tvLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cycles the location label. State 1 (city shown) goes to 2 (hidden, prompt text
                // shown), 2 returns to 1 with the cached city, and 0 (no location) asks for the
                // location permission instead.
                switch (positionState) {
                    case 1:
                        tvLocation.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.trends_release_location), null, null, null);
                        tvLocation.setText(getString(R.string.trends_publish_button_dkwz));
                        positionState = 2;
                        break;
                    case 2:
                        if (TextUtils.isEmpty(ERBanConstant.city)) {
                            tvLocation.setText("");
                        } else {
                            tvLocation.setText(ERBanConstant.city);
                        }
                        tvLocation.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.trends_release_location), null, null, null);
                        positionState = 1;
                        break;
                    case 0:
                        isResume = false;
                        requestPermission("3");
                        break;
                }
            }
        });
        tvPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publishState();
            }
        });
    }

    /**
     * 判断EditText是否可以垂直滚动
     */
    private boolean canVerticalScroll(EditText editText) {

        // Compares the laid-out text height with the height visible inside the compound padding.
        // Example: text 500 px high in a box showing 200 px gives a difference of 300, and any
        // scrollY from 0 to 300 returns true. When the text fits, the difference is zero or
        // negative and the result is false.
        int scrollY = editText.getScrollY();
        int scrollRange = editText.getLayout().getHeight();
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        int scrollDifference = scrollRange - scrollExtent;
        if (scrollDifference == 0) {
            return false;
        }
        return scrollY > 0 || scrollY < scrollDifference - 1;
    }

    /**
     * Handles two results. The album and camera request codes replace selectList and set isVideo
     * from the first item; request code 1320 returns the chosen @ users and rebuilds the mention
     * row.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST || requestCode == PictureConfig.REQUEST_CAMERA) {
                selectList = PictureSelector.obtainSelectorList(data);
                for (LocalMedia media : selectList) {
                    TextUtils.isEmpty(media.getRealPath());
                    if (media.getPath().contains("content://")) {
                        Uri.parse(media.getPath());
                    }
                    PictureMimeType.getMimeType(media.getMimeType());
                }

                // A mime category of 2 is what this class treats as video, here and in
                // publishState. At this point the publish button follows only the new selection.
                if (selectList.size() > 0) {
                    if (PictureMimeType.getMimeType(selectList.get(0).getMimeType()) == 2) {
                        isVideo = true;
                    } else {
                        isVideo = false;
                    }
                    setBtnStatus(true);
                } else {
                    setBtnStatus(false);
                }
                pictureSelectAdapter.setList(selectList);
                pictureSelectAdapter.notifyDataSetChanged();

            } else if (requestCode == 1320) {
                // Rebuilds the row from scratch: one item per chosen user, then a trailing null
                // item that renders as the add-mention button.
                Bundle bundle = data.getBundleExtra("bundleAt");
                //noinspection unchecked
                atList = (ArrayList<UserBean>) bundle.getSerializable("list");
                List<IMultiItem> items = new ArrayList<>();
                for (UserBean userBean : atList) {
                    items.add(new AtItem(userBean));
                }
                items.add(new AtItem(null));
                atAdapter.setData(items);
            }
        }
    }



    /**
     * 获取输入的信息
     */
    private String getMess() {
        // Returns null when both the text and the mention list are empty. Otherwise the first
        // entry is the whole text with type 0, followed by one type 1 entry per mentioned user
        // holding " @" plus the nickname and the user id, all serialized by Gson. Example: the
        // text "hi" with one mention gives a two-element JSON array.
        String mess = messEt.getText().toString();
        if (Utlis.isEmp(mess) && atList.size() < 1) {
            return null;
        }
        TextMessgBean messgBean = new TextMessgBean();
        messgBean.setMess(mess);
        messgBean.setType(0);
        List<TextMessgBean> list = new ArrayList<>();
        list.add(messgBean);
        for (UserBean bean : atList) {
            TextMessgBean atBean = new TextMessgBean();
            atBean.setMess(" @" + bean.getNick_name());
            atBean.setType(1);
            atBean.setUs_id(bean.getUser_id());
            list.add(atBean);
        }
        Gson gson = new Gson();
        return gson.toJson(list);
    }

    //发布按钮的状态
    private void setBtnStatus(boolean status) {
        // Disabling goes through setClickable(false) and a grey style; setEnabled is not used.
        if (status) {
            tvPublish.setClickable(true);
            tvPublish.setTextColor(ContextCompat.getColor(tvPublish.getContext(), R.color.main_black));
            tvPublish.setBackground(ContextCompat.getDrawable(tvPublish.getContext(), R.drawable.sha_jb_ccf8ff_00deff));
        } else {
            tvPublish.setClickable(false);
            tvPublish.setTextColor(ContextCompat.getColor(tvPublish.getContext(), R.color.white));
            tvPublish.setBackground(ContextCompat.getDrawable(tvPublish.getContext(), R.drawable.shape_solid_e3e4e8_cors_20));
        }
    }

    /**
     * Validates the draft, then calls getAccountInit before anything is uploaded and continues
     * only on its success. The post type comes from the draft: 1 for text only, 2 for images, 3
     * when the first picked item is video, and 4 whenever a recording exists, which overrides the
     * media type. Media posts upload first and call publish with the returned URLs.
     */
    private void publishState() {
        if(NoDoubleClickUtils.isDoubleClick()){
            return;
        }
        // Null when the text and the mention list are both empty, so the check below rejects a
        // draft with no text, no media and no recording.
        final String content = getMess();
        if (TextUtils.isEmpty(content) && selectList.size() <= 0 && audioFile == null) {
            toast(getResources().getString(R.string.publish_content_not_empty));
            return;
        }
        PublicApi.getAccountInit(new ResponseListener() {
            @Override
            public void success(Object t) {
                ShareBindBean bean = (ShareBindBean)t;
                int type = 1;
                if (selectList.size() >= 1) {
                    type = PictureMimeType.getMimeType(selectList.get(0).getMimeType()) == 2 ? 3 : 2;
                }
                if (audioFile != null) {
                    type = 4;
                }
                // Copied to a final local because the upload callbacks below read it.
                final int finalType = type;
                // Shown before any upload. Each upload failure stops it, and so do publish's
                // callbacks.
                LoadingDialog.show(PublishTrendActivity.this);
                switch (type) {
                    case 1:
                        publish(type, content, null, null, null);
                        break;
                    case 2:
                        // All picked images upload in one call, and the returned URL string is
                        // passed on unchanged as the post URL.
                        ImageUtil.getInstance().putImages(selectList, new ImageUtil.UpImageListener() {
                            @Override
                            public void onSuccess(String url) {
                                publish(finalType, content, url, null, null);
                            }

                            @Override
                            public void onFail(String error, String filePath) {
                                LoadingDialog.stop();
                                toast(getResources().getString(R.string.send_fail));
                            }

                            @Override
                            public void onProgress(int percent) {

                            }
                        },"4");
                        break;
                    case 3:
                        ImageUtil.getInstance().putVideo(selectList.get(0), new ImageUtil.UpImageListener() {
                            @Override
                            public void onSuccess(String url) {
                                // The video upload's result is split on a comma: the first part is
                                // sent as the post URL and the second as the cover URL.
                                String[] s = url.split(",");
                                publish(finalType, content, s[0], null, s[1]);
                            }

                            @Override
                            public void onFail(String error, String filePath) {
                                LoadingDialog.stop();
                                toast(getResources().getString(R.string.send_fail));
                            }

                            @Override
                            public void onProgress(int percent) {

                            }
                        }, "4", new ImageUtil.OnGetImageLister() {
                            @Override
                            public Bitmap getBitmap() {
                                // The cover is a snapshot of the video preview, taken by briefly
                                // turning on its drawing cache. The bitmap is copied before the
                                // cache is turned off again.
                                ivVideoFm.setDrawingCacheEnabled(true);
                                Bitmap bm = Bitmap.createBitmap(ivVideoFm.getDrawingCache());
                                ivVideoFm.setDrawingCacheEnabled(false);
                                return bm;
                            }
                        });
                        break;
                    case 4:
                        // The recording uploads together with the first picked item, if there is
                        // one, as its background.
                        ImageUtil.getInstance().putMusic(audioFile, selectList.size() > 0 ? selectList.get(0) : null, new ImageUtil.UpImageListener() {
                            @Override
                            public void onSuccess(String url) {
                                String[] s = url.split(",");
                                // These checks run only after the upload has finished. A draft
                                // with a video, or with more than one image, stops here with a
                                // toast, the loading dialog is closed and nothing is published.
                                if (selectList.size() > 0) {
                                    if (PictureMimeType.getMimeType(selectList.get(0).getMimeType()) == 2) {
                                        toast(getResources().getString(R.string.record_bg_only_img));
                                        LoadingDialog.stop();
                                        return;
                                    } else {
                                        if (selectList.size() > 1) {
                                            toast(getResources().getString(R.string.record_bg_only_1));
                                            LoadingDialog.stop();
                                            return;
                                        }
                                    }
                                }
                                // The duration is sent as a string of seconds. When the result has
                                // no second part, the current user's head image is used as the
                                // cover.
                                publish(finalType, content, s[0], audioSecond + "", s.length > 1 ? s[1] : UserManager.getInstance().getUserBean().gethead());

                            }

                            @Override
                            public void onFail(String error, String filePath) {
                                LoadingDialog.stop();
                                toast(getResources().getString(R.string.send_fail));
                            }

                            @Override
                            public void onProgress(int percent) {

                            }
                        }, "4");
                        break;
                }
            }

            @Override
            public void error(String msg) {
                // The loading dialog has not been shown yet on this path, so only the message
                // appears.
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * Sends the post. Topic ids are joined with a trailing comma, so ids 5 and 9 become "5,9,",
     * and an empty list sends an empty string. The city is included only while positionState is 1;
     * longitude and latitude are always sent from ERBanConstant.
     */
    private void publish(int type, String s, String postUrl, String voideTime, String coverUrl) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < topicSelectList.size(); i++) {
            sb.append(topicSelectList.get(i).getTopic_id());
            sb.append(",");
        }

        PublicApi.getDongtaiFAbu(type + "", s, postUrl, voideTime, positionState == 1 ? city : null,ERBanConstant.lon + "" ,ERBanConstant.lat + "" , coverUrl, sb.toString(), new ResponseListener() {
            @Override
            public void success(Object t) {
                if (getFirebaseAnalytics() != null) {
                    Bundle firebaseBundle = new Bundle();
                    firebaseBundle.putString("dynamic_publish_success", getString(R.string.analytics_dynamic_fabuchenggong));
                    BuryingPointManager.getInstance().firebaseReport(getActivity(), getFirebaseAnalytics(), "dynamic_publish_success_bundle", getString(R.string.analytics_dynamic_fabuchenggong), firebaseBundle);
                }
                LoadingDialog.stop();
                // Event code 11 is posted on the event bus before the screen closes.
                MessageBean mess = new MessageBean();
                mess.setMes_code(11);
                mEventBus.post(mess);
                toast(getString(R.string.fabcg));
                finish();
            }

            @Override
            public void error(String msg) {
                LoadingDialog.stop();
                toast(getResources().getString(R.string.send_fail));
            }
        });
    }

    /**
     * Creates the mention list and a horizontal row whose only starting item is the null AtItem,
     * the add-mention button.
     */
    private void initRecyclerAt() {
        this.atList = new ArrayList<>();
        atAdapter = new SwiRcyAdapter();
        atRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        atRecycler.setAdapter(atAdapter);
        atAdapter.addData(new AtItem(null));
    }

    /**
     * 位置相关
     */
    private int positionState = 1;    // 0 未获取到位置，1 获取到位置  2 不显示

    /**
     * City captured by getPosition; publish sends this field, not ERBanConstant.city.
     */
    private String city;

    /**
     * Uses the city cached in ERBanConstant when there is one, with no new lookup; positionState
     * is left unchanged, so a hidden location stays hidden. Otherwise AMap is asked once: a found
     * city is cached in ERBanConstant and sets positionState to 1, and every failure sets it to 0.
     * A null result leaves the loading text in place.
     */
    private void getPosition() {
        tvLocation.setText(getString(R.string.get_location_ing));
        if (!Utlis.isEmp(ERBanConstant.city)) {
            city = ERBanConstant.city;
            tvLocation.setText(positionState == 2 ? getString(R.string.trends_publish_button_dkwz) : ERBanConstant.city);
            tvLocation.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.trends_release_location), null, null, null);
        } else {
            LoactionUtil.getInstance().getGDLocation(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    if (aMapLocation != null) {
                        // Kept for the settings dialog, which chooses its target screen from codes
                        // 12 and 13.
                        postitionErrorCode = aMapLocation.getErrorCode();
                        if (aMapLocation.getErrorCode() == 0) {
                            if (!Utlis.isEmp(aMapLocation.getCity())) {
                                ERBanConstant.city = aMapLocation.getCity();
                                city = aMapLocation.getCity();
                                tvLocation.setText(ERBanConstant.city);
                                tvLocation.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.trends_release_location), null, null, null);
                                positionState = 1;
                            } else {
                                tvLocation.setText(getResources().getString(R.string.cant_get_location));
                                positionState = 0;
                            }
                        } else if (aMapLocation.getErrorCode() == 12) {
                            tvLocation.setText(getResources().getString(R.string.cant_get_location));
                            toast(getString(R.string.wdwqx));
                            positionState = 0;
                        } else {
                            // When the emulator check returns 1, the permission message is shown
                            // instead of AMap's error text.
                            if (EmulatorCheckUtil.isEmulator(PublishTrendActivity.this) == 1) {
                                toast(getString(R.string.wdwqx));
                            } else {
                                toast(aMapLocation.getErrorInfo());
                            }
                            tvLocation.setText(getResources().getString(R.string.cant_get_location));
                            positionState = 0;
                        }
                    }
                }
            });

        }
    }

    /**
     * 音频相关
     */
    private void setAudioData(File file, int second) {
        // Called back by the record dialog. A positive length with a file shows the audio row,
        // starts the countdown at the full length and wires play and delete. Anything else clears
        // the audio state and hides the row.
        if (second > 0 && file != null) {
            this.audioSecond = second;
            this.audioPlaySecond = second;
            this.audioFile = file;
            llAudioRoot.setVisibility(View.VISIBLE);
            lottiePlayingAudio.setImageResource(R.drawable.trends_release_audio_btn_playing_static);
            lottiePlayingAudio.pauseAnimation();
            tvAudioTime.setText(audioPlaySecond + "\"");
            ivAudioPlay.setImageResource(R.drawable.trends_release_audio_btn_play);
            ivAudioPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(NoDoubleClickUtils.isDoubleClick()){
                        return;
                    }
                    playOrStopAudio();
                }
            });
            ivAudioDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    resetAudioData();
                    llAudioRoot.setVisibility(View.GONE);
                }
            });
            setBtnStatus(true);
        } else {
            resetAudioData();
            llAudioRoot.setVisibility(View.GONE);
        }
    }

    /**
     * 播放与停止播放的逻辑
     */
    private void playOrStopAudio() {
        // Toggles on audioIsPlaying. Stopping clears all queued countdown ticks and restores the
        // full time. When starting, the flag is set only in onStart, so the countdown begins once
        // the player reports it has started. Finishing and failing reset the same UI, with a toast
        // on failure.
        if (audioIsPlaying) {
            VoideFielUtil.getInstance().stopPlay();
            audioIsPlaying = false;
            mHandler.removeCallbacksAndMessages(null);
            lottiePlayingAudio.pauseAnimation();
            audioPlaySecond = audioSecond;
            tvAudioTime.setText(audioPlaySecond + "\"");
            ivAudioPlay.setImageResource(R.drawable.trends_release_audio_btn_play);
        } else {
            VoideFielUtil.getInstance().playVoide(new VoideFielUtil.VoidePlayLister() {
                @Override
                public void onStart() {
                    audioIsPlaying = true;
                    ivAudioPlay.setImageResource(R.drawable.trends_release_audio_btn_stop);
                    lottiePlayingAudio.setAnimation("lottie/trends_item_audio_playing.json");
                    lottiePlayingAudio.playAnimation();
                    // Starts the countdown; handleMessage spaces the ticks one second apart.
                    mHandler.sendEmptyMessage(100);
                }

                @Override
                public void onSucces() {
                    // A tick already queued finds audioIsPlaying false and does not reschedule.
                    audioIsPlaying = false;
                    ivAudioPlay.setImageResource(R.drawable.trends_release_audio_btn_play);
                    lottiePlayingAudio.pauseAnimation();
                    audioPlaySecond = audioSecond;
                    tvAudioTime.setText(audioPlaySecond + "\"");
                }

                @Override
                public void onErro() {
                    ToastUtils.show(getString(R.string.bofsbai));
                    audioIsPlaying = false;
                    ivAudioPlay.setImageResource(R.drawable.trends_release_audio_btn_play);
                    lottiePlayingAudio.pauseAnimation();
                    audioPlaySecond = audioSecond;
                    tvAudioTime.setText(audioPlaySecond + "\"");
                }
            });
        }
    }

    /**
     * Clears the audio fields only; hiding the row is left to the callers.
     */
    private void resetAudioData() {
        audioFile = null;
        audioSecond = 0;
        audioPlaySecond = 0;
        audioIsPlaying = false;
    }

    /**
     * Flexbox rows wrap, so chips of different widths flow onto new lines. Tapping a chip removes
     * that topic from topicSelectList and refreshes the adapter with the same list.
     */
    private void initTopicRecycler() {
        topicSelectList = new ArrayList<>();
        if(topicBean!=null){
            topicSelectList.add(topicBean);
        }
        FlexboxLayoutManager manager = new FlexboxLayoutManager(getContext(), FlexDirection.ROW);

        manager.setFlexDirection(FlexDirection.ROW);
        manager.setFlexWrap(FlexWrap.WRAP);
        manager.setAlignItems(AlignItems.STRETCH);

        rvTopic.setLayoutManager(manager);

        topicSelectedAdapter = new TopicSelectedAdapter(topicSelectList);
        rvTopic.setAdapter(topicSelectedAdapter);
        topicSelectedAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if(topicSelectList.size()>0){
                    topicSelectList.remove(position);
                    topicSelectedAdapter.setNewData(topicSelectList);
                }
            }
        });
    }
    /**
     * Returns the live list, so changes made by a caller change what publish sends.
     */
    public List<TopicBean> getTopicSelectList(){
        return topicSelectList;
    }
    /**
     * Replaces the topics with list and shows the row only when the result is non-empty. list must
     * not be topicSelectList itself, because clear() would empty it before addAll copies from it.
     */
    public void setTopicSelectListData(List<TopicBean> list){
        topicSelectList.clear();
        topicSelectList.addAll(list);
        if(topicSelectList!=null&&topicSelectList.size()>0){
            rvTopic.setVisibility(View.VISIBLE);
            topicSelectList.clear();
            topicSelectList.addAll(list);
            topicSelectedAdapter.setNewData(topicSelectList);
        }else {
            rvTopic.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on every resume, including the first, so the location is fetched when the screen opens.
     * After a return from the app settings (isEnterSetting), the permissions of the last clicked
     * action are checked again and the prompt comes back if any is still missing. The flag is then
     * cleared, so this happens once per trip.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isResume) {
            getPosition();
        } else {
            isResume = true;
        }
        boolean isOpen = true;

        if (!TextUtils.isEmpty(clickPermissionType)) {
            switch (clickPermissionType) {
                case "2":
                case "22":
                    if (isEnterSetting) {
                        // Android 13 and later check the media read permissions; older versions
                        // check the storage permissions.
                        if (VersionUtil.isAndroid13()) {
                            isOpen = JumpSettingUtil.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) && JumpSettingUtil.checkSelfPermission(this, Manifest.permission.READ_MEDIA_VIDEO);
                        } else {
                            isOpen = JumpSettingUtil.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) && JumpSettingUtil.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        }
                        if (!isOpen) {
                            showJumpSettingDialog1("2");
                        } else {
                            // Storage access alone is not enough here: the camera permission, and
                            // for recording the microphone permission, is checked as well,
                            // matching the sets requested in requestPermission.
                            boolean isOpen1 = JumpSettingUtil.checkSelfPermission(this, Manifest.permission.CAMERA);
                            if (!isOpen1) {
                                showJumpSettingDialog1("2");
                            }
                        }
                        isEnterSetting = false;
                    }
                    break;
                case "1":
                    if (isEnterSetting) {
                        if (VersionUtil.isAndroid13()) {
                            isOpen = JumpSettingUtil.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) && JumpSettingUtil.checkSelfPermission(this, Manifest.permission.READ_MEDIA_VIDEO);
                        } else {
                            isOpen = JumpSettingUtil.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) && JumpSettingUtil.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        }
                        if (!isOpen) {
                            showJumpSettingDialog1("1");
                        } else {
                            boolean isOpen1 = JumpSettingUtil.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
                            if (!isOpen1) {
                                showJumpSettingDialog1("1");
                            }
                        }
                        isEnterSetting = false;
                    }
                    break;
                case "3":
                    if (isEnterSetting) {
                        boolean isOpen1 = JumpSettingUtil.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
                        if (!isOpen1) {
                            showJumpSettingDialog1("3");
                        }
                        isEnterSetting = false;
                    }
                    break;

            }
        }
    }

    /**
     * type  1语音  2相册  22视频  3位置
     */
    @SuppressLint("CheckResult")
    private void requestPermission(String type) {
        // Builds the permission set for the action and, once all are granted, runs that action; a
        // denial shows the settings prompt for the same type.
        String[] permissions = {};
        switch (type) {
            case "1":
                if (VersionUtil.isAndroid13()) {
                    permissions = new String[]{Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.RECORD_AUDIO};
                } else {
                    permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};
                }
                break;
            case "2":
            case "22":
                if (VersionUtil.isAndroid13()) {
                    permissions = new String[]{Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA};
                } else {
                    permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
                }
                break;
            case "3":
                permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
                break;
        }
        RxPermissions rxPermissions = new RxPermissions(this);
        // request emits a single value, which is true only when every listed permission was
        // granted.
        rxPermissions.request(permissions).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean isGranted) throws Exception {
                if (!isGranted) {
                    switch (type) {
                        case "1":
                            showJumpSettingDialog1("1");
                            break;
                        case "2":
                            showJumpSettingDialog1("2");
                            break;
                        case "22":
                            showJumpSettingDialog1("22");
                            break;
                        case "3":
                            showJumpSettingDialog1("3");
                            break;
                    }
                } else {
                    switch (type) {
                        case "1":
                            // A recording may carry at most one background image, so more than one
                            // picked image blocks recording.
                            if ( selectList.size() > 1 && !isVideo) {
                                ToastUtils.show(getString(R.string.record_bg_only_1));
                                return;
                            }
                            if(pictureSelectAdapter!=null){
                                pictureSelectAdapter.setSelectMax(1);
                            }
                            RecordAudioDialog recordAudioDialog = new RecordAudioDialog();
                            recordAudioDialog.show(getSupportFragmentManager(), "RecordAudioDialog");
                            recordAudioDialog.setOnClickCompleteListener(new RecordAudioDialog.OnClickCompleteListener() {
                                @Override
                                public void callback(File file, int backLen) {
                                    setAudioData(file, backLen);
                                }
                            });
                            break;
                        case "2":
                            // Without a recording the picker accepts any media type, up to 9
                            // items. With a recording it accepts only images, at most one, and
                            // refuses when more than one is already picked.
                            int selecteType = SelectMimeType.ofImage();
                            if (audioFile == null) {
                                boolean  arryOrSelect = false;
                                int selectMax = 0 ;
                                if (pictureSelectAdapter != null) {
                                    selecteType = SelectMimeType.ofAll();
                                    selectMax = 9 ;
                                    pictureSelectAdapter.setSelectMax(9);
                                    arryOrSelect = true;
                                }
                                ImageUtil.getInstance().albumOpen(PublishTrendActivity.this, true,selecteType,arryOrSelect,selectMax,false,selectList);
                            } else {
                                if (selectList.size() == 1 || selectList.size()==0){
                                    selecteType = SelectMimeType.ofImage();
                                    int selectMax = 0 ;
                                    if (pictureSelectAdapter != null) {
                                        selectMax=1;
                                        pictureSelectAdapter.setSelectMax(1);
                                    }
                                    ImageUtil.getInstance().albumOpen(PublishTrendActivity.this, true,selecteType,false,selectMax,selectList);
                                } else if (selectList.size() > 1) {
                                    ToastUtils.show(getString(R.string.record_bg_only_1));
                                    return;
                                }
                            }
                            break;
                        case "22":
                            // For a video pick, the grid's maximum is set to one.
                            if(pictureSelectAdapter!=null){
                                pictureSelectAdapter.setSelectMax(1);
                            }
                            ImageUtil.getInstance().albumOpen(PublishTrendActivity.this,false,SelectMimeType.ofVideo(),false,9,selectList);
                            break;
                        case "3":
                            getPosition();
                            break;

                    }
                }
            }
        });
    }

    /**
     * Maps an action type to the explanation shown in the settings prompt; the album and video
     * types share one message.
     */
    private void showJumpSettingDialog1(String type) {
        switch (type) {
            case "1":
                showJumpSettingDialog2(getString(R.string.NSMicrophoneUsageDescription), type);
                break;
            case "2":
            case "22":
                showJumpSettingDialog2(getString(R.string.permission_ccxjqx), type);
                break;
            case "3":
                showJumpSettingDialog2(getString(R.string.wdwqx), type);
                break;
        }
    }

    /**
     * The listener is set on the shared DialogShowUtil instance, so each call replaces the one
     * before. For location, confirm reads the last AMap error code: 12 opens the location
     * settings, 13 opens the app settings, and any other code leaves the dialog open. Other types
     * open the app details page and set isEnterSetting, so onResume checks the permissions again
     * on return.
     */
    private void showJumpSettingDialog2(String message, String type) {
        DialogShowUtil.getInstance().showJumpSettingDialog(message, true, getSupportFragmentManager());
        DialogShowUtil.getInstance().setOnJumpSettingClickListener(new DialogShowUtil.OnJumpSettingClickListener() {
            @Override
            public void onCancel(BaseNiceDialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onConfirm(BaseNiceDialog dialog) {
                switch (type) {
                    case "3":
                        if (postitionErrorCode == 12) {
                            isResume = true;
                            LauncherActivity.openLocation(getContext());
                            dialog.dismiss();
                        } else if (postitionErrorCode == 13) {
                            isResume = true;
                            LauncherActivity.goToAppSetting(getContext());
                            dialog.dismiss();
                        }
                        break;
                    default:
                        dialog.dismiss();
                        JumpSettingUtil.launchAppDetailsSettings(PublishTrendActivity.this);
                        isEnterSetting = true;
                        break;
                }
            }
        });
    }

    /**
     * Three-column grid of picked media. The add tile goes straight to the album permission flow
     * without setting clickPermissionType. After recreation the adapter gets the saved
     * "selectorList" when present. Tapping an item previews selectList from that position.
     */
    private void initPictureSelector(Bundle savedInstanceState) {
        GridLayoutManager manager = new GridLayoutManager(this,3);
        rvPic.setLayoutManager(manager);

        pictureSelectAdapter = new PictureSelectAdapter(this, new PictureSelectAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                requestPermission("2");
            }
        });

        if (savedInstanceState != null && savedInstanceState.getParcelableArrayList("selectorList") != null) {
            pictureSelectAdapter.setList(savedInstanceState.getParcelableArrayList("selectorList"));
        }
        rvPic.setAdapter(pictureSelectAdapter);

        pictureSelectAdapter.setOnItemClickListener((view1, position) -> {
            // 预览图片
            if (selectList.size() > 0) {
                ImageUtil.getInstance().albumPreview(PublishTrendActivity.this, selectList, position,rvPic);
            }
        });
    }

    /**
     * Clears queued countdown messages before the handler is dropped, so no tick runs after the
     * screen is gone, and stops playback.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        VoideFielUtil.getInstance().stopPlay();
    }


    /**
     * One cell in the mention row. A null user is the add-mention button, showing only its text; a
     * real user shows a round avatar and a delete badge. Delete removes the user from atList and
     * the cell from the adapter. Tapping the text opens the chooser with the current atList under
     * the "list" key, the same key the 1320 branch of onActivityResult reads back.
     */
    private class AtItem implements IMultiItem {

        private UserBean userBean;

        public AtItem(UserBean userBean) {
            this.userBean = userBean;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_publish_at;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            ImageView iv = holder.findImage(R.id.imageView);
            ImageView delete = holder.findImage(R.id.iv_delete);
            TextView textView = (TextView) holder.find(R.id.tvAt);
            if (this.userBean == null) {
                textView.setVisibility(View.VISIBLE);
                delete.setVisibility(View.GONE);
                iv.setVisibility(View.INVISIBLE);
            } else {
                textView.setVisibility(View.GONE);
                iv.setVisibility(View.VISIBLE);
                delete.setVisibility(View.VISIBLE);
                // No avatar is loaded for a user without images; otherwise the first image is
                // shown as a circle.
                if (this.userBean.getImages().size() > 0) {
                    GlideUtil.getInstance().loadCircleImage(getApplicationContext(), iv, (String) this.userBean.getImages().get(0));
                }
            }

            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    atList.remove(userBean);
                    atAdapter.removeData(AtItem.this);
                }
            });

            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("list", atList);
                    LauncherActivity.goToAtChooseUserActivity(getActivity(), bundle);
                }
            });
        }
    }
}

/*
 * Collects a skill certification request: a label picked from a wheel picker, a text description
 * of up to 50 characters, a voice clip recorded on the device (5 to 60 seconds), one picture and a
 * ticked agreement box. The "isFix" flag in the incoming bundle picks the mode: the new mode fills
 * the skill card from a serialized OrderNewTypeBean, while the isFix mode loads the existing skill
 * by user_item_id and can keep its server voice clip and image. One Handler drives per-second
 * countdowns for recording and playback, and btnStatus tracks the recorder button's four states.
 * Each input change calls setCommitBtnStatus, which enables submit only when the current mode's
 * requirements hold. Submit uploads the voice and image first, then calls addSkillInfo and moves
 * on to the status screen.
 */
package com.solvimex.bilinxing.business.order;

import android.Manifest;
import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.contrarywind.view.WheelView;
import com.hjq.base.utils.Utils;
import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.bean.InitBean;
import com.solvimex.bilinxing.business.order.adapter.PicAuthAddInfoAdapter;
import com.solvimex.bilinxing.business.order.bean.SkillDetailsBean;
import com.solvimex.bilinxing.business.order.cell.AuthStepCell;
import com.solvimex.bilinxing.helper.DialogShowUtil;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.helper.nicedialog.BaseNiceDialog;
import com.solvimex.bilinxing.main.bean.OrderNewTypeBean;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.util.CommonUtils;
import com.solvimex.bilinxing.util.DensityUtil;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.ImageUtil;
import com.solvimex.bilinxing.util.JumpSettingUtil;
import com.solvimex.bilinxing.util.KeyboardChangeListener;
import com.solvimex.bilinxing.util.MusicPlayerUtil;
import com.solvimex.bilinxing.util.NoDoubleClickUtils;
import com.solvimex.bilinxing.util.StarrySkyUtil;
import com.solvimex.bilinxing.util.TimeUtil;
import com.solvimex.bilinxing.util.VersionUtil;
import com.solvimex.bilinxing.util.VoideFielUtil;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.MediaExtraInfo;
import com.luck.picture.lib.utils.MediaUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 技能认证状态保存界面
 */
public class SkillAuthFalseAddInfoActivity extends MyActivity {
    private AuthStepCell cellAuthStep;
    private ConstraintLayout clSkillInfo;
    private ImageView ivSkillIcon, ivDelete, ivSave, ivAudioPlay, ivAudioDelete;
    private TextView tvSkillName, tvSkillDiamond, tvSkillUnit, tvSkillLabelTitle,
            tvSkillLabelContent, tvCount, tvTime, tvStatus, tvAudioTime, tvAgree, tvCommit;
    private EditText etInput;
    /**
     * Offset added to the current text length for the counter; it stays 0 here, so the counter
     * shows just the length.
     */
    private int etBeginNum = 0;//已经输入多少字
    /**
     * Character cap enforced by the text watcher and shown as the denominator of the counter, e.g.
     * "12/50".
     */
    public int etMaxNum = 50;//限定多少字
    private LottieAnimationView lottiePlaying, lottieShuibowen, lottiePlayingAudio;
    private ConstraintLayout clAudioNo, clAudioYes;
    private RecyclerView rvPic;
    private CheckBox checkBox;
    private Bundle bundle;
    private ArrayList<OrderNewTypeBean.LabelBean> labelBeanArrayList;
    private OptionsPickerView optionsPickerView = null;//标签选择件
    /**
     * Index into labelBeanArrayList; it sets where the picker opens and which entry the confirm
     * button reads, so it must index the same list the picker names were built from.
     */
    private int labelIdIndex = 0;//标签点击选择框 默认选择第一个
    private String labelId, labelName;//标签id、标签名字
    /**
     * isRecording guards the recording tick, isPlaying the preview inside the recorder panel,
     * audioIsPlaying the saved-clip panel, isCheckouted mirrors the agreement checkbox, and isFix
     * selects the edit mode.
     */
    private boolean isRecording = false, isPlaying = false, audioIsPlaying, isCheckouted, isFix;
    /**
     * Upper recording length in seconds; the recording tick stops the recorder when the counter
     * reaches it.
     */
    private static final int MAXTIME = 60;
    /**
     * Lower bound in seconds; a manual stop at or below it does not switch the button to the
     * recorded state, and the recorder's onShout callback toasts this value.
     */
    private static final int MINTIME = 5;
    /**
     * second is the recorded length counted by the handler (or the server clip length in isFix
     * mode), secondShiting counts down during the recorder preview, audioPlaySecond counts down in
     * the saved-clip panel, and voiceRemoteTime holds the server clip length.
     */
    private int second, secondShiting, audioPlaySecond, voiceRemoteTime;//录音秒数
    /**
     * Message codes for mHandler: HANDLE_ONE drives recording, HANDLE_TWO the recorder preview,
     * and HANDLE_100 and HANDLE_1000 the saved-clip countdown.
     */
    private static final int HANDLE_ONE = 1, HANDLE_TWO = 2, HANDLE_100 = 100, HANDLE_1000 = 1000;
    private PicAuthAddInfoAdapter picAuthAddInfoAdapter;
    private String item_id, user_item_id;
    private SkillDetailsBean skillDetailsBean;
    private OrderNewTypeBean passBean;
    /**
     * Set only by the recorder's success callback; null means there is no local recording to
     * upload.
     */
    private File recodFile;
    /**
     * Server voice URL in isFix mode; together with voiceRemoteTime == 0, an empty value means the
     * user must record and upload a new clip instead.
     */
    private String voiceRemoteUrl;
    /**
     * Remembers which permission group was last requested ("1" microphone, "2" pictures and
     * camera) so onResume can recheck it after a visit to the settings screen.
     */
    private String clickPermissionType = "";//1：录音权限 2:照片权限
    /**
     * Set when the settings dialog sends the user to the app's settings page; onResume consumes it
     * once and clears it.
     */
    private boolean isEnterSetting;//是否已跳转到设置页

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments arrive nested under the key "bundle"; without them onCreate returns before
        // any view is bound or listener is set.
        bundle = getIntent().getExtras().getBundle("bundle");
        if (bundle == null) {
            return;
        }
        isFix = bundle.getBoolean("isFix");
        if (isFix) {
            user_item_id = bundle.getString("user_item_id");
            item_id = bundle.getString("item_id");
            // Prefetches the label list for the picker; a failure is ignored because the label
            // click handler fetches it again when the list is still empty.
            PublicApi.requestSkillLabelList(item_id, new ResponseListener() {
                @Override
                public void success(Object data) {
                    labelBeanArrayList = (ArrayList<OrderNewTypeBean.LabelBean>) data;
                }

                @Override
                public void error(String msg) {
                }
            });
        } else {
            // In the new mode the labels come from the passed bean, so the picker needs no
            // request.
            passBean = (OrderNewTypeBean) bundle.getSerializable("data");
            if (passBean != null) {
                labelBeanArrayList = (ArrayList<OrderNewTypeBean.LabelBean>) passBean.getLabel();
            }
        }
        cellAuthStep = findViewById(R.id.cellAuthStep);
        clSkillInfo = findViewById(R.id.clSkillInfo);
        ivSkillIcon = findViewById(R.id.ivSkillIcon);
        tvSkillName = findViewById(R.id.tvSkillName);
        tvSkillDiamond = findViewById(R.id.tvSkillDiamond);
        tvSkillUnit = findViewById(R.id.tvSkillUnit);
        tvSkillLabelTitle = findViewById(R.id.tvSkillLabelTitle);
        tvSkillLabelContent = findViewById(R.id.tvSkillLabelContent);
        etInput = findViewById(R.id.etInput);
        tvCount = findViewById(R.id.tvCount);
        clAudioNo = findViewById(R.id.clAudioNo);
        tvTime = findViewById(R.id.tvTime);
        tvStatus = findViewById(R.id.tvStatus);
        lottiePlaying = findViewById(R.id.lottiePlaying);
        lottieShuibowen = findViewById(R.id.lottieShuibowen);
        ivDelete = findViewById(R.id.ivDelete);
        ivSave = findViewById(R.id.ivSave);
        clAudioYes = findViewById(R.id.clAudioYes);
        lottiePlayingAudio = findViewById(R.id.lottiePlayingAudio);
        tvAudioTime = findViewById(R.id.tvAudioTime);
        ivAudioPlay = findViewById(R.id.ivAudioPlay);
        ivAudioDelete = findViewById(R.id.ivAudioDelete);
        rvPic = findViewById(R.id.rvPic);
        checkBox = findViewById(R.id.checkBox);
        tvAgree = findViewById(R.id.tvAgree);
        tvCommit = findViewById(R.id.tvCommit);
        // The adapter must exist before the mode branch, because the skill details response and
        // the delete event both push data into picAuthAddInfoAdapter.
        initPictureSelector(savedInstanceState);
        // Registering click listeners makes the views clickable, so setCommitBtnStatus must run
        // after this call for its disabled state of tvCommit to hold; both branches below call it
        // afterwards.
        initListener();
        if (isFix) {
            cellAuthStep.setVisibility(View.GONE);
            // Hides the step indicator and gives the skill card 14dp margins on the left, top and
            // right and none at the bottom; the cast assumes the card's parent is a LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) clSkillInfo.getLayoutParams();
            layoutParams.setMargins(DensityUtil.dip2px(clSkillInfo.getContext(), 14), DensityUtil.dip2px(clSkillInfo.getContext(), 14), DensityUtil.dip2px(clSkillInfo.getContext(), 14), DensityUtil.dip2px(clSkillInfo.getContext(), 0));
            clSkillInfo.setLayoutParams(layoutParams);
            // The details arrive asynchronously, so the next line first disables submit with the
            // still-empty form and the response calls setCommitBtnStatus again.
            requestSkillDetails();
            setCommitBtnStatus();
        } else {
            // Marks the second step of the indicator as current in the new mode.
            cellAuthStep.setSelectedType("2");
            cellAuthStep.setVisibility(View.VISIBLE);
            if (passBean != null) {
                item_id = passBean.getItem_id();
                GlideUtil.getInstance().loadCornerImage(ivSkillIcon.getContext(), ivSkillIcon, passBean.getItem_img());
                tvSkillName.setText(passBean.getItem_name());
                OrderNewTypeBean.PriceBean priceBean = passBean.getPrice();
                if (priceBean != null) {
                    tvSkillDiamond.setText(priceBean.getPrice());
                    tvSkillUnit.setText(String.format(getString(R.string.zanshiunit), priceBean.getSingle_spec()));
                }
                List<OrderNewTypeBean.LabelBean> labelList = passBean.getLabel();
                // Preselects the first label so a new request has a labelId even when the user
                // never opens the picker.
                if (CommonUtils.hasList(labelList)) {
                    OrderNewTypeBean.LabelBean labelBean = labelList.get(0);
                    tvSkillLabelContent.setText(labelBean.getLabel_name());
                    labelName = labelBean.getLabel_name();
                    labelId = labelBean.getLabel_id();
                }
            }
            setCommitBtnStatus();
        }
    }

    @Override
    protected void mainEven(MessageBean msg) {
        if (msg == null)
            return;
        // Event code 85 carries the adapter position of a picture to remove as an Integer; after
        // removal the submit button is re-evaluated because a picture is required.
        if (msg.getMes_code() == 85 && picAuthAddInfoAdapter != null) {
            int position = (int) msg.getBean();
            picAuthAddInfoAdapter.remove(position);
            picAuthAddInfoAdapter.notifyItemRemoved(position);
            setCommitBtnStatus();
        }
    }


    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Recording tick: the recorder's onStart sets second to -1 and sends this message
                // at once, so the first tick shows 0 and each later tick adds one second; on
                // reaching 60 it switches to the recorded state and stops the recorder.
                case HANDLE_ONE:
                    if (isRecording) {
                        second++;
                        tvTime.setText(TimeUtil.formatSecondsForHourMinuteSecond(second));
                        if (second >= MAXTIME) {
                            setBtnStatus(3, true);
                            //停止录音
                            VoideFielUtil.getInstance().stopRecord();
                        } else {
                            setBtnStatus(2, true);
                            mHandler.sendEmptyMessageDelayed(HANDLE_ONE, 1000);
                        }
                    }
                    break;
                case HANDLE_TWO:
                    // Recorder preview countdown: on the first tick secondShiting still equals
                    // second, so the decrement is delayed by one more second to keep the full
                    // length on screen; e.g. a 12-second clip shows 12 for one second, then 11,
                    // 10, and so on.
                    if (isPlaying) {
                        if (secondShiting == second) {
                            // Each tick schedules the next one, so the countdown runs until
                            // isPlaying turns false or playOrStopAudio clears all messages.
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    secondShiting--;
                                    tvTime.setText(TimeUtil.formatSecondsForHourMinuteSecond(secondShiting));
                                    mHandler.sendEmptyMessageDelayed(HANDLE_TWO, 1000);
                                }
                            }, 1000);
                        } else {
                            secondShiting--;
                            tvTime.setText(TimeUtil.formatSecondsForHourMinuteSecond(secondShiting));
                            mHandler.sendEmptyMessageDelayed(HANDLE_TWO, 1000);
                        }
                    }
                    break;
                // Same countdown for the saved-clip panel, written as seconds followed by a quote
                // mark, e.g. 12" then 11".
                case HANDLE_100:
                    if (audioIsPlaying) {
                        if (audioPlaySecond == second) {
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    audioPlaySecond--;
                                    tvAudioTime.setText(audioPlaySecond + "\"");
                                    mHandler.sendEmptyMessageDelayed(HANDLE_100, 1000);
                                }
                            }, 1000);
                        } else {
                            audioPlaySecond--;
                            tvAudioTime.setText(audioPlaySecond + "\"");
                            mHandler.sendEmptyMessageDelayed(HANDLE_100, 1000);
                        }
                    }
                    break;
                // Plain countdown for the saved-clip panel that stops rescheduling once
                // audioPlaySecond reaches 0.
                case HANDLE_1000:
                    if (audioIsPlaying) {
                        if (audioPlaySecond > 0) {
                            audioPlaySecond--;
                            tvAudioTime.setText(audioPlaySecond + "\"");
                            mHandler.sendEmptyMessageDelayed(HANDLE_1000, 1000);
                        }
                    }
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_new_skill_auth_add_info;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.titleBar;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void backgroundEven(MessageBean msg) {
    }

    @Override
    protected void initData() {
    }

    private void initListener() {
        // Opens the label picker from the cached list; if that list is empty it loads it first
        // (isFix mode) or reads the passed bean's labels (new mode).
        tvSkillLabelContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //控制频繁点击
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // Hides the keyboard so the picker, which is attached to the content view, is not
                // covered by it.
                KeyboardChangeListener.closeKeybord(etInput, SkillAuthFalseAddInfoActivity.this);
                List<String> labelNames = new ArrayList<>();
                if (CommonUtils.hasList(labelBeanArrayList)) {
                    for (OrderNewTypeBean.LabelBean labelBean : labelBeanArrayList) {
                        labelNames.add(labelBean.getLabel_name());
                    }
                    showLabelDialog(labelNames);
                } else {
                    if (isFix) {
                        LoadingDialog.show(SkillAuthFalseAddInfoActivity.this);
                        // The picker opens even when this response holds no labels, showing an
                        // empty wheel.
                        PublicApi.requestSkillLabelList(item_id, new ResponseListener() {
                            @Override
                            public void success(Object data) {
                                LoadingDialog.stop();
                                labelBeanArrayList = (ArrayList<OrderNewTypeBean.LabelBean>) data;
                                if (CommonUtils.hasList(labelBeanArrayList)) {
                                    for (OrderNewTypeBean.LabelBean labelBean : labelBeanArrayList) {
                                        labelNames.add(labelBean.getLabel_name());
                                    }
                                }
                                showLabelDialog(labelNames);
                            }

                            @Override
                            public void error(String msg) {
                                LoadingDialog.stop();
                                ToastUtils.show(msg);
                            }
                        });
                    } else {
                        for (OrderNewTypeBean.LabelBean labelBean : passBean.getLabel()) {
                            labelNames.add(labelBean.getLabel_name());
                        }
                        showLabelDialog(labelNames);
                    }
                }
            }
        });

        // Updates the "n/50" counter on every edit, trims input past etMaxNum, and re-evaluates
        // submit, since a non-blank description is required.
        etInput.addTextChangedListener(new TextWatcher() {
            private CharSequence wordNum;// 记录输入的字数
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
                String inputNum = etInput.getText().toString();
                tvCount.setText("" + inputNum.length());
                // The counter is the offset plus the current length, e.g. 0 + 12 characters gives
                // "12/50".
                int number = etBeginNum + s.length();
                tvCount.setText(number + "/" + etMaxNum);

                selectionStart = etInput.getSelectionStart();
                selectionEnd = etInput.getSelectionEnd();

                // When the text grows past etMaxNum, the character before the cursor is removed
                // and the text is set back; setText fires this watcher again, and that pass sees
                // the shorter text.
                if (wordNum.length() > etMaxNum) {
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionEnd;
                    etInput.setText(s);
                    etInput.setSelection(tempSelection);
                }
                setCommitBtnStatus();
            }
        });

        //录音
        lottiePlaying.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //控制频繁点击
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // Dispatches on the button state: state 1 asks for the microphone permission and
                // starts recording once it is granted, state 2 stops recording, and states 3 and 4
                // toggle the preview.
                switch (btnStatus) {
                    case BTN_STATUS_ONE://未录音，第一次点击开始录音
                        clickPermissionType = "1";
                        requestPermission(clickPermissionType);
                        break;
                    case BTN_STATUS_TWO://正在录音，第二次点击停止录音
                        recordOrStopAudio();
                        break;
                    case BTN_STATUS_THREE://已录音，停止试听
                    case BTN_STATUS_FOUR://试听中，停止试听
                        playOrStopAudio();
                        break;
                }
            }
        });

        // Discards the recording: stops any preview, drops the file and both counters, and returns
        // the recorder to its idle state, which also makes submit unavailable again in the modes
        // that need a local clip.
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //控制频繁点击
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                //清空音频，重新录
                if (isPlaying) {
                    VoideFielUtil.getInstance().stopPlay();
                    isPlaying = false;
                }
                recodFile = null;
                second = 0;
                secondShiting = 0;
                setBtnStatus(1, true);
                setCommitBtnStatus();
            }
        });
        // Moves the finished clip into the saved-clip panel; recodFile and second are kept after
        // the recorder panel is reset, because setCommitBtnStatus and the upload read them.
        ivSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //控制频繁点击
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                //保存音频
                if (isPlaying) {
                    VoideFielUtil.getInstance().stopPlay();
                    isPlaying = false;
                }
                // A missing file or a length of 0 or less counts as a failed recording: everything
                // resets to state 1 with a toast and the panel does not switch.
                if (recodFile == null || second <= 0) {
                    recodFile = null;
                    second = 0;
                    secondShiting = 0;
                    setBtnStatus(1, true);
                    ToastUtils.show(getString(R.string.yinpinluzhiyichangqingcongxinluzhi));
                    return;
                }
                setAudioData(second);
                setBtnStatus(1, true);
                setCommitBtnStatus();
            }
        });

        //播放
        ivAudioPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //控制频繁点击
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // In isFix mode a kept server clip streams through MusicPlayerUtil; otherwise the
                // local recording plays through VoideFielUtil and the handler countdown.
                if (isFix) {
                    if (TextUtils.isEmpty(voiceRemoteUrl) && voiceRemoteTime == 0) {
                        playOrStopAudioForRecordAfter();
                    } else {
                        MusicPlayerUtil.BaisMusicListener musicListener = new MusicPlayerUtil.BaisMusicListener() {
                            @Override
                            public void playMusic(boolean isPlay) {
                                if (isPlay) {
                                    lottiePlayingAudio.setAnimation("lottie/skill_audio_playing.json");
                                    lottiePlayingAudio.playAnimation();
                                    ivAudioPlay.setImageResource(R.drawable.skill_audio_btn_stop);
                                } else {
                                    lottiePlayingAudio.pauseAnimation();
                                    lottiePlayingAudio.setImageResource(R.drawable.skill_audio_btn_playing_static);
                                    ivAudioPlay.setImageResource(R.drawable.skill_audio_btn_play);
                                }
                            }

                            @Override
                            public void getTime(long time) {
                                // time is in milliseconds; the label shows the seconds left, e.g.
                                // voiceRemoteTime 20 and time 7500 give 20 - 7 = 13", and time
                                // 25000 wraps as 25 % 20 = 5 and gives 15".
                                if (voiceRemoteTime > 0 && time > 0) {
                                    time = time / 1000;
                                    if (time >= voiceRemoteTime) {
                                        time = time % voiceRemoteTime;
                                        tvAudioTime.setText(voiceRemoteTime - time + "\"");
                                    } else {
                                        tvAudioTime.setText(voiceRemoteTime - time + "\"");
                                    }
                                }
                            }

                            @Override
                            public void over() {
                                if (voiceRemoteTime > 0) {
                                    tvAudioTime.setText(voiceRemoteTime + "\"");
                                }
                                lottiePlayingAudio.pauseAnimation();
                                lottiePlayingAudio.setImageResource(R.drawable.skill_audio_btn_playing_static);
                                ivAudioPlay.setImageResource(R.drawable.skill_audio_btn_play);
                            }
                        };
                        // This branch runs only after requestSkillDetails has set voiceRemoteUrl
                        // or voiceRemoteTime, which happens only while skillDetailsBean is
                        // non-null; a true result switches the controls to the playing look, false
                        // to the stopped look.
                        if (MusicPlayerUtil.getInstance().playMusic(voiceRemoteUrl, skillDetailsBean.getInfo().getUser_id(), musicListener)) {
                            lottiePlayingAudio.setAnimation("lottie/skill_audio_playing.json");
                            lottiePlayingAudio.playAnimation();
                            ivAudioPlay.setImageResource(R.drawable.skill_audio_btn_stop);
                        } else {
                            lottiePlayingAudio.pauseAnimation();
                            lottiePlayingAudio.setImageResource(R.drawable.skill_audio_btn_playing_static);
                            ivAudioPlay.setImageResource(R.drawable.trends_release_audio_btn_play);
                        }
                    }
                } else {
                    playOrStopAudioForRecordAfter();
                }
            }
        });
        ivAudioDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //控制频繁点击
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // Deleting a kept server clip stops both remote players and clears voiceRemoteUrl
                // and voiceRemoteTime, which moves the isFix mode onto the path that requires a
                // newly recorded and uploaded clip.
                if (isFix) {
                    if (TextUtils.isEmpty(voiceRemoteUrl) && voiceRemoteTime == 0) {
                        if (audioIsPlaying) {
                            VoideFielUtil.getInstance().stopPlay();
                            audioIsPlaying = false;
                        }
                        recodFile = null;
                        second = 0;
                        audioPlaySecond = 0;
                        clAudioYes.setVisibility(View.GONE);
                        clAudioNo.setVisibility(View.VISIBLE);
                    } else {
                        //重新录
                        if (audioIsPlaying) {
                            StarrySkyUtil.getInstance().stopMusic();
                            if (!TextUtils.isEmpty(voiceRemoteUrl))
                                StarrySkyUtil.getInstance().removePlayerEventListener(voiceRemoteUrl);
                        }
                        MusicPlayerUtil.getInstance().stopMusic();
                        voiceRemoteUrl = "";
                        voiceRemoteTime = 0;
                        second = 0;
                        audioPlaySecond = 0;
                        clAudioYes.setVisibility(View.GONE);
                        clAudioNo.setVisibility(View.VISIBLE);
                    }
                } else {
                    // In the new mode a local clip is discarded and the recorder panel is shown
                    // again.
                    if (audioIsPlaying) {
                        VoideFielUtil.getInstance().stopPlay();
                        audioIsPlaying = false;
                    }
                    recodFile = null;
                    second = 0;
                    audioPlaySecond = 0;
                    clAudioYes.setVisibility(View.GONE);
                    clAudioNo.setVisibility(View.VISIBLE);
                }
                // Submit is re-evaluated after every delete because each mode's rules depend on
                // the clip.
                setCommitBtnStatus();
            }
        });
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The agreement checkbox is one of the submit conditions in every mode, so its
                // state is stored before re-evaluating.
                isCheckouted = isChecked;
                setCommitBtnStatus();
            }
        });
        tvAgree.setOnClickListener(v -> {
            // If the cached init data has no agreement URL, it fetches the init data again,
            // replaces ErBanApp.initBean, and only then opens the web page.
            if (TextUtils.isEmpty(ErBanApp.initBean.getAccompany_agreement())) {
                PublicApi.getInit(new ResponseListener() {
                    @Override
                    public void success(Object data) {
                        ErBanApp.initBean = (InitBean) data;
                        LauncherActivity.goToWebViewActivity(getContext(), "", ErBanApp.initBean.getAccompany_agreement(), null);
                    }

                    @Override
                    public void error(String msg) {
                        ToastUtils.show(msg);
                    }
                });
            } else {
                LauncherActivity.goToWebViewActivity(getContext(), "", ErBanApp.initBean.getAccompany_agreement(), null);
            }
        });
        //提交按钮
        tvCommit.setOnClickListener(v -> {
            //快速点击控制
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            // isFix mode without a kept server clip: uploads the local recording first, then the
            // picture, and only then sends the request.
            if (isFix) {
                if (TextUtils.isEmpty(voiceRemoteUrl) && voiceRemoteTime == 0) {
                    if (skillDetailsBean == null) {
                        ToastUtils.show(getString(R.string.error_data));
                        return;
                    }
                    LoadingDialog.show(this);
                    ImageUtil.getInstance().putMusic(recodFile, null, new ImageUtil.UpImageListener() {
                        @Override
                        public void onSuccess(String voiceUrl) {
                            // The picker allows one picture, so the first entry is the picture to
                            // send; an entry tagged "isFix" came from the server and its path is
                            // already a remote address, so it is sent without uploading.
                            LocalMedia media = selectList.get(0);
                            if ("isFix".equals(media.getCustomData())) {
                                addSkillInfo(voiceUrl, media.getPath());
                            } else {
                                //上传技能认证图片
                                ImageUtil.getInstance().putImages(selectList, new ImageUtil.UpImageListener() {
                                    @Override
                                    public void onSuccess(String imageUrl) {
                                        addSkillInfo(voiceUrl, imageUrl);
                                    }

                                    @Override
                                    public void onProgress(int progress) {
                                    }

                                    @Override
                                    public void onFail(String code, String msg) {
                                        LoadingDialog.stop();
                                        ToastUtils.show(msg);
                                    }
                                }, "17");
                            }
                        }

                        @Override
                        public void onProgress(int progress) {

                        }

                        @Override
                        public void onFail(String code, String msg) {
                            LoadingDialog.stop();
                            ToastUtils.show(msg);
                        }
                    }, "17");
                } else {
                    // With the server clip kept, only the picture may need uploading, and the
                    // existing voiceRemoteUrl is sent again.
                    LocalMedia media = selectList.get(0);
                    if ("isFix".equals(media.getCustomData())) {
                        addSkillInfo(voiceRemoteUrl, media.getPath());
                    } else {
                        //上传技能认证图片
                        ImageUtil.getInstance().putImages(selectList, new ImageUtil.UpImageListener() {
                            @Override
                            public void onSuccess(String imageUrl) {
                                addSkillInfo(voiceRemoteUrl, imageUrl);
                            }

                            @Override
                            public void onProgress(int progress) {
                            }

                            @Override
                            public void onFail(String code, String msg) {
                                LoadingDialog.stop();
                                ToastUtils.show(msg);
                            }
                        }, "17");
                    }
                }
            } else {
                // The new mode always uploads both the recording and the picture before sending
                // the request.
                if (passBean == null) {
                    ToastUtils.show(getString(R.string.error_data));
                    return;
                }
                LoadingDialog.show(this);
                ImageUtil.getInstance().putMusic(recodFile, null, new ImageUtil.UpImageListener() {
                    @Override
                    public void onSuccess(String voiceUrl) {
                        voiceUrl.split(",");
                        //上传技能认证图片
                        ImageUtil.getInstance().putImages(selectList, new ImageUtil.UpImageListener() {
                            @Override
                            public void onSuccess(String imageUrl) {
                                addSkillInfo(voiceUrl, imageUrl);
                            }

                            @Override
                            public void onProgress(int progress) {
                            }

                            @Override
                            public void onFail(String code, String msg) {
                                LoadingDialog.stop();
                                ToastUtils.show(msg);
                            }
                        }, "17");
                    }

                    @Override
                    public void onProgress(int progress) {

                    }

                    @Override
                    public void onFail(String code, String msg) {
                        LoadingDialog.stop();
                        ToastUtils.show(msg);
                    }
                }, "17");
            }
        });

    }

    /**
     * Sends the certification request with the current label, the trimmed description, the given
     * voice and image addresses, and second as the voice length; for a kept server clip, second
     * was seeded from skill_voice_time.
     */
    private void addSkillInfo(String voiceRemoteUrl, String imageUrl) {
        //申请认证接口
        PublicApi.addSkillInfo(UserManager.getInstance().getUser_id(), item_id, labelId, etInput.getText().toString().trim(), voiceRemoteUrl, second + "", imageUrl, new ResponseListener() {
            @Override
            public void success(Object data) {
                LoadingDialog.stop();
                // The loading dialog shown by the submit handler is stopped here once the request
                // succeeds.
                jumpPage();
            }

            @Override
            public void error(String msg) {
                LoadingDialog.stop();
                ToastUtils.show(msg);
            }

            @Override
            public void onCodeError(int code, String msg) {

            }
        });
    }

    /**
     * Shows success and opens the status screen with a placeholder bean whose audit status is "0"
     * and isRealData false, then finishes so the back button does not return to this form.
     */
    private void jumpPage() {
        ToastUtils.show(getString(R.string.main_my_success));
        Bundle bundle = new Bundle();
        bundle.putBoolean("isRealData", false);
        OrderNewTypeBean orderNewTypeBean = new OrderNewTypeBean();
        orderNewTypeBean.setUser_audit_status("0");
        bundle.putSerializable("data", orderNewTypeBean);
        LauncherActivity.goToSkillAuthFalseStatusActivity(this, bundle);
        finish();
    }

    //获取技能详情
    private void requestSkillDetails() {
        LoadingDialog.show(this);
        PublicApi.requestSkillDetails(user_item_id, new ResponseListener() {

            @Override
            public void success(Object data) {
                LoadingDialog.stop();
                skillDetailsBean = (SkillDetailsBean) data;
                if (skillDetailsBean != null) {
                    SkillDetailsBean.InfoBean infoBean = skillDetailsBean.getInfo();
                    if (infoBean != null) {
                        //显示详情数据
                        GlideUtil.getInstance().loadCircleImage(ivSkillIcon.getContext(), ivSkillIcon, infoBean.getItem_img());
                        tvSkillName.setText(infoBean.getItem_name());
                        tvSkillLabelContent.setText(infoBean.getLabel_name());

                        tvSkillDiamond.setText(infoBean.getPrice());
                        tvSkillUnit.setText(String.format(getString(R.string.zanshiunit), infoBean.getSingle_spec()));
                        etInput.setText(infoBean.getRemark());
                        labelId = infoBean.getLabel_id();
                        labelName = infoBean.getLabel_name();
                        // Resolves labelIdIndex to the current label's position so the picker
                        // opens on it, loading the label list first when it is still missing; if
                        // no entry matches, the index keeps its earlier value.
                        if (!CommonUtils.hasList(labelBeanArrayList)) {
                            PublicApi.requestSkillLabelList(item_id, new ResponseListener() {
                                @Override
                                public void success(Object data) {
                                    labelBeanArrayList = (ArrayList<OrderNewTypeBean.LabelBean>) data;
                                    for (int i = 0; i < labelBeanArrayList.size(); i++) {
                                        if (Objects.equals(labelId, labelBeanArrayList.get(i).getLabel_id())) {
                                            labelIdIndex = i;
                                        }
                                    }
                                }

                                @Override
                                public void error(String msg) {
                                }
                            });
                        } else {
                            for (int i = 0; i < labelBeanArrayList.size(); i++) {
                                if (Objects.equals(labelId, labelBeanArrayList.get(i).getLabel_id())) {
                                    labelIdIndex = i;
                                }
                            }
                        }
                        // The server clip is shown only when both its length is positive and its
                        // URL is non-empty; second and audioPlaySecond take that length so
                        // playback countdowns and the request use it.
                        voiceRemoteUrl = infoBean.getSkill_voice_url();
                        voiceRemoteTime = infoBean.getSkill_voice_time();
                        if (voiceRemoteTime > 0 && !TextUtils.isEmpty(voiceRemoteUrl)) {
                            clAudioNo.setVisibility(View.GONE);
                            clAudioYes.setVisibility(View.VISIBLE);
                            tvAudioTime.setText(infoBean.getSkill_voice_time() + "\"");
                            second = infoBean.getSkill_voice_time();
                            audioPlaySecond = second;
                        } else {
                            clAudioNo.setVisibility(View.VISIBLE);
                            clAudioYes.setVisibility(View.GONE);
                        }
                        // Replaces the selection with a single entry holding the first server
                        // image and tags it "isFix", which the submit handler reads to skip
                        // uploading it again; further server images are not shown.
                        selectList.clear();
                        List<String> skill_img = infoBean.getSkill_img();
                        if (skill_img != null && CommonUtils.hasList(skill_img)) {
                            LocalMedia localMedia = new LocalMedia();
                            localMedia.setPath(skill_img.get(0));
                            localMedia.setCustomData("isFix");
                            selectList.add(localMedia);
                            picAuthAddInfoAdapter.setList(selectList);
                            picAuthAddInfoAdapter.notifyDataSetChanged();
                        }
                        // Re-evaluated here because the description, picture and voice state all
                        // changed at once.
                        setCommitBtnStatus();
                    }
                }
            }

            @Override
            public void error(String msg) {
                LoadingDialog.stop();
                ToastUtils.show(msg);
            }

            @Override
            public void onCodeError(int code, String msg) {
                LoadingDialog.stop();
                ToastUtils.show(msg);
            }
        });
    }

    //标签选择弹窗
    private void showLabelDialog(List<String> labelNames) {
        // Both the select listener and the scroll listener track the wheel in labelIdIndex and
        // labelName, so the index follows the wheel even before confirm.
        optionsPickerView = new OptionsPickerBuilder(SkillAuthFalseAddInfoActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                labelIdIndex = options1;
                labelName = labelNames.get(labelIdIndex);
            }
        }).setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
            @Override
            public void onOptionsSelectChanged(int options1, int options2, int options3) {
                labelIdIndex = options1;
                labelName = labelNames.get(labelIdIndex);
            }
        }).setLayoutRes(R.layout.pickerview_order_skill_select_label, new CustomListener() {
            @Override
            public void customLayout(View v) {
                // Cancel only dismisses, so labelId stays unchanged, though labelIdIndex already
                // follows the wheel and the next opening starts there.
                TextView cancel = v.findViewById(R.id.tvCancel);
                TextView confirm = v.findViewById(R.id.tvConfirm);
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        optionsPickerView.dismiss();
                    }
                });
                // Confirm reads the id and name from labelBeanArrayList at labelIdIndex, which
                // relies on labelNames having been built from that list in the same order.
                confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        optionsPickerView.dismiss();
                        if (TextUtils.isEmpty(labelName)) {
                            labelName = labelBeanArrayList.get(labelIdIndex).getLabel_name();
                            labelId = labelBeanArrayList.get(labelIdIndex).getLabel_id();
                        }
                        labelName = labelBeanArrayList.get(labelIdIndex).getLabel_name();
                        labelId = labelBeanArrayList.get(labelIdIndex).getLabel_id();
                        tvSkillLabelContent.setText(labelName);
                    }
                });
            }
        }).setDividerType(WheelView.DividerType.FILL)
                .setContentTextSize(18).isCenterLabel(false).setCyclic(false, false, false)//设置3级联动是否无限循环(true无限循环，false不循环)
                .setSelectOptions(labelIdIndex, 0, 0).setOutSideCancelable(true).setDividerColor(getContext().getResources().getColor(R.color.transparent))
                .setTextColorCenter(getContext().getResources().getColor(R.color.color_4E4E4F))
                .setTextColorOut(getContext().getResources().getColor(R.color.color_E3E3E3))
                .setLineSpacingMultiplier(2.5f).isRestoreItem(true)//切换时是否还原，设置默认选中第一项。
                //显示在android.R.id.content上
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))
                .build();

        // The picker shows one level only, so the second and third option indexes are always 0
        // here.
        optionsPickerView.setPicker(labelNames);
        optionsPickerView.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After the user returns from the app settings page, rechecks the last requested
        // permission group once and shows the settings dialog again if it is still missing.
        if (!TextUtils.isEmpty(clickPermissionType)) {
            switch (clickPermissionType) {
                case "1":
                    if (isEnterSetting) {
                        if (!JumpSettingUtil.checkSelfPermission(this, "android.permission.RECORD_AUDIO")) {
                            showJumpSettingDialog2(getString(R.string.NSMicrophoneUsageDescription), "1");
                        }
                        isEnterSetting = false;
                    }
                    break;
                case "2":
                    if (isEnterSetting) {
                        boolean ifCheck;
                        // On Android 13 and later the check requires READ_MEDIA_VIDEO and
                        // READ_MEDIA_IMAGES, below that both storage permissions; the camera is
                        // checked only when those pass, and a failure at either step shows the
                        // same message.
                        if (VersionUtil.isAndroid13()) {
                            ifCheck = JumpSettingUtil.checkSelfPermission(this, "android.permission.READ_MEDIA_VIDEO") && JumpSettingUtil.checkSelfPermission(this, "android.permission.READ_MEDIA_IMAGES");
                        } else {
                            ifCheck = JumpSettingUtil.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") && JumpSettingUtil.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE");
                        }
                        if (ifCheck) {
                            if (!JumpSettingUtil.checkSelfPermission(this, "android.permission.CAMERA")) {
                                showJumpSettingDialog2(getString(R.string.permission_ccxjqx), "2");
                            }
                        } else {
                            showJumpSettingDialog2(getString(R.string.permission_ccxjqx), "2");
                        }
                        isEnterSetting = false;
                    }
                    break;
            }
        }
    }

    /**
     * Builds the permission set for the group: "1" is the microphone on every version, and "2" is
     * media images plus camera on Android 13 and later, or read and write storage plus camera
     * below.
     */
    private void requestPermission(String permissionType) {
        String[] needPermissions = {};
        switch (permissionType) {
            case "1":
                if (VersionUtil.isAndroid13()) {
                    needPermissions = new String[]{Manifest.permission.RECORD_AUDIO};
                } else {
                    needPermissions = new String[]{Manifest.permission.RECORD_AUDIO};
                }
                break;
            case "2":
                if (VersionUtil.isAndroid13()) {
                    needPermissions = new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA};
                } else {
                    needPermissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
                }
                break;
        }
        RxPermissions rxPermissions = new RxPermissions(this);
        // RxPermissions emits a single true only when every permission in the set is granted; a
        // denial shows the settings dialog with the group's message.
        rxPermissions.request(needPermissions).subscribe(granted -> {
            if (!granted) {
                switch (permissionType) {
                    case "1":
                        showJumpSettingDialog2(getString(R.string.NSMicrophoneUsageDescription), permissionType);
                        break;
                    case "2":
                        showJumpSettingDialog2(getString(R.string.permission_ccxjqx), permissionType);
                        break;
                }
            } else {
                switch (permissionType) {
                    case "1":
                        recordOrStopAudio();
                        break;
                    case "2":
                        // On grant the album opens for images with the current selection passed
                        // in, the selection capped at 1, the screen width and a 300dp height
                        // passed as sizes.
                        int width = (int) ErBanApp.winWidth;
                        int height = DensityUtil.dip2px(this, 300);
                        ImageUtil.getInstance().albumOpen(this, true, SelectMimeType.ofImage(), true, 1, selectList, true, width, height);
                        break;
                }
            }
        });
    }

    /**
     * Shows the settings dialog; confirm opens the app settings page and sets isEnterSetting so
     * onResume rechecks on return, while type "3" leaves the dialog open, and the callers here
     * pass "1" or "2".
     */
    private void showJumpSettingDialog2(String msg, String type) {
        DialogShowUtil.getInstance().showJumpSettingDialog(msg, true, getSupportFragmentManager());
        DialogShowUtil.getInstance().setOnJumpSettingClickListener(new DialogShowUtil.OnJumpSettingClickListener() {
            @Override
            public void onCancel(BaseNiceDialog mDialog) {
                mDialog.dismiss();
            }

            @Override
            public void onConfirm(BaseNiceDialog mDialog) {
                switch (type) {
                    case "3":
                        break;
                    default:
                        mDialog.dismiss();
                        JumpSettingUtil.launchAppDetailsSettings(SkillAuthFalseAddInfoActivity.this);
                        isEnterSetting = true;
                        break;
                }
            }
        });
    }

    private void recordOrStopAudio() {
        // A manual stop shows the recorded state only when more than MINTIME seconds were counted,
        // e.g. 5 is not greater than 5, so the state comes from the recorder's own callbacks
        // instead.
        if (isRecording) {
            isRecording = false;
            VoideFielUtil.getInstance().stopRecord();
            if (second > MINTIME) {
                setBtnStatus(3, true);
            }
        } else {
            isRecording = true;
            VoideFielUtil.getInstance().startRecord(new VoideFielUtil.VoideFielLister() {
                @Override
                public void onStart() {
                    // Starts the count at -1 because HANDLE_ONE is sent immediately and increments
                    // before displaying, so the first shown value is 0.
                    second = -1;
                    isRecording = true;
                    mHandler.sendEmptyMessage(HANDLE_ONE);
                    setBtnStatus(2, true);
                }

                @Override
                public void onSucces(File file, int second1) {
                    isRecording = false;
                    recodFile = file;
                    // The stored length is the handler's count in second, not the length the
                    // callback passes in; the preview countdown starts from that same count.
                    secondShiting = second;
                    setBtnStatus(3, true);
                }

                @Override
                public void onErro(String erro) {
                    isRecording = false;
                    setBtnStatus(1, true);
                }

                @Override
                public void refreshVolume(int volume) {

                }

                @Override
                public void onShout() {
                    isRecording = false;
                    second = 0;
                    setBtnStatus(1, true);
                    ToastUtils.show(String.format(Utils.getContext().getString(R.string.zuishaoluzhimiao), MINTIME + ""));
                }
            });
        }
    }

    private void playOrStopAudio() {
        // Stopping the preview clears every pending message and runnable on mHandler, including
        // the delayed first tick, then restores the recorded state with the full length.
        if (isPlaying) {
            VoideFielUtil.getInstance().stopPlay();
            isPlaying = false;
            mHandler.removeCallbacksAndMessages(null);
            setBtnStatus(3, false);
        } else {
            VoideFielUtil.getInstance().playVoide(new VoideFielUtil.VoidePlayLister() {
                @Override
                public void onStart() {
                    isPlaying = true;
                    // Starts the preview countdown at once; HANDLE_TWO keeps the full length
                    // visible for the first second before counting down.
                    mHandler.sendEmptyMessage(HANDLE_TWO);
                    setBtnStatus(4, false);
                }

                @Override
                public void onSucces() {
                    isPlaying = false;
                    secondShiting = second;
                    tvTime.setText(TimeUtil.formatSecondsForHourMinuteSecond(secondShiting));
                    setBtnStatus(3, false);
                }

                @Override
                public void onErro() {
                    ToastUtils.show(getString(R.string.bofsbai));
                    isPlaying = false;
                    secondShiting = second;
                    tvTime.setText(TimeUtil.formatSecondsForHourMinuteSecond(secondShiting));
                    setBtnStatus(3, false);
                }
            });
        }
    }

    /**
     * Recorder button states: 1 idle, 2 recording, 3 recorded, 4 previewing; the recorder button's
     * click handler switches on btnStatus.
     */
    private static final int BTN_STATUS_ONE = 1, BTN_STATUS_TWO = 2, BTN_STATUS_THREE = 3, BTN_STATUS_FOUR = 4;
    private int btnStatus = BTN_STATUS_ONE;

    /**
     * Applies a button state to the recorder panel; isRecord picks whether tvTime shows second or
     * secondShiting, and in states 3 and 4 a false isRecord also resets secondShiting to second so
     * the next preview starts from the full length.
     */
    private void setBtnStatus(int status, boolean isRecord) {
        switch (status) {
            case BTN_STATUS_ONE://未录音，第一次点击开始录音
                btnStatus = BTN_STATUS_ONE;
                lottiePlaying.setImageResource(R.drawable.skill_record_audio_start);
                lottiePlaying.pauseAnimation();
                lottieShuibowen.setVisibility(View.VISIBLE);
                // The idle state runs the ripple animation on lottieShuibowen; every other state
                // pauses and hides it.
                playLottie(lottieShuibowen, "lottie/skill_shuibowen.json");
                ivDelete.setVisibility(View.GONE);
                ivSave.setVisibility(View.GONE);
                tvTime.setText(getString(R.string.trends_publish_description_jlsy));
                tvTime.setTextColor(ContextCompat.getColor(tvTime.getContext(), R.color.color_C8CAD0));
                tvStatus.setText(getString(R.string.dianjikaishiluzhizuiduoliushis));
                break;
            case BTN_STATUS_TWO://正在录音，第二次点击停止录音
                btnStatus = BTN_STATUS_TWO;
                if (isRecord)
                    tvTime.setText(TimeUtil.formatSecondsForHourMinuteSecond(second) + "/1:00");
                else
                    tvTime.setText(TimeUtil.formatSecondsForHourMinuteSecond(secondShiting));
                lottiePlaying.setImageResource(R.drawable.skill_record_audio_stop);
                lottiePlaying.pauseAnimation();
                lottieShuibowen.pauseAnimation();
                lottieShuibowen.setVisibility(View.INVISIBLE);
                ivDelete.setVisibility(View.GONE);
                ivSave.setVisibility(View.GONE);
                tvStatus.setText(getString(R.string.diajizhongzhiluzhi));
                tvTime.setTextColor(ContextCompat.getColor(tvTime.getContext(), R.color.main_black));
                break;
            case BTN_STATUS_THREE://已录音，停止试听
                btnStatus = BTN_STATUS_THREE;
                if (isRecord)
                    tvTime.setText(TimeUtil.formatSecondsForHourMinuteSecond(second));
                else
                    tvTime.setText(TimeUtil.formatSecondsForHourMinuteSecond(secondShiting = second));
                lottiePlaying.setImageResource(R.drawable.skill_record_audio_complete);
                lottiePlaying.pauseAnimation();
                lottieShuibowen.pauseAnimation();
                lottieShuibowen.setVisibility(View.INVISIBLE);
                ivDelete.setVisibility(View.VISIBLE);
                ivSave.setVisibility(View.VISIBLE);
                tvStatus.setText(getString(R.string.trends_publish_description_djst));
                tvStatus.setVisibility(View.VISIBLE);
                tvTime.setTextColor(ContextCompat.getColor(tvTime.getContext(), R.color.main_black));
                break;
            case BTN_STATUS_FOUR://试听中，停止试听
                btnStatus = BTN_STATUS_FOUR;
                if (isRecord)
                    tvTime.setText(TimeUtil.formatSecondsForHourMinuteSecond(second));
                else
                    tvTime.setText(TimeUtil.formatSecondsForHourMinuteSecond(secondShiting = second));
                lottiePlaying.setVisibility(View.VISIBLE);
                playLottie(lottiePlaying, "lottie/skill_playing_shiting.json");
                lottieShuibowen.setVisibility(View.INVISIBLE);
                lottieShuibowen.pauseAnimation();
                ivDelete.setVisibility(View.VISIBLE);
                ivSave.setVisibility(View.VISIBLE);
                tvStatus.setText(getString(R.string.dianjiwanchengluyintijiaohuoshanchucongxinluzhi));
                tvStatus.setVisibility(View.VISIBLE);
                tvTime.setTextColor(ContextCompat.getColor(tvTime.getContext(), R.color.main_black));
                break;
        }
    }

    /**
     * 播放动画
     */
    private void playLottie(LottieAnimationView animationView, String lottiePath) {
        animationView.setAnimation(lottiePath);
        animationView.removeAllAnimatorListeners();
        animationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animationView.clearAnimation();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animationView.playAnimation();
    }

    @Override
    protected void onDestroy() {
        // Clears pending ticks and sets mHandler to null, then stops the recorder and every player
        // so no audio or callback outlives the screen.
        super.onDestroy();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        VoideFielUtil.getInstance().stopPlay();
        VoideFielUtil.getInstance().stopRecord();
        VoideFielUtil.getInstance().onDestroy();
        MusicPlayerUtil.getInstance().stopMusic();
        StarrySkyUtil.getInstance().stopMusic();
        if (!TextUtils.isEmpty(voiceRemoteUrl))
            StarrySkyUtil.getInstance().removePlayerEventListener(voiceRemoteUrl);
    }

    /**
     * Switches from the recorder panel to the saved-clip panel, showing the given length in
     * seconds with a quote mark and the idle play controls.
     */
    private void setAudioData(int recordSecond) {
        //显示播放框，隐藏录音框
        audioPlaySecond = recordSecond;
        clAudioYes.setVisibility(View.VISIBLE);
        lottiePlayingAudio.setImageResource(R.drawable.skill_audio_btn_playing_static);
        lottiePlayingAudio.pauseAnimation();
        tvAudioTime.setText(audioPlaySecond + "\"");
        ivAudioPlay.setImageResource(R.drawable.skill_audio_btn_play);
        clAudioNo.setVisibility(View.GONE);
    }

    private void playOrStopAudioForRecordAfter() {
        // Toggles local playback in the saved-clip panel; a stop, a finish or an error each reset
        // audioPlaySecond to second so the label shows the full length again.
        if (audioIsPlaying) {
            VoideFielUtil.getInstance().stopPlay();
            audioIsPlaying = false;
            mHandler.removeCallbacksAndMessages(null);
            lottiePlayingAudio.pauseAnimation();
            audioPlaySecond = second;
            tvAudioTime.setText(audioPlaySecond + "\"");
            ivAudioPlay.setImageResource(R.drawable.skill_audio_btn_play);
        } else {
            VoideFielUtil.getInstance().playVoide(new VoideFielUtil.VoidePlayLister() {
                @Override
                public void onStart() {
                    audioIsPlaying = true;
                    ivAudioPlay.setImageResource(R.drawable.skill_audio_btn_stop);
                    lottiePlayingAudio.setAnimation("lottie/skill_audio_playing.json");
                    lottiePlayingAudio.playAnimation();
                    // HANDLE_100 keeps the full length on screen for the first second, then counts
                    // down once per second while audioIsPlaying stays true.
                    mHandler.sendEmptyMessage(HANDLE_100);
                }

                @Override
                public void onSucces() {
                    audioIsPlaying = false;
                    ivAudioPlay.setImageResource(R.drawable.skill_audio_btn_play);
                    lottiePlayingAudio.pauseAnimation();
                    audioPlaySecond = second;
                    tvAudioTime.setText(audioPlaySecond + "\"");
                }

                @Override
                public void onErro() {
                    ToastUtils.show(getString(R.string.bofsbai));
                    audioIsPlaying = false;
                    ivAudioPlay.setImageResource(R.drawable.skill_audio_btn_play);
                    lottiePlayingAudio.pauseAnimation();
                    audioPlaySecond = second;
                    tvAudioTime.setText(audioPlaySecond + "\"");
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Only picture selector results are handled; the returned list replaces selectList as
            // a whole, which fits the one-picture limit.
            if (requestCode == PictureConfig.CHOOSE_REQUEST || requestCode == PictureConfig.REQUEST_CAMERA) {
                // 图片选择结果回调
                selectList = PictureSelector.obtainSelectorList(data);
                analyticalSelectResults();
            }
        }
    }

    /**
     * The picture selection shared by the adapter, the album call and the submit handler; its
     * first entry is the picture sent with the request.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    private void analyticalSelectResults() {
        // Entries lacking a width or height are measured from the file, using the image or the
        // video probe according to the MIME type.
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
        // Adapter and layout changes are posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (selectList.size() > 0) {
                    setRecycleViewMagin(true);
                } else {
                    setRecycleViewMagin(false);
                }
                picAuthAddInfoAdapter.setList(selectList);
                picAuthAddInfoAdapter.notifyDataSetChanged();
                setCommitBtnStatus();
            }
        });
    }

    /**
     * 照片选择
     */
    private void initPictureSelector(Bundle savedInstanceState) {
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        rvPic.setLayoutManager(manager);
        picAuthAddInfoAdapter = new PicAuthAddInfoAdapter(this, new PicAuthAddInfoAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                clickPermissionType = "2";
                requestPermission(clickPermissionType);
            }
        });
        // Restores the adapter's list from the saved state under the key "selectorList" when an
        // earlier instance stored one.
        if (savedInstanceState != null && savedInstanceState.getParcelableArrayList("selectorList") != null) {
            picAuthAddInfoAdapter.setList(savedInstanceState.getParcelableArrayList("selectorList"));
        }
        picAuthAddInfoAdapter.setSelectMax(1);
        rvPic.setAdapter(picAuthAddInfoAdapter);
        picAuthAddInfoAdapter.setOnItemClickListener((v, position) -> {
            if (selectList.size() > 0) {
                ImageUtil.getInstance().albumPreview(this, selectList, position, rvPic);
            }
        });
        // After the adapter deletes a picture, the grid margins and submit state follow the new
        // selection size.
        picAuthAddInfoAdapter.setOnDeleteListener(new PicAuthAddInfoAdapter.OnDeleteListener() {
            @Override
            public void callback() {
                if (selectList.size() > 0) {
                    setRecycleViewMagin(true);
                } else {
                    setRecycleViewMagin(false);
                }
                setCommitBtnStatus();
            }
        });
    }


    /**
     * Sets the grid margins to 6, 8, 6 and 20 dp (left, top, right, bottom) when a picture exists,
     * otherwise to 16, 20, 0 and 16 dp.
     */
    private void setRecycleViewMagin(boolean isTwo) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) rvPic.getLayoutParams();
        if (isTwo) {
            layoutParams.setMargins(DensityUtil.dip2px(rvPic.getContext(), 6), DensityUtil.dip2px(rvPic.getContext(), 8), DensityUtil.dip2px(rvPic.getContext(), 6), DensityUtil.dip2px(rvPic.getContext(), 20));
        } else {
            layoutParams.setMargins(DensityUtil.dip2px(rvPic.getContext(), 16), DensityUtil.dip2px(rvPic.getContext(), 20), 0, DensityUtil.dip2px(rvPic.getContext(), 16));
        }
    }

    /**
     * Enables submit only when a non-blank description, one picture and the ticked agreement
     * exist, plus a local recording longer than 0 seconds, except in isFix mode while a server
     * clip is kept, where no new recording is needed.
     */
    private void setCommitBtnStatus() {
        if (isFix) {
            if (TextUtils.isEmpty(voiceRemoteUrl) && voiceRemoteTime == 0) {
                // In isFix mode with no server clip the rule matches the new mode, because the
                // clip must be recorded and uploaded.
                if (recodFile != null && second > 0 && selectList.size() > 0 && !TextUtils.isEmpty(etInput.getText().toString().trim()) && isCheckouted) {
                    tvCommit.setClickable(true);
                    tvCommit.setBackground(tvCommit.getContext().getDrawable(R.drawable.shape_solid_e0ff5a_cors_25));
                    tvCommit.setTextColor(tvCommit.getContext().getResources().getColor(R.color.black_0000));
                } else {
                    tvCommit.setClickable(false);
                    tvCommit.setBackground(tvCommit.getContext().getDrawable(R.drawable.shape_solid_d1d1d1_cors_25));
                    tvCommit.setTextColor(tvCommit.getContext().getResources().getColor(R.color.white));
                }
            } else {
                // With a kept server clip only the picture, the description and the agreement are
                // checked.
                if (selectList.size() > 0 && !TextUtils.isEmpty(etInput.getText().toString().trim()) && isCheckouted) {
                    tvCommit.setClickable(true);
                    tvCommit.setBackground(tvCommit.getContext().getDrawable(R.drawable.shape_solid_e0ff5a_cors_25));
                    tvCommit.setTextColor(tvCommit.getContext().getResources().getColor(R.color.black_0000));
                } else {
                    tvCommit.setClickable(false);
                    tvCommit.setBackground(tvCommit.getContext().getDrawable(R.drawable.shape_solid_d1d1d1_cors_25));
                    tvCommit.setTextColor(tvCommit.getContext().getResources().getColor(R.color.white));
                }
            }
        } else {
            if (recodFile != null && second > 0 && selectList.size() > 0 && !TextUtils.isEmpty(etInput.getText().toString().trim()) && isCheckouted) {
                tvCommit.setClickable(true);
                tvCommit.setBackground(tvCommit.getContext().getDrawable(R.drawable.shape_solid_e0ff5a_cors_25));
                tvCommit.setTextColor(tvCommit.getContext().getResources().getColor(R.color.black_0000));
            } else {
                tvCommit.setClickable(false);
                tvCommit.setBackground(tvCommit.getContext().getDrawable(R.drawable.shape_solid_d1d1d1_cors_25));
                tvCommit.setTextColor(tvCommit.getContext().getResources().getColor(R.color.white));
            }
        }
    }
}

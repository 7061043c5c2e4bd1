/*
 * Records a voice clip of up to 30 seconds, plays it back and uploads it, or plays the clip
 * already stored on the user's profile. check_type drives checkSwich: each tap on the main button,
 * once the microphone permission is granted, advances it by one, from idle to recording to stopped
 * to playing. Case 4 shows the ready-to-play view and leaves check_type at 2. One Handler posts
 * one-second ticks for the recording and playback counters. The title bar's right button uploads a
 * new recording or reports a deleted remote clip, and finish returns the result to the caller.
 */
package com.solvimex.bilinxing.business.homepage;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.helper.DialogShowUtil;
import com.solvimex.bilinxing.helper.nicedialog.BaseNiceDialog;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.util.ImageUtil;
import com.solvimex.bilinxing.util.JumpSettingUtil;
import com.solvimex.bilinxing.util.StarrySkyUtil;
import com.solvimex.bilinxing.util.Utlis;
import com.solvimex.bilinxing.util.VoideFielUtil;
import com.solvimex.bilinxing.widget.RoundProgressBar;
import com.solvimex.bilinxing.widget.WaveView;
import com.lzx.starrysky.StarrySky;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;

public class MyVoiceLuZhiActivity extends MyActivity {

    /**
     * These are Handler message codes for the one-second ticks: each case in handleMessage reposts
     * its own code, and removeMessages on a code ends that chain.
     */
    public static final int ADD_TIME_LZ = 1;//录制音频时间
    public static final int ADD_TIME_BF = 2;//播放音频时间
    public static final int ADD_TIME_BF_REMOTE = 3;//播放远程音频

    private WaveView wave;//录制音频水纹
    private RoundProgressBar rpb;//录制音频进度
    private ImageView ivCheck;//录制，发布，播放音频的按钮
    private TextView tvTime;//音频时长
    private TextView tvType;//录音,停止录音 播放录音动态文字
    private ImageView ivSc;//删除音频按钮


    /**
     * Case 4 sets this to 2 when it completes, so after a recording or playback ends, the next
     * granted tap moves it to 3 and plays.
     */
    private int check_type = 0;//0:表示空闲，1:表示录制，2：表示停止录制，3，表示播放音频,4表示停止播放
    private File file;//录制音频文件
    /**
     * Reset to 0 each time recording or playback starts, and bumped by every tick.
     */
    private int time_num = 0;//录制音频或播放音频的时间
    /**
     * Comes from the recorder's onSucces or from the profile's voice_time; it is shown as the clip
     * length and returned as "time".
     */
    private int time_all = 0;//录制音频或播放音频总共可执行的时间
    public static final int RESULT_CODE = 7;

    private String resultUrl;//最后返回的音频路径

    private boolean isEnterSetting; // 用于区分是从应用详情页面返回还是按home键后返回当前应用
    //是否可以设置handle
    private boolean isSendHandler = true;

    /**
     * 是否删除了远程音频
     */
    private boolean isDeleteForRemote = false;

    @Override
    protected void backgroundEven(MessageBean messageBean) {

    }

    @Override
    protected void mainEven(MessageBean messageBean) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_voice_lu_zhi;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title;
    }

    @Override
    protected void initView() {
        wave = (WaveView) findViewById(R.id.wave);
        rpb = (RoundProgressBar) findViewById(R.id.rpb);
        ivCheck = (ImageView) findViewById(R.id.iv_check);
        tvTime = (TextView) findViewById(R.id.tv_time);
        tvType = (TextView) findViewById(R.id.tv_type);
        ivSc = (ImageView) findViewById(R.id.iv_sc);
        wave.setColor(Color.WHITE);
        wave.setSpeed(1000);
        // Registers the settings dialog listener on the shared DialogShowUtil; onDestroy clears it
        // again.
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 判断当前应用是否是跳转详情页面后返回的
        if (isEnterSetting) {
            // 检测出用户从详情界面返回，再次检测当前是否有录音权限
            boolean permissionRes = JumpSettingUtil.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
            // 检测为拒绝状态
            if (!permissionRes) {
                // isEnterSetting is set in onConfirm just before the app settings open, so the
                // dialog returns only when the user comes back with the microphone still denied.
                showJumpSettingDialog();
            }
            // 重置状态
            isEnterSetting = false;
        }
    }


    /**
     * Every main-button tap outside playback goes through here: denial shows the settings dialog,
     * and a grant advances check_type by one. For example, 0 to 1 starts recording, 1 to 2 stops
     * it, and 2 to 3 plays the clip.
     */
    private void requestPermission() {

        String[] permissions = {
                Manifest.permission.RECORD_AUDIO, // 录音
        };

        RxPermissions rxPermissions = new RxPermissions(MyVoiceLuZhiActivity.this);
        rxPermissions.request(permissions)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (!granted) {
                            // 权限被拒绝，提示跳转设置
                            showJumpSettingDialog();
                        } else {
                            check_type++;
                            checkSwich(check_type);
                        }
                    }
                });
    }


    private void initListener() {
        DialogShowUtil.getInstance().setOnJumpSettingClickListener(new DialogShowUtil.OnJumpSettingClickListener() {
            @Override
            public void onCancel(BaseNiceDialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onConfirm(BaseNiceDialog dialog) {
                // 关闭对话框
                dialog.dismiss();
                // 跳转应用详情
                JumpSettingUtil.launchAppDetailsSettings(MyVoiceLuZhiActivity.this);
                // 标识此刻需要跳往设置界面
                isEnterSetting = true;
            }
        });
    }

    private void showJumpSettingDialog() {
        // The dialog's buttons are handled by the listener set in initListener.
        DialogShowUtil.getInstance().showJumpSettingDialog(getString(R.string.permission_luyincunchu),true, getSupportFragmentManager());
    }

    @Override
    protected void initData() {
        // With a stored voice URL, the screen opens in the ready-to-play state showing the stored
        // length, and case 4 leaves check_type at 2.
        if (!Utlis.isEmp(UserManager.getInstance().getUserBean().getVoice())) {
            voice = UserManager.getInstance().getUserBean().getVoice();
            time_all = new Integer(UserManager.getInstance().getUserBean().getVoice_time());
            check_type = 4;
            checkSwich(4);
        }
    }

    private boolean isLuying = true;
    private boolean isPlaying = true;
    private String voice;

    private void checkSwich(int type) {
        switch (type) {
            // Idle state: hides delete, progress and time and shows the record prompt. It is
            // reached after a delete and after onErro or onShout from the recorder.
            case 0:
                ivSc.setVisibility(View.GONE);
                rpb.setVisibility(View.GONE);
                tvTime.setVisibility(View.GONE);
                ivCheck.setImageResource(R.drawable.icon_skill_record);
                tvTime.setText("");
                tvType.setText(getString(R.string.me_personal_edit_voice_djlz));
                break;
            case 1:
                // onStart begins the per-second counter and the wave; onSucces keeps the file and
                // its length and then shows the ready state.
                VoideFielUtil.getInstance().startRecord(new VoideFielUtil.VoideFielLister() {
                    @Override
                    public void onStart() {
                        isLuying = true;
                        rpb.setVisibility(View.VISIBLE);
                        ivCheck.setImageResource(R.drawable.icon_skill_voice_stop);
                        time_num = 0;
                        tvType.setText("0" + "s");
                        // The first tick comes after one second; handleMessage keeps reposting
                        // until recording stops or reaches 30 seconds.
                        mHandler.sendEmptyMessageDelayed(ADD_TIME_LZ, 1000);
                        wave.start();
                    }

                    @Override
                    public void onSucces(File f, int time) {
                        file = f;
                        time_all = time;
                        checkSwich(4);
                    }

                    @Override
                    public void onErro(String msg) {
                        check_type = 0;
                        checkSwich(check_type);
                    }

                    @Override
                    public void onShout() {
                        check_type = 0;
                        checkSwich(check_type);
                    }

                    @Override
                    public void refreshVolume(int volume) {

                    }
                });

                break;
            case 2:
                // All three tick chains are cleared first so that no counter keeps running after a
                // stop. isLuying is checked before isPlaying.
                mHandler.removeMessages(ADD_TIME_LZ);
                mHandler.removeMessages(ADD_TIME_BF);
                mHandler.removeMessages(ADD_TIME_BF_REMOTE);
                if (isLuying) {//正在录制
                    VoideFielUtil.getInstance().stopRecord();
                } else if (isPlaying) {//正在播放

                    // With no remote voice, or with a new recording, the local recording is what was
                    // playing. Otherwise the remote player is stopped and its listener removed.
                    if (Utlis.isEmp(voice) || file != null) {
                        VoideFielUtil.getInstance().stopPlay();
                    } else {
                        StarrySkyUtil.getInstance().stopMusic();
                        StarrySkyUtil.getInstance().removePlayerEventListener(voice);
                        isSendHandler = true;
                    }
                    // After playback stops, the screen goes straight to the ready state.
                    check_type = 4;
                    checkSwich(4);
                }
                break;
            case 3:
                // The local player is used when there is no stored clip or a new recording exists,
                // so a fresh recording takes precedence over the stored URL.
                if (Utlis.isEmp(voice) || file != null) {
                    // Finishing and failing both return to the ready state.
                    VoideFielUtil.getInstance().playVoide(new VoideFielUtil.VoidePlayLister() {
                        @Override
                        public void onSucces() {
                            check_type = 4;
                            checkSwich(check_type);
                        }

                        @Override
                        public void onErro() {
                            check_type = 4;
                            checkSwich(check_type);
                        }

                        @Override
                        public void onStart() {
                            isLuying = false;
                            isPlaying = true;
                            ivCheck.setImageResource(R.drawable.zt_my_voice);
                            ivSc.setVisibility(View.GONE);
                            time_num = 0;
                            tvTime.setText("0s");
                            if (mHandler != null) {
                                mHandler.sendEmptyMessageDelayed(ADD_TIME_BF, 1000);
                            }
                        }
                    });
                } else {
                    // The flags are set right away, before onPlaying fires, so a stop tap during
                    // buffering takes the playback branch of case 2.
                    isLuying = false;
                    isPlaying = true;
                    StarrySkyUtil.getInstance().playMusicByUrl(voice);
                    StarrySky.with().setRepeatMode(200, false);
                    StarrySkyUtil.getInstance().setOnPlayerListener(new StarrySkyUtil.OnPlayerListener() {
                        @Override
                        public void onPlaying() {
                            isLuying = false;
                            isPlaying = true;
                            ivCheck.setImageResource(R.drawable.zt_my_voice);
                            ivSc.setVisibility(View.GONE);
                            time_num = 0;
                            tvTime.setText("0s");
                            if (mHandler != null) {
                                // isSendHandler lets only the first onPlaying start the remote
                                // tick chain, so repeated onPlaying calls do not add a second
                                // chain. It is set back to true by case 4, by the remote stop in
                                // case 2, and when the count reaches time_all.
                                if (isSendHandler) {
                                    mHandler.sendEmptyMessageDelayed(ADD_TIME_BF_REMOTE, 1000);
                                    isSendHandler = false;
                                }
                            }
                        }

                        @Override
                        public void onBuffering() {

                        }

                        @Override
                        public void onError() {
                            check_type = 4;
                            checkSwich(check_type);
                        }

                        @Override
                        public void onSwitch() {

                        }

                        @Override
                        public void onIdle() {
                            // When the player goes idle, the screen returns to the ready state and
                            // StarrySky is released.
                            check_type = 4;
                            checkSwich(check_type);
                            StarrySky.with().release();
                        }

                        @Override
                        public void onPause() {

                        }
                    });
                }

                break;
            case 4:
                // This ready state serves both a finished recording and a stopped or finished
                // playback: it stops the playback ticks and the wave, and shows the total length,
                // such as "12s", together with the delete button.
                isPlaying = false;
                if (mHandler == null) return;
                mHandler.removeMessages(ADD_TIME_BF);
                mHandler.removeMessages(ADD_TIME_BF_REMOTE);
                isSendHandler = true;
                rpb.setVisibility(View.GONE);
                tvTime.setVisibility(View.VISIBLE);
                wave.stop();
                ivCheck.setImageResource(R.drawable.icon_skill_voice_play);
                tvTime.setText(time_all + "s");
                ivSc.setVisibility(View.VISIBLE);
                tvType.setText(getString(R.string.me_personal_edit_voice_zssy));
                // Leaving check_type at 2 makes the next granted tap advance to 3 and play.
                check_type = 2;
                break;
        }
    }


    @Override
    public void onRightClick(View view) {
        super.onRightClick(view);
        // With no stored voice, a new recording is required. With a stored voice and no new file,
        // a deleted stored clip is reported as removed, otherwise a re-record prompt is shown. Any
        // new file is uploaded.
        if (TextUtils.isEmpty(voice)) {
            if (file == null) {
                ToastUtils.show(getString(R.string.common_qingluzhishengyin));
                return;
            }
            upload();
        } else {
            //有远程
            if (file == null) {
                if (isDeleteForRemote) {
                    // finish sets a result only when resultUrl is non-empty, so this fixed value
                    // with time_all at 0 gives the caller "@@@" and "0".
                    resultUrl = "@@@";
                    time_all = 0;
                    finish();
                } else {
                    ToastUtils.show(getString(R.string.common_qingchongxinluzhishengyin));
                }
            } else {
                upload();
            }
        }
    }

    private void upload() {
        showLoading();
        // Uploads the recording with the fixed arguments "12" and "audio/wav". On failure only the
        // loading view closes and the screen stays open; on success the returned URL becomes the
        // result and the screen closes.
        ImageUtil.getInstance().putMusic(file, null, new ImageUtil.UpImageListener() {
            @Override
            public void onFail(String msg, String errMsg) {
                closeLoading();
            }

            @Override
            public void onSuccess(final String url) {
                closeLoading();
                resultUrl = url;
                finish();
            }

            @Override
            public void onProgress(int i) {

            }
        }, "12", "audio/wav");
    }

    /**
     * The no-argument Handler uses the looper of the thread that creates the activity, the main
     * thread, so handleMessage can update views directly.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case ADD_TIME_LZ:
                    time_num++;
                    tvType.setText(time_num + "s");
                    // 3.3 per second maps 30 seconds onto 99 on the progress bar; for example, 10
                    // seconds gives 33.
                    rpb.setCurrentProgress(time_num * 3.3);
                    // At 30 seconds the stop goes through case 2 just as a tap would, without the
                    // permission request.
                    if (time_num == 30) {//录制音频时间
                        check_type = 2;
                        checkSwich(check_type);
                    } else {
                        mHandler.sendEmptyMessageDelayed(ADD_TIME_LZ, 1000);
                    }
                    break;
                case ADD_TIME_BF:
                    time_num++;
                    tvTime.setText(time_num + "s");
                    mHandler.sendEmptyMessageDelayed(ADD_TIME_BF, 1000);
                    break;
                case ADD_TIME_BF_REMOTE:
                    time_num++;
                    tvTime.setText(time_num + "s");
                    mHandler.sendEmptyMessageDelayed(ADD_TIME_BF_REMOTE, 1000);
                    // The tick is reposted before this check. Reaching time_all only resets
                    // isSendHandler, and the chain ends when case 2 or case 4 removes it.
                    if (time_all == time_num) {
                        isSendHandler = true;
                    }
                    break;
            }
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Passing null removes every pending tick, so none arrives after the views are gone.
            mHandler.removeCallbacksAndMessages(null);
        }
        // The listener on the shared dialog helper is cleared so that it no longer refers to this
        // activity.
        DialogShowUtil.getInstance().setOnJumpSettingClickListener(null);
        VoideFielUtil.getInstance().onDestroy();
        StarrySkyUtil.getInstance().stopMusic();
        if (!TextUtils.isEmpty(voice)){
            StarrySkyUtil.getInstance().removePlayerEventListener(voice);
        }
    }

    @Override
    public void finish() {
        // Only a non-empty resultUrl sets a result: RESULT_CODE 7, with "data" as the URL and
        // "time" as the seconds in text, such as "12". Otherwise the screen closes without a
        // result.
        if (resultUrl == null || Utlis.isEmp(resultUrl)) {
        } else {
            Intent intent = new Intent();
            intent.putExtra("data", resultUrl);
            intent.putExtra("time", time_all + "");
            setResult(RESULT_CODE, intent);
            super.finish();
            return;
        }
        super.finish();
    }

    @OnClick({R.id.iv_check, R.id.iv_sc})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_check:
                // During playback a tap stops it without asking for permission; any other state
                // goes through requestPermission, which advances check_type on a grant.
                if (check_type == 3 || check_type == 4) {//播放音频
                    check_type = 2;
                    checkSwich(2);
                } else {
                    requestPermission();
                }
                break;
            case R.id.iv_sc:
                // Delete drops the local recording and, when a stored voice exists, marks it
                // deleted for the right button. check_type 0 makes the next granted tap start a
                // new recording.
                check_type = 0;
                file = null;
                if (!TextUtils.isEmpty(voice)) {
                    isDeleteForRemote = true;
                }
                checkSwich(check_type);
                break;
        }
    }

}

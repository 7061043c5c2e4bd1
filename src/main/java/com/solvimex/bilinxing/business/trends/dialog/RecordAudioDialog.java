/*
 * Records a voice clip through the VoideFielUtil singleton in a bottom sheet, lets the user replay
 * it, and then hands the file and its length to a listener. One button moves through four states
 * held in btnStatus: ready, recording, recorded and playing. setBtnStatus redraws the icons,
 * animations and texts for each state. A single Handler drives two one-second timers: HANDLE_ONE
 * counts second up while recording, and HANDLE_TWO counts secondShiting down during playback.
 * Recorder and player callbacks move the state, and each dismissal stops recording and releases
 * the util.
 */
package com.solvimex.bilinxing.business.trends.dialog;

import android.animation.Animator;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.hjq.base.utils.Utils;
import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.BaseBottomDialog;
import com.solvimex.bilinxing.util.NoDoubleClickUtils;
import com.solvimex.bilinxing.util.TimeUtil;
import com.solvimex.bilinxing.util.VoideFielUtil;

import java.io.File;

//录音
public class RecordAudioDialog extends BaseBottomDialog {
    private static final int MAXTIME = 300;//录音最大时间 5min
    private static final int MINTIME = 5;//录音最小时间
    private static final int BTN_STATUS_ONE = 1;//录音状态 1 开始录音
    private static final int BTN_STATUS_TWO = 2;// 2马上结束
    private static final int BTN_STATUS_THREE = 3;//3 开始播放
    private static final int BTN_STATUS_FOUR = 4;//4 停止播放

    private RelativeLayout rlCancel;
    private TextView tvCancel;
    private TextView tvTime;
    private TextView tvStatus;
    private ImageView ivDelete;
    private ImageView ivSave;
    private LottieAnimationView lottieShuibowen;
    private LottieAnimationView lottiePlaying;

    private int btnStatus = BTN_STATUS_ONE;//1 开始录音 2马上结束 3 开始播放 4 停止播放
    /**
     * Recorded length in seconds, raised by each HANDLE_ONE tick; also the length passed to the
     * listener on save.
     */
    private int second;
    /**
     * Seconds left during playback, reset to second when playback starts, ends or fails.
     */
    private int secondShiting;
    private boolean isRecording = false;
    private boolean isPlaying = false;
    /**
     * Message codes for the recording tick and the playback countdown.
     */
    private final static int HANDLE_ONE = 1;
    private final static int HANDLE_TWO = 2;
    /**
     * Set only when the recorder reports success and cleared by delete; save requires it to be
     * non-null.
     */
    private File recodFile;

    /**
     * Both timers run through this handler by re-posting themselves, reading the shared fields
     * isRecording, isPlaying, second and secondShiting.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Each tick adds one second and reschedules itself while isRecording is true;
                // clearing the flag ends the chain at the next tick.
                case HANDLE_ONE:
                    //录制计时
                    if (!isRecording) {
                        return;
                    }
                    second++;
                    tvTime.setText(TimeUtil.formatSecondsForHourMinuteSecond(second));
                    // At 300 seconds the recorder is stopped, the recorded state is shown, and no
                    // further tick is posted.
                    if (second >= MAXTIME) {//最长5分钟
                        setBtnStatus(BTN_STATUS_THREE, true);
                        VoideFielUtil voideFielUtil = VoideFielUtil.getInstance();
                        voideFielUtil.stopRecord();
                    } else {
                        // Entering state 2 on each tick rewrites tvTime as the count plus /5:00,
                        // replacing the text set just above.
                        setBtnStatus(BTN_STATUS_TWO, true);
                        mHandler.sendEmptyMessageDelayed(HANDLE_ONE, 1000);
                    }
                    break;
                case HANDLE_TWO:
                    //播放倒计时
                    if (!isPlaying) {
                        return;
                    }
                    // The first tick finds secondShiting equal to second and waits an extra second
                    // before the first decrement, e.g. a 10 second clip shows 10, then 9 one
                    // second later, then 8.
                    if (secondShiting == second) {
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
                    break;
            }
        }
    };

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_bottom_trends_release_record;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void bindView(View view) {
        initView(view);
        // Starts in the ready state before the listeners are attached, so the first tap on the
        // button records.
        setBtnStatus(BTN_STATUS_ONE, true);
        initListener();
    }

    private void initView(View view) {
        rlCancel = view.findViewById(R.id.rlCancel);
        tvCancel = view.findViewById(R.id.tvCancel);
        tvTime = view.findViewById(R.id.tvTime);
        tvStatus = view.findViewById(R.id.tvStatus);
        ivDelete = view.findViewById(R.id.ivDelete);
        ivSave = view.findViewById(R.id.ivSave);
        lottieShuibowen = view.findViewById(R.id.lottieShuibowen);
        lottiePlaying = view.findViewById(R.id.lottiePlaying);
    }

    private void initListener() {
        rlCancel.setOnClickListener(view -> dismiss());

        tvCancel.setOnClickListener(view -> dismiss());

        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // Stops any playback, then drops the clip and both counters and returns to the
                // ready state.
                if (isPlaying) {
                    VoideFielUtil voideFielUtil = VoideFielUtil.getInstance();
                    voideFielUtil.stopPlay();
                    isPlaying = false;
                }
                recodFile = null;
                second = 0;
                secondShiting = 0;
                setBtnStatus(BTN_STATUS_ONE, true);
            }
        });

        ivSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Save acts only with a finished clip, a positive length and a registered
                // listener; the sheet is dismissed before the callback fires.
                if (recodFile != null && second > 0) {
                    if (onClickCompleteListener != null) {
                        dismiss();
                        onClickCompleteListener.callback(recodFile, second);
                    }
                }
            }
        });

        lottiePlaying.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // States 1 and 2 toggle recording; states 3 and 4 toggle playback.
                switch (btnStatus) { //1 开始录音 2马上结束 3 开始播放 4 停止播放
                    case BTN_STATUS_ONE:
                    case BTN_STATUS_TWO:
                        //开始录制 or 结束
                        recordOrStopAudio();
                        break;
                    case BTN_STATUS_THREE:
                    case BTN_STATUS_FOUR:
                        playOrStopAudio();
                        //播放 or 停止
                        break;
                }
            }
        });
    }

    private void recordOrStopAudio() {
        if (isRecording) {//录制直接停止
            isRecording = false;
            VoideFielUtil voideFielUtil = VoideFielUtil.getInstance();
            voideFielUtil.stopRecord();
            // A manual stop shows the recorded state only when second is above MINTIME, e.g. at 6
            // but not at 5; otherwise the recorder callbacks set the next state.
            if (second > MINTIME) {//超过最短时间才进入播放状态
                setBtnStatus(BTN_STATUS_THREE, true);
            }
            return;
        }

        //开始录制
        isRecording = true;
        VoideFielUtil voideFielUtil = VoideFielUtil.getInstance();
        // isRecording is already true here; the recorder's onStart sets it again and starts the
        // tick chain.
        voideFielUtil.startRecord(new VoideFielUtil.VoideFielLister() {
            @Override
            public void refreshVolume(int volume) {
                //刷新录音音量可以使用
            }

            @Override
            public void onSucces(File file, int time) {//录制完成
                isRecording = false;
                recodFile = file;
                // Seeds the playback countdown with the recorded length.
                secondShiting = second;
                setBtnStatus(BTN_STATUS_THREE, true);
            }

            @Override
            public void onErro(String errorMsg) {
                isRecording = false;
                setBtnStatus(BTN_STATUS_ONE, true);
            }

            @Override
            public void onStart() {
                // second starts at -1 because the first tick is sent at once and raises it to 0.
                second = -1;
                isRecording = true;
                mHandler.sendEmptyMessage(HANDLE_ONE);
                setBtnStatus(BTN_STATUS_TWO, true);
            }

            @Override
            public void onShout() {//录制时间太短
                // On a clip that is too short, the counters and state are reset, and a toast names
                // the minimum of MINTIME seconds.
                isRecording = false;
                second = 0;
                setBtnStatus(BTN_STATUS_ONE, true);
                ToastUtils.show(String.format(Utils.getContext().getString(R.string.zuishaoluzhimiao), MINTIME + ""));
            }

        });
    }

    private void playOrStopAudio() {
        if (isPlaying) {
            VoideFielUtil voideFielUtil = VoideFielUtil.getInstance();
            voideFielUtil.stopPlay();
            isPlaying = false;
            // Removes the pending countdown message and any delayed Runnable, so the timer stops
            // together with the audio.
            mHandler.removeCallbacksAndMessages(null);
            setBtnStatus(BTN_STATUS_THREE, false);
            return;
        }

        VoideFielUtil voideFielUtil = VoideFielUtil.getInstance();
        // Playback state changes only through these callbacks; both end paths restore
        // secondShiting to the full length and return to state 3.
        voideFielUtil.playVoide(new VoideFielUtil.VoidePlayLister() {
            @Override
            public void onErro() {
                ToastUtils.show(getString(R.string.bofsbai));
                isPlaying = false;
                secondShiting = second;
                tvTime.setText(TimeUtil.formatSecondsForHourMinuteSecond(secondShiting));
                setBtnStatus(BTN_STATUS_THREE, false);
            }

            @Override
            public void onSucces() {
                isPlaying = false;
                secondShiting = second;
                tvTime.setText(TimeUtil.formatSecondsForHourMinuteSecond(secondShiting));
                setBtnStatus(BTN_STATUS_THREE, false);
            }

            @Override
            public void onStart() {
                isPlaying = true;
                // The countdown starts from secondShiting, which setBtnStatus with isDirect false
                // resets to second.
                mHandler.sendEmptyMessage(HANDLE_TWO);
                setBtnStatus(BTN_STATUS_FOUR, false);
            }
        });
    }

    /**
     * isDirect picks the time shown: true shows second, while false in states 3 and 4 first resets
     * secondShiting to second; in state 2, false shows secondShiting unchanged.
     */
    private void setBtnStatus(int status, boolean isDirect) {
        switch (status) {
            // Ready: start icon, ripple animation playing, delete and save hidden, and prompt
            // texts shown.
            case BTN_STATUS_ONE:
                btnStatus = status;
                lottiePlaying.setImageResource(R.drawable.trends_release_record_audio_start);
                lottiePlaying.pauseAnimation();

                lottieShuibowen.setVisibility(View.VISIBLE);
                playLottie(lottieShuibowen, "lottie/trends_release_shuibowen.json");

                ivDelete.setVisibility(View.GONE);
                ivSave.setVisibility(View.GONE);

                tvTime.setText(getString(R.string.trends_publish_description_jlsy));
                tvStatus.setText(getString(R.string.trends_publish_description_djlz));
                break;
            case BTN_STATUS_TWO:
                btnStatus = status;
                if (isDirect) {
                    tvTime.setText(TimeUtil.formatSecondsForHourMinuteSecond(second) + "/5:00");
                } else {
                    tvTime.setText(TimeUtil.formatSecondsForHourMinuteSecond(secondShiting));
                }
                lottiePlaying.setImageResource(R.drawable.trends_release_record_audio_stop);
                lottiePlaying.pauseAnimation();

                lottieShuibowen.pauseAnimation();
                lottieShuibowen.setVisibility(View.INVISIBLE);

                ivDelete.setVisibility(View.GONE);
                ivSave.setVisibility(View.GONE);

                tvStatus.setText(getString(R.string.trends_publish_description_djwc));
                break;
            case BTN_STATUS_THREE:
                btnStatus = status;
                if (isDirect) {
                    tvTime.setText(TimeUtil.formatSecondsForHourMinuteSecond(second));
                } else {
                    secondShiting = second;
                    tvTime.setText(TimeUtil.formatSecondsForHourMinuteSecond(secondShiting));
                }
                lottiePlaying.setImageResource(R.drawable.trends_release_record_audio_complete);
                lottiePlaying.pauseAnimation();

                lottieShuibowen.pauseAnimation();
                lottieShuibowen.setVisibility(View.INVISIBLE);

                ivDelete.setVisibility(View.VISIBLE);
                ivSave.setVisibility(View.VISIBLE);

                tvStatus.setText(getString(R.string.trends_publish_description_djst));
                tvStatus.setVisibility(View.VISIBLE);
                break;
            case BTN_STATUS_FOUR:
                btnStatus = status;
                if (isDirect) {
                    tvTime.setText(TimeUtil.formatSecondsForHourMinuteSecond(second));
                } else {
                    secondShiting = second;
                    tvTime.setText(TimeUtil.formatSecondsForHourMinuteSecond(secondShiting));
                }
                // Playing: the button runs the playing animation, and the status text is hidden
                // but keeps its space.
                lottiePlaying.setVisibility(View.VISIBLE);
                playLottie(lottiePlaying, "lottie/trends_release_playing.json");

                lottieShuibowen.setVisibility(View.INVISIBLE);
                lottieShuibowen.pauseAnimation();

                ivDelete.setVisibility(View.VISIBLE);
                ivSave.setVisibility(View.VISIBLE);

                tvStatus.setText(getString(R.string.trends_publish_description_djst));
                tvStatus.setVisibility(View.INVISIBLE);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending ticks so that no timer touches the views after the fragment is destroyed.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs on each dismissal, including after save, so a recording in progress is stopped and
        // the util is released.
        VoideFielUtil voideFielUtil = VoideFielUtil.getInstance();
        voideFielUtil.stopRecord();
        voideFielUtil.onDestroy();
    }

    private void playLottie(LottieAnimationView lottieAnimationView, String playLottiePath) {
        lottieAnimationView.setAnimation(playLottiePath);
        // Clearing old listeners keeps repeated calls from stacking end handlers on the same view.
        lottieAnimationView.removeAllAnimatorListeners();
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

    private OnClickCompleteListener onClickCompleteListener;

    /**
     * Receives the recorded file and its length in seconds, taken from second.
     */
    public interface OnClickCompleteListener {
        void callback(File path, int time);
    }

    public void setOnClickCompleteListener(OnClickCompleteListener onClickCompleteListener) {
        this.onClickCompleteListener = onClickCompleteListener;
    }
}

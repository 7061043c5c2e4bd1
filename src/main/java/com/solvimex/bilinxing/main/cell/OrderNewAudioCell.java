/*
 * Shows a voice clip's length as a countdown in seconds, with a play/stop button and a Lottie
 * animation, and drives playback through the shared MusicPlayerUtil singleton. setTimeData stores
 * the length and URL and registers a listener under that URL. It then picks the starting look from
 * the status the player returns and installs the click handler, so taps do nothing until it has
 * run. After that the listener keeps the button, animation and countdown in step as the player
 * reports play, stop, progress and end.
 */
package com.solvimex.bilinxing.main.cell;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.util.CovertUtil;
import com.solvimex.bilinxing.util.MusicPlayerUtil;
import com.solvimex.bilinxing.util.NoDoubleClickUtils;
import com.lzx.starrysky.StarrySky;

/**
 * 声音播放组件
 */
public class OrderNewAudioCell extends LinearLayout {

    private static final int HANDLE_87 = 87;
    private ImageView ivStatusBtn;
    private LottieAnimationView lottiePlayingAudio;
    private TextView tvTime;


    private int second;
    private String remoteVoiceUrl;
    private boolean isPlaying;//音频是否正在播放

    public OrderNewAudioCell(Context context) {
        super(context);
        // In the layout editor inflation is skipped, so the child views stay null; each
        // constructor has the same guard.
        if (isInEditMode()) return;
        init(context);
    }

    public OrderNewAudioCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (isInEditMode()) return;
        init(context);
    }

    public OrderNewAudioCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (isInEditMode()) return;
        init(context);
    }

    /**
     * Inflates the cell layout into this view and keeps the three child views that every later
     * state change updates.
     */
    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.cell_order_new_audio, this);
        lottiePlayingAudio = view.findViewById(R.id.lottiePlayingAudio);
        tvTime = view.findViewById(R.id.tvTime);
        ivStatusBtn = (ImageView) findViewById(R.id.ivStatusBtn);
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * 设置录音总时长
     *
     * @param second 秒
     */
    public void setTimeData(int second, String remoteVoiceUrl) {
        this.second = second;
        this.remoteVoiceUrl = remoteVoiceUrl;
        // A new listener is built on each call and is handed both to the player map below and to
        // playMusic in the click handler, so both paths update the same views.
        MusicPlayerUtil.BaisMusicListener musicListener = new MusicPlayerUtil.BaisMusicListener() {
            @Override
            public void playMusic(boolean isPlay) {
                if (isPlay) {
                    //播放中
                    lottiePlayingAudio.setAnimation("lottie/skill_audio_playing_small.json");
                    lottiePlayingAudio.playAnimation();
                    ivStatusBtn.setImageResource(R.drawable.skill_audio_btn_stop);

                } else { //停止
                    lottiePlayingAudio.pauseAnimation();
                    lottiePlayingAudio.setImageResource(R.drawable.skill_audio_btn_playing_static_home);
                    ivStatusBtn.setImageResource(R.drawable.skill_audio_btn_play);
                }
            }

            @Override
            public void getTime(long val) {
                // Turns elapsed milliseconds into remaining seconds. A length of zero or less
                // leaves the text alone, which also keeps the modulo below from dividing by zero.
                if (OrderNewAudioCell.this.second <= 0) return;
                if (val > 0) {
                    long second = val / 1000;
                    // Once past the stored length, the elapsed time wraps around it. For a length
                    // of 30, val 45000 gives 45 elapsed, shown as 30 - 45 % 30 = 15; val 10000
                    // gives 30 - 10 = 20.
                    if (second >= OrderNewAudioCell.this.second) {
                        tvTime.setText((OrderNewAudioCell.this.second - second % OrderNewAudioCell.this.second) + "\"");
                    } else {
                        tvTime.setText((OrderNewAudioCell.this.second - second) + "\"");
                    }
                }
            }

            @Override
            public void over() {
                // At the end the countdown goes back to the full length, and the button and
                // animation return to their idle look.
                tvTime.setText(OrderNewAudioCell.this.second + "\"");
                lottiePlayingAudio.pauseAnimation();
                lottiePlayingAudio.setImageResource(R.drawable.skill_audio_btn_playing_static_home);
                ivStatusBtn.setImageResource(R.drawable.skill_audio_btn_play);

            }
        };
        //代表第一次进入页面,先到这里改变一下再判断点击逻辑
        int mMusicStatus = MusicPlayerUtil.getInstance().addLisenterMap(this.remoteVoiceUrl, this.remoteVoiceUrl, musicListener);
        // Status 1 stops the player and then shows the idle look. Status 2 shows the idle look
        // with the countdown reduced by the current position. Any other value shows the idle look
        // with the full length.
        if (mMusicStatus == 1) {
            //先停止播放,再恢复初始样式
            MusicPlayerUtil.getInstance().stopMusic();
            lottiePlayingAudio.pauseAnimation();
            lottiePlayingAudio.setImageResource(R.drawable.skill_audio_btn_playing_static_home);
            tvTime.setText(this.second + "\"");
            ivStatusBtn.setImageResource(R.drawable.skill_audio_btn_play);

        } else if (mMusicStatus == 2) {
            //如果正常播放,就直接减一下
            lottiePlayingAudio.pauseAnimation();
            lottiePlayingAudio.setImageResource(R.drawable.skill_audio_btn_playing_static_home);
            // The playing position is divided by 1000 to get whole seconds; a length of 30 with
            // position 12500 shows 18.
            tvTime.setText((CovertUtil.stringToLong(String.valueOf(this.second)) - (StarrySky.with().getPlayingPosition() / 1000)) + "\"");//减去当前音频播放进度就等于倒计时
            ivStatusBtn.setImageResource(R.drawable.skill_audio_btn_play);


        } else {
            //恢复初始样式
            lottiePlayingAudio.pauseAnimation();
            lottiePlayingAudio.setImageResource(R.drawable.skill_audio_btn_playing_static_home);
            tvTime.setText(this.second + "\"");
            ivStatusBtn.setImageResource(R.drawable.skill_audio_btn_play);

        }

        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that NoDoubleClickUtils reports as repeated are ignored.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // With no URL, or a length of zero or less, nothing is played and an error toast
                // is shown instead.
                if (TextUtils.isEmpty(OrderNewAudioCell.this.remoteVoiceUrl) || OrderNewAudioCell.this.second <= 0) {
                    ToastUtils.show(ivStatusBtn.getContext().getString(R.string.error_data));
                    return;
                }
                // The returned boolean picks the look: true shows the playing animation and the
                // stop icon, false shows the paused look.
                boolean mMusicStatus = MusicPlayerUtil.getInstance().playMusic(OrderNewAudioCell.this.remoteVoiceUrl, OrderNewAudioCell.this.remoteVoiceUrl, musicListener);
                if (mMusicStatus) {
                    //播放中
                    lottiePlayingAudio.setAnimation("lottie/skill_audio_playing_small.json");
                    lottiePlayingAudio.playAnimation();
                    ivStatusBtn.setImageResource(R.drawable.skill_audio_btn_stop);

                } else { //停止
                    lottiePlayingAudio.pauseAnimation();
                    lottiePlayingAudio.setImageResource(R.drawable.skill_audio_btn_playing_static_home);
                    ivStatusBtn.setImageResource(R.drawable.skill_audio_btn_play);

                }
            }
        });
    }

}

/*
 * Bottom-sheet dialog that records a voice clip of up to five minutes, lets the user play it back
 * or re-record it, and then hands the clip file, its length in seconds and up to 500 characters of
 * typed text to the listener given to the constructor. Taps routed through onViewClicked toggle
 * recording (startLY) and playback (startPlay) on the VoideFielUtil singleton. Their callbacks
 * update the shared isRecording, isPlaying and num fields and start a once-per-second tick on
 * mHandler that drives the elapsed-time labels. changeLuYing swaps the recording panel for the
 * playback panel, and dismiss releases the utility and the handler.
 */
package com.solvimex.bilinxing.widget;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.BaseBottomDialog;
import com.solvimex.bilinxing.util.VoideFielUtil;

import java.io.File;

public class LuYingDialog extends BaseBottomDialog {

    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.ed)
    EditText ed;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_djly)
    ImageView ivDjly;
    @BindView(R.id.iv_dh)
    ImageView ivDh;
    @BindView(R.id.rl_ly)
    RelativeLayout rlLy;
    @BindView(R.id.tv_zt)
    TextView tvZt;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.iv_play_dh)
    ImageView ivPlayDh;
    @BindView(R.id.tv_miao)
    TextView tvMiao;
    @BindView(R.id.ll_bf)
    LinearLayout llBf;
    @BindView(R.id.tv_cxlz)
    TextView tvCxlz;
    @BindView(R.id.rl_play)
    LinearLayout rlPlay;
    /**
     * Receives the result on submit; it is called without a null check, so the constructor
     * argument must not be null.
     */
    onSuccesLister monSuccesLister;
    private boolean isPlaying=false;
    private boolean isRecording=false;
    /**
     * Tick counter shared by both timers; each timer resets it to -1, so the first tick raises it
     * to 0 and the label starts at 00:00.
     */
    private long  num=-1;
    /**
     * Set only by a successful recording, together with sec; until then they stay null and 0.
     */
    private File file;
    private int sec;
    /**
     * Taken from ivPlayDh in bindView, so that view's drawable must be an AnimationDrawable or the
     * cast fails.
     */
    private AnimationDrawable animationDrawable;

    public LuYingDialog(onSuccesLister listerr) {
        monSuccesLister = listerr;

    }

    @Override
    public int getLayoutRes() {
        return R.layout.luying_dialog;

    }

    @Override
    public void bindView(View v) {
        animationDrawable = (AnimationDrawable) ivPlayDh.getDrawable();
        // Submit stays disabled until changeLuYing(true) runs after a finished recording.
        tvNext.setClickable(false);
        ed.setFilters(new InputFilter[]{new MaxTextLengthFilter(500)});
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Drops pending ticks so no timer message runs after the dialog closes; the handler is
        // then nulled.
        VoideFielUtil.getInstance().onDestroy();
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
    }

    /**
     * Runs on the Looper of the thread that built the dialog; what 1 ticks the recording timer and
     * what 2 ticks the playback timer, each re-posting itself every 1000 ms while its flag holds.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            // Bound views are nulled on unbind, so a late tick is ignored.
            if (tvTime==null){
                return;
            }
            switch (message.what) {
                case 1:
                    //录音
                    if (isRecording) {
                        num++;
                        tvTime.setText(generateTime(num * 1000));
                        // Five-minute cap: after 300 ticks the label reads 05:00, and startLY,
                        // with isRecording still true, takes its stop branch instead of
                        // re-posting.
                        if (num >= 300) {
                            startLY();

                        } else {
                            mHandler.sendEmptyMessageDelayed(1, 1000);
                        }
                    }
                    break;
                case 2:
                    //播放
                    if (isPlaying) {
                        num++;
                        tvMiao.setText(generateTime(num * 1000));
                        // Playback has no cap; the tick stops once isPlaying is cleared.
                        mHandler.sendEmptyMessageDelayed(2, 1000);
                    }
                    break;
            }
        }
    };

    @OnClick({R.id.tv_next, R.id.iv_djly, R.id.ll_bf, R.id.tv_cxlz, R.id.tv_qx})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                monSuccesLister.succes(file, sec, ed.getText().toString());
                dismiss();
                break;
            case R.id.iv_djly:
                startLY();
                break;
            case R.id.ll_bf:
                startPlay();
                break;
            // Re-record stops playback first (startPlay toggles it off), then shows the recording
            // panel; the old file and sec remain until a new recording succeeds.
            case R.id.tv_cxlz:
                if (isPlaying) {
                    startPlay();
                }

                changeLuYing(false);
                break;
            case R.id.tv_qx:
                dismiss();
                break;
        }
    }

    /**
     * Toggle: stops current playback, or asks the utility to play and waits for onStart before
     * marking it as playing.
     */
    private void startPlay(){
        if (isPlaying){
            isPlaying = false;
            VoideFielUtil.getInstance().stopPlay();
            ivPlay.setImageResource(R.drawable.ly_play);
            animationDrawable.stop();
        }else{
            VoideFielUtil.getInstance().playVoide(new VoideFielUtil.VoidePlayLister() {
                @Override
                public void onStart() {
                    isPlaying=true;
                    // An immediate tick after resetting num makes tvMiao read 00:00 straight away.
                    num=-1;
                    mHandler.sendEmptyMessage(2);
                    ivPlay.setImageResource(R.drawable.ly_zt);
                    animationDrawable.start();
                }

                @Override
                public void onSucces() {
                    isPlaying = false;
                    // Completion after the views are unbound only clears the flag.
                    if (ivPlay==null){
                        return;
                    }
                    ivPlay.setImageResource(R.drawable.ly_play);
                    animationDrawable.stop();
                }

                @Override
                public void onErro() {
                    isPlaying = false;
                    ivPlay.setImageResource(R.drawable.ly_play);
                    animationDrawable.stop();
                    ToastUtils.show(getString(R.string.bofsbai));
                }
            });
        }
    }
    private void startLY(){
        if (isRecording==true){
            isRecording = false;
            VoideFielUtil.getInstance().stopRecord();
        }else{
            // Set before startRecord so that a second tap, or the 300-tick cap, reaches the stop
            // branch even before onStart arrives.
            isRecording = true;
            VoideFielUtil.getInstance().startRecord(new VoideFielUtil.VoideFielLister() {
                @Override
                public void onStart() {
                    num=-1;
                    isRecording = true;
                    tvTime.setVisibility(View.VISIBLE);
                    mHandler.sendEmptyMessage(1);
                    ivDh.setImageResource(R.drawable.luy_tingzhi);
                    tvZt.setText(getString(R.string.jsly));
                }

                @Override
                public void refreshVolume(int v) {

                }

                @Override
                public void onSucces(File f, int c) {
                    isRecording = false;
                    if (ivDh==null){
                        return;
                    }
                    ivDh.setImageResource(R.drawable.luying_ani);
                    file = f;
                    sec = c;
                    tvZt.setText(getString(R.string.djks));
                    tvTime.setText("");
                    changeLuYing(true);
                }
                @Override
                public void onErro(String msg) {
                    ToastUtils.show(msg);
                    isRecording = false;
                    tvTime.setVisibility(View.GONE);
                    ivDh.setImageResource(R.drawable.luying_ani);
                    tvZt.setText(getString(R.string.djks));
                }

                // Resets the recording panel like onErro, but shows no message and keeps no file.
                @Override
                public void onShout() {
                    isRecording = false;
                    tvTime.setVisibility(View.GONE);
                    ivDh.setImageResource(R.drawable.luying_ani);
                    tvZt.setText(getString(R.string.djks));
                }
            });
        }
    }

    /**
     * true shows the playback panel and enables submit; false restores the recording panel and
     * greys out and disables submit.
     */
    private void changeLuYing(boolean isSucces){
        if (isSucces){
            rlLy.setVisibility(View.GONE);
            tvZt.setVisibility(View.GONE);
            rlPlay.setVisibility(View.VISIBLE);
            // For example, sec 12 shows 12' until the playback tick replaces it with mm:ss.
            tvMiao.setText(sec + "'");
            tvNext.setClickable(true);
            tvNext.setTextColor(0xff26d3d1);
        }else{
            rlLy.setVisibility(View.VISIBLE);
            tvZt.setVisibility(View.VISIBLE);
            rlPlay.setVisibility(View.GONE);
            tvNext.setTextColor(0xffc9c9c9);
            tvNext.setClickable(false);
        }
    }

    public interface onSuccesLister {
        void succes(File f, int c, String d);
    }


    /**
     * Formats milliseconds as mm:ss, or as hh:mm:ss once an hour is reached: 3725000 gives 3725 s,
     * hours 1, minutes 2, seconds 5, so 01:02:05.
     */
    public static String generateTime(long time) {
        int totalSeconds = (int) (time / 1000);
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        return hours > 0 ? String.format("%02d:%02d:%02d", hours, minutes, seconds) : String.format("%02d:%02d", minutes, seconds);
    }
}

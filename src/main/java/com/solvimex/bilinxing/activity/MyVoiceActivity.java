/*
 * Runs a screen where the user reads prompt cards, records a voice clip of up to eight seconds,
 * can replay or discard it, and then submits it for a voice PK. Prompt texts come from PublicApi
 * into a shared list shown as a swipeable card stack, which is refilled when the swipe callback
 * reports few cards left. Recording and playback are toggles driven through VoidePcmFielUtil,
 * whose callbacks set the isRecording and isPlaying flags and start the handler's one-second
 * ticks, which share the num counter. changeLuYing switches the buttons between the
 * before-recording and after-recording states. In the after-recording state the main button
 * becomes the submit action that uploads, optionally posts, and opens the result screen.
 */
package com.solvimex.bilinxing.activity;

import android.Manifest;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.Api;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.bean.VoicePkBean;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.util.ImageUtil;
import com.solvimex.bilinxing.util.UpFielUtils;
import com.solvimex.bilinxing.util.VoideFielUtil;
import com.solvimex.bilinxing.util.VoidePcmFielUtil;
import com.solvimex.bilinxing.widget.swipecard.CardConfig;
import com.solvimex.bilinxing.widget.swipecard.OverLayCardLayoutManager;
import com.solvimex.bilinxing.widget.swipecard.RenRenCallback;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;

public class MyVoiceActivity extends MyActivity {
    @BindView(R.id.src)
    RecyclerView  src;
    @BindView(R.id.tv_time)
    TextView      tvTime;
    @BindView(R.id.tv_ly)
    TextView      tvLy;
    @BindView(R.id.iv_ly)
    ImageView     ivLy;
    @BindView(R.id.iv_cx)
    ImageView     ivCx;
    @BindView(R.id.iv_shit)
    ImageView     ivShit;
    @BindView(R.id.tv_cl)
    TextView      tvCl;
    @BindView(R.id.tv_st)
    TextView      tvSt;
    @BindView(R.id.voice_check)
    CheckedTextView checkedTv;
    /**
     * Shows the card texts; after setMdata its list is the same object as mDatas, so both always
     * see the same entries.
     */
    private KaPianAdapter adapter;
    /**
     * The take from the last successful recording; null before recording and after a discard. The
     * submit action reads it, and that action is only installed by changeLuYing(true) after
     * onSucces has set it.
     */
    private File file;
    /**
     * Clip length reported by the recorder, sent as the duration when the clip is posted.
     */
    private int sec;
    /**
     * Prompt texts; every fetch appends to this list, so cards accumulate rather than being
     * replaced.
     */
    private ArrayList<String> mDatas;

    /**
     * Ticks once per second: message 1 advances the recording timer and stops recording at eight
     * seconds, and message 2 counts playback time up with no limit. It is built with the
     * no-argument constructor, so it runs on the thread that creates the activity.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // tvTime is nulled once the views are unbound, so ticks that arrive after teardown are
            // dropped here.
            if (tvTime == null) {
                return;
            }
            switch (msg.what) {
                case 1:
                    // Each tick reschedules itself only while its flag holds, so clearing
                    // isRecording or isPlaying ends the chain without removing messages.
                    if (isRecording){
                        // onStart resets num to -1, so the first tick shows 00:00/00:08. Eight
                        // seconds later the ninth tick makes num 8 and calls startLY, which takes
                        // its stop branch because isRecording is still true.
                        num++;
                        tvTime.setText(generateTime(num*1000)+"/"+generateTime(8000));
                        if (num>=8){
                            startLY();
                        }else {
                            mHandler.sendEmptyMessageDelayed(1, 1000);
                        }
                    }
                    break;
                case 2:
                    if (isPlaying) {
                        // Pre-increments from -1, so playback starts at 00:00 and shows elapsed
                        // time only, with no total.
                        tvTime.setText(generateTime(++num * 1000));
                        mHandler.sendEmptyMessageDelayed(2, 1000);
                    }
                    break;
            }
        }
    };


    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Each permission result arrives separately; a denial shows a toast and closes the screen,
        // since recording needs the microphone.
        new RxPermissions(this).requestEach(Manifest.permission.RECORD_AUDIO).subscribe(new Consumer<Permission>() {
            @Override
            public void accept(Permission permission) throws Exception {
                if (!permission.granted) {
                    ToastUtils.show(getString(R.string.permission_setting_maikefeng));
                    finish();
                }
            }
        });
        adapter = new KaPianAdapter();
        src.setLayoutManager(new OverLayCardLayoutManager());
        src.setAdapter(adapter);
        mDatas = new ArrayList<>();
        CardConfig.initConfig(this);
        // The swipe callback gets the view, the adapter and the same mDatas list, so all three
        // work on one list.
        RenRenCallback callback = new RenRenCallback(src, adapter, mDatas);
        // When the callback reports the stack running low, another batch of prompts is fetched and
        // appended. Failures are ignored and leave the stack as it is.
        callback.setOnLast5MessListern(new RenRenCallback.OnLast5MessListern() {
            @Override
            public void onLast5() {
                PublicApi.getVoiceAudioDescribe(new ResponseListener() {
                    @Override
                    public void success(Object o) {
                        // The listener hands back an untyped object; it is cast to a list of
                        // strings, and each entry is appended as a string.
                        ArrayList<String> bean = (ArrayList<String>) o;
                        for (int i = 0; i < bean.size(); i++) {
                            mDatas.add(bean.get(i) + "");
                        }
                        // Passing the same list again mainly serves to trigger
                        // notifyDataSetChanged.
                        adapter.setMdata(mDatas);
                    }

                    @Override
                    public void error(String msg) {

                    }
                });
            }
        });

        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(src);
        // Fetches the initial batch of prompts, handled the same way as the refill above.
        PublicApi.getVoiceAudioDescribe(new ResponseListener() {
            @Override
            public void success(Object o) {
                ArrayList<String> bean = (ArrayList<String>) o;
                for (int i = 0; i < bean.size(); i++) {
                    mDatas.add(bean.get(i) + "");
                }
                adapter.setMdata(mDatas);
            }

            @Override
            public void error(String msg) {

            }
        });
        // Puts the buttons into the not-yet-recorded state and makes the main button start
        // recording.
        changeLuYing(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_voice;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title;
    }

    @Override
    protected void backgroundEven(MessageBean messageBean) {

    }

    @Override
    protected void mainEven(MessageBean messageBean) {

    }

    /**
     * Stops any recording or playback still running by calling the same toggles, then clears all
     * pending ticks so none fire after destruction.
     */
    @Override
    protected void onDestroy() {
        if (isRecording) {
            startLY();
        }
        if (isPlaying) {
            startPlay();
        }
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @OnClick({R.id.iv_ly, R.id.iv_cx, R.id.iv_shit,R.id.voice_check})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // changeLuYing replaces iv_ly's click listener, so from initView on, a tap on iv_ly
            // runs the listener set there and not this case.
            case R.id.iv_ly:
                startLY();
                break;
            case R.id.iv_cx:
                // Discard: forgets the take, stops playback if it is running, deletes the recorded
                // file through the util and returns to the initial state.
                file = null;
                if (isPlaying) {
                    startPlay();
                }
                VoidePcmFielUtil.getInstance().delet();
                changeLuYing(false);
                break;
            case R.id.iv_shit:
                startPlay();
                break;
            case R.id.voice_check:
                // The checked state decides whether the submit action also calls
                // PublicApi.getDongtaiFAbu.
                checkedTv.toggle();
                break;
        }
    }

    /**
     * These flags are read by the toggles, the tick handler and onDestroy; the util callbacks set
     * and clear them.
     */
    private boolean isPlaying = false;
    private boolean isRecording = false;


    /**
     * Tick counter shared by the recording and playback timers. It is reset to -1 when either
     * starts, so the first tick displays zero.
     */
    private long num = -1;

    /**
     * Toggle: stops an active recording, otherwise starts one. The flag is set before the recorder
     * reports onStart, so a second tap during startup takes the stop branch.
     */
    private void startLY() {
        if (isRecording) {
            isRecording = false;
            VoidePcmFielUtil.getInstance().stopRecording();
            VoideFielUtil.getInstance().stopRecord();
        } else {
            isRecording = true;
            VoidePcmFielUtil.getInstance().record(new VoidePcmFielUtil.VoideFielLister() {
                @Override
                public void refreshVolume(int volume) {
                }

                @Override
                public void onStart() {
                    num = -1;
                    isRecording = true;
                    mHandler.sendEmptyMessage(1);
                    // Posting to tvLy runs the view changes on the UI thread, whichever thread
                    // delivered onStart.
                    tvLy.post(new Runnable() {
                        @Override
                        public void run() {
                            tvTime.setTextColor(0xffc9c9c9);
                            tvTime.setVisibility(View.VISIBLE);
                            ivLy.setImageResource(R.drawable.kp_djtz);
                            tvLy.setText(getString(R.string.jsly));
                        }
                    });
                }

                @Override
                public void onSucces(File f, int sec) {
                    // A finished take stores the file and its length, then switches the screen to
                    // the recorded state. If the views are already unbound, the result is dropped.
                    isRecording = false;
                    if (ivLy == null) {
                        return;
                    }
                    file = f;
                    MyVoiceActivity.this.sec = sec;
                    tvLy.post(new Runnable() {
                        @Override
                        public void run() {
                            tvLy.setText(getString(R.string.djks));
                            changeLuYing(true);
                        }
                    });
                }

                @Override
                public void onErro(String msg) {
                    ToastUtils.show(msg);
                    isRecording = false;
                    tvLy.post(new Runnable() {
                        @Override
                        public void run() {
                            ivLy.setImageResource(R.drawable.kp_djly);
                            tvLy.setText(getString(R.string.djks));
                        }
                    });
                }

                @Override
                public void onShout() {
                    // Ends the recording without storing a file, and resets the timer text to
                    // 00:00/00:08 and the button to its start state.
                    isRecording = false;
                    if (tvLy == null) {
                        return;
                    }
                    tvLy.post(new Runnable() {
                        @Override
                        public void run() {
                            tvTime.setText(generateTime(0)+"/"+generateTime(8000));
                            ivLy.setImageResource(R.drawable.kp_djly);
                            tvLy.setText(getString(R.string.djks));
                        }
                    });
                }
            });
        }
    }

    /**
     * Toggle for replay. Stopping restores the play icon at once, while starting leaves isPlaying
     * false until the player reports onStart.
     */
    private void startPlay() {
        if (isPlaying) {
            isPlaying = false;
            VoidePcmFielUtil.getInstance().stopMusic();
            ivShit.setImageResource(R.drawable.kp_sting);
        } else {
            VoidePcmFielUtil.getInstance().playMusic(new VoidePcmFielUtil.VoidePlayLister() {
                @Override
                public void onSucces() {
                    // Playback finished: the play icon is restored only while a take still exists,
                    // so after a discard the greyed icon set by changeLuYing stays.
                    isPlaying = false;
                    if (ivShit == null) {
                        return;
                    }
                    ivCx.post(new Runnable() {
                        @Override
                        public void run() {
                            if (file != null) {
                                ivShit.setImageResource(R.drawable.kp_sting);
                            }

                        }
                    });
                }

                @Override
                public void onErro() {
                    isPlaying = false;
                    ivCx.post(new Runnable() {
                        @Override
                        public void run() {
                            ivShit.setImageResource(R.drawable.kp_sting);
                            ToastUtils.show(getString(R.string.bofsbai));
                        }
                    });
                }

                @Override
                public void onStart() {
                    isPlaying = true;
                    // Starts the elapsed-time ticks from zero.
                    num = -1;
                    mHandler.sendEmptyMessage(2);
                    ivCx.post(new Runnable() {
                        @Override
                        public void run() {
                            ivShit.setImageResource(R.drawable.kp_zt);
                        }
                    });
                }
            });
        }
    }


    // isKaiShi 为 true 时是录音结束后的状态
    private void changeLuYing(boolean isKaiShi) {
        // Recorded state: replay and discard become clickable with active icons and colors, and
        // the main button becomes the submit action.
        if (isKaiShi) {
            ivLy.setImageResource(R.drawable.kp_kspk);
            ivCx.setImageResource(R.drawable.kp_cx);
            ivShit.setImageResource(R.drawable.kp_sting);
            ivShit.setClickable(true);
            ivCx.setClickable(true);
            tvTime.setTextColor(0xff1d9aff);
            tvCl.setTextColor(0xff333333);
            tvSt.setTextColor(0xff333333);
            tvLy.setText(getString(R.string.kaishipk));
            // Replaces the ButterKnife listener on ivLy, so onViewClicked no longer handles this
            // view.
            ivLy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLoading();
                    // The WAV copy sits next to the recording; for example, /x/a.pcm becomes
                    // /x/aas.wav.
                    String newFile = file.getAbsolutePath().replace(".pcm", "as" + ".wav");
                    // Writes the PCM take out as a WAV file at newFile, passing 16000, 1 and 16 as
                    // the format arguments.
                    VoidePcmFielUtil.convertPcm2Wav(file.getAbsolutePath(), newFile, 16000, 1, 16);
                    // Step one uploads the recording to the age_gender analysis endpoint, and its
                    // result becomes the bean shown on the result screen. Only after it finishes
                    // is the WAV uploaded.
                    UpFielUtils.getInstance().uploadMUsicFile(Api.BaseUrl + "voice/age_gender/analysis", file.getAbsolutePath(), "multipart/form-data", new UpFielUtils.UploadCallbacks() {

                        @Override
                        public void onProgressUpdate(int percentage) {
                        }

                        @Override
                        public void onError(String msg) {
                            closeLoading();
                            ToastUtils.show(msg);
                        }

                        @Override
                        public void onFinish(Object bean) {
                            // Step two uploads the WAV with type "4" and content type audio/wav.
                            // The returned url string is split on commas, and its first part is
                            // used.
                            ImageUtil.getInstance().putMusic(new File(newFile), null, new ImageUtil.UpImageListener() {
                                @Override
                                public void onSuccess(String url) {
                                    String[] strings = url.split(",");
                                    // With the box checked, a post is made first. Its content is a
                                    // one-element JSON array holding the newest prompt in the
                                    // list, or a fixed default message when the list is empty,
                                    // plus type "0", as in [{"mess":"…","type":"0"}]. The clip
                                    // url, the length in seconds and the user's head image are
                                    // sent with it.
                                    if (checkedTv.isChecked()) {
                                        JsonObject jsonObject=new JsonObject();
                                        if (adapter.mdata.size() > 0) {
                                            jsonObject.addProperty("mess", adapter.mdata.get(adapter.mdata.size() - 1));
                                        }else {
                                            jsonObject.addProperty("mess", "声音释放大魅力，快来跟我PK呀！");
                                        }
                                        jsonObject.addProperty("type", "0");
                                        PublicApi.getDongtaiFAbu("4", "[" + jsonObject.toString() + "]",
                                                strings[0], sec + "", null,null, null,
                                                UserManager.getInstance().getUserBean().gethead(), null,
                                                new ResponseListener() {
                                                    @Override
                                                    public void success(Object object) {
                                                        // Cleanup and navigation happen only after the post
                                                        // succeeds; on failure the loading dialog closes and
                                                        // both files are kept.
                                                        file.delete();
                                                        File fil=new File(newFile);
                                                        if (fil.exists()){
                                                            fil.delete();
                                                        }
                                                        // The bean from step one is cast to VoicePkBean and
                                                        // passed to the result screen, and this screen then
                                                        // closes.
                                                        VoicePkBean voicePkBean= (VoicePkBean) bean;
                                                        LauncherActivity.goToShowVoicePKActivity(getContext(),voicePkBean);
                                                        finish();
                                                    }

                                                    @Override
                                                    public void error(String msg) {
                                                        closeLoading();
                                                        ToastUtils.show(msg);
                                                    }
                                                });
                                    }else {
                                        // Unchecked: the same cleanup and navigation, without
                                        // posting.
                                        file.delete();
                                        File fil=new File(newFile);
                                        if (fil.exists()){
                                            fil.delete();
                                        }
                                        VoicePkBean voicePkBean= (VoicePkBean) bean;
                                        LauncherActivity.goToShowVoicePKActivity(getContext(),voicePkBean);
                                        finish();
                                    }
                                }
                                @Override
                                public void onFail(String msg, String errKey) {
                                    closeLoading();
                                    ToastUtils.show(errKey);
                                }

                                @Override
                                public void onProgress(int origk) {

                                }
                            },"4","audio/wav");
                        }

                    });
                }
            });
        } else {
            // Initial state: replay and discard are greyed and not clickable, the timer is blank
            // and the main button starts recording.
            ivLy.setImageResource(R.drawable.kp_djly);
            ivCx.setImageResource(R.drawable.kp_cx_h);
            ivShit.setImageResource(R.drawable.kp_kspk_h);
            ivShit.setClickable(false);
            ivCx.setClickable(false);
            tvTime.setText("");
            tvCl.setTextColor(0xffc9c9c9);
            tvSt.setTextColor(0xffc9c9c9);
            tvLy.setText(getString(R.string.djks));
            ivLy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startLY();
                }
            });
        }
    }


    /**
     * Formats milliseconds as mm:ss, or as hh:mm:ss from one hour up, dropping sub-second parts.
     * For example, 8000 gives 00:08 and 3725000 gives 01:02:05.
     */
    public static String generateTime(long ms) {
        int s = (int)(ms / 1000);
        int second = (int) (s % 60);
        int minite = (int) (s / 60 % 60);
        int hour = (int) (s / 3600);

        if (hour > 0) {
            return String.format("%02d:%02d:%02d", hour, minite, second);
        } else {
            return String.format("%02d:%02d", minite, second);
        }
    }

    /**
     * Adapter for the card stack; setMdata keeps the given list by reference instead of copying
     * it.
     */
    public class KaPianAdapter extends RecyclerView.Adapter<KaPianAdapter.TexViewHolder> {
        private ArrayList<String> mdata;

        public void setMdata(ArrayList<String> data) {
            mdata = data;
            notifyDataSetChanged();
        }

        /**
         * setMdata must have been called first, since this appends to the existing list.
         */
        public void addMdata(ArrayList<String> data) {
            mdata.addAll(data);
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public TexViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(getContext()).inflate(R.layout.itrem_voice_kapian, parent, false);
            TextView textView = inflate.findViewById(R.id.tv);
            TexViewHolder texViewHolder = new TexViewHolder(inflate, textView);
            return texViewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull TexViewHolder holder, int position) {
            holder.mImageView.setText(mdata.get(position));
        }

        @Override
        public int getItemCount() {
            // Reports zero cards until the first batch arrives.
            return mdata == null ? 0 : mdata.size();
        }

        /**
         * Holds the card's text view, found once in onCreateViewHolder.
         */
        public class TexViewHolder extends RecyclerView.ViewHolder {
            private TextView mImageView;

            public TexViewHolder(@NonNull View itemView, TextView textView) {
                super(itemView);
                mImageView = textView;
            }
        }
    }
}

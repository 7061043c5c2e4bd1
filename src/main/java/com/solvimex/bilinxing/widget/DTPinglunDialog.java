/*
 * Bottom dialog that posts a comment (typed text, a recorded voice clip, or both) on the
 * DongTaiBean passed to the constructor. Holding ivAnz records through the VoideFielUtil singleton
 * while mHandler ticks a seconds counter; on release the recorder reports the clip, which is kept
 * in voiFile and voiSec. Tapping tv_fb uploads voiFile through ImageUtil when there is one, then
 * fabuPinglun sends the text, the uploaded name, voiSec and the current location through
 * PublicApi. On success the returned comment is placed at the head of the bean's comment list, the
 * count is raised by one, the caller's listener runs and the dialog closes.
 */
package com.solvimex.bilinxing.widget;

import android.Manifest;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.location.Location;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.BaseBottomDialog;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.bean.DongTaiBean;
import com.solvimex.bilinxing.bean.PingLunBean;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.util.ImageUtil;
import com.solvimex.bilinxing.util.LoactionUtil;
import com.solvimex.bilinxing.util.Utlis;
import com.solvimex.bilinxing.util.VersionUtil;
import com.solvimex.bilinxing.util.VoideFielUtil;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;

public class DTPinglunDialog extends BaseBottomDialog {

    @BindView(R.id.iv_ly)
    ImageView ivLy;//语音
    @BindView(R.id.iv_tp)
    ImageView ivTp;//表情
    @BindView(R.id.ed_fb)
    EditText edFb;//编辑框
    @BindView(R.id.tv_fb)
    TextView tvFb;//发布
    @BindView(R.id.rl_ed)
    RelativeLayout rlEd;//语音
    @BindView(R.id.id_wave)
    WaveView idWave;//波浪
    @BindView(R.id.iv_anz)
    ImageView ivAnz;//语音
    @BindView(R.id.iv_play)
    ImageView ivPlay;//播放
    @BindView(R.id.iv_play_dh)
    ImageView ivPlayDh;//播放
    @BindView(R.id.tv_time)
    TextView tvTime;//语音
    @BindView(R.id.tv_title)
    TextView tvTitle;//按住说话
    @BindView(R.id.rl_ly_1)
    RelativeLayout rlLy1;//语音
    @BindView(R.id.tv_miao)//秒
    TextView tvMiao;
    @BindView(R.id.ll_bf)
    LinearLayout llBf;//语音播放
    @BindView(R.id.tv_cxlz)
    TextView tvCxlz;//重新录制
    @BindView(R.id.ll_Ly_2)
    LinearLayout llLy2;//语音
    @BindView(R.id.rl_ly)
    RelativeLayout rlLy;//语音
    @BindView(R.id.rl_fb)
    RelativeLayout rlFb;//编辑框
    private AnimationDrawable animationDrawable;

    /**
     * Seconds counter shared by the recording tick (message 1) and the playback tick (message 2);
     * each start resets it to -1, so the first tick shows 0.
     */
    private int numV = -1;
    /**
     * True from the recorder's onStart until onSucces, onErro or onShout; it keeps message 1
     * rescheduling and tells onDestroyView to stop the recorder.
     */
    private boolean isRecord = false;
    private boolean isPlaying = false;
    private File voiFile;
    private int voiSec;
    /**
     * While true, the tv_fb branch breaks without starting another upload; both upload callbacks
     * clear it.
     */
    private boolean isUploading = false;
    private DongTaiBean dongTaiBean;
    /**
     * Called with a null view after a comment has been added to dongTaiBean, so the caller learns
     * that the bean changed.
     */
    private View.OnClickListener onClickNotifice;

    /**
     * The bean is kept by reference, and fabuPinglun changes its comment count and comment list in
     * place.
     */
    public DTPinglunDialog(DongTaiBean dongTaiBean, View.OnClickListener onClickNotifice) {
        this.dongTaiBean = dongTaiBean;
        this.onClickNotifice = onClickNotifice;
        this.setGravity(Gravity.BOTTOM);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_pl;
    }

    @Override
    public void bindView(View v) {
        //设置属性颜色
        idWave.setColor(2544593);
        //设置波浪繁殖时长
        idWave.setDuration(2000);
        //初始范围
        idWave.setInitialRadius(100);
        //最大范围
        idWave.setMaxRadius(250);
        //速度
        idWave.setSpeed(500);
        // Requires the layout to give iv_play_dh an AnimationDrawable, or this cast throws;
        // startPlay starts and stops it together with playback.
        animationDrawable = (AnimationDrawable) ivPlayDh.getDrawable();
        edFb.setFilters(new InputFilter[]{new MaxTextLengthFilter(200)});
        // Press-and-hold recording: ACTION_DOWN starts the wave and the recorder, and ACTION_UP or
        // ACTION_CANCEL stops both. Returning true claims the whole gesture, so the up event
        // reaches this listener.
        ivAnz.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        idWave.start();
                        VoideFielUtil.getInstance().startRecord(new VoideFielUtil.VoideFielLister() {
                            @Override
                            public void onErro(String msg) {
                                tvMiao.setText("");
                                isRecord = false;
                            }

                            @Override
                            public void onSucces(File voideFile, int voideSencod) {
                                voiFile = voideFile;
                                voiSec = voideSencod;
                                isRecord = false;
                                rlLy1.setVisibility(View.GONE);
                                llLy2.setVisibility(View.VISIBLE);
                                tvMiao.setText(voideSencod + "'");
                            }

                            @Override
                            public void refreshVolume(int volume) {

                            }

                            @Override
                            public void onStart() {
                                isRecord = true;
                                numV = -1;
                                tvTime.setVisibility(View.VISIBLE);
                                mHandler.removeMessages(1);
                                mHandler.sendEmptyMessage(1);
                            }

                            @Override
                            public void onShout() {
                                tvMiao.setText("");
                                isRecord = false;
                            }
                        });
                        return true;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        idWave.stopImmediately();
                        VoideFielUtil.getInstance().stopRecord();
                        return true;

                }
                return true;
            }
        });

        // Half a second after binding, focuses the text box and opens the soft keyboard; tvCxlz
        // serves only as the view that posts the task.
        tvCxlz.postDelayed(new Runnable() {
            @Override
            public void run() {
                // By the time this runs, the dialog may have been unbound, which leaves the bound
                // fields null.
                if (edFb == null) return;
                edFb.setFocusable(true);
                edFb.setFocusableInTouchMode(true);
                edFb.requestFocus();
                InputMethodManager imm = (InputMethodManager)
                        edFb.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(edFb, 0);
            }
        }, 500);
    }

    @OnClick({R.id.tv_fb, R.id.iv_ly, R.id.ll_bf, R.id.tv_cxlz})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_fb:
                // Without a clip the comment is sent at once, and fabuPinglun returns early if the
                // text is empty too.
                if (voiFile == null) fabuPinglun(null);
                else if (isUploading) break;
                else {
                    isUploading = true;
                    // The clip is uploaded first, and the name the upload returns is what
                    // fabuPinglun sends as the voice reference.
                    ImageUtil.getInstance().putMusic(voiFile, null, new ImageUtil.UpImageListener() {
                        @Override
                        public void onSuccess(String name) {
                            isUploading = false;
                            fabuPinglun(name);
                            // Cleared only after fabuPinglun has been called with the uploaded
                            // name. A second tap during the upload is ignored while isUploading
                            // is set.
                            voiFile = null;
                            tvTime.setVisibility(View.GONE);
                        }

                        @Override
                        public void onFail(String files, String erro) {
                            // On failure voiFile is kept, so the next tap on tv_fb retries the
                            // upload.
                            isUploading = false;
                            ToastUtils.show(erro);
                        }

                        @Override
                        public void onProgress(int progress) {

                        }
                    }, "4");
                }
                break;
            case R.id.iv_ly:
                // Toggles between the voice panel and the text box; the text box stays disabled
                // while the voice panel shows.
                if (rlLy.getVisibility() == View.VISIBLE) {
                    rlLy.setVisibility(View.GONE);
                    ivLy.setImageResource(R.drawable.dt_yypl);
                    edFb.setEnabled(true);
                } else {
                    rlLy.setVisibility(View.VISIBLE);
                    ivLy.setImageResource(R.drawable.dt_jp);
                    edFb.setEnabled(false);
                }
                // Permissions are requested after the panel is already open; each permission that
                // is denied closes the panel again and re-enables the text box.
                RxPermissions rxPermission = new RxPermissions(getActivity());
                // Below the VersionUtil Tiramisu check, the storage write permission is requested
                // together with the microphone; otherwise only the microphone is requested.
                if (VersionUtil.underAndroidTiramisu()){
                    rxPermission
                            .requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE
                                    , Manifest.permission.RECORD_AUDIO)
                            .subscribe(new Consumer<Permission>() {
                                @Override
                                public void accept(Permission permission) throws Exception {
                                    if (!permission.granted) {
                                        rlLy.setVisibility(View.GONE);
                                        ivLy.setImageResource(R.drawable.dt_yypl);
                                        edFb.setEnabled(true);
                                    }
                                }
                            });
                }else{
                    rxPermission
                            .requestEach(Manifest.permission.RECORD_AUDIO)
                            .subscribe(new Consumer<Permission>() {
                                @Override
                                public void accept(Permission permission) throws Exception {
                                    if (!permission.granted) {
                                        rlLy.setVisibility(View.GONE);
                                        ivLy.setImageResource(R.drawable.dt_yypl);
                                        edFb.setEnabled(true);
                                    }
                                }
                            });
                }

                break;
            case R.id.ll_bf:
                startPlay();
                break;
            case R.id.tv_cxlz:
                // Shows the record panel again; voiFile keeps the earlier clip until a new
                // recording replaces it.
                rlLy1.setVisibility(View.VISIBLE);
                llLy2.setVisibility(View.GONE);
                tvTime.setText("");
                break;
        }

    }

    /**
     * Works as a toggle. While playing, it stops playback, resets the icon and the animation, and
     * returns. Otherwise it calls playVoide, and the UI switches to the playing state only in
     * onStart.
     */
    private void startPlay() {
        if (isPlaying) {
            isPlaying = false;
            VoideFielUtil.getInstance().stopPlay();
            ivPlay.setImageResource(R.drawable.ly_play);
            animationDrawable.stop();
            return;
        }
        VoideFielUtil.getInstance().playVoide(new VoideFielUtil.VoidePlayLister() {
            @Override
            public void onErro() {
                isPlaying = false;
                ivPlay.setImageResource(R.drawable.ly_play);
                animationDrawable.stop();
                ToastUtils.show(getString(R.string.bofsbai));
            }

            @Override
            public void onSucces() {
                isPlaying = false;
                ivPlay.setImageResource(R.drawable.ly_play);
                animationDrawable.stop();
            }

            @Override
            public void onStart() {
                isPlaying = true;
                numV = -1;
                mHandler.removeMessages(2);
                // Message 2 counts playback seconds into tvMiao, replacing the clip length shown
                // after recording.
                mHandler.sendEmptyMessage(2);
                ivPlay.setImageResource(R.drawable.ly_zt);
                animationDrawable.start();
            }
        });
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the dialog, so ticks
     * run on that thread and can touch the views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Recording tick: while isRecord holds, each message adds one second and
                // reschedules itself a second later. When the counter reaches 300, it stops the
                // wave and the recorder instead, so with ticks 0, 1, …, 300 a clip ends after
                // about 300 seconds.
                case 1:
                    if (isRecord) {
                        numV++;
                        tvTime.setText(numV + "s");
                        if (numV == 300) {
                            idWave.stopImmediately();
                            VoideFielUtil.getInstance().stopRecord();
                        } else {
                            mHandler.sendEmptyMessageDelayed(1, 1000);
                        }
                    }
                    break;
                case 2:
                    // The playback tick runs until isPlaying turns false and has no upper limit.
                    if (isPlaying) {
                        numV++;
                        tvMiao.setText(numV + "'");
                        mHandler.sendEmptyMessageDelayed(2, 1000);
                    }
                    break;
            }
        }
    };

    @Override
    public void onDestroyView() {
        // Drops queued ticks and stops any live recording or playback before the views are
        // released, so no tick touches them afterwards.
        mHandler.removeCallbacksAndMessages(null);
        if (isRecord) VoideFielUtil.getInstance().stopRecord();
        if (isPlaying) VoideFielUtil.getInstance().stopPlay();
        isRecord = false;
        isPlaying = false;
        super.onDestroyView();
    }

    public void fabuPinglun(String erl) {
        // Location is optional: without a fix, both coordinates stay null and are passed as null.
        Location location = LoactionUtil.getInstance().getmLocation(ErBanApp.instance);
        String log = null;
        String laX = null;
        if (location != null) {
            log = location.getLongitude() + "";
            laX = location.getLatitude() + "";
        }
        String content = edFb.getText().toString();
        // No request is made when Utlis.isEmp holds for both the text and the uploaded name, for
        // example an empty box with no clip.
        if (Utlis.isEmp(content) && Utlis.isEmp(erl)) return;
        // voiSec is sent even with a text-only comment; it holds the length of the last successful
        // recording, or 0 if there was none.
        PublicApi.getCommentFabu(dongTaiBean.getContent_id() + "", log, laX, content, erl, voiSec + "", new ResponseListener() {
            @Override
            public void success(Object o) {
                // The response is cast to PingLunBean, and its nickname is filled from the
                // logged-in user before it is stored.
                PingLunBean pingLunBean = (PingLunBean) o;
                pingLunBean.setNickname(UserManager.getInstance().getUserBean().getNick_name());
                dongTaiBean.setComment_count(dongTaiBean.getComment_count() + 1);
                if (dongTaiBean.getComment_list() == null)
                    dongTaiBean.setComment_list(new ArrayList<>());
                // Index 0 puts the new comment first in the bean's list.
                dongTaiBean.getComment_list().add(0, pingLunBean);
                onClickNotifice.onClick(null);
                dismiss();
            }

            @Override
            public void error(String msg) {

            }
            @Override
            public void onCodeError(int code) {
                super.onCodeError(code);
                // Code 2048 opens a two-button dialog whose confirm button calls
                // LauncherActivity.goToAuthenticationWei; other codes get only the base handling.
                if (code == 2048){
                    BaseSystemTitleDialog dataPickersDialog=new BaseSystemTitleDialog();
                    dataPickersDialog.setCon(getContext().getString(R.string.qingaidekekeyuyingyonghugengju));
                    dataPickersDialog.setzClick(getContext().getString(R.string.logon_actionbar_qx), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dataPickersDialog.dismiss();
                        }
                    });
                    dataPickersDialog.setyClick(getContext().getString(R.string.logon_button_qd), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            LauncherActivity.goToAuthenticationWei(getContext());
                            dataPickersDialog.dismiss();
                        }
                    });
                    dataPickersDialog.show(getFragmentManager());
                }
            }
        });
    }
}

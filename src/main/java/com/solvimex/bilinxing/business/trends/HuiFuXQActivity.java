/*
 * Shows one comment with its paged replies and lets the user post text or voice replies, like,
 * delete or block replies, and delete their own comment. initView reads the comment from the
 * launching intent, then wires the list, pull-to-refresh, auto load-more and the press-and-hold
 * recorder. initData loads page 0 behind a header row for the comment, and load-more appends later
 * pages. Both drop replies whose ids sit in the block list the block button writes to
 * SharedPreferences. mHandler drives a one-second counter, numV, that recording and playback both
 * use. The comment bean's reply count is kept in step with posts, deletes and blocks, and finish()
 * hands the bean back to the caller.
 */
package com.solvimex.bilinxing.business.trends;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.location.Location;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.base.adapter.OnLoadMoreListener;
import com.solvimex.bilinxing.bean.HuiFuBean;
import com.solvimex.bilinxing.bean.HuiFuListBean;
import com.solvimex.bilinxing.bean.PingLunBean;
import com.solvimex.bilinxing.bean.PingbiCommentReplyBean;
import com.solvimex.bilinxing.gson.GsonUtil;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.util.AgeUtils;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.ImageUtil;
import com.solvimex.bilinxing.util.KeyboardUtils;
import com.solvimex.bilinxing.util.LoactionUtil;
import com.solvimex.bilinxing.util.MusicPlayerUtil;
import com.solvimex.bilinxing.util.SharedPreferenceUtil;
import com.solvimex.bilinxing.util.Utlis;
import com.solvimex.bilinxing.util.VersionUtil;
import com.solvimex.bilinxing.util.VoideFielUtil;
import com.solvimex.bilinxing.widget.BaseSystemTitleDialog;
import com.solvimex.bilinxing.widget.LuYingDialog;
import com.solvimex.bilinxing.widget.MaxTextLengthFilter;
import com.solvimex.bilinxing.widget.NewAgeMoneyView;
import com.solvimex.bilinxing.widget.WaveView;
import com.lzx.starrysky.StarrySky;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class HuiFuXQActivity extends MyActivity {


    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.ed_fb)
    EditText edFb;
    @BindView(R.id.iv_ly)
    ImageView ivLy;
    @BindView(R.id.rl_ly)
    RelativeLayout rlLy;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.iv_play_dh)
    ImageView ivPlayDh;
    @BindView(R.id.tv_miao)
    TextView tvMiao;
    @BindView(R.id.rl_ly_1)
    RelativeLayout rlLy1;
    @BindView(R.id.ll_Ly_2)
    LinearLayout llLy2;
    @BindView(R.id.iv_anz)
    ImageView ivAnz;
    @BindView(R.id.id_wave)
    WaveView idWave;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.iv_tp)
    ImageView ivTp;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Adapter for the header row and every reply row; initData replaces its whole content, while
     * load-more, posting and removal change it one piece at a time.
     */
    private SwiRcyAdapter swiRcyAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Index of the last reply page requested; initData resets it to 0 and each load-more request
     * raises it by one.
     */
    private int page = 0;
    /**
     * Comment shown at the top, passed in through the PINGLUN extra. Reply rows compare their
     * target user with its author, and its reply count changes here before finish() returns it.
     */
    PingLunBean pingLunBean;
    /**
     * Reply the next post answers. It stays null until a reply row is tapped, and while null the
     * post goes to the comment itself.
     */
    HuiFuBean hui;
    /**
     * Last finished recording. It is set in onSucces and cleared only after a post succeeds, so a
     * voice post sends it until then.
     */
    private File voiFile;
    /**
     * Blocks a second upload of the recording while one is in progress; both upload callbacks
     * reset it.
     */
    private boolean isUploading;
    /**
     * Length of the last recording as reported by the recorder; it is posted with every reply and
     * set back to 0 after a successful post.
     */
    private int voiSec;
    /**
     * One counter for the recording timer (message 1) and for playback seconds (message 2). Each
     * start sets it to -1, so the first tick shows 0.
     */
    private int numV = -1;
    /**
     * While true, message 1 keeps rescheduling itself. onStart sets it; success, error and onShout
     * clear it.
     */
    private boolean isRecord = false;
    @Override
    protected int getTitleBarId() {
        return R.id.title;
    }


    @Override
    protected void initView() {
        // Without the comment extra nothing on this screen can be shown, so the activity closes at
        // once. The overridden finish() still runs and returns a null "commid".
        pingLunBean = (PingLunBean) getIntent().getSerializableExtra(PINGLUN);
        if (pingLunBean == null) {
            finish();
            return;
        }
        linearLayoutManager = new LinearLayoutManager(getContext());
        // A pull reloads from page 0. The spinner is cleared right after the request starts rather
        // than when it ends, and initData's success clears it again.
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
                srl.setRefreshing(false);
            }
        });
        swiRcyAdapter = new SwiRcyAdapter();
        // Load-more starts enabled, but initData's success turns it on or off by the number of
        // replies kept on the first page.
        swiRcyAdapter.openAutoLoadMore(true);
        swiRcyAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Location is optional. If none is known, the longitude and latitude go to the API
                // as null.
                Location location = LoactionUtil.getInstance().getmLocation(getApplicationContext());
                String longitude = null;
                String latitude = null;

                if (location == null) {

                } else {
                    longitude = "" + location.getLongitude();
                    latitude = "" + location.getLatitude();
                }
                // Advance before the request so it asks for the next page. The error path steps
                // back, so the next load-more retries the same page; for example page 2 fails,
                // page returns to 1, and the retry asks for 2 again.
                page++;
                PublicApi.getReplyList("" + pingLunBean.getComment_id(), longitude, latitude,
                        "" + page, new ResponseListener() {
                            @Override
                            public void error(String message) {
                                page--;
                                swiRcyAdapter.loadFailed();
                            }

                            @Override
                            public void success(Object o) {
                                HuiFuListBean huiFuListBean = (HuiFuListBean) o;
                                List<IMultiItem> data = new ArrayList<>();

                                // The server count is taken before blocked replies are removed, so
                                // an empty server page can be told apart from a page whose replies
                                // were all filtered out.
                                List<HuiFuBean> beans = huiFuListBean.getList();
                                int serverCount = beans.size();
                                List<HuiFuBean> beans2 = new ArrayList<>();

                                // 处理屏蔽信息
                                String yijingpingbi = (String) SharedPreferenceUtil.get(getContext(), "user_pingbi_pinglun_xiangqing", "");
                                // Block list filter: no stored JSON, unparsable JSON or a missing
                                // id list each keep every reply of the page.
                                List<HuiFuBean> listPingbi = new ArrayList<>();
                                if (TextUtils.isEmpty(yijingpingbi)) {
                                    beans2.addAll(beans);
                                } else {
                                    PingbiCommentReplyBean pingbiCommentReplyBean = GsonUtil.fromJson(yijingpingbi, PingbiCommentReplyBean.class);
                                    if (pingbiCommentReplyBean == null) {
                                        beans2.addAll(beans);
                                    } else {
                                        ArrayList<String> pinglunReplyIdList = pingbiCommentReplyBean.getPinglunReplyIdList();
                                        if (pinglunReplyIdList == null) {
                                            beans2.addAll(beans);
                                        } else {
                                            // Matches each reply's reply_id, turned into a string,
                                            // against the stored ids. For example, with stored ids
                                            // ["42","57"] and replies 41, 42 and 57, the last two
                                            // go into listPingbi.
                                            if (pinglunReplyIdList.size() > 0) {
                                                for (int i = 0; i < beans.size(); i++) {
                                                    HuiFuBean res = beans.get(i);
                                                    String comment_id = "" + res.getReply_id();
                                                    for (int j = 0; j < pinglunReplyIdList.size(); j++) {
                                                        if (Objects.equals(comment_id, pinglunReplyIdList.get(j))) {
                                                            listPingbi.add(res);
                                                        }
                                                    }
                                                }
                                            }
                                            // The entries of listPingbi were taken from beans, so
                                            // the check succeeds. They are then removed from the
                                            // server list, and what remains is copied to beans2.
                                            boolean ishava = beans.containsAll(listPingbi);
                                            if (ishava) {
                                                beans.removeAll(listPingbi);
                                                beans2.addAll(beans);
                                            }
                                        }
                                    }
                                }
                                // Each kept reply is wrapped in a row item whose click, like,
                                // delete and block handlers refer back to this activity.
                                for (HuiFuBean fuBean : beans2) {
                                    huiFuXQItem huiFuXQItem = new huiFuXQItem(fuBean);
                                    data.add(huiFuXQItem);
                                }
                                // An empty server page ends auto load-more. A page whose replies
                                // were all blocked is skipped and the next page is requested.
                                if
                                (serverCount == 0) {
                                    swiRcyAdapter.loadCompleted();
                                } else if (beans2.size() == 0) {
                                    onLoadMore();
                                } else {
                                    swiRcyAdapter.addData(data);
                                }
                            }

                        });
            }
        });
        // The layout manager is set after the adapter. It is a plain vertical list.
        list.setAdapter(swiRcyAdapter);
        list.setLayoutManager(linearLayoutManager);
        // Wave shown around the record button while it is held: colour, pulse duration, start and
        // end radius, and the interval between new pulses.
        idWave.setColor(0x26D3D1);
        idWave.setDuration(2000);
        idWave.setInitialRadius(100);
        idWave.setMaxRadius(250);
        idWave.setSpeed(500);
        // The playback row's image view must hold an AnimationDrawable, or this cast throws;
        // startPlay starts and stops it.
        animationDrawable = (AnimationDrawable) ivPlayDh.getDrawable();
        //限定输入
        edFb.setFilters(new InputFilter[]{new MaxTextLengthFilter(200)});
        // Press and hold to record: touching down starts recording and lifting or cancelling stops
        // it. Returning true claims the gesture so the UP and CANCEL events reach this listener.
        ivAnz.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        break;
                    case MotionEvent.ACTION_DOWN:
                        idWave.start();
                        // The recorder's maxVoideLen is set to 3 before each recording and back to
                        // 5 once one succeeds.
                        VoideFielUtil.getInstance().maxVoideLen = 3;
                        VoideFielUtil.getInstance().startRecord(new VoideFielUtil.VoideFielLister() {
                            @Override
                            public void onStart() {
                                // The timer starts only once the recorder reports it has started;
                                // message 1 then counts up every second.
                                isRecord = true;
                                numV = -1;
                                tvTime.setVisibility(View.VISIBLE);
                                mHandler.sendEmptyMessage(1);
                            }

                            @Override
                            public void onErro(String erro) {

                                // If recording fails, the length label is cleared and the timer
                                // loop ends at its next tick.
                                tvMiao.setText("");
                                isRecord = false;
                            }

                            @Override
                            public void onSucces(File file, int len) {
                                // A finished recording is kept for publishing, and the recorder
                                // panel switches to the playback row. The label shows the length
                                // with a prime mark, so a 12-second clip reads 12'.
                                voiFile = file;
                                voiSec = len;
                                isRecord = false;
                                VoideFielUtil.getInstance().maxVoideLen = 5;
                                rlLy1.setVisibility(View.GONE);
                                llLy2.setVisibility(View.VISIBLE);
                                tvMiao.setText(len + "'");
                            }

                            @Override
                            public void refreshVolume(int count) {

                            }

                            @Override
                            public void onShout() {
                                // The onShout callback resets state the same way as an error.
                                tvMiao.setText("");
                                isRecord = false;
                            }
                        });
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // Stops the wave and the recorder. The recorder's callbacks then settle
                        // isRecord and the panels.
                        idWave.stopImmediately();
                        VoideFielUtil.getInstance().stopRecord();
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
    }

    /**
     * The Handler is created with no looper argument while the activity is being built, so
     * messages arrive on the main thread and the callbacks may touch views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            switch (message.what) {
                case 1:

                    // What 1 is the recording timer. It advances only while isRecord is set, so
                    // clearing the flag ends the loop.
                    if (isRecord) {
                        numV++;
                        tvTime.setText(numV + "s");
                        // Hard stop at 60 ticks. The first tick shows 0s right away and each later
                        // tick comes a second apart, so recording stops about 60 seconds after it
                        // started and no further tick is scheduled.
                        if (numV == 60) {
                            idWave.stopImmediately();
                            VoideFielUtil.getInstance().stopRecord();
                        } else {
                            mHandler.sendEmptyMessageDelayed(1, 1000);
                        }
                    }
                    break;
                case 2:

                    // What 2 counts playback seconds into the length label, using the same numV
                    // counter. It keeps going only while isPlaying is true.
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
    protected void onDestroy() {
        super.onDestroy();
        // Releases the recorder and player held by the shared VoideFielUtil instance.
        VoideFielUtil.getInstance().onDestroy();
    }

    @Override
    protected void initData() {
        if (pingLunBean == null) {
            return;
        }
        // A fresh load always starts at page 0, which also resets the page counter that load-more
        // builds on.
        page = 0;
        Location location = LoactionUtil.getInstance().getmLocation(getApplicationContext());
        String longitude = null;
        String latitude = null;

        if (location == null) {

        } else {
            longitude = "" + location.getLongitude();
            latitude = "" + location.getLatitude();
        }
        // Page 0 request. On error only the adapter's load-failed state is set and the current
        // list stays as it is.
        PublicApi.getReplyList("" + pingLunBean.getComment_id(), longitude, latitude,
                "" + page, new ResponseListener() {
                    @Override
                    public void error(String message) {
                        swiRcyAdapter.loadFailed();
                    }




                    @Override
                    public void success(Object o) {
                        srl.setRefreshing(false);
                        HuiFuListBean huiFuListBean = (HuiFuListBean) o;
                        List<IMultiItem> data = new ArrayList<>();
                        // The comment header always comes first, ahead of any replies, because
                        // setData below replaces the whole list.
                        PingLunItem pingLunItem = new PingLunItem(pingLunBean);

                        data.add(pingLunItem);
                        List<HuiFuBean> beans = huiFuListBean.getList();
                        List<HuiFuBean> beans2 = new ArrayList<>();

                        // 处理屏蔽信息
                        String yijingpingbi = (String) SharedPreferenceUtil.get(getContext(), "user_pingbi_pinglun_xiangqing", "");
                        List<HuiFuBean> listPingbi = new ArrayList<>();
                        if (TextUtils.isEmpty(yijingpingbi)) {
                            beans2.addAll(beans);
                        } else {
                            PingbiCommentReplyBean pingbiCommentReplyBean = GsonUtil.fromJson(yijingpingbi, PingbiCommentReplyBean.class);
                            if (pingbiCommentReplyBean == null) {
                                beans2.addAll(beans);
                            } else {
                                ArrayList<String> pinglunReplyIdList = pingbiCommentReplyBean.getPinglunReplyIdList();
                                if (pinglunReplyIdList == null) {
                                    beans2.addAll(beans);
                                } else {
                                    if (pinglunReplyIdList.size() > 0) {
                                        for (int i = 0; i < beans.size(); i++) {
                                            HuiFuBean res = beans.get(i);
                                            String comment_id = "" + res.getReply_id();
                                            for (int j = 0; j < pinglunReplyIdList.size(); j++) {
                                                if (Objects.equals(comment_id, pinglunReplyIdList.get(j))) {
                                                    listPingbi.add(res);
                                                }
                                            }
                                        }
                                    }
                                    boolean ishava = beans.containsAll(listPingbi);
                                    if (ishava) {
                                        beans.removeAll(listPingbi);
                                        beans2.addAll(beans);
                                    }
                                }
                            }
                        }
                        for (HuiFuBean fuBean : beans2) {
                            huiFuXQItem huiFuXQItem = new huiFuXQItem(fuBean);
                            data.add(huiFuXQItem);
                        }
                        // Replaces everything, so a refresh drops replies added by load-more or by
                        // posting.
                        swiRcyAdapter.setData(data);
                        // Load-more is enabled only when more than 10 replies survive the block
                        // filter. For example, if the server returns 15 and 6 are blocked, 9
                        // remain and load-more stays off.
                        if (beans2.size() > 10) {
                            swiRcyAdapter.openAutoLoadMore(true);
                        } else {
                            swiRcyAdapter.openAutoLoadMore(false);
                        }
                    }

                });
    }

    @Override
    protected void mainEven(MessageBean messageBean) {

    }

    @Override
    protected void backgroundEven(MessageBean messageBean) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hui_fu_xq;
    }

    @Override
    public void finish() {
        // After a comment is deleted, its handler has already set RESULT_CODE with the comment id,
        // and is_DE keeps that result. Otherwise the caller gets the possibly updated comment bean
        // under "commid" with RESULT_CHANGGE_CODE.
        if (!is_DE) {
            Intent intent = new Intent();
            intent.putExtra("commid", pingLunBean);
            setResult(RESULT_CHANGGE_CODE, intent);
        }

        super.finish();
    }

    @OnClick({R.id.iv_ly, R.id.ll_bf, R.id.tv_fb, R.id.tv_cxlz})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_ly:
                // Toggles between text and voice input. The text field is disabled while the voice
                // panel is open, and the button icon shows the other mode.
                if (rlLy.getVisibility() == View.VISIBLE) {
                    rlLy.setVisibility(View.GONE);
                    ivLy.setImageResource(R.drawable.dt_yypl);
                    edFb.setEnabled(true);
                } else {
                    rlLy.setVisibility(View.VISIBLE);
                    ivLy.setImageResource(R.drawable.dt_jp);
                    edFb.setEnabled(false);

                }

                // Permissions are requested on every tap, both when opening and when closing the
                // panel. A denial puts the screen back into text mode.
                RxPermissions rxPermissions = new RxPermissions(getActivity());
                // Below Android 13, external storage write is requested together with the
                // microphone; from 13 on, only the microphone.
                if (VersionUtil.underAndroidTiramisu()) {
                    rxPermissions.requestEach("android.permission.WRITE_EXTERNAL_STORAGE",
                            Manifest.permission.RECORD_AUDIO).subscribe
                            (new Consumer<Permission>() {
                                 @Override
                                 public void accept
                                         (Permission permission) throws Exception {
                                     // requestEach reports each permission on its own, so a denial
                                     // of either one closes the voice panel.
                                     if (!permission.granted) {
                                         rlLy.setVisibility(View.GONE);
                                         ivLy.setImageResource(R.drawable.dt_yypl);
                                         edFb.setEnabled(true);
                                     }
                                 }
                             }

                            );
                } else {
                    rxPermissions.requestEach(Manifest.permission.RECORD_AUDIO).subscribe
                            (new Consumer<Permission>() {
                                 @Override
                                 public void accept
                                         (Permission permission) throws Exception {
                                     if (!permission.granted) {
                                         rlLy.setVisibility(View.GONE);
                                         ivLy.setImageResource(R.drawable.dt_yypl);
                                         edFb.setEnabled(true);
                                     }
                                 }
                             }

                            );
                }
                break;
            case R.id.ll_bf:
                startPlay();
                break;
            case R.id.tv_fb:
                // Without a recording the reply goes out at once as text; fabuPinglun still
                // returns early if the text is empty too.
                if (voiFile == null) {

                    fabuPinglun(null);
                } else if (!isUploading) {
                    isUploading = true;
                    ImageUtil.getInstance().
                            putMusic(voiFile, null, new ImageUtil.UpImageListener() {
                                @Override
                                public void onSuccess(String url) {
                                    isUploading = false;
                                    // The flag is reset before posting, so a failed post can be
                                    // retried with another tap, which uploads the file again.
                                    fabuPinglun(url);
                                }

                                @Override
                                public void onFail(String errorCode, String errorMessage) {
                                    // On upload failure only a toast appears; the recording is
                                    // kept for another try.
                                    isUploading = false;
                                    ToastUtils.show(errorMessage);
                                }

                                @Override
                                public void onProgress(int progress) {

                                }
                            }, "4")
                    ;
                }

                break;
            case R.id.tv_cxlz:
                // Re-record only resets the views. voiFile and voiSec keep the earlier take until
                // a new recording succeeds or a post goes through.
                rlLy1.setVisibility(View.VISIBLE);
                llLy2.setVisibility(View.GONE);
                tvTime.setText("");
                break;
        }
    }

    /**
     * True between the player's onStart and its end or error. It is also cleared when playback is
     * stopped by hand, which ends the message 2 loop.
     */
    private boolean isPlaying = false;

    private void startPlay() {
        // A second tap stops playback and sets the icon and animation back to idle at once,
        // without waiting for a callback.
        if (isPlaying) {
            isPlaying = false;
            VoideFielUtil.getInstance().stopPlay();
            ivPlay.setImageResource(R.drawable.ly_play);
            animationDrawable.stop();
        } else {
            // Play state and the second counter start only when the player reports onStart; until
            // then a tap does not count as playing.
            VoideFielUtil.getInstance().playVoide(new VoideFielUtil.VoidePlayLister() {
                @Override
                public void onStart() {
                    isPlaying = true;
                    numV = -1;
                    mHandler.sendEmptyMessage(2);
                    ivPlay.setImageResource(R.drawable.ly_zt);
                    animationDrawable.start();
                }

                @Override
                public void onErro() {
                    // Error and completion both reset the icon and animation. Clearing isPlaying
                    // lets the next pending message 2 end its loop.
                    isPlaying = false;
                    ivPlay.setImageResource(R.drawable.ly_play);

                    animationDrawable.stop();
                    ToastUtils.show(HuiFuXQActivity.this.getString(R.string.bofsbai));
                }

                @Override
                public void onSucces() {
                    isPlaying = false;
                    ivPlay.setImageResource(R.drawable.ly_play);

                    animationDrawable.stop();
                }
            });
        }
    }

    /**
     * Wave animation of the recorder's playback row, taken from ivPlayDh in initView.
     */
    private AnimationDrawable animationDrawable;

    private void fabuPinglun(String vociow) {
        // As with loading, a missing location sends null coordinates.
        Location location = LoactionUtil.getInstance().getmLocation(getApplicationContext());
        String longitude = null;
        String latitude = null;
        if (location == null) {
        } else {
            longitude = "" + location.getLongitude();
            latitude = "" + location.getLatitude();
        }
        String trim = edFb.getText().toString();

        // Nothing is sent when Utlis.isEmp reports both the text and the voice URL as empty.
        if (Utlis.isEmp(trim) && Utlis.isEmp(vociow)) {
            return;
        }
        // With no reply selected, the post is type "1" aimed at the comment id; after a reply row
        // is tapped, it is type "2" aimed at that reply's id. The comment id is passed separately
        // every time, with voiSec as the voice length.
        PublicApi.getREPLYFabu("" + pingLunBean.getContent_id(), hui == null ? "1" : "2",
                hui == null ? "" + pingLunBean.getComment_id() : "" + hui.getReply_id(), "" +
                        pingLunBean.getComment_id(), longitude,
                latitude, trim, vociow, voiSec + "", new ResponseListener() {
                    @Override
                    public void error(String message) {
                        ToastUtils.show(message);
                    }

                    @Override
                    public void onCodeError(int code) {
                        super.onCodeError(code);
                        // For code 2048 a two-button dialog appears; its confirm button dismisses
                        // it and opens the authentication screen through LauncherActivity.
                        if (code == 2048) {
                            BaseSystemTitleDialog baseSystemTitleDialog = new BaseSystemTitleDialog();
                            baseSystemTitleDialog.setCon(getContext().getString(R.string.qingaidekekeyuyingyonghugengju));
                            baseSystemTitleDialog.setzClick(getContext().getString(R.string.logon_actionbar_qx), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    baseSystemTitleDialog.dismiss();
                                }
                            });
                            baseSystemTitleDialog.setyClick(getContext().getString(R.string.logon_button_qd), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    baseSystemTitleDialog.dismiss();
                                    LauncherActivity.goToAuthenticationWei(getContext());
                                }
                            });
                            baseSystemTitleDialog.show(getSupportFragmentManager());
                        }
                    }

                    @Override
                    public void success(Object o) {

                        HuiFuBean huiFuBean = (HuiFuBean) o;
                        // The count grows on the bean, not only on screen, so finish() carries the
                        // new number back to the caller.
                        pingLunBean.setReply_count(pingLunBean.getReply_count() + 1);
                        // The new reply is added through addData and then a full refresh is
                        // requested.
                        swiRcyAdapter.addData(new huiFuXQItem(huiFuBean));
                        swiRcyAdapter.notifyDataSetChanged();
                        edFb.setText("");
                        // Clearing the recording and its length keeps the next text-only post from
                        // reusing them.
                        voiFile = null;
                        voiSec = 0;
                        KeyboardUtils.hideKeyboard(edFb);
                        // Puts the input back into text mode and shows the recorder panel again
                        // for next time. hui is not reset, so later posts keep the same target.
                        rlLy.setVisibility(View.GONE);
                        rlLy1.setVisibility(View.VISIBLE);
                        llLy2.setVisibility(View.GONE);
                        ivLy.setImageResource(R.drawable.dt_yypl);
                        edFb.setEnabled(true);
                    }

                });
    }

    /**
     * Set only after the server confirms the comment was deleted, so finish() keeps the deletion
     * result.
     */
    boolean is_DE = false;

    @OnClick(R.id.tv_fb)
    public void onViewClicked() {
    }

    /**
     * Header row for the comment itself, bound from the PingLunBean it wraps; its delete and like
     * buttons act on the comment.
     */
    public class PingLunItem implements IMultiItem {
        private PingLunBean pingLunBean;

        public PingLunItem(PingLunBean pingLunBean) {
            this.pingLunBean = pingLunBean;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_dongtai_xiangq;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(final BaseViewHolder holder) {
            // The comment-count label is hidden, and the view with id iv_bo is made visible in
            // this header layout.
            TextView tvPlNum = holder.findText(R.id.tv_pl_num);
            NewAgeMoneyView amv = (NewAgeMoneyView) holder.find(R.id.amv);
            final ImageView iv_dianz = holder.findImage(R.id.iv_dz);
            holder.find(R.id.iv_bo).setVisibility(View.VISIBLE);
            tvPlNum.setVisibility(View.GONE);

            // The avatar loads from the author's head image, with gender passed to the loader.
            GlideUtil.getInstance().loadCircleImageForHeadPortrait(getContext(),
                    holder.findImage
                            (R.id.iv_user), this.pingLunBean.getUser().gethead(), pingLunBean.getUser().getGender());
            holder.setText(R.id.tv_name, pingLunBean.getUser().getNick_name());
            holder.setText(R.id.tv_con, pingLunBean.getComment_text());
            amv.setUserSmar(pingLunBean.getUser());
            holder.setText(R.id.tv_dz, pingLunBean.getLike_count() + "");
            if (pingLunBean.isIs_like()) {
                iv_dianz.setImageResource(R.drawable.dianzan_comment_clicked);
            } else {
                iv_dianz.setImageResource(R.drawable.dianzan_comment);
            }
            final View llBf = holder.find(R.id.ll_bf);
            llBf.setVisibility(View.GONE);
            // The playback row appears only when the comment has a voice URL; otherwise it stays
            // hidden from the line above.
            if (!Utlis.isEmp(pingLunBean.getComment_voice())) {
                llBf.setVisibility(View.VISIBLE);
                final ImageView iv_play = holder.findImage(R.id.iv_play);
                final ImageView ivPlayDhItem = holder.findImage(R.id.iv_play_dh);
                final TextView tv_miao = holder.findText(R.id.tv_miao);

                final AnimationDrawable animationDrawable = (AnimationDrawable) ivPlayDhItem
                        .getDrawable();
                // The stored voice time is multiplied by 1000L before formatting, so 12 becomes
                // 12000 as a long and large values cannot overflow int.
                tv_miao.setText(LuYingDialog.generateTime(pingLunBean.getComment_voice_time() *
                        1000L));
                // Listener given to the shared MusicPlayerUtil. It switches the icon and animation
                // with play state, shows the position it reports, and puts the full length back
                // when playback is over.
                final MusicPlayerUtil.BaisMusicListener musicListener = new MusicPlayerUtil
                        .BaisMusicListener() {
                    @Override
                    public void playMusic(boolean bol) {
                        if (bol) {
                            animationDrawable.start();
                            iv_play.setImageResource(R.drawable.ly_zt);
                        } else {
                            animationDrawable.stop();
                            iv_play.setImageResource(R.drawable.ly_play);
                        }
                    }

                    @Override
                    public void getTime(long time) {
                        tv_miao.setText(LuYingDialog.generateTime(time));
                    }

                    @Override
                    public void over() {
                        tv_miao.setText(LuYingDialog.generateTime(pingLunBean
                                .getComment_voice_time() * 1000L));


                        animationDrawable.stop();
                        iv_play.setImageResource(R.drawable.ly_play);
                    }
                };
                llBf.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The player's return value decides the look right away: true shows the
                        // pause icon and runs the animation, false shows the play icon.
                        if (MusicPlayerUtil.getInstance().playMusic(pingLunBean.getComment_voice(), holder, musicListener)) {
                            animationDrawable.start();
                            iv_play.setImageResource(R.drawable.ly_zt);
                        } else {

                            animationDrawable.stop();
                            iv_play.setImageResource(R.drawable.ly_play);
                        }
                    }
                });
                // Registers this holder with the player so a recycled row shows the current state.
                // 1 shows it as playing, other values show it idle, and 2 also shows StarrySky's
                // current position.
                int i = MusicPlayerUtil.getInstance().addLisenterMap
                        (pingLunBean.getComment_voice(), holder, musicListener);
                if (i == 1) {
                    animationDrawable.start();
                    iv_play.setImageResource(R.drawable.ly_zt);
                } else {

                    animationDrawable.stop();
                    iv_play.setImageResource(R.drawable.ly_play);
                    if (i == 2) {
                        tv_miao.setText(LuYingDialog.generateTime(StarrySky.with().getPlayingPosition()));
                    }
                }
            }
            // The content view is hidden when its text is empty, so a voice-only comment shows no
            // blank line.
            final TextView tvCon = holder.findText(R.id.tv_con);
            tvCon.setVisibility(View.VISIBLE);
            if (Utlis.isEmp(tvCon.getText().toString())) {
                tvCon.setVisibility(View.GONE);
            }

            TextView tv_sc = holder.findText(R.id.tv_sc);
            // Only the comment's author sees delete. UserManager.user_id must not be null here.
            if (UserManager.user_id.equals(pingLunBean.getUser().getUser_id())) {
                tv_sc.setVisibility(View.VISIBLE);
                tv_sc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PublicApi.getCommentDelte("" + pingLunBean.getComment_id(), new
                                ResponseListener() {
                                    @Override
                                    public void error(String message) {

                                    }

                                    @Override
                                    public void success(Object o) {
                                        // is_DE is set before finish() so the overridden finish()
                                        // keeps the RESULT_CODE result with the deleted comment
                                        // id. Errors are ignored and the screen stays open.
                                        is_DE = true;
                                        Intent intent = new Intent();
                                        intent.putExtra("commid", pingLunBean.getComment_id());
                                        setResult(RESULT_CODE, intent);
                                        finish();
                                    }

                                });
                    }
                });
            } else {
                tv_sc.setVisibility(View.GONE);
            }

            final TextView tv_dz = holder.findText(R.id.tv_dz);


            iv_dianz.setOnClickListener(new View.OnClickListener() {




                @Override
                public void onClick(View view) {
                    // Sends "0" to unlike when the comment is liked and "1" to like it otherwise.
                    // Nothing changes until the server confirms.
                    PublicApi.getCommentLike(pingLunBean.isIs_like() ? "0" : "" + 1,
                            "" + pingLunBean.getComment_id(), new ResponseListener() {
                                @Override
                                public void error(String message) {

                                }

                                @Override
                                public void success(Object o) {
                                    pingLunBean.setIs_like(!pingLunBean.isIs_like());
                                    // The shown count is parsed from the label and moved by one,
                                    // so "7" becomes "8" after a like. Only the label and the like
                                    // flag change, and the label must hold a whole number.
                                    Integer integer = new Integer(tv_dz.getText().toString());
                                    if (pingLunBean.isIs_like()) {
                                        iv_dianz.setImageResource(R.drawable.dianzan_comment_clicked);
                                        integer++;
                                    } else {
                                        iv_dianz.setImageResource(R.drawable.dianzan_comment);
                                        integer--;
                                    }
                                    tv_dz.setText("" + integer);
                                }

                            });
                }
            });
            // The creation timestamp is multiplied by 1000L before formatting. Three spaces
            // separate the time from the distance.
            String time = AgeUtils.formatTime2(getContext(), pingLunBean.getCreate_timestamp
                    () * 1000L) + "   ";
            // The distance is added only when present and above 0, and it must parse as a float or
            // the Float constructor throws. For example, "1.5" gives "… 1.5km   ".
            if (pingLunBean.getDistance() != null && new Float(pingLunBean.getDistance())
                    .floatValue() > 0) {
                time = time + pingLunBean.getDistance() + "km" + "   ";
            }


            TextView tvHf = (TextView) holder.find(R.id.tv_hf);
            holder.setText(R.id.tv_time, time);
            // Reply count shown through the R.string.huifu format, filled with a space, followed
            // by the number.
            tvHf.setText(Html.fromHtml("<font>" + String.format(getString(R.string.huifu), " ")
                    + pingLunBean.getReply_count() + "</font>"));


        }
    }

    /**
     * Result codes read by the caller: 1001 hands back the possibly updated comment, 1000 reports
     * that it was deleted.
     */
    public static final int RESULT_CHANGGE_CODE = 1001;
    public static final int RESULT_CODE = 1000;

    /**
     * Intent extra key for the Serializable PingLunBean this screen needs.
     */
    public static final String PINGLUN = "pinglun";

    /**
     * One reply row. Taps on it pick the reply as the target of the next post. Its buttons like,
     * delete or block it, and delete and block remove the row from the shared adapter.
     */
    public class huiFuXQItem implements IMultiItem {
        private HuiFuBean huiFuBean;

        public huiFuXQItem(HuiFuBean huiFuBean) {
            this.huiFuBean = huiFuBean;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_huifu_xiangq;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(final BaseViewHolder holder) {
            NewAgeMoneyView amv = (NewAgeMoneyView) holder.find(R.id.amv);
            final ImageView iv_dianz = holder.findImage(R.id.iv_dz);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The next post will answer this reply, and the hint shows whose reply it is.
                    // Tapping another row moves the target.
                    hui = huiFuBean;
                    edFb.setHint(String.format(getString(R.string.huifu), huiFuBean.getFrom_user
                            ().getNick_name()));

                }
            });
            ImageView iv_user = holder.findImage(R.id.iv_user);
            iv_user.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    LauncherActivity.goToUserHomeActivity(getContext(), huiFuBean.getFrom_user()
                            .getUser_id());
                }
            });
            GlideUtil.getInstance().loadCircleImageForHeadPortrait(getContext(), iv_user, this
                    .huiFuBean.getFrom_user().gethead(), huiFuBean.getFrom_user().getGender());
            holder.setText(R.id.tv_name, huiFuBean.getFrom_user().getNick_name());
            TextView tvCon = holder.findText(R.id.tv_con);
            // Replies addressed to the comment's author show plain text. Replies to anyone else
            // are prefixed with the reply format and the addressee's name in #26D3D1.
            if (pingLunBean.getUser().getUser_id().equals(huiFuBean.getTo_user().getUser_id())) {
                holder.setText(R.id.tv_con, huiFuBean.getReply_content());
            } else {
                tvCon.setText(Html.fromHtml(
                        String.format(getString(R.string.huifu), " ")
                                + "<font color=#26D3D1 >" + huiFuBean
                                .getTo_user().getNick_name() + "</font>"
                                + huiFuBean.getReply_content()
                ));
            }
            amv.setUserSmar(huiFuBean.getFrom_user());
            holder.setText(R.id.tv_dz, huiFuBean.getLike_count() + "");
            if (huiFuBean.isIs_like()) {
                iv_dianz.setImageResource(R.drawable.dianzan_comment_clicked);
            } else {
                iv_dianz.setImageResource(R.drawable.dianzan_comment);
            }
            final View llBf = holder.find(R.id.ll_bf);
            llBf.setVisibility(View.GONE);
            // Voice playback works as in the header row, keyed by the reply's voice URL and
            // length.
            if (!Utlis.isEmp(huiFuBean.getReply_voice())) {
                llBf.setVisibility(View.VISIBLE);
                final ImageView iv_play = holder.findImage(R.id.iv_play);
                final ImageView ivPlayDhItem = holder.findImage(R.id.iv_play_dh);
                final TextView tv_miao = holder.findText(R.id.tv_miao);

                final AnimationDrawable animationDrawable = (AnimationDrawable) ivPlayDhItem
                        .getDrawable();
                tv_miao.setText(LuYingDialog.generateTime(huiFuBean.getReply_voice_time() * 1000L));
                final MusicPlayerUtil.BaisMusicListener musicListener = new MusicPlayerUtil
                        .BaisMusicListener() {
                    @Override
                    public void playMusic(boolean bol) {
                        if (bol) {
                            animationDrawable.start();
                            iv_play.setImageResource(R.drawable.ly_zt);
                        } else {
                            animationDrawable.stop();
                            iv_play.setImageResource(R.drawable.ly_play);
                        }
                    }

                    @Override
                    public void getTime(long time) {
                        tv_miao.setText(LuYingDialog.generateTime(time));
                    }

                    @Override
                    public void over() {
                        tv_miao.setText(LuYingDialog.generateTime(huiFuBean.getReply_voice_time
                                () * 1000L));


                        animationDrawable.stop();
                        iv_play.setImageResource(R.drawable.ly_play);
                    }
                };
                llBf.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (MusicPlayerUtil.getInstance().playMusic(huiFuBean.getReply_voice(),
                                holder, musicListener)) {
                            animationDrawable.start();
                            iv_play.setImageResource(R.drawable.ly_zt);
                        } else {

                            animationDrawable.stop();
                            iv_play.setImageResource(R.drawable.ly_play);
                        }
                    }
                });
                int i = MusicPlayerUtil.getInstance().addLisenterMap
                        (huiFuBean.getReply_voice(), holder, musicListener);
                if (i == 1) {
                    animationDrawable.start();
                    iv_play.setImageResource(R.drawable.ly_zt);
                } else {

                    animationDrawable.stop();
                    iv_play.setImageResource(R.drawable.ly_play);
                    if (i == 2) {
                        tv_miao.setText(LuYingDialog.generateTime(StarrySky.with().getPlayingPosition()));
                    }
                }
            }
            // The content view is hidden when neither branch above left any text in it.
            tvCon.setVisibility(View.VISIBLE);
            if (Utlis.isEmp(tvCon.getText().toString())) {
                tvCon.setVisibility(View.GONE);
            }

            TextView tv_sc = holder.findText(R.id.tv_sc);
            TextView tv_pingbi = holder.findText(R.id.tv_pingbi);
            // The author of a reply sees delete; everyone else sees block instead.
            if (UserManager.user_id.equals(huiFuBean.getFrom_user().getUser_id())) {
                tv_sc.setVisibility(View.VISIBLE);
                tv_pingbi.setVisibility(View.GONE);
                tv_sc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PublicApi.getREPLYDelte("" + huiFuBean.getReply_id(), new ResponseListener
                                () {
                            @Override
                            public void error(String message) {

                            }

                            @Override
                            public void success(Object o) {
                                // After the server confirms, the comment's reply count drops by
                                // one and the row is removed. A failed delete leaves everything
                                // unchanged.
                                pingLunBean.setReply_count(pingLunBean.getReply_count() - 1);
                                swiRcyAdapter.removeData(huiFuXQItem.this);
                                swiRcyAdapter.notifyDataSetChanged();
                            }

                        });
                    }
                });
            } else {
                tv_sc.setVisibility(View.GONE);
                tv_pingbi.setVisibility(View.VISIBLE);
                tv_pingbi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The block list is stored as JSON under the same key the load paths read,
                        // so blocked ids stay hidden on every later load.
                        String yijingpingbi = (String) SharedPreferenceUtil.get(tv_pingbi.getContext(), "user_pingbi_pinglun_xiangqing", "");
                        // No stored value yet: a new bean is written holding just this reply id.
                        if (TextUtils.isEmpty(yijingpingbi)) {
                            // 更新ID列表信息
                            PingbiCommentReplyBean pingbiCommentReplyBean = new PingbiCommentReplyBean();
                            ArrayList<String> arrayList = new ArrayList<>();
                            String commentId = huiFuBean.getReply_id() + "";
                            arrayList.add(commentId);
                            pingbiCommentReplyBean.setPinglunReplyIdList(arrayList);

                            SharedPreferenceUtil.put(tv_pingbi.getContext(), "user_pingbi_pinglun_xiangqing", GsonUtil.toJson(pingbiCommentReplyBean));
                        } else {
                            PingbiCommentReplyBean pingbiCommentReplyBean = GsonUtil.fromJson(yijingpingbi, PingbiCommentReplyBean.class);
                            // Stored text that does not parse is replaced with a fresh bean
                            // holding only this id.
                            if (pingbiCommentReplyBean == null) {

                                // 更新ID列表信息
                                PingbiCommentReplyBean pingbiCommentReplyBean_new = new PingbiCommentReplyBean();
                                ArrayList<String> arrayList = new ArrayList<>();
                                String commentId = huiFuBean.getReply_id() + "";
                                arrayList.add(commentId);
                                pingbiCommentReplyBean_new.setPinglunReplyIdList(arrayList);

                                SharedPreferenceUtil.put(tv_pingbi.getContext(), "user_pingbi_pinglun_xiangqing", GsonUtil.toJson(pingbiCommentReplyBean_new));

                            } else {
                                ArrayList<String> pinglunReplyIdList = pingbiCommentReplyBean.getPinglunReplyIdList();
                                // A bean without an id list gets a new list with this id and is
                                // written back.
                                if (pinglunReplyIdList == null) {
                                    // 更新ID列表信息
                                    ArrayList<String> arrayList = new ArrayList<>();
                                    String commentId = huiFuBean.getReply_id() + "";
                                    arrayList.add(commentId);
                                    pingbiCommentReplyBean.setPinglunReplyIdList(arrayList);

                                    SharedPreferenceUtil.put(tv_pingbi.getContext(), "user_pingbi_pinglun_xiangqing", GsonUtil.toJson(pingbiCommentReplyBean));
                                } else {
                                    String commentId = huiFuBean.getReply_id() + "";
                                    // Already blocked ids are not added twice; the list is written
                                    // only when it actually grows.
                                    if (!pinglunReplyIdList.contains(commentId)) {
                                        pinglunReplyIdList.add(commentId);
                                        pingbiCommentReplyBean.setPinglunReplyIdList(pinglunReplyIdList);

                                        SharedPreferenceUtil.put(tv_pingbi.getContext(), "user_pingbi_pinglun_xiangqing", GsonUtil.toJson(pingbiCommentReplyBean));
                                    }
                                }
                            }
                        }

                        // Blocking is local only. The row goes and the reply count returned by
                        // finish() drops by one, though the server still has the reply.
                        pingLunBean.setReply_count(pingLunBean.getReply_count() - 1);
                        swiRcyAdapter.removeData(huiFuXQItem.this);
                        swiRcyAdapter.notifyDataSetChanged();

                        ToastUtils.show(tv_pingbi.getContext().getString(R.string.trends_more_actionbar_pingbi_success));
                    }
                });
            }

            final TextView tv_dz = holder.findText(R.id.tv_dz);

            iv_dianz.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Reply like toggle: "0" unlikes, "1" likes. Flag and label change only after
                    // the server confirms.
                    PublicApi.getREPLYLike(huiFuBean.isIs_like() ? "0" : "" + 1, "" + huiFuBean
                                    .getReply_id(),
                            new ResponseListener() {
                                @Override
                                public void error(String message) {

                                }

                                @Override
                                public void success(Object o) {
                                    huiFuBean.setIs_like(!huiFuBean.isIs_like());
                                    // Same as for the comment: the label is parsed and changed by
                                    // one, while the bean's like count stays as loaded.
                                    Integer integer = new Integer(tv_dz.getText().toString());
                                    if (huiFuBean.isIs_like()) {
                                        iv_dianz.setImageResource(R.drawable.dianzan_comment_clicked);
                                        integer++;
                                    } else {
                                        iv_dianz.setImageResource(R.drawable.dianzan_comment);
                                        integer--;
                                    }
                                    tv_dz.setText("" + integer);
                                }

                            });
                }
            });
            // Time and optional distance are built as in the header row; the distance must be
            // numeric when present.
            String time = AgeUtils.formatTime2(getContext(), huiFuBean.getCreate_timestamp() *
                    1000L) + "   ";
            if (huiFuBean.getDistance() != null && new Float(huiFuBean.getDistance()).floatValue()
                    > 0) {
                time = time + huiFuBean.getDistance() + "km" + "   ";
            }
            holder.setText(R.id.tv_time, time);

        }
    }

}

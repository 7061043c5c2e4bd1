/*
 * Shows one post with its comment thread and lets the user add text or voice comments to it.
 * initView reads the post from the intent, wires the list, pull-to-refresh and the hold-to-record
 * button, and initData then loads page 0 through init, which puts the post as the first row and
 * the filtered comments after it; scrolling near the end calls loadData for later pages. Comments
 * whose ids are stored in the shared preference "user_pingbi_pinglun" are dropped before display.
 * The counter numV and the Handler are shared by the recording timer and the playback timer, and
 * rows return here through fabuPinglun, onActivityResult and pinglundeltend callbacks.
 */
package com.solvimex.bilinxing.business.trends;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.location.Location;
import android.os.Handler;
import android.os.Message;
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

import butterknife.OnClick;

import cc.shinichi.library.bean.ImageInfo;

import cn.jzvd.Jzvd;

import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.bean.DongTaiBean;
import com.solvimex.bilinxing.bean.PingLunBean;
import com.solvimex.bilinxing.bean.PingLunListBean;
import com.solvimex.bilinxing.bean.PingbiCommentBean;
import com.solvimex.bilinxing.bean.ShareBindBean;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.business.trends.cell.DongTaiItem;
import com.solvimex.bilinxing.dialog.SelectChoseDialog;
import com.solvimex.bilinxing.dialog.ShareDialog;
import com.solvimex.bilinxing.gson.GsonUtil;
import com.solvimex.bilinxing.helper.bigimage.BigImageHelper;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.ui.NewDongTaiItem;
import com.solvimex.bilinxing.util.ImageUtil;
import com.solvimex.bilinxing.util.KeyboardUtils;
import com.solvimex.bilinxing.util.LoactionUtil;
import com.solvimex.bilinxing.util.SharedPreferenceUtil;
import com.solvimex.bilinxing.util.Utlis;
import com.solvimex.bilinxing.util.VersionUtil;
import com.solvimex.bilinxing.util.VoideFielUtil;
import com.solvimex.bilinxing.widget.BaseSystemTitleDialog;
import com.solvimex.bilinxing.widget.DTPinglunDialog;
import com.solvimex.bilinxing.widget.DongTaiDialog;
import com.solvimex.bilinxing.widget.MaxTextLengthFilter;
import com.solvimex.bilinxing.widget.PingLunXqItem;
import com.solvimex.bilinxing.widget.SelectChoseItem;
import com.solvimex.bilinxing.widget.WaveView;
import com.solvimex.bilinxing.widget.baseAdapter.RAdapter;
import com.solvimex.bilinxing.widget.baseAdapter.RAdapterDelegate;
import com.solvimex.bilinxing.widget.baseAdapter.RViewHolder;
import com.solvimex.bilinxing.widget.baseAdapter.RaAdapterDateItemBean;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class DongTaiXQActivity extends MyActivity {
    /**
     * Intent extra key used both for an int comment id and for a serialized PingLunBean, depending
     * on the result code handled in onActivityResult.
     */
    public static final String COMMID = "commid";
    public static final String DONGTAI = "dongtai";
    public static final String DONGTAIID = "dongtaiId";
    /**
     * Request code that onActivityResult checks before reading any result; results for other codes
     * are ignored.
     */
    public static final int REQUEST_COED = 0x1;
    /**
     * Comment page last requested; initData resets it to 0, loadData increments it before each
     * request and decrements it again on error so the same page is retried.
     */
    private int page = 0;
    private RecyclerView list;
    private SwipeRefreshLayout srl;
    private EditText edFb;
    private ImageView ivLy;
    private ImageView ivTp;
    private WaveView idWave;
    private ImageView ivAnz;
    private TextView tvTime;
    private TextView tvTitle;
    private RelativeLayout rlLy1;
    private ImageView ivPlay;
    private ImageView ivPlayDh;
    private TextView tvMiao;
    private LinearLayout llLy2;
    /**
     * The post being shown, taken from the intent in initView; every request and the header row
     * depend on it, so the screen closes when it is missing.
     */
    DongTaiBean dongTaiBean;
    private LinearLayoutManager linearLayoutManager;
    private RAdapter<RaAdapterDateItemBean> rAdapter;
    /**
     * Recorded voice file waiting to be sent; set by the recorder's success callback and cleared
     * only after a successful upload.
     */
    private File voiFile;
    /**
     * Set while a voice upload is in flight so a second send tap does not start another upload of
     * the same file.
     */
    private boolean isUploading;
    /**
     * Recording length in seconds from the recorder, sent with the comment as a string.
     */
    private int voiSec;
    /**
     * Seconds counter shown during recording (as "Ns") and playback (as "N'"); both paths reset it
     * to -1 so the first tick shows 0.
     */
    private int numV = -1;
    private boolean isRecord = false;
    private boolean isPlaying = false;
    /**
     * Drives two one-second timers by message code: 1 counts recording time and 2 counts playback
     * time; each tick re-posts itself only while its flag is still true, so clearing the flag
     * stops the loop.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (isRecord) {
                        numV++;
                        tvTime.setText(numV + "s");
                        // Caps recording at 300 seconds: when the counter reaches 300 the wave
                        // animation and the recorder are stopped instead of scheduling another
                        // tick.
                        if (numV == 300) {
                            idWave.stopImmediately();
                            VoideFielUtil.getInstance().stopRecord();
                        } else {
                            mHandler.sendEmptyMessageDelayed(1, 1000);
                        }
                    }
                    break;
                case 2:
                    if (isPlaying) {
                        numV++;
                        tvMiao.setText(numV + "'");
                        mHandler.sendEmptyMessageDelayed(2, 1000);
                    }
                    break;
            }
        }
    };
    /**
     * Post id from the intent, defaulting to 0; when it is 0 the content id of dongTaiBean is used
     * for comment requests instead.
     */
    private int dongtaiId;
    /**
     * Bottom panel holding the voice recording controls; its visibility decides whether the text
     * box is enabled.
     */
    private RelativeLayout rlLy;//底部选择框

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dong_tai_xq;
    }

    /**
     * 标题栏 id
     */
    @Override
    protected int getTitleBarId() {
        return R.id.title;
    }

    /**
     * 初始化控件
     */
    @Override
    protected void initView() {
        findViews();
        // The post is required; without it the activity finishes before any view is wired, and
        // initData also returns early for the same case.
        dongTaiBean = (DongTaiBean) getIntent().getSerializableExtra(DONGTAI);
        dongtaiId = getIntent().getIntExtra(DONGTAIID, 0);
        if (dongTaiBean == null) {
            finish();
            return;
        }
        linearLayoutManager = new LinearLayoutManager(getContext());
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh reloads from page 0; the spinner is cleared immediately here and again
                // in init's success handler.
                initData();
                srl.setRefreshing(false);
            }
        });
        // Adapter starts empty and chooses row types through delegate, which reads each item's
        // code.
        rAdapter = new RAdapter<>(new ArrayList<>(), delegate);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {//表示 RecyclerView 目前处于不滚动的状态
                    //获取最后一个可见的ItemPosition
                    int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    int totalItemCount = linearLayoutManager.getChildCount();
                    // 判断是否滚动到底部
                    if (totalItemCount > 0 && lastVisibleItem > linearLayoutManager.getItemCount()-3) {
                        loadData();
                    }
                }
            }
        });
        list.setAdapter(rAdapter);
        list.setLayoutManager(linearLayoutManager);

        idWave.setColor(0x26D3D1);
        idWave.setDuration(2000);
        idWave.setInitialRadius(100);
        idWave.setMaxRadius(250);
        idWave.setSpeed(500);

        // Cast requires the play-animation ImageView's drawable to be an AnimationDrawable;
        // startPlay starts and stops it with playback.
        animationDrawable = (AnimationDrawable) ivPlayDh.getDrawable();
        // Limits typed comment text to 200 through MaxTextLengthFilter.
        edFb.setFilters(new InputFilter[]{
                new MaxTextLengthFilter(200)
        });
        // Press-and-hold recording: ACTION_DOWN starts the wave and the recorder, ACTION_UP or
        // ACTION_CANCEL stops both; returning true keeps this view receiving the rest of the
        // gesture so the release is seen.
        ivAnz.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        idWave.start();
                        VoideFielUtil.getInstance().startRecord(new VoideFielUtil.VoideFielLister() {
                            @Override
                            public void onStart() {
                                // Recording timer starts only once the recorder reports it has
                                // begun; numV is reset to -1 so the first tick displays 0s.
                                isRecord = true;
                                numV = -1;
                                tvTime.setVisibility(View.VISIBLE);
                                mHandler.sendEmptyMessage(1);
                            }

                            @Override
                            public void onSucces(File file, int sec) {
                                // A finished recording is kept for sending and the panel switches
                                // from the record row to the playback row showing its length.
                                voiFile = file;
                                voiSec = sec;
                                isRecord = false;
                                rlLy1.setVisibility(View.GONE);
                                llLy2.setVisibility(View.VISIBLE);
                                tvMiao.setText(sec + "'");
                            }

                            @Override
                            public void onErro(String erro) {
                                tvMiao.setText("");
                                isRecord = false;
                            }

                            @Override
                            public void onShout() {
                                tvMiao.setText("");
                                isRecord = false;
                            }

                            @Override
                            public void refreshVolume(int volume) {

                            }
                        });
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        idWave.stopImmediately();
                        VoideFielUtil.getInstance().stopRecord();
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Fetches the next comment page and appends it; the location is optional, and lat and lng stay
     * null when none is available.
     */
    private void loadData() {
        Location location =
                LoactionUtil.getInstance().getmLocation(getApplicationContext());
        String lat = null, lng = null;
        if (location != null) {
            lng = location.getLongitude() + "";
            lat = location.getLatitude() + "";
        }
        page++;
        final String finalLng = lng;
        final String finalLat = lat;
        // Uses the intent id when non-zero, otherwise the post's content id, matching the choice
        // made in initData's plain branch.
        PublicApi.getCommentList("" + ((dongtaiId == 0) ? dongTaiBean.getContent_id() : dongtaiId), finalLng, finalLat,
                page + "", new ResponseListener() {
                    @Override
                    public void success(Object data) {
                        PingLunListBean pingLunListBean = (PingLunListBean) data;
                        List<RaAdapterDateItemBean> list = new ArrayList<>();
                        //未被屏蔽的评论
                        List<PingLunBean> listTmp = pingLunListBean.getList();
                        List<PingLunBean> listNew = new ArrayList<>();

                        List<PingLunBean> beanListTmp = new ArrayList<>();
                        // Blocked comment ids are stored as JSON under "user_pingbi_pinglun"; an
                        // empty value means nothing is blocked and the whole page is kept.
                        String pingbiCommentsList = (String) SharedPreferenceUtil.get(DongTaiXQActivity.this.getContext(),
                                "user_pingbi_pinglun","");
                        if (TextUtils.isEmpty(pingbiCommentsList)) {
                            listNew.addAll(listTmp);
                        } else {
                            PingbiCommentBean pingbiCommentBean =
                                    GsonUtil.fromJson(pingbiCommentsList, PingbiCommentBean.class);
                            if (pingbiCommentBean != null) {
                                ArrayList<String> list1 = pingbiCommentBean.getPinglunIdList();
                                if (list1 != null) {
                                    if (list1.size() > 0) {
                                        // Collects every comment whose id, turned into a string,
                                        // equals a stored id; e.g. page ids 5, 7, 9 with stored
                                        // ["7"] leave 5 and 9 in listNew.
                                        for (int i = 0; i < listTmp.size(); i++) {
                                            PingLunBean pingLunBean = listTmp.get(i);
                                            String pingLunid = pingLunBean.getComment_id() + "";
                                            for (int j = 0; j < list1.size(); j++) {
                                                if (Objects.equals(pingLunid, list1.get(j))) {
                                                    beanListTmp.add(pingLunBean);
                                                }
                                            }
                                        }
                                    }

                                    // With an empty blocked list beanListTmp is empty, containsAll
                                    // is true and the whole page is kept; matching comments are
                                    // removed from the response list itself before copying.
                                    if (listTmp.containsAll(beanListTmp)) {
                                        listTmp.removeAll(beanListTmp);
                                        listNew.addAll(listTmp);
                                    }
                                } else {
                                    listNew.addAll(listTmp);
                                }
                            } else {
                                listNew.addAll(listTmp);
                            }
                        }
                        for (PingLunBean item : listNew
                        ) {
                            // Each comment row gets code 0x1 so delegate renders it with
                            // PingLunXqItem, and its listener routes removal and blocking back to
                            // this activity.
                            list.add(new RaAdapterDateItemBean(item,
                                    new PingLunXqItem.OnPingLunListern() {

                                        @Override
                                        public Activity getActivity() {
                                            return DongTaiXQActivity.this;
                                        }

                                        @Override
                                        public DongTaiBean getDongTaibean() {
                                            return dongTaiBean;
                                        }

                                        @Override
                                        public void removeItem(int position) {
                                            rAdapter.removeItem(position);
                                        }

                                        @Override
                                        public void pinglundeltend(String comment_id, String user_id) {
                                            DongTaiXQActivity.this.pinglundeltend(comment_id, user_id);
                                        }

                                    }, 0x1));
                        }
                        // Appends rather than replaces, unlike init, so the earlier pages and the
                        // post header stay in place.
                        rAdapter.addRes(list);
                    }

                    @Override
                    public void error(String message) {
                        // Undoes the increment so the next scroll retries the page that failed.
                        page--;
                    }
                });
    }

    /**
     * Maps an item's code to its row holder: 0x0 is the post card, 0x1 is a comment, and any other
     * code falls back to the post card.
     */
    private RAdapterDelegate<RaAdapterDateItemBean> delegate = new RAdapterDelegate<RaAdapterDateItemBean>() {
        @Override
        public Class<? extends RViewHolder<RaAdapterDateItemBean>> getViewHolderClass(int position) {
            switch (rAdapter.getDataList().get(position).getmCode()) {
                case 0x0:
                    return NewDongTaiItem.class;
                case 0x1:
                    return PingLunXqItem.class;
            }
            return NewDongTaiItem.class;
        }
    };

    private void getData() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the shared voice helper release its recording and playback resources when the
        // screen goes away.
        VoideFielUtil.getInstance().onDestroy();
    }

    private void findViews() {
        {
            list = (RecyclerView) findViewById(R.id.list);
            srl = (SwipeRefreshLayout) findViewById(R.id.srl);
            edFb = (EditText) findViewById(R.id.ed_fb);
            ivLy = (ImageView) findViewById(R.id.iv_ly);
            ivTp = (ImageView) findViewById(R.id.iv_tp);
            idWave = (WaveView) findViewById(R.id.id_wave);
            ivAnz = (ImageView) findViewById(R.id.iv_anz);
            tvTime = (TextView) findViewById(R.id.tv_time);
            tvTitle = (TextView) findViewById(R.id.tv_title);
            rlLy1 = (RelativeLayout) findViewById(R.id.rl_ly_1);
            ivPlay = (ImageView) findViewById(R.id.iv_play);
            ivPlayDh = (ImageView) findViewById(R.id.iv_play_dh);
            tvMiao = (TextView) findViewById(R.id.tv_miao);
            llLy2 = (LinearLayout) findViewById(R.id.ll_Ly_2);
            rlLy = (RelativeLayout) findViewById(R.id.rl_ly);
        }
    }

    private AnimationDrawable animationDrawable;

    /**
     * Toggles voice preview: a second tap while playing stops playback, resets the icon and stops
     * the animation; otherwise playback starts and the callbacks restore the idle state on
     * completion or error.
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
            public void onSucces() {
                isPlaying = false;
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

            @Override
            public void onStart() {
                // Restarts the playback timer from 0: pending code-2 ticks are removed first so
                // two loops cannot run at once.
                isPlaying = true;
                numV = -1;
                mHandler.removeMessages(2);
                mHandler.sendEmptyMessage(2);
                ivPlay.setImageResource(R.drawable.ly_zt);
                animationDrawable.start();
            }
        });
    }


    /**
     * Handles send, voice panel toggle, re-record and playback taps.
     */
    @OnClick({R.id.tv_fb, R.id.iv_ly, R.id.tv_cxlz, R.id.ll_bf})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_fb:
                // Sending first calls the account check; only on its success is a comment posted,
                // text-only when no voice file exists, otherwise after uploading the file.
                PublicApi.getAccountInit(new ResponseListener() {
                    @Override
                    public void success(Object data) {
                        ShareBindBean shareBindBean = (ShareBindBean) data;
                        if (voiFile == null) {
                            fabuPinglun(null);
                        } else if (!isUploading) {
                            isUploading = true;
                            ImageUtil.getInstance().putMusic(voiFile, null,
                                    new ImageUtil.UpImageListener() {
                                        @Override
                                        public void onSuccess(String imgUrl) {
                                            isUploading = false;
                                            // The uploaded URL is posted along with any typed
                                            // text, then the local file reference is dropped so
                                            // the next send does not upload it again.
                                            fabuPinglun(imgUrl);
                                            voiFile = null;
                                            tvTime.setVisibility(View.GONE);
                                        }

                                        @Override
                                        public void onFail(String errorCode, String errorMsg) {
                                            isUploading = false;
                                            toast(errorMsg);
                                        }

                                        @Override
                                        public void onProgress(int progress) {

                                        }
                                    }, "" + 4);
                        }

                    }

                    @Override
                    public void error(String message) {
                        toast(message);
                    }
                });
                break;
            case R.id.iv_ly:
                // Toggles the voice panel; while it is shown the text box is disabled, and the
                // icon switches between the two states.
                if (rlLy.getVisibility() == View.VISIBLE) {
                    rlLy.setVisibility(View.GONE);
                    ivLy.setImageResource(R.drawable.dt_yypl);
                    edFb.setEnabled(true);
                } else {
                    rlLy.setVisibility(View.VISIBLE);
                    ivLy.setImageResource(R.drawable.dt_jp);
                    edFb.setEnabled(false);
                }
                RxPermissions rxPermissions = new RxPermissions(getActivity());//需要context
                // Below the Tiramisu level storage write permission is requested along with
                // recording; otherwise only recording is requested.
                if (VersionUtil.underAndroidTiramisu()) {
                    rxPermissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.RECORD_AUDIO)
                            .subscribe(new Consumer<Permission>() {
                                @Override
                                public void accept(Permission permission) throws Exception {
                                    // Any denied permission closes the voice panel and re-enables
                                    // text entry, undoing the toggle above.
                                    if (!permission.granted) {
                                        rlLy.setVisibility(View.GONE);
                                        ivLy.setImageResource(R.drawable.dt_yypl);
                                        edFb.setEnabled(true);
                                    }
                                }
                            });
                } else {
                    rxPermissions.requestEach(Manifest.permission.RECORD_AUDIO)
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
                // Re-record returns from the playback row to the record row and clears the timer
                // text.
                rlLy1.setVisibility(View.VISIBLE);
                llLy2.setVisibility(View.GONE);
                tvTime.setText("");
                break;
        }
    }

    /**
     * 初始化一些数据
     */
    @Override
    protected void initData() {
        // Reloads from page 0; location is optional and lat and lng stay null without it.
        if (dongTaiBean == null) {
            return;
        }
        page = 0;
        Location location =
                LoactionUtil.getInstance().getmLocation(getApplicationContext());
        String lat = null, lng = null;
        if (location != null) {
            lng = location.getLongitude() + "";
            lat = location.getLatitude() + "";
        }
        // For posts of type 1, 2 or 5 the read-comment call must succeed before the list loads; if
        // it fails nothing is loaded. Other types load directly.
        if (dongTaiBean != null && (dongTaiBean.getC_type() == 1 || dongTaiBean.getC_type() == 2 || dongTaiBean.getC_type() == 5)) {
            final String finalLng = lng;
            final String finalLat = lat;
            PublicApi.getReadComment("" + dongTaiBean.getContent_id(), new ResponseListener() {
                @Override
                public void success(Object data) {
                    // This branch always uses the post's own content id, unlike the other branch,
                    // which prefers a non-zero intent id.
                    init(dongTaiBean.getContent_id(), finalLng, finalLat);
                }

                @Override
                public void error(String message) {

                }
            });
        } else {
            init((dongtaiId == 0) ? dongTaiBean.getContent_id() : dongtaiId, lng, lat);
        }
    }

    /**
     * Loads the current page for the given content id and replaces the adapter contents with the
     * post header row followed by the filtered comments.
     */
    private void init(int content_id, String finalLng, String finalLat) {
        PublicApi.getCommentList("" + content_id, finalLng, finalLat,
                page + "", new ResponseListener() {
                    @Override
                    public void success(Object data) {
                        srl.setRefreshing(false);
                        PingLunListBean pingLunListBean = (PingLunListBean) data;
                        List<RaAdapterDateItemBean> list = new ArrayList<>();
                        // Header row has code 0 so delegate renders it with NewDongTaiItem; its
                        // listener handles image preview, share, comment dialog and the more menu.
                        list.add(new RaAdapterDateItemBean(dongTaiBean, new NewDongTaiItem.NewDongTaiLister() {
                            @Override
                            public void onImageClick(DongTaiBean item, String click) {
                                List<ImageInfo> imageInfoList = new ArrayList<>();

                                int index = 0;
                                // The post's images are one comma-separated string; the clicked
                                // URL picks the start index, e.g. "a,b,c" clicked on "b" opens the
                                // viewer at index 1, and an unmatched URL opens at 0.
                                String[] imgs = item.getC_imgs().split(",");
                                for (int i1 = 0; i1 < imgs.length; i1++) {
                                    if (click.equals(imgs[i1])) {
                                        index = i1;
                                    }
                                    ImageInfo imageInfo = new ImageInfo();
                                    imageInfo.setThumbnailUrl(imgs[i1]);
                                    imageInfo.setOriginUrl(imgs[i1]);
                                    imageInfoList.add(imageInfo);
                                }
                                BigImageHelper.openImagePre(DongTaiXQActivity.this, index, imageInfoList, false);
                            }

                            @Override
                            public void onShare(DongTaiBean item) {
                                String con = String.format(getString(R.string.ssfabuleyitiaoxindongtai), item.getUser().getNick_name());
                                String mess = DongTaiItem.getMess(item.getC_content()).toString();
                                if (Utlis.isEmp(mess)) {
                                    mess = getString(R.string.zaizheliliuxiagusbaocsyouxinq);
                                }
                                // Share image depends on post type: 1 uses the author's avatar, 2
                                // the first image, 3 and 4 the cover; other types share with an
                                // empty image.
                                String im = "";
                                switch (item.getC_type()) {
                                    case 1:
                                        im = item.getUser().gethead();
                                        break;
                                    case 2:
                                        String[] imgs = item.getC_imgs().split(",");
                                        if (imgs.length > 0) {
                                            im = imgs[0];
                                        }
                                        break;
                                    case 3:
                                    case 4:
                                        im = item.getC_cover();
                                        break;
                                }
                                new ShareDialog(false, "https://www.baidu.com/", "" + item.getContent_id(), im,
                                        con, "" + item.getC_type(), mess, new ShareDialog.ShareListener() {

                                    @Override
                                    public void isBlock(boolean isBlock) {
                                    }

                                    @Override
                                    public void isFollow(boolean is) {
                                    }

                                    @Override
                                    public void isFan(String a) {

                                    }

                                    @Override
                                    public void closeCp() {

                                    }
                                }).show(getSupportFragmentManager());
                            }

                            @Override
                            public void onPl(DongTaiBean item) {
                                new DTPinglunDialog(item, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Closing the comment dialog through its click redraws all
                                        // rows so changed counts show.
                                        rAdapter.notifyDataSetChanged();
                                    }
                                }).show(getSupportFragmentManager());
                            }

                            @Override
                            public void more(DongTaiBean dongTaiBean, int position) {
                                ArrayList<IMultiItem> mAdapterDate = new ArrayList<>();

                                SelectChoseDialog selectChoseDialog = new SelectChoseDialog();
                                UserBean userBean = dongTaiBean.getUser();
                                // The author of the post gets a delete option; anyone else gets
                                // follow or unfollow according to the current follow flag.
                                if (userBean.getUser_id().equals(UserManager.user_id)) {
                                    //删除
                                    mAdapterDate.add(new SelectChoseItem(getString(R.string.shanchu), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            PublicApi.getDeleteTRENDS("" + dongTaiBean.getContent_id(), new ResponseListener() {
                                                @Override
                                                public void success(Object data) {
                                                    // Removes the row at the position passed to more,
                                                    // after the server confirms deletion.
                                                    rAdapter.removeItem(position);
                                                }

                                                @Override
                                                public void error(String message) {

                                                }

                                                @Override
                                                public void onCodeError(int code) {

                                                }
                                            });
                                            selectChoseDialog.dismiss();
                                        }
                                    }));
                                } else {
                                    mAdapterDate.add(new SelectChoseItem(getString(dongTaiBean.getUser().isIs_follow() ? R.string.quxiaoguanzhu : R.string.trends_title_guanzhu), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            PublicApi.followUser(userBean.getUser_id(),
                                                    dongTaiBean.getUser().isIs_follow() ? "" + 1 : "" + 0, new ResponseListener() {
                                                        @Override
                                                        public void success(Object data) {
                                                            ToastUtils.show(getString(dongTaiBean.getUser().isIs_follow() ? R.string.quxiaoguanzhu : R.string.gzcg));
                                                            dongTaiBean.getUser().setIs_follow(!dongTaiBean.getUser().isIs_follow());
                                                        }

                                                        @Override
                                                        public void error(String message) {
                                                            ToastUtils.show(getString(R.string.gzsb));
                                                        }
                                                    });
                                            selectChoseDialog.dismiss();
                                        }
                                    }));
                                }
                                //举报
                                mAdapterDate.add(new SelectChoseItem(getString(R.string.trends_more_actionbar_jubao), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        LauncherActivity.goTojubaoActivity(
                                                getContext(), userBean.getUser_id(), "gr");
                                        selectChoseDialog.dismiss();
                                    }
                                }));

                                selectChoseDialog.setSrv(mAdapterDate);
                                selectChoseDialog.show(getSupportFragmentManager());
                            }

                            @Override
                            public boolean isShow() {
                                return false;
                            }

                            @Override
                            public DongTaiDialog onRemove() {
                                return null;
                            }

                        }));
                        // Same blocked-comment filtering as in loadData, applied to this page
                        // before display.
                        List<PingLunBean> listTmp = pingLunListBean.getList();
                        List<PingLunBean> listNew = new ArrayList<>();
                        List<PingLunBean> beanListTmp = new ArrayList<>();
                        String pingbiCommentsList = (String) SharedPreferenceUtil.get(DongTaiXQActivity.this.getContext(),
                                "user_pingbi_pinglun","");
                        if (TextUtils.isEmpty(pingbiCommentsList)) {
                            listNew.addAll(listTmp);
                        } else {

                            PingbiCommentBean pingbiCommentBean =
                                    GsonUtil.fromJson(pingbiCommentsList, PingbiCommentBean.class);
                            if (pingbiCommentBean != null) {
                                ArrayList<String> list1 = pingbiCommentBean.getPinglunIdList();
                                if (list1 != null) {
                                    if (list1.size() > 0) {
                                        for (int i = 0; i < listTmp.size(); i++) {
                                            PingLunBean pingLunBean = listTmp.get(i);
                                            String pingLunid = pingLunBean.getComment_id() + "";
                                            for (int j = 0; j < list1.size(); j++) {
                                                if (Objects.equals(pingLunid, list1.get(j))) {
                                                    beanListTmp.add(pingLunBean);
                                                }
                                            }
                                        }
                                    }
                                    if (listTmp.containsAll(beanListTmp)) {
                                        listTmp.removeAll(beanListTmp);
                                        listNew.addAll(listTmp);
                                    }
                                } else {
                                    listNew.addAll(listTmp);
                                }
                            } else {
                                listNew.addAll(listTmp);
                            }
                        }

                        for (PingLunBean item : listNew
                        ) {
                            list.add(new RaAdapterDateItemBean(item,
                                    new PingLunXqItem.OnPingLunListern() {

                                        @Override
                                        public Activity getActivity() {
                                            return DongTaiXQActivity.this;
                                        }

                                        @Override
                                        public DongTaiBean getDongTaibean() {
                                            return dongTaiBean;
                                        }

                                        @Override
                                        public void removeItem(int position) {
                                            rAdapter.removeItem(position);
                                        }

                                        @Override
                                        public void pinglundeltend(String comment_id, String user_id) {
                                            DongTaiXQActivity.this.pinglundeltend(comment_id, user_id);
                                        }

                                    }, 0x1));
                        }

                        // Replaces all rows, so a refresh discards earlier pages and resets the
                        // list to the header plus this page.
                        rAdapter.updateRes(list);
                    }

                    @Override
                    public void error(String message) {

                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_COED) {
            if (data == null) {
                return;
            }
            // Handles results from the reply screen: one code removes a comment by id, the other
            // replaces a comment with an updated copy.
            switch (resultCode) {
                case HuiFuXQActivity.RESULT_CODE:
                    int disid = data.getIntExtra(COMMID, 0);
                    for (RaAdapterDateItemBean item : rAdapter.getDataList()
                    ) {
                        if (item.getmData() instanceof PingLunBean) {
                            if (((PingLunBean) item.getmData()).getComment_id().equals(disid)) {
                                // Stops after the first match because removing while iterating
                                // further over the same list would not be valid.
                                rAdapter.removeItem(item);
                                break;
                            }
                        }
                    }
                    break;
                case HuiFuXQActivity.RESULT_CHANGGE_CODE:
                    PingLunBean pingLunBean = (PingLunBean) data.getSerializableExtra(COMMID);
                    for (RaAdapterDateItemBean item : rAdapter.getDataList()
                    ) {
                        if (item.getmData() instanceof PingLunBean) {
                            if (((PingLunBean) item.getmData()).getComment_id().equals(pingLunBean.getComment_id())) {
                                // Post comment count is adjusted by the change in the comment's
                                // reply count, e.g. 2 replies before and 5 after adds 3.
                                int tmp = pingLunBean.getReply_count() - ((PingLunBean) item.getmData()).getReply_count();
                                dongTaiBean.setComment_count(dongTaiBean.getComment_count()+tmp);
                                item.setmData(pingLunBean);
                                rAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * 上传评论
     *
     * @param voicUrl 语音地址
     */
    public void fabuPinglun(String voicUrl) {
        // Posts the typed text and optional voice URL; returns without a request when both are
        // empty.
        Location location =
                LoactionUtil.getInstance().getmLocation(getApplicationContext());
        String lat = null, lng = null;
        if (location != null) {
            lng = location.getLongitude() + "";
            lat = location.getLatitude() + "";
        }
        String str = edFb.getText().toString();
        if (Utlis.isEmp(str) && Utlis.isEmp(voicUrl)) {
            return;
        }
        PublicApi.getCommentFabu("" + dongTaiBean.getContent_id(), lng, lat, str, voicUrl, "" + voiSec,
                new ResponseListener() {
                    @Override
                    public void success(Object data) {
                        PingLunBean pingLunBean = (PingLunBean) data;

                        // On success the local count grows by one and the new comment row is
                        // inserted; the input is then cleared, the keyboard hidden and the voice
                        // panel reset to its record state.
                        dongTaiBean.setComment_count(dongTaiBean.getComment_count() + 1);
                        rAdapter.insertItem(new RaAdapterDateItemBean(pingLunBean,
                                new PingLunXqItem.OnPingLunListern() {

                                    @Override
                                    public Activity getActivity() {
                                        return DongTaiXQActivity.this;
                                    }

                                    @Override
                                    public DongTaiBean getDongTaibean() {
                                        return dongTaiBean;
                                    }

                                    @Override
                                    public void removeItem(int position) {
                                        rAdapter.removeItem(position);
                                    }

                                    @Override
                                    public void pinglundeltend(String comment_id, String user_id) {
                                        DongTaiXQActivity.this.pinglundeltend(comment_id, user_id);
                                    }

                                }, 0x1));
                        edFb.setText("");
                        KeyboardUtils.hideKeyboard(edFb);
                        rlLy.setVisibility(View.GONE);
                        rlLy1.setVisibility(View.VISIBLE);
                        llLy2.setVisibility(View.GONE);
                        ivLy.setImageResource(R.drawable.dt_yypl);
                        edFb.setEnabled(true);
                    }

                    @Override
                    public void error(String message) {

                    }

                    @Override
                    public void onCodeError(int code) {
                        super.onCodeError(code);
                        // For server code 2048 a dialog is shown whose cancel button only closes
                        // it and whose confirm button opens the authentication screen.
                        if (code == 2048) {
                            BaseSystemTitleDialog baseSystemTitleDialog = new BaseSystemTitleDialog();
                            baseSystemTitleDialog.setCon(getContext().getString(R.string.qingaidekekeyuyingyonghugengju));
                            baseSystemTitleDialog.setzClick(getContext().getString(R.string.logon_actionbar_qx), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    baseSystemTitleDialog.dismiss();
                                }
                            });
                            baseSystemTitleDialog.setyClick(getString(R.string.logon_button_qd), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    LauncherActivity.goToAuthenticationWei(getContext());
                                    baseSystemTitleDialog.dismiss();
                                }
                            });
                            baseSystemTitleDialog.show(getSupportFragmentManager());
                        }
                    }
                });
    }

    /**
     * 删除评论/屏蔽该用户
     */
    public void pinglundeltend(String comment_id, String user_id) {
        // Reports the comment and its user to the server; the outcome is not used and the row
        // itself is removed through the row listener's removeItem.
        PublicApi.postShieldingUser(comment_id, user_id, new ResponseListener() {
            @Override
            public void success(Object data) {

            }

            @Override
            public void error(String message) {

            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any video players when the screen leaves the foreground.
        Jzvd.releaseAllVideos();
    }

    @Override
    protected void mainEven(MessageBean msg) {
    }

    @Override
    protected void backgroundEven(MessageBean msg) {

    }

}

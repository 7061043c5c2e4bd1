/*
 * Shows a comment panel for one post (DongTaiBean) inside a caller's RelativeLayout. The panel
 * loads the post and its comments page by page, posts text or recorded voice comments, and draws
 * each comment row with its playback, like and delete controls. setAddview inflates and wires the
 * views, then calls initData. initData may first mark the comments as read, then init fetches the
 * post and page 0, and scrolling asks for later pages. The panel reads dongTaiBean, which only the
 * two-argument constructor sets. One handler, one shared counter (numV) and the
 * isRecord/isPlaying/isUploading flags hold the timer and upload state, and the host activity's
 * results come in through setActivityRecycler.
 */
package com.solvimex.bilinxing.dialog;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.location.Location;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.base.adapter.OnLoadMoreListener;
import com.solvimex.bilinxing.bean.DongTaiBean;
import com.solvimex.bilinxing.bean.PingLunBean;
import com.solvimex.bilinxing.bean.PingLunListBean;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.util.AgeUtils;
import com.solvimex.bilinxing.util.DisplayUtil;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.ImageUtil;
import com.solvimex.bilinxing.util.KeyboardUtils;
import com.solvimex.bilinxing.util.LoactionUtil;
import com.solvimex.bilinxing.util.MusicPlayerUtil;
import com.solvimex.bilinxing.util.Utlis;
import com.solvimex.bilinxing.util.VoideFielUtil;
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

/**
 * 動態評論
 */
public class BottomPopupOption implements View.OnClickListener {

    /**
     * Pixel height of the panel. It starts as WRAP_CONTENT, and setPopwindowsHight replaces it
     * with a pixel value converted from dp.
     */
    private int pophight = ViewGroup.LayoutParams.WRAP_CONTENT;
    /**
     * Zero-based page index sent to the comment list API. initData resets it to 0, and load-more
     * raises it before each request.
     */
    private int page = 0;

    private Context mContext;
    private View item;
    private RecyclerView list;
    private SwipeRefreshLayout srl;
    private EditText edFb;
    private ImageView ivLy;
    private TextView tvFb;
    private RelativeLayout rlLy;
    private WaveView idWave;
    private ImageView ivAnz;
    private TextView tvTime;

    public static final String COMMID = "commid";
    public static final String DONGTAI = "dongtai";

    public static final int REQUEST_COED = 1;

    /**
     * Second counter shared by the recording timer (message 1) and the playback timer (message 2).
     * Each start sets it to -1, so the first tick shows 0.
     */
    private int numV=-1;

    /**
     * True while a recording is running. Message 1 keeps rescheduling itself only while this
     * holds.
     */
    private boolean isRecord=false;
    /**
     * True while the local recording plays back. Message 2 keeps ticking only while this holds.
     */
    private boolean isPlaying=false;
    /**
     * Blocks a second upload of the same recording while the first is still in progress.
     */
    private boolean isUploading=false;

    /**
     * Runs two self-rescheduling one-second loops. Message 1 counts recording seconds into tvTime,
     * and message 2 counts playback seconds into tvMiao. A loop ends when its flag goes false,
     * because no next message is posted then.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (isRecord) {
                        // Example: onStart sets numV to -1, so the first message makes it 0 and
                        // shows "0s". After 300 more ticks, about five minutes, numV reaches 300.
                        numV++;
                        tvTime.setText(numV + "s");
                        // At 300 seconds the wave and the recording stop, and no further tick is
                        // queued. The recorder's callback then clears isRecord.
                        if (numV == 300) {
                            idWave.stopImmediately();
                            VoideFielUtil.getInstance().stopRecord();
                        } else {
                            mHandler.sendEmptyMessageDelayed(1, 1000);
                        }
                    }
                    break;
                case 2:
                        // The playback count has no cap. It stops only when a startPlay callback
                        // sets isPlaying to false.
                        if(isPlaying){
                            numV++;
                            tvMiao.setText(numV + "'");
                            mHandler.sendEmptyMessageDelayed(2, 1000);
                        }
                        break;
            }
        }
    };



    /**
     * Keeps the post whose comments this panel shows. Loading, posting and counting all read this
     * bean.
     */
    public BottomPopupOption(Context mContext,DongTaiBean dongTaiBean) {
        this.mContext = mContext;
        this.dongTaiBean=dongTaiBean;
    }

    /**
     * Leaves dongTaiBean unset, so the loading methods have no post to read.
     */
    public BottomPopupOption(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Called from the host's onActivityResult and acts only on REQUEST_COED with non-null data.
     * Result 1001 carries an updated PingLunBean under COMMID, and result 1000 carries the id of a
     * deleted comment as an int.
     */
    public void setActivityRecycler(int requestCode, int resultCode, Intent data) {
        if (requestCode == BottomPopupOption.REQUEST_COED && data != null) {
            switch (resultCode) {
                case 1001://操作了评论的内容
                    PingLunBean pingLunBean = (PingLunBean) data.getSerializableExtra(BottomPopupOption.COMMID);
                    List<IMultiItem> iMultiItems = swiRcyAdapter.getData();
                    for (IMultiItem iMultiItem : iMultiItems) {
                        if (iMultiItem instanceof PingLunXqItem) {
                            PingLunXqItem PingLunXqItem = (PingLunXqItem) iMultiItem;
                            if (Objects.equals(PingLunXqItem.pingLunBean.getComment_id(), pingLunBean.getComment_id())) {
                                // The post's count changes by the change in replies. Example: old
                                // reply_count 3 and new 5 give num 2, so comment_count rises by 2.
                                // The row then gets the new bean and the list redraws.
                                int num = pingLunBean.getReply_count() - PingLunXqItem.pingLunBean.getReply_count();
                                dongTaiBean.setComment_count(dongTaiBean.getComment_count() + num);
                                PingLunXqItem.pingLunBean = pingLunBean;
                                swiRcyAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                    break;
                case 1000:
                    // Falls back to 0 when the extra is missing. The id is compared as text, so 42
                    // matches a comment_id of "42".
                    int commid = data.getIntExtra(BottomPopupOption.COMMID, 0);
                    List<IMultiItem> iMultiItems1 = swiRcyAdapter.getData();
                    for (IMultiItem iMultiItem1 : iMultiItems1) {
                        if (iMultiItem1 instanceof PingLunXqItem) {
                            PingLunXqItem PingLunXqItem = (PingLunXqItem) iMultiItem1;
                            if (PingLunXqItem.pingLunBean.getComment_id().equals("" + commid)) {
                                // Removes each row whose comment id text equals the returned id.
                                swiRcyAdapter.removeData(iMultiItem1);
                            }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * 设置高度
     */
    public void setPopwindowsHight(int hight) {
        // Converts the given dp value to pixels before storing it.
        pophight = DisplayUtil.dp2px(hight);
    }

    /**
     * Public entry that builds the panel inside the given container and starts the first load.
     */
    public void setAddview(Context mContext, RelativeLayout contentContainer) {
        addView(mContext, contentContainer);
    }

    /**
     * Detaches the panel view that addView inflated and attached.
     */
    public void setRemoveView(Context mContext, RelativeLayout contentContainer) {
        contentContainer.removeView(item);
    }


    /**
     * Shared by loading, posting, deleting and the rows themselves. A row reads it to check
     * whether it is first in the list.
     */
    private SwiRcyAdapter swiRcyAdapter;

    private void addView(Context mContext, RelativeLayout contentContainer) {
        // Inflated with no parent, so the container gives it its default layout params when it is
        // added.
        item = LayoutInflater.from(mContext).inflate(R.layout.popwindow_comments_item, null);
        contentContainer.addView(item);
        list = item.findViewById(R.id.list);
        srl = item.findViewById(R.id.srl);
        edFb = item.findViewById(R.id.ed_fb);
        ivLy = item.findViewById(R.id.iv_ly);
        tvFb = item.findViewById(R.id.tv_fb);
        rlLy = item.findViewById(R.id.rl_ly);
        rlLy1 = item.findViewById(R.id.rl_ly_1);
        idWave = item.findViewById(R.id.id_wave);
        ivAnz = item.findViewById(R.id.iv_anz);
        tvTime = item.findViewById(R.id.tv_time);
        tvTitle = item.findViewById(R.id.tv_title);
        llLy2 = item.findViewById(R.id.ll_Ly_2);
        ll_bf = item.findViewById(R.id.ll_bf);
        ivPlay = item.findViewById(R.id.iv_play);
        ivPlayDh = item.findViewById(R.id.iv_play_dh);
        tvMiao = item.findViewById(R.id.tv_miao);
        tv_cxlz=item.findViewById(R.id.tv_cxlz);
        // All four views route to the onClick switch below, which picks the action by view id.
        ll_bf.setOnClickListener(this);
        ivLy.setOnClickListener(this);
        tvFb.setOnClickListener(this);
        tv_cxlz.setOnClickListener(this);
        linearLayoutManager = new LinearLayoutManager(mContext);
        // A pull reloads from page 0. The spinner is cleared at once and again when init's comment
        // request succeeds.
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
                srl.setRefreshing(false);
            }
        });
        swiRcyAdapter = new SwiRcyAdapter();
        // Auto load-more starts on. init switches it off after page 0 when that page holds ten or
        // fewer comments.
        swiRcyAdapter.openAutoLoadMore(true);
        swiRcyAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Location is optional. Without a fix, lng and lat go to the API as null.
                Location location = LoactionUtil.getInstance().getmLocation(mContext);
                String lng = null;
                String lat = null;
                if (location != null) {
                    lng = location.getLongitude() + "";
                    lat = location.getLatitude() + "";
                }
                // page is advanced before the request and is rolled back on error. An empty
                // page calls loadCompleted instead of adding data.
                page++;
                PublicApi.getCommentList(dongTaiBean.getContent_id() + "", lng, lat, page + "", new ResponseListener() {

                    @Override
                    public void error(String message) {
                        page--;
                        swiRcyAdapter.loadFailed();
                    }

                    @Override
                    public void success(Object o) {
                        PingLunListBean pingLunListBean = (PingLunListBean) o;
                        List<IMultiItem> baseAdapterViews = new ArrayList<>();
                        List<PingLunBean> pingLunBeans = pingLunListBean.getList();
                        for (PingLunBean pingLunBean : pingLunBeans) {
                            PingLunXqItem PingLunXqItem = new PingLunXqItem(pingLunBean);
                            baseAdapterViews.add(PingLunXqItem);
                        }
                        if (pingLunBeans.size() == 0) {
                            swiRcyAdapter.loadCompleted();
                        } else {
                            swiRcyAdapter.addData(baseAdapterViews);
                        }

                    }
                });
            }
        });
        // The adapter is attached before the layout manager, and both come from addView alone.
        list.setAdapter(swiRcyAdapter);
        list.setLayoutManager(linearLayoutManager);

        /*波浪*/
        idWave.setColor(0x0026D3D1);
        idWave.setDuration(2000);
        idWave.setInitialRadius(100);
        idWave.setMaxRadius(250);
        idWave.setSpeed(500);
        // Press and hold on this image drives recording through onTouchListener.
        ivAnz.setOnTouchListener(onTouchListener);
        // The play image's drawable must be an AnimationDrawable, or this cast throws.
        animationDrawable = (AnimationDrawable) ivPlayDh.getDrawable();
        /*最多只能输入200*/
        InputFilter filter = new MaxTextLengthFilter(200);
        edFb.setFilters(new InputFilter[]{filter});
        // Starts the first load as soon as the views are wired.
        initData();
    }

    /**
     * Resets the page and reads the location. For c_type 1, 2 or 5, it first reports the comments
     * as read and loads only after that call succeeds, so a failure there leaves the list empty.
     * Other types load directly.
     */
    private void initData() {
        page = 0;
        Location location = LoactionUtil.getInstance().getmLocation(mContext);
        String lng = null;
        String lat = null;
        if (location != null) {
            lng = location.getLongitude() + "";
            lat = location.getLatitude() + "";
        }
        if (dongTaiBean.getC_type() == 1 || dongTaiBean.getC_type() == 2 || dongTaiBean.getC_type() == 5) {
            // Final copies are needed because lng and lat are reassigned above, so the anonymous
            // listener cannot capture them.
            final String readLng = lng;
            final String readLat = lat;
            PublicApi.getReadComment(dongTaiBean.getContent_id() + "", new ResponseListener() {

                @Override
                public void error(String message) {
                }

                @Override
                public void success(Object o) {
                    init(readLng, readLat);
                }
            });
        } else {
            init(lng, lat);
        }
    }

    /**
     * Fetches the post again so dongTaiBean holds the server's current values, such as the comment
     * count. Only then does it request page 0 of the comments, with the same location.
     */
    private void init(String lng, String lat) {
        PublicApi.getDongtai(dongTaiBean.getContent_id(), lng, lat, new ResponseListener() {
            @Override
            public void error(String message) {
                swiRcyAdapter.loadFailed();
            }

            @Override
            public void success(Object o) {
                // Replaces the shared bean, so the rows' header count and delete rights use the
                // fresh post data.
                dongTaiBean = (DongTaiBean) o;
                PublicApi.getCommentList(dongTaiBean.getContent_id() + "", lng, lat, page + "", new ResponseListener() {

                    @Override
                    public void error(String message) {
                        swiRcyAdapter.loadFailed();
                    }

                    @Override
                    public void success(Object o) {
                        srl.setRefreshing(false);
                        PingLunListBean pingLunListBean = (PingLunListBean) o;
                        List<IMultiItem> baseAdapterViews = new ArrayList<>();
                        List<PingLunBean> pingLunBeans = pingLunListBean.getList();
                        for (PingLunBean pingLunBean : pingLunBeans) {
                            PingLunXqItem PingLunXqItem = new PingLunXqItem(pingLunBean);
                            baseAdapterViews.add(PingLunXqItem);
                        }
                        // setData replaces the whole list, so a refresh drops rows added by
                        // earlier pages.
                        swiRcyAdapter.setData(baseAdapterViews);
                        // A first page of more than ten comments keeps auto load-more on. With ten
                        // or fewer, for example 8, it is switched off and the list is treated as
                        // complete.
                        if (pingLunBeans.size() > 10) {
                            swiRcyAdapter.openAutoLoadMore(true);
                        } else {
                            swiRcyAdapter.openAutoLoadMore(false);
                        }

                    }
                });
            }
        });
    }

    /**
     * Posts a comment with the typed text, a voice URL, or both. On success it adds one to the
     * post's count, appends the new row, and puts the input back in keyboard mode.
     */
    public void fabuPinglun(String voiecUrl) {
        Location location = LoactionUtil.getInstance().getmLocation(mContext);
        String lng = null;
        String lat = null;
        if (location != null) {
            lng = location.getLongitude() + "";
            lat = location.getLatitude() + "";
        }
        final String comeId = dongTaiBean.getContent_id() + "";
        String comeText = edFb.getText().toString();
        // Returns without a request when both the text and the voice URL are empty by Utlis.isEmp.
        if(Utlis.isEmp(comeText)&&Utlis.isEmp(voiecUrl)){
            return;
        }
        // voiSec goes out as the voice length in seconds. It holds the last recording's length, or
        // 0 if nothing was recorded.
        PublicApi.getCommentFabu(comeId, lng, lat, comeText, voiecUrl, voiSec + "", new ResponseListener() {
            @Override
            public void error(String message) {
            }

            @Override
            public void success(Object o) {
                PingLunBean pingLunBean = (PingLunBean) o;
                dongTaiBean.setComment_count(dongTaiBean.getComment_count() + 1);
                // The new comment is appended at the end of the list.
                swiRcyAdapter.addData(new PingLunXqItem(pingLunBean));
                swiRcyAdapter.notifyDataSetChanged();
                edFb.setText("");
                KeyboardUtils.hideKeyboard(edFb);
                // Hides the voice panel, shows the record row again, restores the voice icon and
                // re-enables typing. voiFile is then cleared, so the next publish with no new
                // recording posts text only.
                rlLy.setVisibility(View.GONE);
                rlLy1.setVisibility(View.VISIBLE);
                llLy2.setVisibility(View.GONE);
                ivLy.setImageResource(R.drawable.dt_yypl);
                edFb.setEnabled(true);
                voiFile = null;
            }
        });
    }

    private RelativeLayout rlLy1;
    private File voiFile;
    private int voiSec;
    private LinearLayout llLy2;
    private TextView tvTitle;
    private LinearLayout ll_bf;
    private ImageView ivPlay;
    private ImageView ivPlayDh;
    private TextView tvMiao;
    private TextView tv_cxlz;

    private AnimationDrawable animationDrawable;

    private LinearLayoutManager linearLayoutManager;

    /**
     * Pressing down starts the wave and the recorder. Release or cancel stops both, and the
     * recorder's callbacks then update the state.
     */
    private View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    idWave.start();
                    VoideFielUtil.getInstance().startRecord(new VoideFielUtil.VoideFielLister() {

                        @Override
                        public void onErro(String eoerString) {
                            tvMiao.setText("");
                            isRecord=false;
                        }

                        @Override
                        public void onSucces(File file, int sec) {
                            // Stores the finished file and its length, then swaps the record row
                            // for the playback row that shows the length.
                            voiFile = file;
                            voiSec = sec;
                            isRecord=false;
                            rlLy1.setVisibility(View.GONE);
                            llLy2.setVisibility(View.VISIBLE);
                            tvMiao.setText(sec + "'");
                        }

                        @Override
                        public void onStart() {
                            // Restarts the one-second recording count. removeMessages stops an
                            // earlier loop from counting twice.
                            isRecord=true;
                            numV=-1;
                            tvTime.setVisibility(View.VISIBLE);
                            mHandler.removeMessages(1);
                            mHandler.sendEmptyMessage(1);
                        }

                        @Override
                        public void onShout() {
                            tvMiao.setText("");
                            isRecord=false;
                        }

                        @Override
                        public void refreshVolume(int i) {
                        }
                    });

                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    idWave.stopImmediately();
                    VoideFielUtil.getInstance().stopRecord();
                    break;
            }
            // Returning true consumes the gesture, so the listener keeps receiving the ACTION_UP
            // or ACTION_CANCEL that stops recording.
            return true;
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_bf:
                startPlay();
                break;
            case R.id.iv_ly:
                // Switches between the voice panel and keyboard input. Typing is disabled while
                // the voice panel is shown.
                if (rlLy.getVisibility() == View.VISIBLE) {
                    rlLy.setVisibility(View.GONE);
                    ivLy.setImageResource(R.drawable.dt_yypl);
                    edFb.setEnabled(true);
                } else {
                    rlLy.setVisibility(View.VISIBLE);
                    ivLy.setImageResource(R.drawable.dt_jp);
                    edFb.setEnabled(false);
                }
                // Asks for the storage and microphone permissions on each switch, so mContext must
                // be a FragmentActivity. requestEach emits once per permission, and any denial
                // returns the panel to text mode.
                RxPermissions rxPermissions1 = new RxPermissions(((FragmentActivity) mContext));
                rxPermissions1.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO).subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (!permission.granted) {
                            rlLy.setVisibility(View.GONE);
                            ivLy.setImageResource(R.drawable.dt_yypl);
                            edFb.setEnabled(true);
                        }
                    }
                });
                break;
            case R.id.tv_fb:
                // A recording is uploaded first, and the comment is posted only with the URL that
                // comes back. If the upload fails, no comment is posted and the error is shown. A
                // second tap during the upload is ignored.
                if (voiFile == null) {
                    // With no recording, the comment is posted at once with text only.
                    fabuPinglun(null);
                } else if (!isUploading) {
                    isUploading=true;
                    ImageUtil.getInstance().putMusic(voiFile, null, new ImageUtil.UpImageListener() {
                        @Override
                        public void onSuccess(String imgUrl) {
                            isUploading=false;
                            fabuPinglun(imgUrl);
                        }

                        @Override
                        public void onFail(String key, String error) {
                            isUploading=false;
                            ToastUtils.show(error);
                        }

                        @Override
                        public void onProgress(int progress) {
                        }
                    }, "4");
                }
                break;
            case R.id.tv_cxlz:
                // Shows the record row again and hides the playback row, clearing the timer text
                // before a new recording.
                rlLy1.setVisibility(View.VISIBLE);
                llLy2.setVisibility(View.GONE);
                tvTime.setText("");
                break;
        }
    }

    /**
     * Acts as a toggle. While playing, a tap stops playback and resets the icon and animation.
     * Otherwise it starts playback, and the callbacks set the flag, the icon and the second
     * counter.
     */
    private void startPlay() {
        if (isPlaying) {
            isPlaying=false;
            VoideFielUtil.getInstance().stopPlay();
            ivPlay.setImageResource(R.drawable.ly_play);
            animationDrawable.stop();
        } else {
            VoideFielUtil.getInstance().playVoide(new VoideFielUtil.VoidePlayLister() {
                @Override
                public void onSucces() {
                    isPlaying=false;
                    ivPlay.setImageResource(R.drawable.ly_play);
                    animationDrawable.stop();
                }

                @Override
                public void onErro() {
                    isPlaying=false;
                    ivPlay.setImageResource(R.drawable.ly_play);
                    animationDrawable.stop();
                    ToastUtils.show(mContext.getString(R.string.bofsbai));

                }

                @Override
                public void onStart() {
                    // Resets numV to -1 and restarts the message-2 loop, so the label counts 0, 1,
                    // 2 and so on from the start.
                    isPlaying=true;
                    numV=-1;
                    mHandler.removeMessages(2);
                    mHandler.sendEmptyMessage(2);
                    ivPlay.setImageResource(R.drawable.ly_zt);
                    animationDrawable.start();
                }

            });
        }
    }

    /**
     * One comment row. setActivityRecycler can replace its pingLunBean, after which the row
     * redraws with the new values.
     */
    public class PingLunXqItem implements IMultiItem {

        public PingLunXqItem(PingLunBean pingLunBean) {
            this.pingLunBean = pingLunBean;
        }

        private PingLunBean pingLunBean;

        /**
         * Total comment count shown above the first row only. A value of -1 hides that header.
         */
        private int num = -1;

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
            TextView textView = holder.findText(R.id.tv_pl_num);
            NewAgeMoneyView amv = (NewAgeMoneyView) holder.find(R.id.amv);
            ImageView iv_dianz = holder.findImage(R.id.iv_dz);
            List<IMultiItem> iMultiItems = swiRcyAdapter.getData();
            // The class does not override equals, so this checks identity: only the object at
            // index 0 shows the header. Example: a post with 12 comments shows the header with 12
            // on the first row only.
            if (iMultiItems.size() > 0) {
                IMultiItem iMultiItem = iMultiItems.get(0);
                if (iMultiItem.equals(this)) {
                    num = dongTaiBean.getComment_count();
                } else {
                    num = -1;
                }
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opening the reply detail needs an Activity, so mContext must be one.
                    LauncherActivity.goToHuiFuXQActivity((Activity) mContext, pingLunBean);
                }
            });
            if (num == -1) {
                textView.setVisibility(View.GONE);
            } else {
                textView.setVisibility(View.VISIBLE);
                textView.setText(String.format(mContext.getString(R.string.zuixpinglun), num + ""));
            }
            ImageView ivUser = holder.findImage(R.id.iv_user);
            ivUser.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LauncherActivity.goToUserHomeActivity(mContext, pingLunBean.getUser().getUser_id());
                }
            });
            GlideUtil.getInstance().loadCircleImage(mContext, ivUser, pingLunBean.getUser().gethead());
            holder.setText(R.id.tv_name, pingLunBean.getUser().getNick_name());
            holder.setText(R.id.tv_con, pingLunBean.getComment_text());
            amv.setOnlySex(pingLunBean.getUser());
            /*语音*/
            View ll_bf = holder.find(R.id.ll_bf);
            ll_bf.setVisibility(View.GONE);
            if (!Utlis.isEmp(pingLunBean.getComment_voice())) {
                ll_bf.setVisibility(View.VISIBLE);
                ImageView iv_play = holder.findImage(R.id.iv_play);
                ImageView iv_play_dh = holder.findImage(R.id.iv_play_dh);
                TextView tv_miao = holder.findText(R.id.tv_miao);
                AnimationDrawable animationDrawable = (AnimationDrawable) iv_play_dh.getDrawable();
                // comment_voice_time is in seconds and becomes milliseconds for generateTime.
                // Example: 15 becomes 15000 ms.
                tv_miao.setText(LuYingDialog.generateTime(pingLunBean.getComment_voice_time() * 1000L));
                MusicPlayerUtil.BaisMusicListener baisMusicListener = new MusicPlayerUtil.BaisMusicListener() {
                    @Override
                    public void playMusic(boolean isPlay) {
                        if (isPlay) {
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
                        tv_miao.setText(LuYingDialog.generateTime(pingLunBean.getComment_voice_time() * 1000L));
                        animationDrawable.stop();
                        iv_play.setImageResource(R.drawable.ly_play);
                    }
                };
                ll_bf.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // playMusic returns whether the clip now plays, and the icon and animation
                        // follow that result.
                        boolean isPlay = MusicPlayerUtil.getInstance().playMusic(pingLunBean.getComment_voice(), holder, baisMusicListener);
                        if (isPlay) {
                            animationDrawable.start();
                            iv_play.setImageResource(R.drawable.ly_zt);
                        } else {
                            animationDrawable.stop();
                            iv_play.setImageResource(R.drawable.ly_play);
                        }
                    }
                });
                // 1: 正在播放, 2: 暂停
                int state = MusicPlayerUtil.getInstance().addLisenterMap(pingLunBean.getComment_voice(), holder, baisMusicListener);
                // Registers this row's listener for the clip on each bind, so a clip started
                // before the row was recycled keeps updating it. A paused clip shows the player's
                // current position instead of its full length.
                if (state == 1) {
                    animationDrawable.start();
                    iv_play.setImageResource(R.drawable.ly_zt);
                } else {
                    animationDrawable.stop();
                    iv_play.setImageResource(R.drawable.ly_play);
                    if (state == 2) {
                        tv_miao.setText(LuYingDialog.generateTime(StarrySky.with().getPlayingPosition()));
                    }
                }
            }

            TextView tv_con = holder.findText(R.id.tv_con);
            // Visibility is reset before the check because the holder is reused. The text view
            // hides when the comment has no text.
            tv_con.setVisibility(View.VISIBLE);
            if (Utlis.isEmp(tv_con.getText().toString())) {
                tv_con.setVisibility(View.GONE);
            }
            holder.setText(R.id.tv_dz, pingLunBean.getLike_count() + "");
            if (pingLunBean.isIs_like()) {
                iv_dianz.setImageResource(R.drawable.checkgivelike);
            } else {
                iv_dianz.setImageResource(R.drawable.nogivelike);
            }
            final TextView tv_sc = holder.findText(R.id.tv_sc);
            // The delete control shows for the post's owner or the comment's author, and is hidden
            // for everyone else.
            if (UserManager.user_id.equals(dongTaiBean.getUser().getUser_id())) {
                tv_sc.setVisibility(View.VISIBLE);
            } else if (UserManager.user_id.equals(pingLunBean.getUser().getUser_id())) {
                tv_sc.setVisibility(View.VISIBLE);
            } else {
                tv_sc.setVisibility(View.GONE);
            }
            tv_sc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The comment's author deletes at once. Anyone else here is the post's owner,
                    // who confirms in a dialog whose checkbox can also shield the commenter
                    // through pinglundeltend.
                    if (UserManager.user_id.equals(pingLunBean.getUser().getUser_id())) {
                        PublicApi.getCommentDelte(pingLunBean.getComment_id() + "", new ResponseListener() {

                            @Override
                            public void error(String message) {
                            }

                            @Override
                            public void success(Object o) {
                                dongTaiBean.setComment_count(dongTaiBean.getComment_count() - 1);
                                swiRcyAdapter.removeData(PingLunXqItem.this);
                                swiRcyAdapter.notifyDataSetChanged();
                            }
                        });
                    } else {
                        final PingLunDeltedDialog pingLunDeltedDialog = new PingLunDeltedDialog(mContext);
                        pingLunDeltedDialog.show();
                        pingLunDeltedDialog.setPinglunlistener(new PingLunDeltedDialog.pinglunlistener() {
                            @Override
                            public void determikne(final boolean isCheck) {
                                PublicApi.getCommentDelte(pingLunBean.getComment_id() + "", new ResponseListener() {

                                    @Override
                                    public void error(String message) {
                                        pingLunDeltedDialog.dismiss();
                                    }

                                    @Override
                                    public void success(Object o) {
                                        pingLunDeltedDialog.dismiss();
                                        dongTaiBean.setComment_count(dongTaiBean.getComment_count() - 1);
                                        swiRcyAdapter.removeData(PingLunXqItem.this);
                                        swiRcyAdapter.notifyDataSetChanged();
                                        if (isCheck) {
                                            pinglundeltend(pingLunBean.getContent_id() + "", pingLunBean.getUser().getUser_id());
                                        }
                                    }
                                });
                            }

                            @Override
                            public void cancel() {
                                pingLunDeltedDialog.dismiss();
                            }
                        });
                    }
                }
            });
            final TextView tv_dz = holder.findText(R.id.tv_dz);
            iv_dianz.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends "0" to remove a like and "1" to add one, based on the current state.
                    // The ternary mixes a String and an int, and both become text.
                    PublicApi.getCommentLike((pingLunBean.isIs_like() ? "0" : 1) + "", pingLunBean.getComment_id() + "", new ResponseListener() {

                        @Override
                        public void error(String message) {
                        }

                        @Override
                        public void success(Object o) {
                            // The state flips only after the server accepts the change. The count
                            // comes from the displayed text, for example "7" becomes 8 on a like,
                            // and is parsed with new Integer because tv_dz was set from
                            // like_count.
                            pingLunBean.setIs_like(!pingLunBean.isIs_like());
                            Integer v = new Integer(tv_dz.getText().toString());
                            if (pingLunBean.isIs_like()) {
                                iv_dianz.setImageResource(R.drawable.checkgivelike);
                                v++;
                            } else {
                                iv_dianz.setImageResource(R.drawable.nogivelike);
                                v--;
                            }
                            tv_dz.setText(v + "");
                        }
                    });
                }
            });
            // create_timestamp is in seconds and becomes milliseconds for formatting. A distance
            // is added only when it parses above zero, for example "2.5" gives "2.5km".
            String time = AgeUtils.formatTime2(mContext, pingLunBean.getCreate_timestamp() * 1000L);
            time += "   ";
            if (pingLunBean.getDistance() != null) {
                if (new Float(pingLunBean.getDistance()) > 0) {
                    time += pingLunBean.getDistance() + "km   ";
                }
            }
            holder.setText(R.id.tv_time, time);
            TextView tv_hf = (TextView) holder.find(R.id.tv_hf);
            // Builds the reply label from the formatted string plus the reply count, wrapped in a
            // font-color tag that Html.fromHtml renders in blue.
            String str = String.format(mContext.getString(R.string.huifu), " ");
            str = "<font color=#1D9AFF >" + str + pingLunBean.getReply_count() + "</font>";
            tv_hf.setText(Html.fromHtml(str));
        }
    }

    /**
     * Callback type that receives a clicked position.
     */
    public interface onPopupWindowItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Stores the listener. The shown code never calls it.
     */
    public void setItemClickListener(onPopupWindowItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    private onPopupWindowItemClickListener itemClickListener;
    private DongTaiBean dongTaiBean;

    /**
     * 屏蔽用户
     */
    public void pinglundeltend(String content_id, String user_id) {
        // Reports the comment's content id and author to the shielding API. Both success and error
        // are ignored.
        PublicApi.postShieldingUser(content_id, user_id, new ResponseListener() {
            @Override
            public void success(Object o) {
            }

            @Override
            public void error(String message) {
            }
        });
    }
}

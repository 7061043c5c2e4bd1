/*
 * Bottom dialog listing the red envelopes of the current room in a two-column grid, with a
 * countdown and a tap action per envelope. bindView registers with EventBus and loads the list.
 * initData fetches the envelopes for RoomManager's current room and replaces the adapter data;
 * pull to refresh, a successful grab and a message with code 38 all run it again. Each
 * ReadEnvelopItem keeps its own redJumpType, which convert, its countdown and a grab result
 * update, and which the row's click listener reads to choose between a result dialog, a grab
 * request, the details page and a not-started toast. Timers are tracked in countDownMap so that
 * dismissing the dialog can cancel them.
 */
package com.solvimex.bilinxing.business.room.redpacket;

import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.BaseBottomDialog;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.bean.GetRedBean;
import com.solvimex.bilinxing.bean.RedEnvelopBean;
import com.solvimex.bilinxing.dialog.GetRedResultDialog;
import com.solvimex.bilinxing.manager.room.RoomManager;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GrabRedEnvelope extends BaseBottomDialog {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    private EventBus eventBus;
    /**
     * Countdown timers of the rows, keyed by the hash of each row's time view; only
     * cancelAllTimers reads it.
     */
    private SparseArray<CountDownTimer> countDownMap;
    @BindView(R.id.read_evelop_tv)
    TextView readEvelopTv;
    @BindView(R.id.red_title_iv)
    ImageView redTitleIv;
    @BindView(R.id.red_title_tv)
    TextView redTitleTv;
    @BindView(R.id.read_envelop_money)
    TextView readEnvelopMoney;
    @BindView(R.id.read_envelop_diamond)
    TextView readEnvelopDiamond;
    @BindView(R.id.read_envelop_finish)
    TextView readEnvelopFinish;
    @BindView(R.id.read_envelop_content)
    TextView readEnvelopContent;
    @BindView(R.id.read_envelop_wallet)
    TextView readEnvelopWallet;
    @BindView(R.id.read_envelop_rl)
    RelativeLayout readEnvelopRl;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;

    /**
     * Envelope last tapped in the list, whose details page the content view opens; it stays null
     * until a row is tapped.
     */
    private RedEnvelopBean beants;
    @BindView(R.id.recycler_item)
    RelativeLayout relativeLayout;
    private SwiRcyAdapter swiRcyAdapter;

    public GrabRedEnvelope() {
        setGravity(Gravity.CENTER);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_new_signin;
    }

    @Override
    public void bindView(View v) {
        // The timer map and the EventBus registration are created here. onDismiss unregisters and
        // cancels the timers.
        countDownMap = new SparseArray<>();
        eventBus = EventBus.getDefault();
        eventBus.register(this);
        swiRcyAdapter = new SwiRcyAdapter();
        GridLayoutManager manager = new GridLayoutManager(ErBanApp.instance.getApplicationContext(), 2);
        recyclerview.setLayoutManager(manager);
        swiRcyAdapter.openAutoLoadMore(false);
        // The refresh indicator is turned off right after the request starts, not when the request
        // returns.
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
                srl.setRefreshing(false);
            }
        });
        recyclerview.setAdapter(swiRcyAdapter);
        initData();
    }

    public void initData() {
        // Requires RoomManager to hold a room; its id selects which envelopes are listed.
        PublicApi.getReadEnvelop(RoomManager.getInstance().getmRoomBean().getRoom_id(), new ResponseListener<List<RedEnvelopBean>>() {
            @Override
            public void success(List<RedEnvelopBean> data) {
                List<IMultiItem> moudleList = new ArrayList<>();
                for (RedEnvelopBean bean : data) {
                    moudleList.add(new ReadEnvelopItem(bean));
                }
                // An empty list also tells the adapter that loading is complete; the data is still
                // replaced, so old rows disappear.
                if (data.size() == 0) {
                    swiRcyAdapter.loadCompleted();
                }
                swiRcyAdapter.setData(moudleList);
            }

            @Override
            public void error(String err) {
                ToastUtils.show(err);
            }
        });
    }


    /**
     * 抢红包item
     */

    public class ReadEnvelopItem implements IMultiItem {

        private RedEnvelopBean bean;
        /**
         * Action for a tap: 0 opens the result dialog, 1 sends a grab request, 2 opens the details
         * page and 3 shows the not-started toast. It starts at 0 and is rewritten on each bind.
         */
        private int redJumpType = 0;


        public ReadEnvelopItem(RedEnvelopBean bean) {
            this.bean = bean;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.read_envelop_item;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            TextView tvTitle = holder.findText(R.id.text_title);
            TextView tvNumber = holder.findText(R.id.text_number);
            TextView text_time = holder.findText(R.id.text_time);
            FrameLayout getFl = (FrameLayout) holder.find(R.id.fl_get);
            CountDownTimer countDownTimer;
            // A recycled holder may still run a timer for the envelope it showed before;
            // cancelling it stops that timer from writing into this row.
            if (holder.countDownTimer != null) {
                holder.countDownTimer.cancel();
            }
            // Conditions 1 and 2 share one themed background, 3 has another and 0 uses the common
            // one; any other value leaves whatever background the holder had.
            if (bean.getCondition() < 3 && bean.getCondition() > 0) {
                holder.itemView.setBackground(ErBanApp.instance.getApplicationContext().getResources().getDrawable(R.drawable.red_speak_bg));
            } else if (bean.getCondition() == 3) {
                holder.itemView.setBackground(ErBanApp.instance.getApplicationContext().getResources().getDrawable(R.drawable.red_gift_bg));
            } else if (bean.getCondition() == 0) {
                holder.itemView.setBackground(ErBanApp.instance.getApplicationContext().getResources().getDrawable(R.drawable.red_common_bg));
            }

            // Coin type 1 appends the diamond label to the total and type 2 the golden bean label;
            // other types leave the previous text.
            switch (bean.getCoin_type()) {
                case 1:
                    String diamond = bean.getTotal_value() + ErBanApp.instance.getApplicationContext().getResources().getString(R.string.diamond);
                    tvNumber.setText(diamond);
                    break;
                case 2:
                    String money = bean.getTotal_value() + ErBanApp.instance.getApplicationContext().getResources().getString(R.string.golden_bean);
                    tvNumber.setText(money);
                    break;
            }
            // Seconds until the envelope opens, since the timer below multiplies it by 1000; for
            // example open_time 1000 and now 940 give 60, a 60000 ms countdown ticking once per
            // second.
            long time = bean.getOpen_time() - ErBanApp.instance.getNowTime();

            if (time <= 0) {
                // An open envelope with shares left that this user has not grabbed shows the grab
                // button and takes rob_auth as its action. An open envelope that is empty or
                // already grabbed shows the got text and leads to the details page.
                if (bean.getRemain_num() != 0 && bean.getIs_rob() != 1) {
                    text_time.setVisibility(View.GONE);
                    getFl.setVisibility(View.VISIBLE);
                    redJumpType = bean.getRob_auth();
                } else {
                    redJumpType = 2;
                    text_time.setVisibility(View.VISIBLE);
                    getFl.setVisibility(View.GONE);
                    text_time.setText(ErBanApp.instance.getApplicationContext().getResources().getString(R.string.have_get_red));
                }
            } else {
                // Before opening, a condition 0 envelope answers taps with the not-started toast,
                // and any other condition with the result dialog.
                if (bean.getCondition() == 0) {
                    redJumpType = 3;
                } else {
                    redJumpType = 0;
                }
                text_time.setVisibility(View.VISIBLE);
                getFl.setVisibility(View.GONE);
                countDownTimer = new CountDownTimer(time * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        text_time.setText(TimeUtil.stampToTimeWishMinAndSecond(millisUntilFinished));
                    }

                    @Override
                    public void onFinish() {
                        text_time.setVisibility(View.GONE);
                        getFl.setVisibility(View.VISIBLE);
                        redJumpType = bean.getRob_auth();
                    }
                }.start();
                holder.countDownTimer = countDownTimer;
            }

            // Type 0 envelopes show the app icon and the packet name and always use the grab
            // request, overriding any action set above, including the already-got case.
            if (bean.getType() == 0) {
                GlideUtil.getInstance().loadCircleImage(ErBanApp.instance.getApplicationContext(), holder.findImage(R.id.image_title), getResources().getDrawable(R.drawable.ic_launcher));
                tvTitle.setText(bean.getPacket_name());
                redJumpType = 1;
            } else {
                GlideUtil.getInstance().loadCircleImage(ErBanApp.instance.getApplicationContext(), holder.findImage(R.id.image_title), bean.getPortrait());
                tvTitle.setText(bean.getNickname());
            }
            // Keyed by the time view's hash, so a rebound holder replaces its own entry instead of
            // adding one; when the envelope is already open, the holder's earlier, cancelled timer
            // is stored.
            countDownMap.put(holder.findText(R.id.text_time).hashCode(), holder.countDownTimer);
            holder.itemView.setOnClickListener(v -> {
                switch (redJumpType) {
                    case 0:
                        new GetRedResultDialog(bean).show(getFragmentManager());
                        break;
                    case 1:
                        PublicApi.postGetRed(RoomManager.getInstance().getmRoomBean().getRoom_id(), bean.getId() + "", new ResponseListener<GetRedBean>() {
                            @Override
                            public void success(GetRedBean data) {
                                // On a successful grab the row is marked as got at once, then the
                                // list is reloaded and a code 80 message is posted on EventBus for
                                // other subscribers.
                                new GetRedResultDialog(bean, data.getPrice()).show(getFragmentManager());
                                //完成抢红包
                                getFl.setVisibility(View.GONE);
                                text_time.setVisibility(View.VISIBLE);
                                text_time.setText(ErBanApp.instance.getApplicationContext().getResources().getString(R.string.have_get_red));
                                redJumpType = 2;
                                initData();
                                MessageBean mes = new MessageBean();
                                mes.setMes_code(80);
                                EventBus.getDefault().post(mes);
                            }

                            @Override
                            public void error(String err) {
                                ToastUtils.show(err);
                            }
                        });
                        break;
                    case 2:
                        LauncherActivity.goToReadEnvelopDetailsActivity(GrabRedEnvelope.this.getContext(), bean);
                        break;
                    case 3:
                        ToastUtils.show(getResources().getString(R.string.not_start_get_red));
                        break;
                }
                // Recorded after every case so the content view can later open this envelope's
                // details.
                beants = bean;
            });

        }

        @Override
        public int getSpanSize() {
            return 0;
        }
    }


    @OnClick({R.id.read_envelop_content, R.id.read_envelop_wallet, R.id.read_evelop_tv,
            R.id.read_envelop_money, R.id.read_envelop_finish, R.id.read_envelop_diamond})
    public void onClick(View v) {
        // Only the content, wallet and new-user send ids have cases; taps on the money, finish and
        // diamond views match none and do nothing.
        switch (v.getId()) {

            //去领取红包
            case R.id.read_envelop_content:
                if (beants != null) {
                    LauncherActivity.goToReadEnvelopDetailsActivity(ErBanApp.instance.getApplicationContext(), beants);
                }
                break;

            //红包钱包
            case R.id.read_envelop_wallet:
                LauncherActivity.goToMyQianBaoActivity(ErBanApp.instance.getApplicationContext());
                break;
            //新手发红包
            case R.id.read_evelop_tv:
                LauncherActivity.startActivity(ErBanApp.instance.getApplicationContext(), NewHandOutRedActivity.class);
                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Pairs with the register call in bindView; the check keeps a second dismiss callback from
        // unregistering twice.
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
        cancelAllTimers();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Timers are cancelled on both dismiss paths; cancelling an already cancelled timer has no
        // further effect.
        cancelAllTimers();
    }

    public void cancelAllTimers() {
        // Null until bindView runs, so a dismiss before the view is built returns here.
        if (null == countDownMap) {
            return;
        }
        int size = countDownMap.size();
        for (int i = 0; i < size; i++) {
            CountDownTimer countDownTimer = countDownMap.get(countDownMap.keyAt(i));
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void maEven(MessageBean messageBean) {
        // Code 38 reloads the list; the subscription delivers the event on the main thread, where
        // the adapter is updated.
        switch (messageBean.getMes_code()) {
            case 38:
            initData();
            break;
        }
    }
}

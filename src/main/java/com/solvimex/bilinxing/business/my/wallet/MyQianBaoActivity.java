/*
 * Wallet screen that shows kk, diamond and pearl balances and, for room-certified users, a list of
 * room balance rows. initView sets up the list and its adapter once. onResume calls initUser on
 * every return to the screen. initUser fetches PublicApi.getFinanceCash, fills the balances,
 * chooses the exchange button label and rebuilds the room rows. Taps open other wallet screens or
 * a diamond exchange dialog whose callback rereads balances from UserManager.
 */
package com.solvimex.bilinxing.business.my.wallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.OnClick;

import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.widget.ScroRecyView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的钱包
 */
public class MyQianBaoActivity extends MyActivity {
    private ScroRecyView srl;
    private ImageView iv_red_hzzs, iv_kb;
    private RelativeLayout rlFjls, rlHzzs;
    private TextView tvDh, tvRight, tvZsNum, tvJdNum, tvMlzNum;
    private SwiRcyAdapter swiRcyAdapter;
    /**
     * True until the first getFinanceCash response, success or error; only then is the blocking
     * loading dialog shown, so later resumes refresh quietly.
     */
    private boolean isFirstLoad = true;

    /**
     * Left empty because loading happens in initUser on each resume.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_qian_bao;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title;
    }

    @Override
    protected void initView() {
        tvZsNum = findViewById(R.id.tv_zs_num);
        tvRight = findViewById(R.id.tvRight);
        tvJdNum = findViewById(R.id.tv_jd_num);
        tvMlzNum = findViewById(R.id.tv_mlz_num);
        tvDh = findViewById(R.id.tv_dh);
        rlHzzs = findViewById(R.id.rl_hzzs);
        iv_red_hzzs = findViewById(R.id.iv_red_hzzs);
        rlFjls = findViewById(R.id.rl_fjls);
        srl = findViewById(R.id.srl);
        iv_kb = findViewById(R.id.iv_kb);
        srl.setLayoutManager(new LinearLayoutManager(getContext()));
        swiRcyAdapter = new SwiRcyAdapter();
        srl.setAdapter(swiRcyAdapter);

    }
    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume makes balances reflect changes made in screens opened from
        // here, such as recharge or MeiLiZhiActivity.
        initUser();
    }
    protected void initUser() {
        if (isFirstLoad) {
            LoadingDialog.show(this);
        }
        PublicApi.getFinanceCash(new ResponseListener() {
            @Override
            public void success(Object o) {
                UserBean user = (UserBean) o;
                tvMlzNum.setText(user.getKk_balance());
                // The diamond balance is turned into text by appending "".
                tvZsNum.setText(user.getDiamond_balance() + "");
                tvJdNum.setText(user.getPearl_balance());

                // An audit switch of 1 always uses the plain exchange label; otherwise users with
                // isIs_withdraw get the duihuantixian label and the rest get the plain one.
                if (ErBanApp.initBean.getAudit_switch() == 1) {
                    tvDh.setText(getString(R.string.me_wallet_property_duihuan));
                } else {
                    if (user.isIs_withdraw()) {
                        tvDh.setText(getString(R.string.duihuantixian));
                    } else {
                        tvDh.setText(getString(R.string.me_wallet_property_duihuan));
                    }
                }


                // Room-wallet state and the room list come from the cached UserManager user, not
                // from the response object read above.
                if (UserManager.getInstance().getUserBean().getRoom_is_certified() == 1) { //是否是房间钱包 1 是
                    rlFjls.setVisibility(View.VISIBLE);
                    iv_kb.setVisibility(View.GONE);
                    List<UserBean.RoomLSBean> roomLSBeans = UserManager.getInstance().getUserBean().getRoom_wealth_balance_list();
                    // A null room list leaves the adapter's previous rows in place.
                    if (roomLSBeans != null) {
                        List<IMultiItem> items = new ArrayList<>();
                        for (UserBean.RoomLSBean roomLSBean : roomLSBeans) {
                            RoomLsItem roomLsItem = new RoomLsItem(roomLSBean);
                            items.add(roomLsItem);
                        }
                        swiRcyAdapter.setData(items);
                    }
                } else {
                    rlFjls.setVisibility(View.GONE);
                    iv_kb.setVisibility(View.VISIBLE);
                }
                // Both success and error clear the first-load flag and stop the loading dialog.
                isFirstLoad = false;
                LoadingDialog.stop();
            }

            @Override
            public void error(String err) {
                isFirstLoad = false;
                LoadingDialog.stop();
                toast(err);

            }
        });
    }


    @Override
    protected void backgroundEven(MessageBean messageBean) {

    }

    @Override
    protected void mainEven(MessageBean messageBean) {

    }

    @OnClick({R.id.tvRight, R.id.tv_cz, R.id.tv_yhj, R.id.rl_mlz, R.id.rl_hzzs})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_mlz:
                LauncherActivity.goToMeiLiZhiActivity(MyQianBaoActivity.this);
                break;
            case R.id.rl_hzzs:
                LauncherActivity.goToHuozZsListActivity(MyQianBaoActivity.this);
                break;
            case R.id.tvRight:
                LauncherActivity.goToZhuanshiMinXiActivity(this);
                break;
            case R.id.tv_cz:
                LauncherActivity.goToChongZhiActivity(this);
                break;
            case R.id.tv_yhj:
                // The dialog is seeded with the cached diamond balance; its callback ignores the
                // result and reloads both diamond and pearl text from UserManager.
                ZsDuihuanJdDialog zsDuihuanJdDialog = new ZsDuihuanJdDialog(UserManager.getInstance().getUserBean().getDiamond_balance(), getContext(), new ZsDuihuanJdDialog.onListener() {
                    @Override
                    public void OnListener(String result) {
                        tvZsNum.setText(UserManager.getInstance().getUserBean().getDiamond_balance() + "");
                        tvJdNum.setText(UserManager.getInstance().getUserBean().getPearl_balance());
                    }
                });
                zsDuihuanJdDialog.show(getSupportFragmentManager());
                break;
        }

    }

    /**
     * Row for one room balance entry; tapping it opens goToRunningWaterActivity with that room's
     * id.
     */
    public class RoomLsItem implements IMultiItem {
        UserBean.RoomLSBean roomLSBean;

        public RoomLsItem(UserBean.RoomLSBean roomLSBean) {
            this.roomLSBean = roomLSBean;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_qb_ls;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            ImageView iv_l = (ImageView) holder.find(R.id.ivCover);
            // Corner radius is the qb_px_8 dimension converted to pixels.
            GlideUtil.getInstance().loadCornerImage(getContext(), iv_l, roomLSBean.getImage(), iv_l.getContext().getResources().getDimensionPixelSize(R.dimen.qb_px_8));
            holder.setText(R.id.tv_name, roomLSBean.getName());
            // The room uid is substituted into the fangjianid_ format string.
            holder.setText(R.id.tv_id, String.format(getString(R.string.fangjianid_), roomLSBean.getRoom_uid()));
            holder.setText(R.id.tv_num, roomLSBean.getTotal());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LauncherActivity.goToRunningWaterActivity(roomLSBean.getRoom_id(), getContext());
                }
            });

        }
    }
}

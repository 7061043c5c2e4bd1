/*
 * Shows a searchable, paged list of UnionSignBean rows in a RecyclerView, with swipe-to-refresh
 * and automatic load-more. initData resets to page 0 and replaces the list. The load-more listener
 * asks for page plus one and appends the result. Both send the current text of ed as the search
 * term. The shared requestSeq counter makes replies to older requests be ignored once a newer
 * initData starts, whether it comes from a refresh or a text change. Each row is a USinItem that
 * binds one bean and opens SigInviUsDialog from its invite button.
 */
package com.solvimex.bilinxing.business.my.union.useless;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.solvimex.bilinxing.bean.UnionSignBean;
import com.solvimex.bilinxing.dialog.SigInviUsDialog;
import com.solvimex.bilinxing.util.CommonUtils;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.Utlis;

import java.util.ArrayList;

public class SigAdminActivity extends MyActivity {

    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.rl_sq)
    RelativeLayout rlSq;
    @BindView(R.id.iv_red)
    ImageView ivRed;
    @BindView(R.id.ed)
    EditText ed;
    private SwiRcyAdapter swiRcyAdapter;
    /**
     * Last page number requested. initData sets it to 0, each load-more raises it by one, and a
     * failed load-more lowers it again.
     */
    private int page = 0;
    /**
     * Raised by each initData; a response whose number no longer matches is dropped.
     */
    private int requestSeq = 0;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_sig_admin;
    }

    @Override
    protected void initView() {
        // The red marker starts visible and is hidden once rl_sq is tapped.
        ivRed.setVisibility(View.VISIBLE);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        swiRcyAdapter = new SwiRcyAdapter();
        list.setAdapter(swiRcyAdapter);
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner stops at once, not when the reply arrives; initData then reloads
                // page 0.
                srl.setRefreshing(false);
                initData();
            }
        });
        // Turned on here at first. initData later sets it from the size of the first page, and a
        // load-more that returns no rows turns it off.
        swiRcyAdapter.openAutoLoadMore(true);
        swiRcyAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The counter moves before the request is sent, and error() moves it back.
                page = page + 1;
                // Read without incrementing, so a later initData invalidates this page request but
                // a further load-more does not.
                final int seq = requestSeq;
                PublicApi.getUnisionList(ed.getText().toString(), page + "", new ResponseListener() {
                    @Override
                    public void success(Object object) {
                        if (seq != requestSeq) {
                            return;
                        }
                        ArrayList<UnionSignBean> beans = (ArrayList<UnionSignBean>) object;
                        // When hasList finds no rows, automatic load-more is turned off and
                        // nothing is appended.
                        if (!CommonUtils.hasList(beans)) {
                            swiRcyAdapter.openAutoLoadMore(false);
                            return;
                        }
                        if (CommonUtils.hasList(beans)) {
                            ArrayList<USinItem> uSinItems = new ArrayList<>();
                            for (UnionSignBean unionSignBean : beans) {
                                uSinItems.add(new SigAdminActivity.USinItem(unionSignBean));
                            }
                            if (beans.size() == 0) {
                                swiRcyAdapter.loadCompleted();
                            } else {
                                // Appends the page below the rows already shown.
                                swiRcyAdapter.addData(uSinItems);
                            }

                        }
                    }

                    @Override
                    public void error(String msg) {
                        // Only a reply from the current generation rolls page back. For example, a
                        // failed page 2 returns page to 1, so the next load-more asks for 2 again.
                        if (seq == requestSeq) {
                            page = page - 1;
                            swiRcyAdapter.loadCompleted();
                        }
                    }
                });
            }
        });

        ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each non-empty edit starts a fresh initData, so typing "abc" sends three
                // requests and requestSeq keeps only the last reply. When isEmp treats the text as
                // empty, no reload is made and the previous rows remain.
                if (!Utlis.isEmp(s + "")) {
                    initData();
                }
            }
        });

    }

    @Override
    protected void initData() {
        page = 0;
        // Raised before sending, so replies to any earlier initData or load-more still in flight
        // fail their seq check. For example, if requestSeq was 3, this request carries 4 and a
        // late reply tagged 3 is dropped.
        final int seq = ++requestSeq;
        PublicApi.getUnisionList(ed.getText().toString(), page + "", new ResponseListener() {
            @Override
            public void success(Object object) {
                if (seq != requestSeq) {
                    return;
                }
                ArrayList<UnionSignBean> beans = (ArrayList<UnionSignBean>) object;
                ArrayList<USinItem> uSinItems = new ArrayList<>();
                for (UnionSignBean unionSignBean : beans) {
                    uSinItems.add(new SigAdminActivity.USinItem(unionSignBean));
                }

                // Replaces everything shown, including pages appended by load-more.
                swiRcyAdapter.setData(uSinItems);
                // Only more than 10 rows turns load-more on. A reply of exactly 10 rows leaves it
                // off.
                if (beans.size() > 10) {
                    swiRcyAdapter.openAutoLoadMore(true);
                } else {
                    swiRcyAdapter.openAutoLoadMore(false);
                }
            }

            @Override
            public void error(String msg) {

            }
        });
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title;
    }

    @Override
    protected void mainEven(MessageBean von) {

    }

    @Override
    protected void backgroundEven(MessageBean von) {

    }

    /**
     * Row model wrapping one UnionSignBean. As an inner class it uses the activity's context,
     * adapter and fragment manager while binding.
     */
    public class USinItem implements IMultiItem {
        private UnionSignBean unionSignBean;

        public USinItem(UnionSignBean unionSignBean) {
            this.unionSignBean = unionSignBean;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_sig_admin;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            GlideUtil.getInstance().loadCircleImage(getContext(), holder.findImage(R.id.iv_us), unionSignBean.getImages());
            //昵称
            holder.setText(R.id.tv_name, unionSignBean.getNickname());
            //ID
            holder.setText(R.id.tv_id, "ID:" + unionSignBean.getUser_uid());
            //签约时间
            holder.setText(R.id.tv_time, "签约时间:" + unionSignBean.getDate_time());
            // Total_type "1" shows the iv_bq_wdb badge; any other value hides it.
            if (unionSignBean.getTotal_type().equals("1")) {
                holder.findImage(R.id.iv_bq_wdb).setVisibility(View.VISIBLE);
            } else {
                holder.findImage(R.id.iv_bq_wdb).setVisibility(View.GONE);
            }

            // Tapping the avatar opens the user's home by user_id, not by the user_uid shown in
            // the ID text.
            holder.findImage(R.id.iv_us).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LauncherActivity.goToUserHomeActivity(getContext(), unionSignBean.getUser_id());
                }
            });
            //邀请续约按钮
            TextView tvYqxy = holder.findText(R.id.tv_yqxy);
            // Renew_type "1" shows the invite button; any other value hides it.
            if (unionSignBean.getRenew_type().equals("1")) {
                tvYqxy.setVisibility(View.VISIBLE);

            } else {
                tvYqxy.setVisibility(View.GONE);

            }
            // Both branches set text, background and listener, so a recycled row never keeps
            // another bean's button state. With Is_renew "0", the dialog's callback sets it to "1"
            // and redraws the whole list, which moves this row into the else branch's style.
            if (unionSignBean.getIs_renew().equals("0")){
                tvYqxy.setText("邀请续约");
                tvYqxy.setBackgroundResource(R.drawable.shape_236eff_100);
                tvYqxy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SigInviUsDialog sigInviUsDialog = new SigInviUsDialog(unionSignBean, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                unionSignBean.setIs_renew("1");
                                swiRcyAdapter.notifyDataSetChanged();
                            }
                        });
                        sigInviUsDialog.show(getSupportFragmentManager());
                    }
                });
            }else {
                tvYqxy.setText("已邀请");
                tvYqxy.setBackgroundResource(R.drawable.shape_d7dce3_100);
                tvYqxy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Once Is_renew is no longer "0", the dialog still opens, but its callback
                        // changes nothing.
                        SigInviUsDialog sigInviUsDialog = new SigInviUsDialog(unionSignBean, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                        sigInviUsDialog.show(getSupportFragmentManager());
                    }
                });
            }
        }

        @Override
        public int getSpanSize() {
            return 0;
        }
    }

    /**
     * Tapping rl_sq hides the red marker for the rest of this screen's life and opens the sign
     * application screen.
     */
    @OnClick({R.id.rl_sq, R.id.cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                break;
            case R.id.rl_sq:
                ivRed.setVisibility(View.GONE);
                LauncherActivity.goToSigApplyActivity(getContext());
                break;
        }
    }
}

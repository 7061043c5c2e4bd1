/*
 * Shows the user's signing history with unions, plus any pending renewal requests, in one
 * RecyclerView list. initView finds the views, attaches the adapter and wires pull-to-refresh.
 * initData fetches a SigLogBean through PublicApi.getMyUnHistList and turns it into IMultiItem
 * rows. Each run builds sign rows (SigUnItem), extra header and spacer rows when the "TYPE" extra
 * is "2", and a renewal header followed by SigUnXyItem rows when renewals exist. The rows are
 * inner classes, so they share the activity's context, adapter, fragment manager and initData:
 * accepting a renewal reloads everything, while rejecting one removes only that row.
 */
package com.solvimex.bilinxing.business.my.signingsystem;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.OnClick;

import com.hjq.bar.TitleBar;
import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.Api;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.bean.MyUnHistroyBean;
import com.solvimex.bilinxing.bean.SigLogBean;
import com.solvimex.bilinxing.bean.UninInfoBean;
import com.solvimex.bilinxing.item.ItemNullHeight;
import com.solvimex.bilinxing.manager.RoogYunIMManager;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.widget.BaseSystemTitleDialog;

import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.Objects;

public class SigInfoActivity extends MyActivity {

    /**
     * Bound to R.id.ll; made visible only in the non-"2" branch of initData and never hidden
     * again, so once shown it stays shown across refreshes.
     */
    LinearLayout unionHelpLayout;
    TextView tv1;
    TextView tv2;
    TextView tv3;
    RecyclerView list;
    SwipeRefreshLayout srl;
    TitleBar title;
    /**
     * Made visible only when the "TYPE" extra is "2"; clicking it opens the signing activity
     * through onViewClicked.
     */
    TextView tvJxsq;
    /**
     * Shared with the SigUnXyItem rows, which remove themselves from it after a rejected renewal.
     */
    private SwiRcyAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sig_info;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title;
    }

    @Override
    protected void mainEven(MessageBean m) {

    }

    @Override
    protected void backgroundEven(MessageBean m) {

    }

    @Override
    protected void initView() {
        // Views are found by id here, but the click handlers for R.id.ll and R.id.tv_jxsq come
        // from the @OnClick binding, not from this method.
        unionHelpLayout = findViewById(R.id.ll);
        tv1 = findViewById(R.id.tv1);
        tv2 = findViewById(R.id.tv2);
        tv3 = findViewById(R.id.tv3);
        list = findViewById(R.id.list);
        srl = findViewById(R.id.srl);
        title = findViewById(R.id.title);
        tvJxsq = findViewById(R.id.tv_jxsq);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new SwiRcyAdapter();
        list.setAdapter(adapter);
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is stopped at once instead of waiting for the network, and initData
                // then refetches and replaces the whole list.
                srl.setRefreshing(false);
                initData();
            }
        });
    }

    /**
     * Besides the initial load, this also runs on pull-to-refresh and after a renewal is accepted.
     * Each run builds a fresh item list and replaces the adapter data, so rows never pile up
     * across calls.
     */
    @Override
    protected void initData() {
        PublicApi.getMyUnHistList(new ResponseListener() {
            @Override
            public void success(Object o) {
                SigLogBean sigLogBean = (SigLogBean) o;
                ArrayList<MyUnHistroyBean> sign_log = sigLogBean.getSign_log();
                ArrayList<MyUnHistroyBean> renew_log = sigLogBean.getRenew_log();
                ArrayList<IMultiItem> items = new ArrayList<>();
                // Only the exact extra "2" takes this branch; a missing extra gives null, which
                // "2".equals rejects, so it falls to the else branch with the help layout.
                if ("2".equals(getIntent().getStringExtra("TYPE"))) {
                    // In this mode the sign rows are framed by a header row before them and an
                    // ItemNullHeight spacer after them.
                    items.add(new SigUnTitleItem());
                    for (MyUnHistroyBean myUnHistroyBean : sign_log) {
                        items.add(new SigUnItem(myUnHistroyBean));
                    }
                    items.add(new ItemNullHeight());
                    tvJxsq.setVisibility(View.VISIBLE);
                } else {

                    for (MyUnHistroyBean myUnHistroyBean : sign_log) {
                        items.add(new SigUnItem(myUnHistroyBean));
                    }
                    unionHelpLayout.setVisibility(View.VISIBLE);
                }
                // A null or empty renewal list adds nothing. For example, with 2 sign entries, 1
                // renewal and TYPE "2", the list becomes: header, 2 sign rows, spacer, renewal
                // header, 1 renewal row, which is 6 items.
                if (renew_log == null || renew_log.size() == 0) {

                } else {
                    items.add(new SigUnTitleXyItem());
                    for (MyUnHistroyBean myUnHistroyBean : renew_log) {
                        items.add(new SigUnXyItem(myUnHistroyBean));
                    }
                }
                // The whole list is replaced with this build; the rows are never merged with the
                // old ones.
                adapter.setData(items);

            }

            // Errors are ignored, so the previous list and visibilities stay as they were.
            @Override
            public void error(String error) {

            }
        });

        // This runs right after the request is sent, without waiting for its result; in English
        // the three header labels are shrunk to size 9.
        if (Objects.equals(ErBanApp.instance.getLanguageType(), "en-US")) {
            tv1.setTextSize(9);
            tv2.setTextSize(9);
            tv3.setTextSize(9);
        }
    }

    /**
     * Reached through the generated binding, which wraps both views in debouncing click listeners.
     */
    @OnClick({R.id.ll, R.id.tv_jxsq})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll:
                // Opens a web view with an empty title, on the help URL taken from
                // ErBanApp.initBean.
                LauncherActivity.goToWebViewActivity(getContext(), "", ErBanApp.initBean.getUnion_help_url(), null);
                break;
            case R.id.tv_jxsq:
                LauncherActivity.goToSigningActivity(getContext());
                break;
        }
    }

    /**
     * One row for a signed or applied union. It shows the union, its head user and a status badge,
     * and in the signed state it offers a release request.
     */
    public class SigUnItem implements IMultiItem {

        MyUnHistroyBean myUnHistroyBean;

        public SigUnItem(MyUnHistroyBean myUnHistroyBean) {
            this.myUnHistroyBean = myUnHistroyBean;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_sig_nu;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            // Tapping the union image first fetches the union info, then opens the page built from
            // it.
            GlideUtil.getInstance().loadImage(getContext(), holder.findImage(R.id.iv), myUnHistroyBean.getUn_img());
            holder.findImage(R.id.iv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PublicApi.getUnionShowUnionInfo(myUnHistroyBean.getUn_id(), new ResponseListener() {
                        @Override
                        public void success(Object o) {
                            UninInfoBean uninInfoBean = (UninInfoBean) o;
                            // The last character of Api.BaseUrl is dropped before union_url is
                            // appended. For example, a base of "x/", a union_url of "/u" and an id
                            // of 5 give "x/u?union_id=5&type=app".
                            LauncherActivity.goToGonghuiActivity(Api.BaseUrl.substring(0, Api.BaseUrl.length() - 1) + uninInfoBean.getUnion_url() + "?union_id=" + uninInfoBean.getUnion_info().getId() + "&type=app", getContext());
                        }

                        // A failed info request does nothing, so the tap has no visible effect.
                        @Override
                        public void error(String error) {

                        }
                    });
                }
            });
            GlideUtil.getInstance().loadCircleImage(getContext(), holder.findImage(R.id.iv_hz), myUnHistroyBean.getUser_img());
            // Tapping the head user's avatar opens that user's home page by user_id.
            holder.findImage(R.id.iv_hz).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LauncherActivity.goToUserHomeActivity(getContext(), myUnHistroyBean.getUser_id());
                }
            });
            holder.setText(R.id.tv_name, myUnHistroyBean.getUn_name());
            holder.setText(R.id.tv_id, "ID:" + myUnHistroyBean.getUn_uuid());
            holder.setText(R.id.tv_hz_name, getString(R.string.main_my_hz) + myUnHistroyBean.getNickname());
            holder.setText(R.id.tv_id_hz, "ID:" + myUnHistroyBean.getUser_uid());
            // The month value sits between two string resources, for example qysc + ":" + "6" +
            // gy.
            holder.setText(R.id.tv_time_qy, getString(R.string.main_my_qysc) + ":" + myUnHistroyBean.getMonth() + getString(R.string.main_my_gy));
            holder.findImage(R.id.iv_lxhz).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Starts a private IM conversation with the head user, using their user_id and
                    // nickname.
                    RoogYunIMManager.getInstance().startConversation(getContext(), Conversation.ConversationType.PRIVATE, myUnHistroyBean.getUser_id(), myUnHistroyBean.getNickname(), getSupportFragmentManager());
                }
            });
            ImageView imageView = holder.findImage(R.id.iv_gh_lb);
            // The badge shows only when un_liang is exactly "1"; any other value hides it.
            if (myUnHistroyBean.getUn_liang().equals("1")) imageView.setVisibility(View.VISIBLE);
            else imageView.setVisibility(View.GONE);
            TextView tvType = holder.findText(R.id.tv_type);
            TextView tvWyjy = holder.findText(R.id.tv_wyjy);

            // The English layout shrinks the release button text to size 6.
            if (Objects.equals(ErBanApp.instance.getLanguageType(), "en-US")) {
                tvWyjy.setTextSize(6);
            }

            // When sign_type is "1", the row shows one badge text and background, hides the
            // release button and uses a different time prefix. Any other value is treated as the
            // signed state.
            if ("1".equals(myUnHistroyBean.getSign_type())) {
                tvType.setText(getString(R.string.yishengqing));
                tvType.setBackgroundResource(R.drawable.shape_1cd485_4_sx);
                tvWyjy.setVisibility(View.GONE);
                // An empty listener replaces any click handler a reused view may still hold from a
                // row in the other state.
                tvWyjy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                holder.setText(R.id.tv_time, getString(R.string.main_my_sqsj) + ":" + myUnHistroyBean.getSign_date());
            } else {
                holder.setText(R.id.tv_time, getString(R.string.main_my_qysj) + ":" + myUnHistroyBean.getSign_date());
                tvType.setText(getString(R.string.main_my_yqy));
                tvType.setBackgroundResource(R.drawable.shape_ffb12a_4_sx);
                tvWyjy.setVisibility(View.VISIBLE);
                // In the signed state, the release button opens a confirmation dialog with two
                // choices.
                tvWyjy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BaseSystemTitleDialog titleDialog = new BaseSystemTitleDialog();
                        titleDialog.setTit(getString(R.string.main_my_jysq));
                        titleDialog.setCon(getString(R.string.main_my_nqdfsghjysqmjyjgqlyghxxts));
                        titleDialog.setyClick(getString(R.string.me_room_dialog_queren), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The release request carries no row identifier, and a success
                                // only shows a toast; the list is not reloaded.
                                PublicApi.getSendRelieve(new ResponseListener() {
                                    @Override
                                    public void success(Object o) {
                                        toast(getString(R.string.main_my_sqjycg));
                                    }

                                    @Override
                                    public void error(String error) {

                                    }
                                });
                                // The dialog is dismissed as soon as the request is sent, without
                                // waiting for its result.
                                titleDialog.dismiss();
                            }
                        });
                        titleDialog.setzClick(getString(R.string.wozaixiangxiang), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                titleDialog.dismiss();
                            }
                        });
                        titleDialog.show(getSupportFragmentManager());
                    }
                });
            }

        }
    }

    /**
     * A fixed header row placed before the sign rows in "2" mode; it has no data to bind.
     */
    public class SigUnTitleItem implements IMultiItem {

        @Override
        public int getLayoutRes() {
            return R.layout.item_sig_un_title;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {

        }
    }

    /**
     * A fixed header row placed before the renewal rows; it has no data to bind.
     */
    public class SigUnTitleXyItem implements IMultiItem {

        @Override
        public int getLayoutRes() {
            return R.layout.item_sig_un_title_xy;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {

        }
    }

    /**
     * One pending renewal row, with reject (tv_jj) and accept (tv_ty) buttons that each confirm
     * through a dialog.
     */
    public class SigUnXyItem implements IMultiItem {

        MyUnHistroyBean myUnHistroyBean;

        public SigUnXyItem(MyUnHistroyBean myUnHistroyBean) {
            this.myUnHistroyBean = myUnHistroyBean;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_sig_nu_xy;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            GlideUtil.getInstance().loadImage(getContext(), holder.findImage(R.id.iv), myUnHistroyBean.getUn_img());
            holder.setText(R.id.tv_name, myUnHistroyBean.getUn_name());
            holder.setText(R.id.tv_xysc, getString(R.string.main_my_xysc) + myUnHistroyBean.getMonth() + getString(R.string.main_my_gy));
            holder.setText(R.id.tv_id, "ID:" + myUnHistroyBean.getUn_uuid());
            ImageView imageView = holder.findImage(R.id.iv_gh_lb);
            if (myUnHistroyBean.getUn_liang().equals("1")) imageView.setVisibility(View.VISIBLE);
            else imageView.setVisibility(View.GONE);
            // Same union-page navigation as SigUnItem, built from the same BaseUrl minus its last
            // character.
            holder.findImage(R.id.iv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PublicApi.getUnionShowUnionInfo(myUnHistroyBean.getUn_id(), new ResponseListener() {
                        @Override
                        public void success(Object o) {
                            UninInfoBean uninInfoBean = (UninInfoBean) o;
                            LauncherActivity.goToGonghuiActivity(Api.BaseUrl.substring(0, Api.BaseUrl.length() - 1) + uninInfoBean.getUnion_url() + "?union_id=" + uninInfoBean.getUnion_info().getId() + "&type=app", getContext());
                        }

                        @Override
                        public void error(String error) {

                        }
                    });
                }
            });
            holder.find(R.id.tv_jj).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseSystemTitleDialog titleDialog = new BaseSystemTitleDialog();
                    titleDialog.setTit(getString(R.string.main_my_xysq));
                    titleDialog.setCon(getString(R.string.main_my_nqdjjghxyyqm));
                    titleDialog.setyClick(getString(R.string.logon_button_qd), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Status "2" means reject. On success, only this row is removed from
                            // the adapter by identity, with no refetch, so the renewal header
                            // stays even after its last row is gone.
                            PublicApi.getSetRenewStatus("2", myUnHistroyBean.getUn_id(), new ResponseListener() {
                                @Override
                                public void success(Object o) {
                                    adapter.removeData(SigUnXyItem.this);
                                    toast(getString(R.string.main_my_yjjxy));
                                }

                                @Override
                                public void error(String error) {

                                }
                            });
                            titleDialog.dismiss();
                        }
                    });
                    titleDialog.setzClick(getString(R.string.logon_actionbar_qx), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            titleDialog.dismiss();
                        }
                    });
                    titleDialog.show(getSupportFragmentManager());
                }
            });
            holder.find(R.id.tv_ty).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseSystemTitleDialog titleDialog = new BaseSystemTitleDialog();
                    titleDialog.setTit(getString(R.string.main_my_xysq));
                    titleDialog.setCon(getString(R.string.main_my_nqdtyghxyyqm));
                    titleDialog.setyClick(getString(R.string.me_room_dialog_queren), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Status "1" means accept. On success, initData reloads the whole list
                            // instead of removing a single row.
                            PublicApi.getSetRenewStatus("1", myUnHistroyBean.getUn_id(), new ResponseListener() {
                                @Override
                                public void success(Object o) {
                                    initData();
                                    toast(getString(R.string.main_my_ytyxy));
                                }

                                @Override
                                public void error(String error) {

                                }
                            });
                            // As with reject, the dialog closes right away, before the request
                            // completes.
                            titleDialog.dismiss();
                        }
                    });
                    titleDialog.setzClick(getString(R.string.logon_actionbar_qx), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            titleDialog.dismiss();
                        }
                    });
                    titleDialog.show(getSupportFragmentManager());
                }
            });
        }
    }

}

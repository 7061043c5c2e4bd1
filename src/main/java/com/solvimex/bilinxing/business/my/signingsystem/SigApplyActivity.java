/*
 * Shows one user list at a time, chosen by two header tabs. Clicking a tab sets the shared isTitle
 * flag, reloads through initData and recolors the headers through changeTi. initData asks
 * PublicApi.getUniSigLogList for status "0" (first tab) or "2" (second tab) and wraps each
 * returned SigUnionLogBean in a SigApplyItem row. Each row has two buttons, tv_jj and tv_ty. Each
 * opens a confirmation dialog, and confirming calls PublicApi.getUnSigStatus and removes the row
 * on success. Request callbacks, row dialogs and requests all read isTitle when they run, not when
 * they were created.
 */
package com.solvimex.bilinxing.business.my.signingsystem;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.solvimex.bilinxing.bean.SigUnionLogBean;
import com.solvimex.bilinxing.util.AgeUtils;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.widget.BaseSystemTitleDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SigApplyActivity extends MyActivity {

    @BindView(R.id.tv_ti_1)
    TextView tvTi1;
    @BindView(R.id.iv_ti_1)
    ImageView ivTi1;
    @BindView(R.id.ll_1)
    LinearLayout ll1;
    @BindView(R.id.tv_ti_2)
    TextView tvTi2;
    @BindView(R.id.iv_ti_2)
    ImageView ivTi2;
    @BindView(R.id.ll_2)
    LinearLayout ll2;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;

    private SwiRcyAdapter swiRcyAdapter;

    /**
     * True while the first tab is selected. It picks "0" over "2" as the status code for both the
     * list request and the row actions, and picks the dialog wording.
     */
    private boolean isTitle = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sig_apply;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title;
    }

    @Override
    protected void mainEven(MessageBean message) {

    }

    @Override
    protected void backgroundEven(MessageBean message) {

    }


    /**
     * swiRcyAdapter is created here and initData writes into it, so initData must not run before
     * this method.
     */
    @Override
    protected void initView() {
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        swiRcyAdapter = new SwiRcyAdapter();
        list.setAdapter(swiRcyAdapter);
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is stopped at once instead of after the data arrives. The user sees
                // the list empty and then refill, because initData clears it first.
                srl.setRefreshing(false);
                initData();
            }
        });
        // Paints the headers for the initial isTitle value, which is true, so the first tab starts
        // highlighted.
        changeTi();
    }

    @Override
    protected void initData() {
        // Clearing first means rows from the other tab never stay visible while the new request is
        // in flight.
        swiRcyAdapter.setData(new ArrayList<>());
        // Records which tab this request belongs to, so the callbacks below can compare it with
        // the tab selected when the reply lands.
        final boolean requestTitle = isTitle;
        PublicApi.getUniSigLogList(requestTitle ? "0" : "2", 0, 1000, new ResponseListener() {
            @Override
            public void success(Object o) {
                // Drops a late reply for a tab the user has left. For example, a request is made
                // on tab one, the user taps tab two, and then tab one's reply arrives: it is
                // ignored, so it cannot overwrite tab two's list.
                if (requestTitle != isTitle) {
                    return;
                }
                // The success payload is cast to a list of SigUnionLogBean. Each entry becomes one
                // SigApplyItem, in the order returned.
                ArrayList<SigUnionLogBean> list = (ArrayList<SigUnionLogBean>) o;
                List<IMultiItem> listMulitem = new ArrayList<>();
                for (SigUnionLogBean item : list) {
                    listMulitem.add(new SigApplyItem(item));
                }
                swiRcyAdapter.setData(listMulitem);

            }

            @Override
            public void error(String message) {
                // Errors are shown only if the user is still on the tab that made the request.
                if (requestTitle == isTitle) {
                    Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * isTitle is set before initData so the new request and its stale-reply check use the new tab.
     * Tapping the tab that is already selected still clears and reloads the list.
     */
    @OnClick({R.id.ll_1, R.id.ll_2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_1:
                isTitle = true;
                initData();
                changeTi();
                break;
            case R.id.ll_2:
                isTitle = false;
                initData();
                changeTi();
                break;
        }
    }

    /**
     * The selected tab gets the darker text color and a visible indicator image. The other tab's
     * indicator is made INVISIBLE rather than GONE, so it keeps its space and the header does not
     * shift.
     */
    private void changeTi() {
        if (isTitle) {
            tvTi1.setTextColor(0xff3A3749);
            tvTi2.setTextColor(0xff99A2B4);
            ivTi1.setVisibility(View.VISIBLE);
            ivTi2.setVisibility(View.INVISIBLE);
        } else {
            tvTi2.setTextColor(0xff3A3749);
            tvTi1.setTextColor(0xff99A2B4);
            ivTi2.setVisibility(View.VISIBLE);
            ivTi1.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * An inner, non-static class, so each row reaches the activity's getContext, getString,
     * isTitle and swiRcyAdapter. A row removes itself from the adapter by its own identity after a
     * successful action.
     */
    public class SigApplyItem implements IMultiItem {

        SigUnionLogBean bean;

        public SigApplyItem(SigUnionLogBean bean) {
            this.bean = bean;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_sig_apply;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            // The avatar is loaded as a circle, and tapping it opens the user's home page by
            // user_id.
            GlideUtil.getInstance().loadCircleImage(getContext(), holder.findImage(R.id.iv_us), bean.getImages());
            holder.findImage(R.id.iv_us).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LauncherActivity.goToUserHomeActivity(getContext(), bean.getUser_id());
                }
            });
            holder.setText(R.id.tv_name, bean.getNickname());
            // Wraps the uid in brackets. For example, uid 12345 shows as "(ID:12345)".
            holder.setText(R.id.tv_id, "(ID:" + bean.getUser_uid() + ")");
            holder.setText(R.id.tv_time_qy, getString(R.string.main_my_qysc) + bean.getMonth() + getString(R.string.main_my_gy));
            holder.setText(R.id.tv_time, getString(R.string.main_my_sqsj) + ":" + bean.getCreated_at());
            TextView sex = holder.findText(R.id.tv_sex);


            // A gender value above 1 picks the mess_nv icon and the shape_ff8adf_7 background. Any
            // value of 1 or lower picks mess_nan and shape_2ea2ff_7.
            Drawable drawable = new Integer(bean.getGender()) > 1 ? getResources().getDrawable(R.drawable.mess_nv) : getResources().getDrawable(R.drawable.mess_nan);
            /// 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            sex.setCompoundDrawables(drawable, null, null, null);
            sex.setBackgroundResource(new Integer(bean.getGender()) > 1 ? R.drawable.shape_ff8adf_7 : R.drawable.shape_2ea2ff_7);
            try {
                // birthday is in seconds and Date wants milliseconds, e.g. 1000 s becomes
                // 1,000,000 ms. If parsing fails, the age text is cleared.
                sex.setText(AgeUtils.getAge(new Date(new Long(bean.getBirthday()) * 1000L)) + "");
            } catch (Exception e) {
                e.printStackTrace();
                sex.setText("");
            }
            // Opens a confirmation dialog. Its title and message join string resources around the
            // nickname, choosing main_my_qy or main_my_jy by the current tab.
            holder.findText(R.id.tv_jj).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseSystemTitleDialog baseSystemTitleDialog = new BaseSystemTitleDialog();
                    baseSystemTitleDialog.setTit((isTitle ? getString(R.string.main_my_qy) : getString(R.string.main_my_jy)) + getString(R.string.main_my_sq));
                    baseSystemTitleDialog.setCon(getString(R.string.main_my_nqdjj) + bean.getNickname() + (isTitle ? getString(R.string.main_my_d) + getString(R.string.main_my_qy) : getString(R.string.main_my_d) + getString(R.string.main_my_jy)) + getString(R.string.main_my_sq) + getString(R.string.main_my_m));
                    // On confirm, sends user_id, action "2" and the tab code "0" or "2" as read at
                    // click time. The row disappears only if the request succeeds, and a failure
                    // leaves the row with no message.
                    baseSystemTitleDialog.setyClick(getString(R.string.logon_button_qd), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //请求接口
                            PublicApi.getUnSigStatus(bean.getUser_id(), "2", isTitle ? "0" : "2", new ResponseListener() {
                                @Override
                                public void success(Object o) {
                                    // SigApplyItem.this is the row object itself, so only this row
                                    // is removed from the adapter.
                                    swiRcyAdapter.removeData(SigApplyItem.this);
                                }

                                @Override
                                public void error(String message) {

                                }
                            });
                            // The dialog closes right after the request is sent, without waiting
                            // for the reply.
                            baseSystemTitleDialog.dismiss();
                        }
                    });
                    baseSystemTitleDialog.setzClick(getString(R.string.logon_actionbar_qx), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            baseSystemTitleDialog.dismiss();
                        }
                    });
                    baseSystemTitleDialog.show(getSupportFragmentManager());
                }
            });
            // Works the same way as tv_jj, but the message uses main_my_nqdty and the confirm
            // action sends "1" instead of "2".
            holder.findText(R.id.tv_ty).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseSystemTitleDialog baseSystemTitleDialog = new BaseSystemTitleDialog();
                    baseSystemTitleDialog.setTit((isTitle ? getString(R.string.main_my_qy) : getString(R.string.main_my_jy)) + getString(R.string.main_my_sq));
                    baseSystemTitleDialog.setCon(getString(R.string.main_my_nqdty) + bean.getNickname() + (isTitle ? getString(R.string.main_my_d) + getString(R.string.main_my_qy) : getString(R.string.main_my_d) + getString(R.string.main_my_jy)) + getString(R.string.main_my_sq) + getString(R.string.main_my_m));
                    baseSystemTitleDialog.setyClick(getString(R.string.logon_button_qd), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //请求接口
                            PublicApi.getUnSigStatus(bean.getUser_id(), "1", isTitle ? "0" : "2", new ResponseListener() {
                                @Override
                                public void success(Object o) {
                                    swiRcyAdapter.removeData(SigApplyItem.this);
                                }

                                @Override
                                public void error(String message) {

                                }
                            });
                            baseSystemTitleDialog.dismiss();
                        }
                    });
                    baseSystemTitleDialog.setzClick(getString(R.string.logon_actionbar_qx), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            baseSystemTitleDialog.dismiss();
                        }
                    });
                    baseSystemTitleDialog.show(getSupportFragmentManager());
                }
            });
        }

        @Override
        public int getSpanSize() {
            return 0;
        }
    }
}

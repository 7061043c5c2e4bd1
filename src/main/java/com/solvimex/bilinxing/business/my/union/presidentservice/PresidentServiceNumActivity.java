/*
 * Screen that collects a start day, an end day and a room, then opens RoomConsumerActivity for
 * that range. On start it reads the union id from the "union_id_key" extra and requests the
 * union's service data, showing its day_finance value in tvDiamondNum. Both day fields share
 * addTimePicker, and each stores its picked Date in startDate or endDate. The room comes back from
 * the all-rooms screen through onActivityResult under REQUEST_CODE. The query button checks both
 * dates before launching the next screen with a Bundle.
 */
package com.solvimex.bilinxing.business.my.union.presidentservice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.business.my.union.bean.UnionPresidentServiceBean;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.listener.CompleteListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class PresidentServiceNumActivity extends MyActivity {

    private TextView tvDiamondNum, tvSelectTime1, tvSelectTime2, tvRoomAll, tvQuery;
    /**
     * Starts as an empty string, but initView replaces it with whatever getStringExtra returns,
     * which is null when the extra is absent.
     */
    private String union_id = "";
    /**
     * Stays null until a room is chosen; the query button does not check it, so a null room_id can
     * be put in the Bundle.
     */
    private String room_id;

    /**
     * Request code passed to the all-rooms screen and matched again in onActivityResult.
     */
    public static final int REQUEST_CODE = 99;

    @Override
    protected void mainEven(MessageBean messageBean) {

    }

    @Override
    protected void backgroundEven(MessageBean messageBean) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_union_president_service_num;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.titleBar;
    }

    @Override
    protected void initView() {
        union_id = getIntent().getStringExtra("union_id_key");
        tvDiamondNum = findViewById(R.id.tvDiamondNum);
        tvSelectTime1 = findViewById(R.id.tvSelectTime1);
        tvSelectTime2 = findViewById(R.id.tvSelectTime2);
        tvRoomAll = findViewById(R.id.tvRoomAll);
        tvQuery = findViewById(R.id.tvQuery);
        // Listeners are attached only after every view field has been looked up, since the click
        // handlers use those fields.
        initListener();
    }

    @Override
    protected void initData() {
        // Both callbacks of requestData stop this loading dialog.
        LoadingDialog.show(this);
        requestData();
    }

    /**
     * Picked days, null until the matching picker confirms; the query button checks both for null
     * before using them.
     */
    private Date startDate, endDate;

    private void initListener() {
        tvSelectTime1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addTimePicker(new CompleteListener() {
                    @Override
                    public void complete(Object o) {
                        Date date = (Date) o;
                        startDate = date;
                        // The field keeps the whole Date from the picker; only the label is cut
                        // down to a yyyy-MM-dd day.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        String time = sdf.format(date);
                        tvSelectTime1.setText(time);
                    }
                });
            }
        });
        tvSelectTime2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addTimePicker(new CompleteListener() {
                    @Override
                    public void complete(Object o) {
                        Date date = (Date) o;
                        endDate = date;
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        String time = sdf.format(date);
                        tvSelectTime2.setText(time);
                    }
                });
            }
        });
        tvRoomAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LauncherActivity.gotoUnionAllRoomActivity(PresidentServiceNumActivity.this, union_id, REQUEST_CODE);
            }
        });
        tvQuery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checks run in order: start missing, end missing, then start after end. Dates on
                // the same day pass, so a one-day range is allowed.
                if (startDate == null) {
                    ToastUtils.show(getString(R.string.common_union_qxzkssj));
                    return;
                }
                if (endDate == null) {
                    ToastUtils.show(getString(R.string.common_union_qxzksjssj));
                    return;
                }
                SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
                // Zero-padded yyyy-MM-dd strings sort the same way the days do, so this string
                // comparison ignores the time of day held in the two Date values.
                if (dayFormat.format(startDate).compareTo(dayFormat.format(endDate)) > 0) {
                    ToastUtils.show(getString(R.string.common_union_jssjydykssj));
                    return;
                }
                Bundle bundle = new Bundle();
                // The days are passed as epoch milliseconds from Date.getTime;
                // RoomConsumerActivity reads them back with getLong under the same keys.
                bundle.putLong("startDay", startDate.getTime());
                bundle.putLong("endDay", endDate.getTime());
                bundle.putString("room_id", room_id);
                LauncherActivity.startActivity(PresidentServiceNumActivity.this, RoomConsumerActivity.class, bundle);
            }
        });
    }

    private void requestData() {
        PublicApi.getPresidentServiceNumData(union_id, new ResponseListener() {
            @Override
            public void success(Object o) {
                LoadingDialog.stop();
                UnionPresidentServiceBean bean = (UnionPresidentServiceBean) o;
                // A null bean leaves tvDiamondNum with its layout text.
                if (bean != null) {
                    tvDiamondNum.setText(bean.getDay_finance());
                }
            }

            @Override
            public void error(String message) {
                LoadingDialog.stop();
            }
        });
    }

    // Date picker limited to the last 30 days up to today
    private void addTimePicker(CompleteListener completeListener) {
        Calendar calendar = Calendar.getInstance();
        Calendar endCalendar = Calendar.getInstance();
        // Despite its name, endCalendar is the lower bound: now minus 30 days, passed first to
        // setRangDate. The calendar holding now is both the upper bound and the preselected date.
        endCalendar.add(Calendar.DATE, -30);
        // Each call builds and shows a new picker, and the chosen Date is handed to the given
        // CompleteListener, which decides which field it fills.
        new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                completeListener.complete(date);
            }
        })
                .setSubmitText(getResources().getString(R.string.logon_button_qd))
                .setCancelText(getResources().getString(R.string.logon_actionbar_qx))
                .setSubCalSize(15)
                .setTitleSize(20)
                .setDate(calendar)
                .setRangDate(endCalendar, calendar)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setSubmitColor(getResources().getColor(R.color.main_black))
                .setCancelColor(getResources().getColor(R.color.color_5E626E))
                .setBgColor(getResources().getColor(R.color.color_f0))
                .setContentTextSize(16)
                .isCenterLabel(false)
                .setOutSideCancelable(false)
                .build().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result or a missing Intent leaves the previous room choice and label in
        // place.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case REQUEST_CODE:
                    // The keys "room_id" and "name" match the extras UnionRoomActivity puts in the
                    // Intent it returns.
                    room_id = data.getStringExtra("room_id");
                    tvRoomAll.setText(data.getStringExtra("name"));
                    break;
                default:
                    break;
            }
        }
    }
}

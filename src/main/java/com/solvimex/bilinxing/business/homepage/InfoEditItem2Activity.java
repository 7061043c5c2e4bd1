/*
 * Shows the age and the AgeUtils.getConstellations value for a birthday, and lets the user pick a
 * new one from a date dialog. initView parses the intent's "data" as yyyy-MM-dd. A tap on the ll
 * view opens the picker, whose selection updates both texts and is kept in s. finish returns s
 * with RESULT_CODE only when a date was picked, so the opening value alone is never sent back.
 */
package com.solvimex.bilinxing.business.homepage;

import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.dialog.DatePickerDialog;
import com.solvimex.bilinxing.util.AgeUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class InfoEditItem2Activity extends MyActivity {
    public static final String DATA = "data";
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_xz)
    TextView tvXz;
    /**
     * Last picked date: picking 1998, 3, 7 gives "1998-3-7", with no zero padding. It stays null
     * until a date is picked.
     */
    private String s;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_info_edit_item2;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title;
    }

    public static final int RESULT_CODE = 2;

    @Override
    protected void initView() {
        // An empty string skips both texts and leaves them as the layout set them.
        if (!getIntent().getStringExtra("data").equals("")) {
            String data = getIntent().getStringExtra("data");
            DateFormat sfDate = new SimpleDateFormat("yyyy-MM-dd");
            try {
                Date br = sfDate.parse(data);
                // Age and the second text are tried separately, so a failure in one still lets the
                // other be set.
                try {
                    tvAge.setText(AgeUtils.getAge(br) + "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            try {
                tvXz.setText(AgeUtils.getConstellations(data));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    @Override
    protected void initData() {
    }

    @Override
    protected void mainEven(MessageBean bean) {
    }

    @Override
    protected void backgroundEven(MessageBean bean) {
    }

    @OnClick(R.id.ll)
    public void onViewClicked() {
        showDialogDate();
    }

    private final void showDialogDate() {
        DatePickerDialog.Builder build = new DatePickerDialog.Builder(this, 45, 0, 0);
        build.setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int[] date) {
                s = date[0] + "-" + date[1] + "-" + date[2];
                try {
                    // The age here comes from the full date, as when the screen opens.
                    tvAge.setText(AgeUtils.getAge(new SimpleDateFormat("yyyy-MM-dd").parse(s)) + "");
                    tvXz.setText(AgeUtils.getConstellations(s));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void setCurrentItem(int year, int month, int day) {

            }

        });
        build.create().show();
    }

    @Override
    public void finish() {
        if (s != null && !"".equals(s)) {
            Intent intent = new Intent();
            intent.putExtra("data", s);
            setResult(RESULT_CODE, intent);
            super.finish();
        } else {
            super.finish();
        }
    }
}

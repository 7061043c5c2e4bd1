/*
 * Bottom-anchored dialog with three LoopView wheels for choosing a duration: the wheels named
 * year, month and day hold hours 00–23, minutes 00–59 and a single seconds entry. Builder collects
 * start positions and a listener, and create inflates the layout, fills the wheels, styles the
 * window and stores the wheels in Params for later reading. Tapping finish dismisses, parses the
 * first two characters of each wheel's current label into an int array for onDateSelected, then
 * reports the three wheel positions through setCurrentItem; cancel only dismisses.
 */
package com.solvimex.bilinxing.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.widget.LoopView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TimePickerDialog
        extends Dialog {
    /**
     * Holds the wheels and callback after create; set only through setParams.
     */
    private Params params;

    public TimePickerDialog(Context context, int theme) {
        super(context, theme);
    }

    private void setParams(Params params) {
        this.params = params;
    }

    /**
     * Settings shared by Builder and dialog; shadow and canCancel keep their default of true
     * because nothing here changes them.
     */
    private static final class Params {
        private boolean shadow = true;
        private boolean canCancel = true;
        private LoopView loopYear;
        private LoopView loopMonth;
        private LoopView loopDay;
        public int positionYear;
        public int positionMonth;
        public int positionDay;
        private OnDateSelectedListener callback;
    }

    public interface OnDateSelectedListener {
        /**
         * 点击完成后的回调
         *
         * @param dateValues 3个int数组，依次为三个滚轮当前值的前两位
         */
        void onDateSelected(int[] dateValues);

        /**
         * Called after onDateSelected with the three wheel indices, in year, month, day order.
         */
        void setCurrentItem(int year, int month, int day);
    }

    /**
     * 构造器
     */
    public static class Builder {
        private final Params params;
        private final Context context;

        public Builder(Context c, int positionYear, int positionMonth, int positionDay) {
            this.context = c;
            params = new Params();
            params.positionYear = positionYear;
            params.positionMonth = positionMonth;
            params.positionDay = positionDay;
        }

        /**
         * Each label starts with a two-digit number, so substring(0, 2) recovers it: "07时" gives
         * 7, "59秒" gives 59. Reads the wheels stored by create, so it works only after create has
         * run.
         */
        private final int[] getCurrDateValues() {
            int val0 = Integer.parseInt(params.loopYear.getCurrentItemValue().substring(0, 2));
            int val1 = Integer.parseInt(params.loopMonth.getCurrentItemValue().substring(0, 2));
            int val2 = Integer.parseInt(params.loopDay.getCurrentItemValue().substring(0, 2));
            return new int[]{val0, val1, val2};
        }

        public Builder setOnDateSelectedListener(OnDateSelectedListener callback) {
            params.callback = callback;
            return this;
        }

        /**
         * 构造TimePickerDialog
         */
        public TimePickerDialog create(boolean dry) {
            // shadow is always true here, so the shadowed theme is chosen.
            final TimePickerDialog dialog = new TimePickerDialog(context,
                    params.shadow
                            ? R.style.Theme_Light_NoTitle_Dialog
                            : R.style.Theme_Light_NoTitle_NoShadow_Dialog);
            View layout = LayoutInflater.from(context)
                    .inflate(R.layout.layout_picker_date, null);
            LoopView loop_day = (LoopView) layout.findViewById(R.id.loop_day);

            List<String> datas = new ArrayList<>();
            // The seconds wheel has one entry: "00秒" when dry is true, otherwise "59秒", so its
            // only valid position is 0.
            datas.add((dry ? "00" : 59) + "秒");

            loop_day.setArrayList(datas);
            loop_day.setCurrentItem(params.positionDay);
            loop_day.setNotLoop();

            LoopView loop_year = (LoopView) layout.findViewById(R.id.loop_year);
            // 24 entries "00时" to "23时"; numbers below 10 get a leading zero so every label parses
            // in getCurrDateValues.
            loop_year.setArrayList(buildPaddedList(0, 24, "时"));

            loop_year.setCurrentItem(params.positionYear);
            loop_year.setNotLoop();

            LoopView loop_month = (LoopView) layout.findViewById(R.id.loop_month);
            // 60 entries "00分" to "59分".
            loop_month.setArrayList(buildPaddedList(0, 60, "分"));
            loop_month.setCurrentItem(params.positionMonth);
            loop_month.setNotLoop();

            View tvCancel = layout.findViewById(R.id.tvCancel);
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                }
            });

            layout.findViewById(R.id.tx_finish)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            /* 返回选中值给调用者 */
                            dialog.dismiss();
                            // dialog.dismiss runs first, yet the wheels stay readable because
                            // params keeps references to them. A null listener would throw here,
                            // so setOnDateSelectedListener must be called before finish can be
                            // tapped.
                            params.callback.onDateSelected(getCurrDateValues());
                            params.callback.setCurrentItem(loop_year.getCurrentItem(), loop_month.getCurrentItem()
                                    , loop_day.getCurrentItem());

                        }
                    });

            // Strips the decor padding and sets full width with wrap height so the panel spans the
            // bottom of the screen; setAttributes must follow the edits to lp for them to apply.
            Window window = dialog.getWindow();
            window.getDecorView()
                    .setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.Animation_Bottom_Rising);
            dialog.setContentView(layout);
            dialog.setCanceledOnTouchOutside(params.canCancel);
            dialog.setCancelable(params.canCancel);

            // getCurrDateValues reads the wheels through these references, which are stored only
            // here.
            this.params.loopYear = loop_year;
            this.params.loopMonth = loop_month;
            this.params.loopDay = loop_day;
            dialog.setParams(this.params);

            return dialog;

        }

        /**
         * Builds count labels from start, e.g. (0, 3, "分") gives ["00分", "01分", "02分"].
         * Arrays.asList returns a fixed-size list backed by the array.
         */
        private static List<String> buildPaddedList(int start, int count, String s) {
            String[] arr = new String[count];

            for (int i = start; i < start + count; i++) {
                String value = (i < 10 ? "0" : "") + i;
                arr[i - start] = value + s;
            }
            return Arrays.asList(arr);
        }

    }
}

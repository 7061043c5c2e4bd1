/*
 * create builds a full-width Dialog that sits at the bottom of the screen, from
 * layout_picker_date. The year wheel lists 1950 through the current year and the month wheel lists
 * 1 to 12. The day list is rebuilt from the selected year and month whenever either of those
 * wheels changes. The wheels hold Strings, so finishing parses the shown values back into ints. It
 * also reports the wheel indices, which a caller can pass to a new Builder to reopen at the same
 * date.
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
import java.util.Calendar;
import java.util.List;

/**
 * Bottom dialog with three LoopView wheels: year (from 1950 to this year), month and day (as many
 * as the chosen month has). Finish hands the chosen date to the listener as {year, month, day}.
 */
public class DatePickerDialog extends Dialog {
    /**
     * Index 0 of the year wheel, so year index i means 1950 + i.
     */
    private static final int START_YEAR = 1950;

    public DatePickerDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * onDateSelected gets {year, month, day}; setCurrentItem gets the wheel indices.
     */
    public interface OnDateSelectedListener {
        void onDateSelected(int[] dateValues);

        void setCurrentItem(int year, int month, int day);
    }

    public static class Builder {
        private final Context context;
        /**
         * These are indices, not values: month index 0 is January and day index 0 is the 1st.
         */
        private final int positionYear, positionMonth, positionDay;
        private OnDateSelectedListener callback;

        /** Positions are the initial wheel indices (45 is 1995). */
        public Builder(Context context, int positionYear, int positionMonth, int positionDay) {
            this.context = context;
            this.positionYear = positionYear;
            this.positionMonth = positionMonth;
            this.positionDay = positionDay;
        }

        public Builder setOnDateSelectedListener(OnDateSelectedListener callback) {
            this.callback = callback;
            return this;
        }

        public DatePickerDialog create() {
            final DatePickerDialog dialog = new DatePickerDialog(context, R.style.Theme_Light_NoTitle_Dialog);
            View layout = LayoutInflater.from(context).inflate(R.layout.layout_picker_date, null);
            final LoopView loopYear = layout.findViewById(R.id.loop_year);
            final LoopView loopMonth = layout.findViewById(R.id.loop_month);
            final LoopView loopDay = layout.findViewById(R.id.loop_day);

            // The current year is read when create runs, so the wheel has (current year − 1949)
            // entries.
            loopYear.setArrayList(numbers(START_YEAR, Calendar.getInstance().get(Calendar.YEAR)));
            loopYear.setCurrentItem(positionYear);
            loopYear.setNotLoop();
            loopMonth.setArrayList(numbers(1, 12));
            loopMonth.setCurrentItem(positionMonth);
            loopMonth.setNotLoop();
            // The day list is built after the year and month indices are set, because daysOf reads
            // those selections. A leap-year February gives 29 entries and any other February gives
            // 28.
            loopDay.setArrayList(numbers(1, daysOf(loopYear, loopMonth)));
            loopDay.setCurrentItem(positionDay);
            loopDay.setNotLoop();

            LoopView.LoopListener daysFollow = new LoopView.LoopListener() {
                @Override
                public void onItemSelect(int item) {
                    // Clamps the day index before the list is replaced. Index 30 (the 31st) moving
                    // to a 30-day month becomes min(30, 29) = 29, the 30th.
                    int day = Math.min(loopDay.getCurrentItem(), daysOf(loopYear, loopMonth) - 1);
                    loopDay.setArrayList(numbers(1, daysOf(loopYear, loopMonth)));
                    loopDay.setCurrentItem(day);
                }
            };
            loopYear.setListener(daysFollow);
            loopMonth.setListener(daysFollow);

            layout.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            layout.findViewById(R.id.tx_finish).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (callback != null) {
                        // The strings come from numbers(), so parseInt always sees digits.
                        callback.onDateSelected(new int[]{Integer.parseInt(loopYear.getCurrentItemValue()),
                                Integer.parseInt(loopMonth.getCurrentItemValue()), Integer.parseInt(loopDay.getCurrentItemValue())});
                        // Reports the indices as well, for reopening at the same positions.
                        callback.setCurrentItem(loopYear.getCurrentItem(), loopMonth.getCurrentItem(), loopDay.getCurrentItem());
                    }
                }
            });

            Window window = dialog.getWindow();
            // Zero decor padding plus MATCH_PARENT width lets the panel span the whole screen.
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.Animation_Bottom_Rising);
            dialog.setContentView(layout);
            dialog.setCanceledOnTouchOutside(true);
            return dialog;
        }

        /**
         * clear wipes the time fields, and day 1 is always a valid day, so getActualMaximum gives
         * the selected month's length. The month is reduced by 1 because Calendar months start at
         * 0, so "2" becomes February.
         */
        private static int daysOf(LoopView year, LoopView month) {
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(Integer.parseInt(year.getCurrentItemValue()), Integer.parseInt(month.getCurrentItemValue()) - 1, 1);
            return c.getActualMaximum(Calendar.DAY_OF_MONTH);
        }

        /**
         * Both ends are included, so numbers(1, 12) gives twelve strings, and from greater than to
         * gives an empty list.
         */
        private static List<String> numbers(int from, int to) {
            List<String> list = new ArrayList<>();
            for (int i = from; i <= to; i++) {
                list.add(String.valueOf(i));
            }
            return list;
        }
    }
}

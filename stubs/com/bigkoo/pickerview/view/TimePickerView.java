/* Stand-in for Android-PickerView (com.contrarywind:Android-PickerView, not reachable here): a picker that lists its
   options (NumberPicker wheels) and returns the chosen ones; only the members this project calls. */
package com.bigkoo.pickerview.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

import com.bigkoo.pickerview.configure.PickerOptions;

/** Wheels for the shown fields of a date (year, month, day, hour, minute, second) within a range. */
public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final NumberPicker[] mWheels = new NumberPicker[6];
    private final Calendar mStart;
    private final Calendar mEnd;

    public TimePickerView(PickerOptions options) {
        super(options);
        mStart = options.startDate;
        mEnd = options.endDate;
        for (int i = 0; i < 6; i++) {
            NumberPicker w = new NumberPicker(context);
            w.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            w.setVisibility(options.type[i] ? View.VISIBLE : View.GONE);
            if (i == 1) w.setFormatter(v -> String.valueOf(v + 1));
            w.setOnValueChangedListener((p, o, n) -> limits(current()));
            wheels.addView(w, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            mWheels[i] = w;
        }
        setDate(options.date == null ? Calendar.getInstance() : options.date);
    }

    public void setDate(Calendar date) {
        Calendar c = (Calendar) date.clone();
        if (mStart != null && c.before(mStart)) c = (Calendar) mStart.clone();
        if (mEnd != null && c.after(mEnd)) c = (Calendar) mEnd.clone();
        limits(c);
        for (int i = 0; i < 6; i++) mWheels[i].setValue(c.get(FIELDS[i]));
    }

    /**
     * Only the year wheel follows the start and end dates; month, day and time wheels always span
     * their whole field. The library narrows the months, and then the days, to the range when the
     * chosen year is the first or last one.
     */
    private void limits(Calendar c) {
        for (int i = 0; i < 6; i++) {
            int min = c.getActualMinimum(FIELDS[i]);
            int max = c.getActualMaximum(FIELDS[i]);
            if (i == 0) {
                min = mStart != null ? mStart.get(Calendar.YEAR) : 1900;
                max = mEnd != null ? mEnd.get(Calendar.YEAR) : 2100;
            }
            mWheels[i].setMinValue(min);
            mWheels[i].setMaxValue(max);
        }
    }

    private Calendar current() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(mWheels[0].getValue(), mWheels[1].getValue(), 1);
        int day = Math.min(mWheels[2].getValue(), c.getActualMaximum(Calendar.DAY_OF_MONTH));
        c.set(mWheels[0].getValue(), mWheels[1].getValue(), Math.max(day, 1),
                mWheels[3].getValue(), mWheels[4].getValue(), mWheels[5].getValue());
        return c;
    }

    @Override
    protected void returnData(View clickView) {
        if (mPickerOptions.timeSelectListener != null) mPickerOptions.timeSelectListener.onTimeSelect(current().getTime(), clickView);
    }
}

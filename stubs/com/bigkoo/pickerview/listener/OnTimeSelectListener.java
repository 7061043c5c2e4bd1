/* Stand-in for Android-PickerView (com.contrarywind:Android-PickerView, not reachable here): a picker that lists its
   options (NumberPicker wheels) and returns the chosen ones; only the members this project calls. */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}

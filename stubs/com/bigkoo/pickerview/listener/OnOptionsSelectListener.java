/* Stand-in for Android-PickerView (com.contrarywind:Android-PickerView, not reachable here): a picker that lists its
   options (NumberPicker wheels) and returns the chosen ones; only the members this project calls. */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}

/* Stand-in for Android-PickerView (com.contrarywind:Android-PickerView, not reachable here): a picker that lists its
   options (NumberPicker wheels) and returns the chosen ones; only the members this project calls. */
package com.bigkoo.pickerview.listener;

public interface OnOptionsSelectChangeListener {
    void onOptionsSelectChanged(int options1, int options2, int options3);
}

/* Stand-in for Android-PickerView (com.contrarywind:Android-PickerView, not reachable here): a picker that lists its
   options (NumberPicker wheels) and returns the chosen ones; only the members this project calls. */
package com.contrarywind.view;

/** Only the divider styles are used here; the wheels are NumberPickers. */
public final class WheelView {

    private WheelView() {}

    public enum DividerType {
        FILL, WRAP, CIRCLE
    }
}

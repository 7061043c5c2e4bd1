/* Stand-in for Android-PickerView (com.contrarywind:Android-PickerView, not reachable here): a picker that lists its
   options (NumberPicker wheels) and returns the chosen ones; only the members this project calls. */
package com.bigkoo.pickerview.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.List;

import com.bigkoo.pickerview.configure.PickerOptions;

/** Up to three wheels of options; linked (second and third lists per choice above) or not linked. */
public class OptionsPickerView<T> extends BasePickerView {
    /**
     * The wheels are platform NumberPickers, not the library's WheelView, so the builder's text,
     * divider and spacing settings could not apply even if they were kept.
     */
    private final NumberPicker[] mWheels = new NumberPicker[3];
    private List<T> mOptions1;
    private List<List<T>> mOptions2;
    private List<List<List<T>>> mOptions3;
    private List<?> mN2, mN3;
    private final int[] mSelected;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        mSelected = new int[]{options.option1, options.option2, options.option3};
        for (int i = 0; i < 3; i++) {
            NumberPicker w = new NumberPicker(context);
            // The one looping flag applies to all three wheels.
            w.setWrapSelectorWheel(options.cyclic);
            w.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            w.setOnValueChangedListener((p, o, n) -> onChanged());
            wheels.addView(w, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            mWheels[i] = w;
        }
    }

    public void setPicker(List<T> options1) {
        setPicker(options1, null, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2) {
        setPicker(options1, options2, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        mOptions1 = options1;
        mOptions2 = options2;
        mOptions3 = options3;
        mN2 = mN3 = null;
        fill(0, options1, mSelected[0]);
        refill(mSelected[1], mSelected[2]);
    }

    /** Three lists that do not depend on each other. */
    public void setNPicker(List<T> options1, List<T> options2, List<T> options3) {
        mOptions1 = options1;
        mOptions2 = null;
        mOptions3 = null;
        mN2 = options2;
        mN3 = options3;
        fill(0, options1, mSelected[0]);
        fill(1, options2, mSelected[1]);
        fill(2, options3, mSelected[2]);
    }

    private void fill(int index, List<?> items, int selected) {
        NumberPicker w = mWheels[index];
        if (items == null || items.isEmpty()) {
            w.setVisibility(View.GONE);
            return;
        }
        String[] names = new String[items.size()];
        for (int i = 0; i < names.length; i++) names[i] = String.valueOf(items.get(i));
        w.setDisplayedValues(null);
        w.setMinValue(0);
        w.setMaxValue(names.length - 1);
        w.setDisplayedValues(names);
        w.setValue(Math.min(Math.max(selected, 0), names.length - 1));
        w.setVisibility(View.VISIBLE);
    }

    private int value(int index) {
        return mWheels[index].getVisibility() == View.VISIBLE ? mWheels[index].getValue() : 0;
    }

    /** For linked lists: the second and third wheels follow the choices above them. */
    private void refill(int selected2, int selected3) {
        if (mOptions2 == null) {
            fill(1, null, 0);
            fill(2, null, 0);
            return;
        }
        int i1 = value(0);
        fill(1, i1 < mOptions2.size() ? mOptions2.get(i1) : null, selected2);
        int i2 = value(1);
        fill(2, mOptions3 != null && i1 < mOptions3.size() && i2 < mOptions3.get(i1).size() ? mOptions3.get(i1).get(i2) : null, selected3);
    }

    private void onChanged() {
        // The lower wheels always keep their positions, clamped to the new lists, as the real
        // picker does only when isRestoreItem is false; here that setting is ignored.
        if (mN2 == null && mN3 == null) refill(value(1), value(2));
        if (mPickerOptions.optionsSelectChangeListener != null) mPickerOptions.optionsSelectChangeListener.onOptionsSelectChanged(value(0), value(1), value(2));
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0, 0);
    }

    public void setSelectOptions(int option1, int option2) {
        setSelectOptions(option1, option2, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        mSelected[0] = option1;
        mSelected[1] = option2;
        mSelected[2] = option3;
        if (mN2 != null || mN3 != null) setNPicker(mOptions1, (List<T>) mN2, (List<T>) mN3);
        else if (mOptions1 != null) setPicker(mOptions1, mOptions2, mOptions3);
    }

    @Override
    protected void returnData(View clickView) {
        if (mPickerOptions.optionsSelectListener != null) mPickerOptions.optionsSelectListener.onOptionsSelect(value(0), value(1), value(2), clickView);
    }
}

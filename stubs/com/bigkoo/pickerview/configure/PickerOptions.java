/* Stand-in for Android-PickerView (com.contrarywind:Android-PickerView, not reachable here): a picker that lists its
   options (NumberPicker wheels) and returns the chosen ones; only the members this project calls. */
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.view.ViewGroup;

import java.util.Calendar;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

/** What a builder collected for its picker. */
public class PickerOptions {
    public Context context;
    public ViewGroup decorView;
    public int layoutRes;
    public CustomListener customListener;
    public OnOptionsSelectListener optionsSelectListener;
    public OnOptionsSelectChangeListener optionsSelectChangeListener;
    public OnTimeSelectListener timeSelectListener;
    public int option1, option2, option3;
    public boolean cyclic;
    public boolean cancelable = true;
    public boolean[] type = {true, true, true, false, false, false};
    public Calendar date, startDate, endDate;
}

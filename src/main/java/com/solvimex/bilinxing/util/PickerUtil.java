/*
 * Builds pickers from the pickerview library for date-time and option choices, attached to a
 * caller-supplied ViewGroup. Every builder first hides the soft keyboard through hideInput and
 * wraps the caller's listeners so a null listener is ignored. The custom-layout variants bind
 * their own buttons to separate button listeners. Option pickers get their three data lists only
 * after build(). setDialogStyle can pin a picker's dialog full width at the bottom of the screen.
 */
package com.solvimex.bilinxing.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.BasePickerView;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.solvimex.bilinxing.R;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PickerUtil {


    /**
     * @param minDate                  最小日期
     * @param maxDate                  最大日期
     * @param selectedDate             当前选择日期(需要在最小与最大范围内)
     * @param showYear                 是否显示年
     * @param showMonth                是否显示月
     * @param showDay                  是否显示日
     * @param showHour                 是否显示时
     * @param showMinute               是否显示分
     * @param showSecond               是否显示秒
     * @param OnTimeSelectedListener   时间选择结果监听器
     *                                 <p>
     *                                 创建时间选择器
     */
    public static TimePickerView getTimePicker(Activity context, ViewGroup content, Calendar minDate, Calendar maxDate,
                                               Calendar selectedDate, boolean showYear, boolean showMonth, boolean showDay,
                                               boolean showHour, boolean showMinute, boolean showSecond,
                                               OnTimeSelectedListener OnTimeSelectedListener) {
        //防止时间未选择完全弹软件盘
        hideInput(context);
        // The boolean array enables columns in the order year, month, day, hour, minute, second,
        // matching the show flags.
        TimePickerView timePickerView = new TimePickerBuilder(context, (date, v) -> {
            // A null listener makes confirming a choice do nothing here instead of throwing.
            if (OnTimeSelectedListener == null) return;
            OnTimeSelectedListener.onTimeSelected(date, v);
        }).setDate(selectedDate)
                .setRangDate(minDate, maxDate)
                .setCancelColor(context.getResources().getColor(R.color.t_6))
                .setSubmitColor(context.getResources().getColor(R.color.t_2))
                .setType(new boolean[]{showYear, showMonth, showDay, showHour, showMinute, showSecond})
                .setDecorView(content)
                .build();

        // The picker is returned unshown; the caller decides when to display it.
        return timePickerView;
    }

    /**
     * @param minDate                  最小日期
     * @param maxDate                  最大日期
     * @param selectedDate             当前选择日期(需要在最小与最大范围内)
     * @param OnTimeSelectedListener   时间选择结果监听器
     * @param OnTimeButtonClickListener 时间选择器按钮监听
     *                                 <p>
     *                                 创建选择时间（年，月）选择器
     */
    public static TimePickerView getTimePick_M_Y(Activity context, ViewGroup content, Calendar minDate, Calendar maxDate,
                                                 Calendar selectedDate, OnTimeSelectedListener OnTimeSelectedListener,
                                                 OnTimeButtonClickListener OnTimeButtonClickListener) {
        //防止时间未选择完全弹软件盘
        hideInput(context);
        // Same builder as getTimePicker, but with only year and month columns and a custom layout.
        TimePickerView timePickerView = new TimePickerBuilder(context, (date, v) -> {
            if (OnTimeSelectedListener == null) return;
            OnTimeSelectedListener.onTimeSelected(date, v);
        }).setDate(selectedDate)
                .setRangDate(minDate, maxDate)
                .setLayoutRes(R.layout.pickerview_custom_time, layoutRes -> {
                    // These clicks only reach OnTimeButtonClickListener; nothing in this method
                    // dismisses the picker or delivers the selected date, so the caller's
                    // onConfirm and onCancel must do that.
                    TextView tvFinish = layoutRes.findViewById(R.id.tv_finish);
                    TextView iv_cancel = layoutRes.findViewById(R.id.iv_cancel);
                    tvFinish.setOnClickListener(v -> {
                        if (OnTimeButtonClickListener == null) return;
                        OnTimeButtonClickListener.onConfirm(v);
                    });
                    iv_cancel.setOnClickListener(v -> {
                        if (OnTimeButtonClickListener == null) return;
                        OnTimeButtonClickListener.onCancel(v);
                    });
                })
                .setType(new boolean[]{true, true, false, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(1.2f)
                .isCenterLabel(false)
                .setDividerColor(0xFF24AD9D)
                .setDecorView(content)
                .build();

        return timePickerView;
    }


    /**
     * @param context            上下文
     * @param content            父布局
     * @param oneData            一级菜单
     * @param oneName            一级菜单标签
     * @param twoData            二级菜单（和一级菜单在一个视图，和一级菜单占一个位置）
     * @param twoName            二级菜单标签
     * @param threeData          三级菜单（和二级菜单在一个视图，和二级菜单占一个位置）
     * @param threeName          三级菜单标签
     * @param OnSelectedListener 选择器监听事件
     * @param onOptionChangeListener 选中项变化监听
     *                           <p>
     *                           创建选择器
     */
    public static OptionsPickerView getOptionPicker(Activity context, ViewGroup content,
                                                    List<String> oneData, String oneName,
                                                    List<String> twoData, String twoName,
                                                    List<String> threeData, String threeName,
                                                    OnOptionSelectedListener OnSelectedListener,
                                                    OnOptionChangeListener onOptionChangeListener) {
        //防止时间未选择完全弹软件盘
        hideInput(context);
        // The selection callback receives the chosen index in each of the three lists, not the
        // strings.
        OptionsPickerView optionsPickerView = new OptionsPickerBuilder(context, (options1, options2, options3, v) -> {
            if (OnSelectedListener == null) return;
            OnSelectedListener.onOptionSelected(options1, options2, options3, v);

        }).setOptionsSelectChangeListener((options1, option2, options3) -> {
            if (onOptionChangeListener != null) {
                onOptionChangeListener.onOptionChange(options1, option2, options3);
            }
        }).setCancelColor(context.getResources().getColor(R.color.t_6))
                .setSubmitColor(context.getResources().getColor(R.color.t_2))
                .setLabels(oneName, twoName, threeName)
                .setDecorView(content)
                .build();

        // The three lists are set after build() as independent columns, so a choice in one list
        // does not narrow the others.
        optionsPickerView.setNPicker(oneData, twoData, threeData);
        return optionsPickerView;
    }

    /**
     * @param title              选择器标题
     * @param oneData            一级菜单
     * @param oneName            一级菜单标签
     * @param twoData            二级菜单（和一级菜单在一个视图，和一级菜单占一个位置）
     * @param twoName            二级菜单标签
     * @param threeData          三级菜单（和二级菜单在一个视图，和二级菜单占一个位置）
     * @param threeName          三级菜单标签
     * @param OnSelectedListener 选择器监听事件
     * @param onOptionChangeListener 选中项变化监听
     * @param onOptionCustomListener 自定义布局按钮监听
     *                           <p>
     *                           创建自定义布局的选择器
     */
    public static OptionsPickerView getOptionPickerCustom(Activity context, ViewGroup content, String title,
                                                          List<String> oneData, String oneName,
                                                          List<String> twoData, String twoName,
                                                          List<String> threeData, String threeName,
                                                          OnOptionSelectedListener OnSelectedListener,
                                                          OnOptionChangeListener onOptionChangeListener,
                                                          OnOptionCustomListener onOptionCustomListener) {
        //防止时间未选择完全弹软件盘
        hideInput(context);
        // Same as getOptionPicker, but with a custom layout whose title and buttons are bound
        // below.
        OptionsPickerView optionsPickerView = new OptionsPickerBuilder(context, (options1, options2, options3, v) -> {
            if (OnSelectedListener == null) return;
            OnSelectedListener.onOptionSelected(options1, options2, options3, v);

        }).setOptionsSelectChangeListener((options1, option2, options3) -> {
            if (onOptionChangeListener != null) {
                onOptionChangeListener.onOptionChange(options1, option2, options3);
            }
        }).setLayoutRes(R.layout.picker_option_custom_certification, layoutRes -> {
            TextView tv_title = layoutRes.findViewById(R.id.tv_title);
            tv_title.setText(title);
            // Cancel and confirm clicks only go to onOptionCustomListener; dismissing the picker
            // or reading the selection is left to that listener.
            layoutRes.findViewById(R.id.tv_cancel).setOnClickListener(v -> onOptionCustomListener.onCancel(v));
            layoutRes.findViewById(R.id.tv_confirm).setOnClickListener(v -> onOptionCustomListener.onConfirm(v));
        }).setLabels(oneName, twoName, threeName).setDecorView(content).build();

        optionsPickerView.setNPicker(oneData, twoData, threeData);
        return optionsPickerView;
    }


    /**
     * 设置选择器显示在底部
     */
    private static void setDialogStyle(BasePickerView pickerView) {
        // Styling applies only when the picker has a dialog; without one nothing changes.
        Dialog dialog = pickerView.getDialog();
        if (dialog != null) {
            // The container is set to full screen width and its content height, with bottom
            // gravity and zero side margins, so it spans the bottom edge.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    DensityUtil.screenWidth(dialog.getContext()),
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pickerView.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setGravity(Gravity.BOTTOM);//可以设置显示的位置
            }
        }
    }

    /**
     * Gets the confirmed date and the view that was clicked.
     */
    public interface OnTimeSelectedListener {
        void onTimeSelected(Date date, View v);
    }

    /**
     * Indices are positions in oneData, twoData and threeData.
     */
    public interface OnOptionSelectedListener {
        void onOptionSelected(int options1, int options2, int options3, View v);
    }

    public interface OnOptionChangeListener {
        void onOptionChange(int options1, int options2, int options3);
    }

    /**
     * Bound to the finish and cancel views of the year-month custom layout.
     */
    public interface OnTimeButtonClickListener {
        void onCancel(View v);

        void onConfirm(View v);
    }

    /**
     * Bound to the confirm and cancel views of the custom option layout.
     */
    public interface OnOptionCustomListener {
        void onCancel(View v);

        void onConfirm(View v);
    }

    /**
     * peekDecorView returns null before the window has a decor view, and then there is no keyboard
     * to hide; otherwise the keyboard is closed using that view's window token.
     */
    public static void hideInput(Activity activity) {
        View v = activity.getWindow().peekDecorView();
        if (v != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }
}

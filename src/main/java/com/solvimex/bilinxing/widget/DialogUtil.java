/*
 * Builds and shows Android alert dialogs from a Context: a single-choice list that closes itself
 * after a pick, a plain item list, custom-view dialogs with a transparent background and a chosen
 * gravity, and a two-button message dialog. Each static method makes its own Builder and dialog,
 * so no state is shared between calls. showCustomDialog shows the dialog before sizing it, while
 * showCustomDialogFixed returns it unshown and the caller must call show().
 */
package com.solvimex.bilinxing.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.hjq.base.utils.Utils;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.util.DensityUtil;

public class DialogUtil {

    /**
     * Only builds the dialog; the caller decides when to show it.
     */
    public static AlertDialog create(AlertDialog.Builder builder) {
        return builder.create();
    }

    public interface OnSingleChoiceListener {
        void onSingleChosen(String type);
    }

    /**
     * 显示单选弹框，用于替代弹出菜单
     * 没有确定与取消按钮，选择后会自动dismiss
     *
     * @param context     上下文
     * @param title       dialog的title，传null则不显示title
     * @param items       要显示的选项列表
     * @param selectValue 默认选中的项，若没有默认值传null；若未找到对应默认值则不选中任何项；
     */
    public static void showChooseDialog(Context context, String title, final String[] items, String selectValue, final OnSingleChoiceListener onSingleChoiceListener) {
        if (items == null) {
            return;
        }
        // Finds the first index whose text equals selectValue, e.g. items {"A","B","C"} with "B"
        // gives 1; a null or absent selectValue leaves -1, so no item is checked.
        int temp = -1;
        for (int i = 0; i < items.length; i++) {
            if (items[i].equals(selectValue)) {
                temp = i;
                break;
            }

        }
        int selectedIndex = temp;


        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        // A null or empty title leaves the dialog without a title area.
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }

        // which is the tapped index into items; the listener gets the item text rather than the
        // index, and the dialog is dismissed after the callback returns.
        builder.setSingleChoiceItems(items, selectedIndex, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onSingleChoiceListener.onSingleChosen(items[which]);
                dialog.dismiss();
            }
        });

        builder.create().show();
    }

    public interface OnDialogItemClickLister {
        void onItemClick(int p);
    }

    /**
     * Unlike showChooseDialog, no item is pre-checked and the callback gets the tapped position
     * instead of its text; a null items array shows nothing.
     */
    public static void showItemsDialog(Context context, String title, final String[] items, final OnDialogItemClickLister onDialogItemClickLister) {
        if (items == null) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }

        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onDialogItemClickLister.onItemClick(which);
            }
        });

        builder.create().show();
    }

    /**
     * Returns null when context or view is null. width and height are in dp, and explicit sizing
     * happens only when both are positive; otherwise the window keeps its default layout.
     */
    public static AlertDialog showCustomDialog(Context context, View view, int gravity, boolean canceledOnTouchOutside, float width, float height) {
        if (context != null && view != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setView(view);
            AlertDialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            Window window = dialog.getWindow();
            // The transparent window background lets the custom view's own background and corners
            // show instead of the default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = gravity;
            window.setAttributes(layoutParams);
            dialog.show();

            // Sizing runs after show(), so it applies to the window that is already displayed;
            // both dp values go through DensityUtil.dip2px before setLayout.
            if (width > 0 && height > 0) {
                window.setLayout(DensityUtil.dip2px(context, width), DensityUtil.dip2px(context, height));
            }

            return dialog;
        } else {
            return null;
        }
    }

    /*
    不传入宽高的确定dialog大小的showCustomDialog
     */
    public static AlertDialog showCustomDialogFixed(Context context, View view, int gravity, boolean canceledOnTouchOutside) {
        if (context != null && view != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setView(view);
            AlertDialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            Window window = dialog.getWindow();
            // Window setup is skipped when there is no window, but the dialog is still returned.
            if (window != null) {
                window.setWindowAnimations(R.style.vi_dialog_default_animation);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.gravity = gravity;
                window.setAttributes(layoutParams);
            }
            // Returned unshown; the caller must call show().
            return dialog;
        } else {
            return null;
        }
    }

    /**
     *
     * @param title 标题
     * @param message 消息
     * @param negativeText 负面文字
     * @param positiveText 正面文字
     * @param negativeClick 负面
     * @param positiveClick 正面
     * @param isViewChoice 是否可以取消
     * @param isTouchOutCancel 是否触摸外部可以取消
     * @param activity activity
     */
    public static void showAlterDialog(String title, String message, String negativeText, String positiveText, DialogInterface.OnClickListener negativeClick, DialogInterface.OnClickListener positiveClick, boolean isViewChoice, boolean isTouchOutCancel, Context activity) {
        // Uses the framework android.app.AlertDialog, not the appcompat one used by the other
        // methods here.
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);
        builder.setTitle(title);

        builder.setMessage(message);
        // The negative button is added only when it has a listener; the positive button is always
        // added, even with a null listener.
        if (negativeClick != null)
            builder.setNegativeButton(negativeText, negativeClick);
        builder.setPositiveButton(positiveText, positiveClick);

        android.app.AlertDialog alertDialog = builder.create();
        // isViewChoice decides whether the back key can cancel the dialog; isTouchOutCancel covers
        // taps outside it.
        alertDialog.setCancelable(isViewChoice);
        alertDialog.setCanceledOnTouchOutside(isTouchOutCancel);
        alertDialog.show();
        //修改按钮颜色的代码
        alertDialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(Utils.getContext(), R.color.color_FB9423));
        alertDialog.getButton(android.app.AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(Utils.getContext(), R.color.color_FB9423));

    }
}

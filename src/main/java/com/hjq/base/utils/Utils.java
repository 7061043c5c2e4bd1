/*
 * Keeps one Context in a static field and offers helpers built on it. init must run before
 * getContext or fixSoftInputLeaks, which otherwise throw a NullPointerException. updateContext can
 * replace the stored context later. fixSoftInputLeaks uses reflection to clear InputMethodManager
 * fields that point into a given window's view tree.
 */
package com.hjq.base.utils;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

/**
 * @describe App全局工具类
 */
public final class Utils {

    private Utils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * Application上下文对象
     */
    private static Context context;

    /**
     * 初始化工具类
     *
     * @param context 上下文
     */
    public static void init(Context context) {
        // Storing the application context rather than the argument keeps this static field from
        // holding an Activity.
        Utils.context = context.getApplicationContext();
    }

    /**
     * 获取ApplicationContext
     *
     * @return ApplicationContext
     */
    public static Context getContext() {
        if (context != null) {
            return context;
        }
        throw new NullPointerException("u should init first");
    }

    /**
     * 刷新Context上下文对象
     *
     * @param context 应用程序的Context
     */
    public static void updateContext(Context context) {
        if (context != null) {
            // Unlike init, this stores the given context as is, not its application context; null
            // leaves the old value in place.
            Utils.context = context;
        }
    }

    /**
     * 修复InputMethodManager输入法内存泄露问题
     *
     * @param window 窗口
     */
    public static void fixSoftInputLeaks(Window window) {
        InputMethodManager imm = (InputMethodManager) Utils.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // These are private InputMethodManager field names; a name that does not exist throws
            // inside the loop and is skipped.
            String[] arr = {"mLastSrvView", "mCurRootView", "mServedView", "mNextServedView"};
            for (String fieldName : arr) {
                try {
                    final Field f = InputMethodManager.class.getDeclaredField(fieldName);
                    if (!f.isAccessible()) {
                        f.setAccessible(true);
                    }
                    final Object obj = f.get(imm);
                    if (obj != null && obj instanceof View) {
                        final View view = (View) obj;
                        // Only views in the same view tree as this window's decor view are
                        // cleared, so references to other windows stay untouched.
                        if (view.getRootView() == window.getDecorView().getRootView()) {
                            f.set(imm, null); // set null to break the leak chain
                        }
                    }
                } catch (Throwable ignored) {
                    //反射修改引用，防止throw到外部导致崩溃
                }
            }
        }
    }
}

/* Stand-in for hjq ToastUtils (com.hjq:toast, not on Maven Central): shows an android Toast. */
package com.hjq.toast;

import android.app.Application;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class ToastUtils {

    private static Application sApp;

    private ToastUtils() {}

    public static void init(Application application) {
        sApp = application;
    }

    public static void show(int id) {
        try {
            show(sApp.getResources().getText(id));
        } catch (Resources.NotFoundException e) {
            show(String.valueOf(id));
        }
    }

    public static void show(Object object) {
        show(object == null ? "null" : object.toString());
    }

    public static void show(CharSequence text) {
        if (sApp == null) throw new IllegalStateException("ToastUtils.init(Application) was not called");
        if (text == null || text.length() == 0) return;
        // This stub always shows a plain android Toast of short length; none of the library's own
        // toast styling is applied.
        Runnable r = () -> Toast.makeText(sApp, text, Toast.LENGTH_SHORT).show();
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else new Handler(Looper.getMainLooper()).post(r);
    }
}

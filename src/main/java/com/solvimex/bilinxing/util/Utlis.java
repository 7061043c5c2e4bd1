/*
 * Gathers null-safe checks and clipboard, drawable, device and version helpers, and routes action
 * links to screens and dialogs. dealWithAction sends web addresses to the web view. Otherwise it
 * rewrites the custom scheme so Uri can read the host and query, then branches on the host.
 * apendH5 appends the user id and language to H5 addresses.
 */
package com.solvimex.bilinxing.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import androidx.fragment.app.FragmentManager;

import com.hjq.base.language.MultiLanguage;
import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.business.room.alpha.AlphaProjectDialog;
import com.solvimex.bilinxing.business.room.alpha.gashapongreen.GashaponGreenHomeActivity;
import com.solvimex.bilinxing.business.room.apollo.ApolloPlanEntryDialog;
import com.solvimex.bilinxing.business.room.apollo.gashaponpurple.GashaponPurpleHomeActivity;
import com.solvimex.bilinxing.dialog.PickStarsDialog;
import com.solvimex.bilinxing.manager.RoogYunIMManager;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.task.OtherTask;

import java.util.Collection;
import java.util.List;

import io.rong.imlib.model.Conversation;

/**
 * Small helpers, and the action router: an action is a link "kkaudio://host?key=value..." (or a
 * web address) and dealWithAction opens the screen its host names.
 */
public class Utlis {

    public static boolean isEmp(Object o) {
        // Empty means null or an object whose text is empty, so a blank StringBuilder counts as
        // empty too.
        return o == null || o.toString().isEmpty();
    }

    public static boolean hasList(Collection<?> list) {
        return list != null && !list.isEmpty();
    }

    public static <T> boolean listIsContain(List<T> list, T item) {
        return list != null && list.contains(item);
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /** 圆角：左上、右上、右下、左下 */
    public static void setCornerRadii(GradientDrawable drawable, float topLeft, float topRight, float bottomRight, float bottomLeft) {
        // GradientDrawable takes an x and a y radius for each corner, so each value is written
        // twice, clockwise from the top left.
        drawable.setCornerRadii(new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft});
    }

    /** H5 页面带上当前用户与语言 */
    public static String apendH5(String url) {
        if (isEmp(url)) {
            return url;
        }
        // The parameters join with "&" when the address already has a query and with "?"
        // otherwise: "page?a=1" becomes "page?a=1&user_id=...&lang=...".
        return url + (url.contains("?") ? "&" : "?") + "user_id=" + UserManager.user_id
                + "&lang=" + MultiLanguage.getLanguageForHeader(ErBanApp.instance);
    }

    public static String dealWithUrl(String url) {
        return apendH5(url);
    }

    public static void dealWithAction(Context context, String action) {
        // The short form passes no fragment manager, so the im host and the dialog hosts receive
        // null.
        dealWithAction(context, action, null);
    }

    /**
     * Hosts: innerWeb / web (url), room (id), user (id), im (id, nickname); the room games of the
     * room banners: egg, alpha, apollo (type), gashapon and gashaponGreen (id: the luck id),
     * pickStars (the dialogs over the given fragment manager; the room is Constant.CLICK_ROOM_ID);
     * a plain http(s) address opens in the web page. Anything else is ignored.
     */
    public static void dealWithAction(Context context, String action, FragmentManager fragmentManager) {
        if (isEmp(action)) {
            return;
        }
        // Covers both http and https addresses, which open unchanged in the web view.
        if (action.startsWith("http")) {
            LauncherActivity.goToWebViewActivity(context, "", action, null);
            return;
        }
        Uri uri = Uri.parse(action.replaceFirst("kkaudio", "http"));
        String host = uri.getHost();
        // id is read once here and shared by the room, user, im and gashapon hosts; it is null
        // when the link has no id.
        String id = uri.getQueryParameter("id");
        if ("innerWeb".equals(host) || "web".equals(host)) {
            LauncherActivity.goToWebViewActivity(context, "", uri.getQueryParameter("url"), null);
        } else if ("room".equals(host)) {
            LauncherActivity.gotoChangeChatActivity(context, id, "", null);
        } else if ("user".equals(host)) {
            LauncherActivity.goToUserHomeActivity(context, id);
        } else if ("im".equals(host)) {
            RoogYunIMManager.getInstance().startConversation(context, Conversation.ConversationType.PRIVATE,
                    id, uri.getQueryParameter("nickname"), fragmentManager);
        } else if ("egg".equals(host)) {
            LauncherActivity.goToZaEggs(context);
        } else if ("alpha".equals(host)) {
            new AlphaProjectDialog().show(fragmentManager);
        } else if ("apollo".equals(host)) {
            new ApolloPlanEntryDialog(uri.getQueryParameter("type"), ApolloPlanEntryDialog.FROMTYPEROOM).show(fragmentManager);
        } else if ("gashapon".equals(host) || "gashaponGreen".equals(host)) {
            Bundle b = new Bundle();
            b.putString("luck_id", id);
            // The gashapon host opens the purple screen and gashaponGreen opens the green one,
            // both with the id under "luck_id".
            LauncherActivity.startActivity(context, "gashapon".equals(host) ? GashaponPurpleHomeActivity.class : GashaponGreenHomeActivity.class, b);
        } else if ("pickStars".equals(host)) {
            new PickStarsDialog().show(fragmentManager);
        }
    }

    public static String getAppMetaData(Context context, String key) {
        return OtherTask.getAppMetaData(context, key);
    }

    public static String getLeVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            // Any failure, such as an unknown package, gives "" instead of a version.
            return "";
        }
    }

    public static String getIPAddress(Context context) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        int ip = wifi == null ? 0 : wifi.getConnectionInfo().getIpAddress();
        return (ip & 0xFF) + "." + (ip >> 8 & 0xFF) + "." + (ip >> 16 & 0xFF) + "." + (ip >> 24 & 0xFF);
    }

    /** 设备唯一标识 */
    public static String getAppUniqueToken(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}

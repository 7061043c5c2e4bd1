package com.solvimex.bilinxing.util;

import android.content.Context;

import com.solvimex.bilinxing.task.OtherTask;

/**
 * The distribution channel (e.g. "800001"), read from the manifest meta-data "CHANNEL"; "" when
 * none is set.
 */
public class ChannelUtil {

    public static String getChannel(Context context) {
        String channel = OtherTask.getAppMetaData(context, "CHANNEL");
        return channel == null ? "" : channel;
    }
}

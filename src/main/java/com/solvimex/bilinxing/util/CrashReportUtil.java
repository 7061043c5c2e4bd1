/*
 * Sends a caught throwable to one crash service chosen by install channel: channel "800001" goes
 * to Bugly, and every other channel goes to Firebase Crashlytics.
 */
package com.solvimex.bilinxing.util;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.solvimex.bilinxing.ErBanApp;
import com.tencent.bugly.crashreport.CrashReport;

public class CrashReportUtil {

    public static void crashReport(Throwable tr)
    {
        if("800001".equals(ChannelUtil.getChannel(ErBanApp.instance)))
        {
            //上报腾讯
            CrashReport.postCatchedException(tr);
        }
        else
        {
            //上报谷歌
            FirebaseCrashlytics.getInstance().recordException(tr);
        }
    }
}

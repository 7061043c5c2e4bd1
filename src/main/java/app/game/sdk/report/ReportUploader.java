package app.game.sdk.report;

import tech.sud.mgp.logger.SudLogger;

/** Hands load reports on: there is no report service, so they go to the log. */
public class ReportUploader {
    public static final String TAG = "SudMGP report";
    public static LoadReport last;

    public static void upload(LoadReport report) {
        last = report;
        try {
            SudLogger.i(TAG, report.toJson().toString());
        } catch (Exception e) {
            SudLogger.e(TAG, "report " + e);
        }
    }
}

package qlib.android.data;

import android.content.Context;

/**
 * Holds the application context the kits work with. init must run before a kit is first used.
 */
public class AndroidKit {
	protected static Context context;

	public static void init(Context c) {
		context = c.getApplicationContext() != null ? c.getApplicationContext() : c;
	}

	/**
	 * The app's version code, at least 1 (the lowest database version).
	 */
	protected static int getVersionCode() {
		try {
			return Math.max(1, context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
		} catch (Exception e) {
			return 1;
		}
	}
}

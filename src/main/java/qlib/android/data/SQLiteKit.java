/*
 * Runs single SQL statements against the app database named MS.DD, opened through one shared
 * SQLiteDao that is created when the class is first loaded.
 */
package qlib.android.data;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class SQLiteKit extends AndroidKit {
	static SQLiteDao sqlDao = new SQLiteDao(context, "MS.DD", null, getVersionCode());
	
	public boolean execute(final String sql) {
		// 得到可读写的数据库句柄
		try {
			SQLiteDatabase db = sqlDao.getWritableDatabase();
			// Returns true only when execSQL succeeds; any exception is logged and gives false.
			db.execSQL(sql);
			db.close();
			Log.i("executeSql: ", sql);
			return true;
		} catch (Exception e) {
			Log.e("executeSQL Exception", e.getMessage());
		}
		return false;
	}
}

/*
 * SQLiteOpenHelper that builds and migrates the schema from SqlInfo statements keyed by database
 * version. setSqlInfo must be called before the database is first opened, because onCreate and
 * onUpgrade iterate that array.
 */
package qlib.android.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class SQLiteDao extends SQLiteOpenHelper {
	SqlInfo[] sql;
	private final int dbVersion;
	public SQLiteDao(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version) {
		super(context, name, factory, version);
		this.dbVersion = version;
	}
	
	public void setSqlInfo(SqlInfo[] sql){
		this.sql = sql;
	}
	

	// 数据库第一次被创建时onCreate会被调用
	@Override
	public void onCreate(SQLiteDatabase db) {
		// On creation statements with codes 1 up to the current version run, in array order.
		for(SqlInfo s : sql){
			if(s.getCode() >= 1 && s.getCode() <= dbVersion){
				try {
					db.execSQL(s.getSql());
				} catch (Exception e) {
					Log.i("create table err", s.getSql());
				}
			}
		}
	}

	// 数据库版本升级时执行新版本的sql
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		for(SqlInfo s : sql){
			// Runs the statements newer than the old version, up to and including the new one:
			// upgrading from 2 to 4 runs codes 3 and 4, in array order. A failing statement is
			// logged and the rest still run.
			if(s.getCode() > oldVersion && s.getCode() <= newVersion){
				try {
					db.execSQL(s.getSql());
				} catch (Exception e) {
					Log.i("onUpgrade table err", s.getSql());
				}
			}
		}
	}
}

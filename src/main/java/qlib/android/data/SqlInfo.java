package qlib.android.data;

/**
 * code is the database version whose upgrade runs sql; codes up to the current version also run on creation.
 */
public class SqlInfo {
	// DataBase version
	private int code;
	// sql
	private String sql;
	
	public SqlInfo(int code, String sql){
		this.code = code;
		this.sql = sql;
	}

	public int getCode() {
		return code;
	}

	public String getSql() {
		return sql;
	}
}

package qlib.android.data;

/**
 * code is the database version whose upgrade runs sql; code 1 also runs on creation.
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

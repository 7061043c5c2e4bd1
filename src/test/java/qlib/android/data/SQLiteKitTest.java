/*
 * Checks how SQLiteDao applies numbered schema statements, how SQLiteKit executes statements, and
 * a SharedPreferencesKit round trip. Each SqlInfo pairs a number with a statement. The assertions
 * show that a database created at version n runs the statements numbered up to n. Reopening it at
 * a higher version runs only the numbers above the old one. names lists the t-prefixed tables so
 * the schema after each step can be compared. The first test calls AndroidKit.init before using
 * the kits.
 */
package qlib.android.data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** J38: a row through the SQLite kit on the SqlInfo schema, the upgrade rule, and the preferences kit. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SQLiteKitTest {
    /**
     * Reads table names from sqlite_master in name order and joins them with spaces, e.g. "t1 t2
     * t3". The 't%' pattern keeps only the tables these tests create.
     */
    static String names(SQLiteDatabase db) {
        StringBuilder b = new StringBuilder();
        try (Cursor c = db.rawQuery("select name from sqlite_master where type = 'table' and name like 't%' order by name", null)) {
            while (c.moveToNext()) b.append(c.getString(0)).append(' ');
        }
        return b.toString().trim();
    }

    @Test
    public void rowWrittenAndReadBackUpgradeRunsNewCodesOnly() {
        Application app = RuntimeEnvironment.getApplication();
        AndroidKit.init(app);
        SqlInfo[] sql = { new SqlInfo(1, "create table t1 (id integer primary key, name text)"),
                new SqlInfo(2, "create table t2 (id integer)"), new SqlInfo(3, "create table t3 (id integer)"),
                new SqlInfo(4, "create table t4 (id integer)") };
        // Created at version 1, so only statement 1 runs and t1 is the sole table.
        SQLiteDao dao = new SQLiteDao(app, "MS.DD", null, 1);
        dao.setSqlInfo(sql);
        assertEquals("t1", names(dao.getWritableDatabase()));
        dao.close();
        // The row goes in through SQLiteKit and is read back below from MS.DD's t1. An insert into
        // a table that doesn't exist makes execute return false.
        new SQLiteKit().execute("insert into t1 (id, name) values (1, 'row')");
        assertFalse(new SQLiteKit().execute("insert into t9 (id) values (1)"));
        // Reopening at version 3 runs statements 2 and 3 only. t4, numbered past the version, is
        // not created, and t1 keeps its row because statement 1 is not run again.
        SQLiteDao v3 = new SQLiteDao(app, "MS.DD", null, 3);
        v3.setSqlInfo(sql);
        SQLiteDatabase db = v3.getReadableDatabase();
        assertEquals("t1 t2 t3", names(db));
        try (Cursor c = db.rawQuery("select name from t1 where id = ?", new String[] { "1" })) {
            c.moveToFirst();
            assertEquals("row", c.getString(0));
        }
        v3.close();

        // read returns four elements: the key, its stored value, the default given and an empty
        // string.
        SharedPreferencesKit.write("user", "q", "city", "x");
        assertArrayEquals(new String[] { "city", "x", "none", "" }, SharedPreferencesKit.read("city", "none"));
    }

    @Test
    public void freshDatabaseRunsCodesUpToItsVersion() {
        // A new database at version 3 runs statements 1 to 3 on creation and skips 4.
        SQLiteDao dao = new SQLiteDao(RuntimeEnvironment.getApplication(), "fresh.db", null, 3);
        dao.setSqlInfo(new SqlInfo[] { new SqlInfo(1, "create table t1 (id integer)"), new SqlInfo(2, "create table t2 (id integer)"),
                new SqlInfo(3, "create table t3 (id integer)"), new SqlInfo(4, "create table t4 (id integer)") });
        assertEquals("t1 t2 t3", names(dao.getWritableDatabase()));
        dao.close();
    }
}

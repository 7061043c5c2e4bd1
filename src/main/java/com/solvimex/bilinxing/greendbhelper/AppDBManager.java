/*
 * Keeps one process-wide SQLiteOpenHelper over songs.db, version 1, with two tables keyed by
 * song_id: download_song holds id, name and uploader, and upload_song holds bare ids. Writers and
 * readers open the database lazily through getWritableDatabase or getReadableDatabase. Readers
 * return null when no row matches.
 */
package com.solvimex.bilinxing.greendbhelper;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.greendbhelper.entity.SongEntity;

/**
 * Local songs in SQLite: the downloaded ones (id, name, uploader) and the ids of the ones
 * uploaded to the room's song list.
 */
public class AppDBManager extends SQLiteOpenHelper {

    /**
     * Created on the first getInstance call from ErBanApp.instance, so the application object must
     * be set by then.
     */
    private static AppDBManager sInstance;

    private AppDBManager() {
        super(ErBanApp.instance, "songs.db", null, 1);
    }

    /**
     * synchronized keeps two threads from each building a helper on the first call.
     */
    public static synchronized AppDBManager getInstance() {
        if (sInstance == null) {
            sInstance = new AppDBManager();
        }
        return sInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only for a new database file. onUpgrade is empty, so raising the version changes no
        // tables.
        db.execSQL("CREATE TABLE download_song (song_id TEXT PRIMARY KEY, song_name TEXT, uploader TEXT)");
        db.execSQL("CREATE TABLE upload_song (song_id TEXT PRIMARY KEY)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void saveDownLoadSong(SongEntity song) {
        ContentValues values = new ContentValues();
        values.put("song_id", song.getSongID());
        values.put("song_name", song.getSongName());
        values.put("uploader", song.getUploader());
        // CONFLICT_REPLACE makes a save under an existing id overwrite its name and uploader
        // instead of failing.
        getWritableDatabase().insertWithOnConflict("download_song", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public SongEntity searchSongByID(String songId) {
        try (Cursor c = getReadableDatabase().query("download_song", new String[]{"song_id", "song_name", "uploader"},
                "song_id = ?", new String[]{songId}, null, null, null)) {
            // No match gives null, and try-with-resources closes the cursor on every path. Columns
            // are read by position in projection order.
            if (!c.moveToFirst()) {
                return null;
            }
            SongEntity song = new SongEntity();
            song.setSongID(c.getString(0));
            song.setSongName(c.getString(1));
            song.setUploader(c.getString(2));
            return song;
        }
    }

    public void deleteDownLoadSongByID(String songId) {
        getWritableDatabase().delete("download_song", "song_id = ?", new String[]{songId});
    }

    public void saveSongUpload(String songId) {
        ContentValues values = new ContentValues();
        values.put("song_id", songId);
        // CONFLICT_IGNORE makes a repeated save of one id a no-op, so the table holds each id at
        // most once.
        getWritableDatabase().insertWithOnConflict("upload_song", null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    /** 已上传则返回该 id，否则 null */
    public String searchSongUploadByID(String songId) {
        try (Cursor c = getReadableDatabase().query("upload_song", new String[]{"song_id"},
                "song_id = ?", new String[]{songId}, null, null, null)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }
}

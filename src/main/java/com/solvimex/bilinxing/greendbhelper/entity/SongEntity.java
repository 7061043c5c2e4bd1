/*
 * A plain holder for one download_song row. AppDBManager fills it from the song_id, song_name and
 * uploader columns and writes those three fields back on save. Nothing is checked, so any of them
 * may be null.
 */
package com.solvimex.bilinxing.greendbhelper.entity;

/**
 * A downloaded song kept in the local database.
 */
public class SongEntity {

    private String songID;
    private String songName;
    private String uploader;

    public String getSongID() {
        return songID;
    }

    public void setSongID(String songID) {
        this.songID = songID;
    }

    public String getSongName() {
        return songName;
    }

    public void setSongName(String songName) {
        this.songName = songName;
    }

    public String getUploader() {
        return uploader;
    }

    public void setUploader(String uploader) {
        this.uploader = uploader;
    }
}

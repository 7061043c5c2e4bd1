/* Stand-in for StarrySky (com.lzx.starrysky, not on Maven Central): plays songs through android MediaPlayer; only the
   members this project calls. */
package com.lzx.starrysky;

import java.util.Objects;

/** One song; two SongInfos are equal when their song ids are. */
public class SongInfo {
    private String songId = "";
    private String songUrl = "";
    private String songName = "";
    private String artist = "";
    private String artistId = "";
    private String proxyCompany = "";

    public String getSongId() {
        return songId;
    }

    public void setSongId(String songId) {
        this.songId = songId;
    }

    public String getSongUrl() {
        return songUrl;
    }

    public void setSongUrl(String songUrl) {
        this.songUrl = songUrl;
    }

    public String getSongName() {
        return songName;
    }

    public void setSongName(String songName) {
        this.songName = songName;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getArtistId() {
        return artistId;
    }

    public void setArtistId(String artistId) {
        this.artistId = artistId;
    }

    public String getProxyCompany() {
        return proxyCompany;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SongInfo && Objects.equals(songId, ((SongInfo) o).songId);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(songId);
    }
}

/*
 * List of tracks with id, name, uploader and URL, plus an ing flag that can be flipped through
 * setIng while the other fields stay read-only.
 */
package com.solvimex.bilinxing.business.room.music;

import java.util.List;

public class MusicBean {
    /**
     * getMusics returns this list by reference, or null if it is absent.
     */
    private List<MusicItemBean> musics;

    public List<MusicItemBean> getMusics() {
        return musics;
    }

    public static class MusicItemBean {
        private String music_id;
        private String music_name;
        private String uploader;
        private boolean ing;
        private String music_url;

        public String getMusic_id() {
            return music_id;
        }

        public String getMusic_name() {
            return music_name;
        }

        public String getUploader() {
            return uploader;
        }

        public void setIng(boolean ing) {
            this.ing = ing;
        }

        public String getMusic_url() {
            return music_url;
        }
    }
}

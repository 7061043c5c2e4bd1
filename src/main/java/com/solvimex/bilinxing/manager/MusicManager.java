/*
 * Downloads songs into a local music folder and uploads local songs, keeping in-memory lists that
 * callers query. downloadMusicFile first asks for write permission when
 * VersionUtil.underAndroidTiramisu() is true, then execute queues an OkDownload task. When a
 * download completes, execute registers the file with the media scanner, RoomManager and the song
 * database. Uploads run one at a time: doUpLoadFile either starts a file upload whose URL upload()
 * then posts to the server, or queues the song while another upload is running. Every finished
 * upload, whether it succeeded or failed, frees the slot and starts the next queued song.
 */
package com.solvimex.bilinxing.manager;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.greendbhelper.AppDBManager;
import com.solvimex.bilinxing.greendbhelper.entity.SongEntity;
import com.solvimex.bilinxing.listener.CompleteListener;
import com.solvimex.bilinxing.manager.room.RoomManager;
import com.solvimex.bilinxing.util.FileUtil;
import com.solvimex.bilinxing.util.ImageUtil;
import com.solvimex.bilinxing.util.VersionUtil;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.SpeedCalculator;
import com.liulishuo.okdownload.core.breakpoint.BlockInfo;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.listener.DownloadListener4WithSpeed;
import com.liulishuo.okdownload.core.listener.assist.Listener4SpeedAssistExtend;
import com.lzx.starrysky.SongInfo;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MusicManager {
    private static MusicManager downloadManager;
    /**
     * This is the context from the first getInstance call, and it is used only to send the
     * media-scan broadcast.
     */
    private Context context;
    private String dir;
    /**
     * Holds the ids of songs whose download task is running.
     */
    private List<String> downLoadings = new ArrayList<>();
    /**
     * Holds the ids of songs that are uploading or waiting in uploadSongs. addUploading keeps it
     * free of duplicates.
     */
    private List<String> uploadingIDs = new ArrayList<>();

    /**
     * True while no upload is running. doUpLoadFile sets it false, and only a finished upload sets
     * it back.
     */
    private boolean upLoadEnable = true;
    /**
     * A first-in, first-out queue of songs waiting for the running upload, always taken from index
     * 0.
     */
    private List<SongInfo> uploadSongs = new ArrayList<>();

    private MusicManager(Context context) {
        this.context = context;
        uploadingIDs.clear();
        // From Android 10 the app-specific external music folder is used. Concatenating with ""
        // turns the File into its path string.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            dir = ErBanApp.instance.getExternalFilesDir(Environment.DIRECTORY_MUSIC) + "";
        } else {
            dir = Environment.getExternalStorageDirectory().getPath() + "/bibo/music";
        }
    }

    /**
     * The context counts only on the first call, and later calls get the same instance whatever
     * context they pass.
     */
    public static MusicManager getInstance(Context context) {
        if (downloadManager == null) {
            synchronized (MusicManager.class) {
                if (downloadManager == null) {
                    downloadManager = new MusicManager(context);
                }
            }
        }
        return downloadManager;
    }

    public void downloadMusicFile(FragmentActivity context, String musicID, String name, String uploader, String downloadUrl, CompleteListener completeListener) {
        if (VersionUtil.underAndroidTiramisu()) {
            String[] permission = new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
            new RxPermissions(context)
                    .request(permission)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean value) throws Exception {
                            // If permission is refused, only a toast is shown: nothing is
                            // downloaded and completeListener is never called.
                            if (!value) {
                                ToastUtils.show(context.getString(R.string.common_huoquduxieneicunkaquanxianshibai));
                            } else {
                                execute(musicID, name, uploader, downloadUrl, completeListener);
                            }
                        }
                    });

        } else {
            execute(musicID, name, uploader, downloadUrl, completeListener);
        }
    }

    private void execute(String musicID, String name, String uploader, String downloadUrl, CompleteListener completeListener) {
        // The id is removed from downLoadings when the task ends. Until then,
        // isDownLoading returns true and refreshEnable returns false.
        downLoadings.add(musicID);
        // The timestamp prefix gives each download its own path, so the same id downloaded twice
        // yields two files. With a time of 1000 and id 7, the path is <dir>/1000_7.mp3.
        String finalPath = dir + File.separator + System.currentTimeMillis() + "_" + musicID + ".mp3";
        File file = new File(finalPath);
        // Any file already at this path is removed so the download starts from nothing.
        if (file.exists()) {
            file.delete();
        }
        // The task writes into the file's parent folder using one connection, with progress
        // callbacks at most every 30 ms. setPassIfAlreadyCompleted(false) makes it download again
        // even if OkDownload has a record of finishing this task.
        DownloadTask task = new DownloadTask.Builder(downloadUrl, file.getParentFile())
                .setFilename(file.getName())
                .setMinIntervalMillisCallbackProcess(30)
                .setConnectionCount(1)
                .setPassIfAlreadyCompleted(false)
                .build();
        // Only taskEnd does any work, so callers get no progress updates.
        task.enqueue(new DownloadListener4WithSpeed() {

            @Override
            public void taskStart(@NonNull DownloadTask task) {

            }

            @Override
            public void connectStart(@NonNull DownloadTask task, int blockIndex, @NonNull Map<String, List<String>> requestHeaderFields) {

            }

            @Override
            public void connectEnd(@NonNull DownloadTask task, int blockIndex, int responseCode, @NonNull Map<String, List<String>> responseHeaderFields) {

            }

            @Override
            public void infoReady(@NonNull DownloadTask task, @NonNull BreakpointInfo info, boolean fromBreakpoint, @NonNull Listener4SpeedAssistExtend.Listener4SpeedModel model) {

            }

            @Override
            public void progressBlock(@NonNull DownloadTask task, int blockIndex, long currentBlockOffset, @NonNull SpeedCalculator blockSpeed) {

            }

            @Override
            public void progress(@NonNull DownloadTask task, long currentOffset, @NonNull SpeedCalculator taskSpeed) {

            }

            @Override
            public void blockEnd(@NonNull DownloadTask task, int blockIndex, BlockInfo info, @NonNull SpeedCalculator blockSpeed) {

            }

            @Override
            public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause, @NonNull SpeedCalculator taskSpeed) {
                // Only a completed task saves the song. Any end cause releases the id.
                if (cause == EndCause.COMPLETED) {
                    // completeListener runs before the file is scanned and recorded.
                    completeListener.complete();
                    scanDirAsync(finalPath);
                    // RoomManager receives the local path, but the database entry holds only the
                    // id, name and uploader.
                    RoomManager.getInstance().addSongInfo(musicID, name, uploader, finalPath);
                    SongEntity songEntity = new SongEntity();
                    songEntity.setSongID(musicID);
                    songEntity.setSongName(name);
                    songEntity.setUploader(uploader);
                    AppDBManager.getInstance().saveDownLoadSong(songEntity);
                }
                downLoadings.remove(musicID);
            }
        });
    }

    /**
     * The parameter is a single file path, and the broadcast asks the media scanner to index that
     * one file.
     */
    public void scanDirAsync(String dir) {
        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        scanIntent.setData(Uri.fromFile(new File(dir)));
        context.sendBroadcast(scanIntent);
    }

    public void deleteFile(SongInfo songInfo) {
        // The database row is found by getArtistId(), while the file comes from getSongUrl(). The
        // file is deleted only if it exists.
        AppDBManager.getInstance().deleteDownLoadSongByID(songInfo.getArtistId());
        File file = new File(songInfo.getSongUrl());
        if(file.exists()){
            FileUtil.INSTANCE.fileDelete(file);
        }
    }

    public void addUploading(String musicId) {
        if (uploadingIDs.contains(musicId)) {
            return;
        }
        uploadingIDs.add(musicId);
    }

    public void removeUploading(String musicId) {
        if (uploadingIDs.contains(musicId)) {
            uploadingIDs.remove(musicId);
        }
    }

    /**
     * The id is marked as uploading even when the song is only queued, so isUploading is true
     * while it waits. Example: A starts and the flag goes false, then B is queued. When A
     * finishes, the flag goes true and B is taken from the queue and started.
     */
    public void doUpLoadFile(SongInfo songInfo) {
        addUploading(songInfo.getSongId());
        if (!upLoadEnable) {
            uploadSongs.add(songInfo);
            return;
        }
        upLoadEnable = false;
        // ImageUtil.putMusic uploads the file. On success the returned URL goes to upload(), and
        // on failure the song is dropped through finishFailedUpload.
        ImageUtil.getInstance().putMusic(songInfo.getSongUrl(), null, new ImageUtil.UpImageListener() {
            @Override
            public void onSuccess(String url) {
                upload(url, songInfo);
            }

            @Override
            public void onFail(String code, String message) {
                finishFailedUpload(songInfo);
            }

            @Override
            public void onProgress(int percent) {

            }
        }, "15", "mp3");
    }

    private void upload(String url, SongInfo songInfo) {
        PublicApi.postRoomMusicUpload(url, songInfo.getSongName(), songInfo.getArtist(), new ResponseListener() {
            @Override
            public void success(Object bean) {
                // On success the song leaves uploadingIDs, its upload is recorded in the database,
                // and an EventBus message with code 70 carries the song to subscribers.
                removeUploading(songInfo.getSongId());
                AppDBManager.getInstance().saveSongUpload(songInfo.getSongId());
                MessageBean messageBean = new MessageBean();
                messageBean.setMes_code(70);
                messageBean.setBean(songInfo);
                EventBus.getDefault().post(messageBean);

                // The flag must be true before the next doUpLoadFile call. Otherwise the dequeued
                // song would be queued again and never start.
                upLoadEnable = true;
                if (!uploadSongs.isEmpty()){
                    SongInfo info = uploadSongs.remove(0);
                    doUpLoadFile(info);
                }
            }

            @Override
            public void error(String error) {
                finishFailedUpload(songInfo);
            }
        });
    }

    /**
     * Both a failed file upload and a server error end here. There is no retry: the failed song is
     * dropped and the next queued one starts.
     */
    private void finishFailedUpload(SongInfo songInfo) {
        removeUploading(songInfo.getSongId());
        upLoadEnable = true;
        if (!uploadSongs.isEmpty()) {
            doUpLoadFile(uploadSongs.remove(0));
        }
    }

    public boolean isUploading(String musicId) {
        return uploadingIDs.contains(musicId);
    }

    /**
     * True only when no download task is running.
     */
    public boolean refreshEnable() {
        return downLoadings.isEmpty();
    }

    public boolean isDownLoading(String musicId) {
        return downLoadings.contains(musicId);
    }

}

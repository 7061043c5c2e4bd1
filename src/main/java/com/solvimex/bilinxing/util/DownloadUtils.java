/*
 * Downloads a file from a URL into app-specific external storage with OkDownload and reports the
 * outcome once through a CompleteListener. getPath picks the target location. isFileExist and
 * download both use it, so a file reported as existing is the one a download would replace. Each
 * download deletes any earlier copy and turns off OkDownload's skip-if-completed check, so it
 * always fetches again.
 */
package com.solvimex.bilinxing.util;

import android.os.Build;
import android.os.Environment;

import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.listener.CompleteListener;
import com.liulishuo.okdownload.DownloadListener;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;

import java.io.File;
import java.util.List;
import java.util.Map;

public class DownloadUtils {

    public static final String DOWNLOAD_FOLDER_NAME="bilinxing";


    public static boolean isFileExist(String fileName)
    {
        String path=getPath(fileName);
        File outputFile = new File(path);
        return  outputFile.exists();
    }

    /**
     * From Android 10 the file goes in the app's external-files subfolder for downloads. Older
     * versions use a "bilinxing" subfolder, which is created first when missing.
     */
    public static String getPath(String fileName)
    {
        String url ="";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
        {
            File dir = new File(Environment.DIRECTORY_DOWNLOADS);
            url = ErBanApp.instance.getExternalFilesDir(dir.getPath())+File.separator+fileName;
        }
        else
        {
            File dir = new File(DOWNLOAD_FOLDER_NAME);
            File downDir = ErBanApp.instance.getExternalFilesDir(dir.getPath());
            // mkdirs runs only when the path is missing or is not a directory. A null directory,
            // returned when external storage is unavailable, is skipped.
            if (downDir != null && !(downDir.exists() && downDir.isDirectory()))
            {
                downDir.mkdirs();
            }
            url = ErBanApp.instance.getExternalFilesDir(DOWNLOAD_FOLDER_NAME)+File.separator+fileName;
        }

        return url;
    }


    public static void download(String fileName, String fileUrl, final CompleteListener completeListener)
    {
        String path=getPath(fileName);
        File outputFile = new File(path);
        // Removing the old file makes the task write a fresh copy rather than keep the earlier
        // one.
        if(outputFile.exists())
        {
            outputFile.delete();
        }

        String url=fileUrl;
        final String finalPath = path;
        // Uses a single connection and limits progress callbacks to one every 30 ms or more. With
        // setPassIfAlreadyCompleted(false) and the delete above, the file is fetched in full every
        // time.
        DownloadTask task = new DownloadTask.Builder(url, outputFile.getParentFile())
        .setFilename(outputFile.getName())
                .setMinIntervalMillisCallbackProcess(30)
                .setConnectionCount(1)
                .setPassIfAlreadyCompleted(false)
                .build();

        // Only taskEnd is acted on; the other callbacks are required by DownloadListener and left
        // empty.
        task.enqueue(new DownloadListener()
        {
            @Override
            public void taskStart(DownloadTask task)
            {

            }

            @Override
            public void connectTrialStart(DownloadTask task, Map<String, List<String>> requestHeaderFields)
            {

            }

            @Override
            public void connectTrialEnd(DownloadTask task, int responseCode, Map<String, List<String>> responseHeaderFields)
            {

            }

            @Override
            public void downloadFromBeginning(DownloadTask task, BreakpointInfo info, ResumeFailedCause cause)
            {

            }

            @Override
            public void downloadFromBreakpoint(DownloadTask task, BreakpointInfo info)
            {

            }

            @Override
            public void connectStart(DownloadTask task, int blockIndex, Map<String, List<String>> requestHeaderFields)
            {

            }

            @Override
            public void connectEnd(DownloadTask task, int blockIndex, int responseCode, Map<String, List<String>> responseHeaderFields)
            {

            }

            @Override
            public void fetchStart(DownloadTask task, int blockIndex, long contentLength)
            {

            }

            @Override
            public void fetchProgress(DownloadTask task, int blockIndex, long increaseBytes)
            {

            }

            @Override
            public void fetchEnd(DownloadTask task, int blockIndex, long contentLength)
            {

            }

            @Override
            public void taskEnd(DownloadTask task, EndCause cause, Exception realCause)
            {
                // Any end other than COMPLETED, such as an error or a cancel, calls onFailure with
                // null, so realCause is not passed on. Success hands back the local path.
                if (cause == EndCause.COMPLETED )
                {
                    completeListener.complete(finalPath,null);
                }
                else
                {
                    completeListener.onFailure(null);
                }
            }
        });
    }
}

/*
 * Uploads a local file as a multipart form part through the Api service and reports progress and
 * outcome through UploadCallbacks. ProgressRequestBody streams the file in fixed-size chunks while
 * OkHttp sends the request, and it posts each running total to the singleton's main-looper
 * handler, which every body created by this instance shares. uploadFile calls onFinish(null) on
 * any successful HTTP status and calls onError only on transport failure, while uploadMUsicFile
 * also checks a JSON code and turns its data object into a VoicePkBean.
 */
package com.solvimex.bilinxing.util;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.api.Api;
import com.solvimex.bilinxing.bean.VoicePkBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import okio.BufferedSink;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpFielUtils {

    private static UpFielUtils mUpFielUtils;
    /**
     * Because the handler is bound to the main looper, progress callbacks run on the main thread
     * even though writeTo runs on the thread OkHttp uses to send the body.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Creates the shared instance lazily; the second null check inside the lock stops two threads
     * that both saw null from each creating one.
     */
    public static UpFielUtils getInstance() {
        if (mUpFielUtils == null) {
            synchronized (UpFielUtils.class) {
                if (mUpFielUtils == null) {
                    mUpFielUtils = new UpFielUtils();
                }
            }
        }
        return mUpFielUtils;
    }

    /**
     * type becomes the part's media type via MediaType.parse in contentType.
     */
    public void uploadFile(String url, String file, String type, UploadCallbacks listener) {
        File f = new File(file);
        ProgressRequestBody fileBody = new ProgressRequestBody(f, type, listener);
        // 请注意 "file" 这个字符串是要传递给后台的key
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", f.getName(), fileBody);
        Api.getDefault().uploadFile(url, filePart).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                // The response body is not read here, so the server's reply content never reaches
                // the listener.
                if (response.isSuccessful()) {
                    listener.onFinish(null);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                listener.onError(t.getMessage());
            }
        });
    }

    public void uploadMUsicFile(String url, String file, String type, UploadCallbacks listener) {
        File f = new File(file);
        ProgressRequestBody fileBody = new ProgressRequestBody(f, type, listener);
        // 请注意 "audio_file" 这个字符串是要传递给后台的key
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("audio_file", f.getName(), fileBody);
        Api.getDefault().uploadMusicFile(url, filePart).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                // A successful HTTP status is still checked against the JSON code: 0 parses the
                // data object into a VoicePkBean, and any other code reports that code as text to
                // onError and toasts the server's msg.
                if (response.isSuccessful()) {
                    try {
                        String result = response.body().string();
                        JSONObject jsonObject = new JSONObject(result);
                        int code = jsonObject.getInt("code");
                        if (code==0){
                            String data = jsonObject.getJSONObject("data").toString();
                            VoicePkBean voicePkBean = new Gson().fromJson(data,VoicePkBean.class);
                            listener.onFinish(voicePkBean);
                        }else{

                            String msg = jsonObject.getString("msg");
                            listener.onError(""+code);
                            ToastUtils.show(msg);

                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        listener.onError(e.getMessage());
                    } catch (JSONException e) {
                        e.printStackTrace();
                        listener.onError(e.getMessage());
                    }
                } else {
                    // A non-2xx status reaches onError as its numeric code in text form.
                    listener.onError("" + response.code());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                listener.onError(t.getMessage());
            }
        });
    }


    public interface UploadCallbacks {
        void onError(String message);

        void onFinish(Object obj);

        /**
         * Receives a value from 0 to 100 computed from the bytes written so far.
         */
        void onProgressUpdate(int percentage);
    }

    public class ProgressRequestBody extends RequestBody {
        private File mFile;
        private String mPath;
        private String mMediaType;
        /**
         * Chunk size in bytes; it also sets how many progress posts are made, so a 10240-byte file
         * yields ten posts.
         */
        private int mEachBufferSize = 1024;
        private UploadCallbacks mListener;

        public ProgressRequestBody(final File file, String mediaType, final UploadCallbacks listener) {
            this.mFile = file;
            this.mMediaType = mediaType;
            this.mListener = listener;
        }

        public ProgressRequestBody(final File file, String mediaType, int mEachBufferSize, final UploadCallbacks listener) {
            this.mFile = file;
            this.mMediaType = mediaType;
            this.mEachBufferSize = mEachBufferSize;
            this.mListener = listener;
        }

        @Override
        public MediaType contentType() {
            return MediaType.parse(mMediaType);
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            // The length is read once before streaming and is used as the denominator for every
            // progress update.
            long fileLength = mFile.length();
            byte[] buffer = new byte[mEachBufferSize];
            FileInputStream in = new FileInputStream(mFile);
            long uploaded = 0;

            try {
                int read;
                while ((read = in.read(buffer)) != -1) {
                    uploaded += read;
                    // Each updater captures the running total at post time, so updates arrive in
                    // order with their own counts even if the main thread runs them late.
                    handler.post(new ProgressUpdater(uploaded, fileLength));
                    sink.write(buffer, 0, read);
                }
            } finally {
                // The stream is closed even when a sink write throws partway through.
                in.close();
            }
        }

        private class ProgressUpdater implements Runnable {
            private long mUploaded;
            private long mTotal;

            public ProgressUpdater(long uploaded, long total) {
                mUploaded = uploaded;
                mTotal = total;
            }

            @Override
            public void run() {
                // The multiplication happens in long before the cast, so 512 of 2048 gives 25. An
                // empty file posts no updater, so this division never runs with a zero total.
                mListener.onProgressUpdate((int) (100 * mUploaded / mTotal));
            }
        }
    }
}

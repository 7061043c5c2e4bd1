/* Stand-in for Glide (com.github.bumptech.glide needs androidx): loads an image through OkHttp or from bytes or a
   file (a path or a file: uri), decodes it with BitmapFactory and shows it; only the members this project calls. */
package com.bumptech.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.bumptech.glide.request.RequestOptions;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RequestBuilder {
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2);
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final Object mModel;
    private RequestOptions mOptions = new RequestOptions();

    RequestBuilder(Object model) {
        mModel = model;
    }

    public RequestBuilder apply(RequestOptions options) {
        mOptions = options;
        return this;
    }

    /** Decodes the image off the main thread, then shows it in the view. */
    public void into(ImageView view) {
        EXECUTOR.execute(() -> {
            Bitmap bitmap = null;
            try {
                bitmap = decode();
            } catch (Exception ignored) {
            }
            if (bitmap == null) return;
            Bitmap shown = mOptions.transform(bitmap);
            // on the main thread's own handler: View.post from another thread may be lost while the view is being attached
            new Handler(Looper.getMainLooper()).post(() -> view.setImageBitmap(shown));
        });
    }

    private Bitmap decode() throws Exception {
        String url = String.valueOf(mModel);
        if (mModel instanceof byte[] || !url.startsWith("http")) {
            // a file (a path or a file: uri) is read into bytes first: the bytes decode the same in every runtime
            byte[] bytes = mModel instanceof byte[] ? (byte[]) mModel
                    : Files.readAllBytes(url.startsWith("file:") ? Paths.get(URI.create(url)) : Paths.get(url));
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        }
        try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) return null;
            return BitmapFactory.decodeStream(response.body().byteStream());
        }
    }
}

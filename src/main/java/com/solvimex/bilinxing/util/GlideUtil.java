/*
 * Shows images in ImageViews and hands bitmaps to callbacks; every public method funnels into load
 * or fetch. load sets an Integer resource, a Drawable or a Bitmap at once, and sends any other
 * source to fetch. fetch decodes it on a pool thread and posts the result back through the
 * main-looper Handler. WANTED links each ImageView to the source it last asked for, so a result
 * that arrives after the view has moved on is dropped. Since load and its callback both touch
 * WANTED and the view, load must be called on the main thread.
 */
package com.solvimex.bilinxing.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.solvimex.bilinxing.base.GlideRoundTransform;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Image loading: a resource id or drawable is set at once; a url is fetched with OkHttp, a path
 * is read from disk, both decoded with BitmapFactory off the main thread and set on it, shaped
 * (circle, rounded corners) on the way.
 */
public class GlideUtil {

    private static final GlideUtil INSTANCE = new GlideUtil();
    private static final OkHttpClient CLIENT = new OkHttpClient();
    /**
     * At most four decodes run at once; further requests wait in the queue.
     */
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(4);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * Weak keys let a discarded view be collected; the value is the source last requested for it,
     * compared by identity.
     */
    private static final Map<ImageView, Object> WANTED = new WeakHashMap<>();

    /**
     * loadBitmap runs on the main thread and gets null when decoding failed.
     */
    public interface GetBitmapLister {
        void loadBitmap(Bitmap bitmap);
    }

    /**
     * loadBitmapGlideForHeat always passes null as errorDrawable.
     */
    public interface OnGetBitmapForHeatListener {
        void loadBitmap(Bitmap bitmap);

        /** 图片取不到时代替 loadBitmap */
        void onLoadFailed(Drawable errorDrawable);
    }

    /**
     * Builds a new shaped bitmap from a decoded one; load applies it on the main thread.
     */
    private interface Shape {
        Bitmap apply(Bitmap bitmap);
    }

    public static GlideUtil getInstance() {
        return INSTANCE;
    }

    /** Decodes a url (http/https) or a file path; null when it cannot be had. */
    private static Bitmap decode(String source) {
        if (source == null || source.isEmpty()) {
            return null;
        }
        if (!source.startsWith("http")) {
            return BitmapFactory.decodeFile(source.startsWith("file://") ? source.substring(7) : source);
        }
        // execute blocks this pool thread; try-with-resources closes the response on every path,
        // including the early null return.
        try (Response response = CLIENT.newCall(new Request.Builder().url(source).build()).execute()) {
            // A non-2xx status such as 404 yields null.
            if (!response.isSuccessful() || response.body() == null) {
                return null;
            }
            byte[] bytes = response.body().bytes();
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            return null;
        }
    }

    /** Fetches in the background and hands the (possibly null) bitmap over on the main thread. */
    private static void fetch(final Object source, final GetBitmapLister lister) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // Non-String sources are decoded through their toString().
                final Bitmap bitmap = decode(source == null ? null : source.toString());
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        // Called even when bitmap is null, so every lister must handle null.
                        lister.loadBitmap(bitmap);
                    }
                });
            }
        });
    }

    private void load(Context context, final ImageView imageView, Object source, final Shape shape) {
        if (imageView == null) {
            return;
        }
        // Dropping the pending request first means an earlier fetch for this view is ignored once
        // an immediate source is set.
        WANTED.remove(imageView);
        if (source instanceof Integer) {
            // Decoded only so a shape can be applied; when decoding gives null, as for a vector,
            // the resource is set unshaped.
            Bitmap bitmap = BitmapFactory.decodeResource(imageView.getResources(), (Integer) source);
            if (bitmap == null || shape == null) {
                imageView.setImageResource((Integer) source);
            } else {
                imageView.setImageBitmap(shape.apply(bitmap));
            }
            return;
        }
        if (source instanceof Drawable) {
            imageView.setImageDrawable((Drawable) source);
            return;
        }
        if (source instanceof Bitmap) {
            imageView.setImageBitmap(shape == null ? (Bitmap) source : shape.apply((Bitmap) source));
            return;
        }
        // The view remembers what it waits for, so a recycled row does not get an older image.
        imageView.setImageDrawable(null);
        WANTED.put(imageView, source);
        final Object wanted = source;
        fetch(source, new GetBitmapLister() {
            @Override
            public void loadBitmap(Bitmap bitmap) {
                // Identity check: an equal url held in another String object counts as a newer
                // request, and a view since given an immediate source maps to nothing, so nothing
                // is set.
                if (bitmap != null && wanted == WANTED.get(imageView)) {
                    imageView.setImageBitmap(shape == null ? bitmap : shape.apply(bitmap));
                }
            }
        });
    }

    public static Bitmap circleBitmap(Bitmap source) {
        // The square side is the shorter edge, and the CLAMP shader starts at the origin, so a
        // 200x300 bitmap gives a radius-100 circle from its top 200 rows.
        int size = Math.min(source.getWidth(), source.getHeight());
        Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(out).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return out;
    }

    private static Bitmap cornerBitmap(Bitmap source, float radius, boolean topOnly) {
        Bitmap out = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        Canvas canvas = new Canvas(out);
        canvas.drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, paint);
        // Redrawing the lower half as a plain rect squares the bottom corners: for a 100-px-high
        // bitmap it covers y 50 to 100, leaving only the top two corners rounded.
        if (topOnly) {
            canvas.drawRect(0, source.getHeight() / 2f, source.getWidth(), source.getHeight(), paint);
        }
        return out;
    }

    /**
     * Each call wraps its own radius and topOnly in a new Shape.
     */
    private static Shape corner(final float radius, final boolean topOnly) {
        return new Shape() {
            @Override
            public Bitmap apply(Bitmap bitmap) {
                return cornerBitmap(bitmap, radius, topOnly);
            }
        };
    }

    private static final Shape CIRCLE = new Shape() {
        @Override
        public Bitmap apply(Bitmap bitmap) {
            return circleBitmap(bitmap);
        }
    };

    /**
     * No shape: a resource goes through setImageResource, and a fetched bitmap is set as decoded.
     */
    public void loadImage(Context context, ImageView imageView, Object url) {
        load(context, imageView, url, null);
    }

    public void loadImageNOerr(Context context, ImageView imageView, Object url) {
        load(context, imageView, url, null);
    }

    /** 房间背景（图片） */
    public void loadVideo(Context context, ImageView imageView, Object url) {
        load(context, imageView, url, null);
    }

    public void loadArticle(Context context, ImageView imageView, Object url) {
        load(context, imageView, url, null);
    }

    /** 高斯模糊背景：原图 */
    public void loadGaoSi(Context context, ImageView imageView, Object url) {
        load(context, imageView, url, null);
    }

    public void loadGaoSiT(Context context, ImageView imageView, Object url, float radius) {
        load(context, imageView, url, null);
    }

    public void loadCircleImage(Context context, ImageView imageView, Object url) {
        load(context, imageView, url, CIRCLE);
    }

    public void loadCircleImageForHeadPortrait(Context context, ImageView imageView, Object url, Object gender) {
        load(context, imageView, url, CIRCLE);
    }

    public void loadCircleImageForHeadPortraitForFansClub(Context context, ImageView imageView, Object url, Object gender) {
        load(context, imageView, url, CIRCLE);
    }

    public void loadCornerImage(Context context, ImageView imageView, Object url) {
        // 8 dp in pixels: density 3 gives a 24 px radius.
        load(context, imageView, url, corner(imageView.getResources().getDisplayMetrics().density * 8, false));
    }

    public void loadCornerImage(Context context, ImageView imageView, Object url, int radius) {
        // radius is used as pixels with no density scaling.
        load(context, imageView, url, corner(radius, false));
    }

    public void loadCornerImage(Context context, ImageView imageView, Object url, GlideRoundTransform.CornerType type) {
        // Only TOP rounds just the top corners; any other type rounds all four.
        load(context, imageView, url, corner(imageView.getResources().getDisplayMetrics().density * 8, type == GlideRoundTransform.CornerType.TOP));
    }

    public void loadLocalImage(Context context, int res, float radius, ImageView imageView) {
        // A radius of 0 or below means no shape, so the resource is set directly.
        load(context, imageView, res, radius > 0 ? corner(radius, false) : null);
    }

    public void loadBitmap(Context context, Bitmap bitmap, ImageView imageView) {
        imageView.setImageBitmap(bitmap);
    }

    public void getFileBitmap(Context context, String path, GetBitmapLister lister) {
        fetch(path, lister);
    }

    public void loadBitmapGlide(Context context, String url, GetBitmapLister lister) {
        fetch(url, lister);
    }

    public void loadBitmapGlideForHeat(Context context, String url, final OnGetBitmapForHeatListener listener) {
        fetch(url, new GetBitmapLister() {
            @Override
            public void loadBitmap(Bitmap bitmap) {
                if (bitmap == null) {
                    listener.onLoadFailed(null);
                } else {
                    listener.loadBitmap(bitmap);
                }
            }
        });
    }

    /** 点九图作为背景 */
    public void loadDian9Tu(final Context context, final View view, String url) {
        fetch(url, new GetBitmapLister() {
            @Override
            public void loadBitmap(Bitmap bitmap) {
                if (bitmap == null) {
                    // A failed fetch leaves the current background in place.
                    return;
                }
                byte[] chunk = bitmap.getNinePatchChunk();
                // A bitmap with a valid nine-patch chunk becomes a stretchable NinePatchDrawable
                // with zero padding; any other is set as a BitmapDrawable that scales as a whole.
                view.setBackground(chunk != null && NinePatch.isNinePatchChunk(chunk)
                        ? new NinePatchDrawable(view.getResources(), bitmap, chunk, new android.graphics.Rect(), null)
                        : new BitmapDrawable(view.getResources(), bitmap));
            }
        });
    }
}

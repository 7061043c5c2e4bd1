/*
 * Runs SVGA decodes from URLs through the shared SVGAParser one at a time. A request made while a
 * decode is running is queued, and each finished decode, whether it succeeds or fails, starts the
 * oldest queued request before calling its own listener. The single instance holds the queue and
 * the busy flag.
 */
package com.solvimex.bilinxing.ani;

import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public class ShareParserUtil {
    private static ShareParserUtil mInstance;
    /**
     * Pending URLs and their listeners are kept in parallel lists, added and removed together so
     * that each index pairs a URL with its listener.
     */
    private ArrayList<String> urls = new ArrayList<String>();
    private ArrayList<GetSvgaVideoEntiListner> svgaVideoEntiListners = new ArrayList<>();
    private boolean isload = false;
    private LinkedHashMap<String, SVGAVideoEntity> mdata = new LinkedHashMap<>();

    private ShareParserUtil() {
    }

    /**
     * The second null check inside the lock keeps two threads that race past the first check from
     * both creating an instance.
     */
    public static ShareParserUtil getInstance() {
        if (mInstance == null) {
            synchronized (ShareParserUtil.class) {
                if (mInstance == null) {
                    mInstance = new ShareParserUtil();
                }
            }
        }
        return mInstance;
    }

    public void getSve(String url, GetSvgaVideoEntiListner svgaVideoEntiListner) {

        // Only one decode runs at a time; further requests wait in the queue
        if (isload) {
            urls.add(url);
            svgaVideoEntiListners.add(svgaVideoEntiListner);
        } else {
            isload = true;
            try {
                SVGAParser.Companion.shareParser().decodeFromURL(new URL(url), new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                        getAni();
                        svgaVideoEntiListner.getSve(svgaVideoEntity);
                    }

                    @Override
                    public void onError() {
                        // The flag is cleared, the next queued request starts and the listener
                        // is told.
                        getAni();
                        svgaVideoEntiListner.onError();
                    }
                });
            } catch (MalformedURLException e) {
                // Clearing the flag lets the next call decode; this listener gets no callback.
                isload = false;
                e.printStackTrace();
            }
        }
    }

    /**
     * The flag is cleared before dequeuing so that the re-entered getSve decodes the request right
     * away instead of queuing it again.
     */
    private void getAni() {

        isload = false;
        if (urls.size() > 0) {
            getSve(urls.remove(0), svgaVideoEntiListners.remove(0));
        }

    }

    public interface GetSvgaVideoEntiListner {
        void getSve(SVGAVideoEntity svgaVideoEntity);

        /**
         * Empty by default, so a listener may handle only success.
         */
        default void onError() {
        }
    }
}

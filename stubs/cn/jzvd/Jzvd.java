/* Stand-in for JiaoZiVideoPlayer's Jzvd (cn.jzvd, not on Maven Central): a plain video player stand-in that keeps
   the url it is set up with and plays nothing. */
package cn.jzvd;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class Jzvd extends FrameLayout {
    protected String mUrl;
    protected String mTitle;

    public Jzvd(Context context) {
        super(context);
    }

    public Jzvd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUp(String url, String title) {
        mUrl = url;
        mTitle = title;
    }

    /** True when a full-screen player took the back press; there is none here. */
    public static boolean backPress() {
        return false;
    }

    public static void releaseAllVideos() {
    }
}

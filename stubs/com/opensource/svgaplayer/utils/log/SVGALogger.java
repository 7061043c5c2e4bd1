/* Stand-in for the SVGA player (com.opensource.svgaplayer, not on Maven Central): a plain renderer stand-in that
   draws nothing and reports an animation's start and end to the callbacks set; only the members this project calls. */
package com.opensource.svgaplayer.utils.log;

public final class SVGALogger {
    /** The Kotlin object, as Java callers see it. */
    public static final SVGALogger INSTANCE = new SVGALogger();
    private boolean mEnabled;

    private SVGALogger() {}

    public void setLogEnabled(boolean enabled) {
        mEnabled = enabled;
    }
}

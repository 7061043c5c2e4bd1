/* Stand-in for the SVGA player (com.opensource.svgaplayer, not on Maven Central): a plain renderer stand-in that
   draws nothing and reports an animation's start and end to the callbacks set; only the members this project calls. */
package com.opensource.svgaplayer;

/** A decoded animation: here only its length (frames at a frame rate). */
public class SVGAVideoEntity {
    private final int mFrames;
    private final int mFPS;

    public SVGAVideoEntity(int frames, int fps) {
        mFrames = frames;
        mFPS = fps;
    }

    public int getFrames() {
        return mFrames;
    }

    public int getFPS() {
        return mFPS;
    }
}

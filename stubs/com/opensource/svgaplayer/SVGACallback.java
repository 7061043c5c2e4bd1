/* Stand-in for the SVGA player (com.opensource.svgaplayer, not on Maven Central): a plain renderer stand-in that
   draws nothing and reports an animation's start and end to the callbacks set; only the members this project calls. */
package com.opensource.svgaplayer;

public interface SVGACallback {

    void onPause();

    void onFinished();

    void onRepeat();

    void onStep(int frame, double percentage);
}

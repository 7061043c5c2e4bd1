/*
 * Plays a frame animation on an ImageView whose parent is a FrameLayout. startAndFix binds this
 * player to the view through its tag, stopping any other player bound there. It then posts a chain
 * of steps, one every spaceTime ms, and each step shows the next frame with its position and size
 * scaled by percen. The chain keeps rescheduling while the view stays visible and stop() has not
 * been called.
 */
package com.solvimex.bilinxing.ani;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;

public class StarAniPlayer {
    public ArrayList<CarAniBean.Frame> frames = new ArrayList<>();
    /**
     * Holds the next frame to show; with 3 frames it runs 0, 1, 2, then wraps to 0.
     */
    int index = 0;
    /**
     * Delay in ms between frames; the no-argument constructor leaves it at 0.
     */
    private int spaceTime;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The message resends itself every spaceTime ms and does nothing else, until stop()
            // removes it.
            handler.sendEmptyMessageDelayed(0, spaceTime);
        }
    };

    public StarAniPlayer() {

    }

    public StarAniPlayer(int spaceTime) {
        this.spaceTime = spaceTime;
        handler.sendEmptyMessage(0);
    }


    public void addFrame(CarAniBean.Frame frame) {
        frames.add(frame);
    }

    public void startAndFix(View view, double percen) {
        if (view == null) {
            return;
        }
        if (!(view instanceof ImageView)) {
            return;
        }

        check(view);
        stop = false;
        baseStartAndFix(view, percen, true);
    }

    /**
     * This flag is checked only at the start of each step, so a step already posted still shows
     * one more frame after stop().
     */
    boolean stop = false;
    /**
     * The one step currently posted on the view; it is removed before a new one is posted, so
     * repeated starts do not run parallel chains.
     */
    private Runnable pending;

    private void baseStartAndFix(View view, double percen, boolean auto) {
        if (view == null) {
            return;
        }
        if (!(view instanceof ImageView)) {
            return;
        }

        if (stop) {
            return;
        }
        Log.e("baseStartAndFix","baseStartAndFix",new Throwable());

        view.removeCallbacks(pending);
        pending = new Runnable() {
            @Override
            public void run() {

                try {
                    if (frames.size() > 0) {
                        CarAniBean.Frame frame = frames.get(index);
                        index++;
                        if (index >= frames.size()) {
                            index = 0;
                        }
                        ImageView viewc = (ImageView) view;

                        viewc.setImageBitmap(frame.getBitmap());
                        FrameLayout.LayoutParams lp = ((FrameLayout.LayoutParams) view.getLayoutParams());
                        // With frame x = 200 and percen = 0.5, the left margin is 100; the int
                        // cast truncates.
                        lp.leftMargin = (int) (frame.getX() * percen);
                        lp.topMargin = (int) ((frame.getY() * percen));

                        lp.width = (int) ((frame.getW() * percen));
                        lp.height = (int) ((frame.getH() * percen));
                        FrameLayout fm = (FrameLayout) view.getParent();
                        // Removing and re-adding the view applies the new params; a parent that is
                        // not a FrameLayout throws, the exception is caught below, and the chain
                        // ends.
                        fm.removeView(viewc);
                        fm.addView(viewc, lp);
                        if (auto) {
                            // Auto mode also requires isShown, meaning every ancestor is visible;
                            // otherwise the image is cleared and the chain stops.
                            if (view.getVisibility() == View.VISIBLE && view.isShown()) {
                                baseStartAndFix(view, percen, auto);
                            } else {
                                viewc.setImageResource(0);
                            }
                        } else {
                            if (view.getVisibility() == View.VISIBLE) {
                                baseStartAndFix(view, percen, auto);
                            } else {
                                viewc.setImageResource(0);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        };
        view.postDelayed(pending, spaceTime);
    }

    // Stops any other player previously bound to this view, then binds this one
    private void check(View view) {
        StarAniPlayer s = (StarAniPlayer) view.getTag();
        if (s != null && s != this) {
            s.stop();
        }
        view.setTag(this);
    }

    /**
     * Ends the handler loop; the view chain ends at its next step.
     */
    public void stop() {
        stop = true;
        try {
            handler.removeCallbacksAndMessages(null);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * With no frames left, the next step does nothing and posts nothing, which ends the chain.
     */
    public void clear() {
        try {
            frames.clear();
            index = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

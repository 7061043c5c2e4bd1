/*
 * Holds one animation's placement (top-left point, width, height), its frame count and frame
 * interval, and its list of frames. Each frame is a bitmap with its own position and size as
 * doubles.
 */
package com.solvimex.bilinxing.ani;

import android.graphics.Bitmap;
import java.util.ArrayList;

public class CarAniBean {
    public ArrayList<Frame> frames;
    public double leftUpX;
    public double leftUpY;
    public int width;
    public int height;
    public int frameNum;
    public int spaceTime;
    /**
     * The three repeat fields are not set by the constructor and stay 0 until something assigns
     * them.
     */
    public int repeatBegin;
    public int repeatEnd;
    public int repeatTimes;

    public CarAniBean(double leftUpX, double leftUpY, int width, int height, int frameNum, int spaceTime, ArrayList<Frame> frames) {
        this.leftUpX = leftUpX;
        this.leftUpY = leftUpY;
        this.width = width;
        this.height = height;
        this.frameNum = frameNum;
        this.spaceTime = spaceTime;
        this.frames = frames;
    }

    /**
     * Returns the same list object as the public field, so changes made through either one are
     * shared.
     */
    public ArrayList<Frame> getFrames() {
        return frames;
    }

    /**
     * A frame's position and size are fixed at construction. Only bitmap is public and can be
     * replaced.
     */
    public static class Frame {
        public Bitmap bitmap;
        private double x;
        private double y;
        private double w;
        private double h;

        public Frame(double x, double y, double w, double h, Bitmap bitmap) {
            this.x = x;
            this.y = y;
            this.w = w;
            this.h = h;
            this.bitmap = bitmap;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        public double getX() {
            return x;
        }

        public double getY() {
            return y;
        }

        public double getW() {
            return w;
        }

        public double getH() {
            return h;
        }
    }
}

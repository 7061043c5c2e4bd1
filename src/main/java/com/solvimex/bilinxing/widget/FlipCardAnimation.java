package com.solvimex.bilinxing.widget;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Turns a view about its vertical axis through (centerX, centerY). Half way, once, it tells the
 * OnContentChangeListener to swap the face; past that the face is mirrored back so it reads
 * the right way.
 */
public class FlipCardAnimation extends Animation {
    private final float fromDegrees, toDegrees, centerX, centerY;
    private final Camera camera = new Camera();
    private boolean canContentChange = true;
    private OnContentChangeListener listener;

    public FlipCardAnimation(float fromDegrees, float toDegrees, float centerX, float centerY) {
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
        this.centerX = centerX;
        this.centerY = centerY;
    }

    /** Lets the next run swap the face again. */
    public void setCanContentChange() {
        canContentChange = true;
    }

    public void setOnContentChangeListener(OnContentChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        float degrees = fromDegrees + (toDegrees - fromDegrees) * interpolatedTime;
        if (interpolatedTime >= 0.5f) {
            if (canContentChange) {
                canContentChange = false;
                if (listener != null) {
                    listener.contentChange();
                }
            }
            degrees -= 180;
        }
        Matrix matrix = t.getMatrix();
        camera.save();
        camera.rotateY(degrees);
        camera.getMatrix(matrix);
        camera.restore();
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }

    public interface OnContentChangeListener {
        void contentChange();
    }
}

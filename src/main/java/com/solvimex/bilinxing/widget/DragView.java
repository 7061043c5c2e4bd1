/*
 * A RelativeLayout that the user drags with a finger and can drop on a companion view mV to leave
 * the current room. On press it shows mV; on move it moves itself by the finger's delta, kept
 * inside the screen size cached in onMeasure. On release, if its bottom edge has reached mV's top,
 * it leaves the live room or the order chat and resets its translation to zero. mV is hidden again
 * after release or cancel, and all touch events are consumed.
 */
package com.solvimex.bilinxing.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.solvimex.bilinxing.manager.OrderChatManager;
import com.solvimex.bilinxing.manager.room.RoomManager;

public class DragView extends RelativeLayout {

    private Context context;
    private View mV;
    private int height;

    private int width;

    private int screenWidth;
    private int screenHeight;

    public boolean isDrag() {
        return isDrag;
    }

    private boolean isDrag = false;

    public DragView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    private float lastX;
    private float lastY;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Caches its own measured size and the display size, which the move handling uses as
        // clamping bounds.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = getMeasuredWidth();
        height = getMeasuredHeight();
        //获取屏幕宽高
        WindowManager wm = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        screenWidth = wm.getDefaultDisplay().getWidth();
        screenHeight = wm.getDefaultDisplay().getHeight();
    }

    /**
     * Returns the platform status_bar_height dimension in pixels.
     */
    public int getStatusBarHeight() {
        Resources resources = getResources();
        int resourceId = resources.getIdentifier("status_bar_height",
                "dimen", "android");
        int height = resources.getDimensionPixelSize(resourceId);
        return height;
    }

    private float downX;
    private float downY;

    /**
     * True once a move has passed the threshold since the last press; each ACTION_DOWN resets it.
     */
    public boolean is_move = false;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Even when disabled, the view still consumes the event by returning true.
        super.onTouchEvent(event);
        if (!isEnabled()) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:

                // The 10 px threshold is measured in raw screen coordinates from the last anchor.
                // The anchor moves only when the threshold is passed, so small moves add up until
                // one exceeds it.
                if (Math.abs(lastX - event.getRawX()) > 10 || Math.abs(lastY - event.getRawY()) > 10) {
                    is_move = true;
                    // The new position is the current one shifted by the finger delta, e.g. getY
                    // 500, lastY 800, rawY 830 gives curY 530.
                    float curY = getY() - (lastY - event.getRawY());
                    float curX = getX() - (lastX - event.getRawX());

                    float destinationY = 0f;
                    float destinationX = 0f;
                    // Y is kept between 0 and screenHeight without subtracting the view's height,
                    // while X is kept between 0 and screenWidth - getWidth().
                    if (curY < 0) {
                        curY = destinationY = 0f;
                    } else if (curY > screenHeight) {
                        curY = destinationY = screenHeight;
                    } else {
                        destinationY = curY;
                    }

                    // For example, screenWidth 1080 and width 200 give a largest x of 880.
                    if (curX < 0) {
                        curX = destinationX = 0f;
                    } else if (curX > screenWidth - getWidth()) {
                        curX = destinationX = screenWidth - getWidth();
                    } else {
                        destinationX = curX;
                    }

                    ObjectAnimator animY = ObjectAnimator.ofFloat(this, "y", getY(), destinationY);
                    ObjectAnimator animX = ObjectAnimator.ofFloat(this, "x", getX(), destinationX);
                    AnimatorSet set = new AnimatorSet();
                    set.playTogether(animX, animY);
                    // With zero duration the clamped position is applied at once.
                    set.setDuration(0);
                    set.start();
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                }

                break;
            // Pressing shows mV and sets the anchor from which move deltas are measured.
            case MotionEvent.ACTION_DOWN:
                is_move = false;
                changeStateView(1);
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            // Releasing runs the drop check in changeStateView(0).
            case MotionEvent.ACTION_UP:
                setPressed(false);
                changeStateView(0);
                break;
            // Cancel clears the pressed state and hides mV without treating it as a drop.
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                if (mV != null) {
                    mV.setVisibility(View.GONE);
                }
                break;
        }
        return true;
    }

    public void setmV(View mV) {
        this.mV = mV;
    }

    /**
     * Reused buffers for window coordinates; index 1 holds the top edge.
     */
    private int[] position = new int[2];
    private int[] position2 = new int[2];

    // 0: 松手，拖到 mV 区域时离开房间并复位；1: 按下，显示 mV
    private void changeStateView(int state) {
        if (mV == null)
            return;
        switch (state) {
            case 0:
                getLocationInWindow(position);
                mV.getLocationInWindow(position2);
                // position[1] becomes this view's bottom edge in window coordinates, e.g. top 1500
                // with height 200 gives 1700, and that counts as a drop when mV's top is 1650 or
                // less.
                int h = position[1] += getHeight();
                if (h >= position2[1]) {
                    // The live room is checked first, so at most one leaveRoom call is made.
                    if (RoomManager.getInstance().isLiveRoom) {
                        RoomManager.getInstance().leaveRoom(0);
                    } else if (OrderChatManager.getInstance().is_live) {
                        OrderChatManager.getInstance().leaveRoom(0);
                    }
                    // Setting "x" and "y" during the drag moves the translation, so resetting
                    // translationX and translationY puts the view back at its layout position.
                    ObjectAnimator animX = ObjectAnimator.ofFloat(this, "translationX", 0f);
                    ObjectAnimator animY = ObjectAnimator.ofFloat(this, "translationY", 0f);

                    AnimatorSet set = new AnimatorSet();
                    set.playTogether(animY, animX);
                    set.setDuration(0);
                    set.start();
                }
                // mV is hidden whether or not the view was dropped on it.
                mV.setVisibility(View.GONE);
                break;
            case 1:
                mV.setVisibility(View.VISIBLE);
                break;
        }

    }

}

/*
 * A Timer task that scrolls a LoopView to targetIndex at ten pixels per run. It posts 1000 to
 * redraw after each step and 2000 once less than one pixel is left.
 */
package com.solvimex.bilinxing.widget;

import java.util.Timer;
import java.util.TimerTask;

final class MyTimerTask extends TimerTask
{
    float remainingDistance;
    float velocity;
    final int targetIndex;
    final Timer timer;
    final LoopView loopView;

    MyTimerTask(LoopView loopView,int targetIndex, Timer timer)
    {
        this.loopView = loopView;
        this.targetIndex = targetIndex;
        this.timer = timer;
        remainingDistance = 2.147484E+009F;
        velocity = 0.0F;
    }

    public final void run()
    {
        if(remainingDistance == 2.147484E+009F)
        {
            // Runs only on the first pass, marked by the constructor's sentinel: the distance is
            // the row difference times the row height. Example: going from row 3 to row 5 with
            // spacingFactor*rowHeight of 40 gives 80, so eight runs each add 10 to totalScrollY.
            remainingDistance = (targetIndex - LoopView.getSelectItem(loopView)) * loopView.spacingFactor * loopView.rowHeight;
            if(targetIndex > LoopView.getSelectItem(loopView))
                velocity = -1000.0F;
            else
                velocity = 1000.0F;
        }
        if(Math.abs(remainingDistance) < 1.0F)
        {
            timer.cancel();
            loopView.handler.sendEmptyMessage(2000);
            return;
        } else
        {
            int i = (int)((10F * velocity) / 1000F);
            if(Math.abs(remainingDistance) < (float)Math.abs(i))
                i = (int)(-remainingDistance);
            loopView.totalScrollY = loopView.totalScrollY - i;
            remainingDistance = remainingDistance + (float)i;
            loopView.handler.sendEmptyMessage(1000);
            return;
        }
    }
}

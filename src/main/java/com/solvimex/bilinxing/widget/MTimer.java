/*
 * A Timer task that snaps a LoopView to the nearest row after scrolling stops part-way. Its first
 * run works out how far totalScrollY must move. Each run then moves a tenth of what remains, at
 * least one pixel, and posts 1000 to the view's handler to redraw. When nothing remains it cancels
 * its timer and posts 3000.
 */
package com.solvimex.bilinxing.widget;

import java.util.Timer;
import java.util.TimerTask;

final class MTimer extends TimerTask
{
    int remainingOffset;
    int stepSize;
    final int startOffset;
    final Timer timer;
    final LoopView loopView;

    MTimer(LoopView loopView, int i,Timer timer)
    {
        this.loopView = loopView;
        startOffset = i;
        this.timer = timer;
        remainingOffset = Integer.MAX_VALUE;
        stepSize = 0;
    }

    public final void run()
    {

        // The Integer.MAX_VALUE sentinel marks the first run. Example with spacingFactor*rowHeight
        // of 40: a start offset of 25 is past half a row, so it moves forward 15 to the next row;
        // an offset of 10 moves back by 10.
        if(remainingOffset == Integer.MAX_VALUE)
            if(startOffset < 0)
                if((float)(-startOffset) > loopView.spacingFactor * loopView.rowHeight / 2.0F)
                    remainingOffset = (int)(-loopView.spacingFactor * loopView.rowHeight - (float)startOffset);
                else
                    remainingOffset = -startOffset;
            else
            if((float)startOffset > loopView.spacingFactor * loopView.rowHeight / 2.0F)
                remainingOffset = (int)(loopView.spacingFactor * loopView.rowHeight - (float)startOffset);
            else
                remainingOffset = -startOffset;
        stepSize = (int)((float)remainingOffset * 0.1F);
        if(stepSize == 0)
            if(remainingOffset < 0)
                stepSize = -1;
            else
                stepSize = 1;
        if(Math.abs(remainingOffset) <= 0)
        {
            timer.cancel();
            loopView.handler.sendEmptyMessage(3000);
            return;
        }
        loopView.totalScrollY = loopView.totalScrollY + stepSize;
        loopView.handler.sendEmptyMessage(1000);
        remainingOffset = remainingOffset - stepSize;
    
    }
}

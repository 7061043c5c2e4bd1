/*
 * Carries LoopView's timer work to the thread of the Looper this handler was created on: 1000
 * redraws the view, 2000 ends a smooth scroll and 3000 ends a snap adjustment.
 */
package com.solvimex.bilinxing.widget;

import android.os.Handler;
import android.os.Message;

final class MessageHandler extends Handler
{
    final LoopView loopView;

    MessageHandler(LoopView loopview)
    {
        this.loopView = loopview;
    }

    public final void handleMessage(Message message)
    {
        if(message.what == 1000)
            loopView.invalidate();
        if(message.what == 2000)
            LoopView.onSmoothScrollEnd(loopView);
        else
            if(message.what == 3000)
                loopView.onAdjustEnd();
        super.handleMessage(message);
    }
}

/*
 * Banner view for a full-server broadcast: play joins the words of the message's float pieces into
 * one text and hands the view and listener to AniUtil to run the animation.
 */
package com.solvimex.bilinxing.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.ani.AniUtil;
import com.solvimex.bilinxing.im.IMbean;

/**
 * Full-server broadcast banner: shows the message's text pieces, slides across the screen and
 * tells the listener when it is done.
 */
public class FullServerBroadcastingFloatView extends FrameLayout {
    private final TextView tvContent;

    public FullServerBroadcastingFloatView(Context context) {
        super(context);
        // attachToRoot true adds the inflated layout as this frame's child, so tvContent can be
        // found on this.
        LayoutInflater.from(context).inflate(R.layout.item_room_fullserverscreen, this, true);
        tvContent = findViewById(R.id.tvContent);
        // It starts invisible so nothing shows before an animation runs.
        setVisibility(INVISIBLE);
    }

    public void play(AniUtil.OnAniUtilLister lister, IMbean bean) {
        StringBuilder text = new StringBuilder();
        if (bean != null && bean.getText_float() != null) {
            for (IMbean.TextFloatBean piece : bean.getText_float()) {
                if (piece != null) {
                    text.append(piece.getWords());
                }
            }
        }
        tvContent.setText(text);
        AniUtil.fullServerBroadcastingFloat(this, lister);
    }
}

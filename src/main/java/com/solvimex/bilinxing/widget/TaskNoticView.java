/*
 * Shows a task notice built from an IMbean: a title, a message and an action label. Tapping
 * anywhere on the notice runs the message's action; otherwise the notice ends after 5000 ms.
 * play() stores the caller's callback in lister, and the click and the delayed runnable each call
 * it and then set it to null. Whichever fires first ends the notice, and the other finds null.
 * Unlike the floating banners, there is no 2000 ms cut-off and no once-only flag.
 */
package com.solvimex.bilinxing.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.ani.AniUtil;
import com.solvimex.bilinxing.im.IMbean;
import com.solvimex.bilinxing.util.Utlis;

public class TaskNoticView extends RelativeLayout {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_mes)
    TextView tvMes;
    @BindView(R.id.tv_go)
    TextView tvGo;
    /**
     * Holds the pending end callback. It is null before play() and after the callback has run.
     */
    private AniUtil.OnAniUtilLister lister;

    public TaskNoticView(Context context) {
        this(context, null);
    }

    public TaskNoticView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TaskNoticView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_task_notice, this, true);
        ButterKnife.bind(this);
    }

    public void play(AniUtil.OnAniUtilLister onAniUtilLister, final IMbean iMbean, final FragmentManager fragmentManager) {
        this.lister =onAniUtilLister;
        // The listener removes itself on the first global layout, which sets the texts and the
        // click handler and posts one 5000 ms runnable.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                tvTitle.setText(iMbean.getTitle());
                tvMes.setText(iMbean.getContent());
                tvGo.setText(iMbean.getAct_msg());
                // The listener is set on the whole notice rather than on tvGo. A tap after the
                // 5000 ms timeout still runs the action but no longer calls onAniEnd.
                setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Utlis.dealWithAction(getContext(), iMbean.getAction(), fragmentManager);
                        if (lister != null) {
                            lister.onAniEnd();
                        }
                        lister = null;
                    }
                });
                // Posting on tvGo runs this on the UI thread, the same thread as the click, so the
                // null check and the reset cannot interleave.
                tvGo.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (lister != null) {
                            lister.onAniEnd();
                        }

                        lister = null;
                    }
                }, 5000);
            }
        });
    }
}

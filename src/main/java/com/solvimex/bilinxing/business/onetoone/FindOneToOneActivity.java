/*
 * Polls getMeetMatchingGet one request at a time. The first request starts in initData, and each
 * error or error code schedules the next one RETRY_MS later through the main-thread handler. The
 * matching flag is the shared stop signal: onDestroy clears it and removes any pending retry, and
 * later answers are ignored. A successful answer hands the meet id and token to OneToOneManger and
 * finishes.
 */
package com.solvimex.bilinxing.business.onetoone;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.DoingThingsListener;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.bean.MeetBean;
import com.solvimex.bilinxing.widget.WaveView;

/**
 * One-to-one matching: ripples while it asks the server for a partner every three seconds; a
 * match joins the meet (OneToOneManger opens the chat) and this screen closes. Cancel stops.
 */
public class FindOneToOneActivity extends MyActivity {
    /**
     * Delay between an unsuccessful answer and the next request.
     */
    private static final long RETRY_MS = 3000;
    /**
     * Bound to the main looper, so retries run on the UI thread, where matching is read and
     * written.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private WaveView wave;
    /**
     * Set in initData and cleared in onDestroy. Every callback checks it, because a request in
     * flight is not cancelled and may answer after the screen is gone.
     */
    private boolean matching;

    private final Runnable match = new Runnable() {
        @Override
        public void run() {
            PublicApi.getMeetMatchingGet(new ResponseListener() {
                @Override
                public void success(Object data) {
                    if (!matching) {
                        return;
                    }
                    MeetBean bean = (MeetBean) data;
                    // Type 1 with empty callbacks: the screen does not wait for the join before
                    // finishing.
                    OneToOneManger.getInstance().joinMeet(getContext(), 1, bean.getMeet_id(), bean.getAgora_token(), new DoingThingsListener() {
                        @Override
                        public void dos() {
                        }

                        @Override
                        public void succes() {
                        }

                        @Override
                        public void fail() {
                        }
                    });
                    // Finishing leads to onDestroy, which clears matching so no further retry gets
                    // scheduled.
                    finish();
                }

                @Override
                public void error(String msg) {
                    if (matching) {
                        // Reposting the same Runnable keeps a single chain, which removeCallbacks
                        // in onDestroy can cut.
                        handler.postDelayed(match, RETRY_MS);
                    }
                }

                @Override
                public void onCodeError(int code, String msg) {
                    // The server's "waiting" (no partner yet): asked again like a failed request.
                    error(msg);
                }
            });
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_find_one_to_one;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    protected void initView() {
        wave = findViewById(R.id.iv_wave);
        wave.setInitialRadius(getResources().getDimension(R.dimen.qb_px_45));
        wave.setMaxRadius(getResources().getDimension(R.dimen.qb_px_138));
        wave.setColor(0x24FFFFFF);
        wave.setDuration(2400);
        wave.setSpeed(1200);
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        matching = true;
        wave.start();
        match.run();
    }

    @Override
    protected void onDestroy() {
        // Cleared before removing callbacks, so a response already under way cannot post a new
        // retry.
        matching = false;
        handler.removeCallbacks(match);
        if (wave != null) {
            wave.stopImmediately();
        }
        super.onDestroy();
    }

    @Override
    protected void backgroundEven(MessageBean messageBean) {
    }

    @Override
    protected void mainEven(MessageBean messageBean) {
    }
}

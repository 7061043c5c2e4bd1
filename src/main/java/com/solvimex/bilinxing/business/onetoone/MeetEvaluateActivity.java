/*
 * Shows the partner's head as a circle and their name from the intent, and keeps the chosen rating
 * in star. Submit sends the rating, truncated to an int, together with the room id that
 * OneToOneManger still holds, since leaveRoom does not clear it. On success the screen closes; on
 * error the message is toasted and the screen stays.
 */
package com.solvimex.bilinxing.business.onetoone;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.widget.RatingBar;

/**
 * Rating of the partner after a one-to-one meet (extras "smr_name" and "smr_url", the partner's
 * name and head): the stars chosen (at least one) go to the server for the meet just left.
 */
public class MeetEvaluateActivity extends MyActivity {
    /**
     * Starts at five, so submitting without touching the bar sends five stars.
     */
    private float star = 5;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_meet_evaluate;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    protected void initView() {
        ImageView ivHead = findViewById(R.id.iv_head);
        TextView tvName = findViewById(R.id.tv_name);
        RatingBar ratingBar = findViewById(R.id.ratingBar);
        GlideUtil.getInstance().loadCircleImage(getContext(), ivHead, getIntent().getStringExtra("smr_url"));
        tvName.setText(getIntent().getStringExtra("smr_name"));
        ratingBar.setStar(star);
        ratingBar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                // Dragging to zero is raised to one: 0 becomes 1, while 3.5 stays 3.5.
                star = Math.max(1, RatingCount);
            }
        });
        findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast binds before the concatenation: (int) 3.5f + "" is "3", so half stars
                // round down.
                PublicApi.getMeetEvaluate(OneToOneManger.getInstance().getmRoomId(), (int) star + "", new ResponseListener() {
                    @Override
                    public void success(Object o) {
                        finish();
                    }

                    @Override
                    public void error(String msg) {
                        toast(msg);
                    }
                });
            }
        });
        // Closing skips the rating entirely; nothing is sent.
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void backgroundEven(MessageBean messageBean) {
    }

    @Override
    protected void mainEven(MessageBean messageBean) {
    }
}

/*
 * Shows one video in a JzvdStd player, taking the video URL and a thumbnail URL from the launching
 * Intent's extras. It releases all players when paused and lets the player handle back presses
 * first.
 */
package com.solvimex.bilinxing.business.trends;

import butterknife.BindView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.util.GlideUtil;

public class VideoPlayerActivity extends MyActivity {

    @BindView(R.id.videoplayer)
    JzvdStd myJzvdStd;

    @Override
    protected void backgroundEven(MessageBean event) {

    }

    @Override
    protected void mainEven(MessageBean event) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_player;
    }

    @Override
    protected void initView() {
        // getStringExtra returns null when the extra is absent, so a missing key reaches setUp and
        // the image loader as null.
        String url_video = getIntent().getStringExtra("video_path");
        String url_img = getIntent().getStringExtra("image_path");
        // The empty second argument leaves the player's title blank.
        myJzvdStd.setUp(url_video, "");
        GlideUtil.getInstance().loadImage(getContext(), myJzvdStd.thumbImageView, url_img);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    public void onBackPressed() {
        // backPress returns true when the player consumed the press, so the activity closes only
        // otherwise.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases playback whenever the activity is paused, so the video does not keep playing
        // out of view.
        Jzvd.releaseAllVideos();
    }
}

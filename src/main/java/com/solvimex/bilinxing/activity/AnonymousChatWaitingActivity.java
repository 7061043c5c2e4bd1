/*
 * Shows a waiting screen while the user is matched into an anonymous chat for a scene. initView
 * reads scene_id from the launching bundle, and getData fetches the scene. Once its SVGA
 * background decodes, the screen sets up the wave, the rotating rule texts, the avatars and their
 * pulse animations, then calls mapping three seconds later. mapping asks the server for a match
 * using anotherSceneId, which getData fills from the response; on success it opens
 * AnonymousChatActivity and closes this screen. onResume starts the animator sets, wave and
 * background, onPause stops them, and onDestroy cancels the timer.
 */
package com.solvimex.bilinxing.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.bean.AnonymousChatBean;
import com.solvimex.bilinxing.bean.AnonymousChatRoleBean;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.widget.WaveView;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class AnonymousChatWaitingActivity extends MyActivity {
    @BindView(R.id.iv_bg)
    SVGAImageView ivBg;
    @BindView(R.id.iv_wave)
    WaveView ivWave;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.iv_user1)
    ImageView ivUser1;
    @BindView(R.id.iv_user2)
    ImageView ivUser2;
    @BindView(R.id.iv_user3)
    ImageView ivUser3;
    @BindView(R.id.iv_user4)
    ImageView ivUser4;
    @BindView(R.id.iv_user5)
    ImageView ivUser5;
    @BindView(R.id.tv_scene)
    TextView tvScene;
    @BindView(R.id.view_flipper)
    ViewFlipper viewFlipper;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    private String sceneId;
    /**
     * Scene id sent with the match request. It stays "0" until getData's response replaces it with
     * the scene's own id, so a mapping call made before then sends "0".
     */
    private String anotherSceneId = "0";

    /**
     * Pulse animators for the five role avatars, collected by addAnime so that onResume can
     * restart them and onPause can cancel the running ones.
     */
    List<AnimatorSet> animatorSets = new ArrayList<>();
    /**
     * Holds the delayed match task set by scheduleMapping. It is null until a scene response
     * arrives, hence the null check in onDestroy.
     */
    Timer timer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_anonymous_cha_waiting;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.view;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // The launcher must pass a bundle under the key "bundle" that holds scene_id; without it
        // getBundleExtra returns null and this line throws.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        sceneId = bundle.getString("scene_id");

        getData();
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // Restarts every pulse set collected so far. On the first resume the list is still empty,
        // because addAnime runs only after the scene background has decoded.
        for (AnimatorSet animatorSet : animatorSets) {
            animatorSet.start();
        }
        ivWave.start();
        ivBg.startAnimation();
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Cancels only the sets that are running. It also stops the wave and the background so
        // nothing animates off screen; onResume starts them again.
        for (AnimatorSet animatorSet : animatorSets) {
            if (animatorSet.isRunning()) {
                animatorSet.cancel();
            }
        }
        ivWave.stopImmediately();
        ivBg.stopAnimation();
        ivBg.clearAnimation();
        super.onPause();
    }

    @Override
    protected void mainEven(MessageBean messageBean) {

    }

    @Override
    protected void backgroundEven(MessageBean messageBean) {

    }

    @OnClick({R.id.tv_confirm, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Confirm retries the match. mapping's failure paths make this button visible.
            case R.id.tv_confirm:
                mapping();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void getData() {
        PublicApi.getAnonymousInfo(sceneId, new ResponseListener<AnonymousChatBean>() {
            @Override
            public void success(AnonymousChatBean anonymousChatBean) {
                try {
                    // The background URL is decoded as an SVGA animation, and the rest of the
                    // screen waits for it. A decode error or a malformed URL skips the setup and
                    // goes straight to scheduling the match.
                    SVGAParser.Companion.shareParser().decodeFromURL(new URL(anonymousChatBean.getScene().getBack_image()),
                            new SVGAParser.ParseCompletion() {
                                @Override
                                public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                                    SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                                    // ivBg is null once the bindings have been cleared, so a
                                    // decode that finishes after the screen is gone stops here.
                                    if (ivBg == null) return;
                                    ivBg.setImageDrawable(drawable);
                                    ivBg.startAnimation();

                                    // Storing the scene id here makes the later mapping call
                                    // target this scene instead of the default "0".
                                    anotherSceneId = anonymousChatBean.getScene().getScene_id();

                                    initWave();

                                    fillView(anonymousChatBean.getRule());

                                    tvScene.setText(getString(R.string.room_hyjr)+anonymousChatBean.getScene().getName()+"...");

                                    scheduleMapping();

                                    // The avatars and pulses need at least five roles. With fewer,
                                    // the screen keeps its background, wave, rules and scheduled
                                    // match but shows no role or user images.
                                    if (anonymousChatBean.getRole().size() < 5) return;

                                    // 角色头像与自己的头像
                                    GlideUtil.getInstance().loadCircleImage(ErBanApp.instance, ivUser1, anonymousChatBean.getRole().get(0).getPortrait());
                                    GlideUtil.getInstance().loadCircleImage(ErBanApp.instance, ivUser2, anonymousChatBean.getRole().get(1).getPortrait());
                                    GlideUtil.getInstance().loadCircleImage(ErBanApp.instance, ivUser3, anonymousChatBean.getRole().get(2).getPortrait());
                                    GlideUtil.getInstance().loadCircleImage(ErBanApp.instance, ivUser4, anonymousChatBean.getRole().get(3).getPortrait());
                                    GlideUtil.getInstance().loadCircleImage(ErBanApp.instance, ivUser5, anonymousChatBean.getRole().get(4).getPortrait());
                                    GlideUtil.getInstance().loadCircleImage(ErBanApp.instance, ivHead, UserManager.getInstance().getUserBean().gethead());
                                    // Alternating true and false puts neighbouring avatars out of
                                    // phase: avatars 1, 3 and 5 shrink from full size while
                                    // avatars 2 and 4 grow from zero.
                                    addAnime(ivUser1, true);
                                    addAnime(ivUser2, false);
                                    addAnime(ivUser3, true);
                                    addAnime(ivUser4, false);
                                    addAnime(ivUser5, true);
                                }

                                @Override
                                public void onError() {
                                    // On decode failure the screen still goes on to matching, just
                                    // without the wave, the rules or the avatars.
                                    if (ivBg == null) return;
                                    anotherSceneId = anonymousChatBean.getScene().getScene_id();
                                    scheduleMapping();
                                }
                            });
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    if (ivBg == null) return;
                    anotherSceneId = anonymousChatBean.getScene().getScene_id();
                    scheduleMapping();
                }
            }

            @Override
            public void error(String message) {

            }
        });
    }

    /**
     * Runs mapping once, 3000 ms later, on the Timer's own thread rather than the main thread.
     */
    private void scheduleMapping() {
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                mapping();
            }
        }, 3000);
    }

    /**
     * Passes the wave its fill mode, colour, duration, speed and a radius range taken from the
     * qb_px_45 and qb_px_138 dimensions, then starts it.
     */
    private void initWave() {
        ivWave.setStroke(false);
        ivWave.setColor(0x24FFFFFF);
        ivWave.setDuration(2400);
        ivWave.setInitialRadius(getResources().getDimension(R.dimen.qb_px_45));
        ivWave.setMaxRadius(getResources().getDimension(R.dimen.qb_px_138));
        ivWave.setSpeed(1200);

        ivWave.start();
    }

    /**
     * Builds a 3000 ms scale pulse on both axes for one avatar: flag true goes 1→0→1 and false
     * goes 0→1→0. Each child repeats forever (repeat count -1). The set starts at once and is kept
     * in animatorSets for the lifecycle methods.
     */
    private void addAnime(ImageView imageView, boolean flag) {
        AnimatorSet animatorSet = new AnimatorSet();
        if (flag) {
            ObjectAnimator animator1 = ObjectAnimator.ofFloat(imageView, "scaleX", 1f,0f,1f);
            ObjectAnimator animator2 = ObjectAnimator.ofFloat(imageView, "scaleY", 1f,0f,1f);

            animator1.setRepeatCount(-1);
            animator2.setRepeatCount(-1);

            animatorSet.setDuration(3000);
            animatorSet.play(animator1).with(animator2);

            animatorSet.start();
        } else {
            ObjectAnimator animator1 = ObjectAnimator.ofFloat(imageView, "scaleX", 0f,1f,0f);
            ObjectAnimator animator2 = ObjectAnimator.ofFloat(imageView, "scaleY", 0f,1f,0f);

            animator1.setRepeatCount(-1);
            animator2.setRepeatCount(-1);

            animatorSet.setDuration(3000);
            animatorSet.play(animator1).with(animator2);

            animatorSet.start();
        }

        animatorSets.add(animatorSet);
    }

    /**
     * Adds one flipper page per rule string, inflated from item_anony_vf, and flips every 3000 ms.
     * An empty list adds no pages but flipping is still started.
     */
    private void fillView(List<String> list) {
        for (int i = 0; i < list.size(); i++) {
            View view = View.inflate(this, R.layout.item_anony_vf, null);
            ((TextView)view.findViewById(R.id.tv)).setText(list.get(i));
            viewFlipper.addView(view);
        }
        viewFlipper.setAutoStart(true);
        viewFlipper.setFlipInterval(3000);
        viewFlipper.startFlipping();
        viewFlipper.setOutAnimation(this, R.anim.push_up_out);
        viewFlipper.setInAnimation(this, R.anim.push_down_in);
    }

    /**
     * Requests a match for anotherSceneId. On success the returned bean goes as the serializable
     * extra "anony" to AnonymousChatActivity, and this screen finishes. On error it shows the
     * match-failed toast and reveals confirm, unless the screen was opened with scene_id "0".
     */
    private void mapping() {
        PublicApi.getAnonymousMapping(anotherSceneId, new ResponseListener<AnonymousChatBean>() {
            @Override
            public void success(AnonymousChatBean anonymousChatBean) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("anony", anonymousChatBean);
                LauncherActivity.startActivity(getContext(), AnonymousChatActivity.class, bundle);
                finish();
            }

            @Override
            public void error(String message) {
                toast(getString(R.string.room_ppsb));
                if (!sceneId.equals("0")) {
                    tvConfirm.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onCodeError(int code, Object o) {
                super.onCodeError(code);
                // For code 100007 the payload is cast to AnonymousChatBean, its room is quit, and
                // mapping then runs again. If the quit fails, the same handling as error applies.
                // Any other code shows no toast here and only reveals confirm.
                if (code == 100007) {
                    PublicApi.getAnonymousChatQuit(((AnonymousChatBean)o).getRoom_id(), new ResponseListener() {
                        @Override
                        public void success(Object object) {
                            mapping();
                        }

                        @Override
                        public void error(String message) {
                            toast(getString(R.string.room_ppsb));
                            if (!sceneId.equals("0")) {
                                tvConfirm.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                } else {
                    if (!sceneId.equals("0")) {
                        tvConfirm.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }
}

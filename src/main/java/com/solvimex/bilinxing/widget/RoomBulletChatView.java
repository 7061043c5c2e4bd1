/*
 * Custom layout that shows one animated bullet-chat message: a head image, text, and a nine-patch
 * background. The constructor inflates the layout and binds its views. play defers the filling and
 * the animation to the next global layout pass, so the views have been laid out before
 * AniUtil.bulletChat starts. The is_first flag is never reset in this class.
 */
package com.solvimex.bilinxing.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.ani.AniUtil;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.Utlis;

public class RoomBulletChatView extends RelativeLayout {
    @BindView(R.id.ivHead)
    ImageView ivHead;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.rlBulletChatRoot)
    RelativeLayout rlBulletChatRoot;

    public RoomBulletChatView(Context context) {
        this(context, null);
    }

    public RoomBulletChatView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoomBulletChatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated and attached before ButterKnife.bind, because binding looks up
        // the child views it creates.
        LayoutInflater.from(context).inflate(R.layout.layout_room_bulletchat, this, true);
        ButterKnife.bind(this);
    }

    /**
     * Set by the first layout callback and never cleared here. It makes each instance play a
     * bullet at most once.
     */
    boolean is_first = false;

    /**
     * Each call adds a new global layout listener that removes itself on its first layout pass. Once is_first is true,
     * only the first call's arguments are ever shown.
     */
    public void play(AniUtil.OnAniUtilLister lister, String bgUrl, String head, String content, String color) {


        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so later layout passes do not run it again.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // only play once, on the first layout pass
                if (!is_first) {
                    is_first = true;
                    if (!Utlis.isEmp(head))
                        GlideUtil.getInstance().loadCircleImage(ivHead.getContext(), ivHead, head);
                    tvContent.setText(content);
                    if (!Utlis.isEmp(color))
                        tvContent.setTextColor(Color.parseColor(color));
                    if (!Utlis.isEmp(bgUrl))
                        GlideUtil.getInstance().loadDian9Tu(rlBulletChatRoot.getContext(), rlBulletChatRoot, bgUrl);
                    rlBulletChatRoot.setVisibility(VISIBLE);
                    // Visibility and content are set before the animation is handed off. The
                    // lister is passed to AniUtil.bulletChat unchanged.
                    AniUtil.bulletChat(rlBulletChatRoot, lister);

                }


            }
        });

    }
}

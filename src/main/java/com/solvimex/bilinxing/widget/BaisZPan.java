/*
 * Shows a DzpView filled from the room's seat list and gives the room host controls to pick one of
 * two modes and to send refresh and go requests. refData clears the DzpView and adds one entry per
 * seat. go replays a room message into it. The DzpView listener locks the controls between its
 * onStart and onStop calls. Showing the panel goes through the overridden setVisibility, which
 * sets the host-only controls and refreshes while is_ref is still true.
 */
package com.solvimex.bilinxing.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.bean.RoomHostInfoBean;
import com.solvimex.bilinxing.dzpz.view.DzpView;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.manager.room.RoomImMessageBean;
import com.solvimex.bilinxing.manager.room.RoomManager;

public class BaisZPan extends FrameLayout {
    /**
     * Starts true. The listener's onStart sets it false and nothing in this class sets it back, so
     * setIs_ref refreshes only until the first onStart; after that, refreshes come from go.
     */
    public boolean is_ref = true;
    @BindView(R.id.tv_yzdd)
    TextView tvYzdd;
    @BindView(R.id.tv_zpzj)
    TextView tvZpzj;
    @BindView(R.id.iv_sx)
    ImageView ivSx;
    @BindView(R.id.iv_sq)
    ImageView ivSq;
    @BindView(R.id.dzp)
    DzpView dzp;
    @BindView(R.id.iv_go)
    ImageView ivGo;
    @BindView(R.id.ll)
    LinearLayout ll;
    /**
     * Last value given to setVisibility. It starts at 0, the value of VISIBLE, so refData runs
     * even before any setVisibility call.
     */
    private int visibility;
    /**
     * True from the DzpView's onStart to its onStop, and refData returns early in between.
     */
    private boolean is_refing = false;

    public BaisZPan(Context context) {
        this(context, null);
    }

    public BaisZPan(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaisZPan(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.bais_big_zp, this);
        ButterKnife.bind(this);
        dzp.setOnDzpListener(new DzpView.OnDzpListener() {
            @Override
            public void onStart() {
                // onStop re-enables all of these except ivGo; only an ivSx click restores ivGo's
                // normal image and makes it clickable again.
                ivSx.setClickable(false);
                is_refing = true;
                is_ref = false;
                ivGo.setImageResource(R.drawable.bzp_go_hui);
                ivGo.setClickable(false);
                tvYzdd.setClickable(false);
                tvZpzj.setClickable(false);
            }

            @Override
            public void onStop() {
                is_refing = false;
                tvYzdd.setClickable(true);
                tvZpzj.setClickable(true);
                ivSx.setClickable(true);
            }
        });
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //拦截点击事件防止继续传递到界面
            }
        });
    }


    /**
     * Set by the tv_yzdd and tv_zpzj clicks and read by clickGo to pick the request type.
     */
    private boolean is_yzdd = true;

    @OnClick({R.id.tv_yzdd, R.id.tv_zpzj, R.id.iv_sx, R.id.iv_sq, R.id.iv_go})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_yzdd:
                is_yzdd = true;
                changgeType();
                break;
            case R.id.tv_zpzj:
                is_yzdd = false;
                changgeType();
                break;
            case R.id.iv_sx:
                ivGo.setImageResource(R.drawable.bzp_go);
                ivGo.setClickable(true);
                clickRe();
                break;
            case R.id.iv_sq:
                // Goes through the overridden setVisibility, so the stored value becomes GONE and
                // refData does nothing until the panel is shown again.
                BaisZPan.this.setVisibility(GONE);
                break;
            case R.id.iv_go:
                clickGo();
                break;
        }
    }

    private void clickRe() {
        PublicApi.getRoomTurntanbleRefresh(RoomManager.getInstance().getmRoomBean().getRoom_id(), new ResponseListener() {
            @Override
            public void success(Object o) {

            }


            @Override
            public void error(String errorStr) {

            }
        });
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        this.visibility = visibility;
        // Only VISIBLE updates the host controls. ll, ivGo and ivSx are shown only when the
        // current user's id equals the host user's id; otherwise, or when there is no host user,
        // they become INVISIBLE and keep their layout space.
        if (visibility == VISIBLE) {
            if (RoomManager.getInstance().getRoomHostInfoBean().getUser() != null) {
                if (UserManager.user_id.equals(RoomManager.getInstance().getRoomHostInfoBean().getUser().getUser_id())) {
                    ivGo.setVisibility(VISIBLE);
                    ivSx.setVisibility(VISIBLE);
                    ll.setVisibility(VISIBLE);
                } else {
                    ll.setVisibility(INVISIBLE);
                    ivGo.setVisibility(INVISIBLE);
                    ivSx.setVisibility(INVISIBLE);
                }
            } else {
                ll.setVisibility(INVISIBLE);
                ivGo.setVisibility(INVISIBLE);
                ivSx.setVisibility(INVISIBLE);
            }
        }
        // Runs for every visibility value; refData itself returns early when the value is GONE.
        setIs_ref();
    }

    private void clickGo() {
        // Counts the seats that hold a user. For example, two seated users give num 2 and the
        // request is sent, while one or none shows the renshubugou toast and returns.
        int num = 0;
        for (RoomHostInfoBean ptMinfo : RoomManager.getInstance().getPtMinfos()) {
            if (ptMinfo.getUser() != null) {
                num++;
            }
        }
        if (num <= 1) {
            ToastUtils.show(getResources().getText(R.string.renshubugou));
            return;
        }
        // is_yzdd true sends type 2, false sends type 1.
        PublicApi.getRoomTurntanblePublush(RoomManager.getInstance().getmRoomBean().getRoom_id(), is_yzdd ? 2 : 1, new ResponseListener() {
            @Override
            public void success(Object o) {

            }

            @Override
            public void error(String errorStr) {

            }
        });
    }

    public void setIs_ref() {
        if (is_ref) {
            refData(true);
        }
    }


    public void refData(boolean is_new) {
        if (is_refing) {
            return;
        }
        if (visibility == GONE) {
            return;
        }
        // The same flag goes to clearPero first. With is_new true every seat is added in order, an
        // empty one as a placeholder with an empty head and id "-1"; with false only seated users
        // are added.
        dzp.clearPero(is_new);
        if (RoomManager.getInstance().getPtMinfos() != null) {
            for (RoomHostInfoBean ptMinfo : RoomManager.getInstance().getPtMinfos()) {
                if (ptMinfo.getUser() != null) {
                    dzp.initAdd(ptMinfo.getUser().gethead(), ptMinfo.getUser().getUser_id() + "");
                } else {
                    if (is_new) {
                        dzp.initAdd("", "-1");
                    }
                }
            }
        }

    }

    public void onDis() {
        dzp.dzpDismiss();
    }

    public void go(RoomImMessageBean roomImMessageBean) {
        // Refreshes without placeholders before playing, though refData returns early while a play
        // is running or the panel is GONE. Message type "1" maps to 1 and any other type maps to
        // 2.
        refData(false);
        dzp.putData(true);
        dzp.playDzp(roomImMessageBean.getType().equals("1") ? 1 : 2, roomImMessageBean.getSelect());
    }

    private void changgeType() {
        if (is_yzdd) {
            tvYzdd.setTextColor(getResources().getColor(R.color.white));
            tvZpzj.setTextColor(getResources().getColor(R.color.white60));
        } else {
            tvZpzj.setTextColor(getResources().getColor(R.color.white));
            tvYzdd.setTextColor(getResources().getColor(R.color.white60));
        }
    }
}

/*
 * Centered dialog that shows the result of a PK between a left and a right side for three seconds,
 * then closes itself. setUs must run before show, because bindView reads resBean and us. From them
 * it picks the background, the label and the side whose avatars fill the four image views. With
 * isType true, destroying the dialog opens a follow-up with isType false, which shows the other
 * side's avatars.
 */
package com.solvimex.bilinxing.widget;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.BaseBottomDialog;
import com.solvimex.bilinxing.manager.room.RoomImMessageBean;
import com.solvimex.bilinxing.util.GlideUtil;

public class RoomPkResultDialog extends BaseBottomDialog {
    @BindView(R.id.iv_pk_1)
    ImageView ivPk1;
    @BindView(R.id.iv_pk_2)
    ImageView ivPk2;
    @BindView(R.id.iv_pk_3)
    ImageView ivPk3;
    @BindView(R.id.iv_pk_4)
    ImageView ivPk4;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.rl)
    RelativeLayout rl;
    RoomImMessageBean.ResBean resBean;
    /**
     * The Handler is created on the thread that builds the dialog and runs dismiss on that
     * thread's looper. Message 1 is the only one it acts on.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                dismiss();
            }
        }
    };
    RoomImMessageBean.UserpkBean us;
    boolean is_type = false;

    public RoomPkResultDialog() {
        setGravity(Gravity.CENTER);

    }


    @Override
    public void bindView(View v) {
        // Scores are compared as Long values. With left 120 and right 80, isType true gives blue_b
        // and blue_sb with is_up false, so the right list shows. The follow-up gives red_y and
        // red_cg with is_up true and shows the left list. A 50 to 50 tie gives red_b with the left
        // list, then blue_y with the right list.
        Long left = new Long(resBean.getLeft());
        Long right = new Long(resBean.getRight());
        boolean is_up = false;
        if (is_type) {

            if (left > right) {
                rl.setBackgroundResource(R.drawable.blue_b);
                is_up = false;
                tvType.setText(R.string.blue_sb);
            } else {
                rl.setBackgroundResource(R.drawable.red_b);
                is_up = true;
                tvType.setText(R.string.red_sb);

            }
        } else {


            if (left <= right) {
                rl.setBackgroundResource(R.drawable.blue_y);
                is_up = false;
                tvType.setText(R.string.blue_cg);

            } else {
                rl.setBackgroundResource(R.drawable.red_y);
                is_up = true;
                tvType.setText(R.string.red_cg);

            }
        }
        // Up to four avatars from the chosen list fill ivPk1 to ivPk4 in order. Views past the
        // list's size are left as the layout set them.
        if (is_up) {
            if (us.getLeft().size() > 0) {

                GlideUtil.getInstance().loadCircleImage(getContext(), ivPk1, us.getLeft().get(0).getThumbnails());
                ivPk1.setVisibility(View.VISIBLE);
            }
            if (us.getLeft().size() > 1) {

                GlideUtil.getInstance().loadCircleImage(getContext(), ivPk2, us.getLeft().get(1).getThumbnails());
                ivPk2.setVisibility(View.VISIBLE);
            }
            if (us.getLeft().size() > 2) {

                GlideUtil.getInstance().loadCircleImage(getContext(), ivPk3, us.getLeft().get(2).getThumbnails());
                ivPk3.setVisibility(View.VISIBLE);
            }
            if (us.getLeft().size() > 3) {

                GlideUtil.getInstance().loadCircleImage(getContext(), ivPk4, us.getLeft().get(3).getThumbnails());
                ivPk4.setVisibility(View.VISIBLE);
            }


        } else {
            if (us.getRight().size() > 0) {

                GlideUtil.getInstance().loadCircleImage(getContext(), ivPk1, us.getRight().get(0).getThumbnails());
                ivPk1.setVisibility(View.VISIBLE);
            }
            if (us.getRight().size() > 1) {

                GlideUtil.getInstance().loadCircleImage(getContext(), ivPk2, us.getRight().get(1).getThumbnails());
                ivPk2.setVisibility(View.VISIBLE);
            }
            if (us.getRight().size() > 2) {

                GlideUtil.getInstance().loadCircleImage(getContext(), ivPk3, us.getRight().get(2).getThumbnails());
                ivPk3.setVisibility(View.VISIBLE);
            }
            if (us.getRight().size() > 3) {

                GlideUtil.getInstance().loadCircleImage(getContext(), ivPk4, us.getRight().get(3).getThumbnails());
                ivPk4.setVisibility(View.VISIBLE);
            }

        }
        // Message 1 calls dismiss after 3000 ms. onStop removes it and onStart sends it again, so it
        // cannot fire while the screen is stopped; onDestroy removes it, so it cannot fire after the
        // dialog is gone.
        mHandler.sendEmptyMessageDelayed(1, 3000);

    }

    @Override
    public void onStart() {
        super.onStart();
        // The check keeps a single timer when one is already queued, such as the one from
        // bindView. Otherwise, as after a stop, the three seconds start over.
        if (!mHandler.hasMessages(1)) {
            mHandler.sendEmptyMessageDelayed(1, 3000);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        mHandler.removeMessages(1);
    }

    /**
     * Returns this so it can be chained with show, as onDestroy does.
     */
    public RoomPkResultDialog setUs(boolean isType, RoomImMessageBean.ResBean resBean, RoomImMessageBean.UserpkBean us) {
        this.us = us;
        this.resBean = resBean;
        is_type = isType;


        return this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mHandler != null) {
            mHandler.removeMessages(1);
            // Clears every queued message and callback, not just message 1.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
            // When is_type was set, closing this dialog opens a second one with the same data and
            // is_type false, so the two results show one after the other. Because the handler is
            // nulled first, this happens at most once per dialog. A screen that is destroyed takes
            // no second one.
            if (is_type && !getFragmentManager().isDestroyed()) {
                new RoomPkResultDialog().setUs(false, resBean, us).show(getFragmentManager());

            }

        }


    }

    @Override
    public int getLayoutRes() {
        return R.layout.dia_room_ok_result;
    }

    @OnClick({R.id.iv_pk_1, R.id.iv_pk_2, R.id.iv_pk_3, R.id.iv_pk_4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_pk_1:
                break;
            case R.id.iv_pk_2:
                break;
            case R.id.iv_pk_3:
                break;
            case R.id.iv_pk_4:
                break;
        }
    }
}

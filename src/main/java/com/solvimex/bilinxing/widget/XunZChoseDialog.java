/*
 * Centred dialog that shows up to three of the user's medals, lets one be picked and, on confirm,
 * sends the pick to the server. bindView loads the medal images and preselects the first. Each
 * image click runs chose, which stores the medal id in num and moves the tick. The confirm text
 * sends mid and num to PublicApi.getMedalWearl; on success it calls the caller's listener and
 * closes.
 */
package com.solvimex.bilinxing.widget;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.BaseBottomDialog;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.util.GlideUtil;

public class XunZChoseDialog extends BaseBottomDialog {


    @BindView(R.id.iv_xz_1)
    ImageView ivXz1;
    @BindView(R.id.iv_chose1)
    ImageView ivChose1;
    @BindView(R.id.iv_xz_2)
    ImageView ivXz2;
    @BindView(R.id.iv_chose2)
    ImageView ivChose2;
    @BindView(R.id.iv_xz_3)
    ImageView ivXz3;
    @BindView(R.id.iv_chose3)
    ImageView ivChose3;
    @BindView(R.id.tv)
    TextView tv;
    /**
     * mUser must carry a non-null medal list, as bindView and chose read its size.
     */
    private UserBean mUser;
    private String mid;

    public XunZChoseDialog(UserBean userBean, String mid) {
        mUser = userBean;
        this.mid = mid;
        setGravity(Gravity.CENTER);
    }

    private View.OnClickListener onClickListener;

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Stays null when the user has no medals, since chose(1) then returns early, so confirm would
     * send a null id.
     */
    private String num;

    private void chose(int index) {

        // index counts from 1. A slot without a medal is ignored. num
        // keeps the chosen medal id for the confirm click.
        if (index > mUser.getMedal().size()) {
            return;
        }
        num = mUser.getMedal().get(index - 1).getMedal_id();

        // All ticks are cleared first, so exactly one shows after each pick.
        ivChose1.setImageResource(R.drawable.share_friend_no);
        ivChose2.setImageResource(R.drawable.share_friend_no);
        ivChose3.setImageResource(R.drawable.share_friend_no);
        if (index == 1) {
            ivChose1.setImageResource(R.drawable.share_friend_yes);

        } else if (index == 2) {
            ivChose2.setImageResource(R.drawable.share_friend_yes);

        } else if (index == 3) {
            ivChose3.setImageResource(R.drawable.share_friend_yes);

        }
    }

    @Override
    public void bindView(View v) {
        // Medals past the third have no image slot and are skipped.
        for (int i = 0; i < mUser.getMedal().size(); i++) {
            if (i == 0) {
                GlideUtil.getInstance().loadImage(getContext(), ivXz1, mUser.getMedal().get(i).getBig_img());
            } else if (i == 1) {
                GlideUtil.getInstance().loadImage(getContext(), ivXz2, mUser.getMedal().get(i).getBig_img());
            } else if (i == 2) {
                GlideUtil.getInstance().loadImage(getContext(), ivXz3, mUser.getMedal().get(i).getBig_img());
            }
        }
        // Preselects the first medal so num is set before any click.
        chose(1);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dia_xunz_chose;
    }

    @OnClick({R.id.iv_xz_1, R.id.iv_xz_2, R.id.iv_xz_3, R.id.tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_xz_1:
                chose(1);
                break;
            case R.id.iv_xz_2:
                chose(2);
                break;
            case R.id.iv_xz_3:
                chose(3);
                break;
            case R.id.tv:
                // On error nothing happens and the dialog stays open; on success onClickListener
                // is called with no null check, so it must be set before confirm.
                PublicApi.getMedalWearl(mid, num, true, new ResponseListener() {
                    @Override
                    public void success(Object o) {
                        onClickListener.onClick(null);
                        dismiss();
                    }

                    @Override
                    public void error(String err) {

                    }
                });
                break;
        }
    }
}

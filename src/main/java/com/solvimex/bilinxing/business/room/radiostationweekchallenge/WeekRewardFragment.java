/*
 * Lazily loaded reward tab of the week challenge. It only shows a fixed local description image,
 * loaded through GlideUtil into ivShuoming when the view is built; initData does nothing.
 */
package com.solvimex.bilinxing.business.room.radiostationweekchallenge;

import android.widget.ImageView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.MyLazyFragment;
import com.solvimex.bilinxing.util.GlideUtil;

/**
 * @description: WeekRewardFragment
 */
public class WeekRewardFragment extends MyLazyFragment {

    private ImageView ivShuoming;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_week_reward;
    }

    @Override
    protected int getTitleBarId() {
        // Returns 0 for the title bar id. The pager host's title bar is the one used on this
        // screen.
        return 0;
    }

    @Override
    protected void initView() {
        ivShuoming = (ImageView) findViewById(R.id.ivShuoming);
        GlideUtil.getInstance().loadLocalImage(ivShuoming.getContext(), R.drawable.radiostation_jianglishuoming, 0, ivShuoming);
    }

    @Override
    protected void initData() {

    }
}

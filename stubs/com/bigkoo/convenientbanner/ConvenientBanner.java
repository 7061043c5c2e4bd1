/* Stand-in for ConvenientBanner 2.x (com.bigkoo:convenientbanner, not on Maven Central): only the members this project calls. */
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bigkoo.convenientbanner.listener.OnPageChangeListener;

/** Shows one page at a time, each page a holder made by the creator; turns pages on a timer. */
public class ConvenientBanner<T> extends RelativeLayout {
    private final List<View> mPages = new ArrayList<>();
    private OnItemClickListener mItemListener;
    private OnPageChangeListener mPageListener;
    private boolean mCanLoop = true;
    private long mTurningTime;
    private int mCurrent;
    private final Runnable mTurn = new Runnable() {
        @Override
        public void run() {
            int next = mCurrent + 1;
            if (next >= mPages.size()) next = mCanLoop ? 0 : -1;
            if (next >= 0 && next != mCurrent) select(next);
            postDelayed(this, mTurningTime);
        }
    };

    public ConvenientBanner(Context context) {
        super(context);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unchecked")
    public ConvenientBanner<T> setPages(CBViewHolderCreator holderCreator, List<T> data) {
        for (View v : mPages) removeView(v);
        mPages.clear();
        for (int i = 0; i < data.size(); i++) {
            final int position = i;
            View v = LayoutInflater.from(getContext()).inflate(holderCreator.getLayoutId(), this, false);
            Holder<T> holder = holderCreator.createHolder(v);
            holder.updateUI(data.get(i));
            v.setOnClickListener(view -> {
                if (mItemListener != null) mItemListener.onItemClick(position);
            });
            addView(v);
            mPages.add(v);
        }
        select(0);
        return this;
    }

    private void select(int position) {
        mCurrent = position;
        // Pages switch at once by visibility, with no sliding, unlike the real banner, which
        // scrolls its pages in a RecyclerView.
        for (int i = 0; i < mPages.size(); i++) mPages.get(i).setVisibility(i == position ? VISIBLE : GONE);
        // Only onPageSelected is ever called; onScrollStateChanged and onScrolled never are,
        // unlike the real banner, which forwards its list's scroll events to them.
        if (mPageListener != null && !mPages.isEmpty()) mPageListener.onPageSelected(position);
    }

    public ConvenientBanner<T> setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mItemListener = onItemClickListener;
        return this;
    }

    public ConvenientBanner<T> setOnPageChangeListener(OnPageChangeListener onPageChangeListener) {
        mPageListener = onPageChangeListener;
        return this;
    }

    public ConvenientBanner<T> setPageIndicatorAlign(PageIndicatorAlign align) {
        // Ignores the alignment, since this stub draws no page indicator; the real banner places
        // its indicator with it.
        return this;
    }

    public ConvenientBanner<T> setCanLoop(boolean canLoop) {
        mCanLoop = canLoop;
        return this;
    }

    public ConvenientBanner<T> startTurning(long autoTurningTime) {
        stopTurning();
        mTurningTime = autoTurningTime;
        postDelayed(mTurn, autoTurningTime);
        return this;
    }

    public void stopTurning() {
        removeCallbacks(mTurn);
    }

    public enum PageIndicatorAlign {
        ALIGN_PARENT_LEFT, ALIGN_PARENT_RIGHT, CENTER_HORIZONTAL
    }
}

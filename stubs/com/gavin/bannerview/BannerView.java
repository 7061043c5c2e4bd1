/* Stand-in for the gavin BannerView (com.gavin.bannerview, not on Maven Central): only the members this project calls. */
package com.gavin.bannerview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** Cards from an adapter in a RecyclerView; when scrolling stops, the card in view goes to the setting's listener. */
public class BannerView extends FrameLayout {
    private final RecyclerView mRecyclerView;
    private BannerSetting mSetting;
    private final Runnable mSlide = new Runnable() {
        @Override
        public void run() {
            RecyclerView.Adapter<?> a = mRecyclerView.getAdapter();
            if (a != null && a.getItemCount() > 0) locationAndPositioning((current() + 1) % a.getItemCount());
            postDelayed(this, 3000);
        }
    };

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecyclerView = new RecyclerView(context);
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && mSetting != null && mSetting.getListener() != null) {
                    mSetting.getListener().onChangedState(current());
                }
            }
        });
    }

    private int current() {
        RecyclerView.LayoutManager lm = mRecyclerView.getLayoutManager();
        return lm instanceof LinearLayoutManager ? ((LinearLayoutManager) lm).findFirstVisibleItemPosition() : 0;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecyclerView.setLayoutManager(layoutManager);
    }

    public void setUp(BannerSetting setting, RecyclerView.Adapter<?> adapter) {
        mSetting = setting;
        mRecyclerView.setAdapter(adapter);
        removeCallbacks(mSlide);
        if (setting.getCanAutoSlide()) postDelayed(mSlide, 3000);
    }

    /** Brings the card at position into view. */
    public void locationAndPositioning(int position) {
        mRecyclerView.scrollToPosition(position);
    }
}

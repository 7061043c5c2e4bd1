/*
 * Connects HomeFragment's annotated fields and its click handler to the views under a given root
 * view, and undoes that in unbind. The constructor looks up each required id and fails if one is
 * missing. It stores three views in the fragment's fields and routes taps on three header icons to
 * onViewClicked. unbind may run only once: it clears the fragment's fields and this object's
 * listeners so that neither keeps the old views.
 */
package com.solvimex.bilinxing.main.homefix;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.widget.CanSetNoScrollViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    private View ivRankingView;
    private View ivSearchView;
    private View ivMyRoomView;

    /**
     * Utils.findRequiredViewAsType throws when the id is absent or the view is not of the given
     * class; the quoted text names the field in that error.
     */
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", CanSetNoScrollViewPager.class);
        target.llHead = Utils.findRequiredViewAsType(source, R.id.llHead, "field 'llHead'", LinearLayout.class);

        ivRankingView = Utils.findRequiredView(source, R.id.ivRanking, "method 'onViewClicked'");
        // DebouncingOnClickListener drops further taps until the main thread has handled the
        // previous one, so a quick double tap opens one screen.
        ivRankingView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        ivSearchView = Utils.findRequiredView(source, R.id.ivSearch, "method 'onViewClicked'");
        ivSearchView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        ivMyRoomView = Utils.findRequiredView(source, R.id.ivMyRoom, "method 'onViewClicked'");
        ivMyRoomView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        // A null target means unbind has already run, so a second call throws.
        HomeFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.magicIndicator = null;
        target.viewPager = null;
        target.llHead = null;

        // Each listener is removed before its reference is dropped, so the views stop calling into
        // the fragment.
        ivRankingView.setOnClickListener(null);
        ivRankingView = null;
        ivSearchView.setOnClickListener(null);
        ivSearchView = null;
        ivMyRoomView.setOnClickListener(null);
        ivMyRoomView = null;
    }
}

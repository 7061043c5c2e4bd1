/*
 * Home broadcast strip. After inflation it shows a fixed title image, and later feeds lists of
 * XMarqueePackageBean into an XMarqueeView through a MarqueeViewAdapter that it creates on first
 * use. Events from the adapter are relayed, with position and content, to an optional
 * OnMarqueeViewCopyListener set by the host.
 */
package com.solvimex.bilinxing.main.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.bean.XMarqueePackageBean;
import com.solvimex.bilinxing.main.adapter.MarqueeViewAdapter;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.widget.xmarqueeview.XMarqueeView;

import java.util.List;

/**
 * @Describe: 广播轮播
 */

public class BroadCastMakeFriendsCell extends LinearLayout {
    private XMarqueeView xMarqueeView;
    private MarqueeViewAdapter adapter;
    private OnMarqueeViewCopyListener onMarqueeViewCopyListener;
    private ImageView ivTitleGif;


    public BroadCastMakeFriendsCell(Context context) {
        super(context);
    }

    public BroadCastMakeFriendsCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BroadCastMakeFriendsCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        xMarqueeView = findViewById(R.id.xMarqueeView);
        ivTitleGif = findViewById(R.id.ivTitleGif);

        // The title image is a bundled drawable loaded once here, independent of any data passed
        // in later.
        GlideUtil.getInstance().loadImage(getContext(), ivTitleGif, R.drawable.home_broadcast_makefriends_big);


    }

    /**
     * 设置xMarqueeViewData 数据
     *
     * @param xMarqueePackageBeanList
     */
    public void setxMarqueeViewData(List<XMarqueePackageBean> xMarqueePackageBeanList) {
        // A null or empty list returns without touching the adapter, so whatever was shown before
        // stays on screen.
        if (xMarqueePackageBeanList != null) {
            if (xMarqueePackageBeanList.size() > 0) {
                // The adapter is built only on the first non-empty call, with that call's list.
                // Later calls reuse it and hand it their own list.
                if (adapter == null) {
                    adapter = new MarqueeViewAdapter(xMarqueePackageBeanList, getContext());
                    xMarqueeView.setAdapter(adapter);
                } else {
                    adapter.setData(xMarqueePackageBeanList);
                }

                // The listener is registered again on every non-empty call. The lambda reads
                // onMarqueeViewCopyListener when fired, so a listener set later still takes
                // effect, and a null listener just drops the event.
                adapter.setOnMarqueeViewListener((position, content) -> {
                    if (onMarqueeViewCopyListener != null) {
                        onMarqueeViewCopyListener.callback(position, content);
                    }
                });

            }
        }


    }

    /**
     * This can be called before or after data arrives, since it only updates the field.
     */
    public void setOnMarqueeViewCopyListener(OnMarqueeViewCopyListener onMarqueeViewCopyListener) {
        this.onMarqueeViewCopyListener = onMarqueeViewCopyListener;
    }

    public interface OnMarqueeViewCopyListener {
        void callback(int position, String content);
    }
}

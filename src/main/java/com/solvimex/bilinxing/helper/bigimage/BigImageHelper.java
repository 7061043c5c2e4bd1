/*
 * Builds a full-screen dialog around a ViewPager whose adapter makes one ImageView per page when
 * the pager asks for it and removes it when the pager discards it. Each page loads the original
 * URL, or the thumbnail when there is none. A tap on any picture closes the dialog.
 */
package com.solvimex.bilinxing.helper.bigimage;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.solvimex.bilinxing.util.GlideUtil;

import java.util.List;

import cc.shinichi.library.bean.ImageInfo;

/**
 * Full-screen preview of pictures: pages through the list from index, a tap closes it.
 */
public class BigImageHelper {

    /** showDownload is kept for the callers; the preview has no download button. */
    public static void openImagePre(Context context, int index, final List<ImageInfo> images, boolean showDownload) {
        // A null or empty list shows nothing, which also keeps the clamp below from seeing size 0.
        if (images == null || images.isEmpty()) {
            return;
        }
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ViewPager pager = new ViewPager(context);
        pager.setBackgroundColor(Color.BLACK);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // The page object is the ImageView itself, so identity matches it to its view.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                ImageInfo info = images.get(position);
                // A null origin URL falls back to the thumbnail.
                String url = info.getOriginUrl() != null ? info.getOriginUrl() : info.getThumbnailUrl();
                GlideUtil.getInstance().loadImage(container.getContext(), imageView, url);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // The start index is clamped into range: index 7 with 3 images starts at 2, and index -1
        // starts at 0.
        pager.setCurrentItem(Math.max(0, Math.min(index, images.size() - 1)));
        dialog.setContentView(pager);
        dialog.show();
    }
}

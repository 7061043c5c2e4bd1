/*
 * Shows RoomBean rooms as cards in a RecyclerView that seems endless. While data exists,
 * getItemCount reports Integer.MAX_VALUE, and onBindViewHolder maps each position back into the
 * list with a modulo, so the rooms repeat in order. Each bind first sizes the cover, name and tag
 * views to the shared width in ErBanApp.home_popularity_image_width. It then fills in the text, a
 * rounded cover image and a Lottie animation. setData swaps the backing list and redraws every
 * row.
 */
package com.solvimex.bilinxing.main.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.bean.RoomBean;
import com.solvimex.bilinxing.util.DensityUtil;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.NumUtil;

import java.util.List;

public class AutoPollAdapter extends RecyclerView.Adapter<AutoPollAdapter.ViewHolder> {

    private List<RoomBean> listBeans;
    /**
     * This is the row count while data exists. Positions run from 0 to Integer.MAX_VALUE - 1, and
     * onBindViewHolder maps each one back into the list.
     */
    public static final int ITEMCOUNT = Integer.MAX_VALUE;

    public AutoPollAdapter(List<RoomBean> home) {
        this.listBeans = home;
    }

    public List<RoomBean> getData() {
        return listBeans;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_header_popularity, parent, false);
        ViewHolder viewHolder = new ViewHolder(inflate);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // This matches getItemCount: a null or empty list means no rows, so nothing is bound.
        if (listBeans != null && listBeans.size() > 0) {
            // With 5 rooms, position 12 shows room 12 % 5 = 2, so rows cycle through the list in
            // order.
            int p = position % listBeans.size();
            RoomBean homeBean = listBeans.get(p);
            // The cover is made square at the shared width. The casts need ivBg to sit in a
            // RelativeLayout and tvName in a LinearLayout in the item layout; otherwise a
            // ClassCastException is thrown.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.ivBg.getLayoutParams();
            params.width = ErBanApp.home_popularity_image_width;
            params.height = ErBanApp.home_popularity_image_width;
            holder.ivBg.setLayoutParams(params);

            LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) holder.tvName.getLayoutParams();
            params2.width = ErBanApp.home_popularity_image_width;
            params2.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            holder.tvName.setLayoutParams(params2);

            RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) holder.llTag.getLayoutParams();
            // The top margin puts the tag strip 7dp above the cover's bottom edge, so it overlaps
            // the lower part of the image. Example: with a 300px width and 7dp = 21px at 3x
            // density, the margin is 279px.
            params3.setMargins(0, ErBanApp.home_popularity_image_width - DensityUtil.dip2px(holder.llTag.getContext(), 7), 0, 0);
            holder.llTag.setLayoutParams(params3);

            holder.tvName.setText(homeBean.getName());
            holder.tvTag.setText(homeBean.getTag_name());
            // The hot count is made into a string before NumUtil.formatNum formats it for display.
            holder.tvHotNum.setText("" + NumUtil.formatNum("" + homeBean.getHot(), false));
            GlideUtil.getInstance().loadCornerImage(holder.ivBg.getContext(), holder.ivBg, homeBean.getImage(), holder.ivBg.getContext().getResources().getDimensionPixelSize(R.dimen.qb_px_12));
            // The animation is set and started again on every bind, including rebinds of a
            // recycled holder.
            holder.lottiePlayBar.setAnimation("lottie/home_play_bar_black.json");
            holder.lottiePlayBar.playAnimation();
        }
    }

    /**
     * The given list is kept by reference, not copied, and all rows are redrawn. Passing null or
     * an empty list drops the row count to 0.
     */
    public void setData(List datas) {
        this.listBeans = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Effectively endless so the list can scroll in a loop; no rows when there is nothing to show
        return (listBeans == null || listBeans.isEmpty()) ? 0 : ITEMCOUNT;
    }

    /**
     * Holds the child views found once per inflated row, so binding does not search the view tree
     * again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivBg;
        private TextView tvName;
        private TextView tvTag;
        private TextView tvHotNum;
        private LinearLayout llTag;
        private LottieAnimationView lottiePlayBar;

        public ViewHolder(View itemView) {
            super(itemView);
            ivBg = itemView.findViewById(R.id.ivBg);
            tvName = itemView.findViewById(R.id.tvName);
            tvTag = itemView.findViewById(R.id.tvTag);
            llTag = itemView.findViewById(R.id.llTag);
            lottiePlayBar = itemView.findViewById(R.id.lottiePlayBar);
            tvHotNum = itemView.findViewById(R.id.tvHotNum);
        }
    }
}

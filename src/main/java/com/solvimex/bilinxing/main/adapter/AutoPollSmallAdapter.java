/*
 * Shows an endlessly repeating strip of circular avatars, where each string in the list is an
 * image URL loaded through GlideUtil. While the list has entries the row count is
 * Integer.MAX_VALUE, and each position is mapped back into the list with a modulo. setData swaps
 * the list and redraws every row.
 */
package com.solvimex.bilinxing.main.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.util.GlideUtil;

import java.util.List;

public class AutoPollSmallAdapter extends RecyclerView.Adapter<AutoPollSmallAdapter.ViewHolder> {

    private List<String> listBeans;

    public AutoPollSmallAdapter(List<String> home) {
        this.listBeans = home;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_auto_poll_small, parent, false);
        ViewHolder viewHolder = new ViewHolder(inflate);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A null or empty list gives zero rows in getItemCount, so nothing is bound here.
        if (listBeans != null && listBeans.size() > 0) {
            // With 4 URLs, position 10 loads index 2.
            int p = position % listBeans.size();
            String homeBean = listBeans.get(p);

            GlideUtil.getInstance().loadCircleImage(holder.ivAvatar.getContext(), holder.ivAvatar, homeBean);

        }
    }

    /**
     * The list is stored by reference and every row is redrawn. A null or empty list leaves zero
     * rows.
     */
    public void setData(List datas) {
        this.listBeans = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Effectively endless so the list can scroll in a loop; no rows when there is nothing to show
        return (listBeans == null || listBeans.isEmpty()) ? 0 : Integer.MAX_VALUE;
    }

    /**
     * Looks up the avatar view once per inflated row and keeps it for later binds.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivAvatar;

        public ViewHolder(View itemView) {
            super(itemView);
            ivAvatar = itemView.findViewById(R.id.ivAvatar);
        }
    }
}

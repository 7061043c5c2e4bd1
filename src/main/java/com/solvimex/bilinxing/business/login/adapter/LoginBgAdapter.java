/*
 * Supplies an effectively endless list of identical background rows inflated from item_login_bg
 * for a RecyclerView. onBindViewHolder sets nothing, so each row shows only what the layout itself
 * defines.
 */
package com.solvimex.bilinxing.business.login.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.util.DensityUtil;

public class LoginBgAdapter extends RecyclerView.Adapter<LoginBgAdapter.ViewHolder> {
    private int imgWidth;

    public LoginBgAdapter(Context context) {
        imgWidth = DensityUtil.getScreenWidth();
    }

    @NonNull
    @Override
    public LoginBgAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_login_bg, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LoginBgAdapter.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        // Integer.MAX_VALUE items let the list scroll practically forever; since nothing is bound
        // per position, no index has to be wrapped back into a real range.
        return Integer.MAX_VALUE;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView item_bg;

        public ViewHolder(View headerView) {
            super(headerView);
            item_bg = headerView.findViewById(R.id.item_bg);
        }
    }
}

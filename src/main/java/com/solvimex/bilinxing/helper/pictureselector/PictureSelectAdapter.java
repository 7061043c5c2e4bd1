/*
 * RecyclerView adapter that builds its cells in code as square FrameLayouts, each holding a
 * picture and a small delete mark. Positions below list.size() show picked media. The position
 * equal to list.size() is the add cell, which exists only while fewer than selectMax items are
 * picked. A delete removes the item from the shared list, notifies the RecyclerView and then calls
 * the delete listener. setList and setSelectMax do not notify, so the caller must refresh the view
 * after calling them.
 */
package com.solvimex.bilinxing.helper.pictureselector;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.entity.LocalMedia;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of picked pictures, each with a delete mark, and after them an "add" cell while fewer than
 * selectMax are picked. The list given to setList is used as it is, so removing here removes
 * from the caller's list too.
 */
public class PictureSelectAdapter extends RecyclerView.Adapter<PictureSelectAdapter.ViewHolder> {
    private final Context context;
    private final onAddPicClickListener addPicClickListener;
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Up to 9 pictures by default. When list.size() reaches selectMax, the add cell disappears.
     */
    private int selectMax = 9;
    private OnItemClickListener onItemClickListener;
    private OnDeleteListener onDeleteListener;

    public PictureSelectAdapter(Context context, onAddPicClickListener addPicClickListener) {
        this.context = context;
        this.addPicClickListener = addPicClickListener;
    }

    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void remove(int position) {
        if (position >= 0 && position < list.size()) {
            list.remove(position);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnDeleteListener(OnDeleteListener listener) {
        onDeleteListener = listener;
    }

    /**
     * The add cell is always the last position, just past the last picture.
     */
    private boolean isAddCell(int position) {
        return position == list.size();
    }

    @Override
    public int getItemCount() {
        // With 3 pictures and selectMax 9, there are 4 items and the add cell is at position 3.
        // With 9 pictures, there are 9 items and no add cell.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout cell = new FrameLayout(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                // The width spec is passed as the height spec as well, so each cell is as tall as
                // it is wide.
                super.onMeasure(widthMeasureSpec, widthMeasureSpec);
            }
        };
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(cell);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The add cell shows a fixed drawable, hides the delete mark and forwards clicks to the
        // add listener.
        if (isAddCell(position)) {
            holder.pic.setImageResource(R.drawable.add_pic);
            holder.del.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (addPicClickListener != null) {
                        addPicClickListener.onAddPicClick();
                    }
                }
            });
            // The early return keeps the add cell from reading list.get(position), which would be
            // out of range.
            return;
        }
        LocalMedia media = list.get(position);
        // A cropped path wins over a compressed path, which wins over the original path.
        String path = media.isCut() ? media.getCutPath() : media.isCompressed() ? media.getCompressPath() : media.getPath();
        GlideUtil.getInstance().loadImage(context, holder.pic, path);
        holder.del.setVisibility(View.VISIBLE);
        holder.del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The holder's current position is used, not the bound position, because earlier
                // deletes shift later items. It is negative while the cell is being removed, and
                // then the click is ignored.
                int index = holder.getAdapterPosition();
                if (index < 0 || index >= list.size()) {
                    return;
                }
                remove(index);
                notifyItemRemoved(index);
                // Cells from index onward are refreshed so that the shifted items are rebound.
                notifyItemRangeChanged(index, list.size());
                if (onDeleteListener != null) {
                    onDeleteListener.callback();
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position passed to the listener may be negative if the cell is being
                    // removed at the time of the click.
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView pic;
        final ImageView del;

        ViewHolder(FrameLayout cell) {
            super(cell);
            Context context = cell.getContext();
            // The delete mark is 20 dp square. For example, at density 3 it is 60 px.
            int size = (int) (20 * context.getResources().getDisplayMetrics().density);
            pic = new ImageView(context);
            pic.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(pic, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            del = new ImageView(context);
            del.setImageResource(R.drawable.topic_tag_delete);
            // The mark is added after the picture, so it is drawn above it in the top end corner.
            cell.addView(del, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END));
        }
    }

    /**
     * Called when the add cell is tapped.
     */
    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    /**
     * Called after an item has been removed and the list has been notified.
     */
    public interface OnDeleteListener {
        void callback();
    }
}

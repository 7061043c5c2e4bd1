/*
 * Shows a bottom dialog with a five-column grid of voice-change options: bindView creates the
 * adapter and grid, then initData fills it with one item per option. Each item draws its icon and
 * label and outlines itself when RoomManager's current voice type equals its own type. A click
 * passes that type to RoomManager.changeVoice and redraws the whole grid, so the outline moves to
 * the new cell.
 */
package com.solvimex.bilinxing.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.base.BaseBottomDialog;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.manager.room.RoomManager;
import com.solvimex.bilinxing.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class VoiceTransformerDialog extends BaseBottomDialog {
    private SwiRcyAdapter adapter;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    @Override
    public void bindView(View view) {
        adapter = new SwiRcyAdapter();
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
        recyclerView.setAdapter(adapter);

        // initData must run after setAdapter because it calls adapter.setData on the adapter
        // created just above.
        initData();
    }

    private void initData() {
        List<IMultiItem> items = new ArrayList<>();
        // The third argument is the value later handed to changeVoice. Grid order does not follow
        // type order: 0 is the first cell, type 6 is sixth and type 5 is last.
        items.add(new RoomMoreTypeItem(R.drawable.voice_change_off, getString(R.string.guanbi), 0));
        items.add(new RoomMoreTypeItem(R.drawable.voice_changer_oldman, getString(R.string.room_lt), 1));
        items.add(new RoomMoreTypeItem(R.drawable.voice_changer_babyboy, getString(R.string.room_xnh), 2));
        items.add(new RoomMoreTypeItem(R.drawable.voice_changer_babygirl, getString(R.string.room_xnvh), 3));
        items.add(new RoomMoreTypeItem(R.drawable.voice_changer_zhubajie, getString(R.string.room_zbj), 4));
        items.add(new RoomMoreTypeItem(R.drawable.voice_changer_hulk, getString(R.string.room_ljr), 6));
        items.add(new RoomMoreTypeItem(R.drawable.voice_changer_ethereal, getString(R.string.room_kl), 5));
        adapter.setData(items);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_voice_transformer;
    }

    private class RoomMoreTypeItem implements IMultiItem{
        int imageRes;
        String name;
        int type;

        public RoomMoreTypeItem(int imageRes,String name,int type) {
            this.imageRes = imageRes;
            this.name = name;
            this.type = type;
        }

        @Override
        public void convert(final BaseViewHolder holder) {
            ImageView image = holder.findImage(R.id.iv);
            GlideUtil.getInstance().loadImage(ErBanApp.instance, image, imageRes);
            holder.setText(R.id.tv_name, name);

            // The outline is set or cleared on every bind, so a reused cell never keeps a
            // highlight from an earlier option.
            if (RoomManager.getInstance().getVoiceTransType() == type) {
                image.setBackgroundResource(R.drawable.shape_32c5ff_stroke_2_200);
            }else {
                image.setBackground(null);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RoomManager.getInstance().changeVoice(type);
                    // Every cell is redrawn, not just this one, because both the previously
                    // selected cell and the newly selected cell change their outline.
                    adapter.notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_voice_transformer;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }
    }

}

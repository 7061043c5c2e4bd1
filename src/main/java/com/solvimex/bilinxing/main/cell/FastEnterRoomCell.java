/*
 * Home quick-entry grid. After inflation it loads a title image, sets up a three-column
 * RecyclerView with a SwiRcyAdapter, and seeds it with six placeholder entries.
 * setFastEnterRoomData turns a list of strings into HomeFastEnterRoomBean tiles, naming each one
 * from a string resource chosen by its index, then wraps them as FastEnterRoomItem and replaces
 * the adapter data. A tap on a tile reports its adapter position to an optional
 * OnFastEnterRoomListener.
 */
package com.solvimex.bilinxing.main.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.utils.Utils;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.bean.HomeFastEnterRoomBean;
import com.solvimex.bilinxing.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @Describe: 快速进入房间
 */
public class FastEnterRoomCell extends LinearLayout {
    private ImageView ivTitleGif;
    private RecyclerView rvFastEnterRoom;
    private SwiRcyAdapter adapter;
    private OnFastEnterRoomListener onFastEnterRoomListener;

    public FastEnterRoomCell(Context context) {
        super(context);
    }

    public FastEnterRoomCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FastEnterRoomCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ivTitleGif = findViewById(R.id.ivTitleGif);
        GlideUtil.getInstance().loadImage(getContext(), ivTitleGif, R.drawable.home_fast_enter_two);
        rvFastEnterRoom = findViewById(R.id.rvFastEnterRoom);
        // This must run before setFastEnterRoomData below, because that method calls
        // adapter.setData and adapter stays null until initRecyclerView creates it.
        initRecyclerView();


        // Six "0" entries fill every named slot, so all six tiles show before real data arrives.
        // With three columns that makes two full rows.
        List<String> contentList = new ArrayList<>();
        contentList.add("0");
        contentList.add("0");
        contentList.add("0");
        contentList.add("0");
        contentList.add("0");
        contentList.add("0");

        setFastEnterRoomData(contentList);
    }

    private void initRecyclerView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        rvFastEnterRoom.setLayoutManager(gridLayoutManager);
        // The adapter is created only once. On any later call this only refreshes the existing
        // adapter and keeps its data.
        if (adapter == null) {
            adapter = new SwiRcyAdapter();
            rvFastEnterRoom.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * @param data 各入口显示的内容，按位置对应房间类型
     */
    public void setFastEnterRoomData(List<String> data) {
        // list is built before the guards, but null or empty data returns early and leaves the
        // current tiles unchanged.
        List<HomeFastEnterRoomBean> list = new ArrayList<>();

        if (data == null) {
            return;
        }

        if (data.size() <= 0) {
            return;
        }

        // The index, not the content, picks the name: slot 0 gets main_home_tjt and slot 5 gets
        // main_home_smxh. Entries from index 6 on match no case and are dropped, so an 8-item list
        // still gives 6 tiles, and a 4-item list gives only the first four names.
        for (int i = 0; i < data.size(); i++) {
            switch (i) {
                case 0: {
                    HomeFastEnterRoomBean homeFastEnterRoomBean = new HomeFastEnterRoomBean();
                    homeFastEnterRoomBean.setName(Utils.getContext().getString(R.string.main_home_tjt));
                    homeFastEnterRoomBean.setContent(data.get(i));
                    list.add(homeFastEnterRoomBean);

                    break;
                }
                case 1: {
                    HomeFastEnterRoomBean homeFastEnterRoomBean = new HomeFastEnterRoomBean();
                    homeFastEnterRoomBean.setName(Utils.getContext().getString(R.string.room_open_label_jiaoyou));
                    homeFastEnterRoomBean.setContent(data.get(i));
                    list.add(homeFastEnterRoomBean);

                    break;
                }
                case 2: {
                    HomeFastEnterRoomBean homeFastEnterRoomBean = new HomeFastEnterRoomBean();
                    homeFastEnterRoomBean.setName(Utils.getContext().getString(R.string.main_home_sp));
                    homeFastEnterRoomBean.setContent(data.get(i));
                    list.add(homeFastEnterRoomBean);

                    break;
                }
                case 3: {
                    HomeFastEnterRoomBean homeFastEnterRoomBean = new HomeFastEnterRoomBean();
                    homeFastEnterRoomBean.setName(Utils.getContext().getString(R.string.main_home_xyq));
                    homeFastEnterRoomBean.setContent(data.get(i));
                    list.add(homeFastEnterRoomBean);

                    break;
                }
                case 4: {
                    HomeFastEnterRoomBean homeFastEnterRoomBean = new HomeFastEnterRoomBean();
                    homeFastEnterRoomBean.setName(Utils.getContext().getString(R.string.main_home_kadt));
                    homeFastEnterRoomBean.setContent(data.get(i));
                    list.add(homeFastEnterRoomBean);

                    break;
                }
                case 5: {
                    HomeFastEnterRoomBean homeFastEnterRoomBean = new HomeFastEnterRoomBean();
                    homeFastEnterRoomBean.setName(Utils.getContext().getString(R.string.main_home_smxh));
                    homeFastEnterRoomBean.setContent(data.get(i));
                    list.add(homeFastEnterRoomBean);

                    break;
                }
            }
        }


        // Wrapping each bean in FastEnterRoomItem lets the shared multi-item adapter take the
        // layout and binding from the item itself.
        List<IMultiItem> multiItems = new ArrayList<>();
        for (HomeFastEnterRoomBean homeFastEnterRoomBean : list) {
            multiItems.add(new FastEnterRoomItem(homeFastEnterRoomBean));
        }

        // This replaces the whole adapter data, so tiles keep list order and each tile's position
        // equals its index in data.
        adapter.setData(multiItems);
    }

    /**
     * This is an inner, non-static class, so convert can reach the outer onFastEnterRoomListener
     * when a tile is tapped.
     */
    class FastEnterRoomItem implements IMultiItem {
        private HomeFastEnterRoomBean homeFastEnterRoomBean;

        public FastEnterRoomItem(HomeFastEnterRoomBean homeFastEnterRoomBean) {
            this.homeFastEnterRoomBean = homeFastEnterRoomBean;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_home_fast_enter_room;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            ImageView ivRoomBg = holder.findImage(R.id.ivRoomBg);
            TextView tvRoomName = holder.findText(R.id.tvRoomName);
            TextView tvRoomContent = holder.findText(R.id.tvRoomContent);
            GlideUtil.getInstance().loadImage(ivRoomBg.getContext(), ivRoomBg, homeFastEnterRoomBean.getImage());
            tvRoomName.setText(homeFastEnterRoomBean.getName());
            tvRoomContent.setText(homeFastEnterRoomBean.getContent());


            // A new listener is attached on every bind. It reads holder.getAdapterPosition() at
            // tap time, and RecyclerView returns NO_POSITION (-1) there while the item is being
            // removed or before the next layout pass, so callers should check for -1.
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onFastEnterRoomListener != null) {
                        onFastEnterRoomListener.callback(holder.getAdapterPosition());
                    }
                }
            });
        }

        @Override
        public int getSpanSize() {
            return 0;
        }
    }

    /**
     * The listener is read at tap time, so it may be set before or after the data.
     */
    public void setOnFastEnterRoomListener(OnFastEnterRoomListener onFastEnterRoomListener) {
        this.onFastEnterRoomListener = onFastEnterRoomListener;
    }

    public interface OnFastEnterRoomListener {
        void callback(int position);
    }

}

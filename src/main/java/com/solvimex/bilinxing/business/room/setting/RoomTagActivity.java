/*
 * Shows the current room's tags as a single-choice list and hands the chosen tag back to the
 * calling screen when this one closes. initView reads the room from RoomManager and wraps each tag
 * in a TagItem row. It also records the tag flagged as in use in id and name, the state shared by
 * the rows and finish. Tapping a row overwrites id and name and redraws the list, so only the
 * matching row is highlighted. finish then packs both values into the result Intent.
 */
package com.solvimex.bilinxing.business.room.setting;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.activity.RoomManagerActivity;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.bean.RoomBean;
import com.solvimex.bilinxing.bean.TagBean;
import com.solvimex.bilinxing.manager.room.RoomManager;

import java.util.List;

public class RoomTagActivity extends MyActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private SwiRcyAdapter swiRcyAdapter;
    private RoomBean roomBean;
    /**
     * Tag id of the current choice; it stays 0, and name stays null, if no tag has is_used equal
     * to 1 and no row is tapped.
     */
    private int id;
    private String name;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_room_tag;
    }

    @Override
    protected void backgroundEven(MessageBean messageBean) {
    }

    @Override
    protected void mainEven(MessageBean messageBean) {
    }

    @Override
    protected void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        swiRcyAdapter = new SwiRcyAdapter();
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(swiRcyAdapter);
        roomBean = RoomManager.getInstance().getmRoomBean();
        List<TagBean> room_tag_list = roomBean.getRoom_tag_list();
        // If several tags have is_used equal to 1, the last one in the list wins, because each
        // match overwrites id and name.
        for (TagBean tagBean : room_tag_list) {
            swiRcyAdapter.addData(new TagItem(tagBean));
            if (tagBean.getIs_used()==1){
                id = tagBean.getTag_id();
                name = tagBean.getTag_name();
            }
        }
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title_bar;
    }

    @Override
    protected void initData() {

    }
    /**
     * Overridden so that any close that goes through finish(), such as the default back press,
     * returns the choice. The result code is RoomManagerActivity.ROOMTAGCODE rather than
     * RESULT_OK, so the caller has to match on that value.
     */
    public void finish() {
        Intent data = new Intent();
        data.putExtra("tagId", id);
        data.putExtra("tagName", name);
        setResult(RoomManagerActivity.ROOMTAGCODE, data);
        super.finish();
    }

    private class TagItem implements IMultiItem {
        TagBean tagBean;

        public TagItem(TagBean mTagBean) {
            tagBean = mTagBean;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_room_tag;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            TextView tvContent = holder.findText(R.id.tv_content);
            ImageView ivSelected = holder.findImage(R.id.iv_selected);
            tvContent.setText(tagBean.getTag_name());
            // Rows are matched by tag id, so after a tap and a rebind the highlight moves to the
            // newly chosen row.
            if (id==tagBean.getTag_id()) {
                ivSelected.setVisibility(View.VISIBLE);
                tvContent.setTextColor(getResources().getColor(R.color.color_067bff));
            } else {
                ivSelected.setVisibility(View.GONE);
                tvContent.setTextColor(getResources().getColor(R.color.main_black));
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    id = tagBean.getTag_id();
                    name = tagBean.getTag_name();
                    // The whole list is refreshed because the previously selected row must also be
                    // rebound to clear its highlight.
                    swiRcyAdapter.notifyDataSetChanged();
                }
            });

        }

        @Override
        public int getSpanSize() {
            return 0;
        }
    }
}

/*
 * Bottom dialog that loads ready-made note sentences, lets the user pick one and posts it to the
 * current room. getData fetches the sentences and rebuilds the adapter with the first one marked
 * as chosen. Tapping a row clears the choice on every row and sets it on the tapped one. send
 * takes the chosen sentence, posts it for the room held by RoomManager and dismisses on success.
 * The refresh button reloads the list, which resets the choice to the first row.
 */
package com.solvimex.bilinxing.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.BaseBottomDialog;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.bean.WhisperBean;
import com.solvimex.bilinxing.manager.room.RoomManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布悄悄话
 */
public class PublishWhisperDialog extends BaseBottomDialog {

    /**
     * Shared by getData, send and each row's click handler; all three read or change the adapter's
     * items directly.
     */
    private SwiRcyAdapter adapter;

    @BindView(R.id.iv_refresh)
    ImageView ivRefresh;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    @Override
    public void bindView(View view) {
        adapter = new SwiRcyAdapter();
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerview.setAdapter(adapter);
        // Loads the list as soon as the views are bound, so the sentences are requested when the
        // dialog opens.
        getData();
    }

    @OnClick({R.id.iv_refresh, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_refresh:
                getData();
                break;
            case R.id.tv_confirm:
                send();
                break;
        }
    }

    /**
     * 获取悄悄话
     */
    private void getData() {
        PublicApi.getRoomNoteSentences(new ResponseListener() {
            @Override
            public void success(Object data) {
                // The response is treated as a plain list of sentence strings.
                List<String> whisperBeans = (List<String>) data;
                List<IMultiItem> listItems = new ArrayList<>();
                for (int y = 0;y<whisperBeans.size();y++) {
                    // Only index 0 starts chosen, and y % 2 alternates the colour type: rows 0, 1
                    // and 2 get types 0, 1 and 0, which convert draws as pink, purple and pink.
                    listItems.add(new ListItem(new WhisperBean().setChose(y == 0).setContent(whisperBeans.get(y)), y % 2));
                }
                adapter.setData(listItems);
            }

            @Override
            public void error(String exception) {

            }
        });
    }

    /**
     * 发送悄悄话
     */
    private void send() {
        String content = null;
        // Takes the first chosen row; content stays null if the list is empty or no row is chosen.
        for (int y = 0;y<adapter.getData().size();y++){
            ListItem item = (ListItem) adapter.getData().get(y);
            if (item.getWhisperBean().isChose()){
                content = item.getWhisperBean().getContent();
                break;
            }
        }
        // The room id is read from RoomManager at send time rather than stored when the dialog
        // opens.
        PublicApi.postRoomNoteSend(RoomManager.getInstance().getmRoomBean().getRoom_id(), content, new ResponseListener() {
            @Override
            public void success(Object data) {
                ToastUtils.show(getString(R.string.regieter_chenggong));
                dismiss();
            }

            @Override
            public void error(String exception) {

            }
        });
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_publish_whisper;
    }

    /**
     * Adapter row that pairs one sentence with its colour type; the chosen flag lives on the
     * WhisperBean, not on the row itself.
     */
    class ListItem implements IMultiItem {

        /**
         * 悄悄话
         */
        WhisperBean whisperBean;

        public WhisperBean getWhisperBean() {
            return whisperBean;
        }

        public void setWhisperBean(WhisperBean whisperBean) {
            this.whisperBean = whisperBean;
        }

        /**
         * 粉色 0  紫色 1
         */
        int type;

        public ListItem(WhisperBean whisperBean, int type) {
            this.whisperBean = whisperBean;
            this.type = type;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            ImageView ivState = holder.findImage(R.id.iv_state);
            TextView tvContent = holder.findText(R.id.tv_content);
            // A chosen row shows the check drawable in its own colour, while an unchosen row shows
            // the plain shape.
            ivState.setImageResource(whisperBean.isChose() ?
                    (type == 0 ? R.drawable.publish_whisper_choose_pink : R.drawable.publish_whisper_choose_purple)
                    : R.drawable.shape_ffffff_1000);
            tvContent.setText(whisperBean.getContent());
            tvContent.setTextColor(getResources().getColor(type == 0 ? R.color.color_EE8EB2 : R.color.color_CBA6E5));
            holder.find(R.id.rl).setBackgroundResource(type == 0 ? R.drawable.shape_ffecf3_10 : R.drawable.shape_f7ecff_10);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                         for (int y=0;y<adapter.getData().size();y++){
                             ListItem item = (ListItem) adapter.getData().get(y);
                             // Clearing every row first leaves at most one chosen sentence, which
                             // is what send relies on when it stops at the first match.
                             item.setWhisperBean(item.getWhisperBean().setChose(false));
                         }
                        whisperBean.setChose(true);
                        // Redraws all rows so that the previous choice loses its check at once.
                        adapter.notifyDataSetChanged();
                    }
            });
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_publish_whisper;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }
    }

}

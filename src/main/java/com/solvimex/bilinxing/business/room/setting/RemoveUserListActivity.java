/*
 * Lists the records that PublicApi.getRemoveUserList returns for one room, whose id arrives in the
 * "roomId" intent extra. initView sets up the list and reads that id, and initData fetches the
 * records. Each record is appended as a RemoveUserListItem. A row shows the record time, the
 * shotoff user's nickname, and the other user's nickname, cut to five characters, with that user's
 * uid on the next line.
 */
package com.solvimex.bilinxing.business.room.setting;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.bean.RemoveUserListBean;
import com.solvimex.bilinxing.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class RemoveUserListActivity extends MyActivity {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private SwiRcyAdapter swiRcyAdapter;
    private String roomId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_remove_user_list;
    }

    @Override
    protected void initView() {
        swiRcyAdapter = new SwiRcyAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(swiRcyAdapter);
        // If the extra is absent, roomId stays null and is passed to the request as it is.
        roomId = getIntent().getStringExtra("roomId");
    }

    @Override
    protected void initData() {
        getData();
    }

    private void getData() {
        PublicApi.getRemoveUserList(roomId, new ResponseListener() {
            @Override
            public void success(Object response) {
                // Records are appended one at a time with addData rather than set as a whole list.
                // The error callback is empty, so a failed load leaves the list unchanged.
                List<RemoveUserListBean> list = (ArrayList<RemoveUserListBean>) response;
                for (RemoveUserListBean removeUserListBean : list) {
                    swiRcyAdapter.addData(new RemoveUserListItem(removeUserListBean));
                }
            }

            @Override
            public void error(String msg) {

            }
        });
    }

    @Override
    protected void backgroundEven(MessageBean messageBean) {

    }

    @Override
    protected void mainEven(MessageBean messageBean) {

    }

    @Override
    protected int getTitleBarId() {
        return R.id.title_bar;
    }


    private class RemoveUserListItem implements IMultiItem {
        RemoveUserListBean removeUserListBean;

        public RemoveUserListItem(RemoveUserListBean removeUserListBean) {
            this.removeUserListBean = removeUserListBean;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_remove_user_list;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            // The stamp is multiplied by 1000 into the milliseconds TimeUtil takes. The long
            // literal keeps the product from overflowing int: 3,000,000 × 1000 gives
            // 3,000,000,000, which is above the int maximum of 2,147,483,647.
            holder.findText(R.id.tv_time).setText(TimeUtil.stampToDateWithNoYearAndSecond(removeUserListBean.getCreate_timestamp() * 1000L));
            holder.findText(R.id.tv_operation).setText(removeUserListBean.getShotoff_user().getNick_name());
            //处理如果名字太长只显示几个
            String nick_name = removeUserListBean.getUser().getNick_name();
            String finalName;
            // A name longer than five characters keeps its first five plus an ellipsis, so
            // "abcdefgh" shows as "abcde...". A name of five characters or fewer is shown whole.
            if (nick_name.length() > 5) {
                finalName = nick_name.substring(0, 5) + "...";
            } else {
                finalName = nick_name;
            }
            // The name and the uid share one TextView, split over two lines.
            holder.findText(R.id.tv_operator).setText(finalName + "\n" + "ID：" + removeUserListBean.getUser().getUser_uid());
        }

        @Override
        public int getSpanSize() {
            return 0;
        }
    }
}

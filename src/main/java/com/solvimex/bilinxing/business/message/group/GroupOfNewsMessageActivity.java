/*
 * Fetches the join requests for one group and lists them one per row, with the asker's head,
 * nickname and request date. The group id comes from the intent in initView and is used only for
 * that request. Rows are built in the response callback and handed to the adapter in one setData
 * call. A tap on a row opens the asker's home page.
 */
package com.solvimex.bilinxing.business.message.group;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.bean.GroupChatReqListBean;
import com.solvimex.bilinxing.util.AgeUtils;
import com.solvimex.bilinxing.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The group's messages for its owner and admins (extra "group_id"): the requests to join it,
 * newest first as the server gives them; a tap opens the asker's home page.
 */
public class GroupOfNewsMessageActivity extends MyActivity {
    private SwiRcyAdapter adapter;
    private String groupId;

    @Override
    protected int getLayoutId() {
        return R.layout.common_recyclerview_with_titlebar;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title_bar;
    }

    @Override
    protected void initView() {
        // Read once in initView; initData sends it with the request, so a missing extra sends
        // null.
        groupId = getIntent().getStringExtra("group_id");
        RecyclerView list = findViewById(R.id.recyclerView);
        adapter = new SwiRcyAdapter();
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        PublicApi.getGroupChatReq(groupId, new ResponseListener() {
            @Override
            public void success(Object o) {
                GroupChatReqListBean bean = (GroupChatReqListBean) o;
                List<IMultiItem> items = new ArrayList<>();
                // A null response or a null list gives an empty list, which still reaches setData.
                if (bean != null && bean.getList() != null) {
                    for (GroupChatReqListBean.ListBean req : bean.getList()) {
                        // Requests with no user are dropped here because convert and the tap both
                        // read req.getUser() without checking it.
                        if (req.getUser() != null) {
                            items.add(new NewsItem(req));
                        }
                    }
                }
                adapter.setData(items);
            }

            @Override
            public void error(String msg) {
                toast(msg);
            }
        });
    }

    @Override
    protected void backgroundEven(MessageBean messageBean) {
    }

    @Override
    protected void mainEven(MessageBean messageBean) {
    }

    /** One request: head, nickname and date. */
    public class NewsItem implements IMultiItem {
        private final GroupChatReqListBean.ListBean req;

        public NewsItem(GroupChatReqListBean.ListBean req) {
            this.req = req;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_group_news_message;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            GlideUtil.getInstance().loadCircleImage(getContext(), holder.findImage(R.id.iv_head), req.getUser().gethead());
            holder.setText(R.id.tv_name, req.getUser().getNick_name());
            // created_at is taken as seconds: multiplying by 1000L gives milliseconds in long
            // arithmetic before the string is built, so 90 becomes "90000".
            holder.setText(R.id.tv_time, AgeUtils.stampToDateYYMMDD(req.getCreated_at() * 1000L + ""));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The id comes from the request's user, so each row opens the page of the
                    // person who asked.
                    LauncherActivity.goToUserHomeActivity(getContext(), req.getUser().getUser_id());
                }
            });
        }
    }
}

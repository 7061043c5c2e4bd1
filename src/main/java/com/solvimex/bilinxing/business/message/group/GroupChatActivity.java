/*
 * Shows the user's group chats in a pull-to-refresh list. initData asks PublicApi for the list,
 * wraps each GroupChatBean in a GroupChatListItem and hands the result to SwiRcyAdapter. Each row
 * binds an avatar, a name and an ID, and a tap opens a group conversation through
 * RoogYunIMManager. The same reload runs on a swipe and when a MessageBean with code 45 arrives.
 */
package com.solvimex.bilinxing.business.message.group;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.bean.GroupChatListBean;
import com.solvimex.bilinxing.manager.RoogYunIMManager;
import com.solvimex.bilinxing.util.GlideUtil;

import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class GroupChatActivity extends MyActivity {
    @BindView(R.id.left_title)
    TextView leftTitle;
    @BindView(R.id.canael)
    TextView canael;
    @BindView(R.id.right_image)
    ImageView rightImage;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    private LinearLayoutManager linearLayoutManager;
    private SwiRcyAdapter swiRcyAdapter;
    private int page = 0;
    @BindView(R.id.back)
    ImageView back;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_chat;
    }

    @Override
    protected void initView() {
        leftTitle.setText(getString(R.string.my_group_chat));
        linearLayoutManager = new LinearLayoutManager(getContext());
        swiRcyAdapter = new SwiRcyAdapter();
        list.setLayoutManager(linearLayoutManager);
        // A swipe reloads through initData, but setRefreshing(false) runs right after the request
        // is started, so the spinner disappears before any reply arrives and the rows change
        // later, when success runs.
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
                srl.setRefreshing(false);
            }
        });
        list.setAdapter(swiRcyAdapter);
    }

    @Override
    protected void initData() {
        page = 0;
        PublicApi.getGroupChatlist(new ResponseListener() {
            @Override
            public void success(Object o) {
                // The listener delivers a plain Object, so the cast relies on getGroupChatlist
                // replying with a GroupChatListBean; an empty list from the server gives the
                // adapter an empty data set.
                GroupChatListBean bean = (GroupChatListBean) o;
                // A fresh list is built on every reply and handed whole to setData, rather than
                // appended to the rows already shown.
                List<IMultiItem> strings = new ArrayList<>();
                for (int i = 0; i < bean.getList().size(); i++) {
                    strings.add(new GroupChatListItem(bean.getList().get(i)));
                }
                swiRcyAdapter.setData(strings);
            }

            @Override
            public void error(String error) {
                // On failure only the message is shown; the adapter is not touched, so the rows
                // from the last successful load stay on screen.
                Toast.makeText(getContext(), error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.back) {
            finish();
        }
    }

    @Override
    public void maEven(MessageBean messageBean) {
        // The base handling runs first; code 45 then triggers a full reload of the group list.
        super.maEven(messageBean);
        if (messageBean.getMes_code() == 45) {
            initData();
        }
    }

    @Override
    protected void mainEven(MessageBean messageBean) {

    }

    @Override
    protected void backgroundEven(MessageBean messageBean) {

    }


    @Override
    protected int getTitleBarId() {
        return R.id.title_bar;
    }

    public class GroupChatListItem implements IMultiItem {
        GroupChatListBean.GroupChatBean chatBean;

        public GroupChatListItem(GroupChatListBean.GroupChatBean item) {
            this.chatBean = item;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.group_chat_list_item;
        }

        @Override
        public int getSpanSize() {
            // The list uses a LinearLayoutManager, which lays rows out without spans, so this
            // value is not used for layout there.
            return 0;
        }

        @Override
        public void convert(BaseViewHolder baseViewHolder) {
            GlideUtil.getInstance().loadCircleImage(getContext(), baseViewHolder.findImage(R.id.image_name), chatBean.getGroup_chat_image());
            TextView textView = baseViewHolder.findText(R.id.text_name);
            textView.setText(chatBean.getGroup_chat_name());
            TextView textId = baseViewHolder.findText(R.id.text_id);
            // The label shows group_chat_uid, so a uid of 1024 renders as "ID:1024"; the tap
            // handler below opens the chat by group_id, which is a separate field.
            textId.setText("ID:" + chatBean.getGroup_chat_uid());

            // A new listener is set on every bind, so a recycled row opens the chat of the bean it
            // currently shows, not one it showed before.
            baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the conversation as a GROUP type, titled with the group's name; the
                    // activity's fragment manager is passed in for the conversation screen.
                    RoogYunIMManager.getInstance().startConversation(getContext(), Conversation.ConversationType.GROUP, chatBean.getGroup_id(), chatBean.getGroup_chat_name(), getSupportFragmentManager());
                }
            });
        }
    }
}

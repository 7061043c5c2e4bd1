/*
 * Screen that lists chatroom messages in a pull-to-refresh RecyclerView. initView wires the
 * adapter, starts the first asynchronous load through RongIMClient, and attaches the refresh
 * listener. Each load wraps every returned Message in a MessageItem, which renders itself into the
 * shared SwiRcyAdapter. The callbacks run after the load finishes and may arrive after the bound
 * views are cleared, so they check the refresh layout for null first.
 */
package com.solvimex.bilinxing.business.message;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.hjq.bar.TitleBar;
import com.hjq.base.utils.Utils;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.im.CustomizeMessage;
import com.solvimex.bilinxing.im.IMbean;
import com.solvimex.bilinxing.util.TimeUtil;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

public class BilinSpiritListActivity extends MyActivity {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    private SwiRcyAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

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
        // The adapter must exist before getData runs, because the load callback calls setData on
        // it.
        adapter = new SwiRcyAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        recyclerView.setBackgroundColor(getResources().getColor(R.color.background_color));

        getTitleBar().setTitle(getString(R.string.bilin_spirit));
        // getData returns at once, and the list is filled later in the callback.
        getData();
        addListener();
    }

    private void getData() {
        // Fetches up to 200 messages from chatroom "2", and each call replaces the whole list.
        RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.CHATROOM, "2", -1, 200, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messages) {
                // srl becomes null once the view bindings are cleared, so a late callback must not
                // touch it.
                if (srl!=null)
                    srl.setRefreshing(false);
                // One item per message, in the order the client returned them, with no filtering
                // or deduplication.
                List<IMultiItem> iMultiItems=new ArrayList<>();
                for (Message message:messages) {
                    iMultiItems.add(new MessageItem(message));
                }
                adapter.setData(iMultiItems);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                // The toast is skipped too, because a null srl means the screen's views are
                // already gone.
                if (srl==null)
                    return;
                srl.setRefreshing(false);
                // Shows only the error code's string form, and an empty prefix forces string
                // concatenation.
                toast(""+errorCode);
            }
        });
    }

    private void addListener() {
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is hidden at once rather than when the reload finishes, and getData
                // hides it again on completion.
                srl.setRefreshing(false);
                getData();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void backgroundEven(MessageBean event) {

    }

    @Override
    protected void mainEven(MessageBean event) {

    }

    /**
     * List row backed by one IM message, and its convert method reads the message content on every
     * bind.
     */
    class MessageItem implements IMultiItem{
        Message message;

        public MessageItem(Message message) {
            this.message = message;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_bilinxpirit;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            // Every message in this chatroom must carry a CustomizeMessage payload, or the cast
            // throws on bind.
            CustomizeMessage content = (CustomizeMessage)message.getContent();
            IMbean mbean=content.getmContent();
            // Fills the format string in this order: nickname, then price as text, then name.
            holder.setText(R.id.tv_content,Utils.getContext().getString(R.string.kk_secretary_throwing_content,mbean.getNickname(),mbean.getPrice()+"",mbean.getName()));
            // The sent timestamp is passed to TimeUtil as a decimal string.
            holder.setText(R.id.tv_time, TimeUtil.stampToDate(message.getSentTime()+""));
            holder.findImage(R.id.iv_head).setImageResource(R.drawable.ic_launcher);
        }
    }
}

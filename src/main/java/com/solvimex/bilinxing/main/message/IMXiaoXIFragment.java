/*
 * Shows the signed-in user's conversations as a refreshable list. Each load asks the IM manager
 * for all conversations, wraps each one in a row item and hands the whole list to the adapter,
 * replacing what was there. Reloads come from pull-to-refresh, the first data load, any posted IM
 * Message and a code-10 MessageBean event. User or group info that arrives later only redraws the
 * rows. Rows read the fragment's is_smal and listener when they bind or are tapped, while trans is
 * read once when the views are set up.
 */
package com.solvimex.bilinxing.main.message;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyLazyFragment;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.manager.RoogYunIMManager;
import com.solvimex.bilinxing.util.GlideUtil;

import io.rong.imkit.RongIM;
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 会话列表: the system notices, the hall chat room, then private and group chats. Small mode (the
 * chat dialog in a room) has no pin/delete sheet on long press; trans makes the list see-through.
 */
public class IMXiaoXIFragment extends MyLazyFragment {

    @BindView(R.id.rv_message)
    RecyclerView rv_message;
    @BindView(R.id.srl_message)
    SmartRefreshLayout srl_message;

    /**
     * Created in initView and null before that; the load callback and redraw both check for this.
     */
    private SwiRcyAdapter adapter;
    /**
     * Read in each row's convert; when true, no long-press sheet is attached, so set it before
     * rows bind.
     */
    private boolean is_smal;
    /**
     * Read only in initView, so it must be set before the fragment's views are created to have any
     * effect.
     */
    private boolean trans;
    /**
     * Checked at tap time in open; when null, taps go to the notices screen or the chat screen
     * instead.
     */
    private HomeXiaofragment.OnClickConvsLister onClickConvsLister;
    /** Names that the app's user and group info providers give later redraw the rows. */
    private final RongUserInfoManager.UserDataObserver names = new RongUserInfoManager.UserDataObserver() {
        @Override
        public void onUserUpdate(UserInfo info) {
            redraw();
        }

        @Override
        public void onGroupUpdate(Group group) {
            redraw();
        }
    };

    public void setIs_smal(boolean is_smal) {
        this.is_smal = is_smal;
    }

    public void setTrans(boolean trans) {
        this.trans = trans;
    }

    /**
     * With a listener, a tap on a row goes to it instead of opening the chat or notice screen.
     */
    public void setOnClickConvsLister(HomeXiaofragment.OnClickConvsLister onClickConvsLister) {
        this.onClickConvsLister = onClickConvsLister;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_im_xiaoxi;
    }

    @Override
    protected void initView() {
        adapter = new SwiRcyAdapter();
        rv_message.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_message.setAdapter(adapter);
        // Only pull-to-refresh is used: the list always arrives in one piece, with no paging.
        srl_message.setEnableLoadMore(false);
        if (trans) {
            srl_message.setBackgroundColor(Color.TRANSPARENT);
            rv_message.setBackgroundColor(Color.TRANSPARENT);
        }
        // A pull reloads from the client, and the callback stops the spinner on success and on
        // error alike.
        srl_message.setOnRefreshListener(refreshLayout -> requestConversationsSystem());
        // Registered here and removed in onDestroy. Both kinds of update only redraw, because
        // convert reads names from the info manager again on each bind.
        RongUserInfoManager.getInstance().addUserDataObserver(names);
    }

    /**
     * post runs the adapter refresh on the list's UI thread, whatever thread the observer is
     * called from. The null checks skip redraws that come before initView has run.
     */
    private void redraw() {
        if (adapter != null && rv_message != null) {
            rv_message.post(() -> adapter.notifyDataSetChanged());
        }
    }

    @Override
    public void onDestroy() {
        // Removed before super so the info manager stops calling into this fragment once it is
        // destroyed.
        RongUserInfoManager.getInstance().removeUserDataObserver(names);
        super.onDestroy();
    }

    @Override
    protected void initData() {
        // First load; later loads come from refresh and the two event subscribers.
        requestConversationsSystem();
    }

    /**
     * Reloads the whole list from the IM client.
     */
    public void requestConversationsSystem() {
        // Asynchronous, and each call rebuilds the full list, so with overlapping calls the list
        // ends up showing whichever result arrives last.
        RoogYunIMManager.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                List<IMultiItem> items = new ArrayList<>();
                // Rows keep the order the client returns; nothing is sorted or filtered here.
                for (Conversation c : conversations) {
                    items.add(new ConversationItem(c));
                }
                // The views may not be bound when the answer arrives, so each one is checked
                // before use.
                if (adapter != null) {
                    adapter.setData(items);
                }
                if (srl_message != null) {
                    srl_message.finishRefresh();
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                // On failure the old rows stay and only the spinner stops.
                if (srl_message != null) {
                    srl_message.finishRefresh();
                }
            }
        });
    }

    /** A message arrived: the previews and counts change. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void imRongEven(Message message) {
        // Any Message posted on the event bus triggers a full reload, delivered on the main
        // thread.
        requestConversationsSystem();
    }

    /** Code 10: a chat screen was left, where messages were read and sent. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void chatLeft(MessageBean bean) {
        // Other codes are ignored.
        if (bean.getMes_code() == 10) {
            requestConversationsSystem();
        }
    }

    /**
     * One conversation row: portrait, title and the last message.
     */
    private class ConversationItem implements IMultiItem {
        private final Conversation conversation;

        ConversationItem(Conversation conversation) {
            this.conversation = conversation;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_fra_xiaoxi;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            // The conversation's own title wins; when it is empty, name() builds one from the info
            // providers or the target id.
            String title = TextUtils.isEmpty(conversation.getConversationTitle())
                    ? name() : conversation.getConversationTitle();
            holder.setText(R.id.tv_name, title);
            // Preview order: a text message's content, else its template's summary, else the
            // manager's type text. With no latest message the preview stays empty.
            CharSequence last = "";
            // The template lookup is skipped when there is no latest message.
            BaseMessageItemProvider provider = conversation.getLatestMessage() == null ? null : RongIM.findTemplate(conversation.getLatestMessage());
            if (conversation.getLatestMessage() instanceof TextMessage) {
                last = ((TextMessage) conversation.getLatestMessage()).getContent();
            } else if (provider != null) { // the kit's summary of the message, by the template that draws it
                last = provider.getSummarySpannable(getContext(), conversation.getLatestMessage());
            } else if (conversation.getLatestMessage() != null) {
                last = RoogYunIMManager.getInstance().getMessType(conversation.getLatestMessage());
            }
            holder.setText(R.id.tv_mes, last);
            // The portrait URL comes from the conversation itself, not from the info providers.
            GlideUtil.getInstance().loadCircleImage(getContext(), holder.findImage(R.id.iv_suer), conversation.getPortraitUrl());
            // The title shown in the row is the one passed on, so the chat screen or the listener
            // gets the same name.
            holder.itemView.setOnClickListener(v -> open(title));
            // In small mode the method returns before any long-click listener is set.
            if (is_smal) {
                return;
            }
            holder.itemView.setOnLongClickListener(v -> {
                // The sheet receives the current pin state. After a delete, the list is reloaded
                // so the row disappears.
                ImOptionsFixDialog dialog = new ImOptionsFixDialog(getContext(), conversation.isTop(), conversation);
                dialog.setOnDeleteConversationListener(status -> requestConversationsSystem());
                dialog.show(getChildFragmentManager(), "ImOptionsFixDialog");
                // Returning true consumes the long press, so the tap action does not also run.
                return true;
            });
        }

        /**
         * The user's or group's name from the app's info providers, else the target id. The fixed system
         * notices: "3" and "4" as FriendNotisActivity titles them (its types "1" and "2"), the others system messages.
         */
        private String name() {
            // Example: a PRIVATE row for target "1001" with no user info yet shows "1001". When
            // the provider later delivers that user, the observer redraws, and this method returns
            // the user's name.
            String id = conversation.getTargetId();
            if (conversation.getConversationType() == Conversation.ConversationType.PRIVATE) {
                UserInfo u = RongUserInfoManager.getInstance().getUserInfo(id);
                return u == null || TextUtils.isEmpty(u.getName()) ? id : u.getName();
            }
            if (conversation.getConversationType() == Conversation.ConversationType.GROUP) {
                Group g = RongUserInfoManager.getInstance().getGroupInfo(id);
                return g == null || TextUtils.isEmpty(g.getName()) ? id : g.getName();
            }
            if (conversation.getConversationType() == Conversation.ConversationType.SYSTEM) {
                return getString("3".equals(id) ? R.string.im_hyts : "4".equals(id) ? R.string.trends_publish__title_hdtz : R.string.im_xitongxx);
            }
            // Any other conversation type shows its raw target id.
            return id;
        }

        private void open(String title) {
            Conversation.ConversationType type = conversation.getConversationType();
            // A listener, when set, takes every tap, system notices included.
            if (onClickConvsLister != null) {
                onClickConvsLister.onClickConv(type, conversation.getTargetId(), title);
            } else if (type == Conversation.ConversationType.SYSTEM && ("3".equals(conversation.getTargetId()) || "4".equals(conversation.getTargetId()))) {
                // FriendNotisActivity lists "3" for its type "1", "4" for any other (the square's notices open it with "2")
                LauncherActivity.goToFriendNotisActivity(getContext(), "3".equals(conversation.getTargetId()) ? "1" : "2");
            } else {
                // Private chats, group chats, other system ids and every remaining type open the
                // chat screen through the manager.
                RoogYunIMManager.getInstance().startConversation(getContext(), type, conversation.getTargetId(), title, getFragmentManager());
            }
        }
    }
}

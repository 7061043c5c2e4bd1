/*
 * Shows system-conversation notices from RongIM in a pull-to-refresh list, reading target "3" when
 * the TYPE extra is "1" and target "4" otherwise, 20 messages per request. initData resets the
 * paging cursor and replaces the list, and the adapter's load-more callback appends older messages
 * from that cursor, which every successful fetch moves to the id of the last message returned.
 * Each fetched message has its unread status cleared, then is wrapped as FriendPlayNoticItem
 * (call-friend content, first page only) or FriendNoticItem (dynamic or look-user content), and
 * any other content is dropped. Both row types bind the same item layout, offer deletion on long
 * press and navigate on tap. Leaving with the back key posts an event bus message with code 10.
 */
package com.solvimex.bilinxing.business.message;

import android.location.Location;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.base.adapter.OnLoadMoreListener;
import com.solvimex.bilinxing.bean.DongTaiBean;
import com.solvimex.bilinxing.bean.TextMessgBean;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.im.IMbean;
import com.solvimex.bilinxing.im.mess.KKCallFriendMessage;
import com.solvimex.bilinxing.im.mess.KKDynamicMessage;
import com.solvimex.bilinxing.im.mess.KKLookUserMessage;
import com.solvimex.bilinxing.manager.RoogYunIMManager;
import com.solvimex.bilinxing.util.AgeUtils;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.LoactionUtil;
import com.solvimex.bilinxing.util.Utlis;
import com.solvimex.bilinxing.widget.BaisTitleDialog;
import com.solvimex.bilinxing.widget.NewAgeMoneyView;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FriendNotisActivity extends MyActivity {
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    /**
     * Intent extra key read in initView; the value "1" picks the first title and target "3", and
     * any other non-null value picks the second title and target "4".
     */
    public static final String TYPE_NO = "TYPE";
    /**
     * Set once in initView and read by both fetch paths; the extra must be present because equals
     * is called on it directly.
     */
    String type;
    private LinearLayoutManager linearLayoutManager;

    private SwiRcyAdapter swiRcyAdapter;
    // id of the last loaded message, used as the paging cursor; -1 loads from the newest
    private int page = -1;

    @Override
    protected int getTitleBarId() {
        return R.id.title;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_friend_notis;
    }

    @Override
    protected void initView() {
        type = getIntent().getStringExtra(TYPE_NO);
        setTitle(getString(type.equals("1") ? R.string.im_hyts : R.string.trends_publish__title_hdtz));
        linearLayoutManager = new LinearLayoutManager(getContext());
        // The spinner is hidden at once rather than when data arrives, and initData then reloads
        // from the newest message.
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                srl.setRefreshing(false);
                initData();
            }
        });

        swiRcyAdapter = new SwiRcyAdapter();
        // Auto load-more starts on, but every initData result switches it on or off again
        // according to how many rows that result produced.
        swiRcyAdapter.openAutoLoadMore(true);
        swiRcyAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Asks for up to 20 messages of the same conversation as initData, starting from
                // the cursor left by the previous fetch, so load-more is only meaningful after
                // initData has run.
                RongIM.getInstance().getHistoryMessages(
                        Conversation.ConversationType.SYSTEM,
                        type.equals("1") ? "3" : "4",
                        page, 20, new RongIMClient.ResultCallback<List<Message>>() {
                            @Override
                            public void onSuccess(List<Message> messages) {
                                // Raw list because it holds rows of the adapter's item type
                                // without a generic parameter.
                                List list = new ArrayList();
                                if (messages != null)
                                    for (int i = 0; i < messages.size(); i++) {
                                        Message message = messages.get(i);
                                        // Unread status is cleared for every fetched message,
                                        // including those filtered out below, and the result of
                                        // the call is ignored.
                                        RongIM.getInstance().clearMessagesUnreadStatus(Conversation.ConversationType.SYSTEM, message.getTargetId(), new RongIMClient.ResultCallback<Boolean>() {
                                            @Override
                                            public void onSuccess(Boolean aBoolean) {

                                            }

                                            @Override
                                            public void onError(RongIMClient.ErrorCode e) {

                                            }
                                        });
                                        // The last message of the batch becomes the cursor; for
                                        // example a batch ending with message id 101 makes the
                                        // next request start from id 101.
                                        if (i == (messages.size() - 1)) {
                                            page = messages.get(i).getMessageId();
                                        }
                                        // Unlike initData, this path keeps no call-friend
                                        // messages, so those older than the first page never
                                        // appear.
                                        if (message.getContent() instanceof KKDynamicMessage ||
                                                message.getContent() instanceof KKLookUserMessage) {
                                            list.add(new FriendNoticItem(messages.get(i)));
                                        }
                                    }
                                // An empty filtered batch ends paging even when RongIM returned
                                // messages, for example a full batch of 20 that were all
                                // call-friend notices.
                                if (list.size() == 0) {
                                    swiRcyAdapter.loadCompleted();
                                } else {
                                    swiRcyAdapter.addData(list);
                                }
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode e) {
                                // The cursor is not moved on failure, so a retry asks for the same
                                // range again.
                                swiRcyAdapter.loadFailed();
                            }
                        });
            }
        });
        list.setAdapter(swiRcyAdapter);
        list.setLayoutManager(linearLayoutManager);
    }

    @Override
    protected void initData() {
        // Resetting the cursor makes a refresh start from the newest message instead of continuing
        // from the last loaded page.
        page = -1;
        RongIM.getInstance().getHistoryMessages(
                Conversation.ConversationType.SYSTEM,
                type.equals("1") ? "3" : "4",
                page, 20, new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> messages) {
                        List list = new ArrayList();
                        if (messages != null) {
                            for (int i = 0; i < messages.size(); i++) {
                                Message message = messages.get(i);
                                RongIM.getInstance().clearMessagesUnreadStatus(Conversation.ConversationType.SYSTEM, message.getTargetId(), new RongIMClient.ResultCallback<Boolean>() {
                                    @Override
                                    public void onSuccess(Boolean aBoolean) {

                                    }

                                    @Override
                                    public void onError(RongIMClient.ErrorCode e) {

                                    }
                                });
                                if (i == (messages.size() - 1)) {
                                    page = messages.get(i).getMessageId();
                                }

                                // Call-friend messages are only turned into rows here, on the
                                // first page.
                                if (message.getContent() instanceof KKCallFriendMessage) {
                                    list.add(new FriendPlayNoticItem(messages.get(i)));
                                } else if (message.getContent() instanceof KKDynamicMessage ||
                                        message.getContent() instanceof KKLookUserMessage) {
                                    list.add(new FriendNoticItem(messages.get(i)));
                                }
                            }
                        }
                        // The view binding's unbind sets srl to null, so a result that arrives
                        // after that is dropped before any view is touched.
                        if(srl==null)return;
                        srl.setRefreshing(false);
                        // setData replaces the rows, so rows added by earlier load-more calls are
                        // discarded on refresh.
                        swiRcyAdapter.setData(list);
                        // The count is of kept rows, not of raw messages: 11 rows turns load-more
                        // on, while 10 or fewer turns it off even when the request returned 20
                        // messages.
                        if (list.size() > 10) {
                            swiRcyAdapter.openAutoLoadMore(true);
                        } else {
                            swiRcyAdapter.openAutoLoadMore(false);
                        }
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {
                        // A failed first page is reported through the adapter's load-failed state,
                        // and srl's spinner is left as it was.
                        swiRcyAdapter.loadFailed();
                    }
                });
    }

    /**
     * The MessageBean with code 10 is posted before super.onBackPressed so it goes out while the
     * activity is still finishing.
     */
    @Override
    public void onBackPressed() {
        MessageBean messageBean = new MessageBean();
        messageBean.setMes_code(10);
        mEventBus.post(messageBean);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Row for a dynamic or look-user notice; it keeps its Message so deletion and navigation can
     * use the message id and payload.
     */
    public class FriendNoticItem implements IMultiItem {
        Message message;

        public FriendNoticItem(Message message) {
            this.message = message;
        }

        @Override
        public int getSpanSize() {
            // Returns 0 for the span size.
            return 0;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_kk_dynamic;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            // Pulls the payload from either supported content type; for any other content convert
            // returns early and leaves the recycled views as they were.
            MessageContent messageContent = message.getContent();
            IMbean iMbean = null;
            if (messageContent instanceof KKDynamicMessage) {
                iMbean = ((KKDynamicMessage) messageContent).getmContent();
            } else if (messageContent instanceof KKLookUserMessage) {
                iMbean = ((KKLookUserMessage) messageContent).getmContent();
            } else {
                return;
            }
            ImageView iv_us = holder.findImage(R.id.iv_us);
            ImageView iv_fm = holder.findImage(R.id.iv_fm);
            ImageView iv_play = holder.findImage(R.id.iv_play);
            TextView tv_name = holder.findText(R.id.tv_name);
            TextView tv_time = holder.findText(R.id.tv_time);
            TextView tv_mess = holder.findText(R.id.tv_mess);
            NewAgeMoneyView amv = (NewAgeMoneyView) holder.find(R.id.amv);
            // A temporary UserBean carries only the notice's sex and birth fields so amv can show
            // the sex indicator.
            UserBean userBean = new UserBean();
            userBean.setGender(iMbean.getSex());
            userBean.setBirthday(iMbean.getBron());
            amv.setOnlySex(userBean);
            GlideUtil.getInstance().loadCircleImage(getContext(), iv_us, iMbean.getImg());
            tv_name.setText(iMbean.getNn());

            // Cover and play icons are hidden first because holders are reused; the switch below
            // shows them again only for media notices.
            iv_fm.setVisibility(View.GONE);
            iv_play.setVisibility(View.GONE);

            // Three trailing spaces are appended to the formatted time.
            tv_time.setText(AgeUtils.formatTime2(getContext(), message.getSentTime()) + "   ");
            // Long press opens a confirmation dialog: the no-listener deletes this message and
            // row, the yes-listener only closes the dialog.
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    BaisTitleDialog baisTitleDialog = new BaisTitleDialog();
                    baisTitleDialog.setTvContent(getString(R.string.im_sfscztxx));
                    baisTitleDialog.setNoOnclickListener(getString(R.string.logon_button_qd), true, new BaisTitleDialog.onNoOnclickListener() {
                        @Override
                        public void onNoClick() {
                            // Deletes only this message. The result is ignored, and the row is
                            // removed immediately.
                            RongIM.getInstance().deleteMessages(new int[]{message.getMessageId()}, new RongIMClient.ResultCallback<Boolean>() {
                                @Override
                                public void onSuccess(Boolean aBoolean) {

                                }

                                @Override
                                public void onError(RongIMClient.ErrorCode e) {

                                }
                            });
                            // Removes this exact item object from the adapter, matched by
                            // reference.
                            swiRcyAdapter.removeData(FriendNoticItem.this);
                            baisTitleDialog.dismiss();
                        }
                    });
                    baisTitleDialog.setYesOnclickListener(getString(R.string.logon_actionbar_qx), true, new BaisTitleDialog.onYesOnclickListener() {
                        @Override
                        public void onYesClick() {
                            baisTitleDialog.dismiss();
                        }
                    });
                    baisTitleDialog.show(getSupportFragmentManager());
                    return true;
                }
            });

            // A final copy is needed because iMbean is assigned in several branches and the
            // listeners below capture it.
            IMbean finalIMbean = iMbean;
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Kind 60006 opens a private conversation with the sender; every other kind
                    // fetches the dynamic by its cid and opens its detail page.
                    if (finalIMbean.getK() != 60006) {
                        // Without a known location, lng and lat stay null and are passed to the
                        // request as null.
                        Location location = LoactionUtil.getInstance().getmLocation(getApplicationContext());
                        String lng = null;
                        String lat = null;
                        if (location != null) {
                            lng = location.getLongitude() + "";
                            lat = location.getLatitude() + "";
                        }
                        // A request error shows its message.
                        PublicApi.getDongtai(finalIMbean.getCid(), lng, lat, new ResponseListener() {
                            @Override
                            public void success(Object response) {
                                // The response is cast to DongTaiBean, so the request must deliver
                                // that type.
                                LauncherActivity.goToDongTaiXQActivity(getContext(), (DongTaiBean) response);
                            }

                            @Override
                            public void error(String msg) {
                                toast(msg);
                            }
                        });
                    } else {
                        RoogYunIMManager.getInstance().startConversation(getContext(), Conversation.ConversationType.PRIVATE, finalIMbean.getUid() + "", finalIMbean.getNn(), getSupportFragmentManager());
                    }
                }
            });

            // Chooses the message text and media icons by notice kind k; for a kind not listed,
            // tv_mess is not set here and keeps the recycled holder's text.
            switch (iMbean.getK()) {
                case 60001:
                    // Kind 60001 carries a JSON list of text pieces; the text is shown only when
                    // non-empty, and the link movement method makes the mention spans clickable.
                    SpannableStringBuilder spannableStringBuilder = getMess(iMbean.getCont());
                    if (!Utlis.isEmp(spannableStringBuilder.toString())) {
                        tv_mess.setVisibility(View.VISIBLE);
                        tv_mess.setText(spannableStringBuilder);
                        tv_mess.setMovementMethod(LinkMovementMethod.getInstance());
                    }
                    // ct selects the media: 1 or less hides both icons, 2 shows the cover, 3 shows
                    // the cover and the play icon.
                    if (iMbean.getCt() > 1) {
                        iv_fm.setVisibility(View.VISIBLE);
                        if (iMbean.getCt() == 3) {
                            iv_play.setVisibility(View.VISIBLE);
                        }
                        // Without a cover URL the image load is skipped while the cover view stays
                        // visible.
                        if (iMbean == null || iMbean.getCv() == null) {
                            break;
                        }
                        GlideUtil.getInstance().loadImage(getContext(), iv_fm, iMbean.getCv());
                    } else {
                        iv_fm.setVisibility(View.GONE);
                        iv_play.setVisibility(View.GONE);
                    }

                    break;
                case 60002:
                    // The format string is filled with an empty argument.
                    tv_mess.setText(String.format(getString(R.string.im_ssdzlnddt), ""));
                    if (iMbean.getCt() > 1) {
                        iv_fm.setVisibility(View.VISIBLE);
                        if (iMbean.getCt() == 3) {
                            iv_play.setVisibility(View.VISIBLE);
                        }
                        if (iMbean == null || iMbean.getCv() == null) {
                            break;
                        }
                        GlideUtil.getInstance().loadImage(getContext(), iv_fm, iMbean.getCv());
                    } else {
                        iv_fm.setVisibility(View.GONE);
                        iv_play.setVisibility(View.GONE);
                    }
                    break;
                case 60003:
                    tv_mess.setText(String.format(getString(R.string.im_sscklnddt), ""));
                    if (iMbean.getCt() > 1) {
                        iv_fm.setVisibility(View.VISIBLE);
                        if (iMbean.getCt() == 3) {
                            iv_play.setVisibility(View.VISIBLE);
                        }
                        if (iMbean == null || iMbean.getCv() == null) {
                            break;
                        }
                        GlideUtil.getInstance().loadImage(getContext(), iv_fm, iMbean.getCv());
                    } else {
                        iv_fm.setVisibility(View.GONE);
                        iv_play.setVisibility(View.GONE);
                    }
                    break;
                case 60004:
                    tv_mess.setText(String.format(getString(R.string.im_sscklndgrzl), ""));
                    // Kind 60004 replaces the row tap set above, opening the sender's home page
                    // instead of fetching a dynamic.
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            LauncherActivity.goToUserHomeActivity(getContext(), finalIMbean.getUid() + "");
                        }
                    });
                    break;
                case 60005:
                    // A null, empty or whitespace-only text falls back to the one_voice_reply
                    // string.
                    if (Utlis.isEmp(iMbean.getText()) || Utlis.isEmp(iMbean.getText().trim())) {
                        tv_mess.setText(getResources().getString(R.string.one_voice_reply));
                    } else {
                        tv_mess.setText(iMbean.getText());
                    }
                    if (iMbean.getCt() > 1) {
                        iv_fm.setVisibility(View.VISIBLE);
                        if (iMbean.getCt() == 3) {
                            iv_play.setVisibility(View.VISIBLE);
                        }
                        if (iMbean == null || iMbean.getCv() == null) {
                            break;
                        }
                        GlideUtil.getInstance().loadImage(getContext(), iv_fm, iMbean.getCv());
                    } else {
                        iv_fm.setVisibility(View.GONE);
                        iv_play.setVisibility(View.GONE);
                    }
                    break;
                case 50001:
                    // ct indexes the im_type_dt array from 1: ct 1 takes element 0, ct 3 takes
                    // element 2, so ct must lie between 1 and the array length.
                    List<String> stringList = Arrays.asList(getResources().getStringArray(R.array.im_type_dt));
                    tv_mess.setText(String.format(getString(R.string.im_fblytsmdt), stringList.get(iMbean.getCt() - 1)));
                    if (iMbean.getCt() > 1) {
                        iv_fm.setVisibility(View.VISIBLE);
                        if (iMbean.getCt() == 3) {
                            iv_play.setVisibility(View.VISIBLE);
                        }
                        if (iMbean == null || iMbean.getCv() == null) {
                            break;
                        }
                        GlideUtil.getInstance().loadImage(getContext(), iv_fm, iMbean.getCv());
                    } else {
                        iv_fm.setVisibility(View.GONE);
                        iv_play.setVisibility(View.GONE);
                    }
                    break;
                // Kind 60006 has a fixed text and no media; its tap opens the private conversation
                // chosen in the click listener above.
                case 60006:
                    tv_mess.setText(getString(R.string.main_message_xhln));
                    break;
            }
            // The avatar always opens the sender's home page, whatever the kind.
            iv_us.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LauncherActivity.goToUserHomeActivity(getContext(), finalIMbean.getUid() + "");
                }
            });


        }
    }

    /**
     * Parses a JSON array of text pieces and joins their mess strings, turning pieces of type 1
     * into links to the us_id home page. For example, a first piece "A" of type 1 with us_id "7"
     * followed by " liked" of type 0 gives "A liked" with only "A" clickable.
     */
    private SpannableStringBuilder getMess(String spannableStr) {
        Gson gson = new Gson();
        Type listType = new TypeToken<List<TextMessgBean>>() {
        }.getType();
        List<TextMessgBean> list = gson.fromJson(spannableStr, listType);
        // A null or empty list yields an empty builder, which the 60001 branch treats as nothing
        // to show.
        if (list == null || (list != null && list.size() < 1)) {
            return new SpannableStringBuilder();
        }


        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (TextMessgBean textMessgBean : list) {
            // Pieces without text are skipped, along with any link they would have carried.
            if (textMessgBean.getMess() == null) {
                continue;
            }
            SpannableString spannableString = new SpannableString(textMessgBean.getMess());
            if (textMessgBean.getType() == 1) {
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                        LauncherActivity.goToUserHomeActivity(getContext(), textMessgBean.getUs_id());
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setColor(ds.linkColor);
                        ds.setUnderlineText(false);
                    }
                }, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // The span covers the whole piece and is exclusive at both ends, so text appended
            // after it stays plain.
            builder.append(spannableString);

        }
        return builder;
    }

    /**
     * Event bus hooks required by MyActivity; this screen reacts to no events.
     */
    @Override
    protected void backgroundEven(MessageBean messageBean) {

    }

    @Override
    protected void mainEven(MessageBean messageBean) {

    }

    /**
     * Row for a call-friend notice, built only by initData; tapping it enters the voice room,
     * tapping the avatar opens the caller's home page.
     */
    public class FriendPlayNoticItem implements IMultiItem {
        Message message;

        public FriendPlayNoticItem(Message message) {
            this.message = message;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_kk_dynamic;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            MessageContent messageContent = message.getContent();
            // The cast is unchecked; the row must only be created for KKCallFriendMessage content,
            // as initData ensures.
            IMbean iMbean = ((KKCallFriendMessage) messageContent).getmContent();
            ImageView iv_us = holder.findImage(R.id.iv_us);
            ImageView iv_fm = holder.findImage(R.id.iv_fm);
            TextView tv_name = holder.findText(R.id.tv_name);
            TextView tv_time = holder.findText(R.id.tv_time);
            TextView tv_mess = holder.findText(R.id.tv_mess);
            NewAgeMoneyView amv = (NewAgeMoneyView) holder.find(R.id.amv);
            UserBean userBean = new UserBean();
            // This payload uses gender, birthday and portrait fields, unlike FriendNoticItem's
            // sex, birth and img.
            userBean.setGender(iMbean.getGender());
            userBean.setBirthday(iMbean.getBirthday());
            amv.setOnlySex(userBean);
            GlideUtil.getInstance().loadCircleImage(getContext(), iv_us, iMbean.getPortrait());
            tv_name.setText(iMbean.getNn());
            // The room image is loaded into the cover view with the application context.
            GlideUtil.getInstance().loadImage(ErBanApp.instance, iv_fm, iMbean.getImg());
            // The play icon is always hidden for this row type.
            holder.find(R.id.iv_play).setVisibility(View.GONE);
            tv_time.setText(AgeUtils.formatTime2(getContext(), message.getSentTime()) + "   ");
            tv_mess.setText(iMbean.getCont());

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    BaisTitleDialog baisTitleDialog = new BaisTitleDialog();
                    baisTitleDialog.setTvContent(getString(R.string.im_sfscztxx));
                    baisTitleDialog.setNoOnclickListener(getString(R.string.logon_button_qd), true, new BaisTitleDialog.onNoOnclickListener() {
                        @Override
                        public void onNoClick() {
                            // As in FriendNoticItem, this deletes only this message and removes
                            // the row without waiting for the result.
                            RongIM.getInstance().deleteMessages(new int[]{message.getMessageId()}, new RongIMClient.ResultCallback<Boolean>() {
                                @Override
                                public void onSuccess(Boolean aBoolean) {

                                }

                                @Override
                                public void onError(RongIMClient.ErrorCode e) {

                                }
                            });
                            // Removes this exact item object from the adapter, matched by
                            // reference.
                            swiRcyAdapter.removeData(FriendPlayNoticItem.this);
                            baisTitleDialog.dismiss();
                        }
                    });
                    baisTitleDialog.setYesOnclickListener(getString(R.string.logon_actionbar_qx), true, new BaisTitleDialog.onYesOnclickListener() {
                        @Override
                        public void onYesClick() {
                            baisTitleDialog.dismiss();
                        }
                    });
                    baisTitleDialog.show(getSupportFragmentManager());
                    return true;
                }
            });

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the voice chat for the notice's room id with the room image and a null
                    // last argument.
                    LauncherActivity.goToVoiceChatActivity(FriendNotisActivity.this, iMbean.getRoom_id(), iMbean.getImg(), null);
                }
            });
            iv_us.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LauncherActivity.goToUserHomeActivity(getContext(), iMbean.getUid() + "");
                }
            });


        }
    }

}

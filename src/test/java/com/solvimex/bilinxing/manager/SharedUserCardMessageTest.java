/*
 * One test sends a shared user card through RoogYunIMManager to the same id the IM client is
 * connected as. A receive listener catches the message, and the test checks that it came back once
 * as a received KKShareUserMessage with the card's nickname. The provider RongIM finds for that
 * content then binds a chat row, which must show the nickname and tv_le.
 */
package com.solvimex.bilinxing.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.im.IMbean;
import com.solvimex.bilinxing.im.mess.KKShareUserMessage;
import com.solvimex.bilinxing.im.provi.KKShareUserMessageItemProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

/** A user card shared in a private chat goes over the IM, comes back decoded to the receive listener and is drawn by its provider. */
@RunWith(RobolectricTestRunner.class)
public class SharedUserCardMessageTest {

    @Test
    public void sharedUserCardComesBackAndIsShown() {
        // no conversation screen is open here: drop an interceptor an earlier screen in this process may have left
        RongIM.getInstance().setMessageInterceptor(null);
        // The client connects as u42 with no callback, and the card is later sent to u42 too.
        RongIMClient.connect("u42", null);
        List<Message> received = new ArrayList<>();
        // The listener records each message and returns false.
        RongIMClient.addOnReceiveMessageListener(new RongIMClient.OnReceiveMessageWrapperListener() {
            @Override
            public boolean onReceived(Message message, int left, boolean hasPackage, boolean offline) {
                received.add(message);
                return false;
            }
        });
        // The card carries k 90002 and the nickname the assertions look for.
        IMbean card = new IMbean();
        card.setK(90002);
        card.setN("card_nick");
        RoogYunIMManager.getInstance().sendShareMess(Conversation.ConversationType.PRIVATE, "u42", card);
        // Idling the main looper delivers the message to the listener before the asserts.
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly one message arrives.
        assertEquals(1, received.size());
        Message back = received.get(0);
        assertEquals(Message.MessageDirection.RECEIVE, back.getMessageDirection());
        assertTrue(back.getContent() instanceof KKShareUserMessage);
        assertEquals("card_nick", ((KKShareUserMessage) back.getContent()).getmContent().getN());

        // findTemplate chooses the provider from the message content's type.
        BaseMessageItemProvider<?> provider = RongIM.findTemplate(back.getContent());
        assertTrue(provider instanceof KKShareUserMessageItemProvider);
        List<UiMessage> list = new ArrayList<>();
        list.add(new UiMessage(back));
        // bindView gets a FrameLayout parent, position 0, a one-item list and a null listener,
        // then returns the row view.
        View row = provider.bindView(new FrameLayout(RuntimeEnvironment.getApplication()), list.get(0), 0, list, null);
        assertEquals("card_nick", ((TextView) row.findViewById(R.id.tv_nickname)).getText().toString());
        // tv_le must be visible on the bound row.
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_le).getVisibility());
    }
}

/* Stand-in for RongCloud IMKit's RongExtension (not available here): the input bar under a conversation:
   a text box with a send button, and one button per plugin of the current extension config. */
package io.rong.imkit.conversation.extension;

import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import io.rong.imkit.RongIM;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.List;

public class RongExtension extends LinearLayout {
    private Conversation.ConversationType conversationType;
    private String targetId;

    public RongExtension(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    /**
     * Unlike the kit's bar, which keeps the plugin board behind a toggle and adds voice and emoji
     * input, this one offers only a text box that sends text with no callback, and shows every
     * plugin in a fixed row.
     */
    public void bind(Fragment fragment, Conversation.ConversationType type, String target) {
        conversationType = type;
        targetId = target;
        removeAllViews();
        Context c = getContext();
        LinearLayout input = new LinearLayout(c);
        EditText edit = new EditText(c);
        Button send = new Button(c);
        send.setText("send");
        send.setOnClickListener(v -> {
            String text = edit.getText().toString();
            if (text.isEmpty()) return;
            edit.setText("");
            RongIM.getInstance().sendMessage(Message.obtain(targetId, conversationType, TextMessage.obtain(text)), null, null, null);
        });
        input.addView(edit, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        input.addView(send);
        addView(input);
        LinearLayout plugins = new LinearLayout(c);
        List<IPluginModule> modules = RongExtensionManager.getInstance().getExtensionConfig().getPluginModules(type, target);
        for (int i = 0; i < modules.size(); i++) {
            IPluginModule m = modules.get(i);
            TextView b = new TextView(c);
            b.setText(m.obtainTitle(c));
            b.setCompoundDrawablesWithIntrinsicBounds(null, m.obtainDrawable(c), null, null);
            int index = i;
            b.setOnClickListener(v -> m.onClick(fragment, this, index));
            plugins.addView(b, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(plugins);
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }
}

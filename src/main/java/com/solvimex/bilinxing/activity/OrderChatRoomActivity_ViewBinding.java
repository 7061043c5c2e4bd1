/*
 * Binds the chat room activity's views by resource id from a source view hierarchy and stores them
 * in the activity's fields. Nine of those views get debounced click listeners, and every one of
 * them calls the activity's onViewClicked. Each clickable view goes through the same steps: look
 * it up, cast it if the activity keeps a field for it, save the reference here, then attach the
 * listener. unbind later reverses all of this. The saved references are the only link between the
 * constructor and unbind, so a listener attached without one could never be removed.
 */
package com.solvimex.bilinxing.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.widget.headItem.OrderUserHeadItemView;

public class OrderChatRoomActivity_ViewBinding implements Unbinder {
  private OrderChatRoomActivity target;

  /**
   * Holds a view that got a click listener so unbind can detach the listener; the other viewNNN
   * fields do the same for their own views.
   */
  private View view158;

  private View view657;

  private View view547;

  private View view244;

  private View view358;

  private View view635;

  private View view766;

  private View view692;

  private View view306;

  public OrderChatRoomActivity_ViewBinding(OrderChatRoomActivity target) {
    // Uses the window's decor view as the lookup root, so this form only finds the views once the
    // activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public OrderChatRoomActivity_ViewBinding(final OrderChatRoomActivity target, View source) {
    this.target = target;

    View view;
    target.ivUserServer = Utils.findRequiredViewAsType(source, R.id.iv_user_server, "field 'ivUserServer'", OrderUserHeadItemView.class);
    target.ivUserGuest = Utils.findRequiredViewAsType(source, R.id.iv_user_guest, "field 'ivUserGuest'", OrderUserHeadItemView.class);
    target.tvOnPhone = Utils.findRequiredViewAsType(source, R.id.tv_on_phone, "field 'tvOnPhone'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.recyclerviewMess = Utils.findRequiredViewAsType(source, R.id.recyclerview_mess, "field 'recyclerviewMess'", RecyclerView.class);
    // The description string only appears in the exception Butter Knife throws when the id is
    // missing, naming both the field and the handler that depend on it.
    view = Utils.findRequiredView(source, R.id.iv_micro, "field 'ivMicro' and method 'onViewClicked'");
    // castView checks the found view against ImageView and fails with the same kind of message if
    // the layout uses another type.
    target.ivMicro = Utils.castView(view, R.id.iv_micro, "field 'ivMicro'", ImageView.class);
    view158 = view;
    // The DebouncingOnClickListener lets through one click at a time and drops further clicks
    // until it re-enables itself on the main thread. This keeps a fast double tap from calling
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_voice, "field 'ivVoice' and method 'onViewClicked'");
    target.ivVoice = Utils.castView(view, R.id.iv_voice, "field 'ivVoice'", ImageView.class);
    view657 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_new_mess, "field 'ivNewMess' and method 'onViewClicked'");
    target.ivNewMess = Utils.castView(view, R.id.iv_new_mess, "field 'ivNewMess'", ImageView.class);
    view547 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etChat = Utils.findRequiredViewAsType(source, R.id.et_chat, "field 'etChat'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_fs, "field 'tvFs' and method 'onViewClicked'");
    target.tvFs = Utils.castView(view, R.id.tv_fs, "field 'tvFs'", TextView.class);
    view244 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llMess = Utils.findRequiredViewAsType(source, R.id.ll_mess, "field 'llMess'", LinearLayout.class);
    // The activity uses the field name fl as it stands; only its FrameLayout type is checked here.
    target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_gift, "field 'ivGift' and method 'onViewClicked'");
    target.ivGift = Utils.castView(view, R.id.iv_gift, "field 'ivGift'", ImageView.class);
    view358 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.groupMess = Utils.findRequiredViewAsType(source, R.id.group_mess, "field 'groupMess'", Group.class);
    // This view is bound only for its click, so the activity gets no field, and the reference
    // saved here is the only one unbind can use.
    view = Utils.findRequiredView(source, R.id.iv_exit, "method 'onViewClicked'");
    view635 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_minimize, "method 'onViewClicked'");
    view766 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mess, "method 'onViewClicked'");
    view692 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_expression, "method 'onViewClicked'");
    view306 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderChatRoomActivity target = this.target;
    // A second unbind, or an unbind after the target is cleared, fails here instead of running
    // into null view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's view fields drops its references to the old hierarchy; code that
    // reads them after unbind sees null.
    target.ivUserServer = null;
    target.ivUserGuest = null;
    target.tvOnPhone = null;
    target.tvTime = null;
    target.recyclerviewMess = null;
    target.ivMicro = null;
    target.ivVoice = null;
    target.ivNewMess = null;
    target.etChat = null;
    target.tvFs = null;
    target.llMess = null;
    target.fl = null;
    target.ivGift = null;
    target.groupMess = null;

    // Each anonymous listener captures target, so it is detached before its reference is dropped.
    // Otherwise the view would keep the activity reachable.
    view158.setOnClickListener(null);
    view158 = null;
    view657.setOnClickListener(null);
    view657 = null;
    view547.setOnClickListener(null);
    view547 = null;
    view244.setOnClickListener(null);
    view244 = null;
    view358.setOnClickListener(null);
    view358 = null;
    view635.setOnClickListener(null);
    view635 = null;
    view766.setOnClickListener(null);
    view766 = null;
    view692.setOnClickListener(null);
    view692 = null;
    view306.setOnClickListener(null);
    view306 = null;
  }
}

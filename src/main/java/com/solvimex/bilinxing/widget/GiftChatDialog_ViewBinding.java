/*
 * Fills a GiftChatDialog's view fields from a source view and sends clicks on five of those views
 * to the dialog's onViewClicked. The constructor does every lookup at once, and Utils throws if an
 * id is not found or the view has the wrong class, so a layout change that drops or retypes one of
 * these views fails at bind time. The click views are also kept in private fields so unbind can
 * detach their listeners. unbind may run only once: it clears the target and every bound field,
 * and a second call throws IllegalStateException.
 */
package com.solvimex.bilinxing.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class GiftChatDialog_ViewBinding implements Unbinder {
  /**
   * Dialog that receives the views and the clicks; set to null by unbind, which is how a repeated
   * unbind is detected.
   */
  private GiftChatDialog target;

  /**
   * Each view7f… field holds one view that got a click listener, kept only so unbind can remove
   * that listener.
   */
  private View view7f0904d2;

  private View view7f090706;

  private View view7f090d80;

  private View view7f09070e;

  private View view7f090e1a;

  public GiftChatDialog_ViewBinding(GiftChatDialog target, View source) {
    this.target = target;

    // Scratch variable reused for each click-bound lookup, because those need the raw View for the
    // listener as well as the cast field.
    View view;
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.tvZsNum = Utils.findRequiredViewAsType(source, R.id.tv_zs_num, "field 'tvZsNum'", TextView.class);
    target.tvGifNum = Utils.findRequiredViewAsType(source, R.id.tv_gif_num, "field 'tvGifNum'", TextView.class);
    target.srvNum = Utils.findRequiredViewAsType(source, R.id.srv_num, "field 'srvNum'", ScroRecyView.class);
    target.ivXl = Utils.findRequiredViewAsType(source, R.id.iv_xl, "field 'ivXl'", ImageView.class);
    target.ll_xiaoyuand = Utils.findRequiredViewAsType(source, R.id.ll_xiaoyuand, "field 'll_xiaoyuand'", LinearLayout.class);
    // The description text only feeds the exception message, naming both the field and the method
    // that need this view.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    // castView throws if the view found under this id is not an ImageView.
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    view7f0904d2 = view;
    // All five listeners forward to the same onViewClicked, so the dialog must tell the clicks
    // apart by the id of v; the debouncing base class drops a second click that arrives before the
    // first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_beibao, "field 'tvBeibao' and method 'onViewClicked'");
    target.tvBeibao = Utils.castView(view, R.id.tv_beibao, "field 'tvBeibao'", TextView.class);
    view7f090d80 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cz, "field 'llCz' and method 'onViewClicked'");
    target.llCz = Utils.castView(view, R.id.ll_cz, "field 'llCz'", LinearLayout.class);
    view7f090706 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gift_num, "field 'llGiftNum' and method 'onViewClicked'");
    target.llGiftNum = Utils.castView(view, R.id.ll_gift_num, "field 'llGiftNum'", LinearLayout.class);
    view7f09070e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fs, "field 'tvFs' and method 'onViewClicked'");
    target.tvFs = Utils.castView(view, R.id.tv_fs, "field 'tvFs'", TextView.class);
    view7f090e1a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These last three views are plain lookups with no listener.
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
  }

  @Override
  public void unbind() {
    GiftChatDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target before the fields are cleared makes any later unbind fail at the null
    // check.
    this.target = null;

    // Nulling the dialog's view fields lets the view tree be collected while the dialog object
    // still lives.
    target.vp = null;
    target.tvZsNum = null;
    target.tvGifNum = null;
    target.srvNum = null;
    target.ivXl = null;
    target.ll_xiaoyuand = null;
    target.ivClose = null;
    target.tvBeibao = null;
    target.llCz = null;
    target.llGiftNum = null;
    target.tvFs = null;
    target.ll = null;
    target.rl = null;
    target.iv = null;

    // Listeners are removed because each anonymous listener holds the dialog; left in place they
    // would keep it reachable and could call onViewClicked after its fields are null.
    view7f0904d2.setOnClickListener(null);
    view7f0904d2 = null;
    view7f090d80.setOnClickListener(null);
    view7f090d80 = null;
    view7f090706.setOnClickListener(null);
    view7f090706 = null;
    view7f09070e.setOnClickListener(null);
    view7f09070e = null;
    view7f090e1a.setOnClickListener(null);
    view7f090e1a = null;
  }
}

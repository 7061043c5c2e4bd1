/*
 * Binds a GiftPearlAllDialog to a source view: thirteen view fields are filled by id, and seven
 * views get debounced click listeners that all call the dialog's onViewClicked. Three of the click
 * views also fill a field, while ll_das, ll_gift_num, tv_fs and iv_close are bound only for
 * clicks, so the dialog has no field for them. Lookups throw when an id is not found or the class
 * does not match, so the layout must contain every id used here. unbind clears the fields,
 * detaches the seven listeners and throws if it is called a second time.
 */
package com.solvimex.bilinxing.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class GiftPearlAllDialog_ViewBinding implements Unbinder {
  /**
   * Dialog being bound; null once unbind has run, which is what the guard in unbind checks.
   */
  private GiftPearlAllDialog target;

  /**
   * The seven view7f… fields keep the views that carry listeners so that unbind can reach them;
   * nothing else reads them.
   */
  private View view7f090706;

  private View view7f090e8d;

  private View view7f090d7a;

  private View view7f090707;

  private View view7f09070e;

  private View view7f090e1a;

  private View view7f0904d2;

  public GiftPearlAllDialog_ViewBinding(GiftPearlAllDialog target, View source) {
    this.target = target;

    // Reused for each lookup that needs both the View and a listener.
    View view;
    // Views with no click handling come first and go straight into the dialog's fields.
    target.scrcvUs = Utils.findRequiredViewAsType(source, R.id.scrcv_us, "field 'scrcvUs'", ScroRecyView.class);
    target.ivUse = Utils.findRequiredViewAsType(source, R.id.iv_use, "field 'ivUse'", ImageView.class);
    target.tvUsName = Utils.findRequiredViewAsType(source, R.id.tv_us_name, "field 'tvUsName'", TextView.class);
    target.ivUsXsj = Utils.findRequiredViewAsType(source, R.id.iv_us_xsj, "field 'ivUsXsj'", ImageView.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.tvZsNum = Utils.findRequiredViewAsType(source, R.id.tv_zs_num, "field 'tvZsNum'", TextView.class);
    target.tvGifNum = Utils.findRequiredViewAsType(source, R.id.tv_gif_num, "field 'tvGifNum'", TextView.class);
    target.srvNum = Utils.findRequiredViewAsType(source, R.id.srv_num, "field 'srvNum'", ScroRecyView.class);
    target.ivXl = Utils.findRequiredViewAsType(source, R.id.iv_xl, "field 'ivXl'", ImageView.class);
    target.ll_xiaoyuand = Utils.findRequiredViewAsType(source, R.id.ll_xiaoyuand, "field 'll_xiaoyuand'", LinearLayout.class);
    // The message text names both the field and the method so a lookup failure shows every use of
    // the id.
    view = Utils.findRequiredView(source, R.id.ll_cz, "field 'll_cz' and method 'onViewClicked'");
    target.ll_cz = Utils.castView(view, R.id.ll_cz, "field 'll_cz'", LinearLayout.class);
    view7f090706 = view;
    // Every listener calls the same onViewClicked; the dialog tells the sources apart by the id of
    // the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lb, "field 'tvLb' and method 'onViewClicked'");
    target.tvLb = Utils.castView(view, R.id.tv_lb, "field 'tvLb'", TextView.class);
    view7f090e8d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bb, "field 'tvBb' and method 'onViewClicked'");
    target.tvBb = Utils.castView(view, R.id.tv_bb, "field 'tvBb'", TextView.class);
    view7f090d7a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Only the listener is attached here; the view is not stored on the dialog, so unbind has no
    // field to clear for it.
    view = Utils.findRequiredView(source, R.id.ll_das, "method 'onViewClicked'");
    view7f090707 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gift_num, "method 'onViewClicked'");
    view7f09070e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fs, "method 'onViewClicked'");
    view7f090e1a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    view7f0904d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    GiftPearlAllDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target first means a second unbind throws instead of detaching twice.
    this.target = null;

    // Only the thirteen fields set in the constructor are nulled; the four click-only views were
    // never stored on the dialog.
    target.scrcvUs = null;
    target.ivUse = null;
    target.tvUsName = null;
    target.ivUsXsj = null;
    target.vp = null;
    target.tvZsNum = null;
    target.tvGifNum = null;
    target.srvNum = null;
    target.ivXl = null;
    target.ll_xiaoyuand = null;
    target.ll_cz = null;
    target.tvLb = null;
    target.tvBb = null;

    // Each anonymous listener holds the dialog, so removing them stops the views keeping it alive
    // and stops clicks from reaching onViewClicked once its fields are null.
    view7f090706.setOnClickListener(null);
    view7f090706 = null;
    view7f090e8d.setOnClickListener(null);
    view7f090e8d = null;
    view7f090d7a.setOnClickListener(null);
    view7f090d7a = null;
    view7f090707.setOnClickListener(null);
    view7f090707 = null;
    view7f09070e.setOnClickListener(null);
    view7f09070e = null;
    view7f090e1a.setOnClickListener(null);
    view7f090e1a = null;
    view7f0904d2.setOnClickListener(null);
    view7f0904d2 = null;
  }
}

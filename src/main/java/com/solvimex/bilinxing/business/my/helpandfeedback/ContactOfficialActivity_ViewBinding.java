/*
 * Binds ContactOfficialActivity to its layout. It first fills the six contact text view fields,
 * then attaches debouncing click listeners on the six copy icons that call OnViewClick. The icons
 * have no fields in the activity, so this class keeps them privately to detach their listeners in
 * unbind. unbind can run only once, and a second call throws IllegalStateException.
 */
package com.solvimex.bilinxing.business.my.helpandfeedback;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class ContactOfficialActivity_ViewBinding implements Unbinder {
  private ContactOfficialActivity target;

  private View ivCopyWechatKefuView;

  private View ivCopyLineView;

  private View ivCopyFBView;

  private View ivCopyIGView;

  private View ivCopyTIKTOKView;

  private View ivCopyYouTubeView;

  public ContactOfficialActivity_ViewBinding(ContactOfficialActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ContactOfficialActivity_ViewBinding(final ContactOfficialActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not a TextView, so a
    // layout change surfaces here rather than as a later null.
    target.tvWechatKefu = Utils.findRequiredViewAsType(source, R.id.tvWechatKefu, "field 'tvWechatKefu'", TextView.class);
    target.tvLine = Utils.findRequiredViewAsType(source, R.id.tvLine, "field 'tvLine'", TextView.class);
    target.tvFB = Utils.findRequiredViewAsType(source, R.id.tvFB, "field 'tvFB'", TextView.class);
    target.tvIG = Utils.findRequiredViewAsType(source, R.id.tvIG, "field 'tvIG'", TextView.class);
    target.tvTIKTOK = Utils.findRequiredViewAsType(source, R.id.tvTIKTOK, "field 'tvTIKTOK'", TextView.class);
    target.tvYouTube = Utils.findRequiredViewAsType(source, R.id.tvYouTube, "field 'tvYouTube'", TextView.class);
    // Copy icons are looked up as plain views because only their clicks matter.
    view = Utils.findRequiredView(source, R.id.ivCopyWechatKefu, "method 'OnViewClick'");
    ivCopyWechatKefuView = view;
    // DebouncingOnClickListener filters repeated clicks before OnViewClick runs. The activity adds
    // its own NoDoubleClickUtils check on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivCopyLine, "method 'OnViewClick'");
    ivCopyLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivCopyFB, "method 'OnViewClick'");
    ivCopyFBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivCopyIG, "method 'OnViewClick'");
    ivCopyIGView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivCopyTIKTOK, "method 'OnViewClick'");
    ivCopyTIKTOKView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivCopyYouTube, "method 'OnViewClick'");
    ivCopyYouTubeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ContactOfficialActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are cleared first, then each icon's listener is removed so the icons
    // no longer reach the activity.
    target.tvWechatKefu = null;
    target.tvLine = null;
    target.tvFB = null;
    target.tvIG = null;
    target.tvTIKTOK = null;
    target.tvYouTube = null;

    ivCopyWechatKefuView.setOnClickListener(null);
    ivCopyWechatKefuView = null;
    ivCopyLineView.setOnClickListener(null);
    ivCopyLineView = null;
    ivCopyFBView.setOnClickListener(null);
    ivCopyFBView = null;
    ivCopyIGView.setOnClickListener(null);
    ivCopyIGView = null;
    ivCopyTIKTOKView.setOnClickListener(null);
    ivCopyTIKTOKView = null;
    ivCopyYouTubeView.setOnClickListener(null);
    ivCopyYouTubeView = null;
  }
}

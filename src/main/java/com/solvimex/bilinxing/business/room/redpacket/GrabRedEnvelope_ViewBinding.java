/*
 * Connects GrabRedEnvelope's annotated fields and click handler to the dialog's layout, and
 * disconnects them again. The constructor looks up every bound id in the source view and assigns
 * each to the target's field. For the six clickable ids it also keeps the view and sets a listener
 * that forwards to target.onClick. unbind reverses this by clearing the target's fields, detaching
 * the six listeners and dropping the kept views, and it may run only once per binding.
 */
package com.solvimex.bilinxing.business.room.redpacket;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class GrabRedEnvelope_ViewBinding implements Unbinder {
  /**
   * Dialog being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private GrabRedEnvelope target;

  /**
   * Clickable views kept only so that unbind can remove their listeners.
   */
  private View readEvelopTvClickTarget;

  private View readEnvelopMoneyClickTarget;

  private View readEnvelopDiamondClickTarget;

  private View readEnvelopFinishClickTarget;

  private View readEnvelopContentClickTarget;

  private View readEnvelopWalletClickTarget;

  public GrabRedEnvelope_ViewBinding(final GrabRedEnvelope target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the field from the description,
    // when the id is absent from the layout or the view has another type, so a layout change fails
    // at bind time rather than at first use.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.read_evelop_tv, "field 'readEvelopTv' and method 'onClick'");
    target.readEvelopTv = Utils.castView(view, R.id.read_evelop_tv, "field 'readEvelopTv'", TextView.class);
    readEvelopTvClickTarget = view;
    // DebouncingOnClickListener drops any further click, on this or another bound view, until the
    // main thread has run its posted re-enable, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.redTitleIv = Utils.findRequiredViewAsType(source, R.id.red_title_iv, "field 'redTitleIv'", ImageView.class);
    target.redTitleTv = Utils.findRequiredViewAsType(source, R.id.red_title_tv, "field 'redTitleTv'", TextView.class);
    // The money, diamond and finish views get the same forwarding listener as the other clickable
    // views.
    view = Utils.findRequiredView(source, R.id.read_envelop_money, "field 'readEnvelopMoney' and method 'onClick'");
    target.readEnvelopMoney = Utils.castView(view, R.id.read_envelop_money, "field 'readEnvelopMoney'", TextView.class);
    readEnvelopMoneyClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.read_envelop_diamond, "field 'readEnvelopDiamond' and method 'onClick'");
    target.readEnvelopDiamond = Utils.castView(view, R.id.read_envelop_diamond, "field 'readEnvelopDiamond'", TextView.class);
    readEnvelopDiamondClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.read_envelop_finish, "field 'readEnvelopFinish' and method 'onClick'");
    target.readEnvelopFinish = Utils.castView(view, R.id.read_envelop_finish, "field 'readEnvelopFinish'", TextView.class);
    readEnvelopFinishClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.read_envelop_content, "field 'readEnvelopContent' and method 'onClick'");
    target.readEnvelopContent = Utils.castView(view, R.id.read_envelop_content, "field 'readEnvelopContent'", TextView.class);
    readEnvelopContentClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.read_envelop_wallet, "field 'readEnvelopWallet' and method 'onClick'");
    target.readEnvelopWallet = Utils.castView(view, R.id.read_envelop_wallet, "field 'readEnvelopWallet'", TextView.class);
    readEnvelopWalletClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Views without a click handler are only assigned to the target's fields.
    target.readEnvelopRl = Utils.findRequiredViewAsType(source, R.id.read_envelop_rl, "field 'readEnvelopRl'", RelativeLayout.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.recycler_item, "field 'relativeLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    GrabRedEnvelope target = this.target;
    // A second call fails fast instead of clearing fields that may belong to a newer binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the dialog release its views once the layout is gone.
    target.recyclerview = null;
    target.readEvelopTv = null;
    target.redTitleIv = null;
    target.redTitleTv = null;
    target.readEnvelopMoney = null;
    target.readEnvelopDiamond = null;
    target.readEnvelopFinish = null;
    target.readEnvelopContent = null;
    target.readEnvelopWallet = null;
    target.readEnvelopRl = null;
    target.srl = null;
    target.relativeLayout = null;

    // Listeners are removed before the references are dropped, so the views no longer point back
    // at the target.
    readEvelopTvClickTarget.setOnClickListener(null);
    readEvelopTvClickTarget = null;
    readEnvelopMoneyClickTarget.setOnClickListener(null);
    readEnvelopMoneyClickTarget = null;
    readEnvelopDiamondClickTarget.setOnClickListener(null);
    readEnvelopDiamondClickTarget = null;
    readEnvelopFinishClickTarget.setOnClickListener(null);
    readEnvelopFinishClickTarget = null;
    readEnvelopContentClickTarget.setOnClickListener(null);
    readEnvelopContentClickTarget = null;
    readEnvelopWalletClickTarget.setOnClickListener(null);
    readEnvelopWalletClickTarget = null;
  }
}

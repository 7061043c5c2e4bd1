/*
 * Wires the views of a ReleaseNewsActivity into its fields and routes taps on twenty-one of them
 * to the activity's single onViewClicked(View) handler. For plain views the constructor does a
 * typed lookup. For clickable views it finds the view untyped, casts it into an activity field
 * where one exists, keeps it in a private field of this binding, and attaches a debouncing
 * listener that forwards the tapped view. Because every click goes to the same method, the handler
 * must tell the views apart by the View it receives. unbind reverses both halves: it nulls the
 * activity's fields, then detaches and forgets each stored listener view.
 */
package com.solvimex.bilinxing.business.trends;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.ui.TagViewGroup;
import com.solvimex.bilinxing.widget.ScroRecyView;
import com.sunhapper.spedittool.view.SpEditText;

import de.hdodenhof.circleimageview.CircleImageView;

public class ReleaseNewsActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. The listeners reach it through the final constructor parameter, not
   * through this field, so clearing this field alone does not disconnect them.
   */
  private ReleaseNewsActivity target;

  /**
   * Kept only so unbind can remove this view's click listener. Each View field below plays the
   * same role and pairs with exactly one setOnClickListener call in the constructor.
   */
  private View view7f09059c;

  private View view7f090eae;

  private View view7f090566;

  private View view7f090a3d;

  private View view7f09100d;

  private View view7f090640;

  private View view7f0905e7;

  private View view7f0905f9;

  private View view7f09053c;

  private View view7f0904b3;

  private View view7f0905e8;

  private View view7f0905fa;

  private View view7f09053d;

  private View view7f0904b4;

  private View view7f0905e9;

  private View view7f0905fb;

  private View view7f09053e;

  private View view7f0904b5;

  private View view7f0904b6;

  private View view7f090e24;

  private View view7f090d6e;

  /**
   * Searches from the window decor view, so the activity must have set its content view before
   * binding, or every required lookup fails.
   */
  public ReleaseNewsActivity_ViewBinding(ReleaseNewsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because each anonymous listener captures it. That capture is also why unbind
   * must detach the listeners; otherwise the views would keep the activity reachable.
   */
  public ReleaseNewsActivity_ViewBinding(final ReleaseNewsActivity target, View source) {
    this.target = target;

    // Reused scratch variable: each clickable view is first found untyped, so one reference can
    // both be cast into its field and receive a listener.
    View view;
    // Typed lookups throw IllegalStateException, naming the field, if the id is absent from source
    // or the view has another class. Binding then stops with the earlier fields already set.
    target.edMess = Utils.findRequiredViewAsType(source, R.id.ed_mess, "field 'edMess'", SpEditText.class);
    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerView.class);
    target.ivFace = Utils.findRequiredViewAsType(source, R.id.iv_face, "field 'ivFace'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvZfMess = Utils.findRequiredViewAsType(source, R.id.tv_zf_mess, "field 'tvZfMess'", TextView.class);
    target.rlZf = Utils.findRequiredViewAsType(source, R.id.rl_zf, "field 'rlZf'", RelativeLayout.class);
    target.fm = Utils.findRequiredViewAsType(source, R.id.fm, "field 'fm'", ImageView.class);
    target.fm1 = Utils.findRequiredViewAsType(source, R.id.fm_1, "field 'fm1'", CircleImageView.class);
    // The description names both the field and the method, so a missing view reports which binding
    // needed it. castView on the next line throws separately if the found view is not an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onViewClicked'");
    target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    // Stored before the listener is attached, so unbind has a handle on the exact view that holds
    // the listener.
    view7f09059c = view;
    // DebouncingOnClickListener suppresses rapid repeat taps before it calls doClick. doClick
    // passes the tapped view through, so onViewClicked can dispatch on it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mess_2, "field 'tvMess2' and method 'onViewClicked'");
    target.tvMess2 = Utils.castView(view, R.id.tv_mess_2, "field 'tvMess2'", TextView.class);
    view7f090eae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ljt, "field 'ivLjt' and method 'onViewClicked'");
    target.ivLjt = Utils.castView(view, R.id.iv_ljt, "field 'ivLjt'", ImageView.class);
    view7f090566 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound for display only; no listener is attached to this view or to tvTime.
    target.iv_dh_play = Utils.findRequiredViewAsType(source, R.id.iv_dh_play, "field 'iv_dh_play'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // A container rather than an icon receives the click here, so taps anywhere inside rlYuy reach
    // onViewClicked with rlYuy as the argument.
    view = Utils.findRequiredView(source, R.id.rl_yuy, "field 'rlYuy' and method 'onViewClicked'");
    target.rlYuy = Utils.castView(view, R.id.rl_yuy, "field 'rlYuy'", RelativeLayout.class);
    view7f090a3d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivWz is only displayed, while its neighbours tvWz and ivWzX below both forward clicks.
    target.ivWz = Utils.findRequiredViewAsType(source, R.id.iv_wz, "field 'ivWz'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_wz, "field 'tvWz' and method 'onViewClicked'");
    target.tvWz = Utils.castView(view, R.id.tv_wz, "field 'tvWz'", TextView.class);
    view7f09100d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wz_x, "field 'ivWzX' and method 'onViewClicked'");
    target.ivWzX = Utils.castView(view, R.id.iv_wz_x, "field 'ivWzX'", ImageView.class);
    view7f090640 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sp, "field 'ivSp' and method 'onViewClicked'");
    target.ivSp = Utils.castView(view, R.id.iv_sp, "field 'ivSp'", ImageView.class);
    view7f0905e7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sy, "field 'ivSy' and method 'onViewClicked'");
    target.ivSy = Utils.castView(view, R.id.iv_sy, "field 'ivSy'", ImageView.class);
    view7f0905f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_huta, "field 'ivHuta' and method 'onViewClicked'");
    target.ivHuta = Utils.castView(view, R.id.iv_huta, "field 'ivHuta'", ImageView.class);
    view7f09053c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bq, "field 'ivBq' and method 'onViewClicked'");
    target.ivBq = Utils.castView(view, R.id.iv_bq, "field 'ivBq'", ImageView.class);
    view7f0904b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Second copy of the four-icon set ivSp, ivSy, ivHuta, ivBq. It uses the same handler as the
    // first copy, so onViewClicked must distinguish the copies by the view passed in, not by kind.
    view = Utils.findRequiredView(source, R.id.iv_sp_2, "field 'ivSp2' and method 'onViewClicked'");
    target.ivSp2 = Utils.castView(view, R.id.iv_sp_2, "field 'ivSp2'", ImageView.class);
    view7f0905e8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sy_2, "field 'ivSy2' and method 'onViewClicked'");
    target.ivSy2 = Utils.castView(view, R.id.iv_sy_2, "field 'ivSy2'", ImageView.class);
    view7f0905fa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_huta_2, "field 'ivHuta2' and method 'onViewClicked'");
    target.ivHuta2 = Utils.castView(view, R.id.iv_huta_2, "field 'ivHuta2'", ImageView.class);
    view7f09053d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bq_2, "field 'ivBq2' and method 'onViewClicked'");
    target.ivBq2 = Utils.castView(view, R.id.iv_bq_2, "field 'ivBq2'", ImageView.class);
    view7f0904b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Containers bound for layout control only; they receive no listener from this binding.
    target.llJP = Utils.findRequiredViewAsType(source, R.id.ll_jp, "field 'llJP'", LinearLayout.class);
    target.ll_con = Utils.findRequiredViewAsType(source, R.id.ll_con, "field 'll_con'", LinearLayout.class);
    // Third copy of the same four-icon set. Together the three copies give onViewClicked twelve
    // distinct views to separate.
    view = Utils.findRequiredView(source, R.id.iv_sp_3, "field 'ivSp3' and method 'onViewClicked'");
    target.ivSp3 = Utils.castView(view, R.id.iv_sp_3, "field 'ivSp3'", ImageView.class);
    view7f0905e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sy_3, "field 'ivSy3' and method 'onViewClicked'");
    target.ivSy3 = Utils.castView(view, R.id.iv_sy_3, "field 'ivSy3'", ImageView.class);
    view7f0905fb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_huta_3, "field 'ivHuta3' and method 'onViewClicked'");
    target.ivHuta3 = Utils.castView(view, R.id.iv_huta_3, "field 'ivHuta3'", ImageView.class);
    view7f09053e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bq_3, "field 'ivBq3' and method 'onViewClicked'");
    target.ivBq3 = Utils.castView(view, R.id.iv_bq_3, "field 'ivBq3'", ImageView.class);
    view7f0904b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining typed lookups bind display and tag containers with no click wiring.
    target.srvBiaoq = Utils.findRequiredViewAsType(source, R.id.srv_biaoq, "field 'srvBiaoq'", ScroRecyView.class);
    target.rlBq = Utils.findRequiredViewAsType(source, R.id.rl_bq, "field 'rlBq'", RelativeLayout.class);
    target.chosenTagViewGroup = Utils.findRequiredViewAsType(source, R.id.tag_group_choose, "field 'chosenTagViewGroup'", TagViewGroup.class);
    target.hotTagViewGroup = Utils.findRequiredViewAsType(source, R.id.tag_group_hot, "field 'hotTagViewGroup'", TagViewGroup.class);
    // This view and the next two have no field in the activity. They are found only to receive
    // listeners, so the activity sees them solely as onViewClicked's argument. They also appear
    // only among the stored listener views in unbind.
    view = Utils.findRequiredView(source, R.id.iv_bq_hint, "method 'onViewClicked'");
    view7f0904b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gfm, "method 'onViewClicked'");
    view7f090e24 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_topic, "method 'onViewClicked'");
    view7f090d6e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the field locally, so the activity's fields can still be cleared after this.target is
    // nulled.
    ReleaseNewsActivity target = this.target;
    // A second unbind throws instead of running the listener removal again on the already-nulled
    // view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before any clearing, so the binding counts as spent even if a later step throws.
    this.target = null;

    // Activity fields are cleared first. The listener views below are tracked separately because
    // three of them have no activity field to clear.
    target.edMess = null;
    target.rcv = null;
    target.ivFace = null;
    target.tvName = null;
    target.tvZfMess = null;
    target.rlZf = null;
    target.fm = null;
    target.fm1 = null;
    target.ivPlay = null;
    target.tvMess2 = null;
    target.ivLjt = null;
    target.iv_dh_play = null;
    target.tvTime = null;
    target.rlYuy = null;
    target.ivWz = null;
    target.tvWz = null;
    target.ivWzX = null;
    target.ivSp = null;
    target.ivSy = null;
    target.ivHuta = null;
    target.ivBq = null;
    target.ivSp2 = null;
    target.ivSy2 = null;
    target.ivHuta2 = null;
    target.ivBq2 = null;
    target.llJP = null;
    target.ll_con = null;
    target.ivSp3 = null;
    target.ivSy3 = null;
    target.ivHuta3 = null;
    target.ivBq3 = null;
    target.srvBiaoq = null;
    target.rlBq = null;
    target.chosenTagViewGroup = null;
    target.hotTagViewGroup = null;

    // Removing the listener breaks the view-to-activity reference that the anonymous listener
    // holds; nulling the field then drops this binding's own reference to the view. Every stored
    // view down to the last is handled the same way, in constructor order.
    view7f09059c.setOnClickListener(null);
    view7f09059c = null;
    view7f090eae.setOnClickListener(null);
    view7f090eae = null;
    view7f090566.setOnClickListener(null);
    view7f090566 = null;
    view7f090a3d.setOnClickListener(null);
    view7f090a3d = null;
    view7f09100d.setOnClickListener(null);
    view7f09100d = null;
    view7f090640.setOnClickListener(null);
    view7f090640 = null;
    view7f0905e7.setOnClickListener(null);
    view7f0905e7 = null;
    view7f0905f9.setOnClickListener(null);
    view7f0905f9 = null;
    view7f09053c.setOnClickListener(null);
    view7f09053c = null;
    view7f0904b3.setOnClickListener(null);
    view7f0904b3 = null;
    view7f0905e8.setOnClickListener(null);
    view7f0905e8 = null;
    view7f0905fa.setOnClickListener(null);
    view7f0905fa = null;
    view7f09053d.setOnClickListener(null);
    view7f09053d = null;
    view7f0904b4.setOnClickListener(null);
    view7f0904b4 = null;
    view7f0905e9.setOnClickListener(null);
    view7f0905e9 = null;
    view7f0905fb.setOnClickListener(null);
    view7f0905fb = null;
    view7f09053e.setOnClickListener(null);
    view7f09053e = null;
    view7f0904b5.setOnClickListener(null);
    view7f0904b5 = null;
    view7f0904b6.setOnClickListener(null);
    view7f0904b6 = null;
    view7f090e24.setOnClickListener(null);
    view7f090e24 = null;
    view7f090d6e.setOnClickListener(null);
    view7f090d6e = null;
  }
}

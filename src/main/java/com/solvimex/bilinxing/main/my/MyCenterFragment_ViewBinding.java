/*
 * Connects MyCenterFragment to its layout. The constructor looks up 32 views into the fragment's
 * fields and gives 17 views a click listener that forwards to the fragment's onViewClicked; unbind
 * undoes both. Each lookup throws when the id is missing from the layout or the view has a
 * different type, so the layout and these calls must change together. unbind may run only once,
 * after which all of the fragment's bound view fields are null.
 */
package com.solvimex.bilinxing.main.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.solvimex.bilinxing.R;

public class MyCenterFragment_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the fragment; the listeners use the final constructor argument
   * instead.
   */
  private MyCenterFragment target;

  /**
   * view1 to view17 keep the clickable views so unbind can remove their listeners. The fragment's
   * fields alone would not cover them, because four of these views have no field.
   */
  private View view1;

  private View view2;

  private View view3;

  private View view4;

  private View view5;

  private View view6;

  private View view7;

  private View view8;

  private View view9;

  private View view10;

  private View view11;

  private View view12;

  private View view13;

  private View view14;

  private View view15;

  private View view16;

  private View view17;

  /**
   * source is the view tree that every id is searched in.
   */
  public MyCenterFragment_ViewBinding(final MyCenterFragment target, View source) {
    this.target = target;

    // One scratch variable carries each lookup to its listener; afterwards the view stays
    // reachable through its own viewN field.
    View view;
    // The string names the field in the exception text when the lookup fails.
    target.ivUser = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'ivUser'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.tvGz = Utils.findRequiredViewAsType(source, R.id.tv_gz, "field 'tvGz'", TextView.class);
    target.tvFs = Utils.findRequiredViewAsType(source, R.id.tv_fs, "field 'tvFs'", TextView.class);
    target.tvBrowse = Utils.findRequiredViewAsType(source, R.id.tv_browse, "field 'tvBrowse'", TextView.class);
    target.tvFans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tvFans'", TextView.class);
    // ivZj is looked up as a TextView, so the layout's iv_zj must be a TextView or binding throws.
    target.ivZj = Utils.findRequiredViewAsType(source, R.id.iv_zj, "field 'ivZj'", TextView.class);
    target.rlGz = Utils.findRequiredViewAsType(source, R.id.rl_gz, "field 'rlGz'", RelativeLayout.class);
    target.rlCfdj = Utils.findRequiredViewAsType(source, R.id.rl_cfdj, "field 'rlCfdj'", RelativeLayout.class);
    target.rlCy = Utils.findRequiredViewAsType(source, R.id.rl_cy, "field 'rlCy'", RelativeLayout.class);
    target.rlS = Utils.findRequiredViewAsType(source, R.id.rl_s, "field 'rlS'", RelativeLayout.class);
    target.rlWdqb = Utils.findRequiredViewAsType(source, R.id.rl_wdqb, "field 'rlWdqb'", RelativeLayout.class);
    target.rlDiygx = Utils.findRequiredViewAsType(source, R.id.rl_diygx, "field 'rlDiygx'", RelativeLayout.class);
    target.rlSz = Utils.findRequiredViewAsType(source, R.id.rl_sz, "field 'rlSz'", RelativeLayout.class);
    target.rlZj = Utils.findRequiredViewAsType(source, R.id.rl_zj, "field 'rlZj'", RelativeLayout.class);
    target.rlFk = Utils.findRequiredViewAsType(source, R.id.rl_fk, "field 'rlFk'", RelativeLayout.class);
    target.rlLxwm = Utils.findRequiredViewAsType(source, R.id.rl_lxwm, "field 'rlLxwm'", RelativeLayout.class);
    target.rlWdgh = Utils.findRequiredViewAsType(source, R.id.rl_wdgh, "field 'rlWdgh'", RelativeLayout.class);
    target.imgFace = Utils.findRequiredViewAsType(source, R.id.img_face, "field 'imgFace'", ImageView.class);
    target.tvRzIs = Utils.findRequiredViewAsType(source, R.id.tv_rz_is, "field 'tvRzIs'", TextView.class);
    // img1 to img6 are bound to fields but get no listener here.
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img_1, "field 'img1'", ImageView.class);
    target.img2 = Utils.findRequiredViewAsType(source, R.id.img_2, "field 'img2'", ImageView.class);
    target.img3 = Utils.findRequiredViewAsType(source, R.id.img_3, "field 'img3'", ImageView.class);
    target.img4 = Utils.findRequiredViewAsType(source, R.id.img_4, "field 'img4'", ImageView.class);
    target.img5 = Utils.findRequiredViewAsType(source, R.id.img_5, "field 'img5'", ImageView.class);
    target.img6 = Utils.findRequiredViewAsType(source, R.id.img_6, "field 'img6'", ImageView.class);
    target.rlFs = Utils.findRequiredViewAsType(source, R.id.rl_fs, "field 'rlFs'", RelativeLayout.class);
    target.imageFk = Utils.findRequiredViewAsType(source, R.id.image_fk, "field 'imageFk'", ImageView.class);
    target.imageZj = Utils.findRequiredViewAsType(source, R.id.image_zj, "field 'imageZj'", ImageView.class);
    target.imgF = Utils.findRequiredViewAsType(source, R.id.img_f, "field 'imgF'", ImageView.class);
    target.toSignIv = Utils.findRequiredViewAsType(source, R.id.iv_to_sign, "field 'toSignIv'", ImageView.class);
    // A view bound above can also take a click: this finds iv_user again, the same view that
    // ivUser holds.
    view = Utils.findRequiredView(source, R.id.iv_user, "method 'onViewClicked'");
    view1 = view;
    // The debouncing listener lets one click through and drops a repeat that arrives before the
    // first has been handled, so a quick double tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same method with the clicked view, so onViewClicked has to tell
        // the views apart by their id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_gz, "method 'onViewClicked'");
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_fs, "method 'onViewClicked'");
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_cfdj, "method 'onViewClicked'");
    view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_cy, "method 'onViewClicked'");
    view5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_fk, "method 'onViewClicked'");
    view6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_dhm has no field in the fragment. Only its click is wired, yet the layout must still
    // contain it or binding throws.
    view = Utils.findRequiredView(source, R.id.rl_dhm, "method 'onViewClicked'");
    view7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_lxwm, "method 'onViewClicked'");
    view8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_wdxz is another click-only view with no field.
    view = Utils.findRequiredView(source, R.id.rl_wdxz, "method 'onViewClicked'");
    view9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wdgh, "method 'onViewClicked'");
    view10 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_diygx, "method 'onViewClicked'");
    view11 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_xheiw is click-only as well.
    view = Utils.findRequiredView(source, R.id.rl_xheiw, "method 'onViewClicked'");
    view12 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sz, "method 'onViewClicked'");
    view13 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_gxsc is click-only as well.
    view = Utils.findRequiredView(source, R.id.rl_gxsc, "method 'onViewClicked'");
    view14 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_zj, "method 'onViewClicked'");
    view15 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_to_sign is also held in toSignIv; its click goes through the same onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_to_sign, "method 'onViewClicked'");
    view16 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last listener; its view is kept in view17 for unbind.
    view = Utils.findRequiredView(source, R.id.rl_wdqb, "method 'onViewClicked'");
    view17 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyCenterFragment target = this.target;
    // A second call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call fails at the check above.
    this.target = null;

    // Nulling the fields lets the fragment outlive its view without holding on to it.
    target.ivUser = null;
    target.tvName = null;
    target.tvCode = null;
    target.tvGz = null;
    target.tvFs = null;
    target.tvBrowse = null;
    target.tvFans = null;
    target.ivZj = null;
    target.rlGz = null;
    target.rlCfdj = null;
    target.rlCy = null;
    target.rlS = null;
    target.rlWdqb = null;
    target.rlDiygx = null;
    target.rlSz = null;
    target.rlZj = null;
    target.rlFk = null;
    target.rlLxwm = null;
    target.rlWdgh = null;
    target.imgFace = null;
    target.tvRzIs = null;
    target.img1 = null;
    target.img2 = null;
    target.img3 = null;
    target.img4 = null;
    target.img5 = null;
    target.img6 = null;
    target.rlFs = null;
    target.imageFk = null;
    target.imageZj = null;
    target.imgF = null;
    target.toSignIv = null;
    // Each listener captures the fragment. Removing them stops these views from calling into it if
    // they are kept alive elsewhere.
    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
    view5.setOnClickListener(null);
    view5 = null;
    view6.setOnClickListener(null);
    view6 = null;
    view7.setOnClickListener(null);
    view7 = null;
    view8.setOnClickListener(null);
    view8 = null;
    view9.setOnClickListener(null);
    view9 = null;
    view10.setOnClickListener(null);
    view10 = null;
    view11.setOnClickListener(null);
    view11 = null;
    view12.setOnClickListener(null);
    view12 = null;
    view13.setOnClickListener(null);
    view13 = null;
    view14.setOnClickListener(null);
    view14 = null;
    view15.setOnClickListener(null);
    view15 = null;
    view16.setOnClickListener(null);
    view16 = null;
    view17.setOnClickListener(null);
    view17 = null;
  }
}

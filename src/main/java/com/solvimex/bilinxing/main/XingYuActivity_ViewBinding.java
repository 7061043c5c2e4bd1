/*
 * Fills view fields on an XingYuActivity from a root view, routes clicks on fifteen views to its
 * onViewClicked method, and reverses both on unbind. Some views are only assigned to fields. One,
 * tv_to_recharge, only gets a click listener, and the other clickable views get both. Each
 * clickable view is also kept in a private field of this class so its listener can be removed
 * later. Lookups run in a fixed order, and each one throws at the first missing or mistyped view,
 * so the layout must contain every id shown here with a matching type. unbind may run once; it
 * nulls every activity field it set and clears each listener.
 */
package com.solvimex.bilinxing.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.widget.WaveView;
import com.moxun.tagcloudlib.view.TagCloudView;
import com.opensource.svgaplayer.SVGAImageView;

public class XingYuActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind relies on that to reject a repeated
   * call.
   */
  private XingYuActivity target;

  private View view7f090623;

  private View view7f0904c8;

  private View view7f090624;

  private View view7f0904c9;

  private View view7f090625;

  private View view7f0904ca;

  private View view7f090626;

  private View view7f0904cb;

  private View view7f090622;

  private View view7f0904c7;

  private View view7f090f2e;

  private View view7f090e21;

  private View view7f090f96;

  private View view7f090dba;

  private View view7f090fd2;

  /**
   * Searches from the window's decor view, so setContentView must have run first or the first
   * required lookup throws.
   */
  public XingYuActivity_ViewBinding(XingYuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public XingYuActivity_ViewBinding(final XingYuActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks up and type-checks in one step, so a view of the wrong class
    // fails here with the quoted field name in the message instead of failing later with a bare
    // ClassCastException.
    target.tagCloudView = Utils.findRequiredViewAsType(source, R.id.tag_cloud_view, "field 'tagCloudView'", TagCloudView.class);
    target.tvDiamond = Utils.findRequiredViewAsType(source, R.id.tv_diamond, "field 'tvDiamond'", TextView.class);
    target.tvServiecCardNum = Utils.findRequiredViewAsType(source, R.id.tv_serviec_card_num, "field 'tvServiecCardNum'", TextView.class);
    target.ivWave1 = Utils.findRequiredViewAsType(source, R.id.iv_wave1, "field 'ivWave1'", WaveView.class);
    // When a view is both a field and a click target, it is looked up once with a description
    // naming both uses, and castView then narrows it to ImageView.
    view = Utils.findRequiredView(source, R.id.iv_user1, "field 'ivUser1' and method 'onViewClicked'");
    target.ivUser1 = Utils.castView(view, R.id.iv_user1, "field 'ivUser1'", ImageView.class);
    // This private copy of the same View is what unbind uses to reach the listener, because unbind
    // nulls the activity's ivUser1 field before clearing listeners.
    view7f090623 = view;
    // All fifteen listeners forward to the same onViewClicked, passing the clicked View, so the
    // activity must branch on which view it received; the debouncing base class drops a click that
    // arrives before the previous one has been reset.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_choose1, "field 'ivChoose1' and method 'onViewClicked'");
    target.ivChoose1 = Utils.castView(view, R.id.iv_choose1, "field 'ivChoose1'", ImageView.class);
    view7f0904c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Not clickable: the name text is only stored on the activity and gets no listener or private
    // copy.
    target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tv_name_1, "field 'tvName1'", TextView.class);
    target.ivWave2 = Utils.findRequiredViewAsType(source, R.id.iv_wave2, "field 'ivWave2'", WaveView.class);
    view = Utils.findRequiredView(source, R.id.iv_user2, "field 'ivUser2' and method 'onViewClicked'");
    target.ivUser2 = Utils.castView(view, R.id.iv_user2, "field 'ivUser2'", ImageView.class);
    view7f090624 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_choose2, "field 'ivChoose2' and method 'onViewClicked'");
    target.ivChoose2 = Utils.castView(view, R.id.iv_choose2, "field 'ivChoose2'", ImageView.class);
    view7f0904c9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvName2 = Utils.findRequiredViewAsType(source, R.id.tv_name_2, "field 'tvName2'", TextView.class);
    target.ivWave3 = Utils.findRequiredViewAsType(source, R.id.iv_wave3, "field 'ivWave3'", WaveView.class);
    view = Utils.findRequiredView(source, R.id.iv_user3, "field 'ivUser3' and method 'onViewClicked'");
    target.ivUser3 = Utils.castView(view, R.id.iv_user3, "field 'ivUser3'", ImageView.class);
    view7f090625 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_choose3, "field 'ivChoose3' and method 'onViewClicked'");
    target.ivChoose3 = Utils.castView(view, R.id.iv_choose3, "field 'ivChoose3'", ImageView.class);
    view7f0904ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvName3 = Utils.findRequiredViewAsType(source, R.id.tv_name_3, "field 'tvName3'", TextView.class);
    // The fourth slot repeats the same wave, user, choose and name pattern as slots one to three,
    // so a new slot needs all four lookups plus matching lines in unbind.
    target.ivWave4 = Utils.findRequiredViewAsType(source, R.id.iv_wave4, "field 'ivWave4'", WaveView.class);
    view = Utils.findRequiredView(source, R.id.iv_user4, "field 'ivUser4' and method 'onViewClicked'");
    target.ivUser4 = Utils.castView(view, R.id.iv_user4, "field 'ivUser4'", ImageView.class);
    view7f090626 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_choose4, "field 'ivChoose4' and method 'onViewClicked'");
    target.ivChoose4 = Utils.castView(view, R.id.iv_choose4, "field 'ivChoose4'", ImageView.class);
    view7f0904cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvName4 = Utils.findRequiredViewAsType(source, R.id.tv_name_4, "field 'tvName4'", TextView.class);
    // ivUser, ivWave, ivChoose and tvName form a fifth, unnumbered set bound the same way as the
    // numbered ones.
    view = Utils.findRequiredView(source, R.id.iv_user, "field 'ivUser' and method 'onViewClicked'");
    target.ivUser = Utils.castView(view, R.id.iv_user, "field 'ivUser'", ImageView.class);
    view7f090622 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivWave = Utils.findRequiredViewAsType(source, R.id.iv_wave, "field 'ivWave'", WaveView.class);
    view = Utils.findRequiredView(source, R.id.iv_choose, "field 'ivChoose' and method 'onViewClicked'");
    target.ivChoose = Utils.castView(view, R.id.iv_choose, "field 'ivChoose'", ImageView.class);
    view7f0904c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // The five Group fields are only stored. As ConstraintLayout helpers, they let the activity
    // change the visibility of sets of views together.
    target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", Group.class);
    target.group1 = Utils.findRequiredViewAsType(source, R.id.group1, "field 'group1'", Group.class);
    target.group2 = Utils.findRequiredViewAsType(source, R.id.group2, "field 'group2'", Group.class);
    target.group3 = Utils.findRequiredViewAsType(source, R.id.group3, "field 'group3'", Group.class);
    target.group4 = Utils.findRequiredViewAsType(source, R.id.group4, "field 'group4'", Group.class);
    // The four text views from here to tv_confirm are both activity fields and click targets,
    // bound like the image views above.
    view = Utils.findRequiredView(source, R.id.tv_project, "field 'tvProject' and method 'onViewClicked'");
    target.tvProject = Utils.castView(view, R.id.tv_project, "field 'tvProject'", TextView.class);
    view7f090f2e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gender, "field 'tvGender' and method 'onViewClicked'");
    target.tvGender = Utils.castView(view, R.id.tv_gender, "field 'tvGender'", TextView.class);
    view7f090e21 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_spend, "field 'tvSpend' and method 'onViewClicked'");
    target.tvSpend = Utils.castView(view, R.id.tv_spend, "field 'tvSpend'", TextView.class);
    view7f090f96 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    view7f090dba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The field name differs from the id iv_svga, and the binding goes by id, so renaming either
    // side means changing this line.
    target.svgaImageView = Utils.findRequiredViewAsType(source, R.id.iv_svga, "field 'svgaImageView'", SVGAImageView.class);
    // tv_to_recharge is bound only for clicks; the activity gets no reference to it, and this
    // class's private field is its only holder.
    view = Utils.findRequiredView(source, R.id.tv_to_recharge, "method 'onViewClicked'");
    view7f090fd2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads the field into a local once, so the null check and all the clearing below use the same
    // reference after this.target is set to null.
    XingYuActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every injected field makes any later use of these views from the activity fail with
    // a NullPointerException instead of acting on a detached view.
    target.tagCloudView = null;
    target.tvDiamond = null;
    target.tvServiecCardNum = null;
    target.ivWave1 = null;
    target.ivUser1 = null;
    target.ivChoose1 = null;
    target.tvName1 = null;
    target.ivWave2 = null;
    target.ivUser2 = null;
    target.ivChoose2 = null;
    target.tvName2 = null;
    target.ivWave3 = null;
    target.ivUser3 = null;
    target.ivChoose3 = null;
    target.tvName3 = null;
    target.ivWave4 = null;
    target.ivUser4 = null;
    target.ivChoose4 = null;
    target.tvName4 = null;
    target.ivUser = null;
    target.ivWave = null;
    target.ivChoose = null;
    target.tvName = null;
    target.group = null;
    target.group1 = null;
    target.group2 = null;
    target.group3 = null;
    target.group4 = null;
    target.tvProject = null;
    target.tvGender = null;
    target.tvSpend = null;
    target.tvConfirm = null;
    target.svgaImageView = null;

    // Listeners are cleared through the private copies, because the activity fields that point to
    // the same views were nulled above.
    view7f090623.setOnClickListener(null);
    view7f090623 = null;
    view7f0904c8.setOnClickListener(null);
    view7f0904c8 = null;
    view7f090624.setOnClickListener(null);
    view7f090624 = null;
    view7f0904c9.setOnClickListener(null);
    view7f0904c9 = null;
    view7f090625.setOnClickListener(null);
    view7f090625 = null;
    view7f0904ca.setOnClickListener(null);
    view7f0904ca = null;
    view7f090626.setOnClickListener(null);
    view7f090626 = null;
    view7f0904cb.setOnClickListener(null);
    view7f0904cb = null;
    view7f090622.setOnClickListener(null);
    view7f090622 = null;
    view7f0904c7.setOnClickListener(null);
    view7f0904c7 = null;
    view7f090f2e.setOnClickListener(null);
    view7f090f2e = null;
    view7f090e21.setOnClickListener(null);
    view7f090e21 = null;
    view7f090f96.setOnClickListener(null);
    view7f090f96 = null;
    view7f090dba.setOnClickListener(null);
    view7f090dba = null;
    // The recharge view has no activity field, so this is the only place its listener is removed.
    view7f090fd2.setOnClickListener(null);
    view7f090fd2 = null;
  }
}

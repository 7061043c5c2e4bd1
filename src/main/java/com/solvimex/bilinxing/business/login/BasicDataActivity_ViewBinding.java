/*
 * ButterKnife view binding for BasicDataActivity: the constructor looks up required views, assigns
 * them to the activity's fields and routes clicks on five views to onViewClicked. unbind reverses
 * this by nulling the fields, detaching the listeners and refusing a second call.
 */
package com.solvimex.bilinxing.business.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.business.login.cell.BtnLoginCell;

public class BasicDataActivity_ViewBinding implements Unbinder {
  /**
   * Cleared on unbind; a null value here marks the bindings as already released.
   */
  private BasicDataActivity target;

  /**
   * Clicked views are kept so unbind can detach their listeners; tv_random has no activity field
   * and is held only here.
   */
  private View rlHeadView;

  private View tvSgeView;

  private View tvGenderView;

  private View cellBtnView;

  private View tvRandomView;

  public BasicDataActivity_ViewBinding(BasicDataActivity target) {
    // Without an explicit root, views are searched in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public BasicDataActivity_ViewBinding(final BasicDataActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the id is missing from the layout; the text names the field and method in that
    // error.
    view = Utils.findRequiredView(source, R.id.rlHead, "field 'rlHead' and method 'onViewClicked'");
    target.rlHead = Utils.castView(view, R.id.rlHead, "field 'rlHead'", RelativeLayout.class);
    rlHeadView = view;
    // Suppresses repeated taps in quick succession, so a double tap on cellBtn does not submit
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imgFace = Utils.findRequiredViewAsType(source, R.id.img_face, "field 'imgFace'", ImageView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.llBack, "field 'llBack'", LinearLayout.class);
    target.clearEditNickName = Utils.findRequiredViewAsType(source, R.id.clear_edit_nick_name, "field 'clearEditNickName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_sge, "field 'tvSge' and method 'onViewClicked'");
    target.tvSge = Utils.castView(view, R.id.tv_sge, "field 'tvSge'", TextView.class);
    tvSgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gender, "field 'tvGender' and method 'onViewClicked'");
    target.tvGender = Utils.castView(view, R.id.tv_gender, "field 'tvGender'", TextView.class);
    tvGenderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.edYaoqm = Utils.findRequiredViewAsType(source, R.id.ed_yaoqm, "field 'edYaoqm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.cellBtn, "field 'cellBtn' and method 'onViewClicked'");
    target.cellBtn = Utils.castView(view, R.id.cellBtn, "field 'cellBtn'", BtnLoginCell.class);
    cellBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Only the click is bound for tv_random; the activity reads no field for it.
    view = Utils.findRequiredView(source, R.id.tv_random, "method 'onViewClicked'");
    tvRandomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    BasicDataActivity target = this.target;
    // A second unbind is an error rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlHead = null;
    target.imgFace = null;
    target.llBack = null;
    target.clearEditNickName = null;
    target.tvSge = null;
    target.tvGender = null;
    target.edYaoqm = null;
    target.cellBtn = null;

    // Detaching listeners stops a retained view from calling the released activity.
    rlHeadView.setOnClickListener(null);
    rlHeadView = null;
    tvSgeView.setOnClickListener(null);
    tvSgeView = null;
    tvGenderView.setOnClickListener(null);
    tvGenderView = null;
    cellBtnView.setOnClickListener(null);
    cellBtnView = null;
    tvRandomView.setOnClickListener(null);
    tvRandomView = null;
  }
}

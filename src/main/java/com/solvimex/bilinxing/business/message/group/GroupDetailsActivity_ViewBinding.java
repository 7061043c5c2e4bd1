/*
 * Connects the GroupDetailsActivity's annotated fields and its onViewClicked handler to views
 * found by id. Seven fields are filled from the layout. Four of those views, the back, avatar,
 * save and clear buttons, also get a debouncing click listener that forwards to onViewClicked, and
 * a reference to each is kept here for unbind. unbind clears the activity's fields and removes
 * those listeners, and it can run only once.
 */
package com.solvimex.bilinxing.business.message.group;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class GroupDetailsActivity_ViewBinding implements Unbinder {
  private GroupDetailsActivity target;

  private View view7f09008e;

  private View view7f0902e6;

  private View view7f0902f6;

  private View view7f0901b9;

  /**
   * Searches the window's decor view, so setContentView must already have run.
   */
  public GroupDetailsActivity_ViewBinding(GroupDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Either lookup throws if an id is missing, and Utils.castView throws if the found view is not
   * the expected class, so layout mismatches fail at bind time.
   */
  public GroupDetailsActivity_ViewBinding(final GroupDetailsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view7f09008e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // leftTitle, edittextName and edittextGg are only assigned; they get no click listener.
    target.leftTitle = Utils.findRequiredViewAsType(source, R.id.left_title, "field 'leftTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.group_image, "field 'groupImage' and method 'onViewClicked'");
    target.groupImage = Utils.castView(view, R.id.group_image, "field 'groupImage'", ImageView.class);
    view7f0902e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edittextName = Utils.findRequiredViewAsType(source, R.id.edittext_name, "field 'edittextName'", EditText.class);
    target.edittextGg = Utils.findRequiredViewAsType(source, R.id.edittext_gg, "field 'edittextGg'", EditText.class);
    view = Utils.findRequiredView(source, R.id.group_save, "field 'groupSave' and method 'onViewClicked'");
    target.groupSave = Utils.castView(view, R.id.group_save, "field 'groupSave'", TextView.class);
    view7f0902f6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The clear_image view fills the field named clerImage.
    view = Utils.findRequiredView(source, R.id.clear_image, "field 'clerImage' and method 'onViewClicked'");
    target.clerImage = Utils.castView(view, R.id.clear_image, "field 'clerImage'", ImageView.class);
    view7f0901b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local and clears this.target first, so a second unbind throws while this
    // call can still null the activity's fields.
    GroupDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.leftTitle = null;
    target.groupImage = null;
    target.edittextName = null;
    target.edittextGg = null;
    target.groupSave = null;
    target.clerImage = null;

    // Removing the listeners drops the anonymous listeners' hold on the activity.
    view7f09008e.setOnClickListener(null);
    view7f09008e = null;
    view7f0902e6.setOnClickListener(null);
    view7f0902e6 = null;
    view7f0902f6.setOnClickListener(null);
    view7f0902f6 = null;
    view7f0901b9.setOnClickListener(null);
    view7f0901b9 = null;
  }
}

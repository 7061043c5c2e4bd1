/*
 * Binds MissionFixActivity's view fields to views in its layout by id, and clears them again on
 * unbind. The one-argument constructor roots the lookup at the activity window's decor view and
 * delegates to the two-argument one, which assigns every field. unbind can succeed only once per
 * binding and nulls the same fields the constructor set.
 */
package com.solvimex.bilinxing.business.my.missioncenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.ui.SignInItemView;

public class MissionFixActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binding fills; unbind sets it to null, which marks the binding as
   * spent.
   */
  private MissionFixActivity target;

  public MissionFixActivity_ViewBinding(MissionFixActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MissionFixActivity_ViewBinding(MissionFixActivity target, View source) {
    this.target = target;

    // Each lookup requires a view with this id under source that has the given type, and the
    // quoted text names the field in the error Butter Knife raises otherwise, so the layout must
    // supply all nineteen ids.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleBar.class);
    target.signInItemView1 = Utils.findRequiredViewAsType(source, R.id.sing_in_item1, "field 'signInItemView1'", SignInItemView.class);
    target.signInItemView2 = Utils.findRequiredViewAsType(source, R.id.sing_in_item2, "field 'signInItemView2'", SignInItemView.class);
    target.signInItemView3 = Utils.findRequiredViewAsType(source, R.id.sing_in_item3, "field 'signInItemView3'", SignInItemView.class);
    target.signInItemView4 = Utils.findRequiredViewAsType(source, R.id.sing_in_item4, "field 'signInItemView4'", SignInItemView.class);
    target.signInItemView5 = Utils.findRequiredViewAsType(source, R.id.sing_in_item5, "field 'signInItemView5'", SignInItemView.class);
    target.signInItemView6 = Utils.findRequiredViewAsType(source, R.id.sing_in_item6, "field 'signInItemView6'", SignInItemView.class);
    target.signInItemView7 = Utils.findRequiredViewAsType(source, R.id.sing_in_item7, "field 'signInItemView7'", SignInItemView.class);
    target.tvQdQd = Utils.findRequiredViewAsType(source, R.id.tv_qd_qd, "field 'tvQdQd'", TextView.class);
    target.tvQdGetEnd = Utils.findRequiredViewAsType(source, R.id.tv_qd_get_end, "field 'tvQdGetEnd'", TextView.class);
    target.seek = Utils.findRequiredViewAsType(source, R.id.seek, "field 'seek'", SeekBar.class);
    target.tvTaskWeed = Utils.findRequiredViewAsType(source, R.id.tv_task_weed, "field 'tvTaskWeed'", TextView.class);
    target.ivTaskWeek1 = Utils.findRequiredViewAsType(source, R.id.iv_task_week_1, "field 'ivTaskWeek1'", ImageView.class);
    target.ivTaskWeek2 = Utils.findRequiredViewAsType(source, R.id.iv_task_week_2, "field 'ivTaskWeek2'", ImageView.class);
    target.ivTaskWeek3 = Utils.findRequiredViewAsType(source, R.id.iv_task_week_3, "field 'ivTaskWeek3'", ImageView.class);
    target.ivTaskWeek4 = Utils.findRequiredViewAsType(source, R.id.iv_task_week_4, "field 'ivTaskWeek4'", ImageView.class);
    target.ivTaskWeek5 = Utils.findRequiredViewAsType(source, R.id.iv_task_week_5, "field 'ivTaskWeek5'", ImageView.class);
    target.ivTaskWeek6 = Utils.findRequiredViewAsType(source, R.id.iv_task_week_6, "field 'ivTaskWeek6'", ImageView.class);
    target.ivTaskWeek7 = Utils.findRequiredViewAsType(source, R.id.iv_task_week_7, "field 'ivTaskWeek7'", ImageView.class);
  }

  @Override
  public void unbind() {
    MissionFixActivity target = this.target;
    // The target reference is cleared before the fields, so a second call fails here rather than
    // touching an activity this binding no longer tracks.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.signInItemView1 = null;
    target.signInItemView2 = null;
    target.signInItemView3 = null;
    target.signInItemView4 = null;
    target.signInItemView5 = null;
    target.signInItemView6 = null;
    target.signInItemView7 = null;
    target.tvQdQd = null;
    target.tvQdGetEnd = null;
    target.seek = null;
    target.tvTaskWeed = null;
    target.ivTaskWeek1 = null;
    target.ivTaskWeek2 = null;
    target.ivTaskWeek3 = null;
    target.ivTaskWeek4 = null;
    target.ivTaskWeek5 = null;
    target.ivTaskWeek6 = null;
    target.ivTaskWeek7 = null;
  }
}

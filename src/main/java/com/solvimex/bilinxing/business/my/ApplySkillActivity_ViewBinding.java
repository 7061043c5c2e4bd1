/*
 * Connects an ApplySkillActivity's layout to the activity by filling nine of its view fields, and
 * sends taps on the record and delete images to its onViewClicked. The one-argument constructor
 * looks up views under the window's decor view, so it only works once the content view is set. The
 * record and delete views are also kept here, so that unbind can detach their listeners. Call
 * unbind at most once: it nulls every bound field and the stored target, and a second call throws.
 */
package com.solvimex.bilinxing.business.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.ui.TagViewGroup;
import com.solvimex.bilinxing.widget.WaveView;
import com.solvimex.bilinxing.widget.view.CircleProgressbar;

public class ApplySkillActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here is how a repeated unbind is detected.
   */
  private ApplySkillActivity target;

  /**
   * Kept only so unbind can remove the click listener it attached.
   */
  private View viewIvDelete;

  private View viewIvRecord;

  public ApplySkillActivity_ViewBinding(ApplySkillActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ApplySkillActivity_ViewBinding(final ApplySkillActivity target, View source) {
    this.target = target;

    View view;
    target.tvSkillNum = Utils.findRequiredViewAsType(source, R.id.tv_skill_num, "field 'tvSkillNum'", TextView.class);
    target.tagGroupSkill = Utils.findRequiredViewAsType(source, R.id.tag_group_skill, "field 'tagGroupSkill'", TagViewGroup.class);
    target.tvPhotoNum = Utils.findRequiredViewAsType(source, R.id.tv_photo_num, "field 'tvPhotoNum'", TextView.class);
    target.recyclerViewPhoto = Utils.findRequiredViewAsType(source, R.id.recyclerView_photo, "field 'recyclerViewPhoto'", RecyclerView.class);
    target.ivWave = Utils.findRequiredViewAsType(source, R.id.iv_wave, "field 'ivWave'", WaveView.class);
    // The view is looked up untyped first because it is used twice: cast into the ivRecord field
    // and given a click listener.
    view = Utils.findRequiredView(source, R.id.iv_record, "field 'ivRecord' and method 'onViewClicked'");
    target.ivRecord = Utils.castView(view, R.id.iv_record, "field 'ivRecord'", ImageView.class);
    viewIvRecord = view;
    // Record and delete both call the same onViewClicked, so that method has to tell them apart by
    // the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cirPro = Utils.findRequiredViewAsType(source, R.id.cir_pro, "field 'cirPro'", CircleProgressbar.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    viewIvDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ApplySkillActivity target = this.target;
    // Throws rather than returning quietly, so a second unbind on the same binding fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSkillNum = null;
    target.tagGroupSkill = null;
    target.tvPhotoNum = null;
    target.recyclerViewPhoto = null;
    target.ivWave = null;
    target.ivRecord = null;
    target.cirPro = null;
    target.tvTime = null;
    target.ivDelete = null;

    // The listeners are removed as well as the fields nulled, so the views no longer hold the
    // anonymous listeners and, through them, the activity.
    viewIvRecord.setOnClickListener(null);
    viewIvRecord = null;
    viewIvDelete.setOnClickListener(null);
    viewIvDelete = null;
  }
}

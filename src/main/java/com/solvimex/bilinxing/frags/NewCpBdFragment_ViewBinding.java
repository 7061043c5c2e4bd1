/*
 * Looks up nineteen views in a NewCpBdFragment layout and stores each in the fragment field of the
 * same name, then clears them all again on unbind. The constructor binds at once from the given
 * root view. unbind must run exactly once after that, because a second call throws.
 */
package com.solvimex.bilinxing.frags;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.shehuan.niv.NiceImageView;
import com.solvimex.bilinxing.R;

public class NewCpBdFragment_ViewBinding implements Unbinder {
  private NewCpBdFragment target;

  /**
   * source is the inflated root that the ids are searched under. Each lookup throws an exception
   * naming the field if its id is absent or the view has another type, so the layout must hold all
   * nineteen ids.
   */
  public NewCpBdFragment_ViewBinding(final NewCpBdFragment target, View source) {
    this.target = target;

    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerView.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", NiceImageView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'iv2'", NiceImageView.class);
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv_3, "field 'iv3'", NiceImageView.class);
    target.ivCp1 = Utils.findRequiredViewAsType(source, R.id.iv_cp_1, "field 'ivCp1'", NiceImageView.class);
    target.ivCp2 = Utils.findRequiredViewAsType(source, R.id.iv_cp_2, "field 'ivCp2'", NiceImageView.class);
    target.ivCp3 = Utils.findRequiredViewAsType(source, R.id.iv_cp_3, "field 'ivCp3'", NiceImageView.class);
    target.rl1 = Utils.findRequiredViewAsType(source, R.id.rl_1, "field 'rl1'", RelativeLayout.class);
    target.rl2 = Utils.findRequiredViewAsType(source, R.id.rl_2, "field 'rl2'", RelativeLayout.class);
    target.rl3 = Utils.findRequiredViewAsType(source, R.id.rl_3, "field 'rl3'", RelativeLayout.class);
    target.rlCp1 = Utils.findRequiredViewAsType(source, R.id.rl_cp_1, "field 'rlCp1'", RelativeLayout.class);
    target.rlCp2 = Utils.findRequiredViewAsType(source, R.id.rl_cp_2, "field 'rlCp2'", RelativeLayout.class);
    target.rlCp3 = Utils.findRequiredViewAsType(source, R.id.rl_cp_3, "field 'rlCp3'", RelativeLayout.class);
    target.tvNun1 = Utils.findRequiredViewAsType(source, R.id.tv_nun_1, "field 'tvNun1'", TextView.class);
    target.tvNun2 = Utils.findRequiredViewAsType(source, R.id.tv_nun_2, "field 'tvNun2'", TextView.class);
    target.tvNun3 = Utils.findRequiredViewAsType(source, R.id.tv_nun_3, "field 'tvNun3'", TextView.class);
    target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tv_name_1, "field 'tvName1'", TextView.class);
    target.tvName2 = Utils.findRequiredViewAsType(source, R.id.tv_name_2, "field 'tvName2'", TextView.class);
    target.tvName3 = Utils.findRequiredViewAsType(source, R.id.tv_name_3, "field 'tvName3'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is nulled before any clearing, so a repeated
    // unbind hits the IllegalStateException instead of clearing twice.
    NewCpBdFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the old view hierarchy be collected while the fragment
    // object lives on. Fragment code that reads these fields after unbind sees null.
    target.rcv = null;
    target.iv1 = null;
    target.iv2 = null;
    target.iv3 = null;
    target.ivCp1 = null;
    target.ivCp2 = null;
    target.ivCp3 = null;
    target.rl1 = null;
    target.rl2 = null;
    target.rl3 = null;
    target.rlCp1 = null;
    target.rlCp2 = null;
    target.rlCp3 = null;
    target.tvNun1 = null;
    target.tvNun2 = null;
    target.tvNun3 = null;
    target.tvName1 = null;
    target.tvName2 = null;
    target.tvName3 = null;
  }
}

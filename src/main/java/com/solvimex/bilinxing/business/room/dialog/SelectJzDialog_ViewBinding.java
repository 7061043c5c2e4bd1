/*
 * Assigns the five views that SelectJzDialog reads to the dialog's fields. No click listeners are
 * attached here; the dialog wires tv_qdpd itself in bindView. unbind nulls the fields once, and a
 * second call throws.
 */
package com.solvimex.bilinxing.business.room.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;
import com.opensource.svgaplayer.SVGAImageView;

public class SelectJzDialog_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which makes a repeat unbind throw.
   */
  private SelectJzDialog target;

  public SelectJzDialog_ViewBinding(SelectJzDialog target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvJzt = Utils.findRequiredViewAsType(source, R.id.tv_jzt, "field 'tvJzt'", TextView.class);
    target.ivJz = Utils.findRequiredViewAsType(source, R.id.iv_jz, "field 'ivJz'", ImageView.class);
    // The view at iv_jz_svg must be an SVGAImageView, or binding throws.
    target.ivJzSvg = Utils.findRequiredViewAsType(source, R.id.iv_jz_svg, "field 'ivJzSvg'", SVGAImageView.class);
    target.tvQdpd = Utils.findRequiredViewAsType(source, R.id.tv_qdpd, "field 'tvQdpd'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectJzDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling ivJzSvg here is what the dialog's null check in the SVGA callback relies on.
    target.tvTitle = null;
    target.tvJzt = null;
    target.ivJz = null;
    target.ivJzSvg = null;
    target.tvQdpd = null;
  }
}

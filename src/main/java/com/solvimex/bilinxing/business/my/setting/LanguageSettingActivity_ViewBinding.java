/*
 * Binds the title bar and the language list of LanguageSettingActivity to its fields, and clears
 * them again on unbind.
 */
package com.solvimex.bilinxing.business.my.setting;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.solvimex.bilinxing.R;

public class LanguageSettingActivity_ViewBinding implements Unbinder {
  private LanguageSettingActivity target;

  public LanguageSettingActivity_ViewBinding(LanguageSettingActivity target) {
    // The one-argument form searches the window's decor view, so it works only after the content
    // view has been set.
    this(target, target.getWindow().getDecorView());
  }

  public LanguageSettingActivity_ViewBinding(LanguageSettingActivity target, View source) {
    this.target = target;

    // Required lookup: a missing id or a wrong view type throws, naming the field in the message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.rvLanguageSetting = Utils.findRequiredViewAsType(source, R.id.rvLanguageSetting, "field 'rvLanguageSetting'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LanguageSettingActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.rvLanguageSetting = null;
  }
}

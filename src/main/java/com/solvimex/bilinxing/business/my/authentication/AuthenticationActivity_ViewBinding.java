/*
 * Butter Knife binding for AuthenticationActivity. The constructor looks up each annotated view by
 * id in the given root view and writes it into the activity's field. unbind later sets every one
 * of those fields back to null. Nothing here installs a listener, so unbinding only drops view
 * references.
 */
package com.solvimex.bilinxing.business.my.authentication;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.solvimex.bilinxing.R;

public class AuthenticationActivity_ViewBinding implements Unbinder {
  private AuthenticationActivity target;

  public AuthenticationActivity_ViewBinding(AuthenticationActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set,
    // or the required lookups throw because the ids are not found.
    this(target, target.getWindow().getDecorView());
  }

  public AuthenticationActivity_ViewBinding(AuthenticationActivity target, View source) {
    this.target = target;

    // The quoted description names the field, and Butter Knife puts it in the exception message if
    // the id is missing or the view has a different type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.imgAuthenticationIcon = Utils.findRequiredViewAsType(source, R.id.img_authentication_icon, "field 'imgAuthenticationIcon'", ImageView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.TvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'TvName'", TextView.class);
    target.rlAuthenticationName = Utils.findRequiredViewAsType(source, R.id.rl_authentication_name, "field 'rlAuthenticationName'", RelativeLayout.class);
    target.tvo = Utils.findRequiredViewAsType(source, R.id.tvo, "field 'tvo'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.rlAuthenticationNumber = Utils.findRequiredViewAsType(source, R.id.rl_authentication_number, "field 'rlAuthenticationNumber'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AuthenticationActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding lets go of the activity first, then clears each field through the local copy.
    this.target = null;

    target.titleBar = null;
    target.imgAuthenticationIcon = null;
    target.tv = null;
    target.TvName = null;
    target.rlAuthenticationName = null;
    target.tvo = null;
    target.tvNumber = null;
    target.rlAuthenticationNumber = null;
  }
}

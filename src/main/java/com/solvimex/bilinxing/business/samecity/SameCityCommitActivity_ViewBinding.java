/*
 * Binds SameCityCommitActivity's edtNoteText field to the edt_note_text view and routes clicks on
 * edit_opinion_bt_sure to onViewClicked through a debouncing listener. The button is kept in a
 * field only so that unbind can remove its listener. unbind also nulls edtNoteText and throws if
 * it is called a second time.
 */
package com.solvimex.bilinxing.business.samecity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.bilinxing.R;

public class SameCityCommitActivity_ViewBinding implements Unbinder {
  private SameCityCommitActivity target;

  private View editOpinionBtSure;

  @UiThread
  public SameCityCommitActivity_ViewBinding(SameCityCommitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SameCityCommitActivity_ViewBinding(final SameCityCommitActivity target, View source) {
    this.target = target;

    View view;
    // The field is bound before the click listener is set, so edtNoteText is already assigned by
    // the time any click reaches onViewClicked.
    target.edtNoteText = Utils.findRequiredViewAsType(source, R.id.edt_note_text, "field 'edtNoteText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.edit_opinion_bt_sure, "method 'onViewClicked'");
    editOpinionBtSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SameCityCommitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtNoteText = null;

    // The listener is detached before the reference is dropped, so a later click cannot reach the
    // unbound activity.
    editOpinionBtSure.setOnClickListener(null);
    editOpinionBtSure = null;
  }
}

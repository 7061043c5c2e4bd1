/*
 * Connects OpinionBackActivity to its layout through ButterKnife. The constructor fills the title
 * bar, text view, edit text and confirm button fields, and sends confirm-button clicks to
 * onViewClicked. unbind nulls those fields, removes the listener, and throws if called a second
 * time.
 */
package com.solvimex.bilinxing.business.my.helpandfeedback;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.solvimex.bilinxing.R;

public class OpinionBackActivity_ViewBinding implements Unbinder {
    private OpinionBackActivity target;

    /**
     * Holds the confirm button so that unbind can remove its click listener.
     */
    private View view7f09024c;

    public OpinionBackActivity_ViewBinding(OpinionBackActivity target) {
        // The search root is the window's decor view, so the content view must be set before
        // binding.
        this(target, target.getWindow().getDecorView());
    }

    public OpinionBackActivity_ViewBinding(final OpinionBackActivity target, View source) {
        this.target = target;

        View view;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
        target.edtNoteText = Utils.findRequiredViewAsType(source, R.id.edt_note_text, "field 'edtNoteText'", EditText.class);
        // A single lookup serves both the field and the click method; castView then checks that
        // the view really is a Button.
        view = Utils.findRequiredView(source, R.id.edit_opinion_bt_sure, "field 'editOpinionBtSure' and method 'onViewClicked'");
        target.editOpinionBtSure = Utils.castView(view, R.id.edit_opinion_bt_sure, "field 'editOpinionBtSure'", Button.class);
        view7f09024c = view;
        // Debounced, so a fast double tap does not reach onViewClicked twice and send two feedback
        // requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        OpinionBackActivity target = this.target;
        // Clearing target first makes any later unbind call throw; the view fields are then nulled
        // so the activity no longer holds them.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.tv = null;
        target.edtNoteText = null;
        target.editOpinionBtSure = null;

        view7f09024c.setOnClickListener(null);
        view7f09024c = null;
    }
}

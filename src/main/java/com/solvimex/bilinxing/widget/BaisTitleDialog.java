/*
 * Builds a centred two-button prompt on BaseBottomDialog: callers store texts, visibility flags
 * and listeners through the setters, and bindView copies them into the dia_base_title_system
 * views. The click handlers read the listener fields only when tapped, so a listener set later
 * still fires, and a null one makes the tap do nothing.
 */
package com.solvimex.bilinxing.widget;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.BaseBottomDialog;

/**
 * Centred prompt with a message and two buttons: the left (tv_z) carries the "yes" listener, the
 * right (tv_y) the "no" listener. Setters must run before show, because bindView reads them once.
 */
public class BaisTitleDialog extends BaseBottomDialog {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.tv_z)
    TextView tvZ;
    @BindView(R.id.tv_y)
    TextView tvY;

    private String tvContent, contes2;
    private String yesStr, noStr;
    /**
     * Both buttons show unless a setter passes false.
     */
    private boolean yesShow = true, noShow = true;
    private onYesOnclickListener yesOnclickListener;
    private onNoOnclickListener noOnclickListener;

    public BaisTitleDialog() {
        setGravity(Gravity.CENTER);
    }

    public void setTvContent(String content) {
        tvContent = content;
    }

    /** A second text: the first then stands as the title above it. */
    public void setContes2(String contes2) {
        this.contes2 = contes2;
    }

    /** The boolean says whether the button is shown. */
    public void setYesOnclickListener(String str, boolean show, onYesOnclickListener listener) {
        yesStr = str;
        yesShow = show;
        yesOnclickListener = listener;
    }

    public void setNoOnclickListener(String str, boolean show, onNoOnclickListener listener) {
        noStr = str;
        noShow = show;
        noOnclickListener = listener;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dia_base_title_system;
    }

    @Override
    public void bindView(View v) {
        // Example: only setTvContent("Leave?") gives a hidden title and "Leave?" in the body;
        // adding setContes2("Unsaved changes") puts "Leave?" in the title above it.
        if (contes2 == null) {
            title.setVisibility(View.GONE);
            content.setText(tvContent);
        } else {
            title.setText(tvContent);
            content.setText(contes2);
        }
        tvZ.setText(yesStr);
        tvZ.setVisibility(yesShow ? View.VISIBLE : View.GONE);
        // The handler only calls the listener; nothing here closes the dialog, so the listener
        // must dismiss it if needed.
        tvZ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick();
                }
            }
        });
        tvY.setText(noStr);
        // GONE rather than INVISIBLE, so a hidden button takes no space.
        tvY.setVisibility(noShow ? View.VISIBLE : View.GONE);
        tvY.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (noOnclickListener != null) {
                    noOnclickListener.onNoClick();
                }
            }
        });
    }

    @Override
    public boolean getCancelOutside() {
        return false;
    }

    /**
     * Each button has its own single-method interface, so each can be a lambda or anonymous class.
     */
    public interface onYesOnclickListener {
        void onYesClick();
    }

    public interface onNoOnclickListener {
        void onNoClick();
    }
}

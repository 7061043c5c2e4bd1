/*
 * Sets every text in its constructor and reads its one listener only when confirm is tapped.
 */
package com.solvimex.bilinxing.business.room.dialog;

import android.view.View;

import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.widget.BaseSystemTitleDialog;

/**
 * Asks before blocking a user in the room; confirm closes it and tells the LaheiListener.
 */
public class LaheiWarningDialog extends BaseSystemTitleDialog {
    private LaheiListener laheiListener;

    public LaheiWarningDialog() {
        // Resources come through ErBanApp.instance, so the application must exist before this
        // dialog is constructed.
        setTit(ErBanApp.instance.getString(R.string.lahei));
        setCon(ErBanApp.instance.getString(R.string.main_my_qrlhdfmlhhbhsddffldxx));
        setzClick(ErBanApp.instance.getString(R.string.logon_actionbar_qx));
        setyClick(ErBanApp.instance.getString(R.string.logon_button_qd), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, then calls the listener if one is set; otherwise the tap only
                // dismisses.
                dismiss();
                if (laheiListener != null) {
                    laheiListener.callback();
                }
            }
        });
    }

    /**
     * Can be set or replaced any time before the tap, since the handler reads the field at that
     * moment.
     */
    public void setLaheiListener(LaheiListener laheiListener) {
        this.laheiListener = laheiListener;
    }

    public interface LaheiListener {
        void callback();
    }
}

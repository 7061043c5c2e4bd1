/* Stand-in for androidx.fragment DialogFragment (not available here): a fragment whose view is shown in a
 * Dialog. The dialog is made before onCreateView, shown from onStart and hidden from onStop; dismissing it
 * removes the fragment. */
package androidx.fragment.app;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

public class DialogFragment extends Fragment implements DialogInterface.OnCancelListener, DialogInterface.OnDismissListener {
    public static final int STYLE_NORMAL = 0, STYLE_NO_TITLE = 1, STYLE_NO_FRAME = 2, STYLE_NO_INPUT = 3;
    private int mStyle = STYLE_NORMAL, mTheme;
    private boolean mCancelable = true, mDismissed;
    private Dialog mDialog;

    public void show(FragmentManager manager, String tag) {
        mDismissed = false;
        manager.beginTransaction().add(this, tag).commit();
    }

    public void dismiss() {
        dismissAllowingStateLoss();
    }

    public void dismissAllowingStateLoss() {
        if (mDismissed) return;
        mDismissed = true;
        if (mDialog != null) mDialog.dismiss();
        if (mFragmentManager != null) mFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss();
    }

    public void setStyle(int style, int theme) {
        mStyle = style;
        if (theme != 0) mTheme = theme;
        else if (style == STYLE_NO_FRAME || style == STYLE_NO_INPUT) mTheme = android.R.style.Theme_Panel;
    }

    public int getTheme() {
        return mTheme;
    }

    public void setCancelable(boolean cancelable) {
        mCancelable = cancelable;
        if (mDialog != null) mDialog.setCancelable(cancelable);
    }

    public boolean isCancelable() {
        return mCancelable;
    }

    public Dialog getDialog() {
        return mDialog;
    }

    public final Dialog requireDialog() {
        if (mDialog == null) throw new IllegalStateException("DialogFragment " + this + " does not have a Dialog.");
        return mDialog;
    }

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(requireContext(), getTheme());
    }

    @Override
    void beforeCreateView() {
        // The saved state passed is always null, unlike the library, which hands the fragment's
        // saved state to onCreateDialog.
        mDialog = onCreateDialog(null);
        // STYLE_NO_INPUT only drops the title here, while the library also adds FLAG_NOT_FOCUSABLE
        // and FLAG_NOT_TOUCHABLE to the dialog's window.
        if (mStyle == STYLE_NO_TITLE || mStyle == STYLE_NO_FRAME || mStyle == STYLE_NO_INPUT)
            mDialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
    }

    @Override
    void afterViewCreated() {
        if (getView() != null) mDialog.setContentView(getView());
        mDialog.setCancelable(mCancelable);
        mDialog.setOnCancelListener(this);
        mDialog.setOnDismissListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mDialog != null && !mDismissed) mDialog.show();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mDialog != null) mDialog.hide();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mDialog != null) {
            boolean dismissed = mDismissed;
            mDismissed = true;
            mDialog.setOnDismissListener(null);
            mDialog.dismiss();
            if (!dismissed) onDismiss(mDialog); // as the library does: the view went before a dismiss, the dialog's own onDismiss still runs
            mDialog = null;
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (!mDismissed) dismissAllowingStateLoss();
    }
}

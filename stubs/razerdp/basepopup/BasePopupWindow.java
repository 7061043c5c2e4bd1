/* Stand-in for BasePopup's BasePopupWindow (io.github.razerdp:BasePopup, needs androidx): a PopupWindow around the
   content view the subclass sets; only the members this project calls. */
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public abstract class BasePopupWindow {
    private final Context mContext;
    private final PopupWindow mPopupWindow;
    private final FrameLayout mRoot;
    private View mContentView;
    private int mGravity = Gravity.CENTER;
    private int mOffsetX;
    private int mOffsetY;

    public BasePopupWindow(Context context) {
        mContext = context;
        mRoot = new FrameLayout(context);
        mRoot.setOnClickListener(v -> dismiss());
        mPopupWindow = new PopupWindow(mRoot, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x99000000));
    }

    public Context getContext() {
        return mContext;
    }

    public View createPopupById(int layoutId) {
        return LayoutInflater.from(mContext).inflate(layoutId, mRoot, false);
    }

    public void setContentView(View view) {
        mRoot.removeAllViews();
        mContentView = view;
        view.setClickable(true);
        mRoot.addView(view, new FrameLayout.LayoutParams(view.getLayoutParams() != null ? view.getLayoutParams().width : ViewGroup.LayoutParams.WRAP_CONTENT,
                view.getLayoutParams() != null ? view.getLayoutParams().height : ViewGroup.LayoutParams.WRAP_CONTENT, mGravity));
    }

    public void setContentView(int layoutId) {
        setContentView(createPopupById(layoutId));
    }

    /** The animation the content runs when shown; none unless the subclass gives one. */
    protected Animation onCreateShowAnimation() {
        return null;
    }

    /** The animation the content runs before the window closes; none unless the subclass gives one. */
    protected Animation onCreateDismissAnimation() {
        return null;
    }

    private void animateIn() {
        Animation in = mContentView == null ? null : onCreateShowAnimation();
        if (in != null) mContentView.startAnimation(in);
    }

    public <T extends View> T findViewById(int id) {
        return mContentView == null ? null : mContentView.findViewById(id);
    }

    public BasePopupWindow setPopupGravity(int gravity) {
        mGravity = gravity;
        if (mContentView != null) ((FrameLayout.LayoutParams) mContentView.getLayoutParams()).gravity = gravity;
        return this;
    }

    public BasePopupWindow setBackgroundColor(int color) {
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(color));
        return this;
    }

    public void showPopupWindow() {
        mPopupWindow.showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);
        animateIn();
    }

    public BasePopupWindow setOffsetX(int offsetX) {
        mOffsetX = offsetX;
        return this;
    }

    public BasePopupWindow setOffsetY(int offsetY) {
        mOffsetY = offsetY;
        return this;
    }

    /** Shows the content under the anchor, from its left edge moved by the x and y offsets. */
    public void showPopupWindow(View anchor) {
        int[] loc = new int[2];
        anchor.getLocationInWindow(loc);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mContentView.getLayoutParams();
        lp.gravity = Gravity.TOP | Gravity.LEFT;
        lp.leftMargin = loc[0] + mOffsetX;
        lp.topMargin = loc[1] + anchor.getHeight() + mOffsetY;
        mPopupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, 0, 0);
        animateIn();
    }

    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }

    public void dismiss() {
        Animation out = mContentView == null || !isShowing() ? null : onCreateDismissAnimation();
        if (out == null) {
            mPopupWindow.dismiss();
            return;
        }
        mContentView.postDelayed(mPopupWindow::dismiss, out.getDuration());
        mContentView.startAnimation(out);
    }
}

/* Stand-in for hjq TitleBar (com.hjq:titlebar, not on Maven Central): left, title and right views in a bar,
   whose clicks go to its OnTitleBarListener; reads the XML attributes title, leftTitle, rightTitle, leftIcon and
   rightIcon as the real one does, the left view showing a back mark until an icon is set; only the members this
   project calls. */
package com.hjq.bar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TitleBar extends FrameLayout implements View.OnClickListener {

    private final TextView mLeftView;
    private final TextView mTitleView;
    private final TextView mRightView;
    private final View mLineView;
    private OnTitleBarListener mListener;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mLeftView = addText(Gravity.START | Gravity.CENTER_VERTICAL);
        mTitleView = addText(Gravity.CENTER);
        mRightView = addText(Gravity.END | Gravity.CENTER_VERTICAL);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mLineView = new View(context);
        mLineView.setBackgroundColor(0xFFECECEC);
        addView(mLineView, new LayoutParams(LayoutParams.MATCH_PARENT, 1, Gravity.BOTTOM));
        ShapeDrawable mark = new ShapeDrawable(new RectShape()); // a plain back mark where the real bar has its arrow
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        mark.setIntrinsicWidth(size);
        mark.setIntrinsicHeight(size);
        mark.getPaint().setColor(0xFF333333);
        setLeftIcon(mark);
        // Attributes are matched by their name alone, in any namespace, and only those written on
        // the XML tag are seen, unlike the real bar, which reads its own styled attributes and so
        // also takes values from styles and themes.
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            int res = attrs.getAttributeResourceValue(i, 0);
            CharSequence text = res != 0 ? null : attrs.getAttributeValue(i);
            switch (attrs.getAttributeName(i)) {
                case "title": mTitleView.setText(res != 0 ? getResources().getText(res) : text); break;
                case "leftTitle": mLeftView.setText(res != 0 ? getResources().getText(res) : text); break;
                case "rightTitle": mRightView.setText(res != 0 ? getResources().getText(res) : text); break;
                case "leftIcon": setLeftIcon(res); break;
                case "rightIcon": setRightIcon(res); break;
                default: break;
            }
        }
    }

    private TextView addText(int gravity) {
        TextView v = new TextView(getContext());
        v.setGravity(Gravity.CENTER);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        v.setPadding(pad, 0, pad, 0);
        v.setOnClickListener(this);
        addView(v, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, gravity));
        return v;
    }

    @Override
    public void onClick(View v) {
        if (mListener == null) return;
        if (v == mLeftView) mListener.onLeftClick(v);
        else if (v == mTitleView) mListener.onTitleClick(v);
        else if (v == mRightView) mListener.onRightClick(v);
    }

    public TitleBar setOnTitleBarListener(OnTitleBarListener l) {
        mListener = l;
        return this;
    }

    public TitleBar setTitle(CharSequence title) {
        mTitleView.setText(title);
        return this;
    }

    public TitleBar setTitle(int id) {
        return setTitle(getResources().getText(id));
    }

    public TitleBar setTitleColor(int color) {
        mTitleView.setTextColor(color);
        return this;
    }

    public TitleBar setRightTitle(CharSequence text) {
        mRightView.setText(text);
        return this;
    }

    public TitleBar setRightColor(int color) {
        mRightView.setTextColor(color);
        return this;
    }

    public TitleBar setRightSize(int unit, float size) {
        mRightView.setTextSize(unit, size);
        return this;
    }

    public TitleBar setLeftIcon(int id) {
        return setLeftIcon(id == 0 ? null : getContext().getDrawable(id));
    }

    public TitleBar setLeftIcon(Drawable d) {
        mLeftView.setCompoundDrawablesRelativeWithIntrinsicBounds(d, null, null, null);
        return this;
    }

    public TitleBar setRightIcon(int id) {
        return setRightIcon(id == 0 ? null : getContext().getDrawable(id));
    }

    public TitleBar setRightIcon(Drawable d) {
        mRightView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, d, null);
        return this;
    }

    public TitleBar setLineVisible(boolean visible) {
        mLineView.setVisibility(visible ? VISIBLE : INVISIBLE);
        return this;
    }

    public TextView getLeftView() {
        return mLeftView;
    }

    public TextView getTitleView() {
        return mTitleView;
    }

    public TextView getRightView() {
        return mRightView;
    }
}

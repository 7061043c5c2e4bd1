/*
 * A text block that shows at most five lines with a toggle to reveal the rest. setContent
 * registers a one-shot layout listener before setting the text; once the text is laid out, the
 * listener compares its line count with the limit and either clamps it and shows the toggle or
 * hides the toggle. Clicks on the toggle then flip between full height and five lines. The state
 * field is shared by the two listeners, and getState and setState expose it to callers.
 */
package com.solvimex.bilinxing.ui;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hjq.base.utils.Utils;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.util.EmojiFontManager;

public class TelescopicTextView extends LinearLayout {
    private TextView contentTv;
    private TextView moreTv;
    private final int MAX_LINE_COUNT = 5;
    private final int STATE_UNKNOW = -1;
    private final int STATE_NOT_OVERFLOW = 1;
    private final int STATE_COLLAPSED = 2;
    private final int STATE_EXPANDED = 3;
    /**
     * Starts at 0, which matches none of the constants, so toggle clicks do nothing until
     * setContent's layout listener has run.
     */
    private int state; //  当前的状态

    public TelescopicTextView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_telescopic, this);
        findViews();
    }

    public TelescopicTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates the children that findViews looks up.
        LayoutInflater.from(context).inflate(R.layout.view_telescopic, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // This constructor path looks up the children here, after inflation, rather than in the
        // constructor.
        findViews();
    }

    private void findViews() {
        contentTv = (TextView) this.findViewById(R.id.tv_content);
        moreTv = (TextView) this.findViewById(R.id.tv_more);

        // Only the two overflow states react to clicks; STATE_NOT_OVERFLOW, and 0 before the first
        // layout, are ignored.
        moreTv.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                if (state == STATE_COLLAPSED) {
                    contentTv.setMaxLines(Integer.MAX_VALUE);
                    moreTv.setText(moreTv.getContext().getString(R.string.shouqi));
                    state = STATE_EXPANDED; //  更新为展开状态
                } else if (state == STATE_EXPANDED) {
                    contentTv.setMaxLines(MAX_LINE_COUNT);
                    moreTv.setText(moreTv.getContext().getString(R.string.trends_button_zhankai));
                    state = STATE_COLLAPSED;  // 更新为折叠状态
                }
            }
        });
        EmojiFontManager.setFontsTYpeFace(contentTv);
        // Makes clickable spans in the content respond to taps.
        contentTv.setMovementMethod(LinkMovementMethod.getInstance());

    }


    public void setContent(SpannableStringBuilder stringBuilder) {
        // Registered before setText so that the layout pass for the new text triggers it. For
        // example, 7 lines exceeds 5, so the text is clamped to 5 lines and the state becomes
        // collapsed; with exactly 5 lines the toggle is hidden.
        contentTv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                // 判断是否超过最大限制行数
                if (contentTv.getLineCount() > MAX_LINE_COUNT) {
                    contentTv.setMaxLines(MAX_LINE_COUNT);
                    moreTv.setVisibility(VISIBLE);
                    moreTv.setText(Utils.getContext().getString(R.string.trends_button_zhankai));
                    // 更新为折叠状态
                    state = STATE_COLLAPSED;
                } else {
                    moreTv.setVisibility(GONE);
                    // 更新为无需展开/折叠状态
                    state = STATE_NOT_OVERFLOW;
                }
                //因为增加了一次监听肯定会回调多次，所以回调一次后应该移除，然后根据需求要不要再添加进来
                contentTv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        contentTv.setText(stringBuilder);
    }

    public int getState() {
        return state;
    }

    /**
     * Changes only the stored value; maxLines and the toggle's text are left unchanged.
     */
    public void setState(int state) {
        this.state = state;
    }
}

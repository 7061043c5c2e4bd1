/*
 * A RelativeLayout cell that, once its XML children are inflated, looks up its child views and
 * turns taps on two of them into one callback carrying a string code. A tap on ivLevelWenhao sends
 * "1" and a tap on btnDate sends "2". The listener sits in a field that is read at click time, so
 * it can be set before or after inflation. While it is null, taps do nothing.
 */
package com.solvimex.bilinxing.business.my.vip.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvimex.bilinxing.R;

public class OpenVipAfterCell extends RelativeLayout {

    private TextView llTVTitle, llTVDate;
    private LinearLayout llDate;
    // 开通后
    private TextView tvDescribe, tvLevel, tvLevelDay, btnTvDate;
    private ImageView ivLevelWenhao;
    private RelativeLayout btnDate;

    /**
     * Child views are not looked up in any constructor. They stay null until onFinishInflate runs,
     * so this cell only works when inflated from a layout that holds these ids.
     */
    public OpenVipAfterCell(Context context) {
        super(context);
    }

    public OpenVipAfterCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OpenVipAfterCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // findViewById returns null for an id that is absent from the inflated children.
        // initListener dereferences ivLevelWenhao and btnDate, so those two ids must be in the
        // layout or inflation fails with a NullPointerException.
        tvDescribe = findViewById(R.id.tvDescribe);
        tvLevel = findViewById(R.id.tvLevel);
        tvLevelDay = findViewById(R.id.tvLevelDay);
        ivLevelWenhao = findViewById(R.id.ivLevelWenhao);
        btnDate = findViewById(R.id.btnDate);
        btnTvDate = findViewById(R.id.btnTvDate);
        llDate = findViewById(R.id.llDate);
        llTVTitle = findViewById(R.id.llTVTitle);
        llTVDate = findViewById(R.id.llTVDate);

        // Called only after every lookup, so the two click targets are already assigned when their
        // listeners are attached.
        initListener();
    }

    // 初始化点击事件
    private void initListener() {
        ivLevelWenhao.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check runs on each tap, so a listener set after inflation still
                // receives later taps.
                if (onClickOpenAfterListener != null) {
                    onClickOpenAfterListener.callback("1");
                }
            }
        });

        btnDate.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickOpenAfterListener != null) {
                    onClickOpenAfterListener.callback("2");
                }
            }
        });
    }

    private OnClickOpenAfterListener onClickOpenAfterListener;

    public void setOnClickOpenAfterListener(OnClickOpenAfterListener onClickOpenAfterListener) {
        this.onClickOpenAfterListener = onClickOpenAfterListener;
    }

    /**
     * The type is the string "1" or "2", so receivers must compare it with equals rather than ==.
     */
    public interface OnClickOpenAfterListener {
        void callback(String type);
    }
}

/*
 * Forwards to members of ChatUserHeadItemView. setUser fills the head image and the tv_name text.
 * setExrp hands an expression id, url and listener on to the head view.
 */
package com.solvimex.bilinxing.widget.headItem;

import android.content.Context;
import android.util.AttributeSet;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.ani.AnimatioListener;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.widget.ChatUserHeadItemView;

/**
 * Seat of an order chat room: the user's head and name, and the expressions played on it.
 */
public class OrderUserHeadItemView extends ChatUserHeadItemView {
    public OrderUserHeadItemView(Context context) {
        super(context);
    }

    public OrderUserHeadItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUser(UserBean user) {
        // A null user is ignored, so the previous head and name stay shown.
        if (user == null) {
            return;
        }
        headImageView.setUser_imag(user);
        setText(R.id.tv_name, user.getNick_name());
    }

    public void setExrp(String eid, String url, AnimatioListener listener) {
        headImageView.setExrp(eid, url, listener);
    }
}

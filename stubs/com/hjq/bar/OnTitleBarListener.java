/* Stand-in for hjq TitleBar's click listener (com.hjq:titlebar, not on Maven Central). */
package com.hjq.bar;

import android.view.View;

public interface OnTitleBarListener {

    void onLeftClick(View v);

    void onTitleClick(View v);

    void onRightClick(View v);
}

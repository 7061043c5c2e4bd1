/*
 * Callback that every subclass implements to receive a WishWallBean.
 */
package com.solvimex.bilinxing.listener;

import com.solvimex.bilinxing.bean.WishWallBean;

public abstract class WishListener {



    public abstract void complete(WishWallBean wallBean);
}

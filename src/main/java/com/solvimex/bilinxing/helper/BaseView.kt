/*
 * Declares the two calls that switch a screen between its loading animation and its main view.
 */
package com.solvimex.bilinxing.helper

interface BaseView {
    /**
     * 显示加载动画
     */
    fun showLoadView()

    /**
     * 隐藏加载动画 显示主视图
     */
    fun showMainView()
}

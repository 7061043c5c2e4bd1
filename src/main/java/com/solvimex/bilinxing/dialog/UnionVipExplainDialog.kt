/*
 * Shows the union VIP explanation page in a WebView inside a bottom dialog, with a progress bar
 * tracking the page load. The page URL comes from the app-wide ErBanApp.initBean. When that URL is
 * empty, getInit is called first, and its result replaces the cached initBean before the page
 * loads. The back button and the empty_unionexplain view both dismiss the dialog.
 */
package com.solvimex.bilinxing.dialog

import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.ProgressBar

import com.solvimex.bilinxing.ErBanApp
import com.solvimex.bilinxing.R
import com.solvimex.bilinxing.api.PublicApi
import com.solvimex.bilinxing.api.ResponseListener
import com.solvimex.bilinxing.base.BaseBottomDialog
import com.solvimex.bilinxing.bean.InitBean

class UnionVipExplainDialog : BaseBottomDialog() {
    private var pbUnionExplain: ProgressBar? = null
    private var wbUnionExplain: WebView? = null

    override fun bindView(parent: View?) {
        parent?.let {
            pbUnionExplain = it.findViewById(R.id.progress_unionexplain)
            wbUnionExplain = it.findViewById(R.id.webview_unionexplain)
            it.findViewById<ImageView>(R.id.backbtn_uniomexplain).setOnClickListener { _ ->
                dismiss()
            }
        }

        wbUnionExplain?.let { wbView ->
            wbView.overScrollMode = View.OVER_SCROLL_NEVER
            val webSettings = wbView.settings
            webSettings.javaScriptEnabled = true
            webSettings.defaultTextEncodingName = "utf-8"
            webSettings.cacheMode = WebSettings.LOAD_DEFAULT
            webSettings.setSupportZoom(false)
            webSettings.allowFileAccessFromFileURLs = true
            // Compatibility mode lets an HTTPS page load some HTTP subresources, such as images.
            webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

            wbView.webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(view: WebView?, newProgress: Int) {
                    // Hides the bar once loading reaches 100; otherwise shows it at the current
                    // percentage, skipping negative values.
                    if (newProgress >= 100) {
                        pbUnionExplain?.visibility = View.INVISIBLE
                    } else {
                        if (pbUnionExplain != null && newProgress >= 0) {
                            pbUnionExplain?.visibility = View.VISIBLE
                            pbUnionExplain?.setProgress(newProgress)
                        }
                    }
                }
            }

            // Setting any WebViewClient makes link navigation load inside this WebView rather than
            // being handed to another app.
            wbView.webViewClient = object : WebViewClient() {
            }

            // Uses the cached URL when present. The fetch path also refreshes the shared initBean
            // for other readers, and a getInit error loads nothing.
            if (ErBanApp.initBean.union_vip_explain.isNotEmpty()) {
                wbView.loadUrl(ErBanApp.initBean.union_vip_explain)
            } else {
                PublicApi.getInit(object : ResponseListener<Any>() {
                    override fun success(initBean: Any) {
                        ErBanApp.initBean = initBean as InitBean
                        wbView.loadUrl(ErBanApp.initBean.union_vip_explain)
                    }

                    override fun error(errMsg: String) {

                    }
                })
            }
        }

        parent?.let {
            it.findViewById<View>(R.id.empty_unionexplain)?.setOnClickListener {
                dismiss()
            }
        }
    }

    override fun getLayoutRes(): Int = R.layout.dialog_unionvipexplain
}

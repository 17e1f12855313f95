/*
 * Keeps navigation inside the WebView by loading each requested URL itself and returning true.
 */
package com.rendalix.afspdf.module.web

import android.webkit.WebView
import android.webkit.WebViewClient

internal class UrlOverrideWebViewClient : WebViewClient() {
	override fun shouldOverrideUrlLoading(webView: WebView, url: String): Boolean {
		webView.loadUrl(url)
		return true
	}
}

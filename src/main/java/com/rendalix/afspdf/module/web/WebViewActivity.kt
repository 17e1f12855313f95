/*
 * Shows a WebView that loads the URL passed in the intent extra "url", with JavaScript, DOM
 * storage and a user agent made printable ASCII. In initData, setupWebView runs before loadUrl so
 * the settings and clients apply to the first page. The page's progress and title drive the
 * progress bar and title bar. A file-input request is held in mFilePathCallback until
 * onActivityResult passes the chosen URIs back. Back presses and the title bar's left button step
 * back through WebView history before leaving, and onDestroy detaches and destroys the WebView.
 */
package com.rendalix.afspdf.module.web

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView

import com.rendalix.afspdf.R
import com.rendalix.afspdf.afs.base.AppActivity
import com.rendalix.afspdf.databinding.ActivityWebViewBinding
import com.hjq.bar.TitleBar

import unnamed.ActivityLauncher
import unnamed.hide
import unnamed.show

open class WebViewActivity : AppActivity<ActivityWebViewBinding>() {
	companion object {
		private val TAG = WebViewActivity::class.java.simpleName

		/**
		 * onActivityResult matches this code to route file chooser results back to the page.
		 */
		private const val REQUEST_CODE_FILE_CHOOSER = 1001

		@JvmStatic
		fun start(
			context: Context,
			url: String,
		) {
			val intent = Intent(context, WebViewActivity::class.java)
			intent.putExtra("url", url)
			ActivityLauncher.start(context, intent)
			// The transition animation is applied only when the caller is an Activity.
			if (context is Activity) {
				context.overridePendingTransition(R.anim.anim_act_menu_enter, R.anim.anim_act_menu_out)
			}
		}
	}

	private val mUrl: String by lazy {
		getString("url")
	}
	private var mFilePathCallback: ValueCallback<Array<Uri>>? = null

	private val safeUserAgent: String
		get() {
			val userAgent =
				try {
					WebSettings.getDefaultUserAgent(this)
				} catch (e: Exception) {
					System.getProperty("http.agent")
				}
			val sb = StringBuffer()
			for (i in 0 until userAgent.length) {
				val c = userAgent[i]
				if (c.code > 31 && c.code < 127) {
					sb.append(c)
				} else {
					sb.append(String.format("\\u%04x", c.code))
				}
			}
			return sb.toString()
		}

	override fun onLeftClick(titleBar: TitleBar) {
		if (binding.webView.canGoBack()) {
			binding.webView.goBack()
		} else {
			super.onLeftClick(titleBar)
		}
	}

	override fun initData() {
		// 初始化 WebView
		setupWebView()
		binding.webView.loadUrl(mUrl)
		Log.d(TAG, "mUrl=$mUrl")
	}

	@SuppressLint("SetJavaScriptEnabled")
	private fun setupWebView() {
		val web = binding.webView
		val settings = web.settings

		//允许使用Javascript
		settings.javaScriptEnabled = true
		//设置支持缩放
		settings.setSupportZoom(false)
		settings.displayZoomControls = false
		//设置适应屏幕大小
		settings.useWideViewPort = true
		settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
		//设置缓存
		settings.cacheMode = WebSettings.LOAD_NO_CACHE
		settings.domStorageEnabled = true
		web.addJavascriptInterface(JsInterface(), "android")
		// 获取默认UA
		web.settings.userAgentString
		// 修改webview User-Agent
		web.settings.userAgentString = safeUserAgent.replace("; wv", "")
		//HTTPS页面允许加载HTTP图片等被动混合内容，不加载HTTP脚本
		settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
		web.webChromeClient =
			object : WebChromeClient() {
				override fun onProgressChanged(
					view: WebView,
					newProgress: Int,
				) {
					val progressBar = binding.progressBar
					// At 100 the bar hides; any other value shows it with that progress.
					if (newProgress == 100) {
						progressBar.hide()
					} else {
						progressBar.show()
						progressBar.progress = newProgress
					}
					super.onProgressChanged(view, newProgress)
				}

				override fun onReceivedTitle(
					view: WebView,
					title: String,
				) {
					super.onReceivedTitle(view, title)
					binding.titleBar.setTitle(title)
				}

				override fun onShowFileChooser(
					webView: WebView,
					filePathCallback: ValueCallback<Array<Uri>>,
					fileChooserParams: FileChooserParams,
				): Boolean {
					// 如果已经存在之前的回调，需要先执行回调来取消选择
					if (mFilePathCallback != null) {
						// Answers an earlier pending callback with null so it is cancelled before
						// the new one replaces it.
						mFilePathCallback?.onReceiveValue(null)
					}

					mFilePathCallback = filePathCallback

					val intent = fileChooserParams.createIntent()
					try {
						startActivityForResult(intent, REQUEST_CODE_FILE_CHOOSER)
					} catch (e: Exception) {
						// Handle exceptions.
						mFilePathCallback = null
						// If the chooser cannot launch, the callback is dropped and false tells
						// WebView no chooser was shown.
						return false
					}
					return true
				}
			}

		web.webViewClient = UrlOverrideWebViewClient()
		// 开启硬件加速
		web.setLayerType(View.LAYER_TYPE_HARDWARE, null)
	}

	override fun onPause() {
		super.onPause()
		binding.webView.onPause()
		binding.webView.pauseTimers() //暂停网页中的定时器,包括js的定时器
	}

	override fun onResume() {
		super.onResume()
		binding.webView.onResume()
		binding.webView.resumeTimers() //恢复网页中的定时器,包括js的定时器
	}

	override fun onDestroy() {
		// Blanks the page and clears history, then removes the view from its parent before
		// destroy() and super.onDestroy().
		binding.webView.loadDataWithBaseURL(
			null,
			"",
			"text/html",
			"utf-8",
			null,
		)
		binding.webView.clearHistory()
		val parent = binding.webView.parent as ViewGroup
		parent.removeView(binding.webView)
		binding.webView.destroy()
		super.onDestroy()
	}

	override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
		if (keyCode == KeyEvent.KEYCODE_BACK && binding.webView.canGoBack()) {
			binding.webView.goBack()
			return true
		}
		return super.onKeyDown(keyCode, event)
	}

	/**
	 * JsInterface类
	 */
	inner class JsInterface {
		@JavascriptInterface
		fun close() {
			// Page scripts call this as android.close(), the name registered in setupWebView, to
			// finish the activity.
			this@WebViewActivity.finish()
		}
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		if (requestCode == REQUEST_CODE_FILE_CHOOSER) {
			// parseResult turns the result code and intent into URIs, which may be null. The
			// callback is then cleared so each one is answered once.
			val results = WebChromeClient.FileChooserParams.parseResult(resultCode, data)
			// 将文件选择器的结果返回给WebView
			mFilePathCallback?.onReceiveValue(results)
			mFilePathCallback = null
		}
		super.onActivityResult(requestCode, resultCode, data)
	}
}

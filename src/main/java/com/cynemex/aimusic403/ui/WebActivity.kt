/*
 * Shows a web page in an AgentWeb-managed WebView, taking the URL and an optional title from
 * intent extras. When a page starts loading, a 50 ms Handler loop begins that keeps injecting
 * JavaScript to hide the first page element with a given class name. This loop runs until
 * onDestroy clears the handler's messages. Links whose scheme is neither http nor https are
 * swallowed. Fullscreen custom views hide the ad layout while they are showing.
 */
package com.cynemex.aimusic403.ui

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.LinearLayout

import com.hongcaob.yinyue.R
import com.just.agentweb.AgentWeb
import com.just.agentweb.WebChromeClient
import com.just.agentweb.WebViewClient
import com.cynemex.aimusic403.databinding.ActivityWebBinding

class WebActivity : BaseActivity<ActivityWebBinding>() {
    private var mAgentWeb: AgentWeb? = null
    private var mWebView: WebView? = null

    private var url: String = ""
    private fun getWebView(): WebView? {
        // The view is fetched lazily and cached. init must have built mAgentWeb first, or the `!!`
        // throws.
        if (mWebView == null) mWebView = mAgentWeb!!.webCreator.webView
        return mWebView
    }

    private val mWebViewClient: WebViewClient = object : WebViewClient() {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // The hasMessages check keeps a single loop running: a later page start while a
            // message is pending does not start a second chain.
            if (!mHandler.hasMessages(EVENT_HIDE_LOGO)) {
                hideLogo()
                mHandler.sendEmptyMessageDelayed(EVENT_HIDE_LOGO, 50)
            }
        }

        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            val url = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) request.url.toString() else request.toString()
            if (url == null) return false

            // 处理拦截的 scheme
            if (!url.startsWith("http:") && !url.startsWith("https:"))
            // 如果scheme 是特殊
            {
                return true
            }
            return false
        }
    }
    private val mWebChromeClient: WebChromeClient = object : WebChromeClient() {
        // 进度条监听
        override fun onProgressChanged(view: WebView, newProgress: Int) {
        }

        override fun onReceivedTitle(view: WebView, title: String) {
            super.onReceivedTitle(view, title)
        }

        override fun onShowCustomView(view: View, callback: CustomViewCallback) {
            // The ad layout is hidden while fullscreen content is shown and restored in
            // onHideCustomView.
            viewBinding.adLayout.visibility = View.GONE
            super.onShowCustomView(view, callback)
        }

        override fun onHideCustomView() {
            viewBinding.adLayout.visibility = View.VISIBLE
            super.onHideCustomView()
        }
    }

    fun goBack() {
        // Steps back through the WebView history first, and leaves the activity only when there is
        // no earlier page.
        if (getWebView() != null && getWebView()!!.canGoBack()) {
            getWebView()!!.goBack()
        } else {
            onBackPressed()
        }
    }

    private fun hideLogo() {
        // The first load only defines hideLogo in the page, and the second calls it. If no element
        // has that class, adDiv[0] is undefined and the script fails inside the page without
        // affecting the app.
        mAgentWeb!!.webCreator
            .webView
            .loadUrl("javascript:" + "function hideLogo() {" + "var adDiv = document.getElementsByClassName('constellation-more');" + "adDiv[0].style.display='none'" + "}")
        mAgentWeb!!.urlLoader.loadUrl("javascript:" + "hideLogo()")
    }

    private val EVENT_HIDE_LOGO = 1
    /**
     * The handler binds to the looper of the thread that builds the activity, the main thread.
     * Each message re-posts itself after 50 ms, so hideLogo runs every 50 ms until
     * removeCallbacksAndMessages(null).
     */
    private val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            hideLogo()
            sendEmptyMessageDelayed(EVENT_HIDE_LOGO, 50)
        }
    }

    override fun init() {
        url = intent.getStringExtra("EXTRA_DATA").toString()
        val title = intent.getStringExtra("EXTRA_TITLE")
        if (title != null) {
            getCustomTitle(title)
        }
        // Places the WebView inside llWebView so it fills it, installs both clients and the error
        // layout, then starts loading url.
        mAgentWeb = AgentWeb.with(this)
            .setAgentWebParent(viewBinding.llWebView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
            .useDefaultIndicator(-1, 2)
            .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
            .setWebViewClient(mWebViewClient)
            .setWebChromeClient(mWebChromeClient)
            .createAgentWeb()
            .ready()
            .go(url)
    }

    override fun onDestroy() {
        if (getWebView() != null) {
            getWebView()!!.destroy()
        }
        // Handler messages are cleared here, after the view is torn down, which stops the hideLogo
        // loop.
        mAgentWeb!!.webLifeCycle.onDestroy()
        mHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_web
    }

    companion object {
        /**
         * 以固定的格式去启动该页面
         */
        @JvmStatic
        fun startIntent(context: Context, title: String, url: String) {
            // The extra keys must match those read in init.
            val starter = Intent(context, WebActivity::class.java)
            //参数在这里
            starter.putExtra("EXTRA_TITLE", title)
            starter.putExtra("EXTRA_DATA", url)
            context.startActivity(starter)
        }
    }
}

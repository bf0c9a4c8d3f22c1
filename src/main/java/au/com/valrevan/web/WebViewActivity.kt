/*
 * Injects dependencies before super.onCreate, inflates the WebView layout, binds it with
 * ButterKnife and loads the page from the "url" string extra; without that extra the WebView stays
 * empty.
 */
package au.com.valrevan.web

import android.os.Bundle
import android.webkit.WebView
import app.util.getAppComponent
import au.com.afg.R
import au.com.valrevan.view.BaseActivity
import butterknife.BindView
import butterknife.ButterKnife

/**
 * Shows the page named by the "url" extra in a full-screen WebView.
 */
class WebViewActivity : BaseActivity() {

    @BindView(R.id.webview)
    lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        getAppComponent(this).inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)
        ButterKnife.bind(this)
        intent.getStringExtra("url")?.let { webView.loadUrl(it) }
    }
}

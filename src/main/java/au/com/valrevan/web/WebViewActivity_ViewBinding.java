/*
 * Assigns WebViewActivity's webView field from the WebView with id webview on construction and
 * nulls it on unbind.
 */
package au.com.valrevan.web;

import android.view.View;
import android.webkit.WebView;

import au.com.afg.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public final class WebViewActivity_ViewBinding implements Unbinder {
    private WebViewActivity target;

    public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
        this.target = target;

        // Throws if the id is missing or the view is not a WebView.
        target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    }

    @Override
    public void unbind() {
        WebViewActivity target = this.target;
        // A second unbind throws, as the target is already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
    }
}

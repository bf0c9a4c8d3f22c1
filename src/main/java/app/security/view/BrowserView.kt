/*
 * Contract for a view that shows a browser for the given URL string.
 */
package app.security.view

interface BrowserView {
    fun showBrowser(url: String)
}

/*
 * Extends the widget view with a way to show a given page.
 */
package whatsnew2

import au.com.valrevan.whatsnew.view.widget.WhatsNewView as WhatsNewWidgetView

interface WhatsNewView : WhatsNewWidgetView {
    fun showPage(selectedPage: Int)
}

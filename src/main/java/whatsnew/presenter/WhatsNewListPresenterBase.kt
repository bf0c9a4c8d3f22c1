/*
 * Abstract presenter contract for the What's New list screen: loading with optional forced
 * refresh, item actions, close and refresh.
 */
package whatsnew.presenter

import app.whatsnew.WhatsNewView
import au.com.valrevan.mvp.Presenter

abstract class WhatsNewListPresenterBase : Presenter<WhatsNewView>() {
    abstract fun loadWhatsNew(view: WhatsNewView, forceRefresh: Boolean)
    abstract fun onWhatsNewItemAction(whatsNewId: String)
    abstract fun onClose()
    abstract fun onRefresh()
}

package whatsnew.presenter

import app.whatsnew.WhatsNewScreenView
import au.com.valrevan.mvp.Presenter

/**
 * loadWhatsNew takes the view because implementations attach it there.
 */
abstract class WhatsNewListPresenterBase : Presenter<WhatsNewScreenView>() {
    abstract fun loadWhatsNew(view: WhatsNewScreenView, forceRefresh: Boolean)
    abstract fun onWhatsNewItemAction(whatsNewId: String)
    abstract fun onClose()
    abstract fun onRefresh()
}

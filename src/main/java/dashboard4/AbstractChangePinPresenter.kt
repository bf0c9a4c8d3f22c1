/*
 * Base presenter for an ItemListView; subclasses must supply loadItems.
 */
package dashboard4

import app.views.ItemListView

import au.com.valrevan.mvp.Presenter

import presentation.PresenterContract

abstract class AbstractChangePinPresenter : Presenter<ItemListView>(), PresenterContract {

    abstract fun loadItems()
}

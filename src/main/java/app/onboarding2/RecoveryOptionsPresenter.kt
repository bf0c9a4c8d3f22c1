/*
 * Declares the recovery option clicks, option list display, selection and back handling that
 * presenters of an ItemListView implement.
 */
package app.onboarding2

import au.com.valrevan.mvp.Presenter
import recover.view.ItemListView

abstract class RecoveryOptionsPresenter : Presenter<ItemListView>() {
    abstract fun onForgotMacClicked()
    abstract fun onForgotPasswordClicked()
    abstract fun showOptions()
    abstract fun onOptionSelected(id: Int)
    abstract fun onBackPressed()
}

/*
 * Declares the presenter contract for a WealthAccountView: handling a selected more-options entry
 * and a tap on account details.
 */
package app.wealth.details

import app.wealth.history.WealthAccountView
import au.com.valrevan.banking.wealth.view.item.sheet.model.MoreWealthOption
import au.com.valrevan.mvp.Presenter

abstract class WealthOptionsBasePresenter : Presenter<WealthAccountView>() {

    abstract fun onOptionSelected(option: MoreWealthOption)
    abstract fun onAccountDetailsClicked()

}

/*
 * Base for AmountView presenters whose subclasses handle an enable and a disable choice.
 */
package account.settings

import au.com.valrevan.mvp.Presenter
import security.view.AmountView

abstract class CategoryTogglePresenter : Presenter<AmountView>() {
    abstract fun onEnableSelected()

    abstract fun onDisableSelected()
}

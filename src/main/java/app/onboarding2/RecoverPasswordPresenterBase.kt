/*
 * Base for recovery presenters bound to a PinEntryView, requiring next-click and country-loading
 * hooks.
 */
package app.onboarding2

import recover.view.PinEntryView
import au.com.valrevan.mvp.Presenter

abstract class RecoverPasswordPresenterBase: Presenter<PinEntryView>() {

    abstract fun onClickNext()
    abstract fun loadCountryOptions()
}

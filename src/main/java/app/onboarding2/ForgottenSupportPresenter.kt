/*
 * Declares the three action hooks a presenter for an AmountEntryView must implement.
 */
package app.onboarding2

import au.com.valrevan.mvp.Presenter
import recover.view.AmountEntryView

abstract class ForgottenSupportPresenter : Presenter<AmountEntryView>() {
    abstract fun onPrimaryAction()
    abstract fun onSecondaryAction()
    abstract fun onTertiaryAction()
}

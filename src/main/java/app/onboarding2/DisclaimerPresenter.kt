/*
 * Base for MfaView presenters that declares the primary, secondary and submit actions. On attach
 * it shows the disclaimer text, or the next control when the disclaimer is blank.
 */
package app.onboarding2

import au.com.valrevan.mvp.Presenter
import recover.view.MfaView

abstract class DisclaimerPresenter internal constructor(private val disclaimer: String): Presenter<MfaView>() {

    abstract fun onPrimaryAction()

    abstract fun onSecondaryAction()

    abstract fun submit()

    override fun onAttach(view: MfaView) {
        super.onAttach(view)
        when
        {
            disclaimer == null || disclaimer.isBlank() -> {
                view.showNext()
            }
            else -> {
                view.showMessage(disclaimer)
            }
        }
    }
}

/*
 * Base presenter type bound to an MfaSliderView that declares no actions of its own.
 */
package app.mfa2

import au.com.valrevan.mvp.Presenter
import mfa.MfaSliderView

abstract class MfaBasePresenter: Presenter<MfaSliderView>()

/*
 * Presenter for PIN setup. Attaching logs a screen view, and each entered PIN goes to the
 * PinValidator, whose integer result shows an error string, shows progress, or submits the PIN
 * through UserRepository.checkRegistered. Results are observed on the UI scheduler and reach the
 * view only while one is attached.
 */
package app.pin.setup

import analytics.AnalyticsTracker
import analytics.pin.PinSetUpEvents
import androidx.annotation.StringRes
import app.auth.UserRepository
import app.common.PinValidator
import app.reactive.SwallowingSingleObserver
import auth.errors.ErrorMessageHandler
import au.com.afg.R
import cards.view.CardsView
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable

class PinSetupPresenter(
        private val userModel       : UserRepository,
        private val uiScheduler     : Scheduler,
        private val errorHandler    : ErrorMessageHandler,
        private val analytics       : AnalyticsTracker,
        private val pinSetupUtil    : PinValidator) : BasePinSetupPresenter(){

    override fun onAttach(view: CardsView) {
        super.onAttach(view)
        analytics.trackScreenView(PinSetUpEvents.PinSetUpEvent())
    }

    override fun validatePin(pin: String) {
        // result codes of the PIN validator; any other value is ignored
        val pinValidation = pinSetupUtil.verifyPin(pin)
        when(pinValidation) {
            // Code 0 only shows progress and submits nothing; submission happens only for code 4.
            0 -> view?.showProgress()
            2 -> showErrorResource(R.string.enter_pin_error_sequential_numbers)
            1 -> showErrorResource(R.string.enter_pin_error_repeated_numbers)
            3 -> showErrorResource(R.string.enter_pin_error_mismatch_pins)
            4 -> submitPin(pin)
            5 -> showErrorResource(R.string.invalid_pin)
        }
    }

    private fun showErrorResource(@StringRes stringResource: Int) =
            view?.run { showMessage(getResourceString(stringResource)) }

    /**
     * Success only hides progress and ignores the returned Boolean; the subscription goes to the
     * presenter's composite through addToComposite.
     */
    private fun submitPin(pin: String) {
        userModel.checkRegistered(pin)
                .observeOn(uiScheduler)
                .subscribe(object : SwallowingSingleObserver<Boolean>(analytics) {
                    override fun onSuccess(t: Boolean) {
                        view?.hideProgress()
                    }

                    override fun onError(e: Throwable) {
                        // The base observer's onError runs first, then ErrorMessageHandler turns
                        // the error into the message shown.
                        super.onError(e)
                        view?.showMessage(errorHandler.getErrorMessage(e))
                    }

                    override fun onSubscribe(d: Disposable) = d.addToComposite()
                })
    }
}

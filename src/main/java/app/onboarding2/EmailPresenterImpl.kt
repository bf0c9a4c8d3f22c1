/*
 * Handles the email step. submit stores the entered address in the MacData subject, builds a
 * day/month/year string from the stored parts, and calls UserRepository.changePassword with the
 * name, that date and the email. A progress dialog is held for the request until it completes or
 * fails on uiScheduler, and onDetach hides it. onAttach restores a previously stored email.
 */
package app.onboarding2

import accountrecovery.RecoverMacEnterEmailScreen
import accountrecovery.RecoverMacSuccessScreen
import analytics.AnalyticsTracker
import app.auth.UserRepository
import app.auth.flow.showError
import app.reactive.requireValue
import au.com.valrevan.recover.model.MacData
import auth.errors.ServiceErrorMapper
import io.reactivex.Scheduler
import reactive.subject.BehaviorSubject
import recover.view.RecoverView
import validation.EmailValidator

class EmailPresenterImpl(
    private val analytics: AnalyticsTracker,
    private val data: BehaviorSubject<MacData>,
    private val uiScheduler: Scheduler,
    private val userRepository: UserRepository,
    val errorHandler: ServiceErrorMapper
) : EmailPresenter() {

    init {
        analytics.trackScreenView(RecoverMacEnterEmailScreen())
    }

    override fun submit() {
        view?.apply {
            val username = getSelectedName()

            // The email is stored before validation, so even an invalid address is kept and shown
            // again by onAttach.
            data.changedTo {
                copy(email = username)
            }

            // The name and each date part must already be in the subject; a missing one throws
            // IllegalArgumentException before any request is made. Parts "05", "07" and "1990"
            // give dob "05/07/1990".
            val macData = data.requireValue()
            val name = macData.name ?: throw IllegalArgumentException("Name can not be null")
            val day = macData.dobDay ?: throw IllegalArgumentException("Name can not be null")
            val month = macData.dobMonth ?: throw IllegalArgumentException("Month can not be null")
            val year = macData.dobYear ?: throw IllegalArgumentException("Year can not be null")
            val dob = "$day/$month/$year"

            if (EmailValidator.isValid(username)) {
                val request = userRepository.changePassword(name, dob, username)
                    .observeOn(uiScheduler)
                    .subscribe(
                        analytics,
                        onError = {
                            with(view ?: return@subscribe) {
                                hideProgressDialog()
                                errorHandler.toErrorMessage(it)?.also {
                                    it.showError(this)
                                } ?: showMessage(errorHandler.getErrorMessage(it))
                            }
                        },
                        onComplete = {
                            analytics.trackScreenView(RecoverMacSuccessScreen())
                            with(view ?: return@subscribe) {
                                hideProgressDialog()
                                showInfo(username)
                            }
                        }
                    )
                // The dialog is given the subscription returned by subscribe.
                showProgressDialog(null, request)
            } else {
                showWarning("Please enter a valid email address")
            }
        }
    }

    override fun onAttach(view: RecoverView) {
        super.onAttach(view)

        view.apply {
            onBack()
            onConfirm()

            // A stored email, if there is one, is passed to showTitle, and its length to
            // showErrorRes.
            data.value?.apply {
                email?.run {
                    showTitle(this)
                    showErrorRes(length)
                }
            }
        }

    }

    override fun onDetach() {
        view?.apply {
            hideProgressDialog()
        }
        super.onDetach()
    }
}

/*
 * Handles re-entering a password on a SimpleConfirmView. Submit shows a required-field error,
 * shakes the view, or starts login. Login reads the cached user and verifies the account with its
 * mac and the typed password. It then clears the account flag for the device id and calls onFinish
 * on the view, followed by onReset after a 300 ms pause. A failure anywhere in the chain shows
 * errorHandler's text for the throwable.
 */
package app.onboarding2

import accountrecovery.ReenterPasswordScreen
import analytics.AnalyticsTracker
import app.auth.UserRepository
import app.reactive.SwallowingSingleObserver
import au.com.valrevan.repository.user.model.User
import auth.errors.ErrorMessageHandler
import io.reactivex.Scheduler
import io.reactivex.Single
import recover.view.SimpleConfirmView
import resource.ids.R
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class MacLoginPresenter(
    mUserModel: UserRepository,
    mUiScheduler: Scheduler,
    mIoScheduler: Scheduler,
    analytics: AnalyticsTracker,
    mErrorHandler: ErrorMessageHandler
) : BaseCodePresenter() {

    private val userModel: UserRepository

    private val uiScheduler: Scheduler

    private val ioScheduler: Scheduler

    private val analytics: AnalyticsTracker

    private val errorHandler: ErrorMessageHandler

    init {
        userModel = mUserModel
        uiScheduler = mUiScheduler
        ioScheduler = mIoScheduler
        this.analytics = analytics
        errorHandler = mErrorHandler
    }

    override fun onAttach(view: SimpleConfirmView) {
        super.onAttach(view)
        this.analytics.trackScreenView(ReenterPasswordScreen())
    }

    override fun onSubmit(inputCode: String?) {
        // With no attached view, submit does nothing.
        val view = this.view ?: return
        when
        {
            // Null and empty input both count as missing.
            inputCode.isNullOrEmpty() -> {
                //no password entered, show error
                view.showStep(R.string.password_required_error)
            }
            // While the view reports ready, no login starts and the view's shakeError runs instead.
            view.isReady() -> {
                view.shakeError()
            }
            else -> {
                login(inputCode)
            }
        }
    }

    override fun onCancel() {
        view?.onReset()
    }

    /**
     * A user without a mac, or a null verifyAccount result, becomes IllegalStateException("Mac
     * null") and ends in onError.
     */
    fun login(password: String) {
        val device =
                userModel.getUserCachedOnly()
                        .flatMap<Boolean> { user: User ->
                            val mac = user.mac
                            if (null != mac) {
                                val login =
                                        userModel.verifyAccount(
                                                mac,
                                                password
                                        ) { _, _ -> false }
                                if (null != login) {
                                    return@flatMap login
                                }
                            }
                            Single.error<Boolean>(IllegalStateException("Mac null"))
                        }.flatMap<Boolean> {
                    // The Boolean from verification is not inspected: any success moves on to the
                    // device flag update, and a null device id takes the else branch.
                    val device = userModel.getDeviceId()
                    when
                    {
                        device != null -> {
                            userModel.updateAccountFlag(device, false)
                        }
                        else -> {
                            null
                        }
                    }
                }
                        .observeOn(uiScheduler)
                        .doOnSuccess {
                            val view = this@MacLoginPresenter.view
                            if (null != view) {
                                view.onFinish()
                            }
                        }
                        .observeOn(ioScheduler)
                        .delay(300L, TimeUnit.MILLISECONDS)
                        .observeOn(uiScheduler)
        device.subscribe(object : SwallowingSingleObserver<Boolean>(analytics) {
            override fun onSubscribe(d: Disposable) {
                // The view's onDismiss is called at subscription time, before any result arrives,
                // and the disposable joins the composite.
                addToComposite(d)
                val view = this@MacLoginPresenter.view
                if (null != view) {
                    view.onDismiss()
                }
            }

            override fun onError(e: Throwable) {
                // The base SwallowingSingleObserver handling runs first, then the view shows the
                // mapped message.
                super.onError(e)
                val message = errorHandler.getErrorMessage(e)
                val view = this@MacLoginPresenter.view
                if (null != view) {
                    view.showMessage(message)
                }
            }

            // isLoggedIn is ignored, so any success resets the view.
            override fun onSuccess(isLoggedIn: Boolean) {
                val view = this@MacLoginPresenter.view
                if (null != view) {
                    view.onReset()
                }
            }
        })
    }
}

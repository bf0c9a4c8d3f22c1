/*
 * Drives the email step of a TwoFaCodeView: on attach it watches the view's input stream and loads
 * the user profile, and submitEmail validates what has been typed. Each input emission is handled
 * on the UI scheduler, and it sends the user back when the view reports its input valid. The
 * profile email is handed to the view only while the input is still empty, so it never replaces
 * typed text. Both subscriptions are registered with the presenter, one through addSubscription
 * and one through addToComposite.
 */
package app.twofa.presenter

import analytics.AnalyticsTracker
import app.auth.UserRepository
import app.reactive.SwallowingSingleObserver
import app.twofa.view.TwoFaCodeView
import au.com.valrevan.repository.user.model.UserProfile
import io.reactivex.Scheduler
import resource.ids.R
import validation.EmailValidator

class EmailEntryPresenter(
   private val mUiScheduler: Scheduler,
   private val userModel: UserRepository,
   private val analytics: AnalyticsTracker
  ) : BaseEmailPresenter() {

  override fun onAttach(view: TwoFaCodeView) {
    super.onAttach(view)
    observeEmailInput()
    loadUserEmail()
  }

  private fun observeEmailInput() {
    addSubscription(
            view!!.codeChanges()
                    .observeOn(mUiScheduler)
                    .subscribe {
                      view?.let { view ->
                        if (view.isCodeValid()) {
                          view.navigateBack()
                        }
                      }
                    }
    )
  }

  private fun loadUserEmail() {
    userModel.getUserProfile()
            .observeOn(mUiScheduler)
            .subscribe(object : SwallowingSingleObserver<UserProfile>(analytics) {

              override fun onSuccess(profile: UserProfile) {
                view?.let { view ->
                  // Only prefill when nothing has been typed yet
                  if (view.codeChanges().getValue().isNullOrEmpty()) {
                    view.showEmailError(profile.email)
                  }
                }
              }

              override fun onSubscribe(d: io.reactivex.disposables.Disposable) {
                // The profile request is not wrapped in addSubscription, so its Disposable is
                // registered here as soon as it is subscribed.
                addToComposite(d)
              }
            })
  }

  override fun submitEmail() {
    val view = view ?: return
    val code = view.codeChanges().getValue()

    // Clearing happens before the checks, which use the value already read into code.
    if (view.isCodeValid()) {
      view.clearCodeField()
    }

    if (code.isNullOrEmpty()) {
      return view.showMessage(view.getResourceString(R.string.emptyEmailError))
    }

    if (!EmailValidator.isValid(code)) {
      return view.showMessage(view.getResourceString(R.string.invalidEmailError))
    }

    view.showLoading()

    view.showCodeError(code)
  }

}

/*
 * Creates a MacLoginPresenter and returns it as a BaseCodePresenter. All five dependencies pass
 * straight through in their given order, including separate UI and IO schedulers for the
 * presenter's RxJava work.
 */
package app.authentication.di

import analytics.AnalyticsTracker
import app.auth.UserRepository
import app.onboarding2.BaseCodePresenter
import app.onboarding2.MacLoginPresenter
import auth.errors.RegistrationErrorMapper
import io.reactivex.Scheduler

class UserInfoPresenterFactory {

  fun createUserInfoPresenter(userModel: UserRepository,
                              uiScheduler: Scheduler,
                              ioScheduler: Scheduler,
                              analytics: AnalyticsTracker,
                              errorHandler: RegistrationErrorMapper): BaseCodePresenter {
    return MacLoginPresenter(userModel, uiScheduler, ioScheduler, analytics, errorHandler)

  }
}

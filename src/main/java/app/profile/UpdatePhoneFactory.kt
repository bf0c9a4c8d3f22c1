/*
 * Builds the phone-update presenter from the constructor's primary flag, profile id and token. The
 * BehaviorSubject seeded with default UpdatePhonedData is created once per factory. Every
 * presenter this factory creates therefore shares that subject and sees its latest value. Each
 * call creates a new PhoneNumberValidator.
 */
package app.profile

import analytics.AnalyticsTracker
import app.auth.UserRepository
import app.editaddress.presenter.SelectPresenter
import app.editaddress.presenter.UpdatePhonePresenter
import app.error.DefaultErrorHandler
import app.token.TokenProvider
import contact.PhoneNumberValidator
import io.reactivex.Scheduler
import reactive.subject.BehaviorSubject

internal class UpdatePhoneFactory(
    private val isPrimary: Boolean,
    private val profileId: String,
    private val token: String
) {

    /**
     * Created with the factory rather than per call, so the shared state outlives any single
     * presenter.
     */
    private val updateData: BehaviorSubject<UpdatePhonePresenter.UpdatePhonedData> = BehaviorSubject.createDefault(UpdatePhonePresenter.UpdatePhonedData())

    fun createPresenter(userModel: UserRepository, uiScheduler: Scheduler, errorHandler: DefaultErrorHandler, analytics: AnalyticsTracker, rsaRepository: TokenProvider): SelectPresenter {
        val phoneValidator = PhoneNumberValidator()
        return UpdatePhonePresenter(analytics, userModel, uiScheduler, errorHandler, isPrimary, profileId, token, updateData, phoneValidator, rsaRepository)
    }
}

package app.profile

import analytics.AnalyticsTracker
import app.auth.UserRepository
import app.editaddress.presenter.SelectPresenter
import app.editaddress.presenter.UpdatePhonePresenter
import app.error.DefaultErrorHandler
import app.token.TokenProvider
import contact.PhoneNumberValidator
import p00.u_2
import reactive.subject.a_2

internal class UpdatePhoneFactory(
    private val isPrimary: Boolean,
    private val profileId: String,
    private val token: String
) {

    /**
     * Created once per factory, so repeated createPresenter calls share this instance.
     */
    private val updateData: a_2<UpdatePhonePresenter.PhoneData> = a_2.x1(UpdatePhonePresenter.PhoneData())

    fun createPresenter(userModel: UserRepository, uiScheduler: u_2, errorHandler: DefaultErrorHandler, analytics: AnalyticsTracker, rsaRepository: TokenProvider): SelectPresenter {
        // Each presenter gets its own validator.
        val phoneValidator = PhoneNumberValidator()
        return UpdatePhonePresenter(analytics, userModel, uiScheduler, errorHandler, isPrimary, profileId, token, updateData, phoneValidator, rsaRepository)
    }
}

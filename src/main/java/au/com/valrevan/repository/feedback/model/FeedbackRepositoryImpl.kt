/*
 * Implements FeedbackRepository by reading two feature flags through StateSource and by submitting
 * feedback on the request scheduler. A submission waits for both the account list and the saved
 * username, builds the payload with MedalliaFeedbackBuilder, then sends it through
 * FeedbackService.
 */
package au.com.valrevan.repository.feedback.model

import accounts.AccountRepository
import app.auth.UserRepository
import app.common.SchedulerProvider
import app.common.StateSource
import app.feedback.MedalliaFeedbackBuilder
import com.valrevan.service.api.feedback.FeedbackService
import io.reactivex.Completable
import io.reactivex.rxkotlin.Singles

class FeedbackRepositoryImpl(private val requestScheduler: SchedulerProvider,
                             private val userModel: UserRepository,
                             private val feedbackService: FeedbackService,
                             private val feedbackHelper: MedalliaFeedbackBuilder,
                             private val accountsRepository: AccountRepository,
                             private val featureFlagManager: StateSource,
                             private val featureFlagNameCanShowCallMeBack: String,
                             private val medalliafeedbackFlagName: String) : FeedbackRepository {

    override fun canShowMedalliaFeedback(): Boolean = featureFlagManager.isAllowed(medalliafeedbackFlagName)

    override fun canShowCallMeBack(): Boolean = featureFlagManager.isAllowed(featureFlagNameCanShowCallMeBack)

    /**
     * Singles.zip emits only once both sources succeed, and an error from either source or from
     * the service call reaches the returned Completable's onError. The service Completable becomes
     * a Single so that flatMap can chain it, and ignoreElement then drops that value.
     */
    override fun giveFeedback(rate: Int, likeMessage: String, dislikeMessage: String, contactPermission: Boolean): Completable {
        // If get() returns null because no username is saved, the customer field falls back to a
        // fixed placeholder text.
        return Singles.zip(accountsRepository.getAccounts(), userModel.getSavedUsername()) { accountList, maskedMac ->
            val customer = maskedMac.get()
                    ?: "no mac linked"
            feedbackHelper.buildFeedback(rate,
                    likeMessage,
                    dislikeMessage,
                    contactPermission,
                    customer,
                    accountList.accountList)
        }
                .flatMap { feedbackService.giveFeedback(it).toSingleDefault(true) }
                .ignoreElement()
                .subscribeOn(requestScheduler.scheduler)
    }

}

/*
 * Builds the update-email presenter for either the profile email or one account's email. At
 * construction it picks the current email: the matching account's email when an account id is
 * given, otherwise the profile's. It then collects the ids of accounts that share that email and
 * are neither read-only nor the profile email, and stores them as the initial data.
 * createPresenter seeds a new BehaviorSubject with that data and hands it to UpdateEmailPresenter.
 */
package app.profile

import accounts.AccountRepository
import analytics.AnalyticsTracker
import app.auth.UserRepository
import app.editaddress.presenter.ProfileBasePresenter
import app.editaddress.presenter.UpdateEmailPresenter
import app.error.DefaultErrorHandler
import app.token.TokenProvider
import au.com.valrevan.repository.user.model.UserProfile
import io.reactivex.Scheduler
import reactive.subject.BehaviorSubject

internal class AccountEmailFactory constructor(private val userProfile: UserProfile, private val accountId: String?) {

    private val initData: UpdateEmailPresenter.UpdateEmailData

    init {
        // If no account has the given id, find yields null, so updatedEmail is null and no
        // accounts are collected.
        val updatedEmail = if (accountId != null) {
            userProfile.accountDetailsList.find { accountId == it.accountId }?.email
        } else {
            userProfile.email
        }

        // The flag filters compare with == false, so an account whose flag is null is excluded.
        // Example: if accounts A and B both hold the email and B is read-only, the result is [A].
        val accountsAfterAlgorithm = updatedEmail?.let {
            userProfile.accountDetailsList.asSequence()
                    .filter { it.isEmailReadOnly == false }
                    .filter { it.isProfileEmail == false }
                    .filter { it.email == updatedEmail }
                    .map { it.accountId }
                    .toList()
        }

        // Always a non-null list; a null updatedEmail just leaves it empty.
        val filteredAccounts: ArrayList<String> = arrayListOf()
        accountsAfterAlgorithm?.let {
            filteredAccounts.addAll(it)
        }

        initData = UpdateEmailPresenter.UpdateEmailData(
                "",
                filteredAccounts
        )
    }

    fun createPresenter(userModel: UserRepository, accountsRepository: AccountRepository, uiScheduler: Scheduler, errorHandler: DefaultErrorHandler, analytics: AnalyticsTracker, rsaRepository: TokenProvider): ProfileBasePresenter {
        // Each call makes its own subject, but all of them start from the same initData computed
        // once in init.
        val updateData: BehaviorSubject<UpdateEmailPresenter.UpdateEmailData> = BehaviorSubject.createDefault(initData)
        return UpdateEmailPresenter(analytics, userModel, accountsRepository, uiScheduler, errorHandler, userProfile, accountId, updateData, rsaRepository)
    }
}

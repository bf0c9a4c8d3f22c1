/*
 * Builds the close-account presenter for one account that is fixed when the factory is made,
 * joining it with the scheduler, analytics and repositories passed at call time. Each call creates
 * a new presenter with fresh close items built from the given context.
 */
package closure

import android.content.Context
import app.closeaccount.CloseAccountPresenter
import app.closeaccount.CloseAccountPresenterImpl
import app.auth.UserRepository
import analytics.AnalyticsTracker
import au.com.valrevan.repository.accounts.model.Account
import accounts.AccountRepository
import renbenor.items.AccountCloseItemsImpl

class ClosurePresenterFactory(private val account: Account) {

    fun createPresenter(uiScheduler: io.reactivex.Scheduler, analytics: AnalyticsTracker, context: Context, accountsRepository: AccountRepository, userRepository: UserRepository): CloseAccountPresenter
            = CloseAccountPresenterImpl(
            account,
            accountsRepository,
            userRepository,
            uiScheduler,
            AccountCloseItemsImpl(context),
            analytics)

}

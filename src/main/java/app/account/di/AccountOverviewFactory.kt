/*
 * Builds the account overview presenter for one account. It combines the injected repositories
 * with three display switches fixed at construction. Each createPresenter call reads three feature
 * flags. It passes them, the app resources and one remote config string to a new
 * AccountDetailsItemBuilder, which goes into the presenter.
 */
package app.account.di

import android.content.Context
import account.detail.AccountDetailsPresenter
import account.detail.AccountOverviewPresenterContract
import accountdetails2.AccountDetailsItemBuilder
import accounts.AccountRepository
import analytics.AnalyticsTracker
import app.auth.UserRepository
import app.common.PreferenceStore2
import app.common.StateSource
import app.error.StatementErrorHandler
import app.featureflags.FeatureFlag
import app.navigation.IntentFactory
import app.payments.PaymentModel
import app.statement2.StatementRepository
import app.time.TimeSource
import app.transaction2.TransactionRepositoryImpl
import au.com.valrevan.account.model.AddressModel
import au.com.valrevan.repository.accounts.model.Account
import cdr.CdrRepository
import io.reactivex.Scheduler

/**
 * The three Boolean switches are passed unchanged as the presenter's last three arguments and are
 * not combined with any feature flag here.
 */
class AccountOverviewFactory(
        private val account: Account,
        private val showEditControls: Boolean,
        private val showClosureControls: Boolean,
        private val showDirectDebit: Boolean) {

    /**
     * Returns a concrete AccountDetailsPresenter behind the contract type. Every call creates a
     * fresh presenter and item builder. context is used only for its resources.
     */
    fun createPresenter(context: Context,
                        transactionModel: TransactionRepositoryImpl,
                        statementsModel: StatementRepository,
                        accountsRepository: AccountRepository,
                        cdrRepository: CdrRepository,
                        userRepository: UserRepository,
                        addressModel: AddressModel,
                        paymentModel: PaymentModel,
                        scheduler: Scheduler,
                        ioScheduler: Scheduler,
                        transactionsChannelServiceErrorHandler: StatementErrorHandler,
                        featureFlagManager: StateSource,
                        analytics: AnalyticsTracker,
                        mBankingAppNavigator: IntentFactory,
                        remoteConfigProvider: PreferenceStore2,
                        kronosRepository: TimeSource): AccountOverviewPresenterContract {
        // These values are snapshots taken while the presenter is built, so later flag changes
        // don't reach the item builder. enableRenbeNor is read from the CREDIT_CARD_CLOSURE flag.
        val enableProfileV2Edit = featureFlagManager.isAllowed(FeatureFlag.PROFILE_V2_EDIT.key)
        val enableRenbeNor = featureFlagManager.isAllowed(FeatureFlag.CREDIT_CARD_CLOSURE.key)
        val directDebitForHomeLoan = featureFlagManager.isAllowed(FeatureFlag.DIRECT_DEBIT_FOR_HOME_LOAN.key)

        // The remote config string is forced non-null with !!, so a null from getString2 throws
        // NullPointerException and no presenter is created. featureFlagManager also reaches the
        // presenter directly, alongside the derived Booleans.
        return AccountDetailsPresenter(
                account,
                transactionModel,
                statementsModel,
                accountsRepository,
                cdrRepository,
                userRepository,
                addressModel,
                paymentModel,
                kronosRepository,
                featureFlagManager,
                AccountDetailsItemBuilder(context.resources,
                        enableProfileV2Edit,
                        enableRenbeNor,
                        directDebitForHomeLoan,
                        remoteConfigProvider.getString2("linx_outgoing_bsb")!!),
                scheduler,
                ioScheduler,
                transactionsChannelServiceErrorHandler,
                analytics,
                mBankingAppNavigator,
                showEditControls,
                showClosureControls,
                showDirectDebit
        )
    }
}

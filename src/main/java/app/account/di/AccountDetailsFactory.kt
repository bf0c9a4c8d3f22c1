/*
 * Builds the account-details screen's collaborators for one account and its list position. The
 * account is kept in a BehaviorSubject, which is handed to the transactions presenter and read by
 * the list item provider. Both the onboarding handler and the presenter take a
 * TransactionListItemFactory, such as the one createTransactionsListLayoutManager returns. Feature
 * flags and remote config are resolved when each method runs and passed in as constructor
 * arguments. The multi-select rule is computed the same way for the handler and the presenter.
 */
package app.account.di

import accountdetails.AccountDetailsItemProvider
import accountdetails.TransactionListItemFactory
import accounts.AccountRepository
import analytics.AnalyticsTracker
import app.accounts.isNotTermDeposit
import app.common.PreferenceStore2
import app.common.StateSource
import app.core.ServerEnvironment
import app.error.StatementErrorHandler
import app.featureflags.FeatureFlag
import app.navigation.IntentFactory
import app.payments.PaymentModel
import app.payments2.PaymentPermissionGate
import app.reactive.requireValue
import app.transaction2.TransactionRepository
import app.transaction3.MultiSelectConfig
import account.detail.AccountTransactionsPresenter
import account.detail.TelraRioPresenter
import au.com.valrevan.account.model.hint.AccountDetailsScreenToolTipModel
import au.com.valrevan.accountv2.model.AccountDetailsOnBoardingHandler
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.search.model.SearchModel
import app.cards2.InAppCardRepository
import app.cards3.CardService
import com.valrevan.service.api.marketplace.MarketplaceService
import contact.SupportContactSource
import offers2.ProductOfferRepository
import offset2.OffsetService
import payment.navigation.PaymentActivityNavigator
import io.reactivex.Scheduler
import reactive.subject.BehaviorSubject
import reports.ReportService

/**
 * account stays fixed for the factory's life. position goes unchanged to the presenter and is used
 * nowhere else here.
 */
class AccountDetailsFactory(
        private val account: Account,
        private val position: Int) {
    /**
     * Seeded with account when the factory is built, so it holds a value from construction.
     * Nothing in this class pushes a new one.
     */
    private val accountSubject = BehaviorSubject.createDefault(account)

    /**
     * Multi-select is on only when the MULTI_SELECT flag is allowed and the account is not a term
     * deposit. For example, a term deposit gets false even with the flag on. The presenter
     * receives the same expression, so the onboarding and the transaction list agree on whether
     * multi-select exists.
     */
    fun createOnBoardingHandler(
            accountDetailsScreenToolTipModel: AccountDetailsScreenToolTipModel,
            uiScheduler: Scheduler,
            ioScheduler: Scheduler,
            featureFlagManager: StateSource,
            transactionsListLayoutManager: TransactionListItemFactory): AccountDetailsOnBoardingHandler {
        return AccountDetailsOnBoardingHandler(
                accountDetailsScreenToolTipModel,
                transactionsListLayoutManager,
                featureFlagManager.isAllowed(FeatureFlag.MULTI_SELECT.key) && account.isNotTermDeposit(),
                uiScheduler,
                ioScheduler)
    }

    fun createTransactionsPresenter(
            transactionModel: TransactionRepository,
            uiScheduler: Scheduler,
            ioScheduler: Scheduler,
            analytics: AnalyticsTracker,
            permissionsRepository: PaymentPermissionGate,
            transactionsChannelServiceErrorHandler: StatementErrorHandler,
            paymentModel: PaymentModel,
            searchModel: SearchModel,
            accountsRepository: AccountRepository,
            transactionsListLayoutManager: TransactionListItemFactory,
            featureFlagManager: StateSource,
            remoteConfigProvider: PreferenceStore2,
            supportRepository: SupportContactSource,
            appNavigator: IntentFactory,
            androidPayRepository: InAppCardRepository,
            offersRepository: ProductOfferRepository,
            offsetRepository: OffsetService,
            cardsRepository: CardService,
            marketplaceService: MarketplaceService): TelraRioPresenter {
        // Many arguments are positional Booleans, so reordering them still compiles but silently
        // swaps features. The multi-select cap comes from the MultiSelectConfig stored under
        // "multi_select_config". If that lookup returns null, the cap is 100. Each call creates
        // its own PaymentActivityNavigator. The flags are read once here, so a later flag change
        // doesn't reach an existing presenter.
        return AccountTransactionsPresenter(
                accountSubject,
                transactionModel,
                permissionsRepository,
                searchModel,
                uiScheduler,
                ioScheduler,
                analytics,
                transactionsChannelServiceErrorHandler,
                PaymentActivityNavigator(),
                paymentModel,
                accountsRepository,
                transactionsListLayoutManager,
                position,
                featureFlagManager.isAllowed(FeatureFlag.TRANSACTION_API_TOKEN_PAGINATION.key),
                featureFlagManager.isAllowed(FeatureFlag.MULTI_SELECT.key) && account.isNotTermDeposit(),
                remoteConfigProvider.get(MultiSelectConfig::class.java, "multi_select_config")?.maximumTransactionNumber ?: 100,
                featureFlagManager.isAllowed(FeatureFlag.PRODUCT_OFFERS.key),
                featureFlagManager.isAllowed(FeatureFlag.ONECLICK_SAVINGS_ACCOUNT_CLOSURE.key),
                featureFlagManager.isAllowed(FeatureFlag.CREDIT_CARD_CLOSURE.key),
                appNavigator,
                supportRepository,
                androidPayRepository,
                offersRepository,
                offsetRepository,
                cardsRepository,
                marketplaceService
        )
    }

    /**
     * Unlike the presenter, the item provider gets the flag keys together with featureFlagManager
     * rather than resolved values, so it performs its own lookups.
     */
    fun createTransactionsListLayoutManager(permissionsRepository: PaymentPermissionGate,
                                            featureFlagManager: StateSource,
                                            reportsRepository: ReportService,
                                            environment: ServerEnvironment): TransactionListItemFactory {
        // The account is read from the subject's current value, not the constructor field. Since
        // this class never emits to the subject, both are the same account.
        return AccountDetailsItemProvider(
                accountSubject.requireValue(),
                permissionsRepository,
                featureFlagManager,
                FeatureFlag.ACCOUNT_REPORTS.key,
                FeatureFlag.MARKETPLACE.key,
                FeatureFlag.ACCOUNT_STATEMENTS.key,
                FeatureFlag.ACCOUNT_INFO_CAN_EDIT_MATURITY.key,
                FeatureFlag.ROLLING_BALANCE.key,
                reportsRepository,
                environment
        )
    }
}

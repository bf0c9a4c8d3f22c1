/*
 * Builds the search screen's onboarding handler and presenter from injected collaborators, feature
 * flags and one remote config value. The only state the module holds is the constructor query,
 * which goes unchanged into every presenter it creates. Both factory methods read the MULTI_SELECT
 * flag from the StateSource they are given, so the handler and the presenter see the same
 * multi-select setting if the flag does not change between the two calls.
 */
package app.search.inject

import au.com.valrevan.search.model.SearchModel
import au.com.valrevan.ui.search.model.SearchOnBoardingHandler
import au.com.valrevan.ui.search.model.hint.SearchScreenToolTipModel
import app.common.PreferenceStore2
import app.common.SchedulerProvider
import app.common.StateSource
import app.common2.StatsModel
import app.core.ServerEnvironment
import app.error.DefaultErrorHandler
import app.featureflags.FeatureFlag
import app.search2.SearchItemBuilderImpl
import app.search2.SearchPresenter
import app.search2.SearchPresenterImpl
import app.security.EncryptedRepository
import app.transaction2.TransactionRepository
import app.transaction3.MultiSelectConfig
import analytics.AnalyticsTracker
import io.reactivex.Scheduler

/**
 * query may be null, and SearchPresenterImpl receives it as it is.
 */
class SearchModule(private var query: String? = null) {

    fun provideSearchOnBoardingHandler(
        encryptedRepository: EncryptedRepository,
        scheduler: SchedulerProvider,
        featureFlagManager: StateSource,
        uiScheduler: Scheduler,
        ioScheduler: Scheduler
    ): SearchOnBoardingHandler {
        // A new tool-tip model is built on each call, so no two handlers share one.
        return SearchOnBoardingHandler(
            searchToolTipModel = SearchScreenToolTipModel(encryptedRepository, scheduler),
            isMultiSelectEnabled = featureFlagManager.isAllowed(FeatureFlag.MULTI_SELECT.key),
            uiScheduler,
            ioScheduler
        )
    }

    fun provideSearchPresenter(
        searchModel: SearchModel,
        statsModel: StatsModel,
        schedulerUi: Scheduler,
        schedulerIo: Scheduler,
        analytics: AnalyticsTracker,
        errorHandler: DefaultErrorHandler,
        transactionModel: TransactionRepository,
        featureFlagManager: StateSource,
        remoteConfigProvider: PreferenceStore2,
        environment: ServerEnvironment
    ): SearchPresenter {
        // Starts at 100 and changes only when remote config yields a MultiSelectConfig with a
        // non-null maximumTransactionNumber. For example, a config holding 50 gives 50, while a
        // missing config or a null field leaves 100.
        var maximumTransactionNumberConfig = 100
        val multiSelectConfigModel: MultiSelectConfig? =
            remoteConfigProvider.get(MultiSelectConfig::class.java, "multi_select_config")
        multiSelectConfigModel?.let {
            it.maximumTransactionNumber?.let { maximum ->
                maximumTransactionNumberConfig = maximum
            }
        }
        // Arguments are positional and must match SearchPresenterImpl's constructor order. Both
        // flags are read once here and passed as booleans, and the StateSource is passed in as
        // well.
        return SearchPresenterImpl(
            searchModel,
            statsModel,
            schedulerUi,
            schedulerIo,
            analytics,
            errorHandler,
            query,
            transactionModel,
            SearchItemBuilderImpl(),
            featureFlagManager.isAllowed(FeatureFlag.MULTI_SELECT.key),
            maximumTransactionNumberConfig,
            featureFlagManager.isAllowed(FeatureFlag.TRANSACTION_API_TOKEN_PAGINATION.key),
            environment,
            featureFlagManager
        )
    }
}

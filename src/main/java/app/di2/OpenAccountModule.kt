/*
 * Provides the navigator and four presenters for the open-account flow, all sharing the optional
 * argument Bundle the module is built with. The Bundle goes to every navigator that
 * provideNavigator makes, and provideTncPresenter reads it directly. Each provider builds a new
 * object on every call and exposes it only through the declared return type, so callers depend on
 * that type rather than on the concrete presenter.
 */
package app.di2

import accounts.AccountRepository
import analytics.AnalyticsTracker
import android.os.Bundle
import app.account.openaccount.OpenAccountApi
import app.error.DefaultErrorHandler
import app.openaccount.OpenAccountNavigator
import app.openaccount2.CopyAccountPresenter
import app.openaccount2.EnterNicknamePresenter
import app.openaccount2.EnterTfnPresenter
import app.openaccount2.SavingsOfferPresenter
import dashboard4.OpenAccountActionPresenter
import dashboard4.OpenAccountDetailsPresenter
import dashboard4.OpenAccountFlowPresenter
import dashboard4.OpenAccountOptionPresenter
import io.reactivex.Scheduler

/**
 * arguments may be null: the navigator receives it unchanged, and provideTncPresenter falls back
 * on false.
 */
class OpenAccountModule(private val arguments: Bundle?) {

    fun provideNavigator(): OpenAccountNavigator = OpenAccountNavigator(arguments)

    /**
     * The presenters take the scheduler first, so arguments are passed in a different order from
     * this method's parameters, with the navigator last.
     */
    fun provideTfnPresenter(openAccountModel: OpenAccountApi,
                            uiScheduler: Scheduler,
                            openAccountNavigator: OpenAccountNavigator,
                            channelServiceErrorHandler: DefaultErrorHandler,
                            analytics: AnalyticsTracker
    ): OpenAccountOptionPresenter = CopyAccountPresenter(uiScheduler, openAccountModel, channelServiceErrorHandler, analytics, openAccountNavigator)

    fun provideAccountsPresenter(openAccountModel: OpenAccountApi,
                                 uiScheduler: Scheduler,
                                 openAccountNavigator: OpenAccountNavigator,
                                 accountsRepository: AccountRepository,
                                 channelServiceErrorHandler: DefaultErrorHandler,
                                 analytics: AnalyticsTracker
    ): OpenAccountActionPresenter =
            EnterNicknamePresenter(uiScheduler, openAccountModel, accountsRepository,  channelServiceErrorHandler, analytics, openAccountNavigator)


    /**
     * The final flag comes from the "extras_type" key. Null arguments give false through the elvis
     * operator, and a Bundle without that key also yields false from getBoolean.
     */
    fun provideTncPresenter(openAccountModel: OpenAccountApi,
                            uiScheduler: Scheduler,
                            openAccountNavigator: OpenAccountNavigator,
                            channelServiceErrorHandler: DefaultErrorHandler,
                            analytics: AnalyticsTracker
    ): OpenAccountFlowPresenter = EnterTfnPresenter(uiScheduler, openAccountModel, channelServiceErrorHandler, analytics, openAccountNavigator, arguments?.getBoolean("extras_type") ?: false)

    fun provideNicknamePresenter(openAccountModel: OpenAccountApi,
                                 uiScheduler: Scheduler,
                                 openAccountNavigator: OpenAccountNavigator,
                                 channelServiceErrorHandler: DefaultErrorHandler,
                                 analytics: AnalyticsTracker
    ): OpenAccountDetailsPresenter =
            SavingsOfferPresenter(uiScheduler, openAccountModel, channelServiceErrorHandler, analytics, openAccountNavigator)
}

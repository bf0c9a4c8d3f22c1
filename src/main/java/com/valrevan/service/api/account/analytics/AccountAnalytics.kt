package com.valrevan.service.api.account.analytics

import analytics.AnalyticsEvent

/**
 * Events of the accounts service: how long the accounts took to load, per product and for the
 * whole list, and which products a user holds together.
 */
object AccountAnalytics {

    class UpdateAccountNickame : AnalyticsEvent("account_update_nickname")

    class TimingFetchAccounts(productTypes: List<String>, elapsedSeconds: Double) : AnalyticsEvent("timing_fetch_accounts", {
        addParameter("products", productTypes.joinToString(","))
        addParameter("elapsed", elapsedSeconds)
    })

    class TimingFetchAccount(productType: String, elapsedSeconds: Double) : AnalyticsEvent("timing_fetch_account", {
        addParameter("product", productType)
        addParameter("elapsed", elapsedSeconds)
    })

    class TimingFetchAccountsQuickView(productTypes: List<String>, elapsedSeconds: Double) : AnalyticsEvent("timing_fetch_accounts_quick_view", {
        addParameter("products", productTypes.joinToString(","))
        addParameter("elapsed", elapsedSeconds)
    })

    class TimingFetchAccountQuickView(productType: String, elapsedSeconds: Double) : AnalyticsEvent("timing_fetch_account_quick_view", {
        addParameter("product", productType)
        addParameter("elapsed", elapsedSeconds)
    })

    /**
     * The distinct products of the user's accounts, sorted, so that the same holding always gives
     * the same combination.
     */
    class ProductCombos(productTypes: List<String>) : AnalyticsEvent("account_product_combos", {
        addParameter("combo", productTypes.distinct().sorted().joinToString(","))
    })
}

/*
 * Defines the analytics names and parameter keys for the customise push screen, along with the
 * screen-view and event classes built from them. The event classes add their parameters in init,
 * using the shared key constants.
 */
package app.push.settings

import analytics.AnalyticsEvent
import analytics.AnalyticsScreenView

object PushCustomiseEvents {
    val screenName = "Customise push"
    val categoryEnabledEvent = "Customise push - category enabled"
    val categoryKey = "category"
    val enabledKey = "enabled"
    val clickCustomiseEvent = "Customise push - click customise"
    val amountEvent= "Customise push - amount"
    val accountsEvent= "Customise push - accounts"
    val categoryCustomisedEvent="Customise push - category customised"
    val accountsKey="accounts"
    val amountKey="amount"
    class PushCustomiseScreenEvent() :
        AnalyticsScreenView(screenName)

    /**
     * The accounts and amount event names are used here as screen-view names.
     */
    class PushCustomiseAccountsEvent() :
        AnalyticsScreenView(accountsEvent)

    class PushCustomiseAmountEvent() :
        AnalyticsScreenView(amountEvent)

    class PushCategoryEnabledEvent(category: String, enabled: Boolean) :
        AnalyticsEvent(categoryEnabledEvent) {
        init {
            addParameter(categoryKey, category)
            addParameter(enabledKey, enabled)
        }
    }

    class PushCategoryClickEvent(category: String) :
        AnalyticsEvent(clickCustomiseEvent) {
        init {
            addParameter(categoryKey, category)
        }
    }

    /**
     * Parameters are added in order: category, then accounts, then amount.
     */
    class PushCategoryCustomisedEvent(category: String,accounts : Int?,amount: String ?) :
        AnalyticsEvent(categoryCustomisedEvent) {
        init {
            addParameter(categoryKey, category)
            // A null accounts or amount is left out, so the event carries only the values that
            // were given.
            accounts?.let {addParameter(accountsKey, it)}
            amount?.let{addParameter(amountKey, it)}
        }
    }
 }

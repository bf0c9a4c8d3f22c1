/*
 * Holds optional navigation values and answers yes/no checks on them; a missing value makes its
 * check false, so an empty Navigation() matches none.
 */
package launch

import app.cards2.InAppCardRepository

data class Navigation(val action: String? = null, val androidPayData: String? = null, val notificationAccountNumber: String? = null, val hrefId: String? = null, val forward: String? = null) {

    fun isTrip(): Boolean {
        return forward == "trip"
    }

    fun isLogin(): Boolean {
        return forward == "login"
    }

    fun hasNotificationAccountNumber(): Boolean {
        return notificationAccountNumber != null
    }

    /**
     * True only when action and androidPayData are both set and action equals one of the two names
     * built for au.com.afg.
     */
    fun isAfgAction(): Boolean {
        return action != null
                && androidPayData != null
                && (action == InAppCardRepository.ActionNames.getA2aAction("au.com.afg")
                || action == InAppCardRepository.ActionNames.getActivateTokenAction("au.com.afg"))
    }

    fun hasHrefId(): Boolean {
        return hrefId != null
    }
}

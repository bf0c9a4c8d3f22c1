package app.logout.event

import analytics.AnalyticsEvent

object LogoutEvents {

  // event name
  private val logoutText = "logout"

  // parameter key for the type of logout
  private val typeKeyText = "type"

  // logout type values
  private val manualText = "manual"
  /**
   * These strings are sent as the type parameter value, so changing them changes reported
   * analytics data.
   */
  private val timeoutText = "timeout inactivity"
  private val lockedOutText = "locked out"

  // base logout
  open class BaseLogoutEvent(type: String) : AnalyticsEvent(logoutText) {

    /**
     * Every logout event carries a type parameter keyed by typeKeyText.
     */
    init {
      addParameter(typeKeyText, type)
    }
  }

  // manual logout raised by the user
  class ManualLogoutEvent() : BaseLogoutEvent(manualText)

  // logout after an inactivity timeout
  class TimeoutLogoutEvent() : BaseLogoutEvent(timeoutText)
}

package app.alerts.listener

import au.com.valrevan.repository.notification.model.Alert

/**
 * Receives the link and terms-and-conditions taps of an alert row.
 */
interface AlertActionListener {

    fun onAlertLinkClicked(link: String)

    fun onTermsAndConditionsClicked(alert: Alert)
}

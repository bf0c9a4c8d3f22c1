/*
 * Declares an event class, made anew per use, with a snake_case category for showing an
 * authenticator QR code.
 */
package analytics.events

import analytics.AnalyticsEvent

class ShowAuthenticatorQrCodeEvent :
    AnalyticsEvent(category = "show_authenticator_qr_code")

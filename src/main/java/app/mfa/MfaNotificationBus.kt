package app.mfa

import au.com.valrevan.repository.mfa.model.IdentifyMfaNotification
import reactive.subject.b_2

/**
 * Shared subject carrying MFA identification notifications between components.
 */
val notificationSubject: b_2<IdentifyMfaNotification> = b_2.w1()

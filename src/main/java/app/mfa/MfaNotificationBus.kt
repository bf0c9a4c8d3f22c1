package app.mfa

import au.com.valrevan.repository.mfa.model.IdentifyMfaNotification
import reactive.subject.PublishSubject

/**
 * Shared subject carrying MFA identification notifications between components.
 */
val notificationSubject: PublishSubject<IdentifyMfaNotification> = PublishSubject.create()

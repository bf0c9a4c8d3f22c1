/*
 * A push notification analytics event with the interaction "dismissed".
 */
package app.push

class PushDismissedEvent : PushNotificationEvent("dismissed")

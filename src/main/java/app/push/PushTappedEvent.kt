/*
 * A push notification analytics event with the interaction "tapped".
 */
package app.push

class PushTappedEvent : PushNotificationEvent("tapped")

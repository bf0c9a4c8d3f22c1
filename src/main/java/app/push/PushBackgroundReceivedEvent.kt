/*
 * A push notification event whose interaction is "received background".
 */
package app.push

class PushBackgroundReceivedEvent : PushNotificationEvent("received background")

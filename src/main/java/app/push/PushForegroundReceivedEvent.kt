/*
 * A push notification event whose interaction is "received foreground".
 */
package app.push

class PushForegroundReceivedEvent : PushNotificationEvent("received foreground")

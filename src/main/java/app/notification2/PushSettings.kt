/*
 * Wraps a single integer value carried by NotificationStatus.On.
 */
package app.notification2

class PushSettings(val value: Int)

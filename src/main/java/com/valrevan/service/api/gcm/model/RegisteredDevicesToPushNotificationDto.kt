/*
 * A list of RegisteredAccountsToPushNotificationDto entries that behaves exactly like ArrayList;
 * as a named subclass it keeps its element type in its superclass signature.
 */
package com.valrevan.service.api.gcm.model

class RegisteredDevicesToPushNotificationDto : ArrayList<RegisteredAccountsToPushNotificationDto>() {

    /**
     * Each override only calls super, so lookup, size and removal keep ArrayList behaviour.
     */
    override fun contains(element: RegisteredAccountsToPushNotificationDto): Boolean = super.contains(element)
    override val size: Int get() = super.size
    override fun indexOf(element: RegisteredAccountsToPushNotificationDto): Int = super.indexOf(element)
    override fun lastIndexOf(element: RegisteredAccountsToPushNotificationDto): Int = super.lastIndexOf(element)
    override fun removeAt(index: Int): RegisteredAccountsToPushNotificationDto = super.removeAt(index)
    override fun remove(element: RegisteredAccountsToPushNotificationDto): Boolean = super.remove(element)
}

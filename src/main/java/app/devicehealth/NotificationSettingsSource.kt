package app.devicehealth

/**
 * Source of the device's notification settings, as DeviceHealthRepository receives it.
 */
interface NotificationSettingsSource

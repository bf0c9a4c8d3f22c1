/*
 * Cleans a device list in one lazy sequence pass: each device is copied keeping only active,
 * verified applications, then dropped if its deviceId is null or blank or none remain.
 */
package device.filter

import au.com.valrevan.device.management.repository.model.Device

object DeviceFilter {
    private object HasApplicationsCheck : (Device) -> Boolean {
        override fun invoke(p: Device): Boolean {
            return p.applications.isNotEmpty()
        }
    }

    // Keeps only applications that are active and verified
    private object ActiveApplicationFilter : (Device) -> Device {
        override fun invoke(p: Device): Device {
            return p.copy(applications = p.applications.filter {
                it.isActive && it.verificationState == "verified"
            })
        }
    }

    private object DeviceIdNotBlank : (Device) -> Boolean {
        override fun invoke(p: Device): Boolean {
            return !p.deviceId.isNullOrBlank()
        }
    }

    fun filterDevices(devices: List<Device>): List<Device> {
        return devices.asSequence()
            .map(ActiveApplicationFilter)
            .filter(DeviceIdNotBlank)
            .filter(HasApplicationsCheck)
            .toList()
    }
}

/*
 * Builds a repository Device from a DeviceDto and works out a display name for it. Each nested
 * application is converted by one ApplicationMapper owned by the instance, and the model string is
 * looked up in the shared DeviceModelNames table.
 */
package app.device.mapping

import app.common.nullIfBlank
import app.common.orEmpty
import au.com.valrevan.device.management.repository.model.Application
import au.com.valrevan.device.management.repository.model.Device
import com.valrevan.service.api.devicemanagement.model.DeviceDto
import java.util.Locale

internal class DeviceMapper {

    private val applicationMapper = ApplicationMapper()

    fun toDevice(dto: DeviceDto): Device {
        // A null applications list becomes an empty list, so Device never gets a null list.
        val applications: List<Application> = dto.applications?.map {
            applicationMapper.toApplication(it)
        } ?: emptyList()

        // Only the display name uses the cleaned-up values: friendlyDeviceName and model below
        // keep the raw DTO strings.
        val readableDeviceName = dto.deviceName
            .collapseWhitespace()
        val readableModel = dto.model.normalizeModel()

        // The name is chosen in order: collapsed device name, then normalized model, then the
        // fixed text, each step taken only when nullIfBlank gives null for the one before. For
        // example, a device name given only as spaces with model "iPhone10,3" gives "iPhone X".
        val displayName = readableDeviceName.nullIfBlank()
            ?: readableModel.nullIfBlank()
            ?: "Unknown device"

        return Device(
            model = dto.model.orEmpty(),
            friendlyDeviceName = dto.deviceName.orEmpty(),
            readableName = displayName,
            deviceId = dto.deviceId.orEmpty(),
            lastAccessDate = dto.lastAccessDate.orEmpty(),
            lastAccessLocation = dto.lastAccessLocation,
            applications = applications
        )
    }

    /**
     * Each run of whitespace becomes one space, so "My  \tPhone" becomes "My Phone". Leading and
     * trailing whitespace is shortened to one space but not removed.
     */
    private fun String?.collapseWhitespace(): String? =
        this?.replace(WHITESPACE, " ")

    // Known model identifiers map to marketing names; other iPhone/iPad identifiers fall back to the family name.
    private fun String?.normalizeModel(): String? =
        if (this == null) {
            null
        } else if (DeviceModelNames.containsKey(this)) {
            DeviceModelNames[this]
        } else {
            // Identifiers not found in the table take this path. For example, "iPhone15,2"
            // contains "iphone" and gives "iPhone", and "Pixel 7" is returned unchanged. The table
            // has no iPad keys, so every iPad identifier ends up here.
            val lowercase = this.lowercase(Locale.getDefault())
            when {
                lowercase.contains("iphone") -> "iPhone"
                lowercase.contains("ipad") -> "iPad"
                else -> this
            }
        }

    companion object {
        /**
         * Matches one or more whitespace characters in a row. It is compiled once and shared by
         * all instances.
         */
        private val WHITESPACE = Regex("\\s+")
    }
}

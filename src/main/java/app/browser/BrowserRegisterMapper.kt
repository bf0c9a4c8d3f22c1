/*
 * Builds a repository browser-registration request from its DTO. Browser type, fingerprint and
 * timestamp are copied directly, and the optional location's geo info is flattened into address,
 * longitude and latitude.
 */
package app.browser

import app.util.geoInfo
import au.com.valrevan.repository.mfa.model.BrowserRegisterRequestDetails
import com.valrevan.service.api.mfa.model.securitysettings.BrowserRegisterRequestDetailsDto

class BrowserRegisterMapper {

    fun toBrowserRegisterRequestDetails(browserRegisterRequestDetailsDto: BrowserRegisterRequestDetailsDto): BrowserRegisterRequestDetails {
        // If either `location` or its `geoInfo` is null, then `address`, `long` and `lat` are all
        // null, while the other fields are still copied.
        val location = browserRegisterRequestDetailsDto.location?.geoInfo
        return BrowserRegisterRequestDetails(
                browserType = browserRegisterRequestDetailsDto.browserType,
                fingerprint = browserRegisterRequestDetailsDto.fingerprint,
                address = location?.summary,
                timestamp = browserRegisterRequestDetailsDto.timestamp,
                long = location?.longitude,
                lat = location?.latitude
        )
    }
}

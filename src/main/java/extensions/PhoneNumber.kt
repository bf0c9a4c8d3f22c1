/*
 * Both helpers run the normalizer with region "AU" and the flag true, and treat any exception as
 * the invalid-number signal.
 */
package extensions

import au.com.afg.ntb.R
import au.com.valrevan.mvp.MvpView
import contact.PhoneNumberNormalizer

fun String.normalizeMobileNumber(phoneNumberRepository: PhoneNumberNormalizer): String {
    return try {
        phoneNumberRepository.normalizeMobileNumber(
            this,
            "AU",
            true
        )
    } catch (e: Exception) {
        // On any failure the input is returned as typed, so callers always get a string.
        this
    }
}

fun String.validateMobileNumber(phoneNumberRepository: PhoneNumberNormalizer, view: MvpView?): String? {
    return try {
        phoneNumberRepository.normalizeMobileNumber(
            this,
            "AU",
            true
        )
        // Null means valid, and the normalized result is discarded.
        null
    } catch (e: Exception) {
        view?.getResourceString(R.string.ntb_personal_details_error_invalid_mobile_number)
    }
}

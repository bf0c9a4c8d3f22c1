package contact

import au.com.valrevan.helper.phonenumber.throwable.PhoneNumberException

/**
 * strict has no default for mobile normalisation, so callers must choose it. Validation defaults
 * to non-strict.
 */
interface PhoneNumberNormalizer {
    /**
     * Normalizes the given [number] as a mobile phone number.
     */
    @Throws(PhoneNumberException::class)
    fun normalizeMobileNumber(number: String?, defaultRegionCode: String, strict: Boolean): String

    /**
     * Validates the phone [number] for the [defaultRegionCode].
     */
    @Throws(PhoneNumberException::class)
    fun validatePhoneNumber(number: String?, defaultRegionCode: String, strict: Boolean = false): String
}

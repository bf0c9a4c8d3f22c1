package app.phone.number

import au.com.valrevan.helper.phonenumber.throwable.InvalidPhoneNumberException
import au.com.valrevan.helper.phonenumber.throwable.PhoneNumberException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberFormat
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber

/**
 * Formats a phone number into E164 format.
 *
 * @param phoneNumber           Any supported phone number format.
 * @param defaultRegionCode     The ISO Code for the region the phone number belongs too
 * e.g. US for US numbers.
 * @param enforceRegionMatch    TRUE- Region of phone number must match region of `defaultRegionCode`
 * FALSE- Region of phone number is ignored.
 * @param extraValidator        An optional function that will perform additional validation against the returned phone number
 * @return The phone number formatted in E164 format.
 * @throws PhoneNumberException
 */
@Throws(PhoneNumberException::class)
fun formatE164(
    phoneNumber: String?, defaultRegionCode: String, enforceRegionMatch: Boolean,
    extraValidator: (PhoneNumber, PhoneNumberUtil) -> Boolean = { _, _ -> true }
): String {
    // Every failure is rethrown as InvalidPhoneNumberException wrapping the cause. This includes
    // parse errors and the explicit throws below, which are caught here and wrapped again.
    try {
        val phoneNumberUtil = PhoneNumberUtil.getInstance()
        val parsedPhoneNumber = phoneNumberUtil.parse(phoneNumber, defaultRegionCode)
        val countryCode = phoneNumberUtil.getCountryCodeForRegion(defaultRegionCode)
        // With enforceRegionMatch false, any country passes. Otherwise the parsed country calling
        // code must equal the region's: region AU gives 61, so a +1 number is rejected.
        val regionMatches = !enforceRegionMatch || countryCode == parsedPhoneNumber.countryCode
        // Because || short-circuits, the extra validator runs only after the validity and region
        // checks pass.
        if (!phoneNumberUtil.isValidNumber(parsedPhoneNumber) || !regionMatches || !extraValidator.invoke(
                parsedPhoneNumber,
                phoneNumberUtil
            )
        ) {
            throw InvalidPhoneNumberException()
        }
        // E.164 output is a plus sign followed only by digits, e.g. +61412345678.
        return phoneNumberUtil.format(parsedPhoneNumber, PhoneNumberFormat.E164)
            ?: throw InvalidPhoneNumberException()
    } catch (e: Exception) {
        throw InvalidPhoneNumberException(e)
    }
}

/**
 * Formats the phone number into a national format.
 *
 * @param regionCode            The ISO Code for the region the phone number belongs too
 * e.g. US for US numbers.
 * @param enforceRegionMatch    Not used.
 * @return The phone number formatted in national format, without spaces.
 * @throws PhoneNumberException
 */
fun String.formatNational(regionCode: String = "AU", enforceRegionMatch: Boolean = true): String {
    // Any failure surfaces as InvalidPhoneNumberException, as in formatE164.
    try {
        val phoneNumberUtil = PhoneNumberUtil.getInstance()
        val parsedPhoneNumber = phoneNumberUtil.parse(this, regionCode)
        if (!phoneNumberUtil.isValidNumber(parsedPhoneNumber)) {
            throw InvalidPhoneNumberException()
        }
        // Spaces from the national format are removed, e.g. 0412 345 678 becomes 0412345678.
        return phoneNumberUtil.format(
            parsedPhoneNumber,
            PhoneNumberFormat.NATIONAL
        )?.replace(" ", "")
            ?: throw InvalidPhoneNumberException()
    } catch (e: Exception) {
        throw InvalidPhoneNumberException(e)
    }
}

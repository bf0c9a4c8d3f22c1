package contact

import app.phone.number.formatE164
import au.com.valrevan.helper.phonenumber.throwable.PhoneNumberException
import com.google.i18n.phonenumbers.PhoneNumberUtil

class PhoneNumberValidator() : PhoneNumberNormalizer {

    /**
     * Only numbers whose libphonenumber type is exactly MOBILE pass. FIXED_LINE_OR_MOBILE is a
     * different value and does not.
     */
    @Throws(PhoneNumberException::class)
    override fun normalizeMobileNumber(number: String?, defaultRegionCode: String, strict: Boolean): String
            = formatE164(number, defaultRegionCode, strict) { phoneNumber, phoneNumberUtil ->
        phoneNumberUtil.getNumberType(phoneNumber) == PhoneNumberUtil.PhoneNumberType.MOBILE
    }

    @Throws(PhoneNumberException::class)
    override fun validatePhoneNumber(number: String?, defaultRegionCode: String, strict: Boolean): String =
            formatE164(number, defaultRegionCode, strict)
}

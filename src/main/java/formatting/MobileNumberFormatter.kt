package formatting

/**
 * Groups a ten-digit mobile number as 0412 345 678; any other number is returned as it is.
 */
object MobileNumberFormatter {
    fun format(mobileNumber: String): String {
        val digits = mobileNumber.filter { it.isDigit() }
        if (digits.length != 10) return mobileNumber
        return "${digits.substring(0, 4)} ${digits.substring(4, 7)} ${digits.substring(7)}"
    }
}
